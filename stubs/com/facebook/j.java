// Stand-in for the Facebook SDK's FacebookSdk under its shrunk name: there is no SDK to set up here.
package com.facebook;

import android.content.Context;

public class j {
    /** sdkInitialize. */
    public static void a(Context context) {
    }
}
