/*
 * Parses an FNC structured field into final font control values. The constructor checks the SFID
 * and requires the fixed 22-byte part. It reads fixed fields at absolute byte offsets, then reads
 * each optional trailing field only when enough bytes remain, using zero otherwise. When the
 * extension-font flag is set it moves the record position forward and reads a graphic character
 * set triplet from there. The getters expose only some of the parsed values, while toString
 * reports all of them for debug logging.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.GraphicCharSetTriplet;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Font Control, read from an FNC structured field.
 */
public class FontControl2 implements Serializable {
	/** Debug info */
	private static final DebugContext debugContext 	= Debug.getDC("com.selverix.d2e.transform.component.afp.common.font."+'z');
	
	public static final int PATTERN_TECH_LASER_MATRIX 	= 5;	
	public static final int PATTERN_TECH_CID_KEYED 		= 30;
	public static final int PATTERN_TECH_TYPE1_PFB 		= 31;
	public static final int UNIT_BASE_FIXED 			= 0;	
	public static final int UNIT_BASE_RELATIVE 			= 2;
	public static final int FONT_UNITS_240_PEL 			= 2400;
	public static final int FONT_UNITS_300_PEL 			= 3000;
	public static final int FONT_UNITS_RELATIVE 		= 1000;

    public static final int ALIGN_ONE_BYTE 			= 0;
    public static final int ALIGN_FOUR_BYTE 			= 2;
    public static final int ALIGN_EIGHT_BYTE 			= 3;
	
	private final int patternTechId;
		
	private final boolean isMicrPrinting;	
	private final boolean isExtensionFont;
	private final boolean isUniformCharBox; 
	private final int unitBaseX;
	private final int unitBaseY;
	private final int fontUnitsX;
	private final int fontUnitsY;
	private final int maxBoxWidth;
	private final int maxBoxHeight;
	private final int fnoRGLength;
	private final int fniRGLength;
	private final int patternAlignCode;
	private final int patternDataCount;
	private final int fnpRGLength;
	private final int fnmRGLength;
	/**
	 * Shape file resolution in x direction
	 */
	private final int shapeResX;
	/**
	 * Shape file resolution in y direction
	 */
	private final int shapeResY;
	/**
	 * defaults to 0 if not present.
	 */
	private final int fontResX;
	/**
	 * defaults to 0 if not present.
	 */
	private final int fontResY;
	private final long outlineDataCount;
	private final int fnnRGLength;
	private final long fnnDataCount;
	private final int fnnNameCount;

	// helpers for extended fonts
	
	/// unique id of the GraphicCharacterSet triplet
	private final int extensionFontGCSGID;
	
	/**
	 * Everything is read in this constructor, so an instance exists only if the SFID check, the
	 * length check and, for extension fonts, the triplet read all succeed; any of these can end
	 * construction with a UserNotifiableException.
	 */
	public FontControl2(AfpRecord afpRecord) throws UserNotifiableException {
		debugContext.entry();
		
		// Captured before anything is read so that the debug output at the end of the constructor
		// is logged at the record's starting level.
		final int startindex 	= afpRecord.getCurrentLevel();	
		
		// verify statement of SFID
		afpRecord.verifySfid(Sfid.FNC);
		
	 	// The unconditional reads reach offset 21, the one-byte fnmRGLength, so offsets 0 to 21
	 	// (22 bytes) must exist before any get call.
	 	final int expectedLen = 22;
	 	
		afpRecord.verifyBytesLeftAtLeast(expectedLen);

		patternTechId =					afpRecord.getUByte(1); 		
		isMicrPrinting = 				afpRecord.isBitSet(3,0);
		isExtensionFont = 				afpRecord.isBitSet(3,1);
		isUniformCharBox = 				afpRecord.isBitSet(3,6);
		// The retired flag is not kept; it only produces a level 9 debug message when it is set.
		final boolean retiredFlagIsSet=	afpRecord.isBitSet(3,4);
		if (retiredFlagIsSet&&debugContext.isEnabled(9,startindex)) debugContext.log(9,startindex,"retired flag byte 3, bit 4 is on");
		unitBaseX = 					afpRecord.getUByte(4);
		unitBaseY = 					afpRecord.getUByte(5);
		fontUnitsX = 					afpRecord.getMvsUInt2(6);
		fontUnitsY = 					afpRecord.getMvsUInt2(8);
		// The stored width is one more than the raw field, so a raw 29 gives 30. The range check
		// only logs at level 1 and keeps the value, so a raw 40000 is stored as 40001.
		maxBoxWidth = 					afpRecord.getMvsUInt2(10) + 1;
		if((maxBoxWidth < 0 || maxBoxWidth > 32767) && debugContext.isEnabled(1))	{
	    	debugContext.log(1, " The MaxBoxWidth: " +maxBoxWidth + " out of range 0-32767 ");
		}
		// Stored one above the raw field, like the width, and an out-of-range height is likewise
		// only logged.
		maxBoxHeight = 					afpRecord.getMvsUInt2(12) + 1;
		if((maxBoxHeight < 0 || maxBoxHeight > 32767)  && debugContext.isEnabled(1))	{
			debugContext.log(1, " The m_maxBoxHeight: " +maxBoxHeight + " out of range 0-32767 ");
		}
		fnoRGLength = 					afpRecord.getUByte(14);
		fniRGLength = 					afpRecord.getUByte(15);
		patternAlignCode = 				afpRecord.getUByte(16);
		patternDataCount = 				afpRecord.getMvsUInt3(17);
		fnpRGLength = 					afpRecord.getUByte(20);
		fnmRGLength = 					afpRecord.getUByte(21);
		//optional data further
		if(afpRecord.getBytesLeft()>22) { // x'16'
			shapeResX =  				afpRecord.getUByte(22);
		} else {
			shapeResX =  0;
		}
		if(afpRecord.getBytesLeft()>23) { // x'17'
			shapeResY = 				afpRecord.getUByte(23);
		} else {
			shapeResY = 0;
		}
		if(afpRecord.getBytesLeft()>24) { // x'18'
			fontResX = 					afpRecord.getMvsUInt2(24);
		} else {
			fontResX = 0;
		}
		if(afpRecord.getBytesLeft()>26) { // x'1A'
			fontResY = 					afpRecord.getMvsUInt2(26);
		} else {
			fontResY = 0; 
		}
		// Read as a four-byte value into a long, as fnnDataCount is below, so that large counts
		// stay positive.
		if(afpRecord.getBytesLeft()>28) { // x'1C'
			outlineDataCount = 			afpRecord.getMvsUInt4(28);
		} else {
			outlineDataCount = 0;
		}
		if(afpRecord.getBytesLeft()>35) { // x'23'
			fnnRGLength = 				afpRecord.getUByte(35);
		} else {
			fnnRGLength = 0;
		}
		if( afpRecord.getBytesLeft()>36) { // x'24'
			fnnDataCount =  			afpRecord.getMvsUInt4(36);
		} else {
			fnnDataCount = 0;
		}
		if(afpRecord.getBytesLeft()>40) { // x'28'
			fnnNameCount = 				afpRecord.getMvsUInt2(40);
		} else {
			fnnNameCount = 0;
		}
        
		
		if(isExtensionFont) {
			// The triplet constructor reads from the record's current position, so this step skips
			// the first 42 bytes to start it at offset 42, after the last optional field,
			// fnnNameCount, at offsets 40 and 41.
			afpRecord.incrementPosition(42);
			GraphicCharSetTriplet localETriplet= new GraphicCharSetTriplet(afpRecord);
			extensionFontGCSGID 		= 	localETriplet.getGid();
		}
		else {
			// Zero marks that no triplet was read, because the extension-font flag was not set.
			extensionFontGCSGID			= 	0;
		}
		
		if (debugContext.isEnabled(9, startindex)){
			debugContext.log(9, startindex, toString());
		}
	
		debugContext.exit();
	}
	
	public int getPatternTechId() 	{	return patternTechId; }
	public int getFnmRGLength()     {	return fnmRGLength; }
	public int getFnoRGLength()     {   return fnoRGLength; }
	public int getFnpRGLength()     {	return fnpRGLength; }
	public int getFniRGLength()	    {	return fniRGLength; }
	public int getFnnRGLength()     {	return fnnRGLength; }
	public long getFnnDataCount()		{	return fnnDataCount; }
	/**
	 * Widens the stored int to long, so callers get the same type as getFnnDataCount.
	 */
	public long getFnnNameCount()	{ 	return fnnNameCount; }
	public boolean isExtensionFont()	{ return isExtensionFont; }
	public boolean isMicrPrinting()	{ return isMicrPrinting; }
	public boolean isUniformCharBox()	{ 	return isUniformCharBox; }
	public int getMaxBoxWidth()		{ return maxBoxWidth; }
	public int getMaxBoxHeight()	{ return maxBoxHeight; }
	public int getPatternAlignCode(){ return patternAlignCode; }
	public int getFontResX() 		{ return fontResX;}
	public int getUnitBaseX()       { return unitBaseX; }
	public int getFontUnitsX()		{ return fontUnitsX; }
	public int getFontUnitsY()		{ return fontUnitsY; }
	
	
	/**
	 * Also reports values that have no getter, such as unitBaseY, patternDataCount, the shape and
	 * font resolutions and outlineDataCount. The three flags are appended only when true, and the
	 * triplet GID only for extension fonts.
	 */
	public String toString() {
        StringBuffer buffer = new StringBuffer();
		buffer.append("patternTechId=");
		buffer.append(patternTechId);
		buffer.append(" : unitBaseX=");
		buffer.append(unitBaseX);
		buffer.append(" : unitBaseY=");
		buffer.append(unitBaseY);
		buffer.append(" : fontUnitsX=");
		buffer.append(fontUnitsX);
		buffer.append(" : fontUnitsY=");
		buffer.append(fontUnitsY);
		buffer.append(" : maxBoxWidth=");
		buffer.append(maxBoxWidth);
		buffer.append(" : maxBoxHeight=");
		buffer.append(maxBoxHeight);
		buffer.append(" : fnoRGLength=");
		buffer.append(fnoRGLength);
		buffer.append(" : fniRGLength=");
		buffer.append(fniRGLength);
		buffer.append(" : patternAlignCode=");
		buffer.append(patternAlignCode);
		buffer.append(" : patternDataCount=");
		buffer.append(patternDataCount);
		buffer.append(" : fnpRGLength=");
		buffer.append(fnpRGLength);
		buffer.append(" : fnmRGLength=");
		buffer.append(fnmRGLength);
		buffer.append(" : shapeResX=");
		buffer.append(shapeResX);
		buffer.append(" : shapeResY=");
		buffer.append(shapeResY);
		buffer.append(" : fontResX=");
		buffer.append(fontResX);
		buffer.append(" : fontResY=");
		buffer.append(fontResY);
		buffer.append(" : outlineDataCount=");
		buffer.append(outlineDataCount);
		buffer.append(" : fnnRGLength=");
		buffer.append(fnnRGLength);
		buffer.append(" : fnnDataCount=");
		buffer.append(fnnDataCount);
		buffer.append(" : fnnNameCount=");
		buffer.append(fnnNameCount);
		if(isMicrPrinting) {
			buffer.append(" : isMICRPrinting");
		}
		if(isUniformCharBox) {
			buffer.append(" : isUniformCharBox");
		}
		if(isExtensionFont) {
			buffer.append(" : isExtensionFont");
			buffer.append(" : extensionFontGCSGID=");
			buffer.append(extensionFontGCSGID);
		}
        return buffer.toString();
	}
	
}
