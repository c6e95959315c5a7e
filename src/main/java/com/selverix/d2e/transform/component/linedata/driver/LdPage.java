package com.selverix.d2e.transform.component.linedata.driver;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The lines of one page in the order they were added; several lines can share a line number, for
 * example overprinted lines.
 */
public class LdPage {

	private int m_lineCount; // line number of the last added line
	private int m_largestLineLength;
	private ArrayList m_allLines;
	
	private LdDriver m_driver;
	private byte[] m_pagedata;
	private int m_pagedataUsed;
	

	public LdPage(LdDriver driver) {
        m_driver = driver;
		m_pagedata = new byte[2000];
		m_allLines = new ArrayList();
        reset();	    
	}

	/** 
	 * Resets the line count, the largest line length and the used page data count.
	 */
	protected void reset() {
	    m_lineCount = 0;
	    m_largestLineLength = 0;
	    m_pagedataUsed=0;
	}

	protected void addLine(int lineNumberZeroBased, byte[] line) {

		LdLine lineAdded = new LdLine(lineNumberZeroBased, line);
		m_allLines.add(lineAdded);

		// Tracks the widest line so a caller can size output without scanning all lines.
		if (m_largestLineLength < line.length)
			m_largestLineLength = line.length;

		// the number of lines returned, is the index of the last added line.
		// So the first line is 1, the 50th is 50, etc.
		m_lineCount = lineNumberZeroBased;

	}

	/**
	 * Gets the length of the longest line on this page
	 */
	public int getLargestLineLength() {
		return m_largestLineLength;
	}

	/**
	 * Returns the number of lines on this page (highest line number)
	 */
	public int getLineCount() {
		return m_lineCount;
	}

	/**
	 *  Gets an iterator over the lines of this page. May return a sparse set of lines.
	 */
	public Iterator getLineIterator() {
		return m_allLines.iterator();
	}
	
}
