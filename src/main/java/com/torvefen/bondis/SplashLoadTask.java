package com.torvefen.bondis;

import android.os.AsyncTask;

/**
 * Shows dialog 0 while buses load in the background, then removes it and leaves the splash screen.
 */
class SplashLoadTask extends AsyncTask <Void,Void,Void> {
  final SplashActivity activity;
  SplashLoadTask(SplashActivity activity) {this.activity=activity;}
  
  /**
   * Runs off the UI thread, and the cursor from queryBuses is discarded.
   */
  protected Void prepareData(Void... voids) {
    activity.database.queryBuses();
    return null;
  }
  protected void finishLoading(Void result){
    super.onPostExecute(result);
    activity.removeDialog(0);
    // Now go to the next activity
    activity.startNextActivity();
  }
  @Override
  protected Void doInBackground(Void ... voids) {
    return prepareData(voids);
  }
  @Override
  protected void onPostExecute(Void result){
    finishLoading(result);
  }
  @Override
  protected void onPreExecute(){
    super.onPreExecute();
    activity.showDialog(0);
  }
}
