/*
 * Confirm handler for the manual location screen: it wraps the pinned point in a Place, stores it
 * as the application's selected place and finishes the activity with RESULT_OK. The button is
 * shown only after a tap, so a pin normally exists here.
 */
package com.torvefen.bondis;

import android.app.Activity;
import android.view.View;

import com.torvefen.bondis.geocoding.ManualLocation;
import com.torvefen.bondis.geocoding.Place;

class ManualLocationConfirmListener implements View.OnClickListener {
  final ManualLocationScreen screen;
  ManualLocationConfirmListener(ManualLocationScreen screen) {this.screen=screen;}
  @Override
  public void onClick(View v) {
    Place manualLocation=new ManualLocation(screen.pinOverlay.getLocation(), 
        screen.activity.getResources());
    BondisApplication.getInstance().setSelectedPlace(manualLocation);
    screen.activity.setResult(Activity.RESULT_OK);
    screen.activity.finish();
  }
}
