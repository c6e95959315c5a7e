/*
 * Holds the two end-of-volume option keywords and writes them as "(opt1,opt2)".
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;

/**
 * Encapsulates a END OF VOLUME settings JSL value
 */
public class JslValueVolumeEov implements IJslValue {
	/**
	 * Shared default of NOPAUSE and NOEOF. Callers that use it share one instance.
	 */
	public static final JslValueVolumeEov DEFAULT = new JslValueVolumeEov(JslKeyword.NOPAUSE, JslKeyword.NOEOF);

	/* Instance properties */
	private JslKeyword m_opt1;
	private JslKeyword m_opt2;

	public JslValueVolumeEov(JslKeyword opt1In, JslKeyword opt2In) {
		m_opt1 = opt1In;
		m_opt2 = opt2In;
	}

	public JslKeyword getOpt1() {
		return m_opt1;
	}

	public JslKeyword getOpt2() {
		return m_opt2;
	}

	public String toString() {
		return "JslValueVolumeEov: " + getJslText();
	}

	public String getJslText() {
		// Both options must be non-null, or the call to getJslText on them throws.
		return "(" + m_opt1.getJslText() + "," + m_opt2.getJslText() + ")";
	}
}
