/*
 * Loads the url extra in an in-app WebView with JavaScript and DOM storage turned on, and a plain
 * WebViewClient keeps link navigation inside it. The toolbar title follows the page title unless
 * the contract flag fixes it to a string resource.
 */
package com.lorvator.ui.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;

/**
 * Shows the page given as "url"; the title comes from the page, or is the contract title when
 * "isContract" is set.
 */
public class WebViewActivity extends ToolBarActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        final boolean isContract = getIntent().getBooleanExtra("isContract", false);
        if (isContract) {
            toolBarBuilder.setTitle(R.string.renting_house_contract);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!isContract) {
                    toolBarBuilder.setTitle(title);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the activity only when there is no history
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView here releases its resources before the activity goes away.
        webView.destroy();
        super.onDestroy();
    }
}
