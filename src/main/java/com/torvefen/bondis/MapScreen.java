/*
 * Base for the map screens: the constructor finds the activity's map view, takes its controller
 * and centres it at a default point and zoom, after which a subclass adds its overlays in
 * initView. onPause and onResume do nothing here and let subclasses follow the activity lifecycle.
 */
package com.torvefen.bondis;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.torvefen.bondis.database.BusDatabase;
import com.torvefen.bondisfree.R;

public abstract class MapScreen {
  // Default map center, in microdegrees
  protected static final Double DEFAULT_LAT=-3.4608381E7;
  protected static final Double DEFAULT_LNG=-5.8373156E7;
  protected BusDatabase database;
  protected MapController mapController;
  protected MapView mapView;
  protected MapActivity activity;
  
  public MapScreen(MapActivity activity, BusDatabase db) {
    this.activity=activity;
    this.database=db;
    mapView=(MapView)activity.findViewById(R.id.map_view);
    mapController=mapView.getController();
    centerMap();
  }

  public abstract void initView();

  protected void centerMap(){
    // intValue truncates the stored doubles to the int microdegrees GeoPoint takes; zoom 12 holds
    // until a subclass changes it.
    mapController.setCenter(new GeoPoint(DEFAULT_LAT.intValue(),DEFAULT_LNG.intValue()));
    mapController.setZoom(12);
    mapView.setBuiltInZoomControls(true);
  }
  public void onPause(){}
  public void onResume(){}

}
