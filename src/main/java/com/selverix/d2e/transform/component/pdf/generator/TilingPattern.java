/*
 * Builds a tiling pattern as a form whose dictionary is turned into a colored tiling pattern
 * (pattern, paint and tiling type all 1). It gets a bounding box of one image cell, step sizes,
 * and a matrix that maps the cell onto the page. The cell content is a PatternImage made from the
 * shade element's texture image or its raster, and it is drawn into this form during construction.
 * All the pattern content is built in the constructor, and the resource numbering claims no object
 * numbers.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfMatrix;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfReal;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.image.BufferedImage;
import java.io.IOException;

public class TilingPattern
extends PdfForm
implements PdfResource {

	private static final DebugContext debugPattern     = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.al");
	private static final DebugContext debugPatternName = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfTilingPattern.computePatternName");

	static PdfInteger ONE  = new PdfInteger(1);
	static PdfInteger ZERO = new PdfInteger(0);

	static byte[] ONE_ZERO_BYTES = PdfObject.toBytes("[1 0]");

	/**
	 * One ProcSet array is shared by every pattern instance, so changing it changes the resources
	 * of all of them.
	 */
	static PdfArray PROC_SET = new PdfArray();

	static {
		PROC_SET.add(PdfName.PDF);
		PROC_SET.add(PdfName.IMAGEB);
	}

	/**
	 * Added to the dictionary while still empty and filled later in the constructor; the entries
	 * appear because the dictionary holds this same array.
	 */
	PdfArray matrix = new PdfArray();

	public TilingPattern(String name,
							 PdfName type,
							 XifShadeElement patternElem,
							 PdfDocumentWriter pdfDocWriter,
							 float pageHeight,
							 PdfFilter[] filters) {

		super(name, type, null, pdfDocWriter, filters, null);

		int patternWidth = 0, patternHeight = 0;
		double xStep = 0, yStep = 0;
		debugPattern.entry();
		m_dictionary.add(PdfName.PATTERNTYPE, ONE);
		m_dictionary.add(PdfName.PAINTTYPE,   ONE);
		m_dictionary.add(PdfName.TILINGTYPE,  ONE);
		m_dictionary.add(PdfName.TYPE,        PdfName.PATTERN);
		m_dictionary.removeKey(PdfName.SUBTYPE);
		m_dictionary.add(PdfName.MATRIX,      matrix);

		PatternImage patternImage = null;
		BufferedImage patternBufImage = null;
		Raster2 raster;

		// With no raster, the texture image is used together with the element's own step values,
		// each falling back to the image size when zero. A raster always steps by its own width
		// and height.
		if (patternElem.getRaster() == null) {
			// result ignored; getTexture() is called again below
			patternElem.getTexture();
			patternBufImage = patternElem.getTexture().getImage();
			patternWidth    = patternBufImage.getWidth();
			patternHeight   = patternBufImage.getHeight();
			xStep   = patternElem.getXStep();
			yStep   = patternElem.getYStep();
			if (xStep == 0.0) xStep = patternWidth;
			if (yStep == 0.0) yStep = patternHeight;
			patternImage =
				new PatternImage("", PdfName.IMAGE, patternBufImage, null);

		} else {
			raster = patternElem.getRaster();
			patternImage =
				new PatternImage("", PdfName.IMAGE, raster, null, 0);
			patternWidth  = raster.getWidth();
			patternHeight = raster.getHeight();
			xStep = patternWidth;
			yStep = patternHeight;
		}

		// A whole-number step is written as an integer and any other step as a real, so 12.0 gives
		// 12 and 12.5 gives 12.5.
		PdfObject pdfXStep= (((int)xStep) != xStep) ?
							new PdfReal(xStep) : new PdfInteger((int)xStep);
		m_dictionary.add(PdfName.XSTEP, pdfXStep);

		PdfObject pdfYStep= (((int)yStep) != yStep) ?
							new PdfReal(yStep) : new PdfInteger((int)yStep);
		m_dictionary.add(PdfName.YSTEP, pdfYStep);

		PdfArray bboxArray = new PdfArray();
		bboxArray.add(ZERO);
		bboxArray.add(ZERO);
		bboxArray.add(new PdfInteger(patternWidth));
		bboxArray.add(new PdfInteger(patternHeight));
		m_dictionary.add(PdfName.BBOX, bboxArray);

		//
		// Make pdf matrix
		// Make scale PdfReal object
		//
		double patternReSolution = 72.0 / patternElem.getDPI();
		// The scale is 72 over the element's DPI, so 300 DPI gives 0.24. Without a texture matrix,
		// four adds give [0 0 tx ty]. tx is the box x divided by 1000, and ty is the page height
		// minus the box bottom, (y plus height) divided by 1000. For example, page height 792, y
		// 100000 and height 50000 give ty 642. The two indexed adds then place the scale to form
		// [s 0 0 s tx ty].
		if (patternElem.getTextureMatrix() == null) {

			matrix.add(ZERO);
			matrix.add(ZERO);
			matrix.add(new PdfReal(patternElem.getBboxX() / 1000.0));
			matrix.add(new PdfReal(pageHeight -
					(patternElem.getBboxY() + patternElem.getBboxHeight()) / 1000.0));
			PdfReal pdfScale = new PdfReal(patternReSolution);
			matrix.add(0, pdfScale);

			matrix.add(3, pdfScale);

		} else {

			// All six texture-matrix entries, translations included, are multiplied by the scale.
			double[] imageMatrix = patternElem.getTextureMatrix();
			for (int k=0; k<6; k++)
				matrix.add(new PdfReal(imageMatrix[k]*patternReSolution));

		}

		// A failure while drawing the image is only logged, and the pattern is finished without
		// that content.
		try {

			//
			//  Set image color
			//
			patternImage.setColor(patternElem.getColor());
			//
			//  Image matrix sized to the pattern cell (width and height times 1000)
			//
			PdfMatrix imageMatrix = 
				new PdfMatrix(new int[]
				{ patternWidth * 1000, 0, 0, patternHeight * 1000, 0, 0 });
			// The image is drawn into this form with a matrix of the cell width and height times
			// 1000.
			patternImage.setInPattern(true);
			patternImage.drawTo(imageMatrix, this, false);

		} catch (IOException t) {

			debugPattern.exception(t);

		}

		PdfDictionary resources = new PdfDictionary();
		resources.add(PdfName.PROCSET, PROC_SET);
		m_dictionary.add(PdfName.RESOURCES, resources);

		debugPattern.exit();

	}

	/**
	 * Builds a name from the raster height, width and DPI plus a checksum. For every byte of each
	 * row it adds the row index XOR the unsigned byte (& binds before ^), then keeps the absolute
	 * remainder by 10000. Example: height 2, width 8, and one byte per line holding 3 and 5 give
	 * 0^3 + 1^5 = 7, so the name is 2.8.<dpi>.7.
	 */
	private final String computePatternName(XifShadeElement patternMask) {
		
		byte[] patternData;
		int    maskByteIndex, lineIndex, lineWidth, rasterWidth,
				 rasterHeight, sum;

		debugPatternName.entry();

		Raster2 raster = patternMask.getRaster();
		rasterHeight   = raster.getHeight();
		rasterWidth    = raster.getWidth();
		lineWidth      = raster.getBytesPerLine();
		patternData    = raster.getData(null);

		for (lineIndex = 0, sum = 0;
			  lineIndex < rasterHeight; lineIndex++) {
			for (maskByteIndex = 0; maskByteIndex < lineWidth; maskByteIndex++) {
				sum += (lineIndex ^ patternData[maskByteIndex+lineIndex*lineWidth] & 0xff);
			}
		}
		sum = Math.abs(sum % 10000);
		debugPatternName.exit();
		return new String(rasterHeight + "." + rasterWidth +
								"." + patternMask.getDPI() + "." + sum);

	}

	/**
	 * Uses no object numbers, so startId is returned unchanged.
	 */
	@Override
	public int translateId(int startId, PdfDocumentWriter pdfDoc) {
		return startId;
	}
	@Override
	public void writeContent(PdfDocumentWriter pdfDoc) throws IOException {
	}

	@Override
	public void writeOut(PdfDocumentWriter pdfDoc) throws IOException {
	}

}
