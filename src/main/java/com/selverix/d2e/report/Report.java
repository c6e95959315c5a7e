package com.selverix.d2e.report;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MessageID;
import com.selverix.d2e.mail.messages.SystemMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.system.parm.JobLogLevelEnum;
import com.selverix.d2e.system.parm.LoggingParm;
import com.selverix.d2e.system.parm.SystemLogLevelEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.tamperProof.TamperProofLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * The report of the system ("system_report") or of one job: the entries written for the user.
 * Messages go to the report's listeners (normally a {@link ReportFileWriter}). Messages that
 * arrive before the first listener is added are kept and handed to it; any that were never
 * handed to a listener are written to the console by {@link #checkMessages()}.
 * <p>
 * As an {@link ISelverixLogger} the report takes errors, warnings, fatal errors, summaries and
 * information always; configuration values and debug text only when the log level of its
 * configuration is verbose.
 */
public class Report implements ISelverixLogger
{
    private static final DebugContext m_dcAddMessage = Debug.getDC("com.selverix.d2e.report.Report.addMessage");
    private static final DebugContext m_dcClose = Debug.getDC("com.selverix.d2e.report.Report.close");

    /** True when the report is written (its configuration enables it). */
    public boolean isEnabled = true;
    /** True when the log level of the report's configuration is verbose. */
    public boolean isVerbose = false;

    private final String m_name;
    private final boolean m_isSystemReport;
    /**
     * Listeners and pending entries are guarded by this object's lock; listeners are always called
     * outside it.
     */
    private final List m_listeners = new ArrayList();
    /** Entries (Message or BaseMessage) logged before there was a listener. */
    private final List m_pending = new ArrayList();
    /**
     * Set once by close; from then on, entries arriving with no listener are dropped instead of
     * kept.
     */
    private boolean m_closed = false;

    /**
     * @param name "system_report" or a job name
     * @param isSystemReport true for the system report
     */
    Report(String name, boolean isSystemReport)
    {
        m_name = name;
        m_isSystemReport = isSystemReport;
        // Runs before the report is used, so it starts with the configured settings. Without
        // system parameters or logging it stays enabled and not verbose.
        configure();
    }

    /** Takes the enabled flag and the log level from the system configuration, when read. */
    private void configure()
    {
        try {
            if (D2eProcess.getSystemParameters() == null) return;
            LoggingParm logging = D2eProcess.getSystemParameters().getLogging();
            if (logging == null) return;
            // The system report is always enabled; only job reports take the enabled flag.
            if (m_isSystemReport) {
                isVerbose = SystemLogLevelEnum.VERBOSE.equals(logging.getSystemLog().getSystemLogLevel());
            }
            else {
                isEnabled = logging.getJobLog().getEnabled();
                isVerbose = JobLogLevelEnum.VERBOSE.equals(logging.getJobLog().getJobLogLevel());
            }
        }
        catch (RuntimeException e) {
            // configuration not complete: keep the defaults
        }
    }

    /** @return the name of the report */
    public String getName()
    {
        return m_name;
    }

    /**
     * Adds a listener; entries logged before the first listener are handed to it.
     *
     * @param listener the listener
     */
    public void addListener(IReportListener listener)
    {
        List pending = null;
        // Pending entries move out under the lock and reach the listener after it is released.
        // Only the first listener gets them, and an entry distributed meanwhile may reach it
        // before them.
        synchronized (this) {
            m_listeners.add(listener);
            if (!m_pending.isEmpty()) {
                pending = new ArrayList(m_pending);
                m_pending.clear();
            }
        }
        if (pending != null) {
            for (int i = 0; i < pending.size(); i++) {
                deliver(listener, pending.get(i));
            }
        }
    }

    /**
     * Adds a report file writer on the given file definitions.
     *
     * @param fileDefs the report file definitions
     * @param outputName the name filled into the file definitions (the job's report name)
     * @throws Exception when the file cannot be opened
     */
    public void addListener(FileDefList fileDefs, String outputName) throws Exception
    {
        // An exception from the factory propagates and no listener is added.
        addListener(ReportListenerFactory.newReportListener(this, fileDefs, outputName));
    }

    /** @return the listeners, in the order they were added */
    public synchronized Enumeration getListeners()
    {
        // A copy, so callers can iterate while listeners are added or the report closes.
        return Collections.enumeration(new ArrayList(m_listeners));
    }

    private synchronized IReportListener[] listenerArray()
    {
        return (IReportListener[]) m_listeners.toArray(new IReportListener[m_listeners.size()]);
    }

    /**
     * Adds a classic message to the report.
     *
     * @param message the message
     */
    public void addMessage(Message message)
    {
        // A disabled report drops the message; it is not kept for a later listener.
        if (!isEnabled) return;
        distribute(message);
    }

    /** Hands an entry to every listener, or keeps it when there is none. */
    private void distribute(Object entry)
    {
        IReportListener[] listeners;
        synchronized (this) {
            if (m_listeners.isEmpty()) {
                // Before close, the entry waits for the first listener or checkMessages; after
                // close it is lost.
                if (!m_closed) m_pending.add(entry);
                return;
            }
            // Snapshot taken under the lock; a listener added after this point misses this entry.
            listeners = listenerArray();
        }
        for (int i = 0; i < listeners.length; i++) {
            deliver(listeners[i], entry);
        }
    }

    private void deliver(IReportListener listener, Object entry)
    {
        DebugContext dc = m_dcAddMessage;
        // One failing listener does not stop the others; its failure reaches only the debug trace.
        try {
            // Only Message and BaseMessage entries are distributed, so anything not a Message is a
            // BaseMessage.
            if (entry instanceof Message) {
                listener.addMessage((Message) entry);
            }
            else {
                listener.addMessage((BaseMessage) entry);
            }
        }
        catch (Exception e) {
            dc.exception(e);
            if (dc.isEnabled(1)) dc.log(1, "report <" + m_name + ">: listener " + listener.getListenerName() + " failed");
        }
    }

    /**
     * Closes the listeners; the report is then forgotten by the {@link ReportFactory}.
     */
    public void close()
    {
        DebugContext dc = m_dcClose;
        dc.entry();
        IReportListener[] listeners;
        synchronized (this) {
            // Closing twice is harmless; the second call returns at once.
            if (m_closed) {
                dc.exit();
                return;
            }
            m_closed = true;
            listeners = listenerArray();
            m_listeners.clear();
        }
        for (int i = 0; i < listeners.length; i++) {
            // One listener failing to close does not keep the others open.
            try {
                listeners[i].close();
            }
            catch (RuntimeException e) {
                dc.exception(e);
            }
        }
        // Runs outside the lock; the report is marked closed before the factory forgets it.
        ReportFactory.removeReport(this);
        dc.exit();
    }

    /**
     * Writes to the console the entries that never reached a listener (the report had none when
     * they were logged), so that they are not lost, and forgets them.
     *
     * @return the number of entries written
     */
    public int checkMessages()
    {
        List pending;
        synchronized (this) {
            // Entries logged while printing stay pending for a later call.
            pending = new ArrayList(m_pending);
            m_pending.clear();
        }
        for (int i = 0; i < pending.size(); i++) {
            Object entry = pending.get(i);
            if (entry instanceof Message) {
                Message m = (Message) entry;
                // One line per entry: type, tab, class-number, tab, localized text.
                System.out.println(m.getMessageID().getType().getTypeName() + "\t" + m.getMessageID().getClassName() + "-"
                    + m.getMessageID().getNumber() + "\t" + MessageLocalizer.getInstance().formatMessage(m, true));
            }
            else {
                BaseMessage m = (BaseMessage) entry;
                System.out.println(m.getSeverity().getName() + "\t" + m.getId() + "\t" + m.getLocalizedMessage());
                if (m.getRelatedException() != null) {
                    System.out.println(ExceptionUtil.getFullString(m.getRelatedException()));
                }
            }
        }
        return pending.size();
    }

    // ISelverixLogger ------------------------------------------------------

    public boolean isDebugEnabled()
    {
        // Debug and configuration entries need both the enabled flag and the verbose level.
        return isEnabled && isVerbose;
    }

    public boolean isConfigEnabled(String id)
    {
        return isEnabled && isVerbose;
    }

    public boolean isErrorEnabled(String id)
    {
        return isEnabled;
    }

    public boolean isFatalEnabled(String id)
    {
        return isEnabled;
    }

    public boolean isInfoEnabled(String id)
    {
        return isEnabled;
    }

    public boolean isSummaryEnabled(String id)
    {
        return isEnabled;
    }

    public boolean isWarningEnabled(String id)
    {
        return isEnabled;
    }

    /**
     * Adds debug text as a generic information message.
     *
     * @param msg the text
     */
    public void log(String msg)
    {
        if (!isEnabled) return;
        // The generic info id of the report's kind, system or job.
        MessageID id = m_isSystemReport ? (MessageID) SystemMessageID.GENERIC_INFO : (MessageID) JobMessageID.GENERIC_INFO;
        distribute(new Message(id, msg));
    }

    /**
     * Adds a framework message.
     *
     * @param msg the message
     */
    public void log(BaseMessage msg)
    {
        if (!isEnabled) return;
        distribute(msg);
    }

    /**
     * Adds an exception with its stack trace.
     *
     * @param t the exception
     */
    public void log(Throwable t)
    {
        // Goes through log(String), which checks only isEnabled, so stack traces are written even
        // at a non-verbose level.
        log(ExceptionUtil.getFullString(t));
    }

    /**
     * Adds a tamper-evident hash entry, whatever the report's settings.
     *
     * @param category label of the entry
     * @param msg the text hashed into the entry
     */
    public void forceMessage(String category, String msg)
    {
        // Ignores isEnabled: the hash entry reaches the listeners even when the report is
        // disabled, and waits pending like any other entry before the first listener.
        MessageID id = m_isSystemReport ? (MessageID) SystemMessageID.GENERIC_HASH : (MessageID) JobMessageID.GENERIC_HASH;
        distribute(new Message(id, TamperProofLog.getHashedMessage(category, msg)));
    }

    public String toString()
    {
        return "Report(" + m_name + ")";
    }
}
