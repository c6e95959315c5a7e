package com.selverix.d2e.transform.common.xif.xml;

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

/**
 * <p><!--XML_TAG:com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntry:Elements--></p>
 * <p>Title: <b> XifPageGroupEntry </b><br> </p>
 */
public abstract class XifPageGroupEntryParmHandler extends XifElementParm implements IHasPreferredDefaults
{
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntryParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntryParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntryParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntryParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntryParmHandler.clone");
    /**
     * Every element this class writes asks the writer to put its attributes on separate lines.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    //##################################################################
    //#
    //#          Parm Handler Constructors
    //#
    //##################################################################
    /**
     * Constructor; initializes the properties without preferred defaults.
     */
    public XifPageGroupEntryParmHandler()
    {
        // The constructor only sets up this class's three properties; the base class properties
        // are left to the base constructor and to init().
        privateInit( false );
    }

    //##################################################################
    //#
    //#          Parm Handler Initialization
    //#
    //##################################################################
    /**
     * Initialize the data members
     */
    public void init()
    {
        DebugContext l_dcInit = m_dcInit;
        l_dcInit.entry();

        // This class's properties are reset before the base init runs, so a base init that reads
        // them finds them in their plain default state.
        privateInit( false );
        super.init();

        l_dcInit.exit();
    }

    /**
     * Conditionally initialize the data members
     * @param usePreferredDefaults Should preferred defaults be used.
     */
    public void init( boolean usePreferredDefaults )
    {
        DebugContext l_dcInit = m_dcInit;
        l_dcInit.entry();

        privateInit( usePreferredDefaults );

        try
        {
            // A base class may not accept preferred defaults; if that call throws, the plain init
            // below is used, so the object is always initialized one way or the other.
            super.init( usePreferredDefaults );
        }
        catch ( Exception ex )
        {
            super.init();
        }

        // The base init may have reset state that the first privateInit set up, so the preferred
        // defaults are applied a second time once the base class is done. With false, the first
        // pass is left standing.
        if( usePreferredDefaults )
        {
            privateInit( usePreferredDefaults );
        }
            
        l_dcInit.exit();
    }
    
    /**
     * Initialize with Preferred Defaults all properties
     * that handle Preferred Defaults.
     * @postcondition super.init(true) has been called
     *                properties handling preferred defaults
     *                have been initialized.
     */
    protected void initPreferredDefaults()
    {
        // Only properties that handle preferred defaults are touched here; the others keep their
        // current values rather than being reset.
        if( m_type.handlesPreferredDefaults() )
            m_type.init( true );
        if( m_key.handlesPreferredDefaults() )
            m_key.init( true );
        if( m_value.handlesPreferredDefaults() )
            m_value.init( true );
        try
        {
            // Any failure in the base class is ignored on purpose, so this class's properties keep
            // their preferred defaults even if the base class rejects them.
            super.init( true );
        }
        catch ( Exception ex )
        {
        }
    }

    /**
     * Initializes the properties of this class.
     * @param usePreferredDefaults Should preferred defaults be used.
     */
    private void privateInit( boolean usePreferredDefaults )
    {
        // Each property gets init(flag) when it supports preferred defaults and plain init()
        // otherwise, so the flag is never passed to a property that cannot use it.
        if( m_type.handlesPreferredDefaults() )
            m_type.init( usePreferredDefaults );
        else
            m_type.init();
        if( m_key.handlesPreferredDefaults() )
            m_key.init( usePreferredDefaults );
        else
            m_key.init();
        if( m_value.handlesPreferredDefaults() )
            m_value.init( usePreferredDefaults );
        else
            m_value.init();
    }

    //##################################################################
    //#
    //#          Parm Handler SetParmByName
    //#
    //##################################################################
    /**
     * Provides an interface for setting Parameters based
     * on TEXT Values and Parameter Names.
     * <p>This method allows you to set the internal parameters of an *PARM
     * object using the name of the parameter as a STRING value. The
     * value will be parsed and then become the newvalue of the Parameter.
     * @param a_paramName  Name of Parameter being set
     * @param a_textValue  Text value to be parsed and
     *                     set as new Parameter value
     * @throws ParmException Thrown if problem parsing text for new value
     */
    public void setParmByName( String a_paramName, String a_textValue ) throws ParmException
    {
        DebugContext l_dcSetParmByName = m_dcSetParmByName;
        l_dcSetParmByName.entry();

        // The parameter text is only concatenated when level 5 logging is on, so no string is
        // built on the normal path.
        if( l_dcSetParmByName.isEnabled( 5 ) )
        {
            l_dcSetParmByName.log( 5,
                                   "name=" + a_paramName + " : " + "value=" + a_textValue );
        }

        // Names match without regard to case, so "TYPE" and "type" both set m_type. An unknown
        // name goes to the base class, and a null name throws NullPointerException here.
        if( a_paramName.equalsIgnoreCase( "Type" ) )
        {
            parseType( a_textValue );
        }
        else if( a_paramName.equalsIgnoreCase( "Key" ) )
        {
            parseKey( a_textValue );
        }
        else if( a_paramName.equalsIgnoreCase( "Value" ) )
        {
            parseValue( a_textValue );
        }
        else
        {
            super.setParmByName( a_paramName, a_textValue );
        }
        l_dcSetParmByName.exit();
    }

    //##################################################################
    //#
    //#          Parm Handler toWriter
    //#
    //##################################################################
    /**
     * Writes attributes and Parm Object subelements
     * as an element to the passed writer
     * @param a_writer The writer to write to
     * @param withClassName Whether the class name is written with the element
     * @param a_elName The element name; the default node is used if null or empty
     * @throws IOException
     */
    public void toWriter( IParmObjectWriter a_writer, boolean withClassName, String a_elName ) throws IOException
    {
        String l_elName;

        // A null or empty name falls back to "XifPageGroupEntry", so callers can pass "" to get
        // the default element name.
        if( a_elName == null || a_elName.length() == 0 )
            l_elName = getParmDefaultNode();
        else
            l_elName = a_elName;

        // The tips are set before the element is started, so they apply to this element's own
        // attributes.
        a_writer.setWritingTips( WRITING_TIPS );
        if( withClassName )
            a_writer.startElement( l_elName, getClass().getName() );
        else
            a_writer.startElement( l_elName );
        // Attributes go out before child objects, because once a child element has started, the
        // writer can no longer add attributes to the parent element.
        writePrimatives( a_writer );
        writeObjects( a_writer );
        a_writer.endElement( l_elName );
    }

    /**
     * Writes Primative Data Property and Property List as new attributes
     * to the passed writer.
     * <p>This is a helper method called by toWriter().
     * @param a_writer Writer to write attributes to
     * @throws IOException
     */
    protected void writePrimatives( IParmObjectWriter a_writer ) throws IOException
    {
        boolean l_wantsDefaults = a_writer.wantsDefaults();

        // An attribute is written when the writer wants defaults, when the value is resolvable (so
        // its unresolved text must survive the round trip), or when it differs from the default. A
        // plain default "" is left out.
        if( l_wantsDefaults ||
            m_type.isResolvable() || !isTypeDefaultValue() )
        {
            // The unresolved value is written so a job variable reference is kept as written
            // rather than replaced by its current resolved value.
            a_writer.writePrimativeAsAttribute
                ( "type", m_type.getUnresolvedValue() );
        }
        if( l_wantsDefaults ||
            m_key.isResolvable() || !isKeyDefaultValue() )
        {
            a_writer.writePrimativeAsAttribute
                ( "key", m_key.getUnresolvedValue() );
        }
        if( l_wantsDefaults ||
            m_value.isResolvable() || !isValueDefaultValue() )
        {
            a_writer.writePrimativeAsAttribute
                ( "value", m_value.getUnresolvedValue() );
        }
        super.writePrimatives( a_writer );
    }

    /**
     * Writes all child ParmObjects as subelements
     * to the passed writer.
     * <p>This is a helper method called by toWriter().
     * @param a_writer Writer to write subelements to
     * @throws IOException
     */
    protected void writeObjects( IParmObjectWriter a_writer ) throws IOException
    {
        // The return value is thrown away; this class has no child objects of its own, and all
        // child output comes from the base class.
        a_writer.wantsDefaultObjects();
        super.writeObjects( a_writer );
    }

    //##################################################################
    //#
    //#          Parm Handler Miscellaneous
    //#
    //##################################################################
    /**
     * Determines if Parm Object has default values.
     * If all properties and data members of the
     * Parm Object have default values then return
     * TRUE, otherwise return FALSE.
     * @return TRUE if all data members are default values.
     */
    public boolean isDefault()
    {
        // The object is default only if all three of its own properties are default and the base
        // class also reports default.
        if( !isTypeDefaultValue() )
            return false;
        if( !isKeyDefaultValue() )
            return false;
        if( !isValueDefaultValue() )
            return false;
        return super.isDefault() ;
    }

    /**
     * Returns true if *PARM objects are equal.
     * <p>public boolean equals(Object obj)
     *   <p>Allows users to compare *PARM objects
     *   with other *PARM objects.</p>
     * @param  obj  the reference object we are compareing to.
     * @return Returns true if equals else false.
     */
    public boolean equals( Object obj )
    {
        if( obj == null )
            return false;
        // instanceof accepts any subclass, so two subclass instances with equal properties compare
        // equal here unless the base equals tells them apart.
        if( !( obj instanceof XifPageGroupEntryParmHandler ) )
            return false;
        XifPageGroupEntryParmHandler l_compareTo = ( XifPageGroupEntryParmHandler )obj;
        if( !m_type.equals( l_compareTo.m_type ) )
            return false;
        if( !m_key.equals( l_compareTo.m_key ) )
            return false;
        if( !m_value.equals( l_compareTo.m_value ) )
            return false;

        return super.equals( obj );
    }

    /**
     * Returns a formatted String representation of *PARM objects.
     * @param  a_indentLevel   Indentation level.
     * @return Formatted string representation of object.
     */
    public String toReportString( int a_indentLevel )
    {
        // A new buffer is filled and turned into a String; the two-argument form lets callers
        // append into a shared buffer.
        return toReportString( a_indentLevel, new StringBuffer() ).toString();
    }

    /**
     * Appends the report text to the passed StringBuffer.
     * @param  a_indentLevel   Indentation level.
     * @param  a_dest The StringBuffer to fill with text
     * @return The passed StringBuffer.
     */
    public StringBuffer toReportString( int a_indentLevel, StringBuffer a_dest )
    {
        DebugContext l_dcToString = m_dcToString;
        l_dcToString.entry();

        m_type.fillReportBuffer( a_dest, a_indentLevel );
        // Separators go only between this class's properties; no separator is added before the
        // base class output.
        a_dest.append( LINE_SEPARATOR );
        m_key.fillReportBuffer( a_dest, a_indentLevel );
        a_dest.append( LINE_SEPARATOR );
        m_value.fillReportBuffer( a_dest, a_indentLevel );

        super.toReportString( a_indentLevel, a_dest );

        l_dcToString.exit();
        return a_dest;
    }

    /**
     * Returns an instance of a clone of this object.
     * <p>The property items are cloned for the new object.</p>
     * @return The cloned object.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        DebugContext l_dcClone = m_dcClone;
        l_dcClone.entry();

        // The base clone copies the references, so each property item is cloned with the new
        // object as its owner; otherwise both objects would share, and change, the same items.
        XifPageGroupEntryParmHandler l_cloned = ( XifPageGroupEntryParmHandler )super.clone();
        l_cloned.m_type = ( PropertyItemString )m_type.clone( l_cloned );
        l_cloned.m_key = ( PropertyItemString )m_key.clone( l_cloned );
        l_cloned.m_value = ( PropertyItemString )m_value.clone( l_cloned );

        l_dcClone.exit();
        return l_cloned;
    }

    //##################################################################
    //#
    //#          Property Type
    //#
    //##################################################################
    static final PropertyInfoString PROPERTY_INFO_Type
    = new PropertyInfoString( "Type",
                              0,
                              "",
                              "Text of the element",
                              StringTypeEnum.ANY,
                              "" );

    /**
     * Each property item is created with this object as its owner; clone() must replace it so the
     * owner points at the copy.
     */
    protected PropertyItemString m_type = new PropertyItemString( this, PROPERTY_INFO_Type );

    /**
     * Get the m_type property (Type)
     * <br><br><b><i><!--XML_TAG:com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntry.Type:Property--></i></b>
     * <br>Type <b>ST:string</b> - Text of the element
     * <br>Default Value: """
     * </p>
     * @return The Type property value
     */
    public String getType()
    {
        return m_type.getValue();
    }

    /**
     * Set the m_type property (Type)
     * <br><br><b><i><!--XML_TAG:com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntry.Type:Property--></i></b>
     * <br>Type <b>ST:string</b> - Text of the element
     * <br>Default Value: """
     * </p>
     * @param a_type The Type property value
     * @throws ParmException
     */
    public void setType( String a_type )
        throws ParmException
    {
        m_type.setValue( a_type );
    }

    /**
    * Parse passed parm text into Type (Type)
    * <br><br><b><i><!--XML_TAG:com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntry.Type:Property--></i></b>
    * <br>Type <b>ST:string</b> - Text of the element
    * <br>Default Value: """
    * </p>
    * @param a_type The Type property value
    * @throws ParmException
    */
    protected void parseType( String a_type ) throws ParmException
    {
        // parse() takes text as found in the parameter file, while setValue() takes a value set
        // through the API; both throw ParmException on bad input.
        m_type.parse( a_type );
    }

    /**
    * Returns true if "Type" parameter has the Default Value
    * <br><br><b><i><!--XML_TAG:com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntry.Type:Property--></i></b>
    * <br>Type <b>ST:string</b> - Text of the element
    * <br>Default Value: """
    * </p>
    * @return TRUE if property is equal to default value
    */
    public boolean isTypeDefaultValue()
    {
        return m_type.isDefaultValue();
    }

    //##################################################################
    //#
    //#          Property Key
    //#
    //##################################################################
    static final PropertyInfoString PROPERTY_INFO_Key
    = new PropertyInfoString( "Key",
                              0,
                              "",
                              "Text of the element",
                              StringTypeEnum.ANY,
                              "" );

    protected PropertyItemString m_key = new PropertyItemString( this, PROPERTY_INFO_Key );

    /**
     * Get the m_key property (Key)
     * <br><br><b><i><!--XML_TAG:com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntry.Key:Property--></i></b>
     * <br>Type <b>ST:string</b> - Text of the element
     * <br>Default Value: """
     * </p>
     * @return The Key property value
     */
    public String getKey()
    {
        return m_key.getValue();
    }

    /**
     * Set the m_key property (Key)
     * <br><br><b><i><!--XML_TAG:com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntry.Key:Property--></i></b>
     * <br>Type <b>ST:string</b> - Text of the element
     * <br>Default Value: """
     * </p>
     * @param a_key The Key property value
     * @throws ParmException
     */
    public void setKey( String a_key )
        throws ParmException
    {
        m_key.setValue( a_key );
    }

    /**
    * Parse passed parm text into Key (Key)
    * <br><br><b><i><!--XML_TAG:com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntry.Key:Property--></i></b>
    * <br>Type <b>ST:string</b> - Text of the element
    * <br>Default Value: """
    * </p>
    * @param a_key The Key property value
    * @throws ParmException
    */
    protected void parseKey( String a_key ) throws ParmException
    {
        m_key.parse( a_key );
    }

    /**
    * Returns true if "Key" parameter has the Default Value
    * <br><br><b><i><!--XML_TAG:com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntry.Key:Property--></i></b>
    * <br>Type <b>ST:string</b> - Text of the element
    * <br>Default Value: """
    * </p>
    * @return TRUE if property is equal to default value
    */
    public boolean isKeyDefaultValue()
    {
        return m_key.isDefaultValue();
    }

    //##################################################################
    //#
    //#          Property Value
    //#
    //##################################################################
    static final PropertyInfoString PROPERTY_INFO_Value
    = new PropertyInfoString( "Value",
                              0,
                              "",
                              "Text of the element",
                              StringTypeEnum.ANY,
                              "" );

    protected PropertyItemString m_value = new PropertyItemString( this, PROPERTY_INFO_Value );

    /**
     * Get the m_value property (Value)
     * <br><br><b><i><!--XML_TAG:com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntry.Value:Property--></i></b>
     * <br>Type <b>ST:string</b> - Text of the element
     * <br>Default Value: """
     * </p>
     * @return The Value property value
     */
    public String getValue()
    {
        return m_value.getValue();
    }

    /**
     * Set the m_value property (Value)
     * <br><br><b><i><!--XML_TAG:com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntry.Value:Property--></i></b>
     * <br>Type <b>ST:string</b> - Text of the element
     * <br>Default Value: """
     * </p>
     * @param a_value The Value property value
     * @throws ParmException
     */
    public void setValue( String a_value )
        throws ParmException
    {
        m_value.setValue( a_value );
    }

    /**
    * Parse passed parm text into Value (Value)
    * <br><br><b><i><!--XML_TAG:com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntry.Value:Property--></i></b>
    * <br>Type <b>ST:string</b> - Text of the element
    * <br>Default Value: """
    * </p>
    * @param a_value The Value property value
    * @throws ParmException
    */
    protected void parseValue( String a_value ) throws ParmException
    {
        m_value.parse( a_value );
    }

    /**
    * Returns true if "Value" parameter has the Default Value
    * <br><br><b><i><!--XML_TAG:com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntry.Value:Property--></i></b>
    * <br>Type <b>ST:string</b> - Text of the element
    * <br>Default Value: """
    * </p>
    * @return TRUE if property is equal to default value
    */
    public boolean isValueDefaultValue()
    {
        return m_value.isDefaultValue();
    }

    //##################################################################
    //#
    //#          Parm Handler getParmObject and applyParmObject(s)
    //#
    //##################################################################
    //##################################################################
    //#          Parm Handler getParmByName
    //##################################################################
    /**
     * Get Parameter by name.
     * <br>Names not handled here are passed to the base class.
     * @param a_paramName Name of Parameter
     * @return The Parameter value as a string
     */
    public Object getParmByName( String a_paramName )
    {
        Object l_tmp = null;

        // A null from a property (not an unknown name) also falls through to the base class, so a
        // property that returns null is looked up again by name in the base class.
        if( a_paramName.equalsIgnoreCase( "type" ) )
            l_tmp = m_type.getValueAsString();
        else if( a_paramName.equalsIgnoreCase( "key" ) )
            l_tmp = m_key.getValueAsString();
        else if( a_paramName.equalsIgnoreCase( "value" ) )
            l_tmp = m_value.getValueAsString();
        if( l_tmp == null )
            l_tmp = super.getParmByName( a_paramName );
        return l_tmp;
    }

    /**
     * Get Unresolved Parameter by name.
     * <br>Names not handled here are passed to the base class getUnresolvedValueByName.
     * @param a_paramName Name of Parameter
     * @return The unresolved Parameter value
     */
    public Object getUnresolvedValueByName( String a_paramName )
    {
        Object l_tmp = null;

        if( a_paramName.equalsIgnoreCase( "type" ) )
            l_tmp = m_type.getUnresolvedValue();
        else if( a_paramName.equalsIgnoreCase( "key" ) )
            l_tmp = m_key.getUnresolvedValue();
        else if( a_paramName.equalsIgnoreCase( "value" ) )
            l_tmp = m_value.getUnresolvedValue();
        // Names this class does not know fall back to the base class's unresolved value.
        if( l_tmp == null )
            l_tmp = super.getUnresolvedValueByName( a_paramName );
        return l_tmp;
    }

    //##################################################################
    //#          Parm Handler getParmInfo
    //##################################################################
    public static final XifPageGroupEntryParmInfo PARM_INFO
    = new XifPageGroupEntryParmInfo();
    /**
     * Return the ParmInfo for this class
     * @return The ParmInfo
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    //##################################################################
    //#          Parm Handler getParmInfoByName
    //##################################################################
    /**
     * Returns a PropertyInfo based on a passed name.
     * <br>Names not handled here are passed to the base class.
     * @param a_paramName Name of Parameter
     * @return the PropertyInfo based on a passed name.
     */
    public PropertyInfo getParmInfoByName( String a_paramName )
    {
        PropertyInfo l_propInfo = null;

        // Names match without regard to case, and the same three names are matched here as in
        // setParmByName.
        if( a_paramName.equalsIgnoreCase( "type" ) )
            l_propInfo = PROPERTY_INFO_Type;
        else if( a_paramName.equalsIgnoreCase( "key" ) )
            l_propInfo = PROPERTY_INFO_Key;
        else if( a_paramName.equalsIgnoreCase( "value" ) )
            l_propInfo = PROPERTY_INFO_Value;
        if( l_propInfo == null )
            l_propInfo = super.getParmInfoByName( a_paramName );
        return l_propInfo;
    }

    //##################################################################
    //#          Parm Handler isStandardStyle
    //##################################################################
    /**
     * Check to see if this class is using Standard Styled
     * parm handler code
     * @return TRUE = Standard Styled
     */
    public boolean isStandardStyle()
    {
        return true;
    }

    //##################################################################
    //#          Parm Handler getParmObjectByName
    //##################################################################
    /**
     * Get an object based on a passed name.
     * <br>This class has no child objects; the lookup is passed to the base class.
     * @param a_objName Name of Object
     * @return The Object from the passed value
     */
    public ParmHandler getParmObjectByName( String a_objName )
    {
        ParmHandler l_po = null;

        // l_po is always null at this point, so every lookup goes to the base class.
        if( l_po == null )
            l_po = super.getParmObjectByName( a_objName );
        return l_po;
    }

    //##################################################################
    //#          Parm Handler applyParmObjectByName
    //##################################################################
    /**
     * Apply an object based on a passed name.
     * <br>This class has no child objects; the object is passed to the base class.
     * @param a_objName Name of Object
     * @param a_po The Object to apply
     */
    public void applyParmObjectByName( String a_objName, ParmHandler a_po )
        throws ParmException
    {
        super.applyParmObjectByName( a_objName, a_po );
    }

    //##################################################################
    //#          Parm Handler getParmDefaultNode
    //##################################################################
    /**
     * Returns the default node to use if no other node is specified
     * to this object.
     * @return default node name
     */
    public String getParmDefaultNode()
    {
        return "XifPageGroupEntry";
    }

    public void setPoJobVarResolver( JobVarResolver rPoJobVarResolver )
    {
        super.setPoJobVarResolver( rPoJobVarResolver );
    }
}
