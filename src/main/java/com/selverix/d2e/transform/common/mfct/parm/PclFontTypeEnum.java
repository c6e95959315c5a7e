/*
 * A closed set of four PCL font types, each an instance with an integer id and a display name.
 * parseString turns configuration text into one of these shared instances, ignoring case, and
 * throws a ParmException carrying an INVALID_ENUM message for anything else. Because only the four
 * constants exist, callers such as PclOutputFontParm compare instances with ==.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The private constructor means the four public constants are the only instances, with ids running
 * from 1 to 4.
 */
public class PclFontTypeEnum implements Serializable {
    // --------------------------------------------------
    // Debugging stuff
    // --------------------------------------------------

    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclFontTypeEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclFontTypeEnum.equals");

    // --------------------------------------------------
    // Static Class Member Variables
    // --------------------------------------------------

    public static final PclFontTypeEnum PRINTERRESIDENT = new PclFontTypeEnum(1, "PrinterResident");
    public static final PclFontTypeEnum RASTER = new PclFontTypeEnum(2, "Raster");
    public static final PclFontTypeEnum EXTERNALSOFTFONT = new PclFontTypeEnum(3, "ExternalSoftfont");
    public static final PclFontTypeEnum EMBEDINPUTFONT = new PclFontTypeEnum(4, "EmbedInputFont");

    // --------------------------------------------------
    // Instance Member Variables
    // --------------------------------------------------

    private int m_id;
    private String m_name;

    // --------------------------------------------------
    // Constructors
    // --------------------------------------------------

    private PclFontTypeEnum(int rID, String rName) {
        m_id = rID;
        m_name = rName;
    }

    // --------------------------------------------------
    // Instance Member Methods
    // --------------------------------------------------

    public final int getId() {
        return m_id;
    }

    public static PclFontTypeEnum parseString(String rValue)
            throws ParmException {
        PclFontTypeEnum retval;

        // Entry is logged before matching. On the error path the exception is reported to the
        // debug context before it is thrown.
        m_dcParseString.entry();
        if (rValue.equalsIgnoreCase("PrinterResident")) {
            retval = PRINTERRESIDENT;
        } else if (rValue.equalsIgnoreCase("Raster")) {
            retval = RASTER;
        } else if (rValue.equalsIgnoreCase("ExternalSoftfont")) {
            retval = EXTERNALSOFTFONT;
        } else if (rValue.equalsIgnoreCase("EmbedInputFont")) {
            retval = EMBEDINPUTFONT;
        } else {
            // Any unrecognised text, including an empty string, ends up here, with "PclFontType"
            // and the rejected value in the message.
            ParmException t = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "PclFontType", rValue));
            m_dcParseString.exception(t);
            throw t;
        }
        return retval;
    }

    public boolean equals(String rValue) {
        boolean retval;

        m_dcEquals.entry();
        // Case-sensitive, unlike parseString: "raster" parses to RASTER, yet
        // RASTER.equals("raster") is false. This overload takes a String, so it does not override
        // Object.equals.
        retval = rValue.equals(m_name);
        m_dcEquals.exit(retval);
        return retval;
    }

    @Override
    public String toString() {
        return m_name;
    }
}
