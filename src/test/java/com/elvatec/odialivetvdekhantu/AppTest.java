/*
 * Runs the app's screens under Robolectric against a local HTTP server fed from channels.tsv. The
 * tests check the path from the category list to a channel's player, the not-found and offline
 * cases, the leave dialog and the video id parser. Each test gets a fresh server on a free port,
 * and Constant.API is pointed at it before any screen is built. Helpers wait on the main looper
 * for asynchronous replies and read the next activity the app started.
 */
package com.elvatec.odialivetvdekhantu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import channelserver.ChannelServer;
import com.elvatec.odialivetvdekhantu.util.*;

import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Package of the outside player that live_url channels are handed to.
     */
    private static final String PLAYER = "com.mxtech.videoplayer.ad";
    private final Application app = RuntimeEnvironment.getApplication();
    private ChannelServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; getPort reports the one chosen.
        server = new ChannelServer(0, "stubs/channelserver/channels.tsv");
        // Must be set before an activity is built, because MainActivity sends its request from
        // onCreate.
        Constant.API = "http://localhost:" + server.getPort() + "/api.php";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart, so for about 5 seconds. Idling the main looper runs
        // the HTTP client's callbacks, which are posted to the main thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if the condition never became true in that time.
        assertTrue(done.getAsBoolean());
    }

    private static boolean notFoundShows(Activity activity) {
        // isShown needs the view and all its ancestors to be visible.
        return activity.findViewById(R.id.lyt_not_found).isShown();
    }

    private CategoryItemActivity openCategory(Intent intent) throws InterruptedException {
        CategoryItemActivity activity = Robolectric.buildActivity(CategoryItemActivity.class, intent).setup().get();
        // Waits for either outcome: a channel list with an adapter, or the not-found layout.
        waitFor(() -> activity.recyclerView.getAdapter() != null || notFoundShows(activity));
        return activity;
    }

    private CategoryItemActivity openCategory(String id) throws InterruptedException {
        return openCategory(new Intent(app, CategoryItemActivity.class).putExtra("Id", id));
    }

    private ClickHereActivity openChannel(String type, String url) {
        Intent intent = new Intent(app, ClickHereActivity.class).putExtra("name", "Channel")
                .putExtra("user", "Agent/1").putExtra("url", url).putExtra("type", type);
        return Robolectric.buildActivity(ClickHereActivity.class, intent).setup().get();
    }

    private Intent click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next intent the app started, or null if there is none; each call consumes one.
        return shadowOf(app).getNextStartedActivity();
    }

    private static View child(View parent) {
        // The ad helpers add their view to a layout, so the ad is the layout's first child.
        return ((ViewGroup) parent).getChildAt(0);
    }

    @Test
    public void homeOpensACategoryThatListsAndOpensItsChannels() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server's data holds three categories.
        waitFor(() -> home.adapter.getCount() == 3);
        // Row 1 is the second category, whose Id and Name go into the intent MainActivity starts.
        shadowOf(home.listView).performItemClick(1);

        CategoryItemActivity activity = openCategory(shadowOf(home).getNextStartedActivity());
        assertEquals("Music", activity.getTitle());
        assertTrue(child(activity.findViewById(R.id.adView)) instanceof com.facebook.ads.AdView);
        RecyclerView channels = activity.recyclerView;
        assertEquals(2, channels.getAdapter().getItemCount());
        // Lays the RecyclerView out by hand so that it creates the row views getChildAt reads.
        channels.layout(0, 0, 480, 800);
        Intent next = click(channels.getChildAt(1));
        assertEquals(ClickHereActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Music Two", next.getStringExtra("name"));
        assertEquals("Mozilla/5.0", next.getStringExtra("user"));
        assertEquals("http://localhost:8080/music2.m3u8", next.getStringExtra("url"));
        assertEquals("player2", next.getStringExtra("type"));
    }

    @Test
    public void emptyCategoryAndRefusedRequestShowNotFound() throws Exception {
        // Category 3 has no channels on the server, so the list is empty and not-found shows.
        CategoryItemActivity empty = openCategory("3");
        assertTrue(empty.recyclerView.getAdapter().getItemCount() == 0 && notFoundShows(empty));
        // Without an Id the request lacks its parameter, and the server refuses it.
        CategoryItemActivity refused = openCategory((String) null);
        assertTrue(refused.recyclerView.getAdapter() == null && notFoundShows(refused));
    }

    @Test
    public void offlineShowsTheToastAndAsksNothing() throws Exception {
        // No active network makes NetworkUtils.isConnected return false.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, CategoryItemActivity.class).putExtra("Id", "1");
        CategoryItemActivity activity = Robolectric.buildActivity(CategoryItemActivity.class, intent).setup().get();
        // A fixed wait instead of waitFor, since the test checks that nothing arrives.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.conne_msg1), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.recyclerView.getAdapter() == null && !activity.findViewById(R.id.progressBar).isShown());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        CategoryItemActivity activity = openCategory("1");
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The leave dialog carries its own Facebook banner.
        assertTrue(child(dialog.findViewById(R.id.banner_full)) instanceof com.facebook.ads.AdView);
        dialog.findViewById(R.id.dialogButtoncancel).performClick();
        // Cancel only dismisses the dialog; the screen keeps running.
        assertTrue(!dialog.isShowing() && !activity.isFinishing());

        // The action bar's up button asks through the same dialog, and OK finishes the screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachChannelTypeOpensItsPlayer() {
        ClickHereActivity activity = openChannel("youtube", "https://www.youtube.com/watch?v=abc-123");
        // youtube channels get the VIDEO label, while live_url gets TV, as the next test shows.
        assertEquals("Click here to watch VIDEO", activity.textClick.getText().toString());
        assertTrue(child(activity.findViewById(R.id.adView)) instanceof com.google.android.gms.ads.AdView);
        assertTrue(child(activity.findViewById(R.id.adViewRectangular)) instanceof com.facebook.ads.AdView);
        // The tapped card's intent is fed straight into YtPlayActivity to check the URL it loads.
        Activity player = Robolectric.buildActivity(YtPlayActivity.class, click(activity.mCardView)).setup().get();
        // abc-123 comes through whole because the id pattern accepts hyphens.
        assertEquals("https://www.youtube.com/embed/abc-123", shadowOf((WebView) shadowOf(player).getContentView()).getLastLoadedUrl());

        player = Robolectric.buildActivity(Player1Activity.class, click(openChannel("player1", "http://h/1").mCardView)).setup().get();
        assertEquals("http://h/1", shadowOf((VideoView) shadowOf(player).getContentView()).getVideoURIString());

        Intent next = click(openChannel("player2", "http://h/2").mCardView);
        // player2 channels go to the appunite library's player, with the URL in the url extra.
        assertEquals("com.appunite.appunitevideoplayer.PlayerActivity", next.getComponent().getClassName());
        assertEquals("http://h/2", next.getStringExtra("url"));
    }

    @Test
    public void liveUrlOffersTheStoreThenTheWebPageUntilThePlayerIsInstalled() {
        ClickHereActivity activity = openChannel("live_url", "http://h/live");
        assertEquals("Click here to watch TV", activity.textClick.getText().toString());
        click(activity.mCardView);
        // The player package is not installed yet, so tapping the card offers a download dialog.
        View download = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + PLAYER, click(download).getDataString());

        // No store app takes the market link; a browser takes the web page.
        shadowOf(app).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=" + PLAYER;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        assertEquals(web, click(download).getDataString());

        PackageInfo info = new PackageInfo();
        info.packageName = PLAYER;
        // Once the package is installed, the card starts the player itself instead of the dialog.
        shadowOf(app.getPackageManager()).installPackage(info);
        // Checks go off again, since no activity is registered for the player package's intent.
        shadowOf(app).checkActivities(false);
        Intent next = click(activity.mCardView);
        assertEquals(PLAYER, next.getPackage());
        assertEquals("http://h/live", next.getDataString());
        // The player gets its headers as a flat name, value array: the channel's user agent, then
        // a fixed extra header.
        assertArrayEquals(new String[] {"User-Agent", "Agent/1", "Extra-Header", "911"}, next.getStringArrayExtra("headers"));
    }

    @Test
    public void backFromANotificationOpensHome() {
        Intent intent = new Intent(app, ClickHereActivity.class).putExtra("type", "live_url").putExtra("isNotification", true);
        ClickHereActivity activity = Robolectric.buildActivity(ClickHereActivity.class, intent).setup().get();
        activity.onBackPressed();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly CLEAR_TOP, with no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoIdFromEachUrlForm() {
        // v= is found after &, not only after ?, and the id runs to the end of the string.
        assertEquals("abc", NetworkUtils.getVideoId("https://m.youtube.com/watch?t=5&v=abc"));
        // The id ends at the ?, and underscores are part of it.
        assertEquals("abc_123", NetworkUtils.getVideoId("https://youtu.be/abc_123?si=x"));
        assertEquals("abc123", NetworkUtils.getVideoId("https://www.youtube.com/embed/abc123"));
    }
}
