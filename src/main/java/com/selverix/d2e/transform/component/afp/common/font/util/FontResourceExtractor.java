/*
 * Scans a byte image for records that start with the marker byte 'Z', keeps those whose three-byte
 * identifier Sfid recognises, and regroups their payloads into resource streams that are each
 * written to a .fnt file. main strips a 16-byte header from each 528-byte block of the input,
 * stores the result in rawData and calls extract. extract wraps the bytes in a DataRecord, then
 * runs parseEntries and writeResources. parseEntries fills the shared entries list in file order
 * and writeResources reads it back, so the two must run in that order on the same instance.
 */
package com.selverix.d2e.transform.component.afp.common.font.util;

import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.framework.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Extract the template fonts from a pseudo AFP font file.
 */
public class FontResourceExtractor
{
	/**
	 * Input bytes, assigned directly by main; they must be set before extract, which reads their
	 * length to build the DataRecord.
	 */
	private byte[]				rawData;
	private DataRecord			dataRecord;
	/**
	 * Scanned records in file order, filled by parseEntries and consumed by writeResources.
	 */
	private ArrayList 		entries = new ArrayList();

	private String				outputPrefix;


	/**
	 * Extract.
	 */
	public void extract () throws Exception
	{
		// All parsing moves this one shared position, so it is created fresh before the scan
		// starts at offset 0.
		dataRecord = new DataRecord(rawData, 0, rawData.length);

		parseEntries();
		writeResources();
	}

	/**
	 *	Skip the first 60 bytes of the file.
	 */
	private final void skipHeader()
	{
		dataRecord.incrementPosition(60);
	}

	/**
	 * 	Dump the first records to separate files.
	 */
	private final void dumpRecords() throws Exception
	{
		// Copies up to 515 bytes at a time from the current position into numbered files,
		// advancing by the amount copied, and stops after 100 files.
		int		firstRecordSize;
		byte[]		recData;
		int			bytesLeft;
		FileOutputStream	out;
		int			afprecordNum = 1;

		while (true)
		{
			bytesLeft = dataRecord.getBytesLeft();
			if (bytesLeft < 0) break;
			if (afprecordNum > 100) break;

			// default record size
			firstRecordSize = Math.min(515, bytesLeft);
			recData = dataRecord.exportToByteArray(0, firstRecordSize);
	
			log("Record " + afprecordNum + ", size = " + firstRecordSize);
			out = new FileOutputStream("c:/temp/optio/rec-" + afprecordNum);
			out.write(recData);
			out.flush();
			out.close();
	
			dataRecord.incrementPosition(firstRecordSize);
	
			afprecordNum++;
		}
	}

	/**
	 * 	Parse the entries from the template file.
	 */
	private final void parseEntries() throws Exception
	{
		int				recStart;
		ResourceEntry2		current = null;
		Sfid			sfid;
		int				recordLength;
		int				nextRecStart;
		byte[]				recData;
		String				hex;

int omegaCount = -1;

		// When the position already sits on a marker, seekMarker does not move it, so each branch
		// below advances by 5 or 1 before the next search.
		while (seekMarker())
		{
			if (dataRecord.getBytesLeft() < 5) break;

			recStart = dataRecord.getPosition();
			recData = dataRecord.exportToByteArray(0, 6);				// first 6 bytes
			hex = Translate.bytesToHexString(Translate.HFP_DEFAULT, recData);
			
			// Header layout relative to the marker: a two-byte length at offsets 1 to 2 and a
			// three-byte identifier at offsets 3 to 5.
			recordLength	= dataRecord.getMvsUInt2(1);
			// A null lookup result is treated as a 'Z' that does not begin a record.
			sfid 			= Sfid.lookupSfid(dataRecord.getMvsUInt3(3), false);

			// ignore false positive SFID's
			if (sfid != null)
			{
				// this means we have av valid sfid.
				if (current != null)
				{
					// calculate the actual length of the last record.
					nextRecStart = dataRecord.getPosition();
					// exportToByteArray reads relative to the current position, so the position
					// moves back to the previous record while its payload is copied and is then
					// restored to this marker.
					dataRecord.setPosition(current.offset);
					// The gap between markers minus the marker byte; for example, markers at 100
					// and 121 give 20, which matches a declared length of 20.
					current.actualLength = nextRecStart - current.offset - 1;

					// do not include the first 8 bytes as this does not count towards the record length.
					current.data = dataRecord.exportToByteArray(9, current.declaredLength - 8);
					// The payload copied just before this starts 9 bytes after the marker (the
					// marker plus 8 header bytes) and is declaredLength - 8 long, so a declared
					// length of 20 yields 12 bytes.
					entries.add(current);
					log(current.sfid.m_shortName + " found at offset " +
							StringUtil.leftPad(current.offset + "",		5) + " (0x" +
							StringUtil.leftPad(Integer.toHexString(current.offset).toUpperCase(), 4, "0") + "), length = " +
							StringUtil.leftPad(current.declaredLength + "",	4) + " / " +
							StringUtil.leftPad(current.actualLength + "",	4) + ", diff = " +
							(current.actualLength - current.declaredLength));

					// restore to starting position of current record.
					dataRecord.setPosition(nextRecStart);
				}

				// start a new sfid
				current = new ResourceEntry2();
				// A record still open when the scan ends is added to entries after the loop.
				current.offset = dataRecord.getPosition();
				current.declaredLength = recordLength;
				current.sfid = sfid;

				// Steps past the marker, length and identifier, so the next search starts inside
				// this record's remaining bytes.
				dataRecord.incrementPosition(5);
			}
			else
			{
				// false positive match.
				dataRecord.incrementPosition(1);
			}
		}

		// The last record has no following marker, so its actual length runs to the end of the
		// data: the bytes left from its offset minus the marker byte.
		if (current != null)
		{
			dataRecord.setPosition(current.offset);
			current.actualLength = dataRecord.getBytesLeft() - 1;
			current.data = dataRecord.exportToByteArray(9, current.declaredLength - 8);
			entries.add(current);
		}
	}

	/**
	 * 	Write the resources found in the raw file
	 * 	
	 */
	private final void writeResources() throws Exception
	{
		ResourceEntry2		entry;
		Iterator		records = entries.iterator();
		Sfid			sfid;
		Sfid			lastSfid = null;
		Sfid			bfnSfid = null;
		int				dataLength;
		// Counts the streams started so far; it becomes the suffix of the default output file
		// name.
		int				resourceIndex = 0;
		String				outputFilename = "";
		AfpRecordOutputStream	out = null;
		int				processed = 0;

		while (records.hasNext())
		{
			processed++;

			entry = (ResourceEntry2)records.next();
			sfid = entry.sfid;

			// A null stream means no resource is open, so this entry starts a new one, by default
			// named after its identifier's short name plus the running index.
			if (out == null)
			{
				resourceIndex++;
				out = new AfpRecordOutputStream(sfid.toString());
				outputFilename = sfid.m_shortName + resourceIndex;

				log("Starting new resource stream...");

DataRecord	rec = new DataRecord(entry.data, 0, entry.data.length);
byte[]		recData = rec.exportToByteArray(0, entry.data.length);
String		hex = Translate.bytesToHexString(Translate.HFP_DEFAULT, recData);
String		ascii = rec.getEbcdicStringTrimmed(0, entry.data.length);
			}

			log("  >> Adding " + sfid.toString());

			// check if it matches correctly
			if (entry.declaredLength != entry.actualLength)
			{
				// A mismatch is only logged; the declared length still decides how many bytes are
				// written.
				log("  >>  mismatch length field.  Expected = " + entry.declaredLength + ", actual = " + entry.actualLength);
			}

			// special case - BFN before FND
			if ((lastSfid == Sfid.BFN) && (sfid == Sfid.FND))
			{
				// When an FND directly follows a BFN, the first 8 EBCDIC characters of the FND
				// payload replace the output file name of the current stream.
				DataRecord	ascii2 = new DataRecord(entry.data, 0, entry.data.length);
				outputFilename = ascii2.getEbcdicString(0, 8);
			}

			// data was exported with length declaredLength - 8, so this equals data.length; a
			// declared length of 8 or less writes a record with no payload.
			dataLength = entry.declaredLength - 8;		// exclude SFID from dataLength

			out.startRecord(sfid);
			if (dataLength > 0)
			{
				out.writeByteArray(entry.data, 0, dataLength);
			}
			out.recordComplete();

			// An identifier whose text contains " - End" after its first character closes the
			// stream: its bytes are exported to a .fnt file named by outputFilename, and out is
			// reset so the next entry starts a new stream.
			if (sfid.toString().indexOf(" - End") > 0)
			{
				log("...Ending resource stream.");

				byte[]	recData = out.exportAllData();

				FileOutputStream	resourceOut = new FileOutputStream("c:\\temp\\optio\\" + outputFilename + ".fnt");
				resourceOut.write(recData);
				resourceOut.flush();
				resourceOut.close();

				out = null;
			}

			// Kept only for the BFN-then-FND check above.
			lastSfid = sfid;
		}
	}

	/**
	 * 	Seek to marker.
	 */
	private final boolean seekMarker()
	{
		int		beginOffset;
		int		remainingBytes;
		byte		target;
		int		matchingOffset;
		boolean		matchingRecord = false;

		beginOffset = dataRecord.getPosition();
		target = (byte)'Z';													// marker

		// determine record parts.
		matchingOffset = dataRecord.findByte(0, target);
		// The result of findByte is used as an offset from the current position, with -1 meaning
		// no marker; the position is advanced by it so that it lands on the marker.
		if (matchingOffset == -1)
		{
			matchingRecord = false;
		}
		else
		{
			matchingRecord = true;
			dataRecord.incrementPosition(matchingOffset);
		}

		return matchingRecord;
	}

	/**
	 * Logging hook; messages are discarded.
	 */
	private final void log(String message)
	{
	}

	/**
	 * One scanned record: offset is the marker's position in the data, declaredLength the header's
	 * length field, actualLength the gap to the next marker minus one, and data the payload after
	 * the 9 header bytes.
	 */
	public static class ResourceEntry2
	{
		public int			offset;
		public int			declaredLength;
		public int			actualLength;
		public Sfid		sfid;
		public byte[]			data;
	}


	/**
	 * Entry point.
	 */
	public static void main(String[] args)
	{
		try
		{
			String	filename = "C:\\vision-projects\\VTAS0013346\\optiofont.file";
			String	outFilename = "C:\\vision-projects\\VTAS0013346\\optiofont.file.fixed";
			String	resourcesFilename = "C:\\vision-projects\\VTAS0013346\\resources";

			Debug.getInstance().readConfigFile("c:/vision-debug/debug.config");
			FontResourceExtractor	extractor = new FontResourceExtractor();
			int				offset = 0;
			int				recordLength;

			// read in the entire file
			byte[]			data = FileUtil.getFileBytes(new File(filename));
			byte[]			expData;

			// trimmed version without the 16 byte record headers.
			ByteArrayOutputStream	out = new ByteArrayOutputStream(data.length);

			// Each block is a 16-byte header followed by up to 512 data bytes, and only the data
			// is kept. For a 1056-byte file, the blocks at 0 and 528 each give 512 bytes; then
			// 1072 is not below 1056, so the loop ends.
			while (offset + 16 < data.length)
			{
				offset = offset + 16;
				recordLength = Math.min(data.length - offset, 512);

				// A shorter final block is reported but still copied.
				if (recordLength != 512)
				{
					System.out.println("Only " + recordLength + " written (offset = " + offset + ")");
				}

				out.write(data, offset, recordLength);

				offset = offset + recordLength;
			}

			expData = out.toByteArray();

			// Must be assigned before extract, which reads it.
			extractor.rawData = expData;
			extractor.extract();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
