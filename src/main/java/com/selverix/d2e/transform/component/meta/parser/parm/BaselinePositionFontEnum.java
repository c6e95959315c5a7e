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
public class BaselinePositionFontEnum implements Serializable {

    // declare the private static identifiers to be used in debug
    private static final DebugContext m_dcParseString = Debug
            .getDC(
                    "com.selverix.d2e.transform.component.meta.parser.parm"
                            + ".BaselinePositionFontEnum.parseString");
    private static final DebugContext m_dcEquals = Debug
            .getDC(
                    "com.selverix.d2e.transform.component.meta.parser.parm"
                            + ".BaselinePositionFontEnum.equals");

    // declare one constant for each possible private value
    public static final BaselinePositionFontEnum PREVIOUSPAGEFINAL = new BaselinePositionFontEnum(
            1, "PreviousPageFinal");
    public static final BaselinePositionFontEnum CURRENTPAGEINITIAL = new BaselinePositionFontEnum(
            2, "CurrentPageInitial");

    // set the instance variables for the BaselinePositionFontEnum class
    private int m_id;
    private String m_name;

    // BaselinePositionFontEnum class constructor - private so that only the
    // constants above exist
    private BaselinePositionFontEnum(int id, String name) {
        m_id = id;
        m_name = name;
    }

    // BaselinePositionFontEnum class accessor
    public final int getId() {
        return m_id;
    }

    /**
     * This method parses the given string and returns the corresponding
     * baselinePositionFont Type enum value
     * 
     * @param str
     *            String that should equal the name string representation
     *            of an BaselinePositionFontEnum value
     * @return BaselinePositionFontEnum corresponding to the given string
     */
    public static BaselinePositionFontEnum parseString(String str) throws ParmException {
        // determine if we are going to do debugging or not
        DebugContext dc = m_dcParseString;
        dc.entry();

        // return the constant that corresponds to the given string --
        // unknown strings cause a ParmException to be thrown
        if (str.equalsIgnoreCase("PreviousPageFinal")) {
            return PREVIOUSPAGEFINAL;
        }
        if (str.equalsIgnoreCase("CurrentPageInitial")) {
            return CURRENTPAGEINITIAL;
        }

        // An unknown string is logged to debug and thrown as a ParmException naming
        // BaselinePositionFont; a null str throws NullPointerException.
        ParmException parmException = (new ParmException(new ParmMessage(
                ParmMessageID.INVALID_ENUM, "BaselinePositionFont", str)));

        // Debug this exception and then throw it
        dc.exception(parmException);
        throw parmException;
    }

    /**
     * This method compares the equality of this BaselinePositionFontEnum and a
     * given str
     * 
     * @param str
     *            String that should be compared with this
     *            BaselinePositionFontEnum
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
     * Returns a string representation of this BaselinePositionFontEnum
     * 
     * @return String representation of this BaselinePositionFontEnum
     */
    @Override
    public String toString() {
        return m_name;
    }
}
