package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * *********************** <BR>
 * Module: BilevelImagesEnum <BR>
 * Description: Enum indicating method of recompressing a bi-level image
 */
public class BilevelImagesEnum implements Serializable {
    /**
     * Debug contexts are created once per class and shared by every instance.
     */
    private static final DebugContext m_dcParseString = Debug
            .getDC("com.selverix.d2e.transform.component.afp.generator.parm.BilevelImagesEnum.parseString");
    private static final DebugContext m_dcEquals = Debug
            .getDC("com.selverix.d2e.transform.component.afp.generator.parm.BilevelImagesEnum.equals");

    /**
     * Do not process the object
     */
    final public static BilevelImagesEnum NONE = new BilevelImagesEnum(1, "None");

    /**
     * Use G4/MMR compression on the image
     */
    final public static BilevelImagesEnum G4_MMR = new BilevelImagesEnum(2, "G4_MMR");

    private int m_id;
    private String m_name;

    /**
     * constructor
     */
    private BilevelImagesEnum(final int id, final String name) {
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
     * Builds an <B>BilevelImagesEnum</B> object from the
     * <B>String</B> argument. Compares the string to the enumerated instances
     * when a match is found the function returns that enum instance.
     *
     * @param s String representing the <B>BilevelImagesEnum</B>
     * @return input string as an <B>BilevelImagesEnum</B> object.
     * @throws ParmException if argument does not match any of the
     *                       <B>BilevelImagesEnum</B> instances.
     */
    public static BilevelImagesEnum parseString(final String s) throws ParmException {
        // Matching ignores case, so "none" and "g4_mmr" are accepted. A null argument throws
        // NullPointerException instead of ParmException.
        m_dcParseString.entry();
        ParmException pe;
        if (s.equalsIgnoreCase("None"))
            return NONE;
        if (s.equalsIgnoreCase("G4_MMR"))
            return G4_MMR;

        // Any other text, including an empty string, is reported as an invalid BilevelImages
        // value.
        pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "BilevelImages", s));

        m_dcParseString.exception(pe);
        throw pe;
    } // end parseString

    /**
     * Compares an <B>BilevelImagesEnum</B> object to a <B>String</B>
     * representation.
     *
     * @param other The string representation of the object to match.
     * @return Match status.
     */
    public boolean equals(final String other) {
        // Unlike parseString, this comparison is case sensitive, so "none" does not equal NONE.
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
