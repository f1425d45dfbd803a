/*
 * Fetches football match listings as a JSON array from a remote mobile API and shows them in a
 * list, with bottom navigation bars, pull-to-refresh and a side drawer of outside links. onCreate
 * wires up the navigation listeners and the drawer, checks connectivity, loads the "index" listing
 * and sends a notification request with the Firebase token. loadMatches turns each response entry
 * into a Match row held by MatchAdapter. Tapping a row's logo calls openMatch, which starts
 * DisplayMatch with that row's id and token. refreshMatches and the swipe handler both show the
 * spinner for one second and then reload.
 */
package com.prisaro.android.prisaro;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    private DrawerLayout drawerLayout;
    private BottomNavigationView bottomNav;
    private BottomNavigationView bottomNavBottom;
    private ActionBarDrawerToggle drawerToggle;
    Tracker tracker;
    /**
     * Static, so all instances share it; loadMatches overwrites it on every call with "?key=" plus
     * the package name before building the request URL.
     */
    public static String searchQuery;
    /**
     * Sends one GET with the token as a query parameter and reads each element of the returned
     * JSON array without keeping anything. Network errors are ignored. A null token becomes the
     * text "null" in the URL through string concatenation.
     */
    private void fetchNotifications(String token) {

        String url ="https://www.streamsite.example/mobileApi/notification/?token="+token;
        // Volley.newRequestQueue creates and starts a new queue on every call, so no queue is
        // shared between requests.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray array=new JSONArray(response);
                    for (int i=0;i<array.length();i++){
                        JSONObject json=array.getJSONObject(i);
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
        // 5000 ms timeout, zero retries and backoff multiplier 1: a slow server fails after a
        // single five-second attempt.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        requestQueue.add(stringRequest);
    }
    /**
     * Returns false when there is no active network, where getActiveNetworkInfo returns null, and
     * when the active network exists but is not connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();

        return ni != null && ni.isConnected();
    }

    /**
     * DisplayMatch receives the id as a String extra, so 42 is sent as "42" under "match_id" along
     * with the match's token.
     */
    public void openMatch(int matchId, String token) {
        String match_id_send = Integer.toString(matchId);
        Intent intent = new Intent(MainActivity.this,DisplayMatch.class);
        intent.putExtra("token",token);
        intent.putExtra("match_id", match_id_send);
        startActivity(intent);
    }
    /**
     * url is one path segment of the request. For "index" the request goes to
     * mobileApi/index/?key= followed by the package name. A successful response replaces the
     * list's adapter with a new MatchAdapter. A failed request clears the list and shows a "no
     * results" toast.
     */
    public void loadMatches(String url){
        final ListView listView = (ListView) findViewById(R.id.listView);
        // Built fresh on every call and filled only inside the response callback, so rows from an
        // earlier load never carry over.
        ArrayList<Match> list = new ArrayList<>();
        searchQuery="?key="+getApplicationContext().getPackageName();
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        final JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, "https://www.streamsite.example/mobileApi/"+url +"/"+searchQuery, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                int num=response.length();
                // These parallel arrays are indexed by response position. A slot whose entry
                // throws a JSONException keeps null strings and a 0 id, and still gets a row in
                // the loop below.
                final String time[] = new String[response.length()];
                final String token[] = new String[response.length()];
                String logo[] = new String[response.length()];
                int match_id[] = new int[response.length()];
                // Keeps the update dialog to at most one per response, even when many entries
                // carry a different version.
                boolean updateShown = false;

                for (int i = 0; i < response.length(); i++) {

                    try {
                        JSONObject match = response.getJSONObject(i);
                        // A "0" status on any entry clears the list and ends the response, so no
                        // rows are built.
                        if("0".contentEquals(match.getString("status"))){
                            listView.setAdapter(null);
                            Toast.makeText(MainActivity.this, "لا توجد نتائج", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Every entry carries the required app version; the first mismatch in a
                        // response shows the update dialog once, and its only button exits the process.
                        String version="5.5";
                        if(!updateShown && !version.contentEquals(match.getString("version"))){
                            updateShown = true;
                            AlertDialog.Builder adb=new AlertDialog.Builder(MainActivity.this);
                            adb.setTitle("يوجد تحديث جديد");
                            adb.setMessage(" للمتابعة يجب التحديث الى اخر اصدار "+match.getString("version"));

                            adb.setPositiveButton("تحديث", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streamsite.example/page_app"));
                                    startActivity(intent);
                                    dialog.dismiss();
                                    MainActivity.this.finish();
                                    System.exit(0);
                                }});
                            adb.create().show();
                        }
                        time[i] = match.getString("time");
                        token[i] = match.getString("token");
                        logo[i] = match.getString("logo");
                        // The server sends match_id as a string, so "42" is parsed to the int 42.
                        match_id[i] = Integer.parseInt(match.getString("match_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The dialog cannot be cancelled, and its only button finishes the
                        // activity and exits the process. The catch sits inside the loop, so the
                        // remaining entries are still processed while the dialog is up.
                        new AlertDialog.Builder(MainActivity.this).setTitle("حدث خطء غير متوقع").setMessage("hالرجاء فتح التطبيق و اغلاقه من جديد").setCancelable(false).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                MainActivity.this.finish();
                                System.exit(0);

                            }

                        }).show();
                    }

                }
                // Builds one row per response slot.
                for (int m = 0; m < time.length; m++) {
                    // The Match's id is its position in the response, which getItem later returns.
                    list.add(new Match(m, logo[m], time[m], token[m],match_id[m]));
                }
                MatchAdapter ma = new MatchAdapter(list);
                listView.setAdapter(ma);
            }
        }

        , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, HTTP errors and connection failures all end here with the same empty
                // list and toast as a "0" status.
                listView.setAdapter(null);
                Toast.makeText(MainActivity.this, "لا توجد نتائج", Toast.LENGTH_LONG).show();

                VolleyLog.e("error", error.getMessage());
            }
        });
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        requestQueue.add(jsonArrayRequest);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textTime = (TextView) view.findViewById(R.id.textView_time);
                TextView textId=(TextView) view.findViewById(R.id.textView_id);

                ImageView imageView= (ImageView) view.findViewById(R.id.logo);
            }
        });

    }
    /**
     * The spinner is hidden just before loadMatches is called, so it covers a fixed one-second
     * wait and not the request itself.
     */
    public void refreshMatches(final String url){
        final SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipeLayout.setRefreshing(true);
        // Delay stopping the refresh of the list
        new Handler().postDelayed( new Runnable() {
            @Override public void run() {
                swipeLayout.setRefreshing(false);
                loadMatches(url);
            }
        }, 1000 );
    }
    /**
     * Keeps the list passed in as its rows. getItem returns a row's id field, not the Match
     * object.
     */
    class MatchAdapter extends BaseAdapter {
        ArrayList<Match> items = new ArrayList<Match>();
        MatchAdapter(ArrayList<Match> list) {
            items = list;
        }
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position).id;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call; convertView is not reused.
            View v = getLayoutInflater().inflate(R.layout.row_item , null);

                    TextView textTime = (TextView) v.findViewById(R.id.textView_time);
                    TextView textId=(TextView) v.findViewById(R.id.textView_id);

            ImageView imageView= (ImageView) v.findViewById(R.id.logo);
            textId.setText(String.valueOf(items.get(position).matchId));
            textTime.setText(items.get(position).time);



            // The logo field holds a file name that is appended to the site's team image path.
            // dontAnimate shows the image without Glide's fade-in.
            Glide.with(MainActivity.this)
                    .load("https://www.streamsite.example/team/" + items.get(position).logo)
                    .dontAnimate()
                    .into(imageView);
            String timeText=(String) textTime.getText();
            // Copied into finals so that each row's click listener opens that row's own match.
            final int match_id=items.get(position).matchId;
            final String token=items.get(position).token;
            // Only the logo image is clickable; a tap passes this row's match id and token to
            // openMatch.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openMatch(match_id,token);

                }
            });
      return v;
        }
    }
    /**
     * Links the drawer to the action-bar toggle. syncState makes the toggle icon match the
     * drawer's current state. onOptionsItemSelected reads drawerToggle, so this must run in
     * onCreate before any menu event. getSupportActionBar must be non-null here, which needs a
     * theme with an action bar.
     */
    public void setupDrawer(){
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Crash on purpose when running under a different package name
        if(getPackageName().compareTo("com.prisaro.android.prisaro")!=0) {
            ((String) null).getBytes();
        }

        BottomNavigationViewEx bottomNavigationViewEx = (BottomNavigationViewEx) findViewById(R.id.navbar);
        bottomNavigationViewEx.enableAnimation(false);
        bottomNavigationViewEx.enableShiftingMode(false);
        bottomNavigationViewEx.enableItemShiftingMode(false);
        bottomNav = (BottomNavigationView) findViewById(R.id.navbar);
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();
                // Returning true marks the tapped item as selected. The three listing tabs reload
                // with their own path. News opens its activity and stays selected, while the
                // YouTube item returns false, so the highlight stays on the previous tab.
                switch (id) {
                    case R.id.All_games:
                        refreshMatches("index");
                        return true;
                    case R.id.Currently_underway:
                        refreshMatches("Currently_underway");
                        return true;
                    case R.id.Will_start_soon:
                        refreshMatches("Will_start_soon");
                        return true;
                    case R.id.news:
                        Intent news = new Intent(MainActivity.this, News.class);
                        startActivity(news);

                    return true;
                    case R.id.youtube:
                        Intent yutb = new Intent(MainActivity.this, YoutubActivity.class);
                        startActivity(yutb);
                        return false;
                }
                return false;
            }
        });
        // Items of the second bar open activities. Live channels returns true and becomes
        // selected; YouTube returns false.
        bottomNavBottom = (BottomNavigationView) findViewById(R.id.navbar_bottom);
        bottomNavBottom.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.live24:
                        Intent Live24 = new Intent(MainActivity.this, Live_Channels.class);
                        startActivity(Live24);
                        
                    return true;
                    case R.id.youtube:
                        Intent yutb = new Intent(MainActivity.this, YoutubActivity.class);
                        startActivity(yutb);
                        return false;
                }
                return false;
            }
        });

        // Drawer items open site and social pages in an outside app, and nav_5 opens a chooser to
        // share the app page link. Every branch returns false, so no drawer item stays
        // highlighted.
        final NavigationView nav = (NavigationView) findViewById(R.id.nav);
        nav.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Intent intent;
                switch (item.getItemId()){
                    case R.id.nav_1:
                         intent =  new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://streamsite.example"));
                        startActivity(intent);

                        return false;
                    case R.id.nav_2:
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://www.streamsite.example/page_app"));
                        startActivity(intent);
                        return false;
                    case R.id.nav_3:
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://social.example/streamsite/"));
                        startActivity(intent);
                        return false;
                    case R.id.nav_4:
                         intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://social.example/streamsite/"));
                        startActivity(intent);
                        return false;
                    case R.id.nav_5:
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        intent.putExtra(Intent.EXTRA_SUBJECT, "تطبيق streamsite");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://www.streamsite.example/page_app");
                        startActivity(Intent.createChooser(intent, "افضل تطبيق مشاهدة مباريات كرة القدم"));

                        return false;

                        default:
                            return false;
                }
            }
        });

        setupDrawer();
        // The offline dialog does not stop onCreate: loadMatches below still runs, and with no
        // network its request fails into the error listener.
        if(isNetworkConnected()==false){
            new AlertDialog.Builder(this).setTitle("لا يوجد اتصال بشبكة بالشبكة").setMessage("الرجاء فحص اتصال الانترنت لديك").setCancelable(false).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    MainActivity.this.finish();
                    System.exit(0);
                }

            }).show();

        }
        loadMatches("index");
        // The swipe gesture always reloads "index", whichever bottom tab is selected.
        final SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        swipeLayout.setRefreshing(true);
                        // Delay stopping the refresh of the list
                        new Handler().postDelayed( new Runnable() {

                            @Override
                            public void run() {
                                swipeLayout.setRefreshing(false);
                                loadMatches("index") ;
                            }
                        }, 1000 );
                    }
                }
        );
        // The cast needs the app's Application class to be AnalyticsApplication. The tracker set
        // here is used in every onResume.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        tracker = application.getTracker();
        // FirebaseInstanceId.getToken returns null until a token has been issued, and
        // fetchNotifications is called with it anyway.
        String token = FirebaseInstanceId.getInstance().getToken();
        fetchNotifications(token);


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button tap to open or close the drawer; any other item goes
        // to the default handling.
        if(drawerToggle.onOptionsItemSelected(item))
            return true;
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume sends a screen view named "page~index".
        tracker.setScreenName("page~index");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
