/*
 * Converts an inline hex string to bytes, wraps them as an IDD record, parses that with
 * DirectoryOffsetTriplet and prints the byte count and the parsed offset. Exceptions are printed
 * and leave direct null.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.DirectoryOffsetTriplet;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;
import com.selverix.d2e.util.translate.Translate;

public class SampleTripletTester {

    private static final String hexData = "       0a    2d   0000ffff 0000000f ";
    private static byte[] bytes;

    public static void runTest(String[] args)
    {
      DirectoryOffsetTriplet direct = null;

			try
			{
  	    	bytes = Translate.validHexStringToBytes("       0a    2d   0000ffff 0000000f ");
				// Printing the converted length first shows how many bytes the parser receives
				// before the record is built.
				System.out.println(bytes.length);
				SfidRecord record = new SfidRecord(Sfid.IDD,bytes);
	      direct = new DirectoryOffsetTriplet(record);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		  // The offset is printed through default string conversion, so it appears in decimal.
		  System.out.println(direct.getOffset());


	}

}
