/*
 * Immutable Place holding a coordinate pair, whose label is the name it was built with.
 */
package com.torvefen.bondis.geocoding;

/**
 * Place found by the web geocoding service, labeled with the service's formatted address.
 */
public class WebLocation implements Place {

	private String name;
	private double latitude;
	private double longitude;

	public WebLocation(String name, double lat, double lng) {
		this.name = name;
		this.latitude = lat;
		this.longitude = lng;
	}

	@Override
	public double getLatitude() {
		return latitude;
	}

	@Override
	public double getLongitude() {
		return longitude;
	}

	@Override
	public String getLabel() {
		return name;
	}
}
