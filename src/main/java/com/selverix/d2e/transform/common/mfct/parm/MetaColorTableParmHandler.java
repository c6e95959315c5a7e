package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Generated-style handler for the MetaColorTable parm: three string properties (Name, OnColor,
 * OffColor) plus an ordered Vector of MetaColorParm entries.
 */
public abstract class MetaColorTableParmHandler
extends ParmHandler
implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaColorTableParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaColorTableParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaColorTableParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaColorTableParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaColorTableParmHandler.clone");
	private static final DebugContext m_dcGetMetacolorsCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaColorTableParmHandler.getMetacolorsCount");
	private static final DebugContext m_dcGetMetacolors = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaColorTableParmHandler.getMetacolors");
	private static final DebugContext m_dcAddMetacolors = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaColorTableParmHandler.addMetacolors");
	private static final DebugContext m_dcRemoveMetacolors = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaColorTableParmHandler.removeMetacolors");
	private static final DebugContext m_dcRemoveAllMetacolors = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaColorTableParmHandler.removeAllMetacolors");
	
	//--------------------------------------------------------------------------
	/**
	 * The xml element name used to describe this Parm in a Parmset
	 */
	public static final String XML_ELEMENT = "metacolortable";

	/**
	 * The WRITING_TIPS should handle most typical objects
	 */
	private static final WritingTips WRITING_TIPS =
		WritingTips.ATTS_ON_ONE_LINE;

	//--------------------------------------------------------------------------
	public MetaColorTableParmHandler()
	{
		// The c'tor
		privateInit(false);
	}

	//--------------------------------------------------------------------------
	/**
	 * Initialize/reset the fields to default values
	 */
	public void init()
	{
		m_dcInit.entry();
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}
	//--------------------------------------------------------------------------
	/**
	 * Initialize/reset the fields to default values
	 */
	public void init(boolean usePreferredDefaults)
	{
		m_dcInit.entry();
		// Owned properties are reset before the base init. With preferred defaults they are reset
		// again afterwards, so the base init cannot leave them at other values.
		privateInit(usePreferredDefaults);
		try
		{
			// If the base rejects preferred-default init, the plain base init is used instead, so
			// init(boolean) does not throw from here.
			super.init(usePreferredDefaults);
		}
		catch(Exception e2)
		{
			// Fall back to the plain init
			super.init();
		}
		if (usePreferredDefaults)
		{
			// A second reset after the base init. It also clears the metacolor entries again.
			privateInit(usePreferredDefaults);
		}
		m_dcInit.exit();
	}
	//--------------------------------------------------------------------------
	/**
	 * Initialize the Preferred Default to the current (non-standard) state
	 */
	protected void initPreferredDefaults()
	{
		if (m_name.handlesPreferredDefaults())
		{
			m_name.init(true);
		}
		if (m_onColor.handlesPreferredDefaults())
		{
			m_onColor.init(true);
		}
		if (m_offColor.handlesPreferredDefaults())
		{
			m_offColor.init(true);
		}

		// Set all of the arrayed items
		if (getMetacolorsCount() != 0)
		{
			// getMetacolorsCount() is re-read on every pass. Each entry is only re-initialized,
			// never removed, so the count stays fixed.
			for (int i=0; i < getMetacolorsCount(); i++)
			{
				if (getMetacolors(i).handlesPreferredDefaults())
				{
					getMetacolors(i).init(true);
				}
			}
		}
		try
		{
			// Failures of the base preferred-default init are ignored, leaving the owned
			// properties as already set.
			super.init(true);
		}
		catch(Exception e2)
		{	
		}
	}
	//--------------------------------------------------------------------------
	private void privateInit(boolean tryUsingPreferredDefault)
	{
		// Set all if any owned parms to local defaults
		if (m_name.handlesPreferredDefaults())
		{
			m_name.init(tryUsingPreferredDefault);
		}
		else
		{
			m_name.init();
		}
		if (m_onColor.handlesPreferredDefaults())
		{
			m_onColor.init(tryUsingPreferredDefault);
		}
		else
		{
			m_onColor.init();
		}
		if (m_offColor.handlesPreferredDefaults())
		{
			m_offColor.init(tryUsingPreferredDefault);
		}
		else
		{
			m_offColor.init();
		}

		// Empty the arrayed items
		m_metacolorsVector.clear();
	}

	//--------------------------------------------------------------------------
	/**
	 * Set a Parm by name given a string value.
	 * @param name
	 * @param value
	 */
	public void setParmByName(String name, String value)
	throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
		{
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		}

		// Names are matched case-insensitively. Anything other than Name, OnColor or OffColor goes
		// to the base class; metacolor entries are not set here.
		if (name.equalsIgnoreCase("Name"))
		{
			parseName(value);
		}
		else if (name.equalsIgnoreCase("OnColor"))
		{
			parseOnColor(value);
		}
		else if (name.equalsIgnoreCase("OffColor"))
		{
			parseOffColor(value);
		}
		else
		{
			super.setParmByName(name, value);
		}

		m_dcSetParmByName.exit();
	}
	
	//--------------------------------------------------------------------------
	/**
	 * Write Xml for this object as MetaColorTable.  Output goes to the
	 * IParmObjectWriter in the following form:
	 * <pre>
	 * &lt;MetaColorTable&gt;<br>
	 * &nbsp;&nbsp;&nbsp;... properties ....<br>
	 * &lt;/MetaColorTable&gt;<br>
	 * </pre>
	 * writePrimatives and writeObjects are called for sub-classes.
	 * 
	 * @param writer      An IParmObject writer destination for the parm
	 *                    properties
	 * @param withClassName Indicates whether the class property should be 
	 *                    included.
	 * @param elementName The name of the element to use.  When empty, the
	 *                    default node name is used.
	 */
	public void toWriter(IParmObjectWriter writer,
		boolean withClassName, String elementName)
	throws IOException
	{
		// A null or empty elementName falls back to "MetaColorTable" from getParmDefaultNode().
		String elementToUse = null;
		if ((elementName != null) && (elementName.length() != 0))
		{
			elementToUse = elementName;
		}
		else
		{
			elementToUse = getParmDefaultNode();
		}

		// The tips are set before the start element so its attributes come out on one line.
		writer.setWritingTips(WRITING_TIPS);
		if (withClassName)
		{
			writer.startElement(
				elementToUse, this.getClass().getName());
		}
		else
		{
			writer.startElement(elementToUse);
		}

		// Write Primatives
		writePrimatives(writer);

		// Write Objects
		writeObjects(writer);

		// Close the element
		writer.endElement(elementToUse);
	}
	//--------------------------------------------------------------------------
	/**
	 * Write all primitive properties of this object to writer.  Subclasses
	 * should call super so that values in parent class get written as well.
	 * 
 	 * @param writer      An IParmObjectWriter destination for the parm properties
	 */
	protected void writePrimatives(IParmObjectWriter writer)
	throws IOException
	{
		// Only write the property if not-default
		boolean writeDefaults = writer.wantsDefaults();
		// A value is written if defaults are wanted, if it is resolvable (for example it holds a
		// job variable), or if it differs from the "" default. The unresolved text is written so
		// that variables survive a round trip.
		if (writeDefaults ||
			m_name.isResolvable() ||
			! isNameDefaultValue())
		{
			writer.writePrimativeAsAttribute(
				"name", m_name.getUnresolvedValue());
		}
		// Only write the property if not-default
		if (writeDefaults ||
			m_onColor.isResolvable() ||
			! isOnColorDefaultValue())
		{
			writer.writePrimativeAsAttribute(
				"onColor", m_onColor.getUnresolvedValue());
		}
		// Only write the property if not-default
		if (writeDefaults ||
			m_offColor.isResolvable() ||
			! isOffColorDefaultValue())
		{
			writer.writePrimativeAsAttribute(
				"offColor", m_offColor.getUnresolvedValue());
		}

		// Write the base figure
		super.writePrimatives(writer);
	}
	//--------------------------------------------------------------------------
	/**
	 * Write all objects of this object to writer.  Subclasses should call
	 * super so that values in parent class get written as well.
	 * 
 	 * @param writer      An IParmObjectWriter destination for the parm properties
	 */
	protected void writeObjects(IParmObjectWriter writer)
	throws IOException
	{
		// The returned value is not used, and array entries are written whether or not they are
		// default.
		writer.wantsDefaultObjects();
		Iterator itr = null;
		MetaColorParm parm = null;
		
		// Begin the array
		itr = m_metacolorsVector.iterator();
		// A non-null subtype list makes each entry be written with its type marked, so subclasses
		// of MetaColorParm can be read back.
		String subTypes = resolveSubTypes(
			"com.selverix.d2e.transform.common.mfct.parm.MetaColorParm");
		// Are there subtypes to mark?
		boolean useSubTypes = (subTypes != null);
		writer.beginArray(getMetacolorsCount());
		while(itr.hasNext())
		{
			parm = (MetaColorParm)itr.next();
			writeObject(
				writer //Writer
				, parm
				, useSubTypes
				, "metacolor"
				);
			// Write the WritingTips, assuring that attributes are on one line
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();
		
		// Write the base figure
		super.writeObjects(writer);
	}

	//--------------------------------------------------------------------------
	/**
	 * Determine whether this ParmBase is the same as the default instance.
	 * @return Whether this ParmBase is the same as the default instance.
	 */
	public boolean isDefault()
	{
		// The table is default only if all three strings are at "" and there are no entries.
		if (! isNameDefaultValue()) return false;
		if (! isOnColorDefaultValue()) return false;
		if (! isOffColorDefaultValue()) return false;
		int count = getMetacolorsCount();
		if (count > 0) return false;

		// Delegate up
		return super.isDefault();
	}
	//---------------------------------------------------------------------------
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		if (! (obj instanceof MetaColorTableParmHandler))
		{
			return false;
		}

		MetaColorTableParmHandler other = (MetaColorTableParmHandler)obj;
		if (! m_name.equals(other.m_name))
		{
			return false;
		}

		if (! m_onColor.equals(other.m_onColor))
		{
			return false;
		}

		if (! m_offColor.equals(other.m_offColor))
		{
			return false;
		}

		// Vector.equals compares the entries in order, so the same entries in a different order
		// are not equal.
		if (! m_metacolorsVector.equals(other.m_metacolorsVector))
		{
			return false;
		}

		// Delegate to base class
		return super.equals(obj);
	}
	//--------------------------------------------------------------------------
	/**
	 * Generate an indented report representing the state of the object
	 */
	public String toReportString(int indent)
	{
		StringBuffer buffer = new StringBuffer();

		return toReportString(indent, buffer).toString();
	}
	//--------------------------------------------------------------------------
	/**
	 * Generate an indented report representing the state of the object
	 */
	public StringBuffer toReportString(
		int indent, StringBuffer buffer)
	{
		m_dcToString.entry();

		// First all of the primatives, then the objects
		m_name.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		m_onColor.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		m_offColor.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		int countItems = getMetacolorsCount();
		// An empty table still gets one report line, so the report always shows the array.
		if (countItems == 0)
		{
			fillWithIndentation(buffer, indent);
			buffer.append("Metacolors...0 items.");
		}
		else
		{
			for (int i=0; i < countItems; i++)
			{
				if (i != 0) 
					buffer.append(LINE_SEPARATOR);
				fillWithIndentation(buffer, indent);
				buffer.append("Metacolors[");
				buffer.append(i);
				buffer.append("]...");
				buffer.append(LINE_SEPARATOR);
				// Entries are indented 4 more than the table.
				getMetacolors(i).toReportString(indent+4, buffer);
			}
		}

		// Delegate to base class
		super.toReportString(indent, buffer);
		m_dcToString.exit();

		return buffer;
	}
	//--------------------------------------------------------------------------
	/**
	 * Return a deep-copy of this ParmHandler object.
	 */
	public Object clone()
	throws CloneNotSupportedException
	{
		m_dcClone.entry();
		MetaColorTableParmHandler theClone =
			(MetaColorTableParmHandler)super.clone();

		// Make the properties
		theClone.m_name = (PropertyItemString)
			this.m_name.clone(theClone);
		theClone.m_onColor = (PropertyItemString)
			this.m_onColor.clone(theClone);
		theClone.m_offColor = (PropertyItemString)
			this.m_offColor.clone(theClone);
		
		// Now the arrayed items
		theClone.m_metacolorsVector = new Vector();
		for (int i=0,icnt=m_metacolorsVector.size(); i<icnt; i++)
		{
			MetaColorParm item =
				(MetaColorParm)m_metacolorsVector.elementAt(i);
			// Create a clone
			theClone.m_metacolorsVector.addElement(item.clone());
		}

		m_dcClone.exit();

		return theClone;
	}

	//--------------------------------------------------------------------------
	// Add variable for all properties
	//--------------------------------------------------------------------------
	/**
	 * The property information for Name.
	 */
	static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString(
		"Name"
		, /* ordinal */ 0
		, "" /* default */
		, "The table name."
		+ "  Generally, an MFCT can have one of these called DEFAULT."
		+ "  The \"inkName\" field can be just an Ink name like \"BLUE\" or a"
		+ " fully qualified name in the format of \"catalog.palette.inkName\"."
		+ "  Wildcard '*' characters can be used in the fully qualified name"
		+ " for flexibility.  Ex: \"*.BLUE.*\", \"*.*.RED\""
		, StringTypeEnum.ANY /* defaultStringTypeEnum */
		, "" /* className */
		);

	/**
	 * Property values are read and written through this item; an unset value is the "" default
	 * from PROPERTY_INFO_Name.
	 */
	protected PropertyItemString m_name =
		new PropertyItemString(this, PROPERTY_INFO_Name);
	/**
	 * Get Name for this Parm
	 * @return The Name value
	 */
	public String getName()
	{
		return m_name.getValue();
	}
	/**
	 * Set Name for this Parm
	 * @param name The Name value
	 */
	public void setName(String name)
	throws ParmException
	{
		m_name.setValue(name);
	}
	/**
	 * Parse Name by String value
	 * @param name The Name value
	 */
	protected void parseName(String name)
	throws ParmException
	{
		m_name.parse(name);
	}
	/**
	 * Is Name at the default value?
	 * @return boolean whether Name is at it's default value
	 */
	public boolean isNameDefaultValue()
	{
		return m_name.isDefaultValue();
	}
	/**
	 * The property information for OnColor.
	 */
	static final PropertyInfoString PROPERTY_INFO_OnColor = new PropertyInfoString(
		"OnColor"
		, /* ordinal */ 0
		, "" /* default */
		, "The color used when Highlight color is turned on.  The value is a color name from the main ColorTable"
		, StringTypeEnum.ANY /* defaultStringTypeEnum */
		, "" /* className */
		);

	protected PropertyItemString m_onColor =
		new PropertyItemString(this, PROPERTY_INFO_OnColor);
	/**
	 * Get OnColor for this Parm
	 * @return The OnColor value
	 */
	public String getOnColor()
	{
		return m_onColor.getValue();
	}
	/**
	 * Set OnColor for this Parm
	 * @param onColor The OnColor value
	 */
	public void setOnColor(String onColor)
	throws ParmException
	{
		m_onColor.setValue(onColor);
	}
	/**
	 * Parse OnColor by String value
	 * @param onColor The OnColor value
	 */
	protected void parseOnColor(String onColor)
	throws ParmException
	{
		m_onColor.parse(onColor);
	}
	/**
	 * Is OnColor at the default value?
	 * @return boolean whether OnColor is at it's default value
	 */
	public boolean isOnColorDefaultValue()
	{
		return m_onColor.isDefaultValue();
	}
	/**
	 * The property information for OffColor.
	 */
	static final PropertyInfoString PROPERTY_INFO_OffColor = new PropertyInfoString(
		"OffColor"
		, /* ordinal */ 0
		, "" /* default */
		, "The color used when Highlight color is turned off.  The value is a color name from the main ColorTable"
		, StringTypeEnum.ANY /* defaultStringTypeEnum */
		, "" /* className */
		);

	protected PropertyItemString m_offColor =
		new PropertyItemString(this, PROPERTY_INFO_OffColor);
	/**
	 * Get OffColor for this Parm
	 * @return The OffColor value
	 */
	public String getOffColor()
	{
		return m_offColor.getValue();
	}
	/**
	 * Set OffColor for this Parm
	 * @param offColor The OffColor value
	 */
	public void setOffColor(String offColor)
	throws ParmException
	{
		m_offColor.setValue(offColor);
	}
	/**
	 * Parse OffColor by String value
	 * @param offColor The OffColor value
	 */
	protected void parseOffColor(String offColor)
	throws ParmException
	{
		m_offColor.parse(offColor);
	}
	/**
	 * Is OffColor at the default value?
	 * @return boolean whether OffColor is at it's default value
	 */
	public boolean isOffColorDefaultValue()
	{
		return m_offColor.isDefaultValue();
	}
	
	/**
	 * The property information for the Metacolors array.
	 */
	static final PropertyInfo PROPERTY_INFO_Metacolors = PropertyInfo.newObject(
		"Metacolors"
		, /* ordinal */ 1
		, "com.selverix.d2e.transform.common.mfct.parm.MetaColorParm"
		, resolveSubTypes(
			"com.selverix.d2e.transform.common.mfct.parm.MetaColorParm"), ""
    );

	/**
	 * Collection to hold the Metacolors values
	 */
	protected Vector m_metacolorsVector = new Vector();
	/**
	 * Entry count; also used as the loop bound by the match and write methods.
	 */
	public int getMetacolorsCount()
	{
		m_dcGetMetacolorsCount.entry();
		int count = m_metacolorsVector.size();
		m_dcGetMetacolorsCount.exit(count);
		return count;
	}
	/**
	 * Get a Metacolors item
	 * @param index The index of the item to get
	 * @return The located Metacolors
	 */
	public MetaColorParm getMetacolors(int index)
	{
		m_dcGetMetacolors.entry();
		MetaColorParm metacolors =
			(MetaColorParm)m_metacolorsVector.elementAt(index);
		m_dcGetMetacolors.exit(metacolors);
		return metacolors;
	}
	/**
	 * Add a Metacolors object
	 * @param value The MetaColorParm to add
	 */
	public void addMetacolors(MetaColorParm value)
	throws ParmException
	{
		m_dcAddMetacolors.entry();
		// Be sure to associate the same JobVarResolver
		value.setPoJobVarResolver(getPoJobVarResolver());
		m_metacolorsVector.addElement(value);
		m_dcAddMetacolors.exit();
	}
	/**
	 * Remove a Metacolors item
	 * @param index The index of the item to remove
	 */
	public void removeMetacolors(int index)
	{
		m_dcRemoveMetacolors.entry();
		// Later entries shift down by one, so indexes taken before the removal become stale.
		m_metacolorsVector.removeElementAt(index);
		m_dcRemoveMetacolors.exit();
	}
	/**
	 * Remove all Metacolors items
	 */
	public void removeAllMetacolors()
	{
		m_dcRemoveAllMetacolors.entry();
		m_metacolorsVector.removeAllElements();
		m_dcRemoveAllMetacolors.exit();
	}

	/**
	 * Get the value of a Parm by name
	 * @param name The name of the Parm to get
	 */
	public Object getParmByName(String name)
	{
		Object parm = null;
		// "metacolors" returns the live Vector, not a copy. Unknown names, or a property whose
		// string is null, fall through to the base class.
		if (name.equalsIgnoreCase("name"))
		{
			parm = m_name.getValueAsString();
		}
		else if (name.equalsIgnoreCase("onColor"))
		{
			parm = m_onColor.getValueAsString();
		}
		else if (name.equalsIgnoreCase("offColor"))
		{
			parm = m_offColor.getValueAsString();
		}
		else if (name.equalsIgnoreCase("metacolors"))
		{
			// Be sure to get the array itself, not the item
			parm = m_metacolorsVector;
		}

		if (parm == null)
		{
			parm = super.getParmByName(name);
		}

		return parm;
	}

	/**
	 * Get the value of a Parm by name
	 * @param name The name of the Parm to get
	 */
	public Object getUnresolvedValueByName(String name)
	{
		// Only this class's own names are answered; anything else returns null.
		Object parm = null;
		if (name.equalsIgnoreCase("name"))
		{
			parm = m_name.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("onColor"))
		{
			parm = m_onColor.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("offColor"))
		{
			parm = m_offColor.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("metacolors"))
		{
			// Be sure to get the array itself, not the item
			parm = m_metacolorsVector;
		}
		// NOTE: Not delegating to base here

		return parm;
	}

	//----------------------------------------------------------------------
	/**
	 * Constant IParmInfo implementation for this Parm.
	 * 
	 * @see com.selverix.d2e.parm.IParmInfo
	 */
	public static final MetaColorTableParmInfo PARM_INFO =
		new MetaColorTableParmInfo();

	//---------------------------------------------------------------------------
	/**
	 * Get the IParmInfo associated with this object.
	 * 
	 * @return The IParmInfo object
	 */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}
	
	/**
	 * Get the PropertyInfo object associated with the specified property.
	 * @param name property name
	 * @return PropertyInfo associated with the specified property.
	 */
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo property = null;
		// "metacolor" and "metacolors" both map to the array info. The second "metacolor" test can
		// never be reached.
		if (name.equalsIgnoreCase("name"))
		{
			property = PROPERTY_INFO_Name;
		}
		else if (name.equalsIgnoreCase("onColor"))
		{
			property = PROPERTY_INFO_OnColor;
		}
		else if (name.equalsIgnoreCase("offColor"))
		{
			property = PROPERTY_INFO_OffColor;
		}
		else if (name.equalsIgnoreCase("metacolor"))
		{
			property = PROPERTY_INFO_Metacolors;
		}
		else if (name.equalsIgnoreCase("metacolors"))
		{
			property = PROPERTY_INFO_Metacolors;
		}
		else if (name.equalsIgnoreCase("metacolor"))
		{
			property = PROPERTY_INFO_Metacolors;
		}
		else
		{
			property = super.getParmInfoByName(name);
		}

		return property;
	}

	/**
	 * Does this Style/Diagram support the standard Start, Middle, End style
	 * interface.
	 * 
	 * @return Does this Style/Diagram support the standard Start, Middle, End
	 * style interface.
	 */
	public boolean isStandardStyle()
	{
		return false;
	}

	/**
	 * Get the specified owned ParmHandler
	 * @param name The name of the parm to get
	 */
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler parm = null;
		// Both the singular and plural names give a new, empty MetaColorParm sharing this table's
		// resolver, ready to be filled and passed to applyParmObjectByName.
		if (name.equalsIgnoreCase("metacolors"))
		{
			parm = new MetaColorParm();
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else if (name.equalsIgnoreCase("metacolor"))
		{
			parm = new MetaColorParm();
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}

		// Delegate up
		if (parm == null)
		{
			parm = super.getParmObjectByName(name);
		}

		return parm;
	}

	/**
	 * Set the specified owned ParmHandler
	 * @param name The name of the parm to set
	 * @param value The value of the parm to set
	 */
	public void applyParmObjectByName(String name, ParmHandler value)
	throws ParmException
	{
		if (name.equalsIgnoreCase("metacolors"))
		{
			// Appends rather than replaces, so applying the same entry twice stores it twice. A
			// value that is not a MetaColorParm throws ClassCastException.
			addMetacolors((MetaColorParm)value);
		}
		else if (name.equalsIgnoreCase("metacolor"))
		{
			addMetacolors((MetaColorParm)value);
		}
		else
		{
			super.applyParmObjectByName(name, value);
		}
	}

	/**
	 * Return the default top-level xml element name used to serialize this
	 * Parm
	 */
	public String getParmDefaultNode()
	{
		return "MetaColorTable";
	}

	/**
	 * Set the jobvarresolver object used to resolve variable values, and
	 * pass it on to the arrayed items
	 * @param poJobVarResolver The jobvarresolver object
	 */
	public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
	{
		// The new resolver also goes to every existing entry, so all entries stay in step with the
		// table. Entries added later get it in addMetacolors.
		super.setPoJobVarResolver(poJobVarResolver);
		//  The arrays need to be propogated as well
		// Start with Metacolors
		for (int i=0,imax=m_metacolorsVector.size(); i<imax; i++)
		{
			getMetacolors(i).setPoJobVarResolver(poJobVarResolver);
		}
	}

	//----------------------------------------------------------------------
}
