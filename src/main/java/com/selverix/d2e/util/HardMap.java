package com.selverix.d2e.util;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Map that keeps strong references to its values in a plain HashMap;
 * nothing is ever evicted.
 */
public class HardMap extends BaseMap
{
	/**
	 * The get and put contexts are used; this one is only declared.
	 */
	private static final DebugContext dc = Debug.getDC("com.selverix.d2e.util.c");
	private static final DebugContext gc = Debug.getDC("com.selverix.d2e.util.HardMap.get");
	private static final DebugContext pc = Debug.getDC("com.selverix.d2e.util.HardMap.put");
	/**
	 * Creates a map backed by a HashMap, without hard or soft lists.
	 */

	public HardMap()
	{

		super(true);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#get(java.lang.Object)
	 */
	public Object get(Object keyOfFindMe)
	{

		DebugContext dc = this.gc;
		dc.entry();
		Object v = null;

		// A stored null value counts as no hit.
		Object vContained = super.map.get(keyOfFindMe);
		if (vContained != null)
		{
			hardHits++;
		}
		dc.exit();
		return vContained;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#put(java.lang.Object, java.lang.Object)
	 */
	public Object put(Object key, Object value)
	{

		DebugContext dc = this.pc;
		dc.entry();
		puts++;
		if (dc.isEnabled(5))
		{
			dc.log(5, "Adding " + key + "to cache");
		}
		dc.exit();
		// Returns the previous value for the key, per the Map contract.
		return super.map.put(key, value);
	}
}
