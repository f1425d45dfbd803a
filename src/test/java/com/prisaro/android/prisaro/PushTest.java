/*
 * Robolectric tests of the app's push handling: each test starts a service with an Intent whose
 * extras are read as the incoming message, then checks what the notification manager holds and
 * what was logged under a tag. A message with a notification body must post a notification whose
 * content intent opens MainActivity. A data-only message must post nothing and log its data.
 * Starting the token service must log the current instance token.
 */
package com.prisaro.android.prisaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Looked up on each call from the Robolectric application, whose shadow records the
     * notifications posted through it.
     */
    private NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void push(Intent message) {
        // Every message gets a "from" extra; startCommand(0, 1) runs onStartCommand with flags 0
        // and start id 1, which is where the messaging service turns the Intent's extras into the
        // message.
        Robolectric.buildService(MyFirebaseMessagingService.class, message.putExtra("from", "server")).create().startCommand(0, 1);
    }

    @Test
    public void notificationMessagePostsANotificationThatOpensTheApp() {
        push(new Intent().putExtra("gcm.notification.body", "بدأت المباراة"));
        // get(0) takes the first posted notification; if none was posted this throws instead of
        // failing an assert.
        Notification posted = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("بدأت المباراة", shadowOf(posted).getContentText().toString());
        // The saved intent is the one the PendingIntent was made from, so its component shows
        // which activity a tap opens.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void dataMessagePostsNothing() {
        push(new Intent().putExtra("match", "101"));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        // The data pair is looked for as the text match=101 inside any message logged under this
        // tag, not as a whole line.
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").stream().anyMatch(log -> log.msg.contains("match=101")));
    }

    @Test
    public void tokenServiceLogsTheToken() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        // FirebaseInstanceId makes one random token per JVM, so the expected text has to be read
        // from it and cannot be written out.
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseInsIDService").stream()
                .anyMatch(log -> log.msg.equals("New Token: " + FirebaseInstanceId.getInstance().getToken())));
    }
}
