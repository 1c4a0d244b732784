/*
 * Shows the marquee entries passed in the starting intent under "marqueeBeanList" as a vertical
 * RecyclerView list. BaseActivity's hooks set the content view and store the activity in
 * ActivityTaskManager under the key "MessageActivity". They then build the list and its adapter,
 * and only after that hand the extra to the adapter, so the adapter exists before initData uses
 * it. The back button closes the screen.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.activity.BaseActivity;
import com.cn.welmevex.beidou.cars.bean.ClientEntity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.adapter.MessageAdapter;
import com.cn.renmeto.ActivityTaskManager;

import java.util.List;

/**
 * 消息列表：显示首页头条传来的 "marqueeBeanList"
 */
public class MessageActivity extends BaseActivity {
    private RecyclerView listView;
    private MessageAdapter adapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.message_activity);
        ActivityTaskManager.putActivity("MessageActivity", this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("消息");
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The extra is cast unchecked to a list of ClientEntity.MarqueeBean, and if it is absent
        // the adapter receives null.
        adapter.setData((List<ClientEntity.MarqueeBean>) getIntent().getSerializableExtra("marqueeBeanList"));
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
