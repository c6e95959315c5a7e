/*
 * Records where, and at what rotation, an image is placed. getPoint returns null until setRotation
 * has run, even if setPoint was called earlier; isPointSet tracks setPoint on its own.
 */
package com.selverix.d2e.transform.component.meta.parser;

import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeImage;

import java.awt.Point;

public class ImagePlacement {
	
	private JslValueDjdeImage image;
	private Point point = null;
	private boolean cleared = true;
	private int rotation = -1;
	private boolean pointSet = false;
	
	public ImagePlacement(JslValueDjdeImage image) {
		this.image = image;
	}

	public JslValueDjdeImage getImage() {
		return image;
	}

	public void setPoint(Point point) {
		// Copies the point, so later changes to the caller's object do not move the placement.
		this.point = new Point(point);
		pointSet = true;
	}
	
	public Point getPoint() {
		if (cleared) {
			return null;
		} else {
			return point;
		}
	}

	public boolean isPointSet() {
		return pointSet;
	}

	public boolean isCleared() {
		return cleared;
	}

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
		cleared = false;
	}

}
