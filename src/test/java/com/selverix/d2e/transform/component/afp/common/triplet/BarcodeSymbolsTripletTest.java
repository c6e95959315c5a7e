package com.selverix.d2e.transform.component.afp.common.triplet;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;

/**
 * The barcode symbols triplet (0x7B) of a page definition's LND record, as the line data job reads
 * it for a PDF417 barcode (symbol type 30): the data length is the two bytes at offsets 7 and 8.
 */
class BarcodeSymbolsTripletTest
{
    @Test
    void pdf417DataIsReadToItsTwoByteLength() throws Exception
    {
        byte[] triplet = { 0x0E, 0x7B, 0x00, 0x00, 0x05, 0x0A, 0x02, 0x00, 0x05, 'H', 'E', 'L', 'L', 'O' };
        BarcodeSymbolsTriplet t = new BarcodeSymbolsTriplet(new SfidRecord(Sfid.LND, triplet), 30);
        BarcodeSymbolsTriplet.Barcode30Info info = (BarcodeSymbolsTriplet.Barcode30Info) t.getSpecialFunction();
        assertEquals("HELLO", new String(info.getData(), StandardCharsets.US_ASCII));
    }
}
