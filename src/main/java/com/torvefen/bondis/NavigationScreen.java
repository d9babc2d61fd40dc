/*
 * Map screen that steps through the navigation steps held by the application: the steps become
 * markers in one overlay, next and previous buttons move the focus between them, and tapping a
 * marker ends the activity with that place as the result. initView focuses the first step, if
 * there is one, and shows its title.
 */
package com.torvefen.bondis;

import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.maps.MapActivity;
import com.google.android.maps.OverlayItem;
import com.torvefen.bondis.database.BusDatabase;
import com.torvefen.bondis.map.MarkerOverlay;
import com.torvefen.bondisfree.R;

public class NavigationScreen extends MapScreen {

  public NavigationScreen(MapActivity activity, BusDatabase db) {super(activity, db);}

  @Override
  public void initView(){
    // Initialize our data from the singleton
    BondisApplication application=BondisApplication.getInstance();
    final Drawable marker=activity.getResources().getDrawable(R.drawable.pin_marker);
    // ResultCallback gets this screen so that a tapped marker can set the result and finish the
    // activity.
    final MarkerOverlay pathOverlay=new MarkerOverlay(marker, application.getNavigationSteps(), 
        new ResultCallback(this));
    mapView.getOverlays().add(pathOverlay);
    mapView.invalidate();

    // Navigation controls
    final Button nextButton=(Button) activity.findViewById(R.id.next_navigation_button);
    final Button prevButton=(Button) activity.findViewById(R.id.previous_navigation_button);
    final TextView addressLabel=(TextView) activity.findViewById(R.id.navigation_controls_address);
    // Click listeners
    nextButton.setOnClickListener(new StepClickListener(this, mapController, pathOverlay,
        addressLabel, true));
    prevButton.setOnClickListener(new StepClickListener(this, mapController, pathOverlay,
        addressLabel, false));

    // Initialize view
    mapController.setZoom(16);
    // With nothing focused yet this gives the starting step; a null result, as with no steps,
    // leaves the map centre and the label unchanged.
    OverlayItem firstStep=pathOverlay.nextFocus(true);
    if (firstStep!=null) {
      pathOverlay.setFocus(firstStep);
      mapController.setCenter(firstStep.getPoint());
      addressLabel.setText(firstStep.getTitle());
    }

  }
}
