/*
 * Command-line harness that sets up Debug from fixed relative file names, then loads one AFP form
 * definition through FormDefLoader. It opens the named file under a fixed relative directory and
 * times a single load. It then prints the stream's record count and the elapsed milliseconds. A
 * failure while configuring debug exits with status 1 before the load is attempted.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.log.SystemOutLogMessageHandler;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.parser.formdef.FormDefLoader;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.framework.util.ProgramTimer;

import java.io.File;
import java.io.IOException;

public class FormdefTester {

	/**
	 * Relative names, so both the control file and the output file resolve against the current
	 * working directory.
	 */
	private static final String DEBUG_CTL_FILE = "debug.ctl";
	private static final String DEBUG_OUT_FILE = "debug.out";

	ProgramTimer timer;
	
	public static void main(String[] args) {
		
		System.out.println("configuring debug utility...");
		try {
			Debug.getInstance().readConfigFile(new File(DEBUG_CTL_FILE));
			Debug.getInstance().setDiskWriter(DEBUG_OUT_FILE);
			Debug.getInstance().setShowMemory(false);
			Debug.getInstance().setShowThreads(false);
			Debug.getInstance().setRootContext("com.selverix.d2e.transform.component.afp.parser");
		} catch (Exception e) {
			System.out.println("Unable to configure debug : " + e);
			System.exit(1);
		}
		
		// Exactly one argument is accepted; otherwise usage is printed and main returns without
		// loading anything.
		if (args.length != 1) {
			printUsage();
		} else {
			new FormdefTester(args[0]);
		}

	}
    
	private static void printUsage() {

		System.out.println("\nUsage:\n\n");
		System.out.println("\tFormdefTester afp_filename\n\n");
		
	}

	public FormdefTester(String  testFile) {

		if (testFile == null) {
			printUsage();
			System.exit(1);
		}
		

		try {
			
			IoUtility facs = new IoUtility ();
			
            // The fixed prefix is relative and uses backslash separators, so the file is looked up
            // under the working directory.
            String testfilename = "com\\xenos\\d2e\\transform\\afp\\parser\\test\\" + testFile;
			D2EInputStream input = facs.createInputStream("{AFP}", testfilename, (String) null);

			AfpRecord afpRecord = new AfpRecord();
			afpRecord.setInput(input);
			// With tests set to 1, the loop runs once, and the timer measures one rewind plus one
			// load.
			int tests = 1;
			timer = new ProgramTimer();
			for (int x = 0; x < tests; x++) {
			input.seekTo(0L);
			// The loader gets the shared record, an empty string and a SystemOutLogMessageHandler.
			// The loader object itself is discarded.
			new FormDefLoader(afpRecord, "", new SystemOutLogMessageHandler());
			}
			timer.stopTimer();
		    System.out.println("Formdef: Record count = " + input.getRecordCount() + "\nTotal time = " +
		    		timer.getTimerSummary() + " milliseconds");
		} catch (UserNotifiableException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SelverixIOException e) {
            System.out.println(e.getLocalizedMessage());
        }

	}

}
