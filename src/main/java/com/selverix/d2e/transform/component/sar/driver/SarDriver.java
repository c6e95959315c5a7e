/*
 * Parses a SAR report file and its resource file or, when a list file is given, submits each
 * listed file as a job to the D2e system instead. In direct mode process runs three passes in a
 * fixed order. The resource pass fills a font table by name. Phase one maps font indexes to those
 * fonts and feeds index sections to the index handler. Phase two walks the REPORT.PCF section page
 * by page, reading every record through readNextRecord into the shared m_buf and m_rec, and
 * reports pages, words and joined lines through protected hooks that only log here.
 */
package com.selverix.d2e.transform.component.sar.driver;

import com.selverix.d2e.CompletionCode;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.log.JobLogMessage;
import com.selverix.d2e.transform.component.meta.common.fnt.Fnt;
import com.selverix.d2e.transform.component.sar.driver.exceptions.IoErrorRuntimeException;
import com.selverix.d2e.transform.component.sar.driver.exceptions.PageFoundBeforeBeginPageRuntimeException;
import com.selverix.d2e.transform.component.sar.driver.exceptions.StreamCreationRuntimeException;
import com.selverix.d2e.transform.component.sar.driver.exceptions.UnknownRecordTypeRuntimeException;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.MainHelper;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.SystemOutLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

/**
 * This is a driver for parsing a SAR file and it's resource file.
 */
public class SarDriver extends MainHelper {
	/**
	 * Debug context; levels 5, 10 and 16 gate the detail logs and the dump stream option used
	 * below.
	 */
	DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.component.sar.driver.SarDriver");
	/**
	 * Fonts indexed by the one-byte index from FONTS.INF; filled in phase one, read by getFontFor,
	 * and null where a named font was absent from the resource file.
	 */
	private Fnt[] m_fontsByIndex = new Fnt[256];
	/**
	 * Lines of the current page waiting to be emitted; joinLines merges into it, and doAllLines
	 * drains it before each text run and at page end.
	 */
	private ArrayList m_allLines = new ArrayList();
	/**
	 * Fonts parsed from the resource file, keyed by section name without ".FNT"; it must be filled
	 * before phase one looks names up.
	 */
	private HashMap m_allFonts = new HashMap();
	/**
	 * Default logger; setLogger replaces it and passes the new one on to the index handler.
	 */
	ISelverixLogger m_logger = new SystemOutLogger();
	private IoUtility m_ioutil = new IoUtility();

	/**
	 * Argument definitions handed to MainHelper by the constructor; each name matches one of the
	 * setters in this class.
	 */
	private static ArgDef[] ALL_ARG_DEFS = { new ArgDef("InputSar", MainHelper.ARG_TYPE_STRING, SarDriver.class),
			new ArgDef("ResourceSar", MainHelper.ARG_TYPE_STRING, SarDriver.class),
			new ArgDef("CleansedSar", MainHelper.ARG_TYPE_STRING, SarDriver.class),
			new ArgDef("D2eProj", MainHelper.ARG_TYPE_STRING, SarDriver.class),
			new ArgDef("D2eSys", MainHelper.ARG_TYPE_STRING, SarDriver.class),
			new ArgDef("D2eBaseInputPath", MainHelper.ARG_TYPE_STRING, SarDriver.class),
			new ArgDef("D2eBaseOutputPath", MainHelper.ARG_TYPE_STRING, SarDriver.class),
			new ArgDef("D2eFilesToProcess", MainHelper.ARG_TYPE_STRING, SarDriver.class) };

	private String m_d2eProj = "";

	private String m_d2eSys = "";

	private String m_d2eBaseInputPath = "";

	private String m_d2eBaseOutputPath = "";

	/**
	 * A non-null list file switches process to job submission mode instead of direct parsing.
	 */
	private String m_d2eFilesToProcess = null;

	private String m_inputSar;

	/**
	 * Null means no cleansed copy is written and no masking happens in processPrintableRec.
	 */
	private String m_cleansedSar;

	private String m_resourceSar;

	/**
	 * Phase name and record counter go into the inconsistency and error messages, so a problem can
	 * be located in the file.
	 */
	private String m_filePhase = "?";

	private int m_recNum = 0;

	/**
	 * Receives index sections in phase one and page changes in phase two once an index has been
	 * read.
	 */
	protected ISarIndexHandler m_indexHandler = new SarIndexHandler();

	/**
	 * Zero until the first new-page record of the report, which processReport relies on to reject
	 * text before any page.
	 */
	private int m_currentPageNumber = 0;

	public void setD2eProj(String projName) {
		m_d2eProj = projName;
	}

	public void setD2eSys(String sysConfig) {
		m_d2eSys = sysConfig;
	}

	public void setD2eBaseInputPath(String basePath) {
		m_d2eBaseInputPath = basePath;
	}

	public void setD2eBaseOutputPath(String basePath) {
		m_d2eBaseOutputPath = basePath;
	}

	public void setD2eFilesToProcess(String fileName) {
		m_d2eFilesToProcess = fileName;
	}

	/**
	 * Reads the next non-empty record into m_buf, wraps it in m_rec and returns its length, or a
	 * negative value at end of input. Before reading, the record still in m_buf, including any
	 * masking applied to it, is written to the cleansed stream, so each record reaches that stream
	 * one call after it was read.
	 */
	public int readNextRecord() {
		int ret = -1;
		try {// write the previously read record back to the output;
			if (m_cleansedStream != null) {
				m_cleansedStream.write(m_buf, 0, m_rec.getBufferLength());
			}

			ret = m_inputStream.read(m_buf);
			// Zero-length records are counted in m_recNum and reported but then dropped, so
			// callers never see them.
			while (ret == 0) {// skip zero byte records;
				inconsistant("Skipping 0-byte records: Better check this: " + m_filePhase + ", rec number " + m_recNum);
				if (m_dc.isEnabled(5)) {
					m_dc.log(5, "!!!!!Skipping 0 byte record - Better check this");
				}
				m_recNum++;
				ret = m_inputStream.read(m_buf);
			}
			if (ret > 0) {
				m_recNum++;
				m_rec.setBytes(m_buf, 0, ret);
			} else if (m_cleansedStream != null) {
				m_cleansedStream.close();
			}
		} catch (java.io.IOException e) {
			// I/O failures become an unchecked exception carrying the phase and record number.
			throw new IoErrorRuntimeException(m_filePhase, m_recNum);
		}
		return ret;
	}

	public SarDriver() {
		super("SarDriver", ALL_ARG_DEFS, 0x0);
		m_inputSar = "";
		m_resourceSar = "";
		m_cleansedSar = null;
		// The index handler shares the driver's logger from the start.
		m_indexHandler.setLogger(m_logger);

	}

	public void setInputSar(String inputSar) {
		m_inputSar = inputSar;
	}

	public void setResourceSar(String res) {
		m_resourceSar = res;
	}

	public void setCleansedSar(String cleansedSar) {
		m_cleansedSar = cleansedSar;
	}

	public void setLogger(ISelverixLogger l) {
		m_logger = l;
		m_indexHandler.setLogger(m_logger);
	}

	public ISelverixLogger getLogger() {
		return m_logger;
	}

	/**
	 * Resource must precede phase one so font names resolve, and phase one must precede phase two
	 * so the font table and index data are ready.
	 */
	public void process() throws Exception {
		try {
			if (m_d2eFilesToProcess != null) {
				processD2e();
			} else {
				m_currentPageNumber = 0;
				processResource();
				processInputPhaseOne();
				processInputPhaseTwo();

			}
		} finally {
			// Each pass closes and nulls the stream when it ends normally, so this only closes one
			// left open by an exception, ignoring close errors.
			if (m_inputStream != null) {
				try {
					m_inputStream.close();
				} catch (IOException t) {
					// do nothing here ;);
				}
				m_inputStream = null;
			}
		}
	}

	D2EInputStream m_inputStream;
	D2EOutputStream m_cleansedStream = null;
	/**
	 * Every read lands in this one buffer; m_rec wraps it after each read, so the parse offsets
	 * below index the current record.
	 */
	byte[] m_buf = new byte[66000];
	DataRecord m_rec = new DataRecord();
	String m_phase = "";

	/**
	 * Opens the input SAR through IoUtility with the "{mvsftp}" type, adding "{dump}" when debug
	 * level 16 is on; any failure is rethrown as StreamCreationRuntimeException naming the file.
	 */
	protected D2EInputStream createInputSarStream() {
		String returnType = "{mvsftp}";

		if (m_dc.isEnabled(16))
			returnType += "{dump}";
		String originalName = "";
		D2EInputStream ret = null;

		try {
			ret = m_ioutil.createInputStream(returnType, m_inputSar, originalName);
		} catch (Exception ex) {
			throw new StreamCreationRuntimeException(m_inputSar, ex);
		}
		return ret;

	}

	/**
	 * Returns null when no cleansed path was set; readNextRecord and the masking both test for
	 * that null.
	 */
	protected D2EOutputStream createCleansedSarStream() {
		String returnType = "{mvsftp}";

		String originalName = "";
		D2EOutputStream ret = null;

		try {
			if (m_cleansedSar != null) {
				ret = m_ioutil.createOutputStream(returnType, m_cleansedSar, originalName);
			}
		} catch (Exception ex) {
			throw new StreamCreationRuntimeException(m_cleansedSar, ex);
		}
		return ret;

	}

	/**
	 * Opens the resource path the same way as the input; processResource skips its pass if this
	 * yields null.
	 */
	protected D2EInputStream createResourceSarStream() {
		String returnType = "{mvsftp}";

		if (m_dc.isEnabled(16))
			returnType += "{dump}";
		String originalName = "";
		D2EInputStream ret = null;

		try {
			ret = m_ioutil.createInputStream(returnType, m_resourceSar, originalName);
		} catch (Exception ex) {
			throw new StreamCreationRuntimeException(m_resourceSar, ex);
		}
		return ret;

	}

	/**
	 * Second pass skips sections until the S section named REPORT.PCF, parses it through
	 * processReport and then stops.
	 */
	private final void processInputPhaseTwo() throws Exception {
		DebugContext dc = m_dc;
		m_filePhase = "InputSar-PhaseOne";
		m_recNum = 0;
		m_inputStream = createInputSarStream();
		byte[] buf = m_buf;
		int type;
		DataRecord rec = m_rec;
		int ret = readNextRecord();// ignore first record;
		// Created after the first read but before the second, so the second readNextRecord still
		// writes the ignored first record as the cleansed file's first record.
		m_cleansedStream = createCleansedSarStream();
		if (m_dc.isEnabled(5)) {
			dc.log(5, "Ignoring first record");
		}
		ret = readNextRecord();
		while (ret > -1) {
			type = buf[0] & 0xff;

			if (type == 0xe2) {// EBCDIC 'S'
				String filename = rec.getEbcdicString(1, ret - 1);

				// skip every section except report.pcf;
				if (!filename.equals("REPORT.PCF")) {
					if (SarDriverMessages.testSkippingSection(m_logger)) {
						SarDriverMessages.issueSkippingSection(m_logger, filename, m_recNum);
					}

					ret = readNextRecord();
					type = buf[0] & 0xff;

					// Records of type 0x40 and 0x8b belong to the section just named; the skip
					// stops at the first record of another type, which the outer loop then
					// dispatches without another read.
					while (ret > -1 && (type == 0x40 || type == 0x8b)) {
						ret = readNextRecord();
						type = buf[0] & 0xff;
					}
					continue;
				}
				if (SarDriverMessages.testProcessingSection(m_logger)) {
					SarDriverMessages.issueProcessingSection(m_logger, filename, m_recNum);
				}
				// processReport returns the first record after the report's pages.
				ret = processReport();
				// With a cleansed file, the rest of the input is read without parsing, so every
				// remaining record is copied and the stream is closed at end; either way the loop
				// ends after the report.
				if (m_cleansedStream != null && ret > -1) {
					ret = readNextRecord();

					while (ret > -1) {
						ret = readNextRecord();
					}
				}
				break;
			}
			if (type == 0xd9) {// EBCDIC 'R'
				String filename = rec.getEbcdicString(1, ret - 1);

				if (SarDriverMessages.testSkippingSection(m_logger)) {
					SarDriverMessages.issueSkippingSection(m_logger, filename, m_recNum);
				}

				ret = readNextRecord();
				while (ret > -1 && (buf[0] == 64 || buf[0] == 139)) {
					ret = readNextRecord();
				}
				continue;
			}

			if (type == 0xe3) {// EBCDIC T
				if (m_dc.isEnabled(5)) {
					dc.log(5, "Skipping T record");
				}
				ret = readNextRecord();
				continue;
			}
			if (type == 0xc5) {// EBCDIC E
				if (m_dc.isEnabled(5)) {
					dc.log(5, "Skipping E record");
				}
				ret = readNextRecord();
				continue;
			}
			// A 0xff record is passed over like T and E records; the loop runs until
			// readNextRecord reports the end.
			if (type == 0xff) {
				if (m_dc.isEnabled(5)) {
					dc.log(5, "Probably EOF next record");
				}
				ret = readNextRecord();
				continue;
			}
			if (m_dc.isEnabled(5)) {
				dc.log(5, "Unknown record type S/R/T");
			}
			// Any other first byte aborts the pass with the hex type, record number and phase.
			throw new UnknownRecordTypeRuntimeException(Integer.toHexString(type), m_recNum, m_filePhase);

		}
		m_inputStream.close();
		m_inputStream = null;
	}

	/**
	 * First pass over the input collects font indexes from FONTS.INF and values from .IDX
	 * sections, counts new-page records of REPORT.PCF while skipping it, and closes the index when
	 * one was read.
	 */
	private final void processInputPhaseOne() throws Exception {
		DebugContext dc = m_dc;
		m_filePhase = "InputSar-PhaseOne";
		m_recNum = 0;
		m_inputStream = createInputSarStream();
		byte[] buf = m_buf;
		int type;
		DataRecord rec = m_rec;
		int ret = readNextRecord();// ignore first record;
		if (m_dc.isEnabled(5)) {
			dc.log(5, "Ignoring first record");
		}
		ret = readNextRecord();
		// The page estimate restarts for this pass and grows by one for each 0x8b record after the
		// first body record of REPORT.PCF.
		m_estimatedNumPages = -1;
		while (ret > -1) {
			type = buf[0] & 0xff;

			if (type == 0xe2) {// EBCDIC 'S'
				String filename = rec.getEbcdicString(1, ret - 1);

				if (SarDriverMessages.testSkippingSection(m_logger)) {
					SarDriverMessages.issueSkippingSection(m_logger, filename, m_recNum);
				}

				boolean countPages = false;
				if (filename.equals("REPORT.PCF")) {
					countPages = true;
				}

				ret = readNextRecord();
				type = buf[0] & 0xff;
				while (ret > -1 && (type == 0x40 || type == 0x8b)) {
					ret = readNextRecord();
					type = buf[0] & 0xff;

					if (countPages && type == 0x8b) {
						m_estimatedNumPages++;
					}
				}
				continue;
			}

			if (type == 0xd9) {// EBCDIC 'R'
				String filename = rec.getEbcdicString(1, ret - 1);
				if (filename.equals("FONTS.INF")) {
					if (SarDriverMessages.testProcessingSection(m_logger)) {
						SarDriverMessages.issueProcessingSection(m_logger, filename, m_recNum);
					}
					// processFontsInf consumes its records and returns the first one after them,
					// so the loop continues without another read.
					ret = processFontsInf();
					continue;
				}
				// Index sections are only read when the handler reports index mode; for example
				// "ACCOUNT.IDX" is passed on as field "ACCOUNT".
				if (filename.endsWith(".IDX") && m_indexHandler.isIndexModeActive()) {
					String fieldName = filename.substring(0, filename.length() - 4);
					if (SarDriverMessages.testProcessingSection(m_logger)) {
						SarDriverMessages.issueProcessingSection(m_logger, filename, m_recNum);
					}
					ret = processIndex(fieldName);
					continue;
				}

				if (SarDriverMessages.testSkippingSection(m_logger)) {
					SarDriverMessages.issueSkippingSection(m_logger, filename, m_recNum);
				}

				ret = readNextRecord();
				while (ret > -1 && (m_buf[0] == 64 || m_buf[0] == 139)) {
					ret = readNextRecord();
				}
				continue;
			}

			if (type == 0xe3) {// EBCDIC T
				if (m_dc.isEnabled(5)) {
					dc.log(5, "Skipping T record");
				}
				ret = readNextRecord();
				continue;
			}
			if (type == 0xc5) {// EBCDIC E
				if (m_dc.isEnabled(5)) {
					dc.log(5, "Skipping E record");
				}
				ret = readNextRecord();
				continue;
			}
			if (type == 0xff) {
				if (m_dc.isEnabled(5)) {
					dc.log(5, "Probably EOF next record");
				}
				ret = readNextRecord();
				continue;
			}
			if (m_dc.isEnabled(5)) {
				dc.log(5, "Unknown record type S/R/T");
			}
			throw new UnknownRecordTypeRuntimeException(Integer.toHexString(type), m_recNum, m_filePhase);

		}
		m_inputStream.close();
		m_inputStream = null;
		// finishIndex runs only when processIndex saw at least one index section.
		if (hasIndex()) {
			m_indexHandler.finishIndex();
		}
	}

	private boolean m_hasIndex = false;

	protected boolean hasIndex() {
		return m_hasIndex;
	}

	/**
	 * Walks the report body: 0x8b records open pages and 0x40 records carry text or lines for the
	 * current page. The first record of any other type ends the report and its length is returned
	 * for the caller; a negative value is returned at end of input.
	 */
	private final int processReport() {
		int ret = readNextRecord();
		m_currentPageNumber = 0;
		boolean startPageSpecialIsCalled = false;
		while (ret > -1) {
			int recType = m_buf[0] & 0xff;
			if (recType == 0x40) {// printable

				// first page must be started first;
				if (m_currentPageNumber == 0) {
					throw new PageFoundBeforeBeginPageRuntimeException(m_recNum);
				}
				// Page start is signalled on the page's first printable record, so the hooks see
				// it before any word or line of that page.
				if (!startPageSpecialIsCalled) {
					signalStartPage();
					startPageSpecialIsCalled = true;
				}
				processPrintableRec();
				ret = readNextRecord();
				continue;

			}
			if (recType == 0x8b) { // new page record

				// check if previous page needs to be ended;
				if (m_currentPageNumber > 0) {
					if (!startPageSpecialIsCalled) {
						signalStartPage();
					}
					doAllLines();
					doEndPage();
					startPageSpecialIsCalled = false;
				}
				m_currentPageNumber++;
				// The counter is raised before processNewPageRec, and the page size read there is
				// what signalStartPage later reports.
				processNewPageRec();
				ret = readNextRecord();
				continue;
			}
			break;
		}

		// The last page is ended as a new-page record ends the one before it, then the document.
		if (m_currentPageNumber > 0) {
			if (!startPageSpecialIsCalled) {
				signalStartPage();
			}
			doAllLines();
			doEndPage();
		}
		// doEndDoc is called even when the report had no pages.
		doEndDoc();

		return ret;

	}

	/**
	 * When an index was read, the index handler moves to the current page before the page start
	 * hook runs.
	 */
	private final void signalStartPage() {
		if (hasIndex()) {
			m_indexHandler.gotoPage(m_currentPageNumber);
		}
		doStartPage(m_currentPageNumber, m_pagesizeX, m_pagesizeY);

	}

	/**
	 * Checks the new-page record's header and reads the page size and resolution; mismatches are
	 * only reported and parsing goes on. The byte at offset 2 times two plus one must equal the
	 * bytes left, so a value of 20 expects 41.
	 */
	private final void processNewPageRec() {
		DataRecord r = m_rec;
		int uVal = r.getUByte(1);
		if (uVal != 0x60) {
			inconsistantHex("Start of newpage record", 0x60, uVal);
		}
		uVal = 1 + (r.getUByte(2) << 1);
		if (r.getBytesLeft() != uVal) {
			inconsistant("Length of newpage record", uVal, r.getBytesLeft());
		}
		uVal = r.getMvsUInt2(3);
		if (uVal != 0x0) {
			inconsistantHex("Type of newpage record", 0x0, uVal);
		}

		// Offsets 9 and 11 give the size stored for signalStartPage, and offset 39 holds the
		// resolution checked against 300.
		m_pagesizeX = r.getMvsUInt2(9);
		m_pagesizeY = r.getMvsUInt2(11);
		m_dpi = r.getMvsUInt2(39);
		if (m_dpi != 300) {
			inconsistant("DPI is not 300", 300, m_dpi);
		}

	}

	/**
	 * Parses one printable record: types 7 and 8 are line records and type 2 is a text run; other
	 * types are reported and ignored.
	 */
	private final void processPrintableRec() {
		DataRecord r = m_rec;
		int uVal = r.getUByte(1);
		if (uVal != 0x60) {
			inconsistantHex("Start of print record", 0x60, uVal);
		}
		uVal = 1 + (r.getUByte(2) << 1);
		if (r.getBytesLeft() != uVal) {
			inconsistant("Length of print record", uVal, r.getBytesLeft());
		}
		uVal = r.getMvsUInt2(3);
		if (uVal == 0x7 || uVal == 0x8) {
			processLines(uVal);
			return;
		}
		if (uVal != 0x02) {
			inconsistant("Type of Printable record unknown (Not 02, 07 or 08)");
			return;
		}

		// First draw all the lines on the CURRENT page;
		doAllLines();

		// Positions are stored with fixed offsets that are subtracted here; the results are what
		// doWordOnPage receives as column and row.
		int posY = r.getMvsUInt2(5) - 4351;
		int posX = r.getMvsUInt2(7) - 4725;
		r.getMvsUInt2(9);// unknown (Constant?);
		int fontIndex = r.getMvsUInt2(11);
		r.getMvsUInt2(13);
		// note - getting word on page is done by signaling the doWordOnPage(...)
		// method.
		int z4 = r.getMvsUInt2(15);
		int z5 = r.getMvsUInt2(17);
		// z4 and z5 must match, and q1 at offset 41 must be twice z4; like the zero range, these
		// checks only log.
		if (z4 != z5) {
			inconsistantHex("z4 does not equal z5", z4, z5);
		}
		// now we come to a range of values expected to be ZERO;
		for (int i = 19; i < 32; i += 2) {
			uVal = r.getMvsUInt2(i);
			if (uVal != 0) {
				inconsistantHex("UInt at offset " + i + " is not Zero", 0, uVal);
			}
		}
		// Header totals for the run, compared after the loop with what the 4-byte pairs actually
		// contain.
		int relMoveCnt = r.getMvsUInt2(33);
		int charLength = r.getMvsUInt2(35);
		int totalLength = r.getMvsUInt2(37);
		int charCnt = r.getMvsUInt2(39);
		int q1 = r.getMvsUInt2(41);
		if (q1 != z4 << 1) {
			inconsistant("Q1 not twice Z4", z4, q1);
		}
		uVal = r.getMvsUInt2(43);
		if (uVal != 2550) {
			inconsistant("PagesizeX", 2550, uVal);
		}

		// start text parsing stuff
		int charCnt2 = 0;
		int relMoveCnt2 = 0;
		int charLengthSum = 0;
		int totalLengthSum = 0;
		int wordLen = 0;

		// Text starts at offset 45; each following 4-byte step is a 2-byte code and a signed
		// 2-byte width or move.
		r.incrementPosition(45);
		StringBuffer wordSb = new StringBuffer();

		boolean masking = m_cleansedStream != null;
		char chVal;
		int intVal;
		boolean done = false;
		while (!done) {
			// A record that ends without the end-of-line code is reported, and the loop stops with
			// what was read so far.
			if (r.getBytesLeft() < 4) {
				SarDriverMessages.issuePrematureEndOfLine(m_logger, m_recNum);
				break;
			}
			// The signed code is cast to char, so the negative command codes appear as 0xfff6 and
			// 0xfffb.
			chVal = (char) r.getMvsSInt2(0);
			intVal = r.getMvsSInt2(2);
			r.incrementPosition(4);
			if (chVal == 0xfff6) {// Relative Move Command;
				// check and reset word
				if (wordSb.length() > 0) {
					// A relative move closes the current word: it is emitted at posX, posX
					// advances by the word's summed widths and then by the move. For example, "AB"
					// with widths 20 and 25 at posX 100 is emitted at 100, posX becomes 145, and a
					// move of 30 makes it 175.
					String word = wordSb.toString();
					wordSb.setLength(0);
					doWordOnPage(word, posX, posY, fontIndex);
					posX += wordLen;
					wordLen = 0;
				}
				relMoveCnt2++;
				totalLengthSum += intVal;
				posX += intVal;
				continue;

			}
			if (chVal == 0xfffb) {// end of line record;

				done = true;
				// Anything after the end-of-line code is reported, not parsed.
				if (r.getBytesLeft() != 0) {
					SarDriverMessages.issueEndOfLineExpected(m_logger, m_recNum);
				}
				break;
			}
			if (chVal >= 0x0) {// printable char (not signed)

				// Words are split only at relative moves, so any character code, a space included,
				// is added to the current word.
				wordSb.append(chVal);
				charCnt2++;
				totalLengthSum += intVal;
				charLengthSum += intVal;
				wordLen += intVal;
				// Masking rewrites the character in m_buf, which readNextRecord writes to the
				// cleansed file on its next call. Digits become '9', lower case 'y', upper case
				// 'Y' and anything else stays, so "Ab3-" is copied as "Yy9-".
				if (masking) {
					char newVal = chVal;
					if (Character.isDigit(chVal)) {
						newVal = '9';
					} else if (Character.isLowerCase(chVal)) {
						newVal = 'y';
					} else if (Character.isUpperCase(chVal)) {
						newVal = 'Y';
					}
					// The position is already 4 bytes past the pair, so minus 3 addresses the
					// second byte of the 2-byte character code; with m_rec wrapping m_buf from
					// offset 0, that is the same index in m_buf.
					m_buf[m_rec.getPosition() - 3] = (byte) newVal;
				}
				continue;
			}
			SarDriverMessages.issueUnknownTextSequence(m_logger, m_recNum, Integer.toHexString(chVal), Integer.toHexString(intVal));

			continue;
		}
		// end parsing
		// verify expected values
		if (charCnt2 != charCnt) {
			inconsistant("Number of chars", charCnt, charCnt2);
		}

		if (relMoveCnt2 != relMoveCnt) {
			inconsistant("Number of relMoves", relMoveCnt, relMoveCnt2);
		}

		if (totalLengthSum != totalLength) {
			inconsistant("Total Length", totalLength, totalLengthSum);
		}

		if (charLengthSum != charLength) {
			inconsistant("Char Length", charLength, charLengthSum);
		}

		// finish the last word;
		if (wordSb.length() > 0) {
			String word = wordSb.toString();
			wordSb.setLength(0);
			doWordOnPage(word, posX, posY, fontIndex);
		}

	}

	/**
	 * Hook for one word at a column, row and font index, only logging at debug level 10 here;
	 * getFontFor turns the index into the font.
	 */
	protected void doWordOnPage(String word, int col, int row, int index) {
		if (m_dc.isEnabled(10)) {
			m_dc.log(10, "Word -> [" + col + ", " + row + ", " + index + "] " + word);
		}
	}

	/**
	 * Hook called by signalStartPage once per page before that page's content.
	 */
	protected void doStartPage(int pageNumber, int pageWidth, int pageHeight) {
		if (m_dc.isEnabled(5)) {
			m_dc.log(5, "New page is starting: " + pageNumber + "[" + pageWidth + ", " + pageHeight + "]");
		}
	}

	/**
	 * Hook called after a page's pending lines were emitted; m_currentPageNumber still holds the
	 * page being ended.
	 */
	protected void doEndPage() {
		if (m_dc.isEnabled(5)) {
			m_dc.log(5, "Current page is ending: " + m_currentPageNumber);
		}
	}

	/**
	 * Hook called once when processReport finishes, after the last page end.
	 */
	protected void doEndDoc() {
		if (m_dc.isEnabled(5)) {
			m_dc.log(5, "All pages have ended");
		}
	}

	/**
	 * Reads one line record: position with the same offsets as text, two dimensions whose order
	 * depends on the type, and a style, then queues it through joinLines with y turned around.
	 */
	private final void processLines(int uVal) {
		DataRecord r = m_rec;
		int posY = r.getMvsUInt2(5) - 4351;
		int posX = r.getMvsUInt2(7) - 4725;
		int q1 = r.getMvsUInt2(9);
		int length;
		int width;
		// record types 7 and 8 store the two dimensions in swapped order;
		if (uVal == 7) {
			length = r.getMvsUInt2(11);
			width = r.getMvsUInt2(13);
		} else {
			width = r.getMvsUInt2(11);
			length = r.getMvsUInt2(13);
		}
		int style = r.getMvsUInt2(15);
		int z4 = r.getMvsUInt2(17);
		int z5 = r.getMvsUInt2(19);
		// For example, posY 100 gives 3300 - 101 = 3199.
		int yInTcl = 3300 - (posY + 1);
		if (m_dc.isEnabled(10)) {
			m_dc.log(10, "Line: [" + posX + ", " + yInTcl + ", " + length + ", " + width + ", " + style + "]");
			m_dc.log(10, "q1-3: [" + q1 + ", " + z4 + ", " + z5 + "]");
		}
		// The first dimension passed becomes SarLine.w and the second SarLine.h.
		joinLines(posX, yInTcl, length, width, style);

	}

	/**
	 * Emits pending lines through doLine in insertion order and empties the list, so no line
	 * carries over into the next text run or page.
	 */
	private final void doAllLines() {
		for (int i = 0; i < m_allLines.size(); i++) {
			doLine((SarLine) m_allLines.get(i));
		}
		m_allLines.clear();
	}

	/**
	 * Adds a line, merging it with the last pending one as long as they abut; a merged result is
	 * removed and tried again against the new last line, so a chain of touching segments
	 * collapses. Pending x 0 w 10 and new x 10 w 5 with equal y, h and style become one line x 0 w
	 * 15.
	 */
	private final void joinLines(int x, int y, int width, int length, int style) {

		SarLine line = new SarLine(x, y, width, length, style);
		boolean changed = true;

		while (changed) {
			changed = false;
			// only the most recently added line is tried for joining;
			int i = m_allLines.size() - 1;
			if (i >= 0) {
				SarLine line2 = (SarLine) m_allLines.get(i);
				if (line2.join(line)) {
					changed = true;
					line = line2;
					m_allLines.remove(i);
				}
			}

		}
		m_allLines.add(line);
	}

	protected void doLine(SarLine line) {
		if (m_dc.isEnabled(10)) {
			m_dc.log(10, "JoinedLine: [" + line.x + ", " + line.y + ", " + line.w + ", " + line.h + ", " + line.s
					+ "]");
		}
	}

	/**
	 * Line rectangle with position x and y, extent w and h, and style s; the fields are public so
	 * doLine overrides can read them.
	 */
	public class SarLine {
		public int x;

		public int y;

		public int w;

		public int h;

		public int s;

		public SarLine(int x, int y, int w, int h, int s) {
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = h;
			this.s = s;
		}

		/**
		 * Grows this line to cover the given one when both have the same style and touch end to
		 * end: same x and w with y ranges meeting, or same y and h with x ranges meeting.
		 * Overlapping or separated lines are not joined; returns whether this line grew.
		 */
		private final boolean join(SarLine line) {
			boolean ret = false;
			if (line.s != this.s) {
				return ret;
			}
			if (line.w == w && line.x == x) {// vertical match
				if (line.y + line.h == y) {
					ret = true;
					y = line.y;
					h = h + line.h;
				} else if (y + h == line.y) {
					ret = true;
					h = h + line.h;
				}
			} else if (line.h == h && line.y == y) {
				if (line.x + line.w == x) {
					ret = true;
					x = line.x;
					w = w + line.w;
				} else if (x + w == line.x) {
					ret = true;
					w = w + line.w;
				}
			}
			return ret;
		}

		@Override
		public String toString() {
			return "line: [" + x + ", " + y + ", " + w + ", " + h + ", " + s + "]";
		}

	}

	/**
	 * Reads FONTS.INF records while the first byte is 0x40, each giving a 6-character name at
	 * offset 1 and an index byte at offset 8. It links each index to the Fnt parsed from the
	 * resource file and returns the first record after the list.
	 */
	private final int processFontsInf() {
		int ret = readNextRecord();
		while (ret > -1 && m_buf[0] == 64) {
			String fontName = m_rec.getAsciiString(1, 6, true);
			int fontIndex = m_rec.getUByte(8);
			if (SarDriverMessages.testFontUsage(m_logger)) {
				SarDriverMessages.issueFontUsage(m_logger, fontName, fontIndex);
			}
			if (m_dc.isEnabled(5)) {
				m_dc.log(5, "Font " + fontName + " at index " + fontIndex);
			}

			Fnt font = (Fnt) m_allFonts.get(fontName);
			if (font == null) {
				inconsistant("Font " + fontName + " not found in res file.");
			} else if (m_dc.isEnabled(5)) {
				m_dc.log(5, font.describe());
			}
			ret = readNextRecord();
			// A name absent from the resource file is reported and its slot is set to null,
			// replacing any earlier font at that index.
			m_fontsByIndex[fontIndex] = font;
		}
		return ret;
	}

	/**
	 * Returns null for indexes that FONTS.INF did not fill or whose font was missing.
	 */
	protected Fnt getFontFor(int fontIndex) {
		return m_fontsByIndex[fontIndex];
	}

	/**
	 * Feeds one .IDX section to the index handler between startField and finishField; each record
	 * gives a first and last page as 4-byte values at offsets 1 and 5 and a value string from
	 * offset 21. It also marks that an index exists, which enables finishIndex and page changes.
	 */
	private final int processIndex(String fieldName) {
		m_hasIndex = true;
		m_indexHandler.startField(fieldName);
		int ret = readNextRecord();
		while (ret > -1 && m_buf[0] == 64) {
			int pagesFrom = m_rec.getMvsSInt4(1);
			int pagesTo = m_rec.getMvsSInt4(5);
			String value = m_rec.getAsciiString(21, m_rec.getBytesLeft() - 22);
			if (m_dc.isEnabled(5)) {
				m_dc.log(5, "pages " + pagesFrom + " to " + pagesTo + ", value=" + value);
			}
			m_indexHandler.addPageRangeValue(pagesFrom, pagesTo, value);
			ret = readNextRecord();
		}
		m_indexHandler.finishField();
		return ret;
	}

	/**
	 * Reads the resource file: each S section whose name ends in ".FNT" has its records' bytes
	 * joined and parsed as a Fnt, other sections are skipped, and a missing stream skips the pass.
	 */
	private final void processResource() throws Exception {
		DebugContext dc = m_dc;
		m_filePhase = "SarResource";
		m_recNum = 0;
		m_inputStream = createResourceSarStream();
		if (m_inputStream == null) {
			return;
		}
		byte[] buf = m_buf;
		int type;
		DataRecord rec = m_rec;
		int ret = readNextRecord();// ignore first record;
		if (m_dc.isEnabled(5)) {
			dc.log(5, "Ignoring first record");
		}
		ret = readNextRecord();
		while (ret > -1) {
			type = buf[0] & 0xff;

			if (type == 0xe2) {// EBCDIC 'S'
				String filename = rec.getEbcdicString(1, ret - 1);
				ret = readNextRecord();

				if (filename.endsWith(".FNT")) {
					if (SarDriverMessages.testProcessingResource(m_logger)) {
						SarDriverMessages.issueProcessingResource(m_logger, filename, m_recNum);
					}
					// read file;
					ByteArrayOutputStream out = new ByteArrayOutputStream(ret);
					// Each body record's first byte is its type and is left out, so the font data
					// is the concatenation of bytes 1 onward.
					while (ret > -1 && m_buf[0] == 0x40) {
						out.write(buf, 1, ret - 1);
						ret = readNextRecord();
					}

					byte[] fileBuf = out.toByteArray();

					// Strips ".FNT", so "FONT01.FNT" becomes "FONT01", the key FONTS.INF names are
					// looked up by.
					filename = filename.substring(0, filename.length() - 4);

					DataRecord rec2 = new DataRecord();
					rec2.setBytes(fileBuf, 0, fileBuf.length);
					Fnt fnt = new Fnt(null, rec2, filename, true);
					m_allFonts.put(filename, fnt);
					continue;
				}
				if (SarDriverMessages.testSkippingResource(m_logger)) {
					SarDriverMessages.issueSkippingResource(m_logger, filename, m_recNum);
				}

				while (ret > -1 && m_buf[0] == 64) {
					ret = readNextRecord();
				}
				continue;
			}
			if (type == 0xff) {
				if (m_dc.isEnabled(5)) {
					dc.log(5, "Probably EOF next record");
				}
				ret = readNextRecord();
				continue;
			}
			if (m_dc.isEnabled(5)) {
				dc.log(5, "Unknown record type: should be (0xe2) (EBCDIC S) but is " + Integer.toHexString(type));
			}
			throw new UnknownRecordTypeRuntimeException(Integer.toHexString(type), m_recNum, m_filePhase);

		}
		m_inputStream.close();
		m_inputStream = null;
	}

	/**
	 * Command-line entry: MainHelper parses the arguments, then process runs; any failure prints
	 * the stack trace and a usage text, and the completion line is printed in both cases.
	 */
	public static void main(String[] args) {
		SarDriver driver = new SarDriver();

		try {
			driver.parseArgs(args);
			driver.process();

		} catch (Throwable t) {
			say("SarDriver.main ending with an exception:");
			say("");
			t.printStackTrace(System.out);
			say("");
			say("Usage:");
			say("");
			say("All arguments to RunJob begin with a dash (-).");
			say("");
			say("Valid args are:");
			say("");
			say("    -argfile=file.txt (opens and reads an argfile and process each line as an arg (Use // for a comment).");
			say("    -inputSar=file.sar (required single SAR file)");
			say("    -resourceSar=file.res (required single Resource SAR file)");
			say("    -cleansedSar=file (optional single file that will contain a cleansed version of inputSar)");
			say("");

		}

		say("Driver has completed.");

	}

	private static final void say(String text) {
		System.out.println(text);
	}

	/**
	 * Starts the D2e system with the configured system settings, runs every listed file as a job,
	 * and flushes the job manager even when starting or a job fails.
	 */
	public void processD2e() throws Exception {

		D2eProcess srv = null;

		try {
			srv = D2eProcess.getInstance();
			srv.setSystemConfig(m_d2eSys);
			srv.startSystem();

			processD2eFiles(srv);
		} finally {
			say("Flush system");
			D2eProcess.getJobManager().flushSystem();
		}

	}

	/**
	 * Runs one job per readable file named in the list file; each line is trimmed, blank lines and
	 * lines starting with "*" are skipped, and text from ';' on is dropped.
	 */
	public void processD2eFiles(D2eProcess sys) throws Exception {

		LineNumberReader reader = new LineNumberReader(new FileReader(m_d2eFilesToProcess));
		while (true) {
			String curLine = reader.readLine();
			if (curLine == null) {
				break;
			}
			curLine = curLine.trim();
			if (curLine.length() == 0 || curLine.startsWith("*")) {
				continue;
			}

			// Check if there is a comment on the line;

			int commentOffset = curLine.indexOf(';');

			if (commentOffset != -1) {

				curLine = curLine.substring(0, commentOffset);

			}

			// The path is split at the last '/', or at the last '\' only if there is no '/';
			// "reports/east/12345.sar" gives directory "reports/east/", file "12345.sar" and job
			// name "12345".
			int slashOffset = curLine.lastIndexOf('/');

			if (slashOffset == -1) {

				slashOffset = curLine.lastIndexOf('\\');

			}

			String inputRelDir = null;

			String relFile = null;

			if (slashOffset == -1) {
				inputRelDir = "";
				relFile = curLine;
			} else {
				inputRelDir = curLine.substring(0, slashOffset + 1);

				relFile = curLine.substring(slashOffset + 1);
			}

			// jobName is sans the file extension: 12345.sar = 12345;

			String jobName = relFile;

			int extIdx = jobName.lastIndexOf('.');

			if (extIdx != -1) {

				jobName = jobName.substring(0, extIdx);
			}
			// Base paths are joined to the relative part without a separator, so they need their
			// own trailing one.
			String inputAbsFile = m_d2eBaseInputPath + inputRelDir + relFile;

			boolean canReadSarFile = (new File(inputAbsFile)).canRead();

			// Unreadable files and output directories that cannot be created are reported and
			// skipped; the rest of the list still runs.
			if (!canReadSarFile) {

				say("Sar file " + inputAbsFile + " cannot be read.  Skipping...");

				continue;
			}
			String outputAbsDir = m_d2eBaseOutputPath + inputRelDir + jobName;

			File outputDir = new File(m_d2eBaseOutputPath + inputRelDir + jobName);

			boolean mkdirWorked = true;

			if (!outputDir.exists()) {

				mkdirWorked = outputDir.mkdirs();

			}

			if (!mkdirWorked) {

				say("Output dir " + outputAbsDir + " could not be created.  Skipping...");

				continue;
			}

			com.selverix.d2e.types.JobRecord job = null;

			job = sys.createJob(m_d2eProj);

			// The job variables tell the project where this file lives: its name, file, relative
			// directory and both base paths.
			Properties jobVars = job.getApplication().getJobVariables();

			jobVars.setProperty("sarName", jobName);

			jobVars.setProperty("sarFile", relFile);

			jobVars.setProperty("sarPath", inputRelDir);

			jobVars.setProperty("sarBaseInputPath", m_d2eBaseInputPath);

			jobVars.setProperty("sarBaseOutputPath", m_d2eBaseOutputPath);

			say("Running " + inputAbsFile + "...");

			D2eProcess.getJobManager().submitJob(job, true);

			// Results are read from the job right after submitJob returns.
			CompletionCode cc = job.getCompletionCode();

			int i;

			int errCnt;

			int warnCnt;

			i = 0;

			errCnt = job.getErrorCount();

			if (errCnt > 0) {

				JobLogMessage[] errMsgs = job.getErrorMesssages();

				for (i = 0; i < errMsgs.length; i++) {

					say("Error " + i + errMsgs[i].getLocalizedMessage());

				}

			}

			Throwable[] exceptions = job.getExceptions();

			if (exceptions != null) {

				for (i = 0; i < exceptions.length; i++) {

					say("exception " + i + exceptions[i].getLocalizedMessage());

				}

			}

			JobLogMessage msg = job.getMostSevereMessage();

			if (msg != null) {

				say("Most Severe: " + msg.getLocalizedMessage());

			}

			warnCnt = job.getWarningCount();

			if (warnCnt > 0) {

				JobLogMessage[] warnMsgs = job.getWarningMessages();

				for (i = 0; i < warnMsgs.length; i++) {

					say("Warning " + i + warnMsgs[i].getLocalizedMessage());

				}

			}

			// One summary line per file with the job's completion code.
			say(inputAbsFile + " completed with completion code: " + cc.getId() + " - " + cc.getDescription());

		}

	}

	/**
	 * The inconsistency reporters hand the record number and text to SarDriverMessages; their
	 * callers carry on parsing afterwards.
	 */
	protected void inconsistant(String text) {
		SarDriverMessages.issueInconsistancy(m_logger, m_recNum, text);

	}

	/**
	 * Hex form of the values, e.g. expected 96 is shown as "0x60".
	 */
	protected void inconsistantHex(String text, int expected, int actual) {
		SarDriverMessages.issueInconsistantValue(m_logger, m_recNum, text, "0x" + Integer.toHexString(expected), "0x"
				+ Integer.toHexString(actual));

	}

	protected void inconsistant(String text, int expected, int actual) {
		SarDriverMessages.issueInconsistantValue(m_logger, m_recNum, text, Integer.toString(expected), Integer.toString(actual));
	}

	/**
	 * Page size from the latest new-page record, passed to doStartPage.
	 */
	protected int m_pagesizeX;

	protected int m_pagesizeY;

	protected int m_dpi;

	/**
	 * Set by phase one from the REPORT.PCF page records.
	 */
	protected int m_estimatedNumPages = 0;
}
