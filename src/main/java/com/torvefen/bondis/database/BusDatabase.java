package com.torvefen.bondis.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvefen.bondis.map.GeoBounds;
import com.torvefen.bondis.model.LineInfo;
import com.torvefen.bondis.model.StopInfo;

/**
 * Class that handles database access. Obtains connections to the SQLite database
 * and runs queries to find bus routes, stops, etc.
 */
public class BusDatabase {

	private DatabaseInstaller installer;
	private SQLiteDatabase db;

	public BusDatabase(Context ctx) {
		installer = new DatabaseInstaller(ctx);
	}
	
	/**
	 * Must be called before any query or close(), because db stays null until then.
	 */
	public BusDatabase open() {
		db = installer.openDatabase();
		return this;
	}
	
	public void close() {
		db.close();
	}
	
	// Get all routes that use the specified bus.
	public Cursor queryRoutesByBus(int busCode) {
		String selection = "bus_id=" + busCode;
		return db.query("Route", new String[] { "_id", "name" }, selection,
				null, null, null, null);
	}
	
	/**
	 * Returns null when no Route row has this id. Columns are read by position, so the table's
	 * column order must put sequence at index 1 and title at index 2.
	 */
	public LineInfo getRoute(int line) {
		Cursor cursor = db.query(true, "Route", null, "_id=" + line, null, null,
				null, null, null);
		LineInfo result = null;
		if(cursor.getCount() != 0) {
			if(cursor.moveToFirst()) {
				result = new LineInfo();
				result.code = line;
				result.sequence = cursor.getInt(1);
				result.title = cursor.getString(2);
			}
		}
		cursor.close();
		return result;
	}
	
	public Cursor queryBuses() {
		return db.query("Bus", new String[] { "_id", "number", "desc" }, null,
				null, null, null, null);
	}
	
	/**
	 * Returns null when no Bus row has this id. Columns at index 1 and 2 are read as name and
	 * address.
	 */
	public StopInfo getBus(int bus) {
		Cursor cursor = db.query(true, "Bus", null, "_id=" + bus, null, null,
				null, null, null);
		StopInfo result = null;
		if(cursor.getCount() != 0) {
			if(cursor.moveToFirst()) {
				result = new StopInfo();
				result.index = bus;
				result.name = cursor.getString(1);
				result.address = cursor.getString(2);
			}
		}
		cursor.close();
		return result;
	}

	// Get all waypoints on the specified route.
	public Cursor queryWaypointsByRoute(int routeCode) {
		String selection = "route_id=" + routeCode;
		// Ordered by _id, which is the order the waypoints follow along the route.
		return db.query("Waypoint", new String[] { "x", "y" }, selection, null,
				null, null, "_id ASC");
	}

	// Get the set of waypoints that lie between (and including) the two
	// specified waypoints in the given route.
	public Cursor queryWaypointRange(int routeCode, int firstId, int lastId) {
		String selection = "route_id=" + routeCode + " AND _id>=" + firstId
				+ " AND _id<=" + lastId;
		return db.query("Waypoint", new String[] { "x", "y" }, selection, null,
				null, null, "_id ASC");
	}

	// Get waypoints that fall within the specified bounding boxes, on routes
	// that pass through both boxes. Returns bus number and route name with
	// each result.
	public Cursor queryWaypointsInBounds(GeoBounds box1, GeoBounds box2) {
		// All bounds are strict, so a waypoint exactly on a box edge is excluded. The INTERSECT
		// keeps only routes with at least one waypoint in each box.
		final String query = "SELECT w._id, w.route_id, w.x, w.y, b.number, r.name "
				+ "FROM Waypoint w "
				+ "INNER JOIN Route r ON r._id = w.route_id "
				+ "INNER JOIN Bus b ON b._id = r.bus_id "
				+ "WHERE w.route_id IN ("
				+ "SELECT route_id FROM Waypoint WHERE x < ? AND x > ? AND y < ? AND y > ? "
				+ "INTERSECT "
				+ "SELECT route_id FROM Waypoint WHERE x < ? AND x > ? AND y < ? AND y > ?) "
				+ "AND ((w.x < ? AND w.x > ? AND w.y < ? AND w.y > ?) OR (w.x < ? AND w.x > ? AND w.y < ? AND w.y > ?))";

		// The argument order must match the placeholders: box1, then box2 for the subqueries, then
		// box1 and box2 again for the outer filter.
		final String[] selectionArgs = new String[] {
				Integer.toString(box1.southWest.offsetX),
				Integer.toString(box1.northEast.offsetX),
				Integer.toString(box1.southWest.offsetY),
				Integer.toString(box1.northEast.offsetY),

				Integer.toString(box2.southWest.offsetX),
				Integer.toString(box2.northEast.offsetX),
				Integer.toString(box2.southWest.offsetY),
				Integer.toString(box2.northEast.offsetY),

				Integer.toString(box1.southWest.offsetX),
				Integer.toString(box1.northEast.offsetX),
				Integer.toString(box1.southWest.offsetY),
				Integer.toString(box1.northEast.offsetY),

				Integer.toString(box2.southWest.offsetX),
				Integer.toString(box2.northEast.offsetX),
				Integer.toString(box2.southWest.offsetY),
				Integer.toString(box2.northEast.offsetY) };

		return db.rawQuery(query, selectionArgs);
	}

	/**
	 * Find buses whose number or description contains the specified text.
	 * 
	 * Returns bus id, bus number and bus description, respectively.
	 */
	public Cursor searchBuses(CharSequence description) {
		String selection = "number like ? OR desc like ?";
		// The pattern is a bound argument, so quotes in the text cannot alter the query. A % or _
		// in the text still acts as a LIKE wildcard.
		String pattern = "%" + description + "%";
		String[] selectionArgs = new String[] { pattern, pattern };
		String[] columns = new String[] { "_id", "number", "desc" };
		return db.query("Bus", columns, selection, selectionArgs, null, null, null);
	}
}
