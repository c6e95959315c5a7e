package com.selverix.d2e.client.font;

import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.component.pcl.common.font.PclSoftXifFont;
import com.selverix.d2e.transform.component.pcl.common.font.PclTextFont;
import com.selverix.d2e.transform.component.pcl.common.font.PclXifFont;

/**
 * Unwraps a XifFont into the description object held by its PCL subtype.
 */
public class FontObjectResolver {
	private XifFont font;
	
	public FontObjectResolver(XifFont font) {
		this.font = font;		
	}
	
	/*
	 * Returns the type-specific object of the wrapped font, or null
	 * if the font is of none of the known PCL font types.
	 */
	public Object getFontObject() {
		Object fontObject = null;
		
		if (font instanceof PclTextFont) {
			fontObject = ((PclTextFont)font).getSpec();
		} else if (font instanceof PclXifFont) {
			fontObject = ((PclXifFont)font).getSpec();
		} else if (font instanceof PclSoftXifFont) {
			// Soft fonts expose font info rather than a spec, so callers get a different object
			// type for them.
			fontObject = ((PclSoftXifFont)font).getFontInfo();
		}
		
		return fontObject;
	}
}
