/*
 * Holds one text value as a resource; it starts as an empty string, not null.
 */
package com.selverix.d2e.resource.test;

import com.selverix.d2e.resource.IResource;

public class StringResource
    implements IResource {
    private String m_string;

    public StringResource() {
        m_string = "";
    }

    public String getString() {
        return m_string;
    }

    public void setString(String x) {
        m_string = x;
    }
}
