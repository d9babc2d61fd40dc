/*
 * Adapts a platform Address to Place: coordinates come straight from the Address and the label is
 * the text GeoUtils.formatAddress builds from it.
 */
package com.torvefen.bondis.geocoding;

import android.location.Address;

import com.torvefen.bondis.map.GeoUtils;

public class AddressLocation implements Place {
	
	private Address address;

	public AddressLocation(Address addr) {
		this.address = addr;
	}
	
	@Override
	public double getLatitude() {
		return address.getLatitude();
	}

	@Override
	public double getLongitude() {
		return address.getLongitude();
	}

	@Override
	public String getLabel() {
		return GeoUtils.formatAddress(address);
	}
	
}
