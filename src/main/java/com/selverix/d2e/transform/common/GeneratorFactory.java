/*
 * Creates generator objects by reflection from the system component registry. Both methods look up
 * the ComponentParm for a type id and load the class it names through the caller's class loader,
 * with initialization. newGeneratorParm loads the parameter class and calls its no-argument
 * constructor. newGenerator loads the main class and calls the constructor that takes the
 * ComponentParm. A missing class is reported as a required-feature license message naming the
 * component. Other failures become a GeneratorFactoryException carrying a JobMessageID.EXCEPTION
 * message plus a GeneratorFactoryErrorMessage with the root cause description.
 */
package com.selverix.d2e.transform.common;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.InvalidLicenseException;
import com.selverix.d2e.mail.messages.JobManagerMessageID;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.LicenseMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.messages.ComponentDefinitionErrorMessage;
import com.selverix.d2e.messages.GeneratorFactoryErrorMessage;
import com.selverix.d2e.parm.ComponentIdParm;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.message.BaseMessage;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class GeneratorFactory 
{
	private static DebugContext dcNewGeneratorParm = 
		Debug.getDC("com.selverix.d2e.transform.common.GeneratorFactory.newGeneratorParm");

	private static DebugContext dcNewGenerator = 
		Debug.getDC("com.selverix.d2e.transform.common.GeneratorFactory.newGenerator");

	public static ParmHandler newGeneratorParm
		(String type, ClassLoader loader)
			throws GeneratorFactoryException
	{
		DebugContext dc = dcNewGeneratorParm;
		String dcMsg = null;
		dc.entry();
		// A null type yields null and skips the registry lookup.
		if (type == null)
			return null;

		if (dc.isEnabled(5))
			dc.log(5, "type = " + type);

		ComponentParm component = 
			ComponentIdParm.getSystemComponents().getComponent(
				type);

		try
		{
			// The class named by getClassParm must be a ParmHandler with an accessible no-argument
			// constructor. A failing constructor, an access error or a wrong type falls to the
			// generic catch below.
			return (ParmHandler)
				Class.forName(component.getClassParm(),
					true, loader)
						.newInstance();
		}
		catch(ClassNotFoundException cnfExcp)
		{
			throw new GeneratorFactoryException(
				new Message(LicenseMessageID.FEATURE_REQUIRED, component.getName()));	
		}	
		catch (Exception e)
		{
			dc.exception(e);
			
			// Here the failure is described by the requested type id, not by the component's name
			// and class.
			BaseMessage baseMessage = new GeneratorFactoryErrorMessage(
							type, 
							ExceptionUtil.getRootCauseDescription(e));
			Message msg = new Message(JobMessageID.EXCEPTION, e);
			GeneratorFactoryException newEx =
				new GeneratorFactoryException(msg);
			newEx.setBaseMessage(baseMessage);
			throw newEx;
		}
		finally
		{
			if (dcMsg != null)
				System.out.println(dcMsg);

			dc.exit();
		}
	}	// end of newGeneratorParm

	public static BaseGenerator newGenerator(
		String type,
		ClassLoader loader)
		throws GeneratorFactoryException
	{
		DebugContext dc = dcNewGenerator;
		dc.entry();
		Class baseGeneratorClass = null;

		ComponentParm component = 
			ComponentIdParm.getSystemComponents().getComponent(
				type);

		try
		{
			if (dc.isEnabled(5))
				dc.log(
					5,
					"name = " + component.getName() +
					", type = " + component.getType() +
					", class = " + component.getClassMain());

			baseGeneratorClass =
				Class.forName(
						component.getClassMain(),
						true, loader);

			if (baseGeneratorClass == null)
			{
				Message msg = new Message(
					JobManagerMessageID.COMPONENT_DEFINITION_ERROR, 
					new Object[] { component.getName(), component.getClassMain() } );
					
                BaseMessage baseMessage = 
                	new ComponentDefinitionErrorMessage(
                		component.getName(), component.getClassMain() );
                
				GeneratorFactoryException newEx =
					new GeneratorFactoryException(msg);
				newEx.setBaseMessage(baseMessage);
				throw newEx;
			}

			// getConstructor matches exact parameter types, so the generator class must declare a
			// public constructor whose parameter is the ComponentParm's runtime class, not a
			// supertype of it.
			Class classesParm[] = 
				new Class[] { component.getClass() };

			Object paramsObj[] = 
				new Object[] { component  };

			Constructor itsConstructor =
				baseGeneratorClass.getConstructor(classesParm);
						
			return (BaseGenerator)
				itsConstructor.newInstance(paramsObj);
		}
		catch(ClassNotFoundException cnfExcp)
		{
			throw new GeneratorFactoryException(
				new Message(LicenseMessageID.FEATURE_REQUIRED, component.getName()));	
		}	
		catch (GeneratorFactoryException gfExcp)
		{
			throw gfExcp;
		}
		catch (InvocationTargetException ite)
		{
			// An Error thrown by the constructor is reported through the wrapping exception.
			Throwable target = ite.getTargetException();
			// Example: a RuntimeException thrown in the generator constructor is reported as
			// itself, while a thrown Error leaves e as the InvocationTargetException.
			Exception e = (target instanceof Exception) ? (Exception) target : ite;
			// License failures keep the original exception as the cause and carry no Message, so
			// they are not turned into a generic factory error.
			if(e instanceof InvalidLicenseException) 
			{
				throw new GeneratorFactoryException(
						(Exception) ite.getTargetException(), (Message) null);
			}
			
			// Describes the component as its name, a spaced dash, and its main class name.
			String failedComp = 
				component.getName() + " - " + component.getClassMain();
			BaseMessage baseMessage = 
				new GeneratorFactoryErrorMessage(
					failedComp,
					ExceptionUtil.getRootCauseDescription(e));
			Message msg = new Message(JobMessageID.EXCEPTION, e);
			GeneratorFactoryException newEx =
				new GeneratorFactoryException(msg);
			newEx.setBaseMessage(baseMessage);
			throw newEx;

		}
		catch (Exception e)
		{
			dc.exception(e);
			
			String failedComp =
				component.getName() + " - " + component.getClassMain();

			BaseMessage baseMessage = 
				new GeneratorFactoryErrorMessage(
					failedComp,
					ExceptionUtil.getRootCauseDescription(e));
			Message msg = new Message(JobMessageID.EXCEPTION, e);
			GeneratorFactoryException newEx =
				new GeneratorFactoryException(msg);
			newEx.setBaseMessage(baseMessage);
			throw newEx;
		}
		finally
		{
			dc.exit();
		}

	}	// end of newGenerator

}	// end of class GeneratorFactory
