// Stand-in for Google Analytics' HitBuilders under its shrunk name.
package com.google.android.gms.analytics;

public class e extends HitBuilders {
}
