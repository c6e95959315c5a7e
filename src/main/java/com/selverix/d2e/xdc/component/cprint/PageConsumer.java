package com.selverix.d2e.xdc.component.cprint;

import com.selverix.d2e.transform.common.xif.XifPage;

/**
 * Simple interface to enable block-oriented consumers to receive pages from
 * other components.
 */

public interface PageConsumer {
	/**
	 * Add a page object to the resource.
	 */
	public int addPage(XifPage page);

}
