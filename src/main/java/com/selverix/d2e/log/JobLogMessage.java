package com.selverix.d2e.log;

import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.types.JobRecord;
import com.selverix.framework.util.message.BaseMessage;

/**
 * This class adds Job information to the generic LogMessage class. 
 *
 */
public class JobLogMessage extends LogMessage
{

    /**
     * The associated JobComponentSignature passed in during construction.
     */
    private JobComponentSignature m_componentSignature;
    /**
     * Cached result of the toString method.
     */
    private String m_toStringResult = null;
    /**
     * Cached reference to the JobRecord
     */
    private JobRecord m_jobRecord;
    /**
     * Cached reference to the Job name.
     */
    private String m_jobName;
    /**
     * Cached reference to the Component Instance name.
     */
    private String m_componentInstanceName;



    /**
     * Creates a new Job log message with a given Job signature (which can get the JobRecord) and
     * a basic message.
     *
     * @param cs the Job signature
     * @param msg the message.
     */
    public JobLogMessage(JobComponentSignature cs, Message msg)
    {
        // The signature is stored before init so it is set when init receives it.
        m_componentSignature = cs;
        super.init(msg, m_componentSignature);

        // get the component instance name, JobRecord and job name
        m_componentInstanceName = cs.getComponentInstanceName();
        m_jobRecord = cs.getJobRecord();
        m_jobName = cs.getJobName();
    }

    /**
     *  Creates a new Job log message with a given Job signature (which can get the JobRecord) and
     * a BaseMessage type from the Framework.
     *
     * @param cs the JobComponentSignature
     * @param msg the BaseMessage type
     */

    public JobLogMessage(JobComponentSignature cs, BaseMessage msg)
    {
        m_componentSignature = cs;
        super.init(msg, m_componentSignature);

        // get the component instance name, JobRecord and job name
        m_componentInstanceName = cs.getComponentInstanceName();
        m_jobRecord = cs.getJobRecord();
        m_jobName = cs.getJobName();
    }

    /**
     *  Creates a new Job log message with a given Job signature (which can get the JobRecord) and
     * a simple String.
     *
     * @param cs the JobComponentSignature
     * @param msg the String.
     */
    public JobLogMessage(JobComponentSignature cs, String msg)
    {
        m_componentSignature = cs;
        super.init(msg, m_componentSignature);
        m_componentInstanceName = cs.getComponentInstanceName();
        m_jobRecord = cs.getJobRecord();
        m_jobName = cs.getJobName();
    }


    /**
     *  Creates a new Job log message with a given Job signature (which can get the JobRecord),  a
     * simple String, and a key.
     *
     * @param cs the JobComponentsignature
     * @param key the key for the log message
     * @param msg the String.
     */
    public JobLogMessage(JobComponentSignature cs, String key, String msg)
    {
        m_componentSignature = cs;
        super.init(key, msg, m_componentSignature);
        m_componentInstanceName = cs.getComponentInstanceName();
        m_jobRecord = cs.getJobRecord();
        m_jobName = cs.getJobName();
    }


    /**
     * gets the associated JobRecord 
     * @return the JobRecord
     */
    public JobRecord getJobRecord()
    {
        return m_jobRecord;
    }


    /**
     * gets the associated Job name
     *
     * @return the Job name
     */
    public String getJobName()
    {
        return m_jobName;
    }

    /**
     * Gets the Message associated with this log message, converting it if needed.
     * @return the message
     */
    public Message getMessage()
    {
        // if not cached, convert
        if (super.m_message == null)
        {
            // figure out what the text is
            String msgText = "Unknown message text";
            // A BaseMessage takes precedence over a string message; if neither is set the
            // placeholder text is used.
            if (super.m_baseMessage != null)
                msgText = super.m_baseMessage.getId() + ": " + super.m_baseMessage.getLocalizedMessage();
            else if (super.m_stringMessage != null)
                msgText = "(Debug) " + super.m_stringMessage;

            // convert the message
            switch (super.m_messageType)
            {
                case 'W':
                    super.m_message = new Message(JobMessageID.GENERIC_WARNING, msgText);
                    break;
                case 'E':
                    super.m_message = new Message(JobMessageID.GENERIC_ERROR, msgText);
                    break;
                case 'H':
                    super.m_message = new Message(JobMessageID.GENERIC_HASH, msgText);
                    break;
                case 'S':
                    super.m_message = new Message(JobMessageID.GENERIC_STATUS, msgText);
                    break;
                default:
                    super.m_message = new Message(JobMessageID.GENERIC_INFO, msgText);
                    break;
            }
        }

        // return the message
        return super.m_message;
    }

    /**
     * formats the Job log message to be written to the logfile.
     * @return the Job log message
     */
    @Override
    public String toString()
    {
        // cache the to string computation
        if (m_toStringResult == null)
        {
            // build result common to any type of LogMessage
            StringBuffer sb = new StringBuffer();
            sb.append(super.formatMessageHeader());

            // add job-specific portion
            sb.append(" <<< from Component ");
            sb.append(m_componentSignature.getComponentTypeName());
            // The instance name is optional and its clause is left out when null.
            if (m_componentSignature.getComponentInstanceName() != null)
            {
                sb.append(" named \"");
                sb.append(m_componentSignature.getComponentInstanceName());
                sb.append("\"");
            }
            sb.append(" >>>  ");
            sb.append(this.getLocalizedMessage());

            // cache and return result
            m_toStringResult = sb.toString();
        }

        return m_toStringResult;
    }

}



/* EOF */
