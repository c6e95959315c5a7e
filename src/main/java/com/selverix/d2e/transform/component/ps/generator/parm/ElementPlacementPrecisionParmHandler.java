package com.selverix.d2e.transform.component.ps.generator.parm;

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
* Sets the precision of the placement for types of elements on the page. By
* increasing the precision of elements, you will be increasing the size of the
* ps file generated.
*/

public abstract class ElementPlacementPrecisionParmHandler extends ParmHandler
    implements IHasPreferredDefaults
{
  private static final DebugContext m_dcInit = Debug.getDC
      ("com.selverix.d2e.transform.component.ps.generator.parm." +
       "ElementPlacementPrecisionParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC
      ("com.selverix.d2e.transform.component.ps.generator.parm." +
       "ElementPlacementPrecisionParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC
      ("com.selverix.d2e.transform.component.ps.generator.parm." +
       "ElementPlacementPrecisionParmHandler.writeXml");
  private static final DebugContext m_dcToString = Debug.getDC
      ("com.selverix.d2e.transform.component.ps.generator.parm." +
       "ElementPlacementPrecisionParmHandler.toString");
  private static final DebugContext m_dcClone = Debug.getDC
      ("com.selverix.d2e.transform.component.ps.generator.parm." +
       "ElementPlacementPrecisionParmHandler.clone");
  private static final DebugContext m_dcGetTextPrecision = Debug.getDC
      ("com.selverix.d2e.transform.component.ps.generator.parm." +
       "ElementPlacementPrecisionParmHandler.getTextPrecision");
  private static final DebugContext m_dcSetTextPrecision = Debug.getDC
      ("com.selverix.d2e.transform.component.ps.generator.parm." +
       "ElementPlacementPrecisionParmHandler.setTextPrecision");

  private static final WritingTips WRITING_TIPS =
      WritingTips.ATTS_ON_MANY_LINES;

  public ElementPlacementPrecisionParmHandler()
  {
    // Runs before field initializers of subclasses but after this class's own, so m_textPrecision
    // already holds a fresh PrecisionParm here.
    privateInit(false);
  }

  public void init()
  {
    DebugContext dc = m_dcInit;
    dc.entry();
    privateInit(false);
    super.init();
    dc.exit();
  }

  /**
  Initialize ParmHandler <strong>and</strong> the ParmHandler object.
  We pass the initIfDefaultsPreferred flag to the Parmhandler object
  in case the ParmHandler object wants to be "initialized with defaults".
  */
  public void init(boolean initIfDefaultsPreferred)
  {
    DebugContext dc = m_dcInit;
    dc.entry();

    // The sub-object is initialized first so the superclass init sees it in its initialized state.
    privateInit(initIfDefaultsPreferred);

    try
    {
      // If the superclass rejects the flagged init, fall back to the plain init rather than leave
      // the handler half set up.
      super.init(initIfDefaultsPreferred);
    } catch (Exception e)
    {
      super.init();
    }

    // Runs the sub-object init a second time after the superclass, so preferred defaults win over
    // whatever the superclass init applied.
    if (initIfDefaultsPreferred)
      privateInit(initIfDefaultsPreferred);
    dc.exit();
  }


  /**
  Initialize ParmHandler and ALL ParmHandler objects with preferred defaults.
  */
  protected void initPreferredDefaults()
  {
    // Only a sub-object that handles preferred defaults is touched; others keep their current
    // values.
    if (m_textPrecision != null)
      if (getTextPrecision().handlesPreferredDefaults())
        getTextPrecision().init(true);

    try
    {
      // Failures from the superclass are swallowed, so this method never throws.
      super.init(true);
    } catch (Exception e)
    {
      // ignored
    }
  }

  private void privateInit(boolean initIfDefaultsPreferred)
  {
    if (m_textPrecision != null)
    {
      // Sub-objects without preferred-default support get the plain init and ignore the flag.
      if (m_textPrecision.handlesPreferredDefaults())
        m_textPrecision.init(initIfDefaultsPreferred);
      else
        m_textPrecision.init();
    }
  }


  public void setParmByName(String parmName, String parmValue)
      throws ParmException
  {
    DebugContext dc = m_dcSetParmByName;
    dc.entry();
    if (dc.isEnabled(5))
    {
      dc.log(5, "name=" + parmName + " : value=" + parmValue);
    }
    super.setParmByName(parmName, parmValue);
    dc.exit();
  }

  public void toWriter(IParmObjectWriter ipow,
                       boolean writeClassAsAttribute,
                       String elementName) throws IOException
  {
    String flattenedName;
    // A null or empty element name falls back to "ElementPlacementPrecision".
    if (elementName != null && elementName.length() != 0)
      flattenedName = elementName;
    else
      flattenedName = getParmDefaultNode();

    ipow.setWritingTips(WRITING_TIPS);

    if (writeClassAsAttribute)
      ipow.startElement(flattenedName, getClass().getName());
    else
      ipow.startElement(flattenedName);
    // Primitives are written before nested objects, inside one element.
    writePrimatives(ipow);
    writeObjects(ipow);
    ipow.endElement(flattenedName);
  }


  /**
  Queries the writer for defaults before writing the primitive values.
  */
  protected void writePrimatives(IParmObjectWriter ipow) throws IOException
  {
    // The result of this query is discarded; only the call itself is made.
    ipow.wantsDefaults();
    super.writePrimatives(ipow);
  }


  /**
  Overridden to write properties of objects.
  */
  protected void writeObjects(IParmObjectWriter ipow) throws IOException
  {
    final boolean wantDefaults = ipow.wantsDefaultObjects();
    boolean subTypeExists;

    if (m_textPrecision != null)
    {
      // When a subtype of PrecisionParm is registered, the object is always written and its class
      // is recorded.
      subTypeExists = resolveSubTypes
          ("com.selverix.d2e.transform.component.ps.generator.parm." +
           "PrecisionParm") != null;
      // A default text precision is skipped unless the writer asks for defaults or a subtype must
      // be recorded.
      if (subTypeExists || wantDefaults || !getTextPrecision().isDefault())
      {
        writeObject(ipow,
                    getTextPrecision(),
                    subTypeExists,
                    "textPrecision");
        // Writing the nested object may change the writer's tips, so they are set again for the
        // remaining output.
        ipow.setWritingTips(WRITING_TIPS); // restore object tip level.
      }
    }
    super.writeObjects(ipow);
  }


  /**
   * Returns true if all objects and this parminfo is the
   * default.
   */
  public boolean isDefault()
  {
    boolean def = true;
    // A null text precision counts as default.
    if (m_textPrecision != null)
      if (!getTextPrecision().isDefault())
        def = false;
    if (def)
      def = super.isDefault();
    return def;
  }


  public boolean equals(Object toCompare)
  {
    if (toCompare == null)
      return false;
    if (!(toCompare instanceof ElementPlacementPrecisionParmHandler)) return false;
    ElementPlacementPrecisionParmHandler pp = (ElementPlacementPrecisionParmHandler)toCompare;
    // Two null text precisions are equal; null and non-null are not.
    if (m_textPrecision == null
        ? pp.m_textPrecision != null
        : !m_textPrecision.equals(pp.m_textPrecision)) return false;
    return super.equals(toCompare);
  }


  /**
  * Used for debugging, when logging the parameter settings.
  */
  public String toReportString(int indentBy)
  {
    // Starts from an empty buffer each call.
    return toReportString(indentBy, new StringBuffer()).toString();
  }


  public StringBuffer toReportString(int indentBy, StringBuffer sb)
  {
    DebugContext dc = m_dcToString;
    dc.entry();
    // Indentation is added once, before either branch, so the null case is indented too.
    fillWithIndentation(sb, indentBy);
    if (m_textPrecision != null)
    {
      sb.append("TextPrecision...");
      sb.append(LINE_SEPARATOR);
      // Nested values are indented four more columns than this level.
      getTextPrecision().toReportString(indentBy + 4, sb);
    }
    else
      sb.append("TextPrecision = null");
    super.toReportString(indentBy, sb);
    dc.exit();
    return sb;
  }


  public Object clone() throws CloneNotSupportedException
  {
    DebugContext dc = m_dcClone;
    dc.entry();
    ElementPlacementPrecisionParmHandler esph = (ElementPlacementPrecisionParmHandler)super.clone();
    // The sub-object is cloned so the copy does not share it with the original.
    if (m_textPrecision != null)
      esph.m_textPrecision = (PrecisionParm)m_textPrecision.clone();
    dc.exit();
    return esph;
  }


  /**
   * Sets the precision level for text on the page. A higher precision setting
   * for text elements will have the greatest impact on the size of the
   * ps file out of all the element types. low - correct within 1/72 of an inch.
   * medium - correct within 1/720 of an inch. high - correct within 1/7200 of
   * an inch. highest - correct within 1/72000 of an inch.
   */

  static final PropertyInfo PROPERTY_INFO_TextPrecision = PropertyInfo.newObject
  ( "TextPrecision", 0,
    "com.selverix.d2e.transform.component.ps.generator.parm.PrecisionParm",
    resolveSubTypes("com.selverix.d2e.transform.component.ps.generator.parm.PrecisionParm"),
    "Sets the precision level for text on the page. A higher precision setting for text elements will have the greatest impact on the size of the ps file out of all the element types. low - correct within 1/72 of an inch. medium - correct within 1/720 of an inch. high - correct within 1/7200 of an inch. highest - correct within 1/72000 of an inch." );
  /**
   * Starts non-null; it becomes null only through setTextPrecision or applyParmObjectByName with
   * null.
   */
  protected PrecisionParm m_textPrecision = new PrecisionParm();
  /**
  Returns the object instance itself, not a copy.
  */
  public PrecisionParm getTextPrecision()
  {
    DebugContext dc = m_dcGetTextPrecision;
    dc.entry();
    PrecisionParm textPrecision = m_textPrecision;
    // The live instance is returned, so changes through it alter this handler.
    dc.exit(textPrecision);
    return textPrecision;
  }

  public void setTextPrecision(PrecisionParm requested)
  {
    DebugContext dc = m_dcSetTextPrecision;
    dc.entry();
    // Null is accepted; a non-null value takes this handler's resolver, replacing its own.
    m_textPrecision = requested;
    if (m_textPrecision != null)
      m_textPrecision.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit(requested);
  }

  /**
   * [[NOTE: This feature is not implemented]] Sets the precision level for
   * lines on the page. low - correct within 1/72 of an inch.
   * medium - correct within 1/720 of an inch. high - correct within 1/7200 of
   * an inch. highest - correct within 1/72000 of an inch.
   */

  static final PropertyInfo PROPERTY_INFO_LinePrecision = PropertyInfo.newObject
  ( "LinePrecision", 0,
    "com.selverix.d2e.transform.component.ps.generator.parm.PrecisionParm",
    resolveSubTypes("com.selverix.d2e.transform.component.ps.generator.parm.PrecisionParm"),
    "[[NOTE: This feature is not implemented]] Sets the precision level for lines on the page. low - correct within 1/72 of an inch. medium - correct within 1/720 of an inch. high - correct within 1/7200 of an inch. highest - correct within 1/72000 of an inch." );


  /**
   * [[NOTE: This feature is not implemented]] Sets the precision level for
   * images on the page. low - correct within 1/72 of an inch.
   * medium - correct within 1/720 of an inch. high - correct within 1/7200 of
   * an inch. highest - correct within 1/72000 of an inch.
   */

  static final PropertyInfo PROPERTY_INFO_ImagePrecision = PropertyInfo.newObject
  ( "ImagePrecision", 0,
    "com.selverix.d2e.transform.component.ps.generator.parm.PrecisionParm",
    resolveSubTypes("com.selverix.d2e.transform.component.ps.generator.parm.PrecisionParm"),
    "[[NOTE: This feature is not implemented]] Sets the precision level for images on the page. low - correct within 1/72 of an inch. medium - correct within 1/720 of an inch. high - correct within 1/7200 of an inch. highest - correct within 1/72000 of an inch." );


  /**
  <p>Returns the value for a parameter name.
  If the name
  isn't found, null is returned.</p>
  <p>The name
  is case-insensitive.</p>
  @param name the parameter name to retrieve.
  @return The value for the parameter name or null
  if not found.
  */
  public Object getParmByName(String name)
  {
    Object val = null;
      // Only textPrecision is stored; a null value here falls through to the superclass.
      if (name.equalsIgnoreCase("textPrecision"))
      {
        val = m_textPrecision;
      }
    if (val == null)
      val = super.getParmByName(name);
    return val;
  }


  /**
  * @param name objectName to retrieve
  * @return object referenced.
  */
  public Object getUnresolvedValueByName(String name)
  {
    PrecisionParm val = null;

    // Unknown names, including linePrecision and imagePrecision, give null without asking the
    // superclass.
    if ((name.equalsIgnoreCase("textPrecision")))
      val = m_textPrecision;

    return val;
  }



  // The following deliver a simple way to obtain a ParmInfo object from the
  // parameter object when needed.

  public static final  ElementPlacementPrecisionParmInfo PARM_INFO = new
      ElementPlacementPrecisionParmInfo();
  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }

  public PropertyInfo getParmInfoByName(String name)
  {
    PropertyInfo info = null;
      // Line and image precision have property info but no stored value.
      if (name.equalsIgnoreCase("textPrecision"))
      {
        info = PROPERTY_INFO_TextPrecision;
      }
      else if (name.equalsIgnoreCase("linePrecision"))
      {
        info = PROPERTY_INFO_LinePrecision;
      }
      else if (name.equalsIgnoreCase("imagePrecision"))
      {
        info = PROPERTY_INFO_ImagePrecision;
      }
    if (info == null)
      info = super.getParmInfoByName(name);
    return info;
  }


  /**
   * @return always true for this parmhandler.
   */
  public boolean isStandardStyle()
  {
    return true;
  }


  /**
  <p>Returns the ParmHandler object associated with the parameter
  name. If the name
  isn't found, null is returned.</p>
  @param name objectName to retrieve
  @return object referenced.
  */
  public ParmHandler getParmObjectByName(String name)
  {
    ParmHandler val = null;
      if (name.equalsIgnoreCase("textPrecision"))
      {
        val = m_textPrecision;
      }
      else if (name.equalsIgnoreCase("linePrecision"))
      {
        // not stored; a fresh object is returned each time
        val = new PrecisionParm();
        val.setPoJobVarResolver(getPoJobVarResolver());
      }
      else if (name.equalsIgnoreCase("imagePrecision"))
      {
        // not stored; a fresh object is returned each time
        val = new PrecisionParm();
        val.setPoJobVarResolver(getPoJobVarResolver());
      }
    if (val == null) val = super.getParmObjectByName(name);

    return val;
  }



  /**
  * Applies the object value to property; objects <em>must</em> agree
  * on type.
  * @param name objectName to retrieve
  * @param val the object to apply.
  */
  public void applyParmObjectByName(String name, ParmHandler val)
      throws ParmException
  {
      if (name.equalsIgnoreCase("textPrecision"))
      {
        // Throws ClassCastException if the value is not a PrecisionParm.
        setTextPrecision((PrecisionParm)val);
      }
      else
        super.applyParmObjectByName(name, val);
  }


  /**
   * Returns the default node name for this object.
   */
  public String getParmDefaultNode()
  {
    return "ElementPlacementPrecision";
  }


  /**
  Propagates the JobVarResolver to sub-objects of this ParmHandler.

  @param joblvr a JobVarResolver object, or null if none.
  */
  public void setPoJobVarResolver(JobVarResolver joblvr)
  {
    // The sub-object receives the same resolver, which may be null.
    super.setPoJobVarResolver(joblvr);
    if (m_textPrecision != null)
      m_textPrecision.setPoJobVarResolver(joblvr);
  }


}
