/*
 * Concrete job profiling parameter type adding nothing to JobProfilingParmHandler.
 */
package com.selverix.d2e.system.parm;

public class JobProfilingParm
		extends JobProfilingParmHandler
{
}
