package com.selverix.d2e.dcom;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.framework.util.message.BaseMessage;

import java.awt.AWTEvent;

/**
 * Message Event class.
 */

public class MailEvent extends AWTEvent
{
    // Members
    private int    m_id;
    private String m_class;
    private String m_type;
    private String m_msg;

    /**
     * constructor using raw message event
     * @param source event source
     * @param msg message to take id, class, type and localized text from
     */

    public MailEvent (Object source, Message msg)
    {
        // Text is filled after the delegate call because a constructor call must come first; the
        // empty string is overwritten.
        this(source, msg.getMessageID().getNumber(), msg.getMessageID().getClassName(), msg.getMessageID().getType().getTypeName(), "");

        m_msg = MessageLocalizer.getInstance().formatMessage (msg, true);
    }

    /**
     * constructor using basemessage event
     * @param source event source
     * @param msg message to take id, severity and localized text from
     */

    public MailEvent (Object source, BaseMessage msg)
    {
        // A BaseMessage has no number, so the id is always 0 and its id string becomes the class.
        this(source, 0, msg.getId(), msg.getSeverity().getName(), "");

        m_msg = msg.formatLocalizedMessage();
    }

    /**
     * constructor using external parameters
     * @param source event source
     * @param type message type
     */

    public MailEvent (Object source, String type)
    {
        // Used by the report parser, which fills class, id and text through the setters
        // afterwards.
        this(source, 0, "", type, "");
    }

    /**
     * constructor using external parameters
     * @param source event source
     * @param id message id
     * @param msgclass message class
     * @param type message type
     * @param msg message text
     */

    public MailEvent (Object source, int id, String msgclass, String type, String msg)
    {
        // 1 is passed as the AWT event id; the message id is kept separately in m_id.
        super (source, 1);

        m_id    = id;
        m_class = msgclass;
        m_msg   = msg; // text of message
        m_type  = type;
    }

    /**
     * Set the message ID here
     * @param id Id of the message from the message class
     */

    protected void setMessageId(int id)
    {
        m_id = id;
    }

    /**
     * Set the message class here
     * @param msgclass Message class object
     */
    protected void setMessageClass(String msgclass)
    {
        m_class = msgclass;
    }

    /**
     * Set the message text
     * @param msg The message to set
     */

    protected void setMessage(String msg)
    {
        m_msg = msg;
    }

    /**
     * Append text to the message
     * @param msg The message to append to the message.
     */

    protected void appendMessage(String msg)
    {
        // If the text is null this appends to the string "null".
        m_msg += msg;
    }

    /**
     * get the message text
     * @return message text
     */

    public String getMessage()
    {
        return (m_msg);
    }

    /**
     * get the message ID
     * @return message ID
     */

    public int getMessageId()
    {
        return (m_id);
    }

    /**
     * get message type
     * @return message type
     */

    public String getMessageType()
    {
        return (m_type);
    }

    /**
     * get message class
     * @return message class
     */

    public String getMessageClass()
    {
        return (m_class);
    }

    public String toString()
    {
        StringBuffer output  = new StringBuffer();

        output.append("class=");
        output.append(m_class);
        output.append(" : id=");
        output.append(m_id);
        output.append(" : type=");
        output.append(m_type);
        output.append(" : msg=");
        output.append(m_msg);

        return (output.toString());
    }
}
