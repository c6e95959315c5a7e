/*
 * Holds an ordered table of JslMappingEntryParm entries as one parameter object and connects it to
 * the ParmHandler framework. It answers name lookups for "jslMappingEntries" (in any case) and
 * passes every other name to the superclass. One Vector of entries is read by init, clone, equals,
 * reporting and writing. Each entry gets this handler's JobVarResolver when it is added and again
 * whenever the resolver is set. Writing runs toWriter, then writePrimatives, then writeObjects, so
 * the entries form an array ahead of the superclass objects.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public abstract class JslMappingTableParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.transform.component.meta.generator.parm.JslMappingTableParmHandler.init" );
    private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.transform.component.meta.generator.parm.JslMappingTableParmHandler.setParmByName" );
    private static final DebugContext m_dcWriteXml= Debug.getDC( "com.selverix.d2e.transform.component.meta.generator.parm.JslMappingTableParmHandler.writeXml" );
    private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.transform.component.meta.generator.parm.JslMappingTableParmHandler.toString" );
    private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.transform.component.meta.generator.parm.JslMappingTableParmHandler.clone" );
    private static final DebugContext m_dcGetJslMappingEntriesCount = Debug.getDC( "com.selverix.d2e.transform.component.meta.generator.parm.JslMappingTableParmHandler.getJslMappingEntriesCount" );
    private static final DebugContext m_dcGetJslMappingEntries = Debug.getDC( "com.selverix.d2e.transform.component.meta.generator.parm.JslMappingTableParmHandler.getJslMappingEntries" );
    private static final DebugContext m_dcAddJslMappingEntries = Debug.getDC( "com.selverix.d2e.transform.component.meta.generator.parm.JslMappingTableParmHandler.addJslMappingEntries" );
    private static final DebugContext m_dcRemoveJslMappingEntries = Debug.getDC( "com.selverix.d2e.transform.component.meta.generator.parm.JslMappingTableParmHandler.removeJslMappingEntries" );
    private static final DebugContext m_dcRemoveAllJslMappingEntries = Debug.getDC( "com.selverix.d2e.transform.component.meta.generator.parm.JslMappingTableParmHandler.removeAllJslMappingEntries" );

    /**
     * Applied in toWriter and again after each entry in writeObjects.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    public JslMappingTableParmHandler( )// constructor
    {
        privateInit( false );
    }

    public void init()
    {
        m_dcInit.entry();
        // Entries are cleared before the superclass resets its own state, so a re-initialised
        // table has no entries.
        privateInit( false );
        super.init();
        m_dcInit.exit();
    }

    public void init( boolean restrictToPreferredDefaults )
    {
        m_dcInit.entry();
        
        privateInit( restrictToPreferredDefaults );

        // If the superclass throws while restricting to preferred defaults, its plain init runs
        // instead, so this method does not fail on that path.
        try
        {
        	super.init( restrictToPreferredDefaults );
        }
        catch ( Exception ex )
        {
        	super.init();
        }
        
        // When restricting, the vector is cleared again after the superclass init, so the table
        // ends empty whatever that init did.
        if ( restrictToPreferredDefaults )
		{
			privateInit( restrictToPreferredDefaults );
		}
        
        m_dcInit.exit();
    }

    /**
     * Re-initialises to preferred defaults only the entries whose handlesPreferredDefaults is true
     * and leaves the rest as they are. It then asks the superclass for its preferred defaults and
     * swallows any exception from that call, so the entries keep their new state even if it fails.
     */
    protected void initPreferredDefaults()
    {
        if ( getJslMappingEntriesCount( ) != 0 )
        {
            for ( int x = 0; x < this.getJslMappingEntriesCount( ); x++ )
            {
                if ( getJslMappingEntries( x ).handlesPreferredDefaults( ) )
                {
                	getJslMappingEntries( x ).init( true );
                }
            }
        }

        try
        {
            super.init( true );
        }
        catch ( Exception ex )
        {
            /* do nothing */
        }
    }

    /**
     * The flag is ignored; both paths only empty the entry vector.
     */
    private void privateInit( boolean restrictToPreferredDefaults )
    {
		m_jslMappingEntriesVector.clear();
    }

        
    public void setParmByName( String strName, String strVal ) throws ParmException
    {
        m_dcSetParmByName.entry();
        if ( m_dcSetParmByName.isEnabled(5))
        {
        	m_dcSetParmByName.log(5,"name=" + strName + " : value=" + strVal);
        }
        super.setParmByName( strName, strVal );
        m_dcSetParmByName.exit();
    }

    public void toWriter( IParmObjectWriter writer, boolean writeClassName, String nodeName ) throws IOException
    {
        String parmNodeName;
        // A null or empty node name falls back to getParmDefaultNode, so toWriter(w, false, "")
        // opens a "JslMappingTable" element.
        if ( nodeName == null || nodeName.length( ) == 0 )
            parmNodeName = this.getParmDefaultNode( );
        else
            parmNodeName = nodeName;

        // Tips are set before the element opens, and primitives are written before objects inside
        // it.
        writer.setWritingTips( WRITING_TIPS );

        if ( writeClassName )
            writer.startElement( parmNodeName, this.getClass( ).getName( ) );
        else
            writer.startElement( parmNodeName );

        writePrimatives( writer );
        writeObjects( writer );

        writer.endElement( parmNodeName );

    }

    protected void writePrimatives( IParmObjectWriter writer ) throws IOException
    {
        writer.wantsDefaults( );

        super.writePrimatives( writer );

    }

    protected void writeObjects( IParmObjectWriter writer ) throws IOException
    {
        writer.wantsDefaultObjects( );

        Iterator it = m_jslMappingEntriesVector.iterator( );
        String typeSignature = "com.selverix.d2e.transform.component.meta.generator.parm.JslMappingEntryParm";
        // Class names are written for each entry only when resolveSubTypes finds subtypes of
        // JslMappingEntryParm.
        boolean writeClassName = resolveSubTypes( typeSignature ) != null;
        // The array is sized from the entry count up front, and entries follow in vector order
        // under the name "jslMappingEntries".
        writer.beginArray( getJslMappingEntriesCount( ) );
        JslMappingEntryParm obj;
        while ( it.hasNext( ) )
        {
            obj = ( com.selverix.d2e.transform.component.meta.generator.parm.JslMappingEntryParm ) it.next( );
            writeObject( writer, obj, writeClassName, "jslMappingEntries" );
            // Re-applied after every entry, so this table's tips are in force again for the next
            // entry, the array end and the superclass objects.
            writer.setWritingTips( WRITING_TIPS );
        }
        writer.endArray( );

        super.writeObjects( writer );
    }

    public boolean isDefault()
    {

        // Any entry makes the table non-default, whatever its values; only an empty table defers
        // to the superclass.
        if (this.getJslMappingEntriesCount() > 0)
        {
            return false;
        }


        return super.isDefault();
    }

    public boolean equals( Object obj )
    {
        if( obj == null) return false;
            
        if( !( obj instanceof JslMappingTableParmHandler) ) return false;
        JslMappingTableParmHandler other = (JslMappingTableParmHandler) obj;

        // Vector.equals compares entries pairwise in order, so the same entries in a different
        // order are unequal; superclass fields are compared only after that.
        if( !m_jslMappingEntriesVector.equals(other.m_jslMappingEntriesVector)) return false;
        
        return super.equals(obj);
        
    }
    public String toReportString( int nIndents )
    {
        return  toReportString(nIndents, new StringBuffer()).toString();
    }

    /**
     * Appends to the given buffer and returns it. An empty table adds "JslMappingEntries...0
     * items.". For nIndents 2 and two entries, headers "JslMappingEntries[0]..." and
     * "JslMappingEntries[1]..." sit at indent 2, each followed by its entry's report at indent 6,
     * with a separator between entries but none before the first. The superclass report follows
     * with no separator added here.
     */
    public StringBuffer toReportString( int nIndents, StringBuffer strBuff )
    {
        m_dcToString.entry();

        int count;
        if ( getJslMappingEntriesCount( ) == 0 )
        {
            fillWithIndentation( strBuff,nIndents);
            strBuff.append( "JslMappingEntries" + "...0 items." );
        }
        else
        {
            for ( count = 0; count < this.getJslMappingEntriesCount( ); count++ )
            {
                // line terminator
                if( count != 0 ) strBuff.append( ParmHandler.LINE_SEPARATOR);
                
                fillWithIndentation( strBuff,nIndents);
                strBuff.append( "JslMappingEntries" + "[" + count + "]" + "..." + LINE_SEPARATOR  );
                this.getJslMappingEntries( count ).toReportString( nIndents + 4, strBuff );
            }
        }

        super.toReportString( nIndents,strBuff );

        m_dcToString.exit();

        return strBuff;
    }
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();
        JslMappingTableParmHandler cloned;
        // super.clone copies only the vector reference, which would leave the clone sharing the
        // original's list, so a new Vector is built below.
        cloned = ( JslMappingTableParmHandler ) super.clone();
     
        

        int count;

        cloned.m_jslMappingEntriesVector = new Vector();
        count = 0;
        // Each entry is cloned as well, so the clone holds its own entry objects; an entry's
        // CloneNotSupportedException propagates.
        while ( count < m_jslMappingEntriesVector.size() )
        {
            cloned.m_jslMappingEntriesVector.addElement( ((JslMappingEntryParm) m_jslMappingEntriesVector.elementAt( count )).clone() );
            count++;
        }

        m_dcClone.exit();

        return cloned;
    }


    /**
     * Shared with JslMappingTableParmInfo and returned by getParmInfoByName for
     * "jslMappingEntries".
     */
    static final PropertyInfo PROPERTY_INFO_JslMappingEntries = PropertyInfo.newObject( "JslMappingEntries", 1, "com.selverix.d2e.transform.component.meta.generator.parm.JslMappingEntryParm", resolveSubTypes( "com.selverix.d2e.transform.component.meta.generator.parm.JslMappingEntryParm" ), "This collection of parameters contains entries to map the various page types from the input document to paticular JDL/JDE configurations in the JSL that is associated with this project.  The MetaGenerator inspects the page size of each page that it receives, and resolves an entry from this table to determine what JDL, JDE and origin should be applied to properly display this page in the output stream." );
    /**
     * Ordered and may hold duplicates; subclasses can change it directly, which skips the resolver
     * step in addJslMappingEntries.
     */
    protected Vector m_jslMappingEntriesVector = new Vector();

    public int getJslMappingEntriesCount()
    {
        m_dcGetJslMappingEntriesCount.entry();
        int count = m_jslMappingEntriesVector.size();
        m_dcGetJslMappingEntriesCount.exit( count );
        return count;
    }

    public JslMappingEntryParm getJslMappingEntries( int index )
    {
        m_dcGetJslMappingEntries.entry();
        // The index must be 0 to count-1, otherwise Vector.elementAt throws
        // ArrayIndexOutOfBoundsException.
        JslMappingEntryParm result = ( JslMappingEntryParm ) m_jslMappingEntriesVector.elementAt( index );
        m_dcGetJslMappingEntries.exit( result );
        return result;
    }

    public void addJslMappingEntries( JslMappingEntryParm parm ) throws ParmException
    {
        m_dcAddJslMappingEntries.entry();
        
        // The entry takes the table's current resolver before it is appended; a resolver set later
        // reaches it through setPoJobVarResolver.
        parm.setPoJobVarResolver(this.getPoJobVarResolver());
        m_jslMappingEntriesVector.addElement( parm );
        
        m_dcAddJslMappingEntries.exit();
    }

    public void removeJslMappingEntries( int index )
    {
        m_dcRemoveJslMappingEntries.entry();
        // Later entries shift down by one, so indices taken before a removal point one past their
        // entry afterwards.
        m_jslMappingEntriesVector.removeElementAt( index );
        m_dcRemoveJslMappingEntries.exit();
    }

    public void removeAllJslMappingEntries()
    {
        m_dcRemoveAllJslMappingEntries.entry();
        m_jslMappingEntriesVector.removeAllElements();
        m_dcRemoveAllJslMappingEntries.exit();
    }

    public Object getParmByName( String name)
    {
        Object result = null;

        // Returns the live vector, not a copy, so additions made through it skip the resolver
        // step.
        if ( name.equalsIgnoreCase( "jslMappingEntries" ) )
        {
            result = m_jslMappingEntriesVector;
        }
        if ( result == null )
        {
            result = super.getParmByName( name );
        }
       
        return result;
    }
    
    /**
     * Unlike getParmByName, any other name gives null without asking the superclass.
     */
    public Object getUnresolvedValueByName( String name)
    {
        Object result = null;
        if ( name.equalsIgnoreCase( "jslMappingEntries" ) )
        {
            result = m_jslMappingEntriesVector;
        }
        return result;
    }

    
    public static final JslMappingTableParmInfo PARM_INFO = new JslMappingTableParmInfo();
    
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }
    
    public PropertyInfo getParmInfoByName( String name )
    {
        PropertyInfo result = null;
        if ( name.equalsIgnoreCase( "jslMappingEntries" ) )
        {
            result = PROPERTY_INFO_JslMappingEntries;
        }

        if ( result == null )
        {
            result = super.getParmInfoByName( name );
        }

        return result;

    }
    public boolean isStandardStyle()
    {
        return true;
    }

    
    /**
     * Returns a new empty entry that already carries the table's resolver but is not yet in the
     * table; it joins only when passed to applyParmObjectByName.
     */
    public ParmHandler getParmObjectByName( String name )
    {
        ParmHandler result = null;
        if ( name.equalsIgnoreCase( "jslMappingEntries" ) )
        {
            result = new JslMappingEntryParm();
            result.setPoJobVarResolver(this.getPoJobVarResolver());
        }
        
        if ( result == null )
        {
            result = super.getParmObjectByName( name );
        }
        
        return result;
    }
    
    public void applyParmObjectByName( String name, ParmHandler value ) throws ParmException
    {
        if ( name.equalsIgnoreCase( "jslMappingEntries"))
        {
            // The value must be a JslMappingEntryParm or the cast throws ClassCastException; every
            // call appends, so applying twice adds two entries.
            addJslMappingEntries( (JslMappingEntryParm) value );
                
        }
        else
            super.applyParmObjectByName( name, value );
    }

    
    
    
    
    
    
    
    public String getParmDefaultNode()
    {
        return "JslMappingTable";
    }

    /**
     * Reaches entries already present; entries added later get the resolver in
     * addJslMappingEntries.
     */
    public void setPoJobVarResolver( JobVarResolver jobVarResolver )
    {
        super.setPoJobVarResolver( jobVarResolver );
        for( int i = 0; i < m_jslMappingEntriesVector.size(); i++ )
        {
            this.getJslMappingEntries( i ).setPoJobVarResolver( jobVarResolver );
        }   
    }
}
