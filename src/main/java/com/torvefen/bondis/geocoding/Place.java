/*
 * Latitude and longitude in decimal degrees plus a display label for a location.
 */
package com.torvefen.bondis.geocoding;

public interface Place {
	public double getLatitude();
	public double getLongitude();
	
	public String getLabel();
}
