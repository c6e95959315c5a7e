package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;

/**
 * Four print directions named by their degree text; ids run 1 to 4 and are not the degrees.
 */
public class TextPrintDirectionEnum implements java.io.Serializable {

    private static final com.selverix.d2e.util.debug.DebugContext m_dcParseString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.TextPrintDirectionEnum.parseString");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcEquals = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.TextPrintDirectionEnum.equals");

    // Declare an instance for each enum value
    public static final TextPrintDirectionEnum VALUE_0 =
      new TextPrintDirectionEnum(1, "0");
    public static final TextPrintDirectionEnum VALUE_90 =
      new TextPrintDirectionEnum(2, "90");
    public static final TextPrintDirectionEnum VALUE_180 =
      new TextPrintDirectionEnum(3, "180");
    public static final TextPrintDirectionEnum VALUE_270 =
      new TextPrintDirectionEnum(4, "270");

    // Private members
    // Private constructor
    private TextPrintDirectionEnum(int id, String name) {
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
    public static TextPrintDirectionEnum parseString(String value) 
      throws ParmException {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcParseString;
        dc.entry();

        // Based on the string value determine which enum instance we are supposed to use.
        if(value.equalsIgnoreCase("0")) {
            return VALUE_0;
        }
        else if(value.equalsIgnoreCase("90")) {
            return VALUE_90;
        }
        else if(value.equalsIgnoreCase("180")) {
            return VALUE_180;
        }
        else if(value.equalsIgnoreCase("270")) {
            return VALUE_270;
        }
        else {
            // Any other text, including an empty string, raises an invalid TextPrintDirection
            // error.
            ParmException exception =
              new ParmException(
              new ParmMessage(
              ParmMessageID.INVALID_ENUM,
              "TextPrintDirection",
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

        // Compares the degree text exactly, so "90" matches VALUE_90 but " 90" does not.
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
            case 1: return VALUE_0;
            case 2: return VALUE_90;
            case 3: return VALUE_180;
            case 4: return VALUE_270;
            default: return this;
        }
    }

} // TextPrintDirectionEnum
