/*
 * Shows buses as expandable groups read from a database cursor, with each bus's routes as
 * children. Typing in the filter field goes through BusFilterWatcher to the adapter's filter,
 * which asks QueryFilterProvider for a narrower cursor. Tapping a route opens MapScreenActivity
 * hosting BusRouteScreen for that route. The database opened in onCreate stays open until
 * onDestroy.
 */
package com.torvefen.bondis;

import android.app.ExpandableListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.torvefen.bondis.database.BusDatabase;
import com.torvefen.bondisfree.R;

/**
 * Lists the buses with their routes, narrowed by the filter field; a route opens on the map.
 */
public class ListBusesActivity extends ExpandableListActivity {
  BusDatabase database;
  Cursor cursor;
  /**
   * BusFilterWatcher reaches the adapter through this field, so the field must be set before the
   * watcher is registered.
   */
  ExpandableRouteAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    setContentView(R.layout.list_buses);
    database=new BusDatabase(this).open();
    cursor=database.queryBuses();
    // The activity now manages the cursor across its lifecycle, so it is not closed by hand in
    // onDestroy.
    startManagingCursor(cursor);
    // Group rows show number and desc in the two-line layout; child rows show name in the one-line
    // layout.
    adapter=new ExpandableRouteAdapter(this, this, cursor,
        android.R.layout.simple_expandable_list_item_2, new String[] {"number", "desc"},
        new int[] {android.R.id.text1, android.R.id.text2},
        android.R.layout.simple_expandable_list_item_1, new String[] {"name"},
        new int[] {android.R.id.text1});
    // Without a provider the filter would keep returning the current cursor, and typing would not
    // narrow anything.
    adapter.setFilterQueryProvider(new QueryFilterProvider(this));
    setListAdapter(adapter);
    ((EditText)findViewById(R.id.bus_filter)).addTextChangedListener(new BusFilterWatcher(this));
  }

  @Override
  public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
      int childPosition, long id){
    // The child's row id, cast to int, becomes the route_id that BusRouteScreen reads.
    startActivity(MapScreenActivity.newIntent(this, BusRouteScreen.class, R.layout.map)
        .putExtra("route_id", (int)id));
    // Returning true marks the click as handled.
    return true;
  }

  @Override
  protected void onDestroy(){super.onDestroy(); database.close();}
}
