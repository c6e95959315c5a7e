package com.selverix.d2e.transform.component.image.parser.DirectoryEntry;

import com.selverix.d2e.util.image.ImageDataBuffer;

/**
 * Reads a directory entry from its raw bytes.
 */
public class DirectoryEntryReader {
    /**
     * Reads one 12-byte directory entry from the start of the buffer: a 16-bit value at offset 0,
     * another at 2, and 32-bit values at 4 and 8, passed in that order to the Entry constructor.
     */
    public static Entry read(ImageDataBuffer is) {
        return new Entry(is.readShort(0) & 0xFFFF, is.readShort(2), is.readInt(4), is.readInt(8));
    }
}
