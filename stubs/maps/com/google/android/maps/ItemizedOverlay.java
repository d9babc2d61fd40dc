/*
 * Stand-in for the Maps add-on (com.google.android.maps), which no registry serves: an overlay of
 * items drawn with one marker, with a focused item and taps on a marker handed to onTap(index).
 */
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
  private final Drawable defaultMarker;
  private final List<Item> items = new ArrayList<Item>();
  private Item focus;

  public ItemizedOverlay(Drawable defaultMarker) { this.defaultMarker = defaultMarker; }

  /** Sets the marker's bounds so that its bottom centre sits on the item's point. */
  protected static Drawable boundCenterBottom(Drawable marker) {
    int w = marker.getIntrinsicWidth();
    int h = marker.getIntrinsicHeight();
    marker.setBounds(-w / 2, -h, w - w / 2, 0);
    return marker;
  }

  protected abstract Item createItem(int i);

  public abstract int size();

  /** Builds the items, through createItem, once size() can be answered. */
  protected final void populate() {
    items.clear();
    focus = null;
    for (int i = 0; i < size(); i++) items.add(createItem(i));
  }

  public Item getFocus() { return focus; }

  public void setFocus(Item item) { focus = item; }

  /** The item after (or before) the focused one, null past either end; with no focus, the first. */
  public Item nextFocus(boolean forward) {
    if (items.isEmpty()) return null;
    if (focus == null) return items.get(0);
    int next = items.indexOf(focus) + (forward ? 1 : -1);
    return next >= 0 && next < items.size() ? items.get(next) : null;
  }

  protected boolean onTap(int index) { return false; }

  @Override
  public boolean onTap(GeoPoint point, MapView mapView) {
    Point tap = mapView.getProjection().toPixels(point, null);
    Point at = new Point();
    for (int i = items.size() - 1; i >= 0; i--) {
      mapView.getProjection().toPixels(items.get(i).getPoint(), at);
      if (defaultMarker.getBounds().contains(tap.x - at.x, tap.y - at.y)) {
        focus = items.get(i);
        return onTap(i);
      }
    }
    return false;
  }

  @Override
  public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    // The shadow pass draws nothing here, while the Maps add-on's ItemizedOverlay draws a sheared
    // shadow of each marker on that pass.
    if (shadow) return;
    Point at = new Point();
    for (Item item : items) {
      mapView.getProjection().toPixels(item.getPoint(), at);
      canvas.save();
      canvas.translate(at.x, at.y);
      defaultMarker.draw(canvas);
      canvas.restore();
    }
  }
}
