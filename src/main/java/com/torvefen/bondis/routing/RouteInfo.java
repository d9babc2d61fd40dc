package com.torvefen.bondis.routing;

/**
 * Per-route bus number and name, collected while RouteFinder scans the waypoints.
 */
class RouteInfo { 
	final RouteFinder finder;
	public int busNumber;
	public String routeName;

	public RouteInfo(RouteFinder finder, int code, String name) {
		this.finder = finder;
		busNumber = code;
		routeName = name;
	}
}
