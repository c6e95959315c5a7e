package com.selverix.d2e.transform.common.xif;

import java.util.Comparator;

/**
 * Orders text elements by their baseline and graphic elements by their
 * bounding box, top to bottom and then left to right.
 */
public class XifPositionComparator implements Comparator {
	/**
	* Class Constructor
	*/
	public XifPositionComparator() {
		super();
	}

	/**
	 * Compare two objects for position order.
	 * 
	 * If the objects are not both text or both graphic elements, 0 is returned.
	 * 
	 * @param obj1	firstObject to be compared
	 * @param obj2	secondObject to be compared
	 * @return a negative integer, zero, or a positive integer as the first object 
	 * 		is less than, equal to, or greater than the second object
	 */
	public int compare(Object obj1, Object obj2) {
		
		// Sorts top to bottom by baseline y, then left to right by x, so a smaller y comes first.
		if ((obj1 instanceof XifTextElement)&&(obj2 instanceof XifTextElement)){
			int x1=((XifTextElement)obj1).getPrintDirectionBaselineX();
			int y1=((XifTextElement)obj1).getPrintDirectionBaselineY();
			int x2=((XifTextElement)obj2).getPrintDirectionBaselineX();
			int y2=((XifTextElement)obj2).getPrintDirectionBaselineY();
			if (y2<y1){
				return 1;
			} else if (y2>y1){
				return -1;
			} else if (x2<x1){
				return 1;
			}else if (x2>x1){
				return -1;
			} else {
				return 0;
			}
		} else if ((obj1 instanceof XifGraphicElement)&&
			(obj2 instanceof XifGraphicElement)){
			// Graphic elements are sorted the same way, by the bounding box origin.
			int x1=((XifGraphicElement)obj1).getBboxX();
			int y1=((XifGraphicElement)obj1).getBboxY();
			int x2=((XifGraphicElement)obj2).getBboxX();
			int y2=((XifGraphicElement)obj2).getBboxY();
			if (y2<y1){
				return 1;
			} else if (y2>y1){
				return -1;
			} else if (x2<x1){
				return 1;
			}else if (x2>x1){
				return -1;
			} else {
				return 0;
			}
		} else {
			// Mixed kinds or other objects compare as equal, so sorting a mixed list does not
			// order text against graphics.
			return 0;
		}
	}
}
