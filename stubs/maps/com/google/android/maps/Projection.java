/*
 * Stand-in for the Maps add-on (com.google.android.maps), which no registry serves: converts
 * between points and a MapView's pixels. Plain equirectangular: at zoom z the whole 360 degrees of
 * longitude span 256 * 2^z pixels, and a degree of latitude as many; the centre is mid-view.
 */
package com.google.android.maps;

import android.graphics.Point;

public class Projection {
  private final MapView mapView;

  Projection(MapView mapView) { this.mapView = mapView; }

  static double pixelsPerMicrodegree(int zoom) { return 256.0 * (1 << zoom) / 360e6; }

  public Point toPixels(GeoPoint in, Point out) {
    if (out == null) out = new Point();
    GeoPoint center = mapView.getMapCenter();
    double scale = pixelsPerMicrodegree(mapView.getZoomLevel());
    out.x = (int) Math.round(mapView.getWidth() / 2.0
        + (in.getLongitudeE6() - center.getLongitudeE6()) * scale);
    out.y = (int) Math.round(mapView.getHeight() / 2.0
        - (in.getLatitudeE6() - center.getLatitudeE6()) * scale);
    return out;
  }

  public GeoPoint fromPixels(int x, int y) {
    GeoPoint center = mapView.getMapCenter();
    double scale = pixelsPerMicrodegree(mapView.getZoomLevel());
    return new GeoPoint(
        (int) Math.round(center.getLatitudeE6() - (y - mapView.getHeight() / 2.0) / scale),
        (int) Math.round(center.getLongitudeE6() + (x - mapView.getWidth() / 2.0) / scale));
  }
}
