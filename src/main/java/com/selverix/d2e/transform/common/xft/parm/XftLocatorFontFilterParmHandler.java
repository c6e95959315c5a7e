package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemStringVector;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * This class handles the read, verification and storage phases of the parameter
 * information.
 */
public abstract class XftLocatorFontFilterParmHandler extends ParmHandler implements IHasPreferredDefaults {
   /**
    * Standard class constructor. 
    */
   public XftLocatorFontFilterParmHandler() {
      // The constructor sets system defaults only; preferred defaults are applied later through
      // init(true).
      privateInit(false);
   }

   /**
    * IParmSet interface method.
    * @see com.selverix.d2e.parm.IParmSet#init()
    */
   public void init() {
      DebugContext dc = m_dcInit;
      dc.entry();
      privateInit(false);
      super.init();

      dc.exit();
   }

   /**
    * IParmSet interface method.
    * @param usePreferredDefaults Set to true if you want the preferred defaults
    *                               configured.
    * @see #initPreferredDefaults()
    * @see com.selverix.d2e.parm.IParmSet#init(boolean)
    */
   public void init(boolean usePreferredDefaults) {
      // The order matters: this object's properties are set first, then the super class, then this
      // object's properties again when preferred defaults are requested, so that a super init
      // cannot leave them at system defaults.
      DebugContext dc = m_dcInit;
      dc.entry();
      privateInit(usePreferredDefaults);
      // If the super class cannot take preferred defaults, it falls back to a plain init and this
      // object still keeps its own preferred defaults.
      try {
         super.init(usePreferredDefaults);
      } catch (Exception ex) {
         super.init();
      }
      // With false, the first privateInit call has already set the final values, so a second pass
      // is needed only for preferred defaults.
      if (usePreferredDefaults) {
         privateInit(usePreferredDefaults);
      }

      dc.exit();
   }

   /**
    * Initialize this parameter object with "preferred defaults". Preferred
    * defaults are those defaults for parameter values that are more
    * "user friendly" alternatives to the system defaults. The properties
    * managed here that handle preferred defaults are initialized with them,
    * then the super class is initialized with preferred defaults as well.
    */
   protected void initPreferredDefaults() {
      // Only properties that declare preferred defaults are reinitialized, and the others keep
      // their current values.
      if (m_filterName.handlesPreferredDefaults()) {
         m_filterName.init(true);
      }
      if (m_locatorFontFilterInclusive.handlesPreferredDefaults()) {
         m_locatorFontFilterInclusive.init(true);
      }
      // A failure in the super class is ignored, so this object's properties keep their preferred
      // defaults even when the super class does not.
      try {
         super.init(true);
      } catch (Exception ex) {
         // Don't care. let's just move on.
      }
   }

   /**
    * Internal initialization. The init logic must happen before
    * the super is initialized. This method is only supposed to
    * initialize this object's properties.
    *
    * @param usePreferredDefaults Set to true if you want the preferred defaults
    *                               configured.
    */
   private void privateInit(boolean usePreferredDefaults) {
      // A property without preferred defaults always gets a plain init, whatever the flag is.
      if (m_filterName.handlesPreferredDefaults()) {
         m_filterName.init(usePreferredDefaults);
      } else {
         m_filterName.init();
      }
      if (m_locatorFontFilterInclusive.handlesPreferredDefaults()) {
         m_locatorFontFilterInclusive.init(usePreferredDefaults);
      } else {
         m_locatorFontFilterInclusive.init();
      }
   }

   /**
    * Set a parameter by name.
    *
    * @param name Name (case-insensitive) of the parameter for which the value
    *               is to be set.
    * @param value The new value of the parameter.
    * @throws ParmException If unable to change the parameter.
    * @see #getParmByName(String)
    */
   public void setParmByName(String name, String value)
         throws ParmException {
      DebugContext dc = m_dcSetParmByName;
      dc.entry();
      // The message string is built only when level 5 is enabled, so the concatenation is skipped
      // on the normal path.
      if (dc.isEnabled(5)) {
         dc.log(5, "name=" + name + " : value=" + value);
      }
      // Names are matched without case, and any name not handled here goes to the super class. A
      // null name throws a NullPointerException here.
      if (name.equalsIgnoreCase("FilterName")) {
         parseFilterName(value);
      }
      else if (name.equalsIgnoreCase("LocatorFontFilterInclusive")) {
         parseLocatorFontFilterInclusive(value);
      }
      else {
         super.setParmByName(name, value);
      }
      dc.exit();
   }

   /**
    * Write this parameter object to the given writer.
    *
    * @param writer The writer into which this object is to be written.
    * @param withClassName Indicates if this object's class name
    *                            should be written.
    * @param nodeName The name of the node at which to start. If
    *                   null, the getParmDefaultNode() value
    *                   will be used.
    * @throws IOException If there is a problem writing the object.
    * @see #getParmDefaultNode()
    */
   public void toWriter(IParmObjectWriter writer, boolean withClassName, String nodeName)
         throws IOException {
      // A null or empty node name both fall back to the default node "XftLocatorFontFilter".
      String nm = nodeName == null || nodeName.length() == 0 ? getParmDefaultNode() : nodeName;
      writer.setWritingTips(WRITING_TIPS);
      if (withClassName) {
         writer.startElement(nm, getClass().getName());
      } else {
         writer.startElement(nm);
      }
      // Attributes must be written before nested objects, because the element's attributes have to
      // come before its children.
      writePrimatives(writer);
      writeObjects(writer);
      writer.endElement(nm);
   }

   /**
    * Writer helper method to write primative attributes. 
    * attributes should be written in alphabetical order in order to
    * facilitate compare operations. This method should never be called
    * directly by clients.
    *
    * @param writer The writer into which this object is to be written.
    * @throws IOException If there is a problem writing the object.
    */
   protected void writePrimatives(IParmObjectWriter writer)
         throws IOException {
      // LocatorFontFilterInclusive
      if (writer.wantsDefaults() || m_locatorFontFilterInclusive.isResolvable() || !isLocatorFontFilterInclusiveDefaultValue()) {
         writer.writePrimativeAsAttribute("locatorFontFilterInclusive", m_locatorFontFilterInclusive.getUnresolvedValue());
      }
      super.writePrimatives(writer);
   }

   /**
    * Writer helper method to write embedded property blocks and parameter
    * objects. Parameter blocks should be written in alphabetical order in order
    * to facilitate compare operations. This method should never be called
    * directly by clients.
    *
    * @param writer The writer into which this object is to be written.
    * @throws IOException If there is a problem writing the object.
    */
   protected void writeObjects(IParmObjectWriter writer)
         throws IOException {
      int c = 0;
      // The return value is ignored, and filter names are always written, even when there are
      // none, as an array of size 0.
      writer.wantsDefaultObjects();
      c = getFilterNameCount();
      writer.beginArray(c);
      // The unresolved value for each index is written in stored order, so the order of the list
      // is kept.
      for (int i=0;i < c; ++i) {
         writer.writePrimativeAsCData("filterName", m_filterName.getUnresolvedValue(i));
      }
      writer.endArray();
      super.writeObjects(writer);
   }

   /**
    * @see com.selverix.d2e.parm.IParmSet#isDefault()
    */
   public boolean isDefault() {
      // The object counts as default only if the inclusive flag is at its default and the filter
      // name list is empty.
      if (!isLocatorFontFilterInclusiveDefaultValue()) {
         return false;
      }
      if (getFilterNameCount() > 0) {
         return false;
      }

      return super.isDefault();
   }

   /**
    * IParmSet interface method.
    * @see com.selverix.d2e.parm.IParmSet#equals(Object)
    */
   public boolean equals(Object object) {
      if (object == null) {
         return false;
      }
      // Subclasses are accepted by instanceof, so any two handlers of this family compare by
      // property values and then by the super class.
      if (!(object instanceof XftLocatorFontFilterParmHandler)) {
         return false;
      }
      XftLocatorFontFilterParmHandler prop = (XftLocatorFontFilterParmHandler) object;

      if (!m_filterName.equals(prop.m_filterName)) {
         return false;
      }
      if (!m_locatorFontFilterInclusive.equals(prop.m_locatorFontFilterInclusive)) {
         return false;
      }
      return super.equals(object);
   }

   /**
    * Return a string with properties and embedded property blocks
    * represented for debugging purposes.
    *
    * @return This object in String form for debugging purposes.
    * @see #toReportString(int, StringBuffer)
    */
   public String toReportString(int indent) {
      return toReportString(indent, new StringBuffer()).toString();
   }

   /**
    * Return a string with properties and embedded property blocks
    * represented for debugging purposes.
    *
    * @param indent The number of spaces to indent preceeding the string
    *               for pretty printing.
    * @param buffer The string buffer to be filled with the report.
    * @return The fills string buffer for convenience.
    * @see #toReportString(int)
    */
   public StringBuffer toReportString(int indent, StringBuffer buffer) {
      DebugContext dc = m_dcToString;
      dc.entry();
      // Properties
      m_filterName.fillReportBuffer(buffer, indent);
      // Only the first property is followed by a separator here, and the super class appends its
      // own output after the second.
      buffer.append(LINE_SEPARATOR);
      m_locatorFontFilterInclusive.fillReportBuffer(buffer, indent);
      super.toReportString(indent, buffer);
      dc.exit();
      return buffer;
   }

   /**
    * IParmSet interface method.
    * @see com.selverix.d2e.parm.IParmSet#clone()
    */
   public Object clone()
         throws CloneNotSupportedException {
      DebugContext dc = m_dcClone;
      dc.entry();
      // Each property is cloned against the new owner, so the clone does not share property items
      // with the original.
      XftLocatorFontFilterParmHandler clone = (XftLocatorFontFilterParmHandler) super.clone();
      // Properties
      clone.m_filterName = (PropertyItemStringVector) m_filterName.clone(clone);
      clone.m_locatorFontFilterInclusive = (PropertyItemBoolean) m_locatorFontFilterInclusive.clone(clone);
      dc.exit();
      return clone;
   }

   /////////////////////////////////////////////////////////////////////////
   // Debugging support.
   /////////////////////////////////////////////////////////////////////////
   private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorFontFilterParmHandler.init");
   private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorFontFilterParmHandler.setParmByName");
   /**
    * This context is not used by any method in this class.
    */
   private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorFontFilterParmHandler.writeXml");
   private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorFontFilterParmHandler.toString");
   private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorFontFilterParmHandler.clone");

   /////////////////////////////////////////////////////////////////////////
   // Writing guidelines.
   /////////////////////////////////////////////////////////////////////////
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

   /////////////////////////////////////////////////////////////////////////
   // PROPERTY: FilterName
   /////////////////////////////////////////////////////////////////////////
   static final PropertyInfoString PROPERTY_INFO_FilterName = new PropertyInfoString("FilterName",
      1,
      "",
      "Specifies name of the font filter from the list of application's font filters.",
      StringTypeEnum.ANY,
      "");
   /**
    * Backing implementation for property
    */
   protected PropertyItemStringVector m_filterName = new PropertyItemStringVector(this,PROPERTY_INFO_FilterName);
   /////////////////////////////////////////////////////////////////////////
   // Standard property methods
   /////////////////////////////////////////////////////////////////////////

   /**
    * Get the number of values for 'filterName'.
    *
    * @return The number of values for this property.
    */
   public int getFilterNameCount() {
      return m_filterName.size();
   }

   /**
    * Get the current setting for 'filterName'.
    *
    * @param valueIdx The index into the values of this property.
    * @return The resolved value for this property.
    * @see #getFilterNameCount
    */
   public String getFilterName(int valueIdx) {
      // The index must lie in the range 0 to getFilterNameCount() - 1.
      return m_filterName.get(valueIdx);
   }

   /**
    * Add 'filterName'. The value will be verified.
    *
    * @param value The new value for this property.
    * @throws ParmException If the value cannot be appended.
    */
   public void addFilterName(String value)
         throws ParmException {
      m_filterName.add(value);
   }

   /**
    * Modify 'filterName'. The value will be verified.
    *
    * @param value The new value for this property.
    * @param valueIdx The index into the values of this property.
    * @throws ParmException If the value cannot be modifyed.
    */
   public void modifyFilterName(int valueIdx, String value)
         throws ParmException {
      m_filterName.modify(valueIdx, value);
   }
   /**
    * Modify 'filterName' with the value as is.
    *
    * @param value The new value for this property.
    * @param valueIdx The index into the values of this property.
    * @throws ParmException If the value cannot be modifyed.
    */
   public void modifyAsIsFilterName(int valueIdx, String value)
         throws ParmException {
      // Unlike modifyFilterName, this stores the value without verifying it.
      m_filterName.modifyAsIs(valueIdx, value);
   }

   /**
    * Remove 'filterName'.
    *
    * @param valueIdx The index of the value to remove for this property.
    */
   public void removeFilterName(int valueIdx) {
      m_filterName.remove(valueIdx);
   }


   /**
    * Remove all 'filterName'.
    */
   public void removeAllFilterName() {
      m_filterName.removeAll();
   }


   /**
    * Parse 'filterName' value and set it if valid. The value will be verified.
    *
    * @param value The value for this property.
    * @throws ParmException If the value is verified, but doesn't pass verification.
    */
   protected void parseFilterName(String value)
         throws ParmException {
      // Parsing a value adds it to the list or replaces the list, depending on how the property
      // item handles it.
      m_filterName.parse(value);
   }

   /////////////////////////////////////////////////////////////////////////
   // PROPERTY: LocatorFontFilterInclusive
   /////////////////////////////////////////////////////////////////////////
   static final PropertyInfoBoolean PROPERTY_INFO_LocatorFontFilterInclusive = new PropertyInfoBoolean ("LocatorFontFilterInclusive",
      0,
      "false",
      "Specifies whether or not font filters inclusive. Default value is exclusive.",
      false,
      "false",
      false);

   /**
    * Backing implementation for property
    */
   protected PropertyItemBoolean m_locatorFontFilterInclusive = new PropertyItemBoolean(this, PROPERTY_INFO_LocatorFontFilterInclusive);

   /////////////////////////////////////////////////////////////////////////
   // Standard property methods
   /////////////////////////////////////////////////////////////////////////

   /**
    * Get the current setting for 'LocatorFontFilterInclusive'.
    *
    * @return The value for this property.
    */
   public boolean getLocatorFontFilterInclusive() {
      return m_locatorFontFilterInclusive.getValue();
   }

   /**
    * Set the value for 'LocatorFontFilterInclusive'. The value will be verified.
    *
    * @param value The new value for this property.
    * @throws ParmException If the value cannot be set.
    */
   public void setLocatorFontFilterInclusive(boolean value) throws ParmException {
      m_locatorFontFilterInclusive.setValue(value);
   }


   /**
    * Parse 'LocatorFontFilterInclusive' value and set it if valid. The value will be verified.
    *
    * @param value The value for this property.
    * @throws ParmException If the value is verified, but doesn't pass verification.
    */
   protected void parseLocatorFontFilterInclusive(String value)
         throws ParmException {
      m_locatorFontFilterInclusive.parse(value);
   }
   /**
    * Tells whether 'LocatorFontFilterInclusive' holds its default value.
    */
   public boolean isLocatorFontFilterInclusiveDefaultValue() {
     return m_locatorFontFilterInclusive.isDefaultValue();
   }

   /**
    * Simple name-based Java reflection support for getting parm values.
    * The returned values are simple object like String and Boolean. Parm
    * Objects are returned from getParmObjectByName().
    *
    * @param pName (case-insensitive) of the value to get.
    * @return The value specified by the given name. If name is not known, null is returned.
    * @see #setParmByName(String, String)
    */
   public Object getParmByName(String pName) {
      Object result = null;
      // properties
      if (pName.equalsIgnoreCase("filterName")) {
         // This returns resolved values, while getUnresolvedValueByName returns the raw text as it
         // was read.
         result = m_filterName.getValuesAsVector();
      }
      else if (pName.equalsIgnoreCase("locatorFontFilterInclusive")) {
         result = m_locatorFontFilterInclusive.getValueAsString();
      }
      // An unknown name, or a property that yields null, is passed to the super class.
      if (result  == null) {
          result = super.getParmByName(pName);
      }
      return result;
   }

   /**
    * Simple name-based Java reflection support for getting parm values.
    * The value is the one read from an xft. It is not resolved. The returned
    * values are simple object like String and Boolean. Parm
    * Objects are returned from getParmObjectByName().
    *
    * @param pName (case-insensitive) of the value to get.
    * @return The value specified by the given name. If name is not known, null is returned.
    * @see #setParmByName(String, String)
    */
   public Object getUnresolvedValueByName(String pName) {
      // Unlike getParmByName, an unknown name returns null here and is not passed to the super
      // class.
      Object result = null;
      // properties
      if (pName.equalsIgnoreCase("filterName")) {
         result = m_filterName.getUnresolvedValuesAsVector();
      }
      else if (pName.equalsIgnoreCase("locatorFontFilterInclusive")) {
         result = m_locatorFontFilterInclusive.getUnresolvedValue();
      }
      return result;
   }

   /**
    * The IParmSet interface.
    * @see #getParmInfo
    */
   public static final XftLocatorFontFilterParmInfo PARM_INFO = new XftLocatorFontFilterParmInfo();
   /**
    * Static meta-data reference for this parameter. See PARM_INFO for
    * more specific meta-data.
    * @see #PARM_INFO
    */
   public IParmInfo getParmInfo() {
      return PARM_INFO;
   }
   /**
    * Get the property definition for the supplied property name.
    * @param pName Name of the property to get.
    */
   public PropertyInfo getParmInfoByName(String pName) {
      PropertyInfo result = null;
      // properties
      if (pName.equalsIgnoreCase("filterName")) {
         result = PROPERTY_INFO_FilterName;
      }
      else if (pName.equalsIgnoreCase("locatorFontFilterInclusive")) {
         result = PROPERTY_INFO_LocatorFontFilterInclusive;
      }
      // Names not defined here are looked up in the super class.
      if (result == null) {
         result = super.getParmInfoByName(pName);
      }
      return result;
   }

   /////////////////////////////////////////////////////////////////////////
   // Parm Objects Methods
   /////////////////////////////////////////////////////////////////////////

   /**
    * IParmSet interface method.
    * @see com.selverix.d2e.parm.IParmSet#isStandardStyle()
    */
   public boolean isStandardStyle() {
      return true;
   }

   /**
    * IParmSet interface method.
    * @see com.selverix.d2e.parm.IParmSet#getParmObjectByName(String)
    */
   public ParmHandler getParmObjectByName(String name) {
      // This class has no nested parameter objects, so every lookup goes to the super class.
      ParmHandler result = null;
      if(result==null) {
        result = super.getParmObjectByName(name);
      }
      return result;
   }

   /**
    * IParmSet interface method.
    * @see com.selverix.d2e.parm.IParmSet#applyParmObjectByName(String, ParmHandler)
    */
   public void applyParmObjectByName(String name, ParmHandler parm)
         throws ParmException {
      super.applyParmObjectByName(name, parm);
   }

   /**
    * Get the default node for this object. Commonly, this value is
    * passed as the writing node in toWriter().
    *
    * @see #toWriter(IParmObjectWriter, boolean, String)
    */
   public String getParmDefaultNode() {
       return "XftLocatorFontFilter";
   }

   /**
    * @see com.selverix.d2e.parm.IParmSet#setPoJobVarResolver
    */
   public void setPoJobVarResolver(JobVarResolver pPoJobVarResolver) 	{
      super.setPoJobVarResolver(pPoJobVarResolver);
   }
}
