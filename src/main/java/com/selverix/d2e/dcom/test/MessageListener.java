/*
 * Receives job and system log messages as a subscriber and appends each message's localized text,
 * one per line, to the TextArea given at construction; the emulator window registers it for all
 * system log messages.
 */
package com.selverix.d2e.dcom.test;

import com.selverix.d2e.log.IJobLogSubscriber;
import com.selverix.d2e.log.ISystemLogSubscriber;
import com.selverix.d2e.log.JobLogMessage;
import com.selverix.d2e.log.SystemLogMessage;

import java.awt.TextArea;

/**
 * Writes job and system log messages to a text area.
 */
public class MessageListener implements IJobLogSubscriber, ISystemLogSubscriber {

	TextArea m_output;
	
	public MessageListener(TextArea ta)
	{
		m_output=ta;
	}
	
	

	public void handleJobLogMessage(JobLogMessage jlm) {
		String s = jlm.getLocalizedMessage();
		outputMessage(s);
	}

	public void handleSystemLogMessage(SystemLogMessage slm) {
		String s = slm.getLocalizedMessage();
		outputMessage(s);
	}

	
	private final void outputMessage(String message)
	{		
		m_output.append(message+"\n");
	}
	
		
}
