package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * The Printer Options Parm.
 */
public abstract class PrinterOptionsParmHandler
   extends ParmHandler
   implements IHasPreferredDefaults {

   private static final DebugContext m_dcInit
      = Debug.getDC(
      "com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParmHandler.init");
   private static final DebugContext m_dcSetParmByName
      = Debug.getDC(
      "com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml
      = Debug.getDC(
      "com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParmHandler.writeXml");
   private static final DebugContext m_dcToString
      = Debug.getDC(
      "com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParmHandler.toString");
   private static final DebugContext m_dcClone
      = Debug.getDC(
      "com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParmHandler.clone");

   /**
    * Every toWriter call sets these tips on the writer before starting the element.
    */
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

   /**
    * The property item is set up in its field initializer, so it already exists when privateInit
    * runs here.
    */
   public PrinterOptionsParmHandler() {
      super();
      privateInit(false);
   }

   /**
    * Force default initialization.
    */
   public void init() {
      DebugContext dc = m_dcInit;
      dc.entry();
      privateInit(false);
      super.init();

      dc.exit();
   }

   /**
    * This init method is not normally used by a parm handler. It is only
    * needed when a referenced object's default parm style is preferred by
    * attribute style. Having an default initialization method for referenced
    * object's requested by attribute style requires that we use a sequenced
    * initialization, first for the in-line parm style then executing the
    * preferred default init afterward.
    */
   public void init(boolean usePreferredDefaults) {
      // Order matters: the item is reset first, then the parent init is tried with preferred
      // defaults and falls back to plain init on any exception, and only then is the item
      // re-initialised in the preferred style so that pass is applied last.
      DebugContext dc = m_dcInit;
      dc.entry();
      privateInit(usePreferredDefaults); // Init for in-line parm style
      try {
         super.init(usePreferredDefaults); // Attempt init for in-line parm
         // style
      } catch (Exception e) {
         super.init(); // Init for the default parm style
      }
      if (usePreferredDefaults) // Now, perform the referenced object's
         privateInit(usePreferredDefaults); // prefered default style
      dc.exit();
   }

   /**
    * Initialize for preferred defaults.
    */
   protected void initPreferredDefaults() {
      // Any exception from the parent's preferred-defaults init is swallowed, so this method never
      // fails.
      if (m_printerMode.handlesPreferredDefaults()) {
         m_printerMode.init(true);
      }
      try {
         super.init(true);
      } catch (Exception e) {
      }
   }

   /**
    * Performs initialization common to both decoding an XML parm file and
    * explicit request for default initialization.
    */
   private void privateInit(boolean usePreferredDefaults) {
      if (m_printerMode.handlesPreferredDefaults()) {
         m_printerMode.init(usePreferredDefaults);
      } else {
         m_printerMode.init();
      }
   }

   public void setParmByName(String name, String value)
      throws ParmException {
      DebugContext dc = m_dcSetParmByName;
      dc.entry();

      if (dc.isEnabled(5)) {
         dc.log(5, "name=" + name + " : value="
            + value);
      }
      // The name match ignores case; every other name is left to the parent handler.
      if (name.equalsIgnoreCase("PrinterMode")) {
         this.parsePrinterMode(value);
      } else {
         super.setParmByName(name, value);
      }

      dc.exit();
   }

   /**
    * Formats the parm object contents to the given parm object writer using
    * the node name given, or the default node name when no node name is
    * given. The element is started with the class name when requested.
    */
   public void toWriter(IParmObjectWriter writer,
      boolean writeClassName, String nodeName)
      throws IOException {
      // A null or empty node name falls back to "PrinterOptions" as the element name.
      String elementName = null;
      if (nodeName == null || nodeName.length() == 0)
         elementName = getParmDefaultNode();
      else
         elementName = nodeName;
      writer.setWritingTips(WRITING_TIPS);
      if (writeClassName) {
         writer.startElement(elementName, getClass().getName());
      } else {
         writer.startElement(elementName);
      }
      // Attributes are written before child objects, and the element is closed last with the same
      // name it was opened with.
      writePrimatives(writer);
      writeObjects(writer);
      writer.endElement(elementName);
   }

   /**
    * This method is called from toWriter. Overriding parm handlers
    * should only write out the property items that differ from what should
    * be defaults.
    */
   protected void writePrimatives(IParmObjectWriter pw) throws IOException {
      // The attribute is skipped only when the writer does not want defaults, the value is not a
      // resolvable token and the mode is NONE. The unresolved form is written, so a job-variable
      // token survives a round trip.
      if (pw.wantsDefaults() || m_printerMode.isResolvable() || !this.isPrinterModeDefaultValue()) {
         pw.writePrimativeAsAttribute("printerMode",
            m_printerMode.getUnresolvedValue()
         );
      }
      super.writePrimatives(pw);
   }

   /**
    * This method is called from toWriter. Overriding parm handlers should
    * only write out the object items that differ from what should be defaults.
    */
   protected void writeObjects(IParmObjectWriter pw) throws IOException {
      // The result of this call is not used.
      pw.wantsDefaultObjects();
      super.writeObjects(pw);
   }

   /**
    * Determine if we are holding default values.
    */
   public boolean isDefault() {
      if (!this.isPrinterModeDefaultValue()) {
         return false;
      }
      return super.isDefault();
   }

   /**
    * Answers true if the provided object is equivalent to this object instance
    * means that all members fields must match.
    */
   public boolean equals(Object o) {
      if (o == null) {
         return false;
      }
      if (!(o instanceof PrinterOptionsParmHandler)) {
         return false;
      }
      PrinterOptionsParmHandler ph = (PrinterOptionsParmHandler) o;

      // The printer mode is compared before the parent fields; a mismatch returns false without
      // consulting the parent.
      if (!m_printerMode.equals(ph.m_printerMode)) {
         return false;
      }

      return super.equals(o);
   }

   /**
    * Provides a quick report string for the current object.
    */
   public String toReportString(int maxChars) {
      // A fresh buffer is filled with the printer mode first, then the parent's fields.
      return toReportString(maxChars, new StringBuffer()).toString();
   }

   /**
    * Provides a quick report string for the current object.
    */
   public StringBuffer toReportString(int maxStrLen, StringBuffer sb) {
      DebugContext dc = m_dcToString;
      dc.entry();

      m_printerMode.fillReportBuffer(sb, maxStrLen);

      super.toReportString(maxStrLen, sb);

      dc.exit();

      return sb;
   }

   /**
    * Clones a POM.
    */
   public Object clone() throws CloneNotSupportedException {
      DebugContext dc = m_dcClone;
      dc.entry();

      // The property item is cloned against the new handler, so the copy's item belongs to the
      // copy and not to this object.
      PrinterOptionsParmHandler poh = (PrinterOptionsParmHandler) super
         .clone();

      poh.m_printerMode = (PropertyItemEnum_PrinterMode) m_printerMode
         .clone(poh);

      dc.exit();

      return poh;
   }

   /**
    * Property information for the printer mode enum, listing the allowable
    * enum constants.
    */
   static final PropertyInfo PROPERTY_INFO_PrinterMode =
      PropertyInfo
         .newEnum(
            "PrinterMode",
            0,
            new String[]{"None", "Sosi1", "Sosi2", "Sosi3"},
            "com.selverix.d2e.transform.component.afp.parser.parm."
               + "PrinterModeEnum",
            "None",
            "Defines the printer mode, which is the equivalent to IBM's print "
               + "services facility \"PRMODE\" parameter.",
            "None");
   /**
    * This field must be initialised before privateInit is called from the constructor; Java runs
    * field initialisers before the constructor body, which makes that hold.
    */
   protected PropertyItemEnum_PrinterMode m_printerMode = new PropertyItemEnum_PrinterMode(
      this, PROPERTY_INFO_PrinterMode);

   /**
    * Returns the printer mode.
    */
   public PrinterModeEnum getPrinterMode() {
      // Reading the value may resolve and parse a pending job-variable token, so it can change the
      // stored value.
      return m_printerMode.getValue();
   }

   /**
    * Sets the printer mode.
    */
   public void setPrinterMode(PrinterModeEnum options)
      throws ParmException {
      m_printerMode.setValue(options);
   }

   /**
    * Sets the printer mode from its string form.
    */
   protected void parsePrinterMode(String nbr) throws ParmException {
      m_printerMode.parse(nbr);
   }

   /**
    * Determine PrinterMode value is the default value.
    */
   public boolean isPrinterModeDefaultValue() {
      return m_printerMode.isDefault();
   }

   /**
    * Property item holding a printer mode that can be a string token
    * resolved from the job properties.
    */
   private class PropertyItemEnum_PrinterMode
      extends PropertyItemPrimitive {

      /**
       * Starts as NONE, which isDefault treats as the default.
       */
      private PrinterModeEnum m_value = PrinterModeEnum.NONE;

      PropertyItemEnum_PrinterMode(ParmHandler poh, PropertyInfo pi) {
         super(poh, pi);
      }

      /**
       * Initialize to defaults.
       */
      public void init() {
         // Clearing the resolvable drops any pending token so the plain value governs.
         super.m_resolvable = null;
         m_value = PrinterModeEnum.NONE;
      }

      /**
       * Initialize for preferred defaults.
       */
      public void init(boolean preferred) {
         super.m_resolvable = null;
         // Both branches set NONE, so the preferred and plain defaults are the same for this
         // property.
         if (preferred) {
            m_value = PrinterModeEnum.NONE;
         } else {
            m_value = PrinterModeEnum.NONE;
         }
      }

      /**
       * Determine if we are holding default values.
       */
      public boolean isDefault() {
         // Goes through getValue, so a pending token is resolved before the comparison.
         return getValue() == PrinterModeEnum.NONE;
      }

      protected void parseResolvedString(String value)
         throws ParmException {
         m_value = PrinterModeEnum.parseString(value);
      }

      /**
       * Obtain item's current value.
       */
      public PrinterModeEnum getValue() {
         resolveAndParse();
         return m_value;
      }

      /**
       * Method designed for reporting.
       */
      public String getValueAsString() {
         // A pending token is reported as written, not resolved, and no parse happens here.
         String result = null;
         if (super.m_resolvable != null)
            result = super.m_resolvable.toString();
         else
            result = m_value.toString();
         return result;
      }

      /**
       * Set the value of this parm object.
       */
      public void setValue(PrinterModeEnum val) {
         // Setting a value discards any unresolved token.
         super.m_resolvable = null;
         m_value = val;
      }

      /**
       * Overridden equals that tests both resolvable and regular cases.
       */
      public boolean equals(Object o) {
         boolean result = false;
         if (o instanceof PropertyItemEnum_PrinterMode) {
            PropertyItemEnum_PrinterMode p = (PropertyItemEnum_PrinterMode) o;
            // Either the resolved constants are the same instance or this name matches the other's
            // name exactly. Both sides are resolved by the getValue calls first.
            result =
               (p.getValue() == getValue()
                  || this.m_value.equals(p.m_value.toString()));
         }
         return result;
      }
   }

   /**
    * Retrieves a parm value as a string. This is useful for trace and debug
    * in application development.
    */
   public Object getParmByName(String name) {
      // The name match ignores case; when it does not match, the result stays null and the parent
      // handles the lookup.
      Object result = null;
      if (name.equalsIgnoreCase("printerMode")) {
         result = (m_printerMode.getValueAsString());
      }
      if (result == null)
         result = super.getParmByName(name);
      return result;
   }

   /**
    * This method is used for Parm Object Display.
    */
   public Object getUnresolvedValueByName(String name) {
      // Returns null for any name other than printerMode; it never defers to the parent.
      String result = null;
      if (name.equalsIgnoreCase("printerMode")) {
         result = m_printerMode.getUnresolvedValue();
      }
      return result;
   }

   /**
    * The parm information.
    */
   public static final PrinterOptionsParmInfo PARM_INFO =
      new PrinterOptionsParmInfo();

   /**
    * This method must be implemented by all parm objects and return the
    * matching parm information.
    */
   public IParmInfo getParmInfo() {
      return PARM_INFO;
   }

   /**
    * Retrieves a parm property information by name.
    */
   public PropertyInfo getParmInfoByName(String name) {
      PropertyInfo result = null;
      // Names other than printerMode are handed to the parent's lookup.
      if (name.equalsIgnoreCase("printerMode")) {
         result = PROPERTY_INFO_PrinterMode;
      }
      if (result == null)
         result = super.getParmInfoByName(name);
      return result;
   }

   public boolean isStandardStyle() {
      return true;
   }

   /**
    * Retrieves a parm object by name.
    */
   public ParmHandler getParmObjectByName(String name) {
      // This class owns no child objects, so every lookup goes to the parent.
      ParmHandler result = null;
      if (result == null)
         result = super.getParmObjectByName(name);
      return result;
   }

   /**
    * Applies a parm object by name.
    */
   public void applyParmObjectByName(String name, ParmHandler pohObj)
      throws ParmException {
      super.applyParmObjectByName(name, pohObj);
   }

   /**
    * Returns the default element name used when writing this parm object.
    * 
    * @return String element name
    */
   public String getParmDefaultNode() {
      return "PrinterOptions";
   }

   public void setPoJobVarResolver(JobVarResolver resolver) {
      super.setPoJobVarResolver(resolver);
   }

}
