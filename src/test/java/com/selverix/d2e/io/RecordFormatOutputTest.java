package com.selverix.d2e.io;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Output streams with a record format, as the SAR driver's cleansed output ({mvsftp}, written
 * one record per write(byte[], int, int)) and the index writers ({CRLF}, one line per
 * write(byte[])) open them: the input stream of the same directives reads the records back.
 */
class RecordFormatOutputTest
{
    @Test
    void recordsWrittenAreReadBack(@TempDir Path dir) throws Exception
    {
        IoUtility io = new IoUtility();
        byte[] big = new byte[300];
        Arrays.fill(big, (byte) 0x40);
        // The 300-byte record makes its length prefix 304 (0x0130), which needs both length bytes.
        byte[][] records = { { 0x00, 0x01 }, big, { (byte) 0xE2, 0x7F } };
        String sar = dir.resolve("clean.sar").toString();
        D2EOutputStream out = io.createOutputStream("{mvsftp}", sar, "");
        // The buffer is larger than every record and is reused, so only the length passed to write
        // decides where each record ends.
        byte[] buf = new byte[400];
        for (byte[] r : records) {
            System.arraycopy(r, 0, buf, 0, r.length);
            out.write(buf, 0, r.length);
        }
        out.close();
        // Each record gets a 4-byte prefix: 304 data bytes plus 3 × 4 = 316 bytes in all.
        assertEquals(2 + 300 + 2 + 3 * 4, Files.size(Path.of(sar)));
        // The first prefix is 00 06 00 00, a big-endian length of 6 that counts the 4 prefix bytes
        // and 2 data bytes. The record's own 00 01 follows.
        assertArrayEquals(new byte[] { 0x00, 0x06, 0x00, 0x00, 0x00, 0x01 }, Arrays.copyOf(Files.readAllBytes(Path.of(sar)), 6));
        D2EInputStream in = io.createInputStream("{mvsftp}", sar, "");
        for (byte[] r : records) {
            int n = in.read(buf);
            assertArrayEquals(r, Arrays.copyOf(buf, n));
        }
        assertEquals(-1, in.read(buf));
        // a file is opened seekable: the AFP test tools read theirs again from the start
        in.seekTo(0);
        // After seeking to 0, the first record, 2 bytes long, is read again.
        assertEquals(2, in.read(buf));
        in.close();

        String idx = dir.resolve("index.xml").toString();
        out = io.createOutputStream("{CRLF}", idx, "");
        out.write("<index>".getBytes());
        out.write("</index>".getBytes());
        out.close();
        // Each write(byte[]) call becomes one line ending in CR LF.
        assertEquals("<index>\r\n</index>\r\n", Files.readString(Path.of(idx)));
    }
}
