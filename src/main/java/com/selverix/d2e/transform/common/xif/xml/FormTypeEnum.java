/*
 * Type-safe enumeration of the seven form kinds, each a single shared instance pairing an id (1 to
 * 7, in declaration order) with its upper-case name. parseString maps configuration text onto an
 * instance ignoring case, and throws a ParmException labelled FormType for anything else. toString
 * returns the name, so parsing it gives back the same instance.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class FormTypeEnum implements Serializable {

    // constants:
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.FormTypeEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.FormTypeEnum.equals");

    // possible values: 
    public static final FormTypeEnum AFP_OVERLAY = new FormTypeEnum(1, "AFP_OVERLAY");
    public static final FormTypeEnum AFP_PAGESEG = new FormTypeEnum(2, "AFP_PAGESEG");
    public static final FormTypeEnum METACODE_IMG = new FormTypeEnum(3, "METACODE_IMG");
    public static final FormTypeEnum METACODE_LGO = new FormTypeEnum(4, "METACODE_LGO");
    public static final FormTypeEnum METACODE_FRM = new FormTypeEnum(5, "METACODE_FRM");
    public static final FormTypeEnum CONSTANT_FRM = new FormTypeEnum(6, "CONSTANT_FRM");
    public static final FormTypeEnum PDF_IMAGE = new FormTypeEnum(7, "PDF_IMAGE");

    private int       m_id;
    private String    m_name;


    //constructor
    private FormTypeEnum(int id, String name) {
        m_id = id;
        m_name = name;
    }

    public final int getId() {
        return m_id;
    }

    /**
     * Names are tried in declaration order with equalsIgnoreCase, so "pdf_image" returns
     * PDF_IMAGE. A null parm throws NullPointerException at the first test.
     */
    public static FormTypeEnum parseString(String parm) throws ParmException {
        m_dcParseString.entry();

		if(parm.equalsIgnoreCase("AFP_OVERLAY")){
			return AFP_OVERLAY;
		}		
		if(parm.equalsIgnoreCase("AFP_PAGESEG")){
			return AFP_PAGESEG;
		}		
		if(parm.equalsIgnoreCase("METACODE_IMG")){
			return METACODE_IMG;
		}
		if(parm.equalsIgnoreCase("METACODE_LGO")){
			return METACODE_LGO;
		}		
		if(parm.equalsIgnoreCase("METACODE_FRM")){
			return METACODE_FRM;
		}		
		if(parm.equalsIgnoreCase("CONSTANT_FRM")){
			return CONSTANT_FRM;
		}
		if(parm.equalsIgnoreCase("PDF_IMAGE")){
			return PDF_IMAGE;
		}
        // The message carries the label and the rejected text, and the exception is logged on the
        // debug context before it is thrown.
        ParmException parmException = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "FormType", parm));
        m_dcParseString.exception(parmException);
        throw parmException;
    }

    /**
     * This is an exact, case-sensitive match and stricter than parseString: equals("PDF_IMAGE") is
     * true, while equals("pdf_image") is false. It overloads Object.equals, so it is picked only
     * for arguments whose static type is String.
     */
    public boolean equals(String str) {
        m_dcEquals.entry();
        boolean result = str.equals(m_name);
        m_dcEquals.exit(result);
        return result;
    }

    public String toString() {
        return m_name;
    }
}
