/*
 * Routes one job component's log messages to the job report, the job record and the job's
 * registered log subscribers. Each entry point reads the subscriber array again from the job
 * record, so a change to the subscribers takes effect on the next message. A message that has
 * transmit properties goes through the job record's transmit counter first: if it is over quota it
 * is dropped before any output, and otherwise it is counted and then delivered. Warnings and
 * errors are also stored on the job record for later retrieval. The is...Enabled queries answer
 * whether the report or any subscriber would accept a message of a given category.
 */
package com.selverix.d2e.log;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MessageID;
import com.selverix.d2e.mail.messages.MessageType;
import com.selverix.d2e.report.Report;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * Holds one component's signature, the job record taken from it, and an optional report; the
 * handler only receives these through its constructor and setter and creates none of them itself.
 */
public class JobLogMessageHandler extends LogMessageHandler
{
	/**
	 * Static, so every handler instance shares it. Level 9 output, level 5 subscriber failures and
	 * BaseMessage subscriber exceptions are all written here.
	 */
	private static DebugContext m_dcLogMessage = Debug.getDC("com.selverix.d2e.log.LogMessageHandler.logMessage");
	private JobComponentSignature	m_componentSignature;
	/**
	 * Taken from the signature once at construction, so cs must be non-null. It supplies the
	 * subscriber array and transmit counter and receives recorded warnings and errors.
	 */
	private JobRecord	m_jobRecord;
	/**
	 * May be null, and every use checks for that; setJobReport can replace it after construction.
	 */
	private Report m_jobReport;
	
	public JobLogMessageHandler(JobComponentSignature cs, Report jobReport)
	{
		m_componentSignature = cs;
		m_jobRecord = cs.getJobRecord();
		m_jobReport = jobReport;
	}
	
	public void setJobReport(Report report)
	{
		m_jobReport = report;
	}
	
	public Report getJobReport()
	{
		return m_jobReport;
	}
	
	@Override
	public void logMessage(Message msg)
	{
		// Passes null for both the exception and the transmit properties, so no quota check or
		// counting happens.
		logMessage(msg,null,null);
	}
	
	@Override
	public void logMessage(Message msg, Throwable t)
	{
		logMessage(msg,t,null);
	}
	
	@Override
	public void logMessage(Message msg, LogMessageTransmitProperties mtp)
	{
		logMessage(msg,null,mtp);
	}

	/**
	 * Main delivery path for Message objects: quota check, then the report, then one JobLogMessage
	 * shared by the job record and every matching subscriber. The report receives every message
	 * that passes the quota, whatever its type. The JobLogMessage is only built for a warning or
	 * an error, when there are subscribers, or when debug level 9 is on.
	 */
	public void logMessage(Message msg, Throwable t, LogMessageTransmitProperties mtp)
	{
		DebugContext dc = m_dcLogMessage;
		dc.entry();
		
		if ( mtp != null )
		{
			// Check if this message can be issued.
			if ( hasMessageReachedQuota(msg,mtp) == true )
				return;
			
			// If message needs to be counted, log it.
			LogMessageTransmitCounter mtc = m_jobRecord.getLogMessageTransmitCounter();
			// With no counter on the job record, the message is neither limited nor counted here.
			if ( mtc != null )
				mtc.trackMessage(msg.getMessageID(),msg.getObjectArray(),mtp);
		}
		
		JobLogSubscriberRecord[] subscribers = m_jobRecord.getJobLogSubscribers();
		
		// isEnabled is read as a field on the report, not called as a method.
		if ( m_jobReport != null && m_jobReport.isEnabled )    
			m_jobReport.addMessage(msg);
		
		JobLogMessage logMsg = null;
	
		// Compares the type to WARNING only; errors are classified on the next line and go to
		// addError instead.
		boolean isWarningError = (msg.getMessageID().getType() == MessageType.WARNING ? true : false);
	    boolean isError = (msg.getMessageID().getType() == MessageType.ERROR ? true : false);
	    // A null array and a zero-length array both mean there are no subscribers to hand off to.
	    boolean handOffToSubsribers = (subscribers == null || subscribers.length == 0 ? false : true);
	    	    
	    if ( isWarningError || isError || handOffToSubsribers || dc.isEnabled(9) )
	    {
	   	    // Enter into detail regardless of the debugging level - these messages are too important
	        logMsg = new JobLogMessage(m_componentSignature,msg);
		    // Level 9 writes the message text, plus the full exception string when one was given.
		    if ( dc.isEnabled(9) )
		    {
			  	String logMsgString = logMsg.toString();
			    if ( t != null )
			    	logMsgString += (", Related Exception: " + ExceptionUtil.getFullString(t)); 
				   	
		    	dc.log(9,logMsgString);
		    }
		    
		    // If the messages was a warning, log it for messages retrieval
		    if ( isWarningError )
		    	m_jobRecord.addWarning(logMsg);
		    // If the messages is of type error, log it for messages retrieval
		    else if ( isError == true )
		    	m_jobRecord.addError(logMsg,t);
		    
		    if ( handOffToSubsribers == true )
		    {
			    for ( int i=0 ; i<subscribers.length ; i++ )
				{
				    JobLogSubscriberRecord s = subscribers[i];
				    		    
				    // Each profile filters on the message's component instance name, component
				    // type name and type character.
				    if (s.getSubscriberProfile().isSubscribedTo(logMsg) == true )
			        {
				        // Each delivery is isolated: a subscriber that throws is skipped and the
				        // loop continues with the rest. The failure is written only when debug
				        // level 5 is on.
				        try
						{
				        	IJobLogSubscriber subscriber = s.getSubscriber();
				        	subscriber.handleJobLogMessage(logMsg);
						}
						catch (Throwable xc)
						{
						    if ( dc.isEnabled(5) )
						    {
						        IJobLogSubscriber subscriber = s.getSubscriber();
								// The subscriber itself may be null here, in which case the name
								// shown is "Null".
								String subscriberName = ( subscriber==null || subscriber.getClass()==null ?
										"Null" :
										subscriber.getClass().getName() );
								
								dc.log(5,"Exception from <" + subscriberName + ">: " + ExceptionUtil.getFullString(xc));
							}
						}
			        }
				}
			}
		}
		
	    dc.exit();
	}
	
	@Override
	public void logMessage(MessageID msgID, Object[] params)
	{
		// Builds a Message with no exception or transmit properties and sends it down the main
		// path.
		logMessage(new Message(msgID,params));
	}
	
	public ComponentSignature	getComponentSignature() 
	{ 
		return m_componentSignature; 
	}
	
	@Override
	public void logSimpleMessage(char severity, String msg)
	{
		Message msgObj = null;
		
		// In CLASSIC format the text is wrapped in a generic Message of the matching type and sent
		// through logMessage. In any other format the JobMessages helper receives this handler and
		// the text, and msgObj stays null so nothing more is logged here. Any severity other than
		// W, E or S, for example 'X', is treated as information.
		switch (severity)
		{
			default:
			{
				if ( D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC )
					msgObj = new Message(JobMessageID.GENERIC_INFO, msg);
				else
					JobMessages.issueGenericInfo(this, msg);
				
				break;
			}
			
			case 'W':
			{
				if ( D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC )
					msgObj = new Message(JobMessageID.GENERIC_WARNING,msg);
				else
					JobMessages.issueGenericWarning(this, msg);
				
				break;
			}
			
			case 'E':
			{
				if ( D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC )
					msgObj = new Message(JobMessageID.GENERIC_ERROR,msg);
				else
					JobMessages.issueGenericError(this, msg);
				
				break;
			}
			
			case 'S':
			{
				if ( D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC )
					msgObj = new Message(JobMessageID.GENERIC_STATUS,msg);
				else
					JobMessages.issueGenericStatus(this, msg);
				break;
			}
		}
		
		if ( msgObj != null )
			logMessage(msgObj);
	}
	
	@Override
	public boolean isLoggingEnabled(char severity)
	{
		// Non-verbose check: once the report is enabled, every severity counts.
		return isLoggingEnabled(severity,false);
	}
	
	@Override
	public boolean isVerboseLoggingEnabled()
	{
		// Verbose logging is asked as an information-level query with the verbose flag set.
		return isLoggingEnabled('I',true);
	}
	
	/**
	 * <p>Invoked by a component to determine if a log message will be written for the component
	 * if the message is issued</p>
	 * 
	 * @return true if the job report or any subscriber would receive a message of the given
	 * severity for the component, false otherwise.
	 */
	private final boolean isLoggingEnabled(char severity, boolean isVerbose)
	{
		// An enabled report decides the answer alone. Non-verbose queries return true, and verbose
		// ones return the report's isVerbose without consulting subscribers. So an enabled but
		// non-verbose report makes verbose logging false even when a subscriber wants information
		// messages. Only when no report is enabled does a subscriber matching this component at
		// this severity make the result true.
		boolean isEnabled = false;
		
		if ( m_jobReport != null && m_jobReport.isEnabled )
		{
			if ( isVerbose )
			{
				if ( m_jobReport.isVerbose )
					return true;
				else
					return false;
			}
			
			return true;
		}
		
		JobLogSubscriberRecord[] subscribers = m_jobRecord.getJobLogSubscribers();
			
		//If there are subscribers, see if any of them are interested in this message
		if (subscribers != null && subscribers.length > 0)
		{	
			//Check to see if any of the subscribers have subscriber records which match the
			//component instance name, component type name, or generic criteria.
			for (int j=0 ; j<subscribers.length ; j++ )
			{
		    	JobLogSubscriberRecord s = subscribers[j];
		    	   
		    	if ( s.getSubscriberProfile().isSubscribedTo(m_componentSignature.getComponentInstanceName(), m_componentSignature.getComponentTypeName(),severity) == true )
		    	{
		    		isEnabled = true;
		    		break;
		    	}
			}
		}
		
		return isEnabled;
	}
	
	@Override
	public boolean hasMessageReachedQuota(MessageID msgID, Object[] msgParams, LogMessageTransmitProperties mtp)
	{
		// With no counter on the job record no quota applies, so the answer is false.
		boolean hasMsgReachedQuota = false;
		
		LogMessageTransmitCounter mtc = m_jobRecord.getLogMessageTransmitCounter();
		
		if ( mtc != null )
			hasMsgReachedQuota = mtc.hasMessageReachedQuota(msgID,msgParams,mtp);
		
		return hasMsgReachedQuota;
	}
	
	@Override
	public boolean hasMessageReachedQuota(BaseMessage msg, LogMessageTransmitProperties mtp)
	{
		// Same rule as the MessageID overload, applied to BaseMessage objects.
		boolean hasMsgReachedQuota = false;
		
		LogMessageTransmitCounter mtc = m_jobRecord.getLogMessageTransmitCounter();
		
		if ( mtc != null )
			hasMsgReachedQuota = mtc.hasMessageReachedQuota(msg,mtp);
		
		return hasMsgReachedQuota;
	}
	
	/**
	 * Asks the report first; subscribers are asked only when the report is absent or returns
	 * false. Records that also implement ISelverixLogger answer the category directly, and other
	 * records are matched through their profile using the information character 'I'. The first
	 * subscriber that accepts returns true at once.
	 */
	public boolean isConfigEnabled(String id)
	{
		boolean enabled = false;
		
		if ( m_jobReport != null )
			enabled = m_jobReport.isConfigEnabled(id);
		
		if ( enabled == false )
		{
			JobLogSubscriberRecord[] subscribers = m_jobRecord.getJobLogSubscribers();
	
			if ( subscribers != null )
			{
				for ( int i=0 ; i<subscribers.length ; i++ )
				{
					JobLogSubscriberRecord subscriberRecord = subscribers[i]; 
					
					if ( subscriberRecord instanceof ISelverixLogger )
					{
						if ( ((ISelverixLogger)subscriberRecord).isConfigEnabled(id) == true )
							return true;
					}
					else
					{
						if ( subscriberRecord.getSubscriberProfile().isSubscribedTo(m_componentSignature.getComponentInstanceName(),m_componentSignature.getComponentTypeName(),'I') == true )
							return true;
					}
				}
			}
		}
	
		return enabled;
	}
	
	/**
	 * Same order as isConfigEnabled; profile-only records are matched on the error character 'E'.
	 */
	public boolean isErrorEnabled(String id)
	{
		boolean enabled = false;
		
		if ( m_jobReport != null )
			enabled = m_jobReport.isErrorEnabled(id);
		
		if ( enabled == false )
		{
			JobLogSubscriberRecord[] subscribers = m_jobRecord.getJobLogSubscribers();
	
			if ( subscribers != null )
			{
				for ( int i=0 ; i<subscribers.length ; i++ )
				{
					JobLogSubscriberRecord subscriberRecord = subscribers[i]; 
					
					if ( subscriberRecord instanceof ISelverixLogger )
					{
						if ( ((ISelverixLogger)subscriberRecord).isErrorEnabled(id) == true )
							return true;
					}
					else
					{
						if ( subscriberRecord.getSubscriberProfile().isSubscribedTo(m_componentSignature.getComponentInstanceName(),m_componentSignature.getComponentTypeName(),'E') == true )
							return true;
					}
				}
			}
		}
	
		return enabled;
	}

	
	/**
	 * Same order again; profile-only records are matched on 'E', so fatal and error queries give
	 * the same subscriber answer.
	 */
	public boolean isFatalEnabled(String id)
	{
		boolean enabled = false;
		
		if ( m_jobReport != null )
			enabled = m_jobReport.isFatalEnabled(id);
		
		if ( enabled == false )
		{
			JobLogSubscriberRecord[] subscribers = m_jobRecord.getJobLogSubscribers();
	
			if ( subscribers != null )
			{
				for ( int i=0 ; i<subscribers.length ; i++ )
				{
					JobLogSubscriberRecord subscriberRecord = subscribers[i]; 
					
					if ( subscriberRecord instanceof ISelverixLogger )
					{
						if ( ((ISelverixLogger)subscriberRecord).isFatalEnabled(id) == true )
							return true;
					}
					else
					{
						if ( subscriberRecord.getSubscriberProfile().isSubscribedTo(m_componentSignature.getComponentInstanceName(),m_componentSignature.getComponentTypeName(),'E') == true )
							return true;
					}
				}
			}
		}
	
		return enabled;
	}
	
	/**
	 * Same order; profile-only records are matched on the information character 'I'.
	 */
	public boolean isInfoEnabled(String id)
	{
		boolean enabled = false;
		
		if ( m_jobReport != null )
			enabled = m_jobReport.isInfoEnabled(id);
		
		if ( enabled == false )
		{
			JobLogSubscriberRecord[] subscribers = m_jobRecord.getJobLogSubscribers();
	
			if ( subscribers != null )
			{
				for ( int i=0 ; i<subscribers.length ; i++ )
				{
					JobLogSubscriberRecord subscriberRecord = subscribers[i]; 
					
					if ( subscriberRecord instanceof ISelverixLogger )
					{
						if ( ((ISelverixLogger)subscriberRecord).isInfoEnabled(id) == true )
							return true;
					}
					else
					{
						if ( subscriberRecord.getSubscriberProfile().isSubscribedTo(m_componentSignature.getComponentInstanceName(),m_componentSignature.getComponentTypeName(),'I') == true )
							return true;
					}
				}
			}
		}
	
		return enabled;
	}
	

	
	/**
	 * Summary queries map to the information character 'I' for profile-only records.
	 */
	public boolean isSummaryEnabled(String id)
	{
		boolean enabled = false;
		
		if ( m_jobReport != null )
			enabled = m_jobReport.isSummaryEnabled(id);
		
		if ( enabled == false )
		{
			JobLogSubscriberRecord[] subscribers = m_jobRecord.getJobLogSubscribers();
	
			if ( subscribers != null )
			{
				for ( int i=0 ; i<subscribers.length ; i++ )
				{
					JobLogSubscriberRecord subscriberRecord = subscribers[i]; 
					
					if ( subscriberRecord instanceof ISelverixLogger )
					{
						if ( ((ISelverixLogger)subscriberRecord).isSummaryEnabled(id) == true )
							return true;
					}
					else
					{
						if ( subscriberRecord.getSubscriberProfile().isSubscribedTo(m_componentSignature.getComponentInstanceName(),m_componentSignature.getComponentTypeName(),'I') == true )
							return true;
					}
				}
			}
		}
	
		return enabled;
	}

	
	/**
	 * Same order; profile-only records are matched on the warning character 'W'.
	 */
	public boolean isWarningEnabled(String id)
	{
		boolean enabled = false;
		
		if ( m_jobReport != null )
			enabled = m_jobReport.isWarningEnabled(id);
		
		if ( enabled == false )
		{
			JobLogSubscriberRecord[] subscribers = m_jobRecord.getJobLogSubscribers();
	
			if ( subscribers != null )
			{
				for ( int i=0 ; i<subscribers.length ; i++ )
				{
					JobLogSubscriberRecord subscriberRecord = subscribers[i]; 
					
					if ( subscriberRecord instanceof ISelverixLogger )
					{
						if ( ((ISelverixLogger)subscriberRecord).isWarningEnabled(id) == true )
							return true;
					}
					else
					{
						if ( subscriberRecord.getSubscriberProfile().isSubscribedTo(m_componentSignature.getComponentInstanceName(),m_componentSignature.getComponentTypeName(),'W') == true )
							return true;
					}
				}
			}
		}
	
		return enabled;
	}

	
	/**
	 * Takes no id. Profile-only records are matched on 'I', so a subscriber to information
	 * messages also counts as debug-enabled.
	 */
	public boolean isDebugEnabled()
	{
		boolean enabled = false;
		
		if ( m_jobReport != null )
			enabled = m_jobReport.isDebugEnabled();
		
		if ( enabled == false )
		{
			JobLogSubscriberRecord[] subscribers = m_jobRecord.getJobLogSubscribers();
	
			if ( subscribers != null )
			{
				for ( int i=0 ; i<subscribers.length ; i++ )
				{
					JobLogSubscriberRecord subscriberRecord = subscribers[i]; 
					
					if ( subscriberRecord instanceof ISelverixLogger )
					{
						if ( ((ISelverixLogger)subscriberRecord).isDebugEnabled() == true )
							return true;
					}
					else
					{
						if ( subscriberRecord.getSubscriberProfile().isSubscribedTo(m_componentSignature.getComponentInstanceName(),m_componentSignature.getComponentTypeName(),'I') == true )
							return true;
					}
				}
			}
		}
	
		return enabled;
	}
	
	@Override
	public void log(String msg)
	{
		// Plain text goes to the report only when the report's debug output is on. Subscribers
		// share one JobLogMessage built on the first match. Delivery here has no try/catch, so an
		// exception from a subscriber leaves this method and the remaining subscribers are not
		// called.
		if ( m_jobReport != null && m_jobReport.isDebugEnabled() == true ) 
			m_jobReport.log(msg);
		
		JobLogSubscriberRecord[] subscribers = m_jobRecord.getJobLogSubscribers();

		if ( subscribers != null )
		{
			JobLogMessage logMsg = null;
			
			for ( int i=0 ; i<subscribers.length ; i++ )
			{
				JobLogSubscriberRecord subscriberRecord = subscribers[i]; 
				
				if ( subscriberRecord instanceof ISelverixLogger )
				{
					if ( ( ((ISelverixLogger)subscriberRecord).isDebugEnabled() ) == true )
					{
						if ( logMsg == null )
							logMsg = new JobLogMessage(m_componentSignature,msg);
						subscriberRecord.getSubscriber().handleJobLogMessage(logMsg);
					}
				}
				else
				{
					if ( subscriberRecord.getSubscriberProfile().isSubscribedTo(m_componentSignature.getComponentInstanceName(),m_componentSignature.getComponentTypeName(),'I') == true )
					{
						if ( logMsg == null )
							logMsg = new JobLogMessage(m_componentSignature,msg);
						subscriberRecord.getSubscriber().handleJobLogMessage(logMsg);
					}
				}
			}
		}
	}
	
	/**
	 * <p>Logs the message without transmit properties.</p>
	 * 
	 * @param msg the <code>BaseMessage</code> containing the message to be logged.
	 */
	@Override
	public void log(BaseMessage msg)
	{
		log(msg,null);	// Use null to indicate no transmit properties are in use
	}
	
	@Override
	public void log(BaseMessage msg, LogMessageTransmitProperties mtp)
	{	
		// Short circuit if message filtering is enabled and this message is not allowed to be logged
		if ( m_msgFilter != null )
		{
			if ( isFiltered(msg) == true)
				return;
		}
		
		if ( mtp != null )
		{
			// Check if this message can be issued.
			if ( hasMessageReachedQuota(msg,mtp) == true )
				return;
			
			// If message needs to be counted, log it.
			LogMessageTransmitCounter mtc = m_jobRecord.getLogMessageTransmitCounter();
			if ( mtc != null )
				mtc.trackMessage(msg,mtp);
		}
				
		// The message itself decides whether the report accepts it, so the report filters per
		// message category.
		if ( m_jobReport != null && msg.isEnabledFor(m_jobReport) == true )
			m_jobReport.log(msg);
		
		JobLogSubscriberRecord[] subscribers = m_jobRecord.getJobLogSubscribers();
		JobLogMessage logMsg = null;

		if ( subscribers != null )
		{
			BaseMessage origMsg = msg;

			for ( int i=0 ; i<subscribers.length ; i++ )
			{
				// A failure from any subscriber is written to the shared debug context, and the
				// loop moves on to the next subscriber.
				try
				{
					JobLogSubscriberRecord subscriberRecord = subscribers[i]; 
					
					if ( subscriberRecord instanceof ISelverixLogger )
					{
						ISelverixLogger logger = (ISelverixLogger)subscriberRecord;
						if ( msg.isEnabledFor(logger) == true )
						{
							if ( logMsg == null )
								logMsg = new JobLogMessage(m_componentSignature,origMsg);
							subscriberRecord.getSubscriber().handleJobLogMessage(logMsg);
						}
					}
					else
					{
						// Maps the severity to the single-character code the profile understands.
						Severity sev = msg.getSeverity();
						if ( subscriberRecord.getSubscriberProfile().isSubscribedTo(m_componentSignature.getComponentInstanceName(),m_componentSignature.getComponentTypeName(),sev.getCompatibilityCode()) == true )
						{
							if ( logMsg == null )
								logMsg = new JobLogMessage(m_componentSignature,origMsg);
							subscriberRecord.getSubscriber().handleJobLogMessage(logMsg);
						}
					}
				}
				catch ( Throwable t )
				{
					m_dcLogMessage.exception(t);
				}
			}
		}
		
		Severity sev = msg.getSeverity();
		
		
	    // Recorded on the job record even with no report and no subscribers, reusing the
	    // JobLogMessage built for subscribers when there is one. FATAL, like ERROR, is stored
	    // through addError together with the message's related exception.
	    if ( sev == Severity.ERROR || sev == Severity.WARNING || sev == Severity.FATAL )
	    {
	        if ( logMsg == null )
	            logMsg = new JobLogMessage(m_componentSignature,msg);

	        if ( sev == Severity.WARNING )
	            m_jobRecord.addWarning(logMsg);
	        else
	            m_jobRecord.addError(logMsg,msg.getRelatedException());
	    }
	}
	
	/**
	 * Converts the exception to its full string and sends it through log(String), so the same
	 * debug checks apply.
	 */
	public void log(Throwable t)
	{
		String stackStr = ExceptionUtil.getFullString(t);
		
		log(stackStr);
	}
	
	@Override
	public void forceMessage(String category, String message)
	{		
        // Applies no category check. The report gets the message whenever it is present, and every
        // subscriber receives it regardless of its profile. Subscribers share one JobLogMessage,
        // built only if there is at least one subscriber.
        if ( m_jobReport != null )
            m_jobReport.forceMessage(category,message);
		JobLogSubscriberRecord[] subscribers = m_jobRecord.getJobLogSubscribers();

		if ( subscribers != null )
		{
			JobLogMessage logMsg = null;

			for ( int i=0 ; i<subscribers.length ; i++ )
			{
				JobLogSubscriberRecord subscriberRecord = subscribers[i]; 
				
				if ( logMsg == null )
					logMsg = new JobLogMessage(m_componentSignature,category,message);
				subscriberRecord.getSubscriber().handleJobLogMessage(logMsg);
			}
		}
	}
	
}
