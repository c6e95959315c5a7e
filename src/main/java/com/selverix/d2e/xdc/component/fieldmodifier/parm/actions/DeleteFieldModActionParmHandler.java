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
 * Parm object for configuring field modification where the field should be removed.
 */
public abstract class DeleteFieldModActionParmHandler
	extends FieldModActionParm
    implements IHasPreferredDefaults
{



  /**
   * One debug context per method group; the long names let logging be enabled separately for each.
   */
  private static final DebugContext m_dcInit         = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.DeleteFieldModActionParmHandler.init");
  private static final DebugContext m_dcSetParmByName= Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.DeleteFieldModActionParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml     = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.DeleteFieldModActionParmHandler.writeXml");
  private static final DebugContext m_dcToString     = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.DeleteFieldModActionParmHandler.toString");
  private static final DebugContext m_dcClone        = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.DeleteFieldModActionParmHandler.clone");

  /** The name of the element used in the xml. This should be lower case. */
  public static final String XML_ELEMENT         = "deletefieldmodaction";

  /** The tips for how to write this object to an {@link IParmObjectWriter} stream. */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /** default constructor */
  public DeleteFieldModActionParmHandler()
  { 
    // This does some kind of init(preferred,false)
    privateInit(false);
  }

  /**
   * Properties are reset before the superclass, so the superclass init runs on a subclass whose
   * own property is already in its plain default state.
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
    // Property defaults are set once before and once after the superclass init, so a superclass
    // that resets shared state cannot leave the preferred default overwritten.
    DebugContext dc = m_dcInit;
    dc.entry();

    // This does some kind of init(preferred,true)
    privateInit(preferred);

    // If the preferred is not implemented in the super, fall back to the plain init
    try
    {
      // Any exception from the preferred superclass init is taken to mean it is unsupported, and
      // the plain init runs instead.
      super.init(preferred);
    }
    catch (Exception e)
    {
      // A failure here is not caught, so it reaches the caller of init(boolean).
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
    if (m_deleteFieldEvent.handlesPreferredDefaults())
      m_deleteFieldEvent.init(true);

    // If the preferred is not implemented in the super, inforce the preferred default
    try { super.init(true); }
      catch (Exception e) {}

  }


  /** runs common initialization code. */
  private void privateInit(boolean preferred)
  {
    // Init properties
    if (m_deleteFieldEvent.handlesPreferredDefaults())
      m_deleteFieldEvent.init(preferred);
     else
      m_deleteFieldEvent.init();
  }

  /** Called by the parm record Handler with reflection
    * @param name The name of the property. Property names are case insensitive
    * @param value The value of the property to be set
    * @throws ParmException If the name is unknown or the value is an invalid value
    */
  public void setParmByName(String name, String value)
    throws ParmException
  {
    // Property names are matched without case, so "deletefieldevent" and "DeleteFieldEvent" both
    // set this property; any other name goes to the superclass.
    DebugContext dc = m_dcSetParmByName;
    dc.entry();

    // The message is built only when level 5 is on, so disabled logging costs no string
    // concatenation.
    if (dc.isEnabled(5))
      dc.log(5, "name=" + name + " : value=" + value);

    // Values are parsed from text, so a job variable reference can be stored here without being
    // resolved yet.
    if (name.equalsIgnoreCase("DeleteFieldEvent")) { parseDeleteFieldEvent(value); }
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
    // A null or empty node name falls back to "DeleteFieldModAction", not to XML_ELEMENT.
    String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
    // Tips are set before startElement so they apply to this element's attributes.
    writer.setWritingTips(WRITING_TIPS);
    if (withClass)
      writer.startElement(node, getClass().getName());
     else
      writer.startElement(node);

    // write data
    writePrimatives(writer);
    // Primitives come before objects because attributes must be written before any child element
    // is started.
    writeObjects(writer);

    writer.endElement(node);
    
  }

  /** Writes the primatives out to an xml stream */
  protected void writePrimatives(IParmObjectWriter writer)
    throws IOException
  {
    // The attribute is written when defaults are wanted, when the value holds a resolvable
    // variable, or when it differs from the default, so a plain default value is left out of the
    // XML.
    if ((writer.wantsDefaults()) ||
        (m_deleteFieldEvent.isResolvable()) ||
        !isDeleteFieldEventDefaultValue())
      writer.writePrimativeAsAttribute("deleteFieldEvent", m_deleteFieldEvent.getUnresolvedValue());
       
    // The subclass attribute is written first, then the superclass "enabled" attribute.
    super.writePrimatives(writer);
  }

  /** Writes the objects out to an xml stream */
  protected void writeObjects(IParmObjectWriter writer)
    throws IOException
  { boolean bObj = false;
    
    // The result is not used; this class has no child objects, so only the superclass writes any.
    bObj = writer.wantsDefaultObjects();

    super.writeObjects(writer);
  }

  /** returns true if this object would be a default object, as though just constructed. */
  public boolean isDefault()
  {
    // The own property is checked first so a non-default value returns without asking the
    // superclass.
    if (!isDeleteFieldEventDefaultValue()) return false;
    if (!super.isDefault()) return false;

    return true;
  }

  /** compares this object for equality with the passed Object. */
  public boolean equals(Object aObj)
  {
    if (aObj == null) return false;
    // The instanceof test accepts any subclass, so a DeleteFieldModActionParm equals a handler
    // instance holding the same values.
    if (!(aObj instanceof DeleteFieldModActionParmHandler)) return false;
    DeleteFieldModActionParmHandler other = (DeleteFieldModActionParmHandler)aObj;

    if (!m_deleteFieldEvent.equals(other.m_deleteFieldEvent)) return false;
    // The superclass comparison covers the inherited "enabled" property.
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
    // Each call gets a new buffer, so the one-line report is built fresh.
    return toReportString(indent, new StringBuffer()).toString();
  }

  /** Fills a StringBuffer with a string summary of all properties and
    * sub-objects.
    * @param indent add this many tabs to the report. WARNING: this will be changed
    *               in the actual call. Don't count on it ever being the same.
    */
  public StringBuffer toReportString(int indent, StringBuffer buffer)
  { StringBuffer result = buffer;
    // The own property is reported before the superclass properties, matching the order of
    // writePrimatives.
    DebugContext dc = m_dcToString;
    dc.entry();

    m_deleteFieldEvent.fillReportBuffer(result, indent);

    super.toReportString(indent, result);

    dc.exit();
    return result;
  }

  /** This method implements the <i>Cloneable</i> interface. The resulting <b>Object</b>
    * Can be safely cast to a <b>DeleteFieldModActionParmHandler</b>.
    */
  public Object clone()
    throws CloneNotSupportedException
  { DeleteFieldModActionParmHandler newItem;
    DebugContext dc = m_dcClone;
    dc.entry();

    // super.clone() copies field references, so the property item is cloned separately below;
    // without that the copy and the original would share one item.
    newItem = (DeleteFieldModActionParmHandler)super.clone();
    // The item is cloned with the new object as owner, so later changes reach the copy and not the
    // original.
    newItem.m_deleteFieldEvent = (PropertyItemBoolean)m_deleteFieldEvent.clone(newItem);

    dc.exit();
    return newItem;
  }

  /************************** Primative Objects **************************/

  /** Meta data for the deleteFieldEvent property */
  final static PropertyInfoBoolean
    PROPERTY_INFO_DeleteFieldEvent = new PropertyInfoBoolean
                            ( "DeleteFieldEvent",
                              (short)0x0000,
                              "true",
                              "When true, the XFT field event will also be deleted (it will not" + "\n" +
                              "                be passed on to down stream components.",
                              true,
                              "true", true            );

  /** When true, the XFT field event will also be deleted (it will not
                be passed on to down stream components. */
  protected PropertyItemBoolean m_deleteFieldEvent = new PropertyItemBoolean(this, PROPERTY_INFO_DeleteFieldEvent);

  /** Property accessor for property deleteFieldEvent. This
      returns the actual value of the property, which should not be
      returned directly to a user, as it could include variable
      substitutions if the code is being used a jobvars.
    * @return true as the deleteFieldEvent value, if no value has been set, the default will be returned
    */
  public boolean getDeleteFieldEvent()
  {
    // The resolved value is returned; if nothing was set, the default true is returned.
    return m_deleteFieldEvent.getValue();
  }

    /** Property mutator for property deleteFieldEvent.
    * @param aObj the new deleteFieldEvent value
    */
  public void setDeleteFieldEvent(boolean aObj)
    throws ParmException
  {
    // Setting a value clears any variable text that was parsed before.
    m_deleteFieldEvent.setValue(aObj );
  }

  /** Property mutator for property deleteFieldEvent.
  */
  protected void parseDeleteFieldEvent(
    String aItem)
    throws ParmException
  {
    // Any text accepted by the property item is stored, including an unresolved variable
    // reference.
    m_deleteFieldEvent.parse(aItem);
  }


  /** Returns true if the value of the property <i>deleteFieldEvent</i> is the
	  the default value. If mixed properties with this value have been set, false is returned.
    */
  public boolean isDeleteFieldEventDefaultValue()
  { return m_deleteFieldEvent.isDefaultValue();
  }


  /** Implementation of getParmByName.
    */
  public Object getParmByName(String name)
  { Object result = null;
    // Unknown names return null from this level and fall through to the superclass.
    if (name.equalsIgnoreCase("deleteFieldEvent")) result = m_deleteFieldEvent.getValueAsString();
    if (result != null) return result;
    result =  super.getParmByName(name);

    return result;
  }

  /** Implementation of getUnresolvedValueByName.
    */
  public Object getUnresolvedValueByName(String name)
  { Object result = null;
    // Names other than "deleteFieldEvent" fall back to the superclass's unresolved lookup.
    if (name.equalsIgnoreCase("deleteFieldEvent")) result = m_deleteFieldEvent.getUnresolvedValue();
    if (result != null) return result;
    result =  super.getUnresolvedValueByName(name);

    return result;
  }

  /************************** Meta Info **************************/

  /** Meta data for all the properties */
  public static final DeleteFieldModActionParmInfo
    PARM_INFO = new DeleteFieldModActionParmInfo();

  /** returns MetaData for this item
    * @return The meta data for this property
    * @see PropertyInfo
    */
  public IParmInfo getParmInfo()
  {
    // Every instance returns the same shared static metadata object.
    return PARM_INFO;
  }

  /** Implementation of getParmInfoByName
    */
  public PropertyInfo getParmInfoByName(String name)
  { PropertyInfo result = null;
    // The name is matched without case, as in setParmByName.
    if (name.equalsIgnoreCase("deleteFieldEvent")) result = PROPERTY_INFO_DeleteFieldEvent;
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
    // Always false for this class; it only tags the output.
    return false;
  }

  /************************** ParmObject Objects **************************/

  /** Implementation of method getParmObjectByName */
  public ParmHandler getParmObjectByName(String aName)
  {
    // No child objects are defined at this level, so the lookup always goes to the superclass.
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
    // This default node differs in case from XML_ELEMENT, "deletefieldmodaction".
    return( "DeleteFieldModAction" );
  }
  /** Called when resolution code is resolving its variables, to assure compliance with jobvars. All
    * descendent objects should set their var resolver.
    */
  public void setPoJobVarResolver(JobVarResolver resolver)
  {
    // There are no child objects here to pass the resolver to.
    super.setPoJobVarResolver(resolver);
  }

}
