/*
 * Translates vector path descriptions into PDF content-stream operators. drawElements walks each
 * element's paths. For each path it writes the graphics state and picks a painting operator from
 * fill style, fill mode and stroke flag. Each vector then draws itself back through the
 * IDrawVector callbacks (drawMove, drawLine, drawBezier, drawClose), which write path-construction
 * operators to the current PdfContentWriter. applyClip turns an AWT GeneralPath into the same
 * vector form and writes it inside a saved graphics state, ending with a clip operator. The fields
 * pathWriter, elements, clipPending and moved are state shared between these entry points and the
 * callbacks, so pathWriter must be set before any vector is drawn.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifBackgroundElement;
import com.selverix.d2e.transform.common.xif.XifClippingPathElement;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.common.xif.XifShadePattern;
import com.selverix.d2e.transform.common.xif.vector.IDrawVector;
import com.selverix.d2e.transform.common.xif.vector.XifVector;
import com.selverix.d2e.transform.common.xif.vector.XifVectorBezier;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfOperator;
import com.selverix.d2e.transform.component.pdf.common.PdfUnits;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Only Bezier curves are drawn natively; the canDraw methods report arcs, fillets, rectangles and
 * gboxes as unsupported, and their draw methods only log.
 */
public class PdfVectorDrawer implements IDrawVector {

  private final static DebugContext classDebug = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.ar");
  private final static DebugContext writeXifPathDebug = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.writeXifPath");
    private final static DebugContext drawArcDebug = Debug.getDC ("com.selverix.d2e.transform.component.pdf.generator.drawArc");
    private final static DebugContext drawFilletDebug = Debug.getDC ("com.selverix.d2e.transform.component.pdf.generator.drawFillet");
    private final static DebugContext drawGboxDebug = Debug.getDC ("com.selverix.d2e.transform.component.pdf.generator.drawGbox");
    private final static DebugContext drawLineDebug = Debug.getDC ("com.selverix.d2e.transform.component.pdf.generator.drawLine");
    private final static DebugContext drawRectDebug = Debug.getDC ("com.selverix.d2e.transform.component.pdf.generator.drawRect");
    private final static DebugContext drawBezierDebug = Debug.getDC ("com.selverix.d2e.transform.component.pdf.generator.drawBezier");
    private final static DebugContext drawMoveDebug = Debug.getDC ("com.selverix.d2e.transform.component.pdf.generator.drawMove");
    private final static DebugContext drawCloseDebug = Debug.getDC ("com.selverix.d2e.transform.component.pdf.generator.drawClose");

  private final static DebugContext translateDebug = Debug.getDC ("com.selverix.d2e.transform.component.pdf.generator.translate");

  private final static int POINTS_PER_INCH = 72;
  private ElementPainter shadingWriter;
  private PdfUnits unitConverter;
  /**
   * Target of the path callbacks; a fresh writer replaces it for each element in drawElements and
   * for each clip in applyClip, so it is null until one of them runs.
   */
  private PdfContentWriter pathWriter;
  /**
   * A one-slot array is overwritten in place by drawElement and applyClip; any other length is
   * replaced by a new one-slot array.
   */
  private XifVectorElement[] elements;
  private GraphicsStateWriter stateWriter;
  /**
   * True while a clip written by drawPath is still open on the graphics-state stack, so the next
   * unclipped path or the end of drawElements writes the matching Q.
   */
  private boolean clipPending = false;
  /**
   * Whether the current path already has a current point; drawLine uses it to choose between a
   * move and a line.
   */
  private boolean moved=false;

  /**
   * Initializes the PDF graphics drawer.
   *
   * @param elements The XifVectorElements that describe the vector graphics.
   * @param unitConverter Converter for PDF units of measure.
   * @param stateWriter A stream writer for PDF graphics state operators.
   * @param shadingWriter A stream writer for PDF pattern operators.
   */
  public PdfVectorDrawer(XifVectorElement[] elements,
                         PdfUnits unitConverter, 
                         GraphicsStateWriter stateWriter,
                         ElementPainter shadingWriter) {
    this.elements = elements;
    this.unitConverter = unitConverter;
    this.stateWriter = stateWriter;
    this.shadingWriter = shadingWriter;
  }

  /**
   * Initializes the PDF graphics drawer.
   *
   * @param unitConverter Converter for PDF units of measure.
   * @param stateWriter A stream writer for PDF graphics state operators.
   * @param shadingWriter A stream writer for PDF pattern operators.
   */
  public PdfVectorDrawer(PdfUnits unitConverter,
                         GraphicsStateWriter stateWriter,
                         ElementPainter shadingWriter) {
    // elements stays null here, so drawElement or applyClip must fill it before drawElements is
    // called directly.
    this.unitConverter = unitConverter;
    this.stateWriter = stateWriter;
    this.shadingWriter = shadingWriter;
  }

  public void writeText(String theText) {
    // Hands the string to the state writer as the fill colour-space name; nothing is written to a
    // stream here.
    stateWriter.setFillColorSpaceName(theText);

  }

  public void writeLine(String theLine) {
    // Hands the string to the state writer as the stroke colour-space name; nothing is written to
    // a stream here.
    stateWriter.setStrokeColorSpaceName(theLine);
  }

  public void drawElement(XifVectorElement xifVectorElement, D2eByteArrayOutputStream byteStream) throws IOException {
    // A one-slot array is overwritten rather than reallocated; if that array came from the first
    // constructor, the caller's array holds the new element too.
    if (elements != null && elements.length == 1) {
      elements[0] = xifVectorElement;
    }
    else {
      elements = new XifVectorElement[] {xifVectorElement};
    }
    // drawElements draws every path through drawPath with false, whatever flag is passed here.
    drawElements(byteStream, true);
  }

  /**
   * Builds one XifVectorBezier with segment codes 0 move, 1 line, 2 cubic and 4 close, reading
   * coordinates through an identity transform. Each coordinate is truncated to int, e.g. 12.9
   * becomes 12 and -0.5 becomes 0.
   */
  private final XifVectorPath toXifPath(GeneralPath _gPath) {
    PathIterator pIterator = _gPath.getPathIterator(new AffineTransform());
    float coords[] = new float[6];
    XifVectorPath vectorPath = new XifVectorPath();
    XifVectorBezier bezier = new XifVectorBezier();
    // points of the last move-to, used when the current shape is closed
    Point[] movePoints = null;
    // end point of the last segment, start point of the next one
    Point lastPt = new Point();
    while (!pIterator.isDone()) {
      int pathCode = pIterator.currentSegment(coords);
      Point[] pt = new Point[coords.length];
      if (pathCode == PathIterator.SEG_MOVETO) { // 0
      	pt = new Point[1];
      	pt[0] = new Point();
 		pt[0].x = (int)coords[0];
 		pt[0].y = (int)coords[1];
 		bezier.addSegment((byte) 0, pt, 0, pt.length); // move to
 		// The move point is kept so a later close can repeat it as its own segment point.
 		movePoints = pt.clone();
 		lastPt = pt[0];
      } else if (pathCode == PathIterator.SEG_LINETO) { // 1
    	pt = new Point[1];
    	pt[0] = new Point();
 		pt[0].x = (int)coords[0];
 		pt[0].y = (int)coords[1];
 		bezier.addSegment((byte) 1, pt, 0, pt.length); // line to
 		lastPt = pt[0];
      } else if (pathCode == PathIterator.SEG_CUBICTO) { // 3
    	pt = new Point[3];
    	for(int k =0;k<pt.length;k++) {
    	  pt[k] = new Point();
 		  pt[k].x = (int)coords[k*2];
 		  pt[k].y = (int)coords[k*2+1];
    	}
    	bezier.addSegment((byte) 2, pt, 0, pt.length); // cubic curve to
    	lastPt = pt[2];
      } else if (pathCode == PathIterator.SEG_QUADTO) { // 2
    	// express the quadratic curve as an equivalent cubic curve
    	pt = new Point[3];
    	pt[0] = new Point();
    	// Degree elevation: the control points are start + 2/3(ctrl - start) and end + 2/3(ctrl -
    	// end). E.g. start (0,0), ctrl (30,60), end (60,0) gives (20,40) and (40,40), each
    	// truncated to int.
    	pt[0].x = (int)(lastPt.x + 2f / 3f * (coords[0] - lastPt.x));
    	pt[0].y = (int)(lastPt.y + 2f / 3f * (coords[1] - lastPt.y));
    	pt[1] = new Point();
    	pt[1].x = (int)(coords[2] + 2f / 3f * (coords[0] - coords[2]));
    	pt[1].y = (int)(coords[3] + 2f / 3f * (coords[1] - coords[3]));
    	pt[2] = new Point();
    	pt[2].x = (int)coords[2];
    	pt[2].y = (int)coords[3];
    	bezier.addSegment((byte) 2, pt, 0, pt.length); // cubic curve to
    	lastPt = pt[2];
      } else if (pathCode == PathIterator.SEG_CLOSE) { // 4
      	//End current shape
      	bezier.addSegment((byte) 4, movePoints, 0, 1);
      	// After a close, the next segment starts again from the subpath's first point.
      	lastPt = movePoints[0];
      } else {
    	// Any other segment code is only printed and adds no segment.
    	System.out.println("type-->"+pathCode);
      }
      pIterator.next();
    }

    vectorPath.addVector(bezier);
    vectorPath.setIsStroked(false);

    return vectorPath;
  }

  /**
   * The clipPending parameter shadows the field, so this method reads and updates only the
   * caller's value, never the field. The caller must keep the returned value and pass it back on
   * the next call.
   */
  public boolean applyClip(XifClippingPathElement xifClippingPathElement, D2eByteArrayOutputStream byteStream, boolean clipPending) throws IOException {
	GeneralPath _clippingPath = xifClippingPathElement.getClippingPath();
	if (clipPending) {
      // A clip from the previous call is removed first, because in PDF a clip can only be widened
      // by restoring an earlier state.
      stateWriter.restoreState();
	  clipPending = false;
	}
	if(_clippingPath != null) {
	  XifVectorElement xifVectorElement;
	  XifVectorPath xifVectorPath = toXifPath(_clippingPath);
	  xifVectorElement = new XifVectorElement();
	  xifVectorElement.addPath(xifVectorPath);
	  // The state saved here holds the new clip. It stays open after return and is closed by the
	  // restore at the start of the next call that passes true.
	  stateWriter.saveState();
	  if (elements != null && elements.length == 1) {
	    elements[0] = xifVectorElement; 
	  } 
	  else {
	    elements = new XifVectorElement[] {xifVectorElement};
	  }
	
	  pathWriter = new PdfContentWriter(unitConverter, byteStream);
	  XifVector[] clipVectors = xifVectorPath.getVectorArray();
	  // Each vector calls back into drawMove, drawLine, drawBezier or drawClose, which write the
	  // path into byteStream through the new pathWriter.
	  for (int i = 0; i < clipVectors.length; i++) {
	    clipVectors[i].draw(this);
	  }
	  clipPending = true;
	  
      // W or W* followed by n sets the clip from the path without painting it; the winding rule
      // selects nonzero (W) or even-odd (W*).
      if(_clippingPath.getWindingRule() == GeneralPath.WIND_NON_ZERO) {
    	  PdfOperator.W.write(byteStream);
		  byteStream.write(PdfObject.NL);
		  PdfOperator.n.write(byteStream);
	      byteStream.write(PdfObject.NL);
      }
      else if(_clippingPath.getWindingRule() ==GeneralPath.WIND_EVEN_ODD ) {
    	  PdfOperator.Wstar.write(byteStream);
		  byteStream.write(PdfObject.NL);
		  PdfOperator.n.write(byteStream);
	      byteStream.write(PdfObject.NL);
      }
	
	}
    
    // True only when a clipping path was written in this call; a null path closes any earlier clip
    // and returns false.
    return clipPending;
  }

  /**
   * Draws every path of every element between one saved state and its restore. Each path is
   * painted by drawPath as an unclipped path.
   */
  public void drawElements(D2eByteArrayOutputStream contentStream,boolean clip) throws IOException {
      final DebugContext dc = translateDebug;
      dc.entry();
      stateWriter.saveState();
      if (dc.isEnabled(9)) {
        dc.log(9,"start to translate:");
        dc.log(9, "save graphicsState " + stateWriter);
      }
      
      for (int elementIndex = 0; elementIndex < elements.length; elementIndex++) {
        List pathList = Arrays.asList(elements[elementIndex].getPathArray()); // should be XifVectorPath[]
        // A fresh writer per element, bound to contentStream, so every path callback writes into
        // that stream.
        pathWriter = new PdfContentWriter(unitConverter, contentStream);
        if (dc.isEnabled(9)) {
          dc.log(9, "Create new pdfPath-->" +pathWriter);
        }
        if (pathList != null) {
          if (dc.isEnabled()) {
            dc.log(9,"pathElements != null");
          }
          // the second parameter tell us if we draw a clip path or not
          contentStream.write(PdfObject.NL);
          for (int pathIndex = 0; pathIndex < pathList.size(); pathIndex++) {
            drawPath((XifVectorPath)pathList.get(pathIndex), false, contentStream);
          }
        }
      }
      // A clip still open from drawPath is closed before the outer restore, so the saved states
      // nest in order.
      if (clipPending) {
        stateWriter.restoreState(); // Q
        clipPending = false;
      }
      stateWriter.restoreState(); // Q 
      dc.exit();
  }
  
  /**
   * With clip false, the path's state is written and the path is painted. With clip true, the path
   * is wrapped in q, painted and turned into a clip with W n, leaving the state open for the next
   * unclipped path to close.
   */
  private final void drawPath(XifVectorPath xifPath, boolean clip, D2eByteArrayOutputStream cStream) throws IOException {
      final DebugContext dc = writeXifPathDebug;
      dc.entry();   
      if(!clip) {
        writeGraphicsState(xifPath,cStream);
      	paintPath(xifPath, cStream);
      	//If there was a previous clip command, it
      	//will be reset at the next statement.
      	if(clipPending) {
          // The restore comes after painting, so the previous clip still applies to this path and
          // is dropped only afterwards.
          pathWriter.writeOperator(PdfOperator.Q);
          clipPending = false;
        }
      }
      else {
    	//In PDF the order of the clip commands is important.
    	//At first the path has to be defined, and then 
    	//clip and the path rendering command follows
        pathWriter.writeOperator(PdfOperator.q);
      	paintPath(xifPath, cStream);
        pathWriter.writeOperator(PdfOperator.W);
        pathWriter.writeOperator(PdfOperator.n);
        clipPending = true;
        if (dc.isEnabled() ) {
          dc.log(9,"isClip");
        } 
      }
      
      cStream.write(PdfObject.NL);
      dc.exit();
  }

  /**
   * Chooses the painting operator, builds the path through the vector callbacks, then writes the
   * operator. Example: a solid, winding, stroked path gives B; the same path in even-odd mode
   * without stroke gives f*.
   */
  private final void paintPath(XifVectorPath xifPath, D2eByteArrayOutputStream cStream) throws IOException {
      final DebugContext dc = writeXifPathDebug;
      dc.entry();
      
      // write the path construction and painting operators to the content stream
      XifVector[] vectorArray = xifPath.getVectorArray();
      if (vectorArray != null) {
    	PdfOperator drawOperator = null;
        PdfOperator clip = null;
        boolean isStroked = xifPath.getIsStroked();
        XifVectorPath.XifVectorFillMode fillMode;

        // paint is cleared only for gradient fills, which skip building the path.
        int paint = 1;
        if (xifPath.getFillStyle() == XifVectorPath.FILL_STYLE_SOLID) {
          fillMode = xifPath.getFillMode();
          if (dc.isEnabled(9) ) {
         	dc.log(9,"XifVectorPath Fill Style == FILL_STYLE_SOLID ");
          }
          if (fillMode == XifVectorPath.FILL_MODE_WINDING) {
            if (dc.isEnabled(9) ) {
              dc.log(9,"XifVectorPath Fill Mode == FILL_MODE_WINDING ");
            }
          	if (isStroked) {
          	  if (dc.isEnabled(9) ) {
                dc.log(9,"isStroked: strokeFill = PdfOperator.B  ");
              }
              drawOperator = PdfOperator.B;
          	}
          	else {
          	  if (dc.isEnabled(9) ) {
                dc.log(9," not Stroked: strokeFill = PdfOperator.f  ");
              }
              drawOperator = PdfOperator.f;
          	}
          }
          else {
            if (dc.isEnabled(9) ) {
              dc.log(9,"XifVectorPath Fill Mode != FILL_MODE_WINDING ");
            }
          	if (isStroked) {
          	  if (dc.isEnabled(9) ) {
          	    dc.log(9,"isStroked: strokeFill = PdfOperator.Bstar  ");
          	  }
          	  drawOperator = PdfOperator.Bstar;
          	}
          	else {
          	  if (dc.isEnabled(9) ) {
          	    dc.log(9,"not Stroked: strokeFill = PdfOperator.fstar  ");
          	  }
          	  drawOperator = PdfOperator.fstar;
          	}
          }
        }
        else if (xifPath.getFillStyle() == XifVectorPath.FILL_STYLE_PATTERN) {
          if (dc.isEnabled(9) ) {
            dc.log(9,"XifVectorPath Fill Style == FILL_STYLE_PATTERN ");
          	dc.log(9, " pdfPath.addOperator(PdfOperator.q, PdfObject.NL) ");
          }
          // Pattern fills are bracketed by this q and the Q written after the shade, so the W*
          // clip reaches only the pattern.
          pathWriter.writeOperatorWithBytes(PdfOperator.q, PdfObject.NL);
          clip = PdfOperator.Wstar;
          if (isStroked) {
          	if(dc.isEnabled(9) ) {
          	  dc.log(9,"isStroked: strokeFill = PdfOperator.S  ");
          	}
          	drawOperator = PdfOperator.S;
          }
          else {
          	if (dc.isEnabled(9) ) {
          	  dc.log(9,"not Stroked: strokeFill = PdfOperator.n  ");
          	}
          	 drawOperator = PdfOperator.n;
          }
        }
        else if (xifPath.getFillStyle() == XifVectorPath.FILL_STYLE_GRADIENT) {
          XifBackgroundElement be = xifPath.getGradientFill();
          shadingWriter.drawBackground(be, unitConverter);
          // A gradient draws its background directly; drawOperator and clip stay null and no path
          // is built.
          paint = 0;
        }
        else {
          if (dc.isEnabled(9) ) {
            dc.log(9,"XifVectorPath Fill Style n == ", xifPath.getFillStyle().getStyle());
          }
          if (isStroked) {
          	if (dc.isEnabled(9) ) {
          	  dc.log(9,"isStroked: strokeFill = PdfOperator.n  ");
          	}
            // Any other fill style is only stroked; when the path is not stroked, no painting
            // operator is chosen and drawOperator stays null.
            drawOperator = PdfOperator.S;
          }
          else {
            if (dc.isEnabled(9) ) {
              dc.log(9,"no Stroked: strokeFill doesn't SET !!!  ");
            }
          }
        }

        if (paint != 0 ) {
		  // An n is written before the path is built. moved is cleared so the first drawLine
		  // begins with a move rather than a line from an earlier point.
		  pathWriter.writeOperatorPair(PdfOperator.n, (PdfOperator)null);
		  // the path starts with no current point
		  moved = false;
	
	      for (int vectorIndex = 0; vectorIndex < vectorArray.length; vectorIndex++) {
	      	vectorArray[vectorIndex].draw(this);
	      }
        }
        
        if (dc.isEnabled(9) ) {
          dc.log(9,"pdfPath.setFillClip(strokeFill, clip) ");
        }
        // Writes drawOperator paired with clip; for a pattern the clip is W*, so the shade that
        // follows is limited to the path under the even-odd rule.
        pathWriter.writeOperatorPair(drawOperator, clip);

        if (xifPath.getFillStyle() == XifVectorPath.FILL_STYLE_PATTERN) {
        
          // get xifShadeElement from xifPath
          cStream.write(PdfObject.NL);
	
	  	  XifShadePattern xifPatternFill = xifPath.getPatternFill();
		  Rectangle bounds = xifPath.getBoundingBox();
		  // A path without bounds gets a zero-size box at the origin instead of null.
		  if (bounds == null) {
		    bounds = new Rectangle(0,0);
		  }
		
		  XifShadeElement xifShadeElement = null;
		  if (xifPatternFill == null) {
		    // no pattern fill to describe
		  }
		  else if (xifPatternFill.getRaster() != null) {
		    // A raster pattern is passed with its raster. Other patterns pass texture, key and
		    // matrix, then set step and alpha values.
		    xifShadeElement = new XifShadeElement(bounds.x, bounds.y,
		                                          bounds.width, bounds.height,
		                                          xifPath.getFillColor(),
		                                          xifPatternFill.getRaster(),
		                                          xifPath.getPatternFillDirection(),
		                                          xifPath.getPatternSymbolDpi(),
		                                          xifPath.getFillDrawMode());
		  } 
		  else {
		    xifShadeElement = new XifShadeElement(bounds.x, bounds.y,
		                                          bounds.width, bounds.height,
		                                          xifPath.getFillColor(),
		                                          xifPatternFill.getTexture(),
		                                          xifPatternFill.getKey(),
		                                          xifPatternFill.getMatrix(),
		                                          xifPath.getPatternFillDirection(),
		                                          xifPath.getPatternSymbolDpi(),
		                                          xifPath.getFillDrawMode());
		    xifShadeElement.setXStep(xifPatternFill.getXStep());
		    xifShadeElement.setYStep(xifPatternFill.getYStep());
		    xifShadeElement.setAlphaChannel(xifPatternFill.getAplhaChannel());
		  }
	
		  // write out pattern
		  if (xifPatternFill != null) {
		    shadingWriter.drawShade(xifShadeElement, unitConverter);
		  }
	      // restore the graphics state saved before the pattern
	      if (dc.isEnabled(9) ) {
	      	dc.log(9,"pdfPath.addOperator(PdfOperator.Q) ");
	      }
          // Closes the q written before the path. It is written even when there is no pattern
          // fill, which keeps q and Q balanced.
          pathWriter.writeOperator(PdfOperator.Q); // Q
        }
      }
  }
  
  /**
   * Writes the stroke and fill parameters of the path before it is painted. Only the line width is
   * converted to PDF units; the fill colour is skipped when the fill style is NONE.
   */
  private final void writeGraphicsState(XifVectorPath p,D2eByteArrayOutputStream cStream) throws IOException {
    MfctColor fillColor = p.getFillColor();
	
	stateWriter.writeCapStyle(p.getCapStyle(), cStream);
	stateWriter.writeDashStyle(p.getDashStyle(),cStream);
	if(p.getFillStyle() != XifVectorPath.FILL_STYLE_NONE)
	  stateWriter.writeFillColor(fillColor, cStream);
	stateWriter.writeFlatness(p.getFlatness(),cStream);
	stateWriter.writeJoinStyle(p.getJoinStyle(),cStream);
	stateWriter.writeLineWidth(unitConverter.toPdfUnits(p.getWidth()),cStream);
	stateWriter.writeMiterLimit(p.getMiterLimit(),cStream);
	stateWriter.writeStrokeColor(p.getStrokeColor(),cStream);            
  }  
  
  /**
   * Capability answer to the caller of this IDrawVector: arcs are not drawn here.
   */
  public boolean canDrawArc() {
    return false;
  }

  public boolean canDrawBezier() { 
    return true; 
  }

  /**
   * @return false
   */
  public boolean canDrawFillet() { 
    return false; 
  }

  /**
   * @return false
   */
  public boolean canDrawRect() { 
    return false; 
  }

  public int getCubeToLinesSteps() {
    // A fixed 100 is returned whatever the curve.
    return 100;
  }

  /**
   * Writes nothing; it only logs at level 1, matching canDrawArc returning false.
   */
  public void drawArc(Point[] point) {
    final DebugContext dc = drawArcDebug;
    dc.entry();
    
    if (dc.isEnabled(1)){
      dc.log(1," CODING ERROR !!!") ;      
      dc.log(1,getClass().toString()+"can not draw Arc !!!") ;
    }
    dc.exit();
  }

  public boolean canDrawGbox() {
    return false;
  }

  /**
   * Writes nothing; it only logs at level 1, matching canDrawGbox returning false.
   */
  public void drawGbox(Point[] point) {
    final DebugContext dc = drawGboxDebug;
    dc.entry();
    
    if (dc.isEnabled(1)){
      dc.log(1," CODING ERROR !!!") ;      
      dc.log(1,getClass().toString()+"can not draw Gbox !!!") ;
    }    
    dc.exit();
  }

  public void drawRect(Point[] point) { 
      final DebugContext dc = drawRectDebug;
      dc.entry();
      
      try {
        // Passes point[0].x, point[0].y + point[1].y and point[1] to writeCurveV; e.g. points
        // (10,20) and (30,40) give (10,60) and (30,40). An IOException here is dropped without
        // being logged.
        pathWriter.writeCurveV(point[0].x,point[0].y + point[1].y, 
                               point[1].x, point[1].y);
      }
      catch (IOException e) {
        
    }
      
      dc.exit();
  }

  public void drawBezier(Point[] point) {
      final DebugContext dc = drawBezierDebug;
      dc.entry();
      
      
      // Points are taken in groups of three (control, control, end); with 7 points, two curves are
      // written and the seventh point is ignored.
      int j = point.length / 3;
      for (int i = 0; i < j; i++) {
        // Each curve has its own try, so a failed write is logged and the next curve is still
        // attempted.
        try {
          pathWriter.curveTo(point[i*3],point[i*3+1],point[i*3+2]);
        }
        catch (IOException e) {
          dc.exception(e);
        }
        if (dc.isEnabled(9)) {
          dc.log(9,"Cube TO:");
          dc.log(9," (" + point[i * 3].x + "," + point[i*3].y + ")");
          dc.log(9," (" + point[i * 3+1].x + "," + point[i*3+1].y + ")");
          dc.log(9," (" + point[i * 3+2].x + "," + point[i*3+2].y + ")");
        }
      }
      
      dc.exit();
  }

  /**
   * Writes nothing; it only logs at level 1, matching canDrawFillet returning false.
   */
  public void drawFillet(Point[] point) {
    final DebugContext dc = drawFilletDebug;
    dc.entry();
    
    if (dc.isEnabled(1)){
      dc.log(1," CODING ERROR !!!") ;      
      dc.log(1,getClass().toString()+"can not draw Fillet !!!") ;
    }    
    dc.exit();
  }

  public void drawLine(Point[] point) {
      final DebugContext dc = drawLineDebug;
      dc.entry();
      
      try {
    	// The first point becomes a move when the path has no current point, otherwise a line.
    	// E.g. with moved false, points A, B, C write a move to A and lines to B and C.
    	if(!moved) {
    	  pathWriter.moveTo(point[0]);
    	  if (dc.isEnabled(9)) {
    	    dc.log(9,"Draw MoveTo (" + point[0].x + "," + point[0].y + ")");
    	  }
    	  moved = true;
    	}
    	else {
          pathWriter.lineTo(point[0]);
          if (dc.isEnabled(9)) {
            dc.log(9,"Draw LineTo (" + point[0].x + "," + point[0].y + ")");
          }
    	}

    	for(int k = 1;k<  point.length;k++)
    	  {
    	    pathWriter.lineTo(point[k]);
    	    if (dc.isEnabled(9)) {
    		  dc.log(9,"Draw LineTo (" + point[k].x + "," + point[k].y + ")");
              }
    	  }
      } catch (IOException e) {
        dc.exception(e);
      }
      dc.exit();
      
  }

  public void drawMove(Point[] point) {
      final DebugContext dc = drawMoveDebug;
      dc.entry();
      if (dc.isEnabled(9)) {
        dc.log(9,"Draw MoveTo (" + point[0].x + "," + point[0].y + ")");
      }
    	
      try {
    	pathWriter.moveTo(point[0]);
      } catch (IOException e) {
        dc.exception(e);
      }
      // moved is set even when the move could not be written.
      moved=true;
      dc.exit();

  }

  public void drawClose(Point[] point) {
      final DebugContext dc = drawCloseDebug;
      dc.entry();
      
      if (dc.isEnabled(9)) {
        dc.log(9,"Draw close path ");
      }
      try {
    	pathWriter.closePath();
      } catch (IOException e) {
        dc.exception(e);
      }
      // After a close, the next drawLine starts with a move instead of a line.
      moved=false;
      
      dc.exit();
  }


}
