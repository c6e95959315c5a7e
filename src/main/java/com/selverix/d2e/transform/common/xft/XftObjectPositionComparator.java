package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.transform.common.xif.XifGraphicElement;

import java.awt.Point;
import java.util.Comparator;

public class XftObjectPositionComparator implements Comparator {

	/**
	 * Compares the top left corner of a graphic element with a point,
	 * first by y and then by x.
	 */
	public int compare(final Object a, final Object b) {
		// Argument a must be a graphic element and b a Point, so this cannot sort two elements
		// against each other and is only for binarySearch.
		final XifGraphicElement element = (XifGraphicElement) a;
		final Point point = (Point) b;
		// Starts at -1, so anything not above or at the point returns "before".
		int result = -1;

		final int xBBoxA = (element.getBboxX());
		final int yBBoxA = (element.getBboxY());

		if (yBBoxA > point.y) {
			result = 1;
		} else if (yBBoxA == point.y) {
			if (xBBoxA > point.x) {
				result = 1;
			} else if (xBBoxA == point.x) {
				result = 0;
			}
		}

		return result;
	}
	
	@Override
	public boolean equals( Object obj)
	{
		// Always false, even when compared with itself.
		return false;
	}

}
