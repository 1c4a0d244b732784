/*
 * Watches the SMS content provider. On each change it reads the body of the newest inbox message
 * and passes the first standalone run of 4 to 6 digits to the listener. As a ContentObserver it
 * does nothing until registered with a ContentResolver, and its callbacks arrive through the given
 * Handler. A missing READ_SMS permission is swallowed, and then no code is reported.
 */
package com.cn.system;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类名称:SmsObserver
 * 类描述:TODO(监听短信库，收到新短信时取出其中的验证码交给 SmsListener。需要 READ_SMS 权限)
 */
public class SmsObserver extends ContentObserver {

    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    /**
     * 验证码：4到6位连续数字
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private final Context context;
    private final SmsListener listener;

    public interface SmsListener {
        void onResult(String smsContent);
    }

    public SmsObserver(Context context, Handler handler, SmsListener listener) {
        super(handler);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Each change re-reads the newest message, which may be one already handled before.
        String body = readNewestSms();
        if (body == null) {
            return;
        }
        Matcher matcher = CODE.matcher(body);
        if (matcher.find()) {
            listener.onResult(matcher.group(1));
        }
    }

    private String readNewestSms() {
        // Sorting by date descending puts the newest message first. try-with-resources closes the
        // cursor on every path and accepts a null cursor.
        try (Cursor cursor = context.getContentResolver().query(SMS_INBOX, new String[]{"body"}, null, null, "date desc")) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("body"));
            }
        } catch (SecurityException e) {
            // 没有 READ_SMS 权限时不自动填写验证码
        }
        return null;
    }
}
