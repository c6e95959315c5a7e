/*
 * Holds the ResourcePreview parameter set for the AFP parser. It has three boolean switches
 * (AllResources, AllPagesegs, AllOverlays), a resource type enum and a resource name, and each is
 * kept in a property item that parses strings, keeps an unresolved form and knows its default.
 * Values arrive by name through setParmByName or through typed setters, and are read back through
 * the getters and getParmByName. toWriter serializes them by opening an element, writing the
 * attributes that matter and then handing over to the superclass. Most operations handle the five
 * local items first and then call ParmHandler, so inherited properties are covered too. clone
 * copies each item and binds the copy to the new handler.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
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
 * The class is abstract, so a subclass is instantiated; through IHasPreferredDefaults it offers
 * initPreferredDefaults, which switches items that support it to their preferred values.
 */
public abstract class ResourcePreviewParmHandler extends ParmHandler implements IHasPreferredDefaults
{
   public ResourcePreviewParmHandler()
   {
      // Instance field initializers run before this body, so the five property items already exist
      // when privateInit resets them to hard-coded defaults.
      this.privateInit(false);
   }
   
   /**
    * One debug context is shared by both init overloads.
    */
   private static final DebugContext m_dcInit =
      Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResourcePreviewParmHandler.init");
    public void init()
   {
      DebugContext dc = m_dcInit;
      dc.entry();
      // Local items are reset before the superclass runs its own init, so both local and inherited
      // properties start from defaults.
      this.privateInit(false);
      super.init();
      dc.exit();
   }

   public void init(boolean preferred)
   {
      DebugContext dc = m_dcInit;
      dc.entry();

      this.privateInit(preferred);
      // If the superclass throws on the preferred-aware init, its plain init runs instead, so
      // inherited properties still get hard-coded defaults.
      try
      {
         super.init(preferred);
      }
      catch(Exception e)
      {
         super.init();
      }
      // When preferred is true the local items are reset once more after the superclass init, so
      // their preferred values are the last ones set.
      if (preferred)
         this.privateInit(preferred);

      dc.exit();
   }
   /**
    * Initialize Any properties as preferred.
    */
   protected void initPreferredDefaults()
   {  
      // Only items that report handling preferred defaults are switched; any other item keeps the
      // value it already holds.
      if (m_allResources.handlesPreferredDefaults()) 
         m_allResources.init(true);
      if (m_allPagesegs.handlesPreferredDefaults()) 
         m_allPagesegs.init(true);
      if (m_allOverlays.handlesPreferredDefaults()) 
         m_allOverlays.init(true);
      if (m_rpType.handlesPreferredDefaults()) 
         m_rpType.init(true);
      if (m_name.handlesPreferredDefaults()) 
         m_name.init(true);
      
      // Any exception from the superclass is swallowed here, so the local preferred values set
      // above still apply.
      try
      {
         super.init(true);
      }
      catch(Exception e){}
   }


   
   /**
    * helper method for doing actual initialization
    */
   private void privateInit(boolean preferred)
   {
      // An item takes the preferred-aware init only if it supports it; otherwise its plain init
      // gives the hard-coded default whatever preferred is.
      if (m_allResources.handlesPreferredDefaults())
         m_allResources.init(preferred);
      else
         m_allResources.init();
      if (m_allPagesegs.handlesPreferredDefaults())
         m_allPagesegs.init(preferred);
      else
         m_allPagesegs.init();
      if (m_allOverlays.handlesPreferredDefaults())
         m_allOverlays.init(preferred);
      else
         m_allOverlays.init();
      if (m_rpType.handlesPreferredDefaults())
         m_rpType.init(preferred);
      else
         m_rpType.init();
      if (m_name.handlesPreferredDefaults())
         m_name.init(preferred);
      else
         m_name.init();
   }
   
   private static final DebugContext m_dcSetParmByName =
      Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResourcePreviewParmHandler.setParmByName");
   public void setParmByName(String name, String value) throws ParmException
   { 
      DebugContext dc = m_dcSetParmByName;
      dc.entry();
      // The level is checked first so the concatenated message is built only when it will be
      // logged.
      if (dc.isEnabled(5))
         dc.log(5, "name=" + name + " : value=" + value);
      
      // Names match case-insensitively, so "allpagesegs" and "AllPagesegs" both reach
      // parseAllPagesegs; any unmatched name goes to the superclass, which handles inherited
      // properties.
      if      (name.equalsIgnoreCase("AllResources"))
         parseAllResources(value);
      else if (name.equalsIgnoreCase("AllPagesegs"))
         parseAllPagesegs(value);
      else if (name.equalsIgnoreCase("AllOverlays"))
         parseAllOverlays(value);
      else if (name.equalsIgnoreCase("AllFonts"))
      {
         // AllFonts is accepted but ignored
      }
      else if (name.equalsIgnoreCase("RpType"))
         parseRpType(value);
      else if (name.equalsIgnoreCase("Name"))
         parseName(value);
      else
         super.setParmByName(name, value);

      dc.exit();
   }
   //-------------------------------------------------------------------
   // handling for the write-xml
   //-------------------------------------------------------------------
   private static final DebugContext m_dcWriteXml =
      Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResourcePreviewParmHandler.writeXml");
   /**
    * Output of this element is written with attributes on many lines.
    */
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
   
   public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
   {
      final String n;
      // A null or empty nodeName falls back to getParmDefaultNode, which gives "ResourcePreview".
      if ((nodeName == null) || (nodeName.length() == 0))
         n = getParmDefaultNode();
      else
         n = nodeName;
      
      writer.setWritingTips(WRITING_TIPS);

	  // With writeClassName, the class name is written alongside the element so a reader can tell which
	  // handler class produced it.
	  if (writeClassName)
		  writer.startElement(n, this.getClass().getName());
	  else
		  writer.startElement(n);

      // Primitives are written before child objects, and endElement closes the same name n that
      // opened the element.
      this.writePrimatives(writer);
      this.writeObjects(writer);

      writer.endElement(n);
   }
   protected void writePrimatives(IParmObjectWriter writer) throws IOException
   {
      boolean defs = writer.wantsDefaults();
      
      // An attribute is written when the writer wants defaults, when the item is resolvable, or
      // when the value differs from its default. For example, AllResources=false is left out when
      // defaults are off and nothing is resolvable, while true is written. The unresolved value is
      // what gets written.
      if (defs || 
         m_allResources.isResolvable() ||
         !isAllResourcesDefaultValue())
         writer.writePrimativeAsAttribute("allResources", m_allResources.getUnresolvedValue());
      
      if (defs || 
         m_allPagesegs.isResolvable() ||
         !isAllPagesegsDefaultValue())
         writer.writePrimativeAsAttribute("allPagesegs", m_allPagesegs.getUnresolvedValue());
      
      if (defs || 
         m_allOverlays.isResolvable() ||
         !isAllOverlaysDefaultValue())
         writer.writePrimativeAsAttribute("allOverlays", m_allOverlays.getUnresolvedValue());
      
      if (defs || 
         m_rpType.isResolvable() ||
         !isRpTypeDefaultValue())
         writer.writePrimativeAsAttribute("rpType", m_rpType.getUnresolvedValue());
      
      if (defs || 
         m_name.isResolvable() ||
         !isNameDefaultValue())
         writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
      
      // Inherited attributes follow the five local ones.
      super.writePrimatives(writer);
   }
   
   /**
    * This class adds no child objects of its own, so all object output comes from the superclass.
    */
   protected void writeObjects(IParmObjectWriter writer) throws IOException
   {
      boolean defs = writer.wantsDefaultObjects();
      
      super.writeObjects(writer);
   }
   
   /**
    * Returns true only when all five local items are at their defaults and the superclass agrees;
    * the first item not at its default ends the check.
    */
   public boolean isDefault()
   {
      if (!isAllResourcesDefaultValue()) return false;
      if (!isAllPagesegsDefaultValue()) return false;
      if (!isAllOverlaysDefaultValue()) return false;
      if (!isRpTypeDefaultValue()) return false;
      if (!isNameDefaultValue()) return false;
      return super.isDefault();
   }

   /**
    * The instanceof test also accepts subclasses; the five items are compared pairwise and then
    * the superclass compares inherited state.
    */
   public boolean equals(Object otherObj)
   {
      if (otherObj == null)
         return false;
      if (!(otherObj instanceof ResourcePreviewParmHandler))
         return false;
      
      ResourcePreviewParmHandler other = (ResourcePreviewParmHandler)otherObj;

      if (!m_allResources.equals(other.m_allResources))
         return false;
      if (!m_allPagesegs.equals(other.m_allPagesegs))
         return false;
      if (!m_allOverlays.equals(other.m_allOverlays))
         return false;
      if (!m_rpType.equals(other.m_rpType))
         return false;
      if (!m_name.equals(other.m_name))
         return false;
      return super.equals(otherObj);
   }


   
   public String toReportString(int columnOffset)
   {
      // A fresh buffer is filled and converted, so the caller gets a standalone string.
      return this.toReportString(columnOffset, new StringBuffer()).toString();
   }

  private static final DebugContext m_dcToString =
      Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResourcePreviewParmHandler.toString");

   public StringBuffer toReportString(int columnOffset, StringBuffer buffer)
   {
      DebugContext dc = m_dcToString;
      dc.entry();
      
      // Each item writes its own report text at columnOffset, with a separator between items and
      // none after Name; the superclass appends its lines directly after Name.
      m_allResources.fillReportBuffer(buffer, columnOffset);
      buffer.append(LINE_SEPARATOR);
      m_allPagesegs.fillReportBuffer(buffer, columnOffset);
      buffer.append(LINE_SEPARATOR);
      m_allOverlays.fillReportBuffer(buffer, columnOffset);
      buffer.append(LINE_SEPARATOR);
      m_rpType.fillReportBuffer(buffer, columnOffset);
      buffer.append(LINE_SEPARATOR);
      m_name.fillReportBuffer(buffer, columnOffset);
      super.toReportString(columnOffset, buffer);
      dc.exit();
      return buffer;
   }

  private static final DebugContext m_dcClone =
      Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResourcePreviewParmHandler.clone");

   public Object clone() throws CloneNotSupportedException
   {
      DebugContext dc = m_dcClone;
      dc.entry();

      // Each item is cloned against obj, so the copy holds its own items bound to itself rather
      // than sharing this handler's items.
      ResourcePreviewParmHandler obj = (ResourcePreviewParmHandler)super.clone();
      obj.m_allResources = (PropertyItemBoolean)m_allResources.clone(obj);
      obj.m_allPagesegs = (PropertyItemBoolean)m_allPagesegs.clone(obj);
      obj.m_allOverlays = (PropertyItemBoolean)m_allOverlays.clone(obj);
      obj.m_rpType = (PropertyItemEnum_RpType)m_rpType.clone(obj);
      obj.m_name = (PropertyItemString)m_name.clone(obj);
      dc.exit();
      return obj;
   }

   // ---------------------------- handle AllResources
   static final PropertyInfoBoolean PROPERTY_INFO_AllResources =
      new PropertyInfoBoolean(
         "AllResources",
         0, 
         "false", 
         "When set to true, this parameter overrides all other ResourcePreview parameters so that all of the resources are written out to files.",
         false,
         "false",
         false);
      /**
      * AllResources
      */ 
   protected PropertyItemBoolean m_allResources =
      new PropertyItemBoolean(
         this,
         PROPERTY_INFO_AllResources);

   /**
    * allResources property accessor
    * @return true if we are to write out all resources
    */
   public boolean getAllResources()
   {
      return m_allResources.getValue();
   }

   /**
    * allResources property mutator
	* @param value new value
    */
   public void setAllResources(boolean value) throws ParmException
   {
      m_allResources.setValue(value);
   }

   /**
    * parse an allResources value
	* @param s incoming string to parse
    */
   protected void parseAllResources(String s) throws ParmException
   {
      // Parsing is left to the item, which may throw ParmException for text it can't accept.
      m_allResources.parse(s);
   }

   /**
    * isAllResourcesDefaultValue
    */
   public boolean isAllResourcesDefaultValue()
   {
      return m_allResources.isDefaultValue();
   }

   // ---------------------------- handle AllPagesegs
   static final PropertyInfoBoolean PROPERTY_INFO_AllPagesegs =
      new PropertyInfoBoolean(
         "AllPagesegs",
         0, 
         "false", 
         "When set to true, this parameter outputs all of the Page Segments to files.",
         false,
         "false",
         false);
      /**
      * allPagesegs
      */ 
   protected PropertyItemBoolean m_allPagesegs =
      new PropertyItemBoolean(
         this,
         PROPERTY_INFO_AllPagesegs);

   /**
    * getAllPagesegs property accessor
    * @return pagesegs
    */
   public boolean getAllPagesegs()
   {
      return m_allPagesegs.getValue();
   }

   /**
    * setAllPagesegs property mutator
	* @param value new value
    */
   public void setAllPagesegs(boolean value) throws ParmException
   {
      m_allPagesegs.setValue(value);
   }

   /**
    * parseAllPagesegs property mutator
	* @param s incoming string to parse
    */
   protected void parseAllPagesegs(String s) throws ParmException
   {
      m_allPagesegs.parse(s);
   }

   /**
    * isAllPagesegsDefaultValue
    */
   public boolean isAllPagesegsDefaultValue()
   {
      return m_allPagesegs.isDefaultValue();
   }

   // ---------------------------- handle AllOverlays
   static final PropertyInfoBoolean PROPERTY_INFO_AllOverlays =
      new PropertyInfoBoolean(
         "AllOverlays",
         0, 
         "false", 
         "When set to true, this parameter outputs all of the Overlays to files.",
         false,
         "false",
         false);
      /**
      * allOverlays
      */ 
   protected PropertyItemBoolean m_allOverlays =
      new PropertyItemBoolean(
         this,
         PROPERTY_INFO_AllOverlays);

   /**
    * getAllOverlays property accessor
	* @return true if we are to get all overlays
    */
   public boolean getAllOverlays()
   {
      return m_allOverlays.getValue();
   }

   /**
    * setAllOverlays property mutator
	* @param value new value
    */
   public void setAllOverlays(boolean value) throws ParmException
   {
      m_allOverlays.setValue(value);
   }

   /**
    * parseAllOverlays property mutator
	* @param s incoming string to parse
    */
   protected void parseAllOverlays(String s) throws ParmException
   {
      m_allOverlays.parse(s);
   }

   /**
    * isAllOverlaysDefaultValue
    */
   public boolean isAllOverlaysDefaultValue()
   {
      return m_allOverlays.isDefaultValue();
   }

   // ---------------------------- handle AllFonts
   static final PropertyInfoBoolean PROPERTY_INFO_AllFonts =
      new PropertyInfoBoolean(
         "AllFonts",
         0, 
         "false", 
         "When true, all fonts are dumped.",
         false,
         "false",
         false);

   // ---------------------------- handle RpType
   static final PropertyInfo PROPERTY_INFO_RpType =
      PropertyInfo.newEnum(
         "RpType",
         0, 
         new String[]{"None","Font","Overlay","Pageseg"}, 
         "com.selverix.d2e.transform.component.afp.parser.parm.RpTypeEnum", 
         "None",
         "Indicates the type of resource when previewing a single resource. If this value is other than none, Name must be specified.",
         "None");

      /**
      * rpType
      */ 
   protected PropertyItemEnum_RpType m_rpType =
      new PropertyItemEnum_RpType(
         this,
         PROPERTY_INFO_RpType);

   /**
    * Delegates to the inner item, whose getValue first resolves and parses any pending string.
    */
   public RpTypeEnum getRpType()
   {
      return m_rpType.getValue();
   }

   public void setRpType(RpTypeEnum value) throws ParmException
   {
      m_rpType.setValue(value);
   }

   protected void parseRpType(String s) throws ParmException
   {
      m_rpType.parse(s);
   }

   public boolean isRpTypeDefaultValue()
   {
      // This uses the item's isDefault, which tests for NONE, rather than isDefaultValue as the
      // other four properties do.
      return m_rpType.isDefault();
   }

   /**
    * Holds RpType as an RpTypeEnum starting at NONE; as an inner class, each instance belongs to
    * an enclosing handler.
    */
   private class PropertyItemEnum_RpType extends PropertyItemPrimitive
   {
      private RpTypeEnum m_value = RpTypeEnum.NONE;
         
      PropertyItemEnum_RpType(ParmHandler theParmObject, PropertyInfo theProperty)
      {
         super(theParmObject, theProperty);
      }

      /**
	    * Set to hard coded default value
       * @see com.selverix.d2e.parm.PropertyItem#init()
       */
      public void init()
      {
         // The value and m_resolvable are cleared together, so getValueAsString reports NONE
         // rather than an earlier pending string.
         m_resolvable= null;
         m_value = RpTypeEnum.NONE;
      }
   
      /**
	    * Set to hard coded default value / or preferred value
       * @see com.selverix.d2e.parm.PropertyItem#init(boolean)
       */
      public void init(boolean getPreferred)
      {
         m_resolvable= null;
         // Both branches set NONE, so the preferred and hard-coded defaults are the same for
         // RpType.
         if (getPreferred)
            m_value = RpTypeEnum.NONE;
         else
            m_value = RpTypeEnum.NONE;
      }
   
      public boolean isDefault()
      {
         // Identity comparison: only the NONE constant itself counts as default.
         return this.getValue() == RpTypeEnum.NONE;
      }
   
      protected void parseResolvedString(String str) throws ParmException
      {
         // Receives the already resolved text and turns it into a constant through
         // RpTypeEnum.parseString, which may throw ParmException.
         m_value = RpTypeEnum.parseString(str);
      }
   
      public RpTypeEnum getValue()
      {
         // resolveAndParse runs before each read, so any pending string is turned into m_value
         // first.
         resolveAndParse();
         
         return m_value;
      }
   
      public String getValueAsString()
      {
         // A pending unresolved form takes precedence, so the text is reported as it was given
         // rather than as parsed.
         if (m_resolvable != null)
            return m_resolvable.toString();
         return m_value.toString();
      }

      public void setValue(RpTypeEnum value)
      {
	      // A typed value discards any pending string, so getValueAsString then reports the new
	      // value.
	      m_resolvable= null;
         m_value = value;
      }
   
      public boolean equals(Object otherObj)
      {
         if (!(otherObj instanceof PropertyItemEnum_RpType))
            return false;
         PropertyItemEnum_RpType other = (PropertyItemEnum_RpType)otherObj;
         // Both sides are read through getValue, so pending strings on either side are resolved
         // before they are compared.
         return other.getValue() == getValue() || this.m_value.equals(other.m_value.toString());
      }
   
   }

   // ---------------------------- handle Name
   static final PropertyInfoString PROPERTY_INFO_Name =
      new PropertyInfoString(
         "Name",
         0, 
         "", 
		 "The name of a specific resource to preview. The resource type must be specified by RpType. When the named resource is encountered, parsing stops.",
         StringTypeEnum.ANY, 
         "");

      /**
      * name
      */ 
   protected PropertyItemString m_name =
      new PropertyItemString(
         this,
         PROPERTY_INFO_Name);

   /**
    * returns the value for property Name
    */
   public String getName()
   {
      return m_name.getValue();
   }

   /**
    * sets the Name property
    */
   public void setName(String value) throws ParmException
   {
      m_name.setValue(value);
   }

   /**
    * parse and set the Name property
    */
   protected void parseName(String s) throws ParmException
   {
      m_name.parse(s);
   }

   /**
    * returns whether the Name property has the default value
    */
   public boolean isNameDefaultValue()
   {
      return m_name.isDefaultValue();
   }

   /**
    * Names match case-insensitively as in setParmByName; a null result, including from an
    * unmatched name, falls back to the superclass.
    */
   public Object getParmByName(String n)
   {
      Object value = null;
      
      if      (n.equalsIgnoreCase("allResources"))
        value = m_allResources.getValueAsString();
      else if (n.equalsIgnoreCase("allPagesegs"))
        value = m_allPagesegs.getValueAsString();
      else if (n.equalsIgnoreCase("allOverlays"))
        value = m_allOverlays.getValueAsString();
      else if (n.equalsIgnoreCase("rpType"))
        value = m_rpType.getValueAsString();
      else if (n.equalsIgnoreCase("name"))
        value = m_name.getValueAsString();

      if (value == null)
         value = super.getParmByName(n);

      return value;
   }

   public Object getUnresolvedValueByName(String n)
   {
      Object value = null;
      
      if      (n.equalsIgnoreCase("allResources"))
        value = m_allResources.getUnresolvedValue();
      else if (n.equalsIgnoreCase("allPagesegs"))
        value = m_allPagesegs.getUnresolvedValue();
      else if (n.equalsIgnoreCase("allOverlays"))
        value = m_allOverlays.getUnresolvedValue();
      else if (n.equalsIgnoreCase("rpType"))
        value = m_rpType.getUnresolvedValue();
      else if (n.equalsIgnoreCase("name"))
        value = m_name.getUnresolvedValue();

      
      return value;
   }

   /**
    * Access the IParmInfo for the entire object.
    */
   public static final ResourcePreviewParmInfo PARM_INFO = new ResourcePreviewParmInfo();
   
   /**
    * Access the IParmInfo for the entire object.
    */
   public IParmInfo getParmInfo()
   {
      // The same static instance is returned for every handler.
      return PARM_INFO;
   }
   
   /**
    * Access the PropertyInfo for a particular property of the entire object by name
    * @param n  The property whose PropertyInfo is requested.
    * @return The PropertyInfo object for the property; unknown names are passed to the superclass.
    */
   public PropertyInfo getParmInfoByName(String n)
   {
      PropertyInfo info = null;
      
      // AllFonts is answered here even though it has no item and setParmByName ignores its value.
      if      (n.equalsIgnoreCase("allResources"))
         info = PROPERTY_INFO_AllResources;
      else if (n.equalsIgnoreCase("allPagesegs"))
         info = PROPERTY_INFO_AllPagesegs;
      else if (n.equalsIgnoreCase("allOverlays"))
         info = PROPERTY_INFO_AllOverlays;
      else if (n.equalsIgnoreCase("allFonts"))
         info = PROPERTY_INFO_AllFonts;
      else if (n.equalsIgnoreCase("rpType"))
         info = PROPERTY_INFO_RpType;
      else if (n.equalsIgnoreCase("name"))
         info = PROPERTY_INFO_Name;

      if (info == null)
         info = super.getParmInfoByName(n);

      return info;
   }

   public boolean isStandardStyle()
   {
      return true;
   }
   
   /**
    * Access the contained object by Name.
    */
   public ParmHandler getParmObjectByName(String objectName)
   {
      // No child objects are defined here, so the lookup always reaches the superclass.
      ParmHandler result = null;
      
      if (result == null)
         result = super.getParmObjectByName(objectName);

      return result;
   }

   /**
    * Apply the value from a contained object by Name.
    */
   public void applyParmObjectByName(String objectName, ParmHandler value) throws ParmException
   {
      super.applyParmObjectByName(objectName, value);
   }

   public String getParmDefaultNode()
   {
      // toWriter uses this name when it gets no node name.
      return "ResourcePreview";
   }

   /**
    * setPoJobVarResolver
    */
   public void setPoJobVarResolver(JobVarResolver jobVarResolver)
   {
      super.setPoJobVarResolver(jobVarResolver);
   }
}
