/*
 * Map screen that draws the stops of the one route whose id comes in the intent.
 */
package com.torvefen.bondis;

import com.google.android.maps.MapActivity;
import com.torvefen.bondis.database.BusDatabase;

/**
 * Shows a whole bus route, the one named by the intent's route_id.
 */
public class BusRouteScreen extends MapScreen {

  /**
   * MapScreenActivity builds screens reflectively through this exact public (MapActivity,
   * BusDatabase) signature.
   */
  public BusRouteScreen(MapActivity activity, BusDatabase db) {super(activity, db);}

  @Override
  public void initView(){
    // A missing route_id extra gives route 0.
    new StopPointsLoadTask(this, activity.getIntent().getIntExtra("route_id", 0)).execute();
  }
}
