package com.selverix.d2e.util;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * Base of the cache maps: holds the key map, the optional hard and soft
 * lists, the reference queue and the hit statistics.
 */
public class BaseMap extends AbstractMap
{
	//  member variables
	protected final Map map;
	protected final int hardCapacity;
	protected final LinkedList hardCache;
	protected final LinkedList softCache;
	protected final int softCapacity;
	protected final ReferenceQueue queue;
	protected long hardHits = 0;
	protected long softHits = 0;
	protected long hardEvictions = 0;
	protected long puts = 0;
	private long collected = 0;
	protected long misses = 0;
	private final static DebugContext dc = Debug.getDC("com.selverix.d2e.util.BaseMap.processQueue");
	/**
	 * Everything is null here: size() returns 0 and remove() returns null, but keySet() needs a
	 * map.
	 */
	public BaseMap()
	{

		hardCache = null;
		softCache = null;
		hardCapacity = 0;
		softCapacity = 0;
		queue = null;
		map = null;
	}
	/**
	 * sets map only with no caching
	 * @param useMap whether a backing map is created
	 */
	public BaseMap( boolean useMap )
	{

		hardCache = null;
		softCache = null;
		hardCapacity = 0;
		softCapacity = 0;
		queue = null;
		map = useMap ? new HashMap() : null;
	}
	/**
	 * Sets a hard cache size
	 * 
	 * Implements a LRU full cache
	 */
	public BaseMap(int hardCacheSize)
	{
		softCache = null;
		hardCache = new LinkedList();
		hardCapacity = hardCacheSize;
		softCapacity = 0;
		queue = new ReferenceQueue();
		map = new HashMap();
	}
	/**
	 * @param hardCacheSize
	 * @param softCacheSize
	 */
	public BaseMap(int hardCacheSize, int softCacheSize)
	{
		softCache = new LinkedList();
		hardCache = new LinkedList();
		hardCapacity = hardCacheSize;
		softCapacity = softCacheSize;
		queue = new ReferenceQueue();
		map = new HashMap();
	}
	/**
	 * @param value
	 * @param keyOfValue
	 * @return
	 */
	public CacheEntry createEntry(Object value, Object keyOfValue)
	{
		return new CacheEntry(value, keyOfValue, queue);
	}
	/**
	 * Removes the entries whose values have been garbage collected.
	 */
	protected void processQueue()
	{

		DebugContext dc = this.dc;
		dc.entry();
		if (this.queue != null)
		{
			CacheEntry entry = null;
			while ((entry = (CacheEntry) queue.poll()) != null)
			{
				map.remove(entry.key);
				collected++;

				if (dc.isEnabled(9))
				{
					String key = (String) entry.key;
					dc.log(9, "the object " + key + " has been GC'd");
				}
			}
		}
		dc.exit();
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#remove(java.lang.Object)
	 */
	public Object remove(Object key)
	{

		processQueue();
		Object v = null;
		if (map != null)
		{
			v = map.remove(key);
		}
		return v;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#clear()
	 */
	public void clear()
	{

		// The hard list is emptied first so its strong references no longer keep values alive; the
		// queue is then drained before the map is cleared.
		if (this.hardCache != null)
		{
			hardCache.clear();
		}
		processQueue();
		if (this.map != null)
		{
			map.clear();
		}
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#size()
	 */
	public int size()
	{

		processQueue();
		int s = 0;
		if (map != null)
		{
			s = map.size();
		}
		return s;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#entrySet()
	 */
	public Set entrySet()
	{

		// Iteration by entry is not offered; the AbstractMap methods built on entrySet() throw.
		throw new UnsupportedOperationException();
	}
	public long getHardHits()
	{
		return this.hardHits;
	}
	public long getSoftHits()
	{
		return this.softHits;
	}
	public long getHardEvictions()
	{
		return this.hardEvictions;
	}
	public long getPuts()
	{
		return this.puts;
	}
	public long getCollected()
	{
		return collected;
	}
	public long getMisses()
	{
		return this.misses;
	}
	/**
	 * The soft reference is registered with the map's queue, so collection of the value lets
	 * processQueue() find the key to remove.
	 */
	protected static class CacheEntry extends SoftReference
	{
		/**
		 * @param value
		 * @param keyOfValue
		 * @param queue
		 */
		private CacheEntry(Object value, Object keyOfValue, ReferenceQueue queue)
		{
			super(value, queue);
			key = keyOfValue;
		}
		/** the key this entry is stored under */
		public final Object key;
		/**
		 * is this entry in the in-memory HARD (not SOFT) cache? Defaults to
		 * false
		 */
		public boolean inHardCache = false;
		/** set when the entry is created by a put */
		public boolean recentlyAdded = false;
	}
	/**
	 * Returns the backing map's own key view, so changes to the map show through it.
	 */
	public Set keySet()
	{
		return this.map.keySet();
	}
}
