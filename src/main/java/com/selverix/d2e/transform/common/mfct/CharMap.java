/*
 * A character mapping resource that extends an encoding table with an id, version, description,
 * replacement character and ICU number. CharMapResourceLoader fills these fields directly while
 * parsing.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.encoding.EncodingTable;

/*
 * Character mapping tables are used for converting numeric codepoints to Unicode.
 */

public class CharMap extends EncodingTable implements IResource {
	protected String m_id, m_version, m_description;
	protected String m_replacementChar;
	protected int m_icuId;

	public CharMap() {
		super(false, -1);
	}

	public String getId() {
		return m_id;
	}

	public int getIcuId() {
		return m_icuId;
	}

	public void setIcuId(int icuId) {
		m_icuId = icuId;
	}

	public String getVersion() {
		return m_version;
	}

	public String getDescription() {
		return m_description;
	}

	/**
	 * Only the non-empty parts are joined, each followed by a space, and the trailing space is
	 * trimmed. For example, name "X", no description, no version and ICU id 0 give "X".
	 */
	public String toString() {
		StringBuffer strBuff = new StringBuffer();
		if (StringUtil.isNotEmptyOrNull(getName()))
			strBuff.append(getName() + " ");
		if (StringUtil.isNotEmptyOrNull(getDescription()))
			strBuff.append(getDescription() + " ");
		if (StringUtil.isNotEmptyOrNull(getVersion()))
			strBuff.append(getVersion() + " ");
		// An ICU id of 0 or below is treated as unset and is left out.
		if (getIcuId() > 0)
			strBuff.append("ICU=" + getIcuId());
		return strBuff.toString().trim();
	}
}
