/*
 * Shows each Place from a list as a marker and reports taps to an optional listener. populate()
 * makes the base class read size() and createItem for every index, so items must be assigned
 * before it runs; each entry must be a Place or the casts fail.
 */
package com.torvefen.bondis.map;

import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;
import com.torvefen.bondis.geocoding.Place;

import java.util.List;

public class MarkerOverlay extends ItemizedOverlay {
    

    private OnPointTapListener listener;

	private List items;

    public MarkerOverlay(Drawable icon, List items, OnPointTapListener listener) {

        // center at bottom
    	super(boundCenterBottom(icon));
    	this.items = items;
    	this.listener = listener;
        populate();
    }
    
    @Override
    protected OverlayItem createItem(int i) {
    	
    	Place place = (Place)items.get(i);
        GeoPoint p = GeoUtils.fromDegrees(place.getLatitude(), place.getLongitude());
        String label = place.getLabel();
        
        return new OverlayItem(p, label, null);
    }

    @Override
    public int size() {
        return items.size();
    }
     
    @Override
    protected boolean onTap(int index) {
        /*
         * Notify selected point
         */
    	boolean called = false;
        if (listener != null) {
        	listener.onPointTapped((Place) items.get(index));
            called = true;
        }
        // True only when a listener received the Place, which marks the tap as handled.
        return called;
    }
}
