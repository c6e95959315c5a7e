package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * This class will define a ORIENTATION type.
 */
 public class OrientationEnum
     implements Serializable
  {
    private final static DebugContext m_dcParseString =
        Debug.getDC(
             "com.selverix.d2e.transform.common.mfct.parm.OrientationEnum.parseString");
    private static final DebugContext m_dcEquals =
        Debug.getDC(
             "com.selverix.d2e.transform.common.mfct.parm.OrientationEnum.equals");

    /**
     * The ids are fixed at 1 to 5, and each name is the exact text that parseString accepts.
     */
    public final static OrientationEnum UNKNOWN = new OrientationEnum (0x01, "Unknown");
    public final static OrientationEnum PORTRAIT = new OrientationEnum (0x02, "Portrait");
    public final static OrientationEnum LANDSCAPE = new OrientationEnum (0x03, "Landscape");
    public final static OrientationEnum INVERSEPORTRAIT = new OrientationEnum (0x04, "InversePortrait");
    public final static OrientationEnum INVERSELANDSCAPE = new OrientationEnum (0x05, "InverseLandscape");

    private int m_id;
    private String m_name;

    /**
     * The constructor is private, so only these five instances ever exist; deserialization could
     * still make new copies, so identity comparison is not guaranteed.
     */
    private OrientationEnum (int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    public final int getId ()
    {
        return m_id;
    }

  /**
   * This method will parse a string that represents one of the
   * ORIENTATION enum values and return the appropriate object.
   * @param value  the value to parse
   * @return OrientationEnum the resulting object.
   * @throws ParmException an exception if parsing fails
   */
    public static OrientationEnum parseString (String value) throws ParmException
    {
        DebugContext dc = m_dcParseString;
        dc.entry();

        // Case is ignored here, but equals(String) compares exactly. A null value throws
        // NullPointerException before any error is logged.
        if (value.equalsIgnoreCase (OrientationEnum.UNKNOWN.m_name))
            return OrientationEnum.UNKNOWN;
        if (value.equalsIgnoreCase (OrientationEnum.PORTRAIT.m_name))
            return OrientationEnum.PORTRAIT;
        if (value.equalsIgnoreCase (OrientationEnum.LANDSCAPE.m_name))
            return OrientationEnum.LANDSCAPE;
        if (value.equalsIgnoreCase (OrientationEnum.INVERSEPORTRAIT.m_name))
            return OrientationEnum.INVERSEPORTRAIT;
        if (value.equalsIgnoreCase (OrientationEnum.INVERSELANDSCAPE.m_name))
            return OrientationEnum.INVERSELANDSCAPE;

        // Any text not matching one of the five names ends in an INVALID_ENUM error naming
        // "Orientation" and the rejected text.
        ParmException ex =
            new ParmException (new ParmMessage
                                 (ParmMessageID.INVALID_ENUM,
                                  "Orientation",
                                  value));
        dc.exception(ex);

        throw (ex);
    }

  /**
   * This method will compare a string to the enum value
   * @param value  the value compare to the enum
   * @return true if equal, else false
   */
    public boolean equals (String value)
    {
        DebugContext dc = m_dcEquals;
        dc.entry();

        boolean isEqual = value.equals( m_name );

        dc.exit(isEqual);

        return isEqual;
    }

    public String toString ()
    {
        return m_name;
    }

  }
