/*
 * Holds the four OutputClip settings (enable, width, height and units), each in a property item
 * that stores either a typed value or unresolved text, which it resolves on read. Values arrive by
 * name through setParmByName or through the typed setters, and are read back through getters or
 * getParmByName. toWriter writes them as attributes of one element and leaves out values still at
 * their default. Each whole-object operation (init, isDefault, equals, clone, report, writing)
 * covers the four items and also calls the ParmHandler base version.
 */
package com.selverix.d2e.transform.component.image.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class OutputClipParmHandler extends ParmHandler 
	implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = 
		Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.OutputClipParmHandler.init");

	private static final DebugContext m_dcSetParmByName = 
		Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.OutputClipParmHandler.setParmByName");

	private static final DebugContext m_dcWriteXml = 
		Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.OutputClipParmHandler.writeXml");

	private static final DebugContext m_dcToString = 
		Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.OutputClipParmHandler.toString");

	private static final DebugContext m_dcClone = 
		Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.OutputClipParmHandler.clone");

	/**
	 * Attributes are written one per line; toWriter applies this to the writer before starting the
	 * element.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public OutputClipParmHandler()
	{
		super();

		// Field initializers have run once super() returns, so the four items exist here and are
		// set to their non-defaults-mode values.
		privateInit(false);
	}

	public void init()
	{
		m_dcInit.entry();

		// The items are reset before the base class resets its own state.
		privateInit(false);

		super.init();

		m_dcInit.exit();
	}

	public void init(boolean forDefaults)
	{
		m_dcInit.entry();

		// If the base init(boolean) throws, the plain base init is used instead; in defaults mode
		// the items are initialized a second time after the base call, so that call is not the
		// last to run.
		privateInit(forDefaults);

		try
		{
			super.init(forDefaults);
		}
		catch (Exception e)
		{
			super.init();
		}

		if (forDefaults)
		{
			privateInit(forDefaults);
		}

		m_dcInit.exit();
	}

	/**
	 * Re-initializes in defaults mode only the items that report handling preferred defaults, then
	 * the base class; any exception from the base init(true) is ignored.
	 */
	protected void initPreferredDefaults()
	{
		if (m_enable.handlesPreferredDefaults())
		{
			m_enable.init(true);
		}

		if (m_width.handlesPreferredDefaults())
		{
			m_width.init(true);
		}

		if (m_height.handlesPreferredDefaults())
		{
			m_height.init(true);
		}

		if (m_units.handlesPreferredDefaults())
		{
			m_units.init(true);
		}

		try
		{
			super.init(true);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Each item gets init(forDefaults) when it handles preferred defaults, otherwise the plain
	 * init, which takes no flag.
	 */
	private void privateInit(boolean forDefaults)
	{
		if (m_enable.handlesPreferredDefaults())
		{
			m_enable.init(forDefaults);
		}
		else
		{
			m_enable.init();
		}

		if (m_width.handlesPreferredDefaults())
		{
			m_width.init(forDefaults);
		}
		else
		{
			m_width.init();
		}

		if (m_height.handlesPreferredDefaults())
		{
			m_height.init(forDefaults);
		}
		else
		{
			m_height.init();
		}

		if (m_units.handlesPreferredDefaults())
		{
			m_units.init(forDefaults);
		}
		else
		{
			m_units.init();
		}
	}

	public void setParmByName(String name, String value)
		throws ParmException
	{
		m_dcSetParmByName.entry();

		// The level check avoids building the log string when level 5 logging is off.
		if (m_dcSetParmByName.isEnabled(5))
		{
			m_dcSetParmByName.log(5, "name=" + name + " : " + "value=" + value);
		}

		// Names match case-insensitively, so ("WIDTH", "120") goes to parseWidth("120"); names not
		// listed here are handed to the base class.
		if (name.equalsIgnoreCase("Enable"))
		{
			parseEnable(value);
		}
		else if (name.equalsIgnoreCase("Width"))
		{
			parseWidth(value);
		}
		else if (name.equalsIgnoreCase("Height"))
		{
			parseHeight(value);
		}
		else if (name.equalsIgnoreCase("Units"))
		{
			parseUnits(value);
		}
		else
		{
			super.setParmByName(name, value);
		}

		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName)
		throws IOException
	{
		// A null or empty node name falls back to the "OutputClip" element name.
		String elementName = (nodeName==null || nodeName.length()==0) ? getParmDefaultNode() : nodeName;

		writer.setWritingTips(WRITING_TIPS);

		if (writeClassName)
		{
			// The element also carries this object's runtime class name, which is the concrete
			// subclass, such as OutputClipParm, rather than this abstract class.
			writer.startElement(elementName, this.getClass().getName());
		}
		else
		{
			writer.startElement(elementName);
		}

		// write primitive properties and objects
		writePrimatives(writer);

		writeObjects(writer);

		writer.endElement(elementName);
	}

	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException
	{
		// An attribute is written when the writer asks for defaults, when the item is resolvable,
		// or when its value is not the default. For example, a width of 0, with wantsDefaults
		// false and nothing resolvable, writes no width attribute.
		boolean wantsDefaults = writer.wantsDefaults();

		// Enable
		if (wantsDefaults || m_enable.isResolvable() || !isEnableDefaultValue())
		{
			// The unresolved value is written rather than the parsed enum, so the text stored
			// before resolution is what gets saved.
			writer.writePrimativeAsAttribute("enable", m_enable.getUnresolvedValue());
		}

		// Width
		if (wantsDefaults || m_width.isResolvable() || !isWidthDefaultValue())
		{
			writer.writePrimativeAsAttribute("width", m_width.getUnresolvedValue());
		}

		// Height
		if (wantsDefaults || m_height.isResolvable() || !isHeightDefaultValue())
		{
			writer.writePrimativeAsAttribute("height", m_height.getUnresolvedValue());
		}

		// Units
		if (wantsDefaults || m_units.isResolvable() || !isUnitsDefaultValue())
		{
			writer.writePrimativeAsAttribute("units", m_units.getUnresolvedValue());
		}

		// Base-class attributes follow the four clip attributes.
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer)
		throws IOException
	{
		boolean wantsDefaults = writer.wantsDefaultObjects();

		// This class adds no object-valued properties, so only the base class writes nested
		// objects.
		super.writeObjects(writer);
	}

	/**
	 * Returns false at the first item not at its default, checking enable, width, height and units
	 * in that order, then the base class.
	 */
	public boolean isDefault()
	{
		boolean defaultValues;

		defaultValues = isEnableDefaultValue();

		if (!defaultValues)
			return false;

		defaultValues = isWidthDefaultValue();

		if (!defaultValues)
			return false;

		defaultValues = isHeightDefaultValue();

		if (!defaultValues)
			return false;

		defaultValues = isUnitsDefaultValue();

		if (!defaultValues)
			return false;

		defaultValues = super.isDefault();

		return defaultValues;
	}

	/**
	 * Any OutputClipParmHandler subclass instance can compare equal; the four items are compared
	 * through their own equals before the base comparison.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
			return false;

		if (!(o instanceof OutputClipParmHandler))
			return false;

		OutputClipParmHandler outputClipParm = (OutputClipParmHandler) o;

		if (!m_enable.equals(outputClipParm.m_enable))
			return false;

		if (!m_width.equals(outputClipParm.m_width))
			return false;

		if (!m_height.equals(outputClipParm.m_height))
			return false;

		if (!m_units.equals(outputClipParm.m_units))
			return false;

		if (!super.equals(o))
			return false;

		return true;
	}

	public String toReportString(int indentLevel)
	{
		StringBuffer sb = new StringBuffer();

		sb = toReportString(indentLevel, sb);

		return sb.toString();
	}

	/**
	 * Appends each item's report text, with a separator between the four items, then the base
	 * report, and returns the same buffer it was given.
	 */
	public StringBuffer toReportString(int indentLevel, StringBuffer sb)
	{
		m_dcToString.entry();

		m_enable.fillReportBuffer(sb, indentLevel);

		sb.append(LINE_SEPARATOR);

		m_width.fillReportBuffer(sb, indentLevel);

		sb.append(LINE_SEPARATOR);

		m_height.fillReportBuffer(sb, indentLevel);

		sb.append(LINE_SEPARATOR);

		m_units.fillReportBuffer(sb, indentLevel);

		super.toReportString(indentLevel, sb);

		m_dcToString.exit();

		return sb;
	}

	public Object clone()
		throws CloneNotSupportedException
	{
		m_dcClone.entry();

		// Each item is cloned again with the new handler as its owner, so the copy does not keep
		// the original's items.
		OutputClipParmHandler clonedObject = (OutputClipParmHandler) super.clone();

		clonedObject.m_enable = (PropertyItemEnum_Enable) m_enable.clone(clonedObject);

		clonedObject.m_width = (PropertyItemInt) m_width.clone(clonedObject);

		clonedObject.m_height = (PropertyItemInt) m_height.clone(clonedObject);

		clonedObject.m_units = (PropertyItemEnum_Units) m_units.clone(clonedObject);

		m_dcClone.exit();

		return clonedObject;
	}

	// ----- Enable -----------------

	static final PropertyInfo PROPERTY_INFO_Enable = PropertyInfo.newEnum(
		"Enable", 0, 
		new String[] { "True", "False" }, 
		"com.selverix.d2e.transform.component.image.generator.parm.EnableEnum", 
		"False", 
		"If True, output clipping is enabled", 
		"False");

	/**
	 * Enable item with choices True and False and default False, as set in PROPERTY_INFO_Enable.
	 */
	protected PropertyItemEnum_Enable m_enable = new PropertyItemEnum_Enable(this, PROPERTY_INFO_Enable);

	public EnableEnum getEnable()
	{
		return m_enable.getValue();
	}

	public void setEnable(EnableEnum enableParm)
		throws ParmException
	{
		// The item's setValue clears any unresolved text, so the given enum takes effect.
		m_enable.setValue(enableParm);
	}

	protected void parseEnable(String enableParmString)
		throws ParmException
	{
		m_enable.parse(enableParmString);
	}

	public boolean isEnableDefaultValue()
	{
		// Default means the resolved value is the FALSE instance.
		return m_enable.isDefault();
	}

	// Property item for the Enable parm
	private class PropertyItemEnum_Enable extends PropertyItemPrimitive
	{
		/**
		 * Starts at FALSE; both init methods set it back to FALSE and drop any unresolved text, so
		 * defaults mode gives the same value.
		 */
		private EnableEnum m_value = EnableEnum.FALSE;

		PropertyItemEnum_Enable(ParmHandler owner, PropertyInfo propertyInfo)
		{
			super(owner, propertyInfo);
		}

		public void init()
		{
			m_resolvable = null;
			m_value = EnableEnum.FALSE;
		}

		public void init(boolean forDefaults)
		{
			m_resolvable = null;
			if (forDefaults) 
			{
				m_value = EnableEnum.FALSE;
			}
			else
			{
				m_value = EnableEnum.FALSE;
			}
		}

		public boolean isDefault()
		{
			// Resolves first and then compares by identity, which relies on EnableEnum having only
			// its two singleton instances.
			return getValue() == EnableEnum.FALSE;
		}

		protected void parseResolvedString(String s)
			throws ParmException
		{
			// Hook used by the base item: resolved text becomes an EnableEnum, and any text other
			// than True or False (in any case) raises ParmException.
			m_value = EnableEnum.parseString(s);
		}

		public EnableEnum getValue()
		{
			resolveAndParse();

			return m_value;
		}

		/**
		 * Returns the unresolved text if one is held, otherwise the enum's name, without
		 * resolving.
		 */
		public String getValueAsString()
		{
			String s;

			if (m_resolvable != null)
			{
				s = m_resolvable.toString();
			}
			else
			{
				s = m_value.toString();
			}

			return s;
		}

		public void setValue(EnableEnum enableParm)
		{
			m_resolvable = null;
			// Clearing m_resolvable means later reads return this value instead of parsing the old
			// text.
			m_value = enableParm;
		}

		public boolean equals(Object o)
		{
			boolean b = false;

			if (o instanceof PropertyItemEnum_Enable)
			{
				PropertyItemEnum_Enable propertyItemEnum_Enable = 
					(PropertyItemEnum_Enable) o;

				// Equal when both resolved values are the same instance, or when this value's name
				// matches the other value's name.
				b = (propertyItemEnum_Enable.getValue() == getValue()) ||
					m_value.equals(propertyItemEnum_Enable.m_value.toString());
			}

			return b;
		}
	}

	// ----- Width ------------------

	static final PropertyInfoInt PROPERTY_INFO_Width = new PropertyInfoInt(
		"Width", 0, "0", 
		"The width of the clip area in input coordinates. Clipping is done before converting to output DPI.", 
		0, Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);

	/**
	 * Clip width in input coordinates; its descriptor gives "0" as the default text.
	 */
	protected PropertyItemInt m_width = new PropertyItemInt(this, PROPERTY_INFO_Width);

	public int getWidth()
	{
		return m_width.getValue();
	}

	public void setWidth(int widthParm)
		throws ParmException
	{
		m_width.setValue(widthParm);
	}

	protected void parseWidth(String widthParmString)
		throws ParmException
	{
		m_width.parse(widthParmString);
	}

	public boolean isWidthDefaultValue()
	{
		// The default check is left to PropertyItemInt.
		return m_width.isDefaultValue();
	}

	// ----- Height -----------------

	static final PropertyInfoInt PROPERTY_INFO_Height = new PropertyInfoInt(
		"Height", 0, "0", 
		"The height of the clip area in input coordinates.  Clipping is done before converting to output DPI.", 
		0, Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);

	/**
	 * Clip height, built the same way as width, with "0" as its default text.
	 */
	protected PropertyItemInt m_height = new PropertyItemInt(this, PROPERTY_INFO_Height);

	public int getHeight()
	{
		return m_height.getValue();
	}

	public void setHeight(int heightParm)
		throws ParmException
	{
		m_height.setValue(heightParm);
	}

	protected void parseHeight(String heightParmString)
		throws ParmException
	{
		m_height.parse(heightParmString);
	}

	public boolean isHeightDefaultValue()
	{
		return m_height.isDefaultValue();
	}

	// ----- Units ------------------

	static final PropertyInfo PROPERTY_INFO_Units = PropertyInfo.newEnum(
		"Units", 0, 
		new String[] { "Pels" }, 
		"com.selverix.d2e.transform.component.image.generator.parm.UnitsEnum", 
		"Pels", 
		"Future use.", 
		"Pels");

	/**
	 * Units lists Pels as its only choice and its default.
	 */
	protected PropertyItemEnum_Units m_units = new PropertyItemEnum_Units(this, PROPERTY_INFO_Units);

	public UnitsEnum getUnits()
	{
		return m_units.getValue();
	}

	public void setUnits(UnitsEnum unitsParm)
		throws ParmException
	{
		m_units.setValue(unitsParm);
	}

	protected void parseUnits(String unitsParmString)
		throws ParmException
	{
		m_units.parse(unitsParmString);
	}

	public boolean isUnitsDefaultValue()
	{
		return m_units.isDefault();
	}

	// Property item for the Units parm
	private class PropertyItemEnum_Units extends PropertyItemPrimitive
	{
		/**
		 * Starts at PELS, and both init methods set it back to PELS.
		 */
		private UnitsEnum m_value = UnitsEnum.PELS;

		PropertyItemEnum_Units(ParmHandler owner, PropertyInfo propertyInfo)
		{
			super(owner, propertyInfo);
		}

		public void init()
		{
			m_resolvable = null;
			m_value = UnitsEnum.PELS;
		}

		public void init(boolean forDefaults)
		{
			m_resolvable = null;
			if (forDefaults) 
			{
				m_value = UnitsEnum.PELS;
			}
			else
			{
				m_value = UnitsEnum.PELS;
			}
		}

		public boolean isDefault()
		{
			// The resolved value is compared by identity with PELS.
			return getValue() == UnitsEnum.PELS;
		}

		protected void parseResolvedString(String s)
			throws ParmException
		{
			// Resolved text goes through UnitsEnum.parseString.
			m_value = UnitsEnum.parseString(s);
		}

		public UnitsEnum getValue()
		{
			resolveAndParse();

			return m_value;
		}

		public String getValueAsString()
		{
			String s;

			if (m_resolvable != null)
			{
				s = m_resolvable.toString();
			}
			else
			{
				s = m_value.toString();
			}

			return s;
		}

		public void setValue(UnitsEnum unitsParm)
		{
			m_resolvable = null;
			m_value = unitsParm;
		}

		public boolean equals(Object o)
		{
			boolean b = false;

			if (o instanceof PropertyItemEnum_Units)
			{
				PropertyItemEnum_Units propertyItemEnum_Units = 
					(PropertyItemEnum_Units) o;

				// Same rule as the Enable item: the same resolved instance, or matching names.
				b = (propertyItemEnum_Units.getValue() == getValue()) ||
					m_value.equals(propertyItemEnum_Units.m_value.toString());
			}

			return b;
		}
	}

	// ----------

	// returns the named property's value as a string, else asks the base class
	public Object getParmByName(String name)
	{
		// Names match case-insensitively; an unknown name, or an item that returns null text,
		// falls through to the base class.
		Object obj = null;

		if (name.equalsIgnoreCase("enable"))
			obj = m_enable.getValueAsString();

		else if (name.equalsIgnoreCase("width"))
			obj = m_width.getValueAsString();

		else if (name.equalsIgnoreCase("height"))
			obj = m_height.getValueAsString();

		else if (name.equalsIgnoreCase("units"))
			obj = m_units.getValueAsString();

		if (obj == null)
			obj = super.getParmByName(name);

		return obj;
	}

	// returns the named property's unresolved value, or null for unknown names
	public Object getUnresolvedValueByName(String name)
	{
		// Unlike getParmByName, this has no base-class fallback, so unknown names give null.
		String unresolvedValue = null;

		if (name.equalsIgnoreCase("enable"))
			unresolvedValue = m_enable.getUnresolvedValue();

		else if (name.equalsIgnoreCase("width"))
			unresolvedValue = m_width.getUnresolvedValue();

		else if (name.equalsIgnoreCase("height"))
			unresolvedValue = m_height.getUnresolvedValue();

		else if (name.equalsIgnoreCase("units"))
			unresolvedValue = m_units.getUnresolvedValue();

		return unresolvedValue;
	}

	/**
	 * One descriptor shared by all instances, returned by getParmInfo.
	 */
	public static final OutputClipParmInfo PARM_INFO = new OutputClipParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	// returns the property info for the named property, else asks the base class
	public PropertyInfo getParmInfoByName(String name)
	{
		// Returns the static descriptor for a known name (ignoring case), otherwise the base
		// class's answer.
		PropertyInfo propertyInfo = null;

		if (name.equalsIgnoreCase("enable"))
		{
			propertyInfo = PROPERTY_INFO_Enable;
		}
		else if (name.equalsIgnoreCase("width"))
		{
			propertyInfo = PROPERTY_INFO_Width;
		}
		else if (name.equalsIgnoreCase("height"))
		{
			propertyInfo = PROPERTY_INFO_Height;
		}
		else if (name.equalsIgnoreCase("units"))
		{
			propertyInfo = PROPERTY_INFO_Units;
		}

		if (propertyInfo == null)
		{
			propertyInfo = super.getParmInfoByName(name);
		}

		return propertyInfo;
	}

	public boolean isStandardStyle()
	{
		return true;
	}

	public ParmHandler getParmObjectByName(String name)
	{
		// This class owns no nested parm objects, so the lookup goes straight to the base class.
		ParmHandler parmHandler = null;

		if (parmHandler == null)
		{
			parmHandler = super.getParmObjectByName(name);
		}

		return parmHandler;
	}

	public void applyParmObjectByName(String name, ParmHandler value)
		throws ParmException
	{
		super.applyParmObjectByName(name, value);
	}

	public String getParmDefaultNode()
	{
		// Element name that toWriter uses when the node name is null or empty.
		return "OutputClip";
	}

	public void setPoJobVarResolver(JobVarResolver jobVarResolver)
	{
		super.setPoJobVarResolver(jobVarResolver);
	}

}
