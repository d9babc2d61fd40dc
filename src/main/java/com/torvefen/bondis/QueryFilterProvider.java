/*
 * Filter callback for the bus list: each query replaces the activity's managed cursor with a new
 * one, listing all buses for null or empty input and searching otherwise.
 */
package com.torvefen.bondis;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class QueryFilterProvider implements FilterQueryProvider {
  final ListBusesActivity activity;
  QueryFilterProvider(ListBusesActivity activity){this.activity=activity;}
  @Override
  public Cursor runQuery(CharSequence search) {
    Cursor c;
    // The old cursor is released from activity management before its field is overwritten by the
    // new one.
    if (activity.cursor != null) activity.stopManagingCursor(activity.cursor);
    if (search==null||search.length()<1) { c=activity.database.queryBuses(); }
    else { c=activity.database.searchBuses(search); }
    activity.cursor=c;
    activity.startManagingCursor(activity.cursor);
    return activity.cursor;
  }
}
