/*
 * Parses a hex triplet and prints its ID and byte count. It wraps the bytes in an IDD-tagged
 * SfidRecord, reads them as an SfOffsetTriplet and prints getSfOffset(). Exceptions are only
 * printed, so that print still runs.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.SfOffsetTriplet;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;
import com.selverix.d2e.util.translate.Translate;

public class PairOffsetTripletTest {

	public static void main(String[] args) {


		SfOffsetTriplet d = null;

		try {
			parsedBytes = Translate.validHexStringToBytes("       0a    58   0000ffff  0000000f ");
		System.out.println("Triplet ID: " + Translate.intToHexString(parsedBytes[1]));
		System.out.println("Triplet length: " + parsedBytes.length);
		SfidRecord r = new SfidRecord(Sfid.IDD, parsedBytes);
		d = new SfOffsetTriplet(r);

		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println(d.getSfOffset());

	}

	private static byte[] parsedBytes;
	/**
	 * The leading 0a gives ten bytes: the length and ID bytes plus two four-byte values,
	 * 0x0000FFFF (65535) and 0x0000000F (15).
	 */
	private static final String hexText = "       0a    58   0000ffff  0000000f ";

}
