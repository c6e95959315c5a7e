/*
 * Holds the parameters of one component record (a name, a type, a list of output names and an
 * optional nested ParmHandler of component parameters) and maps them onto the generic ParmHandler
 * protocol. Each protocol method (lookup and set by name, XML writing, equality, cloning, report
 * text, default test, initialization) handles these four properties first, matching names
 * case-insensitively, and passes the rest to the superclass. The nested parms are checked for null
 * before each use and are given the same job-variable resolver as the record. The record's key is
 * its name.
 */
package com.selverix.d2e.xdc.common;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parm.PropertyItemStringVector;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

public abstract class ComponentRecordParmHandler extends ParmHandler implements IHasPreferredDefaults {
   //---------------------------------------------------------------------------

   private static final DebugContext m_dcInit              = Debug.getDC("com.selverix.d2e.xdc.common.ComponentRecordParmHandler.init");
   private static final DebugContext m_dcSetParmByName     = Debug.getDC("com.selverix.d2e.xdc.common.ComponentRecordParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml          = Debug.getDC("com.selverix.d2e.xdc.common.ComponentRecordParmHandler.writeXml");
   private static final DebugContext m_dcToString          = Debug.getDC("com.selverix.d2e.xdc.common.ComponentRecordParmHandler.toString");
   private static final DebugContext m_dcClone             = Debug.getDC("com.selverix.d2e.xdc.common.ComponentRecordParmHandler.clone");
   private static final DebugContext m_dcGetParms          = Debug.getDC("com.selverix.d2e.xdc.common.ComponentRecordParmHandler.getParms");
   private static final DebugContext m_dcSetParms          = Debug.getDC("com.selverix.d2e.xdc.common.ComponentRecordParmHandler.setParms");
   //---------------------------------------------------------------------------

   /** The XML element used to describe this ComponentRecord XML elelement. */
   public final static String XML_ELEMENT = "componentrecord";

   /** The writing tips to pass to the writing tools. */
   private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

   /**
    * Creates a default ComponentRecordParmHandler.
    */
   public ComponentRecordParmHandler() {
      // privateInit can run here because the property fields below are created by their
      // initializers before this body; m_parms is still null, so only name, type and outputs are
      // initialized.
      this.privateInit(false);
   }

   //---------------------------------------------------------------------------

   public void init() {
      m_dcInit.entry();
      this.privateInit(false);
      super.init();
      m_dcInit.exit();
   }

   //---------------------------------------------------------------------------

   public void init(boolean preferDefaults) {
      m_dcInit.entry();
      this.privateInit(preferDefaults);
      try {
         // If the superclass throws while initializing with preferred defaults, any exception
         // falls back to its plain init.
         super.init(preferDefaults);
      }
      catch (Exception e) {
         super.init();
      }
      // With preferred defaults, the record's own properties are initialized both before and after
      // the superclass, so their preferred values are the ones left in place.
      if (preferDefaults == true) {
         //------------------------------
         // Initialize any preferred defaults for immediate properties last...
         //------------------------------
         this.privateInit(preferDefaults);
      }
      m_dcInit.exit();
   }

   //---------------------------------------------------------------------------

   /**
    * This method will perform any needed special processing to guarantee that
    * this object's parameters will reflect preferred default values managed by
    * this object. Much of this work is performed by sub-properties.
    */

   protected void initPreferredDefaults() {
      //------------------------------
      // First initialize our preferred defaults properties...
      //------------------------------
      if (this.m_name.handlesPreferredDefaults() == true) {
         // Unlike privateInit, this leaves properties that do not handle preferred defaults
         // untouched instead of resetting them with init().
         this.m_name.init(true);
      }
      if (this.m_type.handlesPreferredDefaults() == true) {
         this.m_type.init(true);
      }
      if (this.m_outputName.handlesPreferredDefaults() == true) {
         this.m_outputName.init(true);
      }
      if (this.m_parms != null) {
         // Nested parms are re-initialized only when present and only if they handle preferred
         // defaults themselves.
         if (this.getParms().handlesPreferredDefaults() == true) {
            this.getParms().init(true);
         }
      }
      //------------------------------
      // Call superclass to process any stored preferred defaults...
      //------------------------------
      try {
         super.init(true);
      }
      catch (Exception e) {
         //------------------------------
         // We don't expect any errors, but if we get one, we just ignore it.
         //------------------------------
      }
   }

   //---------------------------------------------------------------------------

   private void privateInit(boolean preferDefaults) {
      // Each property is initialized with the preferDefaults flag only when it handles preferred
      // defaults; otherwise its plain init() is used whatever the flag is.
      if (this.m_name.handlesPreferredDefaults() == true) {
         this.m_name.init(preferDefaults);
      }
      else {
         this.m_name.init();
      }
      if (this.m_type.handlesPreferredDefaults() == true) {
         this.m_type.init(preferDefaults);
      }
      else {
         this.m_type.init();
      }
      if (this.m_outputName.handlesPreferredDefaults() == true) {
         this.m_outputName.init(preferDefaults);
      }
      else {
         this.m_outputName.init();
      }
      // Nested parms are skipped while null, as they are during construction.
      if (this.m_parms != null) {
         if (this.m_parms.handlesPreferredDefaults() == true) {
            this.m_parms.init(preferDefaults);
         }
         else {
            this.m_parms.init();
         }
      }
   }

   //---------------------------------------------------------------------------

   public void setParmByName(String name, String value) throws ParmException {
      m_dcSetParmByName.entry();
      if (m_dcSetParmByName.isEnabled(5) == true) {
         m_dcSetParmByName.log(5, "name="+ name +" : value="+ value);
      }
      //------------------------------
      // Try to set this property...
      //------------------------------
      if (name.equalsIgnoreCase("Name") == true) {
         // Property names match case-insensitively, and values go through parse rather than set.
         this.parseName(value);
      }
      else if (name.equalsIgnoreCase("Type") == true) {
         // On a ComponentRecord, parseType is overridden, so a Type set this way also rebuilds the
         // nested parms through ComponentFactory.
         this.parseType(value);
      }
      else if (name.equalsIgnoreCase("OutputName") == true) {
         this.parseOutputName(value);
      }
      else if (name.equalsIgnoreCase("output") == true) {
         // "output" is an alias of OutputName, matching the element name used when outputs are
         // written.
         this.parseOutputName(value);
      }
      //------------------------------
      // If this is not found, try superclass...
      //------------------------------
      else {
         super.setParmByName(name, value); // if none of the above are found, call the superclass to handle it...
      }
      m_dcSetParmByName.exit();
   }

   //---------------------------------------------------------------------------

   public void toWriter(IParmObjectWriter writer, boolean writeClassName, String element) throws java.io.IOException {
      // A null or empty element falls back to getParmDefaultNode, so toWriter(w, false, null)
      // opens an element named ComponentRecord without a class name.
      String nodeName = (element != null && element.length() != 0) ? element : this.getParmDefaultNode();
      writer.setWritingTips(WRITING_TIPS);
      if (writeClassName == true) {
         writer.startElement(nodeName, this.getClass().getName());
      }
      else {
         writer.startElement(nodeName);
      }
      // Attributes from writePrimatives are written before the child content from writeObjects,
      // while the element is still open.
      this.writePrimatives(writer);
      this.writeObjects(writer);
      writer.endElement(nodeName);
   }

   //---------------------------------------------------------------------------

   protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException {
      boolean writeDefaults = writer.wantsDefaults();
      // Name is written only when the writer wants defaults, the value is resolvable, or it
      // differs from its default; the unresolved value is written, not the resolved one.
      if (writeDefaults ==  true || this.m_name.isResolvable() == true || this.isNameDefaultValue() == false) {
         writer.writePrimativeAsAttribute("name", this.m_name.getUnresolvedValue());
      }
      if (writeDefaults ==  true || this.m_type.isResolvable() == true || this.isTypeDefaultValue() == false) {
         writer.writePrimativeAsAttribute("type", this.m_type.getUnresolvedValue());
      }
      super.writePrimatives(writer);
   }

   //---------------------------------------------------------------------------

   protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException {
      writer.wantsDefaultObjects();
      // Outputs are written as an array of "output" CDATA entries holding unresolved values; an
      // empty list writes an empty array.
      int collectionSize = this.getOutputNameCount();
      writer.beginArray(collectionSize);
      for (int i = 0; i < collectionSize; i++) { // write out the elements...
         writer.writePrimativeAsCData("output", this.m_outputName.getUnresolvedValue(i));
      }
      writer.endArray();
      if (this.m_parms != null) {
         // Nested parms are written as a child element named parms, without a class name.
         writeObject(writer, this.getParms(), false, "parms"); // property names are lowercase
         // Tips are set again after the nested write, because a nested toWriter, as in this class,
         // sets its own tips on the shared writer.
         writer.setWritingTips(WRITING_TIPS);
      }
      super.writeObjects(writer);
   }

   //---------------------------------------------------------------------------

   public boolean isDefault() {
      // A record is default only when name and type hold their defaults, there are no outputs, no
      // nested parms exist at all, and the superclass also reports default.
      if (this.isNameDefaultValue() == false) {
         return false;
      }
      if (this.isTypeDefaultValue() == false) {
         return false;
      }
      if (this.getOutputNameCount() > 0) {
         return false;
      }
      if (this.m_parms != null) { // it is non-null and there is no default settings
         return false;
      }
      return super.isDefault();
   }

   //---------------------------------------------------------------------------

   public boolean equals(Object anObject) {
      if (anObject == null) {
         return false;
      }
      if ((anObject instanceof ComponentRecordParmHandler) == false) {
         return false;
      }
      ComponentRecordParmHandler o = (ComponentRecordParmHandler) anObject;
      //------------------------------
      // Compare all properties...
      //------------------------------
      if (this.m_name.equals(o.m_name) == false) {
         return false;
      }
      if (this.m_type.equals(o.m_type) == false) {
         return false;
      }
      if (this.m_outputName.equals(o.m_outputName) == false) {
         return false;
      }
      // Null-safe parms comparison: two null parms match, one null does not, and otherwise the
      // parms' own equals decides.
      if (this.m_parms == null ? o.m_parms != null : this.m_parms.equals(o.m_parms) == false) {
         return false;
      }
      return super.equals(anObject);
   }

   //---------------------------------------------------------------------------

   public String toReportString(int ind) {
      // Starts a fresh buffer; the two-argument form appends to the caller's buffer and returns
      // that same buffer.
      return this.toReportString(ind, new StringBuffer()).toString();
   }

   //---------------------------------------------------------------------------

   public StringBuffer toReportString(int ind, StringBuffer sb) {
      m_dcToString.entry();
      this.m_name.fillReportBuffer(sb, ind);
      sb.append(LINE_SEPARATOR);
      this.m_type.fillReportBuffer(sb, ind);
      sb.append(LINE_SEPARATOR);
      this.m_outputName.fillReportBuffer(sb, ind);
      sb.append(LINE_SEPARATOR);
      fillWithIndentation(sb, ind);
      if (this.m_parms != null) {
         sb.append("Parms...");
         sb.append(LINE_SEPARATOR);
         // Nested parms are indented four columns deeper, so with ind 2 their lines start at
         // column 6.
         this.getParms().toReportString(ind + 4, sb);
      }
      else {
         sb.append("Parms = null");
      }
      //------------------------------
      // Call superclass...
      //------------------------------
      super.toReportString(ind, sb);
      m_dcToString.exit();
      return sb;
   }

   //---------------------------------------------------------------------------

   public Object clone() throws CloneNotSupportedException {
      m_dcClone.entry();
      // super.clone copies fields shallowly, so the new object shares this object's property items
      // until they are replaced below.
      ComponentRecordParmHandler newObj = (ComponentRecordParmHandler) super.clone();
      //------------------------------
      // The clone method will create clones for all of our properties...
      //------------------------------
      newObj.m_name = (PropertyItemString) this.m_name.clone(newObj);
      newObj.m_type = (PropertyItemString) this.m_type.clone(newObj);
      newObj.m_outputName = (PropertyItemStringVector) this.m_outputName.clone(newObj);
      if (this.m_parms != null) {
         // Nested parms are cloned as well; when they are null, the shallow copy already holds
         // null.
         newObj.m_parms = (ParmHandler) this.m_parms.clone();
      }
      m_dcClone.exit();
      return newObj;
   }

   //---------------------------------------------------------------------------

   static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString("Name", 0, "", "The name of the component.", StringTypeEnum.ANY, "");

   /**
    * Field initializers run before the constructor body, so privateInit in the constructor finds
    * this property already created with this object as owner.
    */
   protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);

   public String getName() {
      return this.m_name.getValue();
   }

   public void setName(String name) throws ParmException {
      this.m_name.setValue(name);
   }

   protected void parseName(String name) throws ParmException {
      this.m_name.parse(name);
   }

   public boolean isNameDefaultValue() {
      return this.m_name.isDefaultValue();
   }

   //---------------------------------------------------------------------------

   public String getKey() {
      // The key is the name: getKey and getPoKey both return getName, and setting either key
      // renames the record.
      return this.getPoKey();
   }

   public void setKey(String key) throws ParmException {
      this.setPoKey(key);
   }

   public String getPoKey() {
      return this.getName();
   }

   public void setPoKey(String key) throws ParmException {
      this.setName(key);
   }

   //---------------------------------------------------------------------------

   static final PropertyInfoString PROPERTY_INFO_Type = new PropertyInfoString("Type", 0, "", "The type of component.", StringTypeEnum.ANY, "");

   protected PropertyItemString m_type = new PropertyItemString(this, PROPERTY_INFO_Type);

   public String getType() {
      return this.m_type.getValue();
   }

   public void setType(String type) throws ParmException {
      this.m_type.setValue(type);
   }

   protected void parseType(String type) throws ParmException {
      this.m_type.parse(type);
   }

   public boolean isTypeDefaultValue() {
      return this.m_type.isDefaultValue();
   }

   //---------------------------------------------------------------------------

   static final PropertyInfoString PROPERTY_INFO_OutputName = new PropertyInfoString("OutputName", 1, "", "The names of the output components.", StringTypeEnum.ANY, "");

   protected PropertyItemStringVector m_outputName = new PropertyItemStringVector(this, PROPERTY_INFO_OutputName);

   public int getOutputNameCount() {
      return this.m_outputName.size();
   }

   public String getOutputName(int ind) {
      return this.m_outputName.get(ind);
   }

   public void addOutputName(String item) throws ParmException {
      this.m_outputName.add(item);
   }

   public void modifyOutputName(int ind, String item) throws ParmException {
      this.m_outputName.modify(ind, item);
   }

   public void modifyAsIsOutputName(int ind, String item) throws ParmException {
      this.m_outputName.modifyAsIs(ind, item);
   }

   public void removeOutputName(int ind) {
      this.m_outputName.remove(ind);
   }

   public void removeAllOutputName() {
      this.m_outputName.removeAll();
   }

   protected void parseOutputName(String value) throws ParmException {
      this.m_outputName.parse(value);
   }

   //---------------------------------------------------------------------------

   static final PropertyInfo PROPERTY_INFO_Parms = PropertyInfo.newObject("Parms", 0, "ParmHandler", "The parms for this components.");

   /**
    * Optional nested parameters; null means the record has none.
    */
   protected ParmHandler m_parms = null;

   public ParmHandler getParms() {
      m_dcGetParms.entry();
      ParmHandler parms = this.m_parms;
      m_dcGetParms.exit(parms);
      return parms;
   }

   public void setParms(ParmHandler parms) {
      m_dcSetParms.entry();
      this.m_parms = parms;
      if (this.m_parms != null) {
         // Nested parms resolve job variables with the record's current resolver; null parms are
         // allowed and skip this step.
         this.m_parms.setPoJobVarResolver(this.getPoJobVarResolver());
      }
      m_dcSetParms.exit(parms);
   }

   //---------------------------------------------------------------------------

   public Object getParmByName(String name) {
      Object value = null;
      if (name.equalsIgnoreCase("name") == true) {
         value = this.m_name.getValueAsString();
      }
      else if (name.equalsIgnoreCase("type") == true) {
         value = this.m_type.getValueAsString();
      }
      else if (name.equalsIgnoreCase("outputName") == true) {
         value = this.m_outputName.getValuesAsVector();
      }
      else if (name.equalsIgnoreCase("parms") == true) {
         value = this.m_parms;
      }
      // Any null result, including a known name whose value is null, such as parms while unset, is
      // looked up again in the superclass.
      if (value == null) {
         value = super.getParmByName(name);
      }
      return value;
   }

   public Object getUnresolvedValueByName(String name) {
      Object value = null;
      // Unlike getParmByName, this has no superclass fallback, so unknown names return null here.
      if (name.equalsIgnoreCase("name") == true) {
         value = this.m_name.getUnresolvedValue();
      }
      else if (name.equalsIgnoreCase("type") == true) {
         value = this.m_type.getUnresolvedValue();
      }
      else if (name.equalsIgnoreCase("outputName") == true) {
         value = this.m_outputName.getUnresolvedValuesAsVector();
      }
      else if (name.equalsIgnoreCase("parms") == true) {
         value = this.m_parms;
      }
      return value;
   }

   //---------------------------------------------------------------------------

   public static final ComponentRecordParmInfo PARM_INFO = new ComponentRecordParmInfo();

   /**
    * Every instance returns the same shared ComponentRecordParmInfo.
    */
   public IParmInfo getParmInfo() {
      return PARM_INFO;
   }

   public PropertyInfo getParmInfoByName(String name) {
      PropertyInfo pi = null;
      if (name.equalsIgnoreCase("name") == true) {
         pi = PROPERTY_INFO_Name;
      }
      else if (name.equalsIgnoreCase("type") == true) {
         pi = PROPERTY_INFO_Type;
      }
      else if (name.equalsIgnoreCase("output") == true) {
         // Both output and outputName map to the same property info, matching the aliases accepted
         // by setParmByName.
         pi = PROPERTY_INFO_OutputName;
      }
      else if (name.equalsIgnoreCase("outputName") == true) {
         pi = PROPERTY_INFO_OutputName;
      }
      else if (name.equalsIgnoreCase("parms") == true) {
         pi = PROPERTY_INFO_Parms;
      }
      if (pi == null) {
         pi = super.getParmInfoByName(name);
      }
      return pi;
   }

   public boolean isStandardStyle() {
      return false;
   }

   //---------------------------------------------------------------------------

   public ParmHandler getParmObjectByName(String name) {
      ParmHandler obj = null;
      // Only parms is a nested object here; when it is null, the superclass is asked instead.
      if (name.equalsIgnoreCase("parms") == true) {
         obj = this.m_parms;
      }
      if (obj == null) {
         obj = super.getParmObjectByName(name);
      }
      return obj;
   }

   public void applyParmObjectByName(String name, ParmHandler value) throws ParmException {
      if (name.equalsIgnoreCase("parms") == true) {
         // Goes through setParms so the new parms also take the record's job-variable resolver.
         this.setParms(value);
      }
      else {
         super.applyParmObjectByName(name, value);
      }
   }

   public String getParmDefaultNode() {
      // Element name that toWriter uses when no element is given.
      return "ComponentRecord";
   }

   //---------------------------------------------------------------------------

   public void setPoJobVarResolver(JobVarResolver resolver) {
	  super.setPoJobVarResolver(resolver);
      // Keeps nested parms on the same resolver; parms attached later receive it in setParms.
      if (this.m_parms != null) {
         this.m_parms.setPoJobVarResolver(resolver);
      }
   }
}
