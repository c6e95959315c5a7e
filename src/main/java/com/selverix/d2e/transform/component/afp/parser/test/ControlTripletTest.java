/*
 * Wraps ten fixed bytes in an IDD-tagged SfidRecord, parses them as a FieldExtentTriplet and
 * prints the field extent. On a parse error it dumps the record's leading bytes, prints the
 * exception and still goes on to the extent print.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.FieldExtentTriplet;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;

public class ControlTripletTest {

	public static void main(String[] args) {


		AfpRecord r = null;
		FieldExtentTriplet d = null;

		try {
		r = new SfidRecord(Sfid.IDD, sampleBytes);
		d = new FieldExtentTriplet(r);

		} catch (UserNotifiableException e) {
	        // dump the leading record bytes before reporting the error
	        byte [] s = r.getByteArray(0, 10);

	        // Only the first eight of the ten bytes read back are printed, each as a signed
	        // decimal.
	        System.out.println(s[0]);
	        System.out.println(s[1]);
	        System.out.println(s[2]);
	        System.out.println(s[3]);
	        System.out.println(s[4]);
	        System.out.println(s[5]);
	        System.out.println(s[6]);
	        System.out.println(s[7]);

			System.out.println(e.toString());
		}

		System.out.println(d.getFieldExtent());


	}

	private static final byte[] sampleBytes = {7, 89, 1, 1, 1, 1, (byte)0, (byte)0, (byte)0, (byte)1};

}
