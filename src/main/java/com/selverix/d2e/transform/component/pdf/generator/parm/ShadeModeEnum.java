/*
 * Type-safe enumeration of three shade modes, Map, Raster and Image. Each is a single shared
 * instance carrying an id from 1 to 3 and a display name. parseString turns text into one of these
 * instances, and toString gives the name back.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class ShadeModeEnum implements Serializable {
    private static final DebugContext m_dcParseString;
    private static final DebugContext m_dcEquals;
    public static final ShadeModeEnum MAP;
    public static final ShadeModeEnum RASTER;
    public static final ShadeModeEnum IMAGE;
    private int m_id;
    private String m_name;

    /**
     * Private, so the only instances come from the static block.
     */
    private ShadeModeEnum(int id, String name) {
        this.m_id = id;
        this.m_name = name;
    }

    public final int getId() {
        return this.m_id;
    }

    /**
     * Matching is case-insensitive, so "raster" returns RASTER. Any other text, such as "Grey", is
     * logged to the debug context and thrown as an INVALID_ENUM ParmException naming ShadeMode. A
     * null value throws NullPointerException.
     */
    public static ShadeModeEnum parseString(String value) throws ParmException {
        m_dcParseString.entry();
        if (value.equalsIgnoreCase("Map")) {
            return MAP;
        } else if (value.equalsIgnoreCase("Raster")) {
            return RASTER;
        } else if (value.equalsIgnoreCase("Image")) {
            return IMAGE;
        } else {
            ParmException ex = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "ShadeMode", value));
            m_dcParseString.exception(ex);
            throw ex;
        }
    }

    /**
     * This is an overload taking a String and does not override Object.equals. It is
     * case-sensitive, so MAP.equals("map") is false even though parseString("map") returns MAP.
     */
    public boolean equals(String value) {
        m_dcEquals.entry();
        boolean tf = value.equals(this.m_name);
        m_dcEquals.exit(tf);
        return tf;
    }

    public String toString() {
        return this.m_name;
    }

    static {
        m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.ShadeModeEnum.parseString");
        m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.ShadeModeEnum.equals");
        MAP = new ShadeModeEnum(1, "Map");
        RASTER = new ShadeModeEnum(2, "Raster");
        IMAGE = new ShadeModeEnum(3, "Image");
    }
}
