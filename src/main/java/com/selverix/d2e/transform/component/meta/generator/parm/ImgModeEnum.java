/*
 * Typesafe enumeration of the two image modes, Inline and External, each holding an id and a name.
 * parseString maps either name, in any case, to its shared constant, or throws an INVALID_ENUM
 * ParmException. readResolve ensures a deserialized instance becomes the matching constant again,
 * so identity comparison still works after serialization.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class ImgModeEnum implements Serializable
{
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ImgModeEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ImgModeEnum.equals");

    public static final ImgModeEnum INLINE = new ImgModeEnum(1, "Inline");
    public static final ImgModeEnum EXTERNAL = new ImgModeEnum(2, "External");

    private int m_id;
    private String m_name;

    private ImgModeEnum(int id, String name)
    {
        this.m_id = id;
        this.m_name = name;
    }

    public final int getId()
    {
        return this.m_id;
    }

    /**
     * Case-insensitive, so "EXTERNAL" returns EXTERNAL. Any other text builds a ParmException
     * naming "ImgMode" and the bad value, logs it, then throws it. Null input throws
     * NullPointerException.
     */
    public static ImgModeEnum parseString(String value) throws ParmException
    {
        m_dcParseString.entry();
        if(value.equalsIgnoreCase("Inline")) {
            return INLINE;
        }
        if(value.equalsIgnoreCase("External")) {
            return EXTERNAL;
        }
        ParmException pe = new ParmException(
            new ParmMessage(ParmMessageID.INVALID_ENUM, "ImgMode", value));
        m_dcParseString.exception(pe);
        throw pe;
    }

    /**
     * Case-sensitive overload of equals, not an override, so INLINE.equals("inline") is false.
     */
    public boolean equals(String value)
    {
        m_dcEquals.entry();
        boolean rc = value.equals(this.m_name);
        m_dcEquals.exit(rc);
        return rc;
    }

    public String toString()
    {
        return this.m_name;
    }

    /**
     * Serialization calls this on the freshly read object and returns its result in its place. An
     * id of 1 gives INLINE and an id of 2 gives EXTERNAL. Any other id keeps the deserialized
     * object.
     */
    private Object readResolve() throws ObjectStreamException
    {
        if(this.m_id == INLINE.m_id) {
            return INLINE;
        }
        if(this.m_id == EXTERNAL.m_id) {
            return EXTERNAL;
        }
        return this;
    }
}
