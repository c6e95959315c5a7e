package com.selverix.d2e.transform.component.tif.parser;

import com.selverix.d2e.transform.component.tif.parser.DirectoryEntry.DirectoryEntry;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Parses one TIFF image file directory and keeps its entries until the next parse.
 */
public class IfdParser
{
	//Fields
	TiffDataRecord m_rec;
	long m_ifdOffset;
	long m_nextIfdOffset;
	int m_entryCount;        			//NB: this is the number of directory entries in this IFD
	DirectoryEntry m_directoryEntries[] = null;

	//Statics
	private static final DebugContext m_dcParse =
		Debug.getDC("com.selverix.d2e.transform.component.tif.parser.IfdParser.parse");

	//Methods

	/**
	 * Parse a TIFF 6.0 structure with an offset of ifdoffset and return the next IFD offset
	 *
	 * @param ifdOffset            the offset into the TIFF structure at which there is an IFD
	 * @param rec        the TiffDataRecord in which the IFD resides
	 * @return                              return the offset of the next IFD
	 */
	public long parse(long ifdOffset, TiffDataRecord rec)
		throws SelverixException
	{
		DebugContext dc = m_dcParse;
		dc.entry();

		m_rec = rec;
		m_ifdOffset = ifdOffset;

		try
		{
			//Get the number of directory entries (2-bytes)
			if (dc.isEnabled(9))
				dc.log(9, "Reading 2 bytes from start of IFD");

			rec.seekAndRead(m_ifdOffset, 2);
			m_entryCount = rec.readUInt2(0);

			//Get all the directory entries (12 bytes each) and the next ifd offset (4-bytes)
			int xlen = (m_entryCount * 12);

			if (dc.isEnabled(9))
				dc.log(9, "Reading " + (xlen + 4) + " bytes, the entire IFD");

			int bytesRead = rec.readBytes(xlen + 4);
			// A short read means the IFD is truncated; this is wrapped into SelverixException below.
			if (bytesRead < xlen + 4)
				throw new Exception("EOF in the middle of an IFD");

			//Create the directory entries from the data in the record
			m_directoryEntries = new DirectoryEntry[m_entryCount];
			for (int i=0; i<m_entryCount; i++)
			{
				// Entry i starts at i*12 in the buffer, so entry 2 begins at byte 24; the buffer
				// starts after the 2-byte count because readBytes replaced the record contents.
				int entryStart = (i * 12);
				int tagId = rec.readUInt2(entryStart);
				int type = rec.readUInt2(entryStart + 2);
				long count = rec.readUInt4(entryStart + 4);
				long offsetOrValue;

				//type 3 is SHORT
				if ((type == 3) && (count < 3))
					offsetOrValue = (long)rec.readUInt2(entryStart + 8);
				else
					offsetOrValue = rec.readUInt4(entryStart + 8);

				DirectoryEntry entry = new DirectoryEntry(tagId, type, count, offsetOrValue);
				m_directoryEntries[i] = entry;
			}

			// The next-IFD offset follows the last entry, e.g. at byte 36 for 3 entries; zero
			// conventionally ends the chain.
			m_nextIfdOffset = rec.readUInt4(xlen);
		}
		catch (Exception ex)
		{
			// Any failure, including EOF, leaves m_directoryEntries and m_entryCount partly
			// updated.
			throw new SelverixException(ex, "Error Parsing IFD");
		}

		dc.exit();

		return m_nextIfdOffset;
	}

	/**
	 * @return                  Returns the nextIfdOffset.
	 */
	public long getNextIfdOffset()
	{
		return m_nextIfdOffset;
	}

	/**
	 * @return                  Returns the ifdOffset.
	 */
	public long getIfdOffset()
	{
		return m_ifdOffset;
	}

	/**
	 * Only the entry count is cleared; offsets and the entry array keep their old values.
	 */
	public void reset()
	{
		m_entryCount = 0;
	}

	public DirectoryEntry[] getDirectoryEntries()
	{
		return m_directoryEntries;
	}

	/**
	 * @return the number of directory entries in this IFD
	 */
	public int getEntryCount()
	{
		return m_entryCount;
	}
}
