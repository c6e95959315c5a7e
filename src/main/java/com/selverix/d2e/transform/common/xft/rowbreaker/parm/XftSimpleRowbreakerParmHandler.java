/*
 * Holds the RowHeight setting for a fixed-height row breaker on top of the inherited row-breaker
 * parameters. Name-based set, get, unresolved get and property-info lookups test for rowHeight
 * case-insensitively and otherwise defer to the superclass. toWriter opens an element, writes
 * rowHeight as an attribute before the inherited attributes and objects, and closes it. Init,
 * equality, default checks, reports and cloning each handle the local PropertyItemInt first, then
 * the superclass.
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

public abstract class XftSimpleRowbreakerParmHandler
	extends XftBaseRowbreakerParm
	implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftSimpleRowbreakerParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftSimpleRowbreakerParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftSimpleRowbreakerParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftSimpleRowbreakerParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftSimpleRowbreakerParmHandler.clone");
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public XftSimpleRowbreakerParmHandler()
	{
		// m_rowHeight already exists from its field initializer, so it gets its plain default
		// before any init call.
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

		// Runs again after the superclass init when preferred is true, so rowHeight always
		// finishes on its preferred default.
		privateInit(preferred);

        try
        {
		    // A superclass that throws on the preferred form falls back to plain init so the
		    // inherited values are still set.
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
		// Items without preferred-default support are skipped here rather than given plain init,
		// and any exception from the superclass call is swallowed.
		if (m_rowHeight.handlesPreferredDefaults())
			m_rowHeight.init(true);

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
		if (m_rowHeight.handlesPreferredDefaults())
			m_rowHeight.init(preferred);
		else
			m_rowHeight.init();
	}

	public void setParmByName(String name, String value)
		throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();

		if (dc.isEnabled(5))
			dc.log(5, "name=" + name + " : value=" + value);

		// Case-insensitive, so "ROWHEIGHT" is parsed here; other names go to the superclass, and a
		// null name throws NullPointerException.
		if (name.equalsIgnoreCase("RowHeight"))
		{
			parseRowHeight(value);
		}
		else
			super.setParmByName(name, value);

		dc.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String elementName)
		throws IOException
	{
		String node = elementName;

		// A null or empty elementName falls back to getParmDefaultNode.
		if (node == null || node.length() == 0)
			node = getParmDefaultNode();

		writer.setWritingTips(WRITING_TIPS);

		if (writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);

		writePrimatives(writer);
		writeObjects(writer);

		writer.endElement(node);
	}

	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException
	{
		// Written when the writer wants defaults, when the item is resolvable, or when it is off
		// its default; a value at default, not resolvable, with a writer not wanting defaults, is
		// left out.
		if (writer.wantsDefaults() || m_rowHeight.isResolvable() || !isRowHeightDefaultValue())
			writer.writePrimativeAsAttribute("rowHeight", m_rowHeight.getUnresolvedValue());

		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer)
		throws IOException
	{
		boolean wantDefaultObjects = writer.wantsDefaultObjects();

		// Only the inherited objects are written; this level has none.
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		// A non-default rowHeight returns false without asking the superclass.
		if (!isRowHeightDefaultValue())
			return false;

		return super.isDefault();
	}

	public boolean equals(Object other)
	{
		if (other == null)
			return false;
		else if (!(other instanceof XftSimpleRowbreakerParmHandler))
			return false;

		XftSimpleRowbreakerParmHandler pother = (XftSimpleRowbreakerParmHandler)other;

		// rowHeight is compared first; subclass instances pass the type check.
		if (!m_rowHeight.equals(pother.m_rowHeight))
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

		// rowHeight's entry precedes the inherited entries in the shared buffer.
		m_rowHeight.fillReportBuffer(buffer, minKeyWidth);
		super.toReportString(minKeyWidth, buffer);
		dc.exit();
		return buffer;
	}

	public Object clone()
	throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();

  		// The copy gets its own rowHeight item cloned with newObj as owner instead of sharing this
  		// object's.
  		XftSimpleRowbreakerParmHandler newObj = (XftSimpleRowbreakerParmHandler)super.clone();
		newObj.m_rowHeight = (PropertyItemInt)m_rowHeight.clone(newObj);
		dc.exit();
        
        return newObj;
	}

	/**
	 * Shared static metadata; XftSimpleRowbreakerParmInfo lists this same object.
	 */
	static final PropertyInfoInt PROPERTY_INFO_RowHeight = new PropertyInfoInt("RowHeight", 0, "10000", "Defines the static height of one row.  The default height is that of a 10 point font.  The minimum height is 1 point (1/72 inch)", 10000, 1000, Integer.MAX_VALUE, "10000", 10000);
	protected PropertyItemInt m_rowHeight = new PropertyItemInt(this, PROPERTY_INFO_RowHeight);

	public int getRowHeight()
	{
		return m_rowHeight.getValue();
	}

	public void setRowHeight(int value)
		throws ParmException
	{
		m_rowHeight.setValue(value);
	}

	protected void parseRowHeight(String value)
		throws ParmException
	{
		m_rowHeight.parse(value);
	}

	public boolean isRowHeightDefaultValue()
	{
		return m_rowHeight.isDefaultValue();
	}

	public Object getParmByName(String name)
	{
		Object value = null;

		// A null from the item also falls through to the superclass lookup.
		if (name.equalsIgnoreCase("rowHeight"))
			value = m_rowHeight.getValueAsString();

		if (value == null)
			value = super.getParmByName(name);

		return value;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object value = null;

		// Gives the unresolved form that writePrimatives writes.
		if (name.equalsIgnoreCase("rowHeight"))
			value = m_rowHeight.getUnresolvedValue();

		if (value == null)
			value = super.getUnresolvedValueByName(name);

		return value;
	}

	/**
	 * Shared instance whose property list is built once at class load.
	 */
	public static final XftSimpleRowbreakerParmInfo PARM_INFO = new XftSimpleRowbreakerParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo info = null;

		if (name.equalsIgnoreCase("rowHeight"))
			info = PROPERTY_INFO_RowHeight;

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

		// Always null at this check, so every name is resolved by the superclass.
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
	 * Element name used when toWriter gets no elementName.
	 */
	public String getParmDefaultNode()
	{
		return "XftSimpleRowbreaker";
	}

	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}

}
