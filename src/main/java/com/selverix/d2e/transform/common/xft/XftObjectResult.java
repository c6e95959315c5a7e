/*
 * Holds the box searched for an object field and the graphic elements found inside it.
 * getResultDescription turns these into a short per-type summary, which is used in debug logs and
 * invalid-field messages.
 */
package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifElementType;

import java.awt.Rectangle;

public class XftObjectResult {
	private Rectangle m_boundingBox;
	private XifGraphicElement[] m_objectArray;
	
	
	public XftObjectResult( Rectangle boundingBox) {
		m_boundingBox = boundingBox;
	}
	
	public Rectangle getBoundingBox() {
		return m_boundingBox;
	}

	public XifGraphicElement[] getObjectArray() {
		return m_objectArray;
	}
	
	public void setObjectArray(XifGraphicElement[] objectArray) {
		m_objectArray = objectArray;
	}

	/**
	 * A null or empty array gives "0 objects". Otherwise each element type is counted and listed
	 * in the fixed order barcodes, images, lines, shades, vectors, leaving out zero counts, and
	 * the total is put in front only when two or more types appear. Two lines and one image give
	 * "3 objects: 1 image(s), 2 lines(s)"; three lines alone give "3 lines(s)". Elements of other
	 * types count toward the total but are not named.
	 */
	public String getResultDescription() {
		String resultDescription = "unknown";
		if (m_objectArray == null || m_objectArray.length == 0) {
			resultDescription = "0 objects";
		} else {

			int lineCount = 0;
			int imageCount = 0;
			int shadeCount = 0;
			int vectorCount = 0;
			int barcodeCount = 0;

			for (int ii = 0; ii < m_objectArray.length; ii++) {
				final XifGraphicElement object = m_objectArray[ii];
				switch (object.getType()) {
				case XifElementType.BARCODE:
					barcodeCount++;
					break;

				case XifElementType.IMAGE:
					imageCount++;
					break;

				case XifElementType.LINE:
					lineCount++;
					break;

				case XifElementType.SHADE:
					shadeCount++;
					break;

				case XifElementType.VECTOR:
				case XifElementType.VECTORELEMENT:
					vectorCount++;
					break;
				}

				// The text is rebuilt on every pass, so only the last element's pass, which sees
				// the complete counts, decides the returned value.
				int descriptionCount = 0;
				final StringBuffer description = new StringBuffer( 100);

				if (barcodeCount > 0) {
					descriptionCount++;
					description.append( barcodeCount);
					description.append( " barcode(s)");
				}


				if (imageCount > 0) {
					descriptionCount++;
					if (description.length() > 0) {
						description.append( ", ");
					}
					description.append( imageCount);
					description.append( " image(s)");
				}

				if (lineCount > 0) {
					descriptionCount++;
					if (description.length() > 0) {
						description.append( ", ");
					}
					description.append( lineCount);
					description.append( " lines(s)");
				}

				if (shadeCount > 0) {
					descriptionCount++;
					if (description.length() > 0) {
						description.append( ", ");
					}
					description.append( shadeCount);
					description.append( " shade(s)");
				}

				if (vectorCount > 0) {
					descriptionCount++;
					if ( description.length() > 0) {
						description.append( ", ");
					}
					description.append( vectorCount);
					description.append( " vector(s)");
				}

				if ( descriptionCount > 1) {
					resultDescription = "" + m_objectArray.length + " objects: ";
					resultDescription += description.toString();
				} else {
					resultDescription = description.toString();
				}

			}	
		}
		return resultDescription;
	}

	
}
