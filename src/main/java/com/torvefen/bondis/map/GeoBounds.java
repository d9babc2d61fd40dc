package com.torvefen.bondis.map;

/**
 * Value object for representing geographic bounds using flat grid.
 * 
 */
public class GeoBounds {
	
	public final GridPoint southWest;
	
	public final GridPoint northEast;
	
	public GeoBounds(GridPoint southWest, GridPoint northEast){
		this.southWest = southWest;
		this.northEast = northEast;
	}
	
	/**
	 * Calculates a geo range bounding box for a given point.
	 * 
	 * @param center Geo point of interest.
	 * @param radius Desired radius in km.
	 */
	public static GeoBounds boundingBox(LatLng center, double radius){
		
		// Bearings are degrees clockwise from north, so these four points lie radius km due north,
		// east, south and west.
		LatLng north = GeoUtils.destinationPoint(center, 0, radius);
		LatLng east = GeoUtils.destinationPoint(center, 90, radius);
		LatLng south = GeoUtils.destinationPoint(center, 180, radius);
		LatLng west = GeoUtils.destinationPoint(center, 270, radius);
		
		//Compose southwest and northeast grid points from these bounds. 
		LatLng southWest = new LatLng(south.latitude, west.longitude);
		// Taking latitude from one point and longitude from another gives a box enclosing the
		// circle.
		LatLng northEast = new LatLng(north.latitude, east.longitude);
		return new GeoBounds(GeoUtils.toGridPoint(southWest), GeoUtils.toGridPoint(northEast));
	}

}
