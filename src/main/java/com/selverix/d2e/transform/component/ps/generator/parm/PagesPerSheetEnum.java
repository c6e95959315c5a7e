/*
 * Restricts the pages-per-sheet setting to two constants named by the digits "1" and "2", and
 * converts text to them through parseString. toString returns that digit text.
 */
package com.selverix.d2e.transform.component.ps.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * An  enumeration class for defining  and performing operations on
 * PagesPerSheet enumerations. 
 */
public class PagesPerSheetEnum implements Serializable
{
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.PagesPerSheetEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.PagesPerSheetEnum.equals");

  /**
   * Each constant's id equals its numeric name, so VALUE_2.getId() is 2.
   */
  public static final PagesPerSheetEnum VALUE_1 = new PagesPerSheetEnum(1, "1");
  public static final PagesPerSheetEnum VALUE_2 = new PagesPerSheetEnum(2, "2");

  
  private int m_id;
  private String m_name;
  
  private PagesPerSheetEnum(int id, String name)
  {
    m_id = id;
    m_name = name;
  }
  
  /**
   * @return the internal unique identifier for an enum member.
   */

  public final int getId()
  {
    return m_id;
  }
  

  /**
   * Only the strings "1" and "2" succeed, since ignoring case changes nothing for digits. Input
   * such as " 2" or "02" is rejected with a ParmException whose message names PagesPerSheet and
   * the bad text.
   */
  static public PagesPerSheetEnum parseString(String name) throws ParmException
  {
    DebugContext dc = m_dcParseString;
    dc.entry();
    if (name.equalsIgnoreCase("1")) return VALUE_1;
    if (name.equalsIgnoreCase("2")) return VALUE_2;
    ParmException e = new ParmException(
        new ParmMessage(ParmMessageID.INVALID_ENUM,
                        "PagesPerSheet",
                        name)
    );
    dc.exception(e);
    throw e;
  }


  /**
   * This is an exact, case-sensitive match on the stored name: VALUE_1.equals("1") is true.
   */
  public boolean equals(String name)
  {
    DebugContext dc = m_dcEquals;
    dc.entry();
    boolean ret = name.equals(m_name);
    dc.exit(ret);
    return ret;
  }


  public String toString()
  {
    return m_name;
  }
  
}
