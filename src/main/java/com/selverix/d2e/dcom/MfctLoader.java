package com.selverix.d2e.dcom;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.parmobject.ParmObjectReader;
import com.selverix.framework.util.parmobject.ParmObjectWriter;

import java.util.Vector;

/**
 * MfctLoader class - loads and saves MFCT parm files
 */

public class MfctLoader
{
    // Debug
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.dcom.MfctLoader");

    // Members
    private MfctParm m_mfct = new MfctParm();
    private Vector        m_messageVector = new Vector();
    private Exception      m_exception;

    /**
     * Class Constructor
     */
    public MfctLoader()
    {
    }

    public boolean load(String filename)
    {
        final DebugContext dc = m_dc;
        try
        {
            ParmObjectReader.importParmObject(filename, m_mfct, new Logger());

            if (dc.isEnabled(5))
            {
                // Only the messages collected by the Logger reach callers through getMessages; the
                // debug log is separate.
                dc.log(5, "Loaded MFCT {0} successfully!", filename);
            }
            return true;
        }
        catch (Exception e)
        {
            if (dc.isEnabled(5))
            {
                dc.log(5, "Loading MFCT had an exception" + ExceptionUtil.getFullString(e));
            }
            // Unlike save, load also reports the exception to the debug context.
            dc.exception(e);
            // The last failure of load or save is kept until another failure replaces it; a later
            // success does not clear it.
            m_exception = e;
            return false;
        }
    }


    public boolean save(MfctParm mfct, String filename)
    {
        final DebugContext dc = m_dc;
        try
        {
            if (dc.isEnabled(5))
            {
                dc.log(5, "Saving MFCT {0}", filename);
            }

            ParmObjectWriter.export(mfct, filename, false, false);

            if (dc.isEnabled(5))
            {
                dc.log(5, "Saved MFCT {0} successfully!", filename);
            }
            return true;
        }
        catch (Exception e)
        {
            if (dc.isEnabled(5))
            {
                dc.log(5, "Loading MFCT had an exception" + ExceptionUtil.getFullString(e));
            }

            m_exception = e;
            return false;
        }
    }

    public Exception getException()
    {
        return m_exception;
    }

    public MfctParm getMfct()
    {
        return m_mfct;
    }

    public MailEvent[] getMessages()
    {
        // Returns a copy, so callers cannot change the collected list; messages accumulate across
        // load and save calls on one loader.
        MailEvent [] messages = new MailEvent[m_messageVector.size()];
        for (int i=0; i < m_messageVector.size(); i++)
        {
            messages[i] =  (MailEvent)m_messageVector.elementAt(i);
        }
        return messages;
    }

   /**
    * This implements ISelverixLogger as an inner class. This keeps the messages in the
    * parent buffer.
    */
    private class Logger implements ISelverixLogger
    {
        /**
         * Constructor of the class
         */
        public Logger()
        {
        }

        /**
         * Indicates if logging of this type is enabled. This logger
         * always returns true for this function.
         *
         * @return Always returns true
         */

        public boolean isDebugEnabled()
        {
            // All categories are reported as enabled, so the reader passes every message to this
            // logger.
            return (true);
        }

        /**
         * Indicates if logging of this type is enabled. This logger
         * always returns true for this function.
         *
         * @return Always returns true
         * @param category The category of the message being tested against the filter criteria
         */

        public boolean isErrorEnabled(String category)
        {
            return (true);
        }

        /**
         * Indicates if logging of this type is enabled. This logger
         * always returns true for this function.
         *
         * @return Always returns true
         * @param category The category of the message being tested against the filter criteria
         */

        public boolean isFatalEnabled(String category)
        {
            return (true);
        }

        /**
         * Indicates if logging of this type is enabled. This logger
         * always returns true for this function.
         *
         * @return Always returns true
         * @param category The category of the message being tested against the filter criteria
         */

        public boolean isConfigEnabled(String category)
        {
            return (true);
        }

        /**
         * Indicates if logging of this type is enabled. This logger
         * always returns true for this function.
         *
         * @return Always returns true
         * @param category The category of the message being tested against the filter criteria
         */

        public boolean isInfoEnabled(String category)
        {
            return (true);
        }

        public boolean isSummaryEnabled(String category)
        {
            return (true);
        }
        /**
         * Indicates if logging of this type is enabled. This logger
         * always returns true for this function.
         *
         * @return Always returns true
         * @param category The category of the message being tested against the filter criteria
         */

        public boolean isWarningEnabled(String category)
        {
            return (true);
        }

        /**
         * Log a simple message to the internal log buffer
         * @param what The string message to log
         */

        public void log(String what)
        {
            if (m_dc.isEnabled(5))
            {
                m_dc.log(5,"Error!: {0}", what);
            }
            // Every message is stored with id 0 and fixed class and type strings, whatever its
            // severity; this inner logger is the event source.
            m_messageVector.addElement(new MailEvent(this, 0,"msgclass","type", what)); // msgclass, type should be set here.
        }

        /**
         * Log a base message object
         *
         * @param what The BaseMessage object to format and log
         */

        public void log(BaseMessage what)
        {
            // Add the main message line item
            String msg = what.formatLocalizedMessage();
            // The related exception is logged as a separate entry after the main text.
            log(msg);

            // Dump the exception for this specific message
            Throwable cause = what.getRelatedException();
            if (cause != null)
            {
                log(cause);
            }


        }


        /**
         * log an exception with a stack trace
         * @param e The exception to log
         */

        public void log (Throwable e)
        {
            log(ExceptionUtil.getFullString(e));
        }

        /**
         * force a message to be logged regardless of any filter; this logger ignores it
         *
         * @param category The category of message to log
         * @param msg The message to log
         */

        public void forceMessage(String category, String msg)
        {

        }
    }

        public static void main(String[] args)
        {
            Debug.handleDebugArg(args);
            MfctLoader mfctLoader = new  MfctLoader();
            // Loads and saves the same file, rewriting it with what was read.
            mfctLoader.load("c:\\vendor\\app\\workspaces\\default\\sample\\sample.d2emfct");

            mfctLoader.save(mfctLoader.m_mfct,"c:\\vendor\\app\\workspaces\\default\\sample\\sample.d2emfct");
        }




}
