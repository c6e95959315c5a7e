package com.selverix.d2e.dcom.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * This class is a type-safe enumerated type for possible values of the 
 * FontMode parameter.
 */
public class FontModeEnum implements Serializable {

    /**
     * Debug contexts are created once per class and reused on every call.
     */
    private static final DebugContext m_dcParseString = 
        Debug.getDC("com.selverix.d2e.dcom.parm.FontModeEnum.parseString");
    private static final DebugContext m_dcEquals = 
        Debug.getDC("com.selverix.d2e.dcom.parm.FontModeEnum.equals");

  /**
   * This member is a possible value of this enumerated type, meaning that
   * the MFCT status will be used to determine which font to use.
   *
   * @see #RASTERIZE
   * @see #MAP
   */
   public static final FontModeEnum MFCT = new FontModeEnum(1, "Mfct");

  /**
   * This member is a possible value of this enumerated type, meaning that
   * the Rasterize status will be used to determine which font to use.
   *
   * @see #MFCT
   * @see #MAP
   */
   public static final FontModeEnum RASTERIZE = new FontModeEnum(2, "Rasterize");

  /**
   * This member is a possible value of this enumerated type, meaning that the
   * Map status will be used to determine which font to use.
   *
   * @see #MFCT
   * @see #RASTERIZE
   */
   public static final FontModeEnum MAP = new FontModeEnum(3, "Map");

    // private fields (after all static initialization)
    private int m_id;
    private String m_name;

    // private constructor - private because the only possible values of the
    // type are defined in static fields above
    // name is a user-readable name of the value

    private FontModeEnum(int id, String name) {
        m_id = id;
        m_name = name;
    }

    // (ease of) identification purposes only
    
    /**
     * Get the ID number uniquely corresponding to this object.
     * 
     *
     * @return Id of this FontModeEnum instance
    **/
    public final int getId() { 
        return m_id;
    }

    // maintains static/singled view of this set of enumerated values
    /**
     * Get the approporate static instance from the given String.
     *
     * @param key String representation of type desired
     * @return The desired FontModeEnum instance
     * @exception com.selverix.d2e.parm.ParmException if String is unknown
    **/
    public static FontModeEnum parseString(String key) throws ParmException {

        // No exit is logged on the successful returns, only an exception trace on failure.
        m_dcParseString.entry();

        // case-insensitive string matching
        if (key.equalsIgnoreCase("Mfct")) {
            return MFCT;
        }

        if (key.equalsIgnoreCase("Rasterize")) {
            return RASTERIZE;
        }

        if (key.equalsIgnoreCase("Map")) {
            return MAP;
        }
        
        // if we get here, the value is not a known font mode
        ParmException pex =
            new ParmException(new ParmMessage(
                ParmMessageID.INVALID_ENUM, "FontMode", key));

        m_dcParseString.exception(pex);
        throw pex;
    }

    /**
     * Checks whether the passed String is exactly the name of this
     * FontModeEnum value.
     *
     * @param callerName the name to compare
     * @return true if the name matches this value's name
     */
    public boolean equals(String callerName) {

        m_dcEquals.entry();

        // Case-sensitive, unlike parseString, so "map" parses to MAP but does not equal it; a null
        // name throws NullPointerException.
        boolean result = callerName.equals(m_name);

        m_dcEquals.exit(result);

        return result;
    }

    public String toString() {
        return m_name;
    }

    // Deserializing yields the constant of the same id, so identity comparisons still hold.
    private Object readResolve() throws ObjectStreamException {
        return m_id == MFCT.m_id ? MFCT : m_id == RASTERIZE.m_id ? RASTERIZE : m_id == MAP.m_id ? MAP : this;
    }
}
