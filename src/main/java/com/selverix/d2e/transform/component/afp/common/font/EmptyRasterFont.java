package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.util.raster.RasterCanvas;

/**
 * An EmptyRasterFont. It draws nothing and returns no text elements.
 */
public class EmptyRasterFont extends AfpXifFont {

	/**
	 * Drawing is a no-op, so text in this font takes up no visible pixels.
	 */
	public void drawRaster(RasterCanvas canvas, byte[] data, int widthInBits, int heightInRows, XifTextPrintDirection printDirection){
		//does nothing		
	}
	
	/**
	 * Do not return any text elements.
	 */
	public XifTextElement[] getTextElements() {
    	// Returns null rather than an empty array, so callers must check for null.
    	return null;
	}

}
