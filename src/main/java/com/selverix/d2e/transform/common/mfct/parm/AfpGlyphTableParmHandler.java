/*
 * Models a named table of AfpGlyphParm entries as a parameter object: one string property, Name,
 * and an ordered Vector of glyph entries. Parsing, lookup, XML writing, equality, reporting and
 * cloning each handle these two members and then pass on to ParmHandler for inherited state. The
 * name-based dispatch methods match names case-insensitively and, except getUnresolvedValueByName,
 * fall back to the superclass when nothing matches. The job-variable resolver is pushed into a
 * glyph when it is added and into every held glyph when the table's resolver changes.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.util.Iterator;
import java.util.Vector;

public abstract class AfpGlyphTableParmHandler extends ParmHandler implements IHasPreferredDefaults {

	/**
	 * One debug context per traced method; both init overloads share m_dcInit.
	 */
	private static final DebugContext m_dcInit = Debug.getDC(
			"com.selverix.d2e.transform.common.mfct.parm.AfpGlyphTableParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC(
			"com.selverix.d2e.transform.common.mfct.parm.AfpGlyphTableParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC(
			"com.selverix.d2e.transform.common.mfct.parm.AfpGlyphTableParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC(
			"com.selverix.d2e.transform.common.mfct.parm.AfpGlyphTableParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC(
			"com.selverix.d2e.transform.common.mfct.parm.AfpGlyphTableParmHandler.clone");
	private static final DebugContext m_dcGetAfpglyphsCount = Debug.getDC(
			"com.selverix.d2e.transform.common.mfct.parm.AfpGlyphTableParmHandler.getAfpglyphsCount");
	private static final DebugContext m_dcGetAfpglyphs = Debug.getDC(
			"com.selverix.d2e.transform.common.mfct.parm.AfpGlyphTableParmHandler.getAfpglyphs");
	private static final DebugContext m_dcAddAfpglyphs = Debug.getDC(
			"com.selverix.d2e.transform.common.mfct.parm.AfpGlyphTableParmHandler.addAfpglyphs");
	private static final DebugContext m_dcRemoveAfpglyphs = Debug.getDC(
			"com.selverix.d2e.transform.common.mfct.parm.AfpGlyphTableParmHandler.removeAfpglyphs");
	private static final DebugContext m_dcRemoveAllAfpglyphs = Debug.getDC(
			"com.selverix.d2e.transform.common.mfct.parm.AfpGlyphTableParmHandler.removeAllAfpglyphs");
	public static final String XML_ELEMENT = "afpglyphtable";
	
	// PRIVATE WRITING TIPS //////////////////////////////////////////////
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;
	
	// CONSTRUCTOR /////////////////////////////////////////////////////////

	public AfpGlyphTableParmHandler() {
		
		// Field initializers have already run when the constructor body starts, so m_name and the
		// vector exist here.
		privateInit( false );
	}
	
	// INITIALIZATION //////////////////////////////////////////////////////

    public void init()
    {
		final DebugContext dc = m_dcInit;
		dc.entry();
        
        // Own fields are reset before the superclass init runs.
        privateInit( false );
        super.init();  
        
		dc.exit();        
    }

	public void init( final boolean isPreferred )
	{
		final DebugContext dc = m_dcInit;
		dc.entry();
		
		// When isPreferred is true, privateInit also runs after the superclass init, so the name's
		// preferred default is applied last and the glyph vector is emptied again.
		privateInit( isPreferred );
		
		// Any exception from the preferred superclass init is swallowed, and the plain init is
		// used instead.
		try {
		     super.init( isPreferred );  
		} catch ( Exception e ) {
		     super.init();            
		}		
		
		if ( isPreferred ) {
			privateInit( isPreferred );
		}
		
		dc.exit();
	}
	
    ///////////////////////////////////////////////////////////////////////
    protected void initPreferredDefaults() {

        // Unlike init(true), this keeps the existing glyphs and applies preferred defaults to each
        // one that supports them, in place.
        if ( m_name.handlesPreferredDefaults() ) {
        m_name.init( true );
        }


        if( getAfpglyphsCount() != 0 )
        {
            for ( int index = 0 ;  index < getAfpglyphsCount() ;  index++ )
            {
				if ( getAfpglyphs(index).handlesPreferredDefaults() ) {
                getAfpglyphs( index ).init( true );
			}
            }
        }


        //
        //  if this ParmObject is a base class, it may contain
        //  another ParmObject that is to handle preferred defaults
        //
        try {
             // A failure here is ignored, so the table's own preferred defaults still stand.
             super.init( true );
        } catch ( Exception e ) {
            //  ignore if nothing to do
        }
	}
    ///////////////////////////////////////////////////////////////////////
    
	private void privateInit( final boolean isPreferred )
	{
        
                    // The name gets its preferred init only if it supports one, and otherwise a
                    // plain init. Clearing the vector drops every glyph, so any init call empties
                    // the table.
                    if ( m_name.handlesPreferredDefaults() ) {
            m_name.init( isPreferred );
        } else {
            m_name.init();
        }

        m_afpglyphsVector.clear();
	}

	public void setParmByName(final String strParmName, final String strParmValue) throws com.selverix.d2e.parm.ParmException
	{
		final DebugContext dc = m_dcSetParmByName;
		dc.entry();

	    if (dc.isEnabled(5) ) {
	       dc.log(5, "name="+strParmName+" : value="+strParmValue);
	    }

        
		
          		// Only Name is parsed here. Glyph entries arrive as objects through
          		// applyParmObjectByName, and any other name goes to the superclass.
          		if ( strParmName.equalsIgnoreCase( "Name" ) ) {
			parseName( strParmValue );
		} else
        {
		super.setParmByName( strParmName, strParmValue );
		}
		
		

		dc.exit();
	}
	
    public void toWriter( final IParmObjectWriter writer, final boolean withClassName, final String defaultNodeName) throws java.io.IOException
	{
		String actualNodeName = defaultNodeName;
		// A null or empty node name falls back to "AfpGlyphTable" from getParmDefaultNode.
		if (actualNodeName == null || actualNodeName.length() == 0) {
		   actualNodeName = getParmDefaultNode();
		}

		writer.setWritingTips( WRITING_TIPS );
		if ( withClassName ) {
			writer.startElement( actualNodeName, getClass().getName() );
		} else {
			writer.startElement( actualNodeName );
		}

		// Attributes (the name) are written before child elements (the glyphs), then the element
		// is closed.
		writePrimatives( writer );
		writeObjects( writer );

		writer.endElement( actualNodeName );
	}
    
	protected void writePrimatives(final IParmObjectWriter pow) throws java.io.IOException
	{
        
                    // The name is written when the writer asks for defaults, when the value is
                    // resolvable, or when it differs from its default. It is written in unresolved
                    // form, not as getValue().
                    if ( (pow.wantsDefaults()) || ( m_name.isResolvable() ) || ( ! isNameDefaultValue() ) ) {
                pow.writePrimativeAsAttribute( "name", m_name.getUnresolvedValue() );
            } 
        

		super.writePrimatives( pow );
	}

	protected void writeObjects(final IParmObjectWriter pow) throws java.io.IOException
	{
		pow.wantsDefaultObjects();
		
		Iterator iterItems = m_afpglyphsVector.iterator();
		// When resolveSubTypes finds subtypes for AfpGlyphParm, each element is written with its
		// class name so it can be read back as the right type.
		boolean specifyClassName = resolveSubTypes( "com.selverix.d2e.transform.common.mfct.parm.AfpGlyphParm" ) != null;
		   
		// The array is always opened and closed, so an empty table writes beginArray(0) followed
		// by endArray().
		pow.beginArray( getAfpglyphsCount() );
		while ( iterItems.hasNext() )
		{
			writeObject( pow, (AfpGlyphParm) iterItems.next(), specifyClassName, "afpglyph" );
			// Tips are reset to this table's setting after each element, because an element's own
			// writing call can set different tips, as toWriter does here.
			pow.setWritingTips( WRITING_TIPS );
		}
		pow.endArray();

        
		super.writeObjects( pow );
	}

	public boolean isDefault()
	{
		// The table is default only when the name is default, there are no glyphs, and the
		// superclass state is default.
		if ( ! isNameDefaultValue() ) { return false; }
        
		if ( getAfpglyphsCount() > 0 ) { return false; }
		

		return super.isDefault();
	}
	
	public boolean equals(final Object obj)
	{
		if (obj == null) {
			return false;
		}

		if ( ! ( obj instanceof AfpGlyphTableParmHandler ) ) {
			return false;
		}

		final AfpGlyphTableParmHandler rhs = (AfpGlyphTableParmHandler) obj;
		
		    if ( ! m_name.equals( rhs.m_name ) ) { return false; }

		
		

		    // Vector.equals compares the elements in order, so the same glyphs in a different
		    // order make the tables unequal.
		    if ( ! m_afpglyphsVector.equals( rhs.m_afpglyphsVector ) ) { return false; }

        return super.equals( obj );
	}
    
    ///////////////////////////////////////////////////////////////////////
    public String toReportString( final int indentLevel )
    {

        return toReportString( indentLevel, new StringBuffer() ).toString();
    }
    ///////////////////////////////////////////////////////////////////////
    public StringBuffer toReportString( final int indentLevel, final StringBuffer reportBuffer )
    {
        final DebugContext dc = m_dcToString;
        dc.entry();
		
        m_name.fillReportBuffer(reportBuffer, indentLevel);
        reportBuffer.append(ParmHandler.LINE_SEPARATOR);
               
        // For example, two glyphs at indent 2 produce the headers "Afpglyphs[0]..." and
        // "Afpglyphs[1]..." at indent 2, each followed by that glyph's report at indent 6.
        if ( getAfpglyphsCount() == 0 ) {
            fillWithIndentation(reportBuffer, indentLevel);
            reportBuffer.append("Afpglyphs...0 items.");
        } else {
            for ( int ayCount = 0; ayCount < getAfpglyphsCount(); ayCount++ ) {
                if ( ayCount != 0 ) {
                    reportBuffer.append(ParmHandler.LINE_SEPARATOR);
                }
                fillWithIndentation(reportBuffer, indentLevel);
                reportBuffer.append("Afpglyphs[").append(ayCount).append("]...");
                reportBuffer.append(ParmHandler.LINE_SEPARATOR);
                AfpGlyphParm poParm = getAfpglyphs( ayCount );
                poParm.toReportString( indentLevel + 4, reportBuffer );
            }

        }
        
                        super.toReportString( indentLevel, reportBuffer );

        dc.exit();

        return reportBuffer;
    }

	
	    public Object clone() throws CloneNotSupportedException {

        final DebugContext dc = m_dcClone;
        dc.entry();

        // super.clone copies field references, so the name and the vector must be replaced below
        // or the clone would share them with this table.
        final AfpGlyphTableParmHandler clone = (AfpGlyphTableParmHandler) super.clone();

        // The cloned name is bound to the clone as its new owner.
        clone.m_name = (PropertyItemString) m_name.clone( clone ); 
    
    clone.m_afpglyphsVector = new Vector();

            for ( int ayItem = 0; ayItem < m_afpglyphsVector.size(); ayItem++ ) {
                AfpGlyphParm poItem = (AfpGlyphParm) m_afpglyphsVector.elementAt( ayItem );
                // Each glyph is cloned, so changing the clone's entries leaves this table's
                // entries untouched.
                clone.m_afpglyphsVector.addElement( poItem.clone() );
            }

                

        dc.exit();

        return clone;
    }
	
	// IMPLEMENT PROPERTY //////////////////////////////////////////////////
static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString( "Name", 0, "", "The table name", StringTypeEnum.ANY, "" );

        /**
         * Owned by this handler, since it is constructed with this, and rebound to the copy in
         * clone.
         */
        protected PropertyItemString m_name = new PropertyItemString( this, PROPERTY_INFO_Name );

        public String getName() {

            return m_name.getValue();
        }

        public void setName(String name) throws com.selverix.d2e.parm.ParmException {

            m_name.setValue( name );
        }
        
                        /**
                         * Takes the textual form that setParmByName passes in, whereas setName
                         * sets the value directly. Both may throw ParmException.
                         */
                        protected void parseName( final String strValue ) throws com.selverix.d2e.parm.ParmException {
            m_name.parse( strValue );
                    }

            public boolean isNameDefaultValue() {
                    return m_name.isDefaultValue();
            }
            
    
// AFPGLYPHS /////////////////////////////////////////////////////////////////

static final PropertyInfo PROPERTY_INFO_Afpglyphs = PropertyInfo.newObject( "Afpglyphs", 1, "com.selverix.d2e.transform.common.mfct.parm.AfpGlyphParm", resolveSubTypes( "com.selverix.d2e.transform.common.mfct.parm.AfpGlyphParm" ), "" );
		
		               /**
		                * Holds only AfpGlyphParm objects, in insertion order; that order drives
		                * writing, reporting, equality and indexing.
		                */
		               protected Vector m_afpglyphsVector = new Vector();
		
	                public int getAfpglyphsCount() {
			        final DebugContext dc = m_dcGetAfpglyphsCount;
			        dc.entry();

			        int returnValue = m_afpglyphsVector.size();
			        dc.exit( returnValue );

			        return returnValue;
			}

            public AfpGlyphParm getAfpglyphs( final int index ) {
				        final DebugContext dc = m_dcGetAfpglyphs;
			        dc.entry();

			        // An index outside 0..size-1 throws ArrayIndexOutOfBoundsException from
			        // Vector.elementAt.
			        AfpGlyphParm returnValue = (AfpGlyphParm) m_afpglyphsVector.elementAt( index );
			        dc.exit( returnValue );

			        return returnValue;
			}

            
public void addAfpglyphs( final AfpGlyphParm afpglyphs) throws ParmException {
		final DebugContext dc = m_dcAddAfpglyphs;
        dc.entry();

        // The resolver is set before the glyph is stored, so a null argument fails here and
        // nothing is added. Duplicates, including the same instance twice, are accepted.
        afpglyphs.setPoJobVarResolver( getPoJobVarResolver() );
        m_afpglyphsVector.addElement( afpglyphs );

        dc.exit();
}

		            public void removeAfpglyphs( final int index ) {
		final DebugContext dc = m_dcRemoveAfpglyphs;
        dc.entry();

        // Later entries shift down by one, so indices read before the call no longer match
        // afterward.
        m_afpglyphsVector.removeElementAt( index );

        dc.exit();
}

		            public void removeAllAfpglyphs() {
		final DebugContext dc = m_dcRemoveAllAfpglyphs;
        dc.entry();

        m_afpglyphsVector.removeAllElements();

        dc.exit();
}
    
	public Object getParmByName(String propName)
	{
		Object value = null;
		
	    		        
            // "afpglyphs" returns the live vector, so changes made to it change this table. A null
            // name value also falls through to the superclass.
            if ( propName.equalsIgnoreCase("name") ) { value = m_name.getValueAsString(); }
        	else if ( propName.equalsIgnoreCase("afpglyphs") ) { value = m_afpglyphsVector; }

		//  late binding
		if (value == null) {
			
		
			value = super.getParmByName(propName);   //cycle through all objects in chain
		}
		
		return value;
	}
	
    /**
     * Unlike getParmByName, this has no superclass fallback, so an unrecognised name returns null.
     */
    public Object getUnresolvedValueByName( String propName)
	{
		Object value = null;
		
                    if ( propName.equalsIgnoreCase( "name" ) ) {
            value = m_name.getUnresolvedValue();
        } else        
	    if ( propName.equalsIgnoreCase( "afpglyphs" ) ) {
            value = m_afpglyphsVector;
        } 
        
		return value;
	}

        /**
         * A single shared instance that getParmInfo returns for every handler.
         */
        public static final AfpGlyphTableParmInfo PARM_INFO = new AfpGlyphTableParmInfo();
	
        public com.selverix.d2e.parm.IParmInfo getParmInfo() {
        
		return PARM_INFO;
	}
	
	public PropertyInfo getParmInfoByName( String propName)
	{
		PropertyInfo value = null;
		
	    if ( propName.equalsIgnoreCase( "name" ) ) {
            value = PROPERTY_INFO_Name;  
        }
        else if ( propName.equalsIgnoreCase( "afpglyph" ) ) {
            value = PROPERTY_INFO_Afpglyphs;  
        }
        else if ( propName.equalsIgnoreCase( "afpglyphs" ) ) {
            value = PROPERTY_INFO_Afpglyphs;  
        }
		
		//  late binding
		if (value == null) {
			value = super.getParmInfoByName(propName);   //cycle through all objects in chain
		}
		
		return value;
	}
	
	public boolean isStandardStyle() {              return false;            }
	
	/**
	 * Returns a fresh glyph that already carries this table's resolver. The glyph is not stored
	 * here; applyParmObjectByName with the same name is what appends it.
	 */
	public ParmHandler getParmObjectByName( String propName)
	{
		ParmHandler value = null;
		
                    if ( propName.equalsIgnoreCase( "afpglyphs" ) ) {
		    value = new AfpGlyphParm();
            value.setPoJobVarResolver( getPoJobVarResolver() );
        }
        else if ( propName.equalsIgnoreCase( "afpglyph" ) ) {
		    value = new AfpGlyphParm();
            value.setPoJobVarResolver( getPoJobVarResolver() );
        }
		
		//  late binding
		if (value == null) {
			
		
			value = super.getParmObjectByName(propName);   //cycle through all objects in chain
		}
		
		return value;
	}

	/**
	 * Both spellings append through addAfpglyphs. A value that is not an AfpGlyphParm throws
	 * ClassCastException.
	 */
	public void applyParmObjectByName( String propName, ParmHandler value) throws ParmException	{
                        
    	    if ( propName.equalsIgnoreCase( "afpglyphs" ) ) {
            addAfpglyphs( (AfpGlyphParm) value);
            return;
        } else        
    	    if ( propName.equalsIgnoreCase( "afpglyph" ) ) {
            addAfpglyphs( (AfpGlyphParm) value);
            return;
        } else 
            

                
		super.applyParmObjectByName(propName, value);   //cycle through for super  objects in chain
		
		return;
	}
	
        
    /**
     * Used by toWriter as the element name when none is given.
     */
    public java.lang.String getParmDefaultNode() {
	return "AfpGlyphTable";
    }

        public void setPoJobVarResolver( com.selverix.framework.util.JobVarResolver poJobVarResolver) {
		// Glyphs already held get the new resolver here; glyphs added later get it in
		// addAfpglyphs.
		super.setPoJobVarResolver(poJobVarResolver);
                for ( int ayItem = 0; ayItem < m_afpglyphsVector.size(); ayItem++ ) {
                getAfpglyphs( ayItem ).setPoJobVarResolver( poJobVarResolver );
            }
            
		
	}
}
