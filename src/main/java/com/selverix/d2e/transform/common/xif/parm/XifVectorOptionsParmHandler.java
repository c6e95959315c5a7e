/*
 * Holds the vector-output settings: a Mode choice of Native or Rasterize, kept in an inner
 * property item, plus two nested option handlers, one for native output and one for rasterized
 * output. Color depth and image DPI are parsed here but stored through abstract setters that a
 * subclass supplies. Values come in by name through setParmByName or applyParmObjectByName and go
 * out through toWriter, which writes mode as an attribute and then the nested handlers as child
 * elements, skipping defaults unless the writer asks for them. isDefault, equals, clone and the
 * report output each visit mode, nativeOptions and rasterizeOptions in turn, skipping a null
 * child, and then hand on to the superclass. Static PropertyInfo constants describe each property
 * and are shared with XifVectorOptionsParmInfo for discovery.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Options to control Vector output
 */
abstract
public class XifVectorOptionsParmHandler extends com.selverix.d2e.parm.ParmHandler
                                         implements com.selverix.d2e.parm.IHasPreferredDefaults
{
   //*****************************************************************************************************************
   // Constants and static constants
   //*****************************************************************************************************************
   private static final com.selverix.d2e.util.debug.DebugContext m_dcInit =
         com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifVectorOptionsParmHandler.init");
   /**
    * Each method gets its own debug context, fetched once when the class loads; the methods call
    * entry and exit on it, and the getters pass their return value to exit for the trace.
    */
   private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName =
         com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifVectorOptionsParmHandler.setParmByName");
   private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml =
         com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifVectorOptionsParmHandler.writeXml");
   private static final com.selverix.d2e.util.debug.DebugContext m_dcToString =
         com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifVectorOptionsParmHandler.toString");
   private static final com.selverix.d2e.util.debug.DebugContext m_dcClone =
         com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifVectorOptionsParmHandler.clone");
   private static final com.selverix.d2e.util.debug.DebugContext m_dcGetNativeOptions =
         com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifVectorOptionsParmHandler.getNativeOptions");
   private static final com.selverix.d2e.util.debug.DebugContext m_dcSetNativeOptions =
         com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifVectorOptionsParmHandler.setNativeOptions");
   private static final com.selverix.d2e.util.debug.DebugContext m_dcGetRasterizeOptions =
         com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifVectorOptionsParmHandler.getRasterizeOptions");
   private static final com.selverix.d2e.util.debug.DebugContext m_dcSetRasterizeOptions =
         com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifVectorOptionsParmHandler.setRasterizeOptions");

   /**
    * Applied at the start of toWriter and applied again after each nested object is written,
    * because writing a child can change the shared writer's tips.
    */
   private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

   //*****************************************************************************************************************
   // Constructors
   //*****************************************************************************************************************
   public XifVectorOptionsParmHandler() {privateInit(false);}

   //*****************************************************************************************************************
   // Initialization
   //*****************************************************************************************************************
   public void init()
   {
      // Resets the members to their plain defaults before the superclass resets its own state.
      com.selverix.d2e.util.debug.DebugContext dc = m_dcInit;
      dc.entry();
      privateInit(false);
      super.init();
      dc.exit();
   }

   /**
    * Members are initialised first and then the superclass; if the superclass throws on the
    * preferred-defaults form, its plain init is used instead.
    */
   public void init(boolean useFrameworkPreferredDefaults)
   {
      com.selverix.d2e.util.debug.DebugContext dc = m_dcInit;
      dc.entry();
      privateInit(useFrameworkPreferredDefaults);
      try {super.init(useFrameworkPreferredDefaults);} catch (Exception ex) {super.init();}
      // With preferred defaults on, the members are initialised a second time after the
      // superclass, so their preferred values are the last ones applied.
      if (useFrameworkPreferredDefaults) privateInit(useFrameworkPreferredDefaults);
      dc.exit();
   }

   /**
    * Only members that report support for preferred defaults are reset, and null children are
    * skipped; m_mode is not null-checked because its field initialiser always creates it.
    */
   protected void initPreferredDefaults()
   {
      if (m_mode.handlesPreferredDefaults()) m_mode.init(true);
      if (m_nativeOptions != null && getNativeOptions().handlesPreferredDefaults()) getNativeOptions().init(true);
      if (m_rasterizeOptions != null && getRasterizeOptions().handlesPreferredDefaults()) getRasterizeOptions().init(true);
      try {super.init(true);} catch (Exception ex) {/*OK to fail*/}
   }

   /**
    * Each member gets the flag only if it declares support for preferred defaults; otherwise its
    * plain init runs. The children are null-checked because setNativeOptions and
    * setRasterizeOptions accept null.
    */
   private void privateInit(boolean preferredDefaults)
   {
      if (m_mode.handlesPreferredDefaults())
         m_mode.init(preferredDefaults);
      else
         m_mode.init();

      if (m_nativeOptions != null)
         if (m_nativeOptions.handlesPreferredDefaults())
            m_nativeOptions.init(preferredDefaults);
         else
            m_nativeOptions.init();

      if (m_rasterizeOptions != null)
         if (m_rasterizeOptions.handlesPreferredDefaults())
            m_rasterizeOptions.init(preferredDefaults);
         else
            m_rasterizeOptions.init();
   }

   /**
    * Holds Mode as a ModeEnum; getValue calls resolveAndParse before returning m_value, and
    * parseResolvedString is the hook that turns resolved text into a ModeEnum.
    */
   private class PropertyItemEnum_Mode extends com.selverix.d2e.parm.PropertyItemPrimitive
   {
      private ModeEnum m_value = ModeEnum.NATIVE;
      PropertyItemEnum_Mode(ParmHandler poParmHandler, PropertyInfo pi) {super(poParmHandler,pi);}
      public void init() {super.m_resolvable = null; m_value = ModeEnum.NATIVE;}
      public void init(boolean useFrameworkPreferredDefaults)
      {
         // Any pending expression is dropped first; both branches then choose NATIVE, so the
         // preferred default and the plain default of Mode are the same.
         super.m_resolvable = null;
         if (useFrameworkPreferredDefaults)
            m_value = ModeEnum.NATIVE;
         else
            m_value = ModeEnum.NATIVE;
      }
      /**
       * Goes through getValue, so the resolved value is compared rather than any expression text.
       */
      public boolean isDefault() {return getValue() == ModeEnum.NATIVE;}
      protected void parseResolvedString(String toParse) throws com.selverix.d2e.parm.ParmException
         {m_value = ModeEnum.parseString(toParse);}

      public ModeEnum getValue()
         {resolveAndParse(); return m_value;}

      /**
       * Does not call resolveAndParse, so while an expression is pending this returns the
       * expression's text rather than the mode it resolves to.
       */
      public String getValueAsString()
      {
         String valueAsString;
         if (super.m_resolvable != null)
            valueAsString = super.m_resolvable.toString();
         else
            valueAsString = m_value.toString();
         return valueAsString;
      }

      /**
       * Setting a concrete value discards any pending expression, so later reads return exactly
       * this value.
       */
      public void setValue(ModeEnum value) {super.m_resolvable = null; m_value = value;}

      /**
       * Objects of any other type are never equal; two mode items match when their resolved values
       * are the same enum constant.
       */
      public boolean equals(Object o)
      {
         boolean equal = false;
         if (o instanceof PropertyItemEnum_Mode)
         {
            PropertyItemEnum_Mode rhs = (PropertyItemEnum_Mode) o;
            if (rhs.getValue() == getValue())
               equal = true;
            else if (m_value.equals(rhs.m_value.toString()))
               equal = true;
         }
         return equal;
      }
   };

   //*****************************************************************************************************************
   // Public Methods implementing ParmHandler
   //*****************************************************************************************************************
   public void setParmByName(String name, String value) throws com.selverix.d2e.parm.ParmException
   {
      com.selverix.d2e.util.debug.DebugContext dc = m_dcSetParmByName; dc.entry();
      // The name/value message is only built when level 5 logging is enabled.
      if (dc.isEnabled(5))
         dc.log(5, "name=" + name + " : value=" + value);

      // Names match case-insensitively, so "mode" and "MODE" both reach parseMode, and unknown
      // names go to the superclass; a null name throws NullPointerException here. ColorDepth and
      // ImageDpi have no field in this class: their text is parsed and passed to the abstract
      // setters.
      if (name.equalsIgnoreCase("Mode"))
         parseMode(value);
      else if (name.equalsIgnoreCase("ColorDepth"))
         parseColorDepth(value);
      else if (name.equalsIgnoreCase("ImageDpi"))
         parseImageDpi(value);
      else
         super.setParmByName(name, value);

      dc.exit();
   }

   public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer, boolean includeTypeAtt, String defaultNodename)
         throws java.io.IOException
   {
      // A null or empty node name falls back to getParmDefaultNode, so toWriter(w, false, "")
      // writes an element named XifVectorOptions.
      String nodeName = (defaultNodename != null && defaultNodename.length() != 0) ? defaultNodename : getParmDefaultNode();
      writer.setWritingTips(WRITING_TIPS);
      // With includeTypeAtt the runtime class name is passed, which is the concrete subclass
      // because this class is abstract.
      if (includeTypeAtt)
         writer.startElement(nodeName, this.getClass().getName());
      else
         writer.startElement(nodeName);
      // Attributes are written before the child objects so that they attach to this element ahead
      // of any nested element.
      writePrimatives(writer);
      writeObjects(writer);
      writer.endElement(nodeName);
   }

   protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws java.io.IOException
   {
      // Mode is written when the writer wants defaults, when it holds an unresolved expression, or
      // when it differs from Native; the unresolved form is written so an expression is kept as
      // text rather than replaced by its current value.
      if (writer.wantsDefaults() || m_mode.isResolvable() || !isModeDefaultValue())
         writer.writePrimativeAsAttribute("mode",m_mode.getUnresolvedValue());
      super.writePrimatives(writer);
   }

   protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws java.io.IOException
   {
      boolean hasSubType,wantsDefaults;
      wantsDefaults = writer.wantsDefaultObjects();
      if (m_nativeOptions != null)
      {
         // A registered subtype forces the child to be written even at default values, and
         // hasSubType is passed on to writeObject.
         hasSubType = resolveSubTypes("com.selverix.d2e.transform.common.xif.parm.NativeOptionsParm") != null;
         if (hasSubType || wantsDefaults || !getNativeOptions().isDefault())
            {writeObject(writer, getNativeOptions(), hasSubType, "nativeOptions"); writer.setWritingTips(WRITING_TIPS);}
      }
      if (m_rasterizeOptions != null)
      {
         // Same rule as for nativeOptions: a subtype, a writer that wants defaults, or non-default
         // contents each cause the child to be written, and the tips are reset afterwards.
         hasSubType = resolveSubTypes("com.selverix.d2e.transform.common.xif.parm.RasterizeOptionsParm") != null;
         if (hasSubType || wantsDefaults || !getRasterizeOptions().isDefault())
            {writeObject(writer, getRasterizeOptions(), hasSubType, "rasterizeOptions"); writer.setWritingTips(WRITING_TIPS);}
      }
      super.writeObjects(writer);
   }

   /**
    * Returns false at the first non-default member; a null child counts as default, so only the
    * superclass can still make the result false.
    */
   public boolean isDefault()
   {
      if (!isModeDefaultValue())
         return false;

      if (m_nativeOptions != null && !getNativeOptions().isDefault())
         return false;

      if (m_rasterizeOptions != null && !getRasterizeOptions().isDefault())
         return false;

      return super.isDefault();
   }

   public boolean equals(Object o)
   {
      boolean equal = false;
      if (o != null)
         if (o instanceof XifVectorOptionsParmHandler)
         {
            XifVectorOptionsParmHandler rhs = (XifVectorOptionsParmHandler)o;
            // Both handlers must agree on mode, on which children are null, and on the children's
            // contents before superclass state is compared; a null argument or an object of
            // another type gives false.
            if (!m_mode.equals(rhs.m_mode))
               return false;
            if (m_nativeOptions == null ? rhs.m_nativeOptions != null : !m_nativeOptions.equals(rhs.m_nativeOptions))
               return false;
            if (m_rasterizeOptions == null ? rhs.m_rasterizeOptions != null : !m_rasterizeOptions.equals(rhs.m_rasterizeOptions))
               return false;
            return super.equals(o);
         }
      return equal;
   }

   public String toReportString(int tabLength)
   {
      return toReportString(tabLength, new StringBuffer()).toString();
   }

   public StringBuffer toReportString(int tabLength, StringBuffer emitBuffer)
   {
      com.selverix.d2e.util.debug.DebugContext dc = m_dcToString; dc.entry();

      // Appends mode, then each child indented four more columns or a "= null" line, then the
      // superclass report, all into the given buffer, which is returned for chaining.
      m_mode.fillReportBuffer(emitBuffer,tabLength);
      emitBuffer.append(LINE_SEPARATOR);
      fillWithIndentation(emitBuffer,tabLength);

      if (m_nativeOptions != null)
         {emitBuffer.append("NativeOptions...");emitBuffer.append(LINE_SEPARATOR);getNativeOptions().toReportString(tabLength+4,emitBuffer);}
      else
         emitBuffer.append("NativeOptions = null");
      emitBuffer.append(LINE_SEPARATOR);fillWithIndentation(emitBuffer,tabLength);

      if (m_rasterizeOptions != null)
         {emitBuffer.append("RasterizeOptions...");emitBuffer.append(LINE_SEPARATOR);getRasterizeOptions().toReportString(tabLength+4,emitBuffer);}
      else
         emitBuffer.append("RasterizeOptions = null");

      super.toReportString(tabLength,emitBuffer);
      dc.exit(); return emitBuffer;
   }

   public Object clone() throws CloneNotSupportedException
   {
      com.selverix.d2e.util.debug.DebugContext dc = m_dcClone;
      dc.entry();
      // super.clone copies fields shallowly, so the copy would still share the mode item and both
      // children with this handler; each of them is replaced below.
      XifVectorOptionsParmHandler copy = (XifVectorOptionsParmHandler) super.clone();

      // The copy is passed as the argument so that the new mode item is tied to the copy and not
      // to the original handler.
      copy.m_mode = (PropertyItemEnum_Mode) m_mode.clone(copy);
      // A null child stays null in the copy because the shallow copy already holds null.
      if (m_nativeOptions != null) copy.m_nativeOptions = (NativeOptionsParm)m_nativeOptions.clone();
      if (m_rasterizeOptions != null) copy.m_rasterizeOptions = (RasterizeOptionsParm)m_rasterizeOptions.clone();

      dc.exit();
      return copy;
   }

   //*****************************************************************************************************************
   // Property options
   //*****************************************************************************************************************
   static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_Mode = com.selverix.d2e.parm.PropertyInfo.newEnum(
      "Mode",
      0,
      new String[] {"Native", "Rasterize"},
      "com.selverix.d2e.transform.common.xif.parm.ModeEnum",
      "Native",
      "If set to Native, vector elements will be rendered in the native output format. If set to rasterize, vector elements will be rendered as images.",
      "Native"
   );
   /**
    * The field initialiser runs before the constructor body, so the constructor's privateInit call
    * finds this item already created.
    */
   protected PropertyItemEnum_Mode m_mode = new PropertyItemEnum_Mode(this, PROPERTY_INFO_Mode);
   /**
    * Reading the mode resolves any pending expression first, through the item's getValue.
    */
   public com.selverix.d2e.transform.common.xif.parm.ModeEnum getMode() {return m_mode.getValue();}
   public void setMode(com.selverix.d2e.transform.common.xif.parm.ModeEnum mode) throws com.selverix.d2e.parm.ParmException {m_mode.setValue(mode);}
   protected void parseMode(String strValue) throws com.selverix.d2e.parm.ParmException {m_mode.parse(strValue);}
   public boolean isModeDefaultValue() {return m_mode.isDefault();}

   /**
    * Called by parseColorDepth after the text has been turned into a ColorDepthEnum; only the
    * metadata below lives in this class.
    */
   public abstract void setColorDepth(com.selverix.d2e.transform.common.xif.parm.ColorDepthEnum colorDepth) throws com.selverix.d2e.parm.ParmException;
   static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_ColorDepth  =com.selverix.d2e.parm.PropertyInfo.newEnum(
      "ColorDepth",
      0,
      new String[] {"Auto", "1Bit", "8Bit", "24Bit"},
      "com.selverix.d2e.transform.common.xif.parm.ColorDepthEnum",
      "Auto",
      "This parameter only applies when the Mode parameter is set to Rasterize. It specifies the color depth of the generated image.  When the value is set to Auto, the lowest possible color depth will be used that preserves the visual appearance of the original vector objects.",
      "Auto"
   );
   /**
    * The text is converted with ColorDepthEnum.parseString and the result goes straight to the
    * subclass's setColorDepth.
    */
   protected void parseColorDepth(String strValue) throws com.selverix.d2e.parm.ParmException {setColorDepth(ColorDepthEnum.parseString(strValue));}

   public abstract void setImageDpi(com.selverix.d2e.transform.common.xif.parm.ImageDpiEnum imageDpi) throws com.selverix.d2e.parm.ParmException;
   static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_ImageDpi  =com.selverix.d2e.parm.PropertyInfo.newEnum(
      "ImageDpi",
      0,
      new String[] {"240", "300"},
      "com.selverix.d2e.transform.common.xif.parm.ImageDpiEnum",
      "VALUE_300",
      "This parameter only applies when the Mode parameter is set to Rasterize.  It specifies the DPI (resolution) of the generated image.",
      "VALUE_300"
   );
   /**
    * The allowed texts listed in PROPERTY_INFO_ImageDpi are "240" and "300"; the parsed
    * ImageDpiEnum is handed to the subclass's setImageDpi.
    */
   protected void parseImageDpi(String strValue) throws com.selverix.d2e.parm.ParmException {setImageDpi(ImageDpiEnum.parseString(strValue));}

   static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_NativeOptions = com.selverix.d2e.parm.PropertyInfo.newObject(
      "NativeOptions",
      0,
      "com.selverix.d2e.transform.common.xif.parm.NativeOptionsParm",
      resolveSubTypes("com.selverix.d2e.transform.common.xif.parm.NativeOptionsParm"),
      "Options to control native vector output. These options apply when mode is set to Native."
   );
   /**
    * Starts as a fresh NativeOptionsParm; setNativeOptions can replace it or set it to null.
    */
   protected NativeOptionsParm m_nativeOptions = new NativeOptionsParm();
   public NativeOptionsParm getNativeOptions()
   {
      com.selverix.d2e.util.debug.DebugContext dc = m_dcGetNativeOptions; dc.entry();
      dc.exit(m_nativeOptions);
      return m_nativeOptions;
   }
   public void setNativeOptions(NativeOptionsParm me)
   {
      com.selverix.d2e.util.debug.DebugContext dc = m_dcSetNativeOptions; dc.entry();
      // The new child gets this handler's current resolver so its expressions resolve against the
      // same job variables; null is accepted, and the other methods then skip this child.
      m_nativeOptions = me;
      if (m_nativeOptions != null)
         m_nativeOptions.setPoJobVarResolver(getPoJobVarResolver());
      dc.exit(me);
   }

   static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_RasterizeOptions = com.selverix.d2e.parm.PropertyInfo.newObject(
      "RasterizeOptions",
      0,
      "com.selverix.d2e.transform.common.xif.parm.RasterizeOptionsParm",
      resolveSubTypes("com.selverix.d2e.transform.common.xif.parm.RasterizeOptionsParm"),
      "Options to control rasterized vector output. These options apply when mode is set to Rasterize."
   );
   /**
    * Starts as a fresh RasterizeOptionsParm; setRasterizeOptions can replace it or set it to null.
    */
   protected RasterizeOptionsParm m_rasterizeOptions = new RasterizeOptionsParm();
   public RasterizeOptionsParm getRasterizeOptions()
   {
      com.selverix.d2e.util.debug.DebugContext dc = m_dcGetRasterizeOptions; dc.entry();
      dc.exit(m_rasterizeOptions);
      return m_rasterizeOptions;
   }
   public void setRasterizeOptions(RasterizeOptionsParm me)
   {
      com.selverix.d2e.util.debug.DebugContext dc = m_dcSetRasterizeOptions; dc.entry();
      // Same as setNativeOptions: the replacement child takes on this handler's resolver, and null
      // makes the other methods skip it.
      m_rasterizeOptions = me;
      if (m_rasterizeOptions != null)
         m_rasterizeOptions.setPoJobVarResolver(getPoJobVarResolver());
      dc.exit(me);
   }

   //*****************************************************************************************************************
   // Property access by name
   //*****************************************************************************************************************
   public Object getParmByName(String name)
   {
      Object hit = null;
      // Mode comes back as text, the pending expression if there is one and otherwise the enum's
      // string. A null child also gives null, so the lookup then falls through to the superclass,
      // as an unknown name does.
      if (name.equalsIgnoreCase("mode"))
         hit = m_mode.getValueAsString();
      else if (name.equalsIgnoreCase("nativeOptions"))
         hit = m_nativeOptions;
      else if (name.equalsIgnoreCase("rasterizeOptions"))
         hit = m_rasterizeOptions;
      if (hit == null) hit = super.getParmByName(name);
      return hit;
   }

   //*****************************************************************************************************************
   // Unresolved property values
   //*****************************************************************************************************************
   public Object getUnresolvedValueByName(String name)
   {
      Object hit = null;
      // Unlike getParmByName, unknown names are not passed to the superclass and simply return
      // null.
      if (name.equalsIgnoreCase("mode"))
         hit = m_mode.getUnresolvedValue();
      else if (name.equalsIgnoreCase("nativeOptions"))
         hit = m_nativeOptions;
      else if (name.equalsIgnoreCase("rasterizeOptions"))
         hit = m_rasterizeOptions;
      return hit;
   }

   //*****************************************************************************************************************
   // Methods to support self discovery
   //*****************************************************************************************************************
   public static final XifVectorOptionsParmInfo PARM_INFO = new XifVectorOptionsParmInfo();
   /**
    * PARM_INFO is declared after the PROPERTY_INFO constants, so when this class initialises first
    * they are already set by the time the info object builds its property list.
    */
   public com.selverix.d2e.parm.IParmInfo getParmInfo() {return PARM_INFO;}

   //*****************************************************************************************************************
   // PropertyInfo methods
   //*****************************************************************************************************************
   public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String name)
   {
      com.selverix.d2e.parm.PropertyInfo pi = null;
      // ColorDepth and ImageDpi are answered here even though this class stores no value for them;
      // any other unknown name is passed to the superclass.
      if (name.equalsIgnoreCase("mode"))
         pi = PROPERTY_INFO_Mode;
      else if (name.equalsIgnoreCase("colorDepth"))
         pi = PROPERTY_INFO_ColorDepth;
      else if (name.equalsIgnoreCase("imageDpi"))
         pi = PROPERTY_INFO_ImageDpi;
      else if (name.equalsIgnoreCase("nativeOptions"))
         pi = PROPERTY_INFO_NativeOptions;
      else if (name.equalsIgnoreCase("rasterizeOptions"))
         pi = PROPERTY_INFO_RasterizeOptions;
      if (pi == null) pi = super.getParmInfoByName(name);
      return pi;
   }
   public boolean isStandardStyle(){return true;}

   //*****************************************************************************************************************
   // Property objects
   //*****************************************************************************************************************
   public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String name)
   {
      com.selverix.d2e.parm.ParmHandler hit = null;
      // A null child falls through to the superclass lookup, the same as an unknown name.
      if (name.equalsIgnoreCase("nativeOptions"))
         hit = m_nativeOptions;
      else if (name.equalsIgnoreCase("rasterizeOptions"))
         hit = m_rasterizeOptions;
      if (hit == null) hit = super.getParmObjectByName(name);
      return hit;
   }

   public void applyParmObjectByName(String name, com.selverix.d2e.parm.ParmHandler value) throws com.selverix.d2e.parm.ParmException
   {
      // A handler of the wrong type fails with ClassCastException at the cast; null passes the
      // cast and clears the child through its setter.
      if (name.equalsIgnoreCase("nativeOptions"))
         setNativeOptions((NativeOptionsParm)value);
      else if (name.equalsIgnoreCase("rasterizeOptions"))
         setRasterizeOptions((RasterizeOptionsParm)value);
      else
         super.applyParmObjectByName(name, value);
   }

   public String getParmDefaultNode() {return "XifVectorOptions";}

   public void setPoJobVarResolver(com.selverix.framework.util.JobVarResolver newJvResolver)
   {
      // The superclass receives the resolver first and then each non-null child, so nested
      // expressions resolve with the same resolver; a child set later gets the resolver through
      // its setter.
      super.setPoJobVarResolver(newJvResolver);
      if (m_nativeOptions != null) m_nativeOptions.setPoJobVarResolver(newJvResolver);
      if (m_rasterizeOptions != null) m_rasterizeOptions.setPoJobVarResolver(newJvResolver);
   }
}
