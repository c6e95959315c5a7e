/*
 * Holds a named color table of AfpColorShadeParm entries: one optional default entry and an
 * ordered list of shades, both kept in mutable fields of this handler. Values arrive by name,
 * either as text through setParmByName or as child objects through getParmObjectByName followed by
 * applyParmObjectByName, and leave through toWriter, the report string and the by-name getters.
 * Every accessor, the equality check, the clone and the resolver propagation touch the same three
 * fields (m_name, m_defaultTableEntry, m_afpcolorshadesVector), then hand off to ParmHandler for
 * its own state. AfpGenGocaColorTableParmInfo publishes the three property descriptors declared
 * here.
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
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public abstract class AfpGenGocaColorTableParmHandler extends ParmHandler
  implements IHasPreferredDefaults
{
  private static final DebugContext m_dcInit  = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpGenGocaColorTableParmHandler.init" );

  private static final DebugContext m_dcSetParmByName  = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpGenGocaColorTableParmHandler.setParmByName" );
  private static final DebugContext m_dcWriteXml  = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpGenGocaColorTableParmHandler.writeXml" );
  private static final DebugContext m_dcToString  = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpGenGocaColorTableParmHandler.toString" );
  private static final DebugContext m_dcClone  = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpGenGocaColorTableParmHandler.clone" );
  private static final DebugContext m_dcGetDefaultTableEntry  = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpGenGocaColorTableParmHandler.getDefaultTableEntry" );
  private static final DebugContext m_dcSetDefaultTableEntry  = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpGenGocaColorTableParmHandler.setDefaultTableEntry" );
  private static final DebugContext m_dcGetAfpcolorshadesCount  = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpGenGocaColorTableParmHandler.getAfpcolorshadesCount" );
  private static final DebugContext m_dcGetAfpcolorshades  = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpGenGocaColorTableParmHandler.getAfpcolorshades" );
  private static final DebugContext m_dcAddAfpcolorshades  = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpGenGocaColorTableParmHandler.addAfpcolorshades" );
  private static final DebugContext m_dcRemoveAfpcolorshades  = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpGenGocaColorTableParmHandler.removeAfpcolorshades" );
  private static final DebugContext m_dcRemoveAllAfpcolorshades  = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpGenGocaColorTableParmHandler.removeAllAfpcolorshades" );

  public static final String XML_ELEMENT = "afpgengocacolortable";
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

  /**
   * Field initializers have already run when this body executes, so m_name and m_defaultTableEntry
   * are non-null here and privateInit can reset them and empty the shade list.
   */
  public AfpGenGocaColorTableParmHandler()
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
   * Resets local state first, then tries the base preferred-defaults init; if the base throws, it
   * falls back to the plain init. When preferred defaults are requested, privateInit runs a second
   * time after the base init has finished.
   */
  public void init(boolean abUsePreferredDefaults)
  {
    DebugContext dc = m_dcInit;
    dc.entry();
    privateInit( abUsePreferredDefaults );
    try
    {
      super.init( abUsePreferredDefaults );
    }
    catch (Exception doesntHandlePreferredDefaults)
    {
      super.init();
    }
    if ( abUsePreferredDefaults )
      privateInit( abUsePreferredDefaults );
    dc.exit();
  }

  /**
   * Pushes preferred defaults down to the name, the default entry (when present) and each shade in
   * list order. Any exception from the base init(true) is swallowed, so the children keep their
   * preferred defaults even when the base has none.
   */
  protected void initPreferredDefaults()
  {
    if ( m_name.handlesPreferredDefaults() )
      m_name.init( true );
    if ( m_defaultTableEntry != null )
      if ( getDefaultTableEntry().handlesPreferredDefaults() )
        getDefaultTableEntry().init( true );
    if ( getAfpcolorshadesCount() != 0 )
      for ( int i=0; i<getAfpcolorshadesCount(); i++ )
        if ( getAfpcolorshades( i ).handlesPreferredDefaults() )
          getAfpcolorshades( i ).init( true );
    try
    {
      super.init( true );
    }
    catch (Exception doesntHandlePreferredDefaults)
    {
    }
  }

  /**
   * Resets the members to their defaults and empties the shade list, so an init call discards
   * every shade added before it. A null default entry is left null rather than recreated.
   */
  private void privateInit(boolean abUsePreferredDefaults)
  {
    if ( m_name.handlesPreferredDefaults() )
      m_name.init( abUsePreferredDefaults );
    else
      m_name.init();
    if ( m_defaultTableEntry != null )
      if ( m_defaultTableEntry.handlesPreferredDefaults() )
        m_defaultTableEntry.init( abUsePreferredDefaults );
      else
        m_defaultTableEntry.init();
    m_afpcolorshadesVector.clear();
  }

  /**
   * Only "Name", matched without regard to case, is parsed here; every other name goes to the base
   * handler, which decides whether it is known.
   */
  public void setParmByName(String parmName, String value)
    throws ParmException
  {
    DebugContext dc = m_dcSetParmByName;
    dc.entry();
    if ( dc.isEnabled( 5 ) )
      dc.log( 5, "name="+parmName+" : value="+value );
    if ( parmName.equalsIgnoreCase( "Name" ) )
      parseName( value );
    else
      super.setParmByName( parmName, value );
    dc.exit();
  }

  /**
   * A null or empty element name falls back to getParmDefaultNode, so the element is written as
   * "AfpGenGocaColorTable". Attributes are written before child objects because attributes belong
   * on the start element.
   */
  public void toWriter( IParmObjectWriter poWriter, boolean abWithClassName, String asUseElementName )
    throws IOException
  {
    String elementName = null;
    if ( asUseElementName == null || asUseElementName.length() == 0 )
      elementName = getParmDefaultNode();
    else
      elementName = asUseElementName;
    poWriter.setWritingTips( WRITING_TIPS );
    if ( abWithClassName )
      poWriter.startElement( elementName, this.getClass().getName() );
    else
      poWriter.startElement( elementName );
    writePrimatives( poWriter );
    writeObjects( poWriter );
    poWriter.endElement( elementName );
  }

  /**
   * Write out the primatives.
   */
  protected void writePrimatives(IParmObjectWriter poWriter)
    throws IOException
  {
    // The name is skipped only when the writer does not want defaults, the value is not resolvable
    // and it still equals its default. The unresolved form is written rather than the resolved
    // value.
    if ( poWriter.wantsDefaults() || m_name.isResolvable() || !isNameDefaultValue() )
      poWriter.writePrimativeAsAttribute( "name", m_name.getUnresolvedValue() );
    super.writePrimatives( poWriter );
  }

  /**
   * Write out all the objects assigned to this parm object.
   */
  protected void writeObjects(IParmObjectWriter poWriter)
    throws IOException
  {
    // resolveSubTypes returning non-null makes each AfpColorShadeParm child be written in
    // polymorphic form; a null default entry writes nothing for "defaultTableEntry".
    boolean lbWantsDefaults = poWriter.wantsDefaultObjects();
    if ( m_defaultTableEntry != null )
    {
      boolean lbWritePolymorphic = resolveSubTypes( "com.selverix.d2e.transform.common.mfct.parm.AfpColorShadeParm" ) != null;
      if ( lbWritePolymorphic || lbWantsDefaults || !getDefaultTableEntry().isDefault() )
      {
        writeObject( poWriter, getDefaultTableEntry(), lbWritePolymorphic, "defaultTableEntry" );
        // Puts the writer back on this object's writing tips before the next element is written.
        poWriter.setWritingTips( WRITING_TIPS );
      }
    }
    Iterator li = m_afpcolorshadesVector.iterator();
    boolean lbWritePolymorphic = resolveSubTypes( "com.selverix.d2e.transform.common.mfct.parm.AfpColorShadeParm" ) != null;
    // The array is opened with the current count even when it is zero, so an empty table still
    // produces an empty array.
    poWriter.beginArray( getAfpcolorshadesCount() );
    while ( li.hasNext() )
    {
      writeObject( poWriter, (AfpColorShadeParm)li.next(), lbWritePolymorphic, "afpcolorshade" );
      poWriter.setWritingTips( WRITING_TIPS );
    }
    poWriter.endArray();
    super.writeObjects( poWriter );
  }

  /**
   * A table counts as default only when the name is at its default, the default entry is null or
   * default, the shade list is empty and the base state is default; a single shade makes it
   * non-default.
   */
  public boolean isDefault()
  {
    if ( !isNameDefaultValue() )
      return false;
    if ( m_defaultTableEntry != null )
      if ( !getDefaultTableEntry().isDefault() )
        return false;
    if ( getAfpcolorshadesCount() > 0 )
      return false;
    return super.isDefault();
  }

  public boolean equals(Object otherObj)
  {
    if ( otherObj == null )
      return false;
    if ( !(otherObj instanceof AfpGenGocaColorTableParmHandler) )
      return false;
    AfpGenGocaColorTableParmHandler otherAfpGenGocaColorTableParmHandler = (AfpGenGocaColorTableParmHandler)otherObj;
    // The shade lists are compared with Vector.equals, element by element and in order, so the
    // same shades in a different order make the handlers unequal.
    if ( !m_name.equals( otherAfpGenGocaColorTableParmHandler.m_name ) )
      return false;
    if ( m_defaultTableEntry == null
         ? otherAfpGenGocaColorTableParmHandler.m_defaultTableEntry != null
         : !m_defaultTableEntry.equals( otherAfpGenGocaColorTableParmHandler.m_defaultTableEntry ) )
      return false;
    if ( !m_afpcolorshadesVector.equals( otherAfpGenGocaColorTableParmHandler.m_afpcolorshadesVector ) )
      return false;
    return super.equals( otherObj );
  }

    public String toReportString(int indentLevel)
    {
      StringBuffer esbReportString = toReportString( indentLevel, new StringBuffer() );
      return esbReportString.toString();
    }
  /**
   * Appends to the caller's buffer and returns that same buffer; nested entries are indented four
   * more than indentLevel. For example, with indentLevel 2 and two shades the lines
   * "Afpcolorshades[0]..." and "Afpcolorshades[1]..." are indented 2, and each shade's own report
   * is indented 6.
   */
  public StringBuffer toReportString(int indentLevel, StringBuffer esbReportString)
  {
    DebugContext dc = m_dcToString;
    dc.entry();
    m_name.fillReportBuffer( esbReportString, indentLevel );
    esbReportString.append( LINE_SEPARATOR );
    fillWithIndentation(esbReportString, indentLevel);
    if ( m_defaultTableEntry != null )
    {
      esbReportString.append( "DefaultTableEntry..." ).append( LINE_SEPARATOR );
      getDefaultTableEntry().toReportString( indentLevel+4, esbReportString );
    }
    else
      esbReportString.append( "DefaultTableEntry = " + "null" );
    esbReportString.append( LINE_SEPARATOR );
    if ( getAfpcolorshadesCount() == 0 )
    {
      fillWithIndentation(esbReportString, indentLevel);
      esbReportString.append( "Afpcolorshades...0 items." );
    }
    else
    for ( int i=0; i<getAfpcolorshadesCount(); i++ )
    {
      if ( i != 0 )
        esbReportString.append( LINE_SEPARATOR );
      fillWithIndentation(esbReportString, indentLevel);
      esbReportString.append( "Afpcolorshades" ).append( "[" ).append( i ).append(  "]..." ).append( LINE_SEPARATOR );
      getAfpcolorshades( i ).toReportString( indentLevel+4, esbReportString );
    }
    super.toReportString( indentLevel, esbReportString );
    dc.exit();
    return esbReportString;
  }

  /**
   * Produces a deep copy: the name item is cloned with the new handler as its owner, the default
   * entry is cloned when present, and a new Vector of cloned shades replaces the list, so the copy
   * does not share the list with this object.
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    DebugContext dc = m_dcClone;
    dc.entry();
    AfpGenGocaColorTableParmHandler otherAfpGenGocaColorTableParmHandler = (AfpGenGocaColorTableParmHandler)super.clone();
    otherAfpGenGocaColorTableParmHandler.m_name = (PropertyItemString)m_name.clone( otherAfpGenGocaColorTableParmHandler );
    if ( m_defaultTableEntry != null )
      otherAfpGenGocaColorTableParmHandler.m_defaultTableEntry = (AfpColorShadeParm)m_defaultTableEntry.clone();
    otherAfpGenGocaColorTableParmHandler.m_afpcolorshadesVector = new Vector();
    for ( int i = 0; i < m_afpcolorshadesVector.size(); i++ )
      otherAfpGenGocaColorTableParmHandler.m_afpcolorshadesVector.addElement( ((AfpColorShadeParm)m_afpcolorshadesVector.elementAt( i )).clone() );
    dc.exit();
    return otherAfpGenGocaColorTableParmHandler;
  }

  static final PropertyInfoString PROPERTY_INFO_Name =
   new PropertyInfoString( "Name",
                           0,
                           "",
                           "The table name",
                           StringTypeEnum.ANY,
                           "" );
  protected PropertyItemString m_name = new PropertyItemString( this, PROPERTY_INFO_Name );
  public String getName()
  {
    return m_name.getValue();
  }
  /**
   * Sets the value directly, whereas parseName goes through the item's parse step as used by
   * setParmByName.
   */
  public void setName( String asName )
    throws ParmException
  {
    m_name.setValue( asName );
  }
  protected void parseName( String asName )
    throws ParmException
  {
    m_name.parse( asName );
  }
  public boolean isNameDefaultValue()
  {
    return m_name.isDefaultValue();
  }

  static final PropertyInfo PROPERTY_INFO_DefaultTableEntry = PropertyInfo.newObject(
                                                        "DefaultTableEntry",
                                                        0,
                                                        "com.selverix.d2e.transform.common.mfct.parm.AfpColorShadeParm",
                                                        resolveSubTypes( "com.selverix.d2e.transform.common.mfct.parm.AfpColorShadeParm" ),
                                                        "The default AfpColorShade mapping used when color is not found in the table" );
  protected AfpColorShadeParm m_defaultTableEntry = new AfpColorShadeParm();
  public AfpColorShadeParm getDefaultTableEntry()
  {
    DebugContext dc = m_dcGetDefaultTableEntry;
    dc.entry();
    AfpColorShadeParm returnthis = m_defaultTableEntry;
    dc.exit( returnthis );
    return returnthis;
  }
  /**
   * Accepts null, which isDefault, equals and writeObjects all treat as no default entry; a
   * non-null entry receives this handler's job variable resolver.
   */
  public void setDefaultTableEntry( AfpColorShadeParm aDefaultTableEntry )
  {
    DebugContext dc = m_dcSetDefaultTableEntry;
    dc.entry();
    m_defaultTableEntry = aDefaultTableEntry;
    if ( m_defaultTableEntry != null )
      m_defaultTableEntry.setPoJobVarResolver( this.getPoJobVarResolver() );
    dc.exit( aDefaultTableEntry );
  }

  static final PropertyInfo PROPERTY_INFO_Afpcolorshades = PropertyInfo.newObject(
                                                        "Afpcolorshades",
                                                        1,
                                                        "com.selverix.d2e.transform.common.mfct.parm.AfpColorShadeParm",
                                                        resolveSubTypes( "com.selverix.d2e.transform.common.mfct.parm.AfpColorShadeParm" ),
                                                        "" );
  /**
   * Holds AfpColorShadeParm instances in insertion order; writing, reporting and cloning all
   * follow that order.
   */
  protected java.util.Vector m_afpcolorshadesVector = new java.util.Vector();
  public int getAfpcolorshadesCount()
  {
    DebugContext dc = m_dcGetAfpcolorshadesCount;
    dc.entry();
    int returnthis = m_afpcolorshadesVector.size();
    dc.exit( returnthis );
    return returnthis;
  }
  /**
   * An index outside 0 to count-1 makes Vector.elementAt throw ArrayIndexOutOfBoundsException.
   */
  public AfpColorShadeParm getAfpcolorshades(int axIndex)
  {
    DebugContext dc = m_dcGetAfpcolorshades;
    dc.entry();
    AfpColorShadeParm returnthis = (AfpColorShadeParm)m_afpcolorshadesVector.elementAt( axIndex );
    dc.exit( returnthis );
    return returnthis;
  }
  /**
   * The resolver is set before the entry is added, so a null argument fails with
   * NullPointerException and leaves the list unchanged. Duplicates are allowed and simply
   * appended.
   */
  public void addAfpcolorshades( AfpColorShadeParm aAfpcolorshades )
    throws ParmException
  {
    DebugContext dc = m_dcAddAfpcolorshades;
    dc.entry();
    aAfpcolorshades.setPoJobVarResolver( this.getPoJobVarResolver() );
    m_afpcolorshadesVector.addElement( aAfpcolorshades );
    dc.exit();
  }
  /**
   * Later entries shift down by one, so removing index 0 from three shades leaves the old indexes
   * 1 and 2 at 0 and 1.
   */
  public void removeAfpcolorshades( int axIndex )
  {
    DebugContext dc = m_dcRemoveAfpcolorshades;
    dc.entry();
    m_afpcolorshadesVector.removeElementAt( axIndex );
    dc.exit();
  }
  public void removeAllAfpcolorshades()
  {
    DebugContext dc = m_dcRemoveAllAfpcolorshades;
    dc.entry();
    m_afpcolorshadesVector.removeAllElements();
    dc.exit();
  }

  /**
   * Matching is case-insensitive. Any null result, including a null default entry, falls through
   * to the base handler's lookup.
   */
  public Object getParmByName(String name)
  {
    Object o = null;
    if ( name.equalsIgnoreCase( "name" ) )
      o = m_name.getValueAsString();
    else
        if ( name.equalsIgnoreCase( "defaultTableEntry" ) )
          o = m_defaultTableEntry;
        else
        if ( name.equalsIgnoreCase( "afpcolorshades" ) )
          o = m_afpcolorshadesVector;
    if ( o == null )
      o = super.getParmByName( name );
    return o;
  }

  /**
   * Unlike getParmByName, this returns null for any name other than the three handled here.
   */
  public Object getUnresolvedValueByName(String name)
  {
    Object o = null;
    if ( name.equalsIgnoreCase( "name" ) )
      o = m_name.getUnresolvedValue();
    else
    if ( name.equalsIgnoreCase( "defaultTableEntry" ) )
      o = m_defaultTableEntry;
    else
    if ( name.equalsIgnoreCase( "afpcolorshades" ) )
      o = m_afpcolorshadesVector;
    return o;
  }

  public static final AfpGenGocaColorTableParmInfo PARM_INFO = new AfpGenGocaColorTableParmInfo();
  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }
    public PropertyInfo getParmInfoByName(String name)
    {
      PropertyInfo pi = null;
      if ( name.equalsIgnoreCase( "name" ) )
        pi = PROPERTY_INFO_Name;
      else
      if ( name.equalsIgnoreCase( "defaultTableEntry" ) )
        pi = PROPERTY_INFO_DefaultTableEntry;
      else
      if ( name.equalsIgnoreCase( "afpcolorshade" ) )
        pi = PROPERTY_INFO_Afpcolorshades;
      else
      if ( name.equalsIgnoreCase( "afpcolorshades" ) )
        pi = PROPERTY_INFO_Afpcolorshades;
      else
      if ( name.equalsIgnoreCase( "afpcolorshade" ) )
        pi = PROPERTY_INFO_DefaultTableEntry;
      else
      if ( name.equalsIgnoreCase( "afpcolorshade" ) )
        pi = PROPERTY_INFO_Afpcolorshades;
      if ( pi == null )
        pi = super.getParmInfoByName( name );
      return pi;
    }
    public boolean isStandardStyle() { return false; }

  /**
   * "defaultTableEntry" returns the existing entry so it is filled in place, while
   * "afpcolorshades" and "afpcolorshade" return a new shade carrying this handler's resolver,
   * which the caller fills and then passes to applyParmObjectByName.
   */
  public ParmHandler getParmObjectByName(String name)
  {
    ParmHandler object = null;
    if ( name.equalsIgnoreCase( "defaultTableEntry" ) )
      object = m_defaultTableEntry;
    else
    if ( name.equalsIgnoreCase( "afpcolorshades" ) )
      { object = new com.selverix.d2e.transform.common.mfct.parm.AfpColorShadeParm(); object.setPoJobVarResolver( this.getPoJobVarResolver() ); }
    else
    if ( name.equalsIgnoreCase( "afpcolorshade" ) )// name for alternate element used in collection
      { object = new com.selverix.d2e.transform.common.mfct.parm.AfpColorShadeParm(); object.setPoJobVarResolver( this.getPoJobVarResolver() ); }
    if ( object == null )
      object = super.getParmObjectByName( name );
    return object;
  }
  /**
   * Both collection names append to the shade list, so each applied object adds one entry.
   * "defaultTableEntry" replaces the current entry, and other names go to the base handler.
   */
  public void applyParmObjectByName(String name, ParmHandler object)
    throws ParmException
  {
    if ( name.equalsIgnoreCase("defaultTableEntry") )
      setDefaultTableEntry( (AfpColorShadeParm)object );
    else
    if ( name.equalsIgnoreCase( "afpcolorshades" ) )
      addAfpcolorshades( (AfpColorShadeParm)object );
    else
    if ( name.equalsIgnoreCase( "afpcolorshade" ) )// name for alternate element used in collection
      addAfpcolorshades( (AfpColorShadeParm)object );
    else
      super.applyParmObjectByName( name, object );
  }

  public String getParmDefaultNode()
  {
    return "AfpGenGocaColorTable";
  }

  /**
   * Provide the JobVarResolver to this object and all objects below this object.
   * @param resolver The JobVarResolver to be set.
   */
  public void setPoJobVarResolver( JobVarResolver resolver )
  {
    // The base resolver is set first, then the same resolver goes to the default entry and to each
    // shade already in the list; shades added later get it in addAfpcolorshades.
    super.setPoJobVarResolver( resolver );
    if ( m_defaultTableEntry != null )
      m_defaultTableEntry.setPoJobVarResolver( resolver );
    for ( int i = 0 ; i < m_afpcolorshadesVector.size() ; i++ )
      getAfpcolorshades( i ).setPoJobVarResolver( resolver );
  }
}
