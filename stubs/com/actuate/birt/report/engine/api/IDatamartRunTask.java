/*
 * Stand-in for the Actuate commercial BIRT extensions (com.actuate.birt.report.engine.api), which no
 * registry serves: the interfaces that BirtDocumentRenderer calls. The plain BIRT engine does not
 * implement them, so the data-object branch that casts to IActuateReportEngine is not taken.
 */
package com.actuate.birt.report.engine.api;

import java.util.Map;

import org.eclipse.birt.report.engine.api.EngineException;

/** Runs a data-mart design into a storage. */
public interface IDatamartRunTask
{
    void setDatamartRunnable(IDatamartRunnable runnable);

    void setDatamartStorage(IDatamartStorage storage);

    Map getAppContext();

    void run() throws EngineException;

    void close();
}
