/*
 * Collects ink names in insertion order and renders them as a parenthesised list separated by ",
 * "; for example, "(A, B)" for two inks whose texts are A and B. A second list can be attached as
 * the inks of the current assignment. That list is only stored and does not affect the rendered
 * text.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.ArrayList;

public class JslValueIdrIlist implements IJslValue {

    private ArrayList m_allInks = new ArrayList();
    private JslValueIdrIlist   m_inksInCurrentAssignment = null;

    public JslValueIdrIlist () {}

    public void addInk (JslValueString ink) {
        // Null inks are skipped, so hasInks and the rendered text count only real entries.
        if (ink != null)
            m_allInks.add(ink);
    }

    public ArrayList getAllInks () {
        return m_allInks;
    }

    public boolean hasInks () {
        return m_allInks.size() > 0;
    }

    public String toString () {
        return "JslValueIdrIlist: " + getJslText();
    }

    public String getJslText () {

        StringBuffer buf = new StringBuffer();

        buf.append("(");

        // An empty list renders as "()".
        for (int i = 0; i < m_allInks.size(); i++) {
            buf.append(((IJslValue) m_allInks.get(i)).getJslText());
            if ((i + 1) < m_allInks.size()) {
                buf.append(", ");
            }
        }

        buf.append(")");

        return buf.toString();
    }
    
    public void setInksInCurrentAssignment(JslValueIdrIlist list) {
        m_inksInCurrentAssignment = list;
    }

    public JslValueIdrIlist getInksInCurrentAssignment() {
        return m_inksInCurrentAssignment;
    }
}
