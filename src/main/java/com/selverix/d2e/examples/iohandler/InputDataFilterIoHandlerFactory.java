/*
 * Supplies only an input data filter. getInputDataFilter returns a new FilterImpl, and every other
 * handler or filter getter returns null. FilterImpl reads through its wrapped stream and, within
 * the chunk each read returns, overwrites the first occurrence of the six-byte m_weekly pattern in
 * place with the six bytes of m_replacement. The search keeps no state between reads.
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
 * This IO Handler provides an input data filter IO Handler.
 */
public class InputDataFilterIoHandlerFactory extends UserIoHandlerFactory {

	public InputDataFilterIoHandlerFactory() {
		super();
		// Only the input data filter flag is set, matching the one getter here that returns a
		// stream.
		m_hasInputDataFilter= true;
	}

	/*
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getInputDataFilter(com.selverix.d2e.types.JobRecord, com.selverix.d2e.parm.FileDef)
	 */
	public D2EFilterInputStream getInputDataFilter(JobRecord job, FileDef inputFile) {
		// A fresh filter is built on each call; neither job nor inputFile is used.
		return new FilterImpl();
	}
	

	/*
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getInputDataHandler(com.selverix.d2e.types.JobRecord, java.lang.String)
	 */
	public InputStream getInputDataHandler(JobRecord job, String location) {
		return null;
	}

	/*
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getInputRecordFilter(com.selverix.d2e.types.JobRecord, com.selverix.d2e.parm.FileDef)
	 */
	public D2EFilterInputStream getInputRecordFilter(JobRecord job, FileDef inputFile) {
		return null;
	}

	/*
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getInputRecordHandler(com.selverix.d2e.types.JobRecord, com.selverix.d2e.parm.FileDef)
	 */
	public D2EFilterInputStream getInputRecordHandler(JobRecord job, FileDef inputFile) {
		return null;
	}

	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getOutputDataFilter(com.selverix.d2e.types.JobRecord, com.selverix.d2e.parm.FileDef)
	 */
	public D2EFilterOutputStream getOutputDataFilter(JobRecord job, FileDef outputFile) {
		return null;
	}
	
	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getOutputDataHandler(com.selverix.d2e.types.JobRecord, java.lang.String)
	 */
	public OutputStream getOutputDataHandler(JobRecord job, String location) {
		return null;
	}

	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getOutputRecordFilter(com.selverix.d2e.types.JobRecord, com.selverix.d2e.parm.FileDef)
	 */
	public D2EFilterOutputStream getOutputRecordFilter(JobRecord job, FileDef outputFile) {
		return null;
	}

	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getOutputRecordHandler(com.selverix.d2e.types.JobRecord, com.selverix.d2e.parm.FileDef)
	 */
	public D2EFilterOutputStream getOutputRecordHandler(JobRecord job, FileDef outputFile) {
		return null;
	}


	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#release()
	 */
	public void release() throws IOException {
		
	}

	public static class FilterImpl extends D2EFilterInputStream {
	
		/**
		 * Pattern and replacement have the same length, so a replacement overwrites exactly the
		 * matched bytes and never shifts the buffer.
		 */
		private final int[] WEEKLY = { 0xE6, 0xC5, 0xC5, 0xD2, 0xD3, 0xE8 };
		private final int[] REPLACEMENT = { 0xF0, 0xF1, 0xF2, 0xF3, 0xF4, 0xF5 };
		private byte[] m_weekly = new byte[WEEKLY.length];
		private byte[] m_replacement = new byte[REPLACEMENT.length];
		
		/**
		 * Copies the int tables into byte arrays once, so replaceBytes compares bytes directly.
		 * The (byte) cast keeps the low eight bits, which turns values above 0x7F into negative
		 * bytes.
		 */
		public FilterImpl() {
			super();
			for (int i = 0; i < WEEKLY.length; i++) {
				m_weekly[i] = (byte)WEEKLY[i];
			}
			for (int i = 0; i < REPLACEMENT.length; i++) {
				m_replacement[i] = (byte)REPLACEMENT[i];
			}
		}
		
		public void close() throws IOException {
			in.close();
		}

		public int read(byte[] b, int offset, int size) throws IOException {
			// Substitution happens after the wrapped read fills b, and the count is returned
			// unchanged, so callers see the same length with altered content.
			int read = super.read(b, offset, size);
			replaceBytes(b, offset, size, read);
			return read;
		}
		
		private final void replaceBytes(byte[] b, int offset, int size, int read) {
			
		    // Nothing to scan at end of stream (-1) or after an empty read.
		    if (read < 1) return;
		    
		    int start = 0;
		    boolean found = false;

		    // Start positions run from offset, and each comparison is bounded by both size and
		    // offset + read. With offset 0 and read 10, a match starting at index 3 needs bytes 3
		    // to 8 to equal m_weekly.
		    for (int i = offset; (i < size) && (i < (offset + read)); i++) {
		        start = i;
		        int j = 0;
		        for (j = 0; 
		             (j < m_weekly.length) && 
		             (i + j < size) && 
		             (i + j < (offset + read)) && 
		             (b[i + j] == m_weekly[j]); 
		             j++) {
		            ;
		        }

		        // j reaches the pattern length only when every byte matched. The loop stops at the
		        // first match, so at most one occurrence is replaced per read.
		        if (j == m_weekly.length) {
		            found =true;
	                break;
		        }
		    }
		    
		    if (found) {
		    	// start holds the first matched index, and the replacement bytes are written
		    	// forward from there.
		    	int s = start;
		    	for (int x = 0; x < m_replacement.length; x++) {
		          b[s] = m_replacement[x];
		          s++;
		    	}
		    }
		  }
	}
	
}
