package com.selverix.d2e.transform.common.xft.parm.object;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;

/**
 * This class defines the XFT parm object handler for the LineExtractionOptions element,
 * which holds its Enabled property.
 *
 */
public abstract class LineExtractionOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    /**
     * The debug contexts are keyed by the fully qualified handler name plus the method, so logging
     * can be switched on per method.
     */
    private static final com.selverix.d2e.util.debug.DebugContext m_dcInit = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.object.LineExtractionOptionsParmHandler.init");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.object.LineExtractionOptionsParmHandler.setParmByName");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcToString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.object.LineExtractionOptionsParmHandler.toString");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcClone = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.object.LineExtractionOptionsParmHandler.clone");

    public LineExtractionOptionsParmHandler()
    {
        // The constructor sets Enabled to its plain default only; preferred defaults are applied
        // through init(true).
        privateInit(false);

    }
    public void init()
    {
        // Enabled is reset before the parent's init runs.
        m_dcInit.entry();

        privateInit(false);

        super.init();

        m_dcInit.exit();
    }

    /**
     * The parent runs between two privateInit calls, so with preferred defaults asked for Enabled
     * is set again after the parent's init and keeps its preferred default.
     */
    public void init(boolean bInitPreferredDefaults)
    {
        m_dcInit.entry();

        this.privateInit(bInitPreferredDefaults);

        try
        {
            super.init(bInitPreferredDefaults);
        }
        catch(Exception e)
        {
            // If the parent cannot take the flag, it falls back to its plain init rather than
            // letting the exception out.
            super.init();
        }

        if(bInitPreferredDefaults)
        {
            privateInit(bInitPreferredDefaults);
        }

        m_dcInit.exit();
    }

    /**
     * Sets Enabled to its preferred default when the item supports one, then asks the parent for
     * its own preferred defaults; a failure in the parent is swallowed.
     */
    protected void initPreferredDefaults()
    {
        if (m_enabled.handlesPreferredDefaults())
        {
            m_enabled.init(true);
        }

        //call super.init(true) to get the preferred defaults of the parent class too.
        try
        {
            super.init(true);
        }
        catch(Exception e)
        {
            //exceptions are ignored here
        }
    }


    /**
     * Items that do not handle preferred defaults ignore the flag and always get a plain init.
     */
    private void privateInit(boolean bInitPreferredDefaults)
    {
        if(m_enabled.handlesPreferredDefaults())
        {
            m_enabled.init(bInitPreferredDefaults);
        }
        else{
            m_enabled.init();
        }

    }


    /**
     * Property names match without regard to case, so "enabled" and "ENABLED" both go to
     * parseEnabled; any other name is passed to the parent.
     */
    public void setParmByName(String strName, String pszValue)
    throws ParmException
    {
        m_dcSetParmByName.entry();

        if (m_dcSetParmByName.isEnabled(5))
        {
            // The message is built only when level 5 is on, so disabled logging costs no string
            // work.
            m_dcSetParmByName.log(5, "name=" + strName + " : value="+pszValue);
        }

        // A null name throws NullPointerException here, before the parent is reached.
        if(strName.equalsIgnoreCase("Enabled"))
        {
            parseEnabled(pszValue);
        }
        else
        {
            super.setParmByName(strName, pszValue);
        }

        m_dcSetParmByName.exit();
    }



    /**
     * The enabled attribute is written when the writer asks for defaults, when the value is
     * resolvable, or when it differs from its default; otherwise a default Enabled is left out of
     * the output.
     */
    protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter writer)
        throws java.io.IOException
    {
        // Example: with a writer that wants no defaults, an unresolvable Enabled of false is left
        // out and true is written.
        if (writer.wantsDefaults()
                || m_enabled.isResolvable()
                || !this.isEnabledDefaultValue()

        )
        {
            // The unresolved value is written so that a resolvable value is kept as given, not
            // replaced by what it resolves to.
            writer.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue());
        }


        super.writePrimatives(writer);
    }


    protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer)
        throws java.io.IOException
    {
        boolean bWriteDefaultObjects = writer.wantsDefaultObjects();


        super.writeObjects(writer);
    }

    private final static com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

    /**
     * A null or empty node name falls back to "LineExtractionOptions".
     */
    public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer, boolean bWriteClassName, String strDefaulNode)
        throws java.io.IOException
    {
        String strNode = ((strDefaulNode == null) || (strDefaulNode.length() == 0)) ? getParmDefaultNode() : strDefaulNode;

        writer.setWritingTips(WRITING_TIPS);
        if(bWriteClassName)
        {
            // Because this class is abstract, the class name written is always that of a concrete
            // subclass.
            writer.startElement(strNode, this.getClass().getName());
        }
        else
        {
            writer.startElement(strNode);
        }

        // Primitives go before objects because attributes must be written before any child
        // element.
        writePrimatives(writer);
        writeObjects(writer);

        writer.endElement(strNode);

    }

    /**
     * Default only when Enabled is at its default and the parent state is default too.
     */
    public boolean isDefault()
    {
        if(!isEnabledDefaultValue() ) return false;

        return super.isDefault();
    }


    /**
     * Compares Enabled first, then leaves the parent to check its own state.
     */
    public boolean equals(Object other)
    {
        if(other==null) return false;
        // Any subclass instance passes this check; beyond Enabled, the parent's equals decides.
        if(!(other instanceof LineExtractionOptionsParmHandler)) return false;
        LineExtractionOptionsParmHandler objLineExtractionOptionsParmHandlerOther = (LineExtractionOptionsParmHandler)other;

        if(!this.m_enabled.equals(objLineExtractionOptionsParmHandlerOther.m_enabled)) return false;



        return super.equals(other);
    }




    public String toReportString(int indentLevel)
    {
        // Each call fills a fresh buffer, so reports never accumulate across calls.
        return toReportString(indentLevel,  new StringBuffer()).toString();
    }


    public StringBuffer toReportString(int indentLevel, StringBuffer sb)
    {
        m_dcToString.entry();


        // Enabled is reported before the parent's lines.
        m_enabled.fillReportBuffer(sb, indentLevel);


        super.toReportString(indentLevel, sb);

        m_dcToString.exit();

        return sb;
    }


    /**
     * The Enabled item is cloned against the new handler, so the clone owns its own item and does
     * not share state with the original.
     */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();

        LineExtractionOptionsParmHandler clone = (LineExtractionOptionsParmHandler)super.clone();

        // m_enabled is not final so the clone can receive its own item here.
        clone.m_enabled = (PropertyItemBoolean)m_enabled.clone(clone);


        m_dcClone.exit();

        return clone;
    }
    /**
     * Enabled is a boolean whose default is "false".
     */
    static final PropertyInfoBoolean PROPERTY_INFO_Enabled = new PropertyInfoBoolean("Enabled", 0,
        "false", "", false, "false", false);

    /**
     * Field initializers run before the constructor body, so m_enabled exists when the constructor
     * calls privateInit.
     */
    protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this, PROPERTY_INFO_Enabled);
    public boolean getEnabled()
    {
        return m_enabled.getValue();
    }
    public void setEnabled(boolean value)  throws ParmException
    {
        m_enabled.setValue(value);
    }

    protected void parseEnabled(String value) throws ParmException
    {
        m_enabled.parse(value);
    }

    public boolean isEnabledDefaultValue()
    {
        return m_enabled.isDefaultValue();
    }




    /**
     * Returns Enabled as a string; unknown names fall through to the parent.
     */
    public Object getParmByName(String strName)
    {
        Object ret = null;

            // If Enabled yields null as a string, the parent is asked as well. A null name throws
            // NullPointerException.
            if(strName.equalsIgnoreCase("enabled")) ret = m_enabled.getValueAsString();




        if(ret==null) ret = super.getParmByName(strName);

        return ret;

    }

    /**
     * Only "enabled" is known here; any other name gives null, and the parent is not asked.
     */
    public Object getUnresolvedValueByName(String strName)
    {
        String strUnresolvedValue = null;

        if(strName.equalsIgnoreCase("enabled")) strUnresolvedValue = m_enabled.getUnresolvedValue();




        return strUnresolvedValue;

    }


    /**
     * A single info object is shared by all handlers of this type.
     */
    public static final LineExtractionOptionsParmInfo PARM_INFO = new LineExtractionOptionsParmInfo();


    public IParmInfo getParmInfo() {return PARM_INFO;}

    /**
     * Lookup ignores case; unknown names go to the parent.
     */
    public PropertyInfo getParmInfoByName(String strName)
    {
        PropertyInfo ret = null;

        if(strName.equalsIgnoreCase("enabled"))
        {
            ret = PROPERTY_INFO_Enabled;
        }


        if(ret == null) ret = super.getParmInfoByName(strName);

        return ret;
    }

    public boolean isStandardStyle()
    {
        return true;
    }

    public ParmHandler getParmObjectByName(String strName)
    {
        ParmHandler ret = null;

        // This handler has no child objects of its own, so every lookup goes to the parent.
        if(ret == null) ret = super.getParmObjectByName(strName);

        return ret;
    }

    public void applyParmObjectByName(String strName, ParmHandler value) throws ParmException
    {
        super.applyParmObjectByName(strName, value);
    }

    public String getParmDefaultNode() { return "LineExtractionOptions"; }
    public void setPoJobVarResolver(com.selverix.framework.util.JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);
    }

}
