package com.selverix.d2e.transform.component.meta.parser.pagedata;

public class PageDataHeader {

	private String recordText;
	private byte[] recordBytes;
	private byte flagByte;
	private int pageNumber;
	boolean isValid;
	
	public PageDataHeader(byte[] record) {
		//parse out the parts and save the data
		
		isValid = false;
		
		// A record shorter than 49 bytes, or one without the leading percent sign or the blank at
		// byte 37, leaves the header invalid.
		if(record.length < 49)
			return;
		
		if(record[0] != ("%".getBytes()[0])) return;
		
		if(record[37] != ' ') return;
		
		int startPos = 1, endPos = 31;
		
		// Trims blanks backwards from byte 31 to find the end of the title in bytes 1 to 31.
		while(record[endPos] == ' ')
			endPos--;
		
		recordBytes = new byte[endPos];
		int index = 1;
		for (int i = 1; i <= endPos; i++){
			recordBytes[index-1] = record[startPos++];
			index++;
		}
		recordText = new String(recordBytes);
		pageNumber = 0;
		// Bytes 32 to 36 are read as five decimal digits, e.g. "00042" gives 42; non-digit bytes
		// are not checked.
		for (int i = 32; i <= 36; i++){
			pageNumber = pageNumber * 10;
			pageNumber += record[i]-'0';
		}
		flagByte = record[38];
		isValid = true;
	}
	
	public PageDataHeader(String recordTitle, byte flagByteValue_p, int pageNumber){
		
		setRecordText(recordTitle);
		setFlagByte(flagByteValue_p);
		setPageNumber(pageNumber);
		isValid = true;
		
	}
	
	
	public PageDataHeader(byte[] recordTitle, byte flagByteValue_p, int pageNumber){
		
		setRecordBytes(recordTitle);
		setFlagByte(flagByteValue_p);
		setPageNumber(pageNumber);
		isValid = true;
		
	}

	/**
	 * @return Returns the recordText.
	 */
	public String getRecordText() {
		return recordText;
	}
	/**
	 * @param recordText0 The recordText to set.
	 */
	public void setRecordText(String recordText0) {
		this.recordText = recordText0;
		this.recordBytes = recordText0.getBytes();
	}
	/**
	 * @return Returns the recordBytes.
	 */
	public byte[] getRecordBytes() {
		return recordBytes;
	}
	/**
	 * @param recordBytes0 The recordBytes to set.
	 */
	public void setRecordBytes(byte[] recordBytes0) {
		this.recordBytes = recordBytes0;
		this.recordText = new String(recordBytes0);
	}
	/**
	 * @return Returns the flagByte.
	 */
	public byte getFlagByte() {
		return flagByte;
	}
	/**
	 * @param flagByte0 The flagByte to set.
	 */
	public void setFlagByte(byte flagByte0) {
		this.flagByte = flagByte0;
	}
	/**
	 * @return Returns the pageNumber.
	 */
	public int getPageNumber() {
		return pageNumber;
	}
	/**
	 * @param pageNumber0 The pageNumber to set.
	 */
	public void setPageNumber(int pageNumber0) {
		this.pageNumber = pageNumber0;
	}
	
	public boolean isValidRecord() {
		return this.isValid;
	}
	
}
