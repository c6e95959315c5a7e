package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * *********************** <BR>
 * Module: CMYKImagesEnum <BR>
 * Description: Enum indicating method of recompressing a CMYK image
 */
public class CMYKImagesEnum implements Serializable {
    /**
     * Debug contexts are created once per class and shared by every instance.
     */
    private static final DebugContext m_dcParseString = Debug
            .getDC("com.selverix.d2e.transform.component.afp.generator.parm.CMYKImagesEnum.parseString");
    private static final DebugContext m_dcEquals = Debug
            .getDC("com.selverix.d2e.transform.component.afp.generator.parm.CMYKImagesEnum.equals");

    /**
     * Do not process the object
     */
    final public static CMYKImagesEnum NONE = new CMYKImagesEnum(1, "None");

    /**
     * Use JPEG Discrete Cosine Transform compression on the image
     */
    final public static CMYKImagesEnum JPEGDCT = new CMYKImagesEnum(2, "JpegDct");

    /**
     * Use LZW compression on the image
     */
    final public static CMYKImagesEnum LZW = new CMYKImagesEnum(3, "LZW");

    private int m_id;
    private String m_name;

    /**
     * constructor
     */
    private CMYKImagesEnum(final int id, final String name) {
        this.m_id = id;
        this.m_name = name;
    }

    /**
     * get the Id of this enum object
     */
    public final int getId() {
        return this.m_id;
    }

    /**
     * Builds an <B>CMYKImagesEnum</B> object from the
     * <B>String</B> argument. Compares the string to the enumerated instances
     * when a match is found the function returns that enum instance.
     *
     * @param s String representing the <B>CMYKImagesEnum</B>
     * @return input string as an <B>CMYKImagesEnum</B> object.
     * @throws ParmException if argument does not match any of the <B>CMYKImagesEnum</B>
     *                       instances.
     */
    public static CMYKImagesEnum parseString(final String s) throws ParmException {
        // Matching ignores case, so "jpegdct" returns JPEGDCT. A null argument throws
        // NullPointerException instead of ParmException.
        m_dcParseString.entry();
        ParmException pe;
        if (s.equalsIgnoreCase("None"))
            return NONE;
        if (s.equalsIgnoreCase("JpegDct"))
            return JPEGDCT;
        if (s.equalsIgnoreCase("LZW"))
            return LZW;

        // Any other text, including an empty string, is reported as an invalid CMYKImages value.
        pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "CMYKImages", s));

        m_dcParseString.exception(pe);
        throw pe;
    } // end parseString

    /**
     * Compares an <B>CMYKImagesEnum</B> object to a <B>String</B>
     * representation.
     *
     * @param other The string representation of the object to match.
     * @return Match status.
     */
    public boolean equals(final String other) {
        // Unlike parseString, this comparison is case sensitive: "LZW" matches LZW but "lzw" does
        // not.
        m_dcEquals.entry();
        final boolean b = other.equals(m_name);
        m_dcEquals.exit(b);
        return b;
    } // end String equals

    /**
     * get the text name of this enum object.
     */
    @Override
    public String toString() {
        return m_name;
    }

}
