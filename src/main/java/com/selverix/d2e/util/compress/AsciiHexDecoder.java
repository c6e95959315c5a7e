package com.selverix.d2e.util.compress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Decodes hexadecimal data (PDF ASCIIHexDecode): pairs of hex digits give bytes, white space
 * is skipped, '>' ends the data and a lone last digit counts as followed by 0.
 */
public class AsciiHexDecoder extends DataDecoder
{
    public AsciiHexDecoder()
    {
        super(ImageCompressor.ASCIIHEX_COMPRESSION);
    }

    public byte[] decompress(byte[] data) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 1);
        int hi = -1;
        for (int i = 0; i < data.length; i++) {
            int c = data[i] & 0xff;
            if (c == '>')
                break;
            if (c <= ' ')
                continue;
            // Character.digit accepts both upper and lower case hex digits.
            int v = Character.digit(c, 16);
            if (v < 0)
                throw new IOException("Illegal character in ASCIIHex data: " + c);
            if (hi < 0)
                hi = v;
            else {
                out.write((hi << 4) | v);
                hi = -1;
            }
        }
        // An odd last digit is the high half of a byte; for example, a lone "A" gives 0xA0.
        if (hi >= 0)
            out.write(hi << 4);
        return out.toByteArray();
    }
}
