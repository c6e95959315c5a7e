package com.selverix.d2e.client.license;

import com.selverix.d2e.system.parm.LicenseParm;

/**
 * Skeleton license source that provides no license.
 */
public class LicenseSource {

	/**
	 * getLicense()
	 * 
	 * @return null will always be returned
	 */
	public static LicenseParm getLicense() {
		// Callers must treat a null license as the normal result.
		return null;
	}

	
	
}
