package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidPicker's wheel picker base (the library is served by no registry): a
 * dialog at the bottom of the screen with 取消 and 确定 over a row of wheels (NumberPickers), one
 * per column. Turning a wheel tells the subclass and refills the wheels after it, so a choice can
 * narrow the next column; 确定 hands the choice to the subclass.
 */
public abstract class WheelPicker {
    protected final Activity activity;
    private final List<NumberPicker> wheels = new ArrayList<>();
    private boolean useWeight = true;
    private boolean cycleDisable = true;
    private boolean topLineVisible = true;
    private int textSize = 16;
    private int titleTextSize = 16;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Whether the wheels share the width equally, rather than each taking what it needs. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** Whether a wheel stops at its ends rather than going round. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    /** Wheel text size in sp (applied where the system's wheel allows it, API 29 on). */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** Size in sp of the 取消 and 确定 texts. */
    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    protected abstract int columnCount();

    protected boolean isColumnShown(int column) {
        return true;
    }

    /** The texts of a column for the current choice; never empty. */
    protected abstract String[] values(int column);

    protected abstract int selected(int column);

    protected abstract void select(int column, int index);

    protected abstract void onSubmit();

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button("取消", Gravity.START);
        TextView submit = button("确定", Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        View line = new View(activity);
        line.setBackgroundColor(Color.LTGRAY);
        line.setVisibility(topLineVisible ? View.VISIBLE : View.GONE);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        wheels.clear();
        for (int i = 0; i < columnCount(); i++) {
            final int column = i;
            NumberPicker wheel = new NumberPicker(activity);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setVisibility(isColumnShown(i) ? View.VISIBLE : View.GONE);
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                        activity.getResources().getDisplayMetrics()));
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    select(column, newVal);
                    for (int j = column + 1; j < wheels.size(); j++) {
                        fill(j);
                    }
                }
            });
            wheels.add(wheel);
            row.addView(wheel, useWeight ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            fill(i);
        }
        root.addView(row);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView button(String text, int gravity) {
        TextView button = new TextView(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setGravity(gravity);
        button.setText(text);
        button.setTextSize(titleTextSize);
        return button;
    }

    private void fill(int column) {
        NumberPicker wheel = wheels.get(column);
        String[] values = values(column);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(selected(column));
        wheel.setWrapSelectorWheel(!cycleDisable);
    }
}
