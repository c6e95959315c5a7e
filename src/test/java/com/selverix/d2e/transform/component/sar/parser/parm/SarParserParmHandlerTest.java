package com.selverix.d2e.transform.component.sar.parser.parm;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.parm.FileDef;

/**
 * Preferred defaults of the SAR parser's parameters: only the items that declare preferred
 * defaults are set again; the file lists, which do not, keep what was configured.
 */
class SarParserParmHandlerTest
{
    @Test
    void preferredDefaultsKeepTheConfiguredFileLists() throws Exception
    {
        SarParserParm parm = new SarParserParm();
        parm.getFdInput().addEntry(new FileDef("report.sar"));
        parm.getFdResourceSar().addEntry(new FileDef("resources.sar"));
        parm.setStopPage(7);

        parm.initPreferredDefaults();

        assertEquals(1, parm.getFdInput().getEntryCount());
        assertEquals("report.sar", parm.getFdInput().getEntry(0).getLocation());
        assertEquals(1, parm.getFdResourceSar().getEntryCount());
        assertTrue(parm.isStopPageDefaultValue());
    }
}
