/*
 * Defines four precision levels, low to highest, with ids 1 to 4 that rise with precision, and
 * parses text into them. The handler's TextPrecision description ties these levels to placement
 * within 1/72, 1/720, 1/7200 and 1/72000 of an inch, so each step up is ten times finer.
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
 * Precision enumerations. 
 */
public class PrecisionEnum implements Serializable
{
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.PrecisionEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.PrecisionEnum.equals");

  /**
   * Because ids rise with precision, comparing getId values orders the levels: HIGH.getId() is 3,
   * which is greater than MEDIUM.getId() at 2.
   */
  public static final PrecisionEnum LOW = new PrecisionEnum(1, "low");
  public static final PrecisionEnum MEDIUM = new PrecisionEnum(2, "medium");
  public static final PrecisionEnum HIGH = new PrecisionEnum(3, "high");
  public static final PrecisionEnum HIGHEST = new PrecisionEnum(4, "highest");

  
  private int m_id;
  private String m_name;
  
  private PrecisionEnum(int id, String name)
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
   * Matching ignores case, so "Highest" returns HIGHEST. Unknown text is logged and thrown as a
   * ParmException naming Precision and the rejected value.
   */
  static public PrecisionEnum parseString(String name) throws ParmException
  {
    DebugContext dc = m_dcParseString;
    dc.entry();
    if (name.equalsIgnoreCase("low")) return LOW;
    if (name.equalsIgnoreCase("medium")) return MEDIUM;
    if (name.equalsIgnoreCase("high")) return HIGH;
    if (name.equalsIgnoreCase("highest")) return HIGHEST;
    ParmException e = new ParmException(
        new ParmMessage(ParmMessageID.INVALID_ENUM,
                        "Precision",
                        name)
    );
    dc.exception(e);
    throw e;
  }


  /**
   * Compares exactly against the lower-case name, so HIGH.equals("high") is true but
   * HIGH.equals("HIGH") is false.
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
