/*
 * Holds the two integer column-range properties, FromColumn and ToColumn, each kept in a
 * PropertyItemInt built from a static PropertyInfoInt descriptor. Every name-based operation (set,
 * parse, get, unresolved get, descriptor lookup) first matches the two names case-insensitively
 * and otherwise passes the request to ParmHandler. Default checks, equality, report output,
 * writing and cloning handle both items first and then chain to the superclass. Initialization
 * resets both items, to preferred defaults where an item supports them and the caller allows it,
 * before or around the superclass init. Writing emits one element whose attributes are the two
 * column values when they are not plain defaults.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
  * Defines the range of columns used to constrain which areas break rows.  The default includes all columns in the table.
  *
  **/
public abstract class ColumnRangeParmHandler extends ParmHandler implements IHasPreferredDefaults
{
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.ColumnRangeParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.ColumnRangeParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.ColumnRangeParmHandler.writeXml");
  private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.ColumnRangeParmHandler.toString");
  private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.ColumnRangeParmHandler.clone");

  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  public ColumnRangeParmHandler()
  {
    super();

    // The field initializers for m_fromColumn and m_toColumn run after super() returns and before
    // this call, so both items exist here.
    privateInit(false);
  }

  public void init()
  {
    m_dcInit.entry();

    // Items are reset before the superclass init, so both levels start from their defaults.
    privateInit(false);

    super.init();

    m_dcInit.exit();
  }

  public void init(boolean i_bAllowedPreferredDefaults)
  {
    m_dcInit.entry();

    privateInit(i_bAllowedPreferredDefaults);

    // If the superclass init with preferred defaults throws any exception, the plain superclass
    // init is used instead, so this method never fails on that step.
    try
    {
      super.init(i_bAllowedPreferredDefaults);
    }
    catch (Exception i_e)
    {
      super.init();
    }

    // With preferred defaults allowed, the items are initialized a second time after the
    // superclass init, so their preferred-default state is the last one applied.
    if(i_bAllowedPreferredDefaults)
    {
      privateInit(i_bAllowedPreferredDefaults);
    }

    m_dcInit.exit();
  }

  protected void initPreferredDefaults()
  {

    // Only items that support preferred defaults are touched; the others keep their current value.
    if(m_fromColumn.handlesPreferredDefaults())
    {
      m_fromColumn.init(true);
    }

    if(m_toColumn.handlesPreferredDefaults())
    {
      m_toColumn.init(true);
    }

    try
    {
      super.init(true);
    }
    catch (Exception i_e)
    {
      // due to error in parent trying to set preferred defaults, do nothing
    }

  }

  private void privateInit(boolean i_bInitPreferredDefaults)
  {
    // An item that does not handle preferred defaults always gets a plain init(), so the flag has
    // no effect on it.
    if(m_fromColumn.handlesPreferredDefaults())
    {
      m_fromColumn.init(i_bInitPreferredDefaults);
    }
    else
    {
      m_fromColumn.init();
    }

    if(m_toColumn.handlesPreferredDefaults())
    {
      m_toColumn.init(i_bInitPreferredDefaults);
    }
    else
    {
      m_toColumn.init();
    }

  }

  public void setParmByName(String i_strNameLowerCase, String i_strValue)
  throws ParmException
  {
    m_dcSetParmByName.entry();

    // The level-5 check keeps the string concatenation from running when logging is off.
    if(m_dcSetParmByName.isEnabled(5))
    {

      m_dcSetParmByName.log(5,"name=" + i_strNameLowerCase + " : value=" + i_strValue);

    }

    // The name is matched case-insensitively despite the parameter's name, so "FROMCOLUMN" also
    // works; any other name goes to the superclass, and parse errors surface as ParmException.
    if(i_strNameLowerCase.equalsIgnoreCase("FromColumn"))
    {
      parseFromColumn(i_strValue);
    }
    else
    if(i_strNameLowerCase.equalsIgnoreCase("ToColumn"))
    {
      parseToColumn(i_strValue);
    }
    else
    {

      super.setParmByName(i_strNameLowerCase, i_strValue);
    }
    m_dcSetParmByName.exit();
  }

  
  public void toWriter(IParmObjectWriter i_W, boolean i_bIncludeClassName, String i_strOptionalNode)
  throws IOException
  {
    String strNode;

    // A null or empty node falls back to "ColumnRange", so toWriter(w, true, null) opens a
    // "ColumnRange" element tagged with the runtime class name, such as ColumnRangeParm's.
    if(i_strOptionalNode == null || i_strOptionalNode.length() == 0)
    {
      strNode = getParmDefaultNode();
    }
    else
    {
      strNode = i_strOptionalNode;
    }

    i_W.setWritingTips(WRITING_TIPS);

    if(i_bIncludeClassName)
    {
      i_W.startElement(strNode,getClass().getName());
    }
    else
    {
      i_W.startElement(strNode);
    }

    // Primitive attributes are written before object content, and both before the element is
    // closed.
    writePrimatives(i_W);
    writeObjects(i_W);


    i_W.endElement(strNode);

  }

  protected void writePrimatives(IParmObjectWriter i_W)
  throws IOException
  {
    boolean wantDefaults = i_W.wantsDefaults();

    // A value is written when the writer wants defaults, when the item is resolvable, or when it
    // differs from its default; with fromColumn at its default, not resolvable and defaults not
    // wanted, the attribute is omitted. The unresolved value is written so the text the value was
    // set from is kept.
    if(wantDefaults || m_fromColumn.isResolvable() || !isFromColumnDefaultValue())
    {
      i_W.writePrimativeAsAttribute("fromColumn", m_fromColumn.getUnresolvedValue());
    }
    if(wantDefaults || m_toColumn.isResolvable() || !isToColumnDefaultValue())
    {
      i_W.writePrimativeAsAttribute("toColumn", m_toColumn.getUnresolvedValue());
    }

    super.writePrimatives(i_W);
  }

  protected void writeObjects(IParmObjectWriter i_W)
  throws IOException
  {
    int iObjectCount = 0;
    boolean writeObjectsIfTheyAreDefaults =i_W.wantsDefaultObjects();

    // No object-valued properties exist at this level, so object writing is left entirely to the
    // superclass.
    super.writeObjects(i_W);
  }

  public boolean isDefault()
  {
    // True only when both columns are at their defaults and the superclass also reports a default
    // state.
    if ( !isFromColumnDefaultValue() )
    {
      return false;
    }
    if ( !isToColumnDefaultValue() )
    {
      return false;
    }
    return super.isDefault();
  }

  public boolean equals( Object i_oRight )
  {
    if ( i_oRight == null )
    {
      return( false );
    }
    // Any object that is not a ColumnRangeParmHandler, and null, compares unequal; otherwise both
    // items must be equal before the superclass comparison decides.
    if( i_oRight instanceof ColumnRangeParmHandler ) 
    {
      ColumnRangeParmHandler rhs = (ColumnRangeParmHandler) i_oRight;
      if (!m_fromColumn.equals(rhs.m_fromColumn)) 
      {
        return false;
      }
      if (!m_toColumn.equals(rhs.m_toColumn)) 
      {
        return false;
      }
      else
      {
        return super.equals(i_oRight);
      }
    }
    else
    {
      return false ; 
    }
  }

  public String toReportString(int i_iIndent)
  {
    return toReportString(i_iIndent, new StringBuffer()).toString();
  }

  public StringBuffer toReportString(int i_iIndent, StringBuffer i_o)
  {
    m_dcToString.entry();

    // Output order is FromColumn, a line separator, ToColumn, then whatever the superclass appends
    // to the same buffer.
    m_fromColumn.fillReportBuffer(i_o, i_iIndent);
    i_o.append(LINE_SEPARATOR);

    m_toColumn.fillReportBuffer(i_o, i_iIndent);
    super.toReportString(i_iIndent, i_o);

    m_dcToString.exit();
    return i_o;
  }

  public Object clone() throws CloneNotSupportedException
  {
    m_dcClone.entry();

    ColumnRangeParmHandler p = (ColumnRangeParmHandler)super.clone();

    // Each item is replaced with a clone bound to the copy p, so the copy does not share
    // PropertyItemInt instances with this object.
    p.m_fromColumn = (PropertyItemInt)p.m_fromColumn.clone(p);

    p.m_toColumn = (PropertyItemInt)p.m_toColumn.clone(p);

    m_dcClone.exit();

    return p;

  }

  /**
   * Static descriptor shared by every instance and by ColumnRangeParmInfo; its text states that 1
   * is the first column.
   */
  static final PropertyInfoInt PROPERTY_INFO_FromColumn = new PropertyInfoInt("FromColumn", 0, "1",
        "The initial column to include.  1 is the first column", 1, 1, Integer.MAX_VALUE, "1", 1);

  // primitive int FromColumn
  protected PropertyItemInt m_fromColumn = new PropertyItemInt(this, PROPERTY_INFO_FromColumn);

  /**
    * Return the value for property: FromColumn
    *
    *  @return the value of the property as a java int.
    * 
    **/
  public int getFromColumn()
  {
    return m_fromColumn.getValue();
  }

  /**
    * Set the value for property: FromColumn
    *
    *  @param i_v the value of the property as a java int.
    * 
    **/
  public void setFromColumn(int  i_v)
          throws ParmException
  {
    // The item may reject the value with ParmException.
    m_fromColumn.setValue(i_v);
  }

  /**
    * Parse the value for property: FromColumn
    *
    *  @param i_strValue the value of the property as a string.
    * 
    **/
  protected void parseFromColumn(String i_strValue)
  throws ParmException
  {
    m_fromColumn.parse(i_strValue);
  }

  /**
    * Return the flag denoting whether our value
    * is the given default value for: FromColumn
    *
    *  @return true if we are the default value
    * 
    **/
  public boolean isFromColumnDefaultValue()
  {
    return m_fromColumn.isDefaultValue();
  }

  /**
   * Static descriptor for ToColumn; its text states that 0 stands for the table's last column.
   */
  static final PropertyInfoInt PROPERTY_INFO_ToColumn = new PropertyInfoInt("ToColumn", 0, "0",
        "The last column to include.  0 indicates the last column in the table", 0, 0, Integer.MAX_VALUE, "0", 0);

  // primitive int ToColumn
  protected PropertyItemInt m_toColumn = new PropertyItemInt(this, PROPERTY_INFO_ToColumn);

  /**
    * Return the value for property: ToColumn
    *
    *  @return the value of the property as a java int.
    * 
    **/
  public int getToColumn()
  {
    return m_toColumn.getValue();
  }

  /**
    * Set the value for property: ToColumn
    *
    *  @param i_v the value of the property as a java int.
    * 
    **/
  public void setToColumn(int  i_v)
          throws ParmException
  {
    m_toColumn.setValue(i_v);
  }

  /**
    * Parse the value for property: ToColumn
    *
    *  @param i_strValue the value of the property as a string.
    * 
    **/
  protected void parseToColumn(String i_strValue)
  throws ParmException
  {
    m_toColumn.parse(i_strValue);
  }

  /**
    * Return the flag denoting whether our value
    * is the given default value for: ToColumn
    *
    *  @return true if we are the default value
    * 
    **/
  public boolean isToColumnDefaultValue()
  {
    return m_toColumn.isDefaultValue();
  }

  public Object getParmByName(String i_strNameLowerCase)
  {
    Object oResult = null;

    // Returns the value as a string; for example, "TOCOLUMN" yields m_toColumn's string. An
    // unknown name, or a null result, is looked up in the superclass.
    if(i_strNameLowerCase.equalsIgnoreCase("fromColumn"))
    {
      oResult = m_fromColumn.getValueAsString();
    }
    else
    if(i_strNameLowerCase.equalsIgnoreCase("toColumn"))
    {
      oResult = m_toColumn.getValueAsString();
    }

    if(oResult == null)
    {
      oResult = super.getParmByName(i_strNameLowerCase);
    }
    return oResult;
  }

  public Object getUnresolvedValueByName(String i_strNameLowerCase)
  {
    Object oResult = null;

    // Unlike getParmByName there is no superclass fallback, so any other name returns null.
    if(i_strNameLowerCase.equalsIgnoreCase("fromColumn"))
    {
      oResult = m_fromColumn.getUnresolvedValue();
    }
    else
    if(i_strNameLowerCase.equalsIgnoreCase("toColumn"))
    {
      oResult = m_toColumn.getUnresolvedValue();
    }

    return oResult;
  }

  /**
   * A single shared info instance, returned by every handler.
   */
  public static final ColumnRangeParmInfo PARM_INFO = new ColumnRangeParmInfo();

  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }

  public PropertyInfo getParmInfoByName(String i_strNameLowerCase)
  {
    PropertyInfo pi = null;

    // Same case-insensitive matching as the value lookups; unmatched names fall through to the
    // superclass descriptors.
    if(i_strNameLowerCase.equalsIgnoreCase("fromColumn"))
    {
      pi = PROPERTY_INFO_FromColumn;
    }
    else
    if(i_strNameLowerCase.equalsIgnoreCase("toColumn"))
    {
      pi = PROPERTY_INFO_ToColumn;
    }

    if(pi == null)
    {
      pi = super.getParmInfoByName(i_strNameLowerCase);
    }
    return pi;
  }

  public boolean isStandardStyle()
  {
    return true;
  }

  public ParmHandler getParmObjectByName(String i_strNameLowerCase)
  {
    ParmHandler oResult = null;

    // No object-valued properties exist at this level, so the lookup is always answered by the
    // superclass.
    if(oResult == null)
    {
      oResult = super.getParmObjectByName(i_strNameLowerCase);
    }

    return oResult;

  }

  public void applyParmObjectByName(String i_strNameLowerCase, ParmHandler i_po)
  throws ParmException
  {
    super.applyParmObjectByName(i_strNameLowerCase,i_po);
  }

  public String getParmDefaultNode()
  {
    // Element name that toWriter uses when no node name is given.
    return "ColumnRange";
  }

  public void setPoJobVarResolver(JobVarResolver i_jvr)
  {
    // Only the superclass receives the resolver here; the two items are not handed it in this
    // method.
    super.setPoJobVarResolver(i_jvr);
  }

}
