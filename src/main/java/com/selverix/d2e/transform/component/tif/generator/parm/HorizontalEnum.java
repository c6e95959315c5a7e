/*
 * Fixed set of three horizontal alignment values, center, left and right, exposed as shared
 * constants of a class whose private constructor blocks other instances. parseString maps a
 * parameter string to a constant ignoring case and throws ParmException otherwise, while
 * equals(String) and toString use the lowercase name.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

public class HorizontalEnum implements java.io.Serializable
{
  private static final com.selverix.d2e.util.debug.DebugContext m_dcParseString = com.selverix.d2e.util.debug.Debug.getDC 
  	("com.selverix.d2e.transform.component.tif.generator.parm.HorizontalEnum.parseString");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcEquals = com.selverix.d2e.util.debug.Debug.getDC 
  	("com.selverix.d2e.transform.component.tif.generator.parm.HorizontalEnum.equals");

  public static final HorizontalEnum CENTER = new HorizontalEnum(1, "center");
  public static final HorizontalEnum LEFT = new HorizontalEnum(2, "left");
  public static final HorizontalEnum RIGHT = new HorizontalEnum(3, "right");

  private int m_id;
  private String m_name;

  private HorizontalEnum(int id, String name)
  {
  	m_id = id;
  	m_name = name;
  }

  public final int getId()
  {
    return m_id;
  }

  /**
   * The checks run in declaration order and return at the first match, so "LEFT" returns LEFT; a
   * null value fails with NullPointerException.
   */
  public static HorizontalEnum parseString(String value) throws com.selverix.d2e.parm.ParmException
  {
  	m_dcParseString.entry();
  	if (value.equalsIgnoreCase("center"))
  	{
  	  return CENTER;
  	}
  	else if (value.equalsIgnoreCase("left"))
  	{
  	  return LEFT;
  	}
  	else if (value.equalsIgnoreCase("right"))
  	{
  	  return RIGHT;
  	}

  	else
  	{
  		com.selverix.d2e.parm.ParmException exception = new com.selverix.d2e.parm.ParmException(
  			new com.selverix.d2e.parm.ParmMessage(com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM, "Horizontal", value));
  		m_dcParseString.exception(exception);
  		throw exception;
  	}
  }

  /**
   * Case-sensitive overload of equals, not an override: "center" matches CENTER but "Center" does
   * not.
   */
  public boolean equals(String value)
  {
  	m_dcEquals.entry();
  	boolean returnValue = value.equals(m_name);
  	m_dcEquals.exit(returnValue);
  	return returnValue;
  }

  public String toString()
  {
  	return m_name;
  }
}
