/*
 * Event object passed to the systemStopped callback; it holds only its source.
 */
package com.selverix.d2e.dcom.callbacks;

import java.util.EventObject;

public class __SystemStatusListenerSystemStoppedEvent extends EventObject 
{
	public __SystemStatusListenerSystemStoppedEvent(java.lang.Object source) 
	{
  		super(source);
  	}
  	
  	public void init() 
  	{
  	}
}
