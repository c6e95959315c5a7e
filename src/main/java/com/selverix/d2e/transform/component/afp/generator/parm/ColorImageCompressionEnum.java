package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * *********************** <BR>
 * Module: ColorImageCompressionEnum <BR>
 * Description: Enum indicating method of recompressing a color image
 */
public class ColorImageCompressionEnum implements Serializable {
    /**
     * Debug contexts are created once per class and shared by every instance.
     */
    private static final DebugContext m_dcParseString = Debug
            .getDC("com.selverix.d2e.transform.component.afp.generator.parm.ColorImageCompressionEnum.parseString");
    private static final DebugContext m_dcEquals = Debug
            .getDC("com.selverix.d2e.transform.component.afp.generator.parm.ColorImageCompressionEnum.equals");

    /**
     * Do not alter the image compression
     */
    public static final ColorImageCompressionEnum NONE = new ColorImageCompressionEnum(1, "None");
    /**
     * Dynamically decide the image compression
     */
    public static final ColorImageCompressionEnum AUTODETECT = new ColorImageCompressionEnum(2, "AutoDetect");
    /**
     * Use LZW compression
     */
    public static final ColorImageCompressionEnum TIFFLZW = new ColorImageCompressionEnum(3, "TiffLZW");
    /**
     * Use JPEG DCT compression
     */
    public static final ColorImageCompressionEnum JPEGDCT = new ColorImageCompressionEnum(4, "JpegDCT");

    private int m_id;
    private String m_name;

    /**
     * constructor
     */
    private ColorImageCompressionEnum(final int id, final String name) {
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
     * Builds an <B>ColorImageCompressionEnum</B> object from the
     * <B>String</B> argument. Compares the string to the enumerated instances
     * when a match is found the function returns that enum instance.
     *
     * @param s String representing the <B>ColorImageCompressionEnum</B>
     * @return input string as an <B>ColorImageCompressionEnum</B> object.
     * @throws ParmException if argument does not match any of the <B>ColorImageCompressionEnum</B>
     *                       instances.
     */
    public static ColorImageCompressionEnum parseString(final String s) throws ParmException {
        // Matching ignores case, so "tifflzw" returns TIFFLZW. A null argument throws
        // NullPointerException instead of ParmException.
        m_dcParseString.entry();
        ParmException pe;
        if (s.equalsIgnoreCase("None"))
            return NONE;
        if (s.equalsIgnoreCase("AutoDetect"))
            return AUTODETECT;
        if (s.equalsIgnoreCase("TiffLZW"))
            return TIFFLZW;
        if (s.equalsIgnoreCase("JpegDCT"))
            return JPEGDCT;

        // Any other text, including an empty string, is reported as an invalid
        // ColorImageCompression value.
        pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "ColorImageCompression", s));

        m_dcParseString.exception(pe);
        throw pe;
    } // end parseString

    /**
     * Compares an <B>ColorImageCompressionEnum</B> object to a <B>String</B>
     * representation.
     *
     * @param other The string representation of the object to match.
     * @return Match status.
     */
    public boolean equals(final String other) {
        // Unlike parseString, this comparison is case sensitive: the name is "JpegDCT" here, while
        // CMYKImagesEnum uses "JpegDct", so the same text does not match both.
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
