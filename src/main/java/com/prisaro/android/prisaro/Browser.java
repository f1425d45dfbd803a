/*
 * Opens a JavaScript-enabled WebView on the news page whose path ends with the "id" extra; for
 * example, id 2 loads .../api/news/2.
 */
package com.prisaro.android.prisaro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the news article whose id is in the "id" extra.
 */
public class Browser extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        WebView webView = (WebView) findViewById(R.id.browser);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.streamsite.example/api/news/" + getIntent().getStringExtra("id"));
    }
}
