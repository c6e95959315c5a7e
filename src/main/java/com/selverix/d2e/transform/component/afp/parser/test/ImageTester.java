/*
 * Scans one AFP file, named relative to a fixed data directory, for BIM1 structured fields and
 * parses up to four of them with ImageObject. It prints where each one was found and the total
 * time. runTest configures Debug, then either prints usage or runs the constructor. IO errors from
 * opening or reading propagate back to runTest. A parse failure in a single image is logged
 * through the debug context and the scan continues.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.parser.image.ImageObject;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugConfigFileReader;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.ProgramTimer;

import java.io.File;
import java.io.IOException;

public class ImageTester
{
  private static final String controlFile = "e:\\d2ejava\\debug.ctl";
  private static final String outputFile = "e:\\d2ejava\\debug.out";
  /**
   * Joined directly to the filename argument with no separator added, so the prefix must end in a
   * backslash.
   */
  private static final String dataDir = "e:\\d2ejava\\com\\xenos\\d2e\\transform\\afp\\parser\\test\\";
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
		// Exactly one argument is required; any other count prints usage and does nothing else.
		if (args.length != 1)
			printUsage();
    else
      try
      {
        new ImageTester(args[0]);
      }
      catch (SelverixIOException e)
      {
        System.out.println(e.getLocalizedMessage());
      }
      catch (IOException e)
      {
        System.out.println(e.getLocalizedMessage());
      }

	}

  
  private static void printUsage() {
    System.out.println("\nUsage:\n\n");
    System.out.println("\tImageTester afp_filename\n\n");
  }

  public ImageTester(String filename) throws SelverixIOException, IOException
  {
    DebugContext dc = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.test.h");
    dc.entry();

    if (filename == null)
    {
      printUsage();
      System.exit(1);
    }

    // SelverixIOException or IOException from opening the file leaves the constructor here and is
    // printed by runTest.
    D2EInputStream in = new IoUtility().createInputStream("{AFP}", dataDir + filename, (String) null);

    AfpRecord record = new AfpRecord();
    record.setInput(in);
    int tests = 1;
    // testcount caps the images parsed across all passes, because i is never reset between them.
    int testcount = 4;
    int i = 0;
    timer = new ProgramTimer();


    for (int x = 0; x < tests; x++)
    {
      in.seekTo(0l);
      // The record is read before the cap is checked, so one record past the fourth match is still
      // consumed.
      while (record.readNextRecord() && i < testcount)
      {
        if (record.currentSfid == Sfid.BIM1)
        {
          System.out.println("Image number " + i + " found at record " + in.getRecordCount());
          i++;
          try
          {
            // If one image fails to parse, the error goes to dc.exception and the loop moves on to
            // the next record, so one bad image does not stop the scan.
            new ImageObject(record, null);
          }
          catch (UserNotifiableException e)
          {
            dc.exception(e);
          }
        }
      }
    }

    timer.stopTimer();
    System.out.println("Record count = " + in.getRecordCount() + "\nTotal time = " + timer.getTimerSummary() + " milliseconds");

    // Only reached when no IO exception escapes the reads above.
    dc.exit();
  }
 
}
