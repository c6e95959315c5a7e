/*
 * Reads TIFF input from the job's input stream one image file directory at a time and turns each
 * directory into a TiffPage carrying its tags, strip data and color map. startParser must run
 * first: it opens the input, creates either one direct PageProcessor or a pool of
 * TiffParserWorkerThreads, and may start a TiffParserIOThread given this parser. parse emits each
 * in-range page either straight through the direct translator or onto a FIFO page queue for the
 * workers. Translated binders arrive through queueXifEvent into either a sequential output queue
 * or a local list that getNextPage drains. Page counters, document flags and the shared
 * TiffDataRecord reader are mutated only by parse and createTifPage, and performShutdownTasks ends
 * the run.
 */
package com.selverix.d2e.transform.component.tif.parser;

import com.selverix.d2e.transform.component.tif.parser.DirectoryEntry.TiffTags;
import com.selverix.d2e.transform.component.tif.parser.DirectoryEntry.DirectoryEntry;
import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.Job;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IMultiStreamChangeListener;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.ParserAdapter;
import com.selverix.d2e.transform.common.TransformException;
import com.selverix.d2e.transform.common.parser.BaseParserMessages;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.tif.parser.parm.TiffParserParm;
import com.selverix.d2e.util.StatsRecorder;
import com.selverix.d2e.util.color.ColorMap;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.util.queue.QueueFactory;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class TiffParser extends ParserAdapter implements ICleanUp, IMultiStreamChangeListener {

  /**
   * Count of directories read from the input so far, across every stacked document; it is compared
   * with the start and stop pages and reported as the number of pages processed.
   */
  private int m_filePageNum = 0;

  /**
   * Incremented when the first emitted page of a document is created; passed to each page as its
   * page group.
   */
  int m_documentNum = 0;
  /**
   * Position of the current page within its document, reset to 0 whenever a new document header is
   * read.
   */
  private int m_documentPageNum = 0;
  /**
   * When true, the next parse call reads a header (first directory offset) before reading a
   * directory; set at construction and again after a document ends on a relative or dirty reader.
   */
  private boolean m_parseNewDocument;

  private static final DebugContext m_dc = Debug.getDC(TiffParser.class.getName());
  private static final DebugContext m_dcProcessAsciiTag = Debug.getDC(TiffParser.class.getName() + ".processAsciiTag");
  private static final DebugContext m_dcProcessUnknownTag = Debug.getDC(TiffParser.class.getName()
      + ".processUnknownTag");
  private static final DebugContext m_dcProcessTag = Debug.getDC(TiffParser.class.getName() + ".processTag");
  private static final DebugContext m_dcParse = Debug.getDC(TiffParser.class.getName() + ".parse");
  private static final DebugContext m_dcGetNextPage = Debug.getDC(TiffParser.class.getName() + ".getNextPage");
  private static final DebugContext m_dcPerformShutdownTasks = Debug.getDC(TiffParser.class.getName()
      + ".performShutdownTasks");
  private static final DebugContext m_dcOpenInputFile = Debug.getDC(TiffParser.class.getName() + ".openInputFile");
  private static final DebugContext m_dcAddPage = Debug.getDC(TiffParser.class.getName() + ".addPage");
  private static final DebugContext m_dcAddOffsetsToPage = Debug.getDC(TiffParser.class.getName() + ".addOffsetsToPage");
  private static final DebugContext m_dcAddByteCountsToPage = Debug.getDC(TiffParser.class.getName()
      + ".addByteCountsToPage");
  private static final DebugContext m_dcStartParser = Debug.getDC(TiffParser.class.getName() + ".startParser");
  private static final DebugContext m_dcReadTiffPage = Debug.getDC(TiffParser.class.getName() + ".readTiffPage");
  private static final DebugContext m_dcCleanupParser = Debug.getDC(TiffParser.class.getName() + ".cleanupParser");
  private static final DebugContext m_dcCreateColorMap = Debug.getDC(TiffParser.class.getName() + ".createColorMap");

  /**
   * Created only when the adjusted IO thread count is not positive, so no output queue exists; it
   * holds binders until getNextPage hands them out, and a null entry marks the end of input.
   */
  private ArrayList m_savedXifEvents;
  /**
   * Index of the next saved binder to return; getNextPage resets it to 0 when it clears the fully
   * consumed list.
   */
  private int m_savedXifEventsIndex = 0;
  private int m_totalXifEvents = 0;

  /**
   * Reused for every directory of one document and recreated each time a header yields a nonzero
   * first directory offset.
   */
  IfdParser m_ifdParser;

  /**
   * Offset of the next directory to parse; 0 means the directory chain of the current document has
   * ended.
   */
  long m_nextIfd;

  private long m_startTime;

  private D2EInputStream m_input;
  private IoUtility m_ioUtil;
  /**
   * FIFO queue of TiffPages, created only when the translator count is positive, with one producer
   * and one consumer per worker; pages are added with sequence numbers totalAdded + 1.
   */
  private ObjectQueue m_pageQueue;

  private boolean m_addTextAsComments = true;
  private boolean m_addAsMetaElements = true;
  /**
   * Single reader over the input; every seekAndRead replaces the bytes that getRecordBytes and
   * readAsciiString return, so each read must be consumed before the next seek.
   */
  private TiffDataRecord m_record;
  private TiffParserParm m_parameters;

  /**
   * True until the first page of a document is created; createTifPage uses it to mark that page
   * and to consume an extra binder index.
   */
  private boolean m_newDocument = true;

  /**
   * Set when a directory chain ends; the page read in that call still gets created, flagged as the
   * document's last.
   */
  private boolean m_endDocument;

  /**
   * Next binder index, starting at 1. For a one-page document the page takes 1, the counter
   * becomes 2, the new-document step makes it 3 and the end-of-document step makes it 4.
   */
  private int m_xifBinderIndex = 1;

  private TiffParserWorkerThread[] m_translatorThreads;
  private PageProcessor m_directTranslator;
  /**
   * When false, performShutdownTasks stops the workers before joining them; set true on normal end
   * of input or when the stop page is passed, false on any parsing error.
   */
  private boolean m_letTranslatorsFinish = false;

  protected boolean m_stopComponentWasRequested = false;

  private TiffParserIOThread m_parserThread = null;

  private int m_startPage;
  /**
   * A stop page of 0 means no upper limit; every comparison with it first checks for 0.
   */
  private int m_stopPage;

  /**
   * Magic value of the first header read, -1 until then; a later header with another magic sets
   * the next directory offset to 0, which ends the input.
   */
  private int m_usedVersion = -1;

  /**
   * Image data offset from tag 513, used by tag 514 in the same page; createTifPage resets it to 0
   * for every page.
   */
  long m_startOfImage = 0;

  private static final String COMP = "VTIFP";;

  /**
   * Lightweight constructor that stores only the parameters and the two text flags; it leaves the
   * IO utility, page range and queues unset, none of which readTiffPage uses.
   */
  public TiffParser(Job job, ComponentParm componentBundle, TiffParserParm parameters) throws Exception {

    super(null, null, job, parameters, componentBundle);
    m_parameters = parameters;
    m_addTextAsComments = parameters.getAsciiDataComments();
    m_addAsMetaElements = parameters.getEntriesAsMetaData();
  }

  public TiffParser(IXdcComponent xdcFactory, String componentName, Job job, TiffParserParm parameters,
      ComponentParm componentBundle) throws Exception {
    super(xdcFactory, componentName, job, parameters, componentBundle);
    // The license check runs before any other setup, so an unlicensed component fails construction
    // here.
    setID(componentBundle);
    m_newDocument = true;
    m_endDocument = false;
    m_parameters = parameters;
    m_parseNewDocument = true;
    m_startPage = getStartPage();

    m_stopPage = getStopPage();
    m_ioUtil = m_job.getIOUtility();
    m_addTextAsComments = m_parameters.getAsciiDataComments();
    m_addAsMetaElements = m_parameters.getEntriesAsMetaData();

    // Queue sizing. With 4 translators and 0 IO threads, the IO count becomes 1, the page queue
    // gets 1 producer and 4 consumers, and the output queue gets 4 producers and 1 consumer. With
    // 0 and 0, no queue is created and the saved list is used instead.
    int numTT = m_parameters.getTuning().getTranslatorCount();
    int numIOT = m_parameters.getTuning().getIOThreadCount();
    if ((numIOT == 0) && (numTT > 0)) {
      numIOT = 1;
    }

    if (numTT > 0) {
      m_pageQueue = QueueFactory.getFifoQueue("TiffParser-PageQueue", m_parameters.getTuning().getInputQueueSize(), 1,
          numTT);
    } else {
      // With no translator threads, the single direct translator counts as the one producer of the
      // output queue.
      numTT = 1;
    }

    if (numIOT > 0) {
      m_xifPageQueue = QueueFactory.getSequentialQueue("TiffParser-XifBinderQueue", m_parameters.getTuning()
          .getOutputQueueSize(), numTT, 1);
    } else {

      m_savedXifEvents = new ArrayList();
      m_savedXifEventsIndex = 0;
    }

  }

  @Override
  public void startParser() {

    // Opens the input, builds the translators and starts background threads; any failure is
    // reported to the job and ends in an error shutdown.
    DebugContext dc = m_dcStartParser;

    // Used by writeStats to compute the elapsed time.
    m_startTime = System.currentTimeMillis();

    if (m_job.jobStatsEnabled()) {
      m_metrics.setStartPage(getStartPage());
      m_metrics.setStopPage(getStopPage());
    }

    try {
      openInputFile();

      if (m_job.jobStatsEnabled()) {
        m_metrics.setInputFileName(m_input.getLocationName());
      }

      int numTT = m_parameters.getTuning().getTranslatorCount();

      // With no translator threads, pages are translated on the thread that calls parse.
      if (numTT <= 0) {
        m_directTranslator = new PageProcessor(this, "TIFFTranslator direct", m_job);
      } else if (numTT > 0) {
        m_translatorThreads = new TiffParserWorkerThread[numTT];
        for (int i = 0; i < numTT; i++) {
          String threadName = "TranslatorThread-" + (i + 1);
          PageProcessor d = new PageProcessor(this, threadName, m_job);
          m_translatorThreads[i] = new TiffParserWorkerThread(d, m_pageQueue, threadName, m_job, m_messageHandler,
              m_thisComponent);

          // Each worker shares the page queue created in the constructor, which must already exist
          // when translators are configured.
          m_metrics.addThreadMetrics(m_translatorThreads[i].getThreadMetrics().setSubComponentName(threadName));
          m_translatorThreads[i].start();
        }
      }

      int numIO = m_parameters.getTuning().getIOThreadCount();
      // The IO thread is started when workers exist or the configured IO count is nonzero;
      // otherwise no thread is started here and getNextPage drives parse itself.
      if (numTT > 0 || numIO != 0) {
        m_parserThread = new TiffParserIOThread(this);
        m_metrics.addThreadMetrics(m_parserThread.getThreadMetrics().setSubComponentName("IOThread"));
        m_parserThread.start();
      }

    } catch (Exception e) {
      dc.exception(e);
      String detailErrorMessage = null;
      if (ClassicFormatCheck.isClassicFormat()) {
        Message message = new Message(ParserMessageID.PARSER_EXCEPTION, new Object[] { ExceptionUtil.getFullString(e) });
        detailErrorMessage = MessageLocalizer.getInstance().formatBriefMessage(message);
      } else {
        detailErrorMessage = BaseParserMessages.formatParserException(ExceptionUtil.getFullString(e), "TiffParser");
      }

      // Marks the parser as errored before the job handles the error, then stops without letting
      // workers drain.
      m_parserHasErrored = true;
      m_job.handleComponentError(m_thisComponent, detailErrorMessage, e);
      shutdownByParsingError();
    }
  }

  public TiffPage readTiffPage(InputStream in, int pageNumber) throws SelverixException {

    // Reads one page independently of the streaming state: it builds a new reader over the given
    // stream and parses pageNumber directories from the first one, so pageNumber 1 yields the
    // first page; it replaces m_record, which parse also uses.
    DebugContext dc = m_dcReadTiffPage;

    m_record = new TiffDataRecord(in);
    long offset = m_record.readFirstIfdOffset();
    IfdParser ifd = new IfdParser();

    try {
      for (int i = 0; i < pageNumber; i++) {
        offset = ifd.parse(offset, m_record);
        // A return of -1 from the directory parser is treated as running past the end of the
        // input.
        if (offset == -1) {
          throw new Exception("Page number: " + pageNumber + " is past the end of the input");
        }
      }

    } catch (Exception ex) {
      dc.exception(ex);
      throw new SelverixException(ex, "Error finding Tif Page");
    }

    // The page is built with file, document and group numbers of 0.
    return createTifPage(ifd.getDirectoryEntries(), 0, 0, 0);
  }

  /**
   * @return boolean
   */
  public boolean parse() {
    // Advances by one directory per call. It returns false when input is exhausted, on an error or
    // when no pages can be emitted, and true otherwise, including for pages skipped before the
    // start page.
    DebugContext dc = m_dcParse;
    boolean addedPage = true;

    if (dc.isEnabled(5)) {
      dc.log(5, ">> Document: " + m_input.getLocationName());
    }

    try {

      // A stop page below the start page, such as start 5 and stop 3, leaves nothing to parse, so
      // the job is told and parsing ends.
      if (m_stopPage != 0 && m_stopPage < m_startPage) {

        JobMessages.issueNoPagesToParse(m_messageHandler, m_componentParm.getName(), m_startPage, m_stopPage, "unknown",
            m_input.getLocationName());
        addedPage = false;
        shutdownByParsingError();
        return addedPage;
      }

      if (m_parseNewDocument) {
        m_nextIfd = 0;

        // The header read yields the offset of the first directory of this document.
        m_nextIfd = m_record.readFirstIfdOffset();

        if (m_usedVersion == -1) {
          saveUsedVersion(m_record.getMagic());
        } else {
          if (m_record.getMagic() != m_usedVersion) {
            m_nextIfd = 0;
          }
        }

        if (dc.isEnabled(9)) {
          dc.log(9, "Reading 8 bytes for Header");
        }

        // If the header yields no directory before the start page is reached, e.g. start 10 with
        // only 4 pages read, the message reports 4 pages and parsing stops; otherwise the call
        // falls through to the end-of-input branch below.
        if (m_nextIfd != 0) {
          m_ifdParser = new IfdParser();
        } else if (m_filePageNum < m_startPage) {
          String pages = Integer.toString(m_filePageNum);
          JobMessages.issueNoPagesToParse(m_messageHandler, m_componentParm.getName(), m_startPage, m_stopPage, pages,
              m_input.getLocationName());
          shutdownByParsingError();
          return false;
        }
        m_documentPageNum = 0;

      }



      if (m_nextIfd != 0) {

        m_parseNewDocument = false;

        m_filePageNum++;
        // Parsing the directory returns the offset of the next one, 0 when the chain ends.
        m_nextIfd = m_ifdParser.parse(m_nextIfd, m_record);

        if (m_nextIfd == 0) {
          m_endDocument = true;
        }

        // Past the stop page, e.g. stop 3 while reading the fourth directory: that page is read
        // but never emitted, and shutdown lets the workers drain.
        if (m_stopPage != 0 && m_stopPage < m_filePageNum) {
          m_letTranslatorsFinish = true;
          performShutdownTasks();

        } else if (m_filePageNum >= m_startPage) {
          m_documentPageNum++;
          // The document number grows on the first emitted page, so a start page inside a document
          // still opens a new group.
          if (m_documentPageNum == 1) {
            m_documentNum++;
          }
          TiffPage tiffPage = createTifPage(m_ifdParser.getDirectoryEntries(), m_filePageNum, m_documentPageNum,
              m_documentNum);

          XifPage xifPage;

          // Direct mode translates and hands the page on immediately; otherwise the page waits in
          // the queue for a worker.
          if (m_directTranslator != null) {

            xifPage = m_directTranslator.translatePage(tiffPage);
            m_directTranslator.putPage(tiffPage, xifPage);
            if (dc.isEnabled(9)) {
              dc.log(9, "call parser to add xifPage: " + xifPage + " to queue");
            }
          } else {
            if (dc.isEnabled(9)) {
              dc.log(9, "Add tiffPage: " + tiffPage + " directly to pageQueue");
            }
            m_pageQueue.add(tiffPage, m_pageQueue.getTotalAdded() + 1);
          }

        } else if (m_endDocument && m_filePageNum < m_startPage) {
          String pages = Integer.toString(m_filePageNum);
          JobMessages.issueNoPagesToParse(m_messageHandler, m_componentParm.getName(), m_startPage, m_stopPage, pages,
              m_input.getLocationName());
          shutdownByParsingError();
          return false;
        }
      } else {
        // No directory is left: the end of input is signalled by closing the output queue at its
        // current total, by a null saved event, or by a null page for the workers.
        addedPage = false;
        if (m_directTranslator != null) {
          if (m_xifPageQueue != null) {
            m_xifPageQueue.finishedAdding(m_xifPageQueue.getTotalAdded());
          } else {
            m_totalXifEvents++;
            m_savedXifEvents.add(null);
          }
        } else {
          m_pageQueue.add(null, m_pageQueue.getTotalAdded() + 1);
        }
        m_letTranslatorsFinish = true;
        performShutdownTasks();
      }

      // A finished document leads to another only when the reader is relative (stacked TIFF) or
      // dirty (multi-stream input); then the next call reads a new header, otherwise the next call
      // finds offset 0 and ends the input.
      boolean record = m_record.relative || m_record.getDirty();

      if (m_endDocument && record) {
        m_endDocument = false;
        m_newDocument = true;
        m_parseNewDocument = true;
      }

    } catch (Exception ex) {
      // Any failure while parsing is reported to the job, and the parser stops without letting the
      // workers drain.
      dc.exception(ex);

      String detailErrorMessage = null;
      if (ClassicFormatCheck.isClassicFormat()) {
        Message message = new Message(ParserMessageID.PARSER_EXCEPTION, new Object[] { ExceptionUtil.getFullString(ex) });
        detailErrorMessage = MessageLocalizer.getInstance().formatBriefMessage(message);
      } else {
        detailErrorMessage = BaseParserMessages.formatParserException(ExceptionUtil.getFullString(ex), "TiffParser");
      }

      m_job.handleComponentError(m_thisComponent, detailErrorMessage, ex);
      shutdownByParsingError();
      return false;
    }
    return addedPage;
  }

  private void shutdownByParsingError() {
    // Workers are stopped rather than drained, then the base parser is stopped before the shutdown
    // tasks run.
    m_letTranslatorsFinish = false;
    stopParser();
    performShutdownTasks();
  }

  private TiffPage createTifPage(DirectoryEntry[] dirEntries, int filePageNm, int docPage, int docNo)
      throws SelverixException {

    // Builds a page from one directory: every entry is dispatched by type, page geometry comes
    // from the parameters, and then every strip is read using the offsets and counts gathered from
    // tags 273 and 279.
    DebugContext dc = m_dcAddPage;
    dc.entry();

    // Each page takes the current binder index and advances it by one.
    TiffPage tiffPage = new TiffPage(m_xifBinderIndex++, m_job);
    m_startOfImage = 0;
    for (int j = 0; j < dirEntries.length; j++) {
      DirectoryEntry dirEntry = dirEntries[j];

      // Type 0 entries go only to metadata, type 2 (ASCII) entries carry text, and every other
      // type goes through processTag.
      switch (dirEntry.getType()) {
      case 0:
        processUnknownTag(dirEntry, tiffPage);
        break;
      case 2:
        processAsciiTag(dirEntry, tiffPage);
        break;
      default:
        processTag(dirEntry, tiffPage);
        break;
      }
    }

    // Page size and image position come from the parameters, not from the file.
    tiffPage.setPageWidth(m_parameters.getPageWidth());
    tiffPage.setPageHeight(m_parameters.getPageHeight());
    tiffPage.setOffsetX(m_parameters.getImagePositionX());
    tiffPage.setOffsetY(m_parameters.getImagePositionY());

    // Strip reads come after all entries are processed because tag handling also seeks the shared
    // reader; offset i is paired with byte count i.
    int strips = tiffPage.getStripCount();
    for (int i = 0; i < strips; i++) {
      if (dc.isEnabled(9)) {
        dc.log(9, "Seeking to Image Data at: " + tiffPage.getStripOffset(i));
      }
      m_record.seekAndRead((int) tiffPage.getStripOffset(i), (int) tiffPage.getStripByteCount(i));

      byte[] data = m_record.getRecordBytes();
      if (dc.isEnabled(9)) {
        dc.log(9, "reading " + data.length + " bytes of Image Data");
      }
      tiffPage.addStripData(data);

    }

    // A document's first page takes one extra binder index, and its last page takes another after
    // it.
    if (m_newDocument) {
      m_xifBinderIndex++;
    }
    tiffPage.setPageComplete(m_newDocument);

    if (m_endDocument) {
      m_xifBinderIndex++;
    }
    tiffPage.setForceRotation(m_endDocument);
    tiffPage.setDocumentPageNumber(docPage);
    tiffPage.setXifPageType(filePageNm);
    tiffPage.setPageGroup(docNo);
    // Only the first page created after a document header sees m_newDocument as true.
    m_newDocument = false;

    tiffPage.setVerifyImageData(m_parameters.getForceImageValidation());
    dc.exit();
    return tiffPage;

  }

  private void processTag(DirectoryEntry attribute, TiffPage xifPage) throws SelverixException {

    // Maps known numeric tags onto page properties, after adjusting inline SHORT values and
    // validating the value; any failure is rethrown as a SelverixException.
    DebugContext dc = m_dcProcessTag;
    long value = attribute.getValueOffset();
    int length = (int) attribute.getLength();

    // Values above a certain limit have to be shifted
    if (attribute.getType() == 3 && attribute.getLength() < 3) {
      if (value > 0XFFFF) {
        long oldValue = value;
        value = value >> 16;
        if (dc.isEnabled(1)) {
          dc.log(1, "Value for TYPE_SHORT too big: [" + oldValue + "] shifting >> 16 to get [" + value + "]");
        }
      }
    } else if (attribute.getType() == 1 && value > 0XFF) {
      long oldValue = value;
      value = value >> 31;
      if (dc.isEnabled(1)) {
        dc.log(1, "Value for TYPE_BYTE too big: [" + oldValue + "] shifting >> 31 to get [" + value + "]");
      }
    }

    try {
      // The entry is added as metadata before validation, so an invalid value is still recorded.
      if (m_addAsMetaElements) {
        xifPage.addMetaElement(attribute);
      }

      if (dc.isEnabled(9)) {
        dc.log(9, "Tag --->" + attribute.getTag());
        dc.log(9, "value --->" + value);
      }
      
      // Validation uses the adjusted value; an invalid width, length or similar tag aborts the
      // page.
      SelverixException exception = validateTagValue(attribute.getTag(), value);
      if (exception != null) {
        throw exception;
      }

      switch (attribute.getTag()) {
      case 256:
        xifPage.setImageWidth((int) value);
        break;
      case 257:
        xifPage.setImageLength((int) value);
        break;
      case 258: {

        // More than two SHORT samples do not fit inline, so the value is an offset to count 2-byte
        // entries. Bits per sample is set only when all are equal: 8,8,8 gives 8, while 8,8,16
        // leaves it unset.
        if (attribute.getType() == 3 && length > 2) {

          int[] bitValues = new int[length];
          m_record.seekAndRead(value, 2 * length);
          boolean used8 = true;
          for (int i = 0; i < length; i++) {
            bitValues[i] = m_record.readUInt2(2 * i);
            if ((i > 0) && (bitValues[0] != bitValues[i])) {
              used8 = false;
            }
          }

          if (used8) {
            xifPage.setBitsPerSample(bitValues[0]);
          }

        } else {
          xifPage.setBitsPerSample((int) value);
        }

      }
        break;
      case 259:
        xifPage.setCompression((int) value);
        // Compression 4 sets photometric interpretation to 0; a later tag 262 entry overwrites it,
        // since entries are handled in array order.
        if ((int) value == 4) {
          xifPage.setPhotometricInterpretation(0);
        }
        break;
      case 262:
        xifPage.setPhotometricInterpretation((int) value);
        break;
      case 266:
        xifPage.setFillOrder((int) value);
        break;
      case 274:
        xifPage.setOrientation((int) value);
        break;
      case 278:
        xifPage.setRowsPerStripHint(value);
        break;
      case 273:
        addOffsetsToPage(xifPage, attribute);
        break;
      case 279:
        addByteCountsToPage(xifPage, attribute);
        break;
      case 277:
        xifPage.setSamplesPerPixel((int) value);
        break;
      case 296:
        xifPage.setResolutionUnit((int) value);
        break;
      // RATIONAL values sit at the offset as two 4-byte unsigned integers and are reduced by
      // integer division, e.g. 300/1 gives 300 and 72000/1000 gives 72.
      case 282: {
        m_record.seekAndRead(value, 8);
        long numerator = m_record.readUInt4(0);
        long denominator = m_record.readUInt4(4);
        long result = (numerator / denominator);
        xifPage.setXResolution((int) result);

      }
        break;
      case 283: {

        m_record.seekAndRead(value, 8);
        long numerator = m_record.readUInt4(0);
        long denominator = m_record.readUInt4(4);
        long result = (numerator / denominator);
        xifPage.setYResolution((int) result);

      }
        break;
      // Both tags feed the same setter, so whichever entry comes later wins.
      case 292:
      case 293:
        xifPage.setCcittOptions((int) value);
        break;
      case 320: {

        // The color map byte size follows from type and count, e.g. type 3 with count 768 gives
        // 1536 bytes.
        int numBytes = getNumBytes(attribute);
        m_record.seekAndRead((int) value, numBytes);
        byte[] data = m_record.getRecordBytes();
        createColorMap(xifPage, data);
      }
        break;
      case 317:
        xifPage.setPredictor(value);
        break;
      case 347: {
        // The JPEG tables are read as length bytes from the stored offset.
        m_record.seekAndRead(value, length);
        byte[] dataV07 = m_record.getRecordBytes();
        xifPage.setJpegTables(dataV07);
      }
        break;
      case 513:
        // Tag 514 uses the offset saved by tag 513, so the data is read only when 513 comes first
        // with a positive value.
        if (value > 0) {
          m_startOfImage = value;
        }
        break;
      case 514:
        if (m_startOfImage > 0) {
          m_record.seekAndRead(m_startOfImage, (int) value);
          byte[] imageData = m_record.getRecordBytes();
          xifPage.setAltImageData(imageData);
        }
        break;
      default:
        // Tags without a case are logged and otherwise ignored; they may still have been added as
        // metadata above.
        if (dc.isEnabled(1)) {
          dc.log(1, attribute.getName() + " [" + attribute.getValueOffset() + "] DOES NOT Process , IGNORED !");
        }
        break;
      }

      if (dc.isEnabled(1)) {
        dc.log(1, attribute.getName() + " [" + attribute.getValueOffset() + "]");
      }
    }
    // catch all so log issues
    catch (Exception ex) {
      dc.exception(ex);
      throw new SelverixException(ex, "Error Processing Tag");
    }
  }

  private void processAsciiTag(DirectoryEntry attribute, TiffPage xifPage) throws SelverixException {
    // Reads the text of an ASCII entry (count bytes at its offset), stores the raw bytes on the
    // entry and records the text as a page property, comment, metadata element or a mix, depending
    // on the tag and the two flags.
    DebugContext dc = m_dcProcessAsciiTag;
    try {
      switch (attribute.getTag()) {
      case 269: {
        m_record.seekAndRead(attribute.getValueOffset(), (int) attribute.getLength());
        byte[] tagData = m_record.getRecordBytes();
        attribute.setData(tagData);

        // The string is decoded from the bytes loaded by the seek just above, so no other read may
        // come between them.
        String imageDescription = m_record.readAsciiString((int) attribute.getLength());
        xifPage.setImageDescription(imageDescription);
        if (m_addTextAsComments) {
          StringBuffer metadata = new StringBuffer(attribute.getName());
          metadata.append('=');
          metadata.append(imageDescription);

          xifPage.addComment(metadata.toString());
        }
      }
        break;
      case 285: {
        m_record.seekAndRead(attribute.getValueOffset(), (int) attribute.getLength());
        byte[] tagData = m_record.getRecordBytes();
        attribute.setData(tagData);

        String caption = m_record.readAsciiString((int) attribute.getLength());
        xifPage.setDescriptionText(caption);
        if (m_addTextAsComments) {
          StringBuffer metadata = new StringBuffer(attribute.getName());
          metadata.append('=');
          metadata.append(caption);

          xifPage.addComment(metadata.toString());
        }

      }
        break;
      default: {
        // the entry may be added as meta element, as comment, or both
        if (m_addTextAsComments || m_addAsMetaElements) {
          m_record.seekAndRead(attribute.getValueOffset(), (int) attribute.getLength());

          if (m_addAsMetaElements) {
            // get the record bytes and append to entry so it can
            // be added to meta data
            attribute.setData(m_record.getRecordBytes());
            xifPage.addMetaElement(attribute);
            if (dc.isEnabled(5)) {
              dc.log(5, "adding entry to meta data: " + attribute.toString2());
            }
          }

          if (m_addTextAsComments) {
            StringBuffer metadata = new StringBuffer(attribute.getName());
            metadata.append('=');
            metadata.append(m_record.readAsciiString((int) attribute.getLength()));
            xifPage.addComment(metadata.toString());
            if (dc.isEnabled(5)) {
              dc.log(5, "adding entry to comments: " + metadata.toString());
            }
          }
        }
      }
    }

    } catch (Exception ex) // catch all so log issues
    {
      dc.exception(ex);
      throw new SelverixException(ex, "error parsing ASCII Tag");
    }
  }

  private void processUnknownTag(DirectoryEntry attribute, TiffPage xifPage) throws SelverixException {
    // Entries of type 0 have no data read; they are kept only as metadata elements, if that option
    // is on.
    DebugContext dc = m_dcProcessUnknownTag;
    if (m_addAsMetaElements) {
      if (dc.isEnabled(5)) {
        dc.log(5, attribute.toString2());
      }

      xifPage.addMetaElement(attribute);
    }
  }

  private int getNumBytes(DirectoryEntry attribute) {

    int num = 0;
    int val = 0;

    long entryLength = attribute.getLength();

    if (attribute.getType() == 1) {
      val = 1;
    } else if (attribute.getType() == 2) {
      val = 1;
    } else if (attribute.getType() == 3) {
      val = 2;
    } else if (attribute.getType() == 4) {
      val = 4;
    } else if (attribute.getType() == 5) {
      val = 8;
    }

    long numBytes = entryLength * val;

    if (numBytes <= Integer.MAX_VALUE) {
      num = (int) entryLength * val;
    }

    return num;
  }

  /**
   * Converts 16 bit TIFF colormap data to Java data (8 bit).
   *
   * @param data byte[]
   * @throws IOException
   */
  private void createColorMap(TiffPage tiffPage, byte[] data) throws IOException {

    // Each value is built from two bytes in the file's byte order and scaled to 0–255, so 65535
    // gives 255 and 32768 gives 127. The table is stored as all reds, then all greens, then all
    // blues, and is rearranged into interleaved triples.
    DebugContext dc = m_dcCreateColorMap;
    dc.entry();
    int version = 0;
    boolean invert = false;

    // New Version with raw colortable return
    if (version == 0) {
      byte[] oneByteColorTable = new byte[(data.length / 2)];
      for (int i = 0; i < data.length; i += 2) {
        int valuePerColorComponent = 0;
        if (m_record.byteOrder == TiffDataRecord.INTEL_MARKER) {
          valuePerColorComponent += ((((int) data[i + 1]) & 0xFF) << 8);
          valuePerColorComponent += (((int) data[i]) & 0xFF);
        } else {
          valuePerColorComponent += ((((int) data[i]) & 0xFF) << 8);
          valuePerColorComponent += (((int) data[i + 1]) & 0xFF);
        }

        oneByteColorTable[(i / 2)] = (byte) ((valuePerColorComponent * 255) / 65535);
        if (dc.isEnabled(9)) {
          dc.log(9, "-------- " + i + " ----------");
          dc.log(9, "valuePerColorComponent--->" + valuePerColorComponent);
          dc.log(9, "oneByteColorTable[i]--->" + (((int) oneByteColorTable[(i / 2)]) & 0xFF));
        }
      }

      // For a 256-entry map, 1536 bytes give 768 one-byte values and a step of 256, so triple 0
      // takes indexes 0, 256 and 512.
      int step = oneByteColorTable.length / 3;
      byte[] colorMap = new byte[oneByteColorTable.length];

      for (int i = 0; i < oneByteColorTable.length; i = i + 3) {
        colorMap[i] = oneByteColorTable[i / 3];
        colorMap[i + 1] = oneByteColorTable[step + (i / 3)];
        colorMap[i + 2] = oneByteColorTable[(2 * step) + (i / 3)];
      }

      tiffPage.setColorMap(new ColorMap(colorMap));
    }
    // Old Version with assumed BW-colortables
    else if (version != 0 && data.length == 12) {
      // Assumption of BW-Image -> only two colors in colormap
      // !invert -> 0 = black, 255 = white , invert -> 0 = white 255 =
      // black
      byte[] colorMap = null;
      if (invert) {
        colorMap = new byte[]{ (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0x0, (byte) 0x0, (byte) 0x0 };
      } else {
        colorMap = new byte[]{ (byte) 0x0, (byte) 0x0, (byte) 0x0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };
      }
      tiffPage.setColorMap(new ColorMap(colorMap));
    }

    dc.exit();

  }

  protected void queueXifEvent(XifBinder xifEvent, int sequenceNum) {

    if (m_xifPageQueue != null) {
      if (xifEvent != null) {
        m_xifPageQueue.add(xifEvent, sequenceNum);
      }

    } else {
      m_totalXifEvents++;
      m_savedXifEvents.add(xifEvent);
    }

  }

  @Override
  public void cleanupParser() {

    // Closes the input and logs a failure to close; the reference is cleared in either case.
    DebugContext dc = m_dcCleanupParser;

    try {
      if (m_input != null)
        m_input.close();
    } catch (IOException e) {
      dc.exception(e);
    }
    m_input = null;
  }

  /**
   * @return XifBinder
   */
  @Override
  public XifBinder getNextPage() {
    // In list mode it calls parse until an unread binder exists or parse returns false, then
    // returns the next one. In queue mode it takes the next binder from the output queue. Errors
    // are logged and give null.
    DebugContext dc = m_dcGetNextPage;
    dc.entry();

    XifBinder xifEvent = null;
    try {
      if (m_xifPageQueue == null) {
        if (dc.isEnabled(9)) {
          dc.log(9, "XifPageQueue=null");
        }

        while (m_savedXifEvents.size() <= m_savedXifEventsIndex) {
          if (dc.isEnabled(9)) {
            dc.log(9, "SavedXifEventsSize=" + m_savedXifEvents.size() + " , SaveXifEventsIndex="
                + m_savedXifEventsIndex);
            dc.log(5, "Calling parseNextPage()...");
          }

          if (!parse()) {
            if (dc.isEnabled(9)) {
              dc.log(9, " parseNextPage()  failed !");
            }
            break;
          } else {
            if (dc.isEnabled(9)) {
              dc.log(9, " finish parseNextPage() !");
            }
          }
        }

        // Once every saved binder has been returned, the list is cleared and the index reset so
        // the list does not grow for the whole file.
        if (m_savedXifEvents.size() > m_savedXifEventsIndex) {
          xifEvent = (XifBinder) m_savedXifEvents.get(m_savedXifEventsIndex);
          m_savedXifEventsIndex++;
          if (m_savedXifEvents.size() == m_savedXifEventsIndex) {
            m_savedXifEventsIndex = 0;
            m_savedXifEvents.clear();
          }
        }

        return xifEvent;

      } else {
        if (dc.isEnabled(9)) {
          dc.log(9, "Removing a page from the XifPageQueue...");
        }
        xifEvent = (XifBinder) m_xifPageQueue.removeNext();
        if (dc.isEnabled(9)) {
          dc.log(9, "...done removing an xifEvent from the XifPageQqueue (xifEvent=" + xifEvent);

        }
      }
    } catch (Exception e) {
      dc.exception(e);
    }
    return xifEvent;
  }

  private void addOffsetsToPage(TiffPage xifPage, DirectoryEntry dirEntry) throws SelverixIOException, IOException {
    // With a count of 1 the entry's value is the strip offset itself; otherwise it points to the
    // array of offsets, each read as a 4-byte unsigned value.
    DebugContext dc = m_dcAddOffsetsToPage;
    dc.entry();
    long numberOfOffsets = dirEntry.getLength();
    long sizeOfOffsets = numberOfOffsets * 4;

    long offset = dirEntry.getValueOffset();

    if (numberOfOffsets == 1) {
      xifPage.addStripOffset(offset);
    } else {
      if (dc.isEnabled(9)) {
        dc.log(9, "Reading Strip Offsets Seeking to: " + offset);
      }

      if (dc.isEnabled(9)) {
        dc.log(9, "Reading Strip Offsets: " + sizeOfOffsets + " bytes");
      }

      // Shifting the count left by 2 gives count * 4 bytes, e.g. 3 strips read 12 bytes with
      // entries at 0, 4 and 8.
      m_record.seekAndRead(offset, (int) numberOfOffsets << 2);
      for (int i = 0; i < numberOfOffsets; i++) {
        long offsetLong = m_record.readUInt4(i << 2);
        xifPage.addStripOffset(offsetLong);
      }
    }

    dc.exit();
  }

  private void addByteCountsToPage(TiffPage xifPage, DirectoryEntry dirEntry) throws SelverixIOException, IOException {
    // Mirrors addOffsetsToPage for strip byte counts: an inline value for one strip, otherwise
    // count 4-byte entries read from the offset.
    DebugContext dc = m_dcAddByteCountsToPage;
    dc.entry();
    long numberOfOffsets = dirEntry.getLength();
    long sizeOfOffsets = numberOfOffsets * 4;

    long offset = dirEntry.getValueOffset();
    if (numberOfOffsets == 1) {
      xifPage.addStripByteCount(dirEntry.getValueOffset());
    } else {
      if (dc.isEnabled(9)) {
        dc.log(9, "Reading Strip Byte Counts, Seeking to: " + offset);
      }

      if (dc.isEnabled(9)) {
        dc.log(9, "Reading Strip Byte Counts: " + sizeOfOffsets + " bytes");
      }

      m_record.seekAndRead(offset, (int) numberOfOffsets << 2);
      for (int i = 0; i < numberOfOffsets; i++) {
        long offsetLong = m_record.readUInt4(i << 2);
        xifPage.addStripByteCount(offsetLong);
      }

    }
    dc.exit();
  }

  private void openInputFile() throws TransformException {

    DebugContext dc = m_dcOpenInputFile;
    // Opens the input, creates the shared reader and applies the stacked TIFF and multi-stream
    // settings; open failures become TransformExceptions, with a source-not-found message logged
    // for IO errors.
    dc.entry();

    try {
      boolean baseTagged = false;
      FileDefList inFiles = null;

      String inputFile = getJob().getJobRecord().getInputFile();
      String factoryInstance = getJob().getJobRecord().getInputIoHandlerFactoryInstance();

      // A non-empty input file on the job record overrides the configured input list and becomes a
      // single-entry list with the job's IO handler factory.
      if ((inputFile != null) && (!inputFile.equals(""))) {
        baseTagged = getJob().getJobRecord().isInputFileTagged();
        FileDef inputFileDef = new FileDef(inputFile, m_parameters.getFdInput());
        inputFileDef.setIoHandlerFactoryInstance(factoryInstance);
        inFiles = new FileDefList("FdInput");
        inFiles.addEntry(inputFileDef);
        m_input = m_ioUtil.createInputStream(inFiles);
      } else {
        inFiles = m_parameters.getFdInput();
        m_input = m_ioUtil.createInputStream(inFiles);
      }

      // Multi-stream inputs report stream changes through streamHasChanged.
      if (m_input.isMultiStream()) {
        m_input.addMultiStreamChangeListener(this);
      }

      String locationName = m_input.getLocationName();
      m_job.setD2EInputFilePathNameExtension(locationName, baseTagged);

      m_record = new TiffDataRecord(m_input);
      m_record.setRelative(m_parameters.getHandleStackedTiff());

      // Multi-stream input forces the reader dirty and not relative, so parse still moves on to
      // the next document when a chain ends.
      if (m_input.isMultiStream()) {
        m_record.setDirty(true);
        m_record.setRelative(false);
      }

      dc.log(1, "Input file opened successfully");
    } catch (ParmException ex) {
      dc.exception(ex);
      throw new TransformException("Problem using job record's input file (" + ex.getMessage() + ")");
    } catch (SelverixIOException ex) {
      dc.exception(ex);

      Message message = new Message(ParserMessageID.SOURCE_FILE_NOT_FOUND, ex.getBriefDetails());
      m_messageHandler.logMessage(message);

      throw new TransformException("Could not open input file (" + ex.getRootCause().getLocalizedMessage() + ")");
    } catch (SelverixException ex) {
      dc.exception(ex);

      Message message = new Message(ParserMessageID.SOURCE_FILE_NOT_FOUND, ex.getBriefDetails());
      m_messageHandler.logMessage(message);

      throw new TransformException("Could not open input file (" + ex.getRootCause().getLocalizedMessage() + ")");
    }
    dc.exit();
  }

  @Override
  public int getThreadsNeeded() {
    return 1;
  }

  @Override
  public void issueReportSummary() {
  }

  private void performShutdownTasks() {

    // In worker mode it closes the page queue at its current total, stops the workers unless they
    // may drain, joins them all, then queues an end-of-file page after the last sequence number.
    // Stats are written and the adapter is marked finished in every mode.
    DebugContext dc = m_dcPerformShutdownTasks;
    dc.entry();
    try {
      if (m_translatorThreads != null && m_translatorThreads.length > 0) {
        m_pageQueue.finishedAdding(m_pageQueue.getTotalAdded());
        if (!m_letTranslatorsFinish) {
          for (int i = 0; i < m_translatorThreads.length; i++) {
            m_translatorThreads[i].stopThread();

          }

        }

        for (int i = 0; i < m_translatorThreads.length; i++) {
          m_translatorThreads[i].join();

        }

        // The end-of-file page is queued only after every worker has been joined, so it comes
        // after all translated pages.
        int nextSeqNum = m_pageQueue.getTotalAdded() + 1;
        XifPage eofXifPage = new XifPage(m_xifBinderIndex);
        eofXifPage.setEndOfFile(true);
        queueXifEvent(eofXifPage, nextSeqNum);
        if (m_xifPageQueue != null) {
          m_xifPageQueue.finishedAdding(nextSeqNum);

        }

      }
    } catch (InterruptedException ex) {
      dc.exception(ex);

    }
    writeStats();
    ParserXdcAdapter adapter = (ParserXdcAdapter) m_thisComponent;
    adapter.setParserHasFinished(true);
    dc.exit();
  }

  private void writeStats() {
    // Stats are written only when a stats output is configured; the page count includes skipped
    // pages.
    FileDefList fdStats = m_parameters.getTuning().getFdStats();
    if (fdStats.getEntryCount() > 0) {
      StatsRecorder recorder = new StatsRecorder(m_ioUtil, fdStats);
      recorder.setElapsedTime(System.currentTimeMillis() - m_startTime);
      recorder.setPagesProcessed(getPagesProcessed());
      recorder.setThreadCount(m_parameters.getTuning().getTranslatorCount());
      if (m_pageQueue != null) {
        recorder.addQueueStats(m_pageQueue);
      }

      if (m_xifPageQueue != null) {
        recorder.addQueueStats(m_xifPageQueue);
      }

      recorder.writeStats();
    }
  }

  private int getPagesProcessed() {
    return m_filePageNum; // could include skipped pages
  }

  private final void setID(ComponentParm cp) {
    // Construction is rejected unless the component part matches COMP, a SHA digest built from the
    // license key constant and the loaded license data equals the digest stored there, and the
    // component is licensed; each failure throws NoStackTraceException.
    if (!COMP.equals(cp.getPart())) {

      throw new NoStackTraceException();
    }
    try {
      Object olpd[] = LicenseLoader.getLicenseData();
      MessageDigest s = MessageDigest.getInstance("SHA");
      LicenseLoader.digestConstant(s, ComplianceConstants.TIFF_PARSER_LICENSE_KEY, -1);
      Object otmpA[] = (Object[]) olpd[10];
      s.update((byte[]) otmpA[1]);
      LicenseLoader.digestEntry(s, olpd, 10);
      if (!MessageDigest.isEqual(s.digest(), (byte[]) otmpA[2])) {
        throw new NoStackTraceException();
      }
      if (D2eProcess.getLicenseAuthenticator().isComponentLicensed(COMP)) {
        return;
      } else {
        throw new NoStackTraceException();
      }
    } catch (NoSuchAlgorithmException e) {
      throw new NoStackTraceException(e.toString());
    }
  }

  private SelverixException validateTagValue(int tag, long value) {
    
    String tagName = TiffTags.getTagName(tag);
    String exceptionMessage = null;
    SelverixException exception = null;
    
    boolean shouldBeGreaterThanZero = false;
    
    // tags whose value has to be positive
    switch (tag) {
    case 256:
    case 257:
    case 277:
    case 278:
    case 279:
    case 322:
    case 323:
        shouldBeGreaterThanZero = true;
      break;
    }
    
    if (shouldBeGreaterThanZero) {
      if (value <= 0) {
        exceptionMessage = "The tag " + tagName + " in TIFF file has an invalid value: " + value;
        exception = new SelverixException(null, exceptionMessage); 
      }
    }
    return exception;
  }

  /**
   * Will clean up after the parser.
   */
  @Override
  public void cleanUp() {
    // Clears every reference held by the parser before the base cleanup, so it cannot be used
    // afterwards.
    m_savedXifEvents = null;
    m_ifdParser = null;
    m_input = null;
    m_ioUtil = null;
    m_pageQueue = null;
    m_record = null;
    m_parameters = null;
    m_translatorThreads = null;
    m_directTranslator = null;
    m_parserThread = null;

    super.cleanUp();
  }

  public int getStartPage() {
    // A job record value other than -1 overrides the parameter, e.g. a parameter of 1 with a
    // record value of 5 gives 5.
    int pageNum = m_parameters.getStartPage();

    if (m_job.getJobRecord().getStartPage() != -1) {
      pageNum = m_job.getJobRecord().getStartPage();
    }

    return pageNum;
  }

  public int getStopPage() {
    // Same override rule as getStartPage; a result of 0 means no stop page.
    int pageNum = m_parameters.getStopPage();

    if (m_job.getJobRecord().getStopPage() != -1) {
      pageNum = m_job.getJobRecord().getStopPage();
    }

    return pageNum;
  }

  public void saveUsedVersion(int version) {
    this.m_usedVersion = version;
  }

  public void streamHasChanged(D2EInputStream input) {
    // Listener callback for multi-stream input; it updates the job's input path name, always
    // passing false for tagged.
    m_job.setD2EInputFilePathNameExtension(input.getLocationName(), false);
  }
}
