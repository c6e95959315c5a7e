/*
 * Receives messages pushed by MailServer and forwards each one to a remote callback object as a
 * localized string, but only while a callback is attached. It subscribes itself in the
 * constructor. It keeps no queue of its own, so getNextMessage returns null and isMailAvailable
 * reports false. Forwarding starts with setCallback and stops with releaseCallback.
 */
package com.selverix.d2e.dcom.callbacks;

import com.selverix.d2e.mail.IMailSubscriber;
import com.selverix.d2e.mail.MailServer;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;

public class CallbackTest implements IMailSubscriber {
	/**
	 * Null whenever nothing is attached, and addMessage drops any message that arrives in that
	 * state.
	 */
	private Callback m_callback = null;
	
	
	public CallbackTest() {
		MailServer.addSubscriberToAll(this);
	}
	
	public void setCallback(Object jIntegraReportObj) {
		try {			
			m_callback = new Callback(jIntegraReportObj);
		} 
		catch(java.io.IOException e) {			
			m_callback = null;			
		}		
	}
	
	public void releaseCallback() {
		if (m_callback != null) {			
			m_callback.release();
			m_callback = null;
		}	
	}
	
	//IMailSubscriber interface
	
	/**
	 * This method should not be called by the message server since there
	 * is no message queue.
	 */
	public Message getNextMessage() throws InterruptedException {
		return null;
	}
	
	public String getSubscriberName() {
		return "CallbackTest";
	}
	
	public void addMessage(Message msg) {
		if (m_callback != null) {			
			String msgString = MessageLocalizer.getInstance().formatMessage(msg, true);
			try {				
				m_callback.addMessage(msgString);
			} catch(java.io.IOException jioe) {
	            // TODO: log the error here...
	        }
		}		
	}	
	
	public boolean isMailAvailable() {
		return false;
	}

}
