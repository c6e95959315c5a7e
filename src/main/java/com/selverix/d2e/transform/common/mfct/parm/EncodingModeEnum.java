/*
 * Type-safe enumeration of two encoding modes, Auto and None, each a shared constant with a
 * numeric id and a display name. parseString maps text to a constant, and readResolve maps
 * deserialized copies back to those constants so identity comparison keeps working.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public  class EncodingModeEnum implements Serializable {

  private static final DebugContext m_dcParseString = 
            Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.EncodingModeEnum.parseString");

  private static final DebugContext m_dcEquals = 
            Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.EncodingModeEnum.equals");

  public static final EncodingModeEnum AUTO = 
      new EncodingModeEnum(1, "Auto");
  public static final EncodingModeEnum NONE = 
      new EncodingModeEnum(2, "None");

  private int m_id;
  private String m_name;

  private EncodingModeEnum(int id, String name) {
    m_id = id;
    m_name = name;
  }
  
  public final int getId() {
    return m_id;
  }

  /**
   * Java serialization calls this after reading; a matching id returns the shared constant, so ==
   * holds for deserialized values, while an unmatched id keeps the new instance.
   */
  private Object readResolve() {
    if (m_id == AUTO.m_id) {
      return AUTO;
    }
    if (m_id == NONE.m_id) {
      return NONE;
    }
    return this;
  }
  
  /**
   * Case is ignored, so "auto" gives AUTO; any other text throws ParmException with INVALID_ENUM.
   */
  public static EncodingModeEnum parseString(String str) throws ParmException {
    DebugContext dc = m_dcParseString;
    dc.entry(); 

    if (str.equalsIgnoreCase("Auto")) {
      return AUTO;
    }
    if (str.equalsIgnoreCase("None")) {
      return NONE;
    }
    ParmException ex = 
        new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, 
                                          "EncodingMode", str));
    dc.exception(ex);
    throw ex;
  }

  /**
   * Case-sensitive, unlike parseString: AUTO.equals("auto") is false. This overloads Object.equals
   * rather than overriding it.
   */
  public boolean equals(String otherName) {
    DebugContext dc = m_dcEquals;
    dc.entry();

    boolean returnValue = otherName.equals(m_name);

    dc.exit(returnValue);
    return returnValue;
 }
  /**
   * Return a string representation of the enumeration.
   *
   * @return String
   */

  public String toString() {
    return m_name;
  }

}
