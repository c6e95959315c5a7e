/*
 * Flattens nested form references into one flat Vector of FlattenedXifElementInfo, in page element
 * order. buildFlattenedXifElementList walks the page of the referenced form: reference elements
 * recurse with this level's summed rotation and box as the enclosing ones, and every other element
 * is wrapped with that rotation and box. calculateBoundingBox places a child reference's box
 * inside its enclosing box according to the enclosing rotation.
 */
package com.selverix.d2e.transform.common.xif.layer;

import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifElementType;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifPage;

import java.awt.Rectangle;
import java.util.Vector;

/**
 * Provides common routines that allow layering of XifFormRef
 * 
 */
public class XifLayerUtil {
	/**
	 * Copies the page bounds and divides width and height by the scale factors, for example
	 * 200x100 with factors 2 and 4 gives 100x25, or 50x50 at rotation 90.
	 */
	private static Rectangle calculateBoundingBox_del(Rectangle p_pageBounds,
			int p_previousLayerRotation, double p_xScaleFactor, double p_yScaleFactor) {

		Rectangle newBoundingBox = (Rectangle)p_pageBounds.clone();

    if ((p_previousLayerRotation == 90) || (p_previousLayerRotation == 270)) {
      // if it's rotated by 90 degrees or 270 degrees, then the width and height swap
			newBoundingBox.width  = (int)(p_pageBounds.getHeight() / p_xScaleFactor);
			newBoundingBox.height = (int)(p_pageBounds.getWidth()  / p_yScaleFactor);
		} else {
			newBoundingBox.width  = (int)(p_pageBounds.getWidth()  / p_xScaleFactor);
			newBoundingBox.height = (int)(p_pageBounds.getHeight() / p_yScaleFactor);
    }

		return newBoundingBox;
	}

	/**
	 * The offset is measured from the page edge that the rotation brings to the origin, for
	 * example page (10,20,100,200) and reference (5,5,50,50) at rotation 0 give x=15, y=25.
	 */
	private static Rectangle calculateBoundingBox(int p_previousLayerRotation,
			Rectangle p_pageBounds, Rectangle p_formRefBounds) {
	  
		Rectangle newBoundingBox = null;
		
		newBoundingBox = new Rectangle();
	
		// Only exact values 0, 90, 180 and 270 are matched. Any other rotation leaves x and y at 0.
		if (p_previousLayerRotation == 0){

			newBoundingBox.x = p_pageBounds.x + p_formRefBounds.x;
			newBoundingBox.y = p_pageBounds.y + p_formRefBounds.y;

		} else if (p_previousLayerRotation == 90){
			
			// Same example at rotation 90 gives x = 10+200-50-5 = 155, y = 20+5 = 25.
			newBoundingBox.x = (int) (p_pageBounds.x + p_pageBounds.getHeight() - p_formRefBounds.getHeight() - p_formRefBounds.y);
			newBoundingBox.y = p_pageBounds.y + p_formRefBounds.x;
			System.out.println("NEED TO CONFIRM: previousLayerRotation == 90");				

		} else if (p_previousLayerRotation == 180){
			
			// At 180 both offsets are taken from the far edges of the page.
			newBoundingBox.x = (int) (p_pageBounds.x + p_pageBounds.getWidth() - p_formRefBounds.getWidth() - p_formRefBounds.x);
			newBoundingBox.y = (int) (p_pageBounds.y + p_pageBounds.getHeight() - p_formRefBounds.getHeight() - p_formRefBounds.y);
			System.out.println("NEED TO CONFIRM: previousLayerRotation == 180");

		} else if (p_previousLayerRotation == 270){
			
			newBoundingBox.x = p_pageBounds.x + p_formRefBounds.y;
			newBoundingBox.y = (int) (p_pageBounds.y + p_pageBounds.getWidth() - p_formRefBounds.getWidth() - p_formRefBounds.x);

		}
		
		// Size comes from the overlap of the two raw rectangles, not the shifted box; the example
		// overlaps on x 10..55 and y 20..55, giving 45x35.
		newBoundingBox.width = (int) p_pageBounds.createIntersection(p_formRefBounds).getWidth();
		newBoundingBox.height = (int) p_pageBounds.createIntersection(p_formRefBounds).getHeight();

		return newBoundingBox;
	}

	/**
	 * Pass null for the top level; the result holds only FlattenedXifElementInfo objects, since
	 * nested lists are merged in.
	 */
	public static Vector buildFlattenedXifElementList(
			XifFormRefElement p_xifFormRefElem, int p_previousLayerRotation, Rectangle p_bBox) {

		Vector flattenedXifElementList = new Vector();
		// Rotations add up through the levels, for example 90 + 270 = 360, and the sum is
		// normalised to the range below 360.
		int rotation = (p_xifFormRefElem.getNormalizedRotationDegrees() + p_previousLayerRotation) % 360;
		// For example, a reference at 270 under an enclosing 180 gives (270+180)%360 = 90.
		Rectangle newBoundingBox = null;

		// when an enclosing bounding box is given, place this level's box inside it
		if (p_bBox == null) {
		  newBoundingBox = new Rectangle(p_xifFormRefElem.getBboxX(), p_xifFormRefElem.getBboxY(), p_xifFormRefElem.getBboxWidth(), p_xifFormRefElem.getBboxHeight());
		} else {

			newBoundingBox = new Rectangle(p_xifFormRefElem.getBboxX(), p_xifFormRefElem.getBboxY(), p_xifFormRefElem.getBboxWidth(), p_xifFormRefElem.getBboxHeight());
		// Placement uses the enclosing rotation, not the summed one.
		newBoundingBox = calculateBoundingBox(p_previousLayerRotation, p_bBox, newBoundingBox);
		
		}
		
		XifPage xifPage = p_xifFormRefElem.getForm().getPage();
		int count = xifPage.getElementCount();

		XifElement xifElem = null;
		FlattenedXifElementInfo flattenedElemInfo = null;
		

		for (int i = 0; i < count; i++) {
			xifElem = xifPage.getElement(i);
			// element types 8 and 14 are references that get flattened recursively
			if ((xifElem.getType() == XifElementType.FORMREF)
					|| (xifElem.getType() == XifElementType.CONSTANT_FORMREF)) {
				Vector newFlattenedXifElementList = new Vector();
				// Children receive the summed rotation and this level's box as their enclosing
				// values.
				newFlattenedXifElementList =
					buildFlattenedXifElementList((XifFormRefElement) xifElem, rotation, newBoundingBox);

				flattenedXifElementList.addAll(newFlattenedXifElementList);
			} else {
				// All plain elements of one level share the same Rectangle instance, so changing
				// one entry's box changes them all.
				flattenedElemInfo =
					new FlattenedXifElementInfo(xifElem, rotation, newBoundingBox);
				flattenedXifElementList.add(flattenedElemInfo);
			}
		}

		return flattenedXifElementList;
	}
}
