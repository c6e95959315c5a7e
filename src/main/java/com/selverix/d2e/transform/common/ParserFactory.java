/*
 * Creates parser parameter handlers and parser adapters by reflection from the system component
 * registry. newParserParm loads the class named by the component's parameter entry through a given
 * loader and calls its no-argument constructor. newParserAdapter loads the main class through the
 * job's loader factory and calls a five-argument constructor. A missing parameter class is
 * reported as a component definition error naming the component and class. Every failure in
 * newParserAdapter is wrapped into one ParserFactoryException whose message names the parser type
 * and holds the full exception text.
 */
package com.selverix.d2e.transform.common;

import com.selverix.d2e.Job;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.mail.messages.JobManagerMessageID;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.messages.ComponentDefinitionErrorMessage;
import com.selverix.d2e.messages.ParserFactoryErrorMessage;
import com.selverix.d2e.parm.ComponentIdParm;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.framework.util.message.BaseMessage;

import java.lang.reflect.Constructor;

public class ParserFactory 
{
	private static DebugContext dcNewParserParm = 
		Debug.getDC("com.selverix.d2e.transform.common.ParserFactory.newParserParm");

	private static DebugContext dcNewParserAdapter = 
		Debug.getDC("com.selverix.d2e.transform.common.ParserFactory.newParserAdapter");

	/**
	* Creates a new parser parameter object from the supplied component type.
	* @param type				the type id describing the component
	* @param loader				the class loader used to load the parameter class
	* @return					the new parameter handler
	* @exception ParserFactoryException		thrown when the parser parameters
	*									cannot be located or instantiated
	*/
	public static ParmHandler newParserParm(String type,
	    ClassLoader loader)
		throws ParserFactoryException
	{
	    DebugContext dc = dcNewParserParm;
	    dc.entry();
	    // A null type returns null before the registry is consulted.
	    if (type == null)
	        return null;
	
	    if (dc.isEnabled(5))
	        dc.log(5, "type = " + type);
	
	    ComponentParm component =
	        ComponentIdParm.getSystemComponents().getComponent(
	                type);
	    try
	    {
	        Class compClass =
	        	Class.forName(component.getClassParm(),
	        		true, loader);
	        
	        if (compClass == null)
	        {
                Message msg = 
                    new Message(JobManagerMessageID.COMPONENT_DEFINITION_ERROR, 
    				new Object[] { component.getName(), component.getClassParm() } );
    				
                BaseMessage baseMessage = 
                    new ComponentDefinitionErrorMessage(
                        component.getName(), component.getClassParm() );
				ParserFactoryException newEx =
					new ParserFactoryException(msg);
				newEx.setBaseMessage(baseMessage);
				throw newEx;
	        }
				
	        return (ParmHandler)compClass.newInstance();
	    } 
	    catch (ParserFactoryException pfExcp)
	    {
	    	throw pfExcp;
	
	    } 
	    catch(ClassNotFoundException cnfExcp)
		{
            Message msg = 
                new Message(JobManagerMessageID.COMPONENT_DEFINITION_ERROR, 
				new Object[] { component.getName(), component.getClassParm() } );
				
            BaseMessage baseMessage = 
                new ComponentDefinitionErrorMessage(
                    component.getName(), component.getClassParm() );
			ParserFactoryException newEx =
				new ParserFactoryException(msg);
			newEx.setBaseMessage(baseMessage);
			throw newEx;
	    } 
	    catch (Exception e)
	    {
	        dc.exception(e);
	
	        // Describes the component as its name, a spaced dash, and its parameter class name,
	        // with the root cause description as detail.
	        String failedComp =
	        	component.getName() + " - " + component.getClassParm();
	
	        BaseMessage baseMessage = 
	            new ParserFactoryErrorMessage(
	                failedComp,
	                ExceptionUtil.getRootCauseDescription(e));                    
	        Message msg = new Message(JobMessageID.EXCEPTION, e);
	        ParserFactoryException newEx =
	            new ParserFactoryException(msg);
	        newEx.setBaseMessage(baseMessage);
	        throw newEx;
	    } 
	    finally 
	    {
	        dc.exit();
	    }
	
	}
	
	/**
	* Creates a new parser adapter for the supplied component type.
	* @param component			the component the parser belongs to
	* @param type				the type id describing the component
	* @param parms				the parameter descriptor to use to create the
	*								parser
	* @param job				the job whose class loader loads the parser
	* @return					the new ParserAdapter object
	*/
	public static ParserAdapter newParserAdapter(IXdcComponent component,
	        String type,
		ParmHandler parms,
		Job job)
		throws ParserFactoryException
	{
		DebugContext dc = dcNewParserAdapter;
		dc.entry();
		
		Class parserClass;
		
		ComponentParm componentParm =
			ComponentIdParm.getSystemComponents().getComponent(type);
		try
		{
			if (dc.isEnabled(5))
				dc.log(
					5,
					"name = " + componentParm.getName() +
					", type = " + componentParm.getType() +
					", class = " + componentParm.getClassMain());
			
				// Loads and initializes the class through the loader from the job's loader
				// factory, not through a caller-supplied loader.
				parserClass =
					Class.forName(
						componentParm.getClassMain(),
						true, 
						job.getJobLoaderFactory().getLoader());
			if (parserClass == null)
			{
                Message msg = 
                    new Message(JobManagerMessageID.COMPONENT_DEFINITION_ERROR, 
    				new Object[] { componentParm.getName(), componentParm.getClassMain() } );
    				
                BaseMessage baseMessage = 
                    new ComponentDefinitionErrorMessage(
                        componentParm.getName(), componentParm.getClassMain() );
    				
				ParserFactoryException newEx =
					new ParserFactoryException(msg);
				newEx.setBaseMessage(baseMessage);
				throw newEx;
			}
			
			// getConstructor matches exact types, so the parser class needs a public constructor
			// taking IXdcComponent, String, Job, the runtime class of parms and ComponentParm, in
			// this order. A null parms throws NullPointerException here, and the catch turns it
			// into a ParserFactoryException.
			Constructor itsConstructor =
				parserClass.getConstructor(
					new Class[]
                        {
                        	IXdcComponent.class,
                            String.class,
							Job.class,
							parms.getClass(),
							ComponentParm.class
                        }
				);
				
			// The arguments follow the order of the parameter types, and the ComponentParm passed
			// is the registry entry found for type.
			return (ParserAdapter)itsConstructor.newInstance(
				new Object[]
					{
						component,
						type,
						job,
						parms,
						componentParm
					}
			);
		}
		catch (Exception e)
		{
			dc.exception(e);

			String failedComp =
			    componentParm.getName() + " - " + componentParm.getClassParm();

            BaseMessage baseMessage = 
                new ParserFactoryErrorMessage(
                    failedComp,
                    ExceptionUtil.getFullString(e));  
			baseMessage.setRelatedException(e);
			Message m = new Message(JobMessageID.EXCEPTION, 
				"Error starting parser type " + type + "\n" + 
				ExceptionUtil.getFullString(e));
			ParserFactoryException newEx =
				new ParserFactoryException(m);
			newEx.setBaseMessage(baseMessage);
			throw newEx;
		} 
		finally 
		{
			dc.exit();
		}	
	}	// end of newParserAdapter

}	// end of class ParserFactory
