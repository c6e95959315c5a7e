/*
 * Enumeration with three fixed instances, each with an id and a display name; the private
 * constructor keeps other code from creating more. parseString maps text onto these instances
 * ignoring case and throws ParmException for anything else, and toString returns the display name.
 */
package com.selverix.d2e.transform.component.afp.generator.parm.goca;

/**
 * enumeration of values for the MapMfctGocaColorTableDefaultMode property.
 *
 */
public class MapMfctGocaColorTableDefaultModeEnum implements java.io.Serializable
{
  private static final com.selverix.d2e.util.debug.DebugContext m_dcParseString = com.selverix.d2e.util.debug.Debug
          .getDC("com.selverix.d2e.transform.component.afp.generator.parm.goca.MapMfctGocaColorTableDefaultModeEnum.parseString");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcEquals = com.selverix.d2e.util.debug.Debug
          .getDC("com.selverix.d2e.transform.component.afp.generator.parm.goca.MapMfctGocaColorTableDefaultModeEnum.equals");

  private MapMfctGocaColorTableDefaultModeEnum(int id, String name)
  {
    this.m_id = id;
    this.m_name = name;
  }

  /**
   * Set only by the constructor: 1, 2 and 3 for the three constants in declaration order.
   */
  private int m_id = 0;

  public final int getId()
  {
    return this.m_id;
  }

  /**
   * The display name, returned by toString and used by equals(String).
   */
  private String m_name = "";
  public final static MapMfctGocaColorTableDefaultModeEnum USEDEFAULTTABLEENTRY = new MapMfctGocaColorTableDefaultModeEnum(
          1, "UseDefaultTableEntry");
  public final static MapMfctGocaColorTableDefaultModeEnum MAPOCABYCOLORVALUE = new MapMfctGocaColorTableDefaultModeEnum(
          2, "MapOcaByColorValue");
  public final static MapMfctGocaColorTableDefaultModeEnum MAPRANDOMOCACOLOR = new MapMfctGocaColorTableDefaultModeEnum(
          3, "MapRandomOcaColor");
  /**
   * Matching ignores case, so "maprandomocacolor" gives MAPRANDOMOCACOLOR; unknown text is logged
   * to the debug context and then thrown as INVALID_ENUM with the property name and the value.
   */
  public static MapMfctGocaColorTableDefaultModeEnum parseString(String value)
          throws com.selverix.d2e.parm.ParmException
  {
    MapMfctGocaColorTableDefaultModeEnum returnValue = null;
    m_dcParseString.entry();
    if (value.equalsIgnoreCase("UseDefaultTableEntry"))
    {
      returnValue = USEDEFAULTTABLEENTRY;
    }
    else
      if (value.equalsIgnoreCase("MapOcaByColorValue"))
      {
        returnValue = MAPOCABYCOLORVALUE;
      }
      else
        if (value.equalsIgnoreCase("MapRandomOcaColor"))
        {
          returnValue = MAPRANDOMOCACOLOR;
        }
        else
        {
          com.selverix.d2e.parm.ParmException e = new com.selverix.d2e.parm.ParmException(new com.selverix.d2e.parm.ParmMessage(
                  com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM, "MapMfctGocaColorTableDefaultMode", value));
          m_dcParseString.exception(e);
          throw e;
        }
    return returnValue;
  }

  /**
   * Compares the display name with case taken into account, unlike parseString:
   * "MapOcaByColorValue" matches MAPOCABYCOLORVALUE but "mapocabycolorvalue" does not; because it
   * takes a String, it overloads rather than overrides Object.equals.
   */
  public boolean equals(String param)
  {
    m_dcEquals.entry();
    boolean ret = param.equals(m_name);
    m_dcEquals.exit(ret);
    return ret;
  }

  /**
   * Returns text that parseString accepts, so toString followed by parseString gives back the same
   * instance.
   */
  public String toString()
  {
    return m_name;
  }

}// end class MapMfctGocaColorTableDefaultModeEnum
