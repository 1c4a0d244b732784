package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for NewbieGuide's builder and controller (the library is served by no registry).
 * show() lays the pages one after another over the activity's window: the screen dimmed except
 * the page's highlighted views, with the page's layout on top. A page that is cancelable
 * everywhere closes on a tap, showing the next; after the last the guide is removed. The listener
 * hears when the guide is shown and when it is removed. A guide with a label is shown once per
 * label unless alwaysShow is set.
 */
public class Controller {
    private static final String SHOWN_LABELS = "NewbieGuide";
    private final Activity activity;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label = "";
    private boolean alwaysShow;
    private OnGuideChangedListener listener;
    private View overlay;

    public Controller(Activity activity) {
        this.activity = activity;
    }

    public Controller setLabel(String label) {
        this.label = label;
        return this;
    }

    public Controller alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Controller addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public Controller setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public Controller show() {
        SharedPreferences shown = activity.getSharedPreferences(SHOWN_LABELS, Context.MODE_PRIVATE);
        if (overlay != null || pages.isEmpty() || (!alwaysShow && shown.getBoolean(label, false))) {
            return this;
        }
        shown.edit().putBoolean(label, true).apply();
        showPage(0);
        if (listener != null) {
            listener.onShowed(this);
        }
        return this;
    }

    private void showPage(final int index) {
        final GuidePage page = pages.get(index);
        View next = new Overlay(activity, page);
        next.setClickable(true);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!page.isEverywhereCancelable()) {
                    return;
                }
                if (index + 1 < pages.size()) {
                    detach();
                    showPage(index + 1);
                } else {
                    remove();
                }
            }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(next,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        overlay = next;
    }

    private void detach() {
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
    }

    public void remove() {
        if (overlay == null) {
            return;
        }
        detach();
        if (listener != null) {
            listener.onRemoved(this);
        }
    }

    /** The dimmed screen with holes over the highlighted views, and the page's layout. */
    private static class Overlay extends FrameLayout {
        private final GuidePage page;
        private final Paint dim = new Paint();
        private final Path shape = new Path();
        private final int[] origin = new int[2];
        private final int[] spot = new int[2];

        Overlay(Context context, GuidePage page) {
            super(context);
            this.page = page;
            dim.setColor(0xB0000000);
            setWillNotDraw(false);
            if (page.getLayoutResId() != 0) {
                inflate(context, page.getLayoutResId(), this);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            shape.reset();
            shape.setFillType(Path.FillType.EVEN_ODD);
            shape.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            getLocationInWindow(origin);
            for (View view : page.getHighLights()) {
                view.getLocationInWindow(spot);
                float left = spot[0] - origin[0];
                float top = spot[1] - origin[1];
                shape.addRect(left, top, left + view.getWidth(), top + view.getHeight(), Path.Direction.CW);
            }
            canvas.drawPath(shape, dim);
        }
    }
}
