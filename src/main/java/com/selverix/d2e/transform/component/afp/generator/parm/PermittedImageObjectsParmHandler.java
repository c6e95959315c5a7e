package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

//----------------------------------------------------------------------
//  PermittedImageObjectsParmHandler class
//----------------------------------------------------------------------


public abstract class PermittedImageObjectsParmHandler extends ParmHandler
   implements IHasPreferredDefaults
{
   /**
    * One debug context per traced method, each keyed by the method's qualified name so tracing can
    * be enabled per method.
    */
   private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageObjectsParmHandler.init");
   private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageObjectsParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageObjectsParmHandler.writeXml");
   private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageObjectsParmHandler.toString");
   private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageObjectsParmHandler.clone");


   //------------------------------------------------------------------
   // (implements) IParmHandler methods
   //------------------------------------------------------------------

   public PermittedImageObjectsParmHandler() {
      super();

      // Field initializers run before this line, so the three property items already exist when
      // privateInit touches them.
      privateInit(false);
   }

   /**
    * @see IParmHandler#init
    */
   public void init() {
     m_dcInit.entry();
     // Local properties are reset before the base class so that super.init sees this object's
     // fields already in their plain default state.
     privateInit(false);
     super.init();

     m_dcInit.exit();
   }

   /**
    * @see IHasPreferredDefaults#init
    */
   public void init(boolean usePreferredDefaults)
   {
      m_dcInit.entry();
      privateInit(usePreferredDefaults);

      // If the base class cannot apply preferred defaults, fall back to its plain init rather than
      // leave it half initialized.
      try {
         super.init(usePreferredDefaults);
      }
      catch (Exception e) {
         super.init();
      }

      // Applied a second time after super.init, since the base init may have overwritten these
      // fields; only needed when preferred defaults are wanted.
      if (usePreferredDefaults)
         privateInit(usePreferredDefaults);

      m_dcInit.exit();
   }  // init

   /**
    * @see IHasPreferredDefaults#initPreferredDefaults
    */
   protected void initPreferredDefaults() {
     // Only items that report handling preferred defaults take init(true); the rest keep whatever
     // value they already hold.
     if (m_iocaFunctionSet10.handlesPreferredDefaults()) m_iocaFunctionSet10.init(true);
     if (m_iocaFunctionSet11.handlesPreferredDefaults()) m_iocaFunctionSet11.init(true);
     if (m_iocaFunctionSet45.handlesPreferredDefaults()) m_iocaFunctionSet45.init(true);

     // Any failure in the base preferred-default init is swallowed, so this method never throws.
     try { super.init(true); }
     catch (Exception e) { }
   }


   /**
    * Initialize parm object variables.
    */
   private void privateInit(boolean usePreferredDefaults) {
     // Each item picks init(boolean) or plain init depending on whether it supports preferred
     // defaults; with usePreferredDefaults false both paths give the ordinary default.
     if (m_iocaFunctionSet10.handlesPreferredDefaults()) m_iocaFunctionSet10.init(usePreferredDefaults);
     else m_iocaFunctionSet10.init();
     if (m_iocaFunctionSet11.handlesPreferredDefaults()) m_iocaFunctionSet11.init(usePreferredDefaults);
     else m_iocaFunctionSet11.init();
     if (m_iocaFunctionSet45.handlesPreferredDefaults()) m_iocaFunctionSet45.init(usePreferredDefaults);
     else m_iocaFunctionSet45.init();
   }


   /**
    * Set the variable to the value
    * @param sPropertyName the variable name
    * @param sValue the variable value
    * @exception ParmException
    */
   public void setParmByName(String sPropertyName, String sValue)
      throws ParmException
   {
      m_dcSetParmByName.entry();
      if (m_dcSetParmByName.isEnabled(5)) {
        m_dcSetParmByName.log(5, "name="+sPropertyName+" : value="+sValue);
      }

      // Names match case-insensitively, so "iocafunctionset10" and "IocaFunctionSet10" set the
      // same item; anything unrecognised is passed to the base class. A null name throws
      // NullPointerException.
      if (sPropertyName.equalsIgnoreCase("IocaFunctionSet10"))
         parseIocaFunctionSet10(sValue);
      else if (sPropertyName.equalsIgnoreCase("IocaFunctionSet11"))
         parseIocaFunctionSet11(sValue);
      else if (sPropertyName.equalsIgnoreCase("IocaFunctionSet45"))
         parseIocaFunctionSet45(sValue);
      else
         super.setParmByName(sPropertyName, sValue);

      m_dcSetParmByName.exit();
   }

   /**
    * Layout hints passed to the writer before this object is written.
    */
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

   /**
    * Write to the xml serializer.
    *
    * @param writer xml serializer
    * @param writeClassName true to write the class name with the element
    * @param sNodeName the name of the xml element in which this parm
    *        handler object needs to be written.  If null or empty, use the
    *        default.
    * @exception IOException
    */
   public void toWriter(IParmObjectWriter writer, boolean writeClassName, String sNodeName)
      throws IOException
   {
      // A non-empty caller-supplied element name wins; null or "" falls back to
      // "PermittedImageObjects".
      String sElement = null;

      // determine if we need to use our own tag or not
      if (sNodeName != null && sNodeName.length() != 0) {
         sElement = sNodeName;
      }
      else {
         sElement = getParmDefaultNode();
      }

      // Tips are set before startElement so they govern this element's attributes.
      writer.setWritingTips(WRITING_TIPS);
      if (writeClassName) {
         // With writeClassName the element carries the class name, so a reader can tell which handler class
         // to build from it.
         writer.startElement(sElement, getClass().getName());
      }
      else {
         writer.startElement(sElement);
      }

      // write out the atts/elements
      writePrimatives(writer);
      // Primitives go out before objects, so attributes are written before any child element
      // opens.
      writeObjects(writer);

      writer.endElement(sElement);
   }

   /**
    * Writes primative to the writer.
    *
    * @param writer write object to accept primative attributes
    * @exception IOException
    */
   protected void writePrimatives(IParmObjectWriter writer)
      throws IOException
   {
      boolean wantDefaults = writer.wantsDefaults();

      // write primative attributes
      if (wantDefaults
          || m_iocaFunctionSet10.isResolvable()
          || !isIocaFunctionSet10DefaultValue()) {
         writer.writePrimativeAsAttribute("iocaFunctionSet10", m_iocaFunctionSet10.getUnresolvedValue());
      }
      if (wantDefaults
          || m_iocaFunctionSet11.isResolvable()
          || !isIocaFunctionSet11DefaultValue()) {
         writer.writePrimativeAsAttribute("iocaFunctionSet11", m_iocaFunctionSet11.getUnresolvedValue());
      }
      if (wantDefaults
          || m_iocaFunctionSet45.isResolvable()
          || !isIocaFunctionSet45DefaultValue()) {
         writer.writePrimativeAsAttribute("iocaFunctionSet45", m_iocaFunctionSet45.getUnresolvedValue());
      }

      // Base attributes follow this class's own three.
      super.writePrimatives(writer);
   }

   /**
    * Writes objects to the writer
    *
    * @param writer write object to accept primative attributes
    * @exception IOException
    */
   protected void writeObjects(IParmObjectWriter writer)
      throws IOException
   {
      // This class has no child parm objects, so only the base class writes any.
      boolean wantDefaults = writer.wantsDefaultObjects();

      super.writeObjects(writer);
   }

   /**
    * Returns true if all variables within this parm objects are set to the default.
    */
   public boolean isDefault()
   {
      // Any one non-default item makes the whole object non-default; the base fields are checked
      // only once all three match.
      if (!isIocaFunctionSet10DefaultValue()) return false;
      if (!isIocaFunctionSet11DefaultValue()) return false;
      if (!isIocaFunctionSet45DefaultValue()) return false;

      return super.isDefault();
   }


   /**
    * IParmHandler.equals
    */
   public boolean equals(Object obj)
   {
      if (obj == null) return false;
      // Accepts any subclass instance; the base comparison still runs after the three items agree.
      if (!(obj instanceof PermittedImageObjectsParmHandler)) return false;
      PermittedImageObjectsParmHandler parm = (PermittedImageObjectsParmHandler)obj;

      if (!m_iocaFunctionSet10.equals(parm.m_iocaFunctionSet10)) return false;
      if (!m_iocaFunctionSet11.equals(parm.m_iocaFunctionSet11)) return false;
      if (!m_iocaFunctionSet45.equals(parm.m_iocaFunctionSet45)) return false;

      return super.equals(obj);
   }


   /**
    * Similar to the ParmHandler toString, except it converts the output into
    * a friendlier format.
    *
    * @param indent number of spaces to indent each line
    * @param sb where to place the output
    */
   public String toReportString(int indent) { return toReportString(indent, new StringBuffer()).toString(); }

   public StringBuffer toReportString(int indent, StringBuffer sb)
   {
      m_dcToString.entry();

      // Items are separated by a line separator but no separator follows the last one before the
      // base output is appended.
      m_iocaFunctionSet10.fillReportBuffer(sb, indent);
      sb.append(LINE_SEPARATOR);
      m_iocaFunctionSet11.fillReportBuffer(sb, indent);
      sb.append(LINE_SEPARATOR);
      m_iocaFunctionSet45.fillReportBuffer(sb, indent);

      // dump the base object
      super.toReportString(indent, sb);

      m_dcToString.exit();
      return sb;
   }


   /**
    * clone
    */
   public Object clone()
      throws CloneNotSupportedException
   {
      m_dcClone.entry();

      // The base clone copies field references, so each item is cloned against the new owner to
      // avoid two handlers sharing one item.
      PermittedImageObjectsParmHandler clone = (PermittedImageObjectsParmHandler)super.clone();

      clone.m_iocaFunctionSet10 = (PropertyItemBoolean)(m_iocaFunctionSet10.clone(clone));
      clone.m_iocaFunctionSet11 = (PropertyItemBoolean)(m_iocaFunctionSet11.clone(clone));
      clone.m_iocaFunctionSet45 = (PropertyItemBoolean)(m_iocaFunctionSet45.clone(clone));

      m_dcClone.exit();
      return clone;
   }


   //------------------------------------------------------------------
   // property section
   //------------------------------------------------------------------

   static final PropertyInfoBoolean  PROPERTY_INFO_IocaFunctionSet10 = new PropertyInfoBoolean("IocaFunctionSet10", 0, "true", "This function set supports bilevel (BlackAndWhite or SingleColor) images.", true, "true", true);
                                             /**
                                              * Each property follows the same pattern: shared
                                              * static info, a per-instance item owned by this
                                              * handler, and typed accessors.
                                              */
                                             protected PropertyItemBoolean  m_iocaFunctionSet10 = new PropertyItemBoolean(this, PROPERTY_INFO_IocaFunctionSet10);
   public    boolean                 getIocaFunctionSet10() { return m_iocaFunctionSet10.getValue(); }
   public    void                    setIocaFunctionSet10(boolean value) throws ParmException { m_iocaFunctionSet10.setValue(value); }
   protected void                    parseIocaFunctionSet10(String value) throws ParmException { m_iocaFunctionSet10.parse(value); }
   public    boolean                 isIocaFunctionSet10DefaultValue() { return m_iocaFunctionSet10.isDefaultValue(); }

   static final PropertyInfoBoolean  PROPERTY_INFO_IocaFunctionSet11 = new PropertyInfoBoolean("IocaFunctionSet11", 0, "true", "This function set supports color (grayscale or RGB) images.", true, "true", true);
                                             protected PropertyItemBoolean  m_iocaFunctionSet11 = new PropertyItemBoolean(this, PROPERTY_INFO_IocaFunctionSet11);
   public    boolean                 getIocaFunctionSet11() { return m_iocaFunctionSet11.getValue(); }
   public    void                    setIocaFunctionSet11(boolean value) throws ParmException { m_iocaFunctionSet11.setValue(value); }
   protected void                    parseIocaFunctionSet11(String value) throws ParmException { m_iocaFunctionSet11.parse(value); }
   public    boolean                 isIocaFunctionSet11DefaultValue() { return m_iocaFunctionSet11.isDefaultValue(); }

   /**
    * Unlike sets 10 and 11, this one defaults to false.
    */
   static final PropertyInfoBoolean  PROPERTY_INFO_IocaFunctionSet45 = new PropertyInfoBoolean("IocaFunctionSet45", 0, "false", "This function set supports bilevel (BlackAndWhite or SingleColor) and color (CMYK) images. This function set is newer and is preferred over the other function sets.", false, "true", true);
                                             protected PropertyItemBoolean  m_iocaFunctionSet45 = new PropertyItemBoolean(this, PROPERTY_INFO_IocaFunctionSet45);
   public    boolean                 getIocaFunctionSet45() { return m_iocaFunctionSet45.getValue(); }
   public    void                    setIocaFunctionSet45(boolean value) throws ParmException { m_iocaFunctionSet45.setValue(value); }
   protected void                    parseIocaFunctionSet45(String value) throws ParmException { m_iocaFunctionSet45.parse(value); }
   public    boolean                 isIocaFunctionSet45DefaultValue() { return m_iocaFunctionSet45.isDefaultValue(); }


   /**
    * getParmByName
    */
   public Object getParmByName(String name)
   {
      Object value = null;

      // Returns the value as a string; a name not handled here, or an item whose string value is
      // null, falls through to the base lookup.
      if (name.equalsIgnoreCase("iocaFunctionSet10"))
         value = m_iocaFunctionSet10.getValueAsString();
      else if (name.equalsIgnoreCase("iocaFunctionSet11"))
         value = m_iocaFunctionSet11.getValueAsString();
      else if (name.equalsIgnoreCase("iocaFunctionSet45"))
         value = m_iocaFunctionSet45.getValueAsString();

      if (value != null) return value;

      value = super.getParmByName(name);
      return value;
   }


   /**
    * Retrieves the unresolved value of this property.
    * @param name
    * @return the unresolved value of this property.
    */
   public Object getUnresolvedValueByName(String name)
   {
      // Unlike getParmByName, unknown names give null here and are never passed to the base class.
      String value = null;

      if (name.equalsIgnoreCase("iocaFunctionSet10"))
         value = m_iocaFunctionSet10.getUnresolvedValue();
      else if (name.equalsIgnoreCase("iocaFunctionSet11"))
         value = m_iocaFunctionSet11.getUnresolvedValue();
      else if (name.equalsIgnoreCase("iocaFunctionSet45"))
         value = m_iocaFunctionSet45.getUnresolvedValue();

      return value;
   }  // getUnresolvedValueByName


   //------------------------------------------------------------------
   // print section handler
   //------------------------------------------------------------------

   static public final PermittedImageObjectsParmInfo PARM_INFO = new PermittedImageObjectsParmInfo();


   //------------------------------------------------------------------
   // (implements) IParmHandler methods
   //------------------------------------------------------------------

   /**
    * IParmHandler.getParmInfo
    */
   public IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }


   /**
    * IParmHandler.getParmInfo
    */
   public PropertyInfo getParmInfoByName(String sName)
   {
      PropertyInfo parm = null;

      // Names are matched case-insensitively; unmatched names go to the base class.
      if      (sName.equalsIgnoreCase("iocaFunctionSet10")) parm = PROPERTY_INFO_IocaFunctionSet10;
      else if (sName.equalsIgnoreCase("iocaFunctionSet11")) parm = PROPERTY_INFO_IocaFunctionSet11;
      else if (sName.equalsIgnoreCase("iocaFunctionSet45")) parm = PROPERTY_INFO_IocaFunctionSet45;

      if (parm != null)
         return parm;
      else
         return super.getParmInfoByName(sName);
   }


   /**
    * @see IParmInfo#isStandardStyle
    */
   public boolean isStandardStyle()
   {
      return true;
   }


   /**
    * Return a sub parm object given the name.
    *
    * @param name name of a sub parm object
    * @return a parm object or null if not found
    */
   public ParmHandler getParmObjectByName(String name)
   {
      // No sub parm objects exist at this level, so every lookup is delegated.
      ParmHandler parm = null;
      if (parm != null) return parm;

      return super.getParmObjectByName(name);
   }

   /**
    * Find and replace a parm object.
    *
    * @param name name of a sub parm object
    * @param parm to set
    */
   public void applyParmObjectByName(String name, ParmHandler parm)
      throws ParmException
   {
      super.applyParmObjectByName(name, parm);
   }

   /**
    * Return the default node name for this parm object.
    *
    * @return default node name
    */
   public String getParmDefaultNode()
   {
      // Element name used by toWriter when the caller passes no node name.
      return "PermittedImageObjects";
   }


   /**
    * Provide a JobVarResolver to be used by gui handlers for runtime resolution of values.
    */
   public void setPoJobVarResolver(JobVarResolver jobVarResolver)
   {
      super.setPoJobVarResolver(jobVarResolver);
   }


}  // class

//EOF
