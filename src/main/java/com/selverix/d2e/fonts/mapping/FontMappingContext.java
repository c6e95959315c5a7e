package com.selverix.d2e.fonts.mapping;

import com.selverix.d2e.fonts.environment.session.FontEnvironmentSession;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.font.XifFont;

/**
 * Contains contextual information for the FontMapper.
 */
public class FontMappingContext {
	/**
	 * Format version of this context.
	 */
	private int formatVersion = 1;
	/**
	 * These fields have no accessors and stay null after construction.
	 */
	private XifFont xifFont;
	private FontEnvironmentSession environmentSession;
	private MfctSession mfctSession;

}
