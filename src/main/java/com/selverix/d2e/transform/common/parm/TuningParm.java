package com.selverix.d2e.transform.common.parm;

import com.selverix.d2e.parm.ParmHandler;
import com.selverix.framework.util.parmobject.IParmObjectWriter;

import java.io.IOException;

/***************************************************************************
 * Tuning parameters
 *
 */
public class TuningParm extends TuningParmHandler {
	/**
	 * Static, so enabling the override affects every TuningParm instance at once.
	 */
	public static boolean m_overrideEnabled = false;

	public TuningParm() {
	}

	/**
	 * While the override is on, the four getters force queue sizes of 1 and zero IO threads and
	 * translators, whatever is configured.
	 */
	public int getInputQueueSize() {
		if (m_overrideEnabled) {
			return 1;
		}
		return super.getInputQueueSize();
	}
	public int getIOThreadCount() {
		if (m_overrideEnabled) {
			return 0;
		}
		return super.getIOThreadCount();
	}
	public int getOutputQueueSize() {
		if (m_overrideEnabled) {
			return 1;
		}
		return super.getOutputQueueSize();
	}
	public int getTranslatorCount() {
		if (m_overrideEnabled) {
			return 0;
		}
		return super.getTranslatorCount();
	}

	/**
	 * This method enables or disables the override performed by
	 * <code>getInputQueueSize()</code>, <code>getIOThreadCount()</code>,
	 * <code>getOutputQueueSize()</code> and <code>getTranslatorCount()</code>.
	 * 
	 * @param value true to enable the override or false to disable the
	 *     override.
	 */
	public static void setOverrideEnabled(boolean value) {
		m_overrideEnabled = value;
	}

	/**
	 * Outputs this parameter object to the given writer. The override is
	 * disabled while writing so that the configured values are written.
	 *
	 * @param writer  The <code>IParmObjectWriter</code> object to which the
	 *    parameter data will be written.
	 * @param scenario  final scenario or just a fragment
	 * @param newName  the new name of the scenario, if it is being renamed.
	 *    Use <code>null</code> if not renaming.
	 *
	 * @throws IOException  if an error occurs writing the parameter data.
	 */
	public void toWriter(IParmObjectWriter writer, boolean scenario, String newName) throws IOException {
		// The override is switched off so the configured values, not the forced ones, are written.
		// Because the flag is static, other threads see it off during the write. If the write
		// throws, the flag is not restored and the override stays off.
		boolean temp = m_overrideEnabled;
		m_overrideEnabled = false;
		super.toWriter(writer, scenario, newName);
		m_overrideEnabled = temp;
	}

	/**
	 * Returns a report of all values represented by this parameter
	 * object.
	 *
	 * @param indentation  The indentation of the line of text.
	 * @param sb  The <code>StringBuffer</code> to which the answer
	 *     will be appended.
	 *
	 * @return  The specified <code>StringBuffer</code> that contains
	 *    the report.
	 */
	public StringBuffer toReportString(
			int indentation,
			StringBuffer sb) {
		// The note is added above the report only while the override is on, since the reported
		// values may then differ from what the getters return.
		if (m_overrideEnabled) {
			fillWithIndentation(sb, indentation);
			sb.append("Forcing single-threaded mode");
			sb.append(ParmHandler.LINE_SEPARATOR);
		}
		super.toReportString(indentation, sb);
		return sb;
	}
}
