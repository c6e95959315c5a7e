/*
 * Type-safe constant class for a shade setting, with two shared instances, Light and Dark.
 * parseString turns text into one of them, so results compare by reference, and toString returns
 * the name.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class ShadeEnum
       implements Serializable
{
  private static final DebugContext m_dcParseString = Debug.getDC(
        ShadeEnum.class.getName() + ".parseString");

  private static final DebugContext m_dcEquals = Debug.getDC(
       ShadeEnum.class.getName() + ".equals");

  /**
   * Ids are 1 and 2; the private constructor stops any further instances being made.
   */
  public static final ShadeEnum LIGHT = new ShadeEnum(0x01, "Light");
  public static final ShadeEnum DARK = new ShadeEnum(0x02, "Dark");

  private int    m_id;
  private String m_name;

  private ShadeEnum(int id, String name)
  {
    m_id = id;
    m_name = name;
  }

  public final int getId()
  {
    return m_id;
  }

  /** Parses the supplied string and returns the corresponding ShadeEnum */
  public static ShadeEnum parseString(String value)
              throws ParmException
  {
    DebugContext dc = m_dcParseString;
    dc.entry();

    // Case is ignored, so "dark" returns DARK; a null value throws NullPointerException.
    if(value.equalsIgnoreCase("Light"))
    {
      return LIGHT;
    }

    if(value.equalsIgnoreCase("Dark"))
    {
      return DARK;
    }

    // Any other text is rejected as an invalid Shade value.
    ParmException pe
          = new ParmException(
                  new ParmMessage(ParmMessageID.INVALID_ENUM,
                                  "Shade",
                                   value));

    dc.exception(pe);

    throw pe;
  }

  /**
   * Case-sensitive, unlike parseString: "Light" matches LIGHT, "light" does not.
   */
  public boolean equals(String value)
  {
    DebugContext dc = m_dcEquals;
    dc.entry();

    boolean result = value.equals(m_name);

    dc.exit(result);
    return result;
  }

  public String toString()
  {
    return m_name;
  }
}
