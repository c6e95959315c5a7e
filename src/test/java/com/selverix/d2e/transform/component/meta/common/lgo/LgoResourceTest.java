package com.selverix.d2e.transform.component.meta.common.lgo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.parser.MetaRecord;

class LgoResourceTest
{
    /** Header flag 0x08 (byte 46) selects 10-byte entries; only the third entry (code 2) has a tile. */
    @Test
    void tenByteEntriesAreReadWhenTheHeaderFlagSaysSo() throws Exception
    {
        byte[] b = new byte[2048];
        b[0] = 'P';
        b[2] = 1;                 // width in tiles
        b[4] = 1;                 // height in tiles
        b[16] = 2;                // entries 0..2
        b[20] = 8;                // one scan line entry
        b[32] = 1;                // byte swap, no remap table
        b[46] = 0x08;             // 10-byte entries
        b[84 + 2] = (byte) 200;   // scan line data at 200: codes 2, 0, end
        b[200] = 2;
        b[202] = 1;
        b[512 + 20 + 6] = (byte) 0xf8;  // entry 2: 8 columns
        b[512 + 20 + 7] = (byte) 0xff;  // one row of 8 pixels
        LgoResource lgo = new LgoResource(new MetaRecord("TST", b, 0, b.length), "TST", false);
        assertEquals(2, lgo.getFirstTileCode());
    }

    /** Version 1: the scan lines' data start with plane markers 0x0d and 0x0c, so the logo has two planes, one image each. */
    @Test
    void planeMarkerIsReadAtTheScanLineData() throws Exception
    {
        byte[] b = new byte[2048];
        b[0] = 'P';
        b[2] = 1;                 // width in tiles
        b[4] = 1;                 // height in tiles
        b[20] = 16;               // two scan line entries
        b[32] = 1;                // byte swap, no remap table
        b[47] = 1;                // format version 1
        b[50] = 3;                // ink colours at 3 * 512
        b[84 + 2] = (byte) 200;   // scan line 0 data at 200: plane 0 marker, end
        b[92 + 2] = (byte) 210;   // scan line 1 data at 210: plane 1 marker, end
        b[200] = 0x0d;
        b[201] = 1;
        b[210] = 0x0c;
        b[211] = 1;
        b[1536] = 2;              // two inks, all fields defaulted
        LgoResource lgo = new LgoResource(new MetaRecord("TST", b, 0, b.length), "TST", false);
        assertEquals(2, lgo.buildForm(new MetaColorHandler(null, null), null, new Point()).getPage().getImageElements().length);
    }
}
