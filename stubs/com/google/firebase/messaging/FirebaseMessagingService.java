// Stand-in for Firebase's FirebaseMessagingService: the Intent that starts it is the message, given
// to a(d).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    /** onMessageReceived. */
    public void a(d message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        a(new d(intent == null ? null : intent.getExtras()));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
