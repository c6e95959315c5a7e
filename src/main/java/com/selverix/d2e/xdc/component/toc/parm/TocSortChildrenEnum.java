package com.selverix.d2e.xdc.component.toc.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Class to represent enumeration PropertyInfo.EnumSet which maps 'TocSortChildren' id type.
 * @see PropertyInfo
 * @see TocXftBuilderParm
 * @see TocXftBuilderParmHandler
 */
public class TocSortChildrenEnum implements Serializable {
    /**
     * Callers rely on reference identity, so the three constants created below are the only
     * instances.
     */
    private static final DebugContext m_dcParseString = Debug.getDC(
            "com.selverix.d2e.xdc.component.toc.parm.TocSortChildrenEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC(
            "com.selverix.d2e.xdc.component.toc.parm.TocSortChildrenEnum.equals");

    /** static instance of UNSORTED TocSortChildrenEnum. */
    public static final TocSortChildrenEnum UNSORTED = new TocSortChildrenEnum(1, "Unsorted");
    /** static instance of ASCENDING TocSortChildrenEnum. */
    public static final TocSortChildrenEnum ASCENDING = new TocSortChildrenEnum(2, "Ascending");
    /** static instance of DESCENDING TocSortChildrenEnum. */
    public static final TocSortChildrenEnum DESCENDING = new TocSortChildrenEnum(3, "Descending");

    private int m_id;
    private String m_name;

    /**
     * Ids are 1 to 3 in declaration order; adding a value means a new constant and a new
     * parseString branch.
     */
    private TocSortChildrenEnum(int id, String mn) {
        m_id = id;
        m_name = mn;
    }

    /** @return the int ID for this instance.*/
    public final int getId() {
        return m_id;
    }

    /**
     * Produces the instance matching the given name, ignoring case.
     * @param str input String representing the String name of a EnumSet instance.
     *            <UL>Possible Values are:
     *            <LI>Unsorted</LI>
     *            <LI>Ascending</LI>
     *            <LI>Descending</LI>
     *            </UL>
     * @return EnumSet object of type TocSortChildren.
     * @throws ParmException
     * @see ParmException
     */
    public static TocSortChildrenEnum parseString(String str) throws ParmException {
        TocSortChildrenEnum inst;
        m_dcParseString.entry();

        // Matching ignores case, so "ascending" gives ASCENDING; a null str throws
        // NullPointerException.
        if (str.equalsIgnoreCase("Unsorted")) {
            inst = TocSortChildrenEnum.UNSORTED;
        } else if (str.equalsIgnoreCase("Ascending")) {
            inst = TocSortChildrenEnum.ASCENDING;
        } else if (str.equalsIgnoreCase("Descending")) {
            inst = TocSortChildrenEnum.DESCENDING;
        } else {
            // Unrecognised text, including the empty string, is reported as an INVALID_ENUM
            // ParmException for "TocSortChildren" carrying the rejected value.
            ParmException e = new ParmException(
                    new ParmMessage(ParmMessageID.INVALID_ENUM, "TocSortChildren", str));
            m_dcParseString.exception(e);
            throw e;
        }

        return inst;
    }

    /**
     * @param inst String to compare with this instance's name.
     * @return true if the String equals the enum name value.
     */
    public boolean equals(String inst) {
        m_dcEquals.entry();
        // This comparison is case sensitive, unlike parseString, and it overloads Object.equals
        // instead of overriding it.
        boolean eq = inst.equals(m_name);
        m_dcEquals.exit(eq);
        return eq;
    }

    /**
     * @return String EnumSet name.
     */
    @Override
    public String toString() {
        return m_name;
    }

    /**
     * Replaces a deserialized copy with the matching constant so reference identity holds.
     * @return the constant with the same id, or this instance if none matches.
     */
    private Object readResolve() throws ObjectStreamException {
        switch (m_id) {
            case 1:
                return UNSORTED;
            case 2:
                return ASCENDING;
            case 3:
                return DESCENDING;
            default:
                return this;
        }
    }
}
