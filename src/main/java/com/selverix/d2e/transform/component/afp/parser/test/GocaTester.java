/*
 * Command-line driver that reads a command file listing AFP files. For each file it scans the
 * records for BGR structured fields and parses up to four of them with GocaObject, timing the
 * scan. runTest configures the Debug singleton and requires exactly one argument. TestFileFeeder
 * then yields the file names, and each name goes to a new GocaTester, whose constructor opens the
 * stream, walks the records and prints the record count and elapsed time.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.parser.goca.GocaObject;
import com.selverix.d2e.util.TestFileFeeder;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugConfigFileReader;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.ProgramTimer;

import java.io.File;
import java.io.IOException;

public class GocaTester
{
  
  /**
   * Absolute paths, so the debug control file is read from, and the output written to, the same
   * place whatever the working directory.
   */
  private static final String controlFile = "e:\\d2ejava\\debug.ctl";
  private static final String outputFile = "e:\\d2ejava\\debug.out";
  ProgramTimer timer;
  
  public static void runTest(String[] args)
	{
		try
		{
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
		// Debug is configured before the argument check, so even a bad argument count reads the
		// control file first.
		if (args.length != 1)
		{
			printUsage();
			return;
		}

    DebugContext dc = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.test.GocaTester.main");
    // Counts the files handed out by the feeder; used only in the log message.
    int i = 0;

    TestFileFeeder feeder = null;
    try 
    {
      feeder = new TestFileFeeder(args[0]);
    }
    catch (IOException e)
    {
      System.out.println("Error reading command file: " + e);
      // The process exits here because the loop below needs a feeder, and it would still be null.
      System.exit(1);
    }
      
    while (feeder.hasMoreElements())
    {
      String filename = (String) feeder.nextElement();
      i++;
      dc.log(9, "Running Goca test number " + i + " on file " + "\"" + filename + "\"");
      new GocaTester(filename);
    }
    
  }

  private static void printUsage() {
    System.out.println("\nUsage:\n\n");
    System.out.println("\tjava GocaTester <commandFile>\n\n");
  }

  public GocaTester(String filename)
  {
    DebugContext dc = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.parser.test.g");
    dc.entry();

    // A null name prints usage and ends the JVM instead of throwing.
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
      // tests is the number of full passes over the file and testcount caps how many BGR fields
      // are parsed. i is not reset between passes, so once four are found, later passes parse
      // none.
      int tests = 1;
      int testcount = 4;
      int i = 0;
      timer = new ProgramTimer();


      for (int x = 0; x < tests; x++)
      {
        in.seekTo(0l);
        // readNextRecord is evaluated before the cap check, so after the fourth match one more
        // record is read before the loop stops. A false return ends the pass at end of input.
        while (record.readNextRecord() && i < testcount)
        {
          if (record.currentSfid == Sfid.BGR)
          {
            System.out.println("Goca number " + i + " found at record " + in.getRecordCount());
            i++;
            // Constructed only for the parsing it performs from the current record; the instance
            // is discarded.
            new GocaObject(record);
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


    // Reached after any of the caught exceptions, but not after the System.exit above.
    dc.exit();
  }
}
