/*
 * Background task for the results screen: before running it hides the results view and shows
 * dialog 0; in the background it finds the trips between the application's from and to places and
 * sorts them; afterwards it binds them to a list adapter and removes the dialog. The trips pass
 * through the activity's trips field, written on the worker thread and read on the UI thread.
 */
package com.torvefen.bondis;

import android.os.AsyncTask;
import android.view.View;

import com.torvefen.bondis.geocoding.Place;
import com.torvefen.bondis.map.LatLng;
import com.torvefen.bondis.model.TripComparator;
import com.torvefen.bondis.routing.RouteFinder;

import java.util.Collections;

class ResultsLoadTask extends AsyncTask <Void,Void,Void> {
  final ResultsActivity activity;
  ResultsLoadTask(ResultsActivity activity) {this.activity=activity;}

  protected Void computeResults(Void...voids) {
    BondisApplication application=BondisApplication.getInstance();
    Place from=application.getFrom();
    Place to=application.getTo();

    // When either place is missing no search runs, and activity.trips keeps whatever it held
    // before.
    if ((from!=null)&&(to!=null)) {
      LatLng p1=new LatLng(from.getLatitude(),from.getLongitude());
      LatLng p2=new LatLng(to.getLatitude(),to.getLongitude());

      RouteFinder rf=new RouteFinder(p1, p2, activity.preferences.getMaxWalkBlocks(), activity.database);
      activity.trips=rf.findRoutes();
      Collections.sort(activity.trips, new TripComparator());
    }
    return null;
  }
  protected void showResults(Void result){
    super.onPostExecute(result);
    activity.resultsView.setVisibility(View.VISIBLE);
    final RouteListAdapter routeListAdapter=new RouteListAdapter(activity, android.R.layout.simple_list_item_2, 
        activity.getResources(), activity.trips);
    activity.setListAdapter(routeListAdapter);
    activity.removeDialog(0);
  }
  @Override
  protected Void doInBackground(Void ... voids) {
    return computeResults(voids);
  }
  @Override
  protected void onPostExecute(Void result){
    showResults(result);
  }
  @Override
  protected void onPreExecute(){
    super.onPreExecute();
    activity.resultsView.setVisibility(View.INVISIBLE);
    activity.showDialog(0);
  }
}
