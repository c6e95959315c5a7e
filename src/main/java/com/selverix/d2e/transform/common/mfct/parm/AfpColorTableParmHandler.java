package com.selverix.d2e.transform.common.mfct.parm;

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
import java.util.Iterator;
import java.util.Vector;

/**
 *
 * <p>The parm class for a table of AfpColor mappings.
 * 
 */
public abstract class AfpColorTableParmHandler extends ParmHandler implements IHasPreferredDefaults {



  /************************************************************************************
   * Debug Support
   ************************************************************************************
   */

  /** Debug for the init methods.  */
  private static final DebugContext m_dcInit = Debug.getDC (AfpColorTableParmHandler.class.getName() + ".init");

  /** Debug for the setParmByName method.  */
  private static final DebugContext m_dcSetParmByName = Debug.getDC(AfpColorTableParmHandler.class.getName() + ".setParmByName");

  /** Debug for the writeXml method.  */
  private static final DebugContext m_dcWriteXml = Debug.getDC(AfpColorTableParmHandler.class.getName() + ".writeXml");


  /** Debug for the toString method.  */
  private static final DebugContext m_dcToString = Debug.getDC(AfpColorTableParmHandler.class.getName() + ".toString");

  /** Debug for the clone method.  */
  private static final DebugContext m_dcClone = Debug.getDC(AfpColorTableParmHandler.class.getName() + ".clone");

  /** Debug for the getAfpcolorsCount method.  */
  private static final DebugContext m_dcGetAfpcolorsCount = Debug.getDC(AfpColorTableParmHandler.class.getName() + ".getAfpcolorsCount");

  /** Debug for the getAfpcolors method.  */
  private static final DebugContext m_dcGetAfpcolors = Debug.getDC(AfpColorTableParmHandler.class.getName() + ".getAfpcolors");
  
  /** Debug for the addAfpcolors method.  */
  private static final DebugContext m_dcAddAfpcolors = Debug.getDC(AfpColorTableParmHandler.class.getName() + ".addAfpcolors");

  /** Debug for the removeAfpcolors method.  */
  private static final DebugContext m_dcRemoveAfpcolors = Debug.getDC(AfpColorTableParmHandler.class.getName() + ".removeAfpcolors");

  /** Debug for the removeAllAfpcolors method.  */
  private static final DebugContext m_dcRemoveAllAfpcolors = Debug.getDC(AfpColorTableParmHandler.class.getName() + ".removeAllAfpcolors");

    
  /************************************************************************************
   * Misc Constants
   ************************************************************************************
   */

  /** The element to which this object should be mapped. */
  public final static String XML_ELEMENT = "afpcolortable";

  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;


  /************************************************************************************
   * Standard initialization.
   ************************************************************************************
   */

  // default constructor initializes the properties.
  public AfpColorTableParmHandler() {
    privateInit (false);
  }

  public void init() {
    m_dcInit.entry();
    privateInit (false);
    super.init();
    m_dcInit.exit();
  }

  /**
   * Preferred init runs privateInit both before and after the superclass init, so the name
   * property and the emptied list still hold their preferred state even if the superclass init
   * resets them.
   */
  public void init (boolean preferred) {
    m_dcInit.entry();
    privateInit (preferred);
    // If the superclass cannot do a preferred init and throws, the plain superclass init is used
    // instead, so this call never throws out of here.
    try {
      super.init (preferred);
    }
    catch (Exception e) {
      // fall back to init().
      super.init();
    }
    if (preferred) {
      // do this after the super call.
      privateInit(preferred);
    }
    m_dcInit.exit();
  }

  /**
   * Pushes preferred defaults into the name and into every AfpColorParm already in the list.
   * Unlike privateInit, this keeps the entries rather than clearing them.
   */
  protected void initPreferredDefaults() {
    if (m_name.handlesPreferredDefaults()) {
      m_name.init (true);
    }

    // The count is read again on each pass, so an entry whose init changes the list size is seen
    // at once. An empty list skips the loop.
    if (getAfpcolorsCount() != 0) {
      for (int i = 0; i < getAfpcolorsCount(); i++)
        if (getAfpcolors(i).handlesPreferredDefaults())
          getAfpcolors(i).init (true);
    }

     // Any exception from the superclass preferred init is swallowed, so a partial preferred setup
     // never aborts this call.
     try {
      super.init (true);
    }
    catch (Exception e) {
      // ignored
    }
  }

  /**
   * Resets the name and empties the colour list. The constructor, both init methods and the
   * preferred path all depend on the list being empty afterwards.
   */
  private void privateInit (boolean preferred) {
    if (m_name.handlesPreferredDefaults()) {
      m_name.init (preferred);
    } 
    else {
      m_name.init();
    }
    
   
    // start out with an empty Vector
    m_afpcolorsVector.clear();
    
  }

  ////////////////////////////////////////////////////////////////////////////
  ////        setParmByName
  ////////////////////////////////////////////////////////////////////////////
  
  public void setParmByName (String name, String value) throws ParmException {
    m_dcSetParmByName.entry();

    if (m_dcSetParmByName.isEnabled(5)) {
      m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
    }

    // Only "Name" is handled here, without regard to case. It goes through parse, so the raw text
    // is kept unresolved; every other name is left to the superclass.
    if (name.equalsIgnoreCase("Name")) {
      parseName(value);
    } else {
      super.setParmByName (name, value);
    }
    
    m_dcSetParmByName.exit();
  }
  
  ////////////////////////////////////////////////////////////////////////////
  ////
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Write out this object to an {@link IParmObjectWriter}.<br>
   * Will pass <code>this</code> as the object itself.
   * @param out The destination of this writing.
   * @param writeClassName If this className attribute should be written.
   * @param elementName The element to write this object as.<br>
   *                     If blank, the default node name is used.
   * @throw IOException.
   */
  public void toWriter (IParmObjectWriter out, boolean writeClassName, String elementName) throws IOException {
    // A null or empty element name falls back to "AfpColorTable".
    if (elementName == null || elementName.length() == 0)
      elementName = getParmDefaultNode();

    // The tips are set before the element starts, so this element's attributes are written on one
    // line.
    out.setWritingTips (WRITING_TIPS);
    
    if (writeClassName)
      out.startElement (elementName, getClass().getName());
    else
      out.startElement (elementName);

    writePrimatives (out);
    writeObjects (out);
    out.endElement (elementName);
  }
 
  protected void writePrimatives (IParmObjectWriter out) throws IOException {
    // The name is written when defaults are wanted, when it holds a resolvable job variable, or
    // when it differs from the default "". The unresolved text is written so that variables can
    // still be resolved when read back.
    if (out.wantsDefaults() || m_name.isResolvable() || !isNameDefaultValue())
      out.writePrimativeAsAttribute ("name", m_name.getUnresolvedValue());

    super.writePrimatives (out);
  }
 
  protected void writeObjects (IParmObjectWriter out) throws IOException {
    out.wantsDefaultObjects();

    // Entries are written as an array of "afpcolor" elements in list order.
    Iterator itAfpColors = m_afpcolorsVector.iterator();
    // Whether AfpColorParm has subtypes decides if each item's class name is written, which lets a
    // subclass instance be rebuilt on read.
    boolean needsAfpColors = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AfpColorParm") != null;
    out.beginArray (getAfpcolorsCount());
    while (itAfpColors.hasNext()) {
      AfpColorParm item = (AfpColorParm)itAfpColors.next();
      writeObject (out, item, needsAfpColors, "afpcolor");
      // Writing a child can change the writer's tips, so this element's tips are restored after
      // every item.
      out.setWritingTips (WRITING_TIPS);
    }
    out.endArray();
    
    super.writeObjects (out);
  }    
  
  /**
   * {@inheritDoc}
   */
  public boolean isDefault() {
    // The table counts as default only with the name still "" and no colour entries, as well as
    // whatever the superclass checks.
    if (!isNameDefaultValue())
      return false;

     if (getAfpcolorsCount() > 0)
      return false;


    return super.isDefault();
  }

  public boolean equals(Object obj) {
    if (obj == null)
      return false;

    if (!(obj instanceof AfpColorTableParmHandler))
      return false;

    AfpColorTableParmHandler that = (AfpColorTableParmHandler)obj;

    if (!m_name.equals(that.m_name))
      return false;

    // Vector equality compares the entries in order, so the same colours in a different order are
    // not equal.
    if (!m_afpcolorsVector.equals(that.m_afpcolorsVector))
      return false;

    return super.equals (obj);
  }

  public String toReportString(int indent) {
    return toReportString (indent, new StringBuffer()).toString();
  }

  public StringBuffer toReportString (int indent, StringBuffer sb) {
    m_dcToString.entry();

    m_name.fillReportBuffer (sb, indent);
    sb.append (LINE_SEPARATOR);

    if (getAfpcolorsCount() == 0) {
      fillWithIndentation (sb, indent);
      sb.append("Afpcolors...0 items.");
    }

    else for (int i = 0; i < getAfpcolorsCount(); i++) {
      if (i != 0) {
        sb.append (LINE_SEPARATOR);
      }
      fillWithIndentation (sb, indent);
      sb.append ("Afpcolors[");
      sb.append (i);
      sb.append ("]...");
      sb.append (LINE_SEPARATOR);
      getAfpcolors(i).toReportString (indent + 4, sb);
    }



    super.toReportString (indent, sb);
    m_dcToString.exit();

    return sb;
  }

  public Object clone() throws CloneNotSupportedException {
    m_dcClone.entry();
    // The superclass clone copies fields shallowly, so the name property and the vector are
    // rebuilt below. Without this, the clone would share state with the original.
    AfpColorTableParmHandler clonedObject = (AfpColorTableParmHandler) super.clone();

    // The name property is cloned with the new object as its owner, so it reports to the clone.
    clonedObject.m_name = (PropertyItemString)m_name.clone (clonedObject);

    clonedObject.m_afpcolorsVector = new Vector();

    for (int x = 0; x < m_afpcolorsVector.size(); x++) {
      // Each AfpColorParm is cloned as well, so editing an entry in the clone leaves the
      // original's entries unchanged.
      clonedObject.m_afpcolorsVector.addElement (((AfpColorParm)m_afpcolorsVector.elementAt(x)).clone());
    }

    m_dcClone.exit();

    return clonedObject;
  }


  /************************************************************************************
   * Property implementations.
   ***********************************************************************************/


  /**
   * The Property Info for the PropertyItem.
   */
  static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString (
    "Name", /* name */
    0, /* flags */
    "", /* defaultValue */
    "The table name", /* description */
    StringTypeEnum.ANY, /* class StringType*/
    "" /* unit */
  );


  /**
   * Get method for the Name property.
   */
  public java.lang.String getName() {
    return m_name.getValue();
  }

  /**
   * Set method for the Name property.
   * @param inValue The new value.
   * @throws ParmException An error parsing the String.
   */
  public void setName (java.lang.String inValue) throws ParmException {
    m_name.setValue (inValue);
  }
  
  /**
   * Parse method for the Name property.
   * @param inValue The unresolved String value to resolve (and parse).
   */
  protected void parseName (java.lang.String inValue) throws ParmException {
    m_name.parse (inValue);
  }
  
  /**
   * The PropertyItem....this is the member variable that maintains all value states.
   */
  protected PropertyItemString m_name = new PropertyItemString (this, PROPERTY_INFO_Name);
  
  /**
   * Check if the Name property has the default value.
   * @returns true if this property has the default value.
   */
  public boolean isNameDefaultValue() {
    return m_name.isDefaultValue();
  }


  /**
   * Describes the repeatable Afpcolors child, whose entries are AfpColorParm or any of its
   * subtypes found by resolveSubTypes.
   */
  static final PropertyInfo PROPERTY_INFO_Afpcolors = PropertyInfo.newObject(
    "Afpcolors",
    1,
    "com.selverix.d2e.transform.common.mfct.parm.AfpColorParm",
    resolveSubTypes ("com.selverix.d2e.transform.common.mfct.parm.AfpColorParm"),
    ""
  );
  
    
  
  /**
   * Get the number of Afpcolors entries.
   * @returns The number of Afpcolors entries.
   */
  public int getAfpcolorsCount() {
    m_dcGetAfpcolorsCount.entry();
    
    int returnValue = m_afpcolorsVector.size();

    m_dcGetAfpcolorsCount.exit (returnValue);
    return returnValue;
  }

  /**
   * Get the desired Afpcolors.
   * @param inPosition The element to get.
   * @returns The desired Afpcolors.
   */
  public AfpColorParm getAfpcolors (int inPosition) {
    m_dcGetAfpcolors.entry();

    // Throws ArrayIndexOutOfBoundsException if the position is outside the range 0 to count - 1.
    AfpColorParm returnValue = (AfpColorParm)m_afpcolorsVector.elementAt (inPosition);

    m_dcGetAfpcolors.exit (returnValue);
    return returnValue;
  }

  /**
   * Add an Afpcolor.
   * @param inAfpColor The AfpColorParm to add.
   */
  public void addAfpcolors (AfpColorParm inAfpColor) throws ParmException {
    m_dcAddAfpcolors.entry();
    
    // The new entry is given this table's job variable resolver before it is stored, so its values
    // resolve the same way as the table's.
    inAfpColor.setPoJobVarResolver (getPoJobVarResolver());

    // Duplicates are allowed and the entry is appended at the end. A null argument fails at the
    // resolver call before anything is added.
    m_afpcolorsVector.addElement (inAfpColor);

    m_dcAddAfpcolors.exit();
  }

  /**
   * Remove the element at the given position.
   * @param inPosition The index of the element to remove. 
   */
  public void removeAfpcolors (int inPosition) {
    m_dcRemoveAfpcolors.entry();
    
    m_afpcolorsVector.removeElementAt (inPosition);

    m_dcRemoveAfpcolors.exit();
  }

  /**
   * Remove all Afpcolor entries.
   */
  public void removeAllAfpcolors() {
    m_dcRemoveAllAfpcolors.entry();
    
    m_afpcolorsVector.removeAllElements();
    
    m_dcRemoveAllAfpcolors.exit();
  }

  /**
   * The vector of the repeatable element.
   */
  protected java.util.Vector m_afpcolorsVector = new Vector();

  

  public Object getParmByName(String in_idNode) {
    Object returnValue = null;

     // Returns the resolved name text. For "afpcolors" it returns the live vector itself, so
     // changes made by the caller affect this object.
     if (in_idNode.equalsIgnoreCase("name")) {
      returnValue = m_name.getValueAsString();
    } else if (in_idNode.equalsIgnoreCase("afpcolors")) {
      returnValue = m_afpcolorsVector;
    }

    
    // Any name not handled here is passed on to the superclass.
    if (returnValue == null)
      returnValue = super.getParmByName (in_idNode);

   return returnValue;
  }

    public Object getUnresolvedValueByName(String in_idNode) {
    Object returnValue = null;

    // Unlike getParmByName, this does not fall back to the superclass, so other names return null.
    if (in_idNode.equalsIgnoreCase("name")) {
      returnValue = m_name.getUnresolvedValue();
    } else if (in_idNode.equalsIgnoreCase("afpcolors")) {
      returnValue = m_afpcolorsVector;
    }

    return returnValue;
  }

  public static final AfpColorTableParmInfo PARM_INFO = new AfpColorTableParmInfo();

  public IParmInfo getParmInfo() {
    return PARM_INFO;
  }

  /**
   * {@inheritDoc}
   */
  public PropertyInfo getParmInfoByName (java.lang.String p_idNode) {
    PropertyInfo returnValue = null;

   
    if (p_idNode.equalsIgnoreCase("name")) {
      returnValue = PROPERTY_INFO_Name;
    } else if (p_idNode.equalsIgnoreCase("afpcolors") ||
               p_idNode.equalsIgnoreCase("afpcolor")) {
      returnValue = PROPERTY_INFO_Afpcolors;
    }

 
    if (returnValue == null)
      returnValue = super.getParmInfoByName (p_idNode);

    return returnValue;
  }

  
  public boolean isStandardStyle() {
    return false;
  }
  
  public ParmHandler getParmObjectByName (String in_idNode) {
    ParmHandler returnValue = null;

    // Both the plural and singular names create an empty AfpColorParm that already carries this
    // table's resolver, ready to be filled by the reader.
    if (in_idNode.equalsIgnoreCase ("afpcolors")) {
      returnValue = new AfpColorParm();
      returnValue.setPoJobVarResolver (getPoJobVarResolver());
    }

    else if (in_idNode.equalsIgnoreCase ("afpcolor")) {
      returnValue = new AfpColorParm();
      returnValue.setPoJobVarResolver (getPoJobVarResolver());
    }

    if (returnValue == null)
      returnValue = super.getParmObjectByName (in_idNode);

    return returnValue;
  }

  public void applyParmObjectByName (String in_idNode, ParmHandler in_object) throws ParmException {
    // A child object read under either name is appended through addAfpcolors, which assigns the
    // resolver again.
    if (in_idNode.equalsIgnoreCase ("afpcolors")) {
      addAfpcolors ((AfpColorParm)in_object);
    }

    else if (in_idNode.equalsIgnoreCase ("afpcolor")) {
      addAfpcolors ((AfpColorParm)in_object);
    }

    else {
      super.applyParmObjectByName (in_idNode, in_object);
    }
  }

  
  public String getParmDefaultNode() {
    return "AfpColorTable";
  }

  /**
   * The new resolver is passed on to every entry already in the list, so entries added earlier
   * stay in step with the table.
   */
  public void setPoJobVarResolver(JobVarResolver in_poJobVarResolver) {
    super.setPoJobVarResolver(in_poJobVarResolver);

    for (int i = 0; i < m_afpcolorsVector.size(); i++) 
      getAfpcolors(i).setPoJobVarResolver (in_poJobVarResolver);
  }
}
