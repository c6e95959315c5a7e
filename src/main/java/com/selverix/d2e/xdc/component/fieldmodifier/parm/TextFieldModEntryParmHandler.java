/*
 * Holds four properties of a text-field modifier entry on top of the fields its parent carries:
 * document name, section name, text field name, and a name type that is either LiteralText or
 * Regex. Each property lives in a property item built from a static PropertyInfo. The name-keyed
 * lookups match these four names ignoring case and pass any other name to the parent. toWriter
 * emits one element whose attributes are the four properties followed by the parent's. isDefault,
 * equals, toReportString and clone each handle the four items first and then defer to the parent.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * Abstract, so only subclasses are instantiated; implementing IHasPreferredDefaults lets callers
 * ask for preferred-default initialisation through init(true).
 */
public abstract class TextFieldModEntryParmHandler extends FieldModEntryParm
   implements IHasPreferredDefaults
{
   /**
    * One debug context per traced operation, keyed by class and operation name; init,
    * setParmByName, toReportString and clone bracket their work with entry() and exit() on the
    * matching context.
    */
   private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntryParmHandler.init");
   private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntryParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntryParmHandler.writeXml");
   private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntryParmHandler.toString");
   private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntryParmHandler.clone");

   /**
    * Lower-case element name exposed to callers; toWriter takes its default element name from
    * getParmDefaultNode instead.
    */
   public static final String XML_ELEMENT = "textfieldmodentry";
   /**
    * Handed to the writer before each element is started, so the attributes of an entry are laid
    * out on separate lines.
    */
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

   /**
    * super() runs before this class's field initialisers, which run before this body, so the four
    * property items already exist when privateInit resets them to their non-preferred defaults.
    */
   public TextFieldModEntryParmHandler()
      {
      super();
      privateInit(false);
      }

   /**
    * Resets the four local properties to their plain defaults first, then lets the parent reset
    * its own state.
    */
   public void init()
      {
      m_dcInit.entry();
      privateInit(false);
      super.init();
      m_dcInit.exit();
      }

   /**
    * The local items are reset before the parent's init(boolean) runs. If the parent throws any
    * Exception, it falls back to the parent's plain init, so no exception escapes. When preferred
    * defaults were requested, privateInit runs a second time after the parent has finished, so the
    * local items end up with their preferred values.
    */
   public void init(boolean preferredDefaults)
      {
      m_dcInit.entry();
      privateInit(preferredDefaults);
      try
         {
         super.init(preferredDefaults);
         }
      catch (Exception e) { super.init(); }
      if (preferredDefaults)
         {
         privateInit(preferredDefaults);
         }
      m_dcInit.exit();
      }
   /**
    * Moves to preferred values only the items that report handlesPreferredDefaults. Unlike
    * privateInit, it leaves the other items untouched rather than resetting them. Any exception
    * from the parent's init(true) is swallowed.
    */
   protected void initPreferredDefaults()
      {
      if (m_documentName.handlesPreferredDefaults())
         {
         m_documentName.init(true);
         }
      if (m_sectionName.handlesPreferredDefaults())
         {
         m_sectionName.init(true);
         }
      if (m_textFieldName.handlesPreferredDefaults())
         {
         m_textFieldName.init(true);
         }
      if (m_nameType.handlesPreferredDefaults())
         {
         m_nameType.init(true);
         }
      try
         {
         super.init(true);
         }
      catch (Exception e) {}
      }

   /**
    * Items that support preferred defaults get init(preferredDefaults); the others get their plain
    * init(), so passing true has no effect on them.
    */
   private void privateInit(boolean preferredDefaults)
      {
      if (m_documentName.handlesPreferredDefaults())
         {
         m_documentName.init(preferredDefaults);
         }
      else
         {
         m_documentName.init();
         }
      if (m_sectionName.handlesPreferredDefaults())
         {
         m_sectionName.init(preferredDefaults);
         }
      else
         {
         m_sectionName.init();
         }
      if (m_textFieldName.handlesPreferredDefaults())
         {
         m_textFieldName.init(preferredDefaults);
         }
      else
         {
         m_textFieldName.init();
         }
      if (m_nameType.handlesPreferredDefaults())
         {
         m_nameType.init(preferredDefaults);
         }
      else
         {
         m_nameType.init();
         }

      }

   /**
    * Names match ignoring case, so "documentname" parses into m_documentName. Each value goes
    * through the item's parse, which may throw ParmException, and any other name is handed to the
    * parent. name must not be null, because equalsIgnoreCase is called on it.
    */
   public void setParmByName(String name , String value)
   throws ParmException
      {
      m_dcSetParmByName.entry();
      // The name and value are logged only when level-5 tracing is on, so the message string is
      // not built otherwise.
      if (m_dcSetParmByName.isEnabled(5))
         {
         m_dcSetParmByName.log(5,
            "name=" + name + " : value=" + value);
         }

      if (name.equalsIgnoreCase("DocumentName")) { parseDocumentName(value); }
      else
      if (name.equalsIgnoreCase("SectionName")) { parseSectionName(value); }
      else
      if (name.equalsIgnoreCase("TextFieldName")) { parseTextFieldName(value); }
      else
      if (name.equalsIgnoreCase("NameType")) { parseNameType(value); }
      else
         {
         super.setParmByName(name, value);
         }
      m_dcSetParmByName.exit();
      }


   /**
    * A non-empty node overrides the element name, while null or "" falls back to
    * getParmDefaultNode; for example, toWriter(w, false, null) writes a TextFieldModEntry element.
    * With withClass set, the runtime class name is also passed to startElement, which records the
    * concrete subclass. Attributes are written first, then child objects, then the element is
    * closed.
    */
   public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer, boolean withClass, String node)
   throws java.io.IOException
      {
      String elementName = null;
      if ((node != null) && (node.length() != 0))
         {
         elementName = node;
         }
      else
         {
         elementName = getParmDefaultNode();
         }
      writer.setWritingTips(WRITING_TIPS);
      if (withClass)
         {
         writer.startElement(elementName, this.getClass().getName());
         }
      else
         {
         writer.startElement(elementName);
         }
      writePrimatives(writer);
      writeObjects(writer);
      writer.endElement(elementName);
      }

   /**
    * An attribute is written when the writer wants all defaults, when the item is resolvable, or
    * when its value differs from the default, so a default, non-resolvable property is left out.
    * The unresolved form is written, so a resolvable value is saved as it was entered. The
    * parent's attributes follow these four.
    */
   protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter writer)
   throws java.io.IOException
      {
      boolean wantsAllDefaults = writer.wantsDefaults();

      // Write out as attr documentName=""
      if (wantsAllDefaults || m_documentName.isResolvable() || !isDocumentNameDefaultValue())
         {
         writer.writePrimativeAsAttribute("documentName", m_documentName.getUnresolvedValue());
         }

      // Write out as attr sectionName=""
      if (wantsAllDefaults || m_sectionName.isResolvable() || !isSectionNameDefaultValue())
         {
         writer.writePrimativeAsAttribute("sectionName", m_sectionName.getUnresolvedValue());
         }

      // Write out as attr textFieldName=""
      if (wantsAllDefaults || m_textFieldName.isResolvable() || !isTextFieldNameDefaultValue())
         {
         writer.writePrimativeAsAttribute("textFieldName", m_textFieldName.getUnresolvedValue());
         }

      // Write out as attr nameType=""
      if (wantsAllDefaults || m_nameType.isResolvable() || !isNameTypeDefaultValue())
         {
         writer.writePrimativeAsAttribute("nameType", m_nameType.getUnresolvedValue());
         }

      super.writePrimatives(writer);
      }

   /**
    * No object-valued properties are declared here, so only the parent's child objects are
    * written.
    */
   protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer)
   throws java.io.IOException
      {
      boolean wantsAllDefaultObjects = writer.wantsDefaultObjects();

      super.writeObjects(writer);
      }

   /**
    * Returns true only when all four local properties are at their defaults and the parent also
    * reports default; the first non-default property returns false at once.
    */
   public boolean isDefault()
      {
      if ( ! isDocumentNameDefaultValue() ) { return false; }
      if ( ! isSectionNameDefaultValue() ) { return false; }
      if ( ! isTextFieldNameDefaultValue() ) { return false; }
      if ( ! isNameTypeDefaultValue() ) { return false; }
      return super.isDefault();
      }

   /**
    * Accepts any TextFieldModEntryParmHandler, including a different subclass. It compares the
    * four items in order and then defers to the parent's equals.
    */
   public boolean equals(Object obj)
      {
      if (obj == null) { return false; }
      if ( ! (obj instanceof TextFieldModEntryParmHandler)) { return false; }
      TextFieldModEntryParmHandler tHandler = (TextFieldModEntryParmHandler)obj;
      if ( ! m_documentName.equals( tHandler.m_documentName ) ) { return false; }
      if ( ! m_sectionName.equals( tHandler.m_sectionName ) ) { return false; }
      if ( ! m_textFieldName.equals( tHandler.m_textFieldName ) ) { return false; }
      if ( ! m_nameType.equals( tHandler.m_nameType ) ) { return false; }
      return super.equals(obj);
      }

   public String toReportString(int indent)
      {
      // Starts a fresh buffer and lets the StringBuffer overload fill it.
      return toReportString(indent, new StringBuffer()).toString();
      }

   /**
    * Appends each local property's report text to the caller's buffer, separated by
    * ParmHandler.LINE_SEPARATOR, then the parent's entries, and returns that same buffer.
    */
   public StringBuffer toReportString(int indent, StringBuffer sb)
      {
      m_dcToString.entry();
      m_documentName.fillReportBuffer(sb, indent);
      sb.append(ParmHandler.LINE_SEPARATOR);
      m_sectionName.fillReportBuffer(sb, indent);
      sb.append(ParmHandler.LINE_SEPARATOR);
      m_textFieldName.fillReportBuffer(sb, indent);
      sb.append(ParmHandler.LINE_SEPARATOR);
      m_nameType.fillReportBuffer(sb, indent);
      super.toReportString(indent, sb);
      m_dcToString.exit();
      return sb;
      }

   /**
    * After super.clone, each item is cloned with the new handler as its owner, so the copy holds
    * its own items bound to the copy rather than to this handler.
    */
   public Object clone()
   throws CloneNotSupportedException
      {
      m_dcClone.entry();
      TextFieldModEntryParmHandler tHandler = (TextFieldModEntryParmHandler)super.clone();
      tHandler.m_documentName = (PropertyItemString)m_documentName.clone(tHandler);
      tHandler.m_sectionName = (PropertyItemString)m_sectionName.clone(tHandler);
      tHandler.m_textFieldName = (PropertyItemString)m_textFieldName.clone(tHandler);
      tHandler.m_nameType = (PropertyItemEnum_NameType)m_nameType.clone(tHandler);
      m_dcClone.exit();
      return tHandler;
      }

   // ---------- Property documentName ----------
   static final PropertyInfoString PROPERTY_INFO_DocumentName =
                          new PropertyInfoString("DocumentName",
                                                 0,
                                                 "",
                                                 "The name of the XFT document",
                                                 StringTypeEnum.ANY,
                                                 "");
   /**
    * Built with this handler as owner and the shared static info; clone replaces it per copy.
    */
   protected PropertyItemString m_documentName
      = new PropertyItemString ( this,
                                 PROPERTY_INFO_DocumentName);
   public String getDocumentName() { return m_documentName.getValue(); }
   public void setDocumentName(String newVal)
   throws ParmException
      {
      m_documentName.setValue(newVal);
      }
   /**
    * Parses raw text, which is the path setParmByName takes, whereas setDocumentName stores a
    * value that is already typed.
    */
   protected void parseDocumentName(String theString)
   throws ParmException
      {
      m_documentName.parse(theString);
      }
   public boolean isDocumentNameDefaultValue()
      {
      return m_documentName.isDefaultValue();
      }

   // ---------- Property sectionName ----------
   static final PropertyInfoString PROPERTY_INFO_SectionName =
                          new PropertyInfoString("SectionName",
                                                 0,
                                                 "",
                                                 "The name of the XFT section",
                                                 StringTypeEnum.ANY,
                                                 "");
   protected PropertyItemString m_sectionName
      = new PropertyItemString ( this,
                                 PROPERTY_INFO_SectionName);
   public String getSectionName() { return m_sectionName.getValue(); }
   public void setSectionName(String newVal)
   throws ParmException
      {
      m_sectionName.setValue(newVal);
      }
   protected void parseSectionName(String theString)
   throws ParmException
      {
      m_sectionName.parse(theString);
      }
   public boolean isSectionNameDefaultValue()
      {
      return m_sectionName.isDefaultValue();
      }

   // ---------- Property textFieldName ----------
   static final PropertyInfoString PROPERTY_INFO_TextFieldName =
                          new PropertyInfoString("TextFieldName",
                                                 0,
                                                 "",
                                                 "The name of the XFT text field",
                                                 StringTypeEnum.ANY,
                                                 "");
   protected PropertyItemString m_textFieldName
      = new PropertyItemString ( this,
                                 PROPERTY_INFO_TextFieldName);
   public String getTextFieldName() { return m_textFieldName.getValue(); }
   public void setTextFieldName(String newVal)
   throws ParmException
      {
      m_textFieldName.setValue(newVal);
      }
   protected void parseTextFieldName(String theString)
   throws ParmException
      {
      m_textFieldName.parse(theString);
      }
   public boolean isTextFieldNameDefaultValue()
      {
      return m_textFieldName.isDefaultValue();
      }

   // ---------- Property nameType ----------
   static final PropertyInfo PROPERTY_INFO_NameType =
                          PropertyInfo.newEnum("NameType",
                                                 0,
                                                 new String[] { "LiteralText", "Regex" },
                                                 "com.selverix.d2e.xdc.component.fieldmodifier.parm.NameTypeEnum",
                                                 "LiteralText",
                                                 "The format name of the document name, section name and field name",
                                                 "LiteralText");
   /**
    * Uses the inner enum item, so getNameType returns a NameTypeEnum rather than a string.
    */
   protected PropertyItemEnum_NameType m_nameType
      = new PropertyItemEnum_NameType ( this,
                                 PROPERTY_INFO_NameType);
   public com.selverix.d2e.xdc.component.fieldmodifier.parm.NameTypeEnum getNameType() { return m_nameType.getValue(); }
   public void setNameType(com.selverix.d2e.xdc.component.fieldmodifier.parm.NameTypeEnum newVal)
   throws ParmException
      {
      m_nameType.setValue(newVal);
      }
   protected void parseNameType(String theString)
   throws ParmException
      {
      m_nameType.parse(theString);
      }
   /**
    * Uses the item's isDefault, which goes through getValue and compares the result with
    * LITERALTEXT, unlike the string properties, which use isDefaultValue.
    */
   public boolean isNameTypeDefaultValue()
      {
      return m_nameType.isDefault();
      }

   /**
    * Keeps either a concrete NameTypeEnum in m_value or a pending resolvable in m_resolvable.
    * setValue and both init methods clear the resolvable. getValue calls resolveAndParse before
    * returning m_value, and parseResolvedString turns text into an enum through
    * NameTypeEnum.parseString.
    */
   private class PropertyItemEnum_NameType
    extends PropertyItemPrimitive
      {
      /**
       * Starts as LITERALTEXT, the same value that init and isDefault use, so a fresh item counts
       * as default.
       */
      private com.selverix.d2e.xdc.component.fieldmodifier.parm.NameTypeEnum m_value = com.selverix.d2e.xdc.component.fieldmodifier.parm.NameTypeEnum.LITERALTEXT;

      PropertyItemEnum_NameType(ParmHandler parmHandler, PropertyInfo propertyInfo)
         {
         super(parmHandler, propertyInfo);
         }

      /**
       * Clears any pending resolvable as well as resetting the value.
       */
      public void init() { m_resolvable = null;
         m_value = com.selverix.d2e.xdc.component.fieldmodifier.parm.NameTypeEnum.LITERALTEXT; }

      public void init(boolean usePreferred)
         {
         m_resolvable = null;
         if (usePreferred)
            {
            m_value = com.selverix.d2e.xdc.component.fieldmodifier.parm.NameTypeEnum.LITERALTEXT;
            }
         else
            {
            m_value = com.selverix.d2e.xdc.component.fieldmodifier.parm.NameTypeEnum.LITERALTEXT;
            }
         }

      /**
       * Goes through getValue, so the value is resolved before it is compared by identity with
       * LITERALTEXT.
       */
      public boolean isDefault() { return getValue() == com.selverix.d2e.xdc.component.fieldmodifier.parm.NameTypeEnum.LITERALTEXT; }

      protected void parseResolvedString(String stringValue)
      throws ParmException
         {
         m_value = com.selverix.d2e.xdc.component.fieldmodifier.parm.NameTypeEnum.parseString(stringValue);
         }

      public com.selverix.d2e.xdc.component.fieldmodifier.parm.NameTypeEnum getValue()
         {
         resolveAndParse();
         return m_value;
         }

      /**
       * Returns the resolvable's text while one is pending, without resolving it; otherwise
       * returns the enum's toString.
       */
      public String getValueAsString()
         { String retVal = null;
         if (m_resolvable != null)
            {
            retVal = m_resolvable.toString();
            }
         else
            {
            retVal = m_value.toString();
            }
         return retVal; }

      /**
       * Clearing m_resolvable makes the new direct value the one that getValueAsString reports.
       */
      public void setValue(com.selverix.d2e.xdc.component.fieldmodifier.parm.NameTypeEnum newVal)
         { m_resolvable = null; m_value = newVal; }

      /**
       * Only another NameType item can be equal; anything else, including null, gives false.
       */
      public boolean equals(Object obj)
         {
         boolean retVal = false;
         if (obj instanceof PropertyItemEnum_NameType)
            {
            PropertyItemEnum_NameType tProp = (PropertyItemEnum_NameType)obj;
            retVal = ((tProp.getValue() == getValue()) || (m_value.equals(tProp.m_value.toString())));
            }
         return retVal;
         }
      }

   /**
    * Returns the string form of a local property, matched ignoring case. A null result, whether
    * from an unknown name or from a property whose string is null, sends the lookup to the parent.
    */
   public Object getParmByName(String name)
      {
      Object retVal = null;
      if (name.equalsIgnoreCase("documentName")) { retVal = m_documentName.getValueAsString(); }
      else
      if (name.equalsIgnoreCase("sectionName")) { retVal = m_sectionName.getValueAsString(); }
      else
      if (name.equalsIgnoreCase("textFieldName")) { retVal = m_textFieldName.getValueAsString(); }
      else
      if (name.equalsIgnoreCase("nameType")) { retVal = m_nameType.getValueAsString(); }
      if (retVal == null) { retVal = super.getParmByName(name); }
      return retVal;
      }

   /**
    * Matches names the same way as getParmByName but returns the stored unresolved value, which is
    * the form writePrimatives writes.
    */
   public Object getUnresolvedValueByName(String name)
      {
      Object retVal = null;
      if (name.equalsIgnoreCase("documentName")) { retVal = m_documentName.getUnresolvedValue(); }
      else
      if (name.equalsIgnoreCase("sectionName")) { retVal = m_sectionName.getUnresolvedValue(); }
      else
      if (name.equalsIgnoreCase("textFieldName")) { retVal = m_textFieldName.getUnresolvedValue(); }
      else
      if (name.equalsIgnoreCase("nameType")) { retVal = m_nameType.getUnresolvedValue(); }
      // Falls back to the parent's unresolved-value lookup for names this class does not own.
      if (retVal == null) { retVal = super.getUnresolvedValueByName(name); }
      return retVal;
      }

   // ----------Parm Info ----------
   public final static TextFieldModEntryParmInfo PARM_INFO  = new TextFieldModEntryParmInfo();

   /**
    * All instances share the single static PARM_INFO, which lists the parent's property infos
    * together with the local ones.
    */
   public IParmInfo getParmInfo()
      {
      return PARM_INFO;
      }

   /**
    * Maps a name, ignoring case, to its static PropertyInfo, or defers to the parent.
    */
   public PropertyInfo getParmInfoByName(String name)
      {
      PropertyInfo retVal = null;
      if (name.equalsIgnoreCase("documentName")) { retVal = PROPERTY_INFO_DocumentName; }
      else
      if (name.equalsIgnoreCase("sectionName")) { retVal = PROPERTY_INFO_SectionName; }
      else
      if (name.equalsIgnoreCase("textFieldName")) { retVal = PROPERTY_INFO_TextFieldName; }
      else
      if (name.equalsIgnoreCase("nameType")) { retVal = PROPERTY_INFO_NameType; }
      if (retVal == null) { retVal = super.getParmInfoByName(name); }
      return retVal;
      }

   public boolean isStandardStyle()
      {
      return false;
      }

   /**
    * No object-valued properties are declared here, so every lookup goes to the parent.
    */
   public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String name)
      {
      com.selverix.d2e.parm.ParmHandler retVal = null;
      if (retVal == null) { retVal = super.getParmObjectByName(name); }
      return retVal;
      }

   public void applyParmObjectByName(String name, com.selverix.d2e.parm.ParmHandler parmObject)
   throws ParmException
      {
      super.applyParmObjectByName(name, parmObject);
      }

   // ---------- Apply ----------
   public String getParmDefaultNode() { return "TextFieldModEntry"; }

   public void setPoJobVarResolver(JobVarResolver resolver) {
      super.setPoJobVarResolver(resolver);
   }
}
