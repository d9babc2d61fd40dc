/*
 * Expandable list adapter whose groups come from a bus cursor and whose children are loaded as
 * each group needs them, one database query per group through the owning activity.
 */
package com.torvefen.bondis;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorTreeAdapter;

class ExpandableRouteAdapter extends SimpleCursorTreeAdapter {
  final ListBusesActivity activity;
  public ExpandableRouteAdapter(ListBusesActivity activity,Context context, Cursor cursor, 
      int groupLayout, String[] groupFrom, int[] groupTo, int childLayout, String[] childFrom, 
      int[] childTo) {
    super(context, cursor, groupLayout, groupFrom, groupTo, childLayout, childFrom, childTo);
    this.activity=activity;
  }
  @Override
  protected Cursor getChildrenCursor(Cursor groupCursor) {
    // The group row's _id is taken as the bus id, and getColumnIndexOrThrow throws if the group
    // cursor has no such column.
    return activity.database.queryRoutesByBus(groupCursor.getInt(
          groupCursor.getColumnIndexOrThrow("_id")));
  }
}
