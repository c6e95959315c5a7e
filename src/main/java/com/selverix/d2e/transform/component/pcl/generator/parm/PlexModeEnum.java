/*
 * Models PCL plex mode as four fixed constants with numeric ids, built through a private
 * constructor so no others can be created. parseString maps text to a constant ignoring case, and
 * rejects anything else with ParmException. readResolve maps a deserialized copy back to the
 * shared constant with the same id, so identity comparison still works after serialization.
 */
package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class PlexModeEnum implements Serializable
{
    private static final DebugContext m_dcParseString =
        Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PlexModeEnum.parseString");
    private static final DebugContext m_dcEquals =
        Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PlexModeEnum.equals");

    /**
     * Ids 1 to 4 are what readResolve switches on, so each must stay unique and match a case
     * there.
     */
    public static final PlexModeEnum SIMPLEX = new PlexModeEnum(1, "Simplex");
    public static final PlexModeEnum DUPLEX = new PlexModeEnum(2, "Duplex");
    public static final PlexModeEnum TUMBLE = new PlexModeEnum(3, "Tumble");
    public static final PlexModeEnum ASPERINPUT = new PlexModeEnum(4, "AsPerInput");

    private int m_id;
    private String m_name;

    private PlexModeEnum(final int id, final String name)
    {
        m_id = id;
        m_name = name;
    }

    public final int getId()
    {
        return m_id;
    }

    /**
     * Converts the given string into an enum.
     */
    public static PlexModeEnum parseString(String theValue) throws ParmException
    {
        m_dcParseString.entry();
        // Matching ignores case; for example, "duplex" returns DUPLEX.
        if (theValue.equalsIgnoreCase(SIMPLEX.toString()))
            return SIMPLEX;
        else if (theValue.equalsIgnoreCase(DUPLEX.toString()))
            return DUPLEX;
        else if (theValue.equalsIgnoreCase(TUMBLE.toString()))
            return TUMBLE;
        else if (theValue.equalsIgnoreCase(ASPERINPUT.toString()))
            return ASPERINPUT;
        // Any other text is reported as INVALID_ENUM for PlexMode, carrying the rejected value.
        ParmException exc = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "PlexMode", theValue));
        m_dcParseString.exception(exc);
        throw exc;
    }

    /**
     * Overloads Object.equals instead of overriding it, and compares case-sensitively, unlike
     * parseString: "Duplex" matches DUPLEX but "duplex" does not.
     */
    public boolean equals(String obj)
    {
        m_dcEquals.entry();
        boolean retVal = obj.equals(m_name);
        m_dcEquals.exit(retVal);
        return retVal;
    }

    public String toString()
    {
        return m_name;
    }

    private Object readResolve()
    {
        switch (m_id)
        {
            case 1: return SIMPLEX;
            case 2: return DUPLEX;
            case 3: return TUMBLE;
            case 4: return ASPERINPUT;
            // An id without a matching constant keeps the deserialized object as it is.
            default: return this;
        }
    }
}
