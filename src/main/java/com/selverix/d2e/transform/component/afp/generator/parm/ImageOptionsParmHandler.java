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

/**
 * Class that represents the &lt;ImageOptions&gt; parameter node
 */
public abstract class ImageOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    /**
    * create an instance of ImageOptionsParmHandler
    */
    public ImageOptionsParmHandler()
    {
        // Java runs field initializers before the constructor body, so all three
        // PropertyItemBoolean members and the sub-parm objects already exist here. This lets
        // privateInit dereference the boolean items without a null check.
        privateInit(false);
    }

   /**
    * resets all values to their design-time defaults
    */
    public void init()
    {
       // The same debug context is shared by both init overloads.
       DebugContext dc = m_dcInit;
       dc.entry();

       privateInit(false);
       // This class's members are reset before the base class's state is reset.
       super.init();

       dc.exit();
    }

    /**
    * resets all values to suit the desired default mode (false sets every value to its design-time default, true sets every value to its preferred-default).
    */
    public void init(boolean defaultMode)
    {
       DebugContext dc = m_dcInit;
       dc.entry();

       privateInit(defaultMode);
       try
       {
           // The boolean overload of the base class may throw. When it does, the base part falls
           // back to its design-time reset, while this class's members keep the mode chosen above.
           super.init(defaultMode);
       }
       catch (Exception ex)
       {
           super.init();
       }
       
       // A second pass is needed in preferred-default mode because the super.init call just before
       // it may reset state. Re-applying the member defaults here makes the preferred defaults the
       // last word. In design-time mode the first pass already holds, so it is not repeated.
       if (defaultMode) privateInit(defaultMode);

       dc.exit();
    }

   /**
    * called by the init(boolean) method to apply Preferred Defaults to each member value
    */
    protected void initPreferredDefaults()
    {
        // A null sub-parm is skipped rather than created, so a removed sub-object stays removed.
        // Only members that handle preferred defaults are touched; the others keep their current
        // values.
        if (m_permittedImageFormats != null)
           if (getPermittedImageFormats().handlesPreferredDefaults())
              getPermittedImageFormats().init(true);

        if (m_allowNativeImageScaling.handlesPreferredDefaults())
            m_allowNativeImageScaling.init(true);

        if (m_arbitraryScaling.handlesPreferredDefaults())
            m_arbitraryScaling.init(true);

        if (m_anamorphicScaling.handlesPreferredDefaults())
            m_anamorphicScaling.init(true);

        if (m_imageCompression != null)
           if (getImageCompression().handlesPreferredDefaults())
              getImageCompression().init(true);

        if (m_permittedImageObjects != null)
           if (getPermittedImageObjects().handlesPreferredDefaults())
              getPermittedImageObjects().init(true);

        // Any failure from the base class's preferred-default init is swallowed. The members set
        // above keep their preferred values either way.
        try
        {
            super.init(true);
        }
        catch (Exception ex)
        {
        }
    }
   
   /**
    * Each member is reset to the requested mode only if it supports preferred defaults. Otherwise
    * it gets its plain design-time reset, so passing true never forces preferred values on a
    * member that lacks them. Sub-parm objects may have been set to null through their setters, so
    * they are skipped when absent. The boolean items are never reassigned to null in this class
    * outside clone, so they are not checked.
    */
   private void privateInit(boolean defaultMode)
   {
        if (m_permittedImageFormats != null)
        {
           if (m_permittedImageFormats.handlesPreferredDefaults())
              m_permittedImageFormats.init(defaultMode);
           else
              m_permittedImageFormats.init();
        }

        if (m_allowNativeImageScaling.handlesPreferredDefaults())
            m_allowNativeImageScaling.init(defaultMode);
        else
            m_allowNativeImageScaling.init();

        if (m_arbitraryScaling.handlesPreferredDefaults())
            m_arbitraryScaling.init(defaultMode);
        else
            m_arbitraryScaling.init();

        if (m_anamorphicScaling.handlesPreferredDefaults())
            m_anamorphicScaling.init(defaultMode);
        else
            m_anamorphicScaling.init();

        if (m_imageCompression != null)
        {
           if (m_imageCompression.handlesPreferredDefaults())
              m_imageCompression.init(defaultMode);
           else
              m_imageCompression.init();
        }

        if (m_permittedImageObjects != null)
        {
           if (m_permittedImageObjects.handlesPreferredDefaults())
              m_permittedImageObjects.init(defaultMode);
           else
              m_permittedImageObjects.init();
        }

   }
   /**
    * assigns a string value to the named primative (or aggregate
    * primative) parameter
    *
    * @param paramName  the name of the parameter
    * @param paramValue  the value to be assigned to the parameter
    */
    public void setParmByName(String paramName, String paramValue) throws ParmException
    {
       DebugContext dc = m_dcSetParmByName;
       dc.entry();
       if (dc.isEnabled(5))
       {
           dc.log(5, "name=" + paramName + " : value=" + paramValue);
       }
       // Names are matched without regard to case. Only the three boolean options are parsed here;
       // every other name, including the sub-object names, goes to the base class. A bad boolean
       // text raises a ParmException from the item's parse method, and that exception propagates
       // out of this method.
       if (paramName.equalsIgnoreCase("AllowNativeImageScaling"))
           parseAllowNativeImageScaling(paramValue);
       else if (paramName.equalsIgnoreCase("ArbitraryScaling"))
           parseArbitraryScaling(paramValue);
       else if (paramName.equalsIgnoreCase("AnamorphicScaling"))
           parseAnamorphicScaling(paramValue);
       else
       super.setParmByName(paramName, paramValue);

       dc.exit();
    }
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

   public void toWriter(IParmObjectWriter writer, boolean writeClassName, String node) throws java.io.IOException
   {
       // A null or empty node name falls back to "ImageOptions" from getParmDefaultNode.
       if (node == null || node.length() == 0) node = getParmDefaultNode();
       writer.setWritingTips(WRITING_TIPS);
       if (writeClassName)
       {
          // With writeClassName the element also carries this object's concrete class name. When it is
          // false, only the node name is written.
          writer.startElement(node, this.getClass().getName());
       }
       else
       {
          writer.startElement(node);
       }
       writePrimatives(writer);
       writeObjects(writer);
       writer.endElement(node);
   }
  
   protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException
   {
       // These attributes are written before the base class's attributes, so this class's
       // attributes come first on the element.
       boolean writeDefaults = writer.wantsDefaults();

        // A value is written when the writer wants defaults, when it differs from its default, or
        // when it is resolvable. The unresolved text is what gets written, so a job-variable
        // expression is saved as typed rather than as its resolved result. Example: a value that
        // currently resolves to the default still appears in the output.
        if (writeDefaults || m_allowNativeImageScaling.isResolvable() || !isAllowNativeImageScalingDefaultValue())
           writer.writePrimativeAsAttribute("allowNativeImageScaling", m_allowNativeImageScaling.getUnresolvedValue());

        if (writeDefaults || m_arbitraryScaling.isResolvable() || !isArbitraryScalingDefaultValue())
           writer.writePrimativeAsAttribute("arbitraryScaling", m_arbitraryScaling.getUnresolvedValue());

        if (writeDefaults || m_anamorphicScaling.isResolvable() || !isAnamorphicScalingDefaultValue())
           writer.writePrimativeAsAttribute("anamorphicScaling", m_anamorphicScaling.getUnresolvedValue());

      super.writePrimatives(writer);
   }
   protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException
   {
       // Objects use wantsDefaultObjects, while attributes use wantsDefaults. A writer can
       // therefore ask for default attributes but skip default sub-objects, or the reverse.
       boolean writeDefaults = writer.wantsDefaultObjects();

       /*
        * PermittedImageFormats
        */
       if (m_permittedImageFormats != null)
       {
           // A sub-parm counts as indirect when resolveSubTypes finds subtypes for its declared
           // class. An indirect object is always written, even if it is in its default state, so
           // that writeObject can record which concrete type is present.
           boolean isIndirect = resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageFormatsParm") != null;
            if (isIndirect || writeDefaults || !getPermittedImageFormats().isDefault())
            {
                writeObject(writer, getPermittedImageFormats(), isIndirect, "permittedImageFormats");
                // This restores this node's writing tips after the nested object was written. Any
                // later sibling objects, and the base class's objects, are then written with the
                // tips of ImageOptions.
                writer.setWritingTips(WRITING_TIPS);
            }
       }


       /*
        * ImageCompression
        */
       if (m_imageCompression != null)
       {
           boolean isIndirect = resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.ImageCompressionParm") != null;
            if (isIndirect || writeDefaults || !getImageCompression().isDefault())
            {
                writeObject(writer, getImageCompression(), isIndirect, "imageCompression");
                writer.setWritingTips(WRITING_TIPS);
            }
       }


       /*
        * PermittedImageObjects
        */
       if (m_permittedImageObjects != null)
       {
           boolean isIndirect = resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageObjectsParm") != null;
            if (isIndirect || writeDefaults || !getPermittedImageObjects().isDefault())
            {
                writeObject(writer, getPermittedImageObjects(), isIndirect, "permittedImageObjects");
                writer.setWritingTips(WRITING_TIPS);
            }
       }

       // The base class's objects are written after this class's three sub-objects, so they come
       // last inside the element.
       super.writeObjects(writer);
   }
   
   
   /** 
    * returns true when all of the parameters on this object are in their
    * default state, otherwise it returns false
    */
   public boolean isDefault()
   {

            // The checks stop at the first member that is not at its default, and absent sub-parms
            // count as default. The base class is asked only when all of this class's members
            // pass.
            if (!isAllowNativeImageScalingDefaultValue()) return false;

            if (!isArbitraryScalingDefaultValue()) return false;

            if (!isAnamorphicScalingDefaultValue()) return false;

           if (m_permittedImageFormats != null)
              if (!getPermittedImageFormats().isDefault())
                 return false;


           if (m_imageCompression != null)
              if (!getImageCompression().isDefault())
                 return false;


           if (m_permittedImageObjects != null)
              if (!getPermittedImageObjects().isDefault())
                 return false;

      return super.isDefault();
   }
   
   /**
    * Own members are compared first, and the base class's equality is checked last.
    */
   public boolean equals(Object obj)
   {
       if (obj == null) return false;
       if (!(obj instanceof ImageOptionsParmHandler)) return false;

       ImageOptionsParmHandler other = (ImageOptionsParmHandler)obj;

       // Each member's own equals decides equality. For sub-parms this is whatever their class
       // defines.
       if (m_permittedImageFormats == null ? other.m_permittedImageFormats != null : !m_permittedImageFormats.equals(other.m_permittedImageFormats)) return false;

       if (!m_allowNativeImageScaling.equals(other.m_allowNativeImageScaling)) return false;

       if (!m_arbitraryScaling.equals(other.m_arbitraryScaling)) return false;

       if (!m_anamorphicScaling.equals(other.m_anamorphicScaling)) return false;

       if (m_imageCompression == null ? other.m_imageCompression != null : !m_imageCompression.equals(other.m_imageCompression)) return false;

       if (m_permittedImageObjects == null ? other.m_permittedImageObjects != null : !m_permittedImageObjects.equals(other.m_permittedImageObjects)) return false;

       return super.equals(obj);
   }
   public String toReportString(int indentLevel)
   {
       // This starts a fresh buffer and fills it with the two-argument overload.
       return toReportString(indentLevel, new StringBuffer()).toString();
   }
   
   /**
    * generates an human readable form of this parm object.  This is useful for debugging parms.
    * @param indentLevel the level to indent each line when formatting the output
    */
    
   public StringBuffer toReportString(int indentLevel, StringBuffer sb)
   {
       DebugContext dc = m_dcToString;
       dc.entry();

        // Each sub-parm heading starts on an indented line. Its contents are then written four
        // columns deeper; for example, at indentLevel 2 the nested lines use level 6. A null
        // sub-parm prints a single "= null" line instead.
        fillWithIndentation(sb, indentLevel);
        if (m_permittedImageFormats != null)
        {
           sb.append("PermittedImageFormats...").append(LINE_SEPARATOR);
           getPermittedImageFormats().toReportString(indentLevel + 4, sb);
        }
        else
           sb.append("PermittedImageFormats = null");
        
        // This line ends both the nested block and the "= null" line, so each entry begins on a
        // fresh line.
        sb.append(LINE_SEPARATOR);

        m_allowNativeImageScaling.fillReportBuffer(sb, indentLevel);
        sb.append(LINE_SEPARATOR);

        m_arbitraryScaling.fillReportBuffer(sb, indentLevel);
        sb.append(LINE_SEPARATOR);

        m_anamorphicScaling.fillReportBuffer(sb, indentLevel);
        sb.append(LINE_SEPARATOR);

        fillWithIndentation(sb, indentLevel);
        if (m_imageCompression != null)
        {
           sb.append("ImageCompression...").append(LINE_SEPARATOR);
           getImageCompression().toReportString(indentLevel + 4, sb);
        }
        else
           sb.append("ImageCompression = null");
        
        sb.append(LINE_SEPARATOR);

        fillWithIndentation(sb, indentLevel);
        if (m_permittedImageObjects != null)
        {
           sb.append("PermittedImageObjects...").append(LINE_SEPARATOR);
           getPermittedImageObjects().toReportString(indentLevel + 4, sb);
        }
        else
           sb.append("PermittedImageObjects = null");
        

       // The base class appends after the last sub-parm line without adding its own separator
       // first.
       super.toReportString(indentLevel, sb);

       dc.exit();

       return sb;
   }
   private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ImageOptionsParmHandler.init");
   private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ImageOptionsParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ImageOptionsParmHandler.writeXml");
   private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ImageOptionsParmHandler.toString");
   private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ImageOptionsParmHandler.clone");


    /**
     * 
    @param purpose     :
  This parameter is used to specify the IOCA image formats that the AfpGenerator is allowed to produce.  The purpose of this parameter is to allow users to specify the image formats their target printer or application can handle, and force the AfpGenerator to convert any images not in the selected list to the closest match that preserves the most image detail.  For example, if a user wishes for all full color images to be converted to grayscale, they would disable FullColorRGB and FullColorCMYK but leave Grayscale enabled.  Alternatively, if a user disabled grayscale and FullColorRGB, the AfpGenerator would convert all grayscale and RGB images into CMYK images.
    */
    static final PropertyInfo PROPERTY_INFO_PermittedImageFormats = PropertyInfo.newObject("PermittedImageFormats", 0, "com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageFormatsParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageFormatsParm"), "This parameter is used to specify the IOCA image formats that the AfpGenerator is allowed to produce.  The purpose of this parameter is to allow users to specify the image formats their target printer or application can handle, and force the AfpGenerator to convert any images not in the selected list to the closest match that preserves the most image detail.  For example, if a user wishes for all full color images to be converted to grayscale, they would disable FullColorRGB and FullColorCMYK but leave Grayscale enabled.  Alternatively, if a user disabled grayscale and FullColorRGB, the AfpGenerator would convert all grayscale and RGB images into CMYK images.");
   
    /**
     * Storage for the PermittedImageFormats parm object
     */
    protected PermittedImageFormatsParm m_permittedImageFormats = new PermittedImageFormatsParm();

    /**
     * Gets the PermittedImageFormats parm object
    @return {@link com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageFormatsParm}
    */
    public PermittedImageFormatsParm getPermittedImageFormats()
    {
        DebugContext dc = m_dcGetPermittedImageFormats;
        dc.entry();

        PermittedImageFormatsParm val = m_permittedImageFormats;

        dc.exit(val);

        return val;
    }
    /**
     * Sets the PermittedImageFormats parm object
    * @param val {@link com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageFormatsParm}
    */
    public void setPermittedImageFormats(PermittedImageFormatsParm val)
    {
        // Storing null is allowed and removes the sub-object. Every other method checks for null
        // before using this member, except equals.
        DebugContext dc = m_dcSetPermittedImageFormats;
        dc.entry();

        m_permittedImageFormats = val;
        if (m_permittedImageFormats != null)
           m_permittedImageFormats.setPoJobVarResolver(this.getPoJobVarResolver());

        dc.exit(val);
    }

    private static final DebugContext m_dcGetPermittedImageFormats = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ImageOptionsParmHandler.getPermittedImageFormats");
    private static final DebugContext m_dcSetPermittedImageFormats = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ImageOptionsParmHandler.setPermittedImageFormats");
    /**
     * 
    @param purpose     :
  When "true", this indicates that the AfpGenerator can preserve images that have resolutions (DPI values) other than those that are specified in the ImageDpi parameter.  Also, it allows the AfpGenerator to preserve images that have different horizontal and vertical resolutions (i.e. anamorphic images), which are a common occurrence when converting documents from formats such as PDF.  Some AFP printers/applications cannot handle images in these resolutions efficiently (or at all), so when this parameter is set to "false", the AfpGenerator scales the image to a uniform horizontal/vertical DPI resolution based on the values specified in the ImageDpi / PreferredDpi list (see the ImageDpi parameter for more information).
    */
    static final PropertyInfoBoolean PROPERTY_INFO_AllowNativeImageScaling = new PropertyInfoBoolean("AllowNativeImageScaling", 0, "true", "When \"true\", this indicates that the AfpGenerator can preserve images that have resolutions (DPI values) other than those that are specified in the ImageDpi parameter.  Also, it allows the AfpGenerator to preserve images that have different horizontal and vertical resolutions (i.e. anamorphic images), which are a common occurrence when converting documents from formats such as PDF.  Some AFP printers/applications cannot handle images in these resolutions efficiently (or at all), so when this parameter is set to \"false\", the AfpGenerator scales the image to a uniform horizontal/vertical DPI resolution based on the values specified in the ImageDpi / PreferredDpi list (see the ImageDpi parameter for more information).", true, "true", true);
    
    /**
     * Storage for the Boolean parm
     */
    protected PropertyItemBoolean m_allowNativeImageScaling = new PropertyItemBoolean(this, PROPERTY_INFO_AllowNativeImageScaling);

    /**
     * Gets the AllowNativeImageScaling parm
     * @return value of the parm
     */
    public boolean getAllowNativeImageScaling() { return m_allowNativeImageScaling.getValue(); }
    /**
     * sets the AllowNativeImageScaling parm
     * @param val new value
     */
    public void setAllowNativeImageScaling(boolean val) throws ParmException { m_allowNativeImageScaling.setValue(val); }
    /**
     * This delegates to the item's parse method, which is the same path setParmByName uses for
     * "AllowNativeImageScaling".
     */
    protected void parseAllowNativeImageScaling(String paramValue) throws ParmException { m_allowNativeImageScaling.parse(paramValue); }

    /**
     * Tests the value of AllowNativeImageScaling to see if it is the default value.  
     * @return 'true' when the parm is equal to the default value, otherwise it returns 'false'.
     */
    public boolean isAllowNativeImageScalingDefaultValue() { return m_allowNativeImageScaling.isDefaultValue(); }

    /**
     * 
    @param purpose     :
  When "true", this indicates that the AfpGenerator can preserve images that have resolutions (DPI values) other than those that are specified in the ImageDpi parameter.
    */
    static final PropertyInfoBoolean PROPERTY_INFO_ArbitraryScaling = new PropertyInfoBoolean("ArbitraryScaling", 0, "true", "When \"true\", this indicates that the AfpGenerator can preserve images that have resolutions (DPI values) other than those that are specified in the ImageDpi parameter.", true, "true", true);
    
    /**
     * Storage for the Boolean parm
     */
    protected PropertyItemBoolean m_arbitraryScaling = new PropertyItemBoolean(this, PROPERTY_INFO_ArbitraryScaling);

    /**
     * Gets the ArbitraryScaling parm
     * @return value of the parm
     */
    public boolean getArbitraryScaling() { return m_arbitraryScaling.getValue(); }
    /**
     * sets the ArbitraryScaling parm
     * @param val new value
     */
    public void setArbitraryScaling(boolean val) throws ParmException { m_arbitraryScaling.setValue(val); }
    protected void parseArbitraryScaling(String paramValue) throws ParmException { m_arbitraryScaling.parse(paramValue); }

    /**
     * Tests the value of ArbitraryScaling to see if it is the default value.  
     * @return 'true' when the parm is equal to the default value, otherwise it returns 'false'.
     */
    public boolean isArbitraryScalingDefaultValue() { return m_arbitraryScaling.isDefaultValue(); }

    /**
     * 
    @param purpose     :
  When "true", this allows the AfpGenerator to preserve images that have different horizontal and vertical resolutions (i.e. anamorphic images).

When "false",  the AfpGenerator will scale any images with different horizontal and vertical resolutions to a uniform resolution.
    */
    static final PropertyInfoBoolean PROPERTY_INFO_AnamorphicScaling = new PropertyInfoBoolean("AnamorphicScaling", 0, "false", "When \"true\", this allows the AfpGenerator to preserve images that have different horizontal and vertical resolutions (i.e. anamorphic images).\n\nWhen \"false\",  the AfpGenerator will scale any images with different horizontal and vertical resolutions to a uniform resolution.", false, "false", false);
    
    /**
     * Storage for the Boolean parm
     */
    protected PropertyItemBoolean m_anamorphicScaling = new PropertyItemBoolean(this, PROPERTY_INFO_AnamorphicScaling);

    /**
     * Gets the AnamorphicScaling parm
     * @return value of the parm
     */
    public boolean getAnamorphicScaling() { return m_anamorphicScaling.getValue(); }
    /**
     * sets the AnamorphicScaling parm
     * @param val new value
     */
    public void setAnamorphicScaling(boolean val) throws ParmException { m_anamorphicScaling.setValue(val); }
    protected void parseAnamorphicScaling(String paramValue) throws ParmException { m_anamorphicScaling.parse(paramValue); }

    /**
     * Tests the value of AnamorphicScaling to see if it is the default value.  
     * @return 'true' when the parm is equal to the default value, otherwise it returns 'false'.
     */
    public boolean isAnamorphicScalingDefaultValue() { return m_anamorphicScaling.isDefaultValue(); }

    /**
     * 
    @param purpose     :
  This parameter is used to specify the compression that the AfpGenerator is allowed to produce.
    */
    static final PropertyInfo PROPERTY_INFO_ImageCompression = PropertyInfo.newObject("ImageCompression", 0, "com.selverix.d2e.transform.component.afp.generator.parm.ImageCompressionParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.ImageCompressionParm"), "This parameter is used to specify the compression that the AfpGenerator is allowed to produce.");
   
    /**
     * Storage for the ImageCompression parm object
     */
    protected ImageCompressionParm m_imageCompression = new ImageCompressionParm();

    /**
     * Gets the ImageCompression parm object
    @return {@link com.selverix.d2e.transform.component.afp.generator.parm.ImageCompressionParm}
    */
    public ImageCompressionParm getImageCompression()
    {
        DebugContext dc = m_dcGetImageCompression;
        dc.entry();

        ImageCompressionParm val = m_imageCompression;

        dc.exit(val);

        return val;
    }
    /**
     * Sets the ImageCompression parm object
    * @param val {@link com.selverix.d2e.transform.component.afp.generator.parm.ImageCompressionParm}
    */
    public void setImageCompression(ImageCompressionParm val)
    {
        DebugContext dc = m_dcSetImageCompression;
        dc.entry();

        m_imageCompression = val;
        if (m_imageCompression != null)
           m_imageCompression.setPoJobVarResolver(this.getPoJobVarResolver());

        dc.exit(val);
    }

    private static final DebugContext m_dcGetImageCompression = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ImageOptionsParmHandler.getImageCompression");
    private static final DebugContext m_dcSetImageCompression = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ImageOptionsParmHandler.setImageCompression");
    /**
     * 
    @param purpose     :
  This parameter is used to specify the image objects that the AfpGenerator is allowed to produce.

For bilevel images, Ioca Function Sets 10 and 45 are available. Select one of the Function Sets. In no Function Set is selected, the AfpGenerator will produce a warning and use Function Set 10.

For color images, Ioca Function Sets 11 and 45 are available. Select one of the Function Sets. If no Function Set is selected, AfpGenerator will produce a warning and use Function Set 11.

It is possible to support all color spaces by selecting all the Function Sets.
    */
    static final PropertyInfo PROPERTY_INFO_PermittedImageObjects = PropertyInfo.newObject("PermittedImageObjects", 0, "com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageObjectsParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageObjectsParm"), "This parameter is used to specify the image objects that the AfpGenerator is allowed to produce.\n\nFor bilevel images, Ioca Function Sets 10 and 45 are available. Select one of the Function Sets. In no Function Set is selected, the AfpGenerator will produce a warning and use Function Set 10.\n\nFor color images, Ioca Function Sets 11 and 45 are available. Select one of the Function Sets. If no Function Set is selected, AfpGenerator will produce a warning and use Function Set 11.\n\nIt is possible to support all color spaces by selecting all the Function Sets.");
   
    /**
     * Storage for the PermittedImageObjects parm object
     */
    protected PermittedImageObjectsParm m_permittedImageObjects = new PermittedImageObjectsParm();

    /**
     * Gets the PermittedImageObjects parm object
    @return {@link com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageObjectsParm}
    */
    public PermittedImageObjectsParm getPermittedImageObjects()
    {
        DebugContext dc = m_dcGetPermittedImageObjects;
        dc.entry();

        PermittedImageObjectsParm val = m_permittedImageObjects;

        dc.exit(val);

        return val;
    }
    /**
     * Sets the PermittedImageObjects parm object
    * @param val {@link com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageObjectsParm}
    */
    public void setPermittedImageObjects(PermittedImageObjectsParm val)
    {
        DebugContext dc = m_dcSetPermittedImageObjects;
        dc.entry();

        m_permittedImageObjects = val;
        if (m_permittedImageObjects != null)
           m_permittedImageObjects.setPoJobVarResolver(this.getPoJobVarResolver());

        dc.exit(val);
    }

    private static final DebugContext m_dcGetPermittedImageObjects = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ImageOptionsParmHandler.getPermittedImageObjects");
    private static final DebugContext m_dcSetPermittedImageObjects = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ImageOptionsParmHandler.setPermittedImageObjects");
   
    /**
    * gets the property value by a given parameter name
    *@param parmName the name of the parameter as it would be seen in the XML representation of the parm.
    */
    public Object getParmByName(String parmName)
    {
        // Booleans are returned as their resolved string form, and sub-parms as the objects
        // themselves. Name matching ignores case.
        Object value = null;

        if (parmName.equalsIgnoreCase("permittedImageFormats"))
            value = m_permittedImageFormats;
        else if (parmName.equalsIgnoreCase("allowNativeImageScaling"))
            value = m_allowNativeImageScaling.getValueAsString();
        else if (parmName.equalsIgnoreCase("arbitraryScaling"))
            value = m_arbitraryScaling.getValueAsString();
        else if (parmName.equalsIgnoreCase("anamorphicScaling"))
            value = m_anamorphicScaling.getValueAsString();
        else if (parmName.equalsIgnoreCase("imageCompression"))
            value = m_imageCompression;
        else if (parmName.equalsIgnoreCase("permittedImageObjects"))
            value = m_permittedImageObjects;

        // The base class is also consulted when a known sub-parm name maps to a field that is
        // currently null. A null member and an unknown name therefore take the same path.
        if (value == null)
           value = super.getParmByName(parmName);

        return value;   
    }

   /**
    * used by the parmInfo to retrieve a value that has not been resolved, this 
    * is mostly used for the default value of a parmInfo object for editor support.
    * 
    * @param parmName
    *           the name of the parameter
    */
    public Object getUnresolvedValueByName(String parmName)
    {
        // Unlike getParmByName, this method has no base-class fallback. Any name not listed here
        // yields null, and booleans come back unresolved.
        Object value = null;

        if (parmName.equalsIgnoreCase("permittedImageFormats"))
            value = m_permittedImageFormats;
        else if (parmName.equalsIgnoreCase("allowNativeImageScaling"))
            value = m_allowNativeImageScaling.getUnresolvedValue();
        else if (parmName.equalsIgnoreCase("arbitraryScaling"))
            value = m_arbitraryScaling.getUnresolvedValue();
        else if (parmName.equalsIgnoreCase("anamorphicScaling"))
            value = m_anamorphicScaling.getUnresolvedValue();
        else if (parmName.equalsIgnoreCase("imageCompression"))
            value = m_imageCompression;
        else if (parmName.equalsIgnoreCase("permittedImageObjects"))
            value = m_permittedImageObjects;

       return value;
   }
   
    /**
    * the PARM_INFO handles the pre-generation of the parmInfo objects.
    */
   public static final ImageOptionsParmInfo PARM_INFO = new ImageOptionsParmInfo();



    /**
    * gets the property info for this object
    */
    public IParmInfo getParmInfo()
    {
       return PARM_INFO;
    }

    /**
    * gets the property info for a given parameter name
    *@param parmName the name of the parameter as it would be seen in the XML representation of the parm.
    */
    public PropertyInfo getParmInfoByName(String parmName)
    {
        PropertyInfo pi = null;

        if (parmName.equalsIgnoreCase("permittedImageFormats"))
            pi = PROPERTY_INFO_PermittedImageFormats;
        else if (parmName.equalsIgnoreCase("allowNativeImageScaling"))
            pi = PROPERTY_INFO_AllowNativeImageScaling;
        else if (parmName.equalsIgnoreCase("arbitraryScaling"))
            pi = PROPERTY_INFO_ArbitraryScaling;
        else if (parmName.equalsIgnoreCase("anamorphicScaling"))
            pi = PROPERTY_INFO_AnamorphicScaling;
        else if (parmName.equalsIgnoreCase("imageCompression"))
            pi = PROPERTY_INFO_ImageCompression;
        else if (parmName.equalsIgnoreCase("permittedImageObjects"))
            pi = PROPERTY_INFO_PermittedImageObjects;

        // Unknown names are passed to the base class. If no class knows the name, the result is
        // whatever the base class returns.
        if (pi == null)
           pi = super.getParmInfoByName(parmName);

        return pi;
    }


    /**
    * returns true when this is a class derived from the standard structure
    */
    public boolean isStandardStyle() { return true; }

    /**
     * gets the parameter object of a given parmName
     */
    public ParmHandler getParmObjectByName(String parmName)
    {
        // Only the three sub-object names are mapped here. Boolean names fall through to the base
        // class, as does any sub-object that is currently null.
        ParmHandler ph = null;

	    if (parmName.equalsIgnoreCase("permittedImageFormats"))
            ph = m_permittedImageFormats;
        else if (parmName.equalsIgnoreCase("imageCompression"))
            ph = m_imageCompression;
        else if (parmName.equalsIgnoreCase("permittedImageObjects"))
            ph = m_permittedImageObjects;

        if (ph == null)
           ph = super.getParmObjectByName(parmName);

        return ph;
    }

    
    /**
     * 
     * @param parmName the name of the parameter to set the value of.
     * @param ph the parameter to be set.
     */    
    public void applyParmObjectByName(String parmName, ParmHandler ph) throws ParmException
    {
        // The casts assume ph is of the matching parm type; a different type raises
        // ClassCastException. Going through the setters means the new object picks up this
        // handler's job variable resolver, and a null ph clears the member.
        if (parmName.equalsIgnoreCase("permittedImageFormats"))
      	    setPermittedImageFormats((PermittedImageFormatsParm) ph);
        else if (parmName.equalsIgnoreCase("imageCompression"))
      	    setImageCompression((ImageCompressionParm) ph);
        else if (parmName.equalsIgnoreCase("permittedImageObjects"))
      	    setPermittedImageObjects((PermittedImageObjectsParm) ph);
        else
	      super.applyParmObjectByName(parmName, ph);

    }
    
        /**
         * This is the element name used when toWriter gets a null or empty node.
         */
        public String getParmDefaultNode() { return "ImageOptions"; }


    /**
    * Tests whether an external location has been set for this parm.
    * @return 'true' when the poExternalLocation is set, otherwise it returns 'false'.
    */
    public boolean isExternal() { return m_poExternalLocation != null; }
    

    /**
    * used to determine that this object can be handled within separate xml files
    * 'true' returns when this object can be represented in an external xml file.
    */
    public boolean canBeExternal() { return true; }
    

    /**
     * poExternalLocation property
     */
    private String m_poExternalLocation = null;


    /**
    * sets the value of the poExternalLocation property; null or empty clears it
     */
    public void setPoExternalLocation(String val) { if (val == null || val.length() == 0) this.m_poExternalLocation = null; else this.m_poExternalLocation = val; }


    /**
    * gets the value of the poExternalLocation property
     */
    public String getPoExternalLocation() { return this.m_poExternalLocation; }
 
    /**
    * this is the standard clone method used by all parm objects in a set.
    */
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();

        // The base class's clone is taken first. The members below are then replaced so the copy
        // does not share mutable parm state with this object.
        ImageOptionsParmHandler copy = (ImageOptionsParmHandler) super.clone();

        // A null sub-parm is not cloned, and the copy keeps what super.clone gave it for that
        // field.
        if (m_permittedImageFormats != null)
           copy.m_permittedImageFormats = (PermittedImageFormatsParm) m_permittedImageFormats.clone();

        // Each boolean item is cloned with the copy passed as its owner, so the new item reports
        // to the copy rather than to this object.
        copy.m_allowNativeImageScaling = (PropertyItemBoolean) m_allowNativeImageScaling.clone(copy);

        copy.m_arbitraryScaling = (PropertyItemBoolean) m_arbitraryScaling.clone(copy);

        copy.m_anamorphicScaling = (PropertyItemBoolean) m_anamorphicScaling.clone(copy);

        if (m_imageCompression != null)
           copy.m_imageCompression = (ImageCompressionParm) m_imageCompression.clone();

        if (m_permittedImageObjects != null)
           copy.m_permittedImageObjects = (PermittedImageObjectsParm) m_permittedImageObjects.clone();

        dc.exit();

        return copy;
    }

   /**
   * sets the JobVarResolver to this parm and all its sub-parm objects.
   */
   public void setPoJobVarResolver(JobVarResolver resolver)
   {
      // The base class is set first, then the resolver is pushed down to each present sub-parm.
      // This keeps the whole tree resolving job variables through the same resolver.
      super.setPoJobVarResolver(resolver);

      // propagate to sub-parms
      if (m_permittedImageFormats != null) m_permittedImageFormats.setPoJobVarResolver(resolver);

      if (m_imageCompression != null) m_imageCompression.setPoJobVarResolver(resolver);

      if (m_permittedImageObjects != null) m_permittedImageObjects.setPoJobVarResolver(resolver);
   }
}
