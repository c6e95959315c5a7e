package com.selverix.d2e.xdc.component.fieldmodifier.parm.actions;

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

import java.io.IOException;

/** 
 * Parent parm class for all action type parms
 */
public abstract class FieldModActionParmHandler
	extends ParmHandler
    implements IHasPreferredDefaults
{



  /**
   * One debug context per method group, so logging can be enabled separately for each.
   */
  private static final DebugContext m_dcInit         = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.FieldModActionParmHandler.init");
  private static final DebugContext m_dcSetParmByName= Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.FieldModActionParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml     = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.FieldModActionParmHandler.writeXml");
  private static final DebugContext m_dcToString     = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.FieldModActionParmHandler.toString");
  private static final DebugContext m_dcClone        = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.FieldModActionParmHandler.clone");

  /** The name of the element used in the xml. This should be lower case. */
  public static final String XML_ELEMENT         = "fieldmodaction";

  /** The tips for how to write this object to an {@link IParmObjectWriter} stream. */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /** default constructor */
  public FieldModActionParmHandler()
  { 
    // This does some kind of init(preferred,false)
    privateInit(false);
  }

  /**
   * The "enabled" property is reset before the ParmHandler init runs.
   */
  public void init()
  {
    DebugContext dc = m_dcInit;
    dc.entry();

    // This does some kind of init(preferred,false)
    privateInit(false);

    super.init();

    dc.exit();
  }

  /** Called by the parm record Handler with reflection
    * @param preferred if true, handle parsing preferred defaults
    * @see #init(boolean)
    */
  public void init(boolean preferred)
  {
    // Property defaults are set once before and once after ParmHandler init, so the preferred
    // default holds even if ParmHandler resets state.
    DebugContext dc = m_dcInit;
    dc.entry();

    // This does some kind of init(preferred,true)
    privateInit(preferred);

    // If the preferred is not implemented in the super, fall back to the plain init
    try
    {
      // Any exception is taken to mean the preferred init is unsupported, and the plain init is
      // used.
      super.init(preferred);
    }
    catch (Exception e)
    {
      super.init();
    }

    // Enforce the preferred defaults again after the super init
    if (preferred)
      privateInit(preferred);

    dc.exit();
  }

  /** Called by init(preferredUsed). This should only be
    * implemented if a subclass handles preferred properties, and if that class is
    * not initializing its own preferred properties during its private
    * initPreferredDefaults(). Catches Exception from super.
  */
  protected void initPreferredDefaults()
  {
   // Init our preferred defaults first
    if (m_enabled.handlesPreferredDefaults())
      m_enabled.init(true);

    // If the preferred is not implemented in the super, inforce the preferred default
    try { super.init(true); }
      catch (Exception e) {}

  }


  /** runs common initialization code. */
  private void privateInit(boolean preferred)
  {
    // Init properties
    if (m_enabled.handlesPreferredDefaults())
      m_enabled.init(preferred);
     else
      m_enabled.init();
  }

  /** Called by the parm record Handler with reflection
    * @param name The name of the property. Property names are case insensitive
    * @param value The value of the property to be set
    * @throws ParmException If the name is unknown or the value is an invalid value
    */
  public void setParmByName(String name, String value)
    throws ParmException
  {
    // Only "Enabled", matched without case, is handled here; other names go to ParmHandler.
    DebugContext dc = m_dcSetParmByName;
    dc.entry();

    if (dc.isEnabled(5))
      dc.log(5, "name=" + name + " : value=" + value);

    // Text parsing keeps variable references unresolved until resolution.
    if (name.equalsIgnoreCase("Enabled")) { parseEnabled(value); }
     else
    super.setParmByName(name, value);

    dc.exit();
  }

  /** Writes the object to the specified writer.
    * @param writer where the xml is written
    * @param withClass if true, the class of the object is added as a <i>class</i> attribute to the element.
    *        The parser can use this information to create the correct object.
    * @param nodeName the name of the node for this element, as appropriate for the node in the
    *        xml file it represents. Pass null or empty to use the default node name.
    */
  public void toWriter(IParmObjectWriter writer, boolean withClass, String nodeName)
    throws IOException
  {
    // A null or empty name falls back to "FieldModAction".
    String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
    writer.setWritingTips(WRITING_TIPS);
    if (withClass)
      writer.startElement(node, getClass().getName());
     else
      writer.startElement(node);

    // write data
    writePrimatives(writer);
    writeObjects(writer);

    writer.endElement(node);
    
  }

  /** Writes the primatives out to an xml stream */
  protected void writePrimatives(IParmObjectWriter writer)
    throws IOException
  {
    // "enabled" is written when defaults are wanted, when it holds a variable, or when it is not
    // the default true.
    if ((writer.wantsDefaults()) ||
        (m_enabled.isResolvable()) ||
        !isEnabledDefaultValue())
      writer.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue());
       
    super.writePrimatives(writer);
  }

  /** Writes the objects out to an xml stream */
  protected void writeObjects(IParmObjectWriter writer)
    throws IOException
  { boolean bObj = false;
    
    // The result is not used; this class defines no child objects.
    bObj = writer.wantsDefaultObjects();

    super.writeObjects(writer);
  }

  /** returns true if this object would be a default object, as though just constructed. */
  public boolean isDefault()
  {
    if (!isEnabledDefaultValue()) return false;
    if (!super.isDefault()) return false;

    return true;
  }

  /** compares this object for equality with the passed Object. */
  public boolean equals(Object aObj)
  {
    if (aObj == null) return false;
    // Subclass instances pass the instanceof test; a subclass's equals also compares its own
    // property.
    if (!(aObj instanceof FieldModActionParmHandler)) return false;
    FieldModActionParmHandler other = (FieldModActionParmHandler)aObj;

    if (!m_enabled.equals(other.m_enabled)) return false;
    if (!super.equals(other)) return false;

    return true;
  }

  /** Returns a string summary of all properties and sub-objects.
    * This is a one line string of attributes with indent and no
    * new line
    * <br>
    * You can get multiple lines with newlines at each tab level
    * in {@link #toReportString(int,StringBuffer)}.
    */
  public String toReportString(int indent)
  {
    return toReportString(indent, new StringBuffer()).toString();
  }

  /** Fills a StringBuffer with a string summary of all properties and
    * sub-objects.
    * @param indent add this many tabs to the report. WARNING: this will be changed
    *               in the actual call. Don't count on it ever being the same.
    */
  public StringBuffer toReportString(int indent, StringBuffer buffer)
  { StringBuffer result = buffer;
    DebugContext dc = m_dcToString;
    dc.entry();

    // "enabled" is reported before the ParmHandler properties.
    m_enabled.fillReportBuffer(result, indent);

    super.toReportString(indent, result);

    dc.exit();
    return result;
  }

  /** This method implements the <i>Cloneable</i> interface. The resulting <b>Object</b>
    * Can be safely cast to a <b>FieldModActionParmHandler</b>.
    */
  public Object clone()
    throws CloneNotSupportedException
  { FieldModActionParmHandler newItem;
    DebugContext dc = m_dcClone;
    dc.entry();

    // super.clone() copies field references, so the property item is cloned on the next line to
    // avoid sharing.
    newItem = (FieldModActionParmHandler)super.clone();
    newItem.m_enabled = (PropertyItemBoolean)m_enabled.clone(newItem);

    dc.exit();
    return newItem;
  }

  /************************** Primative Objects **************************/

  /** Meta data for the enabled property */
  final static PropertyInfoBoolean
    PROPERTY_INFO_Enabled = new PropertyInfoBoolean
                            ( "Enabled",
                              (short)0x0000,
                              "true",
                              "",
                              true,
                              "true", true            );

  /**
   * The field initializer runs before the constructor body, so privateInit can use this item.
   */
  protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this, PROPERTY_INFO_Enabled);

  /** Property accessor for property enabled. This
      returns the actual value of the property, which should not be
      returned directly to a user, as it could include variable
      substitutions if the code is being used a jobvars.
    * @return true as the enabled value, if no value has been set, the default will be returned
    */
  public boolean getEnabled()
  {
    return m_enabled.getValue();
  }

    /** Property mutator for property enabled.
    * @param aObj the new enabled value
    */
  public void setEnabled(boolean aObj)
    throws ParmException
  {
    m_enabled.setValue(aObj );
  }

  /** Property mutator for property enabled.
  */
  protected void parseEnabled(
    String aItem)
    throws ParmException
  {
    m_enabled.parse(aItem);
  }


  /** Returns true if the value of the property <i>enabled</i> is the
	  the default value. If mixed properties with this value have been set, false is returned.
    */
  public boolean isEnabledDefaultValue()
  { return m_enabled.isDefaultValue();
  }


  /** Implementation of getParmByName.
    */
  public Object getParmByName(String name)
  { Object result = null;
    // A null result from this level sends the lookup to ParmHandler.
    if (name.equalsIgnoreCase("enabled")) result = m_enabled.getValueAsString();
    if (result != null) return result;
    result =  super.getParmByName(name);

    return result;
  }

  /** Implementation of getUnresolvedValueByName.
    */
  public Object getUnresolvedValueByName(String name)
  { String result = null;
    // Names other than "enabled" return null here; there is no fallback to the superclass.
    if (name.equalsIgnoreCase("enabled")) result = m_enabled.getUnresolvedValue();

    return result;
  }

  /************************** Meta Info **************************/

  /** Meta data for all the properties */
  public static final FieldModActionParmInfo
    PARM_INFO = new FieldModActionParmInfo();

  /** returns MetaData for this item
    * @return The meta data for this property
    * @see PropertyInfo
    */
  public IParmInfo getParmInfo()
  {
    // All instances share one static metadata object.
    return PARM_INFO;
  }

  /** Implementation of getParmInfoByName
    */
  public PropertyInfo getParmInfoByName(String name)
  { PropertyInfo result = null;
    // Names are matched without case.
    if (name.equalsIgnoreCase("enabled")) result = PROPERTY_INFO_Enabled;
    if (result != null) return result;
    result = super.getParmInfoByName(name);

    return result;
  }

  /**
	* Return the style for this object. Generally you won't want to mess with this unless you really
	* know what you are doing as it simply tags the output and won't impact actual functionality
	* all that much.
	* @return true to use standard style switches (like -dbd), false to use our style :)
	*/
  public boolean isStandardStyle()
  {
    // Always false for this class.
    return false;
  }

  /************************** ParmObject Objects **************************/

  /** Implementation of method getParmObjectByName */
  public ParmHandler getParmObjectByName(String aName)
  {
    // No child objects exist at this level, so the lookup always goes to ParmHandler.
    ParmHandler result = null;

    if (result == null) result = super.getParmObjectByName(aName);

    return result;
  }

  /** Implementation of method applyParmObjectByName. Derived subclasses
	    * may implement setParmByName() to handle changes therein internally,
	    * or override this. In the case of re-classing an object, this method
	    * is used.
       */
  public void applyParmObjectByName(String aName, ParmHandler aObject)
    throws ParmException
  {
    super.applyParmObjectByName(aName, aObject);
  }

  /*************** ParmHandler interface Implementation ***************/
  public String getParmDefaultNode()
  {
    // This default node differs in case from XML_ELEMENT, "fieldmodaction".
    return( "FieldModAction" );
  }
  /** Called when resolution code is resolving its variables, to assure compliance with jobvars. All
    * descendent objects should set their var resolver.
    */
  public void setPoJobVarResolver(JobVarResolver resolver)
  {
    super.setPoJobVarResolver(resolver);
  }

}
