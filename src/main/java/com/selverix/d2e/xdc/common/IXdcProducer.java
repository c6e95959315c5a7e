package com.selverix.d2e.xdc.common;

/**
 * Super interface for producer components, such as parsers.
 */

public interface IXdcProducer extends IXdcComponent {
	/**
	 * Assigns a consumer that will be passed XdcEvents for processing.
	 * @param consumer an instance of IXdcConsumer
	 */
	public void addConsumer(IXdcConsumer consumer) throws TooManyProducersException, TooManyConsumersException;
	public void removeConsumer(IXdcConsumer consumer);
	/**
	 * A value of 0 means no limit on consumers.
	 */
	public int getMaxConsumers();
}
