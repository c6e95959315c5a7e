/*
 * Abstract parameter handler that adds two boolean properties, StreamInput and PreloadInput, and a
 * FileDefList named FdInput on top of ParmHandler. The name-based methods match these names
 * case-insensitively and otherwise defer to the superclass. Serialization writes the two booleans
 * as attributes, then the list as a nested "fdInput" element, then the superclass content. Each
 * init call builds a new FdInput list, while setFdInput and setPoJobVarResolver pass the job
 * variable resolver on to the current list.
 */
package com.selverix.d2e.loadrunner.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;

public abstract class LoadRunnerAppInputParmHandler extends ParmHandler implements com.selverix.d2e.parm.IHasPreferredDefaults {
  /**
   * One debug context per traced method; both init overloads share m_dcInit, and toReportString
   * traces through m_dcToString.
   */
  private static final DebugContext  m_dcInit = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppInputParmHandler.init");
  private static final DebugContext  m_dcSetParmByName = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppInputParmHandler.setParmByName");
  private static final DebugContext  m_dcWriteXml = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppInputParmHandler.writeXml");
  private static final DebugContext  m_dcToString = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppInputParmHandler.toString");
  private static final DebugContext  m_dcClone = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppInputParmHandler.clone");
  private static final DebugContext  m_dcGetFdInput = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppInputParmHandler.getFdInput");
  private static final DebugContext  m_dcSetFdInput = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppInputParmHandler.setFdInput");
  /**
   * Applied to the writer before this handler's element starts, and applied again after the nested
   * FdInput list has been written.
   */
  private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

  /**
   * Instance field initializers run before this body, so m_streamInput and m_preloadInput already
   * exist when privateInit touches them; privateInit is also what first creates m_fdInput.
   */
  public LoadRunnerAppInputParmHandler() {
    privateInit(false);
  }

  public void init() {
    DebugContext dc = m_dcInit;
    dc.entry();
    privateInit(false);
    super.init();
    dc.exit();
  }

  /**
   * Runs the local setup, then the superclass setup; if super.init(withDefaultData) throws
   * anything, the no-argument super.init() is used instead.
   */
  public void init(boolean withDefaultData) {
    DebugContext dc = m_dcInit;
    dc.entry();
    privateInit(withDefaultData);
    try {
      super.init(withDefaultData);
    } catch (Exception exDontCare) {
      super.init();
    }
    // When defaults are wanted, the local setup runs a second time after the superclass, so both
    // booleans are re-initialised and m_fdInput is replaced by a fresh list.
    if (withDefaultData == true) {
      privateInit(withDefaultData);
    }
    dc.exit();
  }

  /**
   * Only items reporting handlesPreferredDefaults are re-initialised with defaults; unlike
   * privateInit, the existing FdInput list is kept and initialised in place, and a failing
   * superclass init leaves the superclass unchanged.
   */
  protected void initPreferredDefaults() {
    if (m_streamInput.handlesPreferredDefaults()) {
      m_streamInput.init(true);
    }
    if (m_preloadInput.handlesPreferredDefaults()) {
      m_preloadInput.init(true);
    }
    if (getFdInput().handlesPreferredDefaults()) {
      getFdInput().init(true);
    }
    try {
      super.init(true);
    } catch (Exception exDontCare) {
      // If it failed, just leave as is
    }
  }

  /**
   * Items that handle preferred defaults receive the flag; the others get a plain init regardless
   * of withDefaultData.
   */
  private void privateInit(boolean withDefaultData) {
    if (m_streamInput.handlesPreferredDefaults()) {
      m_streamInput.init(withDefaultData);
    } else {
      m_streamInput.init();
    }
    if (m_preloadInput.handlesPreferredDefaults()) {
      m_preloadInput.init(withDefaultData);
    } else {
      m_preloadInput.init();
    }
    // A new list replaces any earlier one, so whatever resolver was set on the previous list is
    // not carried over by this method.
    m_fdInput = new FileDefList("FdInput", FILEDEF_INFO_FdInput);
  }

  /**
   * Matching ignores case, so "streaminput" also reaches the boolean parser; a ParmException from
   * parsing propagates to the caller, and unknown names go to the superclass.
   */
  public void setParmByName(String name, String value) throws ParmException {
    DebugContext dc = m_dcSetParmByName;
    dc.entry();
    if (dc.isEnabled(5)) {
      dc.log(5, "name=" + name + " : value=" + value);
    }
    if (name.equalsIgnoreCase("StreamInput")) {
      parseStreamInput(value);
    } else if (name.equalsIgnoreCase("PreloadInput")) {
      parsePreloadInput(value);
    } else {
      super.setParmByName(name, value);
    }
    dc.exit();
  }

  public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer, boolean writeClassName, String nodeName) throws java.io.IOException {
    // A null or empty node name falls back to "LoadRunnerAppInput".
    if ((nodeName == null) || (nodeName.length() == 0)) {
      nodeName = getParmDefaultNode();
    }
    writer.setWritingTips(WRITING_TIPS);
    if (writeClassName) {
      writer.startElement(nodeName, this.getClass().getName());
    } else {
      writer.startElement(nodeName);
    }
    writePrimatives(writer);
    writeObjects(writer);
    writer.endElement(nodeName);
  }

  /**
   * A property is written when the writer wants defaults, when the item reports isResolvable, or
   * when it differs from its default; the unresolved form is what gets written.
   */
  protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws java.io.IOException {
    boolean includeDefaults = writer.wantsDefaults();
    if (includeDefaults || m_streamInput.isResolvable() || !isStreamInputDefaultValue()) {
      writer.writePrimativeAsAttribute("streamInput", m_streamInput.getUnresolvedValue());
    }
    if (includeDefaults || m_preloadInput.isResolvable() || !isPreloadInputDefaultValue()) {
      writer.writePrimativeAsAttribute("preloadInput", m_preloadInput.getUnresolvedValue());
    }
    super.writePrimatives(writer);
  }

  /**
   * The list is written only when the writer wants default objects or the list is not in its
   * default state; superclass objects always follow it.
   */
  protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws java.io.IOException {
    int objectCount = 0;
    writeObjectElement:
    {
      if (writer.wantsDefaultObjects() || !getFdInput().isDefault()) {
        getFdInput().toWriter(writer, false, "fdInput");
        writer.setWritingTips(WRITING_TIPS);
      }
    }
    super.writeObjects(writer);
  }

  /**
   * Short-circuits on the first non-default part, checking StreamInput, PreloadInput and FdInput
   * in that order before asking the superclass.
   */
  public boolean isDefault() {
    if (isStreamInputDefaultValue() == false) {
      return false;
    }
    if (isPreloadInputDefaultValue() == false) {
      return false;
    }
    if (getFdInput().isDefault() == false) {
      return false;
    }
    return super.isDefault();
  }

  /**
   * Only another LoadRunnerAppInputParmHandler can be equal; the three local parts are compared
   * first, then the superclass decides.
   */
  public boolean equals(Object otherObject) {
    if (otherObject == null) {
      return false;
    }
    if (!(otherObject instanceof LoadRunnerAppInputParmHandler)) {
      return false;
    }
    LoadRunnerAppInputParmHandler other = (LoadRunnerAppInputParmHandler)otherObject;
    if (m_streamInput.equals(other.m_streamInput) == false) {
      return false;
    }
    if (m_preloadInput.equals(other.m_preloadInput) == false) {
      return false;
    }
    if (m_fdInput.equals(other.m_fdInput) == false) {
      return false;
    }
    return super.equals(otherObject);
  }

  public String toReportString(int leadingSpaces) {
    return toReportString(leadingSpaces, (new StringBuffer())).toString();
  }

  /**
   * Appends StreamInput, PreloadInput and an "FdInput..." header at the given indentation, each
   * followed by a line separator; the list itself is indented four more, e.g. leadingSpaces 2 puts
   * list entries at 6, and superclass content comes last.
   */
  public StringBuffer toReportString(int leadingSpaces, StringBuffer reportStringBuffer) {
    DebugContext dc = m_dcToString;
    dc.entry();
    // Local parameters.
    m_streamInput.fillReportBuffer(reportStringBuffer, leadingSpaces);
    reportStringBuffer.append(LINE_SEPARATOR);
    m_preloadInput.fillReportBuffer(reportStringBuffer, leadingSpaces);
    reportStringBuffer.append(LINE_SEPARATOR);
    fillWithIndentation(reportStringBuffer, leadingSpaces);
    reportStringBuffer.append("FdInput...");
    reportStringBuffer.append(LINE_SEPARATOR);
    getFdInput().toReportString(leadingSpaces + 4, reportStringBuffer);
    super.toReportString(leadingSpaces, reportStringBuffer);
    dc.exit();
    return reportStringBuffer;
  }
  
  
  
  /**
   * The boolean items are cloned with the copy as their owner and the list is cloned too, so the
   * copy does not hold the original's items or list.
   */
  public Object clone() throws CloneNotSupportedException {
    DebugContext dc = m_dcClone;
    dc.entry();
    LoadRunnerAppInputParmHandler copy = (LoadRunnerAppInputParmHandler)super.clone();
    copy.m_streamInput = (PropertyItemBoolean)m_streamInput.clone(copy);
    copy.m_preloadInput = (PropertyItemBoolean)m_preloadInput.clone(copy);
    copy.m_fdInput = (FileDefList)m_fdInput.clone();
    dc.exit();
    return copy;
  }






  // Parameter : StreamInput
  static final PropertyInfoBoolean PROPERTY_INFO_StreamInput = new PropertyInfoBoolean("StreamInput", // Parm Name
    0,
    "true", // Special Value
    "", //Information
    true, // encryptedOnReports
    "true", // defaultValue
    true); // isOptional

  /**
   * Owned by this handler, whose StreamInput metadata gives it the default "true".
   */
  protected PropertyItemBoolean m_streamInput = new PropertyItemBoolean(this, PROPERTY_INFO_StreamInput);

  public boolean getStreamInput() {
    return m_streamInput.getValue();
  }

  public void setStreamInput(boolean value) throws ParmException {
    m_streamInput.setValue(value);
  }

  /**
   * Reached from setParmByName for the name "StreamInput"; the string is parsed by the item
   * itself.
   */
  protected void parseStreamInput(String value) throws ParmException {
    m_streamInput.parse(value);
  }

  public boolean isStreamInputDefaultValue() {
    return m_streamInput.isDefaultValue();
  }

  // Parameter : PreloadInput
  static final PropertyInfoBoolean PROPERTY_INFO_PreloadInput = new PropertyInfoBoolean("PreloadInput", // Parm Name
    0,
    "true", // Special Value
    "", //Information
    true, // encryptedOnReports
    "true", // defaultValue
    true); // isOptional

  /**
   * Owned by this handler, with the PreloadInput metadata and its default "true".
   */
  protected PropertyItemBoolean m_preloadInput = new PropertyItemBoolean(this, PROPERTY_INFO_PreloadInput);

  public boolean getPreloadInput() {
    return m_preloadInput.getValue();
  }

  public void setPreloadInput(boolean value) throws ParmException {
    m_preloadInput.setValue(value);
  }

  protected void parsePreloadInput(String value) throws ParmException {
    m_preloadInput.parse(value);
  }

  public boolean isPreloadInputDefaultValue() {
    return m_preloadInput.isDefaultValue();
  }

  // Parameter : FdInput
  static final com.selverix.d2e.parm.FiledefInfo FILEDEF_INFO_FdInput = new com.selverix.d2e.parm.FiledefInfo(com.selverix.d2e.parmdef.parm.ModeEnum.READ_WRITE,
    com.selverix.d2e.parmdef.parm.ResourceSubEnum.ALLOW,
    false, // checkSingleBuffer
    "", // defaultValue
    null); // property info

  static final PropertyInfo PROPERTY_INFO_FdInput = PropertyInfo.newFileDef("FdInput", // Parm Name
    0,
    "", // Information
    FILEDEF_INFO_FdInput);

  protected FileDefList m_fdInput;

  /**
   * Returns the current list, which may be null after setFdInput(null); the value is passed to the
   * debug exit trace.
   */
  public FileDefList getFdInput() {
    DebugContext dc = m_dcGetFdInput;
    dc.entry();
    FileDefList value;
    value = m_fdInput;
    dc.exit(value);
    return value;
  }

  /**
   * Null is stored as given; the handler's resolver is pushed onto the list only when it is
   * non-null.
   */
  public void setFdInput(FileDefList value) throws ParmException {
    DebugContext dc = m_dcSetFdInput;
    dc.entry();
    if (dc.isEnabled(5)) {
      dc.log(5, "value = " + value);
    }
    m_fdInput = value;
    if (m_fdInput != null ){
    m_fdInput.setPoJobVarResolver(this.getPoJobVarResolver());
    }

    dc.exit();
  }

  /**
   * Only the two booleans are answered here, as strings; any other name, including "fdInput", goes
   * to the superclass.
   */
  public Object getParmByName(String name) {
    // Local parameters.
    Object value = null;
    if (name.equalsIgnoreCase("streamInput")) {
      value = m_streamInput.getValueAsString();
    } else if (name.equalsIgnoreCase("preloadInput")) {
      value = m_preloadInput.getValueAsString();
    }
    if (value == null) {
      value = super.getParmByName(name);
    }
    return value;
  }

  /**
   * Unlike getParmByName there is no superclass fallback, so any name besides the two booleans
   * yields null.
   */
  public Object getUnresolvedValueByName(String name) {
    // Local parameters.
    Object value = null;
    if (name.equalsIgnoreCase("streamInput")) {
      value = m_streamInput.getUnresolvedValue();
    } else if (name.equalsIgnoreCase("preloadInput")) {
      value = m_preloadInput.getUnresolvedValue();
    }
    return value;
  }

  /* Constants for parameter info. */
  public static final LoadRunnerAppInputParmInfo PARM_INFO = new LoadRunnerAppInputParmInfo();

  /**
   * The same static metadata instance is returned for every handler.
   */
  public IParmInfo getParmInfo() {
    return PARM_INFO;
  }

  /**
   * Get the parameter metadata
   *
   * @param name
   */
  public PropertyInfo getParmInfoByName(String name) {
    // Also covers "fdInput", returning its file-definition metadata; unmatched names fall through
    // to the superclass.
    PropertyInfo propertyInfo = null;
    if (name.equalsIgnoreCase("streamInput")) {
      propertyInfo = PROPERTY_INFO_StreamInput;
    } else if (name.equalsIgnoreCase("preloadInput")) {
      propertyInfo = PROPERTY_INFO_PreloadInput;
    } else if (name.equalsIgnoreCase("fdInput")) {
      propertyInfo = PROPERTY_INFO_FdInput;
    }
    if (propertyInfo == null) {
      propertyInfo = super.getParmInfoByName(name);
    }
    return propertyInfo;
  }

  /**
   * Whether this handler uses the standard style.
   */
  public boolean isStandardStyle() {
    return true;
  }

  /**
   * "fdInput" yields the current list; if that list is null, the superclass is asked instead.
   */
  public ParmHandler getParmObjectByName(String parmObjectName) {
    // Local parameters.
    ParmHandler parmObject = null;
    if (parmObjectName.equalsIgnoreCase("fdInput")) {
      parmObject = m_fdInput;
    }
    if (parmObject == null) {
      parmObject = super.getParmObjectByName(parmObjectName);
    }
    return parmObject;
  }

  /**
   * Goes through setFdInput so the new list picks up the resolver; a parm object that is not a
   * FileDefList causes a ClassCastException from the cast.
   */
  public void applyParmObjectByName(String parmObjectName, ParmHandler parmObject) throws com.selverix.d2e.parm.ParmException {
    if (parmObjectName.equalsIgnoreCase("fdInput")) {
      this.setFdInput((FileDefList)parmObject);
    } else {
      super.applyParmObjectByName(parmObjectName, parmObject);
    }
  }

  



  /**
   * Also used by toWriter as the element name when no node name is given.
   */
  public String getParmDefaultNode() {
    return "LoadRunnerAppInput";
  }
  
  /**
   * The superclass receives the resolver first, then the current FdInput list, which this method
   * expects to be non-null.
   */
  public void setPoJobVarResolver(JobVarResolver poJobVarResolver){  	
    super.setPoJobVarResolver(poJobVarResolver);
    m_fdInput.setPoJobVarResolver(poJobVarResolver);
  }
  
}
