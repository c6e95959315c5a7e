package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Abstract handler holding an ordered list of ColorParm entries; the list is matched by the
 * property names "colors" and "color", case-insensitively.
 */
public abstract class ColorTableParmHandler extends com.selverix.d2e.parm.ParmHandler
    implements com.selverix.d2e.parm.IHasPreferredDefaults {
  private static final DebugContext m_dcInit =
      Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.ColorTableParmHandler.init");
  private static final DebugContext m_dcSetParmByName =
      Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.ColorTableParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml =
      Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.ColorTableParmHandler.writeXml");
  private static final DebugContext m_dcToString =
      Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.ColorTableParmHandler.toString");
  private static final DebugContext m_dcClone =
      Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.ColorTableParmHandler.clone");
  private static final DebugContext m_dcGetColorsCount =
      Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.ColorTableParmHandler.getColorsCount");
  private static final DebugContext m_dcGetColors =
      Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.ColorTableParmHandler.getColors");
  private static final DebugContext m_dcAddColors =
      Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.ColorTableParmHandler.addColors");
  private static final DebugContext m_dcRemoveColors =
      Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.ColorTableParmHandler.removeColors");
  private static final DebugContext m_dcRemoveAllColors =
      Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.ColorTableParmHandler.removeAllColors");
  public static final String XML_ELEMENT = "colortable";
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;
  /**
   * Creates an <code>ColorTableParmHandler</code> class.
   */
  public ColorTableParmHandler() {
    // Runs before field initializers of subclasses but after this class's own, so m_colorsVector
    // already exists here.
    privateInit(false);
  }
  /**
   * Initialize the <code>ColorTableParmHandler</code> instance.
   */
  public void init() {
    DebugContext dc = m_dcInit;
    dc.entry();
    // The list is cleared before the superclass resets its own state, so a re-initialized handler
    // starts with no colors.
    privateInit(false);
    super.init();
    dc.exit();
  }
  /**
   * Initialize the <code>ColorTableParmHandler</code> instance.
   * @param applyPreferredDefaults if <code>true</code> then preferred defaults should be applied
   */
  public void init(boolean applyPreferredDefaults) {
    DebugContext dc = m_dcInit;
    dc.entry();
    privateInit(applyPreferredDefaults);
    // If the superclass cannot apply preferred defaults, it falls back to a plain init rather than
    // failing.
    try {
      super.init(applyPreferredDefaults);
    }
    catch (Exception e) {
      super.init();
    }
    if (applyPreferredDefaults) {
      // Clearing again after the superclass init discards any colors added while defaults were
      // applied.
      privateInit(applyPreferredDefaults);
    }
    dc.exit();
  }
  /**
   * Initialize the <code>ColorTableParmHandler</code> instance's preferred defaults.
   */
  protected void initPreferredDefaults() {
    // Only children that report handlesPreferredDefaults are re-initialized; a failure in the
    // superclass step is ignored.
    if (this.getColorsCount() != 0) {
      for (int i = 0; i < this.getColorsCount(); i++) {
        // Loop through all items in an property and call PreferredDefaults
        if (this.getColors(i).handlesPreferredDefaults()) {
          this.getColors(i).init(true);
        }
      }
    }
    try {
      super.init(true);
    }
    catch (Exception e) {}
  }
  /**
   * Initialize the <code>ColorTableParmHandler</code> instance.
   * @param applyPreferredDefaults if <code>true</code> then preferred defaults should be applied
   */
  private void privateInit(boolean applyPreferredDefaults) {
    m_colorsVector.clear();
  }
  public void setParmByName(String parmName, String parmValue)
      throws com.selverix.d2e.parm.ParmException {
    DebugContext dc = m_dcSetParmByName;
    dc.entry();
    if (dc.isEnabled(5)) {
      dc.log(5, "name=" + parmName + " : value=" + parmValue);
    }
    super.setParmByName(parmName, parmValue);
    dc.exit();
  }

  public void toWriter(IParmObjectWriter w, boolean writeClassName, String node)
      throws IOException {
    String nodeName;
    if ((node != null) && (node.length() != 0)) {
      nodeName = node;
    }
    else {
      nodeName = getParmDefaultNode();
    }
    // Writing tips are set before the element starts so its attributes go on one line.
    w.setWritingTips(WRITING_TIPS);
    if (writeClassName) {
      w.startElement(nodeName, getClass().getName());
    }
    else {
      w.startElement(nodeName);
    }
    writePrimatives(w);
    writeObjects(w);
    w.endElement(nodeName);
  }
  protected void writePrimatives(IParmObjectWriter w) throws IOException {
    w.wantsDefaults();
    super.writePrimatives(w);
  }
  protected void writeObjects(IParmObjectWriter w) throws IOException {
    w.wantsDefaultObjects();
    Iterator list = m_colorsVector.iterator();
    // Class names are written for each color only when ColorParm has registered subtypes, so a
    // reader can rebuild the right type.
    boolean writeClassName = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.ColorParm") != null;
    // The array is sized from the current count, so the list must not change while it is being
    // written.
    w.beginArray(getColorsCount());
    while (list.hasNext()) {
      ColorParm colorParm = (ColorParm) list.next();
      writeObject(w, colorParm, writeClassName, "color");
      // Writing a child may change the writer's tips, so they are restored after each color.
      w.setWritingTips(WRITING_TIPS);
    }
    w.endArray();
    super.writeObjects(w);
  }
  /**
   * Return <code>true</code>, when the object contains the default configuration.
   *
   * @return true for default settings
   */
  public boolean isDefault() {
    // Any color at all makes the handler non-default, whatever the superclass fields hold.
    if (getColorsCount() > 0) {
      return false;
    }
    return super.isDefault();
  }
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    ColorTableParmHandler compareTo;
    if (obj instanceof ColorTableParmHandler) {
      compareTo = (ColorTableParmHandler) obj;
    }
    else {
      return false;
    }
    // Colors are compared in order by Vector.equals, so the same colors in a different order are
    // not equal.
    if (!m_colorsVector.equals(compareTo.m_colorsVector)) {
      return false;
    }
    return super.equals(obj);
  }
  public String toReportString(int indent) {
    StringBuffer content = new StringBuffer();
    toReportString(indent, content);
    return content.toString();
  }
  public StringBuffer toReportString(int indent, StringBuffer content) {
    DebugContext dc = m_dcToString;
    dc.entry();
    // An empty table still prints one "0 items" line so the report shows the property.
    if (getColorsCount() == 0) {
      fillWithIndentation(content, indent);
      content.append("Colors...0 items.");
    }
    else {
      for (int i = 0; i < getColorsCount(); i++) {
        if (i != 0) {
          content.append(LINE_SEPARATOR);
        }
        fillWithIndentation(content, indent);
        content.append("Colors[");
        content.append(i);
        content.append("]...");
        content.append(LINE_SEPARATOR);
        // Each color is indented four columns deeper than its "Colors[i]" header; for example,
        // indent 2 puts it at 6.
        getColors(i).toReportString(indent + 4, content);
      }
    }
    super.toReportString(indent, content);
    dc.exit();
    return content;
  }
  public Object clone() throws CloneNotSupportedException {
    DebugContext dc = m_dcClone;
    dc.entry();
    ColorTableParmHandler obj = (ColorTableParmHandler) super.clone();
    // A new Vector is needed because super.clone shares the original list; each ColorParm is
    // cloned too, giving a deep copy.
    obj.m_colorsVector = new Vector();
    ColorParm clone;
    for (int i = 0; i < m_colorsVector.size(); i++) {
      clone = (ColorParm) (m_colorsVector.elementAt(i));
      obj.m_colorsVector.addElement(clone.clone());
    }
    dc.exit();
    return obj;
  }
  final static PropertyInfo PROPERTY_INFO_Colors = PropertyInfo.newObject("Colors",
      1,
      "com.selverix.d2e.transform.common.mfct.parm.ColorParm",
      resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.ColorParm"),
      "");
  protected Vector m_colorsVector = new Vector();
  /** @return the number of Colors instances this handler has */
  public int getColorsCount() {
    DebugContext dc = m_dcGetColorsCount;
    dc.entry();
    int returnValue = m_colorsVector.size();
    dc.exit(returnValue);
    return returnValue;
  }
  /** Get a specific Colors instance.
   * If you are not sure if there are any Colors instances exist, use getColorsCount() to check.
   * If you need a copy of the Colors instance, you must make that copy of your own.
   * @param  index the occurrence of the Colors instance.
   * @return A Colors instance.
   */
  public ColorParm getColors(int index) {
    DebugContext dc = m_dcGetColors;
    dc.entry();
    // Throws ArrayIndexOutOfBoundsException when index is outside 0 to count minus one.
    ColorParm returnValue = (ColorParm) (m_colorsVector.elementAt(index));
    dc.exit(returnValue);
    return returnValue;
  }
  /** Add a Colors instance.
   * @param  handler The Colors instance to be added.
   */
  public void addColors(ColorParm handler) throws com.selverix.d2e.parm.ParmException {
    DebugContext dc = m_dcAddColors;
    dc.entry();
    // The new color takes this handler's resolver, so every child uses the same one as its parent.
    handler.setPoJobVarResolver(getPoJobVarResolver());
    // A null handler fails on the line above, before anything is added; duplicates are allowed.
    m_colorsVector.addElement(handler);
    dc.exit();
  }
  /** Remove a Colors instance.
   * @param index the occurrence of the Colors instance.
   */
  public void removeColors(int index) {
    DebugContext dc = m_dcRemoveColors;
    dc.entry();
    m_colorsVector.removeElementAt(index);
    dc.exit();
  }
  /** Remove all Colors instances.
   */
  public void removeAllColors() {
    DebugContext dc = m_dcRemoveAllColors;
    dc.entry();
    m_colorsVector.removeAllElements();
    dc.exit();
  }
  /**
    * Return a primitive object by its name.
    *
    * @param     name determines which object to return
    * @return  object
    *
    */
  public Object getParmByName(String name) {
    Object returnValue = null;
    if (name.equalsIgnoreCase("colors")) {
      // The live list is returned, not a copy, so callers can change the handler's colors through
      // it.
      returnValue = m_colorsVector;
    }
    if (returnValue == null) {
      returnValue = super.getParmByName(name);
    }
    return returnValue;
  }
  /**
    * Return a primitive object by its name.
    *
    * @param     name determines which object to return
    * @return  object
    *
    */
  public Object getUnresolvedValueByName(String name) {
    Object returnValue = null;
    if (name.equalsIgnoreCase("colors")) {
      returnValue = m_colorsVector;
    }
    // Returns null for any name except "colors"; unlike getParmByName it does not fall back to the
    // superclass.
    return returnValue;
  }
  public static final ColorTableParmInfo PARM_INFO = new ColorTableParmInfo();
  /**
    * Return a info about this class.
    *
    * @return  info
    *
    */
  public IParmInfo getParmInfo() {
    return PARM_INFO;
  }
  /**
    * Return a info about a particular property
    *
    * @param     name determines which property's info to return
    * @return  info
    *
    */
  public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String name) {
    com.selverix.d2e.parm.PropertyInfo returnValue = null;
    // "color" and "colors" both map to the same property info; the third branch is never reached.
    if (name.equalsIgnoreCase("color")) {
      returnValue = com.selverix.d2e.transform.common.mfct.parm.ColorTableParmHandler.PROPERTY_INFO_Colors;
    }
    else if (name.equalsIgnoreCase("colors")) {
      returnValue = com.selverix.d2e.transform.common.mfct.parm.ColorTableParmHandler.PROPERTY_INFO_Colors;
    }
    else if (name.equalsIgnoreCase("color")) {
      returnValue = com.selverix.d2e.transform.common.mfct.parm.ColorTableParmHandler.PROPERTY_INFO_Colors;
    }
    if (returnValue == null) {
      returnValue = super.getParmInfoByName(name);
    }
    return returnValue;
  }
  public boolean isStandardStyle() {
    return false;
  }
  public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String name) {
    com.selverix.d2e.parm.ParmHandler returnValue = null;
    if (name.equalsIgnoreCase("colors")) {
      // Returns an empty ColorParm for the caller to fill in, sharing this handler's resolver;
      // applyParmObjectByName then appends it.
      returnValue = new ColorParm();
      returnValue.setPoJobVarResolver(getPoJobVarResolver());
    }
    else if (name.equalsIgnoreCase("color")) {
      returnValue = new ColorParm();
      returnValue.setPoJobVarResolver(getPoJobVarResolver());
    }
    if (returnValue == null) {
      returnValue = super.getParmObjectByName(name);
    }
    return returnValue;
  }
  public void applyParmObjectByName(String name, com.selverix.d2e.parm.ParmHandler value)
      throws com.selverix.d2e.parm.ParmException {
    if (name.equalsIgnoreCase("colors")) {
      // A value that is not a ColorParm throws ClassCastException here.
      this.addColors((ColorParm) value);
      return;
    }
    else if (name.equalsIgnoreCase("color")) {
      this.addColors((ColorParm) value);
      return;
    }
    super.applyParmObjectByName(name, value);
  }
  /**
    * Return the default node name for this object
    *
    * @return  default node
    *
    */
  public String getParmDefaultNode() {
    return "ColorTable";
  }
  /**
   * Set the PoJobVarResolver for this object
   *
   * @param poResolver PoJobVarResolver to use with this object
   */
  public void setPoJobVarResolver(JobVarResolver poResolver) {
    super.setPoJobVarResolver(poResolver);
    // The resolver is pushed to every existing color so children stay in step with their parent.
    for (int i = 0; i < m_colorsVector.size(); i++) {
      getColors(i).setPoJobVarResolver(poResolver);
    }
  }
}
