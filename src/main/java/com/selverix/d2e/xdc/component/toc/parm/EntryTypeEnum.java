package com.selverix.d2e.xdc.component.toc.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Class to represent enumeration PropertyInfo.EnumSet which maps 'EntryType' id type.
 * @see PropertyInfo
 * @see TocXftEntryLocationParm
 * @see TocXftEntryLocationParmHandler
 */
public class EntryTypeEnum implements Serializable {
    /**
     * Instances are compared by reference elsewhere (for example ep.getEntryType() ==
     * EntryTypeEnum.XFT), so the private constructor and these two constants are the only
     * instances the class ever creates.
     */
    private static final DebugContext m_dcParseString = Debug.getDC(
            "com.selverix.d2e.xdc.component.toc.parm.EntryTypeEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC(
            "com.selverix.d2e.xdc.component.toc.parm.EntryTypeEnum.equals");

    /** static instance of XFT EntryTypeEnum. */
    public static final EntryTypeEnum XFT = new EntryTypeEnum(1, "Xft");
    /** static instance of INDEX EntryTypeEnum. */
    public static final EntryTypeEnum INDEX = new EntryTypeEnum(2, "Index");

    private int m_id;
    private String m_name;

    /**
     * Only the XFT and INDEX constants call this; adding a value means adding a constant here and
     * a branch in parseString.
     */
    private EntryTypeEnum(int id, String mn) {
        m_id = id;
        m_name = mn;
    }

    /** @return the int ID for this instance.*/
    public final int getId() {
        return m_id;
    }

    /** @return the matching constant, so a deserialized value stays comparable by reference. */
    private Object readResolve() {
        if (m_id == XFT.m_id) {
            return XFT;
        } else if (m_id == INDEX.m_id) {
            return INDEX;
        }
        return this;
    }

    /**
     * Produces the instance matching the given name, ignoring case.
     * @param str input String representing the String name of a EnumSet instance.
     *            <UL>Possible Values are:
     *            <LI>Xft</LI>
     *            <LI>Index</LI>
     *            </UL>
     * @return EnumSet object of type EntryType.
     * @throws ParmException
     * @see ParmException
     */
    public static EntryTypeEnum parseString(String str) throws ParmException {
        EntryTypeEnum inst;
        m_dcParseString.entry();

        // Matching ignores case, so "xft", "XFT" and "Xft" all yield XFT; a null str throws
        // NullPointerException before any ParmException.
        if (str.equalsIgnoreCase("Xft")) {
            inst = EntryTypeEnum.XFT;
        } else if (str.equalsIgnoreCase("Index")) {
            inst = EntryTypeEnum.INDEX;
        } else {
            // Any other text, including the empty string, is reported as an INVALID_ENUM
            // ParmException naming the "EntryType" property and the rejected value.
            ParmException e = new ParmException(
                    new ParmMessage(ParmMessageID.INVALID_ENUM, "EntryType", str));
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
        // Unlike parseString this comparison is case sensitive, so equals("xft") is false for XFT;
        // it also overloads rather than overrides Object.equals.
        m_dcEquals.entry();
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
}
