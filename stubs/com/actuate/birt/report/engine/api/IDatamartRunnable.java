/*
 * Stand-in for the Actuate commercial BIRT extensions (com.actuate.birt.report.engine.api), which no
 * registry serves: the interfaces that BirtDocumentRenderer calls. The plain BIRT engine does not
 * implement them, so the data-object branch that casts to IActuateReportEngine is not taken.
 */
package com.actuate.birt.report.engine.api;

/** An opened data-mart design. */
public interface IDatamartRunnable
{
}
