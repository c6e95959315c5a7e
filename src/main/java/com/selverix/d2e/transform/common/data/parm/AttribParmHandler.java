package com.selverix.d2e.transform.common.data.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * Base for the generated "Attrib" parm object. It holds ten primitive properties and one optional
 * ValueDefParm child, and it reads and writes them in parm-file form. Each primitive is wrapped in
 * a property item so it can keep a %variable% that is only resolved when it is read.
 */
public abstract class AttribParmHandler extends ParmHandler implements IHasPreferredDefaults {
  
 
  //-------------------------------------------
  // Constants DebugContexts
  private static final DebugContext m_dcInit          = Debug.getDC("com.selverix.d2e.transform.common.data.parm.AttribParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.data.parm.AttribParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml      = Debug.getDC("com.selverix.d2e.transform.common.data.parm.AttribParmHandler.writeXml");
  private static final DebugContext m_dcToString      = Debug.getDC("com.selverix.d2e.transform.common.data.parm.AttribParmHandler.toString");
  private static final DebugContext m_dcClone         = Debug.getDC("com.selverix.d2e.transform.common.data.parm.AttribParmHandler.clone");
  private static final DebugContext m_dcGetValueDef   = Debug.getDC("com.selverix.d2e.transform.common.data.parm.AttribParmHandler.getValueDef");
  private static final DebugContext m_dcSetValueDef   = Debug.getDC("com.selverix.d2e.transform.common.data.parm.AttribParmHandler.setValueDef");
	  

  /**
   * Write attributes on separate lines, one per line.
   */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
	
	
  //-------------------------------------------
  // Constructors

	
  public AttribParmHandler() {
    // Field initializers have already run by this point, so every property item exists before
    // privateInit touches it.
    super();
    privateInit(false);
  }
  
  //-------------------------------------------
  // Initialization
  
  public void init() { 
    DebugContext dc = m_dcInit;
    dc.entry();
    privateInit(false);
    super.init();
    dc.exit();
  }
  
  /**
   * Runs privateInit before and after super.init. The first call puts the local properties in a
   * known state. The second call applies preferred defaults again, in case super.init reset or
   * changed them.
   */
  public void init(boolean preferredDefaults) {
    DebugContext dc = m_dcInit;
    dc.entry();
    privateInit(preferredDefaults);
  	// If the superclass rejects preferred-default mode, it falls back to its plain init. This way
  	// a subclass chain without preferred-default support still ends up initialized.
  	try {
    	super.init(preferredDefaults);
  	} catch (Exception e) {
  	  super.init();
  	}
    // The re-run is only needed in preferred mode. With false, the first privateInit already did
    // the same work.
    if (preferredDefaults) {
      privateInit(preferredDefaults);  // catch any preferred from above
    }
    dc.exit();
  }
  
  /**
   * For sub-objects, now in preferred default mode, iterate through and set
   * defaults those that support preferred defaults.
   */
  protected void initPreferredDefaults() {
    
    // Initialize each property.
    if (m_name.handlesPreferredDefaults()) {
      m_name.init(true);
    }
    if (m_isSingleton.handlesPreferredDefaults()) {
      m_isSingleton.init(true);
    }
    if (m_isRequired.handlesPreferredDefaults()) {
      m_isRequired.init(true);
    }
    if (m_repeatRules.handlesPreferredDefaults()) {
      m_repeatRules.init(true);
    }
    if (m_forceText.handlesPreferredDefaults()) {
      m_forceText.init(true);
    }
    if (m_attribType.handlesPreferredDefaults()) {
      m_attribType.init(true);
    }
    if (m_subtype1.handlesPreferredDefaults()) {
      m_subtype1.init(true);
    }
    if (m_subtype2.handlesPreferredDefaults()) {
      m_subtype2.init(true);
    }
    if (m_defaultTo.handlesPreferredDefaults()) {
      m_defaultTo.init(true);
    }
    if (m_defaultValue.handlesPreferredDefaults()) {
      m_defaultValue.init(true);
    }
    
    // m_valueDef can be null after setValueDef(null) or applyParmObjectByName, so the child is
    // only visited when present.
    if (m_valueDef != null && getValueDef().handlesPreferredDefaults()) {
      getValueDef().init(true);
    }
    
    // Any failure of the superclass in preferred mode is ignored. The local properties have
    // already been set above.
    try {
  	  super.init(true);
  	} catch (Exception e) {
    }
  
    return;
  }
  
  /**
   * Resets every local property to its default. Properties that know preferred defaults get the
   * flag passed through; the rest use their plain init. The ValueDef child is reset in place and
   * is not replaced.
   */
  private void privateInit(boolean preferredDefaults) {
    // Initialize each property.
    if (m_name.handlesPreferredDefaults()) {
      m_name.init(preferredDefaults);
    } else {
      m_name.init();
    }
    if (m_isSingleton.handlesPreferredDefaults()) {
      m_isSingleton.init(preferredDefaults);
    } else {
      m_isSingleton.init();
    }
    if (m_isRequired.handlesPreferredDefaults()) {
      m_isRequired.init(preferredDefaults);
    } else {
      m_isRequired.init();
    }
    if (m_repeatRules.handlesPreferredDefaults()) {
      m_repeatRules.init(preferredDefaults);
    } else {
      m_repeatRules.init();
    }
    if (m_forceText.handlesPreferredDefaults()) {
      m_forceText.init(preferredDefaults);
    } else {
      m_forceText.init();
    }
    if (m_attribType.handlesPreferredDefaults()) {
      m_attribType.init(preferredDefaults);
    } else {
      m_attribType.init();
    }
    if (m_subtype1.handlesPreferredDefaults()) {
      m_subtype1.init(preferredDefaults);
    } else {
      m_subtype1.init();
    }
    if (m_subtype2.handlesPreferredDefaults()) {
      m_subtype2.init(preferredDefaults);
    } else {
      m_subtype2.init();
    }
    if (m_defaultTo.handlesPreferredDefaults()) {
      m_defaultTo.init(preferredDefaults);
    } else {
      m_defaultTo.init();
    }
    if (m_defaultValue.handlesPreferredDefaults()) {
      m_defaultValue.init(preferredDefaults);
    } else {
      m_defaultValue.init();
    }
    
    // A null child stays null; no new ValueDefParm is created here.
    if (m_valueDef != null) { 
      if (m_valueDef.handlesPreferredDefaults()) {
        m_valueDef.init(preferredDefaults);
      } else {
        m_valueDef.init();
      }
    }
    return;
  }
  
  
  //-------------------------------------------
  // Parm processing

  /**
   * Buffer up a primative value from a parm file.
   * @param parmName the token to our left
   * @param parmValue the unresolved value to our right
   */
  public void setParmByName(String parmName, String parmValue) throws com.selverix.d2e.parm.ParmException {
    DebugContext dc = m_dcSetParmByName;
    dc.entry();
    
    // The message is only built when level 5 is enabled, so concatenation costs nothing when
    // logging is off.
    if (dc.isEnabled(5)) {
      dc.log(5,
              "name=" + parmName + " : value=" + parmValue);
    }
    
    if (parmName.equalsIgnoreCase("Name")) {
      parseName(parmValue);
    } else
    if (parmName.equalsIgnoreCase("IsSingleton")) {
      parseIsSingleton(parmValue);
    } else
    if (parmName.equalsIgnoreCase("IsRequired")) {
      parseIsRequired(parmValue);
    } else
    if (parmName.equalsIgnoreCase("RepeatRules")) {
      parseRepeatRules(parmValue);
    } else
    if (parmName.equalsIgnoreCase("ForceText")) {
      parseForceText(parmValue);
    } else
    if (parmName.equalsIgnoreCase("AttribType")) {
      parseAttribType(parmValue);
    } else
    if (parmName.equalsIgnoreCase("Subtype1")) {
      parseSubtype1(parmValue);
    } else
    if (parmName.equalsIgnoreCase("Subtype2")) {
      parseSubtype2(parmValue);
    } else
    if (parmName.equalsIgnoreCase("DefaultTo")) {
      parseDefaultTo(parmValue);
    } else
    if (parmName.equalsIgnoreCase("DefaultValue")) {
      parseDefaultValue(parmValue);
    } else
    {
      super.setParmByName(parmName, parmValue);
    }
    dc.exit();
  }

  /**
   * Write this object out to a stream compliant with parm file syntax.
   *
   * @param srOut stream to write to that has processing instruction methods.
   */
  public void toWriter(final IParmObjectWriter srOut, boolean writeClassName, String name) throws java.io.IOException {
    
    String nodeName = name;  // element name for this object.
    if (nodeName == null || nodeName.length() == 0) {
      nodeName = getParmDefaultNode();
    }
    
    // The tips are set before the element starts, so that this element's attributes go one per
    // line.
    srOut.setWritingTips(WRITING_TIPS);
    
    if (writeClassName) {
      srOut.startElement(nodeName, this.getClass().getName());
    } else {
      srOut.startElement(nodeName);
    }
    
    // Primitives come before objects. Attributes must be emitted before any child element is
    // opened inside this element.
    writePrimatives(srOut);
    writeObjects(srOut);
    
    srOut.endElement(nodeName);
  }

  /**
   * A property is written when the writer wants defaults, when it still holds an unresolved
   * expression, or when its value differs from the default. The resolvable check keeps a
   * %variable% that happens to resolve to the default from being dropped on output.
   */
  protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException {
    boolean includeDefaults = writer.wantsDefaults();
    
    if (includeDefaults || m_name.isResolvable() || !isNameDefaultValue()) {
      // The unresolved text is written, not the resolved value, so job variables survive a
      // read/write round trip.
      writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
    }
    if (includeDefaults || m_isSingleton.isResolvable() || !isIsSingletonDefaultValue()) {
      writer.writePrimativeAsAttribute("isSingleton", m_isSingleton.getUnresolvedValue());
    }
    if (includeDefaults || m_isRequired.isResolvable() || !isIsRequiredDefaultValue()) {
      writer.writePrimativeAsAttribute("isRequired", m_isRequired.getUnresolvedValue());
    }
    if (includeDefaults || m_repeatRules.isResolvable() || !isRepeatRulesDefaultValue()) {
      writer.writePrimativeAsAttribute("repeatRules", m_repeatRules.getUnresolvedValue());
    }
    if (includeDefaults || m_forceText.isResolvable() || !isForceTextDefaultValue()) {
      writer.writePrimativeAsAttribute("forceText", m_forceText.getUnresolvedValue());
    }
    if (includeDefaults || m_attribType.isResolvable() || !isAttribTypeDefaultValue()) {
      writer.writePrimativeAsAttribute("attribType", m_attribType.getUnresolvedValue());
    }
    if (includeDefaults || m_subtype1.isResolvable() || !isSubtype1DefaultValue()) {
      writer.writePrimativeAsAttribute("subtype1", m_subtype1.getUnresolvedValue());
    }
    if (includeDefaults || m_subtype2.isResolvable() || !isSubtype2DefaultValue()) {
      writer.writePrimativeAsAttribute("subtype2", m_subtype2.getUnresolvedValue());
    }
    if (includeDefaults || m_defaultTo.isResolvable() || !isDefaultToDefaultValue()) {
      writer.writePrimativeAsAttribute("defaultTo", m_defaultTo.getUnresolvedValue());
    }
    if (includeDefaults || m_defaultValue.isResolvable() || !isDefaultValueDefaultValue()) {
      writer.writePrimativeAsAttribute("defaultValue", m_defaultValue.getUnresolvedValue());
    }
    
    // Superclass attributes follow the local ones.
    super.writePrimatives(writer);
  }
  
  /**
   * The child is written when the caller wants default objects, when it differs from its default,
   * or when subtypes exist. In that last case the tag name must be written so the concrete class
   * can be restored on read.
   */
  protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException {
    int objectCount = 0;
    boolean includeDefaults = writer.wantsDefaultObjects();
    
    
    // A null ValueDef writes nothing at all.
    if (m_valueDef != null) {
      boolean includeTagName = (resolveSubTypes("com.selverix.d2e.transform.common.data.parm.ValueDefParm") != null);
      if (includeTagName || includeDefaults || !getValueDef().isDefault()) {
        writeObject(writer, getValueDef(), includeTagName, "valueDef");
  
     	  // Undo any writing tips change.
  			writer.setWritingTips(WRITING_TIPS);
      }
    }
    // objectCount is never read here.
    super.writeObjects(writer);
  }

  
  /**
   * Report if this object is in its default state.
   * @return true if this object is in its default state.
   */
  public boolean isDefault() {
    
    // Checks run in declaration order and stop at the first non-default property.
    if (!isNameDefaultValue()) { return false; }
    if (!isIsSingletonDefaultValue()) { return false; }
    if (!isIsRequiredDefaultValue()) { return false; }
    if (!isRepeatRulesDefaultValue()) { return false; }
    if (!isForceTextDefaultValue()) { return false; }
    if (!isAttribTypeDefaultValue()) { return false; }
    if (!isSubtype1DefaultValue()) { return false; }
    if (!isSubtype2DefaultValue()) { return false; }
    if (!isDefaultToDefaultValue()) { return false; }
    if (!isDefaultValueDefaultValue()) { return false; }
    
    if (m_valueDef != null && !getValueDef().isDefault()) {
      return false;
    }
    
    return super.isDefault();
  }
  
  
  /**
   * Compares every property of this object with those of another AttribParmHandler.
   * @param object the object to compare with
   * @return true if the two objects are equal.
   */
  public boolean equals(Object object) {
    
    if (object == null) return false;
    if (!(object instanceof AttribParmHandler)) return false;
    
    AttribParmHandler that = (AttribParmHandler) object;
    
    if (!this.m_name.equals(that.m_name)) return false;
    if (!this.m_isSingleton.equals(that.m_isSingleton)) return false;
    if (!this.m_isRequired.equals(that.m_isRequired)) return false;
    if (!this.m_repeatRules.equals(that.m_repeatRules)) return false;
    if (!this.m_forceText.equals(that.m_forceText)) return false;
    if (!this.m_attribType.equals(that.m_attribType)) return false;
    if (!this.m_subtype1.equals(that.m_subtype1)) return false;
    if (!this.m_subtype2.equals(that.m_subtype2)) return false;
    if (!this.m_defaultTo.equals(that.m_defaultTo)) return false;
    if (!this.m_defaultValue.equals(that.m_defaultValue)) return false;
    // Two null children are equal. A null child never equals a present one.
    if (this.m_valueDef == null ? that.m_valueDef != null : !this.m_valueDef.equals(that.m_valueDef)) return false;
    
    return super.equals(object);
  }

  /**
   * Returns a formatted multiline report of this objects content, where
   * each property is placed on its own line prefixed by an appropriate number of spaces.
   * @param indent is the number of spaces to indent.  Sub-objects are indented another 4 spaces.
   * @return the report in a String.
   */
  public String toReportString(int indent) {
    StringBuffer buffer = new StringBuffer();
    return toReportString(indent, buffer).toString();
  }

  /**
   * Appends a formatted multiline report of this objects content, where
   * each property is placed on its own line prefixed by an appropriate number of spaces.
   * @param indent is the number of spaces to indent.  Sub-objects are indented another 4 spaces.
   * @param buffer the buffer the report is appended to.
   * @return the buffer with the report appended.
   */
  public StringBuffer toReportString(int indent, StringBuffer buffer) {
    DebugContext dc = m_dcToString;
    dc.entry();
    
    m_name.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    m_isSingleton.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    m_isRequired.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    m_repeatRules.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    m_forceText.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    m_attribType.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    m_subtype1.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    m_subtype2.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    m_defaultTo.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    m_defaultValue.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    
    
    // The indentation is written once for both branches, ahead of either the child heading or the
    // null marker.
    fillWithIndentation(buffer, indent);
    if (m_valueDef != null) {
      buffer.append("ValueDef...");
      buffer.append(LINE_SEPARATOR);
      getValueDef().toReportString(indent + 4, buffer);
    } else {
      // No line separator is added after the null marker; the superclass report continues on the
      // same line.
      buffer.append("ValueDef = null");
    }
      
  
    super.toReportString(indent, buffer);
    
    dc.exit();
    
    return buffer;
  }

  
  /**
   * super.clone copies fields shallowly, so every property item is cloned again with the new
   * object as parent. Without this, the copy's properties would still report to and share state
   * with the original.
   */
  public Object clone() throws CloneNotSupportedException {
    DebugContext dc = m_dcClone;
    dc.entry();
    
    AttribParmHandler that = (AttribParmHandler) super.clone();
    
    that.m_name = (PropertyItemString) m_name.clone(that);
    that.m_isSingleton = (PropertyItemBoolean) m_isSingleton.clone(that);
    that.m_isRequired = (PropertyItemBoolean) m_isRequired.clone(that);
    that.m_repeatRules = (PropertyItemEnum_RepeatRules) m_repeatRules.clone(that);
    that.m_forceText = (PropertyItemBoolean) m_forceText.clone(that);
    that.m_attribType = (PropertyItemEnum_AttribType) m_attribType.clone(that);
    that.m_subtype1 = (PropertyItemString) m_subtype1.clone(that);
    that.m_subtype2 = (PropertyItemString) m_subtype2.clone(that);
    that.m_defaultTo = (PropertyItemEnum_DefaultTo) m_defaultTo.clone(that);
    that.m_defaultValue = (PropertyItemString) m_defaultValue.clone(that);
    
    if (m_valueDef != null) {
      // The child is cloned as well, so changes to the copy's ValueDef do not reach the original.
      // A null child stays null through the shallow copy.
      that.m_valueDef = (ValueDefParm) m_valueDef.clone();
    }
    
    dc.exit();
    return that;
  }

  
  //-------------------------------------------
  // Name

  /**
   * Name of the attribute.
   * PropertyInfo for the Name property.
   * It can be inspected for min and max values, length and string type, etc.
   * Name of the attribute.
   */
  static final PropertyInfoString PROPERTY_INFO_Name =
    new PropertyInfoString(
    "Name",           // property
    0,                // sequence for output and report
    "",              // high
    "Name of the attribute.",  // description in human terms
    StringTypeEnum.ANY,
    "");           // default value
  
  /**
   * Default is the empty string.
   */
  protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);
  
  public String getName() {
    return m_name.getValue();
  }
  
  public void setName(String value) throws ParmException {
    m_name.setValue(value);
  }
  
  protected void parseName(String str) throws ParmException {
    m_name.parse(str);
  }
  
  public boolean isNameDefaultValue() {
    return m_name.isDefaultValue();
  }

  
  
  //-------------------------------------------
  // IsSingleton

  /**
   * true if this can occur just once, false if it can repeat.
   * PropertyInfo for the IsSingleton property.
   * It can be inspected for min and max values, length and string type, etc.
   * true if this can occur just once, false if it can repeat.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_IsSingleton =
    new PropertyInfoBoolean(
    "IsSingleton",           // property
    0,                // sequence for output and report
    "true",              // high
    "true if this can occur just once, false if it can repeat.",  // description in human terms
    true,
    "true",           // default value
    true);
  
  /**
   * Default is true, so the attribute may occur only once unless set otherwise.
   */
  protected PropertyItemBoolean m_isSingleton = new PropertyItemBoolean(this, PROPERTY_INFO_IsSingleton);
  
  public boolean getIsSingleton() {
    return m_isSingleton.getValue();
  }
  
  public void setIsSingleton(boolean value) throws ParmException {
    m_isSingleton.setValue(value);
  }
  
  protected void parseIsSingleton(String str) throws ParmException {
    m_isSingleton.parse(str);
  }
  
  public boolean isIsSingletonDefaultValue() {
    return m_isSingleton.isDefaultValue();
  }

  
  
  //-------------------------------------------
  // IsRequired

  /**
   * true if this must occur, false if this can be midding from the data structure.
   * PropertyInfo for the IsRequired property.
   * It can be inspected for min and max values, length and string type, etc.
   * true if this must occur, false if this can be midding from the data structure.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_IsRequired =
    new PropertyInfoBoolean(
    "IsRequired",           // property
    0,                // sequence for output and report
    "true",              // high
    "true if this must occur, false if this can be midding from the data structure.",  // description in human terms
    true,
    "true",           // default value
    true);
  
  /**
   * Default is true.
   */
  protected PropertyItemBoolean m_isRequired = new PropertyItemBoolean(this, PROPERTY_INFO_IsRequired);
  
  public boolean getIsRequired() {
    return m_isRequired.getValue();
  }
  
  public void setIsRequired(boolean value) throws ParmException {
    m_isRequired.setValue(value);
  }
  
  protected void parseIsRequired(String str) throws ParmException {
    m_isRequired.parse(str);
  }
  
  public boolean isIsRequiredDefaultValue() {
    return m_isRequired.isDefaultValue();
  }

  
  
  //-------------------------------------------
  // RepeatRules

  /**
   * How to handle repeated values.
   * PropertyInfo for the RepeatRules property.
   * It can be inspected for min and max values, length and string type, etc.
   * How to handle repeated values.
   */
  static final PropertyInfo PROPERTY_INFO_RepeatRules =
    PropertyInfo.newEnum(
    "RepeatRules",    // property
    0,                // sequence for output and report
    new String[]{
      "TAKE_FIRST", "TAKE_LAST", "ERROR", "IGNORE_DUPLICATES", "RESPECT_DUPLICATES"},            // items
    "com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum",
    "ERROR",            // default type
    "How to handle repeated values.",  // description in human terms
    "ERROR");              // default value
 
  /**
   * Propery value handler for the RepeatRules property.
   * This inner class hides the details from the zealous programmer.
   */
  private class PropertyItemEnum_RepeatRules extends PropertyItemPrimitive {

    /**
     * Starts at ERROR, matching the declared default value of PROPERTY_INFO_RepeatRules.
     */
    private com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum m_value = com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum.ERROR;
    
    PropertyItemEnum_RepeatRules(ParmHandler parent, PropertyInfo propertyInfo) {
      super(parent, propertyInfo);
    }
    
    /**
     * Clearing m_resolvable drops any pending %variable%, so the literal default is what getValue
     * returns afterwards.
     */
    public void init() {
      m_resolvable = null;
      m_value = com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum.ERROR;;
    }
    
    public void init(boolean preferredDefaults) {
      m_resolvable = null;
      if (preferredDefaults) {
        m_value = com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum.ERROR;;
      } else {
        m_value = com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum.ERROR;;
      }
    }
    
    /**
     * Compare the current property value with that of the default.
     * @return whether the property is defined to the default value.
     */
    public boolean isDefault() {
      // Goes through getValue, so an unresolved expression is resolved and parsed before being
      // compared with ERROR.
      com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum value = getValue();
      return value == com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum.ERROR;
    }
    
    protected void parseResolvedString(String str) throws ParmException {
      m_value = com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum.parseString(str);
    }
    
    /**
     * Resolves any pending expression first, so the returned enum reflects the current job
     * variables.
     */
    public com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum getValue() {
      resolveAndParse();
      return m_value;
    }
    
    /**
     * While an expression is pending, its raw text is returned instead of the last parsed value.
     * Reports and getParmByName therefore show the expression, not a value that may be stale.
     */
    public String getValueAsString() {
      String result;
      if (m_resolvable != null) {
        result = m_resolvable.toString();
      } else {
        result = m_value.toString();
      }
      return result;
    }
    
    /**
     * An explicit value replaces any pending expression.
     */
    public void setValue(com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum value) {
      m_resolvable = null;
      m_value = value;
    }
    
    /**
     * Both sides are resolved before the comparison, so an expression and a literal that yield the
     * same enum compare equal.
     */
    public boolean equals(Object object) {
      
      boolean result = false;
      if (object instanceof PropertyItemEnum_RepeatRules) {
        PropertyItemEnum_RepeatRules that = (PropertyItemEnum_RepeatRules) object;
        if (that.getValue() == this.getValue()) {
          result = true;
        } else {
          if (this.m_value.equals(that.m_value.toString())) {
            result = true;
          }
        }
      }
      return result;
    }
  }
  /**
   * Default is ERROR.
   */
  protected PropertyItemEnum_RepeatRules m_repeatRules = new PropertyItemEnum_RepeatRules(this, PROPERTY_INFO_RepeatRules);

  /**
   * How to handle repeated values.
   * Get the RepeatRules property.
   */
  public com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum getRepeatRules() {
    return m_repeatRules.getValue();
  }
  
  /**
   * How to handle repeated values.
   * Set the RepeatRules property.
   */
  public void setRepeatRules(com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum value) throws ParmException {
    m_repeatRules.setValue(value);
  }
  
  protected void parseRepeatRules(String str) throws ParmException {
    m_repeatRules.parse(str);
  }
  
  public boolean isRepeatRulesDefaultValue() {
    return m_repeatRules.isDefault();
  }

  
  
  //-------------------------------------------
  // ForceText

  /**
   * true if you want this singleton value written as XML text of a node; false writes as an XML attribute.
   * PropertyInfo for the ForceText property.
   * It can be inspected for min and max values, length and string type, etc.
   * true if you want this singleton value written as XML text of a node; false writes as an XML attribute.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_ForceText =
    new PropertyInfoBoolean(
    "ForceText",           // property
    0,                // sequence for output and report
    "false",              // high
    "true if you want this singleton value written as XML text of a node; false writes as an XML attribute.",  // description in human terms
    false,
    "false",           // default value
    false);
  
  /**
   * Default is false, so the value is written as an XML attribute.
   */
  protected PropertyItemBoolean m_forceText = new PropertyItemBoolean(this, PROPERTY_INFO_ForceText);
  
  public boolean getForceText() {
    return m_forceText.getValue();
  }
  
  public void setForceText(boolean value) throws ParmException {
    m_forceText.setValue(value);
  }
  
  protected void parseForceText(String str) throws ParmException {
    m_forceText.parse(str);
  }
  
  public boolean isForceTextDefaultValue() {
    return m_forceText.isDefaultValue();
  }

  
  
  //-------------------------------------------
  // AttribType

  /**
   * What kind of data is it; String, FormattedDecimal (1,234.56) or Date.
   * PropertyInfo for the AttribType property.
   * It can be inspected for min and max values, length and string type, etc.
   * What kind of data is it; String, FormattedDecimal (1,234.56) or Date.
   */
  static final PropertyInfo PROPERTY_INFO_AttribType =
    PropertyInfo.newEnum(
    "AttribType",    // property
    0,                // sequence for output and report
    new String[]{
      "STRING", "FORMATTED_DECIMAL", "DATE"},            // items
    "com.selverix.d2e.transform.common.data.parm.AttribTypeEnum",
    "STRING",            // default type
    "What kind of data is it; String, FormattedDecimal (1,234.56) or Date.",  // description in human terms
    "STRING");              // default value
 
  /**
   * Propery value handler for the AttribType property.
   * This inner class hides the details from the zealous programmer.
   */
  private class PropertyItemEnum_AttribType extends PropertyItemPrimitive {

    /**
     * Starts at STRING, matching PROPERTY_INFO_AttribType.
     */
    private com.selverix.d2e.transform.common.data.parm.AttribTypeEnum m_value = com.selverix.d2e.transform.common.data.parm.AttribTypeEnum.STRING;
    
    PropertyItemEnum_AttribType(ParmHandler parent, PropertyInfo propertyInfo) {
      super(parent, propertyInfo);
    }
    
    /**
     * Clearing m_resolvable drops any pending expression.
     */
    public void init() {
      m_resolvable = null;
      m_value = com.selverix.d2e.transform.common.data.parm.AttribTypeEnum.STRING;;
    }
    
    public void init(boolean preferredDefaults) {
      m_resolvable = null;
      if (preferredDefaults) {
        m_value = com.selverix.d2e.transform.common.data.parm.AttribTypeEnum.STRING;;
      } else {
        m_value = com.selverix.d2e.transform.common.data.parm.AttribTypeEnum.STRING;;
      }
    }
    
    /**
     * Compare the current property value with that of the default.
     * @return whether the property is defined to the default value.
     */
    public boolean isDefault() {
      // Resolves before comparing with STRING.
      com.selverix.d2e.transform.common.data.parm.AttribTypeEnum value = getValue();
      return value == com.selverix.d2e.transform.common.data.parm.AttribTypeEnum.STRING;
    }
    
    protected void parseResolvedString(String str) throws ParmException {
      m_value = com.selverix.d2e.transform.common.data.parm.AttribTypeEnum.parseString(str);
    }
    
    /**
     * Resolves any pending expression before returning.
     */
    public com.selverix.d2e.transform.common.data.parm.AttribTypeEnum getValue() {
      resolveAndParse();
      return m_value;
    }
    
    /**
     * Returns the raw expression text while it is unresolved.
     */
    public String getValueAsString() {
      String result;
      if (m_resolvable != null) {
        result = m_resolvable.toString();
      } else {
        result = m_value.toString();
      }
      return result;
    }
    
    /**
     * An explicit value replaces any pending expression.
     */
    public void setValue(com.selverix.d2e.transform.common.data.parm.AttribTypeEnum value) {
      m_resolvable = null;
      m_value = value;
    }
    
    /**
     * Compares resolved values of both sides.
     */
    public boolean equals(Object object) {
      
      boolean result = false;
      if (object instanceof PropertyItemEnum_AttribType) {
        PropertyItemEnum_AttribType that = (PropertyItemEnum_AttribType) object;
        if (that.getValue() == this.getValue()) {
          result = true;
        } else {
          if (this.m_value.equals(that.m_value.toString())) {
            result = true;
          }
        }
      }
      return result;
    }
  }
  protected PropertyItemEnum_AttribType m_attribType = new PropertyItemEnum_AttribType(this, PROPERTY_INFO_AttribType);

  /**
   * What kind of data is it; String, FormattedDecimal (1,234.56) or Date.
   * Get the AttribType property.
   */
  public com.selverix.d2e.transform.common.data.parm.AttribTypeEnum getAttribType() {
    return m_attribType.getValue();
  }
  
  /**
   * What kind of data is it; String, FormattedDecimal (1,234.56) or Date.
   * Set the AttribType property.
   */
  public void setAttribType(com.selverix.d2e.transform.common.data.parm.AttribTypeEnum value) throws ParmException {
    m_attribType.setValue(value);
  }
  
  protected void parseAttribType(String str) throws ParmException {
    m_attribType.parse(str);
  }
  
  public boolean isAttribTypeDefaultValue() {
    return m_attribType.isDefault();
  }

  
  
  //-------------------------------------------
  // Subtype1

  /**
   * For date, the incoming date pattern.  This string is available to the FilterImpl too.
   * PropertyInfo for the Subtype1 property.
   * It can be inspected for min and max values, length and string type, etc.
   * For date, the incoming date pattern.  This string is available to the FilterImpl too.
   */
  static final PropertyInfoString PROPERTY_INFO_Subtype1 =
    new PropertyInfoString(
    "Subtype1",           // property
    0,                // sequence for output and report
    "",              // high
    "For date, the incoming date pattern.  This string is available to the FilterImpl too.",  // description in human terms
    StringTypeEnum.ANY,
    "");           // default value
  
  /**
   * Default is the empty string.
   */
  protected PropertyItemString m_subtype1 = new PropertyItemString(this, PROPERTY_INFO_Subtype1);
  
  public String getSubtype1() {
    return m_subtype1.getValue();
  }
  
  public void setSubtype1(String value) throws ParmException {
    m_subtype1.setValue(value);
  }
  
  protected void parseSubtype1(String str) throws ParmException {
    m_subtype1.parse(str);
  }
  
  public boolean isSubtype1DefaultValue() {
    return m_subtype1.isDefaultValue();
  }

  
  
  //-------------------------------------------
  // Subtype2

  /**
   * For date, the outgoing date pattern.  This string is available to the FilterImpl too.
   * PropertyInfo for the Subtype2 property.
   * It can be inspected for min and max values, length and string type, etc.
   * For date, the outgoing date pattern.  This string is available to the FilterImpl too.
   */
  static final PropertyInfoString PROPERTY_INFO_Subtype2 =
    new PropertyInfoString(
    "Subtype2",           // property
    0,                // sequence for output and report
    "",              // high
    "For date, the outgoing date pattern.  This string is available to the FilterImpl too.",  // description in human terms
    StringTypeEnum.ANY,
    "");           // default value
  
  /**
   * Default is the empty string.
   */
  protected PropertyItemString m_subtype2 = new PropertyItemString(this, PROPERTY_INFO_Subtype2);
  
  public String getSubtype2() {
    return m_subtype2.getValue();
  }
  
  public void setSubtype2(String value) throws ParmException {
    m_subtype2.setValue(value);
  }
  
  protected void parseSubtype2(String str) throws ParmException {
    m_subtype2.parse(str);
  }
  
  public boolean isSubtype2DefaultValue() {
    return m_subtype2.isDefaultValue();
  }

  
  
  //-------------------------------------------
  // DefaultTo

  /**
   * When starting fresh, how should this attribute be initialized.
   * PropertyInfo for the DefaultTo property.
   * It can be inspected for min and max values, length and string type, etc.
   * When starting fresh, how should this attribute be initialized.
   */
  static final PropertyInfo PROPERTY_INFO_DefaultTo =
    PropertyInfo.newEnum(
    "DefaultTo",    // property
    0,                // sequence for output and report
    new String[]{
      "NO_VALUE", "DEFAULT", "PREVIOUS", "PREVIOUS_OR_DEFAULT", "COUNTER_IN_JOB", "COUNTER_IN_DOC", "DOCUMENT_NUMBER"},            // items
    "com.selverix.d2e.transform.common.data.parm.DefaultToEnum",
    "NO_VALUE",            // default type
    "When starting fresh, how should this attribute be initialized.",  // description in human terms
    "NO_VALUE");              // default value
 
  /**
   * Propery value handler for the DefaultTo property.
   * This inner class hides the details from the zealous programmer.
   */
  private class PropertyItemEnum_DefaultTo extends PropertyItemPrimitive {

    /**
     * Starts at NO_VALUE, matching PROPERTY_INFO_DefaultTo.
     */
    private com.selverix.d2e.transform.common.data.parm.DefaultToEnum m_value = com.selverix.d2e.transform.common.data.parm.DefaultToEnum.NO_VALUE;
    
    PropertyItemEnum_DefaultTo(ParmHandler parent, PropertyInfo propertyInfo) {
      super(parent, propertyInfo);
    }
    
    /**
     * Clearing m_resolvable drops any pending expression.
     */
    public void init() {
      m_resolvable = null;
      m_value = com.selverix.d2e.transform.common.data.parm.DefaultToEnum.NO_VALUE;;
    }
    
    public void init(boolean preferredDefaults) {
      m_resolvable = null;
      if (preferredDefaults) {
        m_value = com.selverix.d2e.transform.common.data.parm.DefaultToEnum.NO_VALUE;;
      } else {
        m_value = com.selverix.d2e.transform.common.data.parm.DefaultToEnum.NO_VALUE;;
      }
    }
    
    /**
     * Compare the current property value with that of the default.
     * @return whether the property is defined to the default value.
     */
    public boolean isDefault() {
      // Resolves before comparing with NO_VALUE.
      com.selverix.d2e.transform.common.data.parm.DefaultToEnum value = getValue();
      return value == com.selverix.d2e.transform.common.data.parm.DefaultToEnum.NO_VALUE;
    }
    
    protected void parseResolvedString(String str) throws ParmException {
      m_value = com.selverix.d2e.transform.common.data.parm.DefaultToEnum.parseString(str);
    }
    
    /**
     * Resolves any pending expression before returning.
     */
    public com.selverix.d2e.transform.common.data.parm.DefaultToEnum getValue() {
      resolveAndParse();
      return m_value;
    }
    
    /**
     * Returns the raw expression text while it is unresolved.
     */
    public String getValueAsString() {
      String result;
      if (m_resolvable != null) {
        result = m_resolvable.toString();
      } else {
        result = m_value.toString();
      }
      return result;
    }
    
    /**
     * An explicit value replaces any pending expression.
     */
    public void setValue(com.selverix.d2e.transform.common.data.parm.DefaultToEnum value) {
      m_resolvable = null;
      m_value = value;
    }
    
    /**
     * Compares resolved values of both sides.
     */
    public boolean equals(Object object) {
      
      boolean result = false;
      if (object instanceof PropertyItemEnum_DefaultTo) {
        PropertyItemEnum_DefaultTo that = (PropertyItemEnum_DefaultTo) object;
        if (that.getValue() == this.getValue()) {
          result = true;
        } else {
          if (this.m_value.equals(that.m_value.toString())) {
            result = true;
          }
        }
      }
      return result;
    }
  }
  /**
   * Default is NO_VALUE.
   */
  protected PropertyItemEnum_DefaultTo m_defaultTo = new PropertyItemEnum_DefaultTo(this, PROPERTY_INFO_DefaultTo);

  /**
   * When starting fresh, how should this attribute be initialized.
   * Get the DefaultTo property.
   */
  public com.selverix.d2e.transform.common.data.parm.DefaultToEnum getDefaultTo() {
    return m_defaultTo.getValue();
  }
  
  /**
   * When starting fresh, how should this attribute be initialized.
   * Set the DefaultTo property.
   */
  public void setDefaultTo(com.selverix.d2e.transform.common.data.parm.DefaultToEnum value) throws ParmException {
    m_defaultTo.setValue(value);
  }
  
  protected void parseDefaultTo(String str) throws ParmException {
    m_defaultTo.parse(str);
  }
  
  public boolean isDefaultToDefaultValue() {
    return m_defaultTo.isDefault();
  }

  
  
  //-------------------------------------------
  // DefaultValue

  /**
   * Used when DefaultTo is set to DEFAULT_VALUE.
   * PropertyInfo for the DefaultValue property.
   * It can be inspected for min and max values, length and string type, etc.
   * Used when DefaultTo is set to DEFAULT_VALUE.
   */
  static final PropertyInfoString PROPERTY_INFO_DefaultValue =
    new PropertyInfoString(
    "DefaultValue",           // property
    0,                // sequence for output and report
    "",              // high
    "Used when DefaultTo is set to DEFAULT_VALUE.",  // description in human terms
    StringTypeEnum.ANY,
    "");           // default value
  
  /**
   * Default is the empty string.
   */
  protected PropertyItemString m_defaultValue = new PropertyItemString(this, PROPERTY_INFO_DefaultValue);
  
  public String getDefaultValue() {
    return m_defaultValue.getValue();
  }
  
  public void setDefaultValue(String value) throws ParmException {
    m_defaultValue.setValue(value);
  }
  
  protected void parseDefaultValue(String str) throws ParmException {
    m_defaultValue.parse(str);
  }
  
  public boolean isDefaultValueDefaultValue() {
    return m_defaultValue.isDefaultValue();
  }

  
  
  //-------------------------------------------
  // ValueDef

  /**
   * The rules that indicate this node has a value.
   *
   * @button.nowrap
   *
   * The rules that indicate this node has a value.
   */
  static final PropertyInfo PROPERTY_INFO_ValueDef =
    PropertyInfo.newObject(
    "ValueDef",     // property
    0,                // sequence for output and report
    "com.selverix.d2e.transform.common.data.parm.ValueDefParm",
    resolveSubTypes("com.selverix.d2e.transform.common.data.parm.ValueDefParm"),
    "The rules that indicate this node has a value.");  // description in human terms
  /**
   * Every new handler starts with its own ValueDefParm, so the child is non-null unless replaced
   * with null.
   */
  protected ValueDefParm m_valueDef = new ValueDefParm();
  
  /**
   * The rules that indicate this node has a value.
   * @return the ValueDefParm in use, or null.
   * Get the ValueDef property.
   */
  public ValueDefParm getValueDef() {
    DebugContext dc = m_dcGetValueDef;
    dc.entry();
    dc.exit(m_valueDef);
    return m_valueDef;
  }
  
  /**
   * The rules that indicate this node has a value.
   * Set the ValueDef property.
   */
  public void setValueDef(ValueDefParm value) {
    DebugContext dc = m_dcSetValueDef;
    dc.entry();
    m_valueDef = value;
    if (m_valueDef != null) {
      m_valueDef.setPoJobVarResolver(getPoJobVarResolver());
    }
    dc.exit(value);
  }

  //-------------------------------------------
  // Parm utility methods
  
  /**
   * Find a parm value by property name.  The value is converted to a string,
   * except for the case of a ParmObject which will remain an object.
   *
   * @param   name is the name of the Parm Property.
   * @return  the parm value.
   */
  public Object getParmByName(String name) {
    
    Object result = null;
    
    if (name.equalsIgnoreCase("name")) {
      result = m_name.getValueAsString();
    } else
    if (name.equalsIgnoreCase("isSingleton")) {
      result = m_isSingleton.getValueAsString();
    } else
    if (name.equalsIgnoreCase("isRequired")) {
      result = m_isRequired.getValueAsString();
    } else
    if (name.equalsIgnoreCase("repeatRules")) {
      result = m_repeatRules.getValueAsString();
    } else
    if (name.equalsIgnoreCase("forceText")) {
      result = m_forceText.getValueAsString();
    } else
    if (name.equalsIgnoreCase("attribType")) {
      result = m_attribType.getValueAsString();
    } else
    if (name.equalsIgnoreCase("subtype1")) {
      result = m_subtype1.getValueAsString();
    } else
    if (name.equalsIgnoreCase("subtype2")) {
      result = m_subtype2.getValueAsString();
    } else
    if (name.equalsIgnoreCase("defaultTo")) {
      result = m_defaultTo.getValueAsString();
    } else
    if (name.equalsIgnoreCase("defaultValue")) {
      result = m_defaultValue.getValueAsString();
    } else
    if (name.equalsIgnoreCase("valueDef")) {
      result = m_valueDef;
    }
    
    if (result == null) {
      result = super.getParmByName(name);
    }
    
    return result;
  }
  
  /**
   * Unlike getParmByName, an unknown name returns null here and is never passed to the superclass.
   */
  public Object getUnresolvedValueByName(String name) {
    
    Object result = null;
    
    if (name.equalsIgnoreCase("name")) {
      result = m_name.getUnresolvedValue();
    } else
    if (name.equalsIgnoreCase("isSingleton")) {
      result = m_isSingleton.getUnresolvedValue();
    } else
    if (name.equalsIgnoreCase("isRequired")) {
      result = m_isRequired.getUnresolvedValue();
    } else
    if (name.equalsIgnoreCase("repeatRules")) {
      result = m_repeatRules.getUnresolvedValue();
    } else
    if (name.equalsIgnoreCase("forceText")) {
      result = m_forceText.getUnresolvedValue();
    } else
    if (name.equalsIgnoreCase("attribType")) {
      result = m_attribType.getUnresolvedValue();
    } else
    if (name.equalsIgnoreCase("subtype1")) {
      result = m_subtype1.getUnresolvedValue();
    } else
    if (name.equalsIgnoreCase("subtype2")) {
      result = m_subtype2.getUnresolvedValue();
    } else
    if (name.equalsIgnoreCase("defaultTo")) {
      result = m_defaultTo.getUnresolvedValue();
    } else
    if (name.equalsIgnoreCase("defaultValue")) {
      result = m_defaultValue.getUnresolvedValue();
    } else
    if (name.equalsIgnoreCase("valueDef")) {
      result = m_valueDef;
    }
    
    return result;
  }
  
  /**
   * Static instances of the parm information objects.
   */
  public static final AttribParmInfo PARM_INFO = new AttribParmInfo();

  /**
   * Get an instance of the information object to describe properties in this object.
   */
  public IParmInfo getParmInfo() {
    return PARM_INFO;
  }

  /**
   * Return information about a property by its name.
   * Good for building reports or automatic GUI.
   * @param name is the property name, matched case-insensitively.
   * @return the information object to describe the property identified by the name.
   */
  public PropertyInfo getParmInfoByName(String name) {
    
    PropertyInfo result = null;
    
    if (name.equalsIgnoreCase("name")) {
      result = PROPERTY_INFO_Name;
    } else
    if (name.equalsIgnoreCase("isSingleton")) {
      result = PROPERTY_INFO_IsSingleton;
    } else
    if (name.equalsIgnoreCase("isRequired")) {
      result = PROPERTY_INFO_IsRequired;
    } else
    if (name.equalsIgnoreCase("repeatRules")) {
      result = PROPERTY_INFO_RepeatRules;
    } else
    if (name.equalsIgnoreCase("forceText")) {
      result = PROPERTY_INFO_ForceText;
    } else
    if (name.equalsIgnoreCase("attribType")) {
      result = PROPERTY_INFO_AttribType;
    } else
    if (name.equalsIgnoreCase("subtype1")) {
      result = PROPERTY_INFO_Subtype1;
    } else
    if (name.equalsIgnoreCase("subtype2")) {
      result = PROPERTY_INFO_Subtype2;
    } else
    if (name.equalsIgnoreCase("defaultTo")) {
      result = PROPERTY_INFO_DefaultTo;
    } else
    if (name.equalsIgnoreCase("defaultValue")) {
      result = PROPERTY_INFO_DefaultValue;
    } else
    if (name.equalsIgnoreCase("valueDef")) {
      result = PROPERTY_INFO_ValueDef;
    } 
    
    if (result == null) {
      result = super.getParmInfoByName(name);
    }
      
    return result;
  }


  //-------------------------------------------
  // ParmObjects methods

  /** Indicates if getParmInfo() claims to help with setParmByName().
   */
  public boolean isStandardStyle() {
    return true;
  }

  /**
   * A null ValueDef also falls through to the superclass lookup.
   */
  public ParmHandler getParmObjectByName(String objectName) {
    
    ParmHandler result = null;
    
    if (objectName.equalsIgnoreCase("valueDef")) {
      result = m_valueDef;
    } 
    
    if (result == null) {
      result = super.getParmObjectByName(objectName);
    }
    
    return result;
  }
  /**
   * Goes through setValueDef, so a replacement child receives the resolver. newValue must be a
   * ValueDefParm or the cast throws ClassCastException.
   */
  public void applyParmObjectByName(String objectName, ParmHandler newValue)
    throws ParmException {
    
    if (objectName.equalsIgnoreCase("valueDef")) {
      setValueDef((ValueDefParm) newValue);
    } else {
      super.applyParmObjectByName(objectName, newValue);
    }
    return;
  }
  
  /**
   * Give a default element name for the Xml stream.
   */
  public String getParmDefaultNode() {
    return "Attrib";
  }
  
  //
  // External Definitions Support
  //
  
  /**
   * Location for the external definition of this object.
   */
  private String m_poExternalLocation = null;

  public boolean isExternal() {
    return m_poExternalLocation != null;
  }
  
  public boolean canBeExternal() {
    return true;
  }
  
  /**
   * An empty string is stored as null, so isExternal reports false for both null and "".
   */
  public void setPoExternalLocation(String location) {
    if (location == null || location.length() == 0) {
      m_poExternalLocation = null;
    } else {
      m_poExternalLocation = location;
    }
    return;
  }
  
  public String getPoExternalLocation() {
    return m_poExternalLocation;
  }
  
  //
  // Job Variable Customization Support
  //
  
  /**
   * Set the object that can handle %variable% resolution.
   */
  public void setPoJobVarResolver(JobVarResolver resolver) {
    super.setPoJobVarResolver(resolver);
    if (m_valueDef != null) {
      m_valueDef.setPoJobVarResolver(resolver);
    }
    return;
  }
}
