/*
 * Holds the BestViewedRotation parameter: a BestRotation enum value, an IncludeFormData flag and
 * an ordered list of PageSelection entries. Values arrive as name/value text through
 * setParmByName, or as child objects through getParmObjectByName followed by
 * applyParmObjectByName. They leave again through toWriter (attributes first, then the
 * PageSelection array, then base data), toReportString, getParmByName and clone. Each field is
 * wrapped in a property item that keeps either a resolved value or text still to be resolved. The
 * job variable resolver set on this handler is pushed to every entry added through
 * addPageSelection, and to all current entries whenever it changes.
 */
package com.selverix.d2e.xdc.component.bestview.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Sets the rotation of a page so that the majority of text/items are displayed horizontally.
 */

public abstract class BestViewedRotationParmHandler extends ParmHandler implements IHasPreferredDefaults
{
  /**
   * One trace context per method, named after it, used for entry and exit tracing.
   */
  private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.xdc.component.bestview.parm.BestViewedRotationParmHandler.init" );
  private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.xdc.component.bestview.parm.BestViewedRotationParmHandler.setParmByName" );
  private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.xdc.component.bestview.parm.BestViewedRotationParmHandler.writeXml" );
  private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.xdc.component.bestview.parm.BestViewedRotationParmHandler.toString" );
  private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.xdc.component.bestview.parm.BestViewedRotationParmHandler.clone" );
  private static final DebugContext m_dcGetPageSelectionCount = Debug.getDC( "com.selverix.d2e.xdc.component.bestview.parm.BestViewedRotationParmHandler.getPageSelectionCount" );
  private static final DebugContext m_dcGetPageSelection = Debug.getDC( "com.selverix.d2e.xdc.component.bestview.parm.BestViewedRotationParmHandler.getPageSelection" );
  private static final DebugContext m_dcAddPageSelection = Debug.getDC( "com.selverix.d2e.xdc.component.bestview.parm.BestViewedRotationParmHandler.addPageSelection" );
  private static final DebugContext m_dcRemovePageSelection = Debug.getDC( "com.selverix.d2e.xdc.component.bestview.parm.BestViewedRotationParmHandler.removePageSelection" );
  private static final DebugContext m_dcRemoveAllPageSelection = Debug.getDC( "com.selverix.d2e.xdc.component.bestview.parm.BestViewedRotationParmHandler.removeAllPageSelection" );
  /**
   * This handler writes its attributes spread over many lines; writeObjects reapplies these tips
   * after every child.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /**
   * Resets both fields to their plain defaults and empties the PageSelection list.
   */
  public BestViewedRotationParmHandler()
  {
    privateInit(false);
  }

  /**
   * Resets this handler's own fields, then lets the base class reset its part.
   */
  public void init()
  {
    m_dcInit.entry();
    privateInit(false);
    super.init();
    m_dcInit.exit();
  }

  /**
   * If the base init rejects the preferred-defaults call with any exception, the plain base init
   * is used instead. With preferred defaults the field reset runs a second time after the base
   * init, so the field values left in place are the ones chosen here, whatever the base init
   * changed.
   */
  public void init(boolean usePreferredDefaults)
  {
    m_dcInit.entry();
    privateInit(usePreferredDefaults);
    try
    {
      super.init(usePreferredDefaults);
    }
    catch (Exception e)
    {
      super.init();
    }
    if (usePreferredDefaults)
    {
      privateInit(usePreferredDefaults);
    }
    m_dcInit.exit();
  }

  /**
   * Puts each field and each existing PageSelection entry that supports preferred defaults into
   * its preferred state, then asks the base class to do the same. A failure from the base call is
   * ignored. Unlike privateInit, this keeps the existing PageSelection entries.
   */
  protected void initPreferredDefaults()
  {
    if (m_bestRotation.handlesPreferredDefaults())
    {
      m_bestRotation.init(true);
    }
    if (m_includeFormData.handlesPreferredDefaults())
    {
      m_includeFormData.init(true);
    }
    if( getPageSelectionCount() != 0 )
    {
      for (int i = 0; i < getPageSelectionCount(); i += 1)
      {
        if (getPageSelection(i).handlesPreferredDefaults())
        {
          getPageSelection(i).init(true);
        }
      }
    }
    try
    {
      super.init(true);
    }
    catch (Exception dummy)
    {
    }
  }

  /**
   * Items that do not handle preferred defaults get their plain init. The list is cleared here, so
   * the constructor and both init methods drop every existing PageSelection entry.
   */
  private void privateInit(boolean usePreferredDefaults)
  {
    if (m_bestRotation.handlesPreferredDefaults())
    {
      m_bestRotation.init(usePreferredDefaults);
    }
    else
    {
      m_bestRotation.init();
    }
    if (m_includeFormData.handlesPreferredDefaults())
    {
      m_includeFormData.init(usePreferredDefaults);
    }
    else
    {
      m_includeFormData.init();
    }
    m_pageSelectionVector.clear();
  }

  /**
   * Names match ignoring case, so "bestrotation" also reaches parseBestRotation. Any other name,
   * PageSelection included, goes to the base class. Parsing itself is left to the property items.
   */
  public void setParmByName(String name, String value) throws ParmException
  {
    m_dcSetParmByName.entry();

    // The message is only built when level 5 tracing is on.
    if (m_dcSetParmByName.isEnabled(5))
    {
      m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
    }

    if(name.equalsIgnoreCase("BestRotation"))
    {
      parseBestRotation(value);
    }
    else if(name.equalsIgnoreCase("IncludeFormData"))
    {
      parseIncludeFormData(value);
    }
    else
    {
      super.setParmByName(name,value);
    }

    m_dcSetParmByName.exit();
  }

  /**
   * An empty or null element name falls back to "BestViewedRotation". With useClassName the class
   * name is written as well.
   */
  public void toWriter(IParmObjectWriter pow, boolean useClassName, String genericName) throws IOException
  {
    if (genericName == null || genericName.length() == 0)
    {
      genericName = getParmDefaultNode();
    }
    // Set before startElement so the element's own attributes already use these tips.
    pow.setWritingTips(WRITING_TIPS);
    if (useClassName)
    {
      pow.startElement(genericName,getClass().getName());
    }
    else
    {
      pow.startElement(genericName);
    }
    // Attributes go out before child elements; writePrimatives and writeObjects each end by
    // passing on to the base class.
    writePrimatives(pow);
    writeObjects(pow);
    pow.endElement(genericName);
  }

  protected void writePrimatives(IParmObjectWriter pow) throws IOException
  {
    // A field is written when the writer asks for all values, when it holds text still to be
    // resolved, or when it differs from its default. With a default-skipping writer and
    // BestRotation "none", no bestRotation attribute appears. The unresolved form is written, so
    // text awaiting resolution is kept as given.
    boolean writingAllValues = pow.wantsDefaults();
    if( writingAllValues
    || m_bestRotation.isResolvable()
    || ! isBestRotationDefaultValue()
      )
    {
      pow.writePrimativeAsAttribute("bestRotation", m_bestRotation.getUnresolvedValue());
    }
    if( writingAllValues
    || m_includeFormData.isResolvable()
    || ! isIncludeFormDataDefaultValue()
      )
    {
      pow.writePrimativeAsAttribute("includeFormData", m_includeFormData.getUnresolvedValue());
    }

    super.writePrimatives(pow);
  }

  protected void writeObjects(IParmObjectWriter pow) throws IOException
  {
    pow.wantsDefaultObjects();
    Iterator iter = m_pageSelectionVector.iterator();
    // Passed to writeObject for every entry; it is true when resolveSubTypes gives a non-null
    // result for PageSelectionParm.
    boolean useSubTypeAttribute = (resolveSubTypes("com.selverix.d2e.xdc.component.bestview.parm.PageSelectionParm") != null);
    // The array is sized from the list before any entry is written; entries go out in list order,
    // each as a "pageSelection" element.
    pow.beginArray(getPageSelectionCount());
    while (iter.hasNext())
    {
      PageSelectionParm obj = (PageSelectionParm) iter.next();
      writeObject(pow, obj, useSubTypeAttribute, "pageSelection");
      // Writing a child may leave other tips set, so this handler's tips are restored before the
      // next entry or the end of the array.
      pow.setWritingTips(WRITING_TIPS);
    }
    pow.endArray();

    super.writeObjects(pow);
  }

  /**
   * Any PageSelection entry makes the handler non-default, even when that entry holds only
   * defaults.
   */
  public boolean isDefault()
  {
    if(!isBestRotationDefaultValue())
    {
      return false;
    }
    if(!isIncludeFormDataDefaultValue())
    {
      return false;
    }
    if(getPageSelectionCount() > 0)
    {
      return false;
    }
    return super.isDefault();
  }

  /**
   * Accepts any BestViewedRotationParmHandler, including other subclasses. The PageSelection lists
   * must match element by element in the same order, using each entry's equals; after that the
   * base class decides.
   */
  public boolean equals(Object obj)
  {
    if (obj == null)
    {
      return false;
    }
    if ( !(obj instanceof BestViewedRotationParmHandler))
    {
      return false;
    }
    BestViewedRotationParmHandler tempobj = (BestViewedRotationParmHandler) obj;
    if (!(m_bestRotation.equals(tempobj.m_bestRotation)))
    {
      return false;
    }
    if (!(m_includeFormData.equals(tempobj.m_includeFormData)))
    {
      return false;
    }
    if (!(m_pageSelectionVector.equals(tempobj.m_pageSelectionVector)))
    {
      return false;
    }
    return super.equals(obj);
  }

  public String toReportString(int total)
  {
    StringBuffer buffer = toReportString(total, new StringBuffer());
    return buffer.toString();
  }

  /**
   * Appends to the given buffer and returns it. Each field writes its own line. The PageSelection
   * part reads "PageSelection...0 items." when the list is empty; otherwise each entry gets a
   * header such as "PageSelection[0]..." followed by that entry's report, indented four more than
   * total (total 2 puts entries at 6).
   */
  public StringBuffer toReportString(int total, StringBuffer buff)
  {
    m_dcToString.entry();

    m_bestRotation.fillReportBuffer(buff, total);
    buff.append(LINE_SEPARATOR);
    m_includeFormData.fillReportBuffer(buff, total);
    buff.append(LINE_SEPARATOR);
    if ( getPageSelectionCount() == 0 )
    {
      fillWithIndentation(buff, total);
      buff.append("PageSelection").append("...").append(getPageSelectionCount()).append(" items.");
    }
    else
    {
      for (int i = 0; i < getPageSelectionCount(); i += 1)
      {
        if (i != 0)
        {
          buff.append(LINE_SEPARATOR);
        }
        fillWithIndentation(buff, total);
        buff.append("PageSelection").append("[").append(i).append("]...").append(LINE_SEPARATOR);
        getPageSelection(i).toReportString(total+4, buff);
      }
    }

    super.toReportString(total, buff);

    m_dcToString.exit();
   return buff;
  }

  /**
   * The copy gets its own property items, cloned with the copy as their new owner, and a new list
   * built from clones of each entry. Changing the copy's fields or entries then does not touch
   * this handler.
   */
  public Object clone() throws CloneNotSupportedException
  {
    m_dcClone.entry();
    BestViewedRotationParmHandler obj = (BestViewedRotationParmHandler) super.clone();
    obj.m_bestRotation = (PropertyItemEnum_BestRotation)m_bestRotation.clone(obj);
    obj.m_includeFormData = (PropertyItemBoolean)m_includeFormData.clone(obj);
      obj.m_pageSelectionVector = new Vector();
    for( int i = 0; i < m_pageSelectionVector.size(); ++ i )
    {
      obj.m_pageSelectionVector.addElement( ((PageSelectionParm)m_pageSelectionVector.elementAt(i)).clone() );
    }
    m_dcClone.exit();
    return obj;
  }
  /**
   * The allowed names are those of the BestRotationEnum constants, and both defaults are "none",
   * matching the NONE used in PropertyItemEnum_BestRotation.
   */
  static final PropertyInfo // ENUM
  PROPERTY_INFO_BestRotation = PropertyInfo.newEnum(
    // Property Name
    "BestRotation"
    // Property Flags
    , 0
    , new String[] {"none", "Right90", "Right180", "Right270", "AsPerTextElement", "AsPerCharacterCount"}
    , "com.selverix.d2e.xdc.component.bestview.parm.BestRotationEnum"
    // Property Default Value
    , "none"
    // Property Description
    , "Sets the rotation of a page.  When PageSelection entries are provided, this will serve as the default rotation configuration for pages that are not part of any selection entry. AsPerTextElement will rotate the page based on the most common Text Element orientation. AsPerCharacterCount will rotate the page based on the most common character orientation."
    // Property Preferred Default Value
    , "none"
  );

  protected PropertyItemEnum_BestRotation m_bestRotation = new PropertyItemEnum_BestRotation( this, PROPERTY_INFO_BestRotation );

  public BestRotationEnum getBestRotation()
  {
    return m_bestRotation.getValue();
  }

  public void setBestRotation(BestRotationEnum var) throws ParmException
  {
    m_bestRotation.setValue(var);
  }

  protected void parseBestRotation(String var) throws ParmException
  {
    m_bestRotation.parse(var);
  }

  public boolean isBestRotationDefaultValue()
  {
    return m_bestRotation.isDefault();
  }

  /**
   * Keeps BestRotation either as pending text in the inherited m_resolvable or as a
   * BestRotationEnum in m_value. getValue resolves and parses before reading m_value. Setting a
   * value directly drops any pending text, so the set value wins.
   */
  private class PropertyItemEnum_BestRotation extends PropertyItemPrimitive
  {
    private BestRotationEnum m_value = BestRotationEnum.NONE;

    PropertyItemEnum_BestRotation(ParmHandler parm, PropertyInfo Info)
    {
      super(parm,Info);
    }

    public void init()
    {
      super.m_resolvable = null;
      m_value = BestRotationEnum.NONE;
    }

    /**
     * Plain and preferred defaults are both NONE, in line with the property info.
     */
    public void init(boolean usePreferredDefaults)
    {
      super.m_resolvable = null;
      if (usePreferredDefaults)
      {
        m_value = BestRotationEnum.NONE;
      }
      else
      {
        m_value = BestRotationEnum.NONE;
      }
    }

    /**
     * Compares the resolved value by reference with NONE. parseString returns the shared
     * constants, so parsed text "NONE" or "none" counts as default.
     */
    public boolean isDefault()
    {
      return (getValue() == BestRotationEnum.NONE);
    }

    /**
     * Unknown text makes BestRotationEnum.parseString throw ParmException with INVALID_ENUM; the
     * assignment is then skipped and m_value keeps its old value.
     */
    protected void parseResolvedString( String parseString ) throws ParmException
    {
      m_value = BestRotationEnum.parseString(parseString);
    }

    public BestRotationEnum getValue()
    {
      resolveAndParse();
      return m_value;
    }

    /**
     * Returns the pending text unresolved when there is some, otherwise the enum name such as
     * "Right90".
     */
    public String getValueAsString()
    {
      String value;
      if (super.m_resolvable != null)
      {
        value = super.m_resolvable.toString();
      }
      else
      {
        value = m_value.toString();
      }
      return value;
    }

    public void setValue(BestRotationEnum value)
    {
      super.m_resolvable = null;
      m_value = value;
    }

    /**
     * Equal when both resolved values are the same instance, or when the names match exactly
     * through BestRotationEnum.equals(String); any other type gives false.
     */
    public boolean equals( Object obj )
    {
      boolean retval = false;

      if(obj instanceof PropertyItemEnum_BestRotation)
      {
        PropertyItemEnum_BestRotation objbr = (PropertyItemEnum_BestRotation) obj;
        retval = (objbr.getValue() == getValue()) || m_value.equals(objbr.m_value.toString());
      }

      return (retval);
    }
  }
  /**
   * False both as plain and as preferred default.
   */
  static final PropertyInfoBoolean // BOOLEAN
  PROPERTY_INFO_IncludeFormData = new PropertyInfoBoolean(
    // Property Name
    "IncludeFormData"
    // Property Flags
    , 0
    // Property Default Value
    , "false"
    // Property Description
    , "Determines if text elements in forms are included when finding the most common orientation."
    // Property Preferred Default Value
    , false
    // Property Preferred Default String
    , "false"
    , false
  );

  protected PropertyItemBoolean m_includeFormData = new PropertyItemBoolean( this, PROPERTY_INFO_IncludeFormData );

  public boolean getIncludeFormData()
  {
    return m_includeFormData.getValue();
  }

  public void setIncludeFormData(boolean var) throws ParmException
  {
    m_includeFormData.setValue(var);
  }

  protected void parseIncludeFormData(String var) throws ParmException
  {
    m_includeFormData.parse(var);
  }

  public boolean isIncludeFormDataDefaultValue()
  {
    return m_includeFormData.isDefaultValue();
  }
  static final PropertyInfo // OBJECT
  PROPERTY_INFO_PageSelection = PropertyInfo.newObject(
    // Property Name
    "PageSelection"
    // Property Flags
    , 1
    // Property Object Class Name
    , "com.selverix.d2e.xdc.component.bestview.parm.PageSelectionParm"
    // Property Object  Subclass List
    , resolveSubTypes("com.selverix.d2e.xdc.component.bestview.parm.PageSelectionParm")
    // Property Description
    , "Lets the user apply different rotation configurations to specific page ranges.  Any pages that are not specified in these entries will use the rotation configuration specified in the BestRotation parameter."
  );

  /**
   * Holds PageSelectionParm entries in insertion order; entries added through addPageSelection get
   * this handler's resolver first.
   */
  protected Vector m_pageSelectionVector = new Vector();

  public int getPageSelectionCount()
  {
    m_dcGetPageSelectionCount.entry();
    int count = m_pageSelectionVector.size();
    m_dcGetPageSelectionCount.exit( count );
    return count;
  }

  /**
   * An index outside 0 to count minus one makes Vector.elementAt throw
   * ArrayIndexOutOfBoundsException.
   */
  public PageSelectionParm getPageSelection(int index)
  {
    m_dcGetPageSelection.entry();
    PageSelectionParm obj = (PageSelectionParm) m_pageSelectionVector.elementAt(index);
    m_dcGetPageSelection.exit( obj );
    return obj;
  }

  /**
   * Gives the entry this handler's job variable resolver before appending it, so it resolves
   * values the same way. A null entry fails with NullPointerException before anything is added.
   */
  public void addPageSelection(PageSelectionParm obj) throws ParmException
  {
    m_dcAddPageSelection.entry();
    obj.setPoJobVarResolver(getPoJobVarResolver());
    m_pageSelectionVector.addElement(obj);
    m_dcAddPageSelection.exit();
  }

  public void removePageSelection(int index)
  {
    m_dcRemovePageSelection.entry();
    m_pageSelectionVector.removeElementAt(index);
    m_dcRemovePageSelection.exit();
  }

  public void removeAllPageSelection()
  {
    m_dcRemoveAllPageSelection.entry();
    m_pageSelectionVector.removeAllElements();
    m_dcRemoveAllPageSelection.exit();
  }

  /**
   * Names match ignoring case. BestRotation comes back as text, pending text when unresolved, as
   * getValueAsString gives it. PageSelection returns the live list itself, so changes to it change
   * this handler. Unknown names go to the base class.
   */
  public Object getParmByName(String name)
  {
    Object value = null;
    if(name.equalsIgnoreCase("bestRotation"))
    {
      value = m_bestRotation.getValueAsString();
    }
    else if(name.equalsIgnoreCase("includeFormData"))
    {
      value = m_includeFormData.getValueAsString();
    }
    else if(name.equalsIgnoreCase("pageSelection"))
    {
      value = m_pageSelectionVector;
    }
    if (value == null)
    {
      value = super.getParmByName(name);
    }
    return value;
  }

  /**
   * Unlike getParmByName, an unknown name returns null here rather than going to the base class.
   */
  public Object getUnresolvedValueByName(String name)
  {
    Object value = null;
    if(name.equalsIgnoreCase("bestRotation"))
    {
      value = m_bestRotation.getUnresolvedValue();
    }
    else if(name.equalsIgnoreCase("includeFormData"))
    {
      value = m_includeFormData.getUnresolvedValue();
    }
    else if(name.equalsIgnoreCase("pageSelection"))
    {
      value = m_pageSelectionVector;
    }
    return value;
  }

  /** The PARM_INFO object specifies the XML parameter information. */
  public static final BestViewedRotationParmInfo PARM_INFO = new BestViewedRotationParmInfo();
  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }

  /**
   * Case-insensitive lookup of the static property info, falling back to the base class for other
   * names.
   */
  public PropertyInfo getParmInfoByName(String name)
  {
    PropertyInfo pinfo = null;
    if(name.equalsIgnoreCase("bestRotation"))
    {
      pinfo = PROPERTY_INFO_BestRotation;
    }
    else if(name.equalsIgnoreCase("includeFormData"))
    {
      pinfo = PROPERTY_INFO_IncludeFormData;
    }
    else if(name.equalsIgnoreCase("pageSelection"))
    {
      pinfo = PROPERTY_INFO_PageSelection;
    }
    if (pinfo == null)
    {
      pinfo = super.getParmInfoByName(name);
    }
    return pinfo;
  }

  public boolean isStandardStyle()
  {
    return true;
  }

  /**
   * Creates an empty PageSelection entry that already shares this handler's resolver;
   * applyParmObjectByName can then attach it through addPageSelection. Other names go to the base
   * class.
   */
  public ParmHandler getParmObjectByName(String name)
  {
    ParmHandler value = null;
    if (name.equalsIgnoreCase("pageSelection"))
    {
      value = new PageSelectionParm();
      value.setPoJobVarResolver(getPoJobVarResolver());
    }
    if ( value == null )
    {
      value = super.getParmObjectByName(name);
    }
    return value;
  }

  public void applyParmObjectByName(String name, ParmHandler obj) throws ParmException
  {
    if (name.equalsIgnoreCase("pageSelection"))
    {
      addPageSelection((PageSelectionParm) obj);
    }
    else
    {
      super.applyParmObjectByName(name, obj);
    }
  }

  public String getParmDefaultNode()
  {
    return "BestViewedRotation";
  }

  /**
   * Null means not external. setPoExternalLocation stores null for an empty string too, so
   * isExternal stays false in that case.
   */
  private String m_poExternalLocation = null;

  public boolean isExternal()
  {
    return (m_poExternalLocation != null);
  }

  public boolean canBeExternal()
  {
    return true;
  }

  public void setPoExternalLocation(String location)
  {
    if (location == null || location.length() == 0)
    {
      m_poExternalLocation = null;
    }
    else
    {
      m_poExternalLocation = location;
    }
  }

  public String getPoExternalLocation()
  {
    return m_poExternalLocation;
  }

  /**
   * Pushes the new resolver to every current entry, keeping entries and handler in step; entries
   * added later get it in addPageSelection.
   */
  public void setPoJobVarResolver(JobVarResolver resolver)
  {
    super.setPoJobVarResolver(resolver);
    for (int i = 0; i < m_pageSelectionVector.size(); i += 1)
    {
      getPageSelection(i).setPoJobVarResolver(resolver);
    }
  }
}
