package com.selverix.d2e.transform.common.xif.font;

import com.selverix.d2e.transform.common.xif.parm.XifFontDescriptorParm;
import com.selverix.d2e.transform.common.xif.parm.XifFontNameInfoParm;

public class XifFontDescriptor {
	XifFontDescriptorParm m_parms;

	/**
	 * Construct a new XifFontDescriptor from the specified descriptor parm.
	 * Derived from Object.
	 * 
	 * @param xfdp
	 *            the font descriptor parm.
	 */
	public XifFontDescriptor(XifFontDescriptorParm xfdp) {
		m_parms = xfdp;
	}

	/**
	 * Get the font name associated with this font descriptor.
	 * 
	 * @return the name of the font.
	 */
	public String getFontName() {
		// Requires the parm and its name info to be non-null.
		return m_parms.getNameInfo().getXifFontName();
	}

	public XifFontNameInfoParm getFontInfo() {
		return m_parms.getNameInfo();
	}

	/**
	 * Determine if the xifFont object has the same name as this descriptor,
	 * ignoring case.
	 * 
	 */
	public boolean compare(XifFont xifFont) {
		// Throws NullPointerException if xifFont or its name is null; the name defaults to
		// "UNKNOWN".
		if (xifFont.getName().equalsIgnoreCase(getFontName()))
			return true;
		return false;
	}

	public String toString() {
		return getFontName();
	}
}
