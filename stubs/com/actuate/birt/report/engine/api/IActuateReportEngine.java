/*
 * Stand-in for the Actuate commercial BIRT extensions (com.actuate.birt.report.engine.api), which no
 * registry serves: the interfaces that BirtDocumentRenderer calls. The plain BIRT engine does not
 * implement them, so the data-object branch that casts to IActuateReportEngine is not taken.
 */
package com.actuate.birt.report.engine.api;

import java.util.Map;

import org.eclipse.birt.report.engine.api.EngineException;
import org.eclipse.birt.report.engine.api.IReportEngine;

/** A report engine that also runs data-mart designs. */
public interface IActuateReportEngine extends IReportEngine
{
    IDatamartRunnable openDatamartDesign(String designName, Map options) throws EngineException;

    IDatamartStorage createDatamartStorage(String name) throws EngineException;

    IDatamartRunTask createDatamartRunTask() throws EngineException;
}
