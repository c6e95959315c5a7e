package com.selverix.d2e.transform.component.meta.parser.parm;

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
 * 
 * Used to output individual resources (images and forms). If Name and RpType are
 * not specified, the full print stream is processed along with the specified resources to preview. 
 * If Name and RpType are specified only, the named resource is processed. The resources
 * are sent as individual documents to the generator.
 * 
         <br><br>
         default: <i>
         <code> </code>
         </i><br><br>
         <table border="1">
           <tr>
             <th>Property Name</th>
             <th>Description</th>
             <th>Flags</th>
             <th>Default</th>
           </tr>
         <tr>
           <td valign="top">AllResources</td>
           <td valign="top">When set to true, this parameter overrides all other ResourcePreview
         parameters so that all of the resources are written out to files.</td>
           <td valign="top"></td>
           <td valign="top">false</td>
         </tr>
         
         <tr>
           <td valign="top">AllImgs</td>
           <td valign="top">When set to true, this parameter outputs all of the images to files.</td>
           <td valign="top"></td>
           <td valign="top">false</td>
         </tr>
         
         <tr>
           <td valign="top">AllFrms</td>
           <td valign="top">When set to true, this parameter outputs all of the forms to files.</td>
           <td valign="top"></td>
           <td valign="top">false</td>
         </tr>
         
         <tr>
           <td valign="top">RpType</td>
           <td valign="top">Indicates the type of resource when previewing a single resource. If this
         value is other than none, Name must be specified.</td>
           <td valign="top"></td>
           <td valign="top">None</td>
         </tr>
         
         <tr>
           <td valign="top">Name</td>
           <td valign="top">The name of a specific resource to preview. The resource type must be
         specified by RpType. After the named resource is processed, parsing stops.</td>
           <td valign="top">AnyString</td>
           <td valign="top"></td>
         </tr>
         
        </table>
**/

public abstract class ResourcePreviewParmHandler extends ParmHandler
        implements IHasPreferredDefaults
{
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.ResourcePreviewParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.ResourcePreviewParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.ResourcePreviewParmHandler.writeXml");
  private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.ResourcePreviewParmHandler.toString");
  private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.ResourcePreviewParmHandler.clone");
  /**
   * Attributes are written one per line for every element this handler writes.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /**
   * Creates the handler and initializes all properties to their defaults.
   */
  public ResourcePreviewParmHandler()
  {
    // Field initializers for the property items run before this constructor body, so every item
    // exists when privateInit touches it.
    super();
    // Items are reset to their plain defaults, not the preferred ones.
    privateInit(false);
  }

  /** {@inheritDoc} */
  public void init()
  {
    DebugContext dc = m_dcInit;
    dc.entry();

    // Own items are reset before the super class, so the super class state wins on anything it
    // also touches.
    privateInit(false);
    super.init();

    dc.exit();
  }

  /** {@inheritDoc} */
  public void init(boolean preferredDefaults)
  {
    DebugContext dc = m_dcInit;
    dc.entry();

    // Own items take the requested defaults first; the super call below may reset state, which is
    // why they are applied again afterwards.
    privateInit(preferredDefaults);

    // If the super class rejects the preferred-defaults form, any exception falls back to its
    // plain init, so initialization never fails here.
    try
    {
      super.init(preferredDefaults);
    } catch(Exception ignore)
    {
      super.init();
    }

  // Re-apply the preferred defaults so that the super class initialization
  // cannot interfere with them.
    if (preferredDefaults)
    {
      // Only needed for preferred defaults; plain defaults match what the first privateInit
      // already set.
      privateInit(preferredDefaults);
    }

    dc.exit();
  }

  /**
   * Used to force all parms to their default values, honoring
   * {@link IHasPreferredDefaults} where possible.
   */
  protected void initPreferredDefaults()
  {
    // Items that do not handle preferred defaults keep their current value; nothing here resets
    // them to plain defaults.
    if (m_allResources.handlesPreferredDefaults())
    {
      m_allResources.init(true);
    }

    if (m_allImgs.handlesPreferredDefaults())
    {
      m_allImgs.init(true);
    }

    if (m_allFrms.handlesPreferredDefaults())
    {
      m_allFrms.init(true);
    }

    if (m_rpType.handlesPreferredDefaults())
    {
      m_rpType.init(true);
    }

    if (m_name.handlesPreferredDefaults())
    {
      m_name.init(true);
    }

    // Any exception from the super class is swallowed, leaving the items above already changed.
    try
    {
      super.init(true);
    } catch(Exception ignore) {}
  }

  /**
   * Used to initialize all property items of this handler.
   */
  private void privateInit(boolean preferredDefaults)
  {
    // Each item either takes the requested defaults or, if it has no preferred form, its plain
    // defaults, so every item is reset exactly once.
    if (m_allResources.handlesPreferredDefaults())
    {
      m_allResources.init(preferredDefaults);
    }
    else
    {
      m_allResources.init();
    }

    if (m_allImgs.handlesPreferredDefaults())
    {
      m_allImgs.init(preferredDefaults);
    }
    else
    {
      m_allImgs.init();
    }

    if (m_allFrms.handlesPreferredDefaults())
    {
      m_allFrms.init(preferredDefaults);
    }
    else
    {
      m_allFrms.init();
    }

    if (m_rpType.handlesPreferredDefaults())
    {
      m_rpType.init(preferredDefaults);
    }
    else
    {
      m_rpType.init();
    }

    if (m_name.handlesPreferredDefaults())
    {
      m_name.init(preferredDefaults);
    }
    else
    {
      m_name.init();
    }

  }

  /**
   * This is used specifically by the parser to set parameter value by property name.
   */
  public void setParmByName(String name, String value)
            throws ParmException
  {
    DebugContext dc = m_dcSetParmByName;
    dc.entry();

    // The value is only concatenated into the message at level 5 or above, avoiding string
    // building otherwise.
    if(dc.isEnabled(5))
    {
      dc.log(5, "name=" + name + " : value=" + value);
    }

    // Property names match case-insensitively; an unknown name goes to the super class, which
    // decides whether it is an error.
    if (name.equalsIgnoreCase("AllResources"))
    {
      parseAllResources(value);
    }
    else
    if (name.equalsIgnoreCase("AllImgs"))
    {
      parseAllImgs(value);
    }
    else
    if (name.equalsIgnoreCase("AllFrms"))
    {
      parseAllFrms(value);
    }
    else
    if (name.equalsIgnoreCase("RpType"))
    {
      parseRpType(value);
    }
    else
    if (name.equalsIgnoreCase("Name"))
    {
      parseName(value);
    }
    else
    {
      super.setParmByName(name, value);
    }

    dc.exit();
  }

   /**
    * Writes the current state of this parm object as XML. This method
    * is also responsible for calling write methods of all composite attributes.
    */
    public void toWriter(IParmObjectWriter writer,
                         boolean dynamicType,
                         String name)
            throws IOException
    {
      // An empty or missing name falls back to the default node name; when
      // dynamicType is set the class name is written as well.
      String tagName = (name != null && name.length() != 0)
                     ? name
                     : getParmDefaultNode();

      // Tips are set before the element starts so they apply to its attributes.
      writer.setWritingTips(WRITING_TIPS);

      if (dynamicType)
      {
        writer.startElement(tagName, this.getClass().getName());
      }
      else
      {
        writer.startElement(tagName);
      }
      
      // Primitive attributes must be written before composite objects, since attributes belong to
      // the start tag.
      writePrimatives(writer);
      writeObjects(writer);

      writer.endElement(tagName);

    }

   /**
    * Writes the current states of all primative attribute values as XML.
    */
    protected void writePrimatives(IParmObjectWriter writer)
                               throws IOException
   {
     // A property is written when defaults are requested, when it holds an unresolved variable, or
     // when it differs from its default. A resolvable value is always kept so the variable text
     // survives a round trip, even if it currently resolves to the default.
     boolean wantsDefaults = writer.wantsDefaults();
     if (wantsDefaults
      || m_allResources.isResolvable()
      || !isAllResourcesDefaultValue())
     {
       // The unresolved text is written, not the resolved value, so job variables are preserved.
       writer.writePrimativeAsAttribute("allResources", m_allResources.getUnresolvedValue());
     }

     if (wantsDefaults
      || m_allImgs.isResolvable()
      || !isAllImgsDefaultValue())
     {
       writer.writePrimativeAsAttribute("allImgs", m_allImgs.getUnresolvedValue());
     }

     if (wantsDefaults
      || m_allFrms.isResolvable()
      || !isAllFrmsDefaultValue())
     {
       writer.writePrimativeAsAttribute("allFrms", m_allFrms.getUnresolvedValue());
     }

     if (wantsDefaults
      || m_rpType.isResolvable()
      || !isRpTypeDefaultValue())
     {
       writer.writePrimativeAsAttribute("rpType", m_rpType.getUnresolvedValue());
     }

     if (wantsDefaults
      || m_name.isResolvable()
      || !isNameDefaultValue())
     {
       writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
     }

     // Super class attributes follow this class's own, giving a fixed attribute order.
     super.writePrimatives(writer);
   }

   /**
    * Writes the current state of all composite objects used by this parm object
    * as XML.
    */
    protected void writeObjects(IParmObjectWriter writer)
                            throws IOException
    {
      int i = 0;

      // The result is discarded; this handler has no composite objects of its own, so only the
      // super class writes any.
      writer.wantsDefaultObjects();

      super.writeObjects(writer);
    }

   /**
    * Returns true if the values for the primative attributes of this object
    * are considered to be the default values, and the composite attributes
    * are considered to be the default states for object.  
    */
    public boolean isDefault()
    {
      // Any single non-default property makes the whole handler non-default; the super class is
      // checked last.
      if (!isAllResourcesDefaultValue()) {return false;}

      if (!isAllImgsDefaultValue()) {return false;}

      if (!isAllFrmsDefaultValue()) {return false;}

      if (!isRpTypeDefaultValue()) {return false;}

      if (!isNameDefaultValue()) {return false;}

      return super.isDefault();
    }

   /**
    * Compares two objects by all property items and then by the super class.
    */
    public boolean equals(Object obj)
    {
      if(obj == null)
      {
        return false;
      }

      // Any subclass instance may compare equal; the super class check decides the rest.
      if(!(obj instanceof ResourcePreviewParmHandler))
      {
        return false;
      }

      ResourcePreviewParmHandler other = (ResourcePreviewParmHandler) obj;

      if (! m_allResources.equals(other.m_allResources)) {return false;}

      if (! m_allImgs.equals(other.m_allImgs)) {return false;}

      if (! m_allFrms.equals(other.m_allFrms)) {return false;}

      if (! m_rpType.equals(other.m_rpType)) {return false;}

      if (! m_name.equals(other.m_name)) {return false;}

      return super.equals(obj);
    }

   /**
    * Builds an information string to be used in reports and logs.
    */
    public String toReportString(int indent)
    {
      StringBuffer buff = new StringBuffer();
      return toReportString(indent, buff).toString();
    }

   /**
    * Builds an information string to be used in reports and logs.
    */
    public StringBuffer toReportString(int indent, StringBuffer buff)
    {
      DebugContext dc = m_dcToString;
      dc.entry();

      // Each property is followed by a line separator except the last, whose separator, if any,
      // comes from the super class output.
      m_allResources.fillReportBuffer(buff, indent);
      buff.append(LINE_SEPARATOR);

      m_allImgs.fillReportBuffer(buff, indent);
      buff.append(LINE_SEPARATOR);

      m_allFrms.fillReportBuffer(buff, indent);
      buff.append(LINE_SEPARATOR);

      m_rpType.fillReportBuffer(buff, indent);
      buff.append(LINE_SEPARATOR);

      m_name.fillReportBuffer(buff, indent);
      super.toReportString(indent, buff);

      dc.exit();
      return buff;
    }

   /**
    * Deep clones the object, including its property items.
    */
   public Object clone()
            throws CloneNotSupportedException
    {
      DebugContext dc = m_dcClone;
      dc.entry();

      // The super clone copies field references only, so each item is cloned below with the new
      // handler as its owner; without this the clone would share and alter the original's items.
      ResourcePreviewParmHandler clone = (ResourcePreviewParmHandler) super.clone();

      clone.m_allResources = (PropertyItemBoolean) this.m_allResources.clone(clone);

      clone.m_allImgs = (PropertyItemBoolean) this.m_allImgs.clone(clone);

      clone.m_allFrms = (PropertyItemBoolean) this.m_allFrms.clone(clone);

      clone.m_rpType = (PropertyItemEnum_RpType) this.m_rpType.clone(clone);

      clone.m_name = (PropertyItemString) this.m_name.clone(clone);

      dc.exit();
        return clone;
    }

/**
 * Property with flag(s) boolean
 *  <pre>
 *  Cardinality      : 1
 *  Data Type        : boolean
 *  Enumeration Type :
 *  Flags            :       None
 *  Min Value        :
 *  Max Value        :
 *  Default Value    :      false
 *  </pre>
 */
    static final PropertyInfoBoolean PROPERTY_INFO_AllResources = new PropertyInfoBoolean
        (
        "AllResources",
        0,
        "false",
        "When set to true, this parameter overrides all other ResourcePreview parameters so that all of the resources are written out to files.",
        false,
        "false", // defaultValue
        false
        );

    /**
     * Initialized before the constructor body runs, so privateInit can rely on it.
     */
    protected PropertyItemBoolean m_allResources =
        new PropertyItemBoolean(this, PROPERTY_INFO_AllResources);

   /**
    * Returns the value of the property
    */
    public boolean getAllResources()
    {
        return m_allResources.getValue();
    }

   /**
    * Sets the current value of the property to the supplied value.
    */
    public void setAllResources(boolean value)
               throws ParmException
    {
        m_allResources.setValue(value);
    }

   /**
    * Parses setting the value of the property to the supplied value.
    */
    protected void parseAllResources(String value)
              throws ParmException
    {
        m_allResources.parse(value);
    }

   /**
    * Returns true if currentValue equals defaultValue.
    */
    public boolean isAllResourcesDefaultValue()
    {
        return m_allResources.isDefaultValue();
    }


/**
 * Property with flag(s) boolean
 *  <pre>
 *  Cardinality      : 1
 *  Data Type        : boolean
 *  Enumeration Type :
 *  Flags            :       None
 *  Min Value        :
 *  Max Value        :
 *  Default Value    :      false
 *  </pre>
 */
    static final PropertyInfoBoolean PROPERTY_INFO_AllImgs = new PropertyInfoBoolean
        (
        "AllImgs",
        0,
        "false",
        "When set to true, this parameter outputs all of the images to files.",
        false,
        "false", // defaultValue
        false
        );

    protected PropertyItemBoolean m_allImgs =
        new PropertyItemBoolean(this, PROPERTY_INFO_AllImgs);

   /**
    * Returns the value of the property
    */
    public boolean getAllImgs()
    {
        return m_allImgs.getValue();
    }

   /**
    * Sets the current value of the property to the supplied value.
    */
    public void setAllImgs(boolean value)
               throws ParmException
    {
        m_allImgs.setValue(value);
    }

   /**
    * Parses setting the value of the property to the supplied value.
    */
    protected void parseAllImgs(String value)
              throws ParmException
    {
        m_allImgs.parse(value);
    }

   /**
    * Returns true if currentValue equals defaultValue.
    */
    public boolean isAllImgsDefaultValue()
    {
        return m_allImgs.isDefaultValue();
    }


/**
 * Property with flag(s) boolean
 *  <pre>
 *  Cardinality      : 1
 *  Data Type        : boolean
 *  Enumeration Type :
 *  Flags            :       None
 *  Min Value        :
 *  Max Value        :
 *  Default Value    :      false
 *  </pre>
 */
    static final PropertyInfoBoolean PROPERTY_INFO_AllFrms = new PropertyInfoBoolean
        (
        "AllFrms",
        0,
        "false",
        "When set to true, this parameter outputs all of the forms to files.",
        false,
        "false", // defaultValue
        false
        );

    protected PropertyItemBoolean m_allFrms =
        new PropertyItemBoolean(this, PROPERTY_INFO_AllFrms);

   /**
    * Returns the value of the property
    */
    public boolean getAllFrms()
    {
        return m_allFrms.getValue();
    }

   /**
    * Sets the current value of the property to the supplied value.
    */
    public void setAllFrms(boolean value)
               throws ParmException
    {
        m_allFrms.setValue(value);
    }

   /**
    * Parses setting the value of the property to the supplied value.
    */
    protected void parseAllFrms(String value)
              throws ParmException
    {
        m_allFrms.parse(value);
    }

   /**
    * Returns true if currentValue equals defaultValue.
    */
    public boolean isAllFrmsDefaultValue()
    {
        return m_allFrms.isDefaultValue();
    }


/**
 * com.selverix.d2e.transform.component.meta.parser.parm.RpTypeEnum
 * Property with flag(s)  Enumeration
 *  <pre>
 *  Cardinality      : 1
 *  Data Type        :
 *  Enumeration Type :  com.selverix.d2e.transform.component.meta.parser.parm.RpTypeEnum
 *  Flags            :       None
 *  Min Value        :
 *  Max Value        :
 *  Default Value    :      None
 *  </pre>
 */
    static final PropertyInfo PROPERTY_INFO_RpType = PropertyInfo.newEnum
        (
        "RpType",
        0,
        new String[] {
                  "None",
                  "Img",
                  "Frm",
                },
        "com.selverix.d2e.transform.component.meta.parser.parm.RpTypeEnum",
        "None",
        "Indicates the type of resource when previewing a single resource. If this value is other than none, Name must be specified.",
        "None"
        );

    /**
     * Holds RpType as an enum value; m_resolvable, when set, holds unresolved text that is parsed
     * on demand.
     */
    private class PropertyItemEnum_RpType extends PropertyItemPrimitive
    {
        /**
         * NONE is the default, matching the declared default "None".
         */
        private RpTypeEnum m_value = RpTypeEnum.NONE;
        PropertyItemEnum_RpType(ParmHandler po, PropertyInfo info)
        {
            super(po, info);
        }

        public void init()
        {
            m_resolvable = null;
            m_value = RpTypeEnum.NONE;
        }

        /**
         * Both branches set NONE: this property has the same preferred and plain default.
         */
        public void init(boolean preferredDefaults)
        {
            m_resolvable = null;
            if (preferredDefaults)
            {
              m_value = RpTypeEnum.NONE;
            }
            else
            {
              m_value = RpTypeEnum.NONE;
            }
        }

        public boolean isDefault()
        {
            // Calls getValue, so an unresolved variable is resolved and parsed before the
            // comparison and may throw through parsing.
            return (getValue() == RpTypeEnum.NONE);
        }

        protected void parseResolvedString(String value)
               throws ParmException
        {
            // Unknown text raises a ParmException from RpTypeEnum.parseString; m_value stays
            // unchanged in that case.
            m_value = RpTypeEnum.parseString(value);
        }

        public RpTypeEnum getValue()
        {
            // Resolves any pending variable text first, so the returned value reflects the current
            // job variables.
            resolveAndParse();

            return m_value;
        }

        public String getValueAsString()
        {
            String value;
            // While a variable is pending its raw text is returned rather than the parsed value,
            // so getParmByName reports what was configured.
            if (m_resolvable != null)
            {
                value = m_resolvable.toString();
            }
            else
            {
                value = m_value.toString();
            }

            return value;
        }

        public void setValue(RpTypeEnum value)
        {
            // A direct set clears any pending variable so it cannot later overwrite this value.
            m_resolvable = null;
            m_value = value;
        }

        public boolean equals(Object obj)
        {
          boolean result = false;
          if (obj instanceof PropertyItemEnum_RpType)
        {
          PropertyItemEnum_RpType other = (PropertyItemEnum_RpType) obj;
            // Values are compared by identity after resolving; the second test compares by name
            // through RpTypeEnum.equals(String).
            result = (other.getValue() == getValue())
                  || m_value.equals(other.m_value.toString());
        }
          return result;
    }
    }

    protected PropertyItemEnum_RpType m_rpType =
        new PropertyItemEnum_RpType(this, PROPERTY_INFO_RpType);

   /**
    * Returns the value of the property
    */
    public RpTypeEnum getRpType()
    {
        return m_rpType.getValue();
    }

   /**
    * Sets the current value of the property to the supplied value.
    */
    public void setRpType(RpTypeEnum value)
               throws ParmException
    {
        m_rpType.setValue(value);
    }

   /**
    * Parses setting the value of the property to the supplied value.
    */
    protected void parseRpType(String value)
              throws ParmException
    {
        m_rpType.parse(value);
    }

   /**
    * Returns true if currentValue equals defaultValue.
    */
    public boolean isRpTypeDefaultValue()
    {
        return m_rpType.isDefault();
    }


/**
 * Property with flag(s) StringTypeEnum.ANY String
 *  <pre>
 *  Cardinality      : 1
 *  Data Type        : String
 *  Enumeration Type :
 *  Flags            :   ANY
 *  Min Value        :
 *  Max Value        :
 *  Default Value    :
 *  </pre>
 */
    static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString
        (
        "Name",
        0,
        "",
        "The name of a specific resource to preview. The resource type must be specified by RpType. After the named resource is processed, parsing stops.",
        StringTypeEnum.ANY,
       ""// defaultValue
        );

    protected PropertyItemString m_name =
        new PropertyItemString(this, PROPERTY_INFO_Name);

   /**
    * Returns the value of the property
    */
    public String getName()
    {
        return m_name.getValue();
    }

   /**
    * Sets the current value of the property to the supplied value.
    */
    public void setName(String value)
               throws ParmException
    {
        m_name.setValue(value);
    }

   /**
    * Parses setting the value of the property to the supplied value.
    */
    protected void parseName(String value)
              throws ParmException
    {
        m_name.parse(value);
    }

   /**
    * Returns true if currentValue equals defaultValue.
    */
    public boolean isNameDefaultValue()
    {
        return m_name.isDefaultValue();
    }





    /**
     * Gets a properties String value by it's given propertyName. If the property
     * is not found, this will check on the super class.
     */
    public Object getParmByName(String propertyName)
    {
        // Returns string forms of the values; null for an unknown name sends the lookup to the
        // super class.
        Object value = null;
        if (propertyName.equalsIgnoreCase("allResources"))
        {
            value = m_allResources.getValueAsString();
        } else
        if (propertyName.equalsIgnoreCase("allImgs"))
        {
            value = m_allImgs.getValueAsString();
        } else
        if (propertyName.equalsIgnoreCase("allFrms"))
        {
            value = m_allFrms.getValueAsString();
        } else
        if (propertyName.equalsIgnoreCase("rpType"))
        {
            value = m_rpType.getValueAsString();
        } else
        if (propertyName.equalsIgnoreCase("name"))
        {
            value = m_name.getValueAsString();
        }

        // A null here means the name is not one of this class's properties.
        if (value == null)
        {
              // Send the call up the base class property tree
            value = super.getParmByName(propertyName);
        }

        return value;
    }

    /**
     * Gets the unresolved String value by it's given propertyName. The unresolvedValue
     * represents what the value of the property looks like as compared to what is
     * actually in use. At runtime, the unresolvedValue could contain system variables
     * where the actual value would have their values resolved.
     */
    public Object getUnresolvedValueByName(String propertyName)
    {
        // Unlike getParmByName, an unknown name yields null here and is not passed to the super
        // class.
        String value = null;

        if (propertyName.equalsIgnoreCase("allResources"))
        {
            value = m_allResources.getUnresolvedValue();
        } else
        if (propertyName.equalsIgnoreCase("allImgs"))
        {
            value = m_allImgs.getUnresolvedValue();
        } else
        if (propertyName.equalsIgnoreCase("allFrms"))
        {
            value = m_allFrms.getUnresolvedValue();
        } else
        if (propertyName.equalsIgnoreCase("rpType"))
        {
            value = m_rpType.getUnresolvedValue();
        } else
        if (propertyName.equalsIgnoreCase("name"))
        {
            value = m_name.getUnresolvedValue();
        }

        return value;
    }


    // Shared parm info describing the properties of this handler.

    public static final ResourcePreviewParmInfo PARM_INFO = new ResourcePreviewParmInfo();

    /**
     * Returns the parm info for this parm handler class.
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Returns the property info by propertyName (a non case-sensitive version).
     *
     * If the name being looked up is not in the property tree, then call up to
     * the super class.
     *
     * @return the PropertyInfo belonging to that propertyName, otherwise null.
     */
    public PropertyInfo getParmInfoByName(String propertyName)
    {
        PropertyInfo info = null;

            // Lookups ignore case, so "RPTYPE" and "rpType" find the same info.
            if (propertyName.equalsIgnoreCase("allResources"))
            {
                info = PROPERTY_INFO_AllResources;
            }
            else
            if (propertyName.equalsIgnoreCase("allImgs"))
            {
                info = PROPERTY_INFO_AllImgs;
            }
            else
            if (propertyName.equalsIgnoreCase("allFrms"))
            {
                info = PROPERTY_INFO_AllFrms;
            }
            else
            if (propertyName.equalsIgnoreCase("rpType"))
            {
                info = PROPERTY_INFO_RpType;
            }
            else
            if (propertyName.equalsIgnoreCase("name"))
            {
                info = PROPERTY_INFO_Name;
            }

        if (info == null)
        {
              // Send the call up the base class property tree
            info = super.getParmInfoByName(propertyName);
        }

        return info;
    }

   /**
    * {@inheritDoc}
    */
    public boolean isStandardStyle()
    {
      return true;
    }

   /**
    * Gets a properties parm object by it's given propertyName. If the property
    * is not found, this will check on the super classes implementation of
    * getParmObjectByName(). If all that fails, this returns null.
    */

    public ParmHandler getParmObjectByName(String propertyName)                


    {

        // This handler owns no nested parm objects, so every lookup goes to the super class.
        ParmHandler parmObject = null;

    


         if (parmObject == null)
         {
           // Send the call up the base class property tree
           parmObject = super.getParmObjectByName(propertyName);
         }

        return parmObject;
    }
    
    /**
     * Applies a parm object by name; this handler delegates to the super class.
     */
      public void applyParmObjectByName(String name,ParmHandler handler) throws ParmException
    {
        super.applyParmObjectByName(name, handler);
    }





    /**
     * Returns the expected name of the XML node where properties for this
     * class are described.
     */
    public String getParmDefaultNode()
    {
       // Used as the element name in toWriter when no name is given.
       return "ResourcePreview";
    }

    public void setPoJobVarResolver(JobVarResolver resolver)
    {
       super.setPoJobVarResolver(resolver);
    }

}
