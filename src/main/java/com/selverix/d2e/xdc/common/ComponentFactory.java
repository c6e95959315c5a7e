package com.selverix.d2e.xdc.common;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.InvalidLicenseException;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.JobManagerMessageID;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.LicenseMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.messages.JobExceptionMessage;
import com.selverix.d2e.parm.ComponentIdParm;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.GeneratorFactory;
import com.selverix.d2e.transform.common.ParserFactory;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * The ComponentFactory creates instances of <CODE>IXdcComponent</CODE> and 
 * <CODE>ComponentParm</CODE>.  The ComponentParm stores initialization
 * data for a component which it uses to configure the component.  The ComponentFactory
 * will use the Class Loader associated with the component's job to create a new
 * instance of the component.
 * <br>
 *
 */
public class ComponentFactory
{
	private static DebugContext m_dcNewComponent = 
		Debug.getDC(ComponentFactory.class.getName() + ".newComponent");
	private static DebugContext m_dcNewComponentParm = 
		Debug.getDC(ComponentFactory.class.getName() + ".newComponentParm");
		
	private static boolean m_classForName;
	
	/**
	 * The system property "xes.debug" set to true switches loading to Class.forName with
	 * initialization.
	 */
	static
	{
		m_classForName = false;
		
		// When enabled, the component factory will load classes using the
		// Class.forName method.  By default, classes are loaded with the
		// class loader's loadClass method.
		if (Boolean.getBoolean("xes.debug")) 
		{
			m_classForName = true;
		}
	}//static


	/**
	 * Resolve the <code>ComponentParm</code> associated with the specified component
	 * name.  This looks at the specified override parms, then the system
	 * default parms.
	 *
	 * @param name Component name
	 * @param overrides Set of component overrides
	 * @param loader Class loader
	 * @throws InitComponentException
	 * @return Component parm
	 */
	public static ComponentParm resolveComponentParm(String name, ComponentIdParm overrides, ClassLoader loader) throws InitComponentException 
	{
		// The loader argument and this local are not used; the lookup is override first, then
		// system defaults, and null if neither defines the name.
		ParmHandler component = null; 
		ComponentIdParm defaults = ComponentIdParm.getSystemComponents();
		ComponentParm componentParm = null;
		
		if (overrides != null)
			componentParm = overrides.getComponent(name);

		if (componentParm == null) 
			componentParm = defaults.getComponent(name);
				
		return componentParm;
	}



	/**
	 * <CODE>newComponent()</CODE> creates a new component based on the name of
	 * the component and class loader used by the component.
	 * <br>
	 *
	 * @param name The name of the component
	 * @param supplmentaryComponentIds A set of parms to override default parms
	 * @param loader The class loader used to load the component
	 * @return a new instance of the component. The component will not yet
	 * have been initialized.
	 * @throws InitComponentException Thrown if an instance of the component can't
	 * be created.  
	 */
	public static IXdcComponent newComponent(String name, ComponentIdParm supplmentaryComponentIds, ClassLoader loader)
				throws InitComponentException
	{
		
		IXdcComponent component = null;

        m_dcNewComponent.entry();
	    if (m_dcNewComponent.isEnabled(5))
	    {
		    m_dcNewComponent.log(5, "component = " + name);
	    }

		ComponentParm componentParm = null;
		
		componentParm = resolveComponentParm(name, supplmentaryComponentIds, loader);	
		if (componentParm == null) 
		{			
			Message baseMessage = new Message(
				LicenseMessageID.FEATURE_REQUIRED,
				name,
				"Component definition not found. Ensure that the component is licensed and properly defined in the component definition file.");
			D2eProcess.getInstance().getSystemMessageHandler().logMessage(baseMessage);
			throw new InitComponentException(baseMessage);		
		}		

		String type = componentParm.getType();
		String part = componentParm.getPart();
		String mainClass = componentParm.getClassMain();

		// The license check happens before any class is loaded, so an unlicensed part never has
		// its class initialized.
		if (!D2eProcess.getLicenseAuthenticator().isComponentLicensed(part))
		{

			Message baseMessage = new Message(
				LicenseMessageID.FEATURE_REQUIRED,
				name,
				"Ensure that the component with PartId " + part + " is licensed and properly defined in the component definition file.");
			D2eProcess.getInstance().getSystemMessageHandler().logMessage(baseMessage);
			throw new InitComponentException(baseMessage);
		}

		try
		{
			// Type is compared ignoring case; parsers and generators are built by their own
			// factories, anything else must have a public no-argument constructor.
			if (type.equalsIgnoreCase("parser"))
			{
				component = new ParserXdcAdapter(componentParm);
			}
			else if (type.equalsIgnoreCase("generator"))
			{
				component = GeneratorFactory.newGenerator(name, loader);
			}
			else
			{						
				Class c = loadClass(mainClass, loader); 
				try 
				{
					Constructor cons = c.getConstructor();
				
					Object o = cons.newInstance();
					component = (IXdcComponent) o;
				}
				catch (NoSuchMethodException e) 
				{
					throw new SelverixException(e, "ComponentFactory cannot create instance of " + mainClass +
						"; Components must have a default constructor with no parameters");
				}
			}
		}
		catch (SelverixException xe)
		{
            m_dcNewComponent.exception(xe);

			throw new InitComponentException(xe, null);				
		}			
		catch (NoClassDefFoundError ncdfe)
		{
            m_dcNewComponent.exception(ncdfe);

			throw new InitComponentException(
				new Message(
					LicenseMessageID.FEATURE_REQUIRED,
					name,
					"Main component class not found. Ensure that " + mainClass + " is in the class path (Error: " + ncdfe.getLocalizedMessage() + ")."));
		}			
		catch (ClassNotFoundException cnfe)
		{
            m_dcNewComponent.exception(cnfe);
			throw new InitComponentException(
				cnfe, 
				new Message(
					LicenseMessageID.FEATURE_REQUIRED,
					name,
					"Main component class not found. Ensure that " + mainClass + " is in the class path."));
		}
		catch (InvocationTargetException ite)
		{
            m_dcNewComponent.exception(ite);
					
			// The cause of the constructor failure is unwrapped; a license error keeps its own
			// message, anything else is wrapped with job exception messages.
			Exception targetException = (Exception) ite.getTargetException();
			
			if (targetException instanceof InvalidLicenseException)
			{
				throw new InitComponentException((Exception) ite.getTargetException(), (Message) null);
			}
			else
			{
				JobExceptionMessage msg1 = new JobExceptionMessage("ComponentFactory", targetException.toString() );
				Message msg2 = new Message(JobMessageID.EXCEPTION, targetException);
				InitComponentException cExc = new InitComponentException(targetException, msg2);
				cExc.setBaseMessage(msg1);
				throw  cExc;
			}
		}
		catch (Exception e)
		{
            m_dcNewComponent.exception(e);
			JobExceptionMessage msg1 = new JobExceptionMessage("ComponentFactory", e.toString() );
			Message msg2 = new Message(JobManagerMessageID.EXCEPTION, e);
			InitComponentException cExc = new InitComponentException(e, msg2);
			cExc.setBaseMessage(msg1);		
			throw  cExc;
		}
		
		return component;
	}//newComponent


	public static ParmHandler newComponentParm(String name, ComponentIdParm supplementaryComponentids, ClassLoader loader) throws InitComponentException
	{
		DebugContext entryContext = m_dcNewComponentParm;
		ParmHandler handler = null; 
        entryContext.entry();
	    if (m_dcNewComponentParm.isEnabled(5))
	    {
		    m_dcNewComponentParm.log(5, "componentParm for: " + name);
	    }
		
		// PageViewGenerator has no component parm
		if(name.equals("PageViewGenerator"))
			return handler;
		
		ComponentIdParm defaultComponentIds = ComponentIdParm.getSystemComponents();	
		ComponentParm componentParm = null;		
		
		if (supplementaryComponentids != null)
		{
			componentParm = supplementaryComponentids.getComponent(name);
			if (componentParm != null)
			{
				m_dcNewComponentParm.log(5, "ComponentParm successfully loaded from supplementaryComponentIds: {0}", name);
			}
		}
		
		if(componentParm == null)
			componentParm = defaultComponentIds.getComponent(name);					

		if (componentParm == null) 
		{
			Message baseMessage = new Message(
				LicenseMessageID.FEATURE_REQUIRED,
				name,
				"Component definition not found. Ensure that the component is licensed and properly defined in the component definition file.");
			D2eProcess.getInstance().getSystemMessageHandler().logMessage(baseMessage);
			throw new InitComponentException(baseMessage);		
		}		

		String type = componentParm.getType();
		String part = componentParm.getPart();
		String parmClass = componentParm.getClassParm(); 

		try 
		{
			// A class name of "null" or of one character means the component has no parm class,
			// and null is returned.
			if (!"null".equalsIgnoreCase(parmClass) && parmClass.length() > 1)
			{
				Class c = null;

				//component parm for internal component is based on specific classes
				if (name.endsWith("parser"))
				{
					// The parser parm created here is discarded; a name ending in "parser" also
					// falls through to load the parm class below.
					ParserFactory.newParserParm(name, loader);
				}

				if (name.endsWith("generator"))
				{
					handler = GeneratorFactory.newGeneratorParm(name, loader);
				}
				else 
				{
					c = loadClass(parmClass, loader);
					Object o = c.newInstance();
					handler = (ParmHandler) o;
				}
			}
		}
		catch (SelverixException xe)
		{
            m_dcNewComponentParm.exception(xe);
			throw new InitComponentException(xe, null);
		}			
		catch (NoClassDefFoundError ncdfe)
		{
            m_dcNewComponentParm.exception(ncdfe);
			Message baseMessage = new Message(
				LicenseMessageID.FEATURE_REQUIRED,
				name,
				"Component parameter class not found. Ensure that " + parmClass + " is in the class path. (" + ExceptionUtil.getRootCauseDescription(ncdfe) + ")");
			D2eProcess.getInstance().getSystemMessageHandler().logMessage(baseMessage);
			throw new InitComponentException(baseMessage);
		}
		catch (ClassNotFoundException cnfe)
		{
            m_dcNewComponentParm.exception(cnfe);
			Message baseMessage = new Message(
				LicenseMessageID.FEATURE_REQUIRED,
				name,
				"Component parameter class not found. Ensure that " + parmClass + " is in the class path. (" + ExceptionUtil.getRootCauseDescription(cnfe) + ")");
			D2eProcess.getInstance().getSystemMessageHandler().logMessage(baseMessage);
			throw new InitComponentException(baseMessage);
		}
		catch (Exception e)
		{
            m_dcNewComponentParm.exception(e);
			Message msg = new Message(JobManagerMessageID.EXCEPTION, e);
			JobExceptionMessage msg1 = new JobExceptionMessage("ComponentFactory",
				ExceptionUtil.getRootCauseDescription(e));
			throw new InitComponentException(e, msg, msg1);
		}
        entryContext.exit();
		return handler;
	}//newComponentParm


	private static Class loadClass(String className, ClassLoader loader)
	throws ClassNotFoundException
	{
		Class c = null;
		// Class.forName with initialize=true runs static initializers at load time; loadClass
		// alone does not.
		if (m_classForName)
		{
			c = Class.forName(className, true, loader);
		}
		else // Default action is to use the class loader's loadClass method.
		{
			c = loader.loadClass(className);
		}
		if (c == null)
		{
			throw new ClassNotFoundException("Could not find class " + className);
		}
		return c;
	}
	

}//class
