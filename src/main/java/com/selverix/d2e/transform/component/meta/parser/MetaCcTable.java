/*
 * Builds carriage-control tables that map each control byte to a Cc describing skips before and
 * after a printed line. A table comes either from a keyword (ANSI, an IBM variant or NONE) with
 * preset entries, or from a text spec that becomes the table's default Cc. Single entries can then
 * be replaced from specs through setCcFromSpec. Alongside the Cc entries, a 256-slot array holds a
 * per-byte action (default, ignore or top-of-form) taken from the spec prefix and read through
 * getAction.
 */
package com.selverix.d2e.transform.component.meta.parser;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.carriageControl.Cc;
import com.selverix.framework.util.carriageControl.CcException;
import com.selverix.framework.util.carriageControl.CcTable;

import java.util.Arrays;

public class MetaCcTable extends CcTable {

	private static final DebugContext setCcDebug  = Debug.getDC(MetaCcTable.class.getName() + ".setCc");
	private static final DebugContext buildCcDebug  = Debug.getDC(MetaCcTable.class.getName() + ".buildCc");

	protected static final int DEFAULT_ACTION = 0;
	protected static final int IGNORE_ACTION  = 1;
	protected static final int TOF_ACTION     = 2;

	/**
	 * Indexed by byte value 0 to 255; Java zero-fills the array, so every entry starts as
	 * DEFAULT_ACTION.
	 */
	private int[] ccActions = new int[256];

	public MetaCcTable(String name, Cc def) {
		super(name, def);
	}

	public static MetaCcTable fromSpec(String spec) throws CcException {

		// The spec is used twice: its prefix chooses the action for every byte, and the whole spec
		// becomes the table's default Cc.
		int action = actionFor(spec);

		Cc cc = buildCc(spec);
		MetaCcTable ccTable = new MetaCcTable("UserDefined", cc);

		// No need for default, because that is what we just set it up to be.
		if (action == IGNORE_ACTION || action == TOF_ACTION) {
			Arrays.fill(ccTable.ccActions, action);
		}

		return ccTable;

	}

	/*
	 * Returns the action for a spec that starts with one of the
	 * user override prefixes:
	 *
	 * TOF
	 * IGN
	 *
	 * Any other spec gets the default action.
	 */
	private static int actionFor(String spec) {
		int action = DEFAULT_ACTION;
		// The prefix match is case-sensitive, so a lowercase tof gets the default action.
		if (spec.startsWith("TOF")) {
			action = TOF_ACTION;
		} else if (spec.startsWith("IGN")) {
			action = IGNORE_ACTION;
		}
		return action;
	}

	private static Cc buildCc(String spec) throws CcException {

		DebugContext ldc = buildCcDebug;
		ldc.entry();

		String originalSpec = spec; // for debugging

		boolean skipBefore = false;
		int skipBeforeCount = 0;
		boolean printFlag = false;
		boolean skipAfter = false;
		int skipAfterCount = 0;

		if (ldc.isEnabled(5)) {
			ldc.log(5, "Building Cc object from string <" + originalSpec + ">");
		}

		/*
		 * Strip off the potential preceding qualifiers
		 *
		 * OVR
		 * TOF
		 * IGN
		 *
		 * but only if the spec is more than 3 characters long
		 */

		if (spec.length() > 3 && (spec.startsWith("OVR") || spec.startsWith("TOF") || spec.startsWith("IGN"))) {
			// IGNORE is stripped whole so that its trailing letters are not read as spec fields. A
			// bare three-character prefix is kept; for example, TOF stays as it is, matches no
			// field, and yields all flags off with zero counts.
			if (spec.startsWith("IGNORE")) {
				spec = spec.substring("IGNORE".length());
			} else {
				spec = spec.substring(3);
			}
		}

		// The skip format is S, then a kind letter (K sets the skip flag), then one or two digits.
		// Tracing SK02PSP1: skip-before on with count 2, then P sets print, then SP1 gives
		// skip-after off with count 1.
		if (spec.charAt(0) == 'S') {
			// What kind of skip before?
			if (spec.charAt(1) == 'K') {
				skipBefore = true;
			}

			// Skip count, one or two digits...
			if (spec.length() > 3 && Character.isDigit(spec.charAt(3))) {
				skipBeforeCount = Integer.parseInt(spec.substring(2,4));
				// When nothing follows the count, spec becomes null, which the later null checks
				// treat as the end of the spec.
				spec = (spec.length() > 4 ? spec.substring(4) : null);
			} else {
				skipBeforeCount = Integer.parseInt(spec.substring(2,3));
				spec = (spec.length() > 3 ? spec.substring(3) : null);
			}
		}
		if (spec != null && spec.charAt(0) == 'P') {
			printFlag = true;
			spec = (spec.length() > 1 ? spec.substring(1) : null);
		} else if (spec != null && spec.charAt(0) == 'N') {
			printFlag = false;
			spec = (spec.length() > 1 ? spec.substring(1) : null);
		}
		if (spec != null && spec.charAt(0) == 'S') {
			// What kind of skip after?
			if (spec.charAt(1) == 'K') {
				skipAfter = true;
			}
			if (spec.length() > 3 && Character.isDigit(spec.charAt(3))) {
				skipAfterCount = Integer.parseInt(spec.substring(2,4));
			} else {
				skipAfterCount = Integer.parseInt(spec.substring(2,3));
			}
		}

		Cc cc = new Cc(skipBefore, skipBeforeCount, printFlag, skipAfter, skipAfterCount);
		ldc.exit(cc);
		return cc;
	}

	public static MetaCcTable forKeyword(JslKeyword keyword, boolean isImpact) throws CcException {

		MetaCcTable ccTable;

		// ANSI and NONE are matched by identity, and IBM by an upper-cased prefix of the keyword
		// text; any other keyword throws.
		String keywordString = keyword.getKeywordString().toUpperCase();
		if (keyword == JslKeyword.ANSI) {
			Cc cc = new Cc(false, 1, true, false, 0);
			ccTable = new MetaCcTable(keyword.getKeywordString(), cc);
			addAnsiCcs(ccTable);
		} else if (keywordString.startsWith("IBM")) {
		    // For impact printing, the IBM default Cc has a skip-after count of 0; otherwise that
		    // count is 1.
		    if (isImpact) {
			    Cc cc = new Cc(false, 0, true, false, 0);
			    ccTable = new MetaCcTable(keyword.getKeywordString(), cc);
		    } else {
			    Cc cc = new Cc(false, 0, true, false, 1);
			    ccTable = new MetaCcTable(keyword.getKeywordString(), cc);
		    }
			addIbmCcs(ccTable);
		} else if (keyword == JslKeyword.NONE) {
		    Cc cc = new Cc(false, 0, true, false, 1);
		    ccTable = new MetaCcTable("Default", cc);
		    addAnsiCcs(ccTable);
		} else {
			throw new CcException("Unsupported Pcc type: " + keyword);
		}

		return ccTable;
	}

	protected static void addAnsiCcs(CcTable ccTable) throws CcException {
		// The base ANSI entries are added first, so the ASCII-character entries are set last.
		CcTable.addAnsiCcs(ccTable);
		addAsciiAnsiCcs(ccTable);
	}

	protected static void addAsciiAnsiCcs(CcTable ccTable) throws CcException {
		// Space, '0' and '-' get skip-before counts 1 to 3 and '+' gets 0, all with the skip flag
		// off. The digits '1' to '9' and 'A' to 'F' set the flag, with counts 1 to 15.
		ccTable.setCc((byte)' ', new Cc(false, 1, true, false, 0));
		ccTable.setCc((byte)'0', new Cc(false, 2, true, false, 0));
		ccTable.setCc((byte)'-', new Cc(false, 3, true, false, 0));
		ccTable.setCc((byte)'+', new Cc(false, 0, true, false, 0));

		ccTable.setCc((byte)'1', new Cc(true, 1, true, false, 0));
		ccTable.setCc((byte)'2', new Cc(true, 2, true, false, 0));
		ccTable.setCc((byte)'3', new Cc(true, 3, true, false, 0));
		ccTable.setCc((byte)'4', new Cc(true, 4, true, false, 0));
		ccTable.setCc((byte)'5', new Cc(true, 5, true, false, 0));
		ccTable.setCc((byte)'6', new Cc(true, 6, true, false, 0));
		ccTable.setCc((byte)'7', new Cc(true, 7, true, false, 0));
		ccTable.setCc((byte)'8', new Cc(true, 8, true, false, 0));
		ccTable.setCc((byte)'9', new Cc(true, 9, true, false, 0));

		ccTable.setCc((byte)'A', new Cc(true, 10, true, false, 0));
		ccTable.setCc((byte)'B', new Cc(true, 11, true, false, 0));
		ccTable.setCc((byte)'C', new Cc(true, 12, true, false, 0));
		ccTable.setCc((byte)'D', new Cc(true, 13, true, false, 0));
		ccTable.setCc((byte)'E', new Cc(true, 14, true, false, 0));
		ccTable.setCc((byte)'F', new Cc(true, 15, true, false, 0));
	}

	public void setCcFromSpec(int index, String action) {
		DebugContext ldc = setCcDebug;
		try {
			Cc cc = null;
			// The spec is parsed before anything is stored, so a bad spec changes neither the Cc
			// entry nor the action. Parse errors, including an empty spec failing at charAt(0),
			// are logged and swallowed. The index is expected in the range 0 to 255 to match
			// ccActions.
			cc = buildCc(action);
			super.setCc((byte)index, cc);
			// Remember the action for this index.
			int ccAction = actionFor(action);
			if (ccActions[index] != ccAction) {
				ccActions[index] = ccAction;
			}
		} catch (CcException | NumberFormatException | StringIndexOutOfBoundsException e) {
			ldc.exception(e);
		}
		ldc.exit();
	}

	public int getAction(int index) {
		return ccActions[index];
	}
}
