/*
 * Type-safe enumeration of the five Rotation values Auto, Port, Land, InvPort and InvLand, each a
 * constant with an id from 1 to 5 and a name. Text is parsed into a constant without regard to
 * case, toString returns the name, and deserialized objects are mapped back to the same constants.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

// --------------------------------------------------------------------------
// Enumeration of the values for the Pdf Generator parm: Rotation.
//
// --------------------------------------------------------------------------

public class RotationEnum implements Serializable
{
  private int     m_id;
  private String  m_name;

  private static final DebugContext m_dcParseString =
    Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.RotationEnum.parseString");

  private static final DebugContext  m_dcEquals       =
    Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.RotationEnum.equals");

  /**
   * The constructor is private, so the five constants are the only instances apart from those made
   * by deserialization.
   */
  private RotationEnum(int a_id, String a_name)
  {
    m_id = a_id;
    m_name = a_name;
  }

  /** static parseString method */
  public static RotationEnum parseString(String a_value) throws ParmException
  {
    m_dcParseString.entry();

    // translate the string value
    if (a_value.equalsIgnoreCase("Auto")) return AUTO;
    // Tests run in order and the first case-insensitive match wins, so "invland" returns INVLAND;
    // a null value throws NullPointerException.
    if (a_value.equalsIgnoreCase("Port")) return PORT;
    if (a_value.equalsIgnoreCase("Land")) return LAND;
    if (a_value.equalsIgnoreCase("InvPort")) return INVPORT;
    if (a_value.equalsIgnoreCase("InvLand")) return INVLAND;

    // build exception
    ParmException e = new ParmException(new ParmMessage(ParmMessageID.
        INVALID_ENUM, "Rotation", a_value));

    // When no name matched, an INVALID_ENUM error naming Rotation and the rejected text is logged
    // and then thrown.
    m_dcParseString.exception(e);
    throw e;
  }

  public boolean equals(String a_value)
  {
    boolean result;
    m_dcEquals.entry();

    // Exact, case-sensitive match on the name; a null argument throws NullPointerException.
    result = a_value.equals(m_name);

    m_dcEquals.exit(result);
    return result;
  }

  public String toString() { return m_name; }

  /** Maps a deserialized instance back to its constant. */
  private Object readResolve()
  {
    // The ids match those given to the constants below, so a stream holding id 3 resolves to LAND
    // and == still works; an unknown id keeps the object as read.
    switch (m_id)
    {
      case 1: return AUTO;
      case 2: return PORT;
      case 3: return LAND;
      case 4: return INVPORT;
      case 5: return INVLAND;
      default: return this;
    }
  }

  public static final RotationEnum AUTO    = new RotationEnum(1, "Auto");
  public static final RotationEnum PORT    = new RotationEnum(2, "Port");
  public static final RotationEnum LAND    = new RotationEnum(3, "Land");
  public static final RotationEnum INVPORT = new RotationEnum(4, "InvPort");
  public static final RotationEnum INVLAND = new RotationEnum(5, "InvLand");
}
