package com.selverix.d2e.transform.component.image.generator;

import com.selverix.d2e.dcom.TiffHeader;
import com.selverix.d2e.dcom.TiffIfd;
import com.selverix.d2e.dcom.TiffIfdCollection;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.transform.common.BaseGenerator;
import com.selverix.d2e.transform.common.messages.GenerateExceptionMessage;
import com.selverix.d2e.transform.component.tif.generator.parm.ColorDepthEnum;
import com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParm;
import com.selverix.d2e.transform.component.image.generator.parm.TiffBitFillOrderEnum;
import com.selverix.d2e.transform.component.image.generator.parm.TiffCompressEnum;
import com.selverix.d2e.util.BitUtility;
import com.selverix.d2e.util.compress.BitReader;
import com.selverix.d2e.util.compress.BitWriter;
import com.selverix.d2e.util.compress.Group4;
import com.selverix.d2e.util.compress.LzwCompressor;
import com.selverix.d2e.util.compress.Packbits;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.BitonalRaster;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.Deflater;

/**
 * 
 * Writes raster and buffered images as TIFF.
 * 
 */

public class TiffWriter2 extends ImageEncoder
{

	private static final DebugContext traceRoot = Debug.getDC("com.selverix.d2e.transform.TiffWriter");
	private static final DebugContext traceAddPage = Debug.getDC("com.selverix.d2e.transform.component.image.generator.tiffWriter.addPage");
	private static final DebugContext traceClose = Debug.getDC("com.selverix.d2e.transform.component.image.generator.tiffWriter.close");
	private static final DebugContext traceWriteHeader = Debug.getDC("com.selverix.d2e.transform.component.image.generator.tiffWriter.writeTiffHeader");
	private static final DebugContext traceOpen = Debug.getDC("com.selverix.d2e.transform.component.image.generator.tiffWriter.open");
	private static final DebugContext traceCompress = Debug.getDC("com.selverix.d2e.transform.component.image.generator.tiffWriter.compress");

	// Fields that will be used for Ifds
	private static final byte zeroByte = 0;
	private static final byte oneByte = 1;

	/**
	 * Number of IFD entries when a FillOrder entry is included. Without it there are 16 entries.
	 */
	private static final byte maxIfdEntries = 17;
	private static final String softwareVersion = "1.1";
	private static final int oneInt = 1;
	private static final byte twoByte = 2;
	private static final byte threeByte = 3;
	private static final int fourInt = 4;
	private static final int fiveInt = 5;
	private static final int eightInt = 8;
	
	private static final int packBitsCode = 32773;

	public static final byte fillOrderLeftRight = 0;
	public static final byte fillOrderRightLeft = 1;

	// Instance variables
	private BaseGenerator context; // Generator context

	private ImageGeneratorParm parameters;

	private OutputStream output; // Output destination stream

	private byte [] rasterBytes; // Raster data for a single page

	private byte [] compressedBytes; // File bytes after compression

	private int stripByteCount; // Computed length of strip bytes

	private byte [] headerBytes; // Tiff header bytes

	private int pageCount; // Total pages written to stream

	private int bitsPerSample = 1; // Number of bits per sample (defaults to
									// bitonal)
	private int photometric = 0; // Photometric interpretation

	private int samplesPerPixel = 1; // Number of samples per pixel

	private TiffIfdCollection ifdCollection; // Contains all Ifd's for the page

	private TiffIfd [] ifds; // Array of Ifds for quick access

	private int imageWidth; // Number of Pixels/scanline

	private int imageHeight; // Number of scanlines

	private int fileOffset; // Current position for next file write

	private TiffBitFillOrderEnum fillOrder; // Indicates record order for bits

	private IOException writeError; // First output error of the current file

	public TiffWriter2(BaseGenerator bg)
	{
		DebugContext dc = traceRoot;
		dc.entry();
		this.context = bg;
		// This array is sized for the largest entry set and reused on every page.
		ifds = new TiffIfd [maxIfdEntries];
		ifdCollection = new TiffIfdCollection();
		dc.exit();
	}

	/**
	 * Performs the conversion work.
	 * 
	 * @param raster
	 *            The raster to write.
	 * @param output
	 *            The stream to write to.
	 * @param parms
	 *            The generator parameters.
	 * @throws SelverixException
	 *             if an error occurs.
	 */
	@Override
	public void writeRaster(BitonalRaster raster, OutputStream output, ImageGeneratorParm parms) throws SelverixException
	{
		this.parameters = parms;
		// Bitonal output is always 1 bit, 1 sample, with photometric 0.
		this.bitsPerSample = 1;
		this.photometric = 0;
		this.samplesPerPixel = 1;

		int compressionType = 0;
		int fillOrder = 0;
		int height = 0;
		int width = 0;

		width = raster.getWidth();
		height = raster.getHeight();

		try
		{
			byte [] b = null;
			// Unlike the PNG writer, this requests raster bytes with the false flag, meaning
			// without the layout the PNG scanlines use.
			b = raster.getBytes(false);
			this.open(output);
			this.addPage(b, width, height);
			this.close();
			if (writeError != null)
				throw writeError;
		}
		catch (IOException ioe)
		{
			new Message(GeneratorMessageID.GENERATE_EXCEPTION, "TiffWriter", "IO Error while encoding Tiff");
			GenerateExceptionMessage m = new GenerateExceptionMessage("TiffWriter", "IO Error while encoding Tiff");
			SelverixException xe = new SelverixException(ioe, new Message(GeneratorMessageID.GENERATE_EXCEPTION, "TiffWriter", "IO Error while encoding Tiff"));
			xe.setBaseMessage(m);
			throw xe;
		}
	}

	@Override
	public void writeBufferedImage(BufferedImage image, OutputStream output, ImageGeneratorParm parms) throws SelverixException
	{
		this.parameters = parms;
		ColorDepthEnum colorDepth = this.parameters.getColorDepth();
		if (colorDepth.equals(ColorDepthEnum.GRAYSCALE))
		{
			this.bitsPerSample = 8;
			this.photometric = 1;
			this.samplesPerPixel = 1;
		}
		else if (colorDepth.equals(ColorDepthEnum.FULLCOLOR))
		{
			this.bitsPerSample = 8;
			this.photometric = 2;
			this.samplesPerPixel = 3;
		}
		int compressionType = 0;
		int fillOrder = 0;
		int height = 0;
		int width = 0;

		width = image.getWidth();
		height = image.getHeight();

		try
		{
			byte [] b = null;
			// Assumes a byte-backed raster. For FULLCOLOR, three consecutive bytes form one pixel.
			b = ( (DataBufferByte) image.getRaster().getDataBuffer()).getData();
			this.open(output);
			this.addPage(b, width, height);
			this.close();
			if (writeError != null)
				throw writeError;
		}
		catch (IOException ioe)
		{
			new Message(GeneratorMessageID.GENERATE_EXCEPTION, "TiffWriter", "IO Error while encoding Tiff");
			GenerateExceptionMessage m = new GenerateExceptionMessage("TiffWriter", "IO Error while encoding Tiff");
			SelverixException xe = new SelverixException(ioe, new Message(GeneratorMessageID.GENERATE_EXCEPTION, "TiffWriter", "IO Error while encoding Tiff"));
			xe.setBaseMessage(m);
			throw xe;
		}

	}
	
	
	/**
	 * Starts writing to the specified output stream.
	 * 
	 * @param out
	 *            The output stream to write to.
	 * @throws IOException
	 *             if the was an error writing data to the stream.
	 */
	private final void open(OutputStream out) throws IOException
	{
		DebugContext dc = traceOpen;
		dc.entry();
		output = out;
		pageCount = 0;
		rasterBytes = null;
		writeError = null;
		this.writeTiffHeader();
		dc.exit();
	}

	/**
	 * This method basically defines all of the characteristics of this kind of
	 * page.
	 * 
	 * @param bytes
	 *            The raster data of the page.
	 * @param width
	 *            The page width in pixels.
	 * @param height
	 *            The page height in scanlines.
	 * @return Number of pages written to this output stream.
	 */
	private final int addPage(byte bytes [], int width, int height)
	{
		DebugContext dc = traceAddPage;
		dc.entry();
		try
		{
			// For a page after the first, the previous page's data is written first, with a
			// next-IFD offset that points at the current file position.
			if (++pageCount > 1)
				this.writeChainedPageData();
			imageWidth = width;
			imageHeight = height;
			rasterBytes = bytes;
			this.writeIfdsAndStrings();
		}
		catch (IOException ioe)
		{
			dc.exception(ioe);
			writeError = ioe;
		}
		finally
		{
			dc.exit();
		}
		return pageCount;
	}

	/**
	 * Do whatever necessary is needed to close down the device before its
	 * OutputStream is closed by the controller.
	 * 
	 * @return The number of pages written by this device.
	 */
	private final int close()
	{
		// Always resets page state, even when writing fails, so the same instance can start a
		// fresh file.
		DebugContext dc = traceClose;
		dc.entry();
		int scount = 0;
		try
		{
			this.writeFinalPageData();
		}
		catch (IOException ioe)
		{
			dc.exception(ioe);
			if (writeError == null)
				writeError = ioe;
		}
		finally
		{
			// Release any resources used
			rasterBytes = null;
			compressedBytes = null;
			stripByteCount = 0;
			headerBytes = null;

			// Reset state for subsequent output
			scount = pageCount;
			pageCount = 0;
			imageWidth = 0;
			imageHeight = 0;
			fileOffset = 0;
			dc.exit();
		}

		return scount;
	}

	/**
	 * Writes the tiff header to the output stream.
	 * 
	 * @throws IOException
	 *             from any method called.
	 */
	private final void writeTiffHeader() throws IOException
	{
		DebugContext dc = traceWriteHeader;
		dc.entry();
		try
		{
			output.write(TiffHeader.DEFAULT_HEADER.getHeaderBytes());
			// The header occupies bytes 0 to 7, so the first IFD begins at offset 8.
			fileOffset = 8;
		}
		finally
		{
			dc.exit();
		}
	}

	/**
	 * Builds all of the IFD's for this page, calculates the offsets and
	 * gets all data written to the output stream.
	 * 
	 * @throws IOException
	 *             if there was an output error.
	 */
	private final void writeIfdsAndStrings() throws IOException
	{
		// The FillOrder IFD is left out for left-to-right fill order
		int numberOfIfds = maxIfdEntries;
		fillOrder = parameters.getTiffBitFillOrder();
		if (fillOrder.equals(TiffBitFillOrderEnum.LEFTRIGHT))
			numberOfIfds -= 1;
		int currentIndex = 0;

		// ASCII values are NUL-terminated and padded to an even length so that the next value
		// starts on a word boundary. The IFD count stays the unpadded length, while the padded
		// length advances the offset. For example, "**" plus NUL is 3 bytes, counted as 3 and
		// stored as 4.
		String str = "**" + (char) 0;
		int until = str.length();
		int temp = until; // String length has to be even
		if (until % 2 != 0)
		{
			str = str + (char) 0;
			until++;
		}
		byte [] imageDescription = str.getBytes("US-ASCII");

		String s = "";
		// With a fixed header, the software and date strings are constant, so repeated runs
		// produce identical bytes.
		if (parameters.getFixedHeader())
		{
			s = "Example Imaging Corp." + (char) 0;
		}
		else
		{
			s = "Example Imaging Corp." + " - " + softwareVersion + (char) 0;
		}
		int until21 = s.length();
		int temp21 = until21; // String length has to be even
		if (until21 % 2 != 0)
		{
			s = s + (char) 0;
			until21++;
		}
		byte [] software = s.getBytes("US-ASCII");

		String c = "";
		if (parameters.getFixedHeader())
		{
			c = "1998:12:12 12:12:12" + (char) 0;
		}
		else
		{
			Date d14 = new Date();
			SimpleDateFormat toDateString14 = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
			c = toDateString14.format(d14) + (char) 0;
		}
		int until22 = c.length();
		int temp22 = until22; // String length has to be even
		if (until22 % 2 != 0)
		{
			c = c + (char) 0;
			until22++;
		}
		byte [] dateTime = c.getBytes("US-ASCII");

		int compressionType;
		int newOffset;

		// Determine the compression type of the raster data
		compressionType = compressionCode(parameters.getColorDepth(), parameters.getTiffCompress());

		// Offset arithmetic: the 2-byte entry count, 12 bytes per entry, then the 4-byte next-IFD
		// offset. For example, starting at 8 with 16 entries gives 8 + 2 + 192 + 4 = 206, where
		// the out-of-line values begin.
		newOffset = fileOffset + 2; // IFD starts at the current file offset plus 2 bytes for
							// number ifd entries
		newOffset += numberOfIfds * 12; // This is the IFD portion
		newOffset += 4; // Each IFD ends with four bytes for the next IFD offset

		// Full set of IFDs. NOT ALL WILL BE USED in each file
		int newoffset = newOffset;
		// Values that do not fit inside an entry point at newoffset. Those values must be appended
		// to headerBytes in exactly this order: description, X resolution, Y resolution, software,
		// date.
		ifds[currentIndex++] = ifdCollection.getIfd(254, oneInt, 0); // NewSubfileType
		ifds[currentIndex++] = ifdCollection.getIfd(256, oneInt,this.imageWidth); // ImageWidth
		ifds[currentIndex++] = ifdCollection.getIfd(257, oneInt, imageHeight); // ImageLength
		ifds[currentIndex++] = ifdCollection.getIfd(258, oneInt, bitsPerSample); // BitsPerSample
		ifds[currentIndex++] = ifdCollection.getIfd(259, oneInt, compressionType); // Compression
		ifds[currentIndex++] = ifdCollection.getIfd(262, oneInt, photometric); // PhotometricInterpretation
		if(!fillOrder.equals(TiffBitFillOrderEnum.LEFTRIGHT))
		{
			ifds[currentIndex++] = ifdCollection.getIfd(266, oneInt, 2); // FillOrder
		}
		ifds[currentIndex++] = ifdCollection.getIfd(269, temp, newoffset); // DocumentName
		newoffset += until;
		// A placeholder until the compressed size is known. Its index is saved so the entry can be
		// patched.
		ifds[currentIndex] = ifdCollection.getIfd(273, oneInt, 0); // StripOffsets
		int stripOffset = currentIndex++; // Must be reset before writing
		ifds[currentIndex++] = ifdCollection.getIfd(277, oneInt, samplesPerPixel); // SamplesPerPixel
		ifds[currentIndex++] = ifdCollection.getIfd(278, oneInt, imageHeight); // RowsPerStrip
		ifds[currentIndex] = ifdCollection.getIfd(279, oneInt, 0); // StripByteCounts
		int stripBytes = currentIndex++; // Must be reset before writing
		// Each resolution is a rational value: two 4-byte integers, dpi followed by 1, which is 8
		// bytes.
		ifds[currentIndex++] = ifdCollection.getIfd(282, oneInt, newoffset); // XResolution
		newoffset += 8;
		ifds[currentIndex++] = ifdCollection.getIfd(283, oneInt, newoffset); // YResolution
		newoffset += 8;
		ifds[currentIndex++] = ifdCollection.getIfd(296, oneInt, 2); // ResolutionUnit
		ifds[currentIndex++] = ifdCollection.getIfd(305, temp21, newoffset); // Software
		newoffset += until21;
		ifds[currentIndex++] = ifdCollection.getIfd(306, temp22, newoffset); // DateTime
		newoffset += until22;

		// Set new offset to starting rawdata offset
		newOffset = newoffset;
		fileOffset = newOffset;

		// Determine byte count of the compressed raster data
		writeCompressRaster(compressionType);
		int stripByteCount = compressedBytes.length;

		// Set offset values for the stripOffset and stripBytes IFDs
		int rasterDataOffset = newOffset; // Include padding byte
		// Every block before the strip has even length, so this adjustment only applies if that
		// ever changes.
		if ( (rasterDataOffset % 2) != 0)
			++rasterDataOffset;
		ifds[stripOffset].setValueOffset(rasterDataOffset);
		ifds[stripBytes].setValueOffset(stripByteCount);
		newOffset = rasterDataOffset;
		newOffset += stripByteCount;
		// An odd strip is followed by one pad byte. The next page's offset already includes that
		// byte.
		if ( (stripByteCount % 2) != 0)
			++newOffset;
		fileOffset = newOffset;

		// Actually write the bytes of data to the destination stream
		// Write the IFD section of the tiff IFD
		output.write(this.encodeValue(numberOfIfds, twoByte, oneByte));
		this.writeIfdEntries(numberOfIfds);

		// In memory data for the values referenced by the IFDs of the current page
		//
		headerBytes = new byte [imageDescription.length + 8 + 8 + software.length + dateTime.length];
		int totalBytes = 0;
		System.arraycopy(imageDescription, 0, headerBytes, totalBytes, imageDescription.length);
		totalBytes += imageDescription.length;
		int valueOne = parameters.getFinalDpi();
		byte [] parmv = encodeValue(valueOne, fourInt, oneByte);
		int valueTwo = 1;
		byte [] parmt = encodeValue(valueTwo, fourInt, oneByte);
		System.arraycopy(parmv, 0, headerBytes, totalBytes, fourInt);
		totalBytes += fourInt;
		System.arraycopy(parmt, 0, headerBytes, totalBytes, fourInt);
		totalBytes += fourInt;
		// write twice, for the x and y resolutions
		System.arraycopy(parmv, 0, headerBytes, totalBytes, fourInt);
		totalBytes += fourInt;
		System.arraycopy(parmt, 0, headerBytes, totalBytes, fourInt);
		totalBytes += fourInt;
		System.arraycopy(software, 0, headerBytes, totalBytes, software.length);
		totalBytes += software.length;
		System.arraycopy(dateTime, 0, headerBytes, totalBytes, dateTime.length);

		this.stripByteCount = stripByteCount;
	}

	/**
	 * Actually writes final tiff page data, in strict sequence, to the
	 * destination output stream.
	 * 
	 * @throws IOException
	 *             if there is an unrecoverable error.
	 * 
	 */
	private final void writeFinalPageData() throws IOException
	{
		// A next-IFD offset of 0 marks this page as the last.
		output.write(this.encodeValue(0, fourInt, oneByte));
		// Bits are reversed only at write time. The FillOrder entry value 2 is present exactly
		// when the order is not LEFTRIGHT, so the two stay consistent.
		if (fillOrder.equals(TiffBitFillOrderEnum.RIGHTLEFT))
		{
			byte [] reverseCompressedBytes = new byte [compressedBytes.length];
			for (int i = 0; i < stripByteCount; i++)
			{
				reverseCompressedBytes[i] = BitUtility.reverse(compressedBytes[i]); 
			}
			compressedBytes = reverseCompressedBytes;
		}	
		output.write(headerBytes);
		output.write(compressedBytes);
		if ( (stripByteCount % 2) != 0)
		{
			output.write(this.encodeValue(0, oneByte, oneByte));
		}
	}

	/**
	 * Actually writes chained page data, in strict sequence, to the destination
	 * output stream.
	 * 
	 * @throws IOException
	 *             if there is an unrecoverable error.
	 * 
	 */
	private final void writeChainedPageData() throws IOException
	{
		output.write(this.encodeValue(fileOffset, fourInt, oneByte));
		if (fillOrder.equals(TiffBitFillOrderEnum.RIGHTLEFT))
		{
			byte [] reverseCompressedBytes = new byte [compressedBytes.length];
			for (int i = 0; i < stripByteCount; i++)
			{
				reverseCompressedBytes[i] = BitUtility.reverse(compressedBytes[i]); 
			}
			compressedBytes = reverseCompressedBytes;
		}
		// The value bytes must directly follow the 4-byte next offset, matching the offsets
		// computed in writeIfdsAndStrings.
		output.write(headerBytes);
		output.write(compressedBytes);
		if ( (stripByteCount % 2) != 0)
		{
			output.write(this.encodeValue(0, oneByte, oneByte));
		}
	}

	/**
	 * Actually writes IFD bytes, in strict sequence, to the destination output
	 * stream.
	 * 
	 * @param count
	 *            The number of IFD entries.
	 * @throws IOException
	 *             if there is an unrecoverable error.
	 */
	private final void writeIfdEntries(int count) throws IOException
	{
		for (int i = 0; i < count; i++)
		{
			output.write(ifds[i].getIfdBytes());
		}
	}

	/**
	 * Get the bytes representation for the provided value.
	 * 
	 * @param value
	 *            The value to return as a byte array.
	 * @param size
	 *            The size the value is to be treated as.
	 * @param order
	 *            1 for the least significant byte at index 0, 0 for the most
	 *            significant byte at index 0.
	 * @return The value as a byte array.
	 */
	private final byte [] encodeValue(int value, int size, int order)
	{
		byte [] b = new byte [size];
		// Encode a numeric value into a byte array
		int [] asc = 
		{
			0, 8, 16, 24
		};
		int [] dsc = 
		{
			24, 16, 8, 0
		};
		int [] shifts = null;
		// An order outside 0 or 1 is treated as 0.
		if (order < 0 || order > 1)
			order = 0;
		if (order == 1)
			shifts = asc;
		else if (order == 0)
			shifts = dsc;
		int z = 0;
		for (int i = 0; i < size;)
			b[z++] = (byte) (value >>> shifts[i++]);
		return b;
	}

	/**
	 * Maps settings to TIFF compression codes: 1 none, 4 Group 4, 5 LZW, 8 Deflate, 32773
	 * PackBits. Bitonal pages default to 4 and gray or color pages to 5, with a warning when the
	 * requested mode does not fit the depth. Any other depth gets 1.
	 */
	private final int compressionCode(ColorDepthEnum mode, TiffCompressEnum compressMode)
	{
		int compression = 1;
		if (mode.equals(ColorDepthEnum.BLACKANDWHITE))
		{
			compression = 4;
			if (compressMode.equals(TiffCompressEnum.GROUP4))
			{
				compression = 4;
			}
			else if (compressMode.equals(TiffCompressEnum.NONE))
			{
				compression = 1;
			}
			else
			{
				String strMsg = "Unsupported compression type " + parameters.getTiffCompress().toString() + ", " + "default compression type Group4 is used";
				context.getLogHandler().logSimpleMessage('W', strMsg);
			}
			
		}
		else if (mode.equals(ColorDepthEnum.FULLCOLOR) || mode.equals(ColorDepthEnum.GRAYSCALE))
		{
			compression = 5;
			if (compressMode.equals(TiffCompressEnum.LZW))
			{
				compression = 5;
			}
			else if (compressMode.equals(TiffCompressEnum.FLATE))
			{
				compression = 8;
			}
			else if (compressMode.equals(TiffCompressEnum.PACKBITS))
			{
				compression =  packBitsCode;
			}
			else if (compressMode.equals(TiffCompressEnum.NONE))
			{
				compression = 1;
			}
			else
			{
				String strMsg = "Unsupported compression type " + parameters.getTiffCompress().toString() + ", " + "default compression type LZW is used";
				context.getLogHandler().logSimpleMessage('W', strMsg);
			}
		}
		
		
		return compression;
	}
	
	
	/**
	 * Compresses the raster bits into the page buffer
	 * 
	 * @param compress
	 *            The compression type in the tiff header.
	 * @throws IOException
	 *             will be thrown if any error occurs.
	 */
	private final void writeCompressRaster(int compress) throws IOException
	{
		DebugContext dc = traceCompress;
		dc.entry();
		// The initial capacity is 1000, and the writer's buffer is cloned once compression ends.
		BitWriter writer = new BitWriter(1000);
		BitReader reader = new BitReader(rasterBytes, 0, rasterBytes.length);

		if (compress == 4)
		{
			// Group IV compression
			Group4 group4 = new Group4();
			// Bytes per bitonal row, rounded up. For example, a width of 100 gives 13.
			int line_padding = (imageWidth + 7) / 8;
		
			try
			{
				group4.compress(reader, writer, imageWidth, imageHeight, line_padding, null);
			}
			catch (Exception e)
			{
				throw new IOException("error happened during group4 compression: " + e.getLocalizedMessage());
			}
			compressedBytes = writer.getBufferClone();
		}
		else if (compress == 5)
		{
			// LZW compression
			LzwCompressor lzwCompressor = new LzwCompressor();
			// This value is the number of bytes per row for the current samples per pixel.
			int line_padding = imageWidth * samplesPerPixel;
		
			try
			{
				lzwCompressor.compress(reader, writer, imageWidth, imageHeight, line_padding, null);
			}
			catch (Exception e)
			{
				throw new IOException("error happened during LZW compression: " + e.getLocalizedMessage());
			}
			compressedBytes = writer.getBufferClone();
		}
		
		else if (compress == 8)
		{
			// Deflate compression
			Deflater deflater = new Deflater();
			//0 for no compression and 9 for max compression
			deflater.setLevel(1);
			deflater.setInput(rasterBytes);
			deflater.finish();

			ByteArrayOutputStream outputStream = new ByteArrayOutputStream(rasterBytes.length);
			byte [] buffer = new byte [2000000];

			while (!deflater.finished())
			{
				int noBytes = deflater.deflate(buffer);
				outputStream.write(buffer, 0, noBytes);
			}

			try
			{
				outputStream.close();
			}
			catch (IOException e)
			{
				throw new IOException("error happened during Deflate compression: " + e.getLocalizedMessage());
			}

			compressedBytes = outputStream.toByteArray();
		}
		else if (compress == packBitsCode)
		{
			// PackBits compression
			Packbits packbits = new Packbits();
			int line_padding = imageWidth;
			line_padding = imageWidth * samplesPerPixel;
			
			try
			{
				packbits.compress(reader, writer, imageWidth, imageHeight, line_padding, null);
			}
			catch (Exception e)
			{
				throw new IOException("error happened during PackBits compression: " + e.getLocalizedMessage());
			}
			compressedBytes = writer.getBufferClone();
		}

		else if (compress == 1)
		{
			// No compression
			compressedBytes = rasterBytes.clone();
		}

		dc.exit();
	}

}
