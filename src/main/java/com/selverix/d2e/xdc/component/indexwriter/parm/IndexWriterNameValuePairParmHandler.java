/*
 * Holds one name/value pair of strings as a parm object, each half kept in a PropertyItemString
 * described by a static PropertyInfoString. Text parms named Name or Value, in any case, are
 * parsed into those two items. Name-based lookups answer for the two items and pass every other
 * name to ParmHandler. toWriter writes one element with the name and value attributes first,
 * followed by whatever the superclass writes. The pair's key is its name, and equality, default
 * checks, reports and cloning each cover both items before chaining to the superclass.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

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

public abstract class IndexWriterNameValuePairParmHandler extends ParmHandler implements IHasPreferredDefaults  {

   private final static DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParmHandler.init");
   private final static DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParmHandler.setParmByName");
   private final static DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParmHandler.writeXml");
   private final static DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParmHandler.toString");
   private final static DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParmHandler.clone");

   private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


   public IndexWriterNameValuePairParmHandler() {
      super();

      // This runs after the field initializers, so m_name and m_value already exist here; both
      // start with plain, non-preferred defaults.
      privateInit(false);
   }

   public void init() {
      m_dcInit.entry();

      // The two items are reset before the superclass's own init runs.
      privateInit(false);
      super.init();
      m_dcInit.exit();
   }

   public void init(boolean preferredDefault) {
      m_dcInit.entry();
      privateInit(preferredDefault);
      // If the superclass's preferred-default init throws any exception, its plain init is used
      // instead, and the two items keep the init they were just given.
      try {
         super.init(preferredDefault);
      } catch (Exception e) {
         super.init();
      }
      // When preferred defaults are asked for, the items are set once more after the superclass
      // step, so their init is the last one applied.
      if (preferredDefault) {
         privateInit(preferredDefault);
      }
      m_dcInit.exit();
   }

   protected void initPreferredDefaults() {
      // Unlike privateInit, an item that doesn't handle preferred defaults is left untouched here,
      // and any exception from the superclass's init(true) is dropped.
      if (m_name.handlesPreferredDefaults()) {
        m_name.init(true);
      }
      if (m_value.handlesPreferredDefaults()) {
        m_value.init(true);
      }
      try {
         super.init(true);
      } catch (Exception e) {
      }
   }

   private void privateInit(boolean preferredDefault) {
      // Only items that support preferred defaults get init with the flag; the rest get a plain
      // init, so the flag affects only items that can use it.
      if (m_name.handlesPreferredDefaults()) {
        m_name.init(preferredDefault);
      } else {
        m_name.init();
      }
      if (m_value.handlesPreferredDefaults()) {
        m_value.init(preferredDefault);
      } else {
        m_value.init();
      }
   }

   /*
    * set a parameter value for the named parm.
    */
   public void setParmByName(String inName, String inValue) throws ParmException {
      m_dcSetParmByName.entry();

      if (m_dcSetParmByName.isEnabled(5)) {
         m_dcSetParmByName.log(5,"name=" + inName + " : value=" + inValue);
      }

      // Matching ignores case, so "name" and "NAME" both reach parseName; inName must not be null,
      // since equalsIgnoreCase is called on it, and any other name goes to the superclass.
      if (inName.equalsIgnoreCase("Name")) {
        parseName(inValue);
      } else if (inName.equalsIgnoreCase("Value")) {
        parseValue(inValue);
      } else {
         super.setParmByName(inName, inValue);
      }
      m_dcSetParmByName.exit();
   }

   //---------------------------------------------------------
   //---------------------------------------------------------
   // BEGIN Parm Writing
   //---------------------------------------------------------
   //---------------------------------------------------------



   public void toWriter(IParmObjectWriter inWriter, boolean inStoreClassName, String inNodeName) throws IOException {
      String nodeName;

      // A null or empty node name falls back to getParmDefaultNode, so the element is named
      // IndexWriterNameValuePair unless the caller supplies a name.
      if (inNodeName != null && inNodeName.length() != 0) {
         nodeName = inNodeName;
      } else {
         nodeName = getParmDefaultNode();
      }

      inWriter.setWritingTips(WRITING_TIPS);

      // With inStoreClassName the runtime class name, which may be that of a concrete subclass, is
      // passed to startElement along with the node name.
      if (inStoreClassName) {
         inWriter.startElement(nodeName, getClass().getName());
      } else {
         inWriter.startElement(nodeName);
      }

      // Attributes for this pair and for the superclass are written before any child objects, and
      // the element is closed only after both.
      writePrimatives(inWriter);

      writeObjects(inWriter);

      inWriter.endElement(nodeName);
   }


   protected void writePrimatives(IParmObjectWriter inWriter) throws IOException {
      boolean wantDefaults = inWriter.wantsDefaults();

      // An attribute is written when the writer wants defaults, when the item is resolvable, or
      // when it differs from its default. For example, a default, non-resolvable name sent to a
      // writer that doesn't want defaults gets no name attribute. The unresolved value is what
      // gets written, so a resolvable entry keeps its unresolved text.
      if (wantDefaults || m_name.isResolvable() || !isNameDefaultValue()) {
         inWriter.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
      }

      if (wantDefaults || m_value.isResolvable() || !isValueDefaultValue()) {
         inWriter.writePrimativeAsAttribute("value", m_value.getUnresolvedValue());
      }

      super.writePrimatives(inWriter);
   }


   protected void writeObjects(IParmObjectWriter inWriter) throws IOException {
      int count = 0;
      boolean wantDefaults = inWriter.wantsDefaultObjects();

      // The pair has no child objects of its own, so only the superclass's objects are written.
      super.writeObjects(inWriter);
   }

   //---------------------------------------------------------
   //---------------------------------------------------------
   // END Parm Writing
   //---------------------------------------------------------
   //---------------------------------------------------------





   /*
    * Tells if this instance, and all of its children, reflect erased defaults.
    */
   public boolean isDefault() {
     // This is true only when the name and value are both at their defaults and the superclass
     // also reports default.
     if (!isNameDefaultValue()) {
        return false;
     }
     if (!isValueDefaultValue()) {
        return false;
     }
    return super.isDefault();
   }

   public boolean equals(Object inObject) {
      if (inObject == null) {
         return false;
      }
      // Because the check uses instanceof, a subclass instance can compare equal when both items
      // and the superclass state match.
      if (!(inObject instanceof IndexWriterNameValuePairParmHandler)) {
         return false;
      }


      IndexWriterNameValuePairParmHandler otherOpsObj = (IndexWriterNameValuePairParmHandler) inObject;
      if (!m_name.equals(otherOpsObj.m_name)) {
         return false;
      }
      if (!m_value.equals(otherOpsObj.m_value)) {
         return false;
      }

      return super.equals(inObject);
   }

   public String toReportString(int inIndentCount) {
      return toReportString(inIndentCount, new StringBuffer()).toString();
   }

   public StringBuffer toReportString(int inIndentCount, StringBuffer ioBuffer) {
      m_dcToString.entry();

      // The name, a line separator and then the value are appended to the caller's buffer, and the
      // superclass adds its part to the same buffer, which is returned.
      m_name.fillReportBuffer(ioBuffer, inIndentCount);
      ioBuffer.append(LINE_SEPARATOR);
      m_value.fillReportBuffer(ioBuffer, inIndentCount);

      super.toReportString(inIndentCount, ioBuffer);

      m_dcToString.exit();
      return ioBuffer;
   }


    public Object clone() throws CloneNotSupportedException {

      m_dcClone.entry();

      IndexWriterNameValuePairParmHandler newObject = (IndexWriterNameValuePairParmHandler) super.clone();

      // Each item is cloned with the new object passed in, so the copy gets its own items tied to
      // it instead of sharing this instance's items.
      newObject.m_name = (PropertyItemString) m_name.clone(newObject);
      newObject.m_value = (PropertyItemString) m_value.clone(newObject);

      m_dcClone.exit();
      return newObject;
    }

   //---------------------------------------------------------
   //---------------------------------------------------------
   // Start of Property Definitions
   //---------------------------------------------------------
   //---------------------------------------------------------

   //---------------------------------------
   // ***** 0 Name  *****
   static final PropertyInfoString PROPERTY_INFO_Name =
         new PropertyInfoString("Name", 0, "", "", StringTypeEnum.ANY, "");

   /**
   * Name of pair
   */
   protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);




   // begin generated Getters/Setters

   public String getName() {
         return  m_name.getValue();
   }

   public void setName(String inValue) throws ParmException {
     m_name.setValue(inValue);
   }

   /**
    * setParmByName uses this for text input; setName sets the item through setValue instead.
    */
   protected void parseName(String inValue) throws ParmException {
    m_name.parse(inValue);
   }

   public boolean isNameDefaultValue() {
    return m_name.isDefaultValue();
   }
   // end generated getters/setters


   //------------------------------------------------------
   // -- poKey PROPERTY --
   //------------------------------------------------------


   public String getKey() {
      // The key is the name: getKey and setKey go through getPoKey and setPoKey to getName and
      // setName, so changing the key renames the pair.
      return getPoKey();
   }
   public void   setKey(String inKey)    throws ParmException {
      setPoKey(inKey);
   }


   public String getPoKey() {
      return getName();
   }

   public void   setPoKey(String inKey) throws ParmException {
      setName(inKey);
   }


   //------------------------------------------------------
   // ***** 1 Value  *****
   static final PropertyInfoString PROPERTY_INFO_Value =
         new PropertyInfoString("Value", 0, "", "", StringTypeEnum.ANY, "");

   /**
   * Value
   */
   protected PropertyItemString m_value = new PropertyItemString(this, PROPERTY_INFO_Value);




   // begin generated Getters/Setters

   public String getValue() {
         return  m_value.getValue();
   }

   public void setValue(String inValue) throws ParmException {
     m_value.setValue(inValue);
   }

   protected void parseValue(String inValue) throws ParmException {
    m_value.parse(inValue);
   }

   public boolean isValueDefaultValue() {
    return m_value.isDefaultValue();
   }
   // end generated getters/setters


   /*
    * given an index writer parameter property name, returns the parameter value as a string
    */
   public Object getParmByName(String inPropertyName) {
      Object o = null;
      // Name and value match without regard to case and come back as strings. An unmatched name,
      // or a null string from either item, is looked up in the superclass.
      if (inPropertyName.equalsIgnoreCase("name")) {
        o = m_name.getValueAsString();
      } else if (inPropertyName.equalsIgnoreCase("value")) {
        o = m_value.getValueAsString();
      }
      if (o == null)
      {
         o = super.getParmByName(inPropertyName);
      }
      return o;
   }


   public Object getUnresolvedValueByName(String inPropertyName) {
      String value = null;
      // Unlike getParmByName, there is no superclass fallback here, so any name other than name or
      // value gives null.
      if (inPropertyName.equalsIgnoreCase("name")) {
        value = m_name.getUnresolvedValue();
      } else if (inPropertyName.equalsIgnoreCase("value")) {
        value = m_value.getUnresolvedValue();
      }
      return value;
   }


   /**
    * One shared info instance lists the Name and Value property infos, and getParmInfo returns it
    * for every instance.
    */
   static public final IndexWriterNameValuePairParmInfo PARM_INFO = new IndexWriterNameValuePairParmInfo();
   /*
    * return the info for this parm type
    */
   public IParmInfo getParmInfo() {
      return PARM_INFO;
   }


   /*
    * given an index writer parameter property name, returns the parameter info associated with it
    */
   public PropertyInfo getParmInfoByName(String inPropertyName) {
      PropertyInfo i = null;

      // This uses the same matching as getParmByName: it returns the static info for name or
      // value, or else the superclass's answer.
      if (inPropertyName.equalsIgnoreCase("name")) {
        i = PROPERTY_INFO_Name;
      } else if (inPropertyName.equalsIgnoreCase("value")) {
        i = PROPERTY_INFO_Value;
      }
      if (i == null) {
         i = super.getParmInfoByName(inPropertyName);
      }
      return i;
   }

   public boolean isStandardStyle() {
      return true;
   }



   //---------------------------------------------------------
   //---------------------------------------------------------
   // End of Property Definitions
   //---------------------------------------------------------
   //---------------------------------------------------------

   //---------------------------------------------------------
   //---------------------------------------------------------
   // Start of Object Accessors
   //---------------------------------------------------------
   //---------------------------------------------------------


   public ParmHandler getParmObjectByName(String inPropertyName)
   {
      ParmHandler value = null;
      // value is still null at this check, so every name is looked up in the superclass.
      if (value == null) {   // catch any not overridden
        value = super.getParmObjectByName(inPropertyName);
      }
      return value;
   }

   public void applyParmObjectByName(String inPropertyName, ParmHandler inParmObject) throws ParmException
   {
        super.applyParmObjectByName(inPropertyName, inParmObject);
   }


   //---------------------------------------------------------
   //---------------------------------------------------------
   // End of Object Accessors
   //---------------------------------------------------------
   //---------------------------------------------------------

   public String getParmDefaultNode() {
      // toWriter uses this element name when no node name is given.
      return "IndexWriterNameValuePair";
   }

   public void setPoJobVarResolver(JobVarResolver inResolver)
   {
      super.setPoJobVarResolver(inResolver);
   }

}
