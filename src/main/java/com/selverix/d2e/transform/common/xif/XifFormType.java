/*
 * A closed set of named form kinds, kept as constants. The private constructor means the twelve
 * static instances below are the only ones, so kinds can be compared by reference. Each kind holds
 * a number and a display name, but only the name can be read, through getName and toString.
 */
package com.selverix.d2e.transform.common.xif;

public class XifFormType
{
    private int m_no;
    private String m_name;

    /**
     * This is private so no kinds beyond the constants below can exist. The number is stored, but
     * no method here returns it.
     */
    private XifFormType(int no, String name)
    {
        m_no = no;
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    public String toString()
    {
        return m_name;
    }

    /**
     * No equals override is shown, so equality is Object identity; this works because each kind
     * exists exactly once.
     */
    public static final XifFormType AFP_OVERLAY = new XifFormType(1, "Afp Overlay");
    public static final XifFormType AFP_PAGESEG = new XifFormType(2, "Afp Pageseg");
    public static final XifFormType METACODE_IMG = new XifFormType(3, "Metacode Img");
    public static final XifFormType METACODE_LGO = new XifFormType(4, "Metacode Lgo");
    public static final XifFormType METACODE_FRM = new XifFormType(5, "Metacode Frm");
    public static final XifFormType CONSTANT_FRM = new XifFormType(6, "Constant Frm");
    public static final XifFormType PDF_IMAGE = new XifFormType(7, "PDF Image");
    public static final XifFormType AFP_GOCA_RESOURCE_OBJECT = new XifFormType(8, "AFP GOCA Resource Object");
    public static final XifFormType AFP_BCOCA_RESOURCE_OBJECT = new XifFormType(9, "AFP BCOCA Resource Object");
    public static final XifFormType AFP_IOCA_RESOURCE_OBJECT = new XifFormType(10, "AFP IOCA Resource Object");
    public static final XifFormType AFP_JPEG_RESOURCE_OBJECT = new XifFormType(11, "AFP ObjectContainer JPEG Resource Object");
    public static final XifFormType AFP_TIFF_RESOURCE_OBJECT = new XifFormType(12, "AFP ObjectContainer TIFF Resource Object");
}
