/*
 * Starts the engine with its own system configuration, creates a job from an application
 * definition alone, with no input or output streams given, and submits it unchanged. It then
 * prints the job's errors, exceptions, most severe message, warnings and completion code, and
 * flushes the system. startSystem has to run before submitJob.
 */
package com.selverix.d2e.training.extensions.advanced;

import com.selverix.d2e.CompletionCode;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.SystemException;
import com.selverix.d2e.log.JobLogMessage;
import com.selverix.d2e.types.JobRecord;

public class JobSubmitter {
	
	private static String config =
		"C:\\xenos\\d2e-vision\\workspaces\\default\\sample5\\sample5.d2esys";

	private static String app =
		"C:\\xenos\\d2e-vision\\workspaces\\default\\sample\\sample-afp2afp.d2eproj";

	/**
	 * Start, submit and report, then flush the job manager once the job's results have been
	 * printed.
	 */
	public static void main(String[] args) {
		startSystem();
		JobSubmitter jobSubmitter = new JobSubmitter();
		jobSubmitter.submitJob();
		D2eProcess p = D2eProcess.getInstance();
		D2eProcess.getJobManager().flushSystem();
	}

	private static void startSystem(){
		D2eProcess p = D2eProcess.getInstance();
		p.setSystemConfig(config);
		try {
			p.startSystem();
		} catch (SystemException ex) {
			ex.printStackTrace();
			// If startup fails, the JVM exits with the exception's exit code before any job is
			// created.
			System.exit(ex.getExitCode());
		}
	}

	private final void submitJob(){
	
		D2eProcess p = D2eProcess.getInstance();
		try {
			// create a job with the application definition
			JobRecord job = p.createJob(app);
			// enqueue a job
			D2eProcess.getJobManager().submitJob(
				job,
				true);
			// The completion code is read right after submitJob returns and is printed at the end.
			CompletionCode cc = job.getCompletionCode();	
			
			int severity = 0;

			int ec = job.getErrorCount();
			if (ec > 0) {
				JobLogMessage[] errorMsgs = job.getErrorMesssages();
				for (int ii = 0; ii < errorMsgs.length; ii++) {
					System.out.println(
						"Error " + ii + errorMsgs[ii].getLocalizedMessage());
				}
			}

			// The exception array is checked for null before it is looped over.
			Throwable[] exceptions = job.getExceptions();
			if (exceptions != null) {
				for (int ii = 0; ii < exceptions.length; ii++) {
					System.out.println(
						"exception "
							+ ii
							+ exceptions[ii].getLocalizedMessage());
				}
			}

			JobLogMessage msg = job.getMostSevereMessage();
			if (msg != null) {
				System.out.println(
					"Most Severe: " + msg.getLocalizedMessage());
			}

			int wc = job.getWarningCount();

			if (wc > 0) {
				JobLogMessage[] warningMsgs = job.getWarningMessages();
				for (int ii = 0; ii < warningMsgs.length; ii++) {
					System.out.println(
						"Warning " + ii + warningMsgs[ii].getLocalizedMessage());
				}
			}

			System.out.println(
				"Job "
					+ job.getJobName()
					+ " completed with completion code: "
					+ cc.getId()
					+ " - "
					+ cc.getDescription());

		} catch (SystemException e) {
			// If job creation or submission fails, only the stack trace is printed and nothing is
			// reported for the job.
			e.printStackTrace();
		}
	}
}
