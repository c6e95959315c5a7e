/*
 * A two-member spacing type for PCL fonts, FIXED and PROPORTIONAL, each with an id and a display
 * name. parseString maps text to one of the two shared instances, ignoring case, and throws a
 * ParmException for any other value. equals(String) compares a display name case-sensitively, and
 * both methods report to their debug contexts.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The private constructor limits instances to the two public constants, with ids 1 and 2, so
 * identity comparison is enough.
 */
public class PclSpacingEnum implements Serializable {
    // --------------------------------------------------
    // Debugging stuff
    // --------------------------------------------------

    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclSpacingEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclSpacingEnum.equals");

    // --------------------------------------------------
    // Static Class Member Variables
    // --------------------------------------------------

    public static final PclSpacingEnum FIXED = new PclSpacingEnum(1, "Fixed");

    public static final PclSpacingEnum PROPORTIONAL = new PclSpacingEnum(2, "Proportional");

    // --------------------------------------------------
    // Instance Member Variables
    // --------------------------------------------------

    private int m_id;
    private String m_name;

    // --------------------------------------------------
    // Constructors
    // --------------------------------------------------

    private PclSpacingEnum(int rID, String rName) {
        m_id = rID;
        m_name = rName;
    }

    // --------------------------------------------------
    // Instance Member Methods
    // --------------------------------------------------

    public final int getId() {
        return m_id;
    }

    public static PclSpacingEnum parseString(String rValue)
            throws ParmException {
        PclSpacingEnum retval;

        // Entry is recorded before matching. A failed parse reports the exception to the debug
        // context and then throws it.
        m_dcParseString.entry();
        if (rValue.equalsIgnoreCase("Fixed")) {
            retval = FIXED;
        } else if (rValue.equalsIgnoreCase("Proportional")) {
            retval = PROPORTIONAL;
        } else {
            // Anything other than the two names, including an empty string, is rejected, with
            // "PclSpacing" and the offending value in the message.
            ParmException t = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "PclSpacing", rValue));
            m_dcParseString.exception(t);
            throw t;
        }
        return retval;
    }

    public boolean equals(String rValue) {
        boolean retval;

        m_dcEquals.entry();
        // Exact, case-sensitive match, so FIXED.equals("fixed") is false even though parseString
        // accepts "fixed". This overload takes a String and leaves Object.equals untouched.
        retval = rValue.equals(m_name);
        m_dcEquals.exit(retval);
        return retval;
    }

    @Override
    public String toString() {
        return m_name;
    }
}
