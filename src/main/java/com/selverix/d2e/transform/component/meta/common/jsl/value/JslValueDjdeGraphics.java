/*
 * Renders a graphics placement as JSL text inside one pair of parentheses: the name, then an
 * optional position group led by the vertical position, then an optional ink override list. Fields
 * are set once in the constructor and exposed through getters. Nested values supply their own text
 * through getJslText.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.ArrayList;

public class JslValueDjdeGraphics implements IJslValue {
    private String m_name;
    private JslValueSize m_vpos;
    private JslValueSize m_hpos;
    private boolean m_hold;
    private JslValueScaleFactor m_scaleFactor;
    private JslValueOverrideInkList m_inkList;
    

    public JslValueDjdeGraphics (String name,
                                 JslValueSize vpos,
                                 JslValueSize hpos,
                                 boolean hold,
                                 JslValueScaleFactor scaleFactor,
                                 JslValueOverrideInkList inkList ) {
        m_name = name;
        m_vpos = vpos;
        m_hpos = hpos;
        m_hold = hold;
        m_scaleFactor = scaleFactor;
        m_inkList = inkList;          
    }

    public JslValueOverrideInkList getInkList() {
    	return m_inkList;
    }

    public String getName() {
        return m_name;
    }

    public JslValueSize getVpos() {
        return m_vpos;
    }

    public JslValueSize getHpos() {
        return m_hpos;
    }

    public boolean getHold() {
        return m_hold;
    }

    public JslValueScaleFactor getScaleFactor() {
        return m_scaleFactor;
    }      

    public String toString () {
        return "JslValueDjdeGraphics: " + getJslText();
    }

    public String getJslText() {
        // 75 is only an initial capacity; the buffer grows as needed.
        StringBuffer            buf = new StringBuffer(75);

        buf.append("(");
        // A null name is appended as the text "null" by StringBuffer.
        buf.append(m_name);
        // Hold and scale are written only after a vertical position, and hpos is not part of the
        // text. With vpos "1" the results are "(G,1)", "(G,1,H)", "(G,1,H,2)" or, with scale 2 but
        // no hold, "(G,1,,2)".
        if (m_vpos != null)  {
            buf.append(",");
            buf.append(m_vpos.getJslText());

            if ((m_hold) || (m_scaleFactor != null)) {
                buf.append(",");

                if (m_hold) buf.append("H");

                if (m_scaleFactor != null) {
                    buf.append(",");
                    buf.append(m_scaleFactor.getJslText());
                }
            }
        }
        
        if (m_inkList != null) {
            ArrayList list = null;

            // If the ink list reports neither indexes nor names, list stays null and no ink is
            // written.
            if(m_inkList.isInkIndexs())
                list =  m_inkList.getInkIndexs();
            else if (m_inkList.isInkNames())
                list =  m_inkList.getInkNames();

            // The INKS group is written even when list is null, giving "(INKS )". Every entry gets
            // a leading comma, so inks A and B give ", (INKS ,A,B)".
            buf.append(", (INKS ");

            for (int i = 0; list != null && i < list.size(); i++) {
                buf.append(",");
                buf.append(list.get(i).toString());
            }
            buf.append(")");
        }

        buf.append(")");

        return buf.toString();
    }
}
