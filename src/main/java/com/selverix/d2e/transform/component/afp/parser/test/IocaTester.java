/*
 * Scans one AFP file for BIM2 structured fields and parses up to four of them with Ioca, printing
 * where each was found, the record count and the elapsed time. runTest configures the Debug
 * singleton, exiting on failure, then runs the constructor only when exactly one argument is
 * given. Unlike ImageTester, all parse and IO exceptions are caught inside the constructor, so
 * runTest has nothing to handle.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.parser.ioca.Ioca;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugConfigFileReader;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.ProgramTimer;

import java.io.File;
import java.io.IOException;

public class IocaTester
{
  /**
   * Fixed absolute paths, so the control file must exist there or the process exits during setup.
   */
  private static final String controlFile = "d:\\Java\\debug.ctl";
  private static final String outputFile = "d:\\Java\\debug.out";
    
  ProgramTimer timer;
  
  public static void runTest(String[] args)
	{
		try
		{
      System.out.println("configuring debug utility...");
			Debug.getInstance().readConfigFile(new DebugConfigFileReader(new File(controlFile)));
			Debug.getInstance().setDiskWriter(outputFile);
			Debug.getInstance().setShowMemory(false);
			Debug.getInstance().setShowThreads(false);
			Debug.getInstance().setRootContext("com.selverix.transform.afp.parser");
		}
		catch (Exception e)
		{
			System.out.println("Unable to configure debug : " + e);
			System.exit(1);
		}
		if (args.length != 1)
			printUsage();
    else
      new IocaTester(args[0]);


	}
  
  private static void printUsage() {
    System.out.println("\nUsage:\n\n");
    System.out.println("\tIocaTester afp_filename\n\n");
  }

  public IocaTester(String filename)
  {
    DebugContext dc = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.parser.test.i");
    dc.entry();

    // A null name prints usage and ends the JVM.
    if (filename == null)
    {
      printUsage();
      System.exit(1);
    }

    try
    {
      D2EInputStream in = new IoUtility().createInputStream("{AFP}", filename, (String) null);

      AfpRecord record = new AfpRecord();
      record.setInput(in);
      int tests = 1;
      // At most testcount fields are parsed over all passes, since i keeps its value from one pass
      // to the next.
      int testcount = 4;
      int i = 0;
      timer = new ProgramTimer();


      for (int x = 0; x < tests; x++)
      {
        in.seekTo(0l);
        // The read comes before the cap check, so one extra record is consumed after the fourth
        // match; end of input ends the pass.
        while (record.readNextRecord() && i < testcount)
        {
          if (record.currentSfid == Sfid.BIM2)
          {
            System.out.println("Ioca number " + i + " found at record " + in.getRecordCount());
            i++;
            // Built only to exercise the parser on the current record; the result is discarded.
            new Ioca(record);
          }
        }
      }

      timer.stopTimer();
      System.out.println("Record count = " + in.getRecordCount() + "\nTotal time = " + timer.getTimerSummary() + " milliseconds");

    }
    catch (UserNotifiableException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (SelverixIOException e)
    {
      System.out.println(e.getLocalizedMessage());
    }


    // Runs after any of the three caught exceptions, but not after System.exit.
    dc.exit();
  }
 
}
