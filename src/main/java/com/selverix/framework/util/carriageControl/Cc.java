package com.selverix.framework.util.carriageControl;

/**
 * One carriage control: what the printer does before and after a line.
 * <p>
 * Before printing it either skips to a channel (m_skipBefore, channel m_beforeAmount) or spaces
 * m_beforeAmount lines; then it prints the line or not (m_print); then it skips to channel
 * m_afterAmount (m_skipAfter) or spaces m_afterAmount lines. The fields are public so the line
 * data code can read them without calls.
 * <p>
 * m_isDefined is false for the default Cc of a table, which stands for a byte the table does
 * not know, and true once the Cc has been set for a byte.
 */
public class Cc {

    public boolean m_skipBefore;
    public int m_beforeAmount;
    public boolean m_print;
    public boolean m_skipAfter;
    public int m_afterAmount;
    public boolean m_isDefined = false;

    /**
     * @param skipBefore   true: skip to channel beforeAmount before printing; false: space
     *                     beforeAmount lines
     * @param beforeAmount channel or number of lines before printing
     * @param print        true if the line is printed
     * @param skipAfter    true: skip to channel afterAmount after printing; false: space
     *                     afterAmount lines
     * @param afterAmount  channel or number of lines after printing
     */
    public Cc(boolean skipBefore, int beforeAmount, boolean print, boolean skipAfter, int afterAmount) {
        m_skipBefore = skipBefore;
        m_beforeAmount = beforeAmount;
        m_print = print;
        m_skipAfter = skipAfter;
        m_afterAmount = afterAmount;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("Cc(");
        sb.append(m_skipBefore ? "skip to channel " : "space ").append(m_beforeAmount).append(" before, ");
        sb.append(m_print ? "print" : "no print").append(", ");
        sb.append(m_skipAfter ? "skip to channel " : "space ").append(m_afterAmount).append(" after");
        if (!m_isDefined) {
            sb.append(", default");
        }
        sb.append(")");
        return sb.toString();
    }
}
