/*
 * Exception for failures during component initialization. The constructors take a cause, a
 * message, or both, and one of them also stores a base message in the inherited field.
 */
package com.selverix.d2e.xdc.common;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.framework.util.message.BaseMessage;

/**
 * Thrown for any exceptions thrown during initialization.
 */
public class InitComponentException extends SelverixException {

	public InitComponentException(Exception e, Message m) {
		super(e, m);
	}
	public InitComponentException(Exception e, Message m, BaseMessage baseMessage) {
		super(e, m);
		m_baseMessage = baseMessage;
	}
	public InitComponentException(Message m) {
		super(m);
	}
	public InitComponentException(Exception e) {
		// The cast selects the superclass constructor that takes a string.
		super(e, (String)null);
	}
}
