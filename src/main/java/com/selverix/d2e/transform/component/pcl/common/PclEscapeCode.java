package com.selverix.d2e.transform.component.pcl.common;

import java.io.IOException;
import java.io.OutputStream;

/**
  * The PclEscapeCode is a PclElement which corresponds to an {ESC} sequence:
  * the character following the escape, an optional parameter character,
  * an optional numeric value with its terminating character and optional
  * trailing data.
  */

public class PclEscapeCode implements PclElement {

    /**
     * Character that follows the escape byte, written straight after it by writeTo.
     */
    int code;
    int parameter;
    int subCode;
    int value;
    /**
     * Never changed by any method of this class.
     */
    boolean terminated = false;

    /**
     * -1 cannot collide with a real character code, so it marks an absent terminator.
     */
    public static final int NO_SUBCODE = -1;
    public static final int NO_PARAMETER = -1;

    byte[] data;

    /**
     * Create an escape code given the character
     * which follows the escape
     *
     * @param escapeCode character following the escape
     */

    public PclEscapeCode(int escapeCode) {
	code = escapeCode;
	parameter = NO_PARAMETER;
	subCode = NO_SUBCODE;
    }

    /**
     * Create an escape code given the character
     * which follows the escape and its parameter
     * character
     *
     * @param escapeCode character following the escape
     * @param paramCode parameter character
     */

    public PclEscapeCode(int escapeCode, int paramCode) {
	code = escapeCode;
	parameter = paramCode;
	subCode = NO_SUBCODE;
    }

    /**
     * Create a copy of the escape code
     * with no modifiers or data
     *
     */

    public PclEscapeCode(PclEscapeCode ref) {
	// Value, terminator and data are deliberately not copied; only the escape and parameter
	// characters carry over.
	code = ref.code;
	parameter = ref.parameter;
	subCode = NO_SUBCODE;
    }

    /**
     * Obtain the character which follows the escape
     *
     * @return int character code
     */

    public int getCode() {
	return code;
    }

    public int getParameter() {
	return parameter;
    }

    /**
     * Obtain the character which terminates
     * the numeric value of this escape
     *
     * @return int terminating character, or NO_SUBCODE
     */

    public int getSubCode() {
	return subCode;
    }

    /**
     * Obtain the value assigned to this escape
     *
     * @return int value of this escape
     */

    public int getValue() {
	return value;
    }

    /**
     * Set the terminating character (stored in upper case)
     * and the numeric value of this escape
     *
     * @param numericValue int value of the numeric prefix
     * @param cmd int terminating character
     */

    public void setModifier(int numericValue, int cmd) {
	// Upper-casing lets comparisons such as isCursorCommand test only upper-case terminators, and
	// writeTo emits the upper-case form.
	subCode = Character.toUpperCase((char) cmd);
	value = numericValue;
    }

    public void setData(byte[] newData) {
        data = newData;
    }

    public String toString() {
	String result = "" + (char) code;
	if (parameter != NO_PARAMETER) {
	    result += (char) parameter;
	}
	if (subCode != NO_SUBCODE) {
	    result += "[" + (char) subCode + ":" + value + "]";
	}
	if (data != null) {
	    result += "+" + data.length + "bytes";
	}
	return result;
    }

    /**
     * Check whether this escape is one of the sequences
     * ESC&p#X, ESC(#W, ESC(s#W, ESC)s#W, ESC*b#W or ESC*c#W
     *
     * @return boolean TRUE if the escape is one of these sequences
     */

    public boolean isCursorCommand() {
	boolean affectsCursor = false;
	// Character constants: 88 is 'X', 87 is 'W', 38 '&', 40 '(', 41 ')', 42 '*', 112 'p', 115 's',
	// 98 'b', 99 'c'.
	if (
	    // ESC&p#X
	    (subCode == 88 && code == 38 && parameter == 112)
	    // ESC(#W
	    || (subCode == 87 && code == 40 && parameter == NO_PARAMETER)
	    // ESC(s#W
	    || (subCode == 87 && code == 40 && parameter == 115)
	    // ESC)s#W
	    || (subCode == 87 && code == 41 && parameter == 115)
	    // ESC*b#W
	    || (subCode == 87 && code == 42 && parameter == 98)
	    // ESC*c#W
	    || (subCode == 87 && code == 42 && parameter == 99)
	) {
	    affectsCursor = true;
	}
	return affectsCursor;
    }

    public void writeTo(OutputStream out) throws IOException {
	// 27 is the ESC byte that opens every escape sequence.
	out.write(27);
	out.write(code);
	if (parameter != NO_PARAMETER) {
	    out.write(parameter);
	}
	if (subCode != NO_SUBCODE) {
	    // The numeric value is written as ASCII decimal digits before its terminator, matching the
	    // textual PCL form.
	    out.write(Integer.toString(value).getBytes("US-ASCII"));
	    out.write(subCode);
	}
	if (data != null) {
	    // Trailing data follows the terminator unchanged.
	    out.write(data, 0, data.length);
	}
    }
}
