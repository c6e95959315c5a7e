/*
 * Keeps at most one VFU assignment per channel and writes them all as one cumulative JSL block.
 * addAssign files each assignment under its channel number, and merge joins two arrays channel by
 * channel. getJslText(String, int) lists the filled channels in ascending order.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

/**
 * Encapsulates a TC2V9....(...,ASSIGN 5, 7) JSL value
 */
public class JslValueVfuAssignArray implements IJslValue, ICumulativeJslValue {
	/**
	 * Sixteen slots, indexed by channel number.
	 */
	private JslValueVfuAssign[] m_allAssigns = new JslValueVfuAssign[16];

	public JslValueVfuAssignArray() {
	}

	public JslValueVfuAssign getAssign(int channel) {
		return m_allAssigns[channel];
	}

	public void addAssign(JslValueVfuAssign jvva) {
		// The channel value must be 0 to 15. A second assignment for the same channel replaces the
		// first.
		m_allAssigns[jvva.getChannel().getValue()] = jvva;
	}

	/**
	 * Builds a new array and leaves both inputs unchanged. Where toMerge has a channel, its entry
	 * wins, and both arrays share the assignment objects.
	 */
	public JslValueVfuAssignArray merge(JslValueVfuAssignArray toMerge) {
		JslValueVfuAssignArray output = new JslValueVfuAssignArray();
		for (int i = 0; i < m_allAssigns.length; i++) {
			if (toMerge.m_allAssigns[i] != null) {
				output.m_allAssigns[i] = toMerge.m_allAssigns[i];
			} else {
				output.m_allAssigns[i] = m_allAssigns[i];
			}
		}
		return output;
	}

	public String toString() {
		return "JslValueVfuAssignArray: " + getJslText("ASSIGN", 1);
	}

	public String getJslText() {
		return null;
	}

	/**
	 * Entries are joined by a comma, then a newline and levelIn indents. For example, channels 1
	 * and 3 give "ASSIGN=(1,..)," followed on the next line by "ASSIGN=(3,..)".
	 */
	public String getJslText(String indentIn, int levelIn) {
		StringBuffer sb = new StringBuffer(100);
		boolean isFirst = true;
		for (int i = 0; i < m_allAssigns.length; i++) {
			JslValueVfuAssign next = m_allAssigns[i];
			if (next != null) {
				if (!isFirst) {
					sb.append(",");
					sb.append(ICumulativeJslValue.NEWLINE);
					for (int j = 0; j < levelIn; j++) {
						sb.append(ICumulativeJslValue.INDENT_STRING);
					}
				}
				isFirst = false;
				sb.append(indentIn);
				sb.append("=");
				sb.append(next.getJslText());
			}
		}
		return sb.toString();
	}
}
