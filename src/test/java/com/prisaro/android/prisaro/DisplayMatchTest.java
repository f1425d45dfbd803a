/*
 * Robolectric tests of the match page DisplayMatch and the screens it starts: MxPlayer, the Alert
 * report, the Browser article view and News. open() starts the page with the extras MainActivity
 * passes, where "token" is "t" plus the match id, and waits until the kick-off time is filled.
 * Later assertions therefore see a loaded match. The quality chooser is reached by clicking the
 * play image. Its items and the intents it launches are read through Robolectric shadows.
 */
package com.prisaro.android.prisaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DisplayMatchTest {
    /**
     * Title of the invite dialog; invites() counts shown dialogs by matching this exact text.
     */
    private static final String INVITE = "دعوة اصدقائك على Facebook";

    @Before
    public void serve() throws Exception {
        // Runs before every test, so each test starts against the sample responses.
        Samples.serve();
    }

    /** DisplayMatch as MainActivity starts it, once the match is shown. */
    private DisplayMatch open(String matchId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayMatch.class)
                .putExtra("token", "t" + matchId).putExtra("match_id", matchId);
        DisplayMatch activity = Robolectric.buildActivity(DisplayMatch.class, intent).setup().get();
        // A non-empty time text is the signal that the match has loaded; polling stops as soon as
        // it appears.
        Samples.until(() -> ((TextView) activity.findViewById(R.id.match_time)).getText().length() > 0);
        return activity;
    }

    private AlertDialog qualities(DisplayMatch activity) {
        activity.findViewById(R.id.image_play).performClick();
        // Returns the most recently shown alert dialog, which right after the click is the quality
        // chooser.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private List<CharSequence> items(AlertDialog dialog) {
        return Arrays.asList(shadowOf(dialog).getItems());
    }

    private long invites() {
        // Counts over every dialog shown during the test, across activities. A second open of the
        // same match would therefore raise the count if it showed the invite again.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && INVITE.equals(shadowOf((AlertDialog) d).getTitle().toString())).count();
    }

    @Test
    public void showsTheMatch() throws Exception {
        DisplayMatch activity = open("102");
        assertEquals("20:30", ((TextView) activity.findViewById(R.id.match_time)).getText().toString());
        assertEquals("القروش ضد الصقور - الدوري", ((TextView) activity.findViewById(R.id.match_description)).getText().toString());
        Samples.until(() -> ((ImageView) activity.findViewById(R.id.match_logo)).getDrawable() != null);
    }

    @Test
    public void failedRequestShowsItsDialog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayMatch.class)
                .putExtra("token", "none").putExtra("match_id", "999");
        Robolectric.buildActivity(DisplayMatch.class, intent).setup();
        // With token "none" and id 999, the test passes only once the latest alert dialog carries
        // the links-update title.
        Samples.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "جاري تحديث الروابط".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
    }

    @Test
    public void playsTheChosenQuality() throws Exception {
        DisplayMatch activity = open("102");
        AlertDialog dialog = qualities(activity);
        // The three qualities of the sample match come first, followed by the report entry at
        // index 3, which reportsAWrongChannel clicks.
        assertEquals(Arrays.asList("video_160p", "video_480p", "video_1080p", "القناة غير صحيحة"), items(dialog));
        shadowOf(dialog).clickOnItem(1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(MxPlayer.class.getName(), play.getComponent().getClassName());
        // Item 1 is the 480p quality. Its URL carries folder=480p and stream id s102b, and the
        // chosen label is then saved under "quality" in MyAppPreferences.
        assertEquals("https://www.sportstream.example/mobileApi/tokenV2/?folder=480p&id=s102b", play.getStringExtra("url"));
        assertEquals("102", play.getStringExtra("match_id"));
        assertEquals("video_480p", activity.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE).getString("quality", ""));
    }

    @Test
    public void switchOpensMxPlayerOrItsStorePage() throws Exception {
        DisplayMatch activity = open("102");
        ((Switch) shadowOf(activity).getOptionsMenu().findItem(R.id.mySwitch).getActionView().findViewById(R.id.switch_mx)).setChecked(true);
        shadowOf(qualities(activity)).clickOnItem(0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        // With the package not installed, the click opens its store page instead of playing.
        assertTrue(store.getDataString().contains("details?id=com.mxtech.videoplayer.ad"));

        PackageInfo mx = new PackageInfo();
        mx.packageName = "com.mxtech.videoplayer.ad";
        // Registering a PackageInfo with that name in the shadow package manager makes the next
        // click launch the app directly, with the 160p stream URL as intent data.
        shadowOf(activity.getPackageManager()).installPackage(mx);
        shadowOf(qualities(activity)).clickOnItem(0);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.mxtech.videoplayer.ad", player.getPackage());
        assertEquals("https://www.sportstream.example/mobileApi/tokenV2/?folder=160p&id=s102a", player.getDataString());
    }

    @Test
    public void reportsAWrongChannel() throws Exception {
        DisplayMatch activity = open("102");
        shadowOf(qualities(activity)).clickOnItem(3);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(Alert.class.getName(), report.getComponent().getClassName());
        assertEquals("102", report.getStringExtra("id"));
        Alert alert = Robolectric.buildActivity(Alert.class, report).setup().get();
        // Alert is built from the exact intent DisplayMatch produced. The wait checks the success
        // text's prefix, and then the test confirms the server logged the alert path with id 102.
        Samples.until(() -> ((TextView) alert.findViewById(R.id.alert_text)).getText().toString().startsWith("تم ارسال"));
        assertTrue(StubServer.received.contains("/mobileApi/alert/?id=102"));
    }

    @Test
    public void invitesOncePerMatch() throws Exception {
        DisplayMatch activity = open("101");
        // Opening match 101 shows exactly one invite dialog.
        assertEquals(1, invites());
        AlertDialog invite = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button leads to a send intent whose text ends with the match's site_watch
        // link; idleFor(50) lets posted work run before the intent is read.
        invite.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Samples.idleFor(50);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://www.sportstream.example/site_watch/101"));
        // Reopening the same match must not show the invite again, so the count stays at 1 across
        // two activities.
        open("101");
        assertEquals(1, invites());
    }

    @Test
    public void listsTheNewsAndOpensThem() throws Exception {
        DisplayMatch activity = open("102");
        ListView news = activity.findViewById(R.id.listview_news);
        Samples.until(() -> news.getAdapter() != null);
        assertEquals(3, news.getAdapter().getCount());
        // 120 + 560 × 2 = 1240 is the expected height of the list container holding the three news
        // rows.
        assertEquals(120 + 560 * 2, ((LinearLayout) activity.findViewById(R.id.ListViewLinearLayout)).getLayoutParams().height);
        // Clicking position 1 must open Browser with id "2", and the built Browser must then load
        // .../api/news/2.
        news.performItemClick(news.getAdapter().getView(1, null, news), 1, 1);
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(Browser.class.getName(), article.getComponent().getClassName());
        assertEquals("2", article.getStringExtra("id"));
        Browser browser = Robolectric.buildActivity(Browser.class, article).setup().get();
        assertEquals("https://www.streamsite.example/api/news/2",
                shadowOf((WebView) browser.findViewById(R.id.browser)).getLastLoadedUrl());
        activity.findViewById(R.id.button_all_news).performClick();
        assertEquals(News.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateLinksRebuildsTheQualities() throws Exception {
        DisplayMatch activity = open("102");
        // The click shows a progress dialog. Once it hides, the chooser holds only the three
        // qualities, without the report entry.
        activity.findViewById(R.id.upadte_links).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        Samples.until(() -> !progress.isShowing());
        assertEquals(Arrays.asList("video_160p", "video_480p", "video_1080p"), items(qualities(activity)));
    }

    @Test
    public void sharesTheMatch() throws Exception {
        DisplayMatch activity = open("102");
        activity.findViewById(R.id.match_chare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the match description, a space, and the site_watch link without www,
        // unlike the invite link.
        assertEquals("القروش ضد الصقور - الدوري https://sportstream.example/site_watch/102", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
