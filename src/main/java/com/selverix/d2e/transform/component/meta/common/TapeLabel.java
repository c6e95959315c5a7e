package com.selverix.d2e.transform.component.meta.common;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.util.D2EDataOutputStream;
import com.selverix.d2e.util.DataRecord;

/**
 * A 128-byte label holding a RAD-encoded name and suffix, a 12-byte ASCII full name, and a number.
 * The number is stored at offset 6 as 2 bytes, or at offset 30 as 4 bytes when it does not fit in
 * 2.
 */
public class TapeLabel {

	
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return Returns the suffix.
	 */
	public String getSuffix() {
		return suffix;
	}
	/**
	 * @return Returns the fullName.
	 */
	public String getFullName() {
		return fullName;
	}
	/**
	 * This currently does nothing for any length.
	 */
	public void validateFullName(String fullName) {
		if (fullName.length() != 12) {
		}
	}
	
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	
	// 4 bytes of RAD string
	private String name;
	// 2 bytes of RAD string
	private String suffix;
	// 12 byte of a AscIIString
	private String fullName;
	// 4 byte at offset 30 or 2 byte at offset 6
	int number;
	
	
	/**
	 * Create a TapeLabel object from a byte array.
	 * 
	 * @param bytes
	 * @throws SelverixException
	 */
	public TapeLabel(byte[] bytes) throws SelverixException {
		DataRecord h = new DataRecord(bytes, 0, 128);
		readRecord(h);
	}
	
	/**
	* Create a tape label object given the starting position of its
	* corresponding data record inside of a byte array.
	*
	* @param bytes
	* @throws SelverixException
	*/
	public TapeLabel(byte [] bytes, int offset) throws SelverixException {
		DataRecord h = new DataRecord(bytes, offset, 128);
		readRecord(h);
	}
	
	
	/**
	* Create a TapeLabel object from a DataRecord.
	*
	* @param h
	* @throws SelverixException
	*/
	public TapeLabel(DataRecord h) throws SelverixException {
		readRecord(h);
	}
	
	/**
	 * Any runtime failure while reading, such as a record that is too short, is wrapped in a
	 * SelverixException.
	 */
	private final void readRecord(DataRecord h) throws SelverixException {
		
			
			try{ 
				name = h.getRadStringTrimmed(0,4);
				
				suffix = h.getRadStringTrimmed(4,2);
				fullName = h.getAsciiString(18, 12);
				// A zero at offset 6 means the number is held in the 4-byte field at offset 30.
				number = h.getIntelUInt2(6);
				if ( number == 0 ) {
					number = h.getIntelSInt4(30);
				}
				
			}catch (Exception e) {
				throw new SelverixException(e, new Message(MetaParserMessageId.UNEXPECTED_RUNTIME_ERROR, ExceptionUtil.getRootExceptionType(e)));
			}
			
			
			
		}
		
	/**
	* Create a TapeLabel object given its name, suffix, full name and number.
	*
	* @param name
	* @param suffix
	* @param fullName
	* @param number
	* @throws SelverixException
	*/
	public TapeLabel(String name, String suffix, String fullName, int number)
	throws SelverixException {
		
	// The name is truncated to 6 characters and the suffix to 3, then upper-cased. Null is
	// returned for an empty value, an invalid character, or a non-blank character after a blank.
	this.name = normalizeName(name,6) ;
	
	this.suffix = normalizeName(suffix,3);
	if (this.name == null || this.suffix == null) { 
		throw new SelverixException(new Message(MetaParserMessageId.GENERAL_ERROR, "Tape Label name not valid"));
	}
	if (fullName == null) { 
		// The raw arguments are used here, not the normalized ones, so the case and any trailing
		// blanks are kept.
		this.fullName = name + '.' + suffix;
	}
	else {
		this.fullName = fullName;
	}
	
	this.number = number;
	}
	
	/**
	* Convert a TapeLabel object to a byte array.
	*/
	public byte[] toBytes() {
		D2EDataOutputStream out = new D2EDataOutputStream("Tape Label", 128);
		writeTo(out);
		return out.exportAllData();
	}
	
	public void writeTo(D2EDataOutputStream out) {
	// clear the whole label first
	out.putAsciiString(0, "", 128, (byte)0x00);
	//We need to handle name in RAD format
	out.putRadString(0, name, 6);
	// suffix
	out.putRadString(4, suffix, 3);
	// full name
	out.putAsciiString(18, fullName, 12, (byte)0x00);
	// This matches readRecord: a number of 0xFFFF or less goes to offset 6, larger ones go to
	// offset 30. A negative number is written as 2 bytes.
	if ( number <= 0xFFFF ) {
		out.putIntelInt2(6, number);
	}
	else {
		out.putIntelInt4(30, number);
	}
	
	// filler type byte at the end of the label
	out.putByte(127, 42);
	
	// The fields are written at absolute offsets, so the stream position is advanced past the
	// whole label afterwards.
	out.incrementPosition(128);
	
	}
	
	
	/**
	 * Throws on a null name. Scanning stops at length characters, so any longer tail is ignored.
	 * For example, "ab$1  " with length 6 gives "AB$1", and "ab c" gives null.
	 */
	public static String normalizeName(String name, int length) {
		
	int i = 0;
	boolean valid = true;
	String normalizedName = null;
	
	// The non-short-circuit & is harmless here because every operand is a plain boolean.
	while ((i < name.length() & i < length) & valid) {
	
		char c = name.charAt(i);
		if (c == ' ') {
			           
			//      Once a blank character is encountered, all remaining characters must be blanks.            
			for (int j = i + 1; j < name.length(); j++) {                  
				if (name.charAt(j) != ' ') {                
				         valid = false;                      
				         break;                 
				}            
			}            
			break;                        
		} else if ((c >= 'a' && c <= 'z')               
				|| (c >= 'A' && c <= 'Z')               
				|| (c >= '0' && c <= '9')               
				|| (c == '$')) {                        
			// character is valid         
		}           
		else {       
			valid = false;                        
		}               
		                
				  i++;     
	} 
	
	if (valid && i > 0) {            
		
		normalizedName = name.substring(0,i).toUpperCase();                
			
	} 
	return normalizedName;    
	
	}
	
	@Override
	public String toString() {
	return "TapeLabel: name=:" + name + "." + suffix;
	  
	}

}
