/*
 * Holds an ordered list of page-group entry parameters on top of the base element parameters, and
 * plugs that list into the framework's name-based access under the case-insensitive name
 * "entries". Lookups by that name return the live vector, its property info or a new empty entry,
 * and applyParmObjectByName appends an entry. Writing emits the start element, the primitives, the
 * entries as one array and the base objects, then closes the element. clone deep-copies the
 * entries, equals compares the lists in order, and the job variable resolver is passed to entries
 * both when it is set and when an entry is added.
 */
package com.selverix.d2e.transform.common.xif.xml;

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

public abstract class XifPageGroupParmHandler extends XifElementParm implements IHasPreferredDefaults
{
  /**
   * One debug context per traced method; each traced method brackets its work with entry and exit
   * on its context.
   */
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifPageGroupParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifPageGroupParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifPageGroupParmHandler.writeXml");
  private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifPageGroupParmHandler.toString");
  private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifPageGroupParmHandler.clone");
  private static final DebugContext m_dcGetEntriesCount = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifPageGroupParmHandler.getEntriesCount");
  private static final DebugContext m_dcGetEntries = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifPageGroupParmHandler.getEntries");
  private static final DebugContext m_dcAddEntries = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifPageGroupParmHandler.addEntries");
  private static final DebugContext m_dcRemoveEntries = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifPageGroupParmHandler.removeEntries");
  private static final DebugContext m_dcRemoveAllEntries = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifPageGroupParmHandler.removeAllEntries");


  /**
   * Reapplied to the writer before the element starts and again after each entry, so the
   * attributes of this element and of later entries use it.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /**
   * Starts with an empty entry list. The base constructor runs first.
   */
  public XifPageGroupParmHandler()
  {
    privateInit( false );
  }
  public void init()
  {
    DebugContext dc = m_dcInit;
    dc.entry();

    privateInit( false );
    super.init();

    dc.exit();
  }
  /**
   * Clears the entries and then tries the base preferred-defaults init. If that throws, the plain
   * base init is used instead and the exception is dropped.
   */
  public void init( boolean prefDefaults )
  {
    DebugContext dc = m_dcInit;
    dc.entry();

    privateInit( prefDefaults );
    try
    {
      super.init( prefDefaults );
    }
    catch( Exception ignore )
    {
      super.init();
    }

    // Clears the entries a second time after the base init when preferred defaults are asked for,
    // so any entries present after that init are dropped.
    if( prefDefaults )
    { privateInit( prefDefaults ); }

    dc.exit();
  }
  /**
   * Sends init(true) only to the entries that report they handle preferred defaults, then runs the
   * base init(true) and ignores any exception it throws. Unlike init(true), this keeps the current
   * entries.
   */
  protected void initPreferredDefaults()
  {
    int idx;
    if( getEntriesCount() != 0 )
    {
      for( idx = 0; idx < getEntriesCount(); idx++ )

      {
        if( getEntries( idx ).handlesPreferredDefaults() )
        { getEntries( idx ).init( true ); }
      }
    }
    try
    {
      super.init( true );
    }
    catch( Exception ignore ) { }
  }

  /**
   * The flag is not used here; each call just empties the list.
   */
  private void privateInit( boolean prefDefaults )
  {
    m_entriesVector.clear();
  }
  public void setParmByName( String fieldName, String value ) throws ParmException
  {
    DebugContext dc = m_dcSetParmByName;
    dc.entry();
    if( dc.isEnabled( 5 ) )
    { dc.log( 5, "name=" + fieldName + " : value=" + value ); }

    super.setParmByName( fieldName, value );

    dc.exit();
  }

  public void toWriter(
    IParmObjectWriter writer,
    boolean verbose,
    String nodeName )
      throws java.io.IOException
  {
    // A null or empty node name falls back to "XifPageGroup", the value of getParmDefaultNode.
    String nodeNameTmp = (nodeName == null || nodeName.length() == 0) ? this.getParmDefaultNode() : nodeName;

    writer.setWritingTips( WRITING_TIPS );
    if( verbose )
    { writer.startElement( nodeNameTmp, this.getClass().getName() ); }
    else
    { writer.startElement( nodeNameTmp ); }

    writePrimatives( writer );

    writeObjects( writer );

    writer.endElement( nodeNameTmp );
  }

  protected void writePrimatives( IParmObjectWriter writer ) throws java.io.IOException
  {
    writer.wantsDefaults();
    super.writePrimatives( writer );
  }

  /**
   * Writes the entries as one array sized by the current count, in list order. Entries are written
   * in verbose form only when resolveSubTypes finds subtypes for the entry class. The base objects
   * follow the array.
   */
  protected void writeObjects( IParmObjectWriter writer ) throws java.io.IOException
  {
    writer.wantsDefaultObjects();
    XifPageGroupEntryParm tmp;
    Iterator it = this.m_entriesVector.iterator();
    String className = XifPageGroupEntryParm.class.getName();
    boolean verbose = (resolveSubTypes( className ) != null);
    writer.beginArray( getEntriesCount() );
    while( it.hasNext() )
    {
      tmp = (XifPageGroupEntryParm)it.next();
      writeObject( writer, tmp, verbose, "entries" );
      writer.setWritingTips( WRITING_TIPS );
    }
    writer.endArray();
    super.writeObjects( writer );
  }
  /**
   * Any entry at all makes this object non-default, whatever the base fields hold.
   */
  public boolean isDefault()
  {
    if( this.getEntriesCount() > 0 )
    { return false; }

    return super.isDefault();
  }
  public boolean equals( Object objIn )
  {
    if( objIn == null )
    { return false; }
    if( objIn instanceof XifPageGroupParmHandler == false )
    { return false; }


    XifPageGroupParmHandler p = (XifPageGroupParmHandler)objIn;


    // Vector.equals compares element by element with each entry's equals, so the same entries in
    // another order are unequal.
    if( this.m_entriesVector.equals( p.m_entriesVector ) == false )
    { return false; }


    return super.equals( objIn );
  }
  public java.lang.String toReportString( int indentLevel )
  {
    StringBuffer strBuff = new StringBuffer();
    return toReportString( indentLevel, strBuff ).toString();
  }
  /**
   * Appends to the given buffer and returns it. An empty list gives one line "Entries...0 items.";
   * otherwise each entry gets an "Entries[i]..." header and its own report indented 4 more, so
   * with indentLevel 2 an entry reports at indent 6. The base report is appended last, to the same
   * buffer.
   */
  public StringBuffer toReportString( int indentLevel, StringBuffer strBuff )
  {
    DebugContext dc = m_dcToString;
    dc.entry();

    int idx;

    if( this.getEntriesCount() == 0 )
    {
      fillWithIndentation( strBuff, indentLevel );
      strBuff.append( "Entries...0 items.");
    }
    else
    {
      for( idx = 0; idx < this.getEntriesCount(); idx++ )
      {
        if( idx != 0 )
        { strBuff.append( LINE_SEPARATOR ); }
        fillWithIndentation( strBuff, indentLevel );
        strBuff.append( "Entries[" ).append( idx ).append( "]..." );
        strBuff.append( LINE_SEPARATOR );
        this.getEntries( idx ).toReportString((indentLevel + 4), strBuff);
      }
    }

    super.toReportString( indentLevel, strBuff );

    dc.exit();

    return strBuff;
  }
  public Object clone() throws CloneNotSupportedException

  {
    DebugContext dc = m_dcClone;
    dc.entry();
    int idx;


    // Gives the copy its own new vector before filling it, so adding or removing entries on one
    // object leaves the other unchanged. Each entry is cloned too.
    XifPageGroupParmHandler newObj = (XifPageGroupParmHandler) super.clone();
    newObj.m_entriesVector = new Vector();
    for( idx = 0; idx < m_entriesVector.size(); idx++ )
    {
      XifPageGroupEntryParm obj = (XifPageGroupEntryParm) this.m_entriesVector.elementAt( idx );
      newObj.m_entriesVector.addElement( obj.clone() );
    }


    dc.exit();
    return newObj;
  }

  /**
   * Static fields initialise in source order, so this is set before PARM_INFO below is built.
   * XifPageGroupParmInfo reads this field from its own static block.
   */
  static final PropertyInfo PROPERTY_INFO_Entries = PropertyInfo.newObject( "Entries", 1, XifPageGroupEntryParm.class.getName(), resolveSubTypes( XifPageGroupEntryParm.class.getName() ), "Text of the element" );
  protected Vector m_entriesVector = new Vector();


  public int getEntriesCount()
  {
    DebugContext dc = m_dcGetEntriesCount;
    dc.entry();

    int retval = m_entriesVector.size();

    dc.exit( retval );
    return retval;
  }
  /**
   * Vector.elementAt throws ArrayIndexOutOfBoundsException when idx is below 0 or not below
   * getEntriesCount().
   */
  public XifPageGroupEntryParm getEntries( int idx )
  {
    DebugContext dc = m_dcGetEntries;
    dc.entry();
    XifPageGroupEntryParm retval = (XifPageGroupEntryParm) m_entriesVector.elementAt(idx);

    dc.exit(retval);
    return retval;
  }
  /**
   * Hands the entry this object's current resolver before appending it, so a new entry matches the
   * ones already in the list. A null obj throws NullPointerException before the list changes.
   */
  public void addEntries( XifPageGroupEntryParm obj ) throws ParmException
  {
    DebugContext dc = m_dcAddEntries;
    dc.entry();

    obj.setPoJobVarResolver( getPoJobVarResolver() );
    m_entriesVector.addElement( obj );

    dc.exit();
  }
  /**
   * Later entries shift down by one index. An index out of range throws
   * ArrayIndexOutOfBoundsException.
   */
  public void removeEntries( int idx )
 {
    DebugContext dc = m_dcRemoveEntries;
    dc.entry();

    m_entriesVector.removeElementAt( idx );

    dc.exit();
  }
  public void removeAllEntries()
  {
    DebugContext dc = m_dcRemoveAllEntries;
    dc.entry();
    m_entriesVector.removeAllElements();
    dc.exit();
  }



  /**
   * For "entries", in any letter case, returns the live vector rather than a copy. Changes to it
   * affect this object directly. A null name throws NullPointerException.
   */
  public Object getParmByName( String propertyName )
  {
    Object retval = null;
    if( propertyName.equalsIgnoreCase( "entries" ) )
    { retval = this.m_entriesVector; }

    if( retval == null )
    { retval = super.getParmByName( propertyName ); }

    return retval;
  }
  public Object getUnresolvedValueByName(String propertyName)
  {
     Object retval = null;

     if (propertyName.equalsIgnoreCase("entries"))
     { retval = this.m_entriesVector; }

     // Unknown names are looked up through the base getUnresolvedValueByName.
     if( retval == null )
     { retval = super.getUnresolvedValueByName( propertyName ); }

    return retval;
  }

  public static final XifPageGroupParmInfo PARM_INFO = new XifPageGroupParmInfo();

  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }
  /**
   * For "entries", returns the static entry property; any other name goes to the base lookup.
   */
  public PropertyInfo getParmInfoByName(String name)
  {
    PropertyInfo retval = null;
    if( name.equalsIgnoreCase( "entries" ) )
    { retval = PROPERTY_INFO_Entries; }

    if( retval == null )
    { retval = super.getParmInfoByName( name ); }

    return retval;
  }

  public boolean isStandardStyle()
  {
    return true;
  }

  /**
   * For "entries", returns a new empty entry that already holds this object's resolver.
   * applyParmObjectByName is the call that appends such an object to the list.
   */
  public ParmHandler getParmObjectByName( String name )
  {
    ParmHandler retval = null;

    if( name.equalsIgnoreCase( "entries" ) )
    {
      retval = new XifPageGroupEntryParm();
      retval.setPoJobVarResolver( getPoJobVarResolver() );
    }

    if( retval == null )
    {
      retval = super.getParmObjectByName( name );
    }

    return retval;
  }
  /**
   * An "entries" object that is not a XifPageGroupEntryParm fails the cast with
   * ClassCastException.
   */
  public void applyParmObjectByName( String name, com.selverix.d2e.parm.ParmHandler object ) throws ParmException
  {
    if( name.equalsIgnoreCase( "entries" ) )
    {
      addEntries( (XifPageGroupEntryParm)object );
    }
    else
    {
    super.applyParmObjectByName( name, object );
    }
  }
  public String getParmDefaultNode()
  {
    return "XifPageGroup";
  }

  /**
   * Sets the base first, then every entry now in the list. Entries added later get the resolver in
   * addEntries.
   */
  public void setPoJobVarResolver( JobVarResolver jobVarResolver )
  {
    super.setPoJobVarResolver( jobVarResolver );
    for( int i = 0; i < m_entriesVector.size(); i++ )
    {
      getEntries( i ).setPoJobVarResolver( jobVarResolver );
    }
  }


}
