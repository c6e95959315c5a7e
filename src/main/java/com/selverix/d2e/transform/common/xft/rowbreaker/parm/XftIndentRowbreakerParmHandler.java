/*
 * Holds the MinimumIndent setting for an indent-based row breaker on top of the inherited
 * row-breaker parameters. Every name-based operation (set, get, unresolved get, property info)
 * checks that one name case-insensitively and otherwise passes to the superclass. toWriter opens
 * an element, writes minimumIndent as an attribute ahead of the inherited attributes and objects,
 * then closes it. Init, equality, default checks, reports and cloning each handle the local
 * PropertyItemInt first and then defer to the superclass.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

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

public abstract class XftIndentRowbreakerParmHandler
	extends XftBaseRowbreakerParm
	implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftIndentRowbreakerParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftIndentRowbreakerParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftIndentRowbreakerParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftIndentRowbreakerParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftIndentRowbreakerParmHandler.clone");
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public XftIndentRowbreakerParmHandler()
	{
		// Field initializers have already created m_minimumIndent here, so it can take its plain
		// default before any init call.
		privateInit(false);
	}

	public void init()
	{
		DebugContext dc = m_dcInit;

		dc.entry();

		privateInit(false);

		super.init();
		
		dc.exit();
	}

	public void init(boolean preferred)
	{
		DebugContext dc = m_dcInit;

		dc.entry();

		// privateInit runs before the superclass init and, when preferred is true, again after it,
		// so minimumIndent always ends on its preferred default whatever the superclass call did
		// in between.
		privateInit(preferred);

        // If the superclass throws on the preferred form, the plain init is used so the inherited
        // values are still initialized.
        try
        {
		    super.init(preferred);
        }
        catch (Exception e)
        {
            super.init();
        }

        if (preferred)
	    	privateInit(preferred);

		dc.exit();
	}

	protected void initPreferredDefaults()
	{
		// Unlike privateInit there is no plain-init branch, so an item without preferred-default
		// support is left untouched; any exception from the superclass preferred init is swallowed
		// and never reaches the caller.
		if (m_minimumIndent.handlesPreferredDefaults())
			m_minimumIndent.init(true);

		try
		{
			super.init(true);
		}
		catch (Exception e)
		{
		}
	}

	private void privateInit(boolean preferred)
	{
		if (m_minimumIndent.handlesPreferredDefaults())
			m_minimumIndent.init(preferred);
		else
			m_minimumIndent.init();
	}

	public void setParmByName(String name, String value)
		throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();

		// Guarding on level 5 keeps the log string from being built when that level is off.
		if (dc.isEnabled(5))
			dc.log(5, "name=" + name + " : value=" + value);

		// Case-insensitive match, so "minimumindent" also reaches parseMinimumIndent; any other
		// name goes up the hierarchy, and a null name throws NullPointerException here.
		if (name.equalsIgnoreCase("MinimumIndent"))
		{
			parseMinimumIndent(value);
		}
		else
			super.setParmByName(name, value);

		dc.exit();
	}

	/**
	 * A null or empty element name falls back to the default node; when writeClassName is set, the class
	 * name is written with the element.
	 */
	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String elementName)
		throws IOException
	{
		String node = elementName;

		if (node == null || node.length() == 0)
			node = getParmDefaultNode();

		// Set before the element is opened so the layout applies to this element's attributes.
		writer.setWritingTips(WRITING_TIPS);

		if (writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);

		// Attributes from writePrimatives come before anything writeObjects emits, and the element
		// is closed with the same node name it was opened with.
		writePrimatives(writer);
		writeObjects(writer);

		writer.endElement(node);
	}

	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException
	{
		// minimumIndent is written when the writer wants defaults, when the item reports itself
		// resolvable, or when it differs from its default; the unresolved form is written, not the
		// resolved int, so a value still at default with a writer not wanting defaults is left
		// out.
		if (writer.wantsDefaults() || m_minimumIndent.isResolvable() || !isMinimumIndentDefaultValue())
			writer.writePrimativeAsAttribute("minimumIndent", m_minimumIndent.getUnresolvedValue());

		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer)
		throws IOException
	{
		boolean wantDefaultObjects = writer.wantsDefaultObjects();

		// Adds no objects of its own; only the inherited objects are written.
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		// A non-default minimumIndent decides the answer without consulting the superclass.
		if (!isMinimumIndentDefaultValue())
			return false;

		return super.isDefault();
	}

	public boolean equals(Object other)
	{
		if (other == null)
			return false;
		else if (!(other instanceof XftIndentRowbreakerParmHandler))
			return false;

		XftIndentRowbreakerParmHandler pother = (XftIndentRowbreakerParmHandler)other;

		// Subclass instances also pass the type check; minimumIndent is compared before the
		// inherited fields.
		if (!m_minimumIndent.equals(pother.m_minimumIndent))
			return false;

		return super.equals(other);
	}

	public String toReportString(int minKeyWidth)
	{
		return toReportString(minKeyWidth, new StringBuffer()).toString();
	}

	public StringBuffer toReportString(int minKeyWidth, StringBuffer buffer)
	{
		DebugContext dc = m_dcToString;
		dc.entry();

		// minimumIndent's entry is placed ahead of the inherited entries, and the same buffer is
		// returned so callers can keep appending.
		m_minimumIndent.fillReportBuffer(buffer, minKeyWidth);
		super.toReportString(minKeyWidth, buffer);
		dc.exit();
		return buffer;
	}

	public Object clone()
	throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();

  		// The copy from super.clone gets a minimumIndent item cloned with newObj as its owner
  		// instead of keeping this object's item.
  		XftIndentRowbreakerParmHandler newObj = (XftIndentRowbreakerParmHandler)super.clone();
		newObj.m_minimumIndent = (PropertyItemInt)m_minimumIndent.clone(newObj);
		dc.exit();
        
        return newObj;
	}

	/**
	 * Shared static metadata; XftIndentRowbreakerParmInfo lists this same object after the
	 * inherited properties.
	 */
	static final PropertyInfoInt PROPERTY_INFO_MinimumIndent = new PropertyInfoInt("MinimumIndent", 0, "0", "The minimum number of indent used to break rows.", 0, 0, Integer.MAX_VALUE, "0", 0);
	/**
	 * Per-instance item owned by this handler; clone replaces it on each copy.
	 */
	protected PropertyItemInt m_minimumIndent = new PropertyItemInt(this, PROPERTY_INFO_MinimumIndent);

	public int getMinimumIndent()
	{
		return m_minimumIndent.getValue();
	}

	public void setMinimumIndent(int value)
		throws ParmException
	{
		m_minimumIndent.setValue(value);
	}

	protected void parseMinimumIndent(String value)
		throws ParmException
	{
		m_minimumIndent.parse(value);
	}

	public boolean isMinimumIndentDefaultValue()
	{
		return m_minimumIndent.isDefaultValue();
	}

	public Object getParmByName(String name)
	{
		Object value = null;

		// Returns the value as a string; a null from the item also sends the lookup on to the
		// superclass.
		if (name.equalsIgnoreCase("minimumIndent"))
			value = m_minimumIndent.getValueAsString();

		if (value == null)
			value = super.getParmByName(name);

		return value;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object value = null;

		// Yields the same unresolved form that writePrimatives writes, not the value string.
		if (name.equalsIgnoreCase("minimumIndent"))
			value = m_minimumIndent.getUnresolvedValue();

		if (value == null)
			value = super.getUnresolvedValueByName(name);

		return value;
	}

	/**
	 * One shared instance whose static block builds the property list at class load.
	 */
	public static final XftIndentRowbreakerParmInfo PARM_INFO = new XftIndentRowbreakerParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo info = null;

		if (name.equalsIgnoreCase("minimumIndent"))
			info = PROPERTY_INFO_MinimumIndent;

		if (info == null)
			info = super.getParmInfoByName(name);

		return info;
	}

	public boolean isStandardStyle()
	{
		return true;
	}

	public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String name)
	{
		ParmHandler value = null;

		// value is still null here, so every name is looked up by the superclass.
		if (value == null)
			value = super.getParmObjectByName(name);

		return value;
	}

	public void applyParmObjectByName(String name, com.selverix.d2e.parm.ParmHandler obj)
		throws com.selverix.d2e.parm.ParmException
	{
		super.applyParmObjectByName(name, obj);
	}

	/**
	 * Element name toWriter uses when elementName is null or empty.
	 */
	public String getParmDefaultNode()
	{
		return "XftIndentRowbreaker";
	}

	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}

}
