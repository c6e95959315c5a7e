/*
 * Parser component that turns PCL input into page binders by driving a PclDriver, which the
 * constructor wires to the job session, this parser, the message handler and the parser parms.
 * startParser must run first: it queues every file matching each external-forms pattern, then the
 * main input, into one sequence stream, optionally attaches a dump stream, records metrics and
 * begins parsing. getNextPage then pulls one element per call, tracks the last file page number,
 * and marks the component finished once the driver yields null. Start and stop pages come from the
 * job record unless it holds -1, in which case the parser parms apply.
 */
package com.selverix.d2e.transform.component.pcl.parser;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.Job;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.D2ESequenceInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.common.ParserAdapter;
import com.selverix.d2e.transform.common.parser.BaseParserMessages;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.pcl.driver.PclDriver;
import com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.framework.util.ICleanUp;
import com.selverix.framework.util.file.RegexFilenameFilter;

import java.io.File;

public class PclParser extends ParserAdapter implements ICleanUp {

	private final static DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.PclParser");
	private final static DebugContext m_dcStartParser = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.PclParser.startParser");
	static DebugContext m_dcGetNextPage = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.PclParser.getNextPage");

	/**
	 * Created with the parser and configured in the constructor; cleanUp sets it to null, so no
	 * parsing call may follow cleanUp.
	 */
	PclDriver m_driver = new PclDriver();

	PclParserParm m_parms = null;
	IoUtility m_ioutil = null;
	
	public IoUtility getIoUtility() {
		return m_ioutil;
	}

	/**
	 * Stays -1 until a page is returned or the end-of-input check copies the driver's count.
	 */
	private int m_currentPageNumber = -1;
	/**
	 * Empty until startParser reads the main input stream's location; used as the file name in the
	 * no-pages message and in metrics.
	 */
	private String m_inputPath = "";

	public PclParser(IXdcComponent parent, String parserId, Job job, PclParserParm parms, ComponentParm componentParm)  throws Exception {
		super(parent, parserId, job, parms, componentParm);
		m_parms = parms;
		m_ioutil = m_job.getIOUtility();
		m_driver.setSession((m_job).getMfctSession());
		m_driver.setParser(this);
		m_driver.setMessageHandler(m_messageHandler);
		m_driver.setParserParm(m_parms);
	}
	
	public XifBinder getNextPage() {
		m_dcGetNextPage.entry();
		XifBinder xifBinder = null;
		try {
			xifBinder = (XifBinder)m_driver.nextElement();

			// Only page binders move the page number; other binder kinds leave the last page's
			// value in place.
			if (xifBinder != null && xifBinder instanceof XifPage) {
			    m_currentPageNumber = ( ( XifPage ) xifBinder ).getFilePageNumber();
			}
			
			// input is exhausted without a page: report a start page that lies beyond the pages read
			if( m_driver.isEndOfInput() && xifBinder == null )
			{
				int startPage = getStartPage();
				int stopPage = getStopPage();
				// If no page ever came back through this method, fall back to the count the driver
				// kept itself.
				if (m_currentPageNumber == -1) {
					m_currentPageNumber = m_driver.getCurrentPageNumber();
				}
				// Example: start page 5 with 3 pages read gives 5 > 3, so the message reports "3";
				// if the driver's count is also -1, it reports "0".
				if (startPage > m_currentPageNumber) {
					String pageNum = Integer.toString(m_currentPageNumber==-1 ? 0 : m_currentPageNumber);
					JobMessages.issueNoPagesToParse( m_messageHandler, m_componentParm.getName(), startPage, stopPage, pageNum, m_inputPath);
				}
			}
			// Any null result marks the component finished, whether or not input ended.
			if (xifBinder == null) {
				((ParserXdcAdapter)m_thisComponent).setParserHasFinished(true);
			}
		} catch (Exception e) {
			m_dcGetNextPage.exception(e);

			// On failure the binder keeps whatever was assigned before the exception, and the
			// error text is built in classic or current format before going to the job.
			String exMsg = null;
			if( ClassicFormatCheck.isClassicFormat() )
			{
				Message msg = new Message( ParserMessageID.PARSER_EXCEPTION, new Object[]{ 
						com.selverix.d2e.exceptions.ExceptionUtil.getLocalizedMessage( e ), getClass().getName()} );				
				exMsg = MessageLocalizer.getInstance().formatMessage( msg, false );
			}
			else
			{
			    exMsg = BaseParserMessages.formatParserException(
			            com.selverix.d2e.exceptions.ExceptionUtil.getLocalizedMessage( e ), ((Object)this).getClass().getName() );
			}

			(m_job).handleComponentError(m_thisComponent, exMsg, e );
		}

		return xifBinder;
	}

	public int getThreadsNeeded() {
		return 0;
	}

	public void startParser() {
		DebugContext dc = m_dcStartParser;
		try {
			FileDefList inputs = m_parms.getFdInput();

			String inputFile = getJob().getJobRecord().getInputFile();
			String inputFactory = getJob().getJobRecord().getInputIoHandlerFactoryInstance();

			// A non-empty input file in the job record replaces the configured input list with a
			// one-entry list carrying the record's I/O handler factory.
			if( inputFile != null && !inputFile.equals("") ) {
				FileDefList newInputs = new FileDefList("FdInput");
				FileDef fd = new FileDef(inputFile,inputs);

				fd.setIoHandlerFactoryInstance(inputFactory);

				newInputs.addEntry(fd);
				inputs = newInputs;
			}

			D2ESequenceInputStream esis = new D2ESequenceInputStream();
			D2EInputStream is = null;
			// Number of configured external-forms entries; with zero, only the main input is read.
			int i = m_parms.getFdExternalForms().getEntriesCount();

			if (i > 0) {

				FileDefList fakeList = new FileDefList();

				FileDef fd = null;
				String tempFileName = null;
				File baseFile = null;
				String[] fileList = null;
				RegexFilenameFilter filter = null;
				String fileMask = null;

				for (int ii=0; ii<i; ii++)
				{
					fd = m_parms.getFdExternalForms().getEntry(ii); // fd: the external forms fd (defined by the cfg)
					baseFile = new File(m_ioutil.fixLocation(fd, true)); // base file: the user defined external forms file reference fixed by the ioutil into an object
					// Example: a base name of "form{0}.pcl" becomes the wildcard "form*.pcl".
					fileMask = baseFile.getName().replaceAll("\\{0\\}", "*");  // turn the {0} placeholder into a wildcard
					filter = new RegexFilenameFilter();
					File ref = new File(baseFile.getParent());
					fileList = ref.list(filter.setWildcard(fileMask)); // file List: the list of all external form files matching the wildcard

					// The list is reused across entries, so it is emptied and refilled with only
					// the current entry before its streams are opened.
					fakeList.removeAllEntry(); // there should only be one entry, but we just do this to be safe to recycle this list.

					fakeList.addEntry(fd);	// The external form fd currently being acted on.
					// open every matching file through the single-entry list and queue it before the main input
					for (int j=0; j<fileList.length; j++) {

						// Drops the text from the last dot on, so "form01.pcl" is opened as
						// "form01" through the current entry.
						tempFileName = fileList[j].substring(0,fileList[j].lastIndexOf('.'));
						is = m_ioutil.createInputStream(fakeList, tempFileName);
						esis.appendInputStream(is);
					}	// for each external form file
				}
			}

			is = m_ioutil.createInputStream( inputs ); // main source file or page
			// The sequence stream reads every external form first, then the main input.
			esis.appendInputStream(is); // add main source file after the external forms

			m_driver.initHandlers();
			m_driver.setInputStream(esis);

			//fetch the inputfile path name
			m_inputPath = is.getLocationName();
			(m_job).setD2EInputFilePathNameExtension( m_inputPath, getJob().getJobRecord().isInputFileTagged() );

			// The dump is optional; if it cannot be opened, the error is only reported and parsing
			// goes on without a dump.
			if( m_parms.getFdPclDump().getEntriesCount() > 0 )
			{
				try{
					m_driver.setDumpStream(m_ioutil.createOutputStream(m_parms.getFdPclDump()));
				} catch( Exception e )
				{
					PclParserMessages.issueDumpFileError( m_messageHandler, ExceptionUtil.getRootCauseDescription(e), e );
				}
			}
			if((m_job).jobStatsEnabled()){
				m_metrics.setStartPage(getStartPage());
				m_metrics.setStopPage(getStopPage());
				m_metrics.setInputFileName(m_inputPath);
			}

            // Runs only after handlers, stream, dump and metrics are set, since getNextPage reads
            // what the driver produces from here.
            m_driver.beginParsing();

		} catch( Exception e ) {
			dc.exception(e);
			String exMsg = null;
			// Unlike getNextPage, this uses the full exception string and a fixed component name,
			// and it also flags the parser as errored.
			exMsg = BaseParserMessages.formatParserException(
			        ExceptionUtil.getFullString( e ), 
			        "PclParser" );
		    m_parserHasErrored = true;
		    (m_job).handleComponentError(m_thisComponent, exMsg, e );
		}
	}

	public void cleanupParser() {

	}

	public void stopParser() {
		// The page queue is shut down before the superclass stops, and the component is then
		// marked finished.
		if( m_xifPageQueue != null )
		{
			m_xifPageQueue.forceShutdown();
		}
		super.stopParser();
		((ParserXdcAdapter)m_thisComponent).setParserHasFinished(true);
	}

	public void pauseParser() {
		super.pauseParser();
	}

	public void resumeParser() {
		super.resumeParser();
	}

	public void issueReportSummary()
	{
		m_driver.issueReportSummary();
	}


	public void cleanUp() {
		// Releases the driver, parms and I/O utility; getStartPage, getStopPage and startParser
		// would fail afterwards.
		m_driver = null;
		m_parms = null;
		m_ioutil = null;
		super.cleanUp();
	}

	/**
	 * Get the start page
	 * @return int
	 */
	public int getStartPage()
	{
		// Example: parms give 1; a job record value of 3 yields 3, while -1 keeps 1.
		int startPage = m_parms.getStartPage();
		if((m_job).getJobRecord().getStartPage() != -1)
		{
			startPage = (m_job).getJobRecord().getStartPage();
		}
		return startPage;
	}

	/**
	 * Get the stop page
	 * @return int
	 */
	public int getStopPage()
	{
		// Same rule as getStartPage: any job record value other than -1 overrides the parms' stop
		// page.
		int stopPage = m_parms.getStopPage();
		if((m_job).getJobRecord().getStopPage() != -1)
		{
			stopPage = (m_job).getJobRecord().getStopPage();
		}
		return stopPage;
	}
}
