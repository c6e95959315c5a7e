/*
 * Builds one MMO record from an inline hex string, parses it with MediumOverlayMap and prints
 * every overlay name with its index. The constructor does all the work: it first configures the
 * Debug singleton from debug.ctl, exiting if that fails, then parses and prints. runTest only has
 * to create an instance.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;
import com.selverix.d2e.transform.component.afp.parser.formdef.MediumOverlayMap;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.d2e.util.translate.TranslationException;

import java.io.File;

public class FormdefListTester
{
  private final static String controlFile = "debug.ctl";
  private final static String outputFile = "debug.out";

  /**
   * Converted to bytes by Translate and used as the record body; if the conversion fails, the
   * TranslationException branch reports that the test could not run.
   */
  private static String hexData = "  0c       000000  01 00    0000     c1c2c3c4c5c6c7c8  02 00    0000     c9d1d2d3d4d5d6d7";


  public FormdefListTester()
	{
		try
		{
      System.out.println("configuring debug utility...");
			// Debug is set up before any parsing, and any failure here ends the JVM with status 1,
			// so the parse never runs without debug output configured.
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

    try
    {
      SfidRecord record = new SfidRecord(Sfid.MMO, Translate.validHexStringToBytes(hexData));
      MediumOverlayMap mom = new MediumOverlayMap(record);
      // Ids run from 1 to getCount() inclusive, so getName is called with one-based indexes; a
      // count of 0 prints nothing.
      for (int i = 1; i <= mom.getCount(); i++)
      {
        String name = mom.getName(i);
        System.out.println("id: " + i + " name: " + name);
      }

    }
    catch (TranslationException e)
    {
      System.out.println("Could not setup test data--test could not be run.");
    }
    catch (UserNotifiableException e)
    {
      System.out.println(e);
    }


	}
  public static void runTest(String[] args)
	{
		new FormdefListTester();
	}
}
