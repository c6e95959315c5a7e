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

/**
 * Catalog entry for an OpenType font; adds no parms of its own and defers everything to
 * FontCatalogEntryParm.
 */
abstract public class OpenTypeFontCatalogEntryParmHandler extends FontCatalogEntryParm implements IHasPreferredDefaults
{


  private static final DebugContext m_dcInit = Debug
    .getDC("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogEntryParmHandler.init");

  private static final DebugContext m_dcSetParmByName = Debug
    .getDC("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogEntryParmHandler.setParmByName");

  private static final DebugContext m_dcWriteXml = Debug
    .getDC("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogEntryParmHandler.writeXml");

  private static final DebugContext m_dcToString = Debug
    .getDC("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogEntryParmHandler.toString");


  private static final DebugContext m_dcClone = Debug
    .getDC("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogEntryParmHandler.clone");



  public static final String XML_ELEMENT = "opentypefontcatalogentry";


  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


  // ========== Constructors ==========

  public OpenTypeFontCatalogEntryParmHandler()
  {
    privateInit(false);
  }

  public void init()
  {
    DebugContext dc = OpenTypeFontCatalogEntryParmHandler.m_dcInit;
    dc.entry();

    privateInit(false);
    super.init();

    dc.exit();
  }

  public void init(boolean preferredDefaults)
  {
    DebugContext dc = OpenTypeFontCatalogEntryParmHandler.m_dcInit;
    dc.entry();

    privateInit(preferredDefaults);
    try
    {
      super.init(preferredDefaults);
    }
    catch (Exception ex)
    {
      // If the ancestor rejects preferred defaults by throwing, it falls back to plain init.
      super.init();
    }
    if (preferredDefaults)
    {
      privateInit(preferredDefaults);
    }

    dc.exit();
  }

  protected void initPreferredDefaults()
  {

    try
    {
      // Any failure from the ancestor's preferred-default init is swallowed.
      super.init(true);
    }
    catch (Exception ex)
    {
    }
  }

  private void privateInit(boolean preferredDefaults)
  {
  }

  // ========== Unknown Parms ==========

  public void setParmByName(String name,
                            String strValue)
    throws ParmException
  {
    DebugContext dc = OpenTypeFontCatalogEntryParmHandler.m_dcSetParmByName;
    dc.entry();
    if (dc.isEnabled(5))
      dc.log(5, "name=" + name + " : value=" + strValue);

    super.setParmByName(name, strValue);
    dc.exit();
  }

  // ========== Writing Support ==========
  public void toWriter(IParmObjectWriter writer, boolean writeClassName, String node)
    throws IOException
  {
    String nodeName;
    // A null or empty node name falls back to "OpenTypeFontCatalogEntry".
    if (node == null || node.length() == 0)
      nodeName = getParmDefaultNode();
    else
      nodeName = node;


    writer.setWritingTips(WRITING_TIPS);
    if (writeClassName)
      writer.startElement(nodeName, getClass().getName());
    else
      writer.startElement(nodeName);

    writePrimatives(writer);
    writeObjects(writer);
    writer.endElement(nodeName);
  }

  protected void writePrimatives(IParmObjectWriter writer)
    throws IOException
  {
    // The result of wantsDefaults is not used here.
    writer.wantsDefaults();

    super.writePrimatives(writer);
  }

  protected void writeObjects(IParmObjectWriter writer)
    throws IOException
  {
    // The result of wantsDefaultObjects is not used here; all objects come from the ancestor.
    writer.wantsDefaultObjects();

    super.writeObjects(writer);
  }

  public boolean isDefault()
  {

    return super.isDefault();
  }

  // ========== Object Methods ==========

  public boolean equals(Object obj)
  {
    if (obj == null)
      return false;
    // Type check only; equality otherwise rests wholly on the ancestor fields.
    if (!(obj instanceof OpenTypeFontCatalogEntryParmHandler))
      return false;

    final OpenTypeFontCatalogEntryParmHandler that = (OpenTypeFontCatalogEntryParmHandler)obj;


    return super.equals(obj);
  }

  public String toReportString(int indent)
  {
    return toReportString(indent, new StringBuffer()).toString();
  }

  public StringBuffer toReportString(int indent,
                                     StringBuffer sb)
  {
    DebugContext dc = OpenTypeFontCatalogEntryParmHandler.m_dcToString;
    dc.entry();

    super.toReportString(indent, sb);

    dc.exit();
    return sb;
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    DebugContext dc = OpenTypeFontCatalogEntryParmHandler.m_dcClone;
    dc.entry();

    final OpenTypeFontCatalogEntryParmHandler that = (OpenTypeFontCatalogEntryParmHandler)super.clone();


    dc.exit();
    return that;
  }

  /**
   * Returns the resolved parm value by name.
   * @param name Accepts the name of any parm in this object. This includes the locally defined property names as well as ancestor
   * property names.
   * @return The parm value
   * Or null for no value exists
   */
  public Object getParmByName(String name)
  {
    Object rval = null;
    if (rval == null)
      rval = super.getParmByName(name);
    return rval;
  }

  /**
   * Returns the unresolved parm value by name as provided by the ancestor's getUnresolvedValueByName.
   * @param name Accepts the name of any parm in this
   * object. This includes the locally defined property names
   * as well as ancestor property names.
   *
   * @return The parm value
   * Or null for no value exists
   */
  public Object getUnresolvedValueByName(String name)
  {
    Object rval = null;
    // Returns the ancestor's unresolved value, as the javadoc states.
    if (rval == null)
      rval = super.getUnresolvedValueByName(name);
    return rval;
  }

  static public final OpenTypeFontCatalogEntryParmInfo PARM_INFO = new OpenTypeFontCatalogEntryParmInfo();

  /**
   * Returns a metadata object for parms on this object.
   * @return The Meta data object
   */
  public IParmInfo getParmInfo()
  {
    return OpenTypeFontCatalogEntryParmHandler.PARM_INFO;
  }

  /**
   * Returns the parm info for the specified parm.
   */
  public PropertyInfo getParmInfoByName(String propName)
  {
    PropertyInfo rval = null;

    if (rval == null)
      rval = super.getParmInfoByName(propName);
    return rval;
  }

  /**
   * Returns true if this is a standardized parm.
   */

  public boolean isStandardStyle()
  {
    return false;
  }

  public ParmHandler getParmObjectByName(String propName)
  {
    ParmHandler rval = null;

    if (rval == null)
      rval = super.getParmObjectByName(propName);
    return rval;
  }

  public void applyParmObjectByName(String propName, ParmHandler obj)
    throws ParmException
  {

      super.applyParmObjectByName(propName, obj);
  }

  public String getParmDefaultNode()
  {
    return "OpenTypeFontCatalogEntry";
  }

  public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
  {
    super.setPoJobVarResolver(poJobVarResolver);

  }



}
