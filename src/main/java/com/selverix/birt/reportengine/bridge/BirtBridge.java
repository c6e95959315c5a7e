package com.selverix.birt.reportengine.bridge;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.lang.reflect.InvocationTargetException;

/**
 * Hands the system the BIRT report engine without linking it to BIRT: the engine class
 * (com.selverix.birt.reportengine.SelverixBirtReportEngine) is loaded by name, so that a missing or
 * broken BIRT installation shows as an Exception of getSelverixBirtEngine, which the caller reports,
 * instead of an Error when the caller's own class is loaded.
 */
public final class BirtBridge
{
	private static final DebugContext m_dcGetEngine = Debug.getDC("com.selverix.birt.reportengine.bridge.BirtBridge.getSelverixBirtEngine");

	/** The engine class, loaded by name. */
	private static final String ENGINE_CLASS = "com.selverix.birt.reportengine.SelverixBirtReportEngine";

	private BirtBridge()
	{
	}

	/**
	 * @return the one BIRT report engine instance of the system (started or not)
	 * @throws Exception if the engine class or the BIRT classes it needs cannot be loaded
	 */
	public static ISelverixBirtEngine getSelverixBirtEngine() throws Exception
	{
		m_dcGetEngine.entry();
		try
		{
			// The class is loaded by name only here, so a missing BIRT shows now as a LinkageError
			// and not when this class is loaded.
			Class engineClass = Class.forName(ENGINE_CLASS);
			return (ISelverixBirtEngine) engineClass.getMethod("getInstance").invoke(null);
		}
		catch (LinkageError e)
		{
			m_dcGetEngine.exception(e);
			throw new Exception("The BIRT Report Engine classes cannot be loaded: " + e, e);
		}
		catch (InvocationTargetException e)
		{
			// An Exception thrown by getInstance is passed on as it is; an Error is wrapped, so
			// callers only catch Exception.
			Throwable cause = e.getCause() != null ? e.getCause() : e;
			m_dcGetEngine.exception(cause);
			if (cause instanceof Exception)
				throw (Exception) cause;
			throw new Exception("The BIRT Report Engine cannot be created: " + cause, cause);
		}
		finally
		{
			m_dcGetEngine.exit();
		}
	}
}
