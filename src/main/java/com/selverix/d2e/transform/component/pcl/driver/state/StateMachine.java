package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverBase;
import com.selverix.d2e.transform.component.pcl.driver.state.hpgl.HpglState;

/**
 * The reader of HP-GL/2 mode: it splits the input into commands (a two-letter mnemonic and its
 * numeric parameters, ended by a semicolon or the next mnemonic) and has the HP-GL/2 state carry
 * them out. Labels (LB) run to the label terminator, comments (CO) are quoted, encoded polylines
 * (PE) are decoded here. An escape hands the input to the escape handler.
 */
public class StateMachine extends PclDriverBase implements BaseDriver.InputHandler {

    private static final int IDLE = 0;
    private static final int MNEMONIC = 1;
    private static final int PARAMS = 2;
    private static final int LABEL = 3;
    private static final int QUOTED = 4;
    private static final int ENCODED = 5;
    private static final int SKIP_ONE = 6;

    private int mode = IDLE;
    private final char[] mnemonic = new char[2];
    private float[] params = new float[64];
    private int paramCount = 0;
    private final StringBuilder number = new StringBuilder();
    private int labelTerminator = 3;

    // encoded polyline state
    private long peValue = 0;
    private int peShift = 0;
    private boolean peSevenBit = false;
    private int peFractionBits = 0;
    private int peFlag = 0;
    private boolean pePenUp = false;
    private boolean peAbsolute = false;
    private float peX = 0;
    private boolean peHaveX = false;

    public StateMachine(BaseDriver driver) {
        super(driver);
    }

    @Override
    public void reset() {
        mode = IDLE;
        paramCount = 0;
        number.setLength(0);
        labelTerminator = 3;
    }

    private final HpglState hpgl() {
        return driver.getHpglState();
    }

    public void handle(int b) throws Exception {
        // The pending command runs before the escape handler takes the input; inside a label the
        // escape is handled below.
        if (b == 27 && mode != LABEL) {
            endCommand();
            driver.getEscapeHandler().begin(this);
            return;
        }
        switch (mode) {
        case LABEL:
            // Mode is set to PARAMS first because endCommand only runs a command in that mode; LB
            // then gets the collected characters.
            if (b == labelTerminator) {
                mode = PARAMS;
                endCommand();
            } else if (b == 27) {
                mode = PARAMS;
                endCommand();
                driver.getEscapeHandler().begin(this);
            } else {
                // Label characters are kept as their codes in params, one parameter per character.
                addLabelChar(b);
            }
            break;
        case QUOTED:
            // Everything up to the closing quote is dropped; the command then goes on reading
            // parameters.
            if (b == '"') {
                mode = PARAMS;
            }
            break;
        case ENCODED:
            encoded(b);
            break;
        case SKIP_ONE:
            // The byte right after DT becomes the label terminator as it is, even a semicolon;
            // DT's own parameters follow.
            labelTerminator = b;
            mode = PARAMS;
            break;
        case MNEMONIC:
            if (isLetter(b)) {
                mnemonic[1] = Character.toUpperCase((char) b);
                startParams();
            } else {
                // A lone letter is dropped, and so is the byte that followed it.
                mode = IDLE;
            }
            break;
        case PARAMS:
            params(b);
            break;
        default:
            // Outside a command only a letter starts one; separators and stray digits are skipped.
            if (isLetter(b)) {
                mnemonic[0] = Character.toUpperCase((char) b);
                mode = MNEMONIC;
            }
            break;
        }
    }

    private final void addLabelChar(int b) {
        // The array doubles when full, so labels and point lists have no fixed length; collected
        // values are kept.
        if (paramCount == params.length) {
            float[] bigger = new float[params.length * 2];
            System.arraycopy(params, 0, bigger, 0, paramCount);
            params = bigger;
        }
        params[paramCount++] = b;
    }

    private static final boolean isLetter(int b) {
        return (b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z');
    }

    private final void startParams() {
        paramCount = 0;
        number.setLength(0);
        // LB, PE and DT need their own reading, chosen as soon as the mnemonic is complete.
        String cmd = new String(mnemonic);
        if (cmd.equals("LB")) {
            mode = LABEL;
        } else if (cmd.equals("PE")) {
            mode = ENCODED;
            // Every PE starts a fresh decoder: no pending digits, pen down, relative points, no
            // fraction bits, 64-value digits.
            peValue = 0;
            peShift = 0;
            peFlag = 0;
            pePenUp = false;
            peAbsolute = false;
            peHaveX = false;
            peFractionBits = 0;
            peSevenBit = false;
        } else if (cmd.equals("DT")) {
            mode = SKIP_ONE;
        } else {
            mode = PARAMS;
        }
    }

    private final void params(int b) throws Exception {
        // A sign is taken only at the start of a number; a sign after digits ends that number.
        if ((b >= '0' && b <= '9') || b == '.' || ((b == '-' || b == '+') && number.length() == 0)) {
            number.append((char) b);
            return;
        }
        // A quote ends the number and starts a comment skipped up to the closing quote.
        if (b == '"') {
            endNumber();
            mode = QUOTED;
            return;
        }
        endNumber();
        if (b == ';') {
            endCommand();
        } else if (isLetter(b)) {
            // A letter ends the command without a semicolon and starts the next mnemonic.
            endCommand();
            mnemonic[0] = Character.toUpperCase((char) b);
            mode = MNEMONIC;
        }
        // commas, spaces and other separators only end the number
    }

    private final void endNumber() {
        if (number.length() == 0) {
            return;
        }
        try {
            float v = Float.parseFloat(number.toString());
            if (paramCount == params.length) {
                float[] bigger = new float[params.length * 2];
                System.arraycopy(params, 0, bigger, 0, paramCount);
                params = bigger;
            }
            params[paramCount++] = v;
        } catch (NumberFormatException e) {
            // a lone sign or point is not a number
        }
        // Cleared even when parsing failed, so a bad number never runs into the next one.
        number.setLength(0);
    }

    /** Runs the command read so far. */
    private final void endCommand() throws Exception {
        // Only a command in PARAMS mode runs; one cut off inside PE, a quoted comment or an
        // incomplete mnemonic is dropped.
        if (mode == PARAMS) {
            endNumber();
            String cmd = new String(mnemonic);
            if (tracer.isEnabled()) {
                tracer.trace("HPGL " + cmd + " (" + paramCount + " parameters)");
            }
            if (cmd.equals("DT") && paramCount == 0) {
                // DT without a terminator restores ETX
            }
            // The array is reused for the next command and may hold stale values past paramCount;
            // only the first paramCount count.
            hpgl().execute(cmd, params, paramCount);
        }
        mode = IDLE;
        paramCount = 0;
    }

    // ---------------------------------------------------------------------------------------
    // PE: encoded polyline
    // ---------------------------------------------------------------------------------------

    private final void encoded(int b) throws Exception {
        // A semicolon ends PE; a half-read number or an x still waiting for its y is dropped.
        if (b == ';') {
            mode = IDLE;
            return;
        }
        switch (b) {
        // ':' and '>' apply to the next number only; '<' and '=' hold until the next pair is
        // plotted; '7' holds for the rest of PE.
        case ':':
            peFlag = ':';
            return;
        case '<':
            pePenUp = true;
            return;
        case '>':
            peFlag = '>';
            return;
        case '=':
            peAbsolute = true;
            return;
        case '7':
            peSevenBit = true;
            return;
        default:
            break;
        }
        // In 7-bit mode a digit carries 5 bits and terminators are 95 to 126; otherwise 6 bits
        // with terminators 191 to 254. Other bytes are skipped.
        int base = peSevenBit ? 32 : 64;
        int digit;
        boolean terminator;
        if (peSevenBit) {
            if (b >= 63 && b <= 94) {
                digit = b - 63;
                terminator = false;
            } else if (b >= 95 && b <= 126) {
                digit = b - 95;
                terminator = true;
            } else {
                return;
            }
        } else {
            if (b >= 63 && b <= 126) {
                digit = b - 63;
                terminator = false;
            } else if (b >= 191 && b <= 254) {
                digit = b - 191;
                terminator = true;
            } else {
                return;
            }
        }
        // Digits come least significant first: 5 then a terminator digit 2 in 64-value mode give 5
        // + 2 * 64 = 133.
        peValue += ((long) digit) << peShift;
        peShift += (base == 64) ? 6 : 5;
        if (!terminator) {
            return;
        }
        long raw = peValue;
        peValue = 0;
        peShift = 0;
        // The lowest bit is the sign: 133 gives magnitude 66, negative, so -66; 132 gives +66.
        long magnitude = raw >> 1;
        long signed = (raw & 1) != 0 ? -magnitude : magnitude;
        if (peFlag == ':') {
            peFlag = 0;
            // The pen number uses the magnitude, ignoring the sign bit.
            driver.getHpglState().execute("SP", new float[] { (float) magnitude }, 1);
            return;
        }
        if (peFlag == '>') {
            peFlag = 0;
            // Later numbers are divided by 2 to this power; a negative count divides by 1.
            peFractionBits = (int) signed;
            return;
        }
        // With 3 fraction bits, 20 becomes 20 / 8 = 2.5.
        float v = (float) signed / (1 << Math.max(0, peFractionBits));
        // Numbers come in x,y pairs; x waits here for its y.
        if (!peHaveX) {
            peX = v;
            peHaveX = true;
            return;
        }
        peHaveX = false;
        HpglState state = hpgl();
        // The pair is relative unless '=' came before it, and draws unless '<' did.
        state.plotEncoded(peX, v, peAbsolute, !pePenUp);
        // After each pair the pen is left down, or up after a '<' pair, for the commands that
        // follow PE.
        state.setPenDown(!pePenUp);
        pePenUp = false;
        peAbsolute = false;
    }
}
