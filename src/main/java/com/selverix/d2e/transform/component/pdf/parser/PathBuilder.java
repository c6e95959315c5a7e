package com.selverix.d2e.transform.component.pdf.parser;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifBackgroundElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifShadePattern;
import com.selverix.d2e.transform.common.xif.vector.XifVectorBezier;
import com.selverix.d2e.transform.common.xif.vector.XifVectorDashStyle;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.common.xif.vector.XifVectorRect;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfNumberArray;
import com.selverix.d2e.transform.component.pdf.parser.res.CalRgb;
import com.selverix.d2e.transform.component.pdf.parser.res.ColorSpace2;
import com.selverix.d2e.transform.component.pdf.parser.res.PatternResource;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.ListIterator;

public class PathBuilder {

	private final static DebugContext log = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.b");
	// VectorPath info...
	private double minX, minY;
	private double maxX, maxY;
	private double width;
	private double height;
	private double pathX;
	private double pathY;
	private double originX, originY; // origin where drawing is started

	
	// vector scales
	private double scaleX = 1.0d; // combination of the horizontal and vertical scaling in the transformation matrix  
	private double scaleY = 1.0d; // combination of the horizontal and vertical scaling in the transformation matrix
	private double skewX = 0.0d; // the "tangent" of the skew angle for the x axis with vertical
	private double skewY = 0.0d; // the "tangent" of the skew angle for the y axis with horizontal

	private VectorSubPath currentSubPath; 
	private VectorSubPath previousSubPath; 

	private boolean stroked;
	private boolean filled;
	private boolean clip;
	private boolean flipX = false;	// if true flip X
	private boolean flipY = false;
	private int skew;
	private int rotation = 0;
	private double rotationRadians = 0.0;
	private double[] matrix = {1.0d, 0.0d, 0.0d, 1.0d, 0.0d, 0.0d};

	
	public PathBuilder() {
		scaleX = 1.0;
		scaleY = 1.0;
	}
	/**
	 * Box is [x1 y1 x2 y2] in any corner order. When setMin is false the minimum is taken as 0, so
	 * width and height measure from the origin.
	 */
	public void setBox(PdfArray box, boolean setMin) {
		double x1 = ((PdfNumber)box.get(0)).doubleValue();
		double x2 = ((PdfNumber)box.get(2)).doubleValue();
		double y1 = ((PdfNumber)box.get(1)).doubleValue();
		double y2 = ((PdfNumber)box.get(3)).doubleValue();
		minX = (setMin)?Math.min(x1,x2):0;
		minY = (setMin)?Math.min(y1,y2):0;
		maxX = Math.max(x1,x2);
		maxY = Math.max(y1,y2);

		height = maxY-minY;
		width= maxX-minX;
		pathX = 0;   // origin at 0,0
		// The current point starts at the top-left because of the Y flip: user y 0 becomes height.
		pathY = height;
		originX = 0;
		originY = 0;
		
	}
	public double getMinX() {
		return minX;
	}
	public double getMinY() {
		return minY;
	}

	public void setOrigin(double x, double y) {
		originX = x;
		originY = y;
	}
	
	public double getOriginX() {
		return originX;
	}
	
	public double getOriginY() {
		return originY;
	}
	
	/**
	 * 
	 * @return The path X coordinate of the last path operation converted to a device coordinate
	 */
	public double getDeviceX() {
		// The device coordinate is shifted by the box minimum. X subtracts it while Y adds it,
		// because Y has already been flipped.
		return pathX-minX;
	}
	/**
	 * 
	 * @return The path Y coordinate of the last path operation converted to a device coordinate
	 */ 
	public double getDeviceY() {
		return pathY+minY;
	}
	/**
	 * 
	 * @return The X coordinate of the last path operation 
	 */
	public double getPathX() {
		return pathX;
	}
	/**
	 * 
	 * @return The Y coordinate of the last path operation
	 */
	public double getPathY() {
		return pathY;
	}
	public double getScaleX() {
		return scaleX;
	}
	public double getScaleY() {
		return scaleY;
	}
	public void setScaleX(double scaleX) {
		this.scaleX = scaleX;
	}
	public void setScaleY(double scaleY) {
		this.scaleY = scaleY;
	}
	
	public double getHeight() {
		return height;
	}
	public double getWidth() {
		return width;
	}
	
	
	public void startSubPath() {

		log.entry();
		if (currentSubPath==null) {
			currentSubPath = new VectorSubPath();	
			if (log.isEnabled(9))
				log.log(9,"CREATE new sub VectorPath >>>>>>>>>>"+currentSubPath.toString());
		}
		log.exit();
	}
	/**
	 * Ends the current subpath, keeping it as the previous one, and moves the current point back to the origin.
	 */
	public void finishSubPath() {
		// The finished subpath is kept so that toVectorElement(PdfGraphicsState) can still render
		// it after a later reset.
		if (currentSubPath != null)
			previousSubPath = currentSubPath;
		currentSubPath = null ;
		stroked = false;

		pathX = originX;
		// The current point returns to the origin, Y-flipped against the height.
		pathY = height - originY;

	}
	
	public void closeSubPath() {
		log.entry();
		if (currentSubPath != null)  {
			currentSubPath.closeSubPath();
	
			if (log.isEnabled(9))
			log.log(9,"CLOSE sub VectorPath <<<<<<<"+currentSubPath.toString());
		}
		log.exit();

	}

	public boolean hasSubPath() {
		return currentSubPath !=null;

	}
	
	
	final int getSkew() {
		return skew;
	}
	
	final void setSkew(int skew) {
		this.skew = skew;
	}
	
	/**
	 * Maps a user point through the matrix into the current point. Y is flipped against the box
	 * height, so y 0 maps to the top.
	 */
	private final void transformPoint(double x, double y) {
		
		
		// multiply the point by the matrix
		double x1 = matrix[0] * x + matrix[2] * y + matrix[4]; 
		double y1 = matrix[1] * x + matrix[3] * y + matrix[5];
		
		pathX = x1;
		pathY = height - y1;
	
	}

	
	public void resetPoint() {
	    if (currentSubPath==null)
	    		this.startSubPath();
		transformPoint(0,0);
	}
	
	public void moveTo(double x, double y) {
		
		if (currentSubPath==null)
			this.startSubPath();

	    transformPoint(x,y);
	    currentSubPath.moveTo(getDeviceX(),getDeviceY());
	}

	/**
	 * A subpath must already exist; without an earlier moveTo or rect, currentSubPath is null.
	 */
	public void lineTo(double x, double y) {
		
        transformPoint(x,y);
	    currentSubPath.lineTo(getDeviceX(),getDeviceY());
	}
	
	public void curveTo(double[] coords) {
		double[] intCoords = new double[coords.length];
		// Coordinates come in x,y pairs; an odd trailing value is ignored, but it stays as 0 in
		// the array passed on.
		for (int i = 0; i<coords.length/2; i++) {
			int x = i<<1;
			transformPoint(coords[x],coords[x+1]);
			intCoords[x] = getDeviceX();
			intCoords[x+1] = getDeviceY();
		}
		
	    currentSubPath.curveTo(intCoords);
	}
	

	public void curveToV(double[] coords) {
		double[] intCoords = new double[coords.length];
		for (int i = 0; i<coords.length/2; i++) {
			int x = i<<1;
			transformPoint(coords[x],coords[x+1]);
			intCoords[x] = getDeviceX();
			intCoords[x+1] = getDeviceY();
		}
		
	    currentSubPath.curveToV(intCoords);
	}

	
	public void curveToY(double[] coords) {
		double[] intCoords = new double[coords.length];
		for (int i = 0; i<coords.length/2; i++) {
			int x = i<<1;
			transformPoint(coords[x],coords[x+1]);
			intCoords[x] = getDeviceX();
			intCoords[x+1] = getDeviceY();
		}
		
	    currentSubPath.curveToY(intCoords);
	}

	
	public void markStroked() {
		stroked = true;
	} 
	
	public boolean isClip() {
		return clip;
	}
	
	/**
	 * Filling implicitly closes the current subpath and clears stroking. The filled flag persists
	 * until reset().
	 */
	public void markFilled() {
		stroked = false;
		filled = true;
		if (currentSubPath == null)
			return;
		currentSubPath.closeSubPath();
	
	}
	/**
	 * Adds a rectangular sub path to the builders vectorpath
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public void rect(double x, double y, double width, double height) {
	
		if (currentSubPath==null)
		this.startSubPath();
		// Goes through the builder's moveTo and lineTo so every corner is transformed. A rotated
		// rectangle therefore stays correct, but it is never emitted as a rectangle primitive.
		moveTo(x,y);
		lineTo(x+width,y);
		lineTo(x+width,y+height);
		lineTo(x,y+height);
		lineTo(x,y);

	}
	/**
	 * Returns null when there is no current subpath. Style from the state is applied to every
	 * path. Page may be null only if no gradient resource is hit, because page sizes are read in
	 * that case.
	 */
	public XifVectorElement toVectorElement(PdfGraphicsState state, XifPage page) {
		if (currentSubPath == null )
			return null;
		
		XifVectorElement vector = currentSubPath.toElement();
		XifVectorPath[] paths = vector.getPathArray();
		for (int i = 0; i<paths.length; i++) {
			XifVectorPath path = paths[i];
			path.setCapStyle(state.getCapStyle());
			path.setLineJoinStyle(state.getJoinStyle());
			path.setMiterLimit(state.getMiterLimit());
			if (filled) {
				path.setFillStyle(state.getFillType());
				path.setFillMode(state.getFillMode());
				path.setFillColor(state.getFillColor());
				
				// details about the fill pattern...
				
				PatternResource resource = state.getParserResources();
				if (resource != null) {
					try {
						if (resource.getShading() == null ) {
							// If the resource has no reference then this is a pattern fill
							if ((resource.isColored())) 
								path.setFillColor(MfctColor.BLACK);

							// A fill pattern is rendered at 300 dpi.
							XifShadePattern pattern = resource.getShadePattern(300,state.getDashArray());
				
							if (pattern != null) {
								path.setPatternSymbolDpi(resource.getRasterDpi());
								path.setFillStyle(XifVectorPath.FILL_STYLE_PATTERN);
								path.setPatternFill(pattern);
							}
						
						}
						else {
							path.setShading(resource.getShading());
							path.setFillStyle(XifVectorPath.FILL_STYLE_GRADIENT);
						
							XifBackgroundElement grad = resource.getShading().toBackgroundElement(page.getPageSizeX(),page.getPageSizeY(),this,false,state.getDashArray());
							grad.setIsShCommand(true);
							
							Rectangle vbox = vector.getAreaBox();
							Rectangle bb = grad.getBoundingBox();
							Rectangle bb2 = new Rectangle();
							// Bounded shadings intersect their own box with itself, which leaves
							// the gradient box unchanged; unbounded ones are widened to cover the
							// vector area.
							if (resource.getShading().isBounded()) 
								Rectangle.intersect(bb,bb,bb2);
							else
								Rectangle.union(vbox,bb,bb2);
								
							grad.setBbox(bb2.x,bb2.y,bb2.width,bb2.height);
							grad.setBoundingBox(bb2);
							path.setGradientFill(grad);
	
				
						}
					}catch (Exception e) {
						
						path.setFillStyle(XifVectorPath.FILL_STYLE_NONE);
					}
				}
			}
			
				
			XifVectorDashStyle dashStyle = state.getDashStyle();
			
			if (dashStyle != null) {
				path.setDashStyle(dashStyle);
			}
			// The line width is scaled by the mean absolute scale of the state and rounded. For
			// 500 thousandths and scales of 2 and 2, the width is 1000. A width of 0 uses 10.
			double sx = (Math.abs(state.getSx())+Math.abs(state.getSy()))/2;
			if (sx <0) sx = -1d*sx;
			if (state.getLineWidthThousandths()==0) {
				path.setWidth(10);	// This is the default.
			}
			else
				path.setWidth((int)(((state.getLineWidthThousandths()*sx)+0.5)));
			path.setStrokeColor(state.getStrokeColor());
			path.setIsStroked(stroked);
		
		}
		ColorSpace2 colorSpace = state.getStrokeColorSpace();
		if (colorSpace != null && colorSpace.getName().equals(PdfName.CALRGB))  {
			vector.setStrokeColorSpaceType(colorSpace.getName());
			vector.setStrokeFunction(((CalRgb)colorSpace.getFunction()));
		}
		colorSpace = state.getFillColorSpace();
		if (colorSpace != null && colorSpace.getName().equals(PdfName.CALRGB))  {
			vector.setFillColorSpaceType(colorSpace.getName());
			vector.setFillFunction(((CalRgb)colorSpace.getFunction()));

		}
		
	
		return vector;

	}

	public void reset() {
		currentSubPath = null;
		stroked = false;
		filled = false;
	}
	/**
	 * Makes the last finished subpath the current one, converts it to a vector element and resets the builder.
	 * @param inheritedState the graphics state to apply
	 * @return the vector element, or null if there was no previous subpath
	 */
	public XifVectorElement toVectorElement(PdfGraphicsState inheritedState) {
		// Renders the previously finished subpath with a null page and then clears the builder, so
		// a second call with nothing new finished returns null.
		currentSubPath = previousSubPath;
		XifVectorElement vector = toVectorElement(inheritedState,null);
		reset();
		previousSubPath = null;
		return vector;
	}
	
	public boolean isFlipX() {
		return flipX;
	}
	public boolean isFlipY() {
		return flipY;
	}
	/**
	 * Create a concatenated matrix which positions and scales a point in user coordinates to pdf coordinates
	 * @param m the matrix to concatenate
	 */
	public void concatMatrix(PdfNumberArray m) {
		log.entry();
		double[] m1 = new double[6];
		double[] m2 = new double[6];
		for (int i=0; i < 6; i++) {
			m1[i] = ((PdfNumber)m.get(i)).doubleValue();
			if (Math.abs(m1[i]) < 0.0001d)
				m1[i] = 0.0d;
		}
	
		// Premultiplies the new matrix onto the current one (new × current), with the translation
		// carried through the current matrix.
		m2[0] = ((m1[0] * matrix[0]) +  (m1[1] * matrix[2]));    //Sx
		m2[1] = ((m1[0] * matrix[1]) +  (m1[1] * matrix[3]));    //SyX
		m2[2] = ((m1[2] * matrix[0]) +  (m1[3] * matrix[2]));	// SxY
		m2[3] = ((m1[2] * matrix[1]) +  (m1[3] * matrix[3]));	// Sy
		m2[4] = ((m1[4] * matrix[0]) +  (m1[5] * matrix[2])+ matrix[4]);	// x
		m2[5] = ((m1[4] * matrix[1]) +  (m1[5] * matrix[3])+ matrix[5]);	// y
		
		// The origin and the current point follow the new translation, and the current point is
		// reset to user (0,0).
		matrix = m2;
		originX = matrix[4];
		originY = matrix[5];
		resetPoint();

		// Decompose the resulting matrix 
		double angle = 0d;
		
		Point[] pointTestArray =  new Point[4];
		// The corners are built in thousandths of a unit as ints, the same fixed-point scale used
		// for path coordinates, so fractions below 0.001 are truncated.
		int x0 = (int)(originX*1000d);
		int y0 = (int)(originY*1000d);
		pointTestArray[0] = new Point(x0,y0);			// corner 0
		pointTestArray[1] = new Point((int)(x0+1000d*matrix[0]),(int)(y0+1000d*matrix[1]));  // corner 1
		pointTestArray[2] = new Point((int)(x0+1000d*matrix[0]+1000d*matrix[2]),(int)(y0+1000d*matrix[1]+1000d*matrix[3]));  // corner 2				
		pointTestArray[3] = new Point((int)(x0+1000d*matrix[2]),(int)(y0+1000d*matrix[3]));				// corner 3
	
		
		// Axis-aligned, pure rotation or near-rotation case: the test is true when m[1]/m[0] and
		// m[2]/m[3] are nearly opposite, which a rotation gives (sin/cos and -sin/cos). When only
		// one of m[0], m[3] is zero the division yields infinity or NaN and the test fails, so
		// those cases fall through to the branches below.
		if  (((matrix[0] == 0d && matrix[3] ==0d) || Math.abs(matrix[1]/matrix[0] + matrix[2]/matrix[3])<=0.05d)) {
			// there is NO vector skew on the axis
			// this catches the case of rotation which has no vector skew.

			angle = Math.atan2(matrix[1]-matrix[2],matrix[0]+matrix[3]);
			
			// Scales are measured as the lengths of the transformed unit axes, sampled in
			// thousandths on integer points. For the matrix [0,2,-2,0,..] corner 0 to corner 1 is
			// (0,2000), giving scaleX 2.0; corner 1 to corner 2 is (-2000,0), giving scaleY 2.0.
			scaleY = (Math.sqrt(Math.pow(pointTestArray[2].x-pointTestArray[1].x,2d)+Math.pow(pointTestArray[2].y-pointTestArray[1].y,2d)))/1000d;
			scaleX = (Math.sqrt(Math.pow(pointTestArray[1].x-pointTestArray[0].x,2d)+Math.pow(pointTestArray[1].y-pointTestArray[0].y,2d)))/1000d;
			skewX = 0.0d;
			skewY = 0.0d;
					
		}
		
		else if (matrix[0]==0d ) {
			// this means that the x axis is on y, but rotated  
			for (int angleInt = 0; angleInt <360; angleInt++) {
				// This  does not work if there is a skew of 90 or 270deg,
				// but this case has already been covered above.
				if (angleInt%90 == 0) continue;
				originX = matrix[4];
				originY = matrix[5];
				angle = (Math.PI*angleInt)/180;
				scaleX = matrix[1]*Math.sin(angle);
				skewX = Math.cos(angle)/Math.sin(angle);
				skewY = (matrix[3]*Math.sin(angle)+matrix[2]*Math.cos(angle))/(matrix[3]*Math.cos(angle)-matrix[2]*Math.sin(angle));
				scaleY = matrix[2]/(skewY * Math.cos(angle) - Math.sin(angle)) ;
			
				if (scaleX>0 && scaleY > 0) break;
			
			}

		}
		else if (matrix[3] == 0d ) {
			// this means that the y axis is on x, but rotated
			
			for (int angleInt = 0; angleInt <360; angleInt++) {
				// This  does not work if the vector skew of the y=axis is 90 or 270deg,
				// but this case has already been covered above.
				if (angleInt%90 == 0) continue;
				originX = matrix[4];
				originY = matrix[5];
				angle = (Math.PI*angleInt)/180;
				
				scaleY = -1d *matrix[2]*Math.sin(angle);
				skewY = -1d*Math.cos(angle)/Math.sin(angle);
				skewX = (matrix[1]*Math.cos(angle)-matrix[0]*Math.sin(angle))/(matrix[1]*Math.sin(angle)+matrix[0]*Math.cos(angle));
				scaleX = matrix[0]/(Math.cos(angle)-skewY *Math.sin(angle)) ;	
					
				if (scaleX>0 && scaleY > 0) break;
				
			}
			
			
		}
		else  {
			// the skew is not on an axis
			if (matrix[0] < 0 && matrix[3] < 0) { // rotated by 180 deg
				matrix[0] = -1*matrix[0];
				matrix[3] = -1*matrix[3];
				matrix[1] = -1*matrix[1];
				matrix[2] = -1*matrix[2];
				angle = Math.PI;
			}
			scaleX = matrix[0];
			scaleY = matrix[3];
			originX = matrix[4];
			originY = matrix[5];
			// The skews are the off-diagonal terms divided by the diagonal scales. Neither divisor
			// is zero here, because the zero cases are handled by the branches above.
			skewX = matrix[1]/scaleX;
			skewY = matrix[2]/scaleY;
			
		}
	
		// Converts the radian angle to whole degrees, negated and kept in 0..359. For an angle of
		// pi/2 this gives (0-90+360)%360 = 270.
		rotation = (0 - Math.round((float)(angle*180.0/Math.PI))+360)%360;
		// Angles within 2 degrees of a multiple of 90 snap to that multiple. For 89,
		// (89+45)/90*90%360 = 90; for 358, (358+45)/90*90%360 = 0.
		if (rotation%90 <=2 || rotation%90 >=88)
			rotation = ((rotation + 45)/90)*90%360;	// in case we are not quite on a rotation of 90deg resolution then correct for it
		rotationRadians = angle;
		
		updateFlip();
		// A flip cancels the rotation unless it is an X flip with a rotation of 90 or 270.
		if ((flipX || flipY) && ( !flipX || rotation != 270 && rotation != 90))
			rotation = 0;

		log.exit();
	}
	
	/**
	 * Breaks the matrix into rotation, scale and flip, but only for axis-aligned or orthogonal
	 * matrices. It returns false and leaves the fields untouched when the matrix fits no listed
	 * sign pattern. The angle here is in degrees.
	 */
	private final boolean decomposeMatrix(double[] matrix) {
		
		boolean valid = false;
		
		// We want to decompose
		// |sx cosx  -sy sinx  tx|
		// |sx sinx   sy cosx  ty|
		// |  0 0       0    1 |
		// which is only done for the cases below
		double angle = -99999d;
		
		if (matrix.length == 6) {
			
			// the matrix has the following form
			// m[0] m[2] m[4]
			// m[1] m[3] m[5]
			//  0    0    1
			if (matrix[0] == 0d && matrix[3] == 0d) {

				if (matrix[1] > 0 && matrix[2] < 0) {
					angle = 90d;
					scaleX = matrix[1];
					scaleY = matrix[2]* -1d;
					flipX = false;
					flipY = false;
					valid = true;
				}else if (matrix[1] < 0 && matrix[2] <0) {
					angle = -90d;
					scaleX = matrix[1] * -1d;
					scaleY = matrix[2] * -1d;
					flipX = true;
					flipY = false;
					valid = true;
				} else if (matrix[1] > 0 && matrix[2] > 0) {
					angle = 90d;
					scaleX = matrix[1];
					scaleY = matrix[2];
					flipX = true;
					flipY = false;
					valid = true;
				} else if (matrix[1] < 0 && matrix[2] > 0) {
					angle = 270d;
					scaleY = matrix[2];
					scaleX = matrix[1] * -1d;
					flipX = false;
					flipY = false;
					valid = true;
				}
				
			} else if (matrix[1] == 0 && matrix[2] == 0) {
				
				if (matrix[0] > 0 && matrix[3] > 0) {
					angle = 0;
					scaleX = matrix[0];
					scaleY = matrix[3];
					flipX = false;
					flipY = false;
					valid = true;
				}  else if (matrix[0] < 0 && matrix[3] < 0) {
					angle = 180d;
					scaleX = matrix[0] * -1d;
					scaleY = matrix[3] * -1d;
					flipX = false;
					flipY = false;
					valid = true;
				} else if (matrix[0] > 0 && matrix[3] < 0) {
					angle = 0;
					scaleX = matrix[0];
					scaleY = matrix[3] * -1d;
					flipX = true;
					flipY = false;
					valid = true;
				} else if (matrix[0]  < 0 && matrix[3] > 0) {
					angle = 0;
					scaleX = matrix[0] * -1d;
					scaleY = matrix[3];
					flipX = false;
					flipY = true;
					valid = true;
				}
				
			} else if (matrix[0] != 0 && matrix[3] !=0) {
				// verify that the axis are orthogonal
				double scalarProduct = (matrix[0]*matrix[2]+matrix[1]*matrix[3])/(Math.sqrt(matrix[0]*matrix[0]+matrix[1]*matrix[1])*Math.sqrt(matrix[2]*matrix[2]+matrix[3]*matrix[3]));

				if (Math.abs(scalarProduct) <= 0.00001d) {
					// the axis are orthogonal and we can resume
					angle =  Math.atan(matrix[1]/matrix[0]) *180d/Math.PI;  // radians to degrees
					valid = true;
				
					if (matrix[0] > 0 && matrix[1] >= 0 && matrix[2] >= 0 && matrix[3] < 0) {
						if (angle < 0 && angle >= -90d) {
							angle = 360 + angle;
						}
						if (angle > 0d && angle < 90d)
							angle = 180 + angle;
						flipX = false;
						flipY = true;
						scaleX = -1d * matrix[0]/Math.cos(angle * Math.PI/180d);
						scaleY = matrix[3]/Math.cos(angle * Math.PI/180d);
			
					} else if (matrix[0] > 0 && matrix[1] >= 0 && matrix[2] < 0 && matrix[3] > 0) {
						if (angle<0 && angle>=-90) angle = 360 + angle;
						flipX = false;
						flipY = false;
						scaleX = matrix[0] / Math.cos(angle * Math.PI/180d) ;
						scaleY = matrix [3]/ Math.cos(angle * Math.PI/180d);
					} else if (matrix[0] > 0 && matrix[1] <= 0 && matrix[2] >= 0 && matrix[3] > 0) {
						if (angle<0 && angle>=-90) angle = 360 + angle;
						flipX = false;
						flipY = false;
						scaleX = matrix[0] / Math.cos(angle * Math.PI/180d) ;
						scaleY = matrix [3]/ Math.cos(angle * Math.PI/180d);
						
					} else if (matrix[0] > 0 && matrix[1] < 0 && matrix[2] <= 0 && matrix[3] < 0) {
						if (angle<0 && angle>=-90) angle = 360 + angle;
						flipX = true;
						flipY = false;
						scaleX = matrix[0] / Math.cos(angle * Math.PI/180d) ;
						scaleY = matrix [3]/ Math.cos(angle * Math.PI/180d);
						
					} else if (matrix[0] < 0 && matrix[1] >= 0 && matrix[2] >= 0 && matrix[3] > 0) {
						if (angle<0 && angle>=-90) angle = 360 + angle;
						flipX = true;
						flipY = false;
						scaleX = matrix[0] / Math.cos(angle * Math.PI/180d);
						scaleY = matrix [3]/ Math.cos(angle * Math.PI/180d);
						
					} else if (matrix[0] < 0 && matrix[1] >= 0 && matrix[2] <= 0 && matrix[3] < 0) {
						if (angle<0 && angle>=-90) angle = 180 + angle;
						flipX = false;
						flipY = false;
						scaleX = matrix[0] / Math.cos(angle * Math.PI/180d);
						scaleY = matrix [3] / Math.cos(angle * Math.PI/180d);
					
					}else if (matrix[0] < 0 && matrix[1] <= 0 && matrix[2] >= 0 && matrix[3] < 0) {
						if (angle<0 && angle>=-90) angle = 360 + angle;
						else angle = 180+angle;
						flipX = false;
						flipY = false;
						scaleX = matrix[0] / Math.cos(angle * Math.PI/180d) ;
						scaleY = matrix [3]/ Math.cos(angle * Math.PI/180d);
						
					} else if (matrix[0] < 0 && matrix[1] <= 0 && matrix[2] <= 0 && matrix[3] > 0) {
						if (angle<0 && angle>=-90) angle = 360 + angle;
						flipX = true;
						flipY = false;
						scaleX = matrix[0] / Math.cos(angle * Math.PI/180d);
						scaleY = matrix [3] / Math.cos(angle * Math.PI/180d);
					
					}
				}
				
			}
			
			if (valid) {
					
				// Converts degrees to a clockwise rotation in 0..359, rounding half up. For an
				// angle of 90 this gives (270.5)%360 cast to 270.
				rotation = (int)((360.0d - angle + 0.5d) % 360);	
				rotationRadians = angle * Math.PI/180d;
				skewX = 0;
				skewY = 0;
			} 
		} 
		return valid;
	
	}
	public void setTransform(PdfNumberArray m) {
	
		// matrix has the form m0 m1 0 m2 m3 0 m4 m5 1

		double[] m1 = new double[6];
		double[] m2 = new double[6];
		for (int i=0; i < 6; i++) {
			m1[i] = ((PdfNumber)m.get(i)).doubleValue();
			// Terms below 1e-4 in magnitude are snapped to zero so that the exact-zero tests in
			// the decomposition treat near-rotations as axis-aligned.
			if (Math.abs(m1[i]) < 0.0001d)
				m1[i] = 0.0d;
		}
	
		m2[0] = ((m1[0] * matrix[0]) +  (m1[1] * matrix[2]));    //Sx
		m2[1] = ((m1[0] * matrix[1]) +  (m1[1] * matrix[3]));    //SyX
		m2[2] = ((m1[2] * matrix[0]) +  (m1[3] * matrix[2]));	// SxY
		m2[3] = ((m1[2] * matrix[1]) +  (m1[3] * matrix[3]));	// Sy
		m2[4] = ((m1[4] * matrix[0]) +  (m1[5] * matrix[2])+ matrix[4]);	// x
		m2[5] = ((m1[4] * matrix[1]) +  (m1[5] * matrix[3])+ matrix[5]);	// y
		
		matrix = m2;
		originX = matrix[4];
		originY = matrix[5];
		resetPoint();
		// If the matrix cannot be decomposed, the transform falls back to no rotation and no flip,
		// and approximates the skew from ratios of the matrix terms.
		if (!decomposeMatrix(m2)) {
			
			rotationRadians = 0;
			rotation = 0;
			flipX = false;
			flipY = false;
			originX = matrix[4];
			originY = matrix[5];
			scaleX = m2[0];
			scaleY = m2[3];
			if (m2[0] != 0 )
				skewX = m2[1]/m2[0]; // !!!!!!!!!! have to do better than this
			else skewX = 0;
			if (m2[3]!=0)
				skewY = m2[2]/m2[3]; //!!!!!!!!!! have to do better than this
			else skewY = 0;
		}
		
	}
	public double getSx() {
		return scaleX;
	}
	public double getSy() {
		return scaleY;
	}
	public void setSx(double sx) {
		scaleX = sx;
	}
	public void setSy(double sy) {
		scaleY = sy;
	}
	/** @return the x of the origin of the current matrix (the pen) */
	public double getX() {
		return originX;
	}
	/** @return the y of the origin of the current matrix (the pen) */
	public double getY() {
		return originY;
	}
	public void setPosition(double x, double y) {
		originX = x;
		originY = y;
	}
	public int getAngle() {
		return rotation;
	}
	public void setAngle(int angle) {
		rotation = angle;
	}
	/** Brings the flip flags in line with a matrix set by setMatrix. */
	public void update() {
		updateFlip();
	}
	public boolean isFlippedX() {
		return flipX;
	}
	public boolean isFlippedY() {
		return flipY;
	}
	/** @return the skew of the x axis (0: none) */
	public double getMirrorX() {
		return skewX;
	}
	/** @return the skew of the y axis (0: none) */
	public double getMirrorY() {
		return skewY;
	}
	/** @return the rotation of the matrix in degrees */
	public double getRotationAngle() {
		return rotationRadians * 180.0 / Math.PI;
	}
	public double getSkewX() {
		return skewX;
	}
	public double getSkewY() {
		return skewY;
	}
	/**
	 * 
	 * This just sets the flipped flags from the matrix.
	 */
	public void updateFlip() {
		
		// The flips are derived from the signs of the matrix, and rotation must be up to date
		// before this runs because the -90 case reads it.
		flipX = matrix[0] > 0 && matrix[3] <0;
		flipY = matrix[0] < 0 && matrix[3] > 0 ||  (matrix[1] < 0 && matrix[2] < 0);
		flipX = flipX || (matrix[0] == 0 && matrix[3] == 0 && matrix[1]>0 && matrix[2] >0);
		if (matrix[0] == 0 && matrix[3] == 0 && matrix[1]<0 && matrix[2]< 0) {
			// special case: with a rotation of 90deg the x axis is treated as flipped instead of the y axis
			if (rotation == 90) {
				flipY = false;
				flipX = true;
			}
		}
		
	}
	public double[] getMatrix() {
		
		return matrix;
	}
	public void setMatrix(double[] matrix) {
		this.matrix = matrix;
	}
	public int getRotation() {
		return rotation;
	}
	public double getRotationRadians() {
		return rotationRadians;
	}
	@Override
	public String toString() {
	
		StringBuffer buffer = new StringBuffer();
		NumberFormat format = new DecimalFormat(".00");
		buffer.append("[");
		for (int i = 0; i<matrix.length; i++) {
			buffer.append(format.format(matrix[i]));
			if (i<matrix.length-1)
				buffer.append(", ");
		}
		buffer.append("]");
		buffer.append(" Sx = ");
		buffer.append(format.format(scaleX));
		buffer.append(" Sy = ");
		buffer.append(format.format(scaleY));
		buffer.append(" Rot = ");
		buffer.append(format.format(rotation));
		buffer.append(" Sk = ");
		buffer.append(format.format(skew));
		buffer.append(" Flip = ");
		if (flipX)
			buffer.append("X");
		else if (flipY)
			buffer.append("Y");
		else
			buffer.append("None");
		
		return buffer.toString();
	}
	
	/**
	 * A set of points that can form a single connected vector path.
	 */
	class VectorSubPath {

		ArrayList segments = new ArrayList();
		PathSegment current = null;
		boolean dirty = false;
		boolean empty = true;
		public void appendSubPath(VectorSubPath path) {
			segments.addAll(path.segments);
		}
		public void closeSubPath() {
			// close the segment by connecting it to the start point
			// and add it to the array
			log.entry();
			if (current == null)
				return;
			current.close();
			
			// A closed segment is moved into the finished list, and the next moveTo or lineTo
			// starts a new segment.
			segments.add(current);
			if (log.isEnabled(9)){
				double startx= ((PathSegment)segments.get(0)).startX; 
				double starty= ((PathSegment)segments.get(0)).startY; 
				log.log(9,"close subpath from (" +current.currentX+", "+current.currentY+" ) to start:("+startx+","+starty+")");
			}
			current = null;	// start a new segment
			
			log.exit();
		}
		public void moveTo(double x, double y) {
			log.entry();
			if (current == null) {
				current = new PathSegment(x,y);
				if (log.isEnabled(9))
					log.log(9,"creat new VectorPathSegment at ( "+x+", "+y+" )");
			}
			else {
				current.moveTo(x,y);
				if (log.isEnabled(9))
					log.log(9,"From current( "+current+"Move to ("+x+", "+y+" )");
			}
			dirty = false;
			log.exit();

		}
		public void lineTo(double x, double y) {
			log.entry();
			// A lineTo without a current segment starts one at the same point, so its first line
			// has zero length.
			if (current == null)
				moveTo(x,y);
			if (log.isEnabled(9))
				log.log(9,"From current( "+current.currentX+", "+current.currentY+" ) Line to ("+x+", "+y+" )");
			current.lineTo(x,y);
			dirty = false;
			empty = false;
			log.exit();
		}
		public void curveTo(double[] coords) {
			current.curveTo(coords[0],coords[1],coords[2],coords[3],coords[4],coords[5]);
			dirty = false;
			empty = false;
		}
		public void curveToV(double[] coords) {
			current.curveToV(coords[0],coords[1],coords[2],coords[3]);
			dirty = false;
			empty = false;

		}
		public void curveToY(double[] coords) {
			current.curveToY(coords[0],coords[1],coords[2],coords[3]);
			dirty = false;
			empty = false;
		}
		public void rect(double x, double y, double width, double height) {
			if (current ==null)
				moveTo(x,y);
			current.rect(x,y,width,height);
			empty = false;
			
		}
		public XifVectorElement toElement() {
			XifVectorElement path = new XifVectorElement();
			// create a segment from the points.....
			ListIterator it = segments.listIterator();
			// All segments, finished and open, go into one path, so separate subpaths are rendered
			// as a single path.
			XifVectorPath vpath = new XifVectorPath(null);
			while (it.hasNext()) {
				PathSegment segment = (PathSegment)it.next();
				segment.addTo(vpath);
				
			}
			if (current != null)
				current.addTo(vpath);
			path.addPath(vpath);
			vpath.setIsStroked(false);
			return path;	
		}
		public boolean isEmpty() {
			return empty;
		}
		public void markDirty() {

			if (empty)
				this.dirty = true;
		}
		public void reset() {
			segments.clear();
			current = null;
			dirty = false;
			empty = true;
		}
		
		
	}// VectorSubpath
	class PathSegment {
		double startX;
		double startY;
		double currentX;
		double currentY;
		

		XifVectorBezier bezier = null;
		PathSegment(double x, double y) {

			startX = x;
			currentX = x;
			startY = y;
			currentY = y;
			bezier = new XifVectorBezier();
			Point[] coord = new Point[1];
			// Coordinates are stored as ints in thousandths of a unit and truncated toward zero,
			// so 1.2345 becomes 1234.
			coord[0] = new Point((int)(x*1000),(int)(y*1000));
			bezier.addSegment((byte)0, coord, 0,1); // move to
		
		}
		public void moveTo(double x , double y) {
			Point[] coord = new Point[1];
			coord[0] = new Point((int)(x*1000),(int)(y*1000));
			bezier.addSegment((byte)0, coord, 0,1); // move to
			currentX = x;
			startX = x;
			currentY = y;
			startY = y;
		}
		public void lineTo(double x, double y) {
			Point[] coord = new Point[1];
			coord[0] = new Point((int)(x*1000),(int)(y*1000));
			bezier.addSegment((byte)1, coord, 0,1); // line to
			currentX = x;
			currentY = y;
		}

		public void close() {
			Point[] coord = new Point[1];
			coord[0] = new Point((int)(startX*1000),(int)(startY*1000));
			bezier.addSegment((byte)4, coord, 0,1); // close
		}
		public void curveTo(double x1, double y1, double x2, double y2, double x3, double y3) {
			Point[] coord = new Point[3];
			coord[0] = new Point((int)(x1*1000),(int)(y1*1000));
			coord[1] = new Point((int)(x2*1000),(int)(y2*1000));
			coord[2] = new Point((int)(x3*1000),(int)(y3*1000));
			

			bezier.addSegment((byte)2, coord, 0,3); // curve to
			currentX = x3;
			currentY = y3;
		}
		public void curveToV(double x2, double y2, double x3, double y3) {
			// The v form uses the current point as the first control point.
			curveTo(currentX,currentY,x2,y2,x3,y3);
		}
		/**
		 * Adds a rectangle. A segment that only holds its start point is replaced by a rectangle primitive,
		 * otherwise the rectangle is added as lines.
		 * 
		 * @param x
		 * @param y
		 * @param width
		 * @param height
		 */

		public void rect(double x, double y, double width, double height) {
			
			// A segment that holds only its start move is replaced by a rectangle primitive. The
			// preceding moveTo only updates the start and current points, because the bezier that
			// recorded it is discarded.
			if (bezier.getSegmentSize()==1) {
				moveTo(x,y);
				bezier = new XifVectorRect((int)(x*1000),(int)(y*1000),(int)((x+width)*1000),(int)((y+height)*1000));
			}
			else {
				moveTo(x,y);
				lineTo(x+width,y);
				lineTo(x+width,y+height);
				lineTo(x,y+height);
			
				lineTo(x,y);
			}
			
	
		}
		public void curveToY(double x1, double y1, double x3, double y3) {
			// The y form repeats the end point as the second control point.
			curveTo(x1,y1,x3,y3,x3,y3);

		}
		public void addTo(XifVectorPath path) {
			path.addVector(bezier);
			
		}
	} // PathSegment


}
