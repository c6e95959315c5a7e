package com.selverix.d2e.transform.component.meta.parser;

import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaXifFont;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeFonts;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeFontsArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;
import com.selverix.d2e.transform.component.meta.parser.parm.AccuracyEnum;
import com.selverix.d2e.transform.component.meta.parser.resource.FntResource;
import com.selverix.d2e.transform.component.meta.parser.resource.ResourceRegistry;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.ArrayList;

/**
 * PdeFontList holds the font definitions of a PDE fonts array, with
 * lazily loaded font resources and spacing heights.
 *
 */
public class PdeFontList {

	// Debug contexts for class and methods
	private static final DebugContext classDebugContext = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.PdeFontList.getFont");

	// Data members
	private JslValuePdeFonts[] fontDefs;
	private FntResource[] loadedFonts;
	private int[] spacingHeights;
	private boolean[] spacingKnown;
	private JslValuePdeFontsArray fontArray;
	private ResourceRegistry fontLoader;
	private AccuracyEnum accuracy;

	public PdeFontList(
		ResourceRegistry theFontLoader, 
		JslValuePdeFontsArray pdeFontsArray, 
		AccuracyEnum theAccuracy) 
	{
		fontLoader = theFontLoader;
		fontArray = pdeFontsArray;
		accuracy = theAccuracy;

		ArrayList list = pdeFontsArray.getAllFonts();
		int numFonts = list.size();
		fontDefs = new JslValuePdeFonts[numFonts];
		loadedFonts = new FntResource[numFonts];
		// Add each font def from the PDE FONTS array
		for (int i = 0; i < numFonts; i++) {
			JslValuePdeFonts pdeFonts = (JslValuePdeFonts)list.get(i);
			fontDefs[i] = pdeFonts;
		}

	}
	
	public JslValuePdeFonts[] getFontDefs() {
		return fontDefs;
	}
	
	/** Access all of the resources for data capture. */
	public ResourceRecord[] getResourceRecords() {
		// Slots for fonts that have not been loaded yet stay null, so the array is always as long
		// as the font list.
		ResourceRecord[] records = new ResourceRecord[loadedFonts.length];
		for (int i=0; i<loadedFonts.length; i++) {
			if (loadedFonts[i]!=null) records[i] = loadedFonts[i].getRecord();
		}
		return records;
	}

	/**
	 * Return the MetaXifFont for the nth font (0-based) in this font list
	 * for a given sample character.  Return null if the index is invalid
	 * or the font resource could not be loaded.
	 */
	public MetaXifFont getFont(int i, long sampleChar, boolean suppressMessages) {
		DebugContext dc = classDebugContext;
		dc.entry();
		
		MetaXifFont mxf = null;
		if (i < loadedFonts.length && i >= 0) {
			// Already loaded? Don't lock.
			if (loadedFonts[i]==null) {
				// Font not loaded, get resource.
				// synchronize to avoid multiple loading of the same resource.
				synchronized (loadedFonts) {
					if (loadedFonts[i]==null) {
						String resourceName = fontDefs[i].getFont().getRef();
						// If loading fails the slot stays null, so a later call tries again.
						loadedFonts[i] = fontLoader.getFntResource(resourceName, suppressMessages, null);
					}
				}
			}
			if (loadedFonts[i]!=null) {
				mxf = loadedFonts[i].getMetaXifFontForSample((int)sampleChar);
				if (suppressMessages) loadedFonts[i].reportCannotLoad();
			}
		} else {
			if (dc.isEnabled(1)) dc.log(1, "Requested font index is invalid for the" +
				"list. Index="+i+", valid range is 0 - "+(loadedFonts.length-1));
			mxf = null;
		}
		
		dc.exit();
		return mxf;
	}

	/**
	 * Returns the number of font definitions in the list
	 */
	public int getFontCount() {
		return fontDefs.length;
	}

	/**
	 * Return true indicating that the nth font uses a font
	 * that should be interpreted in a way compatible with
	 * FormsXFont
	 */
	public boolean isFormsXFont(int i) {
		if (i >= 0 && i < fontDefs.length) {
			return fontDefs[i].isFormsXFont();
		} else {
			return false;
		}
	}

	/**
	 * Returns the spacing definition for the nth font (0-based)
	 */
	private final JslValueSize getSpacing(int i) {
		JslValueSize spacing = null;
		if (i >= 0 && i < fontDefs.length) {
			spacing = fontDefs[i].getSpacing();
		} else {
			spacing = null;
		}
		return spacing;
	}

	@Override
	public String toString() {
		return fontArray.getJslText();
	}
	
 	/**
 	 * Returns the spacing height for the given font (0-based) from the JSL
 	 * if available, else from the font metadata, in units of 72k dpi.
 	 */
 	public int getSpacingHeight(int i, int sampleChar) {
 		JslValueSize spacing = null;
 		int y = 0;
 		// Both arrays are created under one lock the first time through; a second check inside the
 		// lock stops two threads from both allocating them.
 		if (spacingHeights==null) {
 			// first time through
 			synchronized (this) {
 				if (spacingHeights==null)  {
	   				spacingKnown = new boolean[fontDefs.length];
	   				spacingHeights = new int[fontDefs.length];
 				}
 			}
 		} 			
		// Unlike getFont, an index out of range is not checked here and throws
		// ArrayIndexOutOfBoundsException.
		if (!spacingKnown[i]) {
			// Not loaded yet!
			synchronized (spacingHeights) {
				if (!spacingKnown[i]) {
	 				int height = 0;
	 				spacing = getSpacing(i);
	 				if (spacing != null) {
	 					height = spacing.getValueAs72000Dpi(accuracy);
	 				}
	 				// A spacing that is missing or not positive falls back to the font's metadata;
	 				// a font that cannot be loaded leaves the height at 0, which is still cached
	 				// as known.
	 				if (height <= 0) {
	 					MetaXifFont font = getFont(i, sampleChar, false);
	 					if (font != null) {
	 						height = font.getSpacingHeight();
	 					}
	 				}
	 				spacingHeights[i] = height;
	 				spacingKnown[i] = true;			
				}
			}
		}
 		y = spacingHeights[i];
 		return y;
 	}
 
	/** 
	 * If the spacing value for the nth font was expressed in a dpi-sensitive unit (like INCH)
	 * return true.
	 */
	public boolean isDpiSensitive(int i) {
		boolean dpiSensitive = false;
		JslValueSize spacing = null;
		spacing = getSpacing(i);
		if (spacing != null) {
			dpiSensitive = spacing.isDpiSensitiveConvertingTo72kDpi();
		}
		return dpiSensitive;
	}
	
	public String getJslText(int i) {
		String jsl = "";
		if (fontDefs != null && i >= 0) {
			if (fontDefs.length > i && fontDefs[i] != null) {
				jsl = fontDefs[i].getJslText();
			}
		}
		return jsl;
	}

	/** Return a String describing the fonts and font cache. */
	public String describe(int sampleChar) {
		StringBuffer description = new StringBuffer();
		description.append("\n");
		description.append("Number of fonts: ");
		description.append(this.getFontCount());
		description.append("\n");
		for (int i=0; i<fontDefs.length; i++) {
			description.append("Font "+i+": ");
			description.append(getJslText(i));
			description.append(", spacing height="); 
			description.append(this.getSpacingHeight(i, sampleChar));
			description.append("(");
			// Units are 72000 dpi, so dividing by 240 gives 300-dpi units; for example 7200 gives
			// 30.
			description.append(this.getSpacingHeight(i, sampleChar)/240);
			description.append(")");
			MetaXifFont font = this.getFont(i, sampleChar, false);
			if (font == null) {
				description.append(" UNLOADABLE!");
			} else {
				description.append(" MaxGlyphRows="); 
				description.append(font.getMaxGlyphHeight());
				description.append("(");
				description.append(font.getMaxGlyphRows());
				description.append(")");
			}
			description.append("\n");
		}
		return description.toString();
	}

}
