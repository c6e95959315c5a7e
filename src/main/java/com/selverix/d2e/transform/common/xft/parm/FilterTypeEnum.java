package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;

/**
 * Fixed set of filter types; each is a single static instance, so identity comparison works within
 * one class loader.
 */
public class FilterTypeEnum implements java.io.Serializable {

    private static final com.selverix.d2e.util.debug.DebugContext m_dcParseString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.FilterTypeEnum.parseString");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcEquals = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.FilterTypeEnum.equals");

    // Declare an instance for each enum value
    public static final FilterTypeEnum REQUIREALL =
      new FilterTypeEnum(1, "RequireAll");
    public static final FilterTypeEnum REQUIREANY =
      new FilterTypeEnum(2, "RequireAny");
    public static final FilterTypeEnum IGNOREALL =
      new FilterTypeEnum(3, "IgnoreAll");
    public static final FilterTypeEnum IGNOREANY =
      new FilterTypeEnum(4, "IgnoreAny");

    // Private members
    // Private constructor
    private FilterTypeEnum(int id, String name) {
        m_id = id;
        m_name = name;
    }

    private int m_id;
    private String m_name;

    //
    // Return the id for the object.
    // @return int id.
    //
    public final int getId() {
        return m_id;
    }

    //
    // Get the static instance for the enum value
    // @param value The string representing the string value.
    //
    public static FilterTypeEnum parseString(String value) 
      throws ParmException {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcParseString;
        dc.entry();

        // Based on the string value determine which enum instance we are supposed to use.
        if(value.equalsIgnoreCase("RequireAll")) {
            // Matching ignores case, so "requireall" parses. A null value throws
            // NullPointerException rather than ParmException.
            return REQUIREALL;
        }
        else if(value.equalsIgnoreCase("RequireAny")) {
            return REQUIREANY;
        }
        else if(value.equalsIgnoreCase("IgnoreAll")) {
            return IGNOREALL;
        }
        else if(value.equalsIgnoreCase("IgnoreAny")) {
            return IGNOREANY;
        }
        else {
            // Any unrecognised text, including an empty string, is reported as an invalid
            // FilterType value.
            ParmException exception =
              new ParmException(
              new ParmMessage(
              ParmMessageID.INVALID_ENUM,
              "FilterType",
              value));
            dc.exception(exception);
            throw exception;
        }
    }

    //
    // Method that compares the name of the instance against a given name.
    //
    public boolean equals(String str) {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcEquals;
        dc.entry();

        // Unlike parseString, this comparison is case-sensitive, and a null argument throws.
        boolean result = str.equals(m_name);
        dc.exit(result);
        return result;
    }

    // Convert to a printable string form
    public String toString() {
        return m_name;
    }

    // Resolve a deserialized value to the matching static instance
    private Object readResolve() throws java.io.ObjectStreamException {
        switch (m_id) {
            case 1: return REQUIREALL;
            case 2: return REQUIREANY;
            case 3: return IGNOREALL;
            case 4: return IGNOREANY;
            default: return this;
        }
    }

} // FilterTypeEnum
