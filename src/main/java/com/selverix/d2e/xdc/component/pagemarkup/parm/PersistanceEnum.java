package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Defines the PersistanceEnum enumeration.
 */

public class PersistanceEnum implements Serializable {
    /**
     * One trace context per traced method, so tracing of parseString and equals can be switched on
     * separately.
     */
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.PersistanceEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.PersistanceEnum.equals");

    /**
     * The PAGE enumerated type.
     */
    public static final PersistanceEnum PAGE = new PersistanceEnum(1, "PAGE");

    /**
     * The JOB enumerated type.
     */
    public static final PersistanceEnum JOB = new PersistanceEnum(2, "JOB");

    /**
     * The SYSTEM enumerated type.
     */
    public static final PersistanceEnum SYSTEM = new PersistanceEnum(3, "SYSTEM");

    /**
     * The id is the stable int form returned by getId; PAGE is 1, JOB is 2 and SYSTEM is 3.
     */
    private int m_id;
    private String m_name;

    /**
     * Private so the three constants are the only instances and can be compared by reference.
     */
    private PersistanceEnum(int id, String name) {
        m_id = id;
        m_name = name;
    }

    /**
     * Gets the value of this enum type as an int
     *
     * @return The value of of the enum as an int.
     */
    public final int getId() {
        return m_id;
    }

    /**
     * Parse a string and determine what PersistanceEnum to return.
     *
     * @param parm String value to parse.
     * @return The the specific instance of the PersistanceEnum requested.
     * @exception ParmException Thrown if there is an error parsing the parm.
     */
    public static PersistanceEnum parseString(String parm) throws ParmException {
        m_dcParseString.entry();

        // Matching ignores case, so "page", "Page" and "PAGE" all return the same PAGE instance; a
        // null parm throws NullPointerException here.
        if (parm.equalsIgnoreCase("PAGE")) {
            return PAGE;
        }
        else if (parm.equalsIgnoreCase("JOB")) {
            return JOB;
        }
        else if (parm.equalsIgnoreCase("SYSTEM")) {
            return SYSTEM;
        }
        else {
            // Any other text, including the empty string, is rejected with an INVALID_ENUM message
            // naming the Persistance type and the bad value.
            ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "Persistance", parm));
            m_dcParseString.exception(pe);
            throw pe;
        }
    }

    /**
     * This called will compare the name of the enum to the string to see
     * if the two are equal.
     *
     * @param enumName Name of the enumeration to compare with.
     * @return True if the names are equal. False if they are not.
     */
    public boolean equals(String enumName) {
        m_dcEquals.entry();
        // Unlike parseString, this comparison is case sensitive: "job" does not equal JOB. A null
        // enumName throws NullPointerException.
        boolean result = enumName.equals(m_name);
        m_dcEquals.exit(result);
        return result;
    }

    /**
     * This overrides the toString method
     *
     * @return The string to represent this object.
     */
    public String toString() {
        return m_name;
    }
}
