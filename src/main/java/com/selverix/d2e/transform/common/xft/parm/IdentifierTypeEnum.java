package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;

/**
 * Fixed set of identifier types, each a single static instance.
 */
public class IdentifierTypeEnum implements java.io.Serializable {

    private static final com.selverix.d2e.util.debug.DebugContext m_dcParseString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.IdentifierTypeEnum.parseString");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcEquals = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.IdentifierTypeEnum.equals");

    // Declare an instance for each enum value
    public static final IdentifierTypeEnum START_IDENTIFIER =
      new IdentifierTypeEnum(1, "START_IDENTIFIER");
    public static final IdentifierTypeEnum END_IDENTIFIER =
      new IdentifierTypeEnum(2, "END_IDENTIFIER");

    // Private members
    // Private constructor
    private IdentifierTypeEnum(int id, String name) {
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
    public static IdentifierTypeEnum parseString(String value) 
      throws ParmException {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcParseString;
        dc.entry();

        // Based on the string value determine which enum instance we are supposed to use.
        if(value.equalsIgnoreCase("START_IDENTIFIER")) {
            return START_IDENTIFIER;
        }
        else if(value.equalsIgnoreCase("END_IDENTIFIER")) {
            return END_IDENTIFIER;
        }
        else {
            // Unrecognised text, including an empty string, raises an invalid IdentifierType
            // error.
            ParmException exception =
              new ParmException(
              new ParmMessage(
              ParmMessageID.INVALID_ENUM,
              "IdentifierType",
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

        // Case-sensitive match against the canonical name, unlike parseString.
        boolean result = str.equals(m_name);
        dc.exit(result);
        return result;
    }

    // Convert to a printable string form
    public String toString() {
        return m_name;
    }

    // Map a deserialized object back to its static instance
    private Object readResolve() throws java.io.ObjectStreamException {
        if (m_id == START_IDENTIFIER.m_id) {
            return START_IDENTIFIER;
        }
        if (m_id == END_IDENTIFIER.m_id) {
            return END_IDENTIFIER;
        }
        return this;
    }

} // IdentifierTypeEnum
