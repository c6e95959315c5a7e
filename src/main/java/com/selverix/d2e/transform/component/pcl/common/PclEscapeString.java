package com.selverix.d2e.transform.component.pcl.common;

import com.selverix.d2e.util.D2EDataOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.OutputStream;

/**
  * The PclEscapeString is an escape sequence held as a prefix, a group
  * code, an optional suffix and a terminator.
  */

public class PclEscapeString {

    String prefix;
    String group;
    String suffix;
    String terminator;

    private static final DebugContext debugContext = Debug
	.getDC("com.selverix.d2e.transform.component.pcl.generator.PclEscape");
    private static final DebugContext writeDebugContext = Debug
	.getDC("com.selverix.d2e.transform.component.pcl.generator.PclEscape.writeTo");

    /**
     * Construct an escape string given the prefix, the group
     * code, the suffix, and a terminating character-code for the
     * string
     *
     */

    public PclEscapeString(String newPrefix, String newGroup, String newSuffix, String newTerminator) {
	debugContext.entry();
	prefix = newPrefix;
	group = newGroup;
	suffix = newSuffix;
	terminator = newTerminator;
	debugContext.exit();
    }

    /**
     * Construct an escape string given the prefix, the group
     * code, and a terminating character-code for the
     * string with no suffix
     *
     */

    public PclEscapeString(String newPrefix, String newGroup, String newTerminator) {
	debugContext.entry();
	prefix = newPrefix;
	group = newGroup;
	suffix = null;
	terminator = newTerminator;
	debugContext.exit();
    }

    /**
     * Compares all four parts; terminators are compared by value through isTerminator.
     * hashCode is not overridden
     * alongside this.
     */
    public boolean equals(Object obj) {
	boolean result = false;
	if (obj instanceof PclEscapeString) {
	    PclEscapeString item = (PclEscapeString) obj;
	    if ((item.matchesPrefix(prefix))
		&& (item.matchesGroup(group))
		&& (item.isTerminator(terminator))
		&& (item.matchesSuffix(suffix))
		) {
		result = true;
	    }
	}
	return result;
    }

    /**
     * Return a match of the specified string to the prefix
     * for this escape
     *
     * @return boolean TRUE if the prefix matches
     */

    public boolean matchesPrefix(String matchString) {
	boolean result = false;
	// Throws NullPointerException when matchString is null; a null prefix simply does not match.
	if (matchString.equals(prefix)) {
	    result = true;
	}
	return result;
    }

    /**
     * Return a match of the specified string to the group identification
     * for this escape
     *
     * @return boolean TRUE if the group matches
     */

    public boolean matchesGroup(String matchString) {
	boolean result = false;
	// Throws NullPointerException when matchString is null.
	if (matchString.equals(group)) {
	    result = true;
	}
	return result;
    }

    /**
     * Return a match of the specified string to the suffix
     * for this escape
     *
     * @return boolean TRUE if the suffix matches
     */

    public boolean matchesSuffix(String matchString) {
	boolean result = false;
	// Two null suffixes count as a match; null against a value never matches.
	if ((suffix != null)
	    && (matchString != null)
	    ) {
	    if (suffix.equals(matchString)) {
		result = true;
	    }
	} else if ((matchString == null)
	    && (suffix == null)
	    ) {
	    result = true;
	}
	return result;
    }

    public boolean isTerminator(String matchChar) {
	boolean result = false;
	// Value comparison; two null terminators also match.
	if ((matchChar == terminator)
	    || ((matchChar != null) && matchChar.equals(terminator))
	    ) {
	    result = true;
	}
	return result;
    }

    public String toString() {
	String escStr = null;
	if (suffix != null) {
	    // A null suffix is left out instead of appearing as the text "null".
	    escStr = prefix + group + suffix + terminator;
	} else {
	    escStr = prefix + group + terminator;
	}
	return escStr;
    }

    public void setSuffix(String newSuffix) {
	suffix = newSuffix;
    }

    /**
     * Return the current suffix as a string
     * which indicates the value of this escape
     *
     * @return String for the current suffix
     */

    public String getSuffix() {
	return suffix;
    }

    public void setSuffixNumber(int newValue) {
	// Stores the decimal text, so -5 becomes the suffix "-5".
	suffix = Integer.toString(newValue);
    }

    public void writeTo(D2EDataOutputStream out) throws IOException {
	writeDebugContext.entry();
	// The ESC byte precedes the text form, which carries only prefix, group, suffix and
	// terminator.
	out.write(27);
	out.write(this.toString().getBytes("US-ASCII"));
	writeDebugContext.exit();
    }

    public void writeTo(OutputStream out) throws IOException {
	writeDebugContext.entry();
	out.write(27);
	out.write(this.toString().getBytes("US-ASCII"));
	writeDebugContext.exit();
    }

}
