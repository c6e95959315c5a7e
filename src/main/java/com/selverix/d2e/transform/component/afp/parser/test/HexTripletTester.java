/*
 * Builds a CommentTriplet from a byte buffer made in a fixed way and prints the comment it holds.
 * A hex string is turned into bytes, passed through the A2E table, and its first two bytes are
 * then overwritten with a length and an id. The buffer is wrapped as an IDD SfidRecord before the
 * triplet is parsed from it.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.CommentTriplet;
import com.selverix.d2e.util.translate.Translate;

public class HexTripletTester {

    public static void main(String[] args) {
        
    	com.selverix.d2e.transform.component.afp.parser.SfidRecord sfid = null;
        CommentTriplet comment = null;
        
        try {
            byte[] asciiBytes = 
            	  Translate.validHexStringToBytes("00004142434445464748494A4B4C4D4E4F505152535455565758595A");
            // The table is applied to every byte, including the two zero placeholders, so those
            // are set after translation, not in the hex string.
            byte[] ebcdicBytes = Translate.bytesToBytes(Translate.A2E, asciiBytes);
            // overwrite the first two bytes with the triplet length and id
            ebcdicBytes[0] = (byte)0x1C;
            // 0x1C is 28, the same as the buffer length: the 56 hex digits give 28 bytes, so the
            // length byte covers the whole buffer.
            ebcdicBytes[1] = (byte)0x65;
            System.out.println(ebcdicBytes.length);
        	sfid = new com.selverix.d2e.transform.component.afp.parser.SfidRecord(Sfid.IDD, ebcdicBytes);
            comment = new CommentTriplet (sfid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block and reads the comment parsed there.
        System.out.println(comment.getComment());
    }
}
