package com.prisaro.android.prisaro;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.a.aa;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Reuses notification id 0, so each new message replaces the previous one.
     */
    private void showNotification(String message) {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT makes the tap intent usable only once; CLEAR_TOP brings back an existing
        // MainActivity instead of stacking a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        aa.c_2 builder = new aa.c_2(this)
                .a(R.mipmap.ic_launcher)
                .a((CharSequence) "StreamSite")
                .b(message)
                .a(true)
                .a(defaultSoundUri)
                .a(pendingIntent);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0, builder.a());
    }

    @Override
    public void a(com.google.firebase.messaging.d remoteMessage) {
        Log.d(TAG, "FROM:" +remoteMessage.a());
        // The data payload is only logged; only a message with a notification part is shown to the
        // user.
        if (remoteMessage.b().size() > 0){
            Log.d(TAG, "Message data: " + remoteMessage.b());

        }
        if (remoteMessage.c()!= null) {
            Log.d(TAG, "Mesage body:"+ remoteMessage.c().a());
            showNotification(remoteMessage.c().a());
        }

    }
}
