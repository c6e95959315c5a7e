/*
 * Holds one named color as seven typed property items (name, R, G, B, On, MetaInkName and AfpId)
 * layered on the generic ParmHandler. Text values arrive through setParmByName, which picks a
 * parse method by property name, while the typed getters and setters work on the same items
 * directly. The init methods, isDefault, equals, toReportString, clone and writePrimatives each
 * visit the same seven items in the same order and then hand off to the superclass, so any new
 * item must be added to every one of them. Lookups by name (value, unresolved value, property
 * info) match names case-insensitively against the same seven names.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class ColorParmHandler
   extends ParmHandler
   implements IHasPreferredDefaults
{
   /**
    * One debug context per operation, static and so shared by every instance; both init overloads
    * log through the same context.
    */
   private static final DebugContext m_dcInit             = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.ColorParmHandler.init");
   private static final DebugContext m_dcSetParmByName    = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.ColorParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml         = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.ColorParmHandler.writeXml");
   private static final DebugContext m_dcToString         = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.ColorParmHandler.toString");
   private static final DebugContext m_dcClone            = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.ColorParmHandler.clone");

   /**
    * Field initializers have already built the seven items by the time this body runs, so
    * privateInit can reset each of them to its ordinary default.
    */
   public ColorParmHandler()
   {
      privateInit(false);
   }
   
   public void init()
   {
      DebugContext dc = m_dcInit;
      dc.entry();
      privateInit(false);
      super.init();
      dc.exit();
   }
   
   /**
    * Each item is set first, then the superclass is initialized with the same flag, falling back
    * to its no-argument init if that throws. When preferred defaults are asked for, privateInit
    * runs again so the items' preferred-default setup comes after whatever the superclass init
    * did.
    */
   public void init(boolean usePreferredDefaults)
   {
      DebugContext dc = m_dcInit;
      dc.entry();
      privateInit(usePreferredDefaults);
      try
      {
         super.init(usePreferredDefaults);
      }
      catch (Exception e)
      {
         super.init();
      }
      if (usePreferredDefaults)
      {
         privateInit(usePreferredDefaults);
      }
      dc.exit();
   }

   /**
    * Unlike privateInit, items that do not handle preferred defaults are left untouched here,
    * keeping their current values. Any exception from the superclass init is ignored, so items
    * already switched to preferred defaults keep them.
    */
   protected void initPreferredDefaults()
   {
      if (m_name.handlesPreferredDefaults())
      {
         m_name.init(true);
      }
      if (m_r.handlesPreferredDefaults())
      {
         m_r.init(true);
      }
      if (m_g.handlesPreferredDefaults())
      {
         m_g.init(true);
      }
      if (m_b.handlesPreferredDefaults())
      {
         m_b.init(true);
      }
      if (m_on.handlesPreferredDefaults())
      {
         m_on.init(true);
      }
      if (m_metaInkName.handlesPreferredDefaults())
      {
         m_metaInkName.init(true);
      }
      if (m_afpId.handlesPreferredDefaults())
      {
         m_afpId.init(true);
      }
      try
      {
         super.init(true);
      }
      catch (Exception e)
      {
      }
   }

   /**
    * For each item, init(flag) is used only when the item reports it handles preferred defaults;
    * otherwise the plain init is used, so the flag has no effect on that item.
    */
   private void privateInit(boolean usePreferredDefaults)
   {
      if (m_name.handlesPreferredDefaults())
      {
         m_name.init(usePreferredDefaults);
      }
      else
      {
         m_name.init();
      }
      if (m_r.handlesPreferredDefaults())
      {
         m_r.init(usePreferredDefaults);
      }
      else
      {
         m_r.init();
      }
      if (m_g.handlesPreferredDefaults())
      {
         m_g.init(usePreferredDefaults);
      }
      else
      {
         m_g.init();
      }
      if (m_b.handlesPreferredDefaults())
      {
         m_b.init(usePreferredDefaults);
      }
      else
      {
         m_b.init();
      }
      if (m_on.handlesPreferredDefaults())
      {
         m_on.init(usePreferredDefaults);
      }
      else
      {
         m_on.init();
      }
      if (m_metaInkName.handlesPreferredDefaults())
      {
         m_metaInkName.init(usePreferredDefaults);
      }
      else
      {
         m_metaInkName.init();
      }
      if (m_afpId.handlesPreferredDefaults())
      {
         m_afpId.init(usePreferredDefaults);
      }
      else
      {
         m_afpId.init();
      }
   }

   /**
    * Names match case-insensitively, so "r", "R" and "r" spelled any other way all go to parseR.
    * Any name not among the seven is passed to the superclass, which decides what happens to it.
    */
   public void setParmByName(String property, String value)
      throws ParmException
   {
      DebugContext dc = m_dcSetParmByName;
      dc.entry();

      // The message is built only when level 5 is enabled, avoiding string work on every call.
      if (dc.isEnabled(5))
      {
         StringBuffer buffer = new StringBuffer();
         buffer.append("name=");
         buffer.append(property);
         buffer.append(" : value=");
         buffer.append(value);
         dc.log(5, buffer.toString());
      }
      
      if (property.equalsIgnoreCase("Name"))
      {
         parseName(value);
      }
      else if (property.equalsIgnoreCase("R"))
      {
         parseR(value);
      }
      else if (property.equalsIgnoreCase("G"))
      {
         parseG(value);
      }
      else if (property.equalsIgnoreCase("B"))
      {
         parseB(value);
      }
      else if (property.equalsIgnoreCase("On"))
      {
         parseOn(value);
      }
      else if (property.equalsIgnoreCase("MetaInkName"))
      {
         parseMetaInkName(value);
      }
      else if (property.equalsIgnoreCase("AfpId"))
      {
         parseAfpId(value);
      }
      else
      {
         super.setParmByName(property, value);
      }
      dc.exit();
   }

   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;
   
   public static final String XML_ELEMENT = "color"; 

   /**
    * A null or empty tag name falls back to getParmDefaultNode, so the element is named "Color".
    * With withType, the runtime class name is given to startElement as well.
    */
   public void toWriter(IParmObjectWriter writer, boolean withType, String tagName)
      throws IOException
   {
      if ((tagName == null) || (tagName.length() == 0))
      {
         tagName = getParmDefaultNode();
      }

      // The tips are set before the element starts so they govern how its attributes are laid out.
      writer.setWritingTips(WRITING_TIPS);
      
      if (withType)
      {
         writer.startElement(tagName, this.getClass().getName());
      }
      else
      {
         writer.startElement(tagName);
      }
      
      // Primitives go out first because they are written as attributes of the element just
      // started; objects follow, then the element is closed with the same tag name.
      writePrimatives(writer);
      
      writeObjects(writer);
      
      writer.endElement(tagName);
   }

   /**
    * Each attribute is written if the writer wants defaults, if the item reports isResolvable, or
    * if the item differs from its default. For example, with R set to 200, everything else at its
    * default and nothing resolvable, a writer not wanting defaults gets only r="200" from this
    * class. The unresolved text is written rather than the resolved value.
    */
   protected void writePrimatives(IParmObjectWriter writer)
      throws IOException
   {
      boolean wantDefaults = writer.wantsDefaults();
      
      if (wantDefaults    ||
          m_name.isResolvable() ||
          (isNameDefaultValue() == false))
      {
         writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
      }
      if (wantDefaults    ||
          m_r.isResolvable() ||
          (isRDefaultValue() == false))
      {
         writer.writePrimativeAsAttribute("r", m_r.getUnresolvedValue());
      }
      if (wantDefaults    ||
          m_g.isResolvable() ||
          (isGDefaultValue() == false))
      {
         writer.writePrimativeAsAttribute("g", m_g.getUnresolvedValue());
      }
      if (wantDefaults    ||
          m_b.isResolvable() ||
          (isBDefaultValue() == false))
      {
         writer.writePrimativeAsAttribute("b", m_b.getUnresolvedValue());
      }
      if (wantDefaults    ||
          m_on.isResolvable() ||
          (isOnDefaultValue() == false))
      {
         writer.writePrimativeAsAttribute("on", m_on.getUnresolvedValue());
      }
      if (wantDefaults    ||
          m_metaInkName.isResolvable() ||
          (isMetaInkNameDefaultValue() == false))
      {
         writer.writePrimativeAsAttribute("metaInkName", m_metaInkName.getUnresolvedValue());
      }
      if (wantDefaults    ||
          m_afpId.isResolvable() ||
          (isAfpIdDefaultValue() == false))
      {
         writer.writePrimativeAsAttribute("afpId", m_afpId.getUnresolvedValue());
      }
      super.writePrimatives(writer);
   }

   protected void writeObjects(IParmObjectWriter writer)
      throws IOException
   {
      int count = 0;
      writer.wantsDefaultObjects();
      
      super.writeObjects(writer);
   }


   /**
    * Checks stop at the first item that differs from its default; true needs all seven items at
    * their defaults and the superclass to agree.
    */
   public boolean isDefault()
   {
      if (!isNameDefaultValue())
      {
         return false;
      }
      if (!isRDefaultValue())
      {
         return false;
      }
      if (!isGDefaultValue())
      {
         return false;
      }
      if (!isBDefaultValue())
      {
         return false;
      }
      if (!isOnDefaultValue())
      {
         return false;
      }
      if (!isMetaInkNameDefaultValue())
      {
         return false;
      }
      if (!isAfpIdDefaultValue())
      {
         return false;
      }
      return super.isDefault();
   }

   /**
    * Any instance of this class or a subclass is compared item by item in the same order as
    * isDefault, stopping at the first difference, and then the superclass comparison decides.
    */
   public boolean equals(Object other)
   {
      if (other == null)
      {
         return false;
      }

      if ((other instanceof ColorParmHandler) == false)
      {
         return false;
      }
      
      ColorParmHandler otherColor = (ColorParmHandler) other;
      
      if (m_name.equals(otherColor.m_name) == false)
      {
         return false;
      }
      if (m_r.equals(otherColor.m_r) == false)
      {
         return false;
      }
      if (m_g.equals(otherColor.m_g) == false)
      {
         return false;
      }
      if (m_b.equals(otherColor.m_b) == false)
      {
         return false;
      }
      if (m_on.equals(otherColor.m_on) == false)
      {
         return false;
      }
      if (m_metaInkName.equals(otherColor.m_metaInkName) == false)
      {
         return false;
      }
      if (m_afpId.equals(otherColor.m_afpId) == false)
      {
         return false;
      }
      return super.equals(other);
   }
   
   public String toReportString(int indent)
   {
      return toReportString(indent, new StringBuffer()).toString();
   }
   
   /**
    * Appends the seven item entries in order with a line separator between each pair (six
    * separators, none after AfpId), then lets the superclass append its part to the same buffer,
    * which is returned.
    */
   public StringBuffer toReportString(int indent, StringBuffer result)
   {
      DebugContext dc = m_dcToString;
      dc.entry();

      m_name.fillReportBuffer(result, indent);
      result.append(LINE_SEPARATOR);
      m_r.fillReportBuffer(result, indent);
      result.append(LINE_SEPARATOR);
      m_g.fillReportBuffer(result, indent);
      result.append(LINE_SEPARATOR);
      m_b.fillReportBuffer(result, indent);
      result.append(LINE_SEPARATOR);
      m_on.fillReportBuffer(result, indent);
      result.append(LINE_SEPARATOR);
      m_metaInkName.fillReportBuffer(result, indent);
      result.append(LINE_SEPARATOR);
      m_afpId.fillReportBuffer(result, indent);

      super.toReportString(indent, result);
      
      dc.exit();
      return result;
   }
   
   /**
    * The superclass clone leaves the copy's item fields pointing at this handler's items; each
    * item is therefore cloned with the new handler passed in, so the copy and this handler do not
    * share item objects.
    */
   public Object clone()
      throws CloneNotSupportedException
   {
      DebugContext dc = m_dcClone;
      dc.entry();
      
      ColorParmHandler newHandler = (ColorParmHandler) super.clone();
      
      newHandler.m_name = (PropertyItemString) m_name.clone(newHandler);
      newHandler.m_r = (PropertyItemInt) m_r.clone(newHandler);
      newHandler.m_g = (PropertyItemInt) m_g.clone(newHandler);
      newHandler.m_b = (PropertyItemInt) m_b.clone(newHandler);
      newHandler.m_on = (PropertyItemBoolean) m_on.clone(newHandler);
      newHandler.m_metaInkName = (PropertyItemBoolean) m_metaInkName.clone(newHandler);
      newHandler.m_afpId = (PropertyItemInt) m_afpId.clone(newHandler);
      
      dc.exit();
      return newHandler;
   }
   
   /**
    * Static description of the Name item; the same instance is what getParmInfoByName returns for
    * "name" and what ColorParmInfo lists first.
    */
   static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString("Name", 0, "", "The color name", StringTypeEnum.ANY, "");
   protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);

   public String getName()
   {
      return m_name.getValue();
   }

   public void setName(String value)
      throws ParmException
   {
      m_name.setValue(value);
   }

   /**
    * Text form used by setParmByName; the item's parse turns the string into its value and may
    * throw ParmException.
    */
   protected void parseName(String value)
      throws ParmException
   {
      m_name.parse(value);
   }

   public boolean isNameDefaultValue()
   {
      return m_name.isDefaultValue();
   }
   
   /**
    * Static description of the R item, shared by every handler's m_r, returned by
    * getParmInfoByName and listed in ColorParmInfo.
    */
   static final PropertyInfoInt PROPERTY_INFO_R = new PropertyInfoInt("R", 0, "0", "The red value", 0, 0, 255, "0", 0);
   protected PropertyItemInt m_r = new PropertyItemInt(this, PROPERTY_INFO_R);

   public int getR()
   {
      return m_r.getValue();
   }

   public void setR(int value)
      throws ParmException
   {
      m_r.setValue(value);
   }

   protected void parseR(String value)
      throws ParmException
   {
      m_r.parse(value);
   }

   public boolean isRDefaultValue()
   {
      return m_r.isDefaultValue();
   }
   
   static final PropertyInfoInt PROPERTY_INFO_G = new PropertyInfoInt("G", 0, "0", "The green value", 0, 0, 255, "0", 0);
   protected PropertyItemInt m_g = new PropertyItemInt(this, PROPERTY_INFO_G);

   public int getG()
   {
      return m_g.getValue();
   }

   public void setG(int value)
      throws ParmException
   {
      m_g.setValue(value);
   }

   protected void parseG(String value)
      throws ParmException
   {
      m_g.parse(value);
   }

   public boolean isGDefaultValue()
   {
      return m_g.isDefaultValue();
   }
   
   static final PropertyInfoInt PROPERTY_INFO_B = new PropertyInfoInt("B", 0, "0", "The blue value", 0, 0, 255, "0", 0);
   protected PropertyItemInt m_b = new PropertyItemInt(this, PROPERTY_INFO_B);

   public int getB()
   {
      return m_b.getValue();
   }

   public void setB(int value)
      throws ParmException
   {
      m_b.setValue(value);
   }

   protected void parseB(String value)
      throws ParmException
   {
      m_b.parse(value);
   }

   public boolean isBDefaultValue()
   {
      return m_b.isDefaultValue();
   }

   /**
    * On and MetaInkName are both boolean items with default text "true", so each reads and writes
    * as a boolean here.
    */
   static final PropertyInfoBoolean PROPERTY_INFO_On = new PropertyInfoBoolean("On", 0, "true", "Depricated - use MetaInkName instead", true, "true", true);
   protected PropertyItemBoolean m_on = new PropertyItemBoolean(this, PROPERTY_INFO_On);

   public boolean getOn()
   {
      return m_on.getValue();
   }

   public void setOn(boolean value)
      throws ParmException
   {
      m_on.setValue(value);
   }

   protected void parseOn(String value)
      throws ParmException
   {
      m_on.parse(value);
   }

   public boolean isOnDefaultValue()
   {
      return m_on.isDefaultValue();
   }
   
   static final PropertyInfoBoolean PROPERTY_INFO_MetaInkName = new PropertyInfoBoolean("MetaInkName", 0, "true", "The name of the metacode INK, or ON or OFF", true, "true", true);
   protected PropertyItemBoolean m_metaInkName = new PropertyItemBoolean(this, PROPERTY_INFO_MetaInkName);

   public boolean getMetaInkName()
   {
      return m_metaInkName.getValue();
   }

   public void setMetaInkName(boolean value)
      throws ParmException
   {
      m_metaInkName.setValue(value);
   }

   protected void parseMetaInkName(String value)
      throws ParmException
   {
      m_metaInkName.parse(value);
   }

   public boolean isMetaInkNameDefaultValue()
   {
      return m_metaInkName.isDefaultValue();
   }
   
   /**
    * Unlike R, G and B, whose default text is "0", AfpId's default text is "-1".
    */
   static final PropertyInfoInt PROPERTY_INFO_AfpId = new PropertyInfoInt("AfpId", 0, "-1", "The ID (0 to 18) of the AfpColor to use with this rgb", -1, -1, 17, "-1", -1);
   protected PropertyItemInt m_afpId = new PropertyItemInt(this, PROPERTY_INFO_AfpId);

   public int getAfpId()
   {
      return m_afpId.getValue();
   }

   public void setAfpId(int value)
      throws ParmException
   {
      m_afpId.setValue(value);
   }

   protected void parseAfpId(String value)
      throws ParmException
   {
      m_afpId.parse(value);
   }

   public boolean isAfpIdDefaultValue()
   {
      return m_afpId.isDefaultValue();
   }
   
   /**
    * Returns the item's value as a string. The superclass is asked whenever nothing matched or the
    * matched item gave a null string.
    */
   public Object getParmByName(String property)
   {
      Object value = null;
      
      if (property.equalsIgnoreCase("name"))
      {
         value = m_name.getValueAsString();
      }
      else if (property.equalsIgnoreCase("r"))
      {
         value = m_r.getValueAsString();
      }
      else if (property.equalsIgnoreCase("g"))
      {
         value = m_g.getValueAsString();
      }
      else if (property.equalsIgnoreCase("b"))
      {
         value = m_b.getValueAsString();
      }
      else if (property.equalsIgnoreCase("on"))
      {
         value = m_on.getValueAsString();
      }
      else if (property.equalsIgnoreCase("metaInkName"))
      {
         value = m_metaInkName.getValueAsString();
      }
      else if (property.equalsIgnoreCase("afpId"))
      {
         value = m_afpId.getValueAsString();
      }
      if (value == null)
      {
         value = super.getParmByName(property);
      }
      return value;
   }

   /**
    * Unlike getParmByName, there is no superclass fallback: any name other than the seven returns
    * null.
    */
   public Object getUnresolvedValueByName(String name)
   {
      String result = null;
      
      if (name.equalsIgnoreCase("name"))
      {
         result = m_name.getUnresolvedValue();
      }
      else if (name.equalsIgnoreCase("r"))
      {
         result = m_r.getUnresolvedValue();
      }
      else if (name.equalsIgnoreCase("g"))
      {
         result = m_g.getUnresolvedValue();
      }
      else if (name.equalsIgnoreCase("b"))
      {
         result = m_b.getUnresolvedValue();
      }
      else if (name.equalsIgnoreCase("on"))
      {
         result = m_on.getUnresolvedValue();
      }
      else if (name.equalsIgnoreCase("metaInkName"))
      {
         result = m_metaInkName.getUnresolvedValue();
      }
      else if (name.equalsIgnoreCase("afpId"))
      {
         result = m_afpId.getUnresolvedValue();
      }
      return result;
   }

   /**
    * One shared description object, returned by getParmInfo for every instance.
    */
   public static final ColorParmInfo PARM_INFO = new ColorParmInfo();

   public IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }

   /**
    * Returns the same static PropertyInfo constants the items were built with; unmatched names go
    * to the superclass.
    */
   public PropertyInfo getParmInfoByName(String property)
   {
      PropertyInfo result = null;
      if (property.equalsIgnoreCase("name"))
      {
         result = PROPERTY_INFO_Name;
      }
      else if (property.equalsIgnoreCase("r"))
      {
         result = PROPERTY_INFO_R;
      }
      else if (property.equalsIgnoreCase("g"))
      {
         result = PROPERTY_INFO_G;
      }
      else if (property.equalsIgnoreCase("b"))
      {
         result = PROPERTY_INFO_B;
      }
      else if (property.equalsIgnoreCase("on"))
      {
         result = PROPERTY_INFO_On;
      }
      else if (property.equalsIgnoreCase("metaInkName"))
      {
         result = PROPERTY_INFO_MetaInkName;
      }
      else if (property.equalsIgnoreCase("afpId"))
      {
         result = PROPERTY_INFO_AfpId;
      }
      if (result == null)
      {
         result = super.getParmInfoByName(property);
      }
      return result;
   }

   public boolean isStandardStyle()
   {
      return false;
   }
   
   /**
    * This class holds no nested parm objects of its own, so every lookup is answered by the
    * superclass.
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

   public void applyParmObjectByName(String name, ParmHandler parmHandler)
      throws ParmException
   {
      super.applyParmObjectByName(name, parmHandler);
   }
   
   /**
    * Used by toWriter as the element name when no tag name is given.
    */
   public String getParmDefaultNode()
   {
      return "Color";
   }

   public void setPoJobVarResolver(JobVarResolver resolver)
   {
      super.setPoJobVarResolver(resolver);
   }
}
