/*
 * FontMapping subclass whose constructor takes a session and PCL parameters but stores nothing.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.PclFontMappingParm;

public class PclMapping extends FontMapping {
	
	public PclMapping(MfctSession session, PclFontMappingParm pclFontMappingParm) {
	
	}
}
