package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.parm.OptionsEnum;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.compress.CompressedImageData;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.raster.Raster2;

/**
 * Parses a Begin Segment field, the image data that follows it, and the segment's closing End
 * Segment field.
 */
public class BeginSegment2
{
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.ioca.i");
	private String name;
	private OptionsEnum options = null;
	private ImageDataParser header = null;
	private int segmentCount = 0;
	private boolean extendedMode;

	public BeginSegment2(String segmentName, AfpRecord buffer, OptionsEnum options) throws BadSfidException
	{
		debugContext.entry();
		this.options = options;
	    this.name = segmentName;
        // leader
		int code   = buffer.getUByte(0);
		int length = buffer.getUByte(1);
		// Accepts only code 0x70 with a length of 0 or 4; any other leader throws.
		if (!(code == 0x70) || !( (length == 0) || (length == 4) ))
		{
			throw new BadSfidException(buffer,"Bad Begin Segment");
		}
		// Skips the code and length bytes plus the optional 4-byte name, so the image data starts
		// at offset 0.
		buffer.incrementPosition(2+length);
        header =  new ImageDataParser(name, buffer);
  		// This must run after the image data is parsed, since it consumes the fields that remain
  		// up to End Segment.
  		skipToEndOfSegment(buffer);
  		debugContext.exit();
	}

    //-------------------------------------------------------------------------------
    /**
	 * Skips data until it either reaches the End Segment field (0x71) or the end
	 * of the buffer. Throws a Bad Sfid Exception if no End Segment field with a
	 * zero length is found there.
	 */
    //-------------------------------------------------------------------------------
	private final void skipToEndOfSegment(AfpRecord buffer) throws BadSfidException
	{
		int code = buffer.getUByte(0);
		int length = buffer.getUByte(1);
		// The loop stops at the first 0x71 code or at the end of the buffer; running out of data
		// leaves the last code read, which then fails the check below.
		while ( buffer.getBytesLeft() > 0 && code != 0x71 )
		{
			// skip to next field; a 0xfe tag carries a two-byte code and length
			buffer.incrementPosition(2+length);
			code = buffer.getUByte(0);
			length = buffer.getUByte(1);
			if  (code == 0xfe)
			{
				code   = buffer.getMvsUInt2(0);
				length = buffer.getMvsUInt2(2);
			}
		}
		// The last field in the Begin Segment should be the End Segment field.
		if ( code != 0x71 || length != 0 )
		{
			throw new BadSfidException(buffer, "Bad Begin Segment");
		}
		// Consumes End Segment so the caller resumes after the segment.
		buffer.incrementPosition(2+length);
	}


    //-------------------------------------------------------------------------------
	/**
	 *  Returns the segment name.
	 */
    //-------------------------------------------------------------------------------
	public String getName() 	        {return name;}

	// These parameters are used to delegate to the Image Data function parser.
    public int getUnitBase()            {return header.getImageSize().getUnitBase();}
	public int getXResolution()            {return header.getImageSize().getXResolution();}
	public int getYResolution()          {return header.getImageSize().getYResolution();}
	public int getXSize()           {return header.getImageSize().getXSize();}
	public int getYSize()           {return header.getImageSize().getYSize();}
	public CompressedImageData getDecoder(int height, int width) {return header.getDecoder(height, width);}
	public D2eImage getImage()          {return header.getImage();}
	public Raster2 getRaster()           { return header.getImage().getRaster(); }
	/**
	 * Taken from the tile state of the parsed image data.
	 */
	public boolean isTiled()            { return header.isInTile(); }
	public ImageContext pollTile()      {return header.pollTile();}
}
