/*
 * Shows a scrolling list of videos that pages in more entries as the user reaches the bottom, and
 * opens YoutubeDisplay for a tapped row. onCreate fetches the first batch with Volley and, inside
 * the response, builds the list, its adapter, the footer, the UI handler and the click and scroll
 * listeners. Reaching the last row starts a LoadThread, which posts message 0 to show the footer,
 * queues a paged request through fetchVideos, waits for the fetched flag and posts message 1 with
 * the new videos. UiHandler then appends them, removes the footer and clears loading so the next
 * page can start.
 */
package com.prisaro.android.prisaro;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoutubActivity extends android.support.v7.app.AppCompatActivity {
    private YoutubeAdapter adapter;
    private List<YoutubeVideo> items;
    public Handler uiHandler;

    /**
     * Guards paging: true from the moment the scroll listener starts a LoadThread until UiHandler
     * handles message 1, so only one load runs at a time.
     */
    public boolean loading=false;

    public View footerView;

    public int offset=0;
    /**
     * Next page number sent by fetchVideos; the request in onCreate carries no page parameter, so
     * scroll loads start at 2.
     */
    public int page=2;
    /** Set false when a page load starts and true once its request has answered. */
    boolean fetched;



    private ListView listView;
    /**
     * Ids, as strings, of the videos added by scroll loads; each later response skips entries
     * already in here.
     */
    List<String> loadedIds=new ArrayList<>();



    /**
     * Builds the request for the current page and queues it. The returned list is the same object
     * the response callback appends to; the callback then sets fetched.
     */
    private ArrayList<YoutubeVideo> fetchVideos(){
        // Handed back to LoadThread while still empty; it is filled later on the main thread and
        // also serves as the monitor LoadThread waits on.
        final ArrayList<YoutubeVideo> result=new ArrayList<>();
        String url ="http://videoportal.example/mobileApi/youtubeApi/?page="+page;
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        // A set copy of the ids known when this response arrives gives
                        // constant-time lookups while loadedIds is extended below.
                        Set<String> idSet=new HashSet<>(loadedIds);

                        try {
                            JSONArray json = new JSONArray(response);
                            for(int i = 0; i < json.length(); i++) {
                                JSONObject jsonobject = json.getJSONObject(i);
                                if (!idSet.contains(jsonobject.getString("id"))) {
                                    // The id string must be a decimal integer for
                                    // Integer.parseInt.
                                    result.add(new YoutubeVideo(Integer.parseInt(jsonobject.getString("id")), jsonobject.getString("youtub_title"), jsonobject.getString("youtube_id")));
                                    loadedIds.add(jsonobject.getString("id"));
                                }
                            }

                            // The page advances only when the server returned exactly 5 entries.
                            // Example: page 2 returns 5, so the next load asks for page 3; if it
                            // returns 3, page stays 2 and the next load asks again, skipping the 3
                            // ids already in loadedIds.
                            if(json.length()==5){
                                page++;
                            }




                        } catch (JSONException ex) {
                            ex.printStackTrace();

                        }
                        // Runs after the try/catch, so a malformed response also wakes LoadThread,
                        // which then posts whatever entries were parsed before the error.
                        synchronized (result) { fetched = true; result.notifyAll(); }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The worker is released before the dialog, so it still posts an empty list and
                // loading is cleared.
                synchronized (result) { fetched = true; result.notifyAll(); }

                new android.support.v7.app.AlertDialog.Builder(YoutubActivity.this)
                        .setTitle("حدث خطء غير متوقع")
                        .setMessage("hالرجاء فتح التطبيق و اغلاقه من جديد")
                        .setCancelable(false)
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                YoutubActivity.this.finish();
                                System.exit(0);
                            }
                        })
                        .show();
            }
        }
             );

        // 5000 ms timeout, no retries and backoff multiplier 1: one attempt, then the error
        // listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                0,
                1));
        requestQueue.add(stringRequest);


        return result;

    }







    Tracker tracker;

    /** The one request queue of this screen, made in onCreate and used by every page load. */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtub);





        // Created before the first request and kept in a field, since fetchVideos queues every
        // later page on it.
        requestQueue = Volley.newRequestQueue(this);

        // The first request has no page parameter; its response builds the whole screen.
        String url ="http://videoportal.example/mobileApi/youtubeApi/";
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // Everything paging needs is assigned here before the scroll listener
                            // is set below, so no LoadThread can start while listView, footerView,
                            // uiHandler or adapter is still null.
                            listView = (ListView) findViewById(R.id.list_youtube);
                            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                             footerView =  vi.inflate(R.layout.footer_view, null);



                            // Volley delivers this callback on the main thread, so the Handler
                            // made here is bound to the main looper and its messages run there.
                            uiHandler=new UiHandler();


                            // This list becomes the adapter's backing list, which addItems later
                            // extends.
                            items=new ArrayList<>();


                            JSONArray json = new JSONArray(response);
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject jsonobject = json.getJSONObject(i);
                                // These first rows go straight into items and are not recorded in
                                // loadedIds.
                                items.add(new YoutubeVideo(Integer.parseInt(jsonobject.getString("id")), jsonobject.getString("youtub_title"), jsonobject.getString("youtube_id")) );
                            }








                            adapter = new YoutubeAdapter(getApplicationContext(), items);
                            listView.setAdapter(adapter);


                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public  void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                                    Intent intent = new Intent(YoutubActivity.this, YoutubeDisplay.class);


                                    // The untagged tag holds the YouTube id set by YoutubeAdapter;
                                    // adding an empty string turns it into a String for the extra.
                                    intent.putExtra("youtube_ID", view.getTag()+"");
                                    // YoutubeAdapter keys the title with the title view's id.
                                    intent.putExtra("youtube_title", view.getTag(R.id.title_youtube)+"");
                                    startActivity(intent);
                                }

                            });

                            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

                                    // Loads when the last row is visible, the list has at least 5
                                    // entries and no load is running. Example: with 10 rows and no
                                    // footer, last visible position 9 equals 10 - 1, so a load
                                    // starts; a list of 4 rows never pages.
                                    if ((view.getLastVisiblePosition() == totalItemCount - 1) && (listView.getCount() >= 5)
                                            && (!loading)){
                                        // Set on the main thread before the thread starts, so the
                                        // many onScroll calls during one fling start a single
                                        // LoadThread.
                                        loading = true;
                                        LoadThread loadThread=new LoadThread();
                                        loadThread.start();
                                    }
                                }

                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {

                                }

                            });

                        }

                        catch (JSONException ex) {
                            ex.printStackTrace();
                            // A response that is not a JSON array leaves the list without an
                            // adapter; the dialog's only button finishes the activity and ends the
                            // process.
                            new android.support.v7.app.AlertDialog.Builder(YoutubActivity.this)
                                    .setTitle("حدث خطء غير متوقع")
                                    .setMessage("الرجاء اغلاق التطبيق و فتحه مجددا")
                                    .setCancelable(false)
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            YoutubActivity.this.finish();
                                            System.exit(0);
                                        }
                                    })
                                    .show();
                        }



                    }
                       }, new Response.ErrorListener() {


             // A network failure on the first load shows the same dialog as a malformed response.
             @Override
             public void onErrorResponse(VolleyError error) {
                 new android.support.v7.app.AlertDialog.Builder(YoutubActivity.this)
                         .setTitle("حدث خطء غير متوقع")
                         .setMessage("الرجاء اغلاق التطبيق و فتحه مجددا")
                         .setCancelable(false)
                         .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int id) {
                                 YoutubActivity.this.finish();
                                 System.exit(0);
                             }
                         })
                         .show();

             }
         }

        );

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                0,
                1));
// Add the request to the RequestQueue.
        requestQueue.add(stringRequest);



        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // The cast needs the application class to be AnalyticsApplication; tracker is set here,
        // before onResume reads it.
        tracker = application.getTracker();



    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set screen name.
        tracker.setScreenName("page~youtube-index");
        // Send a screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

        /**
         * Runs one page load off the main thread so that its sleep and wait do not block the UI;
         * it touches views only through uiHandler.
         */
        public class LoadThread extends Thread{
            @Override
            public void run() {

                // Posted first so the footer appears while the request is in flight.
                uiHandler.sendEmptyMessage(0);
                // Cleared before fetchVideos queues the request, so the callback's true, set later
                // on the main thread, is never overwritten.
                fetched = false;
                ArrayList<YoutubeVideo> videos=fetchVideos();
                try {
                    // The 3 second pause spaces the loads; a response that takes longer is waited
                    // for before the list is handed to the UI.
                    Thread.sleep(3000);
                    // The loop skips waiting when the response already came during the sleep, and
                    // waits again after a wakeup that left fetched false.
                    synchronized (videos) { while (!fetched) videos.wait(); }
                } catch (InterruptedException e) {
                    // On interruption the list is posted as it is, possibly still empty.
                    e.printStackTrace();
                }
                // Passes the same list object fetchVideos returned, now filled.
                Message msg=uiHandler.obtainMessage(1,videos);
                uiHandler.sendMessage(msg);
            }


        }

        /**
         * Runs on the main looper and is the only place paging changes the list view: 0 shows the
         * footer, 1 appends the videos and ends the load.
         */
        public class UiHandler extends Handler {


            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){

                    case 0:
                        //loading
                        listView.addFooterView(footerView);
                        break;
                    case 1:
                        //done loading
                        ArrayList<YoutubeVideo> newVideos = (ArrayList<YoutubeVideo>) msg.obj;
                        // Appends to the adapter's list and refreshes the view; an empty list
                        // changes nothing.
                        adapter.addItems(newVideos);
                        listView.removeFooterView(footerView);
                        // Cleared even when nothing new arrived, so the next scroll to the bottom
                        // tries again.
                        loading = false;
                        break;
                    default:
                        break;
                }
            }
        }



}
