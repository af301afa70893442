/*
 * Shows a single tap target that starts playback of one channel, whose name, user agent, url and
 * type arrive as intent extras. onCreate labels the card VIDEO for the youtube type and TV
 * otherwise, places ads, and wires the card to goPlayScreen, which picks a player by channelType.
 * live_url streams go to an external player app, or to a store prompt when that app is missing;
 * youtube, player1 and player2 open player screens inside the app. When the screen was opened from
 * a notification, back reopens MainActivity instead of returning to the previous screen.
 */
package com.elvatec.odialivetvdekhantu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.appunite.appunitevideoplayer.PlayerActivity;
import com.elvatec.odialivetvdekhantu.util.AdOnOff;
import com.elvatec.odialivetvdekhantu.util.NetworkUtils;

public class ClickHereActivity extends AppCompatActivity {

    TextView textClick ;
    CardView mCardView;
    String channelName, userAgent, channelUrl, channelType;
    /**
     * Set when the launching intent carries an isNotification extra; only the extra's presence
     * matters, not its value.
     */
    boolean isFromNotification = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click_here);

        textClick = findViewById(R.id.click_text);
        AdOnOff.displayFacebookInterstitial(this);

        Intent in = getIntent();
        channelName = in.getStringExtra("name");
        userAgent = in.getStringExtra("user");
        channelUrl = in.getStringExtra("url");
        channelType = in.getStringExtra("type");

        if (in.hasExtra("isNotification")){
            isFromNotification = true;
        }

        mCardView = findViewById(R.id.cardViewClick);

        String label;
        // Any type other than youtube, including live_url, player1 and player2, gets the TV label.
        if (channelType.equals("youtube")){
            label = "VIDEO";
        }else {
            label = "TV";
        }

        textClick.setText(getString(R.string.click_here_to_watch, label));

        AdOnOff.displayAdmobBanner(this,findViewById(R.id.adView));
        AdOnOff.displayFacebookRectangular(this, findViewById(R.id.adViewRectangular));

        mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goPlayScreen();
            }
        });
    }

    /**
     * Dispatches on channelType; a type that matches none of the four cases does nothing on tap.
     */
    private void goPlayScreen() {
        switch (channelType) {
            case "live_url":
                // The package is checked first, so the explicit intent in playMxPlayer is sent
                // only when that package is installed.
                if (isExternalPlayerAvailable(ClickHereActivity.this, "com.mxtech.videoplayer.ad")) {
                    playMxPlayer();
                } else {
                    appNotInstalledDownload("com.mxtech.videoplayer.ad");
                }
                break;
            case "youtube":
                Intent i = new Intent(ClickHereActivity.this, YtPlayActivity.class);
                // The player screen receives the video id that NetworkUtils.getVideoId extracts
                // from channelUrl, not the full URL.
                i.putExtra("id", NetworkUtils.getVideoId(channelUrl));
                startActivity(i);
                break;
            case "player1":
                Intent j = new Intent(ClickHereActivity.this, Player1Activity.class);
                j.putExtra("videoUrl", channelUrl);
                startActivity(j);
                break;
            case "player2":
                // Hands the stream URL and the channel name to the player library's own intent
                // builder.
                startActivity(PlayerActivity.getVideoPlayerIntent(ClickHereActivity.this, channelUrl, channelName, 0));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isFromNotification) {
            Intent intent = new Intent(this, MainActivity.class);
            // If MainActivity is already in the task, the activities above it are cleared, so the
            // user lands on the main screen instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends an explicit ACTION_VIEW to the external player package, with the URL typed as an HLS
     * playlist (application/x-mpegURL) and the headers extra given as alternating name and value
     * strings that carry the channel's user agent.
     */
    private void playMxPlayer() {
        Intent mxPlayerIntent = new Intent(Intent.ACTION_VIEW);
        mxPlayerIntent.putExtra("decode_mode", (byte) 2);
        mxPlayerIntent.setDataAndType(Uri.parse(channelUrl), "application/x-mpegURL");
        mxPlayerIntent.setPackage("com.mxtech.videoplayer.ad");
        mxPlayerIntent.putExtra("headers", new String[] {"User-Agent", userAgent, "Extra-Header", "911"});
        mxPlayerIntent.putExtra("secure_uri", true);
        startActivity(mxPlayerIntent);
    }

    /**
     * Asks PackageManager for the package's info; NameNotFoundException means it is not installed.
     */
    private boolean isExternalPlayerAvailable(Context ctx, String packageName) {
        PackageManager pm = ctx.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void appNotInstalledDownload(final String packageName) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.important))
                .setMessage(getString(R.string.download_msg))
                .setPositiveButton(getString(R.string.download), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Opens the package's listing in the store app; if no activity handles
                            // the market scheme, the store's web page is opened instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    // Cancel only closes the dialog, and nothing is played.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

}
