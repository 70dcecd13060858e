/*
 * Shows a full-screen WebView and loads the page named by the "url" extra, falling back to the
 * "HoroUrlData" extra; with neither, the view stays blank.
 */
package com.seldenor;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/** A screen of the larger app (the web call and web pages): opens the page its "url" extra names, if any. */
public class WebViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url == null) url = getIntent().getStringExtra("HoroUrlData");
        if (url != null) webView.loadUrl(url);
    }
}
