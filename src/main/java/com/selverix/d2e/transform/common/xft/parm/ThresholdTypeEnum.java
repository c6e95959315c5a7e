package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;

/**
 * Fixed set of threshold types, each a single static instance.
 */
public class ThresholdTypeEnum implements java.io.Serializable {

    private static final com.selverix.d2e.util.debug.DebugContext m_dcParseString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.ThresholdTypeEnum.parseString");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcEquals = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.ThresholdTypeEnum.equals");

    // Declare an instance for each enum value
    public static final ThresholdTypeEnum WORD =
      new ThresholdTypeEnum(1, "WORD");
    public static final ThresholdTypeEnum PHRASE =
      new ThresholdTypeEnum(2, "PHRASE");
    public static final ThresholdTypeEnum PARAGRAPH =
      new ThresholdTypeEnum(3, "PARAGRAPH");

    // Private members
    // Private constructor
    private ThresholdTypeEnum(int id, String name) {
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
    public static ThresholdTypeEnum parseString(String value) 
      throws ParmException {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcParseString;
        dc.entry();

        // Based on the string value determine which enum instance we are supposed to use.
        if(value.equalsIgnoreCase("WORD")) {
            return WORD;
        }
        else if(value.equalsIgnoreCase("PHRASE")) {
            return PHRASE;
        }
        else if(value.equalsIgnoreCase("PARAGRAPH")) {
            return PARAGRAPH;
        }
        else {
            // Unrecognised text, including an empty string, raises an invalid ThresholdType error.
            ParmException exception =
              new ParmException(
              new ParmMessage(
              ParmMessageID.INVALID_ENUM,
              "ThresholdType",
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

        // Case-sensitive, so only the upper-case name matches here.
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
            case 1: return WORD;
            case 2: return PHRASE;
            case 3: return PARAGRAPH;
            default: return this;
        }
    }

} // ThresholdTypeEnum
