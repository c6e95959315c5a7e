package com.selverix.d2e.transform.component.meta.parser.pagedata;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementCriteria;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementJde;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementTable;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementTcode;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueChar;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCriteriaChange;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCriteriaConstant;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCriteriaLinenum;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTableMask;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTest;
import com.selverix.d2e.transform.component.meta.parser.MetaParserException;
import com.selverix.d2e.transform.component.meta.parser.MetaRecord;
import com.selverix.d2e.util.BitUtility;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class evaluates a test. TestEvaluators are created and reused as needed.
 */
public class TestEvaluator {

	/**
	 * Because we are trying to capture some stats from the IFs (because we
	 * might reuse TestEvaluatorSet objects), we need to be able to distinguish
	 * between the individual criteria in the statements. i.e. If we get this:
	 * IF c1 THEN...
	 * 
	 * And then this:
	 * 
	 * IF c1 THEN...
	 * 
	 * We need to be able to distinguish between one "if c1" and another.
	 * Because the c refs are being recycled. Not saying how good of an idea
	 * that is, but it's what we've got. So we need an extra object to keep
	 * track of state
	 */
	private static class CriteriaState {
		/**
		 * The criteria statement is shared, so the per-use state lives here rather than on it.
		 */
		private JslStatementCriteria criteria;
		/**
		 * Bytes seen on the last change test; null until the first in-range test, so the first one
		 * never reports a change.
		 */
		private byte[] previousBytes;
		/**
		 * Null unless the criteria has a constant; only then does evaluateConstant read it.
		 */
		private JslStatementTable table;

		private CriteriaState(JslStatementCriteria criteria,
				JslStatementTable table) {
			this.criteria = criteria;
			this.table = table;
			this.previousBytes = null;
		}
	}

	private static final DebugContext constantDebug = Debug
			.getDC("com.selverix.d2e.transform.component.meta.parser.pagedata."
					+ "TestEvaluator.evaluateCriteriaConstant");
	private static final DebugContext changeDebug = Debug
			.getDC("com.selverix.d2e.transform.component.meta.parser.pagedata."
					+ "TestEvaluator.evaluateCriteriaChange");
	private static final DebugContext stringDebug = Debug
			.getDC("com.selverix.d2e.transform.component.meta.parser.pagedata."
					+ "TestEvaluator.testStringConstant");

	private CriteriaState criteria1;
	private CriteriaState criteria2;
	private ConnectiveType connective;

	private byte[] tcodeTable;

	/**
	 * To cut down on creating the byte[] to hold the tested bytes, we have a
	 * member here which we lazily instantiate and then reuse.
	 */
	private ByteArrayRange testBytes;

	/**
	 * Constructor
	 * 
	 * @param handler
	 *            LogMessageHandler used for logging
	 * @param jdeStatement
	 *            JslStatementJde that the test statement appears in
	 * @param whenStatement
	 *            JslValueTest being evaluated as above
	 * @throws MetaParserException
	 */
	public TestEvaluator(LogMessageHandler handler,
			JslStatementJde jdeStatement, JslValueTest whenStatement,
			JslStatementTcode tcodeStatement) throws MetaParserException {
		// With a single criteria the connective is NONE and criteria2 stays null, which is what
		// evaluate checks.
		if (whenStatement.hasSingleCriteria()) {
			this.criteria1 = resolveCriteria(handler, jdeStatement,
					whenStatement.getCriteria1().getRef());
			this.criteria2 = null;
			this.connective = NONE;
		} else {
			this.criteria1 = resolveCriteria(handler, jdeStatement,
					whenStatement.getCriteria1().getRef());
			this.criteria2 = resolveCriteria(handler, jdeStatement,
					whenStatement.getCriteria2().getRef());
			// Any boolean action other than AND is treated as OR.
			if (whenStatement.getBooleanAction() == JslKeyword.AND) {
				this.connective = AND;
			} else {
				this.connective = OR;
			}
		}
		// Without a tcode statement the tcode table stays null and masked matching is switched
		// off.
		if (tcodeStatement != null) {
			this.tcodeTable = tcodeStatement.getTassign().getTable();
		}
	}

	/**
	 * Resolves the criteria references in the jdeStatement to the actual
	 * CriteriaState objects
	 * 
	 * @param handler
	 *            LogMessageHandler used for logging
	 * @param jdeStatement
	 * @param refName
	 * @throws MetaParserException
	 */
	private final CriteriaState resolveCriteria(LogMessageHandler handler,
			JslStatementJde jdeStatement, String refName)
			throws MetaParserException {
		// Both lookups run before throwing so one exception covers a missing criteria or a missing
		// table.
		boolean invalidLanguage = false;
		JslStatementCriteria criteriaStatement = jdeStatement
				.getCriteria(refName);
		if (criteriaStatement == null) {
			invalidLanguage = true;
		}

		JslStatementTable tableStatement = null;
		// Guards the constant lookup so a missing criteria reaches the single throw below instead
		// of a NullPointerException.
		JslValueCriteriaConstant constant = criteriaStatement != null
				? criteriaStatement.getConstant() : null;
		if (constant != null) {
			tableStatement = jdeStatement.getTable(constant.getTable().getRef());
			if (tableStatement == null) {
				invalidLanguage = true;
			}
		}

		if (invalidLanguage) {
			throw new MetaParserException(false);
		}

		return new CriteriaState(criteriaStatement, tableStatement);
	}

	/**
	 * Resolves and evaluates the criteria refs to decide whether the resulting
	 * branch needs to be taken
	 * 
	 * @param record
	 *            MetaRecord that holds the bytes
	 * @param lineNumber
	 *            Line number being processed
	 * @return boolean saying if the statement is true
	 */
	public boolean evaluate(MetaRecord record, int lineNumber) {
		boolean resultOfTest;
		// Both criteria are always evaluated, with no short-circuit, so each change criteria
		// records its bytes on every line.
		boolean criteriaResult = evaluateCriteria(record, lineNumber,
				this.criteria1);

		// Evaluate the second criteria only if there is one
		if (this.criteria2 != null) {
			boolean criteria2Result = evaluateCriteria(record, lineNumber,
					this.criteria2);

			// See if we have an AND or an OR
			if (this.connective == AND) {
				resultOfTest = criteriaResult && criteria2Result;
			} else {
				resultOfTest = criteriaResult || criteria2Result;
			}
		} else {
			resultOfTest = criteriaResult;
		}

		return resultOfTest;

	}

	/**
	 * Given a CriteriaState, this method evaluates the CriteriaState and
	 * returns whether the condition has been met. This method basically goes on
	 * what the info in the CriteriaState object is
	 * 
	 * @param record
	 *            MetaRecord containing the bytes
	 * @param lineNumber
	 *            Line number being processed
	 * @param state
	 *            CriteriaState being evaluated
	 * @return boolean saying if the condition has been met
	 */
	private final boolean evaluateCriteria(MetaRecord record, int lineNumber,
			CriteriaState state) {
		boolean matchesLinenumber = true;
		boolean matchesConstant = true;
		boolean matchesChange = true;

		// Break out all of the CriteriaMaps
		JslValueCriteriaLinenum linenum = state.criteria.getLinenum();
		JslValueCriteriaConstant constant = state.criteria.getConstant();
		JslValueCriteriaChange change = state.criteria.getChange();

		// First see if we fall within the linenum range
		if (linenum != null) {
			// With the all-lines flag set, every line from the initial one on matches and the
			// count is ignored.
			boolean startOfCheck = linenum.appliesToAllLines();
			int starting = linenum.getInitial().getValue();
			int increment = 0;
			if (linenum.getCount() != null) {
				// The count includes the initial line: initial 5 and count 3 gives lines 5 to 7.
				increment = linenum.getCount().getValue() - 1;
			}

			int ending = starting + increment;

			if ((lineNumber >= starting) && startOfCheck) {
				matchesLinenumber = true;
			} else if ((lineNumber >= starting) && (lineNumber <= ending)) {
				matchesLinenumber = true;
			} else {
				matchesLinenumber = false;
			}
		}

		// See if we have a constant and that we fall into the line range
		if ((constant != null) && (matchesLinenumber)) {
			// A constant is tested only inside the line range; outside it the criteria is already
			// false.
			matchesConstant = evaluateConstant(record, constant, state);
		}

		// See if we have a criteria change, fall into the line range, and
		// match the constants (they all matter, if any is false, then we're
		// false)
		if ((change != null) && (matchesLinenumber) && (matchesConstant)) {
			// A change test is skipped unless the line range and the constant both match, so
			// previousBytes only advances on such lines.
			matchesChange = evaluateCriteriaChange(record, change, state);
		}

		return ((matchesLinenumber) && (matchesConstant) && (matchesChange));
	}

	/**
	 * Evaluates a JslValueCriteriaConstant by doing a straight eq of strings
	 * 
	 * @param record
	 *            MetaRecord containing the bytes used for the test
	 * @param constant
	 *            JslValueCriteriaConstant used in the test
	 * @param state
	 *            CriteriaState containing the table being used
	 * @return boolean saying if the JslValueCriteriaConstant was met
	 */
	private final boolean evaluateConstant(MetaRecord record,
			JslValueCriteriaConstant constant, CriteriaState state) {
		DebugContext dc = constantDebug;
		dc.entry();

		boolean results = true;

		int length = constant.getLength().getValue();
		int offset = constant.getOffset().getValue();

		// Instantiate the buffer if it's needed. Some cicumstances prevent the
		// buffer from being needed.
		if (this.testBytes == null) {
			// A single 256-byte buffer is reused by every constant test of this evaluator; a
			// constant longer than 256 bytes would overflow it.
			byte[] data = new byte[256];
			this.testBytes = new ByteArrayRange(data, 0, 0);
		}

		// First see if there are enough bytes
		if (offset + length <= record.getBytesLeft()) {
			// Just get the bytes we need and blam them down into our temp array
			record.exportToByteArray(offset, length, this.testBytes.m_data, 0);
			// The length set here is what testStringConstant compares against, not the buffer
			// size.
			this.testBytes.m_length = length;
			JslValueString[] stringConstants = state.table.getConstant()
					.getStringConstantsArray();

			// Loop through all of the string constants. If only one matches,
			// then we're good
			for (int i = 0; i < stringConstants.length; i++) {
				// EQ holds when any of the table's string constants matches, NE only when none
				// does, so the first match decides either way; with an empty constant list the
				// result stays true.
				results = testStringConstant(stringConstants[i], constant
						.isEq(), state.table.getMask());
				if (results == constant.isEq()) {
					break;
				}
			}
		} else {
			// Constants with not enough bytes always test false
			if (dc.isEnabled(1)) {
				dc.log(1, "Can't perform test, not enough bytes in "
						+ "record. Have " + record.getBytesLeft()
						+ " bytes, need " + (offset + length));
			}
			results = false;
		}

		return results;
	}

	private final boolean testStringConstant(JslValueString stringConstant,
			boolean isXEQ, JslValueTableMask mask) {
		DebugContext dc = stringDebug;
		dc.entry();

		boolean results = true;
		byte[] characters = stringConstant.getBytes();

		// A length mismatch is a failure; the debug text logs the buffer size rather than the
		// tested length.
		if (characters.length != this.testBytes.m_length) {
			if (dc.isEnabled(1)) {
				dc.log(1, "Cannot test string constant, data is "
						+ "not the same length! Test field="
						+ this.testBytes.m_data.length + " bytes, string "
						+ "constant=" + characters.length + " bytes");
			}
			results = false;
		} else {
			for (int i = 0; i < characters.length; i++) {
				byte testCharacter = characters[i];
				byte dataCharacter = this.testBytes.m_data[i];

				// A masked match wins; only when it fails is the exact byte compared.
				if (!matchesMaskedChar(dataCharacter, testCharacter, mask)) {
					if (testCharacter != dataCharacter) {
						results = false;
						break;
					}
				}
			}
		}

		return isXEQ ? results : !results;
	}

	/**
	 * This method normally returns false unless it was able to match the masked
	 * character
	 * 
	 * @param dataByte
	 * @param maskByte
	 * @param tableMask
	 * @return boolean saying if the masked character matched the unmasked
	 *         character
	 */
	private final boolean matchesMaskedChar(byte dataByte, byte maskByte,
			JslValueTableMask tableMask) {
		// False means only that the mask did not match, and the caller falls back to an exact
		// compare.
		boolean retval = false;

		// We can't test masks unless the tcode table is around and the table
		// mask exists
		if ((this.tcodeTable != null) && (tableMask != null)) {
			// We know the character to ignore, so a match on it needs no
			// further checks
			if (maskByte == (byte) tableMask.getIgnoreChar().getValue()) {
				retval = true;
			} else {
				// Now we have to do some matching
				if (tableMask.getCharSpecs() != null) {
					List charSpecs = tableMask.getCharSpecs();
					int size = charSpecs.size();
					// Loop through our charspecs
					for (int i = 0; i < size; i++) {
						JslValueTableMask.CharSpec tempSpec = (JslValueTableMask.CharSpec) charSpecs
								.get(i);
						ArrayList charValues = tempSpec.getAllCharSpecChars();
						// Loop through all of the char values
						for (int j = 0; j < charValues.size(); j++) {
							JslValueChar tempChar = (JslValueChar) charValues.get(j);
							// If the char at the tcodetable position matches
							// the mask, then we're good to go
							if (((byte) tempChar.getValue()) == maskByte) {
								// Char spec i maps to bit i+1 of the tcode entry for the data
								// byte, counted from the low bit. The data byte is read as an
								// unsigned index.
								if (BitUtility.isLsbBitOn(
										this.tcodeTable[dataByte & 0xFF], i + 1)) {
									retval = true;
								}
							}
						}
					}
				}
			}
		}

		return retval;
	}

	/**
	 * Evaluates a JslValueCriteriaChange by comparing the bytes with those of
	 * the previous run
	 * 
	 * @param record
	 *            MetaRecord containing the bytes used for the test
	 * @param change
	 *            JslValueCriteriaChange used in the test
	 * @param state
	 *            CriteriaState containing the previous run of this criteria
	 *            statement
	 * @return boolean saying if the JslValueCriteriaChange was met
	 */
	private final boolean evaluateCriteriaChange(MetaRecord record,
			JslValueCriteriaChange change, CriteriaState state) {
		boolean results = false;
		DebugContext dc = changeDebug;
		int offset = change.getOffset().getValue();
		int length = change.getLength().getValue();
		byte[] ends;

		// Too few bytes gives false and leaves previousBytes alone, so the next in-range record
		// compares against the last good one.
		if (offset + length > record.getBytesLeft()) {
			if (dc.isEnabled(1)) {
				dc.log(1, "Can't perform test, not enough bytes in "
						+ "record. Have " + record.getBytesLeft()
						+ " bytes, need " + (offset + length));
			}
			results = false;
		} else {
			ends = record.exportToByteArray(offset, length);

			// Check the previous bytes
			if (state.previousBytes == null) {
				results = false;
			} else {
				// If the previous bytes don't match the new bytes, then we have
				// a change
				results = !Arrays.equals(ends, state.previousBytes);
			}

			// Stored after every in-range test, so each test compares against the record just
			// before it.
			state.previousBytes = ends;
		}

		return results;
	}

	/**
	 * Connectives are fixed instances and are compared by reference in evaluate.
	 */
	public final static ConnectiveType NONE = new ConnectiveType(1, "None");
	public final static ConnectiveType AND = new ConnectiveType(2, "And");
	public final static ConnectiveType OR = new ConnectiveType(3, "Or");

	public static class ConnectiveType extends EnumerationValue {
		ConnectiveType(int id, String name) {
			super(id, name);
		}
	}

}
