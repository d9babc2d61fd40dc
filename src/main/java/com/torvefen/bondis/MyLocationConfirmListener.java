/*
 * Confirm handler for the my-location screen: the overlay's current fix is wrapped in a Place,
 * stored as the selected place, and the activity finishes with RESULT_OK. The button appears only
 * after the first fix, so a location is normally available.
 */
package com.torvefen.bondis;

import android.app.Activity;
import android.view.View;

import com.torvefen.bondis.geocoding.MyLocation;
import com.torvefen.bondis.geocoding.Place;

class MyLocationConfirmListener implements View.OnClickListener {
  final MyLocationScreen screen;
  MyLocationConfirmListener(MyLocationScreen screen) {this.screen=screen;}
  @Override
  public void onClick(View v){
    Place myLocation=new MyLocation(screen.myLocationOverlay.getMyLocation(), 
        screen.activity.getResources());
    BondisApplication.getInstance().setSelectedPlace(myLocation);
    screen.activity.setResult(Activity.RESULT_OK);
    screen.activity.finish();
  }
}
