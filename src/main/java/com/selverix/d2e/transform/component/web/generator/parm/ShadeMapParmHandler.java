package com.selverix.d2e.transform.component.web.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parameter object for one shade map entry, keyed by its xifShadeName, with a color. Subclasses
 * decide what a PatternName assignment does.
 */
public abstract class ShadeMapParmHandler extends ParmHandler implements IHasPreferredDefaults {
   private static final DebugContext m_dcInit =
      Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ShadeMapParmHandler.init");
   private static final DebugContext m_dcSetParmByName =
      Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ShadeMapParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml =
      Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ShadeMapParmHandler.writeXml");
   private static final DebugContext m_dcToString =
      Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ShadeMapParmHandler.toString");
   private static final DebugContext m_dcClone =
      Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ShadeMapParmHandler.clone");
   
   /**
    * Every writer this handler writes to is switched to one-attribute-per-line output before the
    * element starts.
    */
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
   
   /**
    * Constructor for the ShadeMapParmHandler object.
    */
   public ShadeMapParmHandler() {
      // Field initializers have already built both property items by the time this runs, so they
      // can be initialized here.
      privateInit(false);
   }
   
   /**
    * init.
    */
   public void init() {
      m_dcInit.entry();
      // Local properties are reset before the superclass so both layers start from their plain
      // defaults.
      privateInit(false);
      super.init();
      m_dcInit.exit();
   }
   
   /**
    * init.
    *
    * @param preferred boolean
    */
   public void init(boolean preferred) {
      m_dcInit.entry();
      privateInit(preferred);
      try {
                  // If the superclass cannot apply preferred defaults, it falls back to its plain
                  // init rather than failing the whole call.
                  super.init(preferred);
      } catch (Exception e) {
         super.init();
      }
      // The second pass reapplies preferred values to the local properties after the superclass
      // init, so whatever the superclass did in between does not leave them at plain defaults.
      if (preferred) {
         privateInit(preferred);
      }
      m_dcInit.exit();
   }
   
   /**
    * Method initPreferredDefaults.
    */
   protected void initPreferredDefaults() {
      if (m_xifShadeName.handlesPreferredDefaults()) {
         m_xifShadeName.init(true);
      }
      if (m_color.handlesPreferredDefaults()) {
         m_color.init(true);
      }
      
      // Any failure from the superclass preferred init is swallowed; the local properties keep the
      // preferred values set above.
      try {
         super.init(true);
      }catch (Exception e) {
         ;
      }
   }
   
   /**
    * Properties that do not support preferred defaults always get their plain init, whatever the
    * flag says.
    */
   private void privateInit(boolean preferred) {
      if (m_xifShadeName.handlesPreferredDefaults()) {
         m_xifShadeName.init(preferred);
      } else {
         m_xifShadeName.init();
      }
      if (m_color.handlesPreferredDefaults()) {
         m_color.init(preferred);
      } else {
         m_color.init();
      }
   }
   
   /**
    * Add property to list of children.
    *
    * @param name  child name 
    * @param value Value of parameter
    * @throws ParmException on error
    */
   public void setParmByName(String name, String value)
   throws ParmException {
      m_dcSetParmByName.entry();
      if (m_dcSetParmByName.isEnabled(5)) {
         m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
      }
      // Names match case-insensitively, so "color" and "COLOR" both reach parseColor. Unknown
      // names go to the superclass, which decides whether they are an error.
      if (name.equalsIgnoreCase("PatternName")) {
         // PatternName is never stored here; it is handed to the subclass's setPatternName.
         parsePatternName(value);
      } else
      if (name.equalsIgnoreCase("XifShadeName")) {
         parseXifShadeName(value);
      } else
      if (name.equalsIgnoreCase("Color")) {
         parseColor(value);
      } else
      {
         super.setParmByName(name, value);
      }
      m_dcSetParmByName.exit();
   }
   
   /**
    * Write this object to the specified writer
    *
    * @param writer
    * @param withClassName use objects class name if true
    * @param nodeName name of XML node to write to
    *
    * @throws IOException
    */
   public void toWriter(IParmObjectWriter writer, boolean withClassName, String nodeName)
   throws IOException {
      String node;
      // Both null and empty node names fall back to "ShadeMap".
      if (nodeName == null || nodeName.length() == 0) {
         node = getParmDefaultNode();
      } else {
         node = nodeName;
      }
      writer.setWritingTips(WRITING_TIPS);
      
      if (withClassName) {
         writer.startElement(node, getClass().getName());
      } else {
         writer.startElement(node);
      }
      // Attributes are written before nested objects, and the element is closed only after both.
      writePrimatives(writer);
      writeObjects(writer);
      writer.endElement(node);
   }
   
   /**
    * writePrimatives.
    *
    * @param writer IParmObjectWriter
    * @throws IOException on error
    */
   protected void writePrimatives(IParmObjectWriter writer)
   throws IOException {
      boolean wantsDefaults = writer.wantsDefaults();
      
      // A value is written when the writer asks for defaults, when it still holds an unresolved
      // job variable, or when it differs from the default. The unresolved text is written so
      // variables survive a round trip.
      if (wantsDefaults || m_xifShadeName.isResolvable()|| !isXifShadeNameDefaultValue()) {
         writer.writePrimativeAsAttribute("xifShadeName", m_xifShadeName.getUnresolvedValue());
      }
      if (wantsDefaults || m_color.isResolvable()|| !isColorDefaultValue()) {
         writer.writePrimativeAsAttribute("color", m_color.getUnresolvedValue());
      }
      
      super.writePrimatives(writer);
   }
   
   /**
    * writeObjects.
    *
    * @param writer IParmObjectWriter
    * @throws IOException if there is a writer error
    */
   protected void writeObjects(IParmObjectWriter writer)
   throws IOException {
      // The result of this call is not used; nested objects are left to the superclass.
      writer.wantsDefaultObjects();
      
      super.writeObjects(writer);
   }
   
   /**
    * Determines whether this object is default.  An object is default if
    * (1) all its primatives are default,
    * (2) all its ParmObjects are default.
    * (3) all its "repeating" objects is empty.
    *
    * @return true if this object is default.
    */
   public boolean isDefault() {
      // Only xifShadeName and color are checked here; PatternName is not stored, so it never
      // affects this result.
      if (!isXifShadeNameDefaultValue()) {
         return false;
      }
      if (!isColorDefaultValue()) {
         return false;
      }
      
      return super.isDefault();
   }
   
   /**
    * Override default equals method.
    *
    * @param obj Other object to compare this to
    * @return true if this object equals the other
    */
   public boolean equals(Object obj) {
      if (obj == null) {
         return false;
      }
      // Any subclass instance can be equal to this one; the check below goes by field values, not
      // by concrete class.
      if (!(obj instanceof ShadeMapParmHandler)) {
         return false;
      }
      ShadeMapParmHandler test = (ShadeMapParmHandler) obj;
      if (!m_xifShadeName.equals(test.m_xifShadeName)) {
         return false;
      }
      if (!m_color.equals(test.m_color)) {
         return false;
      }
      
      return super.equals(obj);
   }
   
   /**
    * Method toReportString.
    *
    * @param level int
    * @return String
    */
   public String toReportString(int level) {
      StringBuffer output = new StringBuffer();
      toReportString(level, output);
      return output.toString();
   }
   
   /**
    * toReportString.
    *
    * @param level int
    * @param buf StringBuffer
    *
    * @return StringBuffer
    */
   public StringBuffer toReportString(int level, StringBuffer buf) {
      m_dcToString.entry();
      
      m_xifShadeName.fillReportBuffer(buf, level);
      // A line separator goes between the two properties; none is added after color before the
      // superclass output.
      buf.append(ParmHandler.LINE_SEPARATOR);

      m_color.fillReportBuffer(buf, level);
      super.toReportString(level, buf);
      m_dcToString.exit();
      return buf;
   }
   
   /**
    * Clone.
    *
    * @return Object
    * @throws CloneNotSupportedException on error
    */
   public Object clone()
   throws CloneNotSupportedException {
      m_dcClone.entry();
      // run super class clone first
      ShadeMapParmHandler other = (ShadeMapParmHandler) super.clone();
      
      // clone the nested parm objects or the primitive references for the new object
      other.m_xifShadeName = (PropertyItemString)m_xifShadeName.clone(other);
      other.m_color = (PropertyItemString)m_color.clone(other);
      m_dcClone.exit();
      return other;
   }
   
   /**
    * Method setPatternName.
    *
    * @param patternName String
    * @throws ParmException on error
    */
   abstract public void setPatternName(String patternName)
   throws ParmException;
   
   /**
    * Describes PatternName for getParmInfoByName, but it is not listed in ShadeMapParmInfo's
    * properties.
    */
   final static PropertyInfoString PROPERTY_INFO_PatternName =
      new PropertyInfoString(
         /* name */ "PatternName",
         /* flags */ 0,
                  /* units */ "",
                  /* description */ "The name of a pattern as specified by the report log.",
                  /* type */ StringTypeEnum.ANY,
                  /* defaultValue */ "");
   /**
    * parsePatternName.
    *
    * @param value String
    * @throws ParmException on error
    */
   protected void parsePatternName(String value)
   throws ParmException {
      setPatternName(value);
   }
   
   /**
    * property name="xifShadeName".
    */
   final static PropertyInfoString PROPERTY_INFO_XifShadeName =
      new PropertyInfoString(
         /* name */ "XifShadeName",
         /* flags */ 0,
                  /* units */ "",
                  /* description */ "The name of a pattern as specified by the report log or page view. The name followed by [OLD KEY] means it's a old deprecated key. User can replace it with the name reported in PageView or Log.",
                  /* type */ StringTypeEnum.ANY,
                  /* defaultValue */ "");
   
   protected PropertyItemString m_xifShadeName =
      new PropertyItemString(this, PROPERTY_INFO_XifShadeName);
   /**
    * Method getXifShadeName.
    *
    * @return String
    */
   public String getXifShadeName() {
      return m_xifShadeName.getValue();
   }
   
   /**
    * Method setXifShadeName.
    *
    * @param value String
    * @throws ParmException on error
    */
   public void setXifShadeName(String value)
   throws ParmException {
      m_xifShadeName.setValue(value);
   }
   
   /**
    * Method parseXifShadeName.
    *
    * @param value String
    * @throws ParmException on error
    */
   protected void parseXifShadeName(String value)
   throws ParmException {
      m_xifShadeName.parse(value);
   }
   
   /**
    * Determine if property xifShadeName is default value
    *
    * @returns  true if default value
    */
   public boolean isXifShadeNameDefaultValue() {
      return m_xifShadeName.isDefaultValue();
   }
   
   /**
    * Method getKey.
    *
    * @return String
    */
   public String getKey() {
      // The key of this object is its xifShadeName; setting the key rewrites that property.
      return getPoKey();
   }
   
   /**
    * Method setKey.
    *
    * @param key String
    * @throws ParmException on error
    */
   public void setKey(String key)
   throws ParmException {
      setPoKey(key);
   }
   
   /**
    * Method getPoKey.
    *
    * @return String
    */
   public String getPoKey() {
      return getXifShadeName();
   }
   
   /**
    * Method setPoKey.
    *
    * @param key String
    * @throws ParmException on error
    */
   public void setPoKey(String key)
   throws ParmException {
      setXifShadeName(key);
   }
   
   /**
    * property name="color".
    */
   final static PropertyInfoString PROPERTY_INFO_Color =
      new PropertyInfoString(
         /* name */ "Color",
         /* flags */ 0,
                  /* units */ "",
                  /* description */ "Any valid HTML color name.",
                  /* type */ StringTypeEnum.ANY,
                  /* defaultValue */ "");
   
   protected PropertyItemString m_color =
      new PropertyItemString(this, PROPERTY_INFO_Color);
   /**
    * Method getColor.
    *
    * @return String
    */
   public String getColor() {
      return m_color.getValue();
   }
   
   /**
    * Method setColor.
    *
    * @param value String
    * @throws ParmException on error
    */
   public void setColor(String value)
   throws ParmException {
      m_color.setValue(value);
   }
   
   /**
    * Method parseColor.
    *
    * @param value String
    * @throws ParmException on error
    */
   protected void parseColor(String value)
   throws ParmException {
      m_color.parse(value);
   }
   
   /**
    * Determine if property color is default value
    *
    * @returns  true if default value
    */
   public boolean isColorDefaultValue() {
      return m_color.isDefaultValue();
   }
   
   /**
    * Method getParmByName.
    *
    * @param name String
    * @return Object
    */
   public Object getParmByName(String name) {
      Object result = null;
      if (name.equalsIgnoreCase("xifShadeName")) {
         result = m_xifShadeName.getValueAsString();
      } else if (name.equalsIgnoreCase("color")) {
         result = m_color.getValueAsString();
      }
      // A null value from a local property also falls through to the superclass lookup.
      if (result == null) {
         result = super.getParmByName(name);
      }
      return result;
   }

   /**
    * getUnresolvedValueByName.
    *
    * @param name String
    * @return Object
    */
   public Object getUnresolvedValueByName(String name) {
      // Unlike getParmByName, this has no fallback to the superclass; unknown names give null.
      Object result = null;
      if (name.equalsIgnoreCase("xifShadeName")) {
         result = m_xifShadeName.getUnresolvedValue();
      } else if (name.equalsIgnoreCase("color")) {
         result = m_color.getUnresolvedValue();
      }
      return result;
   }

   /**
    * Variable PARM_INFO.
    */
   public static final ShadeMapParmInfo PARM_INFO = new ShadeMapParmInfo();
   
   /**
    * Method getParmInfo.
    *
    * @return IParmInfo
    */
   public IParmInfo getParmInfo() {
      return PARM_INFO;
   }
   
   /**
    * Method getParmInfoByName.
    *
    * @param name String
    * @return PropertyInfo
    */
   public PropertyInfo getParmInfoByName(String name) {
      PropertyInfo result = null;
      if (name.equalsIgnoreCase("patternName")) {
         result = PROPERTY_INFO_PatternName;
      } else
      if (name.equalsIgnoreCase("xifShadeName")) {
         result = PROPERTY_INFO_XifShadeName;
      } else
      if (name.equalsIgnoreCase("color")) {
         result = PROPERTY_INFO_Color;
      }
      if (result == null) {
         result = super.getParmInfoByName(name);
      }
      return result;
   }
   
   /**
    * Determine if this parm object will utilize standard style sheet writing
    *
    * @return  False if parm object handles outputing all XML
    */
   public boolean isStandardStyle() {
      return true;
   }
   
   /**
    * Method getParmObjectByName.
    *
    * @param name String
    * @return ParmHandler
    */
   public ParmHandler getParmObjectByName(String name) {
      ParmHandler result = null;
      // result is always null here, so this always defers to the superclass.
      if (result == null) {
         result = super.getParmObjectByName(name);
      }
      return result;
   }
   
   /**
    * Method applyParmObjectByName.
    *
    * @param name String
    * @param parm ParmHandler
    * @throws ParmException on error
    */
   public void applyParmObjectByName(String name, ParmHandler parm)
   throws ParmException {
      super.applyParmObjectByName(name, parm);
   }
   
   /**
    * Method getParmDefaultNode.
    *
    * @return String
    */
   public String getParmDefaultNode() {
      return "ShadeMap";
   }

   /**
    * Set the JobVarResolver.
    * 
    * @param resolver JobVarResolver
    */
   public void setPoJobVarResolver(JobVarResolver resolver) {
      super.setPoJobVarResolver(resolver);
   }
}
