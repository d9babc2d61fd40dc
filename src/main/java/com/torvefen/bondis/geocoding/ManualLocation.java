/*
 * A Place wrapping a GeoPoint, labelled with the fixed manual_location string resource.
 * Microdegree values are scaled by 1e-6, so a latitude of -34603700 becomes -34.6037.
 */
package com.torvefen.bondis.geocoding;

import android.content.res.Resources;

import com.google.android.maps.GeoPoint;
import com.torvefen.bondisfree.R;

public class ManualLocation implements Place {

	private GeoPoint point;
	private String label;
	
	public ManualLocation(GeoPoint point, Resources res) {
		this.point = point;
		this.label = res.getString(R.string.manual_location);
	}
	
	@Override
	public double getLatitude() {
		return point.getLatitudeE6() * 1e-6;
	}

	@Override
	public double getLongitude() {
		return point.getLongitudeE6() * 1e-6;
	}

	@Override
	public String getLabel() {
		return label;
	}
}
