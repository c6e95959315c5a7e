/*
 * Encodes a page as JPEG through BitmapImageWrapper, at the quality taken from the parameters. A
 * bitonal raster is wrapped as a D2eImage2, while a BufferedImage's bytes are wrapped as a
 * GrayscaleImage or RgbImage depending on colour depth. Both paths flush and close the given
 * stream after encoding, and they turn IOException into a SelverixException with a generic JPEG
 * message.
 */
package com.selverix.d2e.transform.component.image.generator;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.transform.common.BaseGenerator;
import com.selverix.d2e.transform.common.messages.GenerateExceptionMessage;
import com.selverix.d2e.transform.component.tif.generator.parm.ColorDepthEnum;
import com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.BitmapImageWrapper;
import com.selverix.d2e.util.image.D2eImage2;
import com.selverix.d2e.util.image.GrayscaleImage;
import com.selverix.d2e.util.image.RgbImage;
import com.selverix.d2e.util.raster.BitonalRaster;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.io.OutputStream;

public class JpegWriter extends ImageEncoder{
	
	
	private static final DebugContext debug =
		Debug.getDC("com.selverix.d2e.transform.JpegWriter");

	private BaseGenerator transform;

	
	
	
	
	public JpegWriter(BaseGenerator transform) {
		super();
		DebugContext dc = debug;
		dc.entry();
		
		this.transform = transform;
		
        dc.exit();
	}

	@Override
	public void writeRaster(BitonalRaster raster, OutputStream os, ImageGeneratorParm igp) throws SelverixException {

		Message message = null;
		try
		{

			// Names stand as written: rows holds the raster's column count and cols its row count,
			// passed to D2eImage2 in that order.
			int rows = raster.getColumns();
			int cols = raster.getRows();

			// a set bit is ink, which is what D2eImage2 takes with inverted false
			byte[] rasterBytes = raster.getBytes(false);
			
			D2eImage2 image = new D2eImage2(rows, cols, rasterBytes, false);
			
		    BitmapImageWrapper wrapper = new BitmapImageWrapper();
		    
		    wrapper.setImage(image);
		    wrapper.setQuality(igp.getJpegQuality().getQualityAsFloat());
		    wrapper.encode(os);
		    
			// flush and close the stream
		    if (os != null){
		    	os.flush();
				os.close();
		    }
			
			
		}
		catch (IOException ioe)
		{
			message = new Message(GeneratorMessageID.GENERATE_EXCEPTION, "JpegWriter", "IO Error while encoding Jpeg"
									);
			GenerateExceptionMessage gem = new GenerateExceptionMessage("JpegWriter", "IO Error while encoding Jpeg");

			SelverixException xe = new SelverixException(ioe, message);

			xe.setBaseMessage(gem);

			throw xe;
		}
		
	}


	@Override
	public void writeBufferedImage(BufferedImage image, OutputStream os, ImageGeneratorParm igp) throws SelverixException {

		int rows;
		int cols;
		byte[] rasterBytes;	
		Message message = null;
		
	    try
		{
			// As in writeRaster, rows holds the width and cols the height.
			rows = image.getWidth();
			cols = image.getHeight();
			

			
			WritableRaster wr = image.getRaster();
			// Requires a byte-backed raster such as TYPE_BYTE_GRAY; any other buffer type throws
			// ClassCastException, which the IOException handler does not catch.
			DataBufferByte  dbb = (DataBufferByte) wr.getDataBuffer();
			
			rasterBytes = dbb.getData();

			
		    BitmapImageWrapper wrapper = new BitmapImageWrapper();
		    
		    // For a black-and-white depth, neither branch sets an image on the wrapper before
		    // encode.
		    ColorDepthEnum mode = igp.getColorDepth();
			if (mode.equals(ColorDepthEnum.GRAYSCALE)){
				wrapper.setImage(new GrayscaleImage(rows, cols, rasterBytes));
			} 
			else if (mode.equals(ColorDepthEnum.FULLCOLOR)){
				wrapper.setImage(new RgbImage(rows, cols, rasterBytes));
			}
		    
		    wrapper.setQuality(igp.getJpegQuality().getQualityAsFloat());
		    wrapper.encode(os);
		    
			// flush and close the stream
			os.flush();
			os.close();
			
						
		}
		catch (IOException ioe)
		{
			message = new Message(GeneratorMessageID.GENERATE_EXCEPTION, "JpegWriter", "IO Error while encoding Jpeg");
			GenerateExceptionMessage gem = new GenerateExceptionMessage("JpegWriter", "IO Error while encoding Jpeg");
			// The IOException is kept as the cause, with the generic message for reporting.
			SelverixException xe = new SelverixException(ioe, message);
			xe.setBaseMessage(gem);
			throw xe;
		}
		
	}	
	
}
