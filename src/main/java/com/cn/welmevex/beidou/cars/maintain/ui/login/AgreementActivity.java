/*
 * Shows the registration agreement screen: the layout supplies the content, initView sets the
 * title and hooks up the back button, and onClick closes the screen when back is tapped.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.activity.BaseActivity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.renmeto.ActivityTaskManager;

/**
 * 注册协议
 */
public class AgreementActivity extends BaseActivity {

    public static void start(Activity activity) {
        // Plain startActivity, since this screen returns nothing to the caller.
        activity.startActivity(new Intent(activity, AgreementActivity.class));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.agreement_activity);
        ActivityTaskManager.putActivity("AgreementActivity", this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("注册协议");
        // The activity itself is the listener; onClick below filters for this id.
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
