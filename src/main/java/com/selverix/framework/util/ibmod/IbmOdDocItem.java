package com.selverix.framework.util.ibmod;

/**
 * One document of an IBM Content Manager OnDemand generic index: the file that holds it, its
 * index field names and values, and where it lies in the file (offset and length in bytes; a
 * negative offset or length means the whole file).
 */
public class IbmOdDocItem {

    private String m_fileName;
    private String[] m_fieldNames;
    private String[] m_fieldValues;
    private long m_offset;
    private long m_length;

    public IbmOdDocItem(String fileName, String[] fieldNames, String[] fieldValues, long offset, long length) {
        m_fileName = fileName;
        // A null array becomes an empty one, so the getters and getFieldValue never hand out or
        // loop over a null array.
        m_fieldNames = (fieldNames == null) ? new String[0] : fieldNames;
        m_fieldValues = (fieldValues == null) ? new String[0] : fieldValues;
        m_offset = offset;
        m_length = length;
    }

    public String getFileName() {
        return m_fileName;
    }

    public void setFileName(String fileName) {
        m_fileName = fileName;
    }

    public String[] getFieldNames() {
        return m_fieldNames;
    }

    public String[] getFieldValues() {
        return m_fieldValues;
    }

    /** The value of the named field (case ignored), or null. */
    public String getFieldValue(String name) {
        // Only positions present in both arrays are compared. With three names and two values, the
        // third name is never matched and gives null.
        for (int i = 0; i < m_fieldNames.length && i < m_fieldValues.length; i++) {
            if (m_fieldNames[i].equalsIgnoreCase(name)) {
                return m_fieldValues[i];
            }
        }
        return null;
    }

    public long getOffset() {
        return m_offset;
    }

    public long getLength() {
        return m_length;
    }

    /** Sets where the document lies in its file. */
    public void setLocation(String fileName, long offset, long length) {
        m_fileName = fileName;
        m_offset = offset;
        m_length = length;
    }

    public String toString() {
        return "IbmOdDocItem(" + m_fileName + ", offset " + m_offset + ", length " + m_length + ")";
    }
}
