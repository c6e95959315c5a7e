/*
 * Lets a metrics object be attached to a component and read back later.
 */
package com.selverix.d2e.xdc.common;

import com.selverix.d2e.metrics.XdcComponentMetrics;

public interface IXdcMetricsProvider {
	public XdcComponentMetrics getComponentMetrics();
	public void setComponentMetrics(XdcComponentMetrics metrics);
}
