package com.cn.zalrefen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 类名称:LastInputEditText
 * 类描述:TODO(光标始终在文字末尾的输入框)
 */
public class LastInputEditText extends EditText {

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A bare cursor is moved back to the end; a selected range is left alone.
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (getText() != null && selStart == selEnd && selEnd != getText().length()) {
            setSelection(getText().length());
        }
    }
}
