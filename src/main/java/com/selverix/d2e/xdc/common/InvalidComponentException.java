/*
 * Exception that marks a component as invalid, built from a message with or without an underlying
 * cause.
 */
package com.selverix.d2e.xdc.common;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.Message;

/**
 * Thrown for an invalid component.
 */
public class InvalidComponentException extends SelverixException {

	public InvalidComponentException(Exception e, Message m) {
		super(e, m);
	}
	public InvalidComponentException(Message m) {
		super(m);
	}
}
