/*
 * Lists the trips between the chosen places. onCreate opens the database and starts
 * ResultsLoadTask with this activity; meanwhile dialog 0, the shared loading dialog, covers the
 * wait, as SearchTest observes. A tapped row opens MapScreenActivity hosting RouteScreen, with the
 * trip's route and its from and to stops as extras.
 */
package com.torvefen.bondis;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torvefen.bondis.database.BusDatabase;
import com.torvefen.bondis.model.TripInfo;
import com.torvefen.bondisfree.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the trips between the chosen places; a row opens that trip on the map.
 */
public class ResultsActivity extends ListActivity {
  AppPreferences preferences;
  BusDatabase database;
  /**
   * Indexed by list position on click, so it must hold the trips in the same order the list shows
   * them.
   */
  List trips;
  View resultsView;

  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    setContentView(R.layout.results);
    preferences=new AppPreferences(this);
    database=new BusDatabase(this).open();
    trips=new ArrayList();
    resultsView=findViewById(R.id.results);
    new ResultsLoadTask(this).execute();
  }

  @Override
  protected Dialog onCreateDialog(int id){return SplashActivity.loadingDialog(this);}

  @Override
  protected void onListItemClick(ListView l, View v, int position, long id){
    TripInfo trip=(TripInfo)trips.get(position);
    Intent intent=MapScreenActivity.newIntent(this, RouteScreen.class, R.layout.map);
    // The hosted RouteScreen receives the route and the trip's two stops as these extras.
    intent.putExtra("route_id", trip.routeId);
    intent.putExtra("from_id", trip.fromStop);
    intent.putExtra("to_id", trip.toStop);
    startActivity(intent);
  }

  @Override
  protected void onDestroy(){super.onDestroy(); database.close();}
}
