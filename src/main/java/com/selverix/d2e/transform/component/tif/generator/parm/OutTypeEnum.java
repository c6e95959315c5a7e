/*
 * Closed set of four output type parameters, TIFF, B2B, XeroxIMG and AFPPSeg, modelled as shared
 * constants of a class that cannot be instantiated elsewhere. parseString resolves a string to a
 * constant ignoring case, throwing a ParmException tagged INVALID_ENUM with the parameter name
 * OutType when nothing matches; equals(String) compares exact names and toString returns them.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

public class OutTypeEnum implements java.io.Serializable
{
  private static final com.selverix.d2e.util.debug.DebugContext m_dcParseString = com.selverix.d2e.util.debug.Debug.getDC 
		("com.selverix.d2e.transform.component.tif.generator.parm.OutTypeEnum.parseString");

  private static final com.selverix.d2e.util.debug.DebugContext m_dcEquals = com.selverix.d2e.util.debug.Debug.getDC 
		("com.selverix.d2e.transform.component.tif.generator.parm.OutTypeEnum.equals");

  public static final OutTypeEnum TIFF = new OutTypeEnum(1, "TIFF");
  public static final OutTypeEnum B2B = new OutTypeEnum(2, "B2B");
  public static final OutTypeEnum XEROXIMG = new OutTypeEnum(3, "XeroxIMG");
  public static final OutTypeEnum AFPPSEG = new OutTypeEnum(4, "AFPPSeg");

  private int m_id;
  private String m_name;

  private OutTypeEnum(int id, String name)
  {
  	m_id = id;
  	m_name = name;
  }

  public final int getId()
  {
    return m_id;
  }

  /**
   * For example "xeroximg" returns XEROXIMG, while "XeroxIMG " with a trailing space matches
   * nothing and throws; a null value throws NullPointerException.
   */
  public static OutTypeEnum parseString(String value) throws com.selverix.d2e.parm.ParmException
  {
  	m_dcParseString.entry();
  	if (value.equalsIgnoreCase("TIFF"))
  	{
  	  return TIFF;
  	}
  	else if (value.equalsIgnoreCase("B2B"))
  	{
  	  return B2B;
  	}
  	else if (value.equalsIgnoreCase("XeroxIMG"))
  	{
  	  return XEROXIMG;
  	}
  	else if (value.equalsIgnoreCase("AFPPSeg"))
  	{
  	  return AFPPSEG;
  	}
  	else
  	{
  		com.selverix.d2e.parm.ParmException exception = new com.selverix.d2e.parm.ParmException(
  			new com.selverix.d2e.parm.ParmMessage(com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM, "OutType", value));
  		m_dcParseString.exception(exception);
  		throw exception;
  	}
  }

  /**
   * Overload of equals taking a String, case-sensitive unlike parseString.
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
