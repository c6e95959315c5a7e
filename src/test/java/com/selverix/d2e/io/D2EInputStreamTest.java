package com.selverix.d2e.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Fixed-length records ({Fnnn}) read into a buffer shorter than the record: each read gives the
 * start of the next record, the rest of the record is passed over, as the AFP and MVS formats do.
 */
class D2EInputStreamTest
{
    @Test
    void fixedRecordsStayAlignedWithShortBuffer() throws Exception
    {
        // {F4} gives 4-byte records: "abcd" and "efgh".
        D2EInputStream in = new D2EInputStream(new ByteArrayInputStream("abcdefgh".getBytes()), "mem", "{F4}");
        byte[] buf = new byte[2];
        assertEquals(2, in.read(buf));
        assertArrayEquals("ab".getBytes(), buf);
        // The second read starts at 'e', not 'c', because the unread "cd" of the first record is
        // passed over.
        assertEquals(2, in.read(buf));
        assertArrayEquals("ef".getBytes(), Arrays.copyOf(buf, 2));
        assertEquals(-1, in.read(buf));
        // The count is 2 records, not the 3 reads made.
        assertEquals(2, in.getRecordCount());
        in.close();
    }
}
