/*
 * Holds two settings, a boolean UseMappings and an enumerated DefaultPatternSymbolID, each kept in
 * a property item that parses, reports, compares, clones and writes itself. Every operation here
 * handles these two items first and then hands on to the ParmHandler superclass, so the parent's
 * own properties always come after this level's. Text input arrives through setParmByName, which
 * matches names case-insensitively and routes them to the parse methods, while the typed getters
 * and setters go straight to the items. Output goes through toWriter, which opens an element,
 * writes the two values as attributes when needed, and then lets the parent write its part.
 */
package com.selverix.d2e.transform.component.afp.generator.parm.goca;

import com.selverix.d2e.parm.PropertyItemBoolean;

/**
 * Abstract base for the FillColorPatternMap parameter set; implementing IHasPreferredDefaults lets
 * callers ask init to use preferred defaults instead of plain ones.
 */
public abstract class FillColorPatternMapParmHandler extends com.selverix.d2e.parm.ParmHandler implements
        com.selverix.d2e.parm.IHasPreferredDefaults
{
  /**
   * One debug context per traced method, each fetched once by its dotted name and used for entry,
   * exit and detail logging in that method only.
   */
  private static final com.selverix.d2e.util.debug.DebugContext m_dcInit = com.selverix.d2e.util.debug.Debug
          .getDC("com.selverix.d2e.transform.component.afp.generator.parm.goca.FillColorPatternMapParmHandler.init");
  //debug context:
  private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName = com.selverix.d2e.util.debug.Debug
          .getDC("com.selverix.d2e.transform.component.afp.generator.parm.goca.FillColorPatternMapParmHandler.setParmByName");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml = com.selverix.d2e.util.debug.Debug
          .getDC("com.selverix.d2e.transform.component.afp.generator.parm.goca.FillColorPatternMapParmHandler.writeXml");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcToString = com.selverix.d2e.util.debug.Debug
          .getDC("com.selverix.d2e.transform.component.afp.generator.parm.goca.FillColorPatternMapParmHandler.toString");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcClone = com.selverix.d2e.util.debug.Debug
          .getDC("com.selverix.d2e.transform.component.afp.generator.parm.goca.FillColorPatternMapParmHandler.clone");
  /**
   * Formatting hint given to the writer in toWriter before this element's start tag is written.
   */
  private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

  public FillColorPatternMapParmHandler()
  {
    // Field initializers have already created both items when this body runs, so privateInit can
    // reset them without a null check.
    privateInit(false);
  }

  public void init()
  {
    m_dcInit.entry();
    // Own items are reset before the parent's init, so anything the parent does during init sees
    // defined values here.
    privateInit(false);
    //call the parent's init in case it has class specific things to do:
    super.init();
    m_dcInit.exit();
  }

  public void init(boolean preferDefaults)
  {
    m_dcInit.entry();
    // The parent's preferred-defaults init is tried first, and if it throws, its plain init is
    // used instead; with preferDefaults true, privateInit runs again afterwards so this class
    // resets its two items last.
    privateInit(preferDefaults);
    try
    {
      super.init(preferDefaults);
    }
    catch (Exception ignore)
    {
      //this implies this object has no handles preferred defaults aggregations, just init them normally:
      super.init();
    }
    if (preferDefaults)
    {
      //re-init everything:
      privateInit(preferDefaults);
    }
    m_dcInit.exit();
  }

  //This is here because we also implement IHasPreferredDefaults:
  protected void initPreferredDefaults()
  {
    //children are from this object, but may not implement the IHasPreferredDefaults:
    if (m_useMappings.handlesPreferredDefaults())
    {
      m_useMappings.init(true);
    }
    if (m_defaultPatternSymbolID.handlesPreferredDefaults())
    {
      m_defaultPatternSymbolID.init(true);
    }
    // Any exception from the parent's preferred-defaults init is swallowed, so a parent that
    // cannot take preferred defaults does not stop this method.
    try
    {
      super.init(true);
    }
    catch (Exception ignore)
    {
      //don't complain if this fails.
    }
  }

  /**
   * An item that handles preferred defaults receives the flag even when it is false, and any other
   * item gets its plain init.
   */
  private void privateInit(boolean preferDefaults)
  {
    //children are from this object, but may not implement the IHasPreferredDefaults:
    if (m_useMappings.handlesPreferredDefaults())
    {
      m_useMappings.init(preferDefaults);
    }
    else
    {
      m_useMappings.init();
    }
    if (m_defaultPatternSymbolID.handlesPreferredDefaults())
    {
      m_defaultPatternSymbolID.init(preferDefaults);
    }
    else
    {
      m_defaultPatternSymbolID.init();
    }
  }

  /**
   * used to set the attributes that were generated via strongly-typed
   * properties
   */
  public void setParmByName(String prop, String value) throws com.selverix.d2e.parm.ParmException
  {

    m_dcSetParmByName.entry();
    // The isEnabled check keeps the name and value string from being built when level 5 logging is
    // off.
    if (m_dcSetParmByName.isEnabled(5))
    {
      m_dcSetParmByName.log(5, "name=" + prop + " : value=" + value);
    }

    //first check for booleans:
    if (prop.equalsIgnoreCase("UseMappings"))
    {
      // Because matching ignores case, "usemappings" and "USEMAPPINGS" both reach the boolean
      // parser; names matched by neither branch go to the parent, which decides what an unknown
      // name does.
      this.parseUseMappings(value);
    }
    else
      //next check enums:
      if (prop.equalsIgnoreCase("DefaultPatternSymbolID"))
      {
        this.parseDefaultPatternSymbolID(value);
      }
      else
      {
        //call super's setParmByName
        super.setParmByName(prop, value);
      }
    m_dcSetParmByName.exit();
  }

  public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer, boolean outputType, String tagName)
          throws java.io.IOException
  {
    // A null or empty tagName falls back to the default node name, so toWriter(w, false, "") opens
    // an element called FillColorPatternMap.
    String writingTag = ((tagName == null) || (tagName.length() == 0)) ? getParmDefaultNode() : tagName;
    writer.setWritingTips(WRITING_TIPS);
    // With outputType true the start tag also carries the runtime class name, which is the
    // concrete subclass because this class is abstract.
    if (outputType)
    {
      writer.startElement(writingTag, this.getClass().getName());
    }
    else
    {
      writer.startElement(writingTag);
    }
    // Primitives are written as attributes of the element just started, so they go out before any
    // child objects.
    writePrimatives(writer);
    writeObjects(writer);
    writer.endElement(writingTag);
  }

  protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter writer)
          throws java.io.IOException
  {
    // Example: with defaults not wanted, UseMappings false and not resolvable, the useMappings
    // attribute is skipped; once it is true, or holds resolvable text, it is written as its
    // unresolved text.
    final boolean outputDefaultValues = writer.wantsDefaults();
    //remember only to include defaults if:
    //1: the end user wants them
    //2: the value is resolvable (thus not knowable if should be output)
    //3: the value is non default
    if (outputDefaultValues || m_useMappings.isResolvable() || !isUseMappingsDefaultValue())
    {
      writer.writePrimativeAsAttribute("useMappings", m_useMappings.getUnresolvedValue());
    }
    if (outputDefaultValues || m_defaultPatternSymbolID.isResolvable() || !isDefaultPatternSymbolIDDefaultValue())
    {
      writer.writePrimativeAsAttribute("defaultPatternSymbolID", m_defaultPatternSymbolID.getUnresolvedValue());
    }
    //tell our parent to output primitives:
    super.writePrimatives(writer);
  }

  /**
   * This level adds no child objects, so only the ancestors' objects are written.
   */
  protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws java.io.IOException
  {
    final boolean outputDefaultValues = writer.wantsDefaultObjects();
    //ancestors may want to output their objects:
    super.writeObjects(writer);
  }

  /**
   * True only if both items and the parent are all at their defaults; DefaultPatternSymbolID set
   * to Hex03 alone makes this false.
   */
  public boolean isDefault()
  {
    //checks defaulting for this and ancestors:
    return (isUseMappingsDefaultValue() && isDefaultPatternSymbolIDDefaultValue() && super.isDefault());
  }

  /**
   * Null or any object that is not a FillColorPatternMapParmHandler gives false; otherwise both
   * items and the parent's state must all match.
   */
  public boolean equals(Object other)
  {
    boolean rc = false;
    if (other == null)
    {
      rc = false;
    }
    else
      if (!(other instanceof FillColorPatternMapParmHandler))
      {
        rc = false;
      }
      else
      {
        final FillColorPatternMapParmHandler asIsType = (FillColorPatternMapParmHandler) other;
        rc = (m_useMappings.equals(asIsType.m_useMappings)
                && m_defaultPatternSymbolID.equals(asIsType.m_defaultPatternSymbolID) && super.equals(other));
      }
    return rc;
  }

  public String toReportString(int indentLevel)
  {
    return toReportString(indentLevel, new StringBuffer()).toString();
  }

  /**
   * Appends UseMappings, a line separator, DefaultPatternSymbolID and then the parent's lines to
   * the caller's buffer, and returns that same buffer so the one-argument form only needs
   * toString.
   */
  public StringBuffer toReportString(int indentLevel, StringBuffer sb)
  {
    m_dcToString.entry();
    m_useMappings.fillReportBuffer(sb, indentLevel);
    sb.append(LINE_SEPARATOR);
    m_defaultPatternSymbolID.fillReportBuffer(sb, indentLevel);
    //tell our parent to contribute:
    super.toReportString(indentLevel, sb);
    m_dcToString.exit();
    return sb;
  }

  public Object clone() throws CloneNotSupportedException
  {
    m_dcClone.entry();
    // Both items are then cloned against the copy, so the copy owns its own items, each bound to
    // the copy as its parent.
    final FillColorPatternMapParmHandler asClone = (FillColorPatternMapParmHandler) super.clone();
    //clone all primitives:
    asClone.m_useMappings = (PropertyItemBoolean) this.m_useMappings.clone(asClone);
    asClone.m_defaultPatternSymbolID = (PropertyItemEnum_DefaultPatternSymbolID) this.m_defaultPatternSymbolID
            .clone(asClone);
    m_dcClone.exit();
    return asClone;
  }

  // begin classifier items
  //property: UseMappings:
  static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_UseMappings = new com.selverix.d2e.parm.PropertyInfoBoolean(
          "UseMappings", 0,
          /*first param is the default value, as supplied by the template*/"false",
          "",
          false, "false", false);
  /**
   * Backed by PROPERTY_INFO_UseMappings, whose template default is false; the item can hold
   * unresolved text as well as a parsed value.
   */
  protected com.selverix.d2e.parm.PropertyItemBoolean m_useMappings = new com.selverix.d2e.parm.PropertyItemBoolean(this,
          PROPERTY_INFO_UseMappings);

  public boolean getUseMappings()
  {
    return m_useMappings.getValue();
  }

  public void setUseMappings(boolean param) throws com.selverix.d2e.parm.ParmException
  {
    m_useMappings.setValue(param);
  }

  /**
   * Parsing goes through the item and may throw ParmException for text the item rejects.
   */
  protected void parseUseMappings(String param) throws com.selverix.d2e.parm.ParmException
  {
    m_useMappings.parse(param);
  }

  public boolean isUseMappingsDefaultValue()
  {
    return m_useMappings.isDefaultValue();
  }

  //property: DefaultPatternSymbolID:
  static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_DefaultPatternSymbolID = com.selverix.d2e.parm.PropertyInfo
          .newEnum(
                  "DefaultPatternSymbolID",
                  0,
                  new String[] { "None", "Hex00", "Hex01", "Hex02", "Hex03", "Hex04", "Hex05", "Hex06", "Hex07",
                          "Hex08", "Hex09", "Hex0A", "Hex0B", "Hex0C", "Hex0D", "Hex0E" },
                  "com.selverix.d2e.transform.component.afp.generator.parm.goca.DefaultPatternSymbolIDEnum",
                  /*first param is the default value, as supplied by the template*/"None",
                  "This parm specifies which symbol to use from the default pattern set when there is not a specific custom mapping defined (note: custom mappings not implemented yet).  When None is selected, no pattern command is issued in default cases and the color will still be used, assuming AllowColorCommands=TRUE.  See the Set Pattern Symbol (GSPT) Order command in the IBM GOCA specification for more info.",
                  "None");
  /**
   * Uses the private inner item class because the value is typed as DefaultPatternSymbolIDEnum
   * rather than a primitive.
   */
  protected PropertyItemEnum_DefaultPatternSymbolID m_defaultPatternSymbolID = new PropertyItemEnum_DefaultPatternSymbolID(
          this, PROPERTY_INFO_DefaultPatternSymbolID);

  public com.selverix.d2e.transform.component.afp.generator.parm.goca.DefaultPatternSymbolIDEnum getDefaultPatternSymbolID()
  {
    return m_defaultPatternSymbolID.getValue();
  }

  public void setDefaultPatternSymbolID(com.selverix.d2e.transform.component.afp.generator.parm.goca.DefaultPatternSymbolIDEnum param)
          throws com.selverix.d2e.parm.ParmException
  {
    m_defaultPatternSymbolID.setValue(param);
  }

  protected void parseDefaultPatternSymbolID(String param) throws com.selverix.d2e.parm.ParmException
  {
    m_defaultPatternSymbolID.parse(param);
  }

  public boolean isDefaultPatternSymbolIDDefaultValue()
  {
    // Delegates to the inner item, which is true only while the value is NONE.
    return m_defaultPatternSymbolID.isDefault();
  }

  /**
   * Enum-valued property item whose value starts at NONE; every init and setValue clears the
   * inherited m_resolvable, so a typed value takes over from any pending text.
   */
  private class PropertyItemEnum_DefaultPatternSymbolID extends com.selverix.d2e.parm.PropertyItemPrimitive
  {
    PropertyItemEnum_DefaultPatternSymbolID(com.selverix.d2e.parm.ParmHandler parent,
            com.selverix.d2e.parm.PropertyInfo info)
    {
      super(parent, info);
    }

    public void init()
    {
      super.m_resolvable = null;
      this.m_value = com.selverix.d2e.transform.component.afp.generator.parm.goca.DefaultPatternSymbolIDEnum.NONE;
    }

    public void init(boolean preferDefaults)
    {
      super.m_resolvable = null;
      if (preferDefaults)
      {
        this.m_value = com.selverix.d2e.transform.component.afp.generator.parm.goca.DefaultPatternSymbolIDEnum.NONE;//add default
      }
      else
      {
        this.m_value = com.selverix.d2e.transform.component.afp.generator.parm.goca.DefaultPatternSymbolIDEnum.NONE;
      }
    }

    public boolean isDefault()
    {
      //just check the generated enum's value to see if it's the default:
      return (getValue() == com.selverix.d2e.transform.component.afp.generator.parm.goca.DefaultPatternSymbolIDEnum.NONE);
    }

    /**
     * Text such as "Hex03" is mapped by the enum's parseString to that enum's shared instance,
     * which lets isDefault and equals compare by identity.
     */
    protected void parseResolvedString(String param) throws com.selverix.d2e.parm.ParmException
    {
      //use static singletons in enum to get value from string:
      this.m_value = com.selverix.d2e.transform.component.afp.generator.parm.goca.DefaultPatternSymbolIDEnum
              .parseString(param);
    }

    /**
     * The initializer gives a defined value even before any init call.
     */
    private com.selverix.d2e.transform.component.afp.generator.parm.goca.DefaultPatternSymbolIDEnum m_value = com.selverix.d2e.transform.component.afp.generator.parm.goca.DefaultPatternSymbolIDEnum.NONE;

    public com.selverix.d2e.transform.component.afp.generator.parm.goca.DefaultPatternSymbolIDEnum getValue()
    {
      resolveAndParse();//may or may not have been called yet.
      return this.m_value;
    }

    public String getValueAsString()
    {
      //if there is a pending resolvable object, then prefer that
      //value:
      String resolvable = null;
      // Lets getParmByName report pending text without forcing it to be resolved.
      if (super.m_resolvable != null)
      {
        resolvable = super.m_resolvable.toString();
      }
      else
      {
        resolvable = this.m_value.toString();
      }
      return resolvable;
    }

    public void setValue(com.selverix.d2e.transform.component.afp.generator.parm.goca.DefaultPatternSymbolIDEnum value)
    {
      // Clearing m_resolvable first makes the typed value win over any text that is still pending.
      super.m_resolvable = null;
      this.m_value = value;
    }

    public boolean equals(Object other)
    {
      boolean rc = false;
      // Any other type gives false; getValue is called on both sides, so both are resolved before
      // the identity comparison.
      if (other instanceof PropertyItemEnum_DefaultPatternSymbolID)
      {
        final PropertyItemEnum_DefaultPatternSymbolID otherPropertyItem = (PropertyItemEnum_DefaultPatternSymbolID) other;
        //same instance or same name:
        rc = ((otherPropertyItem.getValue() == getValue()) || (m_value
                .equals(otherPropertyItem.m_value.toString())));
      }
      return rc;
    }

  }// end class PropertyItemEnum_DefaultPatternSymbolID

  //code to iterate over this object's properties by name (for strong-typing):
  public Object getParmByName(String name)
  {
    // Returns the item's string form; a name not matched here, or one whose string is null, is
    // passed to the parent.
    Object value = null;
    if (name.equalsIgnoreCase("useMappings"))
    {
      value = m_useMappings.getValueAsString();
    }
    else
      if (name.equalsIgnoreCase("defaultPatternSymbolID"))
      {
        value = m_defaultPatternSymbolID.getValueAsString();
      }
    if (value == null)
    {
      //try ancestor:
      value = super.getParmByName(name);
    }
    return value;
  }

  public Object getUnresolvedValueByName(String name)
  {
    // Unlike getParmByName, a name not matched here returns null without asking the parent.
    String value = null;
    if (name.equalsIgnoreCase("useMappings"))
    {
      value = m_useMappings.getUnresolvedValue();
    }
    else
      if (name.equalsIgnoreCase("defaultPatternSymbolID"))
      {
        value = m_defaultPatternSymbolID.getUnresolvedValue();
      }
    return value;
  }

  //code to iterate over this object's parm meta data:
  public static final FillColorPatternMapParmInfo PARM_INFO = new FillColorPatternMapParmInfo();

  public com.selverix.d2e.parm.IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }

  /**
   * Same lookup pattern as getParmByName, with the parent as the fallback for names not matched
   * here.
   */
  public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String name)
  {
    com.selverix.d2e.parm.PropertyInfo info = null;
    if (name.equalsIgnoreCase("useMappings"))
    {
      info = PROPERTY_INFO_UseMappings;
    }
    else
      if (name.equalsIgnoreCase("defaultPatternSymbolID"))
      {
        info = PROPERTY_INFO_DefaultPatternSymbolID;
      }
    if (info == null)
    {
      info = super.getParmInfoByName(name);
    }
    return info;
  }

  //object handling code:
  public boolean isStandardStyle()
  {
    return true;
  }

  /**
   * This level has no sub-objects, so every lookup reaches the parent.
   */
  public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String name)
  {
    com.selverix.d2e.parm.ParmHandler value = null;
    //integrate this and the objects of all ancestors here:
    if (value == null)
    {
      value = super.getParmObjectByName(name);
    }
    return value;
  }

  public void applyParmObjectByName(String name,
          com.selverix.d2e.parm.ParmHandler subParm) throws com.selverix.d2e.parm.ParmException
  {
    //no objects at this level, just loop up;
    super.applyParmObjectByName(name, subParm);
  }

  /**
   * Used by toWriter as the element name when no tagName is given.
   */
  public String getParmDefaultNode()
  {
    return "FillColorPatternMap";
  }

  /**
   * This level holds nothing that uses the resolver, so it is passed straight to the parent.
   */
  public void setPoJobVarResolver(com.selverix.framework.util.JobVarResolver resolver)
  {
    super.setPoJobVarResolver(resolver);
  }
}
