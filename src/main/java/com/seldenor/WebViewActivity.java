package com.seldenor;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/** Web page screen of the larger app: shows the page it is handed ("HoroUrlData"); a voice call it is started for is not made here. */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        setContentView(web);
        String url = getIntent().getStringExtra("HoroUrlData");
        if (url != null) web.loadUrl(url);
    }
}
