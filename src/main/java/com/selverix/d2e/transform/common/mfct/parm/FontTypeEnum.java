/*
 * Defines three font type constants, AutoDetect, Raster and Outline, each with a numeric id and a
 * display name. parseString maps parameter text to a constant while ignoring case, getId exposes
 * the id, and readResolve makes deserialized copies collapse back onto the shared constants.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class FontTypeEnum implements Serializable
{
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.FontTypeEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.FontTypeEnum.equals");

    public static final FontTypeEnum AUTODETECT = new FontTypeEnum(1, "AutoDetect");
    public static final FontTypeEnum RASTER = new FontTypeEnum(2, "Raster");
    public static final FontTypeEnum OUTLINE = new FontTypeEnum(3, "Outline");

    private int m_id;
    private String m_name;

    private FontTypeEnum(int id, String name)
    {
        this.m_id = id;
        this.m_name = name;
    }

    public final int getId()
    {
        return this.m_id;
    }

    /**
     * Java serialization calls this after reading an object; matching on m_id returns the shared
     * constant, so == comparisons still hold for deserialized values, while an unknown id keeps
     * the copy that was read.
     */
    private Object readResolve()
    {
        if (m_id == AUTODETECT.m_id)
            return AUTODETECT;
        if (m_id == RASTER.m_id)
            return RASTER;
        if (m_id == OUTLINE.m_id)
            return OUTLINE;
        return this;
    }

    public static FontTypeEnum parseString(String s)
            throws ParmException
    {

        DebugContext dc = m_dcParseString;
        dc.entry();

        if (s.equalsIgnoreCase("AutoDetect"))
            return AUTODETECT;
        else if (s.equalsIgnoreCase("Raster"))
            return RASTER;
        else if (s.equalsIgnoreCase("Outline"))
            return OUTLINE;

        else
        {
            // Text other than the three names, such as "Vector", becomes an INVALID_ENUM error
            // naming FontType and the input.
            ParmException ex = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "FontType", s));
            dc.exception(ex);
            throw ex;
        }

    }

    public boolean equals(String s)
    {
        DebugContext dc = m_dcEquals;
        dc.entry();
        // Case-sensitive match against the display name.
        boolean eq = s.equals(m_name);
        dc.exit(eq);
        return eq;
    }

    public String toString()
    {
        return m_name;
    }
}
