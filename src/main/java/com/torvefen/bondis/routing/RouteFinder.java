package com.torvefen.bondis.routing;

import android.database.Cursor;

import com.torvefen.bondis.database.BusDatabase;
import com.torvefen.bondis.map.GeoBounds;
import com.torvefen.bondis.map.GeoUtils;
import com.torvefen.bondis.map.GridPoint;
import com.torvefen.bondis.map.LatLng;
import com.torvefen.bondis.model.TripInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds routes with a waypoint near both origin and destination, keeping for each route the
 * waypoint nearest to each end.
 */
public class RouteFinder {
	
	private LatLng origin;
	private LatLng destination;
	
	private GridPoint originCell;
	private GridPoint destinationCell;
	
	private double radius;
	
	private BusDatabase database;
	
	public RouteFinder(LatLng origin, LatLng destination, int stopSensitivity, BusDatabase db) {
		this.origin = origin;
		this.destination = destination;
		this.originCell = GeoUtils.toGridPoint(origin);
		this.destinationCell = GeoUtils.toGridPoint(destination);
		// The search radius is a multiple of GeoUtils.epsilon; a sensitivity of 3 gives a box
		// radius of 3 * epsilon.
		this.radius = stopSensitivity * GeoUtils.epsilon;
		this.database = db;
	}
	
	/**
	 * Manhattan distance in grid units; with originCell at (10,4), the point (13,2) gives 3 + 2 =
	 * 5.
	 */
	private int distanceFromOrigin(int x, int y) {
		return Math.abs(x - originCell.offsetX)
				+ Math.abs(y - originCell.offsetY);
	}
	
	private int distanceFromDestination(int x, int y) {
		return Math.abs(x - destinationCell.offsetX)
				+ Math.abs(y - destinationCell.offsetY);
	}
	
	public List findRoutes() {
		// Bounding boxes around origin and destination
		GeoBounds originBoundingBox = GeoBounds.boundingBox(origin, radius);
		GeoBounds destBoundingBox = GeoBounds.boundingBox(destination, radius);
		
		// Returns only waypoints inside one of the boxes, on routes with waypoints in both.
		// Columns are waypoint id, route id, x, y, bus number and route name.
		Cursor dbCursor = database.queryWaypointsInBounds(originBoundingBox, destBoundingBox);
		List results = new ArrayList();
		
		// Route id mapped to ids of the nearest from-stop and to-stop
		Map fromStopWaypoints = new HashMap();
		Map toStopWaypoints = new HashMap();
		
		// Route id mapped to distances from nearest from-stop and to-stop
		Map fromStopDistances = new HashMap();
		Map toStopDistances = new HashMap();
		
		// Route id mapped to bus number and route name
		Map routeInfo = new HashMap();
		
		if(dbCursor.moveToFirst()) {
			do {
				int waypointId = dbCursor.getInt(0);
				int routeId = dbCursor.getInt(1);
				int x = dbCursor.getInt(2);
				int y = dbCursor.getInt(3);
				int originDist = distanceFromOrigin(x, y);
				int destDist = distanceFromDestination(x, y);
				
				// Bus number and name are the same on every row of a route, so only the first row
				// is read.
				if(!routeInfo.containsKey(routeId)) {
					int busCode = dbCursor.getInt(4);
					String busName = dbCursor.getString(5);
					RouteInfo info = new RouteInfo(busCode, busName);
					routeInfo.put(routeId, info);
				}
				
				// If there's no stop for this route yet, add one
				if(!fromStopWaypoints.containsKey(routeId)) {
					fromStopWaypoints.put(routeId, waypointId);
					fromStopDistances.put(routeId, originDist);
				} else {
					int oldDist = (Integer)fromStopDistances.get(routeId);
					
					// Only update the stop if it's closer than previous stop
					if(originDist < oldDist) {
						fromStopWaypoints.put(routeId, waypointId);
						fromStopDistances.put(routeId, originDist);
					}
				}
				
				// If there's no stop for this route yet, add one
				if(!toStopWaypoints.containsKey(routeId)) {
					toStopWaypoints.put(routeId, waypointId);
					toStopDistances.put(routeId, destDist);
				} else {
					int oldDist = (Integer)toStopDistances.get(routeId);
					
					// Only update the stop if it's closer than previous stop
					if(destDist < oldDist) {
						toStopWaypoints.put(routeId, waypointId);
						toStopDistances.put(routeId, destDist);
					}
				}
			
			} while(dbCursor.moveToNext());
		}
		
		Set rtSet = routeInfo.entrySet();
		
		for(Iterator iter = rtSet.iterator(); iter.hasNext(); ) {
			Map.Entry entry = (Map.Entry)iter.next();
			
			// Get the route id for this route
			int routeId = ((Integer)entry.getKey()).intValue();
			
			// Get the closest from-stop, to-stop for this route
			int fromStopId = ((Integer)fromStopWaypoints.get(routeId)).intValue();
			int toStopId = ((Integer)toStopWaypoints.get(routeId)).intValue();
			
			// Only add to the results if the from-stop has an id less than
			// the to-stop
			if(fromStopId < toStopId) {
				TripInfo trip = new TripInfo();
				trip.routeId = routeId;
				trip.fromStop = fromStopId;
				trip.toStop = toStopId;
				trip.busNumber = ((RouteInfo)entry.getValue()).busNumber;
				trip.label = ((RouteInfo)entry.getValue()).routeName;
				int originDist = ((Integer)fromStopDistances.get(routeId)).intValue();
				int destDist = ((Integer)toStopDistances.get(routeId)).intValue();
				// A lower key means less total distance in grid units, e.g. 5 + 3 = 8.
				trip.sortKey = originDist + destDist;
				results.add(trip);
			}
		}
        
		dbCursor.close();
		return results;
	}

}
