/*
 * Stand-in for the Actuate commercial BIRT extensions (com.actuate.birt.report.engine.api), which no
 * registry serves: the interfaces that BirtDocumentRenderer calls. The plain BIRT engine does not
 * implement them, so the data-object branch that casts to IActuateReportEngine is not taken.
 */
package com.actuate.birt.report.engine.api;

import java.io.IOException;

/** Where a data-mart run writes its cube. */
public interface IDatamartStorage
{
    void close() throws IOException;
}
