/*
 * A popup menu built in code with two text rows, share first and upload second. A click on either
 * row dismisses the popup and then calls the listener: share for the first row, upLoad for any
 * other clicked view. shareView is kept only to tell the rows apart in onClick.
 */
package com.cn.zalrefen;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 类名称:PopupWindowView
 * 类描述:TODO(文件操作弹窗: 分享, 上传)
 */
public class PopupWindowView extends PopupWindow implements View.OnClickListener {

    private clickListener listener;
    private TextView shareView;

    public PopupWindowView(Context context, clickListener listener) {
        super(context);
        this.listener = listener;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The share row is kept so onClick can tell which row was pressed; the upload row is not
        // stored.
        shareView = addItem(layout, "分享");
        addItem(layout, "上传");
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // Outside touches are let through and the popup takes focus, so tapping outside it or
        // pressing back dismisses it.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private TextView addItem(LinearLayout layout, String text) {
        TextView item = new TextView(layout.getContext());
        // 12dp in pixels; the sides get twice that, e.g. at density 2 a row has 24px vertical and
        // 48px horizontal padding.
        int padding = (int) (12 * layout.getResources().getDisplayMetrics().density);
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(0xFF333333);
        item.setText(text);
        item.setOnClickListener(this);
        layout.addView(item);
        return item;
    }

    /**
     * Closes the popup, then hands the chosen item to the listener.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (v == shareView) {
            listener.share();
        } else {
            // Any view other than the share row, i.e. the upload row.
            listener.upLoad();
        }
    }

    public interface clickListener {
        void share();

        void upLoad();
    }
}
