package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.framework.util.message.BaseMessage;

/**
 *  Edit Exception for edits that occur during parm creation.
 */
public class XftEditException extends UserNotifiableException{

	/**
	 *	Constructor
	 *
	 * @param	notifyMessage	Message to notify user of the error.
	 * @param	debugMessage	Debug information about the error.
	 */
	public XftEditException( Message notifyMessage, BaseMessage debugMessage){

		// The first message is the one shown to the user; the second carries debug detail.
		super( notifyMessage, debugMessage);

	}

}
