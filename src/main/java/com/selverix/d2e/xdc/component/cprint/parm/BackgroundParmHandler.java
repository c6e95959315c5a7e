/*
 * Holds the fifteen settings written under a Background element: an enable flag, a step count,
 * start and end red/green/blue components, a style, a direction, left/top/right/bottom values and
 * a repetition count. Each setting pairs a static PropertyInfo descriptor with a per-instance
 * property item, and typed getters and setters read and write those items. Text input arrives
 * through setParmByName, which matches the name case-insensitively and hands the value to that
 * item's parse method. toWriter emits one element whose attributes come from writePrimatives,
 * which skips values that are default and hold no reference unless the writer asks for defaults.
 * Names this class does not own go to ParmHandler, and clone gives the copy its own items.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemFloat;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract, so instances come only from subclasses. Apart from superclass state, its mutable state
 * is the fifteen item fields declared further down. Most methods here fan one call out across
 * those items in the same fixed field order and then hand over to ParmHandler.
 */
public abstract class BackgroundParmHandler extends ParmHandler implements IHasPreferredDefaults
{
   /**
    * Each DebugContext is fetched once when the class loads and shared by every instance. Traced
    * methods copy theirs into a local and bracket their work with entry() and exit().
    */
   private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.BackgroundParmHandler.init");
   private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.BackgroundParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.BackgroundParmHandler.writeXml");
   private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.BackgroundParmHandler.toString");
   private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.BackgroundParmHandler.clone");

//......................................................Constructor and init's
   public BackgroundParmHandler()
   {
      super();
      // Java runs the field initialisers that create the property items after super() returns and
      // before this line, so privateInit finds every item allocated. Passing false sets each item
      // to its ordinary default.
      privateInit(false);
   }
   
   public void init()
   {
      DebugContext dcInit = m_dcInit;
      dcInit.entry();
      
      // Items are reset first and superclass state second, so this class's values are already set
      // when ParmHandler runs its own init.
      privateInit(false);
      super.init();
      
      dcInit.exit();
   }
   
   public void init(boolean preferred)
   {
      DebugContext dcInit = m_dcInit;
      dcInit.entry();
      
      // The first pass sets each item to its ordinary or its preferred default, according to the
      // flag.
      privateInit(preferred);
      // Any exception from the superclass's preferred init, checked or not, is caught and not
      // propagated; the plain init() runs instead.
      try {super.init(preferred);} catch(Exception e) {super.init();}
      // With preferred true the items are set a second time after the superclass has run, so their
      // preferred defaults are the last values this method writes to them. With false the single
      // earlier pass is all they get.
      if(preferred)
      {
         privateInit(preferred);
      }
      
      dcInit.exit();
   }
   
   /**
    * Unlike privateInit, an item whose handlesPreferredDefaults is false is left as it is here
    * rather than reset with init(). Items are handled first and the superclass's preferred init
    * runs last.
    */
   protected void initPreferredDefaults()
   {
      if(m_enable.handlesPreferredDefaults())
      {
         m_enable.init(true);
      }
      if(m_steps.handlesPreferredDefaults())
      {
         m_steps.init(true);
      }
      if(m_start_red.handlesPreferredDefaults())
      {
         m_start_red.init(true);
      }
      if(m_start_green.handlesPreferredDefaults())
      {
         m_start_green.init(true);
      }
      if(m_start_blue.handlesPreferredDefaults())
      {
         m_start_blue.init(true);
      }
      if(m_end_red.handlesPreferredDefaults())
      {
         m_end_red.init(true);
      }
      if(m_end_green.handlesPreferredDefaults())
      {
         m_end_green.init(true);
      }
      if(m_end_blue.handlesPreferredDefaults())
      {
         m_end_blue.init(true);
      }
      if(m_style.handlesPreferredDefaults())
      {
         m_style.init(true);
      }
      if(m_dir.handlesPreferredDefaults())
      {
         m_dir.init(true);
      }
      if(m_left.handlesPreferredDefaults())
      {
         m_left.init(true);
      }
      if(m_top.handlesPreferredDefaults())
      {
         m_top.init(true);
      }
      if(m_right.handlesPreferredDefaults())
      {
         m_right.init(true);
      }
      if(m_bottom.handlesPreferredDefaults())
      {
         m_bottom.init(true);
      }
      if(m_repetition.handlesPreferredDefaults())
      {
         m_repetition.init(true);
      }
      
      // Errors from the superclass's preferred init are dropped, so the items set above keep their
      // values and nothing is raised to the caller.
      try{super.init(true);} catch(Exception e) {}
   }
   
   /**
    * For each item, asks handlesPreferredDefaults and then calls either init(preferred) or the
    * plain init(). An item that does not handle preferred defaults gets init() whatever the flag
    * is. Example: with preferred false, m_enable, if it handles preferred defaults, runs
    * init(false) and ends at EnableEnum.FALSE with no pending reference.
    */
   private void privateInit(boolean preferred)
   {
      if(m_enable.handlesPreferredDefaults())
      {
         m_enable.init(preferred);
      }
      else
      {
         m_enable.init();
      }
      if(m_steps.handlesPreferredDefaults())
      {
         m_steps.init(preferred);
      }
      else
      {
         m_steps.init();
      }
      if(m_start_red.handlesPreferredDefaults())
      {
         m_start_red.init(preferred);
      }
      else
      {
         m_start_red.init();
      }
      if(m_start_green.handlesPreferredDefaults())
      {
         m_start_green.init(preferred);
      }
      else
      {
         m_start_green.init();
      }
      if(m_start_blue.handlesPreferredDefaults())
      {
         m_start_blue.init(preferred);
      }
      else
      {
         m_start_blue.init();
      }
      if(m_end_red.handlesPreferredDefaults())
      {
         m_end_red.init(preferred);
      }
      else
      {
         m_end_red.init();
      }
      if(m_end_green.handlesPreferredDefaults())
      {
         m_end_green.init(preferred);
      }
      else
      {
         m_end_green.init();
      }
      if(m_end_blue.handlesPreferredDefaults())
      {
         m_end_blue.init(preferred);
      }
      else
      {
         m_end_blue.init();
      }
      if(m_style.handlesPreferredDefaults())
      {
         m_style.init(preferred);
      }
      else
      {
         m_style.init();
      }
      if(m_dir.handlesPreferredDefaults())
      {
         m_dir.init(preferred);
      }
      else
      {
         m_dir.init();
      }
      if(m_left.handlesPreferredDefaults())
      {
         m_left.init(preferred);
      }
      else
      {
         m_left.init();
      }
      if(m_top.handlesPreferredDefaults())
      {
         m_top.init(preferred);
      }
      else
      {
         m_top.init();
      }
      if(m_right.handlesPreferredDefaults())
      {
         m_right.init(preferred);
      }
      else
      {
         m_right.init();
      }
      if(m_bottom.handlesPreferredDefaults())
      {
         m_bottom.init(preferred);
      }
      else
      {
         m_bottom.init();
      }
      if(m_repetition.handlesPreferredDefaults())
      {
         m_repetition.init(preferred);
      }
      else
      {
         m_repetition.init();
      }
   }
//......................................................Constructor and init's
   
//..................................IParmReader implementations and overrides
   public void setParmByName(String parmName, String value)
      throws ParmException
   {
      DebugContext dcSetParmByName = m_dcSetParmByName;
      dcSetParmByName.entry();
      
      // The message is built only when level 5 is enabled, so ordinary calls skip the string
      // concatenation.
      if(dcSetParmByName.isEnabled(5))
      {
         dcSetParmByName.log(5,"name=" + parmName + " : value=" + value);
      }
      
      // Names match case-insensitively and the first match wins; for example "START_RED" reaches
      // parseStart_red. A null parmName throws NullPointerException at this comparison before any
      // item or the superclass sees it. Each parse method passes the raw text to its item, and the
      // ParmException it declares reaches the caller.
      if(parmName.equalsIgnoreCase("Enable"))
      {
         parseEnable(value);
      }
      else if(parmName.equalsIgnoreCase("Steps"))
      {
         parseSteps(value);
      }
      else if(parmName.equalsIgnoreCase("Start_red"))
      {
         parseStart_red(value);
      }
      else if(parmName.equalsIgnoreCase("Start_green"))
      {
         parseStart_green(value);
      }
      else if(parmName.equalsIgnoreCase("Start_blue"))
      {
         parseStart_blue(value);
      }
      else if(parmName.equalsIgnoreCase("End_red"))
      {
         parseEnd_red(value);
      }
      else if(parmName.equalsIgnoreCase("End_green"))
      {
         parseEnd_green(value);
      }
      else if(parmName.equalsIgnoreCase("End_blue"))
      {
         parseEnd_blue(value);
      }
      else if(parmName.equalsIgnoreCase("Style"))
      {
         parseStyle(value);
      }
      else if(parmName.equalsIgnoreCase("Dir"))
      {
         parseDir(value);
      }
      else if(parmName.equalsIgnoreCase("Left"))
      {
         parseLeft(value);
      }
      else if(parmName.equalsIgnoreCase("Top"))
      {
         parseTop(value);
      }
      else if(parmName.equalsIgnoreCase("Right"))
      {
         parseRight(value);
      }
      else if(parmName.equalsIgnoreCase("Bottom"))
      {
         parseBottom(value);
      }
      else if(parmName.equalsIgnoreCase("Repetition"))
      {
         parseRepetition(value);
      }
      else
      {
         // A name outside the fifteen goes to ParmHandler, so the superclass can handle its own
         // settings without this chain naming them.
         super.setParmByName(parmName,value);
      }
      
      dcSetParmByName.exit();
   }
   
   //......................................IParmWriter implementations/overrides
   
   /**
    * write this parmobject to parmobject writer... typical implementation looks like this:
    * <pre>
    * if(node==null) node = getParmDefaultNode();
    * writer.setWritingTips(WRITING_TIPS);
    * if(withClassName)
    * {
    *    writer.startElement( node, getClass().getName());
    * }
    * else
    * {
    *    writer.startElement( node);
    * }
    *
    * writePrimatives(writer);
    * writeObjects(writer);
    * writer.endElement(node);
    * </pre>
    */
   public void toWriter(IParmObjectWriter writer, boolean withClassName, String node)
      throws IOException
   {
      // Both null and an empty string select the default node. For example, toWriter(w, false, "")
      // opens and closes an element named Background.
      String nodeName = (node == null || node.length() == 0) ? getParmDefaultNode() : node;
      
      // The tips are set before the element is opened, so they apply to how its attributes are
      // laid out.
      writer.setWritingTips(WRITING_TIPS);
      if(withClassName)
      {
         writer.startElement( nodeName, getClass().getName());
      }
      else
      {
         writer.startElement( nodeName);
      }
      
      // Attributes are written after startElement and before any child objects. endElement gets
      // the same nodeName, so the open and close tags match.
      writePrimatives(writer);
      writeObjects(writer);
      writer.endElement(nodeName);
   }
   
   /**
    * @throws IOException
    */
   protected void writePrimatives(IParmObjectWriter writer) throws IOException
   {
      // Read once and applied to every property below.
      boolean saveDefaults = writer.wantsDefaults();
   
      // A property is written when defaults are wanted, when it holds an
      // unresolved reference, or when it differs from its default.
      
      if(saveDefaults || m_enable.isResolvable() || isEnableDefaultValue() != true)
      {
         // The unresolved value is written, so a pending reference is saved as its own text rather
         // than as whatever it resolves to.
         writer.writePrimativeAsAttribute("enable",m_enable.getUnresolvedValue());   
      }
      if(saveDefaults || m_steps.isResolvable() || isStepsDefaultValue() != true)
      {
         // Example: with wantsDefaults false and steps set to 5 while every other item is default
         // and holds no reference, only the steps attribute is written. With wantsDefaults true,
         // all fifteen attributes are written.
         writer.writePrimativeAsAttribute("steps",m_steps.getUnresolvedValue());   
      }
      if(saveDefaults || m_start_red.isResolvable() || isStart_redDefaultValue() != true)
      {
         writer.writePrimativeAsAttribute("start_red",m_start_red.getUnresolvedValue());   
      }
      if(saveDefaults || m_start_green.isResolvable() || isStart_greenDefaultValue() != true)
      {
         writer.writePrimativeAsAttribute("start_green",m_start_green.getUnresolvedValue());   
      }
      if(saveDefaults || m_start_blue.isResolvable() || isStart_blueDefaultValue() != true)
      {
         writer.writePrimativeAsAttribute("start_blue",m_start_blue.getUnresolvedValue());   
      }
      if(saveDefaults || m_end_red.isResolvable() || isEnd_redDefaultValue() != true)
      {
         writer.writePrimativeAsAttribute("end_red",m_end_red.getUnresolvedValue());   
      }
      if(saveDefaults || m_end_green.isResolvable() || isEnd_greenDefaultValue() != true)
      {
         writer.writePrimativeAsAttribute("end_green",m_end_green.getUnresolvedValue());   
      }
      if(saveDefaults || m_end_blue.isResolvable() || isEnd_blueDefaultValue() != true)
      {
         writer.writePrimativeAsAttribute("end_blue",m_end_blue.getUnresolvedValue());   
      }
      if(saveDefaults || m_style.isResolvable() || isStyleDefaultValue() != true)
      {
         writer.writePrimativeAsAttribute("style",m_style.getUnresolvedValue());   
      }
      if(saveDefaults || m_dir.isResolvable() || isDirDefaultValue() != true)
      {
         writer.writePrimativeAsAttribute("dir",m_dir.getUnresolvedValue());   
      }
      if(saveDefaults || m_left.isResolvable() || isLeftDefaultValue() != true)
      {
         writer.writePrimativeAsAttribute("left",m_left.getUnresolvedValue());   
      }
      if(saveDefaults || m_top.isResolvable() || isTopDefaultValue() != true)
      {
         writer.writePrimativeAsAttribute("top",m_top.getUnresolvedValue());   
      }
      if(saveDefaults || m_right.isResolvable() || isRightDefaultValue() != true)
      {
         writer.writePrimativeAsAttribute("right",m_right.getUnresolvedValue());   
      }
      if(saveDefaults || m_bottom.isResolvable() || isBottomDefaultValue() != true)
      {
         writer.writePrimativeAsAttribute("bottom",m_bottom.getUnresolvedValue());   
      }
      if(saveDefaults || m_repetition.isResolvable() || isRepetitionDefaultValue() != true)
      {
         writer.writePrimativeAsAttribute("repetition",m_repetition.getUnresolvedValue());   
      }
      // Superclass attributes follow this class's own attributes on the same element.
      super.writePrimatives(writer);
   }
   
   /**
    * This class owns no child parm objects, so any child output comes from the superclass alone.
    */
   protected void writeObjects(IParmObjectWriter writer) throws IOException
   {
      boolean saveDefaultObjects = writer.wantsDefaultObjects();
      
      super.writeObjects(writer);
   }
   
   /*
    * Indicates whether all parameters are default valued
    */
   public boolean isDefault()
   {
      // Stops at the first property that is off its default, so the superclass is consulted only
      // when all fifteen here are default. Enum items are tested through isDefault and numeric
      // items through isDefaultValue, each reached through its isXDefaultValue wrapper.
      if(!isEnableDefaultValue()) return false;
      if(!isStepsDefaultValue()) return false;
      if(!isStart_redDefaultValue()) return false;
      if(!isStart_greenDefaultValue()) return false;
      if(!isStart_blueDefaultValue()) return false;
      if(!isEnd_redDefaultValue()) return false;
      if(!isEnd_greenDefaultValue()) return false;
      if(!isEnd_blueDefaultValue()) return false;
      if(!isStyleDefaultValue()) return false;
      if(!isDirDefaultValue()) return false;
      if(!isLeftDefaultValue()) return false;
      if(!isTopDefaultValue()) return false;
      if(!isRightDefaultValue()) return false;
      if(!isBottomDefaultValue()) return false;
      if(!isRepetitionDefaultValue()) return false;
      return super.isDefault( );
   }
   
   public boolean equals( Object o)
   {
      boolean isEqual = false;
      // A null argument, or one that is not a BackgroundParmHandler, yields false. Any subclass
      // passes the instanceof test, so the final word on the types being compared is left to the
      // superclass check.
      if(o == null) return isEqual;
      if(!(o instanceof BackgroundParmHandler)) return isEqual;
      
      BackgroundParmHandler that = (BackgroundParmHandler)o;
      // Items are compared in field order and the first mismatch returns false. Only when all
      // fifteen match does super.equals decide.
      if(!this.m_enable.equals(that.m_enable)) return isEqual;
      if(!this.m_steps.equals(that.m_steps)) return isEqual;
      if(!this.m_start_red.equals(that.m_start_red)) return isEqual;
      if(!this.m_start_green.equals(that.m_start_green)) return isEqual;
      if(!this.m_start_blue.equals(that.m_start_blue)) return isEqual;
      if(!this.m_end_red.equals(that.m_end_red)) return isEqual;
      if(!this.m_end_green.equals(that.m_end_green)) return isEqual;
      if(!this.m_end_blue.equals(that.m_end_blue)) return isEqual;
      if(!this.m_style.equals(that.m_style)) return isEqual;
      if(!this.m_dir.equals(that.m_dir)) return isEqual;
      if(!this.m_left.equals(that.m_left)) return isEqual;
      if(!this.m_top.equals(that.m_top)) return isEqual;
      if(!this.m_right.equals(that.m_right)) return isEqual;
      if(!this.m_bottom.equals(that.m_bottom)) return isEqual;
      if(!this.m_repetition.equals(that.m_repetition)) return isEqual;
      return super.equals(o);
   }
   
   /**
    * Shared by every instance; toWriter installs it on the writer before each element is opened.
    */
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
   
   public String toReportString( int indent)
   {
      // Starts from a fresh buffer and returns its text.
      return toReportString( indent, new StringBuffer()).toString();
   }
   
   public StringBuffer toReportString( int indent, StringBuffer buffer)
   {
      DebugContext debugContext = m_dcToString;
      debugContext.entry();
   
      // Each item writes its own entry at the given indent, with LINE_SEPARATOR between entries.
      // The superclass then appends its entries to the same buffer, and that buffer is returned so
      // calls can be chained.
      m_enable.fillReportBuffer(buffer,indent);
      buffer.append(LINE_SEPARATOR);
      m_steps.fillReportBuffer(buffer,indent);
      buffer.append(LINE_SEPARATOR);
      m_start_red.fillReportBuffer(buffer,indent);
      buffer.append(LINE_SEPARATOR);
      m_start_green.fillReportBuffer(buffer,indent);
      buffer.append(LINE_SEPARATOR);
      m_start_blue.fillReportBuffer(buffer,indent);
      buffer.append(LINE_SEPARATOR);
      m_end_red.fillReportBuffer(buffer,indent);
      buffer.append(LINE_SEPARATOR);
      m_end_green.fillReportBuffer(buffer,indent);
      buffer.append(LINE_SEPARATOR);
      m_end_blue.fillReportBuffer(buffer,indent);
      buffer.append(LINE_SEPARATOR);
      m_style.fillReportBuffer(buffer,indent);
      buffer.append(LINE_SEPARATOR);
      m_dir.fillReportBuffer(buffer,indent);
      buffer.append(LINE_SEPARATOR);
      m_left.fillReportBuffer(buffer,indent);
      buffer.append(LINE_SEPARATOR);
      m_top.fillReportBuffer(buffer,indent);
      buffer.append(LINE_SEPARATOR);
      m_right.fillReportBuffer(buffer,indent);
      buffer.append(LINE_SEPARATOR);
      m_bottom.fillReportBuffer(buffer,indent);
      buffer.append(LINE_SEPARATOR);
      m_repetition.fillReportBuffer(buffer,indent);

      super.toReportString( indent,buffer);
      
      debugContext.exit();
      return buffer;
    }
   
   public Object clone() throws CloneNotSupportedException
   {
      DebugContext debugContext = m_dcClone;
      debugContext.entry();
      
      // The superclass copy is made first. Each item is then cloned with clonedObj as the
      // argument, so the copy holds its own items tied to the new handler rather than sharing this
      // one's. Each cast must match the field's declared type, so a new setting needs its own line
      // here.
      BackgroundParmHandler clonedObj = (BackgroundParmHandler)(super.clone());
      clonedObj.m_enable = (PropertyItemEnum_Enable)(this.m_enable.clone(clonedObj));
      clonedObj.m_steps = (PropertyItemInt)(this.m_steps.clone(clonedObj));
      clonedObj.m_start_red = (PropertyItemFloat)(this.m_start_red.clone(clonedObj));
      clonedObj.m_start_green = (PropertyItemFloat)(this.m_start_green.clone(clonedObj));
      clonedObj.m_start_blue = (PropertyItemFloat)(this.m_start_blue.clone(clonedObj));
      clonedObj.m_end_red = (PropertyItemFloat)(this.m_end_red.clone(clonedObj));
      clonedObj.m_end_green = (PropertyItemFloat)(this.m_end_green.clone(clonedObj));
      clonedObj.m_end_blue = (PropertyItemFloat)(this.m_end_blue.clone(clonedObj));
      clonedObj.m_style = (PropertyItemEnum_Style)(this.m_style.clone(clonedObj));
      clonedObj.m_dir = (PropertyItemEnum_Dir)(this.m_dir.clone(clonedObj));
      clonedObj.m_left = (PropertyItemFloat)(this.m_left.clone(clonedObj));
      clonedObj.m_top = (PropertyItemFloat)(this.m_top.clone(clonedObj));
      clonedObj.m_right = (PropertyItemFloat)(this.m_right.clone(clonedObj));
      clonedObj.m_bottom = (PropertyItemFloat)(this.m_bottom.clone(clonedObj));
      clonedObj.m_repetition = (PropertyItemInt)(this.m_repetition.clone(clonedObj));
      
      debugContext.exit();
      return clonedObj;
   }
//..................................IParmReader implementations and overrides
   
//............................................PropertyInfo implementations
   static final PropertyInfo PROPERTY_INFO_Enable =
   PropertyInfo.newEnum("Enable",
                     0,
                     new String[] {"TRUE", "FALSE" },
                     "com.selverix.d2e.xdc.component.cprint.parm.EnableEnum",
                     "FALSE",
                     "Set to TRUE to display FALSE to disable",
                     "FALSE");
   /**
    * Every setting has the same shape: a static descriptor shared by all handlers, a per-instance
    * item built with this handler as owner, and a typed getter, setter, parse method and default
    * test that all go through the item. This descriptor lists TRUE and FALSE as the allowed texts
    * and FALSE as the default text.
    */
   protected PropertyItemEnum_Enable m_enable = new PropertyItemEnum_Enable(this,PROPERTY_INFO_Enable);
   public EnableEnum getEnable() { return m_enable.getValue();}
   public void setEnable(EnableEnum enable) throws ParmException {m_enable.setValue(enable); }
   protected void parseEnable(String string) throws ParmException
   {
      // The item takes the raw text; converting it to an enum constant happens in
      // parseResolvedString below.
      m_enable.parse(string);
   }
   public boolean isEnableDefaultValue() { return m_enable.isDefault();}
   /**
    * A non-static inner class, so each item also keeps a reference to the handler that created it.
    * It adds a typed EnableEnum value to the inherited m_resolvable field. When m_resolvable is
    * non-null, getValueAsString reports that instead of m_value.
    */
   private class PropertyItemEnum_Enable extends PropertyItemPrimitive
   {
      private EnableEnum m_value = EnableEnum.FALSE;
        PropertyItemEnum_Enable(ParmHandler owner, PropertyInfo info) { super(owner,info); }
        /**
         * Both init forms clear m_resolvable, so a pending reference is discarded along with the
         * value.
         */
        public void init() { m_resolvable = null; m_value =EnableEnum.FALSE;}
        public void init(boolean preferred)
        {
          m_resolvable = null;
          if(preferred)
            {
                m_value = EnableEnum.FALSE;
            }
            else
            {
                m_value = EnableEnum.FALSE;
            }
        }
        /**
         * Goes through getValue, so a pending reference is resolved before the result is compared
         * with FALSE.
         */
        public boolean isDefault() { return getValue()==EnableEnum.FALSE; }
        /**
         * Converts already-resolved text to an EnableEnum with the enum's parseString; its
         * ParmException is declared to the caller.
         */
        protected void parseResolvedString(String resolvedValue) throws ParmException { m_value = EnableEnum.parseString(resolvedValue); }
        /**
         * Calls the inherited resolveAndParse before reading m_value, so whatever that step stores
         * through parseResolvedString is what gets returned.
         */
        public EnableEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }
        public String getValueAsString()
        {
            // Returns the pending reference's text when there is one, otherwise the enum's own
            // text. getParmByName returns this form.
            return m_resolvable !=null ? m_resolvable.toString() : m_value.toString();
        }
        /**
         * A typed set clears any pending reference, so the given value overrides any earlier
         * parsed text.
         */
        public void setValue(EnableEnum value) { m_resolvable = null; m_value=value; }
      public boolean equals(Object o)
      {
         boolean rtnBool = false;
         if(o instanceof PropertyItemEnum_Enable)
         {
            PropertyItemEnum_Enable that = (PropertyItemEnum_Enable)o;
            // The two items are equal when both resolve, through getValue, to the same constant,
            // compared by identity.
            rtnBool = ((that.getValue() == this.getValue()) || 
                       (this.m_value.equals(that.m_value.toString())));
         }
         return rtnBool;
       }
     }
   
   static final PropertyInfoInt PROPERTY_INFO_Steps =
   new PropertyInfoInt("Steps",
                     0,
                     "2",
                     "Number of steps from start color to end color",
                     2, 2, Integer.MAX_VALUE,
                     "2", 2);
   /**
    * The descriptor carries the name Steps, the default text "2" and the description shown; 2 and
    * Integer.MAX_VALUE are among its numeric arguments.
    */
   protected PropertyItemInt m_steps = new PropertyItemInt(this,PROPERTY_INFO_Steps);
   public int getSteps() {return m_steps.getValue(); }
   public void setSteps(int steps) throws ParmException {m_steps.setValue(steps);}
   protected void parseSteps(String string) throws ParmException
   {
      m_steps.parse(string);
   }
   /**
    * Numeric items test defaults with isDefaultValue and enum items with isDefault. Both are
    * reached through these isXDefaultValue wrappers, which isDefault and writePrimatives call.
    */
   public boolean isStepsDefaultValue() { return m_steps.isDefaultValue();}
   
   
   static final PropertyInfoFloat PROPERTY_INFO_Start_red =
   new PropertyInfoFloat("Start_red",
                     0,
                     "0",
                     "",
                     0.0F,
                     0.0F,
                     1.0F,
                     "0", 0.0F);
   /**
    * The six colour components share one descriptor shape: default text "0" and numeric arguments
    * 0.0F, 0.0F and 1.0F. Left, Top, Right and Bottom below use Float.NEGATIVE_INFINITY and
    * Float.MAX_VALUE in the matching places.
    */
   protected PropertyItemFloat m_start_red = new PropertyItemFloat(this,PROPERTY_INFO_Start_red);
   /**
    * Returns the item's current value as a primitive float. The setter and parse method below
    * update the same item.
    */
   public float getStart_red() {return m_start_red.getValue(); }
   public void setStart_red(float start_red) throws ParmException {m_start_red.setValue(start_red);}
   protected void parseStart_red(String string) throws ParmException
   {
      m_start_red.parse(string);
   }
   public boolean isStart_redDefaultValue() { return m_start_red.isDefaultValue();}
   
   
   static final PropertyInfoFloat PROPERTY_INFO_Start_green =
   new PropertyInfoFloat("Start_green",
                     0,
                     "0",
                     "",
                     0.0F,
                     0.0F,
                     1.0F,
                     "0", 0.0F);
   protected PropertyItemFloat m_start_green = new PropertyItemFloat(this,PROPERTY_INFO_Start_green);
   public float getStart_green() {return m_start_green.getValue(); }
   public void setStart_green(float start_green) throws ParmException {m_start_green.setValue(start_green);}
   protected void parseStart_green(String string) throws ParmException
   {
      m_start_green.parse(string);
   }
   public boolean isStart_greenDefaultValue() { return m_start_green.isDefaultValue();}
   
   
   static final PropertyInfoFloat PROPERTY_INFO_Start_blue =
   new PropertyInfoFloat("Start_blue",
                     0,
                     "0",
                     "",
                     0.0F,
                     0.0F,
                     1.0F,
                     "0", 0.0F);
   protected PropertyItemFloat m_start_blue = new PropertyItemFloat(this,PROPERTY_INFO_Start_blue);
   public float getStart_blue() {return m_start_blue.getValue(); }
   public void setStart_blue(float start_blue) throws ParmException {m_start_blue.setValue(start_blue);}
   protected void parseStart_blue(String string) throws ParmException
   {
      m_start_blue.parse(string);
   }
   public boolean isStart_blueDefaultValue() { return m_start_blue.isDefaultValue();}
   
   
   static final PropertyInfoFloat PROPERTY_INFO_End_red =
   new PropertyInfoFloat("End_red",
                     0,
                     "0",
                     "",
                     0.0F,
                     0.0F,
                     1.0F,
                     "0", 0.0F);
   protected PropertyItemFloat m_end_red = new PropertyItemFloat(this,PROPERTY_INFO_End_red);
   public float getEnd_red() {return m_end_red.getValue(); }
   public void setEnd_red(float end_red) throws ParmException {m_end_red.setValue(end_red);}
   protected void parseEnd_red(String string) throws ParmException
   {
      m_end_red.parse(string);
   }
   public boolean isEnd_redDefaultValue() { return m_end_red.isDefaultValue();}
   
   
   static final PropertyInfoFloat PROPERTY_INFO_End_green =
   new PropertyInfoFloat("End_green",
                     0,
                     "0",
                     "",
                     0.0F,
                     0.0F,
                     1.0F,
                     "0", 0.0F);
   protected PropertyItemFloat m_end_green = new PropertyItemFloat(this,PROPERTY_INFO_End_green);
   public float getEnd_green() {return m_end_green.getValue(); }
   public void setEnd_green(float end_green) throws ParmException {m_end_green.setValue(end_green);}
   protected void parseEnd_green(String string) throws ParmException
   {
      m_end_green.parse(string);
   }
   public boolean isEnd_greenDefaultValue() { return m_end_green.isDefaultValue();}
   
   
   static final PropertyInfoFloat PROPERTY_INFO_End_blue =
   new PropertyInfoFloat("End_blue",
                     0,
                     "0",
                     "",
                     0.0F,
                     0.0F,
                     1.0F,
                     "0", 0.0F);
   protected PropertyItemFloat m_end_blue = new PropertyItemFloat(this,PROPERTY_INFO_End_blue);
   public float getEnd_blue() {return m_end_blue.getValue(); }
   public void setEnd_blue(float end_blue) throws ParmException {m_end_blue.setValue(end_blue);}
   protected void parseEnd_blue(String string) throws ParmException
   {
      m_end_blue.parse(string);
   }
   public boolean isEnd_blueDefaultValue() { return m_end_blue.isDefaultValue();}
   
   
   static final PropertyInfo PROPERTY_INFO_Style =
   PropertyInfo.newEnum("Style",
                     0,
                     new String[] {"Hue", "Lum" },
                     "com.selverix.d2e.xdc.component.cprint.parm.StyleEnum",
                     "Hue",
                     "",
                     "Hue");
   /**
    * Follows the same pattern as Enable. The allowed texts are Hue and Lum, and HUE is the value
    * the item starts from, resets to and treats as default.
    */
   protected PropertyItemEnum_Style m_style = new PropertyItemEnum_Style(this,PROPERTY_INFO_Style);
   public StyleEnum getStyle() { return m_style.getValue();}
   public void setStyle(StyleEnum style) throws ParmException {m_style.setValue(style); }
   protected void parseStyle(String string) throws ParmException
   {
      m_style.parse(string);
   }
   public boolean isStyleDefaultValue() { return m_style.isDefault();}
   /**
    * Mirrors PropertyItemEnum_Enable for StyleEnum: init clears any pending reference, isDefault
    * resolves through getValue and then compares with HUE, and setValue drops the reference.
    */
   private class PropertyItemEnum_Style extends PropertyItemPrimitive 
   {
      private StyleEnum m_value = StyleEnum.HUE;
        PropertyItemEnum_Style(ParmHandler owner, PropertyInfo info) { super(owner,info); }
        public void init() { m_resolvable = null; m_value =StyleEnum.HUE;}
        public void init(boolean preferred)
        {
          m_resolvable = null;
          if(preferred)
            {
                m_value = StyleEnum.HUE;
            }
            else
            {
                m_value = StyleEnum.HUE;
            }
        }
        public boolean isDefault() { return getValue()==StyleEnum.HUE; }
        protected void parseResolvedString(String resolvedValue) throws ParmException { m_value = StyleEnum.parseString(resolvedValue); }
        public StyleEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }
        public String getValueAsString()
        {
            return m_resolvable !=null ? m_resolvable.toString() : m_value.toString();
        }
        public void setValue(StyleEnum value) { m_resolvable = null; m_value=value; }
      public boolean equals(Object o)
      {
         boolean rtnBool = false;
         if(o instanceof PropertyItemEnum_Style)
         {
            PropertyItemEnum_Style that = (PropertyItemEnum_Style)o;
            rtnBool = ((that.getValue() == this.getValue()) || 
                       (this.m_value.equals(that.m_value.toString())));
         }
         return rtnBool;
       }
     }
   
   static final PropertyInfo PROPERTY_INFO_Dir =
   PropertyInfo.newEnum("Dir",
                     0,
                     new String[] {"Horizontal", "Vertical", "LeftDiag", "RightDiag" },
                     "com.selverix.d2e.xdc.component.cprint.parm.DirEnum",
                     "Horizontal",
                     "",
                     "Horizontal");
   /**
    * Four allowed texts. The item's starting, reset and default value is HORIZONTAL, so
    * writePrimatives skips dir unless it was changed, holds a reference, or defaults were
    * requested.
    */
   protected PropertyItemEnum_Dir m_dir = new PropertyItemEnum_Dir(this,PROPERTY_INFO_Dir);
   public DirEnum getDir() { return m_dir.getValue();}
   public void setDir(DirEnum dir) throws ParmException {m_dir.setValue(dir); }
   protected void parseDir(String string) throws ParmException
   {
      m_dir.parse(string);
   }
   public boolean isDirDefaultValue() { return m_dir.isDefault();}
   /**
    * Same structure as the other enum items. init clears any pending reference, isDefault resolves
    * through getValue and then compares with HORIZONTAL, and equality compares resolved DirEnum
    * constants.
    */
   private class PropertyItemEnum_Dir extends PropertyItemPrimitive 
   {
      private DirEnum m_value = DirEnum.HORIZONTAL;
        PropertyItemEnum_Dir(ParmHandler owner, PropertyInfo info) { super(owner,info); }
        public void init() { m_resolvable = null; m_value =DirEnum.HORIZONTAL;}
        public void init(boolean preferred)
        {
          m_resolvable = null;
          if(preferred)
            {
                m_value = DirEnum.HORIZONTAL;
            }
            else
            {
                m_value = DirEnum.HORIZONTAL;
            }
        }
        public boolean isDefault() { return getValue()==DirEnum.HORIZONTAL; }
        protected void parseResolvedString(String resolvedValue) throws ParmException { m_value = DirEnum.parseString(resolvedValue); }
        public DirEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }
        public String getValueAsString()
        {
            return m_resolvable !=null ? m_resolvable.toString() : m_value.toString();
        }
        public void setValue(DirEnum value) { m_resolvable = null; m_value=value; }
      public boolean equals(Object o)
      {
         boolean rtnBool = false;
         if(o instanceof PropertyItemEnum_Dir)
         {
            PropertyItemEnum_Dir that = (PropertyItemEnum_Dir)o;
            rtnBool = ((that.getValue() == this.getValue()) || 
                       (this.m_value.equals(that.m_value.toString())));
         }
         return rtnBool;
       }
     }
   
   static final PropertyInfoFloat PROPERTY_INFO_Left =
   new PropertyInfoFloat("Left",
                     0,
                     "0",
                     "",
                     0.0F,
                     Float.NEGATIVE_INFINITY,
                     Float.MAX_VALUE,
                     "0", 0.0F);
   /**
    * The four position-like settings share default "0" and the wider float bounds noted above.
    * Nothing in this class relates Left to Right or Top to Bottom, so no ordering between them is
    * enforced here.
    */
   protected PropertyItemFloat m_left = new PropertyItemFloat(this,PROPERTY_INFO_Left);
   public float getLeft() {return m_left.getValue(); }
   public void setLeft(float left) throws ParmException {m_left.setValue(left);}
   protected void parseLeft(String string) throws ParmException
   {
      m_left.parse(string);
   }
   public boolean isLeftDefaultValue() { return m_left.isDefaultValue();}
   
   
   static final PropertyInfoFloat PROPERTY_INFO_Top =
   new PropertyInfoFloat("Top",
                     0,
                     "0",
                     "",
                     0.0F,
                     Float.NEGATIVE_INFINITY,
                     Float.MAX_VALUE,
                     "0", 0.0F);
   /**
    * Same shape as Left: its own item, with getter, setter and parse method all going through it.
    */
   protected PropertyItemFloat m_top = new PropertyItemFloat(this,PROPERTY_INFO_Top);
   public float getTop() {return m_top.getValue(); }
   public void setTop(float top) throws ParmException {m_top.setValue(top);}
   protected void parseTop(String string) throws ParmException
   {
      m_top.parse(string);
   }
   public boolean isTopDefaultValue() { return m_top.isDefaultValue();}
   
   
   static final PropertyInfoFloat PROPERTY_INFO_Right =
   new PropertyInfoFloat("Right",
                     0,
                     "0",
                     "",
                     0.0F,
                     Float.NEGATIVE_INFINITY,
                     Float.MAX_VALUE,
                     "0", 0.0F);
   /**
    * Same shape as Left and Top; the item is cloned, compared and reported in the same field order
    * as the others.
    */
   protected PropertyItemFloat m_right = new PropertyItemFloat(this,PROPERTY_INFO_Right);
   public float getRight() {return m_right.getValue(); }
   public void setRight(float right) throws ParmException {m_right.setValue(right);}
   protected void parseRight(String string) throws ParmException
   {
      m_right.parse(string);
   }
   public boolean isRightDefaultValue() { return m_right.isDefaultValue();}
   
   
   static final PropertyInfoFloat PROPERTY_INFO_Bottom =
   new PropertyInfoFloat("Bottom",
                     0,
                     "0",
                     "",
                     0.0F,
                     Float.NEGATIVE_INFINITY,
                     Float.MAX_VALUE,
                     "0", 0.0F);
   /**
    * Last of the four position-like settings, with the same descriptor shape as Left.
    */
   protected PropertyItemFloat m_bottom = new PropertyItemFloat(this,PROPERTY_INFO_Bottom);
   public float getBottom() {return m_bottom.getValue(); }
   public void setBottom(float bottom) throws ParmException {m_bottom.setValue(bottom);}
   protected void parseBottom(String string) throws ParmException
   {
      m_bottom.parse(string);
   }
   public boolean isBottomDefaultValue() { return m_bottom.isDefaultValue();}
   
   
   static final PropertyInfoInt PROPERTY_INFO_Repetition =
   new PropertyInfoInt("Repetition",
                     0,
                     "0",
                     "",
                     0, Integer.MIN_VALUE, Integer.MAX_VALUE,
                     "0", 0);
   /**
    * Integer setting with default text "0". Unlike Steps, whose numeric arguments include 2 and
    * Integer.MAX_VALUE, this descriptor's include Integer.MIN_VALUE and Integer.MAX_VALUE.
    */
   protected PropertyItemInt m_repetition = new PropertyItemInt(this,PROPERTY_INFO_Repetition);
   public int getRepetition() {return m_repetition.getValue(); }
   public void setRepetition(int repetition) throws ParmException {m_repetition.setValue(repetition);}
   protected void parseRepetition(String string) throws ParmException
   {
      m_repetition.parse(string);
   }
   public boolean isRepetitionDefaultValue() { return m_repetition.isDefaultValue();}
   
   //............................................PropertyInfo implementations
   
   //...........................................getParm Implementations
   /**
    * Returns the named parameter's value as a string. A parameter that is
    * not handled here is looked up by the superclass.
    * @param parmName attribute or object(by object name attribute),
    *        to retrieve
    * @return the superclass's result if this parmhandler does not support
    *         the given parmname
    */
   public Object getParmByName(String parmName)
   { 
      // Names are compared case-insensitively, and the result is the item's string form. A pending
      // reference therefore comes back as its text, not resolved. Example: after
      // setParmByName("Dir", "Vertical"), getParmByName("DIR") returns the item's text for that
      // value.
      Object parm = null;
      if(parmName.equalsIgnoreCase("enable"))
      {
         parm = m_enable.getValueAsString();
      }
      else 
      if(parmName.equalsIgnoreCase("steps"))
      {
         parm = m_steps.getValueAsString();
      }
      else 
      if(parmName.equalsIgnoreCase("start_red"))
      {
         parm = m_start_red.getValueAsString();
      }
      else 
      if(parmName.equalsIgnoreCase("start_green"))
      {
         parm = m_start_green.getValueAsString();
      }
      else 
      if(parmName.equalsIgnoreCase("start_blue"))
      {
         parm = m_start_blue.getValueAsString();
      }
      else 
      if(parmName.equalsIgnoreCase("end_red"))
      {
         parm = m_end_red.getValueAsString();
      }
      else 
      if(parmName.equalsIgnoreCase("end_green"))
      {
         parm = m_end_green.getValueAsString();
      }
      else 
      if(parmName.equalsIgnoreCase("end_blue"))
      {
         parm = m_end_blue.getValueAsString();
      }
      else 
      if(parmName.equalsIgnoreCase("style"))
      {
         parm = m_style.getValueAsString();
      }
      else 
      if(parmName.equalsIgnoreCase("dir"))
      {
         parm = m_dir.getValueAsString();
      }
      else 
      if(parmName.equalsIgnoreCase("left"))
      {
         parm = m_left.getValueAsString();
      }
      else 
      if(parmName.equalsIgnoreCase("top"))
      {
         parm = m_top.getValueAsString();
      }
      else 
      if(parmName.equalsIgnoreCase("right"))
      {
         parm = m_right.getValueAsString();
      }
      else 
      if(parmName.equalsIgnoreCase("bottom"))
      {
         parm = m_bottom.getValueAsString();
      }
      else 
      if(parmName.equalsIgnoreCase("repetition"))
      {
         parm = m_repetition.getValueAsString();
      }
      // Reached both when no branch matched and when the matched item returned null; either way
      // the superclass result is returned.
      if(parm==null)
      {
         parm = super.getParmByName(parmName);
      }
      return parm;

   }
   
   public Object getUnresolvedValueByName(String parmName)
   { 
      // Unlike getParmByName, there is no superclass fallback: a name not handled here returns
      // null. The values are the same texts writePrimatives writes as attributes.
      String value = null;
      if(parmName.equalsIgnoreCase("enable"))
      {
         value = m_enable.getUnresolvedValue();
      }
      else 
      if(parmName.equalsIgnoreCase("steps"))
      {
         value = m_steps.getUnresolvedValue();
      }
      else 
      if(parmName.equalsIgnoreCase("start_red"))
      {
         value = m_start_red.getUnresolvedValue();
      }
      else 
      if(parmName.equalsIgnoreCase("start_green"))
      {
         value = m_start_green.getUnresolvedValue();
      }
      else 
      if(parmName.equalsIgnoreCase("start_blue"))
      {
         value = m_start_blue.getUnresolvedValue();
      }
      else 
      if(parmName.equalsIgnoreCase("end_red"))
      {
         value = m_end_red.getUnresolvedValue();
      }
      else 
      if(parmName.equalsIgnoreCase("end_green"))
      {
         value = m_end_green.getUnresolvedValue();
      }
      else 
      if(parmName.equalsIgnoreCase("end_blue"))
      {
         value = m_end_blue.getUnresolvedValue();
      }
      else 
      if(parmName.equalsIgnoreCase("style"))
      {
         value = m_style.getUnresolvedValue();
      }
      else 
      if(parmName.equalsIgnoreCase("dir"))
      {
         value = m_dir.getUnresolvedValue();
      }
      else 
      if(parmName.equalsIgnoreCase("left"))
      {
         value = m_left.getUnresolvedValue();
      }
      else 
      if(parmName.equalsIgnoreCase("top"))
      {
         value = m_top.getUnresolvedValue();
      }
      else 
      if(parmName.equalsIgnoreCase("right"))
      {
         value = m_right.getUnresolvedValue();
      }
      else 
      if(parmName.equalsIgnoreCase("bottom"))
      {
         value = m_bottom.getUnresolvedValue();
      }
      else 
      if(parmName.equalsIgnoreCase("repetition"))
      {
         value = m_repetition.getUnresolvedValue();
      }
      return value;

   }
   
     //...........................................getParm Implementations
     
   //...........................................getParmInfo Implementations
   public static final BackgroundParmInfo PARM_INFO = new BackgroundParmInfo();
   /**
    * Every handler returns the same static BackgroundParmInfo instance.
    */
   public IParmInfo getParmInfo() { return PARM_INFO; }
   /**
    * This method gets property info for the parm name.
    * @param parmName attribute name
    * @return the superclass's result if this parmhandler does not support
    *         the given parmname
    */
   public PropertyInfo getParmInfoByName(String parmName)
   {
      // Returns the shared static descriptor, so every handler sees the same object. Names not
      // matched here go to the superclass.
      PropertyInfo info = null;
      if(parmName.equalsIgnoreCase("enable"))
      {
         info = PROPERTY_INFO_Enable;
      }
      else 
      if(parmName.equalsIgnoreCase("steps"))
      {
         info = PROPERTY_INFO_Steps;
      }
      else 
      if(parmName.equalsIgnoreCase("start_red"))
      {
         info = PROPERTY_INFO_Start_red;
      }
      else 
      if(parmName.equalsIgnoreCase("start_green"))
      {
         info = PROPERTY_INFO_Start_green;
      }
      else 
      if(parmName.equalsIgnoreCase("start_blue"))
      {
         info = PROPERTY_INFO_Start_blue;
      }
      else 
      if(parmName.equalsIgnoreCase("end_red"))
      {
         info = PROPERTY_INFO_End_red;
      }
      else 
      if(parmName.equalsIgnoreCase("end_green"))
      {
         info = PROPERTY_INFO_End_green;
      }
      else 
      if(parmName.equalsIgnoreCase("end_blue"))
      {
         info = PROPERTY_INFO_End_blue;
      }
      else 
      if(parmName.equalsIgnoreCase("style"))
      {
         info = PROPERTY_INFO_Style;
      }
      else 
      if(parmName.equalsIgnoreCase("dir"))
      {
         info = PROPERTY_INFO_Dir;
      }
      else 
      if(parmName.equalsIgnoreCase("left"))
      {
         info = PROPERTY_INFO_Left;
      }
      else 
      if(parmName.equalsIgnoreCase("top"))
      {
         info = PROPERTY_INFO_Top;
      }
      else 
      if(parmName.equalsIgnoreCase("right"))
      {
         info = PROPERTY_INFO_Right;
      }
      else 
      if(parmName.equalsIgnoreCase("bottom"))
      {
         info = PROPERTY_INFO_Bottom;
      }
      else 
      if(parmName.equalsIgnoreCase("repetition"))
      {
         info = PROPERTY_INFO_Repetition;
      }
      if(info==null)
      {
         info = super.getParmInfoByName(parmName);
      }
      return info;
   }
   /**
    * Fixed at true for every instance of this handler.
    */
   public boolean isStandardStyle() { return true; }
   
   //...........................................getParmInfo Implementations
   
   
   /**
    * This method gets an object for the parm name. This handler owns no
    * parm objects, so the lookup is passed up to the superclass.
    * @param parmName object to retrieve
    * @return the superclass's result for the given object parmname
    */
   public ParmHandler getParmObjectByName(String parmName)
   {
      ParmHandler parmObject = null;
      
      // The local starts null, so the superclass lookup always runs. The fifteen settings here are
      // primitive items, not parm objects.
      if(parmObject == null)
      {
         parmObject = super.getParmObjectByName(parmName);
      }
      return parmObject;
   }
   
   /**
    * This method sets an object for the given parm name. This handler owns
    * no parm objects, so the call is passed up to the superclass.
    * @param parmName name under which the object is set
    * @param newObject - the object to set
    * @throws ParmException if the superclass rejects the object
    */
   public void applyParmObjectByName(String parmName,com.selverix.d2e.parm.ParmHandler newObject)
      throws com.selverix.d2e.parm.ParmException
   {
      // No object-valued settings are declared here, so every name goes straight to the
      // superclass.
      super.applyParmObjectByName( parmName,newObject);
   }
   
   /**
    * This returns a string that represents the name to use when this object
    * is written out to xml.
    * @return a default name to use when this object is written out to xml.
    */
   public String getParmDefaultNode()
   {
      // Used by toWriter whenever the node name given is null or empty.
      return "Background";
   }

   /**
    * Sets the PoJobVarResolver instance.
    * @param resolver
    */
   public void setPoJobVarResolver(JobVarResolver resolver)
   {
      // Passes the resolver unchanged to the superclass.
      super.setPoJobVarResolver(resolver);
   }
}
