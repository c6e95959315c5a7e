/*
 * Wraps an int and renders it as its plain decimal text; for example, -5 gives "-5". The value is
 * fixed at construction.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

public class JslValueInt implements IJslValue {

    private int m_value;

    public JslValueInt (int value) {
        m_value = value;
    }

    public int getValue () {
        return m_value;
    }

    public String toString () {
        return "JslValueInt: " + m_value;
    }

    public String getJslText () {
        return m_value + "";
    }
}
