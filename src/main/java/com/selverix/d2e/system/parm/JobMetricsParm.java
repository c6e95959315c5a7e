/*
 * Concrete job metrics parameter type; every behaviour comes from JobMetricsParmHandler.
 */
package com.selverix.d2e.system.parm;

public class JobMetricsParm
		extends JobMetricsParmHandler
{
}
