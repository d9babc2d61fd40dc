/*
 * Loads a route's waypoints off the UI thread and then draws them on the owner's map: the
 * background step turns each row's grid x and y into a GeoPoint, and the post-execute step adds a
 * route overlay with a bus marker bitmap. The points list is filled on the worker thread and read
 * afterwards on the UI thread.
 */
package com.torvefen.bondis;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.google.android.maps.GeoPoint;
import com.torvefen.bondis.map.GeoUtils;
import com.torvefen.bondis.map.RouteOverlay;
import com.torvefen.bondisfree.R;

import java.util.ArrayList;
import java.util.List;

class StopPointsLoadTask extends AsyncTask <Void,Void,Void>{
  private List points;
  private int routeId;
  final BusRouteScreen owner;
  public StopPointsLoadTask(BusRouteScreen owner, int routeId) {this.owner=owner; this.routeId=routeId; points=new ArrayList();}

  protected Void loadPoints(Void...voids){
    Cursor cursor=owner.database.queryWaypointsByRoute(routeId);
    if(cursor.moveToFirst()){
      do{
        int xIndex=cursor.getColumnIndexOrThrow("x");
        int yIndex=cursor.getColumnIndexOrThrow("y");

        int x=cursor.getInt(xIndex);
        int y=cursor.getInt(yIndex);
        GeoPoint point=GeoUtils.fromGridPoint(x,y);
        points.add(point);
      }while(cursor.moveToNext());
    }
    cursor.close();
    return null;
  }
  protected void showPoints(Void result){
    Resources resources=owner.activity.getResources();
    Bitmap bitmap=BitmapFactory.decodeResource(resources, R.drawable.bus_marker);
    RouteOverlay routeOverlay=new RouteOverlay(points, bitmap);
    owner.mapView.getOverlays().add(routeOverlay);
    owner.mapView.postInvalidate();
    // An empty route still gets an overlay, but the map is recentred on the first waypoint and
    // zoomed to 15 only when at least one point was loaded.
    if(points.size()>0){
      GeoPoint firstPoint=(GeoPoint)points.get(0);
      owner.mapController.setCenter(firstPoint);
      owner.mapController.setZoom(15);
    }
  }
  @Override
  protected Void doInBackground(Void... params) {
    return loadPoints(params);
  }
  @Override
  protected void onPostExecute(Void result){
    showPoints(result);
  }
}
