/*
 * Turns each job message into localized text and either keeps it in a queue or passes it to a
 * remote callback. Until setCallback succeeds, the text is queued. The callback then gets the
 * queue in order, and later messages go to it directly. releaseCallback switches back to queuing,
 * and close removes this listener from the subscriber by its job id.
 */
package com.selverix.d2e.dcom;

import com.selverix.d2e.dcom.callbacks.Callback;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.report.IReportListener;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.message.BaseMessage;

import java.io.IOException;
import java.util.Vector;

/**
 * This report listener doesn't process messages, it stores them so that
 * they can be displayed externally.
 */
public class DcomJobReportListener implements IReportListener {

	private static final DebugContext m_dcAddMessage = Debug.getDC("com.selverix.d2e.dcom.DcomJobReportListener.addMessage");
	private static final DebugContext m_dcSetCallback = Debug.getDC("com.selverix.d2e.dcom.DcomJobReportListener.setCallback");
	
    /**
     * Queue of formatted strings waiting for a callback; starts with room for 50 and grows by 20.
     */
    private Vector m_messages;
    private Callback m_callback;    // These go away when we want to "unregister".
    private DcomSystemMailSubscriber m_systemSubscriber;
    private String m_jobId;
    
    private static final String m_className = "DcomJobReportListener";

    public DcomJobReportListener(DcomSystemMailSubscriber sysSubscriber, String jobId)
    {
    	m_systemSubscriber = sysSubscriber;
    	m_jobId = jobId;
    	m_messages = new Vector(50, 20);
    }
    
    /**
     * Messages of this type are ignored and neither queued nor forwarded.
     */
    public void addMessage(BaseMessage message)
    throws Exception
    {
    	// Do nothing for now.
    }
    
    public void addMessage(Message message)
    throws Exception
    {
    	m_dcAddMessage.entry();
    	// Format the message and store it for re-display.
        String formattedMesg = MessageLocalizer.getInstance().formatMessage(message, true);
        // A message is only queued when no callback is set; if forwarding throws IOException, that
        // message is lost.
        if(m_callback == null)
        {
        	m_messages.addElement(formattedMesg);
        }
        else
        {
        	try {
        		m_callback.addMessage(formattedMesg);
        	} catch(IOException e) {
        		// Nothing we can do.
        		m_dcAddMessage.exception(e);
        	}
        }
        m_dcAddMessage.exit();
    }

    public String getListenerName()
    {
    	return m_className;
    }
    
    public void close()
    {
    	m_systemSubscriber.removeJobListener(m_jobId);
    }

    public void setCallback(Object proxy) {
    	
    	m_dcSetCallback.entry();
        try
        {
            // If the Callback constructor throws IOException, m_callback is null and messages keep
            // queuing.
            m_callback = new Callback(proxy);
        }
        catch(IOException e) {
            m_callback = null;
        }
        if(m_callback != null)
        {
            // Display any messages so far stored to the callback.
        	try {
        		// Each entry is removed only after a successful send, so a failing send leaves it
        		// and all later entries queued for another setCallback.
        		while(m_messages.size() > 0)
        		{
        			String mesg = (String) m_messages.elementAt(0);
        			m_callback.addMessage(mesg);
        			m_messages.removeElementAt(0);
        		}
        	} catch(IOException e) {}
        }
        m_dcSetCallback.exit();
    }

    public void releaseCallback() {
        // Once the callback is released, addMessage goes back to queuing.
        if(m_callback != null) {
            m_callback.release();
            m_callback = null;
        }
    }

}
