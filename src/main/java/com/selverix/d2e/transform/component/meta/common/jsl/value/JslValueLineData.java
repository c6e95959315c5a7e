/*
 * Pairs a PDO value with an optional line length and renders either the PDO alone or "(pdo,
 * length)". When no length is set, getLength substitutes a default chosen by whether the caller is
 * online.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

public class JslValueLineData implements IJslValue {

    /**
     * Shared constant instances returned by getLength, so callers receive the same object each
     * time.
     */
    private static final JslValueInt DEFAULT_ONLINE_LENGTH = new JslValueInt(150);
    private static final JslValueInt DEFAULT_OFFLINE_LENGTH = new JslValueInt(132);

    private JslValueInt m_pdo;
    private JslValueInt m_length;

    public JslValueLineData (JslValueInt pdo, JslValueInt length) {
        m_pdo = pdo;
        m_length = length;
    }

    public JslValueInt getPdo () {
        return m_pdo;
    }

    /**
     * An explicit length always wins; otherwise the online default 150 or the offline default 132
     * is returned.
     */
    public JslValueInt getLength (boolean isOnline) {
        if (m_length != null) {
            return m_length;
        }
        else if (isOnline) {
            return DEFAULT_ONLINE_LENGTH;
        }
        else {
            return DEFAULT_OFFLINE_LENGTH;
        }
    }

    /**
     * setter method.
     * @param pdo
     */
    public void setPdo(JslValueInt pdo) {
        m_pdo = pdo;
    }
    /**
     * setter method.
     * @param length
     */
    public void setLength(JslValueInt length) {
        m_length = length;
    }
    

    public String toString () {
        return "JslValueLineData: " + getJslText();
    }

    public String getJslText () {
        // The defaults are not written here: with PDO 2 and no length the text is "2", and with
        // length 132 it is "(2, 132)". A null PDO throws NullPointerException.
        if (m_length == null)  {
            return m_pdo.getValue() + "";
        } 
         else {
             return "(" + m_pdo.getValue()+ ", " + m_length.getValue() + ")";
         }
    }
}
