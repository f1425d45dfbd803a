/*
 * Plays one video from the "videoPath" extra in the platform VideoView with a MediaController,
 * looping once the video is prepared. A tap toggles between play and pause. A missing or empty
 * path closes the activity. A new intent swaps in its path through playVideo, and the completion
 * callback finishes the activity.
 */
package com.prisaro.android.prisaro;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoPlayerActivity extends Activity  implements MediaPlayer.OnCompletionListener {

    private VideoView videoView;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        Bundle extras = getIntent().getExtras();
        String videoPath = null;
        if (extras != null) {
            videoPath = extras.getString("videoPath");
        }

        videoView = (VideoView) findViewById(R.id.myvideoview);

        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override public void onPrepared(MediaPlayer mp) {
                // Looping is set on each prepared MediaPlayer, so it also applies after a new URI
                // is loaded.
                mp.setLooping(true);
            }
        });
        MediaController mediaController= new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        videoView.setOnTouchListener(new View.OnTouchListener() {

            // The up event that ends a tap toggles play and pause; the tap's other events do not.
            @Override public boolean onTouch(View v, MotionEvent event) {
                VideoView videoView = (VideoView)v;
                if (event.getAction() != MotionEvent.ACTION_UP) return true;
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                else {
                    videoView.start();
                }
                return true;
            }
        });
        // When the path is null or empty, playVideo has already closed the player, so start is
        // skipped.
        boolean success = playVideo(videoPath);
        if(!success) return;
        videoView.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent below return the new intent instead of the one that first
        // started the activity.
        setIntent(intent);
        Bundle extras = getIntent().getExtras();
        String videoPath = null;
        if (extras != null) {
            videoPath = extras.getString("videoPath");
        }
        playVideo(videoPath);
    }

    /**
     * Sets the URI only; starting playback is left to the caller. Returns false and closes the
     * activity for a null or "" path.
     */
    private boolean playVideo(String videoPath){
        if(videoPath == null || "".equals(videoPath)){
            closePlayer();
            return false;
        }
        videoView.setVideoURI(Uri.parse(videoPath));
        return true;
    }

    /**
     * Stops playback before finishing so that the video does not keep playing while the activity
     * closes.
     */
    public void closePlayer(){
        videoView.stopPlayback();
        finish();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        finish();
    }
}
