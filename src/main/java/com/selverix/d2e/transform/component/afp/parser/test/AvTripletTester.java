/*
 * Turns a fixed hex string into bytes, wraps them as the data of an IDD SfidRecord, and builds a
 * SequenceLevelTriplet from that record. It prints the byte count and then the parsed sequence and
 * level numbers. Any exception during conversion or parsing is printed, and main ends.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.SequenceLevelTriplet;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;
import com.selverix.d2e.util.translate.Translate;

public class AvTripletTester {
 
	private static String hexData =    
     "      0a  80       7FFFFFFF    FFFFFFFF";
	/**
	 * Filled once in main from hexData.
	 */
	private static byte[] bytes;
	
	public static void main(String[] args) {
		
		SfidRecord sfid = null;
	 	SequenceLevelTriplet avTriplet = null;
		
        try {
            bytes = 
            	  Translate.validHexStringToBytes(hexData);
           // Shows how many bytes the hex string produced, so the input can be checked against the
           // triplet before the parse results are read.
           System.out.println(bytes.length);
        	sfid = new SfidRecord(Sfid.IDD, bytes);
        	avTriplet = new SequenceLevelTriplet(sfid);
        	System.out.println(avTriplet.getSequenceNumber());
        	System.out.println(avTriplet.getLevelNumber());
        	
        	
        } catch (Exception e) {
            e.printStackTrace();
        }

	}

}
