/*
 * Parameter handler for a markup list item that adds no properties of its own, so every lookup,
 * write, comparison, clone and report step defers to MarkupBaseItemParm, with entry and exit
 * traced through per-method debug contexts. toWriter picks the element name, opens the element,
 * writes the inherited primitives and then the inherited objects, and closes it. Its metadata is
 * the shared PARM_INFO, whose property list is the base item's list. Preferred defaults come
 * through init(true) or initPreferredDefaults, and both carry on if the superclass's preferred
 * init throws.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class MarkupListItemParmHandler
		extends MarkupBaseItemParm
		implements IHasPreferredDefaults
{

	/**
	 * One static debug context per traced method, named after that method and shared by all
	 * instances.
	 */
	private static final DebugContext m_dcInit                	= Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupListItemParmHandler.init");
	private static final DebugContext m_dcSetParmByName       	= Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupListItemParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml            	= Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupListItemParmHandler.writeXml");
	private static final DebugContext m_dcToString            	= Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupListItemParmHandler.toString");
	private static final DebugContext m_dcClone               	= Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupListItemParmHandler.clone");

	/**
	 * Attributes are written one per line; toWriter puts this on the writer before it starts the
	 * element.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public                    	MarkupListItemParmHandler()
	{
		this.privateInit(false);
	}
	public void               	init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		this.privateInit(false);
		super.init();
		dc.exit();
	}
	/**
	 * If super.init(preferred) throws, the plain super.init() runs instead, so the handler is
	 * still initialised. privateInit runs before the superclass and, for preferred, once more
	 * after it, the same order the object item handler uses.
	 */
	public void               	init(boolean preferred)
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		this.privateInit(preferred);
		try
		{
			super.init(preferred);
		}
		catch (Exception ex)
		{
			super.init();
		}
		if ( preferred == true )
		{
			this.privateInit(preferred);
		}
		dc.exit();
	}
	/**
	 * Applies only the superclass's preferred defaults; an exception is swallowed and leaves
	 * whatever state super.init(true) had reached.
	 */
	protected void            		initPreferredDefaults()
	{
		try {super.init(true);} catch (Exception ex) {}
	}
	private void             	privateInit(boolean preferred)
	{
	}
	/**
	 * The log string is only built when level 5 is enabled. Every name goes to the superclass, as
	 * this item declares no properties.
	 */
	public void                	setParmByName(String name, String value)
			throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if ( dc.isEnabled(5) == true )
		{
			dc.log(5, "name=" + name + " : value=" + value);
		}
		super.setParmByName(name,value);
		dc.exit();
	}
	/**
	 * Element name is elementName, or "MarkupListItem" when it is null or empty. For example
	 * toWriter(w, true, null) opens a MarkupListItem element tagged with the runtime class name,
	 * so a subclass is written under its own class.
	 */
	public void               	toWriter(IParmObjectWriter writer, boolean withClassName, String elementName)
			throws IOException
	{
		// Special Handling to determine XML Node name
		String nodeName;
		if ( elementName == null || elementName.length() == 0 )
		{
			nodeName = this.getParmDefaultNode();
		}
		else
		{
			nodeName = elementName;
		}

		writer.setWritingTips(WRITING_TIPS);
		if ( withClassName == true )
		{
			writer.startElement(nodeName, this.getClass().getName());
		}
		else
		{
			writer.startElement(nodeName);
		}
		// Primitives go out as attributes of the start element, so they are written before any
		// child object element.
		this.writePrimatives(writer);
		this.writeObjects(writer);
		writer.endElement(nodeName);
	}
	protected void             	writePrimatives(IParmObjectWriter writer)
			throws IOException
	{
		boolean mustSendDefaults = writer.wantsDefaults();

		super.writePrimatives(writer);
	}
	protected void             	writeObjects(IParmObjectWriter writer)
			throws IOException
	{
		int matches = 0;

		boolean mustSendDefaults = writer.wantsDefaultObjects();

		super.writeObjects(writer);
	}
	/**
	 * Default exactly when the superclass is default, since nothing else is held here.
	 */
	public boolean               isDefault()
	{
		if ( super.isDefault() == false )
		{
			return false;
		}

		return true;
	}
	/**
	 * Null or any object that is not a MarkupListItemParmHandler is unequal; otherwise equality is
	 * the superclass's.
	 */
	public boolean               equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		if ( o instanceof MarkupListItemParmHandler == false )
		{
			return false;
		}

		MarkupListItemParmHandler tc = (MarkupListItemParmHandler)o;

		if ( super.equals(o) == false )
		{
			return false;
		}

		return true;
	}
	/**
	 * Builds into a fresh buffer and returns its text.
	 */
	public String              toReportString(int indentLevel)
	{
		StringBuffer buff = new StringBuffer();
		return this.toReportString(indentLevel, buff).toString();
	}
	public StringBuffer        toReportString(int indentLevel, StringBuffer buff)
	{
		DebugContext dc = m_dcToString;
		dc.entry();
		super.toReportString(indentLevel, buff);
		dc.exit();
		return buff;
	}
	/**
	 * No fields of its own need copying, so the superclass clone is the whole copy.
	 */
	public Object              clone()
			throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();
		MarkupListItemParmHandler newObj = (MarkupListItemParmHandler) super.clone();
		dc.exit();
		return newObj;
	}
	/**
	 * o starts null, so every name falls through to the superclass; the check keeps the same shape
	 * as handlers that test their own names first.
	 */
	public Object              getParmByName(String name)
	{
		Object o = null;

		if ( o == null )
		{
			o = super.getParmByName(name);
		}
		return o;
	}
	public Object              getUnresolvedValueByName(String name)
	{
		Object o = null;

		// This returns the superclass's unresolved value because no level-specific names exist.
		if ( o == null )
		{
			o = super.getUnresolvedValueByName(name);
		}
		return o;
	}
	/**
	 * Single metadata instance shared by every list item; getParmInfo returns it.
	 */
	public static final MarkupListItemParmInfo PARM_INFO = new MarkupListItemParmInfo();

	public IParmInfo	       	getParmInfo()
	{
		return PARM_INFO;
	}
	public PropertyInfo        getParmInfoByName(String name)
	{
		PropertyInfo pi = null;

		// No parm specific Property Objects found.

		// Check Default Property Object.  Returns null if not found.
		if ( pi == null )
		{
			pi = super.getParmInfoByName(name);
		}
		return pi;
	}
	public boolean                 isStandardStyle()
	{
		return true;
	}
	public ParmHandler              getParmObjectByName(String name)
	{
		ParmHandler ph = null;

		// No parm specific Object references found.

		// Check Default Object.  Returns null if not found.
		if ( ph == null )
		{
			ph = super.getParmObjectByName(name);
		}
		return ph;
	}
	public void             	applyParmObjectByName(String name, ParmHandler ph)
			throws ParmException
	{
		// No parm specific Object references found.

		// Delegate to the default object handling.
		super.applyParmObjectByName(name, ph);
	}
	/**
	 * Element name toWriter uses when no name is passed.
	 */
	public String              getParmDefaultNode()
	{
		return "MarkupListItem";
	}
	/**
	 * No child parm objects hold a resolver here, so only the superclass receives it.
	 */
	public void                setPoJobVarResolver(JobVarResolver poJobVarResolver)
	{
		super.setPoJobVarResolver(poJobVarResolver);
	}
}
