/*
 * Fixed set of three parser types, each with an id and a name; getTypeById maps an id back to its
 * instance by indexing ALL_TYPES.
 */
package com.selverix.d2e.transform.common.mfct;

import java.io.Serializable;

public class ParserTypeEnum implements Serializable {
	
	public static ParserTypeEnum AFP = new ParserTypeEnum(0, "AFP");
	
	public static ParserTypeEnum META = new ParserTypeEnum(1, "META");
	
	public static ParserTypeEnum UNKNOWN = new ParserTypeEnum(2, "UNKNOWN");
	
	public static int NUMBER_OF_TYPES = 3;
	
	/**
	 * Each entry's position in this array must equal its id, because getTypeById indexes the array
	 * directly.
	 */
	private static ParserTypeEnum[] ALL_TYPES = {	ParserTypeEnum.AFP,
													ParserTypeEnum.META,
													ParserTypeEnum.UNKNOWN};
	
	private int				m_id;
	private String			m_name;
	
	private ParserTypeEnum(int id, String name) {
		
		m_id = id;
		m_name = name;
	}
	
	public String toString() {
	
		return m_name;
	}
	
	public String getName() {
		
		return m_name;
	}
	
	public int getId() {
		
		return m_id;
	}
	
	/**
	 * An id outside 0 to 2 throws ArrayIndexOutOfBoundsException.
	 */
	public static ParserTypeEnum getTypeById(int id) {
		
		return ALL_TYPES[id];
	}
}
