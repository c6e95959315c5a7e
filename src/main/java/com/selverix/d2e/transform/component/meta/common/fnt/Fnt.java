package com.selverix.d2e.transform.component.meta.common.fnt;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.transform.component.meta.common.TapeLabel;
import com.selverix.d2e.transform.component.meta.parser.MetaRecord;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.translate.Translate;

import java.util.Arrays;

/*
 * A font: its header fields, per-character metrics and rasters, plus accessors.
 */
public class Fnt implements IResource
{
    private static final DebugContext LOG = Debug.getDC(
	                                    "com.selverix.d2e.transform.component.meta.common.fnt.Fnt");

    /** The system's Metacode fonts on the class path ({0}: the name): the defaults DX108E and L0112B (format FMT1). */
    public static final String DEFAULT_FONTS = "com/selverix/d2e/fonts/resources/meta/{0}.fnt";

    /*
     * Remap table.  Value in each byte is the byte to be returned.
     */
    private static char remapTable[] = 
	{
	};

    private String statusText;
    String fontName;
    private Orientation orientation;    // orientation of font data
    private boolean fixed;               // true if style code is 'F'
    private int[] spaceWidths = new int[256];
    private int[] leadingSpaces = new int[256];
    private Raster2[] rasters = new  Raster2[256];
    private int fileSize;               // header offset 0x02
    private int cellHeight;               // header offset 0x04
    private int cellWidth;                // header offset 0x06
    private int maxAscender;             // header offset 0x0a
    private int maxDescender;           // header offset 0x08
    private int maxLeadingSpace;        // header offset 0x0c
    private int firstCode;              // first defined code
    private int lastCode;               // last defined code
    /** Substitute for an undefined character. */
    private int substituteCode;
    private int rasterSize;             // ignored
    private int extraHeaderA;           // ignored
    private int extraHeaderB;           // ignored
    private int revision;               // ignored
    /** <code>1</code> = swap bytes, otherwise remap through the remap table. */
    private int remap;
    /** Font creator version number. */
    private int creatorVersion;
    /** Flags; bit 0x08 selects 10-byte character entries. */
    private int flags;
    private int inkBlockOffset;
    /*
     * The label header, if one was set.
     */
    private TapeLabel parsedHeader;
    private boolean rasterized = false;
    /** Raw bytes from which this resource was formed (optional). */
    private byte[] rawBytes = null;

    public int getFileSize()		{ return fileSize; }
    public int getCellHeight()		{ return cellHeight; }
    public int getCellWidth()		{ return cellWidth; }
    public int getMaxAscender()		{ return maxAscender; }
    public int getMaxDescender()	{ return maxDescender; }

    public Fnt(String fName)	// constructs a default (single space char) font.
    {
	statusText	      = "resource-not-loaded";
	fontName       = fName;
	orientation       = Orientation.PORTRAIT;
	fixed             = true;
	Arrays.fill(spaceWidths, 30);
	fileSize          = 30;
	cellHeight        = 30;
	cellWidth         = 30;
	maxAscender       = 0;
	maxDescender      = 0;
	maxLeadingSpace   = 0;
	firstCode         = 0x20;
	lastCode          = 0x20;
	rasterized        = false;
    }
    
    /**
     * Constructor
     * 
     * @param rawBytes a raw byte[] representation of this resource (may be null
     *                 if none).
     * @param record   a wrapper around a byte[] that provides cursor-like access
     * 
     * @param fontName the name of this font.
     * @param isDocumentResource flag indicating that the font data may be
     * 			preceded by a label header, which is then checked and skipped.
     * 
     * @throws SelverixException
     */
    public Fnt(byte[] rawBytes, DataRecord record, String fontName, boolean isDocumentResource) throws SelverixException
    {
	LOG.entry();
	// If we were given a rawBytes representation then save it...
	//
	if (rawBytes != null)
	{
	    this.rawBytes = new byte[rawBytes.length];
	    System.arraycopy(rawBytes, 0, this.rawBytes, 0, rawBytes.length);
	}

	if (isDocumentResource)
	{
	    // do we have a label header
	    //
	    if (record.getBytesLeft() > 0x80 && record.getUByte(0x7f) == '*')
	    {
		TapeLabel parsedHeader = new TapeLabel(record);
		if(fontName == null) fontName = "";
		if (!parsedHeader.getName().equals(fontName)) {
		    }
		
		if (!parsedHeader.getSuffix().equals(""))
		    throw new SelverixException(
			    new Message(MetaParserMessageId.WRONG_RESOURCE_EXTENSION,
				    new Object[] {"", parsedHeader.getSuffix(), ""}));
		
		// skip over header
		if(0 == (record.getBytesLeft() % 0x200))
		{
		    record.incrementPosition(0x200);
		}
		else
		{
		    record.incrementPosition(0x80);
		}
	    }
	}
	// If record is a MetaRecord, we can use its verifyBytesLeft method...
	//
	if (record instanceof MetaRecord)
	{
	    ((MetaRecord) record).verifyBytesLeftAtLeast(0x200);
	}
	else
	{
	    try
	    {
		record.verifyBytesLeftAtLeast(0x200);
	    }
	    catch (Exception e)
	    {
		throw new SelverixException(
		    new Message(MetaParserMessageId.NOT_ENOUGH_BYTES,
		    new Object[] {new Integer(0x200), new Integer(record.getBytesLeft()), "unknown"}));
	    }
	}

	this.fontName = fontName;

	// Offset 00 - Orientation
	//
	char orientationCode = (char) record.getUByte(0x00);
	if (orientationCode == 'P')
	{
	    orientation = Orientation.PORTRAIT;
	}
	else if (orientationCode == 'L')
	    {
		orientation = Orientation.LANDSCAPE;
	    }
	    else if (orientationCode == 'J')
		{
		    orientation = Orientation.INVERSE_LANDSCAPE;
		}
		else if (orientationCode == 'I')
		    {
			orientation = Orientation.INVERSE_PORTRAIT;
		    }
		    else
		    {
			throw new SelverixException (
				new Message (MetaParserMessageId.INVALID_FNT_STRUCTURE,
					fontName));
		    }

	// Offset 01 - Style
	//
	char styleCode = (char) record.getUByte(0x01);
	if (styleCode == 'F')
	{
	    fixed = true;
	}
	else if (styleCode == 'P')
	    {
		fixed = false;
	    }
	    else
	    {
		throw new SelverixException(
		    new Message(MetaParserMessageId.INVALID_FNT_STRUCTURE, fontName));
	    }

	// Offset 02-03 - File Size
	fileSize  = record.getIntelUInt2(0x02);
	
	// Offset 04-05 - Cell Height
	cellHeight = record.getIntelUInt2(0x04);
	
	// Offset 06-07 - Cell Width
	cellWidth  = record.getIntelUInt2(0x06);
	
	// Offset 08-09 - Descender
	maxDescender    = record.getIntelUInt2(0x08);
	
	// Offset 0a-0b - Ascender
	maxAscender   = record.getIntelUInt2(0x0a);
	
	// Offset 0c-0d - max leading
	maxLeadingSpace    = record.getIntelUInt2(0x0c);
	
	// Offset 0e - First code defined
	firstCode   = record.getUByte(0x0e);
	
	// Offset 10 - Last code defined
	lastCode   = record.getUByte(0x10);
	
	substituteCode   = record.getUByte(0x11);
	
	rasterSize = record.getIntelUInt2(0x12);
	
	extraHeaderA    = record.getIntelUInt2(0x14);
	extraHeaderB    = record.getIntelUInt2(0x16);
	
	revision        = record.getIntelUInt2(0x1e);
	
	remap = record.getUByte(0x20);
	
	creatorVersion    = record.getIntelUInt2(0x22);
	
	flags = record.getUByte(0x2e);
	inkBlockOffset = record.getUByte(0x32);
	
	// Log values as we know them
	if (LOG.isEnabled(10) ||
	    LOG.getAltLevelFor(this.fontName) >= 10) {
	    LOG.log(10, 10, describe());
	}
	
	// space widths
	for (int count = 0, listOffset = 0x100; count < 256; count++, listOffset++) {
	    int charValue = record.getUByte(listOffset);
	    spaceWidths[count] = charValue;
	}
	
	record.incrementPosition(0x200);
	
	// Process the raster section
	//
	int rasterOffset        = 0;
	int rasterEntryLength   = 0;
	int localRasterHeight   = 0;
	int localRasterOffset     = 0;
	int localWidth          = 0;

	// Determine the raster offset in bytes: the raster data follows the
	// per-character entry table, aligned to 0x200.
	//
	if ((flags & 0x08) == 0x08)
	{
	    rasterEntryLength = 0x0A;
	    rasterOffset = (((lastCode + 1) * rasterEntryLength + 0x1FF) / 0x200) << 9;
	}
	else
	{
	    rasterEntryLength = 0x08;
	    rasterOffset = 1 + (lastCode / 0x40)  << 9;
	}

	// Get a byte array of data starting at the raster offset and
	// continuing to the end.  It will begin with the raster data.
	//
	byte[]  rasterRun = record.getByteArray(rasterOffset, record.getBytesLeft() - rasterOffset);
	if (remap == 0x01)
	{
	    // Swap bytes
	    //
	    byte temp;
	
	    for (int index = 0; index < rasterRun.length - 1; index += 2) {
		temp = rasterRun[index + 0];
		rasterRun[index + 0] = rasterRun[index + 1];
		rasterRun[index + 1] = temp;
	    }
	}
	else
	{
	    // Use table to remap bits.
	    //
	    byte byte1;
	    byte byte2;

	    for (int index = 0; index < rasterRun.length - 3; index += 4) {
		byte1 = rasterRun[index + 0];
		byte2 = rasterRun[index + 1];
		rasterRun[index + 0] = (byte) remapTable[(rasterRun[index + 2] & 0xFF) ];
		rasterRun[index + 1] = (byte) remapTable[(rasterRun[index + 3] & 0xFF) ];
		rasterRun[index + 2] = (byte) remapTable[(byte1 & 0xFF)];
		rasterRun[index + 3] = (byte) remapTable[(byte2 & 0xFF)];
	    }
	}
	
	// Loop over each character code, extracting raster and display information.
	//
	int count;
	if (rasterEntryLength == 0x0A) {
	    for (count = 0; count <= lastCode; count++) {				// get all codes
		leadingSpaces[count] = (record.getIntelUInt2(0) & 0x1FF);

		int type = (record.getUByte(0x01) & 0xFE);
		if (type == 0x00) {
		    localRasterOffset = record.getIntelSInt3(0x02);

		    localWidth = 512 - (record.getIntelUInt2(0x06) & 0x1FF);
		    localRasterHeight  = 128 - (record.getUByte(0x07) / 2);
		    rasters[count] = createRaster(localWidth, localRasterHeight, localRasterOffset, rasterRun, fontName + "" + Integer.toHexString(count));
		}
		spaceWidths[count] = record.getIntelUInt2(0x08);
		record.incrementPosition(rasterEntryLength);

		if (LOG.isEnabled(9)) {
		    LOG.log(9, new StringBuilder().
			append(count).
			append(": ").
			append("leadingSpace=").
			append(leadingSpaces[count]).
			append("  type=").
			append(Integer.toHexString(type)).
			append("  cols="). 
			append(localWidth).
			append("  rows=").
			append(localRasterHeight).
			append("  space width=").
			append(spaceWidths[count]).
			append("  offset=").
			append(Integer.toHexString(localRasterOffset)).
			toString());
		}
	    }
	}
	else {
	    for (count = 0; count <= lastCode; count++) {				// get all codes
		leadingSpaces[count] = (record.getIntelUInt2(0) & 0x1FF);
	
		int type = (record.getUByte(0x01) & 0xFE);
		if (type == 0x00) {
		    localRasterOffset = record.getIntelUInt2(0x02);

		    localWidth      = 512 - (record.getIntelUInt2(0x04) & 0x1FF);
		    localRasterHeight      = 128 - (record.getUByte(0x05) / 2);
		    rasters[count] = createRaster(localWidth, localRasterHeight, localRasterOffset, rasterRun, fontName + "" + Integer.toHexString(count));
		    if (LOG.isEnabled(15) && rasters[count] != null) {
			LOG.log(15, "Raster for codepoint " + Translate.intToHexString(count) + ":");
		    }
		}
		spaceWidths[count] = record.getIntelUInt2(0x06);
		record.incrementPosition(rasterEntryLength);

		if (LOG.isEnabled(9)) {
		    LOG.log(9, new StringBuilder().
			append(count).
			append(": ").
			append("leadingSpace=").
			append(leadingSpaces[count]).
			append("  type=").
			append(Integer.toHexString(type)).
			append("  cols="). 
			append(localWidth).
			append("  rows=").
			append(localRasterHeight).
			append("  space width=").
			append(spaceWidths[count]).
			append("  offset=").
			append(Integer.toHexString(localRasterOffset)).
			toString());
		}
	    }
	}
    }

    /**
     * Returns the raw bytes that correspond to this resource.
     * 
     * @return if this Resource was constructed with non-null rawBytes then those
     *         bytes are returned; otherwise null is returned.
     */
    public byte[] getRawBytes()
    {
	return this.rawBytes;
    }
    
    /**
     * Constructs a font without raw bytes.
     * 
     * @param fontRecord
     *            the data in a MetaRecord representation.
     * 
     * @param fName
     *            the name of this font.
     *
     * @throws SelverixException
     */
    public Fnt(MetaRecord fontRecord, String fName, boolean isDocumentResource) throws SelverixException
    {
	this(null, fontRecord, fName, isDocumentResource);
    }
    
    /**
     * Construct a raster of <code>width</code> columns.
     * Returns null if the raster data cannot be extracted.
     * 
     * @param width the number of columns.
     * @param localRasterHeight the height in bytes (scaled by 8 for rows).
     * @param localRasterOffset offset into the raster data, in 2-byte units.
     * @param rasterMap the raster data.
     * @param banner name for the raster
     */
    private final Raster2 createRaster(int width, int localRasterHeight, int localRasterOffset, byte[] rasterMap, String banner ) {
	rasterized = true;
	  Raster2 charRaster  = null;
	  byte[]   bitmap    = null;

	  try
	  {
	      bitmap = Raster2.unpackBitmap(rasterMap,
		          (localRasterHeight<<3),
		          width,
		          8,
		          8,
		          localRasterOffset << 1);
	  }
	  catch ( ArrayIndexOutOfBoundsException aioobe )
	  {
	      // squelch, bitmap is null
	  }

	  if ( bitmap != null ) {
	      charRaster = new Raster2(width, localRasterHeight<<3, bitmap, Raster2.DEFAULT_FORMAT, banner, 0);
	      if ( !LOG.isEnabled(15) &&
		   LOG.getAltLevelFor(fontName) >= 15 ) {
	      }
	  }
	  return charRaster;
	}

    public float getPointSize()
    {
	float pointSize;
        try
        {
            if(fixed)  pointSize = 72000f/(300.0f/cellWidth)/600f;
            else pointSize = 72000f/(300.0f/spaceWidths[0x31])/600f;
            if(pointSize<=0.0) pointSize = 1.0f;
        }
        catch(Exception pnee)
        {
        	pointSize = 10f;
        }
        
        return pointSize;
    }

    public boolean isBold()
    {
	return false;
    }

    public boolean isItalic()
    {
	return false;
    }

    public int[] getSpaceWidths()	{ return spaceWidths;	}

    /**
     * Gets the space width of a character.  The code is masked to the range
     * 00 through FF; a code outside the width table gives 0.
     *
     * @param charCode the character code
     *
     * @return the width of the character
     */
    public int getSpaceWidth(byte charCode)	{ return getSpaceWidth (charCode & 0xFF); }
    public int getSpaceWidth(int charCode) {
	int widthValue;
	charCode &= 0xFF;
	if (spaceWidths == null || charCode < 0 | charCode >= spaceWidths.length)
	    widthValue = 0;
	else
	    widthValue = spaceWidths[charCode];
	return widthValue;
    }
    
    public int getLeadingSpace(int charCode) {
	return leadingSpaces[charCode & 0xFF];
    }
    
    public Raster2 getRaster(int charCode) {
	Raster2 raster;
	charCode &= 0xFF;
	if (rasters == null || charCode < 0 | charCode >= rasters.length)
	    raster = null;
	else
	    raster = rasters[charCode];

	return raster;
    }
    /**
     * Get the label header of this font.
     */
    public TapeLabel getHeader(){return parsedHeader;}
    /**
     * Set the label header of this font.
     */ 
    final void setHeader(TapeLabel header){this.parsedHeader = header;}

    public String getStatusText() { return statusText; }
    public void setStatusText(String txt) {	statusText = txt; }

    public String describe()
    {
	StringBuffer sb = new StringBuffer(700);
	
	sb.append(fontName+"");
	sb.append("\nm_orientation     = "+orientation);
	sb.append(fixed+"");
	sb.append("\nm_cellHeight      = "+cellHeight);
	sb.append("\nm_cellWidth       = "+cellWidth);
	sb.append("\nm_maxAscender     = "+maxAscender);
	sb.append("\nm_maxDescender    = "+maxDescender);
	sb.append("\nm_maxLeadingSpace = "+maxLeadingSpace);
	sb.append("\nm_firstCode       = 0x"+Integer.toHexString(firstCode));
	sb.append("\nm_lastCode        = 0x"+Integer.toHexString(lastCode));
	sb.append("\nm_substituteCode  = 0x"+Integer.toHexString(substituteCode));
	sb.append("\nm_rasterSize      = "+rasterSize);
	sb.append(extraHeaderA+"");
	sb.append(extraHeaderB+"");
	sb.append("\nm_revision        = 0x"+Integer.toHexString(revision));
	sb.append("\nm_remap           = 0x"+Integer.toHexString(remap));
	sb.append("\nm_creatorVersion  = 0x"+Integer.toHexString(creatorVersion));
	sb.append("\nm_flags           = 0x"+Integer.toHexString(flags));
	sb.append("\nm_inkBlockOffset  = "+inkBlockOffset);
    
	return sb.toString();
    }
    
    public String getFontName()		{ return fontName; }
    public Orientation getOrientation(){ return orientation;    }
    public boolean isFixed()	{ return fixed;	}
   
    public boolean isRasterized()
    {
	return rasterized;
    }
}
