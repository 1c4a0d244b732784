/*
 * On a JPush custom message, stores the message text in the MYRECEVERDATA preference and brings
 * ManagerHomeTabActivity to the front.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cn.renmeto.PreferenceUtils;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerHomeTabActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * 类名称:MyReceiver
 * 类描述:TODO(极光推送自定义消息：推送来的新订单存入 MYRECEVERDATA，并把首页带到前台，首页显示时打开接单页面)
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            PreferenceUtils.setPrefString(context, "MYRECEVERDATA", intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            // NEW_TASK is needed to start an activity from a receiver's context, and
            // REORDER_TO_FRONT brings an existing home instance forward instead of stacking
            // another.
            context.startActivity(new Intent(context, ManagerHomeTabActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }
}
