package com.selverix.d2e.transform.component.meta.parser;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.util.translate.Translate;

/**
 * How the Metacode parser reads its input records: the record-type byte that picks the carriage
 * control or Metacode handling comes from a header byte, or from a configured offset, translated
 * and masked; a record can be put back and is then replayed with the current settings.
 */
class MetaRecordTest
{
    /** Records with a 4-byte record descriptor word each ({mvsftp}). */
    static MetaRecord reader(byte[]... records)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] r : records)
        {
            // The descriptor length counts its own 4 bytes and is written high byte first, so the
            // 4-byte FIRST gives 00 08 and the 2-byte SECOND gives 00 06.
            out.write((r.length + 4) >> 8);
            out.write((r.length + 4) & 0xFF);
            // The two bytes after the length are written as zero.
            out.write(0);
            out.write(0);
            out.writeBytes(r);
        }
        MetaRecord rec = new MetaRecord(new BufferedLogMessageHandler());
        rec.setInputStream(new D2EInputStream(new ByteArrayInputStream(out.toByteArray()), "test.met", "{mvsftp}"));
        return rec;
    }

    static final byte[] FIRST = { (byte) 0xF1, 0x11, (byte) 0xC1, 0x22 }; // EBCDIC '1', x, EBCDIC 'A', y

    static final byte[] SECOND = { 0x40, 0x33 };

    @Test
    void currentByteComesFromTheConfiguredPlace() throws Exception
    {
        MetaRecord rec = reader(FIRST, SECOND);
        assertTrue(rec.read());
        assertEquals(0xF1, rec.getCurrentByte(), "byte 0 unchanged by default");

        rec.setByteOffset(2, true);
        rec.setTranslationTable(Translate.E2A);
        // Putting the record back lets the next read replay it, so the new offset and translation
        // table take effect without a new record.
        rec.unread();
        assertTrue(rec.read(), "the put-back record is read again");
        assertEquals('A', rec.getCurrentByte(), "byte 2, translated");

        rec.setBitMask((byte) 0x0F);
        rec.unread();
        rec.read();
        // 'A' is 0x41, so masking with 0x0F leaves 1.
        assertEquals('A' & 0x0F, rec.getCurrentByte(), "translated, then masked");
        assertEquals(1, rec.getRecordNumber(), "a replayed record is not counted again");
    }

    @Test
    void headerByteIsSkippedAndMayBeIgnored() throws Exception
    {
        MetaRecord rec = reader(FIRST, SECOND);
        rec.setHasHeaderByte(true);
        rec.setUseHeaderByte(true);
        rec.read();
        assertEquals(0xF1, rec.getCurrentByte());
        assertArrayEquals(new byte[] { 0x11, (byte) 0xC1, 0x22 }, rec.getRemainingBytes(), "data starts after the header");

        rec.setUseHeaderByte(false);
        rec.read();
        assertEquals(0x40, rec.getCurrentByte(), "an unused header byte reads as a blank");
        assertArrayEquals(new byte[] { 0x33 }, rec.getRemainingBytes());
    }

    @Test
    void endOfInputAndShortRecords() throws Exception
    {
        MetaRecord rec = reader(SECOND);
        rec.read();
        // SECOND carries 2 data bytes, so asking for 3 fails and asking for 2 passes.
        assertThrows(SelverixException.class, () -> rec.verifyBytesLeftAtLeast(3));
        rec.verifyBytesLeftAtLeast(2);
        // Only one record was written, so the second read finds the end.
        assertFalse(rec.read());
        assertTrue(rec.isAtEof());
        assertFalse(rec.read(), "reading past the end stays at the end");
    }
}
