/*
 * Holds one PDF pattern and turns it into XIF output: either a tiling pattern read from a stream,
 * or a shading pattern that wraps an AxialShading. The stream constructor reads the paint type,
 * pattern type, Matrix, BBox and steps, and builds a hex key from the resource manager's digest of
 * the stream. translateToForm or translateWithMatrix then builds the XifForm once. Each prepends
 * cm (and, for translateToForm, a clip) to the pattern content and writes a new BBox into the
 * stream's dictionary. translateToForm also rewrites matrix, xStep and yStep, which
 * getShadePattern later reads to rasterize the form into a XifShadePattern. getRepresentativeColor
 * collapses the form's first image mask into one cached color.
 */
package com.selverix.d2e.transform.component.pdf.parser.res;

import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPageColorRaster;
import com.selverix.d2e.transform.common.xif.XifShadePattern;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfMatrix;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfReal;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.driver.PdfObjectParser;
import com.selverix.d2e.transform.component.pdf.parser.PdfParseException;
import com.selverix.d2e.transform.component.pdf.parser.PdfParser;
import com.selverix.d2e.transform.component.pdf.parser.PdfTranslator;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.D2eImage2;
import com.selverix.d2e.util.image.RgbImage;
import com.selverix.d2e.util.raster.ByteImageFactory;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class PatternResource {

	private static final DebugContext logger = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.res.j");
	/**
	 * Used by both translate methods, which log failures at level 9 only when that level is
	 * enabled.
	 */
	private static final DebugContext patternLogger = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.res.Pattern.parse");
	
	private static LogMessageTransmitProperties logProperties =
		new LogMessageTransmitProperties(1, LogMessageTransmitProperties.MATCH_MESSAGE_FULL);

	/**
	 * The pattern's paint type
	 */
	private PdfInteger paintType = null;

	/**
	 * The pattern type, 2 for a shading pattern
	 */
	private PdfInteger patternType = null;

	/**
	 * The pattern's bounding box : [ll.x ll.y ur.x ur.y]
	 */
	private PdfArray bbox = null;

	/**
	 * The transform matrix : [a, b, c, d, x, y]
	 */
	private double matrix[] = null;

	/**
	 * The distance between pattern
	 */
	private double xStep, yStep;

	/**
	 * The Pattern key (ID)
	 */
	private String patternKey = null;

	/**
	 * Source of the resource manager used for the digest and for every createForm call.
	 */
	private PdfParser parser = null;
	/**
	 * Only set by the stream constructor; the shading constructor leaves it null.
	 */
	private PdfStream patternStream = null;
	/**
	 * Filled by the first getRepresentativeColor call, including its WHITE fallback, and returned
	 * unchanged afterwards.
	 */
	private MfctColor cachedColor = null;
	/**
	 * Shared lazily built table of bit counts per byte value, where 0 means not yet computed.
	 * Access goes through the synchronized countSetBits.
	 */
	private static int[] bitCountTable = null;
	/**
	 * Null until a translate method reaches createForm. Once it is set, both translate methods
	 * return at once.
	 */
	private XifForm form = null;
	/**
	 * Updated on every getShadePattern call, even when a cached shadePattern is returned.
	 */
	int rasterDpi = -1;
	int patternIndex = -1;
	/**
	 * Built once by getShadePattern; later calls return it whatever dpi they pass.
	 */
	private XifShadePattern shadePattern = null;

	public int getPatternType() {
		return patternType.intValue();
	}

	public void setPatternType(int typeArg) {
		patternType = new PdfInteger(typeArg);
	}

	/**
	 * The shading (type 2) resource
	 */
	private AxialShading resource = null;

	public AxialShading getShading() {
		return resource;
	}

	public void setShading(AxialShading res) {
		resource = res;
	}

	/**
	 * Shading-backed pattern: type 2, with no stream, so paintType, matrix, bbox and patternKey
	 * stay null.
	 */
	public PatternResource(AxialShading res, PdfParser agsParserArg) {
		patternType = new PdfInteger(2);
		resource = res;
		parser = agsParserArg;
	}

	public PatternResource(PdfStream inStream, PdfParser agsParserArg, int patternIndex)
		throws IOException, PdfParseException {
		PdfDictionary dict = inStream.getDictionary();
		parser = agsParserArg;
		patternStream = inStream;
		// Plain casts: a missing key leaves the field null, and a value of another type raises
		// ClassCastException.
		paintType = (PdfInteger)dict.get(PdfName.PAINTTYPE);
		patternType = (PdfInteger)dict.get(PdfName.PATTERNTYPE);

		PdfArray mArray = (PdfArray)dict.get(PdfName.MATRIX);
		matrix = new double[6];
		// Only an array of exactly six entries is copied. Any other non-null array is rejected,
		// and an absent one yields the identity [1 0 0 1 0 0].
		if (mArray != null && mArray.getSize() == 6) {
			for (int i = 0; i < 6; i++)
				matrix[i] = ((PdfNumber) mArray.get(i)).doubleValue();
		} else {
			if (mArray != null)
				throw new PdfParseException("Pattern stream has an invalid matrix size ="+mArray.getSize()+", size should >= 4 . ");

			matrix[0] = matrix[3] = 1.0;
		}

		bbox = (PdfArray)dict.get(PdfName.BBOX);
		// XStep and YStep must be present and numeric, since doubleValue is called on the lookup
		// result directly.
		xStep = ((PdfNumber) dict.get(PdfName.XSTEP)).doubleValue();
		yStep = ((PdfNumber) dict.get(PdfName.YSTEP)).doubleValue();
		
		// The key is the uppercase hex of the digest string's bytes in the platform default
		// charset, without separators. Streams with the same digest therefore share a key.
		String digest = parser.getResourceManager().computeDigest(inStream, parser);
		patternKey = Translate.bytesToHexString(createHexFormat(), digest.getBytes());
		this.patternIndex = patternIndex;
	}

	private static final Translate.HexFormatProperties createHexFormat() {
		Translate.HexFormatProperties outProperties = new Translate.HexFormatProperties();
		outProperties.setEndingChars(new char[0]);
		outProperties.setStartingChars(new char[0]);
		outProperties.setShowLeadingZeros(false);
		outProperties.setIsUpper(true);
		outProperties.setSeparatorChars(new char[0]);
		return outProperties;
	}
	
	/**
	 * blackCount is the mask's ink density on a 0–255 scale, and isDecode inverts it. The
	 * foreground's saturation S and darkness D (1 minus brightness) are scaled by density/255,
	 * lightening the color toward white. Pure red (S=1, D=0) at density 128 gives S≈0.502 at full
	 * brightness. Black (S=0, D=1) at density 64 takes the else branch and gives brightness
	 * 1−64/255 ≈ 0.749.
	 */
	public static MfctColor computeMaskColor(byte[] maskData, ColorValue foreground, boolean isDecode) {
		int blackCount = countSetBits(maskData);
	
		// Some pdf specify black dot as 1, 0 for white dot. This is reverse to other's common way.
		if ( isDecode )
			blackCount = 255 - blackCount;
	
		MfctColor outColor = MfctColor.WHITE;
		Color foreColor;
		float[] hsb = new float[3];
		Color.RGBtoHSB( foreground.getRed(), foreground.getGreen(), foreground.getBlue(), hsb );
		
	
		float foreS = hsb[1];
		float foreB = 1 - hsb[2];
	
		if ( foreS != 0 ) {
			// Scaling the vector length r while keeping its angle equals multiplying S and D by
			// the same factor.
			double a = Math.atan2(foreB, foreS);
			double r = Math.sqrt(foreS * foreS + foreB * foreB);
			
			foreS = (float)(r * blackCount / 255.0 * Math.cos(a));
			foreB = (float)(1 - r * blackCount / 255.0 * Math.sin(a));
			
			foreColor = Color.getHSBColor(hsb[0], foreS, foreB);
			outColor = new MfctColor( foreColor );
		}
		else {
			foreB = 1 - foreB * blackCount / 255f;
			foreColor = Color.getHSBColor(hsb[0], 0, foreB);
			outColor = new MfctColor( foreColor );
		}
	
		return outColor;
	}	

	/**
	 * Return the unique id for this Pattern
	 */
	public String getKey() {
		return patternKey;
	}

	final int getPatternIndex() {
		return patternIndex;
	}

	public boolean hasForm() {
		return form != null;
	}

	public XifForm getForm() {
		return form;
	}

	/**
	 * Translate the pattern to a XIF form
	 * @param translator
	 */
	public void translateToForm(PdfTranslator translator) {
		// Runs at most once per instance: it returns early once form is set, and discards
		// zero-width or zero-height boxes. Any exception, including a missing or short BBox, is
		// caught and logged, leaving form null.
		DebugContext dbg = patternLogger;
		int index = 0;
		dbg.entry();
		try {
			if (form != null)
				return;

			double bbox2[] = new double[4];
			for (int i = 0; i < 4; i++) {
				bbox2[i] = ((PdfNumber) bbox.get(i)).doubleValue();
			}

			// An empty box leaves form null, so hasForm stays false and getShadePattern returns
			// null.
			if (bbox2[2] == bbox2[0] || bbox2[3] == bbox2[1]) {
				// This is empty pattern, discard it
				return;
			}

			// If the translate is identity matrix, don't do anything
			if (PdfMatrix.isIdentity(matrix) && bbox2[0] == 0.0 && bbox2[1] == 0.0) {
				// Only when the matrix is the identity and the box starts at the origin is the
				// content used as is, without cm or clip.
				form = parser.getResourceManager().createForm("", patternStream, translator);
			} else {
				Rectangle2D.Double bx = null;
				// Clip to the original bounding box
				String clipStream = " " + bbox2[0] + " " + bbox2[1] + " "
						+ (bbox2[2] - bbox2[0]) + " " + (bbox2[3] - bbox2[1])
						+ " re W* n ";

				// A step up to 1.1 times the width, or any smaller step, resets the width to
				// |xStep| so tiles abut. Width 50 with xStep 52 gives a right edge at x0+52. A
				// step above 1.1 times the width keeps the box.
				if (Math.abs(xStep / (bbox2[2] - bbox2[0])) <= 1.1) {
					// The images should not overlap each other
					bbox2[2] = bbox2[0] + Math.abs(xStep);
				}
				if (Math.abs(yStep / (bbox2[3] - bbox2[1])) <= 1.1) {
					// The images should not overlap each other
					bbox2[3] = bbox2[1] + Math.abs(yStep);
				}

				String newStream2;
				// Orthogonal columns, with a or b near zero, mean there is no shear or partial
				// rotation. The transformed box is then axis-aligned, so two opposite corners give
				// its extent.
				if (Math.abs(matrix[0] * matrix[2] + matrix[1] * matrix[3]) < 0.0001
						&& (Math.abs(matrix[0]) < 0.0001 || Math
								.abs(matrix[1]) < 0.0001)) {
					// If x' = x * a + y * c, y' = x * b + y * d.
					// two of them should be zero.
					double[] lb = PdfMatrix.transformPoint(bbox2[0], bbox2[1],
							matrix);
					double[] rb = PdfMatrix.transformPoint(bbox2[2], bbox2[3],
							matrix);
					bbox2[0] = Math.min(lb[0], rb[0]);
					bbox2[1] = Math.min(lb[1], rb[1]);
					bbox2[2] = Math.max(lb[0], rb[0]);
					bbox2[3] = Math.max(lb[1], rb[1]);

					// Steps are mapped as a vector from the transformed origin, and only their
					// absolute sizes are kept.
					lb = PdfMatrix.transformPoint(0, 0, matrix);
					rb = PdfMatrix.transformPoint(xStep, yStep, matrix);
					xStep = Math.abs(rb[0] - lb[0]);
					yStep = Math.abs(rb[1] - lb[1]);

					// The translation is shifted so the transformed box starts at (0,0) inside the
					// emitted cm. The stored matrix then becomes a pure translation back to the
					// old corner, and the box is normalized to (0, 0, w, h).
					matrix[4] -= bbox2[0];
					matrix[5] -= bbox2[1];
					newStream2 = " " + matrix[0] + " " + matrix[1] + " "
							+ matrix[2] + " " + matrix[3] + " " + matrix[4]
							+ " " + matrix[5] + " cm ";

					PdfMatrix.setIdentity(matrix);
					matrix[4] = bbox2[0];
					matrix[5] = bbox2[1];
					bbox2[2] -= bbox2[0];
					bbox2[0] = 0;
					bbox2[3] -= bbox2[1];
					bbox2[1] = 0;

				} else {
					// Move the rect to (0, 0)
					newStream2 = " 1 0 0 1 " + (-bbox2[0]) + " "
							+ (-bbox2[1]) + " cm ";
					double[] curMatrix = PdfMatrix.createIdentity();
					curMatrix[4] = bbox2[0];
					curMatrix[5] = bbox2[1];
					matrix = PdfMatrix.multiply(curMatrix, matrix);

					bbox2[2] -= bbox2[0];
					bbox2[0] = 0;
					bbox2[3] -= bbox2[1];
					bbox2[1] = 0;
				}

				PdfArray newpdfArr = new PdfArray();
				for (index = 0; index < 4; index++) {
					newpdfArr.add(new PdfReal(bbox2[index]));
				}

				// The rewritten BBox goes into patternStream's own dictionary, which is also
				// passed to the new stream.
				patternStream.getDictionary().removeKey(PdfName.BBOX);
				patternStream.getDictionary().add(PdfName.BBOX, newpdfArr);
				bbox = newpdfArr;

				D2eByteArrayOutputStream bto2 = new D2eByteArrayOutputStream(
						"newPatternStream");
				// The cm comes before the clip, so the clip rectangle is drawn in the transformed
				// space, followed by the original content.
				bto2.writeAsciiString(newStream2);
				bto2.writeAsciiString(clipStream);
				PdfObjectParser.loadStream(patternStream);
				patternStream.getStream().writeTo(bto2);

				PdfStream newStream = new PdfStream(null, patternStream
						.getDictionary(), null);
				newStream.append(bto2.toByteArray());
				form = parser.getResourceManager().createForm("", newStream, translator);
			}
		} catch (Exception e) {
			if (dbg.isEnabled(9)) {
				dbg.log(9,
						"error when parse pattern resource !");
				dbg.log(9, e.getLocalizedMessage());
			}
		}
	}

	/**
	 * Unlike translateToForm, it emits the whole matrix as one cm and leaves matrix, xStep and
	 * yStep unchanged. Only BBox is replaced.
	 */
	public void translateWithMatrix(PdfTranslator translator) {
		DebugContext dbg = patternLogger;
		dbg.entry();
		try {
			if (form != null)
				return;

			// A null matrix only occurs for shading-built instances; there the stream is used
			// without any cm.
			if (matrix == null || matrix.length != 6) {
				form = parser.getResourceManager().createForm("", patternStream,
						translator);
				return;
			}

			D2eByteArrayOutputStream bto2 = new D2eByteArrayOutputStream("newPatternStream");
			for (int i = 0; i < 6; i++) {
				bto2.writeAsciiReal(matrix[i], 3);
				bto2.writeAsciiString( " " );
			}
			bto2.writeAsciiString( "cm " );
			PdfObjectParser.loadStream(patternStream);
			patternStream.getStream().writeTo(bto2);

			//Reset new BBox
			double[] bbox2 = new double[4];
			for (int i = 0; i < 4; i++) {
				bbox2[i] = ((PdfNumber) bbox.get(i)).doubleValue();
			}
			// All four corners are transformed, and the new BBox is the box that encloses them.
			double[] p0 = PdfMatrix.transformPoint(bbox2[0], bbox2[1], matrix);
			double[] p1 = PdfMatrix.transformPoint(bbox2[2], bbox2[1], matrix);
			double[] p2 = PdfMatrix.transformPoint(bbox2[0], bbox2[3], matrix);
			double[] p3 = PdfMatrix.transformPoint(bbox2[2], bbox2[3], matrix);
			bbox2[0] = Math.min(Math.min(p0[0], p1[0]), Math.min(p2[0], p3[0]));
			bbox2[1] = Math.min(Math.min(p0[1], p1[1]), Math.min(p2[1], p3[1]));
			bbox2[2] = Math.max(Math.max(p0[0], p1[0]), Math.max(p2[0], p3[0]));
			bbox2[3] = Math.max(Math.max(p0[1], p1[1]), Math.max(p2[1], p3[1]));

			PdfArray newpdfArr = new PdfArray();
			for (int index = 0; index < 4; index++) {
				newpdfArr.add(new PdfReal(bbox2[index]));
			}

			patternStream.getDictionary().removeKey(PdfName.BBOX);
			patternStream.getDictionary().add(PdfName.BBOX, newpdfArr);
			bbox = newpdfArr;

			PdfStream newStream = new PdfStream(null, patternStream.getDictionary(), null);
			newStream.append( bto2.toByteArray() );
			form = parser.getResourceManager().createForm("", newStream, translator);
		}
		catch ( Exception e ) {
			if (dbg.isEnabled(9)) {
				dbg.log(9,
						"error when parse pattern resource !");
				dbg.log(9, e.getLocalizedMessage());
			}			
		}
	}

	/**
	 * Diagnostic drawing over a red background. It touches no instance state and swallows every
	 * exception.
	 */
	final void renderTestPattern( BufferedImage maskImage ) {
		int w = 200;
		int h = 200;
		try {
			if (maskImage != null) {
				w = maskImage.getWidth();
				h = maskImage.getHeight();
			}
			BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
			Graphics2D pen = image.createGraphics();
			pen.setColor(new Color(255, 0, 0));
			pen.fillRect(0, 0, w, h);
			// A 4-byte ABGR mask is split into a color image and an alpha image, and each is
			// written as its own TIFF.
			if ( maskImage!=null && maskImage.getType()==BufferedImage.TYPE_4BYTE_ABGR ) {
				BufferedImage rgbImage = new BufferedImage( w, h, BufferedImage.TYPE_3BYTE_BGR );
				BufferedImage alphaImage = new BufferedImage( w, h, BufferedImage.TYPE_BYTE_GRAY );
				byte alphaData[] = ((DataBufferByte)alphaImage.getRaster().getDataBuffer()).getData();
				byte rgbData[] = ((DataBufferByte)rgbImage.getRaster().getDataBuffer()).getData();
				byte rgbaData[] = ((DataBufferByte)maskImage.getRaster().getDataBuffer()).getData();
				
				RgbImage.splitRgba( rgbData, alphaData, rgbaData );
				ImageIO.write( rgbImage, "tif", new File( "C:\\temp\\rgb.tif" ));
				ImageIO.write( alphaImage, "tif", new File( "C:\\temp\\a.tif" ));
				
			}
			else {
				// Without a usable mask it synthesizes four bytes per pixel. Horizontal thirds set
				// the first byte to 0xFF, 0x80 or 0, and vertical thirds set the other three
				// bytes.
				byte[] argbData = new byte[w * h << 2];
	
				for (int y = 0; y < h; y++) {
					for (int x = 0; x < w; x++) {
	
						int index = (y * w + x) << 2;
						if (y < h / 3)
							argbData[index] = (byte) 0xFF;
						else if (y < 2 * h / 3) {
							argbData[index] = (byte) 0x80;
						} else {
							argbData[index] = 0;
						}
	
						if (x < w / 3) {
							argbData[index + 3] = 0;
							argbData[index + 2] = 0;
							argbData[index + 1] = 0;
						} else if (x < 2 * w / 3) {
							argbData[index + 1] = 0;
							argbData[index + 2] = (byte) 0xFF;
							argbData[index + 3] = 0;
						} else {
							argbData[index + 3] = (byte) 0xFF;
							argbData[index + 2] = (byte) 0xFF;
							argbData[index + 1] = (byte) 0xFF;
						}
					}
				}
				BufferedImage decodedImage = ByteImageFactory.createImage(
						argbData, w, h, 32);
				maskImage = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
				maskImage.createGraphics().drawImage(decodedImage, 0, 0, w, h, null);
			}
	
			pen.drawImage( maskImage, 0, 0, w, h, null );
			ImageIO.write(image, "tif", new File("C:\\temp\\pattern.tif"));
		}
		catch ( Exception  e ) {}
	}
	
	public XifShadePattern getShadePattern(int dpi, double[] matrixArg ) 
		throws UnsupportedOperationException, Exception {
		rasterDpi = dpi;
		
		// Returns the cached raster even if dpi differs, and returns null while no form exists.
		if ( shadePattern != null || form == null )
			return shadePattern;
		
		XifPage xifPage = form.getPage();
	
		XifPageColorRaster pageRastering = new XifPageColorRaster( BufferedImage.TYPE_4BYTE_ABGR );
		// Integer division truncates. A page 601 units wide at page DPI 300, rasterized at 150
		// dpi, gives 300 pixels.
		int sizeY = xifPage.getPageSizeY() * dpi / xifPage.getPageDPI();
		int sizeX = xifPage.getPageSizeX() * dpi / xifPage.getPageDPI();
			
		BufferedImage patternImage = pageRastering.rasterPage(
				xifPage, rasterDpi, (short)0, sizeX, sizeY, XifWorkArea.borrowInstance() );
	
		shadePattern = new XifShadePattern( patternImage, "PatterRaster" );
		shadePattern.setKey( patternKey );

		double scaleDPI = dpi / 72.0;
		double rasterDpiScale = (1.0 * dpi / xifPage.getPageDPI());
		
		double rasterScaleX = 1.0;
		double rasterScaleY = 1.0;
		if ( sizeX !=0 && sizeY!=0 ) {
			// Corrects for that truncation: 601·0.5/300 ≈ 1.0017 stretches the 300-pixel image
			// back over the full page width.
			rasterScaleX = (xifPage.getPageSizeX() * rasterDpiScale / sizeX);
			rasterScaleY = (xifPage.getPageSizeY() * rasterDpiScale / sizeY);
		}
		
		// Without matrixArg, the instance matrix is read as is and not modified.
		double tempMatrix[] = matrix;
		
		if ( matrixArg != null ) {
			// Multiply the Translate Matrix before it is rasterized for caching
			tempMatrix = PdfMatrix.multiply( matrix, matrixArg );
		}
		double curMatrix[] = new double[6];
		curMatrix[0] = tempMatrix[0] * rasterScaleX;
		curMatrix[1] = tempMatrix[1] * rasterScaleX;
		curMatrix[2] = tempMatrix[2] * rasterScaleY;
		curMatrix[3] = tempMatrix[3] * rasterScaleY;
		// Translation and steps are in PDF points, so dpi/72 converts them to pixels.
		curMatrix[4] = tempMatrix[4] * scaleDPI;
		curMatrix[5] = tempMatrix[5] * scaleDPI;
		shadePattern.setMatrix( curMatrix );
		double pXStep = xStep * scaleDPI;
		double pYStep = yStep * scaleDPI;
		// A step within one pixel of the image size snaps to it, so tiles neither gap nor overlap
		// after rounding. For example, 144 points at 150 dpi is exactly 300 pixels.
		if ( Math.abs(pXStep-sizeX) < 1 ) {
			pXStep = sizeX;
		}
		if ( Math.abs(pYStep-sizeY) < 1 ) {
			pYStep = sizeY;
		}
		
		shadePattern.setSteps( pXStep, pYStep );		
		return shadePattern;
	}

	public int getRasterDpi() {
		return rasterDpi;
	}
	
	/**
	 * get a color that represent this pattern
	 */
	public MfctColor getRepresentativeColor() {
		if ( cachedColor != null )
			return cachedColor;
		
		cachedColor = MfctColor.WHITE;
		
		if ( form == null )
			return cachedColor;
		
		Raster2 maskRaster = null;
		// Black foreground and inverted density are the defaults used when the image is not of
		// type 0.
		ColorValue foreground = MfctColor.BLACK;
		boolean isDecode = true;

		XifPage xifPage = form.getPage();
		XifImageElement[] images = xifPage.getImageElements();
		
		if ( images==null || images.length<=0 )
			return cachedColor;
		
		// Only the first image element is examined, and its mask channel alone decides the color.
		XifElement element = images[0];
		if( element.getType() == 7 ){
			XifImageElement image = (XifImageElement)element;
			maskRaster = image.getRaster();
			D2eImage tmp = image.getD2eImage();
			
			// get a foreground color if the image is a mask
			if ( tmp.getImageType() == 0 ) {
				foreground = ((D2eImage2)tmp).getForegroundColor();
				isDecode = ((D2eImage2)tmp).isDecode();
			}

			cachedColor = computeMaskColor(maskRaster.getChannelData( Raster2.MASK_CHANNEL ), 
						foreground, isDecode );
		}
		
		return cachedColor;
	}
	/**
	 * Returns the share of set bits scaled to 0–255, truncated. For bytes 0xFF and 0x00 that is 8
	 * of 16 bits, giving 127. Null returns 0. An empty array gives 0/0 = NaN, which the int cast
	 * turns into 0.
	 */
	private static synchronized int countSetBits(byte[] bytes) {
		int nbits = 0;
		if ( bytes == null)
			return 0;
		
		if (bitCountTable ==null) {
			bitCountTable = new int[256];
		}
		
		for (int i = 0; i < bytes.length; ++i) {
			// Convert to an unsigned value
			int v = 0xff & bytes[i];
			// Zero bytes are skipped, so a table entry of 0 can safely mean not yet computed.
			if( v==0 )
				continue;
		
			// Use cached bit count table, 
			if ( bitCountTable[v] == 0 ) {
				int c = 0;
				v &= 0xff;
				int tmp =v;
				for (int k = 0; k < 8; ++k) {
					if ((tmp & 0x1) != 0)
						c++;
					tmp = (tmp >> 1) & 0xFF;
				}
				bitCountTable[v] = c;
			}
			
			nbits += bitCountTable[v];
		}

		return (int)(nbits * 255f / (bytes.length * 8f));
	}

	public boolean isColored() {
		// In PDF, PaintType 1 is a colored tiling pattern and 2 is uncolored.
		return (paintType.intValue()==1);
	}
}
