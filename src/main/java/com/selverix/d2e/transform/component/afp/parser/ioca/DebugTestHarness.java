/*
 * Standalone driver that configures the Debug singleton from a fixed control file and sends its
 * output to a fixed file. It then runs IddSegment over a hard-coded hex IDD record so the parser's
 * trace can be inspected. A configuration failure ends the process with status 1, while a
 * hex-conversion or parse failure is only printed.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.d2e.util.translate.TranslationException;

import java.io.File;

public class DebugTestHarness
{
	private static final String CONFIG_FILE_PATH = "e:\\d2ejava\\debug.ctl";
	private static final String DEBUG_OUTPUT_PATH = "e:\\d2ejava\\debug.out";
	private static String TEST_DATA_HEX = "  01        7333   7333   2222  2222  f6 04  00   00   0002";

	public DebugTestHarness()
	{
		try {
			System.out.println("configuring debug utility...");
			Debug.getInstance().readConfigFile(new File(CONFIG_FILE_PATH));
			Debug.getInstance().setDiskWriter(DEBUG_OUTPUT_PATH);
			Debug.getInstance().setShowMemory(false);
			Debug.getInstance().setShowThreads(false);
			Debug.getInstance().setRootContext("com.selverix.d2e.transform.component.afp.parser.ioca");
		} catch (Exception e) {
			System.out.println("Unable to configure debug : " + e);
			System.exit(1);
		}

		try
		{
			// The record is tagged Sfid.IDD so that it matches the identifier IddSegment verifies
			// first.
			SfidRecord sb = new SfidRecord(Sfid.IDD, Translate.validHexStringToBytes(TEST_DATA_HEX));
			// The parsed segment is discarded, because only the parsing and its logging matter
			// here.
			new IddSegment(sb);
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

	public static void main(String[] args)
	{
		new DebugTestHarness();
	}
}
