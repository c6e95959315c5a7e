/*
 * Handles the Precision parm of the PDF generator: a single enum property with the names low,
 * medium, high and highest and a default of medium, held in the inner item m_precision. Name-based
 * setting and lookup, XML writing, default and equality checks, reporting and cloning each deal
 * with m_precision first and then pass to the ParmHandler superclass for everything else.
 * m_precision is the only state this class adds. A field initializer builds it before the
 * constructor body calls privateInit, and clone must give each copy its own item.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

// --------------------------------------------------------------------------
// This class implements the parm handler for the PDFGenerator transform
// component element: Precision.
//
// --------------------------------------------------------------------------

public abstract class PrecisionParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    /**
     * Each DebugContext is fetched once per class, keyed by this class's name plus the method it
     * traces, and that method calls entry and exit on it around its work.
     */
    private static final DebugContext m_dcInit =
        Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionParmHandler.init");

    private static final DebugContext m_dcSetParmByName =
        Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionParmHandler.setParmByName");

    private static final DebugContext m_dcWriteXml  =
        Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionParmHandler.writeXml");

    private static final DebugContext m_dcToString  =
        Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionParmHandler.toString");

    private static final DebugContext m_dcClone     =
        Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionParmHandler.clone");

  // ==============================
  // === Constructor and        ===
  // === Initialization Methods ===
  // ==============================

  public PrecisionParmHandler( )
  {
    privateInit(false);
  }

  public void init()
  {
    m_dcInit.entry();

    // The precision item is reset before the superclass init, so it returns to medium whatever it
    // held before.
    privateInit(false);
    super.init();

    m_dcInit.exit();
  }

  public void init(boolean implyPreferedDefaults)
  {
    m_dcInit.entry();

    privateInit(implyPreferedDefaults);
    // If the superclass throws from init(boolean), its plain init() is used instead, so
    // initialization still completes.
    try
    {
      super.init(implyPreferedDefaults);
    }
    catch (Exception e)
    {

        super.init();
    }
    // With preferred defaults on, privateInit runs again after the superclass step, so the
    // precision item is reset last.
    if (implyPreferedDefaults)
    {
        privateInit(implyPreferedDefaults);
    }

    m_dcInit.exit();
  }

  protected void initPreferredDefaults()
  {
    if (m_precision.handlesPreferredDefaults())
    {

      m_precision.init(true);
    }

    // Exceptions from the superclass are caught here and not rethrown, so this method does not
    // fail on them.
    try
    {
        super.init(true);
    }
    catch (Exception e)
    {

    }
  }

  /**
   * Uses the item's init(boolean) when it reports handlesPreferredDefaults and plain init()
   * otherwise; in this class both paths clear m_resolvable and set the value to MEDIUM.
   */
  private void privateInit(boolean implyPreferedDefaults)
  {
    if (m_precision.handlesPreferredDefaults())
    {

      m_precision.init(implyPreferedDefaults);
    }
    else
    {

      m_precision.init();
    }
  }

  // =======================
  // === Generic Methods ===
  // =======================

  public void setParmByName(String a_parmName, String a_parmVal)
        throws ParmException
  {
    m_dcSetParmByName.entry();

    // The message is only built when level 5 is enabled, which avoids the string concatenation
    // otherwise.
    if (m_dcSetParmByName.isEnabled(5))
      m_dcSetParmByName.log(5, "name=" + a_parmName + " : value=" + a_parmVal);

    // The name is matched without regard to case, so "precision" and "PRECISION" both parse into
    // m_precision; any other name goes to the superclass.
    if (a_parmName.equalsIgnoreCase("Precision"))
      parsePrecision(a_parmVal);
    else
      super.setParmByName(a_parmName, a_parmVal);

    m_dcSetParmByName.exit();
  }

  public void toWriter(IParmObjectWriter writer, boolean writeClassName, String argNodeName )
    throws IOException
  {
    String nodeName;

    // A null or empty node name falls back to getParmDefaultNode, so toWriter(w, false, null)
    // opens a "Precision" element.
    if (argNodeName != null && argNodeName.length() != 0)
      nodeName = argNodeName;
    else
      nodeName = getParmDefaultNode();

    // The writing tips are set on the writer before the element is started.
    writer.setWritingTips(WRITING_TIPS);

    if (writeClassName)
    {
      // With writeClassName the element also carries the concrete class name, so a reader can rebuild
      // the exact subclass.
      writer.startElement(nodeName, this.getClass().getName());
    }
    else
    {
      writer.startElement(nodeName);
    }

    // write the attributes/simple elements
    writePrimatives(writer);

    // write out the complex elements
    writeObjects(writer);

    writer.endElement(nodeName);
  }

  protected void writePrimatives(IParmObjectWriter writer)
    throws IOException
  {
    // The attribute is written if the writer wants defaults, if the item is resolvable, or if the
    // value is not medium. For example, high is always written, while a plain medium is left out
    // for a writer that does not want defaults.
    if (writer.wantsDefaults() ||
        m_precision.isResolvable()    ||
        !isPrecisionDefaultValue() )
    {
      writer.writePrimativeAsAttribute("precision", m_precision.getUnresolvedValue());
    }

    super.writePrimatives(writer);
  }

  protected void writeObjects(IParmObjectWriter writer)
    throws IOException
  {
    writer.wantsDefaultObjects();

    super.writeObjects(writer);
  }

  public boolean isDefault()
  {
    // Any precision other than medium makes the whole handler non-default; only at medium does the
    // superclass decide.
    if (!isPrecisionDefaultValue())
      return false;

    return super.isDefault();
  }

  public boolean equals(Object a_object)
  {
    if (a_object == null)
      return false;

    // The instanceof test lets subclass instances compare equal when their precision items and
    // superclass state match.
    if (!(a_object instanceof PrecisionParmHandler))
      return false;

    PrecisionParmHandler castTo = (PrecisionParmHandler)a_object;

    if (!m_precision.equals(castTo.m_precision))
      return false;

    return super.equals(a_object);
  }

  public String toReportString( int indentSize )
  {
    StringBuffer buf = new StringBuffer();

    return toReportString(indentSize, buf).toString();
  }

  public StringBuffer toReportString( int indentSize, StringBuffer buf )
  {
    m_dcToString.entry();

    // The precision report goes first, then the superclass appends its part to the same buffer,
    // which is returned so calls can chain.
    m_precision.fillReportBuffer(buf, indentSize);

    super.toReportString( indentSize, buf);

    m_dcToString.exit();
    return buf;
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    m_dcClone.entry();

    // super.clone yields a copy that still points at this handler's m_precision. The next step
    // replaces it with a clone made for the new handler, so the two handlers do not share one
    // item.
    PrecisionParmHandler clone = (PrecisionParmHandler)super.clone();

    clone.m_precision = (PropertyItemEnum_Precision)m_precision.clone(clone);

    m_dcClone.exit();
    return clone;
  }

  // ========================
  // === Precision Methods ===
  // ========================
  static final PropertyInfo PROPERTY_INFO_Precision      = PropertyInfo.newEnum("Precision", 0,
        new String[] { "low",
                       "medium",
                       "high",
                       "highest"
                       }, "com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionEnum", "medium", "Sets the precision level for text on the page. A higher precision setting for text elements will have the greatest impact on the size of the PDF file out of all the element types. low - correct within 1/72 of an inch. medium - correct within 1/720 of an inch. high - correct within 1/7200 of an inch. highest - correct within 1/72000 of an inch.",
                       "medium");

  /**
   * Created with this handler as parent and with PROPERTY_INFO_Precision, which also backs
   * PrecisionParmInfo's property list and getParmInfoByName.
   */
  protected PropertyItemEnum_Precision       m_precision = new PropertyItemEnum_Precision(this, PROPERTY_INFO_Precision);

  /** Gets the precision attribute of the PrecisionParmHandler */
  public PrecisionEnum getPrecision()
  {
    // Goes through the item's getValue, which calls resolveAndParse before returning the enum.
    return (m_precision).getValue();
  }

  /** Sets the precision attribute of the PrecisionParmHandler */
  public void setPrecision(PrecisionEnum a_value)
    throws ParmException
  {
    (m_precision).setValue(a_value);
  }

  // Method to parse and set the Precision parm.
  protected void parsePrecision(String a_value)
        throws ParmException
  {
    (m_precision).parse(a_value);
  }

  /**
   * True only when the item's resolved value is MEDIUM.
   */
  public boolean isPrecisionDefaultValue()
  {
    return (m_precision).isDefault();
  }

  /**
   * Keeps the parsed PrecisionEnum in m_value next to the inherited m_resolvable text; init and
   * setValue clear m_resolvable so that m_value stands alone.
   */
  private class PropertyItemEnum_Precision extends PropertyItemPrimitive
  {
    private PrecisionEnum   m_value = PrecisionEnum.MEDIUM;

    PropertyItemEnum_Precision(ParmHandler parent, PropertyInfo pi)
    {
      super(parent,pi);
    }

    public void init()
    {
      m_resolvable = null;
      m_value = PrecisionEnum.MEDIUM;
    }

    /**
     * Both branches set MEDIUM, so the flag does not change the result here.
     */
    public void init(boolean implyPreferedDefaults)
    {
      m_resolvable = null;

      if (implyPreferedDefaults)
        m_value = PrecisionEnum.MEDIUM;
      else
        m_value = PrecisionEnum.MEDIUM;
    }

    public boolean isDefault()
    {
      // Compares by identity with the MEDIUM constant after getValue has resolved any pending
      // text.
      return getValue() == PrecisionEnum.MEDIUM;
    }

    protected void parseResolvedString(String a_value)
        throws ParmException
    {
      // Converts resolved text to the enum through PrecisionEnum.parseString, which may raise a
      // ParmException.
      m_value = PrecisionEnum.parseString(a_value);
    }

    public PrecisionEnum getValue()
    {
      resolveAndParse();
      return m_value;
    }

    public String getValueAsString()
    {
      String result;

      // When unresolved text is held it is returned as is, otherwise the enum's name, so
      // getParmByName reports the raw text before it is resolved.
      if (m_resolvable != null)
        result = m_resolvable.toString();
      else
        result = m_value.toString();

      return result;
    }

    public void setValue(PrecisionEnum a_value)
    {
      m_resolvable = null;
      m_value = a_value;
    }

    public boolean equals(Object obj)
    {
      boolean result = false;

      if (obj instanceof PropertyItemEnum_Precision)
      {
        PropertyItemEnum_Precision pie = (PropertyItemEnum_Precision)obj;

        // Two items match when their resolved values are the same constant; m_value.equals, given
        // the other item's name string, is a second test.
        result = ( pie.getValue() == getValue() ||
                 m_value.equals(pie.m_value.toString()));
      }

      return result;
    }
  } // end PropertyItemEnum_Precision

  public Object getParmByName(String a_parmName)
  {
    Object result = null;

    // A matching name returns the item's string form; any other name, or a null result, is passed
    // to the superclass.
    if (a_parmName.equalsIgnoreCase("precision"))
    {
      result = m_precision.getValueAsString();
    }

    if (result == null)
    {
        result = super.getParmByName(a_parmName);
    }

    return result;
  }

  public Object getUnresolvedValueByName(String a_parmName)
  {
    String result = null;

    if (a_parmName.equalsIgnoreCase("precision"))
    {
      result = m_precision.getUnresolvedValue();
    }

    return result;
  }

  /**
   * PrecisionParmInfo holds only static constants, so one instance serves every handler through
   * getParmInfo.
   */
  public static final PrecisionParmInfo PARM_INFO = new PrecisionParmInfo();

  /** Gets the parmInfo attribute of the PrecisionParmHandler */
  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }

  /** Returns this parm object's PropertyInfo by name. */
  public PropertyInfo getParmInfoByName(String name)
  {
    PropertyInfo result = null;

    // Uses the same case-insensitive test as getParmByName and falls back to the superclass for
    // other names.
    if (name.equalsIgnoreCase("precision"))
    {
      result = PROPERTY_INFO_Precision;
    }

    if (result == null)
    {
        result = super.getParmInfoByName(name);
    }

    return result;
  }

  /** Gets the standardStyle attribute of the PrecisionParmHandler */
  public boolean isStandardStyle()
  {
    return true;
  }

  /** Gets the parmObjectByName attribute of the PrecisionParmHandler */
  public ParmHandler getParmObjectByName(String a_parmObjectName)
  {
    ParmHandler result = null;

    if (result == null)
    {
        result = super.getParmObjectByName(a_parmObjectName);
    }

    return result;
  }

  /** Sets the parmObjectByName attribute of the PrecisionParmHandler */
  public void applyParmObjectByName(String a_parmObjectName, ParmHandler a_parmObject)
    throws ParmException
  {
        super.applyParmObjectByName(a_parmObjectName, a_parmObject);
  }

  /**
   * Gets the default Parm node name for Parm Objects of this type. This is used
   * as the default node for toWriter().
   */
  public String getParmDefaultNode()
  {
    // Also the element name that toWriter uses when the caller passes none.
    return "Precision";
  }

  // === === === === === === === === ===
  //  Overriden methods
  // === === === === === === === === ===

  public void setPoJobVarResolver(JobVarResolver resolver)
  {
    super.setPoJobVarResolver(resolver);
  }

  /**
   * Passed to the writer at the start of every toWriter call.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
}
