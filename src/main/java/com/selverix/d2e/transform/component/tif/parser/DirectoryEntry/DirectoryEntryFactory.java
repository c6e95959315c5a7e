/*
 * Reads one 12-byte directory record: 2-byte tag and type at offsets 0 and 2, and 4-byte count and
 * offset at 4 and 8.
 */
package com.selverix.d2e.transform.component.tif.parser.DirectoryEntry;

import com.selverix.d2e.transform.component.tif.parser.TiffDataRecord;

public class DirectoryEntryFactory
{
    public static DirectoryEntry read(TiffDataRecord inFile)
    {
        return new DirectoryEntry(inFile.readUInt2(0),inFile.readUInt2(2),inFile.readUInt4(4),inFile.readUInt4(8));
    }
}
