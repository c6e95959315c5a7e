/*
 * Defines eighteen constants whose names are HEX followed by two characters, each with a
 * sequential id from 1 to 18. parseString turns parameter text into one of these constants while
 * ignoring case, getId gives its numeric id, and toString and the string equals overload work on
 * the name. The ids follow declaration order and are unrelated to the characters in the names:
 * HEX40 has id 18.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class GocashadeidEnum implements Serializable
{
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.GocashadeidEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.GocashadeidEnum.equals");

    /**
     * Ids 1 to 17 cover HEX00 through HEX10 in sequence, and HEX40 follows directly as 18, so the
     * ids stay contiguous even where the names skip.
     */
    public static final GocashadeidEnum HEX00 = new GocashadeidEnum(1, "HEX00");
    public static final GocashadeidEnum HEX01 = new GocashadeidEnum(2, "HEX01");
    public static final GocashadeidEnum HEX02 = new GocashadeidEnum(3, "HEX02");
    public static final GocashadeidEnum HEX03 = new GocashadeidEnum(4, "HEX03");
    public static final GocashadeidEnum HEX04 = new GocashadeidEnum(5, "HEX04");
    public static final GocashadeidEnum HEX05 = new GocashadeidEnum(6, "HEX05");
    public static final GocashadeidEnum HEX06 = new GocashadeidEnum(7, "HEX06");
    public static final GocashadeidEnum HEX07 = new GocashadeidEnum(8, "HEX07");
    public static final GocashadeidEnum HEX08 = new GocashadeidEnum(9, "HEX08");
    public static final GocashadeidEnum HEX09 = new GocashadeidEnum(10, "HEX09");
    public static final GocashadeidEnum HEX0A = new GocashadeidEnum(11, "HEX0A");
    public static final GocashadeidEnum HEX0B = new GocashadeidEnum(12, "HEX0B");
    public static final GocashadeidEnum HEX0C = new GocashadeidEnum(13, "HEX0C");
    public static final GocashadeidEnum HEX0D = new GocashadeidEnum(14, "HEX0D");
    public static final GocashadeidEnum HEX0E = new GocashadeidEnum(15, "HEX0E");
    public static final GocashadeidEnum HEX0F = new GocashadeidEnum(16, "HEX0F");
    public static final GocashadeidEnum HEX10 = new GocashadeidEnum(17, "HEX10");
    public static final GocashadeidEnum HEX40 = new GocashadeidEnum(18, "HEX40");

    private int m_id;
    private String m_name;

    /**
     * Private, so no other class can construct an instance; callers use the constants above.
     */
    private GocashadeidEnum(int id, String name)
    {
        this.m_id = id;
        this.m_name = name;
    }

    public final int getId()
    {
        return this.m_id;
    }

    public static GocashadeidEnum parseString(String s)
            throws ParmException
    {

        DebugContext dc = m_dcParseString;
        dc.entry();

        // Each branch compares case-insensitively, so "hex0a" returns HEX0A with id 11; branches
        // are tried top to bottom, so HEX40 takes eighteen comparisons.
        if (s.equalsIgnoreCase("HEX00"))
            return HEX00;
        else if (s.equalsIgnoreCase("HEX01"))
            return HEX01;
        else if (s.equalsIgnoreCase("HEX02"))
            return HEX02;
        else if (s.equalsIgnoreCase("HEX03"))
            return HEX03;
        else if (s.equalsIgnoreCase("HEX04"))
            return HEX04;
        else if (s.equalsIgnoreCase("HEX05"))
            return HEX05;
        else if (s.equalsIgnoreCase("HEX06"))
            return HEX06;
        else if (s.equalsIgnoreCase("HEX07"))
            return HEX07;
        else if (s.equalsIgnoreCase("HEX08"))
            return HEX08;
        else if (s.equalsIgnoreCase("HEX09"))
            return HEX09;
        else if (s.equalsIgnoreCase("HEX0A"))
            return HEX0A;
        else if (s.equalsIgnoreCase("HEX0B"))
            return HEX0B;
        else if (s.equalsIgnoreCase("HEX0C"))
            return HEX0C;
        else if (s.equalsIgnoreCase("HEX0D"))
            return HEX0D;
        else if (s.equalsIgnoreCase("HEX0E"))
            return HEX0E;
        else if (s.equalsIgnoreCase("HEX0F"))
            return HEX0F;
        else if (s.equalsIgnoreCase("HEX10"))
            return HEX10;
        else if (s.equalsIgnoreCase("HEX40"))
            return HEX40;

        else
        {
            // Unmatched input, such as "HEX11" or an empty string, is wrapped in an INVALID_ENUM
            // message naming Gocashadeid together with the rejected text, recorded on the debug
            // context and thrown to the caller.
            ParmException ex = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "Gocashadeid", s));
            dc.exception(ex);
            throw ex;
        }

    }

    public boolean equals(String s)
    {
        DebugContext dc = m_dcEquals;
        dc.entry();
        // Exact, case-sensitive comparison with the stored name; a null argument throws
        // NullPointerException.
        boolean eq = s.equals(m_name);
        dc.exit(eq);
        return eq;
    }

    public String toString()
    {
        // Returns the name in its declared uppercase form, so text parsed in lowercase prints in
        // that spelling: "hex0f" prints as HEX0F.
        return m_name;
    }
}
