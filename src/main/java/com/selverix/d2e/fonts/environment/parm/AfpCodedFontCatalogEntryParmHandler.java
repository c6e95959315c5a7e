/*
 * Abstract parameter handler for a single AFP coded font catalog entry that adds no properties of
 * its own. Lookups, sets, equality, reports and cloning all pass to FontCatalogEntryParm, and
 * init, set, report and clone are wrapped in debug entry and exit tracing. toWriter opens an
 * element named by the caller or by getParmDefaultNode, writes primitives and then objects, and
 * closes the same element. Property metadata comes from one static
 * AfpCodedFontCatalogEntryParmInfo instance.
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

public abstract class AfpCodedFontCatalogEntryParmHandler
  extends FontCatalogEntryParm
  implements IHasPreferredDefaults
{
  private static final DebugContext    m_dcInit            = Debug.getDC( "com.selverix.d2e.fonts.environment.parm.AfpCodedFontCatalogEntryParmHandler.init" );
  private static final DebugContext    m_dcSetParmByName   = Debug.getDC( "com.selverix.d2e.fonts.environment.parm.AfpCodedFontCatalogEntryParmHandler.setParmByName" );
  private static final DebugContext    m_dcWriteXml        = Debug.getDC( "com.selverix.d2e.fonts.environment.parm.AfpCodedFontCatalogEntryParmHandler.writeXml" );
  private static final DebugContext    m_dcToString        = Debug.getDC( "com.selverix.d2e.fonts.environment.parm.AfpCodedFontCatalogEntryParmHandler.toString" );
  private static final DebugContext    m_dcClone           = Debug.getDC( "com.selverix.d2e.fonts.environment.parm.AfpCodedFontCatalogEntryParmHandler.clone" );

  public static final String           XML_ELEMENT         = "afpcodedfontcatalogentry";
  
  private static final WritingTips     WRITING_TIPS        = WritingTips.ATTS_ON_MANY_LINES;

  public AfpCodedFontCatalogEntryParmHandler()
  {
    privateInit( false );
  }

  public void init()
  {
    DebugContext lo_dc = m_dcInit;
    lo_dc.entry();

    privateInit( false );

    super.init();

    lo_dc.exit();
  }

  /**
   * Asks the superclass to initialise with defaults when ao_useDefaults is true. If that call
   * throws any exception, it falls back to the no-argument superclass init so initialisation still
   * finishes. When defaults are wanted, the private step runs again after the superclass, so it
   * sees the superclass's state.
   */
  public void init( boolean ao_useDefaults )
  {
    DebugContext lo_dc = m_dcInit;
    lo_dc.entry();

    privateInit( ao_useDefaults );

    try 
    {
      super.init( ao_useDefaults );
    }
    catch ( Exception e ) 
    {
      super.init();
    }

    if (ao_useDefaults )
    {
      privateInit( ao_useDefaults );
    }

    lo_dc.exit();
  }


  /**
   * Applies preferred defaults through the superclass init with defaults on. Any exception is
   * swallowed, which leaves the object in whatever state that failed call produced.
   */
  protected void initPreferredDefaults()
  {
    try 
    {
      super.init( true );  
    }
    catch ( Exception ce ) 
    {
      ;
    }
  }

  private void privateInit( boolean ao_useDefaults )
  {
  }

  public void setParmByName( String as_name, String as_value )
    throws ParmException
  {
    DebugContext lo_dc = m_dcSetParmByName;
    lo_dc.entry();

    // The name and value string is only built when level 5 logging is enabled.
    if (lo_dc.isEnabled( 5 ) )
      lo_dc.log( 5, "name=" + as_name + " : value=" + as_value );

    super.setParmByName( as_name, as_value );
    
    lo_dc.exit();
  }

  /**
   * A null or empty node name falls back to getParmDefaultNode, so a blank name gives the element
   * "AfpCodedFontCatalogEntry". When writeClassInfo is true, the runtime class name is passed to
   * startElement along with the node name.
   */
  public void toWriter(IParmObjectWriter xmlWriter, boolean writeClassInfo, String as_nodeName )
    throws IOException
  {
    String ls_nodeName;
    if ((as_nodeName  == null )
     || (as_nodeName.length() == 0 ))
    {
      ls_nodeName  = getParmDefaultNode();
    }
    else
    {
      ls_nodeName  = as_nodeName;
    }

    // The writing tips are set before the element starts, so its attributes are laid out over many
    // lines.
    xmlWriter.setWritingTips( WRITING_TIPS );

    if (writeClassInfo )
      xmlWriter.startElement( ls_nodeName, getClass().getName() );
    else
      xmlWriter.startElement( ls_nodeName );

    // Primitives are written before objects, and endElement reuses the name from startElement so
    // the element stays balanced.
    writePrimatives( xmlWriter );
    writeObjects( xmlWriter );

    xmlWriter.endElement( ls_nodeName );
  }

  /**
   * Tells the writer to include default values before the superclass writes the primitive fields.
   */
  protected void writePrimatives(IParmObjectWriter xmlWriter )
    throws IOException
  {
    xmlWriter.wantsDefaults();
    super.writePrimatives( xmlWriter );
  }

  /**
   * Tells the writer to include default nested objects before the superclass writes them.
   */
  protected void writeObjects(IParmObjectWriter xmlWriter )
    throws IOException
  {
    int li_index = 0;
    xmlWriter.wantsDefaultObjects();
    super.writeObjects( xmlWriter );
  }

  public boolean isDefault()
  {
    return super.isDefault();
  }

  /**
   * Returns false for null and for anything that is not this type or a subclass. Otherwise the
   * comparison is left to the superclass.
   */
  public boolean equals(Object ao_object )
  {
    if (ao_object == null )
      return false;

    if (!(ao_object instanceof AfpCodedFontCatalogEntryParmHandler ))
      return false;

    AfpCodedFontCatalogEntryParmHandler lo_entry = (AfpCodedFontCatalogEntryParmHandler)ao_object;
    return super.equals( ao_object );
  }

  public String toReportString(int ai_level )
  {
    return toReportString( ai_level, new StringBuffer() ).toString();
  }

  /**
   * Appends the report text into the caller's buffer and returns that same buffer. The
   * one-argument overload starts from an empty buffer and returns its text.
   */
  public StringBuffer toReportString(int ai_level, StringBuffer ao_buffer )
  {
    DebugContext lo_dc = m_dcToString;
    lo_dc.entry();

    super.toReportString( ai_level, ao_buffer );

    lo_dc.exit();

    return ao_buffer;
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    DebugContext lo_dc = m_dcClone;
    lo_dc.entry();

    AfpCodedFontCatalogEntryParmHandler lo_entry = (AfpCodedFontCatalogEntryParmHandler)super.clone();

    lo_dc.exit();

    return lo_entry;
  }

  public Object getParmByName(String as_name )
  {
    Object lo_value = null;

    if (lo_value == null )
      lo_value = super.getParmByName( as_name );

    return lo_value;
  }

  public Object getUnresolvedValueByName(String as_name )
  {
    Object lo_value = null;

    if (lo_value == null )
      lo_value = super.getUnresolvedValueByName( as_name );

    return lo_value;
  }

  /**
   * Shared metadata returned by getParmInfo for every instance; it lists only the inherited font
   * catalog entry properties.
   */
  public static final AfpCodedFontCatalogEntryParmInfo PARM_INFO                    = new AfpCodedFontCatalogEntryParmInfo();

  public IParmInfo getParmInfo() 
  {
    return PARM_INFO;
  }

  public PropertyInfo getParmInfoByName(String as_name )
  {
    PropertyInfo lo_parm = null;

    if (lo_parm == null )
      lo_parm = super.getParmInfoByName( as_name );

    return lo_parm;
  }

  public boolean isStandardStyle() 
  {
    return false;
  }

  public ParmHandler getParmObjectByName(String as_name )
  {
    ParmHandler lo_object = null;

    if (lo_object == null )
      lo_object = super.getParmObjectByName( as_name );

    return lo_object;
  }

  public void applyParmObjectByName(String as_name, ParmHandler ao_parm )
    throws ParmException
  {
    super.applyParmObjectByName( as_name, ao_parm );
  }

  /**
   * toWriter uses this name when the caller gives none. Its case differs from XML_ELEMENT.
   */
  public String getParmDefaultNode() 
  {
    return "AfpCodedFontCatalogEntry";
  }

  public void setPoJobVarResolver(JobVarResolver ao_jobVarResolver )
  {
    super.setPoJobVarResolver( ao_jobVarResolver );
  }
}
