package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * <code>XftRowValidationSettingsParmHandler</code> class.
 */
public abstract class XftRowValidationSettingsParmHandler extends ParmHandler
  implements IHasPreferredDefaults
{
  /**
   * Each debug context is looked up once per class and shared by every instance; the name string
   * selects which trace channel a method's entry, exit and log calls go to.
   */
  private static final DebugContext m_dcInit =
    Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowValidationSettingsParmHandler.init");

  private static final DebugContext m_dcSetParmByName =
    Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowValidationSettingsParmHandler.setParmByName");

  private static final DebugContext m_dcWriteXml =
    Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowValidationSettingsParmHandler.writeXml");

  private static final DebugContext m_dcToString =
    Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowValidationSettingsParmHandler.toString");

  private static final DebugContext m_dcClone =
    Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowValidationSettingsParmHandler.clone");

  private static final DebugContext m_dcGetValidationSettingsSize =
    Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowValidationSettingsParmHandler.getValidationSettingsSize");

  private static final DebugContext m_dcGetValidationSettingsKeys =
    Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowValidationSettingsParmHandler.getValidationSettingsKeys");

  private static final DebugContext m_dcGetValidationSettings =
    Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowValidationSettingsParmHandler.getValidationSettings");

  private static final DebugContext m_dcPutValidationSettings =
    Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowValidationSettingsParmHandler.putValidationSettings");

  private static final DebugContext m_dcRemoveValidationSettings =
    Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowValidationSettingsParmHandler.removeValidationSettings");

  private static final DebugContext m_dcClearValidationSettings =
    Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowValidationSettingsParmHandler.clearValidationSettings");

  /**
   * Used both before the element starts and again after each nested object is written, because
   * writeObject may leave the writer's tips changed for this element's remaining output.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /**
   * Construct a default <code>XftRowValidationSettingsParmHandler</code>.
   */
  public XftRowValidationSettingsParmHandler()
  {
    // Field initializers run before the constructor body, so the HashArray already exists here and
    // privateInit only has to clear it.
    privateInit(false);
  }

  /**
   * @see com.selverix.d2e.parm.ParmHandler#init()
   */
  public void init()
  {
    DebugContext dc = m_dcInit;
    dc.entry();

    privateInit(false);
    super.init();

    dc.exit();
  }

  /**
   * @see com.selverix.d2e.parm.ParmHandler#init(boolean)
   */
  public void init(boolean fUseDefaults)
  {
    DebugContext dc = m_dcInit;
    dc.entry();

    // Clearing before the superclass init means the superclass never sees stale validation
    // settings during its own initialization.
    privateInit(fUseDefaults);
    try
    {
      super.init(fUseDefaults);
    }
    catch (Exception ex)
    {
      // If the superclass rejects init with defaults, any exception falls back to a plain init
      // rather than leaving the object half-initialized.
      super.init();
    }

    if (fUseDefaults)
    {
      // Cleared a second time after the superclass has applied defaults, so nothing the superclass
      // init added to the settings survives a defaults init.
      privateInit(fUseDefaults);
    }

    dc.exit();
  }

  /**
   * @see com.selverix.d2e.parm.IHasPreferredDefaults#initPreferredDefaults()
   */
  protected void initPreferredDefaults()
  {
    // Only children that report handlesPreferredDefaults are reset to defaults; the others keep
    // their current values.
    if (getValidationSettingsSize() != 0)
    {
      for (int i = 0; i < getValidationSettingsSize(); i++)
      {
        if (getValidationSettingsForIndex(i).handlesPreferredDefaults())
        {
          getValidationSettingsForIndex(i).init(true);
        }
      }
    }

    try
    {
      // Any exception from the superclass defaults init is swallowed, so the children's preferred
      // defaults stay applied even if it fails.
      super.init(true);
    }
    catch (Exception ex)
    {
    }
  }

  /**
   * Initialize private members.
   * 
   * @param fUseDefaults
   *          Initialize with built-in defaults.
   */
  private void privateInit(boolean fUseDefaults)
  {
    // m_validationSettingsHashArray - Since constructed here, it is never null.
    m_validationSettingsHashArray.clear();
  }

  // Public methods
  // ////////////////////////////////////////////////////////////////

  /**
   * @see com.selverix.d2e.parm.ParmHandler#setParmByName(String, String)
   */
  public void setParmByName(String name, String value) throws ParmException
  {
    DebugContext dc = m_dcSetParmByName;
    dc.entry();

    // The string is only built when level 5 is enabled, avoiding the concatenation cost on every
    // call.
    if (dc.isEnabled(5))
      dc.log(5, "name=" + name + " : value="
        + value);

    super.setParmByName(name, value);

    dc.exit();
  }

  /**
   * @see IParmObject#toWriter(IParmObjectWriter, boolean, String)
   */
  public void toWriter(IParmObjectWriter writer, boolean fWriteType,
    String nodeName) throws IOException
  {
    String name = nodeName;
    // A null or empty node name falls back to "XftRowValidationSettings".
    if (name == null || name.length() == 0)
      name = getParmDefaultNode();
    writer.setWritingTips(WRITING_TIPS);
    if (fWriteType)
      writer.startElement(name, getClass().getName());
    else
      writer.startElement(name);

    writePrimatives(writer);
    writeObjects(writer);

    writer.endElement(name);
  }

  /**
   * This class handles object properties manually.
   * 
   */
  protected void writePrimatives(IParmObjectWriter writer) throws IOException
  {
    // Asks the writer to emit primitive values even when they equal their defaults.
    writer.wantsDefaults();

    super.writePrimatives(writer);
  }

  /**
   * This class handles object properties manually.
   * 
   */
  protected void writeObjects(IParmObjectWriter writer) throws IOException
  {
    int arraySize;

    writer.wantsDefaultObjects();
    Iterator iter = m_validationSettingsHashArray.iterator();
    // Subtype names are written only when XftNameValuePairParm has registered subtypes, so a
    // reader can rebuild the right concrete class.
    boolean fWriteSubType = resolveSubTypes(XftNameValuePairParm.class.getName()) != null;
    arraySize = getValidationSettingsSize();
    // The array is sized from the current count before iteration; the loop writes exactly those
    // elements in HashArray order.
    writer.beginArray(arraySize);
    while (iter.hasNext())
    {
      XftNameValuePairParm validationSettings = (XftNameValuePairParm) iter.next();
      writeObject(writer, validationSettings, fWriteSubType,
        "validationSettings");
      writer.setWritingTips(WRITING_TIPS);
    }
    writer.endArray();

    super.writeObjects(writer);
  }

  public boolean isDefault()
  {
    boolean rc = true;

    // Any stored validation setting makes the object non-default; only with none does the
    // superclass state decide.
    if (getValidationSettingsSize() > 0)
    {
      rc = false;
    }
    else
    {
      rc = super.isDefault();
    }

    return rc;
  }

  public boolean equals(Object obj)
  {
    boolean rc = true;

    // Check this object for null.
    if (obj == null)
    {
      rc = false;
    }
    // Check for same type.
    else if (!(obj instanceof XftRowValidationSettingsParmHandler))
    {
      rc = false;
    }
    else
    {
      // Settings are compared first, since a mismatch there ends the check without running the
      // superclass comparison.
      XftRowValidationSettingsParmHandler that = (XftRowValidationSettingsParmHandler) obj;
      do
      {
        // Check contents of <code>HashArray</code>.
        if (!m_validationSettingsHashArray.equals(that.m_validationSettingsHashArray))
        {
          rc = false;
          break;
        }

        if (!super.equals(obj))
        {
          rc = false;
          break;
        }
      }
      while (false);
    }

    return rc;
  }

  /**
   * This class handles object properties manually.
   * 
   * @param indentation
   *          The number of spaces to indent at the beginning of each line.
   * @return The formatted <code>StringBuffer</code> value.
   */
  public String toReportString(int indentation)
  {
    return toReportString(indentation, new StringBuffer()).toString();
  }

  /**
   * This class handles object properties manually.
   * 
   * @see IParmObject#toReportString
   */
  public StringBuffer toReportString(int indentation, StringBuffer sb)
  {
    DebugContext dc = m_dcToString;
    dc.entry();

    // An empty collection still produces a single "0 items." line so the report always shows this
    // property.
    if (getValidationSettingsSize() == 0)
    {
      fillWithIndentation(sb, indentation);
      sb.append("ValidationSettings... 0 items.");
    }
    else
    {
      XftNameValuePairParm validationSettingsObjValidationSettings = null;
      for (int ValidationSettingsindex = 0; ValidationSettingsindex < getValidationSettingsSize(); ValidationSettingsindex++)
      {
        // The separator goes before each entry except the first, so the report never ends with a
        // stray line break.
        if (ValidationSettingsindex != 0)
          sb.append(LINE_SEPARATOR);
        fillWithIndentation(sb, indentation);
        sb.append("ValidationSettings[");
        m_validationSettingsHashArray.getKeyFor(ValidationSettingsindex);
        sb.append("]...");
        sb.append(LINE_SEPARATOR);
        validationSettingsObjValidationSettings = getValidationSettingsForIndex(ValidationSettingsindex);
        validationSettingsObjValidationSettings.toReportString(
          indentation + 4, sb);
      }
    }

    super.toReportString(indentation, sb);

    dc.exit();

    return sb;
  }

  /**
   * This class handles object properties manually.
   * 
   * @see IParmObject#clone()
   */
  public Object clone() throws CloneNotSupportedException
  {
    DebugContext dc = m_dcClone;
    dc.entry();

    XftRowValidationSettingsParmHandler copy;
    copy = (XftRowValidationSettingsParmHandler) super.clone();

    do
    {
      // Copy ValidationSettings HashArrays.
      copy.m_validationSettingsHashArray = new HashArray();

      // Copy each element.
      String key;
      Enumeration e = m_validationSettingsHashArray.keys();
      while (e.hasMoreElements())
      {
        key = (String) e.nextElement();
        // Each element is cloned under its original key, making the copy deep for validation
        // settings.
        copy.m_validationSettingsHashArray.put(key,
          ((XftNameValuePairParm) m_validationSettingsHashArray.get(key)).clone());
      }
    }
    while (false);

    dc.exit();

    return copy;
  }

  // ParmInfo definition
  static final PropertyInfo PROPERTY_INFO_ValidationSettings = PropertyInfo.newObject(
    "ValidationSettings", 2,
    XftNameValuePairParm.class.getName(),
    resolveSubTypes(XftNameValuePairParm.class.getName()), "");

  // Private members
  // /////////////////////////////////////////////////////

  protected HashArray m_validationSettingsHashArray = new HashArray();

  /**
   * Get the size of an array of <code>XftNameValuePairParm</code> elements.
   * 
   * @return The <code>size<code> value.
   */
  public int getValidationSettingsSize()
  {
    DebugContext dc = m_dcGetValidationSettingsSize;
    dc.entry();
    int size = 0;

    do
    {
      // m_validationSettingsHashArray - Since constructed here, it is never null.
      size = m_validationSettingsHashArray.size();
    }
    while (false);

    dc.exit(size);

    return size;
  }

  /**
   * Get a keys object for an array of <code>XftNameValuePairParm</code> elements.
   * 
   * @return The <code>keys<code> value.
   */
  public Enumeration getValidationSettingsKeys()
  {
    DebugContext dc = m_dcGetValidationSettingsKeys;
    dc.entry();
    Enumeration keys = null;

    do
    {
      // m_validationSettingsHashArray - Since constructed here, it is never null.
      keys = m_validationSettingsHashArray.keys();
    }
    while (false);

    dc.exit();

    return keys;
  }

  /**
   * Get a `Iterator` object for an array of `XftNameValuePairParm` elements.
   * 
   * @return The `Iterator<code>elements<code> value.
   */
  public Iterator getValidationSettingsElements()
  {
    // Returns the live elements without copying; changes to returned objects affect this handler.
    return (m_validationSettingsHashArray.elements());
  }

  /**
   * Get the key for the specified indexed value in an array of <code>XftNameValuePairParm</code> objects.
   * 
   * @param index
   *          Index of an element in the underlying array.
   * @return The <code>key<code> value.
   */
  public Object getValidationSettingsKeyFor(int index)
  {
    return (m_validationSettingsHashArray.getKeyFor(index));
  }

  /**
   * Get the index for the specified indexed value in an array of <code>XftNameValuePairParm</code> objects.
   * 
   * @param key
   *          Key for an element in the underlying array.
   * @return The <code>index<code> value.
   */
  public int getValidationSettingsIndexFor(Object key)
  {
    return (m_validationSettingsHashArray.getIndexFor(key));
  }

  /**
   * Get an indexed <code>XftNameValuePairParm</code> value from an array. Note that the object returned is not a clone. Therefore if additional objects are fetched by this method which are
   * subordinate for this object, they will also be modified when changes to those objects are put back into this object.
   * 
   * @param index
   *          Index of an element in the underlying array.
   * @return The <code>validationSettings<code> value.
   */
  public XftNameValuePairParm getValidationSettingsForIndex(int index)
  {
    DebugContext dc = m_dcGetValidationSettings;
    dc.entry();
    XftNameValuePairParm obj = null;

    do
    {
      // m_validationSettingsHashArray - Since constructed here, it is never null.
      obj = (XftNameValuePairParm) m_validationSettingsHashArray.get(index);
    }
    while (false);

    dc.exit(obj);

    return obj;
  }

  /**
   * Put an indexed <code>XftNameValuePairParm</code> value into an array. Note that this object will be modified if changes are made to the <code>validationSettings</code> after this method is
   * called.
   * 
   * @param validationSettings
   *          The value to put into this object.
   * @param index
   *          Index of an element in the underlying array.
   */
  public void putValidationSettingsForIndex(XftNameValuePairParm validationSettings, int index)
    throws ParmException
  {
    DebugContext dc = m_dcPutValidationSettings;
    dc.entry();

    do
    {
      // The child takes this handler's resolver before storing, so job variables inside it resolve
      // the same way.
      validationSettings.setPoJobVarResolver(getPoJobVarResolver());
      // The element is stored under its own getPoKey value; passing null throws a
      // NullPointerException here.
      m_validationSettingsHashArray.put(validationSettings.getPoKey(),
        validationSettings, index);
    }
    while (false);

    dc.exit();
  }

  /**
   * Remove an indexed <code>XftNameValuePairParm</code> value into an array.
   * 
   * @param index
   *          Index of an element in the underlying array.
   */
  public void removeValidationSettingsForIndex(int index)
  {
    DebugContext dc = m_dcRemoveValidationSettings;
    dc.entry();

    do
    {
      m_validationSettingsHashArray.remove(index);
    }
    while (false);

    dc.exit();
  }

  /**
   * Get a keyed <code>XftNameValuePairParm</code> value from an array. Note that the object returned is not a clone. Therefore if additional objects are fetched by this method which are subordinate
   * for this object, they will also be modified when changes to those objects are put back into this object.
   * 
   * @return The <code>validationSettings<code> value.
   */
  public XftNameValuePairParm getValidationSettings(String key)
  {
    DebugContext dc = m_dcGetValidationSettings;
    dc.entry();
    XftNameValuePairParm obj = null;

    do
    {
      // m_validationSettingsHashArray - Since constructed here, it is never null.
      obj = (XftNameValuePairParm) m_validationSettingsHashArray.get(key);
    }
    while (false);

    dc.exit(obj);

    return obj;
  }

  /**
   * Put a keyed <code>XftNameValuePairParm</code> value into an array. Note that this object will be modified if changes are made to the <code>validationSettings</code> after this method is called.
   * 
   * @param validationSettings
   *          The value to put into this object.
   */
  public void putValidationSettings(XftNameValuePairParm validationSettings)
    throws ParmException
  {
    DebugContext dc = m_dcPutValidationSettings;
    dc.entry();

    do
    {
      // Propagating the resolver first keeps stored children consistent with setPoJobVarResolver
      // on this handler.
      validationSettings.setPoJobVarResolver(getPoJobVarResolver());

      // Keyed by getPoKey, so entries with the same key are stored under one key in the HashArray.
      m_validationSettingsHashArray.put(validationSettings.getPoKey(),
        validationSettings);
    }
    while (false);

    dc.exit();
  }

  /**
   * Remove a keyed <code>XftNameValuePairParm</code> value into an array.
   * 
   * @param key
   *          Key for an element in the underlying array.
   */
  public void removeValidationSettings(String key)
  {
    DebugContext dc = m_dcRemoveValidationSettings;
    dc.entry();

    do
    {
      m_validationSettingsHashArray.remove(key);
    }
    while (false);

    dc.exit();
  }

  /**
   * Clear the <code>validationSettings</code> HashArray.
   */
  public void clearValidationSettings()
  {
    DebugContext dc = m_dcClearValidationSettings;
    dc.entry();

    do
    {
      m_validationSettingsHashArray.clear();
    }
    while (false);

    dc.exit();
  }

  // Reflection accessors
  // ///////////////////////////////////////////////////

  /**
   * @see com.selverix.d2e.parm.ParmHandler#getParmByName
   */
  public Object getParmByName(String name)
  {
    Object value = null;

    if (name.equalsIgnoreCase("validationSettings"))
    {
      // Returns the live HashArray, not a copy, so callers can change this handler's contents
      // through it.
      value = m_validationSettingsHashArray;
    }

    if (value == null)
    {
      value = super.getParmByName(name);
    }

    return value;
  }

  /**
   * @see com.selverix.d2e.parm.ParmHandler#getUnresolvedValueByName(String)
   */
  public Object getUnresolvedValueByName(String name)
  {
    Object prop = null;

    // Unlike getParmByName there is no superclass fallback; any other name returns null.
    if (name.equalsIgnoreCase("validationSettings"))
    {
      prop = m_validationSettingsHashArray;
    }

    return prop;
  }

  /**
   * @see com.selverix.d2e.parm.IParmObject#getParmInfo()
   */
  public static final XftRowValidationSettingsParmInfo PARM_INFO =
    new XftRowValidationSettingsParmInfo();

  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }

  public PropertyInfo getParmInfoByName(String name)
  {
    PropertyInfo propInfo = null;

    if (name.equalsIgnoreCase("validationSettings"))
    {
      propInfo = PROPERTY_INFO_ValidationSettings;
    }

    if (propInfo == null)
    {
      propInfo = super.getParmInfoByName(name);
    }

    return propInfo;
  }

  /**
   * @see com.selverix.d2e.parm.IParmObject#isStandardStyle()
   */
  public boolean isStandardStyle()
  {
    return true;
  }

  /**
   * @see com.selverix.d2e.parm.ParmHandler#getParmObjectByName
   */
  public ParmHandler getParmObjectByName(String name)
  {
    ParmHandler handler = null;

    if (name.equalsIgnoreCase("validationSettings"))
    {
      // Creates an empty child bound to this resolver, for the caller to fill and hand back
      // through applyParmObjectByName.
      handler = new XftNameValuePairParm();
      handler.setPoJobVarResolver(getPoJobVarResolver());
    }

    if (handler == null)
    {
      handler = super.getParmObjectByName(name);
    }

    return handler;
  }

  /**
   * @see com.selverix.d2e.parm.ParmHandler#applyParmObjectByName
   */
  public void applyParmObjectByName(String name, ParmHandler parmObject)
    throws ParmException
  {
    if (name.equalsIgnoreCase("validationSettings"))
    {
      // Incoming objects are added by key, so a repeated key is stored under that key instead of
      // appended by index.
      putValidationSettings((XftNameValuePairParm) parmObject);
    }
    else
    {
      super.applyParmObjectByName(name, parmObject);
    }
  }

  public String getParmDefaultNode()
  {
    return "XftRowValidationSettings";
  }

  /**
   * @see com.selverix.d2e.parm.IParmObject#setPoJobVarResolver(JobVarResolver)
   */
  public void setPoJobVarResolver(JobVarResolver jobVarResolver)
  {
    // Children are updated after the superclass so every stored setting ends with the same
    // resolver as this handler.
    super.setPoJobVarResolver(jobVarResolver);
    for (int i = 0; i < m_validationSettingsHashArray.size(); i++)
    {
      getValidationSettingsForIndex(i).setPoJobVarResolver(jobVarResolver);
    }
  }
}
