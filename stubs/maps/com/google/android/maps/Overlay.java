/*
 * Stand-in for the Maps add-on (com.google.android.maps), which no registry serves: a layer that a
 * MapView draws over the map and offers taps to.
 */
package com.google.android.maps;

import android.graphics.Canvas;

/**
 * Taps are the only input offered; the add-on's Overlay also receives touch, key and trackball
 * events.
 */
public abstract class Overlay {
  public void draw(Canvas canvas, MapView mapView, boolean shadow) {}

  /** Returns true when the overlay takes the tap, which then goes to no overlay below it. */
  public boolean onTap(GeoPoint point, MapView mapView) { return false; }
}
