package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.Locale;

/**
 * Stand-in for AndroidPicker's time picker (the library is served by no registry): an hour wheel
 * and a minute wheel within the range set, in 24-hour time (the mode the app passes, 3, is the
 * library's 24-hour mode). 确定 hands the choice over as two-digit texts.
 */
public class TimePicker extends WheelPicker {
    private int startHour = 0;
    private int startMinute = 0;
    private int endHour = 23;
    private int endMinute = 59;
    private int hour;
    private int minute;
    private OnTimePickListener listener;

    public TimePicker(Activity activity, int mode) {
        super(activity);
    }

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    /** Out-of-range values are moved to the nearest end of the range. */
    public void setSelectedItem(int hour, int minute) {
        this.hour = Math.max(startHour, Math.min(endHour, hour));
        this.minute = minute;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    private int firstMinute() {
        return hour == startHour ? startMinute : 0;
    }

    private int lastMinute() {
        return hour == endHour ? endMinute : 59;
    }

    @Override
    protected int columnCount() {
        return 2;
    }

    @Override
    protected String[] values(int column) {
        int first = column == 0 ? startHour : firstMinute();
        String[] values = new String[(column == 0 ? endHour : lastMinute()) - first + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format(Locale.US, "%02d", first + i);
        }
        return values;
    }

    @Override
    protected int selected(int column) {
        if (column == 0) {
            return hour - startHour;
        }
        minute = Math.max(firstMinute(), Math.min(lastMinute(), minute));
        return minute - firstMinute();
    }

    @Override
    protected void select(int column, int index) {
        if (column == 0) {
            hour = startHour + index;
        } else {
            minute = firstMinute() + index;
        }
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onTimePicked(String.format(Locale.US, "%02d", hour), String.format(Locale.US, "%02d", minute));
        }
    }
}
