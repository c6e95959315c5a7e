/*
 * Defines a closed set of four soft font types as shared constants, each with an id from 1 to 4
 * and a display name. parseString maps text to a constant ignoring case and rejects anything else
 * with a ParmException.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class SoftFontTypeEnum implements Serializable
{
  private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.SoftFontTypeEnum.parseString");
  private static final DebugContext m_dcEquals      = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.SoftFontTypeEnum.equals");

  /**
   * The private constructor keeps these four the only instances created by this class, so
   * comparing by identity works for them.
   */
  public static final SoftFontTypeEnum ANY         = new SoftFontTypeEnum(1, "Any");
  public static final SoftFontTypeEnum PCLBITMAP   = new SoftFontTypeEnum(2, "PclBitmap");
  public static final SoftFontTypeEnum TRUETYPE    = new SoftFontTypeEnum(3, "TrueType");
  public static final SoftFontTypeEnum INTELLIFONT = new SoftFontTypeEnum(4, "Intellifont");

  private int m_id;
  private String m_name;

  private SoftFontTypeEnum(int id, String name)
  {
    m_id = id;
    m_name  = name;
  }

  public final int getId()
  { return m_id; }

  public static SoftFontTypeEnum parseString(String name) throws ParmException
  {
    m_dcParseString.entry();
    // A null name throws NullPointerException here, before any match is tried.
    if (name.equalsIgnoreCase("Any")) return ANY;
    if (name.equalsIgnoreCase("PclBitmap")) return PCLBITMAP;
    if (name.equalsIgnoreCase("TrueType")) return TRUETYPE;
    if (name.equalsIgnoreCase("Intellifont")) return INTELLIFONT;
    // The error carries INVALID_ENUM, the label "SoftFontType" and the rejected text. It is logged
    // on the debug context before it is thrown.
    ParmException e = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "SoftFontType", name));
    m_dcParseString.exception(e);
    throw e;
  }

  /**
   * This overloads equals with a String argument and does not override Object.equals. The match is
   * case-sensitive, so equals("truetype") is false on TRUETYPE although parseString("truetype")
   * returns TRUETYPE.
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
