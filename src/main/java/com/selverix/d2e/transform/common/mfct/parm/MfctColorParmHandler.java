/*
 * Adds a string Name property to the D2eColorParm base and ties it into the base's lifecycle.
 * Construction and both init overloads reset it, and setParmByName parses it. The write, default,
 * equality, report and clone operations handle it before deferring to the base. Lookups by name
 * check "name" case-insensitively and send every other name to the base. toWriter emits an
 * MfctColor element by default, with attributes on many lines and name written before the base
 * attributes.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.color.xml.D2eColorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class MfctColorParmHandler extends D2eColorParm  implements IHasPreferredDefaults
{
    private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.MfctColorParmHandler.init" );
    private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.MfctColorParmHandler.setParmByName" );
    private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.MfctColorParmHandler.writeXml" );
    private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.MfctColorParmHandler.toString" );
    private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.MfctColorParmHandler.clone" );

    /**
     * toWriter sets this on the writer and leaves it set; MetaOutputFontParmHandler uses the
     * one-line form instead.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    public MfctColorParmHandler()
    {
        super();
        // m_name already exists at this point, because field initializers run before this call.
        privateInit( false );
    }

    @Override
    public void init()
    {
        m_dcInit.entry();
        privateInit( false );
        super.init();
        m_dcInit.exit();
    }

    @Override
    public void init( boolean preferredDefaults )
    {
        m_dcInit.entry();
        privateInit( preferredDefaults );
        // Any Exception from the base's preferred-default init is swallowed, and plain base init
        // runs instead.
        try
        {
            super.init( preferredDefaults );
        }
        catch( Exception ex )
        {
            // fall back to the plain initialisation
            super.init();
        }
        
        // When preferred defaults are asked for, Name is reset again after the base init, so its
        // preferred default is the final state.
        if( preferredDefaults )
            privateInit( preferredDefaults );
        
        m_dcInit.exit();
    }

    /**
     * Name is reinitialized only if it supports preferred defaults, and errors from the base's
     * init(true) are dropped.
     */
    protected void initPreferredDefaults()
    {
        if( m_name.handlesPreferredDefaults() )
            m_name.init( true );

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
     * Name gets the flagged init when it supports preferred defaults and plain init otherwise.
     */
    private void privateInit( boolean preferredDefaults )
    {
        if( m_name.handlesPreferredDefaults() )
            m_name.init( preferredDefaults );
        else
            m_name.init();
    }

    @Override
    public void setParmByName( String name, String value ) throws ParmException
    {
        m_dcSetParmByName.entry();
        if( m_dcSetParmByName.isEnabled( 5 ))
            m_dcSetParmByName.log( 5, "name=" + name + " : value=" + value );

        // The match is case-insensitive, so "name" and "NAME" both reach parseName; anything else
        // goes to the base, which may throw ParmException.
        if( name.equalsIgnoreCase( "Name" ) )
        {
            parseName( value );
        }
        else
        {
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
        // A null or empty node gives an element named "MfctColor".
        if( node == null || node.length() == 0 )
            nodeName = getParmDefaultNode();
        else
            nodeName = node;

        writer.setWritingTips( WRITING_TIPS );

        if( withClassName )
            writer.startElement( nodeName, getClass().getName() );
        else
            writer.startElement( nodeName );

        writePrimatives( writer );

        writeObjects( writer );

        writer.endElement( nodeName );
    }

    @Override
    protected void writePrimatives( IParmObjectWriter writer ) throws IOException
    {
        // name is written when the writer wants defaults, when the value is resolvable, or when it
        // differs from its default, and always in its unresolved form. With Name at its default,
        // not resolvable, and a writer that doesn't want defaults, no name attribute appears.
        if( writer.wantsDefaults() ||
            m_name.isResolvable() ||
            !isNameDefaultValue()
          )
            writer.writePrimativeAsAttribute( "name", m_name.getUnresolvedValue() );

        super.writePrimatives( writer );
    }

    @Override
    protected void writeObjects( IParmObjectWriter writer ) throws IOException
    {
        int objCount = 0;
        writer.wantsDefaultObjects();

        super.writeObjects( writer );
    }

    @Override
    public boolean isDefault()
    {
        // A non-default Name ends the check; otherwise the base decides.
        if( !isNameDefaultValue() )
            return false;

        return super.isDefault();
    }

    @Override
    public boolean equals( Object obj )
    {
        if( obj == null )
            return false;

        // Any subclass passes this test; Name is compared before the base's equals runs.
        if( !( obj instanceof MfctColorParmHandler ) )
            return false;

        MfctColorParmHandler trg = ( MfctColorParmHandler )obj;

        if( !m_name.equals( trg.m_name ))
            return false;

        return super.equals( obj );
    }

    public String toReportString( int indentAmount )
    {
        StringBuffer buffer = new StringBuffer();
        return toReportString( indentAmount, buffer ).toString();
    }

    @Override
    public StringBuffer toReportString( int indentAmount, StringBuffer buffer )
    {
        m_dcToString.entry();

        // Name is reported first, with no separator before the base's output.
        m_name.fillReportBuffer( buffer, indentAmount );

        super.toReportString( indentAmount, buffer );

        m_dcToString.exit();
        return buffer;
    }

    /** Clones the handler and gives the copy its own property item,
      * bound to the new handler.
      */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();

        // The cast requires super.clone to return an instance of the runtime class.
        MfctColorParmHandler obj = ( MfctColorParmHandler )super.clone();

        obj.m_name = ( PropertyItemString )m_name.clone( obj );

        m_dcClone.exit();

        return obj;
    }

/**
 * This shared metadata builds each m_name item, answers getParmInfoByName("name"), and is placed
 * after the base properties in MfctColorParmInfo.
 */
static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString(
      "Name"
     , 0
     , ""
     , "The name of the Mfct Color example BROWN"
     , StringTypeEnum.ANY
     , ""
      );

    protected PropertyItemString m_name = new PropertyItemString( this, PROPERTY_INFO_Name );

    public String getName()
    {
        return m_name.getValue();
    }

    public void setName( String val ) throws ParmException
    {
        m_name.setValue( val );
    }

    protected void parseName( String str ) throws ParmException
    {
        m_name.parse( str );
    }

    public boolean isNameDefaultValue()
    {
        return m_name.isDefaultValue();
    }

    @Override
    public Object getParmByName( String name )
    {
        Object obj = null;

        // The base is asked when the name is not "name", or when the item's string value is null.
        if( name.equalsIgnoreCase( "name" ) )
            obj = m_name.getValueAsString();

        if( obj == null )
            obj = super.getParmByName( name );

        return obj;
    }

    public Object getUnresolvedValueByName( String name )
    {
        Object obj = null;

        if( name.equalsIgnoreCase( "name" ) )
            obj = m_name.getUnresolvedValue();

        // A name not handled here falls back to the base unresolved value.
        if( obj == null )
            obj = super.getUnresolvedValueByName( name );

        return obj;
    }

    public static final MfctColorParmInfo PARM_INFO = new MfctColorParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    @Override
    public PropertyInfo getParmInfoByName( String name )
    {
        PropertyInfo info = null;

        // Unknown names defer to the base.
        if( name.equalsIgnoreCase( "name" ) )
            info = PROPERTY_INFO_Name;

        if( info == null )
            info = super.getParmInfoByName( name );

        return info;
    }

    public boolean isStandardStyle()
    {
        // This returns true, unlike MetaOutputFontParmHandler.
        return true;
    }

    @Override
    public ParmHandler getParmObjectByName( String name )
    {
        ParmHandler obj = null;


        // Nothing is matched here, so every name goes to the base.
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
        // This is the default element name toWriter uses when it gets no node.
        return "MfctColor";
    }

    @Override
    public void setPoJobVarResolver( JobVarResolver resolver )
    {
        super.setPoJobVarResolver( resolver );
    }
}
