package com.selverix.d2e.transform.component.afp.parser.formdef;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.ObjectAreaPositionTriplet;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;

/**
 * Form definition records of the AFP job, each parsed from its structured field data as the
 * parser's medium map loader reads them.
 */
class FormdefRecordsTest
{
    @Test
    void pageGroupParamsWithTwelveByteGroupsHoldEveryPosition() throws Exception
    {
        // PGP2: a constant byte, then five 12-byte groups (front and back sides, PMCid 0xFF)
        byte[] data = new byte[1 + 5 * 12];
        data[0] = 0x01;
        for (int g = 0; g < 5; g++) {
            data[1 + g * 12] = 12;
            data[1 + g * 12 + 9] = (byte) (g % 2);
            data[1 + g * 12 + 11] = (byte) 0xFF;
        }
        PageGroupParams pgp = new PageGroupParams(new SfidRecord(Sfid.PGP2, data), null);
        assertEquals(5, pgp.getPositionCount());
        assertSame(pgp.getPosition(1), pgp.getPosition(6), "page 6 wraps to the first position");
    }

    @Test
    void mediumModificationControlKeepsASingleKeyword() throws Exception
    {
        // MMCid 1, a reserved byte, then the one keyword: duplex (F4 02)
        byte[] data = { 0x01, 0x00, (byte) 0xF4, 0x02 };
        MediumModificationControl mmc = new MediumModificationControl(new SfidRecord(Sfid.MMC, data));
        assertArrayEquals(new byte[] { 0x02 }, mmc.getValuesForKeyword(0xF4));
    }

    @Test
    void presentationMediaControlRefusesATripletOfLengthZero()
    {
        // PMCid 1, a reserved byte, then a triplet of a kind the PMC skips, with length byte 0
        byte[] data = { 0x01, 0x00, 0x00, 0x02, 0x00, 0x00 };
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> assertThrows(BadSfidException.class,
                () -> new PresentationMediaControl(new SfidRecord(Sfid.PMC, data), null)));
    }

    @Test
    void presentationMediaControlPlacesAnOverlayInTheUnitsOfItsUnitBaseTriplet() throws Exception
    {
        // PMCid 1, a reserved byte, a unit base triplet of 14400 units per 10 inches, then an
        // object area position of 1440 units on both axes: one inch, 72000 in 1/72000 inch
        byte[] data = { 0x01, 0x00,
                0x08, 0x4B, 0x00, 0x00, 0x38, 0x40, 0x38, 0x40,
                0x11, 0x6C, (byte) 0xDF, 0x40, 0x40, 0x40, 0x40, 0x40, 0x40, 0x40, 0x40,
                0x00, 0x05, (byte) 0xA0, 0x00, 0x05, (byte) 0xA0 };
        PresentationMediaControl pmc = new PresentationMediaControl(new SfidRecord(Sfid.PMC, data), null);
        ObjectAreaPositionTriplet position = (ObjectAreaPositionTriplet) pmc.getPageMapTriplets().get(0);
        assertEquals(72000, position.getRealX());
        assertEquals(72000, position.getRealY());
    }
}
