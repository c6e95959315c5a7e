/*
 * Holds the settings of one text markup item on top of the base markup item properties: column
 * detection, a heading level and an optional nested alternate-text object. Strings come in through
 * setParmByName and objects through applyParmObjectByName, and both are stored in property items
 * bound to this handler. Values go back out through getParmByName, the report string and toWriter,
 * which writes the two primitives as attributes and the alternate text as a child element. Each
 * override handles the properties owned here and then defers to the base class. The alternate text
 * may be null, so every path checks it first, and it shares this handler's job variable resolver.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Represents an XFT Text Field
 */
public abstract class MarkupTextItemParmHandler extends MarkupBaseItemParm implements IHasPreferredDefaults
{
	/**
	 * Each method gets its own debug context, so tracing can be switched on per method.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTextItemParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTextItemParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTextItemParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTextItemParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTextItemParmHandler.clone");
	private static final DebugContext m_dcGetAlternateText = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTextItemParmHandler.getAlternateText");
	private static final DebugContext m_dcSetAlternateText = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTextItemParmHandler.setAlternateText");

	public MarkupTextItemParmHandler()
	{
		privateInit(false);
	}

	/**
	 * Init this class and its super class.
	 * @see com.selverix.d2e.parm.ParmHandler#init()
	 */
	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		// The properties owned here are reset before the base class resets its own.
		privateInit(false);
		super.init();
		
		dc.exit();
	}
	
	public void init(boolean loadPreferredDefaults)
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(loadPreferredDefaults);
		
		try
		{
			// If the base class cannot initialise with preferred defaults, it falls back to its
			// plain init so the item is still left initialised.
			super.init(loadPreferredDefaults);
		}
		catch (Exception e)
		{
			super.init();
		}
		
		if (loadPreferredDefaults)
		{
			// When preferred defaults are requested, the owned properties are initialised again
			// after the base class has run.
			privateInit(loadPreferredDefaults);
		}
		
		dc.exit();
	}
	
	protected void initPreferredDefaults()
	{
		// Only the properties that support preferred defaults are re-initialised here; the others
		// keep their current values.
		if (m_detectColumns.handlesPreferredDefaults())
		{
			m_detectColumns.init(true);
		}
		
		if ((m_alternateText != null) && getAlternateText().handlesPreferredDefaults())
		{
			getAlternateText().init(true);
		}
		
		if (m_headingInfo.handlesPreferredDefaults())
		{
			m_headingInfo.init(true);
		}
		
		try
		{
			// Any exception from the base class is swallowed, so the owned properties keep their
			// preferred defaults even when the base ones fail.
			super.init(true);
		}
		catch (Exception e)
		{
			// failures here are ignored
		}
		
	}
	
	/**
	 * Each owned property is initialised with the flag if it supports preferred defaults, and with
	 * its plain init otherwise. A null alternate text is skipped rather than recreated.
	 */
	private void privateInit(boolean loadPreferredDefaults)
	{
		if (m_detectColumns.handlesPreferredDefaults())
		{
			m_detectColumns.init(loadPreferredDefaults);
		}
		else
		{
			m_detectColumns.init();
		}
		
		if (m_alternateText != null)
		{
			if (m_alternateText.handlesPreferredDefaults())
			{
				m_alternateText.init(loadPreferredDefaults);
			}
			else
			{
				m_alternateText.init();
			}
		}
		
		if (m_headingInfo.handlesPreferredDefaults())
		{
			m_headingInfo.init(loadPreferredDefaults);
		}
		else
		{
			m_headingInfo.init();
		}
		
	}

	public void setParmByName(String propertyName, String value) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		
		// The log message is built only when level 5 is enabled, which avoids the string
		// concatenation otherwise.
		if (dc.isEnabled(5))
		{
			dc.log(5, "name=" + propertyName + " : value=" + value);
		}
		
		// Names match case-insensitively, so "detectcolumns" also works. Only the two primitive
		// properties parse from strings here; the alternate text arrives as an object through
		// applyParmObjectByName.
		if (propertyName.equalsIgnoreCase("DetectColumns"))
		{
			parseDetectColumns(value);
		}
		else if (propertyName.equalsIgnoreCase("HeadingInfo"))
		{
			parseHeadingInfo(value);
		}
		else
		{
			super.setParmByName(propertyName, value);
		}
		
		dc.exit();
	}
	
	/**
	 * Attributes are written on separate lines.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    public void toWriter(IParmObjectWriter writer, boolean writeXsiType, String nodeName) throws IOException
	{
		// A null or empty node name falls back to "MarkupTextItem".
		String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;

		writer.setWritingTips(WRITING_TIPS);
		
		if (writeXsiType)
		{
			// With writeXsiType the runtime class name is written, so a MarkupTextItemParm
			// instance records that subclass rather than this handler.
			writer.startElement(node, this.getClass().getName());
		}
		else
		{
			writer.startElement(node);
		}

		// writePrimatives (write out Attributes)
		writePrimatives(writer);

		// writeObjects (start the children)
		writeObjects(writer);

		writer.endElement(node);
	}
		
	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		boolean writeDefaults = writer.wantsDefaults();
		
        // An attribute is written when the writer asks for defaults, when the value is resolvable,
        // or when it differs from the default. The unresolved value is written so that an
        // expression is kept as entered rather than replaced by its result.
        if (writeDefaults || m_detectColumns.isResolvable() || !isDetectColumnsDefaultValue())
        {
            writer.writePrimativeAsAttribute("detectColumns", m_detectColumns.getUnresolvedValue());
        }
		
        if (writeDefaults || m_headingInfo.isResolvable() || !isHeadingInfoDefaultValue())
        {
            writer.writePrimativeAsAttribute("headingInfo", m_headingInfo.getUnresolvedValue());
        }
        
		// The owned attributes come first, followed by those of the base class.
		super.writePrimatives(writer);
	}
	
	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeDefaults = writer.wantsDefaultObjects();

		if (m_alternateText != null)
		{
			String overrideClazz = resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParm");
			
			boolean hasOverride = (overrideClazz != null);			
			// An override subtype forces the child to be written even when it holds only defaults.
			if (hasOverride || writeDefaults || !getAlternateText().isDefault())
			{
				writeObject(writer, getAlternateText(), hasOverride, "alternateText");
				// The writing tips are set back after the child is written, so that the remaining
				// output uses this class's tips whatever the child set.
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		// The item counts as default only when all three owned properties and the base properties
		// are at their defaults. A null alternate text is treated as default.
		if (!isDetectColumnsDefaultValue()) { return false; }
				
		if (!isHeadingInfoDefaultValue()) { return false; }

				
		if ((m_alternateText != null) && !getAlternateText().isDefault()) { return false; }

		
		return super.isDefault();
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}

		if (!(o instanceof MarkupTextItemParmHandler))
		{
			return false;
		}

		MarkupTextItemParmHandler oTextParm = (MarkupTextItemParmHandler)o;

		if (!m_detectColumns.equals(oTextParm.m_detectColumns))
		{
			return false;
		}
		// Two null alternate texts compare equal, and a null and a non-null one do not.
		if (m_alternateText == null ? oTextParm.m_alternateText != null : !m_alternateText.equals(oTextParm.m_alternateText))
		{
			return false;
		}
		if (!m_headingInfo.equals(oTextParm.m_headingInfo))
		{
			return false;
		}
		return super.equals(o);
	}
	/**
	 * @see com.selverix.d2e.parm.ParmHandler#toReportString(int)
	 */
	public String toReportString(int lead)
	{
		return toReportString(lead, new StringBuffer()).toString();
	}
	
	/**
	 * Version of toReportString that appends to the given buffer
	 */
	public StringBuffer toReportString(int lead, StringBuffer buffer)
	{
		DebugContext dc = m_dcToString;
		dc.entry();
		// Top-level lines are indented by lead, and the alternate text report is nested four
		// columns deeper.
		m_detectColumns.fillReportBuffer(buffer, lead);
		buffer.append(LINE_SEPARATOR);
		fillWithIndentation(buffer, lead);
		if (m_alternateText != null)
		{
			buffer.append("AlternateText...");
			buffer.append(LINE_SEPARATOR);
			getAlternateText().toReportString(lead + 4, buffer);
		}
		else
		{
			buffer.append("AlternateText = null");
			
		}
		buffer.append(LINE_SEPARATOR);
		m_headingInfo.fillReportBuffer(buffer, lead);
		
		super.toReportString(lead, buffer);

		dc.exit();
		return buffer;
	}
	
	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();
		// super.clone copies fields by reference, so the property items are replaced by copies
		// bound to the clone. Without this, the clone's properties would still point at the
		// original handler.
		MarkupTextItemParmHandler myClone = (MarkupTextItemParmHandler)super.clone();
		myClone.m_detectColumns = (PropertyItemBoolean)m_detectColumns.clone(myClone);
		if (m_alternateText != null)
		{
			// A null alternate text stays null in the clone, as copied by super.clone.
			myClone.m_alternateText = (AlternateTextParm)m_alternateText.clone();
		}
		myClone.m_headingInfo = (PropertyItemEnum_HeadingInfo)m_headingInfo.clone(myClone);
		dc.exit();

		return myClone;
	}
	
	/**
	 * Boolean property whose default is "true".
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_DetectColumns = 
	new PropertyInfoBoolean("DetectColumns", 0,
		"true", 
		"Setting true will detect columns among the text elements",
		true, "true", true);

	/**
	 * Bound to this handler, which is why clone rebinds a copy to the clone.
	 */
	protected PropertyItemBoolean m_detectColumns = new PropertyItemBoolean(this, PROPERTY_INFO_DetectColumns);
	
	public boolean getDetectColumns() { return m_detectColumns.getValue(); }
	
	public void setDetectColumns(boolean detectColumns) throws ParmException 
    {
		m_detectColumns.setValue(detectColumns);
	}

	protected void parseDetectColumns(String detectColumns) throws ParmException
    {
		m_detectColumns.parse(detectColumns);
	}

    public boolean isDetectColumnsDefaultValue()
    {
        return m_detectColumns.isDefaultValue();
    }
	
	/**
	 * Object-valued property whose allowed subtypes are looked up once, when the class is
	 * initialised.
	 */
	static final PropertyInfo PROPERTY_INFO_AlternateText = 
	PropertyInfo.newObject("AlternateText", 0,
		"com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParm", 
		resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParm"),
		"Defines the alternate text for this Item.  The alternate text can be static or provided dynamically through a custom interface or a formatter");
	
	/**
	 * Starts as a default instance, but setAlternateText or applyParmObjectByName can make it
	 * null.
	 */
	protected AlternateTextParm m_alternateText = new AlternateTextParm();
	
	public AlternateTextParm getAlternateText() 
	{
		DebugContext dc = m_dcGetAlternateText;
		dc.entry();
		
		AlternateTextParm parm = m_alternateText;

		dc.exit(parm);
		return parm;
	}
	
	public void setAlternateText(AlternateTextParm parm)
	{
		DebugContext dc = m_dcSetAlternateText;
		dc.entry();
		
		m_alternateText = parm;
		if (m_alternateText != null)
		{
			// The new child takes the resolver this handler currently holds; a later
			// setPoJobVarResolver passes any newer one on as well.
			m_alternateText.setPoJobVarResolver(getPoJobVarResolver());
		}
		
		dc.exit(parm);
	}
	
	
	/**
	 * Enum property with seven allowed values, NONE and H1 to H6, and NONE as its default.
	 */
	static final PropertyInfo PROPERTY_INFO_HeadingInfo = 
	PropertyInfo.newEnum("HeadingInfo", 0,
		new String[] {"NONE", "H1", "H2", "H3", "H4", "H5", "H6"}, 
		"com.selverix.d2e.xdc.component.pagemarkup.parm.HeadingInfoEnum", "NONE", 
		"Specifies that this item is a heading with a level of one to six.  NONE if this item is not a heading",
		"NONE");

	/**
	 * Property item holding the heading level; used for parsing and
	 * validation.
	 */
	private class PropertyItemEnum_HeadingInfo extends PropertyItemPrimitive
	{
		private HeadingInfoEnum m_value = HeadingInfoEnum.NONE;
		
		PropertyItemEnum_HeadingInfo(ParmHandler parmHandler, PropertyInfo propertyInfo)
		{
			super(parmHandler, propertyInfo);
		}

		public void init()
		{
			// Drops any pending resolvable expression and resets the level to NONE.
			super.m_resolvable = null;
			m_value = HeadingInfoEnum.NONE;
		}
		public void init(boolean ignored)
		{
			super.m_resolvable = null;
			m_value = HeadingInfoEnum.NONE;
			if (ignored)
			{
				m_value = HeadingInfoEnum.NONE;
			}
			
		}
		
		public boolean isDefault()
		{
			return getValue() == HeadingInfoEnum.NONE;			
		}
		
		/**
		 * Turns an already-resolved string into the enum through HeadingInfoEnum.parseString.
		 */
		protected void parseResolvedString(String str) throws ParmException
		{
			m_value = HeadingInfoEnum.parseString(str);
		}

		public HeadingInfoEnum getValue()
		{
			// resolveAndParse runs before m_value is read, so a pending expression is applied
			// first.
			resolveAndParse();
			return m_value;
		}
		
		/**
		 * Returns the pending expression text when one is set, and the enum name otherwise,
		 * without resolving anything.
		 */
		public String getValueAsString()
		{
			String result;
			if (m_resolvable != null)
			{
				result = m_resolvable.toString();
			}
			else
			{
				result = m_value.toString();
			}
			return result;
		}

		public void setValue(HeadingInfoEnum value)
		{
			// Setting a concrete value discards any pending expression, so it cannot override the
			// new value later.
			m_resolvable = null;
			m_value = value;
		}
		
		public boolean equals(Object object)
		{
			boolean result = false;
			if (object instanceof PropertyItemEnum_HeadingInfo)
			{
				PropertyItemEnum_HeadingInfo anotherEnum = (PropertyItemEnum_HeadingInfo)object;
				// Items compare by their resolved enum values.
				result = anotherEnum.getValue() == getValue() || m_value.equals(anotherEnum.m_value.toString());
			}
			return result;
		}
	}
	
	protected PropertyItemEnum_HeadingInfo m_headingInfo = new PropertyItemEnum_HeadingInfo(this, PROPERTY_INFO_HeadingInfo);

	
	public HeadingInfoEnum getHeadingInfo() 
	{
		return m_headingInfo.getValue();
	}
	
	public void setHeadingInfo(HeadingInfoEnum headingInfo) 
	throws ParmException 
	{
		m_headingInfo.setValue(headingInfo);
	}
	
	protected void parseHeadingInfo(String headingInfo) throws ParmException
	{
		m_headingInfo.parse(headingInfo);
	}

	public boolean isHeadingInfoDefaultValue()
	{
		return m_headingInfo.isDefault();
	}

	

	
	
	public Object getParmByName(String name)
	{
		Object result = null;
		// Primitives are returned as strings and the alternate text as its object. A null result,
		// including a null alternate text or a name not handled here, falls through to the base
		// class.
		if (name.equalsIgnoreCase("detectColumns")) { result = m_detectColumns.getValueAsString(); }
		else if (name.equalsIgnoreCase("alternateText")) { result = m_alternateText; }
		else if (name.equalsIgnoreCase("headingInfo")) { result = m_headingInfo.getValueAsString(); }
		if (result == null)
		{
			result = super.getParmByName(name);
		}
		
		return result;
	}
	
	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		// The primitives return their unresolved values, so expressions come back as entered.
		if (name.equalsIgnoreCase("detectColumns")) { result = m_detectColumns.getUnresolvedValue(); }
		else if (name.equalsIgnoreCase("alternateText")) { result = m_alternateText; }
		else if (name.equalsIgnoreCase("headingInfo")) { result = m_headingInfo.getUnresolvedValue(); }
		if (result == null)
		{
			// Falls back to the base class's unresolved lookup for names this class does not own.
			result = super.getUnresolvedValueByName(name);
		}
		
		return result;
	}
	
	/**
	 * A shared descriptor; its static setup reads the PROPERTY_INFO fields of this class.
	 */
	public static final MarkupTextItemParmInfo PARM_INFO = new MarkupTextItemParmInfo();
	
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}
	
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		// Names are matched case-insensitively, and unknown names go to the base class, which may
		// return null.
		if (name.equalsIgnoreCase("detectColumns")) { result = PROPERTY_INFO_DetectColumns; }
		else if (name.equalsIgnoreCase("alternateText")) { result = PROPERTY_INFO_AlternateText; }
		else if (name.equalsIgnoreCase("headingInfo")) { result = PROPERTY_INFO_HeadingInfo; }
		if (result == null)
		{
			result = super.getParmInfoByName(name);
		}
		return result;
	}
	
	public boolean isStandardStyle() { return true; }
	
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler result = null;
		// The alternate text is the only object-valued property owned here.
		if (name.equalsIgnoreCase("alternateText")) { result = m_alternateText; }
	
		if (result == null)
		{
			result = super.getParmObjectByName(name);
		}
		
		return result;
	}
	
	public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
	{
		if (name.equalsIgnoreCase("alternateText")) 
		{ 
			// The value is cast to AlternateTextParm, so any other handler type throws
			// ClassCastException. Going through the setter also passes on this handler's resolver.
			setAlternateText((AlternateTextParm)value); 
		}
	
		else
		{
			super.applyParmObjectByName(name, value);
		}
	}

	/**
	 * Return the default node name for this parm class.
	 * @return the default node name.
	 */
	public String getParmDefaultNode()
	{
		return "MarkupTextItem";
	}
    
    public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
    {
        // Passing the resolver to the child keeps the nested alternate text resolving against the
        // same job variables as this item.
        super.setPoJobVarResolver(poJobVarResolver);
        if (m_alternateText != null)
        {
            m_alternateText.setPoJobVarResolver(poJobVarResolver);
        }
    }
}
