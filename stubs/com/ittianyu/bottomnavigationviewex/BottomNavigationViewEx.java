// Stand-in for BottomNavigationViewEx: the bottom bar's stand-in; its switches for animations and
// shifting modes do nothing, since the stand-in has none of them.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;

public class BottomNavigationViewEx extends BottomNavigationView {
    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** enableAnimation. */
    public void a(boolean enable) {
    }

    /** enableShiftingMode. */
    public void b(boolean enable) {
    }

    /** enableItemShiftingMode. */
    public void c(boolean enable) {
    }
}
