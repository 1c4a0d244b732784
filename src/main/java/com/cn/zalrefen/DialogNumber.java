/*
 * An hour-and-minute picker dialog that reports the chosen time through NumberPickerListener.
 * onCreate inflates the layout and wires two NumberPickerViews, through ValueChangeListener, to
 * the shared hour and minute fields. initNPV must be called after onCreate has run; it loads the
 * display arrays, scrolls the hour picker to the current hour and fills both fields from the first
 * displayed entries. Confirm passes the formatted time when both fields are non-empty and shows a
 * toast otherwise, and cancel calls onFailDiss. The dialog does not dismiss itself on either
 * button.
 */
package com.cn.zalrefen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.zalrovo.NumberPickerListener;
import com.cn.renmeto.LogUtils;
import com.cn.renmeto.ToastUtil;
import com.cn.renmeto.Utility;

import java.util.Calendar;

/**
 * 类名称:DialogNumber
 * 类描述:TODO(数字选择)
 */

public class DialogNumber extends Dialog implements View.OnClickListener, NumberPickerView.OnScrollListener {

    private TextView text_cancel;
    private TextView text_determine;
    private Context mContext;
    private NumberPickerView mNumberPickerViewMunte;
    private NumberPickerView mNumberPickerViewHour;
    private String[] mDisplayValues;
    private String[] mDisplayValues1;
    /**
     * Display text of the selected hour row; it is null until initNPV runs or the hour picker
     * changes.
     */
    private String hour;
    private NumberPickerListener numberPickerListener;


    public DialogNumber(Context context, NumberPickerListener numberPickerListener) {
        super(context, R.style.dialog);
        mContext = context;
        this.numberPickerListener = numberPickerListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_npv);
        initView();

    }

    private void initView() {
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        text_determine = (TextView) findViewById(R.id.text_determine);
        mNumberPickerViewMunte = (NumberPickerView) findViewById(R.id.picker_minute);
        mNumberPickerViewHour = (NumberPickerView) findViewById(R.id.picker_hour);
        // Type 1 updates hour and type 2 updates minute, so a single listener class serves both
        // pickers.
        mNumberPickerViewHour.setOnScrollListener(this);
        mNumberPickerViewHour.setOnValueChangedListener(new ValueChangeListener(1));
        mNumberPickerViewMunte.setOnValueChangedListener(new ValueChangeListener(2));
        mNumberPickerViewMunte.setOnScrollListener(this);
        // Loaded here but applied to the pickers only in initNPV.
        mDisplayValues = mContext.getResources().getStringArray(R.array.hour_display);
        mDisplayValues1 = mContext.getResources().getStringArray(R.array.minute_display);
        text_cancel.setOnClickListener(this);
        text_determine.setOnClickListener(this);
    }

    public void initNPV() {
        // HOUR_OF_DAY runs from 0 to 23; the scroll is posted so it runs after this call returns,
        // once the new display values are in place.
        final int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        mNumberPickerViewHour.refreshByNewDisplayedValues(mDisplayValues);
        mNumberPickerViewMunte.refreshByNewDisplayedValues(mDisplayValues1);
        mNumberPickerViewHour.post(new Runnable() {
            @Override
            public void run() {
                mNumberPickerViewHour.smoothScrollToValue(currentHour);
            }
        });
        // Fills the fields with the first entry of each array, not the current hour; hour changes
        // to the scrolled value only if the picker reports the posted scroll through its
        // value-change listener.
        hour = mNumberPickerViewHour.getDisplayedValues()[0];
        minute = mNumberPickerViewMunte.getDisplayedValues()[0];

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel:
                numberPickerListener.onFailDiss();
                break;
            case R.id.text_determine:
                if (!Utility.isEmpty(hour) && !Utility.isEmpty(minute)) {
                    // If hour is "8" and minute is "30", the listener receives "8时30分".
                    numberPickerListener.onSucceeNumberPicker(hour + "时" + minute + "分");
                } else {
                    // The toast uses the application context rather than the dialog's.
                    ToastUtil.showLongToast(BaseApplication.getContext(), "请选择营业时间");
                }
                break;
        }
    }

    /**
     * 监听数字选择
     */
    private class ValueChangeListener implements NumberPickerView.OnValueChangeListener {

        private int type;

        public ValueChangeListener(int type) {
            this.type = type;
        }

        @Override
        public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
            if (type == 1) {
                String []content=picker.getDisplayedValues();
                if(content!=null){
                    // The picker value minus its minimum gives the array index: with a minimum of
                    // 0 and newVal 5, content[5] is taken. Null display values leave the field
                    // unchanged.
                    hour =content[newVal - picker.getMinValue()];
                }
            } else if (type == 2) {
                String []content=picker.getDisplayedValues();
                if(content!=null){
                    LogUtils.e("分钟content="+content[newVal - picker.getMinValue()]);
                    minute =content[newVal - picker.getMinValue()];
                }
            }
        }
    }


    /**
     * Set to "" when the dialog is constructed, before onCreate or initNPV run.
     */
    private String minute = "";

    /**
     * Scroll state changes are ignored; the selection is tracked only through ValueChangeListener.
     */
    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {
    }


}
