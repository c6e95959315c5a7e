/*
 * Converts an inline hex string to bytes, wraps them as an IDD record, parses that with
 * ResourceIdTriplet and prints the resource type and local id. Exceptions are printed and leave
 * resource null.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.ResourceIdTriplet;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;
import com.selverix.d2e.util.translate.Translate;

public class ResourceTripletTester {

    private static final String hexData = "  07        22    40         0000FFFF ";
    private static byte[] bytes;

    public static void runTest(String[] args)
    {
			ResourceIdTriplet resource = null;

			try
			{
  	    	bytes = Translate.validHexStringToBytes("  07        22    40         0000FFFF ");
				SfidRecord record = new SfidRecord(Sfid.IDD,bytes);
	     	resource = new ResourceIdTriplet(record);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		// Both values are printed through default string conversion, not as hex.
		System.out.println("ResType:" + resource.getResType());
		System.out.println("ResLID: " + resource.getResLid());
	}

}
