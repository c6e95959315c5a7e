package com.selverix.d2e.xdc.component.cprint;

import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;

import java.io.IOException;

/**
 * The BmpReader class is used to extract information from monochrome BMP image files.
 */
public class BmpReader extends ImageReader {

	/**
	 * The debug context name is under the util.image package rather than this class's package, so
	 * debug settings must be keyed by that name.
	 */
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.util.image.BmpReader");
	
	/**
	 * The BMP file header is always 14 bytes; the file size is at offset 2 and the pixel data
	 * offset at offset 10.
	 */
	private static final int FILE_HEADER_SIZE = 14;
	private static final int FILE_SIZE_OFFSET = 2;
	private static final int PIXEL_OFFSET_OFFSET = 10;
	
	/**
	 * The info header is read as 40 bytes; bits per pixel sits at offset 14 within it, width at 4
	 * and height at 8.
	 */
	private static final int INFO_HEADER_SIZE = 40;
	private static final int INFO_HEADER_OFFSET = 14;
	private static final int WIDTH_OFFSET = 4;
	/**
	 * A 1-bit image has two color table entries of 4 bytes each, hence 8 bytes.
	 */
	private static final int COLOR_TABLE_SIZE = 8;
	private static final int TAIL_SIZE = 8;
    private static final int BITS_PER_WORD = 32; 


	/**
	 * The constructor for the BmpReader. 
	 * <br>
	 */
	public BmpReader(D2EInputStream source) throws SelverixIOException {
		super(source);
        DebugContext dc = debugContext;
		dc.entry();

		byte[] fileHeader = new byte[FILE_HEADER_SIZE];
		byte[] infoHeader = new byte[INFO_HEADER_SIZE];
	    byte[] colorTable = new byte[COLOR_TABLE_SIZE];
	    byte[] pixelData;

        int bytesRead;      // Number of bytes read from the file.

        try
        {
			/** Read the file header (14 bytes). **/
			bytesRead = source.read(fileHeader);

			// Anything that is not a full header starting with "BM" leaves valid false and raster
			// null without throwing.
			if ((bytesRead == fileHeader.length) &&
				(fileHeader[0] == 'B') &&
				(fileHeader[1] == 'M'))
            {
				/** The third field in the file header is the offset until we get
				to the start of the pixel data. 
				**/
                int offset = readUInt32 (fileHeader, PIXEL_OFFSET_OFFSET);

				/** Read the info header (40 bytes). **/
				bytesRead = source.read(infoHeader);
				// Only 1 bit per pixel is accepted; other depths leave the reader invalid.
				if ((bytesRead == infoHeader.length)
                    &&
					(readUInt16 (infoHeader, INFO_HEADER_OFFSET) == 1)) // one bit per pixel
				{
					// The stored info header size may exceed the 40 bytes read above.
					long infoGap = (readUInt32 (infoHeader, 0) & 0xFFFFFFFFL) - INFO_HEADER_SIZE;

					/** Get the next 8 bytes - the color table. **/
					bytesRead = skipBytes (source, infoGap) ? source.read(colorTable) : -1;

					// Both values are widened as unsigned so an offset larger than the stored file
					// size gives a negative size, which the next check rejects.
					long pixelDataSize = (readUInt32(fileHeader, FILE_SIZE_OFFSET) & 0xFFFFFFFFL)
							- (offset & 0xFFFFFFFFL);

					if ((bytesRead == colorTable.length) &&
						(pixelDataSize > 0) &&
						(pixelDataSize <= Integer.MAX_VALUE))
					{
						/** All good so far.  Allocate the array for reading in the bits.
						 One way to avoid a single big I/O would be to read in the
						 bits one scan line at a time. **/
						pixelData = new byte[(int) pixelDataSize];
						long pixelGap = (offset & 0xFFFFFFFFL) - FILE_HEADER_SIZE - INFO_HEADER_SIZE
								- Math.max(infoGap, 0) - COLOR_TABLE_SIZE;
                    
						/** Read the full file and process the bits. **/
						bytesRead = skipBytes (source, pixelGap) ? source.read(pixelData) : -1;

				        // Height is read as signed; a negative height (top-down bitmap) fails the
				        // height > 0 check below.
				        int width = readUInt32 (infoHeader, WIDTH_OFFSET);
				        int height = readUInt32 (infoHeader, WIDTH_OFFSET+4);

						// Each scan line takes a whole number of 32-bit words, so a 20-pixel row
						// uses 4 bytes; all rows together must fit in the pixel data.
						if ((bytesRead == pixelData.length) &&
							(width > 0) && (height > 0) &&
							(((width + (long) BITS_PER_WORD - 1) / BITS_PER_WORD) * (BITS_PER_WORD/8) * height
								<= pixelData.length))
						{
							/** Allocate the same size bitmap for return. **/

							// The BMP scanlines are padded to a DWORD boundary.
							// Compute the width, in bytes, to subtract from the
							// start of the incoming byte array address.
                            int imagePlaneWidth = (int) ((width + (long) BITS_PER_WORD - 1) / BITS_PER_WORD);
                            // Example: width 20 gives imagePlaneWidth 1, rasterWidth 3 and
                            // eRasterWidth 4, so one padding byte per row is dropped.
                            int rasterWidth = (int) ((width + 7L) / 8);
                            int eRasterWidth = ( imagePlaneWidth * (BITS_PER_WORD/8) );
                            
                            // The mask clears the tail end bits of the last raster byte. When the width
                            // is a multiple of 8 the shift is 0 and no bits are cleared.
                            byte tailEndMask  = (byte)((0xFF << ((8 - (width % 8)) % 8)) & 0xFF);
                           	                            
							/** Alocate the byte array to hold the bmp data */                            
							byte[] bitmap = new byte[rasterWidth * height];

                            // Copy the scan lines from pixelData to bitmap, starting with the last one.
							for (int iSource=pixelData.length-eRasterWidth, iTarget=0;
									 iSource >=0 && iTarget < bitmap.length;
									 iSource -= eRasterWidth, iTarget+=rasterWidth)
							{
								// BMP rows run bottom-up, so the copy starts at the last row in
								// pixelData and writes the top row of bitmap first.
								System.arraycopy (pixelData, iSource, bitmap, iTarget, rasterWidth);

                                // Invert each byte so that black (zeros) become ones
                                // and white (ones) become zeros.
                                for (int x = 0; x < rasterWidth; x++)
                                {
                                    // Inverting makes set bits mean black in the raster.
                                    bitmap[iTarget + x] = (byte)~bitmap[iTarget + x];
                                }
                                
                                // clean up the tailend bits so they are zero. Note that the tailEndMask is
                                // prepared in the previous steps. 
                                bitmap[iTarget +rasterWidth-1] = (byte)(bitmap[iTarget +rasterWidth-1] & tailEndMask);
                            }

							// The raster width is rasterWidth * 8, so it is rounded up to a
							// multiple of 8 and can exceed the BMP width; the tail bits are zeroed
							// above.
							super.raster = new Raster2 (rasterWidth << 3, height, bitmap, 
							   Raster2.PHOTOMETRIC_YCBCR, 
							   "Windows bitmap", // Creator
							   0); // Creation Date
							// Set only after the raster is built, so isValid() is true only when
							// every check passed.
							super.valid = true;
						} // endif (bytesRead == pixelData.length)
					} // endif (bytesRead == colorTable.length)
				} // endif (bytesRead == infoHeader.length &&
							 //	readUInt16 (infoHeader, INFO_HEADER_OFFSET) == 1)
            } // endif ((bytesRead == fileHeader.length) && ...
        }
        catch (IOException e) 
        {
			// I/O failures are rethrown; format mismatches above are not errors and only leave the
			// reader invalid.
			throw new SelverixIOException (e);
        } // try

		/** Write debug messages if necessary. **/
        if (dc.isEnabled(9))
            dc.log (9, this.toString());
		dc.exit();

	} // BMPReader



	/**
	 * Reads a little-endian unsigned 16-bit value at the given offset.
	 */
    private final int readUInt16 (byte[] b, int offset)
	{
        // Little-endian: byte at offset is the low byte, e.g. {0x01, 0x00} gives 1.
        return ((b[offset+1] & 0xff) << 8) | (b[offset] & 0xff);
    } 



	/**
	 * Reads and discards count bytes; returns false if the stream ends first.
	 */
	private static boolean skipBytes (D2EInputStream in, long count) throws IOException
	{
		while (count > 0)
		{
			int n = in.read(new byte[(int) Math.min(count, 4096)]);
			if (n <= 0)
				return false;
			count -= n;
		}
		return true;
	}



	/**
	 * Reads a little-endian 32-bit value at the given offset.
	 */
	private final int readUInt32 (byte[] b, int offset)
	{
		// The result is a signed int; values of 2^31 or more come out negative, so callers mask
		// with 0xFFFFFFFFL when they need the unsigned value.
		return ((b[offset+3] & 0xff) << 24) | ((b[offset+2] & 0xff) << 16) |
			   ((b[offset+1] & 0xff) << 8) | (b[offset] & 0xff);
    } 


	/**
	 * Main method that can be used for testing.
	 * <br><br>
	 */
	public static void main (String[] a)
	{
	    try
	    {
            IoUtility ioUtility = new IoUtility();
            FileDefList fdImage = new FileDefList ("fdImage");
            // Expects the image file name as the first argument.
            fdImage.addEntry (new FileDef (a[0]));
		    D2EInputStream stream = ioUtility.createInputStream (fdImage);
		    
		    BmpReader bmpReader = new BmpReader(stream); 															
            System.out.println (bmpReader.toString());
            // getRaster() is null when the file was not accepted, so this line throws for an
            // invalid image.
            System.out.print (bmpReader.getRaster().getImage().toString());
			stream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        } // try

	} // main


} // BmpReader
