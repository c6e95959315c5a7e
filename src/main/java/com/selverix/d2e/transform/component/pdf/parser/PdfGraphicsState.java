/*
 * Tracks the graphics and text state of a PDF content stream while it is parsed: colors and color
 * spaces, line and dash style, font and text spacing, a text matrix, a current transformation
 * matrix (ctm), a clip path, a page box and transparency settings. setBox fixes the box, and
 * positions are then kept box-relative, with x measured from minX and y measured down from maxY.
 * applyMatrix and concatenateMatrix rebuild the ctm from the text matrix, move the pen to the new
 * origin and call recalculateGeometry, which derives the rotation, angle, flip flag and scaled
 * sizes that the text-measuring getters use. The copy constructor gives a nested state its own
 * text matrix and clip path while sharing colors, font and resources by reference.
 */
package com.selverix.d2e.transform.component.pdf.parser;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifGraphicStateElement;
import com.selverix.d2e.transform.common.xif.XifGraphicStateElement.BlendingMode;
import com.selverix.d2e.transform.common.xif.XifGraphicStateElement.Transparency;
import com.selverix.d2e.transform.common.xif.vector.XifVectorDashStyle;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath.XifVectorCapStyle;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath.XifVectorFillMode;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath.XifVectorFillType;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath.XifVectorJoinStyle;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfNumberArray;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfOperator;
import com.selverix.d2e.transform.component.pdf.common.font.PdfXifFontCore;
import com.selverix.d2e.transform.component.pdf.parser.res.ColorSpace2;
import com.selverix.d2e.transform.component.pdf.parser.res.PatternResource;

import java.awt.geom.GeneralPath;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class PdfGraphicsState
{
	private static PdfNumberArray defaultDashStyle = null;

	static
	{
		// Identity matrix [1 0 0 1 0 0], built once and shared by every instance; applyState
		// passes it to applyMatrix, which then makes the ctm equal to the text matrix and puts the
		// pen at the text-matrix origin.
		PdfObject []array = {
				(PdfObject)PdfInteger.ONE, 
				(PdfObject)PdfInteger.ZERO,
				(PdfObject)PdfInteger.ZERO,
				(PdfObject)PdfInteger.ONE,
				(PdfObject)PdfInteger.ZERO,
				(PdfObject)PdfInteger.ZERO};
		defaultDashStyle = new PdfNumberArray(array);
		defaultDashStyle.setOperator(PdfOperator.TEXT_MATRIX);
	}

	/**
	 * The copy constructor copies the parent's own parentId, so a copy inherits that value rather
	 * than any id of the parent; only setParentId changes it.
	 */
	private int parentId;

	private MfctColor fillColor = new MfctColor(0,0,0);
	private MfctColor strokeColor = new MfctColor(0,0,0);

	private ColorSpace2 fillColorSpace =  null;
	private ColorSpace2 strokeColorSpace =  null;
	private PdfName shadingName = null;

	private XifVectorPath.XifVectorFillMode fillMode = null; 
	private XifVectorPath.XifVectorFillType fillType = null; 

	private XifVectorJoinStyle joinStyle = null;
	private XifVectorCapStyle capStyle = null;
	private XifVectorDashStyle dashStyle = null;

	private double lineWidth;
	private double charSpacing;
	private double wordSpacing;
	/**
	 * horizontalScale and fontSize keep magnitudes only; their signs live in scaleSign and
	 * fontSizeSign, which fixNegativeScale reads.
	 */
	private double horizontalScale = 1;
	private double scaleSign = 1;
	private double leading;
	private double horizontalOffset;

	private double fontSize;
	private double fontSizeSign = 1;
	private double sx; 
	private double sy; 
	/**
	 * scaledHeight holds the length of the ctm's first row (m[0], m[1]) and scaledWidth that of
	 * its second row (m[2], m[3]); recalculateGeometry sets both and makes scaledWidth negative
	 * when flipX is set.
	 */
	private double scaledHeight; 
	private double scaledWidth;
	/**
	 * textX = penX - minX and textY = maxY - penY, so y grows downward from the top of the box,
	 * while penX/penY stay in absolute coordinates.
	 */
	private double textX;
	private double textY;
	private double penX;
	private double penY;
	/**
	 * Keeps the most recent rotation that was a multiple of 90, so a 45-degree matrix leaves it
	 * unchanged; getDirection returns it.
	 */
	private int lastRightAngle = 0;
	private int renderMode = 0;
	private int rotation = 0;
	private double minX;
	private double minY;         
	private double maxX;
	private double maxY;
	private double boxWidthRaw;
	private double boxHeightRaw;
	/**
	 * Set only by readState and handed back to a PathBuilder by saveState.
	 */
	private double startX;
	private double startY;
	private double boxWidth;
	private double boxHeight;
	/**
	 * Both matrices use the six-number form [a b c d e f], where a point (x, y) maps to (a*x + c*y
	 * + e, b*x + d*y + f).
	 */
	private double [] textMatrix = {1,0,0,1,0,0};
	private double [] ctm = {1,0,0,1,0,0};
	private PdfXifFontCore font = null;
	private float miterLimit = 10;
	private double bboxOffsetX;
	private double bboxOffsetY;
	private boolean flipX = false;
	private boolean flipY = false;
	private int angle;
	private GeneralPath clipPath;
	/**
	 * Kept apart from dashStyle: setDashPattern never touches it, setDashArray stores the caller's
	 * array itself, and the copy constructor shares that array.
	 */
	private double [] dashArray = null;
	private String blendMode = ""; 
	private double fillOpacity = 1;
	private double strokeOpacity = 1;
	private boolean knockout = false;

	/**
	 * Package-visible, set only through setFlipped and not copied by the copy constructor, so a
	 * copy starts false.
	 */
	boolean flipped;
	private PatternResource parserResources = null;

	/**
	 * Starts with unit line width and scales, butt caps, miter joins, winding fill mode, solid
	 * fill and black fill and stroke; the box stays all zero until setBox.
	 */
	public PdfGraphicsState()
	{
		lineWidth = 1;
		sx =1;
		sy =1;
		scaledHeight = 1;
		scaledWidth=1;
		capStyle = XifVectorPath.CAP_STYLE_BUTT;
		joinStyle = XifVectorPath.JOIN_STYLE_MITER;
		fillMode = XifVectorPath.FILL_MODE_WINDING;
		fillType = XifVectorPath.FILL_STYLE_SOLID;

		clipPath = null;
	}

	/**
	 * Not copied: ctm, pen and text positions, startX/startY, rotation, angle, flip flags and
	 * flipped, which start from their defaults, so the ctm is identity until a matrix is applied.
	 */
	public PdfGraphicsState(
			PdfGraphicsState parentState)
	{
		this.parentId = parentState.parentId;
		parserResources = parentState.parserResources;
		capStyle = parentState.getCapStyle();
		joinStyle = parentState.getJoinStyle();
		dashStyle = parentState.getDashStyle();
		fillMode = parentState.getFillMode();
		fillType = parentState.getFillType();
		font = parentState.getFont();
		fillColor = parentState.getFillColor();
		strokeColor = parentState.getStrokeColor();
		lineWidth = parentState.lineWidth;
		miterLimit = parentState.miterLimit;
		sx = parentState.sx;
		sy = parentState.sy;
		scaledHeight = parentState.scaledHeight;
		scaledWidth = parentState.scaledWidth;
		lastRightAngle = parentState.lastRightAngle;
		charSpacing = parentState.charSpacing;
		wordSpacing = parentState.wordSpacing;
		leading = parentState.leading;
		horizontalOffset = parentState.horizontalOffset;
		fontSize  = parentState.fontSize;
		horizontalScale  = parentState.horizontalScale;
		fontSizeSign = parentState.fontSizeSign;
		scaleSign =  parentState.scaleSign;
		minX = parentState.minX;
		maxX = parentState.maxX;
		minY = parentState.minY;
		maxY = parentState.maxY;
		boxWidthRaw = parentState.boxWidthRaw;
		boxHeightRaw = parentState.boxHeightRaw;
		boxWidth = parentState.boxWidth;
		boxHeight = parentState.boxHeight;
		bboxOffsetX = parentState.bboxOffsetX;
		bboxOffsetY = parentState.bboxOffsetY;

		// Copies the six values into this instance's own array rather than sharing the parent's.
		for (int i = 0; i < 6; i++)
			textMatrix[i] = parentState.textMatrix[i];

		fillColorSpace = parentState.fillColorSpace;
		strokeColorSpace = parentState.strokeColorSpace;
		shadingName = parentState.shadingName;
		renderMode = parentState.renderMode;

		// GeneralPath.clone gives an independent path, so appending to one state's clip path
		// leaves the other's intact; a null parent clip stays null.
		if (parentState.getClipPath() != null)
			clipPath = (GeneralPath)parentState.getClipPath().clone(); 
		this.dashArray = parentState.dashArray;

		this.blendMode = parentState.blendMode;
		this.fillOpacity = parentState.fillOpacity;
		this.strokeOpacity = parentState.strokeOpacity;
		this.knockout = parentState.knockout;
	}

	/**
	 * Reads the array as [x1 y1 x2 y2] in either corner order. With setBoxDims false the minimum
	 * corner is pinned to 0,0 and boxWidth/boxHeight keep their old values. Example [10 20 110
	 * 220], true: min (10,20), max (110,220), raw size 100 x 200, textX -10, textY 220, offsets
	 * (10,20); with false: min (0,0), raw size 110 x 220, textX 0, offsets (0,0).
	 */
	public void setBox(
			PdfArray clipBoxArray,
			boolean setBoxDims)
	{
		double x1 = (Double.valueOf((((PdfNumber)clipBoxArray.get(0)).doubleValue()))).doubleValue();
		double x2 =  (Double.valueOf((((PdfNumber)clipBoxArray.get(2)).doubleValue()))).doubleValue();
		double y1 = (Double.valueOf((((PdfNumber)clipBoxArray.get(1)).doubleValue()))).doubleValue();
		double y2 = (Double.valueOf((((PdfNumber)clipBoxArray.get(3)).doubleValue()))).doubleValue();

		minX = setBoxDims ? Math.min(x1, x2) : 0;
		minY = setBoxDims ? Math.min(y1, y2) : 0; 	     	
		maxX = Math.max(x1, x2);
		maxY = Math.max(y1, y2);	   
		boxHeightRaw = maxY - minY;
		boxWidthRaw = maxX - minX;

		if (setBoxDims)
		{		
			boxWidth = boxWidthRaw;
			boxHeight = boxHeightRaw;
		}

		// Puts the text position at page point (0,0) in box-relative terms, since boxHeightRaw +
		// minY equals maxY.
		textX = 0 - minX;
		textY = boxHeightRaw + minY ;

		// Each offset works out to the minimum corner, maxX - (maxX - minX) = minX, which getX and
		// getY add back.
		bboxOffsetX = maxX - boxWidthRaw;
		bboxOffsetY = maxY - boxHeightRaw;
	}

	/**
	 * Takes the pen from the path, then applies the identity matrix, so the ctm becomes the
	 * current text matrix and recalculateGeometry runs on it.
	 */
	public void applyState(PathBuilder path)
	{	 
		penX = path.getX();
		penY = path.getY();

		textX = penX - minX;
		textY = boxHeightRaw - penY + minY;

		applyMatrix(defaultDashStyle, path);
	}

	protected void setFillColorSpace(
			ColorSpace2 fillColorSpace)
	{
		this.fillColorSpace = fillColorSpace;
	}

	protected ColorSpace2 getFillColorSpace()
	{
		return fillColorSpace;
	}

	protected void setStrokeColorSpace(
			ColorSpace2 strokeColorSpace)
	{
		this.strokeColorSpace = strokeColorSpace;
	}

	protected ColorSpace2 getStrokeColorSpace()
	{
		return strokeColorSpace;
	}

	protected void setShadingName(
			PdfName shadingName)
	{
		this.shadingName = shadingName;
	}

	protected PdfName getShadingName()
	{
		return shadingName;
	}

	/**
	 * Overwrites the ctm with matrix times textMatrix rather than concatenating onto the previous
	 * ctm, and moves the pen to the matrix's (e, f) mapped through the text matrix. Example: text
	 * matrix identity, matrix [2 0 0 2 5 7], box min (0,0) and maxY 100: ctm [2 0 0 2 5 7], pen
	 * (5,7), textX 5, textY 93.
	 */
	public void applyMatrix(
			PdfNumberArray matrix, 
			PathBuilder path)	
	{
		double [] thisCtm = ctm;

		// Each element is cast to PdfNumber, so a non-numeric entry throws ClassCastException.
		double a = ((PdfNumber) matrix.getElement(0)).doubleValue(); 		
		double b = ((PdfNumber) matrix.getElement(1)).doubleValue(); 	
		double c = ((PdfNumber) matrix.getElement(2)).doubleValue(); 	
		double d = ((PdfNumber) matrix.getElement(3)).doubleValue(); 	
		double e = ((PdfNumber) matrix.getElement(4)).doubleValue(); 	
		double f = ((PdfNumber) matrix.getElement(5)).doubleValue(); 	

		// raster flip mode 1 undoes a vertical mirror, mode 2 a horizontal one
		if (b == 0 && c== 0 && d < 0 && font != null && 1 == font.getRasterFilp())
			d = Math.abs(d);		
		// Like the check above, this fires only for a matrix with no rotation or skew (b and c
		// zero).
		if (b == 0 && c== 0 && a < 0 && font != null && 2 == font.getRasterFilp())
			a = Math.abs(a);		

		// Writing into ctm in place works here because the right-hand sides read only matrix
		// values and textMatrix, never ctm.
		thisCtm[0] = a * textMatrix[0] + b * textMatrix[2];
		thisCtm[1] = a * textMatrix[1] + b * textMatrix[3];
		thisCtm[2] = c * textMatrix[0] + d * textMatrix[2];
		thisCtm[3] = c * textMatrix[1] + d * textMatrix[3];
		thisCtm[4] = e * textMatrix[0] + f * textMatrix[2] + textMatrix[4];
		thisCtm[5] = e * textMatrix[1] + f * textMatrix[3] + textMatrix[5];
		
		penX = e * textMatrix[0] + f * textMatrix[2] + textMatrix[4];
		penY = e * textMatrix[1] + f * textMatrix[3] + textMatrix[5];
		
		textX = penX - minX; 
		textY = maxY - penY;

		recalculateGeometry();
	}


	/**
	 * Replaces the ctm with textMatrix times ctm, the text matrix applied first and the old ctm
	 * after, and moves the pen to the text-matrix origin (e, f) mapped through the old ctm.
	 */
	public void concatenateMatrix()	
	{	
		// A scratch array is needed because every product reads the old ctm; writing in place
		// would feed half-updated values into later entries.
		double [] ret = new double [6];

		double a = textMatrix[0];
		double b = textMatrix[1];
		double c = textMatrix[2];
		double d = textMatrix[3];
		double e = textMatrix[4];
		double f = textMatrix[5];

		ret[0] = a * ctm[0] + b * ctm[2];
		ret[1] = a * ctm[1] + b * ctm[3];
		ret[2] = c * ctm[0] + d * ctm[2];
		ret[3] = c * ctm[1] + d * ctm[3];
		ret[4] = e * ctm[0] + f * ctm[2] + ctm[4];
		ret[5] = e * ctm[1] + f * ctm[3] + ctm[5];
		penX = e * ctm[0] + f * ctm[2] + ctm[4];
		penY = e * ctm[1] + f * ctm[3] + ctm[5];
		textX = penX - minX; 

		textY = maxY - penY;

		for (int i = 0; i < 6; i++)
			ctm[i] = ret[i];

		recalculateGeometry();
	}        

	/**
	 * Font size -12 with scaling 100 flips both ctm rows (sx = -1, sy = -1); both negative flips
	 * only the second row, since their product is positive.
	 */
	public void fixNegativeScale()
	{
		if (fontSizeSign < 0 || scaleSign < 0)
		{
			flipAxes(fontSizeSign * scaleSign, fontSizeSign);
			recalculateGeometry();
		}
	}

	/**
	 * Negating ctm[0..1] reverses the x basis vector and ctm[2..3] the y basis vector; the
	 * translation in ctm[4..5] is left alone.
	 */
	private final void flipAxes(double sx, double sy)
	{
		if (sx < 0)
		{
			ctm[0] = ctm[0] * -1; 
			ctm[1] = ctm[1] * -1; 
		}
		if (sy < 0)
		{
			ctm[2] = ctm[2] * -1; 
			ctm[3] = ctm[3] * -1; 
		}
	}

	/**
	 * Rotation comes from alpha when it agrees with beta (first row) and with plus or minus gamma
	 * within 0.001 radian, else from beta alone, else stays 0. Example [0 1 -1 0]: alpha = beta =
	 * 90 degrees, gamma = -90, so rotation 90, lastRightAngle 90 and angle 0.
	 */
	private final void recalculateGeometry()
	{
		double [] m = ctm;    
		double x = textX;
		double y = textY;  

		double t1 = textX + m[0];
		double t2 = textY + m[1];
		double t3 = textX + m[0] + m[2];
		double t4 = textY + m[1] + m[3];

		double alpha = Math.atan2(m[1] - m[2], m[0] + m[3]);
		double beta = Math.atan2(m[1] , m[0]);
		double gamma = Math.atan2(m[2] , m[3]);

		rotation = 0;

		// Degrees are rounded and shifted by +360 before % 360 so a negative angle lands in
		// 0..359, e.g. -90 becomes 270.
		if (Math.abs(beta - alpha) < .001 && (Math.abs(gamma + alpha) < .001 || Math.abs(gamma - alpha) < .001))
			rotation = (Math.round((float)((alpha * 180)/Math.PI)) + 360) % 360 ;
		else if (Math.abs(beta) > .001)
			rotation = (Math.round((float)((beta * 180)/Math.PI)) + 360) % 360 ;

		if (rotation % 90 == 0)
			lastRightAngle = rotation;

		// angle is beta + gamma in degrees, so a pure rotation gives 0 while [1 0 0 -1] gives 180.
		angle = (int)Math.round( ((beta + gamma) * 180)/Math.PI);
		angle = (angle + 360) % 360;          

		// flipX needs an unrotated matrix with positive a and negative d; [1 0 0 -1] qualifies and
		// ends with scaledWidth -1.
		flipX = (rotation == 0 && m[0] > 0 && m[3] < 0);
		flipY = (rotation == 0 && ((m[0] < 0 && m[3] > 0) || (m[1] < 0 && m[2] < 0))); 

		// vertical flipping is never applied
		flipY = false;

		// The float casts round both lengths to single precision. For [2 0 0 3] scaledHeight is 2
		// and scaledWidth 3.
		scaledWidth = (float)Math.sqrt(Math.pow(t3-t1, 2) + Math.pow(t4-t2, 2));
		scaledHeight = (float)Math.sqrt(Math.pow(t1-x, 2) + Math.pow(t2-y, 2));

		if (flipX)
		{
			scaledWidth = scaledWidth * -1;
		}   

		if (flipY)
		{
			scaledHeight = scaledHeight * -1;
		}   
	}

	public void setFillEvenOdd(
			boolean isEvenOdd)
	{
		if (isEvenOdd)
		{
			fillMode = XifVectorPath.FILL_MODE_ALTERNATE;
		}
		else
		{
			fillMode = XifVectorPath.FILL_MODE_WINDING;
		}
	}

	public XifVectorFillMode getFillMode()
	{
		return fillMode;
	}

	/**
	 * 0 gives miter, 1 round, and every other value, negatives included, bevel.
	 */
	public void setJoinStyle(
			int joinCode)
	{
		if (joinCode == 0)
		{
			joinStyle = XifVectorPath.JOIN_STYLE_MITER;
		}
		else if (joinCode == 1) 
		{
			joinStyle = XifVectorPath.JOIN_STYLE_ROUND;
		}
		else 
		{
			joinStyle = XifVectorPath.JOIN_STYLE_BEVEL;
		}
	}

	public XifVectorJoinStyle getJoinStyle()
	{
		return joinStyle;
	}

	/**
	 * 0 gives butt, 1 round, and every other value, negatives included, projecting.
	 */
	public void setCapStyle(
			int capCode)
	{
		if (capCode == 0)
		{
			this.capStyle = XifVectorPath.CAP_STYLE_BUTT;
		}
		else if (capCode == 1) 
		{
			this.capStyle = XifVectorPath.CAP_STYLE_ROUND;
		}
		else 
		{
			this.capStyle = XifVectorPath.CAP_STYLE_PROJECTING;
		}
	}

	public XifVectorCapStyle getCapStyle()
	{	
		return capStyle;
	}                  

	/**
	 * An empty array with phase 0 clears the dash (null style); an empty array with a nonzero
	 * phase still builds a style, and a null array throws NullPointerException.
	 */
	public void setDashPattern( 
			int [] ints,
			int phase)
	{
		if (ints.length == 0 && phase == 0)
		{
			this.dashStyle = null;	
		}
		else
		{
			this.dashStyle = new XifVectorDashStyle(ints, phase);
		}
	}

	public XifVectorDashStyle getDashStyle()
	{
		return this.dashStyle;
	}

	/**
	 * Stored as a magnitude, so -2 becomes 2.
	 */
	public void setLineWidth(
			double width)
	{
		this.lineWidth = Math.abs(width);
	}

	/**
	 * Truncates toward zero, e.g. 1.2345 gives 1234.
	 */
	public int getLineWidthThousandths()
	{
		return (int)(lineWidth * 1000);
	}

	public void setMiterLimit(float miterLimit)
	{
		this.miterLimit = miterLimit;
	}

	public float getMiterLimit()
	{
		return miterLimit;
	}

	public void setFillColor(MfctColor color)  
	{
		this.fillColor = color; 	
	}

	public MfctColor getFillColor()  
	{
		return this.fillColor; 	
	}

	public void setStrokeColor(MfctColor color)  
	{
		this.strokeColor = color; 	
	}

	public MfctColor getStrokeColor()  
	{
		return this.strokeColor; 	
	}

	/**
	 * Clamps to [0, 1]; NaN fails both tests and is returned unchanged.
	 */
	private final double clampUnit(
			double value)
	{
		double c = value;

		if (c < 0)
		{
			c = 0;
		}
		else if (c > 1)
		{
			c = 1;
		}

		return c;
	}

	/**
	 * Gray becomes equal RGB components after clamping, e.g. 0.5 gives (0.5, 0.5, 0.5) and 1.3
	 * gives (1, 1, 1).
	 */
	public void setFillGray(
			double gray)
	{
		double g = clampUnit(gray);
		this.fillColor = new MfctColor(g, g, g);
	}

	public void setFillRgb(
			double r,
			double g,
			double b)
	{
		double r1 = clampUnit(r);
		double g1 = clampUnit(g);
		double b1 = clampUnit(b);

		this.fillColor = new MfctColor(r1, g1, b1);
	}

	/**
	 * Clamps each of the four components to [0, 1] before building the four-argument color; 1.2
	 * becomes 1, -0.1 becomes 0.
	 */
	public void setFillCmyk(
			double c,
			double m,
			double y,
			double k)
	{
		double c1 = clampUnit(c);
		double m1 = clampUnit(m);
		double y1 = clampUnit(y);
		double k1 = clampUnit(k);

		this.fillColor = new MfctColor(c1, m1, y1, k1);
	}

	public void setStrokeGray(
			double gray)
	{
		double g = clampUnit(gray);
		this.strokeColor = new MfctColor(g, g, g);
	}

	public void setStrokeRgb(
			double r,
			double g,
			double b)
	{
		double r1 = clampUnit(r);
		double g1 = clampUnit(g);
		double b1 = clampUnit(b);

		this.strokeColor = new MfctColor(r1, g1, b1);
	}

	public void setStrokeCmyk(
			double c,
			double m,
			double y,
			double k)
	{
		double c1 = clampUnit(c);
		double m1 = clampUnit(m);
		double y1 = clampUnit(y);		
		double k1 = clampUnit(k);

		this.strokeColor = new MfctColor(c1, m1, y1, k1);
	}

	public void setCharSpacing(
			double charSpacing)
	{
		this.charSpacing = charSpacing;
	}

	public void setWordSpacing(
			double wordSpacing)
	{
		this.wordSpacing = wordSpacing;
	}

	public void setFont(
			PdfXifFontCore font)
	{
		this.font = font;		
	}

	public PdfXifFontCore getFont()
	{
		return this.font;
	}

	/**
	 * -12 stores fontSize 12 and fontSizeSign -1; 0 counts as positive. The sign reaches the ctm
	 * only through fixNegativeScale.
	 */
	public void setFontSize(
			double fontSize)
	{
		this.fontSizeSign = fontSize >= 0 ? 1 : -1; 
		this.fontSize = Math.abs(fontSize); 
	}   

	public void setLeading(
			double leading)
	{
		this.leading = leading;
	}

	/**
	 * Moves by (0, -leading) in text space through the ctm, so leading 14 moves down 14 units
	 * under an identity ctm.
	 */
	public void moveToNextLine()
	{
		translateText(0, -this.leading);
	}

	/**
	 * amount is in thousandths of the font size: 250 at size 12 and scale 1 advances 3.0 units,
	 * mapped through the ctm.
	 */
	public void advanceByAdjustment(
			double amount)
	{
		advanceHorizontal(amount / 1000 * fontSize * horizontalScale);
	}

	/**
	 * Same thousandths scaling as advanceByAdjustment but without horizontal scaling.
	 */
	public void advanceVertical(
			double amount)
	{
		moveTextPosition(0, amount / 1000 * fontSize);
	}

	public void advanceHorizontal(
			double amount)
	{
		moveTextPosition(amount, 0);
	}                        

	/**
	 * Maps the offset through the ctm's linear part only and updates textX/textY without touching
	 * penX/penY, so a later translateText or applyMatrix starts from the old pen. Example: ctm [2
	 * 0 0 2 ...] and offset (3, 0) grow textX by 6.
	 */
	public void moveTextPosition(
			double translateX,
			double translateY)
	{              
		// Converts the box-relative text position back to absolute coordinates before adding the
		// offset.
		double newX = textX + minX;
		double newY = maxY - textY;

		newX =  newX + (translateX * ctm[0] + translateY * ctm[2]);
		newY =  newY + (translateX * ctm[1] + translateY * ctm[3]);

		textX = newX - minX;
		textY = maxY - newY;
	}  

	public int getRotation()
	{
		return rotation;
	}

	/**
	 * Counts only U+0020 spaces and ignores glyph widths: "a b" gives 3 * charSpacing + 1 *
	 * wordSpacing.
	 */
	public double getStringWidth(
			String str)
	{            
		int wordCount = 0;

		int index = str.indexOf(' ');

		while (index >= 0)
		{
			wordCount++;
			index = str.indexOf(' ', index + 1);
		}       

		return (str.length() * charSpacing + wordCount * wordSpacing);
	}

	/**
	 * Adds the offset, mapped through the ctm's linear part, to the pen, then rederives
	 * textX/textY from it.
	 */
	public void translateText(
			double x,
			double y)
	{              
		penX += (x * ctm[0] + y * ctm[2]);
		penY += (x * ctm[1] + y * ctm[3]);

		textX = penX - minX;
		textY = maxY - penY;
	}      

	/**
	 * Sets leading to -ty after moving, so ty -14 gives leading 14 and a later moveToNextLine
	 * moves by (0, -14) again.
	 */
	public void moveToLine( 
			double tx,
			double ty)
	{
		translateText(tx,ty); 	
		this.leading = -ty; 
	}

	public double getFontSize( )
	{
		return this.fontSize ; 	
	}

	public double getCharSpacing( )
	{
		return this.charSpacing; 	
	}

	public double getWordSpacing( )
	{
		return this.wordSpacing  ; 	
	}

	public double getHorizontalScale( )
	{
		return this.horizontalScale  ; 	
	}

	/**
	 * With an identity ctm and horizontalScale 1 both lengths and the scale factor are 1, so this
	 * returns charSpacing itself.
	 */
	public double getCharSpacingPx()
	{
		return this.charSpacing * this.scaledHeight * getScaleFactor(); 
	}

	public double getWordSpacingPx()
	{
		return this.wordSpacing * this.scaledHeight * getScaleFactor(); 
	}

	/**
	 * Negative when flipX has made scaledWidth negative.
	 */
	public double getTextHeight()
	{
		return this.fontSize * this.scaledWidth; 
	}

	/**
	 * For ctm [2 0 0 3] and scale 1 this is 2/3; a zero scaledWidth gives 1 instead of dividing by
	 * zero.
	 */
	public double getScaleFactor()
	{
		double scaleFactor = this.scaledWidth == 0 ? 1 : Math.abs(this.scaledHeight / this.scaledWidth * this.horizontalScale);
		return scaleFactor ; 
	}

	/**
	 * After setBox, bboxOffsetX equals minX, so this returns textX up to rounding; getY likewise
	 * returns textY.
	 */
	public double getX() 
	{
		return (textX - minX) + bboxOffsetX;
	}

	public double getY()
	{
		return (textY + minY - bboxOffsetY);
	}

	public double getSx()
	{
		return sx;
	}

	public double getSy()
	{
		return sy;
	}

	/**
	 * Absolute length of the ctm's x basis vector; getAbsHeight gives that of the y basis vector.
	 */
	public double getAbsWidth()
	{
		return Math.abs(scaledHeight);
	}

	public double getAbsHeight()
	{
		return Math.abs(scaledWidth);
	}

	public XifVectorFillType getFillType()
	{
		return fillType;
	}	

	/**
	 * Reads back sx, sy, the text matrix and angle from the path, leaving startX/startY and the
	 * ctm as they are.
	 */
	public void restoreState(
			PathBuilder path)
	{
		sx = path.getSx();
		sy = path.getSy();
		textMatrix = path.getMatrix();
		angle = path.getAngle();
	}

	/**
	 * Hands the scales, the start position taken by readState, the text matrix and angle to the
	 * path, then calls update on it.
	 */
	public void saveState(
			PathBuilder path)
	{
		path.setSx(sx);
		path.setSy(sy);
		path.setPosition(startX,startY);
		path.setMatrix(textMatrix); 	
		path.setAngle(angle); 	
		path.update();
	}

	/**
	 * Unlike restoreState, also takes the start position from the path and leaves angle untouched.
	 */
	public void readState(
			PathBuilder path)
	{
		sx = path.getSx();
		sy = path.getSy();
		startX = path.getX();
		startY = path.getY();
		textMatrix = path.getMatrix();
	}	

	public GeneralPath getClipPath()
	{
		return clipPath;
	}

	public void setClipPath(
			GeneralPath clipPath)
	{
		this.clipPath = clipPath;	
	}

	public int getDirection()
	{
		return lastRightAngle;
	} 

	public boolean isFlipX()
	{
		return flipX;
	}
	public boolean isFlipY()
	{
		return flipY;
	}

	/**
	 * Spacing counts only between characters: width 0.5, size 10, len 3, charSpacing 1, scale 1
	 * and scaledHeight 2 give 2 * (5 + 2) = 14.
	 */
	public double computeAdvance(
			double width,
			int len)
	{
		return (scaledHeight * (width * fontSize + (len - 1) * charSpacing) * horizontalScale);
	}

	/**
	 * Uses scaledWidth and subtracts (i - 1) spacings: x 0.5, size 10, i 3, charSpacing 1 and
	 * scaledWidth 1 give 5 - 2 = 3.
	 */
	public double computeOffset(
			double x,
			int i)
	{
		return ( scaledWidth * (x * fontSize - (i - 1) * charSpacing) );		
	}

	/**
	 * Concatenates each entry times 1000, truncated to int, with no separator; the identity matrix
	 * gives "100000100000".
	 */
	public String getMatrixKey()
	{
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < 6; i++)
			buffer.append((int)(textMatrix[i] * 1000));

		return buffer.toString();
	}

	/**
	 * Takes a percentage: 100 gives 1.0, and -50 gives magnitude 0.5 with scaleSign -1.
	 */
	public void setHorizontalScaling(
			double scale)
	{ 
		horizontalScale = scale / 100.0;
		scaleSign = horizontalScale >= 0 ? 1 : -1 ;
		horizontalScale = Math.abs(horizontalScale);
	}

	public void setFlipped(
			boolean flipped)
	{
		this.flipped = flipped;
	}

	public boolean isFlipped()
	{
		return this.flipped;
	}

	public void setRenderMode( 
			int renderMode )
	{
		this.renderMode = renderMode;
	}

	public int getRenderMode()
	{
		return this.renderMode;
	}

	public void setParentId( 
			int parentId)
	{
		this.parentId = parentId;
	}

	public int getParentId()
	{
		return this.parentId;
	}

	public int getAngle()
	{
		return angle;
	}	

	public void setParserResources(PatternResource patternResources)
	{
		this.parserResources = patternResources;
	}

	public PatternResource getParserResources()
	{
		return parserResources;
	}

	/**
	 * The ".00" pattern has no integer digit, so 0 prints as .00, 1 as 1.00 and rotation 90 as
	 * 90.00.
	 */
	@Override
	public String toString(
			)
	{
		StringBuffer buf = new StringBuffer();
		NumberFormat nf = new DecimalFormat(".00");

		buf.append("[");
		for (int i = 0; i < textMatrix.length; ++i)
		{
			buf.append(nf.format(textMatrix[i]));
			if (i < textMatrix.length - 1)
			{
				buf.append(", ");
			}
		}
		buf.append("]");

		buf.append(" Sx = ");
		buf.append(nf.format(sx));

		buf.append(" Sy = ");
		buf.append(nf.format(sy));

		buf.append(" Rot = ");
		buf.append(nf.format(rotation));

		buf.append(" Dir = ");
		buf.append(nf.format(lastRightAngle));

		return buf.toString();
	}

	public double getBoxWidth()
	{
		return boxWidth;
	}

	public double getBoxHeight()
	{
		return boxHeight;
	}

	public void setDashArray( 
			double [] dashArray)
	{
		this.dashArray = dashArray;
	}

	public double [] getDashArray()
	{
		return this.dashArray;
	}

	public void setBlendMode(
			String blendMode)
	{
		this.blendMode = blendMode;
	}

	public String getBlendMode()
	{
		return this.blendMode;
	}

	public void setFillOpacity( 
			double fillOpacity)
	{
		this.fillOpacity = fillOpacity;
	}

	public double getFillOpacity()
	{
		return this.fillOpacity;
	}

	public void setStrokeOpacity( 
			double strokeOpacity)
	{
		this.strokeOpacity = strokeOpacity;
	}

	public double getStrokeOpacity()
	{
		return this.strokeOpacity;
	}

	public void setKnockout( 
			boolean knockout)
	{
		this.knockout = knockout;
	}

	public boolean isKnockout()
	{
		return this.knockout;
	}

	/**
	 * Matched case-sensitively against the PDF blend mode names; an empty string (no mode set) is
	 * the PDF default Normal, any other name gives Unknown, never None.
	 */
	public BlendingMode getBlendingMode()
	{
		BlendingMode blend = BlendingMode.None;
		
		if (blendMode.isEmpty() || blendMode.equals("Normal"))
		{
			blend = BlendingMode.Normal;
		}
		else if (blendMode.equals("Multiply"))
		{
			blend = BlendingMode.Multiply;
		}
		else if (blendMode.equals("Screen"))
		{
			blend = BlendingMode.Screen;
		}
		else if (blendMode.equals("Overlay"))
		{
			blend = BlendingMode.Overlay;
		}
		else if (blendMode.equals("Darken"))
		{
			blend = BlendingMode.Darken;
		}
		else if (blendMode.equals("Lighten"))
		{
			blend = BlendingMode.Lighten;
		}
		else if (blendMode.equals("ColorDodge"))
		{
			blend = BlendingMode.ColorDodge;
		}
		else if (blendMode.equals("ColorBurn"))
		{
			blend = BlendingMode.ColorBurn;
		}
		else if (blendMode.equals("HardLight"))
		{
			blend = BlendingMode.HardLight;
		}
		else if (blendMode.equals("SoftLight"))
		{
			blend = BlendingMode.SoftLight;
		}
		else if (blendMode.equals("Difference"))
		{
			blend = BlendingMode.Difference;
		}
		else if (blendMode.equals("Exclusion"))
		{
			blend = BlendingMode.Exclusion;
		}
		else
		{
			blend = BlendingMode.Unknown;
		}
		
		return blend;
	}
	
	public Transparency getTransparency()
	{
		Transparency transparency = null;
			
		// An empty mode or Normal at full opacity means no transparency; either with partial
		// opacity still builds a Transparency.
		if (blendMode.isEmpty() && fillOpacity == 1 && strokeOpacity == 1)
		{
			transparency = XifGraphicStateElement.TransparencyNONE;
		}
		else if (blendMode.equals("Normal") && fillOpacity == 1 && strokeOpacity == 1)
		{
			transparency = XifGraphicStateElement.TransparencyNONE;
		}
		else		
		{
			// Opacities are compared exactly with 1, so 0.9999, or any mode other than Normal such
			// as Multiply at full opacity, builds a Transparency with the mode, both opacities and
			// knockout.
			transparency = new Transparency(getBlendingMode(), fillOpacity,strokeOpacity,knockout);
		}
		
		return transparency;
	}
}
