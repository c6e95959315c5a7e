package com.selverix.d2e.parm;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.SystemMessageID;
import com.selverix.d2e.system.parm.ComponentDefinitionParm;
import com.selverix.d2e.system.parm.SystemParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.parmobject.ParmObjectReader;
import com.selverix.framework.util.parmobject.ParmObjectWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * D2E Component table.
 * 
 * <p>
 * <b>Description:</b> Table of the D2E components, keyed by lower case name.
 * <p>
 **/
public class ComponentIdParm extends ComponentIdParmHandler
{
	private static final DebugContext m_dcLoadFromFile	= Debug.getDC("com.selverix.d2e.parm.ComponentIdParmHandler.loadFromFile");
	private static final DebugContext m_dcLoadFromStream	= Debug.getDC("com.selverix.d2e.parm.ComponentIdParmHandler.loadFromStream");
	private static final DebugContext m_dcStartElement	= Debug.getDC("com.selverix.d2e.parm.ComponentIdParmHandler.startElement");
	private static final DebugContext m_dcEndElement	= Debug.getDC("com.selverix.d2e.parm.ComponentIdParmHandler.endElement");
	private static final DebugContext m_dcGetComponent	= Debug.getDC("com.selverix.d2e.parm.ComponentIdParm.getComponent");
	private static final DebugContext m_dcPutComponent	= Debug.getDC("com.selverix.d2e.parm.ComponentIdParmHandler.putComponent");

	private static final String COMPONENTID			= "ComponentId";

	/**
	 * Shared across all instances, so the message may come from a different load than the
	 * caller's.
	 */
	protected static String m_lastError = "No error";


	/**
	 * Shared registry filled once by the static block below; loads with registerSystem true merge
	 * into it.
	 */
	private static com.selverix.d2e.parm.ComponentIdParm m_systemComponents = null;

	protected static final String componentsFile = "com/selverix/d2e/install/components.xml";

	static
	{
		// First loads the bundled components.xml without registering it, because this instance is
		// itself the registry. An optional component-definition file from the system parameters is
		// loaded on top, and its components are registered as well.
		m_systemComponents = new ComponentIdParm();

		if (!m_systemComponents.loadFromClassPath(componentsFile, false))
		{
			Message message = new Message(SystemMessageID.COMPONENT_DEFINITION_ERROR, 
					new Object[] { componentsFile, m_lastError });
			D2eProcess.getInstance().getSystemMessageHandler().logMessage(message);
		}

		ComponentDefinitionParm componentDefinitionParm = null;
		String filename = null;
		
		SystemParm systemParameters = D2eProcess.getInstance().getSystemParameters();
		
		if (systemParameters != null)
		{
			componentDefinitionParm = systemParameters.getComponentDefinition();
		}
		if (componentDefinitionParm != null)
		{
			filename = componentDefinitionParm.getFileName();
		}
		if (filename != null && (filename.length() > 0) )
		{
			// Failure of the user file becomes a job warning, not an error.
			if (!m_systemComponents.loadFromFile(filename))
			{
				Message message = new Message(SystemMessageID.COMPONENT_DEFINITION_WARNING, 
						new Object[]{filename, m_lastError} );
				D2eProcess.getInstance().getJobManager().addMessage(message);
			}
		}
	}

	/**
	 * Loads ComponentId parm from components.xml file.
	 * @return boolean true if file loaded, false if file missing or
	 * not okay.
	 */
	public boolean loadFromClassPath()
	{
		return loadFromClassPath(componentsFile);
	}

	/**
	 * Loads ComponentId parm from file.
	 * @param f String filename or resource.
	 * @return boolean true if file loaded, false if file missing or
	 * not okay.
	 */
	public boolean loadFromFile(String f)
	{
		boolean retval = false;
        D2EInputStream inStream = null;
		try
		{
            // The "{nocrlf}" option is passed through to the system IO utility unchanged.
            inStream = D2eProcess.getInstance().getSystemIoUtility().createInputStream("{nocrlf}", f, "");
		}
		catch (Exception ex)
		{
			m_dcLoadFromFile.exception(ex);
			m_lastError = ExceptionUtil.getRootCauseDescription(ex);
		}
		if (inStream != null)
		{
			retval = loadFromStream(inStream);
		}
		return retval;
	}


	/**
	 * Loads ComponentId parm from classpath.
	 * @param f String filename or resource.
	 * @return boolean true if file loaded, false if file missing or
	 * not okay.
	 */
	public boolean loadFromClassPath(String f)
	{
		return loadFromClassPath(f, true);
	}
	/**
	 * Loads ComponentId parm from classpath.
	 * @param f String filename or resource.
	 * @param registerSystem boolean if true, component is added
	 * to system wide component set.
	 * @return boolean true if file loaded, false if file missing or
	 * not okay.
	 */
	public boolean loadFromClassPath(String f, boolean registerSystem)
	{
		boolean retval = false;
		// Resource lookup goes through this class's loader, so f is a classpath path, not a file
		// path.
		InputStream is = getClass().getClassLoader().getResourceAsStream(f);
		if (is != null)
		{
			retval = loadFromStream(is, registerSystem);
		}
		else
		{
			m_lastError = f + " could not be loaded from the classpath";
		}
		return retval;
	}


	/**
	 * Loads ComponentId parm from a stream.
	 * System registration is set true.
	 * @param is InputStream.
	 * @return boolean true if file loaded, false if file missing or
	 * not okay.
	 */
	public boolean loadFromStream(InputStream is)
	{
		return loadFromStream(is, true);
	}
	/**
	 * Loads ComponentId parm from a stream.
	 * @param inStream InputStream.
	 * @param registerSystem boolean if true, component is added
	 * to system wide component set.
	 * @return boolean true if file loaded, false if file missing or
	 * not okay.
	 */
	public boolean loadFromStream(InputStream inStream, boolean registerSystem)
	{
		DebugContext debugContext = m_dcLoadFromStream;
		boolean retval = false;
		if (inStream != null)
		{
			try
			{
				// Parsing failures are caught below; they record m_lastError and return false.
				ParmObjectReader.importParmObject(inStream, this, null);
				retval = true;
				if (registerSystem)
				{
					// Registration is synchronised on the registry. Components already present by
					// name keep their first definition; later duplicates are only logged.
					synchronized (m_systemComponents)
					{
						int count = getComponentCount();
						for (int i = 0; i < count; i++)
						{
							ComponentParm component = getComponent(i);
							String compId = component.getName();
							if (m_systemComponents.getComponent(compId) == null)
							{
								m_systemComponents.putComponent(component);
							}
							else
							{
								debugContext.log(1, "Component '" + compId + "'" +
																										"already exists in system components!!");
							}
						}
					}
				}
			}
			catch (Exception ex)
			{
				// Logs under the loadFromFile context even when reached from classpath or stream
				// loads.
				m_dcLoadFromFile.exception(ex);
				m_lastError = ExceptionUtil.getRootCauseDescription(ex);
			}
		}
		return retval;
	}

	/**
	 * Get singleton of System program ComponentId info.
	 * @return ComponentIdParm
	 */
	public static ComponentIdParm getSystemComponents()
	{
		return m_systemComponents;
	}
	/**
	 * Get singleton of System program ComponentId info.
	 * @return ComponentIdParm
	 */
	public static ComponentIdParm getInstance()
	{
		return m_systemComponents;
	}



	/**
	 * Gets last error
	 * 
	 * @return String describing the last error seen
	 */
	public String getLastError()
	{
		return m_lastError;
	}

	/**
	 * Writes this XML file.
	 * @param out OutputStream.
	 * @throws IOException
	 */
	public void writeXml(OutputStream out) throws IOException
	{
		ParmObjectWriter.export(this, out, false, false);
	}
	/**
	 * Writes this XML file.
	 * @param f String filename or resource.
	 * @throws IOException
	 */
	public void writeXml(String f) throws IOException
	{
		ParmObjectWriter.export(this, f, false, false);
	}

	/**
	 * Gets count of components.
	 * @return int
	 */
	public int getComponentCount()
	{
		return super.m_componentHashArray.size();
	}

	public ComponentParm getComponentByIndex(int index)
	{
	  DebugContext dc = m_dcGetComponent;
	  dc.entry();
	  ComponentParm comp = null;
	  comp = getComponent(index);
	  dc.exit(comp);
	  return comp;
	}
	/**
	 * Gets a component by index.
	 * @param index int
	 * @return ComponentParm or null if index is out of range.
	 */
	public ComponentParm getComponent(int index)
	{
		DebugContext dc = m_dcGetComponent;
		dc.entry();
		ComponentParm component = null;
		int size = getComponentSize();
		// Only the upper bound is checked; a negative index goes to getComponentForIndex
		// unchecked.
		if (index < size)
		{
			component = super.getComponentForIndex(index);
		}
		dc.exit(component);
		return component;
	}

	/**
	 * startElement calls parsed.
	 * @param namespaceURI String
	 * @param localName String
	 * @param qName String
	 * @param atts Attributes
	 * @throws SAXException
	 */
	public void startElement(
		String namespaceURI,
		String localName,
		String qName,
		Attributes atts)
		throws SAXException
	{
	  DebugContext dc = m_dcStartElement;
		dc.entry();
		if (localName.equals(COMPONENTID))
		{
		}
	  dc.exit();
	}

	/**
	 * Tasks after component element are parsed.
	 * @param namespaceURI String
	 * @param localName String
	 * @param qName String
	 * @throws SAXException
	 */
	public void endElement(String namespaceURI, String localName, String qName)
		throws SAXException
	{
	  DebugContext dc = m_dcEndElement;
		dc.entry();
		if (localName.equals(COMPONENTID))
		{

		}
	  dc.exit();
	}
	
	//--------------------------------------------------------------------------
	/**
	 * gets ComponentParm
	 */
	public ComponentParm getComponent(String key)
	{
	  DebugContext dc = m_dcGetComponent;
	  dc.entry();
	  
	  // "xftxml" is an alias looked up as "xftwriter".
	  if("xftxml".equalsIgnoreCase(key))
	  {
	    key = "xftwriter";
	  }

		// Keys are stored lower case by putComponent, so lookup is case insensitive. A null key
		// throws NullPointerException.
		ComponentParm retval = (ComponentParm) super.m_componentHashArray.get(key.toLowerCase());

	  dc.exit(retval);
		return retval;
	}

	/**
	 * puts ComponentParm
	 */
	public void putComponent(ComponentParm parmObject)
	{
	  DebugContext dc = m_dcPutComponent;
	  dc.entry();
	  
		// A second component with the same key, ignoring case, replaces the first.
		super.m_componentHashArray.put
		(
			parmObject.getPoKey().toLowerCase(),
			parmObject
		);
	  dc.exit();
	}

	/**
	 * resets the component hash
	 */
	public void reset()
	{
		super.m_componentHashArray.clear();
	}

	/**
	 * toString
	 */
	public String toString()
	{
	  String dlm = "\n";
		StringBuffer buffer = new StringBuffer();
		int numComps = getComponentCount();
		buffer.append("Total components: ").append(numComps).append(dlm);
		for (int i = 0; i < numComps; i++)
		{
			// Assumes every index below the count yields a component; a null would throw here.
			buffer.append(getComponent(i).toString()).append(dlm);
		}
		return buffer.toString();
	}

}
