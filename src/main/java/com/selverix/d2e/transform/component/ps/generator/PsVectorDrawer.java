package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.transform.common.StrokeState;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.common.xif.XifShadePattern;
import com.selverix.d2e.transform.common.xif.vector.IDrawVector;
import com.selverix.d2e.transform.common.xif.vector.XifVector;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.component.ps.common.PsOperator;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.Arrays;
import java.util.ListIterator;

/**
 * PsVectorDrawer implements the IDrawVector interface for drawing vector elements to postscript.
 * NOTE: you should be careful when calling this class directly, because it will leave the graphics state dirty.
 */
public class PsVectorDrawer implements IDrawVector {
	private static final DebugContext	debugContext = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.q");
	private static final DebugContext	arcDebug = Debug.getDC(debugContext, "drawArc");
	private static final DebugContext	filletDebug = Debug.getDC(debugContext, "drawFillet");
	private static final DebugContext	lineDebug = Debug.getDC(debugContext, "drawLine");
	private static final DebugContext	bezierDebug = Debug.getDC(debugContext, "drawBezier");
	private static final DebugContext	moveDebug = Debug.getDC(debugContext, "drawMove");
	private static final DebugContext	closeDebug = Debug.getDC(debugContext, "drawClose");
	private static final DebugContext	gboxDebug = Debug.getDC(debugContext, "drawGbox");

	private CoordMapper			converter;
	private ListIterator		elementIterator;
	private PsWriter			colorWriter;	// the writer for color writes
	private StrokeState			graphicsState;	// the state of the postscript graphics state
	private ElementPainter		shadeHandler;	// used to handle the shade drawing
	private PsPathWriter		pathWriter;		// the writer for path writes

	private boolean				subpathOpen = false;
	private static final int	POINTS_PER_INCH = 72;

	/**
	 * The constructor performs data initialization.
	 *   
	 * @param elementArray the elements to be drawn onto the postscript writer
	 * @param converter the coordinate converter to use when translating points
	 * @param graphicsState the graphics state of the postscript file
	 * @param shadeHandler the ElementDrawer for shade elements
	 * @param writer what to send postscript to
	 */
	public PsVectorDrawer(XifElement[] elementArray, CoordMapper converter, StrokeState graphicsState, ElementPainter shadeHandler, PsWriter writer) {
		this.elementIterator = Arrays.asList(elementArray).listIterator();
		this.converter = converter;
		this.graphicsState = graphicsState;
		this.shadeHandler = shadeHandler;
		this.colorWriter = writer;
	}

	/**
	 * iterates through each of the elements and for each element, iterates through the paths
	 * 
	 * @throws java.io.IOException
	 */
	final void drawPaths() throws IOException {
		// The path writer is built here rather than in the constructor, so the draw callbacks only
		// work once drawPaths has started.
		pathWriter = new PsPathWriter(converter, colorWriter);

		while(elementIterator.hasNext() ) {
			// Every element must be a XifVectorElement; any other element type throws
			// ClassCastException.
			XifVectorElement element = (XifVectorElement)elementIterator.next();
			ListIterator pathIterator = Arrays.asList(element.getPathArray()).listIterator();

			// Arrays.asList never returns null, so this check never skips anything; a null path
			// array fails in asList instead.
			if (pathIterator != null) {
				drawPathElements(pathIterator);
			}
		}
	}

	/**
	 * draws all of the path elements to the pathWriter 
	 * 
	 * @param pathIterator
	 * @throws java.io.IOException
	 */
	private final void drawPathElements(ListIterator pathIterator) throws IOException {
		XifVectorPath path = null, previousPath = null;

		// save the graphics state around all the paths
		pathWriter.writeOperator(PsOperator.GSAVE);

		while(pathIterator.hasNext() ) {
			previousPath = path;
			path = (XifVectorPath)pathIterator.next();

			ListIterator vectorIterator = Arrays.asList(path.getVectorArray()).listIterator();

			// The pending path is stroked before the next path's style is applied, so the previous
			// path is drawn with its own settings.
			pathWriter.stroke();
			subpathOpen = false;
			applyPathStyle(path);
			// draw the actual path
			drawPath(path, previousPath);
		}
		pathWriter.writeOperator(PsOperator.GRESTORE);
	}

	/**
	 * draws the path to the writer 
	 * 
	 * @param path the path to draw
	 * @param previousPath the path that was drawn previously
	 * @throws java.io.IOException
	 */
	private final void drawPath(XifVectorPath path, XifVectorPath previousPath) throws IOException {
		PsOperator fillMethod = null;
		XifVector vector = null;
		ListIterator vectorIterator = Arrays.asList(path.getVectorArray()).listIterator();

		if (vectorIterator != null) {
			boolean stroke = path.getIsStroked();

			// Set fill method; a pattern fill saves the graphics state first.
			if (path.getFillStyle() == XifVectorPath.FILL_STYLE_SOLID) {
				if (path.getFillMode() == XifVectorPath.FILL_MODE_WINDING) {
					fillMethod = PsOperator.FILL;
				} else {
					fillMethod = PsOperator.EOFILL;
				}
			} else if (path.getFillStyle() == XifVectorPath.FILL_STYLE_PATTERN) {
				// This GSAVE is matched by the GRESTORE written after the shade is painted, so the
				// clip set below stays limited to this path.
				colorWriter.writeOperator(PsOperator.GSAVE);
				colorWriter.writeNewline();
			}

			// iterate through the vectors drawing the path
			while(vectorIterator.hasNext() ) {
				vector = (XifVector)vectorIterator.next();
				vector.draw(this);
			}

			PsOperator strokeMethod = null;

			if (stroke) {
				// STROKE consumes the current path. When a fill or clip follows, the path is saved
				// first and restored afterwards so that the fill or clip still has it.
				if (path.getFillStyle() == XifVectorPath.FILL_STYLE_PATTERN || fillMethod != null) {
					// if we are drawing fill and a stroke we should preserve the path for the fill
					pathWriter.writeOperator(PsOperator.GSAVE);
				}

				applyColor(path.getStrokeColor());

				strokeMethod = PsOperator.STROKE;
				pathWriter.writeOperator(strokeMethod);

				if (path.getFillStyle() == XifVectorPath.FILL_STYLE_PATTERN || fillMethod != null) {
					pathWriter.writeOperator(PsOperator.GRESTORE);
				}
			}

			// write out the fill method for the path
			if (path.getFillStyle() == XifVectorPath.FILL_STYLE_PATTERN) {
				// if only drawing the pattern, set the clip region to the defined path
				pathWriter.writeOperator(PsOperator.CLIP);
			} else if (fillMethod != null) {
				applyColor(path.getFillColor());
				pathWriter.writeOperator(fillMethod);
			}

			// draw the pattern fill if so desired	
			if (path.getFillStyle() == XifVectorPath.FILL_STYLE_PATTERN) {
				//get the rastered pattern from the pattern name in the path
				XifShadePattern pattern = path.getPatternFill();

				// try to get the bounds of the clip area from the path
				Rectangle clipRegion = path.getBoundingBox();
				if (clipRegion == null) {
					// Without a bounding box, the shade is built as an empty rectangle at the
					// origin.
					clipRegion = new Rectangle(0,0);
				}

				// create a shade element so that we can use the shadeHandler to draw a shade
				XifShadeElement shade =
					new XifShadeElement(
						clipRegion.x,
						clipRegion.y,
						clipRegion.width,
						clipRegion.height,
						path.getFillColor(),
						pattern.getRaster(),
						path.getPatternFillDirection(),
						path.getPatternSymbolDpi(),
						path.getFillDrawMode());


				try {
					// paint the shade
					shadeHandler.paintShade(shade, converter, colorWriter);
					// restore the graphics state
					colorWriter.writeOperator(PsOperator.GRESTORE);
					colorWriter.writeNewline();
				} catch(IOException ioe) {
					// The IOException is rethrown unchanged, so a failed paint also skips the
					// closing GRESTORE and the fill colour update.
					throw ioe;
				}

				// set the graphics state fill color to the current one so that it can be restored
				// properly if a color is drawn
				graphicsState.setFillColor(path.getStrokeColor());

			}
		}
	}

	/**
	 * Apply all of the path-specific styles to the postscript graphics state.
	 * @param path to apply
	 */
	private final void applyPathStyle(XifVectorPath path) {
		graphicsState.setCapStyle(path.getCapStyle());
		graphicsState.setDashStyle(path.getDashStyle());
		// Flatness from the path is passed to setOpacity.
		graphicsState.setOpacity(path.getFlatness());
		graphicsState.setJoinStyle(path.getJoinStyle());
		graphicsState.setLineWidth(converter.toPoints(path.getWidth()));
		graphicsState.setMiterLimit(path.getMiterLimit());
	}

	private final void applyColor(MfctColor color) {
		// Colour channels are read on a 0..1 scale, for example full red gives {1.0, 0.0, 0.0}.
		double[]	rgb = new double[] {color.getRed(1),	color.getGreen(1), color.getBlue(1)};

		// A colour that differs from the recorded one only updates graphicsState; SETRGBCOLOR is
		// written only when the colour matches the recorded one.
		if (!color.isSameColor(graphicsState.getFillColor())) {
			graphicsState.setFillColor(color);
		} else {
			colorWriter.writeRealArray(rgb, PsOperator.SETRGBCOLOR);
		}
	}



	/**
	 * simple method to determine if this drawer can draw arcs by itself
	 * @return a boolean indicating whether it can draw arcs
	 */
	public boolean canDrawArc() {
		// Returning false means arcs are not expected to reach drawArc, which only logs.
		return false;
	}

	/**
	 * simple method to determine if this drawer can draw bezier curves by itself
	 * @return a boolean indicating whether it can draw bezier curves
	 */
	public boolean canDrawBezier() {
		// Bezier is the only curve type this drawer accepts directly.
		return true;
	}

	/**
	 * simple method to determine if this drawer can draw fillets 
	 * @return a boolean indicating whether it can draw fillets
	 */
	public boolean canDrawFillet() {
		return false;
	}

	/**
	 * simple method to determine if this drawer can draw gboxes 
	 * @return a boolean indicating whether it can draw gboxes
	 */
	public boolean canDrawGbox() {
		return false;
	}

	/**
	 * This method is defined by the IDrawVector interface.  
	 * It is only necessary to implement this if canDrawGbox returns true,
	 * so it only logs a coding error.
	 */
	public void drawGbox(Point[] points)  {
		DebugContext gboxDC = gboxDebug;
		gboxDC.entry();

		if (gboxDC.isEnabled(1)) {
			gboxDC.log(1, " CODING ERROR !!!");
			gboxDC.log(1, getClass().toString() + "can not draw Gbox !!!");

		}
		gboxDC.exit();
	}
	
	/**
	 * This method is defined by the IDrawVector interface.  
	 * It is only necessary to implement this if canDrawArc returns true,
	 * so it only logs a coding error.
	 */
	public void drawArc(Point[] points) {
		DebugContext arcDC = arcDebug;
		arcDC.entry();

		if (arcDC.isEnabled(1)) {
			arcDC.log(1, " CODING ERROR !!!");
			arcDC.log(1, getClass().toString() + "can not draw Arc !!!");

		}
		arcDC.exit();
	}

	/**
	 * This method is defined by the IDrawVector interface.  
	 * It is only necessary to implement this if canDrawBezier returns true.
	 * 
	 * @note do not call this directly, as it is only called by the vector classes.
	 */
	public void drawBezier(Point[] points) {
		DebugContext bezierDC = bezierDebug;
		bezierDC.entry();

		// Points come in triples of control1, control2 and end point, so 7 points give 2 segments
		// and the seventh point is ignored.
		int numberSegments = points.length / 3;

		if (bezierDC.isEnabled(9)) {
			bezierDC.log(9, "Draw curveTo: ");
		}

		for (int curve = 0; curve < numberSegments; curve++) {
			pathWriter.curveTo(points[curve*3], points[curve*3 + 1], points[curve*3 + 2]);

			if (bezierDC.isEnabled(9)) {
				bezierDC.log(9,  " ("+points[curve*3].x+","+points[curve*3].y+")");
				bezierDC.log(9,  " ("+points[curve*3 + 1].x+","+points[curve*3 + 1].y+")");
				bezierDC.log(9,  " ("+points[curve*3 + 2].x+","+points[curve*3 + 2].y+")");
			}
		}
		if (bezierDC.isEnabled(9)) {
			// This logs the last point of the array, which may be one not used by any segment; an
			// empty array throws here.
			bezierDC.log(9, "Draw MoveTo ("+points[points.length-1].x+","+points[points.length-1].y+")");
		}

		bezierDC.exit();
	}

	/**
	 * this just adds a close command to the output writer, because the other draw commands
	 * have already drawn the path by the time this would be called
	 */
	public void drawClose(Point[] points){
		DebugContext closeDC = closeDebug;
		closeDC.entry();

		if (closeDC.isEnabled(9)) {
			closeDC.log(9, "Draw path ");
		}

		pathWriter.closePath();

		// After a close, the next drawLine starts a new subpath with a moveto instead of a lineto.
		subpathOpen = false;

		closeDC.exit();
	}

	/**
	 * This method is defined by the IDrawVector interface.  
	 * It is only necessary to implement this if canDrawFillet returns true,
	 * so it only logs a coding error.
	 */
	public void drawFillet(Point[] points) {
		DebugContext filletDC = filletDebug;
		filletDC.entry();

		if (filletDC.isEnabled(1)) {
			filletDC.log(1, " CODING ERROR !!!");
			filletDC.log(1, getClass().toString() + "can not draw Fillet !!!");

		}
		filletDC.exit();
	}

	/**
	 * This method is defined by the IDrawVector interface.  
	 * 
	 * @note do not call this directly, as it is only called by the vector classes.
	 */
	public void drawLine(Point[] points){
		DebugContext lineDC = lineDebug;
		lineDC.entry();
		if (lineDC.isEnabled(9)) {
			lineDC.log(9, "Draw LineTo ("+points[0].x+","+points[0].y+")");
		}
		// The first line drawn in a subpath moves to points[0] instead of drawing a line to it.
		if (!subpathOpen) {
			// start a new path
			pathWriter.moveTo(points[0]);
			subpathOpen = true;
		} else {
			pathWriter.lineTo(points[0]);
		}

		// Every point after the first is joined with lineto; points[0] must exist or an index
		// exception follows.
		for (int i = 1; i < points.length; i++) {
			pathWriter.lineTo(points[i]);
		}
		lineDC.exit();
	}

	/**
	 * This method is defined by the IDrawVector interface.  
	 * 
	 * @note do not call this directly, as it is only called by the vector classes.
	 */
	public void drawMove(Point[] points) {
		DebugContext moveDC = moveDebug;
		moveDC.entry();

		if (moveDC.isEnabled(9)) {
			moveDC.log(9, "Draw MoveTo ("+points[0].x+","+points[0].y+")");
		}
		pathWriter.moveTo(points[0]);
		subpathOpen = true;

		moveDC.exit();
	}

	/**
	 * Does nothing; canDrawRect returns false.
	 * 
	 * @param points ignored
	 */
	public void drawRect(Point[] points) {}

	public boolean canDrawRect() {
		return false;
	}

	public int getCubeToLinesSteps() {
		// This is the step count the interface asks for when turning cubic curves into lines.
		return 100;
	}
}
