package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * This class is the base class for PostScript resources.
 */
public abstract class PsResource {
	/**
	 * Base of PostScript resources; typeface, encoding and resource name are fixed at
	 * construction.
	 */
	private final static DebugContext dc = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.m");
	protected String typeface;
	protected String resourceName;
	protected String encoding;

	/**
	 * PsResource constructor.
	 */
	public PsResource(String faceName, String encod, String resName) {
		dc.entry();
		typeface = faceName;
		encoding = encod;
		resourceName = resName;
		dc.exit();
	}
	/**
	 * Returns the typeface.
	 * @return String
	 */
	public String getTypeface() {
		return typeface;
	}
	/**
	 * Returns the resource name.
	 * @return String
	 */
	final String getResourceName() {
		// The resource name is the PostScript name written when the resource is selected, for
		// example by PsTextWriter before selectfont.
		return resourceName;
	}
	/**
	 * Returns the encoding.
	 * @return String
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * Writes the resource definition to the PostScript stream.
	 *
	 * @param	stream The output stream
	 */
	public abstract void writeTo(PsWriter stream);
}
