/*
 * Runs as a mailable, pausable thread that turns commands from pluggable input listeners into mail
 * messages and job submissions. The constructor subscribes to the shutdown message, then
 * starting() builds one listener per configured source by reflection and releases any thread
 * blocked in waitForInitToComplete. Each workSlice either handles one waiting mail message or
 * polls every listener in turn, draining its commands through processCommand, and then sleeps for
 * the configured interval. The listener vector and the parameters object change together: sources
 * are removed from both by the same index and appended to both when a listener's parameters
 * change.
 */
package com.selverix.d2e.inputmonitors;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.MailablePausableThread;
import com.selverix.d2e.d2eMain;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.MailServer;
import com.selverix.d2e.mail.messages.CommandMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.SystemMessageID;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.report.Report;
import com.selverix.d2e.system.SystemMessages;
import com.selverix.d2e.system.parm.InputMonitorParm;
import com.selverix.d2e.types.D2ECommand;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.BufferedReader;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The main monitor for input into the d2e system.
 */
public class InputMonitor extends MailablePausableThread {
    private BufferedReader m_in = null;
    private String m_sourceDirString = null;
    /**
     * Holds the listeners built by setupSources and addInputListener. removeInputSource uses a
     * listener's position here as the index to remove from the parameters, and listen() and
     * shutdownListeners() walk it from front to back.
     */
    private Vector m_inputSourceVector;
    private final String m_className = "InputMonitor";
    private InputMonitorParm m_parameters;
    private LogMessageHandler m_messageHandler;
    /**
     * Report name handed out by getDefaultCommandReport.
     */
    private final String DEFAULT_COMMAND_REPORT = "COMMANDREPORT";

    /**
     * Set by notifyInitIsCompleted and read under the monitor lock in waitForInitToComplete. It is
     * never cleared, so once init is complete, later waiters return at once.
     */
    private boolean m_initComplete = false;

    /**
     * Prefix for each debug context name below. Each context is looked up once per class and
     * shared by all instances.
     */
    private static final String m_debugClassName = "com.selverix.d2e.InputMonitor.";
    private static final DebugContext m_dcSetupSources = Debug
            .getDC(m_debugClassName + "setupSources");
    private static final DebugContext m_dcListen = Debug.getDC(m_debugClassName
            + "listen");
    private static final DebugContext m_dcInit = Debug.getDC(m_debugClassName
            + "init");
    private static final DebugContext m_dcWorkSlice = Debug
            .getDC(m_debugClassName + "workSlice");
    private static final DebugContext m_dcProcessMessage = Debug
            .getDC(m_debugClassName + "processMessage");
    private static final DebugContext m_dcProcessCommand = Debug
            .getDC(m_debugClassName + "processCommand");
    private static final DebugContext m_dcDoShutdownSystem = Debug
            .getDC(m_debugClassName + "doShutdownSystem");
    private static final DebugContext m_dcDoSubmitJob = Debug
            .getDC(m_debugClassName + "doSubmitJob");
    private static final DebugContext m_dcDoShutdownRequest = Debug
            .getDC(m_debugClassName + "doShutdownRequest");
    private static final DebugContext m_dcDoStopJob = Debug
            .getDC(m_debugClassName + "doStopJob");
    private static final DebugContext m_dcDoPauseJob = Debug
            .getDC(m_debugClassName + "doPauseJob");
    private static final DebugContext m_dcDoResumeJob = Debug
            .getDC(m_debugClassName + "doResumeJob");
    private static final DebugContext m_dcDoGetJobStatus = Debug
            .getDC(m_debugClassName + "doGetJobStatus");
    private static final DebugContext m_dcDoFlushSystem = Debug
            .getDC(m_debugClassName + "doFlushSystem");
    private static final DebugContext m_dcSetParameters = Debug
            .getDC(m_debugClassName + "setParameters");
    private static final DebugContext m_dcHandleListnerError = Debug
            .getDC(m_debugClassName + "handleListnerError");
    private static final DebugContext m_dcFireParametersChanged = Debug
            .getDC(m_debugClassName + "fireParametersChanged");
    private static final DebugContext m_dcRemoveInputSource = Debug
            .getDC(m_debugClassName + "removeInputSource");
    private static final DebugContext m_dcAddInputListener = Debug
            .getDC(m_debugClassName + "addInputListener");

    /**
     * Create an InputMonitor
     * 
     * @param parms
     *            parms for the monitor.
     * @throws Exception
     *             in case of trouble.
     */
    public InputMonitor(InputMonitorParm parms) throws Exception {
        // Prefixes the name the superclass assigned, so a thread named N becomes
        // d2e-InputMonitor-N.
        super.setName("d2e-InputMonitor-" + super.getName());
        m_parameters = parms;
        m_messageHandler = D2eProcess.getInstance().getSystemMessageHandler();
        // init only subscribes and announces the component. Listeners are built later in
        // starting(), so m_inputSourceVector stays null until then.
        init();
    }

    /**
     * Enumerates the live listener vector, which exists only after setupSources has run.
     */
    public Enumeration getInputSources() {
        return m_inputSourceVector.elements();
    }

    /**
     * Finds the listener by reference identity and, if it is there, removes it from the vector and
     * drops the parameter source at the same index. Returns that index, or -1 when the listener is
     * absent and nothing is changed.
     */
    public int removeInputSource(IInputMonitorListener imlToRemove) {
        DebugContext dc = m_dcRemoveInputSource;
        dc.entry();

        int i = -1;

        for (int j = 0; j < m_inputSourceVector.size(); j++) {
            if (imlToRemove == m_inputSourceVector.elementAt(j)) {
                i = j;
                break;
            }
        }

        // The index is found before the removal because the parameters are addressed by position,
        // not by listener.
        if (i > -1) {
            m_inputSourceVector.removeElement(imlToRemove);
            m_parameters.removeInputSource(i);
        }

        dc.exit(i);

        return i;
    }

    /**
     * Re-registers a listener whose source changed. The old entry is removed, the listener's
     * current source is appended to the parameters, and the listener is appended to the end of the
     * vector, so both now hold it last.
     */
    public void fireParametersChanged(IInputMonitorListener iml) {
        DebugContext dc = m_dcFireParametersChanged;
        dc.entry();

        removeInputSource(iml);
        // A ParmException is swallowed, so the listener is still appended even when the parameters
        // refused the source.
        try {
            m_parameters.addInputSource(iml.getSource());
        } catch (ParmException px) {
            // ignore
        }

        m_inputSourceVector.addElement(iml);

        dc.exit();
    }

    /**
     * Create a listener for each configured input source.
     */
    private final void setupSources() {
        DebugContext dc = m_dcSetupSources;
        dc.entry();

        // Declared outside the loop so the outer catch can report the last source that was read.
        String sourceStr = "";
        String source = "";

        // A new vector is created on every call, which discards any listeners that were registered
        // before.
        m_inputSourceVector = new Vector();

        try {
            for (int i = 0; i < m_parameters.getInputSourceCount(); i++) {
                source = m_parameters.getInputSource(i);
                if (ClassicFormatCheck.isClassicFormat())
                    m_messageHandler.logMessage(new Message(
                        SystemMessageID.INPUTMONITOR_ADD_LISTENER, source));
                else
                    SystemMessages.issueInputmonitorAddListener(
                        m_messageHandler, source);
                dc.log(9, "source={0}", source);

                // name of class to instantiate may have ',' and
                // parms afterward.
                StringTokenizer st = new StringTokenizer(source, ",");

                // Only the text before the first comma names the class, while the full source
                // string, parameters included, goes to setSource. For example, Foo,a,b loads
                // com.selverix.d2e.inputmonitors.Foo. An empty or all-comma source yields no token
                // and is used whole.
                if (st.hasMoreTokens()) {
                    sourceStr = st.nextToken();
                } else {
                    sourceStr = source;
                }

                try {
                    // Loads and initialises the named class through the system loader and creates
                    // it with its no-argument constructor. A missing class, a failed constructor
                    // or a class that is not an IInputMonitorListener all land in the catch below.
                    IInputMonitorListener iml = (IInputMonitorListener) Class
                            .forName(
                                "com.selverix.d2e.inputmonitors." + sourceStr,
                                true,
                                D2eProcess.getInstance()
                                        .getSystemLoaderFactory().getLoader())
                            .newInstance();

                    d2eMain.console("InputMonitor adding " + source);
                    // The listener receives this monitor and its full source string before it is
                    // added to the vector.
                    iml.setSource(this, source);

                    m_inputSourceVector.addElement(iml);
                } catch (Exception px) {
                    Message msg = new Message(
                        SystemMessageID.INPUTMONITOR_ADD_LISTENER_ERROR,
                        new Object[]{ExceptionUtil.getFullString(px), source});
                    d2eMain.console(msg.toString());
                    dc.exception(px);
                    if (ClassicFormatCheck.isClassicFormat())
                        m_messageHandler.logMessage(msg);
                    else
                        SystemMessages.issueInputmonitorAddListenerError(
                            m_messageHandler,
                            ExceptionUtil.getFullString(px), source);
                    MailServer.send(msg, getClass());
                    notifyInitIsCompleted();
                }
            }
        } catch (Exception px) {

            // Reached when reading the parameters fails. The error names the last source read, and
            // init is marked complete before returning.
            Message msg = new Message(
                SystemMessageID.INPUTMONITOR_ADD_LISTENER_ERROR, new Object[]{
                    ExceptionUtil.getFullString(px), source});
            dc.exception(px);
            if (ClassicFormatCheck.isClassicFormat())
                m_messageHandler.logMessage(msg);
            else
                SystemMessages.issueInputmonitorAddListenerError(
                    m_messageHandler,
                    ExceptionUtil.getFullString(px), source);
            MailServer.send(msg, getClass());
            dc.exception(px);
            notifyInitIsCompleted();

            return;
        } finally {
            dc.exit();
        }
    }
    
    /**
     * Adds one source at runtime. It first records the source in the parameters, then builds and
     * registers its listener the same way setupSources does. A failure here only reports the error
     * and leaves the init state alone.
     */
    public void addInputListener(String source)
    {
        DebugContext dc = m_dcAddInputListener;
        dc.entry();
        
        // add to parameters so that info can be persisted to disk.
        try {
            m_parameters.addInputSource(source);
        }
        catch (ParmException px) {
            // ignore
        }
        
        if (ClassicFormatCheck.isClassicFormat())
            m_messageHandler.logMessage(new Message(
                    SystemMessageID.INPUTMONITOR_ADD_LISTENER, source));
        else
            SystemMessages.issueInputmonitorAddListener(
                m_messageHandler, source);
            dc.log(9, "source={0}", source);

            // name of class to instantiate may have ',' and
            // parms afterward.
            StringTokenizer st = new StringTokenizer(source, ",");

            String sourceStr;
            if (st.hasMoreTokens()) {
                sourceStr = st.nextToken();
            } else {
                sourceStr = source;
            }

            // Unlike the parameters entry made above, the vector gains the listener only if
            // creation succeeds, so a failed source remains in the parameters without a listener.
            try {
                IInputMonitorListener iml = (IInputMonitorListener) Class
                        .forName(
                            "com.selverix.d2e.inputmonitors." + sourceStr,
                            true,
                            D2eProcess.getInstance()
                                    .getSystemLoaderFactory().getLoader())
                        .newInstance();

                d2eMain.console("InputMonitor adding " + source);
                iml.setSource(this, source);

                m_inputSourceVector.addElement(iml);
            } catch (Exception px) {
                Message msg = new Message(
                    SystemMessageID.INPUTMONITOR_ADD_LISTENER_ERROR,
                    new Object[]{ExceptionUtil.getFullString(px), source});
                d2eMain.console(msg.toString());
                dc.exception(px);
                if (ClassicFormatCheck.isClassicFormat())
                    m_messageHandler.logMessage(msg);
                else
                    SystemMessages.issueInputmonitorAddListenerError(
                        m_messageHandler,
                        ExceptionUtil.getFullString(px), source);
                MailServer.send(msg, getClass());
            }

            dc.exit();
        
        
    }

    /**
     * Command dispatch method for monitor.
     */
    protected void listen() {
        // Drains each listener completely, in vector order, before moving to the next one. A null
        // from getNextCommand marks that listener as empty for this pass.
        DebugContext dc = m_dcListen;
        try {
            dc.entry();

            for (int i = 0; i < m_inputSourceVector.size(); i++) {
                IInputMonitorListener iml = (IInputMonitorListener) m_inputSourceVector
                        .elementAt(i);
                if (dc.isEnabled(5))
                    dc.log(5, "listener=" + iml.getSource());

                for (;;) {
                    D2ECommand cmd = iml.getNextCommand();

                    if (cmd == null) {
                        break;
                    }
                    if (dc.isEnabled(9))
                        dc.log(9, "command=" + cmd.getDebugString());
                    processCommand(cmd);
                }
            }
        } catch (Exception px) {
            // Any exception aborts the whole pass, so listeners after the failing one wait until a
            // later slice. The error is mailed rather than rethrown.
            dc.exception(px);
            MailServer.send(
                new Message(SystemMessageID.INPUTMONITOR_LISTEN_ERROR,
                    ExceptionUtil.getFullString(px)), getClass());

            return;
        } finally {
            dc.exit();
        }
    }

    /**
     * startup init methods: subscribe for messages.
     */
    public void init() {
        // Subscribes only to SHUTDOWN_D2E, which is the single mail message processMessage acts
        // on. It then announces the component under its subscriber name.
        DebugContext dc = m_dcInit;
        dc.entry();

        MailServer.addSubscriber(this, CommandMessageID.SHUTDOWN_D2E);

        MailServer.send(new Message(SystemMessageID.COMPONENT_STARTED,
            getSubscriberName()), getClass());

        dc.exit();
    }
    
    public void starting()
    {
        // Init is marked complete after setupSources returns, even if setupSources already did so
        // after an error.
        setupSources();
        notifyInitIsCompleted();
    }

    public synchronized void waitForInitToComplete() {
        // The flag is checked under the lock, so a notify that happened before this call is not
        // missed. An interrupt is swallowed and the method returns.
        if (!m_initComplete) {
            try {
                wait();
            } catch (InterruptedException px) {
            }
        }
    }

    private final synchronized void notifyInitIsCompleted() {
        // May be called more than once. Each call sets the flag again and wakes every waiting
        // thread.
        m_initComplete = true;
        this.notifyAll();
    }

    public void stopping() {
        
    }

    public InputMonitorParm getParameters() {
        return m_parameters;
    }

    public String getSource() {
        return m_sourceDirString;
    }

    public void workSlice() {
        DebugContext dc = m_dcWorkSlice;
        dc.entry();

        try {
            // Each slice does one of two things. Pending mail takes priority over polling, so
            // listener commands wait while messages are queued.
            if (isMailAvailable()) {
                processMessage();
            } else {
                listen();
            }

            // The sleep follows either branch. Thread.sleep takes milliseconds, so an interval of
            // 500 allows at most two slices per second.
            sleep(m_parameters.getSleepInterval());

        } catch (Exception px) {
            // Any exception, including an interrupted sleep, ends the slice with only a debug
            // trace.
            dc.exception(px);
            return;
        } finally {
            dc.exit();
        }
    }

    /**
     * Examine waiting messages for processing.
     */
    private final void processMessage() {
        DebugContext dc = m_dcProcessMessage;
        dc.entry();

        try {
            Message message = getNextMessage();
            if (message != null && dc.isEnabled(5))
                dc.log(5, message.getMessageID().getDebugString());

            // On shutdown, the listeners are stopped and awaited first, then COMPONENT_SHUTDOWN is
            // logged and mailed, and only then does the thread terminate. Any other message is
            // consumed with no effect.
            if (message.getMessageID().equals(CommandMessageID.SHUTDOWN_D2E)) {

                // shutdown the listeners if needed
                shutdownListeners();
                
                // issue output message
                Message msg = new Message(
                        SystemMessageID.COMPONENT_SHUTDOWN,
                        getSubscriberName(), getClass());

                // dispatch
                if (ClassicFormatCheck.isClassicFormat()) m_messageHandler.logMessage(msg);
                else
                    SystemMessages.issueComponentShutdown(
                    m_messageHandler,
                    getSubscriberName());

                // send mailback message.
                MailServer.send(msg, getClass());

                terminate(); // say bye
            }

        } catch (Exception px) {
            // Errors are mailed as SYSTEM_ERROR, carrying this class and the exception text.
            dc.exception(px);
            MailServer.send(new Message(SystemMessageID.SYSTEM_ERROR,
                new Object[]{getClass(), px.toString()}), getClass());
            return;
        } finally {
            dc.exit();
        }
    }

    private final void processCommand(D2ECommand cmd) {
        DebugContext dc = m_dcProcessCommand;
        dc.entry();

        if (dc.isEnabled(5))
            dc.log(5, cmd.getDebugString());

        try {
            // Dispatches on the exact, case-sensitive command name, and an unrecognised name is
            // ignored. FLUSHSYSTEM, GETJOBMANAGERSTATUS and RESETSYSTEM are mailed inline, while
            // the others go through helper methods.
            if (cmd.getCommandName().equals("SHUTDOWNNOW")) {
                doShutdownSystem();
            } else if (cmd.getCommandName().equals("SHUTDOWNREQUEST")) {
                doShutdownRequest();
            } else if (cmd.getCommandName().equals("SUBMITJOB")) {
                doSubmitJob(cmd);
            } else if (cmd.getCommandName().equals("STOPJOB")) {
                doStopJob(cmd);
            } else if (cmd.getCommandName().equals("PAUSEJOB")) {
                doPauseJob(cmd);
            } else if (cmd.getCommandName().equals("RESUMEJOB")) {
                doResumeJob(cmd);
            } else if (cmd.getCommandName().equals("FLUSHSYSTEM")) {
                MailServer.send(new Message(CommandMessageID.FLUSH_SYSTEM),
                    getClass());
            } else if (cmd.getCommandName().equals("GETJOBMANAGERSTATUS")) {
                MailServer.send(new Message(
                    CommandMessageID.GET_JOBMANAGER_STATUS), getClass());
            } else if (cmd.getCommandName().equals("GETJOBSTATUS")) {
                doGetJobStatus(cmd);
            } else if (cmd.getCommandName().equals("RESETSYSTEM")) {
                MailServer.send(new Message(CommandMessageID.RESET_SYSTEM),
                    getClass());
            }
        } catch (Exception px) {
            // A failure, for example from doSubmitJob, is reported as COMMAND_FAIL with the
            // command's debug string. The exception does not reach listen(), so the listener's
            // remaining commands are still processed.
            MailServer.send(new Message(SystemMessageID.COMMAND_FAIL,
                new Object[]{cmd.getDebugString(),
                    ExceptionUtil.getFullString(px)}), getClass());
        } finally {
            dc.exit();
        }
    }

    public String getSubscriberName() {
        return m_className;
    }

    private final void doShutdownSystem() {
        DebugContext dc = m_dcDoShutdownSystem;
        dc.entry();

        // send command msg to job manager.
        MailServer.send(new Message(CommandMessageID.SHUTDOWN_SYSTEM),
            getClass());
        dc.exit();
    }

    /**
     * Unlike the other job commands, which are mailed, a submission calls the job manager
     * directly. Any exception it throws propagates to processCommand.
     */
    private final void doSubmitJob(D2ECommand cmd) throws Exception {
        DebugContext dc = m_dcDoSubmitJob;
        dc.entry();

        if (dc.isEnabled(5))
            dc.log(5, cmd.getDebugString());

        // Positional parameters are: 0 job name, 1 gsql, 2 stx location, 3 input location, 4
        // output location, 5 command report. An empty string is passed as each fallback.
        String jobName = cmd.getParamString(0, "");
        String gsql = cmd.getParamString(1, "");
        String stxLoc = cmd.getParamString(2, "");
        String inputLoc = cmd.getParamString(3, "");
        String outputLoc = cmd.getParamString(4, "");
        String commandReport = cmd.getParamString(5, "");

        // The JobRecord constructor takes the input and output locations before gsql and stx, an
        // order that differs from the command's parameters.
        JobRecord newJob = new JobRecord(jobName, inputLoc, outputLoc, gsql,
                stxLoc);
        // The record is flagged as having tagged input and is named by the job manager before any
        // log subscriber is attached and before it is submitted.
        newJob.setInputFileTagged(true);

        // get a job name during the submission
        D2eProcess.getInstance().getJobManager().createJobName(newJob);

        // add command for response
        if (commandReport != null && !commandReport.equals("")) {
            // set command lists for each log,
            cmd.setResponseReport(commandReport);
            // The response report is set on the command before the command joins the job's log
            // subscribers. With a null or empty report name, the command is not subscribed at all.
            newJob.addJobLogSubscriber(cmd);
        }

        // submit the job.
        D2eProcess.getInstance().getJobManager().submitJob(newJob);
        dc.exit();
    }

    /**
     * Mails SHUTDOWN_REQUEST, whereas SHUTDOWNNOW goes through doShutdownSystem and mails
     * SHUTDOWN_SYSTEM.
     */
    private final void doShutdownRequest() {
        DebugContext dc = m_dcDoShutdownRequest;

        dc.entry();

        MailServer.send(new Message(CommandMessageID.SHUTDOWN_REQUEST),
            getClass());

        dc.exit();
    }

    /**
     * Stop, pause, resume and status follow one pattern: parameter 0, or an empty string, becomes
     * the single payload of the mailed command.
     */
    private final void doStopJob(D2ECommand cmd) {
        DebugContext dc = m_dcDoStopJob;

        dc.entry();

        if (dc.isEnabled(5))
            dc.log(5, cmd.getParamString(0, ""));

        // send command to job manager.
        MailServer.send(new Message(CommandMessageID.STOP_JOB,
            cmd.getParamString(0, "")), getClass());

        dc.exit();
    }

    /**
     * The PAUSEJOB command is forwarded as SUSPEND_JOB.
     */
    private final void doPauseJob(D2ECommand cmd) {
        DebugContext dc = m_dcDoPauseJob;

        dc.entry();

        if (dc.isEnabled(5))
            dc.log(5, cmd.getParamString(0, ""));

        MailServer.send(new Message(CommandMessageID.SUSPEND_JOB,
            cmd.getParamString(0, "")), getClass());

        dc.exit();
    }

    private final void doResumeJob(D2ECommand cmd) {
        DebugContext dc = m_dcDoResumeJob;

        dc.entry();

        // The brackets make an empty or blank parameter visible in the trace.
        if (dc.isEnabled(5))
            dc.log(5, "[" + cmd.getParamString(0, "") + "]");

        MailServer.send(new Message(CommandMessageID.RESUME_JOB,
            cmd.getParamString(0, "")), getClass());

        dc.exit();
    }

    private final void doGetJobStatus(D2ECommand cmd) {
        DebugContext dc = m_dcDoGetJobStatus;

        dc.entry();

        if (dc.isEnabled(5))
            dc.log(5, cmd.getParamString(0, ""));

        MailServer.send(new Message(CommandMessageID.GET_JOB_STATUS,
            cmd.getParamString(0, "")), getClass());

        dc.exit();
    }

    private final void doFlushSystem(D2ECommand cmd) {
        DebugContext dc = m_dcDoFlushSystem;

        dc.entry();

        MailServer.send(new Message(CommandMessageID.FLUSH_SYSTEM), getClass());

        dc.exit();
    }

    public void setParameters(InputMonitorParm p) {
        DebugContext dc = m_dcSetParameters;

        dc.entry();

        // The lock is taken on the parameters object being replaced, before the new one is stored.
        synchronized (m_parameters) {
            m_parameters = p;
        }

        dc.exit();
    }

    /**
     * Mails INPUTMONITOR_LISTEN_ERROR with the listener's source and the full exception text. The
     * listener stays in the vector, and nothing is restarted.
     */
    public void handleListenerError(Exception px, IInputMonitorListener iml) {
        DebugContext dc = m_dcHandleListnerError;

        dc.entry();

        if (dc.isEnabled(5))
            dc.log(5, "Listener=" + iml.getSource() + "Excp="
                    + ExceptionUtil.getFullString(px));

        // send error
        MailServer.send(new Message(SystemMessageID.INPUTMONITOR_LISTEN_ERROR,
            new Object[]{iml.getSource(), ExceptionUtil.getFullString(px)}),
            getClass());

        dc.exit();
    }

    /**
     * Returns the process-wide system report, not one kept by this monitor.
     */
    public Report getReport() {
        // get the system report.
        return D2eProcess.getInstance().getSystemReport();
    }

    public LogMessageHandler getMessageHandler() {
        return m_messageHandler;
    }

    public String getDefaultCommandReport() {
        return DEFAULT_COMMAND_REPORT;
    }
    
    
    /**
     * helper method for shutting down listeners.
     *
     */
    private final void shutdownListeners()
    {
        // shutdown the listeners and wait for their
        // processing thread to finish before continuing.
        for (int i=0; i<m_inputSourceVector.size(); i++)
        {
            // Each listener is shut down and fully awaited before the next one is touched, so the
            // total wait is the sum of the listeners' stop times.
            IInputMonitorListener iml = (IInputMonitorListener)m_inputSourceVector.elementAt(i);
            iml.shutdown();
            
            // an RMI listener exposes its processing thread; any other
            // listener is treated as a thread itself.
            Thread processingThread;
            // Any listener that is not an InputRMIListener must itself be a Thread, or the cast
            // throws ClassCastException, which processMessage reports as SYSTEM_ERROR.
            if (iml instanceof InputRMIListener) 
                processingThread = ((InputRMIListener)iml).getProcessingThread();
            else processingThread = (Thread)iml;
            
            // Polls every 10 ms with no timeout and ignores interrupts, so the loop ends only when
            // the thread has died.
            while( processingThread.isAlive() )
            {
                //try to sleep
                try
                {
                    Thread.sleep(10);
                }
                catch(InterruptedException ie) { 
                    // ignorable here
                }
            }
        }
    }
}
