package com.selverix.d2e.transform.component.meta.parser;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementDjde;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.pde.PdeResource;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers the raw DJDE records of a page and builds a JslStatementDjde from
 * them. Records starting with "C " are kept separately as copy records.
 * <p>
 * All data is recorded as raw byte data, together with the original data and
 * the translation table used, so the statement can be retranslated.
 */
public class DjdeBuffer implements Cloneable
{
    /**
     * Buffers the DJDE records of one page.
     */
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.a");
    private static final DebugContext buildDebug = Debug.getDC(debugContext, "buildDjdes");
    private static final DebugContext pdeDebug = Debug.getDC(debugContext, "parsePossibleBinaryPdeSegment");
    private static final DebugContext retranslateDebug = Debug.getDC(debugContext, "retranslateDjdes");

	private JslStatementDjde djdeStatement = null;
    /**
     * dataSegments, originalSegments and trantabs are parallel lists that retranslate and
     * buildStatement read by the same index. A segment must be added to all three or to none.
     */
    private ArrayList dataSegments = new ArrayList();
    private ArrayList originalSegments = new ArrayList();
    private ArrayList trantabs = new ArrayList();
    private ArrayList copyRecords = new ArrayList();
    private int dataLength = 0;
    private long timestamp;

    private LogMessageHandler logHandler;
    private PdeResource binaryPde = null;

    /**
     * The page buffer can be in a number of states.
     */
    private boolean dirty = false;
    private boolean validated = false;
    private boolean finished = false;
    
    public DjdeBuffer(LogMessageHandler logHandler, long timestamp)
    {
        this.logHandler = logHandler;
        this.timestamp = timestamp;
    }

    /**
     * Appends a segment of raw character data to the DJDE data,
     * unless it is a copy record.
     * @param rawData	Raw character data for DJDE statements.
     */
    public void appendData(byte[] rawData)
    {
    	// appendData, addOriginalData and addTranslation all run the same copy-record test, so a
    	// copy record is skipped by all three. Only appendData counts the length, because
    	// buildStatement sizes its array from dataLength.
    	if (!extractCopyRecord(rawData)) {
	    	this.dataLength += rawData.length;
	        this.dataSegments.add(rawData);
    	}

    	return;
    }

    /**
     * Adds a segment of raw character data exactly as it appears in the
     * source data, unless it is a copy record.
     * @param rawData	Raw character data for DJDE statements.
     */
    public void addOriginalData(byte[] rawData)
    {
    	if (!isCopyRecord(rawData)) {
	        originalSegments.add(rawData);
    	}

    	return;
    }

    /**
     * Adds the translation table used for a segment, unless the segment is a copy record.
     * @param rawData the segment data
     * @param trantab the translation table used for the segment
     */
    public void addTranslation(byte[] rawData, Translate.Trantab trantab)
    {
    	if (!isCopyRecord(rawData)) {
	        trantabs.add(trantab);
    	}

    	return;
    }

    /**
     * Returns true if the page has any DJDE data.
     */
    public boolean hasDjdeData()
    {
        boolean result = false;
        if (this.djdeStatement != null) {
            result = true;
        }
        else {
            result = dataSegments != null && dataSegments.size() > 0;
        }

        return result;
    }

    /**
     * Returns true if the page has one or more copy records.
     */
    public boolean hasCopyRecords()
    {
        return this.copyRecords != null && this.copyRecords.size() > 0;
    }

    /**
     * Gets an ArrayList of byte arrays as copy records.
     */
    public List getCopyRecords()
    {
    	return this.copyRecords;
    }

    /**
     * Looks for "FORMAT=*" in the data; if found, reads the length-prefixed
     * binary PDE from the original data, blanks it out in the data and
     * parses it into a PdeResource.
     */
    private final void extractPdeRecord(byte[] rawData, byte[] origData)
    {
		DebugContext debug = pdeDebug;
		debug.entry();

		byte[] pattern = null;
		try {
			String formatEq = "FORMAT=*";
			// US-ASCII is always supported, so the pattern is always built.
			pattern = formatEq.getBytes("US-ASCII");
	    } catch (Exception e) {
	    	if (debug.isEnabled(1)) {
				debug.log(1, e.getLocalizedMessage());
	    	}
	    }

		// Scan for the "FORMAT=*"
		int index = 0;
		boolean found = false;
		int i = 0;
		int j = 0;
		byte copyChar = 0;
		while (found == false && index < rawData.length) {
			copyChar = rawData[index];
			if (copyChar == pattern[0]) {
				for (j = 1; j < pattern.length; ++j) {
					if (index + j >= rawData.length) {
						break;
					}
					copyChar = rawData[index + j];
					if (copyChar != pattern[j]) {
						break;
					}
				}
				if (j == pattern.length) {
					// Moves past the eight bytes of FORMAT=*, so index points at the two-byte
					// length prefix in the original data.
					index = index + 8;
					found = true;
					break;
				}
				else {
					++index;
				}
			}
			else {
				++index;
			}
		}

		//Check if pattern was found
		if (!found) {
			return;
		}

		// Verify enough info is present to get PdeResourceData
		int avail = rawData.length - 1 - index;
		// Both arrays are checked because the length and body are read from origData, while
		// rawData is the array that gets blanked.
		if (avail < 2 || origData.length - index < 2) {
			return;
		}

		// Verify have a full pdeDataRecord
		j = origData[index] & 0xFF;
		i = origData[index + 1] & 0xFF;
		// The length is little-endian and counts the prefix itself, since the copy starts at
		// index. For example, bytes 0x10, 0x01 give 0x0110 = 272 bytes.
		int i2 = (i << 8) + j;
		if (avail < i2 || origData.length - index < i2) {
			return;
		}

		// Copy bytes to an array for PdeResource constructor
		byte[] pdeData = new byte[i2];
		System.arraycopy(origData, index, pdeData, 0, i2);

		// Replace data with blanks
		i = index - 8;
		for (; i < index + i2; ++i) {
			copyChar = 0x20; //Blank
			rawData[i] = copyChar;
		}
		
		if (debug.isEnabled(9)) {
			Debug.dump("new record", 0L, rawData);
			Debug.dump("pdeData", 0L, pdeData);
		}

		MetaRecord pdeRec = new MetaRecord("DJDE", pdeData, 0, i2);
		
		try {
			// A parse failure is only logged. binaryPde then keeps any earlier value, and it is
			// null if nothing was parsed before.
			this.binaryPde = new PdeResource(pdeRec, "NONAME", false);
		} catch (SelverixException e) {
			debug.exception(e);
		}
		
		return;
	}

    /**
     * Tests for a copy record in the data without saving it.
     * @return true if the data is a copy record, otherwise false
     */
    private boolean isCopyRecord(byte[] rawData)
    {
    	int i = 0;
    	while (i < rawData.length && rawData[i] == 0x20) {
    		++i;
    	}
    	return rawData.length - 1 - i >= 2 && rawData[i] == 0x43 && rawData[i + 1] == 0x20;
    }

    /**
     * Test for, then extract a copy record from the data.
     * @return true if a copy record was found and saved, otherwise false
     */
    private final boolean extractCopyRecord(byte[] rawData)
    {
    	boolean result = false;

    	// Test for blanks
    	int i = 0;
    	// Leading blanks are skipped, so "  C ..." is also a copy record.
    	for (i = 0; i < rawData.length; ++i) {
    		byte copyChar = rawData[i];
    		if (copyChar != 0x20) {
    			break;
    		}
    	}

    	// Test for 'C '
    	int avail = rawData.length - 1 - i;
    	if (avail >= 2 && rawData[i] == 0x43 && rawData[i + 1] == 0x20) {
    		result = true;
    		i += 2;

	    	// Copy and save the record not including the last byte
	    	if (i < rawData.length - 1) {
	    		byte[] copyRecord = new byte[rawData.length - 1 - i];
	    		System.arraycopy(rawData, i, copyRecord, 0, copyRecord.length);
	    		
	    		this.copyRecords.add(copyRecord);
	    	}
    	}

    	return result;
    }

    /**
     * Returns the JslStatementDjde built from the buffered data,
     * building it on first use.
     * @return the DjdeStatement representing this DJDE data
     */
    public JslStatementDjde getStatement()
    {
        // Built once and cached. Data appended afterwards is not reflected unless the buffer is
        // rebuilt.
        if (this.djdeStatement == null && hasDjdeData()) {
        	this.djdeStatement = buildStatement();
        }

        return this.djdeStatement;
    }

    /**
     * Returns true if this page has any page-oriented Printer Settings
     */
    public boolean hasPageSettings()
    {
		// Any PageSettings information
		boolean result = this.djdeStatement.getBegin() != null
				|| this.djdeStatement.getBform() != null
				|| this.djdeStatement.getDuplex() != null
				|| this.djdeStatement.getFeed() != null
				|| this.djdeStatement.getFontindex() != null
				|| this.djdeStatement.getFonts() != null
				|| this.djdeStatement.getFormat() != null
				|| this.djdeStatement.getForms() != null
				|| this.djdeStatement.getIcatalog() != null
				|| this.djdeStatement.getIdfault() != null
				|| this.djdeStatement.getIdr() != null
				|| this.djdeStatement.getIlist() != null
				|| this.djdeStatement.getInkindex() != null
				|| this.djdeStatement.getItext() != null
				|| this.djdeStatement.getJde() != null
				|| this.djdeStatement.getJdl() != null
				|| this.djdeStatement.getMargin() != null
				|| this.djdeStatement.getModify() != null
				|| this.djdeStatement.getNumber() != null
				|| this.djdeStatement.getOtext() != null
				|| this.djdeStatement.getPalette() != null
				|| this.djdeStatement.getPmode() != null
				|| this.djdeStatement.getSide() != null;

		return result;
    }

    /**
     * Returns true if this page has a shift setting
     */
    public boolean hasShift()
    {
		// Any shift
		boolean result = this.djdeStatement.getShift() != null;

		return result;
    }

    /**
     * Returns true if this page has any Feed settings which conflict with the given Feed string.
     */
    public boolean hasFeedMismatch(String pFeed)
    {
		// Any Feed setting
		boolean hasFeedSetting = this.djdeStatement.getBform() != null
				|| this.djdeStatement.getDuplex() != null
				|| this.djdeStatement.getJde() != null
				|| this.djdeStatement.getJdl() != null
				|| this.djdeStatement.getOtext() != null;

		//If Feed statement exists and its value differs too
		boolean feedMismatch = false;
		if (this.djdeStatement.getFeed() != null
				&& (!JslToken.stringValueOf(this.djdeStatement.getFeed()).equals(StringUtil.notNull(pFeed)))) {
			feedMismatch = true;
		}

		boolean result = hasFeedSetting || feedMismatch;

		return result;
    }

    /**
     * Returns true if this page has any document-oriented settings.
     */
    public boolean hasDocumentSettings()
    {
		// Any DocumentSettings information
		boolean result = this.djdeStatement.getBegin() != null
				|| this.djdeStatement.getFonts() != null
				|| this.djdeStatement.getFormat() != null
				|| this.djdeStatement.getForms() != null
				|| this.djdeStatement.getPmode() != null;

		return result;
    }

    /**
     * Returns true if this page has any data items to process.
     */
    public boolean hasDataItems()
    {
		// Any DataItem information
		boolean result = this.djdeStatement.getAssign() != null
				|| this.djdeStatement.getBof() != null
				|| this.djdeStatement.getCancel() != null
				|| this.djdeStatement.getComment() != null
				|| this.djdeStatement.getData() != null
				|| this.djdeStatement.getFile() != null
				|| this.djdeStatement.getImage() != null
				|| this.djdeStatement.getAlter() != null
				|| this.djdeStatement.getLogo() != null
				|| this.djdeStatement.getOverprint() != null
				|| this.djdeStatement.getTof() != null;

		return result;
    }

    /**
     * Returns true if this page has a graphic specified.
     */
    public boolean hasGraphic()
    {
    	boolean result = false;
    	if ( hasDjdeData() ) {
    		result = getStatement().getGraphic() != null;
    	}

    	return result;
    }

    /**
     * Returns true if this page has a File specified.
     */
    public boolean hasFile()
    {
        boolean result = false;

        result = getStatement().getFile() != null;

        return result;
    }

    /**
     * Checks if an END statement exists in the last segment of buffered
     * data or in the last copy record. If found in the copy record, the
     * record is trimmed to end before the END and its preceding blanks
     * and comma.
     */
    public boolean hasAndTrimEnd()
    {
    	boolean result = false;

    	// Check if the last segment contains an END statement
    	if (this.dataSegments != null && this.dataSegments.size() > 0) {
    		// Only the last data segment is searched. If it holds an END, the copy records are not
    		// examined.
    		byte[] rawData = (byte[]) this.dataSegments.get(this.dataSegments.size() - 1);
    		int endIndex = findEndMarker(rawData);
    		result = endIndex != -1;
    	}
    	
    	if (!result && this.copyRecords != null && this.copyRecords.size() > 0) {
    		byte[] rawData = (byte[]) this.copyRecords.get(this.copyRecords.size() - 1);
    		int endIndex = findEndMarker(rawData);
    		result = endIndex != -1;
    		if (result) {
    			// Trim off white space before END
    			int i = endIndex - 1;
    			while (i > 0) {
    				byte b = rawData[i];
    				if (b == 0x20) {
    					--i;
    				}
    				else if (b == 0x2C) {
    					// Comma
        				--i;
        				break;
    				}
    				else {
        				break;
    				}
    			}
    			byte[] newRawData = new byte[i + 1];
    			System.arraycopy(rawData, 0, newRawData, 0, newRawData.length);
    			this.copyRecords.remove(this.copyRecords.size() - 1);
    			this.copyRecords.add(newRawData);
    		}
    	}

    	return result;
    }

    /**
     * Retranslates the data segments from the original segments.
     * @param trantab the translation table to use, or null for the original data
     */
    public void retranslate(Translate.Trantab trantab)
    {
    	DebugContext debug = retranslateDebug;
    	debug.entry();

    	for (int i = 0; i < this.dataSegments.size(); ++i) {
    		byte[] segment = (byte[]) this.dataSegments.get(i);
    		byte[] origSegment = (byte[]) this.originalSegments.get(i);

    		Translate.Trantab oldTrantab = (Translate.Trantab) this.trantabs.get(i);
    		// Tables are compared by reference. A null table restores the untranslated original
    		// bytes.
    		if (trantab != oldTrantab) {
    			// Update the segment
    			if (trantab != null) {
    				segment = Translate.bytesToBytes(trantab, origSegment);
    			}
    			else {
    				segment = origSegment;
    			}
    			
    			this.trantabs.set(i, trantab);
    			this.dataSegments.set(i, segment);
    	    	if (debug.isEnabled(9)) {
    				String retranslatedDataString = new String(segment);
    				debug.log(9, "Retranslated Djde data is <" + retranslatedDataString + ">");
    	    	}
    		}
    	}

    	debug.exit();
    	return;
    }

    /**
     * Finds the last end marker END; or ,END; in the supplied rawData array.
     */
    private final int findEndMarker(byte[] rawData)
    {
    	int result = -1;

    	// The bytes checked are ASCII E N D ; and , E N D ; read backwards. The result is the
    	// index of the E or of the comma. Arrays shorter than four bytes give -1.
    	for (int i = rawData.length - 1; i >= 3; --i) {
    		byte b1 = rawData[i];
    		byte b2 = rawData[i - 1];
    		byte b3 = rawData[i - 2];
    		byte b4 = rawData[i - 3];
    		if (b1 == 59 && b2 == 68 && b3 == 78 && b4 == 69) {
    			// END;
    			result = i - 3;
    			break;
    		}
    		else if (i >= 4) {
        		b1 = rawData[i];
        		b2 = rawData[i - 1];
        		b3 = rawData[i - 2];
        		b4 = rawData[i - 3];
        		byte b5 = rawData[i - 4];
        		if (b1 == 59 && b2 == 44 && b3 == 68&& b4 == 78 && b5 == 69) {
        			// ,END;
        			result = i - 4;
        			break;
        		}
    		}
    	}

    	return result;
    }

    /**
     * Builds the JslStatementDjde from the buffered Djde data segments.
     */
    private final JslStatementDjde buildStatement()
    {
		// Create JslStatementDjde from all of the Djde data buffered so far.
        DebugContext debug = buildDebug;
		debug.entry();
        // One extra byte per segment for the blank separator, plus one for the trailing newline.
        // For example, segments of 10 and 5 bytes need 10+5+2+1 = 18.
        byte[] rawData = new byte[this.dataLength + this.dataSegments.size() + 1];

        // Copy the byte array segments of data to a single array
        int pos = 0;
        int i = 0;
        int length = 0;
        int k = 0;
        for (int j = 0; j < this.dataSegments.size(); ++j) {
        	byte[] dataSegment = (byte[]) this.dataSegments.get(j);
        	byte[] origSegment = (byte[]) this.originalSegments.get(j);

        	// See if the dataSegment has PdeResourceData
        	extractPdeRecord(dataSegment, origSegment);

            i = 0;
            length = dataSegment.length;
            for (k = 0; k < length; ++k) {
                byte copyChar = dataSegment[k];
                // An apostrophe (0x27) toggles quoting. A semicolon inside quotes does not end the
                // statement.
                if (copyChar == 0x27) {
                	// Toggle in and out of quoted strings
                	i = (i == 0) ? 1 : 0;
                }
                else if (i == 0 && copyChar == 0x3B) {
                	// Statement terminator ;
                    if (j + 1 == this.dataSegments.size()) {
                    	// The last segment
                    	if (k > 0 && dataSegment[k - 1] == 0x2C) {
                    		// Change the comma to a semi-colon
                        	dataSegment[k - 1] = (byte) 0x3B;
                    	}
                    	else {
                    		// Include the semicolon in the rawData
                    		++k;
                    	}
                    }
                    break;
                }
            }

            // Copy the segment up to the terminator to the djde rawData array.
            System.arraycopy(dataSegment, 0, rawData, pos, k);
            pos += k;

            // Append a blank character separating each segment.
            rawData[pos] = 0x20;
            ++pos;
        }

        //Append a newline for the JSL parser.
        rawData[pos] = 0x0A;
        ++pos;

        // Upshift the rawData
        for (i = 0; i < pos; ++i) {
            char c = (char) rawData[i];
            c = Character.toUpperCase(c);
            rawData[i] = (byte) c;
        }

        if (debug.isEnabled(9)) {
			Debug.dump("Djde data", 0L, rawData);
        }

        // Parse the Djde rawData using a JslStream
        JslStream jsl = null;
        jsl = new JslStream(rawData, "Djde", "Djde", this.logHandler);

        JslStatementDjde djdeStmt = new JslStatementDjde(null, null);
        djdeStmt.parseJslStream(jsl);
        if (this.binaryPde != null) {
        	djdeStmt.setBinaryPde(this.binaryPde.getStatement());
        }

        debug.exit();

        return djdeStmt;
    }

    /**
     * Returns true if the supplied rawData starts with 'C ' and every
     * semicolon or comma within origLen is enclosed as "(;)" or "(,)".
     */
    private final boolean isSingleCopyRecord(byte[] rawData, int origLen)
    {
    	boolean result = false;

    	if (rawData[0] == 0x43 && rawData[1] == 0x20) {
    		// 'C '
        	result = true;

            int i = 0;
            byte copyChar;
            int nesting = 0;
    		for (i = 2; i < origLen; ++i) {
                copyChar = rawData[i];
                if (copyChar == 0x3B || copyChar == 0x2C) {
                    if (origLen > i + 1) {
                        if (rawData[i - 1] == 0x28 && rawData[i + 1] == 0x29) {
                        	nesting = 1;
                        }
                        else {
                        	nesting = 0;
                        }
                    }
                    if (nesting == 0) {
                    	result = false;
                    }
                }
       		}
    	}

    	return result;
    }

	/**
	 * Clones a DjdeBuffer.
	 * @return DjdeBuffer clone.
	 */
	@Override
	public Object clone()
	{
		Object result = null;

		DjdeBuffer copy = null;
		try {
			copy = (DjdeBuffer) super.clone();

			// Clone the segment lists
			if (this.dataSegments != null) {
				// The lists are copied, but the byte arrays inside them are shared with the
				// original. The in-place edits in buildStatement and extractPdeRecord therefore
				// show in both buffers.
				copy.dataSegments = (ArrayList) dataSegments.clone();
				copy.originalSegments = (ArrayList) originalSegments.clone();
				copy.trantabs = (ArrayList) trantabs.clone();
			}

			// Clone the statement
			if (this.djdeStatement != null) {
				// The statement is cloned, but binaryPde stays shared between the original and the
				// copy.
				copy.djdeStatement = (JslStatementDjde) this.djdeStatement.clone();
			}

			// Copy records
			if (this.copyRecords != null) {
				copy.copyRecords = (ArrayList) copyRecords.clone();
			}

			result = copy;
		} catch (CloneNotSupportedException e) {
		}
    		
    	return result;
	}

	/**
	 * Merges the page-oriented settings from another DjdeBuffer into this one.
	 */
	public void mergeStatements(DjdeBuffer other) {
		JslStatementDjde djdeTgt = this.getStatement();
		JslStatementDjde djdeSrc = other.getStatement();
		// Nothing is merged when either buffer has no DJDE data.
		if (djdeTgt != null && djdeSrc != null) {
			djdeTgt.mergePageOrientedAssignments(djdeSrc);
		}
	}
		
	/**
	 * Sets the dirty flag.
	 * @param dirty value
	 */
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Sets the validated flag.
	 * @param validated value
	 */
	public void setValidated(boolean validated) {
		this.validated = validated;
	}
	public boolean isValidated() {
		return validated;
	}

	/**
	 * Sets the finished flag.
	 * @param finished value
	 */
	public void setFinished(boolean finished) {
		this.finished = finished;
	}
	public boolean isFinished() {
		return finished;
	}
}
