package com.selverix.d2e.util;

import java.io.Serializable;

/**
 * Base of the type-safe enumerations of the product: each constant has a numeric value and a
 * description; constants are compared by identity.
 */
public class EnumerationValue implements Serializable {

    /**
     * The numeric value and the description are fixed at construction; nothing here can change
     * them later.
     */
    private final int m_value;
    private final String m_description;

    public EnumerationValue(int value, String description) {
        m_value = value;
        m_description = description;
    }

    public int getValue() {
        return m_value;
    }

    public String getDescription() {
        return m_description;
    }

    /**
     * There is no separate name: getName(), getDescription() and toString() all return the same
     * description.
     */
    public String getName() {
        return m_description;
    }

    public String toString() {
        return m_description;
    }
}
