/*
 * Defines a fixed set of nine open-action constants, each holding an id and a display name.
 * parseString turns text into a constant, matching case-insensitively and throwing ParmException
 * on unknown text. equals(String) compares text against the display name case-sensitively, and
 * toString returns that name. The constructor is private, so these constants are the only
 * instances this class creates.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Enum that returns enum for OpenAct line
 *
 */
public class PdfOpenActEnum implements Serializable
{
    private static final DebugContext m_dcParseString
                                     = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PdfOpenActEnum.parseString");
    private static final DebugContext m_dcEquals
                                     = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PdfOpenActEnum.equals");



    /**
     * The ids run from 1 to 9 in declaration order, and each display name is the text that
     * parseString accepts for it.
     */
    public static final PdfOpenActEnum NONE   = new PdfOpenActEnum(1, "None");
    public static final PdfOpenActEnum FIT    = new PdfOpenActEnum(2, "Fit");
    public static final PdfOpenActEnum FITB   = new PdfOpenActEnum(3, "FitB");
    public static final PdfOpenActEnum FITR   = new PdfOpenActEnum(4, "FitR");
    public static final PdfOpenActEnum FITBH  = new PdfOpenActEnum(5, "FitBH");
    public static final PdfOpenActEnum FITBV  = new PdfOpenActEnum(6, "FitBV");
    public static final PdfOpenActEnum FITH   = new PdfOpenActEnum(7, "FitH");
    public static final PdfOpenActEnum FITV   = new PdfOpenActEnum(8, "FitV");
    public static final PdfOpenActEnum XYZ    = new PdfOpenActEnum(9, "XYZ");

    private int m_id;
    private String m_name;

    private PdfOpenActEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }//ctor

    /**
     * The value must not be null, because equalsIgnoreCase is called on it directly.
     */
    public static PdfOpenActEnum parseString(String value) throws ParmException
    {
        DebugContext dc = m_dcParseString;
        dc.entry();

        // The match ignores case, so "fitbh" or "FITBH" both return FITBH.
        if (value.equalsIgnoreCase("None"))
            return NONE;
        else if (value.equalsIgnoreCase("Fit"))
            return FIT;
        else if (value.equalsIgnoreCase("FitB"))
            return FITB;
        else if (value.equalsIgnoreCase("FitR"))
            return FITR;
        else if (value.equalsIgnoreCase("FitBH"))
            return FITBH;
        else if (value.equalsIgnoreCase("FitBV"))
            return FITBV;
        else if (value.equalsIgnoreCase("FitH"))
            return FITH;
        else if (value.equalsIgnoreCase("FitV"))
            return FITV;
        else if (value.equalsIgnoreCase("XYZ"))
            return XYZ;
        else
        {
            // Text that matches no name, such as "FitX", produces an INVALID_ENUM message that
            // carries "PdfOpenAct" as the parameter name and the rejected text; it is logged to
            // the debug context before being thrown.
            ParmException e
                = new ParmException(new ParmMessage(
                                        ParmMessageID.INVALID_ENUM,
                                        "PdfOpenAct",
                                        value));
            dc.exception(e);
            throw e;
        }
    }//parseString

    /**
     * This overloads Object.equals rather than overriding it, taking a String and comparing it
     * case-sensitively, so "fit" does not match FIT even though parseString accepts "fit".
     */
    public boolean equals(String value)
    {
        DebugContext dc = m_dcEquals;
        dc.entry();
        boolean value2 = value.equals(m_name);
        dc.exit(value2);
        return value2;
    }

    /**
     * The display name returned here is also accepted by parseString, so a value survives a round
     * trip through text.
     */
    public String toString()
    {
        return m_name;
    }

}//class
