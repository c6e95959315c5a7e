package com.selverix.d2e.transform.component.meta.common;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.generator.CcTable2;
import com.selverix.d2e.transform.component.meta.generator.parm.FirstDjdeEncodingEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * This class is used to create a DJDE record stream.
 *
 */

public class DjdeRecordOutputStream extends MetaCodeOutputStream {

    private static final DebugContext djdeDebug  =
            Debug.getDC("com.selverix.d2e.transform.component.meta.common.b");
    private static final DebugContext writeDjdeRecordDebug  =
            Debug.getDC(djdeDebug, "writeDjdeRecord");
    private static final DebugContext writeToDebug  =
            Debug.getDC(djdeDebug, "writeTo");
    private static final DebugContext recordInitDebug  =
            Debug.getDC(djdeDebug, "recordInit");
    private static final DebugContext recordCompletedDebug  =
            Debug.getDC(djdeDebug, "recordCompleted");
    private static final DebugContext writeDjdeFontListDebug  =
            Debug.getDC(djdeDebug, "writeDjdeFontList");
    private byte ccByte;
    // The default record size
    private static final int DEFAULT_RECORD_SIZE = 80;
    
    /**
     * Constructs stream output stream initialized to the default size of
     * a record.
     */
    public DjdeRecordOutputStream() {
        super("MetaDjdeRecordOutputStream", DEFAULT_RECORD_SIZE);
    }
    /**
     * Constructs Djde output stream initialized to the specified size of
     * the record.
     * @param recordCapacity The maximum size of each record, including the
     * tag and length bytes that surround the data.
     */
    public DjdeRecordOutputStream(int recordCapacity) {
        super("MetaDjdeRecordOutputStream", recordCapacity);
    }

    /**
     * This method will be called when the end of the current record
     * has been reached. This implementation closes the current record.
     */
    public void endRecord() {
        recordCompletedDebug.entry();

        // Clears the open state before the buffer is completed.
        if (recordOpen == true) {
            recordOpen = false;
            recordType = null;
        }
        // Completes the current bytes as a record whether or not one was open.
        super.recordComplete();

        // Clear the recordOpen to indicate that record has closed.
        recordOpen = false;

        recordCompletedDebug.exit();
    }
  
    /**
     * Dumps every completed DJDE record to the debug log, one dump per record, numbered from 1.
     */
    public void debugDump() {
        java.util.Iterator records = getRecordIterator();
        int recordNumber = 0;
        while (records.hasNext()) {
            com.selverix.d2e.util.ByteArrayRange record = (com.selverix.d2e.util.ByteArrayRange) records.next();
            recordNumber++;
            Debug.dump("DJDE record " + recordNumber + " of " + getRecordCount(), 0L, record.m_data,
                    record.m_offset, record.m_length);
        }
    }

    /**
     * Starts a new DJDE record and writes the specified cc byte.
     */
    public void startDjdeRecord(byte ccByte) {

        recordInitDebug.entry();

        super.initRecord(RecordType.DJDE_RECORD);
        this.ccByte = ccByte;
        if (recordInitDebug.isEnabled(9)) {
            recordInitDebug.log(9,
                                "Initializing MetaDjdeRecordOutputStream , add cc byte: "
                                + CcTable2.describeCc(ccByte));
        }
        // The cc byte is always the first byte of each DJDE record and counts toward its capacity.
        writeByte(ccByte);

        recordInitDebug.exit();
    }
    
    
    private final void writeKeywordRecord(byte cc, byte[] segName, JslKeyword keyword, String keywordValue)throws UnsupportedEncodingException{
    	writeKeywordRecordEncoded(cc, segName, keyword,FirstDjdeEncodingEnum.ASCII, keywordValue);
    }
    
    private final void writeKeywordRecordEncoded(byte cc, byte[] segName, JslKeyword keyword,FirstDjdeEncodingEnum encoding,String keywordValue)throws UnsupportedEncodingException{
    	// Opens a new record; a record already open must be ended first, or its bytes run into the
    	// new one.
    	startDjdeRecord(cc);
    	write(segName);
    	writeDjdeCommandEncoded(keyword.getKeywordString(), encoding);
    	// A null keywordValue reaches the string writer unchanged.
    	writeEncodedString(encoding,keywordValue);
    }
    
    private final void writeValueList(String writeprefix, byte cc, byte[] segName,FirstDjdeEncodingEnum encoding,ArrayList djdeValueList){
    	final String suffix = "),";
    	String prefix=null;
    	String value;

    	
    	for(int i=0;i<djdeValueList.size();i++){
			value = (String)djdeValueList.get(i);
			//if record is already open
			if(recordOpen && recordType.equals(MetaCodeOutputStream.RecordType.DJDE_RECORD)){
				// Example: a capacity of 80 and 60 bytes used leaves 20 bytes.
				int remainingCapacity= (getRecordCapacity()-getCurrentRecordSize());
				int expectedCapacity=value.length();
				
				// Only the first value carries the list prefix such as "FONTS=("; the later ones
				// carry a comma.
				if (i==0){
					prefix=writeprefix;
					// add length of the prefix
					expectedCapacity+=prefix.length();
				}
				else
					prefix=",";
				
				// Continues only when room is left for the value, its prefix, the "),"-terminator
				// and one more byte. With 20 bytes left, a 12-character value after the first
				// fits, since 20 > 12 + 2 + 1; a 17-character one does not.
				if (remainingCapacity>expectedCapacity+suffix.length()+1){
					writeEncodedString(encoding,prefix);
					writeEncodedString(encoding,value);
				}
				else{
					// A first value that does not fit starts a fresh record without closing the
					// old list, so no terminator is written first.
					if(i<1){
						endRecord();
						writeRecordEncoded(cc,segName,encoding,writeprefix);
						writeEncodedString(encoding,value);
					}else{
						// Closes the list in the full record, then starts a new record that
						// repeats the prefix and the cc and segment bytes.
						writeEncodedString(encoding,suffix);
						endRecord();
						writeRecordEncoded(cc,segName,encoding,writeprefix);
						writeEncodedString(encoding,value);
					}
				}
			}
			//if record needs to be opened.
			else{
				// A new record always begins with the list prefix.
				writeRecordEncoded(cc,segName,encoding,writeprefix);	
				writeEncodedString(encoding,value);
			}
    	}
		// The last record is always closed with "),". An empty list writes this terminator without
		// a prefix or a record start of its own.
		writeEncodedString(encoding,suffix);
		endRecord();
    }
    
    /**
     *This method writes ILIST which is a Djde command 
     *@param cc Control Character
     *@param segName segment name embedded in djde stream as a byte array
     *@param imageList An ArrayList of any file names to write to the stream
     */
    public void writeIList(byte cc, byte[] segName, ArrayList imageList)throws UnsupportedEncodingException{
    	// Each name comes back wrapped in single quotes, so the lengths checked against capacity
    	// include the quotes.
    	imageList = qualifyFontNames(imageList);
    	
    	writeValueList("ILIST=(",cc,segName,FirstDjdeEncodingEnum.ASCII,imageList);
    }
    
    public void writeIListEncoded(byte cc,byte[] segName,FirstDjdeEncodingEnum encoding,ArrayList imageList)throws UnsupportedEncodingException{
    	writeValueList("ILIST=(",cc,segName, encoding, qualifyFontNames(imageList));
    }
    
    private final ArrayList qualifyFontNames(ArrayList fontList){
		ArrayList fullyQualifiedFonts = new ArrayList();
		StringBuffer sb = new StringBuffer();
		String fontString="";
		String sysID=null;
		String libID=null;
		int firstdotindex=-1;
		int lastdotindex=-1;
		
		// take the system id and lib id from the first entry that contains two separate dots
		for(int i=0;i<fontList.size();i++){
			firstdotindex= ((String)fontList.get(i)).indexOf(".");
			lastdotindex = ((String)fontList.get(i)).lastIndexOf(".");
			// The first name that has two distinct dots supplies the system and library ids, e.g.
			// "S1.L1.F" gives "S1" and "L1".
			if(firstdotindex >=0 && lastdotindex>=0 && lastdotindex>firstdotindex){
				sysID = ((String)fontList.get(i)).substring(0,firstdotindex);
				libID = ((String)fontList.get(i)).substring(firstdotindex+1,lastdotindex);
				break;
			}
		}
		// If no name has two dots, "DFAULT" is used for both ids.
		if(sysID == null)
			sysID = "DFAULT";
		if (libID == null)
			libID=  "DFAULT";
		fontString=null;
		for(int i=0;i<fontList.size();i++){
			sb.setLength(0);
			sb.append("'");
			fontString = (String)fontList.get(i);
			firstdotindex= fontString.indexOf(".");
			lastdotindex = fontString.lastIndexOf(".");
			// names without a dot get the system id and lib id prepended
			if(firstdotindex < 0 || lastdotindex <0){
				fontString = sysID+"."+libID+"."+fontString;
			}
			// otherwise the name is left as it is
			sb.append(fontString);
			sb.append("'");
			fullyQualifiedFonts.add(sb.toString());
		}
		return fullyQualifiedFonts;
    }
    
    /**
     * This method provides the necessary FONTS=() command
     * that contains all the fonts that are used for each page.
     * @param fontList An ArrayList of fonts to be written to the stream
     */
    public void writeFontList(byte cc, byte[] segName, ArrayList fontList){
        
        writeDjdeFontListDebug.entry();
        
    	// Font names are written as given; unlike image lists, they are not qualified or quoted
    	// here.
    	writeValueList("FONTS=(",cc,segName,FirstDjdeEncodingEnum.ASCII,fontList);
    	
    	if (writeDjdeFontListDebug.isEnabled(9)){
            writeDjdeFontListDebug.log(9,"write fonts =");
            for (int i=0;i<fontList.size();i++){
            	writeDjdeFontListDebug.log( 9," index = "+i+"  fontName ="+fontList.get(i));
            }
        }
    	
        writeDjdeFontListDebug.exit();    
    }

    public void writeFontListEncoded(byte cc, byte[] segName, FirstDjdeEncodingEnum encoding, ArrayList fontList){
        
        writeDjdeFontListDebug.entry();
        
    	writeValueList("FONTS=(",cc,segName,encoding,fontList);
    	
    	if (writeDjdeFontListDebug.isEnabled(9)){
            writeDjdeFontListDebug.log(9,"write fonts =");
            for (int i=0;i<fontList.size();i++){
            	writeDjdeFontListDebug.log( 9," index = "+i+"  fontName ="+fontList.get(i));
            }
        }
    	
        writeDjdeFontListDebug.exit();    
    }

    
    /**
     * Starts a new record and writes the string value in ASCII.
     * @param value a string of value. not encoded.
     */
    final private void writeRecordString(byte cc, byte segName[], String value){
    	writeRecordEncoded(cc,segName, FirstDjdeEncodingEnum.ASCII, value);
    }
    
    final private void writeEncodedString(FirstDjdeEncodingEnum encoding,String value){
    	// Any encoding other than EBCDIC or ASCII writes nothing.
    	if(encoding.equals(FirstDjdeEncodingEnum.EBCDIC)){
    		writeEbcdicString(value);
    	}else if(encoding.equals(FirstDjdeEncodingEnum.ASCII)){
    		writeAsciiString(value);
    	}
    }
    
    final private void writeRecordEncoded(byte cc, byte segName[], FirstDjdeEncodingEnum encoding, String value){
        startDjdeRecord(cc);
        write(segName);
        writeEncodedString(encoding, value);
    }
    
    /**
     * This method writes a DJDE keyword followed by its value, starting a new
     * record if the current one has no room left.
     * @param keyword the keyword of the jsl command, declared in the <a href="JslKeyword.html">JSlKeyword</a> class
     * @param keywordValue The keyword value that should follow the keyword
     */    
    public void writeKeyword(byte cc, byte[] segName, JslKeyword keyword, String keywordValue)throws UnsupportedEncodingException{
    	writeKeywordEncoded(cc,segName,keyword, FirstDjdeEncodingEnum.ASCII,keywordValue);
    }
    
    public void writeKeywordEncoded(byte cc, byte[] segName, JslKeyword keyword,FirstDjdeEncodingEnum encoding,String keywordValue)throws UnsupportedEncodingException{
    	writeDjdeRecordDebug.entry();
    
    	if (recordOpen && recordType.equals(MetaCodeOutputStream.RecordType.DJDE_RECORD)){
    		int availableSpace = (getRecordCapacity() - getCurrentRecordSize());
    		// The estimate counts keyword and value plus two bytes, or the keyword plus one byte
    		// when there is no value. Example: a 5-character keyword and a 10-character value need
    		// 17, so at least 19 bytes must be free.
    		int requiredSpace=keywordValue!=null? (keyword.getKeywordString().length()+keywordValue.length()+2) : (keyword.getKeywordString().length()+1);
    		if(availableSpace > (requiredSpace+1)){
    			// write into current record
    			writeDjdeCommandEncoded(keyword.getKeywordString(),encoding);
    			writeEncodedString(encoding,keywordValue);
    		}else{
    			// close current record and open next one
    			writeEncodedString(encoding,";");
    			endRecord();
    			//create new djdeRecord and write into it.
    			writeKeywordRecordEncoded(cc, segName,keyword, encoding, keywordValue);
    		}
    	}else{
    		//create new DJDE record, and write to it.
    		writeKeywordRecordEncoded(cc, segName, keyword, encoding, keywordValue);
    	}
    }

} // End class DjdeRecordOutputStream
