package com.selverix.d2e.xdc.common.controller;

import com.selverix.d2e.xdc.common.IXdcConsumer;
import com.selverix.framework.util.ICleanUp;

/**
 * Controller for a root component that consumes xdc events.
 * The event handling is inherited from XdcComponentController.
 */

public class XdcConsumerController extends XdcComponentController implements IXdcConsumer, ICleanUp {
	/**
	 * Adds only the consumer interface on top of the shared controller behavior.
	 */
	public XdcConsumerController() {
		super();
	}
	/**
	 * No state of its own; cleanup is entirely the base class's.
	 */
	public void cleanUp() {
		super.cleanUp();
	}
}
