/*
 * Turns a spaced hex string into bytes and reports the triplet ID and byte count. It then wraps
 * the bytes in an IDD-tagged SfidRecord and prints the four fields EncodingSchemeTriplet extracts.
 * Any exception is only printed, so the field prints still run afterwards.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.EncodingSchemeTriplet;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;
import com.selverix.d2e.util.translate.Translate;

public class EncodingSchemeTripletTest {

	public static void main(String[] args) {


		EncodingSchemeTriplet d = null;

		try {
			parsedBytes = Translate.validHexStringToBytes(hexText);
		// parsedBytes[1] is a signed byte widened to int, so 0x50 prints as is, but an ID of 0x80
		// or more would come through negative.
		System.out.println("Triplet ID: " + Translate.intToHexString(parsedBytes[1]));
		System.out.println("Triplet length: " + parsedBytes.length);

		SfidRecord r = new SfidRecord(Sfid.IDD, parsedBytes);
		d = new EncodingSchemeTriplet(r);

		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println("Encoding Scheme Identifier: " + Translate.intToHexString(d.getEsId()));
		System.out.println("Basic Encoding Structure: " + d.getBasicEncodingStructure());
		System.out.println("Number of Bytes Per Code Point: " + d.getBytesPerCodePoint());
		System.out.println("Code Extension Method: " + d.getCodeExtensionMethod());

	}

	private static byte[] parsedBytes;
	/**
	 * The leading 04 matches the four bytes this yields.
	 */
	private static final String hexText = "       04    50   6200";

}
