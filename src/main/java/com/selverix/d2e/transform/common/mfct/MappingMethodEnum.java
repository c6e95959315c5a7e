/*
 * Defines a fixed set of font mapping methods, each carrying a numeric id and a display name.
 * Lookup by id goes through a static array, so each constant's id must equal its position in that
 * array, from 0 to 6.
 */
package com.selverix.d2e.transform.common.mfct;

import java.io.Serializable;

/*
 * Enumeration of the font mapping methods.
 */
public class MappingMethodEnum implements Serializable {

	public static MappingMethodEnum AFP_TYPEFACE = new MappingMethodEnum(0, "AFP Typeface");
	public static MappingMethodEnum AFP_CHARSET = new MappingMethodEnum(1, "AFP Charset");
	public static MappingMethodEnum META_FAMILY = new MappingMethodEnum(2, "Meta Typeface");
	public static MappingMethodEnum META_FONT = new MappingMethodEnum(3, "Meta Font");
	public static MappingMethodEnum PDF_FAMILY = new MappingMethodEnum(4, "PDF Family");
	public static MappingMethodEnum PDF_FONT = new MappingMethodEnum(5, "PDF Font");
	public static MappingMethodEnum NONE = new MappingMethodEnum(6, "DEFAULT"); //to access to the method mfct type 
	                                                                            //should use "getSelectedMethod" method
	public static int NUMBER_OF_TYPES = 7;

	/**
	 * Order must follow the ids, because getMethodById uses the id as the index; for example id 3
	 * returns META_FONT.
	 */
	private static MappingMethodEnum[] ALL_METHODS = {
		MappingMethodEnum.AFP_TYPEFACE, MappingMethodEnum.AFP_CHARSET, 
		MappingMethodEnum.META_FAMILY, MappingMethodEnum.META_FONT, 
		MappingMethodEnum.PDF_FAMILY, MappingMethodEnum.PDF_FONT, MappingMethodEnum.NONE };
	
	private int m_id;
	private String m_name;
	
	/**
	 * Private, so only the constants above are created in this class.
	 */
	private MappingMethodEnum(int id, String name){
		m_id = id;
		m_name = name;
	}
	
	@Override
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
	 * An id outside 0 to NUMBER_OF_TYPES - 1 throws ArrayIndexOutOfBoundsException.
	 */
	public static MappingMethodEnum getMethodById(int id){
		return ALL_METHODS[id];
	}
}
