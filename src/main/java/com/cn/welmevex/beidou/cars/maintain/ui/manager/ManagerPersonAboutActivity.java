/*
 * Shows a small about screen with a fixed title and the app version prefixed with "v", read
 * through SystemTools. The back row is wired in initView to this activity's onClick, which
 * finishes the screen.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.activity.BaseActivity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.renmeto.ActivityTaskManager;
import com.cn.renmeto.SystemTools;

public class ManagerPersonAboutActivity extends BaseActivity {
    private TextView titleTv,versionTv;
    private RelativeLayout back;
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_about);
        // The screen is registered by name so ActivityTaskManager.closeAllActivity can close it.
        ActivityTaskManager.putActivity("ManagerPersonAboutActivity", this);
    }

    @Override
    protected void initView() {
        titleTv = (TextView) getView(R.id.title);
        versionTv = (TextView) getView(R.id.tv_about_version);
        back = (RelativeLayout) getView(R.id.back);
        back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleTv.setText("关于保宝车服");
        // For example, a version string of 2.1.0 is shown as "v2.1.0".
        versionTv.setText("v"+SystemTools.getAppVersion(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                this.finish();
                break;
        }
    }
}
