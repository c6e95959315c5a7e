/*
 * Converts an inline hex string to bytes, wraps them as an IDD record, parses that with
 * ObjectTypeTriplet and prints four of its int fields in hex. Exceptions are printed and leave
 * objectType null.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.ObjectTypeTriplet;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;
import com.selverix.d2e.util.translate.Translate;

public class ObjectTypeTester {

    private static final String hexData = "  08        21    02       00        8000      4000";
    private static byte[] bytes;

    public static void runTest(String[] args)
    {
      ObjectTypeTriplet objectType = null;

			try
			{
  	    	bytes = Translate.validHexStringToBytes("  08        21    02       00        8000      4000");
				SfidRecord record = new SfidRecord(Sfid.IDD,bytes);
	      objectType = new ObjectTypeTriplet(record);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		// Each value goes through Translate.intToHexString, so the output can be compared directly
		// with the hex input.
		System.out.println("ObjType: " + Translate.intToHexString(objectType.getObjType()));
		System.out.println("ArchVrsn: " + Translate.intToHexString(objectType.getArchLevel()));
		System.out.println("DCAFnSet: " + Translate.intToHexString(objectType.getDcaFunctionSet()));
		System.out.println("OCAFnSet: " + Translate.intToHexString(objectType.getOcaFunctionSet()));

	}

}
