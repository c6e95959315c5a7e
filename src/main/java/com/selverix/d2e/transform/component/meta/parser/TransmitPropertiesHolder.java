/*
 * Keeps one transmit-properties object, created with MATCH_MESSAGE_ID matching, and returns that
 * same instance on every call.
 */
package com.selverix.d2e.transform.component.meta.parser;

import com.selverix.d2e.log.LogMessageTransmitProperties;

public class TransmitPropertiesHolder {

	private LogMessageTransmitProperties transmitProperties = new LogMessageTransmitProperties(1, LogMessageTransmitProperties.MATCH_MESSAGE_ID);


	public TransmitPropertiesHolder() {
		super();
	}

	public LogMessageTransmitProperties getTransmitProperties() {
		return transmitProperties;
	}

}
