package com.selverix.d2e.xdc.component.indexer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This is an extension of the FileOutputStream class. When the length field is
 * enabled, it buffers the data written between calls to <i>close()</i> in memory
 * and writes it to the file, prefixed by its length, on each <i>close()</i>.
 * The file itself is only closed once <i>setFinalized(true)</i> has been called.
 */
public class StackedFileOutputStream extends FileOutputStream {

	/**
	 * Holds only the bytes written since the last close(); null means nothing is pending.
	 */
	ByteArrayOutputStream buffer = null;
	private boolean finalized = false;
	private int closeCount = 0;
	private boolean addLengthField = true;

	public StackedFileOutputStream(String path) throws FileNotFoundException {
		// Append is false, so opening truncates any existing file.
		super(path, false); // overwrite any existing file
	}

	public StackedFileOutputStream(String path, boolean addLengthField) throws FileNotFoundException {
		super(path, false); // overwrite any existing file
		this.addLengthField = addLengthField;
	}

	/**
	 * When the length field is enabled, the <i>write(...)</i> methods call
	 * ensureBuffer() to create the ByteArrayOutputStream() if it isn't there and
	 * then write to it; otherwise they write directly to the file.
	 */
	public void write(int i) throws IOException {
		// With the length field on, bytes collect in memory so their count is known when the block
		// is flushed.
		if (addLengthField) {
			ensureBuffer();
			buffer.write(i);
		} else {
			super.write(i);
		}
	}
	public void write(byte[] b) throws IOException {
		if (addLengthField) {
			ensureBuffer();
			buffer.write(b);
		} else {
			super.write(b);
		}
	}
	public void write(byte[] b, int off, int len) throws IOException {
		if (addLengthField) {
			ensureBuffer();
			buffer.write(b, off, len);
		} else {
			super.write(b, off, len);
		}
	}

	/**
	 * The <i>close()</i> method writes the buffered data out to the file; once
	 * finalized, it closes the file instead.
	 */
	public void close() throws IOException {
		// Before setFinalized(true), close() only ends a block and the file stays open for further
		// writes.
		if (finalized) {
			super.close();
		} else {
			// Counts block closes, finalized or not, including ones with nothing buffered.
			closeCount++;
			// A close() with no writes since the last one writes nothing, not even a zero length
			// prefix.
			if (addLengthField && buffer != null) {
				buffer.close();
				byte[] data = buffer.toByteArray();
				// The length prefix is always four bytes, big-endian: 300 bytes become 00 00 01
				// 2C, then the data.
				if (addLengthField) {
					// Logic to add the length of the data element
					int datalen = data.length;

					// Mask to 8 bits, shift, and write bytes to data stream, high order first
					// Then write the actual data buffer.
					super.write((datalen >> 24) & 0xff);
					super.write((datalen >> 16) & 0xff);
					super.write((datalen >> 8)  & 0xff);
					super.write(datalen  & 0xff);
				}
				super.write(data);
				// Dropped so the next write starts a fresh block.
				buffer = null;
			}
		}
	}

	/**
	 * The <i>ensureBuffer()</i> method create the ByteArrayOutputStream() if it
	 * isn't there.
	 */
	private final void ensureBuffer() {
		if (buffer == null) {
			buffer = new ByteArrayOutputStream();
		}
	}

	public void setFinalized(boolean setting) {
		finalized = setting;
	}
}
