/*
 * Enumerates the TIFF compression choices as five shared instances with ids 1 to 5, kept closed by
 * the private constructor so identity comparison is enough. parseString tests the input against
 * each constant's name literal in turn, ignoring case, and returns the first match. Any other text
 * is logged and rejected with a ParmException built from INVALID_ENUM and the label TiffCompress.
 * toString returns the stored name and equals(String) tests it exactly.
 */
package com.selverix.d2e.transform.component.image.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class TiffCompressEnum implements Serializable 
{
    // Debug contexts
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.TiffCompressEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.TiffCompressEnum.equals");

    public static final TiffCompressEnum NONE = new TiffCompressEnum(1, "None");

    public static final TiffCompressEnum GROUP4 = new TiffCompressEnum(2, "Group4");

    public static final TiffCompressEnum LZW = new TiffCompressEnum(3, "");
    
    public static final TiffCompressEnum PACKBITS = new TiffCompressEnum(4, "Packbits");

    public static final TiffCompressEnum FLATE = new TiffCompressEnum(5, "Flate");

    private int m_id;
    private String m_name;
    
    private TiffCompressEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    public final int getId()
    {
        return m_id;
    }

    /**
     * Matching ignores case, so "group4" and "GROUP4" both yield GROUP4; a null input throws
     * NullPointerException at the first test instead of ParmException.
     */
    public static TiffCompressEnum parseString(String in) throws ParmException
    {
        m_dcParseString.entry();

        if (in.equalsIgnoreCase("None")) {
            return TiffCompressEnum.NONE;
        }

        if (in.equalsIgnoreCase("Group4")) {
            return TiffCompressEnum.GROUP4;
        }

        if (in.equalsIgnoreCase("")) {
            return TiffCompressEnum.LZW;
        }

        if (in.equalsIgnoreCase("Packbits")) {
            return TiffCompressEnum.PACKBITS;
        }

        if (in.equalsIgnoreCase("Flate")) {
            return TiffCompressEnum.FLATE;
        }
        
        ParmException exception = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "TiffCompress", in));

        m_dcParseString.exception(exception);

        throw exception;
    }

    /**
     * Case-sensitive, and an overload of Object.equals rather than an override: equals("group4")
     * is false for GROUP4, and collections, which call equals(Object), still compare these
     * instances by identity.
     */
    public boolean equals(String name)
    {
        m_dcEquals.entry();

        boolean result = name.equals(m_name);

        m_dcEquals.exit(result);

        return result;
    }
    
    public String toString()
    {
        return m_name;
    }

}
