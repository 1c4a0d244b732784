/*
 * Shows a web page inside the app, taking the title and the address from the intent extras "title"
 * and "url", with JavaScript enabled. The back button first walks back through the page history
 * and closes the screen only when there is nothing left to go back to.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cn.activity.BaseActivity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.renmeto.ActivityTaskManager;

/**
 * 网页界面：以 "title" 为标题打开 "url"(公告链接)
 */
public class CustomerActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.customer_activity);
        ActivityTaskManager.putActivity("CustomerActivity", this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接内的跳转仍在本界面打开
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Loads the address passed by the caller.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.back) {
            return;
        }
        // Example: after following two links, the first two taps each go back one page and the
        // third closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
