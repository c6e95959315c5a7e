/*
 * Defines eleven tray paper sizes as constants, each with a numeric id and a display name, and
 * maps text to them through parseString. Callers parse a name once and then compare by reference
 * or by id. toString gives back the upper-case name, and equals(String) checks a string against
 * it.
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
 * IntraySize enumerations. 
 */
public class IntraySizeEnum implements Serializable
{
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.IntraySizeEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.IntraySizeEnum.equals");

  /**
   * Ids run from 1 to 11 in declaration order and are unique among these constants. Each name is
   * the text that parseString accepts for that constant.
   */
  public static final IntraySizeEnum EXECUTIVE = new IntraySizeEnum(1, "EXECUTIVE");
  public static final IntraySizeEnum LETTER = new IntraySizeEnum(2, "LETTER");
  public static final IntraySizeEnum LEGAL = new IntraySizeEnum(3, "LEGAL");
  public static final IntraySizeEnum LEDGER = new IntraySizeEnum(4, "LEDGER");
  public static final IntraySizeEnum A3 = new IntraySizeEnum(5, "A3");
  public static final IntraySizeEnum A4 = new IntraySizeEnum(6, "A4");
  public static final IntraySizeEnum B5 = new IntraySizeEnum(7, "B5");
  public static final IntraySizeEnum C5 = new IntraySizeEnum(8, "C5");
  public static final IntraySizeEnum MONARCH = new IntraySizeEnum(9, "MONARCH");
  public static final IntraySizeEnum COM10 = new IntraySizeEnum(10, "COM10");
  public static final IntraySizeEnum DL = new IntraySizeEnum(11, "DL");

  
  private int m_id;
  private String m_name;
  
  /**
   * The constructor is private, so no other class can create new members.
   */
  private IntraySizeEnum(int id, String name)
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
   * Matching ignores case, so "a4" returns A4. An unknown name such as "A5" is logged on the debug
   * context and then thrown as a ParmException carrying INVALID_ENUM, the type name IntraySize and
   * the rejected text. A null name throws NullPointerException at the first comparison.
   */
  static public IntraySizeEnum parseString(String name) throws ParmException
  {
    DebugContext dc = m_dcParseString;
    dc.entry();
    if (name.equalsIgnoreCase("EXECUTIVE")) return EXECUTIVE;
    if (name.equalsIgnoreCase("LETTER")) return LETTER;
    if (name.equalsIgnoreCase("LEGAL")) return LEGAL;
    if (name.equalsIgnoreCase("LEDGER")) return LEDGER;
    if (name.equalsIgnoreCase("A3")) return A3;
    if (name.equalsIgnoreCase("A4")) return A4;
    if (name.equalsIgnoreCase("B5")) return B5;
    if (name.equalsIgnoreCase("C5")) return C5;
    if (name.equalsIgnoreCase("MONARCH")) return MONARCH;
    if (name.equalsIgnoreCase("COM10")) return COM10;
    if (name.equalsIgnoreCase("DL")) return DL;
    ParmException e = new ParmException(
        new ParmMessage(ParmMessageID.INVALID_ENUM,
                        "IntraySize",
                        name)
    );
    dc.exception(e);
    throw e;
  }


  /**
   * Unlike parseString, this comparison is case-sensitive: A4.equals("A4") is true and
   * A4.equals("a4") is false. It overloads Object.equals rather than overriding it, so comparing
   * two instances still tests identity.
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
