// Stand-in for the Facebook SDK's ShareLinkContent under its shrunk name; a_2 is its Builder.
package com.facebook.share.b;

import android.net.Uri;

public class f {
    public final String title;
    public final String description;
    public final Uri link;

    f(a_2 builder) {
        title = builder.title;
        description = builder.description;
        link = builder.link;
    }

    public static class a_2 {
        private String title;
        private String description;
        private Uri link;

        /** setContentTitle. */
        public a_2 e(String title) {
            this.title = title;
            return this;
        }

        /** setContentDescription. */
        public a_2 d(String description) {
            this.description = description;
            return this;
        }

        /** setContentUrl. */
        public a_2 a(Uri link) {
            this.link = link;
            return this;
        }

        /** build. */
        public f a() {
            return new f(this);
        }
    }
}
