package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * IndexInfoParmHandler is the base class for <b>IndexInfoParm</b>s.
 */
@SuppressWarnings("deprecation")
public abstract class IndexInfoParmHandler extends ParmHandler implements IHasPreferredDefaults {
  /** The Debug class DebugContext used to trace the init method. */
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexInfoParmHandler.init");
  /** The Debug class DebugContext used to trace the setParmByName method. */
  private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexInfoParmHandler.setParmByName");
  /** The Debug class DebugContext used to trace the writeXml method. */
  private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexInfoParmHandler.writeXml");
  /** The Debug class DebugContext used to trace the toString method. */
  private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexInfoParmHandler.toString");
  /** The Debug class DebugContext used to trace the clone method. */
  private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexInfoParmHandler.clone");
  /**
   * Every element written by toWriter uses this layout, with each attribute placed on its own
   * line.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /**
   * The constructor.
   */
  public IndexInfoParmHandler() {
    // Runs during construction so both page number items start from their plain defaults before
    // any caller reaches init.
    privateInit(false);
  }

  /**
   * Initialize this parm component object to contain default values.
   */
  @Override
  public void init() {
    DebugContext dc = m_dcInit; dc.entry();
    privateInit(false);
    super.init();
    dc.exit();
  }

  /**
   * Initialize this parm component object to contain default values. The Preferred Default Values
   * flag can be passed in. This allows extending parm objects to optionally handle the flag for
   * parm object attribute that it wants to handle. Extending parm object should implement the
   * IHasPreferredDefaults interface.
   */
  @Override
  public void init(boolean istPreferredDefaults) {
    DebugContext dc = m_dcInit; dc.entry();

    // Sets the items once before the parent runs, because the parent init may read or replace
    // them.
    privateInit(istPreferredDefaults);

    try {
      // If the parent rejects the flagged form, the plain init runs instead, so init never throws
      // from here.
      super.init(istPreferredDefaults);
    }
    catch(Exception ex) {
      super.init();
    }

    // Runs a second time after the parent so the preferred defaults win over anything the parent
    // init reset.
    if (istPreferredDefaults) {
      privateInit(istPreferredDefaults);
    }

    dc.exit();
  }

  /**
   * Initialize this parm component object to contain preferred default values.
   */
  protected void initPreferredDefaults() {
    // Only items that support preferred defaults are changed here; the rest keep their current
    // values.
    if (m_documentPageNumber.handlesPreferredDefaults()) {
      m_documentPageNumber.init(true);
    }
    if (m_filePageNumber.handlesPreferredDefaults()) {
      m_filePageNumber.init(true);
    }

    try {
      // Any failure in the parent is swallowed, so this method never reports an error.
      super.init(true);
    }
    catch(Exception ex) {
    }
  }

  /**
   * Items that cannot take the flag are always reset with the plain init, whatever
   * istPreferredDefaults says.
   */
  private void privateInit(boolean istPreferredDefaults) {
    if (m_documentPageNumber.handlesPreferredDefaults()) {
      m_documentPageNumber.init(istPreferredDefaults);
    }
    else {
      m_documentPageNumber.init();
    }
    if (m_filePageNumber.handlesPreferredDefaults()) {
      m_filePageNumber.init(istPreferredDefaults);
    }
    else {
      m_filePageNumber.init();
    }

  }

  /**
   * Set the named parm item in this Parm component object. Also parses the String representation of the value.
   *
   * @param name The String representing the name of the item to set.
   * @param value The String representing the value to set in the named item.
   *
   * @exception ParmException thrown on errors.
   */
  @Override
  public void setParmByName(String name, String value) throws ParmException {
    DebugContext dc = m_dcSetParmByName; dc.entry();
    if (dc.isEnabled(5)) {
      dc.log(5, "name=" + name + " : value=" + value);
    }

    // Names match without regard to case, so "documentpagenumber" sets the same item; unknown
    // names go to the parent.
    if (name.equalsIgnoreCase("DocumentPageNumber")) {
      parseDocumentPageNumber(value);
    }
    else
    if (name.equalsIgnoreCase("FilePageNumber")) {
      parseFilePageNumber(value);
    }
    else {
      super.setParmByName(name, value);
    }
    dc.exit();
  }

  /**
   * Writes out this object in XML form to an IParmObjectWriter.
   *
   * @param objectWriter The IParmObjectWriter used to write out XML.
   * @param withClassName If true, the class name is written with the start element.
   * @param nodeName The XML node name the XML will be under (self begin node name parameter).
   */
  public void toWriter(IParmObjectWriter objectWriter, boolean withClassName, String nodeName) throws IOException {
    // A null or empty nodeName falls back to "IndexInfo".
    String myNodeName = (nodeName!=null && nodeName.length() != 0) ? nodeName :  getParmDefaultNode();

    objectWriter.setWritingTips(WRITING_TIPS);
    if (withClassName) {
      objectWriter.startElement(myNodeName, getClass().getName());
    }
    else {
      objectWriter.startElement(myNodeName);
    }

    writePrimatives(objectWriter);
    writeObjects(objectWriter);

    objectWriter.endElement(myNodeName);
  }
  /**
   * Writes out this object's primative types in XML form to an IParmObjectWriter.
   *
   * @param objectWriter The IParmObjectWriter used to write out XML.
   */
  @Override
  protected void writePrimatives(IParmObjectWriter objectWriter) throws IOException {
    boolean wantsDefaults = objectWriter.wantsDefaults();
    // An attribute is left out only when the writer skips defaults, the value has no job variable
    // to resolve, and it still holds its default. The unresolved text is written so a job variable
    // is kept as written.
    if (wantsDefaults || m_documentPageNumber.isResolvable() || !isDocumentPageNumberDefaultValue()) {
      objectWriter.writePrimativeAsAttribute("documentPageNumber", m_documentPageNumber.getUnresolvedValue());
    }
    if (wantsDefaults || m_filePageNumber.isResolvable() || !isFilePageNumberDefaultValue()) {
      objectWriter.writePrimativeAsAttribute("filePageNumber", m_filePageNumber.getUnresolvedValue());
    }

    super.writePrimatives(objectWriter);
  }
  /**
   * Writes out this object's object types in XML form to an IParmObjectWriter.
   *
   * @param objectWriter The IParmObjectWriter used to write out XML.
   */
  @Override
  protected void writeObjects(IParmObjectWriter objectWriter) throws IOException {
    // The result is not used, so object properties are always handed to the parent.
    objectWriter.wantsDefaultObjects();

    super.writeObjects(objectWriter);
  }

  /**
   * Checks this object's primative and object type properties to determine if they contain
   * default values.
   *
   * @return True if all of this object's primative types and object types contain
   * default values, otherwise returns false.
   */
  @Override
  public boolean isDefault() {
    if (!isDocumentPageNumberDefaultValue()) {
      return false;
    }

    if (!isFilePageNumberDefaultValue()) {
      return false;
    }

    return super.isDefault();
  }

  /**
   * Returns true if the other object is an IndexInfoParmHandler whose properties equal the
   * properties of this object and the parent class considers both objects equal.
   *
   * @param other The other object to test for equality with this object.
   * @return True if the two objects are equal.
   */
  @Override
  public boolean equals(Object other) {
    // Any non-null IndexInfoParmHandler can match, so two different subclasses with equal items
    // compare equal.
    boolean result = true;

      // Make sure objects' types can easily be converted to each other.
    if (other == null) {
      result = false;
    }
    else if (!(other instanceof IndexInfoParmHandler)) {
      result = false;
    }
    else {
    IndexInfoParmHandler po = (IndexInfoParmHandler)other;

      // Check out properties
    if (result) {
      if (!m_documentPageNumber.equals(po.m_documentPageNumber)) {
        result = false;
      }
    }
    if (result) {
      if (!m_filePageNumber.equals(po.m_filePageNumber)) {
        result = false;
      }
    }

      // Check parent's Properties
    if (result && !super.equals(other)) {
      result = false;
    }
    }

    return result;
  }

  /**
   * Returns a string representaion of this object.
   *
   * @return A string representative of this object.
   */
  public String toReportString(int numSpaces) {
    return toReportString(numSpaces, new StringBuffer()).toString();
  }

  /**
   * Returns a string representaion of this object.
   *
   * @param buf StringBuffer to 'fill' with the report string.
   * @return A string representative of this object.
   */
  @Override
  public StringBuffer toReportString(int numSpaces, StringBuffer buf) {
    DebugContext dc = m_dcToString; dc.entry();

    m_documentPageNumber.fillReportBuffer(buf, numSpaces);
    // Keeps each item on its own line in the report.
    buf.append(LINE_SEPARATOR);
    m_filePageNumber.fillReportBuffer(buf, numSpaces);

    // Note: Called last so object properties
    // will be written after primative types.
    super.toReportString(numSpaces, buf);
    
    dc.exit();
    return buf;
  }

  /**
   * Clones this object.
   *
   * @return An exact clone of this object.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    DebugContext dc = m_dcClone; dc.entry();

    IndexInfoParmHandler myClone = (IndexInfoParmHandler)super.clone();

    // Each item is cloned against the new owner; otherwise the clone would share items, and
    // changing one object would change the other.
    myClone.m_documentPageNumber = (PropertyItemBoolean)m_documentPageNumber.clone(myClone);
    myClone.m_filePageNumber = (PropertyItemBoolean)m_filePageNumber.clone(myClone);

    dc.exit();
    return myClone;
  }

  /** The PropertyInfo object describing the meta data associated with the DocumentPageNumber attribute. */
  static final PropertyInfoBoolean PROPERTY_INFO_DocumentPageNumber =
    new PropertyInfoBoolean("DocumentPageNumber", 0, "false", "If true, an index info entry containing the logical document page number is placed in the index.", false, "false", false);

  /** The data item holding the DocumentPageNumber for this parm. */
  protected PropertyItemBoolean m_documentPageNumber = new PropertyItemBoolean(this, PROPERTY_INFO_DocumentPageNumber);

  /**
   * Gets the current DocumentPageNumber associated with this parm.
   */
  public boolean getDocumentPageNumber() {
    return m_documentPageNumber.getValue();
  }

  /**
   * Sets a new DocumentPageNumber associated with this parm.
   */
  public void setDocumentPageNumber(boolean value) throws ParmException {
    m_documentPageNumber.setValue(value);
  }

  /**
   * Convert a String into a primative type and make that primative type the
   * new content of the DocumentPageNumber item associated with this parm.
   */
  protected void parseDocumentPageNumber(String value) throws ParmException {
    m_documentPageNumber.parse(value);
  }

  /**
   * Checks the current DocumentPageNumber value to see if it is the initialized default value.
   */
  public boolean isDocumentPageNumberDefaultValue() {
    return m_documentPageNumber.isDefaultValue();
  }

  /** The PropertyInfo object describing the meta data associated with the FilePageNumber attribute. */
  static final PropertyInfoBoolean PROPERTY_INFO_FilePageNumber =
    new PropertyInfoBoolean("FilePageNumber", 0, "false", "If true, an index info entry containing the file page number is placed in the index.", false, "false", false);

  /** The data item holding the FilePageNumber for this parm. */
  protected PropertyItemBoolean m_filePageNumber = new PropertyItemBoolean(this, PROPERTY_INFO_FilePageNumber);

  /**
   * Gets the current FilePageNumber associated with this parm.
   */
  public boolean getFilePageNumber() {
    return m_filePageNumber.getValue();
  }

  /**
   * Sets a new FilePageNumber associated with this parm.
   */
  public void setFilePageNumber(boolean value) throws ParmException {
    m_filePageNumber.setValue(value);
  }

  /**
   * Convert a String into a primative type and make that primative type the
   * new content of the FilePageNumber item associated with this parm.
   */
  protected void parseFilePageNumber(String value) throws ParmException {
    m_filePageNumber.parse(value);
  }

  /**
   * Checks the current FilePageNumber value to see if it is the initialized default value.
   */
  public boolean isFilePageNumberDefaultValue() {
    return m_filePageNumber.isDefaultValue();
  }

  /**
   * Returns the value in this object associated with the passed in item name. This method
   * is cascading and will call like method in the parent object if the item name
   * is not recognized in this current object.
   *
   * @param itemName The item name of the parm object who's value is requested.
   * @return The value of the passed in parm object.
   */
  @Override
  public Object getParmByName(String itemName) {
  Object result = null;
      // First check to see if the item name is in the "this" object. If it isn't in
      // "this" object, then pass the call to the parent class to see if the
      // item name match their list of vars.
    if (itemName.equalsIgnoreCase("documentPageNumber")) {
      // Lookup ignores case; a null string from a known item still falls through to the parent
      // lookup.
      result = m_documentPageNumber.getValueAsString();
    }
    else if (itemName.equalsIgnoreCase("filePageNumber")) {
      result = m_filePageNumber.getValueAsString();
    }
    if (result == null) {
      result = super.getParmByName(itemName);
    }
    return result;
  }

  /**
   * Returns the non-resolved value in this object associated with the passed in item name,
   * or null if the item name is not recognized in this current object.
   *
   * @param itemName The item name of the parm object who's non-resolved value is requested.
   * @return The value of the passed in parm object.
   */
  public Object getUnresolvedValueByName(String itemName) {
  // Unlike getParmByName, this never asks the parent and returns null for any other name.
  String result = null;
    if (itemName.equalsIgnoreCase("documentPageNumber")) {
      result = m_documentPageNumber.getUnresolvedValue();
    }
    else if (itemName.equalsIgnoreCase("filePageNumber")) {
      result = m_filePageNumber.getUnresolvedValue();
    }
    return result;
  }

  /** The IParmInfo object describing the meta data associated with this parm. */
  public static final IndexInfoParmInfo PARM_INFO = new IndexInfoParmInfo();

  /** Returns the IParmInfo interface implementing this info object. */
  public IParmInfo getParmInfo() {
    return PARM_INFO;
  }

  /**
   * Returns the name of the default node in the parm handler XML.
   */
  public String getParmDefaultNode() {
    return "IndexInfo";
  }

  /**
   * Return the PropertyInfo associated with a name.
   */
  @Override
  public PropertyInfo getParmInfoByName(String name) {
    PropertyInfo result = null;
    // Names are matched without regard to case; any other name is passed to the parent.
    if (name.equalsIgnoreCase("documentPageNumber")) {
      result = PROPERTY_INFO_DocumentPageNumber;
    }
    else if (name.equalsIgnoreCase("filePageNumber")) {
      result = PROPERTY_INFO_FilePageNumber;
    }
    if (result == null) {
      result = super.getParmInfoByName(name);
    }
    return result;
  }
  /**
   * Checks the 'pristine' nature of constants associated with this class.
   */
  public boolean isStandardStyle() {
    return true;
  }
  /**
   * Return the object associated with a name.
   */
  @Override
  public ParmHandler getParmObjectByName(String name) {
  ParmHandler result = null;
    // Always true, because this class holds no object properties, so the parent decides every
    // name.
    if (result == null) {
      result = super.getParmObjectByName(name);
    }
    return result;
  }

  /**
   * Set an object in this object (except if a primative type) by the name of
   * a property in this object. A parse is done on the param if the parm is a
   * primative type.
   *
   * @param name The String representing the name of the item to set.
   * @param obj The object being set in a property associated with name.
   *
   * @exception ParmException thrown on errors.
   */
  @Override
  public void applyParmObjectByName(String name, ParmHandler obj) throws ParmException {
    super.applyParmObjectByName(name, obj);
  }

  /**
   * SetJobVarResolver - Sets references to job var resolver.
   */
  @Override
  public void setPoJobVarResolver(JobVarResolver jvResolver) {
    super.setPoJobVarResolver(jvResolver);
  }
}
