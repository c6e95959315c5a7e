/*
 * Holds a recording test made of one criterion reference, or two joined by an AND or OR keyword,
 * and writes it as JSL text. The two constructors fix the shape once, and getJslText picks the
 * output form from the stored flag.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;

/**
 * Encapsulates a RECORDING TEST JSL value
 */
public class JslValueTest implements IJslValue {
	/* Instance properties */
	private JslValueRef m_criteria1;
	private JslValueRef m_criteria2;
	private JslKeyword m_booleanAction;
	private boolean m_hasSingleCriteria;

	public JslValueTest(JslValueRef criteria1In) {
		m_criteria1 = criteria1In;
		m_criteria2 = null;
		m_booleanAction = null;
		m_hasSingleCriteria = true;
	}

	public JslValueTest(JslValueRef criteria1In, JslValueRef criteria2In, JslKeyword booleanActionIn) {
		m_criteria1 = criteria1In;
		m_criteria2 = criteria2In;
		m_booleanAction = booleanActionIn;
		// The test counts as single when either the second criterion or the operator is missing,
		// and getJslText then writes only the first reference.
		m_hasSingleCriteria = (m_criteria2 == null || m_booleanAction == null);
	}

	public JslValueRef getCriteria1() {
		return m_criteria1;
	}

	public JslValueRef getCriteria2() {
		return m_criteria2;
	}

	public JslKeyword getBooleanAction() {
		return m_booleanAction;
	}

	public boolean hasSingleCriteria() {
		return m_hasSingleCriteria;
	}

	public String toString() {
		return "JslValueOutputForms: " + getJslText();
	}

	public String getJslText() {
		String text = null;
		if (m_hasSingleCriteria) {
			text = m_criteria1.getRef();
		} else {
			StringBuffer sb = new StringBuffer(20);
			sb.append("(");
			sb.append(m_criteria1.getRef());
			// The keyword is compared by identity, and any operator other than AND, null included,
			// is written as OR. For example, references A and B with AND give "(A AND B)".
			if (m_booleanAction == JslKeyword.AND) {
				sb.append(" AND ");
			} else {
				sb.append(" OR ");
			}
			sb.append(m_criteria2.getRef());
			sb.append(")");
			text = sb.toString();
		}
		return text;
	}
}
