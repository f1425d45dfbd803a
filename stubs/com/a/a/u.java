// Stand-in for Volley's VolleyError under its shrunk name: wraps the served jar's error.
package com.a.a;

import com.android.volley.VolleyError;

public class u extends VolleyError {
    public u(VolleyError cause) {
        super(cause);
    }
}
