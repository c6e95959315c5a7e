package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
The base rowbreaker.  All other rowbreakers inherit from this one.

*/
public abstract class XftBaseRowbreakerParmHandler
       extends ParmHandler
       implements IHasPreferredDefaults
{
    
    /**
     * Each DebugContext is keyed by this class's name plus the method it traces, so logging can be
     * switched on per method.
     */
    private static final DebugContext m_dcInit =
    Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParmHandler.init");
    private static final DebugContext m_dcSetParmByName =
    Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParmHandler.setParmByName");
    static private final DebugContext m_dcWriteXml =
    Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParmHandler.writeXml");
    private static final DebugContext m_dcToString =
    Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParmHandler.toString");
    private static final DebugContext m_dcClone =
    Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParmHandler.clone");
    private static final DebugContext m_dcGetColumnRange =
    Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParmHandler.getColumnRange");
    private static final DebugContext m_dcSetColumnRange =
    Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParmHandler.setColumnRange");
    
    // Write the XML attributes of this element on separate lines.
    static private final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /////////////////////////////////////////////////////////////////////
    //  Constructor
    /////////////////////////////////////////////////////////////////////

    public XftBaseRowbreakerParmHandler()
    {
        // Init property data.
        // Important : Do not override init(boolean)  Instead,
        // override initPreferredDefaults()

        // Pass "false" because we haven't yet fully instantiated this instance.
        privateInit(/*usePreferredDefaults*/false);
    }  

    /////////////////////////////////////////////////////////////////////
    //
    //  Name:    init
    //  Purpose: Do not override this method in derived classes !
    //
    // Derived classes should always do their initialization in
    // initPreferredDefaults() instead of trying to override this method.
    //
    /////////////////////////////////////////////////////////////////////

    @Override
    public void init()
    {
        m_dcInit.entry();
        privateInit(/*usePreferredDefaults*/false);
        
        super.init();
        m_dcInit.exit();
    }

    /**
     * Order matters: our own properties are set first, then the super class runs, then ours are
     * set again when preferred defaults are in use, so the super class cannot leave them
     * overwritten.
     */
    @Override
    public void init(boolean usePreferredDefaults)
    {
        m_dcInit.entry();
        
        // Initialize our own properties prior to the call to
        // super.init(usePreferredDefaults).
        privateInit(usePreferredDefaults);

        // If the super class cannot apply preferred defaults, the plain init() is used instead, so
        // initialization never fails here.
        try
        {
            super.init(usePreferredDefaults);
        }
        catch (Exception e)
        {
            // Ignore the exception and fall back to the
            // plain initialization.
            super.init();
        }

        // Re-initialize our own properties in case the super class's
        // preferred defaults overwrote them.
        if (usePreferredDefaults)
            privateInit(usePreferredDefaults);
        
        m_dcInit.exit();
    }

    /**
     * Derived classes put their preferred-default setup here instead of overriding init(boolean);
     * any exception from the super class is swallowed, so this method never throws.
     */
    protected void initPreferredDefaults()
    {
        // See the comments on the init() method.  It discusses the
        // usage of this method.
        if (m_enabled.handlesPreferredDefaults())
            m_enabled.init(/*usePreferredDefault*/true);
        // The column range may have been set to null through setColumnRange, so every use of it
        // checks for null first.
        if (m_columnRange != null)
        {
            if (getColumnRange().handlesPreferredDefaults())
                getColumnRange().init(/*usePreferredDefault*/true);
        }
        try
        {
            super.init(/*usePreferredDefaults*/true);
        }
        catch (Exception e)
        {
            // Use this catch block to ignore any exception
            // that may have been thrown.
        }
    }

    /**
     * Called from the constructor before subclass fields exist, so it must stay private; an
     * overridable call here would reach uninitialized subclass state.
     */
    private void privateInit(boolean usePreferredDefaults)
    {
        // See the comment on initPreferredDefaults is you are 
        // tempted to override this private method; you can't !
        if (m_enabled.handlesPreferredDefaults())
            m_enabled.init(usePreferredDefaults);
        else
            m_enabled.init();
        if (m_columnRange != null)
        {
            if (m_columnRange.handlesPreferredDefaults())
                m_columnRange.init(usePreferredDefaults);
            else
                m_columnRange.init();
        }
    }

    /////////////////////////////////////////////////////////////////////
    //
    // Name        : setParmByName
    // Purpose     : Sets the value for a parm property using
    //               the property's name.
    // Parameters  : String    name       - the property's name
    //               String    value      - the property's value
    // Return      : N/A
    // Throws      : ParmException is thrown if the property is not found,
    //               or the value is not a valid value for that property.
    //
    /////////////////////////////////////////////////////////////////////

    @Override
    public void setParmByName
    (String name, String value) throws ParmException
    {
        m_dcSetParmByName.entry();
        
        // The level check keeps the message string from being built when logging at level 5 is
        // off.
        if (m_dcSetParmByName.isEnabled(5))
            m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);

        // The name match ignores case, so "enabled" and "ENABLED" both reach parseEnabled; other
        // names go to the super class.
        if (name.equalsIgnoreCase("Enabled"))
            parseEnabled(value);
        else
            super.setParmByName(name, value);
        
        m_dcSetParmByName.exit();
    }
    
    /////////////////////////////////////////////////////////////////////
    // Name        : toWriter
    // Purpose     : writes this parm object as an element, first its
    //               primitive properties as attributes, then its
    //               object properties.
    // Parameters  : toWriter Specifications
    // Return      : N/A
    // Throws      : IOException is thrown if there is a problem in the
    //                   underlying writer.
    /////////////////////////////////////////////////////////////////////
    
    public void toWriter(IParmObjectWriter writer, boolean writeClassParm, String newNodeNameOrNull)
           throws IOException
    {
        // A null or empty node name falls back to getParmDefaultNode(), "XftBaseRowbreaker" here
        // unless a subclass overrides it.
        final String node = (newNodeNameOrNull == null   ||
                             newNodeNameOrNull.length() == 0 ?
                             getParmDefaultNode() :
                             newNodeNameOrNull
                            );

        // Wrap the tool's settings in start and end element tags,
        // letting the attributes spill over onto many lines.
        writer.setWritingTips(WRITING_TIPS);

        // If writing the class name is a requirement, do so.
        if (writeClassParm)
        {
            // The class name is written with the element so a reader can rebuild the exact
            // subtype.
            writer.startElement(node, getClass().getName());
        }
        else
        {
            writer.startElement(node);
        }
        
        // Now, write primative-based property values as 
        // XML attributes.
        writePrimatives(writer);
        
        // Finally, write the properties whose values are
        // other parm objects.
        writeObjects(writer);

        // Don't forget to cap off the writer's element.
        writer.endElement(node);
    }

    @Override
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        // The enabled attribute is left out only when it holds its default, is not resolvable and
        // the writer does not want defaults, so a job-variable value is always kept.
        if (writer.wantsDefaults() || m_enabled.isResolvable() || !isEnabledDefaultValue())
            writer.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue());

        super.writePrimatives(writer);
    }

    @Override
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        boolean wantsDefaultObjects = writer.wantsDefaultObjects();

        if (m_columnRange != null)
        {
            // The columnRange property is based on a single object of the same
            // type.  So, we only need to call it here by itself, one time.
            // The writeObject method will determine how to write its settings
            // to the stream.

            // Write the class name if the property type has subtypes.
            boolean alwaysWriteClassName =
            resolveSubTypes("com.selverix.d2e.transform.common.xft.rowbreaker.parm.ColumnRangeParm") != null;

            // When the property has subtypes the range is always written, so its class name
            // survives even if every value is the default.
            if (alwaysWriteClassName || wantsDefaultObjects || !getColumnRange().isDefault())
            {
                writeObject(writer, getColumnRange(), alwaysWriteClassName, "columnRange");
                // In case that last writeObject invocation munged the
                // WritingTips.
                writer.setWritingTips(XftBaseRowbreakerParmHandler.WRITING_TIPS);
            }  
        }
        super.writeObjects(writer);
    }

    /**
     * Default only when enabled is default, the column range is null or default, and the super
     * class agrees.
     */
    @Override
    public boolean isDefault()
    {
        if (!isEnabledDefaultValue())
            return false;
        if (m_columnRange != null && !getColumnRange().isDefault())
            return false;
        return super.isDefault();
    }
    
    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        if (!(o instanceof XftBaseRowbreakerParmHandler))
            return false;
        XftBaseRowbreakerParmHandler p = (XftBaseRowbreakerParmHandler) o;
        if (!m_enabled.equals(p.m_enabled))
            return false;
        // Two null column ranges count as equal; one null and one set do not.
        if (m_columnRange == null ? p.m_columnRange != null : !m_columnRange.equals(p.m_columnRange))
            return false;
        return super.equals(o);
    }   

    public String toReportString(int indentLevelDepth)
    {
        StringBuffer resultBuffer = new StringBuffer();
        return this.toReportString(indentLevelDepth, resultBuffer).toString();
    }

    @Override
    public StringBuffer toReportString(int indentLevelDepth, StringBuffer resultBuffer)
    {
        m_dcToString.entry();
        m_enabled.fillReportBuffer(resultBuffer, indentLevelDepth);
        resultBuffer.append(LINE_SEPARATOR);
        fillWithIndentation(resultBuffer, indentLevelDepth);
        if (m_columnRange != null)
        {
            resultBuffer.append("ColumnRange...");
            resultBuffer.append(LINE_SEPARATOR);
            // The nested range is indented four more places than this object's lines.
            getColumnRange().toReportString(indentLevelDepth + 4, resultBuffer);
        }
        else
            resultBuffer.append("ColumnRange = null");
        
        super.toReportString(indentLevelDepth, resultBuffer);
        m_dcToString.exit();
        return resultBuffer;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();
        // The super clone copies references, so enabled is re-cloned and bound to the copy as
        // owner, and the column range is cloned so the two objects share neither.
        XftBaseRowbreakerParmHandler copy = (XftBaseRowbreakerParmHandler) super.clone();
        copy.m_enabled = (PropertyItemBoolean) m_enabled.clone(copy);
        if (m_columnRange != null)
            copy.m_columnRange = (ColumnRangeParm) m_columnRange.clone();
        m_dcClone.exit();
        return copy;
    }
   
    /**
     * Enabled defaults to true; a false value makes this rowbreaker be skipped.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_Enabled =
    new PropertyInfoBoolean
    ("Enabled", 0, "true", "If false, this rowbreaker will be skipped", true, "true", true);
    protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this, PROPERTY_INFO_Enabled);
    

    public boolean getEnabled()
    {
        return m_enabled.getValue();
    }


    public void setEnabled(boolean enabled) throws ParmException
    {
        m_enabled.setValue(enabled);
    }


    protected void parseEnabled(String value) throws ParmException
    {
        m_enabled.parse(value);
    }

    public boolean isEnabledDefaultValue()
    {
        return m_enabled.isDefaultValue();
    }

    static final PropertyInfo PROPERTY_INFO_ColumnRange =
    PropertyInfo.newObject
    (
        "ColumnRange",
        0,
        "com.selverix.d2e.transform.common.xft.rowbreaker.parm.ColumnRangeParm",
        resolveSubTypes("com.selverix.d2e.transform.common.xft.rowbreaker.parm.ColumnRangeParm"),
        "Defines the range of columns whose combined widths will be used to constrain which areas can be used to break rows.  The default is all columns which is the entire table width"
    );
    
    protected ColumnRangeParm m_columnRange = new ColumnRangeParm();

    public ColumnRangeParm getColumnRange()
    {
        m_dcGetColumnRange.entry();
        m_dcGetColumnRange.exit(m_columnRange);
        return m_columnRange;
    }


    /**
     * A new range takes on the current job-variable resolver so its string properties resolve like
     * the rest of this object; null is allowed and turns off column-range handling.
     */
    public void setColumnRange(ColumnRangeParm columnRange)
    {
        m_dcSetColumnRange.entry();
        m_columnRange = columnRange;
        if (m_columnRange != null)
            m_columnRange.setPoJobVarResolver(getPoJobVarResolver());
        m_dcSetColumnRange.exit(columnRange);
    }


    @Override
    public Object getParmByName(String name)
    {
        Object parmObject = null;
        // Enabled comes back as its resolved string form, while getUnresolvedValueByName returns
        // the raw value.
        if (name.equalsIgnoreCase("enabled"))
            parmObject = (Object)m_enabled.getValueAsString();
        else
        if (name.equalsIgnoreCase("columnRange"))
            parmObject = (Object)m_columnRange;
        // A null here also happens when columnRange is null, so the super class is asked in that
        // case too.
        if (parmObject == null)
        {
            Object o = super.getParmByName(name);
            parmObject = o;
        }
        return parmObject;
    }

    public Object getUnresolvedValueByName(String name)
    {
        Object parmObject = null;
        if (name.equalsIgnoreCase("enabled"))
            parmObject = (Object)m_enabled.getUnresolvedValue();
        else
        if (name.equalsIgnoreCase("columnRange"))
            parmObject = (Object)m_columnRange;
        // Unlike getParmByName, names other than these two return null without asking the super
        // class.
        return parmObject;
    }
    

    public static final XftBaseRowbreakerParmInfo PARM_INFO = new XftBaseRowbreakerParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }


    @Override
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo pi = null;
        if (name.equalsIgnoreCase("enabled"))
            pi = PROPERTY_INFO_Enabled;
        else
        if (name.equalsIgnoreCase("columnRange"))
            pi = PROPERTY_INFO_ColumnRange;
        if (pi == null)
        {
            PropertyInfo parentPi = super.getParmInfoByName(name);
            pi = parentPi;
        }
        return pi;
    }


    public boolean isStandardStyle(){ return true; }
    
    /////////////////////////////////////////////////////////////////////
    // Name        : getParmObjectByName
    // Purpose     : this is the method clients use to get one of
    //               this tool's properties which hold a non-primitive
    //               value.
    // Parameters  : String name;  The name of the property
    // Return      : The parm object value
    // Throws      : N/A
    /////////////////////////////////////////////////////////////////////

    @Override
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler parmObject = null;
        
        // First, see if this class has any internal properties whose
        // values are parmobjects that match the specified name.
        if (name.equalsIgnoreCase("columnRange"))
            parmObject = m_columnRange;
        
        // Next, handle all the parmobject-based child properties that
        // are accessible from this class's super class.
        if (parmObject == null)
        {
            ParmHandler parentParmObject = super.getParmObjectByName(name);
            parmObject = parentParmObject;
        }

        return parmObject;
    }

    /////////////////////////////////////////////////////////////////////
    // Name        : applyParmObjectByName
    // Purpose     : this is the method clients use to set one of
    //               this class's properties which holds a 
    //               non-primitive value.
    // Parameters  : String name;  the name of the property
    //               ParmHandler parmObject;  the parm object value
    // Return      : N/A
    // Throws      : ParmException if the super class cannot apply
    //               the property.
    /////////////////////////////////////////////////////////////////////

    @Override
    public void applyParmObjectByName(String name, ParmHandler parmObject) throws ParmException
    {
        // The cast throws ClassCastException if the given object is not a ColumnRangeParm; a null
        // object clears the range.
        if (name.equalsIgnoreCase("columnRange"))
            setColumnRange((ColumnRangeParm) parmObject);
        else
            super.applyParmObjectByName(name, parmObject);
    }
    
    /////////////////////////////////////////////////////////////////////
    // Name        : getParmDefaultNode
    // Purpose     : Provides the node name to use in the parm file
    //               when writing this object's parameters, unless
    //               another node name is given.
    // Parameters  : N/A
    // Return      : String node name to use for this parm object's parm
    //               file settings
    /////////////////////////////////////////////////////////////////////
    public String getParmDefaultNode()
    {
        return "XftBaseRowbreaker";
    }
    
    
    /** 
    * Sets the JobVarResolver used for resolving embedded XftVariables
    * within String properties, and passes it on to the column range.
    */
    @Override
    public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
    {
        // The resolver is passed on so the nested column range resolves variables the same way as
        // this object.
        super.setPoJobVarResolver(poJobVarResolver);
        if (m_columnRange != null)
            m_columnRange.setPoJobVarResolver(poJobVarResolver);
    }   
}
