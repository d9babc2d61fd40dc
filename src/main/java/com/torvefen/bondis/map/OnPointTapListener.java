package com.torvefen.bondis.map;

import com.torvefen.bondis.geocoding.Place;

/**
 * MarkerOverlay calls this with the tapped Place, and only when a listener is set.
 */
public interface OnPointTapListener {

	/**
	 * On tap event of a geographical point.
	 * 
	 * @param point Tapped point.
	 */
	public void onPointTapped(Place point);
}
