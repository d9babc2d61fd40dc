/*
 * Map screen that follows the device location: initView wires the confirm button, adds a location
 * overlay that starts listening, and registers a first-fix callback that reveals the button and
 * recentres the map. Location updates stop in onPause and restart in onResume, so initView must
 * run before either.
 */
package com.torvefen.bondis;

import android.widget.Button;
import android.widget.TextView;

import com.google.android.maps.MapActivity;
import com.google.android.maps.MyLocationOverlay;
import com.torvefen.bondis.database.BusDatabase;
import com.torvefen.bondisfree.R;

public class MyLocationScreen extends MapScreen {
  TextView label;
  Button confirmButton;
  MyLocationOverlay myLocationOverlay;

  public MyLocationScreen(MapActivity activity, BusDatabase db) {super(activity, db);}

  @Override
  public void initView(){
    label=(TextView)activity.findViewById(R.id.my_location_label);
    confirmButton=(Button)activity.findViewById(R.id.confirm_my_location);
    confirmButton.setOnClickListener(new MyLocationConfirmListener(this));

    // Initialize the location instance variable
    myLocationOverlay=new MyLocationOverlay(activity, mapView);
    mapView.getOverlays().add(myLocationOverlay);
    myLocationOverlay.enableMyLocation();
    myLocationOverlay.runOnFirstFix(new MyLocationFirstFixRunnable(this));

    // Overrides the zoom of 12 set by the base constructor.
    mapController.setZoom(15);
  }

  // Handle lifecycle events
  @Override
  public void onPause(){super.onPause(); myLocationOverlay.disableMyLocation();}
  @Override
  public void onResume(){super.onResume(); myLocationOverlay.enableMyLocation();}

}
