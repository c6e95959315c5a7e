/*
 * Holds an optional message text with an optional pass number and renders it as NONE, as the
 * string alone, or as "(string, pass)". The NONE singleton is built through the private
 * constructor, while public instances carry the values given.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

public class JslValueMessageItext implements IJslValue {

    public static final JslValueMessageItext NONE = new JslValueMessageItext(true);

    private boolean        m_none = false;
    private JslValueString m_stringConstant;
    private JslValueInt    m_passNum;

    private JslValueMessageItext (boolean none) {
        m_none = none;
    }

    public JslValueMessageItext (JslValueString string, JslValueInt passNum) {
        m_stringConstant = string;
        m_passNum = passNum;
    }

    public JslValueString getStringConstant () {
        return m_stringConstant;
    }

    public JslValueInt getPassNum () {
        return m_passNum;
    }

    public boolean isNone () {
        return m_none;
    }

    public String toString () {
        return "JslValueMessageItext: " + getJslText();
    }

    public String getJslText () {
        // Starting at NONE covers both the singleton and an instance whose string is null, which
        // also renders as NONE even when a pass number is set.
        String ret = "NONE";

        if (m_none) {
            ret = "NONE";
        } 
        else if (m_stringConstant != null) {
            // Without a pass number the string is written bare; with pass 2 the text becomes
            // "(string, 2)", with the string part taken from its own getJslText.
            if (m_passNum == null) {
                ret = m_stringConstant.getJslText();
            } 
            else {
                StringBuffer buf = new StringBuffer();
                buf.append("(");
                buf.append(m_stringConstant.getJslText());
                buf.append(", ");
                if (m_passNum != null) {
                    buf.append(m_passNum.getJslText());
                }
                buf.append(")");
                ret = buf.toString();
            }
        }
        return ret;
    }
}
