package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemStringVector;
import com.selverix.d2e.parmdef.parm.TemplateEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parm handler for an input monitor: a list of input source configuration strings and a sleep
 * interval in milliseconds. The sources are written as a CDATA array, and the interval as an
 * attribute.
 */
public abstract class InputMonitorParmHandler
	extends ParmHandler
	implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.system.parm.InputMonitorParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.system.parm.InputMonitorParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.system.parm.InputMonitorParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.system.parm.InputMonitorParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.system.parm.InputMonitorParmHandler.clone");


	/**
	 * The XML_ELEMENT specifies the XML element name that contains the node
	 * representation for this parm object.
	 */
	public static final String XML_ELEMENT = "inputmonitor";


	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


	public InputMonitorParmHandler()
	{
		super();
		privateInit(false);
	}


	/** 
	 * Initialize the members of InputMonitorParmHandler to their default values.
	 */ 
	public void init()
	{
		m_dcInit.entry();

		privateInit(false);
		super.init();

		m_dcInit.exit();
	}


	/**
	 *  Initialize the members of InputMonitorParmHandler to their preferred default values
	 */
	public void init(boolean preferred)
	{
		m_dcInit.entry();

		privateInit(preferred);
		// The parent's preferred init is tried first; if it throws, the parent falls back to its
		// plain init. Preferred defaults are then applied again afterward so that they win.
		try { super.init(preferred); } catch (Exception e) { super.init(); } // fall back to the default init if the parent's init fails
		if (preferred)
			privateInit(preferred);

		m_dcInit.exit();
	}


	protected void initPreferredDefaults()
	{
		if (m_inputSource.handlesPreferredDefaults())
			m_inputSource.init(true);
		if (m_sleepInterval.handlesPreferredDefaults())
			m_sleepInterval.init(true);

		// Any exception from the parent is swallowed, so the preferred values already set here are
		// kept.
		try { super.init(true); } catch (Exception e) { }
	}


	private void privateInit(boolean preferred)
	{
		if (m_inputSource.handlesPreferredDefaults())
			m_inputSource.init(preferred);
		else
			m_inputSource.init();
		if (m_sleepInterval.handlesPreferredDefaults())
			m_sleepInterval.init(preferred);
		else
			m_sleepInterval.init();
	}


	public void setParmByName(String name, String value)
		throws ParmException
	{
		m_dcSetParmByName.entry();
		
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);

		
		if (name.equalsIgnoreCase("InputSource"))
			parseInputSource(value);
		else
		if (name.equalsIgnoreCase("SleepInterval"))
			parseSleepInterval(value);
		else
			super.setParmByName(name, value);

		m_dcSetParmByName.exit();

		return;
	}


	public void toWriter(IParmObjectWriter writer, boolean withClass, String node)
		throws IOException
	{
		String elementName;

		if (node == null || node.length() == 0)
			elementName = getParmDefaultNode();
		else
			elementName = node;

		writer.setWritingTips(WRITING_TIPS);
		
		// When withClass is set, the concrete class name is written with the element so that a
		// reader can rebuild the subclass.
		if (withClass)
			writer.startElement(elementName, getClass().getName());
		else
			writer.startElement(elementName);
		
		writePrimatives(writer);
		writeObjects(writer);
		
		writer.endElement(elementName);

		return;
	}


	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException
	{
		// Only the sleep interval is an attribute. Input sources are written in writeObjects as
		// child CDATA elements.
		if (writer.wantsDefaults() || m_sleepInterval.isResolvable() || !isSleepIntervalDefaultValue() )
			writer.writePrimativeAsAttribute("sleepInterval", m_sleepInterval.getUnresolvedValue());

		super.writePrimatives(writer);

		return;
	}


	protected void writeObjects(IParmObjectWriter writer)
		throws IOException
	{
		boolean wantsDefaultObjects = writer.wantsDefaultObjects();

		int counter;
		{
			// The array is always written, even with zero sources, and beginArray gets the exact
			// element count. The unresolved text of each source is written so that variable
			// references survive.
			counter = getInputSourceCount();
			writer.beginArray(counter);
			for (int index = 0; index < counter; index++ )
				writer.writePrimativeAsCData("inputSource", m_inputSource.getUnresolvedValue(index));
			writer.endArray();
		}

		counter = 0;
			super.writeObjects(writer);

		return;
	}


	/**
	 * Indicates if all properties have default values.
	 */
	public boolean isDefault()
	{
		if (!isSleepIntervalDefaultValue())
			return false;
		// Any input source at all makes the handler non-default, because the list's default is
		// empty.
		if (getInputSourceCount() > 0)
			return false;
		return super.isDefault();
	}


	/**
	 * Compares this object to the specified object for equality
	 * @param o	The other object to compare this object to
	 */
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		if (!(o instanceof InputMonitorParmHandler))
			return false;

		InputMonitorParmHandler other = (InputMonitorParmHandler) o;

		if (!m_inputSource.equals(other.m_inputSource))
			return false;
		if (!m_sleepInterval.equals(other.m_sleepInterval))
			return false;

		return super.equals(o);
	}


	/**
	 * Returns a string representation of only this object in a property=value style,
	 * suitable for reports. 
	 */
	public String toReportString(int indent)
	{
		return toReportString(indent, new StringBuffer()).toString();
	}


	/**
	 * Fills the passed buffer with a string representation of only this object in a property=value style,
	 * suitable for reports. 
	 * The passed buffer is returned.
	 */
	public StringBuffer toReportString(int indent, StringBuffer buffer)
	{
		m_dcToString.entry();
		
		// The sleep interval gets no trailing separator, so the parent's output follows it
		// directly.
		m_inputSource.fillReportBuffer(buffer, indent); buffer.append(LINE_SEPARATOR);
		m_sleepInterval.fillReportBuffer(buffer, indent); 
		
		super.toReportString(indent, buffer);

		m_dcToString.exit();

		return buffer;
	}


	/**
	 * Returns a deep copy of this ParmHandler.
	 * @return an InputMonitorParmHandler that is an independent deep copy of this one.
	 */
	public Object clone()
		throws CloneNotSupportedException
	{
		m_dcClone.entry();

		InputMonitorParmHandler copy = (InputMonitorParmHandler) super.clone();

		// Both items are re-cloned against the copy, so that the copy's source list is independent
		// of the original's.
		copy.m_inputSource = (PropertyItemStringVector) m_inputSource.clone(copy);
		copy.m_sleepInterval = (PropertyItemInt) m_sleepInterval.clone(copy);

		m_dcClone.exit();

		// Return the cloned object
		return copy;
	}




	// --------------------------------------InputSource----------------------------------------
	static final PropertyInfoString PROPERTY_INFO_InputSource = new PropertyInfoString(
		"InputSource",												// name
		1,															// type
		"",															// internal default value
		"The configuration string for an InputMonitor component.  This " +
		"is a comma delimited list where the first token will indicate " +
		"the InputMonitor type to use, and the remaining tokens are the " +
		"configuration parameters for that monitor.  " +
		"Refer to the Selverix d2e Vision Getting Started Guide for more " +
		"details.",													// description
		TemplateEnum.IINPUTMONITORLISTENER,
		""															// OEM default
		);
	/**
	 * List of source strings, each a comma-separated configuration whose first token selects the
	 * monitor type. The list is empty by default.
	 */
	protected PropertyItemStringVector m_inputSource = new PropertyItemStringVector(this, PROPERTY_INFO_InputSource);


	public int getInputSourceCount()
	{
		return m_inputSource.size();
	}


	public String getInputSource(int index)
	{
		return m_inputSource.get(index);
	}


	public void addInputSource(String element)
		throws ParmException
	{
		m_inputSource.add(element);
	}



	public void modifyInputSource(int index, String element)
		throws ParmException
	{
		m_inputSource.modify(index, element);
	}



	public void modifyAsIsInputSource(int index, String element)
		throws ParmException
	{
		m_inputSource.modifyAsIs(index, element);
	}


	public void removeInputSource(int index)
	{
		m_inputSource.remove(index);
	}


	public void removeAllInputSource()
	{
		m_inputSource.removeAll();
	}


	protected void parseInputSource(String listData)
		throws ParmException
	{
		m_inputSource.parse(listData);
	}


	// --------------------------------------End InputSource----------------------------------------



	// --------------------------------------SleepInterval----------------------------------------
	static final PropertyInfoInt PROPERTY_INFO_SleepInterval = new PropertyInfoInt(
		"SleepInterval",											// name
		0,															// type
		"500",														// internal default value
		"The number of milliseconds the InputMonitor will wait before " +
		"it cycles through the sources to collect " +
		"the external command requests.  " +
		"The default is 500 milliseconds (0.5 seconds).",			// description
		500,
		Integer.MIN_VALUE,											// minimum value
		Integer.MAX_VALUE,											// maximum value
		"500",														// preferred default
		500															// oem default
		);
	/**
	 * Interval in milliseconds, default 500. Its range is the full int span, so zero and negative
	 * values are accepted here.
	 */
	protected PropertyItemInt m_sleepInterval = new PropertyItemInt(this, PROPERTY_INFO_SleepInterval);


	public int getSleepInterval()
	{
		return m_sleepInterval.getValue();
	}


	public void setSleepInterval(int aSleepInterval)
		throws ParmException
	{
		m_sleepInterval.setValue(aSleepInterval);
	}


	protected void parseSleepInterval(String aString)
		throws ParmException
	{
		m_sleepInterval.parse(aString);
	}


	public boolean isSleepIntervalDefaultValue()
	{
		return m_sleepInterval.isDefaultValue();
	}
	// --------------------------------------End SleepInterval----------------------------------------


	/**
	 * Returns the value of the parameter for the given (case insensitive) name, 
	 * returns null if the parameter will not be found
	 * 
	 * @param name				the parameter name
	 * @return Object			value
	 */
	public Object getParmByName(String name)
	{
		Object value = null;
		
		if (name.equalsIgnoreCase("inputSource"))
		{
			// The value returned for inputSource is a collection from getValuesAsVector, not a
			// string.
			value = m_inputSource.getValuesAsVector();
		}
		else
		if (name.equalsIgnoreCase("sleepInterval"))
		{
			value = m_sleepInterval.getValueAsString();
		}

		if (value == null)
			value = super.getParmByName(name);

		
		return value;
	}
	

	/**
	 * Same as getParmByName, but returns the unresolved value for properties where applicable.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		
		if (name.equalsIgnoreCase("inputSource"))
		{
			result = m_inputSource.getUnresolvedValuesAsVector();
		}
		else
		if (name.equalsIgnoreCase("sleepInterval"))
		{
			result = m_sleepInterval.getUnresolvedValue();
		}

		// This method never asks the parent, so names other than the two local ones return null.
		return result;
	}
	

	/**
	 * Returns the IParmInfo for this class
	 * @see IParmInfo
	 */
	public static final InputMonitorParmInfo PARM_INFO = new InputMonitorParmInfo();
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}


	/**
	 * Returns the <code>PropertyInfo</code> associated with the given property name.
	 *
	 * @param name the name of the requested property
	 * @return <code>PropertyInfo</code> object or null if it cannot be found
	 */
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo info = null;
		
		if (name.equalsIgnoreCase("inputSource"))
		{
			info = PROPERTY_INFO_InputSource;
		}
		else
		if (name.equalsIgnoreCase("sleepInterval"))
		{
			info = PROPERTY_INFO_SleepInterval;
		}

		// Fall back to the parent class for properties not defined here
		
		if (info == null)
			info = super.getParmInfoByName(name);

		return info;
	}

	// -----------------------------------Parm Objects---------------------------------------

	/**
	 * Returns true if the parmObject should be created by the normal processing from within the parent.  This is done for parmHandlers that have properties that are parmHandlers and these properties should not express that they have been set, such as the case when they have uniform default values.  If
	 * true, the variable name will be prefixed on the xml tags when the variable is written
	 */
	public boolean isStandardStyle()
	{
		return false;
	}


	/**
	 * Method returns the ParmHandler object specified by the name.
	 *
	 * @param name the String name of the ParmHandler to be returned
	 * @return the ParmHandler
	 */
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler parm = null;
		
		if (parm == null)
			parm = super.getParmObjectByName(name);
		
		return parm;
	}


	/**
	 * Method sets the passed in ParmHandler as a sub parm under the given name.
	 * 
	 * @param name the String name of the ParmHandler to be applied
	 * @param parm the ParmHandler to be applied
	 */
	public void applyParmObjectByName(String name, ParmHandler parm)
		throws ParmException
	{
		super.applyParmObjectByName(name, parm);
	}


	/**
	 * Returns the default XML element that this parm object would occupy.
	 */
	public String getParmDefaultNode()
	{
		// Mixed-case element name used when toWriter is called without a node. It differs from the
		// lower-case XML_ELEMENT.
		return "InputMonitor";
	}
	

	/**
	 * Specifies the job var resolver to use the next returning of property values as strings
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}


}  // End InputMonitorParmHandler
