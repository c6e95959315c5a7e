/*
 * Polls a set of watched application directories on its own thread and turns each data file found
 * into a submitted job. The file is renamed with the queued extension, and the renamed path is
 * stored by job name. Job mail received through addMessage is drained on the same thread. QUEUED
 * or STARTED moves the entry from the waiting-for-queued map to the waiting-for-finish map. ERROR,
 * FINISHED, or STOPPED with errors renames the file to its final errored or finished name.
 * setSource must run first: it sets the owning monitor, has InputFileListenerConfig fill the
 * fields and directory list from the config file, and starts the thread once.
 */
package com.selverix.d2e.inputmonitors;

import com.selverix.d2e.CompletionCode;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.IMailSubscriber;
import com.selverix.d2e.mail.MailServer;
import com.selverix.d2e.mail.messages.CommandMessageID;
import com.selverix.d2e.mail.messages.JobMessage;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.system.PropertyFormat;
import com.selverix.d2e.types.D2ECommand;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.xml.PrintStreamXmlWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class InputFileListener extends java.lang.Thread
  implements
    IInputMonitorListener,
    IMailSubscriber
{

   /**
    * Second comma-separated token of the source string; read by reload, save, reset and getSource,
    * and still null if no source with a second token was given.
    */
   private String m_configFileName;
   /**
    * Kept equal to the prefix setSource checks, so the string built by getSource can be passed
    * back to setSource.
    */
   private final String m_className = "InputFileListener";

   /**
    * FIFO queue; getNextCommand takes from the front under this vector's lock.
    */
   private Vector  m_commandsVector;
   /**
    * Directories scanned in order on each pass; the config handler appends to it, RESET_SYSTEM
    * replaces it with a new vector and reloadParams clears it before reparsing.
    */
   private Vector  m_listenDirs;
   /**
    * FIFO mail queue filled by addMessage and emptied only by the run loop through getNextMessage.
    */
   private Vector m_messagesVector;

   //sleep for this many milli - secons between directory listings
   protected int    m_sleepMs = 1000;

   //after processing the file tag it with this extension
   protected String m_queuedExt = ".que";
   /**
    * Appended to the job-derived final name when a job errors, or stops with errors.
    */
   protected String m_erroredExt = ".err";
   /**
    * Appended to the job-derived final name when a job finishes.
    */
   protected String m_finishedExt = ".fin";
   /**
    * While this equals the default pattern, the final name is the plain job name; any other value
    * is expanded by translateFileName.
    */
   protected String m_finalFileNamePattern = "{d2eJobId}";
   /**
    * Also the placeholder translateFileName looks for; a pattern without it gets a job-name suffix
    * appended.
    */
   private static String defaultFileNamePattern = "{d2eJobId}";

   //set to shutdown this file listener.
   private boolean m_shutdown = false;
   /**
    * Guards start() so a later setSource only reparses the config; Thread.start on a started
    * thread throws IllegalThreadStateException.
    */
   private boolean m_started = false;

   //file d2e input monitor instance.
   private InputMonitor m_inputMonitor;

   //map of files that are waiting to be put into a queued state
   private HashMap m_filesWaitForQueued;
   /**
    * Job name to queued file path, filled from m_filesWaitForQueued on QUEUED or STARTED and
    * emptied on ERROR, FINISHED or STOPPED.
    */
   private HashMap m_filesWaitForFinish;

   private boolean m_deleteFileOnFinish;

   //counter used to make queued file names unique
   private int m_uniqueNo = 0;

   private static final DebugContext m_dcGetNextCommand = Debug.getInstance().
      getContext(
         "com.selverix.d2e.inputmonitors.InputFileListener.getNextCommand");
   private static final DebugContext m_dcShutdown = Debug.getInstance().
      getContext(
         "com.selverix.d2e.inputmonitors.InputFileListener.shutdown");
   private static final DebugContext m_dcProcessDataFile = Debug.getInstance().
      getContext(
         "com.selverix.d2e.inputmonitor.InputFileListener.processDataFile");
   private static final DebugContext m_dcRun = Debug.getInstance().getContext(
      "com.selverix.d2e.inputmonitor.InputFileListener.run");
   private static final DebugContext m_dcSetSource = Debug.getInstance().
      getContext(
         "com.selverix.d2e.inputmonitor.InputFileListener.setSource");
   private static final DebugContext m_dcSaveParams = Debug.getInstance().
      getContext(
         "com.selverix.d2e.inputmonitor.InputFileListener.saveParams");
   private static final DebugContext m_dcReloadParams = Debug.getInstance().
      getContext(
         "com.selverix.d2e.inputmonitor.InputFileListener.reloadParams");
   private static final DebugContext m_dcProcessMessage = Debug.getInstance().
      getContext(
         "com.selverix.d2e.inputmonitor.InputFileListener.processMessage");

   /**
    * All collections are created here, so they exist before setSource starts the thread.
    */
   public InputFileListener()
   {
      m_commandsVector = new Vector();
      m_listenDirs = new Vector();
      m_messagesVector = new Vector();
      m_filesWaitForQueued = new HashMap();
      m_filesWaitForFinish = new HashMap();
   }

   /******************************************
	 *
	 * This method processes the config file.
	 *
	 ********************************************/
   public void setSource(InputMonitor sourceMonitor, String
                         source)
      throws
      SelverixException
   {
      m_dcSetSource.entry();

      if (m_dcSetSource.isEnabled(5))
      {
         m_dcSetSource.log(5, source);
      }

      m_inputMonitor = sourceMonitor;

      // Expected form is "InputFileListener,<config file>". For example,
      // "InputFileListener,cfg/listen.xml" sets the config name to cfg/listen.xml; a first token
      // without that prefix leaves everything but the monitor unchanged.
      StringTokenizer stMain = new StringTokenizer(source, ",");

      if (stMain.hasMoreTokens())
      {
         String id = stMain.nextToken();

         if (id.startsWith("InputFileListener"))
         {
            if (stMain.hasMoreTokens())
            {
               // With no second token, the previous config name, null on first use, is what gets
               // parsed.
               m_configFileName = stMain.nextToken();
            }

            // Parsing sets the extension, delay and pattern fields directly and appends the parsed
            // directories to those already held.
            InputFileListenerConfig config = new InputFileListenerConfig(this);

            try
            {
               config.parseConfigFile( m_configFileName);
            }
            catch (Exception e)
            {
               m_dcSetSource.exception(e);
               // Because start comes after parsing, a config that fails to parse leaves the thread
               // unstarted.
               throw new SelverixException(e, e.getLocalizedMessage());
            }

            if (m_started == false)
            {
               m_dcSetSource.log(9, "startingthread");
               m_started = true;
               this.start(); //start off InputFileListener process
            }
         }
      }

      m_dcSetSource.exit();
   }

   /**
    * Not synchronized; only processDataFile on the listener thread calls it. With the counter at 3
    * and the clock at 12345 ms, it returns "_4_12345".
    */
   private final String getUniqueNoString()
   {
      /* Bump the unique number.  This is used
       ** to create a unique queued file name
       ** in the event that processDataFile() is called more than one time
       ** in a ms.
       */
      m_uniqueNo++;

      StringBuffer sb = new StringBuffer();
      sb.append("_");
      sb.append(m_uniqueNo);
      sb.append("_");
      sb.append(System.currentTimeMillis());

      return sb.toString();
   }

   /**
    * Returns the oldest command and removes it, or null when the queue is empty; it never blocks.
    */
   public D2ECommand getNextCommand()
      throws
      SelverixException
   {
      m_dcGetNextCommand.entry();
      D2ECommand command = null;

      synchronized (m_commandsVector)
      {
         if (m_commandsVector.size() > 0)
         {
            command = (D2ECommand) m_commandsVector.elementAt(0);
            m_commandsVector.removeElementAt(0);
            m_dcGetNextCommand.exit(command.getDebugString());
            return command;
         }
      }
      m_dcGetNextCommand.exit(null);
      return null;
   }

   /**
    * Only sets the flag. The loop notices it after finishing the current pass and its sleep, so
    * the thread can run up to one more pass.
    */
   public void shutdown()
   {
      m_dcShutdown.entry();

      m_shutdown = true;
      m_dcShutdown.exit();
   }

   /**
 * Called internally when its found a file
 *
 * @param   appDir      the application directory the file was found in
 * @param   fileName    java.lang.String
 */
   private final void processDataFile(InputListenerAppDir appDir,
                                      String fileName)
   {
      m_dcProcessDataFile.entry();

      if (m_dcProcessDataFile.isEnabled(5))
      {
         m_dcProcessDataFile.log(5, fileName);
      }

      String curFile = appDir.getDirWatch() + File.separator + fileName;
      File   fileOb = new File(curFile);

      // For directory /in, file a.dat and ".que", this gives "/in/a.dat.que_4_12345". The
      // counter-plus-time suffix keeps two files queued in the same millisecond apart.
      String renamedFile = 
         curFile + m_queuedExt + getUniqueNoString();

      File renfileOb = new File(renamedFile);

      // If the rename fails, no job is made and the file is left under its name.
      if (fileOb.renameTo(renfileOb))
      {
         D2eProcess process = D2eProcess.getInstance();

         try
         {

            //Create a job.
            String applicationName = appDir.getApplicationName();
            // Job variables are substituted into the application name and the I/O directive before
            // the job is created.
            applicationName = PropertyFormat.format(process.getJobVariables(),
                                                    applicationName);

            String inputIODirective = PropertyFormat.format(process.
               getJobVariables(),
               appDir.getInputIODirective());

            // The input is the directive followed directly by the renamed path, with nothing
            // between them.
            JobRecord jobRecord = process.createJob(applicationName
               ,
               inputIODirective
               + renamedFile,
               (String) null);

            //Mark the job as input file tagged
            jobRecord.setInputFileTagged(true);

            //Submit the job to a JobManager
            D2eProcess.getJobManager().submitJob(
               jobRecord, false);

            //Save a place holder for this JobRecord so that when its finished
            //we can give the data file, its final name.
            m_filesWaitForQueued.put(jobRecord.getJobName(), renamedFile);
         }
         catch (Exception e)
         {
            // Reached on any failure in formatting, job creation or submission; the file goes
            // straight to the errored extension and is never put in either map.
            e.printStackTrace();
            // No job was made, so the file ends as an errored file, as a failed job's does.
            renfileOb.renameTo(new File(curFile + m_erroredExt));
         }
      }

      m_dcProcessDataFile.exit();
   }

   @Override
   public void run()
   {
      DebugContext dc = m_dcRun;

      dc.entry();

      // For example, "d2e-InputFileListener-InputFileListener,cfg/listen.xml".
      this.setName("d2e-InputFileListener-" + getSource());

      /* Setup to be notified of the following events:
       **	(1) Reset System...so we can reload the configuration file.
       **	(2) Job Error...so we can rename the data file to an ".err" file.
       **	(3) Job Finished...so we can rename the data file to an ".fin" file.
       **	(4) Job Queued or Started...so we can track the data file
       **		until the job completes.
       **	(5) Job Stopped...so we can rename the data file to an ".err" file.
       */

      MailServer.addSubscriber(this, CommandMessageID.RESET_SYSTEM);
      // Subscriptions are made on the listener thread, so no job mail is received before the
      // thread starts.
      MailServer.addSubscriber(this, JobMessageID.ERROR);
      MailServer.addSubscriber(this, JobMessageID.FINISHED);
      MailServer.addSubscriber(this, JobMessageID.QUEUED);
      MailServer.addSubscriber(this, JobMessageID.STARTED);
      MailServer.addSubscriber(this, JobMessageID.STOPPED);

      while (!m_shutdown)
      {
         //Check for any mail()
         try
         {
            // All queued mail is handled before the directories are scanned, so finished jobs are
            // renamed ahead of new files being queued.
            while (isMailAvailable())
            {
               Message msg = getNextMessage();
               if (msg != null)
               {
                  processMessage(msg);
               }
            }
         }
         catch (InterruptedException e)
         {
            dc.exception(e);
            // Each failure goes to the monitor and the loop goes on. The failing message is
            // already removed, and any messages left are drained on the next pass.
            m_inputMonitor.handleListenerError(e, this);
         }
         catch (Exception e)
         {
            dc.exception(e);
            m_inputMonitor.handleListenerError(e, this);
         }

         //check for data files.
         for (int i = 0; i < m_listenDirs.size(); i++)
         {
            //iterate through each directory to see if there is any data waiting.
            InputListenerAppDir appDir =
               (InputListenerAppDir) m_listenDirs.elementAt(i);
            String curFile = appDir.getNextFile();

            //process any new data files
            if (curFile != null)
            {
               dc.log(5, "DataFile={0}", curFile);

               processDataFile(appDir, curFile);
            }
            else
            {
               dc.log(9, "no-data-file");
            }
         }

         // A zero or negative delay makes the loop poll with no pause.
         if (m_sleepMs > 0)
         {
            dc.log(9, "enter_sleep");
            try
            {
               sleep(m_sleepMs);
            }
            catch (Exception e)
            {
               // An interrupt during sleep is only logged; the loop continues and rechecks the
               // shutdown flag.
               dc.exception(e);
            }

            dc.log(9, "exit_sleep");
         }
      }

      System.out.println(getSource() + "..shutdown");
      dc.exit();
   }

   /***************************************************
 * All input listeners have a source.  This allows this listener to be brought back up on
 * a reset.
 *
 * @return	Source = InputFileListener, config file name
 *
 */
   public java.lang.String getSource()
   {
      return this.m_className + "," + m_configFileName;
   }

   /***************************************************
 * This is a message subscriber
 * @return   the source of this listener
 */
   public String getSubscriberName()
   {
      return getSource();
   }

   public void addMessage(Message newMessage)
   {
      // Called by the mail side; Vector's own synchronization lets this append run alongside the
      // listener thread's reads.
      m_messagesVector.addElement(newMessage);
   }

   public boolean isMailAvailable()
   {
      if (m_messagesVector.size() > 0)
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   /**
    * Each setter notifies the monitor, so setSource must have set m_inputMonitor first.
    */
   public void setSleepMs(int newValue)
   {
      m_sleepMs = newValue;
      m_inputMonitor.fireParametersChanged(this);
   }

   public int getSleepMs()
   {
      return m_sleepMs;
   }

   public void setQueuedExt(String newValue)
   {
      m_queuedExt = newValue;
      m_inputMonitor.fireParametersChanged(this);
   }

   public String getQueuedExt()
   {
      return m_queuedExt;
   }

   public void setFinishedExt(String newValue)
   {
      m_finishedExt = newValue;
      m_inputMonitor.fireParametersChanged(this);
   }

   public String getFinishedExt()
   {
      return m_finishedExt;
   }

   public void setErroredExt(String newValue)
   {
      m_erroredExt = newValue;
      m_inputMonitor.fireParametersChanged(this);
   }

   public String getErroredExt()
   {
      return m_erroredExt;
   }

   public void setFinalFileNamePattern(String newValue)
   {
      m_finalFileNamePattern = newValue;
      m_inputMonitor.fireParametersChanged(this);
   }

   public String getFinalFileNamePattern()
   {
      return m_finalFileNamePattern;
   }

   /**
    * Changes the file later used by reloadParams, saveParams, RESET_SYSTEM and getSource.
    */
   public void setConfigFile(String newValue)
   {
      m_configFileName = newValue;
      m_inputMonitor.fireParametersChanged(this);
   }

   public String getConfigFile()
   {
      return m_configFileName;
   }

   public Enumeration getApplicationDirs()
   {
      // Enumerates the live vector, so changes made while the enumeration is in use show through
      // it.
      return m_listenDirs.elements();
   }

   public void removeApplicationDir(InputListenerAppDir appDir)
   {
      m_listenDirs.removeElement(appDir);
   }

   public void addApplicationDir(InputListenerAppDir appDir)
   {
      m_listenDirs.addElement(appDir);
   }

   public void reloadParams()
      throws
      Exception
   {
      m_dcReloadParams.entry();

      // Directories are cleared before parsing, so a parse failure leaves no directories to scan.
      m_listenDirs.clear();
      InputFileListenerConfig config = new InputFileListenerConfig(this);
      config.parseConfigFile(m_configFileName);

      m_dcReloadParams.exit();
   }

   public void saveParams()
      throws
      FileNotFoundException
   {
      m_dcSaveParams.entry();

                /*
                 *  Setup the XML writer.
                 */
      PrintStream ps = new PrintStream(new
                         FileOutputStream(m_configFileName));
      try
      {
         PrintStreamXmlWriter writer = new PrintStreamXmlWriter(ps);
         InputFileListenerConfig config = new InputFileListenerConfig(this);
         config.writeXml(writer);
      }
      finally
      {
         ps.close();
      }

      m_dcSaveParams.exit();
   }

   public Message getNextMessage()
      throws
      InterruptedException
   {
      // Returns null when empty; otherwise it removes and returns the oldest message.
      if (m_messagesVector.size() == 0)
      {
         return null;
      }
      else
      {
         Message oldMessage = (Message) m_messagesVector.firstElement();
         m_messagesVector.remove(oldMessage);
         return oldMessage;
      }
   }

   private final void processMessage(Message msg)
      throws
      Exception
   {
      // A reset rebuilds the directory list from the config file. Files already tracked in both
      // maps are kept, so jobs in flight still get their final names.
      if (msg.getMessageID().equals(CommandMessageID.RESET_SYSTEM))
      {
         m_listenDirs = new Vector();
         InputFileListenerConfig config = new InputFileListenerConfig(this);
         config.parseConfigFile(m_configFileName);
      }

      // Only a level-5 diagnostic dump; it changes no state.
      if (m_dcProcessMessage.isEnabled(5))
      {
         if (msg instanceof JobMessage)
         {
            JobMessage jobMsg = (JobMessage) msg;

            JobRecord jobRec = jobMsg.getJobRecord();

            CompletionCode compCode = jobRec.getCompletionCode();

            m_dcProcessMessage.log(5,
                                    "-----------------------------------------------");
            m_dcProcessMessage.log(5,
               "JobId: " + ( ( JobMessage) msg).
               getJobRecord().
               getJobName());
            m_dcProcessMessage.log(5,
                                    "msg ID: " + msg.getMessageID());
            m_dcProcessMessage.log(5,
                                    "msg Str: " + msg.getMessageString());
            m_dcProcessMessage.log(5,
               "SenderClassName: " + msg.
               getSenderClassName());
            m_dcProcessMessage.log(5,
                                    "jobRec.hasErrors(): " +
                                    jobRec.hasErrors());
            m_dcProcessMessage.log(5,
                                    "jobRec.hasExceptions(): " +
                                    jobRec.hasExceptions());

            if (compCode != null)
            {
               m_dcProcessMessage.
                  log(5, "compCode.getId()"
                      + compCode.getId());
               m_dcProcessMessage.
                  log(5, "compCode.getDescription()"
                      + compCode.getDescription());
            }
            m_dcProcessMessage.log(5,
                                    "-----------------------------------------------");
         }
      }

      // Only the first of QUEUED or STARTED moves the entry; the second finds nothing. Jobs not
      // made by this listener are never in the map and are ignored.
      if (msg.getMessageID().equals(JobMessageID.QUEUED)
          || msg.getMessageID().equals(JobMessageID.STARTED))
      {
         JobRecord jobRec = null;
         if (msg instanceof JobMessage)
         {
            jobRec = ( (JobMessage) msg).getJobRecord();
            String jobId = jobRec.getJobName();

            //Get a JobRecord object that was previously stored.
            if (m_filesWaitForQueued.containsKey(jobId))
            {
               String sourceFileName = (String) m_filesWaitForQueued.remove(
                  jobId);
               m_filesWaitForFinish.put(jobId, sourceFileName);
            }
         }
      }

      if (msg.getMessageID().equals(JobMessageID.ERROR))
      {
         JobRecord jobRec = null;
         if (msg instanceof JobMessage)
         {
            JobMessage jobMsg = (JobMessage) msg;

            jobRec = jobMsg.getJobRecord();
            String jobId = jobRec.getJobName();

            //Get a JobRecord object that was previously stored.
            if (m_filesWaitForFinish.containsKey(jobId))
            {
               String sourceFileName = (String) m_filesWaitForFinish.remove(
                  jobId);
               File ob = new File(sourceFileName);
               // For /in/a.dat.que_4_12345 and job J, the errored name is /in/J.err, in the same
               // directory as the queued file.
               String destFileName = ob.getParent()
                  + File.separator + jobId + m_erroredExt;

               // A null or empty pattern is reset to the default permanently, not just for this
               // message.
               if (m_finalFileNamePattern == null || m_finalFileNamePattern.
                   length() == 0)
               {
                  m_finalFileNamePattern = defaultFileNamePattern;
               }

               if (!m_finalFileNamePattern.equals(defaultFileNamePattern))
               {
                  destFileName = ob.getParent()
                     + File.separator + translateFileName(
                     m_finalFileNamePattern,
                     jobMsg.
                     getJobRecord())
                     + m_erroredExt;
               }

               // The result of the rename is not checked; on failure the file keeps its queued
               // name.
               ob.renameTo(new File(destFileName));
            }
         }
      }

      // The entry is removed whether or not the job had errors. A job stopped without errors
      // leaves its file under the queued name.
      if (msg.getMessageID().equals(JobMessageID.STOPPED))
      {
         JobRecord jobRec = null;
         if (msg instanceof JobMessage)
         {
            JobMessage jobMsg = (JobMessage) msg;

            jobRec = jobMsg.getJobRecord();
            String jobId = jobRec.getJobName();

            //Get a JobRecord object that was previously stored.
            if (m_filesWaitForFinish.containsKey(jobId))
            {
               String sourceFileName = (String) m_filesWaitForFinish.remove(
                  jobId);
               File ob = new File(sourceFileName);

               if (jobMsg.getJobRecord().hasErrors())
               {
                  String destFileName = ob.getParent()
                     + File.separator + jobId + m_erroredExt;

                  if (m_finalFileNamePattern == null || m_finalFileNamePattern.
                      length() == 0)
                  {
                     m_finalFileNamePattern = defaultFileNamePattern;
                  }

                  if (!m_finalFileNamePattern.equals(defaultFileNamePattern))
                  {
                     destFileName = ob.getParent()
                        + File.separator
                        + translateFileName(
                        m_finalFileNamePattern,
                        jobMsg.getJobRecord())
                        + m_erroredExt;
                  }

                  ob.renameTo(new File(destFileName));
               }
            }
         }
      }

      if (msg.getMessageID().equals(JobMessageID.FINISHED))
      {
         JobRecord jobRec = null;
         if (msg instanceof JobMessage)
         {
            JobMessage jobMsg = (JobMessage) msg;

            jobRec = jobMsg.getJobRecord();
            String jobId = jobRec.getJobName();

            //Get a JobRecord object that was previously stored.
            if (m_filesWaitForFinish.containsKey(jobId))
            {
               String sourceFileName = (String) m_filesWaitForFinish.remove(
                  jobId);
               File ob = new File(sourceFileName);
               // For /in/a.dat.que_4_12345 and job J, the finished name is /in/J.fin.
               String destFileName = ob.getParent()
                  + File.separator + jobId + m_finishedExt;

               if (m_finalFileNamePattern == null || m_finalFileNamePattern.
                   length() == 0)
               {
                  m_finalFileNamePattern = defaultFileNamePattern;
               }

               if (!m_finalFileNamePattern.equals(defaultFileNamePattern))
               {
                  destFileName = ob.getParent()
                     + File.separator + translateFileName(
                     m_finalFileNamePattern,
                     jobMsg.
                     getJobRecord())
                     + m_finishedExt;
               }

               ob.renameTo(new File(destFileName));
            }
         }
      }

      m_dcProcessMessage.exit();
   }

   /**
    * Expands a non-default final-name pattern with the job's variables. A pattern without the
    * job-id placeholder first gets the tail of the job name from its second-last underscore
    * appended.
    */
   private final String translateFileName(String finalName, JobRecord jobRec)
   {
      StringBuffer newFileName = new StringBuffer(finalName);
      int pos = newFileName.indexOf(defaultFileNamePattern);
      String jobId = "";
      String reformatted = null;
      Properties jobVariables = null;
      String formattedString = null;

      if (pos == -1)
      {
         jobId = jobRec.getJobName();
         // For job name "APP_7_42", the outer lastIndexOf gives 5, substring gives "APP_7", and
         // the inner lastIndexOf gives 3. The suffix is "_7_42", so "{batch}" becomes
         // "{batch}_7_42". The job name needs at least two underscores, or substring throws.
         int strPos = jobId.substring(0, jobId.lastIndexOf('_'))
            .lastIndexOf('_');
         jobId = jobId.substring(strPos);
         newFileName.append(jobId);
      }

      formattedString = newFileName.toString();

      // With no job variables, the name is returned with its placeholders unexpanded.
      jobVariables = jobRec.getJobVariableProperties();

      if (jobVariables != null)
      {
         formattedString = PropertyFormat.format(jobVariables,
                                                 formattedString);

         int i = 0;

         //Recurse to ensure that variables embedded within variables will be replaced.
         // ie. var1=ab var2=cd var3=def12var1var2
         while (true)
         {
            // Formatting repeats until no brace remains, a pass changes nothing, or 100 passes are
            // done, so names whose values refer to each other still end.
            if (formattedString.indexOf('{') == -1)
            {
               break;
            }
            else
            {
               i = i + 1;
               reformatted = PropertyFormat.format(jobVariables, formattedString);

               if (reformatted.equals(formattedString))
               {
                  break;
               }
               else
               {
                  formattedString = reformatted;
               }

               if (i == 100)
               {
                  break;
               }
            }
         }
      }

      return formattedString;
   }

}
