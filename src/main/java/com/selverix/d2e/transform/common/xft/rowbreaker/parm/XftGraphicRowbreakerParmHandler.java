/*
 * Holds the three row-breaker settings for graphic-driven row breaking (graphic kind, and whether
 * the table's top and bottom edges start the first row and end the last one) on top of the base
 * row-breaker settings. Values arrive as strings by name through setParmByName, are read back as
 * resolved values through the getters or as text through getParmByName, and are written out by
 * toWriter. Each lookup, write, compare, report and clone handles the three local properties first
 * and then hands the rest to the superclass. The class is abstract, so a concrete subclass
 * supplies the row breaker itself.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class XftGraphicRowbreakerParmHandler extends XftBaseRowbreakerParm
        implements IHasPreferredDefaults {

  /**
   * One debug context per traced method; both init overloads share m_dcInit.
   */
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftGraphicRowbreakerParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftGraphicRowbreakerParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftGraphicRowbreakerParmHandler.writeXml");
  private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftGraphicRowbreakerParmHandler.toString");
  private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftGraphicRowbreakerParmHandler.clone");
  /**
   * Applied to the writer on every toWriter call, before the element is started.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

   // //////////////////////////////////////////////////////////////////////
  // constructor(s)

  public XftGraphicRowbreakerParmHandler() {
    // Field initializers have already created the three property items by this point, so they can
    // be reset here to their plain defaults.
    privateInit(false);
  }

  /**
   * initializes the object
   */
  @Override
  public void init() {
    DebugContext m_dc = m_dcInit;
    m_dc.entry();

    privateInit(false);
    super.init();

    m_dc.exit();
  }

  /**
   * initializes the object, optionally applying the preferred initializations
   */
  @Override
  public void init(boolean usePreferenceInitializations) {
    DebugContext m_dc = m_dcInit;
    m_dc.entry();

    privateInit(usePreferenceInitializations);
    try {
      // If the superclass cannot take the preference flag and throws any Exception, its plain init
      // runs instead, so initialization still finishes.
      super.init(usePreferenceInitializations);
    } catch (Exception ignored) {
      super.init();
    }

    // privateInit runs again after super.init so the three local properties end with this class's
    // preferred settings, whatever the superclass init path did.
    if (usePreferenceInitializations)
      privateInit(usePreferenceInitializations);
    m_dc.exit();
  }

  /**
   * Unlike privateInit, items that do not handle preferred defaults are left untouched rather than
   * reset. Any exception from the superclass is swallowed.
   */
  protected void initPreferredDefaults() {
    if (m_graphicType.handlesPreferredDefaults())
      m_graphicType.init(true);
    if (m_tableRectIsFirstRow.handlesPreferredDefaults())
      m_tableRectIsFirstRow.init(true);
    if (m_tableRectIsLastRow.handlesPreferredDefaults())
      m_tableRectIsLastRow.init(true);
    try {
      super.init(true);
    } catch (Exception ignored) {
    }
  }

  /**
   * Every item gets exactly one init: the flagged form when it supports preferred defaults,
   * otherwise the plain form.
   */
  private void privateInit(boolean usePreferenceInitializations) {
    if (m_graphicType.handlesPreferredDefaults())
      m_graphicType.init(usePreferenceInitializations);
    else
      m_graphicType.init();
    if (m_tableRectIsFirstRow.handlesPreferredDefaults())
      m_tableRectIsFirstRow.init(usePreferenceInitializations);
    else
      m_tableRectIsFirstRow.init();
    if (m_tableRectIsLastRow.handlesPreferredDefaults())
      m_tableRectIsLastRow.init(usePreferenceInitializations);
    else
      m_tableRectIsLastRow.init();
  }

  public void setParmByName(String name, String value) throws ParmException {
    DebugContext m_dc = m_dcSetParmByName;
    m_dc.entry();
    if (m_dc.isEnabled(5)) {
      m_dc.log(5, "name=" + name + " : " + "value=" + value);
    }

    // Names match case-insensitively, so "graphictype" is accepted too. A null name throws
    // NullPointerException here, and any unmatched name goes to the superclass.
    if (name.equalsIgnoreCase("GraphicType")) {
      parseGraphicType(value);
    }
    else
    if (name.equalsIgnoreCase("TableRectIsFirstRow")) {
      parseTableRectIsFirstRow(value);
    }
    else
    if (name.equalsIgnoreCase("TableRectIsLastRow")) {
      parseTableRectIsLastRow(value);
    }
    else
    {
      super.setParmByName(name, value);
    }

    m_dc.exit();
  }

 // ////////////////////////////////////////////////////////////////////////
  // IParmObject methods

  @Override
  public void toWriter(IParmObjectWriter writer, boolean writeClassName, String elementName)
      throws IOException {
    // A null or empty elementName falls back to the default node name "XftGraphicRowbreaker".
    String useName = (elementName == null || elementName.length() == 0)
        ? getParmDefaultNode()
        : elementName;

    writer.setWritingTips(WRITING_TIPS);
    // Only with writeClassName set does the element carry the class name, which lets a reader rebuild the concrete type.
    if (writeClassName)
      writer.startElement(useName, this.getClass().getName());
    else
      writer.startElement(useName);

    // Primitives are written as attributes of the open element, so they must come before
    // writeObjects adds any children.
    writePrimatives(writer);
    writeObjects(writer);
    writer.endElement(useName);
  }

   // /////////////////////////////////////////////
  // primitive and primitive collection members

  // GraphicType
  private class PropertyItemEnum_GraphicType extends PropertyItemPrimitive {
    /**
     * Starts at LINES, matching the default in PROPERTY_INFO_GraphicType.
     */
    private GraphicTypeEnum m_value = GraphicTypeEnum.LINES;

    PropertyItemEnum_GraphicType(ParmHandler ph, PropertyInfo pi) {
      super(ph, pi);
    }

    public void init() {
      // Clearing m_resolvable drops any pending unresolved text, so the LINES value set next is
      // what reads return.
      m_resolvable = null;
      m_value = GraphicTypeEnum.LINES;
    }

    public void init(boolean usePreferenceInitializations) {
      m_resolvable = null;
      if (usePreferenceInitializations) {
        m_value = GraphicTypeEnum.LINES;
      }
      else {
        m_value = GraphicTypeEnum.LINES;
      }
    }

    public boolean isDefault() {
      // Goes through getValue, so pending text is resolved before the comparison.
      return getValue() == GraphicTypeEnum.LINES;
    }

    protected void parseResolvedString(String value) throws ParmException {
      m_value = GraphicTypeEnum.parseString(value);
    }

    public GraphicTypeEnum getValue() {
      // resolveAndParse runs before m_value is read, so pending unresolved text is reflected in
      // the returned value.
      resolveAndParse();
      return m_value;
    }

    public String getValueAsString() {
      // When unresolved text is held, it is returned as-is with no parsing; otherwise the enum's
      // string form is returned.
      return (m_resolvable != null)
          ? m_resolvable.toString()
          : m_value.toString();
    }

    public void setValue(GraphicTypeEnum value) {
      // A direct enum value replaces any earlier text value.
      m_resolvable = null;
      m_value = value;
    }

    public boolean equals(Object obj) {
      boolean ret = false;
      if (obj instanceof PropertyItemEnum_GraphicType) {
        PropertyItemEnum_GraphicType other = (PropertyItemEnum_GraphicType) obj;
        ret = other.getValue() == this.getValue() || m_value.equals(other.m_value.toString());
      }
      return ret;
    }
  }

  /**
   * Allowed values are LINES and VECTORS, and LINES is the default.
   */
  static final PropertyInfo PROPERTY_INFO_GraphicType = PropertyInfo.newEnum("GraphicType",
      0,
      new String[] { "LINES", "VECTORS" },
      "com.selverix.d2e.transform.common.xft.rowbreaker.parm.GraphicTypeEnum",
      "LINES",
      "Defines the type of graphic used to identify rows.  Set to LINE if the input contains " +
      "XifLineElements to define the rows.  Set to Vector if the input contains XifVectorElements " +
      "to define the rows",
      "LINES");

  /**
   * Protected so that subclasses can reach the item, and not final, because clone replaces it on
   * the copy.
   */
  protected PropertyItemEnum_GraphicType m_graphicType = new PropertyItemEnum_GraphicType(this,
      PROPERTY_INFO_GraphicType);
  public GraphicTypeEnum getGraphicType() {
    return m_graphicType.getValue();
  }

  public void setGraphicType(GraphicTypeEnum value) throws ParmException {
    m_graphicType.setValue(value);
  }

  protected void parseGraphicType(String value) throws ParmException {
    m_graphicType.parse(value);
  }

  public boolean isGraphicTypeDefaultValue() {
    return m_graphicType.isDefault();
  }

  // TableRectIsFirstRow
  static final PropertyInfoBoolean PROPERTY_INFO_TableRectIsFirstRow = new PropertyInfoBoolean("TableRectIsFirstRow",
      0,
      "false",
      "If true, the top horizontal line of the table is used as the start of the first row.  " +
      "Set to true if the first text line of the table does not have a graphic above it.",
      false,
      "false",
      false);

  /**
   * The default is false, so isTableRectIsFirstRowDefaultValue is true until true is set or
   * parsed.
   */
  protected PropertyItemBoolean m_tableRectIsFirstRow = new PropertyItemBoolean(this,
      PROPERTY_INFO_TableRectIsFirstRow);
  public boolean getTableRectIsFirstRow() {
    return m_tableRectIsFirstRow.getValue();
  }

  public void setTableRectIsFirstRow(boolean value) throws ParmException {
    m_tableRectIsFirstRow.setValue(value);
  }

  protected void parseTableRectIsFirstRow(String value) throws ParmException {
    m_tableRectIsFirstRow.parse(value);
  }

  public boolean isTableRectIsFirstRowDefaultValue() {
    return m_tableRectIsFirstRow.isDefaultValue();
  }

  // TableRectIsLastRow
  static final PropertyInfoBoolean PROPERTY_INFO_TableRectIsLastRow = new PropertyInfoBoolean("TableRectIsLastRow",
      0,
      "false",
      "If true, the bottom horizontal line of the table is used as the end of the last row.  " +
      "Set to true if the last text line of the table does not have a graphic below it.",
      false,
      "false",
      false);

  protected PropertyItemBoolean m_tableRectIsLastRow = new PropertyItemBoolean(this,
      PROPERTY_INFO_TableRectIsLastRow);
  public boolean getTableRectIsLastRow() {
    return m_tableRectIsLastRow.getValue();
  }

  public void setTableRectIsLastRow(boolean value) throws ParmException {
    m_tableRectIsLastRow.setValue(value);
  }

  protected void parseTableRectIsLastRow(String value) throws ParmException {
    m_tableRectIsLastRow.parse(value);
  }

  public boolean isTableRectIsLastRowDefaultValue() {
    return m_tableRectIsLastRow.isDefaultValue();
  }
  
   // ////////////////////////////////////////////////////////////////////////
  // name-based lookup methods

  @Override
  public Object getParmByName(String name) {
    Object ret = null;
    // Returns text, not the enum or boolean. For example, a fresh handler gives "LINES" for
    // "GRAPHICTYPE". A null result, including a null from the item, falls through to the
    // superclass.
    if (name.equalsIgnoreCase("graphicType")) {
      ret = m_graphicType.getValueAsString();
    }
    else
    if (name.equalsIgnoreCase("tableRectIsFirstRow")) {
      ret = m_tableRectIsFirstRow.getValueAsString();
    }
    else
    if (name.equalsIgnoreCase("tableRectIsLastRow")) {
      ret = m_tableRectIsLastRow.getValueAsString();
    }

    if (ret == null)
      ret = super.getParmByName(name);
    return ret;
  }

  @Override
  public Object getUnresolvedValueByName(String name) {
    Object ret = null;
    if (name.equalsIgnoreCase("graphicType")) {
      // Returns the stored form before any resolution, which is the same form that writePrimatives
      // writes out.
      ret = m_graphicType.getUnresolvedValue();
    }
    else
    if (name.equalsIgnoreCase("tableRectIsFirstRow")) {
      ret = m_tableRectIsFirstRow.getUnresolvedValue();
    }
    else
    if (name.equalsIgnoreCase("tableRectIsLastRow")) {
      ret = m_tableRectIsLastRow.getUnresolvedValue();
    }

    // Falls back to the superclass unresolved-value lookup.
    if (ret == null)
      ret = super.getUnresolvedValueByName(name);
    return ret;
  }

  /**
   * Declared after the three PROPERTY_INFO fields, which static initialization sets in textual
   * order. Constructing XftGraphicRowbreakerParmInfo here makes its static block read those
   * fields, so they are already set.
   */
  public static final XftGraphicRowbreakerParmInfo PARM_INFO = new XftGraphicRowbreakerParmInfo();
  public IParmInfo getParmInfo() {
    return PARM_INFO;
  }

  public PropertyInfo getParmInfoByName(String _name) {
    PropertyInfo ret = null;
    // Names are matched case-insensitively to the shared static descriptors, and anything else is
    // left to the superclass.
    if (_name.equalsIgnoreCase("graphicType")) {
      ret = PROPERTY_INFO_GraphicType;
    }
    else
    if (_name.equalsIgnoreCase("tableRectIsFirstRow")) {
      ret = PROPERTY_INFO_TableRectIsFirstRow;
    }
    else
    if (_name.equalsIgnoreCase("tableRectIsLastRow")) {
      ret = PROPERTY_INFO_TableRectIsLastRow;
    }
    if (ret == null)
      ret = super.getParmInfoByName(_name);
    return ret;
  }

  @Override public boolean isStandardStyle() { return true; }

  public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String _name) {
    // No nested parameter objects are defined at this level, so the lookup always comes from the
    // superclass.
    ParmHandler parmObject = null;

    if (parmObject == null)
      parmObject = super.getParmObjectByName(_name);
    return parmObject;
  }

  public void applyParmObjectByName(String _name, ParmHandler po) throws ParmException {
    super.applyParmObjectByName(_name, po);
  }

  public String getParmDefaultNode() { return "XftGraphicRowbreaker"; }

  @Override
  public void setPoJobVarResolver(JobVarResolver _varResolver) {
    super.setPoJobVarResolver(_varResolver);
  }
  
   // ////////////////////////////////////////////////////////////////////////
  // for ParmHandler methods

  protected void writePrimatives(IParmObjectWriter writer) throws IOException {
    // An attribute is written when the writer wants defaults, when unresolved text is held, or
    // when the value differs from its default. For example, VECTORS is written, but a plain LINES
    // is omitted unless defaults are wanted. The unresolved form is written so that text
    // round-trips unchanged.
    boolean writeAllDefaults = writer.wantsDefaults();

    if (writeAllDefaults || m_graphicType.isResolvable() || !isGraphicTypeDefaultValue())
      writer.writePrimativeAsAttribute("graphicType",
          m_graphicType.getUnresolvedValue());

    if (writeAllDefaults || m_tableRectIsFirstRow.isResolvable() || !isTableRectIsFirstRowDefaultValue())
      writer.writePrimativeAsAttribute("tableRectIsFirstRow",
          m_tableRectIsFirstRow.getUnresolvedValue());

    if (writeAllDefaults || m_tableRectIsLastRow.isResolvable() || !isTableRectIsLastRowDefaultValue())
      writer.writePrimativeAsAttribute("tableRectIsLastRow",
          m_tableRectIsLastRow.getUnresolvedValue());

    // Superclass attributes follow the local ones on the same element.
    super.writePrimatives(writer);
  }

  protected void writeObjects(IParmObjectWriter writer) throws IOException {
    boolean writeAllDefObjs = (writer.wantsDefaultObjects());

    super.writeObjects(writer);
  }

  @Override
  public boolean isDefault() {
    // Checks stop at the first non-default property, and the superclass is consulted only when all
    // three are at their defaults.
    if (!isGraphicTypeDefaultValue()) return false;
    if (!isTableRectIsFirstRowDefaultValue()) return false;
    if (!isTableRectIsLastRowDefaultValue()) return false;
    return super.isDefault();
  }

  public boolean equals(Object obj) {
    boolean ret = false;

    // A null argument or any other type yields false.
    if (obj != null && obj instanceof XftGraphicRowbreakerParmHandler) {
      XftGraphicRowbreakerParmHandler test;
      test = (XftGraphicRowbreakerParmHandler) obj;

      // The superclass comparison is reached only when all three local items match.
      ret = ((m_graphicType.equals(test.m_graphicType)) &&
          (m_tableRectIsFirstRow.equals(test.m_tableRectIsFirstRow)) &&
          (m_tableRectIsLastRow.equals(test.m_tableRectIsLastRow)));
      if (!ret) return ret;

      return super.equals(obj);
    }
    return ret;
  }

  public StringBuffer toReportString(int indentLevel, StringBuffer sb) {
    DebugContext m_dc = m_dcToString;
    m_dc.entry();

    m_graphicType.fillReportBuffer(sb, indentLevel);
    // Separators go between the local items but not after the last one, and the superclass then
    // appends its own part to the same buffer.
    sb.append(LINE_SEPARATOR);

    m_tableRectIsFirstRow.fillReportBuffer(sb, indentLevel);
    sb.append(LINE_SEPARATOR);

    m_tableRectIsLastRow.fillReportBuffer(sb, indentLevel);

    super.toReportString(indentLevel, sb);

    m_dc.exit();
    return sb;
  }

   // ////////////////////////////////////////////////////////////////////////
  // extra methods

  public String toReportString(int indentLevel) {
    // Fills a new buffer and returns its contents.
    return toReportString(indentLevel, new StringBuffer()).toString();
  }

  public Object clone() throws CloneNotSupportedException {
    DebugContext m_dc = m_dcClone;
    m_dc.entry();

    // super.clone leaves the copy sharing this handler's property items, so each item is cloned
    // with the copy passed as owner. A later set on the clone then leaves the original unchanged.
    XftGraphicRowbreakerParmHandler ret = (XftGraphicRowbreakerParmHandler) super.clone();

    ret.m_graphicType = (PropertyItemEnum_GraphicType) m_graphicType.clone(ret);
    ret.m_tableRectIsFirstRow = (PropertyItemBoolean) m_tableRectIsFirstRow.clone(ret);
    ret.m_tableRectIsLastRow = (PropertyItemBoolean) m_tableRectIsLastRow.clone(ret);

    m_dc.exit();
    return ret;
  }
}
