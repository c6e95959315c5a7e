package com.selverix.d2e.transform.component.image.parser;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.transform.component.image.parser.DirectoryEntry.Entry;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.ImageByteReader;

/**
 * Class Responsible for Handling a single IFD
 */
public class IfdParser {

	private static final DebugContext m_dcParse=Debug.getDC("com.selverix.d2e.transform.component.image.parser.IfdParser.parse");

	
	ImageByteReader m_rec;	
	Entry[] m_directoryEntries = null;
	long m_ifdOffset;
	long m_nextIfdOffset;
	int m_entryCount;
	
	/**
	 * Tries to read a full IFD (directory entries) from rec, 
	 * (assuming it starts at ifdOffset) 
	 * and returns the nextIfdOffset
	 * @param ifdOffset where to look for the next ifd
	 * @param rec rec positioned somewhere before where we wanna look
	 * @return nextIfdOffset
	 * @throws SelverixException
	 */
	public long parse(long ifdOffset, ImageByteReader rec) 
	throws SelverixException{
		
		m_dcParse.entry();
		
		m_rec = rec;
		m_ifdOffset = ifdOffset;
	
		try{
			if (m_dcParse.isEnabled(9)) {m_dcParse.log(9,"Reading 2 bytes from start of IFD");}
			
			// The two-byte count is read first because the size of the rest of the IFD depends on
			// it.
			m_rec.readAt(m_ifdOffset, 2);
			
			//Find out how many entries in the IFD
			m_entryCount = m_rec.getUnsignedShort(0);	
			
			//Read in the entire IFD at once, instead of several small reads
			int ifdlength = m_entryCount * Entry.ENTRY_SIZE;	
			
			if (m_dcParse.isEnabled(9)) {m_dcParse.log(9, "Reading " + (ifdlength + 4) + " bytes, the entire IFD");}

			// The buffer now starts at the entry count's end, so entry offsets below are relative
			// to the first entry.
			if (m_rec.read(ifdlength + 4) == -1) {throw new Exception("EOF in the middle of an IFD");}
			
			m_directoryEntries = new Entry[m_entryCount];
			
			for (int entryNumber = 0; entryNumber < m_entryCount; entryNumber++) {
				
				int idx = entryNumber * Entry.ENTRY_SIZE;
				long value;
	
				int tag = m_rec.getUnsignedShort(idx);
				int type = m_rec.getUnsignedShort(idx + 2);
				long length = m_rec.getUnsignedInt(idx + 4);
								
				//Short values with fewer than 3 items are stored directly in the entry
				if ((type == 3) && (length < 3)) {
					// A short count under 3 keeps the value in the entry itself, so only its first
					// two bytes are taken.
					value = m_rec.getUnsignedShort(idx + 8);
				} else {
					value = m_rec.getUnsignedInt(idx + 8);
				}
	
				//Create the entry
				Entry entry = new Entry(tag, type, length, value);
				m_directoryEntries[entryNumber] = entry;
			}
			
			//The offset of the next IFD follows the entries
			m_nextIfdOffset = m_rec.getUnsignedInt(ifdlength);
		}catch(Exception e){
			// Any failure, including the EOF above, reaches the caller as a SelverixException and
			// skips the debug exit call.
			throw new SelverixException(e,"Error Parsing IFD");
		}
		
		m_dcParse.exit();
		return m_nextIfdOffset;
	}
		

	/**
	 * @return the Next Ifd Offset
	 */
	public long getNextIfdOffset() {
		return m_nextIfdOffset;
	}

	/**
	 *Returns the Ifd Offset (we were looking)
	 * @return
	 */
	public long getIfdOffset() {		
		return m_ifdOffset;
	}

	/**
	 * Reset Parser Data to Initial State 
	 */
	public void reset(){
		// Only the count is cleared; the entries, offsets and reader from the last parse stay in
		// place.
		m_entryCount = 0;
	}

	/**
	 * Returns the Entries that were parsed from the IFD
	 * @return
	 */
	public Entry[] getDirectoryEntries() {		
		return m_directoryEntries;
	}


	/**
	 * Returns the number of directory entriess parsed
	 * @return
	 */
	public int getEntryCount() {		
		return m_entryCount;
	}
}
