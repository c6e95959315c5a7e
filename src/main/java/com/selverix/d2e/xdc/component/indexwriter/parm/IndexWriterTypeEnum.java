/*
 * A fixed set of six index writer kinds, each a shared constant with an id from 1 to 6 and an
 * upper-case name that toString returns. parseString turns text into a constant, readResolve keeps
 * deserialized values pointing at the same constants, and equals(String) compares a name.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class IndexWriterTypeEnum implements Serializable {

    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterTypeEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterTypeEnum.equals");

    public static final IndexWriterTypeEnum ONDEMAND = new IndexWriterTypeEnum(1,"ONDEMAND");
    public static final IndexWriterTypeEnum XML = new IndexWriterTypeEnum(2,"XML");
    public static final IndexWriterTypeEnum FILENET = new IndexWriterTypeEnum(3,"FILENET");
    public static final IndexWriterTypeEnum REPOSITORY = new IndexWriterTypeEnum(4,"REPOSITORY");
    public static final IndexWriterTypeEnum INFOWEB = new IndexWriterTypeEnum(5,"INFOWEB");
    public static final IndexWriterTypeEnum CUSTOM = new IndexWriterTypeEnum(6,"CUSTOM");

    private int m_id;
    private String m_name;

    private IndexWriterTypeEnum(int inId, String inName) {
        m_id = inId;
        m_name = inName;
    }

    public final int getId() {
        return m_id;
    }

    public static IndexWriterTypeEnum parseString(String inValue) throws ParmException {
        m_dcParseString.entry();

        // Matching ignores case, so "xml" returns XML. Text that matches no name throws a
        // ParmException with INVALID_ENUM, the property name IndexWriterType and the given text,
        // and inValue must not be null.
        if (inValue.equalsIgnoreCase(ONDEMAND.toString())) {
            return ONDEMAND;
        }
        else if (inValue.equalsIgnoreCase(XML.toString())) {
            return XML;
        }
        else if (inValue.equalsIgnoreCase(FILENET.toString())) {
            return FILENET;
        }
        else if (inValue.equalsIgnoreCase(REPOSITORY.toString())) {
            return REPOSITORY;
        }
        else if (inValue.equalsIgnoreCase(INFOWEB.toString())) {
            return INFOWEB;
        }
        else if (inValue.equalsIgnoreCase(CUSTOM.toString())) {
            return CUSTOM;
        }

        ParmException e = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM,"IndexWriterType",inValue));
        m_dcParseString.exception(e);
        throw e;
    }


    /**
     * This overloads equals with a String argument rather than overriding Object.equals. The
     * comparison keeps case, so XML.equals("xml") is false.
     */
    public boolean equals( String inName )
    {
        m_dcEquals.entry();

        boolean b = inName.equals( m_name ) ;

        m_dcEquals.exit(b);
        return b;
    }


    private Object readResolve() throws ObjectStreamException {
        // Deserialization builds a new object, so mapping it by id back to the shared constant
        // keeps == comparisons working; an id outside 1 to 6 keeps the new object.
        switch (m_id) {
            case 1: return ONDEMAND;
            case 2: return XML;
            case 3: return FILENET;
            case 4: return REPOSITORY;
            case 5: return INFOWEB;
            case 6: return CUSTOM;
            default: return this;
        }
    }

    public String toString() {
        return m_name;
    }
}
