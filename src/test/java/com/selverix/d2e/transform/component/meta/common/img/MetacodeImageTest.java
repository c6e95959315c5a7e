package com.selverix.d2e.transform.component.meta.common.img;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.compress.RunLengthCompressor;

/**
 * Decoding the compressed scan lines of a Metacode image: a 0x72 element before a scan line's
 * mode byte is skipped, and the scan line decodes as it would without it.
 */
class MetacodeImageTest
{
    /** One scan line of 8 rows, passed through raw, with an optional 0x72 element before it. */
    static byte[] decode(byte... data) throws Exception
    {
        byte[] header = new byte[512];
        header[475] = 1; // column count (scan lines)
        header[479] = 8; // row count
        MetacodeImage image = new MetacodeImage(new BufferedLogMessageHandler());
        image.parseHeader(new DataRecord(header, 0, header.length));
        return image.decodeToBytes(data, false);
    }

    @Test
    void elementBeforeTheModeByteIsSkipped()
    {
        byte[] plain = assertTimeoutPreemptively(Duration.ofSeconds(10),
                () -> decode((byte) 0x70, (byte) 0x00, (byte) 0xA5));
        byte[] withElement = assertTimeoutPreemptively(Duration.ofSeconds(10),
                () -> decode((byte) 0x70, (byte) 0x72, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0xA5));
        assertArrayEquals(plain, withElement);
    }

    @Test
    void runModeChangeBitHoldsToTheEndOfTheScanLine() throws Exception
    {
        // run mode 3: the command 0x04 skips a nibble and marks a change at pixel 4, so pixels
        // 4 to 7 are black, as the raw scan line 0x0F gives them
        byte[] raw = { 0x70, 0x00, 0x0F };
        byte[] run = { 0x70, 0x03, 0x04, 0x71 };
        assertArrayEquals(decode(raw), decode(run));
        RunLengthCompressor rlc = new RunLengthCompressor(false, 8, 1, false, 0, 0, false);
        assertArrayEquals(rlc.decode(raw, 1, 8), rlc.decode(run, 1, 8));
    }
}
