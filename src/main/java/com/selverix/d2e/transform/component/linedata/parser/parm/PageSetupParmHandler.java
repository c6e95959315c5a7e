package com.selverix.d2e.transform.component.linedata.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemFloat;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * PageSetupParmHandler defines parms may be specified.
 * 
 */
public abstract class PageSetupParmHandler extends ParmHandler implements IHasPreferredDefaults {
  private static final DebugContext m_dcInit = Debug.getDC(PageSetupParmHandler.class.getName() + ".init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC(PageSetupParmHandler.class.getName() + ".setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC(PageSetupParmHandler.class.getName() + ".writeXml");
  private static final DebugContext m_dcToString = Debug.getDC(PageSetupParmHandler.class.getName() + ".toString");
  private static final DebugContext m_dcClone = Debug.getDC(PageSetupParmHandler.class.getName() + ".clone");

  /**
   * Every attribute is written on its own line, and toWriter applies this to the writer before
   * starting the element.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /**
   * Constructor for PageSetupParmHandler.
   */
  public PageSetupParmHandler() {
    super();

    privateInit(false);
  }

  /**
   * For each instance attribute perform its init() method.
   */
  public void init() {
    DebugContext dc = m_dcInit;
    dc.entry();

    // Plain init puts this handler's items back to their plain defaults before the parent resets
    // its own state.
    privateInit(false);

    super.init();

    dc.exit();
  }

  /**
   * For each instance attribute perform its init(/preferredDefaults) method.
   */
  public void init(boolean preferredDefaults) {
    DebugContext dc = m_dcInit;
    dc.entry();

    // These items are initialised before the parent so that the parent's own init sees them
    // already set.
    privateInit(preferredDefaults);

    // If the parent cannot initialise with preferred defaults, it falls back to its plain init.
    // This handler's items still follow the requested flag either way.
    try {
      super.init(preferredDefaults);
    } catch (Exception e) {
      super.init();
    }

    // The items are set a second time after the parent init. With the flag on, this handler's
    // items therefore end on their preferred defaults, whatever the parent init did to them.
    if (preferredDefaults)
      privateInit(preferredDefaults);

    dc.exit();
  }

  /**
   * Only items that support preferred defaults are touched here; the rest keep their current
   * values. Any exception from the parent's preferred-default init is ignored, so this method
   * never fails on the parent's account.
   */
  protected void initPreferredDefaults() {
    if (m_preferPortrait.handlesPreferredDefaults())
      m_preferPortrait.init(true);
    if (m_pageWidth.handlesPreferredDefaults())
      m_pageWidth.init(true);
    if (m_pageHeight.handlesPreferredDefaults())
      m_pageHeight.init(true);
    if (m_topMargin.handlesPreferredDefaults())
      m_topMargin.init(true);
    if (m_leftMargin.handlesPreferredDefaults())
      m_leftMargin.init(true);
    if (m_bottomMargin.handlesPreferredDefaults())
      m_bottomMargin.init(true);
    if (m_rightMargin.handlesPreferredDefaults())
      m_rightMargin.init(true);
    if (m_pointSizes.handlesPreferredDefaults())
      m_pointSizes.init(true);
    try {
      super.init(true);
    } catch (Exception e) {
    }
  }

  /**
   * Sets every item of this handler to its initial value. Items that support preferred defaults
   * get the flag passed in; the others always take their plain default. The constructor calls this
   * with false, so a new instance starts from the plain defaults.
   */
  private void privateInit(boolean preferredDefaults) {
    if (m_preferPortrait.handlesPreferredDefaults())
      m_preferPortrait.init(preferredDefaults);
    else
      m_preferPortrait.init();
    if (m_pageWidth.handlesPreferredDefaults())
      m_pageWidth.init(preferredDefaults);
    else
      m_pageWidth.init();
    if (m_pageHeight.handlesPreferredDefaults())
      m_pageHeight.init(preferredDefaults);
    else
      m_pageHeight.init();
    if (m_topMargin.handlesPreferredDefaults())
      m_topMargin.init(preferredDefaults);
    else
      m_topMargin.init();
    if (m_leftMargin.handlesPreferredDefaults())
      m_leftMargin.init(preferredDefaults);
    else
      m_leftMargin.init();
    if (m_bottomMargin.handlesPreferredDefaults())
      m_bottomMargin.init(preferredDefaults);
    else
      m_bottomMargin.init();
    if (m_rightMargin.handlesPreferredDefaults())
      m_rightMargin.init(preferredDefaults);
    else
      m_rightMargin.init();
    if (m_pointSizes.handlesPreferredDefaults())
      m_pointSizes.init(preferredDefaults);
    else
      m_pointSizes.init();
  }

  /**
   * Set parm by name.
   * 
   * @param name
   *          the name
   * @param value
   *          the value
   * @throws ParmException
   *           if error
   */
  public void setParmByName(String name, String value) throws ParmException {
    DebugContext dc = m_dcSetParmByName;
    dc.entry();

    if (dc.isEnabled(5))
      dc.log(5, "name=" + name + " : value=" + value);

    // Names are matched case-insensitively, so "pagewidth" and "PageWidth" both reach the same
    // item. That is also why the lower-camel attribute names written by writePrimatives read back
    // correctly. Any other name goes to the parent, which decides how unknown names are handled.
    if (name.equalsIgnoreCase("PreferPortrait"))
      parsePreferPortrait(value);
    else if (name.equalsIgnoreCase("PageWidth"))
      parsePageWidth(value);
    else if (name.equalsIgnoreCase("PageHeight"))
      parsePageHeight(value);
    else if (name.equalsIgnoreCase("TopMargin"))
      parseTopMargin(value);
    else if (name.equalsIgnoreCase("LeftMargin"))
      parseLeftMargin(value);
    else if (name.equalsIgnoreCase("BottomMargin"))
      parseBottomMargin(value);
    else if (name.equalsIgnoreCase("RightMargin"))
      parseRightMargin(value);
    else if (name.equalsIgnoreCase("PointSizes"))
      parsePointSizes(value);
    else
      super.setParmByName(name, value);

    dc.exit();
  }

  /**
   * {@inheritDoc}
   */
  public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException {
    // A null or empty node name falls back to "PageSetup", the same name getParmDefaultNode
    // returns.
    if (nodeName == null || nodeName.length() == 0)
      nodeName = getParmDefaultNode();
    // The writing tips are set before the element is started so that they apply to this element's
    // attributes.
    writer.setWritingTips(WRITING_TIPS);
    if (writeClassName)
      writer.startElement(nodeName, this.getClass().getName());
    else
      writer.startElement(nodeName);

    // Primitive attributes are written before any child objects because attributes belong to the
    // start element.
    writePrimatives(writer);
    writeObjects(writer);

    writer.endElement(nodeName);
  }

  /**
   * {@inheritDoc}
   */
  protected void writePrimatives(IParmObjectWriter writer) throws IOException {
    // An attribute is written when the writer asks for defaults, or when the item is resolvable,
    // or when the value differs from its default. A resolvable item is always written even if its
    // resolved value equals the default, so its unresolved text is not lost. The value written is
    // the unresolved one.
    boolean wantDefaults = writer.wantsDefaults();

    if (wantDefaults || m_preferPortrait.isResolvable() || !isPreferPortraitDefaultValue())
      writer.writePrimativeAsAttribute("preferPortrait", m_preferPortrait.getUnresolvedValue());
    if (wantDefaults || m_pageWidth.isResolvable() || !isPageWidthDefaultValue())
      writer.writePrimativeAsAttribute("pageWidth", m_pageWidth.getUnresolvedValue());
    if (wantDefaults || m_pageHeight.isResolvable() || !isPageHeightDefaultValue())
      writer.writePrimativeAsAttribute("pageHeight", m_pageHeight.getUnresolvedValue());
    if (wantDefaults || m_topMargin.isResolvable() || !isTopMarginDefaultValue())
      writer.writePrimativeAsAttribute("topMargin", m_topMargin.getUnresolvedValue());
    if (wantDefaults || m_leftMargin.isResolvable() || !isLeftMarginDefaultValue())
      writer.writePrimativeAsAttribute("leftMargin", m_leftMargin.getUnresolvedValue());
    if (wantDefaults || m_bottomMargin.isResolvable() || !isBottomMarginDefaultValue())
      writer.writePrimativeAsAttribute("bottomMargin", m_bottomMargin.getUnresolvedValue());
    if (wantDefaults || m_rightMargin.isResolvable() || !isRightMarginDefaultValue())
      writer.writePrimativeAsAttribute("rightMargin", m_rightMargin.getUnresolvedValue());
    if (wantDefaults || m_pointSizes.isResolvable() || !isPointSizesDefaultValue())
      writer.writePrimativeAsAttribute("pointSizes", m_pointSizes.getUnresolvedValue());

    // The parent's attributes follow this class's own attributes.
    super.writePrimatives(writer);
  }

  protected void writeObjects(IParmObjectWriter writer) throws IOException {
    writer.wantsDefaultObjects();

    super.writeObjects(writer);
  }

  /**
   * Return true if all object define in the class are default.
   */
  public boolean isDefault() {
    // Returns true only when all eight items here hold their default values and the parent also
    // reports default.
    if (!isPreferPortraitDefaultValue())
      return false;
    if (!isPageWidthDefaultValue())
      return false;
    if (!isPageHeightDefaultValue())
      return false;
    if (!isTopMarginDefaultValue())
      return false;
    if (!isLeftMarginDefaultValue())
      return false;
    if (!isBottomMarginDefaultValue())
      return false;
    if (!isRightMarginDefaultValue())
      return false;
    if (!isPointSizesDefaultValue())
      return false;

    return super.isDefault();
  }

  /**
   * Equals method; compares each parm by calling its equal method
   */
  public boolean equals(Object other) {
    // The instanceof test accepts any subclass. Two handlers are equal when every item here
    // matches and the parent's equals also agrees.
    PageSetupParmHandler o;
    // Is other null?
    if (other == null)
      return false;

    // Is other different class than this one?
    if (!(other instanceof PageSetupParmHandler))
      return false;

    // cast other for comparision
    o = (PageSetupParmHandler) other;

    // Check each parm and return false if there is a difference
    if (!m_preferPortrait.equals(o.m_preferPortrait))
      return false;
    if (!m_pageWidth.equals(o.m_pageWidth))
      return false;
    if (!m_pageHeight.equals(o.m_pageHeight))
      return false;
    if (!m_topMargin.equals(o.m_topMargin))
      return false;
    if (!m_leftMargin.equals(o.m_leftMargin))
      return false;
    if (!m_bottomMargin.equals(o.m_bottomMargin))
      return false;
    if (!m_rightMargin.equals(o.m_rightMargin))
      return false;
    if (!m_pointSizes.equals(o.m_pointSizes))
      return false;

    return super.equals(other);
  }

  /**
   * {@inheritDoc}
   */
  public String toReportString(int indentLevel) {
    return toReportString(indentLevel, new StringBuffer()).toString();
  }

  /**
   * {@inheritDoc}
   */
  public StringBuffer toReportString(int indentLevel, StringBuffer sb) {
    DebugContext dc = m_dcToString;
    dc.entry();

    // Each item writes its own report text, with a line separator between items but none after the
    // last one. The parent then appends its part to the same buffer, and that buffer is the one
    // returned.
    m_preferPortrait.fillReportBuffer(sb, indentLevel);
    sb.append(LINE_SEPARATOR);
    m_pageWidth.fillReportBuffer(sb, indentLevel);
    sb.append(LINE_SEPARATOR);
    m_pageHeight.fillReportBuffer(sb, indentLevel);
    sb.append(LINE_SEPARATOR);
    m_topMargin.fillReportBuffer(sb, indentLevel);
    sb.append(LINE_SEPARATOR);
    m_leftMargin.fillReportBuffer(sb, indentLevel);
    sb.append(LINE_SEPARATOR);
    m_bottomMargin.fillReportBuffer(sb, indentLevel);
    sb.append(LINE_SEPARATOR);
    m_rightMargin.fillReportBuffer(sb, indentLevel);
    sb.append(LINE_SEPARATOR);
    m_pointSizes.fillReportBuffer(sb, indentLevel);

    super.toReportString(indentLevel, sb);

    dc.exit();
    return sb;
  }

  /**
   * Creates and returns a copy of this object. The precise meaning of ``copy'' may depend on the class of the object.
   * 
   * @see java.lang.Cloneable
   * 
   * @return a clone of this instance.
   * 
   * @exception CloneNotSupportedException
   *              if the object's class does not support the Cloneable interface. Subclasses that override the clone
   *              method can also throw this exception to indicate that an instance cannot be cloned.
   */
  public Object clone() throws CloneNotSupportedException {
    DebugContext dc = m_dcClone;
    dc.entry();

    // The parent clone is shallow for these fields. Each item is therefore cloned with the copy as
    // its new owner, so the copy neither shares items with this instance nor points back to it.
    PageSetupParmHandler copy = (PageSetupParmHandler) super.clone();

    copy.m_preferPortrait = (PropertyItemBoolean) m_preferPortrait.clone(copy);
    copy.m_pageWidth = (PropertyItemFloat) m_pageWidth.clone(copy);
    copy.m_pageHeight = (PropertyItemFloat) m_pageHeight.clone(copy);
    copy.m_topMargin = (PropertyItemFloat) m_topMargin.clone(copy);
    copy.m_leftMargin = (PropertyItemFloat) m_leftMargin.clone(copy);
    copy.m_bottomMargin = (PropertyItemFloat) m_bottomMargin.clone(copy);
    copy.m_rightMargin = (PropertyItemFloat) m_rightMargin.clone(copy);
    copy.m_pointSizes = (PropertyItemString) m_pointSizes.clone(copy);

    dc.exit();
    return copy;
  }

  /** PropertyInfo for PreferPortrait */
  static final PropertyInfoBoolean PROPERTY_INFO_PreferPortrait = new PropertyInfoBoolean("PreferPortrait", 0, "true",
      "true if a portrait view is preferred than a rotated landscape view.", true, "true", true);
  /** the m_preferPortrait property */
  protected PropertyItemBoolean m_preferPortrait = new PropertyItemBoolean(this, PROPERTY_INFO_PreferPortrait);

  /**
   * Return the value of PreferPortrait
   * 
   * @return the value
   */
  public boolean getPreferPortrait() {
    return m_preferPortrait.getValue();
  }

  /**
   * Set the value of PreferPortrait
   * 
   * @param preferPortrait
   *          the preferPortrait to set
   */
  public void setPreferPortrait(boolean preferPortrait) throws ParmException {
    m_preferPortrait.setValue(preferPortrait);
  }

  /**
   * Parse the value of PreferPortrait
   * 
   * @param preferPortrait
   *          the preferPortrait to set
   */
  protected void parsePreferPortrait(String preferPortrait) throws ParmException {
    m_preferPortrait.parse(preferPortrait);
  }

  /**
   * Return true if PreferPortrait has a default value
   * 
   * @return the value
   */
  public boolean isPreferPortraitDefaultValue() {
    return m_preferPortrait.isDefaultValue();
  }

  /** PropertyInfo for PageWidth */
  static final PropertyInfoFloat PROPERTY_INFO_PageWidth = new PropertyInfoFloat("PageWidth", 0, "8.5",
      "The size in inches of the desired page width (or height when landscape).", (float) 8.5, Float.NEGATIVE_INFINITY, Float.MAX_VALUE,
      "8.5", (float) 8.5);
  /** the m_pageWidth property */
  protected PropertyItemFloat m_pageWidth = new PropertyItemFloat(this, PROPERTY_INFO_PageWidth);

  /**
   * Return the value of PageWidth
   * 
   * @return the value
   */
  public float getPageWidth() {
    return m_pageWidth.getValue();
  }

  /**
   * Set the value of PageWidth
   * 
   * @param pageWidth
   *          the pageWidth to set
   */
  public void setPageWidth(float pageWidth) throws ParmException {
    m_pageWidth.setValue(pageWidth);
  }

  /**
   * Parse the value of PageWidth
   * 
   * @param pageWidth
   *          the pageWidth to set
   */
  protected void parsePageWidth(String pageWidth) throws ParmException {
    m_pageWidth.parse(pageWidth);
  }

  /**
   * Return true if PageWidth has a default value
   * 
   * @return the value
   */
  public boolean isPageWidthDefaultValue() {
    return m_pageWidth.isDefaultValue();
  }

  /** PropertyInfo for PageHeight */
  static final PropertyInfoFloat PROPERTY_INFO_PageHeight = new PropertyInfoFloat("PageHeight", 0, "11",
      "The size in inches of the desired page height (or width when landscape).", (float) 11, Float.NEGATIVE_INFINITY, Float.MAX_VALUE,
      "11", (float) 11);
  /** the m_pageHeight property */
  protected PropertyItemFloat m_pageHeight = new PropertyItemFloat(this, PROPERTY_INFO_PageHeight);

  /**
   * Return the value of PageHeight
   * 
   * @return the value
   */
  public float getPageHeight() {
    return m_pageHeight.getValue();
  }

  /**
   * Set the value of PageHeight
   * 
   * @param pageHeight
   *          the pageHeight to set
   */
  public void setPageHeight(float pageHeight) throws ParmException {
    m_pageHeight.setValue(pageHeight);
  }

  /**
   * Parse the value of PageHeight
   * 
   * @param pageHeight
   *          the pageHeight to set
   */
  protected void parsePageHeight(String pageHeight) throws ParmException {
    m_pageHeight.parse(pageHeight);
  }

  /**
   * Return true if PageHeight has a default value
   * 
   * @return the value
   */
  public boolean isPageHeightDefaultValue() {
    return m_pageHeight.isDefaultValue();
  }

  /** PropertyInfo for TopMargin */
  static final PropertyInfoFloat PROPERTY_INFO_TopMargin = new PropertyInfoFloat("TopMargin", 0, ".5",
      "The size in inches of the desired top margin.", (float) .5, Float.NEGATIVE_INFINITY, Float.MAX_VALUE, ".5", (float) .5);
  /** the m_topMargin property */
  protected PropertyItemFloat m_topMargin = new PropertyItemFloat(this, PROPERTY_INFO_TopMargin);

  /**
   * Return the value of TopMargin
   * 
   * @return the value
   */
  public float getTopMargin() {
    return m_topMargin.getValue();
  }

  /**
   * Set the value of TopMargin
   * 
   * @param topMargin
   *          the topMargin to set
   */
  public void setTopMargin(float topMargin) throws ParmException {
    m_topMargin.setValue(topMargin);
  }

  /**
   * Parse the value of TopMargin
   * 
   * @param topMargin
   *          the topMargin to set
   */
  protected void parseTopMargin(String topMargin) throws ParmException {
    m_topMargin.parse(topMargin);
  }

  /**
   * Return true if TopMargin has a default value
   * 
   * @return the value
   */
  public boolean isTopMarginDefaultValue() {
    return m_topMargin.isDefaultValue();
  }

  /** PropertyInfo for LeftMargin */
  static final PropertyInfoFloat PROPERTY_INFO_LeftMargin = new PropertyInfoFloat("LeftMargin", 0, ".5",
      "The size in inches of the desired left margin.", (float) .5, Float.NEGATIVE_INFINITY, Float.MAX_VALUE, ".5", (float) .5);
  /** the m_leftMargin property */
  protected PropertyItemFloat m_leftMargin = new PropertyItemFloat(this, PROPERTY_INFO_LeftMargin);

  /**
   * Return the value of LeftMargin
   * 
   * @return the value
   */
  public float getLeftMargin() {
    return m_leftMargin.getValue();
  }

  /**
   * Set the value of LeftMargin
   * 
   * @param leftMargin
   *          the leftMargin to set
   */
  public void setLeftMargin(float leftMargin) throws ParmException {
    m_leftMargin.setValue(leftMargin);
  }

  /**
   * Parse the value of LeftMargin
   * 
   * @param leftMargin
   *          the leftMargin to set
   */
  protected void parseLeftMargin(String leftMargin) throws ParmException {
    m_leftMargin.parse(leftMargin);
  }

  /**
   * Return true if LeftMargin has a default value
   * 
   * @return the value
   */
  public boolean isLeftMarginDefaultValue() {
    return m_leftMargin.isDefaultValue();
  }

  /** PropertyInfo for BottomMargin */
  static final PropertyInfoFloat PROPERTY_INFO_BottomMargin = new PropertyInfoFloat("BottomMargin", 0, ".25",
      "The size in inches of the desired bottom margin.", (float) .25, Float.NEGATIVE_INFINITY, Float.MAX_VALUE, ".25", (float) .25);
  /** the m_bottomMargin property */
  protected PropertyItemFloat m_bottomMargin = new PropertyItemFloat(this, PROPERTY_INFO_BottomMargin);

  /**
   * Return the value of BottomMargin
   * 
   * @return the value
   */
  public float getBottomMargin() {
    return m_bottomMargin.getValue();
  }

  /**
   * Set the value of BottomMargin
   * 
   * @param bottomMargin
   *          the bottomMargin to set
   */
  public void setBottomMargin(float bottomMargin) throws ParmException {
    m_bottomMargin.setValue(bottomMargin);
  }

  /**
   * Parse the value of BottomMargin
   * 
   * @param bottomMargin
   *          the bottomMargin to set
   */
  protected void parseBottomMargin(String bottomMargin) throws ParmException {
    m_bottomMargin.parse(bottomMargin);
  }

  /**
   * Return true if BottomMargin has a default value
   * 
   * @return the value
   */
  public boolean isBottomMarginDefaultValue() {
    return m_bottomMargin.isDefaultValue();
  }

  /** PropertyInfo for RightMargin */
  static final PropertyInfoFloat PROPERTY_INFO_RightMargin = new PropertyInfoFloat("RightMargin", 0, ".25",
      "The size in inches of the desired right margin.", (float) .25, Float.NEGATIVE_INFINITY, Float.MAX_VALUE, ".25", (float) .25);
  /** the m_rightMargin property */
  protected PropertyItemFloat m_rightMargin = new PropertyItemFloat(this, PROPERTY_INFO_RightMargin);

  /**
   * Return the value of RightMargin
   * 
   * @return the value
   */
  public float getRightMargin() {
    return m_rightMargin.getValue();
  }

  /**
   * Set the value of RightMargin
   * 
   * @param rightMargin
   *          the rightMargin to set
   */
  public void setRightMargin(float rightMargin) throws ParmException {
    m_rightMargin.setValue(rightMargin);
  }

  /**
   * Parse the value of RightMargin
   * 
   * @param rightMargin
   *          the rightMargin to set
   */
  protected void parseRightMargin(String rightMargin) throws ParmException {
    m_rightMargin.parse(rightMargin);
  }

  /**
   * Return true if RightMargin has a default value
   * 
   * @return the value
   */
  public boolean isRightMarginDefaultValue() {
    return m_rightMargin.isDefaultValue();
  }

  /** PropertyInfo for PointSizes */
  static final PropertyInfoString PROPERTY_INFO_PointSizes = new PropertyInfoString("PointSizes",
      0, "12;10;8;6",
      "List all available point sizes to use; separate multiple values with a semicolon; specify most desired sizes first decending downward to the smallest point size to use.", StringTypeEnum.ANY, "12;10;8;6");
  /** the m_pointSizes property */
  protected PropertyItemString m_pointSizes = new PropertyItemString(this, PROPERTY_INFO_PointSizes);

  /**
   * Return the value of PointSizes
   * 
   * @return the value
   */
  public String getPointSizes() {
    return m_pointSizes.getValue();
  }

  /**
   * Set the value of PointSizes
   * 
   * @param pointSizes
   *          the pointSizes to set
   */
  public void setPointSizes(String pointSizes) throws ParmException {
    m_pointSizes.setValue(pointSizes);
  }

  /**
   * Parse the value of PointSizes
   * 
   * @param pointSizes
   *          the pointSizes to set
   */
  protected void parsePointSizes(String pointSizes) throws ParmException {
    m_pointSizes.parse(pointSizes);
  }

  /**
   * Return true if PointSizes has a default value
   * 
   * @return the value
   */
  public boolean isPointSizesDefaultValue() {
    return m_pointSizes.isDefaultValue();
  }

  /**
   * {@inheritDoc}
   */
  public Object getParmByName(String name) {
    Object parmValue = null;

    // Returns the value as a string. If the name is not one of these items, or the item's string
    // value is null, the parent is asked instead.
    if (name.equalsIgnoreCase("preferPortrait"))
      parmValue = m_preferPortrait.getValueAsString();
    else if (name.equalsIgnoreCase("pageWidth"))
      parmValue = m_pageWidth.getValueAsString();
    else if (name.equalsIgnoreCase("pageHeight"))
      parmValue = m_pageHeight.getValueAsString();
    else if (name.equalsIgnoreCase("topMargin"))
      parmValue = m_topMargin.getValueAsString();
    else if (name.equalsIgnoreCase("leftMargin"))
      parmValue = m_leftMargin.getValueAsString();
    else if (name.equalsIgnoreCase("bottomMargin"))
      parmValue = m_bottomMargin.getValueAsString();
    else if (name.equalsIgnoreCase("rightMargin"))
      parmValue = m_rightMargin.getValueAsString();
    else if (name.equalsIgnoreCase("pointSizes"))
      parmValue = m_pointSizes.getValueAsString();

    if (parmValue == null)
      parmValue = super.getParmByName(name);

    return parmValue;
  }

  /**
   * {@inheritDoc}
   */
  public Object getUnresolvedValueByName(String name) {
    String parmValue = null;

    // Returns the text exactly as set, before any job variable is resolved. Unlike the other
    // lookups, this one does not fall back to the parent, so it returns null for any name not
    // listed here.
    if (name.equalsIgnoreCase("preferPortrait"))
      parmValue = m_preferPortrait.getUnresolvedValue();
    else if (name.equalsIgnoreCase("pageWidth"))
      parmValue = m_pageWidth.getUnresolvedValue();
    else if (name.equalsIgnoreCase("pageHeight"))
      parmValue = m_pageHeight.getUnresolvedValue();
    else if (name.equalsIgnoreCase("topMargin"))
      parmValue = m_topMargin.getUnresolvedValue();
    else if (name.equalsIgnoreCase("leftMargin"))
      parmValue = m_leftMargin.getUnresolvedValue();
    else if (name.equalsIgnoreCase("bottomMargin"))
      parmValue = m_bottomMargin.getUnresolvedValue();
    else if (name.equalsIgnoreCase("rightMargin"))
      parmValue = m_rightMargin.getUnresolvedValue();
    else if (name.equalsIgnoreCase("pointSizes"))
      parmValue = m_pointSizes.getUnresolvedValue();

    return parmValue;
  }

  /** the PARM_INFO reference */
  public static final PageSetupParmInfo PARM_INFO = new com.selverix.d2e.transform.component.linedata.parser.parm.PageSetupParmInfo();

  /**
   * {@inheritDoc}
   */
  public IParmInfo getParmInfo() {
    return PARM_INFO;
  }

  /**
   * {@inheritDoc}
   */
  public PropertyInfo getParmInfoByName(String name) {
    PropertyInfo parmInfo = null;

    // Returns the static property info for a matched name; a null result from this lookup goes to
    // the parent. Changing a property's type, default or description means changing the constant
    // above, not the item.
    if (name.equalsIgnoreCase("preferPortrait"))
      parmInfo = PROPERTY_INFO_PreferPortrait;
    else if (name.equalsIgnoreCase("pageWidth"))
      parmInfo = PROPERTY_INFO_PageWidth;
    else if (name.equalsIgnoreCase("pageHeight"))
      parmInfo = PROPERTY_INFO_PageHeight;
    else if (name.equalsIgnoreCase("topMargin"))
      parmInfo = PROPERTY_INFO_TopMargin;
    else if (name.equalsIgnoreCase("leftMargin"))
      parmInfo = PROPERTY_INFO_LeftMargin;
    else if (name.equalsIgnoreCase("bottomMargin"))
      parmInfo = PROPERTY_INFO_BottomMargin;
    else if (name.equalsIgnoreCase("rightMargin"))
      parmInfo = PROPERTY_INFO_RightMargin;
    else if (name.equalsIgnoreCase("pointSizes"))
      parmInfo = PROPERTY_INFO_PointSizes;

    if (parmInfo == null)
      parmInfo = super.getParmInfoByName(name);

    return parmInfo;
  }

  /**
   * {@inheritDoc}
   */
  public boolean isStandardStyle() {
    // Always true for this handler.
    return true;
  }

  /**
   * {@inheritDoc}
   */
  public ParmHandler getParmObjectByName(String name) {
    // This class declares no child parm objects, so every lookup is left to the parent.
    ParmHandler parmObject = null;

    if (parmObject == null)
      parmObject = super.getParmObjectByName(name);

    return parmObject;
  }

  /**
   * {@inheritDoc}
   */
  public void applyParmObjectByName(String name, ParmHandler parmObject) throws ParmException {
    super.applyParmObjectByName(name, parmObject);
  }

  /**
   * This node name is used by toWriter whenever the caller passes no node name.
   */
  public String getParmDefaultNode() {
    return "PageSetup";
  }

  /**
   * The resolver is held by the parent. The items here report isResolvable, which affects which
   * attributes writePrimatives emits.
   */
  public void setPoJobVarResolver(JobVarResolver resolver) {
    super.setPoJobVarResolver(resolver);

  }
}
