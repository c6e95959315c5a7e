/*
 * Exception declared by the document callbacks of XFT event writers, carrying an internal message
 * and a separate user-facing message.
 */
package com.selverix.d2e.xdc.component.xftwriter;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.framework.util.message.BaseMessage;

public class XftWriterException extends UserNotifiableException {

	public XftWriterException(Message message, BaseMessage userMessage) {
		super(message, userMessage);

	}

}
