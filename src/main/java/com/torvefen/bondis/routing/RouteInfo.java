/*
 * Holds the bus number and route name RouteFinder reports for each route id.
 */
package com.torvefen.bondis.routing;

class RouteInfo { 
	public int busNumber;
	public String routeName;

	public RouteInfo(int code, String name) {
		busNumber = code;
		routeName = name;
	}
}
