/*
 * Map screen showing one bus route between two waypoints: it reads the route and waypoint ids from
 * the intent extras, queries that waypoint range, draws it as a route overlay, adds labelled from
 * and to pins for the application's chosen places, then zooms and centres the map on the two pins.
 * The extras and both places must be present, since each is dereferenced without a null check.
 */
package com.torvefen.bondis;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.torvefen.bondis.database.BusDatabase;
import com.torvefen.bondis.geocoding.Place;
import com.torvefen.bondis.map.GeoUtils;
import com.torvefen.bondis.map.LabeledMarkerOverlay;
import com.torvefen.bondis.map.RouteOverlay;
import com.torvefen.bondisfree.R;

import java.util.ArrayList;
import java.util.List;

public class RouteScreen extends MapScreen {

  public RouteScreen(MapActivity activity, BusDatabase db) {super(activity, db);}

  @Override
  public void initView(){
    // Initialize data from the singleton
    BondisApplication application=BondisApplication.getInstance();
    Intent intent=activity.getIntent();
    // Read the bundle extras for the intended route info
    Bundle extras = intent.getExtras();
    int routeId=extras.getInt("route_id");
    int firstWaypointId=extras.getInt("from_id");
    int lastWaypointId=extras.getInt("to_id");
    // Start getting all the waypoints
    List waypoints=new ArrayList();
    // Each row carries grid coordinates in its x and y columns, converted to GeoPoints in cursor
    // order; an empty range gives an empty route.
    Cursor c=database.queryWaypointRange(routeId,firstWaypointId,lastWaypointId);
    // Map the found database points to MapView GeoPoints
    if (c.moveToFirst()) {
      do {
        int xIx=c.getColumnIndexOrThrow("x");
        int yIx=c.getColumnIndexOrThrow("y");
        int gridX=c.getInt(xIx), gridY=c.getInt(yIx);
        GeoPoint point=GeoUtils.fromGridPoint(gridX,gridY);
        waypoints.add(point);
      } while (c.moveToNext());
    }
    // Cleanup
    c.close();

    // Draw route onto the map
    RouteOverlay routeOverlay=new RouteOverlay(waypoints);
    mapView.getOverlays().add(routeOverlay);
    mapView.postInvalidate();

    // Get LatLngs for from and to
    Place from=application.getFrom();
    Place to=application.getTo();
    GeoPoint f=GeoUtils.fromDegrees(from.getLatitude(), from.getLongitude());
    GeoPoint t=GeoUtils.fromDegrees(to.getLatitude(), to.getLongitude());

    Bitmap pinMarker=BitmapFactory.decodeResource(activity.getResources(),R.drawable.pin_marker);
    String fromText=activity.getResources().getString(R.string.from);
    String toText=activity.getResources().getString(R.string.to);
    LabeledMarkerOverlay markerOverlay=new LabeledMarkerOverlay(f,t,pinMarker,fromText,toText);
    mapView.getOverlays().add(markerOverlay);
    mapView.postInvalidate();

    // Now we will handle some set up concerning the map
    final int MIN_DELTA=2000;
    final int maxLat=Math.max(f.getLatitudeE6(),t.getLatitudeE6());
    final int minLat=Math.min(f.getLatitudeE6(),t.getLatitudeE6());
    final int maxLng=Math.max(f.getLongitudeE6(),t.getLongitudeE6());
    final int minLng=Math.min(f.getLongitudeE6(),t.getLongitudeE6());
    final int deltaLat=maxLat-minLat;
    final int deltaLng=maxLng-minLng;
    int latSpan=deltaLat; int lngSpan=deltaLng;
    // Only the larger span gets the MIN_DELTA padding: pins at latitudes 1000000 and 1010000 and
    // longitudes 2000000 and 2005000 give deltas 10000 and 5000, so latSpan becomes 12000 and
    // lngSpan stays 5000; with equal deltas the longitude span is padded.
    if(deltaLat>deltaLng) latSpan+=MIN_DELTA;
    else lngSpan+=MIN_DELTA;
    mapController.zoomToSpan(latSpan, lngSpan);
    // The centre is the midpoint of the two pins, which is (1005000, 2002500) in the example
    // above.
    final GeoPoint centerPoint=new GeoPoint((maxLat+minLat)/2,(minLng+maxLng)/2);
    mapController.setCenter(centerPoint);

  }
}
