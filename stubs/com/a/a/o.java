// Stand-in for Volley's RequestQueue under its shrunk name: hands on to the served Volley jar.
package com.a.a;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;

public class o extends RequestQueue {
    public o(Cache cache, Network network) {
        super(cache, network);
    }

    public <T> com.android.volley.Request<T> a(com.android.volley.Request<T> request) {
        return add(request);
    }
}
