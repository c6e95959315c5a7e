package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parm handler for a date held as three int properties: day (1 to 31), month (1 to 12) and year
 * (up to 9999). Each property keeps its own default and unresolved text, so a date with all three
 * at their defaults counts as default and writes no attributes.
 */
public abstract class DateParmHandler
	extends ParmHandler
	implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.system.parm.DateParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.system.parm.DateParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.system.parm.DateParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.system.parm.DateParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.system.parm.DateParmHandler.clone");


	/**
	 * The XML_ELEMENT specifies the XML element name that contains the node
	 * representation for this parm object.
	 */
	public static final String XML_ELEMENT = "date";


	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


	public DateParmHandler()
	{
		super();
		// Resets day, month and year to their plain defaults. The field initializers for m_day,
		// m_month and m_year run before this constructor body, so the items already exist here.
		privateInit(false);
	}


	/** 
	 * Initialize the members of DateParmHandler to their default values.
	 */ 
	public void init()
	{
		m_dcInit.entry();

		privateInit(false);
		super.init();

		m_dcInit.exit();
	}


	/**
	 *  Initialize the members of DateParm to their preferred default values if designated.
	 *  @param preferred boolean flag to specify if preferred defaults are to be set
	 */
	public void init(boolean preferred)
	{
		m_dcInit.entry();

		// The properties are initialized before the parent so that the parent's init sees a
		// consistent state. If the parent's preferred init throws, the parent falls back to its
		// plain init.
		privateInit(preferred);
		try { super.init(preferred); } catch (Exception e) { super.init(); } // fall back to the default init if the parent's init fails
		// For a preferred init, the preferred defaults are applied again after the parent call, so
		// that anything the parent reset is overwritten and the preferred values win.
		if (preferred)
			privateInit(preferred);

		m_dcInit.exit();
	}


	protected void initPreferredDefaults()
	{
		// Only properties that support preferred defaults are touched. The others keep their
		// current values instead of being reset.
		if (m_day.handlesPreferredDefaults())
			m_day.init(true);
		if (m_month.handlesPreferredDefaults())
			m_month.init(true);
		if (m_year.handlesPreferredDefaults())
			m_year.init(true);

		// Any exception from the parent's preferred init is swallowed, so the preferred values
		// already set here are kept even when the parent fails.
		try { super.init(true); } catch (Exception e) { }
	}


	private void privateInit(boolean preferred)
	{
		// A property that has no preferred defaults always gets its plain init, whatever the flag
		// says.
		if (m_day.handlesPreferredDefaults())
			m_day.init(preferred);
		else
			m_day.init();
		if (m_month.handlesPreferredDefaults())
			m_month.init(preferred);
		else
			m_month.init();
		if (m_year.handlesPreferredDefaults())
			m_year.init(preferred);
		else
			m_year.init();
	}


	public void setParmByName(String name, String value)
		throws ParmException
	{
		m_dcSetParmByName.entry();
		
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);

		
		// Names match without regard to case, so "day" and "DAY" both reach parseDay. Any name not
		// handled here goes to the parent, which decides how an unknown name fails.
		if (name.equalsIgnoreCase("Day"))
			parseDay(value);
		else
		if (name.equalsIgnoreCase("Month"))
			parseMonth(value);
		else
		if (name.equalsIgnoreCase("Year"))
			parseYear(value);
		else
			super.setParmByName(name, value);

		m_dcSetParmByName.exit();

		return;
	}


	public void toWriter(IParmObjectWriter writer, boolean withClass, String node)
		throws IOException
	{
		String elementName;

		// A null or empty node falls back to the default element name "Date", not to XML_ELEMENT.
		if (node == null || node.length() == 0)
			elementName = getParmDefaultNode();
		else
			elementName = node;

		writer.setWritingTips(WRITING_TIPS);
		
			// The withClass flag is ignored here, so the class name is never written for a date.
			// InputMonitorParmHandler writes it when the flag is set.
			writer.startElement(elementName);
	
			// Attributes are written before any child objects, because the writer emits them onto
			// the element that was just started.
			writePrimatives(writer);
			writeObjects(writer);
			
			writer.endElement(elementName);

		return;
	}


	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException
	{
		boolean wantsDefaults = writer.wantsDefaults();

		// A property is written when the writer wants defaults, when its value is resolvable, or
		// when it differs from its default. The unresolved text is written so that a variable
		// reference survives a round trip instead of being replaced by its resolved value.
		if (wantsDefaults || m_day.isResolvable() || !isDayDefaultValue())
			writer.writePrimativeAsAttribute("day", m_day.getUnresolvedValue());

		if (wantsDefaults || m_month.isResolvable() || !isMonthDefaultValue())
			writer.writePrimativeAsAttribute("month", m_month.getUnresolvedValue());

		if (wantsDefaults || m_year.isResolvable() || !isYearDefaultValue())
			writer.writePrimativeAsAttribute("year", m_year.getUnresolvedValue());

		super.writePrimatives(writer);

		return;
	}


	protected void writeObjects(IParmObjectWriter writer)
		throws IOException
	{
		boolean wantsDefaultObjects = writer.wantsDefaultObjects();

			super.writeObjects(writer);

		return;
	}


	/**
	 * Indicates if all properties have default values.
	 */
	public boolean isDefault()
	{
		// The date counts as default only when all three properties hold their defaults and the
		// parent reports default as well.
		if (!isDayDefaultValue())
			return false;
		if (!isMonthDefaultValue())
			return false;
		if (!isYearDefaultValue())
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
		// The instanceof test accepts any subclass, so two different subclasses with equal fields
		// compare equal here unless the parent's equals tells them apart.
		if (!(o instanceof DateParmHandler))
			return false;

		DateParmHandler other = (DateParmHandler) o;

		if (!m_day.equals(other.m_day))
			return false;
		if (!m_month.equals(other.m_month))
			return false;
		if (!m_year.equals(other.m_year))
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
		
		// Day and month are each followed by a line separator. Year is not, so whatever the parent
		// appends follows the year directly.
		m_day.fillReportBuffer(buffer, indent); buffer.append(LINE_SEPARATOR);
		m_month.fillReportBuffer(buffer, indent); buffer.append(LINE_SEPARATOR);
		m_year.fillReportBuffer(buffer, indent); 
		
		super.toReportString(indent, buffer);

		m_dcToString.exit();

		return buffer;
	}


	/**
	 * Returns a deep copy of this ParmHandler.
	 * @return a DateParmHandler that is an independent deep copy of this one.
	 */
	public Object clone()
		throws CloneNotSupportedException
	{
		m_dcClone.entry();

		// super.clone copies the references to the items, so each item is cloned against the copy
		// to give it its own owner. Without this, the copy and the original would share and mutate
		// the same items.
		DateParmHandler copy = (DateParmHandler) super.clone();

		copy.m_day = (PropertyItemInt) m_day.clone(copy);
		copy.m_month = (PropertyItemInt) m_month.clone(copy);
		copy.m_year = (PropertyItemInt) m_year.clone(copy);

		m_dcClone.exit();

		// Return the cloned object
		return copy;
	}




	// --------------------------------------Day----------------------------------------
	static final PropertyInfoInt PROPERTY_INFO_Day = new PropertyInfoInt(
		"Day",														// name
		0,															// type
		"1",														// internal default value
		"",															// description
		1,
		1,															// minimum value
		31,															// maximum value
		"1",														// preferred default
		1															// oem default
		);
	/**
	 * Property item owned by this handler; clone replaces it with one owned by the copy. Its range
	 * is 1 to 31, and nothing checks it against the month.
	 */
	protected PropertyItemInt m_day = new PropertyItemInt(this, PROPERTY_INFO_Day);


	public int getDay()
	{
		return m_day.getValue();
	}


	public void setDay(int aDay)
		throws ParmException
	{
		m_day.setValue(aDay);
	}


	protected void parseDay(String aString)
		throws ParmException
	{
		m_day.parse(aString);
	}


	public boolean isDayDefaultValue()
	{
		return m_day.isDefaultValue();
	}
	// --------------------------------------End Day----------------------------------------



	// --------------------------------------Month----------------------------------------
	static final PropertyInfoInt PROPERTY_INFO_Month = new PropertyInfoInt(
		"Month",													// name
		0,															// type
		"1",														// internal default value
		"",															// description
		1,
		1,															// minimum value
		12,															// maximum value
		"1",														// preferred default
		1															// oem default
		);
	/**
	 * Property item owned by this handler; its range is 1 to 12.
	 */
	protected PropertyItemInt m_month = new PropertyItemInt(this, PROPERTY_INFO_Month);


	public int getMonth()
	{
		return m_month.getValue();
	}


	public void setMonth(int aMonth)
		throws ParmException
	{
		m_month.setValue(aMonth);
	}


	protected void parseMonth(String aString)
		throws ParmException
	{
		m_month.parse(aString);
	}


	public boolean isMonthDefaultValue()
	{
		return m_month.isDefaultValue();
	}
	// --------------------------------------End Month----------------------------------------



	// --------------------------------------Year----------------------------------------
	static final PropertyInfoInt PROPERTY_INFO_Year = new PropertyInfoInt(
		"Year",														// name
		0,															// type
		"2002",														// internal default value
		"",															// description
		2002,
		Integer.MIN_VALUE,											// minimum value
		9999,														// maximum value
		"2002",														// preferred default
		2002														// oem default
		);
	/**
	 * Property item owned by this handler; its minimum is Integer.MIN_VALUE, so zero and negative
	 * years fall inside the range. Its default is 2002.
	 */
	protected PropertyItemInt m_year = new PropertyItemInt(this, PROPERTY_INFO_Year);


	public int getYear()
	{
		return m_year.getValue();
	}


	public void setYear(int aYear)
		throws ParmException
	{
		m_year.setValue(aYear);
	}


	protected void parseYear(String aString)
		throws ParmException
	{
		m_year.parse(aString);
	}


	public boolean isYearDefaultValue()
	{
		return m_year.isDefaultValue();
	}
	// --------------------------------------End Year----------------------------------------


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
		
		if (name.equalsIgnoreCase("day"))
		{
			value = m_day.getValueAsString();
		}
		else
		if (name.equalsIgnoreCase("month"))
		{
			value = m_month.getValueAsString();
		}
		else
		if (name.equalsIgnoreCase("year"))
		{
			value = m_year.getValueAsString();
		}

		// A null value from a matched property also falls through to the parent, not only an
		// unknown name.
		if (value == null)
			value = super.getParmByName(name);

		
		return value;
	}
	

	/**
	 * Same as getParmByName, but returns the unresolved value for properties where applicable.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		String result = null;
		
		if (name.equalsIgnoreCase("day"))
		{
			result = m_day.getUnresolvedValue();
		}
		else
		if (name.equalsIgnoreCase("month"))
		{
			result = m_month.getUnresolvedValue();
		}
		else
		if (name.equalsIgnoreCase("year"))
		{
			result = m_year.getUnresolvedValue();
		}

		// Unlike getParmByName, this method never asks the parent, so any name other than day,
		// month or year returns null.
		return result;
	}
	

	/**
	 * Returns the IParmInfo for this class
	 * @see IParmInfo
	 */
	public static final DateParmInfo PARM_INFO = new DateParmInfo();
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
		
		if (name.equalsIgnoreCase("day"))
		{
			info = PROPERTY_INFO_Day;
		}
		else
		if (name.equalsIgnoreCase("month"))
		{
			info = PROPERTY_INFO_Month;
		}
		else
		if (name.equalsIgnoreCase("year"))
		{
			info = PROPERTY_INFO_Year;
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
		// This class defines no parm objects of its own, so every lookup is handled by the parent.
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
		return "Date";
	}
	

	/**
	 * Specifies the job var resolver to use the next returning of property values as strings
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}


}  // End DateParmHandler
