/*
 * Shows the certification screen and registers it with ActivityTaskManager under the key
 * "CertificationActivity". Tapping the addNew view opens ManagerHomeTabActivity with the arguments
 * 1 and 1, then closes this screen.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cn.activity.BaseActivity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerHomeTabActivity;
import com.cn.renmeto.ActivityTaskManager;

public class CertificationActivity extends BaseActivity {
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CertificationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.certification_activity);

        // The key string must match whatever later looks this screen up in ActivityTaskManager.
        ActivityTaskManager.putActivity("CertificationActivity", CertificationActivity.this);
    }

    @Override
    protected void initView() {
        findViewById(R.id.addNew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() runs right after the start call, so Back from the home tabs does not
                // return here.
                ManagerHomeTabActivity.start(CertificationActivity.this, 1, 1);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
