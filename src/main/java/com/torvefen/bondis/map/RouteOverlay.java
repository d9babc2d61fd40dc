/*
 * Draws a route as straight segments between consecutive GeoPoints, then marks the first and last
 * points with a dot and, if an icon was given, that icon. Points are projected to pixels on every
 * draw, so the line follows pan and zoom. The list must hold GeoPoints and at least one element,
 * since the ends are read unconditionally.
 */
package com.torvefen.bondis.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

import java.util.List;

/**
 * Line through a list of geo points, with both ends highlighted.
 */
public class RouteOverlay extends Overlay {

	/**
	 * Collection of geographical points.
	 */
	private List points;
	
	/**
	 * Cosmetic options.
	 */
	private Paint linePaint; 
	
	private Bitmap endIcon;
	
	private Paint endPaint;
	
	public RouteOverlay(List points){
		this(points, null);
	}
	
	public RouteOverlay(List points, Bitmap endIcon){
		
		this.points = points;
		this.endIcon = endIcon;
		
		//Cosmetic initialization.
		this.linePaint = new Paint();
		linePaint.setARGB(125, 0, 0, 255);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(4);
		
		// Copies the line paint's anti-aliasing and width, then raises alpha from 125 to 200 so
		// the end dots are more opaque than the line.
		this.endPaint = new Paint(linePaint);
		endPaint.setARGB(200, 0, 0, 255);
	}
	
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		
		super.draw(canvas, mapView, shadow);
		
        //Do not draw map shadow layer
        if(!shadow){
        	
            Projection projection = mapView.getProjection();
            
            GeoPoint p1;
            GeoPoint p2;
           
            // n points give n - 1 segments; a single point draws none, and both end markers then
            // fall on the same spot.
            for(int i = 0; i < points.size() - 1; i++){
            	
            	p1 = (GeoPoint)this.points.get(i);
            	p2 = (GeoPoint)this.points.get(i+1);
            
	            Point start = new Point();
	            projection.toPixels(p1, start);
	            Point end = new Point();
	            projection.toPixels(p2, end);
	            canvas.drawLine(start.x, start.y, end.x, end.y, linePaint);
            }
            
            //Highlight route ends.
            p1 = (GeoPoint)points.get(0);
            p2 = (GeoPoint)points.get(points.size() - 1);
            
            Point start = new Point();
            projection.toPixels(p1, start);
            Point end = new Point();
            projection.toPixels(p2, end);
            
            // A circle of 5 px radius around each end.
            canvas.drawOval(new RectF(start.x - 5, start.y - 5, start.x + 5, start.y + 5), endPaint);
            canvas.drawOval(new RectF(end.x - 5, end.y - 5, end.x + 5, end.y + 5), endPaint);
            
            if (this.endIcon != null){
                //Draw at the center bottom
                int iconWidth = this.endIcon.getWidth();
                int iconHeight = this.endIcon.getHeight();          
                // The icon's bottom is raised 5 px so it sits on top of the dot rather than over
                // it.
                canvas.drawBitmap(this.endIcon, start.x - iconWidth / 2, start.y - iconHeight - 5, null);     
                canvas.drawBitmap(this.endIcon, end.x - iconWidth / 2, end.y - iconHeight - 5, null);
            }
        }
		
	}
	
}
