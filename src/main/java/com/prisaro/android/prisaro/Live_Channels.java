/*
 * Fetches the channel JSON array once in onCreate, turns each object into a Channel and hands the
 * batch to the adapter that backs the list. A tap reads the adapter item at the tapped position
 * and starts MxPlayer with that channel's stream URL and with its id as "match_id". The analytics
 * tracker is taken from the application object in onCreate and used in onResume. Every return to
 * this screen therefore records a screen view.
 */
package com.prisaro.android.prisaro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the live channels; tapping one plays its stream in MxPlayer.
 */
public class Live_Channels extends AppCompatActivity {
    /**
     * Shared by the click listener and the response listener. It starts with an empty list, so no
     * rows appear until the response arrives.
     */
    private ChannelAdapter adapter;
    Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_channels);
        ListView listView = (ListView) findViewById(R.id.list_channels);
        adapter = new ChannelAdapter(this, new ArrayList<Channel>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Channel channel = (Channel) adapter.getItem(position);
                Intent intent = new Intent(Live_Channels.this, MxPlayer.class);
                intent.putExtra("url", channel.getUrl());
                // The id goes as a String under "match_id", the same key and type the match page
                // uses when it starts MxPlayer.
                intent.putExtra("match_id", String.valueOf(channel.getId()));
                startActivity(intent);
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, "https://www.streamsite.example/mobileApi/live_channels/", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                ArrayList<Channel> channels = new ArrayList<>();
                // A missing or mistyped field stops parsing at that object. The channels read
                // before it are still added, because addItems sits outside the try.
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject json = response.getJSONObject(i);
                        channels.add(new Channel(json.getInt("id"), json.getString("title"), json.getString("logo"), json.getString("url")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.addItems(channels);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP failure shows a long toast and leaves the list empty.
                Toast.makeText(Live_Channels.this, "لا توجد نتائج", Toast.LENGTH_LONG).show();
            }
        });
        // Uses a 5-second timeout with no retries, the same policy as the report request.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        requestQueue.add(request);

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // Must be set before onResume dereferences it. Android calls onCreate before onResume, so
        // the field is filled in time.
        tracker = application.getTracker();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is set before the hit is built, so each view is recorded under
        // page~live-channels.
        tracker.setScreenName("page~live-channels");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
