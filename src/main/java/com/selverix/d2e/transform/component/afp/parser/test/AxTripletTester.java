/*
 * Parses a fixed hex string as a ParameterSyntaxTriplet inside an IDD SfidRecord and prints its
 * two fields. Conversion and construction happen inside the try block. The prints follow it and
 * use the triplet built there.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.ParameterSyntaxTriplet;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;
import com.selverix.d2e.util.translate.Translate;

public class AxTripletTester {
 
	private static byte[] bytes;
	private static final String hexData =    
     "  1E        82    00       05       4142434445464748494A4B4C4D4E4F505152535455565758595A";
	
	public static void main(String[] args) {
		
		SfidRecord sfid = null;
	 	ParameterSyntaxTriplet axTriplet = null;
		
        try {
            // Translate.validHexStringToBytes turns the hexData constant into the raw triplet
            // bytes.
            bytes = Translate.validHexStringToBytes(hexData);
            sfid = new SfidRecord(Sfid.IDD, bytes);
        	axTriplet = new ParameterSyntaxTriplet(sfid);
        } catch (Exception e) {
            e.printStackTrace();
        }
		// The syntax value is shown as hex through Translate.intToHexString.
		System.out.println("Parameter Syntax: " + Translate.intToHexString(axTriplet.getParameterSyntax()));
		// The value bytes are turned into text through Translate.bytesToString with the NOTRAN
		// table.
		System.out.println("Parameter Value: " + Translate.bytesToString(Translate.NOTRAN, axTriplet.getParameterValue()));
	
	}
}
