// Stand-in for the support library's ActionBar: hands on to the platform one.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the home button. */
    public void setDisplayHomeAsUpEnabled(boolean showHome) {
        bar.setDisplayHomeAsUpEnabled(showHome);
    }
}
