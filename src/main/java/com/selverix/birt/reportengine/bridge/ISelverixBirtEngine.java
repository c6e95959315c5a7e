package com.selverix.birt.reportengine.bridge;

import com.selverix.birt.reportengine.parm.BirtReportEngineParm;

/**
 * The BIRT report engine instance of the system as D2eProcess sees it: started once at system start
 * when the configuration enables it, stopped at system shutdown by the process that started it. An
 * engine that is already started belongs to someone else and is left alone.
 */
public interface ISelverixBirtEngine
{
	/**
	 * @return true while the engine is started (by this process or by another user of the same
	 *         instance)
	 */
	boolean isStarted();

	/**
	 * Starts the BIRT platform and the report and design engines.
	 *
	 * @param parm the birtReportEngine parameters of the system configuration
	 * @throws Exception if the BIRT platform or an engine cannot be started
	 */
	void start(BirtReportEngineParm parm) throws Exception;

	/**
	 * Stops the engines and shuts the BIRT platform down; an engine that is not started is left as
	 * it is.
	 */
	void stop();
}
