/*
 * Builds a four-byte triplet, wraps it in an IDD-tagged SfidRecord and prints the value
 * AttributeValueTriplet parses from it. A parse failure prints the exception and ends the run with
 * status 1.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.AttributeValueTriplet;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;

public class AttributeValueTest {

	public static void main(String[] args) {


		AttributeValueTriplet d = null;

		try {
			SfidRecord r = new SfidRecord(Sfid.IDD, sampleBytes);
			d = new AttributeValueTriplet(r);

		} catch (UserNotifiableException e) {
			System.out.println(e.toString());
			// Exiting here means the final print only runs once d holds a parsed triplet.
			System.exit(1);
		}

		System.out.println("AttrVal: " + d.getValue());
	}

	private static final byte[] sampleBytes = {0x04, 0x36, 0x00, 0x00,
	};
}
