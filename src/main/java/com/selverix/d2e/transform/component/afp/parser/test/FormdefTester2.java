/*
 * Parses an MMC record built from an inline hex string and prints the byte values stored under two
 * keywords. As in the other testers, the constructor first configures the Debug singleton and
 * exits on failure. It then builds the record, parses it with MediumModificationControl and dumps
 * each keyword's values. runTest only creates the instance.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;
import com.selverix.d2e.transform.component.afp.parser.formdef.MediumModificationControl;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.d2e.util.translate.TranslationException;

import java.io.File;

public class FormdefTester2
{
  private final static String controlFile = "debug.ctl";
  private final static String outputFile = "debug.out";

  /**
   * Converted to bytes by Translate before parsing; a conversion failure lands in the
   * TranslationException branch and the test is skipped.
   */
  private static String hexData = "  01    ff  d101  f201 f202 f203";


  public FormdefTester2()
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

    try
    {
      SfidRecord record = new SfidRecord(Sfid.MMC, Translate.validHexStringToBytes(hexData));
      MediumModificationControl mmc = new MediumModificationControl(record);
      // Keywords are passed as decimal ints: 209 is 0xD1 and 242 is 0xF2.
      printBytes(mmc.getValuesForKeyword(209));
      printBytes(mmc.getValuesForKeyword(242));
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

  /**
   * Prints each byte as a signed Java value followed by a space, so values above 0x7F show as
   * negatives (0xF2 prints as -14). An empty array prints just a line break.
   */
  private final void printBytes(byte[] bytes)
  {
    for (int i = 0; i < bytes.length; i++)
    {
      System.out.print(bytes[i] + " ");
    }
    System.out.println();
  }
  public static void runTest(String[] args)
	{
		new FormdefTester2();
	}
}
