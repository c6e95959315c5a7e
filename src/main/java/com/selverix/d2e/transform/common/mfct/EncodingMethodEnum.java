/*
 * A fixed set of encoding methods, each with a numeric id and a display name.
 */
package com.selverix.d2e.transform.common.mfct;

import java.io.Serializable;

public class EncodingMethodEnum implements Serializable {

	public static EncodingMethodEnum ICU_TABLE = new EncodingMethodEnum(0, "ICU Table");
	public static EncodingMethodEnum GLYPH_NAME = new EncodingMethodEnum(1, "Glyph name");
	/**
	 * The ids are 0, 1 and 4, so they are not contiguous and cannot be used as indexes into
	 * ALL_METHODS.
	 */
	public static EncodingMethodEnum NONE = new EncodingMethodEnum(4, "DEFAULT");

	public static int NUMBER_OF_TYPES = 3;

	private static EncodingMethodEnum[] ALL_METHODS = {
			ICU_TABLE,
			GLYPH_NAME,
			NONE
	};

	private int m_id;
	private String m_name;

	private EncodingMethodEnum(int id, String name) {
		m_id = id;
		m_name = name;
	}

	public String toString() {
		return m_name;
	};

	public String getName() {
		return m_name;
	}

	public int getId() {
		return m_id;
	}

	/**
	 * The method is looked up by its id. Unknown ids throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static EncodingMethodEnum getMethodById(int id) {
		// The search is linear. For example, id 4 returns NONE, and id 2 throws.
		for (int i = 0; i < ALL_METHODS.length; i++) {
			if (ALL_METHODS[i].m_id == id) {
				return ALL_METHODS[i];
			}
		}
		throw new ArrayIndexOutOfBoundsException(id);
	}
}
