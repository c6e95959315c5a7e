package com.selverix.d2e.xdc.common;

/**
 * Super interface for consumer components, such as generators.
 */
public interface IXdcConsumer extends IXdcComponent {
	/**
	 * A null event signals the end of the stream, as EventCollectionBaseComponent sends on its
	 * final event.
	 */
	public void processEvent(XdcEvent event, IXdcProducer producer);
	/**
	 * Assigns a producer that produces XdcEvents to be processed.
	 * @param producer an instance of IXdcProducer
	 */
	public void addProducer(IXdcProducer producer) throws TooManyProducersException;
	/**
	 * Removes a producer from the list of producers.
	 * @param producer an instance of IXdcProducer
	 */
	public void removeProducer(IXdcProducer producer);
	
	/**
	 * A value of 0 means no limit on producers.
	 */
	public int getMaxProducers();
}
