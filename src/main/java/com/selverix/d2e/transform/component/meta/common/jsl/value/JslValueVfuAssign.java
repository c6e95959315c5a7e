/*
 * Collects the line numbers assigned to one VFU channel and writes them as "(channel,lines)".
 * Callers add line numbers one at a time after construction, and their order is kept in the
 * output.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.Vector;

/**
 * Encapsulates a TC2V9....(...,ASSIGN 5, 7) JSL value
 */
public class JslValueVfuAssign implements IJslValue {
	private Vector m_allLineNos = null;
	private JslValueInt m_channel;

	public JslValueVfuAssign(JslValueInt begin) {
		m_allLineNos = new Vector();
		m_channel = begin;
	}

	public void addLineNo(JslValueInt value) {
		m_allLineNos.add(value);
	}

	public Vector getAllLineNos() {
		return m_allLineNos;
	}

	public JslValueInt getChannel() {
		return m_channel;
	}

	public String toString() {
		return "JslValueVfuAssign: " + getJslText();
	}

	public String getJslText() {
		/* LINEE:PAGINAZIONE("6.0.....","(1,2)") */
		StringBuffer sb = new StringBuffer();
		sb.append("(");
		sb.append(m_channel.getJslText());
		sb.append(",");
		if (m_allLineNos.size() > 1) {
			sb.append("(");
			for (int i = 0; i < m_allLineNos.size(); i++) {
				JslValueInt item = (JslValueInt) m_allLineNos.get(i);
				sb.append(item.getJslText());
				if (i + 1 < m_allLineNos.size()) {
					sb.append(", ");
				}
			}
			sb.append(")");
		} else {
			// At least one line number is required here, since get(0) on an empty vector throws.
			JslValueInt item = (JslValueInt) m_allLineNos.get(0);
			sb.append(item.getJslText());
		}
		sb.append(")");
		return sb.toString();
	}
}
