/*
 * Holds the parameters of a metacode font family: one string property for its name and an ordered
 * list of MetaFontParm children, wired into the generic ParmHandler machinery. Lookups by property
 * name let a reader fill the object from text. A child element name yields a fresh MetaFontParm
 * that already carries this object's resolver, and applyParmObjectByName appends a given
 * MetaFontParm under the same names. toWriter emits the name as an attribute and each font as a
 * nested element. The job variable resolver is shared: it is copied to each font when the font is
 * added and again whenever it is replaced on this object.
 */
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
 * Parm handler for Class <code>MetaFamilyDef</code>.
 */
public abstract class MetaFamilyDefParmHandler extends ParmHandler implements IHasPreferredDefaults
{
  public MetaFamilyDefParmHandler()
  {
    // The constructor always uses the plain, non-preferred defaults and starts with an empty font
    // list.
    privateInit(false);
  }

  public void init()
  {
    DebugContext dc = m_dcInit;
    dc.entry();
    // This class's own state is reset first, then ParmHandler resets its inherited properties.
    privateInit(false);
    super.init();
    dc.exit();
  }

  public void init(boolean preferred)
  {
    DebugContext dc = m_dcInit;
    dc.entry();
    privateInit(preferred);
    // If the base class fails a preferred init with any exception, its plain init is used instead,
    // so the object still ends up initialised.
    try
      { super.init(preferred); }
    catch (Exception e)
      { super.init(); }
    
    // With preferred set, privateInit runs a second time after super.init, so the name's preferred
    // default is applied last.
    if (preferred)
      { privateInit(preferred); }
      
    dc.exit();
  }
  
   /**
    * In this routine, properties must only initialize themselves if they 
    * implement IHasPreferredDefaults. If a property does not implement 
    * IHasPreferredDefaults, it should do nothing, return immediately.
   **/
  protected void initPreferredDefaults()
  {
   // Only the name and the fonts that report handlesPreferredDefaults are touched; others keep
   // their values. Any exception from the base class's preferred init is swallowed, so this method
   // does not throw.
   if (m_name.handlesPreferredDefaults())
      { m_name.init(true); }
   for (int i = 0; i < getMetaFontsCount(); i++)
      { if (getMetaFonts(i).handlesPreferredDefaults()) { getMetaFonts(i).init(true); }}
   try
     { super.init(true); }
   catch (Exception e) 
     { }
  }

  private void privateInit(boolean preferred)
  {
    // The name gets its preferred init only when the property supports it, otherwise its plain
    // init. Either way the font list is emptied, so every init path discards fonts added earlier.
    if (m_name.handlesPreferredDefaults())
      { m_name.init(preferred); }
    else
      { m_name.init(); }
    m_metaFontsVector.clear();
  }
    
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFamilyDefParmHandler.init");

  public void setParmByName(String name, String value) throws ParmException
  {
    DebugContext dc = m_dcSetParmByName;
    dc.entry();
    // The log message is only built when level 5 logging is enabled.
    if (dc.isEnabled(5))
      { dc.log(5, "name=" + name + " : value=" + value);}
    // Only "Name", in any case, is handled here; every other name, including font entries, is
    // passed to the base class.
    if (name.equalsIgnoreCase("Name"))                { parseName(value); }
    else                                              { super.setParmByName(name, value); }
    dc.exit();
  }
  
  private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFamilyDefParmHandler.setParmByName");

  public void toWriter(IParmObjectWriter writer, boolean writeType, String tag) throws IOException
  {
    // Default the element tag if not passed in.
    String defaultTag;
    // A null or empty tag falls back to getParmDefaultNode. For example, toWriter(w, true, "")
    // opens a MetaFamilyDef element typed with this object's class name.
    if (tag == null || tag.length() == 0) { defaultTag = this.getParmDefaultNode(); }
    else { defaultTag = tag; }

    // Tips are set before the element opens, and writeObjects restores them after each font so the
    // rest of this element uses this class's tips.
    writer.setWritingTips(WRITING_TIPS);
    if (writeType)
      { writer.startElement(defaultTag, this.getClass().getName()); }
    else
      { writer.startElement(defaultTag); }
    
    // Primitives go out before objects because the name is written as an attribute of the opening
    // element.
    writePrimatives(writer);
    writeObjects(writer);
    
    writer.endElement(defaultTag);
  }

  protected void writePrimatives(IParmObjectWriter writer) throws IOException
  {
    // The name is written when the writer wants defaults, when it holds something to resolve, or
    // when it differs from its default. The unresolved value is written, not the resolved one.
    if (writer.wantsDefaults() || m_name.isResolvable() || !this.isNameDefaultValue())
      { writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue()); }
    super.writePrimatives(writer);
  }
  
  protected void writeObjects(IParmObjectWriter writer) throws IOException
  {
    writer.wantsDefaultObjects();
    Iterator enumer = null;
    Object o = null;
    boolean resolve = false;
    
    // resolve is true when resolveSubTypes returns anything for the font type, and the same flag
    // is passed to writeObject for every font.
    resolve = (this.resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MetaFontParm") != null);
  
    // The array is announced with the current count, and fonts are written in list order, each
    // under the element name "metaFont".
    writer.beginArray(getMetaFontsCount());
    for (enumer = m_metaFontsVector.iterator(); enumer.hasNext(); )
    {
      o = enumer.next();
      writeObject(writer, (MetaFontParm) o, resolve, "metaFont");
      writer.setWritingTips(WRITING_TIPS);
    }
    writer.endArray();

    super.writeObjects(writer);    
  }

  public boolean isDefault()
  {
    // The object is default only if the name is default, there are no fonts and the base state is
    // default, so a single added font makes it non-default.
    if (!this.isNameDefaultValue()) { return false; }
    if (getMetaFontsCount() > 0) { return false; }
    
    return super.isDefault();
  }
  
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE; 

  public boolean equals(Object rhs)
  {
    if (rhs == null) { return false; }
    if (!(rhs instanceof MetaFamilyDefParmHandler)) { return false; }
    MetaFamilyDefParmHandler derivedRhs = (MetaFamilyDefParmHandler) rhs;
    // The font lists are compared with Vector.equals, element by element and in order, so the same
    // fonts in a different order are not equal.
    if (!m_name.equals(derivedRhs.m_name)) { return false; }
    if (!m_metaFontsVector.equals(derivedRhs.m_metaFontsVector)) { return false; }
    
    return super.equals(rhs);
  }

  public String toReportString(int indentLevel)
  { return toReportString(indentLevel, new StringBuffer()).toString(); }

  public StringBuffer toReportString(int indentLevel, StringBuffer sb)
  {
    DebugContext dc = m_dcToString;
    dc.entry();
    // The name line comes first, then either a zero-count line or a header per font followed by
    // that font's report four levels deeper. For example, two fonts at level 0 give headers
    // MetaFonts[0]... and MetaFonts[1]... at level 0, with each font's details at level 4.
    this.m_name.fillReportBuffer(sb, indentLevel);
    sb.append(LINE_SEPARATOR);
    
    if (getMetaFontsCount() == 0)
    {
      fillWithIndentation(sb, indentLevel);
      sb.append("MetaFonts...0 items.");
    }
    else
      for (int i = 0; i < getMetaFontsCount(); i++)
      {
        if (i != 0) { sb.append(LINE_SEPARATOR); }
        fillWithIndentation(sb, indentLevel);
        sb.append("MetaFonts[");
        sb.append(i);
        sb.append("]...");
        sb.append(LINE_SEPARATOR);	
        getMetaFonts(i).toReportString(indentLevel + 4, sb);
      }
    
    super.toReportString(indentLevel, sb);
    dc.exit();
    return sb;
  }

  private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFamilyDefParmHandler.toString");

  public Object clone() throws CloneNotSupportedException
  {
    DebugContext dc = m_dcClone;
    dc.entry();
    MetaFamilyDefParmHandler retval = (MetaFamilyDefParmHandler) super.clone();
    // The name is cloned with retval as its owner, and a new Vector of cloned fonts replaces the
    // field, so edits to the copy's list or fonts do not reach the original.
    retval.m_name = (PropertyItemString) this.m_name.clone(retval);
    retval.m_metaFontsVector = new Vector();
    for (int i = 0; i < m_metaFontsVector.size(); i++)
      { retval.m_metaFontsVector.addElement(((MetaFontParm) m_metaFontsVector.elementAt(i)).clone()); }
    dc.exit();
    return retval;
  }

  private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFamilyDefParmHandler.clone");

// Beginning of <PROPERTY> Definitions
/**
 * This property defines the unique name of the metacode family.
 * 
 * This name must be unique. 
 */

  static final PropertyInfoString  PROPERTY_INFO_Name = new PropertyInfoString("Name", 0, "", "The unique name of the metacode family", StringTypeEnum.ANY, "");

  protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);


  public String getName() 
    { return m_name.getValue(); }
  
  public void setName(String value) throws ParmException
    { m_name.setValue(value); }

  protected void parseName(String value) throws ParmException
    { m_name.parse(value); }

  public boolean isNameDefaultValue()
    { return m_name.isDefaultValue(); }
    

/**
 * This property defines the metacode fonts that are part of this family
 */

  static final PropertyInfo  PROPERTY_INFO_MetaFonts = PropertyInfo.newObject("MetaFonts", 1, "com.selverix.d2e.transform.common.mfct.parm.MetaFontParm", resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MetaFontParm"), "The metacode fonts that are part of this family");


  /**
   * Holds MetaFontParm objects in insertion order. Every init path clears it, and clone replaces
   * it with a fresh Vector.
   */
  protected Vector m_metaFontsVector = new Vector();

  private static final DebugContext m_dcGetMetaFontsCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFamilyDefParmHandler.getMetaFontsCount");
 
  public int getMetaFontsCount()
  {
    DebugContext dc = m_dcGetMetaFontsCount;
    dc.entry();
    int metaFontsCount = m_metaFontsVector.size();
    dc.exit(metaFontsCount);
    return metaFontsCount;
  }

  private static final DebugContext m_dcGetMetaFonts = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFamilyDefParmHandler.getMetaFonts");

  public MetaFontParm getMetaFonts(int index)
  {
    DebugContext dc = m_dcGetMetaFonts;
    dc.entry();
    // Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to count minus
    // 1.
    MetaFontParm item = (MetaFontParm) m_metaFontsVector.elementAt(index);
    dc.exit(item);
    return item;
  }
  private static final DebugContext m_dcAddMetaFonts = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFamilyDefParmHandler.addMetaFonts");
 
  public void addMetaFonts(MetaFontParm value) throws ParmException
  {
    DebugContext dc = m_dcAddMetaFonts;
    dc.entry();
    // The font takes this family's current resolver before it is stored. A null value fails here
    // with a NullPointerException, before anything is added.
    value.setPoJobVarResolver(this.getPoJobVarResolver());
    m_metaFontsVector.addElement(value);
    dc.exit();
  }
  
  private static final DebugContext m_dcRemoveMetaFonts = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFamilyDefParmHandler.removeMetaFonts");

  public void removeMetaFonts(int index)
  {
    DebugContext dc = m_dcRemoveMetaFonts;
    dc.entry();
    // Later fonts shift down one index; an out-of-range index throws
    // ArrayIndexOutOfBoundsException.
    m_metaFontsVector.removeElementAt(index);
    dc.exit();
  }

  private static final DebugContext m_dcRemoveAllMetaFonts = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFamilyDefParmHandler.removeAllMetaFonts");

  public void removeAllMetaFonts()
  {
    DebugContext dc = m_dcRemoveAllMetaFonts;
    dc.entry();
    m_metaFontsVector.removeAllElements();
   dc.exit();
  }
  

  // End of <PROPERTY> Definitions
  public Object getParmByName(String propertyName)
  {
    Object item = null;
    // The name comes back resolved, as a string. The fonts come back as the live Vector, so
    // changes to the returned list change this object. If the name's value is null, the lookup
    // also falls through to the base class.
    if (propertyName.equalsIgnoreCase("name"))                               { item = m_name.getValueAsString(); }
    else if (propertyName.equalsIgnoreCase("metaFonts"))                         { item = m_metaFontsVector; }

    if (item == null) { item = super.getParmByName(propertyName); }
    return item;
  }


  
  public Object getUnresolvedValueByName(String propertyName)
  {
    Object item = null;
    // Unlike getParmByName, an unknown name returns null here without asking the base class, and
    // the name comes back unresolved.
    if (propertyName.equalsIgnoreCase("name"))                               { item = m_name.getUnresolvedValue(); }
    else if (propertyName.equalsIgnoreCase("metaFonts"))                         { item = m_metaFontsVector; }

    return item;
  }

  public static final MetaFamilyDefParmInfo PARM_INFO = new MetaFamilyDefParmInfo();

  public IParmInfo getParmInfo()
    { return PARM_INFO; }

  public PropertyInfo getParmInfoByName(String propertyName)
  {
    PropertyInfo prop = null;
    // Singular and plural spellings of the font property, in any case, map to the same descriptor.
    if (propertyName.equalsIgnoreCase("name"))                               { prop = PROPERTY_INFO_Name; }
    else if (propertyName.equalsIgnoreCase("metaFont"))                          { prop = PROPERTY_INFO_MetaFonts; }
    else if (propertyName.equalsIgnoreCase("metaFonts"))                         { prop = PROPERTY_INFO_MetaFonts; }
    else if (propertyName.equalsIgnoreCase("metafont"))            { prop = PROPERTY_INFO_MetaFonts; }

    if (prop == null) { prop = super.getParmInfoByName(propertyName); }
    return prop;
  }

  public boolean isStandardStyle()
    { return false; }

  public ParmHandler getParmObjectByName(String propertyName)
  {
    ParmHandler parmObject = null;
    // Either spelling yields a new empty MetaFontParm that already carries this family's resolver;
    // other names go to the base class.
    if (propertyName.equalsIgnoreCase("metaFonts"))           { parmObject = new MetaFontParm(); parmObject.setPoJobVarResolver(this.getPoJobVarResolver()); }
    else if (propertyName.equalsIgnoreCase("metaFont"))          { parmObject = new MetaFontParm(); parmObject.setPoJobVarResolver(this.getPoJobVarResolver()); }

    if (parmObject == null) { parmObject = super.getParmObjectByName(propertyName); }
    return parmObject;
  }

  public void applyParmObjectByName(String propertyName, ParmHandler parmHandler) throws ParmException
  {
    // Either spelling appends the handler as a font through addMetaFonts. The cast throws
    // ClassCastException if the handler is not a MetaFontParm.
    if (propertyName.equalsIgnoreCase("metaFonts"))                   { addMetaFonts((MetaFontParm) parmHandler); }
    else if (propertyName.equalsIgnoreCase("metaFont"))                   { addMetaFonts((MetaFontParm) parmHandler); }
    else                                                { super.applyParmObjectByName(propertyName, parmHandler); }
  }

  public String getParmDefaultNode()
  {
    return "MetaFamilyDef"; 
  }
  public static final String XML_ELEMENT   = "metafamilydef";
    //  The XML element name for parm handlers of this class


  public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
  {
    // The resolver is pushed down to every current font, keeping the family and its fonts in step;
    // fonts added later get it in addMetaFonts.
    super.setPoJobVarResolver(poJobVarResolver);
    for (int i = 0; i < m_metaFontsVector.size(); i++)
      { getMetaFonts(i).setPoJobVarResolver(poJobVarResolver); }
  }

  }
