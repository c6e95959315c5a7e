/*
 * Writes a bitonal raster in the LP3 layout, an 18-byte header followed by the bytes from
 * getBytes(false); BufferedImage input produces no output.
 */
package com.selverix.d2e.transform.component.image.generator;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParm;
import com.selverix.d2e.util.raster.BitonalRaster;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

public class Lp3Writer  extends ImageEncoder{
   
    
    public Lp3Writer(){
    	
    	
    }
    
    
    /*
     *  LP3 Header format (shorts are little-endian)
     *   
     *  byte[0] - byte[1] Resolution in DPI
     *  byte[2] - byte[3] Columns
     *  byte[4] - byte[5] Bytes per row
     *  byte[6] - byte[7] Rows
     *  byte[8] - byte[13] Ascii string "tsting"
     *  byte[14] - byte[17] end of header 0x00 0x00 0x00 0x00
     * 
     */

    @Override
    public void writeRaster(BitonalRaster raster, OutputStream os, ImageGeneratorParm igp) throws SelverixException {

        // Bytes per row is taken from the raster rather than derived from the column count.
        int byteCount = raster.getBytesPerRow();

        int resolution = igp.getFinalDpi();
        
        byte[] end = {0x00,0x00,0x00,0x00};
        
        String label = "tsting";
        byte[] asciString;
        byte[] rasterBytes;

        try
        {
        	asciString = label.getBytes("ISO8859_1");
            
            // rows holds the column count and cols the row count, matching the header's order of
            // columns before rows.
            int rows = raster.getColumns();
            int cols = raster.getRows();
            
            rasterBytes = raster.getBytes(false);
            
            
            // Unlike JpegWriter, this method neither flushes nor closes the stream; the caller
            // keeps it.
            writeShort(os, resolution);
            writeShort(os, rows);
            writeShort(os, byteCount);
            writeShort(os, cols);
            os.write(asciString);
            os.write(end);
            os.write(rasterBytes);
            
        }
        catch (Exception ioe)
        {
            // Any failure, including an unsupported charset, is wrapped with the generic LP3
            // message.
            Message m = new Message(GeneratorMessageID.GENERATE_EXCEPTION, "LP3Writer", "IO Error while encoding LP3");
            throw new SelverixException(ioe, m);
        }
    }
    
    /**
     * Writes the low 16 bits little-endian: 300 becomes 0x2C then 0x01, and 70000 is truncated to
     * 4464.
     */
    private final  void writeShort(OutputStream os, int value) throws Exception
    {
        os.write((value & 0x00ff));
        os.write((value >> 8) & 0x00ff);
    }


	@Override
	public void writeBufferedImage(BufferedImage image, OutputStream outputStream, ImageGeneratorParm parameters) throws SelverixException {
		
	}
    
    
}
