/*
 * Type-safe enumeration of the three Printing values FullyAllowed, LowResolution and NotAllowed,
 * each a constant holding an id and a name. parseString turns text into a constant and toString
 * gives the name back. readResolve keeps deserialized copies identical to the constants, so they
 * can be compared with ==.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

// --------------------------------------------------------------------------
// Enumeration of the values for the Pdf Generator parm: Printing.
//
// --------------------------------------------------------------------------

public class PrintingEnum implements Serializable
{
  private int     m_id;
  private String  m_name;

  private static final DebugContext m_dcParseString =
    Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PrintingEnum.parseString");

  private static final DebugContext  m_dcEquals       =
    Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PrintingEnum.equals");

  /**
   * The constructor is private, so the three constants are the only instances apart from those
   * made by deserialization.
   */
  private PrintingEnum(int a_id, String a_name)
  {
    m_id = a_id;
    m_name = a_name;
  }

  public final int getId()
  {
    return m_id;
  }

  /** static parseString method */
  public static PrintingEnum parseString(String a_value) throws ParmException
  {
    m_dcParseString.entry();

    // translate the string value
    if (a_value.equalsIgnoreCase("FullyAllowed")) return FULLYALLOWED;
    // Matching ignores case, so "lowresolution" yields LOWRESOLUTION; a null value throws
    // NullPointerException before any test.
    if (a_value.equalsIgnoreCase("LowResolution")) return LOWRESOLUTION;
    if (a_value.equalsIgnoreCase("NotAllowed")) return NOTALLOWED;

    // build exception
    ParmException e = new ParmException(new ParmMessage(ParmMessageID.
      INVALID_ENUM, "Printing", a_value));

    // An unmatched name is logged on the debug context and raised as an INVALID_ENUM error that
    // names the Printing parm and the rejected text.
    m_dcParseString.exception(e);
    throw e;
  }

  public boolean equals(String a_value)
  {
    boolean result;
    m_dcEquals.entry();

    // Unlike parseString, this test is case-sensitive, so "notallowed" does not equal NOTALLOWED.
    result = a_value.equals(m_name);

    m_dcEquals.exit(result);
    return result;
  }

  public String toString() { return m_name; }

  private Object readResolve()
  {
    // Ids 1 to 3 map back to their constants; any other id keeps the deserialized object.
    switch (m_id)
    {
      case 1: return FULLYALLOWED;
      case 2: return LOWRESOLUTION;
      case 3: return NOTALLOWED;
      default: return this;
    }
  }



  public static final PrintingEnum FULLYALLOWED     = new PrintingEnum(1, "FullyAllowed");
  public static final PrintingEnum LOWRESOLUTION = new PrintingEnum(2, "LowResolution");
  public static final PrintingEnum NOTALLOWED       = new PrintingEnum(3, "NotAllowed");
}
