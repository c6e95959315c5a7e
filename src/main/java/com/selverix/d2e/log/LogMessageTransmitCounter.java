package com.selverix.d2e.log;

import com.selverix.d2e.mail.messages.MessageID;
import com.selverix.framework.util.message.BaseMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the messages logged under {@link LogMessageTransmitProperties}, so that a handler can
 * ask whether a message has reached its quota before logging it. One counter belongs to each
 * job record and one to the system.
 */
public class LogMessageTransmitCounter
{
    /** Count (int[1]) by key. */
    private final Map m_counts = new HashMap();

    /**
     * @param msgID ID of a classic message
     * @param params its parameters
     * @param mtp the transmit properties
     * @return true when the message may not be logged any more
     */
    public synchronized boolean hasMessageReachedQuota(MessageID msgID, Object[] params, LogMessageTransmitProperties mtp)
    {
        return getCount(keyOf(msgID, params, mtp)) >= mtp.getMaxCount();
    }

    /**
     * @param msg a framework message
     * @param mtp the transmit properties
     * @return true when the message may not be logged any more
     */
    public synchronized boolean hasMessageReachedQuota(BaseMessage msg, LogMessageTransmitProperties mtp)
    {
        return getCount(keyOf(msg, mtp)) >= mtp.getMaxCount();
    }

    /**
     * Counts a classic message that is being logged.
     *
     * @param msgID its ID
     * @param params its parameters
     * @param mtp the transmit properties
     */
    public synchronized void trackMessage(MessageID msgID, Object[] params, LogMessageTransmitProperties mtp)
    {
        increment(keyOf(msgID, params, mtp));
    }

    /**
     * Counts a framework message that is being logged.
     *
     * @param msg the message
     * @param mtp the transmit properties
     */
    public synchronized void trackMessage(BaseMessage msg, LogMessageTransmitProperties mtp)
    {
        increment(keyOf(msg, mtp));
    }

    /** Forgets every count. */
    public synchronized void reset()
    {
        m_counts.clear();
    }

    private int getCount(String key)
    {
        int[] count = (int[]) m_counts.get(key);
        return count == null ? 0 : count[0];
    }

    private void increment(String key)
    {
        int[] count = (int[]) m_counts.get(key);
        if (count == null) {
            count = new int[1];
            m_counts.put(key, count);
        }
        count[0]++;
    }

    private static String keyOf(MessageID msgID, Object[] params, LogMessageTransmitProperties mtp)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(msgID.getClassName()).append('-').append(msgID.getNumber());
        if (mtp.getMatchType() == LogMessageTransmitProperties.MATCH_MESSAGE_FULL && params != null) {
            for (int i = 0; i < params.length; i++) {
                sb.append('\u0000').append(params[i]);
            }
        }
        return sb.toString();
    }

    private static String keyOf(BaseMessage msg, LogMessageTransmitProperties mtp)
    {
        if (mtp.getMatchType() == LogMessageTransmitProperties.MATCH_MESSAGE_FULL) {
            return msg.formatShortMessage();
        }
        return msg.getId();
    }
}
