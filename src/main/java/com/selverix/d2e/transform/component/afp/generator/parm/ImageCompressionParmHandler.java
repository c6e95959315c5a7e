/*
 * Holds the AFP generator's image compression settings and connects them to the ParmHandler
 * framework. There are four enumerated choices, one per image type, and a nested
 * DctCompressionParm object. Text arrives by name through setParmByName and is kept in inner
 * property items, and getValue resolves and parses it when asked. The typed setters replace the
 * enum value and drop any pending text. Serialization writes the enums as attributes and the DCT
 * object as a child under a node that defaults to ImageCompression, leaving out default entries
 * unless the writer asks for them. init, isDefault, equals, clone, the report and the by-name
 * lookups all walk the same five fields in the same order, so a new setting must be added to each
 * of them.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.compress.parm.DctCompressionParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Controls the various compression methods supported for images.
 */
public abstract class ImageCompressionParmHandler 
  extends ParmHandler
  implements IHasPreferredDefaults
{
  // Construction/Initialization-------------------------------------------------

  public ImageCompressionParmHandler()
  {
    super();
    // Java runs field initializers right after super() returns, so the property items already
    // exist when privateInit runs here.
    privateInit(false);
  }

  /**
   * Resets the four enum items, and the DCT options when present, to their plain defaults before
   * the base class resets its own state.
   */
  public void init()
  {
    final DebugContext dc = m_dcInit;
    dc.entry();
    privateInit(false);
    super.init();
    dc.exit();
  }

  public void init(boolean preferredValues)
  {
    final DebugContext dc = m_dcInit;
    dc.entry();
    // privateInit runs before the base init and runs again after it when preferred values are
    // asked for. This second pass keeps the base reset from leaving the local items at their
    // non-preferred values.
    privateInit(preferredValues);
    // If the base class throws anything for the preferred form, the plain base init is used
    // instead, and the local items still get their preferred values from the second pass.
    try
    {
      super.init(preferredValues);
    }
    catch(Exception e)
    {
      super.init();
    }
    if (preferredValues)
      privateInit(preferredValues);
    dc.exit();
  }

  /**
   * Unlike privateInit, this leaves alone any item that does not handle preferred defaults instead
   * of giving it a plain reset. Any exception from the base preferred init is swallowed.
   */
  protected void initPreferredDefaults()
  {
    if (m_bilevelImages.handlesPreferredDefaults())
      m_bilevelImages.init(true);
    if (m_grayscaleImages.handlesPreferredDefaults())
      m_grayscaleImages.init(true);
    if (m_rGBImages.handlesPreferredDefaults())
      m_rGBImages.init(true);
    if (m_cMYKImages.handlesPreferredDefaults())
      m_cMYKImages.init(true);
    if (m_jpegDctOptions != null && getJpegDctOptions().handlesPreferredDefaults())
      getJpegDctOptions().init(true);
    try
    {
      super.init(true);
    }
    catch(Exception e) { }
  }

  /**
   * Only the items that report handlesPreferredDefaults receive the flag; the others get their
   * plain init. The DCT options are skipped when null, since setJpegDctOptions and
   * applyParmObjectByName can leave them null.
   */
  private void privateInit( boolean preferredValues)
  {
    if (m_bilevelImages.handlesPreferredDefaults())
      m_bilevelImages.init(preferredValues);
    else
      m_bilevelImages.init();
    if (m_grayscaleImages.handlesPreferredDefaults())
      m_grayscaleImages.init(preferredValues);
    else
      m_grayscaleImages.init();
    if (m_rGBImages.handlesPreferredDefaults())
      m_rGBImages.init(preferredValues);
    else
      m_rGBImages.init();
    if (m_cMYKImages.handlesPreferredDefaults())
      m_cMYKImages.init(preferredValues);
    else
      m_cMYKImages.init();
    if (m_jpegDctOptions != null)
    {
      if (m_jpegDctOptions.handlesPreferredDefaults())
        m_jpegDctOptions.init(preferredValues);
      else
        m_jpegDctOptions.init();
    }
  }

  // Setting from external string-or-object value -------------------------------

  public void setParmByName(String name, String asText)
    throws ParmException
  {
    final DebugContext dc = m_dcSetParmByName;
    dc.entry();
    // The level check comes first so the log string is built only when level 5 tracing is on.
    if (dc.isEnabled(5))
      dc.log(5, "name=" + name + " : value=" + asText);
    // Names match ignoring case, so "cmykimages" selects the CMYK item. JpegDctOptions has no text
    // form here, so it falls to the base class like any other unmatched name.
    if (name.equalsIgnoreCase("BilevelImages"))
      parseBilevelImages(asText);
    else if (name.equalsIgnoreCase("GrayscaleImages"))
      parseGrayscaleImages(asText);
    else if (name.equalsIgnoreCase("RGBImages"))
      parseRGBImages(asText);
    else if (name.equalsIgnoreCase("CMYKImages"))
      parseCMYKImages(asText);
    else
      super.setParmByName(name, asText);
    dc.exit();
  }

  // Serialization---------------------------------------------------------------

  public void toWriter
    ( IParmObjectWriter writer
    , boolean withClassName
    , String nodeName
    ) throws IOException
  {
    // A null or empty nodeName falls back to getParmDefaultNode, so passing "" gives an element
    // named ImageCompression.
    final String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
    // Tips are set before the element starts so they apply to this element's attributes.
    writer.setWritingTips(WRITING_TIPS);
    if (withClassName)
      writer.startElement(node, getClass().getName());
    else
      writer.startElement(node);
    // Attributes are emitted before nested objects. Each helper passes on to the base class last
    // for its own entries.
    writePrimatives(writer);
    writeObjects(writer);
    writer.endElement(node);
  }

  protected void writePrimatives(IParmObjectWriter writer) throws IOException
  {
    // An enum is written when the writer wants defaults, when it still holds resolvable text, or
    // when its value differs from the default. For example, BilevelImages at G4_MMR with no
    // pending text is left out unless defaults are wanted.
    boolean reallyWant = writer.wantsDefaults();
    // isResolvable is tested before the default check, so || stops there and an unresolved item is
    // not forced through isDefault's getValue call. getUnresolvedValue is written so that such an
    // item keeps its original text.
    if (reallyWant || m_bilevelImages.isResolvable() || !isBilevelImagesDefaultValue())
      writer.writePrimativeAsAttribute("bilevelImages", m_bilevelImages.getUnresolvedValue());
    if (reallyWant || m_grayscaleImages.isResolvable() || !isGrayscaleImagesDefaultValue())
      writer.writePrimativeAsAttribute("grayscaleImages", m_grayscaleImages.getUnresolvedValue());
    if (reallyWant || m_rGBImages.isResolvable() || !isRGBImagesDefaultValue())
      writer.writePrimativeAsAttribute("rGBImages", m_rGBImages.getUnresolvedValue());
    if (reallyWant || m_cMYKImages.isResolvable() || !isCMYKImagesDefaultValue())
      writer.writePrimativeAsAttribute("cMYKImages", m_cMYKImages.getUnresolvedValue());
    super.writePrimatives(writer);
  }

  protected void writeObjects(IParmObjectWriter writer) throws IOException
  {
    // For nested objects this flag comes from wantsDefaultObjects, separate from the wantsDefaults
    // flag used for attributes.
    final boolean reallyWant = writer.wantsDefaultObjects();
    // Null DCT options are never written, whatever the writer asks for.
    if (m_jpegDctOptions != null)
    {
      final String nameSuperType = "com.selverix.d2e.util.compress.parm.DctCompressionParm";
      // resolveSubTypes returns null when no subtype is known for DctCompressionParm. Having a
      // subtype alone forces the object out, and writeObject is told of it through haveSubType.
      final String nameSubType = resolveSubTypes(nameSuperType);
      final boolean haveSubType = nameSubType != null;
      if (haveSubType || reallyWant || !getJpegDctOptions().isDefault())
      {
        writeObject( writer
                       , getJpegDctOptions()
                       , haveSubType
                       , "jpegDctOptions");
        // Re-applies this handler's tips after the nested write, so tips left by that write do not
        // carry into the base class's entries.
        writer.setWritingTips(WRITING_TIPS);
      }
    }
    super.writeObjects(writer);
  }

  // Defaults--------------------------------------------------------------------

  public boolean isDefault()
  {
    // Returns false at the first item off its default. Each enum check goes through getValue, so
    // pending text is resolved and parsed before it is compared.
    if (!isBilevelImagesDefaultValue()) return false;
    if (!isGrayscaleImagesDefaultValue()) return false;
    if (!isRGBImagesDefaultValue()) return false;
    if (!isCMYKImagesDefaultValue()) return false;
    // Null DCT options count as default here.
    if (m_jpegDctOptions != null && !getJpegDctOptions().isDefault()) return false;
    return 
      super.isDefault();
  }


   // Compare and Clone-----------------------------------------------------------

  public boolean equals(Object other)
  {
    if (other == null) return false;
    // Any ImageCompressionParmHandler subclass passes this type test; super.equals at the end gets
    // the final say.
    if (!(other instanceof ImageCompressionParmHandler)) return false;
    ImageCompressionParmHandler src = (ImageCompressionParmHandler) other;
    if (!m_bilevelImages.equals(src.m_bilevelImages)) return false;
    if (!m_grayscaleImages.equals(src.m_grayscaleImages)) return false;
    if (!m_rGBImages.equals(src.m_rGBImages)) return false;
    if (!m_cMYKImages.equals(src.m_cMYKImages)) return false;
    // Null-aware comparison: equal when both options are null, unequal when only one is.
    if (m_jpegDctOptions == null ? src.m_jpegDctOptions != null : !m_jpegDctOptions.equals(src.m_jpegDctOptions)) return false;
    return
      super.equals(other);
  }

  public String toReportString(int indent)
  {
    // Convenience form that starts a fresh buffer and returns its text.
    return toReportString(indent, new StringBuffer()).toString();
  }

  public StringBuffer toReportString(int indent, StringBuffer buffer)
  {
    final DebugContext dc = m_dcToString;
    dc.entry();
    // Appends one line per enum item at the given indent, then the DCT options four columns deeper
    // (indent 2 puts them at 6), then the base report. The same buffer is returned so calls can be
    // chained.
    m_bilevelImages.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    m_grayscaleImages.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    m_rGBImages.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    m_cMYKImages.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    // Indents the JpegDctOptions header line to match the enum lines above it.
    fillWithIndentation(buffer, indent);
    if (m_jpegDctOptions != null)
    {
      buffer.append("JpegDctOptions...");
      buffer.append(LINE_SEPARATOR);
      getJpegDctOptions().toReportString(indent + 4, buffer);
    }
    else
      buffer.append("JpegDctOptions = null");
    super.toReportString(indent, buffer);
    dc.exit();
    return buffer;
  }

  public Object clone() throws CloneNotSupportedException
  {
    DebugContext dc = m_dcClone;
    dc.entry();
    // super.clone copies the fields shallowly, so the copy would share the item and option objects
    // with this handler until they are replaced below.
    ImageCompressionParmHandler clone = (ImageCompressionParmHandler)super.clone();
    // Each item is cloned with the copy passed as its owner, so the copy does not hold this
    // handler's item objects.
    clone.m_bilevelImages = (PropertyItemEnum_BilevelImages) m_bilevelImages.clone(clone);
    clone.m_grayscaleImages = (PropertyItemEnum_GrayscaleImages) m_grayscaleImages.clone(clone);
    clone.m_rGBImages = (PropertyItemEnum_RGBImages) m_rGBImages.clone(clone);
    clone.m_cMYKImages = (PropertyItemEnum_CMYKImages) m_cMYKImages.clone(clone);
    // Null options stay null in the copy; otherwise the copy gets its own DctCompressionParm.
    if (m_jpegDctOptions != null) clone.m_jpegDctOptions = (DctCompressionParm) m_jpegDctOptions.clone();
    dc.exit();
    return clone;
  }

  // Class Implementation -------------------------------------------------------

  //-------- BilevelImages
  static final PropertyInfo PROPERTY_INFO_BilevelImages = 
    PropertyInfo.newEnum
    ( "BilevelImages"
    , 0
    , new String[]
        {
          "None"
          , "G4_MMR"
        }
    , "com.selverix.d2e.transform.component.afp.generator.parm.BilevelImagesEnum"
    , "G4_MMR"
    , "Controls the compression for 1-bit bilevel images (BlackAndWhite or SingleColor)."
    , "G4_MMR"
    );

  /**
   * Keeps the BilevelImages choice as an enum in m_value, beside the base class's m_resolvable
   * text. getValue runs resolveAndParse, which reaches parseResolvedString to fill m_value.
   * getValueAsString shows the raw text while m_resolvable is non-null.
   */
  private class PropertyItemEnum_BilevelImages extends PropertyItemPrimitive
  {
    private BilevelImagesEnum m_value;

    PropertyItemEnum_BilevelImages(ParmHandler owner, PropertyInfo propertyInfo)
    {
      super(owner, propertyInfo);
      // Starts at G4_MMR, the default named in PROPERTY_INFO_BilevelImages.
      m_value = BilevelImagesEnum.G4_MMR;
    }

    public void init()
    {
      // Clearing m_resolvable makes getValueAsString report the reset enum instead of earlier
      // text.
      super.m_resolvable = null;
      m_value = BilevelImagesEnum.G4_MMR;
    }

    /**
     * Both the preferred and plain defaults are G4_MMR for this item.
     */
    public void init(boolean preferredValues)
    {
      super.m_resolvable = null;
      if (preferredValues)
        m_value = BilevelImagesEnum.G4_MMR;
      else
        m_value = BilevelImagesEnum.G4_MMR;
    }

    /**
     * Goes through getValue, so pending text is resolved and parsed before the comparison.
     */
    public boolean isDefault()
    {
      return getValue() == BilevelImagesEnum.G4_MMR;
    }

    protected void parseResolvedString(String asString) throws ParmException
    {
      // Receives text after resolution and replaces m_value with the enum parsed from it.
      m_value = BilevelImagesEnum.parseString(asString);
    }

    public BilevelImagesEnum getValue()
    {
      resolveAndParse();
      return m_value;
    }

    public String getValueAsString()
    {
      // Does not resolve; pending text comes back as is, otherwise the enum's string form.
      return (super.m_resolvable != null) ? super.m_resolvable.toString() : m_value.toString();
    }

    public void setValue(BilevelImagesEnum value)
    {
      // Dropping m_resolvable keeps earlier text from standing in for the value just set.
      super.m_resolvable = null;
      m_value = value;
    }

    public boolean equals(Object other)
    {
      // Only another BilevelImages item can match; both sides resolve through getValue before the
      // identity test.
      boolean equal = false;
      if (other instanceof PropertyItemEnum_BilevelImages)
      {
        PropertyItemEnum_BilevelImages src = (PropertyItemEnum_BilevelImages) other;
        equal = 
          src.getValue() == getValue()
          || m_value.equals(src.m_value.toString());
      }
      return equal;
    }

  } // class PropertyItemEnum_BilevelImages

  /**
   * Owned by this handler; privateInit resets it, and clone replaces it with a copy owned by the
   * clone.
   */
  protected PropertyItemEnum_BilevelImages m_bilevelImages = new PropertyItemEnum_BilevelImages(this, PROPERTY_INFO_BilevelImages);

  public BilevelImagesEnum getBilevelImages()
  {
    // Resolves any pending text before returning the enum.
    return m_bilevelImages.getValue();
  }

  public void setBilevelImages(BilevelImagesEnum value) throws ParmException
  {
    // Also discards pending text held by the item.
    m_bilevelImages.setValue(value);
  }

  protected void parseBilevelImages(String asText) throws ParmException
  {
    // setParmByName routes "BilevelImages" here; the raw text goes to the item's base-class parse.
    m_bilevelImages.parse(asText);
  }

  public boolean isBilevelImagesDefaultValue()
  {
    return m_bilevelImages.isDefault();
  }
  
  
  //-------- GrayscaleImages
  static final PropertyInfo PROPERTY_INFO_GrayscaleImages = 
    PropertyInfo.newEnum
    ( "GrayscaleImages"
    , 0
    , new String[]
        {
          "None"
          , "JpegDct"
        }
    , "com.selverix.d2e.transform.component.afp.generator.parm.GrayscaleImagesEnum"
    , "JpegDct"
    , "Controls the compression for 8-bit grayscale images."
    , "JpegDct"
    );

  /**
   * Same layout as the BilevelImages item, for the GrayscaleImages choice, with JPEGDCT as its
   * default.
   */
  private class PropertyItemEnum_GrayscaleImages extends PropertyItemPrimitive
  {
    private GrayscaleImagesEnum m_value;

    PropertyItemEnum_GrayscaleImages(ParmHandler owner, PropertyInfo propertyInfo)
    {
      super(owner, propertyInfo);
      m_value = GrayscaleImagesEnum.JPEGDCT;
    }

    public void init()
    {
      // Clearing m_resolvable makes getValueAsString report JPEGDCT rather than stale text.
      super.m_resolvable = null;
      m_value = GrayscaleImagesEnum.JPEGDCT;
    }

    public void init(boolean preferredValues)
    {
      super.m_resolvable = null;
      if (preferredValues)
        m_value = GrayscaleImagesEnum.JPEGDCT;
      else
        m_value = GrayscaleImagesEnum.JPEGDCT;
    }

    public boolean isDefault()
    {
      // The check resolves pending text through getValue first.
      return getValue() == GrayscaleImagesEnum.JPEGDCT;
    }

    protected void parseResolvedString(String asString) throws ParmException
    {
      // Replaces m_value with the GrayscaleImagesEnum parsed from the resolved text.
      m_value = GrayscaleImagesEnum.parseString(asString);
    }

    public GrayscaleImagesEnum getValue()
    {
      resolveAndParse();
      return m_value;
    }

    public String getValueAsString()
    {
      // Pending text is shown unresolved; otherwise the enum's string form.
      return (super.m_resolvable != null) ? super.m_resolvable.toString() : m_value.toString();
    }

    public void setValue(GrayscaleImagesEnum value)
    {
      // Setting a value discards pending text.
      super.m_resolvable = null;
      m_value = value;
    }

    public boolean equals(Object other)
    {
      boolean equal = false;
      if (other instanceof PropertyItemEnum_GrayscaleImages)
      {
        PropertyItemEnum_GrayscaleImages src = (PropertyItemEnum_GrayscaleImages) other;
        equal = 
          src.getValue() == getValue()
          || m_value.equals(src.m_value.toString());
      }
      return equal;
    }

  } // class PropertyItemEnum_GrayscaleImages

  protected PropertyItemEnum_GrayscaleImages m_grayscaleImages = new PropertyItemEnum_GrayscaleImages(this, PROPERTY_INFO_GrayscaleImages);

  public GrayscaleImagesEnum getGrayscaleImages()
  {
    // Resolves pending text before returning.
    return m_grayscaleImages.getValue();
  }

  public void setGrayscaleImages(GrayscaleImagesEnum value) throws ParmException
  {
    m_grayscaleImages.setValue(value);
  }

  protected void parseGrayscaleImages(String asText) throws ParmException
  {
    // Reached from setParmByName for "GrayscaleImages".
    m_grayscaleImages.parse(asText);
  }

  public boolean isGrayscaleImagesDefaultValue()
  {
    return m_grayscaleImages.isDefault();
  }
  
  
  //-------- RGBImages
  static final PropertyInfo PROPERTY_INFO_RGBImages = 
    PropertyInfo.newEnum
    ( "RGBImages"
    , 0
    , new String[]
        {
          "None"
          , "JpegDct"
        }
    , "com.selverix.d2e.transform.component.afp.generator.parm.RGBImagesEnum"
    , "JpegDct"
    , "Controls the compression for 24-bit color RGB images."
    , "JpegDct"
    );

  /**
   * Same layout again, for RGBImages, whose choices are None and JpegDct with JPEGDCT as default.
   */
  private class PropertyItemEnum_RGBImages extends PropertyItemPrimitive
  {
    private RGBImagesEnum m_value;

    PropertyItemEnum_RGBImages(ParmHandler owner, PropertyInfo propertyInfo)
    {
      super(owner, propertyInfo);
      m_value = RGBImagesEnum.JPEGDCT;
    }

    public void init()
    {
      // Clearing m_resolvable leaves JPEGDCT as the reported value.
      super.m_resolvable = null;
      m_value = RGBImagesEnum.JPEGDCT;
    }

    public void init(boolean preferredValues)
    {
      super.m_resolvable = null;
      if (preferredValues)
        m_value = RGBImagesEnum.JPEGDCT;
      else
        m_value = RGBImagesEnum.JPEGDCT;
    }

    public boolean isDefault()
    {
      // Resolves through getValue before the comparison.
      return getValue() == RGBImagesEnum.JPEGDCT;
    }

    protected void parseResolvedString(String asString) throws ParmException
    {
      // Replaces m_value with the RGBImagesEnum parsed from the resolved text.
      m_value = RGBImagesEnum.parseString(asString);
    }

    public RGBImagesEnum getValue()
    {
      resolveAndParse();
      return m_value;
    }

    public String getValueAsString()
    {
      // Reports pending text without resolving it.
      return (super.m_resolvable != null) ? super.m_resolvable.toString() : m_value.toString();
    }

    public void setValue(RGBImagesEnum value)
    {
      // Setting a value discards pending text.
      super.m_resolvable = null;
      m_value = value;
    }

    public boolean equals(Object other)
    {
      boolean equal = false;
      if (other instanceof PropertyItemEnum_RGBImages)
      {
        PropertyItemEnum_RGBImages src = (PropertyItemEnum_RGBImages) other;
        equal = 
          src.getValue() == getValue()
          || m_value.equals(src.m_value.toString());
      }
      return equal;
    }

  } // class PropertyItemEnum_RGBImages

  protected PropertyItemEnum_RGBImages m_rGBImages = new PropertyItemEnum_RGBImages(this, PROPERTY_INFO_RGBImages);

  public RGBImagesEnum getRGBImages()
  {
    // Resolves pending text before returning.
    return m_rGBImages.getValue();
  }

  public void setRGBImages(RGBImagesEnum value) throws ParmException
  {
    m_rGBImages.setValue(value);
  }

  protected void parseRGBImages(String asText) throws ParmException
  {
    // Reached from setParmByName for "RGBImages".
    m_rGBImages.parse(asText);
  }

  public boolean isRGBImagesDefaultValue()
  {
    return m_rGBImages.isDefault();
  }
  
  
  //-------- CMYKImages
  static final PropertyInfo PROPERTY_INFO_CMYKImages = 
    PropertyInfo.newEnum
    ( "CMYKImages"
    , 0
    , new String[]
        {
          "None"
          , "JpegDct"
          , "LZW"
        }
    , "com.selverix.d2e.transform.component.afp.generator.parm.CMYKImagesEnum"
    , "JpegDct"
    , "Controls the compression for 32-bit color CMYK images."
    , "JpegDct"
    );

  /**
   * CMYKImages item. It has three choices, None, JpegDct and LZW, unlike the two offered to the
   * grayscale and RGB items; JPEGDCT is the default.
   */
  private class PropertyItemEnum_CMYKImages extends PropertyItemPrimitive
  {
    private CMYKImagesEnum m_value;

    PropertyItemEnum_CMYKImages(ParmHandler owner, PropertyInfo propertyInfo)
    {
      super(owner, propertyInfo);
      m_value = CMYKImagesEnum.JPEGDCT;
    }

    public void init()
    {
      // Clearing m_resolvable leaves JPEGDCT as the reported value.
      super.m_resolvable = null;
      m_value = CMYKImagesEnum.JPEGDCT;
    }

    public void init(boolean preferredValues)
    {
      super.m_resolvable = null;
      if (preferredValues)
        m_value = CMYKImagesEnum.JPEGDCT;
      else
        m_value = CMYKImagesEnum.JPEGDCT;
    }

    public boolean isDefault()
    {
      // Resolves through getValue before the comparison.
      return getValue() == CMYKImagesEnum.JPEGDCT;
    }

    protected void parseResolvedString(String asString) throws ParmException
    {
      // Replaces m_value with the CMYKImagesEnum parsed from the resolved text; "LZW" is among the
      // listed choices here.
      m_value = CMYKImagesEnum.parseString(asString);
    }

    public CMYKImagesEnum getValue()
    {
      resolveAndParse();
      return m_value;
    }

    public String getValueAsString()
    {
      // Reports pending text without resolving it.
      return (super.m_resolvable != null) ? super.m_resolvable.toString() : m_value.toString();
    }

    public void setValue(CMYKImagesEnum value)
    {
      // Setting a value discards pending text.
      super.m_resolvable = null;
      m_value = value;
    }

    public boolean equals(Object other)
    {
      boolean equal = false;
      if (other instanceof PropertyItemEnum_CMYKImages)
      {
        PropertyItemEnum_CMYKImages src = (PropertyItemEnum_CMYKImages) other;
        equal = 
          src.getValue() == getValue()
          || m_value.equals(src.m_value.toString());
      }
      return equal;
    }

  } // class PropertyItemEnum_CMYKImages

  protected PropertyItemEnum_CMYKImages m_cMYKImages = new PropertyItemEnum_CMYKImages(this, PROPERTY_INFO_CMYKImages);

  public CMYKImagesEnum getCMYKImages()
  {
    // Resolves pending text before returning.
    return m_cMYKImages.getValue();
  }

  public void setCMYKImages(CMYKImagesEnum value) throws ParmException
  {
    m_cMYKImages.setValue(value);
  }

  protected void parseCMYKImages(String asText) throws ParmException
  {
    // Reached from setParmByName for "CMYKImages".
    m_cMYKImages.parse(asText);
  }

  public boolean isCMYKImagesDefaultValue()
  {
    return m_cMYKImages.isDefault();
  }
  
  

  // Object compression options -------------------------------------------------

  //-------- JpegDctOptions
  static final PropertyInfo PROPERTY_INFO_JpegDctOptions = 
    PropertyInfo.newObject
    ( "JpegDctOptions"
    , 0
    , "com.selverix.d2e.util.compress.parm.DctCompressionParm"
    , resolveSubTypes("com.selverix.d2e.util.compress.parm.DctCompressionParm")
    , "Controls the specific DCT (Jpeg) compression settings when DCT is applied to Ioca images."
    );

  /**
   * Starts as a fresh DctCompressionParm. Because setJpegDctOptions and applyParmObjectByName can
   * set it to null, the other methods here check for null before using it.
   */
  protected DctCompressionParm m_jpegDctOptions = new DctCompressionParm();

  public DctCompressionParm getJpegDctOptions()
  {
    final DebugContext dc = m_dcGetJpegDctOptions;
    dc.entry();
    // Returns the held object itself, so changes made through it change this handler's options.
    final DctCompressionParm result = m_jpegDctOptions;
    dc.exit(result);
    return result;
  }

  public void setJpegDctOptions(DctCompressionParm value)
  {
    final DebugContext dc = m_dcSetJpegDctOptions;
    dc.entry();
    m_jpegDctOptions = value;
    // New options get this handler's current resolver, so they resolve job variables the same way;
    // null simply clears the options.
    if (m_jpegDctOptions != null)
      m_jpegDctOptions.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit(value);
  }

  
  // Value-by-Name retrieval ----------------------------------------------------

  public Object getParmByName(String name)
  {
    Object result = null;
    // Matching ignores case, so these lower-case-first names also match the capitalized names
    // setParmByName uses. Enum items answer with getValueAsString, so pending text comes back
    // unresolved.
    if (name.equalsIgnoreCase("bilevelImages"))
      result = m_bilevelImages.getValueAsString();
    else if (name.equalsIgnoreCase("grayscaleImages"))
      result = m_grayscaleImages.getValueAsString();
    else if (name.equalsIgnoreCase("rGBImages"))
      result = m_rGBImages.getValueAsString();
    else if (name.equalsIgnoreCase("cMYKImages"))
      result = m_cMYKImages.getValueAsString();
    else if (name.equalsIgnoreCase("jpegDctOptions"))
      result = m_jpegDctOptions;
    // A null result falls back to the base class; this covers an unknown name and also null DCT
    // options.
    if (result == null)
      result = super.getParmByName(name);
    return result;
  }

  public Object getUnresolvedValueByName(String name)
  {
    // Unlike getParmByName, an unmatched name returns null here without asking the base class.
    Object result = null;
    if (name.equalsIgnoreCase("bilevelImages"))
      result = m_bilevelImages.getUnresolvedValue();
    else if (name.equalsIgnoreCase("grayscaleImages"))
      result = m_grayscaleImages.getUnresolvedValue();
    else if (name.equalsIgnoreCase("rGBImages"))
      result = m_rGBImages.getUnresolvedValue();
    else if (name.equalsIgnoreCase("cMYKImages"))
      result = m_cMYKImages.getUnresolvedValue();
    else if (name.equalsIgnoreCase("jpegDctOptions"))
      result = m_jpegDctOptions;
    return result;
  }


  // Parm metadata---------------------------------------------------------------

  public static final ImageCompressionParmInfo PARM_INFO = new ImageCompressionParmInfo();

  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }

  public PropertyInfo getParmInfoByName(String name)
  {
    // Same name matching as getParmByName, giving each setting's static PropertyInfo, with
    // unmatched names passed to the base class.
    PropertyInfo result = null;
    if (name.equalsIgnoreCase("bilevelImages"))
      result = PROPERTY_INFO_BilevelImages;
    else if (name.equalsIgnoreCase("grayscaleImages"))
      result = PROPERTY_INFO_GrayscaleImages;
    else if (name.equalsIgnoreCase("rGBImages"))
      result = PROPERTY_INFO_RGBImages;
    else if (name.equalsIgnoreCase("cMYKImages"))
      result = PROPERTY_INFO_CMYKImages;
    else if (name.equalsIgnoreCase("jpegDctOptions"))
      result = PROPERTY_INFO_JpegDctOptions;
    if (result == null)
      result = super.getParmInfoByName(name);
    return result;
  }

  public boolean isStandardStyle()
  {
    return true;
  }

  
  // Object-by-Name access ------------------------------------------------------

  public ParmHandler getParmObjectByName(String name)
  {
    ParmHandler result = null;
    // jpegDctOptions is the only nested object here; a null result, including null options, falls
    // to the base class.
    if (name.equalsIgnoreCase("jpegDctOptions"))
      result = m_jpegDctOptions;
    if (result == null)
      result = super.getParmObjectByName(name);
    return result;
  }

  public void applyParmObjectByName(String pname, ParmHandler value) throws ParmException
  {
    // The cast throws ClassCastException if the value is not a DctCompressionParm; a null value
    // passes and clears the options.
    if (pname.equalsIgnoreCase("jpegDctOptions"))
      setJpegDctOptions((DctCompressionParm)value);
    else
      super.applyParmObjectByName(pname, value);
  }

  public String getParmDefaultNode()
  {
    // toWriter uses this name when no node name is given.
    return "ImageCompression";
  }
  
  public void setPoJobVarResolver(JobVarResolver jobVarResolver)
  {
    // Passes the resolver on to the nested DCT options so both resolve with the same one.
    super.setPoJobVarResolver(jobVarResolver);
    if (m_jpegDctOptions != null)
      m_jpegDctOptions.setPoJobVarResolver(jobVarResolver);
  }

  
  // Debug contexts -------------------------------------------------------------

  private static final DebugContext m_dcInit                  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ImageCompressionParmHandler.init");
  /**
   * Each DebugContext is looked up once, when the class loads, by its full method name and is
   * shared by all instances.
   */
  private static final DebugContext m_dcSetParmByName         = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ImageCompressionParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml              = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ImageCompressionParmHandler.writeXml");
  private static final DebugContext m_dcToString              = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ImageCompressionParmHandler.toString");
  private static final DebugContext m_dcClone                 = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ImageCompressionParmHandler.clone");
  private static final DebugContext m_dcGetJpegDctOptions     = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ImageCompressionParmHandler.getJpegDctOptions");
  private static final DebugContext m_dcSetJpegDctOptions     = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ImageCompressionParmHandler.setJpegDctOptions");
  /**
   * Puts attributes on separate lines; toWriter sets it first and writeObjects sets it again after
   * each nested object.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

}
