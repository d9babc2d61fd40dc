/*
 * Posted to the UI thread by the first-fix runnable, it changes the label to the confirmation
 * prompt and shows the confirm button.
 */
package com.torvefen.bondis;

import android.view.View;

import com.torvefen.bondisfree.R;

class MyLocationLabelUpdater implements Runnable {
  final MyLocationFirstFixRunnable runner;
  MyLocationLabelUpdater(MyLocationFirstFixRunnable runner) {this.runner=runner;}
  @Override
  public void run(){
    runner.screen.label.setText(R.string.confirm_my_location);
    runner.screen.confirmButton.setVisibility(View.VISIBLE);
  }
}
