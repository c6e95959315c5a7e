package com.selverix.birt.reportengine;

import com.selverix.birt.reportengine.bridge.ISelverixBirtEngine;
import com.selverix.birt.reportengine.parm.BirtReportEngineParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.IDesignEngine;
import org.eclipse.birt.report.model.api.IDesignEngineFactory;

/**
 * The one BIRT report engine instance of the system. start brings up the BIRT platform and creates
 * the report engine (runs and renders report designs, for BirtDocumentRenderer) and the design engine
 * (creates report designs, for ReportDesignGenerator); both are held until stop destroys them and
 * shuts the platform down. D2eProcess starts it at system start when the birtReportEngine
 * configuration is enabled, through BirtBridge.
 */
public class SelverixBirtReportEngine implements ISelverixBirtEngine
{
	private static final DebugContext m_dcStart = Debug.getDC("com.selverix.birt.reportengine.SelverixBirtReportEngine.start");
	private static final DebugContext m_dcStop = Debug.getDC("com.selverix.birt.reportengine.SelverixBirtReportEngine.stop");

	/**
	 * Created lazily by getInstance under the class lock, so every caller, including BirtBridge
	 * through reflection, shares this one instance.
	 */
	private static SelverixBirtReportEngine m_instance = null;

	private IReportEngine m_engine = null;
	private IDesignEngine m_designEngine = null;
	private boolean m_started = false;

	/**
	 * Private, so getInstance is the only way to an instance.
	 */
	private SelverixBirtReportEngine()
	{
	}

	/**
	 * @return the one instance of the system, made on the first call
	 */
	public static synchronized SelverixBirtReportEngine getInstance()
	{
		if (m_instance == null)
			m_instance = new SelverixBirtReportEngine();
		return m_instance;
	}

	public synchronized boolean isStarted()
	{
		return m_started;
	}

	/**
	 * Starts the BIRT platform (the engine plug-ins on the class path) and creates the report and
	 * design engines. A started engine is left as it is. If an engine cannot be created, what was
	 * started is shut down again and the engine stays stopped.
	 *
	 * @param parm the birtReportEngine parameters of the system configuration
	 */
	public synchronized void start(BirtReportEngineParm parm) throws BirtException
	{
		m_dcStart.entry();
		try
		{
			// A second start changes nothing, even when it is given other parameters.
			if (m_started)
			{
				m_dcStart.log(5, "already started");
				return;
			}

			EngineConfig engineConfig = new EngineConfig();
			// The platform must be up before createFactoryObject can find the engine factories.
			Platform.startup(engineConfig);
			try
			{
				IReportEngineFactory engineFactory = (IReportEngineFactory) Platform
						.createFactoryObject(IReportEngineFactory.EXTENSION_REPORT_ENGINE_FACTORY);
				if (engineFactory == null)
					throw new IllegalStateException("No BIRT report engine factory ("
							+ IReportEngineFactory.EXTENSION_REPORT_ENGINE_FACTORY + ") is installed");
				m_engine = engineFactory.createReportEngine(engineConfig);

				IDesignEngineFactory designFactory = (IDesignEngineFactory) Platform
						.createFactoryObject(IDesignEngineFactory.EXTENSION_DESIGN_ENGINE_FACTORY);
				if (designFactory == null)
					throw new IllegalStateException("No BIRT design engine factory ("
							+ IDesignEngineFactory.EXTENSION_DESIGN_ENGINE_FACTORY + ") is installed");
				m_designEngine = designFactory.createDesignEngine(new DesignConfig());
			}
			catch (RuntimeException e)
			{
				// On a failure after startup, the report engine (if it was made) is destroyed and
				// the platform shut down, so a later start begins from nothing.
				if (m_engine != null)
					m_engine.destroy();
				m_engine = null;
				m_designEngine = null;
				Platform.shutdown();
				throw e;
			}

			// Set only after both engines exist, so the getters never hand out a half-built pair.
			m_started = true;
			if (m_dcStart.isEnabled(5))
				m_dcStart.log(5, "BIRT report engine " + m_engine + " and design engine " + m_designEngine + " started");
		}
		finally
		{
			m_dcStart.exit();
		}
	}

	/**
	 * Destroys the report engine, drops the design engine and shuts the BIRT platform down.
	 */
	public synchronized void stop()
	{
		m_dcStop.entry();
		try
		{
			if (!m_started)
				return;
			// Cleared first, so the engine counts as stopped even if destroy throws; the finally
			// still drops both engines and shuts the platform down.
			m_started = false;
			try
			{
				m_engine.destroy();
			}
			finally
			{
				m_engine = null;
				m_designEngine = null;
				Platform.shutdown();
			}
		}
		finally
		{
			m_dcStop.exit();
		}
	}

	/**
	 * @return the report engine, which opens, runs and renders report designs
	 * @throws IllegalStateException if the engine is not started
	 */
	public synchronized IReportEngine getEngine()
	{
		if (!m_started)
			throw new IllegalStateException("The BIRT Report Engine is not started; enable birtReportEngine in the system configuration");
		return m_engine;
	}

	/**
	 * @return the design engine, which opens sessions for creating report designs
	 * @throws IllegalStateException if the engine is not started
	 */
	public synchronized IDesignEngine getDesignEngine()
	{
		if (!m_started)
			throw new IllegalStateException("The BIRT Report Engine is not started; enable birtReportEngine in the system configuration");
		return m_designEngine;
	}
}
