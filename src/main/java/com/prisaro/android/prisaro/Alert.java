/*
 * Sends one GET report to the alert endpoint with the "id" extra appended to the query. It shows a
 * pending text first, then replaces it with a success or a failure text from the Volley callbacks.
 * The TextView is captured as final so that both listeners, which run later on the main thread,
 * can update it.
 */
package com.prisaro.android.prisaro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * Reports a wrong channel for the match in the "id" extra and says whether the report went through.
 */
public class Alert extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);
        final TextView text = (TextView) findViewById(R.id.alert_text);
        text.setText("جاري ارسال البلاغ...");
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Any response counts as success, and the body is ignored.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://www.streamsite.example/mobileApi/alert/?id=" + getIntent().getStringExtra("id"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                text.setText("تم ارسال البلاغ، شكرا لك");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                text.setText("لم يتم ارسال البلاغ، حاول مجددا");
            }
        });
        // Sets a 5000 ms timeout, zero retries and a backoff multiplier of 1.0. Each report is
        // therefore sent once, and a server that does not answer shows the failure text after
        // about five seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        requestQueue.add(stringRequest);
    }
}
