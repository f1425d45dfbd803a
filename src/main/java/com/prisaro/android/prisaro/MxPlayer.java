/*
 * Plays a live match stream full screen with GiraffePlayer, starting from the "url" extra. When
 * playback fails or ends, the shared playerListener calls loadStreamUrl and shows a reconnecting
 * toast. loadStreamUrl asks the API for a stream address, built from the "match_id" extra and the
 * saved "quality" preference, and restarts the player with it. onResume reports a screen view
 * tagged with the match id.
 */
package com.prisaro.android.prisaro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tcking.github.com.giraffeplayer2.DefaultPlayerListener;
import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.PlayerListener;
import tcking.github.com.giraffeplayer2.PlayerManager;
import tcking.github.com.giraffeplayer2.VideoView;

public class MxPlayer extends Activity {
    VideoView videoView;
    Tracker tracker;


    /**
     * If no quality has been saved, the default "" leaves a trailing slash, for example
     * live_channel_onComplete/42/. Each array element restarts the player with its "url", so when
     * there are several the last one plays. Failed requests are ignored, so no further retry
     * follows.
     */
    public void loadStreamUrl() {
        SharedPreferences settings = getSharedPreferences("MyAppPreferences",MODE_PRIVATE);
        String quality = settings.getString("quality", "");
        String url ="https://www.streamsite.example/mobileApi/live_channel_onComplete/"+getIntent().getStringExtra("match_id")+"/"+quality;
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray array=new JSONArray(response);
                    for (int i=0;i<array.length();i++){
                        JSONObject json=array.getJSONObject(i);
                        videoView.setVideoPath(json.getString("url")).getPlayer().start();
                        videoView.setVisibility(View.VISIBLE);
                        // The listener is attached again so that the next error or completion
                        // triggers another reload.
                        videoView.setPlayerListener(playerListener) ;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        requestQueue.add(stringRequest);
    }
    /**
     * Both callbacks reload the stream and queue the same reconnecting toast three times, so the
     * message stays up for three long toast durations.
     */
    PlayerListener playerListener = new DefaultPlayerListener() {
        @Override
        public boolean onError(GiraffePlayer giraffePlayer, int what, int extra) {

            loadStreamUrl();

            Intent intent = getIntent();
            for (int n=0;n<3;n++){
                Toast.makeText(
                        MxPlayer.this,
                        "انتظر قليلا جاري اعادة اتصال بالسيرفر...",

                        Toast.LENGTH_LONG).show();
            }


            return true;

        }
        @Override
        public void onCompletion(GiraffePlayer giraffePlayer) {
            // Stream ended: reload it
            loadStreamUrl();
            Intent intent = getIntent();



            for (int n=0;n<3;n++){
                Toast.makeText(
                        MxPlayer.this,
                        "انتظر قليلا جاري اعادة اتصال بالسيرفر...",

                        Toast.LENGTH_LONG).show();
            }



        }



    };

    @Override
    public void onBackPressed() {
        // The player manager gets the back press first; the activity closes only if the manager
        // does not consume it.
        if (PlayerManager.getInstance().onBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mx_player);
        Intent intent = getIntent();
        videoView = (VideoView) findViewById(R.id.live_channel);
        // The first stream comes straight from the intent's "url" extra. Later streams come from
        // loadStreamUrl.
        videoView.setVideoPath(intent.getStringExtra("url")).getPlayer().start();
        videoView.getPlayer().toggleFullScreen();
        videoView.setPlayerListener(playerListener) ;

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        tracker = application.getTracker();

    }
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // The screen name joins "match~" and the id, for example "match~42".
        tracker.setScreenName("match~"+intent.getStringExtra("match_id"));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());


    }
}
