/*
 * Stores FontMappings in a hash table under string keys.
 */
package com.selverix.d2e.transform.common.mfct;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The FontMappingTable class is a container for the FontMappings defined within a MFCT.
 *
 */

public class FontMappingTable implements Serializable {
	
	private Hashtable m_fontTable;

	public FontMappingTable() {
		super();
		m_fontTable = new Hashtable();
	}

	public FontMapping getFontMapping(String fontID) {
		return (FontMapping) m_fontTable.get(fontID);
	}

	public void putFontMapping(FontMapping value) {
		// Uses the mapping's own key; for base FontMapping objects this is always "DEFAULT".
		m_fontTable.put(value.getKey(), value);
	}

	public void putFontMapping(FontMapping value, String key) {
		m_fontTable.put(key, value);
	}

	public void clear() {
		m_fontTable.clear();
	}

	/**
	 * Returns the live table, so changes to it change this object.
	 */
	public Hashtable getFontMappingTable(){
		return m_fontTable;
	}
}
