/*
 * load() copies the configurator's options into the view and reports page 0 at once, even when
 * countPages found no pages. Each later swipe moves one page within 0 to pageCount - 1, and only
 * after the finger travels more than three touch slops sideways.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the PDF viewer library (served by no registry). It does not render pages: it reads
 * the page count from the file (the largest /Count of its page tree, or else the number of page
 * objects) and shows the file name with the current page, a sideways swipe turning the page
 * when swiping is enabled. Loading and each turn report the page to the listener.
 */
public class PDFView extends View {
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private String fileName = "";
    private int pageCount;
    private int page;
    private boolean swipeEnabled;
    private OnPageChangeListener listener;
    private float downX;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Collects the options of one load. */
    public class Configurator {
        private final File file;
        private boolean swipe = true;
        private OnPageChangeListener onPageChange;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean swipe) {
            this.swipe = swipe;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public void load() {
            fileName = file.getName();
            pageCount = countPages(file);
            swipeEnabled = swipe;
            listener = onPageChange;
            showPage(0);
        }
    }

    static int countPages(File file) {
        String text;
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            text = new String(bytes.toByteArray(), Charset.forName("ISO-8859-1"));
        } catch (IOException e) {
            return 0;
        }
        int count = 0;
        Matcher counts = COUNT.matcher(text);
        while (counts.find()) {
            count = Math.max(count, Integer.parseInt(counts.group(1)));
        }
        if (count == 0) {
            Matcher pages = PAGE.matcher(text);
            while (pages.find()) {
                count++;
            }
        }
        return count;
    }

    private void showPage(int page) {
        this.page = page;
        invalidate();
        if (listener != null) {
            listener.onPageChanged(page, pageCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (dx < -touchSlop && page < pageCount - 1) {
                showPage(page + 1);
            } else if (dx > touchSlop && page > 0) {
                showPage(page - 1);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        canvas.drawText(fileName, x, y - paint.getTextSize() * 1.5f, paint);
        if (pageCount > 0) {
            canvas.drawText("第 " + (page + 1) + " 页，共 " + pageCount + " 页", x, y, paint);
        }
    }
}
