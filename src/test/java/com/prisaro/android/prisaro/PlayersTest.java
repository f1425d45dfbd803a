/*
 * Tests two video screens and the channel list: MxPlayer for live streams, VideoPlayerActivity for
 * a local file, and Live_Channels starting MxPlayer. live() saves quality video_360p in
 * MyAppPreferences and starts MxPlayer with "url" and "match_id" extras, as the match page and
 * channel list do. untilShows polls the live_channel text, which must read "playing " plus the URL
 * in use.
 */
package com.prisaro.android.prisaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    private static final String STREAMS = "https://www.streamsite.example/streams/";

    @Before
    public void serve() throws Exception {
        Samples.serve();
    }

    /** MxPlayer as the match page and the channel list start it, with quality video_360p saved. */
    private MxPlayer live(String url) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the preference exists before setup starts the
        // activity.
        context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE).edit().putString("quality", "video_360p").commit();
        Intent intent = new Intent(context, MxPlayer.class).putExtra("url", url).putExtra("match_id", "7");
        return Robolectric.buildActivity(MxPlayer.class, intent).setup().get();
    }

    private void untilShows(MxPlayer player, String text) throws Exception {
        Samples.until(() -> ((TextView) player.findViewById(R.id.live_channel)).getText().toString().equals(text));
    }

    @Test
    public void livePlayerPlaysAndLeavesFullScreenBeforeClosing() throws Exception {
        MxPlayer player = live(STREAMS + "ch7");
        untilShows(player, "playing " + STREAMS + "ch7");
        // The first back press must leave full screen without finishing; only the second closes
        // the player.
        player.onBackPressed();
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void livePlayerReconnectsOnAnErrorAndAtTheEnd() throws Exception {
        // Both a missing stream and one that ends must switch to ch7_backup with the reconnect
        // toast. Toasts are reset on each pass so the check reads this pass's toast.
        for (String stream : new String[] {"missing", "ended"}) {
            ShadowToast.reset();
            MxPlayer player = live(STREAMS + stream);
            untilShows(player, "playing " + STREAMS + "ch7_backup");
            assertEquals("انتظر قليلا جاري اعادة اتصال بالسيرفر...", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void localVideoPlaysTogglesAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("videoPath", "file:///sdcard/goal.mp4");
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoView video = activity.findViewById(R.id.myvideoview);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("file:///sdcard/goal.mp4", shadow.getVideoURIString());
        assertTrue(video.isPlaying());
        // Each tap toggles the video, first to paused and then back to playing.
        tap(video);
        assertFalse(video.isPlaying());
        tap(video);
        assertTrue(video.isPlaying());
        // Completing the video must finish the activity.
        shadow.getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());

        // An empty videoPath and no extra at all must both finish at once. putExtra changes the
        // earlier intent in place, after its activity has been checked.
        for (Intent empty : new Intent[] {intent.putExtra("videoPath", ""), new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)}) {
            assertTrue(Robolectric.buildActivity(VideoPlayerActivity.class, empty).setup().get().isFinishing());
        }
    }

    private void tap(VideoView video) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and point make one tap.
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void liveChannelsListAndPlay() throws Exception {
        Live_Channels activity = Robolectric.buildActivity(Live_Channels.class).setup().get();
        ListView list = activity.findViewById(R.id.list_channels);
        // Two channel rows are expected; waiting on the second row's logo ensures images have
        // loaded before the title check.
        Samples.until(() -> list.getChildCount() == 2
                && ((ImageView) list.getChildAt(1).findViewById(R.id.channel_logo)).getDrawable() != null);
        assertEquals("قناة الرياضة 2", ((TextView) list.getChildAt(1).findViewById(R.id.channel_title)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(MxPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(STREAMS + "ch7", play.getStringExtra("url"));
        // Row 0 has stream ch7 and id 7, which arrives as the string "7".
        assertEquals("7", play.getStringExtra("match_id"));
    }
}
