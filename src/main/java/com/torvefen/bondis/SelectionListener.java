/*
 * Callback for a place being selected or removed.
 */
package com.torvefen.bondis;

import com.torvefen.bondis.geocoding.Place;

public interface SelectionListener {
  void onRouteSelected(Place place);
  void onRouteRemoved(Place place);
}
