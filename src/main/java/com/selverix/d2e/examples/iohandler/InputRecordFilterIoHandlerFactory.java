/*
 * Supplies only an input record filter. getInputRecordFilter returns a new FilterImpl, and every
 * other getter returns null. FilterImpl checks each chunk from the wrapped read against a byte
 * test. When a chunk passes, it keeps reading and discarding chunks until a later one passes the
 * same test, returns that one, and from then on passes reads through unchanged. A chunk that fails
 * the test is returned as is, and the check runs again on the next read.
 */
package com.selverix.d2e.examples.iohandler;

import com.selverix.d2e.io.D2EFilterInputStream;
import com.selverix.d2e.io.D2EFilterOutputStream;
import com.selverix.d2e.io.UserIoHandlerFactory;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.types.JobRecord;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This IO Handler provides an input record filter IO Handler.
 */
public class InputRecordFilterIoHandlerFactory extends UserIoHandlerFactory {

	private static final byte BYTE_5A = (byte) 0x5A;
	private static final byte BYTE_AB = (byte) 0xAB;
	private static final byte BYTE_CC = (byte) 0xCC;
	private static final byte BYTE_CA = (byte) 0xCA;
	private static final byte BYTE_8B = (byte) 0x8B;
	private static final byte BYTE_D3 = (byte) 0xD3;
	private static final byte BYTE_A8 = (byte) 0xA8;
	private static final byte BYTE_AF = (byte) 0xAF;
	private static final byte BYTE_A9 = (byte) 0xA9;

	public InputRecordFilterIoHandlerFactory() {
		super();
		// Only the input record filter flag is set, matching the one getter here that returns a
		// stream.
		m_hasInputRecordFilter = true;
	}

	/*
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getInputDataFilter(com.selverix.d2e.types.JobRecord,
	 *      com.selverix.d2e.parm.FileDef)
	 */
	public D2EFilterInputStream getInputDataFilter(
		JobRecord job,
		FileDef inputFile)
		throws IOException {
		return null;
	}

	/*
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getInputDataHandler(com.selverix.d2e.types.JobRecord,
	 *      java.lang.String)
	 */
	public InputStream getInputDataHandler(JobRecord job, String location)
		throws IOException {
		return null;
	}

	/*
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getInputRecordFilter(com.selverix.d2e.types.JobRecord,
	 *      com.selverix.d2e.parm.FileDef)
	 */
	public D2EFilterInputStream getInputRecordFilter(
		JobRecord job,
		FileDef inputFile)
		throws IOException {
		return new FilterImpl();
	}

	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getInputRecordHandler(com.selverix.d2e.types.JobRecord,
	 *      com.selverix.d2e.parm.FileDef)
	 */
	public D2EFilterInputStream getInputRecordHandler(
		JobRecord job,
		FileDef inputFile)
		throws IOException {
		return null;
	}

	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getOutputDataFilter(com.selverix.d2e.types.JobRecord,
	 *      com.selverix.d2e.parm.FileDef)
	 */
	public D2EFilterOutputStream getOutputDataFilter(
		JobRecord job,
		FileDef outputFile)
		throws IOException {
		return null;
	}
	
	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getOutputDataHandler(com.selverix.d2e.types.JobRecord, java.lang.String)
	 */
	public OutputStream getOutputDataHandler(JobRecord job, String location)
			throws IOException {
		return null;
	}

	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getOutputRecordFilter(com.selverix.d2e.types.JobRecord,
	 *      com.selverix.d2e.parm.FileDef)
	 */
	public D2EFilterOutputStream getOutputRecordFilter(
		JobRecord job,
		FileDef outputFile)
		throws IOException {
		return null;
	}

	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getOutputRecordHandler(com.selverix.d2e.types.JobRecord,
	 *      com.selverix.d2e.parm.FileDef)
	 */
	public D2EFilterOutputStream getOutputRecordHandler(
		JobRecord job,
		FileDef outputFile)
		throws IOException {
		return null;
	}

	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#release()
	 */
	public void release() throws IOException {

	}

	public static class FilterImpl extends D2EFilterInputStream {

		/**
		 * Set only when a skipped run ends; until then every read goes through skipFirst.
		 */
		private boolean m_skippedFirst = false;

		public void close() throws IOException {
			in.close();
		}

		public int read(byte[] b, int offset, int size) throws IOException {
			int read = 0;
			// Before the first skipped run has finished, each read is routed through skipFirst,
			// even when earlier chunks failed the test.
			if (!m_skippedFirst) {
				read = skipFirst(b, offset, size);
			} else {
				read = super.read(b, offset, size);
			}
			return read;
		}

		private final int skipFirst(byte[] b, int offset, int size)
			throws IOException {

			int read = 0;
			boolean skip = false;

			read = super.read(b, offset, size);
			// End of stream is returned at once, without setting m_skippedFirst.
			if (read == -1) {
				return read;
			}

			// The test needs more than 8 bytes read and checks positions 0, 4 and 5 of b directly,
			// not relative to offset. A 12-byte chunk with BYTE_5A at 0, BYTE_A8 at 4 and BYTE_AF
			// at 5 starts skipping.
			if ((read > 8)
				&& (b[0] == BYTE_5A)
				&& (b[4] == BYTE_A8)
				&& (b[5] == BYTE_AF)) {
				skip = true;
			}

			// Each read in this loop overwrites b, so discarded chunks are never returned. The
			// loop ends when a chunk passes the same test, which is then returned, or at end of
			// stream.
			while (skip) {
				read = super.read(b, offset, size);
				if (read == -1) {
					return read;
				}
				if ((read > 8)
					&& (b[0] == BYTE_5A)
					&& (b[4] == BYTE_A8)
					&& (b[5] == BYTE_AF)) {
					m_skippedFirst = true;
					skip = false;
				}
			}

			// Either the first chunk, when it failed the test, or the chunk that ended the skip.
			return read;
		}
	}

}
