/*
 * Routes one component's system-scope log output to the process-wide system report and to the
 * system log subscribers, both fetched from the D2eProcess singleton on each call. The logMessage
 * overloads all lead into the three-argument form, which applies the optional transmit quota, adds
 * the message to an enabled report, logs any throwable, then delivers to subscribers whose profile
 * accepts it. The enablement queries ask the report first, then return true at the first
 * subscriber record that accepts the level. The log overloads route debug strings and BaseMessage
 * objects in the same way, while forceMessage delivers without any check.
 */
package com.selverix.d2e.log;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MessageID;
import com.selverix.d2e.mail.messages.SystemMessageID;
import com.selverix.d2e.report.Report;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;

public class SystemLogMessageHandler extends LogMessageHandler {

	/**
	 * Stamped on every SystemLogMessage built here, and its instance and type names are the keys
	 * for all profile checks.
	 */
	private SystemComponentSignature m_componentSignature;

	public SystemLogMessageHandler( SystemComponentSignature componentSignature ) {
		m_componentSignature = componentSignature;
	}

	/**
	 * Wraps the ID and parameters in a Message and logs it with no throwable and no quota
	 * properties.
	 */
	public void logMessage( MessageID messageID, Object[] params ) {
		logMessage( new Message( messageID, params ) );
	}
	
	public void logMessage( Message msg ) {
		logMessage( msg, null, null );
	}
	
	public void logMessage( Message msg, Throwable stackTrace ) {
		logMessage( msg, stackTrace, (LogMessageTransmitProperties) null );
	}

	public void logMessage( Message msg, LogMessageTransmitProperties properties ) {
		logMessage( msg, null, properties );
	}

	public void logMessage( Message msg, Throwable stackTrace, LogMessageTransmitProperties properties ) {
		// With properties, a message that has reached its quota is dropped before the report or
		// any subscriber sees it; otherwise it is passed to the counter's trackMessage. When the
		// process has no counter, the quota check returns false and the message goes on untracked.
		if ( properties != null ) {
			if ( hasMessageReachedQuota( msg, properties ) ) {
				return;
			}
			D2eProcess d2eProcess = D2eProcess.getInstance();
			LogMessageTransmitCounter counter = d2eProcess.getLogMessageTransmitCounter();
			if ( counter != null ) {
				counter.trackMessage( msg.getMessageID(), msg.getObjectArray(), properties );
			}
		}
		D2eProcess d2eProcess = D2eProcess.getInstance();
		SystemLogSubscriberRecord[] systemLogSubscribers = d2eProcess.getSystemLogSubscribers();
		d2eProcess = D2eProcess.getInstance();
		Report systemReport = d2eProcess.getSystemReport();
		// The report gets the message only when it exists and its isEnabled flag is set, and this
		// happens even when no subscribers are registered.
		if ( systemReport != null ) {
			if ( systemReport.isEnabled ) {
				systemReport.addMessage( msg );
			}
		}

		// The throwable goes through log(Throwable), so its full text is sent as a separate
		// debug-style string before the message itself reaches any subscriber.
		if ( stackTrace != null ) {
			log( stackTrace );
		}

		// With no subscribers, the method returns here, after the report and the throwable have
		// already been handled.
		if ( systemLogSubscribers == null || systemLogSubscribers.length == 0 ) {
			return;
		}

		// Create the system log message.
		SystemLogMessage systemLogMessage = new SystemLogMessage( m_componentSignature, msg );

		// A single SystemLogMessage is shared by all subscribers, in array order, and each
		// record's profile judges the built message to decide whether its subscriber is called.
		for ( int i = 0; i < systemLogSubscribers.length; i++ ) {
			SystemLogSubscriberRecord subscriber = systemLogSubscribers[i];
			if ( subscriber.getSubscriberProfile().isSubscribedTo( systemLogMessage ) ) {
				subscriber.getSubscriber().handleSystemLogMessage( systemLogMessage );
			}
		}
	}

	public ComponentSignature getComponentSignature() {
		return m_componentSignature;
	}

	public void logSimpleMessage( char severity, String localizedMessage ) {
		Message msg = null;
		// S, I, E and W map to the generic status, info, error and warning IDs. 'V' and any other
		// character, such as 'X', fall back to generic info, and the result is logged without
		// quota properties.
		switch ( severity ) {
		case 'S':
			msg = new Message( SystemMessageID.GENERIC_STATUS, localizedMessage );
			break;
		case 'I':
			msg = new Message( SystemMessageID.GENERIC_INFO, localizedMessage );
			break;
		case 'E':
			msg = new Message( SystemMessageID.GENERIC_ERROR, localizedMessage );
			break;
		case 'W':
			msg = new Message( SystemMessageID.GENERIC_WARNING, localizedMessage );
			break;
		case 'V':
		default:
			msg = new Message( SystemMessageID.GENERIC_INFO, localizedMessage );
			break;
		}
		logMessage( msg );
	}
	
	/**
	 * Returns true whenever an enabled report exists; otherwise it asks the subscriber profiles
	 * about this severity.
	 */
	public boolean isLoggingEnabled( char severity ) {
		return isLoggingEnabled( severity, false );
	}
	
	/**
	 * Requires a verbose report, and falls back to subscriber profiles at info level 'I'.
	 */
	public boolean isVerboseLoggingEnabled() {
		return isLoggingEnabled( 'I', true );
	}
	
	private final boolean isLoggingEnabled( char severity, boolean verbose ) {
		//See if there is an active report which is enabled.  Will only
		//accept a verbose report if it is flagged as verbose.  
		D2eProcess d2eProcess = D2eProcess.getInstance();
		Report systemReport = d2eProcess.getSystemReport();	
		if ( systemReport != null && systemReport.isEnabled ) {
			// Example: an enabled report that is not verbose answers a verbose query with false at
			// once, so the subscribers are never consulted.
			if ( verbose ) {
				//There is a verbose request: return true only if the report is verbose.
				if ( systemReport.isVerbose ) {
					return true;			
				}
				else {
					return false;
				}
			}
			else {
				//This is not a verbose request: return true.
				return true;
			}
		}

		//Check the system log susbcribers and return true if at least
		//one was found to correspond to the caller's component
		//signature.
		d2eProcess = D2eProcess.getInstance();
		SystemLogSubscriberRecord[] systemLogSubscribers = d2eProcess.getSystemLogSubscribers();
		// When the report did not already answer, having no registered subscribers means disabled.
		if ( systemLogSubscribers == null || systemLogSubscribers.length == 0 ) {
			return false;
		}
		for ( int i = 0; i < systemLogSubscribers.length; i++ ) {
			SystemLogSubscriberRecord subscriber = systemLogSubscribers[i];
			// Matches on the signature's instance and type names plus the one-letter severity, not
			// on a built message.
			if ( subscriber.getSubscriberProfile().isSubscribedTo( m_componentSignature.getComponentInstanceName(), m_componentSignature.getComponentTypeName(), severity ) ) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Without a transmit counter in the process, quotas never apply and false is returned.
	 */
	public boolean hasMessageReachedQuota( MessageID messageID, Object[] params, LogMessageTransmitProperties properties ) {
		boolean reachedQuota = false;
		D2eProcess d2eProcess = D2eProcess.getInstance();
		LogMessageTransmitCounter counter = d2eProcess.getLogMessageTransmitCounter();
		if ( counter != null ) {
			reachedQuota = counter.hasMessageReachedQuota( messageID, params, properties );
		}
		return reachedQuota;
	}	

	/**
	 * The same check for a message that is already built; logMessage and log(BaseMessage,
	 * properties) both call it before tracking.
	 */
	public boolean hasMessageReachedQuota( BaseMessage msg, LogMessageTransmitProperties properties ) {
		boolean reachedQuota = false;
		D2eProcess d2eProcess = D2eProcess.getInstance();
		LogMessageTransmitCounter counter = d2eProcess.getLogMessageTransmitCounter();
		if ( counter != null ) {
			reachedQuota = counter.hasMessageReachedQuota( msg, properties );
		}
		return reachedQuota;
	}

	/**
	 * The report is asked first; if it does not enable the message, the first subscriber that does
	 * returns true. Subscribers that are ISelverixLogger decide for themselves, the rest go by their
	 * profile at info level 'I'.
	 */
	public boolean isConfigEnabled( String id ) {
		boolean enabled = false;
		
		D2eProcess d2eProcess = D2eProcess.getInstance();
		Report systemReport = d2eProcess.getSystemReport();
		if ( systemReport != null ) {
			enabled = systemReport.isConfigEnabled(id);
		}
		// Subscribers are consulted only when the report is missing or returned false, and a true
		// answer from the report is returned unchanged at the end.
		if ( enabled == false ) {
			d2eProcess = D2eProcess.getInstance();
			SystemLogSubscriberRecord[] systemLogSubscribers = d2eProcess.getSystemLogSubscribers();
			if ( systemLogSubscribers != null ) {
				for ( int i = 0; i < systemLogSubscribers.length; i++ ) {
					SystemLogSubscriberRecord subscriber = systemLogSubscribers[i];
					// The instanceof test is on the record itself. Only records whose class
					// implements ISelverixLogger answer through their own isConfigEnabled(id), and
					// the others fall back to their profile.
					if ( subscriber instanceof ISelverixLogger ) {
						boolean subNextLevel = ((ISelverixLogger)subscriber).isConfigEnabled( id );
						if ( subNextLevel ) {
							return true;
						}						
					}
					else {
						if ( subscriber.getSubscriberProfile().isSubscribedTo( m_componentSignature.getComponentInstanceName(), m_componentSignature.getComponentTypeName(), 'I') ) {
							return true;
						}
					}
				}
			}
		}
		return enabled;
	}
			
	/**
	 * Uses the same report-then-subscribers order as isConfigEnabled, with the profile fallback at
	 * error level 'E'.
	 */
	public boolean isErrorEnabled( String id ) {
		boolean enabled = false;
		
		D2eProcess d2eProcess = D2eProcess.getInstance();
		Report systemReport = d2eProcess.getSystemReport();
		if ( systemReport != null ) {
			enabled = systemReport.isErrorEnabled(id);
		}
		if ( enabled == false ) {
			d2eProcess = D2eProcess.getInstance();
			SystemLogSubscriberRecord[] systemLogSubscribers = d2eProcess.getSystemLogSubscribers();
			if ( systemLogSubscribers != null ) {
				for ( int i = 0; i < systemLogSubscribers.length; i++ ) {
					SystemLogSubscriberRecord subscriber = systemLogSubscribers[i];
					if ( subscriber instanceof ISelverixLogger ) {
						boolean subNextLevel = ((ISelverixLogger)subscriber).isErrorEnabled( id );
						if ( subNextLevel ) {
							return true;
						}						
					}
					else {
						if ( subscriber.getSubscriberProfile().isSubscribedTo( m_componentSignature.getComponentInstanceName(), m_componentSignature.getComponentTypeName(), 'E') ) {
							return true;
						}
					}
				}
			}
		}
		return enabled;
	}
			
	/**
	 * Fatal has no separate profile letter here, so plain records are checked at 'E', the same as
	 * errors.
	 */
	public boolean isFatalEnabled( String id ) {
		boolean enabled = false;
		
		D2eProcess d2eProcess = D2eProcess.getInstance();
		Report systemReport = d2eProcess.getSystemReport();
		if ( systemReport != null ) {
			enabled = systemReport.isFatalEnabled(id);
		}
		if ( enabled == false ) {
			d2eProcess = D2eProcess.getInstance();
			SystemLogSubscriberRecord[] systemLogSubscribers = d2eProcess.getSystemLogSubscribers();
			if ( systemLogSubscribers != null ) {
				for ( int i = 0; i < systemLogSubscribers.length; i++ ) {
					SystemLogSubscriberRecord subscriber = systemLogSubscribers[i];
					if ( subscriber instanceof ISelverixLogger ) {
						boolean subNextLevel = ((ISelverixLogger)subscriber).isFatalEnabled( id );
						if ( subNextLevel ) {
							return true;
						}						
					}
					else {
						if ( subscriber.getSubscriberProfile().isSubscribedTo( m_componentSignature.getComponentInstanceName(), m_componentSignature.getComponentTypeName(), 'E') ) {
							return true;
						}
					}
				}
			}
		}
		return enabled;
	}
			
	/**
	 * Info queries fall back to profile level 'I' for plain records.
	 */
	public boolean isInfoEnabled( String id ) {
		boolean enabled = false;
		
		D2eProcess d2eProcess = D2eProcess.getInstance();
		Report systemReport = d2eProcess.getSystemReport();
		if ( systemReport != null ) {
			enabled = systemReport.isInfoEnabled(id);
		}
		if ( enabled == false ) {
			d2eProcess = D2eProcess.getInstance();
			SystemLogSubscriberRecord[] systemLogSubscribers = d2eProcess.getSystemLogSubscribers();
			if ( systemLogSubscribers != null ) {
				for ( int i = 0; i < systemLogSubscribers.length; i++ ) {
					SystemLogSubscriberRecord subscriber = systemLogSubscribers[i];
					if ( subscriber instanceof ISelverixLogger ) {
						boolean subNextLevel = ((ISelverixLogger)subscriber).isInfoEnabled( id );
						if ( subNextLevel ) {
							return true;
						}						
					}
					else {
						if ( subscriber.getSubscriberProfile().isSubscribedTo( m_componentSignature.getComponentInstanceName(), m_componentSignature.getComponentTypeName(), 'I') ) {
							return true;
						}
					}
				}
			}
		}
		return enabled;
	}
			
	/**
	 * Summary also falls back to profile level 'I', so a profile that accepts info also enables
	 * summaries for plain records.
	 */
	public boolean isSummaryEnabled( String id ) {
		boolean enabled = false;
		
		D2eProcess d2eProcess = D2eProcess.getInstance();
		Report systemReport = d2eProcess.getSystemReport();
		if ( systemReport != null ) {
			enabled = systemReport.isSummaryEnabled(id);
		}
		if ( enabled == false ) {
			d2eProcess = D2eProcess.getInstance();
			SystemLogSubscriberRecord[] systemLogSubscribers = d2eProcess.getSystemLogSubscribers();
			if ( systemLogSubscribers != null ) {
				for ( int i = 0; i < systemLogSubscribers.length; i++ ) {
					SystemLogSubscriberRecord subscriber = systemLogSubscribers[i];
					if ( subscriber instanceof ISelverixLogger ) {
						boolean subNextLevel = ((ISelverixLogger)subscriber).isSummaryEnabled( id );
						if ( subNextLevel ) {
							return true;
						}						
					}
					else {
						if ( subscriber.getSubscriberProfile().isSubscribedTo( m_componentSignature.getComponentInstanceName(), m_componentSignature.getComponentTypeName(), 'I') ) {
							return true;
						}
					}
				}
			}
		}
		return enabled;
	}
			
	/**
	 * Warnings fall back to profile level 'W' for plain records.
	 */
	public boolean isWarningEnabled( String id ) {
		boolean enabled = false;
		
		D2eProcess d2eProcess = D2eProcess.getInstance();
		Report systemReport = d2eProcess.getSystemReport();
		if ( systemReport != null ) {
			enabled = systemReport.isWarningEnabled(id);
		}
		if ( enabled == false ) {
			d2eProcess = D2eProcess.getInstance();
			SystemLogSubscriberRecord[] systemLogSubscribers = d2eProcess.getSystemLogSubscribers();
			if ( systemLogSubscribers != null ) {
				for ( int i = 0; i < systemLogSubscribers.length; i++ ) {
					SystemLogSubscriberRecord subscriber = systemLogSubscribers[i];
					if ( subscriber instanceof ISelverixLogger ) {
						boolean subNextLevel = ((ISelverixLogger)subscriber).isWarningEnabled( id );
						if ( subNextLevel ) {
							return true;
						}						
					}
					else {
						if ( subscriber.getSubscriberProfile().isSubscribedTo( m_componentSignature.getComponentInstanceName(), m_componentSignature.getComponentTypeName(), 'W') ) {
							return true;
						}
					}
				}
			}
		}
		return enabled;
	}
			
	/**
	 * Debug falls back to the profile's 'I' level for subscribers that are not ISelverixLogger.
	 */
	public boolean isDebugEnabled() {
		boolean enabled = false;
		
		D2eProcess d2eProcess = D2eProcess.getInstance();
		Report systemReport = d2eProcess.getSystemReport();
		if ( systemReport != null ) {
			// The report decides debug without an id.
			enabled = systemReport.isDebugEnabled();
		}
		if ( enabled == false ) {
			d2eProcess = D2eProcess.getInstance();
			SystemLogSubscriberRecord[] systemLogSubscribers = d2eProcess.getSystemLogSubscribers();
			if ( systemLogSubscribers != null ) {
				for ( int i = 0; i < systemLogSubscribers.length; i++ ) {
					SystemLogSubscriberRecord subscriber = systemLogSubscribers[i];
					if ( subscriber instanceof ISelverixLogger ) {
						boolean subNextLevel = ((ISelverixLogger)subscriber).isDebugEnabled();
						if ( subNextLevel ) {
							return true;
						}						
					}
					else {
						if ( subscriber.getSubscriberProfile().isSubscribedTo( m_componentSignature.getComponentInstanceName(), m_componentSignature.getComponentTypeName(), 'I') ) {
							return true;
						}
					}
				}
			}
		}
		return enabled;
	}
	
	/**
	 * Handles a plain string at debug level. The report logs it when its debug flag is on. Each
	 * subscriber record gets it when, as an ISelverixLogger, it reports debug enabled, or
	 * otherwise when its profile accepts 'I'. No filter or quota applies on this path.
	 */
	public void log( String localizedMsg ) {
	
		//First give the report a chance to add the message.
		D2eProcess d2eProcess = D2eProcess.getInstance();
		Report systemReport = d2eProcess.getSystemReport();		
		if ( systemReport != null ) {
			if ( systemReport.isDebugEnabled() == true ) {
				systemReport.log( localizedMsg );
			}
		}
		
		d2eProcess = D2eProcess.getInstance();
		SystemLogSubscriberRecord[] systemLogSubscribers = d2eProcess.getSystemLogSubscribers();
		// Created lazily, so no message object exists unless some subscriber wants it; once
		// created, it is shared by every subscriber that does.
		SystemLogMessage systemLogMessage = null;
		if ( systemLogSubscribers != null ) {
			for ( int i = 0; i < systemLogSubscribers.length; i++ ) {
				SystemLogSubscriberRecord subscriber = systemLogSubscribers[i];
				if ( subscriber instanceof ISelverixLogger ) {
					boolean subNextLevel = ((ISelverixLogger)subscriber).isDebugEnabled();
					if ( subNextLevel ) {
						if ( systemLogMessage == null ) {
							systemLogMessage = new SystemLogMessage( m_componentSignature, localizedMsg );
						}
						subscriber.getSubscriber().handleSystemLogMessage( systemLogMessage );
					}						
				}
				else {
					if ( subscriber.getSubscriberProfile().isSubscribedTo( m_componentSignature.getComponentInstanceName(), m_componentSignature.getComponentTypeName(), 'I') ) {
						if ( systemLogMessage == null ) {
							systemLogMessage = new SystemLogMessage( m_componentSignature, localizedMsg );
						}
						subscriber.getSubscriber().handleSystemLogMessage( systemLogMessage );
					}
				}
			}
		}
	}
	
	/**
	 * Logs without quota properties, so only the filter can drop the message.
	 */
	public void log( BaseMessage msg ) {
		log( msg, null );
	}
	
	public void log( BaseMessage msg, LogMessageTransmitProperties properties ) {
		// A filtered message is dropped before the quota check, so it is neither counted nor sent
		// anywhere.
		if ( m_msgFilter != null ) {
			if ( isFiltered( msg ) ) {
				return;
			}
		}
		// Works as in logMessage: a message at its quota is dropped; otherwise the BaseMessage
		// itself is passed to trackMessage.
		if ( properties != null ) {
			if ( hasMessageReachedQuota( msg, properties ) ) {
				return;
			}
			D2eProcess d2eProcess = D2eProcess.getInstance();
			LogMessageTransmitCounter counter = d2eProcess.getLogMessageTransmitCounter();
			if ( counter != null ) {
				counter.trackMessage( msg, properties );
			}
		}
		
		//First give the report a chance to add the message.
		D2eProcess d2eProcess = D2eProcess.getInstance();
		Report systemReport = d2eProcess.getSystemReport();		
		if ( systemReport != null ) {
			// The report and each ISelverixLogger record are asked through msg.isEnabledFor, which
			// lets the message judge its own level against them.
			if ( msg.isEnabledFor( systemReport ) ) {
				systemReport.log( msg );
			}
		}

		d2eProcess = D2eProcess.getInstance();
		SystemLogSubscriberRecord[] systemLogSubscribers = d2eProcess.getSystemLogSubscribers();
		SystemLogMessage systemLogMessage = null;
		if ( systemLogSubscribers != null ) {
			for ( int i = 0; i < systemLogSubscribers.length; i++ ) {
				SystemLogSubscriberRecord subscriber = systemLogSubscribers[i];
				if ( subscriber instanceof ISelverixLogger ) {
					if ( msg.isEnabledFor( (ISelverixLogger) subscriber ) ) {
						if ( systemLogMessage == null ) {
							systemLogMessage = new SystemLogMessage( m_componentSignature, msg );
						}
						subscriber.getSubscriber().handleSystemLogMessage( systemLogMessage );
					}						
				}
				else {
					// Other records are matched by their profile, using the severity's
					// compatibility code as the level.
					if ( subscriber.getSubscriberProfile().isSubscribedTo( m_componentSignature.getComponentInstanceName(), m_componentSignature.getComponentTypeName(), msg.getSeverity().getCompatibilityCode() ) ) {
						if ( systemLogMessage == null ) {
							systemLogMessage = new SystemLogMessage( m_componentSignature, msg );
						}
						subscriber.getSubscriber().handleSystemLogMessage( systemLogMessage );
					}
				}
			}
		}
	}
	
	public void log( Throwable t ) {
		// ExceptionUtil's full text for the throwable is sent as a single debug-style string
		// through log(String).
		log( ExceptionUtil.getFullString( t ) );
	}
	
	/**
	 * Bypasses every check. The report's forceMessage is called if a report exists, and every
	 * subscriber receives the message regardless of profile, filter or quota.
	 */
	public void forceMessage(String severity, String localizedMsg ) {
		D2eProcess d2eProcess = D2eProcess.getInstance();
		Report report = d2eProcess.getSystemReport();
		if ( report != null ) {
			report.forceMessage( severity, localizedMsg );
		}
		d2eProcess = D2eProcess.getInstance();
		SystemLogSubscriberRecord[] systemLogSubscribers = d2eProcess.getSystemLogSubscribers();
		SystemLogMessage systemLogMessage = null;
		if ( systemLogSubscribers != null ) {
			for ( int i = 0; i < systemLogSubscribers.length; i++ ) {
				SystemLogSubscriberRecord subscriber = systemLogSubscribers[i];
				{
					if ( systemLogMessage == null ) {
						// Carries the given severity string inside the message, which is built for
						// the first subscriber and reused for the rest.
						systemLogMessage = new SystemLogMessage( m_componentSignature, severity, localizedMsg );
					}
					subscriber.getSubscriber().handleSystemLogMessage( systemLogMessage );
				}
			}
		}
	}
}
