package com.selverix.d2e.transform.component.meta.parser;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.HashMap;

/**
 * Remembers the messages the Meta parser has already issued during one run, so that a condition
 * met again and again in the input (the same missing PDE, the same JDL or JDE that a DJDE names
 * but that cannot be loaded, the same unknown VFU) is reported once instead of on every page.
 * One tracker belongs to one MetaParser; it is shared by everything that parses for it, so its
 * methods are synchronized.
 */
public class LogMessageTracker
{
    private static final DebugContext debugContext = Debug.getDC(LogMessageTracker.class.getName());

    /**
     * Occurrence count per message key. The key is the message id followed by the detail that
     * distinguishes one occurrence from another (for example the resource name).
     */
    private HashMap m_occurrences = new HashMap();

    public LogMessageTracker()
    {
    }

    /**
     * Counts one occurrence of the message and tells whether it is the first one.
     *
     * @param messageId the message being issued, e.g. "MissingPDE"
     * @param detail what this occurrence is about, e.g. the PDE name; may be null
     * @return true on the first occurrence of this message and detail, so the caller issues it;
     *         false when it has been issued before
     */
    public synchronized boolean isFirstOccurrence(String messageId, String detail)
    {
        String key = makeKey(messageId, detail);

        Integer count = (Integer) m_occurrences.get(key);
        int newCount = (count == null) ? 1 : count.intValue() + 1;
        // Every call is counted, the first included, so the stored count is the total number of
        // times the message came up.
        m_occurrences.put(key, new Integer(newCount));

        if (newCount > 1 && debugContext.isEnabled(9))
        {
            debugContext.log(9, "Message " + key + " already issued, occurrence " + newCount + " suppressed");
        }

        // Only the first call for a key returns true. Counts are never reset, so each message and
        // detail is issued at most once per tracker.
        return newCount == 1;
    }

    private final String makeKey(String messageId, String detail)
    {
        // A null detail and an empty one give the same key, e.g. "MissingPDE/", so they count as
        // one occurrence.
        return messageId + "/" + (detail == null ? "" : detail);
    }
}
