package com.torvefen.bondis.map;

/**
 * Point on an integer grid plane, given as offsets in micro degrees
 * from a fixed pivot coordinate.
 * 
 */
public class GridPoint {
	
	/**
	 * offsetX is derived from latitude and offsetY from longitude.
	 */
	public int offsetX;
	
	public int offsetY;
	
	public GridPoint(int offsetX, int offsetY){
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

}
