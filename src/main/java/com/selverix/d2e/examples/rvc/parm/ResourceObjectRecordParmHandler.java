package com.selverix.d2e.examples.rvc.parm;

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
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * The ResourceObjectRecordParm defines resource versioning for a single resource.
 * It also implements the basic parameter capabilities.
 */
public abstract class ResourceObjectRecordParmHandler extends ParmHandler
  implements IHasPreferredDefaults
{
  //Add in a couple of DebugContexts for this class's methods
  private static final DebugContext m_dcInit =
    Debug.getDC("com.selverix.d2e.examples.rvc.parm.ResourceObjectRecordParmHandler.init");
  private static final DebugContext m_dcSetParmByName =
    Debug.getDC(
      "com.selverix.d2e.examples.rvc.parm.ResourceObjectRecordParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml =
    Debug.getDC(
      "com.selverix.d2e.examples.rvc.parm.ResourceObjectRecordParmHandler.writeXml");
  private static final DebugContext m_dcToString =
    Debug.getDC(
      "com.selverix.d2e.examples.rvc.parm.ResourceObjectRecordParmHandler.toString");
  private static final DebugContext m_dcClone =
    Debug.getDC(
      "com.selverix.d2e.examples.rvc.parm.ResourceObjectRecordParmHandler.clone");
  private static final DebugContext m_dcGetVersionEntrySize =
    Debug.getDC("com.selverix.d2e.examples.rvc.parm.ResourceObjectRecordParmHandler.getVersionEntrySize");
  private static final DebugContext m_dcGetVersionEntryKeys =
    Debug.getDC("com.selverix.d2e.examples.rvc.parm.ResourceObjectRecordParmHandler.getVersionEntryKeys");
  private static final DebugContext m_dcGetVersionEntry =
    Debug.getDC("com.selverix.d2e.examples.rvc.parm.ResourceObjectRecordParmHandler.getVersionEntry");
  private static final DebugContext m_dcPutVersionEntry =
    Debug.getDC("com.selverix.d2e.examples.rvc.parm.ResourceObjectRecordParmHandler.putVersionEntry");
  private static final DebugContext m_dcRemoveVersionEntry =
    Debug.getDC("com.selverix.d2e.examples.rvc.parm.ResourceObjectRecordParmHandler.removeVersionEntry");
  private static final DebugContext m_dcClearVersionEntry =
    Debug.getDC("com.selverix.d2e.examples.rvc.parm.ResourceObjectRecordParmHandler.clearVersionEntry");
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
  /**
   * Default Constructor - initializes all the fields to their defaults.
   */
  public ResourceObjectRecordParmHandler()
  {
    //initialize all the private fields to defaults
    privateInit(false);
  }

  /**
   * Initialize the parameter to all default values.
   */
  public void init()
  {
    m_dcInit.entry();
    privateInit(false);
    super.init();
    m_dcInit.exit();
  }

  /**
   * Initialize the parameter to default values.
   * If preferredDefaults is true, non-static attributes/properties get
   * preferred default values.
   *   @param preferredDefaults - true if a non-static (db based values)
   *           attribute should use a preferred default value.
   */
  public void init(boolean preferredDefaults)
  {
    m_dcInit.entry();
    privateInit(preferredDefaults);
    try
    {
      // If super's preferred-default initialization fails, the plain defaults are used instead, so
      // init never throws from this step.
      super.init(preferredDefaults);
    }
    catch (Exception e)
    {
      //fall back to the plain defaults
      super.init();
    }
    // privateInit runs again after super.init so that the preferred defaults of this class's
    // properties are applied last and win over anything super set.
    if (preferredDefaults)
    {
      privateInit(preferredDefaults);
    }
    m_dcInit.exit();
  }

  protected void initPreferredDefaults()
  {
    //initialize the primative properties
    if (m_resourceName.handlesPreferredDefaults())
    {
      m_resourceName.init(true);
    }
    if (m_resourceType.handlesPreferredDefaults())
    {
      m_resourceType.init(true);
    }
    //handle all of the Object properties ...
    if (getVersionEntrySize() != 0)
    {
      // The size is re-read on every pass, so it must not change while init(true) runs on the
      // entries.
      for (int i = 0; i < getVersionEntrySize(); i++)
      {
        if (getVersionEntryForIndex(i).handlesPreferredDefaults())
        {
          getVersionEntryForIndex(i).init(true);
        }
      }
    }
    // Any failure of super's preferred-default init is ignored here; the properties set above keep
    // their preferred values.
    try
    {
      //let super initialize its preferred defaults too
      super.init(true);
    }
    catch (Exception ke)
    {}
  }

  /**
   * Initialize all the private fields to defaults.
   * @param preferredDefaults boolean
   */
  private void privateInit(boolean preferredDefaults)
  {
    // Properties that do not support preferred defaults always get the plain init, whatever the
    // flag.
    if (m_resourceName.handlesPreferredDefaults())
    {
      m_resourceName.init(preferredDefaults);
    }
    else
    {
      m_resourceName.init();
    }
    if (m_resourceType.handlesPreferredDefaults())
    {
      m_resourceType.init(preferredDefaults);
    }
    else
    {
      m_resourceType.init();
    }
    {
      //handle all of the Object properties ...
      m_versionEntryHashArray.clear();
    }
  }

  public void setParmByName(String sName, String sValue) throws ParmException
  {
    m_dcSetParmByName.entry();
    if(m_dcSetParmByName.isEnabled(5))
    {
      m_dcSetParmByName.log(5,
        "name=" + sName + " : value=" + sValue);
    }
    // Names are matched case-insensitively; unknown names go to the parent class, which decides
    // whether they are valid.
    if (sName.equalsIgnoreCase("ResourceName"))
    {
      parseResourceName(sValue);
    }
    else if (sName.equalsIgnoreCase("ResourceType"))
    {
      parseResourceType(sValue);
    }
    else
    {
      //continue down the inheritance hierarchy
      super.setParmByName(sName, sValue);
    }
    m_dcSetParmByName.exit();
  }

  public void toWriter(
      IParmObjectWriter writer,
      boolean writeClassName,
      String sParmName)
      throws IOException
  {
      // A null or empty parm name falls back to "ResourceObjectRecord" as the element name.
      if (sParmName == null || sParmName.length() == 0)
      {
          sParmName = getParmDefaultNode();
      }

    writer.setWritingTips(WRITING_TIPS);
    if (writeClassName)
    {
      // With writeClassName the element also writes the concrete class name, so a subclass can be told apart
      // when read back.
      writer.startElement(sParmName, this.getClass().getName());
    }
    else
    {
      writer.startElement(sParmName);
    }

    // Attributes are written before nested objects, and the element is closed only after both.
    writePrimatives(writer);
    writeObjects(writer);

    writer.endElement(sParmName);
  }

  protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException
  {
    boolean writeDefaults = writer.wantsDefaults();
    //handle the primativeProperties
    if(writeDefaults == true || m_resourceName.isResolvable() == true ||
        isResourceNameDefaultValue() == false)
    {
      writer.writePrimativeAsAttribute ("resourceName",
        m_resourceName.getUnresolvedValue());
    }
    if(writeDefaults == true || m_resourceType.isResolvable() == true ||
        isResourceTypeDefaultValue() == false)
    {
      writer.writePrimativeAsAttribute ("resourceType",
        m_resourceType.getUnresolvedValue());
    }
    //don't forget to invoke super's writePrimatives method too!
    super.writePrimatives(writer);
  }

  protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException
  {
    // The return value is not used here; the version entry array is written even when it is empty.
    writer.wantsDefaultObjects();
    ParmHandler pValue;

    //handle the versionEntry
    {
      Iterator pIt = m_versionEntryHashArray.iterator();

      // True when subtypes of ResourceVersionEntryParm are registered, so each entry is written
      // with its concrete type.
      boolean abstractionExists =
        resolveSubTypes(
          "com.selverix.d2e.examples.rvc.parm.ResourceVersionEntryParm")
          != null;

      // The array is opened with the entry count before the entries are written, so the count must
      // match what the iterator yields.
      writer.beginArray(getVersionEntrySize());

      while (pIt.hasNext())
      {
        pValue = (ResourceVersionEntryParm) (pIt.next());

        writeObject (writer, pValue, abstractionExists, "versionEntry");
        // Tips are reset after each entry because writing a nested object may leave the writer
        // with the nested object's tips.
        writer.setWritingTips(WRITING_TIPS);
      }
      writer.endArray();
    }

    //don't forget to invoke super's writeObjects method too!
    super.writeObjects(writer);
  }

  /**
   * isDefault - Are all the object fields the default value?
   * @return - true if all the object fields are the default value
   */
  public boolean isDefault()
  {
    // The object is default only when both strings are default, there are no version entries, and
    // the parent's fields are default.
    boolean isOK = true;
    if (isResourceNameDefaultValue() == false)
    {
      isOK = false;
    }
    else if (isResourceTypeDefaultValue() == false)
    {
      isOK = false;
    }
    else if (this.getVersionEntrySize() > 0)
    {
      isOK = false;
    }
    else
    {
      isOK = super.isDefault();
    }
    return isOK;
  }

  /**
   * Compares the two strings and the version entries, then the parent's fields; any subclass of
   * this handler can be equal.
   */
  public boolean equals(Object obj)
  {
    if (obj == null)
    {
      return false;
    }
    if (!(obj instanceof ResourceObjectRecordParmHandler))
    {
      return false;
    }
    ResourceObjectRecordParmHandler comparison =
      (ResourceObjectRecordParmHandler) obj;

    //handle the parameters for primative attributes
    if (!m_resourceName.equals(comparison.m_resourceName))
    {
      return false;
    }
    if (!m_resourceType.equals(comparison.m_resourceType))
    {
      return false;
    }

    //handle all of the Object properties ...
    if (!m_versionEntryHashArray.equals(comparison.m_versionEntryHashArray))
    {
      return false;
    }

    return super.equals(obj);
  }

  public String toReportString(int indentCount)
  {
    StringBuffer buffer = new StringBuffer();
    return toReportString(indentCount, buffer).toString();
  }

  /**
   * toReportString - provide string output for this parameter object
   * @param indentCount - number of characters to indent
   * @param buffer - string
   * @return The string buffer passed in
   */
  public StringBuffer toReportString(int indentCount, StringBuffer buffer)
  {
    m_dcToString.entry();
    // This is a COMBINATION parameter class ...
    // So we have to implement both the primative areas and the class areas here ...

    //handle the properties for primative primatives
    {
      m_resourceName.fillReportBuffer(buffer, indentCount);
      buffer.append(LINE_SEPARATOR);
    }
    {
      m_resourceType.fillReportBuffer(buffer, indentCount);
      buffer.append(LINE_SEPARATOR);
    }

    //handle all of the Object properties
    {
      if (getVersionEntrySize() == 0)
      {
        fillWithIndentation(buffer, indentCount);
        buffer.append("VersionEntry... 0 items.");
      }
      else
      {
        // Each entry is printed under its key and indented by 4 more characters; the size is
        // re-read on every pass.
        for (int index = 0; index < getVersionEntrySize(); index++)
        {
          if (index != 0)
          {
            buffer.append(LINE_SEPARATOR);
          }
          fillWithIndentation(buffer, indentCount);
          buffer.append("VersionEntry[");
          buffer.append(m_versionEntryHashArray.getKeyFor(index));
          buffer.append("]...");
          buffer.append(LINE_SEPARATOR);
          getVersionEntryForIndex(index).toReportString(
            indentCount + 4,
            buffer);
        }
      }
    }

    //don't forget to invoke super's toReportString method too!
    super.toReportString(indentCount, buffer);
    m_dcToString.exit();
    return buffer;
  }

  /**
   * Clone the object.
   * @return The clonedObject with the same values
   */
  public Object clone() throws CloneNotSupportedException
  {
    m_dcClone.entry();
    // super.clone copies field references, so the properties and the entry array are replaced
    // below; without that the clone would share and change them.
    ResourceObjectRecordParmHandler clonedObject =
      (ResourceObjectRecordParmHandler) super.clone();

    //Since we're storing PROPERTY classes, we must clone copies of them
    clonedObject.m_resourceName = (PropertyItemString)m_resourceName.clone(
      clonedObject);
    clonedObject.m_resourceType = (PropertyItemString)m_resourceType.clone(
      clonedObject);

    //We'll preserve arrays objects like this ...
    clonedObject.m_versionEntryHashArray = new HashArray();
    Enumeration enumeration = m_versionEntryHashArray.keys();
    while (enumeration.hasMoreElements())
    {
      String oKey = (String) enumeration.nextElement();
      clonedObject.m_versionEntryHashArray.put(
        oKey,
        ((ResourceVersionEntryParm) m_versionEntryHashArray.get(oKey)).clone());
    }
    m_dcClone.exit();
    return clonedObject;
  }

  static final PropertyInfoString PROPERTY_INFO_ResourceName =
    new PropertyInfoString(
      "ResourceName",
      0,
      "",
      "The name of the associated resource",
      StringTypeEnum.ANY,
      "");
  /**
   * The name is stored in a property object that keeps both the unresolved text and its default
   * state.
   */
  protected PropertyItemString m_resourceName =
    new PropertyItemString(this, PROPERTY_INFO_ResourceName);

  /**
   * Obtain the resourceName property.
   * <ul>
   *   <li>Property Name = ResourceName</li>
   *   <li>Description  = The name of the associated resource</li>
   *   <li>It is Primative</li>
   *   <li>Primative Type = java.lang.String</li>
   *   <li>Primative Name = String</li>
   *   <li>Primative Default = </li>
   *   <li>Primative Size = 0</li>
   * </ul>
   * @return The primative resourceName property value
   */
  public String getResourceName()
  {
    return m_resourceName.getValue();
  }
  public void setResourceName(String value) throws ParmException
  {
    m_resourceName.setValue(value);
  }
  protected void parseResourceName(String sText) throws ParmException
  {
    m_resourceName.parse(sText);
  }

  /**
   * Is the resourceName property it's default value?
   * @return - true if the property is set to it's default value
   */
  public boolean isResourceNameDefaultValue()
  {
    return m_resourceName.isDefaultValue();
  }

  static final PropertyInfoString PROPERTY_INFO_ResourceType =
    new PropertyInfoString(
      "ResourceType",
      0,
      "",
      "The type of the associated resource.  This string should be equal to one of the RvcType enum objects description property",
      StringTypeEnum.ANY,
      "");
  protected PropertyItemString m_resourceType =
    new PropertyItemString(this, PROPERTY_INFO_ResourceType);

  /**
   * Obtain the resourceType property.
   * <ul>
   *   <li>Property Name = ResourceType</li>
   *   <li>Description  = The type of the associated resource.  This string should be equal to one of the RvcType enum objects description property</li>
   *   <li>It is Primative</li>
   *   <li>Primative Type = java.lang.String</li>
   *   <li>Primative Name = String</li>
   *   <li>Primative Default = </li>
   *   <li>Primative Size = 0</li>
   * </ul>
   * @return The primative resourceType property value
   */
  public String getResourceType()
  {
    return m_resourceType.getValue();
  }
  public void setResourceType(String value) throws ParmException
  {
    m_resourceType.setValue(value);
  }
  protected void parseResourceType(String sText) throws ParmException
  {
    m_resourceType.parse(sText);
  }

  /**
   * Is the resourceType property it's default value?
   * @return - true if the property is set to it's default value
   */
  public boolean isResourceTypeDefaultValue()
  {
    return m_resourceType.isDefaultValue();
  }

  /**
   * Describes the version entry list as an object property of type ResourceVersionEntryParm,
   * including any registered subtypes.
   */
  static final PropertyInfo PROPERTY_INFO_VersionEntry =
    PropertyInfo.newObject(
      "VersionEntry",
      2,
      "com.selverix.d2e.examples.rvc.parm.ResourceVersionEntryParm",
      ResourceObjectRecordParmHandler.resolveSubTypes(
        "com.selverix.d2e.examples.rvc.parm.ResourceVersionEntryParm"),
      "");

  /**
   * Version entries keyed by each entry's getPoKey(), readable by key and by index.
   */
  protected HashArray m_versionEntryHashArray = new HashArray();
  public int getVersionEntrySize()
  {
    m_dcGetVersionEntrySize.entry();
    int size = m_versionEntryHashArray.size();
    m_dcGetVersionEntrySize.exit(size);
    return size;
  }
  public Enumeration getVersionEntryKeys()
  {
    m_dcGetVersionEntryKeys.entry();
    m_dcGetVersionEntryKeys.exit();
    // The exit trace is written before the keys are read, so it does not show the result.
    return m_versionEntryHashArray.keys();
  }
  public Iterator getVersionEntryElements()
  {
    return m_versionEntryHashArray.elements();
  }
  public Object getVersionEntryKeyFor(int index)
  {
    return m_versionEntryHashArray.getKeyFor(index);
  }
  public int getVersionEntryIndexFor(Object key)
  {
    return m_versionEntryHashArray.getIndexFor(key);
  }
  public ResourceVersionEntryParm getVersionEntryForIndex(int index)
  {
    m_dcGetVersionEntry.entry();
    ResourceVersionEntryParm poRet = null;
    poRet =
      (ResourceVersionEntryParm) m_versionEntryHashArray.get(index);
    m_dcGetVersionEntry.exit(poRet);
    return poRet;
  }

  public void putVersionEntryForIndex(
    ResourceVersionEntryParm aObject,
    int index) throws ParmException
  {
    m_dcPutVersionEntry.entry();
    //Set the object's PoJobVarResolver so it can resolve JobVariables
    aObject.setPoJobVarResolver(getPoJobVarResolver());
    // The entry is stored under its own key at the given position; the key must be set before this
    // call.
    m_versionEntryHashArray.put(
      aObject.getPoKey(),
      aObject,
      index);
    m_dcPutVersionEntry.exit();
  }
  public void removeVersionEntryForIndex(int index)
  {
    m_dcRemoveVersionEntry.entry();
    m_versionEntryHashArray.remove(index);
    m_dcRemoveVersionEntry.exit();
  }
  public ResourceVersionEntryParm getVersionEntry(String sKey)
  {
    m_dcGetVersionEntry.entry();
    ResourceVersionEntryParm poRet = null;
    poRet =
      (ResourceVersionEntryParm) m_versionEntryHashArray.get(sKey);
    m_dcGetVersionEntry.exit(poRet);
    return poRet;
  }
  public void putVersionEntry(ResourceVersionEntryParm aObject)
    throws ParmException
  {
    m_dcPutVersionEntry.entry();
    //Set the object's PoJobVarResolver so it can resolve JobVariables
    aObject.setPoJobVarResolver(getPoJobVarResolver());
    m_versionEntryHashArray.put(aObject.getPoKey(), aObject);
    m_dcPutVersionEntry.exit();
  }
  public void removeVersionEntry(String sKey)
  {
    m_dcRemoveVersionEntry.entry();
    m_versionEntryHashArray.remove(sKey);
    m_dcRemoveVersionEntry.exit();
  }
  public void clearVersionEntry()
  {
    m_dcClearVersionEntry.entry();
    m_versionEntryHashArray.clear();
    m_dcClearVersionEntry.exit();
  }

  /**
   * Get a parameter via it's name - Subclasses should override this method !
   * @return An Object associated with or Null - if not found one.
   */
  public Object getParmByName(String sPropertyName)
  {
    Object oRet = null;
    if (sPropertyName.equalsIgnoreCase("resourceName"))
    {
      oRet = m_resourceName.getValueAsString();
    }
    else
    if (sPropertyName.equalsIgnoreCase("resourceType"))
    {
      oRet = m_resourceType.getValueAsString();
    }
    else
    if (sPropertyName.equalsIgnoreCase("versionEntry"))
    {
      // The live array is returned, not a copy, so changes made by the caller affect this object.
      oRet = m_versionEntryHashArray;
    }
    if (oRet == null)
    {
      //Look in parent classes if not found one yet ...
      oRet = super.getParmByName(sPropertyName);
    }
    return oRet; //Return Null if was not found in this class
  }

  /**
   * Get a parameter's unresolved string value via it's name.
   * @return An String associated with or Null - if not found one.
   */
  public Object getUnresolvedValueByName(String sPropertyName)
  {
    Object oRet = null;
    if (sPropertyName.equalsIgnoreCase("resourceName"))
    {
      oRet = m_resourceName.getUnresolvedValue();
    }
    else
    if (sPropertyName.equalsIgnoreCase("resourceType"))
    {
      oRet = m_resourceType.getUnresolvedValue();
    }
    else
    if (sPropertyName.equalsIgnoreCase("versionEntry"))
    {
      oRet = m_versionEntryHashArray;
    }
    // Unlike getParmByName, unknown names are not passed to the parent class and give null.
    return oRet; //Return Null if was not found in this class
  }

  public static final ResourceObjectRecordParmInfo PARM_INFO =
    new ResourceObjectRecordParmInfo();

  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }

  /**
   * Get a parameter's info via it's name - Subclasses should override this method !
   * @return An PropertyInfo associated with or Null - if not found one.
   */
  public PropertyInfo getParmInfoByName(String sPropertyName)
  {
    PropertyInfo poRet = null;
    if (sPropertyName.equalsIgnoreCase("resourceName"))
    {
      poRet = PROPERTY_INFO_ResourceName;
    }
    else
    if (sPropertyName.equalsIgnoreCase("resourceType"))
    {
      poRet = PROPERTY_INFO_ResourceType;
    }
    else
    if (sPropertyName.equalsIgnoreCase("versionEntry"))
    {
      poRet = PROPERTY_INFO_VersionEntry;
    }
    if (poRet == null)
    {
      //Look in parent classes if not found one yet ...
      poRet = super.getParmInfoByName(sPropertyName);
    }
    //Return Null if was not found in this class
    return poRet;
  }

  public boolean isStandardStyle()
  {
    return true;
  }

  /**
   * Get a parameter via it's name - Subclasses should override this method !
   * @return An ParamHandler associated with or Null - if not found one.
   */
  public ParmHandler getParmObjectByName(String sPropertyName)
  {
    ParmHandler poRet = null;
    if (sPropertyName.equalsIgnoreCase("versionEntry"))
    {
      // A fresh entry is created for the reader to fill; it gets this object's resolver so job
      // variables resolve while it is being parsed.
      poRet = new ResourceVersionEntryParm(); //Create new Object to create ...
      poRet.setPoJobVarResolver(getPoJobVarResolver());
    }
    if (poRet == null)
    {
      //Look in parent classes if not found one yet ...
      poRet = super.getParmObjectByName(sPropertyName);
    }
    //Return Null if was not found in this class
    return poRet;
  }

  /**
   * Apply a parameter's creatable ParmHandler object via it's name.
   * Names not handled here are passed on to the parent class.
   */
  public void applyParmObjectByName(
    String sPropertyName,
    ParmHandler aObject)
    throws ParmException
  {
    if (sPropertyName.equalsIgnoreCase("versionEntry"))
    {
      // The object must be a ResourceVersionEntryParm or the cast throws ClassCastException; an
      // entry with an existing key takes the place of the old one under the rules of
      // HashArray.put.
      putVersionEntry((ResourceVersionEntryParm) aObject);
    }
    else
    {
      //Look in parent classes if unhandled yet ...
      super.applyParmObjectByName(sPropertyName, aObject);
    }
  }

  public String getParmDefaultNode()
  {
    return "ResourceObjectRecord";
  }
  
  /**
   * The resolver is passed down to every version entry so that they resolve job variables the same
   * way.
   */
  public void setPoJobVarResolver(JobVarResolver jobvarresolver)
  {
    super.setPoJobVarResolver(jobvarresolver);
    for(int i = 0;i < m_versionEntryHashArray.size();i++)
    {
      getVersionEntryForIndex(i).setPoJobVarResolver(jobvarresolver);
    }
  }
}
