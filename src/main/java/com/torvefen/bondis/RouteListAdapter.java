/*
 * Array adapter that renders trips as two-line rows, putting the localized line and route words,
 * read once in the constructor, before the bus number and the trip label. Recycled rows are reused
 * as they are, so only the two texts change for each position.
 */
package com.torvefen.bondis;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.TwoLineListItem;

import com.torvefen.bondis.model.TripInfo;
import com.torvefen.bondisfree.R;

import java.util.List;

/**
 * Shows each TripInfo on two lines: the line label with the bus number, and the route label
 * with the trip label.
 */
public class RouteListAdapter extends ArrayAdapter {
  private int layoutResId;
  private String lineLabel;
  private String routeLabel;
  public RouteListAdapter(Context context, int layoutResId, Resources resources, List routes) {
    super(context, layoutResId, routes);
    this.layoutResId=layoutResId;
    lineLabel=resources.getString(R.string.line);
    routeLabel=resources.getString(R.string.route);
  }
  @Override
  public View getView(int position, View convertView, ViewGroup parent){
    final TripInfo trip=(TripInfo)getItem(position);
    final TwoLineListItem view;
    // A new row is a TwoLineListItem with the given layout inflated into it, so text1 and text2
    // are looked up inside it; a recycled convertView must be such a row from an earlier call.
    if (convertView==null) {
      view=new TwoLineListItem(getContext());
      LayoutInflater inflater=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      inflater.inflate(layoutResId, view, true);
    } else {
      view=(TwoLineListItem)convertView;
    }
    final TextView text1=(TextView)view.findViewById(android.R.id.text1);
    final TextView text2=(TextView)view.findViewById(android.R.id.text2);
    text1.setText(lineLabel+" "+Integer.toString(trip.busNumber));
    text2.setText(routeLabel+" "+trip.label);
    return view;
  }
}
