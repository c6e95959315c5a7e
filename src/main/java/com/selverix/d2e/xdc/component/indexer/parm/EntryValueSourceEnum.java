/*
 * Models the EntryValueSource setting as two fixed instances, built only through the private
 * constructor. parseString turns case-insensitive text into one of them or throws ParmException.
 * readResolve replaces deserialized copies with the matching constant, so comparing with == still
 * works after serialization.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Enumeration support for enum EntryValueSource
 */
public class EntryValueSourceEnum implements Serializable
{

    private static final DebugContext m_dcParseString =
        Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.EntryValueSourceEnum.parseString");
    private static final DebugContext m_dcEquals =
        Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.EntryValueSourceEnum.equals");

    public static final EntryValueSourceEnum RECORD =
        new EntryValueSourceEnum(1, "Record");
    public static final EntryValueSourceEnum SUBSTRING =
        new EntryValueSourceEnum(2, "Substring");

    private int m_id;
    private String m_name;

    private EntryValueSourceEnum(int id, String name)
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
    public static EntryValueSourceEnum parseString(String source)
        throws ParmException
    {
        DebugContext dc = m_dcParseString;
        dc.entry();
        // For example, "record" returns RECORD. Any other text, such as "Generated", falls through
        // to the exception below.
        if (source.equalsIgnoreCase("Record"))
        {
            return RECORD;
        }
        if (source.equalsIgnoreCase("Substring"))
        {
            return SUBSTRING;
        }
        // The bad value is logged to the debug context first and then thrown as an INVALID_ENUM
        // message for EntryValueSource.
        ParmException e =
            new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "EntryValueSource", source));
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
        // This check is case-sensitive, unlike parseString, and a null name throws
        // NullPointerException.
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

    private Object readResolve()
    {
        // Compares against the constants' own ids rather than literal numbers, so the ids are
        // defined in one place. A deserialized copy with id 2 resolves to SUBSTRING.
        if (m_id == RECORD.m_id)
        {
            return RECORD;
        }
        if (m_id == SUBSTRING.m_id)
        {
            return SUBSTRING;
        }
        // An id that matches neither constant keeps the deserialized object as it is.
        return this;
    }
}
