package com.selverix.d2e.fonts.mapping;

import com.selverix.d2e.transform.common.xif.font.XifFont;

/**
 * A pair of source font resource and target font-resource.
 */
public class FontPair {
	/**
	 * Neither field has an accessor, so the pair cannot yet be read or set.
	 */
	private XifFont sourceFont;
	private XifFont targetFont;
}
