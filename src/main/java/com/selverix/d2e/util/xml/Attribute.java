package com.selverix.d2e.util.xml;

/**
 * A name and value pair written as an XML attribute.
 */
public class Attribute {

    private String m_name;
    private String m_value;

    public Attribute(String name, String value) {
        m_name = name;
        m_value = value;
    }

    /** An attribute with a number as its value. */
    public Attribute(String name, int value) {
        // The number is stored as its decimal text, so 42 becomes "42".
        this(name, Integer.toString(value));
    }

    public String getName() {
        return m_name;
    }

    public String getValue() {
        return m_value;
    }

    public void setValue(String value) {
        m_value = value;
    }

    /** name="value", with the value escaped for XML */
    public String toString() {
        // Only the value is escaped. The name is written as it stands.
        return m_name + "=\"" + com.selverix.d2e.util.StringUtil.escapeTextForXml(m_value) + "\"";
    }
}
