package com.selverix.d2e.dcom;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.dcom.parm.JobSubmitterParm;
import com.selverix.d2e.mail.IMailSubscriber;
import com.selverix.d2e.mail.MailServer;
import com.selverix.d2e.mail.messages.CommandMessageID;
import com.selverix.d2e.mail.messages.JobMessage;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.report.IReportListener;
import com.selverix.d2e.report.ReportFactory;
import com.selverix.d2e.transform.common.mfct.IMfctSessionPassback;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.message.BaseMessage;

import java.util.Vector;

/**
 * Submits jobs to the mail server and passes job and report messages on to registered JobListeners.
 */

public class JobSubmitter implements IMailSubscriber, IMfctSessionPassback
{
    // Debug
    private static final DebugContext m_dc                   = Debug.getDC("com.selverix.d2e.dcom.JobSubmitter");
    /**
     * Used only by submitJob; m_dc serves the session passback logging.
     */
    private static final DebugContext m_dcSubmitJob      = Debug.getDC("com.selverix.d2e.dcom.JobSubmitter.submitJob");

    // Members
    private static int m_count = 0;

    /**
     * Listeners are called in registration order and on the caller's thread; the Vector is not
     * copied, so a listener removed during a callback can make the loop skip the next one.
     */
    private Vector         m_listeners = new Vector();
    private JobRecord      m_jobrecord;
    private boolean        m_isRunning = false;
    private MfctSession    m_mfctSession = null;
    private MfctParm       m_mfctParmOverride = null;

    /**
     * constructor - set to subscribe to various job messages related to the job object
     */

    public JobSubmitter()
    {
        // Subscribes for every job, so addMessage filters by job record and still forwards all job
        // messages to listeners.
        MailServer.addSubscriber(this, JobMessageID.QUEUED);
        MailServer.addSubscriber(this, JobMessageID.EXCEPTION);
        MailServer.addSubscriber(this, JobMessageID.STARTED);
        MailServer.addSubscriber(this, JobMessageID.STOPPED);
        MailServer.addSubscriber(this, JobMessageID.FINISHED);
        MailServer.addSubscriber(this, JobMessageID.ERROR);
        MailServer.addSubscriber(this, JobMessageID.RESUMED);
        MailServer.addSubscriber(this, JobMessageID.SUSPENDED);
    }

    /**
     * Register listener
     * @param listener JobListener to register to receive events
     */

    public void addMailListener(JobListener listener)
    {
        m_listeners.addElement(listener);
    }

    /**
     * remove listener
     *
     * @param listener JobListener to remove registration for events
     */

    public void removeMailListener(JobListener listener)
    {
        m_listeners.removeElement(listener);
    }

    /**
     * Send report message up to listener
     * @param msgobj Message object from mail server
     */

    private final void fireReportMessageEvent(Message msgobj)
    {
        MailEvent event = new MailEvent(this, msgobj);

        for (int i = 0; i < m_listeners.size(); i++)
        {
            JobListener callback = (JobListener) m_listeners.elementAt(i);
            callback.reportMessage(event);
        }
    }

    /**
     * Tell listeners that the report was closed
     */

    private final void fireReportClosedEvent()
    {
        for (int i = 0; i < m_listeners.size(); i++)
        {
            JobListener callback = (JobListener) m_listeners.elementAt(i);
            callback.reportClosed();
        }

        System.gc();
    }

    /**
     * Send job message up to listener
     * @param msgobj Message object from mail server
     */

    private final void fireJobMessageEvent(Message msgobj)
    {
        MailEvent event = new MailEvent(this, msgobj);

        for (int i = 0; i < m_listeners.size(); i++)
        {
            JobListener callback = (JobListener) m_listeners.elementAt(i);
            callback.jobMessage(event);
        }
    }

    /**
     * close - stops the job if it is running
     */

    public void close()
    {
        // Stop Job
        if (m_isRunning)
        {
            stopJob();
        }
    }

    /**
     * Send Message to Pause Job - Part of Job Cycle
     */

    public void pauseJob()
    {
        // Needs a submitted job; before the first submitJob m_jobrecord is null and this throws
        // NullPointerException, as do resumeJob, stopJob and getJobName.
        MailServer.send(new Message (CommandMessageID.SUSPEND_JOB, m_jobrecord.getJobName() ), getClass());
    }

    /**
     * Send Message to Resume Job - Part of Job Cycle
     */

    public void resumeJob()
    {
        MailServer.send(new Message(CommandMessageID.RESUME_JOB, m_jobrecord.getJobName() ), getClass());
    }

    /**
     * Send Message to Stop Job - Part of Job Cycle
     */

    public void stopJob()
    {
        MailServer.send(new Message(CommandMessageID.STOP_JOB, m_jobrecord.getJobName() ), getClass());
    }

    /**
     * submit a job to the mail server - using the values passed
     *
     * @param srcobj JobSubmitterParm with application, input, output and debug config files and font mode
     */

    public void submitJob(Object srcobj)
    {
        JobSubmitterParm parm = (JobSubmitterParm) srcobj;

        String srcAppFile    = parm.getApplicationFile();
        String srcInputFile  = parm.getInputFile();
        String srcOutputFile = parm.getOutputFile();
        String srcDebugFile  = parm.getDebugConfigFile();

        final DebugContext dc = m_dcSubmitJob;
        dc.entry();

        // Clear the resources of the previous job
        DcomD2EMain.getInstance().getResourceManager().clear();

        // Runs after the previous job's resources are cleared so they can be reclaimed before the
        // new job starts.
        System.gc();

        if (dc.isEnabled(9))
        {
            dc.log(9, "app=" + srcAppFile + ", input=" + srcInputFile + ", output=" + srcOutputFile);
        }

        try
        {
            if (srcDebugFile != null && srcDebugFile.length() > 0)
            {
                Debug.getInstance().readConfigFile(srcDebugFile);
            }

            String jobClass = "JobSubmitter";

            // m_count is static, so every JobSubmitter in the process draws a distinct job number
            // from one shared counter.
            m_jobrecord = new JobRecord(srcAppFile, jobClass, Integer.toString(m_count++), srcInputFile, srcOutputFile);

            // The job name is created before the record is sent, as the report lookup in
            // addMessage uses it when QUEUED arrives.
            D2eProcess.getInstance().getJobManager().createJobName(m_jobrecord);

            // Set additional parms
            m_jobrecord.setFontMode(parm.getFontMode());

            m_jobrecord.setIMfctSessionPassback (this);
            // The override set by setMfctParmOverride is taken now; a later change affects only
            // the next submitted job.
            m_jobrecord.setMfctParmOverride(m_mfctParmOverride);

            m_jobrecord.setGlyphInfoActive(true);

            // Send the job to the job queue
            MailServer.send(new Message (CommandMessageID.SUBMIT_JOB, m_jobrecord), getClass());
        }
        catch (Exception e)
        {
            // Errors are reported as a mail message rather than thrown, so callers see failures
            // only through listeners.
            MailServer.send(new Message(JobMessageID.ERROR, new Object[] { e.getLocalizedMessage() }), getClass());
        }
        finally
        {
            dc.exit();
        }
    }

    /**
     * get current job name
     */
    public String getJobName()
    {
        return (m_jobrecord.getJobName());
    }

    /**
     * pull a message off the mail queue
     * @return Message object or null
     */

    public Message getNextMessage() throws InterruptedException
    {
        return (null);
    }

    /**
     * get the subscriber name
     * @return subscriber name
     */

    public String getSubscriberName()
    {
        return ("JobSubmitter");
    }

    /**
     * add a new message to the mail queue.
     * in this case (no mail queue) process it directly and send it on
     *
     * @param msg Message to add
     */

    public void addMessage(Message msg)
    {
        // if the message is a job message for this job
        if (msg instanceof JobMessage)
        {
            // Reference comparison: only the record created by the latest submitJob matches, so
            // messages for an earlier job from this submitter no longer register a report
            // listener.
            if (((JobMessage) msg).getJobRecord() == m_jobrecord)
            {
                // if this is a queued message
                if (msg.getMessageID().equals(JobMessageID.QUEUED))
                {
                    // add a listener for the report
                    ReportFactory.getReport(m_jobrecord.getJobName()).addListener(new JobReportListener());
                    // Cleared only when the report listener is closed, so close() sends a stop for
                    // any job queued and not yet reported closed.
                    m_isRunning = true;
                }

                // Cleanup on Error
                if (msg.getMessageID().equals(JobMessageID.ERROR) ||
                    msg.getMessageID().equals(JobMessageID.EXCEPTION))
                {
                    System.gc();
                }
            }
        }

        // fire an event for the job message
        fireJobMessageEvent(msg);
    }

    /**
     * returns true if mail is available - mail is only queued for the report generator
     *
     * @return false - messages are processed directly
     */

    public boolean isMailAvailable()
    {
        // always return false (process directly)
        return (false);
    }

    // @Implement - IMfctSessionPassback

    /**
     * Get the MfctSession Object.
     */
    public Object getMfctSession()
    {
        // Retrieve the Mfct Session for Reuse.
        return m_mfctSession;
    }

    /**
     * Setter for the IMfctSessionPassback method
     */
    public void passbackMfctSession (Object obtainedMfctSession)
    {
        // Set the Local Owned MfctSession
        final DebugContext dc = m_dc;
        if (dc.isEnabled(1))
        {
            dc.log (1, "The MFCT Session has been passed back - " + obtainedMfctSession);
        }

        if (obtainedMfctSession instanceof MfctSession)
        {
            m_mfctSession = (MfctSession)obtainedMfctSession;
        }
        else
        {
            // A value that is not an MfctSession leaves the stored session unchanged.
            obtainedMfctSession = null;
        }
    }

    /**
     * Set the MfctParm Override that can be used to replace D2E's usual MfctParm input.
     */
    public void setMfctParmOverride (Object overrideMfct)
    {
        if (overrideMfct instanceof MfctParm)
        {
            m_mfctParmOverride = (MfctParm)overrideMfct;
        }
        else
        {
            m_mfctParmOverride = null;
        }
    }

    /**
     * Reinitialize Mfct Session - currently returns the existing session unchanged.
     */
    public Object reinitializeMfctSession (Object overrideMft)
    {
        if (m_mfctSession != null)
        {
            if (overrideMft instanceof MfctParm)
            {

            }
        }
        // Returns the stored session whatever the argument; null until a session has been passed
        // back.
        return m_mfctSession;
    }


    // Inner Classes
    /**
     * JobReportListener - register with the report server when a job is submitted and receive
     * report messages
     */

    private class JobReportListener implements IReportListener
    {
        public JobReportListener()
        {
        }

        /**
         * addMessage BaseMessages are ignored by this report listener.
         * @param msg the Message to add.
         * @throws Exception
         * @implement Selverix.D2e.ReportServer.IReportListener
         */

        public void addMessage(BaseMessage msg) throws Exception
        {
        }

        /**
         * addMessage Add a report Message to this report listener, except for messages 1008 and 1020.
         * @param msg the Message to add.
         * @throws Exception
         * @implement Selverix.D2e.ReportServer.IReportListener
         */

        public void addMessage(Message msg) throws Exception
        {
            // Message numbers 1008 and 1020 are dropped; every other report message reaches the
            // listeners.
            switch (msg.getMessageID().getNumber())
            {
                case 1008:
                case 1020:
                break;

                default:
                    fireReportMessageEvent(msg);
                break;
            }
        }

        /**
         * getListenerName Get the name of the Listener
         * @return the name of the Listener
         * @implement Selverix.D2e.ReportServer.IReportListener
         */

        public String getListenerName()
        {
            return ("JobSubmitter");
        }

        /**
         * close Close the report listener.
         * @implement Selverix.D2e.ReportServer.IReportListener
         */

        public void close()
        {
            // Marks the job finished before listeners hear of it, so a close() called from
            // reportClosed sends no stop.
            m_isRunning = false;

            // Fire a report closed event
            fireReportClosedEvent();
        }
    }

 }
