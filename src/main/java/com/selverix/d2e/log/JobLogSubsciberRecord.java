package com.selverix.d2e.log;

/**
 * <p>Maintains the configuration information about a {@link IJobLogSubscriber} instance.
 * Instances of this class are maintained by the Process {@link com.selverix.d2e.types.JobRecord} for which the
 * subscriber is receiving {@link LogMessage LogMessages}</p>
 */
public class JobLogSubsciberRecord extends JobLogSubscriberRecord
{
	/**
	 * <p>Constructs a new record containing the {@link IJobLogSubscriber} instance and
	 * the {@link LogSubscriberProfile} which indicates the configuration of the log subscriber.</p>
	 * 
	 * @param subscriber
	 * @param subscriberProfile
	 */
	public JobLogSubsciberRecord(IJobLogSubscriber subscriber, LogSubscriberProfile subscriberProfile)
	{
		super(subscriber,subscriberProfile);
	}	
}
