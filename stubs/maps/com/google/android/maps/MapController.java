/*
 * Stand-in for the Maps add-on (com.google.android.maps), which no registry serves: moves and
 * zooms its MapView, at once (no animation).
 */
package com.google.android.maps;

public class MapController {
  static final int MIN_ZOOM = 1;
  static final int MAX_ZOOM = 21;
  private final MapView mapView;

  MapController(MapView mapView) { this.mapView = mapView; }

  public void setCenter(GeoPoint point) {
    mapView.center = point;
    mapView.invalidate();
  }

  public void animateTo(GeoPoint point) { setCenter(point); }

  public int setZoom(int zoomLevel) {
    mapView.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomLevel));
    mapView.invalidate();
    return mapView.zoom;
  }

  /**
   * The deepest zoom at which both spans fit in the view. Before the view has a size the spans
   * are kept, and the view applies them once it is laid out.
   */
  public void zoomToSpan(int latSpanE6, int lonSpanE6) {
    int width = mapView.getWidth();
    int height = mapView.getHeight();
    if (width == 0 || height == 0) {
      mapView.pendingSpan = new int[] {latSpanE6, lonSpanE6};
      return;
    }
    mapView.pendingSpan = null;
    int zoom = MAX_ZOOM;
    while (zoom > MIN_ZOOM && (latSpanE6 * Projection.pixelsPerMicrodegree(zoom) > height
        || lonSpanE6 * Projection.pixelsPerMicrodegree(zoom) > width)) {
      zoom--;
    }
    setZoom(zoom);
  }
}
