package com.selverix.d2e.transform.component.afp.parser.prestext;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.transform.component.afp.common.AfpFileReader;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ActiveEnvGroup2;
import com.selverix.d2e.transform.component.afp.parser.ioca.TileTableOfContents;
import com.selverix.d2e.transform.component.afp.parser.pagedata.BeginDocument;

/**
 * The AFP job's record layer, as AfpParser reads its input once the licence check has passed:
 * MO:DCA structured fields read through AfpRecord from an "{afp}" stream, and a presentation text
 * object gathered by PresText. (The page translation itself needs an AfpParser instance, which
 * only exists behind the licence check, so it is not reached here.)
 */
class PresTextTest
{
    /** One structured field: 5A, length, SFID, flags, sequence number, data. */
    static void sf(ByteArrayOutputStream out, int sfid, byte[] data)
    {
        // The length counts its own 2 bytes, 3 SFID bytes, 1 flag byte and 2 sequence bytes, but
        // not the 5A: an 8-byte name gives 16.
        int len = 8 + data.length;
        out.write(0x5A);
        // Only the low byte of each argument is written, so data longer than 65527 bytes would
        // overflow the length without any error.
        out.write(len >> 8);
        out.write(len & 0xFF);
        // The SFID is written as three bytes, high byte first, e.g. D3 A8 A8.
        out.write(sfid >> 16);
        out.write((sfid >> 8) & 0xFF);
        out.write(sfid & 0xFF);
        out.write(0);
        out.write(0);
        out.write(0);
        out.writeBytes(data);
    }

    static byte[] name(String s)
    {
        // Names are padded with spaces to the 8 bytes a name field holds; a name longer than 8
        // characters is not cut.
        return String.format("%-8s", s).getBytes(java.nio.charset.Charset.forName("IBM037"));
    }

    /** TRN control sequence with EBCDIC "HI", unchained (2BD3 prefix). */
    static final byte[] PTX_DATA = { 0x2B, (byte) 0xD3, 0x04, (byte) 0xDA, (byte) 0xC8, (byte) 0xC9 };

    /**
     * Without the EPT the text object is unterminated and the EPG follows the second PTX directly.
     */
    static byte[] document(boolean withEpt)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sf(out, 0xD3A8A8, name("DOC"));   // BDT
        sf(out, 0xD3A8AF, name("PAGE"));  // BPG
        sf(out, 0xD3A89B, name("TEXT"));  // BPT
        sf(out, 0xD3EE9B, PTX_DATA);      // PTX
        sf(out, 0xD3EE9B, PTX_DATA);      // PTX
        if (withEpt)
            sf(out, 0xD3A99B, name("TEXT")); // EPT
        sf(out, 0xD3A9AF, name("PAGE"));  // EPG
        sf(out, 0xD3A9A8, name("DOC"));   // EDT
        return out.toByteArray();
    }

    static AfpRecord reader(byte[] afp) throws Exception
    {
        AfpRecord rec = new AfpRecord();
        rec.setStopOnNop(false);
        rec.setInput(new IoUtility().createInputStream("{afp}", null, new ByteArrayInputStream(afp)));
        return rec;
    }

    @Test
    void structuredFieldsAreReadInOrder() throws Exception
    {
        // List.of makes order and count matter, so both PTX records have to be reported.
        List sfids = AfpFileReader.readSfidsFromStream(new ByteArrayInputStream(document(true)));
        assertEquals(List.of(Sfid.BDT, Sfid.BPG, Sfid.BPT, Sfid.PTX, Sfid.PTX, Sfid.EPT, Sfid.EPG, Sfid.EDT), sfids);
    }

    @Test
    void replayOfBufferedRecordsEndsAfterTheLastOne() throws Exception
    {
        AfpRecord rec = reader(document(true));
        rec.setLogHandler(new BufferedLogMessageHandler());
        // Buffering is on before the first read, so BDT and BPG are kept for replay.
        rec.setRecordBuffering(true, false);
        rec.readNextRecord();
        rec.readNextRecord();
        // Replay gives back exactly the two buffered records and then returns false, where the
        // live stream would have gone on with BPT.
        rec.setReplayingBuffer(true, true);
        assertTrue(rec.readNextRecord());
        assertSame(Sfid.BDT, rec.getCurrentSfid());
        assertTrue(rec.readNextRecord());
        assertSame(Sfid.BPG, rec.getCurrentSfid());
        assertFalse(rec.readNextRecord(), "the buffer holds no third record");
    }

    @Test
    void presentationTextObjectIsReadUpToItsEnd() throws Exception
    {
        AfpRecord rec = reader(document(true));
        assertTrue(rec.readNextRecord());
        assertTrue(rec.readNextRecord());
        // The third read reaches BPT: BDT, BPG, BPT.
        assertTrue(rec.readNextRecord());
        assertSame(Sfid.BPT, rec.getCurrentSfid());
        // Bytes 0 to 7 hold the space-padded name; trimming removes the padding.
        assertEquals("TEXT", rec.getEbcdicStringTrimmed(0, 8));

        // PresText consumes both PTX records and stops with its EPT as the current record, so the
        // next read gives EPG.
        new PresText(rec);
        assertSame(Sfid.EPT, rec.getCurrentSfid(), "the object ends at its EPT");
        assertTrue(rec.readNextRecord());
        assertSame(Sfid.EPG, rec.getCurrentSfid(), "the page goes on after the text object");
    }

    @Test
    void presentationTextWithoutEndIsRejected() throws Exception
    {
        AfpRecord rec = reader(document(false));
        // Stops at BPT; what follows is PTX, PTX, EPG with no EPT.
        for (int i = 0; i < 3; i++)
            rec.readNextRecord();
        assertThrows(BadSfidException.class, () -> new PresText(rec));
    }

    @Test
    void presentationTextMustStartAtBptOrPtx() throws Exception
    {
        AfpRecord rec = reader(document(true));
        rec.readNextRecord(); // BDT
        // Starting at a record other than BPT or PTX is a different failure from a missing end,
        // with its own exception type.
        assertThrows(UserNotifiableException.class, () -> new PresText(rec));
    }

    @Test
    void resourceEnvironmentGroupIsReadUpToItsEnd() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sf(out, 0xD3A8D9, name("REG"));   // BSG
        // 4 bytes before the group, then one 12-byte group whose name starts 4 bytes in, at offset
        // 8.
        byte[] mps = new byte[4 + 12];    // MPS: 12-byte groups, one page segment
        mps[0] = 12;
        System.arraycopy(name("S1"), 0, mps, 8, 8);
        sf(out, 0xD3B15F, mps);
        sf(out, 0xD3A9D9, name("REG"));   // ESG
        sf(out, 0xD3A9A8, name("DOC"));   // EDT
        AfpRecord rec = reader(out.toByteArray());
        rec.readNextRecord();

        new ActiveEnvGroup2(rec);
        // Unlike PresText, which leaves its end record current, this reader has already moved one
        // record past the ESG.
        assertSame(Sfid.EDT, rec.getCurrentSfid(), "the record after the ESG is next");
    }

    @Test
    void documentNameIsTakenFromTheTripletAfterTheReservedBytes() throws Exception
    {
        ByteArrayOutputStream bdt = new ByteArrayOutputStream();
        bdt.writeBytes(name("DOC"));
        // getName must return the triplet's name, not the 8-byte "DOC" name before the reserved
        // bytes.
        bdt.writeBytes(new byte[] { 0, 0 });                 // reserved
        // Triplet length 12 = 4 header bytes + the 8-byte name.
        bdt.writeBytes(new byte[] { 12, 0x02, 0x01, 0x00 }); // FQN triplet, type 01
        bdt.writeBytes(name("INVOICES"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sf(out, 0xD3A8A8, bdt.toByteArray());
        AfpRecord rec = reader(out.toByteArray());
        rec.readNextRecord();
        assertEquals("INVOICES", new BeginDocument(rec).getName());
    }

    @Test
    void tileTableOfContentsReadsResolutionAfterTheTileSize() throws Exception
    {
        // FEBB, length 28, reserved, one entry: x, y, width 100, height 50, RELRES 2, COMPR 3, DATAPOS
        byte[] toc = { (byte) 0xFE, (byte) 0xBB, 0, 28, 0, 0,
                       0, 0, 0, 0,  0, 0, 0, 0,  0, 0, 0, 100,  0, 0, 0, 50,
                       2, 3,  0, 0, 0, 0, 0, 0, 0, 0 };
        // The entry is four 4-byte fields, RELRES and COMPR, then 8 DATAPOS bytes; 28 counts
        // everything after the id and length: 2 + 16 + 2 + 8.
        AfpRecord rec = new AfpRecord();
        rec.setBytes(toc, 0, toc.length);
        TileTableOfContents contents = new TileTableOfContents("Tile TOC", rec);
        // RELRES comes right after the 4-byte height, so reading it one field early would give 0
        // or 50.
        assertEquals(2, contents.getRelativeResolution(0));
        assertEquals(3, contents.getParameter(0));
    }
}
