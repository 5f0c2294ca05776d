/*
 * Shows a web page in a WebView, using the URL passed in the WEBPAGEFLAG intent extra, with a
 * progress bar that follows the load and a return button that finishes the activity. onCreate must
 * set the layout and bind the views before init, because init reads webView and bar.
 */
package com.syvilio.tabscan.activity.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;

public class WebPageActivity extends BaseActivity {
    @BindView(R.id.myProgressBar)
    ProgressBar bar;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.web_btn_return)
    ImageView webBtnReturn;

    /**
     * Key under which callers put the URL in the starting intent.
     */
    public static final String WEBPAGEFLAG = "webpageflag";
    private String url = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tribune_web_view);
        ButterKnife.bind(this);

        // The extra replaces the empty default, so the field is null when the intent carries no
        // such extra.
        url = getIntent().getStringExtra(WEBPAGEFLAG);

        init();
    }

    @OnClick(R.id.web_btn_return)
    public void onBackClick(){
        finish();
    }

    private void init() {
        WebSettings webSettings = webView.getSettings();
        // A cached copy is used whenever one exists, even if it has expired; the network is used
        // only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);

        webView.loadUrl(url);
        // Every link the page follows is loaded into this same WebView, and returning true marks
        // the navigation as handled here.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again first, so a new
                // navigation after a finished load brings the bar back before it is updated.
                if (newProgress == 100) {
                    bar.setVisibility(android.view.View.INVISIBLE);
                } else {
                    if (android.view.View.INVISIBLE == bar.getVisibility()) {
                        bar.setVisibility(android.view.View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Passing true also clears the cached files on disk, not just the memory cache.
            webView.clearCache(true);
            webView.clearHistory();
            if (webView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }
}
