/*
 * Wraps an input stream so TIFF bytes can be read into a reusable DataRecord buffer and decoded as
 * integers in the byte order found in the file header. readFirstIfdOffset must run first: it scans
 * forward for a doubled 'I' or 'M' byte, sets byteOrder and baseOffset, and reads the magic number
 * and first IFD offset. After that, seekAndRead or readBytes fill the buffer, and the readUIntN
 * and readSIntN methods decode values from it at offsets counted from the start of the last read.
 * The position field follows how far the stream has moved, so that streams that cannot seek can
 * still skip forward.
 */
package com.selverix.d2e.transform.component.tif.parser;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.ISeekable;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.InputStream;

public class TiffDataRecord
{
	InputStream input;
	D2EInputStream seekableStream;
	DataRecord record;
	long position;
	/**
	 * Stream position of the first byte-order marker byte. When relative is set, seekTo2 adds it
	 * to every offset, so IFD offsets taken from the file are measured from the TIFF header.
	 */
	long baseOffset = 0;
	public static int MOTOROLA_MARKER = 0x4D4D;
	public static int INTEL_MARKER = 0x4949;
	public static int TIFF_MAGIC = 0x002A;
	public static final int HEADER_SIZE = 8;

	public int byteOrder;
	public int magic;
	public long firstIfdOffset;

	public boolean seekable;
	public boolean relative;

	final void setRelative(boolean _relative)
	{
		relative = _relative;
	}

	private boolean dirty = false;
	public void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}

	public boolean getDirty()
	{
		return dirty;
	}

	private static final DebugContext debugContext =
		Debug.getDC("com.selverix.d2e.transform.component.tif.parser.TiffDataRecord.readBytes");


	/**
	 * The constructor keeps a seekable D2EInputStream in seekableStream. It keeps every other
	 * input in input, and sets seekable only when that stream reports it can seek.
	 */
	public TiffDataRecord(InputStream input) throws SelverixException
	{
		position = 0;
		if (input instanceof D2EInputStream)
		{
			D2EInputStream sis = (D2EInputStream) input;

			if (sis.isSeekable())
			{
				seekableStream = (D2EInputStream) input;
				seekable = true;
				this.input = null;
			}
			else
			{
				seekable = false;
				seekableStream = null;
				this.input = input;
			}
		}
		else
		{
			// A seekable ISeekable that is not a D2EInputStream stays in input, and seekTo2 casts
			// it back to ISeekable to seek.
			if (input instanceof ISeekable)
			{
				ISeekable is = (ISeekable) input;
				if (is.isSeekable())
				{
					seekable = true;
					seekableStream = null;
					this.input = input;
				}
				else
				{
					seekable = false;
					seekableStream = null;
					this.input = input;
				}
			}
			else
			{
				seekable = false;
				seekableStream = null;
				this.input = input;
			}
		}

		createRecord();
	}

	public long readFirstIfdOffset()
		throws SelverixException
	{
		// Intel order is the default when no marker pair is found.
		byteOrder = INTEL_MARKER;
		//Scan forward for the first pair of equal 'I' or 'M' byte-order marker bytes.

		try
		{
			int markers = 0;
			int flag = 0;
			int ch1 = 0;
			int ch = 0;
			boolean found = false;
			firstIfdOffset = (long)0;
			baseOffset = position;

			// Each 'I' or 'M' byte is compared with the byte before it, and any other byte clears
			// the pair. For example, the bytes A, I, M, M end at the second M with markers='M'. If
			// the stream ends first, flag stops the loop and firstIfdOffset stays 0.
			while (!found && (flag == 0))
			{
				if ((readBytes(1)) != -1)
				{
					ch = record.getUByte(0);
					if (ch == 'M' || ch == 'I')
					{
						if (ch1 == ch)
						{
							markers = ch;
							found = true;
						}
						else
						{
							markers = 0;
							ch1 = ch;
						}
					}
					else
					{
						//reset both flags as we are definitely not at a marker
						ch1 = 0;
						markers = 0;
					}
				}
				else
				{
					baseOffset = position;
					flag = 1;
				}
			}
			if (found)
			{
				//move the baseoffset of this fileset to the determined position
				baseOffset = position - 2;

				switch (markers)
				{
					case 'I':
						byteOrder = INTEL_MARKER;
						break;

					case 'M':
						byteOrder = MOTOROLA_MARKER;
						break;
				}
				// The remaining six header bytes are a two-byte magic number at 0 and a four-byte
				// first IFD offset at 2. Both are decoded in the byte order that was just chosen.
				if (readBytes(6) != -1)
				{
					magic = readUInt2(0);
					if (magic != TIFF_MAGIC)
					{
						//an unexpected magic number is tolerated
					}
					firstIfdOffset = readUInt4(2);
					flag = 1;
				}
			}
		}
		catch (SelverixIOException ioe)
		{
			// When reading fails with an I/O error, the method returns 0 instead of throwing.
			firstIfdOffset = 0;
		}
		catch (SelverixException ioe)
		{
			throw ioe;
		}
		return firstIfdOffset;
	}

	/** Creates a data record */
	private final void createRecord() throws SelverixException
	{
		record = new DataRecord();
	}

	public byte[] getRecordBytes()
	{
		byte baRet[] = null;
		if (record != null)
		{
			baRet = record.getByteArray(0, record.getBufferLength());
		}
		return baRet;
	} // getRecordBytes

	/**
	 * The seek comes first, so offset 0 in the record is the byte at the requested offset.
	 * IfdParser relies on this when it calls readUInt2(0).
	 */
	public void seekAndRead(long offset, int length) throws SelverixIOException
	{
		DebugContext dc = debugContext;
		dc.entry();

		try
		{
			if (dc.isEnabled(9))
				dc.log(9, "Seeking To: " + offset);

			seekTo2(offset);
		}
		catch (IOException e1)
		{
			throw new SelverixIOException(e1, "Error Seeking to: " + offset);
		}
		readBytes(length);
	}

	/**
	 * A stream that cannot seek can only move forward. When skip makes no progress, reading one
	 * byte tells a stall apart from end of stream. For example, at position 10, seeking to 50 when
	 * skip moves 30 bytes and then the stream ends leaves position at 40.
	 */
	private final void seekTo2(long offset) throws IOException
	{
		if (relative)
			offset += baseOffset;
		if (seekable)
		{
			if (seekableStream != null)
				seekableStream.seekTo(offset);
			else
				((ISeekable) input).seekTo(offset);
			position = offset;
		}
		else
		{
			if (offset < position)
			{
				throw new IOException("Cannot Seek backwards on non seekable input stream");
			}
			else
			{
				long remaining = offset - position;
				while (remaining > 0)
				{
					long skipped = input.skip(remaining);
					if (skipped <= 0)
					{
						if (input.read() == -1)
							break;
						skipped = 1;
					}
					remaining -= skipped;
				}
				position = offset - remaining;
			}
		}
	}

	/**
	 * Read from the input source.
	 */
	public int readBytes(int length) throws SelverixIOException
	{
		// Returns the number of bytes read, or -1 when none were available. position advances by
		// the requested length.
		DebugContext dc = debugContext;
		int bytesRead = -1;

		try
		{
			if (dc.isEnabled(9))
				dc.log(9, "Reading " + length + " bytes from input");

			//buffer for the bytes to read
			byte b[] = new byte[length];

			InputStream source;
			if (seekable)
			{
				if (seekableStream != null)
					source = seekableStream;
				else
					source = input;
			}
			else
			{
				source = input;
			}
			bytesRead = readFully(source, b);
			position += length;
			record.setBytes(b, 0, bytesRead);
		}
		catch (IOException e1)
		{
			throw new SelverixIOException(e1);
		}

		return bytesRead;
	} // readBytes

	/**
	 * InputStream.read may return fewer bytes than asked for, so the loop keeps reading until the
	 * buffer is full or the stream ends. An empty buffer gives 0, not -1.
	 */
	private static int readFully(InputStream source, byte b[]) throws IOException
	{
		int total = 0;
		while (total < b.length)
		{
			int n = source.read(b, total, b.length - total);
			if (n == -1)
				break;
			total += n;
		}
		if (total == 0 && b.length > 0)
			return -1;
		return total;
	}

	public String readAsciiString(int length) throws SelverixIOException
	{
		String baRet = null;
		if (record != null)
		{
			baRet = record.getAsciiString(0, length - 1);
		}
		return baRet;
	}

	/**
	 * The offset is counted from the start of the last read. Any byteOrder other than INTEL_MARKER
	 * uses the getMvs form of the getter.
	 */
	public final int readUInt2(int offset)
	{
		int toRet;
		if (byteOrder == INTEL_MARKER)
			toRet = record.getIntelUInt2(offset);
		else
			toRet = record.getMvsUInt2(offset);
		return toRet;
	}

	public final int readUInt3(int offset)
	{
		int toRet;
		if (byteOrder == INTEL_MARKER)
			toRet = record.getIntelUInt3(offset);
		else
			toRet = record.getMvsUInt3(offset);
		return toRet;
	}

	public final long readUInt4(int offset)
	{
		long toRet;
		if (byteOrder == INTEL_MARKER)
			toRet = record.getIntelUInt4(offset);
		else
			toRet = record.getMvsUInt4(offset);
		return toRet;
	}

	public final int readSInt2(int offset)
	{
		int toRet;
		if (byteOrder == INTEL_MARKER)
			toRet = record.getIntelSInt2(offset);
		else
			toRet = record.getMvsSInt2(offset);
		return toRet;
	}

	public final int readSInt3(int offset)
	{
		int toRet;
		if (byteOrder == INTEL_MARKER)
			toRet = record.getIntelSInt3(offset);
		else
			toRet = record.getMvsSInt3(offset);
		return toRet;
	}

	public final int readSInt4(int offset)
	{
		int toRet;
		if (byteOrder == INTEL_MARKER)
			toRet = record.getIntelSInt4(offset);
		else
			toRet = record.getMvsSInt4(offset);
		return toRet;
	}

	public long getFirstIfdOffset()
	{
		return firstIfdOffset;
	}

	public int getMagic()
	{
		return magic;
	}
}
