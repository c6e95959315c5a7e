package com.selverix.d2e.resource;

import java.util.ArrayList;
import java.util.List;

/**
 * The exceptions met while a resource was loaded. A resource with exceptions may still be usable,
 * but the job reports them.
 */
public class ResourceState {

    private final List m_exceptions = new ArrayList();

    /**
     * A null is ignored, so every entry is a Throwable.
     */
    public synchronized void addException(Throwable t) {
        if (t != null) {
            m_exceptions.add(t);
        }
    }

    public synchronized boolean hasException() {
        return !m_exceptions.isEmpty();
    }

    public synchronized List getExceptions() {
        // Returns a copy, so the caller can read it while loads keep adding.
        return new ArrayList(m_exceptions);
    }

    /**
     * The descriptions of all exceptions (with their causes), one per line.
     */
    public synchronized String allErrorsDesc() {
        StringBuffer sb = new StringBuffer();
        String nl = System.getProperty("line.separator", "\n");
        for (int i = 0; i < m_exceptions.size(); i++) {
            Throwable t = (Throwable) m_exceptions.get(i);
            // The separator goes only between entries, so no exceptions give "".
            if (i > 0) sb.append(nl);
            sb.append(t.toString());
            Throwable cause = t.getCause();
            // Stops at a throwable that is its own cause. A caused by B gives "A", a line break,
            // then "Caused by: B".
            while (cause != null && cause != t) {
                sb.append(nl).append("Caused by: ").append(cause.toString());
                t = cause;
                cause = t.getCause();
            }
        }
        return sb.toString();
    }
}
