package com.selverix.d2e;

import com.selverix.d2e.exceptions.MainComponentFailedException;
import com.selverix.d2e.mail.MailServer;
import com.selverix.d2e.mail.messages.CommandMessageID;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.LicenseMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MessageType;
import com.selverix.d2e.mail.messages.SystemMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;

/**
 * This output component receives all the messages and output them to the console
 * and/or the log file as needed.
 * <P>
 */
public class OutputController extends MailablePausableThread {

  //__________________________________________________________________________
  // Attributes

  /**
   * Name of this class so we don't have to use reflexion...
   */
  private static final String CLASS_NAME = "OutputController"; 

  /**
   * Name of the ouput file.
   */
  private static final String OUTPUT_FILENAME = "output.log";

  /**
   * Debug/output times.
   */
  private static final DateFormat m_dateFormat =  DateFormat.getTimeInstance();

  /**
   * Flags to enable/disable the output to console and files.
   */
  private boolean m_consoleOut = false, m_fileOut = false, m_fileOpen = false;

  /**
   * Complete path to output file
   */
  private String m_outputFile = null;

  /**
   * Output file stream.
   */
  private FileOutputStream m_fileStream = null;


  /**
   * Print writer to ouput message to file.
   */
  private PrintWriter m_fileWriter = null;

  /**
   * Output directory.
   */
  private String m_outputDirectory = "";

  //__________________________________________________________________________
  // Debug
  private static final DebugContext m_dcCloseOutputFile =
                                          Debug.getDC("com.selverix.d2e.OutputController.closeOutputFile");
  private static final DebugContext m_dcWorkSlice =
                                          Debug.getDC("com.selverix.d2e.OutputController.workSlice");

  //__________________________________________________________________________
  // Construction
  /**
   * Default constructor sets default thread name.
   */
  public OutputController() throws MainComponentFailedException {
    // The thread name is set before init() so the startup notice and any debug output from
    // subscribing carry this name.
    setName("d2e-OutputController");
    init();
  }


  //__________________________________________________________________________
  // Public method

  /**
   * Initialize the mailbox block
   */
   public void init () throws MainComponentFailedException {
     // Only these message IDs reach this component's mailbox; a message type missing here is never
     // logged, whatever its severity.
     MailServer.addSubscriber(this, CommandMessageID.SHUTDOWN_D2E);
     MailServer.addSubscriber(this, JobMessageID.QUEUED);
     MailServer.addSubscriber(this, JobMessageID.EXCEPTION);
     MailServer.addSubscriber(this, JobMessageID.STARTED);
     MailServer.addSubscriber(this, JobMessageID.STOPPED);
     MailServer.addSubscriber(this, JobMessageID.FINISHED);
     MailServer.addSubscriber(this, JobMessageID.ERROR);
     MailServer.addSubscriber(this, JobMessageID.RESUMED);
     MailServer.addSubscriber(this, JobMessageID.SUSPENDED);
     MailServer.addSubscriber(this, JobMessageID.NO_NEW_JOBS_ALLOWED );
     MailServer.addSubscriber(this, LicenseMessageID.FEATURE_NOT_LICENCED);
     MailServer.addSubscriber(this, LicenseMessageID.FEATURE_REQUIRED);
     MailServer.addSubscriber(this, LicenseMessageID.LICENCE_WILL_EXPIRE);
     MailServer.addSubscriber(this, LicenseMessageID.LICENSE_CORRUPT);
     MailServer.addSubscriber(this, LicenseMessageID.LICENSE_EXPIRED);
     MailServer.addSubscriber(this, LicenseMessageID.SOFTWARE_LICENSED);
     MailServer.addSubscriber(this, LicenseMessageID.INVALID_HOST);
     MailServer.addSubscriber(this, LicenseMessageID.INVALID_PLATFORM);

     // Announces readiness only after every subscription is in place, so no listed message sent
     // after this notice can be missed.
     MailServer.send(new Message(SystemMessageID.COMPONENT_STARTED, getSubscriberName()),
                     getClass());
   }


  public void setOutputDirectory (String directory) {
    // Validate the directory
    File dir = new File (directory);
    // A path that is not an existing directory turns file output off rather than failing later
    // when the file is opened.
    if (dir.isDirectory()) {
      m_fileOut = true;
      m_outputDirectory = directory;
      // Built from the platform separator, for example "logs" gives "logs/output.log" on Unix.
      m_outputFile = directory + System.getProperty("file.separator")+ OUTPUT_FILENAME;
    }
    else {
      // The previous m_outputFile is kept, but it is never written while m_fileOut is false.
      m_fileOut = false;
    }

  }
  /**
   * Set console output.
   * @param flag enable console output.
   */
  public void setConsoleOutput (boolean flag) {
    m_consoleOut = flag;
  }

  /**
   * Output the message to console and output file as indicated by the configuration.
   *
   * @param msg       message to output
   * @exception IOException if cannot output to output file
   */
  private final void outputMessage(Message msg) throws IOException {
    StringBuffer sb = new StringBuffer();
    sb.append("\t");

    // The console line carries only the time of day, while the file line below carries date and
    // time, so file entries stay ordered across days.
    String time = m_dateFormat.format(new Date());
    String fileTime = DateFormat.getDateTimeInstance().format(new Date());

    sb.append(msg.getMessageID().getNumber());
    sb.append("\t");
    sb.append(MessageLocalizer.getInstance().formatBriefMessage(msg));



    // Print the message to console if ERROR or need to output to console.
    if (m_consoleOut || msg.getMessageID().getType().equals(MessageType.ERROR)) {
      // Errors always reach the console, even when console output is turned off.
      d2eMain.console(time + sb.toString());
    }



    // Print the message to output file is available
    if (m_fileOut) {
      // The file is normally opened by workSlice; this covers a message output while the file is
      // closed.
      if (!m_fileOpen) {
        // Open output file.
        openOutputFile();
      }

      // Nothing is flushed here; lines reach the file when closeOutputFile closes the writer at
      // the end of the batch.
      m_fileWriter.println(fileTime + sb.toString());

    }
  }

  /**
   * Open the output file for output.
   */
  private final void openOutputFile() throws IOException {
    // Append mode keeps earlier runs' entries; each batch reopens and extends the same file.
    m_fileStream = new FileOutputStream (m_outputFile, true); // set to "true" for append controls overwriting the file
    m_fileWriter = new PrintWriter(m_fileStream);
    m_fileOpen = true;
  }

  /**
   * If the file is openned, close it.
   *
   * @exception IOException if cannot close the file.
   */
  public void closeOutputFile() throws IOException {
    m_dcCloseOutputFile.entry();

    if (m_fileOpen) {
      // The writer is closed before the stream so its buffered text is written out first.
      m_fileWriter.close();
      m_fileStream.close();
      m_fileOpen = false;
    }

    m_dcCloseOutputFile.exit();
  }

  /**
   * Read and process input requests from the mail server.
   */
  public void workSlice() {
    m_dcWorkSlice.entry();

    boolean done = false;
    try {
      String reason = "";
      // Messages are collected for three seconds and then written as one batch, so the file is
      // opened at most once per slice.
      sleep(3000);

      // Loop on all the messages in the mailbox.
      if (isMailAvailable()) {
        // Open the output file.
        if (m_fileOut) {
          // Any exception here or while writing skips the rest of the batch; the finally block
          // still closes the file.
          openOutputFile();
        }
        while (isMailAvailable()) {
          Message message = getNextMessage();
          // debug
          if (m_dcWorkSlice.isEnabled(5)) {
            m_dcWorkSlice.log(5, message.getMessageID().getDebugString());
          }
          // Stop processing messages if shutdown command.
          if (message.getMessageID().equals(CommandMessageID.SHUTDOWN_D2E)) {
            // The shutdown message is still written and the rest of the mailbox is drained before
            // the thread stops.
            m_dcWorkSlice.log(5, "shutdown-encounted");
            done = true;
            }
          // output the message.
          outputMessage(message);
        }
      }
    }
    catch (Exception e) {
      m_dcWorkSlice.exception(e);
    }
    finally {
      try {
        // Runs even after an exception so the file handle is never left open between slices.
        closeOutputFile();
      }
      catch (Exception e) {
         m_dcWorkSlice.exception(e);
      }
      finally {
        m_dcWorkSlice.exit();
      }
      // Shutdown this thread.
      if (done) {
        // Called only after the file is closed, so the last batch, including the shutdown message,
        // is complete on disk.
        shutdownThread();
      }
    }
  }

  public String getSubscriberName()
  {
    return CLASS_NAME;
  }

    /**
     * Send a message informing dispatcher that this thread is about to complete.
     */
    public void stopping()
    {
          // The counterpart of the COMPONENT_STARTED notice sent from init().
          MailServer.send(new Message(SystemMessageID.COMPONENT_SHUTDOWN, getSubscriberName()),
                          getClass());
    }

}
