// Stand-in for Picasso: fetches the image in the background, decodes it with BitmapFactory,
// resizes it when asked and sets it on the view on the main thread.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Picasso {
    private static final Picasso INSTANCE = new Picasso();
    private final ExecutorService loader = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());

    public static Picasso get() {
        return INSTANCE;
    }

    public RequestCreator load(String url) {
        return new RequestCreator(url);
    }

    public class RequestCreator {
        private final String url;
        private int width;
        private int height;

        RequestCreator(String url) {
            this.url = url;
        }

        public RequestCreator resize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Each call fetches anew, with no cache, and a pending request for the same view is not
         * cancelled; Picasso caches images and cancels it.
         */
        public void into(final ImageView view) {
            loader.execute(() -> {
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null && width > 0 && height > 0) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    }
                    final Bitmap image = bitmap;
                    if (image != null) {
                        main.post(() -> view.setImageBitmap(image));
                    }
                } catch (Exception e) {
                    android.util.Log.w("Picasso", "no image from " + url + ": " + e);
                }
            });
        }
    }
}
