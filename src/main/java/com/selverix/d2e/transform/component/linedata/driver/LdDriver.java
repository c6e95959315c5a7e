/*
 * Splits a line-data stream into pages using the carriage-control byte that starts each record. A
 * caller first sets the stream, the page dimensions and, if wanted, a CcTable. It then calls
 * startParsing, calls parseNextPage until it returns null, and ends with stopParsing. Each record
 * passes through three stages: spacing before, printing, and spacing after. The spacing stages set
 * each printed line's number and decide where a page ends. A record whose before-spacing ends a
 * page is pushed back, so the next page starts by printing it.
 */
package com.selverix.d2e.transform.component.linedata.driver;

import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.carriageControl.Cc;
import com.selverix.framework.util.carriageControl.CcException;
import com.selverix.framework.util.carriageControl.CcTable;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.SystemOutLogger;

import java.io.IOException;
import java.util.ArrayList;

public class LdDriver 
{
    private static DebugContext m_dc = Debug.getDC(LdDriver.class.getName());
    private static final DebugContext m_dcBuildPage = Debug.getDC(m_dc,"buildPage");
    
	ISelverixLogger m_logger = new SystemOutLogger();
	
    /**
     * Counts pages already returned since startParsing; buildPage treats 0 as the first page of
     * the file.
     */
    protected int m_inputFilePageNumber=0;  // 0 based
    protected int m_documentPageNumber=0;
    /**
     * Offset and length are chained: each later page starts where the previous page's counted
     * bytes end.
     */
    protected long m_pageOffset; 	// position in input stream where page starts
	protected int m_pageLength;		// length of page in bytes
    
    /**
     * startParsing points this at the portrait dimensions; its maxRows is the overflow limit used
     * by handleSpacing.
     */
    protected PageDim m_activePageDim;
    protected PageDim m_portDim = new PageDim();
    protected PageDim m_landDim = new PageDim(); 
    private CcTable m_ccTable = null;
    
    private class PageDim
    {
        int maxRows;
        int maxCols;
    }
    
    protected D2EInputStream m_inputStream;
    /**
     * Reused by every read; LdRecord copies the data out of it, so a record keeps its bytes after
     * the next read.
     */
    byte m_buf[] = new byte[1000];
    DataRecord m_rec = new DataRecord();
    private int m_lineNumber = 0;
 
    private boolean m_isStarted;
    
    private boolean m_hasPageCompleted = false;
    private boolean m_hasEofOccurred = false;
    /**
     * Line number the next page begins at: 1 after a skip, or the overflow remainder after running
     * past maxRows.
     */
    private int m_nextPageStartsAt;

    public LdDriver()
    {       
        m_isStarted = false;
    }

    public void setInputStream(D2EInputStream is)
    {
        confirmNotStarted();
        m_inputStream = is;
    }

    public void setLandscapeDimensions(int maxPageColumns, int maxPageRows)
    {
        confirmNotStarted();
        m_landDim.maxRows = maxPageRows;
        m_landDim.maxCols = maxPageColumns;
    }
        
    public void setPortraitDimensions(int maxPageColumns, int maxPageRows)
    {
        confirmNotStarted();
        m_portDim.maxRows = maxPageRows;
        m_portDim.maxCols = maxPageColumns;
    }

    public void setCcTable(CcTable table)
    {
        confirmNotStarted();
        m_ccTable = table;
    }

    private final void confirmStarted()
    {
        if (!m_isStarted)
            throw new IllegalStateException("Driver must be started for previous method call/arguments.");
    }

    private final void confirmNotStarted()
    {
        if (m_isStarted)
            throw new IllegalStateException("Driver must NOT be started for previous method call/arguments.");
    }

    /**
     * Locks the configuration: the setters throw IllegalStateException from here until
     * stopParsing, while setLogger works only after this call.
     */
    public void startParsing()
    {
        confirmNotStarted();
        m_nextPageStartsAt = 1;
        m_isStarted = true;
        m_activePageDim = m_portDim;
        m_inputFilePageNumber=0;
        m_documentPageNumber=0;
        m_pageLength=0;
        m_pageOffset=0;
    }

    public void stopParsing()
    {
        confirmStarted();
        m_isStarted=false;
    }

    public void setLogger(ISelverixLogger logger)
    {
        confirmStarted();
        m_logger = logger;
    }

    public ISelverixLogger getLogger()
    {
        return m_logger;
    }
    
    
    /**
     * Returns the next line data page. Returns null if no more pages are present.
     * @return a LdPage object, or null. 
     * @throws Exception
     */
    
    public Object parseNextPage() throws Exception
    {
        confirmStarted();
        // EOF is flagged only inside buildPage, so the page being built when input ends is still
        // returned, and null comes from the next call.
        if (m_hasEofOccurred)
            return null;
        
        LdPage pg = constructNewLdPage();
        m_hasPageCompleted = false;
        // A page's first line number comes from how the previous page ended.
        m_lineNumber = m_nextPageStartsAt;
       
        try {
            buildPage(pg);
        } catch (Exception ex) {
            throw new Exception("Problem in parseNextPage ", ex);
        }
        
        // The counters advance only after a successful build; when the exception is wrapped and
        // thrown they stay unchanged.
        m_inputFilePageNumber++;
        m_documentPageNumber++;
        
        return pg;
    }

	private final void buildPage(LdPage pg) throws IOException {
		DebugContext dc = m_dcBuildPage;
		dc.entry();

		boolean isFirstPageInFile = false;
		if (m_inputFilePageNumber == 0)
			isFirstPageInFile = true;

		boolean isFirstRecord = true;
		// m_inputFilePageNumber is 0 based
		if (isFirstPageInFile) {
			m_pageOffset = m_inputStream.getCurrentOffset();
		} else {
			m_pageOffset += m_pageLength;
			m_pageLength = 0;
		}
		while (!m_hasPageCompleted) {
			LdRecord ldRecord = nextRecord();
			if (ldRecord == null)
				break;
			Cc cc = ldRecord.getCc();
			// A pushed-back record arrives at stage 1, so its before-spacing is not applied a
			// second time.
			if (ldRecord.doBeforeCc()) {
				handleSpacing(cc.m_skipBefore, cc.m_beforeAmount,
						isFirstRecord, isFirstPageInFile);
				ldRecord.incStage();
				// if page has completed, then next record starts new page
				if (m_hasPageCompleted) {
					// The record is pushed back before m_pageLength is updated, so its bytes count
					// toward the next page, not this one.
					returnRecord(ldRecord);
					break;
				}
			}

			m_pageLength = (int)(m_inputStream.getCurrentOffset() - m_pageOffset);
			if (ldRecord.doPrint()) {
				if (cc.m_print) {
					pg.addLine(m_lineNumber, ldRecord.getBytes());
					if (dc.isEnabled(15)) {
						// The page counters are only incremented after buildPage, hence the + 1 in
						// this label.
						Debug.dump(m_inputStream.getLocationName(), "Page "
								+ (m_documentPageNumber + 1), m_lineNumber,
								ldRecord.getBytes(), 0, ldRecord.getBytes().length);
					}
				}
				ldRecord.incStage();
			}
			// If after-spacing ends the page, the record is already finished, so the loop just
			// exits.
			if (ldRecord.doAfterCc()) {
				handleSpacing(cc.m_skipAfter, cc.m_afterAmount);
				ldRecord.incStage();
			}
			isFirstRecord = false;
		}
		dc.exit();
	}

    /**
     * Advances the page line number by the given amount, or ends the page on a skip.
     * Ending the page also happens when the line number passes the maximum row count.
     */
    private final void handleSpacing(boolean skip, int amount)
    {
        handleSpacing(skip, amount, false, false);
    }

    private final void handleSpacing(boolean skip, int amount, boolean isFirstRecord, boolean isFirstPageInDoc)
    {
	
        // A skip on the very first record of the file is ignored, so the file does not open with
        // an empty page.
        if (skip) {
            if (isFirstRecord && isFirstPageInDoc)
                ; // no skip to top
            else
            {
                m_hasPageCompleted = true;
                m_nextPageStartsAt=1;
            }
        } else {
            // The first record of a page gets one line less, so a single-space record prints on
            // the page's starting line rather than the line below.
            if (isFirstRecord && amount > 0)
                amount--;
            m_lineNumber += amount;
            if (m_lineNumber > m_activePageDim.maxRows)
            {
                m_hasPageCompleted = true;
                m_nextPageStartsAt = (m_lineNumber-m_activePageDim.maxRows);
            }
            
        }
    }

    private final void returnRecord(LdRecord record)
    {
        m_bufferredLdRecords.add(0, record);
    }
    
    /**
     * With no table configured, the first CC byte seen chooses the table through detectCc, and
     * that table then serves every later record.
     */
    protected Cc determineCc(int jj)
    {
        if (m_ccTable == null)
            detectCc(jj);
        return m_ccTable.getCc(jj & 0xff);
    }

    protected LdPage constructNewLdPage()
    {
        return new LdPage(this);
    }

    /**
     * Goal is to determine the CC table that the current trans unit is using.
     *  
     */
    protected void detectCc(int jj)
    {
        // Tries the tables in a fixed order and keeps the first one that defines this byte; if
        // none does, the ANSI table is kept.
        m_ccTable = CcTable.ASCII_ANSI_CC_TABLE;
        if (m_ccTable.getCc(jj).m_isDefined)
            return;
        m_ccTable = CcTable.ANSI_CC_TABLE;
        if (m_ccTable.getCc(jj).m_isDefined)
            return;
        m_ccTable = CcTable.IBM_CC_TABLE;
        if (m_ccTable.getCc(jj).m_isDefined)
            return;
        m_ccTable = CcTable.ANSI_CC_TABLE;
    }

    private ArrayList m_bufferredLdRecords = new ArrayList();

    public LdRecord nextRecord() throws IOException
    {
        LdRecord rec = null;
        // Pushed-back records are served before new reads; once EOF is flagged, null is returned
        // without reading again.
        if (m_bufferredLdRecords.size() > 0) {
            rec = (LdRecord)m_bufferredLdRecords.remove(0);
            return rec;
        } else if (!m_hasEofOccurred) {
            // Each read is treated as one record; a negative count marks the end of input.
            int bytesRead = m_inputStream.read(m_buf);
            if (bytesRead < 0)
                m_hasEofOccurred = true;
            else
                rec = new LdRecord(m_buf, bytesRead);
        }
        return rec;
    }

    /**
     * Holds one record with its CC byte removed. m_stage runs from 0 to 3 (before-spacing, print,
     * after-spacing, finished), and buildPage advances it with incStage.
     */
    public class LdRecord
    {
        private Cc m_cc;
        private byte[] m_buf;
        private int m_stage;

        LdRecord(byte[] buf, int len)
        {
            int bufIdx = 0;
            // The first byte is the carriage control, so the data is one byte shorter; an empty
            // record gets a fixed default Cc instead of a table lookup.
            if (len > 0) {
                m_cc = determineCc(buf[bufIdx] & 0xff);
                bufIdx++;
                len--;
            } else {
                try {
                    m_cc = new Cc(false, 1, true, false, 0);
                } catch (CcException ex) {
                    throw new SelverixRuntimeException(ex,
                            "Error processing CC (carriage control)");
                }
            }
            // The data is copied because the shared read buffer is overwritten by the next read.
            m_buf = new byte[len];
            System.arraycopy(buf, bufIdx, m_buf, 0, len);
        }
        public int getStage()
        {
            return m_stage;
        }
        public void setStage(int stage)
        {
            m_stage = stage;
        }
        public void incStage()
        {
            setStage(m_stage+1);
        }
        public boolean doBeforeCc()
        {
            return m_stage == 0;
        }
        public boolean doPrint()
        {
            return m_stage == 1;
        }
        public boolean doAfterCc()
        {
            return m_stage == 2;
        }
        public boolean isFinished()
        {
            return m_stage == 3;
        }
        public byte[] getBytes()
        {
            return m_buf;
        }
        public Cc getCc()
        {
            return m_cc;
        }
    }

	/**
	 * Returns the number of pages read from the input file. This number is reset
	 * to 0 by a call to startParsing().
	 */
    
	public int getInputFilePageNumber() {
		return m_inputFilePageNumber;
	}
    
}
