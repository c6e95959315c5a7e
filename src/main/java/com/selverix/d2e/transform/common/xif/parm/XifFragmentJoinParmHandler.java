package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parm object holding the options for joining word fragments: Enabled, Threshold,
 * BaselineThreshold, ApplyHorizontalScale, JoinSameBaseFont and JoinSameColorOnly. Each option is
 * a property item bound to this instance, and every name-based lookup, write, compare and clone
 * handles these six before handing off to ParmHandler.
 */
public abstract class XifFragmentJoinParmHandler
    extends ParmHandler
    implements IHasPreferredDefaults
{
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifFragmentJoinParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifFragmentJoinParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifFragmentJoinParmHandler.writeXml");
  private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifFragmentJoinParmHandler.toString");
  private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifFragmentJoinParmHandler.clone");

  public XifFragmentJoinParmHandler()
  {
    // Resets every property fully, so a new instance starts at the class defaults and not at any
    // preferred defaults.
    privateInit(false);
  }

  /**
   * This method is the brute force method for resetting the Parm Object.  Therefore this method
   * should not return until all preferred defaults are also reset to their initial state.  The logic
   * in this method should set all properties, regardless of their setting, to their initial values,
   * using the init() method supplied by the property.
   */
  @Override
  public void init()
  {

    // NOTE: Preferred defaults have no impact in this scenario.  A total reset is performed unless
    // otherwise overrided by a specific handler class.

    DebugContext dc = m_dcInit;
    dc.entry();
    {
    }

    // The properties of this class are reset before the superclass, so anything the superclass
    // does during its own init already sees this class at its initial values.
    privateInit(false);
    super.init();

    dc.exit();
    {
    }
  }

  /**
   * This method will reset the Parm Object.  Properties that handle preferred defaults
   * are reset with the given flag, all others are fully reset.
   *
   * @param preferredDefaults -- passed to every property that handles preferred defaults and to the
   *        superclass.  If true, the properties are initialized a second time after the superclass.
   */
  @Override
  public void init(boolean preferredDefaults)
  {
    DebugContext dc = m_dcInit;
    dc.entry();
    {
    }

    // Properties are reset before the superclass runs. When preferredDefaults is true they are reset a
    // second time after it, so that whatever the superclass init changed cannot survive.
    privateInit(preferredDefaults);

    try
    {
      // If the superclass rejects the flagged reset with any exception, a plain full reset is done
      // instead, so init(boolean) never throws for this reason.
      super.init(preferredDefaults);
    }
    catch (Exception ex)
    {
      super.init();
    }

    if (preferredDefaults)
    {
      // Second reset, run only for preferredDefaults, because the superclass call above may have altered
      // the property values.
      privateInit(preferredDefaults);

    }

    dc.exit();
    {
    }
  }

  /**
   * This method will reset any preferred defaults to their custimized state. This method is something you normally want
   * to call from a ParmHandler subclass's <i>initPreferredDefaults()</i> method.
   * <b>NOTE:</b> You do not need to override both init(boolean) and initPreferredDefaults() - just override the one that seems more natural for
   * you!
   */
  protected void initPreferredDefaults()
  {
    // if the Enabled property supports preferred defaults then reset them
    if (m_enabled.handlesPreferredDefaults())
    {
      // Only properties that report handlesPreferredDefaults are touched here; the other
      // properties keep their current values.
      m_enabled.init(true);
    }

    // if the Threshold property supports preferred defaults then reset them
    if (m_threshold.handlesPreferredDefaults())
    {
      m_threshold.init(true);
    }

    // if the BaselineThreshold property supports preferred defaults then reset them
    if (m_baselineThreshold.handlesPreferredDefaults())
    {
      m_baselineThreshold.init(true);
    }

    // if the ApplyHorizontalScale property supports preferred defaults then reset them
    if (m_applyHorizontalScale.handlesPreferredDefaults())
    {
      m_applyHorizontalScale.init(true);
    }

    // if the JoinSameBaseFont property supports preferred defaults then reset them
    if (m_joinSameBaseFont.handlesPreferredDefaults())
    {
      m_joinSameBaseFont.init(true);
    }

    // if the JoinSameColorOnly property supports preferred defaults then reset them
    if (m_joinSameColorOnly.handlesPreferredDefaults())
    {
      m_joinSameColorOnly.init(true);
    }
    // The superclass preferred-default reset is best effort. Any exception it throws is swallowed,
    // so this method always completes.
    try
    {
      super.init(true);
    }
    catch (Exception ex)
    {
    }
  }

  /**
   * This method will do the work of actually setting the internal data
   * members by calling each property init() method.  This allows the
   * actual work to be done apart from the true public init() method.
   */
  private void privateInit(boolean preferredDefaults)
  {
    // initialize all the properties

    // if the Enabled property supports preferred defaults then reset them
    if (m_enabled.handlesPreferredDefaults())
    {
      // Properties that support preferred defaults get the caller's flag. All other properties
      // always get a full init(), whatever the flag is.
      m_enabled.init(preferredDefaults);
    }
    else
    {
      m_enabled.init();
    }

    // if the Threshold property supports preferred defaults then reset them
    if (m_threshold.handlesPreferredDefaults())
    {
      m_threshold.init(preferredDefaults);
    }
    else
    {
      m_threshold.init();
    }

    // if the BaselineThreshold property supports preferred defaults then reset them
    if (m_baselineThreshold.handlesPreferredDefaults())
    {
      m_baselineThreshold.init(preferredDefaults);
    }
    else
    {
      m_baselineThreshold.init();
    }

    // if the ApplyHorizontalScale property supports preferred defaults then reset them
    if (m_applyHorizontalScale.handlesPreferredDefaults())
    {
      m_applyHorizontalScale.init(preferredDefaults);
    }
    else
    {
      m_applyHorizontalScale.init();
    }

    // if the JoinSameBaseFont property supports preferred defaults then reset them
    if (m_joinSameBaseFont.handlesPreferredDefaults())
    {
      m_joinSameBaseFont.init(preferredDefaults);
    }
    else
    {
      m_joinSameBaseFont.init();
    }

    // if the JoinSameColorOnly property supports preferred defaults then reset them
    if (m_joinSameColorOnly.handlesPreferredDefaults())
    {
      m_joinSameColorOnly.init(preferredDefaults);
    }
    else
    {
      m_joinSameColorOnly.init();
    }
  }

  /**
   * Sets a parm value by name.
   * @param name the name of the parm.
   * @param value the string to parse the value from.
   * @throws ParmException if the property is found but could not be set due to illegal formatting.
   */
  @Override
  public void setParmByName(String name, String value) throws ParmException
  {
    DebugContext dc = m_dcSetParmByName;
    dc.entry();
    {
    }
    // Level 5 logging prints both the name and the raw value of each parm as it is set.
    if (dc.isEnabled(5))
    {
      dc.log(5, "name=" + name + " : value=" + value);
    }

    // Names match without regard to case, so "enabled" and "ENABLED" reach the same property. Any
    // name that is not one of these six is passed to the superclass, which decides how an unknown
    // name is handled. A null name throws a NullPointerException here, before anything is
    // delegated.
    if (name.equalsIgnoreCase("Enabled"))
    {
      parseEnabled(value);
    }
    else if (name.equalsIgnoreCase("Threshold"))
    {
      parseThreshold(value);
    }
    else if (name.equalsIgnoreCase("BaselineThreshold"))
    {
      parseBaselineThreshold(value);
    }
    else if (name.equalsIgnoreCase("ApplyHorizontalScale"))
    {
      parseApplyHorizontalScale(value);
    }
    else if (name.equalsIgnoreCase("JoinSameBaseFont"))
    {
      parseJoinSameBaseFont(value);
    }
    else if (name.equalsIgnoreCase("JoinSameColorOnly"))
    {
      parseJoinSameColorOnly(value);
    }
    else
    {
      super.setParmByName(name, value);
    }

    dc.exit();
    {
    }
  }

  /**
   * Shared by all instances; each toWriter call puts attributes on separate lines.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /**
   * Writes this instance to the supplied writer
   * @param writer The writer to write to.
   * @param writeClassName if true, the class name is written with the start element.
   * @param name the element name; if null or empty, getParmDefaultNode() is used.
   * @throws IOException when an io transaction exception occurs.
   */
  public void toWriter(IParmObjectWriter writer, boolean writeClassName, String name) throws IOException
  {
    // A null or empty element name falls back to the default node name "XifFragmentJoin", so the
    // start and end elements always share a non-empty name.
    if (name == null || name.length() == 0)
    {
      name = getParmDefaultNode();
    }

    // The writing tips are set before startElement, so they are already in force for the
    // attributes that writePrimatives emits.
    writer.setWritingTips(WRITING_TIPS);

    if (writeClassName)
    {
      writer.startElement(name, getClass().getName());
    }
    else
    {
      writer.startElement(name);
    }

    // write our primatives first in this group
    writePrimatives(writer);

    // now write our objects
    writeObjects(writer);

    writer.endElement(name);
  }

  /**
   * This methods gets called when the publicly exposed property
   * data members of this class are ready to be written out using
   * the passed in writer.  By default, the writePrimativesAsAttributes(...) method
   * from the IParmObjectWriter will be called.  If this behaviour is
   * undesirable, simply override this method, otherwise, leave this method alone.
   */
  @Override
  protected void writePrimatives(IParmObjectWriter writer) throws IOException
  {
    // The unresolved value is what gets written, so a job variable reference is kept as written
    // and not replaced by its resolved value. A property is written when the writer asks for
    // defaults, when its value can be resolved, or when it differs from its default.
    boolean wantsDefaults = writer.wantsDefaults();

    // always write out if the args say to write the defalts or if the property
    // has been resolved by the job var resolver or if the property is not equal to
    // a class derived preference default.
    if (wantsDefaults || m_enabled.isResolvable() || !isEnabledDefaultValue())
    {
      writer.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue());
    }

    // always write out if the args say to write the defalts or if the property
    // has been resolved by the job var resolver or if the property is not equal to
    // a class derived preference default.
    if (wantsDefaults || m_threshold.isResolvable() || !isThresholdDefaultValue())
    {
      writer.writePrimativeAsAttribute("threshold", m_threshold.getUnresolvedValue());
    }

    // always write out if the args say to write the defalts or if the property
    // has been resolved by the job var resolver or if the property is not equal to
    // a class derived preference default.
    if (wantsDefaults || m_baselineThreshold.isResolvable() || !isBaselineThresholdDefaultValue())
    {
      writer.writePrimativeAsAttribute("baselineThreshold", m_baselineThreshold.getUnresolvedValue());
    }

    // always write out if the args say to write the defalts or if the property
    // has been resolved by the job var resolver or if the property is not equal to
    // a class derived preference default.
    if (wantsDefaults || m_applyHorizontalScale.isResolvable() || !isApplyHorizontalScaleDefaultValue())
    {
      writer.writePrimativeAsAttribute("applyHorizontalScale", m_applyHorizontalScale.getUnresolvedValue());
    }

    // always write out if the args say to write the defalts or if the property
    // has been resolved by the job var resolver or if the property is not equal to
    // a class derived preference default.
    if (wantsDefaults || m_joinSameBaseFont.isResolvable() || !isJoinSameBaseFontDefaultValue())
    {
      writer.writePrimativeAsAttribute("joinSameBaseFont", m_joinSameBaseFont.getUnresolvedValue());
    }

    // always write out if the args say to write the defalts or if the property
    // has been resolved by the job var resolver or if the property is not equal to
    // a class derived preference default.
    if (wantsDefaults || m_joinSameColorOnly.isResolvable() || !isJoinSameColorOnlyDefaultValue())
    {
      writer.writePrimativeAsAttribute("joinSameColorOnly", m_joinSameColorOnly.getUnresolvedValue());
    }
    // This class's attributes are written before the superclass's attributes.
    super.writePrimatives(writer);
  }

  /**
   * This methods gets called when all properties with primative data
   * have been written out.  All contained ParmObjects should be
   * written here.  This class has none of its own, so the superclass
   * writes its objects.
   */
  @Override
  protected void writeObjects(IParmObjectWriter writer) throws IOException
  {
    int i = 0;

    // The return value is not used here.
    writer.wantsDefaultObjects();
    super.writeObjects(writer);
  }

  /**
   * Simple query method to determine if this instance is
   * in the default state.
   */
  @Override
  public boolean isDefault()
  {
    // check the primatives first
    if (!isEnabledDefaultValue())
    {
      return false;
    }
    if (!isThresholdDefaultValue())
    {
      return false;
    }
    if (!isBaselineThresholdDefaultValue())
    {
      return false;
    }
    if (!isApplyHorizontalScaleDefaultValue())
    {
      return false;
    }
    if (!isJoinSameBaseFontDefaultValue())
    {
      return false;
    }
    if (!isJoinSameColorOnlyDefaultValue())
    {
      return false;
    }
    return super.isDefault();
  }

  /**
   * Any subclass of this handler can compare equal to another. hashCode is not overridden in this
   * class.
   */
  @Override
  public boolean equals(Object o)
  {
    if (o == null)
    {
      return false;
    }
    if (!(o instanceof XifFragmentJoinParmHandler))
    {
      return false;
    }
    XifFragmentJoinParmHandler pobj = (XifFragmentJoinParmHandler)o;

    if (!m_enabled.equals(pobj.m_enabled))
    {
      return false;
    }

    if (!m_threshold.equals(pobj.m_threshold))
    {
      return false;
    }

    if (!m_baselineThreshold.equals(pobj.m_baselineThreshold))
    {
      return false;
    }

    if (!m_applyHorizontalScale.equals(pobj.m_applyHorizontalScale))
    {
      return false;
    }

    if (!m_joinSameBaseFont.equals(pobj.m_joinSameBaseFont))
    {
      return false;
    }

    if (!m_joinSameColorOnly.equals(pobj.m_joinSameColorOnly))
    {
      return false;
    }
    // Only consulted after all six properties compare equal.
    return super.equals(o);
  }

  /**
   * Returns a formated string for this parm object at the given indentation level.
   * You can use this method to build formated reports.
   * @param indentation the number of spaces to indent the returned string.
   * @return the formated string.
   */
  public String toReportString(int indentation)
  {
    return toReportString(indentation, new StringBuffer()).toString();
  }

  /**
   * This method is quite similar to the toReportString(..) method that does not
   * accept a buffer except this method allows a user to supply his/her own
   * string buffer to append the report to.
   * @param indentation the number of spaces to indent the returned string.
   * @param buffer the string buffer to write the report in to.
   * @return the formated string.
   */
  @Override
  public StringBuffer toReportString(int indentation, StringBuffer buffer)
  {
    DebugContext dc = m_dcToString;
    dc.entry();
    {
    }
    // Each property is followed by a line separator except the last one, which runs straight into
    // the superclass output.
    m_enabled.fillReportBuffer(buffer, indentation);
    buffer.append(LINE_SEPARATOR);

    m_threshold.fillReportBuffer(buffer, indentation);
    buffer.append(LINE_SEPARATOR);

    m_baselineThreshold.fillReportBuffer(buffer, indentation);
    buffer.append(LINE_SEPARATOR);

    m_applyHorizontalScale.fillReportBuffer(buffer, indentation);
    buffer.append(LINE_SEPARATOR);

    m_joinSameBaseFont.fillReportBuffer(buffer, indentation);
    buffer.append(LINE_SEPARATOR);

    m_joinSameColorOnly.fillReportBuffer(buffer, indentation);

    super.toReportString(indentation, buffer);

    dc.exit();
    {
    }
    return buffer;
  }

  /**
   * Clones this object including clone support for all properties that are ParmObjects and/or non primatives.
   */
  @Override
  public Object clone() throws CloneNotSupportedException
  {
    DebugContext dc = m_dcClone;
    dc.entry();
    {
    }
    // After super.clone the property fields still point at this instance's items. Each item is
    // cloned against the new object, so that changing the clone does not change this instance.
    XifFragmentJoinParmHandler clone = (XifFragmentJoinParmHandler)super.clone();
    clone.m_enabled = (PropertyItemBoolean)m_enabled.clone(clone);
    clone.m_threshold = (PropertyItemInt)m_threshold.clone(clone);
    clone.m_baselineThreshold = (PropertyItemInt)m_baselineThreshold.clone(clone);
    clone.m_applyHorizontalScale = (PropertyItemBoolean)m_applyHorizontalScale.clone(clone);
    clone.m_joinSameBaseFont = (PropertyItemBoolean)m_joinSameBaseFont.clone(clone);
    clone.m_joinSameColorOnly = (PropertyItemBoolean)m_joinSameColorOnly.clone(clone);
    dc.exit();
    {
    }
    return clone;
  }

  /**
   * PROPERTY_INFO is shared, static metadata about each property; XifFragmentJoinParmInfo lists
   * the same six objects in the same order.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_Enabled = new PropertyInfoBoolean(
    "Enabled", 0, "false", "If true, enables the joining of two word fragments into a single XifTextElement", false, "false", false);

  protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this, XifFragmentJoinParmHandler.PROPERTY_INFO_Enabled);

  /**
   * If true, enables the joining of two word fragments into a single XifTextElement
   * @return the property value
   */
  public boolean getEnabled()
  {
    return m_enabled.getValue();
  }

  /**
   * If true, enables the joining of two word fragments into a single XifTextElement
   * @param value a boolean value
   * @throws ParmException if the property value is set to an invalid value.
   */
  public void setEnabled(boolean value) throws ParmException
  {
    m_enabled.setValue(value);
  }

  /**
   * If true, enables the joining of two word fragments into a single XifTextElement
   * @param val a parm string
   * @throws ParmException if the property value cannot be parsed into a valid property value.
   */
  protected void parseEnabled(String val) throws ParmException
  {
    m_enabled.parse(val);
  }

  /**
   * Returns true if the value supplied by is resolved to the default value for this property.
   * The default is indicated by the init() method.
   */
  public boolean isEnabledDefaultValue()
  {
    return m_enabled.isDefaultValue();
  }

  /**
   * The value is in Xif units at 72000 per inch, so 72000 is one inch and 1000 is 1/72 inch. 0
   * means the fragments must touch end to start. The range limit Integer.MAX_VALUE appears to be
   * the upper bound.
   */
  static final PropertyInfoInt PROPERTY_INFO_Threshold = new PropertyInfoInt(
    "Threshold", 0, "0", "The number of Xif Units (72000 dpi) below which word fragments are joined.  If set to 0, then word fragments are joined when the end point of one fragment is the beginning point of the next fragment.", 0, 0, Integer.MAX_VALUE, "0", 0);

  protected PropertyItemInt m_threshold = new PropertyItemInt(this, XifFragmentJoinParmHandler.PROPERTY_INFO_Threshold);

  /**
   * The number of Xif Units (72000 dpi) below which word fragments are joined.  If set to 0, then word fragments are joined when the end point of one fragment is the beginning point of the next fragment.
   * @return the property value
   */
  public int getThreshold()
  {
    return m_threshold.getValue();
  }

  /**
   * The number of Xif Units (72000 dpi) below which word fragments are joined.  If set to 0, then word fragments are joined when the end point of one fragment is the beginning point of the next fragment.
   * @param value a int value
   * @throws ParmException if the property value is set to an invalid value.
   */
  public void setThreshold(int value) throws ParmException
  {
    m_threshold.setValue(value);
  }

  /**
   * The number of Xif Units (72000 dpi) below which word fragments are joined.  If set to 0, then word fragments are joined when the end point of one fragment is the beginning point of the next fragment.
   * @param val a parm string
   * @throws ParmException if the property value cannot be parsed into a valid property value.
   */
  protected void parseThreshold(String val) throws ParmException
  {
    m_threshold.parse(val);
  }

  /**
   * Returns true if the value supplied by is resolved to the default value for this property.
   * The default is indicated by the init() method.
   */
  public boolean isThresholdDefaultValue()
  {
    return m_threshold.isDefaultValue();
  }

  /**
   * Uses the same units and range as Threshold, but measures the vertical offset between
   * baselines.
   */
  static final PropertyInfoInt PROPERTY_INFO_BaselineThreshold = new PropertyInfoInt(
    "BaselineThreshold", 0, "0", "The number of baseline (vertical) Xif Units (72000 dpi) below which word fragments are joined. In most instances, this value should remain at 0 (zero).  In some certain cases this value may need to be set.", 0, 0, Integer.MAX_VALUE, "0", 0);

  protected PropertyItemInt m_baselineThreshold = new PropertyItemInt(this, XifFragmentJoinParmHandler.PROPERTY_INFO_BaselineThreshold);

  /**
   * The number of baseline (vertical) Xif Units (72000 dpi) below which word fragments are joined. In most instances, this value should remain at 0 (zero).  In some certain cases this value may need to be set.
   * @return the property value
   */
  public int getBaselineThreshold()
  {
    return m_baselineThreshold.getValue();
  }

  /**
   * The number of baseline (vertical) Xif Units (72000 dpi) below which word fragments are joined. In most instances, this value should remain at 0 (zero).  In some certain cases this value may need to be set.
   * @param value a int value
   * @throws ParmException if the property value is set to an invalid value.
   */
  public void setBaselineThreshold(int value) throws ParmException
  {
    m_baselineThreshold.setValue(value);
  }

  /**
   * The number of baseline (vertical) Xif Units (72000 dpi) below which word fragments are joined. In most instances, this value should remain at 0 (zero).  In some certain cases this value may need to be set.
   * @param val a parm string
   * @throws ParmException if the property value cannot be parsed into a valid property value.
   */
  protected void parseBaselineThreshold(String val) throws ParmException
  {
    m_baselineThreshold.parse(val);
  }

  /**
   * Returns true if the value supplied by is resolved to the default value for this property.
   * The default is indicated by the init() method.
   */
  public boolean isBaselineThresholdDefaultValue()
  {
    return m_baselineThreshold.isDefaultValue();
  }

  static final PropertyInfoBoolean PROPERTY_INFO_ApplyHorizontalScale = new PropertyInfoBoolean(
    "ApplyHorizontalScale", 0, "false", "When true, a horizontal scale factor will be calculated and applied to the XifTextElement to preserve the original width of the fragments.  When false, no scale will be applied, which may result in the overall width of the joined XifTextElement to be larger than the original set of elements (which may result in overlapping text).  Note that the horiznntal scale is only supported by PDF and Image generators and will have no effect on AFP, Metacode and other output.", false, "false", false);

  protected PropertyItemBoolean m_applyHorizontalScale = new PropertyItemBoolean(this, XifFragmentJoinParmHandler.PROPERTY_INFO_ApplyHorizontalScale);

  /**
   * When true, a horizontal scale factor will be calculated and applied to the XifTextElement to preserve the original width of the fragments.  When false, no scale will be applied, which may result in the overall width of the joined XifTextElement to be larger than the original set of elements (which may result in overlapping text).  Note that the horiznntal scale is only supported by PDF and Image generators and will have no effect on AFP, Metacode and other output.
   * @return the property value
   */
  public boolean getApplyHorizontalScale()
  {
    return m_applyHorizontalScale.getValue();
  }

  /**
   * When true, a horizontal scale factor will be calculated and applied to the XifTextElement to preserve the original width of the fragments.  When false, no scale will be applied, which may result in the overall width of the joined XifTextElement to be larger than the original set of elements (which may result in overlapping text).  Note that the horiznntal scale is only supported by PDF and Image generators and will have no effect on AFP, Metacode and other output.
   * @param value a boolean value
   * @throws ParmException if the property value is set to an invalid value.
   */
  public void setApplyHorizontalScale(boolean value) throws ParmException
  {
    m_applyHorizontalScale.setValue(value);
  }

  /**
   * When true, a horizontal scale factor will be calculated and applied to the XifTextElement to preserve the original width of the fragments.  When false, no scale will be applied, which may result in the overall width of the joined XifTextElement to be larger than the original set of elements (which may result in overlapping text).  Note that the horiznntal scale is only supported by PDF and Image generators and will have no effect on AFP, Metacode and other output.
   * @param val a parm string
   * @throws ParmException if the property value cannot be parsed into a valid property value.
   */
  protected void parseApplyHorizontalScale(String val) throws ParmException
  {
    m_applyHorizontalScale.parse(val);
  }

  /**
   * Returns true if the value supplied by is resolved to the default value for this property.
   * The default is indicated by the init() method.
   */
  public boolean isApplyHorizontalScaleDefaultValue()
  {
    return m_applyHorizontalScale.isDefaultValue();
  }

  static final PropertyInfoBoolean PROPERTY_INFO_JoinSameBaseFont = new PropertyInfoBoolean(
    "JoinSameBaseFont", 0, "false", "When true, this parameter indicates that text fragment joining should be allowed for different fonts that share the same base font.  These fonts are common when processing PDF input data, where the PdfParser will detect complex encoding schemes and create separate font references to facilitate output font mappings.", false, "false", false);

  protected PropertyItemBoolean m_joinSameBaseFont = new PropertyItemBoolean(this, XifFragmentJoinParmHandler.PROPERTY_INFO_JoinSameBaseFont);

  /**
   * When true, this parameter indicates that text fragment joining should be allowed for different fonts that share the same base font.  These fonts are common when processing PDF input data, where the PdfParser will detect complex encoding schemes and create separate font references to facilitate output font mappings.
   * @return the property value
   */
  public boolean getJoinSameBaseFont()
  {
    return m_joinSameBaseFont.getValue();
  }

  /**
   * When true, this parameter indicates that text fragment joining should be allowed for different fonts that share the same base font.  These fonts are common when processing PDF input data, where the PdfParser will detect complex encoding schemes and create separate font references to facilitate output font mappings.
   * @param value a boolean value
   * @throws ParmException if the property value is set to an invalid value.
   */
  public void setJoinSameBaseFont(boolean value) throws ParmException
  {
    m_joinSameBaseFont.setValue(value);
  }

  /**
   * When true, this parameter indicates that text fragment joining should be allowed for different fonts that share the same base font.  These fonts are common when processing PDF input data, where the PdfParser will detect complex encoding schemes and create separate font references to facilitate output font mappings.
   * @param val a parm string
   * @throws ParmException if the property value cannot be parsed into a valid property value.
   */
  protected void parseJoinSameBaseFont(String val) throws ParmException
  {
    m_joinSameBaseFont.parse(val);
  }

  /**
   * Returns true if the value supplied by is resolved to the default value for this property.
   * The default is indicated by the init() method.
   */
  public boolean isJoinSameBaseFontDefaultValue()
  {
    return m_joinSameBaseFont.isDefaultValue();
  }

  static final PropertyInfoBoolean PROPERTY_INFO_JoinSameColorOnly = new PropertyInfoBoolean(
    "JoinSameColorOnly", 0, "false", "When true, this parameter indicates that text fragment joining should be allowed only when all text fragments to be joined have the identical text color.", false, "false", false);

  protected PropertyItemBoolean m_joinSameColorOnly = new PropertyItemBoolean(this, XifFragmentJoinParmHandler.PROPERTY_INFO_JoinSameColorOnly);

  /**
   * When true, this parameter indicates that text fragment joining should be allowed only when all text fragments to be joined have the identical text color.
   * @return the property value
   */
  public boolean getJoinSameColorOnly()
  {
    return m_joinSameColorOnly.getValue();
  }

  /**
   * When true, this parameter indicates that text fragment joining should be allowed only when all text fragments to be joined have the identical text color.
   * @param value a boolean value
   * @throws ParmException if the property value is set to an invalid value.
   */
  public void setJoinSameColorOnly(boolean value) throws ParmException
  {
    m_joinSameColorOnly.setValue(value);
  }

  /**
   * When true, this parameter indicates that text fragment joining should be allowed only when all text fragments to be joined have the identical text color.
   * @param val a parm string
   * @throws ParmException if the property value cannot be parsed into a valid property value.
   */
  protected void parseJoinSameColorOnly(String val) throws ParmException
  {
    m_joinSameColorOnly.parse(val);
  }

  /**
   * Returns true if the value supplied by is resolved to the default value for this property.
   * The default is indicated by the init() method.
   */
  public boolean isJoinSameColorOnlyDefaultValue()
  {
    return m_joinSameColorOnly.isDefaultValue();
  }

  /**
   * Gets a property value by name.  The return value is defined by the property itself.
   * Names not handled here are passed to the superclass.
   * @param name the name of the property.
   */
  @Override
  public Object getParmByName(String name)
  {
    // A property of this class is returned as its resolved value in string form. When ret is still
    // null, the superclass is asked, so a null value from a local property also falls through to
    // the superclass.
    Object ret = null;

    if (name.equalsIgnoreCase("enabled"))
    {
      ret = m_enabled.getValueAsString();
    }
    else if (name.equalsIgnoreCase("threshold"))
    {
      ret = m_threshold.getValueAsString();
    }
    else if (name.equalsIgnoreCase("baselineThreshold"))
    {
      ret = m_baselineThreshold.getValueAsString();
    }
    else if (name.equalsIgnoreCase("applyHorizontalScale"))
    {
      ret = m_applyHorizontalScale.getValueAsString();
    }
    else if (name.equalsIgnoreCase("joinSameBaseFont"))
    {
      ret = m_joinSameBaseFont.getValueAsString();
    }
    else if (name.equalsIgnoreCase("joinSameColorOnly"))
    {
      ret = m_joinSameColorOnly.getValueAsString();
    }
    if (ret == null)
    {
      ret = super.getParmByName(name);
    }
    return ret;
  }

  /**
   * Returns the text as written, before job variables are resolved. Unlike getParmByName, it
   * returns null for any other name and never asks the superclass.
   */
  public Object getUnresolvedValueByName(String name)
  {
    String ret = null;

    if (name.equalsIgnoreCase("enabled"))
    {
      ret = m_enabled.getUnresolvedValue();
    }
    else if (name.equalsIgnoreCase("threshold"))
    {
      ret = m_threshold.getUnresolvedValue();
    }
    else if (name.equalsIgnoreCase("baselineThreshold"))
    {
      ret = m_baselineThreshold.getUnresolvedValue();
    }
    else if (name.equalsIgnoreCase("applyHorizontalScale"))
    {
      ret = m_applyHorizontalScale.getUnresolvedValue();
    }
    else if (name.equalsIgnoreCase("joinSameBaseFont"))
    {
      ret = m_joinSameBaseFont.getUnresolvedValue();
    }
    else if (name.equalsIgnoreCase("joinSameColorOnly"))
    {
      ret = m_joinSameColorOnly.getUnresolvedValue();
    }
    return ret;
  }

  /**
   * This instance used by the getParmInfo() method.  The same instance of the parm info
   * is shared across all instances of this class.
   */
  public static final XifFragmentJoinParmInfo PARM_INFO = new XifFragmentJoinParmInfo();

  /**
   * Gets the information for this parm object.
   * @return the information for this parm object.
   */
  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }

  /**
   * this method returns a reference to the property info object by name.
   */
  @Override
  public PropertyInfo getParmInfoByName(String name)
  {
    PropertyInfo ret = null;

    if (name.equalsIgnoreCase("enabled"))
    {
      ret = PROPERTY_INFO_Enabled;
    }
    else if (name.equalsIgnoreCase("threshold"))
    {
      ret = PROPERTY_INFO_Threshold;
    }
    else if (name.equalsIgnoreCase("baselineThreshold"))
    {
      ret = PROPERTY_INFO_BaselineThreshold;
    }
    else if (name.equalsIgnoreCase("applyHorizontalScale"))
    {
      ret = PROPERTY_INFO_ApplyHorizontalScale;
    }
    else if (name.equalsIgnoreCase("joinSameBaseFont"))
    {
      ret = PROPERTY_INFO_JoinSameBaseFont;
    }
    else if (name.equalsIgnoreCase("joinSameColorOnly"))
    {
      ret = PROPERTY_INFO_JoinSameColorOnly;
    }

    if (ret == null)
    {
      ret = super.getParmInfoByName(name);
    }
    return ret;
  }

  /**
   * returns true if this parm object style contains only properties that
   * return ParmObjects that are external or read only.  This value cannot
   * be resolved and is strictly a test of the external/read only status
   * of it's internal properties.
   */
  public boolean isStandardStyle()
  {
    return true;
  }

  /**
   * returns a reference to any ParmObject by name.  If no ParmObject by this name is found
   * then this method returns null.
   */
  @Override
  public ParmHandler getParmObjectByName(String name)
  {
    ParmHandler ret = null;

    // This class has no ParmObject properties, so the lookup always goes to the superclass.
    if (ret == null)
    {
      ret = super.getParmObjectByName(name);
    }
    return ret;
  }

  /**
   * Allows a ParmObject to be applied to a property at runtime.  This class has
   * no ParmObject properties of its own, so the request is passed to the superclass.
   * @param name the name of the property to apply the ParmObject to.
   * @param value A reference to the object to apply the named property
   * to.
   * @throws ParmException if the parm could not be applied to the named property.
   */
  @Override
  public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
  {
    super.applyParmObjectByName(name, value);
  }

  /**
   * This method returns the name of the node that this object should be
   * written as if it is written out automatically during a recursive
   * hierarchical write operation.
   */
  public String getParmDefaultNode()
  {
    return "XifFragmentJoin";
  }

  /**
   * Sets the resolver that all properties and objects of this object will use to resolve job variables.
   */
  @Override
  public void setPoJobVarResolver(JobVarResolver resolver)
  {
    super.setPoJobVarResolver(resolver);
  }
}
