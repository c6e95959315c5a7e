/*
 * Holds three currency-formatting settings (thousands separator, decimal format and a
 * bracket-negative flag) as property items on top of the base formatter parameters. Each generic
 * operation handles those items and then calls the matching base method, so a caller sees the
 * combined state: init, isDefault, equals, report output and clone all work this way. Named access
 * (setParmByName, getParmByName, getUnresolvedValueByName, getParmInfoByName) matches names
 * case-insensitively and falls through to the base class when no own name matches. toWriter writes
 * one element: these three as attributes, then the base attributes and objects.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract: instances come only from subclasses, which inherit the three property items and the
 * name dispatch below.
 */
public abstract class CurrencyFormatterParmHandler extends BaseFormatterParm implements IHasPreferredDefaults
{
/** Debug contexts for the Class */
   private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.CurrencyFormatterParmHandler.init"); //DBGDC
   private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.CurrencyFormatterParmHandler.setParmByName"); //DBGDC
   private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.CurrencyFormatterParmHandler.writeXml"); //DBGDC
   private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.CurrencyFormatterParmHandler.toString"); //DBGDC
   private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.CurrencyFormatterParmHandler.clone"); //DBGDC


   /**
    * Set on the writer in toWriter before the element is started, so it governs how this element's
    * attributes are written.
    */
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

   public CurrencyFormatterParmHandler()
   {
      super();
      // Field initializers have already created the three property items by this point, so
      // privateInit can reset them to their plain defaults.
      privateInit(false);
   }


   public void init()
   {
      m_dcInit.entry(); //DBGDC  Trace method Entry
      // Own items are reset before super.init, so base initialization runs while this class's
      // items already hold their defaults.
      privateInit(false);
      super.init();
      m_dcInit.exit(); //DBGDC  Trace method Exit
   }


   /**
    * Own items are reset first. The base is then asked for a preferred init and falls back to its
    * plain init if that throws any exception, so initialization still completes. When preferred,
    * the own items are reset again afterwards so they end with preferred values.
    */
   public void init(boolean bPreferredDefaults)
   {
      m_dcInit.entry(); //DBGDC  Trace method Entry
      privateInit(bPreferredDefaults);
      //try to init as Preferred
      try
      {
         super.init(bPreferredDefaults); // init the base class as preferred
      }
      //if we get exception just init super as normal
      catch (Exception e)
      {
         super.init();
      }
      //init rest as preferred if preferred
      if (bPreferredDefaults)
      {
         privateInit(bPreferredDefaults);
      }
      m_dcInit.exit(); //DBGDC  Trace method Exit
   }



   /**
    * Only items that report handlesPreferredDefaults are changed here; the others keep what they
    * hold. The base is then asked for its preferred defaults, and any exception from it is
    * discarded, so the items set here keep their values either way.
    */
   protected void initPreferredDefaults()
   {
      // Call init on all this classes properties, telling them to use preferred defaults
      if (m_seperator.handlesPreferredDefaults()) m_seperator.init(true);
      if (m_decimalFormat.handlesPreferredDefaults()) m_decimalFormat.init(true);
      if (m_checkNegative.handlesPreferredDefaults()) m_checkNegative.init(true);
      // If this class has an ancestor  call init on it to set its preferred defaults
      try
      {
         super.init(true);
      }
      catch(Exception e)
      {
         // For now ignore
      }
   }


   /**
    * Items that handle preferred defaults get init(bPreferredDefaults); the rest get the plain
    * init(), which ignores the flag. For the two enum items, both forms clear the resolvable text
    * and set NO_CHANGE.
    */
   private void privateInit(boolean bPreferredDefaults)
   {
      // Call init on all this classes properties, telling them to use preferred defaults
      if (m_seperator.handlesPreferredDefaults()) m_seperator.init(bPreferredDefaults); else m_seperator.init();
      if (m_decimalFormat.handlesPreferredDefaults()) m_decimalFormat.init(bPreferredDefaults); else m_decimalFormat.init();
      if (m_checkNegative.handlesPreferredDefaults()) m_checkNegative.init(bPreferredDefaults); else m_checkNegative.init();
   }

/**
 * Names match ignoring case, so "decimalformat" and "DECIMALFORMAT" both reach parseDecimalFormat.
 * Any other name goes to the base class, which decides whether it is known. A bad value can
 * surface as ParmException from the parse.
 */
public void setParmByName(String name, String value)
      throws ParmException
   {
      m_dcSetParmByName.entry(); //DBGDC  Trace method Entry
      // The concatenated trace text is built only when level 5 is enabled for this context.
      if(m_dcSetParmByName.isEnabled(5)) //DBGDC
      {
         m_dcSetParmByName.log(5, "name=" + name + " : value=" + value); //DBGDC
      }

      if (name.equalsIgnoreCase("Seperator"))
         parseSeperator(value);
      else if (name.equalsIgnoreCase("DecimalFormat"))
         parseDecimalFormat(value);
      else if (name.equalsIgnoreCase("CheckNegative"))
         parseCheckNegative(value);
      else
         super.setParmByName(name, value);

      m_dcSetParmByName.exit(); //DBGDC  Trace method Exit
   }

   public void toWriter(IParmObjectWriter writer, boolean withClassName, String tagName)
      throws IOException
   {
      String nodeName;
      // A null or empty tagName falls back to getParmDefaultNode, so toWriter(w, false, "") writes
      // a CurrencyFormatter element.
      if ((tagName != null) && tagName.length() != 0)
      {
         nodeName = tagName;
      }
      else
      {
         nodeName = getParmDefaultNode();
      }

      writer.setWritingTips(WRITING_TIPS);

      // With withClassName the concrete class name is recorded with the element, so a reader can rebuild the
      // same subclass.
      if (withClassName)
      {
         writer.startElement(nodeName, this.getClass().getName());
      }
      else
      {
         writer.startElement(nodeName);
      }

      // Attributes are written before objects, and both before endElement. writePrimatives calls
      // the base last, so this class's three attributes come first.
      writePrimatives(writer);
      writeObjects(writer);

      writer.endElement(nodeName);
   }


   /**
    * An attribute is written when the writer wants defaults, when the item is resolvable, or when
    * its value is not the default. Example: with wantsDefaults false, a decimalFormat of COMMA is
    * written, while a seperator left at NO_CHANGE and not resolvable is skipped. The default
    * checks on the enum items go through getValue, which runs resolveAndParse.
    */
   protected void writePrimatives(IParmObjectWriter writer)
      throws IOException
   {
      boolean writingDefaults = writer.wantsDefaults();

      // m_seperator
      if (writingDefaults || m_seperator.isResolvable() || !isSeperatorDefaultValue())
         writer.writePrimativeAsAttribute("seperator", m_seperator.getUnresolvedValue() );
      // m_decimalFormat
      if (writingDefaults || m_decimalFormat.isResolvable() || !isDecimalFormatDefaultValue())
         writer.writePrimativeAsAttribute("decimalFormat", m_decimalFormat.getUnresolvedValue() );
      // m_checkNegative
      if (writingDefaults || m_checkNegative.isResolvable() || !isCheckNegativeDefaultValue())
         writer.writePrimativeAsAttribute("checkNegative", m_checkNegative.getUnresolvedValue() );

      super.writePrimatives(writer);
   }


   /**
    * No object-valued properties are declared here, so only the base objects are written.
    */
   protected void writeObjects(IParmObjectWriter writer)
      throws IOException
   {
      int subCount = 0;
      boolean writeDefaults = writer.wantsDefaultObjects();

      super.writeObjects(writer);
   }


   /**
    * True only when all three items and the base are at their defaults; the first non-default item
    * ends the check.
    */
   public boolean isDefault()
   {
      if (!isSeperatorDefaultValue())
      {
         return false;
      }
      if (!isDecimalFormatDefaultValue())
      {
         return false;
      }
      if (!isCheckNegativeDefaultValue())
      {
         return false;
      }
      if (!super.isDefault())
      {
         return false;
      }
      return true;
   }

   /**
    * Accepts any CurrencyFormatterParmHandler, including subclasses, and compares the three items
    * before deferring to the base equals for the rest; null gives false.
    */
   public boolean equals(Object obj)
   {
      if (obj == null)
         return false;
      if (obj instanceof CurrencyFormatterParmHandler == false)
         return false;

      CurrencyFormatterParmHandler propertyObjectToCompare = (CurrencyFormatterParmHandler)obj;


      if (m_seperator.equals(propertyObjectToCompare.m_seperator) == false)
         return false;
      if (m_decimalFormat.equals(propertyObjectToCompare.m_decimalFormat) == false)
         return false;
      if (m_checkNegative.equals(propertyObjectToCompare.m_checkNegative) == false)
         return false;

      if (super.equals(obj) == false)
         return false;

      return true;
   }

   /**
    * Builds the report in a fresh buffer through the two-argument overload.
    */
   public String toReportString(int indent)
   {
      StringBuffer buf = toReportString(indent, new StringBuffer());
      return buf.toString();
   }

   /**
    * Appends each item's report with LINE_SEPARATOR between items, then lets the base append to
    * the same buffer. No separator is added between the checkNegative entry and the base output.
    * Returns the buffer that was passed in.
    */
   public StringBuffer toReportString(int indent, StringBuffer buf)
   {
      m_dcToString.entry(); //DBGDC  Trace method Entry

      m_seperator.fillReportBuffer(buf, indent);
      buf.append(LINE_SEPARATOR);
      m_decimalFormat.fillReportBuffer(buf, indent);
      buf.append(LINE_SEPARATOR);
      m_checkNegative.fillReportBuffer(buf, indent);

      super.toReportString(indent, buf);

      m_dcToString.exit(); //DBGDC  Trace method Exit

      return buf;
   }


   public Object clone()
      throws CloneNotSupportedException
   {
      m_dcClone.entry(); //DBGDC  Trace method Entry

      // Each property field is replaced below with a clone built for the copy, so the two handlers
      // do not share property items and edits on one leave the other unchanged.
      CurrencyFormatterParmHandler clone = (CurrencyFormatterParmHandler) super.clone();
      clone.m_seperator = (PropertyItemEnum_Seperator) m_seperator.clone(clone);
      clone.m_decimalFormat = (PropertyItemEnum_DecimalFormat) m_decimalFormat.clone(clone);
      clone.m_checkNegative = (PropertyItemBoolean) m_checkNegative.clone(clone);

      m_dcClone.exit(); //DBGDC  Trace method Exit

      return clone;
   }


//*****************************************************************************
//** begin property m_seperator (Seperator)   Modifys the thousands seperator
//*****************************************************************************

   static final PropertyInfo PROPERTY_INFO_Seperator =
      PropertyInfo.newEnum("Seperator", 0,
                           new String [] {"NO_CHANGE","SPACES","COMMA","DECIMAL"},
                           "com.selverix.d2e.xdc.component.pagemarkup.parm.SeperatorEnum", //$NON-NLS-1$
                           "NO_CHANGE", "Modifys the thousands seperator", "NO_CHANGE"); //$NON-NLS-1$

   /**
    * Owned by this handler. Its info lists NO_CHANGE, SPACES, COMMA and DECIMAL, with NO_CHANGE as
    * the default.
    */
   protected PropertyItemEnum_Seperator m_seperator = new PropertyItemEnum_Seperator(this, PROPERTY_INFO_Seperator);

   public SeperatorEnum getSeperator()
   {
      return m_seperator.getValue();
   }

  public void setSeperator(SeperatorEnum value)
        throws ParmException
   {
      // Discards any pending resolvable text in favour of the given enum.
      m_seperator.setValue(value);
   }

   protected void parseSeperator(String value)
         throws ParmException
   {
      m_seperator.parse(value);
   }

   public boolean isSeperatorDefaultValue()
   {
      return m_seperator.isDefault();
   }

   /**
    * Holds the separator as a SeperatorEnum alongside the inherited m_resolvable text. getValue
    * runs resolveAndParse before reading m_value, so a read can change m_value.
    */
   private class PropertyItemEnum_Seperator extends PropertyItemPrimitive
   {
      private SeperatorEnum  m_value = SeperatorEnum.NO_CHANGE;

      PropertyItemEnum_Seperator(ParmHandler parmowner, PropertyInfo info)
      {
         super(parmowner, info);
      }

      public void init()
      {
         super.m_resolvable = null; //Reset the resolvable so init wipes this out
         m_value = SeperatorEnum.NO_CHANGE;
      }


      public void init(boolean bPreferredDefaults)
      {
         super.m_resolvable = null; //Reset the resolvable so init wipes this out
         // Both branches choose NO_CHANGE, so preferred and plain defaults are the same for this
         // property.
         if (bPreferredDefaults)
         {
            m_value = SeperatorEnum.NO_CHANGE;
         }
         else
         {
            m_value = SeperatorEnum.NO_CHANGE;
         }
      }

      public boolean isDefault()
      {
         // Goes through getValue, so resolving and parsing happen before the identity comparison
         // with the NO_CHANGE instance.
         return getValue() == SeperatorEnum.NO_CHANGE;
      }

      protected void parseResolvedString(String resolvedValue)
            throws ParmException
      {
         // SeperatorEnum.parseString turns the resolved text into one of the enum instances.
         m_value = SeperatorEnum.parseString(resolvedValue);
      }


      public SeperatorEnum getValue()
      {
         resolveAndParse();
         return m_value;
      }

      /**
       * When unresolved text is held, that text is reported rather than the enum; otherwise the
       * enum's string form is returned.
       */
      public String getValueAsString()
      {
         String strValue;
         if (super.m_resolvable != null)
            strValue = super.m_resolvable.toString();
         else
            strValue = m_value.toString();
         return strValue;
      }

      public void setValue(SeperatorEnum aValue)
      {
         // With m_resolvable cleared, getValueAsString reports the enum just set instead of older
         // text.
         super.m_resolvable = null;
         m_value = aValue;
      }

      /**
       * Equal when getValue returns the same instance for both items. Otherwise it compares this
       * value with the other value's name through SeperatorEnum.equals(String). An object of any
       * other class gives false.
       */
      public boolean equals(Object obj)
      {
         boolean areEqual = false;
         if (obj instanceof PropertyItemEnum_Seperator)
         {
            PropertyItemEnum_Seperator propertyToCompare = (PropertyItemEnum_Seperator)obj;
            if (propertyToCompare.getValue() == getValue())
               areEqual = true;
            else
               // same object names ?
               areEqual = m_value.equals(propertyToCompare.m_value.toString());
         }
         return areEqual;
      }

   } // class PropertyItemEnum_Seperator

//*****************************************************************************
//** end property m_seperator (Seperator)
//*****************************************************************************


//*****************************************************************************
//** begin property m_decimalFormat (DecimalFormat)   Modifies the decimal Format
//*****************************************************************************

   static final PropertyInfo PROPERTY_INFO_DecimalFormat =
      PropertyInfo.newEnum("DecimalFormat", 0,
                           new String [] {"NO_CHANGE","DECIMAL","COMMA"},
                           "com.selverix.d2e.xdc.component.pagemarkup.parm.DecimalFormatEnum", //$NON-NLS-1$
                           "NO_CHANGE", "Modifies the decimal Format", "NO_CHANGE"); //$NON-NLS-1$

   /**
    * Owned by this handler. Its info lists NO_CHANGE, DECIMAL and COMMA, with NO_CHANGE as the
    * default.
    */
   protected PropertyItemEnum_DecimalFormat m_decimalFormat = new PropertyItemEnum_DecimalFormat(this, PROPERTY_INFO_DecimalFormat);

   public DecimalFormatEnum getDecimalFormat()
   {
      return m_decimalFormat.getValue();
   }

  public void setDecimalFormat(DecimalFormatEnum value)
        throws ParmException
   {
      m_decimalFormat.setValue(value);
   }

   protected void parseDecimalFormat(String value)
         throws ParmException
   {
      m_decimalFormat.parse(value);
   }

   public boolean isDecimalFormatDefaultValue()
   {
      return m_decimalFormat.isDefault();
   }

   /**
    * Same structure as the separator item, holding a DecimalFormatEnum.
    */
   private class PropertyItemEnum_DecimalFormat extends PropertyItemPrimitive
   {
      private DecimalFormatEnum  m_value = DecimalFormatEnum.NO_CHANGE;

      PropertyItemEnum_DecimalFormat(ParmHandler parmowner, PropertyInfo info)
      {
         super(parmowner, info);
      }

      public void init()
      {
         super.m_resolvable = null; //Reset the resolvable so init wipes this out
         m_value = DecimalFormatEnum.NO_CHANGE;
      }


      public void init(boolean bPreferredDefaults)
      {
         super.m_resolvable = null; //Reset the resolvable so init wipes this out
         if (bPreferredDefaults)
         {
            // Both branches choose NO_CHANGE.
            m_value = DecimalFormatEnum.NO_CHANGE;
         }
         else
         {
            m_value = DecimalFormatEnum.NO_CHANGE;
         }
      }

      public boolean isDefault()
      {
         return getValue() == DecimalFormatEnum.NO_CHANGE;
      }

      protected void parseResolvedString(String resolvedValue)
            throws ParmException
      {
         // Text other than NO_CHANGE, DECIMAL or COMMA (in any case) makes parseString throw
         // ParmException with INVALID_ENUM.
         m_value = DecimalFormatEnum.parseString(resolvedValue);
      }


      public DecimalFormatEnum getValue()
      {
         resolveAndParse();
         return m_value;
      }

      public String getValueAsString()
      {
         String strValue;
         if (super.m_resolvable != null)
            strValue = super.m_resolvable.toString();
         else
            strValue = m_value.toString();
         return strValue;
      }

      public void setValue(DecimalFormatEnum aValue)
      {
         super.m_resolvable = null;
         m_value = aValue;
      }

      /**
       * The fallback uses DecimalFormatEnum.equals(String), which compares names case-sensitively.
       */
      public boolean equals(Object obj)
      {
         boolean areEqual = false;
         if (obj instanceof PropertyItemEnum_DecimalFormat)
         {
            PropertyItemEnum_DecimalFormat propertyToCompare = (PropertyItemEnum_DecimalFormat)obj;
            if (propertyToCompare.getValue() == getValue())
               areEqual = true;
            else
               // same object names ?
               areEqual = m_value.equals(propertyToCompare.m_value.toString());
         }
         return areEqual;
      }

   } // class PropertyItemEnum_DecimalFormat

//*****************************************************************************
//** end property m_decimalFormat (DecimalFormat)
//*****************************************************************************


//*****************************************************************************
//** begin property m_checkNegative (CheckNegative)   Converts numbers in brackets () to a negative number
//*****************************************************************************

   static final PropertyInfoBoolean PROPERTY_INFO_CheckNegative =
      new PropertyInfoBoolean("CheckNegative", 0, "false", "Converts numbers in brackets () to a negative number", false, "false", false);

   /**
    * Boolean item whose property info gives "false" as its default text.
    */
   protected PropertyItemBoolean m_checkNegative = new PropertyItemBoolean(this, PROPERTY_INFO_CheckNegative);

   public boolean getCheckNegative()
   {
      return m_checkNegative.getValue();
   }

  public void setCheckNegative(boolean value)
        throws ParmException
   {
      m_checkNegative.setValue(value);
   }

   protected void parseCheckNegative(String value)
         throws ParmException
   {
      m_checkNegative.parse(value);
   }

   public boolean isCheckNegativeDefaultValue()
   {
      // Uses PropertyItemBoolean.isDefaultValue, whereas the enum items use their own isDefault.
      return m_checkNegative.isDefaultValue();
   }
//*****************************************************************************
//** end property m_checkNegative (CheckNegative)
//*****************************************************************************


/** Get property value by its name  (no ParmException) */
   public Object getParmByName(String name)
   {
      // Returns the string form of a matching own item. When no name matches, or the item itself
      // returns null, the base class is asked instead.
      Object obj = null;

      if (name.equalsIgnoreCase("seperator"))
         obj = m_seperator.getValueAsString();
      else if (name.equalsIgnoreCase("decimalFormat"))
         obj = m_decimalFormat.getValueAsString();
      else if (name.equalsIgnoreCase("checkNegative"))
         obj = m_checkNegative.getValueAsString();

      if (obj == null)
         obj = super.getParmByName(name);
      return obj;
   }


/** Get unresolved value by its name  (no ParmException) */
   public Object getUnresolvedValueByName(String name)
   {
      // Same dispatch and base fallback as getParmByName, but for the text before resolution.
      Object obj = null;
      if (name.equalsIgnoreCase("seperator"))
         obj = m_seperator.getUnresolvedValue();
      else if (name.equalsIgnoreCase("decimalFormat"))
         obj = m_decimalFormat.getUnresolvedValue();
      else if (name.equalsIgnoreCase("checkNegative"))
         obj = m_checkNegative.getUnresolvedValue();
      if (obj == null)
         obj = super.getUnresolvedValueByName(name);
      return obj;
   }

   /**
    * Shared metadata whose property list is the base formatter's properties followed by Seperator,
    * DecimalFormat and CheckNegative, in that order.
    */
   public static final CurrencyFormatterParmInfo PARM_INFO = new CurrencyFormatterParmInfo();

   public IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }

   /**
    * Returns this class's static info for an own name; anything else, or no match, goes to the
    * base class.
    */
   public PropertyInfo getParmInfoByName(String name)
   {
      PropertyInfo propInfo = null;

      if (name.equalsIgnoreCase("seperator"))
         propInfo = PROPERTY_INFO_Seperator;
      else if (name.equalsIgnoreCase("decimalFormat"))
         propInfo = PROPERTY_INFO_DecimalFormat;
      else if (name.equalsIgnoreCase("checkNegative"))
         propInfo = PROPERTY_INFO_CheckNegative;

      if (propInfo == null)
         propInfo = super.getParmInfoByName(name);

      return propInfo;
   }

  public boolean isStandardStyle()
   {
      return true;
   }


   /**
    * No object properties are declared here, so obj is still null and the lookup always goes to
    * the base class.
    */
   public ParmHandler getParmObjectByName(String name)
   {
      ParmHandler obj = null;

      if (obj == null)
         obj = super.getParmObjectByName(name);

      return obj;
   }


   /**
    * Nothing is applied locally; every name is handled by the base class.
    */
   public void applyParmObjectByName(String name, ParmHandler obj)
         throws ParmException
   {

      super.applyParmObjectByName(name, obj);
   }

   public String getParmDefaultNode()
   {
      // Element name used by toWriter when no tagName is given.
      return "CurrencyFormatter";
   }

   /**
    * Passes the resolver only to the base class; no own item is given it here.
    */
   public void setPoJobVarResolver(JobVarResolver jobVarResolver)
   {

      super.setPoJobVarResolver(jobVarResolver);
   }

}
