/*
 * Shows the URL passed in the KEY_WEBAPPS_WEBVIEW_URL extra in a full-screen WebView that the
 * activity builds itself.
 */
package com.seldenor.revamplogin;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seldenor.common.Constants;

/**
 * The web pages of the larger app (registration, login, forgot password): opens the URL it is given
 * (Constants.KEY_WEBAPPS_WEBVIEW_URL) in a WebView.
 */
public class RegistrationWebActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // With a WebViewClient set, links the page follows load inside this WebView instead of
        // opening a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(Constants.KEY_WEBAPPS_WEBVIEW_URL));
    }
}
