/*
 * Draws one icon at two map points, each with a rounded text label below it. The constructor
 * prepares the fill, border and text paints once. draw projects both points to screen pixels on
 * every pass, puts the icon's bottom centre on each point and hands the label to drawLabel. onTap
 * returns false, so taps are left to other overlays.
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

public class LabeledMarkerOverlay extends Overlay {
	
	private GeoPoint startPoint;
	
	private GeoPoint endPoint;
	
	private Bitmap icon;
	
	private String startLabel;
	
	private String endLabel;
	
	private Paint fillPaint;
	
	private Paint strokePaint;
	
	private Paint textPaint;
	
	public LabeledMarkerOverlay(GeoPoint startPoint, 
			GeoPoint endPoint, 
			Bitmap icon, 
			String startLabel, 
			String endLabel){
		
		this.startPoint = startPoint;
		this.endPoint = endPoint;
		this.icon = icon;
		this.startLabel = startLabel;
		this.endLabel = endLabel;
		
		this.fillPaint = new Paint();
		// Alpha 225 of 255 keeps the dark grey box slightly see-through.
		fillPaint.setARGB(225, 75, 75, 75);
		fillPaint.setAntiAlias(true);
		
		this.strokePaint = new Paint();
		strokePaint.setARGB(255, 255, 255, 255);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2);
		
		this.textPaint = new Paint();
		textPaint.setARGB(255, 255, 255, 255);
		textPaint.setAntiAlias(true);
		textPaint.setFakeBoldText(true);
	}
	
	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
    
    private void drawLabel(Canvas canvas, Point point, String text) {
		
		// The box is the text width plus 5 px of padding on each side; text 60 px wide gives a 70
		// px box whose left edge lies 35 px left of the point.
		int boxWidth = Math.round(textPaint.measureText(text)) + 10;
		int boxHeight = 20;
		int offset = 5;
		
		RectF box = new RectF(0, 0, boxWidth, boxHeight);
		// Centres the box horizontally on the point and starts it 5 px below, so it hangs under
		// the icon, which is drawn above the point.
		box.offset(point.x - boxWidth / 2, point.y + offset);
		// The fill goes first, then the white border on top of it.
		canvas.drawRoundRect(box, 5, 5, fillPaint);
		canvas.drawRoundRect(box, 5, 5, strokePaint);
		// Text starts inside the left padding; its baseline at point.y + 20 lies 5 px above the
		// box bottom at point.y + 25.
		canvas.drawText(text, point.x - boxWidth / 2 + offset, point.y + offset + 15, textPaint);
	}
    
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {

        //Projection converts geo coordinates into pixels
        Projection projection = mapView.getProjection();

        //Do not draw map shadow layer
        if(!shadow){
            
            //Creating a point to hold the screen position
            Point start = new Point();
            projection.toPixels(this.startPoint, start);
            Point end = new Point();
            projection.toPixels(this.endPoint, end);
            
            //Draw at the center bottom
            int iconWidth = this.icon.getWidth();
            int iconHeight = this.icon.getHeight();          
            canvas.drawBitmap(this.icon, start.x - iconWidth / 2, start.y - iconHeight, null);
            drawLabel(canvas, start, this.startLabel);
            
            canvas.drawBitmap(this.icon, end.x - iconWidth / 2, end.y - iconHeight, null);
            drawLabel(canvas, end, this.endLabel);
        }
    }
}
