/*
 * Pairs a log subscriber with the profile that decides which messages it receives;
 * JobLogMessageHandler checks the profile before handing a message to the subscriber.
 */
package com.selverix.d2e.log;

public class JobLogSubscriberRecord
{
	public IJobLogSubscriber m_subscriber;
	public LogSubscriberProfile m_subcriberProfile;
	
	public JobLogSubscriberRecord(IJobLogSubscriber subscriber, LogSubscriberProfile subscriberProfile)
	{
		m_subscriber = subscriber;
		m_subcriberProfile = subscriberProfile;
	}
	
	public IJobLogSubscriber getSubscriber()
	{
		return m_subscriber;
	}
	
	public LogSubscriberProfile getSubscriberProfile()
	{
		return m_subcriberProfile;
	}
}
