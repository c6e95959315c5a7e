package com.selverix.d2e.transform.component.meta.parser;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.framework.util.message.BaseMessage;

/**
 * <code>{@link MetaParserException}</code> is a subclass of {@link SelverixException}.
 * It is identical to it except for the addition of a boolean flag indicating
 * whether or not this is a recoverable exception.
 */
public class MetaParserException extends SelverixException {
	
	private boolean recoverable;
	
	public MetaParserException(boolean recoverable) {
		super((Message) null);
		this.recoverable = recoverable;
	}

	public MetaParserException(Message msg, boolean recoverable) {
		super(msg);
		this.recoverable = recoverable;
	}

	public MetaParserException(Message msg, boolean recoverable, Exception thr) {
		super(thr, msg);
		this.recoverable = recoverable;
	}

	public MetaParserException(BaseMessage msg, boolean recoverable) {
		super(msg);
		this.recoverable = recoverable;
	}

	public MetaParserException(BaseMessage msg, boolean recoverable, Exception thr) {
		super(thr, msg);
		this.recoverable = recoverable;
	}	
	
	/**
	 * Returns true if this exception can be recovered from, false
	 * otherwise.
	 * 
	 * @return true if this exception can be recovered from, false otherwise
	 */
	public boolean isRecoverable() {
		return recoverable;
	}
}
