package com.selverix.d2e.transform.common.xif.index.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * 
 * Enumerated types represent a small set of possible values.
 */
public class IndexTypeEnum implements Serializable {
    /**
     * Debug context for method parseString in class IndexTypeEnum.
     */
    private static final DebugContext m_dcParseString = Debug
            .getDC(
                    "com.selverix.d2e.transform.common.xif.index.parm.IndexTypeEnum.parseString");

    /**
     * Debug context for method equals in class IndexTypeEnum.
     */
    private static final DebugContext m_dcEquals = Debug
            .getDC(
                    "com.selverix.d2e.transform.common.xif.index.parm.IndexTypeEnum.equals");

    /**
     * Document Index Type.
     */
    public static final IndexTypeEnum DOCUMENT = new IndexTypeEnum(1, // index
                                                                      // of this
                                                                      // enum
                                                                      // value
            "Document");
    /**
     * Page Index Type.
     */
    public static final IndexTypeEnum PAGE = new IndexTypeEnum(2, // index of
                                                                  // this enum
                                                                  // value
            "Page");

    /**
     * The Id for this enumeration value.
     */
    private int m_id = 0;

    /**
     * The name for this enumeration value.
     */
    private String m_name = "";

    /**
     * Constructor.
     * 
     * @param id
     *                the Id for this enumeration value
     * @param name
     *                the name for this enumeration value
     */
    private IndexTypeEnum(int id, String name) {
        super();
        m_id = id;
        m_name = name;
    }

    /**
     * Return this enumeration value's Id.
     * 
     * @return the Id
     */
    public final int getId() {
        return m_id;
    }

    /**
     * Parse a String into an enumerated value of this type.
     * 
     * @param newValue
     *                the String to parse.
     * @throws ParmException
     *                 under the following conditions:
     *                 <ul>
     *                 <li>the String is not a valid enumerated value of this
     *                 type</li>
     *                 </ul>
     */
    public static IndexTypeEnum parseString(String newValue)
            throws ParmException {
        m_dcParseString.entry();

        // Matching ignores case, so "page" and "PAGE" both give PAGE, and the shared constant is
        // returned rather than a new object, which lets callers compare with ==. A null newValue
        // throws NullPointerException here, not ParmException.
        if (newValue.equalsIgnoreCase("Document"))
            return DOCUMENT;
        else if (newValue.equalsIgnoreCase("Page"))
            return PAGE;

        // Any unrecognized text, including an empty string, ends here; the message names the type
        // "IndexType" and carries the rejected value.
        ParmException e = new ParmException(new ParmMessage(
                ParmMessageID.INVALID_ENUM, "IndexType", newValue));

        // The failure is logged on the debug context before being thrown, so it is recorded even
        // if the caller swallows it.
        m_dcParseString.exception(e);

        throw e;
    }

    /**
     * Compare to a String.
     * 
     * @param text
     *                the String to compare
     * @return whether or not the String equals this IndexType's name
     */
    public boolean equals(String text) {
        m_dcEquals.entry();

        // Unlike parseString, this comparison is case-sensitive: PAGE.equals("page") is false even
        // though parseString("page") returns PAGE. This overloads rather than overrides
        // Object.equals.
        boolean retval = text.equals(m_name);

        m_dcEquals.exit(retval);

        return retval;
    }

    /**
     * Get the String representation of this enumerated value.
     * 
     * @return the String representation.
     */
    public String toString() {
        return m_name;
    }
}
