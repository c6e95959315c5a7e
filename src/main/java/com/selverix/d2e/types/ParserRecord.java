/*
 * Holds a parser's component type, name and parameter handler. All three are set once in the
 * constructor and exposed read-only. toString joins them into a one-line report.
 */
package com.selverix.d2e.types;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;

import java.io.Serializable;

/**
 * Defines/defaults a record of a parser
 */

public class ParserRecord implements Serializable {
    public ParserRecord(ComponentParm type, String name, ParmHandler parms) {
        m_componentParm = type;
        m_name = name;
        m_parms = parms;
    }

    public String getName() { return m_name; }

    public ComponentParm getComponentId() { return m_componentParm; }

    public ParmHandler getParms() { return m_parms; }

    /**
     * Produces "name = X : type = <report> : parms = <handler class name>". The component parm and
     * handler must be non-null.
     */
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("name = ").append(m_name).append(" : type = ");
        buf.append(m_componentParm.toReportString(1));
        buf.append(" : parms = ").append(m_parms.getClass().getName());
        return buf.toString();
    }

    private String m_name;
    private ComponentParm m_componentParm;
    private ParmHandler m_parms;
}
