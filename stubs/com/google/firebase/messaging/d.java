// Stand-in for Firebase's RemoteMessage under its shrunk name, read from the Intent that delivers it:
// "from", "gcm.notification.body" for the notification part, every other extra as data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class d {
    private final Bundle extras;

    public d(Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
    }

    /** getFrom. */
    public String a() {
        return extras.getString("from");
    }

    /** getData. */
    public Map<String, String> b() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            if (!key.equals("from") && !key.startsWith("gcm.")) {
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
        return data;
    }

    /** getNotification: null for a data-only message. */
    public a_2 c() {
        return extras.containsKey("gcm.notification.body") ? new a_2(extras.getString("gcm.notification.body")) : null;
    }

    /** The notification part. */
    public static class a_2 {
        private final String body;

        a_2(String body) {
            this.body = body;
        }

        /** getBody. */
        public String a() {
            return body;
        }
    }
}
