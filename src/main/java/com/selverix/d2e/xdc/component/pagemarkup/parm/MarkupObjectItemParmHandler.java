/*
 * Parameter handler for a markup object item that holds a URL string property and an optional
 * AlternateTextParm child on top of the base markup item. Values arrive by name: setParmByName
 * parses "URL" itself and passes other names up, applyParmObjectByName takes the "alternateText"
 * object, and lookups by name test these two before the superclass. On output the URL is written
 * as the "uRL" attribute and the alternate text as a child element, each only when the writer asks
 * for defaults, the value can vary, or it differs from its default. Alternate text may be null;
 * every method that dereferences it checks first, and the job-variable resolver set here is passed
 * down to it.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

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

public abstract class MarkupObjectItemParmHandler
		extends MarkupBaseItemParm
		implements IHasPreferredDefaults
{

	private static final DebugContext m_dcInit                	= Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupObjectItemParmHandler.init");
	private static final DebugContext m_dcSetParmByName       	= Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupObjectItemParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml            	= Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupObjectItemParmHandler.writeXml");
	private static final DebugContext m_dcToString            	= Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupObjectItemParmHandler.toString");
	private static final DebugContext m_dcClone               	= Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupObjectItemParmHandler.clone");
	private static final DebugContext m_dcGetAlternateText    	= Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupObjectItemParmHandler.getAlternateText");
	private static final DebugContext m_dcSetAlternateText    	= Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupObjectItemParmHandler.setAlternateText");

	/**
	 * Also reapplied after the alternate text child is written.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


	/**
	 * Field initialisers run before this body, so m_uRL and m_alternateText already exist when
	 * privateInit uses them.
	 */
	public                    	MarkupObjectItemParmHandler()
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
	 * Own properties are initialised, then the superclass; if super.init(preferred) throws, the
	 * plain super.init() is used. With preferred true, privateInit runs again after the superclass
	 * so the URL and alternate text are re-initialised in preferred mode last.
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
	 * Unlike privateInit, only properties that handle preferred defaults are touched; others keep
	 * their state. Superclass failures are ignored.
	 */
	protected void            		initPreferredDefaults()
	{
		if ( m_uRL.handlesPreferredDefaults() == true )
		{
			m_uRL.init(true);
		}
		if ( m_alternateText != null )
		{
			if ( this.getAlternateText().handlesPreferredDefaults() == true )
			{
				this.getAlternateText().init(true);
			}
		}
		try {super.init(true);} catch (Exception ex) {}
	}
	/**
	 * Each property gets init(preferred) when it supports preferred defaults, else a plain init();
	 * alternate text is skipped when null.
	 */
	private void             	privateInit(boolean preferred)
	{
		if ( m_uRL.handlesPreferredDefaults() == true )
		{
			m_uRL.init(preferred);
		}
		else
		{
			m_uRL.init();
		}
		if ( m_alternateText != null )
		{
			if ( m_alternateText.handlesPreferredDefaults() == true )
			{
				m_alternateText.init(preferred);
			}
			else
			{
				m_alternateText.init();
			}
		}
	}
	/**
	 * name must be non-null, since equalsIgnoreCase is called on it. "URL" matches in any case
	 * ("url", "Url") and is parsed by the property item; every other name, "alternateText"
	 * included, goes to the superclass.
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
		if (name.equalsIgnoreCase("URL"))
		{
			parseURL(value);
		}
		else
		{
			super.setParmByName(name,value);
		}
		dc.exit();
	}
	/**
	 * Element name is elementName, or "MarkupObjectItem" when it is null or empty; with
	 * withClassName the runtime class name is written too.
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
		this.writePrimatives(writer);
		this.writeObjects(writer);
		writer.endElement(nodeName);
	}
	/**
	 * The URL is written with its unresolved value, so what was set is kept rather than its
	 * resolved form. It is left out only when the writer does not want defaults, the URL is not
	 * resolvable and it still holds its default value.
	 */
	protected void             	writePrimatives(IParmObjectWriter writer)
			throws IOException
	{
		boolean mustSendDefaults = writer.wantsDefaults();

		if ( mustSendDefaults == true ||
			 m_uRL.isResolvable()  == true ||
		 !isURLDefaultValue() )
		{
			writer.writePrimativeAsAttribute("uRL", m_uRL.getUnresolvedValue());
		}
		super.writePrimatives(writer);
	}
	protected void             	writeObjects(IParmObjectWriter writer)
			throws IOException
	{
		boolean hasSubType;
		int matches = 0;
		String className;

		boolean mustSendDefaults = writer.wantsDefaultObjects();

		// hasSubType is true when subtypes of AlternateTextParm resolve; then the child is written
		// even if default and the flag is passed to writeObject. A null child writes nothing.
		if ( m_alternateText != null )
		{
			className = "com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParm";
			hasSubType = (resolveSubTypes(className) != null) ? true : false;
			if ( hasSubType == true || mustSendDefaults == true || this.getAlternateText().isDefault() == false )
			{
				writeObject(writer, this.getAlternateText(), hasSubType, "alternateText");
				// Puts this item's tips back after the child is written, so the superclass's
				// objects use them whatever the child set.
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		super.writeObjects(writer);
	}
	/**
	 * A null alternate text counts as default; otherwise the URL, the child and the superclass
	 * must all be default.
	 */
	public boolean               isDefault()
	{
		if ( isURLDefaultValue() == false )
		{
			return false;
		}
		if ( m_alternateText != null )
		{
			if ( this.getAlternateText().isDefault() == false )
			{
				return false;
			}
		}
		if ( super.isDefault() == false )
		{
			return false;
		}

		return true;
	}
	/**
	 * Only another MarkupObjectItemParmHandler can be equal. URL, then alternate text (two nulls
	 * equal, one null unequal), then superclass state are compared.
	 */
	public boolean               equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		if ( o instanceof MarkupObjectItemParmHandler == false )
		{
			return false;
		}

		MarkupObjectItemParmHandler tc = (MarkupObjectItemParmHandler)o;

		if ( m_uRL.equals(tc.m_uRL) == false )
		{
			return false;
		}
		// The alternate text may have been set to null
		if ( m_alternateText == null ? tc.m_alternateText != null : m_alternateText.equals(tc.m_alternateText) == false )
		{
			return false;
		}

		if ( super.equals(o) == false )
		{
			return false;
		}

		return true;
	}
	public String              toReportString(int indentLevel)
	{
		StringBuffer buff = new StringBuffer();
		return this.toReportString(indentLevel, buff).toString();
	}
	/**
	 * URL report first, then on a new indented line either the child's report at four more spaces
	 * or "AlternateText = null", then the superclass's lines; indentLevel 2 gives the child indent
	 * 6.
	 */
	public StringBuffer        toReportString(int indentLevel, StringBuffer buff)
	{
		DebugContext dc = m_dcToString;
		dc.entry();
		m_uRL.fillReportBuffer(buff, indentLevel);
		buff.append(LINE_SEPARATOR);
		fillWithIndentation(buff, indentLevel);
		if ( m_alternateText != null )
		{
			buff.append("AlternateText...");
			buff.append(LINE_SEPARATOR);
			this.getAlternateText().toReportString(indentLevel + 4, buff);
		}
		else
		{
			buff.append("AlternateText = null");
		}
		super.toReportString(indentLevel, buff);
		dc.exit();
		return buff;
	}
	/**
	 * The copied URL item and alternate text are replaced by clones, the URL clone owned by the
	 * new object, so the copy shares neither child with this one.
	 */
	public Object              clone()
			throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();
		MarkupObjectItemParmHandler newObj = (MarkupObjectItemParmHandler) super.clone();
		newObj.m_uRL = (PropertyItemString) m_uRL.clone(newObj);
		if ( this.m_alternateText != null ) {newObj.m_alternateText = (AlternateTextParm) this.m_alternateText.clone();}
		dc.exit();
		return newObj;
	}
	/**
	 * Package-visible so MarkupObjectItemParmInfo can list it; typed as a URI string.
	 */
	final static PropertyInfoString PROPERTY_INFO_URL = new PropertyInfoString(
			"URL",									//name
			0,											//index
			"",											//possibleValues
			"If present, the string provided is associated with this MarkupObjectItem as a URL",//description
			StringTypeEnum.URI,	//type
			""								//defaultString
	);
	/**
	 * Owned by this handler, which is passed to it; it keeps both the unresolved and the resolved
	 * value.
	 */
	protected PropertyItemString 	m_uRL                	= new PropertyItemString(this, PROPERTY_INFO_URL);
	public String                  getURL()
	{
		return m_uRL.getValue();
	}
	public void             		 setURL(String obj)
		throws ParmException		
	{
		m_uRL.setValue(obj);
	}
	protected void				 parseURL(String value)
		throws ParmException		
	{
		m_uRL.parse(value);
	}
	public boolean				 isURLDefaultValue()
	{
		return m_uRL.isDefaultValue();
	}
	/**
	 * Object property whose default class is AlternateTextParm; its subtypes are resolved once,
	 * when this class initialises.
	 */
	final static PropertyInfo 	PROPERTY_INFO_AlternateText = PropertyInfo.newObject(
			"AlternateText",																			//name
			0,																										//index
			"com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParm",					//defaultValue
			resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParm"),	//subTypes
			"Defines the alternate text for this Item.  The alternate text can be static or provided dynamically through a custom interface or a formatter"//description
	);
	/**
	 * Starts as a fresh instance but can become null through setAlternateText or
	 * applyParmObjectByName.
	 */
	protected AlternateTextParm	m_alternateText              	= new AlternateTextParm();
	public AlternateTextParm             getAlternateText()
	{
		DebugContext dc = m_dcGetAlternateText;
		dc.entry();
		AlternateTextParm obj = m_alternateText;
		dc.exit(obj);
		return obj;

	}
	/**
	 * Null is accepted and clears the child. A non-null child takes this item's current resolver,
	 * so both resolve with the same job variables.
	 */
	public void                          setAlternateText(AlternateTextParm obj)
	{
		DebugContext dc = m_dcSetAlternateText;
		dc.entry();
		m_alternateText = obj;
		if ( m_alternateText != null )
		{
			m_alternateText.setPoJobVarResolver(this.getPoJobVarResolver());
		}
		dc.exit(obj);

	}

	/**
	 * Names match in any case. Any null result, from an unknown name or a null child, falls
	 * through to the superclass lookup.
	 */
	public Object              getParmByName(String name)
	{
		Object o = null;

		if ( name.equalsIgnoreCase("uRL") ) {o = m_uRL.getValueAsString();}
		else if ( name.equalsIgnoreCase("alternateText") ) {o = m_alternateText;}
		if ( o == null )
		{
			o = super.getParmByName(name);
		}
		return o;
	}
	public Object              getUnresolvedValueByName(String name)
	{
		Object o = null;

		if ( name.equalsIgnoreCase("uRL") ) {o = m_uRL.getUnresolvedValue();}
		else if ( name.equalsIgnoreCase("alternateText") ) {o = m_alternateText;}
		if ( o == null )
		{
			// An unknown name falls back to the superclass's unresolved value.
			o = super.getUnresolvedValueByName(name);
		}
		return o;
	}
	/**
	 * Declared after both PROPERTY_INFO fields, so when this class initialises first they are set
	 * before the metadata class's static block reads them.
	 */
	public static final MarkupObjectItemParmInfo PARM_INFO = new MarkupObjectItemParmInfo();

	public IParmInfo	       	getParmInfo()
	{
		return PARM_INFO;
	}
	/**
	 * Names match in any case; unknown names fall to the superclass, which returns null when it
	 * does not know them either.
	 */
	public PropertyInfo        getParmInfoByName(String name)
	{
		PropertyInfo pi = null;

		// Check Parm Specific Property Objects
		if ( name.equalsIgnoreCase("uRL")           ) {pi = PROPERTY_INFO_URL;}
		else if ( name.equalsIgnoreCase("alternateText") ) {pi = PROPERTY_INFO_AlternateText;}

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
	/**
	 * A null alternate text falls through to the superclass lookup.
	 */
	public ParmHandler              getParmObjectByName(String name)
	{
		ParmHandler ph = null;

		// Check Parm Specific Object references
		if ( name.equalsIgnoreCase("alternateText") )         {ph = m_alternateText;}

		// Check Default Object.  Returns null if not found.
		if ( ph == null )
		{
			ph = super.getParmObjectByName(name);
		}
		return ph;
	}
	/**
	 * ph is cast to AlternateTextParm, so another handler type under this name throws
	 * ClassCastException; null clears the child.
	 */
	public void             	applyParmObjectByName(String name, ParmHandler ph)
			throws ParmException
	{
		// Check Parm Specific Object references
		if ( name.equalsIgnoreCase("alternateText") ) {setAlternateText((AlternateTextParm)ph);}
		else
		{
			super.applyParmObjectByName(name, ph);
		}
	}
	public String              getParmDefaultNode()
	{
		return "MarkupObjectItem";
	}
	/**
	 * Passed on to the alternate text so the child keeps resolving against the same resolver as
	 * this item.
	 */
	public void                setPoJobVarResolver(JobVarResolver poJobVarResolver)
	{
		super.setPoJobVarResolver(poJobVarResolver);
		if ( m_alternateText != null )
		{
			m_alternateText.setPoJobVarResolver(poJobVarResolver);
		}
	}
}
