package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * XftIdentificationProcessParmHandler
 *   Parm handler for the Xft identification process.
 */

public abstract class  XftIdentificationProcessParmHandler 
    extends ParmHandler
    implements IHasPreferredDefaults
{

    // ----------------------------------------------------------------
    // static section
    // ----------------------------------------------------------------
    
    private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParmHandler.init" ); 
    private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParmHandler.setParmByName" ); 
    private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParmHandler.writeXml" ); 
    private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParmHandler.toString" ); 
    private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParmHandler.clone" );
    
    private static final DebugContext m_dcGetFormFilter = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParmHandler.getFormFilter" ); 
    private static final DebugContext m_dcSetFormFilter = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParmHandler.setFormFilter" );
    
    private static final DebugContext m_dcGetIdentifiersCount = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParmHandler.getIdentifiersCount" ); 
    private static final DebugContext m_dcGetIdentifiers = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParmHandler.getIdentifiers" ); 
    private static final DebugContext m_dcAddIdentifiers = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParmHandler.addIdentifiers" );
    private static final DebugContext m_dcRemoveIdentifiers = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParmHandler.removeIdentifiers" ); 
    private static final DebugContext m_dcRemoveAllIdentifiers = Debug.getDC( "com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParmHandler.removeAllIdentifiers" );

    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    // ----------------------------------------------------------------
    // Constructors
    // ----------------------------------------------------------------

    public XftIdentificationProcessParmHandler()
    {
        super();

        // Instance field initializers have already run by this point, so every property item
        // exists before privateInit touches it; m_formFilter may still be null if a subclass
        // clears it.
        privateInit( false );
    }

    // ----------------------------------------------------------------
    // Initializers
    // ----------------------------------------------------------------

    /**
     * init - Reset this object to its default state without changing global preferences.
     * If the global preferences are modified after calling this method, you must call
     * this method again before the preferences will take effect.
     * $override$
     */
    public void init() 
    {
        m_dcInit.entry();
        privateInit( false );
        super.init();
        m_dcInit.exit();
    }

    /**
     * init - Reset this object to its default state without changing global preferences.
     * If the global preferences are modified after calling this method, you must call
     * this method again before the preferences will take effect.
     *
     * @param preferredDefaults
     *  false(default): defaults are as specified in the schema.
     *  true: defaults are as specified in the global parm preference file, which may override the schema.
     *  Recall that parm preferences can be specified for all parms or for a specific parm, property, or property element.
     *
     * $override$
     */
    public void init(boolean preferredDefaults) 
    {
        // Local properties are reset before the base class, then again afterwards when
        // preferredDefaults is true.
        m_dcInit.entry();
        privateInit( preferredDefaults );
        // If the base class rejects the preferred-defaults init with any exception, the plain
        // schema-default init is used instead, so this method itself never throws from the base.
        try
        {
            super.init(preferredDefaults);
        }
        catch (Exception e)
        {
            super.init();
        }
        
        // re-apply the preferred defaults after the base class init
        if (preferredDefaults)
        {
            privateInit(preferredDefaults);
        }
        m_dcInit.exit();
    }

    /**
     * initPreferredDefaults - re-initializes every property and contained
     * parm handler that handles preferred defaults, using the preferred
     * defaults, and then the base class.
     */
     protected void initPreferredDefaults() 
     {
         // for primitives, call the method directly with the value from the
         // preferred defaults as an argument
         if( m_identifierType.handlesPreferredDefaults() )
         {
             m_identifierType.init(true);
         }
         
         if( m_enabled.handlesPreferredDefaults() )
         {
             m_enabled.init(true);
         }
         
         // no primitive [] property types 

         // for objects, call the method directly on the object
         if( m_formFilter != null )
         {
             if( getFormFilter().handlesPreferredDefaults() )
            {
                getFormFilter().init(true);
            }
         }
         
         int count = getIdentifiersCount();
         if( count != 0 )
         {
             // getIdentifiersCount() is called on each pass, so the bound follows the list size;
             // init(true) on an element does not change that size here.
             for (int i = 0; i < getIdentifiersCount(); i ++)
            {
                if( getIdentifiers(i).handlesPreferredDefaults() )
                {
                    getIdentifiers(i).init(true);
                }
            }
         }
         
         if( m_requiredConfidenceFactor.handlesPreferredDefaults() )
         {
             m_requiredConfidenceFactor.init(true);
         }
         
         // Exceptions from the base class preferred-defaults init are swallowed so that the local
         // properties already re-initialized above keep their values.
         try
        {
            super.init(true);
        }
        catch (Exception e)
        {
            // ignored
        }
    }

    /**
     * privateInit
     *
     * @param preferredDefaults : boolean :
     *  Passed to init() of each property and the form filter that handle preferred defaults;
     *  the others get init(). The identifiers list is cleared.
     * 
     **/
    private void privateInit(boolean preferredDefaults) 
    {
        if( m_identifierType.handlesPreferredDefaults() )
        {
            m_identifierType.init(preferredDefaults);
        }
        else
        {
            m_identifierType.init();
        }

        if( m_enabled.handlesPreferredDefaults() )
        {
            m_enabled.init(preferredDefaults);
        }
        else
        {
            m_enabled.init();
        }
         
        if( m_formFilter != null )
        {
            if( m_formFilter.handlesPreferredDefaults() )
            {
                m_formFilter.init(preferredDefaults);
            }
            else
            {
                m_formFilter.init();
            }
        }
        // The identifiers list is emptied on every reset, so any init call drops all previously
        // added identifiers.
        m_identifiersVector.clear();

        if( m_requiredConfidenceFactor.handlesPreferredDefaults() )
        {
            m_requiredConfidenceFactor.init(preferredDefaults);
        }
        else
        {
            m_requiredConfidenceFactor.init();
        }
    }

    // ----------------------------------------------------------------
     

    /**
     * setParmByName - Set the value of this parameter using the specified 
     * String literal.
     * $override$
     *
     * @param String
     *  name - The name of the parameter.
     * @param String
     *  value - The value to set.
     * @exception
     *  ParmException - if this object does not have a parm with the specified name.
     */
    public void setParmByName(String name, String value) throws ParmException 
    {
        m_dcSetParmByName.entry();
        if (m_dcSetParmByName.isEnabled(5))
        {
            m_dcSetParmByName.log(
                5, "name=" + name + " : value=" + value);
        }

        // Names match case-insensitively; names not listed here, including the object properties,
        // go to the base class, which throws ParmException for unknown names.
        if (name.equalsIgnoreCase("IdentifierType") )
        {
            parseIdentifierType( value );
        }
        else if (name.equalsIgnoreCase("Enabled") )
        {
            parseEnabled( value );
        }
        else if (name.equalsIgnoreCase("RequiredConfidenceFactor") )
        {
            parseRequiredConfidenceFactor( value );
        }
        else
        {
            super.setParmByName(name, value);
        }

        m_dcSetParmByName.exit();
    }

    public void toWriter(
            IParmObjectWriter writer,
            boolean writeClassName,
            String nodeName ) throws IOException {

        // If the nodeName was not passed in provide a default
        // nodeName.                                                
        if( (nodeName != null) && (nodeName.length() != 0) )
        {
            nodeName = nodeName;
        }
        else
        {
            // A null or empty node name falls back to "XftIdentificationProcess".
            nodeName = getParmDefaultNode();
        }

        // Open the XML tag which represents the parm.
        writer.setWritingTips( WRITING_TIPS );

        if( writeClassName )
        {
           // The class name is written with the element so a reader can create the concrete
           // subclass, since this class is abstract.
           writer.startElement( nodeName, this.getClass().getName() ); 
        }
        else
        {
           writer.startElement(nodeName); 
        }

        writePrimatives(writer);

        writeObjects(writer);

        writer.endElement( nodeName );
    }

    protected void writePrimatives(IParmObjectWriter writer) throws IOException 
    {
        boolean wantsDefaults = writer.wantsDefaults();

        // Write the "identifierType" attribute. 
        if( wantsDefaults || m_identifierType.isResolvable() || ! isIdentifierTypeDefaultValue() )
        {
            writer.writePrimativeAsAttribute(
                "identifierType",
                m_identifierType.getUnresolvedValue() );
        }

        // Write the "enabled" attribute. 
        if( wantsDefaults || m_enabled.isResolvable() || ! isEnabledDefaultValue() )
        {
            writer.writePrimativeAsAttribute(
                "enabled",
                m_enabled.getUnresolvedValue() );
        }

        // Write the "requiredConfidenceFactor" attribute. 
        if( wantsDefaults || m_requiredConfidenceFactor.isResolvable() || ! isRequiredConfidenceFactorDefaultValue() )
        {
            writer.writePrimativeAsAttribute(
                "requiredConfidenceFactor",
                m_requiredConfidenceFactor.getUnresolvedValue() );
        }

        super.writePrimatives(writer);   
    }

    protected void writeObjects(IParmObjectWriter writer) throws IOException 
    {
        boolean doWrite;

        boolean wantsDefaultObjects = writer.wantsDefaultObjects();

        // --- Write the "FormFilter" object -----------------------
        if( m_formFilter != null )
        {
            // Subtypes are registered, so the class name is written as well
            boolean writeClassName = resolveSubTypes( "com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParm" ) != null;
            doWrite = writeClassName;

            if( (!doWrite) )
            {
                // If we want all objects or we define this object differently
                // from the XML schema definition ...
                if( wantsDefaultObjects || (!getFormFilter().isDefault()) )
                {
                    // then do write
                    doWrite = true;
                }
            }

            if( doWrite )
            {
                writeObject(
                    writer,
                    getFormFilter(),
                    writeClassName,
                    "formFilter" );

                // Reset the writing tips.
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        // ---------------------------------------------------------

        Iterator propertyEntries;

        // --- Write the "Identifiers" object array --------------------

        propertyEntries = m_identifiersVector.iterator();

        // Subtypes are registered, so the class names are written as well
        doWrite = resolveSubTypes( "com.selverix.d2e.transform.common.xft.parm.XftIdentifierParm" ) != null;

        // Write the array open tag.
        writer.beginArray(getIdentifiersCount());
        while( propertyEntries.hasNext() )
        {

            writeObject(
                writer,
                (XftIdentifierParm)
                propertyEntries.next(),
                doWrite,
                "identifiers" );

            // Reset the writing tips.
            writer.setWritingTips(WRITING_TIPS);           
        }

        // Write the array close tag.
        writer.endArray();
        // ---------------------------------------------------------

        super.writeObjects(writer);
    }

    /**
     *  isDefault :
     * returns a value indicating if the object equals the default instance of the same type.
     **/
    public boolean isDefault()
    {
        // if any primitive property is not default, return false

        if( ! isIdentifierTypeDefaultValue() )
        {
            return false;
        }

        if( ! isEnabledDefaultValue() )
        {
            return false;
        }

        if( ! isRequiredConfidenceFactorDefaultValue() )
        {
            return false;
        }

        // if any single property object is not default, return false

        if( ( m_formFilter != null ) && ( ! getFormFilter().isDefault() ) )
        {
            return false;
        }

        // if any list type has > 0 elements, return false 
        if( getIdentifiersCount() > 0 )
        {
            return false;
        }
        
             
        // return base type's 
        return super.isDefault();
    }
    /**
     *  equals :
     * Value equality method (not reference equals).
     **/
    public boolean equals(Object obj)
    {
        if( obj == null )
        {
            return false;
        }

        // quickest way to verify type
        if( ! (obj instanceof XftIdentificationProcessParmHandler) )
        {
            return false;
        }

        // now we can cast and compare piece-parts, exit early if not equal 

        XftIdentificationProcessParmHandler second = (XftIdentificationProcessParmHandler) obj;

        if( ! m_identifierType.equals(second.m_identifierType) )
        {
            return false;
        }

        if( ! m_enabled.equals(second.m_enabled) )
        {
            return false;
        }

        // Two null form filters are equal; a null and a non-null one are not.
        if( m_formFilter == null ? second.m_formFilter != null : ! m_formFilter.equals(second.m_formFilter) )
        {
            return false;
        }

        // Compares contents in vector
        if( ! m_identifiersVector.equals( second.m_identifiersVector ) )
        {
            return false;
        }

        if( ! m_requiredConfidenceFactor.equals(second.m_requiredConfidenceFactor) )
        {
            return false;
        }

        // All local properties match at this point; the base class decides the remaining state.
        return super.equals(obj);
    }

    public String toReportString(int indent)
    {
        StringBuffer sb = new StringBuffer();

        return toReportString(indent,sb).toString();
    }

    /**
     * toReportString : ParmHandler
     * Get the string representation of this object for a report.
     * Implements the method declared in ParmHandler
     *
     * @param int indent - The number spaces to indent the output.
     * @param StringBuffer sb - String buffer to append the output to.
     * @return StringBuffer - The given stringbuffer ref
     * to allow chaining.
     */
    public StringBuffer toReportString(int indent, StringBuffer sb)
    {
        m_dcToString.entry();
        m_identifierType.fillReportBuffer( sb, indent );
        sb.append( LINE_SEPARATOR );

        m_enabled.fillReportBuffer( sb, indent );
        sb.append( LINE_SEPARATOR );

        // The indentation is written before both branches, so the null case is indented like the
        // others.
        fillWithIndentation( sb, indent );
        if (m_formFilter != null)
        {
            sb.append( "FormFilter..." );
            sb.append( LINE_SEPARATOR );
            getFormFilter().toReportString( indent + 4, sb );
        }
        else
        {
            sb.append( "FormFilter = null" );
        }
        sb.append( LINE_SEPARATOR );

        if( getIdentifiersCount() == 0 )
        {
            fillWithIndentation( sb, indent );
            sb.append( "Identifiers...0 items." );
        }
        else
        {
            // Each identifier's report is indented 4 more spaces than this object's lines; for
            // indent 2 its lines start at 6.
            for (int ii = 0; ii < getIdentifiersCount(); ii++)
            {
                if (ii != 0)
                {
                    sb.append( LINE_SEPARATOR );
                }
                fillWithIndentation( sb, indent );
                sb.append( "Identifiers[" );
                sb.append( ii );
                sb.append( "]..." );
                sb.append( LINE_SEPARATOR );
                getIdentifiers(ii).toReportString( indent + 4, sb );
            }
        }
        // Ends the identifiers section in both the empty and the non-empty case.
        sb.append( LINE_SEPARATOR );

        m_requiredConfidenceFactor.fillReportBuffer( sb, indent );

        super.toReportString(indent, sb);

        m_dcToString.exit();
        return sb;
    }

    /**
     * Deep clone of top level element.  It then calls clone on each contained type.
     */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();
        // super.clone() copies field references only, so every mutable field below is replaced;
        // otherwise the copy and this object would share property items and the identifiers list.
        XftIdentificationProcessParmHandler valueCopy = (XftIdentificationProcessParmHandler) super.clone();

        // clone(valueCopy) binds the copied property item to the new owner instead of this object.
        valueCopy.m_identifierType = (PropertyItemEnum_IdentifierType) m_identifierType.clone(valueCopy);
        valueCopy.m_enabled = (PropertyItemBoolean) m_enabled.clone(valueCopy);
        if (m_formFilter != null )
        {
            // Only a non-null form filter is cloned; a null one stays null in the copy through the
            // shallow copy.
            valueCopy.m_formFilter = (XftFilterProcessorParm) m_formFilter.clone();
        }

        // A fresh Vector is required; reusing the cloned reference would make adds and removes on
        // one object visible in the other.
        valueCopy.m_identifiersVector = new Vector();

        for(int i=0; i<m_identifiersVector.size(); i++)
        {
            valueCopy.m_identifiersVector.addElement(
                ((XftIdentifierParm)m_identifiersVector.elementAt(i)).clone());
        }

        valueCopy.m_requiredConfidenceFactor = (PropertyItemInt) m_requiredConfidenceFactor.clone(valueCopy);

        m_dcClone.exit();
        return valueCopy;
    }

    // ----------------------------------------------------------------

    // ----------------------------------------------------------------
    // Property "IdentifierType"
    // ----------------------------------------------------------------

    static final PropertyInfo PROPERTY_INFO_IdentifierType 
    = PropertyInfo.newEnum(
        "IdentifierType",
        0,
        new String[]
        {
            "START_IDENTIFIER","END_IDENTIFIER"
        },
        "com.selverix.d2e.transform.common.xft.parm.IdentifierTypeEnum",
        "START_IDENTIFIER",
        "",
        "START_IDENTIFIER");

    protected PropertyItemEnum_IdentifierType m_identifierType 
    = new PropertyItemEnum_IdentifierType(this, PROPERTY_INFO_IdentifierType);


    /**
     * getIdentifierType : Indicates if the identifier is the start identifier or end identifier
     *          
     */
    public IdentifierTypeEnum getIdentifierType()
    {
        return m_identifierType.getValue();
    }

    /**
     * setIdentifierType : Indicates if the identifier is the start identifier or end identifier
     *          
     */
    public void setIdentifierType(IdentifierTypeEnum value )
         throws ParmException
    {
        m_identifierType.setValue(  value );
    }

    protected void parseIdentifierType(String value)
        throws ParmException 
    {
        m_identifierType.parse(value);
    }

    public boolean isIdentifierTypeDefaultValue()
    {
        return m_identifierType.isDefault();
    }

    private class PropertyItemEnum_IdentifierType extends PropertyItemPrimitive
    {
        private IdentifierTypeEnum m_value = IdentifierTypeEnum.START_IDENTIFIER;

        PropertyItemEnum_IdentifierType(ParmHandler parmHandler, PropertyInfo propertyInfo)
        {
            super(parmHandler, propertyInfo);
        }

        public void init()
        {
            m_resolvable = null;
            m_value = IdentifierTypeEnum.START_IDENTIFIER;
        }

        public void init(boolean preferredDefaults) 
        {
            m_resolvable = null;
                
            // Both branches set START_IDENTIFIER, so preferred defaults do not change this
            // property's value.
            if( preferredDefaults )
            {
                m_value = IdentifierTypeEnum.START_IDENTIFIER;
            }
            else
            {
                m_value = IdentifierTypeEnum.START_IDENTIFIER;
            }
        }

        public boolean isDefault()
        {
            // Goes through getValue(), so a resolvable value is resolved and parsed before it is
            // compared to START_IDENTIFIER.
            return getValue() == IdentifierTypeEnum.START_IDENTIFIER;
        }
        protected void parseResolvedString(String value)
             throws ParmException
        {
            // The parsing is done by IdentifierTypeEnum; a value it does not accept surfaces as
            // its ParmException.
            m_value = IdentifierTypeEnum.parseString(value);
        }

         public IdentifierTypeEnum getValue() 
         {
            // Parsing of a job variable reference is deferred until the value is read.
            resolveAndParse(); // if necessary
            return m_value;
         }

         public String getValueAsString()
         {
             // A pending variable reference is reported as written, not resolved, so this can
             // differ from getValue().
             String s = m_resolvable != null ?
                m_resolvable.toString() : m_value.toString();

             return s;
         }

         public void setValue(IdentifierTypeEnum value ) 
         {
             // Clearing the resolvable value makes the set value win over any earlier variable
             // reference.
             m_resolvable = null;
             m_value = value;
         }

         public boolean equals(Object obj)
         {
             boolean equals = false;
             if( obj instanceof PropertyItemEnum_IdentifierType )
             {
                 PropertyItemEnum_IdentifierType other = (PropertyItemEnum_IdentifierType)obj;
                 equals = ( (other.getValue() == getValue()) 
                    || ( m_value.equals(other.m_value.toString()) ) );
             }
            return equals;
         }
    }

    // ----------------------------------------------------------------
    // Property "Enabled"
    // ----------------------------------------------------------------

    static final PropertyInfoBoolean PROPERTY_INFO_Enabled 
    = new PropertyInfoBoolean(
        "Enabled",
        0,
        "false",
        "",
        false,
        "false",
        false);

    protected PropertyItemBoolean m_enabled 
    = new PropertyItemBoolean(this, PROPERTY_INFO_Enabled);


    /**
     * getEnabled : Whether this is enabled; disabled by default
     *          
     */
    public boolean getEnabled()
    {
        return m_enabled.getValue();
    }

    /**
     * setEnabled : Whether this is enabled; disabled by default
     *          
     */
    public void setEnabled(boolean value )
         throws ParmException
    {
        m_enabled.setValue(  value );
    }

    protected void parseEnabled(String value)
        throws ParmException 
    {
        m_enabled.parse(value);
    }

    public boolean isEnabledDefaultValue()
    {
        return m_enabled.isDefaultValue();
    }

    // ----------------------------------------------------------------
    // Property "FormFilter"
    // ----------------------------------------------------------------

    static final PropertyInfo PROPERTY_INFO_FormFilter 
    = PropertyInfo.newObject(
        "FormFilter",
        0,
        "com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParm",
        resolveSubTypes( "com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParm" ),
        "");

    protected com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParm m_formFilter 
    = new com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParm();

    /**
     * getFormFilter : Returns the form filter, possibly null.
     *          
     */
    public com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParm getFormFilter()
    {
        m_dcGetFormFilter.entry();
               
        m_dcGetFormFilter.exit( m_formFilter );
        return m_formFilter;
    }

    /**
     * setFormFilter : Sets the form filter and passes it this object's job variable resolver.
     *          
     */
    public void setFormFilter(com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParm obj )
    {
        m_dcSetFormFilter.entry();
        m_formFilter = obj;
        if( m_formFilter != null )
        {
            // Keeps a newly set filter on the same job variable resolver as this object; a null
            // filter is stored as is.
            m_formFilter.setPoJobVarResolver( getPoJobVarResolver() );
        }
        m_dcSetFormFilter.exit(  obj );
    }

    // ----------------------------------------------------------------

    // ----------------------------------------------------------------
    // Property "Identifiers"
    // ----------------------------------------------------------------

    static final PropertyInfo PROPERTY_INFO_Identifiers 
    = PropertyInfo.newObject(
        "Identifiers",
        1,
        "com.selverix.d2e.transform.common.xft.parm.XftIdentifierParm",
        resolveSubTypes( "com.selverix.d2e.transform.common.xft.parm.XftIdentifierParm" ),
        "");

    protected Vector /*<com.selverix.d2e.transform.common.xft.parm.XftIdentifierParm>*/ m_identifiersVector = new Vector();


    /**
     * getIdentifiersCount : The number of elements in the "Identifiers" list object array property.
     *          
     */
    public int getIdentifiersCount()
    {
        // The -1 is only an initial value; it is always overwritten by the list size before
        // returning.
        int count = -1;
        m_dcGetIdentifiersCount.entry();
        count = m_identifiersVector.size();

        m_dcGetIdentifiersCount.exit( count );
        return count;
    }
    /**
     * getIdentifiers : 
     *  Returns an element of the "Identifiers" list object array property.
     *
     * @param int
     *  index - An index based into the array, starting with 0.
     *
     * @return return
     *  The value of the array element
     */
    public com.selverix.d2e.transform.common.xft.parm.XftIdentifierParm getIdentifiers(/* index-based */ final int index)
    {
        m_dcGetIdentifiers.entry();

        // An index outside 0 to size - 1 throws ArrayIndexOutOfBoundsException from the Vector.
        com.selverix.d2e.transform.common.xft.parm.XftIdentifierParm obj = 
            (com.selverix.d2e.transform.common.xft.parm.XftIdentifierParm) m_identifiersVector.elementAt(index);

        m_dcGetIdentifiers.exit( obj );
        return obj;
    }
    /**
     * addIdentifiers : Appends an element, passing it this object's job variable resolver.
     *          
     */
    public void addIdentifiers(com.selverix.d2e.transform.common.xft.parm.XftIdentifierParm obj) throws ParmException
    {
        m_dcAddIdentifiers.entry();
        // The element gets the resolver before it is added, so a null element throws
        // NullPointerException and the list is left unchanged.
        obj.setPoJobVarResolver( getPoJobVarResolver() );
        m_identifiersVector.addElement ( obj );
        m_dcAddIdentifiers.exit();
    }

    /**
     * removeIdentifiers : 
     *          
     *
     * @param int
     *  index - index of the element to remove from the "Identifiers" list
     * 
     */
    public void removeIdentifiers(int index)
    {
        m_dcRemoveIdentifiers.entry();
        // Later elements shift down by one, so indexes held by callers past this point move.
        m_identifiersVector.removeElementAt( index );

        m_dcRemoveIdentifiers.exit();
    }

    /**
     * removeAllIdentifiers : removes all elements in the "Identifiers" list object array property
     *          
     */
    public void removeAllIdentifiers()
    {
        m_dcRemoveAllIdentifiers.entry();
        m_identifiersVector.removeAllElements();

        m_dcRemoveAllIdentifiers.exit();
    }

    // ----------------------------------------------------------------

    // ----------------------------------------------------------------
    // Property "RequiredConfidenceFactor"
    // ----------------------------------------------------------------

    static final PropertyInfoInt PROPERTY_INFO_RequiredConfidenceFactor 
    = new PropertyInfoInt(
        "RequiredConfidenceFactor",
        0,
        "0",
        "",
        0,
        /*min*/ java.lang.Integer.MIN_VALUE,
        /*max*/ java.lang.Integer.MAX_VALUE,
        "0",
        0 );

    protected PropertyItemInt m_requiredConfidenceFactor 
    = new PropertyItemInt(this, PROPERTY_INFO_RequiredConfidenceFactor);


    /**
     * getRequiredConfidenceFactor : The required degree of confidence for a match to be valid.
     *          
     */
    public int getRequiredConfidenceFactor()
    {
        return m_requiredConfidenceFactor.getValue();
    }

    /**
     * setRequiredConfidenceFactor : The required degree of confidence for a match to be valid.
     *          
     */
    public void setRequiredConfidenceFactor(int value )
         throws ParmException
    {
        m_requiredConfidenceFactor.setValue(  value );
    }

    protected void parseRequiredConfidenceFactor(String value)
        throws ParmException 
    {
        m_requiredConfidenceFactor.parse(value);
    }

    public boolean isRequiredConfidenceFactorDefaultValue()
    {
        return m_requiredConfidenceFactor.isDefaultValue();
    }

    // ----------------------------------------------------------------

    // ----------------------------------------------------------------
    // protected ParmAccess
    // ----------------------------------------------------------------

    /**
     * getParmByName : Get the value of this parameter in string form.
     * $override$
     *
     * @param String
     *  name - The name of the parameter.
     * @return
     *  The value of the parameter.
     */
    public Object getParmByName( String name )
    {
        Object value = null;

        if( name.equalsIgnoreCase("identifierType"))
        {
            value = m_identifierType.getValueAsString();
        }
        else if( name.equalsIgnoreCase("enabled"))
        {
            value = m_enabled.getValueAsString();
        }
        else if( name.equalsIgnoreCase("formFilter"))
        {
            value = m_formFilter;
        }
        else if( name.equalsIgnoreCase("identifiers"))
        {
            value = m_identifiersVector;
        }
        else if( name.equalsIgnoreCase("requiredConfidenceFactor"))
        {
            value = m_requiredConfidenceFactor.getValueAsString();
        }

        // A null from the branches above also falls through to the base class, for example
        // "formFilter" when the form filter is null, so the base class is asked in that case too.
        if( value == null )
        {
            value = super.getParmByName( name );
        }

        return value;
    }

    /**
     * getUnresolvedValueByName : Get the value of this parameter as it is in the parm object, possibly 
     * containing an unresolved variable.
     *
     * @param String
     *  name - The name of the parameter.
     * @return
     *  The value of the parameter, or null if this object does not have a parm with the specified name.
     */
    public Object getUnresolvedValueByName( final String name )
    {
        Object value = null;

        // Primitive values come back unresolved, so a job variable reference is returned as
        // written rather than its resolved value.
        if (name.equalsIgnoreCase( "identifierType" ))
        {
            value = m_identifierType.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase( "enabled" ))
        {
            value = m_enabled.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase( "formFilter" ))
        {
            value = m_formFilter;
        }
        else if (name.equalsIgnoreCase( "identifiers" ))
        {
            value = m_identifiersVector;
        }
        else if (name.equalsIgnoreCase( "requiredConfidenceFactor" ))
        {
            value = m_requiredConfidenceFactor.getUnresolvedValue();
        }

        // Unlike getParmByName, unknown names are not passed to the base class; null is returned
        // for them.
        return value;
    }

    // ----------------------------------------------------------------

    // ----------------------------------------------------------------
    // IParmInfo Implementation
    // ----------------------------------------------------------------
    public static final XftIdentificationProcessParmInfo PARM_INFO
        = new XftIdentificationProcessParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * getParmInfoByName : Get (static) info describing the parm with the specified name.
     * $override$
     *
     * @param String
     *  name - The name of the parameter.
     * @return
     * PropertyInfo describing the parameter.
     */    
    public PropertyInfo getParmInfoByName( String name )
    {
        PropertyInfo info = null;

        if( name.equalsIgnoreCase("identifierType"))
        {
            info = PROPERTY_INFO_IdentifierType;
        }
        else if( name.equalsIgnoreCase("enabled"))
        {
            info = PROPERTY_INFO_Enabled;
        }
        else if( name.equalsIgnoreCase("formFilter"))
        {
            info = PROPERTY_INFO_FormFilter;
        }
        else if( name.equalsIgnoreCase("identifiers"))
        {
            info = PROPERTY_INFO_Identifiers;
        }
        else if( name.equalsIgnoreCase("requiredConfidenceFactor"))
        {
            info = PROPERTY_INFO_RequiredConfidenceFactor;
        }
         
        if( info == null )
        {
            info = super.getParmInfoByName( name );
        }

        return info;
    }

    public boolean isStandardStyle()
    {
        // Always true for this class.
        return true;  
    }

    // ----------------------------------------------------------------

    // ----------------------------------------------------------------
    // ParmAccess implementation
    // ----------------------------------------------------------------

    /**
     * getParmObjectByName : Get the object reference to the parm.
     * For "identifiers" a new element is created. Other names are passed to the base class.
     * $override$
     *
     * @param String
     *  name - The name of the parameter.
     * @return The object reference to the parm.
     */
    public ParmHandler getParmObjectByName( String name )
    {
        ParmHandler obj = null;

        if (name.equalsIgnoreCase( "formFilter" ))
        {
            obj = m_formFilter;
        }
        else if (name.equalsIgnoreCase( "identifiers" )) 
        {
            // Each lookup of "identifiers" creates a new, unattached element carrying this
            // object's job variable resolver; it joins the list only when it is passed back
            // through applyParmObjectByName, which appends it.
            obj = new XftIdentifierParm();

            obj.setPoJobVarResolver(
                this.getPoJobVarResolver() );
        }

        if( obj == null )
        {
            obj = super.getParmObjectByName(
                name );
        }

        return obj;
    }

    /**
     * applyParmObjectByName : The specified object is applied to the specified parm.
     * $override$
     *
     * @param String
     *  name - The name of the parameter.
     * @param ParmHandler
     *  obj - The object to be applied to the parm.
     * @exception
     *  ParmException - if the name entry does not exist.
     */
    public void applyParmObjectByName( String name, ParmHandler obj ) throws ParmException
    {
        if (name.equalsIgnoreCase( "formFilter" ))
        {
            // A null object is accepted and clears the form filter.
            setFormFilter((com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParm)obj);
        }
        else if (name.equalsIgnoreCase( "identifiers" )) 
        {
            // Every call appends, so applying the same element twice lists it twice.
            addIdentifiers((com.selverix.d2e.transform.common.xft.parm.XftIdentifierParm)obj);
        }
        else
        {
            super.applyParmObjectByName( name, obj );
        }
    }

    // ----------------------------------------------------------------

    /**
     * getParmDefaultNode :
     * Retrieves the default XML node name.
     * @return String - The default XML node name which should be associated with this parm object.
     */
    public String getParmDefaultNode()
    {
        return "XftIdentificationProcess";
    }

    // ----------------------------------------------------------------

    /**
     * setPoJobVarResolver : 
     * Set the job variable resolver on this object and its contained parm objects.
     * $override$
     * @param poJobVarResolver ( JobVarResolver )
     * 
     **/  
    public void setPoJobVarResolver( JobVarResolver poJobVarResolver )
    {
        // The resolver is passed down to the filter and every identifier so contained parms
        // resolve variables the same way as this object; elements added later get it through
        // addIdentifiers.
        super.setPoJobVarResolver( poJobVarResolver );
        if( m_formFilter != null )
        {
            m_formFilter.setPoJobVarResolver(poJobVarResolver);
        }
        for( int i = 0; i < m_identifiersVector.size(); i++ )
        {
            getIdentifiers(i).setPoJobVarResolver(
                poJobVarResolver );
        }
    }

    // ----------------------------------------------------------------

}
