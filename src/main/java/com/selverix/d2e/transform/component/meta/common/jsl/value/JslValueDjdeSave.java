/*
 * Holds two integers and renders them as "(value1,value2)" with no spaces; for example, 3 and 7
 * give "(3,7)". Values are fixed at construction.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

public class JslValueDjdeSave implements IJslValue {

    private int m_value1;
    private int m_value2;

    public JslValueDjdeSave(int value1, int value2) {
        m_value1  = value1;
        m_value2  = value2;
    }

    public int getValue1() {
        return m_value1;
    }

    public int getValue2() {
        return m_value2;
    }

    public String toString () {
        return "JslValueDjdeSave: " + getJslText();
    }

    public String getJslText () {
        StringBuffer buf = new StringBuffer();

        buf.append("(");
        // Concatenating with "" turns the int into its decimal text, and negatives keep their
        // minus sign.
        buf.append(m_value1 + "");
        buf.append(",");
        buf.append(m_value2 + "");
        buf.append(")");

        return buf.toString();
    }
}
