/*
 * Two-value parameter type for one-bit rendering, HighPerformance and GoodFidelity, held as shared
 * constants behind a private constructor. parseString converts a case-insensitive string into one
 * of the two and reports any other value as an INVALID_ENUM ParmException; equals(String) and
 * toString work on the exact mixed-case name.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

public class OneBitRenderingEnum implements java.io.Serializable
{
  private static final com.selverix.d2e.util.debug.DebugContext m_dcParseString = com.selverix.d2e.util.debug.Debug.getDC
     ("com.selverix.d2e.transform.component.tif.generator.parm.OneBitRenderingEnum.parseString");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcEquals = com.selverix.d2e.util.debug.Debug.getDC
     ("com.selverix.d2e.transform.component.tif.generator.parm.OneBitRenderingEnum.equals");

  /**
   * Ids 1 and 2 come back from getId; the names are what toString prints and what equals(String)
   * compares against.
   */
  public static final OneBitRenderingEnum HIGHPERFORMANCE = new OneBitRenderingEnum(1, "HighPerformance");
  public static final OneBitRenderingEnum GOODFIDELITY = new OneBitRenderingEnum(2, "GoodFidelity");

  private int m_id;
  private String m_name;

  private OneBitRenderingEnum(int id, String name)
  {
    m_id = id;
    m_name = name;
  }

  public final int getId() { return m_id; }

  public static OneBitRenderingEnum parseString(String value) throws com.selverix.d2e.parm.ParmException
  {
    m_dcParseString.entry();
    if (value.equalsIgnoreCase("HighPerformance") )
    {
      return HIGHPERFORMANCE;
    }
    else if (value.equalsIgnoreCase("GoodFidelity") )
    {
      return GOODFIDELITY;
    }
    else
    {
      com.selverix.d2e.parm.ParmException exception = new com.selverix.d2e.parm.ParmException(new com.selverix.d2e.parm.ParmMessage
              (com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM, "OneBitRendering", value));
      m_dcParseString.exception(exception);
      throw exception;
    }
  }

  /**
   * Exact, case-sensitive match against the stored name, so "goodfidelity" returns false here even
   * though parseString accepts it.
   */
  public boolean equals(String value)
  {
    m_dcEquals.entry();
    boolean returnValue = value.equals(m_name);
    m_dcEquals.exit(returnValue);
    return returnValue;
  }

  public String toString()
  {
    return m_name;
  }
}
