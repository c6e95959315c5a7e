package com.selverix.d2e.dcom.callbacks;

import com.linar.jintegra.AuthInfo;
import com.linar.jintegra.AutomationException;
import com.linar.jintegra.Dispatch;
import com.linar.jintegra.InterfaceDesc;
import com.linar.jintegra.Variant;

import java.io.IOException;
import java.io.Serializable;

/**
 * Java proxy for the COM listener interface; every call goes through the inherited Dispatch invoke
 * by name and dispatch id.
 */
public class __SystemStatusListenerProxy extends Dispatch implements __SystemStatusListener, Serializable
{
	/**
	 * Runs once at class load, so the listener interface is registered before any proxy instance
	 * can make a call.
	 */
	static
	{
		// Initialize JIntegra
		JIntegraInit.init();

		// Register COM event interface
		InterfaceDesc.add("5744ffe0-86fa-4cdf-9d2c-d50b775333d6", __SystemStatusListenerProxy.class, null, 0, null);
	}

	/* (non-Javadoc)
	 * @see com.linar.jintegra.Dispatch#getJintegraVersion()
	 */
	protected String getJintegraVersion()
	{
		return "1.4.1";
	}
	
	final static int xxDummy = 0; 

	// The listener interface this proxy stands for.
	public final static Class targetClass = __SystemStatusListener.class;

	public __SystemStatusListenerProxy(String host, String name, AuthInfo auth) throws java.net.UnknownHostException, java.io.IOException 
	{
    	// Binds to the standard IDispatch interface id, so calls are resolved by name at run time
    	// instead of through a typed vtable.
    	super(host, "00020400-0000-0000-C000-000000000046" /* IDispatch */, name, auth);
	}
    public __SystemStatusListenerProxy() {}
    
    public __SystemStatusListenerProxy(Object server) throws java.io.IOException
    {
    	super(server, "00020400-0000-0000-C000-000000000046" /* IDispatch */);
    }
    /**
     * Lets subclasses bind to an interface other than IDispatch by passing its iid.
     */
    protected __SystemStatusListenerProxy(Object server, String iid) throws java.io.IOException
    {
        super(server, iid);
    }
    public __SystemStatusListenerProxy(String host, String progIdOrClsId, boolean typeIsProgId) throws java.net.UnknownHostException, java.io.IOException
    {
    	// The typeIsProgId flag is not read here, and no AuthInfo is passed on this path.
    	super(host, "00020400-0000-0000-C000-000000000046" /* IDispatch */, progIdOrClsId, null);
    }
    protected __SystemStatusListenerProxy(String host, String iid, String progIdOrClsId, AuthInfo auth) throws java.io.IOException
    {
        super(host, iid, progIdOrClsId, auth);
    }

    /**
     * @param eventName the name of the event that this listener wants to receive (e.g. "Click")
     * @param eventSource the event source, either a Java object for a Java-based event source,
     *      or a Dispatch object representing a COM object 
     * @param eventListener the object that will receive the event
     * @exception java.io.IOException a communications failure occurred
     */
    public void addListener(String eventName, Object eventSource, Object eventListener) throws java.io.IOException
    {
        super.addListener(eventName, eventSource, eventListener);
    }    

    /**
     * @param eventName the name of the event that this listener no longer wants to
     *      receive (e.g. "Click")
     * @param eventListener the object that will no longer receive the event
     * @exception java.io.IOException a communications failure occurred
     */
    public void removeListener(String eventName, Object eventListener) throws java.io.IOException
    {
        super.removeListener(eventName, eventListener);
    }    

    /* (non-Javadoc)
     * @see com.linar.jintegra.Dispatch#getPropertyByName(java.lang.String)
     */
    public Object getPropertyByName(String name) throws NoSuchFieldException, IOException, AutomationException
    {
    	// A property get takes no arguments, but invoke still needs an array, so an empty one is
    	// passed.
    	Variant dummyARGS[] = new Variant[0];
    	// Flag 2L is the property-get kind of call; the method calls in this class pass 1L.
    	return super.invoke(name, getDispatchIdOfName(name), 2L, dummyARGS).getVARIANT();
    }
    
	/* (non-Javadoc)
	 * @see com.linar.jintegra.Dispatch#getPropertyByName(java.lang.String, java.lang.Object)
	 */
	public Object getPropertyByName(String name, Object value) throws NoSuchFieldException, IOException, AutomationException
	{
		/*
		 * Wrap the value in a JIntegra Variant: a missing value is passed as
		 * an error variant (type 10), anything else as a variant (type 12).
		 */
    	Variant variant;
    	if (value == null)
    	{
    		// A null value is never passed through as a plain variant; it always becomes this
    		// fixed error variant.
    		variant = new Variant("rhs", 10, 2147614724L);
    	}
    	else
    	{ 
    		variant = new Variant("rhs", 12, value);
    	}

    	// Store in an array so that it can be passed to the invocation
    	Variant dummyARGS[] = new Variant[1];
    	dummyARGS[0] = variant ; 
    		
		// The value goes through the same property-get flag (2L) as the one-argument overload, not
		// a property-put.
		return super.invoke(name, getDispatchIdOfName(name), 2L, dummyARGS).getVARIANT();
	}
	
    /* (non-Javadoc)
     * @see com.linar.jintegra.Dispatch#invokeMethodByName(java.lang.String, java.lang.Object[])
     */
    public Object invokeMethodByName(String name, Object[] args) throws NoSuchMethodException, IOException, AutomationException 
    {
		// Pack the arguments 'args' into JIntegra Variant objects 
		Variant variantArgs[] = new Variant[args.length];
	
    	// Arguments are named p0, p1, ... by position; a null args array fails here with
    	// NullPointerException before any call is made.
    	for (int counter = 0; counter < args.length; counter++)
        {
	    	// See getPropertyByName(String, Object)
            if (args[counter] == null)
	    	{
	    		variantArgs[counter] = new Variant(("p" + counter), 10, 2147614724L);
	    	}
            else
	    	{
                variantArgs[counter] = new Variant(("p" + counter), 12, args[counter]);
	    	}
        }
        
        Object retVal;
		
		try 
		{
			// A name the server does not know surfaces as NoSuchFieldException and is turned into
			// NoSuchMethodException below.
			retVal = super.invoke(name, getDispatchIdOfName(name), 1L, variantArgs).getVARIANT();
		}
		catch (NoSuchFieldException nsfExc)
		{
			// An unknown name is reported as a missing method
			throw new NoSuchMethodException("There is no method called " + name);
		}
		
		return retVal;
    }
    
    	/**
    	 * The event object is not marshalled; only the call itself reaches the COM side.
    	 */
    	public void systemStopped(__SystemStatusListenerSystemStoppedEvent event)
		throws IOException, AutomationException
		{
			Variant dummyARGS[] = new Variant[0];

			// The dispatch id is fixed at 1 rather than looked up by name, so it must match the id
			// the COM interface gives systemStopped.
			this.invoke("systemStopped", 0x00000001, 1L, dummyARGS);
			return;
		}
}
