/*
 * Starts the processing system from a fixed system configuration, then creates one job from a
 * fixed project file. Before submitting it, the code sets the value of the component parameter
 * named "Training Extension" on a copy of the job's application. It submits the job and prints its
 * errors, exceptions, most severe message and warnings to standard output. main fixes the order:
 * startSystem runs before submitJob, and flushSystem runs last. The static block fills the path
 * fields once, when the class is loaded.
 */
package com.selverix.d2e.training.extensions.basic;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.SystemException;
import com.selverix.d2e.log.JobLogMessage;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.system.parm.ParameterParm;
import com.selverix.d2e.transform.common.xft.parm.XftApplicationParm;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.xdc.common.XdcApplication;

public class JobSubmitter
{
	private static String config;
	private static String app;
	private static String input;
	private static String output;
	
	static
	{
		config = "C:\\xenos\\d2e-vision\\workspaces\\default\\sample4\\sample4.d2esys";
		app    =  "C:\\xenos\\d2e-vision\\workspaces\\default\\sample4\\sample-afp2xft2pdf.d2eproj";
		input = "C:\\xenos\\d2e-vision\\workspaces\\default\\sample4\\input\\sample.afp";
		output = "C:\\xenos\\d2e-vision\\output\\sampleafp2xdf2pdf-" + System.currentTimeMillis() + ".pdf";	
	}
	
	/**
	 * A job can only be created after the system has started, and the system is flushed only after
	 * submitJob returns.
	 */
	public static void main(String[] args)
	{
		startSystem();
		JobSubmitter me = new JobSubmitter();
		me.submitJob();
		
		D2eProcess.getInstance();
		D2eProcess.getJobManager().flushSystem();
	}
	
	
	/**
	 * If startup throws SystemException, the stack trace is printed and the process exits with
	 * that exception's exit code, so submitJob never runs.
	 */
	private static void startSystem()
	{
		D2eProcess d2e = D2eProcess.getInstance();
		d2e.setSystemConfig(config);
		try
		{
			d2e.startSystem();
		}
		catch(SystemException e)
		{
			e.printStackTrace();
			System.exit( e.getExitCode() );
		}
	}
	
	private final void submitJob()
	{
		D2eProcess d2e = D2eProcess.getInstance();
		JobRecord job;
		try
		{
			job = d2e.createJob(app);
			// This runs before submission because changeExtensionParm replaces the job's
			// application with the edited copy.
			changeExtensionParm(job, "Policy_Number");
			XdcApplication xdcApp = (XdcApplication)job.getApplication().clone();
			XftApplicationParm xftParms = (XftApplicationParm)xdcApp.getComponentParmByName("xft");
			xftParms.getLocators("Policy_Number");
			xftParms.getDocuments("Document").getSections("Section").getTextFields("PolicyNumField").getField();
			
			D2eProcess.getJobManager().submitJob(job, true);
			int completionCode = 0;

			// work with results thus far
			int errors = job.getErrorCount();
			// The error and warning arrays are read only when their counts are positive, while the
			// exceptions array is guarded by a null check.
			if (errors > 0)
			{
				JobLogMessage[] errorMsgs = job.getErrorMesssages();
				for (int i = 0; i < errorMsgs.length; i++)
				{
					System.out.println("Error " + i + errorMsgs[i].getLocalizedMessage());
				}
			}
			Throwable[] exceptions = job.getExceptions();
			if (exceptions != null)
			{
				for(int i = 0; i < exceptions.length; i++)
				{
					System.out.println("exception " + i + exceptions[i].getLocalizedMessage());
				}
			}
			JobLogMessage jobLogMessage = job.getMostSevereMessage();
			if (jobLogMessage != null)
			{
				System.out.println("Most Severe: " + jobLogMessage.getLocalizedMessage());
			}
			int warnings = job.getWarningCount();
			if (warnings > 0)
			{
				JobLogMessage[] warningMsgs = job.getWarningMessages();
				for (int i = 0; i < warningMsgs.length; i++)
				{
					System.out.println("Warning " + i + warningMsgs[i].getLocalizedMessage());
				}
			}
		}
		catch (SystemException e)
		{
			e.printStackTrace();
		} catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Edits a clone of the job's application and installs it with setApplication. If cloning or
	 * setValue throws, the stack trace is printed and the job keeps its previous application,
	 * because setApplication is reached only after both succeed.
	 */
	private final void changeExtensionParm(JobRecord record, String extensionName)
	{
		XdcApplication xdcApp;
		try
		{
			xdcApp = (XdcApplication)record.getApplication().clone();
			ParameterParm routingParms = (ParameterParm) xdcApp.getComponentParmByName("Training Extension");
			routingParms.setValue(extensionName);
			record.setApplication(xdcApp);
		}
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
		catch(ParmException e)
		{
			e.printStackTrace();
			System.out.println(e.toString());
		}
	}
}
