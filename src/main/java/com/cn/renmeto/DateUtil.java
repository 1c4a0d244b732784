/*
 * Formats and parses dates and times with SimpleDateFormat under the China locale, and shows a
 * date picker. Every parse goes through the private parse helper, which turns empty or badly
 * formatted text into 0, so the comparison methods treat unreadable input as the earliest value.
 * The picker takes its starting date from a TextView through the same parser. It hands the chosen
 * year, two-digit month and two-digit day to a DateListener.
 */
package com.cn.renmeto;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.cn.zalrefen.DateListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 类名称:DateUtil
 * 类描述:TODO(日期格式化、比较和日期选择框)
 */
public class DateUtil {

    public static final String FORMAT = "yyyy-MM-dd HH:mm";
    public static final String FORMAT1 = "MM-dd HH:mm";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * 营业时间，例如 "8时30分"
     */
    private static final String FORMAT_HOUR_MINUTE = "H时m分";
    private static final String FORMAT_TIME = "HH:mm";

    /**
     * 毫秒时间戳按 format 格式化
     */
    public static String formatDate(String format, long time) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    /**
     * "yyyy-MM-dd" 转为毫秒时间戳，格式不对时返回 0
     */
    public static long formatData(String date) {
        return parse(FORMAT_DATE, date);
    }

    /**
     * "H时m分" 转为可比较的毫秒数，格式不对时返回 0
     */
    public static long formatTimeData(String time) {
        return parse(FORMAT_HOUR_MINUTE, time);
    }

    /**
     * 结束时间("HH:mm")不晚于开始时间时返回 true
     */
    public static boolean isCurrentTime(String startTime, String endTime) {
        // Both sides are parsed onto the same base day, so only hour and minute are compared.
        // Equal times give true, e.g. start "09:00" and end "09:00".
        return parse(FORMAT_TIME, endTime) <= parse(FORMAT_TIME, startTime);
    }

    /**
     * 结束日期("yyyy-MM-dd")不晚于开始日期时返回 true
     */
    public static boolean isCurrentTimeYeal(String startDate, String endDate) {
        // An unparsable end date becomes 0, so it counts as no later than any readable start date
        // after the epoch.
        return formatData(endDate) <= formatData(startDate);
    }

    /**
     * 今天，"yyyy-MM-dd"
     */
    public static String currentDate() {
        return formatDate(FORMAT_DATE, System.currentTimeMillis());
    }

    /**
     * 一年后的今天，"yyyy-MM-dd"
     */
    public static String currentYear() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add keeps the day valid, so from Feb 29 one year ahead lands on Feb 28.
        calendar.add(Calendar.YEAR, 1);
        return formatDate(FORMAT_DATE, calendar.getTimeInMillis());
    }

    /**
     * 给定日期("yyyy-MM-dd")六个月之后的日期
     */
    public static String setSixDate(String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        // Unlike formatData, a badly formatted date here throws ParseException to the caller
        // instead of giving 0.
        calendar.setTime(new SimpleDateFormat(FORMAT_DATE, Locale.CHINA).parse(date));
        // Adding months clamps the day to the target month, e.g. "2023-08-31" plus six months
        // gives "2024-02-29".
        calendar.add(Calendar.MONTH, 6);
        return formatDate(FORMAT_DATE, calendar.getTimeInMillis());
    }

    /**
     * 弹出年月日选择框，初始为输入框里的日期(没有则为今天)，选定后交给 listener，月和日补足两位
     */
    public static void showYearDialog(Activity activity, final DateListener listener, final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        // 0 means no usable date. A null view, empty text or unparsable text therefore leaves the
        // calendar on today.
        long shown = textView == null ? 0 : formatData(textView.getText().toString());
        if (shown != 0) {
            calendar.setTimeInMillis(shown);
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1. Picking March 5 passes "03"
                // and "05", and the same textView goes back so the listener can fill it.
                listener.setYearDate(String.valueOf(year), twoDigits(month + 1), twoDigits(dayOfMonth), textView);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Pads single digits only: 7 gives "07", and 12 stays "12".
     */
    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private static long parse(String format, String text) {
        // Whitespace-only text also counts as empty here, following StringUtil.isEmpty.
        if (StringUtil.isEmpty(text)) {
            return 0;
        }
        try {
            // The text is trimmed first. SimpleDateFormat.parse reads from the start and ignores
            // trailing characters, so "2024-01-05x" still parses.
            return new SimpleDateFormat(format, Locale.CHINA).parse(text.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
