package com.selverix.d2e.transform.component.pdf.driver.reader;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A least-recently-used cache of objects keyed by an int. Each entry is weighted by a size
 * given when it is put; the oldest entries are dropped when the total size exceeds the size
 * limit or the number of entries exceeds the count limit.
 */
public class ObjectCache {

    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.driver.reader.ObjectCache");

    private final long m_maxSize;
    private final int m_maxCount;
    private long m_totalSize = 0;
    /**
     * Access order: get and put move an entry to the end, so iteration starts at the least
     * recently used entry.
     */
    private final LinkedHashMap m_entries = new LinkedHashMap(16, 0.75f, true);

    private static final class Entry {
        final Object m_object;
        final int m_size;

        Entry(Object object, int size) {
            m_object = object;
            m_size = size;
        }
    }

    /**
     * @param maxSize the largest total of the entries' sizes
     * @param maxCount the largest number of entries
     */
    public ObjectCache(long maxSize, int maxCount) {
        m_maxSize = maxSize;
        m_maxCount = maxCount;
    }

    /**
     * @return the cached object, or null when the key is not cached
     */
    public synchronized Object get(int key) {
        Entry e = (Entry) m_entries.get(Integer.valueOf(key));
        return (e == null) ? null : e.m_object;
    }

    /**
     * Caches an object; a previous entry of the key is replaced.
     * @param key the key
     * @param size the weight of the entry
     * @param object the object
     */
    public synchronized void put(int key, int size, Object object) {
        // Removing first subtracts the old weight and places the new entry last, as the most
        // recently used.
        Entry old = (Entry) m_entries.remove(Integer.valueOf(key));
        if (old != null) {
            m_totalSize -= old.m_size;
        }
        m_entries.put(Integer.valueOf(key), new Entry(object, size));
        m_totalSize += size;
        Iterator it = m_entries.entrySet().iterator();
        // Drops entries from the oldest end while either limit is exceeded, but always keeps one.
        // The entry just put is last, so it is never dropped, even when its own size exceeds
        // maxSize.
        while ((m_totalSize > m_maxSize || m_entries.size() > m_maxCount) && m_entries.size() > 1 && it.hasNext()) {
            Map.Entry me = (Map.Entry) it.next();
            Entry e = (Entry) me.getValue();
            m_totalSize -= e.m_size;
            it.remove();
            if (debugContext.isEnabled(9)) {
                debugContext.log(9, "dropped cache entry " + me.getKey());
            }
        }
    }

    public synchronized int size() {
        return m_entries.size();
    }

    public synchronized void clear() {
        m_entries.clear();
        m_totalSize = 0;
    }
}
