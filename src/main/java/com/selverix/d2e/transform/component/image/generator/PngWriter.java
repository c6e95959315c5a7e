/*
 * Encodes either a bitonal raster or an 8-bit gray or RGB BufferedImage as a PNG byte stream,
 * written straight to the caller's OutputStream. Each public write method first sets the image
 * fields (size, bit depth, color type, scanlines and compression level). It then emits the
 * signature, IHDR, an optional PLTE, the IDAT chunks and IEND, in that order. Every chunk is a
 * length, a four-byte type code, the data, then a CRC32 over the type and data, computed with the
 * shared crc instance. Because these fields hold state across calls, one writer must not encode
 * two images concurrently; only the compression buffer is kept per thread.
 */
package com.selverix.d2e.transform.component.image.generator;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.transform.common.BaseGenerator;
import com.selverix.d2e.transform.common.messages.GenerateExceptionMessage;
import com.selverix.d2e.transform.component.tif.generator.parm.ColorDepthEnum;
import com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParm;
import com.selverix.d2e.util.raster.BitonalRaster;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class PngWriter extends ImageEncoder
{
	// Signature bytes required
	private final static byte [] pngSignature = { (byte)0x89, (byte)0x50, (byte)0x4e, (byte)0x47, 
												  (byte)0x0d, (byte)0x0a, (byte)0x1a, (byte)0x0a };

	/**
	 * Four-byte chunk type code written after each chunk length and fed into that chunk's CRC, as
	 * are the three codes below.
	 */
	private final static byte [] ihdrType = { (byte)0x49, (byte)0x48, (byte)0x44, (byte)0x52 };

	private final static byte [] idatType = { (byte)0x49, (byte)0x44, (byte)0x41, (byte)0x54 };

	private final static byte [] iendType = { (byte)0x49, (byte)0x45, (byte)0x4e, (byte)0x44 };

	private final static byte [] plteType = { (byte)0x50, (byte)0x4c, (byte)0x54, (byte)0x45 };

	/**
	 * Holds one ByteArrayOutputStream per thread, which writeIdat reuses to collect deflated data
	 * so repeated encodes on a thread keep the same buffer.
	 */
	private static ThreadLocal bufferCache = new ThreadLocal();

	// White, black values
	private final static byte [] defaultPalette = { (byte)0xff, (byte)0xff, (byte)0xff, (byte)0x00, (byte)0x00, (byte)0x00 };

	private BaseGenerator context; // Generator context

	private byte bitDepth = 1; // Number of bits in each pixel

	/**
	 * PNG color type 3 is indexed color, matching the 1-bit palette output of writeRaster;
	 * writeBufferedImage switches it to 0 or 2.
	 */
	private byte colorType = 3; // PNG color type

	private byte compressionMethod = 0; // Algorithm for compression

	private byte filterMethod = 0; // Filter method

	private byte interlaceMethod = 0; // Non-zero for 7-pass interlace (adam7)

	private int width; // Width of image

	private int height; // Height of image

	private byte [] scanlines; // Raster image as a set of scanlines

	private int compressLevel; // Compression level for Deflater

	private byte [] palette = null; // Palette as RGB set

	private OutputStream output = null; // Output bytes written here

	private CRC32 crc = new CRC32(); // CRC checksum class

	/**
	 * Running byte count since the signature; each write helper returns the offset it was given
	 * plus the bytes it wrote.
	 */
	private int bytesWritten; // Bytes written so far

	public PngWriter(BaseGenerator context)
	{
		super();
		this.context = context;
	}

	@Override
	public void writeRaster(BitonalRaster raster, OutputStream stream, ImageGeneratorParm parms) throws SelverixException
	{
		this.output = stream;

		this.compressLevel = parms.getPngCompress();
		this.width = raster.getWidth();
		this.height = raster.getHeight();
		this.scanlines = raster.getBytes(true);
		int stride = raster.getStride();
		
		try
		{
			// The count restarts here at the signature length, 8.
			bytesWritten = writeBytes(pngSignature, 0);
			writeIhdr();
			// PLTE has to come after IHDR and before the first IDAT for an indexed image.
			writePlte();
			writeIdat(stride);
			writeIend();
		}
		catch (Exception e)
		{
			new Message(GeneratorMessageID.GENERATE_EXCEPTION, "PngWriter", "IO Error while encoding Png");
			GenerateExceptionMessage m = new GenerateExceptionMessage("PngWriter", "IO Error while encoding Png");
			SelverixException xe = new SelverixException(e, new Message(GeneratorMessageID.GENERATE_EXCEPTION, "PngWriter", "IO Error while encoding Png"));
			xe.setBaseMessage(m);
			throw xe;
		}
	}


	@Override
	public void writeBufferedImage(BufferedImage image, OutputStream stream, ImageGeneratorParm parms) throws SelverixException
	{
		ColorDepthEnum colorDepth = parms.getColorDepth();
		// GRAYSCALE maps to color type 0 with one 8-bit sample per pixel, and FULLCOLOR maps to
		// color type 2 with three 8-bit RGB samples.
		if(colorDepth.equals(ColorDepthEnum.GRAYSCALE))
		{
			this.bitDepth = 8;
			this.colorType = 0;
		}
		else if(colorDepth.equals(ColorDepthEnum.FULLCOLOR))
		{
			this.bitDepth = 8;
			this.colorType = 2;
		}
		
		this.compressionMethod = 0;
		this.filterMethod = 0;
		this.interlaceMethod = 0;
		this.output = stream;

		this.compressLevel = parms.getPngCompress();
		byte[] image1dArray=null;
		this.width = image.getWidth();
		this.height = image.getHeight();
		// The image must be backed by a DataBufferByte, or this cast throws ClassCastException
		// outside the try block, before any byte is written.
		image1dArray = ( (DataBufferByte) image.getRaster().getDataBuffer()).getData();
		//bitDepth scanLines
		int scanLineLength = 0;
		if (colorDepth.equals(ColorDepthEnum.GRAYSCALE))
		{
			scanLineLength = this.width;
		}
		else if (colorDepth.equals(ColorDepthEnum.FULLCOLOR))
		{
			scanLineLength = this.width* 3;
		}
		// Each PNG row is one filter-type byte followed by the pixel bytes; for example, a
		// 100-pixel-wide RGB image with 50 rows gives 301 bytes per row and 15050 in total.
		this.scanlines = new byte[this.height* (scanLineLength + 1)] ;
		int Startpos = 0;
		//modify scanlines to include filter byte at starting of each row
		int readindex = 0, writeindex = 0;
		// Each source row is copied shifted by one, and the filter byte stays 0 (no filtering)
		// because the new array is zero-filled; for a 4-pixel gray image, row 2 has Startpos 10,
		// so source bytes 8..11 land at 11..14.
		for(int i=0;i<this.height;i++){
			Startpos= (scanLineLength + 1) * i;
			readindex= scanLineLength * i;
			for (int j = 0; j < scanLineLength; j++) {
				this.scanlines[Startpos + 1] = image1dArray[readindex++]; //0th location is kept for the filter byte
				Startpos++;
			}
		}
		
		try
		{
			bytesWritten = writeBytes(pngSignature, 0);
			writeIhdr();
			// No PLTE chunk is written for the gray and RGB color types.
			writeIdat(scanLineLength);
			writeIend();
		}
		catch (Exception e)
		{
			new Message(GeneratorMessageID.GENERATE_EXCEPTION, "PngWriter", "IO Error while encoding Png");
			GenerateExceptionMessage m = new GenerateExceptionMessage("PngWriter", "IO Error while encoding Png");
			SelverixException xe = new SelverixException(e, new Message(GeneratorMessageID.GENERATE_EXCEPTION, "PngWriter", "IO Error while encoding Png"));
			xe.setBaseMessage(m);
			throw xe;
		}
	}


	public void useDefaultPalette()
	{
		this.palette = defaultPalette;

	}

	public void setPalette(byte [] b)
	{
		this.palette = b;

	}

	private final void writeIhdr() throws Exception
	{
		// The IHDR data is 13 bytes: a 4-byte width and a 4-byte height (big-endian), then five
		// single-byte fields.
		int length = 13;
		bytesWritten = writeInt(length, bytesWritten);
		bytesWritten = writeBytes(ihdrType, bytesWritten);
		byte [] temp = new byte[length];
		int u = 0;
		if (this.width > 0)
		{
			temp[u++] = (byte) ( (this.width >> 24) & 0xff);
			temp[u++] = (byte) ( (this.width >> 16) & 0xff);
			temp[u++] = (byte) ( (this.width >> 8) & 0xff);
			temp[u++] = (byte) ( this.width & 0xff);
		}
		if (this.height > 0)
		{
			temp[u++] = (byte) ( (this.height >> 24) & 0xff);
			temp[u++] = (byte) ( (this.height >> 16) & 0xff);
			temp[u++] = (byte) ( (this.height >> 8) & 0xff);
			temp[u++] = (byte) ( this.height & 0xff);
		}
		temp[u++] = this.bitDepth;
		temp[u++] = this.colorType;
		temp[u++] = this.compressionMethod;
		temp[u++] = this.filterMethod;
		temp[u++] = this.interlaceMethod;
		bytesWritten = writeBytes(temp, bytesWritten);
		// Because crc is shared by every chunk, it is reset first; the length field is never
		// included in the CRC.
		crc.reset();
		crc.update(ihdrType);
		crc.update(temp);
		bytesWritten = writeInt( (int) crc.getValue(), bytesWritten);
	}
	
	private final void writePlte() throws Exception
	{
		
		// setPalette(null) therefore ends up with the two-entry default, giving a chunk length of
		// 6.
		if (this.palette == null)
			this.palette = defaultPalette;

		this.bytesWritten = this.writeInt(this.palette.length, this.bytesWritten);
		this.bytesWritten = this.writeBytes(plteType, this.bytesWritten);
		this.bytesWritten = this.writeBytes(this.palette, this.bytesWritten);
		this.crc.reset();
		this.crc.update(plteType);
		this.crc.update( this.palette);
		this.bytesWritten = this.writeInt( (int) this.crc.getValue(), this.bytesWritten);
	}

	private final void writeIdat(int stride) throws Exception
	{
		// All scanlines are deflated into the thread's buffer and then split into IDAT chunks of
		// at most 32768 bytes, each with its own length and CRC; for 70000 compressed bytes,
		// noChunks is 2 and the chunks are 32768, 32768 and 4464 bytes long.
		Deflater deflater = new Deflater(this.compressLevel);
		ByteArrayOutputStream byteArrayStream = (ByteArrayOutputStream) bufferCache.get();
		if (byteArrayStream == null)
		{
			byteArrayStream = new ByteArrayOutputStream(30000);
			bufferCache.set(byteArrayStream);
		}
		else
			byteArrayStream.reset();

		DeflaterOutputStream compressed = new DeflaterOutputStream(byteArrayStream, deflater);
		compressed.write(scanlines);
		// Closing finishes the deflate stream so all compressed bytes, including the zlib trailer,
		// are in byteArrayStream before toByteArray.
		compressed.close();
		byte idat[] = byteArrayStream.toByteArray();
		int len = idat.length;
		byte temp[];
		int noChunks = len / 32768;
		int z = 0;
		int chunkLen = 32768;
		temp = new byte[32768];
		for (int y = 0; y <= noChunks; y++)
		{
			// When len is an exact multiple of 32768, this last pass writes a zero-length IDAT
			// chunk.
			if (y == noChunks)
				chunkLen = len % 32768;
			for (int n = 0; n < chunkLen; n++)
			{
				temp[n] = idat[z++];
			}
			bytesWritten = writeInt(chunkLen, bytesWritten);
			bytesWritten = writeBytes(idatType, bytesWritten);
			bytesWritten = writeBytesRange(temp, chunkLen, bytesWritten);
			crc.reset();
			crc.update(idatType);
			crc.update(temp, 0, chunkLen);
			bytesWritten = writeInt( (int) crc.getValue(), bytesWritten);
		}
		deflater.finish();
	}

	private final void writeIend() throws Exception
	{
		// IEND carries no data, so its CRC covers only the type code.
		bytesWritten = writeInt(0, bytesWritten);
		bytesWritten = writeBytes(iendType, bytesWritten);
		crc.reset();
		crc.update(iendType);
		bytesWritten = writeInt( (int) crc.getValue(), bytesWritten);

	}

	private final int writeBytes(byte b[], int offset) throws Exception
	{
		output.write(b);
		return offset += b.length;
	}

	private final int writeBytesRange(byte b[], int len, int offset) throws Exception
	{
		output.write(b, 0, len);
		return offset += len;

	}

	/**
	 * Writes the value most significant byte first, as PNG requires; 13 becomes 00 00 00 0D.
	 */
	private final int writeInt(int v, int offset) throws Exception
	{
		output.write( (v >> 24) & 0xFF);
		output.write( (v >> 16) & 0xFF);
		output.write( (v >> 8) & 0xFF);
		output.write( (v >> 0) & 0xFF);
		return offset += 4;
	}

	private final int writeByte(int v, int offset) throws Exception
	{
		output.write(v);
		return offset += 1;
	}

}
