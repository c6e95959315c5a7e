package com.selverix.framework.util.carriageControl;

/**
 * A carriage control table: the Cc of each of the 256 carriage control byte values. A byte the
 * table does not define gives the table's default Cc.
 * <p>
 * Three tables are built in: ANSI carriage controls in EBCDIC (ANSI_CC_TABLE), ANSI carriage
 * controls in ASCII (ASCII_ANSI_CC_TABLE) and IBM machine carriage controls (IBM_CC_TABLE).
 */
public class CcTable {

    /** ANSI carriage controls, EBCDIC bytes. Default: space one line, then print. */
    public static final CcTable ANSI_CC_TABLE;

    /** ANSI carriage controls, ASCII bytes. Default: space one line, then print. */
    public static final CcTable ASCII_ANSI_CC_TABLE;

    /** IBM machine carriage controls. Default: print, then space one line. */
    public static final CcTable IBM_CC_TABLE;

    static {
        // The Cc constructor throws a checked CcException, which a static initializer cannot pass
        // on, so it is wrapped.
        try {
            // Each default is a separate Cc that is never passed to setCc, so its m_isDefined
            // stays false.
            ANSI_CC_TABLE = new CcTable("ANSI", new Cc(false, 1, true, false, 0));
            addAnsiCcs(ANSI_CC_TABLE);

            ASCII_ANSI_CC_TABLE = new CcTable("ASCII ANSI", new Cc(false, 1, true, false, 0));
            addAsciiAnsi(ASCII_ANSI_CC_TABLE);

            IBM_CC_TABLE = new CcTable("IBM", new Cc(false, 0, true, false, 1));
            addIbmCcs(IBM_CC_TABLE);
        } catch (CcException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final String m_name;
    private final Cc m_default;
    /**
     * Indexed by the unsigned byte value, 0 to 255; an empty slot means the default.
     */
    private final Cc[] m_ccs = new Cc[256];

    public CcTable(String name, Cc def) {
        m_name = name;
        m_default = def;
    }

    public String getName() {
        return m_name;
    }

    public Cc getDefaultCc() {
        return m_default;
    }

    /**
     * The Cc of a carriage control byte (only its low 8 bits count); the default Cc if the table
     * does not define the byte.
     */
    public Cc getCc(int ccByte) {
        // The mask turns a sign-extended byte into its unsigned value: (byte) 0xF1 is -15, and -15
        // & 0xFF is 241.
        Cc cc = m_ccs[ccByte & 0xFF];
        return cc == null ? m_default : cc;
    }

    /**
     * Defines the Cc of a carriage control byte.
     */
    public void setCc(byte ccByte, Cc cc) throws CcException {
        if (cc == null) {
            throw new CcException("No carriage control given for byte 0x" + Integer.toHexString(ccByte & 0xFF)
                + " of table " + m_name);
        }
        // This marks the Cc object itself, so a Cc that is also some table's default must not be
        // passed here.
        cc.m_isDefined = true;
        m_ccs[ccByte & 0xFF] = cc;
    }

    /**
     * Adds the ANSI carriage controls in EBCDIC: blank, 0 and - space 1, 2 or 3 lines before
     * printing, + prints without spacing, 1-9 and A-F skip to channels 1 to 15 before printing.
     */
    protected static void addAnsiCcs(CcTable ccTable) throws CcException {
        // Each byte gets its own new Cc, so marking one byte as defined leaves the others
        // untouched.
        ccTable.setCc((byte) 0x40, new Cc(false, 1, true, false, 0)); // ' '
        // 0xF0 is '0' (space 2); the channel digits start at 0xF1, so the two do not overlap.
        ccTable.setCc((byte) 0xF0, new Cc(false, 2, true, false, 0)); // '0'
        ccTable.setCc((byte) 0x60, new Cc(false, 3, true, false, 0)); // '-'
        ccTable.setCc((byte) 0x4E, new Cc(false, 0, true, false, 0)); // '+'
        for (int channel = 1; channel <= 9; channel++) {
            // 0xF1 to 0xF9 are '1' to '9', skipping to channels 1 to 9.
            ccTable.setCc((byte) (0xF0 + channel), new Cc(true, channel, true, false, 0)); // '1'..'9'
        }
        for (int channel = 10; channel <= 15; channel++) {
            // 0xC1 to 0xC6 are 'A' to 'F', skipping to channels 10 to 15.
            ccTable.setCc((byte) (0xC1 + channel - 10), new Cc(true, channel, true, false, 0)); // 'A'..'F'
        }
    }

    /**
     * The ANSI carriage controls in ASCII, with the same meaning as addAnsiCcs.
     */
    private static void addAsciiAnsi(CcTable ccTable) throws CcException {
        ccTable.setCc((byte) ' ', new Cc(false, 1, true, false, 0));
        ccTable.setCc((byte) '0', new Cc(false, 2, true, false, 0));
        ccTable.setCc((byte) '-', new Cc(false, 3, true, false, 0));
        ccTable.setCc((byte) '+', new Cc(false, 0, true, false, 0));
        for (int channel = 1; channel <= 9; channel++) {
            // '0' + channel gives '1' to '9'.
            ccTable.setCc((byte) ('0' + channel), new Cc(true, channel, true, false, 0));
        }
        for (int channel = 10; channel <= 15; channel++) {
            ccTable.setCc((byte) ('A' + channel - 10), new Cc(true, channel, true, false, 0));
        }
    }

    /**
     * Adds the IBM machine carriage controls.
     * <ul>
     * <li>0x01, 0x09, 0x11, 0x19: print, then space 0, 1, 2 or 3 lines</li>
     * <li>0x89 + 8*(n-1): print, then skip to channel n (1..12)</li>
     * <li>0x03: no operation (nothing printed, no spacing)</li>
     * <li>0x0B, 0x13, 0x1B: space 1, 2 or 3 lines immediately, nothing printed</li>
     * <li>0x8B + 8*(n-1): skip to channel n (1..12) immediately, nothing printed</li>
     * </ul>
     */
    protected static void addIbmCcs(CcTable ccTable) throws CcException {
        for (int lines = 0; lines <= 3; lines++) {
            // Bytes 0x01, 0x09, 0x11, 0x19 space after printing, through the after amount.
            ccTable.setCc((byte) (0x01 + 8 * lines), new Cc(false, 0, true, false, lines));
        }
        for (int channel = 1; channel <= 12; channel++) {
            // Channel 12 gives 0x89 + 88 = 0xE1.
            ccTable.setCc((byte) (0x89 + 8 * (channel - 1)), new Cc(false, 0, true, true, channel));
        }
        ccTable.setCc((byte) 0x03, new Cc(false, 0, false, false, 0));
        for (int lines = 1; lines <= 3; lines++) {
            // The immediate spaces use the before amount with print off: 0x0B, 0x13, 0x1B.
            ccTable.setCc((byte) (0x03 + 8 * lines), new Cc(false, lines, false, false, 0));
        }
        for (int channel = 1; channel <= 12; channel++) {
            // Channel 12 gives 0x8B + 88 = 0xE3; none of these bytes collide with the
            // print-then-skip ones.
            ccTable.setCc((byte) (0x8B + 8 * (channel - 1)), new Cc(true, channel, false, false, 0));
        }
    }

    public String toString() {
        return "CcTable(" + m_name + ")";
    }
}
