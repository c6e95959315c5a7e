/*
 * Exception for errors in this package's processing that hands an extended message and a base
 * message unchanged to UserNotifiableException.
 */
package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.framework.util.message.BaseMessage;

public class XftProcessingException extends UserNotifiableException {
	public XftProcessingException( Message extendedMessage, BaseMessage gmi) {
		super(extendedMessage, gmi);
	}
} //class XftProcessingException
