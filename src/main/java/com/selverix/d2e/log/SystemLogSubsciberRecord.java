package com.selverix.d2e.log;

/**
 * Alias of SystemLogSubscriberRecord under a misspelled name.
 */
public class SystemLogSubsciberRecord extends SystemLogSubscriberRecord {

	/**
	 * Takes the same arguments as, and only delegates to, the correctly spelled record's
	 * constructor.
	 */
	public SystemLogSubsciberRecord( ISystemLogSubscriber subscriber, LogSubscriberProfile profile ) {
		super( subscriber, profile );
	}
}
