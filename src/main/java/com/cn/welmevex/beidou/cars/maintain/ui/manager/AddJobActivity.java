/*
 * Menu screen for joining. Four rows open the basic-info, account, qualification and photo
 * screens, and a header link on the right is labelled to view the agreement. onClick always calls
 * BaseActivity.onClick first, then picks a target activity for the tapped row and starts it only
 * when one was chosen. The next button and the agreement link have no case here, so they reach
 * only the base handler.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.activity.BaseActivity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.renmeto.ActivityTaskManager;

public class AddJobActivity extends BaseActivity {
    private RelativeLayout rl_basics, rl_account, rl_license, rl_photo, rightLayout;
    private TextView rightTv;
    private TextView text_msg_tv, text_basics_tv, text_account_tv, text_license_tv, text_photo_tv;
    private TextView title_text_tv;
    private RelativeLayout rlBack;


    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_job);
        ActivityTaskManager.putActivity("AddJobActivity", this);
    }

    @Override
    protected void initView() {
        rl_basics = (RelativeLayout) getView(R.id.rl_basics);
        rl_account = (RelativeLayout) getView(R.id.rl_account);
        rl_license = (RelativeLayout) getView(R.id.rl_license);
        rl_photo = (RelativeLayout) getView(R.id.rl_photo);
        rightLayout = (RelativeLayout) getView(R.id.rightLayout);
        rightTv = (TextView) getView(R.id.rightTv);

        text_msg_tv = (TextView) getView(R.id.text_msg_tv);
        text_basics_tv = (TextView) getView(R.id.text_basics_tv);
        text_account_tv = (TextView) getView(R.id.text_account_tv);
        text_license_tv = (TextView) getView(R.id.text_license_tv);
        text_photo_tv = (TextView) getView(R.id.text_photo_tv);
        title_text_tv = (TextView) getView(R.id.title_text_tv);
        rlBack = (RelativeLayout) getView(R.id.back);
        // title_text_tv is looked up twice. This second lookup, of R.id.title, is the view that
        // receives the heading in initData.
        title_text_tv = (TextView) getView(R.id.title);

    }

    @Override
    protected void initData() {
        title_text_tv.setText("加入保宝车服");
        rightTv.setText("查看协议");
        rightLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        rl_basics.setOnClickListener(this);
        rl_account.setOnClickListener(this);
        rl_license.setOnClickListener(this);
        rl_photo.setOnClickListener(this);
        text_msg_tv.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_basics:
                //基本信息
                intent = new Intent(this, ManagerMsgActivity.class);
                break;
            case R.id.rl_account:
                //账户信息
                intent = new Intent(this, MyPayActivity.class);
                break;
            case R.id.rl_license:
                //企业资质
                intent = new Intent(this, ManagerEnterpriseActivity.class);
                break;
            case R.id.rl_photo:
                // The photo row opens ManagerPhotoActivity.
                intent = new Intent(this, ManagerPhotoActivity.class);
                break;
            case R.id.back:
                finish();
                break;
        }
        // Back and unmatched views leave intent null, so nothing is started.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
