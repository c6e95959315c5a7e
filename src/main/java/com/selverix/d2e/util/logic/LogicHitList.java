package com.selverix.d2e.util.logic;

import java.util.ArrayList;
import java.util.List;

/**
 * A named list of logic hit recorders, to report the hits of a component together.
 */
public class LogicHitList {

    private final String m_name;
    private final List m_recorders = new ArrayList();

    public LogicHitList(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public void addLogicHitRecorder(LogicHitRecorder recorder) {
        m_recorders.add(recorder);
    }

    public int getCount() {
        // The number of recorders, not the number of hits.
        return m_recorders.size();
    }

    /** One line per recorder: its description and its count. */
    public String toString() {
        StringBuffer sb = new StringBuffer(m_name);
        for (int i = 0; i < m_recorders.size(); i++) {
            // Each recorder is printed on its own indented line, using the platform line
            // separator.
            sb.append(System.getProperty("line.separator")).append("  ").append(m_recorders.get(i));
        }
        return sb.toString();
    }
}
