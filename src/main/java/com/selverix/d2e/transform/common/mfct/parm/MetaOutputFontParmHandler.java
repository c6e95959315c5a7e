/*
 * Holds the three settings of a Metacode output font mapping (Rastered, MetaFamilyName and
 * Transtab) and layers them over the ParmHandler base. Each setting lives in a property item bound
 * to this handler and described by a static PropertyInfo. String values arrive through
 * setParmByName, which parses them into the items by case-insensitive name, or through the typed
 * setters. toWriter emits the element, writing these items as attributes ahead of the base's
 * attributes and objects. isDefault, equals, toReportString and clone each handle the three items
 * first and then defer to the base.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class MetaOutputFontParmHandler extends ParmHandler  implements IHasPreferredDefaults
{
    /**
     * These are debug contexts keyed by operation: init, setParmByName, toReportString and clone
     * bracket their work with entry and exit on their own context.
     */
    private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.MetaOutputFontParmHandler.init" );
    private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.MetaOutputFontParmHandler.setParmByName" );
    private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.MetaOutputFontParmHandler.writeXml" );
    private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.MetaOutputFontParmHandler.toString" );
    private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.MetaOutputFontParmHandler.clone" );

    /**
     * This name is all lowercase, unlike the "MetaOutputFont" node name that toWriter uses by
     * default.
     */
    public static final String XML_ELEMENT = "metaoutputfont";

    /**
     * toWriter applies this to the writer before the element starts, and it stays set on the
     * writer after toWriter returns.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

    public MetaOutputFontParmHandler()
    {
        super();
        // Field initializers have already created the three items when this call runs, so
        // privateInit can initialize them; keep the items as initialized fields.
        privateInit( false );
    }

    @Override
    public void init()
    {
        m_dcInit.entry();
        // The three items are reset before the base resets its own state; items that support
        // preferred defaults get init(false), the others plain init().
        privateInit( false );
        super.init();
        m_dcInit.exit();
    }

    @Override
    public void init( boolean preferredDefaults )
    {
        m_dcInit.entry();
        privateInit( preferredDefaults );
        // Any Exception from the base's preferred-default init is swallowed, and the plain base
        // init runs in its place.
        try
        {
            super.init( preferredDefaults );
        }
        catch( Exception ex )
        {
            // fall back to the plain initialisation
            super.init();
        }
        
        // This second pass runs after the base init and only when preferred defaults were asked
        // for, so the three items end with those defaults as their final state.
        if( preferredDefaults )
            privateInit( preferredDefaults );
        
        m_dcInit.exit();
    }

    /**
     * Unlike privateInit, an item that does not handle preferred defaults is left untouched rather
     * than reset with plain init. An Exception from the base's init(true) is dropped with no
     * fallback.
     */
    protected void initPreferredDefaults()
    {
        if( m_rastered.handlesPreferredDefaults() )
            m_rastered.init( true );
        if( m_metaFamilyName.handlesPreferredDefaults() )
            m_metaFamilyName.init( true );
        if( m_transtab.handlesPreferredDefaults() )
            m_transtab.init( true );

        try
        {
            super.init( true );
        }
        catch( Exception e )
        {
            // ignored
        }
    }
    
    /**
     * Each item gets init(preferredDefaults) when it supports preferred defaults and plain init()
     * otherwise, so passing false still goes through the flagged overload for items that support
     * it.
     */
    private void privateInit( boolean preferredDefaults )
    {
        if( m_rastered.handlesPreferredDefaults() )
            m_rastered.init( preferredDefaults );
        else
            m_rastered.init();
        if( m_metaFamilyName.handlesPreferredDefaults() )
            m_metaFamilyName.init( preferredDefaults );
        else
            m_metaFamilyName.init();
        if( m_transtab.handlesPreferredDefaults() )
            m_transtab.init( preferredDefaults );
        else
            m_transtab.init();
    }

    @Override
    public void setParmByName( String name, String value ) throws ParmException
    {
        m_dcSetParmByName.entry();
        // The log message string is built only when level 5 is enabled.
        if( m_dcSetParmByName.isEnabled( 5 ))
            m_dcSetParmByName.log( 5, "name=" + name + " : value=" + value );

        // Names match case-insensitively, so "rastered" and "RASTERED" both reach parseRastered. A
        // null name throws NullPointerException here.
        if( name.equalsIgnoreCase( "Rastered" ) )
        {
            parseRastered( value );
        }
        else if( name.equalsIgnoreCase( "MetaFamilyName" ) )
        {
            parseMetaFamilyName( value );
        }
        else if( name.equalsIgnoreCase( "Transtab" ) )
        {
            parseTranstab( value );
        }
        else
        {
            // Any name other than the three goes to the base handler, which may accept it or throw
            // ParmException.
            super.setParmByName( name, value );
        }

        m_dcSetParmByName.exit();
    }

    // write the ParmObject to a Writer
    //
    // pass 'withClassName' to also write the class name of this object.
    //
    // pass 'node' to use an override node name instead of the default node.

    public void toWriter( IParmObjectWriter writer, boolean withClassName, String node ) throws IOException
    {
        String nodeName = null;
        // A null or empty node falls back to getParmDefaultNode; for example, toWriter(w, false,
        // "") starts an element named MetaOutputFont.
        if( node == null || node.length() == 0 )
            nodeName = getParmDefaultNode();
        else
            nodeName = node;

        writer.setWritingTips( WRITING_TIPS );

        // With withClassName set, the runtime class name, which is that of the concrete subclass,
        // is passed along with the element name.
        if( withClassName )
            writer.startElement( nodeName, getClass().getName() );
        else
            writer.startElement( nodeName );

        // Attributes are written before child objects, and the element is then closed under the
        // same name it was opened with.
        writePrimatives( writer );

        writeObjects( writer );

        writer.endElement( nodeName );
    }

    @Override
    protected void writePrimatives( IParmObjectWriter writer ) throws IOException
    {
        // The flag is read once and reused for all three attribute tests.
        boolean wantsDefaults = writer.wantsDefaults();

        // An item is written when the writer wants defaults, when its value is resolvable, or when
        // it differs from its default; otherwise it is left out. For example, Rastered left at its
        // default, not resolvable, with a writer that doesn't want defaults, yields no rastered
        // attribute. The unresolved value is what gets written.
        if( wantsDefaults ||
            m_rastered.isResolvable() ||
            !isRasteredDefaultValue()
          )
            writer.writePrimativeAsAttribute( "rastered", m_rastered.getUnresolvedValue() );

        if( wantsDefaults ||
            m_metaFamilyName.isResolvable() ||
            !isMetaFamilyNameDefaultValue()
          )
            writer.writePrimativeAsAttribute( "metaFamilyName", m_metaFamilyName.getUnresolvedValue() );

        if( wantsDefaults ||
            m_transtab.isResolvable() ||
            !isTranstabDefaultValue()
          )
            writer.writePrimativeAsAttribute( "transtab", m_transtab.getUnresolvedValue() );

        // The base's attributes follow the three items.
        super.writePrimatives( writer );
    }

    @Override
    protected void writeObjects( IParmObjectWriter writer ) throws IOException
    {
        int objCount = 0;
        writer.wantsDefaultObjects();

        // No child objects are declared here, so all object writing is left to the base.
        super.writeObjects( writer );
    }

    @Override
    public boolean isDefault()
    {
        // The result is true only when all three items and the base are at their defaults; the
        // first non-default item ends the check.
        if( !isRasteredDefaultValue() )
            return false;
        if( !isMetaFamilyNameDefaultValue() )
            return false;
        if( !isTranstabDefaultValue() )
            return false;

        return super.isDefault();
    }

    @Override
    public boolean equals( Object obj )
    {
        if( obj == null )
            return false;

        // Any subclass of this handler passes the test. The three items are compared through the
        // other handler's fields, and then the base's equals decides.
        if( !( obj instanceof MetaOutputFontParmHandler ) )
            return false;

        MetaOutputFontParmHandler trg = ( MetaOutputFontParmHandler )obj;

        if( !m_rastered.equals( trg.m_rastered ))
            return false;
        if( !m_metaFamilyName.equals( trg.m_metaFamilyName ))
            return false;
        if( !m_transtab.equals( trg.m_transtab ))
            return false;

        return super.equals( obj );
    }

    public String toReportString( int indentAmount )
    {
        // This form starts from an empty buffer, while the two-argument form appends to the
        // caller's buffer and returns that same buffer.
        StringBuffer buffer = new StringBuffer();
        return toReportString( indentAmount, buffer ).toString();
    }

    @Override
    public StringBuffer toReportString( int indentAmount, StringBuffer buffer )
    {
        m_dcToString.entry();

        // The report layout is rastered, a line separator, metaFamilyName, a line separator,
        // transtab, then whatever the base appends; no separator is added before the base output.
        m_rastered.fillReportBuffer( buffer, indentAmount );
        buffer.append( LINE_SEPARATOR );
        m_metaFamilyName.fillReportBuffer( buffer, indentAmount );
        buffer.append( LINE_SEPARATOR );
        m_transtab.fillReportBuffer( buffer, indentAmount );

        super.toReportString( indentAmount, buffer );

        m_dcToString.exit();
        return buffer;
    }

    /** Clones the handler and gives the copy its own property items,
      * each bound to the new handler.
      */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();

        // The cast requires super.clone to return an instance of the runtime class.
        MetaOutputFontParmHandler obj = ( MetaOutputFontParmHandler )super.clone();

        obj.m_rastered = ( PropertyItemBoolean )m_rastered.clone( obj );
        obj.m_metaFamilyName = ( PropertyItemString )m_metaFamilyName.clone( obj );
        obj.m_transtab = ( PropertyItemString )m_transtab.clone( obj );

        m_dcClone.exit();

        return obj;
    }

/**
 * This static metadata is shared by every handler: it builds each m_rastered item, answers
 * getParmInfoByName("rastered"), and is listed first in MetaOutputFontParmInfo.
 */
static final PropertyInfoBoolean PROPERTY_INFO_Rastered = new PropertyInfoBoolean(
      "Rastered"
     , 0
     , "false"
     , "Should the font be rastered ?"
     , false
     , "false"
     , false
      );

    /**
     * The item is created with this handler as owner and is read by toWriter, equals, isDefault,
     * toReportString and clone.
     */
    protected PropertyItemBoolean m_rastered = new PropertyItemBoolean( this, PROPERTY_INFO_Rastered );

    public boolean getRastered()
    {
        return m_rastered.getValue();
    }

    public void setRastered( boolean val ) throws ParmException
    {
        m_rastered.setValue( val );
    }

    /**
     * The string form given through setParmByName is parsed by the item itself.
     */
    protected void parseRastered( String str ) throws ParmException
    {
        m_rastered.parse( str );
    }

    public boolean isRasteredDefaultValue()
    {
        return m_rastered.isDefaultValue();
    }

/**
 * This metadata is shared in the same way as PROPERTY_INFO_Rastered and is listed second in
 * MetaOutputFontParmInfo.
 */
static final PropertyInfoString PROPERTY_INFO_MetaFamilyName = new PropertyInfoString(
      "MetaFamilyName"
     , 0
     , ""
     , "The Metacode Family whose name is in the MetaFamilyDefs.  This is not required if the font is rastered"
     , StringTypeEnum.ANY
     , ""
      );

    protected PropertyItemString m_metaFamilyName = new PropertyItemString( this, PROPERTY_INFO_MetaFamilyName );

    public String getMetaFamilyName()
    {
        return m_metaFamilyName.getValue();
    }

    public void setMetaFamilyName( String val ) throws ParmException
    {
        m_metaFamilyName.setValue( val );
    }

    protected void parseMetaFamilyName( String str ) throws ParmException
    {
        m_metaFamilyName.parse( str );
    }

    public boolean isMetaFamilyNameDefaultValue()
    {
        return m_metaFamilyName.isDefaultValue();
    }

/**
 * This metadata is listed third in MetaOutputFontParmInfo.
 */
static final PropertyInfoString PROPERTY_INFO_Transtab = new PropertyInfoString(
      "Transtab"
     , 0
     , ""
     , "The output translation table name"
     , StringTypeEnum.ANY
     , ""
      );

    protected PropertyItemString m_transtab = new PropertyItemString( this, PROPERTY_INFO_Transtab );

    public String getTranstab()
    {
        return m_transtab.getValue();
    }

    public void setTranstab( String val ) throws ParmException
    {
        m_transtab.setValue( val );
    }

    protected void parseTranstab( String str ) throws ParmException
    {
        m_transtab.parse( str );
    }

    public boolean isTranstabDefaultValue()
    {
        return m_transtab.isDefaultValue();
    }

    @Override
    public Object getParmByName( String name )
    {
        Object obj = null;

        // The base is asked when the name matches none of the three, or when the matched item's
        // string value is null.
        if( name.equalsIgnoreCase( "rastered" ) )
            obj = m_rastered.getValueAsString();
        else if( name.equalsIgnoreCase( "metaFamilyName" ) )
            obj = m_metaFamilyName.getValueAsString();
        else if( name.equalsIgnoreCase( "transtab" ) )
            obj = m_transtab.getValueAsString();

        if( obj == null )
            obj = super.getParmByName( name );

        return obj;
    }

    /**
     * The stored unresolved value is returned for the three names; any other name gives null, with
     * no fallback to the base, unlike getParmByName.
     */
    public Object getUnresolvedValueByName( String name )
    {
        Object obj = null;

        if( name.equalsIgnoreCase( "rastered" ) )
            obj = m_rastered.getUnresolvedValue();
        else if( name.equalsIgnoreCase( "metaFamilyName" ) )
            obj = m_metaFamilyName.getUnresolvedValue();
        else if( name.equalsIgnoreCase( "transtab" ) )
            obj = m_transtab.getUnresolvedValue();

        return obj;
    }

    /**
     * One shared info instance is returned by getParmInfo for every handler.
     */
    public static final MetaOutputFontParmInfo PARM_INFO = new MetaOutputFontParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    @Override
    public PropertyInfo getParmInfoByName( String name )
    {
        PropertyInfo info = null;

        // The same static metadata objects that the items were built from are returned, matched
        // case-insensitively; unknown names defer to the base.
        if( name.equalsIgnoreCase( "rastered" ) )
            info = PROPERTY_INFO_Rastered;
        else if( name.equalsIgnoreCase( "metaFamilyName" ) )
            info = PROPERTY_INFO_MetaFamilyName;
        else if( name.equalsIgnoreCase( "transtab" ) )
            info = PROPERTY_INFO_Transtab;

        if( info == null )
            info = super.getParmInfoByName( name );

        return info;
    }

    /**
     * This returns false, whereas MfctColorParmHandler returns true.
     */
    public boolean isStandardStyle()
    {
        return false;
    }

    @Override
    public ParmHandler getParmObjectByName( String name )
    {
        ParmHandler obj = null;


        // obj starts null and nothing is matched here, so every name goes to the base.
        if( obj == null )
            obj = super.getParmObjectByName( name );

        return obj;
    }

    @Override
    public void applyParmObjectByName( String name, ParmHandler val ) throws ParmException
    {
        super.applyParmObjectByName( name, val );
    }

    public String getParmDefaultNode()
    {
        // This is the element name toWriter uses when no node override is given.
        return "MetaOutputFont";
    }

    @Override
    public void setPoJobVarResolver( JobVarResolver resolver )
    {
        super.setPoJobVarResolver( resolver );
    }
}
