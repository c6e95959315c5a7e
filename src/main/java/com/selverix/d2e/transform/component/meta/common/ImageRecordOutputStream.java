package com.selverix.d2e.transform.component.meta.common;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.generator.CcTable2;
import com.selverix.d2e.transform.component.meta.generator.parm.FirstDjdeEncodingEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * This class is used to create an image record stream.
 * It can include both image and DJDE records.
 *
 */

public class ImageRecordOutputStream extends MetaCodeOutputStream {

    private static final DebugContext imageRootDebug  =
            Debug.getDC("com.selverix.d2e.transform.component.meta.common.a");
    private static final DebugContext writeToDebug  =
            Debug.getDC(imageRootDebug, "writeTo");
    private static final DebugContext recordInitDebug  =
            Debug.getDC(imageRootDebug, "recordInit");
    private static final DebugContext recordCompletedDebug  =
            Debug.getDC(imageRootDebug, "recordCompleted");
    private static final DebugContext writeGraphicRecordDebug  =
            Debug.getDC(imageRootDebug, "writeGraphicRecord");
    private static final DebugContext writeDjdeRecordDebug  =
            Debug.getDC(imageRootDebug, "writeDjdeRecord");
    private byte ccByte;
    private static final int LARGE_RECORD_SIZE = 500;
    private static final int DEFAULT_RECORD_SIZE = 80;
    
    /**
     * Constructs image output stream initialized to the specified size of
     * the record.
     * @param recordCapacity The maximum size of each record, including the
     * tag and length bytes that surround the data.
     */
    public ImageRecordOutputStream(int recordCapacity) {
        // The capacity passes through the parent cap, so LARGE_RECORD_SIZE could never take effect
        // there.
        super("MetaImageOutputStream", recordCapacity);
    }

    /**
     * This method will be called when the end of the current record
     * has been reached. This implementation closes the current record.
     */
    public void endRecord() {
        recordCompletedDebug.entry();

        if (recordOpen == true) {
            recordOpen = false;
            recordType = null;
        }
        super.recordComplete();

        // Clear the recordOpen to indicate that record has closed.
        recordOpen = false;

        recordCompletedDebug.exit();
    }
  
    /**
     * Starts a new image record and writes the specified cc byte.
     */
    public void startImageRecord(byte ccByte) {

        recordInitDebug.entry();

        super.initRecord(RecordType.IMAGE_RECORD);
        this.ccByte = ccByte;
        if (recordInitDebug.isEnabled(9)) {
            recordInitDebug.log(9,
                                "Initializing MetaImageRecordOutputStream , add cc byte: "
                                + CcTable2.describeCc(ccByte));
        }
        writeByte(ccByte);

        recordInitDebug.exit();
    }
    
    /**
     * Used to start new metacode record without command control byte information.
     */
    public void startImageRecordWithoutCc() {

        recordInitDebug.entry();

        super.initRecord(RecordType.IMAGE_RECORD);
        if (recordInitDebug.isEnabled(9)) {
            recordInitDebug.log(9,
                                "Initializing MetaImageRecordOutputStream ,no cc byte ");
        }
        recordInitDebug.exit();
    }
    
    
    /**
     * Writes the graphic as a record of its own.
     * @param graph the graphic data to write.
     */
    public void writeGraphic(byte[] graph) {

        writeGraphicRecordDebug.entry();

        // An open DJDE command is ended with ";" so the graphic is not merged into it.
        if (recordOpen && recordType.equals(MetaCodeOutputStream.RecordType.DJDE_RECORD)) {
            // If there's a DJDE record in progress, close it.
            closeRecord();
        } else if (recordOpen) {
            // If there's a record in progress, close it.
            endRecord();

        }
        // The graphic record has no cc byte; the graphic bytes are written as given.
        startImageRecordWithoutCc();
                                
        write(graph);
                                            
        // The graphic always forms a complete record of its own.
        endRecord();
    }
    
    

    /**
     * Close the record of any type and add the output to the current list.
     * An open DJDE record is terminated with ";" first.
     */
    public void closeRecord() {

        recordCompletedDebug.entry();
        // A record of another type than DJDE is simply ended.
        if (recordOpen && (!recordType.equals(MetaCodeOutputStream.RecordType.DJDE_RECORD))) {
            // Ends non-DJDE records without a terminator.
            endRecord();
            recordCompletedDebug.exit();
            return;
        }

        // If the record is in an open state: it is a DJDE command
        if (recordOpen) {
           
            // add a ";" to end the current jsl command
            writeAsciiString(";");
        	
            // Clear the recordOpen to indicate that record has closed.
            recordOpen = false;
            recordType = null;
        }
        // Also runs when no record is open, completing whatever bytes are buffered.
        super.recordComplete();

        // Clear the recordOpen to indicate that record has closed.
        recordOpen = false;

        recordCompletedDebug.exit();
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
                                "Initializing djde MetaImageRecordOutputStream , add cc byte: "
                                + CcTable2.describeCc(ccByte));
        }
        writeByte(ccByte);

        recordInitDebug.exit();
    }
    
    private final void writeKeywordRecord(byte cc, byte[] segName, JslKeyword keyword, String keywordValue)throws UnsupportedEncodingException{
    	writeKeywordRecordEncoded(cc, segName, keyword,FirstDjdeEncodingEnum.ASCII, keywordValue);
    }
    
    private final void writeKeywordRecordEncoded(byte cc, byte[] segName, JslKeyword keyword,FirstDjdeEncodingEnum encoding,String keywordValue)throws UnsupportedEncodingException{
    	startDjdeRecord(cc);
    	write(segName);
    	writeDjdeCommandEncoded(keyword.getKeywordString(), encoding);
        if(encoding == FirstDjdeEncodingEnum.ASCII){ 
            writeAsciiString(keywordValue);
        }else if(encoding == FirstDjdeEncodingEnum.EBCDIC){  
            writeEbcdicString(keywordValue);
        }
    }
    
    /**
     * This method writes a DJDE keyword followed by its value and closes the record.
     * @param keyword the keyword of the jsl command, declared in the <a href="JslKeyword.html">JSlKeyword</a> class
     * @param keywordValue The keyword value that should follow the keyword
     */    
    public void writeDjdeKeyword(byte cc, byte[] segName, JslKeyword keyword, String keywordValue)throws UnsupportedEncodingException{
    	writeDjdeKeywordEncoded(cc,segName,keyword, FirstDjdeEncodingEnum.ASCII,keywordValue);
    }
    
    public void writeDjdeKeywordEncoded(byte cc, byte[] segName, JslKeyword keyword,FirstDjdeEncodingEnum encoding,String keywordValue)throws UnsupportedEncodingException{
    	writeDjdeRecordDebug.entry();
    
    
        if (recordOpen && recordType.equals(MetaCodeOutputStream.RecordType.DJDE_RECORD)){
    		int availableSpace = (getRecordCapacity() - getCurrentRecordSize());
    		int requiredSpace=keywordValue!=null? (keyword.getKeywordString().length()+keywordValue.length()+2) : (keyword.getKeywordString().length()+1);
    		// Uses the same space rule as the DJDE stream: free bytes must exceed the estimate
    		// plus one.
    		if(availableSpace > (requiredSpace+1)){
    			// write into current record
    			writeDjdeCommandEncoded(keyword.getKeywordString(),encoding);
        		if(encoding == FirstDjdeEncodingEnum.ASCII){ 
        		    writeAsciiString(keywordValue);
        		}else if(encoding == FirstDjdeEncodingEnum.EBCDIC){  
        		    writeEbcdicString(keywordValue);
        		}
    		}else{
    			// close current record and open next one        
        		if(encoding == FirstDjdeEncodingEnum.ASCII){ 
        		    // With closeRecord also writing ";", a full record ends in two semicolons.
        		    writeAsciiString(";");
        		}else if(encoding == FirstDjdeEncodingEnum.EBCDIC){  
        		    writeEbcdicString(";");
        		}
    			closeRecord();
    			//create new djdeRecord and write into it.
    			writeKeywordRecordEncoded(cc, segName,keyword, encoding, keywordValue);
    		}
    	}else{
    		//create new DJDE record, and write to it.
    		writeKeywordRecordEncoded(cc, segName, keyword, encoding, keywordValue);
    	}
        // Each keyword is closed into its own record here, so the next call always starts a new
        // record.
        closeRecord();
    }
    
    /**
     * Writes all ByteArrayRanges contained in this OutputStream to the
     * given OutputStream parameter. The parameter is not closed and can
     * be used for additional writes.
     * @param os The OutputStream object on which the data is written
     * @exception IOException Propagated from the target OutputStream
     */
    public final void writeRecordsTo(MetaCodeOutputStream os) throws IOException {
        // Delegates to writeTo, so only the completed records go to the other stream.
        super.writeTo(os);
    }
} // End class ImageRecordOutputStream
