package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;

/**
 * Fixed set of relative-distance options, each a single static instance.
 */
public class RelativeDistanceOptionEnum implements java.io.Serializable {

    private static final com.selverix.d2e.util.debug.DebugContext m_dcParseString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.RelativeDistanceOptionEnum.parseString");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcEquals = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.RelativeDistanceOptionEnum.equals");

    // Declare an instance for each enum value
    public static final RelativeDistanceOptionEnum POINTONLY =
      new RelativeDistanceOptionEnum(1, "PointOnly");
    public static final RelativeDistanceOptionEnum PERCENTONLY =
      new RelativeDistanceOptionEnum(2, "PercentOnly");
    public static final RelativeDistanceOptionEnum POINTORPERCENT =
      new RelativeDistanceOptionEnum(3, "PointOrPercent");
    public static final RelativeDistanceOptionEnum POINTANDPERCENT =
      new RelativeDistanceOptionEnum(4, "PointAndPercent");

    // Private members
    // Private constructor
    private RelativeDistanceOptionEnum(int id, String name) {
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
    public static RelativeDistanceOptionEnum parseString(String value) 
      throws ParmException {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcParseString;
        dc.entry();

        // Based on the string value determine which enum instance we are supposed to use.
        if(value.equalsIgnoreCase("PointOnly")) {
            return POINTONLY;
        }
        else if(value.equalsIgnoreCase("PercentOnly")) {
            return PERCENTONLY;
        }
        else if(value.equalsIgnoreCase("PointOrPercent")) {
            return POINTORPERCENT;
        }
        else if(value.equalsIgnoreCase("PointAndPercent")) {
            return POINTANDPERCENT;
        }
        else {
            // Unrecognised text, including an empty string, raises an invalid
            // RelativeDistanceOption error.
            ParmException exception =
              new ParmException(
              new ParmMessage(
              ParmMessageID.INVALID_ENUM,
              "RelativeDistanceOption",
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

        // Case-sensitive comparison, unlike parseString, and a null argument throws.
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
            case 1: return POINTONLY;
            case 2: return PERCENTONLY;
            case 3: return POINTORPERCENT;
            case 4: return POINTANDPERCENT;
            default: return this;
        }
    }

} // RelativeDistanceOptionEnum
