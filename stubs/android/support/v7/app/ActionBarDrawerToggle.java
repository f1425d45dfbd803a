// Stand-in for the support library's ActionBarDrawerToggle: the action bar's home button opens and
// closes the drawer.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;

public class ActionBarDrawerToggle {
    private final Activity activity;
    private final DrawerLayout drawer;
    private final int openText;
    private final int closeText;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, int openText, int closeText) {
        this.activity = activity;
        this.drawer = drawer;
        this.openText = openText;
        this.closeText = closeText;
    }

    /** The home button tells what a tap will do. */
    public void syncState() {
        if (activity.getActionBar() != null) {
            activity.getActionBar().setHomeActionContentDescription(drawer.isDrawerOpen() ? closeText : openText);
        }
    }

    /** The home button toggles the drawer. */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        drawer.setDrawerOpen(!drawer.isDrawerOpen());
        syncState();
        return true;
    }
}
