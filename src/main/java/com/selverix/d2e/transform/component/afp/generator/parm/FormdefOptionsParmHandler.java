package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * <p> The parameter to control if we create IMM in afp and related formdef resource
 * </p>
 *
 * Handler for the parm: <br>
 * com.selverix.d2e.transform.component.afp.generator.parm.FormdefOptions
 *
 * @see FormdefOptionsParm
 */
public abstract class FormdefOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.FormdefOptionsParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.FormdefOptionsParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.FormdefOptionsParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.FormdefOptionsParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.FormdefOptionsParmHandler.clone");

    /**
     * Sets object to all default values.
     */
    public FormdefOptionsParmHandler()
    {
        super();
        // The field initializers have already run by this point, so both property items exist
        // before privateInit resets them.
        privateInit(false);
    }

    /**
     * Initializes this object to all its default values.
     */
    public void init()
    {
        m_dcInit.entry();

        // Resets the local items first and then lets the super class reset its own state.
        privateInit(false);
        super.init();

        m_dcInit.exit();

    }

    /**
     * Initialize the parm
     */
    public void init(boolean preferredDefaults)
    {
        m_dcInit.entry();
        privateInit(preferredDefaults);
        try
        {
            // The super class may reject preferred defaults; in that case the plain defaults are
            // used instead.
            super.init(preferredDefaults);
        }
        catch(Exception e)
        {
            /* fall back to the plain defaults */
            super.init();
        }

        // make certain that preferred defaults get applied.
        if (preferredDefaults)
        {
            // The local items are initialized a second time because the super init above may have
            // reset them; this keeps the preferred defaults in force.
            privateInit(preferredDefaults);
        }
        m_dcInit.exit();
    }

    /**
     * A preferred defaults method.
     */
    protected void initPreferredDefaults()
    {
        // for all of the generated parm items

        if (m_generateFormdef.handlesPreferredDefaults())
        {
            // Only items that support preferred defaults are switched to them; the others keep
            // their current values.
            m_generateFormdef.init(true);
        }
        if (m_defaultPlexMode.handlesPreferredDefaults())
        {
            m_defaultPlexMode.init(true);
        }

        try
        {
            // Errors from the super class are swallowed on purpose, so the local preferred
            // defaults still stand.
            super.init(true);
        }
        catch ( Exception e )
        {
            // effectively ignore unknown parameters and continue
            // with preferred defaults for known
        }

    }

    /**
     * Internal init of the generated parm items.
     */
    private void privateInit(boolean preferredDefaults)
    {
        // for all of the generated parm items
        if (m_generateFormdef.handlesPreferredDefaults())
        {
            // Items that do not support preferred defaults always get the plain init and ignore
            // the flag.
            m_generateFormdef.init(preferredDefaults);
        }
        else
        {
            m_generateFormdef.init();
        }
        if (m_defaultPlexMode.handlesPreferredDefaults())
        {
            m_defaultPlexMode.init(preferredDefaults);
        }
        else
        {
            m_defaultPlexMode.init();
        }

    }
            
    /*
     * This method is the implementation of the ParmHandler
     * method.  It calls private methods that hide the details.
     */
    public void setParmByName(String key, String value) throws ParmException
    {
        m_dcSetParmByName.entry();
        if( m_dcSetParmByName.isEnabled(5) )
            m_dcSetParmByName.log(5, "name=" + key + " : value=" + value);

        // Keys are matched ignoring case; any key not handled here is passed to the super class,
        // which decides what to do with unknown names.
        if(key.equalsIgnoreCase("GenerateFormdef"))
        {
           parseGenerateFormdef(value);
        }
        else if(key.equalsIgnoreCase("DefaultPlexMode"))
        {
           parseDefaultPlexMode(value);
        }
        else
        {
            super.setParmByName(key, value);
        }

        m_dcSetParmByName.exit();

    }


    /**
     * Writes the object while it is being marshalled to XML.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClassName, String defaultNode)
    throws IOException
    {

        String nodeName;
        // A null or empty node name falls back to "FormdefOptions".
        if( defaultNode == null || defaultNode.length() == 0 )
        {
            nodeName = this.getParmDefaultNode();
        }
        else
        {
            nodeName = defaultNode;
        }

        // Set up the outer wrapper
        writer.setWritingTips(WRITING_TIPS);
        if(writeClassName)
        {
            // When writeClassName is true, the class name is written with the element so a reader can
            // rebuild the concrete handler type.
            writer.startElement(nodeName, this.getClass().getName());
        }
        else
        {
            writer.startElement(nodeName);
        }

        // Primitives go out before objects, so attributes are written before any nested elements.
        this.writePrimatives(writer);
        this.writeObjects(writer);

        writer.endElement(nodeName);
     }

    /**
     * Writes all primative parms to the stream. Will be called by the super class.
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        boolean writeDefaults = writer.wantsDefaults();

        //  Write all primative properties

        // Write GenerateFormdef.
        if (     writeDefaults
              || m_generateFormdef.isResolvable()
              || !isGenerateFormdefDefaultValue())
        {
            // The unresolved value is written so an unresolved job-variable reference survives the
            // round trip; a resolvable item is written even when its value equals the default.
            writer.writePrimativeAsAttribute("generateFormdef", m_generateFormdef.getUnresolvedValue());
        }

        // Write DefaultPlexMode.
        if (     writeDefaults
              || m_defaultPlexMode.isResolvable()
              || !isDefaultPlexModeDefaultValue())
        {
            writer.writePrimativeAsAttribute("defaultPlexMode", m_defaultPlexMode.getUnresolvedValue());
        }


        // let the super class write its items
        super.writePrimatives(writer);
    }

    /**
     * Writes all object parms to the stream. Will be called by the super class.
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        // This handler has no object properties of its own, so the flag is not used and only the
        // super class writes objects.
        boolean writeDefaults = writer.wantsDefaultObjects();

        // let the super class write its items
        super.writeObjects(writer);

    }

    /**
     * Checks to see if all properties of this object are
     * at default values.
     *
     * @return true if every property is at its default value
     */
    public boolean isDefault()
    {

    boolean result = true;

    // The local properties are checked first; the super class is asked only when both are at their
    // defaults.
    if(!isGenerateFormdefDefaultValue())
    {
         result = false;
    }
    else if(!isDefaultPlexModeDefaultValue())
    {
         result = false;
    }
    else
    {
       result = super.isDefault();
    }

    return result;
    }

    /**
     * Compares the property values of both handlers.
     *
     * @return true - if the objects have identical values
     */
    public boolean equals(Object object)
    {
        if(object == null) return false;
        if(!(object instanceof FormdefOptionsParmHandler)) return false;

        FormdefOptionsParmHandler other = ( FormdefOptionsParmHandler ) object;

        // Local items are compared before the super class state; any difference returns false at
        // once.
        if( !this.m_generateFormdef.equals(other.m_generateFormdef) ) return(false);
        if( !this.m_defaultPlexMode.equals(other.m_defaultPlexMode) ) return(false);
       return( super.equals(object) );
    }

    /**
     * returns a string representation of the object
     *
     * @return string representation of the object
     */
    public String toReportString(int indent)
    {
        return(  toReportString(indent,new StringBuffer()).toString() );
    }

    /**
     * Appends the report form of all properties to the buffer.
     *
     * @return same stringbuffer that was passed in
     */
    public StringBuffer toReportString(int indent, StringBuffer reportBuffer)
    {

       m_dcToString.entry();

       // The two items are separated by a line break; the super class appends its own report after
       // them.
       m_generateFormdef.fillReportBuffer(reportBuffer, indent);
       reportBuffer.append(LINE_SEPARATOR);
       m_defaultPlexMode.fillReportBuffer(reportBuffer, indent);

       super.toReportString(indent, reportBuffer);

       m_dcToString.exit();

       return(reportBuffer);
    }

    /**
     * Clones the handler together with its property items.
     *
     * @return copy of the object
     */
    public Object clone() throws CloneNotSupportedException
    {

       m_dcClone.entry();

       // The items are cloned with the new handler passed as owner, so the copy does not share
       // items with the original or point back to it.
       FormdefOptionsParmHandler cl = (FormdefOptionsParmHandler)super.clone();

       cl.m_generateFormdef = (PropertyItemEnum_GenerateFormdef)m_generateFormdef.clone(cl);
       cl.m_defaultPlexMode = (PropertyItemEnum_DefaultPlexMode)m_defaultPlexMode.clone(cl);

       m_dcClone.exit();

       return(cl);
    }


    /**
     * Property info for GenerateFormdef.
     */
    final static PropertyInfo PROPERTY_INFO_GenerateFormdef
    =  PropertyInfo.newEnum(
          "GenerateFormdef", // name of property in XML file
          0,
           new String[]{"No", "Auto",}, // names of allowed enumerated values
           "com.selverix.d2e.transform.component.afp.generator.parm.GenerateFormdefEnum",
           "No", //default value
           "where No is the default, meaning formdefs are not generated." +
           " where Auto means formdef's are generated when required (i.e., when Best Viewed Rotation properties are available).",
           "No");


    /**
     * Controls whether formdefs are generated or not.<p>No is the default,
     * meaning formdefs are not generated.&nbsp; Auto means formdef's are generated
     * when required (i.e., when&nbsp;Best Viewed Rotation properties
     * are available) .&nbsp; </p>
     */
     protected PropertyItemEnum_GenerateFormdef m_generateFormdef
     = new PropertyItemEnum_GenerateFormdef(
             this,
             PROPERTY_INFO_GenerateFormdef );



   /**
    * Gets the value for GenerateFormdef.
    *
    * @return <code>GenerateFormdefEnum</code>
    */
    public GenerateFormdefEnum getGenerateFormdef()
    {
        // getValue resolves any pending job variable first, so an unknown resolved value throws at
        // this point.
        return( m_generateFormdef.getValue() );
    }

    /**
     * Sets the value for GenerateFormdef
     *
     * @param value - GenerateFormdef
     */
    public void setGenerateFormdef( GenerateFormdefEnum value )
            throws ParmException
    {
        m_generateFormdef.setValue( value );
    }

    /**
     * Sets the value for GenerateFormdef.
     * Checks to see if string is an allowed value.
     *
     * @param stringValue - GenerateFormdef
     */
    protected void parseGenerateFormdef( String stringValue )
            throws ParmException
    {
        this.m_generateFormdef.parse(stringValue);
    }

    /**
     * Checks to see if property is at its default value.
     *
     * @return <code>boolean</code>
     */
    public boolean isGenerateFormdefDefaultValue()
    {
        return m_generateFormdef.isDefault();
    }

    /**
     * Defines how the GenerateFormdef item is parsed, stored, and
     * returned.
     */
    private class PropertyItemEnum_GenerateFormdef extends  PropertyItemPrimitive
    {
        /**
         * Standard Constructor
         */
        PropertyItemEnum_GenerateFormdef(ParmHandler owner, PropertyInfo info)
        {
            super(owner, info);
        }

        /**
         * Initialize this field to its default value.
         */
        public void init()
        {
            // Clearing m_resolvable drops any pending job-variable text, so the plain value below
            // is what counts.
            this.m_resolvable = null;
            m_value = GenerateFormdefEnum.NO;
            return;
        }
        
        /**
         * Initialize this field to its default value.
         */
        public void init(boolean preferredDefaults)
        {
            this.m_resolvable = null;
            // Both branches set NO, so the preferred default is the same as the plain default.
            if ( preferredDefaults )
            {
                m_value = GenerateFormdefEnum.NO;
            }
            else
            {
                m_value = GenerateFormdefEnum.NO;
            }
            return;
        }

        /**
         * Gets if this value is the default value.
         *
         * @return boolean
         */
        public boolean isDefault()
        {
            // Compares the resolved value, so a job variable that resolves to No counts as
            // default.
            return (this.getValue() == GenerateFormdefEnum.NO);
        }

        /**
         * Called when a string has been fully resolved, but
         * needs to be parsed into a value.
         */
        protected void parseResolvedString(String resolvedString)
            throws ParmException
        {
            m_value = GenerateFormdefEnum.parseString( resolvedString );
        }

        /**
         * Gets the value for GenerateFormdef.
         *
         * @return <code>GenerateFormdefEnum</code>
         */
        public GenerateFormdefEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }

        /**
         * Gets the value for GenerateFormdef
         * <b>as a string</b>. This will return the
         * unresolved value if the underlying item is currently
         * treated as resolvable, otherwise it will return
         * the pretty print form of the value.
         *
         * @return String
         */
        public String getValueAsString()
        {
            // When an unresolved expression is pending, its raw text is returned without parsing;
            // otherwise the value's display name is returned.
            if (  this.m_resolvable != null )
            {
                return this.m_resolvable.toString();
            }
            else
            {
                return this.m_value.toString();
            }
        }

        /**
         * Sets the value for GenerateFormdef
         *
         * @param value <code>GenerateFormdefEnum</code>
         */
        public void setValue(GenerateFormdefEnum  value)
        {
            /*
             * Ensure that once explict set, item
             * is no longer unresolved.
             */
            this.m_resolvable = null;
            m_value = value;
        }

        /**
         * Determine if the other object is the same.
         *
         * @param object
         * @return true only if the objects have exactly the same
         *      values.
         */
        public boolean equals( Object object)
        {
            boolean result = false;

            if (object instanceof PropertyItemEnum_GenerateFormdef)
            {
                PropertyItemEnum_GenerateFormdef other = (PropertyItemEnum_GenerateFormdef) object;
                // The first test compares resolved instances by identity; the second compares the
                // raw fields by name and calls the String overload of the enum's equals.
                result = other.getValue() == this.getValue()  || this.m_value.equals( other.m_value.toString() );
            }

            return result;
        }

        /**
         * Holds value.
         */
        private GenerateFormdefEnum m_value = GenerateFormdefEnum.NO;
    }




    /**
     * Property info for DefaultPlexMode.
     */
    final static PropertyInfo PROPERTY_INFO_DefaultPlexMode
    =  PropertyInfo.newEnum(
          "DefaultPlexMode", // name of property in XML file
          0,
           new String[]{"Simplex", "Duplex",}, // names of allowed enumerated values
           "com.selverix.d2e.transform.component.afp.generator.parm.DefaultPlexModeEnum",
           "Simplex", //default value
           "Controls whether data is generated on the front side of the sheet(simplex) or on both sides of the sheet (duplex).",
           "Simplex");


    /**
     * Controls whether data is generated on the front side
     * of the sheet(simplex) or on both sides of the sheet (duplex).
     */
     protected PropertyItemEnum_DefaultPlexMode m_defaultPlexMode
     = new PropertyItemEnum_DefaultPlexMode(
             this,
             PROPERTY_INFO_DefaultPlexMode );



   /**
    * Gets the value for DefaultPlexMode.
    *
    * @return <code>DefaultPlexModeEnum</code>
    */
    public DefaultPlexModeEnum getDefaultPlexMode()
    {
        return( m_defaultPlexMode.getValue() );
    }

    /**
     * Sets the value for DefaultPlexMode
     *
     * @param value - DefaultPlexMode
     */
    public void setDefaultPlexMode( DefaultPlexModeEnum value )
            throws ParmException
    {
        m_defaultPlexMode.setValue( value );
    }

    /**
     * Sets the value for DefaultPlexMode.
     * Checks to see if string is an allowed value.
     *
     * @param stringValue - DefaultPlexMode
     */
    protected void parseDefaultPlexMode( String stringValue )
            throws ParmException
    {
        this.m_defaultPlexMode.parse(stringValue);
    }

    /**
     * Checks to see if property is at its default value.
     *
     * @return <code>boolean</code>
     */
    public boolean isDefaultPlexModeDefaultValue()
    {
        return m_defaultPlexMode.isDefault();
    }

    /**
     * Defines how the DefaultPlexMode item is parsed, stored, and
     * returned.
     */
    private class PropertyItemEnum_DefaultPlexMode extends  PropertyItemPrimitive
    {
        /**
         * Standard Constructor
         */
        PropertyItemEnum_DefaultPlexMode(ParmHandler owner, PropertyInfo info)
        {
            super(owner, info);
        }

        /**
         * Initialize this field to its default value.
         */
        public void init()
        {
            this.m_resolvable = null;
            m_value = DefaultPlexModeEnum.SIMPLEX;
            return;
        }
        
        /**
         * Initialize this field to its default value.
         */
        public void init(boolean preferredDefaults)
        {
            this.m_resolvable = null;
            if ( preferredDefaults )
            {
                // Both branches set SIMPLEX, so the preferred default is the same as the plain
                // default.
                m_value = DefaultPlexModeEnum.SIMPLEX;
            }
            else
            {
                m_value = DefaultPlexModeEnum.SIMPLEX;
            }
            return;
        }

        /**
         * Gets if this value is the default value.
         *
         * @return boolean
         */
        public boolean isDefault()
        {
            // Compares the resolved value, so a job variable that resolves to Simplex counts as
            // default.
            return (this.getValue() == DefaultPlexModeEnum.SIMPLEX);
        }

        /**
         * Called when a string has been fully resolved, but
         * needs to be parsed into a value.
         */
        protected void parseResolvedString(String resolvedString)
            throws ParmException
        {
            m_value = DefaultPlexModeEnum.parseString( resolvedString );
        }

        /**
         * Gets the value for DefaultPlexMode.
         *
         * @return <code>DefaultPlexModeEnum</code>
         */
        public DefaultPlexModeEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }

        /**
         * Gets the value for DefaultPlexMode
         * <b>as a string</b>. This will return the
         * unresolved value if the underlying item is currently
         * treated as resolvable, otherwise it will return
         * the pretty print form of the value.
         *
         * @return String
         */
        public String getValueAsString()
        {
            // When an unresolved expression is pending, its raw text is returned without parsing;
            // otherwise the value's display name is returned.
            if (  this.m_resolvable != null )
            {
                return this.m_resolvable.toString();
            }
            else
            {
                return this.m_value.toString();
            }
        }

        /**
         * Sets the value for DefaultPlexMode
         *
         * @param value <code>DefaultPlexModeEnum</code>
         */
        public void setValue(DefaultPlexModeEnum  value)
        {
            /*
             * Ensure that once explict set, item
             * is no longer unresolved.
             */
            this.m_resolvable = null;
            m_value = value;
        }

        /**
         * Determine if the other object is the same.
         *
         * @param object
         * @return true only if the objects have exactly the same
         *      values.
         */
        public boolean equals( Object object)
        {
            boolean result = false;

            if (object instanceof PropertyItemEnum_DefaultPlexMode)
            {
                PropertyItemEnum_DefaultPlexMode other = (PropertyItemEnum_DefaultPlexMode) object;
                // The first test compares resolved instances by identity; the second compares the
                // raw fields by name and calls the String overload of the enum's equals.
                result = other.getValue() == this.getValue()  || this.m_value.equals( other.m_value.toString() );
            }

            return result;
        }

        /**
         * Holds value.
         */
        private DefaultPlexModeEnum m_value = DefaultPlexModeEnum.SIMPLEX;
    }



    /**
     * Returns a property value by parm name, in its string form.
     * Names not handled here are passed to the super class.
     *
     * @param key - the name of the parm
     * @return null if invalid key
     */
    public Object getParmByName(String key)
    {
        /* Get the concrete parm */
        Object value = null;

        // Keys are matched ignoring case; a null result here sends the lookup on to the super
        // class.
        if(key.equalsIgnoreCase("generateFormdef"))
        {
            /* Use the prettyprint form */
            value = m_generateFormdef.getValueAsString();
        }
        else if(key.equalsIgnoreCase("defaultPlexMode"))
        {
            /* Use the prettyprint form */
            value = m_defaultPlexMode.getValueAsString();
        }

        if(value == null)
        {
            /* If we couldn't find the parm, check handler. */
            value = super.getParmByName(key);
        }

        return value;
    }

    /**
     * Returns the unresolved value by key name.
     *
     * @return string representation of the unresolved value. <code>null</code>
     * if the key is not one of this parm's properties.
     */
    public Object getUnresolvedValueByName(String key)
    {
        String value = null;

        // Unlike getParmByName, unknown keys are not passed to the super class; they give null.
        if (key.equalsIgnoreCase("generateFormdef"))
        {
            value = m_generateFormdef.getUnresolvedValue();
        }
        else if (key.equalsIgnoreCase("defaultPlexMode"))
        {
            value = m_defaultPlexMode.getUnresolvedValue();
        }

        return(value);
    }

    /**
     * Descriptive information about this parm for parm tools.
     */
    public static final FormdefOptionsParmInfo  PARM_INFO = new FormdefOptionsParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName(String key)
    {
        /* Find matching prop desc */
        PropertyInfo propertyInfo = null;
        if(key.equalsIgnoreCase("generateFormdef"))
        {
            propertyInfo = PROPERTY_INFO_GenerateFormdef;
        }
        else if(key.equalsIgnoreCase("defaultPlexMode"))
        {
            propertyInfo = PROPERTY_INFO_DefaultPlexMode;
        }

        if(propertyInfo == null)
        {
            propertyInfo = super.getParmInfoByName(key);
        }

        return propertyInfo;
    }

    /**
     * Returns true if the parm is standalone.
     */
    public boolean isStandardStyle()
    {
        return true;
    }


    /**
     * get a parameter object by name;
     */
    public ParmHandler getParmObjectByName(String propName)
    {
        ParmHandler retParm = null;

         // retParm is always null at this point, so the lookup always goes to the super class;
         // this handler has no object properties of its own.
         if (retParm == null)
         {
            retParm = super.getParmObjectByName(propName);
         }

        return(retParm);
    }

    public void applyParmObjectByName(String propName, ParmHandler propHandler)
        throws ParmException
    {
        super.applyParmObjectByName(propName, propHandler);
    }

    /**
     * Returns the default node for this parm
     */
    public String getParmDefaultNode()
    {
        return "FormdefOptions";
    }

    /**
     * Sets the JobVarResolver that will be used to resolve
     * strings to the parm.
     *
     * @param localResolver - resolver
     */
    public void setPoJobVarResolver( JobVarResolver localResolver )
    {
        super.setPoJobVarResolver(localResolver);
    }

    /**
    * controls the writing of attributes and nested args
    */
    static final private WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
}
