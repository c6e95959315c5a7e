/*
 * Provides a mapping-table builder that returns null for every session, parameter and table.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.MfctParm;

public class OpenTypeFontMapping extends FontMapping {

	public static FontMappingTable buildMappingTable(MfctSession session, MfctParm mfctParm, Mfct mfct) {
		return null;
	}
}
