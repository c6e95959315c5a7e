/*
 * Command-line harness that configures the shared Debug singleton from fixed control and output
 * paths, then opens one AFP file from a fixed test directory and walks its structured-field
 * records. Each record whose identifier is Sfid.BAG is passed to a new ActiveEnvGroup built on the
 * same AfpRecord, up to a fixed cap. The run ends by printing the stream's record count and the
 * elapsed time. Debug must be set up in main before the constructor runs, because the constructor
 * asks Debug for a context as its first step.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugConfigFileReader;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.ProgramTimer;

import java.io.File;
import java.io.IOException;

public class ActiveEnvGroupTester {

	private static final String DEBUG_CTL_PATH = "e:\\d2ejava\\debug.ctl";
	private static final String DEBUG_OUT_PATH = "e:\\d2ejava\\debug.out";

	private static final String TEST_DIR_PATH = "e:\\d2ejava\\com\\xenos\\d2e\\transform\\afp\\parser\\test\\";

	/**
	 * Started just before the scan loop and stopped after it, so the reported time leaves out
	 * opening the stream.
	 */
	ProgramTimer timer;
	
	public static void main(String[] args) {
		
		System.out.println("configuring debug utility...");
		try {
			// Any failure while configuring debug exits with status 1 before any AFP file is
			// touched.
			Debug.getInstance().readConfigFile(new DebugConfigFileReader(new File(DEBUG_CTL_PATH)));
			Debug.getInstance().setDiskWriter(DEBUG_OUT_PATH);
			Debug.getInstance().setShowMemory(false);
			Debug.getInstance().setShowThreads(false);
			Debug.getInstance().setRootContext("com.selverix.transform.afp.parser");
		} catch (Exception e) {
			System.out.println("Unable to configure debug : " + e);
			System.exit(1);
		}
		
		// Exactly one argument is accepted; otherwise usage is printed and main simply returns.
		if (args.length != 1) {
			printUsage();
		} else {
			new ActiveEnvGroupTester(args[0]);
		}

	}
    
	private static void printUsage() {

		System.out.println("\nUsage:\n\n");
		System.out.println("\tActiveEnvGroupTester afp_filename\n\n");
		
	}

	public ActiveEnvGroupTester(String  testFile) {

		// Paired with d.exit() at the end, which still runs after a caught exception because the
		// catches fall through to it.
		DebugContext d = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.test.a");
		d.entry();

		if (testFile == null) {
			printUsage();
			System.exit(1);
		}
		
		try {
			
			IoUtility facs = new IoUtility ();

            // The argument is joined to TEST_DIR_PATH as a plain string, so it must be a name
            // inside that directory, not a full path.
            String testfilename = TEST_DIR_PATH + testFile;
			D2EInputStream input = facs.createInputStream("{AFP}", testfilename, (String) null);

			AfpRecord afpRecord = new AfpRecord();
			afpRecord.setInput(input);

			// With maxTest 4, the cap check runs before each record, so after the fourth BAG the
			// next record is read and then the loop breaks.
			int tests = 1;
			int maxTest = 4;
			int testCount = 0;
			timer = new ProgramTimer();
			for (int x = 0; x < tests; x++) {
			// Rewinds for each repetition, but testCount is not reset, so once the cap is hit a
			// later repetition stops after one record.
			input.seekTo(0L);
			while (afpRecord.readNextRecord()) {
				if (testCount >= maxTest) break;
			    if (afpRecord.currentSfid == Sfid.BAG) {
			    	System.out.println("ActiveEnvGroup number " + testCount + " found at record " + input.getRecordCount());
			     testCount++;
			     // The new object is discarded; only its construction on the shared record, and
			     // any exception it throws, matter here.
			     new com.selverix.d2e.transform.component.afp.parser.envgroup.ActiveEnvGroup(afpRecord);
			    }
			}
			}
			timer.stopTimer();
		    System.out.println("Record count = " + input.getRecordCount() + "\nTotal time = " +
		    		timer.getTimerSummary() + " milliseconds");
		} catch (UserNotifiableException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SelverixIOException e) {
            System.out.println(e.getLocalizedMessage());
        }

		d.exit();

	}

}
