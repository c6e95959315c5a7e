package com.selverix.d2e.fonts.environment.types;

import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration of font formats. Font formats can be uniquely identified by
 * the charset, while one font family may comprise more than one font format.
 */
public class FontFormat {

	// Must be initialized before the formats below register themselves.
	private static Map formatsByCharset = new HashMap ();
	
	// Known font formats
	public static final FontFormat AFP_CHARSET			= FontFormat.register (1, "AfpFont", "AfpCharset");
	/**
	 * Each charset must be unique: a repeated one would replace the earlier entry in
	 * formatsByCharset.
	 */
	public static final FontFormat AFP_CODEPAGE 		= FontFormat.register (2, "AfpFont", "AfpCodepage");
	public static final FontFormat AFP_CODED_FONT		= FontFormat.register (3, "AfpFont", "AfpCodedFont");
	public static final FontFormat OPEN_TYPE			= FontFormat.register (4, "OpenType", "OpenType");
	public static final FontFormat TRUE_TYPE			= FontFormat.register (5, "TrueType", "TrueType");
	public static final FontFormat TYPE1_AFM			= FontFormat.register (6, "Type1", "Type1-AFM");
	public static final FontFormat TYPE1_PFB			= FontFormat.register (7, "Type1", "Type1-PFB");
	public static final FontFormat METACODE_FONT		= FontFormat.register (8, "Metacode", "MetaFont");
	
	/**
	 * Equality and hashCode depend on id alone, so ids must stay unique across formats.
	 */
	private int id;
	private String family;
	private String charset;
	
	private FontFormat (int id, String family, String charset) {
		this.id = id;
		this.family = family;
		this.charset = charset;
	}
	
	/**
	 * Called only from static initializers, before the class is published, so the unsynchronized
	 * map is filled once.
	 */
	static private FontFormat register (int id, String family, String charset) {
		FontFormat result = new FontFormat (id, family, charset);
		formatsByCharset.put (charset, result);
		return result;
	}
	
	@Override
	public int hashCode () {
		return id;
	}
	
	@Override
	public boolean equals (Object other) {
		if (other instanceof FontFormat && ((FontFormat)other).id == this.id) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Set the font family.
	 * @param family  The font family.
	 */
	public void setFamily (String family) {
		// The instances are shared constants, so changing family affects every user of this
		// format.
		this.family = family;
	}
	
	/**
	 * Get the font family.
	 * @return The font family.
	 */
	public String getFamily () {
		return family;
	}
	
	/**
	 * Set the character set.
	 * @param charset  The character set.
	 */
	public void setCharset (String charset) {
		// Lookup through forCharset still uses the charset given at registration, not this new
		// value.
		this.charset = charset;
	}
	
	/**
	 * Get the character set.
	 * @return The character set.
	 */
	public String getCharset () {
		return charset;
	}
	
	/**
	 * Find a font format based on the character set.
	 * @param charset  The character set.
	 * @return The font format or null if no matching format
	 *		was found.
	 */
	public static FontFormat forCharset (String charset) {
		// Exact, case-sensitive match; returns null for an unknown or null charset.
		return (FontFormat)formatsByCharset.get (charset);
	}
	
	@Override
	public String toString () {
		// Prints the charset, e.g. "Type1-AFM" for TYPE1_AFM.
		return getCharset ();
	}
}
