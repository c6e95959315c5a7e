/*
 * Handles the parameters of an XIF element that carries one integer property, Index, on top of the
 * generic ParmHandler. Each override deals with Index first and then hands the call to the
 * superclass. This covers name-based get and set, attribute writing, default checks, equality,
 * reports and cloning. Index is matched without regard to case everywhere. The static descriptors
 * PROPERTY_INFO_Index and PARM_INFO are shared by all instances, and XifCommentElementParmInfo
 * also reads them.
 */
package com.selverix.d2e.transform.common.xif.xml;

public abstract class XifElementParmHandler
extends com.selverix.d2e.parm.ParmHandler
implements com.selverix.d2e.parm.IHasPreferredDefaults
{
	/**
	 * Field initialisers run before this body, so m_index already exists when privateInit uses it.
	 */
	public XifElementParmHandler()
	{
		// Load the default values on construction.
        privateInit(false);
	}

	public void init()
	{
		m_dcInit.entry();
	
        privateInit(false);
        super.init();

		m_dcInit.exit();
	}

	/**
	 * Any exception from super.init(boolean) is swallowed and replaced by a plain super.init(), so
	 * callers never see that failure.
	 */
	public void init(boolean preferredDefaults)
	{
		m_dcInit.entry();

		privateInit(preferredDefaults);
		try
		{
			super.init(preferredDefaults);
		}
		catch(Exception ex)
		{
			// Fall back to plain defaults when preferred defaults are not supported.
			super.init();
		}
		
		// Reapply the preferred defaults to the index.
        if(preferredDefaults)
			privateInit(preferredDefaults);

		m_dcInit.exit();
	}

	/**
	 * Unlike privateInit, this leaves the index untouched when it cannot handle preferred
	 * defaults, and it ignores any exception from super.init(true).
	 */
	protected void initPreferredDefaults()
	{
		if(m_index.handlesPreferredDefaults())
        {
	        m_index.init(true);
        }

        try { super.init(true); } catch(Exception ex) {}
	}

	/**
	 * Picks the boolean init only when the index item reports support for preferred defaults;
	 * otherwise it falls back to its plain init.
	 */
	private void privateInit(boolean preferredDefaults)
	{
        if(m_index.handlesPreferredDefaults())
        {
	        m_index.init(preferredDefaults);
        }
        else
        {
	        m_index.init();
        }
	}

	public void setParmByName(String xmlPropertyName, String xmlPropertyVal)
	throws com.selverix.d2e.parm.ParmException
	{
		m_dcSetParmByName.entry();

		if(m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name="+xmlPropertyName+" : value="+xmlPropertyVal);

       	// Any value for Index, in any case, goes to the item's parser, which may throw
       	// ParmException; every other name is left to the superclass.
       	if(xmlPropertyName.equalsIgnoreCase("Index"))
       	{
	   		parseIndex(xmlPropertyVal);
	   	}
	   	else
	   	{
		   	super.setParmByName(xmlPropertyName, xmlPropertyVal);
	   	}

		m_dcSetParmByName.exit();
	}

	public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer, boolean writeClassName, String writeAsName)
	throws java.io.IOException
	{
		String nodeName;
		// A null or empty writeAsName falls back to "XifElement".
		if(writeAsName==null || writeAsName.length()==0)
		{
			nodeName = getParmDefaultNode();
		}
		else
		{
			nodeName = writeAsName;
		}

		// Tips are set before the element is started, so they govern how its attributes are laid
		// out.
		writer.setWritingTips(WRITING_TIPS);

		if(writeClassName)
		{
			writer.startElement(nodeName, getClass().getName());
		}
		else
		{
			writer.startElement(nodeName);
		}

		// Primitives go out before objects, so the attributes are written before any child
		// objects; the element is closed under the same name it was opened with.
		writePrimatives(writer);
		writeObjects(writer);

		writer.endElement(nodeName);
	}

	protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter writer)
	throws java.io.IOException
	{
		// index is written when defaults are wanted, when it is a resolvable
		// expression, or when it differs from its default value.
		if (writer.wantsDefaults() || m_index.isResolvable() || !isIndexDefaultValue())
			writer.writePrimativeAsAttribute("index",m_index.getUnresolvedValue());

		// Calling super last puts index ahead of the inherited attributes.
		super.writePrimatives(writer);
	}

	protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer)
	throws java.io.IOException
	{
		if(writer.wantsDefaultObjects())
		{
		}
		super.writeObjects(writer);
	}

	///////////////////////////////////////////////////////////////////////////////////////////
	// Object
	public boolean isDefault()
	{
		// A non-default index ends the check early; otherwise the inherited properties decide.
		if(!isIndexDefaultValue())
			return false;

		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if(obj==null)
			return false;
		
		// Any subclass of this handler is accepted; both the index items and the inherited state
		// must then match.
		if(!(obj instanceof XifElementParmHandler))
			return false;
		
		XifElementParmHandler otherHandler = (XifElementParmHandler)obj;

		if(!m_index.equals(otherHandler.m_index))
			return false;
		return super.equals(obj);
	}

	public String toReportString(int indentLevel)
	{
		return toReportString(indentLevel,new StringBuffer()).toString();
	}

	public StringBuffer toReportString(int indentLevel, StringBuffer sb)
	{
		m_dcToString.entry();

		// The index goes into the report first, then the superclass appends to the same buffer,
		// which is returned.
		m_index.fillReportBuffer(sb, indentLevel);
		super.toReportString(indentLevel,sb);

		m_dcToString.exit();
		return sb;
	}

	public Object clone()
	throws CloneNotSupportedException
	{
		m_dcClone.entry();

		XifElementParmHandler that = (XifElementParmHandler)super.clone();
		// The index item is cloned with the new handler as its owner, so the copy does not share
		// this handler's item.
		that.m_index = (com.selverix.d2e.parm.PropertyItemInt)this.m_index.clone(that);
		
		m_dcClone.exit();
		return that;
	}

	////////////////////////////////////////////////////////////////////////////////////////
	// local members
	private static final com.selverix.d2e.util.debug.DebugContext m_dcInit         		= com.selverix.d2e.util.debug.Debug.getDC(XifElementParmHandler.class.getName() + ".init");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName      	= com.selverix.d2e.util.debug.Debug.getDC(XifElementParmHandler.class.getName() + ".setParmByName");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml      		= com.selverix.d2e.util.debug.Debug.getDC(XifElementParmHandler.class.getName() + ".writeXml");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcToString   			= com.selverix.d2e.util.debug.Debug.getDC(XifElementParmHandler.class.getName() + ".toString");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcClone      			= com.selverix.d2e.util.debug.Debug.getDC(XifElementParmHandler.class.getName() + ".clone");
	private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS 	= com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Shared descriptor used by PARM_INFO, getParmInfoByName and the comment element's property
	 * list.
	 */
	static final com.selverix.d2e.parm.PropertyInfoInt PROPERTY_INFO_Index = 
		new com.selverix.d2e.parm.PropertyInfoInt(
			"Index",
			0,
			"",
			"",
			0,
			Integer.MIN_VALUE, 
			Integer.MAX_VALUE,
			"0",
			0);
	/**
	 * Each handler owns its own item, created with this handler as owner.
	 */
	protected com.selverix.d2e.parm.PropertyItemInt m_index = new com.selverix.d2e.parm.PropertyItemInt(this, PROPERTY_INFO_Index);
	public int getIndex()							{ return m_index.getValue(); }
	public void setIndex(int index)	
		throws com.selverix.d2e.parm.ParmException	{ m_index.setValue(index); }
	/**
	 * Used by setParmByName to turn the text of an attribute into the index value.
	 */
	protected void parseIndex(String value) 
		throws com.selverix.d2e.parm.ParmException	{ m_index.parse(value); }
	public boolean isIndexDefaultValue()			{ return m_index.isDefaultValue(); }

	// -----------------------------------------------------------------------
	public Object getParmByName(String name)
	{
		Object val = null;

		// Index is returned in string form; a null result, or any other name, falls through to the
		// superclass.
		if(name.equalsIgnoreCase("index"))
		{
			val = m_index.getValueAsString();
		}

		if(val==null)
		{
			val = super.getParmByName(name);
		}

		return val;
	}

	// -----------------------------------------------------------------------
	public Object getUnresolvedValueByName(String name)
	{
		Object val = null;

		// Only "index" is recognised here; when this lookup gives null, the call falls through
		// to the superclass.
		if(name.equalsIgnoreCase("index"))
		{
			val = m_index.getUnresolvedValue();
		}

		if(val==null)
		{
			val = super.getUnresolvedValueByName(name);
		}

		return val;
	}

	/**
	 * One shared instance, also read by XifCommentElementParmInfo to build its list.
	 */
	public static final XifElementParmInfo PARM_INFO = new XifElementParmInfo();
	public com.selverix.d2e.parm.IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String name)
	{
        com.selverix.d2e.parm.PropertyInfo info = null;

        // Gives the Index descriptor for "index" in any case; every other name is resolved by the
        // superclass.
        if(name.equalsIgnoreCase("index"))
        {
	        info = PROPERTY_INFO_Index;
        }

        if(info==null)
        {
	        info = super.getParmInfoByName(name);
        }

        return info;
	}

	public boolean isStandardStyle()
	{
		return true;
	}

    // -----------------------------------------------------------------------
    public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String name)
    {
        // No objects are declared here, so every lookup ends in the superclass.
        com.selverix.d2e.parm.ParmHandler val = null;

        if(val==null)
        {
            val = super.getParmObjectByName(name);
        }

        return val;
    }

    // -----------------------------------------------------------------------
    public void applyParmObjectByName(String name, com.selverix.d2e.parm.ParmHandler val)
    throws com.selverix.d2e.parm.ParmException
    {
        super.applyParmObjectByName(name, val);
    }

	/**
	 * Element name that toWriter uses when no other name is given.
	 */
	public String getParmDefaultNode()
	{
		return "XifElement";
	}

	///////////////////////////////////////////////////////////////////////////
	// Logic

	// -----------------------------------------------------------------------
	public void setPoJobVarResolver(com.selverix.framework.util.JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}


}
