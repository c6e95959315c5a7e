package com.selverix.d2e.xdc.component.splitter.parm;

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

public abstract class SplitterParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    //some general debug contexts
    private static final DebugContext
          m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.splitter.parm.SplitterParmHandler.init"),
          m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.splitter.parm.SplitterParmHandler.setParmByName"),
          m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.splitter.parm.SplitterParmHandler.writeXml"),
          m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.splitter.parm.SplitterParmHandler.toString"),
          m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.splitter.parm.SplitterParmHandler.clone");
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    /**
     * Constructor
     */                                                                                                      
    public SplitterParmHandler()
    {
        super();
        privateInit(false);
    }

    /**
     * Resets the properties to their defaults, without preferred defaults
     */
    public void init()
    {
        m_dcInit.entry();
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }
    /**
     * init with preferred defaults handling on
     */
    public void init(boolean preferred)
    {
        // Runs privateInit before the parent init so the pagecount property is set even if the
        // parent's preferred init throws.
        m_dcInit.entry();
        privateInit(preferred);
        try
        {
            super.init(preferred);
        }
        catch (Exception e)
        {
            // Falls back to the plain parent init when preferred initialisation fails.
            super.init();
        }
        if (preferred)
        {
            // Repeated after the parent init, presumably so the parent's reset does not overwrite
            // the preferred pagecount.
            privateInit(preferred);
        }
        m_dcInit.exit();
    }

    /**
     * Preferred defaults are applied to pagecount only when it supports them; failures from the
     * parent are ignored.
     */
    protected void initPreferredDefaults()
    {
        if (m_pagecount.handlesPreferredDefaults())
        {
            m_pagecount.init(true);
        }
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

        if (m_pagecount.handlesPreferredDefaults())
        {
            m_pagecount.init(preferred);
        }
        else
        {
            m_pagecount.init();
        }
    }
    /**
     * Fills values into this parm object
     * by name
     */
    public void setParmByName(String name, String valueString)
        throws ParmException
    {
        m_dcSetParmByName.entry();
        if (m_dcSetParmByName.isEnabled(5))
        {
            m_dcSetParmByName.log(5,
                "name=" + name + " : value=" + valueString);
        }
        // Names match case-insensitively; any other name is passed to the parent handler.
        if (name.equalsIgnoreCase("Pagecount"))
        {
            parsePagecount(valueString);
        }
        else
        {
            super.setParmByName(name, valueString);
        }
        m_dcSetParmByName.exit();
    }



    /**
     * Writes the object information
     * as an XML enhanced document
     * to a Writer in one way or another.
     * 

     * @param withClassName whether to use the short or extended node name
     * @param nodeName The node name to use when writing out
     */
    public void toWriter(IParmObjectWriter writer,
                         boolean withClassName,
                         String nodeName)
        throws IOException
    {
        String name = nodeName;
        // A null or empty node name falls back to "Splitter".
        if (name == null || name.length() == 0)
        {
            name = this.getParmDefaultNode();
        }
        writer.setWritingTips(WRITING_TIPS);
        if (withClassName)
        {
            writer.startElement(name, this.getClass().getName());
        }
        else
        {
            writer.startElement(name);
        }

        writePrimatives(writer);
        writeObjects(writer);

        writer.endElement(name);
    }

    /**
     * Writes the objects parsers properties and values.
     * Derived classes should override this method to write
     * their properties and values. 
     *
     * @exception java.io.IOException if an exception occurs on output
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        // Pagecount is written when defaults are wanted, when it holds an unresolved job variable,
        // or when it differs from its default, so a resolvable value is never lost on output.
        if (writer.wantsDefaults()
            || m_pagecount.isResolvable()
            || !isPagecountDefaultValue())
        {
            writer.writePrimativeAsAttribute("pagecount", m_pagecount.getUnresolvedValue());
        }

        super.writePrimatives(writer);
    }
    /**
     * Write out all the child objects
     * Derived classes should override this method to write
     * their objects. 
     *
     * @exception java.io.IOException if an exception occurs on output
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        int level = 0;
        boolean wantsDefaults = writer.wantsDefaultObjects();

        super.writeObjects(writer);
    }
    /**
     * Gets whether this parm object has all default
     * values, or not.
     *
     * @return boolean
     */
    public boolean isDefault()
    {
        if (!isPagecountDefaultValue())
        {
            return false;
        }

        return super.isDefault();
    }

    /*
     * Determines whether two objects are deeply equal
     * to each other. 
     *  
     * @return boolean
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
    
        if (!(obj instanceof SplitterParmHandler))
            return false;

        SplitterParmHandler parm = (SplitterParmHandler)obj;
        // Compares the pagecount first, then the parent's properties.
        if (!m_pagecount.equals(parm.m_pagecount)) return false;

        return super.equals(obj);
    }    
    
    public String toReportString(int indentLevel)
    {
        StringBuffer b = new StringBuffer();
        return toReportString(indentLevel, b).toString();
    }

    /**
     * Writes the properties and their values to a
     * a StringBuffer.
     *
     * @param indentLevel a number that specifies the number of
     * tabs used for indentation, for improved formatting.
     */
    public StringBuffer toReportString(int indentLevel, StringBuffer b)
    {
        m_dcToString.entry();
        m_pagecount.fillReportBuffer(b,indentLevel);
        super.toReportString(indentLevel, b);
        m_dcToString.exit();
        return b;
    }
    /**
     * Override Object.clone
     * @exception CloneNotSupportedException Thrown if this object is not cloneable
     */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();
        SplitterParmHandler copy = (SplitterParmHandler)super.clone();

        // The property item is cloned against the copy so the clone owns its own pagecount instead
        // of sharing this one.
        copy.m_pagecount = (PropertyItemInt)m_pagecount.clone(copy);

        m_dcClone.exit();
        return copy;
    }


    //
    // Primitive Properties Block
    //

    static final PropertyInfoInt PROPERTY_INFO_Pagecount =
        new PropertyInfoInt(
            "Pagecount",
            0,
            "0",
            "Number of pages to create in each document",
            0,
            Integer.MIN_VALUE,
            Integer.MAX_VALUE,
            "0",
            0);
    /**
     * Defaults to 0 with the full int range allowed, so negative values are accepted here.
     */
    protected PropertyItemInt m_pagecount = new PropertyItemInt(this, PROPERTY_INFO_Pagecount);

    /**
     * Get the current value of the "Pagecount" property.
     *
     * @return int The current property value.
     * 
     */
    public int getPagecount()
    {
        return m_pagecount.getValue();
    }

    /**
     * Set the value of the "Pagecount" property.
     *
     * @param anInt int - the value to set the property to
     * @exception com.selverix.d2e.parm.ParmException Thrown when value cannot be
     * set, e.g if it is not within valid range.
     */ 
    public void setPagecount(int anInt)
        throws ParmException
    {
        m_pagecount.setValue(anInt);
    }

    /**
     * Set the value from the "Pagecount" property
     * from a String
     * @param str The string value to set the 
     * "Pagecount" property to.
     * @exception ParmException Thrown if the string cannot be
     * successfully parsed and set.
     */
    protected void parsePagecount(String str)
        throws ParmException
    {
        m_pagecount.parse(str);
    }

    /**
     * Gets whether the value of the "Pagecount"
     * property is the default value of the property.
     *
     * @return whether the property is default
     */
    public boolean isPagecountDefaultValue()
    {
        return m_pagecount.isDefaultValue();
    }



    /**
     * Gets a property by its name as a String
     * @param String name - The name of the property to get
     */
    public Object getParmByName(String name)
    {
        Object obj = null;
        if (name.equalsIgnoreCase("pagecount"))
        {
            obj = m_pagecount.getValueAsString();
        }
        // Only names not handled here are passed to the parent.
        if (obj == null)
        {
            obj = super.getParmByName(name);
        }
        return obj;
    }

    /**
     * Gets the unresolved value of a property by its name
     * @param String name - The name of the resolvable property to get
     */
    public Object getUnresolvedValueByName(String name)
    {
        // Returns null for any name other than pagecount; the parent is not consulted.
        String value = null;
        if (name.equalsIgnoreCase("pagecount"))
        {
            value = m_pagecount.getUnresolvedValue();
        }
        return value;
    }

    //
    // General Properties Block
    //

    public final static SplitterParmInfo PARM_INFO = new SplitterParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo value = null;
        if (name.equalsIgnoreCase("pagecount"))
        {
            value = PROPERTY_INFO_Pagecount;
        }
        if (value == null)
        {
            value = super.getParmInfoByName(name);
        }
        return value;
    }

    public boolean isStandardStyle()
    {
        return true;
    }
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler value = null;
        if (value == null)
        {
            value = super.getParmObjectByName(name);
        }
        return value;
    }

    public void applyParmObjectByName(String name, ParmHandler value)
        throws ParmException
    {
        super.applyParmObjectByName(name, value);
    }

    public String getParmDefaultNode()
    {
        return "Splitter";
    }
    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);
    }
}
