// Stand-in for Volley's StringRequest under its shrunk name: hands on to the served Volley jar.
package com.a.a.b;

import com.a.a.p;
import com.a.a.u;
import com.android.volley.toolbox.StringRequest;

public class j extends StringRequest {
    public j(int method, String url, p.b_2<String> listener, p.a_2 errorListener) {
        super(method, url, listener::a, error -> errorListener.a(new u(error)));
    }

    /** Sets the retry policy. */
    public void a(com.a.a.d policy) {
        setRetryPolicy(policy);
    }
}
