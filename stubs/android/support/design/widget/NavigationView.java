// Stand-in for the design library's NavigationView: the same menu entries as the bottom bar's
// stand-in, one under another.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

public class NavigationView extends BottomNavigationView {
    /** OnNavigationItemSelectedListener. */
    public interface a_2 {
        boolean a(MenuItem item);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setNavigationItemSelectedListener(a_2 listener) {
        setOnNavigationItemSelectedListener(listener::a);
    }
}
