package com.selverix.d2e.transform.common.mfct;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.transform.common.mfct.parm.IoTranstabListParm;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.util.encoding.parm.HexMapParm;
import com.selverix.d2e.util.encoding.parm.TranslationTableParm;

/**
 * The I/O translation tables of the MFCT parameters that setParms builds for the job: each named
 * table translates only the codes its own hex maps give.
 */
class MfctTest
{
    static TranslationTableParm table(String name, int in, int out) throws Exception
    {
        TranslationTableParm table = new TranslationTableParm();
        table.setName(name);
        HexMapParm map = new HexMapParm();
        // In and Out are passed as decimal strings: 0x41 goes in as "65" and 0xC1 as "193".
        map.setParmByName("In", String.valueOf(in));
        map.setParmByName("Out", String.valueOf(out));
        table.addHexMaps(map);
        return table;
    }

    @Test
    void eachIoTranstabKeepsItsOwnMaps() throws Exception
    {
        MfctParm parm = new MfctParm();
        parm.getIoTranstabList().addIoTranstab(table("FIRST", 0x41, 0xC1));
        parm.getIoTranstabList().addIoTranstab(table("SECOND", 0x42, 0xC2));
        MfctSession session = new MfctSession(new Mfct());
        session.setMessageHandler(new BufferedLogMessageHandler());

        // setParms builds the tables into the same parm object, so they are read back from parm
        // afterwards.
        new Mfct().setParms(session, parm);

        IoTranstabListParm list = parm.getIoTranstabList();
        assertEquals(0xC1, list.getTranstabForEntry(0).getCharAt(0x41));
        // An unmapped code reads as 0. If SECOND's map leaked into FIRST, this would read 0xC2
        // instead.
        assertEquals(0, list.getTranstabForEntry(0).getCharAt(0x42), "FIRST does not map 0x42");
        assertEquals(0xC2, list.getTranstabForEntry(1).getCharAt(0x42));
        assertEquals(0, list.getTranstabForEntry(1).getCharAt(0x41), "SECOND does not map 0x41");
    }
}
