/*
 * Opens one AFP file, reads its first record and hands that record to ResGroupLoader, timing the
 * load. runTest configures Debug, exits if that fails, and requires exactly one argument. Any
 * exception the constructor throws is caught in runTest and reported by its localized message.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResGroupLoader;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.framework.util.ProgramTimer;

import java.io.File;

public class ResgroupTester
{

  private static final String controlFile = "debug.ctl";
  private static final String outputFile = "debug.out";

  ProgramTimer timer;

  public static void runTest(String[] args)
	{
		try
		{
      System.out.println("configuring debug utility...");
			Debug.getInstance().readConfigFile(new File(controlFile));
			Debug.getInstance().setDiskWriter(outputFile);
			Debug.getInstance().setShowMemory(false);
			Debug.getInstance().setShowThreads(false);
			Debug.getInstance().setRootContext("com.selverix.d2e.transform.component.afp.parser");
		}
		catch (Exception e)
		{
			System.out.println("Unable to configure debug : " + e);
			System.exit(1);
		}
		// Any argument count other than one prints usage only.
		if (args.length != 1)
			printUsage();
    else
    {
      try
      {
        new ResgroupTester(args[0]);
      }
      catch (Exception e)
      {
        System.out.println("Error running test: " + e.getLocalizedMessage());
      }
    }


	}

  private static void printUsage() {
    System.out.println("\nUsage:\n\n");
    System.out.println("\tResgroupTester afp_filename\n\n");
  }

  /**
   * Declares Exception, so errors opening, seeking or timing all propagate to runTest instead of
   * being handled here.
   */
  public ResgroupTester(String filename) throws Exception
  {
    if (filename == null)
    {
      printUsage();
      System.exit(1);
    }

      D2EInputStream in = new IoUtility().createInputStream("{AFP}", filename, (String) null);

      AfpRecord record = new AfpRecord();
      record.setInput(in);
      // tests sets how many times the file is rewound and loaded; at 1 the loader runs once.
      int tests = 1,
          i = 0;
      timer = new ProgramTimer();

      for (i = 0; i < tests; i++)
      {
        in.seekTo(0l);
        try
        {
          // The first record is read before the loader is created, so the loader starts with that
          // record current; the boolean result is not checked.
          record.readNextRecord();
          // Created only for the loading it performs; the reference is not used afterwards.
          ResGroupLoader resgroup = new ResGroupLoader(null, record, null, null);
        }
        catch (UserNotifiableException e)
        {
          // A UserNotifiableException from one pass is printed and the loop continues, so the
          // timing summary below still prints.
          System.out.println("Resgroup has an error: " + e);
        }
      }
      timer.stopTimer();
      System.out.println("Resgroup: Record count = " + in.getRecordCount() + "\nTotal time = " + timer.getTimerSummary() + " milliseconds");
    }
}
