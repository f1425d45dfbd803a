package com.prisaro.android.prisaro;

import android.os.Bundle;
import android.widget.TextView;

import com.a.a.b.j;
import com.a.a.b.k;
import com.a.a.o;
import com.a.a.p;
import com.a.a.u;

/**
 * Reports a wrong channel for the match in the "id" extra and says whether the report went through.
 */
public class Alert extends android.support.v7.app.e {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);
        final TextView text = (TextView) findViewById(R.id.alert_text);
        text.setText("جاري ارسال البلاغ...");
        o requestQueue = k.a(this);
        j stringRequest = new j(0, "https://www.streamsite.example/mobileApi/alert/?id=" + getIntent().getStringExtra("id"), new p.b_2<String>() {
            @Override
            public void a(String response) {
                text.setText("تم ارسال البلاغ، شكرا لك");
            }
        }, new p.a_2() {
            @Override
            public void a(u error) {
                text.setText("لم يتم ارسال البلاغ، حاول مجددا");
            }
        });
        stringRequest.a(new com.a.a.d(5000, 0, 1.0F));
        requestQueue.a(stringRequest);
    }
}
