/*
 * Parses a hex triplet, prints its byte count, reads it through an IDD-tagged SfidRecord as an
 * EjectControlTriplet and prints the eject control value. Exceptions are only printed.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.EjectControlTriplet;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;
import com.selverix.d2e.util.translate.Translate;

public class GenericTripletTest {

	public static void main(String[] args) {


		EjectControlTriplet d = null;

		try {
			parsedBytes = Translate.validHexStringToBytes(hexText);

		// For the hex text below this prints 4, matching the leading 04 byte.
		System.out.println(parsedBytes.length);

		SfidRecord r = new SfidRecord(Sfid.IDD, parsedBytes);
		d = new EjectControlTriplet(r);

		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println(d.getEjectControl());


	}

	private static byte[] parsedBytes;
	private static final String hexText = "       04    45        00      03";

}
