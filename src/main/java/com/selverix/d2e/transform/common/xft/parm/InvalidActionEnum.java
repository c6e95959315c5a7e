package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;

/**
 * Fixed set of actions for invalid input, each a single static instance.
 */
public class InvalidActionEnum implements java.io.Serializable {

    private static final com.selverix.d2e.util.debug.DebugContext m_dcParseString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.InvalidActionEnum.parseString");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcEquals = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.InvalidActionEnum.equals");

    // Declare an instance for each enum value
    public static final InvalidActionEnum IGNORE =
      new InvalidActionEnum(1, "IGNORE");
    public static final InvalidActionEnum LOG =
      new InvalidActionEnum(2, "LOG");
    public static final InvalidActionEnum STOPJOB =
      new InvalidActionEnum(3, "STOPJOB");

    // Private members
    // Private constructor
    private InvalidActionEnum(int id, String name) {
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
    public static InvalidActionEnum parseString(String value) 
      throws ParmException {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcParseString;
        dc.entry();

        // Based on the string value determine which enum instance we are supposed to use.
        if(value.equalsIgnoreCase("IGNORE")) {
            return IGNORE;
        }
        else if(value.equalsIgnoreCase("LOG")) {
            return LOG;
        }
        else if(value.equalsIgnoreCase("STOPJOB")) {
            return STOPJOB;
        }
        else {
            // Any other text, including an empty string, is rejected as an invalid InvalidAction
            // value.
            ParmException exception =
              new ParmException(
              new ParmMessage(
              ParmMessageID.INVALID_ENUM,
              "InvalidAction",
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

        // Case-sensitive, so equals("log") is false even though parseString("log") returns LOG.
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
            case 1: return IGNORE;
            case 2: return LOG;
            case 3: return STOPJOB;
            default: return this;
        }
    }

} // InvalidActionEnum
