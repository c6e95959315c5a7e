/*
 * Holds the settings for joining shade fragments as seven property items owned by this handler: a
 * flag and a threshold for each of the horizontal and vertical axes, and three enum choices for
 * the join algorithm, bounding-box overlap handling and bounding-box gap handling. Values come in
 * through typed setters, or by name through setParmByName, which routes each name to a
 * per-property parse method. They go out through getters, getParmByName, the report text and
 * toWriter, which writes the non-default ones as attributes of a single element. The init methods
 * reset every item, and clone gives the copy its own items. Subclasses supply setEnabled and
 * setThreshold, which parseEnabled and parseThreshold call.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.BooleanParser;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.IntegerParser;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract because setEnabled and setThreshold have no body here, so a concrete subclass decides
 * what the generic "Enabled" and "Threshold" setters change.
 */
public abstract class XifShadeFragmentJoinParmHandler extends ParmHandler
                                                      implements IHasPreferredDefaults
{
   /**
    * Each method traces through its own debug context, fetched once when the class loads; the
    * method brackets its work with entry() and exit(), and init and init(boolean) share this one.
    */
   private static final DebugContext m_dcInit                          = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifShadeFragmentJoinParmHandler.init");
   private static final DebugContext m_dcSetParmByName                 = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifShadeFragmentJoinParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml                      = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifShadeFragmentJoinParmHandler.writeXml");   
   private static final DebugContext m_dcToString                      = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifShadeFragmentJoinParmHandler.toString");
  
   private static final DebugContext m_dcClone                         = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifShadeFragmentJoinParmHandler.clone");
   
   /**
    * toWriter applies these tips to the writer before it starts the element, so every attribute of
    * this node is laid out one per line.
    */
   private static final WritingTips  WRITING_TIPS                      = WritingTips.ATTS_ON_MANY_LINES;
   /**
    * Java runs the instance field initializers after super() returns and before this body, so all
    * seven property items exist by the time privateInit resets them.
    */
   public XifShadeFragmentJoinParmHandler()
   {
      super();
      privateInit(false);
   }
   @Override
   public void init()
   {
      // The items are reset before the superclass init runs, matching the order in init(boolean).
      DebugContext dc = m_dcInit;
      dc.entry();
      privateInit(false);
      super.init();
      dc.exit();
   }

   /**
    * The items are reset first, then the superclass is initialised. When preferred defaults are
    * asked for, the items are reset again afterwards, so the last write to each item is its own
    * preferred default, whatever super.init(true) did in between.
    */
   @Override
   public void init(boolean preferredDefaults)
   {
       DebugContext dc = m_dcInit;
       dc.entry();
       privateInit(preferredDefaults);
       // Any exception from the preferred-defaults init of the superclass is swallowed and
       // replaced by its plain init, so this method does not pass that exception on; an exception
       // from the plain init itself still propagates.
       try
       {
           super.init(preferredDefaults);
       }
       catch (Exception e)
       {
           // fall back to the plain init
           super.init();
       }
       if (preferredDefaults)
           privateInit(preferredDefaults);
       dc.exit();
   }

   /**
    * Unlike privateInit, items that do not handle preferred defaults are left untouched rather
    * than reset with a plain init. The superclass is then initialised with preferred defaults, and
    * any exception is dropped with no fallback.
    */
   protected void initPreferredDefaults()
   {
       if (m_horizontalEnabled.handlesPreferredDefaults())
           m_horizontalEnabled.init(true);
       if (m_horizontalThreshold.handlesPreferredDefaults())
           m_horizontalThreshold.init(true);
       if (m_verticalEnabled.handlesPreferredDefaults())
           m_verticalEnabled.init(true);
       if (m_verticalThreshold.handlesPreferredDefaults())
           m_verticalThreshold.init(true);
       if (m_joinAlgorithm.handlesPreferredDefaults())
           m_joinAlgorithm.init(true);
       if (m_bboxOverlapMethod.handlesPreferredDefaults())
           m_bboxOverlapMethod.init(true);
       if (m_bboxGapMethod.handlesPreferredDefaults())
           m_bboxGapMethod.init(true);
       try
       {
           super.init(true);
       }
       catch (Exception e)
       {
           // ignored
       }
   }
   
   /**
    * Resets each of the seven items in turn. An item that handles preferred defaults gets
    * init(preferredDefaults), and any other item gets its plain init(). The three enum items set
    * the same value in both init variants (OPTIMIZED, TRIM, COMBINE) and also clear their pending
    * resolvable value.
    */
   private void privateInit(boolean preferredDefaults)
   {
      if (m_horizontalEnabled.handlesPreferredDefaults())
         m_horizontalEnabled.init(preferredDefaults);
      else 
         m_horizontalEnabled.init();

      if (m_horizontalThreshold.handlesPreferredDefaults())
         m_horizontalThreshold.init(preferredDefaults);
      else 
         m_horizontalThreshold.init();

      if (m_verticalEnabled.handlesPreferredDefaults())
         m_verticalEnabled.init(preferredDefaults);
      else 
         m_verticalEnabled.init();

      if (m_verticalThreshold.handlesPreferredDefaults())
         m_verticalThreshold.init(preferredDefaults);
      else 
         m_verticalThreshold.init();

      if (m_joinAlgorithm.handlesPreferredDefaults())
         m_joinAlgorithm.init(preferredDefaults);
      else 
         m_joinAlgorithm.init();

      if (m_bboxOverlapMethod.handlesPreferredDefaults())
         m_bboxOverlapMethod.init(preferredDefaults);
      else 
         m_bboxOverlapMethod.init();

      if (m_bboxGapMethod.handlesPreferredDefaults())
         m_bboxGapMethod.init(preferredDefaults);
      else 
         m_bboxGapMethod.init();

   }
   
   //**********************************************************************
   // PARM NAME-VALUE SETTING
   //**********************************************************************
   @Override
   public void setParmByName( String name,
                              String value) throws ParmException
   {
      // Names match case-insensitively and the first matching branch wins. The short names
      // "enabled" and "threshold" are accepted as aliases for the horizontal flag and threshold,
      // which are the attribute names writePrimatives writes, so written output can be read back
      // in. For example, ("THRESHOLD", "500") goes to parseHorizontalThreshold("500"). Any name
      // not listed is passed to the superclass, which decides how to treat unknown names.
      DebugContext dc = m_dcSetParmByName;         
      dc.entry();
      // The level check keeps the log string from being built when level-5 tracing is off.
      if (dc.isEnabled(5))
         dc.log(5, "name=" + name + " : value=" +value);
      if (name.equalsIgnoreCase("HorizontalEnabled"))
         parseHorizontalEnabled(value);
      else if (name.equalsIgnoreCase("enabled"))
         parseHorizontalEnabled(value);
      else if (name.equalsIgnoreCase("HorizontalThreshold"))
         parseHorizontalThreshold(value);
      else if (name.equalsIgnoreCase("threshold"))
         parseHorizontalThreshold(value);
      else if (name.equalsIgnoreCase("VerticalEnabled"))
         parseVerticalEnabled(value);
      else if (name.equalsIgnoreCase("VerticalThreshold"))
         parseVerticalThreshold(value);
      else if (name.equalsIgnoreCase("JoinAlgorithm"))
         parseJoinAlgorithm(value);
      else if (name.equalsIgnoreCase("BboxOverlapMethod"))
         parseBboxOverlapMethod(value);
      else if (name.equalsIgnoreCase("BboxGapMethod"))
         parseBboxGapMethod(value);
      else if (name.equalsIgnoreCase("Enabled"))
         parseEnabled(value);
      else if (name.equalsIgnoreCase("Threshold"))
         parseThreshold(value);
      else
         super.setParmByName(name, value);
      // dc.exit() is skipped when a parse method throws ParmException, since there is no finally
      // block.
      dc.exit();
   }
   
   //**********************************************************************
   // XML WRITING
   //**********************************************************************

   public void toWriter( IParmObjectWriter writer,
                         boolean writeClassName,
                         String nodeName) throws IOException
   {
      // Assure that the Node Name is the default if it is not passed in
      if (nodeName == null || nodeName.length() == 0)
         nodeName = getParmDefaultNode();

      // The tips are set before startElement so they already apply to this element.
      writer.setWritingTips(WRITING_TIPS);
      
      // With writeClassName, the runtime class name is written, so a subclass instance records the
      // subclass rather than this abstract class.
      if (writeClassName)
         writer.startElement(nodeName, this.getClass().getName());
      else
         writer.startElement(nodeName);

      // Attributes go out first, then any child objects, and the element is closed with the same
      // nodeName it was opened with, which may be the default from getParmDefaultNode.
      writePrimatives(writer);

      writeObjects(writer);

      writer.endElement(nodeName);

   }
   /**
    * An attribute is written when the writer wants defaults, when the item reports isResolvable,
    * or when its value differs from the default. A resolvable item is written even if it would
    * resolve to the default. getUnresolvedValue supplies the text as it was set. For example, with
    * wantsDefaults false, a horizontal threshold of 0 is omitted, while 150 produces
    * threshold="150". Attribute names differ from the property names: the horizontal pair is
    * written as "enabled" and "threshold".
    */
   protected void writePrimatives(IParmObjectWriter writer) throws IOException
   {
      boolean writeDefaults = writer.wantsDefaults();
      if (writeDefaults || m_horizontalEnabled.isResolvable() || !isHorizontalEnabledDefaultValue())
         writer.writePrimativeAsAttribute("enabled", m_horizontalEnabled.getUnresolvedValue());
      if (writeDefaults || m_horizontalThreshold.isResolvable() || !isHorizontalThresholdDefaultValue())
         writer.writePrimativeAsAttribute("threshold", m_horizontalThreshold.getUnresolvedValue());
      if (writeDefaults || m_verticalEnabled.isResolvable() || !isVerticalEnabledDefaultValue())
         writer.writePrimativeAsAttribute("verticalEnabled", m_verticalEnabled.getUnresolvedValue());
      if (writeDefaults || m_verticalThreshold.isResolvable() || !isVerticalThresholdDefaultValue())
         writer.writePrimativeAsAttribute("verticalThreshold", m_verticalThreshold.getUnresolvedValue());
      if (writeDefaults || m_joinAlgorithm.isResolvable() || !isJoinAlgorithmDefaultValue())
         writer.writePrimativeAsAttribute("joinAlgorithm", m_joinAlgorithm.getUnresolvedValue());
      if (writeDefaults || m_bboxOverlapMethod.isResolvable() || !isBboxOverlapMethodDefaultValue())
         writer.writePrimativeAsAttribute("bboxOverlapMethod", m_bboxOverlapMethod.getUnresolvedValue());
      if (writeDefaults || m_bboxGapMethod.isResolvable() || !isBboxGapMethodDefaultValue())
         writer.writePrimativeAsAttribute("bboxGapMethod", m_bboxGapMethod.getUnresolvedValue());
      // The superclass attributes follow this class's own seven.
      super.writePrimatives(writer);
   }

   /**
    * This class adds no child objects of its own, so object writing comes down to the superclass.
    */
   protected void writeObjects(IParmObjectWriter writer) throws IOException
   {
      int writeDefaultObjects = 0;
      
      writer.wantsDefaultObjects();
        
      super.writeObjects(writer);
   }

   /**
    * Checks the seven items in declaration order and returns false at the first non-default,
    * consulting super.isDefault only when all seven are at their defaults. The enum items count as
    * default only when their resolved value is OPTIMIZED, TRIM or COMBINE.
    */
   @Override
   public boolean isDefault()
   {
      boolean defaultValue = false;
      defaultValue = isHorizontalEnabledDefaultValue();
      if (!defaultValue)
         return false;
      defaultValue = isHorizontalThresholdDefaultValue();
      if (!defaultValue)
         return false;
      defaultValue = isVerticalEnabledDefaultValue();
      if (!defaultValue)
         return false;
      defaultValue = isVerticalThresholdDefaultValue();
      if (!defaultValue)
         return false;
      defaultValue = isJoinAlgorithmDefaultValue();
      if (!defaultValue)
         return false;
      defaultValue = isBboxOverlapMethodDefaultValue();
      if (!defaultValue)
         return false;
      defaultValue = isBboxGapMethodDefaultValue();
      if (!defaultValue)
         return false;
      defaultValue = super.isDefault();
      if (!defaultValue)
         return false;
      return true;
   }

   /**
    * Returns false for null or any object that is not this handler type. Otherwise the seven items
    * are compared by their own equals in order, and only if all match does the superclass
    * comparison decide.
    */
   public boolean equals(Object object)
   {
      if (object == null)
         return false;
      if (!(object instanceof XifShadeFragmentJoinParmHandler))
         return false;
      XifShadeFragmentJoinParmHandler that = (XifShadeFragmentJoinParmHandler)object;
      if (!m_horizontalEnabled.equals(that.m_horizontalEnabled))
         return false;
      if (!m_horizontalThreshold.equals(that.m_horizontalThreshold))
         return false;
      if (!m_verticalEnabled.equals(that.m_verticalEnabled))
         return false;
      if (!m_verticalThreshold.equals(that.m_verticalThreshold))
         return false;
      if (!m_joinAlgorithm.equals(that.m_joinAlgorithm))
         return false;
      if (!m_bboxOverlapMethod.equals(that.m_bboxOverlapMethod))
         return false;
      if (!m_bboxGapMethod.equals(that.m_bboxGapMethod))
         return false;
      return super.equals(object);
   }

   /**
    * Starts a new buffer and returns its text; the two-argument form does the work.
    */
   public String toReportString( int indent)
   {
      return toReportString(indent, new StringBuffer()).toString();
   }

   /**
    * Each item writes its own line at the given indent, with a separator between items but none
    * after the last. The superclass then appends its own part to the same buffer, which is
    * returned for chaining.
    */
   @Override
   public StringBuffer toReportString( int indent, StringBuffer report)
   {
      DebugContext dc = m_dcToString;
      dc.entry();

      m_horizontalEnabled.fillReportBuffer(report, indent);
      report.append(LINE_SEPARATOR);
      m_horizontalThreshold.fillReportBuffer(report, indent);
      report.append(LINE_SEPARATOR);
      m_verticalEnabled.fillReportBuffer(report, indent);
      report.append(LINE_SEPARATOR);
      m_verticalThreshold.fillReportBuffer(report, indent);
      report.append(LINE_SEPARATOR);
      m_joinAlgorithm.fillReportBuffer(report, indent);
      report.append(LINE_SEPARATOR);
      m_bboxOverlapMethod.fillReportBuffer(report, indent);
      report.append(LINE_SEPARATOR);
      m_bboxGapMethod.fillReportBuffer(report, indent);

      super.toReportString(indent, report);
      dc.exit();
      return report;
   }

   /**
    * super.clone() yields a copy that still shares the original's item objects. Each item is then
    * cloned with the copy passed as its owner and stored on the copy, so changing a setting on one
    * handler does not change the other. A new property item added to this class needs a matching
    * line here.
    */
   public Object clone() throws CloneNotSupportedException 
   {
      DebugContext dc = m_dcClone;
      dc.entry();
      XifShadeFragmentJoinParmHandler that = (XifShadeFragmentJoinParmHandler)super.clone();
      that.m_horizontalEnabled = (PropertyItemBoolean)(this.m_horizontalEnabled.clone(that));
      that.m_horizontalThreshold = (PropertyItemInt)(this.m_horizontalThreshold.clone(that));
      that.m_verticalEnabled = (PropertyItemBoolean)(this.m_verticalEnabled.clone(that));
      that.m_verticalThreshold = (PropertyItemInt)(this.m_verticalThreshold.clone(that));
      that.m_joinAlgorithm = (PropertyItemEnum_JoinAlgorithm)(this.m_joinAlgorithm.clone(that));
      that.m_bboxOverlapMethod = (PropertyItemEnum_BboxOverlapMethod)(this.m_bboxOverlapMethod.clone(that));
      that.m_bboxGapMethod = (PropertyItemEnum_BboxGapMethod)(this.m_bboxGapMethod.clone(that));
      
      dc.exit();
      return that;
   }

   //HorizontalEnabled
   static final PropertyInfoBoolean 
   PROPERTY_INFO_HorizontalEnabled =
       new PropertyInfoBoolean("HorizontalEnabled",                                    
                      (0),
                      "false",
                      "When this parameter is true, shade elements will attempt to be joined on "+
                      "the horizontal x-axis according to the horizontal threshold value.",
                      
                      false,
                      "false",
                      false);


   
   /**
    * Built in a field initializer with this handler as owner and the static info above, which
    * gives the name, the default "false" and the help text.
    */
   protected PropertyItemBoolean 
   m_horizontalEnabled =
       new PropertyItemBoolean(this, 
                            PROPERTY_INFO_HorizontalEnabled);

   /**
    * Reads the current value from the item.
    */
   public boolean getHorizontalEnabled ()
   {
      return m_horizontalEnabled.getValue();
   }
   /**
    * Any ParmException raised by the item's setValue reaches the caller unchanged.
    */
   public void setHorizontalEnabled (boolean horizontalEnabled) throws ParmException
   {
      m_horizontalEnabled.setValue(horizontalEnabled);  
   }
   /**
    * The string form used by setParmByName for "HorizontalEnabled" and its alias "enabled".
    */
   protected void parseHorizontalEnabled (String s) throws ParmException
   {
      m_horizontalEnabled.parse(s);
   }
   /**
    * Used both by isDefault and by writePrimatives to decide whether the attribute can be left
    * out.
    */
   public boolean isHorizontalEnabledDefaultValue ()
   {
      return m_horizontalEnabled.isDefaultValue();
   }

   //HorizontalThreshold
   static final PropertyInfoInt 
   PROPERTY_INFO_HorizontalThreshold =
       new PropertyInfoInt("HorizontalThreshold",                                    
                      (0),
                      "0",
                      "The number of Xif Units (72000 dpi) below which shade segments are joined."+
                      " If set to 0, then shade segments are joined when the end point of shade"+
                      " segment is the beginning point of the next shade segment.",
                      
                      0,
                      0,
                      Integer.MAX_VALUE,
                      "0",
                      0);


   
   /**
    * The info declares a default of 0 and a range from 0 to Integer.MAX_VALUE. Per its help text,
    * 0 means segments join only when one ends exactly where the next begins.
    */
   protected PropertyItemInt 
   m_horizontalThreshold =
       new PropertyItemInt(this, 
                            PROPERTY_INFO_HorizontalThreshold);

   /**
    * Returns the threshold as an int.
    */
   public int getHorizontalThreshold ()
   {
      return m_horizontalThreshold.getValue();
   }
   public void setHorizontalThreshold (int horizontalThreshold) throws ParmException
   {
      m_horizontalThreshold.setValue(horizontalThreshold);  
   }
   /**
    * Reached by setParmByName for "HorizontalThreshold" and the alias "threshold".
    */
   protected void parseHorizontalThreshold (String s) throws ParmException
   {
      m_horizontalThreshold.parse(s);
   }
   /**
    * True when the item holds its declared default.
    */
   public boolean isHorizontalThresholdDefaultValue ()
   {
      return m_horizontalThreshold.isDefaultValue();
   }

   //VerticalEnabled
   static final PropertyInfoBoolean 
   PROPERTY_INFO_VerticalEnabled =
       new PropertyInfoBoolean("VerticalEnabled",                                    
                      (0),
                      "false",
                      "When this parameter is true, shade elements will attempt to be joined on the "+
                      "vertical y-axis according to the vertical threshold value.",
                      
                      false,
                      "false",
                      false);


   
   /**
    * Same shape as the horizontal flag, with its own info record and the default "false".
    */
   protected PropertyItemBoolean 
   m_verticalEnabled =
       new PropertyItemBoolean(this, 
                            PROPERTY_INFO_VerticalEnabled);

   /**
    * Reads the vertical flag.
    */
   public boolean getVerticalEnabled ()
   {
      return m_verticalEnabled.getValue();
   }
   public void setVerticalEnabled (boolean verticalEnabled) throws ParmException
   {
      m_verticalEnabled.setValue(verticalEnabled);  
   }
   /**
    * Reached by setParmByName only for "VerticalEnabled", which has no short alias.
    */
   protected void parseVerticalEnabled (String s) throws ParmException
   {
      m_verticalEnabled.parse(s);
   }
   /**
    * True when the vertical flag is at its default.
    */
   public boolean isVerticalEnabledDefaultValue ()
   {
      return m_verticalEnabled.isDefaultValue();
   }

   //VerticalThreshold
   static final PropertyInfoInt 
   PROPERTY_INFO_VerticalThreshold =
       new PropertyInfoInt("VerticalThreshold",                                    
                      (0),
                      "",
                      "The number of Xif Units (72000 dpi) below which shade segments are joined. "+
                      "If set to 0, then shade segments are joined when the end point of shade "+
                      "segment is the beginning point of the next shade segment.",
                      
                      0,
                      0,
                      Integer.MAX_VALUE,
                      "0",
                      0);


   
   /**
    * Int item for the vertical axis, with the same declared range and default value as the
    * horizontal threshold.
    */
   protected PropertyItemInt 
   m_verticalThreshold =
       new PropertyItemInt(this, 
                            PROPERTY_INFO_VerticalThreshold);

   /**
    * Returns the vertical threshold.
    */
   public int getVerticalThreshold ()
   {
      return m_verticalThreshold.getValue();
   }
   public void setVerticalThreshold (int verticalThreshold) throws ParmException
   {
      m_verticalThreshold.setValue(verticalThreshold);  
   }
   /**
    * Reached by setParmByName for "VerticalThreshold".
    */
   protected void parseVerticalThreshold (String s) throws ParmException
   {
      m_verticalThreshold.parse(s);
   }
   /**
    * True when the vertical threshold is at its default.
    */
   public boolean isVerticalThresholdDefaultValue ()
   {
      return m_verticalThreshold.isDefaultValue();
   }

   //JoinAlgorithm
   static final PropertyInfo 
   PROPERTY_INFO_JoinAlgorithm =
       PropertyInfo.newEnum("JoinAlgorithm",                                    
                      (0),
                      new String[]{"Optimized",
                                   "Precise"},
                                   "com.selverix.d2e.transform.common.xif.parm.JoinAlgorithmEnum",
                      "Optimized",
                      "This parameter specifies the technique to be used to identify shade elements "+
                      "that need to be joined. When the value is \"Optimized\", elements will be "+
                      "inspected as they are added to the XifPage (usually by a parser component) "+
                      "to see if they are within the join threshold of their neighboring elements. "+
                      " Many documents are constructed in a manner that will support this algorithm. "+
                      " However, some documents are constructed in a more random manner.  In those "+
                      "cases, it may be required to use the \"Precise\" parameter.  This algorithm "+
                      "will be executed after all elements have been added to the page.  It will then "+
                      "sort all of the elements based on their bounding box locations and attempt to "+
                      "join the elements. While the \"Precise\" algorithim is more accurate, it will "+
                      "impact performance for documents with complex pages.",
                      "Optimized");
                      
   
   /**
    * Uses the private inner item type below, because the library item classes imported here cover
    * only booleans and ints.
    */
   protected PropertyItemEnum_JoinAlgorithm m_joinAlgorithm =
                                  new PropertyItemEnum_JoinAlgorithm(this, 
                                        PROPERTY_INFO_JoinAlgorithm);


   /**
    * Returns the enum resolved by the item's getValue.
    */
   public JoinAlgorithmEnum getJoinAlgorithm ()
   {
      return m_joinAlgorithm.getValue();
   }
   /**
    * Stores the enum directly.
    */
   public void setJoinAlgorithm (JoinAlgorithmEnum joinAlgorithm) throws ParmException
   {
      m_joinAlgorithm.setValue(joinAlgorithm);  
   }
   /**
    * The item's inherited parse handles the text, with parseResolvedString below turning it into
    * the enum.
    */
   protected void parseJoinAlgorithm (String s) throws ParmException
   {
      m_joinAlgorithm.parse(s);
   }
   /**
    * Delegates to the item's isDefault rather than isDefaultValue as the boolean and int
    * properties do, because the inner class defines the check itself.
    */
   public boolean isJoinAlgorithmDefaultValue()
   {
      return m_joinAlgorithm.isDefault();
   }
   /**
    * Stores the join algorithm as an enum in m_value, next to the inherited m_resolvable. Here a
    * null m_resolvable means no pending string stands in for the value.
    */
   private class PropertyItemEnum_JoinAlgorithm extends PropertyItemPrimitive
   {
      /**
       * Starts at OPTIMIZED, matching the "Optimized" default declared in the info record.
       */
      private JoinAlgorithmEnum m_value = JoinAlgorithmEnum.OPTIMIZED;

      PropertyItemEnum_JoinAlgorithm( ParmHandler poOwner, PropertyInfo poPropertyInfo)
      {
        super(poOwner, poPropertyInfo);
      }
      
      /**
       * Dropping m_resolvable as well as resetting m_value keeps an older pending string from
       * taking effect after the reset.
       */
      public void init()
      {
         super.m_resolvable = null;
         m_value = JoinAlgorithmEnum.OPTIMIZED;
      }

      /**
       * Both branches choose OPTIMIZED, so the preferred default and the plain default are the
       * same for this property.
       */
      public void init(boolean preferredDefaults)
      {
         super.m_resolvable = null;
         if (preferredDefaults)
         {
            m_value = JoinAlgorithmEnum.OPTIMIZED;
         }
         else
         {
            m_value = JoinAlgorithmEnum.OPTIMIZED;
         }
      }

      /**
       * Goes through getValue, so any pending string is resolved before the comparison with
       * OPTIMIZED.
       */
      public boolean isDefault()
      {
         return getValue() == JoinAlgorithmEnum.OPTIMIZED;
      }

      /**
       * The hook the inherited resolve and parse steps use to store the value; whatever
       * JoinAlgorithmEnum.parseString does with an unknown name decides the outcome.
       */
      protected void parseResolvedString(String s) throws ParmException
      {
         m_value = JoinAlgorithmEnum.parseString(s);
      }

      /**
       * resolveAndParse runs first, so the returned m_value reflects any pending string.
       */
      public JoinAlgorithmEnum getValue()
      {
         resolveAndParse();
         return m_value;
      }

      /**
       * Returns the pending string as given when one exists, not its parsed value; otherwise
       * returns the enum's toString. getParmByName returns this text.
       */
      public String getValueAsString()
      {
         String returnValue;
         if (super.m_resolvable != null)
            returnValue = m_resolvable.toString();
         else
            returnValue = m_value.toString();
         return returnValue;
      }
      
      /**
       * Clearing m_resolvable makes the typed value the only state, so no earlier string can
       * replace it.
       */
      public void setValue(JoinAlgorithmEnum value)
      {
         super.m_resolvable = null;
         m_value = value;
      }

      /**
       * Objects of any other type, including null, compare unequal. Both sides resolve through
       * getValue before their enums are compared by identity.
       */
      public boolean equals(Object object)
      {
         boolean result = false;
         if (object instanceof PropertyItemEnum_JoinAlgorithm)
         {
            PropertyItemEnum_JoinAlgorithm that = (PropertyItemEnum_JoinAlgorithm)object;
         
            // compare the objects or their string representations for equality.  
            result = that.getValue() == this.getValue() || 
                     m_value.equals(that.m_value.toString());
         }
         return result;
      }
   } 
      

   //BboxOverlapMethod
   static final PropertyInfo 
   PROPERTY_INFO_BboxOverlapMethod =
       PropertyInfo.newEnum("BboxOverlapMethod",                                    
                      (0),
                      new String[]{"Combine",
                                   "Trim"},
                                   "com.selverix.d2e.transform.common.xif.parm.BboxOverlapMethodEnum",
                      "Trim",
                      "This parameter specifies the method to be used when the bounding box of two "+
                      "neighboring elements overlap each other.  In this scenario, the threshold value "+
                      "is not needed because there is no gap between the elements.  The value of \"Trim\" "+
                      "will result in the joined element's bounding box width to be less than the combined "+
                      "widths of each of the orignal elements.  The value of \"Combine\" will result "+
                      "in the joined element's bounding box being the exact combined width of the "+
                      "original elements.",
                      "Trim");
                      
   
   protected PropertyItemEnum_BboxOverlapMethod m_bboxOverlapMethod =
                                  new PropertyItemEnum_BboxOverlapMethod(this, 
                                        PROPERTY_INFO_BboxOverlapMethod);


   public BboxOverlapMethodEnum getBboxOverlapMethod ()
   {
      return m_bboxOverlapMethod.getValue();
   }
   public void setBboxOverlapMethod (BboxOverlapMethodEnum bboxOverlapMethod) throws ParmException
   {
      m_bboxOverlapMethod.setValue(bboxOverlapMethod);  
   }
   protected void parseBboxOverlapMethod (String s) throws ParmException
   {
      m_bboxOverlapMethod.parse(s);
   }
   public boolean isBboxOverlapMethodDefaultValue()
   {
      return m_bboxOverlapMethod.isDefault();
   }
   /**
    * Same structure as the join algorithm item, holding a BboxOverlapMethodEnum whose default is
    * TRIM.
    */
   private class PropertyItemEnum_BboxOverlapMethod extends PropertyItemPrimitive
   {
      /**
       * TRIM matches the "Trim" default declared in the info record.
       */
      private BboxOverlapMethodEnum m_value = BboxOverlapMethodEnum.TRIM;

      PropertyItemEnum_BboxOverlapMethod( ParmHandler poOwner, PropertyInfo poPropertyInfo)
      {
        super(poOwner, poPropertyInfo);
      }
      
      /**
       * Clears any pending string and restores TRIM.
       */
      public void init()
      {
         super.m_resolvable = null;
         m_value = BboxOverlapMethodEnum.TRIM;
      }

      /**
       * Both branches choose TRIM, so preferred and plain defaults agree.
       */
      public void init(boolean preferredDefaults)
      {
         super.m_resolvable = null;
         if (preferredDefaults)
         {
            m_value = BboxOverlapMethodEnum.TRIM;
         }
         else
         {
            m_value = BboxOverlapMethodEnum.TRIM;
         }
      }

      /**
       * Resolves first through getValue, then compares with TRIM.
       */
      public boolean isDefault()
      {
         return getValue() == BboxOverlapMethodEnum.TRIM;
      }

      /**
       * Converts resolved text through BboxOverlapMethodEnum.parseString.
       */
      protected void parseResolvedString(String s) throws ParmException
      {
         m_value = BboxOverlapMethodEnum.parseString(s);
      }

      /**
       * Any pending string is resolved before m_value is returned.
       */
      public BboxOverlapMethodEnum getValue()
      {
         resolveAndParse();
         return m_value;
      }

      /**
       * Returns the pending string when present, else the enum's text.
       */
      public String getValueAsString()
      {
         String returnValue;
         if (super.m_resolvable != null)
            returnValue = m_resolvable.toString();
         else
            returnValue = m_value.toString();
         return returnValue;
      }
      
      /**
       * Replaces any pending string with the typed value.
       */
      public void setValue(BboxOverlapMethodEnum value)
      {
         super.m_resolvable = null;
         m_value = value;
      }

      /**
       * Only another overlap-method item can compare equal, by the identity of the resolved enums.
       */
      public boolean equals(Object object)
      {
         boolean result = false;
         if (object instanceof PropertyItemEnum_BboxOverlapMethod)
         {
            PropertyItemEnum_BboxOverlapMethod that = (PropertyItemEnum_BboxOverlapMethod)object;
         
            // compare the objects or their string representations for equality.  
            result = that.getValue() == this.getValue() || 
                     m_value.equals(that.m_value.toString());
         }
         return result;
      }
   } 
      

   //BboxGapMethod
   static final PropertyInfo 
   PROPERTY_INFO_BboxGapMethod =
       PropertyInfo.newEnum("BboxGapMethod",                                    
                      (0),
                      new String[]{"Fill",
                                   "Combine"},
                                   "com.selverix.d2e.transform.common.xif.parm.BboxGapMethodEnum",
                      "Combine",
                      "This parameter specifies the method to be used when the bounding box of two "+
                      "neighboring elements have a gap between them that is within the specified "+
                      "threshold.  When using the value of \"Combine\", the joined element's bounding "+
                      "box is calculated from the sum of the widths from each of the two original "+
                      "bounding boxes (Ex: joinBboxWidth = bboxWidth1 + bboxWidth2).  When using "+
                      "the value of \"Fill\", the width of the new bounding box is calculated from "+
                      "the sum of the widths from each of the two existing bounding boxes as well "+
                      "as the distance between the elements (Ex: joinBboxWidth = bboxWidth1 + "+
                      "gapAmount + bboxWidth2)",
                      "Combine");
                      
   
   protected PropertyItemEnum_BboxGapMethod m_bboxGapMethod =
                                  new PropertyItemEnum_BboxGapMethod(this, 
                                        PROPERTY_INFO_BboxGapMethod);


   public BboxGapMethodEnum getBboxGapMethod ()
   {
      return m_bboxGapMethod.getValue();
   }
   public void setBboxGapMethod (BboxGapMethodEnum bboxGapMethod) throws ParmException
   {
      m_bboxGapMethod.setValue(bboxGapMethod);  
   }
   protected void parseBboxGapMethod (String s) throws ParmException
   {
      m_bboxGapMethod.parse(s);
   }
   public boolean isBboxGapMethodDefaultValue()
   {
      return m_bboxGapMethod.isDefault();
   }
   /**
    * Same structure again, holding a BboxGapMethodEnum whose default is COMBINE.
    */
   private class PropertyItemEnum_BboxGapMethod extends PropertyItemPrimitive
   {
      /**
       * COMBINE matches the "Combine" default declared in the info record.
       */
      private BboxGapMethodEnum m_value = BboxGapMethodEnum.COMBINE;

      PropertyItemEnum_BboxGapMethod( ParmHandler poOwner, PropertyInfo poPropertyInfo)
      {
        super(poOwner, poPropertyInfo);
      }
      
      /**
       * Clears any pending string and restores COMBINE.
       */
      public void init()
      {
         super.m_resolvable = null;
         m_value = BboxGapMethodEnum.COMBINE;
      }

      /**
       * Both branches choose COMBINE.
       */
      public void init(boolean preferredDefaults)
      {
         super.m_resolvable = null;
         if (preferredDefaults)
         {
            m_value = BboxGapMethodEnum.COMBINE;
         }
         else
         {
            m_value = BboxGapMethodEnum.COMBINE;
         }
      }

      /**
       * Resolves first, then compares with COMBINE.
       */
      public boolean isDefault()
      {
         return getValue() == BboxGapMethodEnum.COMBINE;
      }

      /**
       * Converts resolved text through BboxGapMethodEnum.parseString.
       */
      protected void parseResolvedString(String s) throws ParmException
      {
         m_value = BboxGapMethodEnum.parseString(s);
      }

      /**
       * Any pending string is resolved before m_value is returned.
       */
      public BboxGapMethodEnum getValue()
      {
         resolveAndParse();
         return m_value;
      }

      /**
       * Returns the pending string when present, else the enum's text.
       */
      public String getValueAsString()
      {
         String returnValue;
         if (super.m_resolvable != null)
            returnValue = m_resolvable.toString();
         else
            returnValue = m_value.toString();
         return returnValue;
      }
      
      /**
       * Replaces any pending string with the typed value.
       */
      public void setValue(BboxGapMethodEnum value)
      {
         super.m_resolvable = null;
         m_value = value;
      }

      /**
       * Only another gap-method item can compare equal, by the identity of the resolved enums.
       */
      public boolean equals(Object object)
      {
         boolean result = false;
         if (object instanceof PropertyItemEnum_BboxGapMethod)
         {
            PropertyItemEnum_BboxGapMethod that = (PropertyItemEnum_BboxGapMethod)object;
         
            // compare the objects or their string representations for equality.  
            result = that.getValue() == this.getValue() || 
                     m_value.equals(that.m_value.toString());
         }
         return result;
      }
   } 
      

   // Abstract Method Enabled
   public abstract void setEnabled(boolean enabled) throws ParmException;
   
   /**
    * Describes the generic boolean "Enabled" setting, with a default of false and an empty
    * description; no property item of this class stores it.
    */
   static final PropertyInfoBoolean
      PROPERTY_INFO_Enabled =
         new PropertyInfoBoolean  ( "Enabled",
                             0,
                             "false",
                              "",
                             false,
                             "false",
                             false);

   /**
    * Parses the text with BooleanParser and passes the result to the subclass's setEnabled. A
    * NumberFormatException from either step becomes a ParmException with INVALID_BOOLEAN, carrying
    * the name "Enabled" and the raw text. A ParmException thrown by setEnabled passes through as
    * is.
    */
   protected void parseEnabled(String s) throws ParmException
   {
      try
      {
         boolean booleanize;
         booleanize = BooleanParser.parseBoolean(s);   
         setEnabled( booleanize );
      }
      catch( NumberFormatException e)
      {
         throw new ParmException(new ParmMessage( ParmMessageID.INVALID_BOOLEAN,
                                                  "Enabled",
                                                  s));
      }
   }

   // Abstract Method Threshold
   public abstract void setThreshold(int threshold) throws ParmException;
   
   /**
    * Describes the generic int "Threshold" setting, with a default of 0 and a range from 0 to
    * Integer.MAX_VALUE; like Enabled, it has no property item here.
    */
   static final PropertyInfoInt
      PROPERTY_INFO_Threshold =
         new PropertyInfoInt  ( "Threshold",
                             0,
                             "0",
                              "",
                             0,
                             0,
                             Integer.MAX_VALUE, 
                             "0",
                             0);
   /**
    * Parses the text with IntegerParser and passes the int to the subclass's setThreshold. A
    * NumberFormatException becomes a ParmException with INVALID_INT, naming "Threshold" and
    * carrying the raw text.
    */
   protected void parseThreshold(String s) throws ParmException
   {
      try
      {
         int intValue;
         intValue = IntegerParser.parseInt(s);   
         setThreshold( intValue );
      }
      catch( NumberFormatException e)
      {
         throw new ParmException(new ParmMessage( ParmMessageID.INVALID_INT,
                                                  "Threshold",
                                                  s));
      }
   }
   
   /**
    * Returns each property's string form through getValueAsString, which for the enum items can be
    * a pending string. Only the full property names are matched here, not the short aliases. A
    * null result, whether from an unknown name or from an item that returned null, falls through
    * to the superclass lookup.
    */
   @Override
   public Object getParmByName( String name)
   {
      Object value = null;
        
      if( name.equalsIgnoreCase("horizontalEnabled"))
         value = m_horizontalEnabled.getValueAsString();
      else if( name.equalsIgnoreCase("horizontalThreshold"))
         value = m_horizontalThreshold.getValueAsString();
      else if( name.equalsIgnoreCase("verticalEnabled"))
         value = m_verticalEnabled.getValueAsString();
      else if( name.equalsIgnoreCase("verticalThreshold"))
         value = m_verticalThreshold.getValueAsString();
      else if( name.equalsIgnoreCase("joinAlgorithm"))
         value = m_joinAlgorithm.getValueAsString();
      else if( name.equalsIgnoreCase("bboxOverlapMethod"))
         value = m_bboxOverlapMethod.getValueAsString();
      else if( name.equalsIgnoreCase("bboxGapMethod"))
         value = m_bboxGapMethod.getValueAsString();

      if (value == null)
         value = super.getParmByName( name);
      return value;   
   }
    
   /**
    * Returns the text each item holds before resolution. Unlike getParmByName there is no
    * superclass fallback, so any other name returns null.
    */
   public Object getUnresolvedValueByName( String name )
   {
      String value = null;

      if( name.equalsIgnoreCase("horizontalEnabled"))
         value = m_horizontalEnabled.getUnresolvedValue();
      else if( name.equalsIgnoreCase("horizontalThreshold"))
         value = m_horizontalThreshold.getUnresolvedValue();
      else if( name.equalsIgnoreCase("verticalEnabled"))
         value = m_verticalEnabled.getUnresolvedValue();
      else if( name.equalsIgnoreCase("verticalThreshold"))
         value = m_verticalThreshold.getUnresolvedValue();
      else if( name.equalsIgnoreCase("joinAlgorithm"))
         value = m_joinAlgorithm.getUnresolvedValue();
      else if( name.equalsIgnoreCase("bboxOverlapMethod"))
         value = m_bboxOverlapMethod.getUnresolvedValue();
      else if( name.equalsIgnoreCase("bboxGapMethod"))
         value = m_bboxGapMethod.getUnresolvedValue();

      return value;
   }

   /**
    * One shared static instance describes the parameters of every handler of this type, and
    * getParmInfo returns it.
    */
   public static final XifShadeFragmentJoinParmInfo
                                    PARM_INFO =
                                       new XifShadeFragmentJoinParmInfo();
   public IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }
   /**
    * Looks up the static info record for a name, case-insensitively, with "enabled" and
    * "threshold" resolving to the horizontal records. If no branch matches, the superclass is
    * asked.
    */
   public PropertyInfo getParmInfoByName( String name)
   {
      PropertyInfo propertyInfo = null;
        
      if( name.equalsIgnoreCase("enabled"))
         propertyInfo = PROPERTY_INFO_HorizontalEnabled;
      else if( name.equalsIgnoreCase("horizontalEnabled"))
         propertyInfo = PROPERTY_INFO_HorizontalEnabled;
      else if( name.equalsIgnoreCase("threshold"))
         propertyInfo = PROPERTY_INFO_HorizontalThreshold;
      else if( name.equalsIgnoreCase("horizontalThreshold"))
         propertyInfo = PROPERTY_INFO_HorizontalThreshold;
      else if( name.equalsIgnoreCase("verticalEnabled"))
         propertyInfo = PROPERTY_INFO_VerticalEnabled;
      else if( name.equalsIgnoreCase("verticalThreshold"))
         propertyInfo = PROPERTY_INFO_VerticalThreshold;
      else if( name.equalsIgnoreCase("joinAlgorithm"))
         propertyInfo = PROPERTY_INFO_JoinAlgorithm;
      else if( name.equalsIgnoreCase("bboxOverlapMethod"))
         propertyInfo = PROPERTY_INFO_BboxOverlapMethod;
      else if( name.equalsIgnoreCase("bboxGapMethod"))
         propertyInfo = PROPERTY_INFO_BboxGapMethod;
      else if( name.equalsIgnoreCase("enabled"))
         propertyInfo = PROPERTY_INFO_Enabled;
      else if( name.equalsIgnoreCase("threshold"))
         propertyInfo = PROPERTY_INFO_Threshold;

      if (propertyInfo == null)
         propertyInfo = super.getParmInfoByName( name);
      return propertyInfo;
   }
   
   /**
    * Always reports true for this handler.
    */
   public boolean isStandardStyle() { return true; }
   /**
    * No nested handler objects are declared here, so the lookup always ends in the superclass.
    */
   public ParmHandler getParmObjectByName( String name)
   {
      ParmHandler handler = null;
        
      // no property objects found so far
      
      if (handler == null)
         handler = super.getParmObjectByName(name);
      return handler;
   }
    

   /**
    * With no nested objects of its own, applying one by name is left entirely to the superclass.
    */
   @Override
   public void applyParmObjectByName(String name, ParmHandler value)
      throws ParmException
   {
      // no property objects found so far
      super.applyParmObjectByName(name, value);
   }    

   /**
    * The element name toWriter uses when it is given a null or empty node name.
    */
   public String getParmDefaultNode()
   {
      return "XifShadeFragmentJoin";
   }

   /**
    * Passes the resolver to the superclass unchanged.
    */
   public void setPoJobVarResolver (JobVarResolver jobVarResolver)
   {
      super.setPoJobVarResolver(jobVarResolver);
   }

   
} // end of class
