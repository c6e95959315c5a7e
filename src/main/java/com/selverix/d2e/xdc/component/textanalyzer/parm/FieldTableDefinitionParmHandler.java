package com.selverix.d2e.xdc.component.textanalyzer.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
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
 * Defines properties for a field or section.
 */
public abstract class FieldTableDefinitionParmHandler extends ParmHandler implements IHasPreferredDefaults
{

  private static final DebugContext m_dcInit =
   Debug.getDC("com.selverix.d2e.xdc.component.textanalyzer.parm.FieldTableDefinitionParmHandler.init");
  private static final DebugContext m_dcSetParmByName =
   Debug.getDC("com.selverix.d2e.xdc.component.textanalyzer.parm.FieldTableDefinitionParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml =
   Debug.getDC("com.selverix.d2e.xdc.component.textanalyzer.parm.FieldTableDefinitionParmHandler.writeXml");
  private static final DebugContext m_dcToString =
   Debug.getDC("com.selverix.d2e.xdc.component.textanalyzer.parm.FieldTableDefinitionParmHandler.toString");
  private static final DebugContext m_dcClone =
   Debug.getDC("com.selverix.d2e.xdc.component.textanalyzer.parm.FieldTableDefinitionParmHandler.clone");
  public FieldTableDefinitionParmHandler()
  {
    privateInit(false);
  }

  /**
   * Sets this parameter object to its default settings. This method is external to
   * the constructor to allow the parameter object to be reset to its defaults.
   */
  @Override
  public void init()
  {
    m_dcInit.entry();
    privateInit(false);
    super.init();
    m_dcInit.exit();
  }

  /**
   * Sets this parameter object to the designated type of defaults. This method is external
   * to the constructor to allow the parameter object to be reset to its preferred defaults.
   *
   * @param preferred If true, use preferred defaults; otherwise use standard defaults.
   */
  @Override
  public void init(boolean preferred)
  {
    // Preferred defaults are applied before and after the superclass init. This way the superclass
    // sees initialised fields, and its own reset cannot leave this class's properties on standard
    // defaults.
    m_dcInit.entry();
    // Initially setup the properties
    privateInit(preferred);
    // then allow the super class to setup its properties
    try
    {
      // If the superclass cannot apply preferred defaults, it falls back to its standard defaults
      // instead of failing the reset.
      super.init(preferred);
    }
    catch (Exception e)
    {
      super.init();
    }
    // One more time ensure that we have the correct user defaults
    if (preferred)
      privateInit(preferred);
    m_dcInit.exit();
  }

  /**
   * Resets only the properties that support preferred defaults and leaves the others untouched.
   * Any failure from the superclass is swallowed, so this never throws.
   */
  protected void initPreferredDefaults()
  {
    if (m_name.handlesPreferredDefaults())
      m_name.init(true);
    if (m_type.handlesPreferredDefaults())
      m_type.init(true);
    if (m_index.handlesPreferredDefaults())
      m_index.init(true);
    if (m_hasHeader.handlesPreferredDefaults())
      m_hasHeader.init(true);
    if (m_language.handlesPreferredDefaults())
      m_language.init(true);
    if (m_alternateText.handlesPreferredDefaults())
      m_alternateText.init(true);
    try
    {
      super.init(true);
    }
    catch (Exception e)
    {
    }
  }

  /**
   * A property that cannot handle preferred defaults always gets its standard init, whatever the
   * flag says.
   */
  private void privateInit(boolean preferred)
  {
   if (m_name.handlesPreferredDefaults())
     m_name.init(preferred);
   else
     m_name.init();
   if (m_type.handlesPreferredDefaults())
     m_type.init(preferred);
   else
     m_type.init();
   if (m_index.handlesPreferredDefaults())
     m_index.init(preferred);
   else
     m_index.init();
   if (m_hasHeader.handlesPreferredDefaults())
     m_hasHeader.init(preferred);
   else
     m_hasHeader.init();
   if (m_language.handlesPreferredDefaults())
     m_language.init(preferred);
   else
     m_language.init();
   if (m_alternateText.handlesPreferredDefaults())
     m_alternateText.init(preferred);
   else
     m_alternateText.init();
  }

  /**
   * Explicitly set a parm by its name as defined in the parm Info.
   *
   * @param name The name of the parm to set. This is the name as defined in its parm
   * info. This is case insensitive.
   * @param value The value expressed as a string.
   * @throws com.selverix.d2e.parm.ParmException If there is a problem in parsing or range checking
   */
  @Override
  public void setParmByName(String name, String value) throws ParmException
  {
    m_dcSetParmByName.entry();
    if (m_dcSetParmByName.isEnabled(5))
      m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);

    // Names are matched without regard to case. An unknown name goes to the superclass, which
    // decides whether it is an error.
    if (name.equalsIgnoreCase("Name"))
      parseName(value);
    else if (name.equalsIgnoreCase("Type"))
      parseType(value);
    else if (name.equalsIgnoreCase("Index"))
      parseIndex(value);
    else if (name.equalsIgnoreCase("HasHeader"))
      parseHasHeader(value);
    else if (name.equalsIgnoreCase("Language"))
      parseLanguage(value);
    else if (name.equalsIgnoreCase("AlternateText"))
      parseAlternateText(value);
    else
      super.setParmByName(name, value);
    m_dcSetParmByName.exit();
  }

 public void toWriter(IParmObjectWriter pow, boolean withClassName, String nodeName)
  throws java.io.IOException
 {
  // A null or empty node name falls back to "FieldTableDefinition".
  if ((nodeName == null) || (nodeName.length() == 0))
    nodeName = getParmDefaultNode();
  pow.setWritingTips(WRITING_TIPS);
  // With withClassName set, the element also carries the concrete class name, so the reader
  // can rebuild the right subclass.
  if (withClassName)
    pow.startElement(nodeName, getClass().getName());
  else 
    pow.startElement(nodeName);
  
  writePrimatives(pow);
  writeObjects(pow);

  pow.endElement(nodeName);
 }

 @Override
 protected void writePrimatives(IParmObjectWriter pow) throws java.io.IOException
 {
  // A property is written when defaults are wanted, when it still holds an unresolved job
  // variable, or when it differs from its default. The unresolved text is written so that variable
  // references survive a round trip.
  boolean wantDefaults = pow.wantsDefaults();
  // Name
  if (wantDefaults || m_name.isResolvable() || !isNameDefaultValue())
    pow.writePrimativeAsAttribute("name", m_name.getUnresolvedValue()); 
  // Type
  if (wantDefaults || m_type.isResolvable() || !isTypeDefaultValue())
    pow.writePrimativeAsAttribute("type", m_type.getUnresolvedValue()); 
  // Index
  if (wantDefaults || m_index.isResolvable() || !isIndexDefaultValue())
    pow.writePrimativeAsAttribute("index", m_index.getUnresolvedValue()); 
  // HasHeader
  if (wantDefaults || m_hasHeader.isResolvable() || !isHasHeaderDefaultValue())
    pow.writePrimativeAsAttribute("hasHeader", m_hasHeader.getUnresolvedValue()); 
  // Language
  if (wantDefaults || m_language.isResolvable() || !isLanguageDefaultValue())
    pow.writePrimativeAsAttribute("language", m_language.getUnresolvedValue()); 
  // AlternateText
  if (wantDefaults || m_alternateText.isResolvable() || !isAlternateTextDefaultValue())
    pow.writePrimativeAsAttribute("alternateText", m_alternateText.getUnresolvedValue()); 
   super.writePrimatives(pow);
 }

 @Override
 protected void writeObjects(IParmObjectWriter pow) throws java.io.IOException
 {
  int objCount = 0;
  boolean wantDefaults = pow.wantsDefaultObjects();

  // This class has no embedded objects of its own, so only the superclass objects are written.
  super.writeObjects(pow);
 }

    /**
     * Return true if this parm is equal to the default settings for this parm.
     *
     * @return true if this parm is equal to the default settings for this parm.
     */
    @Override
    public boolean isDefault()
    {
        // Every own property must be at its default, and then the superclass must agree as well.
        if (!isNameDefaultValue())
            return false;
        if (!isTypeDefaultValue())
            return false;
        if (!isIndexDefaultValue())
            return false;
        if (!isHasHeaderDefaultValue())
            return false;
        if (!isLanguageDefaultValue())
            return false;
        if (!isAlternateTextDefaultValue())
            return false;

        return super.isDefault();
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        // Accepts any FieldTableDefinitionParmHandler subclass. The six properties are compared
        // first, then the superclass state.
        if (!(o instanceof FieldTableDefinitionParmHandler))
            return false;

        FieldTableDefinitionParmHandler parm = (FieldTableDefinitionParmHandler)o;

        if (!m_name.equals(parm.m_name))
            return false;

        if (!m_type.equals(parm.m_type))
            return false;

        if (!m_index.equals(parm.m_index))
            return false;

        if (!m_hasHeader.equals(parm.m_hasHeader))
            return false;

        if (!m_language.equals(parm.m_language))
            return false;

        if (!m_alternateText.equals(parm.m_alternateText))
            return false;

        return super.equals(o);
    }

    public String toReportString(int level)
    {
        return toReportString(level, new StringBuffer()).toString();
    }


    /**
     * Appends each property report, separated by LINE_SEPARATOR, and then the superclass report.
     * The same buffer is returned so calls can be chained.
     */
    @Override
    public StringBuffer toReportString(int level, StringBuffer sb)
    {
        m_dcToString.entry();
        m_name.fillReportBuffer(sb, level);
        sb.append(LINE_SEPARATOR);
        m_type.fillReportBuffer(sb, level);
        sb.append(LINE_SEPARATOR);
        m_index.fillReportBuffer(sb, level);
        sb.append(LINE_SEPARATOR);
        m_hasHeader.fillReportBuffer(sb, level);
        sb.append(LINE_SEPARATOR);
        m_language.fillReportBuffer(sb, level);
        sb.append(LINE_SEPARATOR);
        m_alternateText.fillReportBuffer(sb, level);

        super.toReportString(level, sb);

      m_dcToString.exit();
      return sb;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();
        // Each property item is cloned with the new object as its parent. Without this, the copy
        // would share items, and their parent, with the original.
        FieldTableDefinitionParmHandler obj = (FieldTableDefinitionParmHandler)super.clone();
        obj.m_name = (PropertyItemString)m_name.clone(obj);
        obj.m_type = (PropertyItemEnum_Type)m_type.clone(obj);
        obj.m_index = (PropertyItemInt)m_index.clone(obj);
        obj.m_hasHeader = (PropertyItemBoolean)m_hasHeader.clone(obj);
        obj.m_language = (PropertyItemString)m_language.clone(obj);
        obj.m_alternateText = (PropertyItemString)m_alternateText.clone(obj);
        m_dcClone.exit();
        return obj;
    }


  /************
   *Parameter definition for Name
   */
  static final PropertyInfoString PROPERTY_INFO_Name = 

new PropertyInfoString("Name", 0,  "(Replace with Field or Table Name)",
   "The name of the XFT Field, Table or Section", StringTypeEnum.ANY, "(Replace with Field or Table Name)");
  /**
   * The default name is placeholder text, so an unedited definition still reports
   * isNameDefaultValue() as true.
   */
  protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);

  /**
   * The name of the XFT Field, Table or Section
   *
   * @return A String The name of the XFT Field, Table or Section
   */
  public String getName()
  {
    return m_name.getValue();
  }

  /**
   * The name of the XFT Field, Table or Section
   *
   * @param name A String value to set.
   * @throws ParmException If there is a problem setting the value
   */
  public void setName(String name) throws ParmException
  {
    m_name.setValue(name);
  }

  /**
   * The name of the XFT Field, Table or Section
   *
   * @param name A String value to parse.
   * @throws ParmException If there is a problem parsing or range checking the string value.
   */
  protected void parseName(String name) throws ParmException
  {
    m_name.parse(name);
  }

  public boolean isNameDefaultValue()
  {
    return m_name.isDefaultValue();
  }
  /************
   *Parameter definition for Type
   */
  static final PropertyInfo PROPERTY_INFO_Type = PropertyInfo.newEnum("Type", 0,
   new String[] {"Field","Table","Image","Barcode","Vector","Artifact"}, "com.selverix.d2e.xdc.component.textanalyzer.parm.TypeEnum", "Field", 
  "The type of data contained within the bounding area of this item.  The default is text.  If type is artifact, the content will be tagged as non readable", "Field");


  /**
   * Holds the Type enum. A job-variable string kept in m_resolvable takes priority until it is
   * resolved and parsed into m_value.
   */
  private class PropertyItemEnum_Type extends PropertyItemPrimitive
  {
    private TypeEnum m_value;

    PropertyItemEnum_Type(ParmHandler parent, PropertyInfo pi)
    {
      super(parent, pi);
      m_value = TypeEnum.FIELD;
    }

    public void init()
    {
      m_resolvable = null;
      m_value = TypeEnum.FIELD;
    }

    /**
     * Both branches pick FIELD, so preferred and standard defaults are the same for Type.
     */
    public void init(boolean preferredDefaults)
    {
      m_resolvable = null;
      if (preferredDefaults)
        m_value = TypeEnum.FIELD;
      else
        m_value = TypeEnum.FIELD;
    }

    public boolean isDefault()
    {
         // Calling getValue() resolves any pending job variable first. A variable that resolves to
         // FIELD therefore counts as default.
         return (getValue() == TypeEnum.FIELD);
    }

    protected void parseResolvedString(String strVal) throws ParmException
    {
      m_value=TypeEnum.parseString(strVal);
    }

    public TypeEnum getValue()
    {
      resolveAndParse();
      return m_value;
    }

    /**
     * Returns the unresolved variable text while one is pending, otherwise the enum's string form.
     */
    public String getValueAsString()
    {
      if (m_resolvable != null)
        return m_resolvable.toString();
      return m_value.toString();
    }

    /**
     * Setting a concrete value drops any pending job variable.
     */
    public void setValue(TypeEnum value)
    {
      m_resolvable = null;
      m_value = value;
    }

    @Override
    public boolean equals(Object o)
    {
     boolean retval = false;
     if (o instanceof PropertyItemEnum_Type)
     {
      PropertyItemEnum_Type es = (PropertyItemEnum_Type) o;
      // Equal when both resolved values are the same enum constant. The second test compares an
      // enum against a String.
      retval = (es.getValue()== this.getValue()) || (m_value.equals(es.m_value.toString())); 
     }
     return retval;
    }
  }
  /**
   * Declared after PROPERTY_INFO_Type, so the static info already exists when this instance field
   * is initialised.
   */
  protected PropertyItemEnum_Type m_type = new PropertyItemEnum_Type(this, PROPERTY_INFO_Type);

  /**
   * The type of data contained within the bounding area of this item.
   *
   * @return A member of the enumeration "com.selverix.d2e.xdc.component.textanalyzer.parm.TypeEnum". The type of data contained within the bounding area of this item.  The default is text.  If type is artifact, the content will be tagged as non readable
   */
  public TypeEnum getType()
  {
    return m_type.getValue();
  }

  /**
   * The type of data contained within the bounding area of this item.
   *
   * @param value A TypeEnum value to set.
   * @throws ParmException If there is a problem setting the value
   */
  public void setType(TypeEnum value) throws ParmException
  {
    m_type.setValue(value);
  }

  /**
   * The type of data contained within the bounding area of this item.
   *
   * @param value A String parseable into a TypeEnum.
   * @throws ParmException If there is a problem parsing or range checking the string value.
   */
  protected void parseType(String value) throws ParmException
  {
    m_type.parse(value);
  }

  public boolean isTypeDefaultValue()
  {
    return m_type.isDefault();
  }
  /************
   *Parameter definition for Index
   */
  static final PropertyInfoInt PROPERTY_INFO_Index = 

new PropertyInfoInt("Index", 0,  "0",
   "The index that this event will be processed if 'UseNaturalOrder' is false", 0, Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);
  /**
   * Index accepts the full int range and defaults to 0. Sorting by compareTo depends on this
   * value.
   */
  protected PropertyItemInt m_index = new PropertyItemInt(this, PROPERTY_INFO_Index);

  /**
   * The index that this event will be processed if 'UseNaturalOrder' is false
   *
   * @return An integer in the range -2147483648 &lt;= Index &lt;= 2147483647. The index that this event will be processed if 'UseNaturalOrder' is false
   */
  public int getIndex()
  {
    return m_index.getValue();
  }

  /**
   * The index that this event will be processed if 'UseNaturalOrder' is false
   *
   * @param value An integer in the range -2147483648 &lt;= Index &lt;= 2147483647
   * @throws ParmException If there is a problem setting the value
   */
  public void setIndex(int value) throws ParmException
  {
    m_index.setValue(value);
  }

  /**
   * The index that this event will be processed if 'UseNaturalOrder' is false
   *
   * @param value A string parseable into an integer value in the range -2147483648 &lt;= Index &lt;= 2147483647
   * @throws ParmException If there is a problem parsing or range checking the string value.
   */
  protected void parseIndex(String value) throws ParmException
  {
    m_index.parse(value);
  }

  public boolean isIndexDefaultValue()
  {
    return m_index.isDefaultValue();
  }
  /************
   *Parameter definition for HasHeader
   */
  static final PropertyInfoBoolean PROPERTY_INFO_HasHeader = 

new PropertyInfoBoolean("HasHeader", 0,  "false",
   "If true, the table referenced by 'Name' has a header row as the first row of the table.  This only applies to XFT Tables and is ignored for Sections and Fields", false, "false", false);
  /**
   * Defaults to false.
   */
  protected PropertyItemBoolean m_hasHeader = new PropertyItemBoolean(this, PROPERTY_INFO_HasHeader);

  /**
   * If true, the table has a header row as the first row of the table
   *
   * @return An boolean If true, the referenced table has a header row as the first row of the table
   */
  public boolean getHasHeader()
  {
    return m_hasHeader.getValue();
  }

  /**
   * If true, the table has a header row as the first row of the table
   *
   * @param value A boolean value to set.
   * @throws ParmException If there is a problem setting the value
   */
  public void setHasHeader(boolean value) throws ParmException
  {
    m_hasHeader.setValue(value);
  }

  /**
   * If true, the table has a header row as the first row of the table
   *
   * @param value A String parseable into a(n)  boolean.
   * @throws ParmException If there is a problem parsing or range checking the string value.
   */
  protected void parseHasHeader(String value) throws ParmException
  {
    m_hasHeader.parse(value);
  }

  public boolean isHasHeaderDefaultValue()
  {
    return m_hasHeader.isDefaultValue();
  }
  /************
   *Parameter definition for Language
   */
  static final PropertyInfoString PROPERTY_INFO_Language = 

new PropertyInfoString("Language", 0,  "",
   "The language for this XFT Field, Table or Section as defined by RFC4646 Language sub tag registry.  This overrides the specified document language for text within this item", StringTypeEnum.ANY, "");
  /**
   * Empty by default. The description gives it as an RFC 4646 language tag that overrides the
   * document language for this item.
   */
  protected PropertyItemString m_language = new PropertyItemString(this, PROPERTY_INFO_Language);

  /**
   * The language for this XFT Field, Table or Section as defined by RFC4646 Language sub tag registry.
   *
   * @return A String. The language for this XFT Field, Table or Section as defined by RFC4646 Language sub tag registry.
   */
  public String getLanguage()
  {
    return m_language.getValue();
  }

  /**
   * The language for this XFT Field, Table or Section as defined by RFC4646 Language sub tag registry.
   *
   * @param value A String value to set.
   * @throws ParmException If there is a problem setting the value
   */
  public void setLanguage(String value) throws ParmException
  {
    m_language.setValue(value);
  }

  /**
   * The language for this XFT Field, Table or Section as defined by RFC4646 Language sub tag registry.
   *
   * @param value A String value to parse.
   * @throws ParmException If there is a problem parsing or range checking the string value.
   */
  protected void parseLanguage(String value) throws ParmException
  {
    m_language.parse(value);
  }

  public boolean isLanguageDefaultValue()
  {
    return m_language.isDefaultValue();
  }
  /************
   *Parameter definition for AlternateText
   */
  static final PropertyInfoString PROPERTY_INFO_AlternateText = 

new PropertyInfoString("AlternateText", 0,  "",
   "Specifies any alternate text to be used for this item, if blank the original text is used", StringTypeEnum.ANY, "");
  /**
   * Empty by default. Per its description, blank means the original text is used.
   */
  protected PropertyItemString m_alternateText = new PropertyItemString(this, PROPERTY_INFO_AlternateText);

  /**
   * Specifies any alternate text to be used for this item.
   *
   * @return A String. Specifies any alternate text to be used for this item, if blank the original text is used
   */
  public String getAlternateText()
  {
    return m_alternateText.getValue();
  }

  /**
   * Specifies any alternate text to be used for this item.
   *
   * @param value A String value to set.
   * @throws ParmException If there is a problem setting the value
   */
  public void setAlternateText(String value) throws ParmException
  {
    m_alternateText.setValue(value);
  }

  /**
   * Specifies any alternate text to be used for this item.
   *
   * @param value A String value to parse.
   * @throws ParmException If there is a problem parsing or range checking the string value.
   */
  protected void parseAlternateText(String value) throws ParmException
  {
    m_alternateText.parse(value);
  }

  public boolean isAlternateTextDefaultValue()
  {
    return m_alternateText.isDefaultValue();
  }

  /**
   * Gets the parameter item value expressed as a string for a parm given its name.
   *
   * @param parmName The name as known to the parm handler.
   * @return The value or null if the parmName is not found.
   */
  @Override
  public Object getParmByName(String parmName)
  {
    Object retval = null;

    // Names are matched without regard to case. When no own property matches, or its string value
    // is null, the lookup falls through to the superclass.
    if (parmName.equalsIgnoreCase("name"))
      retval = m_name.getValueAsString();
    else if (parmName.equalsIgnoreCase("type"))
      retval = m_type.getValueAsString();
    else if (parmName.equalsIgnoreCase("index"))
      retval = m_index.getValueAsString();
    else if (parmName.equalsIgnoreCase("hasHeader"))
      retval = m_hasHeader.getValueAsString();
    else if (parmName.equalsIgnoreCase("language"))
      retval = m_language.getValueAsString();
    else if (parmName.equalsIgnoreCase("alternateText"))
      retval = m_alternateText.getValueAsString();
    if (retval == null)
     retval = super.getParmByName(parmName);
    return retval;
  }

 /**
   * Gets the parameter item unresolved value expressed as a string for a parm given its name.
   *
   * @param parmName The name as known to the parm handler.
   * @return The value or null if the parmName is not found.
   */
  public Object getUnresolvedValueByName(String parmName)
  {
    // Unlike getParmByName, an unknown name returns null without asking the superclass.
    String retval = null;
    if (parmName.equalsIgnoreCase("name"))
      retval = 
 m_name.getUnresolvedValue();
    else if (parmName.equalsIgnoreCase("type"))
      retval = 
 m_type.getUnresolvedValue();
    else if (parmName.equalsIgnoreCase("index"))
      retval = 
 m_index.getUnresolvedValue();
    else if (parmName.equalsIgnoreCase("hasHeader"))
      retval = 
 m_hasHeader.getUnresolvedValue();
    else if (parmName.equalsIgnoreCase("language"))
      retval = 
 m_language.getUnresolvedValue();
    else if (parmName.equalsIgnoreCase("alternateText"))
      retval = 
 m_alternateText.getUnresolvedValue();
    return retval;
  }

  public static final FieldTableDefinitionParmInfo PARM_INFO = new FieldTableDefinitionParmInfo();

 public IParmInfo getParmInfo()
 {
   return  PARM_INFO;
 }

 @Override
 public PropertyInfo getParmInfoByName(String name)
 {
   PropertyInfo retval = null;
   // Keys match the attribute names used by writePrimatives, compared without regard to case.
   // Unknown names are passed to the superclass.
   if (name.equalsIgnoreCase("name"))
     retval = PROPERTY_INFO_Name;
   else if (name.equalsIgnoreCase("type"))
     retval = PROPERTY_INFO_Type;
   else if (name.equalsIgnoreCase("index"))
     retval = PROPERTY_INFO_Index;
   else if (name.equalsIgnoreCase("hasHeader"))
     retval = PROPERTY_INFO_HasHeader;
   else if (name.equalsIgnoreCase("language"))
     retval = PROPERTY_INFO_Language;
   else if (name.equalsIgnoreCase("alternateText"))
     retval = PROPERTY_INFO_AlternateText;
   if (retval==null)
     retval = super.getParmInfoByName(name);
   return retval;
 }

  public boolean isStandardStyle() { return true; } // These only use standard parameter object styles.

 private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

 /**
  * Get an embedded parameter handler by name.
  *
  * @param parmName Name of embedded parameter handler to get
  *
  * @return ParmHandler embedded inside this one, or null if no such parameter handler
  */
  public ParmHandler getParmObjectByName(String parmName)
  {
    // No embedded handlers are defined here, so the lookup always goes to the superclass.
    ParmHandler retval = null;

    if (retval == null)
      retval = super.getParmObjectByName(parmName);

    return retval;
  }

 /**
  * Inserts a parm object into the parms for this parm object.  This can also be called by a custom parm
  * object object handler.
  *
  * @param parmName The name of this object as known to the parent parm object.
  * @param obj The parm object object to insert.
  * @throws ParmException Thrown if the name is not known by this parm object.
  */
 public void applyParmObjectByName(String parmName, ParmHandler obj) throws ParmException
 {
   super.applyParmObjectByName(parmName, obj);
 }

  /**
  * get the name of the XML element that defines this parm object object by
  * default.
  *
  * @return The name of the XML element that defines this parm object object by default.
  */
 public String getParmDefaultNode() { return "FieldTableDefinition"; }

  /**
   * Sets the job variable resolver for this object handler.
   *
   * @param vr the new job variable resolver.
   */
  public void setPoJobVarResolver(JobVarResolver vr)
  {
    super.setPoJobVarResolver(vr);
  }
}
