package com.selverix.framework.util.carriageControl;

/**
 * One carriage control: what the printer does before and after a line.
 * <p>
 * Before printing it either skips to a channel (m_skipBefore, channel m_beforeAmount) or spaces
 * m_beforeAmount lines; then it prints the line or not (m_print); then it skips to channel
 * m_afterAmount (m_skipAfter) or spaces m_afterAmount lines. The fields are public so the line
 * data code can read them without calls.
 * <p>
 * A skip must name a channel from 1 to 15 and a space a line count of 0 or more; other values
 * are a CcException.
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
    /**
     * Set only by CcTable.setCc.
     */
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
    public Cc(boolean skipBefore, int beforeAmount, boolean print, boolean skipAfter, int afterAmount)
            throws CcException {
        // Both checks run before any field is set, so a rejected Cc is never built.
        check(skipBefore, beforeAmount, "before");
        check(skipAfter, afterAmount, "after");
        m_skipBefore = skipBefore;
        m_beforeAmount = beforeAmount;
        m_print = print;
        m_skipAfter = skipAfter;
        m_afterAmount = afterAmount;
    }

    /** Highest carriage control channel. */
    public static final int MAX_CHANNEL = 15;

    /**
     * A skip goes to a channel 1 to MAX_CHANNEL; a space is a count of lines, 0 or more.
     */
    private static void check(boolean skip, int amount, String when) throws CcException {
        // A space of 0 lines is valid and means no movement, as for '+'.
        if (skip) {
            if (amount < 1 || amount > MAX_CHANNEL) {
                throw new CcException("Invalid channel " + amount + " to skip to " + when + " printing (1 to " + MAX_CHANNEL + ")");
            }
        } else if (amount < 0) {
            throw new CcException("Invalid number of lines " + amount + " to space " + when + " printing");
        }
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
