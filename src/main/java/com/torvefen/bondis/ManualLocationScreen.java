/*
 * Map screen for choosing a location by hand: initView adds a pin overlay to the map and wires the
 * confirm button to a listener that reads the pin back. Both fields are package-visible because
 * the overlay shows the button and the listener reads the overlay.
 */
package com.torvefen.bondis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Button;

import com.google.android.maps.MapActivity;
import com.torvefen.bondis.database.BusDatabase;
import com.torvefen.bondisfree.R;

public class ManualLocationScreen extends MapScreen {
  Button confirmButton;
  LocationPinOverlay pinOverlay;

  public ManualLocationScreen(MapActivity activity, BusDatabase db) {super(activity, db);}

  @Override
  public void initView(){
    final Bitmap pinMarker=BitmapFactory.decodeResource(activity.getResources(), R.drawable.pin_marker);
    pinOverlay=new LocationPinOverlay(this, pinMarker);
    mapView.getOverlays().add(pinOverlay);
    mapView.invalidate();

    confirmButton=(Button)activity.findViewById(R.id.confirm_manual_location);
    confirmButton.setOnClickListener(new ManualLocationConfirmListener(this));
  }
}
