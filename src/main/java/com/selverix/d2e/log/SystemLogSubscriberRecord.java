/*
 * Pairs a system log subscriber with the profile that the handler consults to decide whether a
 * message is delivered to that subscriber.
 */
package com.selverix.d2e.log;

public class SystemLogSubscriberRecord {

	public ISystemLogSubscriber m_subscriber;
	public LogSubscriberProfile m_subcriberProfile;

	public SystemLogSubscriberRecord( ISystemLogSubscriber subscriber, LogSubscriberProfile profile ) {
		m_subscriber = subscriber;
		m_subcriberProfile = profile;
	}
	
	public ISystemLogSubscriber getSubscriber() {
		return m_subscriber;
	}
	
	public LogSubscriberProfile getSubscriberProfile() {
		return m_subcriberProfile;
	}
}
