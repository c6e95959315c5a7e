/*
 * Holds the two native vector-output options, fill mode and stroke mode, as parameters that can be
 * set by name, written out, compared, cloned and reported. Each option lives in an inner property
 * item that keeps either a pending variable (m_resolvable) or a parsed enum value, and both start
 * at ORIGINAL. Name-based lookups and writes check the two local names case-insensitively first
 * and pass anything else to ParmHandler. Initialization sets the two items before the superclass
 * step, and again after it when preferred defaults are asked for. Clones get their own items bound
 * to the new handler, so later edits to one copy do not reach the other.
 */
package com.selverix.d2e.transform.common.xif.parm;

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
 * Base handler for the NativeOptions element; the matching descriptor is NativeOptionsParmInfo,
 * exposed as PARM_INFO.
 */
public abstract class NativeOptionsParmHandler
    extends ParmHandler
    implements IHasPreferredDefaults
{
    public NativeOptionsParmHandler()
    {
        // Instance field initializers run before this body, so both items exist when privateInit
        // is called.
        privateInit( false );
    }

    public void init()
    {
        m_dcInit.entry();
        // Local items are reset before the superclass init, so they hold ORIGINAL whatever the
        // superclass does.
        privateInit( false );
        super.init();
        m_dcInit.exit();
    }

    public void init( boolean preferredDefaults )
    {
        m_dcInit.entry();

        privateInit( preferredDefaults );

        // Fall back to the plain initialization if the preferred one fails.

        try
        {
            // If the superclass rejects preferred defaults with any exception, the plain init() is
            // used instead and the constructor-style state results.
            super.init( preferredDefaults );
        }
        catch( Exception ex )
        {
            super.init();
        }

        if( preferredDefaults )
        {
            // The second call runs only for preferred defaults and leaves both items set by this
            // class after the superclass step has run.
            privateInit( preferredDefaults );
        }

        m_dcInit.exit();
    }

    /**
     * Unlike init(boolean), this touches only items that report handling preferred defaults, and a
     * failing super.init(true) is ignored with no fallback.
     */
    protected void initPreferredDefaults()
    {
        if( m_fillMode.handlesPreferredDefaults() )
        {
            m_fillMode.init( true );
        }

        if( m_strokeMode.handlesPreferredDefaults() )
        {
            m_strokeMode.init( true );
        }

        try
        {
            super.init( true );
        }
        catch( Exception ex )
        {
            // IGNORE
        }
    }

    /**
     * Items that handle preferred defaults get the flag, and the rest get their plain init();
     * either path clears any pending variable.
     */
    private void privateInit( boolean preferredDefaults )
    {
        if( m_fillMode.handlesPreferredDefaults() )
        {
            m_fillMode.init( preferredDefaults );
        }
        else
        {
            m_fillMode.init();
        }

        if( m_strokeMode.handlesPreferredDefaults() )
        {
            m_strokeMode.init( preferredDefaults );
        }
        else
        {
            m_strokeMode.init();
        }
    }

    public void setParmByName( String name, String value )
        throws ParmException
    {
        m_dcSetParmByName.entry();

        if( m_dcSetParmByName.isEnabled( 5 ) )
        {
            m_dcSetParmByName.log( 5, "name=" + name + " : value=" + value );
        }

        // Names match case-insensitively, so "fillmode" and "FILLMODE" both parse into the fill
        // item; unmatched names go to the superclass, which may throw ParmException.
        if( name.equalsIgnoreCase( "FillMode" ) )
        {
            parseFillMode( value );
        }
        else if( name.equalsIgnoreCase( "StrokeMode" ) )
        {
            parseStrokeMode( value );
        }
        else
        {
            super.setParmByName( name, value );
        }

        m_dcSetParmByName.exit();
    }

    public void toWriter(
        IParmObjectWriter writer,
        boolean writeClassName,
        String writeName ) throws IOException
    {
        // Both a null and an empty name fall back to "NativeOptions" from getParmDefaultNode.
        if( writeName == null || writeName.length() == 0 )
        {
            writeName = getParmDefaultNode();
        }

        // Tips are set before startElement so they apply to the attributes written for this
        // element.
        writer.setWritingTips( WRITING_TIPS );

        if( writeClassName )
        {
            writer.startElement( writeName, getClass().getName() );
        }
        else
        {
            writer.startElement( writeName );
        }

        // Own attributes, then superclass attributes, then child objects, all before endElement
        // closes the same name.
        writePrimatives( writer );
        writeObjects( writer );

        writer.endElement( writeName );
    }

    protected void writePrimatives( IParmObjectWriter writer )
        throws IOException
    {
        boolean defaults = writer.wantsDefaults();

        // An attribute is written when defaults are wanted, when a variable is pending, or when
        // the value is not ORIGINAL; for example, Pattern without a variable writes fillMode,
        // while a plain Original is left out. The unresolved text is written, so a variable keeps
        // its variable form.
        if( defaults || m_fillMode.isResolvable() || ! isFillModeDefaultValue() )
        {
            writer.writePrimativeAsAttribute( "fillMode", m_fillMode.getUnresolvedValue() );
        }

        if( defaults || m_strokeMode.isResolvable() || ! isStrokeModeDefaultValue() )
        {
            writer.writePrimativeAsAttribute( "strokeMode", m_strokeMode.getUnresolvedValue() );
        }

        super.writePrimatives( writer );
    }

    protected void writeObjects( IParmObjectWriter writer )
        throws IOException
    {
        boolean defaults = writer.wantsDefaultObjects();

        super.writeObjects( writer );
    }

    public boolean isDefault()
    {
        // Defaults are judged on resolved values, so a variable that resolves to Original still
        // counts as default.
        if( ! isFillModeDefaultValue() )
        {
            return false;
        }
        if( ! isStrokeModeDefaultValue() )
        {
            return false;
        }

        return super.isDefault();
    }

    public boolean equals( Object obj )
    {
        if( obj == null )
        {
            return false;
        }

        // Any subclass instance can match; the two items are compared first, then superclass
        // state.
        if( ! ( obj instanceof NativeOptionsParmHandler ) )
        {
            return false;
        }

        NativeOptionsParmHandler peer = (NativeOptionsParmHandler) obj;

        if( ! m_fillMode.equals( peer.m_fillMode ) )
        {
            return false;
        }

        if( ! m_strokeMode.equals( peer.m_strokeMode ) )
        {
            return false;
        }

        return super.equals( obj );
    }

    public String toReportString( int indent )
    {
        // Builds the report into a fresh buffer and returns it as text.
        return toReportString( indent, new StringBuffer() ).toString();
    }

    public StringBuffer toReportString( int indent, StringBuffer sb )
    {
        m_dcToString.entry();

            // Fill mode, a separator, then stroke mode, with superclass lines appended after into
            // the same buffer.
            m_fillMode.fillReportBuffer( sb, indent );
                sb.append( ParmHandler.LINE_SEPARATOR );
            m_strokeMode.fillReportBuffer( sb, indent );

        super.toReportString( indent, sb );
        m_dcToString.exit();

        return sb;
    }

    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();

        // The superclass copy would share the item objects, so each item is cloned with the new
        // handler as its owner.
        NativeOptionsParmHandler mine = (NativeOptionsParmHandler) super.clone();

        mine.m_fillMode = (PropertyItemEnum_FillMode) m_fillMode.clone( mine );
        mine.m_strokeMode = (PropertyItemEnum_StrokeMode) m_strokeMode.clone( mine );

        m_dcClone.exit();

        return mine;
    }

    /**
     * @clientDesc  Controls how to fill paths.
     * @clientChoices  { Original; Pattern; Greyscale }
     * @clientDefaultNote  The default fill mode is set to %original%.
     */

    protected PropertyItemEnum_FillMode m_fillMode =
        new PropertyItemEnum_FillMode( this, PROPERTY_INFO_FillMode );

    /**
     * Goes through the item's getValue, which calls resolveAndParse before returning the enum.
     */
    public FillModeEnum getFillMode()
    {
        return m_fillMode.getValue();
    }

    public void setFillMode( FillModeEnum newMode ) throws ParmException
    {
        // Setting an enum directly drops any pending variable, so the given value wins.
        m_fillMode.setValue( newMode );
    }

    protected void parseFillMode( String text ) throws ParmException
    {
        // Text goes to the base item's parse; the resolved text reaches parseResolvedString, which
        // maps it with FillModeEnum.parseString.
        m_fillMode.parse( text );
    }

    public boolean isFillModeDefaultValue()
    {
        return m_fillMode.isDefault();
    }


    /**
     * Inner class, so each item belongs to its enclosing handler instance; m_value is ORIGINAL
     * until parsed or set.
     */
    private class PropertyItemEnum_FillMode extends PropertyItemPrimitive
    {
        private FillModeEnum m_value = FillModeEnum.ORIGINAL;

        PropertyItemEnum_FillMode( ParmHandler owner, PropertyInfo info )
        {
            super( owner, info );
        }

        public void init()
        {
            m_resolvable = null;
            m_value = FillModeEnum.ORIGINAL;
        }

        public void init( boolean preferredDefaults )
        {
            m_resolvable = null;

            if( preferredDefaults )
            {
                m_value = FillModeEnum.ORIGINAL;
            }
            else
            {
                m_value = FillModeEnum.ORIGINAL;
            }
        }

        public boolean isDefault()
        {
            // Compares the resolved value, not m_value directly, so a pending variable is taken
            // into account.
            return getValue() == FillModeEnum.ORIGINAL;
        }

        protected void parseResolvedString( String resolved ) throws ParmException
        {
            m_value = FillModeEnum.parseString( resolved );
        }

        public FillModeEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }

        /**
         * Returns the variable text while one is pending, otherwise the enum's string; nothing is
         * resolved here.
         */
        public String getValueAsString()
        {
            return ( m_resolvable != null ) ? m_resolvable.toString() : m_value.toString();
        }

        public void setValue( FillModeEnum newMode )
        {
            m_resolvable = null;
            m_value = newMode;
        }

        public boolean equals( Object other )
        {
            boolean theSame = false;
            // Only another fill-mode item can match; values are compared through getValue on both
            // sides.
            if( other instanceof PropertyItemEnum_FillMode )
            {
                PropertyItemEnum_FillMode peer = (PropertyItemEnum_FillMode) other;

                theSame = ( peer.getValue() == getValue() ) || m_value.equals( peer.m_value.toString() );
            }

            return theSame;
        }
    }

    /**
     * A static field, so it is set at class initialization, before the instance field above uses
     * it; NativeOptionsParmInfo lists it too.
     */
    static final PropertyInfo PROPERTY_INFO_FillMode =
        PropertyInfo.newEnum(
            "FillMode",
            0,
            new String[]{ "Original", "Pattern", "Greyscale" },
            "com.selverix.d2e.transform.common.xif.parm.FillModeEnum",
            "Original",
            "If set to Original, the original fill is used. If set to Pattern, color fills are replaced with a 1-bit shade pattern. If set to Greyscale, color fills are replaced with an appropriate level of grey.",
            "Original" );

    /**
     * @clientDesc  Controls how to stroke paths.
     * @clientChoices  { Original; Greyscale }
     * @clientDefaultNote  The default stroke mode is set to %original%.
     */

    protected PropertyItemEnum_StrokeMode m_strokeMode =
        new PropertyItemEnum_StrokeMode( this, PROPERTY_INFO_StrokeMode );

    /**
     * Resolves any pending stroke variable through the item's getValue before returning.
     */
    public StrokeModeEnum getStrokeMode()
    {
        return m_strokeMode.getValue();
    }

    public void setStrokeMode( StrokeModeEnum newMode ) throws ParmException
    {
        // Clears a pending stroke variable so the given enum is the value.
        m_strokeMode.setValue( newMode );
    }

    protected void parseStrokeMode( String text ) throws ParmException
    {
        m_strokeMode.parse( text );
    }

    public boolean isStrokeModeDefaultValue()
    {
        return m_strokeMode.isDefault();
    }


    /**
     * Same layout as the fill item but over StrokeModeEnum, which offers Original and Greyscale
     * only.
     */
    private class PropertyItemEnum_StrokeMode extends PropertyItemPrimitive
    {
        private StrokeModeEnum m_value = StrokeModeEnum.ORIGINAL;

        PropertyItemEnum_StrokeMode( ParmHandler owner, PropertyInfo info )
        {
            super( owner, info );
        }

        public void init()
        {
            m_resolvable = null;
            m_value = StrokeModeEnum.ORIGINAL;
        }

        public void init( boolean preferredDefaults )
        {
            m_resolvable = null;

            if( preferredDefaults )
            {
                m_value = StrokeModeEnum.ORIGINAL;
            }
            else
            {
                m_value = StrokeModeEnum.ORIGINAL;
            }
        }

        public boolean isDefault()
        {
            // A stroke variable that resolves to Original counts as default.
            return getValue() == StrokeModeEnum.ORIGINAL;
        }

        protected void parseResolvedString( String resolved ) throws ParmException
        {
            m_value = StrokeModeEnum.parseString( resolved );
        }

        public StrokeModeEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }

        public String getValueAsString()
        {
            // Variable text when pending, otherwise the enum string, without resolving.
            return ( m_resolvable != null ) ? m_resolvable.toString() : m_value.toString();
        }

        public void setValue( StrokeModeEnum newMode )
        {
            m_resolvable = null;
            m_value = newMode;
        }

        public boolean equals( Object other )
        {
            boolean theSame = false;
            // Only another stroke-mode item can match, compared through getValue.
            if( other instanceof PropertyItemEnum_StrokeMode )
            {
                PropertyItemEnum_StrokeMode peer = (PropertyItemEnum_StrokeMode) other;

                theSame = ( peer.getValue() == getValue() ) || m_value.equals( peer.m_value.toString() );
            }

            return theSame;
        }
    }

    /**
     * Static and set at class initialization, so the stroke item created per instance always sees
     * it.
     */
    static final PropertyInfo PROPERTY_INFO_StrokeMode =
        PropertyInfo.newEnum(
            "StrokeMode",
            0,
            new String[]{ "Original", "Greyscale" },
            "com.selverix.d2e.transform.common.xif.parm.StrokeModeEnum",
            "Original",
            "If set to Original, the original stroke color is used. If set to Greyscale, stroke colors are replaced with an appropriate level of grey.",
            "Original" );

    public Object getParmByName( String name )
    {
        Object value = null;

        // Returns the unresolved text for the two local names; for example, a fill mode set as a
        // variable comes back as the variable text.
        if( name.equalsIgnoreCase( "fillMode" ) )
        {
            value =  m_fillMode.getValueAsString();
        }
        else if( name.equalsIgnoreCase( "strokeMode" ) )
        {
            value =  m_strokeMode.getValueAsString();
        }

        // The superclass is last so we search our own "namespace" first.
        if( value == null )
        {
            // Only names not matched above reach the superclass, so a superclass parameter with
            // the same name is hidden.
            value = super.getParmByName( name );
        }

        return value;
    }

    /**
     * Returns the value of the parameter <code>name</code>, without resolving property variables.
     * @param name The local name of the parameter to retrieve.
     * @return The value of the parameter.
     */
    public Object getUnresolvedValueByName( String name )
    {
        String value = null;

        // Unlike getParmByName, other names return null here with no superclass lookup.
        if( name.equalsIgnoreCase( "fillMode" ) )
        {
            value =  m_fillMode.getUnresolvedValue();
        }
        else if( name.equalsIgnoreCase( "strokeMode" ) )
        {
            value =  m_strokeMode.getUnresolvedValue();
        }

        return value;
    }

    /**
     * One shared descriptor for all instances, returned by getParmInfo.
     */
    public static final NativeOptionsParmInfo PARM_INFO = new NativeOptionsParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName( String name )
    {
        PropertyInfo info = null;

        // Local descriptors first, then the superclass for any other name.
        if( name.equalsIgnoreCase( "fillMode" ) )
        {
            info = PROPERTY_INFO_FillMode;
        }
        else if( name.equalsIgnoreCase( "strokeMode" ) )
        {
            info = PROPERTY_INFO_StrokeMode;
        }

        // The superclass is last so we search our own "namespace" first.
        if( info == null )
        {
            info = super.getParmInfoByName( name );
        }

        return info;
    }

    public boolean isStandardStyle()
    {
        return true;
    }

    public ParmHandler getParmObjectByName( String name )
    {
        // No object-valued parameters are held here, so every name goes to the superclass.
        ParmHandler obj = null;

        // The superclass is last so we search our own "namespace" first.
        if( obj == null )
        {
            obj = super.getParmObjectByName( name );
        }

        return obj;
    }

    public void applyParmObjectByName( String name, ParmHandler obj )
        throws ParmException
    {
        super.applyParmObjectByName( name, obj );
    }

    public String getParmDefaultNode()
    {
        // Element name used by toWriter when no name is given.
        return "NativeOptions";
    }

    public void setPoJobVarResolver( JobVarResolver resolver )
    {
        super.setPoJobVarResolver( resolver );
    }

    /**
     * Brackets init and init(boolean) with entry and exit calls.
     */
    private static final DebugContext m_dcInit =
        Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.NativeOptionsParmHandler.init" );

    private static final DebugContext m_dcSetParmByName =
        Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.NativeOptionsParmHandler.setParmByName" );

    private static final DebugContext m_dcWriteXml =
        Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.NativeOptionsParmHandler.writeXml" );

    private static final DebugContext m_dcToString =
        Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.NativeOptionsParmHandler.toString" );

    private static final DebugContext m_dcClone =
        Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.NativeOptionsParmHandler.clone" );

    /**
     * Puts each attribute of the element on its own line when written.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
}
