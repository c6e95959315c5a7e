package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Only the two constants below exist, as the constructor is private. Serialization can still
 * create new instances, so compare ids or names rather than references after deserializing.
 */
public class AccuracyEnum implements Serializable {

    // declare the private static identifiers to be used in debug
    private static final DebugContext m_dcParseString = Debug
            .getDC(
                    "com.selverix.d2e.transform.component.meta.parser.parm.AccuracyEnum"
                            + ".parseString");
    private static final DebugContext m_dcEquals = Debug.getDC(
            "com.selverix.d2e.transform.component.meta.parser.parm.AccuracyEnum"
                    + ".equals");

    // declare one constant for each possible private value
    public static final AccuracyEnum VALUE_600 = new AccuracyEnum(1, "600");
    public static final AccuracyEnum VALUE_300 = new AccuracyEnum(2, "300");

    // set the instance variables for the AccuracyEnum class
    private int m_id;
    private String m_name;

    // AccuracyEnum class constructor - private so that only the constants
    // above exist
    private AccuracyEnum(int id, String name) {
        m_id = id;
        m_name = name;
    }

    // AccuracyEnum class accessor
    public final int getId() {
        return m_id;
    }

    /**
     * This method parses the given string and returns the corresponding
     * accuracyMethod enum value
     * 
     * @param str
     *            String that should equal the name string representation
     *            of an AccuracyEnum value
     * @return AccuracyEnum corresponding to the given string
     */
    public static AccuracyEnum parseString(String str) throws ParmException {
        // determine if we are going to do debugging or not
        DebugContext dc = m_dcParseString;
        dc.entry();

        // return the constant that corresponds to the given string --
        // unknown strings cause a ParmException to be thrown
        if (str.equalsIgnoreCase("600")) {
            return VALUE_600;
        }

        if (str.equalsIgnoreCase("300")) {
            return VALUE_300;
        }

        // Any other string, including an empty one, ends in a ParmException naming the Accuracy
        // parameter; a null str throws NullPointerException instead.
        ParmException parmException = (new ParmException(new ParmMessage(
                ParmMessageID.INVALID_ENUM, "Accuracy", str)));

        // Debug this exception and then throw it
        dc.exception(parmException);
        throw parmException;
    }

    /**
     * This method compares the equality of this AccuracyEnum and a given str
     * 
     * @param str
     *            String that should be compared with this AccuracyEnum
     * @return Returns a boolean telling whether or not the two were equal
     */
    public boolean equals(String str) {
        // determine if we are going to do debugging or not
        DebugContext dc = m_dcEquals;
        dc.entry();

        // return the result of the comparison
        boolean result = (str.equals(m_name));
        dc.exit(result);
        return result;
    }

    /**
     * Returns a string representation of this AccuracyEnum
     * 
     * @return String representation of this AccuracyEnum
     */
    @Override
    public String toString() {
        return m_name;
    }
}
