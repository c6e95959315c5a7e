package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.util.BitUtility;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Encapsulates a TCODE(...ASSIGN <chars>, ...) JSL value
 */
public class JslValueTcodeTassign implements IJslValue, ICumulativeJslValue {
	/* Instance properties */
	private ArrayList[] m_allAssigns = new ArrayList[8];
	/**
	 * The table array is shared with the caller, not copied, so every add call below changes the
	 * caller's array in place.
	 */
	private byte[] m_table;

	public JslValueTcodeTassign(byte[] tableIn) {
		m_table = tableIn;
	}

	/**
	 * assignedValue picks both the bit to set and the m_allAssigns slot, so it must be 0 to 7.
	 * Value 0 clears the whole cell instead of setting a bit.
	 */
	public void addCharRange(int assignedValue, JslValueChar beginCharIn, JslValueChar endCharIn) {
		// Both ends are reduced to an unsigned byte value, so a character value of 128 or more
		// indexes the upper half of the table.
		int beginChar = ((byte) beginCharIn.getValue()) & 0xFF;
		int endChar = ((byte) endCharIn.getValue()) & 0xFF;
		// If the begin character is greater than the end character, no table cell changes, but the
		// range is still recorded below.
		for (int i = beginChar; i <= endChar; i++) {
			if (assignedValue == 0) {
				m_table[i] = (byte) 0;
			} else {
				// Turn the 'assignedValue'th bit on (0-based from LSB) in the i'th table cell
				m_table[i] = BitUtility.turnLsbBitOn(m_table[i], assignedValue);
			}
		}
		// Each assigned value gets its own list, created on first use, so the text output only
		// lists values that were actually assigned.
		if (m_allAssigns[assignedValue] == null) {
			m_allAssigns[assignedValue] = new ArrayList();
		}
		CharRange rangeValue = new CharRange(beginCharIn, endCharIn);
		m_allAssigns[assignedValue].add(rangeValue);
	}

	public void addChar(int assignedValue, JslValueChar charIn) {
		// The same unsigned byte conversion as in addCharRange applies.
		int cellIndex = ((byte) charIn.getValue()) & 0xFF;
		if (assignedValue == 0) {
			m_table[cellIndex] = (byte) 0;
		} else {
			// Turn the 'assignedValue'th bit on (0-based from LSB) in the character's table cell
			m_table[cellIndex] = BitUtility.turnLsbBitOn(m_table[cellIndex], assignedValue);
		}
		if (m_allAssigns[assignedValue] == null) {
			m_allAssigns[assignedValue] = new ArrayList();
		}
		m_allAssigns[assignedValue].add(charIn);
	}

	public byte[] getTable() {
		return m_table;
	}

	public String toString() {
		return "JslValueTcodeTassign: " + getJslText();
	}

	public String getJslText() {
		return "";
	}

	/**
	 * Groups are printed in ascending assigned-value order, not in call order. Each group after
	 * the first goes on a new line, indented levelIn times.
	 */
	public String getJslText(String indentIn, int levelIn) {
		StringBuffer text = new StringBuffer(150);
		boolean hasPrevious = false;
		for (int i = 0; i < m_allAssigns.length; i++) {
			ArrayList allJvcs = m_allAssigns[i];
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
					// This is set only once a group has at least one item, which is always true
					// because every list is created together with its first add.
					hasPrevious = true;
					if (next instanceof CharRange) {
						CharRange range = (CharRange) next;
						text.append("(");
						text.append(range.m_beginChar.getJslText());
						text.append(", - ,");
						text.append(range.m_endChar.getJslText());
						text.append(")");
					} else {
						JslValueChar jsl = (JslValueChar) next;
						text.append(jsl.getJslText());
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
