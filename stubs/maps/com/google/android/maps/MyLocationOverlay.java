/*
 * Stand-in for the Maps add-on (com.google.android.maps), which no registry serves: follows the
 * device's location through the platform LocationManager and draws it as a dot.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class MyLocationOverlay extends Overlay implements LocationListener {
  private static final String[] PROVIDERS = {
      LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
  private final LocationManager locationManager;
  private final MapView mapView;
  private final List<Runnable> onFirstFix = new ArrayList<Runnable>();
  private GeoPoint myLocation;

  public MyLocationOverlay(Context context, MapView mapView) {
    this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    this.mapView = mapView;
  }

  /** Listens to every enabled provider; false when none is enabled. */
  public boolean enableMyLocation() {
    boolean listening = false;
    for (String provider : PROVIDERS) {
      if (locationManager.isProviderEnabled(provider)) {
        locationManager.requestLocationUpdates(provider, 0, 0, this);
        listening = true;
      }
    }
    return listening;
  }

  public void disableMyLocation() { locationManager.removeUpdates(this); }

  /** Runs the task now when a fix exists, else once the first fix comes. */
  public boolean runOnFirstFix(Runnable task) {
    if (myLocation != null) {
      task.run();
      return true;
    }
    onFirstFix.add(task);
    return false;
  }

  public GeoPoint getMyLocation() { return myLocation; }

  @Override
  public void onLocationChanged(Location location) {
    myLocation = new GeoPoint((int) (location.getLatitude() * 1E6),
        (int) (location.getLongitude() * 1E6));
    List<Runnable> tasks = new ArrayList<Runnable>(onFirstFix);
    onFirstFix.clear();
    for (Runnable task : tasks) task.run();
    mapView.postInvalidate();
  }

  @Override
  public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    if (shadow || myLocation == null) return;
    Point at = mapView.getProjection().toPixels(myLocation, null);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.BLUE);
    // Draws only a fixed 8-pixel dot, whereas the add-on's overlay also shades a circle showing
    // the accuracy of the fix.
    canvas.drawCircle(at.x, at.y, 8, paint);
  }
}
