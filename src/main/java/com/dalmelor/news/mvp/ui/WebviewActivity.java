/*
 * Sets up the web view in initView, before initData loads the URL, so JavaScript and the client
 * are in place before the first page load. Both the on-screen back control and the system back key
 * run through onBackPressed.
 */
package com.dalmelor.news.mvp.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.dalmelor.news.R;
import com.dalmelor.news.base.BaseMvpActivity;
import com.dalmelor.news.mvp.contract.XwebviewContract;
import com.dalmelor.news.mvp.presenter.XwebviewPresenter;
import com.dalmelor.news.utils.X5WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Web page: loads the extra "img_url" with the extra "title_name" as its title; back goes back in
 * the page's history, then closes the screen.
 */
public class WebviewActivity extends BaseMvpActivity<XwebviewPresenter> implements XwebviewContract.View {

    private X5WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected XwebviewPresenter createPresenter() {
        return new XwebviewPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webview = findViewById(R.id.webview);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title_name"));
        // Routing through onBackPressed gives the on-screen back the same history-first behaviour
        // as the system key.
        findViewById(R.id.tv_back).setOnClickListener(v -> onBackPressed());
        webview.getSettings().setJavaScriptEnabled(true);
        // With a plain client set, links open inside this view instead of being handed off to
        // another app.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webview.loadUrl(getIntent().getStringExtra("img_url"));
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, the first two presses step back through the pages,
        // and only the third press closes the screen.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
