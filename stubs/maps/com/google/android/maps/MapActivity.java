/*
 * Stand-in for the Maps add-on (com.google.android.maps), which no registry serves: the base
 * activity of screens that hold a MapView.
 */
package com.google.android.maps;

import android.app.Activity;

/**
 * Unlike the add-on's MapActivity, this one declares no abstract isRouteDisplayed() that
 * subclasses must implement.
 */
public abstract class MapActivity extends Activity {
}
