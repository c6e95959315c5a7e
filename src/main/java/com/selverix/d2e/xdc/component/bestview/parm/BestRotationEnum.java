/*
 * Fixed set of six BestRotation values, each a shared instance carrying a numeric id and a name.
 * parseString maps text to one of these instances ignoring case, and toString gives the name back
 * exactly as written. The two therefore round-trip, and the handler's BestRotation property item
 * relies on both.
 */
package com.selverix.d2e.xdc.component.bestview.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Provides an enumeration for the BestRotation parmeter property.
 */

public class BestRotationEnum implements Serializable
{
  private static final DebugContext m_dcParseString = Debug.getDC( "com.selverix.d2e.xdc.component.bestview.parm.BestRotationEnum.parseString" );
  private static final DebugContext m_dcEquals =  Debug.getDC( "com.selverix.d2e.xdc.component.bestview.parm.BestRotationEnum.equals" );

  /**
   * Runs from 1 for NONE to 6 for ASPERCHARACTERCOUNT, in declaration order; getId returns it.
   */
  private int m_id;

  /**
   *None passes the value""none"".
   */
  public static final BestRotationEnum NONE = new BestRotationEnum(1, "none");
  /**
   *Right90 passes the value""Right90"".
   */
  public static final BestRotationEnum RIGHT90 = new BestRotationEnum(2, "Right90");
  /**
   *Right180 passes the value""Right180"".
   */
  public static final BestRotationEnum RIGHT180 = new BestRotationEnum(3, "Right180");
  /**
   *Right270 passes the value""Right270"".
   */
  public static final BestRotationEnum RIGHT270 = new BestRotationEnum(4, "Right270");
  /**
   *AsPerTextElement passes the value""AsPerTextElement"".
   */
  public static final BestRotationEnum ASPERTEXTELEMENT = new BestRotationEnum(5, "AsPerTextElement");
  /**
   *AsPerCharacterCount passes the value""AsPerCharacterCount"".
   */
  public static final BestRotationEnum ASPERCHARACTERCOUNT = new BestRotationEnum(6, "AsPerCharacterCount");

  private String m_name;

  /**
   * Private, so the six constants below are the only instances this class creates.
   */
  private BestRotationEnum(int id, String name)
  {
    m_id = id;
    m_name = name;
  }

  public final int getId()
  {
    return m_id;
  }

  /**
   * Matching ignores case, so "right90" and "RIGHT90" both return RIGHT90. Text matching no name,
   * such as "Left90", raises ParmException with INVALID_ENUM, the property name "BestRotation" and
   * the given text. The error is logged before it is thrown.
   */
  public static BestRotationEnum parseString(String s) throws ParmException
  {
    m_dcParseString.entry();
    if (s.equalsIgnoreCase("none"))
    {
      return NONE;
    }
    else if (s.equalsIgnoreCase("Right90"))
    {
      return RIGHT90;
    }
    else if (s.equalsIgnoreCase("Right180"))
    {
      return RIGHT180;
    }
    else if (s.equalsIgnoreCase("Right270"))
    {
      return RIGHT270;
    }
    else if (s.equalsIgnoreCase("AsPerTextElement"))
    {
      return ASPERTEXTELEMENT;
    }
    else if (s.equalsIgnoreCase("AsPerCharacterCount"))
    {
      return ASPERCHARACTERCOUNT;
    }
    else
    {
      ParmException e = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM,"BestRotation",s));
      m_dcParseString.exception(e);
      throw e;
    }
  }

  /**
   * Overloads rather than overrides Object.equals, and compares case-sensitively:
   * NONE.equals("none") is true but NONE.equals("None") is false.
   */
  public boolean equals(String s)
  {
    m_dcEquals.entry();
    boolean result = s.equals(m_name);
    m_dcEquals.exit(result);
    return result;
  }

  /**
   * Gives the name as declared, for example "Right90", which parseString accepts again.
   */
  public String toString()
  {
    return m_name;
  }
}
