package com.torvefen.bondis.geocoding;

/**
 * Exception thrown when the geocoder can't find any location for the
 * address being searched.
 */
public class LocationNotFoundException extends Exception {

}
