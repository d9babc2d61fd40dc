/*
 * Marker-tap callback for the navigation screen: the tapped place becomes the application's
 * selected place and the activity finishes with RESULT_OK for its caller.
 */
package com.torvefen.bondis;

import android.app.Activity;

import com.torvefen.bondis.geocoding.Place;
import com.torvefen.bondis.map.OnPointTapListener;

class ResultCallback implements OnPointTapListener {
  final NavigationScreen screen;
  ResultCallback(NavigationScreen screen) {this.screen=screen;}
  @Override
  public void onPointTapped(Place result) {
    BondisApplication.getInstance().setSelectedPlace(result);
    screen.activity.setResult(Activity.RESULT_OK);
    screen.activity.finish();
  }
}
