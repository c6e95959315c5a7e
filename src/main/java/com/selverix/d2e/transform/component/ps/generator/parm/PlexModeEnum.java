/*
 * Holds the four plex modes as constants with ids 1 to 4 and mixed-case names, and turns text into
 * one of them with parseString. Callers can switch on getId or compare references, while toString
 * gives back the canonical spelling.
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
 * PlexMode enumerations. 
 */
public class PlexModeEnum implements Serializable
{
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.PlexModeEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.PlexModeEnum.equals");

  public static final PlexModeEnum SIMPLEX = new PlexModeEnum(1, "Simplex");
  public static final PlexModeEnum DUPLEX = new PlexModeEnum(2, "Duplex");
  public static final PlexModeEnum TUMBLE = new PlexModeEnum(3, "Tumble");
  /**
   * PreserveInputPlexMode is parsed and compared exactly like the other three modes; nothing in
   * this class treats it differently.
   */
  public static final PlexModeEnum PRESERVEINPUTPLEXMODE = new PlexModeEnum(4, "PreserveInputPlexMode");

  
  private int m_id;
  private String m_name;
  
  private PlexModeEnum(int id, String name)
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
   * Case is ignored, so "DUPLEX" returns DUPLEX, whose toString gives "Duplex". Any other text is
   * logged and raised as a ParmException naming PlexMode.
   */
  static public PlexModeEnum parseString(String name) throws ParmException
  {
    DebugContext dc = m_dcParseString;
    dc.entry();
    if (name.equalsIgnoreCase("Simplex")) return SIMPLEX;
    if (name.equalsIgnoreCase("Duplex")) return DUPLEX;
    if (name.equalsIgnoreCase("Tumble")) return TUMBLE;
    if (name.equalsIgnoreCase("PreserveInputPlexMode")) return PRESERVEINPUTPLEXMODE;
    ParmException e = new ParmException(
        new ParmMessage(ParmMessageID.INVALID_ENUM,
                        "PlexMode",
                        name)
    );
    dc.exception(e);
    throw e;
  }


  /**
   * This comparison is case-sensitive, unlike parseString: DUPLEX.equals("duplex") is false even
   * though parseString("duplex") returns DUPLEX.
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
