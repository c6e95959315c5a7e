package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemFloat;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parameter handler for the AFP family font mapping properties
 */
public abstract class AfpFamilyMappingParmHandler extends com.selverix.d2e.transform.common.mfct.parm.FontMappingParm implements IHasPreferredDefaults
{
  private final static DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyMappingParmHandler.init");

  private final static DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyMappingParmHandler.setParmByName");

  private final static DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyMappingParmHandler.writeXml");

  private final static DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyMappingParmHandler.toString");

  private final static DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyMappingParmHandler.clone");

  public static final String XML_ELEMENT = "afpfamilymapping";

  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

  /**
   * Constructor
   */
  public AfpFamilyMappingParmHandler()
  {
    super();
    // Field initializers have run by this point, so every property item exists. Only initial
    // defaults are set here, never preferred ones.
    privateInit(false);
  }

  /**
   * Initialize with INITIAL DEFAULTS
   */
  @Override
  public void init()
  {
    // Resets this level's properties to their initial defaults before the super class resets its
    // own.
    m_dcInit.entry();
    privateInit(false);
    super.init();
    m_dcInit.exit();
  }

  /**
   * Initialize with INITIAL or PREFERRED DEFAULTS based on boolean
   */
  @Override
  public void init(boolean bPreferred)
  {
    m_dcInit.entry();

    // Preferred values are applied before the super class runs so that they are in place during
    // its init.
    privateInit(bPreferred);

    // If the super class fails on the preferred form, the plain initial-default form is used, so
    // init(boolean) itself never throws.
    try
    {
      super.init(bPreferred);
    }
    catch(Exception e)
    {
      super.init();
    }

    // Preferred values are applied a second time after the super class returns, so they hold
    // whatever super.init did in between. With bPreferred false the first pass is enough.
    if(bPreferred)
    {
      privateInit(bPreferred);
    }

    m_dcInit.exit();
  }

  /**
   * Initialize this object w/ the PREFERRED
   * DEFAULT VALUES for this parm object
   * (iff ANY of the properties handle preferred defaults)
   */
  @Override
  protected void initPreferredDefaults()
  {
    // Only properties that handle preferred defaults are touched here. The rest keep their current
    // values, unlike privateInit, which resets every property.
    if(m_typeface.handlesPreferredDefaults())
    {
      m_typeface.init(true);
    }

    if(m_style.handlesPreferredDefaults())
    {
      m_style.init(true);
    }

    if(m_glyphTable.handlesPreferredDefaults())
    {
      m_glyphTable.init(true);
    }

    if(m_outputFont.handlesPreferredDefaults())
    {
      m_outputFont.init(true);
    }

    if(m_outputColor.handlesPreferredDefaults())
    {
      m_outputColor.init(true);
    }

    if(m_ratio.handlesPreferredDefaults())
    {
      m_ratio.init(true);
    }

    if(m_horizontalScaleFactor.handlesPreferredDefaults())
    {
      m_horizontalScaleFactor.init(true);
    }

    if(m_defaultCodepageId.handlesPreferredDefaults())
    {
      m_defaultCodepageId.init(true);
    }

    if(m_overrideCodepageId.handlesPreferredDefaults())
    {
      m_overrideCodepageId.init(true);
    }

    // call the super, ignoring any failure
    try
    {
      // The super class may not support preferred defaults. Any failure is swallowed so this
      // level's preferred values are kept.
      super.init(true);
    }
    catch(Exception e) {}
  }

  /**
   * Resets all of the property values to their defaults or
   * to their preferred defaults
   *
   * @param boolean bPreferred specifies to use the preferred defaults
   * if false, then regular defaults are used
   */
  private void privateInit(boolean bPreferred)
  {
    // Each property that handles preferred defaults gets init(bPreferred). The others only know
    // their initial default and get init(). The two branches keep properties without preferred
    // support from being asked for one.
    if(m_typeface.handlesPreferredDefaults())
    {
      m_typeface.init(bPreferred);
    }
    else
    {
      m_typeface.init();
    }

    if(m_style.handlesPreferredDefaults())
    {
      m_style.init(bPreferred);
    }
    else
    {
      m_style.init();
    }

    if(m_glyphTable.handlesPreferredDefaults())
    {
      m_glyphTable.init(bPreferred);
    }
    else
    {
      m_glyphTable.init();
    }

    if(m_outputFont.handlesPreferredDefaults())
    {
      m_outputFont.init(bPreferred);
    }
    else
    {
      m_outputFont.init();
    }

    if(m_outputColor.handlesPreferredDefaults())
    {
      m_outputColor.init(bPreferred);
    }
    else
    {
      m_outputColor.init();
    }

    if(m_ratio.handlesPreferredDefaults())
    {
      m_ratio.init(bPreferred);
    }
    else
    {
      m_ratio.init();
    }

    if(m_horizontalScaleFactor.handlesPreferredDefaults())
    {
      m_horizontalScaleFactor.init(bPreferred);
    }
    else
    {
      m_horizontalScaleFactor.init();
    }

    if(m_defaultCodepageId.handlesPreferredDefaults())
    {
      m_defaultCodepageId.init(bPreferred);
    }
    else
    {
      m_defaultCodepageId.init();
    }

    if(m_overrideCodepageId.handlesPreferredDefaults())
    {
      m_overrideCodepageId.init(bPreferred);
    }
    else
    {
      m_overrideCodepageId.init();
    }
  }

  /**
   * Set a parm item by attribute name and string value.
   * If the name does not match a property in this object,
   * then the super class is asked to set it.
   *
   * @param String the name of the parm item (case insensitive)
   * @param String the string value to convert to the parm item
   * @exceptions ParmException if the value is invalid
   */
  @Override
  public void setParmByName(String strName, String strVal) throws ParmException
  {
    m_dcSetParmByName.entry();

    if(m_dcSetParmByName.isEnabled(5))
    {
      m_dcSetParmByName.log(5, "name=" + strName + " : value=" + strVal);
    }

    // Names are matched case-insensitively, so "typeface" and "TYPEFACE" both land here. A match
    // returns at once, so a name handled at this level never reaches the super class.
    if(strName.equalsIgnoreCase("Typeface"))
    {
      parseTypeface(strVal);
      m_dcSetParmByName.exit();
      //no need to continue parsing
      return;
    }

    if(strName.equalsIgnoreCase("Style"))
    {
      parseStyle(strVal);
      m_dcSetParmByName.exit();
      //no need to continue parsing
      return;
    }

    if(strName.equalsIgnoreCase("GlyphTable"))
    {
      parseGlyphTable(strVal);
      m_dcSetParmByName.exit();
      //no need to continue parsing
      return;
    }

    if(strName.equalsIgnoreCase("OutputFont"))
    {
      parseOutputFont(strVal);
      m_dcSetParmByName.exit();
      //no need to continue parsing
      return;
    }

    if(strName.equalsIgnoreCase("OutputColor"))
    {
      parseOutputColor(strVal);
      m_dcSetParmByName.exit();
      //no need to continue parsing
      return;
    }

    if(strName.equalsIgnoreCase("Ratio"))
    {
      parseRatio(strVal);
      m_dcSetParmByName.exit();
      //no need to continue parsing
      return;
    }

    if(strName.equalsIgnoreCase("HorizontalScaleFactor"))
    {
      parseHorizontalScaleFactor(strVal);
      m_dcSetParmByName.exit();
      //no need to continue parsing
      return;
    }

    if(strName.equalsIgnoreCase("DefaultCodepageId"))
    {
      parseDefaultCodepageId(strVal);
      m_dcSetParmByName.exit();
      //no need to continue parsing
      return;
    }

    if(strName.equalsIgnoreCase("OverrideCodepageId"))
    {
      parseOverrideCodepageId(strVal);
      m_dcSetParmByName.exit();
      //no need to continue parsing
      return;
    }

    // Any name not handled at this level goes to the super class, which decides whether it is
    // valid.
    super.setParmByName(strName, strVal);

    m_dcSetParmByName.exit();
  }

  /**
   * Serialize this object through the given writer
   */
  @Override
  public void toWriter(IParmObjectWriter writer, boolean bUseClass, String strNodeName) throws IOException
  {
    // A null or empty node name falls back to "AfpFamilyMapping" from getParmDefaultNode. This is
    // not the lower-case XML_ELEMENT value.
    if((strNodeName == null) || (strNodeName.length() == 0))
    {
      // use default name
      strNodeName = getParmDefaultNode();
    }

    // The tips are set before startElement so that they cover this element's attributes.
    writer.setWritingTips(WRITING_TIPS);

    // The class name is written so a loader can create the concrete subclass. This class is
    // abstract, so getClass() always names a subclass.
    if(bUseClass)
    {
      // use class reference for loading
      writer.startElement(strNodeName, getClass().getName());
    }
    else
    {
      writer.startElement(strNodeName);
    }

    // Write attributes (primatives)
    writePrimatives(writer);

    // Write objects (elements)
    writeObjects(writer);

    writer.endElement(strNodeName);
  }

  /**
   * Serialize all primatives as XML attributes of the start element
   */
  @Override
  protected void writePrimatives(IParmObjectWriter writer) throws IOException
  {
    boolean bWriteDefaults;

    // An attribute is written when the writer asks for defaults, when the value is resolvable, or
    // when it differs from its default. A resolvable value is written even when it equals the
    // default, because its resolved form can match the default while the stored reference must
    // still survive a round trip.
    bWriteDefaults = writer.wantsDefaults();
    if(bWriteDefaults || m_typeface.isResolvable() || !isTypefaceDefaultValue())
    {
      // The unresolved value is written so a job variable reference is saved as written, not as
      // the value it resolved to.
      writer.writePrimativeAsAttribute("typeface", m_typeface.getUnresolvedValue());
    }
    if(bWriteDefaults || m_style.isResolvable() || !isStyleDefaultValue())
    {
      writer.writePrimativeAsAttribute("style", m_style.getUnresolvedValue());
    }
    if(bWriteDefaults || m_glyphTable.isResolvable() || !isGlyphTableDefaultValue())
    {
      writer.writePrimativeAsAttribute("glyphTable", m_glyphTable.getUnresolvedValue());
    }
    if(bWriteDefaults || m_outputFont.isResolvable() || !isOutputFontDefaultValue())
    {
      writer.writePrimativeAsAttribute("outputFont", m_outputFont.getUnresolvedValue());
    }
    if(bWriteDefaults || m_outputColor.isResolvable() || !isOutputColorDefaultValue())
    {
      writer.writePrimativeAsAttribute("outputColor", m_outputColor.getUnresolvedValue());
    }
    if(bWriteDefaults || m_ratio.isResolvable() || !isRatioDefaultValue())
    {
      writer.writePrimativeAsAttribute("ratio", m_ratio.getUnresolvedValue());
    }
    if(bWriteDefaults || m_horizontalScaleFactor.isResolvable() || !isHorizontalScaleFactorDefaultValue())
    {
      writer.writePrimativeAsAttribute("horizontalScaleFactor", m_horizontalScaleFactor.getUnresolvedValue());
    }
    // Attribute names here are lower camel case. setParmByName matches names ignoring case, so the
    // written names read back to the same properties.
    if(bWriteDefaults || m_defaultCodepageId.isResolvable() || !isDefaultCodepageIdDefaultValue())
    {
      writer.writePrimativeAsAttribute("defaultCodepageId", m_defaultCodepageId.getUnresolvedValue());
    }
    if(bWriteDefaults || m_overrideCodepageId.isResolvable() || !isOverrideCodepageIdDefaultValue())
    {
      writer.writePrimativeAsAttribute("overrideCodepageId", m_overrideCodepageId.getUnresolvedValue());
    }
    // NOTE: make sure to call super
    super.writePrimatives(writer);
  }

  /**
   * Serialize all objects in this object unless it is a primative
   */
  @Override
  protected void writeObjects(IParmObjectWriter writer) throws IOException
  {
    // this level has no child objects of its own
    boolean bWriteDefaultObject = writer.wantsDefaultObjects();
    // NOTE: make sure to call super
    super.writeObjects(writer);
  }

  /**
   * Checks if this parm object is at it's original default values
   *
   * @return boolean true iff at default
   */
  @Override
  public boolean isDefault()
  {
    // check each property value
    if(!isTypefaceDefaultValue())
    {
      // Returns at the first property that differs from its default. The super class is checked
      // only when every property at this level is at its default.
      return false;
    }

    if(!isStyleDefaultValue())
    {
      return false;
    }

    if(!isGlyphTableDefaultValue())
    {
      return false;
    }

    if(!isOutputFontDefaultValue())
    {
      return false;
    }

    if(!isOutputColorDefaultValue())
    {
      return false;
    }

    if(!isRatioDefaultValue())
    {
      return false;
    }

    if(!isHorizontalScaleFactorDefaultValue())
    {
      return false;
    }

    if(!isDefaultCodepageIdDefaultValue())
    {
      return false;
    }

    if(!isOverrideCodepageIdDefaultValue())
    {
      return false;
    }

    // NOTE: make sure to call super
    if(!super.isDefault())
    {
      return false;
    }

    return true; // default
  }

  /**
   * Checks for equality with another object
   *
   * @return boolean true iff equal
   */
  @Override
  public boolean equals(Object obj)
  {
    // instanceof accepts any subclass. Two different concrete subclasses with equal values compare
    // equal at this level, and the super class check decides the rest.
    if(obj == null)
    {
      return false;
    }

    if(!(obj instanceof AfpFamilyMappingParmHandler))
    {
      return false;
    }

    AfpFamilyMappingParmHandler other = (AfpFamilyMappingParmHandler)obj;

    // Property items are compared one by one. Each comparison is the item's own equals, which runs
    // on the item objects and not on the raw values.
    if(!m_typeface.equals(other.m_typeface))
    {
      return false;
    }

    if(!m_style.equals(other.m_style))
    {
      return false;
    }

    if(!m_glyphTable.equals(other.m_glyphTable))
    {
      return false;
    }

    if(!m_outputFont.equals(other.m_outputFont))
    {
      return false;
    }

    if(!m_outputColor.equals(other.m_outputColor))
    {
      return false;
    }

    if(!m_ratio.equals(other.m_ratio))
    {
      return false;
    }

    if(!m_horizontalScaleFactor.equals(other.m_horizontalScaleFactor))
    {
      return false;
    }

    if(!m_defaultCodepageId.equals(other.m_defaultCodepageId))
    {
      return false;
    }

    if(!m_overrideCodepageId.equals(other.m_overrideCodepageId))
    {
      return false;
    }

    // NOTE: make sure to call super
    if(!super.equals(obj))
    {
      return false;
    }

    return true; // equal
  }

  /**
   * Return a string report of this object's values for debugging
   *
   * @return String the report
   */
  @Override
  public String toReportString(int iIndentLevel)
  {
    return toReportString(iIndentLevel, new StringBuffer()).toString();
  }

  /**
   * Append a report of this object's values for debugging to the given buffer
   *
   * @return StringBuffer the given buffer
   */
  @Override
  public StringBuffer toReportString(int iIndentLevel, StringBuffer sbuf)
  {
    m_dcToString.entry();

    // Each property writes its own report at the given indent. A line separator follows every
    // property except the last. The super class report is appended directly after it.
    m_typeface.fillReportBuffer(sbuf, iIndentLevel);
    sbuf.append(LINE_SEPARATOR);

    m_style.fillReportBuffer(sbuf, iIndentLevel);
    sbuf.append(LINE_SEPARATOR);

    m_glyphTable.fillReportBuffer(sbuf, iIndentLevel);
    sbuf.append(LINE_SEPARATOR);

    m_outputFont.fillReportBuffer(sbuf, iIndentLevel);
    sbuf.append(LINE_SEPARATOR);

    m_outputColor.fillReportBuffer(sbuf, iIndentLevel);
    sbuf.append(LINE_SEPARATOR);

    m_ratio.fillReportBuffer(sbuf, iIndentLevel);
    sbuf.append(LINE_SEPARATOR);

    m_horizontalScaleFactor.fillReportBuffer(sbuf, iIndentLevel);
    sbuf.append(LINE_SEPARATOR);

    m_defaultCodepageId.fillReportBuffer(sbuf, iIndentLevel);
    sbuf.append(LINE_SEPARATOR);

    m_overrideCodepageId.fillReportBuffer(sbuf, iIndentLevel);

    // NOTE: make sure to call super
    super.toReportString(iIndentLevel, sbuf);

    m_dcToString.exit();

    return sbuf;
  }

  /**
   * Performs a deep clone of this object
   *
   * @return Object the clone
   * @exception CloneNotSupportedException
   */
  @Override
  public Object clone()
    throws CloneNotSupportedException
  {
    m_dcClone.entry();
    // super.clone copies fields shallowly, so the new instance would still share the property
    // items of this object. Each item is therefore cloned below with the new instance as its
    // owner, so changes to the clone never reach the original.
    AfpFamilyMappingParmHandler newInstance = (AfpFamilyMappingParmHandler)super.clone();

    // Clone each property value
    newInstance.m_typeface = (PropertyItemString)m_typeface.clone(newInstance);
    newInstance.m_style = (PropertyItemString)m_style.clone(newInstance);
    newInstance.m_glyphTable = (PropertyItemString)m_glyphTable.clone(newInstance);
    newInstance.m_outputFont = (PropertyItemString)m_outputFont.clone(newInstance);
    newInstance.m_outputColor = (PropertyItemString)m_outputColor.clone(newInstance);
    newInstance.m_ratio = (PropertyItemFloat)m_ratio.clone(newInstance);
    newInstance.m_horizontalScaleFactor = (PropertyItemFloat)m_horizontalScaleFactor.clone(newInstance);
    newInstance.m_defaultCodepageId = (PropertyItemInt)m_defaultCodepageId.clone(newInstance);
    newInstance.m_overrideCodepageId = (PropertyItemBoolean)m_overrideCodepageId.clone(newInstance);

    m_dcClone.exit();

    return newInstance;
  }

  /************************************************
   * Properties
   ************************************************/

  /**
   * Static description of the Typeface property
   */
  static final PropertyInfoString PROPERTY_INFO_Typeface =
    new PropertyInfoString(
      "Typeface",
      0,
      "",
      "The typeface name",
      StringTypeEnum.ANY,
      ""
    );

  /**
   * The property item (value holder)
   */
  protected PropertyItemString m_typeface =
    new PropertyItemString(
      this,
      PROPERTY_INFO_Typeface
    );

  /**
   * Gets the Typeface property value of this parm item
   *
   * @return String the value of the property
   */
  public String getTypeface()
  {
    return m_typeface.getValue();
  }

  /**
   * Sets the Typeface property value of this parm item
   *
   * @param String new value to set for the property
   * @exception ParmException if value is invalid
   */
  public void setTypeface(String value) throws ParmException
  {
    m_typeface.setValue(value);
  }

  /**
   * Sets the Typeface property value of this parm item from a string
   * using the parms string parse method for this property's type
   *
   * @param String value to parse into the property
   * @exception ParmException if parsing fails
   */
  protected void parseTypeface(String strValue) throws ParmException
  {
    m_typeface.parse(strValue);
  }

  public boolean isTypefaceDefaultValue()
  {
    return m_typeface.isDefaultValue();
  }

  /**
   * Static description of the Style property
   */
  static final PropertyInfoString PROPERTY_INFO_Style =
    new PropertyInfoString(
      "Style",
      0,
      "",
      "The typeface style",
      StringTypeEnum.ANY,
      ""
    );

  /**
   * The property item (value holder)
   */
  protected PropertyItemString m_style =
    new PropertyItemString(
      this,
      PROPERTY_INFO_Style
    );

  /**
   * Gets the Style property value of this parm item
   *
   * @return String the value of the property
   */
  public String getStyle()
  {
    return m_style.getValue();
  }

  /**
   * Sets the Style property value of this parm item
   *
   * @param String new value to set for the property
   * @exception ParmException if value is invalid
   */
  public void setStyle(String value) throws ParmException
  {
    m_style.setValue(value);
  }

  /**
   * Sets the Style property value of this parm item from a string
   * using the parms string parse method for this property's type
   *
   * @param String value to parse into the property
   * @exception ParmException if parsing fails
   */
  protected void parseStyle(String strValue) throws ParmException
  {
    m_style.parse(strValue);
  }

  public boolean isStyleDefaultValue()
  {
    return m_style.isDefaultValue();
  }

  /**
   * Static description of the GlyphTable property
   */
  static final PropertyInfoString PROPERTY_INFO_GlyphTable =
    new PropertyInfoString(
      "GlyphTable",
      0,
      "",
      "Optional glyph table name",
      StringTypeEnum.ANY,
      ""
    );

  /**
   * The property item (value holder)
   */
  protected PropertyItemString m_glyphTable =
    new PropertyItemString(
      this,
      PROPERTY_INFO_GlyphTable
    );

  /**
   * Gets the GlyphTable property value of this parm item
   *
   * @return String the value of the property
   */
  public String getGlyphTable()
  {
    return m_glyphTable.getValue();
  }

  /**
   * Sets the GlyphTable property value of this parm item
   *
   * @param String new value to set for the property
   * @exception ParmException if value is invalid
   */
  public void setGlyphTable(String value) throws ParmException
  {
    m_glyphTable.setValue(value);
  }

  /**
   * Sets the GlyphTable property value of this parm item from a string
   * using the parms string parse method for this property's type
   *
   * @param String value to parse into the property
   * @exception ParmException if parsing fails
   */
  protected void parseGlyphTable(String strValue) throws ParmException
  {
    m_glyphTable.parse(strValue);
  }

  public boolean isGlyphTableDefaultValue()
  {
    return m_glyphTable.isDefaultValue();
  }

  /**
   * Static description of the OutputFont property
   */
  static final PropertyInfoString PROPERTY_INFO_OutputFont =
    new PropertyInfoString(
      "OutputFont",
      0,
      "",
      "The output font name",
      StringTypeEnum.ANY,
      ""
    );

  /**
   * The property item (value holder)
   */
  protected PropertyItemString m_outputFont =
    new PropertyItemString(
      this,
      PROPERTY_INFO_OutputFont
    );

  /**
   * Gets the OutputFont property value of this parm item
   *
   * @return String the value of the property
   */
  public String getOutputFont()
  {
    return m_outputFont.getValue();
  }

  /**
   * Sets the OutputFont property value of this parm item
   *
   * @param String new value to set for the property
   * @exception ParmException if value is invalid
   */
  public void setOutputFont(String value) throws ParmException
  {
    m_outputFont.setValue(value);
  }

  /**
   * Sets the OutputFont property value of this parm item from a string
   * using the parms string parse method for this property's type
   *
   * @param String value to parse into the property
   * @exception ParmException if parsing fails
   */
  protected void parseOutputFont(String strValue) throws ParmException
  {
    m_outputFont.parse(strValue);
  }

  public boolean isOutputFontDefaultValue()
  {
    return m_outputFont.isDefaultValue();
  }

  /**
   * Static description of the OutputColor property
   */
  static final PropertyInfoString PROPERTY_INFO_OutputColor =
    new PropertyInfoString(
      "OutputColor",
      0,
      "",
      "The output color name or Afp Color table name",
      StringTypeEnum.ANY,
      ""
    );

  /**
   * The property item (value holder)
   */
  protected PropertyItemString m_outputColor =
    new PropertyItemString(
      this,
      PROPERTY_INFO_OutputColor
    );

  /**
   * Gets the OutputColor property value of this parm item
   *
   * @return String the value of the property
   */
  public String getOutputColor()
  {
    return m_outputColor.getValue();
  }

  /**
   * Sets the OutputColor property value of this parm item
   *
   * @param String new value to set for the property
   * @exception ParmException if value is invalid
   */
  public void setOutputColor(String value) throws ParmException
  {
    m_outputColor.setValue(value);
  }

  /**
   * Sets the OutputColor property value of this parm item from a string
   * using the parms string parse method for this property's type
   *
   * @param String value to parse into the property
   * @exception ParmException if parsing fails
   */
  protected void parseOutputColor(String strValue) throws ParmException
  {
    m_outputColor.parse(strValue);
  }

  public boolean isOutputColorDefaultValue()
  {
    return m_outputColor.isDefaultValue();
  }

  /**
   * Static description of the Ratio property
   */
  static final PropertyInfoFloat PROPERTY_INFO_Ratio =
    new PropertyInfoFloat(
      "Ratio",
      0,
      "1",
      "Adjusts the point size of the font",
      1.0F,
      0.1F,
      Float.MAX_VALUE,
      "1",
      1.0F
    );

  /**
   * The property item (value holder)
   */
  protected PropertyItemFloat m_ratio =
    new PropertyItemFloat(
      this,
      PROPERTY_INFO_Ratio
    );

  /**
   * Gets the Ratio property value of this parm item
   *
   * @return float the value of the property
   */
  public float getRatio()
  {
    return m_ratio.getValue();
  }

  /**
   * Sets the Ratio property value of this parm item
   *
   * @param float new value to set for the property
   * @exception ParmException if value is invalid
   */
  public void setRatio(float value) throws ParmException
  {
    // PROPERTY_INFO_Ratio declares a default of 1 and a range from 0.1 up to Float.MAX_VALUE. For
    // example, 1.5 scales a 10 point font to 15 points, if the ratio multiplies the point size as
    // its description says.
    m_ratio.setValue(value);
  }

  /**
   * Sets the Ratio property value of this parm item from a string
   * using the parms string parse method for this property's type
   *
   * @param String value to parse into the property
   * @exception ParmException if parsing fails
   */
  protected void parseRatio(String strValue) throws ParmException
  {
    m_ratio.parse(strValue);
  }

  public boolean isRatioDefaultValue()
  {
    return m_ratio.isDefaultValue();
  }

  /**
   * Static description of the HorizontalScaleFactor property
   */
  static final PropertyInfoFloat PROPERTY_INFO_HorizontalScaleFactor =
    new PropertyInfoFloat(
      "HorizontalScaleFactor",
      0,
      "0.0",
      "Afp font's horizontal scale factor (0 means any)",
      0.0F,
      0.0F,
      Float.MAX_VALUE,
      "0.0",
      0.0F
    );

  /**
   * The property item (value holder)
   */
  protected PropertyItemFloat m_horizontalScaleFactor =
    new PropertyItemFloat(
      this,
      PROPERTY_INFO_HorizontalScaleFactor
    );

  /**
   * Gets the HorizontalScaleFactor property value of this parm item
   *
   * @return float the value of the property
   */
  public float getHorizontalScaleFactor()
  {
    return m_horizontalScaleFactor.getValue();
  }

  /**
   * Sets the HorizontalScaleFactor property value of this parm item
   *
   * @param float new value to set for the property
   * @exception ParmException if value is invalid
   */
  public void setHorizontalScaleFactor(float value) throws ParmException
  {
    // PROPERTY_INFO_HorizontalScaleFactor declares a default of 0 and a range from 0 up to
    // Float.MAX_VALUE. By its description, 0 means any scale factor.
    m_horizontalScaleFactor.setValue(value);
  }

  /**
   * Sets the HorizontalScaleFactor property value of this parm item from a string
   * using the parms string parse method for this property's type
   *
   * @param String value to parse into the property
   * @exception ParmException if parsing fails
   */
  protected void parseHorizontalScaleFactor(String strValue) throws ParmException
  {
    m_horizontalScaleFactor.parse(strValue);
  }

  public boolean isHorizontalScaleFactorDefaultValue()
  {
    return m_horizontalScaleFactor.isDefaultValue();
  }

  /**
   * Static description of the DefaultCodepageId property
   */
  static final PropertyInfoInt PROPERTY_INFO_DefaultCodepageId =
    new PropertyInfoInt(
      "DefaultCodepageId",
      0,
      "0",
      "The codepage id to use if the font's codepage id is zero",
      0,
      0,
      Integer.MAX_VALUE,
      "0",
      0
    );

  /**
   * The property item (value holder)
   */
  protected PropertyItemInt m_defaultCodepageId =
    new PropertyItemInt(
      this,
      PROPERTY_INFO_DefaultCodepageId
    );

  /**
   * Gets the DefaultCodepageId property value of this parm item
   *
   * @return int the value of the property
   */
  public int getDefaultCodepageId()
  {
    return m_defaultCodepageId.getValue();
  }

  /**
   * Sets the DefaultCodepageId property value of this parm item
   *
   * @param int new value to set for the property
   * @exception ParmException if value is invalid
   */
  public void setDefaultCodepageId(int value) throws ParmException
  {
    // PROPERTY_INFO_DefaultCodepageId declares a default of 0 and a range from 0 up to
    // Integer.MAX_VALUE. By its description, this id is used when the font's own codepage id is
    // zero.
    m_defaultCodepageId.setValue(value);
  }

  /**
   * Sets the DefaultCodepageId property value of this parm item from a string
   * using the parms string parse method for this property's type
   *
   * @param String value to parse into the property
   * @exception ParmException if parsing fails
   */
  protected void parseDefaultCodepageId(String strValue) throws ParmException
  {
    m_defaultCodepageId.parse(strValue);
  }

  public boolean isDefaultCodepageIdDefaultValue()
  {
    return m_defaultCodepageId.isDefaultValue();
  }

  /**
   * Static description of the OverrideCodepageId property
   */
  static final PropertyInfoBoolean PROPERTY_INFO_OverrideCodepageId =
    new PropertyInfoBoolean(
      "OverrideCodepageId",
      0,
      "false",
      "If true then uses the default codepage id, overriding the font's codepage id",
      false,
      "false",
      false
    );

  /**
   * The property item (value holder)
   */
  protected PropertyItemBoolean m_overrideCodepageId =
    new PropertyItemBoolean(
      this,
      PROPERTY_INFO_OverrideCodepageId
    );

  /**
   * Gets the OverrideCodepageId property value of this parm item
   *
   * @return boolean the value of the property
   */
  public boolean getOverrideCodepageId()
  {
    return m_overrideCodepageId.getValue();
  }

  /**
   * Sets the OverrideCodepageId property value of this parm item
   *
   * @param boolean new value to set for the property
   * @exception ParmException if value is invalid
   */
  public void setOverrideCodepageId(boolean value) throws ParmException
  {
    // When true, the property description says DefaultCodepageId is used even if the font carries
    // its own codepage id. The default is false.
    m_overrideCodepageId.setValue(value);
  }

  /**
   * Sets the OverrideCodepageId property value of this parm item from a string
   * using the parms string parse method for this property's type
   *
   * @param String value to parse into the property
   * @exception ParmException if parsing fails
   */
  protected void parseOverrideCodepageId(String strValue) throws ParmException
  {
    m_overrideCodepageId.parse(strValue);
  }

  public boolean isOverrideCodepageIdDefaultValue()
  {
    return m_overrideCodepageId.isDefaultValue();
  }

  /**
   * Get a parm item value as a string by attribute name.
   * Falls back to the super class if the name is not handled here.
   *
   * @param String the name of the parm item (case insensitive)
   */
  @Override
  public Object getParmByName(String strName)
  {
    Object oRval = null;

    // Names are matched ignoring case, like setParmByName. Values come back as strings from
    // getValueAsString, whatever the property's type.
    if(strName.equalsIgnoreCase("typeface"))
    {
      oRval = m_typeface.getValueAsString();
    }
    else if(strName.equalsIgnoreCase("style"))
    {
      oRval = m_style.getValueAsString();
    }
    else if(strName.equalsIgnoreCase("glyphTable"))
    {
      oRval = m_glyphTable.getValueAsString();
    }
    else if(strName.equalsIgnoreCase("outputFont"))
    {
      oRval = m_outputFont.getValueAsString();
    }
    else if(strName.equalsIgnoreCase("outputColor"))
    {
      oRval = m_outputColor.getValueAsString();
    }
    else if(strName.equalsIgnoreCase("ratio"))
    {
      oRval = m_ratio.getValueAsString();
    }
    else if(strName.equalsIgnoreCase("horizontalScaleFactor"))
    {
      oRval = m_horizontalScaleFactor.getValueAsString();
    }
    else if(strName.equalsIgnoreCase("defaultCodepageId"))
    {
      oRval = m_defaultCodepageId.getValueAsString();
    }
    else if(strName.equalsIgnoreCase("overrideCodepageId"))
    {
      oRval = m_overrideCodepageId.getValueAsString();
    }

    // A null result means no property at this level matched, and the super class is asked instead.
    if(oRval == null)
    {
      oRval = super.getParmByName(strName);
    }

    return oRval;
  }

  /**
   * Get an unresolved parm item by attribute name
   *
   * @param String the name of the parm item (case insensitive)
   */
  @Override
  public Object getUnresolvedValueByName(String strName)
  {
    Object oRval = null;

    if(strName.equalsIgnoreCase("typeface"))
    {
      oRval = m_typeface.getUnresolvedValue();
    }
    else if(strName.equalsIgnoreCase("style"))
    {
      oRval = m_style.getUnresolvedValue();
    }
    else if(strName.equalsIgnoreCase("glyphTable"))
    {
      oRval = m_glyphTable.getUnresolvedValue();
    }
    else if(strName.equalsIgnoreCase("outputFont"))
    {
      oRval = m_outputFont.getUnresolvedValue();
    }
    else if(strName.equalsIgnoreCase("outputColor"))
    {
      oRval = m_outputColor.getUnresolvedValue();
    }
    else if(strName.equalsIgnoreCase("ratio"))
    {
      oRval = m_ratio.getUnresolvedValue();
    }
    else if(strName.equalsIgnoreCase("horizontalScaleFactor"))
    {
      oRval = m_horizontalScaleFactor.getUnresolvedValue();
    }
    else if(strName.equalsIgnoreCase("defaultCodepageId"))
    {
      oRval = m_defaultCodepageId.getUnresolvedValue();
    }
    else if(strName.equalsIgnoreCase("overrideCodepageId"))
    {
      oRval = m_overrideCodepageId.getUnresolvedValue();
    }

    // A null result means no property at this level matched, and lookup falls back to the super
    // class.
    if(oRval == null)
    {
      oRval = super.getUnresolvedValueByName(strName);
    }

    return oRval;
  }

  public static final AfpFamilyMappingParmInfo PARM_INFO =
    new AfpFamilyMappingParmInfo();

  /**
   * Typesafe access to parminfo object
   */
  @Override
  public IParmInfo getParmInfo()
  {
    // All instances share one static info object.
    return PARM_INFO;
  }

  /**
   * Gets the property info object for this property item object
   * based on the property name.
   * Falls back to the super class if the name is not handled here.
   *
   * @param String the name of the parm item (case insensitive)
   * @return PropertyInfo object for the property (corresponds to name)
   */
  @Override
  public PropertyInfo getParmInfoByName(String strName)
  {
    PropertyInfo propRval = null;

    // Returns the shared static property description, not a copy. Names are matched ignoring case.
    if(strName.equalsIgnoreCase("typeface"))
    {
      propRval = PROPERTY_INFO_Typeface;
    }
    else if(strName.equalsIgnoreCase("style"))
    {
      propRval = PROPERTY_INFO_Style;
    }
    else if(strName.equalsIgnoreCase("glyphTable"))
    {
      propRval = PROPERTY_INFO_GlyphTable;
    }
    else if(strName.equalsIgnoreCase("outputFont"))
    {
      propRval = PROPERTY_INFO_OutputFont;
    }
    else if(strName.equalsIgnoreCase("outputColor"))
    {
      propRval = PROPERTY_INFO_OutputColor;
    }
    else if(strName.equalsIgnoreCase("ratio"))
    {
      propRval = PROPERTY_INFO_Ratio;
    }
    else if(strName.equalsIgnoreCase("horizontalScaleFactor"))
    {
      propRval = PROPERTY_INFO_HorizontalScaleFactor;
    }
    else if(strName.equalsIgnoreCase("defaultCodepageId"))
    {
      propRval = PROPERTY_INFO_DefaultCodepageId;
    }
    else if(strName.equalsIgnoreCase("overrideCodepageId"))
    {
      propRval = PROPERTY_INFO_OverrideCodepageId;
    }

    // Names not handled at this level are looked up in the super class.
    if(propRval == null)
    {
      propRval = super.getParmInfoByName(strName);
    }

    return propRval;
  }

  /**
   * Checks if this parameter object is of the STANDARD style
   *
   * @return boolean always false for this object
   */
  @Override
  public boolean isStandardStyle()
  {
    // Always false for this object, so callers never treat it as the STANDARD style.
    return false;
  }

  /**
   * Looks up a child parm object by name; this level has none
   * of its own, so the super class is asked
   *
   * @return ParmHandler corresponding to the object that was requested
   *         by the given parameter object name, or null if not found
   */
  @Override
  public ParmHandler getParmObjectByName(String strName)
  {
    ParmHandler phRval = null;

    if(phRval == null)
    {
      // This level has no child parm objects of its own, so the lookup always goes to the super
      // class. Per the method's contract, an unknown name yields null.
      phRval = super.getParmObjectByName(strName);
    }

    return phRval;
  }

  /**
   * Applies a parm object by name; this level has no child
   * parm objects of its own, so the super class handles it
   *
   * @param String the name of the parm object
   * @param ParmHandler object to apply to this object
   */
  @Override
  public void applyParmObjectByName(String strName, ParmHandler phandler) throws com.selverix.d2e.parm.ParmException
  {
    // This level has no child parm objects to apply, so the super class handles every name.
    super.applyParmObjectByName(strName, phandler);
  }

  /**
   * Gets the default node name for serializing this object
   * without a class reference
   */
  @Override
  public String getParmDefaultNode()
  {
    // This name is used when the caller gives toWriter a null or empty node name.
    return "AfpFamilyMapping";
  }

  /**
   * Sets a new job var resolver into this parm object
   */
  @Override
  public void setPoJobVarResolver(JobVarResolver jobVarResolver)
  {
    // set the resolver
    super.setPoJobVarResolver(jobVarResolver);
  }


}
