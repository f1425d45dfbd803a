// Stand-in for Glide under its shrunk name: a(context).a(url).h().a(view) hands on to the Picasso
// stand-in, which loads the image.
package com.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class g_2 {
    private String url;

    /** with. */
    public static g_2 a(Context context) {
        return new g_2();
    }

    /** load. */
    public g_2 a(String url) {
        this.url = url;
        return this;
    }

    /** dontAnimate. */
    public g_2 h() {
        return this;
    }

    /** into. */
    public void a(ImageView view) {
        Picasso.get().load(url).into(view);
    }
}
