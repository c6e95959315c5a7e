/*
 * Holds two physical-page font options, line spacing font and baseline position font, each as an
 * enum property item, and connects them to the ParmHandler machinery for parsing by name, lookup
 * by name, element writing, reporting, equality and cloning. Each by-name method matches these two
 * names case-insensitively, and all but getUnresolvedValueByName hand other names to the
 * superclass. An item holds either a parsed enum or an inherited resolvable value. getValue runs
 * the resolve step before reading, while the string and unresolved getters report the raw form.
 * The init variants reset both items before the superclass reset, and PhysicalPageParmInfo exposes
 * the same two PropertyInfo constants.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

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

/**
 * Abstract, so a subclass supplies the instance; the two items are inner classes bound to this
 * handler, which is why clone rebuilds them for the copy.
 */
public abstract class PhysicalPageParmHandler
   extends ParmHandler
   implements IHasPreferredDefaults {
  /**
   * One debug context per traced method; each traced method brackets its work with entry and exit,
   * and setParmByName also logs at level 5 when that level is enabled.
   */
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.PhysicalPageParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.PhysicalPageParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.PhysicalPageParmHandler.writeXml");
  private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.PhysicalPageParmHandler.toString");
  private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.PhysicalPageParmHandler.clone");
  
  /****************************************************************************
  * Constructors
  ****************************************************************************/
  public PhysicalPageParmHandler() {
    // Field initializers have already built both items by the time this runs, so the constructor
    // only resets their values, with preferred defaults off.
    privateInit(false);
  }

  /****************************************************************************
  * Parm Initialization
  ****************************************************************************/
  public void init() {
    DebugContext dc = m_dcInit;
    dc.entry();
    // Items are reset before delegating, so a reused handler drops any earlier enum or resolvable
    // text for both fonts.
    privateInit(false);
    super.init();
    dc.exit();
  }

  public void init(boolean defaults) {
    DebugContext dc = m_dcInit;
    dc.entry();
    privateInit(defaults);
    // If the superclass defaults-aware init throws, it falls back to the plain init rather than
    // passing the exception on.
    try {
      super.init(defaults);
    }
    catch (Exception e) {
      super.init();
    }

    // With defaults on, the items are reset again after the superclass init, so their
    // default-aware reset is the last step applied to them.
    if (defaults) {
      privateInit(defaults);
    }
    dc.exit();
  }

  /**
   * Resets only the items that report support for preferred defaults and leaves the others
   * untouched, unlike privateInit; any exception from the superclass preferred-default init is
   * swallowed.
   */
  protected void initPreferredDefaults() {
    if (m_lineSpacingFont.handlesPreferredDefaults()) {
      m_lineSpacingFont.init(true);
    }
    if (m_baselinePositionFont.handlesPreferredDefaults()) {
      m_baselinePositionFont.init(true);
    }
    try {
      super.init(true);
    }
    catch (Exception e) {
      ; // Ignore
    }
  }

  /**
   * Items that handle preferred defaults get the flag passed through; the others get their plain
   * init, which takes no flag.
   */
  private void privateInit(boolean defaults) {
    if (m_lineSpacingFont.handlesPreferredDefaults()) {
      m_lineSpacingFont.init(defaults);
    }
    else {
      m_lineSpacingFont.init();
    }
    if (m_baselinePositionFont.handlesPreferredDefaults()) {
      m_baselinePositionFont.init(defaults);
    }
    else {
      m_baselinePositionFont.init();
    }
  }

  /**
   * Routes one name/value pair. Names compare case-insensitively, so "linespacingfont" also
   * reaches parseLineSpacingFont, and unknown names go to the superclass, which is declared to
   * throw ParmException.
   */
  public void setParmByName(String a_name, String a_value)
     throws ParmException {
    DebugContext dc = m_dcSetParmByName;
    dc.entry();
    // The isEnabled guard avoids building the log string when level 5 is off.
    if (dc.isEnabled(5)) {
      dc.log(5, "name=" + a_name + " : value=" + a_value);
    }
    if (a_name.equalsIgnoreCase("LineSpacingFont")) {
      parseLineSpacingFont(a_value);
    }
    else if (a_name.equalsIgnoreCase("BaselinePositionFont")) {
      parseBaselinePositionFont(a_value);
    }
    else {
      super.setParmByName(a_name, a_value);
    }
    dc.exit();
  }

  /****************************************************************************
  * Writing
  ****************************************************************************/
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /**
   * Writes this handler as one element: attributes for the two fonts and the inherited primitives,
   * then nested objects, then the matching end tag.
   */
  public void toWriter(IParmObjectWriter a_writer, boolean a_saveClassName, String a_tagName)
     throws IOException {
    String nodeName;
    // A null or empty tag name falls back to the default node, so toWriter(w, false, "") opens a
    // PhysicalPage element.
    if (a_tagName == null || a_tagName.length() == 0) {
      nodeName = getParmDefaultNode();
    }
    else {
      nodeName = a_tagName;
    }

    a_writer.setWritingTips(WRITING_TIPS);
    // getClass gives the runtime class, so the saved name is the concrete subclass, never this
    // abstract class.
    if (a_saveClassName) {
      a_writer.startElement(nodeName, this.getClass().getName());
    }
    else {
      a_writer.startElement(nodeName);
    }
    // Primitives are written as attributes of the element just started, so they go out before any
    // nested objects.
    writePrimatives(a_writer);
    writeObjects(a_writer);
    a_writer.endElement(nodeName);
  }

  /**
  * Write the primative properties of this object to the given writer.
  */
  protected void writePrimatives(IParmObjectWriter writer) throws IOException {
    // A font is written when the writer wants defaults, when its item is resolvable, or when it is
    // not PreviousPageFinal. The unresolved form is written, so raw text is saved rather than its
    // resolved enum.
    boolean saveDefaults = writer.wantsDefaults();
    // Because of short-circuiting, a resolvable item is written without calling isDefault, and so
    // without the getValue resolve step that isDefault triggers.
    if (saveDefaults
          || m_lineSpacingFont.isResolvable()
          || !isLineSpacingFontDefaultValue()) {
      writer.writePrimativeAsAttribute("lineSpacingFont", m_lineSpacingFont.getUnresolvedValue());
    }
    if (saveDefaults
          || m_baselinePositionFont.isResolvable()
          || !isBaselinePositionFontDefaultValue()) {
      writer.writePrimativeAsAttribute("baselinePositionFont", m_baselinePositionFont.getUnresolvedValue());
    }
 
    super.writePrimatives(writer);
  }

  /**
  * Write all the objects of this object to the given writer.
  */
  protected void writeObjects(IParmObjectWriter writer) throws IOException {
    writer.wantsDefaultObjects();
 
    super.writeObjects(writer);
  }

  /**
   * True only if both fonts are PreviousPageFinal and the superclass reports default; each item
   * check goes through getValue, so it resolves first.
   */
  public boolean isDefault() {
    if (!isLineSpacingFontDefaultValue()) return(false);
    if (!isBaselinePositionFontDefaultValue()) return(false);
    return super.isDefault();
  }

  /**
   * Checks null and type, then both items, then the superclass; an instance of any subclass passes
   * the type check.
   */
  public boolean equals(Object o) {
    if (o == null) {
      return(false);
    }
    if (!(o instanceof PhysicalPageParmHandler)) {
      return(false);
    }
    PhysicalPageParmHandler thatObj = (PhysicalPageParmHandler)o;
    if (!m_lineSpacingFont.equals(thatObj.m_lineSpacingFont)) return(false);
    if (!m_baselinePositionFont.equals(thatObj.m_baselinePositionFont)) return(false);
 
    return super.equals(o);
  }

  /****************************************************************************
  * toString method
  ****************************************************************************/
  public String toReportString(int indent) {
    StringBuffer stringBuffer;

    stringBuffer = new StringBuffer();
    return(toReportString(indent, stringBuffer).toString());
  }

  /**
   * Appends line spacing, a separator, baseline position and then the superclass report into the
   * caller's buffer, and returns that same buffer; toReportString(int) supplies a fresh one.
   */
  public StringBuffer toReportString(int indent, StringBuffer buff) {
    DebugContext dc = m_dcToString;
    dc.entry();
    m_lineSpacingFont.fillReportBuffer(buff, indent);
    buff.append(LINE_SEPARATOR);
    m_baselinePositionFont.fillReportBuffer(buff, indent);
    super.toReportString(indent, buff);
 
    dc.exit();
    return(buff);
  }

  /****************************************************************************
  * Cloning
  ****************************************************************************/
  public Object clone() throws CloneNotSupportedException {
    DebugContext dc = m_dcClone;
    dc.entry();
    // After the superclass clone, each item is cloned with the new handler passed in, so the
    // copy's fields hold those clones rather than this handler's items.
    PhysicalPageParmHandler result = (PhysicalPageParmHandler)super.clone();
    result.m_lineSpacingFont = (PropertyItemEnum_LineSpacingFont)m_lineSpacingFont.clone(result);
    result.m_baselinePositionFont = (PropertyItemEnum_BaselinePositionFont)m_baselinePositionFont.clone(result);
    dc.exit();
    return(result);
  }

// Parm info for lineSpacingFont

  static final PropertyInfo PROPERTY_INFO_LineSpacingFont = 
      PropertyInfo.newEnum(
          "LineSpacingFont", // name
          0, // flags
          new String[] {"PreviousPageFinal","CurrentPageInitial"}, // enumerated values
          "com.selverix.d2e.transform.component.meta.parser.parm.LineSpacingFontEnum", // className
          "PreviousPageFinal", // default
          "Specifies which font should be used for calculating the line spacing measurement for the first line data record on each page.  This is only effective when carraige control processing has positioned that first record on the page at a line number of 2 or higher.", // description
          "PreviousPageFinal" // preferredDefault
          );

  /**
   * Built during field initialization from this handler and the shared PropertyInfo; the
   * constructor then resets it.
   */
  protected PropertyItemEnum_LineSpacingFont m_lineSpacingFont = new PropertyItemEnum_LineSpacingFont(this, PROPERTY_INFO_LineSpacingFont);

  /**
   * Reads through the item's getValue, so the resolve step runs before the enum is returned.
   */
  public LineSpacingFontEnum getLineSpacingFont() {
    return( m_lineSpacingFont.getValue() );
  }

  public void setLineSpacingFont(LineSpacingFontEnum lineSpacingFont) throws ParmException {
    m_lineSpacingFont.setValue(lineSpacingFont);
  }

  /**
   * Reached from setParmByName for "LineSpacingFont"; the raw text goes to the item's inherited
   * parse.
   */
  protected void parseLineSpacingFont(String val) throws ParmException {
    m_lineSpacingFont.parse(val);
  }

  public boolean isLineSpacingFontDefaultValue() {
    return m_lineSpacingFont.isDefault();
  }

  /**
   * Stores the line spacing choice as a LineSpacingFontEnum next to the inherited m_resolvable;
   * setValue and both init methods null m_resolvable so that the enum becomes the reported value.
   */
  private class PropertyItemEnum_LineSpacingFont
      extends com.selverix.d2e.parm.PropertyItemPrimitive {
    /**
     * Starts at PREVIOUSPAGEFINAL, matching both the default and the preferred default in
     * PROPERTY_INFO_LineSpacingFont, and isDefault compares against it.
     */
    private LineSpacingFontEnum m_value = LineSpacingFontEnum.PREVIOUSPAGEFINAL;

    PropertyItemEnum_LineSpacingFont(ParmHandler parmObj, PropertyInfo parmInfo) {
      super(parmObj, parmInfo);
    }

    public void init() {
      super.m_resolvable = null;
      m_value = LineSpacingFontEnum.PREVIOUSPAGEFINAL;
    }

    /**
     * Both branches set PREVIOUSPAGEFINAL because the plain default and the preferred default are
     * the same value for this property.
     */
    public void init(boolean defaults) {
      super.m_resolvable = null;
      if (defaults) {
        m_value = LineSpacingFontEnum.PREVIOUSPAGEFINAL;
      }
      else {
        m_value = LineSpacingFontEnum.PREVIOUSPAGEFINAL;
      }
    }

    public boolean isDefault() {
      return (getValue() == LineSpacingFontEnum.PREVIOUSPAGEFINAL);
    }

    /**
     * Turns text into the enum with LineSpacingFontEnum.parseString and stores the result in
     * m_value.
     */
    protected void parseResolvedString(String val) throws ParmException {
      m_value = LineSpacingFontEnum.parseString(val);
    }

    /**
     * resolveAndParse runs on every read before m_value is returned.
     */
    public LineSpacingFontEnum getValue() {
      resolveAndParse();
      return m_value;
    }

    /**
     * Returns the resolvable's text when one is held, otherwise the enum's string, without
     * resolving; getParmByName reports this form.
     */
    public String getValueAsString() {
      String stringValue;
      if (super.m_resolvable != null) {
        stringValue = super.m_resolvable.toString();
      }
      else {
        stringValue = m_value.toString();
      }
      return stringValue;
    }

    public void setValue(LineSpacingFontEnum val) {
      super.m_resolvable = null;
      m_value = val;
    }

    public boolean equals(Object o) {
      boolean result = false;
      if (o instanceof PropertyItemEnum_LineSpacingFont) {
        PropertyItemEnum_LineSpacingFont po = (PropertyItemEnum_LineSpacingFont)o;
        result =
            (po.getValue() == getValue())
                || (m_value.equals(po.m_value.toString()));
      }
      return result;
    }
  }

// Parm info for baselinePositionFont

  static final PropertyInfo PROPERTY_INFO_BaselinePositionFont = 
      PropertyInfo.newEnum(
          "BaselinePositionFont", // name
          0, // flags
          new String[] {"PreviousPageFinal","CurrentPageInitial"}, // enumerated values
          "com.selverix.d2e.transform.component.meta.parser.parm.BaselinePositionFontEnum", // className
          "PreviousPageFinal", // default
          "Specifies which font should be used for calculating the baseline position for the first line data record on each page.", // description
          "PreviousPageFinal" // preferredDefault
          );

  /**
   * Built like m_lineSpacingFont, from this handler and the baseline PropertyInfo.
   */
  protected PropertyItemEnum_BaselinePositionFont m_baselinePositionFont = new PropertyItemEnum_BaselinePositionFont(this, PROPERTY_INFO_BaselinePositionFont);

  public BaselinePositionFontEnum getBaselinePositionFont() {
    return( m_baselinePositionFont.getValue() );
  }

  public void setBaselinePositionFont(BaselinePositionFontEnum baselinePositionFont) throws ParmException {
    m_baselinePositionFont.setValue(baselinePositionFont);
  }

  protected void parseBaselinePositionFont(String val) throws ParmException {
    m_baselinePositionFont.parse(val);
  }

  public boolean isBaselinePositionFontDefaultValue() {
    return m_baselinePositionFont.isDefault();
  }

  /**
   * Mirrors the line spacing item with BaselinePositionFontEnum: the same default of
   * PREVIOUSPAGEFINAL, the same clearing of m_resolvable, and the same read path through
   * resolveAndParse.
   */
  private class PropertyItemEnum_BaselinePositionFont
      extends com.selverix.d2e.parm.PropertyItemPrimitive {
    private BaselinePositionFontEnum m_value = BaselinePositionFontEnum.PREVIOUSPAGEFINAL;

    PropertyItemEnum_BaselinePositionFont(ParmHandler parmObj, PropertyInfo parmInfo) {
      super(parmObj, parmInfo);
    }

    public void init() {
      super.m_resolvable = null;
      m_value = BaselinePositionFontEnum.PREVIOUSPAGEFINAL;
    }

    /**
     * Both branches set PREVIOUSPAGEFINAL because the default and the preferred default in
     * PROPERTY_INFO_BaselinePositionFont are the same.
     */
    public void init(boolean defaults) {
      super.m_resolvable = null;
      if (defaults) {
        m_value = BaselinePositionFontEnum.PREVIOUSPAGEFINAL;
      }
      else {
        m_value = BaselinePositionFontEnum.PREVIOUSPAGEFINAL;
      }
    }

    public boolean isDefault() {
      return (getValue() == BaselinePositionFontEnum.PREVIOUSPAGEFINAL);
    }

    protected void parseResolvedString(String val) throws ParmException {
      m_value = BaselinePositionFontEnum.parseString(val);
    }

    public BaselinePositionFontEnum getValue() {
      resolveAndParse();
      return m_value;
    }

    /**
     * Raw text when a resolvable is held, otherwise the enum string, with no resolve step.
     */
    public String getValueAsString() {
      String stringValue;
      if (super.m_resolvable != null) {
        stringValue = super.m_resolvable.toString();
      }
      else {
        stringValue = m_value.toString();
      }
      return stringValue;
    }

    public void setValue(BaselinePositionFontEnum val) {
      super.m_resolvable = null;
      m_value = val;
    }

    public boolean equals(Object o) {
      boolean result = false;
      if (o instanceof PropertyItemEnum_BaselinePositionFont) {
        PropertyItemEnum_BaselinePositionFont po = (PropertyItemEnum_BaselinePositionFont)o;
        result =
            (po.getValue() == getValue())
                || (m_value.equals(po.m_value.toString()));
      }
      return result;
    }
  }


  /****************************************************************************
  * Parm Property Retrieval By Name
  ****************************************************************************/
  public Object getParmByName(String parmName) {
    // Gives the string form for the two known names; for any other name, or when the item's string
    // is null, the superclass answers.
    Object parmValue = null;
    if (parmName.equalsIgnoreCase("lineSpacingFont")) {
      parmValue = m_lineSpacingFont.getValueAsString();
    }
    else if (parmName.equalsIgnoreCase("baselinePositionFont")) {
      parmValue = m_baselinePositionFont.getValueAsString();
    }
 
    if (parmValue == null) {
      parmValue = super.getParmByName(parmName);
    }
    return parmValue;
  }

  /**
  * Retrieve the unresolved value of the parm with the given name.
  */
  public Object getUnresolvedValueByName(String parmName) {
    // Unlike the other by-name lookups, this one does not pass unknown names on, so any other name
    // returns null.
    String unresolvedValue = null;
    if (parmName.equalsIgnoreCase("lineSpacingFont")) {
      unresolvedValue = m_lineSpacingFont.getUnresolvedValue();
    }
    else if (parmName.equalsIgnoreCase("baselinePositionFont")) {
      unresolvedValue = m_baselinePositionFont.getUnresolvedValue();
    }
 
    return unresolvedValue;
  }

  /****************************************************************************
  * Parm Info Retrieval
  ****************************************************************************/
  static public final PhysicalPageParmInfo PARM_INFO = new PhysicalPageParmInfo();

  /**
   * Every instance returns the same static PhysicalPageParmInfo, which lists the two PropertyInfo
   * constants.
   */
  public IParmInfo getParmInfo() {
    return PARM_INFO;
  }

  /**
   * Maps the two names case-insensitively to the static PropertyInfo constants; otherwise the
   * superclass lookup answers.
   */
  public PropertyInfo getParmInfoByName(String parmName) {
    PropertyInfo parmInfo = null;
    if (parmName.equalsIgnoreCase("lineSpacingFont")) {
      parmInfo = PROPERTY_INFO_LineSpacingFont;
    }
    else if (parmName.equalsIgnoreCase("baselinePositionFont")) {
      parmInfo = PROPERTY_INFO_BaselinePositionFont;
    }
 
    if (parmInfo == null) {
      parmInfo = super.getParmInfoByName(parmName);
    }
    return parmInfo;
  }

  public boolean isStandardStyle() {
    return true;
  }
 
  /****************************************************************************
  * Parm Object By Name
  ****************************************************************************/
  public ParmHandler getParmObjectByName(String a_name) {
    // This class declares no object-valued parms, so the lookup always falls through to the
    // superclass.
    ParmHandler a_value = null;
    if (a_value == null) {
      a_value = super.getParmObjectByName(a_name);
    }
    return(a_value);
  }

  public void applyParmObjectByName(String a_name, ParmHandler a_value)
     throws ParmException {
    super.applyParmObjectByName(a_name, a_value);
  }

  /****************************************************************************
  * Miscellaneous Other Methods
  ****************************************************************************/
  public void setPoJobVarResolver(JobVarResolver jobVarResolver) {
    super.setPoJobVarResolver(jobVarResolver);
  }

  /**
   * The element name toWriter uses when it is given no tag name.
   */
  public String getParmDefaultNode() {
    return "PhysicalPage";
  }

}
