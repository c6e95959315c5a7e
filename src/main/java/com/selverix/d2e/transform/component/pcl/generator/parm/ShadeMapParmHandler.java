/*
 * Holds one shade-map entry: a shade-name key kept in XifShadeName, a PCL shade pattern object and
 * an output color object, all reached through the framework's name-based get, set and apply
 * methods. Values arrive as strings through setParmByName or as objects through
 * applyParmObjectByName. They leave as XML through toWriter: the key is written as an attribute,
 * then each non-null child as an element. The key also serves as the entry's identity through
 * getKey and getPoKey. The setters accept null children, so every method that touches a child
 * checks for null first. The job-variable resolver is passed down to each child installed by a
 * setter or present when setPoJobVarResolver runs.
 */
package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.mfct.parm.MfctColorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Abstract only in setShadeName, which subclasses must supply; every other property is handled
 * here.
 */
public abstract class ShadeMapParmHandler extends com.selverix.d2e.parm.ParmHandler implements com.selverix.d2e.parm.IHasPreferredDefaults {

    /**
     * Each traced method has its own debug context, looked up by a dotted name, so tracing can be
     * switched on per method.
     */
    private static final DebugContext m_dcInit
        = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm." +
                       "ShadeMapParmHandler.init" );

    private static final DebugContext m_dcSetParmByName
        = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm." +
                       "ShadeMapParmHandler.setParmByName" );

    private static final DebugContext m_dcWriteXml
        = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm." +
                       "ShadeMapParmHandler.writeXml" );

    private static final DebugContext m_dcToString
        = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm." +
                       "ShadeMapParmHandler.toString" );

    private static final DebugContext m_dcClone
        = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm." +
                       "ShadeMapParmHandler.clone" );

    private static final DebugContext m_dcGetPclShadePattern
        = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm." +
                       "ShadeMapParmHandler.getPclShadePattern" );

    private static final DebugContext m_dcSetPclShadePattern
        = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm." +
                       "ShadeMapParmHandler.setPclShadePattern" );

    private static final DebugContext m_dcGetColor
        = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm." +
                       "ShadeMapParmHandler.getColor" );

    private static final DebugContext m_dcSetColor
        = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm." +
                       "ShadeMapParmHandler.setColor" );


    /**
     * Reapplied in writeObjects after each child is written, since writing a child can leave the
     * writer holding that child's tips.
     */
    private static final
    com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS
        = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;


    /**
     * Field initializers run before this body, so the key item and both children already exist
     * when privateInit resets them to non-preferred defaults.
     */
    public
    ShadeMapParmHandler() {

        privateInit( false );
    }


    /**
     * Resets this object's own properties first, then lets the superclass reset its share.
     */
    public void
    init() {

        DebugContext dc = m_dcInit;
        dc.entry();

        privateInit( false );

        super.init();

        dc.exit();
    }

    /**
     * When preferred is true, privateInit runs a second time after the superclass step, so the
     * children end on preferred values whatever the superclass did to them.
     */
    public void
    init( boolean preferred ) {

        DebugContext dc = m_dcInit;
        dc.entry();

        privateInit( preferred );

        // If the superclass rejects the preferred init with any exception, its plain init() is
        // used instead.
        try {
            super.init( preferred );
        } catch ( Exception e ) {
            super.init();
        }

        if ( preferred ) {
            privateInit( preferred );
        }

        dc.exit();
    }

    /**
     * Unlike privateInit, which resets every property, this touches only the properties that
     * support preferred defaults and leaves the rest as they are. Any failure from the
     * superclass's preferred init is ignored.
     */
    protected void
    initPreferredDefaults() {

        if ( m_xifShadeName.handlesPreferredDefaults() ) {
            m_xifShadeName.init( true );
        }
        if ( ( m_pclShadePattern != null ) &&
             ( getPclShadePattern().handlesPreferredDefaults() ) ) {
                 getPclShadePattern().init( true );
        }
        if ( ( m_color != null ) &&
             ( getColor().handlesPreferredDefaults() ) ) {
                 getColor().init( true );
        }

        try {
            super.init( true );
        } catch ( Exception e ) {
            // do nothing
        }
    }

    /**
     * Each property is reset with init(preferred) if it supports preferred defaults, else with
     * init(). Null children are skipped, so a child cleared by a setter stays null.
     */
    private void
    privateInit( boolean preferred ) {

        if ( m_xifShadeName.handlesPreferredDefaults() ) {
            m_xifShadeName.init( preferred );
        } else {
            m_xifShadeName.init();
        }

        if ( m_pclShadePattern != null ) {
            if ( m_pclShadePattern.handlesPreferredDefaults() ) {
                m_pclShadePattern.init( preferred );
            } else {
                m_pclShadePattern.init();
            }
        }
        if ( m_color != null ) {
            if ( m_color.handlesPreferredDefaults() ) {
                m_color.init( preferred );
            } else {
                m_color.init();
            }
        }
    }


    /**
     * Names match ignoring case, so "shadename" reaches parseShadeName; any other name goes to the
     * superclass.
     */
    public void
    setParmByName( String                 name,
                   String                 value )
        throws com.selverix.d2e.parm.ParmException {

        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if ( dc.isEnabled( 5 ) ) {
            dc.log( 5,
                    "name=" + name +
                    " : value=" + value );
        }

        // ShadeName goes to the abstract setShadeName, so what it changes depends on the subclass.
        if ( name.equalsIgnoreCase( "ShadeName" ) ) {
            parseShadeName( value );
        } else if ( name.equalsIgnoreCase( "XifShadeName" ) ) {
            parseXifShadeName( value );
        } else {
            super.setParmByName( name, value );
        }

        dc.exit();
    }


    /**
     * A null or empty node name falls back to getParmDefaultNode ("ShadeMap"). When typed is true,
     * the start tag also carries this object's runtime class name. Primitives, written as
     * attributes, go out before the child objects.
     */
    public void
    toWriter( com.selverix.framework.util.parmobject.IParmObjectWriter writer,
              boolean                                               typed,
              String                                                nodeName )
        throws java.io.IOException {

        if ( ( nodeName == null ) || ( nodeName.length() == 0 ) ) {
            nodeName = getParmDefaultNode();
        }

        writer.setWritingTips( WRITING_TIPS );

        if ( typed) {
            writer.startElement( nodeName, this.getClass().getName() );
        } else {
            writer.startElement( nodeName );
        }

        writePrimatives( writer );

        writeObjects( writer );

        writer.endElement( nodeName );
    }


    protected void
    writePrimatives( com.selverix.framework.util.parmobject.IParmObjectWriter writer )
        throws java.io.IOException {

        // The key is written if the writer wants defaults, if its value is resolvable, or if it
        // differs from its default. The unresolved value is written, not getValue's result.
        if ( ( writer.wantsDefaults() ) ||
             ( m_xifShadeName.isResolvable() ) ||
             !( isXifShadeNameDefaultValue() ) ) {
                writer.writePrimativeAsAttribute( "xifShadeName", m_xifShadeName.getUnresolvedValue() );
        }

        super.writePrimatives( writer );
    }

    protected void
    writeObjects( com.selverix.framework.util.parmobject.IParmObjectWriter writer )
        throws java.io.IOException  {

        boolean wantsDefaultObjects = writer.wantsDefaultObjects();

        if ( m_pclShadePattern != null ) {
            // If resolveSubTypes gives a non-null result for the child's declared class, the child
            // is always written with its type, even when it holds only defaults. Otherwise it is
            // written only if the writer wants default objects or the child differs from its
            // default.
            boolean typed =
            resolveSubTypes( "com.selverix.d2e.transform.component.pcl.generator.parm.PclShadePatternParm" ) != null;
            if ( typed || wantsDefaultObjects || !getPclShadePattern().isDefault() ) {
                writeObject( writer, getPclShadePattern(), typed, "pclShadePattern" );
                // Restores this element's writing tips, which writing the child may have changed.
                writer.setWritingTips( WRITING_TIPS );
            }
        }
        if ( m_color != null ) {
            boolean typed =
            resolveSubTypes( "com.selverix.d2e.transform.common.mfct.parm.MfctColorParm" ) != null;
            if ( typed || wantsDefaultObjects || !getColor().isDefault() ) {
                writeObject( writer, getColor(), typed, "color" );
                writer.setWritingTips( WRITING_TIPS );
            }
        }

        super.writeObjects( writer );
    }


    /**
     * Returns true only if the key, every non-null child and the superclass state all hold their
     * defaults; a null child counts as default.
     */
    public boolean
    isDefault() {

        if ( !( isXifShadeNameDefaultValue() ) ) {
            return false;
        }
        if ( m_pclShadePattern != null ) {
            if ( !( getPclShadePattern().isDefault() ) ) {
                return false;
            }
        }
        if ( m_color != null ) {
            if ( !( getColor().isDefault() ) ) {
                return false;
            }
        }

        return super.isDefault();
    }


    /**
     * Compares the key, then each child, treating null as equal only to null, and finally the
     * superclass state.
     */
    public boolean
    equals( Object obj ) {

        if ( obj == null ) {
            return false;
        } else if ( !( obj instanceof ShadeMapParmHandler ) ) {
            return false;
        }

        ShadeMapParmHandler testObj = (ShadeMapParmHandler)obj;

        if ( !m_xifShadeName.equals( testObj.m_xifShadeName ) )
            return false;

        // pattern and color may be null, see setPclShadePattern / setColor
        if ( m_pclShadePattern == null ? testObj.m_pclShadePattern != null
                                       : !m_pclShadePattern.equals( testObj.m_pclShadePattern ) )
            return false;

        if ( m_color == null ? testObj.m_color != null
                             : !m_color.equals( testObj.m_color ) )
            return false;

        return super.equals( obj );
    }


    public String
    toReportString( int indent ) {

        return toReportString( indent,
                               new StringBuffer() ).toString();
    }

    /**
     * Appends to the caller's buffer and returns that same buffer, so reports can nest. Each child
     * writes itself four columns deeper than this entry, so indent 2 puts child lines at 6. A null
     * child is reported as "= null" rather than skipped.
     */
    public StringBuffer
    toReportString( final int          indent,
                          StringBuffer buffer ) {

        DebugContext dc = m_dcToString;
        dc.entry();

        final String NEWLINE = LINE_SEPARATOR;

        m_xifShadeName.fillReportBuffer( buffer, indent );
        buffer.append( NEWLINE );

        fillWithIndentation( buffer, indent );
        if ( m_pclShadePattern != null ) {
            buffer.append( "PclShadePattern..." );
            buffer.append( NEWLINE );
            getPclShadePattern().toReportString( indent + 4, buffer );
        } else {
            buffer.append( "PclShadePattern = null" );
        }
        buffer.append( NEWLINE );

        fillWithIndentation( buffer, indent );
        if ( m_color != null ) {
            buffer.append( "Color..." );
            buffer.append( NEWLINE );
            getColor().toReportString( indent + 4, buffer );
        } else {
            buffer.append( "Color = null" );
        }

        super.toReportString( indent, buffer );

        dc.exit();

        return buffer;
    }


    public Object
    clone()
        throws CloneNotSupportedException {

        DebugContext dc = m_dcClone;
        dc.entry();

        // After the superclass clone, the key item and each non-null child are cloned separately,
        // so the copy does not hold this object's child references; null children stay null.
        ShadeMapParmHandler rvObj = (ShadeMapParmHandler) super.clone();


        { // ------------------------------ XifShadeName ------------------------------

            // The copy is passed to the item's clone, in the same way the field initializer passes
            // the owning handler to the item's constructor.
            rvObj.m_xifShadeName = (com.selverix.d2e.parm.PropertyItemString)m_xifShadeName.clone( rvObj );
        }

        if ( m_pclShadePattern != null ) { // -------------- PclShadePattern --------------

            rvObj.m_pclShadePattern = (PclShadePatternParm)m_pclShadePattern.clone();
        }
        if ( m_color != null ) { // ------ Color ------

            rvObj.m_color = (MfctColorParm)m_color.clone();
        }

        dc.exit();

        return rvObj;
    }


    /**
     * parseShadeName forwards the raw string here unchanged.
     */
    public abstract void setShadeName( String value )
        throws com.selverix.d2e.parm.ParmException;

    /**
     * getParmInfoByName uses this, but ShadeMapParmInfo does not list it, so ShadeName is accepted
     * on input without being advertised as a stored property.
     */
    static final
    com.selverix.d2e.parm.PropertyInfoString PROPERTY_INFO_ShadeName
        = new com.selverix.d2e.parm.PropertyInfoString(
            "ShadeName",
            0,
            "",
            "The shade key for the desired shade pattern that is to be " +
               "mapped.  This value is determined in a multi-step " +
               "process.  Step 1: For a new project, set the ShadeMode " +
               "parameter value to Map.  Step 2: Run the project using " +
               "the desired input file.  Step 3: Examine the report log " +
               "for the executed project and locate the messages " +
               "indicating unmapped shades were found.  Step 4: From those " +
               "messages, copy the given shade name key and paste it into " +
               "the ShadeName field of the desired ShadeMap entry.",
            com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY,
            "" );

    protected void
    parseShadeName( String                 value )
        throws com.selverix.d2e.parm.ParmException {

        setShadeName( value );
    }

    /**
     * The key item below and ShadeMapParmInfo's property list share this one metadata object.
     */
    static final
    com.selverix.d2e.parm.PropertyInfoString PROPERTY_INFO_XifShadeName
        = new com.selverix.d2e.parm.PropertyInfoString(
            "XifShadeName",


            0,


            "",
            "The shade key for the desired shade pattern that is to be " +
               "mapped.  This value is determined in a multi-step " +
               "process.  Step 1: For a new project, set the ShadeMode " +
               "parameter value to Map.  Step 2: Run the project using " +
               "the desired input file.  Step 3: Examine the report log " +
               "for the executed project and locate the messages " +
               "indicating unmapped shades were found.  Step 4: From those " +
               "messages, copy the given shade name key and paste it into " +
               "the ShadeName field of the desired ShadeMap entry. " +
               "User can also find XifShadeName/ShadeMapPatternName(s) in " +
               "PageView. The name followed by [OLD KEY] means it's a old " +
               "deprecated key. User can replace it with the name reported " +
               "in PageView or Log.",
            com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY,
            "" );
    /**
     * Assigned only here and in clone, never set to null, so the code dereferences it without null
     * checks.
     */
    protected com.selverix.d2e.parm.PropertyItemString m_xifShadeName =
        new com.selverix.d2e.parm.PropertyItemString( this, PROPERTY_INFO_XifShadeName );

    public String
    getXifShadeName() {

        return m_xifShadeName.getValue();
    }

    public void
    setXifShadeName( String value )
        throws com.selverix.d2e.parm.ParmException {

        m_xifShadeName.setValue( value );
    }

    protected void
    parseXifShadeName( String                 value )
        throws com.selverix.d2e.parm.ParmException {

        m_xifShadeName.parse( value );
    }

    public boolean
    isXifShadeNameDefaultValue() {

        return m_xifShadeName.isDefaultValue();
    }

    /**
     * The key is the XifShadeName value. getKey and setKey go through getPoKey and setPoKey, so a
     * subclass that overrides that pair changes both.
     */
    public String
    getKey() {
        // Inheriting ShadeMapParmHandler getKey method returns xifShadeName
        return getPoKey();
    }

    public void
    setKey( String key )
            throws com.selverix.d2e.parm.ParmException
    {
      setPoKey(key);
    }


    public String
    getPoKey() {
        // Inheriting ShadeMapParmHandler getKey method returns xifShadeName
        return getXifShadeName();
    }

    public void
    setPoKey( String key )
            throws ParmException
    {
      setXifShadeName(key);
    }

    /**
     * Built in a static initializer, so resolveSubTypes runs once, when the class loads.
     */
    static final
    com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_PclShadePattern
        = com.selverix.d2e.parm.PropertyInfo.newObject(
            "PclShadePattern",
            0,

            "com.selverix.d2e.transform.component.pcl.generator.parm.PclShadePatternParm",
            resolveSubTypes( "com.selverix.d2e.transform.component.pcl.generator.parm.PclShadePatternParm" ),
            "Specifies the PCL shade pattern to be used as the mapped " +
               "pattern that replaces the original input pattern." );
    /**
     * Starts as a new object, but setPclShadePattern can set it to null, which is why other
     * methods check it.
     */
    protected PclShadePatternParm
        m_pclShadePattern = new PclShadePatternParm();

    public PclShadePatternParm
    getPclShadePattern() {

        DebugContext dc = m_dcGetPclShadePattern;
        dc.entry();

        PclShadePatternParm rvObj = m_pclShadePattern;

        dc.exit( rvObj );

        return rvObj;
    }

    /**
     * The new child gets this handler's current resolver; a resolver set later reaches it through
     * setPoJobVarResolver.
     */
    public void
    setPclShadePattern( PclShadePatternParm value ) {

        DebugContext dc = m_dcSetPclShadePattern;
        dc.entry();

        m_pclShadePattern = value;

        // Tell the object who the dereferencer is
        if( m_pclShadePattern != null )
            m_pclShadePattern.setPoJobVarResolver( getPoJobVarResolver() );

        dc.exit( value );
    }


    static final
    com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_Color
        = com.selverix.d2e.parm.PropertyInfo.newObject(
            "Color",
            0,

            "com.selverix.d2e.transform.common.mfct.parm.MfctColorParm",
            resolveSubTypes( "com.selverix.d2e.transform.common.mfct.parm.MfctColorParm" ),
            "Specifies the output color to be used in the PCL output as " +
               "the color of the PCL shade pattern.  The color is MFCT " +
               "Color format (RGB values of 0-255)." );
    /**
     * Starts as a new object, but setColor can set it to null.
     */
    protected MfctColorParm
        m_color = new MfctColorParm();

    public MfctColorParm
    getColor() {

        DebugContext dc = m_dcGetColor;
        dc.entry();

        MfctColorParm rvObj = m_color;

        dc.exit( rvObj );

        return rvObj;
    }

    /**
     * Like setPclShadePattern, this gives the new child the current resolver.
     */
    public void
    setColor( MfctColorParm value ) {

        DebugContext dc = m_dcSetColor;
        dc.entry();

        m_color = value;

        // Tell the object who the dereferencer is
        if( m_color != null )
            m_color.setPoJobVarResolver( getPoJobVarResolver() );

        dc.exit( value );
    }



    /**
     * xifShadeName comes back as a string and the children as objects. A null result, from an
     * unknown name or a null child, falls through to the superclass.
     */
    public Object
    getParmByName( String paramName ) {

        Object rvObj = null;

        if ( paramName.equalsIgnoreCase( "xifShadeName" ) ) {
            rvObj = m_xifShadeName.getValueAsString();
        } else if ( paramName.equalsIgnoreCase( "pclShadePattern" ) ) {
            rvObj = (Object)m_pclShadePattern;
        } else if ( paramName.equalsIgnoreCase( "color" ) ) {
            rvObj = (Object)m_color;
        }

        if ( rvObj == null ) {
            rvObj = super.getParmByName( paramName );
        }

        return rvObj;
    }

    /**
     * Unlike getParmByName, an unknown name returns null here without asking the superclass.
     */
    public Object
    getUnresolvedValueByName( String paramName ){

        Object rvObj = null;

        if( paramName.equalsIgnoreCase( "xifShadeName" ) )
            rvObj = m_xifShadeName.getUnresolvedValue();
        else if ( paramName.equalsIgnoreCase( "pclShadePattern" ) )
            rvObj = m_pclShadePattern;
        else if ( paramName.equalsIgnoreCase( "color" ) )
            rvObj = m_color;

        return rvObj;
    }

    /**
     * One shared description, returned by getParmInfo for every instance.
     */
    public static final ShadeMapParmInfo PARM_INFO = new ShadeMapParmInfo();

    public com.selverix.d2e.parm.IParmInfo
    getParmInfo() {

        return PARM_INFO;
    }

    /**
     * Also recognizes shadeName, which ShadeMapParmInfo does not list.
     */
    public com.selverix.d2e.parm.PropertyInfo
    getParmInfoByName( String paramName ) {

        com.selverix.d2e.parm.PropertyInfo rvObj = null;

        if ( paramName.equalsIgnoreCase( "shadeName" ) ) {
            rvObj = PROPERTY_INFO_ShadeName;
        } else if ( paramName.equalsIgnoreCase( "xifShadeName" ) ) {
            rvObj = PROPERTY_INFO_XifShadeName;
        } else if ( paramName.equalsIgnoreCase( "pclShadePattern" ) ) {
            rvObj = PROPERTY_INFO_PclShadePattern;
        } else if ( paramName.equalsIgnoreCase( "color" ) ) {
            rvObj = PROPERTY_INFO_Color;
        }

        if ( rvObj == null ) {
            rvObj = super.getParmInfoByName( paramName );
        }

        return rvObj;
    }

    public boolean
    isStandardStyle() {

        return true;
    }


    /**
     * Only the two children count as parameter objects here; a null child falls through to the
     * superclass.
     */
    public ParmHandler
    getParmObjectByName( String paramName ) {

        ParmHandler rsObj = null;

        if ( paramName.equalsIgnoreCase( "pclShadePattern" ) ) {
            rsObj = (ParmHandler)m_pclShadePattern;
        } else if ( paramName.equalsIgnoreCase( "color" ) ) {
            rsObj = (ParmHandler)m_color;
        }


        if ( rsObj == null ) {
            rsObj = super.getParmObjectByName( paramName );
        }

        return rsObj;
    }

    /**
     * The object is cast to the child's class, so a mismatched object raises ClassCastException.
     * Going through the setters passes the current resolver on to the new child.
     */
    public void
    applyParmObjectByName( String paramName, ParmHandler parmObj )
        throws ParmException {

        if ( paramName.equalsIgnoreCase( "pclShadePattern" ) ) {
            setPclShadePattern( (PclShadePatternParm)parmObj );
        } else if ( paramName.equalsIgnoreCase( "color" ) ) {
            setColor( (MfctColorParm)parmObj );
        } else {
            super.applyParmObjectByName( paramName, parmObj );
        }
    }




    public String
    getParmDefaultNode() {

        return "ShadeMap";
    }

    /**
     * Passes the resolver to the superclass and to each child present now; a child installed later
     * gets it from its setter.
     */
    public void
    setPoJobVarResolver( com.selverix.framework.util.JobVarResolver varResolver ) {

        // Call the super class's deref handler
        super.setPoJobVarResolver( varResolver );
        if( m_pclShadePattern != null )
            m_pclShadePattern.setPoJobVarResolver( varResolver );
        if( m_color != null )
            m_color.setPoJobVarResolver( varResolver );
    }

}
