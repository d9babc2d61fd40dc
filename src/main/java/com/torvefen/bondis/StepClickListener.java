/*
 * Click handler for the navigation next and previous buttons: it moves the overlay focus one item
 * forward or back, then animates the map to that item and shows its title.
 */
package com.torvefen.bondis;

import android.view.View;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapController;
import com.google.android.maps.OverlayItem;

class StepClickListener implements View.OnClickListener {
  final NavigationScreen screen;
  private MapController controller;
  private ItemizedOverlay overlay;
  TextView label;
  private boolean forward;
  public StepClickListener(NavigationScreen screen, MapController controller, ItemizedOverlay overlay,
      TextView label, boolean forward){
    this.screen=screen;
    this.controller=controller;
    this.overlay=overlay;
    this.label=label;
    this.forward=forward;
  }
  @Override
  public void onClick(View v) {
    OverlayItem prevStep=overlay.getFocus();
    OverlayItem nextStep=overlay.nextFocus(forward);
    if (nextStep!=null) {
      overlay.setFocus(nextStep);
      controller.animateTo(nextStep.getPoint());
      label.setText(nextStep.getTitle());
    } else if (prevStep!=null) {
      overlay.setFocus(prevStep);
      controller.animateTo(prevStep.getPoint());
      label.setText(prevStep.getTitle());
    }
  }
}
