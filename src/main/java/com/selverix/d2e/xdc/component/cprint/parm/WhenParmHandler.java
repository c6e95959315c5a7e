/*
 * Holds the settings that decide on which pages a constant item is written and where it goes
 * relative to that page: a page-location enum, a When enum, From and To integers, and an optional
 * nested IndexEntriesToMatchParm. Values arrive by name through setParmByName or through typed
 * setters, and are kept in property-item objects that can also hold an unresolved form. They leave
 * through toWriter (attributes first, then the nested object), through getParmByName, or as report
 * text. Each override handles this class's five members and then delegates to ParmHandler. The
 * nested object may be null, and the methods here check for that before using it.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * <h1>Definition for WhenParm</h1>
 * <p>
 * These parameters define when constant elements are written to a page.
 * </p>
 */
public abstract class WhenParmHandler extends ParmHandler implements IHasPreferredDefaults {

   /**
    * There is one debug context per traced method, and each method brackets its work with entry
    * and exit on its own context; setParmByName logs the name and value only when level 5 is
    * enabled.
    */
   private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.WhenParmHandler.init");

   private static final DebugContext m_dcSetParmByName = Debug
         .getDC("com.selverix.d2e.xdc.component.cprint.parm.WhenParmHandler.setParmByName");

   private static final DebugContext m_dcWriteXml = Debug
         .getDC("com.selverix.d2e.xdc.component.cprint.parm.WhenParmHandler.writeXml");

   private static final DebugContext m_dcToString = Debug
         .getDC("com.selverix.d2e.xdc.component.cprint.parm.WhenParmHandler.toString");

   private static final DebugContext m_dcClone = Debug
         .getDC("com.selverix.d2e.xdc.component.cprint.parm.WhenParmHandler.clone");

   private static final DebugContext m_dcGetIndexEntriesToMatch = Debug
         .getDC("com.selverix.d2e.xdc.component.cprint.parm.WhenParmHandler.getIndexEntriesToMatch");

   private static final DebugContext m_dcSetIndexEntriesToMatch = Debug
         .getDC("com.selverix.d2e.xdc.component.cprint.parm.WhenParmHandler.setIndexEntriesToMatch");

   /**
    * This attribute layout is set on the writer before this element's attributes. It is set again
    * after the nested object is written, so the shared writer goes back to this element's style.
    */
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

   /**
    * Create default instance of this object.
    */
   public WhenParmHandler() {
      // Instance field initializers, including the four property items and the nested
      // IndexEntriesToMatchParm, run before this body. That is why privateInit finds them non-null
      // and can reset each one to its plain initial value.
      privateInit(false);
   }

   /**
    * Bring this object to its initialized state.
    */
   @Override
   public void init() {
      DebugContext dc = m_dcInit;
      dc.entry();

      // Resets this class's items first and then hands the remaining state to the base class.
      privateInit(false);

      super.init();

      dc.exit();
   }

   /**
    * Bring this object to its initialized state.
    *
    * @param handlePreferatialDefaults If true, initialize the properties with their preferred defaults.
    */
   @Override
   public void init(boolean handlePreferatialDefaults) {
      DebugContext dc = m_dcInit;
      dc.entry();

      privateInit(handlePreferatialDefaults);

      // If the base class throws any exception for the preferred-default form, the plain base init
      // is used instead, so initialization still completes.
      try {
         super.init(handlePreferatialDefaults);
      }
      catch (Exception e) {
         super.init();
      }

      // Handle preferential defaults
      if (handlePreferatialDefaults) {
         privateInit(handlePreferatialDefaults);
      }

      dc.exit();
   }

   /**
    * Initialize preferred defaults.
    */
   protected void initPreferredDefaults() {
      // Unlike privateInit, this touches only the items that handle preferred defaults; the others
      // keep whatever value they already hold.
      if (this.m_pageLocation.handlesPreferredDefaults()) {
         this.m_pageLocation.init(true);
      }
      if (this.m_when.handlesPreferredDefaults()) {
         this.m_when.init(true);
      }
      if (this.m_from.handlesPreferredDefaults()) {
         this.m_from.init(true);
      }
      if (this.m_to.handlesPreferredDefaults()) {
         this.m_to.init(true);
      }
      if (this.m_indexEntriesToMatch != null) {
         if (this.getIndexEntriesToMatch().handlesPreferredDefaults()) {
            this.getIndexEntriesToMatch().init(true);
         }
      }
      // Any failure in the base class's preferred-default init is swallowed, so this step never
      // throws.
      try {
         super.init(true);
      }
      catch (Exception e) {
         // ignored
      }
   }

   /**
    * Bring child property-item objects to their initialized state
    */
   private void privateInit(boolean handlePreferatialDefaults) {
      // An item gets the flag only if it handles preferred defaults; otherwise it gets the plain
      // init, which takes no flag.
      if (this.m_pageLocation.handlesPreferredDefaults()) {
         this.m_pageLocation.init(handlePreferatialDefaults);
      }
      else {
         this.m_pageLocation.init();
      }
      if (this.m_when.handlesPreferredDefaults()) {
         this.m_when.init(handlePreferatialDefaults);
      }
      else {
         this.m_when.init();
      }
      if (this.m_from.handlesPreferredDefaults()) {
         this.m_from.init(handlePreferatialDefaults);
      }
      else {
         this.m_from.init();
      }
      if (this.m_to.handlesPreferredDefaults()) {
         this.m_to.init(handlePreferatialDefaults);
      }
      else {
         this.m_to.init();
      }
      // A nested object that has been set to null is skipped, so it stays null and is not
      // recreated.
      if (this.m_indexEntriesToMatch != null) {
         if (this.m_indexEntriesToMatch.handlesPreferredDefaults()) {
            this.m_indexEntriesToMatch.init(handlePreferatialDefaults);
         }
         else {
            this.m_indexEntriesToMatch.init();
         }
      }
   }

   /**
    * Set a parameter to a value
    *
    * @param name the parameter name
    * @param value the parameter value
    * @exception ParmException
    */
   @Override
   public void setParmByName(final String name, String value) throws ParmException {
      DebugContext dc = m_dcSetParmByName;
      dc.entry();

      if (dc.isEnabled(5)) {
         dc.log(5, "name=" + name + " : value=" + value);
      }

      // Names are matched ignoring case, so "when" and "WHEN" both reach the When item, and the
      // item's parse may raise ParmException. Any other name, including IndexEntriesToMatch, goes
      // to the base class.
      if (name.equalsIgnoreCase("PageLocation")) {
         parsePageLocation(value);
      }
      else if (name.equalsIgnoreCase("When")) {
         parseWhen(value);
      }
      else if (name.equalsIgnoreCase("From")) {
         parseFrom(value);
      }
      else if (name.equalsIgnoreCase("To")) {
         parseTo(value);
      }
      else {
         super.setParmByName(name, value);
      }

      dc.exit();
   }

   /**
    * Write xml representation of component, followed by all of its children, starting on a new line at current indent
    * level to a character stream.
    * 
    * @param writer IParmObjectWriter
    * @param writeObjectType true for writing objectType as an attribute not as element
    * @param nodeValue to be used instead of default node, when written as an object handler
    */
   public void toWriter(IParmObjectWriter writer, boolean writeObjectType, String nodeValue) throws IOException {
      String nodeName;

      // A null or empty node name falls back to getParmDefaultNode. For example, toWriter(w,
      // false, "") opens an element named When, and passing true also hands the runtime class name
      // to startElement.
      nodeName = (nodeValue == null || nodeValue.length() == 0 ? getParmDefaultNode() : nodeValue);

      writer.setWritingTips(WRITING_TIPS);
      if (writeObjectType) {
         writer.startElement(nodeName, this.getClass().getName());
      }
      else {
         writer.startElement(nodeName);
      }

      // Attributes go out before nested objects, and the element is closed only after both have
      // been written.
      writePrimatives(writer);

      // write objects
      writeObjects(writer);

      writer.endElement(nodeName);
   }

   /**
    * Write primitive attributes.
    */
   @Override
   protected void writePrimatives(IParmObjectWriter writer) throws IOException {
      // An attribute is written when the writer wants defaults, when the item is resolvable, or
      // when its value differs from the default. For example, with When left at Always, not
      // resolvable, and a writer that does not want defaults, no when attribute is written. In
      // every case the item's unresolved value is written, not the parsed enum or int.
      boolean defaultOK = writer.wantsDefaults();

      if (defaultOK || this.m_pageLocation.isResolvable() || !this.isPageLocationDefaultValue()) {
         writer.writePrimativeAsAttribute("pageLocation", m_pageLocation.getUnresolvedValue());
      }

      if (defaultOK || this.m_when.isResolvable() || !this.isWhenDefaultValue()) {
         writer.writePrimativeAsAttribute("when", m_when.getUnresolvedValue());
      }

      if (defaultOK || this.m_from.isResolvable() || !this.isFromDefaultValue()) {
         writer.writePrimativeAsAttribute("from", m_from.getUnresolvedValue());
      }

      if (defaultOK || this.m_to.isResolvable() || !this.isToDefaultValue()) {
         writer.writePrimativeAsAttribute("to", m_to.getUnresolvedValue());
      }

      // The base class's attributes follow this class's four.
      super.writePrimatives(writer);
   }

   /**
    * Write sub objects.
    */
   @Override
   protected void writeObjects(IParmObjectWriter writer) throws IOException {
      boolean defaultObjectOK = writer.wantsDefaultObjects();
      boolean alwaysWrite = false;

      // A null nested object writes nothing here. Otherwise alwaysWrite becomes true when
      // resolveSubTypes returns non-null for the IndexEntriesToMatchParm type name. In that case
      // the object is written even when it is default, and the flag is passed on to writeObject.
      if (this.m_indexEntriesToMatch != null) {
         alwaysWrite = (this.resolveSubTypes("com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParm") != null);

         if (alwaysWrite || defaultObjectOK || !this.getIndexEntriesToMatch().isDefault()) {
            this.writeObject(writer, this.getIndexEntriesToMatch(), alwaysWrite, "indexEntriesToMatch");
            writer.setWritingTips(WRITING_TIPS);
         }
      }

      super.writeObjects(writer);
   }

   /**
    * Is this object default?
    *
    * @return true if object is default.
    */
   @Override
   public boolean isDefault() {
      // The checks stop at the first of the four primitive items that differs from its default.
      // The nested object and then the base class are consulted only when all four are default,
      // and a null nested object does not by itself make the result false.
      boolean bIsDefault = true;

      // check property items
      if (!this.isPageLocationDefaultValue()) {
         bIsDefault = false;
      }
      else if (!this.isWhenDefaultValue()) {
         bIsDefault = false;
      }
      else if (!this.isFromDefaultValue()) {
         bIsDefault = false;
      }
      else if (!this.isToDefaultValue()) {
         bIsDefault = false;
      }
      else {
         // if owned data check for default
         if (this.m_indexEntriesToMatch != null) {
            bIsDefault = this.getIndexEntriesToMatch().isDefault();
         }

         // check base class for defaults
         if (bIsDefault) {
            bIsDefault = super.isDefault();
         }
      }

      return bIsDefault;
   }

   /**
    * Return true if this and another WhenParm object are equivalent.
    * @param obj The other WhenParm object
    */
   @Override
   public boolean equals(Object obj) {
      // Two instances match only when all four items, the nested object and the base-class state
      // match. Two null nested objects count as equal, but one null and one set do not, and any
      // subclass of WhenParmHandler passes the type check.
      boolean result = false;

      if (obj == null) {
         result = false;
      }
      else if (!(obj instanceof WhenParmHandler)) {
         result = false;
      }
      else {
         WhenParmHandler f = (WhenParmHandler) obj;

         // check property items
         if (!this.m_pageLocation.equals(f.m_pageLocation)) {
            result = false;
         }
         else if (!this.m_when.equals(f.m_when)) {
            result = false;
         }
         else if (!this.m_from.equals(f.m_from)) {
            result = false;
         }
         else if (!this.m_to.equals(f.m_to)) {
            result = false;
         }
         else if (this.m_indexEntriesToMatch == null ? f.m_indexEntriesToMatch != null
               : !this.m_indexEntriesToMatch.equals(f.m_indexEntriesToMatch)) {
            result = false;
         }
         // check base class
         else {
            result = super.equals(obj);
         }
      }

      return result;
   }

   /**
    * To report string
    * 
    * @param level Indentation level
    * @return String of object report text
    */
   public String toReportString(int level) {
      // Starts a fresh StringBuffer and returns its text.
      return this.toReportString(level, new StringBuffer()).toString();
   }

   /**
    * To report string
    * 
    * @param level Indentation level
    * @param buffer Buffer to receive object report text
    * @return StringBuffer of object report text
    */
   @Override
   public StringBuffer toReportString(int level, StringBuffer buffer) {
      // The report lists PageLocation, When, From and To at the given level, one per line. Next
      // comes the nested object's report at four deeper, so level 2 nests at 6, or a null marker
      // when it is missing. The base class's text is appended last to the same buffer.
      DebugContext dc = m_dcToString;
      dc.entry();

      // genereate report text of property items
      this.m_pageLocation.fillReportBuffer(buffer, level);
      buffer.append(LINE_SEPARATOR);
      this.m_when.fillReportBuffer(buffer, level);
      buffer.append(LINE_SEPARATOR);
      this.m_from.fillReportBuffer(buffer, level);
      buffer.append(LINE_SEPARATOR);
      this.m_to.fillReportBuffer(buffer, level);

      // generate report text of object handlers
      buffer.append(LINE_SEPARATOR);
      fillWithIndentation(buffer, level);
      if (this.m_indexEntriesToMatch != null) {
         buffer.append("IndexEntriesToMatch...");
         buffer.append(LINE_SEPARATOR);
         this.getIndexEntriesToMatch().toReportString(level + 4, buffer);
      }
      else {
         buffer.append("IndexEntriesToMatch = null");
      }

      // generate report text for parent
      super.toReportString(level, buffer);

      dc.exit();
      return buffer;
   }

   /**
    * Clone this object.
    */
   @Override
   public Object clone() throws CloneNotSupportedException {
      DebugContext dc = m_dcClone;
      dc.entry();

      // Each property-item field of the copy is replaced by that item's clone(obj), with the new
      // object passed in, so the copy's items are given the copy rather than this handler.
      WhenParmHandler obj = (WhenParmHandler) super.clone();

      // clone object handlers
      obj.m_pageLocation = (PropertyItemEnum_PageLocation) this.m_pageLocation.clone(obj);
      obj.m_when = (PropertyItemEnum_When) this.m_when.clone(obj);
      obj.m_from = (PropertyItemInt) this.m_from.clone(obj);
      obj.m_to = (PropertyItemInt) this.m_to.clone(obj);

      if (this.m_indexEntriesToMatch != null) {
         // The nested object is cloned through its own clone, which takes no owner argument.
         obj.m_indexEntriesToMatch = (IndexEntriesToMatchParm) this.m_indexEntriesToMatch.clone();
      }

      dc.exit();
      return obj;
   }

   /*************************************************************************
    * Property Items
    ************************************************************************/

   /** PageLocation **/
   static final PropertyInfo PROPERTY_INFO_PageLocation = PropertyInfo.newEnum(
         "PageLocation",
         0,
         new String[] { "Before", "On", "After" },
         "com.selverix.d2e.xdc.component.cprint.parm.PageLocationEnum",
         "On",
         "Before - Creates a new page and inserts it before the Page defined in the condition.\r\n"
               + "On - Inserts the constant item on the page defined in the condition.\r\n"
               + "After - Inserts a new page after the page defined in the condition.",
         "On");
   /**
    * The item starts at ON, matching the "On" default named in PROPERTY_INFO_PageLocation, and
    * isDefault compares against ON.
    */
   protected PropertyItemEnum_PageLocation m_pageLocation = new PropertyItemEnum_PageLocation(this,
         PROPERTY_INFO_PageLocation);

   /**
    * Reads through the item's getValue, which calls resolveAndParse before returning the cached
    * enum.
    */
   public PageLocationEnum getPageLocation() {
      return this.m_pageLocation.getValue();
   }

   public void setPageLocation(PageLocationEnum pageLocation) throws ParmException {
      this.m_pageLocation.setValue(pageLocation);
   }

   /**
    * Parsing is done by the base PropertyItemPrimitive.parse; setParmByName routes the
    * PageLocation name here.
    */
   protected void parsePageLocation(String value) throws ParmException {
      this.m_pageLocation.parse(value);
   }

   public boolean isPageLocationDefaultValue() {
      return this.m_pageLocation.isDefault();
   }

   /**
    * An inner item holding the PageLocation enum. m_value caches the parsed enum, while the base
    * class's m_resolvable, when non-null, holds the unresolved form. parseResolvedString is the
    * hook that turns a resolved string into m_value.
    */
   private class PropertyItemEnum_PageLocation extends PropertyItemPrimitive {
      private PageLocationEnum m_value = PageLocationEnum.ON;

      PropertyItemEnum_PageLocation(ParmHandler handler, PropertyInfo info) {
         super(handler, info);
      }

      @Override
      public void init() {
         // Clearing m_resolvable drops any unresolved form, so later reads see the plain ON value.
         super.m_resolvable = null;
         this.m_value = PageLocationEnum.ON;
      }

      @Override
      public void init(boolean defaultValue) {
         super.m_resolvable = null;
         if (defaultValue) {
            this.m_value = PageLocationEnum.ON;
         }
         else {
            this.m_value = PageLocationEnum.ON;
         }
      }

      /**
       * Goes through getValue, so a resolvable item whose resolved text parses to On also counts
       * as default.
       */
      public boolean isDefault() {
         return this.getValue() == PageLocationEnum.ON;
      }

      @Override
      protected void parseResolvedString(String s) throws ParmException {
         // Any ParmException from PageLocationEnum.parseString propagates to the caller.
         this.m_value = PageLocationEnum.parseString(s);
      }

      public PageLocationEnum getValue() {
         this.resolveAndParse();
         return this.m_value;
      }

      public String getValueAsString() {
         String result = null;
         // An unresolved form takes precedence over the cached enum, so getParmByName returns the
         // text as it was given.
         if (super.m_resolvable != null) {
            result = super.m_resolvable.toString();
         }
         else {
            result = m_value.toString();
         }

         return result;
      }

      public void setValue(PageLocationEnum value) {
         // Clearing m_resolvable first lets the direct value replace any earlier unresolved form.
         super.m_resolvable = null;
         this.m_value = value;
      }

      /**
       * Is this object equal to another?
       */
      @Override
      public boolean equals(Object obj) {
         boolean rc = false;
         if (obj instanceof PropertyItemEnum_PageLocation) {
            PropertyItemEnum_PageLocation other = (PropertyItemEnum_PageLocation) obj;
            // getValue resolves both sides before they are compared.
            rc = other.getValue() == this.getValue() || this.m_value.equals(other.m_value.toString());
         }

         return rc;
      }
   }

   /** When **/
   static final PropertyInfo PROPERTY_INFO_When = PropertyInfo
         .newEnum(
               "When",
               0,
               new String[] { "Always", "First", "FirstOdd", "Odd", "Even", "OddEven", "Range", "Last", "Never" },
               "com.selverix.d2e.xdc.component.cprint.parm.WhenEnum",
               "Always",
               "First - Displays constant items on the first page only.\r\n"
                     + "FirstOdd - Displays constant items on the first page and all odd pages.\r\n"
                     + "Odd - Displays constant items on odd pages only, but not the first page.\r\n"
                     + "Even - Displays constant items on even pages only.\r\n"
                     + "OddEven - Displays constant items on odd and even pages, but not the first page.\r\n"
                     + "Always - Displays constant items on all pages.\r\n"
                     + "Range -  Displays constant items on the page range specified by the From and To properties.\r\n"
                     + "Last - Displays constant items on the last page only.\r\n"
                     + "Never - Never apply this condition.",
               "Always");
   /**
    * Starts at ALWAYS, the default named in PROPERTY_INFO_When, and isDefault compares against
    * ALWAYS.
    */
   protected PropertyItemEnum_When m_when = new PropertyItemEnum_When(this, PROPERTY_INFO_When);

   public WhenEnum getWhen() {
      return this.m_when.getValue();
   }

   public void setWhen(WhenEnum when) throws ParmException {
      this.m_when.setValue(when);
   }

   protected void parseWhen(String value) throws ParmException {
      this.m_when.parse(value);
   }

   public boolean isWhenDefaultValue() {
      return this.m_when.isDefault();
   }

   /**
    * Built like the PageLocation item, but over WhenEnum, with ALWAYS as both its initial and its
    * default value.
    */
   private class PropertyItemEnum_When extends PropertyItemPrimitive {
      private WhenEnum m_value = WhenEnum.ALWAYS;

      PropertyItemEnum_When(ParmHandler handler, PropertyInfo info) {
         super(handler, info);
      }

      @Override
      public void init() {
         super.m_resolvable = null;
         this.m_value = WhenEnum.ALWAYS;
      }

      @Override
      public void init(boolean defaultValue) {
         super.m_resolvable = null;
         if (defaultValue) {
            this.m_value = WhenEnum.ALWAYS;
         }
         else {
            this.m_value = WhenEnum.ALWAYS;
         }
      }

      public boolean isDefault() {
         return this.getValue() == WhenEnum.ALWAYS;
      }

      @Override
      protected void parseResolvedString(String s) throws ParmException {
         this.m_value = WhenEnum.parseString(s);
      }

      public WhenEnum getValue() {
         // Resolves any unresolved form before returning the cached enum, so isDefault and equals
         // see the resolved value.
         this.resolveAndParse();
         return this.m_value;
      }

      public String getValueAsString() {
         String result = null;
         if (super.m_resolvable != null) {
            result = super.m_resolvable.toString();
         }
         else {
            result = m_value.toString();
         }

         return result;
      }

      public void setValue(WhenEnum value) {
         // Setting a direct enum drops any unresolved form held in m_resolvable.
         super.m_resolvable = null;
         this.m_value = value;
      }

      /**
       * Is this object equal to another?
       */
      @Override
      public boolean equals(Object obj) {
         boolean rc = false;
         if (obj instanceof PropertyItemEnum_When) {
            PropertyItemEnum_When other = (PropertyItemEnum_When) obj;
            rc = other.getValue() == this.getValue() || this.m_value.equals(other.m_value.toString());
         }

         return rc;
      }
   }

   /** From **/
   static final PropertyInfoInt PROPERTY_INFO_From = new PropertyInfoInt("From", 0, "1",
         "",
         1,
         Integer.MIN_VALUE, Integer.MAX_VALUE,
         "1",
         1);
   /**
    * An int item built from PROPERTY_INFO_From; its default check uses the item's isDefaultValue.
    */
   protected PropertyItemInt m_from = new PropertyItemInt(this, PROPERTY_INFO_From);

   public int getFrom() {
      return m_from.getValue();
   }

   public void setFrom(int from) throws ParmException {
      this.m_from.setValue(from);
   }

   protected void parseFrom(String value) throws ParmException {
      this.m_from.parse(value);
   }

   public boolean isFromDefaultValue() {
      return this.m_from.isDefaultValue();
   }

   /** To **/
   static final PropertyInfoInt PROPERTY_INFO_To = new PropertyInfoInt("To", 0, "0",
         "",
         0,
         Integer.MIN_VALUE, Integer.MAX_VALUE, "0",
         0);
   /**
    * An int item for To, read, parsed and checked for default the same way as From.
    */
   protected PropertyItemInt m_to = new PropertyItemInt(this, PROPERTY_INFO_To);

   public int getTo() {
      return m_to.getValue();
   }

   public void setTo(int to) throws ParmException {
      this.m_to.setValue(to);
   }

   protected void parseTo(String value) throws ParmException {
      this.m_to.parse(value);
   }

   public boolean isToDefaultValue() {
      return this.m_to.isDefaultValue();
   }

   /*************************************************************************
    * PropertyObjects
    ************************************************************************/

   static final PropertyInfo PROPERTY_INFO_IndexEntriesToMatch = PropertyInfo.newObject(
         "IndexEntriesToMatch",
         0,
         "com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParm",
         resolveSubTypes("com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParm"), "");
   /**
    * Starts with a fresh IndexEntriesToMatchParm, but setIndexEntriesToMatch or
    * applyParmObjectByName can set it to null.
    */
   protected IndexEntriesToMatchParm m_indexEntriesToMatch = new IndexEntriesToMatchParm();

   /**
    * Get the IndexEntriesToMatch object
    * 
    * @return the IndexEntriesToMatch object
    */
   public IndexEntriesToMatchParm getIndexEntriesToMatch() {
      DebugContext dc = m_dcGetIndexEntriesToMatch;
      dc.entry();

      // Returns the field as it is, possibly null, and the exit trace records the returned object.
      IndexEntriesToMatchParm result = this.m_indexEntriesToMatch;

      dc.exit(result);
      return result;
   }

   /**
    * Set the IndexEntriesToMatch object
    * 
    * @param indexEntriesToMatch the IndexEntriesToMatch object
    */
   public void setIndexEntriesToMatch(IndexEntriesToMatchParm indexEntriesToMatch) {
      DebugContext dc = m_dcSetIndexEntriesToMatch;
      dc.entry();

      // A non-null object is given this handler's job variable resolver, so both use the same one;
      // passing null simply clears the field.
      this.m_indexEntriesToMatch = indexEntriesToMatch;
      if (this.m_indexEntriesToMatch != null) {
         this.m_indexEntriesToMatch.setPoJobVarResolver(getPoJobVarResolver());
      }

      dc.exit(indexEntriesToMatch);
   }

   /*************************************************************************
    * Parm support
    ***************************************************************************************************************************************/

   @Override
   public Object getParmByName(String parmName) {
      Object result = null;

      // Primitive items return their string form, which is the unresolved text when one is held.
      // An unknown name falls through to the base class, as does a matched name whose value is
      // null, such as a cleared indexEntriesToMatch.
      if (parmName.equalsIgnoreCase("pageLocation")) {
         result = this.m_pageLocation.getValueAsString();
      }
      else if (parmName.equalsIgnoreCase("when")) {
         result = this.m_when.getValueAsString();
      }
      else if (parmName.equalsIgnoreCase("from")) {
         result = this.m_from.getValueAsString();
      }
      else if (parmName.equalsIgnoreCase("to")) {
         result = this.m_to.getValueAsString();
      }
      else if (parmName.equalsIgnoreCase("indexEntriesToMatch")) {
         result = this.m_indexEntriesToMatch;
      }

      if (result == null) {
         result = super.getParmByName(parmName);
      }

      return result;
   }

   /**
    * Unlike getParmByName, an unknown name returns null here without asking the base class.
    */
   public Object getUnresolvedValueByName(String parmName) {
      Object result = null;

      if (parmName.equalsIgnoreCase("pageLocation")) {
         result = this.m_pageLocation.getUnresolvedValue();
      }
      else if (parmName.equalsIgnoreCase("when")) {
         result = this.m_when.getUnresolvedValue();
      }
      else if (parmName.equalsIgnoreCase("from")) {
         result = this.m_from.getUnresolvedValue();
      }
      else if (parmName.equalsIgnoreCase("to")) {
         result = this.m_to.getUnresolvedValue();
      }
      else if (parmName.equalsIgnoreCase("indexEntriesToMatch")) {
         result = this.m_indexEntriesToMatch;
      }

      return result;
   }

   /*************************************************************************
    * Parm Info support
    ************************************************************************/

   /**
    * Singleton instance of the parm info for ParmObject.
    */
   public static final WhenParmInfo PARM_INFO = new WhenParmInfo();

   /**
    * Get our parm info object.
    * 
    * @return ParmObject parm info
    */
   public IParmInfo getParmInfo() {
      // PARM_INFO is declared after every PROPERTY_INFO constant, and building it loads
      // WhenParmInfo, whose property array reads those constants. So when this class loads first,
      // they are already set.
      return PARM_INFO;
   }

   @Override
   public PropertyInfo getParmInfoByName(String parmName) {
      PropertyInfo result = null;

      // Uses the same case-insensitive names as getParmByName; unmatched names go to the base
      // class.
      if (parmName.equalsIgnoreCase("pageLocation")) {
         result = PROPERTY_INFO_PageLocation;
      }
      else if (parmName.equalsIgnoreCase("when")) {
         result = PROPERTY_INFO_When;
      }
      else if (parmName.equalsIgnoreCase("from")) {
         result = PROPERTY_INFO_From;
      }
      else if (parmName.equalsIgnoreCase("to")) {
         result = PROPERTY_INFO_To;
      }
      else if (parmName.equalsIgnoreCase("indexEntriesToMatch")) {
         result = PROPERTY_INFO_IndexEntriesToMatch;
      }

      if (result == null) {
         result = super.getParmInfoByName(parmName);
      }

      return result;
   }

   public boolean isStandardStyle() {
      return true;
   }

   @Override
   public ParmHandler getParmObjectByName(String parmName) {
      // check name against each sub parm object by name
      ParmHandler result = null;

      // indexEntriesToMatch is the only nested parm object here; when it is null, the base class
      // is asked, as it is for any other name.
      if (parmName.equalsIgnoreCase("indexEntriesToMatch")) {
         result = this.m_indexEntriesToMatch;
      }

      // call base class if no match
      if (result == null) {
         result = super.getParmObjectByName(parmName);
      }

      return result;
   }

   @Override
   public void applyParmObjectByName(String name, ParmHandler object) throws ParmException {
      // The object is cast to IndexEntriesToMatchParm, so any other ParmHandler type throws
      // ClassCastException; a null object clears the field through the setter.
      if (name.equalsIgnoreCase("indexEntriesToMatch")) {
         this.setIndexEntriesToMatch((IndexEntriesToMatchParm) object);
      }
      else {
         super.applyParmObjectByName(name, object);
      }
   }

   public String getParmDefaultNode() {
      // This is the element name toWriter uses when no node name is passed.
      return "When";
   }

   @Override
   public void setPoJobVarResolver(JobVarResolver jobVarResolver) {
      super.setPoJobVarResolver(jobVarResolver);
      // Passes the resolver down to the nested object, when there is one, so it resolves job
      // variables with the same resolver as this handler.
      if (this.m_indexEntriesToMatch != null) {
         m_indexEntriesToMatch.setPoJobVarResolver(jobVarResolver);
      }
   }
}
