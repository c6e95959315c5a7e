package com.selverix.d2e.transform.component.meta.parser;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.transform.component.meta.common.jsl.Jsl;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementOutput;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputCycleforms;
import com.selverix.framework.util.carriageControl.Cc;
import com.selverix.framework.util.carriageControl.CcException;

/**
 * What the Metacode job rests on before it lays out a page: the JSL that JslResource loads
 * (parsed into JDLs and JDEs as the parser looks them up) and the carriage control table built
 * from the JSL's PCC specs. (PageRecordParser needs a MetaParser, which only exists behind the
 * licence check.)
 */
class MetaCcTableTest
{
    @Test
    void jslIsParsedIntoItsJdlAndJde()
    {
        String src = "DFLT: JDL;\n"
                + "  VOLUME HOST=IBMOS, CODE=EBCDIC;\n"
                + "STD: JDE;\n"
                + "END;\n";
        BufferedLogMessageHandler log = new BufferedLogMessageHandler();
        JslStream stream = new JslStream(src.getBytes(StandardCharsets.US_ASCII), "TEST", "test.jsl", log);
        Jsl jsl = new Jsl(stream, new JslManager());
        assertFalse(stream.hasFatalError(), String.valueOf(log.getMessageSummary("")));
        assertEquals("DFLT", jsl.getFirstJdlName());
        assertNotNull(jsl.getJdl("DFLT"));
        assertNotNull(jsl.getJdl("DFLT").getJde("STD"), "the JDE belongs to its JDL");
        assertEquals("test.jsl", jsl.getJdl("DFLT").getSourceName());
        assertNull(jsl.getJdl("OTHER"));
    }

    static Jsl parse(String src, BufferedLogMessageHandler log)
    {
        return new Jsl(new JslStream(src.getBytes(StandardCharsets.US_ASCII), "TEST", "test.jsl", log), new JslManager());
    }

    /** A CME whose last assignment is a single LINE: the entry applies to that line. */
    @Test
    void cmeEndingWithASingleLineIsParsed()
    {
        Jsl jsl = parse("DFLT: JDL;\nCM1: CME POSITION=(5), CONSTANT='ABC', LINE=(3);\nEND;\n", new BufferedLogMessageHandler());
        assertEquals(1, jsl.getJdl("DFLT").getCme("CM1").getEntriesForLine(3).length);
    }

    /** A misspelt OPTIMIZE entry is reported; parsing goes on with the next assignment and statement. */
    @Test
    @Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void unknownOptimizeEntryIsReportedAndParsingGoesOn()
    {
        Jsl jsl = parse("DFLT: JDL;\nSTD: JDE;\n  VOLUME OPTIMIZE=(NCCHECK,NDCHEK), HOST=IBMONL;\n"
                + "  RFEED TEST=C1;\nEND;\n", new BufferedLogMessageHandler());
        assertEquals("IBMONL", jsl.getJdl("DFLT").getJde("STD").getVolume().getHost());
        assertEquals("C1", jsl.getJdl("DFLT").getJde("STD").getRfeed().getTest().getJslText());
    }

    @Test
    void ccSpecsGiveSkipSpaceAndPrint() throws Exception
    {
        Cc skip = MetaCcTable.fromSpec("SK01P").getCc(0x40);
        assertTrue(skip.m_skipBefore);
        assertEquals(1, skip.m_beforeAmount);
        assertTrue(skip.m_print);

        Cc space = MetaCcTable.fromSpec("SP12NSP2").getCc(0x40);
        assertFalse(space.m_skipBefore);
        assertEquals(12, space.m_beforeAmount);
        assertFalse(space.m_print);
        assertEquals(2, space.m_afterAmount);
    }

    @Test
    void tofAndIgnorePrefixesSetTheAction() throws Exception
    {
        MetaCcTable table = MetaCcTable.fromSpec("TOFSP1P");
        assertEquals(MetaCcTable.TOF_ACTION, table.getAction(0x00));
        assertEquals(MetaCcTable.TOF_ACTION, table.getAction(0xFF));
        assertEquals(1, table.getCc(0x10).m_beforeAmount);

        MetaCcTable plain = MetaCcTable.fromSpec("SP1P");
        assertEquals(MetaCcTable.DEFAULT_ACTION, plain.getAction(0x31));
        plain.setCcFromSpec(0x31, "IGNORESP2N");
        assertEquals(MetaCcTable.IGNORE_ACTION, plain.getAction(0x31));
        assertEquals(2, plain.getCc(0x31).m_beforeAmount);
        assertFalse(plain.getCc(0x31).m_print);
        assertEquals(MetaCcTable.DEFAULT_ACTION, plain.getAction(0x32), "other entries keep their action");
    }

    /** An ASSIGN action without its channel number is only logged; the entry keeps its Cc. */
    @Test
    void assignWithoutChannelLeavesTheEntry() throws Exception
    {
        MetaCcTable table = MetaCcTable.fromSpec("SP1P");
        table.setCcFromSpec(0x31, "SKP");
        assertEquals(1, table.getCc(0x31).m_beforeAmount);
        assertFalse(table.getCc(0x31).m_skipBefore);
        assertEquals(MetaCcTable.DEFAULT_ACTION, table.getAction(0x31));
    }

    @Test
    void invalidChannelIsRejected()
    {
        assertThrows(CcException.class, () -> MetaCcTable.fromSpec("SK00P"));
    }

    /** OUTPUT CYCLEFORMS=NONE leaves the assignments after it in place. */
    @Test
    void cycleformsNoneKeepsTheNextAssignment()
    {
        String src = "DFLT: JDL;\n"
                + "STD: JDE;\n"
                + "  OUTPUT CYCLEFORMS=NONE, DUPLEX=YES;\n"
                + "END;\n";
        BufferedLogMessageHandler log = new BufferedLogMessageHandler();
        JslStream stream = new JslStream(src.getBytes(StandardCharsets.US_ASCII), "TEST", "test.jsl", log);
        Jsl jsl = new Jsl(stream, new JslManager());
        JslStatementOutput output = jsl.getJdl("DFLT").getJde("STD").getOutput();
        assertSame(JslValueOutputCycleforms.NONE, output.getCycleforms());
        assertSame(JslKeyword.YES, output.getDuplex());
    }
}
