/*
 * Accumulates logo placements in insertion order and renders their individual texts joined by a
 * bare comma, such as "(A, 1, 2),(B, 3, 4)". An empty array renders as an empty string.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.ArrayList;

public class JslValueDjdeLogoArray implements IJslValue, ICumulativeJslValue {

    private ArrayList m_allLogos = new ArrayList();

    public String getJslText() {
        StringBuffer buf = new StringBuffer();  
        for (int i = 0; i < m_allLogos.size(); i++) {
            // Entries are cast to JslValueDjdeLogo, so anything else added through the list
            // returned by getLogos throws ClassCastException here.
            buf.append(((JslValueDjdeLogo) m_allLogos.get(i)).getJslText());   
            if (i != m_allLogos.size() - 1)
               buf.append(",");
         }
        return buf.toString();
    } 

    public String getJslText(String tab, int depth) {
        return null;
    }

    public void addLogo(JslValueDjdeLogo logo) {
        m_allLogos.add(logo);
    }    
    public ArrayList getLogos() { 
        return m_allLogos; 
    }

}
