/*
 * Starts the system from a fixed configuration and creates a job from a fixed project file. It
 * then stores a FileInputStream on a fixed file as the job's user context, submits the job, and
 * prints the job's errors, exceptions, most severe message, warnings and completion code. The user
 * context is how the stream reaches MyIOHandler, whose getInputDataHandler casts it back to
 * InputStream and returns it. startSystem must run before submitJob, and flushSystem ends the run.
 */
package com.selverix.d2e.training.iohandlers;

import com.selverix.d2e.CompletionCode;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.SystemException;
import com.selverix.d2e.log.JobLogMessage;
import com.selverix.d2e.types.JobRecord;

import java.io.FileInputStream;
import java.io.IOException;

public class JobSubmitter
{
	private static String config;
	private static String app;
	private static String input;
	private static String output;
	private static String font;
	
	static
	{
		config = "C:\\xenos\\d2e-vision\\engine\\V1.2.0_040623\\config\\sample.d2esys";
		app    =  "C:\\xenos\\d2e-vision\\workspaces\\default\\sample3\\sample-afp2pdf.d2eproj";
		input = "C:\\xenos\\d2e-vision\\workspaces\\default\\sample3\\input\\sample.afp";
		output = "C:\\xenos\\d2e-vision\\output\\sampleafp2xdf2pdf-" + System.currentTimeMillis() + ".pdf";	
		font = "C:\\xenos\\d2e-vision\\workspaces\\default\\sample3\\C0N500D0.fnt";
	}
	
	public static void main(String[] args)
	{
		startSystem();
		JobSubmitter me = new JobSubmitter();
		me.submitJob();
		
		D2eProcess.getInstance();
		D2eProcess.getJobManager().flushSystem();
	}
	
	
	/**
	 * A failed startup prints the stack trace and exits the process with the exception's exit
	 * code.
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
			// the IO handler reads its input from this stream
			job.setUserContext(new FileInputStream(font));
			
			D2eProcess.getJobManager().submitJob(job, true);
			// The completion code is read right after submitJob returns. Its id and description
			// are printed last, together with the job name.
			CompletionCode completionCode = job.getCompletionCode();
			
			// work with results thus far
			int errors = job.getErrorCount();
			if (errors > 0)
			{
				JobLogMessage[] errorMsgs = job.getErrorMesssages();
				for (int i = 0; i < errorMsgs.length; i++)
				{
					System.out.println("Error " + i + errorMsgs[i].getLocalizedMessage());
				}
			}
			// Unlike the message arrays, which are read only when their counts are positive, the
			// exceptions array is guarded by a null check.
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
			System.out.println("Job " + job.getJobName() + " completed with completion code: " + completionCode.getId() + " - " + completionCode.getDescription());
		}
		catch (SystemException e)
		{
			// An IOException from opening the file happens before submitJob, so the job is never
			// submitted. Either failure only prints a stack trace, and main still flushes the
			// system.
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
