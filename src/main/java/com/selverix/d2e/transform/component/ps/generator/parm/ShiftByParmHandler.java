/*
 * Holds a horizontal and a vertical integer shift of the origin as a parameter object built on
 * ParmHandler, and handles those two values before passing everything else to the superclass.
 * Values arrive as strings through setParmByName and are kept in two PropertyItemInt members. They
 * leave through getParmByName, toWriter and toReportString. The same two members drive the default
 * check, equality and cloning, and in each of these the shifts are checked first and the
 * superclass last. The static ShiftByParmInfo instance exposes the two shared property
 * descriptions.
 */
package com.selverix.d2e.transform.component.ps.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

public abstract class ShiftByParmHandler extends ParmHandler implements IHasPreferredDefaults
{
   /**
    * One debug context per traced method; each of those methods calls entry() on it at the start
    * and exit() before returning.
    */
   private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.ShiftByParmHandler.init");
   private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.ShiftByParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.ShiftByParmHandler.writeXml");
   private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.ShiftByParmHandler.toString");
   private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.ShiftByParmHandler.clone");
   /**
    * Set on the writer in toWriter before the element is started, so the hShift and vShift
    * attributes follow this layout.
    */
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

   /**
    * The field initializers for m_hShift and m_vShift run after super() returns, so privateInit
    * below finds both items already created.
    */
   public ShiftByParmHandler()
   {
       super();
       privateInit(false);

   }  // end of ShiftByParmHandler()

   public void init()
   {
      DebugContext dc = m_dcInit;
      dc.entry();

      privateInit(false);

      super.init();
      dc.exit();
   }  // end of init()

   /**
    * privateInit runs before super.init(preferredDefaults); if the superclass throws any
    * Exception, init() is used instead. When preferredDefaults is true, privateInit runs a second
    * time, so initialising the two shifts for preferred defaults comes after the superclass step.
    */
   public void init(boolean preferredDefaults)
   {
      DebugContext dc = m_dcInit;
      dc.entry();

      privateInit(preferredDefaults);

      try
      {
         super.init(preferredDefaults);
      }
      catch (Exception ex)
      {
         super.init();
      }

      if (preferredDefaults)
         privateInit(preferredDefaults);

      dc.exit();
   }  // end of init(boolean)

   /**
    * Only items that report handlesPreferredDefaults are re-initialised here, and any exception
    * from super.init(true) is caught and dropped, so this method never passes it on.
    */
   protected void initPreferredDefaults()
   {

      if(m_hShift.handlesPreferredDefaults())
         m_hShift.init(true);


      if(m_vShift.handlesPreferredDefaults())
         m_vShift.init(true);

      try
      {
         super.init(true);
      }
      catch (Exception ex)
      {
      }
   }  // end of initPreferredDefaults()

   /**
    * Each item gets init(preferredDefaults) only if it supports preferred defaults; otherwise it
    * gets the plain init().
    */
   private void privateInit(boolean preferredDefaults)
   {

      if(m_hShift.handlesPreferredDefaults())
         m_hShift.init(preferredDefaults);
      else
         m_hShift.init();


      if(m_vShift.handlesPreferredDefaults())
         m_vShift.init(preferredDefaults);
      else
         m_vShift.init();

   }  // end of privateInit()

   /**
    * Names match without regard to case, so "hshift" and "HSHIFT" both reach parseHShift; a value
    * that cannot be parsed makes the item throw ParmException, and any other name is passed to the
    * superclass.
    */
   public void setParmByName(String name, String value) throws ParmException
   {
      DebugContext dc = m_dcSetParmByName;
      dc.entry();

      if(dc.isEnabled(5))
         dc.log(5, "name=" + name + " : value=" + value);

      if(name.equalsIgnoreCase("HShift"))
         parseHShift(value);

      else if(name.equalsIgnoreCase("VShift"))
         parseVShift(value);

      else
         super.setParmByName(name, value);

      dc.exit();
   }  // end of setParmByName()

   /**
    * A null or empty node falls back to getParmDefaultNode(), so the element is named "ShiftBy";
    * the same node string closes the element.
    */
   public void toWriter(IParmObjectWriter writer, boolean writeClassName, String node) throws java.io.IOException
   {
      if ((node == null) || (node.length() == 0))
         node = getParmDefaultNode();

      writer.setWritingTips(WRITING_TIPS);

      if (writeClassName)
         writer.startElement(node, getClass().getName());
      else
         writer.startElement(node);

      // Always write these out. 
      writePrimatives(writer);
      writeObjects(writer);
      
      writer.endElement(node);
   }  // end of toWriter()

   protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException
   {
       boolean bWriteDefaults = writer.wantsDefaults();
       // An attribute is written when the writer wants defaults, the item is resolvable, or its
       // value is not the default. With hShift 0, nothing resolvable and defaults not wanted,
       // hShift is left out; with hShift 72 it is written.
       if(bWriteDefaults || m_hShift.isResolvable() || !isHShiftDefaultValue())
           writer.writePrimativeAsAttribute("hShift", m_hShift.getUnresolvedValue());
       if(bWriteDefaults || m_vShift.isResolvable() || !isVShiftDefaultValue())
           writer.writePrimativeAsAttribute("vShift", m_vShift.getUnresolvedValue());
       super.writePrimatives(writer);
   }  // end of writePrimatives()

   /**
    * No child objects of its own; only the superclass writes objects.
    */
   protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException
   {
       boolean bWriteDefaults = writer.wantsDefaultObjects();

      super.writeObjects(writer);
   }  // end of writeObjects()

   /**
    * True only when both shifts are at their defaults and the superclass also reports default; the
    * first non-default shift ends the check.
    */
   public boolean isDefault()
   {
      boolean result = true;

      if(!isHShiftDefaultValue()) {
         result = false;
      }
      else if(!isVShiftDefaultValue()) {
         result = false;
      }
      else
         result = super.isDefault();

      return result;
   }  // end of isDefault()

   public boolean equals(Object obj)
   {
      boolean result = true;

      if(obj == null)
         result = false;

      else if(!(obj instanceof ShiftByParmHandler))
         result = false;

      else
      {
         ShiftByParmHandler compareObj = (ShiftByParmHandler) obj;

         if(!m_hShift.equals(compareObj.m_hShift)) {
            result = false;
         }
         else if(!m_vShift.equals(compareObj.m_vShift)) {
            result = false;
         }
         else
            result = super.equals(obj);
      }

      return result;
   }  // end of equals()

   public String toReportString(int iMaxParmNameLen)
   {
       return toReportString(iMaxParmNameLen, new StringBuffer()).toString();
   }

   /**
    * Appends to the caller's buffer and returns that same buffer: HShift, a line separator,
    * VShift, then whatever the superclass adds.
    */
   public StringBuffer toReportString(int iMaxParmNameLen, StringBuffer buf)
   {
      DebugContext dc = m_dcToString;
      dc.entry();

      m_hShift.fillReportBuffer(buf, iMaxParmNameLen);

      buf.append(ParmHandler.LINE_SEPARATOR);

      m_vShift.fillReportBuffer(buf, iMaxParmNameLen);

      super.toReportString(iMaxParmNameLen, buf);

      dc.exit();
      return buf;
   }  // end of toReportString()

   public Object clone() throws java.lang.CloneNotSupportedException
   {
      DebugContext dc = m_dcClone;
      dc.entry();

      ShiftByParmHandler clone = (ShiftByParmHandler) super.clone();

      // Each item is replaced by a copy made with the new handler as argument, so shifts changed
      // on the clone go through its own items, not the ones this handler holds.
      clone.m_hShift = (PropertyItemInt) m_hShift.clone(clone);
      clone.m_vShift = (PropertyItemInt) m_vShift.clone(clone);

      dc.exit();
      return clone;
   }


    // ------------------------------------------------
    // - Property: HShift
    // ------------------------------------------------
   static final PropertyInfoInt PROPERTY_INFO_HShift = new PropertyInfoInt("HShift",
                                                            0,
                                                            "0",
                                                            "Shifts the origin along the horizontal.  Values are in 72 dpi so 72 shifts 1 inch.",
                                                            0,
                                                            Integer.MIN_VALUE, Integer.MAX_VALUE,
                                                            "0",
                                                            0
                                                              );

    /**
     * Per the property description, units are 1/72 inch, so 36 shifts half an inch and -72 shifts
     * one inch the other way.
     */
    protected PropertyItemInt m_hShift = new PropertyItemInt(this, PROPERTY_INFO_HShift);
    public int getHShift()
    {
       return m_hShift.getValue();
    }

    /**
     * Goes through the item's setValue, which may reject the value with ParmException.
     */
    public void setHShift(int val) throws ParmException
    {
       m_hShift.setValue(val);
    }

    /**
     * Parses the text form used by setParmByName; it may throw ParmException.
     */
    protected void parseHShift(String val) throws ParmException
    {
       m_hShift.parse(val);
    }

    public boolean isHShiftDefaultValue()
    {
       return m_hShift.isDefaultValue();
    }

    // ------------------------------------------------
    // - Property: VShift
    // ------------------------------------------------
   static final PropertyInfoInt PROPERTY_INFO_VShift = new PropertyInfoInt("VShift",
                                                            0,
                                                            "0",
                                                            "Shifts the origin along the vertical axis.  Values are in 72 dpi so 72 shifts 1 inch.",
                                                            0,
                                                            Integer.MIN_VALUE, Integer.MAX_VALUE,
                                                            "0",
                                                            0
                                                              );

    protected PropertyItemInt m_vShift = new PropertyItemInt(this, PROPERTY_INFO_VShift);
    public int getVShift()
    {
       return m_vShift.getValue();
    }

    public void setVShift(int val) throws ParmException
    {
       m_vShift.setValue(val);
    }

    protected void parseVShift(String val) throws ParmException
    {
       m_vShift.parse(val);
    }

    public boolean isVShiftDefaultValue()
    {
       return m_vShift.isDefaultValue();
    }

   /**
    * Returns the string form of a shift; if that string is null, or the name is neither shift, the
    * superclass is asked.
    */
   public Object getParmByName(String name)
   {
      Object result = null;

      if (name.equalsIgnoreCase("hShift"))
         result = m_hShift.getValueAsString();
      else if (name.equalsIgnoreCase("vShift"))
         result = m_vShift.getValueAsString();

      if (result == null)
         result = super.getParmByName(name);

      return result;
   }  // end of getParmByName()

   /**
    * Unlike getParmByName there is no superclass fallback, so any other name yields null.
    */
   public Object getUnresolvedValueByName(String name)
   {
      Object result = null;

      if (name.equalsIgnoreCase("hShift"))
         result = m_hShift.getUnresolvedValue();
      else if (name.equalsIgnoreCase("vShift"))
         result = m_vShift.getUnresolvedValue();

      return result;
   }  // end of getUnresolvedValueByName()

   /**
    * One shared instance returned by getParmInfo for every handler.
    */
   public static final ShiftByParmInfo PARM_INFO = new ShiftByParmInfo();

   public IParmInfo getParmInfo() { return PARM_INFO; }

   /**
    * Returns the same static descriptions that ShiftByParmInfo lists; other names go to the
    * superclass.
    */
   public PropertyInfo getParmInfoByName(String name)
   {
      PropertyInfo result = null;

      if (name.equalsIgnoreCase("hShift"))
         result = PROPERTY_INFO_HShift;
      else if (name.equalsIgnoreCase("vShift"))
         result = PROPERTY_INFO_VShift;

      if (result == null)
         result = super.getParmInfoByName(name);

      return result;
   }  // end of getParmInfoByName()

   public boolean isStandardStyle()
   {
      return true; // always a 'standard' style, since it is only a shiftby setting
   }  // end of isStandardStyle()

   /**
    * No nested parameter objects here, so lookup is left entirely to the superclass.
    */
   public ParmHandler getParmObjectByName(String name)
   {
      ParmHandler result = null;

      if (result == null)
         result = super.getParmObjectByName(name);

      return result;
   }  // end of getParmObjectByName()

   public void applyParmObjectByName(String name, ParmHandler parm) throws ParmException
   {
         super.applyParmObjectByName(name, parm);

   }  // end of applyParmObjectByName()


   /**
    * Element name used by toWriter when the caller gives no node.
    */
   public String getParmDefaultNode()
   {
       return "ShiftBy"; 
   }  // end of getParmDefaultNode()

   public void setPoJobVarResolver(JobVarResolver jvResolver)
   {
      super.setPoJobVarResolver(jvResolver);
   }

} // end of ShiftByParmHandler
