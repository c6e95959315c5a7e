/*
 * Fixed set of seven output formats, each with an id and a display name. The ids 0 to 6 are used
 * as array indices in OutputFontTable, so NUMBER_OF_TYPES must equal the count and the ids must
 * run consecutively from zero.
 */
package com.selverix.d2e.transform.common.mfct;

import java.io.Serializable;

public class OutputFontType  implements Serializable {
	
	public static OutputFontType AFP = new OutputFontType(0, "AFP");
	public static OutputFontType AWT = new OutputFontType(1, "AWT");
	public static OutputFontType HTML = new OutputFontType(2, "HTML");
	public static OutputFontType META = new OutputFontType(3, "META");
	public static OutputFontType PCL = new OutputFontType(4, "PCL");
	public static OutputFontType PDF = new OutputFontType(5, "PDF");
	public static OutputFontType PS = new OutputFontType(6, "PS");
	
	public static final int NUMBER_OF_TYPES = 7;
	
	private int				m_id;
	private String			m_name;
	
	private OutputFontType(int id, String name) {
		
		m_id = id;
		m_name = name;
	}
	
	public String toString() {
	
		return m_name;
	}
	
	public int getId() {
		
		return m_id;
	}
	
}
