// Stand-in for the appunite video player library, which no registry serves: the members that
// ClickHereActivity calls. It plays the url under the title in a VideoView.
package com.appunite.appunitevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class PlayerActivity extends Activity {

    public static Intent getVideoPlayerIntent(Context context, String url, String title, int unused) {
        return new Intent(context, PlayerActivity.class).putExtra("url", url).putExtra("title", title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }
}
