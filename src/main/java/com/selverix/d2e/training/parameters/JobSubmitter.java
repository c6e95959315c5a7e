package com.selverix.d2e.training.parameters;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.SystemException;
import com.selverix.d2e.log.JobLogMessage;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParm;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.xdc.common.XdcApplication;

/**
 * This class demonstrates how to change an application parameter before submitting a job.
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

		try {
			// The stop page is changed before submission so the engine parses only up to page 10.
			JobRecord jobRecord = d2eProcess.createJob(app);
			
			/*
			 * This is how we modify the Application object before submitting a job
			 * in order to change the stop page for the AFPParser.
			 */
			changeStopPage(jobRecord, 10);
			
			/*
			 * The job manager submits the job (synchronously) to the D2E engine for
			 * processing. This call blocks until the job completes or fails. The value of
			 * the jobRecord is updated with the results of the job.
			 */
			D2eProcess.getJobManager().submitJob(jobRecord, true);

			// No completion code is read in this class; results are reported only through messages
			// and exceptions.
			int exitValue = 0;

			/*
			 * Catch the errors
			 */
			int rc = jobRecord.getErrorCount();
			// Error messages are printed only when the error count is above zero.
			if (rc > 0) {
				JobLogMessage[] messages = jobRecord.getErrorMesssages();
				for (int i = 0; i < messages.length; i++) {
					System.out.println("Error " + i + messages[i].getLocalizedMessage());
				}
			}
			/*
			 * Catch the exceptions
			 */
			Throwable[] throwables = jobRecord.getExceptions();
			// A null exception array skips the loop.
			if (throwables != null) {
				for (int i = 0; i < throwables.length; i++) {
					System.out.println("exception " + i + throwables[i].getLocalizedMessage());
				}
			}
			/*
			 * Get the most severe message
			 */
			JobLogMessage jobLogMessage = jobRecord.getMostSevereMessage();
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
		} catch (SystemException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Change the stop page on the AFPParser.
	 * 
	 * @param jobRecord the job record created from an application.
	 * @param pageNumber the last page number to parse.
	 */
	private final  void changeStopPage(JobRecord jobRecord, int pageNumber) {

		// If cloning or the parameter lookup fails, the job is submitted with the application
		// unchanged.
		try {
			/*
			 * Clone the Application object so the original application definition
			 * is not affected.
			 */
			XdcApplication application = (XdcApplication) jobRecord.getApplication().clone();
			
			/*
			 *  Gets the component parameters from the application component.
			 */
			AfpParserParm parm = (AfpParserParm) application.getComponentParmByName("AFPParser");
			
			/*
			 * Set the new stop page.
			 */
			parm.setStopPage(pageNumber);
			
			/*
			 * Sets our cloned, updated application into the job record for processing.
			 */
			jobRecord.setApplication(application);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		} catch (ParmException e) {
			e.printStackTrace();
			System.out.println(e.toString());
		}
	}
}
