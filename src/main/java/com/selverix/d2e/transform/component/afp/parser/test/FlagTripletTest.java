/*
 * Parses a hex triplet into bytes, wraps them in an IDD-tagged SfidRecord, reads it as a
 * PageNumberTriplet and prints the page number. Exceptions are printed and the print still runs.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.PageNumberTriplet;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;
import com.selverix.d2e.util.translate.Translate;

public class FlagTripletTest {

	public static void main(String[] args) {


		PageNumberTriplet d = null;

		try {
			parsedBytes = Translate.validHexStringToBytes("       06    56  7FFFFFFF");
		SfidRecord r = new SfidRecord(Sfid.IDD, parsedBytes);
		d = new PageNumberTriplet(r);

		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println(d.getPageNum());

	}

	private static byte[] parsedBytes;
	/**
	 * The leading 06 matches the six bytes, and 7FFFFFFF is 2147483647, the largest positive int.
	 */
	private static final String hexText = "       06    56  7FFFFFFF";

}
