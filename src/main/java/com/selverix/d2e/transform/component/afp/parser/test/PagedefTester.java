/*
 * Opens one AFP file under a fixed relative test directory and times building a PageDef2 from it,
 * in two loops: a warm-up loop run tests times and a measured loop run testcount times. Each pass
 * rewinds the stream to offset 0 before the build, and each timer covers only its own loop.
 * runTest configures Debug, exits if that fails, and requires exactly one argument.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.log.SystemOutLogMessageHandler;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.parser.pagedef.PageDef2;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.framework.util.ProgramTimer;

import java.io.File;
import java.io.IOException;

public class PagedefTester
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
		if (args.length != 1)
			printUsage();
    else
      new PagedefTester(args[0]);
	}


  private static void printUsage() {
    System.out.println("\nUsage:\n\n");
    System.out.println("\tPagedefTester afp_filename\n\n");
  }

  public PagedefTester(String filename)
  {
    if (filename == null)
    {
      printUsage();
      System.exit(1);
    }

    try
    {
      // A relative path, resolved against the working directory, with backslash separators joined
      // directly to the argument.
      D2EInputStream in = new IoUtility().createInputStream("{AFP}", "com\\xenos\\d2e\\transform\\afp\\parser\\test\\" + filename , (String) null);

      AfpRecord record = new AfpRecord();
      record.setInput(in);
      // With tests at 0 and testcount at 1, the first timed section builds no PageDef2 and the
      // second builds exactly one.
      int tests = 0,
          testcount = 1,
          i = 0;
      timer = new ProgramTimer();

      PageDef2 pagedef;

      for (i = 0; i < tests; i++)
      {
        // Rewinds so every pass starts from the first record of the file.
        in.seekTo(0l);
        // Each pass gets a fresh SystemOutLogMessageHandler and an empty string as the second
        // argument; the result is overwritten on each pass and not otherwise used.
        pagedef = new PageDef2(record, "", new SystemOutLogMessageHandler());
      }

      timer.stopTimer();
      System.out.println("Kick Start loop: Record count = " + in.getRecordCount() + "\nTotal time = " + timer.getTimerSummary() + " milliseconds");

      // A new timer, so the second summary covers only the measured loop and not the warm-up.
      timer = new ProgramTimer();
      for (i = 0; i < testcount; i++)
      {
        in.seekTo(0l);
        pagedef = new PageDef2(record, "", new SystemOutLogMessageHandler());
      }
      timer.stopTimer();
      System.out.println("Pagedef: Record count = " + in.getRecordCount() + "\nTotal time = " + timer.getTimerSummary() + " milliseconds");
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
  }

}
