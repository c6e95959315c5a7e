package com.selverix.d2e.util;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/***************************************************************************************************
 * Map that stores nothing: <tt>get()</tt> always returns <tt>null</tt> and <tt>put()</tt> only
 * counts the call and returns the given value.
 */

public class NullMap extends BaseMap
{
	private static final DebugContext dc = Debug.getDC("com.selverix.d2e.util.d");
	private static final DebugContext gc = Debug.getDC("com.selverix.d2e.util.NullMap.get");
	private static final DebugContext pc = Debug.getDC("com.selverix.d2e.util.NullMap.put");
	/*************************************************************************************************
	 * Default constructor.
	 */
	public NullMap()
	{

		dc.entry();
		dc.exit();
	}

	/*****************************************************************************************************************
	 * Counts a miss and returns <tt>null</tt>.
	 * 
	 * @param <tt>key</tt> the key to look up
	 * @return always <tt>null</tt>
	 */

	public Object get(Object key)
	{

		DebugContext dc = this.gc;
		dc.entry();
		misses++;
		dc.exit();
		return null;
	}
	/*****************************************************************************************************************
	 * Counts the put and stores nothing.
	 * 
	 * @param <tt>key</tt> the key
	 * @param <tt>value</tt> the value
	 * @return the value that was passed in
	 */

	public Object put(Object key, Object value)
	{

		DebugContext dc = this.pc;
		dc.entry();
		puts++;
		dc.exit();
		return value;
	}
}
