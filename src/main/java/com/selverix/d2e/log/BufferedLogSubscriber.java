package com.selverix.d2e.log;

import java.util.List;
import java.util.Vector;

/**
 * This listener handles two different log messages from different sources the Job and the System
 */
public class BufferedLogSubscriber implements IJobLogSubscriber, ISystemLogSubscriber
{
    // list of all system and job log messages received
    private List m_allLogMessagesList = new Vector();
    private volatile LogMessage[] m_allLogMessagesArray;

    // list of all job log messages received
    private List m_allJobLogMessagesList = new Vector();
    private volatile JobLogMessage[] m_allJobLogMessagesArray;

    // list of error Job log messages received
    private List m_jobLogErrorMessageList = new Vector();
    private volatile JobLogMessage[] m_jobLogErrorMessageArray;

    // list of warning Job log messages received
    private List m_jobLogWarningMessageList = new Vector();
    private volatile JobLogMessage[] m_jobLogWarningMessageArray;

    // list of all system log messages received
    private List m_allSystemLogMessagesList = new Vector();
    private volatile SystemLogMessage[] m_allSystemLogMessagesArray;

    // list of error system log messages received
    private List m_systemLogErrorMessageList = new Vector();
    private volatile SystemLogMessage[] m_systemLogErrorMessageArray;

    // list of warning system log messages received
    private List m_systemLogWarningMessageList = new Vector();
    private volatile SystemLogMessage[] m_systemLogWarningMessageArray;

    /**
     * handles a system log message
     *
     * @param m the system log message
     */
    public void handleSystemLogMessage(SystemLogMessage m)
    {
        if (m != null)
        {
            // handle all log messages
            synchronized (m_allLogMessagesList)
            {
                m_allLogMessagesList.add(m);
                // Setting the cached array to null inside the same lock forces the next getter to
                // rebuild it with the new message included.
                m_allLogMessagesArray = null;
            }

            // handle all system log messages
            synchronized (m_allSystemLogMessagesList)
            {
                m_allSystemLogMessagesList.add(m);
                m_allSystemLogMessagesArray = null;
            }

            // handle system error/warning messages
            if (m.isErrorMessage())
            {
                synchronized (m_systemLogErrorMessageList)
                {
                    m_systemLogErrorMessageList.add(m);
                    m_systemLogErrorMessageArray = null;
                }
            }
            else if (m.isWarningMessage())
            {
                synchronized (m_systemLogWarningMessageList)
                {
                    m_systemLogWarningMessageList.add(m);
                    m_systemLogWarningMessageArray = null;
                }
            }
        }
    }

    /**
     * handles a Job log message
     *
     * @param m the Job log message
     */
    public void handleJobLogMessage(JobLogMessage m)
    {
        // handle all log messages
        if (m != null)
        {
            synchronized (m_allLogMessagesList)
            {
                m_allLogMessagesList.add(m);
                m_allLogMessagesArray = null;
            }

            // handle all job log messages
            synchronized (m_allJobLogMessagesList)
            {
                m_allJobLogMessagesList.add(m);
                m_allJobLogMessagesArray = null;
            }

            // handle job error/warning messages
            if (m.isErrorMessage())
            {
                synchronized (m_jobLogErrorMessageList)
                {
                    m_jobLogErrorMessageList.add(m);
                    m_jobLogErrorMessageArray = null;
                }
            }
            else if (m.isWarningMessage())
            {
                synchronized (m_jobLogWarningMessageList)
                {
                    m_jobLogWarningMessageList.add(m);
                    m_jobLogWarningMessageArray = null;
                }
            }
        }
    }

    /**
     * Returns the total number of messages received
     */
    public int getMessageCount()
    {
        // The lists are Vectors, so size is read without taking the lock used by the
        // add-and-invalidate blocks.
        return m_allLogMessagesList.size();
    }

    /**
     * Returns True is any messages are logged
     */
    public boolean hasMessages()
    {
        return (getMessageCount() > 0);
    }

    /**
     * Returns the number of system messages logged
     */
    public int getSystemMessageCount()
    {
        return m_allSystemLogMessagesList.size();
    }

    /**
     * Returns True is any system messages are logged
     */
    public boolean hasSystemMessages()
    {
        return (getSystemMessageCount() > 0);
    }

    /**
     * Returns the number of system error messages logged
     */
    public int getSystemErrorMessageCount()
    {
        return m_systemLogErrorMessageList.size();
    }

    /**
     * Returns True is any system error messages are logged
     */
    public boolean hasSystemErrorMessages()
    {
        return (getSystemErrorMessageCount() > 0);
    }

    /**
     * Returns the number of system warning messages logged
     */
    public int getSystemWarningMessageCount()
    {
        return m_systemLogWarningMessageList.size();
    }

    /**
     * Returns True is any system warning messages are logged
     */
    public boolean hasSystemWarningMessages()
    {
        return (getSystemWarningMessageCount() > 0);
    }

    /**
     * Returns the number of Job messages logged
     */
    public int getJobMessageCount()
    {
        return m_allJobLogMessagesList.size();
    }

    /**
     * Returns True is any Job messages are logged
     */
    public boolean hasJobMessages()
    {
        return (getJobMessageCount() > 0);
    }

    /**
     * Returns the number of Job error messages logged
     */
    public int getJobErrorMessageCount()
    {
        return m_jobLogErrorMessageList.size();
    }

    /**
     * Returns True is any Job error messages are logged
     */
    public boolean hasJobErrorMessages()
    {
        return (getJobErrorMessageCount() > 0);
    }

    /**
     * Returns the number of Job warning messages logged
     */
    public int getJobWarningMessageCount()
    {
        return m_jobLogWarningMessageList.size();
    }

    /**
     * Returns True is any Job warning messages are logged
     */
    public boolean hasJobWarningMessages()
    {
        return (getJobWarningMessageCount() > 0);
    }

    /**
     * Returns an array of all logged messages, or null if none were logged
     */
    public LogMessage[] getAllLogMessages()
    {
        // The first null check is done without the lock so a reader with a built array avoids
        // locking; the second check inside the lock stops two threads from both rebuilding it.
        if ((m_allLogMessagesArray == null) && (hasMessages()))
        {
            // This is the same lock the handlers take, so an add and its cache reset cannot
            // interleave with the rebuild.
            synchronized (m_allLogMessagesList)
            {
                if ((m_allLogMessagesArray == null) && (hasMessages()))
                {
                    m_allLogMessagesArray = new LogMessage[m_allLogMessagesList.size()];
                    m_allLogMessagesList.toArray(m_allLogMessagesArray);
                }
            }
        }

        // With no messages the array is never built, so null is returned rather than an empty
        // array.
        return m_allLogMessagesArray;
    }

    /**
     * Returns an array of all logged system messages
     */
    public SystemLogMessage[] getAllSystemLogMessages()
    {
        // This tests hasMessages, the count of all messages, not of system messages; with only job
        // messages logged it builds and caches a zero-length array, which no job message later
        // resets.
        if ((m_allSystemLogMessagesArray == null) && (hasMessages()))
        {
            synchronized (m_allSystemLogMessagesList)
            {
                if ((m_allSystemLogMessagesArray == null) && (hasMessages()))
                {
                    m_allSystemLogMessagesArray = new SystemLogMessage[m_allSystemLogMessagesList.size()];
                    m_allSystemLogMessagesList.toArray(m_allSystemLogMessagesArray);
                }
            }
        }

        return m_allSystemLogMessagesArray;
    }

    /**
     * Returns an array of all logged Job messages, or null if none were logged
     */
    public JobLogMessage[] getAllJobLogMessages()
    {
        if ((m_allJobLogMessagesArray == null) && (hasJobMessages()))
        {
            synchronized (m_allJobLogMessagesList)
            {
                if ((m_allJobLogMessagesArray == null) && (hasJobMessages()))
                {
                    m_allJobLogMessagesArray = new JobLogMessage[m_allJobLogMessagesList.size()];
                    m_allJobLogMessagesList.toArray(m_allJobLogMessagesArray);
                }
            }
        }

        return m_allJobLogMessagesArray;
    }

    /**
     * Returns an array of all logged Job error messages, or null if none were logged
     */
    public JobLogMessage[] getJobLogErrorMessages()
    {
        if ((m_jobLogErrorMessageArray == null) && (hasJobErrorMessages()))
        {
            synchronized (m_jobLogErrorMessageList)
            {
                if ((m_jobLogErrorMessageArray == null) && (hasJobErrorMessages()))
                {
                    m_jobLogErrorMessageArray = new JobLogMessage[m_jobLogErrorMessageList.size()];
                    m_jobLogErrorMessageList.toArray(m_jobLogErrorMessageArray);
                }
            }
        }

        return m_jobLogErrorMessageArray;
    }

    /**
     * Returns an array of all logged Job warning messages, or null if none were logged
     */
    public JobLogMessage[] getJobLogWarningMessages()
    {
        if ((m_jobLogWarningMessageArray == null) && (hasJobWarningMessages()))
        {
            synchronized (m_jobLogWarningMessageList)
            {
                if ((m_jobLogWarningMessageArray == null) && (hasJobWarningMessages()))
                {
                    m_jobLogWarningMessageArray = new JobLogMessage[m_jobLogWarningMessageList.size()];
                    m_jobLogWarningMessageList.toArray(m_jobLogWarningMessageArray);
                }
            }
        }

        return m_jobLogWarningMessageArray;
    }

    /**
     * Returns an array of all logged system error messages, or null if none were logged
     */
    public SystemLogMessage[] getSystemLogErrorMessages()
    {
        if ((m_systemLogErrorMessageArray == null) && (hasSystemErrorMessages()))
        {
            synchronized (m_systemLogErrorMessageList)
            {
                if ((m_systemLogErrorMessageArray == null) && (hasSystemErrorMessages()))
                {
                    m_systemLogErrorMessageArray = new SystemLogMessage[m_systemLogErrorMessageList.size()];
                    m_systemLogErrorMessageList.toArray(m_systemLogErrorMessageArray);
                }
            }
        }

        return m_systemLogErrorMessageArray;
    }

    /**
     * Returns an array of all logged system warning messages, or null if none were logged
     */
    public SystemLogMessage[] getSystemLogWarningMessages()
    {
        if ((m_systemLogWarningMessageArray == null) && (hasSystemWarningMessages()))
        {
            synchronized (m_systemLogWarningMessageList)
            {
                if ((m_systemLogWarningMessageArray == null) && (hasSystemWarningMessages()))
                {
                    m_systemLogWarningMessageArray = new SystemLogMessage[m_systemLogWarningMessageList.size()];
                    m_systemLogWarningMessageList.toArray(m_systemLogWarningMessageArray);
                }
            }
        }

        return m_systemLogWarningMessageArray;
    }

    /**
     * Returns the most severe Job message logged.
     */
    public JobLogMessage getMostSevereJobLogMessage()
    {
        // Errors outrank warnings; within a bucket the first recorded message is returned, not the
        // latest.
        JobLogMessage m = null;

        // get job error message
        JobLogMessage[] jobLogErrorMessages = getJobLogErrorMessages();
        if (jobLogErrorMessages != null && jobLogErrorMessages.length > 0)
            m = jobLogErrorMessages[0];
        else
        {
            // get job warning message
            JobLogMessage[] jobLogWarningMessages = getJobLogWarningMessages();
            if (jobLogWarningMessages != null && jobLogWarningMessages.length > 0)
                m = jobLogWarningMessages[0];
        }

        // Null when neither errors nor warnings have been logged, since the getters return null
        // for empty lists.
        return m;
    }

    /**
     * Returns the most severe system message logged.
     */
    public SystemLogMessage getMostSevereSystemLogMessage()
    {
        SystemLogMessage m = null;

        // get system error message
        SystemLogMessage[] systemLogErrorMessages = getSystemLogErrorMessages();
        // Same rule as for job messages: first error, otherwise first warning, otherwise null.
        if (systemLogErrorMessages != null && systemLogErrorMessages.length > 0)
            m = systemLogErrorMessages[0];
        else
        {
            // get system warning message
            SystemLogMessage[] systemLogWarningMessages = getSystemLogWarningMessages();
            if (systemLogWarningMessages != null && systemLogWarningMessages.length > 0)
                m = systemLogWarningMessages[0];
        }

        return m;
    }
}
