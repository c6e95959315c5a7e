/*
 * Models the image management choice as a closed set of two constants. parseString turns a
 * case-insensitive name into the matching constant and throws a ParmException for anything else.
 * toString gives back the display name.
 */
package com.selverix.d2e.transform.component.pdf.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class ImageManagementEnum implements Serializable
{
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.ImageManagementEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.ImageManagementEnum.equals");

    public static final ImageManagementEnum SHAREDOBJECTS = new ImageManagementEnum(1, "SharedObjects");

    public static final ImageManagementEnum UNIQUEOBJECTS = new ImageManagementEnum(2, "UniqueObjects");

    private int m_id;

    private String m_name;

    /**
     * Private, so within this class only the two constants above are built, with ids 1 and 2.
     */
    private ImageManagementEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    public final int getId()
    {
        return m_id;
    }

    public static ImageManagementEnum parseString(String name) throws ParmException
    {
        m_dcParseString.entry();

        // Case is ignored, so "sharedobjects" yields SHAREDOBJECTS; a null name throws
        // NullPointerException rather than ParmException.
        if (name.equalsIgnoreCase("SharedObjects"))
        {
            return SHAREDOBJECTS;
        }
        else if (name.equalsIgnoreCase("UniqueObjects"))
        {
            return UNIQUEOBJECTS;
        }
        else
        {
            // Any other text, including an empty string, is reported as an invalid ImageManagement
            // value that carries the rejected name.
            ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "ImageManagement", name));
            m_dcParseString.exception(pe);
            throw pe;
        }
    }

    /**
     * Overloads rather than overrides Object.equals and compares case-sensitively, so
     * equals("sharedobjects") is false even though parseString accepts it.
     */
    public boolean equals(String name)
    {
        m_dcEquals.entry();
        boolean result = name.equals(m_name);
        m_dcEquals.exit(result);
        return result;
    }

    public String toString()
    {
        return (m_name);
    }
}
