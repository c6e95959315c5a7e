package com.selverix.d2e.xdc.common.controller;

import com.selverix.d2e.xdc.common.IXdcConsumer;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.framework.util.ICleanUp;

/**
 * Controller for a root component that both consumes and produces xdc events.
 * The event handling is inherited from XdcComponentController.
 */

public class XdcConsumerProducerController extends XdcComponentController implements IXdcProducer, IXdcConsumer,ICleanUp {
	/**
	 * Declares both producer and consumer interfaces, so it can sit mid-chain and be named as an
	 * output viewpoint.
	 */
	public XdcConsumerProducerController() {
		super();
	}
	/**
	 * No state of its own; cleanup is entirely the base class's.
	 */
	public void cleanUp() {
		super.cleanUp();
	}
}
