package com.selverix.d2e.transform.component.linedata.driver;

/**
 * One printed line of a page, with its line number. The number is 1 based when it comes from
 * LdDriver.
 */
public class LdLine {
		
	private byte[] m_bytes = null;

	private int m_lineNumber;

	/**
	 * Constructs a line object with line number
	 */
	public LdLine(int lineNumberZeroBased, byte[] bytes) {
		m_lineNumber = lineNumberZeroBased;
		m_bytes   = bytes;
	}
	
	/**
	 * Constructs a blank line, i.e. "crlf" line, but without any data.
	 */
	public LdLine(int lineNumberZeroBased) {
		m_lineNumber = lineNumberZeroBased;
	}
	
	public byte[] getData() {
		return m_bytes;
	}
	
	public int getLineNumber() {
		return m_lineNumber;
	}
	
	/**
	 * A line made with the blank-line constructor has null data and reports no data.
	 */
	public boolean hasData() {
		return  (m_bytes != null && m_bytes.length > 0);
	}
}
