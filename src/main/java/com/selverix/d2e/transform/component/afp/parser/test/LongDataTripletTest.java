/*
 * Parses a long hex triplet into bytes, wraps them in an IDD-tagged SfidRecord, reads them as a
 * TimeStampTriplet and prints its time stamp. Exceptions are printed and the print still runs.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.TimeStampTriplet;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;
import com.selverix.d2e.util.translate.Translate;

public class LongDataTripletTest {

	public static void main(String[] args) {


		TimeStampTriplet d = null;

		try {
			parsedBytes = Translate.validHexStringToBytes(hexText);

		SfidRecord r = new SfidRecord(Sfid.IDD, parsedBytes);
		d = new TimeStampTriplet(r);

		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println(d.getTimeStamp());

	}

	private static byte[] parsedBytes;
	/**
	 * Seventeen byte pairs in all, the count the leading 0x11 (17) states.
	 */
	private static final String hexText = "       11    62           01       F0     F0F1   F2F3F5  F1F7    F0F6    F2F8     F4F5";

}
