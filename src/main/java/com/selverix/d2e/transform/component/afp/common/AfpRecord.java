package com.selverix.d2e.transform.component.afp.common;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MessageID;
import com.selverix.d2e.resource.RvcType;
import com.selverix.d2e.transform.component.afp.common.messages.BadSfidEncounteredMessage;
import com.selverix.d2e.transform.component.afp.common.messages.RecordTooShortMessage;
import com.selverix.d2e.transform.component.afp.common.messages.SfidDifferentThanExpectedMessage;
import com.selverix.d2e.transform.component.afp.common.nop.AbstractNop;
import com.selverix.d2e.transform.component.afp.common.nop.NopFieldReader;
import com.selverix.d2e.transform.component.afp.common.triplet.AssociatedObpTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.AttributeValueTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ByteExtentTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.CodePageTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.CodePageTriplet2;
import com.selverix.d2e.transform.component.afp.common.triplet.ColorSpaceTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.CommentTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.DirectoryOffsetTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.EjectControlTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.EncodingSchemeTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FieldExtentTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FontDescriptorTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FontIndexTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FrequencyTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.HorizontalScaleTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.IsTypeIdTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.LocalIdTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.MapValueTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.MediumOrientationTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.MixingKeywordTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ObjectAreaPositionTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ObjectAreaPositionTriplet2;
import com.selverix.d2e.transform.component.afp.common.triplet.ObjectTypeTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ObsoleteTriplet1D;
import com.selverix.d2e.transform.component.afp.common.triplet.ObsoleteTriplet27;
import com.selverix.d2e.transform.component.afp.common.triplet.ObsoleteTriplet64;
import com.selverix.d2e.transform.component.afp.common.triplet.ObsoleteTriplet72;
import com.selverix.d2e.transform.component.afp.common.triplet.ObsoleteTriplet73;
import com.selverix.d2e.transform.component.afp.common.triplet.PageNumberTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.PageOverlayTypeTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ParameterSyntaxTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.PgpRgIdTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.PresentationFlagTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ResolutionTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ResourceIdTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.RotationTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.SectionIdTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.SequenceLevelTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.SfOffsetTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.SizeTypeTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TimeStampTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.common.triplet.UnitBaseTriplet2;
import com.selverix.d2e.transform.component.afp.common.triplet.UnknownTriplet;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.CRC32;

public class AfpRecord extends DataRecord {
  private static DebugContext classDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.c");
  // Descendent Debug Contexts: 
  private static final DebugContext readDebugContext = Debug.getDC(classDebugContext, "read");
  private static final DebugContext setInputDebugContext = Debug.getDC(classDebugContext, "setInput");
  private static final DebugContext throwValidationDebugContext = Debug.getDC(classDebugContext, "throwValidationException");
  private static final DebugContext verifyBytesDebugContext = Debug.getDC(classDebugContext, "verifyBytesLeftAtLeast");
  private static final DebugContext validateSfidDebugContext = Debug.getDC(classDebugContext, "validateSfid");
  private static final DebugContext initDebugContext = Debug.getDC(classDebugContext, "init");
  private static final DebugContext parseNameDebugContext = Debug.getDC(classDebugContext, "parseName");
  private static final DebugContext reportStatusDebugContext = Debug.getDC(classDebugContext, "reportStatus");
  private static final DebugContext checkMvsBitDebugContext = Debug.getDC(classDebugContext, "checkMvsBit");
  private static final DebugContext bitOnDebugContext = Debug.getDC(classDebugContext, "bitOn");
  private static final DebugContext writeOutCurrentRecordDebugContext = Debug.getDC(classDebugContext, "writeOutCurrentRecord");
  private static final DebugContext getEbcdicStringTrimmedDebugContext = Debug.getDC(classDebugContext, "getEbcdicStringTrimmed");

  /**
   * Sets the handler used to log messages.
   */
  public void setLogHandler(LogMessageHandler lh) {
    logHandler = lh;
  }

  public LogMessageHandler getLogHandler() {
    return logHandler;
  }
  
  /**
   * toggle passthrough mode.  In this mode any record that does not start with 0x5A is treated as
   * a record of type LINE_DATA
   */
  public void setPassThrough(boolean pv) { 
    passThrough = pv;
    // Pass-through mode skips the first-record format detection, so the non-prefixed layout stays
    // in effect unless detection already ran.
    if(passThrough) m_firstRecordPending = false;
  }
  
  /**
   * determine if this reader is in passthrough mode
   */
  public boolean isPassThrough() { 
    return passThrough;
  }
  
  /**
   * gets the first byte of the current record
   */
  public int getRecordType() {
    return recordType();
  }

  private int recordType() {
    return m_recordType;
  }

  /**
   * Current nesting level, maintained by pushLevel() and popLevel()
   */
  private int m_currentLevel = 0;

  public int getCurrentLevel() {
    return m_currentLevel;
  }

  /**
   * call this before descending into a structured field.  This maintains the m_currentLevel member variable which lets us know how deep we are in a structured field
   * @return the current level
   */
  public int pushLevel(int l) {
    // A new level is entered only when it is deeper than the value saved at the current index and
    // fewer than 9 levels are held. Otherwise the call only counts a repeat at the same index, so
    // each push must be matched by one popLevel.
    if (l > savedLevels[levelIndex] && levelIndex < maxLevel) {
      savedLevels[levelIndex] = m_currentLevel;
      m_currentLevel = l;
      levelIndex++;
      levelCounts[levelIndex] = 0;
    }
    else {
      levelCounts[levelIndex]++;
    }
    return m_currentLevel;
  }

  /**
   * call this before exiting from a structured field.
   */
  public void popLevel() {
    // Repeats counted by pushLevel are undone first. Only when the count is zero is the saved
    // level restored. Example: pushLevel(2), pushLevel(2), popLevel() leaves the level at 2, and a
    // second popLevel() restores the level held before.
    if (levelCounts[levelIndex] > 0) {
      levelCounts[levelIndex]--;
    }
    else {
      // The index never goes below 0, so extra pops keep restoring savedLevels[0].
      if (levelIndex > 0) levelIndex--;
      m_currentLevel = savedLevels[levelIndex];
    }

  }

  /**
   * return the location name of the input currently being read
   */
  public String getLocationName() {
    return m_input.getLocationName();
  }

  /**
   * get the index of the record currently being read
   */
  public int getRecordCount() {
    return m_input.getRecordCount();
  }
  
  /**
   * to give subclasses a chance to handle or ignore warnings
   */
  public void issueMessage(MessageID id, Object[] args){
    handleMessage(new Message(id, args));
  }
  /**
   * to give subclasses a chance to handle or ignore warnings
   */
  public void handleMessage(Message m) {
  }
  
  /**
   * Stores the start offset
   */
  public void setStartOffset(int so) {
    m_startOffset = so;
  }

  public int getStartOffset() {
    return m_startOffset;
  }

  /**
   * Sets the input stream from which records are read.
   *
   * @param i  the input stream to use
   */
  public void setInput(D2EInputStream i) {
    m_input = i;
  }

  public D2EInputStream getInput() {
    return m_input;
  }

  /**
   * close all resources
   */
  public void close() {
    if (m_input != null) {
      try {
        m_input.close();
      }
      catch (Exception e) {
        throw new SelverixRuntimeException(e, "error closing input file in AfpRecord");
      }
      m_input = null;
    }

    // An RVC capture still open at close is saved with whatever bytes it holds so far.
    if (rvcBuffer != null) {
      finishRvc();
    }
  }

  /**
   * @return boolean: True if this is an extended record.
   */
  public boolean isExtendedFlag() {
    return m_extendedFlag;
  }

  private int m_recordType;
  private boolean passThrough = false;

  // stated record length; the data read may be shorter or longer
  private int m_recordLength;
  private int m_sequenceNumber;
  private int m_extensionLength;
  private int m_headerLength;
  public Sfid currentSfid;
  private int m_flagByte;
  private boolean m_extendedFlag = false;
  private boolean m_stopOnNop = true;

  private int[] savedLevels = new int[10];
  private int[] levelCounts = new int[10];
  private int levelIndex = 0;
  private static int maxLevel = 9;

  public Sfid getCurrentSfid() {
    return currentSfid;
  }

  /**
   * Pre-parse hook: runPreParse() is called after each read when preParseEnabled is set,
   * which is only possible if preParseAvailable is set.
   */
  protected boolean preParseAvailable = false;
  protected boolean preParseEnabled = false;

  /**
   * Post-parse hook: runPostParse() is called after each read when postParseEnabled is set,
   * which is only possible if postParseAvailable is set.
   */
  protected boolean postParseAvailable = false;
  protected boolean postParseEnabled = false;


  public void runPreParse() {
    if(preParseAvailable) {

    }
  }
  public void setPreParseEnabled(boolean enableParse) {
    // Enabling a hook only works when the subclass has marked it available.
    preParseEnabled = preParseAvailable && enableParse;
  }

  public void runPostParse() {
    if(postParseAvailable) {

    }
  }
  public void setPostParseEnabled(boolean enableParse) {
    postParseEnabled = postParseAvailable && enableParse;
  }


  private int m_startOffset;

  protected LogMessageHandler logHandler;

  // Nops
  private boolean collectNops = false;
  private boolean nopEnabled = false; // if collectNops is on, will we parse the field data in a nop?  This is not done by default
  private ArrayList nopRecords;
  private ArrayList nopMappings;

  // Rvcs
  protected ResourceVersionAccess rvcMapper;
  protected ByteArrayOutputStream rvcBuffer = null;
  protected String rvcName = null;
  protected RvcType rvcType = null;
  private Sfid rvcEndSfid = null;

  private boolean unusedFlag = false;

  /**
   * Where we get our input data. This needs to be set before you call readNextRecord(). The getInput() and setInput() methods may be used for the relevant
   * operations on it
   */
  private D2EInputStream m_input;

  /**
   * We process the whole record on each read, so we will need a big byte array to process
   */
  protected byte[] buffer = new byte[32768];
  /**
   * This holds the count of total bytes read in the record.
   */
  protected int bytesRead;

  /**
   * Holds the output channel that we use to pass through raw record data
   */
  private OutputTarget outputTarget;


  private ArrayList bufferedRecords;
  private boolean replayMode = false;
  private CRC32 crc;
  private Sfid savedSfid;

  /**
   * Buffered copies of records, for later replay
   */
  private ArrayList recordBuffer; // of byte[]
  private boolean recordBuffering = false;

  private boolean replayingBuffer = false;
  private int replayIndex = 0;
  private int bufferedCount = 0;


  /**
   * turn on/off the ability to continue past NOPs
   * @param stopOnNop
   */
  public void setStopOnNop(boolean stopOnNop) {
    m_stopOnNop = stopOnNop;
  }

  private Sfid bufferedSfid;

  /**
   * Allows the record reader to keep copies of the records it reads in an internal buffer, so they can be replayed later.
   * @param b true if we want to do buffering
   * @param flush if true, then save the current record (IF there is one) to the buffer
   */
  public void setRecordBuffering(boolean b, boolean flush) {
    // When flush is set, the current record is buffered at once, so replay starts with it.
    recordBuffering = b;
    if (recordBuffering) {
      if (recordBuffer == null) recordBuffer = new ArrayList();

      if (flush && m_readOk) {
        bufferCurrentRecord();
      }
    }
  }

  /**
   * change to replay mode using the buffer
   */
  public void setReplayingBuffer(boolean b, boolean reset) {
    replayingBuffer = b;
    // Replaying turns off buffering, so replayed records are not added to the buffer again.
    if (replayingBuffer) recordBuffering = false;
    if (reset) replayIndex = 0;
  }

  /**
   * clear the buffer and reset the modes
   */
  public void resetBuffering() {
    if (recordBuffer != null) recordBuffer.clear();
    replayingBuffer = false;
    replayIndex = 0;
    bufferedCount = 0;
  }

  /**
   * copy current record bytes to the buffer
   */
  private final void bufferCurrentRecord() {
    byte[] rec = new byte[bytesRead];
    System.arraycopy(buffer, 0, rec, 0, bytesRead);
    recordBuffer.add(rec);
    bufferedCount++;

    // Keeps the Sfid of the last buffered record.
    bufferedSfid = currentSfid;
  }

  /**
   * buffers the current record if buffering is on and a record was read
   */
  private final void bufferIfEnabled() {
    if (recordBuffering) {
      if (recordBuffer == null) recordBuffer = new ArrayList();
      if (m_readOk) bufferCurrentRecord();

    }
  }

  /**
   * Reads the next record from its source and sets up ready for content method calls. Returns a flag indicating that a record is ready to read.
   *
   * Note that NOPs are skipped while stopOnNop is set.
   *
   * If an output target was set with the setOutput() method, the raw record bytes are also written there.
   */
  public boolean readNextRecord()

  {
    DebugContext dc = readDebugContext;
    dc.entry();

    boolean noNops = false;

    /**
     * Keep going until we don't have a NOP, OR we have to process it.
     */

    while (!noNops) {

      if (!skipNextRead) {


        try {

          // Replay records from bufferUntilSfid take priority. Once they run out, replay mode
          // turns itself off and the same pass falls through to the record buffer or the input
          // stream.
          if (replayMode) {
            if (bufferedRecords.size() > 0) {
              byte[] data = (byte[]) bufferedRecords.remove(0);
              bytesRead = data.length;
              System.arraycopy(data, 0, buffer, 0, bytesRead);
            }
            else {
              replayMode = false;
            }
          }

          if (!replayMode) {
            if (replayingBuffer) {
              try {
                // Reading past the end of the record buffer raises an exception here. It is
                // reported like an I/O error and leaves the Sfid as IO_ERROR.
                byte[] data = (byte[]) recordBuffer.get(replayIndex);
                bytesRead = data.length;
                System.arraycopy(data, 0, buffer, 0, bytesRead);
                replayIndex++;
              }
              catch (Exception e) {
                bytesRead = -1;
                AfpCommonMessages.issueAfpRecordIoException(
                    logHandler, getLocationName(), getRecordCount(),
                    ExceptionUtil.getRootCauseDescription(e), e);
                dc.exception(e);
                dc.log(1,
                    "Problem reading buffered data: " + e);
                m_readOk = false;
                currentSfid = Sfid.IO_ERROR;
              }
            }

            else {
              bytesRead = m_input.read(buffer);
            }
          }

          if (bytesRead < 0) {
            m_readOk = false;
          }
          else {
            // An empty record is replaced by a single 0x40 byte, so parsing always has at least
            // one byte and the record is never taken as end of input.
            if (bytesRead == 0) {
              dc.log(5, "Read 0 byte record, adding 0x40");
              buffer[0] = 0x40;
              bytesRead = 1;
              m_readOk = true;
            }
            else {
              m_readOk = true;
            }
            /**
             * Now we're here, we have successfully read the record - so set up the index to the bytes & we can begin.
             */
            super.setBytes(buffer, 0, bytesRead);

            if (preParseEnabled) {
              runPreParse();
            }

            if (postParseEnabled) {
              runPostParse();
            }
          }
        }
        catch (IOException ioe) {
          AfpCommonMessages.issueAfpRecordIoException(
              logHandler, getLocationName(), getRecordCount(),
              ExceptionUtil.getRootCauseDescription(ioe), ioe);
          dc.exception(ioe);
          dc.log(1, "Problem reading data: " + ioe);
          m_readOk = false;
          currentSfid = Sfid.IO_ERROR;
        }
      } // skipNextRead

      if (m_readOk) {
        parseHeader();
        // Output, RVC capture and buffering all happen after parseHeader, because each depends on
        // the Sfid of the record just read.
        noNops = !(currentSfid == Sfid.NOP && m_stopOnNop);

        if (noNops && outputTarget != null) {
          writeOutput();
        }

        captureRvcBytes();

        // A record kept by skipNextRead was already buffered when it was first read, so it is not
        // buffered twice.
        if (recordBuffering && !skipNextRead) {
            bufferIfEnabled();
        }

        /**
         * if we're recording the nops, record the contents of the skipped NOP record.
         */
        if (!noNops) {

          if (collectNops) {
            if (AbstractNop.isNop(this)) {
              AbstractNop nop = AbstractNop.create(this);
              if (nop != null) {
                if (nopMappings == null) nopMappings = new ArrayList();
                nopMappings.add(nop);
                if (rvcMapper != null) {
                  rvcMapper.populateRvcMapping(nop);
                }
              }
            }
            else {
              // Requires setCollectNops(true) to have created nopRecords. Records that AbstractNop
              // recognises go to nopMappings instead.
              nopRecords.add(NopFieldReader.parseBytes(this, nopEnabled));
            }
          }

        }

      }
      else {
        // end of input: stop reading
        noNops = true;
        // End of input and read errors both end up here. An I/O error's IO_ERROR Sfid is
        // overwritten with END_OF_FILE.
        currentSfid = Sfid.END_OF_FILE;
        captureRvcBytes();
      }

      if (!skipNextRead) {
        // The record is dumped when nesting is 15 or deeper, or when debug level 15 is on. A kept
        // record is not dumped again.
        if (m_currentLevel >= 15 || dc.isEnabled(15)) {
          dumpRecord();
        }
      }

      // The skip applies to one call only. The next call reads a fresh record.
      skipNextRead = false;

    } // While !noNops

    dc.exit(m_readOk);
    return m_readOk;
  }

  private int counter = 1;

  /**
   * Throws a user notifiable error reporting an invalid record.
   */
  public void throwBadSfid(Object bytes) throws UserNotifiableException {
    DebugContext dc = throwValidationDebugContext;
    dc.entry();
    dc.exit();
      Message msg =
          new Message(AfpParserMessageId.BAD_SFID_ENCOUNTERED, new Object[] {new Integer(m_input.getRecordCount()), getFileDefName(), m_input.getLocationName(),
          currentSfid.m_shortName, "Invalid record"});

      BadSfidEncounteredMessage userMsg =
          new BadSfidEncounteredMessage(new Integer(m_input.getRecordCount()).toString(), getFileDefName(), m_input.getLocationName(), currentSfid.m_shortName,
          "Invalid record");

      throw new UserNotifiableException(msg, userMsg);
  }

  /**
   * Throws a user notifiable error if fewer than the given number of bytes are left in the record.
   */
  @Override
  public void verifyBytesLeftAtLeast(int bytes) throws UserNotifiableException {
    DebugContext dc = verifyBytesDebugContext;
    dc.entry();

    if (getBytesLeft() < bytes) {

      if (dc.isEnabled(5)) dc.log(5, "Not enough.  Bytes left=" + getBytesLeft() + ", Bytes needed=" + bytes);


      Message msg =
          new Message(AfpParserMessageId.RECORD_TOO_SHORT, new Object[] {new Integer(m_input.getRecordCount()), Integer.toHexString(currentSfid.m_code), getFileDefName(),
          m_input.getLocationName(), new Integer(bytes), new Integer(getBytesLeft())});


      RecordTooShortMessage userMsg =
          new RecordTooShortMessage(new Integer(m_input.getRecordCount()).toString(), Integer.toHexString(currentSfid.m_code), getFileDefName(), m_input.getLocationName(),
          new Integer(bytes).toString(), new Integer(getBytesLeft()).toString());

      throw new UserNotifiableException(msg, userMsg);
    }

    dc.exit();
  }

  /**
   * checking for the sfid
   * @throws UserNotifiableException
   */
  public void verifySfid(Sfid e) throws UserNotifiableException {
    DebugContext dc = validateSfidDebugContext;
    dc.entry();

    if (currentSfid.m_code != e.m_code) {
      dc.log(1, "It's not the Sfid that was expected - Expected" + e.m_shortName);

      Message msg =
          new Message(AfpParserMessageId.SFID_DIFFERENT_THAN_EXPECTED, new Object[] {new Integer(m_input.getRecordCount()), getFileDefName(), m_input.getLocationName(),
          currentSfid.m_shortName, e.m_shortName});

      SfidDifferentThanExpectedMessage userMsg =
          new SfidDifferentThanExpectedMessage(new Integer(m_input.getRecordCount()).toString(), getFileDefName(), m_input.getLocationName(), currentSfid.m_shortName,
          e.m_shortName.toString());

      throw new UserNotifiableException(msg, userMsg);
    }

    dc.exit();
  }

  /**
   * When set, the next read keeps the current record instead of reading a new one
   */
  private boolean skipNextRead = false;

  public final void skipNextRead() {
    skipNextRead = true;
  }

  private boolean m_mvsFormat = true;
  private boolean m_firstRecordPending = true;
  private boolean m_readOk = false;

  protected void parseHeader() {
    DebugContext dc = initDebugContext;
    dc.entry();

    // Parsing always starts from the first byte of the record, so a record kept by skipNextRead is
    // re-parsed from scratch rather than from where the last reader left it.
    setPosition(0);

    /** Take the first byte.  If it is 0x5A = Z, we are looking at MVS formatted data.
     */
    m_recordType = getUByte(0);

    // In pass-through mode, any record that does not start with 0x5A is line data, and its whole
    // buffer counts as the record length.
    if (m_recordType != 'Z' && passThrough) {
      lineData = true;
      currentSfid = Sfid.LINE_DATA;
      m_recordLength = getBufferLength();
    }
    else {
      lineData = false;

      // The format is fixed once, from the first record parsed: if it starts with 0x5A, every
      // later record is read with the 0x5A-prefixed layout. Turning pass-through on clears this
      // flag, so the format is never detected in pass-through mode.
      if (m_firstRecordPending) {
        m_mvsFormat = (m_recordType == 'Z');
        m_firstRecordPending = false;
      }

      int offset = 0;
      if (m_mvsFormat) {
        // In the 0x5A-prefixed layout, a record that lacks the leading 0x5A is taken as line data
        // and gets no Sfid from its bytes; its whole buffer counts as the record length.
        if (m_recordType != 'Z') {
          lineData = true;
          currentSfid = Sfid.LINE_DATA;
          m_recordLength = getBufferLength();
        }
        else {
          /**
           * The length field does not count the leading 0x5A byte.
           */
          m_recordLength = getMvsUInt2(1) + 1;

          /**
           * Store the Structured field ID.
           */

          currentSfid = Sfid.lookupSfid(getMvsUInt3(3));
            // Offset 6 is the flag byte: 0x5A at 0, length at 1-2, Sfid at 3-5.
            offset = 6;
        }
      }
      else {
        // Without the 0x5A prefix, every field sits one byte earlier: length at 0-1, Sfid at 2-4,
        // and the flag byte at offset 5.
        m_recordLength = getMvsUInt2(0);
        currentSfid = Sfid.lookupSfid(getMvsUInt3(2));
        offset = 5;
      }

      /**
       * Line data records have no further header fields.
       */
      if (!lineData) {
        // The header is the flag byte plus two sequence bytes, so the header length is 9 with the
        // 0x5A prefix and 8 without it.
        m_flagByte = getUByte(offset);
        offset++;
        m_sequenceNumber = getMvsUInt2(7);
        offset += 2;
        m_headerLength = offset;


        /**
         * If the high bit of the flag byte is set, an extension follows whose length adds to the header length.
         */
        if ((m_flagByte & 0x80) == 0) {
          m_headerLength += 0;
          m_extensionLength = 0;
        }
        else {
          // The extension length is read from the byte right after the header and added to the
          // header length, so getHeaderLength() and the start position include the extension.
          m_extensionLength = getUByte(offset);
          m_headerLength += m_extensionLength;
        }


      /**
       * Store the extendedFlag
       */
        m_extendedFlag = ( (m_flagByte & 0x20) != 0);

        int bufferLength = getBufferLength();
          /**
           * Check to see if the stated record length matches the bytes scanned in
           */
          if (m_recordLength < m_headerLength) {
        }
        // A record read with more bytes than its stated length is cut to the stated length, so
        // trailing bytes are not seen by the field readers. A record read with fewer bytes is left
        // as it is.
        if (m_recordLength < bufferLength) {
          super.truncateBuffer(m_recordLength);
        }
        else {
          if (m_recordLength > bufferLength) {
          }
        }
        // Moves the read position past the header. Offset-based reads such as getUByte,
        // createTriplet and readStringAt are relative to this position, not to the start of the
        // buffer.
        incrementPosition(m_headerLength);

      }
    }
    dc.exit();
  }

  /**
   * true if the current record is line data
   */
  private boolean lineData;

  /**
   * get next 8 bytes max from the record or the end of the record if less than 8, trimmed on the right.
   */
  public String readString() throws UserNotifiableException {
    return readStringAt(0);
  }

  public String readStringAt(int offset) throws UserNotifiableException {
    DebugContext dc = parseNameDebugContext;
    dc.entry();

    // This only checks the offset itself. An offset equal to the bytes left gives a length of 0
    // and so an empty string.
    verifyBytesLeftAtLeast(offset);

    // Reads at most 8 bytes after the offset. Example: with 20 bytes left and offset 4 it reads 8;
    // with 6 bytes left and offset 2 it reads 4.
    int bytesToRead = Math.min(8, (getBytesLeft()) - offset);
    String result = getEbcdicStringTrimmed(offset, bytesToRead);

    dc.exit(result);
    return result;
  }

  public String describeCurrentSfid() {
    DebugContext dc = reportStatusDebugContext;
    dc.entry();

    String result = "Current SFID: " + currentSfid.m_shortName;

    dc.exit(result);
    return result;
  }

  /**
   * @return the current SFID description followed by the requested offset range
   */
  public String hexDump(int start, int end) {
    DebugContext dc = reportStatusDebugContext;
    dc.entry();

    StringBuffer sb = new StringBuffer();

    sb.append(describeCurrentSfid());
    int from = getPosition() + start;
    int to = getPosition() + end;

    // The range is relative to the current position and must lie within the bytes left. Otherwise
    // only the Sfid description is returned.
    if (start > end || (getBytesLeft()) < end) {
      dc.log(1, "Cannot show hex values in the range " + start + " - " + end + " (valid range is 0 - " + getBytesLeft() + ")");
    }
    else {
      sb.append("; Hex values (Offset ");
      sb.append(from);
      sb.append(" to ");
      sb.append(to);
      sb.append("):");

      byte[] b = super.getByteArray(from, to - from);
      for (int i = 0; i < b.length; i++) {

        sb.append("");
      }
    }

    String result = sb.toString();

    dc.exit(result);
    return result;
  }

  /**
   * Checks if the indicated bit is on in this flag
   */
  public boolean isBitSet(int offset, int bitNumber) throws UserNotifiableException {
    DebugContext dc = bitOnDebugContext;
    dc.entry();

    boolean result = false;
    // Bits are numbered from the most significant bit of the first byte. Example: bitNumber 10
    // gives byteCount 2, so the byte at offset + 1 is read and bit 2 of it uses mask 0x20.
    int byteCount = (bitNumber / 8) + 1;

    // This only checks that offset + byteCount - 1 bytes remain.
    verifyBytesLeftAtLeast(offset + (byteCount - 1));

    byte flagByte = (byte) getUByte(offset + (byteCount - 1));

    // After the modulo, a negative bitNumber falls to the default branch and the result is false.
    bitNumber = bitNumber % 8;

    switch (bitNumber) {
      case 0:
        result = (flagByte & 0x80) != 0;
        break;
      case 1:
        result = (flagByte & 0x40) != 0;
        break;
      case 2:
        result = (flagByte & 0x20) != 0;
        break;
      case 3:
        result = (flagByte & 0x10) != 0;
        break;
      case 4:
        result = (flagByte & 0x08) != 0;
        break;
      case 5:
        result = (flagByte & 0x04) != 0;
        break;
      case 6:
        result = (flagByte & 0x02) != 0;
        break;
      case 7:
        result = (flagByte & 0x01) != 0;
        break;
      default:
        dc.log(1, "Bad bitNumber: " + bitNumber + " (must be in range 0-7)");
    }

    dc.exit(result);
    return result;
  }

  /**
   * Factory method for creating an AFP triplet object based on its triplet ID. If an unrecognised type is encountered then an UnknownTriplet is returned
   */

  public TripletBase createTriplet()
      throws UserNotifiableException {
    // A triplet needs at least its length byte and its ID byte. The ID is the second byte at the
    // current position.
    verifyBytesLeftAtLeast(2);

    int type = getUByte(1);

    switch (type) {
      case 0x01:
        return new CodePageTriplet(this);
      case 0x02:
        return new FullyQualifiedNameTriplet(this);
      case 0x04:
        return new MapValueTriplet(this);
      case 0x10:
        return new FontIndexTriplet(this);
      case 0x18:
        return new IsTypeIdTriplet(this);
      case 0x1D:
        return new ObsoleteTriplet1D(this);
      case 0x1F:
        return new FontDescriptorTriplet(this);
      case 0x20:
        return new CodePageTriplet2(this);
      case 0x21:
        return new ObjectTypeTriplet(this);
      case 0x22:
        return new ResourceIdTriplet(this);
      case 0x24:
        return new LocalIdTriplet(this);
      case 0x25:
        return new SectionIdTriplet(this);
      case 0x26:
        return new RotationTriplet(this);
      case 0x27:
        return new ObsoleteTriplet27(this);
      case 0x2D:
        return new DirectoryOffsetTriplet(this);
      case 0x36:
        return new AttributeValueTriplet(this);
      case 0x43:
        return new AssociatedObpTriplet(this);
      case 0x45:
        return new EjectControlTriplet(this);
      case 0x46:
        return new PageOverlayTypeTriplet(this);
      case 0x47:
        return new FrequencyTriplet(this);
      case 0x4B:
        return new UnitBaseTriplet2(this);
      case 0x4C:
        return new SizeTypeTriplet(this);
      case 0x4D:
        return new ObjectAreaPositionTriplet2(this);
      case 0x4E:
        return new ColorSpaceTriplet(this);
      case 0x50:
        return new EncodingSchemeTriplet(this);
      case 0x56:
        return new PageNumberTriplet(this);
      case 0x57:
        return new ByteExtentTriplet(this);
      case 0x58:
        return new SfOffsetTriplet(this);
      case 0x59:
        return new FieldExtentTriplet(this);
      case 0x5D:
        return new HorizontalScaleTriplet(this);
      case 0x62:
        return new TimeStampTriplet(this);
      case 0x64:
        return new ObsoleteTriplet64(this);
      case 0x65:
        return new CommentTriplet(this);
      case 0x68:
        return new MediumOrientationTriplet(this);
      case 0x6C:
        return new ObjectAreaPositionTriplet(this);
      case 0x70:
        return new PresentationFlagTriplet(this);
      case 0x71:
        return new MixingKeywordTriplet(this);
      case 0x72:
        return new ObsoleteTriplet72(this);
      case 0x73:
        return new ObsoleteTriplet73(this);
      case 0x80:
        return new SequenceLevelTriplet(this);
      case 0x81:
        return new PgpRgIdTriplet(this);
      case 0x82:
        return new ParameterSyntaxTriplet(this);
      case 0x8B:
        return new ResolutionTriplet(this);
      default:
        return new UnknownTriplet(this);
    }
  }

  /**
   * bytes left, ignoring trailing zero bytes beyond max
   */
  public int getTrimmedLength(int max) {
    int i = super.getBytesLeft();

    if (i > max) {
      // Only zero bytes past max are dropped. Example: 10 bytes left with the last 3 zero and max
      // 6 gives 7. A length at or below max is returned unchanged.
      while (i > max && super.getUByte(i - 1) == 0x00) {
        i--;
      }
    }

    return i;
  }



  /**
   * Add output processing.  This outputs up to and including the next record with the stated Sfid, starting with the current record.
   * @param os the OutputStream to which to write the output
   * @param sfid stop when we reach a record with this Sfid
   * @param carriageControl true = keep the leading 0x5A byte, adding it if the input is not in MVS format
   */
  public void setOutput(OutputStream os, Sfid sfid, boolean carriageControl) {
    outputTarget = new OutputTarget(os, sfid, carriageControl);

    // The current record is written at once, so output starts with the record that was current
    // when setOutput was called.
    writeOutput();
  }

  /**
   * Collects the raw record bytes for an RVC resource, up to and including the next record with the stated Sfid.
   */
  public void startRvcCapture(Sfid limitSfid, String aaaammdd, RvcType type) {
    rvcName = aaaammdd;
    rvcType = type;
    rvcBuffer = new ByteArrayOutputStream(20000);

    rvcEndSfid = limitSfid;
    // The current record is captured at once. If it already has the limit Sfid, the resource is
    // finished in this call.
    captureRvcBytes();
  }

  public void clearOutput() {
    outputTarget = null;
  }


  /**
   * Writes the current record to the output target, closing it once the end Sfid is reached
   */
  private final void writeOutput() {
    DebugContext dc = writeOutCurrentRecordDebugContext;
    dc.entry();

    // A record kept by skipNextRead was already written, so it is not written again.
    if (!skipNextRead) {
      if (!m_stopOnNop || currentSfid != Sfid.NOP) {
        try {
          // With carriage control, the 0x5A byte is kept, or added when the input lacks it.
          // Without carriage control, it is stripped from prefixed input. The output is always the
          // full buffer, so a record that was cut to its stated length is still written at its
          // read length.
          if (outputTarget.withCarriageControl) {
            if (!m_mvsFormat) {
              outputTarget.stream.write('Z');
            }
            outputTarget.stream.write(buffer, 0, bytesRead);
          }
          else {
            if (m_mvsFormat) {
              outputTarget.stream.write(buffer, 1, bytesRead - 1);
            }
            else {
              outputTarget.stream.write(buffer, 0, bytesRead);
            }
          }


          // The stream is closed and the target dropped once the end Sfid record has been written.
          // The end record itself is part of the output.
          if (currentSfid == outputTarget.endSfid) {
            outputTarget.stream.close();
            outputTarget = null;
          }

        }
        catch (Exception e) {
          dc.exception(e);
          throw new SelverixRuntimeException(e, "Error writing to resource file");
        }

        dc.exit();
      }
    }
  }

  private final void captureRvcBytes() {
    if (rvcBuffer != null && !skipNextRead) {
      try {
        if (bytesRead > 0) {
          rvcBuffer.write(buffer, 0, bytesRead);
        }

        // The record with the end Sfid is included before the resource is handed to rvcMapper. At
        // end of input this only matches if the end Sfid is END_OF_FILE.
        if (currentSfid == rvcEndSfid) {
          finishRvc();
        }
      }
      catch (Exception e) {
        throw new SelverixRuntimeException(e, "Error saving RVC resource file");
      }
    }
  }

  private static class OutputTarget {
    private OutputStream stream;
    private Sfid endSfid;
    private boolean withCarriageControl;

    private OutputTarget(OutputStream s, Sfid e, boolean cc) {
      stream = s;
      endSfid = e;
      withCarriageControl = cc;
    }
  }

  /**
   * directly access the buffer - useful if you want to process byte by byte, and you don't want to keep copying ranges of bytes.
   */
  public void exposeBuffer(ByteArrayRange b) {
    b.reset(buffer, 0, bytesRead);
  }

  /**
   * Set up the bytes, add to the RVC map, and reset
   */
  private void finishRvc() {
    try {
      rvcBuffer.close();
    }
    catch (Exception e) {
      throw new SelverixRuntimeException(e, "error collecting bytes for RVC resource");
    }
    byte[] bytes = rvcBuffer.toByteArray();
    rvcBuffer = null;

    // rvcMapper must be set before a capture finishes.
    rvcMapper.saveResourceVersionInfo(bytes, rvcName, rvcType);
  }

  /**
   * Get the file definition name of the input, or "unknown" if there is no input.
   */
  public String getFileDefName() {
    if (m_input == null) {
      return "unknown";
    }
    else {
      return m_input.getFileDefName();
    }
  }

  public void setCollectNops(boolean b) {
    collectNops = b;
    if (collectNops) {
      if (nopRecords == null) nopRecords = new ArrayList();
    }
  }

  public void setNopEnabled(boolean b) {
    nopEnabled = b;
  }

  public ArrayList getNopRecords() {
    return nopRecords;
  }

  public ArrayList getNopMappings() {
    return nopMappings;
  }

  public void clearNops() {
    if (nopRecords != null) {
      nopRecords.clear();
    }
    if (nopMappings != null) {
      nopMappings.clear();
    }
  }


  @Override
  public final String getEbcdicStringTrimmed(int offset, int length) {
    int pos = offset;
    int remaining = length;
    boolean ascii = false;

    // Returns an empty string rather than failing when the range runs past the record or the
    // length is 0.
    if (offset + length > super.getBytesLeft()) {
      getEbcdicStringTrimmedDebugContext.log(5, "Not enough bytes left to extract the desired string");
      return "";
    }
    if (length == 0) {
      getEbcdicStringTrimmedDebugContext.log(9, "String length is 0!");
      return "";
    }

    // skip leading EBCDIC blanks and punctuation; the first other byte decides whether the data is ASCII
    while (remaining > 0) {
      int value = getUByte(pos);
      if (value == 64 || value == 74 || value == 75 || value == 76 || value == 77 || value == 78 || value == 79
          || value == 80 || value == 90 || value == 91 || value == 92 || value == 93 || value == 94
          || value == 95 || value == 96 || value == 97 || value == 107 || value == 108 || value == 109
          || value == 110 || value == 111 || value == 122 || value == 123 || value == 124 || value == 125
          || value == 126) {
        remaining--;
        pos++;
        continue;
      }
      // Only the first byte that is not a skipped character decides the charset. A printable ASCII
      // value there makes the whole range decode as ASCII. If every byte was skipped, the range is
      // decoded as EBCDIC.
      if (value > 32 && value < 127) {
        ascii = true;
      }
      break;
    }

    // Both branches decode the full range from the original offset, so leading skipped bytes are
    // part of the result.
    if (ascii) {
      return super.getAsciiString(offset, length, true);
    }
    return trimPadding(getEbcdicString(offset, length, true));
  }

  public ResourceVersionAccess getRvcMapper() {
    return rvcMapper;
  }

  public void skipToSfid(Sfid sfid) {
    // At END_OF_FILE or IO_ERROR, the current record is kept for the next read, so that read
    // reports the same end again instead of reading further.
    while (currentSfid != sfid) {
      if (currentSfid == Sfid.END_OF_FILE || currentSfid == Sfid.IO_ERROR) {
        skipNextRead();
        break;
      }

      readNextRecord();
    }
  }

  /**
   * Reads ahead up to the record with the given Sfid, keeping copies of the records read and their CRC for replay.
   */
  public void bufferUntilSfid(Sfid sfid) {
    if (bufferedRecords == null) {
      bufferedRecords = new ArrayList();
    }
    if (crc == null) {
      crc = new CRC32();
    }
    else {
      crc.reset();
    }

    Sfid startSfid = null;
    if (bufferedRecords.size() == 0) {
      startSfid = currentSfid;
    }

    // Reads ahead until a record with the target Sfid is current. Each read record, the target
    // included, is copied and added to the CRC. The record current at the start is not copied.
    while (currentSfid != sfid) {
      if (currentSfid == Sfid.END_OF_FILE || currentSfid == Sfid.IO_ERROR) {
        skipNextRead();
        break;
      }

      readNextRecord();
      // The copy is limited to the stated record length and to the buffer size. Example: stated
      // 40, read 50 gives 40 bytes. A negative read count gives 0 bytes.
      int length = Math.max(0, Math.min(m_recordLength, Math.min(bytesRead, buffer.length)));
      byte[] data = new byte[length];
      System.arraycopy(buffer, 0, data, 0, length);
      crc.update(data);
      bufferedRecords.add(data);
    }

    // The Sfid is set back to the one current when buffering began, so the caller sees the
    // starting record again. The reached Sfid is kept for resetReplay. When replay records were
    // already pending, startSfid stays null.
    savedSfid = currentSfid;
    currentSfid = startSfid;
  }

  /**
   * Turns on or off reading records from the replay buffer
   * @param b
   */
  public void setReplayMode( boolean b) {
    replayMode = b;
  }

  /**
   * CRC of the buffered replay records, or an empty string if there are none
   */
  public String getCrcValue() {
    String sz = "";
    if( bufferedRecords != null && bufferedRecords.size() > 0 ) {
      // The CRC covers the records added by the latest bufferUntilSfid only, because the CRC is
      // reset at its start even when older records are still pending.
      sz = "" + crc.getValue();
    }
    return sz;
  }

  /**
   * drops the replay records and restores the Sfid reached by buffering
   */
  public void resetReplay() {
    if( bufferedRecords != null ) {
      bufferedRecords.clear();
      currentSfid = savedSfid;
    }
    replayMode = false;
  }

  public byte[] exportBytes() {
    // The range starts at the beginning of the buffer, given as the negative of the current
    // position.
    return exportToByteArray(-getPosition(), m_headerLength);
  }

  public int getHeaderLength() {
    return m_headerLength;
  }

  public void dumpRecord() {
   Debug.dump(m_input.getLocationName(), currentSfid.m_shortName + " - " + currentSfid.m_longName,
               m_input.getRecordCount(), buffer, 0, bytesRead);
  }

  /**
   * overrides the location name reported when set
   */
  private String locationOverride = null;
  public String getLocationOrDefault() {
    if( locationOverride != null ) return locationOverride;
    if( m_input != null ) return m_input.getLocationName();

    // Used when neither an override nor an input is present.
    return "'unknown'";
  }
  public void setLocationOverride( String s) {
    locationOverride = s;
  }

  private int recordCountOverride = -1;
  public int getRecordCountOrDefault() {
    // -1 means no override is set.
    if( recordCountOverride != -1 ) return recordCountOverride;
    if( m_input != null ) return m_input.getRecordCount();

    return 0;
  }
  public void setRecordCountOverride( int i) {
    recordCountOverride = i;
  }

  private byte[] paddingBytes = {0, (byte) 0x9C, (byte) 0x9F};
  private byte blankByte = 32;

  private final String trimPadding(String s) {
    String rs = s;

    if (s != null) {
      boolean strike = true;
      int end = s.length();
      // Walks back from the end and drops trailing characters whose low byte matches a padding
      // byte. It stops at the first character that does not match, so padding inside the string is
      // kept.
      for (int i = s.length() - 1; i >= 0; i--) {
        char ch = s.charAt(i);
        strike = false;

        for (int j = 0; j < paddingBytes.length; j++) {
          if ((byte) ch == paddingBytes[j]) {
            strike = true;
            break;
          }
        }

        if (!strike) {
          break;

        }

        end--;
      }

      if (end != s.length()) {
        rs = s.substring(0, end);
      }

    }

    return rs;
  }

}
