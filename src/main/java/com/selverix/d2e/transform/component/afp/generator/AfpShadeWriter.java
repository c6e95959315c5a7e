package com.selverix.d2e.transform.component.afp.generator;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.Point;
import java.awt.Rectangle;

public class AfpShadeWriter extends AbstractAfpGenerator {
	private static final DebugContext log = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.l");
	private static final byte[] iidPrefix= {0, 0, 9, 96, 9, 96, 0, 0, 0, 0, 0, 0};
	private static final byte[] iidSuffix= {0, 0, 0, 0, 45, 0};
	
	public AfpShadeWriter(AfpGeneratorParm parm) {
		super(parm);
	}

	/**
	 * Writes one shade as a complete image object: begin, output control, descriptor, cell
	 * position, data, end, in that order. The output stream is created on first use only, so later
	 * shades append to the same stream.
	 */
	public void writeShade(XifShadeElement shade, CoordSys cs) {
		if (this.outputDoc == null)
			this.outputDoc= new AfpRecordOutputStream("AfpGeneratorShadeHandlerStream");
		
		int pageRotation= cs.getRotation();
		String imageName= this.generateSequentialName("SHADE");
		
		// first, we have to scale this raster given our cs
		int outputDpi= resolveDpi(shade.getDPI());
		// Shade box extents come in thousandths of a point (72000 units per inch) and are
		// converted straight to output pixels at outputDpi.
		CoordSys shadeCs= new CoordSys(100, 100, 72000, outputDpi, 0);
		// The page coordinate system is cloned before its output resolution is changed, so the
		// caller's instance keeps its own value.
		CoordSys compositeCS= (CoordSys)cs.clone();
		compositeCS.setOutputDpi(outputDpi);
        Raster2 i= super.scaleRaster(shade.getRaster(), shade.getDPI(), /* target dpi */ outputDpi, pageRotation, 0);
        
        // rows whose width is not a multiple of 8 pixels need padded data
        byte[] rasterData= null;
        // Rows that are already a whole number of bytes wide are written as they are; any other
        // width takes the padded form so that each row ends on a byte boundary.
        if (i.getWidth() % 8 == 0)
        	rasterData= i.toByteArray(null);
        else
        	rasterData= i.toPaddedByteArray(null);
        
        Point imageSize= new Point(i.getWidth(), i.getHeight());
        Point destPos= compositeCS.convert(shade.getBboxX(), shade.getBboxY());
        int width= shadeCs.convert(shade.getBboxWidth());
        int height= shadeCs.convert(shade.getBboxHeight());
        
        // placeRectangle applies the page rotation, so the size and position written out are taken
        // from the returned rectangle rather than from the unrotated width and height.
        Rectangle drawRect= super.placeRectangle(pageRotation, destPos.x, destPos.y, width, height, outputDpi, outputDpi);
        Point destSize= new Point((int)drawRect.getWidth(), (int)drawRect.getHeight());
        destPos= drawRect.getLocation();
        
        int colorIndex= toAfpColorIndex(shade.getColor());
        // A color outside the fixed table falls back to index 0 and is logged, so the shade is
        // still written.
        if (colorIndex == -1) {
        	colorIndex= 0; // default is black
        	log.log(0, "No standard afp color for mfct color ( "
        			+shade.getColor().getRed()+","+shade.getColor().getGreen()+","+shade.getColor().getBlue());
        }

		// The begin and end records carry the same generated name, which is cut or padded to 8
		// characters.
		writeBeginImage(imageName);
		writeImageOutputControl(destPos);
		writeImageDataDescriptor(outputDpi, imageSize, destSize, colorIndex);
		writeImageCellPosition(imageSize, destSize);
		writeImageData(rasterData);
		writeEndImage(imageName);
	}
	
	/**
	 * Method writeBeginImage
	 * 
	 * @param imageName		name of the shade object
     *
	 */
	private final void writeBeginImage(String imageName) {
		/* ===========================================
		 *  Write the BIM1 record
		 * ===========================================  */
        // start record
        outputDoc.startRecord(Sfid.BIM1);
        outputDoc.writeEbcdicString(imageName, 8);
        // finish segment
        outputDoc.recordComplete();
	}
	
	/**
	 * Method writeImageOutputControl
	 * 
	 * @param destPos		position of the image
     *
	 */
	private final void writeImageOutputControl(Point destPos) {
		/* ===========================================
		 *  Write the IOC record
		 * ===========================================  */
		outputDoc.startRecord(Sfid.IOC);
		outputDoc.writeMvsInt3(destPos.x); // fXoffset
		outputDoc.writeMvsInt3(destPos.y); // fYoffset
		// 720*16 is 11520, the value written into the rotation field.
		outputDoc.writeMvsInt4(720*16); // fRotation
		outputDoc.incrementPosition(8); // reserved
		outputDoc.writeMvsInt2(1000);
		outputDoc.writeMvsInt2(1000);
		outputDoc.writeMvsInt2(65535);
		outputDoc.recordComplete();
	}
	
	/**
	 * Method writeImageDataDescriptor
	 * 
	 * @param outputDpi		must match the outputDpi set in writeShade
	 * @param pixelSize
	 * @param destSize
	 * @param colorIndex
     *
	 */
	private final void writeImageDataDescriptor(int outputDpi, Point pixelSize, Point destSize, int colorIndex) {
		/* ===========================================
		 *  Write the IID record
		 * ===========================================  */
		outputDoc.startRecord(Sfid.IID);
		outputDoc.writeByteArray(iidPrefix);
		outputDoc.writeMvsInt2(0);
		// resolution in units per 10 inches
		outputDoc.writeMvsInt2(outputDpi * 10);
		outputDoc.writeMvsInt2(outputDpi * 10);
		outputDoc.writeMvsInt2(destSize.x);
		outputDoc.writeMvsInt2(destSize.y);
		outputDoc.writeByteArray(iidSuffix);
		outputDoc.writeMvsInt2(pixelSize.x);
		outputDoc.writeMvsInt2(pixelSize.y);
		// Bits per pixel is 1, which is why the raster rows are packed eight pixels to a byte.
		outputDoc.writeMvsInt2(1);
		outputDoc.writeMvsInt2(colorIndex); // color index for this shade instance
		outputDoc.recordComplete();
	}
	
	/**
	 * Method writeImageCellPosition
	 * 
	 * @param pixelSize		the size of each cell
	 * @param destSize
     *
	 */
	private final void writeImageCellPosition(Point pixelSize, Point destSize) {
		/* ===========================================
		 *  Write the ICP record
		 * ===========================================  */
		outputDoc.startRecord(Sfid.ICP);
		outputDoc.writeMvsInt2(0); // position of top left cell (x,y)
		outputDoc.writeMvsInt2(0);
		outputDoc.writeMvsInt2(pixelSize.x); // x and y size of each cell
		outputDoc.writeMvsInt2(pixelSize.y);
		// Each cell holds the whole raster, and it is repeated across the destination area by the
		// counts given here.
		outputDoc.writeMvsInt2(destSize.x); // number of replicated cells in x and y
		outputDoc.writeMvsInt2(destSize.y);
		outputDoc.recordComplete();
	}
	
	/**
     * Method writeImageData
     * 
	 * @param rasterData		byte array of image data
     *
	 */
	private final void writeImageData(byte[] rasterData) {
		/* ===========================================
		 *  Write the IRD record
		 * ===========================================  */
		outputDoc.startRecord(Sfid.IRD);
		// write entire raster as one record
		outputDoc.writeByteArray(rasterData);
		outputDoc.recordComplete();
	}
	
	/**
	 * Method writeEndImage
	 * 
	 * @param imageName		name of the shade object
     *
	 */
	private final void writeEndImage(String imageName) {
		/* ===========================================
		 *  Write the EIM1 record
		 * ===========================================  */
        // start record
        outputDoc.startRecord(Sfid.EIM1);
        outputDoc.writeEbcdicString(imageName, 8);
        // finish segment
        outputDoc.recordComplete();
	}
	
	/**
	 * Maps only exact RGB values to an index and returns -1 for all others. Each check assigns
	 * independently; because no two triples are the same, at most one of them can match.
	 */
	private final int toAfpColorIndex(MfctColor color) {
		int r= color.getRed(), g= color.getGreen(), b= color.getBlue();
		int idx= -1;
		
		// supported standard (enumerated types only) colors
		if ((r == 0) && (g == 0) && (b == 0)) idx= 0; // black
		if ((r == 0) && (g == 0) && (b == 255)) idx= 1; // blue
		if ((r == 255) && (g == 0) && (b == 0)) idx= 2; // red
		if ((r == 255) && (g == 0) && (b == 255)) idx= 3; // magenta
		if ((r == 0) && (g == 255) && (b == 0)) idx= 4; // green
		if ((r == 0) && (g == 255) && (b == 255)) idx= 5; // cyan
		if ((r == 255) && (g == 255) && (b == 0)) idx= 6; // yellow
		// White uses 65288 and not a small index like the other colors.
		if ((r == 255) && (g == 255) && (b == 255)) idx= 65288; // white
		// These extended colors start at 9, leaving a gap after yellow at 6.
		if ((r == 0) && (g == 0) && (b == 170)) idx= 8+1; // dark blue
		if ((r == 255) && (g == 128) && (b == 0)) idx= 8+2; //orange
		if ((r == 170) && (g == 0) && (b == 170)) idx= 8+3; // purple
		if ((r == 0) && (g == 146) && (b == 0)) idx= 8+4; // dark green
		if ((r == 0) && (g == 146) && (b == 170)) idx= 8+5;  // dark cyan
		if ((r == 196) && (g == 160) && (b == 32)) idx= 8+6; // olive
		if ((r == 131) && (g == 131) && (b == 131)) idx= 8+7; // gray
		if ((r == 144) && (g == 48) && (b == 0)) idx= 8+8; // brown
		return idx;
	}
}
