// Stand-in for Glide: Glide.with(context).load(url).dontAnimate().into(view) hands on to the Picasso
// stand-in, which loads the image.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class Glide {
    private String url;

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(String url) {
        this.url = url;
        return this;
    }

    public Glide dontAnimate() {
        return this;
    }

    public void into(ImageView view) {
        Picasso.get().load(url).into(view);
    }
}
