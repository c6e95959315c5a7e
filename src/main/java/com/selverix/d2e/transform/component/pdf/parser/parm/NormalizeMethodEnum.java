/*
 * Models the normalize method as a closed set of four constants, None, Normalize, Scale and
 * Flatten, with ids 1 to 4. parseString turns a case-insensitive name into its constant and throws
 * a ParmException for any other text. toString returns the exact display name, so parsing that
 * output gives back the same constant.
 */
package com.selverix.d2e.transform.component.pdf.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class NormalizeMethodEnum implements Serializable {
    private static final DebugContext m_dcParseString = Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.parser.parm.NormalizeMethodEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.parser.parm.NormalizeMethodEnum.equals");

    public static final NormalizeMethodEnum NONE = new NormalizeMethodEnum(1, "None");

    public static final NormalizeMethodEnum NORMALIZE = new NormalizeMethodEnum(2, "Normalize");

    public static final NormalizeMethodEnum SCALE = new NormalizeMethodEnum(3, "Scale");

    public static final NormalizeMethodEnum FLATTEN = new NormalizeMethodEnum(4, "Flatten");

    private int m_id;

    private String m_name;

    /**
     * Private, so within this class only the four constants above are built.
     */
    private NormalizeMethodEnum(int id, String name) {
        m_id = id;
        m_name = name;
    }

    public final int getId() {
        return m_id;
    }

    public static NormalizeMethodEnum parseString(String name) throws ParmException {
        m_dcParseString.entry();

        // Names are tried in order and case is ignored, so "SCALE" yields SCALE; a null name
        // throws NullPointerException, not ParmException.
        if (name.equalsIgnoreCase("None")) {
            return NONE;
        } else if (name.equalsIgnoreCase("Normalize")) {
            return NORMALIZE;
        } else if (name.equalsIgnoreCase("Scale")) {
            return SCALE;
        } else if (name.equalsIgnoreCase("Flatten")) {
            return FLATTEN;
        } else {
            // Unknown text, including an empty string, becomes an invalid NormalizeMethod error
            // that carries the rejected name, and it is logged before being thrown.
            ParmException pe = new ParmException(
                    new ParmMessage(ParmMessageID.INVALID_ENUM, "NormalizeMethod", name));
            m_dcParseString.exception(pe);
            throw pe;
        }
    }

    /**
     * Overloads Object.equals without overriding it and compares case-sensitively, so
     * equals("none") is false for NONE.
     */
    public boolean equals(String name) {
        m_dcEquals.entry();
        boolean result = name.equals(m_name);
        m_dcEquals.exit(result);
        return result;
    }

    public String toString() {
        return (m_name);
    }
}
