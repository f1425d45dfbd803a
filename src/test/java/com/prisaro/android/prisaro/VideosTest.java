/*
 * Robolectric tests of the video list (YoutubActivity) and the single-video screen
 * (YoutubeDisplay), run against the sample server that Samples.serve starts before each test. Both
 * lists page: a first page of five rows, then scrolling to the last row makes a footer show while
 * the next page is fetched, and the footer going away is taken as the page being in. pages drives
 * three such scrolls, and tap builds a row's view, clicks it and reads the Intent it started.
 * slowSecondPage puts a delaying redirect server in front of the sample server by swapping the
 * stub.server property for one page, then restores it.
 */
package com.prisaro.android.prisaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    @Before
    public void serve() throws Exception {
        // A server is started only while stub.server is unset, so later tests reuse the first one.
        Samples.serve();
    }

    /** Scrolls to the end and waits for the next page: the footer shows while it loads. */
    private void scrollToEnd(ListView list, int rowsAfter) throws Exception {
        // Selecting the last row scrolls to the end of the list; the 100 ms idle lets the scroll
        // handling run before the wait for the footer starts.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Samples.until(() -> list.getFooterViewsCount() == 1);
        list.setSelection(0);
        Samples.until(() -> list.getFooterViewsCount() == 0);
        // Read only once the footer is gone, so the total holds rows alone.
        assertEquals(rowsAfter, list.getAdapter().getCount());
    }

    /** Pages 1 and 2 are full, page 3 short: it is asked again and its repeats are skipped. */
    private void pages(ListView list) throws Exception {
        // Page 1 gives 5 rows; page 2 adds 5 for 10; page 3 adds 2 for 12; the third scroll asks
        // for page 3 again and must add nothing, since its rows are already shown.
        Samples.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        scrollToEnd(list, 10);
        scrollToEnd(list, 12);
        scrollToEnd(list, 12);
    }

    private Intent tap(Activity activity, ListView list, int row) {
        // A fresh row view is built from the adapter so the row need not be on screen; the row
        // index serves as both position and id.
        View view = list.getAdapter().getView(row, null, list);
        list.performItemClick(view, row, row);
        // Null when the click started no activity, in which case the caller's getComponent throws.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void videoListPagesAndOpensAVideo() throws Exception {
        YoutubActivity activity = Robolectric.buildActivity(YoutubActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_youtube);
        pages(list);
        // The repeated request for page 3 must leave the page counter at 3, not move it to 4.
        assertEquals(3, activity.page);
        // Row 11 is the last of the 12 rows, which on the sample data is video v12.
        Intent open = tap(activity, list, 11);
        assertEquals(YoutubeDisplay.class.getName(), open.getComponent().getClassName());
        assertEquals("v12", open.getStringExtra("youtube_ID"));
        assertEquals("تحليل فني", open.getStringExtra("youtube_title"));
    }

    /** A page that answers after more than three seconds is still shown, on both lists. */
    @Test
    public void slowPagesStillShow() throws Exception {
        YoutubActivity videos = Robolectric.buildActivity(YoutubActivity.class).setup().get();
        slowSecondPage(videos.findViewById(R.id.list_youtube));
        // The display screen is opened on video v03 through the youtube_ID extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeDisplay.class).putExtra("youtube_ID", "v03");
        YoutubeDisplay display = Robolectric.buildActivity(YoutubeDisplay.class, intent).setup().get();
        slowSecondPage(display.findViewById(R.id.ListView_youtube_display));
    }

    /** Loads page 2 through a server that waits 3.5 s before sending each request on to the stand-in. */
    private void slowSecondPage(ListView list) throws Exception {
        Samples.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        // Kept so the slow server can send each request on to it and so it can be put back
        // afterwards.
        String stub = System.getProperty("stub.server");
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets several delayed requests sleep at once instead of queueing behind
        // each other's 3.5 s.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/", exchange -> {
            try {
                Thread.sleep(3500);
            } catch (InterruptedException e) {
                // The interrupt flag is set again and the redirect is still sent.
                Thread.currentThread().interrupt();
            }
            // A 302 to the same path and query on the saved server; -1 means the reply has no
            // body.
            exchange.getResponseHeaders().set("Location", stub + exchange.getRequestURI());
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        slow.start();
        // From here StubServer's URL routing sends .example hosts to the slow server, so page 2
        // takes over 3.5 s to arrive.
        System.setProperty("stub.server", "http://127.0.0.1:" + slow.getAddress().getPort());
        try {
            scrollToEnd(list, 10);
        } finally {
            System.setProperty("stub.server", stub);
            slow.stop(0);
        }
    }

    @Test
    public void videoPageShowsPlaysAndPagesRelated() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeDisplay.class).putExtra("youtube_ID", "v03");
        YoutubeDisplay activity = Robolectric.buildActivity(YoutubeDisplay.class, intent).setup().get();
        // Both must hold at the same time, since the image and the title can arrive at different
        // moments.
        Samples.until(() -> ((ImageView) activity.findViewById(R.id.youtube_display_img)).getDrawable() != null
                && "تصريحات المدرب".equals(((TextView) activity.findViewById(R.id.youtube_title_singal)).getText().toString()));
        activity.findViewById(R.id.youtube_play).performClick();
        TextView player = activity.findViewById(R.id.video_view);
        // The player is read as a TextView whose text names the URL being played; the test waits
        // for the video's address.
        Samples.until(() -> player.getText().toString().equals("playing https://videoportal.example/videos/v03.mp4"));
        assertEquals(View.VISIBLE, player.getVisibility());

        ListView related = activity.findViewById(R.id.ListView_youtube_display);
        pages(related);
        // Row 6 of the related list is expected to open video v07.
        Intent open = tap(activity, related, 6);
        assertEquals(YoutubeDisplay.class.getName(), open.getComponent().getClassName());
        assertEquals("v07", open.getStringExtra("youtube_ID"));
    }
}
