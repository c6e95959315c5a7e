package com.selverix.d2e.xdc.component.docbreak.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/** Defines the valid enum string values for the DocBreakingParm Mode property. */
public class ModeEnum implements Serializable
{

    /** Gets the unique id of this ModeEnum. */
    public final int getId()
    {
        // Ids run 1 to 7 in declaration order and are unique per instance.
        return m_id;
    }

    /**
     * Converts the specified string name to its corresponding ModeEnum object.
     *
     * @param strName the enum name (case insensitive)
     * @return        the ModeEnum object identified by the specified name
     * @throws        ParmException if an invalid enum name was specified
     */
    public static ModeEnum parseString(String strName) throws ParmException
    {
        // Matching is case insensitive, so "PageCount" yields PAGECOUNT; a null name throws
        // NullPointerException before any check.
        m_dcParseString.entry();
        if (strName.equalsIgnoreCase(PAGECOUNT.toString()))
            return PAGECOUNT;
        if (strName.equalsIgnoreCase(FIELDCHANGE.toString()))
            return FIELDCHANGE;
        if (strName.equalsIgnoreCase(FIELDEQUALS.toString()))
            return FIELDEQUALS;
        if (strName.equalsIgnoreCase(SECTIONCHANGE.toString()))
            return SECTIONCHANGE;
        if (strName.equalsIgnoreCase(DOCUMENTCHANGE.toString()))
            return DOCUMENTCHANGE;
        if (strName.equalsIgnoreCase(PAGEGROUPS.toString()))
            return PAGEGROUPS;
        if (strName.equalsIgnoreCase(NONE.toString()))
            return NONE;

        // Unknown names are logged on the debug context and then rethrown, so callers always
        // receive either a constant or an exception.
        ParmException pe = new ParmException(
            new ParmMessage(ParmMessageID.INVALID_ENUM, "Mode", strName));
        m_dcParseString.exception(pe);
        throw pe;
    }

    /** Test for equality. */
    public boolean equals(String strMode)
    {
        m_dcEquals.entry();
        // Unlike parseString, this comparison is case sensitive, so "PageCount" is not equal to
        // PAGECOUNT's name "pagecount".
        boolean areEqual = strMode.equals(m_name);
        m_dcEquals.exit(areEqual);
        return areEqual;
    }

    /**
     * Converts this ModeEnum object to its string name.
     * Returns the literal string name of this ModeEnum object.
     */
    public String toString()
    {
        return m_name;
    }

    /** Private ModeEnum constructor. */
    private ModeEnum(int id, String name)
    {
        // Construction is private, so only the seven constants below exist and identity comparison
        // with == is valid.
        m_id = id;
        m_name = name;
    }

    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.xdc.component.docbreak.parm.ModeEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.xdc.component.docbreak.parm.ModeEnum.equals");

    private int m_id;
    private String m_name;

    // special keywords
    public static final ModeEnum PAGECOUNT = new ModeEnum(1, "pagecount");
    public static final ModeEnum FIELDCHANGE = new ModeEnum(2, "fieldchange");
    public static final ModeEnum FIELDEQUALS = new ModeEnum(3, "fieldequals");
    public static final ModeEnum SECTIONCHANGE = new ModeEnum(4, "sectionchange");
    public static final ModeEnum DOCUMENTCHANGE = new ModeEnum(5, "documentchange");
    public static final ModeEnum PAGEGROUPS = new ModeEnum(6, "pagegroups");
    public static final ModeEnum NONE = new ModeEnum(7, "none");

}
