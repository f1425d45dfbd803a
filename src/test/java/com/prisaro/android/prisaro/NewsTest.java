/*
 * Checks three things about News. Its WebView loads the news index. Article links stay inside the
 * view while other links go to an outside view intent. The back key steps back through page
 * history before finishing.
 */
package com.prisaro.android.prisaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private static final String INDEX = "https://www.streamsite.example/api/news_index";
    private static final String ARTICLE = "https://www.streamsite.example/api/news/1";

    @Test
    public void keepsItsOwnLinksOpensOthersAndWalksBack() {
        News news = Robolectric.buildActivity(News.class).setup().get();
        WebView web = news.findViewById(R.id.news);
        assertEquals(INDEX, shadowOf(web).getLastLoadedUrl());

        // Returning false lets the WebView load the link itself, so no activity is started.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ARTICLE));
        assertNull(shadowOf(news).getNextStartedActivity());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://social.example/streamsite/"));
        Intent outside = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://social.example/streamsite/", outside.getDataString());

        // Two history entries give one step back. The first back press calls goBack and keeps the
        // activity; the second finishes it.
        shadowOf(web).pushEntryToHistory(INDEX);
        shadowOf(web).pushEntryToHistory(ARTICLE);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        news.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(news.isFinishing());
        news.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(news.isFinishing());
    }
}
