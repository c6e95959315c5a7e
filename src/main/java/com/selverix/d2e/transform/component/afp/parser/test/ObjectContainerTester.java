/*
 * Converts an inline hex string to bytes, wraps it as an IDD record, parses it with
 * ObjectContainerTriplet and prints six values read from the result. All the work happens in
 * runTest. Any exception during conversion or parsing is printed with its stack trace and leaves
 * objectContainer null before the print statements run.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.ObjectContainerTriplet;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;
import com.selverix.d2e.util.translate.Translate;

public class ObjectContainerTester {

    private static final String hexData = "  60       10   00        01       0000     A800  0000000000000000 0000000000000000  4142430000000000 0000000000000000 0000000000000000 0000000000000000  4142430000000000  4142430000000000 0000000000000000 0000000000000000 0000000000000000";
    /**
     * Static holder for the converted bytes; each call to runTest overwrites it.
     */
    private static byte[] bytes;

    public static void runTest(String[] args)
    {
      ObjectContainerTriplet objectContainer = null;

			try
			{
  	    	// The hex text is given inline here, and its bytes become the body of an IDD record.
  	    	bytes = Translate.validHexStringToBytes("  60       10   00        01       0000     A800  0000000000000000 0000000000000000  4142430000000000 0000000000000000 0000000000000000 0000000000000000  4142430000000000  4142430000000000 0000000000000000 0000000000000000 0000000000000000");
				SfidRecord record = new SfidRecord(Sfid.IDD,bytes);
	      objectContainer = new ObjectContainerTriplet(record);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		// Each line joins a fixed label with one getter result through string concatenation.
		System.out.println("Object Container: " + objectContainer.getOrientation());
		System.out.println("Object Environment Group: " + objectContainer.getScale());
		System.out.println("Object Container Data: " + objectContainer.getBits());
		System.out.println("Object Type: " + objectContainer.getTypeface());
		System.out.println("Object Level: " + objectContainer.getStyleName());
		System.out.println("Company Name: " + objectContainer.getFullName());
	}

}
