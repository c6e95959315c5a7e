package com.selverix.d2e.dcom;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SystemException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Vector;

/**
 * The d2e process run by the DCOM (or CORBA) factory: DcomFactory starts and stops the system
 * through it, instead of the command line of d2eMain. Like every D2eProcess it is a handle on the
 * one system of the JVM (all state is read through D2eProcess.getInstance()), so the factory, the
 * job submitters and the page viewers share that system.
 * <p>
 * It keeps the factories that clients have opened, and tells each of them when the system stops, so
 * that their clients' system status listeners hear of it. Unlike the command-line process it does not
 * end the JVM when the system stops: the COM host keeps serving and a client may start the system
 * again.
 */
public class DcomD2EMain extends D2eProcess {

	private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.dcom.DcomD2EMain");
	private static final DebugContext m_dcStartSystem = Debug.getDC("com.selverix.d2e.dcom.DcomD2EMain.startSystem");
	private static final DebugContext m_dcStopSystem = Debug.getDC("com.selverix.d2e.dcom.DcomD2EMain.stopSystem");
	private static final DebugContext m_dcSystemStopped = Debug.getDC("com.selverix.d2e.dcom.DcomD2EMain.systemStopped");

	private static final Object INSTANCE_LOCK = new Object();
	private static DcomD2EMain m_dcomInstance = null;

	/**
	 * The factories opened by clients and not yet closed.
	 */
	private final Vector m_dcomFactories = new Vector();

	private DcomD2EMain() {
		super();
	}

	/**
	 * @return the one DcomD2EMain of the JVM, made on the first call
	 */
	public static D2eProcess getInstance() {
		if (m_dcomInstance == null) {
			synchronized (INSTANCE_LOCK) {
				// Checked again under the lock, so two threads making the first call create only
				// one instance.
				if (m_dcomInstance == null) {
					m_dcomInstance = new DcomD2EMain();
				}
			}
		}
		return m_dcomInstance;
	}

	/**
	 * Registers a factory that a client has opened.
	 */
	public void addDcomFactory(DcomFactory factory) {
		m_dc.entry();
		// A factory added twice is kept once, so it is told of a stop only once.
		if (!m_dcomFactories.contains(factory)) {
			m_dcomFactories.addElement(factory);
		}
		if (m_dc.isEnabled(5))
			m_dc.log(5, "factories open: " + m_dcomFactories.size());
		m_dc.exit();
	}

	/**
	 * Forgets a factory that its client has closed.
	 */
	public void removeDcomFactory(DcomFactory factory) {
		m_dc.entry();
		m_dcomFactories.removeElement(factory);
		if (m_dc.isEnabled(5))
			m_dc.log(5, "factories open: " + m_dcomFactories.size());
		m_dc.exit();
	}

	/**
	 * @return true while the system is started
	 */
	public boolean isRunning() {
		return hasSystemBeenStarted();
	}

	/**
	 * Starts the system as d2eMain does from its command line options; a null or empty value leaves
	 * that option as it is.
	 *
	 * @param systemConfig the system configuration file (-config); without one, default.d2esys in
	 *            the user's home directory
	 * @param debugConfig the debug configuration file (-debug)
	 * @param applicationName an application to run (-app)
	 * @param inputFile the input file of the application (-input)
	 * @param outputFile the output file of the application (-output)
	 * @throws SystemException if the system cannot be started
	 */
	public void startSystem(String systemConfig, String debugConfig, String applicationName,
			String inputFile, String outputFile) throws SystemException {
		m_dcStartSystem.entry();
		try {
			// The system configuration and application name go to their setters as given, even
			// when null or empty; only the debug, input and output options are skipped then.
			setSystemConfig(systemConfig);
			if (debugConfig != null && debugConfig.length() > 0) {
				setDebugConfig(debugConfig);
			}
			setApplicationName(applicationName);
			if (inputFile != null && inputFile.length() > 0) {
				setInputFile(inputFile);
			}
			if (outputFile != null && outputFile.length() > 0) {
				setOutputFile(outputFile);
			}
			startSystem();
		}
		finally {
			// Closed in finally, so the trace stays balanced when starting the system throws.
			m_dcStartSystem.exit();
		}
	}

	/**
	 * Shuts the system down and tells the open factories that it stopped. A failing shutdown is
	 * logged to the console; the factories are told all the same.
	 */
	public void stopSystem() {
		m_dcStopSystem.entry();
		try {
			shutdownSystem();
		}
		catch (SystemException e) {
			m_dcStopSystem.exception(e);
			console("Trouble stopping the system: ");
			console(ExceptionUtil.getFullString(e));
		}
		// Reached after a failed shutdown too, so the factories' clients always hear that the
		// system stopped.
		systemStopped(EXITCODE_NORMAL);
		m_dcStopSystem.exit();
	}

	/**
	 * Tells every open factory that the system stopped; the JVM keeps running.
	 *
	 * @param inExitCode the exit code of the system
	 */
	public void systemStopped(int inExitCode) {
		m_dcSystemStopped.entry();
		// The loop runs over a copy, so a factory that removes itself while it is told does not
		// upset the loop.
		Object[] factories = m_dcomFactories.toArray();
		for (int i = 0; i < factories.length; i++) {
			((DcomFactory) factories[i]).systemStopped(inExitCode);
		}
		m_dcSystemStopped.exit();
	}
}
