/*
 * Holds the OPTIMIZE settings, which are either NONE or any mix of the NCCHECK, NDCHECK and
 * NPRECOVER flags, and writes them as JSL text. The constructor chosen sets the state, and
 * getJslText derives the text from it.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

/**
 * Encapsulates a OPTIMIZE(...) settings JSL value
 */
public class JslValueVolumeOptimize implements IJslValue {
	/**
	 * Shared NONE instance, with every check flag left false.
	 */
	public static final JslValueVolumeOptimize NONE = new JslValueVolumeOptimize(true);

	/* Instance properties */
	private boolean m_none = false;
	private boolean m_nccheck = false;
	private boolean m_ndcheck = false;
	private boolean m_nprecover = false;

	public JslValueVolumeOptimize(boolean noneIn) {
		m_none = noneIn;
	}

	public JslValueVolumeOptimize(boolean nccheckIn, boolean ndcheckIn, boolean nprecoverIn) {
		m_nccheck = nccheckIn;
		m_ndcheck = ndcheckIn;
		m_nprecover = nprecoverIn;
		m_none = false;
	}

	public boolean getNccheck() {
		return m_nccheck;
	}

	public boolean getNdcheck() {
		return m_ndcheck;
	}

	public boolean getNprecover() {
		return m_nprecover;
	}

	public String toString() {
		return "JslValueVolumeOptimize: " + getJslText();
	}

	/**
	 * NONE takes precedence over the flags. One set flag is written bare, and otherwise the set
	 * flags are joined in parentheses, so no flags at all give "()".
	 */
	public String getJslText() {
		String text = null;
		if (m_none) {
			text = "NONE";
		} else {
			int contains = 0;
			if (m_nccheck)
				contains++;
			if (m_ndcheck)
				contains++;
			if (m_nprecover)
				contains++;
			if (contains == 1) {
				if (m_nccheck) {
					text = "NCCHECK";
				} else if (m_ndcheck) {
					text = "NDCHECK";
				} else {
					text = "NPRECOVER";
				}
			} else {
				StringBuffer sb = new StringBuffer();
				sb.append("(");
				if (m_nccheck) {
					sb.append("NCCHECK");
					// The count of flags still to write decides the separator. With NCCHECK and
					// NPRECOVER set, contains drops from 2 to 1, so ", " is added, giving
					// "(NCCHECK, NPRECOVER)".
					if (--contains > 0) {
						sb.append(", ");
					}
				}
				if (m_ndcheck) {
					sb.append("NDCHECK");
					if (--contains > 0) {
						sb.append(", ");
					}
				}
				if (m_nprecover) {
					sb.append("NPRECOVER");
				}
				sb.append(")");
				text = sb.toString();
			}
		}
		return text;
	}
}
