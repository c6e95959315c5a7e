/*
 * Type-safe constant class for the resource preview type, with three shared instances: None, Img
 * and Frm. parseString maps text to one of them, so results can be compared by reference, and
 * toString returns the name.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class RpTypeEnum
       implements Serializable
{
  private static final DebugContext m_dcParseString = Debug.getDC(
        RpTypeEnum.class.getName() + ".parseString");

  private static final DebugContext m_dcEquals = Debug.getDC(
       RpTypeEnum.class.getName() + ".equals");

  /**
   * Ids run 1 to 3; the private constructor keeps these the only instances.
   */
  public static final RpTypeEnum NONE = new RpTypeEnum(0x01, "None");
  public static final RpTypeEnum IMG = new RpTypeEnum(0x02, "Img");
  public static final RpTypeEnum FRM = new RpTypeEnum(0x03, "Frm");

  private int    m_id;
  private String m_name;

  private RpTypeEnum(int id, String name)
  {
    m_id = id;
    m_name = name;
  }

  public final int getId()
  {
    return m_id;
  }

  /** Parses the supplied string and returns the corresponding RpTypeEnum */
  public static RpTypeEnum parseString(String value)
              throws ParmException
  {
    DebugContext dc = m_dcParseString;
    dc.entry();

    // Matching ignores case, so "img" or "IMG" both return IMG; a null value throws
    // NullPointerException here.
    if(value.equalsIgnoreCase("None"))
    {
      return NONE;
    }

    if(value.equalsIgnoreCase("Img"))
    {
      return IMG;
    }

    if(value.equalsIgnoreCase("Frm"))
    {
      return FRM;
    }

    // Any other text, empty included, is rejected as an invalid RpType value.
    ParmException pe
          = new ParmException(
                  new ParmMessage(ParmMessageID.INVALID_ENUM,
                                  "RpType",
                                   value));

    dc.exception(pe);

    throw pe;
  }

  /**
   * Unlike parseString, this compares case-sensitively against the name: "Img" matches IMG but
   * "img" does not.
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
