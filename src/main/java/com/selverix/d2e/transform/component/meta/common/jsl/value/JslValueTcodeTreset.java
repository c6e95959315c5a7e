/*
 * Records TCODE RESET clauses and applies each one at once to a shared byte table, where every
 * cell holds eight flag bits. Each add method clears one bit in the cells it covers and then files
 * the clause under that bit number. getJslText(String, int) later rebuilds the text from those
 * records, bit by bit in ascending order. The table passed to the constructor is kept and changed
 * in place, not copied.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.util.BitUtility;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Encapsulates a TCODE(...RESET <chars>, ...) JSL value
 */
public class JslValueTcodeTreset implements IJslValue, ICumulativeJslValue {
	/* Instance properties */
	private byte[] m_table;
	/**
	 * Eight slots, one per bit number 0 to 7, each created on first use. A slot holds, in
	 * insertion order, the ALL keyword, single characters or CharRange pairs.
	 */
	private ArrayList[] m_allResets = new ArrayList[8];

	public JslValueTcodeTreset(byte[] tables) {
		m_table = tables;
	}

	public byte[] getTable() {
		return m_table;
	}

	/**
	 * Clears the bit in every cell of the table. bitIndex must be 0 to 7 because it also indexes
	 * m_allResets.
	 */
	public void addResetAll(int bitIndex) {
		for (int i = 0; i < m_table.length; i++) {
			// Turn the 'bitIndex'th bit off in the i'th table cell
			m_table[i] = BitUtility.turnLsbBitOff(m_table[i], bitIndex);
		}
		if (m_allResets[bitIndex] == null) {
			m_allResets[bitIndex] = new ArrayList();
		}
		m_allResets[bitIndex].add(JslKeyword.ALL);
	}

	public void addReset(int bitIndex, JslValueChar itemIn) {
		// The character value is taken as an unsigned byte, so values 0 to 255 index the table.
		int cellIndex = ((byte) itemIn.getValue()) & 0xFF;
		// Turn the 'bitIndex'th bit off (0-based from LSB) in the character's table cell
		m_table[cellIndex] = BitUtility.turnLsbBitOff(m_table[cellIndex], bitIndex);
		if (m_allResets[bitIndex] == null) {
			m_allResets[bitIndex] = new ArrayList();
		}
		m_allResets[bitIndex].add(itemIn);
	}

	/**
	 * Both ends become unsigned bytes, so character values 0x41 to 0x43 clear the bit in cells 65,
	 * 66 and 67. If the begin value is above the end value, the loop does nothing, but the range
	 * is still recorded.
	 */
	public void addResetRange(int bitIndex, JslValueChar beginCharIn, JslValueChar endCharIn) {
		int beginChar = ((byte) beginCharIn.getValue()) & 0xFF;
		int endChar = ((byte) endCharIn.getValue()) & 0xFF;
		for (int i = beginChar; i <= endChar; i++) {
			// Turn the 'bitIndex'th bit off (0-based from LSB) in the i'th table cell
			m_table[i] = BitUtility.turnLsbBitOff(m_table[i], bitIndex);
		}
		if (m_allResets[bitIndex] == null) {
			m_allResets[bitIndex] = new ArrayList();
		}
		CharRange rangeValue = new CharRange(beginCharIn, endCharIn);
		m_allResets[bitIndex].add(rangeValue);
	}

	public String toString() {
		return "JslValueTcodeTreset: " + getJslText();
	}

	public String getJslText() {
		return "NOT YET COMPLETE";
	}

	/**
	 * Writes one entry per non-empty bit slot, as "indent = (bit, items)" with items joined by a
	 * bare comma. Entries after the first start on a new line with levelIn indent strings. For
	 * example, bit 2 holding ALL and then a character gives "X = (2, ALL,c)".
	 */
	public String getJslText(String indentIn, int levelIn) {
		StringBuffer text = new StringBuffer(150);
		boolean hasPrevious = false;
		for (int i = 0; i < m_allResets.length; i++) {
			ArrayList allJvcs = m_allResets[i];
			if (allJvcs != null) {
				if (hasPrevious) {
					text.append(ICumulativeJslValue.NEWLINE);
					for (int j = 0; j < levelIn; j++) {
						text.append(ICumulativeJslValue.INDENT_STRING);
					}
				}
				text.append(indentIn);
				text.append(" = ");
				text.append("(");
				text.append(i);
				text.append(", ");
				for (Iterator allIterator = allJvcs.iterator(); allIterator.hasNext();) {
					Object next = allIterator.next();
					hasPrevious = true;
					if (next instanceof CharRange) {
						CharRange range = (CharRange) next;
						text.append("(");
						text.append(range.m_beginChar.getJslText());
						text.append(", - ,");
						text.append(range.m_endChar.getJslText());
						text.append(")");
					} else if (next instanceof JslValueChar) {
						JslValueChar jsl = (JslValueChar) next;
						text.append(jsl.getJslText());
					} else {
						// Only addResetAll stores an item that is neither a range nor a character,
						// so anything else is written as ALL.
						text.append("ALL");
					}
					if (allIterator.hasNext()) {
						text.append(",");
					}
				}
				text.append(")");
			}
		}
		return text.toString();
	}

	private class CharRange {
		private CharRange(JslValueChar beginCharIn, JslValueChar endCharIn) {
			m_beginChar = beginCharIn;
			m_endChar = endCharIn;
		}

		private JslValueChar m_beginChar;
		private JslValueChar m_endChar;
	}
}
