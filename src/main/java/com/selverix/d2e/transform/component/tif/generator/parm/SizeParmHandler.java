package com.selverix.d2e.transform.component.tif.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyItemFloat;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

//===========================================================================
/** Parameter class for the page size settings of the Image Parser
* component. Should only be used by the Image Parser.
*/
public abstract class SizeParmHandler extends ParmHandler
implements IHasPreferredDefaults
{
// CONSTANTS
// -------------------------------------------------------------------------
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.SizeParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.SizeParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.SizeParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.SizeParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.SizeParmHandler.clone");
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/*
	* How this class is laid out (navigation tips)
	* PROPERTY_INFO_xxx		| property information instances, each governing a single
	* 						| property
	* 
	* m_name				| data member, most properties have matching data members
	* getN/setN				| access methods associated with data members
	* parseN				| parm set methods, call these to set values to the associated properties 
	*/

// CONSTRUCTORS
// -------------------------------------------------------------------------

	//-----------------------------------------------------------------------
	public SizeParmHandler() { privateInit(false); }
	//-----------------------------------------------------------------------
	/** Initiate the object to default values and classes. The super method will call
	* the parse methods on the parms that it has info about.
	*/
	public void init()
	{
		// Entry and exit are logged through the shared init context, which both init overloads
		// use.
		DebugContext dc = m_dcInit;
		dc.entry();
		
		// Resets units, width and height to their plain defaults before the base class resets its
		// own parms.
		privateInit(false);
		super.init();
		dc.exit();
	}

	//-----------------------------------------------------------------------
	/** Initiate the object to default values and classes. The super method will call
	* the parse methods on the parms that it has info about.
	*/
	public void init(boolean parsePreferredDefaults)
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		
		// Sets this handler's own values first, so anything the base init leaves alone already
		// holds the right defaults.
		privateInit(parsePreferredDefaults);
		
		// Initialize the base as the lowest trumps.
		try {super.init(parsePreferredDefaults); }
		catch (Exception ignore) { super.init(); }
		// Protect the values incase the base clobbered them.
		if (parsePreferredDefaults) privateInit(parsePreferredDefaults);
		
		dc.exit();
	}

	//-----------------------------------------------------------------------
	protected void initPreferredDefaults()
	{
		// Only items that handle preferred defaults are re-initialised here; the others keep their
		// current values.
		if (this.m_units.handlesPreferredDefaults()) this.m_units.init(true);
		if (m_width.handlesPreferredDefaults()) m_width.init(true);
		if (m_height.handlesPreferredDefaults()) m_height.init(true);
		// Any failure in the base preferred-defaults init is ignored, so this method never throws.
		try { super.init(true); } catch (Exception ignore) {}
	}
	//-----------------------------------------------------------------------
	private void privateInit(boolean parsePreferredDefaults)
	{
		// Items that cannot take preferred defaults get the plain init, whatever the flag says.
		if (m_units.handlesPreferredDefaults())
		{
			m_units.init(parsePreferredDefaults);
		}
		else
		{
			m_units.init();
		}
		if (m_width.handlesPreferredDefaults())
		{
			m_width.init(parsePreferredDefaults);
		}
		else
		{
			m_width.init();
		}
		if (m_height.handlesPreferredDefaults())
		{
			m_height.init(parsePreferredDefaults);
		}
		else
		{
			m_height.init();
		}
	}

	// METHODS
	// -------------------------------------------------------------------------

	//-----------------------------------------------------------------------
	/** Parse the parameters.  Calls super if name is not from this object.
	* @param name  The name of the parameter that is to be set.
	* @param value The value for the named parameter, a primitive type.
	* The type gets parsed and stored.
	* @exception com.selverix.d2e.parm.ParmException Thrown if there is a parm exception.
	*/
	public void setParmByName(String name, String value) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		
		dc.entry();
		// The level check comes first so the message string is built only when that level is
		// logged.
		if (dc.isEnabled(5)) dc.log(5, "name=" + name + " : value=" + value);

		// <option name="Units" default="pels">
		if (name.equalsIgnoreCase("Units"))
		{
			parseUnits(value);
		}
		// <option name="Width" format="float" default="0.0">
		else if (name.equalsIgnoreCase("Width"))
		{
			parseWidth(value);
		}
		// <option name="Height" format="float" default="0.0">
		else if (name.equalsIgnoreCase("Height"))
		{
			parseHeight(value);
		}
		else
		{	// let the base class handle any other name
			// Any name this handler does not own is passed to the base class.
			super.setParmByName(name, value);
		}
		dc.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeParmObjectClassName, String startNodeName) throws IOException
	{
		String startNode = startNodeName;
		// A null or empty node name falls back to the default node "Size".
		if(startNode == null || startNode.length() == 0)
		{
			startNode = getParmDefaultNode();
		}
		// Each attribute is written on its own line.
		writer.setWritingTips(WRITING_TIPS);
		
		if(writeParmObjectClassName) 
		{
			// Also records the concrete class name, so the element can be read back into the same
			// subclass.
			writer.startElement(startNode, this.getClass().getName());
		}
		else
		{
			writer.startElement(startNode);
			
		}
		// Primitives are written before child objects, and both sit inside the start and end of
		// one element.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(startNode);
		
		
	}

	//----------------------------------------------------------------------
	// Values still at their default are only written when the writer wants defaults.
	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		boolean wantsDefaults = writer.wantsDefaults();
		
		// Written if the writer asks for defaults, if the value is an unresolved expression, or if
		// it differs from the default. The unresolved text is written so an expression is kept
		// rather than its current result.
		if( wantsDefaults || m_units.isResolvable() || !isUnitsDefaultValue())
		{
			writer.writePrimativeAsAttribute("units", m_units.getUnresolvedValue());
		}
		if( wantsDefaults || m_width.isResolvable() || !isWidthDefaultValue())
		{
			writer.writePrimativeAsAttribute("width", m_width.getUnresolvedValue());
		}
		if( wantsDefaults || m_height.isResolvable() || !isHeightDefaultValue())
		{
			writer.writePrimativeAsAttribute("height", m_height.getUnresolvedValue());
		}
		super.writePrimatives(writer);
	}


	//----------------------------------------------------------------------
	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeDefaults = writer.wantsDefaultObjects();
		int count = 0;
		// This class has no child objects of its own, so only the base writes any.
		super.writeObjects(writer);
	}



	public boolean isDefault()
	{
		// True only if units, width, height and every base parm are all at their defaults.
		if(!(isUnitsDefaultValue())) {return false;}
		if(!(isWidthDefaultValue())) {return false;}
		if(!(isHeightDefaultValue())) {return false;}
		return super.isDefault();
	}

	//-----------------------------------------------------------------------
	public boolean equals(Object other)
	{
		if(other == null) {return false;}
		// Subclass instances count as the same type here; the base comparison decides the rest.
		if(!(other instanceof SizeParmHandler)) {return false;}

		SizeParmHandler castedObj = (SizeParmHandler) other;
		if(!(m_units.equals(castedObj.m_units))){return false;};
		if(!(m_width.equals(castedObj.m_width))){return false;};
		if(!(m_height.equals(castedObj.m_height))){return false;};
		return super.equals(other);}
	

	//-----------------------------------------------------------------------
	/** Build the report text of this structure.
	* @param indentLevel number of pair-of-space(s) to indent the attributes.
	* @return The report text of this structure as a string.
	*/
	public String toReportString(int indentLevel)
	{
		// Starts from an empty buffer and returns its text.
		return toReportString(indentLevel, new StringBuffer()).toString();
	}
	
	public StringBuffer toReportString(int indentLevel, StringBuffer parmBuffer)
	{
		DebugContext dc = m_dcToString;
		
		dc.entry();

		m_units.fillReportBuffer(parmBuffer, indentLevel);
		// A separator goes between items; none goes after height, so the base report follows it
		// directly.
		parmBuffer.append(LINE_SEPARATOR);

		m_width.fillReportBuffer(parmBuffer, indentLevel);
		parmBuffer.append(LINE_SEPARATOR);

		m_height.fillReportBuffer(parmBuffer, indentLevel);
		

		super.toReportString(indentLevel,parmBuffer);

		dc.exit();
		return parmBuffer;
	}

	//-----------------------------------------------------------------------
	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();

		// Make normal clone
		SizeParmHandler myClone = (SizeParmHandler)super.clone();
		
		// Clone the member data
		myClone.m_units = (PropertyItemEnum_Units)m_units.clone(myClone);
		// Each item is copied with the clone as its owner, so changes to the clone never reach
		// this object.
		myClone.m_width = (PropertyItemFloat)m_width.clone(myClone);
		myClone.m_height = (PropertyItemFloat)m_height.clone(myClone);
		dc.exit();

		return myClone;
	}

	// PROPERTIES
	// -------------------------------------------------------------------------

	// [PROPERTY]
	// -----------------------------------------------------------------------
	/** Make a PropertyInfo object for the units option. */
	static final PropertyInfo PROPERTY_INFO_Units = PropertyInfo.newEnum(
			"Units",0,new String[] {"pels", "inches", "cm"},
			UnitsEnum.class.getName(), "pels",
			"Specifies the unit of measurement to use when indicating page sizes.  You can select from pels (pixels), inches, or cm (centimeters).",
			"pels");
			
	/** The value of the units option. */
	protected PropertyItemEnum_Units m_units
		= new PropertyItemEnum_Units(this, PROPERTY_INFO_Units);

	//-----------------------------------------------------------------------
	/** Get the value of the units option.
	* @return The value of the units option.
	*/
	public UnitsEnum getUnits()	{ return m_units.getValue(); }
	//-----------------------------------------------------------------------
	/** Set the value of the units option.
	* @param units The value of the units option.
	* @exception com.selverix.d2e.parm.ParmException Thrown if parameter fails validity checks.
	*/
	public void setUnits(UnitsEnum units) 
		throws ParmException	{ m_units.setValue(units); }
	//-----------------------------------------------------------------------
	/** Parse the supplied data to set the units option.
	* @param data The data representing the value of the units option.
	* @exception com.selverix.d2e.parm.ParmException Thrown if parameter fails validity checks.
	*/
	protected void parseUnits(String data) 
		throws ParmException	{ m_units.parse(data); }
		
	/**
	 * Compares the resolved value, so an expression that evaluates to pels counts as the default.
	 */
	public boolean isUnitsDefaultValue() { return m_units.isDefault();	}

	//-----------------------------------------------------------------------
	private class PropertyItemEnum_Units extends PropertyItemPrimitive
	{
		/**
		 * Holds the parsed value; it is meaningful only once any pending expression has been
		 * resolved.
		 */
		private UnitsEnum m_value = UnitsEnum.PELS;
		// -----------------------------------------------------------------------
		/** Constructor.
		* @param handler  An object that handles Parameter being used.
		* @param info     The property info to get the default value from.
		*/
		PropertyItemEnum_Units(ParmHandler handler, PropertyInfo info)
		{
			super(handler, info);
		}
		
		// Parameter settings methods
		// -----------------------------------------------------------------------
		/** Reset the units to the default, pels. */
		public void init()							{ m_resolvable = null; m_value = UnitsEnum.PELS; }

		/**
		 * Both branches set pels, so the flag has no effect on the units.
		 */
		public void init(boolean parsePreferredDefaults)
		{
			m_resolvable = null;
			if (parsePreferredDefaults)
			{
				m_value = UnitsEnum.PELS;
			}
			else
			{
				m_value = UnitsEnum.PELS;
			}
		}
		/**
		 * Calls getValue, so any pending expression is resolved before the check.
		 */
		public boolean isDefault()	{ return (getValue() == UnitsEnum.PELS); }

		protected void parseResolvedString(String resolvedValue) throws ParmException
		{
			// Called with the text after job variables have been resolved.
			m_value = UnitsEnum.parseString(resolvedValue);
		}
		
		//-----------------------------------------------------------------------
		/** Get the Units as an Enumerated type.
		* @return The Units as an Enumerated type.
		*/
		public UnitsEnum getValue()
		{
			// Resolves and parses any pending expression before the value is returned.
			resolveAndParse();
			return m_value;
		}
		/** Get the Units as a String.
		* @return The value of units as a String.
		*/
		public String getValueAsString()
		{
			String result;
			// While an expression is pending, its raw text is returned instead of a parsed value.
			if (m_resolvable != null)
			{
				result = m_resolvable.toString();
			}
			else result = m_value.toString();

			return result;
		}

		// -----------------------------------------------------------------------
		/** Set the value of the units option.
		* @param value The new value of the units option.
		*/
		public void setValue(UnitsEnum value)
		{
			// Setting a concrete value drops any pending expression.
			m_resolvable = null;
			m_value = value;
		}

		// -----------------------------------------------------------------------
		/** Compares the units held by another item with these.
		* @return Whether both items hold the same units.
		*/
		public boolean equals(Object compareObj)
		{
			boolean result = false;
			if (compareObj instanceof PropertyItemEnum_Units)
			{
				PropertyItemEnum_Units compare = (PropertyItemEnum_Units)compareObj;
				// Compares the resolved values, so two different expressions that give the same
				// units count as equal.
				result = (compare.getValue() == this.getValue())
					|| m_value.equals(compare.m_value.toString());
			}
			return result;
		}

		// END CLASS	PropertyItemEnum_Units
		}

	// END PROPERTY	Units

// [PROPERTY]
// -----------------------------------------------------------------------
/** Make a PropertyInfo object for the width option. */
static final PropertyInfoFloat PROPERTY_INFO_Width = new PropertyInfoFloat(
		"Width",0,
		"0.0",
		"Denotes the width of the output page for non-TIFF images.",
		(float)0.0,
		Float.NEGATIVE_INFINITY, Float.MAX_VALUE,
		"0.0", (float)0.0);
		
/** The value of the width option. */
protected PropertyItemFloat m_width
	= new PropertyItemFloat(this, SizeParmHandler.PROPERTY_INFO_Width);

//-----------------------------------------------------------------------
/** Get the value of the Width option.
* @return The value of the Width option.
*/
public float getWidth() { return m_width.getValue(); }
//-----------------------------------------------------------------------
/** Set the value of the Width option.
* @param width The value of the Width option.
* @exception com.selverix.d2e.parm.ParmException Thrown if parameter fails validity checks.
*/
public void setWidth(float width)  throws ParmException	{ m_width.setValue(width); }
//-----------------------------------------------------------------------
/** Parse the supplied data to set the Width option.
* @param data The data representing the value of the width option.
* @exception com.selverix.d2e.parm.ParmException Thrown if parameter fails validity checks.
*/
protected void parseWidth(String data) throws ParmException	{ m_width.parse(data); }
	
	public boolean isWidthDefaultValue() { return m_width.isDefaultValue();	}

// [PROPERTY]
// -----------------------------------------------------------------------
/** Make a PropertyInfo object for the height option. */
static final PropertyInfoFloat PROPERTY_INFO_Height = new PropertyInfoFloat(
		"Height",0,
		"0.0",
		"Denotes the height of the output page for non-TIFF images.",
		(float)0.0,
		Float.NEGATIVE_INFINITY, Float.MAX_VALUE,
		"0.0", (float)0.0);

/** The value of the height option. */
protected PropertyItemFloat m_height
	= new PropertyItemFloat(this, SizeParmHandler.PROPERTY_INFO_Height);

//-----------------------------------------------------------------------
/** Get the value of the Height option.
* @return The value of the Height option.
*/
public float getHeight() { return m_height.getValue(); }
//-----------------------------------------------------------------------
/** Set the value of the Height option.
* @param height The value of the Height option.
* @exception com.selverix.d2e.parm.ParmException Thrown if parameter fails validity checks.
*/
public void setHeight(float height)  throws ParmException	{ m_height.setValue(height); }
//-----------------------------------------------------------------------
/** Parse the supplied data to set the height option.
* @param data The data representing the value of the height option.
* @exception com.selverix.d2e.parm.ParmException Thrown if parameter fails validity checks.
*/
protected void parseHeight(String data) throws ParmException	{ m_height.parse(data); }

		public boolean isHeightDefaultValue() { return m_height.isDefaultValue();	}

//-----------------------------------------------------------------------
/** Get the value of a named parameter.
* @return The value of a named parameter.
*/
public Object getParmByName(String name)
{
	Object result = null;

	// <option name="Units" default="pels">
	if (name.equalsIgnoreCase("units"))
	{
		result = m_units.getValueAsString();
	} 
	// <option name="Width" format="float" default="0.0">
	else if (name.equalsIgnoreCase("width"))
	{
		result = m_width.getValueAsString();
	} 
	// <option name="Height" format="float" default="0.0">
	else if (name.equalsIgnoreCase("height"))
	{
		result = m_height.getValueAsString();
	}
	// A null result means the name is not one of the three, so the base is asked.
	if(result == null)
	{	// let the base class handle any other name
		result = super.getParmByName(name);
	}
	return result;
}

	public Object getUnresolvedValueByName(String name)
	{
		// Returns null for any other name; the base class is never consulted here.
		String value = null;

		// <option name="Units" default="pels">
		if (name.equalsIgnoreCase("units"))
		{
			value = m_units.getUnresolvedValue();
		}
		// <option name="Width" format="float" default="0.0">
		else if (name.equalsIgnoreCase("width"))
		{
			value = m_width.getUnresolvedValue();
		}
		// <option name="Height" format="float" default="0.0">
		else if (name.equalsIgnoreCase("height"))
		{
			value = m_height.getUnresolvedValue();
		}
		return value;
	}

	// PROPERTYINFOBYNAME
	// -----------------------------------------------------------------------
	/** Singular instantiated version of this parm's data about itself	*/
	public static final SizeParmInfo PARM_INFO = new SizeParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	//-----------------------------------------------------------------------
	/** Get the PropertyInfo object for a parm by the name of the parm.
	* @return The PropertyInfo object for the named parm.
	*/
	public PropertyInfo getParmInfoByName(String name)
	{
		// Returns the shared static info objects, not copies of them.
		PropertyInfo info = null;

		// <option name="Units" default="pels">
		if (name.equalsIgnoreCase("units"))
		{
			info = PROPERTY_INFO_Units;
		}
		// <option name="Width" format="float" default="0.0">
		else if (name.equalsIgnoreCase("width"))
		{
			info = PROPERTY_INFO_Width;
		}
		// <option name="Height" format="float" default="0.0">
		else if (name.equalsIgnoreCase("height"))
		{
			info = PROPERTY_INFO_Height;
		}
		
		if (info == null)
		{	// let the base class handle any other name
			info = super.getParmInfoByName(name);
		}
		
		return info;
	}

	public boolean isStandardStyle()
	{
		return true;

	}

	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler childParmHandler = null;

		// No child parm objects belong to this handler, so every lookup goes to the base.
		if (childParmHandler == null)
		{	// let the base class handle any other name
			childParmHandler = super.getParmObjectByName(name);
		}
		return childParmHandler;
	}


	public void applyParmObjectByName(String name, ParmHandler parmHandler) throws ParmException
	{
		super.applyParmObjectByName(name, parmHandler);
	}

	public String getParmDefaultNode()
	{
		// This is the element name toWriter uses when none is given.
		return "Size";
	}

	public void setPoJobVarResolver(JobVarResolver resolver) 
	{
		super.setPoJobVarResolver(resolver);
	}
}
