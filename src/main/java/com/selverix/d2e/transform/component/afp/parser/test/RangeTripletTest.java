/*
 * Parses a hex triplet, prints its byte count and wraps it in an IDD-tagged SfidRecord. It then
 * reads it as an ObjectAreaPositionTriplet2 and prints the X and Y offsets and sizes. Exceptions
 * are only printed.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.ObjectAreaPositionTriplet2;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;
import com.selverix.d2e.util.translate.Translate;

public class RangeTripletTest {

	public static void main(String[] args) {


		ObjectAreaPositionTriplet2 d = null;

		try {
			parsedBytes = Translate.validHexStringToBytes(hexText);
		System.out.println(parsedBytes.length);

		SfidRecord r = new SfidRecord(Sfid.IDD, parsedBytes);
		d = new ObjectAreaPositionTriplet2(r);

		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println(d.getXOffset());
		System.out.println(d.getYOffset());
		System.out.println(d.getXSize());
		System.out.println(d.getYSize());
	}

	private static byte[] parsedBytes;
	/**
	 * The leading 0f gives fifteen bytes: length, ID, a 00 byte, then four three-byte fields each
	 * holding 0x007FFF (32767).
	 */
	private static final String hexText = "       0f    4d        00   007FFF   007FFF 007FFF  007FFF";

}
