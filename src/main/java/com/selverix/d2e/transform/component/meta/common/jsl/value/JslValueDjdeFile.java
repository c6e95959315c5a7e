/*
 * Holds the five parts of a file definition (name, type, input format, storage type and a
 * card-image count) and renders them as one parenthesised, comma-separated JSL value. A separate
 * no-argument form stands for an empty definition. Values are fixed at construction and read back
 * through getters.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

public class JslValueDjdeFile implements IJslValue {

    private String m_fileName;
    private String m_fileType;
    private String m_inputFormat;
    private String m_storageType;
    /**
     * Starts at 120, so the four-argument constructor, which leaves this field untouched, still
     * renders a count.
     */
    private int m_maxCardImg = 120;
    /**
     * Set only by the no-argument constructor; when true, getJslText ignores every other field.
     */
    private boolean m_isLabeledEmptyFile = false;

    public JslValueDjdeFile(String fileName,
                            String fileType,
                            String inFmt,
                            String storType,
                            int maxImg) {
        m_fileName = fileName;
        m_fileType = fileType;
        m_inputFormat = inFmt;
        m_storageType = storType;
        m_maxCardImg = maxImg;
    }

    public JslValueDjdeFile(String fileName,
                            String fileType,
                            String inFmt,
                            String storType) {
        m_fileName = fileName;
        m_fileType = fileType;
        m_inputFormat = inFmt;
        m_storageType = storType;
    }

    public JslValueDjdeFile() {
        // an empty file definition, rendered as "()"
        m_isLabeledEmptyFile = true;
    }

    public String getFileName() {
        return m_fileName;
    }

    public String getFileType() {
        return m_fileType;
    }

    public String getInputFormat() {
        return m_inputFormat;
    }

    public String getStorageType() {
        return m_storageType;
    }

    public int getMaxCardImg() {
        return m_maxCardImg;
    }

    public boolean isLabledEmptyFile(){
        return m_isLabeledEmptyFile;
    }

    public String toString () {
        return "JslValueDjdeFile: " + getJslText();
    }

    /**
     * The three default getters return constants, but getJslText does not consult them, so a null
     * field renders as an empty slot rather than as its default.
     */
    public String getDefaultInputFormat() {
        return "L";
    }

    public String getDefaultStorageType() {
        return "P";
    }

    public int getDefaultMaxNumImage() {
        return 120;
    }

    public String getJslText(){
        if(isLabledEmptyFile())
           return "()";
        // Each null string leaves its slot empty but keeps the " , " separator, so positions stay
        // fixed: ("F1", "X", null, null, 120) gives "(F1 , X ,  ,  , 120 )".
        StringBuffer  buf = new StringBuffer("(");
        if (m_fileName != null)
           buf.append(m_fileName);
        buf.append(" , ");
        if(m_fileType != null)
          buf.append(m_fileType);
        buf.append(" , ");
        if(m_inputFormat != null)
          buf.append(m_inputFormat);
        buf.append(" , ");
        if(m_storageType != null)
          buf.append(m_storageType);
        buf.append(" , ");
        buf.append(m_maxCardImg + " )");
        return buf.toString();
    }
}
