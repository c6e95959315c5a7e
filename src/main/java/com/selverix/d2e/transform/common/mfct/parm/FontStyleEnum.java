/*
 * Defines a fixed set of font style constants, each pairing a numeric id with a display name.
 * Callers turn parameter text into a constant with parseString, read its numeric code with getId,
 * and compare or print it through the name. Parsing ignores case while the string equals overload
 * does not, so a new style has to be added both as a constant and as a branch in parseString.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class FontStyleEnum implements Serializable
{
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.FontStyleEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.FontStyleEnum.equals");

    /**
     * Ids run from 1 to 11 in declaration order, and getId hands them out, so renumbering changes
     * the value every caller sees.
     */
    public static final FontStyleEnum ANY = new FontStyleEnum(1, "Any");
    public static final FontStyleEnum NORMAL = new FontStyleEnum(2, "Normal");
    public static final FontStyleEnum ITALIC = new FontStyleEnum(3, "Italic");
    public static final FontStyleEnum CONDENSED = new FontStyleEnum(4, "Condensed");
    public static final FontStyleEnum CONDENSEDITALIC = new FontStyleEnum(5, "CondensedItalic");
    public static final FontStyleEnum EXTRACONDENSED = new FontStyleEnum(6, "ExtraCondensed");
    public static final FontStyleEnum EXPANDED = new FontStyleEnum(7, "Expanded");
    public static final FontStyleEnum OUTLINE = new FontStyleEnum(8, "Outline");
    public static final FontStyleEnum INLINE = new FontStyleEnum(9, "Inline");
    public static final FontStyleEnum SHADOWED = new FontStyleEnum(10, "Shadowed");
    public static final FontStyleEnum OUTLINESHADOWED = new FontStyleEnum(11, "OutlineShadowed");

    private int m_id;
    private String m_name;

    /**
     * Private, so no other class can construct a style; callers reach instances through the
     * constants above.
     */
    private FontStyleEnum(int id, String name)
    {
        this.m_id = id;
        this.m_name = name;
    }

    public final int getId()
    {
        return this.m_id;
    }

    public static FontStyleEnum parseString(String s)
            throws ParmException
    {

        DebugContext dc = m_dcParseString;
        dc.entry();

        // Matching ignores case, so "italic" and "ITALIC" both return ITALIC (id 3); a null
        // argument fails here with NullPointerException before any branch is tried.
        if (s.equalsIgnoreCase("Any"))
            return ANY;
        else if (s.equalsIgnoreCase("Normal"))
            return NORMAL;
        else if (s.equalsIgnoreCase("Italic"))
            return ITALIC;
        else if (s.equalsIgnoreCase("Condensed"))
            return CONDENSED;
        else if (s.equalsIgnoreCase("CondensedItalic"))
            return CONDENSEDITALIC;
        else if (s.equalsIgnoreCase("ExtraCondensed"))
            return EXTRACONDENSED;
        else if (s.equalsIgnoreCase("Expanded"))
            return EXPANDED;
        else if (s.equalsIgnoreCase("Outline"))
            return OUTLINE;
        else if (s.equalsIgnoreCase("Inline"))
            return INLINE;
        else if (s.equalsIgnoreCase("Shadowed"))
            return SHADOWED;
        else if (s.equalsIgnoreCase("OutlineShadowed"))
            return OUTLINESHADOWED;

        else
        {
            // Any unmatched text, including an empty string, becomes an INVALID_ENUM message
            // naming FontStyle and carrying the rejected input, which is logged to the debug
            // context and then thrown.
            ParmException ex = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "FontStyle", s));
            dc.exception(ex);
            throw ex;
        }

    }

    public boolean equals(String s)
    {
        DebugContext dc = m_dcEquals;
        dc.entry();
        // Unlike parseString this is case-sensitive: "Italic" matches ITALIC but "italic" does
        // not; it overloads Object.equals rather than overriding it.
        boolean eq = s.equals(m_name);
        dc.exit(eq);
        return eq;
    }

    public String toString()
    {
        return m_name;
    }
}
