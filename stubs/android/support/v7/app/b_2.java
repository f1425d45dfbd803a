// Stand-in for the support library's ActionBarDrawerToggle under its shrunk name: the action bar's
// home button opens and closes the drawer.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;

public class b_2 {
    private final Activity activity;
    private final DrawerLayout drawer;
    private final int openText;
    private final int closeText;

    public b_2(Activity activity, DrawerLayout drawer, int openText, int closeText) {
        this.activity = activity;
        this.drawer = drawer;
        this.openText = openText;
        this.closeText = closeText;
    }

    /** syncState: the home button tells what a tap will do. */
    public void a() {
        if (activity.getActionBar() != null) {
            activity.getActionBar().setHomeActionContentDescription(drawer.isDrawerOpen() ? closeText : openText);
        }
    }

    /** onOptionsItemSelected: the home button toggles the drawer. */
    public boolean a(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        drawer.setDrawerOpen(!drawer.isDrawerOpen());
        a();
        return true;
    }
}
