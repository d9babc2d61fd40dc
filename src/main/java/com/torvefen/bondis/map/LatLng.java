package com.torvefen.bondis.map;

/**
 * Encapsulates standard geographical coordinate (latitude, longitude).
 */
public class LatLng {

	/**
	 * Both values are decimal degrees; final fields keep the value fixed.
	 */
	public final double latitude;
	
	public final double longitude;
	
	public LatLng(double latitude, double longitude){
		
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
