/*
 * Shows a web page in a JavaScript-enabled WebView, taking the address from the launching intent.
 */
package com.lanvimex.gfishing.wbshare;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.lanvimex.gfishing.R;

/**
 * Weibo share/auth web page, its address given by the extra "url".
 */
public class WeboActivity extends Activity {

    WebView wb_logoing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webo);
        ButterKnife.bind(this);
        wb_logoing.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than an outside
        // browser.
        wb_logoing.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without the extra the page stays blank.
        if (url != null) {
            wb_logoing.loadUrl(url);
        }
    }
}
