package com.selverix.d2e.api.jpeg;

import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.compress.BitReader;
import com.selverix.d2e.util.compress.BitWriter;
import com.selverix.d2e.util.compress.Group4;
import com.selverix.d2e.util.compress.LzwCompressor;
import com.selverix.d2e.util.image.BitmapImageWrapper;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.framework.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class converts JPEG images to TIFF images.
 */
public class JpegToTiff
{
    // Licensing constants ---------------------------------------------------------------------------
    private static final String ONLY_AUTHORIZED_USER = "ExampleCorp"; //$NON-NLS-1$
    private static final String COPYRIGHT_NOTICE =
		"(C) Copyright The Acme Corp. 2008"//$NON-NLS-1$
		+"Licensed Material - Program Product of Acme Corp."//$NON-NLS-1$
		+"www.acme.example"//$NON-NLS-1$
		+"ALL RIGHTS RESERVED"//$NON-NLS-1$
		+"TiffAppender is a registered product of Acme Corp. and is sold as a licensed product."//$NON-NLS-1$
		+"This Product has restricted use."//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		+"The software and information contained herein are proprietary to, and"//$NON-NLS-1$
		+"comprise valuable trade secrets of, Acme Corp., which intends to"//$NON-NLS-1$
		+"preserve as trade secrets such software and information."//$NON-NLS-1$
		+"This software is furnished pursuant to a written license agreement and"//$NON-NLS-1$
		+"may be used, copied, transmitted, and stored only in accordance with"//$NON-NLS-1$
		+"the terms of such license and with the inclusion of the above copyright"//$NON-NLS-1$
		+"notice. This software and information or any other copies thereof may"//$NON-NLS-1$
		+"not be provided or otherwise made available to any other person."//$NON-NLS-1$
		+"Contact Acme Corp. if you wish to obtain a license and a legal right to use Acme Tiff" //$NON-NLS-1$
		+"Appender." //$NON-NLS-1$
		+"www.acme.example" //$NON-NLS-1$
		+"sales@acme.example" //$NON-NLS-1$
		+"555 555 0100"; //$NON-NLS-1$
    private static final String EXPIRES_ON_YYYYMMDD = "20090131"; //$NON-NLS-1$
    private static String NEVER = "Never"; //$NON-NLS-1$
    
    // -------------------------------------------------------------------------------
    
    // TIFF compression types.
    private static final int CCITT4 = 4; // CCITT Group 4
    private static final int LZW_COMPRESSION = 5; // LZW

    // TIFF.6 Data type descriptors
    private static final int ASCII = 2;
    private static final int SHORT = 3;
    private static final int INT = 4;
    private static final int RATIONAL = 5;

    // TIFF.6: 8.1 Baseline Field Reference Guide //
    /** BaseLine. A general indication of the kind of data contained in this subfile.*/
    private static final int NEWSUBFILETYPE = 254;
    /** BaseLine. The number of columns in the image */
    private static final int IMAGEWIDTH = 256;

    /** BaseLine. The number of rows (sometimes described as scanlines) */
    private static final int IMAGELENGTH  = 257;

    /** BaseLine. Number of bits per component. */
    private static final int BITSPERSAMPLE  = 258;

    /** BaseLine. Compression scheme used on the image data.*/
    private static final int COMPRESSION  = 259;

    /** BaseLine. The color space of the image data.*/
    private static final int PHOTOMETRICRICHINTERPRETATION  = 262;

    /** Exstensions. Document Name*/
    private static final int DCUMENTNAME  = 269;

    /** BaseLine. For each strip, the byte offset of that strip. */
    private static final int STRIPOFFSETS  = 273;

    /** BaseLine. The number of components per pixel. */
    private static final int SAMPLESPERPIXEL  = 277;

    /** BaseLine. The number of rows per strip. */
    private static final int ROWSPERSTRIP  = 278;

    /** BaseLine. For each strip, the number of bytes in the strip after compression. */
    private static final int STRIPBYTECOUNTS  = 279;

    /** BaseLine. The number of pixels per unit in the image width (x-direction) */
    private static final int XRESOLUTION  = 282;

    /** BaseLine. The number of pixels per unit in the image length (y-direction) */
    private static final int YRESOLUTION  = 283;

    /** BaseLine. The unit of measurement for XResolution and YResolution. The same unit is used for both
		XResolution and YResolution */
    private static final int RESOLUTIONUNIT  = 296;
    
    /** Exstensions. The software name. */
    private static final int SOFTWARE  = 305;
    /** Exstensions. The date time. */
    private static final int DATETIME  = 306;

    
    // Members -------------------------------------------------------------------------------

	/// <summary>
	/// Use a dynamically changing buffer to save on memory allocation for each incoming request.
	/// </summary>
    private BitWriter m_bitWriter = new BitWriter(1000);  

    private byte[] m_workBuf; // holds the TIFF for return
    private int m_workPos; // useful for growing TIFF and writing integers

    /// <summary>
    /// The length of the TIFF in the work buffer.
    /// </summary>
    private int m_workLength;
    
    private ByteArrayRange m_bar= new ByteArrayRange(null, 0, 0);

    
    // Constructor ---------------------------------------------------------------------------
    
	public JpegToTiff()
	{		
        // Fixed-width yyyyMMdd strings sort in date order, so a later day compares greater and the
        // constructor throws.
        if (EXPIRES_ON_YYYYMMDD != NEVER)
        {
            String nowDate = new SimpleDateFormat("yyyyMMdd").format(new Date()); //$NON-NLS-1$
            if (nowDate.compareTo(EXPIRES_ON_YYYYMMDD) > 0)
            {
                throw new RuntimeException("Sorry, this product has expired.  Contact Acme for an update. now=" //$NON-NLS-1$
                        +nowDate+" EXPIRED_ON_YYYYMMDD="+EXPIRES_ON_YYYYMMDD); //$NON-NLS-1$
            }
        }
    }

	// Public methods -------------------------------------------------------------------------
	
	/// <summary>
	/// Convert a JPEG to a TIFF.
	/// </summary>
	/// <param name="threshold">Converts to dithered bitonal if 0, to bitonal by threshold if > 0, grayscale if < 0.</param>
	/// <param name="imageData">The JPEG image data.</param>
	/// <returns>The TIFF ByteArrayRange containing the converted JPEG image.</returns>
    public ByteArrayRange convert(int threshold, byte[] imageData)
	{
		return convert(threshold, imageData, 0, imageData.length);
	}
    
    public ByteArrayRange convert(int threshold, RandomAccessFile in, long jpeg_position, int jpeg_byte_count) throws IOException
    {
        // The JPEG is read into the work buffer. It is decoded before that buffer is reused for
        // the TIFF.
        ensureWorkBufHasRoom(jpeg_byte_count);
        in.seek(jpeg_position);
        in.read(m_workBuf, 0, jpeg_byte_count);
        return convert(threshold, m_workBuf, 0, jpeg_byte_count);
	} 
	
	
	/// <summary>
	/// Convert a JPEG to a TIFF.
	/// </summary>
	/// <param name="threshold">Converts to dithered bitonal if 0, to bitonal by threshold if > 0, grayscale if < 0.</param>
	/// <param name="imageData">The JPEG image data.</param>
	/// <param name="off">The offset of the JPEG image data.</param>
	/// <param name="len">The length of the JPEG image data.</param>
	/// <returns>The TIFF ByteArrayRange containing the converted JPEG image.</returns>
	public ByteArrayRange convert(int threshold, byte[] imageData, int off, int len)
	{
		try
		{
	        BitmapImageWrapper w = new BitmapImageWrapper();
	        w.load(new ByteArrayInputStream(imageData, off, len));
	        D2eImage bitmap = w.getImage();
	        int y_resolution = w.getYResolution();
	        int x_resolution = w.getXResolution();
			int image_width = bitmap.getWidth();
			int image_height = bitmap.getHeight();
			int bitsPerSample;
			int compression;
			int photoMetricInterpretationWhiteIs0;
			
			byte[] image_buf;
			
			// Color type 5 images are converted to type 5 first.
			int colorType=bitmap.getColorType();
			if (colorType == 5)
				bitmap = bitmap.convert(5);
			
			// A positive threshold packs one source byte per pixel into 1 bit. Pixels at or below
			// the threshold set the bit, and with photometric 0 a set bit is black.
			if (threshold > 0)
			{
		        byte[] pixels = bitmap.getPixels();
		        
		        int nSrc=pixels.length;
		        // Each row is padded to whole bytes. For example, width 10 gives 2 bytes per row,
		        // so 10 x 4 pixels need 8 bytes.
		        image_buf = new byte[((image_width + 7) / 8) * image_height];
		        int dst=0;
		       
		        // Setup TIFF information 
		        int srcPtr=0;
		        int color;
		        int srcBit;
		        byte dstBuf;
				
		        for (int r = 0; r < image_height; r++)
		        {
					srcBit = 0x80;
					dstBuf = (byte)0;
					
					for (int c = 0; c < image_width; c++)
					{
						color = (int)pixels[srcPtr++]&0x00ff; // remove sign bit
						if (color <= threshold)
						{
							dstBuf |= srcBit; // OR in a bit.
						}
						
						// Next col.
						srcBit >>>= 1; // unsigned shift right.
						if (srcBit == 0)
						{
							image_buf[dst]=dstBuf;
							dstBuf = 0;
							srcBit = 0x80;
							dst++;
						}
					}
					
					// This flushes the partial last byte of a row, so every row starts on a byte
					// boundary as the Group4 step expects.
					if (srcBit != 0x80) // For images that are not byte aligned along x
					{
						image_buf[dst]=dstBuf;
						dst++;
					}
				}

				bitsPerSample= 1;
				photoMetricInterpretationWhiteIs0=0;
				compression = CCITT4;
			}
			else if (threshold == 0)
			{
				// Threshold 0 leaves the bitonal conversion to convert(0), and width and height
				// are taken from its result.
				D2eImage d2ebitmap= bitmap.convert(0);
				image_buf = d2ebitmap.getPixels();
				bitsPerSample= 1;
				photoMetricInterpretationWhiteIs0=0;
				compression = CCITT4;
				image_width = d2ebitmap.getWidth();
				image_height= d2ebitmap.getHeight();
			}
			else // negative threshold means grayscale.
			{
		        // Setup TIFF information 
		        image_buf = bitmap.getPixels(); 
		        LzwCompressor comp = new LzwCompressor();
				
			    BitReader reader = new BitReader(image_buf, 0, image_buf.length);
			            
			    // Reset shared bitwriter.
			    m_bitWriter.reset();
			    comp.compress(reader, m_bitWriter, 0,0,0);
			            
			    image_buf=m_bitWriter.getBufferReference();
			    // From here on, len holds the compressed size. The strip byte count and the final
			    // copy both use it.
			    len=m_bitWriter.getBytesUsed();
			    compression = LZW_COMPRESSION;
				// Photometric 1 means black is zero, so grayscale is stored unchanged.
				bitsPerSample= 8;
	            photoMetricInterpretationWhiteIs0=1;
			}
		
			if (compression==CCITT4) // After that, compress the CCITT4 data.
			{
		        BitReader bitReader = new BitReader(image_buf, 0, image_buf.length);
			            
		        // Reset shared bitwriter.
		        m_bitWriter.reset();
		        Group4 comp = new Group4();
		        // This row stride matches the padding used when the bits were packed.
		        int align_width_bytes = (image_width+7)/8;
		        comp.compress(bitReader, m_bitWriter, image_width,image_height,align_width_bytes);
			            
		        image_buf=m_bitWriter.getBufferReference();
			    len=m_bitWriter.getBytesUsed();
			}
		/* Create TIFF header structure according to TIFF spec: 
		 *
		 struct header_t {
		     WORD   byteorder;        // 49 49 or 4d 4d 
		     WORD   version_number;   // 42
		     DWORD IFD_offset;        // Typical: 00000008
		     WORD   IFD_count;        // Should be = 13 
		     ifd_t  new_subfile_type;             		// Tag 254
		     ifd_t  image_width;                  		// Tag 256
		     ifd_t  image_height;                 		// Tag 257
		     ifd_t  bits_per_sample;              		// Tag 258 
		     ifd_t  compression;                  		// Tag 259
		     ifd_t  photometric_interpretation;   		// Tag 262 
		     ifd_t  strip_offset;                 		// Tag 273 
		     ifd_t  samples_per_pixel;   		     		// Tag 277
		     ifd_t  rows_per_strip;              		// Tag 278 
		     ifd_t  strip_byte_counts;         		// Tag 279
		     ifd_t  x_resolution;   		 		  		// Tag 282
		     ifd_t  y_resolution;   		 		  		// Tag 283  
		     ifd_t  resolution_unit;   		 		  	// Tag 296  
		     DWORD  next_IFD_offset;      // 0x00000000 
		     DWORD x_resolution_val1;
		     DWORD x_resolution_val2;
		     DWORD y_resolution_val1;
		     DWORD y_resolution_val2;
		 };
		 */
			final int TIFF_HEADER_SIZE= 8 + 2 + 13*12 + 4;
			// The header is 8 bytes, then a 2-byte tag count, 13 entries of 12 bytes (156), and a
			// 4-byte next-IFD pointer, which gives 170. The two resolution rationals take 16 more
			// bytes, so the strip starts at 186.
			final int STRIP_BUFFERS_POSITION = TIFF_HEADER_SIZE + 4*4;
			// The work buffer must hold the header plus the compressed strip.
			final int INIT_BUFFER_SIZE=STRIP_BUFFERS_POSITION+len; 
			m_workLength =INIT_BUFFER_SIZE;
			ensureWorkBufHasRoom(m_workLength);
			
			m_workPos=0;
			// All multi-byte values are written little-endian to match this byte-order mark.
			writeShort(0x4949);  // Intel order.
		    writeShort(42); // version #
		    writeInt(8); // offset to IFDNew
		    // This count must equal the number of writeIfd calls that follow, since the rationals
		    // are placed right after them.
		    writeShort(13); // number of tags.
			
		    /* tag 254	(DWORD) Type of image
		       Bit 1 set = reduced resolution version.
		       Bit 2 set = one page of many
		       Bit 3 set = transparency mask
			   0: 1st page and full resolution, 1:1st page and reduced res, 2,3,4,..2nd,3rd,4th,... page
			*/
		    writeIfd(NEWSUBFILETYPE, INT, 1, 0);
		        
		    // Tag 256 (SHORT) Image Width
		    writeIfd(IMAGEWIDTH,SHORT, 1, image_width);        

		    // Tag 257 (SHORT) Image Length.
		    writeIfd(IMAGELENGTH,SHORT,1,image_height);      

		    // Tag 258 (SHORT) BitsPerSample.
		    writeIfd(BITSPERSAMPLE,SHORT,1,bitsPerSample);

		    // Tag 259: (SHORT_) Compression.
		    // 4 == CCITT G4 (2D) MSB first.  	 
		    // 5 == LZW
		    writeIfd(COMPRESSION,SHORT,1, compression);

		    // Tag 262 (SHORT).
		    writeIfd(PHOTOMETRICRICHINTERPRETATION,SHORT,1, photoMetricInterpretationWhiteIs0);
		        
		    // Tag 273. Strip Offset (DWORD) byte position in the file of the start of the strip.
		    writeIfd(STRIPOFFSETS,INT,1,STRIP_BUFFERS_POSITION);

		    // Tag 277. Samples per pixel (SHORT).
		    writeIfd(SAMPLESPERPIXEL,SHORT,1, 1);

		    // Tag 278. Rows per strip (int) - the whole image is one strip. 
		    writeIfd(ROWSPERSTRIP,INT,1, image_height);

		    // Tag 279.  Strip byte counts.
		    writeIfd(STRIPBYTECOUNTS,INT,1, len);
		       
		    // Tag 282.  XResolution (RATIONAL).
		    writeIfd(XRESOLUTION,RATIONAL,1, TIFF_HEADER_SIZE); 

		    // Tag 283.  YResolution (RATIONAL).
		    writeIfd(YRESOLUTION, RATIONAL,1, TIFF_HEADER_SIZE+8);
		      
		    // Tag 296. Resolution unit 3 = cm, 2= in   
		    writeIfd(RESOLUTIONUNIT,SHORT,1, 2); 
				       
		    writeInt(0);  // Null pointer to next IFD.

		    // Offset 170
		    // X RESOLUTION (2 Rational)  <-- These must start at position 170;
			writeInt(x_resolution);
		    // The denominator is 1, so the resolution is stored as whole pixels per unit.
		    writeInt(1);


		    // YRESOLUTION (2 Rational)
			writeInt(y_resolution);
		    writeInt(1);   

		    // The compressed strip is copied to offset 186, where the StripOffsets tag points.
		    System.arraycopy(image_buf, 0, m_workBuf, STRIP_BUFFERS_POSITION, len);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failure is rethrown unchecked, and the returned range is not updated.
			throw new RuntimeException("Error converting JPEG to TIFF", e); //$NON-NLS-1$
		}
		
		// The same range object is returned on every call, so a caller must use its data before
		// converting again.
		m_bar.reset(m_workBuf, 0, m_workLength);
		// Dropping the reference hands the array to the range. The next conversion then allocates
		// a fresh buffer instead of overwriting the returned TIFF.
		m_workBuf=null;
		return m_bar;
	}

	
	private void writeShort(int s)
	{
		m_workBuf[m_workPos]=(byte)(s & 0x00FF);
		m_workPos++;
		// The low byte is written first, which is little-endian order.
		m_workBuf[m_workPos]=(byte)((s >>> 8) & 0x00FF); // unsigned right shift
		m_workPos++;
	}
	
	
	private void writeInt(int i)
	{
		// The low byte is written first, which is little-endian order.
		m_workBuf[m_workPos]=(byte)(i & 0x00FF);
		m_workPos++;
		m_workBuf[m_workPos]=(byte)((i >>> 8) & 0x00FF); // unsigned right shift
		m_workPos++;
		m_workBuf[m_workPos]=(byte)((i >>> 16) & 0x00FF); // unsigned right shift
		m_workPos++;
		m_workBuf[m_workPos]=(byte)((i >>> 24) & 0x00FF); // unsigned right shift
		m_workPos++;
	}
	
	
	/**
	 * Each entry is 12 bytes: tag, type, count and value. A SHORT value written as a little-endian
	 * int lands in the entry's first two bytes.
	 */
	private void writeIfd(int tag, int kind, int numberOfValues, int returnValueOrOffset)
	{
		writeShort(tag);
		writeShort(kind);
		writeInt(numberOfValues);
		
		// Caller writes value or else offset if false.
		writeInt(returnValueOrOffset);
	}
	
	
	private void ensureWorkBufHasRoom(int len)
	{
		// The buffer is reused when it is big enough and replaced, not grown, otherwise.
		if (m_workBuf==null || m_workBuf.length < len)
		{
			m_workBuf = new byte[len]; 
		}
	}
	
	
	// Test harness only.
	public static void main(String[] args)
	{
		if (args.length == 0) 
		{
			//Use this file as argv[0]: jpeg_file_name
			args= new String[] {"00000111.JPG", "00000110.JPG", "00000008.JPG"}; //$NON-NLS-1$
		}
		
		try
		{
			JpegToTiff jtt =new JpegToTiff();
			byte [] jpeg=FileUtil.getFileBytes(new java.io.File(args[0]));

			ByteArrayRange tiff = jtt.convert(0, jpeg);
			
			FileOutputStream fos = new FileOutputStream(args[0]+"_dither.tif"); //$NON-NLS-1$
			fos.write(tiff.m_data, tiff.m_offset, tiff.m_length);
			fos.close();
			tiff = jtt.convert(120, jpeg);
			fos = new FileOutputStream(args[0]+"_th120.tif"); //$NON-NLS-1$
			fos.write(tiff.m_data, tiff.m_offset, tiff.m_length);
			fos.close();
			
			tiff = jtt.convert(-1, jpeg);
			fos = new FileOutputStream(args[0]+"_gray.tif"); //$NON-NLS-1$
			fos.write(tiff.m_data, tiff.m_offset, tiff.m_length);
			fos.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException("Error converting JPEG to TIFF",e);
		}
		
		System.out.println("JPEGToTiff is finished!");
	}
}
