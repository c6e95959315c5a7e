/*
 * Declares a reader that opens a named report and moves through its lines forward or backward.
 * Callers can save and restore its position as an int, and the reader splits message lines into
 * id, type and text.
 */
package com.selverix.d2e.system.jobhistory;

import java.io.IOException;

public interface IJobReportReader {
	void openReport(String reportFilename) throws IOException;

	void closeReport() throws IOException;

	String fetchFirstLine() throws IOException;

	String fetchLastLine() throws IOException;

	String fetchNextLine() throws IOException;

	String fetchPreviousLine() throws IOException;

	boolean isLastLine() throws IOException;

	boolean isFirstLine() throws IOException;

	int getInternalPtr();

	void setInternalPtr(int i);

	boolean isLineMessage(String l);

	String extractMsgId(String l);

	String extractMsgType(String l);

	String extractMsgText(String l);
}
