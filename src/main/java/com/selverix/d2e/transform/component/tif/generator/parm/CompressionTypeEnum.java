/*
 * Compression parameter values as a fixed set of five shared constants, kept closed by the private
 * constructor. parseString maps a parameter string to one of them ignoring case and throws
 * ParmException for anything else, while equals(String) and toString work on the exact display
 * name. Since parseString only ever returns the shared constants, callers may compare its results
 * by reference.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

public class CompressionTypeEnum implements java.io.Serializable
{
  private static final com.selverix.d2e.util.debug.DebugContext m_dcParseString = com.selverix.d2e.util.debug.Debug.getDC
     ("com.selverix.d2e.transform.component.tif.generator.parm.CompressionTypeEnum.parseString");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcEquals = com.selverix.d2e.util.debug.Debug.getDC
     ("com.selverix.d2e.transform.component.tif.generator.parm.CompressionTypeEnum.equals");

  /**
   * Each constant pairs the id returned by getId with the name returned by toString.
   */
  public static final CompressionTypeEnum NONE = new CompressionTypeEnum(1, "None");
  public static final CompressionTypeEnum GROUP4 = new CompressionTypeEnum(2, "Group4");
  public static final CompressionTypeEnum LZW = new CompressionTypeEnum(3, "LZW");
  public static final CompressionTypeEnum PACKBITS = new CompressionTypeEnum(4, "Packbits");
  public static final CompressionTypeEnum FLATE = new CompressionTypeEnum(5, "Flate");

  private int m_id;
  private String m_name;

  private CompressionTypeEnum(int id, String name)
  {
    m_id = id;
    m_name = name;
  }

  public final int getId() { return m_id; }

  /**
   * Case is ignored, so "lzw" yields LZW; a null value throws NullPointerException at the first
   * comparison.
   */
  public static CompressionTypeEnum parseString(String value) throws com.selverix.d2e.parm.ParmException
  {
    m_dcParseString.entry();
    if (value.equalsIgnoreCase("None") )
    {
      return NONE;
    }
    else if (value.equalsIgnoreCase("Group4") )
    {
      return GROUP4;
    }
    else if (value.equalsIgnoreCase("LZW"))
    {
      return LZW;
    }
    else if (value.equalsIgnoreCase("Packbits"))
    {
      return PACKBITS;
    }
    else if (value.equalsIgnoreCase("Flate"))
    {
      return FLATE;
    }
    else
    {
      com.selverix.d2e.parm.ParmException exception = new com.selverix.d2e.parm.ParmException(new com.selverix.d2e.parm.ParmMessage
              (com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM, "CompressionType", value));
      m_dcParseString.exception(exception);
      throw exception;
    }
  }

  /**
   * Overloads rather than overrides Object.equals and, unlike parseString, is case-sensitive:
   * "Group4" matches GROUP4 but "group4" does not.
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
