/*
 * Shows a WebView titled from the intent's title extra. The url extra is either loaded as a web
 * address or, when isHtmlText is true, rendered directly as HTML text.
 */
package com.ixvera.fishpeer.ui;

import android.webkit.WebView;

import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.base.BaseActivity;

/**
 * 网页：isHtmlText为true时url是HTML文本，否则是网址
 */
public class NormalWebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_web_view;
    }

    @Override
    protected void initData() {
        initTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        String url = getIntent().getStringExtra("url");
        if (getIntent().getBooleanExtra("isHtmlText", false)) {
            // With a null base URL the string is rendered as in-memory HTML decoded as UTF-8, and
            // relative links have nothing to resolve against.
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
    }
}
