/*
 * Encodes text and line/shade elements into metacode records of type TEXT_LINE_SHADE_RECORD, each
 * opened with a cc byte and closed with an end-of-record mark through the inherited record
 * methods. writeText and writeFormsxLine decide for each element whether to append it to the open
 * record or to end that record and start a new one through writeTextFirst or writeFormsxLineFirst.
 * The fields hold the font, ink, position and print direction last written, so an appended element
 * emits only what changed. measureText and measureLine predict the byte cost of an append from
 * that same state. They return -1 when the element cannot continue the record at all, which forces
 * a new record.
 */
package com.selverix.d2e.transform.component.meta.common;

import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.component.meta.generator.CcTable2;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;

public class MetaTextRecordOutputStream extends MetaCodeOutputStream {
	
	/**
	 * Parent debug context; the child contexts below gate each method's entry/exit tracing and its
	 * level-9 logging.
	 */
	private final static DebugContext dc = Debug.getDC(
		"com.selverix.d2e.transform.component.meta.common.d");
	
	private final static DebugContext dcwriteTextFirst = Debug.getDC(dc, "writeTextFirstElement");
	private final static DebugContext dcwriteText = Debug.getDC(dc, "writeTextElement");
	private final static DebugContext dcwriteFormsxLine = Debug.getDC(dc, "writeFormxsLineElement");
	private final static DebugContext dcwriteFormsxLineFirst = Debug.getDC(dc, "writeFormxsLineFirstElement");
	private final static DebugContext dcwriteShadeFirst = Debug.getDC(dc, "writeShadeFirstElement");
	private final static DebugContext dcrecordInit = Debug.getDC(dc, "recordInit");
	private final static DebugContext dcrecordCompleted = Debug.getDC(dc, "recordCompleted");
	
	private final static DebugContext dcwriteOneFormsxLine = Debug.getDC(dc, "writeOneFormsxLineElement");
	
	
	/**
	 * Cc byte of the record being built; initRecord sets it, and so does every element write.
	 */
	private byte ccByte;
	/**
	 * Font index last written; it is 0 after any line/shade element, because those elements reset
	 * the font.
	 */
	private int fontIndex;
   /**
    * Ink index last written; a negative value means color is off, which decides whether an on or
    * off marker must be emitted.
    */
   private int inkIndex;
	/**
	 * Direction of the last element; it is null until the first element, so the first writeText or
	 * writeFormsxLine call always takes the new-record path.
	 */
	private XifTextPrintDirection printDirection;
	/**
	 * Last absolute position; the measure methods compare against it to check that an element
	 * stays on the record's row (same Y) or column (same X).
	 */
	private int xPos;
	private int yPos;
	private int lineShapeId;
	
	/**
	 * estSize is handed to the base stream together with the stream name.
	 */
	public MetaTextRecordOutputStream(int estSize) {
		
      super("MetaTextRecordOutputStream", estSize);
		
      
	}
	
	public void endRecord() {
		
		dcrecordCompleted.entry();

		completeRecord(true);

		dcrecordCompleted.exit();

	}
	
	/**
	 * With noCheck true the end-of-record mark is written; with false only the open flag and
	 * record type are cleared before the base class completes the record.
	 */
	public void completeRecord(boolean noCheck) {
		
		dcrecordCompleted.entry();
		
		if (noCheck) {
			writeEndOfRecord();
		}
		// Resets the inherited open flag and record type only when a record is open.
		if (recordOpen) {
		   recordOpen = false;
			recordType=null;
		}
		
		super.recordComplete();

		dcrecordCompleted.exit();
	}

	public void initRecord(byte ccByte) {

		dcrecordInit.entry();
		// The cc byte is written as the first byte of the new record.
		super.initRecord(RecordType.TEXT_LINE_SHADE_RECORD);
		this.ccByte = ccByte;
		
		if (dcrecordInit.isEnabled(9)){
		   dcrecordInit.log(9, "Initializing MetaTextRecordOutputStream , add cc byte: " + 
					   CcTable2.describeCc(ccByte));
		}
		writeByte(ccByte);

		dcrecordInit.exit();
	}

   /** 
    * Writes a FORMSX line/shade element. The element is appended to the current
    * record when the print direction is unchanged and it fits, otherwise a new
    * record is started.
    */
   public void writeFormsxLine(byte recordCc, byte ccByte,
			boolean horizontalLine,  int colorIndex,
			int newXPos, int newYPos, int newLineShapeId, boolean reshape, int reshapeA,
			int reshapeB) throws IOException {

		dcwriteFormsxLine.entry();
		
		Object dbi = null;
		// Horizontal lines count as LEFT_TO_RIGHT and vertical lines as BOTTOM_TO_TOP, so
		// switching between the two always changes the direction.
		XifTextPrintDirection newDirection = XifTextPrintDirection.LEFT_TO_RIGHT;
		
		if (horizontalLine == false){
			newDirection = XifTextPrintDirection.BOTTOM_TO_TOP;
		}
				
		// After a direction change the element carries full position and print mode, so it goes
		// through the first-element path.
		if (newDirection != printDirection){
			//print direction changed, need to write X and Y Position and print mode
			
			endRecord();
			writeFormsxLineFirst(recordCc, ccByte,
											horizontalLine,  colorIndex,
											newXPos, newYPos, newLineShapeId,
											reshape, reshapeA, reshapeB);
			
		}
		else {
				
			 int measurement = 0, recordRemaining = 0;
			 measurement = measureLine(horizontalLine,  colorIndex,
						newXPos,  newYPos,reshape); 
			
			 // Free bytes left in the open record, compared with the predicted cost of the append.
			 recordRemaining = getRecordCapacity() - getCurrentRecordSize();
			 
			 
			 
			 // Lines need strictly more room than measured, while writeText accepts an exact fit.
			 // For example, with capacity 200, size 194 and measurement 6, remaining is 6, and 6
			 // <= 6 starts a new record.
			 if (measurement < 0 || (recordRemaining <= measurement)){
				
				 // the line does not fit in this record, start a new one
				 endRecord();
				 writeFormsxLineFirst(recordCc, ccByte,
							horizontalLine,  colorIndex,
							newXPos, newYPos, newLineShapeId,
							reshape, reshapeA, reshapeB);
					
				 
			 }
			 else {
				 
				 writeOneFormsxLine(reshape, horizontalLine, colorIndex, newXPos, newYPos, newLineShapeId,
						 reshapeA, reshapeB);
					
				 // writeOneFormsxLine leaves the fields untouched, so the state is recorded here;
				 // fontIndex becomes 0 because the element resets the font.
				 this.ccByte = ccByte;
				 this.xPos = newXPos;
				 this.yPos = newYPos;
				 this.fontIndex = 0;
				 this.inkIndex = colorIndex;
				 printDirection  = newDirection;
				 
			 }
		}

		dcwriteFormsxLine.exit();
	}
	
	
	
/**
 * Starts a fresh record for a line/shade element, optionally preceded by a separate record, then
 * writes color, font reset, absolute X and Y, the print-mode switch for vertical lines, the
 * indicator 3 and the shape id or reshape data. Position is always written in full, unlike the
 * append path, and the tracked state is then reset to this element.
 */
public void writeFormsxLineFirst(byte recordCc, byte ccByte,
		boolean horizontalLine, int colorIndex,
		int newXPos, int newYPos, int newLineShapeId, boolean reshape, int reshapeA,
		int reshapeB) throws IOException {

		dcwriteFormsxLineFirst.entry();
		
		XifTextPrintDirection newDirection = XifTextPrintDirection.LEFT_TO_RIGHT;
		if (horizontalLine == false){
			newDirection = XifTextPrintDirection.BOTTOM_TO_TOP;
		}
		// A nonzero recordCc produces its own record holding only that cc byte and the end mark,
		// written before the element's record.
		if (recordCc !=0){
			initRecord(recordCc);
			endRecord();
		}
		initRecord(ccByte);
		if (colorIndex >= 0) {
			writeColorLineTextOn();
			writeFntLgoInkIndex((byte)colorIndex);
		}
		// fontIndex still holds the previous element's font here; a nonzero font is reset to 0
		// because line elements carry no font.
		if (fontIndex != 0) {
			writeFntLgoInkIndex((byte)0);
		}
			
		writeAbsoluteXPos(newXPos);
		writeAbsoluteYPos(newYPos);
		if (horizontalLine == false) {
			writeSwitchPrintMode(false);
		}
		
		// Indicator byte that precedes the shape id or the reshape data.
		write(3);
				
		if (reshape){
			writeReshape(reshapeA,reshapeB,newLineShapeId);
		}
		else{
			write((byte)newLineShapeId);
		}
		this.ccByte = ccByte;
		this.xPos = newXPos;
		this.yPos = newYPos;
		this.fontIndex = 0;
		this.inkIndex = colorIndex;
		printDirection  = newDirection;
		lineShapeId = newLineShapeId;
		
		dcwriteFormsxLineFirst.exit();
	}


/**
 * Writes a text element as the first element of a new metacode record.
 * When recordCc is not 0, a record with that cc byte is written and closed first.
 */
public void writeTextFirst(byte recordCc, byte ccByte, int newFontIndex,
		XifTextPrintDirection newDirection, int colorIndex,
		int newXPos, int newYPos, byte[] bytes, int offset, int length) throws IOException {

	dcwriteTextFirst.entry();
	
	if (recordCc !=0){
		initRecord(recordCc);
		endRecord();
	}
	initRecord(ccByte);
	// A font index of 0 is not written; a negative color index leaves color off, otherwise color
	// is switched on before the ink index.
	if (newFontIndex != 0){
		writeFntLgoInkIndex((byte)newFontIndex);
	}
	if (colorIndex >= 0) {
		writeColorLineTextOn();
		writeFntLgoInkIndex((byte)colorIndex);
	}
	
	// Both horizontal directions write only X and Y, and both vertical ones also switch the print
	// mode; any other direction writes no position.
	if (newDirection.equals(XifTextPrintDirection.LEFT_TO_RIGHT) || newDirection.equals(XifTextPrintDirection.RIGHT_TO_LEFT)) {
		writeAbsoluteXPos(newXPos);
		writeAbsoluteYPos(newYPos);
	}
	else if (newDirection.equals(XifTextPrintDirection.TOP_TO_BOTTOM) || newDirection.equals(XifTextPrintDirection.BOTTOM_TO_TOP)) {
		writeAbsoluteXPos(newXPos);
		writeAbsoluteYPos(newYPos);
		writeSwitchPrintMode(false);
	}
	
	
	write(bytes, offset, length);
	if (dcwriteTextFirst.isEnabled(9)) {
	    
		dcwriteTextFirst.log(9,"----------writeTextFirstElement -------------");
		if (newDirection.equals(XifTextPrintDirection.TOP_TO_BOTTOM) || newDirection.equals(XifTextPrintDirection.BOTTOM_TO_TOP)) {
			dcwriteTextFirst.log(9,"write print Mode to Landscape !");
			}
	    if (newFontIndex != 0){
	       dcwriteTextFirst.log(9,"write Font index  =" + (byte)newFontIndex);
	    }
		
		if (colorIndex >= 0){
		   dcwriteTextFirst.log(9,"write ink index =" + (byte)colorIndex);
		}
			
		dcwriteTextFirst.log(9,"write Xpos = " + newXPos);
	    
		dcwriteTextFirst.log(9,"write Ypos = " + newYPos);
		dcwriteTextFirst.log(9,"Text (bytes)= " + bytes);
	   }
		
	
	// The first-element path records its own state, so every caller leaves the fields matching
	// this element.
	this.ccByte = ccByte;
	this.xPos = newXPos;
	this.yPos = newYPos;
	printDirection  = newDirection;
	this.fontIndex = newFontIndex;
	this.inkIndex = colorIndex;
	
	dcwriteTextFirst.exit();
	}


   /**
    * Appends a text element to the open record, emitting only what differs from the tracked state,
    * in the order and amounts that measureText counts; writeText updates the fields afterwards.
    */
   private void writeOneText (int newFontIndex,
		XifTextPrintDirection newDirection, int colorIndex,
		int newXPos, int newYPos, byte[] bytes, int offset, int length)
		throws IOException {

	dcwriteText.entry();
	if (dcwriteText.isEnabled(9)) {
		dcwriteText.log(9,"----------writeOneTextElement -------------");
	}

	// Determine if the font properties have changed
	if (newFontIndex != fontIndex){
		writeFntLgoInkIndex((byte)newFontIndex);
		
		if(dcwriteText.isEnabled(9)) {
			dcwriteText.log(9, "write Font index =" + (byte)newFontIndex);
		   }
		
	}

	// Determine if the ink color index have changed
	if (colorIndex != inkIndex) {
		// If both indexes are non-negative, only the new index is written. Going from negative to
		// non-negative switches color on first, and going to negative switches it off. Two
		// different negative values write nothing.
		if (inkIndex >= 0 && colorIndex >= 0) {
			writeFntLgoInkIndex((byte)colorIndex);
			if(dcwriteText.isEnabled(9)) {
				dcwriteText.log(9, "write ink index =" + (byte)colorIndex);
			   }
		}
		else if (inkIndex < 0 && colorIndex >= 0){
			writeColorLineTextOn();
			writeFntLgoInkIndex((byte)colorIndex);
			if(dcwriteText.isEnabled(9)) {
				dcwriteText.log(9, "write ink index =" + (byte)colorIndex);
			   }
		}
		else if (inkIndex >= 0 && colorIndex < 0) {
			writeColorLineTextOff();
			if(dcwriteText.isEnabled(9)) {
				dcwriteText.log(9, "turn off color text");
			   }

		}
	}
	
	if (newDirection.equals(XifTextPrintDirection.LEFT_TO_RIGHT) || newDirection.equals(XifTextPrintDirection.RIGHT_TO_LEFT)) {
		// When called from writeText, Y always equals yPos here, since measureText returns -1
		// otherwise; X is written every time.
		if (newYPos != yPos) {
			writeAbsoluteYPos(newYPos);
			
		}
		
		writeAbsoluteXPos(newXPos);
		if(dcwriteText.isEnabled(9)) {
			dcwriteText.log(9, "write Xpos  = " + newXPos);
		   }
	}
	
	else if (newDirection.equals(XifTextPrintDirection.BOTTOM_TO_TOP) || newDirection.equals(XifTextPrintDirection.TOP_TO_BOTTOM)) {
		if (newXPos != xPos) {
			writeAbsoluteXPos(newXPos);
		}
		
		writeAbsoluteYPos(newYPos);
		if(dcwriteText.isEnabled(9)) {
			dcwriteText.log(9, "write Ypos  = " + newYPos);
		   }
		// Each vertical text element repeats the print-mode switch after its position.
		writeSwitchPrintMode(false);
	}
	
	write(bytes, offset, length);
	if(dcwriteText.isEnabled(9)) {
		dcwriteText.log(9, "Text (bytes)= " + bytes);
	   }
}



/**
 * Appends a line/shade element to the open record; writeFormsxLine records the resulting state
 * afterwards.
 */
private void writeOneFormsxLine (boolean reshape, boolean horizontalLine, int colorIndex,
		int newXPos, int newYPos, int newLineShapeId, int reshapeA, int reshapeB)
		throws IOException {

	dcwriteOneFormsxLine.entry();
	if (dcwriteOneFormsxLine.isEnabled(9)) {
		if (reshape)
		{
			dcwriteOneFormsxLine.log(9,"----------Write One metacode08 Line/shade Element -------------");
		}
		else {
		  dcwriteOneFormsxLine.log(9,"----------Write One Formsx Line/shade Element -------------");
		}
	}

	// measureLine counts this font-reset byte.
	if (fontIndex != 0 ){
		writeFntLgoInkIndex((byte)0);  //set font to 0 because the font index is not used for line/shade.
	}
	
//  Determine if the ink color index have changed
	if (colorIndex != inkIndex) {
		if (inkIndex >= 0 && colorIndex >= 0) {
			writeFntLgoInkIndex((byte)colorIndex);
			if(dcwriteOneFormsxLine.isEnabled(9)) {
				dcwriteOneFormsxLine.log(9, "write ink index =" + (byte)colorIndex);
			   }
		}
		else if (inkIndex < 0 && colorIndex >= 0){
			writeColorLineTextOn();
			writeFntLgoInkIndex((byte)colorIndex);
			if(dcwriteOneFormsxLine.isEnabled(9)) {
				dcwriteOneFormsxLine.log(9, "turn on color line");
			   }
			if(dcwriteOneFormsxLine.isEnabled(9)) {
				dcwriteOneFormsxLine.log(9, "write ink index =" + (byte)colorIndex);
			   }
		}
		else if (inkIndex >= 0 && colorIndex < 0) {
			writeColorLineTextOff();
			if(dcwriteOneFormsxLine.isEnabled(9)) {
				dcwriteOneFormsxLine.log(9, "turn off color line");
			   }
		}
	}
	// If the fixed coordinate differs, no position is written at all; writeFormsxLine never
	// reaches that case, because measureLine returns -1 for it.
	if (horizontalLine){
		if (newYPos != yPos){		
			//do nothing
		}
		else {   //newYPos should be = yPos
			writeAbsoluteXPos(newXPos);
			if(dcwriteOneFormsxLine.isEnabled(9)) {
				dcwriteOneFormsxLine.log(9, "write Xpos  = " + newXPos);
			   }
		}
	}
		
	else {  //vertical line
		if (newXPos != xPos) {
			//do nothing
		}

		else {  //newXPos should be = xPos
			writeAbsoluteYPos(newYPos);
			if(dcwriteOneFormsxLine.isEnabled(9)) {
				dcwriteOneFormsxLine.log(9, "write Ypos  = " + newYPos);
			   }
		}
		// Vertical lines always switch the print mode, even when no Y was written.
		writeSwitchPrintMode(false);
	}
	
	write(3);
	if (reshape){
		writeReshape(reshapeA,reshapeB,newLineShapeId);
	}
	else {
		write(newLineShapeId);
	}
	if(dcwriteOneFormsxLine.isEnabled(9)) {
		dcwriteOneFormsxLine.log(9, "formsx line shape Id= " + newLineShapeId);
	   }
}


/**
 * Appends a text element when the direction is unchanged, it fits and the coordinates are in
 * order; otherwise it ends the record and starts a new one through writeTextFirst. newCoord and
 * oldCoord are the ordering coordinates supplied by the caller.
 */
public void writeText(byte recordCc, byte ccByte, int newFontIndex,
		XifTextPrintDirection newDirection,  int colorIndex,
		int newXPos, int newYPos, byte[] bytes, int offset, int length,
		int newCoord, int oldCoord) throws IOException {

	dcwriteText.entry();
	
    if (newDirection != printDirection){
		//print direction changed, need to write X and Y Position and print mode
		 
		endRecord();
		writeTextFirst(recordCc, ccByte,
				newFontIndex, newDirection, colorIndex,
				newXPos, newYPos, bytes, offset, length);
    }
    else {
	 int measurement = 0, recordRemaining = 0;
	 measurement = measureText (newFontIndex,
			 newDirection, colorIndex,
			newXPos,  newYPos,  length); 
	
	 recordRemaining = getRecordCapacity() - getCurrentRecordSize();
	 
	 // Example: remaining 14 and measurement 14 still appends, since only remaining < measurement
	 // ends the record.
	 if (measurement < 0 || (recordRemaining < measurement)){
		 // the text does not fit in this record, start a new one
		 endRecord();
		 writeTextFirst(recordCc, ccByte,
					newFontIndex, newDirection, colorIndex,
					newXPos, newYPos, bytes, offset, length);

	 }
	 else if (!newDirection.equals(XifTextPrintDirection.LEFT_TO_RIGHT) && !newDirection.equals(XifTextPrintDirection.RIGHT_TO_LEFT)) {
		 
		 // For vertical directions a smaller newCoord starts a new record, and for horizontal ones
		 // a larger newCoord does; for example, horizontal with oldCoord 100 and newCoord 120
		 // starts a new record.
		 if (newCoord < oldCoord){
			 // coordinates out of order, start a new record
			 endRecord();
			 
			 writeTextFirst(recordCc, ccByte,
					 newFontIndex, newDirection, colorIndex,
					 newXPos, newYPos, bytes, offset, length);
		 }
		 else {
			 writeOneText(newFontIndex, newDirection, colorIndex, newXPos,
					 newYPos, bytes, offset, length);
		 }
		 
	 }
	 else {
		 
		 if (newCoord > oldCoord){
			 // coordinates out of order, start a new record
			 endRecord();
			 
			 writeTextFirst(recordCc, ccByte,
					 newFontIndex, newDirection, colorIndex,
					 newXPos, newYPos, bytes, offset, length);
		 }
		 else {
			 writeOneText(newFontIndex, newDirection, colorIndex, newXPos,
					 newYPos, bytes, offset, length);
		 }

	 }
	 
	 // Needed for the writeOneText branches; after writeTextFirst the same values are simply
	 // stored again.
	 this.ccByte = ccByte;
	 this.xPos = newXPos;
	 this.yPos = newYPos;
	 this.fontIndex = newFontIndex;
	 this.inkIndex = colorIndex;
	 
    }
	dcwriteText.exit();
}

/**
 * Predicts the bytes writeOneText would add: 1 base, 2 for a font change, 2, 3 or 1 for an ink
 * change, 3 for horizontal X or 4 for vertical, plus textLength. Example: same font, ink going
 * from -1 to 5, horizontal on the same Y, 10 text bytes gives 1+3+3+10 = 17.
 */
private final int measureText(int newFontIndex, XifTextPrintDirection newDirection,
		int colorIndex, int newXPos, int newYPos, int textLength)  {

	//calculate the overhead bytes which consist of the font byte, ink(color) 
	//bytes, and positional bytes. 
	
	
	int measurement = 1;
	
	
	// Determine if the font properties have changed
	if (newFontIndex != fontIndex){
		measurement += 2; 
	}

	// Determine if the ink color index have changed
	if (colorIndex != inkIndex) {
		if (inkIndex >= 0 && colorIndex >= 0) {
			measurement += 2; //write font ink byte only
		}
		else if (inkIndex < 0 && colorIndex >= 0){
			measurement += 3;	//turn on flag, then font ink byte
		}
		else if (inkIndex >= 0 && colorIndex < 0) {
			measurement += 1;	// to turn off color line/text
		}
	}
	if (newDirection.equals(XifTextPrintDirection.LEFT_TO_RIGHT) || newDirection.equals(XifTextPrintDirection.RIGHT_TO_LEFT)) {
		if (newYPos != yPos) {
			// -1 forces writeText to open a new record, so appended horizontal text always shares
			// the record's Y.
			measurement = -1;
		}
		else {
			measurement += 3;  //absolute x position
		}
	}
	else if (newDirection.equals(XifTextPrintDirection.BOTTOM_TO_TOP) || newDirection.equals(XifTextPrintDirection.TOP_TO_BOTTOM)) {
		if (newXPos != xPos) {
			measurement = -1;
		}
		else {
			measurement += 4;
		}
		
	}
	// textLength is added only to a positive result, so -1 stays -1 whatever the length.
	if (measurement > 0)
	   measurement += textLength;
	
	return measurement;
	}

/**
 * Predicts the bytes writeOneFormsxLine would add: 3 base, 2 for reshape, 2 for a font reset, 2, 3
 * or 1 for an ink change, 3 for horizontal X or 4 for vertical. Example: reshape, fontIndex 4, ink
 * unchanged, horizontal on the same Y gives 3+2+2+3 = 10. Direction changes are checked by the
 * caller, not here.
 */
private final int measureLine(boolean horizontalLine,  int colorIndex,
		int newXPos, int newYPos, boolean reshape)  {

	//calculate the overhead bytes which consist the line id indicator(3)
	//the line shape id, and positional bytes. 
	
	
	int measurement = 3;
	
    if (reshape){
		measurement += 2;
	}
	
	if (fontIndex != 0){
		measurement += 2; //font reset to 0
	}
	
	//Determine if the ink color index have changed
	if (colorIndex != inkIndex) {
		if (inkIndex >= 0 && colorIndex >= 0) {
			measurement += 2; //write font ink  color byte only
		}
		else if (inkIndex < 0 && colorIndex >= 0){
			measurement += 3;	//turn on flag, then font ink byte
		}
		else if (inkIndex >= 0 && colorIndex < 0) {
			measurement += 1;	// to turn off color line/text
		}
	}
		
	if (horizontalLine){
		if (newYPos != yPos){		
			measurement = -1;
		}
		else {   //newYPos should be = yPos
			measurement += 3;  //absolute x position
		}
	}
		
	else {  //vertical line
		if (newXPos != xPos) {
			measurement = -1;
		}
		else {  //newXPos should be = xPos
			measurement += 4;  //absolute y position
						
		}
				
	}
	
	return measurement;
	}

}
