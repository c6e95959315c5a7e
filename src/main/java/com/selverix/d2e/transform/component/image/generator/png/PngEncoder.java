/*
 * Builds an in-memory PNG for a 1-bit, two-colour indexed image, either from caller-supplied rows
 * copied unchanged (encode) or from a BufferedImage raster whose elements are packed to bits here
 * (encodeImage). Both paths write the signature, IHDR, PLTE, one zlib-compressed IDAT and IEND
 * into a growing buffer. position is the next write offset and size the highest byte written. The
 * buffer is then trimmed to size, and an IOException while compressing makes the result null.
 */
package com.selverix.d2e.transform.component.image.generator.png;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class PngEncoder {

     protected BufferedImage image;
     protected int width;
     protected int height;
    protected int position;
    protected byte[] buffer;
    protected int size;
    protected byte[] tempBytes;
    protected byte[] chunkBuffer;
    protected int headerStart;
    protected int dataStart;
    protected int reserved;
    /**
     * Shared by every chunk writer; each resets it before use, so no chunk's CRC depends on an
     * earlier one.
     */
    protected CRC32 crc = new CRC32();
    protected long crcValue;
    protected boolean flag;
    protected int reserved2;
    protected int transferType;
    protected int numBands;
    protected int compressionLevel;
    protected WritableRaster raster;
    protected byte[] pixelData;

    /**
     * The fixed eight-byte PNG signature that must open every PNG stream.
     */
    private static final byte[] SIGNATURE = {(byte) 0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a};

    public PngEncoder() {
    }
    public PngEncoder(BufferedImage image, int compressionLevel) {
        this.image = image;        
        this.compressionLevel = compressionLevel;
    }

    /**
     * Each row copies transcodingWidth bytes from dataContent unchanged, and decoders read them as
     * one bit per pixel because the header declares bit depth 1. The width argument reaches only
     * the header, and if the constructor was given an image, the header uses that image's size
     * instead.
     */
    public byte[] encode(byte[] dataContent, int width, int height,
    int transcodingWidth, int compresionLevel){
        
    	compressionLevel = compresionLevel;
        if (dataContent == null) {
            return null;
        }
        pixelData = dataContent;
        this.width = width;
        this.height = height;
        
        // Initial capacity estimate: width 100 and height 50 give 101*50*3+200 = 15350 bytes.
        // writeBytes grows the array when chunks exceed this.
        buffer = new byte[(width + 1) * height * 3 + 200];
        
        size = 0;
        position = this.writeBytes(SIGNATURE, 0);
        headerStart = position;
        this.writeHeader();
        dataStart = position;
        if (this.writePixelData(transcodingWidth)) {
            this.writeEnd();
            buffer = this.resize(buffer, size);
        } else {
            buffer = null;
        }
        return buffer;
    }
    
    /**
     * Uses the image and compression level from the two-argument constructor and returns null when
     * no image was given.
     */
    public byte[] encodeImage() {
        if (image == null) {
            return null;
        }
        width = image.getWidth(null);
        height = image.getHeight(null);
        if (!this.initRaster()) {
        	return null;
        }
        
        buffer = new byte[(width + 1) * height * 3 + 200];
        
        size = 0;
        position = this.writeBytes(SIGNATURE, 0);
        headerStart = position;
        this.writeHeader();
        dataStart = position;
        if (this.writeImageData()) {
            this.writeEnd();
            buffer = this.resize(buffer, size);
        } else {
            buffer = null;
        }
        return buffer;
    }
    protected boolean initRaster() {
    	raster = image.getRaster();
    	raster.getNumDataElements();
    	transferType = raster.getTransferType();
    	numBands = 1;
    	return true;
    }
    /**
     * Writes the 25-byte IHDR chunk: length 13 (four bytes each for width and height plus five
     * single bytes), then the type, the data and the CRC.
     */
    private final void writeHeader() {
    
        // The local headerStart marks the byte after the length field and shadows the field of the
        // same name, so the CRC below covers the type and the 13 data bytes, as PNG requires.
        int headerStart = position = this.writeInt(13, position); /* header length */
        position = this.writeChunkType("IHDR", position);

        if (image != null) {
            width = image.getWidth(null);
            height = image.getHeight(null);
        }

        position = this.writeInt(width, position);
        position = this.writeInt(height, position);
        // Bit depth 1 and colour type 3 (indexed, which requires PLTE), then compression method 0,
        // filter method 0 and no interlace.
        position = this.writeByte(1, position);
        position = this.writeByte(3, position);
        position = this.writeByte(0, position);
        position = this.writeByte(0, position);
        position = this.writeByte(0, position);
        crc.reset();
        crc.update(buffer, headerStart, position - headerStart);
        crcValue = crc.getValue();
        position = this.writeInt((int) crcValue, position);
    }
    /**
     * Two palette entries of three bytes each, hence length 6: index 0 is white (-1 written as
     * 0xFF) and index 1 is black. The CRC is fed from the local values rather than from the
     * buffer, which gives the same result.
     */
    protected void writePalette() {
    	byte[] pallete = {-1, -1, -1, 0, 0, 0};
    	position = this.writeInt(6, position); /* header length */
    	position = this.writeChunkType("PLTE", position);
    	crc.reset();
    	
            crc.update("PLTE".getBytes());
        
        position = this.writeBytes(pallete, position);
        
            crc.update(pallete);
        
        crcValue = crc.getValue();
        position = this.writeInt((int) crcValue, position);
    }    
    
    /**
     * Any nonzero raster element becomes palette index 1 (black) and zero stays white; all rows go
     * through one deflate stream into a single IDAT chunk.
     */
    protected boolean writeImageData() {
        int maxPos = height;
        int maxPixel = width;
    
        Deflater deflater = new Deflater(Deflater.BEST_SPEED);
        ByteArrayOutputStream deflateBuffer = new ByteArrayOutputStream(1024);
        DeflaterOutputStream deflaterStream = new DeflaterOutputStream(
                deflateBuffer, deflater);
        // The cast requires a byte transfer type; for any other type getDataElements returns a
        // different array type and the cast throws ClassCastException.
        byte[] data = (byte[]) raster.getDataElements(0, 0,
                                                      width, height, null);
        writePalette();
        try {
            int pos;
            
            for (int i = 0; i < maxPos; i++) {
            	pos = i * width;
            	// one data element a pixel; the 1-bit rows take eight pixels a byte, high bit first
            	byte[] row = new byte[(width + 7) / 8];
            	// Width 10 gives 2-byte rows, and pixel x=9 sets bit 0x80 >> 1 = 0x40 of row[1].
            	for (int x = 0; x < maxPixel; x++)
            		if (data[pos + x] != 0)
            			row[x / 8] |= (byte) (0x80 >> (x % 8));
           	      // Filter type 0 (none) must precede every scanline in the compressed stream.
           	      deflaterStream.write(0);
                
              	deflaterStream.write(row, 0, row.length);
            
            }
            // Closing finishes the deflate stream, so deflateBuffer holds the complete data before
            // its length is written.
            deflaterStream.close();
            byte[] dataByte = deflateBuffer.toByteArray();
            int dataLength = dataByte.length;
            crc.reset();
            
            // The chunk length is the compressed size; the CRC covers "IDAT" plus the compressed
            // bytes, not the length field.
            position = this.writeInt(dataLength, position);
            position = this.writeChunkType("IDAT", position);
            crc.update("IDAT".getBytes());
            position = this.writeBytesWithLength(dataByte, dataLength, position);
            crc.update(dataByte, 0, dataLength);
            crcValue = crc.getValue();
            position = this.writeInt((int) crcValue, position);
           
            deflater.finish();
        } catch (IOException e) {
            System.err.println(e.toString());
            return false;
        }

        return true;
    
    }
    /**
     * Row i starts at offset i * transcodingWidth, so transcodingWidth 13 puts row 2 at offset 26.
     * If pixelData is too short, DeflaterOutputStream throws IndexOutOfBoundsException, which this
     * method does not catch.
     */
    protected boolean writePixelData(int transcodingWidth) {
        int maxPos = height;
        int maxPixel = width;
    
        Deflater deflater = new Deflater(Deflater.BEST_SPEED);
        ByteArrayOutputStream deflateBuffer = new ByteArrayOutputStream(1024);
        DeflaterOutputStream deflaterStream = new DeflaterOutputStream(
                deflateBuffer, deflater);
        byte[] data = pixelData;
        writePalette();
        try {
            int pos;
            for (int i = 0; i < maxPos; i++) {
            	pos = i * transcodingWidth;
            	
           	      deflaterStream.write(0);
                
              	deflaterStream.write(data, pos, transcodingWidth);
            
            }
            deflaterStream.close();
            byte[] dataByte = deflateBuffer.toByteArray();
            int dataLength = dataByte.length;
            crc.reset();
            
            position = this.writeInt(dataLength, position);
            position = this.writeChunkType("IDAT", position);
            crc.update("IDAT".getBytes());
            position = this.writeBytesWithLength(dataByte, dataLength, position);
            crc.update(dataByte, 0, dataLength);
            crcValue = crc.getValue();
            position = this.writeInt((int) crcValue, position);
           
            deflater.finish();
        } catch (IOException e) {
            System.err.println(e.toString());
            return false;
        }

        return true;
    }
    
    /**
     * Copies the first min(old.length, lengthBytes) bytes, so it both grows the buffer (the new
     * tail is zero) and trims it to the written size.
     */
    protected byte[] resize(byte[] old, int lengthBytes){
        byte[] newBuffer = new byte[lengthBytes];
        System.arraycopy(old, 0, newBuffer, 0, Math.min(old.length,lengthBytes));
        return newBuffer;
    }
    
    /**
     * Grows by the larger of 1000 bytes and data.length, which is enough room while writePosition
     * lies within the current buffer, as every caller's position does. Returns the offset after
     * the copy, which callers store in position.
     */
    protected int writeBytes(byte[] data, int writePosition){
        size = Math.max(size, writePosition+data.length);
        if (data.length + writePosition > buffer.length) {
            buffer =this.resize(buffer,buffer.length + Math.max(1000, data.length));
        }
        System.arraycopy(data, 0, buffer, writePosition, data.length);
        return writePosition + data.length;
    }
    
    protected int writeBytesWithLength(byte[] data, int length,int writePosition){
        size = Math.max(size, writePosition+length);
        if (length + writePosition > buffer.length) {
            buffer =this.resize(buffer,buffer.length + Math.max(1000, length));
        }
        System.arraycopy(data, 0, buffer, writePosition, length);
        return writePosition + length;
    }
    
    
    protected int writeChunkLength(int length,int writePosition){return writeInt(length, writePosition);}

    /**
     * Big-endian, as PNG stores lengths, dimensions and CRCs, so 13 becomes 00 00 00 0D. A CRC32
     * value cast to int keeps its low 32 bits, which hold the whole CRC.
     */
    protected int writeInt(int integer, int writePosition){ return writeBytes(new byte[]{(byte) (integer >>> 24), (byte) (integer >>> 16), (byte) (integer >>> 8), (byte) integer}, writePosition);}

    protected int writeByte(int value, int writePosition){return writeBytes(new byte[]{(byte) value}, writePosition);}

    protected int writeChunkType(String type, int writePosition){return writeBytes(type.getBytes(), writePosition);}

    /**
     * IEND carries no data, so its CRC covers only the four type bytes.
     */
    protected void writeEnd() {
        
        position = this.writeInt(0, position); // 0-Length
        position = this.writeChunkType("IEND", position);
        crc.reset();
        crc.update("IEND".getBytes());
        crcValue = crc.getValue();
        position = this.writeInt((int) crcValue, position);
    }
}
