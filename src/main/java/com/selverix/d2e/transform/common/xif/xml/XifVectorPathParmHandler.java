/*
 * Holds the style settings for a vector path, two optional colours, a coordinate byte array
 * carried as Base64 text and an ordered list of XifVectorParm children, and moves them between
 * name/value strings, parameter objects and an IParmObjectWriter. Primitive and coordinate values
 * arrive through setParmByName; colours and vectors arrive through getParmObjectByName followed by
 * applyParmObjectByName. All are read back by getParmByName, getUnresolvedValueByName and
 * getParmInfoByName, each passing an unknown name on to the parent class. toWriter emits the
 * primitives as attributes and then the colours and vectors as child elements, leaving out values
 * still at their default unless the writer asks for defaults. The job variable resolver set on
 * this object is pushed down to every colour and vector it holds, both by setPoJobVarResolver and
 * by the setters that take a child.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemFloat;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.transform.common.mfct.parm.MfctColorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.Base64;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Base class for vector path parameters.
 *
 * Holds the path style settings (cap, join and fill style, path fill mode,
 * flatness, miter limit, thickness, stroking), the stroke and fill colours,
 * the coordinates and the list of vectors.
 */
public abstract class XifVectorPathParmHandler
    extends XifGraphicElementParm
    implements IHasPreferredDefaults
{
    /**
     * There is one debug context per traced method, each looked up once when the class loads by a
     * dotted name ending in that method's name. Both init methods share m_dcInit, and the
     * toReportString overload that takes a buffer uses m_dcToString.
     */
    private static final DebugContext m_dcInit              = Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParmHandler.init"              );
    private static final DebugContext m_dcSetParmByName     = Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParmHandler.setParmByName"     );
    private static final DebugContext m_dcWriteXml          = Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParmHandler.writeXml"          );
    private static final DebugContext m_dcToString          = Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParmHandler.toString"          );
    private static final DebugContext m_dcClone             = Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParmHandler.clone"             );
    private static final DebugContext m_dcGetStrokeColor    = Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParmHandler.getStrokeColor"    );
    private static final DebugContext m_dcSetStrokeColor    = Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParmHandler.setStrokeColor"    );

    private static final DebugContext m_dcGetFillColor      = Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParmHandler.getFillColor"    );
    private static final DebugContext m_dcSetFillColor      = Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParmHandler.setFillColor"    );

    private static final DebugContext m_dcGetCoords         = Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParmHandler.getCoords"         );
    private static final DebugContext m_dcSetCoords         = Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParmHandler.setCoords"         );
    private static final DebugContext m_dcParseCoords       = Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParmHandler.parseCoords"       );

    private static final DebugContext m_dcGetVectorCount    = Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParmHandler.getVectorCount"    );
    private static final DebugContext m_dcGetVector         = Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParmHandler.getVector"         );
    private static final DebugContext m_dcAddVector         = Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParmHandler.addVector"         );
    private static final DebugContext m_dcRemoveVector      = Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParmHandler.removeVector"      );
    private static final DebugContext m_dcRemoveAllVector   = Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParmHandler.removeAllVector"   );

    /**
     * The writing tips used when writing this object.
     */
    private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Will be extended and default constructor called.
     */
    public XifVectorPathParmHandler()
    {
        // privateInit runs here because m_coords has no initializer; after this call it is an
        // empty array. isCoordsDefaultValue, equals, toReportString and writePrimatives then read
        // its length without a null check. This class's field initializers have already run at
        // this point, so the property items and colours it touches exist.
        privateInit( false );
    }

    /**
     *  Initialize the parm item.
     */
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // This object's own values are reset before the parent's. Afterwards every primitive item
        // is reinitialised, each colour that is present is reinitialised in place, coords is empty
        // and the vector list is cleared.
        privateInit( false );
        super.init();

        dc.exit();
    }

    /**
     *  Initialize the parm item with a preference for the initial
     *  values to be set to their defaults, or init'd.
     *
     *  <DL>
     *        <DT><B>See Also:</B></DT>
     *		<DD>@see com.selverix.d2e.parm.IHasPreferredDefaults</DD>
     *		<DD>@see com.selverix.d2e.parm.IParmObject</DD>
     *	  </DL>
     */
    public void init( boolean preferDefaults  )
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // The first pass sets this class's values according to preferDefaults before the parent
        // class is touched. With preferDefaults false it is the only pass.
        privateInit( preferDefaults );

        // Cascade the call to the parent class, first trying
		// the preference for defaults...
		try
		{
			super.init( preferDefaults );
		}
		catch( Exception ex )       	   	// ...and falling back to a plain init on any failure.
		{
			super.init( );  				// Init to blank/unset values...
		}

        if( preferDefaults )
        {
            // This second pass runs after whichever parent init succeeded, so with preferDefaults
            // true this class's values are the last ones set, whatever the parent's init did.
            privateInit( preferDefaults ); // Now we go back and init our values that have values based
                                           // on the preference for defaults...
        }


        dc.exit();
    }

	/**
	 * Traverse the object simply calling init( true ) on any attribute or subattribute that
	 * supports preferred defaults.
	 */
	protected void initPreferredDefaults()
	{
	    // init primitives
		if ( m_capStyle.handlesPreferredDefaults() )
		{
			// Unlike privateInit, an item that does not handle preferred defaults is left
			// untouched here rather than blanked with a plain init().
			m_capStyle.init( true );
		}
		if ( m_joinStyle.handlesPreferredDefaults() )
		{
			m_joinStyle.init( true );
		}
		if ( m_fillStyle.handlesPreferredDefaults() )
		{
			m_fillStyle.init( true );
		}
		if ( m_pathFillMode.handlesPreferredDefaults() )
		{
			m_pathFillMode.init( true );
		}
		if ( m_flatness.handlesPreferredDefaults() )
		{
			m_flatness.init( true );
		}
		if ( m_miterLimit.handlesPreferredDefaults() )
		{
			m_miterLimit.init( true );
		}
		if ( m_thickness.handlesPreferredDefaults() )
		{
			m_thickness.init( true );
		}
		if ( m_stroked.handlesPreferredDefaults() )
		{
			m_stroked.init( true );
		}

        // init objects

		// StrokeColor
		if ((m_strokeColor != null) && (getStrokeColor().handlesPreferredDefaults()))
		{
			// The field is tested before getStrokeColor is called because setStrokeColor accepts
			// null; a missing colour is skipped.
			getStrokeColor().init( true );
		}

		// FillColor
		if ((m_fillColor != null) && (getFillColor().handlesPreferredDefaults()))
		{
			getFillColor().init( true );
		}

		// Vector
		if( getVectorCount() != 0)
		{
    		// Each child that handles preferred defaults is reinitialised in place. The list keeps
    		// its count and order, whereas privateInit empties it.
    		for ( int i = 0; i < getVectorCount(); i++ )
    		{
    			if (getVector( i ).handlesPreferredDefaults())
    			{
    				getVector( i ).init( true );
    			}
    		}
        }

        // Attempt to cascade to the parent class...
		try
		{
			// Any exception from the parent is swallowed, so this method does not fail because of
			// the parent, and whatever the parent set before throwing is kept.
			super.init( true );
		}
		catch( Exception ex )
		{
			// the parent class may not handle preferred defaults
		}
	}

    /**
     * Resets every field this class owns. Items that handle preferred defaults get
     * init(preferDefaults) and the rest get the plain init(). Colour objects are reused rather
     * than replaced, so callers holding them see the reset. The coordinate array and the vector
     * list are reset the same way whatever preferDefaults is.
     */
    private void privateInit( boolean preferDefaults  )
    {
        // For each of our parms, we need to test if it handles defaults
    	// or not.  We then init as appropriate (with defaults or blanks)

        if( m_capStyle.handlesPreferredDefaults() )
        	m_capStyle.init( preferDefaults );
        else
        	m_capStyle.init( );

        if( m_joinStyle.handlesPreferredDefaults() )
        	m_joinStyle.init( preferDefaults );
        else
        	m_joinStyle.init( );

        if( m_fillStyle.handlesPreferredDefaults() )
        	m_fillStyle.init( preferDefaults );
        else
        	m_fillStyle.init( );

        if( m_pathFillMode.handlesPreferredDefaults() )
        	m_pathFillMode.init( preferDefaults );
        else
        	m_pathFillMode.init( );

        if( m_flatness.handlesPreferredDefaults() )
        	m_flatness.init( preferDefaults );
        else
        	m_flatness.init( );

        if( m_miterLimit.handlesPreferredDefaults() )
        	m_miterLimit.init( preferDefaults );
        else
        	m_miterLimit.init( );

        if( m_thickness.handlesPreferredDefaults() )
        	m_thickness.init( preferDefaults );
        else
        	m_thickness.init( );

        if( m_stroked.handlesPreferredDefaults() )
        	m_stroked.init( preferDefaults );
        else
        	m_stroked.init( );

        // A colour set to null by setStrokeColor or setFillColor stays null here; only a present
        // colour is reinitialised.
        if( m_strokeColor != null )
        {
            if( m_strokeColor.handlesPreferredDefaults() )
            	m_strokeColor.init( preferDefaults );
            else
            	m_strokeColor.init( );
        }

        if( m_fillColor != null )
        {
            if( m_fillColor.handlesPreferredDefaults() )
            	m_fillColor.init( preferDefaults );
            else
            	m_fillColor.init( );
        }

        // A new empty array rather than null keeps m_coords non-null, which setCoords also keeps
        // by turning null into an empty array.
        m_coords = new byte[0];
        // The removed children are not reinitialised; they are only dropped from this object's
        // list.
        m_vectorVector.clear();

    }

    /**
     *  Set the value of a parameter by name.
     *
     *  <DL>
     *        <DT><B>See Also:</B></DT>
     *		<DD>@see com.selverix.d2e.parm.IParmObject</DD>
     *	  </DL>
     */
    public void setParmByName( String name, String theValue ) throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();

        // The level check ensures the concatenated message is built only when level 5 is enabled.
        if( dc.isEnabled( 5 ) )
        {
            dc.log( 5, "name=" + name + " : value=" + theValue );
        }

        // Names match case-insensitively, so "capstyle" and "CAPSTYLE" both reach parseCapStyle.
        // StrokeColor, FillColor and Vector are not matched here and go to the parent; their
        // object values come in through getParmObjectByName and applyParmObjectByName. Coords
        // arrives as Base64 text and is decoded by parseCoords.
        if( name.equalsIgnoreCase( "CapStyle" ))
            parseCapStyle( theValue );
        else if( name.equalsIgnoreCase( "JoinStyle" ))
            parseJoinStyle( theValue );
        else if( name.equalsIgnoreCase( "FillStyle" ))
            parseFillStyle( theValue );
        else if( name.equalsIgnoreCase( "PathFillMode" ))
            parsePathFillMode( theValue );
        else if( name.equalsIgnoreCase( "Flatness" ))
            parseFlatness( theValue );
        else if( name.equalsIgnoreCase( "MiterLimit" ))
            parseMiterLimit( theValue );
        else if( name.equalsIgnoreCase( "Thickness" ))
            parseThickness( theValue );
        else if( name.equalsIgnoreCase( "Stroked" ))
            parseStroked( theValue );
        else if( name.equalsIgnoreCase( "Coords" ))
            parseCoords( theValue );
        else
            super.setParmByName( name, theValue );

        dc.exit();
    }

    /**
     * Writes this object as one element. A null or empty node falls back to getParmDefaultNode, so
     * toWriter(w, false, "") opens an element named XifVectorPath. With writeClassName set, the
     * runtime class name is passed as well, which for a subclass instance is the subclass's name.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClassName, String node) throws IOException
    {
        String elementName;
        if ( node == null || node.length() == 0 )
        	elementName = getParmDefaultNode();
        else
        	elementName = node;
        // The tips are set before the element starts, because the child writes inside writeObjects
        // reset them after each child.
        writer.setWritingTips( WRITING_TIPS );
        if ( writeClassName )
            writer.startElement( elementName, this.getClass().getName() );
        else
            writer.startElement( elementName );
        // Attributes must be written before child elements, because XML attributes belong to the
        // start tag and cannot follow content.
        writePrimatives( writer );
        writeObjects( writer );
        writer.endElement( elementName );
    }

    /**
     * Each primitive is written when the writer wants defaults, when the item is resolvable, or
     * when its value differs from the default. The unresolved value is written, so an item that is
     * still resolvable keeps its stored form rather than its resolved result. The parent's
     * attributes follow this class's attributes.
     */
    protected void writePrimatives( IParmObjectWriter writer ) throws IOException
    {
        // For example, with wantsDefaults false, a thickness of 0 that is not resolvable writes no
        // thickness attribute, while a thickness of 3 writes thickness="3". Coords has no
        // resolvable form, so an empty array is written only when defaults are wanted.
        boolean wantDefault = writer.wantsDefaults();

        // CapStyle
        if ( (wantDefault) || (m_capStyle.isResolvable()) || (!isCapStyleDefaultValue()) )
            writer.writePrimativeAsAttribute( "capStyle",
                                               m_capStyle.getUnresolvedValue() );

        // JoinStyle
        if ( (wantDefault) || (m_joinStyle.isResolvable()) || (!isJoinStyleDefaultValue()) )
            writer.writePrimativeAsAttribute( "joinStyle",
                                               m_joinStyle.getUnresolvedValue() );

        // FillStyle
        if ( (wantDefault) || (m_fillStyle.isResolvable()) || (!isFillStyleDefaultValue()) )
            writer.writePrimativeAsAttribute( "fillStyle",
                                               m_fillStyle.getUnresolvedValue() );

        // PathFillMode
        if ( (wantDefault) || (m_pathFillMode.isResolvable()) || (!isPathFillModeDefaultValue()) )
            writer.writePrimativeAsAttribute( "pathFillMode",
                                               m_pathFillMode.getUnresolvedValue() );

        // Flatness
        if ( (wantDefault) || (m_flatness.isResolvable()) || (!isFlatnessDefaultValue()) )
            writer.writePrimativeAsAttribute( "flatness",
                                               m_flatness.getUnresolvedValue() );

        // MiterLimit
        if ( (wantDefault) || (m_miterLimit.isResolvable()) || (!isMiterLimitDefaultValue()) )
            writer.writePrimativeAsAttribute( "miterLimit",
                                               m_miterLimit.getUnresolvedValue() );

        // Thickness
        if ( (wantDefault) || (m_thickness.isResolvable()) || (!isThicknessDefaultValue()) )
            writer.writePrimativeAsAttribute( "thickness",
                                               m_thickness.getUnresolvedValue() );

        // Stroked
        if ( (wantDefault) || (m_stroked.isResolvable()) || (!isStrokedDefaultValue()) )
            writer.writePrimativeAsAttribute( "stroked",
                                               m_stroked.getUnresolvedValue() );

        // Coords
		if ( (wantDefault) || (!isCoordsDefaultValue()) )
	        writer.writePrimativeAsAttribute( "coords",
	                                           Base64.encode( getCoords() ) );

		// Save the primitive attributes for our parent class.
		super.writePrimatives( writer );
    }

    protected void writeObjects( IParmObjectWriter writer ) throws IOException
    {
        Iterator iter;

        // This uses wantsDefaultObjects, not the wantsDefaults flag that governs attributes, so
        // the writer can ask for default attributes and default child objects independently.
        boolean wantDefaults = writer.wantsDefaultObjects();

        boolean typeRequired;

        // StrokeColor
        if( m_strokeColor != null )
        {
            // typeRequired is true whenever resolveSubTypes finds anything for MfctColorParm. The
            // colour is then written even when it is default, and writeObject is told that the
            // type matters.
            typeRequired = ( resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MfctColorParm") != null );
            if( typeRequired || wantDefaults || ( !getStrokeColor().isDefault() ) )
            {
                writeObject( writer, getStrokeColor(), typeRequired, "strokeColor" );
                // After each child write, this object's tips are restored so that the next child
                // or attribute is written with this object's layout.
                writer.setWritingTips( WRITING_TIPS );
            }
        }

		// FillColor
        if( m_fillColor != null )
        {
            // The sub-type check is repeated for the fill colour, with the same effect on writing
            // a default colour as for the stroke colour.
            typeRequired = ( resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MfctColorParm") != null );
            if( typeRequired || wantDefaults || ( !getFillColor().isDefault() ) )
            {
                writeObject( writer, getFillColor(), typeRequired, "fillColor" );
                writer.setWritingTips( WRITING_TIPS );
            }
        }

        // Vector

        iter = m_vectorVector.iterator();
        // Vectors are written whatever their state, one element named vector each, inside
        // beginArray and endArray. An empty list still opens and closes an array with count 0.
        typeRequired = ( resolveSubTypes( "com.selverix.d2e.transform.common.xif.xml.XifVectorParm" ) != null );
        writer.beginArray( getVectorCount() );

        while( iter.hasNext() )
        {
            XifVectorParm child;
            // The cast holds for every element added through addVector, getParmObjectByName with
            // applyParmObjectByName, or clone.
            child = (XifVectorParm) iter.next();
            writeObject( writer, child, typeRequired, "vector" );
		    writer.setWritingTips( WRITING_TIPS );
        }
        writer.endArray();

		// Save the objects for our parent class.
		super.writeObjects( writer );
    }

    /**
     * Method to test if the parm handler object is in the default state.
     */
    public boolean isDefault()
    {
        // Checks stop at the first non-default value, in a fixed order. A null colour counts as
        // default, any vector at all makes the object non-default, and the parent decides only
        // when everything here is default.
        if( ! isCapStyleDefaultValue() )
            return false;
        if( ! isJoinStyleDefaultValue() )
            return false;
        if( ! isFillStyleDefaultValue() )
            return false;
        if( ! isPathFillModeDefaultValue() )
            return false;
        if( ! isFlatnessDefaultValue() )
            return false;
        if( ! isMiterLimitDefaultValue() )
            return false;
        if( ! isThicknessDefaultValue() )
            return false;
        if( ! isStrokedDefaultValue() )
            return false;
        if( ! isCoordsDefaultValue() )
            return false;
        if( m_strokeColor != null )
        {
            if ( ! getStrokeColor().isDefault() )
                return false;
        }
        if( m_fillColor != null )
        {
            if ( ! getFillColor().isDefault() )
                return false;
        }
        if( getVectorCount() > 0 )
            return false;
        return super.isDefault();
    }

    /**
     * Test if any parameter value differs.
     *
     *  <DL>
     *        <DT><B>See Also:</B></DT>
     *		<DD>@see com.selverix.d2e.parm.IParmObject</DD>
     *	  </DL>
     */
    public boolean equals( Object otherObj )
    {
        if( otherObj == null )
            return false;
        // Any subclass instance of this handler passes this test; the field checks below then
        // decide equality.
        if( ! ( otherObj instanceof XifVectorPathParmHandler ) )
            return false;

        XifVectorPathParmHandler other = (XifVectorPathParmHandler) otherObj;
        // Each item's equals compares resolved values obtained through its getValue, so the stored
        // form of a value does not have to match for the items to compare equal.
        if( ! m_capStyle.equals( other.m_capStyle ) )
            return false;
        if( ! m_joinStyle.equals( other.m_joinStyle ) )
            return false;
        if( ! m_fillStyle.equals( other.m_fillStyle ) )
            return false;
        if( ! m_pathFillMode.equals( other.m_pathFillMode ) )
            return false;
        if( ! m_flatness.equals( other.m_flatness ) )
            return false;
        if( ! m_miterLimit.equals( other.m_miterLimit ) )
            return false;
        if( ! m_thickness.equals( other.m_thickness ) )
            return false;
        if( ! m_stroked.equals( other.m_stroked ) )
            return false;
        // m_strokeColor and m_fillColor may be null, since the setters accept null. Two null
        // colours are equal; a null colour and a non-null colour are not.
        if( m_strokeColor == null ? other.m_strokeColor != null : ! m_strokeColor.equals( other.m_strokeColor ) )
            return false;
        if( m_fillColor == null ? other.m_fillColor != null : ! m_fillColor.equals( other.m_fillColor ) )
            return false;
        // The coordinate arrays are compared by content, not by reference. Arrays of different
        // lengths fail at once, and equal lengths are compared byte by byte, as Arrays.equals
        // would.
        if( m_coords.length != other.m_coords.length )
            return false;
        for ( int i = 0; i < m_coords.length; i++ )
            if( m_coords[i] != other.m_coords[i] )
                return false;
        // Vector.equals compares the children pairwise in order using XifVectorParm.equals, so the
        // same children in a different order are unequal.
        if( ! m_vectorVector.equals( other.m_vectorVector ) )
            return false;
        // The parent receives the original argument, not the cast reference, so it can run its own
        // type check.
        if( ! super.equals( otherObj ) )
            return false;
        return true;
    }

    /**
     * Gets a report string of this object at the given indentation.
     *
     * @return	String representation of this parameter object.
     */
    public String toReportString( int indent )
    {
        // Builds the report in a fresh buffer and returns it as a string.
        return toReportString( indent, new StringBuffer() ).toString();
    }

    /**
     * Appends one line per primitive, then the colours, the coordinate length and the vectors,
     * each at the given indent, with nested reports at indent + 4, and lets the parent append
     * last. It returns the same buffer it was given, so calls can be chained.
     */
    public  StringBuffer toReportString( int indent, StringBuffer theBuffer )
    {
        DebugContext dc = m_dcToString;
        dc.entry();

        m_capStyle.fillReportBuffer( theBuffer, indent );                            theBuffer.append( LINE_SEPARATOR );
        m_joinStyle.fillReportBuffer( theBuffer, indent );                           theBuffer.append( LINE_SEPARATOR );
        m_fillStyle.fillReportBuffer( theBuffer, indent );                           theBuffer.append( LINE_SEPARATOR );
        m_pathFillMode.fillReportBuffer( theBuffer, indent );                        theBuffer.append( LINE_SEPARATOR );
        m_flatness.fillReportBuffer( theBuffer, indent );                            theBuffer.append( LINE_SEPARATOR );
        m_miterLimit.fillReportBuffer( theBuffer, indent );                          theBuffer.append( LINE_SEPARATOR );
        m_thickness.fillReportBuffer( theBuffer, indent );                           theBuffer.append( LINE_SEPARATOR );
        m_stroked.fillReportBuffer( theBuffer, indent );                             theBuffer.append( LINE_SEPARATOR );

		// A null colour prints as "StrokeColor = null" on its own line instead of a nested report.
		fillWithIndentation( theBuffer, indent );
        if( m_strokeColor != null )
        {
            theBuffer.append( "StrokeColor" );
            theBuffer.append( "..." );
            theBuffer.append( LINE_SEPARATOR );
            getStrokeColor().toReportString( indent + 4, theBuffer );
        }
        else
        {
            theBuffer.append( "StrokeColor" ); theBuffer.append( " = null" );
        }
        theBuffer.append( LINE_SEPARATOR );

		fillWithIndentation( theBuffer, indent );
        if( m_fillColor != null )
        {
            theBuffer.append( "FillColor" );
            theBuffer.append( "..." );
            theBuffer.append( LINE_SEPARATOR );
            getFillColor().toReportString( indent + 4, theBuffer );
        }
        else
        {
            theBuffer.append( "FillColor" ); theBuffer.append( " = null" );
        }
        theBuffer.append( LINE_SEPARATOR );

		// Only the byte count is reported, never the coordinate bytes; an empty array reads
		// "Coords = length of 0".
		fillWithIndentation( theBuffer, indent );
        theBuffer.append( "Coords" ); theBuffer.append( " = length of " );
        theBuffer.append( getCoords().length );                                      theBuffer.append( LINE_SEPARATOR );
    	// With no vectors, a single summary line "Vector...0 items." is written. Otherwise each
    	// child gets a header "Vector[i]..." followed by its nested report. The separator goes
    	// before every header except the first, so two children give Vector[0]..., its report, a
    	// line break, then Vector[1]... and its report, with no break after the last one.
    	if ( getVectorCount() == 0)
    	{
            fillWithIndentation( theBuffer, indent );
            theBuffer.append( "Vector" );
            theBuffer.append( "..." );
            theBuffer.append( getVectorCount() );
            theBuffer.append( " items." );
    	}
    	else
    	{
    		for ( int i = 0; i < getVectorCount(); i++ )
    		{
                if ( i != 0 ) { theBuffer.append( LINE_SEPARATOR ); }
                fillWithIndentation( theBuffer, indent );
                theBuffer.append( "Vector" );
                theBuffer.append( "[" );
                theBuffer.append( i );
                theBuffer.append( "]" );
                theBuffer.append( "..." );
                theBuffer.append( LINE_SEPARATOR );
                getVector( i ).toReportString( indent + 4, theBuffer );
    		}
    	}

        // The parent's lines follow directly after the last vector report or the summary line,
        // with no separator added here.
        super.toReportString( indent, theBuffer );
        dc.exit();
        return theBuffer;
    }

    /**
     * Deep-clones the property items, colours and vectors.
     */
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();

        // super.clone produces the copy whose fields are then replaced below. Each property item
        // is cloned with ret as its owner, so it belongs to the copy rather than to this object.
        XifVectorPathParmHandler ret = (XifVectorPathParmHandler) super.clone();

        ret.m_capStyle = (PropertyItemEnum_CapStyle) m_capStyle.clone( ret );
        ret.m_joinStyle = (PropertyItemEnum_JoinStyle) m_joinStyle.clone( ret );
        ret.m_fillStyle = (PropertyItemEnum_FillStyle) m_fillStyle.clone( ret );
        ret.m_pathFillMode = (PropertyItemEnum_PathFillMode) m_pathFillMode.clone( ret );
        ret.m_flatness = (PropertyItemInt) m_flatness.clone( ret );
        ret.m_miterLimit = (PropertyItemFloat) m_miterLimit.clone( ret );
        ret.m_thickness = (PropertyItemInt) m_thickness.clone( ret );
        ret.m_stroked = (PropertyItemBoolean) m_stroked.clone( ret );
        // A colour is cloned only when present; a null colour stays null in the copy.
        if( m_strokeColor != null )
		{
            // clone the object
            ret.m_strokeColor = (MfctColorParm) m_strokeColor.clone( );
        }
        if( m_fillColor != null )
		{
            // clone the object
            ret.m_fillColor = (MfctColorParm) m_fillColor.clone( );
        }

        // A new Vector is built so that adding or removing vectors on the copy leaves this
        // object's list alone. Each child is cloned too, and the copy keeps the original order.
        ret.m_vectorVector = new Vector();
        for( int i = 0; i < m_vectorVector.size(); i++ )
        {
            ret.m_vectorVector.addElement( ( (XifVectorParm) m_vectorVector.elementAt( i ) ).clone());
        }

        dc.exit();
        return ret;
    }


        /**
         * This is the metadata returned by getParmInfoByName("capStyle"). The three accepted names
         * match the item's enum, and BUTT is the value the item class below sets on init and tests
         * in isDefault.
         */
        static final PropertyInfo PROPERTY_INFO_CapStyle
            = PropertyInfo.newEnum(
                    "CapStyle",  0, new String[] { "BUTT", "ROUND", "PROJECTING" }, "com.selverix.d2e.transform.common.xif.xml.CapStyleEnum","BUTT", "", "BUTT" );
        /**
         * The item is created with this handler as its owner; clone replaces it with a copy owned
         * by the cloned handler.
         */
        protected PropertyItemEnum_CapStyle m_capStyle = new PropertyItemEnum_CapStyle( this, PROPERTY_INFO_CapStyle );

        /**
         * The item's getValue resolves any resolvable value before returning, so this getter gives
         * the resolved constant.
         */
        public CapStyleEnum getCapStyle( ) { return m_capStyle.getValue(); }

        public void setCapStyle( CapStyleEnum capStyle )   throws ParmException { m_capStyle.setValue( capStyle ); }

        /**
         * parse is inherited from PropertyItemPrimitive and is reached through
         * setParmByName("CapStyle", text).
         */
        protected void parseCapStyle( String theValue )   throws ParmException
    {
        m_capStyle.parse( theValue );
    }

        /**
         * This result is used by isDefault and writePrimatives to decide whether the cap style
         * counts as changed.
         */
        public boolean isCapStyleDefaultValue() { return m_capStyle.isDefault(); }

		/**
		 * Property item holding the cap style value.
		 */
		private class PropertyItemEnum_CapStyle extends PropertyItemPrimitive
		{
            /**
             * The starting value matches what both init methods set, so a new item is at its
             * default before any init runs.
             */
            private CapStyleEnum m_value = CapStyleEnum.BUTT;

            PropertyItemEnum_CapStyle( ParmHandler owner, PropertyInfo info )
            {
                super( owner, info );
            }

            /**
             * Clearing m_resolvable drops any pending unresolved value, so getValueAsString
             * reports the reset constant.
             */
            public void init()
            {
                m_resolvable = null;
                m_value = CapStyleEnum.BUTT;
            }

    		/**
    		 * Both branches set BUTT, so preferDefaults does not change the result for this item.
    		 */
    		public void init( boolean preferDefaults )
    		{
    			m_resolvable = null;
    			if( preferDefaults )
                {
                    m_value = CapStyleEnum.BUTT;
                }
                else
                {
                    m_value = CapStyleEnum.BUTT;
                }
            }

            /**
             * getValue runs resolveAndParse first, so a resolvable value is taken into account
             * before the comparison; == is exact for enum constants.
             */
            public boolean isDefault() { return getValue() == CapStyleEnum.BUTT; }

            /**
             * This receives resolved text. m_value changes only if parseString returns; a
             * ParmException from it leaves m_value as it was.
             */
            protected void parseResolvedString( String str ) throws ParmException
            {
                m_value = CapStyleEnum.parseString( str );
            }

            public CapStyleEnum getValue()
            {
                // resolveAndParse is called on every read, before m_value is returned.
                resolveAndParse();
                return m_value;
            }

            /**
             * While m_resolvable is set, the string form is the resolvable's text rather than the
             * constant's name.
             */
            public String getValueAsString()
            {
                String str;
                if( m_resolvable != null )
                {
                    str = m_resolvable.toString( );
                }
                else
                {
                    str = m_value.toString();
                }
                return str;
            }

            /**
             * Clearing m_resolvable means a value set directly replaces any pending unresolved
             * value, in both getValue and getValueAsString.
             */
            public void setValue( CapStyleEnum capStyle )
            {
                m_resolvable = null;
                m_value = capStyle;
            }

            public boolean equals( Object otherObj )
            {
                if( otherObj instanceof PropertyItemEnum_CapStyle )
                {
                    PropertyItemEnum_CapStyle otherValue = (PropertyItemEnum_CapStyle)otherObj;
                    // The first test compares the two resolved constants by identity.
                    return otherValue.getValue() == getValue() || m_value.equals(otherValue.m_value.toString());
                }
                return false;
            }
        }



        /**
         * This is the metadata returned by getParmInfoByName("joinStyle"); MITER is the value the
         * item sets on init and tests in isDefault.
         */
        static final PropertyInfo PROPERTY_INFO_JoinStyle
            = PropertyInfo.newEnum(
                    "JoinStyle",  0, new String[] { "MITER", "ROUND", "BEVEL" }, "com.selverix.d2e.transform.common.xif.xml.JoinStyleEnum","MITER", "", "MITER" );
        protected PropertyItemEnum_JoinStyle m_joinStyle = new PropertyItemEnum_JoinStyle( this, PROPERTY_INFO_JoinStyle );

        public JoinStyleEnum getJoinStyle( ) { return m_joinStyle.getValue(); }

        public void setJoinStyle( JoinStyleEnum joinStyle )   throws ParmException { m_joinStyle.setValue( joinStyle ); }

        protected void parseJoinStyle( String theValue )   throws ParmException
    {
        m_joinStyle.parse( theValue );
    }

        public boolean isJoinStyleDefaultValue() { return m_joinStyle.isDefault(); }

		/**
		 * Property item holding the join style value.
		 */
		private class PropertyItemEnum_JoinStyle extends PropertyItemPrimitive
		{
            /**
             * The item starts at MITER, the same value both init methods set.
             */
            private JoinStyleEnum m_value = JoinStyleEnum.MITER;

            PropertyItemEnum_JoinStyle( ParmHandler owner, PropertyInfo info )
            {
                super( owner, info );
            }

            public void init()
            {
                m_resolvable = null;
                m_value = JoinStyleEnum.MITER;
            }

    		/**
    		 * Both branches set MITER, so preferDefaults has no effect on the join style.
    		 */
    		public void init( boolean preferDefaults )
    		{
    			m_resolvable = null;
    			if( preferDefaults )
                {
                    m_value = JoinStyleEnum.MITER;
                }
                else
                {
                    m_value = JoinStyleEnum.MITER;
                }
            }

            /**
             * The default test resolves through getValue first, as the cap style item does.
             */
            public boolean isDefault() { return getValue() == JoinStyleEnum.MITER; }

            protected void parseResolvedString( String str ) throws ParmException
            {
                m_value = JoinStyleEnum.parseString( str );
            }

            public JoinStyleEnum getValue()
            {
                resolveAndParse();
                return m_value;
            }

            /**
             * While an unresolved value is pending, its text is reported instead of the MITER,
             * ROUND or BEVEL name.
             */
            public String getValueAsString()
            {
                String str;
                if( m_resolvable != null )
                {
                    str = m_resolvable.toString( );
                }
                else
                {
                    str = m_value.toString();
                }
                return str;
            }

            /**
             * Setting a constant directly discards any pending resolvable value.
             */
            public void setValue( JoinStyleEnum joinStyle )
            {
                m_resolvable = null;
                m_value = joinStyle;
            }

            public boolean equals( Object otherObj )
            {
                if( otherObj instanceof PropertyItemEnum_JoinStyle )
                {
                    PropertyItemEnum_JoinStyle otherValue = (PropertyItemEnum_JoinStyle)otherObj;
                    return otherValue.getValue() == getValue() || m_value.equals(otherValue.m_value.toString());
                }
                return false;
            }
        }



        /**
         * This is the metadata for "fillStyle", listing four names; NONE is the value the item
         * below treats as default.
         */
        static final PropertyInfo PROPERTY_INFO_FillStyle
            = PropertyInfo.newEnum(
                    "FillStyle",  0, new String[] { "NONE", "SOLID", "PATTERN", "GRADIENT" }, "com.selverix.d2e.transform.common.xif.xml.FillStyleEnum","NONE", "", "NONE" );
        protected PropertyItemEnum_FillStyle m_fillStyle = new PropertyItemEnum_FillStyle( this, PROPERTY_INFO_FillStyle );

        public FillStyleEnum getFillStyle( ) { return m_fillStyle.getValue(); }

        public void setFillStyle( FillStyleEnum fillStyle )   throws ParmException { m_fillStyle.setValue( fillStyle ); }

        protected void parseFillStyle( String theValue )   throws ParmException
    {
        m_fillStyle.parse( theValue );
    }

        public boolean isFillStyleDefaultValue() { return m_fillStyle.isDefault(); }

		/**
		 * Property item holding the fill style value.
		 */
		private class PropertyItemEnum_FillStyle extends PropertyItemPrimitive
		{
            /**
             * The item starts at NONE, matching both init methods.
             */
            private FillStyleEnum m_value = FillStyleEnum.NONE;

            PropertyItemEnum_FillStyle( ParmHandler owner, PropertyInfo info )
            {
                super( owner, info );
            }

            public void init()
            {
                m_resolvable = null;
                m_value = FillStyleEnum.NONE;
            }

    		/**
    		 * Both branches set NONE, so preferDefaults has no effect on the fill style.
    		 */
    		public void init( boolean preferDefaults )
    		{
    			m_resolvable = null;
    			if( preferDefaults )
                {
                    m_value = FillStyleEnum.NONE;
                }
                else
                {
                    m_value = FillStyleEnum.NONE;
                }
            }

            /**
             * Any other constant, such as SOLID, makes isFillStyleDefaultValue false and gets
             * fillStyle written as an attribute.
             */
            public boolean isDefault() { return getValue() == FillStyleEnum.NONE; }

            protected void parseResolvedString( String str ) throws ParmException
            {
                m_value = FillStyleEnum.parseString( str );
            }

            public FillStyleEnum getValue()
            {
                resolveAndParse();
                return m_value;
            }

            /**
             * While an unresolved value is pending, its text is reported instead of the constant's
             * name.
             */
            public String getValueAsString()
            {
                String str;
                if( m_resolvable != null )
                {
                    str = m_resolvable.toString( );
                }
                else
                {
                    str = m_value.toString();
                }
                return str;
            }

            /**
             * Setting a constant directly discards any pending resolvable value.
             */
            public void setValue( FillStyleEnum fillStyle )
            {
                m_resolvable = null;
                m_value = fillStyle;
            }

            public boolean equals( Object otherObj )
            {
                if( otherObj instanceof PropertyItemEnum_FillStyle )
                {
                    PropertyItemEnum_FillStyle otherValue = (PropertyItemEnum_FillStyle)otherObj;
                    return otherValue.getValue() == getValue() || m_value.equals(otherValue.m_value.toString());
                }
                return false;
            }
        }



        /**
         * This is the metadata for "pathFillMode", with two accepted names; ALTERNATE is the value
         * the item below treats as default.
         */
        static final PropertyInfo PROPERTY_INFO_PathFillMode
            = PropertyInfo.newEnum(
                    "PathFillMode",  0, new String[] { "ALTERNATE", "WINDING" }, "com.selverix.d2e.transform.common.xif.xml.PathFillModeEnum","ALTERNATE", "", "ALTERNATE" );
        protected PropertyItemEnum_PathFillMode m_pathFillMode = new PropertyItemEnum_PathFillMode( this, PROPERTY_INFO_PathFillMode );

        public PathFillModeEnum getPathFillMode( ) { return m_pathFillMode.getValue(); }

        public void setPathFillMode( PathFillModeEnum pathFillMode )   throws ParmException { m_pathFillMode.setValue( pathFillMode ); }

        protected void parsePathFillMode( String theValue )   throws ParmException
    {
        m_pathFillMode.parse( theValue );
    }

        public boolean isPathFillModeDefaultValue() { return m_pathFillMode.isDefault(); }

		/**
		 * Property item holding the path fill mode value.
		 */
		private class PropertyItemEnum_PathFillMode extends PropertyItemPrimitive
		{
            /**
             * The item starts at ALTERNATE, matching both init methods.
             */
            private PathFillModeEnum m_value = PathFillModeEnum.ALTERNATE;

            PropertyItemEnum_PathFillMode( ParmHandler owner, PropertyInfo info )
            {
                super( owner, info );
            }

            public void init()
            {
                m_resolvable = null;
                m_value = PathFillModeEnum.ALTERNATE;
            }

    		/**
    		 * Both branches set ALTERNATE, so preferDefaults has no effect on the path fill mode.
    		 */
    		public void init( boolean preferDefaults )
    		{
    			m_resolvable = null;
    			if( preferDefaults )
                {
                    m_value = PathFillModeEnum.ALTERNATE;
                }
                else
                {
                    m_value = PathFillModeEnum.ALTERNATE;
                }
            }

            /**
             * WINDING is the only other constant, and it makes this item non-default.
             */
            public boolean isDefault() { return getValue() == PathFillModeEnum.ALTERNATE; }

            protected void parseResolvedString( String str ) throws ParmException
            {
                m_value = PathFillModeEnum.parseString( str );
            }

            public PathFillModeEnum getValue()
            {
                resolveAndParse();
                return m_value;
            }

            /**
             * While an unresolved value is pending, its text is reported instead of ALTERNATE or
             * WINDING.
             */
            public String getValueAsString()
            {
                String str;
                if( m_resolvable != null )
                {
                    str = m_resolvable.toString( );
                }
                else
                {
                    str = m_value.toString();
                }
                return str;
            }

            /**
             * Setting a constant directly discards any pending resolvable value.
             */
            public void setValue( PathFillModeEnum pathFillMode )
            {
                m_resolvable = null;
                m_value = pathFillMode;
            }

            public boolean equals( Object otherObj )
            {
                if( otherObj instanceof PropertyItemEnum_PathFillMode )
                {
                    PropertyItemEnum_PathFillMode otherValue = (PropertyItemEnum_PathFillMode)otherObj;
                    return otherValue.getValue() == getValue() || m_value.equals(otherValue.m_value.toString());
                }
                return false;
            }
        }



        /**
         * This is the metadata for the integer flatness item, returned by
         * getParmInfoByName("flatness").
         */
        static final PropertyInfoInt PROPERTY_INFO_Flatness = new PropertyInfoInt( "Flatness", 0, "", "", 0, Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);
        protected PropertyItemInt m_flatness = new PropertyItemInt( this, PROPERTY_INFO_Flatness );

        /**
         * The value comes from the integer item, which owns parsing and default handling;
         * getParmByName returns its string form instead.
         */
        public int getFlatness() { return m_flatness.getValue( ); }

        public void setFlatness( int flatness )   throws ParmException { m_flatness.setValue( flatness ); }

        protected void parseFlatness( String value )   throws ParmException
    {
        m_flatness.parse( value );
    }

        /**
         * The default test is delegated to the integer item rather than compared here.
         */
        public boolean isFlatnessDefaultValue() { return m_flatness.isDefaultValue(); }

		/**
		 * This is the metadata for the float miter limit item, returned by
		 * getParmInfoByName("miterLimit").
		 */
		static final PropertyInfoFloat PROPERTY_INFO_MiterLimit = new PropertyInfoFloat( "MiterLimit", 0, "", "", (float)0, Float.NEGATIVE_INFINITY, Float.MAX_VALUE, "0", (float)0.0);
		protected PropertyItemFloat m_miterLimit = new PropertyItemFloat( this, PROPERTY_INFO_MiterLimit );

		/**
		 * The float item owns parsing and default handling; setParmByName("MiterLimit", text)
		 * reaches it through parseMiterLimit.
		 */
		public float getMiterLimit() { return m_miterLimit.getValue( ); }

		public void setMiterLimit( float miterLimit )   throws ParmException { m_miterLimit.setValue( miterLimit ); }

		protected void parseMiterLimit( String value )   throws ParmException
		{
			m_miterLimit.parse( value );
		}

		public boolean isMiterLimitDefaultValue() { return m_miterLimit.isDefaultValue(); }

        /**
         * This is the metadata for the integer thickness item, built with the same arguments as
         * the flatness info apart from the name.
         */
        static final PropertyInfoInt PROPERTY_INFO_Thickness = new PropertyInfoInt( "Thickness", 0, "", "", 0, Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);
        protected PropertyItemInt m_thickness = new PropertyItemInt( this, PROPERTY_INFO_Thickness );

        /**
         * The value comes from the integer item; getParmByName("thickness") returns its string
         * form instead.
         */
        public int getThickness() { return m_thickness.getValue( ); }

        public void setThickness( int thickness )   throws ParmException { m_thickness.setValue( thickness ); }

        protected void parseThickness( String value )   throws ParmException
    {
        m_thickness.parse( value );
    }

        public boolean isThicknessDefaultValue() { return m_thickness.isDefaultValue(); }

        /**
         * This is the metadata for the boolean stroked item; unlike the numeric infos, it is built
         * with true values rather than zeros.
         */
        static final PropertyInfoBoolean PROPERTY_INFO_Stroked = new PropertyInfoBoolean( "Stroked", 0, "", "", true, "true", true);
        protected PropertyItemBoolean m_stroked = new PropertyItemBoolean( this, PROPERTY_INFO_Stroked );

        /**
         * The value comes from the boolean item, which also owns parsing and default handling.
         */
        public boolean getStroked() { return m_stroked.getValue( ); }

        public void setStroked( boolean stroked )   throws ParmException { m_stroked.setValue( stroked ); }

        protected void parseStroked( String value )   throws ParmException
    {
        m_stroked.parse( value );
    }

        public boolean isStrokedDefaultValue() { return m_stroked.isDefaultValue(); }

    /**
     * resolveSubTypes runs once, when the class initialises, and its result is stored in this
     * metadata.
     */
    static final PropertyInfo PROPERTY_INFO_StrokeColor = PropertyInfo.newObject( "StrokeColor", 0, "com.selverix.d2e.transform.common.mfct.parm.MfctColorParm",
                                                             resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MfctColorParm" ), "" );
    /**
     * The stroke colour starts as a new MfctColorParm, so it is non-null until setStrokeColor or
     * applyParmObjectByName passes null.
     */
    protected MfctColorParm m_strokeColor = new MfctColorParm();

    public MfctColorParm getStrokeColor()
    {
        DebugContext dc = m_dcGetStrokeColor;
        dc.entry();

        // The getter returns the stored object itself, so changes made through it change this
        // handler.
        MfctColorParm ret = m_strokeColor;

        dc.exit( ret );
        return ret;
    }

    public void setStrokeColor( MfctColorParm f )
    {
        DebugContext dc = m_dcSetStrokeColor;
        dc.entry();

        // The colour is stored by reference and given this object's current resolver. Null is
        // accepted; a null colour is then skipped by the writers, reported as "= null", and
        // treated as default by isDefault.
        m_strokeColor = f;
        if( m_strokeColor != null )
            m_strokeColor.setPoJobVarResolver( getPoJobVarResolver() );

        dc.exit( f );
    }


    /**
     * This is the metadata for the fill colour, built like the stroke colour's with its own name.
     */
    static final PropertyInfo PROPERTY_INFO_FillColor = PropertyInfo.newObject( "FillColor", 0, "com.selverix.d2e.transform.common.mfct.parm.MfctColorParm",
                                                             resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MfctColorParm" ), "" );
    /**
     * The fill colour starts non-null, like the stroke colour.
     */
    protected MfctColorParm m_fillColor = new MfctColorParm();

    public MfctColorParm getFillColor()
    {
        DebugContext dc = m_dcGetFillColor;
        dc.entry();

        MfctColorParm ret = m_fillColor;

        dc.exit( ret );
        return ret;
    }

    public void setFillColor( MfctColorParm f )
    {
        DebugContext dc = m_dcSetFillColor;
        dc.entry();

        // The fill colour follows the same rules as the stroke colour: it is stored by reference,
        // receives the current resolver, and may be null.
        m_fillColor = f;
        if( m_fillColor != null )
            m_fillColor.setPoJobVarResolver( getPoJobVarResolver() );

        dc.exit( f );
    }


    static final PropertyInfo PROPERTY_INFO_Coords = PropertyInfo.newBytes( "Coords", "" );
    /**
     * The field has no initializer; privateInit, run from the constructor, makes it an empty
     * array, and every later assignment keeps it non-null.
     */
    protected byte[] m_coords;

    public byte[] getCoords()
    {
        DebugContext dc = m_dcGetCoords;
        dc.entry();

        // The stored array itself is returned, so changing its bytes changes this object's
        // coordinates.
        byte[] ret = m_coords;

        dc.exit( ret );
        return ret;
    }

    public void setCoords( byte[] value ) throws ParmException
    {
        DebugContext dc = m_dcSetCoords;
        dc.entry();

        // Concatenating a byte array logs its type and identity hash, not its contents.
        if( dc.isEnabled( 5 ) )
            dc.log( 5, "value = " + value );

        // Null becomes an empty array, so setCoords(null) returns the coordinates to their
        // default. A non-null array is stored as given, and the caller shares it.
        if( value == null )
            value = new byte[0];

        m_coords = value;

        dc.exit();
    }

    protected void parseCoords( String value ) throws ParmException
    {
        DebugContext dc = m_dcParseCoords;
        dc.entry();

        // The Base64 text is decoded and passed through setCoords, so a null decode result also
        // ends up as an empty array; exceptions from decoding propagate to setParmByName's caller.
        setCoords( Base64.decode( value ) );

        dc.exit();
    }

    public boolean isCoordsDefaultValue()
    {
        // Coordinates count as default exactly when no bytes are held; a single byte makes them
        // non-default.
        return (m_coords.length == 0);
    }

    /**
     * This is the metadata returned by getParmInfoByName("vector").
     */
    static final PropertyInfo PROPERTY_INFO_Vector = PropertyInfo.newObject( "Vector", 1, "com.selverix.d2e.transform.common.xif.xml.XifVectorParm",
                                                             resolveSubTypes("com.selverix.d2e.transform.common.xif.xml.XifVectorParm" ), "" );
    /**
     * The children are kept in insertion order, and that order is used when writing, reporting,
     * comparing and cloning them.
     */
    protected Vector m_vectorVector = new Vector();

    public int getVectorCount()
    {
        DebugContext dc = m_dcGetVectorCount;
        dc.entry();

        // The size is read live; it changes with addVector, removeVector, removeAllVector and
        // privateInit.
        int retVal = m_vectorVector.size();

        dc.exit( retVal );
        return retVal;
    }

    public XifVectorParm getVector( int index )
    {
        DebugContext dc = m_dcGetVector;
        dc.entry();

        XifVectorParm retVal;
        // elementAt throws ArrayIndexOutOfBoundsException for an index below 0 or at least
        // getVectorCount().
        retVal = (XifVectorParm) m_vectorVector.elementAt( index );

        dc.exit( retVal );
        return retVal;
    }

    public void addVector( XifVectorParm parm ) throws ParmException
    {
        DebugContext dc = m_dcAddVector;
        dc.entry();

        // The child receives the resolver before it is appended, so it never sits in the list
        // without one. A null parm throws NullPointerException here and is not added. The same
        // object may be added twice and then appears twice.
        parm.setPoJobVarResolver( getPoJobVarResolver() );
        m_vectorVector.addElement( parm );

        dc.exit();
    }

    public void removeVector( int index )
    {
        DebugContext dc = m_dcRemoveVector;
        dc.entry();
		// Later elements shift down; removing index 1 from [a, b, c] leaves [a, c]. An index out
		// of range throws ArrayIndexOutOfBoundsException.
		m_vectorVector.removeElementAt( index );
        dc.exit();
    }

    public void removeAllVector()
    {
        DebugContext dc = m_dcRemoveAllVector;
        dc.entry();
		// Only the list is emptied; the removed children are not changed.
		m_vectorVector.removeAllElements();
        dc.exit();
    }



    /**
        Get the value of a parameter by name.

        @return         the value of the parameter if found,
                        otherwise the parent class's result.
     *  <DL>
     *        <DT><B>See Also:</B></DT>
     *		<DD>@see com.selverix.d2e.parm.IParmObject</DD>
     *	  </DL>
     */
    public Object getParmByName( String name )
    {
        Object result = null;

        // Primitive values are returned as strings, using a pending resolvable's text where one
        // exists. Colours, coords and the vector list are returned as the live objects. Because a
        // null result falls through, a null colour makes "strokeColor" or "fillColor" go to the
        // parent's lookup.
        if( name.equalsIgnoreCase( "capStyle" ) )
            result = m_capStyle.getValueAsString();

        else if( name.equalsIgnoreCase( "joinStyle" ) )
            result = m_joinStyle.getValueAsString();

        else if( name.equalsIgnoreCase( "fillStyle" ) )
            result = m_fillStyle.getValueAsString();

        else if( name.equalsIgnoreCase( "pathFillMode" ) )
            result = m_pathFillMode.getValueAsString();

        else if( name.equalsIgnoreCase( "flatness" ) )
            result = m_flatness.getValueAsString();

        else if( name.equalsIgnoreCase( "miterLimit" ) )
            result = m_miterLimit.getValueAsString();

        else if( name.equalsIgnoreCase( "thickness" ) )
            result = m_thickness.getValueAsString();

        else if( name.equalsIgnoreCase( "stroked" ) )
            result = m_stroked.getValueAsString();

        else if( name.equalsIgnoreCase( "strokeColor" ) )
            result = m_strokeColor;

        else if( name.equalsIgnoreCase( "fillColor" ) )
            result = m_fillColor;

        else if( name.equalsIgnoreCase( "coords" ) )
            result = m_coords;

        else if( name.equalsIgnoreCase( "vector" ) )
            result = m_vectorVector;

		// Couldn't find it?  See if our parent handles it.
		if ( result == null )
			result = super.getParmByName( name );

        return result;
    }





    /**
        Get the unresolved value of a parameter by name.

        @return         the value of the parameter if found,
                        otherwise the parent class's result.
     *  <DL>
     *        <DT><B>See Also:</B></DT>
     *		<DD>@see com.selverix.d2e.parm.IParmObject</DD>
     *	  </DL>
     */
    public Object getUnresolvedValueByName( String name )
    {
        // The colours are dereferenced with getParmByName semantics. An unknown name falls back to
        // the parent's getUnresolvedValueByName.
        Object result = null;

        // Primitive values come from each item's getUnresolvedValue, the same values
        // writePrimatives writes, so a resolvable item is returned in its stored form.
        if( name.equalsIgnoreCase( "capStyle" ) )
            result = m_capStyle.getUnresolvedValue();

        else if( name.equalsIgnoreCase( "joinStyle" ) )
            result = m_joinStyle.getUnresolvedValue();

        else if( name.equalsIgnoreCase( "fillStyle" ) )
            result = m_fillStyle.getUnresolvedValue();

        else if( name.equalsIgnoreCase( "pathFillMode" ) )
            result = m_pathFillMode.getUnresolvedValue();

        else if( name.equalsIgnoreCase( "flatness" ) )
            result = m_flatness.getUnresolvedValue();

        else if( name.equalsIgnoreCase( "miterLimit" ) )
            result = m_miterLimit.getUnresolvedValue();

        else if( name.equalsIgnoreCase( "thickness" ) )
            result = m_thickness.getUnresolvedValue();

        else if( name.equalsIgnoreCase( "stroked" ) )
            result = m_stroked.getUnresolvedValue();

        else if( name.equalsIgnoreCase( "strokeColor" ) )
            result = m_strokeColor;

        else if( name.equalsIgnoreCase( "fillColor" ) )
            result = m_fillColor;

        else if( name.equalsIgnoreCase( "coords" ) )
            result = m_coords;

        else if( name.equalsIgnoreCase( "vector" ) )
            result = m_vectorVector;

		// Couldn't find it?  See if our parent handles it.
		if ( result == null )
			result = super.getUnresolvedValueByName( name );

        return result;
    }





    /**
     * The parm info describing this object's type.
     *
     * @see com.selverix.d2e.parm.IParmObject
     */
    public static final XifVectorPathParmInfo PARM_INFO = new XifVectorPathParmInfo();

    /**
     * This returns one static PARM_INFO instance shared by every object of this class.
     */
    public IParmInfo getParmInfo()
    {
		return PARM_INFO;
    }

    /**
     * Gets parameter metadata.
     */
    public PropertyInfo getParmInfoByName( String name )
    {
    	PropertyInfo result = null;
        // The names and matching here are the same as in getParmByName, but the result is static
        // metadata, which never depends on the object's current values.
        if( name.equalsIgnoreCase( "capStyle" ) )
            result = PROPERTY_INFO_CapStyle;

        else if( name.equalsIgnoreCase( "joinStyle" ) )
            result = PROPERTY_INFO_JoinStyle;

        else if( name.equalsIgnoreCase( "fillStyle" ) )
            result = PROPERTY_INFO_FillStyle;

        else if( name.equalsIgnoreCase( "pathFillMode" ) )
            result = PROPERTY_INFO_PathFillMode;

        else if( name.equalsIgnoreCase( "flatness" ) )
            result = PROPERTY_INFO_Flatness;

        else if( name.equalsIgnoreCase( "miterLimit" ) )
            result = PROPERTY_INFO_MiterLimit;

        else if( name.equalsIgnoreCase( "thickness" ) )
            result = PROPERTY_INFO_Thickness;

        else if( name.equalsIgnoreCase( "stroked" ) )
            result = PROPERTY_INFO_Stroked;

        else if( name.equalsIgnoreCase( "strokeColor" ) )
            result = PROPERTY_INFO_StrokeColor;

        else if( name.equalsIgnoreCase( "fillColor" ) )
            result = PROPERTY_INFO_FillColor;

        else if( name.equalsIgnoreCase( "coords" ) )
            result = PROPERTY_INFO_Coords;

        else if( name.equalsIgnoreCase( "vector" ) )
            result = PROPERTY_INFO_Vector;

		// Couldn't find it?  See if our parent handles it.
		if ( result == null )
			result = super.getParmInfoByName( name );

        return result;
    }

    /**
     * Checks whether this object follows a standard style.
     *
     * @return
     *		true if this object is a standard style object, false if not.
     */
    public boolean isStandardStyle()
    {
        // This class always reports itself as following a standard style.
        return true;
    }

    /**
     *  Supports parm attributes that are parm objects
     */
    public ParmHandler getParmObjectByName( String name )
    {
        ParmHandler retVal = null;
        // For a colour, the live object is returned so the caller fills it in place; a null colour
        // falls through to the parent.
        if( name.equalsIgnoreCase( "strokeColor" ) )
            retVal = m_strokeColor;

        else if( name.equalsIgnoreCase( "fillColor" ) )
            retVal = m_fillColor;

        else if( name.equalsIgnoreCase( "vector" ) )
        {
    	    XifVectorParm childObj;
    	    // Each "vector" request returns a new child carrying this object's resolver. It is not
    	    // added to the list until applyParmObjectByName("vector", child) passes it to
    	    // addVector.
    	    childObj = new XifVectorParm();
            childObj.setPoJobVarResolver( getPoJobVarResolver() );
    	    retVal = childObj;
    	}

		// Couldn't find it?  See if our parent handles it.
		if ( retVal == null )
			retVal = super.getParmObjectByName( name );

        return retVal;
    }

    public void applyParmObjectByName( String name, ParmHandler parmObject ) throws ParmException
    {
        // The casts throw ClassCastException for an object of the wrong type. A colour replaces
        // the current one and may be null. Each "vector" call appends one more child.
        if( name.equalsIgnoreCase( "strokeColor" ) )
            setStrokeColor( (MfctColorParm) parmObject );
        else if( name.equalsIgnoreCase( "fillColor" ) )
            setFillColor( (MfctColorParm) parmObject );
        else if( name.equalsIgnoreCase( "vector" ) )
            addVector( (XifVectorParm) parmObject );
        else
            super.applyParmObjectByName( name, parmObject );
    }

    public String getParmDefaultNode()
    {
        // This name is used by toWriter when it is given no node name.
        return "XifVectorPath";
    }

public void setPoJobVarResolver( JobVarResolver jvr )
{
    // The parent is updated first, and then each colour that is present and every vector in the
    // list receive the same resolver, so children added earlier follow a later change.
    super.setPoJobVarResolver( jvr );
    if( m_strokeColor != null )
    {
        m_strokeColor.setPoJobVarResolver( jvr );
    }
    if( m_fillColor != null )
    {
        m_fillColor.setPoJobVarResolver( jvr );
    }
    for( int i = 0; i < m_vectorVector.size(); i++ )
    {
        getVector( i ).setPoJobVarResolver( jvr );
    }
}

}
