package com.selverix.d2e.xdc.common.controller;

import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.framework.util.ICleanUp;

/**
 * Controller for producer components.
 */
public class XdcProducerController
	extends XdcComponentController
	implements IXdcProducer, ICleanUp {

	/**
	 * Final cleanup before the object is no longer needed.
	 */
	@Override
	public void cleanUp() {
		// No producer-specific state exists; cleanup is left entirely to the base controller.
		super.cleanUp();
	}
}
