package com.selverix.d2e.xdc.component.skippage.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Class derived from ParmHandler
 * <p>
 * Designed to hold properties for Skip Condition:
 * Comment
 * </p>
 */

@SuppressWarnings({ "cast", "unused" })
public abstract class CommentValueParmHandler extends ParmHandler implements IHasPreferredDefaults
{
  //dc's
  private static final DebugContext m_dcInit = Debug.getDC(
                                               "com.selverix.d2e.xdc.component.skippage.parm.CommentValueParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC(
                                 "com.selverix.d2e.xdc.component.skippage.parm.CommentValueParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC(
                                               "com.selverix.d2e.xdc.component.skippage.parm.CommentValueParmHandler.writeXml");
  private static final DebugContext m_dcToString = Debug.getDC(
                                               "com.selverix.d2e.xdc.component.skippage.parm.CommentValueParmHandler.toString");
  private static final DebugContext m_dcClone = Debug.getDC(
                                               "com.selverix.d2e.xdc.component.skippage.parm.CommentValueParmHandler.clone");

  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /**
   * CommentValueParmHandler
   * Constructor for CommentValueParmHandler.
   */
  public CommentValueParmHandler()
  {
    // Runs while the field initializer for m_value has already completed, since instance
    // initializers run before the constructor body, so m_value is non-null here.
    privateInit(false);
  }

  /**
   * init
   * Initializes the parm object.
   */
  public void init()
  {
    DebugContext dc = m_dcInit;
    dc.entry();

    // my init
    privateInit(false);

    // init parent class
    super.init();

    dc.exit();
  }

  /**
   * Get my parent to initialize itself. Then re-init myself to make
   * sure defaults are correct.
   *
   * @param preferredDefaults boolean
   */
  public void init(boolean preferredDefaults)
  {
    DebugContext dc = m_dcInit;
    dc.entry();

    // Initializes the value first so that it has sensible state even if the parent init throws.
    privateInit(preferredDefaults);

    try
    {
      // If the parent cannot apply preferred defaults, fall back to its plain init so the object
      // is still fully initialized.
      super.init(preferredDefaults);
    }
    catch (Exception ex)
    {
      super.init();
    }

    // these were reset by parent init() so restore preferred defaults
    if (preferredDefaults)
    {
      // The parent init may reset properties set above, so the preferred defaults are applied a
      // second time to win.
      privateInit(preferredDefaults);
    }

    dc.exit();
  }

  protected void initPreferredDefaults()
  {
    // init myself with preferred defaults
    if (m_value.handlesPreferredDefaults())
    {
      m_value.init(true);
    }

    try
    {
      // Failures from the parent are swallowed, so this method never throws; the value keeps
      // whatever defaults it received just before.
      super.init(true);
    }
    catch (Exception ex)
    {
      // ? ignore
    }
  }

  private void privateInit(boolean preferredDefaults)
  {
    // Only items that support preferred defaults receive the flag; others always take plain init.
    if (m_value.handlesPreferredDefaults())
    {
      m_value.init(preferredDefaults);
    }
    else
    {
      m_value.init();
    }
  }

  /**
   * Set a specific property value given the property name and the value as
   * a string, this method sets this object to match the given value.  If the
   * property is not handled by this object, it calls the parent's
   * setParmByName().
   * @param propName String The name of the property to set, case-insensitive
   * @param propValue String This is the value to get set in the property.
   */
  public void setParmByName(String propName, String propValue) throws ParmException
  {
    DebugContext dc = m_dcSetParmByName;
    dc.entry();
    if (dc.isEnabled(5))
    {
      dc.log(5, "name=" + propName + " : value=" + propValue);
    }

    // Property names are matched case-insensitively, so "value" and "VALUE" both reach parseValue;
    // any other name is delegated to the parent.
    if (propName.equalsIgnoreCase("Value") )
    {
      parseValue(propValue);
    }
    else
    {
      super.setParmByName(propName,propValue);
    }
    dc.exit();
  }

  /**
   * Write this parm object to the writer.
   * @param writer parm object writer
   * @param fWithClassName True to write the class name with the element
   * @param strName the element name
   * @exception IOException occurs if there is some exception writing to the
   * writer
   */
  public void toWriter(IParmObjectWriter writer, boolean fWithClassName, String strName) throws IOException
  {
    // A null or empty element name falls back to "CommentValue".
    String strXmlName = (strName == null || strName.length() == 0) ? getParmDefaultNode() : strName;
    writer.setWritingTips(WRITING_TIPS);
    // With fWithClassName the element records the runtime class name so a reader can rebuild the right subclass.
    if (fWithClassName)
    {
      String strClassName = this.getClass().getName();
      writer.startElement(strXmlName, strClassName);
    }
    else
    {
      writer.startElement(strXmlName);
    }

    // Attributes must be written before child objects, while the start tag is still open.
    writePrimatives(writer);
    writeObjects(writer);

    writer.endElement(strXmlName);
  }

  protected void writePrimatives(IParmObjectWriter writer)  throws IOException
  {
    // write primative properties as attributes
    // Value
    if (writer.wantsDefaults() || m_value.isResolvable() || (isValueDefaultValue() == false))
    {
      // The unresolved form is written so job variable references survive a round trip instead of
      // being replaced by their current values.
      writer.writePrimativeAsAttribute("value", m_value.getUnresolvedValue());
    }

    super.writePrimatives(writer);
  }

  protected void writeObjects(IParmObjectWriter writer) throws IOException
  {
    boolean fDefaultObjects = writer.wantsDefaultObjects();
    super.writeObjects(writer);
  }

  /**
   * Return true if my current value matches my default value.
   */
  public boolean isDefault()
  {
    // The local is true when the value is NOT at its default; in that case the object is not
    // default and the parent is not consulted.
    boolean isDefault = !isValueDefaultValue();
    if (isDefault)
    {
      return false;
    }
    return super.isDefault();
  }

  /**
   * Value equality.
   * @param o Object
   * @return boolean
   */
  public boolean equals(Object o)
  {
    if (o == null)
    {
      return false;
    }

    if (!(o instanceof CommentValueParmHandler))
    {
      return false;
    }

    CommentValueParmHandler other = (CommentValueParmHandler)o;

    // Comparison covers the value first, then whatever the parent compares.
    if (!m_value.equals(other.m_value))
    {
      return false;
    }
    return super.equals(o);
  }

  public String toReportString(int contextCount)
  {
    StringBuffer buf = new StringBuffer();
    return toReportString(contextCount, buf).toString();
  }

  public StringBuffer toReportString(int contextCount, StringBuffer buf)
  {
    DebugContext dc = m_dcToString;

    dc.entry();
    m_value.fillReportBuffer(buf, contextCount);
    super.toReportString(contextCount, buf);
    dc.exit();

    return buf;
  }

  public Object clone() throws CloneNotSupportedException
  {
    DebugContext dc = m_dcClone;
    dc.entry();

    // super.clone copies the m_value reference, so without the next line the clone would share its
    // value item with this object.
    CommentValueParmHandler clone = (CommentValueParmHandler)super.clone();

    // The copied item is bound to the clone as its owner.
    clone.m_value = (PropertyItemString)m_value.clone(clone);

    dc.exit();
    return clone;
  }

  
//*****************************************************************************
// PROPERTY:  Value, type String
//*****************************************************************************
  /** PropertyInfo for Value */
  static final PropertyInfoString PROPERTY_INFO_Value = new PropertyInfoString(
      "Value", //name
      0, //properties
      "", //tag name
      "Value in the comment to match. This is a case-sensitive match.", //description
      StringTypeEnum.ANY,
      "");
  /** Store for PropertyInfoString */
  protected PropertyItemString m_value =
      new PropertyItemString(this, PROPERTY_INFO_Value);

  /** Access for Value */
  public String getValue()
  {
    return m_value.getValue();
  }
  public void setValue(String value) throws ParmException
  {
    m_value.setValue(value);
  }
  protected void parseValue(String source) throws ParmException
  {
    m_value.parse(source);
  }
  public boolean isValueDefaultValue()
  {
    return m_value.isDefaultValue();
  }

  public Object getParmByName(String propName)
  {
    Object prop = null;

    if (propName.equalsIgnoreCase("value"))
    {
      prop = m_value.getValueAsString();
    }

    // If this class yields null, including when the value itself returns null as a string, the
    // parent is asked for the same name.
    if (prop == null)
      prop = super.getParmByName(propName);

    return prop;
  }

  public Object getUnresolvedValueByName(String propName)
  {
    Object prop = null;

    if (propName.equalsIgnoreCase("value"))
    {
      prop = m_value.getUnresolvedValue();
    }

    // Returns null for any name other than "value"; unlike getParmByName there is no parent
    // fallback.
    return prop;
  }
  /** Static property info for CommentValue */
  public static final CommentValueParmInfo PARM_INFO = new CommentValueParmInfo();

  /** For some property set access */
  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }

  public PropertyInfo getParmInfoByName(String propName)
  {
    PropertyInfo prop = null;

    if (propName.equalsIgnoreCase("value"))
    {
      prop = PROPERTY_INFO_Value;
    }

    // Names not handled here, or unmatched, go to the parent so inherited properties are still
    // described.
    if (prop == null)
      prop = super.getParmInfoByName(propName);
    return prop;
  }

  public boolean isStandardStyle()
  {
    return true;
  }

  /** This is for langobjs that are objects vice just properties */
  public ParmHandler getParmObjectByName(String parmName)
  {
    ParmHandler obj = null;

    if (obj == null)
    {
      obj = super.getParmObjectByName(parmName);
    }

    return obj;
  }

  public void applyParmObjectByName(String parmName, ParmHandler value) throws ParmException
  {
    super.applyParmObjectByName(parmName, value);
  }

  /**
   * Returns name of node that owns this parm.
   */
  public String getParmDefaultNode()
  {
    return "CommentValue";
  }
  
  @Override
  public void setPoJobVarResolver(JobVarResolver resolver) {
	super.setPoJobVarResolver(resolver);
  }

}
