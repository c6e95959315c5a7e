package com.selverix.d2e.log;

/**
 * Tells which component a log message comes from: its scope (the system or a job), its type
 * name (such as "AfpParser" or "System.JobManager") and, for components of an application,
 * its instance name. Subclasses call {@link #init(int, String, String)} from their
 * constructors.
 */
public abstract class ComponentSignature
{
    /** Scope of the system's own components. */
    public static final int SYSTEM_SCOPE = 1;
    /** Scope of the components of a job. */
    public static final int JOB_SCOPE = 2;

    /**
     * These stay null until a subclass calls init. Until then the getters return null, and so does
     * toString.
     */
    private String m_componentTypeName;
    private String m_componentInstanceName;

    /**
     * @param scope {@link #SYSTEM_SCOPE} or {@link #JOB_SCOPE}
     * @param componentTypeName type name of the component
     * @param componentInstanceName instance name of the component, may be null
     */
    protected void init(int scope, String componentTypeName, String componentInstanceName)
    {
        m_componentTypeName = componentTypeName;
        m_componentInstanceName = componentInstanceName;
    }

    /** @return the type name of the component */
    public String getComponentTypeName()
    {
        return m_componentTypeName;
    }

    /** @return the instance name of the component, or null */
    public String getComponentInstanceName()
    {
        return m_componentInstanceName;
    }

    public String toString()
    {
        // For example, type "AfpParser" with instance "job1" gives "AfpParser(job1)". Without an
        // instance it gives just "AfpParser".
        return m_componentInstanceName == null ? m_componentTypeName : m_componentTypeName + "(" + m_componentInstanceName + ")";
    }
}
