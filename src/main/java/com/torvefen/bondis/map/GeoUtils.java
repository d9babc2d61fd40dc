package com.torvefen.bondis.map;

import android.location.Address;

import com.google.android.maps.GeoPoint;

/**
 * Assorted geographical helper functions.
 * 
 */
public class GeoUtils {

	public static final Double epsilon = 0.1;

	/**
	 * Visible boundaries of the map.
	 */
	public static final Double maxLatitude = -34.32;

	public static final Double minLatitude = -34.95;

	public static final Double maxLongitude = -58.04;

	public static final Double minLongitude = -58.93;
	
	/**
	 * Radius of earth given to approximate the calculations.
	 */
	private static final Double earthRadius = 6371d;
	
	/**
	 * Translates integer grid coordinates into geo point.
	 */
	public static GeoPoint fromGridPoint(int x, int y) {
		// Inverse of toGridPoint: x 600000 gives latitude -34600000 micro degrees, which is -34.6.
		return new GeoPoint(-1 * (x + 34000000), -1 * (y + 58000000));
	}

	/**
	 * Translates double coordinates into geo point with maximum precision.
	 * 
	 * @param lat
	 * @param lng
	 * @return Corresponding geo point object.
	 */
	public static GeoPoint fromDegrees(Double lat, Double lng) {
		// The int cast truncates toward zero: -34.6037219 gives -34603721, not -34603722.
		return new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
	}
	
	/**
	 * Translates degrees into radians.
	 */
	private static double toRadians(double degree){
		return degree / 180 * Math.PI;
	}
	
	/**
	 * Translates radians to degrees.
	 */
	private static double toDegrees(double rad){
		return 180 * rad / Math.PI;
	}
	
	/**
	 * Geo position finder utility given origin, radius and bearing.
	 */
	public static LatLng destinationPoint(LatLng start, double bearing, double distance){
		
		double lat1 = toRadians(start.latitude);  
		double long1 = toRadians(start.longitude);  
		double brng = toRadians(bearing);
		
		// Great-circle destination on a sphere; distance must be in km to match earthRadius.
		double lat2 = Math.asin(  
		        Math.sin(lat1)*Math.cos(distance/earthRadius) +  
		        Math.cos(lat1)*Math.sin(distance/earthRadius)*Math.cos(brng) );
		
		// The result is added to long1 but not wrapped back into -180..180.
		double long2 = Math.atan2(Math.sin(brng)*Math.sin(distance/earthRadius)*Math.cos(lat1),   
		        Math.cos(distance/earthRadius)-Math.sin(lat1)*Math.sin(lat2)) + long1;
		
	    return new LatLng(toDegrees(lat2), toDegrees(long2));
	}
	
	/**
	 * Utility for converting geo point into grid coordinates.
	 */
	public static GridPoint toGridPoint(LatLng point){
		
		//Translate into micro degrees
		Double latitude = point.latitude * 1E6;
		Double longitude = point.longitude * 1E6;
		
		//Match pivot coordinates
		int offsetX = latitude.intValue() * -1 - 34000000;
		int offsetY = longitude.intValue() * -1 - 58000000;
		
		return new GridPoint(offsetX, offsetY);
	}

	/**
	 * Builds a string representation of an address, joining its lines
	 * with commas.
	 */
	public static String formatAddress(Address address){

		// Every line is joined; only the last gets no trailing ", ".
		int count = address.getMaxAddressLineIndex() + 1;
		
		String formatted = "";
		
		for(int i = 0; i < count; ++i){
			if (i == count - 1) {
				formatted += address.getAddressLine(i);	
			} else {
				formatted += address.getAddressLine(i) + ", ";
			}
		}
		return formatted;
	}

}
