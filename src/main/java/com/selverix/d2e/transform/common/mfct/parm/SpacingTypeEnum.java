/*
 * Defines a closed set of three spacing types as shared constants, each with an id from 1 to 3 and
 * a display name. parseString maps text to a constant ignoring case and rejects anything else with
 * a ParmException.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class SpacingTypeEnum implements Serializable
{
  private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.SpacingTypeEnum.parseString");
  private static final DebugContext m_dcEquals      = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.SpacingTypeEnum.equals");

  /**
   * The private constructor keeps these three the only instances created by this class.
   */
  public static final SpacingTypeEnum ANY          = new SpacingTypeEnum(1, "Any");
  public static final SpacingTypeEnum FIXED        = new SpacingTypeEnum(2, "Fixed");
  public static final SpacingTypeEnum PROPORTIONAL = new SpacingTypeEnum(3, "Proportional");

  private int m_id;
  private String m_name;

  private SpacingTypeEnum(int id, String name)
  {
    m_id = id;
    m_name  = name;
  }

  public final int getId()
  { return m_id; }

  public static SpacingTypeEnum parseString(String name) throws ParmException
  {
    m_dcParseString.entry();
    // A null name throws NullPointerException on this first comparison.
    if (name.equalsIgnoreCase("Any")) return ANY;
    if (name.equalsIgnoreCase("Fixed")) return FIXED;
    if (name.equalsIgnoreCase("Proportional")) return PROPORTIONAL;
    // The error carries INVALID_ENUM, the label "SpacingType" and the rejected text. It is logged
    // before it is thrown.
    ParmException e = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "SpacingType", name));
    m_dcParseString.exception(e);
    throw e;
  }

  /**
   * This overload does not replace Object.equals. It compares case-sensitively against the display
   * name, so equals("fixed") is false on FIXED, while parseString("fixed") returns FIXED.
   */
  public boolean equals(String name)
  {
    m_dcEquals.entry();
    boolean eq = name.equals(m_name);
    m_dcEquals.exit(eq);
    return eq;
  }

  public String toString()
  { return m_name; }

}
