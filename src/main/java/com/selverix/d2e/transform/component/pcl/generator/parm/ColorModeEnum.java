/*
 * Two-valued enumeration of color modes, each pairing a numeric id with a name. parseString maps a
 * parameter string onto one of the two shared instances, ignoring case, and throws ParmException
 * for anything else. equals(String) compares against the name with case counting. Debug contexts
 * trace calls into both methods.
 */
package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class ColorModeEnum implements Serializable {
  private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.ColorModeEnum.parseString"); //$NON-NLS-1$ 
  private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.ColorModeEnum.equals"); //$NON-NLS-1$

  public static final ColorModeEnum BLACKWHITE = new ColorModeEnum(1, "BlackWhite");
  public static final ColorModeEnum COLOR = new ColorModeEnum(2, "Color");

  private int m_id;
  private String m_name;

  /**
   * Private, so code outside this class cannot create further modes.
   */
  private ColorModeEnum(int id, String name) {
    m_id = id;
    m_name = name;
  }

  /** Returns the numeric id of this color mode. */
  public final int getId() {
    return m_id;
  }

  public static ColorModeEnum parseString(String value)
      throws ParmException {

    DebugContext dc = m_dcParseString;
    dc.entry();

    // The match ignores case, so "color" and "COLOR" both return COLOR. A null value throws
    // NullPointerException here.
    if (value.equalsIgnoreCase("BlackWhite")) {
      return BLACKWHITE;
    } else if (value.equalsIgnoreCase("Color")) {
      return COLOR;
    }

    // Any other string, such as "Gray", becomes an INVALID_ENUM parameter error naming ColorMode
    // and the rejected value.
    ParmException pe = new ParmException(new ParmMessage(
        ParmMessageID.INVALID_ENUM, "ColorMode", value));
    dc.exception(pe);
    throw pe;
  }

  /**
   * This overloads equals with a String parameter and does not override Object.equals. It is
   * case-sensitive, so COLOR.equals("color") is false even though parseString accepts "color".
   */
  public boolean equals(String value) {
    DebugContext dc = m_dcEquals;
    dc.entry();

    boolean returnVal = value.equals(m_name);
    dc.exit(returnVal);

    return returnVal;
  }

  @Override
  public String toString() {
    return m_name;
  }
}
