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

    public void enableAnimation(boolean enable) {
    }

    public void enableShiftingMode(boolean enable) {
    }

    public void enableItemShiftingMode(boolean enable) {
    }
}
