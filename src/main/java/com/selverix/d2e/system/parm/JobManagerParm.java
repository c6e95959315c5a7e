/*
 * Maps older job-manager style settings onto the logging section of a parent SystemParm. Each
 * setter reaches that section through getLoggingParm, which goes through getSystemParm, and then
 * changes the job-log level or enablement or adds FileDef entries to the system report or job
 * report lists. setSystemParm must be called first. Without a parent, getSystemParm makes a fresh
 * SystemParm on every call and keeps none of them, so the changes land on objects nobody holds.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.util.StringUtil;

import java.io.File;

public class JobManagerParm
		extends JobManagerParmHandler
{
	/**
	 * Parent whose logging section every setter here modifies; it stays null until setSystemParm
	 * is called.
	 */
	private SystemParm m_parentSystemParm;
	
	/**
	 * Raw listener strings as last passed in, kept with any "file:" prefix still attached.
	 */
	private String m_defaultReportListener;
	private String m_defaultJobReportListener;

	/**
	 * The listener must be non-null because its methods are called directly. "default" gives the
	 * default report path plus "/system.log", or "{d2eSysPath}../reports/system.log" when that
	 * path is empty. "file:logs/sys.log" gives "logs/sys.log". Any other text keeps the fixed
	 * fallback. Each call appends one more entry and removes none.
	 */
	public void setDefaultReportListener(
		String reportListener)
	throws ParmException
	{
		LoggingParm logParm = getLoggingParm();
		
		m_defaultReportListener = reportListener;
		
		String sysLogLoc = "{d2eSysPath}../reports/system.log";
		if(reportListener.equalsIgnoreCase("default"))
		{
			String defRptPath = getSystemParm().getDefaultReportPath();
			if(StringUtil.isEmptyOrNull(defRptPath))
				defRptPath = "{d2eSysPath}../reports";
			sysLogLoc = defRptPath + "/system.log";
		}
		else if(reportListener.startsWith("file:"))
			sysLogLoc = reportListener.substring(5);
		
		FileDef fd = new FileDef();
		// The {NOCRLF} directive and directory creation are applied before parseLocation, so both
		// are in place when the location is parsed.
		fd.setDirectives("{NOCRLF}");
		fd.setCreateDirs(true);
		fd.setPoJobVarResolver(getPoJobVarResolver());
		fd.parseLocation(sysLogLoc);
		
		logParm.getSystemLog().getFdSystemReport().addEntry(fd);
	}
	
	public void setVerboseJobReport(
		boolean enable)
	throws ParmException
	{
		LoggingParm logParm = getLoggingParm();
		
		if(enable)
			logParm.getJobLog().setJobLogLevel(JobLogLevelEnum.VERBOSE);
		else
			logParm.getJobLog().setJobLogLevel(JobLogLevelEnum.MINIMAL);
	}
	
	/**
	 * Only toggles the job log's enabled flag; the verbosity level is set separately by
	 * setVerboseJobReport.
	 */
	public void setEnableJobReport(
		boolean enable)
	throws ParmException
	{
		LoggingParm logParm = getLoggingParm();

		logParm.getJobLog().setEnabled(enable);
	}

	/**
	 * "default" adds an entry only when the job report list is empty, so an existing configured
	 * location wins. A "file:" location replaces every existing entry. Any other value records the
	 * string but adds nothing. If the location lacks "{0}", "/{0}" is appended using the platform
	 * separator, so "file:out/jobs" becomes "out/jobs/{0}" on Unix.
	 */
	public void setDefaultJobReportListener(
		String location)
	throws ParmException
	{
		LoggingParm logParm = getLoggingParm();

		m_defaultJobReportListener = location;

		String jobReportLoc = null;
		if(location.equalsIgnoreCase("default"))
		{
			if(logParm.getJobLog().getFdJobReports().getEntriesCount() == 0)
			{
				String defRptPath = getSystemParm().getDefaultReportPath();
				// A default report path that is itself "default" is treated as unset here, a case
				// setDefaultReportListener does not check.
				if(StringUtil.isEmptyOrNull(defRptPath) || defRptPath.equalsIgnoreCase("default"))
					defRptPath = "{d2eSysPath}../reports";
				jobReportLoc = defRptPath;
			}
		}
		else if(location.startsWith("file:"))
		{
			jobReportLoc = location.substring(5);
			logParm.getJobLog().getFdJobReports().removeAllEntries();
		}
		
		if(StringUtil.isNotEmptyOrNull(jobReportLoc))
		{
			if(!jobReportLoc.contains("{0}"))
				jobReportLoc = jobReportLoc + File.separator + "{0}";
			
			FileDef fd = new FileDef();
			fd.setCreateDirs(true);
			fd.setPoJobVarResolver(getPoJobVarResolver());
			fd.parseLocation(jobReportLoc);

			logParm.getJobLog().getFdJobReports().addEntry(fd);
		}
	}
	
	public LoggingParm getLoggingParm() throws ParmException
	{
		SystemParm sys = getSystemParm();
		return sys.getLogging();
	}


	public void setSystemParm(SystemParm parmSystem)
	{
		m_parentSystemParm = parmSystem;
	}
	
	/**
	 * Returns the fresh instance rather than storing it, so two calls with no parent return
	 * different objects.
	 */
	public SystemParm getSystemParm()
	throws ParmException
	{
		SystemParm sp = m_parentSystemParm;
		if(sp == null)
			sp = new SystemParm();
		return sp;
	}
}
