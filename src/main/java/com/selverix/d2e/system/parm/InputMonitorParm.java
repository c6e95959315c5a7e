package com.selverix.d2e.system.parm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Extends the InputMonitor parm handler with a setter for input sources.
 */
public class InputMonitorParm
extends InputMonitorParmHandler
{
	/**
	 * This is an instance field, so each object looks up its own debug context, named after this
	 * class.
	 */
	DebugContext m_dcSetInputSource = Debug.getDC(InputMonitorParm.class.getName());

	/**
	  * Modifies the input source at the given index.
	  *
	  * @param inputSource the new input source value
	  * @param index the index of the input source to modify
	  */
	public void setInputSource(String inputSource, int index)
	throws Exception
	{
		m_dcSetInputSource.entry();
		// The arguments are passed in swapped order to match modifyInputSource(index, element).
		// The index must refer to an existing entry, and the item decides how an out-of-range
		// index fails.
		modifyInputSource(index, inputSource);
		m_dcSetInputSource.exit();
	}
}
