package com.selverix.d2e.log;

/**
 * Says how often a message may be logged: at most {@link #getMaxCount()} times per job (or per
 * system run), counted by message ID alone ({@link #MATCH_MESSAGE_ID}) or by message ID with
 * the same parameters ({@link #MATCH_MESSAGE_FULL}). A message over its quota is dropped; this
 * keeps a repeated condition (the same bad record on every page) from flooding the log.
 */
public class LogMessageTransmitProperties
{
    /** Messages are counted by their ID: all messages of one ID share the quota. */
    public static final int MATCH_MESSAGE_ID = 1;
    /** Messages are counted by their ID and parameters: each distinct text has its own quota. */
    public static final int MATCH_MESSAGE_FULL = 2;

    /** Ten messages of one ID. */
    public static final LogMessageTransmitProperties DEFAULT_BY_MESSAGE_ID = new LogMessageTransmitProperties(10, MATCH_MESSAGE_ID);
    /** Each distinct message once. */
    public static final LogMessageTransmitProperties DEFAULT_BY_MESSAGE_FULL_ONCE = new LogMessageTransmitProperties(1, MATCH_MESSAGE_FULL);

    private final int m_maxCount;
    private final int m_matchType;

    /**
     * @param maxCount the number of times a message may be logged
     * @param matchType {@link #MATCH_MESSAGE_ID} or {@link #MATCH_MESSAGE_FULL}
     */
    public LogMessageTransmitProperties(int maxCount, int matchType)
    {
        // Only the two match types are accepted. maxCount is not checked, so with 0 or a negative
        // value every message is already over its quota, since a count of 0 is at least that.
        if (matchType != MATCH_MESSAGE_ID && matchType != MATCH_MESSAGE_FULL) {
            throw new IllegalArgumentException("matchType=" + matchType);
        }
        m_maxCount = maxCount;
        m_matchType = matchType;
    }

    /** @return the number of times a message may be logged */
    public int getMaxCount()
    {
        return m_maxCount;
    }

    /** @return {@link #MATCH_MESSAGE_ID} or {@link #MATCH_MESSAGE_FULL} */
    public int getMatchType()
    {
        return m_matchType;
    }

    public String toString()
    {
        // The constructor allows only two match types, so anything other than MATCH_MESSAGE_ID
        // here is MATCH_MESSAGE_FULL.
        return "max=" + m_maxCount + (m_matchType == MATCH_MESSAGE_ID ? ", by id" : ", by full message");
    }
}
