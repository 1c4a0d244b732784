/*
 * Shows a plain screen titled with the sign-in cash text; its only action is the back view, which
 * closes it.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.activity.BaseActivity;
import com.cn.welmevex.beidou.cars.maintain.R;

public class ShareCashActivity extends BaseActivity {


    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share);
    }

    @Override
    protected void initView() {
        rlBack =(RelativeLayout) getView(R.id.back);
        title_text_tv=(TextView) getView(R.id.title);
    }

    @Override
    protected void initData() {

        title_text_tv.setText("签到领现金");
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(this);
    }
    private RelativeLayout rlBack;
    private TextView title_text_tv;
    @Override
    public void onClick(View v) {
        // The base class handler runs first, then the back view closes the screen.
        super.onClick(v);
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }

    }
}
