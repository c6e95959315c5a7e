/*
 * Holds a logo name with its vertical and horizontal positions and renders them as "(name, vpos,
 * hpos)"; for example, "(LOGO1, 1, 2)". Values are fixed at construction.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

public class JslValueDjdeLogo implements IJslValue {

    private String m_logoName;
    private JslValueSize m_vpos;
    private JslValueSize m_hpos;

    public JslValueDjdeLogo(String name,
                            JslValueSize vpos,
                            JslValueSize hpos) {
        m_logoName    = name;
        m_vpos        = vpos;
        m_hpos        = hpos;
    }

    public String getLogoName() {
        return m_logoName;
    }

    public JslValueSize getVpos() {
        return m_vpos;
    }
    public JslValueSize getHpos() {
        return m_hpos;
    }


    public String toString () {
        return "JslValueDjdeLogo: " + getJslText();
    }

    public String getJslText() {
        StringBuffer            buf = new StringBuffer();
        //image name
        buf.append("(");
        buf.append(m_logoName);
        buf.append(", ");
        // vertical and horizontal pos
        buf.append(m_vpos.getJslText());
        buf.append(", ");
        buf.append(m_hpos.getJslText());
        buf.append(")");
        return buf.toString();
    }

}
