package com.selverix.d2e.transform.common.xif.vector;

import java.awt.Point;

/**
 * A generic interface for rendering xif glists.
 */
public interface IDrawVector {

	/**
	 * Each canDraw method lets a renderer report which segment kinds it handles natively, so the
	 * others can be converted to simpler shapes.
	 */
	public boolean canDrawBezier();
	
	public boolean canDrawFillet();
	 
	public boolean canDrawArc();
	
	public boolean canDrawRect();
	
	public boolean canDrawGbox();
	
	/**
	 * The points for each draw call are those of a single segment.
	 */
	public void drawBezier(Point[] pts);
	
	public void drawFillet(Point[] pts);
	
	public void drawLine(Point[] pts);
	
	public void drawArc(Point[] pts);
	
	public void drawMove(Point[] pts);
	
	public void drawClose(Point[] pts);
	
	public void drawRect(Point[] pts);
	
	/**
	 * Draw graphics box.
	 * 
	 * @param geomPts the geometry points
	 */
	public void drawGbox(Point[] geomPts);
	
	
	/**
	 * Get the steps used in converting a cube segment type to lines.
	 * 
	 * @return The number of line segments to replace the cube.
	 */
	public int getCubeToLinesSteps();
}
