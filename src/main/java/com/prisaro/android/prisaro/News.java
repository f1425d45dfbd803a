/*
 * Shows the site's news page in a WebView with JavaScript enabled. Pages on the site's own host
 * open inside the WebView, and other links are handed to an outside app. The back key steps
 * through the WebView history and closes the activity only when there is nothing to go back to.
 * onResume reports a screen view.
 */
package com.prisaro.android.prisaro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class News extends AppCompatActivity {
    Tracker tracker;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        webView =(WebView) findViewById(R.id.news);
        webView.loadUrl("https://www.streamsite.example/api/news_index");
        webView.getSettings().getBuiltInZoomControls();
        webView.getSettings().getUseWideViewPort();

        webView.setWebViewClient(new NewsWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        tracker = application.getTracker();

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is handled here; every other key goes to the default
        // handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)){
            if (webView.canGoBack())
                webView.goBack();
            else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private class NewsWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();

            // An exact host match: the bare domain without "www", any other subdomain, and a URL
            // with no host (a null host) all go to an outside app.
            if ("www.streamsite.example".equals(host)) {
                return false;

            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);

            // Returning true stops the WebView from loading the URL itself after it has been
            // handed off.
            return true;

        }






    }

    @Override
    protected void onResume() {
        super.onResume();


        // Every resume sends a screen view named "page~news-index".
        tracker.setScreenName("page~news-index");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());


    }
}
