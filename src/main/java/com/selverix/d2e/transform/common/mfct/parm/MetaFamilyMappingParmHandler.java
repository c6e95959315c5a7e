package com.selverix.d2e.transform.common.mfct.parm;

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
The {@link MetaFamilyMappingParmHandler} class includes:
<p>
<table border="1" summary="">
    <tr valign="top">
        <th align="left" valign="top">VALID</th>
        <th align="left" valign="top">PROPERTY</th>
        <th align="left" valign="top">DESCRIPTION</th>
    </tr>
    <tr valign="top">
        <td><input type="checkbox" disabled="true" checked="true"></input></td>
        <td>FamilyName</td>
        <td>The unique name of the metacode family - must be defined in MetaFamilyDefs</td>
    </tr>
    <tr valign="top">
        <td><input type="checkbox" disabled="true" checked="true"></input></td>
        <td>Transtab</td>
        <td>Optional translation table name converting the font encoding into Unicode</td>
    </tr>
    <tr valign="top">
        <td><input type="checkbox" disabled="true" checked="true"></input></td>
        <td>OutputFont</td>
        <td>The output font name</td>
    </tr>
    <tr valign="top">
        <td><input type="checkbox" disabled="true" checked="true"></input></td>
        <td>OutputColor</td>
        <td>The output color name</td>
    </tr>
</table>
<p>
<hr noshape size="1">
Handles this ParmObjects configuration as defined in the
{@link MetaFamilyMappingParmInfo} interface.
<p>
@see FontMappingParmHandler
@see MetaFamilyMappingParmInfo
*/
public abstract class MetaFamilyMappingParmHandler extends FontMappingParm
    implements IHasPreferredDefaults
{

    //
    //****************************** Private Static Constants ************************
    //
    private static final DebugContext m_dcInit =
        Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFamilyMappingParmHandler.init");
    private static final DebugContext m_dcSetParmByName =
        Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFamilyMappingParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml =
        Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFamilyMappingParmHandler.writeXml");
    private static final DebugContext m_dcToString =
        Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFamilyMappingParmHandler.toString");
    private static final DebugContext m_dcClone =
        Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFamilyMappingParmHandler.clone");

    /**
    XML element for this object.
    */
    public static final String XML_ELEMENT = "metafamilymapping";


    //
    //****************************** Constructors ************************************
    //

    /**
         Basic constructor
    */
    public MetaFamilyMappingParmHandler()
    {
        // Every property item is reset to its standard defaults as soon as the object exists, so
        // setters and writers never see an uninitialised item.
        super();
        privateInit( false );
    }

    //
    //****************************** Public Methods **********************************
    //

    /**
         Initializes this object with its standard defaults.
    */
    public void init()
    {
        m_dcInit.entry();
        privateInit( false );
        super.init();
        m_dcInit.exit();
    }

    /**
    Initializes this object.
    <p>
    @param preferredDefaults
           flag indicating whether the properties of this object will be initialized to
           preferred defaults (if <code>true</code>), or standard defaults (if
           <code>false</code>).
    */
    public void init(
        boolean preferredDefaults )
    {
        // Properties are reset before the superclass so that, if the superclass rejects preferred
        // defaults, its standard init still runs on already reset fields.
        m_dcInit.entry();
        privateInit( preferredDefaults );
        // Any exception from the superclass's preferred init falls back to its standard init
        // rather than leaving the superclass half initialised.
        try
          { super.init( preferredDefaults ); }
        catch( Exception e )
          { super.init(); }

        // Running the local init a second time after the superclass means this class's preferred
        // values win over anything the superclass set along the way.
        if( preferredDefaults )
            privateInit( preferredDefaults );

        m_dcInit.exit();
    }

    /**
    Init the preferred defaults of this object
    */
    protected void initPreferredDefaults()
    {
        // Only items that support preferred defaults are touched here; the others keep whatever
        // value they already hold.
        if( m_familyName.handlesPreferredDefaults() )
            m_familyName.init( true );
        if( m_transtab.handlesPreferredDefaults() )
            m_transtab.init( true );
        if( m_outputFont.handlesPreferredDefaults() )
            m_outputFont.init( true );
        if( m_outputColor.handlesPreferredDefaults() )
            m_outputColor.init( true );

        // A superclass that cannot apply preferred defaults is ignored on purpose; its current
        // state is left as it is.
        try
          { super.init( true ); }
        catch( Exception e )
          { }
    }

    /**
    Init this class
    <p>
    @param preferredDefaults
           flag indicating whether the properties of this object will be initialized to
           preferred defaults (if <code>true</code>), or standard defaults (if
           <code>false</code>).
    */
    private void privateInit(
        boolean preferredDefaults )
    {

        // Items without preferred-default support get their plain init, whatever the flag says.
        if( m_familyName.handlesPreferredDefaults() )
            m_familyName.init( preferredDefaults );
        else
            m_familyName.init();

        if( m_transtab.handlesPreferredDefaults() )
            m_transtab.init( preferredDefaults );
        else
            m_transtab.init();

        if( m_outputFont.handlesPreferredDefaults() )
            m_outputFont.init( preferredDefaults );
        else
            m_outputFont.init();

        if( m_outputColor.handlesPreferredDefaults() )
            m_outputColor.init( preferredDefaults );
        else
            m_outputColor.init();

    }

    /**
         Set a property of this object via a (property) name-value pair<br>
         <p>
         @param name   the property name
         @param value  the property value
         <p>
         @exception ParmException
    */
    public void setParmByName(
        String name,
        String value )
        throws ParmException
    {
        m_dcSetParmByName.entry();
        if( m_dcSetParmByName.isEnabled( 5 ) )
            m_dcSetParmByName.log( 5, "name=" + name + " : value="
                                   + value );

        // Property names match without regard to case; unknown names go to the superclass, which
        // decides whether to reject them.
        if( name.equalsIgnoreCase( "FamilyName" ) )
            parseFamilyName( value );
        else if( name.equalsIgnoreCase( "Transtab" ) )
            parseTranstab( value );
        else if( name.equalsIgnoreCase( "OutputFont" ) )
            parseOutputFont( value );
        else if( name.equalsIgnoreCase( "OutputColor" ) )
            parseOutputColor( value );
        else
            super.setParmByName( name, value );

        m_dcSetParmByName.exit();
    }

    /**
         Writes this ParmObject to the {@link IParmObjectWriter} using the
         provided node name, or the value of getParmDefaultNode() if
         the provided node is null or empty.
         @param writer  the ParmObjectWriter
         @param includeClass  flag that when true causes the objects
                              Class name to be included in the XML
         @param nodeName  the XML node name, or null
         @exception IOException
    */
    public void toWriter(
        IParmObjectWriter writer,
        boolean includeClass,
        String nodeName )
        throws IOException
    {
        String node;
        // A null or empty node name both fall back to the default node "MetaFamilyMapping".
        if( nodeName == null || nodeName.length() == 0 )
            node = getParmDefaultNode();
        else
            node = nodeName;

        // Writing tips are set before the element opens so that this element's attributes all go
        // on one line.
        writer.setWritingTips( WRITING_TIPS );
        if( includeClass )
            writer.startElement( node, getClass().getName() );
        else
            writer.startElement( node );

        // Attributes have to be written before child objects, because the element's attributes
        // must be complete before any nested content starts.
        writePrimatives( writer );
        writeObjects( writer );
        writer.endElement( node );
    }


    /**
         Write primative types to the IParmObjectWriter
         @param writer   the IParmObjectWriter
         @exception IOException
    */
    protected void writePrimatives(
        IParmObjectWriter writer )
        throws IOException
    {
        // An attribute is written when the writer asks for defaults, when it holds a job-variable
        // reference, or when it differs from its default. The raw unresolved text is written so
        // that references like job variables survive a save and reload.
        boolean wantsDefaults = writer.wantsDefaults();

        if( wantsDefaults || m_familyName.isResolvable() ||
                !isFamilyNameDefaultValue() )
        {
            writer.writePrimativeAsAttribute( "familyName",
                                              m_familyName.getUnresolvedValue() );
        }

        if( wantsDefaults || m_transtab.isResolvable() ||
                !isTranstabDefaultValue() )
        {
            writer.writePrimativeAsAttribute( "transtab",
                                              m_transtab.getUnresolvedValue() );
        }

        if( wantsDefaults || m_outputFont.isResolvable() ||
                !isOutputFontDefaultValue() )
        {
            writer.writePrimativeAsAttribute( "outputFont",
                                              m_outputFont.getUnresolvedValue() );
        }

        if( wantsDefaults || m_outputColor.isResolvable() ||
                !isOutputColorDefaultValue() )
        {
            writer.writePrimativeAsAttribute( "outputColor",
                                              m_outputColor.getUnresolvedValue() );
        }

        // This class's attributes come first, then the superclass's.
        super.writePrimatives( writer );
    }


    /**
         Write sub-objects to the IParmObjectWriter
         @param writer   the IParmObjectWriter
         @exception IOException
    */
    protected void writeObjects(
        IParmObjectWriter writer )
        throws IOException
    {
        // The local count and flag go unread; this class adds no child objects of its own.
        int count = 0;

        boolean wantsDefaults = writer.wantsDefaultObjects();

        super.writeObjects( writer );
    }


    /**
         Is this class in the default state
         @return  true if in default state, else false
    */
    public boolean isDefault()
    {
        // The object counts as default only when all four local properties and the superclass
        // state are at their defaults.
        if( !isFamilyNameDefaultValue() )
            return false;
        if( !isTranstabDefaultValue() )
            return false;
        if( !isOutputFontDefaultValue() )
            return false;
        if( !isOutputColorDefaultValue() )
            return false;

        return super.isDefault();
    }

    /**
         Does this object equal another?
         <p>
         @param o  the object to compare to
         <p>
         @return true if the two objects are equal, otherwise false
    */
    public boolean equals(
        Object o )
    {
        // Equality requires a MetaFamilyMappingParmHandler or subclass on the other side and equal
        // local items, and the superclass comparison has the last word.
        if( o == null )
            return false;
        if( !(o instanceof MetaFamilyMappingParmHandler) )
            return false;

        MetaFamilyMappingParmHandler testObject = (MetaFamilyMappingParmHandler)o;

        if( !m_familyName.equals( testObject.m_familyName ) )
            return false;
        if( !m_transtab.equals( testObject.m_transtab ) )
            return false;
        if( !m_outputFont.equals( testObject.m_outputFont ) )
            return false;
        if( !m_outputColor.equals( testObject.m_outputColor ) )
            return false;

        return super.equals( o );
    }

    /**
         Return a String representing the configuration of the <code>ParmObject</code>.<br>
         <p>
         @param deltaWidth  the number of spaces to indent
         @return   string representation of this object
    */
    public String toReportString(
        int deltaWidth )
    {
        return toReportString( deltaWidth, new StringBuffer() ).toString();
    }

    /**
         Returns a StringBuffer representing the configuration of the <code>ParmObject</code>.<br>
         <p>
         @param deltaWidth  the number of spaces to indent
         @param toStringBuffer  the StringBuffer to append things onto
         @return a StringBuffer representing the configuration of the <code>ParmObject</code>.<br>
    */
    public StringBuffer toReportString(
        int deltaWidth,
        StringBuffer toStringBuffer )
    {
        m_dcToString.entry();

        // The four properties are reported in a fixed order with a line separator between each;
        // there is no separator after the last one, before the superclass output.
        m_familyName.fillReportBuffer( toStringBuffer, deltaWidth );
        toStringBuffer.append( ParmHandler.LINE_SEPARATOR );

        m_transtab.fillReportBuffer( toStringBuffer, deltaWidth );
        toStringBuffer.append( ParmHandler.LINE_SEPARATOR );

        m_outputFont.fillReportBuffer( toStringBuffer, deltaWidth );
        toStringBuffer.append( ParmHandler.LINE_SEPARATOR );

        m_outputColor.fillReportBuffer( toStringBuffer, deltaWidth );

        super.toReportString( deltaWidth, toStringBuffer );

        m_dcToString.exit();

        return toStringBuffer;
    }

    /**
         Clone this object
         @return   a Clone of this object
         @exception CloneNotSupportedException
    */
    public Object clone()
        throws CloneNotSupportedException
    {
        m_dcClone.entry();

        // Each property item is cloned with the new owner passed in, so the clone's items refer
        // back to the clone and not to this object.
        MetaFamilyMappingParmHandler myClone =
            (MetaFamilyMappingParmHandler)super.clone();

        // clone the instance data
        myClone.m_familyName = (PropertyItemString)m_familyName.clone( myClone );
        myClone.m_transtab = (PropertyItemString)m_transtab.clone( myClone );
        myClone.m_outputFont = (PropertyItemString)m_outputFont.clone( myClone );
        myClone.m_outputColor = (PropertyItemString)m_outputColor.clone( myClone );

        m_dcClone.exit();
        return myClone;
    }

    /**
     * All four properties are free-form strings with an empty default; the same info objects are
     * shared with MetaFamilyMappingParmInfo.
     */
    static final PropertyInfoString PROPERTY_INFO_FamilyName =
        new PropertyInfoString( "FamilyName", 0, "",
                                "The unique name of the metacode family - must be defined in MetaFamilyDefs",
                                StringTypeEnum.ANY, "" );
    /**
     * This field initialiser runs before the constructor body, so privateInit can rely on the item
     * already existing.
     */
    protected PropertyItemString m_familyName =
        new PropertyItemString(
            this,
            PROPERTY_INFO_FamilyName
        );
    /**
         Gets the 'FamilyName' property
         @return a String
         <p>
         The unique name of the metacode family - must be defined in MetaFamilyDefs
    */
    public String getFamilyName()
    {
        return m_familyName.getValue();
    }

    /**
         Sets the 'FamilyName' property
         @param value   the new value
         <p>
         @exception ParmException
         <p>
         The unique name of the metacode family - must be defined in MetaFamilyDefs
    */
    public void setFamilyName(
        String value )
        throws ParmException
    {
        m_familyName.setValue( value );
    }

    /**
         @param  value  the String parameter value
    */
    protected void parseFamilyName(
        String value )
        throws ParmException
    {
        m_familyName.parse( value );
    }

    /**
         Is the 'FamilyName' property set to its default value?
         @return true if the property is set to its default value, otherwise false
    */
    public boolean isFamilyNameDefaultValue()
    {
        return m_familyName.isDefaultValue();
    }

    static final PropertyInfoString PROPERTY_INFO_Transtab =
        new PropertyInfoString( "Transtab", 0, "",
                                "Optional translation table name converting the font encoding into Unicode",
                                StringTypeEnum.ANY, "" );
    protected PropertyItemString m_transtab =
        new PropertyItemString(
            this,
            PROPERTY_INFO_Transtab
        );
    /**
         Gets the 'Transtab' property
         @return a String
         <p>
         Optional translation table name converting the font encoding into Unicode
    */
    public String getTranstab()
    {
        return m_transtab.getValue();
    }

    /**
         Sets the 'Transtab' property
         @param value   the new value
         <p>
         @exception ParmException
         <p>
         Optional translation table name converting the font encoding into Unicode
    */
    public void setTranstab(
        String value )
        throws ParmException
    {
        m_transtab.setValue( value );
    }

    /**
         @param  value  the String parameter value
    */
    protected void parseTranstab(
        String value )
        throws ParmException
    {
        m_transtab.parse( value );
    }

    /**
         Is the 'Transtab' property set to its default value?
         @return true if the property is set to its default value, otherwise false
    */
    public boolean isTranstabDefaultValue()
    {
        return m_transtab.isDefaultValue();
    }

    static final PropertyInfoString PROPERTY_INFO_OutputFont =
        new PropertyInfoString( "OutputFont", 0, "",
                                "The output font name", StringTypeEnum.ANY, "" );
    protected PropertyItemString m_outputFont =
        new PropertyItemString(
            this,
            PROPERTY_INFO_OutputFont
        );
    /**
         Gets the 'OutputFont' property
         @return a String
         <p>
         The output font name
    */
    public String getOutputFont()
    {
        return m_outputFont.getValue();
    }

    /**
         Sets the 'OutputFont' property
         @param value   the new value
         <p>
         @exception ParmException
         <p>
         The output font name
    */
    public void setOutputFont(
        String value )
        throws ParmException
    {
        m_outputFont.setValue( value );
    }

    /**
         @param  value  the String parameter value
    */
    protected void parseOutputFont(
        String value )
        throws ParmException
    {
        m_outputFont.parse( value );
    }

    /**
         Is the 'OutputFont' property set to its default value?
         @return true if the property is set to its default value, otherwise false
    */
    public boolean isOutputFontDefaultValue()
    {
        return m_outputFont.isDefaultValue();
    }

    static final PropertyInfoString PROPERTY_INFO_OutputColor =
        new PropertyInfoString( "OutputColor", 0, "",
                                "The output color name", StringTypeEnum.ANY, "" );
    protected PropertyItemString m_outputColor =
        new PropertyItemString(
            this,
            PROPERTY_INFO_OutputColor
        );
    /**
         Gets the 'OutputColor' property
         @return a String
         <p>
         The output color name
    */
    public String getOutputColor()
    {
        return m_outputColor.getValue();
    }

    /**
         Sets the 'OutputColor' property
         @param value   the new value
         <p>
         @exception ParmException
         <p>
         The output color name
    */
    public void setOutputColor(
        String value )
        throws ParmException
    {
        m_outputColor.setValue( value );
    }

    /**
         @param  value  the String parameter value
    */
    protected void parseOutputColor(
        String value )
        throws ParmException
    {
        m_outputColor.parse( value );
    }

    /**
         Is the 'OutputColor' property set to its default value?
         @return true if the property is set to its default value, otherwise false
    */
    public boolean isOutputColorDefaultValue()
    {
        return m_outputColor.isDefaultValue();
    }

    /**
         Get a property of this ParmObject via a property name.<br>
         <p>
         @param  propertyName  the property's name
         <p>
         @return the requested property as a String, or the superclass's value if
                    no property of this class matches.
    */
    public Object getParmByName(
        String propertyName )
    {
        Object retval = null;

        // Lookups here use the lowerCamel attribute spelling, but any case is accepted. A null
        // value from a matched property also falls through to the superclass lookup.
        if( propertyName.equalsIgnoreCase( "familyName" ) )
            retval = m_familyName.getValueAsString();
        else if( propertyName.equalsIgnoreCase( "transtab" ) )
            retval = m_transtab.getValueAsString();
        else if( propertyName.equalsIgnoreCase( "outputFont" ) )
            retval = m_outputFont.getValueAsString();
        else if( propertyName.equalsIgnoreCase( "outputColor" ) )
            retval = m_outputColor.getValueAsString();
        if( retval == null )
            retval = super.getParmByName( propertyName );

        return retval;
    }

    /**
         Get an unresolved property of this ParmObject via a property name.<br>
         <p>
         @param  propertyName  the property's name
         <p>
         @return the requested unresolved property, or the superclass's value if
                    no property of this class matches.
    */
    public Object getUnresolvedValueByName(
        String propertyName )
    {
        Object retval = null;

        if( propertyName.equalsIgnoreCase( "familyName" ) )
            retval = m_familyName.getUnresolvedValue();
        else if( propertyName.equalsIgnoreCase( "transtab" ) )
            retval = m_transtab.getUnresolvedValue();
        else if( propertyName.equalsIgnoreCase( "outputFont" ) )
            retval = m_outputFont.getUnresolvedValue();
        else if( propertyName.equalsIgnoreCase( "outputColor" ) )
            retval = m_outputColor.getUnresolvedValue();
        // A name that matches no local property is looked up with the superclass's unresolved-value
        // getter.
        if( retval == null )
            retval = super.getUnresolvedValueByName( propertyName );

        return retval;
    }

    //
    //===========================  ParmObject Info  =============================
    //

    /**
         The {@link MetaFamilyMappingParmInfo} object describing the
         properties of this object.
    */
    public static final MetaFamilyMappingParmInfo PARM_INFO =
        new MetaFamilyMappingParmInfo();

    /**
         Gets the {@link IParmInfo} that describes this sub-object.
         <p>
         @returns the {@link IParmInfo} for this object.
    */
    public IParmInfo getParmInfo()
    { return PARM_INFO; }

    /**
         Gets the {@link PropertyInfo} object that describes the property
         of this object whose name matches the given name, ignoring case.
         @param name The name of the requested property.
         @return The {@link PropertyInfo} object, or the superclass's result
                 if no property of this class matches.
    */
    public PropertyInfo getParmInfoByName( String name )
    {
        PropertyInfo info = null;

        // Names that match none of the four local properties are passed on to the superclass.
        if( name.equalsIgnoreCase( "familyName" ) )
            info = PROPERTY_INFO_FamilyName;
        else if( name.equalsIgnoreCase( "transtab" ) )
            info = PROPERTY_INFO_Transtab;
        else if( name.equalsIgnoreCase( "outputFont" ) )
            info = PROPERTY_INFO_OutputFont;
        else if( name.equalsIgnoreCase( "outputColor" ) )
            info = PROPERTY_INFO_OutputColor;
        if( info == null )
            info = super.getParmInfoByName( name );

        return info;
    }

    /**
     * Always reports false for this class.
     */
    public boolean isStandardStyle()
    { return false; }

    //
    //=============================  SubObject Support ===========================
    //

    /**
         @return A {@link ParmHandler} for the requested sub-object; this class
            has none of its own, so the superclass is asked.
    */
    public ParmHandler getParmObjectByName( String name )
    {
        ParmHandler xobjRet = null;

        // No local sub-objects exist, so this condition always holds and the superclass always
        // answers.
        if( xobjRet == null )
            xobjRet = super.getParmObjectByName( name );
        return xobjRet;
    }

    /**
         @param name The name of the requested {@link ParmHandler} class.  This given name must
                  match the name of a sub-object that is accepted by this {@link ParmHandler}
         @param parmHandler The {@link ParmHandler} object.
    */
    public void applyParmObjectByName( String name, ParmHandler parmHandler )
        throws ParmException
    {
        super.applyParmObjectByName( name, parmHandler );
    }

    //
    //************************* Default Property Support  ****************************
    //
    public String getParmDefaultNode()
    { return "MetaFamilyMapping"; }

    /**
     * Only forwards to the superclass; the local property items are not given the resolver here.
     */
    public void setPoJobVarResolver(JobVarResolver resolver) {
        super.setPoJobVarResolver(resolver);
    }

    //
    //******************************* Member variables *******************************
    //
    private static final WritingTips WRITING_TIPS =
        WritingTips.ATTS_ON_ONE_LINE;

}
// End of class MetaFamilyMappingParmHandler
