// Stand-in for the Facebook SDK's ShareDialog under its shrunk name: with no Facebook app here it
// shares the link through ACTION_SEND.
package com.facebook.share.c;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.b.f;

public class a_2 {
    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** show. */
    public void a(f content) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, content.title);
        send.putExtra(Intent.EXTRA_TEXT, content.description + " " + content.link);
        activity.startActivity(send);
    }
}
