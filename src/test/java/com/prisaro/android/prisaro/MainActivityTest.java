/*
 * Robolectric tests of MainActivity: the match list, the category tabs, pull-to-refresh, the
 * navigation bars and the drawer, plus the token upload and the screen view. Before each test the
 * sample server starts, the activity is launched, and the list is polled until its rows equal
 * INDEX. Every test therefore begins from the loaded index category. Rows are compared as "time
 * id" strings via Samples.rows. click() taps a bar's child by position and returns the intent that
 * tap started.
 */
package com.prisaro.android.prisaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.firebase.iid.FirebaseInstanceId;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Rows of the "index" category in order, each one kick-off time then match id.
     */
    private static final List<String> INDEX = Arrays.asList("18:00 101", "20:30 102", "22:45 103");
    private MainActivity activity;
    private ListView list;

    @Before
    public void start() throws Exception {
        Samples.serve();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.listView);
        Samples.until(() -> Samples.rows(list).equals(INDEX));
    }

    private Intent click(int bar, int entry) {
        ((ViewGroup) activity.findViewById(bar)).getChildAt(entry).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsTheIndexMatchesOnceWithTheirLogos() throws Exception {
        Samples.until(() -> list.getChildCount() == 3
                && ((ImageView) list.getChildAt(2).findViewById(R.id.logo)).getDrawable() != null);
        // Counts the index requests so far, then reloads. The count must grow by exactly one and
        // the rows must stay the same three, so a reload replaces the rows rather than appending
        // to them.
        long asked = indexRequests();
        activity.loadMatches("index");
        Samples.until(() -> indexRequests() == asked + 1);
        // Waits half a second after the request is seen, so a duplicate request or duplicated rows
        // would show up before the assertions.
        Samples.idleFor(500);
        assertEquals(INDEX, Samples.rows(list));
        assertEquals(asked + 1, indexRequests());
    }

    private long indexRequests() {
        return StubServer.received.stream().filter(uri -> uri.startsWith("/mobileApi/index/")).count();
    }

    @Test
    public void listBranches() throws Exception {
        activity.loadMatches("old_version");
        Samples.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // "old_version" shows a dialog whose message contains 6.0 and still lists a single match.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("6.0"));
        Samples.until(() -> Samples.rows(list).equals(Arrays.asList("18:00 101")));

        activity.loadMatches("no_results");
        // "no_results" clears the adapter to null and shows a toast. It is still null 300 ms
        // later, so nothing repopulates it.
        Samples.until(() -> list.getAdapter() == null);
        assertEquals("لا توجد نتائج", ShadowToast.getTextOfLatestToast());
        Samples.idleFor(300);
        assertNull(list.getAdapter());

        activity.loadMatches("Currently_underway");
        Samples.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Resets toasts so the wait below sees a fresh toast from the unknown category, not the
        // earlier one.
        ShadowToast.reset();
        activity.loadMatches("no_such_category");
        Samples.until(() -> list.getAdapter() == null && "لا توجد نتائج".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tabsReloadTheirCategoryAfterTheSpinner() throws Exception {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        List<List<String>> categories = Arrays.asList(INDEX, Arrays.asList("18:00 101"), Arrays.asList("20:30 102", "22:45 103"));
        // Visits tabs 1, 2 and 0 in that order. Each tab must show the spinner and stop it after
        // one second of main-looper time. It must then list the category at the same index in
        // categories.
        for (int tab : new int[] {1, 2, 0}) {
            click(R.id.navbar, tab);
            assertTrue(swipe.isRefreshing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertFalse(swipe.isRefreshing());
            Samples.until(() -> Samples.rows(list).equals(categories.get(tab)));
        }
    }

    @Test
    public void pullReloadsTheIndex() throws Exception {
        activity.loadMatches("Currently_underway");
        Samples.until(() -> Samples.rows(list).size() == 1);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        long now = SystemClock.uptimeMillis();
        // A down at y=10 followed by a move to y=300 is a long enough downward drag to start
        // refreshing. After the spinner time the list is back to the index, although the last
        // category was Currently_underway.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 300, 0));
        assertTrue(swipe.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Samples.until(() -> Samples.rows(list).equals(INDEX));
    }

    @Test
    public void logoOpensTheMatch() throws Exception {
        Samples.until(() -> list.getChildCount() == 3);
        // Tapping row 1's logo opens DisplayMatch with that row's id and a token of "t" plus the
        // id.
        list.getChildAt(1).findViewById(R.id.logo).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayMatch.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("match_id"));
        assertEquals("t102", intent.getStringExtra("token"));
    }

    @Test
    public void barsOpenTheirScreens() {
        // navbar entries 3 and 4, and bottom-bar entries 0 and 1, must open these screens.
        assertEquals(News.class.getName(), click(R.id.navbar, 3).getComponent().getClassName());
        assertEquals(YoutubActivity.class.getName(), click(R.id.navbar, 4).getComponent().getClassName());
        assertEquals(Live_Channels.class.getName(), click(R.id.navbar_bottom, 0).getComponent().getClassName());
        assertEquals(YoutubActivity.class.getName(), click(R.id.navbar_bottom, 1).getComponent().getClassName());
    }

    @Test
    public void drawerOpensClosesAndStartsItsLinks() {
        ViewGroup drawer = activity.findViewById(R.id.nav);
        assertFalse(drawer.isShown());
        // The home item toggles the drawer: one select opens it and the next closes it.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(drawer.isShown());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertFalse(drawer.isShown());
        // Drawer entries 0 to 3 each start a view intent for these links in order; entry 4 wraps a
        // send intent in a chooser.
        String[] links = {"http://streamsite.example", "https://www.streamsite.example/page_app",
                "https://social.example/streamsite/", "https://social.example/streamsite/"};
        for (int i = 0; i < links.length; i++) {
            Intent intent = click(R.id.nav, i);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(links[i], intent.getDataString());
        }
        Intent chooser = click(R.id.nav, 4);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.streamsite.example/page_app", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sendsTheTokenAndTheScreenView() throws Exception {
        // The Firebase token must be non-null and must reach the notification endpoint. The screen
        // view must appear in the Tracker log with cd=page~index.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        Samples.until(() -> StubServer.received.contains("/mobileApi/notification/?token=" + token));
        assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(log -> log.msg.contains("&cd=page~index")));
    }
}
