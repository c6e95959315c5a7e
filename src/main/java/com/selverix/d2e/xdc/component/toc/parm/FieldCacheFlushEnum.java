package com.selverix.d2e.xdc.component.toc.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Class to represent enumeration PropertyInfo.EnumSet which maps 'FieldCacheFlush' id type.
 * @see PropertyInfo
 * @see TocXftBuilderParm
 * @see TocXftBuilderParmHandler
 */
public class FieldCacheFlushEnum implements Serializable {
    /**
     * Instances are compared by reference, so these four constants built through the private
     * constructor are the only values that exist.
     */
    private static final DebugContext m_dcParseString = Debug.getDC(
            "com.selverix.d2e.xdc.component.toc.parm.FieldCacheFlushEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC(
            "com.selverix.d2e.xdc.component.toc.parm.FieldCacheFlushEnum.equals");

    /** static instance of NEVER FieldCacheFlushEnum. */
    public static final FieldCacheFlushEnum NEVER = new FieldCacheFlushEnum(1, "Never");
    /** static instance of ENDXFTDOC FieldCacheFlushEnum. */
    public static final FieldCacheFlushEnum ENDXFTDOC = new FieldCacheFlushEnum(2, "EndXftDoc");
    /** static instance of ENDXFTSECTION FieldCacheFlushEnum. */
    public static final FieldCacheFlushEnum ENDXFTSECTION = new FieldCacheFlushEnum(3, "EndXftSection");
    /** static instance of ENDXIFDOC FieldCacheFlushEnum. */
    public static final FieldCacheFlushEnum ENDXIFDOC = new FieldCacheFlushEnum(4, "EndXifDoc");

    private int m_id;
    private String m_name;

    /**
     * Ids run 1 to 4 in declaration order; a new constant needs its own id and a matching branch
     * in parseString.
     */
    private FieldCacheFlushEnum(int id, String mn) {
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
     *            <LI>Never</LI>
     *            <LI>EndXftDoc</LI>
     *            <LI>EndXftSection</LI>
     *            <LI>EndXifDoc</LI>
     *            </UL>
     * @return EnumSet object of type FieldCacheFlush.
     * @throws ParmException
     * @see ParmException
     */
    public static FieldCacheFlushEnum parseString(String str) throws ParmException {
        FieldCacheFlushEnum inst;
        m_dcParseString.entry();

        // Names match regardless of case, so "ENDXIFDOC" and "EndXifDoc" both give ENDXIFDOC; a
        // null str throws NullPointerException.
        if (str.equalsIgnoreCase("Never")) {
            inst = FieldCacheFlushEnum.NEVER;
        } else if (str.equalsIgnoreCase("EndXftDoc")) {
            inst = FieldCacheFlushEnum.ENDXFTDOC;
        } else if (str.equalsIgnoreCase("EndXftSection")) {
            inst = FieldCacheFlushEnum.ENDXFTSECTION;
        } else if (str.equalsIgnoreCase("EndXifDoc")) {
            inst = FieldCacheFlushEnum.ENDXIFDOC;
        } else {
            // Anything that matches none of the four names, the empty string included, becomes an
            // INVALID_ENUM ParmException tagged "FieldCacheFlush" with the bad value.
            ParmException e = new ParmException(
                    new ParmMessage(ParmMessageID.INVALID_ENUM, "FieldCacheFlush", str));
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
        // This test is case sensitive, unlike parseString, so "ENDXIFDOC" does not equal ENDXIFDOC
        // here; it overloads Object.equals rather than overriding it.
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

    private Object readResolve() throws ObjectStreamException {
        switch (m_id) {
            case 1: return NEVER;
            case 2: return ENDXFTDOC;
            case 3: return ENDXFTSECTION;
            case 4: return ENDXIFDOC;
            default: return this;
        }
    }
}
