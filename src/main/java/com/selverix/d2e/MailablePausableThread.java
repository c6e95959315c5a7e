package com.selverix.d2e;

import com.selverix.d2e.mail.IMailSubscriber;
import com.selverix.d2e.mail.messages.Message;

import java.util.Vector;

/**
 * Thread with a mailbox: addMessage queues a message and wakes the thread, and getNextMessage
 * takes messages oldest first.
 */
public abstract class MailablePausableThread extends PausableThread implements IMailSubscriber {
	private Vector messageList = new Vector();

	public MailablePausableThread() {
		super();
		super.setName("d2e-MailablePausableThread");
	}

	public Message getNextMessage() throws InterruptedException {
		// With no mail, the thread pauses until addMessage resumes it.
		if(messageList.size() == 0) {
			pauseThread();
		}
		Message nextMessage = (Message) messageList.firstElement();
		messageList.remove(nextMessage);
		return nextMessage;
	}

	public boolean isMailAvailable() {
		return !messageList.isEmpty();
	}

	public synchronized void addMessage(Message p_message) {
		messageList.addElement(p_message);
		resumeThread();
	}
}
