/*
 * A fixed set of four named values, NORMAL, FRONT, BACK and NEW_BACK. The private constructor
 * means no other instances can exist, so values can be compared by reference. toString returns the
 * name.
 */
package com.selverix.d2e.transform.common.xif;

public class XifForcePage
{

    private int m_no;

    private String m_name;

    private XifForcePage(int no, String name)
    {
        m_no = no;
        m_name = name;
    }

    @Override
    public String toString()
    {
        return m_name;
    }

    public static final XifForcePage NORMAL = new XifForcePage(1, "NORMAL");

    public static final XifForcePage FRONT = new XifForcePage(2, "FRONT");

    public static final XifForcePage BACK = new XifForcePage(3, "BACK");

    public static final XifForcePage NEW_BACK = new XifForcePage(4, "NEW_BACK");

}
