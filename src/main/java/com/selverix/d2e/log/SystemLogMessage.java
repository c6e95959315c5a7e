/*
 * A log message tagged with a system component signature. Each constructor keeps the signature and
 * passes the content to the base class's matching init. Its text form is the base-class header,
 * one space, then the localized message.
 */
package com.selverix.d2e.log;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.framework.util.message.BaseMessage;

public class SystemLogMessage extends LogMessage {

	private SystemComponentSignature m_componentSignature;
	private String m_toStringResult;

	public SystemLogMessage( SystemComponentSignature componentSignature, Message msg ) {
		m_componentSignature = componentSignature;
		super.init(msg, componentSignature);
	}

	public SystemLogMessage( SystemComponentSignature componentSignature, BaseMessage msg ) {
		m_componentSignature = componentSignature;
		super.init(msg, componentSignature);
	}

	public SystemLogMessage( SystemComponentSignature componentSignature, String severity, String localizedMessage ) {
		m_componentSignature = componentSignature;
		super.init(severity, localizedMessage, componentSignature);
	}

	public SystemLogMessage( SystemComponentSignature componentSignature, String localizedMessage ) {
		m_componentSignature = componentSignature;
		super.init( localizedMessage, componentSignature );
	}

	public String toString() {
		// The string is built on the first call and cached, so later calls return the same text
		// without rebuilding it.
		if ( m_toStringResult == null ) {
			StringBuffer sb = new StringBuffer();
			sb.append( super.formatMessageHeader() );
			sb.append( " " );
			sb.append( getLocalizedMessage() );
			m_toStringResult = sb.toString();
		}
		return m_toStringResult;
	}
}
