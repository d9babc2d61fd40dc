/*
 * Stand-in for the Maps add-on (com.google.android.maps), which no registry serves: a view that
 * holds a centre, a zoom level and overlays, draws the overlays on a plain background (no map
 * tiles), and offers a tap to the overlays, topmost first, until one takes it.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
  private final List<Overlay> overlays = new ArrayList<Overlay>();
  private final MapController controller = new MapController(this);
  private final Projection projection = new Projection(this);
  GeoPoint center = new GeoPoint(0, 0);
  int zoom = MapController.MIN_ZOOM;
  int[] pendingSpan;

  /**
   * Accepts any Context, whereas the add-on's MapView throws unless it is created inside a
   * MapActivity.
   */
  public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

  public MapController getController() { return controller; }

  public List<Overlay> getOverlays() { return overlays; }

  public Projection getProjection() { return projection; }

  public GeoPoint getMapCenter() { return center; }

  public int getZoomLevel() { return zoom; }

  /** The stand-in has no zoom controls to show. */
  public void setBuiltInZoomControls(boolean on) {}

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (pendingSpan != null) controller.zoomToSpan(pendingSpan[0], pendingSpan[1]);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawColor(Color.rgb(236, 232, 220));
    for (Overlay overlay : overlays) {
      overlay.draw(canvas, this, true);
      overlay.draw(canvas, this, false);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only the lift of a finger is handled, as a tap where it lifted; a drag does not pan the map
    // as it does in the add-on's MapView.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      GeoPoint point = projection.fromPixels((int) event.getX(), (int) event.getY());
      for (int i = overlays.size() - 1; i >= 0; i--) {
        if (overlays.get(i).onTap(point, this)) {
          invalidate();
          break;
        }
      }
    }
    return true;
  }
}
