/*
 * Holds an offset with a translate setting and renders them as "(offset,keyword)". The setting is
 * kept both as a boolean and as a keyword, and each constructor derives one from the other so the
 * two getters agree.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;

public class JslValueLinePcc implements IJslValue {

    private JslValueInt m_offset;
    private JslKeyword  m_trans_type;
    private boolean     m_trans = false;

    public JslValueLinePcc (JslValueInt offset, boolean trans) {
        m_offset = offset;
        m_trans = trans;
        // true maps to TRAN and false to NOTRAN.
        if (m_trans) {
            m_trans_type = JslKeyword.TRAN;
        }
        else {
            m_trans_type = JslKeyword.NOTRAN;
        }
    }

    public JslValueLinePcc (JslValueInt offset, JslKeyword trans_type) {
        m_offset = offset;
        m_trans_type = trans_type;
        // Only TRAN sets the boolean. Any other keyword, including null, clears it but is still
        // kept as the keyword to render, so a null keyword throws in getJslText.
        if (m_trans_type == JslKeyword.TRAN) {
            m_trans = true;
        }
        else {
            m_trans = false;
        }
    }

    public JslValueInt getOffset () {
        return m_offset;
    }

    public JslKeyword getTransType () {
        return m_trans_type;
    }

    public boolean getTrans () {
        return m_trans;
    }

    public String toString () {
        return "JslValueLinePcc: " + getJslText();
    }

    public String getJslText () {
        return "(" + m_offset.getJslText() + "," + m_trans_type.getJslText() +
          ")";
    }
}
