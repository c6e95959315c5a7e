package com.selverix.d2e.util.compress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Decodes ASCII base-85 data (PDF ASCII85Decode): groups of five characters '!' to 'u' give
 * four bytes, 'z' gives four zero bytes, white space is skipped and "~>" ends the data.
 */
public class Ascii85Decoder extends DataDecoder
{
    public Ascii85Decoder()
    {
        super(ImageCompressor.ASCII85_COMPRESSION);
    }

    public byte[] decompress(byte[] data) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4 / 5 + 4);
        long group = 0;
        int count = 0;
        for (int i = 0; i < data.length; i++) {
            int c = data[i] & 0xff;
            // Only the '~' is checked; everything after it is ignored.
            if (c == '~')
                break;
            if (c <= ' ')
                continue;
            // 'z' stands for four zero bytes only between groups; inside a group it fails the
            // range check below.
            if (c == 'z' && count == 0) {
                for (int k = 0; k < 4; k++)
                    out.write(0);
                continue;
            }
            if (c < '!' || c > 'u')
                throw new IOException("Illegal character in ASCII85 data: " + c);
            // A long, since five digits reach 85^5 - 1, which is above the int range.
            group = group * 85 + (c - '!');
            if (++count == 5) {
                out.write((int) (group >> 24));
                out.write((int) (group >> 16));
                out.write((int) (group >> 8));
                out.write((int) group);
                group = 0;
                count = 0;
            }
        }
        if (count == 1)
            throw new IOException("ASCII85 data ends with a single character");
        // A last group of n characters is padded with 'u' (84) and gives n - 1 bytes; for example,
        // 3 characters give 2 bytes.
        if (count > 1) {
            for (int k = count; k < 5; k++)
                group = group * 85 + 84;
            for (int k = 0; k < count - 1; k++)
                out.write((int) (group >> (24 - 8 * k)));
        }
        return out.toByteArray();
    }
}
