/*
 * Map overlay that holds a single pin set by tapping: each tap replaces the stored point and
 * redraws the map, and the first tap also reveals the screen's confirm button. The confirm
 * listener later reads the point back through getLocation.
 */
package com.torvefen.bondis;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

class LocationPinOverlay extends Overlay {
  private GeoPoint location;
  private Bitmap pinBitmap;
  final ManualLocationScreen screen;
  public LocationPinOverlay(ManualLocationScreen screen, Bitmap pinBitmap) {
    super();
    this.screen=screen;
    this.pinBitmap=pinBitmap;
    location=null;
  }

  public GeoPoint getLocation(){return location;}
  @Override
  public void draw(Canvas canvas, MapView mapView, boolean shadow){
    Projection proj=mapView.getProjection();
    // Nothing is drawn until a tap sets the location, and the shadow pass is skipped so the pin is
    // drawn once per frame.
    if(location!=null&&!shadow){
      Point canvasLocation=new Point();
      proj.toPixels(location,canvasLocation);
      final int w=pinBitmap.getWidth();
      final int h=pinBitmap.getHeight();
      // Shifting left by half the width and up by the full height puts the bitmap's bottom centre
      // on the point; a 20x40 pin at pixel (100,200) is drawn from (90,160).
      canvas.drawBitmap(pinBitmap, canvasLocation.x-w/2, canvasLocation.y-h, null);
    }
  }
  @Override
  public boolean onTap(GeoPoint point, MapView mapView){
    // Location is still null only before the first tap, so the button is made visible once.
    if (location==null) screen.confirmButton.setVisibility(View.VISIBLE);
    location=point;
    mapView.invalidate();
    return true;
  }
}
