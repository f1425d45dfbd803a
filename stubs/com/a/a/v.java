// Stand-in for Volley's VolleyLog under its shrunk name: hands on to the served Volley jar.
package com.a.a;

import com.android.volley.VolleyLog;

public class v {
    public static void b(String format, Object... args) {
        VolleyLog.e(format, args);
    }
}
