package com.selverix.framework.util;

/**
 * A hash map key made of two strings. One object can be reset and reused for lookups; it must be
 * cloned before it is stored as a key.
 */
public class HashKeyTwoStrings implements Cloneable {

    private String m_first;
    private String m_second;
    /**
     * The hash is cached; reset is the only place the strings change, and it recomputes the hash.
     */
    private int m_hash;

    public HashKeyTwoStrings() {
        reset(null, null);
    }

    public HashKeyTwoStrings(String first, String second) {
        reset(first, second);
    }

    public void reset(String first, String second) {
        m_first = first;
        m_second = second;
        // Example: ("a", "b") gives 97 * 31 + 98 = 3105; a null string counts as 0.
        m_hash = (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }

    public int hashCode() {
        return m_hash;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HashKeyTwoStrings)) {
            return false;
        }
        HashKeyTwoStrings k = (HashKeyTwoStrings) o;
        return (m_first == null ? k.m_first == null : m_first.equals(k.m_first))
            && (m_second == null ? k.m_second == null : m_second.equals(k.m_second));
    }

    public Object clone() {
        // A new object, so resetting the lookup key later cannot change a key already stored in a
        // map.
        return new HashKeyTwoStrings(m_first, m_second);
    }

    public String toString() {
        return "(" + m_first + ", " + m_second + ")";
    }
}
