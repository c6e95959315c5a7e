package com.selverix.d2e.resource;

/**
 * Where the ResourceManager keeps a loaded resource: for one job (JOB), for all jobs of one
 * application (APP) or for the whole system (SYS). The persistent kinds are kept until the system
 * stops, the others may be dropped when memory is short.
 */
public final class CacheType {

    /**
     * Scope 0 is job, 1 is application and 2 is system. The persistent kinds share the scope of
     * their plain kind, so isApp and isSys are true for them as well.
     */
    public static final CacheType JOB = new CacheType("JOB", 0, false);
    public static final CacheType APP = new CacheType("APP", 1, false);
    public static final CacheType SYS = new CacheType("SYS", 2, false);
    public static final CacheType APPPERSISTENT = new CacheType("APPPERSISTENT", 1, true);
    public static final CacheType SYSPERSISTENT = new CacheType("SYSPERSISTENT", 2, true);

    private static final CacheType[] ALL = { JOB, APP, SYS, APPPERSISTENT, SYSPERSISTENT };

    private final String m_name;
    private final int m_scope;
    private final boolean m_persistent;

    private CacheType(String name, int scope, boolean persistent) {
        m_name = name;
        m_scope = scope;
        m_persistent = persistent;
    }

    /**
     * The cache type of the given name (any letter case, "SYS_PERSISTENT" as well as
     * "SYSPERSISTENT"), or null for an unknown name.
     */
    public static CacheType parseString(String s) {
        if (s == null) return null;
        // For example " sys_persistent " becomes "SYSPERSISTENT" and "app persistent" becomes
        // "APPPERSISTENT".
        String n = s.trim().toUpperCase().replace("_", "").replace(" ", "");
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].m_name.equals(n)) return ALL[i];
        }
        // An empty, blank or unknown name gives null.
        return null;
    }

    public boolean isJob() {
        return m_scope == 0;
    }

    public boolean isApp() {
        return m_scope == 1;
    }

    public boolean isSys() {
        return m_scope == 2;
    }

    public boolean isPersitent() {
        return m_persistent;
    }

    public String toString() {
        return m_name;
    }
}
