/*
 * Pairs an overprint keyword with a display flag and renders them as "(option,DISP)" or
 * "(option,NODISP)" using each keyword's own text. DEFAULT is a shared instance for PRINT without
 * display.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;

public class JslValueLineOverprint implements IJslValue {

    public static final JslValueLineOverprint DEFAULT =
      new JslValueLineOverprint(JslKeyword.PRINT, false);

    private JslKeyword m_over_opt;
    private boolean    m_disp = false;

    public JslValueLineOverprint (JslKeyword over_opt, boolean disp) {
        m_over_opt = over_opt;
        m_disp = disp;
    }

    public JslValueLineOverprint (JslKeyword over_opt, JslKeyword disp) {
        m_over_opt = over_opt;
        // Only the DISP keyword sets the flag; NODISP, null or any other keyword clears it.
        if (disp == JslKeyword.DISP) {
            m_disp = true;
        }
        else {
            m_disp = false;
        }
    }

    public JslKeyword getOver_opt () {
        return m_over_opt;
    }

    public boolean getDisp() {
        return m_disp;
    }

    public String toString () {
        return "JslValueLineOverprint: " + getJslText();
    }

    public String getJslText () {
        // A null option keyword throws NullPointerException here.
        return "(" + m_over_opt.getJslText() + "," +
          ((m_disp) ? JslKeyword.DISP.getJslText()
          : JslKeyword.NODISP.getJslText()) + ")";
    }
}
