/*
 * Runs one job from start to end: it starts the engine with a fixed system configuration, then
 * builds a job from an application definition with an input file stream and an output file stream.
 * Before the job is submitted, its application is edited twice: once to set a stop page, once to
 * add a job variable. After submission it prints the job's errors, exceptions, most severe
 * message, warnings and completion code, and then flushes the system. startSystem must run before
 * submitJob, because job creation uses the process that startSystem configured.
 */
package com.selverix.d2e.training.dynamic;

import com.selverix.d2e.CompletionCode;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.SystemException;
import com.selverix.d2e.log.JobLogMessage;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParm;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.xdc.common.XdcApplication;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class JobSubmitter {

	/**
	 * System configuration that is handed to the shared process before the system is started.
	 */
	private static String config = "C:\\xenos\\d2e-vision\\engine\\V1.2.0_040623\\config\\sample.d2esys";

	private static String app =
		"C:\\xenos\\d2e-vision\\workspaces\\default\\sample2\\sample-afp2pdf.d2eproj";

	private static String input =
		"C:\\xenos\\d2e-vision\\workspaces\\default\\sample2\\input\\sample.afp";

	/**
	 * The timestamp is read once, when the class is initialised, so each run of main writes to a
	 * new file name such as MyOutput-<millis>.pdf.
	 */
	private static String output =
		"C:\\xenos\\d2e-vision\\output\\MyOutput-"
			+ System.currentTimeMillis()
			+ ".pdf";

	/**
	 * Order matters: start the system, submit and report the job, then flush the job manager.
	 */
	public static void main(String[] args) {
		startSystem();
		JobSubmitter jobSubmitter = new JobSubmitter();
		jobSubmitter.submitJob();
		D2eProcess p = D2eProcess.getInstance();
		D2eProcess.getJobManager().flushSystem();
	}

	private static void startSystem() {
		D2eProcess p = D2eProcess.getInstance();
		p.setSystemConfig(config);
		try {
			p.startSystem();
		} catch (SystemException ex) {
			ex.printStackTrace();
			// On a failed start the JVM exits with the exception's exit code, so no job is ever
			// submitted to a system that did not start.
			System.exit(ex.getExitCode());
		}
	}

	private final void submitJob() {

		D2eProcess p = D2eProcess.getInstance();
		try {
			// create a job with the application definition
			FileInputStream is = null;
			FileOutputStream os = null;
			is = new java.io.FileInputStream(input);
			os = new java.io.FileOutputStream(output);
			// The job reads from the input stream and writes its result to the output stream.
			JobRecord job = p.createJob(app, is, os);
			// Each edit clones the job's current application and puts the copy back, so the
			// variable is added to the copy that already has the stop page and both edits survive;
			// they must happen before submitJob.
			changeStopPage(job, 10);
			createJobVariable(job);
			// enqueue a job
			D2eProcess.getJobManager().submitJob(job, true);
			CompletionCode cc = job.getCompletionCode();

			int severity = 0;

			int ec = job.getErrorCount();
			// Error messages are fetched only when the count is above zero.
			if (ec > 0) {
				JobLogMessage[] errorMsgs = job.getErrorMesssages();
				for (int ii = 0; ii < errorMsgs.length; ii++) {
					System.out.println("Error " + ii + errorMsgs[ii].getLocalizedMessage());
				}
			}

			Throwable[] exceptions = job.getExceptions();
			// The exception array is checked for null before it is looped over.
			if (exceptions != null) {
				for (int ii = 0; ii < exceptions.length; ii++) {
					System.out.println("exception " + ii + exceptions[ii].getLocalizedMessage());
				}
			}

			JobLogMessage msg = job.getMostSevereMessage();
			if (msg != null) {
				System.out.println("Most Severe: " + msg.getLocalizedMessage());
			}

			int wc = job.getWarningCount();

			if (wc > 0) {
				JobLogMessage[] warningMsgs = job.getWarningMessages();
				for (int ii = 0; ii < warningMsgs.length; ii++) {
					System.out.println("Warning " + ii + warningMsgs[ii].getLocalizedMessage());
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
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the component parameters named "AFPParser" on a cloned application and sets the
	 * stop page; if cloning or setting the parameter fails, the exception is printed and the job
	 * keeps the application it had.
	 */
	private final void changeStopPage(JobRecord job, int stopPage) {
		try {
			// work on a copy of the job's application
			XdcApplication xd = (XdcApplication) job.getApplication().clone();

			//get the parm from the application needed/wanted to change
			AfpParserParm afpp = (AfpParserParm) xd.getComponentParmByName("AFPParser");
			afpp.setStopPage(stopPage); //set the (new) stop page

			//override the application in the job record
			job.setApplication(xd);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		} catch (ParmException e) {
			e.printStackTrace();
			System.out.println(e.toString());

		}
	}

	/**
	 * Adds the job variable afpFontVar to a cloned application; its value begins with the
	 * {d2eAppPath} placeholder.
	 */
	private final void createJobVariable(JobRecord job) {

		try {
			// work on a copy of the job's application
			XdcApplication xd = (XdcApplication) job.getApplication().clone();
			//create a new job variable
			xd.getJobVariables().setProperty("afpFontVar", "{d2eAppPath}newafpfonts");

			//override the application in the job record
			job.setApplication(xd);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

	}
}
