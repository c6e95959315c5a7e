/*
 * Models the EntryNameSource setting as a fixed set of three instances, built only through the
 * private constructor. parseString maps text to one of these instances, and readResolve maps
 * deserialized copies back to them by id. Together they let callers compare values with == safely,
 * both after parsing and after deserialization.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Enumeration support for enum EntryNameSource
 */
public class EntryNameSourceEnum implements Serializable
{

    private static final DebugContext m_dcParseString =
        Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.EntryNameSourceEnum.parseString");
    private static final DebugContext m_dcEquals =
        Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.EntryNameSourceEnum.equals");

    /**
     * Ids 1 to 3 are what readResolve switches on, so each id must stay matched to its constant.
     */
    public static final EntryNameSourceEnum GENERATED =
        new EntryNameSourceEnum(1, "Generated");
    public static final EntryNameSourceEnum SUBSTRING =
        new EntryNameSourceEnum(2, "Substring");
    public static final EntryNameSourceEnum SPECIFIED =
        new EntryNameSourceEnum(3, "Specified");

    private int m_id;
    private String m_name;

    private EntryNameSourceEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    /**
     * Accessor for unique numeric id of this value.
     */
    public final int getId()
    {
        return m_id;
    }

    /**
     * Parse a String into a corresponding enum instance.
     */
    public static EntryNameSourceEnum parseString(String source)
        throws ParmException
    {
        DebugContext dc = m_dcParseString;
        dc.entry();
        // Matching ignores case, so "SUBSTRING" or "substring" both return SUBSTRING. A null
        // source throws NullPointerException, because equalsIgnoreCase is called on it.
        if (source.equalsIgnoreCase("Generated"))
        {
            return GENERATED;
        }
        if (source.equalsIgnoreCase("Substring"))
        {
            return SUBSTRING;
        }
        if (source.equalsIgnoreCase("Specified"))
        {
            return SPECIFIED;
        }
        // Any text that matches none of the three names is logged to the debug context and then
        // reported as an INVALID_ENUM ParmException naming the setting.
        ParmException e =
            new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "EntryNameSource", source));
        dc.exception(e);
        throw e;
    }

    /**
     * Determine if the String name matches the name of this enum instance.
     */
    public boolean equals(String name)
    {
        DebugContext dc = m_dcEquals;
        dc.entry();
        // Unlike parseString, this comparison is case-sensitive: equals("specified") on SPECIFIED
        // gives false. It overloads equals rather than overriding Object.equals.
        boolean b = name.equals(m_name);
        dc.exit(b);
        return b;
    }

    /**
     * Accessor for enum instance as a String.
     */
    public String toString()
    {
        return m_name;
    }

    private Object readResolve() throws ObjectStreamException
    {
        // Returns the canonical constant for a known id, so a deserialized GENERATED is the same
        // object as GENERATED. An unknown id keeps the deserialized object as it is.
        switch (m_id)
        {
            case 1: return GENERATED;
            case 2: return SUBSTRING;
            case 3: return SPECIFIED;
            default: return this;
        }
    }
}
