/*
 * A report parm that checks for, and reads, the location of the first report file entry.
 */
package com.selverix.d2e.loadrunner.parm;

public class LoadRunnerReportParm extends LoadRunnerReportParmHandler
{

	public boolean hasReportFilename()
	{
		if (getFdReport() != null && getFdReport().getEntryCount() > 0)
		{
			return true;
		}
		return false;
	}

	public String getReportFileLocation()
	{
		// This method does no checks of its own; call hasReportFilename first.
		return getFdReport().getEntry(0).getLocation();
	}
}
