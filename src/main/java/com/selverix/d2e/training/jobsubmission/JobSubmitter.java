package com.selverix.d2e.training.jobsubmission;

import com.selverix.d2e.CompletionCode;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.SystemException;
import com.selverix.d2e.log.JobLogMessage;
import com.selverix.d2e.types.JobRecord;

/**
 * This class demonstrates how to submit a job and retrieve values from the
 * job record.
 */
public class JobSubmitter {
	
	// The folloiwng string s should contain:
	// the fully qualified file system path to your D2E Vision installation directory
	// folowed by the folder for your engine code
	// folowed by the folder config
	// folowed by the name of your system configuration
	private static String config = "C:\\xenos\\d2e-vision\\engine\\V1.2.0_040623\\config\\sample.d2esys";

	// The folloiwng string s should contain as above
	// the folder for your workspace
	// folowed by the name of your sample project diretory
	// folowed by the name of the application file
	private static String app = "C:\\xenos\\d2e-vision\\workspaces\\default\\sample\\sample-afp2pdf.d2eproj";
	/**
	 * Main method, executed to run application.
	 * 
	 * @param args
	 *            arguments passed from the command line.
	 */
	public static void main(String[] args) {

		/*
		 * First start the D2E system.
		 */
		startSystem();

		/*
		 * Now submit your job.
		 */
		new JobSubmitter().submitJob();

		/*
		 * Shut down the system. This call waits for any pending jobs to complete, then
		 * shuts down the system. Do not use this method to pre-emptively stop running
		 * jobs.
		 */
		D2eProcess.getInstance();
		// The static getJobManager() is used here only after startSystem() has succeeded; a failed
		// start exits the process before this point.
		D2eProcess.getJobManager().flushSystem();
	}

	/**
	 * Starts the D2E system with the sepcified configuration.
	 */
	private static void startSystem() {
		D2eProcess d2eProcess = D2eProcess.getInstance();

		/*
		 * First, set the system configuration so the D2E engine knows how to configure
		 * the system at startup.
		 */
		d2eProcess.setSystemConfig(config);
		try {
			/*
			 * Start the system. Doing this occurs mainly in two steps:
			 * 
			 * 1. The D2E engine loads the system configuration from the XML document. This
			 * occurs very fast.
			 * 
			 * 2. The systems initializeSystem() method is called. This can take time as this
			 * is when the license is verified and where the JobManager starts up. Never
			 * call this method frequently. Once the system is started, it can process as
			 * many jobs as the system license allows.
			 */
			d2eProcess.startSystem();

		} catch (SystemException e) {
			e.printStackTrace();
			/*
			 * If the system cannot be started, the run error code indicates what went
			 * wrong.
			 */
			System.exit(e.getExitCode());
		}
	}

	/**
	 * Creates the D2E application record based upon the application file submitted
	 * by the user.
	 */
	private final void submitJob() {
		D2eProcess d2eProcess = D2eProcess.getInstance();

		// Only SystemException is caught, so a failure to create or run the job is printed and
		// main still goes on to flushSystem().
		try {
			// The application path is read from the static app field, so the project file named
			// there must exist before the job is created.
			JobRecord jobRecord = d2eProcess.createJob(app);

			/*
			 * The job manager submits the job (synchronously) to the D2E engine for
			 * processing. This call blocks until the job completes or fails. The value of
			 * the jobRecord is updated with the results of the job, such as the final
			 * completion code for the job.
			 */
			D2eProcess.getJobManager().submitJob(jobRecord, true);

			/*
			 * The job completion code indicates what happened when processing the job.
			 */
			CompletionCode completionCode = jobRecord.getCompletionCode();

			int exitValue = 0;

			/*
			 * Catch the errors
			 */
			int rc = jobRecord.getErrorCount();
			// Error messages are printed only when the error count is positive; with zero errors
			// getErrorMesssages() is never called.
			if (rc > 0) {
				JobLogMessage[] messages = jobRecord.getErrorMesssages();
				for (int i = 0; i < messages.length; i++) {
					// The index is joined directly to the message text with no separator, e.g.
					// "Error 0" followed at once by the message.
					System.out.println("Error " + i + messages[i].getLocalizedMessage());
				}
			}
			/*
			 * Catch the exceptions
			 */
			Throwable[] throwables = jobRecord.getExceptions();
			// getExceptions() can be null here, so the loop runs only when an array is returned.
			if (throwables != null) {
				for (int i = 0; i < throwables.length; i++) {
					System.out.println("exception " + i + throwables[i].getLocalizedMessage());
				}
			}
			/*
			 * Get the most severe message
			 */
			JobLogMessage jobLogMessage = jobRecord.getMostSevereMessage();
			// A job with no logged messages can give a null most severe message, which is skipped
			// rather than printed.
			if (jobLogMessage != null) {
				System.out.println("Most Severe: " + jobLogMessage.getLocalizedMessage());
			}
			/*
			 * Catch the warnings
			 */
			rc = jobRecord.getWarningCount();
			if (rc > 0) {
				JobLogMessage[] messages = jobRecord.getWarningMessages();
				for (int i = 0; i < messages.length; i++) {
					System.out.println("Warning " + i + messages[i].getLocalizedMessage());
				}
			}
			/*
			 * Print the completion code.
			 */
			System.out.println("Job " + jobRecord.getJobName() + " completed with completion code: " + completionCode.getId() + " - "
					+ completionCode.getDescription());

		} catch (SystemException e) {
			e.printStackTrace();
		}
	}
}
