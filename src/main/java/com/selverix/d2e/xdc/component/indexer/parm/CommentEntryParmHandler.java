/*
 * Holds the eight settings of an indexer comment entry: a match expression, where the entry name
 * comes from (with a fixed name and substring bounds), and where the entry value comes from (with
 * its own substring bounds). Each setting is a property item bound to this handler and to a static
 * descriptor. Most methods run one operation over the eight items in the same fixed order, then
 * hand on to ParmHandler for inherited settings. Setting names are matched without regard to case.
 * Two private inner classes wrap the enum-valued settings, keeping either a parsed enum or pending
 * text in the base class's m_resolvable.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Defines comment entry type to indexer.
 */

public abstract class CommentEntryParmHandler extends ParmHandler implements IHasPreferredDefaults
{
   // [== STATIC VARIABLES ===========================================================================================]

   private static final DebugContext m_dcInit             = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.CommentEntryParmHandler.init");
   /**
    * Each debug context brackets one method with entry() and exit(); the setParmByName context
    * also logs the incoming name and value, but only when its level 5 is enabled, so the string
    * concatenation costs nothing otherwise.
    */
   private static final DebugContext m_dcSetParmByName    = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.CommentEntryParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml         = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.CommentEntryParmHandler.writeXml");
   private static final DebugContext m_dcToString         = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.CommentEntryParmHandler.toString");
   private static final DebugContext m_dcClone            = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.CommentEntryParmHandler.clone");

   /**
    * Applied to the writer in toWriter before the element is started, so this handler's attributes
    * are laid out on many lines.
    */
   private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


   // [== CONSTRUCTORS ===============================================================================================]

   /** Creates a parameter object. */
   public CommentEntryParmHandler()
   {
      // Java runs field initializers before the constructor body, so all eight property items
      // declared further down already exist when privateInit touches them.
      privateInit(false);
   }


   // [== METHODS ====================================================================================================]


   public void init()
   {
      m_dcInit.entry();
      // Resets this class's eight items first, then lets the base class reset its own state.
      privateInit(false);
      super.init();
      m_dcInit.exit();
   }


   public void init(boolean building_defaults)
   {
      m_dcInit.entry();
      // Resets the items with the caller's flag before the base class runs.
      privateInit(building_defaults);

      try
      {
         // If the base class rejects the flagged form by throwing, the handler still gets a plain
         // base reset from the catch block.
         super.init(building_defaults);
      }
      catch (Exception ignore)
      {
         super.init();
      }

      // Re-apply the field initialization after the base class init when building defaults.
      if (building_defaults)
      {
         privateInit(building_defaults);
      }
      m_dcInit.exit();
   }


   /**
    * Unlike privateInit, items that do not handle preferred defaults are left untouched here
    * rather than given a plain init().
    */
   protected void initPreferredDefaults()
   {
      if (m_matchExpression.handlesPreferredDefaults())
      {
         m_matchExpression.init(true);
      }
      if (m_entryNameSource.handlesPreferredDefaults())
      {
         m_entryNameSource.init(true);
      }
      if (m_entryName.handlesPreferredDefaults())
      {
         m_entryName.init(true);
      }
      if (m_nameBeginIndex.handlesPreferredDefaults())
      {
         m_nameBeginIndex.init(true);
      }
      if (m_nameEndIndex.handlesPreferredDefaults())
      {
         m_nameEndIndex.init(true);
      }
      if (m_entryValueSource.handlesPreferredDefaults())
      {
         m_entryValueSource.init(true);
      }
      if (m_valueBeginIndex.handlesPreferredDefaults())
      {
         m_valueBeginIndex.init(true);
      }
      if (m_valueEndIndex.handlesPreferredDefaults())
      {
         m_valueEndIndex.init(true);
      }
      try
      {
         // Any failure in the base class's preferred-defaults setup is discarded, so this method
         // never throws.
         super.init(true);
      }
      catch (Exception ignore)
      {
      }
   }


   /**
    * This method effectively contains the logic to reset a new ParmObject, either from an already-existing one or from the hard-coded
    * defaults.
    * @param building_defaults
    */
   private void privateInit(boolean building_defaults)
   {
      // Each item gets the same two-way choice: an item that handles preferred defaults receives
      // the building_defaults flag, and any other item gets the plain init(). The order matches
      // the declaration order used throughout the class.
      if (m_matchExpression.handlesPreferredDefaults())
      {
         m_matchExpression.init(building_defaults);
      }
      else
      {
         m_matchExpression.init();
      }
      
      if (m_entryNameSource.handlesPreferredDefaults())
      {
         m_entryNameSource.init(building_defaults);
      }
      else
      {
         m_entryNameSource.init();
      }
      
      if (m_entryName.handlesPreferredDefaults())
      {
         m_entryName.init(building_defaults);
      }
      else
      {
         m_entryName.init();
      }
      
      if (m_nameBeginIndex.handlesPreferredDefaults())
      {
         m_nameBeginIndex.init(building_defaults);
      }
      else
      {
         m_nameBeginIndex.init();
      }
      
      if (m_nameEndIndex.handlesPreferredDefaults())
      {
         m_nameEndIndex.init(building_defaults);
      }
      else
      {
         m_nameEndIndex.init();
      }
      
      if (m_entryValueSource.handlesPreferredDefaults())
      {
         m_entryValueSource.init(building_defaults);
      }
      else
      {
         m_entryValueSource.init();
      }
      
      if (m_valueBeginIndex.handlesPreferredDefaults())
      {
         m_valueBeginIndex.init(building_defaults);
      }
      else
      {
         m_valueBeginIndex.init();
      }
      
      if (m_valueEndIndex.handlesPreferredDefaults())
      {
         m_valueEndIndex.init(building_defaults);
      }
      else
      {
         m_valueEndIndex.init();
      }
      
   } 


   /**
    * Sets the value of the named parameter found in this object
    * @param name the name of the parameter to be set
    * @param value the string representation of the parameter value to be set 
    */
   public void setParmByName(String name, String value) throws ParmException
   {
      m_dcSetParmByName.entry();

      // The isEnabled check keeps the message string from being built when level 5 logging is off.
      if (m_dcSetParmByName.isEnabled(5))
      {
         m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
      }

      // Names match case-insensitively, so "nameendindex" and "NameEndIndex" both reach
      // parseNameEndIndex. The value goes through the item's parse method as text rather than
      // through a typed setter.
      if (name.equalsIgnoreCase("MatchExpression"))
      {
         parseMatchExpression(value);
      }
      else if (name.equalsIgnoreCase("EntryNameSource"))
      {
         parseEntryNameSource(value);
      }
      else if (name.equalsIgnoreCase("EntryName"))
      {
         parseEntryName(value);
      }
      else if (name.equalsIgnoreCase("NameBeginIndex"))
      {
         parseNameBeginIndex(value);
      }
      else if (name.equalsIgnoreCase("NameEndIndex"))
      {
         parseNameEndIndex(value);
      }
      else if (name.equalsIgnoreCase("EntryValueSource"))
      {
         parseEntryValueSource(value);
      }
      else if (name.equalsIgnoreCase("ValueBeginIndex"))
      {
         parseValueBeginIndex(value);
      }
      else if (name.equalsIgnoreCase("ValueEndIndex"))
      {
         parseValueEndIndex(value);
      }
      else
      {
         // Names not handled here are left to the base class.
         super.setParmByName(name, value);
      }
      m_dcSetParmByName.exit();
   }


   /**
    * Writes an XML representation of this object to the given XmlWriter.
    * @param writer the XmlWriter to receive the xml
    */
   public void toWriter(IParmObjectWriter writer, boolean withClassName, String edName)
      throws IOException
   {
      // A null or empty edName falls back to getParmDefaultNode, which here gives "CommentEntry",
      // and the same name n closes the element.
      String n = (edName == null || edName.length() == 0) ? getParmDefaultNode() : edName;
      writer.setWritingTips(WRITING_TIPS);
      // With withClassName the element also carries the concrete class name, so the right
      // subclass can be recreated when it is read back.
      if (withClassName)
      {
         // With withClassName the element also carries the concrete class name, so the right
         // subclass can be recreated when the output is read back.
         writer.startElement(n, this.getClass().getName());
      }
      else
      {
         writer.startElement(n);
      }
      // Attributes must be written before child objects, while the element's start tag is still
      // open.
      writePrimatives(writer);
      writeObjects(writer);
      writer.endElement(n);
   }


   protected void writePrimatives(IParmObjectWriter writer) throws IOException
   {
      // When the writer wants defaults, every attribute below is written whatever its value.
      boolean building_defaults = writer.wantsDefaults();

      // Without that, an attribute is written only if the item holds an unresolved expression or
      // its value differs from the default. For example, nameEndIndex left at -1 with nothing
      // pending is omitted. The unresolved form is written, so an expression survives a write and
      // read cycle unchanged.
      if (building_defaults ||
          m_matchExpression.isResolvable() ||
          !isMatchExpressionDefaultValue())
      {
         writer.writePrimativeAsAttribute("matchExpression", m_matchExpression.getUnresolvedValue());
      }
      if (building_defaults ||
          m_entryNameSource.isResolvable() ||
          !isEntryNameSourceDefaultValue())
      {
         writer.writePrimativeAsAttribute("entryNameSource", m_entryNameSource.getUnresolvedValue());
      }
      if (building_defaults ||
          m_entryName.isResolvable() ||
          !isEntryNameDefaultValue())
      {
         writer.writePrimativeAsAttribute("entryName", m_entryName.getUnresolvedValue());
      }
      if (building_defaults ||
          m_nameBeginIndex.isResolvable() ||
          !isNameBeginIndexDefaultValue())
      {
         writer.writePrimativeAsAttribute("nameBeginIndex", m_nameBeginIndex.getUnresolvedValue());
      }
      if (building_defaults ||
          m_nameEndIndex.isResolvable() ||
          !isNameEndIndexDefaultValue())
      {
         writer.writePrimativeAsAttribute("nameEndIndex", m_nameEndIndex.getUnresolvedValue());
      }
      if (building_defaults ||
          m_entryValueSource.isResolvable() ||
          !isEntryValueSourceDefaultValue())
      {
         writer.writePrimativeAsAttribute("entryValueSource", m_entryValueSource.getUnresolvedValue());
      }
      if (building_defaults ||
          m_valueBeginIndex.isResolvable() ||
          !isValueBeginIndexDefaultValue())
      {
         writer.writePrimativeAsAttribute("valueBeginIndex", m_valueBeginIndex.getUnresolvedValue());
      }
      if (building_defaults ||
          m_valueEndIndex.isResolvable() ||
          !isValueEndIndexDefaultValue())
      {
         writer.writePrimativeAsAttribute("valueEndIndex", m_valueEndIndex.getUnresolvedValue());
      }
      // Base class attributes follow this class's eight.
      super.writePrimatives(writer);
   }


   protected void writeObjects(IParmObjectWriter writer) throws IOException
   {
      writer.wantsDefaultObjects();
      // This class has no child objects of its own, so writing them is left wholly to the base
      // class.
      super.writeObjects(writer);
   }


   /**
    * Stops at the first setting, in field order, that differs from its default; the base class is
    * consulted only when all eight match.
    */
   public boolean isDefault()
   {
      if (!isMatchExpressionDefaultValue()) return false;

      if (!isEntryNameSourceDefaultValue()) return false;

      if (!isEntryNameDefaultValue()) return false;

      if (!isNameBeginIndexDefaultValue()) return false;

      if (!isNameEndIndexDefaultValue()) return false;

      if (!isEntryValueSourceDefaultValue()) return false;

      if (!isValueBeginIndexDefaultValue()) return false;

      if (!isValueEndIndexDefaultValue()) return false;

      return super.isDefault();
   }


   public boolean equals(Object obj)
   {
      if (obj == null) return false;
      // The instanceof test accepts any subclass instance and returns false for null. The eight
      // items are compared in order, and the base class decides last.
      if (!(obj instanceof CommentEntryParmHandler))
      {
         return false;
      }
      CommentEntryParmHandler other = (CommentEntryParmHandler)obj;
      if (!m_matchExpression.equals(other.m_matchExpression)) return false;

      if (!m_entryNameSource.equals(other.m_entryNameSource)) return false;

      if (!m_entryName.equals(other.m_entryName)) return false;

      if (!m_nameBeginIndex.equals(other.m_nameBeginIndex)) return false;

      if (!m_nameEndIndex.equals(other.m_nameEndIndex)) return false;

      if (!m_entryValueSource.equals(other.m_entryValueSource)) return false;

      if (!m_valueBeginIndex.equals(other.m_valueBeginIndex)) return false;

      if (!m_valueEndIndex.equals(other.m_valueEndIndex)) return false;

      return super.equals(obj);
   }


   public String toReportString(int indent)
   {
      // Convenience form that starts with an empty buffer and returns its text.
      StringBuffer result = new StringBuffer();
      result = toReportString(indent, result);
      return result.toString();
   }


   public StringBuffer toReportString(int indent, StringBuffer result)
   {
      m_dcToString.entry();
      // Items append their report lines to the shared buffer in field order, separated by
      // LINE_SEPARATOR, and the base class then appends to the same buffer, which is returned to
      // the caller.
      m_matchExpression.fillReportBuffer(result, indent);
      result.append(LINE_SEPARATOR);
      m_entryNameSource.fillReportBuffer(result, indent);
      result.append(LINE_SEPARATOR);
      m_entryName.fillReportBuffer(result, indent);
      result.append(LINE_SEPARATOR);
      m_nameBeginIndex.fillReportBuffer(result, indent);
      result.append(LINE_SEPARATOR);
      m_nameEndIndex.fillReportBuffer(result, indent);
      result.append(LINE_SEPARATOR);
      m_entryValueSource.fillReportBuffer(result, indent);
      result.append(LINE_SEPARATOR);
      m_valueBeginIndex.fillReportBuffer(result, indent);
      result.append(LINE_SEPARATOR);
      m_valueEndIndex.fillReportBuffer(result, indent);
      super.toReportString(indent, result);
      m_dcToString.exit();
      return result;
   }


   public Object clone() throws java.lang.CloneNotSupportedException
   {
      m_dcClone.entry();
      // Each item is re-cloned with result as its owner, so the copy gets items of its own and a
      // change made through one handler does not reach the other.
      CommentEntryParmHandler result = (CommentEntryParmHandler)super.clone();
      result.m_matchExpression = (PropertyItemString)m_matchExpression.clone(result);
      result.m_entryNameSource = (PropertyItemEnum_EntryNameSource)m_entryNameSource.clone(result);
      result.m_entryName = (PropertyItemString)m_entryName.clone(result);
      result.m_nameBeginIndex = (PropertyItemInt)m_nameBeginIndex.clone(result);
      result.m_nameEndIndex = (PropertyItemInt)m_nameEndIndex.clone(result);
      result.m_entryValueSource = (PropertyItemEnum_EntryValueSource)m_entryValueSource.clone(result);
      result.m_valueBeginIndex = (PropertyItemInt)m_valueBeginIndex.clone(result);
      result.m_valueEndIndex = (PropertyItemInt)m_valueEndIndex.clone(result);
      m_dcClone.exit();
      return result;
   }


   // MatchExpression

   static final PropertyInfoString PROPERTY_INFO_MatchExpression = new PropertyInfoString(
       "MatchExpression",
       0,
       "",
       "A regular expression to match. Matching comments will be placed in the index.",
       StringTypeEnum.ANY,
       "");
   /**
    * Holds the regular expression used to select comments; its descriptor gives an empty default
    * and accepts any string type.
    */
   protected PropertyItemString m_matchExpression = new PropertyItemString(this, PROPERTY_INFO_MatchExpression);


   public String getMatchExpression()
   {
      return m_matchExpression.getValue();
   }


   public void setMatchExpression(String value) throws ParmException
   {
      m_matchExpression.setValue(value);
   }


   /**
    * Text entry point used by setParmByName; setMatchExpression is the direct setter for callers
    * that already hold the value.
    */
   protected void parseMatchExpression(String value) throws ParmException
   {
      m_matchExpression.parse(value);
   }


   public boolean isMatchExpressionDefaultValue()
   {
      return m_matchExpression.isDefaultValue();
   }


   // EntryNameSource

   static final PropertyInfo PROPERTY_INFO_EntryNameSource = PropertyInfo.newEnum(
       "EntryNameSource",
       0,
       new String[]{"Generated", "Substring", "Specified"},
       "com.selverix.d2e.xdc.component.indexer.parm.EntryNameSourceEnum",
       "Generated",
       "The source for the index entry name. If set to 'Generated', the comment field name is generated by the indexer component. If set to 'Substring', the field name is a substring of the comment field value. If set to 'Specified', the field name is set to the value in entryName.",
       "Generated");


   /**
    * Wraps EntryNameSource. m_value holds the parsed enum, starting at GENERATED, while the base
    * class's m_resolvable can hold pending unresolved text.
    */
   private class PropertyItemEnum_EntryNameSource extends PropertyItemPrimitive
   {
      private EntryNameSourceEnum m_value = EntryNameSourceEnum.GENERATED;


      PropertyItemEnum_EntryNameSource(ParmHandler parm_handler, PropertyInfo property_info)
      {
         super(parm_handler, property_info);
      }


      public void init()
      {
         // Clearing m_resolvable matters because getValueAsString prefers it over m_value, so
         // stale text would otherwise mask the reset value.
         super.m_resolvable = null;
         m_value = EntryNameSourceEnum.GENERATED;
      }


      public void init(boolean building_defaults)
      {
         // Either flag value ends with GENERATED and nothing pending.
         super.m_resolvable = null;
         if (building_defaults)
         {
            m_value = EntryNameSourceEnum.GENERATED;
         }
         else
         {
            m_value = EntryNameSourceEnum.GENERATED;
         }
      }


      public boolean isDefault()
      {
         // Goes through getValue rather than reading m_value, so pending text is resolved before
         // the comparison.
         return getValue() == EntryNameSourceEnum.GENERATED;
      }


      protected void parseResolvedString(String resolved_value) throws ParmException
      {
         // Hook that turns resolved text such as "Substring" into the matching enum constant.
         m_value = EntryNameSourceEnum.parseString(resolved_value);
      }


      public EntryNameSourceEnum getValue()
      {
         // resolveAndParse runs first, so the returned enum reflects any pending text.
         resolveAndParse();
         return m_value;
      }


      public String getValueAsString()
      {
         // Reports pending unresolved text when present; otherwise it reports the parsed enum as a
         // string.
         return (super.m_resolvable != null) ? super.m_resolvable.toString() : m_value.toString();
      }


      public void setValue(EntryNameSourceEnum value)
      {
         // An explicit value replaces any pending text, so later reads return exactly this
         // constant.
         super.m_resolvable = null;
         m_value = value;
      }


      public boolean equals(Object obj)
      {
         boolean result = false;
         if (obj instanceof PropertyItemEnum_EntryNameSource)
         {
            PropertyItemEnum_EntryNameSource cast = (PropertyItemEnum_EntryNameSource)obj;      
            // Two items compare equal when both resolve to the same enum constant; any object of
            // another type yields false.
            result = ((cast.getValue() == this.getValue()) || this.m_value.equals(cast.m_value.toString()));
         }
         return result;
      }

   }


   /**
    * Name source item; GENERATED until set or parsed.
    */
   protected PropertyItemEnum_EntryNameSource m_entryNameSource = new PropertyItemEnum_EntryNameSource(this, PROPERTY_INFO_EntryNameSource);


   public EntryNameSourceEnum getEntryNameSource()
   {
      return m_entryNameSource.getValue();
   }


   public void setEntryNameSource(EntryNameSourceEnum value) throws ParmException
   {
      m_entryNameSource.setValue(value);
   }


   protected void parseEntryNameSource(String value) throws ParmException
   {
      m_entryNameSource.parse(value);
   }


   public boolean isEntryNameSourceDefaultValue()
   {
      // Uses the inner class's isDefault, which compares against GENERATED after resolving.
      return m_entryNameSource.isDefault();
   }


   // EntryName

   static final PropertyInfoString PROPERTY_INFO_EntryName = new PropertyInfoString(
       "EntryName",
       0,
       "",
       "Specifies a static field name.",
       StringTypeEnum.ANY,
       "");
   /**
    * Fixed entry name; its descriptor gives an empty default and accepts any string type.
    */
   protected PropertyItemString m_entryName = new PropertyItemString(this, PROPERTY_INFO_EntryName);


   public String getEntryName()
   {
      return m_entryName.getValue();
   }


   public void setEntryName(String value) throws ParmException
   {
      m_entryName.setValue(value);
   }


   protected void parseEntryName(String value) throws ParmException
   {
      m_entryName.parse(value);
   }


   public boolean isEntryNameDefaultValue()
   {
      return m_entryName.isDefaultValue();
   }


   // NameBeginIndex

   static final PropertyInfoInt PROPERTY_INFO_NameBeginIndex = new PropertyInfoInt(
       "NameBeginIndex",
       0,
       "0",
       "Specifies the begin index for the substring.",
       0,
       Integer.MIN_VALUE,
       Integer.MAX_VALUE,
       "0",
       0);
   /**
    * Start position of the name substring. The default is 0, and the descriptor passes the full
    * int range from Integer.MIN_VALUE to Integer.MAX_VALUE.
    */
   protected PropertyItemInt m_nameBeginIndex = new PropertyItemInt(this, PROPERTY_INFO_NameBeginIndex);


   public int getNameBeginIndex()
   {
      return m_nameBeginIndex.getValue();
   }


   public void setNameBeginIndex(int value) throws ParmException
   {
      m_nameBeginIndex.setValue(value);
   }


   protected void parseNameBeginIndex(String value) throws ParmException
   {
      m_nameBeginIndex.parse(value);
   }


   public boolean isNameBeginIndexDefaultValue()
   {
      return m_nameBeginIndex.isDefaultValue();
   }


   // NameEndIndex

   static final PropertyInfoInt PROPERTY_INFO_NameEndIndex = new PropertyInfoInt(
       "NameEndIndex",
       0,
       "-1",
       "Specifies the end index for the substring. If set to '-1', the substring extends to the end of the comment string.",
       -1,
       Integer.MIN_VALUE,
       Integer.MAX_VALUE,
       "-1",
       -1);
   /**
    * End position of the name substring. It defaults to -1, which the descriptor describes as
    * running to the end of the comment string; -1 falls within the descriptor's int range.
    */
   protected PropertyItemInt m_nameEndIndex = new PropertyItemInt(this, PROPERTY_INFO_NameEndIndex);


   public int getNameEndIndex()
   {
      return m_nameEndIndex.getValue();
   }


   public void setNameEndIndex(int value) throws ParmException
   {
      m_nameEndIndex.setValue(value);
   }


   protected void parseNameEndIndex(String value) throws ParmException
   {
      m_nameEndIndex.parse(value);
   }


   public boolean isNameEndIndexDefaultValue()
   {
      return m_nameEndIndex.isDefaultValue();
   }


   // EntryValueSource

   static final PropertyInfo PROPERTY_INFO_EntryValueSource = PropertyInfo.newEnum(
       "EntryValueSource",
       0,
       new String[]{"Record", "Substring"},
       "com.selverix.d2e.xdc.component.indexer.parm.EntryValueSourceEnum",
       "Record",
       "The source for the index entry value. If set to 'Record', the comment field value is the original value from the input stream. If set to 'Substring', the field value is a substring of the comment field value.",
       "Record");


   /**
    * Same pattern as the name-source wrapper, but for EntryValueSource, with RECORD as the start
    * and reset value.
    */
   private class PropertyItemEnum_EntryValueSource extends PropertyItemPrimitive
   {
      private EntryValueSourceEnum m_value = EntryValueSourceEnum.RECORD;


      PropertyItemEnum_EntryValueSource(ParmHandler parm_handler, PropertyInfo property_info)
      {
         super(parm_handler, property_info);
      }


      public void init()
      {
         super.m_resolvable = null;
         m_value = EntryValueSourceEnum.RECORD;
      }


      public void init(boolean building_defaults)
      {
         // Either flag value ends with RECORD and nothing pending.
         super.m_resolvable = null;
         if (building_defaults)
         {
            m_value = EntryValueSourceEnum.RECORD;
         }
         else
         {
            m_value = EntryValueSourceEnum.RECORD;
         }
      }


      public boolean isDefault()
      {
         // Resolves any pending text before comparing against RECORD.
         return getValue() == EntryValueSourceEnum.RECORD;
      }


      protected void parseResolvedString(String resolved_value) throws ParmException
      {
         m_value = EntryValueSourceEnum.parseString(resolved_value);
      }


      public EntryValueSourceEnum getValue()
      {
         resolveAndParse();
         return m_value;
      }


      public String getValueAsString()
      {
         // Pending unresolved text wins over the parsed enum, matching the name-source wrapper.
         return (super.m_resolvable != null) ? super.m_resolvable.toString() : m_value.toString();
      }


      public void setValue(EntryValueSourceEnum value)
      {
         // An explicit value drops any pending text.
         super.m_resolvable = null;
         m_value = value;
      }


      public boolean equals(Object obj)
      {
         boolean result = false;
         if (obj instanceof PropertyItemEnum_EntryValueSource)
         {
            PropertyItemEnum_EntryValueSource cast = (PropertyItemEnum_EntryValueSource)obj;      
            // Equal when both items resolve to the same enum constant; an object of another type
            // yields false.
            result = ((cast.getValue() == this.getValue()) || this.m_value.equals(cast.m_value.toString()));
         }
         return result;
      }

   }


   /**
    * Value source item; RECORD until set or parsed.
    */
   protected PropertyItemEnum_EntryValueSource m_entryValueSource = new PropertyItemEnum_EntryValueSource(this, PROPERTY_INFO_EntryValueSource);


   public EntryValueSourceEnum getEntryValueSource()
   {
      return m_entryValueSource.getValue();
   }


   public void setEntryValueSource(EntryValueSourceEnum value) throws ParmException
   {
      m_entryValueSource.setValue(value);
   }


   protected void parseEntryValueSource(String value) throws ParmException
   {
      m_entryValueSource.parse(value);
   }


   public boolean isEntryValueSourceDefaultValue()
   {
      // Uses the wrapper's isDefault, so pending text is resolved before it is compared with
      // RECORD.
      return m_entryValueSource.isDefault();
   }


   // ValueBeginIndex

   static final PropertyInfoInt PROPERTY_INFO_ValueBeginIndex = new PropertyInfoInt(
       "ValueBeginIndex",
       0,
       "0",
       "Specifies the begin index for the substring.",
       0,
       Integer.MIN_VALUE,
       Integer.MAX_VALUE,
       "0",
       0);
   /**
    * Start position of the value substring, defaulting to 0, with the descriptor passing the full
    * int range.
    */
   protected PropertyItemInt m_valueBeginIndex = new PropertyItemInt(this, PROPERTY_INFO_ValueBeginIndex);


   public int getValueBeginIndex()
   {
      return m_valueBeginIndex.getValue();
   }


   public void setValueBeginIndex(int value) throws ParmException
   {
      m_valueBeginIndex.setValue(value);
   }


   protected void parseValueBeginIndex(String value) throws ParmException
   {
      m_valueBeginIndex.parse(value);
   }


   public boolean isValueBeginIndexDefaultValue()
   {
      return m_valueBeginIndex.isDefaultValue();
   }


   // ValueEndIndex

   static final PropertyInfoInt PROPERTY_INFO_ValueEndIndex = new PropertyInfoInt(
       "ValueEndIndex",
       0,
       "-1",
       "Specifies the end index for the substring. If set to '-1', the substring extends to the end of the comment string.",
       -1,
       Integer.MIN_VALUE,
       Integer.MAX_VALUE,
       "-1",
       -1);
   /**
    * End position of the value substring, defaulting to -1, described as running to the end of the
    * comment string.
    */
   protected PropertyItemInt m_valueEndIndex = new PropertyItemInt(this, PROPERTY_INFO_ValueEndIndex);


   public int getValueEndIndex()
   {
      return m_valueEndIndex.getValue();
   }


   public void setValueEndIndex(int value) throws ParmException
   {
      m_valueEndIndex.setValue(value);
   }


   protected void parseValueEndIndex(String value) throws ParmException
   {
      m_valueEndIndex.parse(value);
   }


   public boolean isValueEndIndexDefaultValue()
   {
      return m_valueEndIndex.isDefaultValue();
   }


   /**
    * Returns a setting's string form; for the enum wrappers this is pending unresolved text when
    * present. Matching ignores case, so "MatchExpression" works as well as "matchExpression".
    */
   public Object getParmByName(String name)
   {
      Object value = null;

      if (name.equalsIgnoreCase("matchExpression"))
      {
         value = m_matchExpression.getValueAsString();
      }
      else if (name.equalsIgnoreCase("entryNameSource"))
      {
         value = m_entryNameSource.getValueAsString();
      }
      else if (name.equalsIgnoreCase("entryName"))
      {
         value = m_entryName.getValueAsString();
      }
      else if (name.equalsIgnoreCase("nameBeginIndex"))
      {
         value = m_nameBeginIndex.getValueAsString();
      }
      else if (name.equalsIgnoreCase("nameEndIndex"))
      {
         value = m_nameEndIndex.getValueAsString();
      }
      else if (name.equalsIgnoreCase("entryValueSource"))
      {
         value = m_entryValueSource.getValueAsString();
      }
      else if (name.equalsIgnoreCase("valueBeginIndex"))
      {
         value = m_valueBeginIndex.getValueAsString();
      }
      else if (name.equalsIgnoreCase("valueEndIndex"))
      {
         value = m_valueEndIndex.getValueAsString();
      }
      // The base class is asked whenever no string was produced, whether because the name did not
      // match or because the matched item gave null.
      if (value == null)
      {
         value = super.getParmByName(name);
      }
      return value;
   }


   /**
    * Returns the value as stored before resolution. There is no fallback to the base class, so
    * names outside these eight give null.
    */
   public Object getUnresolvedValueByName(String name)
   {
      Object value = null;
      if (name.equalsIgnoreCase("matchExpression"))
      {
         value = m_matchExpression.getUnresolvedValue();
      }
      else if (name.equalsIgnoreCase("entryNameSource"))
      {
         value = m_entryNameSource.getUnresolvedValue();
      }
      else if (name.equalsIgnoreCase("entryName"))
      {
         value = m_entryName.getUnresolvedValue();
      }
      else if (name.equalsIgnoreCase("nameBeginIndex"))
      {
         value = m_nameBeginIndex.getUnresolvedValue();
      }
      else if (name.equalsIgnoreCase("nameEndIndex"))
      {
         value = m_nameEndIndex.getUnresolvedValue();
      }
      else if (name.equalsIgnoreCase("entryValueSource"))
      {
         value = m_entryValueSource.getUnresolvedValue();
      }
      else if (name.equalsIgnoreCase("valueBeginIndex"))
      {
         value = m_valueBeginIndex.getUnresolvedValue();
      }
      else if (name.equalsIgnoreCase("valueEndIndex"))
      {
         value = m_valueEndIndex.getUnresolvedValue();
      }
      return value;
   }


   /**
    * A single shared metadata instance that every handler of this class returns from getParmInfo.
    */
   public static final CommentEntryParmInfo PARM_INFO = new CommentEntryParmInfo();


   public IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }


   /**
    * Maps a setting name, in any case, to its static descriptor; names not handled here are looked
    * up by the base class.
    */
   public PropertyInfo getParmInfoByName(String name)
   {
      PropertyInfo info = null;
      if (name.equalsIgnoreCase("matchExpression"))
      {
         info = PROPERTY_INFO_MatchExpression;
      }
      else if (name.equalsIgnoreCase("entryNameSource"))
      {
         info = PROPERTY_INFO_EntryNameSource;
      }
      else if (name.equalsIgnoreCase("entryName"))
      {
         info = PROPERTY_INFO_EntryName;
      }
      else if (name.equalsIgnoreCase("nameBeginIndex"))
      {
         info = PROPERTY_INFO_NameBeginIndex;
      }
      else if (name.equalsIgnoreCase("nameEndIndex"))
      {
         info = PROPERTY_INFO_NameEndIndex;
      }
      else if (name.equalsIgnoreCase("entryValueSource"))
      {
         info = PROPERTY_INFO_EntryValueSource;
      }
      else if (name.equalsIgnoreCase("valueBeginIndex"))
      {
         info = PROPERTY_INFO_ValueBeginIndex;
      }
      else if (name.equalsIgnoreCase("valueEndIndex"))
      {
         info = PROPERTY_INFO_ValueEndIndex;
      }
      if (info == null)
      {
         info = super.getParmInfoByName(name);
      }
      return info;
   }


   public boolean isStandardStyle()
   {
      return true;
   }


   /**
    * This class declares no child parameter objects, so every lookup ends in the base class.
    */
   public ParmHandler getParmObjectByName(String name)
   {
      ParmHandler result = null;
      if (result == null)
      {
         result = super.getParmObjectByName(name);
      }
      return result;
   }


   public void applyParmObjectByName(String name, ParmHandler parm_object) throws ParmException
   {
      super.applyParmObjectByName(name, parm_object);
   }


   /**
    * The element name toWriter uses when the caller supplies no edName.
    */
   public String getParmDefaultNode()
   {
      return "CommentEntry";
   }


   /**
    * Passes the job variable resolver to the base class; nothing is stored at this level.
    */
   public void setPoJobVarResolver(JobVarResolver var_res)
   {
      super.setPoJobVarResolver(var_res);
   }
}
