/*
 * Run by the location overlay on its first fix: the label and button update is posted to the UI
 * thread, and the map animates to the fix.
 */
package com.torvefen.bondis;

class MyLocationFirstFixRunnable implements Runnable {
  final MyLocationScreen screen;
  MyLocationFirstFixRunnable(MyLocationScreen screen) {this.screen=screen;}
  @Override
  public void run(){
    screen.activity.runOnUiThread(new MyLocationLabelUpdater(this));
    screen.mapController.animateTo(screen.myLocationOverlay.getMyLocation());
  }
}
