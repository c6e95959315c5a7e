package com.selverix.d2e.transform.component.meta.common;

import com.selverix.d2e.transform.component.meta.generator.parm.FirstDjdeEncodingEnum;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.D2EDataRecordOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

/**
 * OutputStream class used to write metacode records. Provides methods to write
 * the individual metacode operations so as to abstract this layer of details.
 *
 */
public abstract class MetaCodeOutputStream extends D2EDataRecordOutputStream {

    private static final DebugContext rootDebug = Debug.getDC("com.selverix.d2e.transform.component.meta.common.a");
    private static final DebugContext djdeCommandDebug =
        Debug.getDC(rootDebug, "writeDjdeCommand");
    private static final DebugContext switchPrintModeDebug =
        Debug.getDC(rootDebug, "writeSwitchPrintMode");
    private static final DebugContext writeToDebug = Debug.getDC(rootDebug, "writeTo");
    private static final DebugContext fntLgoInkIndexDebug =
        Debug.getDC(rootDebug, "writeMetaFntLgoInkIndex");
    private static final DebugContext recordEndDebug =
        Debug.getDC(rootDebug, "writeMetaRecordEnd");
    private static final DebugContext doNotSpaceDebug =
        Debug.getDC(rootDebug, "writeDoNotSpace");
    private static final DebugContext absoluteXPosDebug =
        Debug.getDC(rootDebug, "writeAbsoluteXPos");
    private static final DebugContext relativeXPosDebug =
        Debug.getDC(rootDebug, "writeRelativeXPos");
    private static final DebugContext absoluteYPosDebug =
        Debug.getDC(rootDebug, "writeAbsoluteYPos");
    private static final DebugContext relativeYPosDebug =
        Debug.getDC(rootDebug, "writeRelativeYPos");
    private static final DebugContext shadeDebug = Debug.getDC(rootDebug, "writeShade");
    private static final DebugContext recordInitDebug = Debug.getDC(rootDebug, "recordInit");
    private static final DebugContext colorShadeOnDebug = Debug.getDC(rootDebug, "writeColorShadeOn");
    private static final DebugContext colorShadeOffDebug = Debug.getDC(rootDebug, "writeColorShadeOff");
    private static final DebugContext colorLineTextOnDebug = Debug.getDC(rootDebug, "writeColorLineTextOn");
    private static final DebugContext colorLineTextOffDebug = Debug.getDC(rootDebug, "writeColorLineTextOff");
    private static final DebugContext endOfMetaCodeDebug = Debug.getDC(rootDebug, "writeEndOfMetaCode");
    private static final DebugContext recordCompletedDebug = Debug.getDC(rootDebug, "recordCompleted");

    // Maximum record capacity
    private static final int MAX_RECORD_SIZE = 250;

    // This indicates if a record is currently open.
    protected boolean recordOpen = false;
    // The type of the currently open record
    protected RecordType recordType = null;

    /**
     * Initialize the record stream.
     * @param recordCapacity The maximum size of the records to be written to
     * by this stream.
     */
    public MetaCodeOutputStream(String s, int recordCapacity) {
        // The superclass is built with the requested capacity first, so the capping below must be
        // followed by a reset to take effect.
        super(s, recordCapacity);
        // Requests above 250 bytes are capped to 250; smaller requests are kept as given, so a
        // request of 80 stays 80 and one of 500 becomes 250.
        if (recordCapacity > MAX_RECORD_SIZE) {
            recordCapacity =MAX_RECORD_SIZE;
        }
        // Reset the buffer with the capped capacity.
        super.reset(true, recordCapacity);
    }
    /**
     * Initialize the record stream with the maximum allowable size.
     */
    public MetaCodeOutputStream(String s) {
        // Uses the full 250-byte capacity, so no capping or reset is needed here.
        super(s, MAX_RECORD_SIZE);
    }

    /**
     * Write a metacode that specifies the FNT_LGO index to 
     * use for the following text.
     * @param fnt_lgoIndex Index to specify which font and index color 
     * sequence so use
     */
    protected final void writeFntLgoInkIndex(byte fnt_lgoIndex) {

        fntLgoInkIndexDebug.entry();

        if (fntLgoInkIndexDebug.isEnabled(5)) {
            fntLgoInkIndexDebug.log(5,
                                    "Write Fnt/Ink/Lgo index to " + fnt_lgoIndex);
        }
        // The zero byte comes before the index byte, so this metacode always takes two bytes.
        this.writeByte((byte)0x00);
        this.writeByte(fnt_lgoIndex);

        fntLgoInkIndexDebug.exit();
    }

    /**
     * Write a metacode that specifies the print attribute 
     * @param isPortrait true if page is to be built in portrait mode, 
     * otherwise landscape.
     */
    protected final void writeSwitchPrintMode(boolean isPortrait) {

        switchPrintModeDebug.entry();
        // Portrait and landscape are each a single opcode byte with no operand.
        if (isPortrait) {
            this.writeByte((byte)0x09);
            if (switchPrintModeDebug.isEnabled(5)){
                switchPrintModeDebug.log(5, 
                                         "Changing to portrait mode");
            }
        } else {
            this.writeByte((byte)0x02);
            if (switchPrintModeDebug.isEnabled(5)){
                switchPrintModeDebug.log(5, 
                                         "Changing to landscape mode");
            }
        }

        switchPrintModeDebug.exit();
    }

    /**
     * write a "do not space" metacode.
     */
    protected void writeDoNotSpace() {

        doNotSpaceDebug.entry();
        if ( doNotSpaceDebug.isEnabled(5)) {
            doNotSpaceDebug.log(5, 
                                "Do not space");
        }
        // One byte, no operand.
        this.writeByte((byte)0x03);

        doNotSpaceDebug.exit();
    }


    /**
     * Write an end-of-record indicator.
     */
    protected final void writeEndOfRecord() {

        endOfMetaCodeDebug.entry();
        if (endOfMetaCodeDebug.isEnabled(5)){
            endOfMetaCodeDebug.log(5, 
                                   "End of record metacode");
        }
        // Marks the end of the record inside the data; it does not close or complete the record
        // itself.
        this.writeByte((byte)0x01);

        endOfMetaCodeDebug.exit();
    }

    /**
     * write a metacode that specifies the absolute y position
     * on the page
     * @param yPosition the new y position on the page
     */
    protected final void writeAbsoluteYPos(int yPosition) {

        absoluteYPosDebug.entry();
        if (absoluteYPosDebug.isEnabled(5)){
            absoluteYPosDebug.log(5, 
                                  "adding Vertical position to (" + yPosition + ")"); 
        }
        this.writeByte((byte)0x04);
        // Splits the position into a high and a low byte by dividing by 256, e.g. 300 gives
        // quotient 1 and remainder 44. Only 0 to 65535 round-trips; larger values lose their high
        // bits in the byte cast.
        byte quotient = (byte)(yPosition/256);
        byte remainder = (byte)(yPosition - (256*quotient));
        // adjust order of bytes to be little endian
        this.writeByte(remainder);
        this.writeByte(quotient);

        absoluteYPosDebug.exit();
    }

    /**
     * write a metacode that specifies the relative y position
     * @param yPosition the relative y position
     */
    protected void writeRelativeYPos(int yPosition) {

        // The y position is only logged; just the opcode byte is written, and the value never
        // reaches the stream.
        relativeXPosDebug.entry();
        if (relativeXPosDebug.isEnabled(5)){
            relativeXPosDebug.log(5, 
                    "Adjusting current vertical position by " + yPosition);
        }
        // One byte, no operand.
        this.writeByte((byte)0x05);

        relativeXPosDebug.exit();
    }

    /**
     * write a metacode that specifies the absolute x position
     * @param xPosition the new x position
     */                                                                                             
    protected final void writeAbsoluteXPos(int xPosition) {

        absoluteXPosDebug.entry();
        if (absoluteXPosDebug.isEnabled(5)){
            absoluteXPosDebug.log(5, 
                      "adding horizontal position to (" + xPosition + ")"); 
        }                                                                                           
        this.writeByte((byte)0x06);                                                     
        // Same split as the y position: 1000 gives quotient 3 and remainder 232, written as 0x06,
        // 232, 3.
        byte quotient = (byte)(xPosition/256);
        byte remainder = (byte)(xPosition - (256*quotient));
        // adjust order of bytes to be little endian
        this.writeByte(remainder);                                                      
        this.writeByte(quotient);
    
        absoluteXPosDebug.exit();
    }                                                                                               
    
    /**
     * write a metacode that specifies the relative x position
     * @param xPosition the relative x position
     */
    protected void writeRelativeXPos(int xPosition) {

        // The x position is only logged; just the opcode byte is written.
        relativeYPosDebug.entry();
        if (relativeYPosDebug.isEnabled(5)){
            relativeYPosDebug.log(5, 
                    "Adjusting current horizontal position by " + xPosition);
        }
        this.writeByte((byte)0x07);

        relativeYPosDebug.exit();
    }

    /**
     * Write shade metacodes.
     * @param horizontalExtension the horizontal extension of box
     * @param verticalExtension the vertical extension of box
     * @param grayShade the gray shade value
     */
    protected void writeReshape(int horizontalExtension,
                                int verticalExtension,
                                int grayShade) {

        shadeDebug.entry();
        // Unlike the other writers, this logs without an isEnabled check, so the message is always
        // passed to the debug context.
        shadeDebug.log(5, 
                                "Reshape metacode");
        this.writeByte((byte)0x08);
        // Only the low eight bits of each extension are kept, so 256 is written as 0 and 300 as
        // 44.
        this.writeByte((byte)(horizontalExtension & 0x000000ff));
        this.writeByte((byte)(verticalExtension & 0x000000ff));
        // The shade is truncated to one byte the same way.
        this.writeByte((byte)grayShade);

        shadeDebug.exit();
    }

    /**
     * write a metacode to indicated that color shading is
     * to begin
     */
    protected final void writeColorShadeOn() {

        colorShadeOnDebug.entry();
        if (colorShadeOnDebug.isEnabled(5)){
            colorShadeOnDebug.log(5, 
                                  "Color shading on");
        }
        this.writeByte((byte)0x0A);

        colorShadeOnDebug.exit();
    }

    /**
     * write a metacode to indicate that color shading is
     * to end
     */
    protected final void writeColorShadeOff() {

        colorShadeOffDebug.entry();
        if (colorShadeOffDebug.isEnabled(5)){
            colorShadeOffDebug.log(5, 
                                   "Set color shading off");
        }
        this.writeByte((byte)0x0B);

        colorShadeOffDebug.exit();
    }

    /**
     * write a metacode to indicate that color line text
     * and color line bar are on
     */
    protected final void writeColorLineTextOn() {

        colorLineTextOnDebug.entry();

        // This also logs without an isEnabled check.
        colorLineTextOnDebug.log(5, 
                                 "Set color line/text on ");
        this.writeByte((byte)0x0C);

        colorLineTextOnDebug.exit();
    }

    /**
     * write a metacode to indicate that color line text
     * and color line bar are off
     */
    protected final void writeColorLineTextOff() {

        colorLineTextOffDebug.entry();

        if (colorLineTextOffDebug.isEnabled(5)) {
            colorLineTextOffDebug.log(5, 
                    "Set color line/text off");
        }
        this.writeByte((byte)0x0D);

        colorLineTextOffDebug.exit();
    }

    /**
     * Writes a DJDE command. Assume ASCII format.
     * @param command The command String to be written.
     */
    protected final void writeDjdeCommand(String command) throws UnsupportedEncodingException{
    	writeDjdeCommandEncoded(command,FirstDjdeEncodingEnum.ASCII);
    }
    
    /**
     * An encoding other than ASCII or EBCDIC writes nothing and does not raise an error.
     */
    protected final void writeDjdeCommandEncoded(String command, FirstDjdeEncodingEnum encode)
        throws UnsupportedEncodingException {

        djdeCommandDebug.entry();
        if (djdeCommandDebug.isEnabled(9)){
            djdeCommandDebug.log(9, 
                                 "write djde command -->" + command);
        }
        // The enum constants are compared by identity.
        if(encode ==FirstDjdeEncodingEnum.ASCII){
        	writeAsciiString(command);
        }else if(encode==FirstDjdeEncodingEnum.EBCDIC){
        	writeEbcdicString(command);
        }

        djdeCommandDebug.exit();
    }

    /**
     * Initializes the record with the specified record type.
     * @param recordType describes the type of stream output to be written
     */
    public void initRecord(RecordType recordType) {

        recordInitDebug.entry();

        this.recordType = recordType;
        // Indicate that we are setting a new record
        recordOpen = true;
        // Setting the type twice has the same effect as setting it once; the record is open and
        // typed when this returns.
        this.recordType = recordType;
        if (recordInitDebug.isEnabled(9)){
            recordInitDebug.log(9, 
                                "Initializing MEtaCodeOutputStream: type -->"
                                + recordType.getDescription());
        }

        recordInitDebug.exit();
    }

    /**
     * Returns the maximum number of bytes which can be stored in a single
     * record.
     * @return The max size of the records created by this RecordOutputStream.
     */
    final protected int getRecordCapacity() {
        // Returns the capacity held by the superclass, which after the constructor is at most 250.
        return super.capacity;
    }
	/**
	 * Returns <code>true</code> if the class-specific record type matches the
	 * specified type.
	 * @param recordType The record type to be compared with the our own record type.
	 * @return <code>true</code> if both types match; <code>false</code>
	 * otherwise.
	 */
    public boolean isRecordType(RecordType recordType) {
        // Compares by identity, which works because only the shared constants are used as types.
        // It is false while no record is open, because recordType is then null.
        return this.recordType ==  recordType;
    }
    /**
     * Writes all ByteArrayRanges contained in this OutputStream to the
     * given OutputStream parameter. The parameter is not closed and can
     * be used for additional writes.
     * @param os The OutputStream object on which the data is written
     * @exception IOException Propagated from the target OutputStream
     */
    @Override
    public final void writeTo(OutputStream os) throws IOException {
        // Writes only the ranges the superclass has already collected; records that have not been
        // completed are not part of them.
        final Iterator iter = super.getRecordIterator();

        while (iter.hasNext()) {
            final ByteArrayRange range = (ByteArrayRange)iter.next();
            // The target is neither flushed nor closed here.
            os.write(range.m_data, range.m_offset, range.m_length);
        }
    }

    /**
     * Enumeration that describes the types of records that may be written to
     * any of the RecordOutputStream subclasses.
     */
    public static class RecordType {

        // The unique id of the record type
        private int type = 0;

        private String description;

        public static final RecordType DJDE_RECORD
            = new RecordType(0, "djde record");

        public static final RecordType TEXT_LINE_SHADE_RECORD
            = new RecordType(1, "textLineShade record");

        public static final RecordType IMAGE_RECORD
            = new RecordType(2, "image record");
        
        /**
         * Initialize the record type as specified.
         */
        RecordType(int t, String s) {
            this.type = t;
            this.description = s;
        }

        public String getDescription(){
            return description;
        }
    }
}
