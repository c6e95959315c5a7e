package com.selverix.d2e.transform.component.afp.common.triplet;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.parser.SfidRecord;

/**
 * The measurement units triplet (0x4B) of an object area descriptor: a base unit for each axis
 * (0 = ten inches, 1 = ten centimetres) and the units per base, read as units per inch.
 */
class UnitBaseTriplet2Test
{
    @Test
    void metricUnitsPerBaseAreConvertedToUnitsPerInch() throws Exception
    {
        // 1000 units per 10 cm is 100 per cm, 254 per inch
        byte[] triplet = { 0x08, 0x4B, 0x01, 0x01, 0x03, (byte) 0xE8, 0x03, (byte) 0xE8 };
        UnitBaseTriplet2 t = new UnitBaseTriplet2(new SfidRecord(Sfid.OBD, triplet));
        assertEquals(254.0, t.getXSize(), 0.01);
        assertEquals(254.0, t.getMeasuredYSize(), 0.01);
    }
}
