package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 *
 * This class provides the base implementation for parm objects and isn't directly instantiated by call code (since
 * it is abstract).
 *
 */
public abstract class CacheOptionsParmHandler
    extends com.selverix.d2e.parm.ParmHandler
    implements com.selverix.d2e.parm.IHasPreferredDefaults
{
    /**
     * init debug context
     */
    private static final DebugContext m_dcInit =
        Debug.getDC( "com.selverix.d2e.system.parm.CacheOptionsParmHandler.init" );

    /**
     * setParmByName debug context
     */
    private static final DebugContext m_dcSetParmByName =
        Debug.getDC( "com.selverix.d2e.system.parm.CacheOptionsParmHandler.setParmByName" );

    /**
     * writeXml debug context
     */
    private static final DebugContext m_dcWriteXml =
        Debug.getDC( "com.selverix.d2e.system.parm.CacheOptionsParmHandler.writeXml" );

    /**
     * toString debug context
     */
    private static final DebugContext m_dcToString =
        Debug.getDC( "com.selverix.d2e.system.parm.CacheOptionsParmHandler.toString" );

    /**
     * clone debug context
     */
    private static final DebugContext m_dcClone =
        Debug.getDC( "com.selverix.d2e.system.parm.CacheOptionsParmHandler.clone" );

    /**
     * Xml tag for CacheOptionsParm object.
     */
    public static final String XML_ELEMENT = "cacheoptions";

    /**
     * Tips for writing this parm object.
     */
    private static final com.selverix.framework.util.parmobject.WritingTips
        WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Constructor to assign default values to the parm.
     */
    public CacheOptionsParmHandler()
    {
        super();
        // Field initializers have run by this point, so the three property items exist before
        // privateInit touches them.
        privateInit( false );
    }

    /**
     * Initializes all properties in this class to valid default values.
     */
    @Override
    public void init()
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcInit;
        dc.entry();

        // This class's properties are reset first, then the superclass's.
        privateInit( false );
        super.init();

        dc.exit();
    }

    /**
     * Initializes all properties in this class to valid default values.
     * If {@code preferredDefault} is {@code true}, then the preferred
     * default will be used if it exists.
     *
     * @param preferredDefault {@code true} if the preferred default is
     *                         desired, {@code false} otherwise.
     */
    @Override
    public void init( boolean preferredDefault )
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcInit;
        dc.entry();

        privateInit( preferredDefault );

        try
        {
            // If the superclass fails on preferred defaults, it falls back to its plain init so
            // that it is still initialized.
            super.init( preferredDefault );
        }
        catch( Exception e )
        {
            // Fall back to the plain superclass initialization.
            super.init();
        }

        // Applied a second time so that this class's preferred values are the last ones applied
        // after the superclass step.
        if( preferredDefault )
        {
            // Re-apply the preferred defaults after the superclass has
            // been initialized.
            privateInit( preferredDefault );
        }

        dc.exit();
    }

    /**
     * Initializes the properties of this class to the preferred defaults
     * they provide.
     */
    protected void initPreferredDefaults()
    {
        // Only properties that handle preferred defaults are touched; the others keep their
        // current values.
        if( m_hardSize.handlesPreferredDefaults() )
            m_hardSize.init( true );

        if( m_showUsage.handlesPreferredDefaults() )
            m_showUsage.init( true );

        if( m_scheme.handlesPreferredDefaults() )
            m_scheme.init( true );

        try
        {
            super.init( true );
        }
        catch( Exception e )
        {
            // Failures from the superclass are ignored.
        }
    }

    /**
     * Helper method that performs the actual work for the init methods.
     *
     * @param preferredDefault Whether you want the preferred default value
     *                         (if any) used.
     */
    private void privateInit( boolean preferredDefault )
    {
        // Each property takes the preferred path when it supports one; otherwise it uses its plain
        // default.
        if( m_hardSize.handlesPreferredDefaults() )
            m_hardSize.init( preferredDefault );
        else
            m_hardSize.init();

        if( m_showUsage.handlesPreferredDefaults() )
            m_showUsage.init( preferredDefault );
        else
            m_showUsage.init();

        if( m_scheme.handlesPreferredDefaults() )
            m_scheme.init( preferredDefault );
        else
            m_scheme.init();

    }

    /**
     * Parses the value of the named parameter. Names not handled by this
     * class are passed on to the superclass.
     *
     * @param  name          The name of the parameter being set.
     * @param  value         The value buffer to parse
     * @exception ParmException A failure during parsing.
     */
    @Override
    public void setParmByName(
                      String name,
                      String value )
                 throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();

        if( dc.isEnabled( 5 ) )
            dc.log( 5, "name=" + name + " : value=" + value );

        // Names are matched ignoring case. Any other name goes to the superclass, which decides
        // whether it is accepted.
        if( name.equalsIgnoreCase( "HardSize" ) )
            parseHardSize( value );
        else if( name.equalsIgnoreCase( "ShowUsage" ) )
            parseShowUsage( value );
        else if( name.equalsIgnoreCase( "Scheme" ) )
            parseScheme( value );
        else
            super.setParmByName( name, value );
        dc.exit();
    }

    /**
     *
     * Writes the parameter object to the given IParmObjectWriter, providing
     * the root node. If no node name is given, the default node is used.
     *
     */
    public void toWriter(
                        com.selverix.framework.util.parmobject.IParmObjectWriter writer,
                        boolean                                      includeClassName,
                        String                                       nodeName )
                   throws java.io.IOException
    {
        // A null or empty node name falls back to "CacheOptions".
        String node = ( nodeName == null ||
                        nodeName.length() == 0 ) ? getParmDefaultNode() : nodeName;

        // The tips are set before the element is opened so that they apply to its attributes.
        writer.setWritingTips( WRITING_TIPS );
        if( includeClassName )
            writer.startElement( node, this.getClass().getName() );
        else
            writer.startElement( node );

        // Primitives are written as attributes, so they go before the nested objects.
        writePrimatives( writer );
        writeObjects( writer );

        writer.endElement( node );
    }


    /**
     *
     * Subclasses should override this method to write their own primatives
     * to the given writer. The defaults set in CacheOptionsParmHandler
     * are respected.
     *
     * <p>Calls to the writer apply to the current active node. Such calls
     * include ({@code writePrimative*, writeObject, *Element}). No calls
     * specify a node name or affect the writer's tips.</p>
     *
     * @param writer the parmobject writer to use for output
     * @throws IOException if an error occurs while writing to the given
     *                     writer
     */
    @Override
    protected void writePrimatives(
                        com.selverix.framework.util.parmobject.IParmObjectWriter writer )
                   throws java.io.IOException
    {
        boolean shouldWriteDefault = writer.wantsDefaults();

        // An attribute is written when the writer wants defaults, when the value is resolvable, or
        // when it differs from the default. The unresolved value is written, so an expression is
        // kept as text rather than its result.
        if( shouldWriteDefault ||
            m_hardSize.isResolvable() ||
            !isHardSizeDefaultValue() )

            writer.writePrimativeAsAttribute( "hardSize", m_hardSize.getUnresolvedValue() );

        if( shouldWriteDefault ||
            m_showUsage.isResolvable() ||
            !isShowUsageDefaultValue() )

            writer.writePrimativeAsAttribute( "showUsage", m_showUsage.getUnresolvedValue() );

        if( shouldWriteDefault ||
            m_scheme.isResolvable() ||
            !isSchemeDefaultValue() )

            writer.writePrimativeAsAttribute( "scheme", m_scheme.getUnresolvedValue() );

        super.writePrimatives( writer );
    }

    /**
     *
     * Subclasses should override this method to write their own parmobject
     * attributes to a given writer.
     *
     * @param writer the parmobject writer to use for output
     * @throws IOException if an error occurs while writing to the given
     *                     writer
     */
    @Override
    protected void writeObjects(
                        com.selverix.framework.util.parmobject.IParmObjectWriter writer )
                   throws java.io.IOException
    {
        boolean shouldWriteDefaults = writer.wantsDefaultObjects();

        super.writeObjects( writer );
    }

    /**
     * Returns true if all the primitive properties in this class have
     * default values and false if any of the primitive properties in this
     * classs have non-default values.
     *
     * <p>Note: This method does not interrogate referenced parm objects
     * and thus may return true for an object that has objects that are not
     * default valued.</p>
     *
     * @return true if all primitive properties in this class for this
     *         instance have default values.
     */
    @Override
    public boolean isDefault()
    {
        // Stops at the first non-default property. The superclass properties are checked only if
        // all three of these are default.
        if( !isHardSizeDefaultValue() )
            return false;

        if( !isShowUsageDefaultValue() )
            return false;

        if( !isSchemeDefaultValue() )
            return false;

        return super.isDefault();

    }

    /**
     * Returns true if the given object is an equivalent
     * <code>CacheOptionsParmHandler</code> instance.
     *
     * <p>Note: This method does not do a deep compare of parm objects.</p>
     *
     * @return true if the given object is an equivalent
     *         <code>CacheOptionsParmHandler</code> instance.
     */
    @Override
    public boolean equals( Object obj )
    {
        // instanceof also accepts subclasses such as CacheOptionsParm. The properties here are
        // compared first, then the superclass state.
        if( obj == null )
        {
            return false;
        }
        else if( !( obj instanceof CacheOptionsParmHandler ) )
        {
            return false;
        }
        else
        {
            CacheOptionsParmHandler other = (CacheOptionsParmHandler)obj;
            if( !m_hardSize.equals( other.m_hardSize ) )
                return false;

            if( !m_showUsage.equals( other.m_showUsage ) )
                return false;

            if( !m_scheme.equals( other.m_scheme ) )
                return false;

            return super.equals( obj );
        }
    }

    /**
     * Returns a buffer of the nonresolved values in this instance of the parm handler class.
     * @param indent the indent multiplier for the report.
     * @return the buffer containing the nonresolved values in this class.
     */
    public String toReportString(
                       int indent )
    {
        StringBuffer buffer = new StringBuffer();
        return toReportString( indent, buffer ).toString();
    }

    /**
     * Fills the given buffer with the nonresolved report string.
     * @param indent the report indent multiplier.
     * @param buffer the buffer to fill.
     * @return the filled buffer.
     */
    @Override
    public StringBuffer toReportString(
                        int          indent,
                        StringBuffer buffer )
    {
        DebugContext dc = m_dcToString;
        dc.entry();

        m_hardSize.fillReportBuffer( buffer, indent );
        // A separator goes between items. None is added after scheme before the superclass output.
        buffer.append( LINE_SEPARATOR );

        m_showUsage.fillReportBuffer( buffer, indent );
        buffer.append( LINE_SEPARATOR );

        m_scheme.fillReportBuffer( buffer, indent );
        super.toReportString( indent, buffer );
        dc.exit();
        return buffer;
    }

    /**
     * Creates a clone of this instance with its own property items.
     *
     * @return A new instance with the same values as this object.
     * @exception CloneNotSupportedException If the superclass clone fails.
     */
    @Override
    public Object clone()
             throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();

        // super.clone copies the item references, so each item is cloned again and bound to the
        // new handler. Otherwise both objects would share and change the same items.
        CacheOptionsParmHandler theClone = (CacheOptionsParmHandler)super.clone();
        theClone.m_hardSize =
            (PropertyItemInt)m_hardSize.clone( (ParmHandler)theClone );
        theClone.m_showUsage =
            (PropertyItemBoolean)m_showUsage.clone( (ParmHandler)theClone );
        theClone.m_scheme =
            (PropertyItemEnum_Scheme)m_scheme.clone( (ParmHandler)theClone );
        dc.exit();

        return theClone;
    }

    /**
     * PropertyInfo for the HardSize property of this parm object.
     */
    static final PropertyInfoInt PROPERTY_INFO_HardSize =
        new PropertyInfoInt(
                        /*propertyName */ "HardSize",
                                          0,
                        /*defaultValue */ "0",
                        /*description  */ "The maximum number of entries to protect from Garbage Collenction.  This parameter is not applicable to cache types of NONE, SOFT or HARD.",
                                          0,
                                          0,
                                          java.lang.Integer.MAX_VALUE,
                                          "0",
                                          0 );

    /**
     * Property item for HardSize.
     */
    protected PropertyItemInt m_hardSize = new PropertyItemInt(
                                           this,
                                           PROPERTY_INFO_HardSize );

    /**
     * Returns int representation of this property.
     *
     */
    public int getHardSize()
    {
        return m_hardSize.getValue();
    }

    /**
     * Set int representation of this property.
     */
    public void setHardSize( int val )
        throws ParmException
    {
        m_hardSize.setValue( val );
    }

    /**
     * Parse property from String representation.
     */
    protected void parseHardSize( String val )
        throws ParmException
    {
        m_hardSize.parse( val );
    }

    /**
     * Returns true if property is set to its default value.
     */
    public boolean isHardSizeDefaultValue()
    {
        return m_hardSize.isDefaultValue();
    }

    /**
     * PropertyInfo for the ShowUsage property of this parm object.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_ShowUsage =
        new PropertyInfoBoolean(
                        /*propertyName */ "ShowUsage",
                                          0,
                        /*defaultValue */ "false",
                        /*description  */ "If true, prints system cache statistics to the System Report",
                                          false,
                                          "false",
                                          false );

    /**
     * Property item for ShowUsage.
     */
    protected PropertyItemBoolean m_showUsage = new PropertyItemBoolean(
                                           this,
                                           PROPERTY_INFO_ShowUsage );

    /**
     * Returns boolean representation of this property.
     *
     */
    public boolean getShowUsage()
    {
        return m_showUsage.getValue();
    }

    /**
     * Set boolean representation of this property.
     */
    public void setShowUsage( boolean val )
        throws ParmException
    {
        m_showUsage.setValue( val );
    }

    /**
     * Parse property from String representation.
     */
    protected void parseShowUsage( String val )
        throws ParmException
    {
        m_showUsage.parse( val );
    }

    /**
     * Returns true if property is set to its default value.
     */
    public boolean isShowUsageDefaultValue()
    {
        return m_showUsage.isDefaultValue();
    }

    /**
     * PropertyInfo for the Scheme property of this parm object.
     */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_Scheme =
        com.selverix.d2e.parm.PropertyInfo.newEnum(
                        /*propertyName */ "Scheme",
                                          0,
                        /*enum values  */ new String[]{
                                            "None",
                                            "Soft",
                                            "SoftFifo",
                                            "SoftLru",
                                            "SoftLruFifo",
                                            "Hard" },
                        /*enum name    */ "com.selverix.d2e.system.parm.SchemeEnum",
                        /*default value*/ "Hard",
                        /*description  */ "Indicates the cache scheme arranged in order of persistence; None has no persistence, to Hard having full persistence where all resources are kept in the cache for the full lifecycle of the process.  The soft cache options provide the ability for cached resources to be discarded when memory resources are low.  Therefore using a soft cache offers a trade off by avoiding OutOfMemoryErrors but potentially using more CPU time because some previously cached resources may need to be reloaded again.",
                                          "Hard" );

    /**
     * Property item for Scheme.
     */
    protected PropertyItemEnum_Scheme m_scheme = new PropertyItemEnum_Scheme(
                                           this,
                                           PROPERTY_INFO_Scheme );

    /**
     * Returns SchemeEnum representation of this property.
     *
     */
    public SchemeEnum getScheme()
    {
        return m_scheme.getValue();
    }

    /**
     * Set SchemeEnum representation of this property.
     */
    public void setScheme( SchemeEnum val )
        throws ParmException
    {
        m_scheme.setValue( val );
    }

    /**
     * Parse property from String representation.
     */
    protected void parseScheme( String val )
        throws ParmException
    {
        m_scheme.parse( val );
    }

    /**
     * Returns true if property is set to its default value.
     */
    public boolean isSchemeDefaultValue()
    {
        return m_scheme.isDefault();
    }

    /**
     * Property item that caches the parsed SchemeEnum value.
     */
    private class PropertyItemEnum_Scheme extends com.selverix.d2e.parm.PropertyItemPrimitive
    {
        /** Cache of parsed value */
        private SchemeEnum m_value = SchemeEnum.HARD;

        /** Constructor.
         */
        PropertyItemEnum_Scheme(
                            com.selverix.d2e.parm.ParmHandler handler,
                            com.selverix.d2e.parm.PropertyInfo     info )
        {
            super( handler, info );
        }

        /**
         * Initializes value to default.
         */
        public void init()
        {
            // Clearing the resolvable drops any pending unresolved expression, so the plain value
            // is used again.
            super.m_resolvable = null;
            m_value = SchemeEnum.HARD;
        }

        /**
         * Initializes value to either the preferred default or the normal
         * default.
         *
         * @param usePreferredDefault true to use the preferred default if
         *                            one exists, false to use the normal
         *                            default.
         */
        public void init( boolean usePreferredDefault )
        {
            super.m_resolvable = null;

            if( usePreferredDefault )
                m_value = SchemeEnum.HARD;
            else
                m_value = SchemeEnum.HARD;
        }

        /**
         * Returns true if property is set to its default value.
         */
        public boolean isDefault()
        {
            // getValue resolves any pending expression before the comparison.
            return getValue() == SchemeEnum.HARD;
        }

        /**
         * Parse from String implementation.
         */
        protected void parseResolvedString( String src )
            throws ParmException
        {
            // Reads the parsed text into the cache through SchemeEnum.parseString.
            m_value = SchemeEnum.parseString( src );
        }

        /**
         * Returns SchemeEnum implementation.
         */
        public SchemeEnum getValue()
        {
            // Resolves a pending expression into m_value before it is returned.
            resolveAndParse();
            return m_value;
        }

        /**
         * Returns String representation of underlying value.
         */
        public String getValueAsString()
        {
            String s;
            // While an expression is still pending, its text is returned instead of the cached
            // value.
            if( super.m_resolvable != null )
            {
                s = super.m_resolvable.toString();
            }
            else
            {
                s = m_value.toString();
            }
            return s;
        }

        /**
         * Sets value into this implementation.
         */
        public void setValue( SchemeEnum value )
        {
            super.m_resolvable = null;
            // Setting a value directly discards any pending expression.
            m_value = value;
        }

        /**
         * Returns true if value represented by other instance is same as this instance.
         */
        @Override
        public boolean equals( Object other )
        {
            boolean result = false;

            if( other instanceof PropertyItemEnum_Scheme )
            {
                PropertyItemEnum_Scheme theOther = (PropertyItemEnum_Scheme)other;
                result = theOther.getValue() == getValue() ||
                    m_value.equals( theOther.m_value.toString() );
            }
            return result;
        }
    }

    /**
     * {@inheritDoc}
     *
     * Returns the unresolved representation of the requested parameter
     * value. If the requested name cannot be mapped to a property in this
     * class, attempts to return the parameter by calling
     * super.getParmByName( name ), returns null if neither the requested
     * name matches any property in this class nor does super have a
     * property with that name.
     */
    @Override
    public Object getParmByName( String name )
    {
        Object result = null;

        // Matched ignoring case, so "HardSize" and "hardSize" both map here. Unknown names fall
        // through to the superclass.
        if( name.equalsIgnoreCase( "hardSize" ) )
            result = m_hardSize.getValueAsString();
        else if( name.equalsIgnoreCase( "showUsage" ) )
            result = m_showUsage.getValueAsString();
        else if( name.equalsIgnoreCase( "scheme" ) )
            result = m_scheme.getValueAsString();

        if( result == null )
            result = super.getParmByName( name );

        return result;
    }

    /**
     * Returns the unresolved representation of the requested parameter
     * value, or null if the requested name cannot be mapped to a property.
     *
     * @param name the name of the property.
     * @return the unresolved representation of said property.
     */
    public Object getUnresolvedValueByName( String name )
    {
        // Unlike getParmByName, there is no superclass fallback: an unknown name gives null.
        String result = null;

        if( name.equalsIgnoreCase( "hardSize" ) )
            result = m_hardSize.getUnresolvedValue();
        else if( name.equalsIgnoreCase( "showUsage" ) )
            result = m_showUsage.getUnresolvedValue();
        else if( name.equalsIgnoreCase( "scheme" ) )
            result = m_scheme.getUnresolvedValue();

        return result;
    }

    /**
     * The singleton instance of the ParmInfo subclass for this parm object.
     */
    public static final CacheOptionsParmInfo PARM_INFO =
        new CacheOptionsParmInfo();

    /**
     * Returns the singleton instance of this parm object's IParmInfo
     * implementation class.
     *
     * @return the singleton instance of this parm object's IParmInfo
     *         implementation class.
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Returns the PropertyInfo class for the given name or null. It could
     * be handled by the base class or this class.
     *
     */
    @Override
    public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(
                        String name )
    {
        com.selverix.d2e.parm.PropertyInfo result = null;

        // Unknown names are passed on to the superclass.
        if( name.equalsIgnoreCase( "hardSize" ) )
            result = PROPERTY_INFO_HardSize;
        else if( name.equalsIgnoreCase( "showUsage" ) )
            result = PROPERTY_INFO_ShowUsage;
        else if( name.equalsIgnoreCase( "scheme" ) )
            result = PROPERTY_INFO_Scheme;

        if( result == null )
            result = super.getParmInfoByName( name );

        return result;
    }


    /**
     * {@inheritDoc}
     *
     * {@code true} if this object is in &quot;standard&quot; style,defined as including
     * and defaulting all desired parms, {@code false} otherwise. This implementation
     * returns {@code false}.
     *
     * @return {@code true} if this parm object is in &quot;standard&quot; style.
     */
    public boolean isStandardStyle()
    {
        return false;
    }

    /**
     * The parm handler method is used to get the indirect parm object for a
     * given name. This method must recurse for parm objects not handled here.
     *
     */
    @Override
    public com.selverix.d2e.parm.ParmHandler getParmObjectByName(
                        String name )
    {
        com.selverix.d2e.parm.ParmHandler result = null;

        // result is always null here, so every name is passed to the superclass.
        if( result == null )
            result = super.getParmObjectByName( name );

        return result;

    }

    /**
     * The parm handler method is used to deep set the indirect parm object
     * each implementor handles. This method must recurse for parm objects not
     * handled here.
     *
     */
    @Override
    public void applyParmObjectByName(
                        String     name,
                        ParmHandler obj )
        throws ParmException
    {
        super.applyParmObjectByName( name, obj );
    }

    /**
     * Gets the first qualified parameter object node to search for
     * within the parameter file.  i.e. &lt;CacheOptions&gt;.
     *
     */
    public String getParmDefaultNode()
    {
        // Also used by toWriter when no node name is given.
        return "CacheOptions";
    }

    /**
     * {@inheritDoc}
     *
     * Assigns a value for the module-wide job variable resolver used
     * when writing the parm object file.
     *
     * @param jvr the resolver to cache for writing purposes
     */
    @Override
    public void setPoJobVarResolver(
                    com.selverix.framework.util.JobVarResolver jvr )
    {
        super.setPoJobVarResolver( jvr );
    }
}
