/*
 * Decides which log messages reach one subscriber: either all of them through a single flag, or by
 * message category for named component types and component instances. Both maps are keyed by
 * lowercased name and hold per-category flags, with an entry created the first time a name is
 * subscribed. Subscribing only ever sets flags to true, and only the all-messages flag can be
 * turned off again. isSubscribedTo checks the flag, then the type map, then the instance map, and
 * accepts the message if any one of them does.
 */
package com.selverix.d2e.log;

import com.selverix.d2e.parm.ComponentParm;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Maintains configuration information about a particular {@link IJobLogSubscriber},
 * including the types of messages to which the subscriber is to be notified when
 * logging occurs in a Process.
 *
 */
public final class LogSubscriberProfile
{
	private boolean m_subscribeToAllMessages = false;
	/**
	 * Values are ComponentSubscriptions; every cast on get depends on only those being stored.
	 */
	private Map m_subscribedComponentTypes = new HashMap(); //Map<String,ComponentSubscriptions>
	private Map m_subscribedComponentNames = new HashMap(); //Map<String,ComponentSubscriptions>

	/**
	 * Creates a profile with no subscriptions.
	 */
	public LogSubscriberProfile()
	{}
	
	/**
	 * Constructor to allow an instance of this object to be created with all information
	 * to be set in a singular statement.
	 * 
	 * @param subscribeToAllMessages
	 */
	public LogSubscriberProfile(boolean subscribeToAllMessages)
	{
		m_subscribeToAllMessages = subscribeToAllMessages;
	}
	
	public void subscribeToAllComponentTypeMessages(String componentTypeName)
	{
		// Lowercased at registration, and isSubscribedTo lowercases names on lookup, so names
		// match regardless of case.
		String key = componentTypeName.toLowerCase();

		ComponentSubscriptions componentSubscriptions = (ComponentSubscriptions)m_subscribedComponentTypes.get(key);
		
		// The first subscription for a name creates its entry; later calls add flags to the same
		// entry.
		if ( componentSubscriptions == null ) 
		{
			componentSubscriptions = new ComponentSubscriptions();
			m_subscribedComponentTypes.put(key,componentSubscriptions);
		}
		
		componentSubscriptions.m_errorMessages = true;
		componentSubscriptions.m_informationMessages = true;
		componentSubscriptions.m_warningMessages = true;
		componentSubscriptions.m_statusMessages = true;
	}
	
	public void subscribeToComponentTypeMessages(ComponentParm component, char messageType)
	{
		subscribeToComponentTypeMessages(component.getName(),messageType);
	}
	
	public void subscribeToComponentTypeMessages(String componentTypeName, char messageType)
	{
		String key = componentTypeName.toLowerCase();

		ComponentSubscriptions componentSubscriptions = (ComponentSubscriptions)m_subscribedComponentTypes.get(key);
		
		if ( componentSubscriptions == null ) 
		{
			componentSubscriptions = new ComponentSubscriptions();
			m_subscribedComponentTypes.put(key,componentSubscriptions);
		}
		
		// Any other character still creates an entry but sets no flag, so it subscribes to
		// nothing.
		if ( messageType == 'E' )
			componentSubscriptions.m_errorMessages = true;
		else if ( messageType == 'W' )
			componentSubscriptions.m_warningMessages = true;
		else if ( messageType == 'I' )
			componentSubscriptions.m_informationMessages = true;
		else if ( messageType == 'S' )
			componentSubscriptions.m_statusMessages = true;
	}
	
	public void subscribeToAllComponentInstanceMessages(String componentInstanceName)
	{
		// Same steps as the type version, but for component instance names in a separate map; the
		// name must be non-null.
		String key = componentInstanceName.toLowerCase();

		ComponentSubscriptions componentSubscriptions = (ComponentSubscriptions)m_subscribedComponentNames.get(key);
		
		if ( componentSubscriptions == null ) 
		{
			componentSubscriptions = new ComponentSubscriptions();
			m_subscribedComponentNames.put(key,componentSubscriptions);
		}
		
		componentSubscriptions.m_errorMessages = true;
		componentSubscriptions.m_informationMessages = true;
		componentSubscriptions.m_warningMessages = true;
		componentSubscriptions.m_statusMessages = true;
	}

	public void subscribeToComponentInstanceMessages(String name, char messageType)
	{
		String key = name.toLowerCase();

		ComponentSubscriptions componentSubscriptions = (ComponentSubscriptions)m_subscribedComponentNames.get(key);
		
		if ( componentSubscriptions == null ) 
		{
			componentSubscriptions = new ComponentSubscriptions();
			m_subscribedComponentNames.put(key,componentSubscriptions);
		}
		
		if ( messageType == 'E' )
			componentSubscriptions.m_errorMessages = true;
		else if ( messageType == 'W' )
			componentSubscriptions.m_warningMessages = true;
		else if ( messageType == 'I' )
			componentSubscriptions.m_informationMessages = true;
		else if ( messageType == 'S' )
			componentSubscriptions.m_statusMessages = true;
	}
	
	public void setSubscribeToAllMessages(boolean subscribeToAllMessages)
	{
		m_subscribeToAllMessages = subscribeToAllMessages;
	}
	
	public boolean isSubscribedTo(LogMessage msg)
	{
		// Uses the message's own instance name, type name and type character.
		return isSubscribedTo(msg.getComponentInstanceName(),msg.getComponentTypeName(),msg.getMessageType());
	}
	
	public boolean isSubscribedTo(String componentInstanceName, String componentTypeName, char messageType)
	{
		// The all-messages flag overrides both maps, including type characters that no map would
		// accept.
		if ( m_subscribeToAllMessages == true )
			return true;
		
		boolean isSubscribed = false;
		
		// A null or empty name skips its lookup. The type map is checked first, and the instance
		// map only when the type did not accept. Example: after
		// subscribeToComponentTypeMessages("Reader",'W'), isSubscribedTo("r1","READER",'W') is
		// true through the type map, while the same call with 'E' is false unless instance r1 is
		// subscribed to errors.
		if ( componentTypeName != null && componentTypeName.equals("") == false )
		{
			ComponentSubscriptions cs = (ComponentSubscriptions)m_subscribedComponentTypes.get(componentTypeName.toLowerCase());
			
			if ( cs != null )
				isSubscribed = cs.isSubscribedTo(messageType);
		}
		
		if ( isSubscribed == false && componentInstanceName != null && componentInstanceName.equals("") == false )
		{
			ComponentSubscriptions cs = (ComponentSubscriptions)m_subscribedComponentNames.get(componentInstanceName.toLowerCase());
			
			if ( cs != null )
				isSubscribed = cs.isSubscribedTo(messageType);
		}
		
		return isSubscribed;
	}
	
	private static class ComponentSubscriptions
	{
		boolean m_errorMessages = false;
		boolean m_warningMessages = false;
		boolean m_informationMessages = false;
		boolean m_statusMessages = false;
		/**
		 * No code in this class sets it to true, so other type characters are rejected unless the
		 * profile subscribes to all messages.
		 */
		boolean m_otherMessages = false;
		
		final boolean isSubscribedTo(char messageType)
		{
			if ( messageType == 'E' )
				return m_errorMessages;
			else if ( messageType == 'W' )
				return m_warningMessages;
			else if ( messageType == 'I' )
				return m_informationMessages;
			else if ( messageType == 'S' )
				return m_statusMessages;
			else
				return m_otherMessages;
		}
	}
}
