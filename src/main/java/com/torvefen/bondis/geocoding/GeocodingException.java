package com.torvefen.bondis.geocoding;

/**
 * Exception thrown when an error occurs that prevents the web API from
 * determining the coordinates of an address.
 */
public class GeocodingException extends Exception {
	public GeocodingException() {
		
	}
	
	/**
	 * Keeps the underlying failure as the cause.
	 */
	public GeocodingException(Throwable e) {
		super(e);
	}
}
