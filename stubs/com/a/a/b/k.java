// Stand-in for Volley's toolbox Volley.newRequestQueue under its shrunk name: a started queue of the
// served Volley jar whose URLs go through server.StubServer.redirect (the stub.server setting).
package com.a.a.b;

import android.content.Context;

import com.a.a.o;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import server.StubServer;

public class k {
    public static o a(Context context) {
        o queue = new o(new NoCache(), new BasicNetwork(new HurlStack(StubServer::redirect)));
        queue.start();
        return queue;
    }
}
