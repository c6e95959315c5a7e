/*
 * Encodes a bitonal raster, or one page of it, as a PNG stream written straight to the given
 * OutputStream. writePng loads the width, height and pixel bytes into instance fields. It then
 * writes the signature, a header chunk, a palette chunk followed by one compressed data chunk, and
 * an end chunk. Each chunk is a big-endian length, its type bytes, its data and a CRC-32 over type
 * and data. Because a call keeps its state in fields, one instance must not encode two images at
 * the same time. The compression buffer is cached per thread.
 */
package com.selverix.d2e.transform.component.web.generator;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.transform.common.messages.GenerateExceptionMessage;
import com.selverix.d2e.util.raster.BitonalRaster;
import com.selverix.d2e.util.raster.Raster2;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * 
 * The PngWriter writes a raster as a PNG image.
 * 
 **/


public class PngWriter
{
    private static final byte [] SIGNATURE = {-119, 80, 78, 71, 13, 10, 26, 10};
    /**
     * Holds one ByteArrayOutputStream per thread, created with 30000 bytes and reset on reuse, so
     * repeated encodes on a thread share a buffer.
     */
    private static ThreadLocal bufferCache = new ThreadLocal();
    private static final byte [] ihdrType  = {73, 72, 68, 82};
    /**
     * Five bytes written after width and height; they are part of the 13-byte header data and its
     * CRC.
     */
    private static final byte [] ihdrTail  = {1, 3, 0, 0, 0};
    /**
     * Per-instance scratch array: writeHeader overwrites all eight bytes with width and height
     * before writing it, so the initial values never reach the output.
     */
    private final byte [] sentinel = {-1, -1, -1, -1, -2, -2, -2, -2};
    private static final byte [] plteType  = {80, 76, 84, 69};
    private static final byte [] idatType  = {73, 68, 65, 84};
    private static final byte [] iendType  = {73, 69, 78, 68};
    /**
     * Default palette of six bytes, matching the fixed length that writePalette declares.
     */
    private static final byte [] transparentKey = {-1, -1, -1, 0, 0, 0};
    private static byte[] defaultTail = {1, 3, 0, 0, 0};
    private CRC32 crc = new CRC32();
    private int width;
    private int height;
    /**
     * Running count of bytes written so far, starting with the signature; every write helper
     * returns the advanced value.
     */
    private int position;
    private int reserved;
    private int chunkStart;
    private int dataStart;
    private int reservedCount;
    private long crcValue;
    /**
     * Passed to Deflater; a level outside -1 to 9 makes the Deflater constructor throw, and that
     * is wrapped below like any other failure.
     */
    private int compressionLevel;
    private byte [] rawData;
    private byte [] scratch;
    
    private OutputStream out = null;
    private byte [] palette = transparentKey;


    /**
     * Writes signature, IHDR, PLTE, IDAT and IEND in that order; page 0 takes the raster itself,
     * other pages come from getPage. Any failure is wrapped in a SelverixException.
     */
    public void writePng(BitonalRaster bd,OutputStream out, int compression,short pageNumber) throws SelverixException
    {
    	try
        {
           compressionLevel = compression;
           int rowBytes = bd.getBytesPerRow();

           // Page 0 encodes the raster itself. Any other number takes size, pixels and row length
           // from the page that getPage returns.
           if (pageNumber == 0)
           {
               width        = bd.getWidth();
               height       = bd.getHeight();
               rawData      = bd.getPixelData(true);
           }
           else
           {
               Raster2 r2   = bd.getPage(pageNumber);
               width        = r2.getWidth();
               height       = r2.getHeight();
               rawData      = r2.getPixelData(true);
              rowBytes      =  r2.getBytesPerRow();
           }
           this.out = out;

           // Starts the count at the signature's eight bytes.
           position = writeBytes(SIGNATURE, 0);
           chunkStart = position;
           
           writeHeader();
           dataStart = position;
           writeImageData(rowBytes);
           writeEnd();
        }
        catch (Exception e)
        {
        	// Every exception, runtime ones included, is reported with the same message text and
        	// carries the original as its cause.
        	Message m = new Message(GeneratorMessageID.GENERATE_EXCEPTION,
                    "PngWriter",
                    "IO Error while encoding Png");	
        	GenerateExceptionMessage msg = new GenerateExceptionMessage(
                    "PngWriter",
                    "IO Error while encoding Png");
        	SelverixException e2 = new SelverixException(e, m);
    		e2.setBaseMessage(msg);
    		throw e2;
        }
    }
   
    
    public void useTransparentKey()
    {
        palette = transparentKey;
    }

    
    public void setPalette(byte [] palette)
    {
        this.palette = palette;
    }
    
    private final void writeHeader() throws Exception
    {
        // The header data is 13 bytes: 4 for width, 4 for height and the 5 tail bytes.
        position = writeInt(13, position);
        int j = 0;
        // Big-endian split; a width of 300 (0x12C) gives 0, 0, 1, 44.
        sentinel[j++] = (byte)((width >> 24) & 0xff);
        sentinel[j++] = (byte)((width >> 16) & 0xff);
        sentinel[j++] = (byte)((width >> 8) & 0xff);
        sentinel[j++] = (byte)(width & 0xff);
        sentinel[j++] = (byte)((height >> 24) & 0xff);
        sentinel[j++] = (byte)((height >> 16) & 0xff);
        sentinel[j++] = (byte)((height >> 8) & 0xff);
        sentinel[j++] = (byte)(height & 0xff);
        
        position = writeBytes(ihdrType, position);
        position = writeBytes(sentinel, position);
        position = writeBytes(ihdrTail, position);
        
        // The CRC covers the type and data bytes but not the length word.
        crc.reset();
        crc.update(ihdrType);
        crc.update(sentinel);
        crc.update(ihdrTail);

        crcValue = crc.getValue();
        // Only the low 32 bits of the CRC are kept and written big-endian.
        position = writeInt((int)crcValue, position);
    }

  
    private final void writePalette() throws Exception
    {
        // The declared length is fixed at 6, so a palette given to setPalette has to be six bytes
        // long to match it.
        position = writeInt(6, position);
    
        position = writeBytes(plteType, position);                
    
        crc.reset();
        crc.update(plteType);

        position = writeBytes(palette, position);                
        
        crc.update(palette);
    
        crcValue = crc.getValue();
        position = writeInt((int)crcValue, position);
    }


    private final void writeImageData(int rowBytes) throws Exception
    {
        int scanLines = height;          
        int lineSize =  width;
        Deflater deflater = new Deflater(compressionLevel);
        // Reusing the thread's buffer needs the reset so that an earlier image's bytes are not
        // sent again.
        ByteArrayOutputStream bs = (ByteArrayOutputStream) bufferCache.get();
        if (bs == null)
        {
            bs = new ByteArrayOutputStream(30000);
            bufferCache.set(bs);
        }
        else
        {
            bs.reset();
        }
        
        // This local stream shadows the field: compressed bytes go into the buffer, not the
        // output.
        DeflaterOutputStream out = new DeflaterOutputStream(bs, deflater);
                 
        // The palette chunk reaches the output before the data chunk, which is written only after
        // compression ends.
        writePalette();
        // The whole pixel array is compressed in one pass; close finishes the deflate stream so
        // that the buffer then holds the complete data.
        out.write(rawData);
        out.close();
        byte [] chunk = bs.toByteArray();
        int chunkLength = chunk.length;
         
        // The chunk length is the compressed size, not the raw pixel size.
        position = writeInt(chunkLength, position);    
        position = writeBytes(idatType, position);                
        crc.reset();
        crc.update(idatType);
        position = writeBytesAt(chunk, chunkLength, position);                

        crc.update(chunk, 0, chunkLength);

        crcValue = crc.getValue();
        position = writeInt((int)crcValue, position);
       
        deflater.finish();
    }
        
   
    
    private final int writeBytes(byte [] bytesToWrite, int position) throws Exception
    {
        out.write(bytesToWrite);
        return  position + bytesToWrite.length;
    }

    
    private final int writeBytesAt(byte [] bytesToWrite, int length, int position) throws Exception
    {
        out.write(bytesToWrite);
        return position+length;
    }


    /**
     * Writes the value big-endian as four bytes; 13 gives 0, 0, 0, 13.
     */
    private final int writeInt(int intToWrite, int position) throws Exception
    {
        out.write( (intToWrite >> 24) & 0xff );
        out.write( (intToWrite >> 16) & 0xff );
        out.write( (intToWrite >> 8) & 0xff );
        out.write( (intToWrite & 0xff) );
        return position + 4;
    }
    
  
    private final int writeByte(int bytesToWrite, int position) throws Exception
    {
        out.write( bytesToWrite );
        return position + 1;
    }


    private final void writeEnd()  throws Exception
    {
        // The end chunk has zero length, so its CRC covers only the type bytes.
        position = writeInt(0, position);
        
        position = writeBytes(iendType, position);
        
        crc.reset();
        crc.update(iendType);
        crcValue = crc.getValue();
        position = writeInt((int)crcValue, position);
    }


}
