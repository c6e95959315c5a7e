package com.selverix.d2e.util;

/**
 * An int that a method can change for its caller (an "out" parameter).
 */
public class ModifiableInt {

    /**
     * Public, so callers may read and set the field directly; the getter and setter do the same.
     */
    public int m_i;

    public ModifiableInt() {
        this(0);
    }

    public ModifiableInt(int i) {
        m_i = i;
    }

    public int getValue() {
        return m_i;
    }

    public void setValue(int i) {
        m_i = i;
    }

    public String toString() {
        return Integer.toString(m_i);
    }
}
