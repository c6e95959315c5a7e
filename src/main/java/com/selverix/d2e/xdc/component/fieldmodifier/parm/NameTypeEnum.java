package com.selverix.d2e.xdc.component.fieldmodifier.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Enumeration type for the NameType option parameter.
 */
public class NameTypeEnum implements Serializable {
  private static final DebugContext m_dcParseString =
    Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.NameTypeEnum.parseString");
  private static final DebugContext m_dcEquals =
    Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.NameTypeEnum.equals");

  /**
   * The IDs and names are fixed; parseString matches on these names ignoring case, so "regex"
   * parses to REGEX.
   */
  public static final NameTypeEnum LITERALTEXT = new NameTypeEnum(1, "LiteralText");
  public static final NameTypeEnum REGEX = new NameTypeEnum(2, "Regex");
  
  private int m_id;
  private String m_name;

  /**
   * Private constructor limits object creation to static instances.
   */
  private NameTypeEnum(int id, String name) {
    m_id = id;
    m_name = name;
  } /* Method: Constructor */

  
  /**
   * Get the ID.
   * @return  enumeration option ID
   */
  public final int getId() {
    return m_id;
  } /* Method: getId */


  /**
   * Parses and validates the value of NameTypeEnum object and returns
   * the corresponding NameTypeEnum object.
   * 
   * @param value    The value of the NameTypeEnum object
   */
  public static NameTypeEnum parseString(String value)
    throws ParmException {
    m_dcParseString.entry();
    // A null value throws NullPointerException rather than a ParmException.
    if (value.equalsIgnoreCase(LITERALTEXT.toString())) {
      return LITERALTEXT;
    } else if (value.equalsIgnoreCase(REGEX.toString())) {
      return REGEX;
    } else {
      ParmException parmEx = new ParmException(
        new ParmMessage(
          ParmMessageID.INVALID_ENUM, 
          "NameType",
          value));
      m_dcParseString.exception(parmEx);
      throw parmEx;
    }
  } /* Method: parseString */

  
  /**
   * Tests the equality of another object with this NameTypeEnum
   * 
   * @param otherNameType The other possible NameTypeEnum object
   */
  public boolean equals(final String otherNameType) {
    m_dcEquals.entry();
    // Unlike parseString, this comparison is case sensitive, and it overloads equals instead of
    // overriding it, so equals(Object) still compares identity.
    boolean isEqual = otherNameType.equals(m_name);
    m_dcEquals.exit(isEqual);
    return isEqual;
  } /* Method: equals */


  /**
   * Returns the name of the NameTypeEnum object
   */
  public String toString() {
    return m_name;
  } /* Method: toString */

} /* Class: NameTypeEnum */
