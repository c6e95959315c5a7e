/*
 * Keeps a fixed set of three text encodings as singletons. parseString maps a name, ignoring case,
 * to one of them or throws ParmException with INVALID_ENUM. readResolve maps a deserialized id
 * back onto the same singleton.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class EncodingEnum implements Serializable {
  private static final DebugContext m_dcParseString = Debug
      .getDC("com.selverix.d2e.xdc.component.indexwriter.parm.EncodingEnum.parseString");
  private static final DebugContext m_dcEquals = Debug
      .getDC("com.selverix.d2e.xdc.component.indexwriter.parm.EncodingEnum.equals");

  public static final EncodingEnum US_ASCII = new EncodingEnum(1, "US-ASCII");
  public static final EncodingEnum ISO_8859_1 = new EncodingEnum(2, "ISO-8859-1");
  public static final EncodingEnum UTF_8 = new EncodingEnum(3, "UTF-8");

  private int m_id;
  private String m_name;

  private EncodingEnum(int id, String name) {
    m_id = id;
    m_name = name;
  }

  public final int getId() {
    return m_id;
  }

  /**
   * The comparison ignores case, so "utf-8" yields UTF_8; any other text is logged through the
   * debug context and thrown.
   */
  public static EncodingEnum parseString(String s) throws ParmException {
    DebugContext dc = m_dcParseString;
    dc.entry();
    if (s.equalsIgnoreCase("US-ASCII"))
      return US_ASCII;
    if (s.equalsIgnoreCase("ISO-8859-1"))
      return ISO_8859_1;
    if (s.equalsIgnoreCase("UTF-8"))
      return UTF_8;
    ParmException e = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "Encoding", s));
    dc.exception(e);
    throw e;
  }

  /**
   * Unlike parseString, this comparison is case-sensitive, so "utf-8" does not equal UTF_8, and a
   * null name throws NullPointerException.
   */
  public boolean equals(String name) {
    DebugContext dc = m_dcEquals;
    dc.entry();
    boolean val = name.equals(m_name);
    dc.exit(val);
    return val;
  }

  public String toString() {
    return m_name;
  }

  /**
   * Swaps each deserialized copy for the constant with the same m_id, so identity comparisons
   * against US_ASCII and the others still hold; an unknown id keeps the copy.
   */
  private Object readResolve() throws ObjectStreamException {
    switch (m_id) {
      case 1:
        return US_ASCII;
      case 2:
        return ISO_8859_1;
      case 3:
        return UTF_8;
      default:
        return this;
    }
  }
}
