/*
 * Runs a SAR parser as a job component: construction checks the component's license and creates a
 * sequential page queue, and startParser launches a SarParserThread that calls starting, workSlice
 * and stopping in turn. workSlice hands the file to an XifSarDriver, which opens the input,
 * resource and optional cleansed streams through this class and feeds documents and pages back
 * through queueBinder and queuePage. Pages outside the effective StartPage..StopPage range are
 * counted but not queued, and consumers drain the queue through getNextPage. Failures are reported
 * to the job, and stopping marks the queue complete with its final count.
 */
package com.selverix.d2e.transform.component.sar.parser;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.Job;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.InvalidLicenseException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.ParserAdapter;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.parser.BaseParserMessages;
import com.selverix.d2e.transform.common.xif.Xif;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.meta.common.fnt.Fnt;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaXifFont;
import com.selverix.d2e.transform.component.sar.parser.parm.SarParserParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.QueueFactory;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.GenericRuntimeException;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SarParser
  extends ParserAdapter
  implements ICleanUp
{

  /**
   * {@value #COMP}
   */
  private static final String COMP = "VSARP";

  /**
   * Static, so every parser instance shares these contexts; each phase has its own child of m_dc
   * so its tracing can be enabled on its own.
   */
  static DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.component.sar.parser.SarParser");
  static DebugContext m_dcStarting = Debug.getDC(m_dc, "Starting");
  static DebugContext m_dcOpenInputFile = Debug.getDC(m_dc, "OpenInputFile");
  static DebugContext m_dcStopping = Debug.getDC(m_dc, "Stopping");
  static DebugContext m_dcWorkSlice = Debug.getDC(m_dc, "WorkSlice");
  static DebugContext m_dcQueuePage = Debug.getDC(m_dc, "QueuePage");

  private IoUtility m_ioUtility;

  private boolean m_stopParserRequested = false;
  private SarParserParm m_parameters;

  public SarParser(
      IXdcComponent owningComponent,
      String componentName,
      Job job,
      SarParserParm sarParserParameters,
      ComponentParm componentParm)
  throws InvalidLicenseException
  {
      super(owningComponent,componentName, job, sarParserParameters, componentParm);

      m_dc.entry();

      setupQueues();

      // Throws NoStackTraceException when the component is not the SAR parser part or is not
      // licensed, so no parser object is produced.
      setID(componentParm);

      m_parameters = sarParserParameters;
      m_ioUtility = job.getIOUtility();
      // Used by getNewXifPage to create every page the driver fills.
      m_xifFactory = job.getJobRecord().getXifFactory();

      m_dc.exit();
  }

  private SarParserThread m_sarParserThread = null;
  /**
   * Turned on by the first page that falls in range; workSlice reads it afterwards to decide
   * whether to issue the no-pages message.
   */
  private boolean m_hasStartedQueuingPages = false;
  private boolean m_previousPageHadEndOfDocument = false;
  /**
   * Counts every page read, in range or not, and is reported in the no-pages message.
   */
  private int m_pagesProcessed = 0;

  private int m_xifDocumentPageNumber = 0;

  /**
   * Starts the parser object in its own thread of control
   */
  @Override
  public void startParser()
  {
      // The thread runs starting, workSlice, a pause check and stopping in that order, so all
      // parsing happens off the caller's thread.
      m_sarParserThread = new SarParserThread(this);
      m_sarParserThread.start();
  }

  private long m_parserStartTime;

  /**
   * Used by the thread as an initialization method before the work slice (workSlice ) begins.
   * Extension of super to log start of parser
   */
  public void starting()
  {
      m_dcStarting.entry();

      m_parserStartTime = System.currentTimeMillis();
  }

  /**
   * Used by the child thread to execute the slice of work for this steady-state component.
   * For the parsers usually a loop processing all the input records.
   */
  public void workSlice()
  {
      m_dcWorkSlice.entry();

      XifSarDriver xifSarDriver = new XifSarDriver(this);
      try
      {
          // While this runs, the overrides in XifSarDriver queue documents and pages through
          // queueBinder and queuePage.
          xifSarDriver.process();
          // No page of the file lay in StartPage..StopPage.
          if (!m_hasStartedQueuingPages)
          {
              // Reports the range together with the count of pages read, e.g. StartPage 50 on a
              // 12-page file reports 12 pages read and nothing queued.
              JobMessages.issueNoPagesToParse(m_messageHandler, m_componentParm.getName(), getStartPage(), getStopPage(),
                  Integer.toString(m_pagesProcessed), m_inputPath);
          }
      }
      catch (Throwable t)
      {
          m_dcWorkSlice.exception(t);
          Message m;
          String errorMsg;
          // A global format switch selects which of the two texts is built; both carry the full
          // exception text and the name "SarParser".
          if (ClassicFormatCheck.isClassicFormat())
          {
              m = new Message(ParserMessageID.PARSER_EXCEPTION, new Object[]
                  {
                          ExceptionUtil.getFullString(t), "SarParser"
                  });
              errorMsg = MessageLocalizer.getInstance().formatBriefMessage(m);

          }
          else
          {
              errorMsg =
                  BaseParserMessages.formatParserException(
                      ExceptionUtil.getFullString(t),
                      "SarParser");
          }

          // Any Throwable ends up here, including stream-open failures wrapped as
          // GenericRuntimeException, so the failure goes to the job instead of escaping the
          // thread; the finally block marks the owning component's parser as finished whether or
          // not this path ran.
          m_parserHasErrored = true;
          m_job.handleComponentError(m_thisComponent, errorMsg, t);

      }
      finally
      {
          ((ParserXdcAdapter) m_thisComponent).setParserHasFinished(true);
      }

      m_dcWorkSlice.exit();
  }

  /**
   * Used by the child thread after the work slice to mark the page queue as complete.
   */
  public void stopping()
  {
      m_dcStopping.entry();

      // Passes the total added so the queue learns the final count; stopping runs even after a
      // failed slice, so the queue is still marked complete.
      m_xifPageQueue.finishedAdding(m_xifPageQueue.getTotalAdded());

      // The detailed queue status string is built only when level 5 tracing is enabled.
      if (m_dcStopping.isEnabled(5))
      {
          m_dcStopping.log(5, "\n" + m_xifPageQueue.getDetailedInfoAndStatus());
      }

      m_dcStopping.exit();
  }

  private Xif m_xifFactory;
  private String m_inputPath;

  @Override
  public XifBinder getNextPage()
  {
      // The cast relies on queueBinder being the only place in this class that adds to the queue,
      // and it adds only XifBinder objects.
      XifBinder b = (XifBinder) m_xifPageQueue.removeNext();
      return b;
  }

  /**
   * @return the Input file stream.
   */
  public D2EInputStream openInputFile()
  {
      m_dcOpenInputFile.entry();
      D2EInputStream input = null;
      try
      {
          boolean isTagged = false;
          FileDefList fileDefList;
          String inputFile = getJob().getJobRecord().getInputFile();

          // A non-empty input file on the job record overrides the parameter's definitions; null
          // and "" both fall back to them, and only the override path reads the tagged flag,
          // otherwise it stays false.
          if (inputFile == null || inputFile.equals(""))
          {
              fileDefList = m_parameters.getFdInput();
          }
          else
          {
              isTagged = getJob().getJobRecord().isInputFileTagged();

              fileDefList = new FileDefList();
              // The single job-record file is wrapped in a FileDef built against the parameter's
              // definition.
              fileDefList.addEntry(new FileDef(inputFile, m_parameters.getFdInput()));
          }

          input = m_ioUtility.createInputStream(fileDefList);

          String s = input.getLocationName();
          // Kept for the no-pages message issued by workSlice.
          m_inputPath = s;

          m_job.setD2EInputFilePathNameExtension(s, isTagged);

          // Page range and file name go into the metrics only when job statistics are enabled.
          if (m_job.jobStatsEnabled())
          {
              m_metrics.setStartPage(getStartPage());
              m_metrics.setStopPage(getStopPage());
              m_metrics.setInputFileName(s);
          }

      }
      catch (ParmException e)
      {
          // Both checked failures are rethrown unchecked with the cause attached, which workSlice
          // then catches and reports.
          throw new GenericRuntimeException("Problem using job record's input file", e);
      }

      catch (SelverixIOException e1)
      {
          throw new GenericRuntimeException("Problem openning InputSar", e1);

      }

      m_dcOpenInputFile.exit();
      return input;

  }
  
  /**
   * @return the Resource file stream.
   */
  public D2EInputStream openResourceFile()
  {
	  
      // Shares the OpenInputFile debug context, so its trace appears under that name.
      m_dcOpenInputFile.entry();
      D2EInputStream resource = null;

      FileDefList fileDefList = m_parameters.getFdResourceSar();
      try
      {
          resource = m_ioUtility.createInputStream(fileDefList);

      }

      catch ( SelverixIOException e1)
      {
          throw new GenericRuntimeException("Problem openning ResourceSar", e1);

      }
      
      m_dcOpenInputFile.exit();
      return resource;
  }
  
  /**
   * @return the Cleansed file stream, or null when none is configured.
   */
  public D2EOutputStream openCleansedFile()
  {
      D2EOutputStream cleansedFile = null;

      FileDefList fileDefList = m_parameters.getFdCleansedSar();
      

      try
      {
    	  // With no configured entries no output is opened and null is returned, so callers must
    	  // handle a missing cleansed file.
    	  if(fileDefList.getEntryCount() > 0)
    	  {
    		  cleansedFile = m_ioUtility.createOutputStream(fileDefList);
    	  }
      }

        catch (SelverixIOException e1)
      {
          throw new GenericRuntimeException("Problem openning CleansedSar", e1);

      }
      
      return cleansedFile;
  }

  XifPage getNewXifPage(final int documentPageNumber)
  {
      // The factory creates the page for the given file page number.
      return m_xifFactory.createXifPage(documentPageNumber);
  }

  public void queueBinder(XifBinder xifhdr)
  {
      // Numbers each binder one above the queue's running total, e.g. a total of 3 gives the next
      // binder the number 4.
      m_xifPageQueue.add(xifhdr, m_xifPageQueue.getTotalAdded() + 1);
  }

  /**
   * Queues a finished page when its file page number lies in StartPage..StopPage (StopPage 0 is
   * the end of the file); other pages are read but dropped.
   */
  void queuePage(XifPage page)
  {
      // Counted before the range test, so pages that are dropped still appear in the no-pages
      // message.
      m_pagesProcessed++;
      int pageNumber = page.getDocumentPageNumber();
      // E.g. StartPage 3 with StopPage 0 drops pages 1 and 2 and queues 3 onward; StartPage 3 with
      // StopPage 5 queues only 3, 4 and 5. Document binders queued by XifSarDriver are not
      // filtered here.
      if (pageNumber >= getStartPage() && (getStopPage() == 0 || pageNumber <= getStopPage()))
      {
          m_hasStartedQueuingPages = true;
          queueBinder(page);
      }
  }

  /**
   * Get the start page
   * @return int
   */
  public int getStartPage()
  {
      int startPage = m_parameters.getStartPage();
      // A job-record value of -1 means unset, e.g. parameter 1 and record 5 give 5, while record
      // -1 gives 1.
      if (m_job.getJobRecord().getStartPage() != -1)
      {
          startPage = m_job.getJobRecord().getStartPage();
      }
      return startPage;
  }

  /**
   * Get the stop page
   * @return int
   */
  public int getStopPage()
  {
      int stopPage = m_parameters.getStopPage();
      if (m_job.getJobRecord().getStopPage() != -1)
      {
          // Same override rule as the start page; a result of 0 means the end of the file in
          // queuePage.
          stopPage = m_job.getJobRecord().getStopPage();
      }
      return stopPage;
  }

  private void setupQueues()
  {
      // Called from the constructor, so the queue exists before any thread can add to it.
      m_xifPageQueue = QueueFactory.getSequentialQueue("SarParser-XifBinderQueue", 20, 1, 1);
  }

  @Override
  public void issueReportSummary()
  {
      // TODO: Does anything need to be logged?
  }

  public int getThreadsNeeded()
  {
      // Matches the single SarParserThread that startParser creates.
      return 1;
  }

  /**
   * This method can be used when the Parser needs to wait for the object queue
   * to fill up before moving on.
   */
  boolean hasStartedQueuingPages()
  {
      // Becomes true once the first in-range page has been queued.
      return m_hasStartedQueuingPages;
  }

  /**
   * Releases parser resources; nothing to do here.
   */
  public void cleanupParser()
  {
  }

  public SarParserParm getParameters()
  {

      return m_parameters;

  }

  /**
   * @return ioUtility
   */
  public IoUtility getIoUtility()
  {
      return m_ioUtility;
  }

  /**
   * Aborts the parser and shuts down the page queue.
   */
  public void stopParser()
  {
      super.stopParser();
      m_stopParserRequested = true;
      if (m_xifPageQueue != null)
      {
          // Forces the queue down, whereas stopping only marks it finished with its final count.
          m_xifPageQueue.forceShutdown();
      }
  }

  public MfctSession getMfctSession()
  {
      return m_job.getMfctSession();
  }

  MfctXifFont constructMfctXifFont(final Fnt fnt)
  {
      String xifPageFontName = fnt.getFontName();
      MetaXifFont mxf = new MetaXifFont(xifPageFontName, fnt);
      // Wraps the Fnt under its own font name and resolves it through the job's MfctSession;
      // XifSarDriver caches the result per font number.
      MfctXifFont xf = mxf.getOrCreateMfctFont(getMfctSession());
      return xf;
  }
  
  
  private final void setID(ComponentParm component)
  {
      // The component's part must equal COMP before any license data is examined.
      if (!COMP.equals(component.getPart()))
      {
          throw new NoStackTraceException();
      }

      try
      {
          Object[] paAll = LicenseLoader.loadProductArrays();

          // verify the product table against its stored digest
          MessageDigest md = MessageDigest.getInstance("SHA");
          LicenseLoader.updateDigest(md, ComplianceConstants.DIGEST_SEED, -1);

          Object[] paProd =
              (Object[]) paAll[10];
          md.update((byte[]) paProd[1]);
          LicenseLoader.updateDigest(md, paAll, 10);

          byte[] publicDigest =
              (byte[]) paProd[2];

          // A mismatch between the digest computed over the loaded product data and the stored
          // digest stops construction.
          if (!MessageDigest.isEqual(md.digest(), publicDigest))
          {
              throw new NoStackTraceException();
          }

          if (!D2eProcess.getLicenseAuthenticator().isComponentLicensed(COMP))
          {
              throw new NoStackTraceException();
          }

      }
      catch (NoSuchAlgorithmException e)
      {
          // A missing digest algorithm is also reported as NoStackTraceException, so construction
          // fails with one exception type.
          throw new NoStackTraceException(e.toString());
      }
  }

  public void cleanUp()
  {
      // Drops references so they can be collected; parsing must be finished by now, since
      // openInputFile and other methods dereference these fields.
      m_ioUtility = null;
      m_parameters = null;
      m_sarParserThread = null;
      m_xifFactory = null;

      super.cleanUp();
  }
}
