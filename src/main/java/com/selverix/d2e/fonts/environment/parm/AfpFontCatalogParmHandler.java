/*
 * Holds three ordered lists of AFP catalog entries (coded fonts, character sets and code pages) on
 * top of the settings kept by FontCatalogParm. Generic parameter code reaches these lists by name,
 * matched without regard to case, through getParmByName, getParmInfoByName, getParmObjectByName
 * and applyParmObjectByName; any other name falls through to the superclass. toWriter emits the
 * superclass primitives, then the three lists in a fixed order, then the superclass objects.
 * Entries added through the add methods, and entries present when setPoJobVarResolver runs,
 * receive this handler's job-variable resolver. clone copies each list entry by entry, and equals
 * compares the lists in order before deferring to the superclass.
 */
package com.selverix.d2e.fonts.environment.parm;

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

public abstract class AfpFontCatalogParmHandler
        extends FontCatalogParm
        implements IHasPreferredDefaults
{
    /**
     * Each method has its own named debug context, so entry and exit tracing can be switched on
     * for one method at a time.
     */
    private static final DebugContext m_dcInit =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.init");
    private static final DebugContext m_dcSetParmByName =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.writeXml");
    private static final DebugContext m_dcToString =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.toString");
    private static final DebugContext m_dcClone =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.clone");
    private static final DebugContext m_dcGetCodedFontCatalogEntryCount =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.getCodedFontCatalogEntryCount");
    private static final DebugContext m_dcGetCodedFontCatalogEntry =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.getCodedFontCatalogEntry");
    private static final DebugContext m_dcAddCodedFontCatalogEntry =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.addCodedFontCatalogEntry");
    private static final DebugContext m_dcRemoveCodedFontCatalogEntry =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.removeCodedFontCatalogEntry");
    private static final DebugContext m_dcRemoveAllCodedFontCatalogEntry =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.removeAllCodedFontCatalogEntry");
    private static final DebugContext m_dcGetCharsetCatalogEntryCount =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.getCharsetCatalogEntryCount");
    private static final DebugContext m_dcGetCharsetCatalogEntry =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.getCharsetCatalogEntry");
    private static final DebugContext m_dcAddCharsetCatalogEntry =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.addCharsetCatalogEntry");
    private static final DebugContext m_dcRemoveCharsetCatalogEntry =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.removeCharsetCatalogEntry");
    private static final DebugContext m_dcRemoveAllCharsetCatalogEntry =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.removeAllCharsetCatalogEntry");
    private static final DebugContext m_dcGetCodepageEntryCount =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.getCodepageEntryCount");
    private static final DebugContext m_dcGetCodepageEntry =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.getCodepageEntry");
    private static final DebugContext m_dcAddCodepageEntry =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.addCodepageEntry");
    private static final DebugContext m_dcRemoveCodepageEntry =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.removeCodepageEntry");
    private static final DebugContext m_dcRemoveAllCodepageEntry =
        Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParmHandler.removeAllCodepageEntry");

	public static final String XML_ELEMENT = "afpfontcatalog";
    /**
     * Formatting tips applied to the writer for this element; writeObjects applies them again
     * after every child entry.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


    public AfpFontCatalogParmHandler()
	{
		super();
        // Starts with all three entry lists empty.
        privateInit( false );
	}


    @Override
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        // The lists are cleared before the superclass resets its own state, so a plain init leaves
        // no entries behind.
        privateInit( false );
        super.init();
        dc.exit();
    }

    
    @Override
    public void init(boolean bPreferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        // Clears the lists first. If the superclass does not accept the preferred-defaults variant
        // and throws any Exception, the plain super.init() is used instead.
        privateInit( bPreferredDefaults );
        try
        {
            super.init( bPreferredDefaults );
        }
        catch( Exception e )
        {
            super.init();
        }
        // When preferred defaults are requested, the lists are cleared a second time after the
        // superclass has run. Whatever that init did, the three lists therefore end up empty.
        if( bPreferredDefaults )
        {
            privateInit( bPreferredDefaults );
        }
        dc.exit();
    }

    /**
     * Unlike init(boolean), this keeps every existing entry and only re-initialises, with
     * preferred defaults, those entries whose handlesPreferredDefaults returns true. The loop
     * bound calls the count method on every pass, so it reads the current list size each time. The
     * three lists are visited in the same order that writeObjects uses.
     */
    protected void initPreferredDefaults()
    {
        if (getCodedFontCatalogEntryCount() != 0)
        {
            for (int i = 0; i < getCodedFontCatalogEntryCount(); i++)
            {
                if (getCodedFontCatalogEntry(i).handlesPreferredDefaults())
                {
                    getCodedFontCatalogEntry(i).init(true);
                }
            }
        }
        if (getCharsetCatalogEntryCount() != 0)
        {
            for (int i = 0; i < getCharsetCatalogEntryCount(); i++)
            {
                if (getCharsetCatalogEntry(i).handlesPreferredDefaults())
                {
                    getCharsetCatalogEntry(i).init(true);
                }
            }
        }
        if (getCodepageEntryCount() != 0)
        {
            for (int i = 0; i < getCodepageEntryCount(); i++)
            {
                if (getCodepageEntry(i).handlesPreferredDefaults())
                {
                    getCodepageEntry(i).init(true);
                }
            }
        }
        // Any exception from the superclass preferred-defaults init is swallowed, so the entries
        // already re-initialised above stay as they are.
        try
        {
            super.init(true);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Empties the three lists in place rather than replacing them, so a caller still holding a
     * list obtained from getParmByName sees it emptied. The flag is not read here.
     */
    private void privateInit( boolean bPreferredDefaults )
    {
        m_codedFontCatalogEntryVector.clear();
        m_charsetCatalogEntryVector.clear();
        m_codepageEntryVector.clear();
    }

    @Override
    public void setParmByName(String name, String value)
            throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        // The enabled check comes first, so the name/value string is only concatenated when
        // level-5 logging is on.
        if( dc.isEnabled( 5 ) )
        {
            dc.log( 5, "name=" + name + " : value=" + value );
        }
		// Every name is passed to the superclass unchanged. The list properties are not set here;
		// they are filled through applyParmObjectByName instead.
		super.setParmByName( name, value );
        dc.exit();
    }

    @Override
    public void toWriter(IParmObjectWriter oWriter, boolean bWithType, String sTagName) throws IOException
    {
        // A null or empty tag falls back to getParmDefaultNode, which gives "AfpFontCatalog".
        if( sTagName == null || sTagName.length() == 0 )
        {
            sTagName = getParmDefaultNode();
        }
        oWriter.setWritingTips( WRITING_TIPS );

        // With bWithType the element also carries the runtime class name, which identifies the
        // concrete subclass that wrote it.
        if( bWithType )
        {
            oWriter.startElement(sTagName, getClass().getName());
        }
        else
        {
            oWriter.startElement(sTagName);
        }

        // Primitives are written before objects, and the closing tag comes last, so the element
        // stays well formed.
        writePrimatives(oWriter);
        writeObjects   (oWriter);

        oWriter.endElement(sTagName);
    }

    protected void writePrimatives(IParmObjectWriter oWriter) throws IOException
    {
        // Asks the writer to include values even when they equal their defaults, then lets the
        // superclass write its primitives.
        oWriter.wantsDefaults();
        super.writePrimatives(oWriter);
    }
    
    protected void writeObjects(IParmObjectWriter oWriter) throws IOException
    {
        // bTyped is true when resolveSubTypes returns a non-null result for the entry class. It is
        // passed to writeObject for every entry of that list. Each list is framed by beginArray,
        // which is given the entry count, and endArray; an empty list still writes an empty array.
        oWriter.wantsDefaultObjects();
        Iterator oIterator;
        boolean  bTyped;

        oIterator = m_codedFontCatalogEntryVector.iterator();
        bTyped    = resolveSubTypes("com.selverix.d2e.fonts.environment.parm.AfpCodedFontCatalogEntryParm") != null;
        oWriter.beginArray(getCodedFontCatalogEntryCount());
        while (oIterator.hasNext() == true)
        {
            writeObject( oWriter, (AfpCodedFontCatalogEntryParm) oIterator.next(), bTyped, "codedFontCatalogEntry" );
            // The writing tips are re-applied after each child, because a child's own writer code
            // can set different tips, as toWriter here does at its start.
            oWriter.setWritingTips( WRITING_TIPS );
        }
        oWriter.endArray();

        oIterator = m_charsetCatalogEntryVector.iterator();
        bTyped    = resolveSubTypes("com.selverix.d2e.fonts.environment.parm.AfpCharsetCatalogEntryParm") != null;
        oWriter.beginArray(getCharsetCatalogEntryCount());
        while (oIterator.hasNext() == true)
        {
            writeObject( oWriter, (AfpCharsetCatalogEntryParm) oIterator.next(), bTyped, "charsetCatalogEntry" );
            oWriter.setWritingTips( WRITING_TIPS );
        }
        oWriter.endArray();

        oIterator = m_codepageEntryVector.iterator();
        bTyped    = resolveSubTypes("com.selverix.d2e.fonts.environment.parm.AfpCodepageCatalogEntryParm") != null;
        oWriter.beginArray(getCodepageEntryCount());
        while (oIterator.hasNext() == true)
        {
            writeObject( oWriter, (AfpCodepageCatalogEntryParm) oIterator.next(), bTyped, "codepageEntry" );
            oWriter.setWritingTips( WRITING_TIPS );
        }
        oWriter.endArray();

        // The superclass objects are written after all three lists.
        super.writeObjects( oWriter );
    }

    public boolean isDefault()
    {
        // Any entry in any of the three lists makes the handler non-default. Only when all three
        // are empty does the superclass decide.
        if( getCodedFontCatalogEntryCount() > 0 )
        {
            return( false );
        }
        if( getCharsetCatalogEntryCount() > 0 )
        {
            return( false );
        }
        if( getCodepageEntryCount() > 0 )
        {
            return( false );
        }
        return( super.isDefault() );
	}

    @Override
    public boolean equals( Object oObject )
    {
        if (oObject == null)
        {
            return( false );
        }
        // Any subclass instance is accepted, so two different subclasses with equal lists can
        // compare equal here, subject to super.equals.
        if( !(oObject instanceof AfpFontCatalogParmHandler) )
        {
            return( false );
        }
        AfpFontCatalogParmHandler oAfpFontCatalogParmHandler = (AfpFontCatalogParmHandler) oObject;
        // Vector.equals compares the elements pairwise and in order, using each entry's equals.
        // The same entries in a different order therefore make the handlers unequal.
        if( !m_codedFontCatalogEntryVector.equals( oAfpFontCatalogParmHandler.m_codedFontCatalogEntryVector ) )
        {
            return( false );
        }
        if( !m_charsetCatalogEntryVector.equals( oAfpFontCatalogParmHandler.m_charsetCatalogEntryVector ) )
        {
            return( false );
        }
        if( !m_codepageEntryVector.equals( oAfpFontCatalogParmHandler.m_codepageEntryVector ) )
        {
            return( false );
        }
	    return( super.equals( oObject ) );
    }

    public String toReportString(int iIndentation)
    {
        // Builds a fresh buffer and returns the finished report as a String.
        return( toReportString( iIndentation, new StringBuffer() ).toString() );
    }

    public StringBuffer toReportString(int iIndentation, StringBuffer result)
    {
        DebugContext dc = m_dcToString;
        dc.entry();
		
        // An empty list prints a single indented line, for example "CodedFontCatalogEntry...0
        // items.". Otherwise each entry gets an indexed header line and then its own report,
        // indented by four more columns. With two entries at indentation 0 the output is
        // "CodedFontCatalogEntry[0]...", the entry report at indentation 4, a line break, then
        // "CodedFontCatalogEntry[1]..." and the second report.
        if( getCodedFontCatalogEntryCount() == 0 )
        {
            fillWithIndentation( result, iIndentation );
            result.append( "CodedFontCatalogEntry" + "..." + 0 + " items." );
        }
        else
        {
            for( int i=0; i < getCodedFontCatalogEntryCount(); i++ )
            {
                if( i != 0 )
                {
                    result.append( ParmHandler.LINE_SEPARATOR );
                }
                fillWithIndentation( result, iIndentation );
                result.append( "CodedFontCatalogEntry" + "[" + i + "]..." );
                result.append( ParmHandler.LINE_SEPARATOR );
    
                getCodedFontCatalogEntry(i).toReportString( iIndentation + 4, result );
            }
        }

        // A line separator closes each list section before the next one starts.
        result.append( ParmHandler.LINE_SEPARATOR );

        if( getCharsetCatalogEntryCount() == 0 )
        {
            fillWithIndentation( result, iIndentation );
            result.append( "CharsetCatalogEntry" + "..." + 0 + " items." );
        }
        else
        {
            for( int i=0; i < getCharsetCatalogEntryCount(); i++ )
            {
                if( i != 0 )
                {
                    result.append( ParmHandler.LINE_SEPARATOR );
                }
                fillWithIndentation( result, iIndentation );
                result.append( "CharsetCatalogEntry" + "[" + i + "]..." );
                result.append( ParmHandler.LINE_SEPARATOR );
    
                getCharsetCatalogEntry(i).toReportString( iIndentation + 4, result );
            }
        }

        result.append( ParmHandler.LINE_SEPARATOR );

        if( getCodepageEntryCount() == 0 )
        {
            fillWithIndentation( result, iIndentation );
            result.append( "CodepageEntry" + "..." + 0 + " items." );
        }
        else
        {
            for( int i=0; i < getCodepageEntryCount(); i++ )
            {
                if( i != 0 )
                {
                    result.append( ParmHandler.LINE_SEPARATOR );
                }
                fillWithIndentation( result, iIndentation );
                result.append( "CodepageEntry" + "[" + i + "]..." );
                result.append( ParmHandler.LINE_SEPARATOR );
    
                getCodepageEntry(i).toReportString( iIndentation + 4, result );
            }
        }


		// The superclass report is appended after the code-page section.
		super.toReportString( iIndentation, result ); // Dump info from Superclass
        dc.exit();
        return( result );
    }


    @Override
    public Object clone()
            throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();
        // The three lists are rebuilt below, so the clone owns its own vectors. Adding or removing
        // an entry on either object then leaves the other unchanged, and each entry is itself
        // cloned rather than shared.
        AfpFontCatalogParmHandler oReturn = (AfpFontCatalogParmHandler) super.clone();

        oReturn.m_codedFontCatalogEntryVector = new Vector();
        for( int i=0; i < m_codedFontCatalogEntryVector.size(); i++ )
        {
            oReturn.m_codedFontCatalogEntryVector.addElement( ( (AfpCodedFontCatalogEntryParm) m_codedFontCatalogEntryVector.elementAt( i ) ).clone() );
        }
        oReturn.m_charsetCatalogEntryVector = new Vector();
        for( int i=0; i < m_charsetCatalogEntryVector.size(); i++ )
        {
            oReturn.m_charsetCatalogEntryVector.addElement( ( (AfpCharsetCatalogEntryParm) m_charsetCatalogEntryVector.elementAt( i ) ).clone() );
        }
        oReturn.m_codepageEntryVector = new Vector();
        for( int i=0; i < m_codepageEntryVector.size(); i++ )
        {
            oReturn.m_codepageEntryVector.addElement( ( (AfpCodepageCatalogEntryParm) m_codepageEntryVector.elementAt( i ) ).clone() );
        }

        dc.exit();
        return( oReturn );
    }

    /**
     * Property metadata built once, when the class is loaded. It names the entry class and the
     * result of resolveSubTypes for it, and getParmInfoByName hands it out for this list.
     */
    static final PropertyInfo PROPERTY_INFO_CodedFontCatalogEntry = PropertyInfo.newObject( "CodedFontCatalogEntry", 1, "com.selverix.d2e.fonts.environment.parm.AfpCodedFontCatalogEntryParm", resolveSubTypes("com.selverix.d2e.fonts.environment.parm.AfpCodedFontCatalogEntryParm"), "List of AFP font catalog entries" );
    /**
     * Holds AfpCodedFontCatalogEntryParm objects in insertion order, which is also the order used
     * when writing, reporting and comparing.
     */
    protected Vector m_codedFontCatalogEntryVector = new Vector();

    public int getCodedFontCatalogEntryCount()
    {
        DebugContext dc = m_dcGetCodedFontCatalogEntryCount;
        dc.entry();
        int iReturn = m_codedFontCatalogEntryVector.size();
        dc.exit( iReturn );
        return( iReturn );
    }
    public AfpCodedFontCatalogEntryParm getCodedFontCatalogEntry( int index )
    {
        DebugContext dc = m_dcGetCodedFontCatalogEntry;
        dc.entry();
        // Vector.elementAt throws ArrayIndexOutOfBoundsException when index is negative or not
        // below the current count.
        AfpCodedFontCatalogEntryParm oReturn = (AfpCodedFontCatalogEntryParm) m_codedFontCatalogEntryVector.elementAt( index );
        dc.exit( oReturn );
        return( oReturn );
    }
    public void addCodedFontCatalogEntry( AfpCodedFontCatalogEntryParm value )
            throws ParmException
    {
        DebugContext dc = m_dcAddCodedFontCatalogEntry;
        dc.entry();
        // The entry receives this handler's resolver before it is stored. A null value fails here
        // with NullPointerException, and the list stays unchanged.
        value.setPoJobVarResolver(getPoJobVarResolver());
        m_codedFontCatalogEntryVector.addElement( value );
        dc.exit();
    }
    public void removeCodedFontCatalogEntry( int index )
    {
        DebugContext dc = m_dcRemoveCodedFontCatalogEntry;
        dc.entry();
        // Later entries shift down by one, so indices held by callers past this point refer to a
        // different entry afterwards.
        m_codedFontCatalogEntryVector.removeElementAt( index );
        dc.exit();
    }
    public void removeAllCodedFontCatalogEntry()
    {
        DebugContext dc = m_dcRemoveAllCodedFontCatalogEntry;
        dc.entry();
        m_codedFontCatalogEntryVector.removeAllElements();
        dc.exit();
    }


    /**
     * Property metadata for the character-set list, built once at class load time in the same way
     * as the coded-font one.
     */
    static final PropertyInfo PROPERTY_INFO_CharsetCatalogEntry = PropertyInfo.newObject( "CharsetCatalogEntry", 1, "com.selverix.d2e.fonts.environment.parm.AfpCharsetCatalogEntryParm", resolveSubTypes("com.selverix.d2e.fonts.environment.parm.AfpCharsetCatalogEntryParm"), "List of AFP font catalog entries" );
    /**
     * Holds AfpCharsetCatalogEntryParm objects in insertion order.
     */
    protected Vector m_charsetCatalogEntryVector = new Vector();

    public int getCharsetCatalogEntryCount()
    {
        DebugContext dc = m_dcGetCharsetCatalogEntryCount;
        dc.entry();
        int iReturn = m_charsetCatalogEntryVector.size();
        dc.exit( iReturn );
        return( iReturn );
    }
    public AfpCharsetCatalogEntryParm getCharsetCatalogEntry( int index )
    {
        DebugContext dc = m_dcGetCharsetCatalogEntry;
        dc.entry();
        // An index outside 0 to count minus 1 throws ArrayIndexOutOfBoundsException.
        AfpCharsetCatalogEntryParm oReturn = (AfpCharsetCatalogEntryParm) m_charsetCatalogEntryVector.elementAt( index );
        dc.exit( oReturn );
        return( oReturn );
    }
    public void addCharsetCatalogEntry( AfpCharsetCatalogEntryParm value )
            throws ParmException
    {
        DebugContext dc = m_dcAddCharsetCatalogEntry;
        dc.entry();
        // The resolver is set before the entry is stored, so a null value leaves the list
        // unchanged.
        value.setPoJobVarResolver(getPoJobVarResolver());
        m_charsetCatalogEntryVector.addElement( value );
        dc.exit();
    }
    public void removeCharsetCatalogEntry( int index )
    {
        DebugContext dc = m_dcRemoveCharsetCatalogEntry;
        dc.entry();
        m_charsetCatalogEntryVector.removeElementAt( index );
        dc.exit();
    }
    public void removeAllCharsetCatalogEntry()
    {
        DebugContext dc = m_dcRemoveAllCharsetCatalogEntry;
        dc.entry();
        m_charsetCatalogEntryVector.removeAllElements();
        dc.exit();
    }


    /**
     * Property metadata for the code-page list, built once at class load time.
     */
    static final PropertyInfo PROPERTY_INFO_CodepageEntry = PropertyInfo.newObject( "CodepageEntry", 1, "com.selverix.d2e.fonts.environment.parm.AfpCodepageCatalogEntryParm", resolveSubTypes("com.selverix.d2e.fonts.environment.parm.AfpCodepageCatalogEntryParm"), "List of AFP font catalog entries" );
    /**
     * Holds AfpCodepageCatalogEntryParm objects in insertion order.
     */
    protected Vector m_codepageEntryVector = new Vector();

    public int getCodepageEntryCount()
    {
        DebugContext dc = m_dcGetCodepageEntryCount;
        dc.entry();
        int iReturn = m_codepageEntryVector.size();
        dc.exit( iReturn );
        return( iReturn );
    }
    public AfpCodepageCatalogEntryParm getCodepageEntry( int index )
    {
        DebugContext dc = m_dcGetCodepageEntry;
        dc.entry();
        AfpCodepageCatalogEntryParm oReturn = (AfpCodepageCatalogEntryParm) m_codepageEntryVector.elementAt( index );
        dc.exit( oReturn );
        return( oReturn );
    }
    public void addCodepageEntry( AfpCodepageCatalogEntryParm value )
            throws ParmException
    {
        DebugContext dc = m_dcAddCodepageEntry;
        dc.entry();
        // Same order as the other add methods: set the resolver first, then append.
        value.setPoJobVarResolver(getPoJobVarResolver());
        m_codepageEntryVector.addElement( value );
        dc.exit();
    }
    public void removeCodepageEntry( int index )
    {
        DebugContext dc = m_dcRemoveCodepageEntry;
        dc.entry();
        m_codepageEntryVector.removeElementAt( index );
        dc.exit();
    }
    public void removeAllCodepageEntry()
    {
        DebugContext dc = m_dcRemoveAllCodepageEntry;
        dc.entry();
        m_codepageEntryVector.removeAllElements();
        dc.exit();
    }


    /**
     * Returns the live vector, not a copy, so changes a caller makes to it act directly on this
     * handler. Entries added that way do not receive the resolver automatically. Names match
     * without regard to case.
     */
    public Object getParmByName( String strName )
    {
        Object oReturn = null;

        if (strName.equalsIgnoreCase("codedFontCatalogEntry"))
        {
            oReturn = m_codedFontCatalogEntryVector;
        }
        else if (strName.equalsIgnoreCase("charsetCatalogEntry"))
        {
            oReturn = m_charsetCatalogEntryVector;
        }
        else if (strName.equalsIgnoreCase("codepageEntry"))
        {
            oReturn = m_codepageEntryVector;
        }
        if( oReturn == null )
        {
            oReturn = super.getParmByName( strName );
        }

        return( oReturn );
    }
	
    /**
     * Returns the live list for the three list names. Any other name is looked up with the
     * superclass getUnresolvedValueByName.
     */
    public Object getUnresolvedValueByName( String strName )
    {
        Object oReturn = null;

        if (strName.equalsIgnoreCase("codedFontCatalogEntry"))
        {
            oReturn = m_codedFontCatalogEntryVector;
        }
        else if (strName.equalsIgnoreCase("charsetCatalogEntry"))
        {
            oReturn = m_charsetCatalogEntryVector;
        }
        else if (strName.equalsIgnoreCase("codepageEntry"))
        {
            oReturn = m_codepageEntryVector;
        }
        if( oReturn == null )
        {
            oReturn = super.getUnresolvedValueByName( strName );
        }

        return( oReturn );
    }
	


    
    public static final AfpFontCatalogParmInfo PARM_INFO = new AfpFontCatalogParmInfo();
    
    public IParmInfo getParmInfo()
    {
        return( PARM_INFO );
    }
    

    
    /**
     * Accepts both the list names and the lower-case entry type names. For example,
     * "AfpCodepageCatalogEntry" and "codepageEntry" both return the code-page property info.
     */
    public PropertyInfo getParmInfoByName( String strName )
    {
        PropertyInfo oReturn = null;
        
        if( strName.equalsIgnoreCase( "codedFontCatalogEntry" ) )
        {
            oReturn = PROPERTY_INFO_CodedFontCatalogEntry;
        }
        else if( strName.equalsIgnoreCase( "charsetCatalogEntry" ) )
        {
            oReturn = PROPERTY_INFO_CharsetCatalogEntry;
        }
        else if( strName.equalsIgnoreCase( "codepageEntry" ) )
        {
            oReturn = PROPERTY_INFO_CodepageEntry;
        }
        else if( strName.equalsIgnoreCase( "afpcodedfontcatalogentry" ) )
        {
            oReturn = PROPERTY_INFO_CodedFontCatalogEntry;
        }
        else if( strName.equalsIgnoreCase( "afpcharsetcatalogentry" ) )
        {
            oReturn = PROPERTY_INFO_CharsetCatalogEntry;
        }
        else if( strName.equalsIgnoreCase( "afpcodepagecatalogentry" ) )
        {
            oReturn = PROPERTY_INFO_CodepageEntry;
        }


        if( oReturn == null )
        {
            oReturn = super.getParmInfoByName( strName );
        }
        
        return( oReturn );
    }
    

	
	public boolean isStandardStyle() 
	{
		return false;
	}
	
    /**
     * Supplies a new, empty entry for a list name, already set up with this handler's resolver.
     * applyParmObjectByName then appends such an object to the matching list once it has been
     * filled.
     */
    public ParmHandler getParmObjectByName( String strName )
    {
        ParmHandler oReturn = null;
        
        if( strName.equalsIgnoreCase( "codedFontCatalogEntry" ) )
        {
            oReturn = new AfpCodedFontCatalogEntryParm();
            oReturn.setPoJobVarResolver(getPoJobVarResolver());
        }
        else if( strName.equalsIgnoreCase( "charsetCatalogEntry" ) )
        {
            oReturn = new AfpCharsetCatalogEntryParm();
            oReturn.setPoJobVarResolver(getPoJobVarResolver());
        }
        else if( strName.equalsIgnoreCase( "codepageEntry" ) )
        {
            oReturn = new AfpCodepageCatalogEntryParm();
            oReturn.setPoJobVarResolver(getPoJobVarResolver());
        }
		
        
        if( oReturn == null )
        {
            oReturn = super.getParmObjectByName( strName );
        }
        
        return( oReturn );
    }
    

	
    /**
     * Appends through the add methods, so the resolver is set again. An object of the wrong entry
     * type for the name throws ClassCastException, and the list is left unchanged.
     */
    public void applyParmObjectByName( String strName, ParmHandler oPropertyObject )
            throws ParmException
    {
        if( strName.equalsIgnoreCase( "codedFontCatalogEntry" ) )
        {
            addCodedFontCatalogEntry((AfpCodedFontCatalogEntryParm) oPropertyObject );
        }
        else if( strName.equalsIgnoreCase( "charsetCatalogEntry" ) )
        {
            addCharsetCatalogEntry((AfpCharsetCatalogEntryParm) oPropertyObject );
        }
        else if( strName.equalsIgnoreCase( "codepageEntry" ) )
        {
            addCodepageEntry((AfpCodepageCatalogEntryParm) oPropertyObject );
        }
        else
		{
			super.applyParmObjectByName( strName, oPropertyObject );
		}
    }
	
    
    
    /**
     * Tag name used by toWriter when the caller passes no tag.
     */
    public String getParmDefaultNode()
    {
        return( "AfpFontCatalog" );
    }
	
    
    /**
     * Passes the new resolver to every entry already held in the three lists. Together with the
     * add methods, this keeps entries added through this class on the same resolver as the
     * handler.
     */
    public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
    {
        super.setPoJobVarResolver(poJobVarResolver);
        
        for (int i = 0; i < m_codedFontCatalogEntryVector.size(); i++)
        {
            getCodedFontCatalogEntry(i).setPoJobVarResolver(poJobVarResolver);
        }
        for (int i = 0; i < m_charsetCatalogEntryVector.size(); i++)
        {
            getCharsetCatalogEntry(i).setPoJobVarResolver(poJobVarResolver);
        }
        for (int i = 0; i < m_codepageEntryVector.size(); i++)
        {
            getCodepageEntry(i).setPoJobVarResolver(poJobVarResolver);
        }
    }
}
