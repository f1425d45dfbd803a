/*
 * Plays one video and lists further videos under it. onCreate shows the thumbnail for the
 * youtube_ID extra, asks loadTitle to fill the title, and wires the play button to fetch the
 * playable address and start the embedded player in place of the thumbnail. A separate request
 * builds the list below with the same paging as the index screen: DisplayLoadThread posts 0,
 * queues fetchVideos, waits for the fetched flag and posts 1, and DisplayUiHandler appends the
 * results and clears loading. Tapping a listed video opens another instance of this screen for
 * that id.
 */
package com.prisaro.android.prisaro;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tcking.github.com.giraffeplayer2.PlayerManager;

public class YoutubeDisplay  extends Activity {



    private YoutubeAdapter adapter;
    private List<YoutubeVideo> items;
    private ListView listView;
    public Handler uiHandler;

    /**
     * True from when the scroll listener starts a DisplayLoadThread until DisplayUiHandler handles
     * message 1, which keeps loads one at a time.
     */
    public boolean loading=false;

    public View footerView;

    public int offset=0;


    /**
     * Next page sent by fetchVideos; the list request in onCreate has no page parameter, so scroll
     * loads begin at 2.
     */
    public int page=2;
    /** Set false when a page load starts and true once its request has answered. */
    boolean fetched;

    /**
     * Prefix of every request address and of the thumbnail path on this screen.
     */
    final public String baseUrl="https://videoportal.example";


    Tracker tracker;

    /** The one request queue of this screen, made in onCreate and used by every request. */
    RequestQueue requestQueue;



    /**
     * String ids of the videos added by scroll loads, checked so a re-requested page adds no row
     * twice.
     */
    List<String> loadedIds=new ArrayList<>();




  
    /**
     * Queues a request for the current page and returns its result list at once, still empty; the
     * response callback fills it on the main thread, then sets fetched and notifies on that same
     * list, which DisplayLoadThread waits on.
     */
    private ArrayList<YoutubeVideo> fetchVideos(){
        final ArrayList<YoutubeVideo> result=new ArrayList<>();
        String url =baseUrl+"/mobileApi/youtubeApi/?page="+page;
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        // Copy of the known ids taken when the response arrives, for lookups while
                        // loadedIds grows below.
                        Set<String> idSet=new HashSet<>(loadedIds);

                        try {
                            JSONArray json = new JSONArray(response);
                            for(int i = 0; i < json.length(); i++) {
                                JSONObject jsonobject = json.getJSONObject(i);
                                if (!idSet.contains(jsonobject.getString("id"))) {
                                    result.add(new YoutubeVideo(Integer.parseInt(jsonobject.getString("id")), jsonobject.getString("youtub_title"), jsonobject.getString("youtube_id")));
                                    loadedIds.add(jsonobject.getString("id"));
                                }
                            }

                            // Moves to the next page only after a full page of 5 entries; a
                            // shorter page is asked for again next time and its known ids are
                            // skipped. Example: page 4 with 2 entries keeps page at 4.
                            if(json.length()==5){
                                page++;
                            }




                        } catch (JSONException ex) {
                            ex.printStackTrace();

                        }
                        // After the try/catch, so a parse error still releases the waiting worker
                        // with whatever was added.
                        synchronized (result) { fetched = true; result.notifyAll(); }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Released before the dialog, so the worker posts an empty list and paging state
                // is reset.
                synchronized (result) { fetched = true; result.notifyAll(); }

                new android.support.v7.app.AlertDialog.Builder(YoutubeDisplay.this)
                        .setTitle("حدث خطء غير متوقع")
                        .setMessage("الرجاء فتح التطبيق و اغلاقه من جديد")
                        .setCancelable(false)
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                YoutubeDisplay.this.finish();
                                System.exit(0);
                            }
                        })
                        .show();
            }
        }
        );
        // 5000 ms timeout and no retries, so a slow server goes straight to the error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                0,
                1));
        requestQueue.add(stringRequest);

        return result;

    }
    
    


/**
 * Requests the detail entry for id and writes its title into the title view. The response must be
 * a JSON array; each entry overwrites the text, so with two entries the second title is shown and
 * with none the view is left as it was. Parse errors are only logged.
 */
public void loadTitle(String id){
    String url =baseUrl+"/mobileApi/youtube_mp4/"+id;
    // Request a string response from the provided URL.
    StringRequest stringRequest = new StringRequest(
            Request.Method.GET,
            url,
            new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {

                    try {
                        JSONArray json = new JSONArray(response);
                        for(int i = 0; i < json.length(); i++) {
                             JSONObject jsonobject = json.getJSONObject(i);
                             TextView title_display = (TextView) findViewById(R.id.youtube_title_singal);
                             title_display.setText(jsonobject.getString("title"));
                        }


                    } catch (JSONException ex) {

                        ex.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {


        @Override
        public void onErrorResponse(VolleyError error) {
            new android.support.v7.app.AlertDialog.Builder(YoutubeDisplay.this)
                    .setTitle("حدث خطء غير متوقع")
                    .setMessage("الرجاء فتح التطبيق و اغلاقه من جديد")
                    .setCancelable(false)
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            YoutubeDisplay.this.finish();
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

}

    @Override
    public void onBackPressed() {
        // If the player's onBackPressed returns true the press ends there; otherwise the activity
        // handles it.
        if(PlayerManager.getInstance().onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_display);
        // Created first, because loadTitle below queues on it.
        requestQueue = Volley.newRequestQueue(this);
       final Intent intent = getIntent();
        final ImageView display = (ImageView) findViewById(R.id.youtube_display_img);
        final ImageView playButton=(ImageView)findViewById(R.id.youtube_play);
        playButton.setImageDrawable(getResources().getDrawable(R.drawable.play));

        // The thumbnail and the title both come from the youtube_ID extra; the youtube_title extra
        // is not read on this screen.
        Picasso.get().load(baseUrl+"/img_youtube/"+ intent.getStringExtra("youtube_ID")+".jpg").into(display);
        loadTitle(intent.getStringExtra("youtube_ID"));



         // Each tap runs its own request for the playable address and shows a spinner until the
         // response is handled.
         playButton.setOnClickListener(new View.OnClickListener() {

             @Override
             public void onClick(View v) {




                 final Intent intent = getIntent();
                 final ProgressDialog processing = new ProgressDialog(YoutubeDisplay.this);
                 processing.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                 processing.setMessage("جاري. جلب بيانات الفيديو...");
                 processing.setIndeterminate(true);
                 // The spinner cannot be closed by an outside touch. It is dismissed once the
                 // response is parsed or fails to parse.
                 processing.setCanceledOnTouchOutside(false);
                 processing.show();
                 String youtubeId=intent.getStringExtra("youtube_ID");
                 String url =baseUrl+"/mobileApi/youtube_mp4/"+youtubeId;
                 // Request a string response from the provided URL.
                 StringRequest stringRequest = new StringRequest(
                         Request.Method.GET,
                         url,
                         new Response.Listener<String>() {

                             @Override
                             public void onResponse(String response) {

                                 try {
                                     JSONArray json = new JSONArray(response);
                                     // For each entry the thumbnail and button are hidden and the
                                     // VideoView is shown and started on the entry's best address,
                                     // so the last entry is what plays; an empty array only
                                     // dismisses the spinner.
                                     for(int i = 0; i < json.length(); i++) {
                                         JSONObject jsonobject = json.getJSONObject(i);
                                         playButton.setVisibility(View.INVISIBLE);
                                         display.setVisibility(View.INVISIBLE);
                                         tcking.github.com.giraffeplayer2.VideoView videoView = (tcking.github.com.giraffeplayer2.VideoView) findViewById(R.id.video_view);
                                         videoView.setVisibility(View.VISIBLE);
                                         videoView.setVideoPath(jsonobject.getString("best")).getPlayer().start();
                                     }

                                     processing.dismiss();





                                 } catch (JSONException ex) {

                                     ex.printStackTrace();
                                     processing.dismiss();
                                 }

                             }
                         }, new Response.ErrorListener() {


                     @Override
                     public void onErrorResponse(VolleyError error) {
                         // A failed network request shows the exit dialog; its button finishes the
                         // activity and ends the process.
                         new android.support.v7.app.AlertDialog.Builder(YoutubeDisplay.this)
                                 .setTitle("حدث خطء غير متوقع")
                                 .setMessage("الرجاء فتح التطبيق و اغلاقه من جديد")
                                 .setCancelable(false)
                                 .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                     public void onClick(DialogInterface dialog, int id) {
                                         YoutubeDisplay.this.finish();
                                         System.exit(0);
                                     }
                                 })
                                 .show();
                     }
                 }

                 );

                 // One attempt with a 5000 ms timeout.
                 stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                         5000,
                         0,
                         1));
// Add the request to the RequestQueue.
                 requestQueue.add(stringRequest);

             }
         });






    // Requests the first batch of related videos; its response builds the list, footer, handler,
    // adapter and both listeners, so paging cannot start before they exist.
    String url =baseUrl+"/mobileApi/youtubeApi/";
    // Request a string response from the provided URL.
    StringRequest stringRequest = new StringRequest(
            Request.Method.GET,
            url,
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {


                    try {
                        listView = (ListView) findViewById(R.id.ListView_youtube_display);
                        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        footerView =  vi.inflate(R.layout.footer_view, null);


                        // Created in a main-thread callback, so it is bound to the main looper and
                        // its messages run there.
                        uiHandler=new DisplayUiHandler();


                        items=new ArrayList<>();


                        JSONArray json = new JSONArray(response);
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject jsonobject = json.getJSONObject(i);
                            items.add(new YoutubeVideo(Integer.parseInt(jsonobject.getString("id")), jsonobject.getString("youtub_title"), jsonobject.getString("youtube_id")));
                        }



                        adapter = new YoutubeAdapter(getApplicationContext(), items);
                        listView.setAdapter(adapter);


                        // Passes only the YouTube id from the untagged row tag; the new screen
                        // loads its own title.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public  void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                                // Starts a further instance of this class on top of the current
                                // one.
                                Intent intent = new Intent(YoutubeDisplay.this, YoutubeDisplay.class);
                                intent.putExtra("youtube_ID", view.getTag() + "");
                                startActivity(intent);
                            }

                        });

                        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

                                // Starts a load when the last row is visible, there are at least 5
                                // rows and no load is running. Example: 5 rows, last visible
                                // position 4 equals 5 - 1, so loading becomes true and a worker
                                // starts.
                                if ((view.getLastVisiblePosition() == totalItemCount - 1) && (listView.getCount() >= 5)
                                        && (!loading)){
                                    loading = true;
                                    DisplayLoadThread loadThread=new DisplayLoadThread();
                                    loadThread.start();
                                }
                            }

                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {

                            }

                        });

                    }

                    catch (JSONException ex) {
                        // A malformed list response is only logged; listView gets no adapter and
                        // paging never starts.
                        ex.printStackTrace();
                    }



                }
            }, new Response.ErrorListener() {


        @Override
        public void onErrorResponse(VolleyError error) {



            // A network failure of the list request shows the exit dialog.
            new android.support.v7.app.AlertDialog.Builder(YoutubeDisplay.this)
                    .setTitle("حدث خطء غير متوقع")
                    .setMessage("الرجاء اغلاق و فتح التطبيق مجددا")
                    .setCancelable(false)
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            YoutubeDisplay.this.finish();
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


        // The cast requires AnalyticsApplication as the application class; tracker is set before
        // onResume uses it.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        tracker = application.getTracker();

}

    /**
     * Sends a screen view each time the screen comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Set screen name.
        tracker.setScreenName("page~youtube-video");
        // Send a screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

    }


    /**
     * Worker for one page load. It posts 0 before fetching and 1 with the results after a 3 second
     * wait, or once the response has come when it takes longer.
     */
    public class DisplayLoadThread extends Thread{

        @Override
        public void run() {

            // Shows the footer while the request is in flight.
            uiHandler.sendEmptyMessage(0);
            // Reset before the request is queued, so the callback's true cannot be overwritten
            // afterwards.
            fetched = false;
            ArrayList<YoutubeVideo> videos=fetchVideos();
            try {
                // The wait spaces the loads; a response that takes longer is waited for before the
                // list is posted.
                Thread.sleep(3000);
                // Waits only while fetched is false, which covers a response that came during the
                // sleep and any wakeup that leaves it false.
                synchronized (videos) { while (!fetched) videos.wait(); }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // On interruption the list may be posted before the response has filled it.
            Message msg=uiHandler.obtainMessage(1,videos);
            uiHandler.sendMessage(msg);
        }


    }



    /**
     * Handles the worker's messages on the main looper, the only thread that changes the list view
     * here.
     */
    public class DisplayUiHandler extends Handler {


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
                    // Appends the new videos and refreshes the list; an empty result adds nothing.
                    adapter.addItems(newVideos);
                    listView.removeFooterView(footerView);

                    // Cleared even after an empty or failed load, so the next scroll to the bottom
                    // can start another.
                    loading = false;
                    break;

                default:
                    break;
            }
        }
    }

}
