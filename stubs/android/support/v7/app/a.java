// Stand-in for the support library's ActionBar under its shrunk name: hands on to the platform one.
package android.support.v7.app;

import android.app.ActionBar;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled: shows the home button. */
    public void a(boolean showHome) {
        bar.setDisplayHomeAsUpEnabled(showHome);
    }
}
