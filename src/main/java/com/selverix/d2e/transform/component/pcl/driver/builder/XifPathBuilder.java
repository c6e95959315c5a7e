/*
 * Converts HP-GL/2 drawing elements into Xif vector paths whose points are in units of 72000 per
 * inch. Elements arrive one at a time through appendCommand, or all at once through buildPath.
 * buildVectorFor sends each element to a per-type builder, which emits its segments into an
 * XifVectorBezier. Consecutive vectors whose pen states have the same attributes share one
 * XifVectorPath; a change hands that path to the shared XifVectorElement and opens a new path,
 * restyled by applyPenStyle and starting with a move to the element's start point. finishElement
 * returns the collected element, and clearElement drops it before the next one.
 */
package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifShadePattern;
import com.selverix.d2e.transform.common.xif.vector.XifVector;
import com.selverix.d2e.transform.common.xif.vector.XifVectorBezier;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverBase;
import com.selverix.d2e.transform.component.pcl.driver.pattern.PatternData;
import com.selverix.d2e.transform.component.pcl.driver.state.DrawState;
import com.selverix.d2e.transform.component.pcl.driver.state.DriverState;
import com.selverix.d2e.transform.component.pcl.driver.state.GraphicsState;
import com.selverix.d2e.transform.component.pcl.driver.state.hpgl.ArcElement;
import com.selverix.d2e.transform.component.pcl.driver.state.hpgl.BezierElement;
import com.selverix.d2e.transform.component.pcl.driver.state.hpgl.FillSetting;
import com.selverix.d2e.transform.component.pcl.driver.state.hpgl.HpglElement;
import com.selverix.d2e.transform.component.pcl.driver.state.hpgl.HpglState;
import com.selverix.d2e.transform.component.pcl.driver.state.hpgl.LineAttributes;
import com.selverix.d2e.transform.component.pcl.driver.state.hpgl.LineElement;
import com.selverix.d2e.transform.component.pcl.driver.state.hpgl.PieElement;
import com.selverix.d2e.transform.component.pcl.driver.state.hpgl.PolylineElement;
import com.selverix.d2e.transform.component.pcl.driver.state.hpgl.RectangleElement;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.geom.Point2D;

public class XifPathBuilder extends HpglBuilder {
    /**
     * Pen state whose attributes the open vectorPath was styled with. It is null until the first
     * drawn element and again after reset, which makes the next element seed it afresh.
     */
    private HpglState lastPenState;
    /**
     * Collects handed-over paths. It is created lazily on the first vector and kept until
     * clearElement, so several appendCommand or buildPath calls can add to the same element.
     */
    private XifVectorElement vectorElement;
    /**
     * The path being appended to; while non-null it has not yet been added to vectorElement.
     */
    private XifVectorPath vectorPath;
    private static DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.builder.j");
    private static DebugContext enterDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.builder.XifPathBuilder.enter");
    private static DebugContext convertDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.builder.XifPathBuilder.convertToXif");
    private static DebugContext defaultHpglDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.builder.XifPathBuilder.convertDefaultHpglToXif");
    private static DebugContext lineVectorDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.builder.XifPathBuilder.buildXifLineVector");
    private static DebugContext arcVectorDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.builder.XifPathBuilder.buildXifArcVector");
    private static DebugContext pieVectorDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.builder.XifPathBuilder.buildXifPieVector");
    private static DebugContext bezierVectorDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.builder.XifPathBuilder.buildXifBezierVector");
    /**
     * One slot per user-defined pattern, indexes 0 to 7, each holding the XifShadePattern built
     * from the state's bytes so that repeated fills reuse it.
     */
    private Object[] patternCache = new Object[8];

    public XifPathBuilder(BaseDriver driver) {
        super(driver);
        this.lastPenState = null;
    }

    @Override
    public void reset(HpglState state) {
        super.reset(state);
        // Clearing it makes the next element seed the comparison state instead of comparing
        // against a state from before the reset.
        this.lastPenState = null;
    }

    /**
     * Casts the element to the class matching its type code and calls that builder. Any other code
     * yields null, as does a bezier with fewer than three points, and callers treat null as
     * nothing to draw. outlineOnly is passed on only to pie elements.
     */
    private final XifVector buildVectorFor(HpglElement element, boolean outlineOnly) {
        Object vector = null;
        switch(element.getType()) {
            case 0:
                vector = this.buildLineVector((LineElement)element);
                break;
            case 2:
                vector = this.buildArcVector((ArcElement)element);
                break;
            case 3:
                vector = this.buildBezierVector((BezierElement)element);
                break;
            case 4:
                vector = this.buildRectangleVector((RectangleElement)element);
                break;
            case 5:
                vector = this.buildPolylineVector((PolylineElement)element);
                break;
            case 11:
                vector = this.buildPieVector((PieElement)element, outlineOnly);
                break;
        }

        return (XifVector)vector;
    }

    @Override
    public void appendCommand(HpglElement element) throws Exception {
        // The superclass handles the element first; the code below works on super.currentElement
        // as that call leaves it, and does nothing if it is null.
        super.appendCommand(element);
        if (super.currentElement != null) {
            boolean filled = super.currentElement.isFilled();
            XifVector vector = this.buildVectorFor(super.currentElement, false);
            if (vector == null) {
                return;
            }

            // An element that is neither filled nor drawn with the pen down produces no path, so
            // it neither starts a path nor changes lastPenState.
            if (!filled && !super.currentElement.getState().isPenDown()) {
                return;
            }

            // The first drawn element fixes the pen state that later elements are compared
            // against. lastPenState is updated afterwards whenever the attributes change.
            if (this.lastPenState == null) {
                this.lastPenState = super.currentElement.getState();
            }

            if (this.vectorElement == null) {
                this.vectorElement = new XifVectorElement();
            }

            if (this.vectorPath == null) {
                this.vectorPath = new XifVectorPath();
                // The style comes from lastPenState, which here is either the state just captured
                // or the one kept from the previous path.
                this.applyPenStyle(this.lastPenState, this.vectorPath, false, filled);
                XifVectorBezier moveTo = new XifVectorBezier();
                Point[] startPoints = new Point[]{this.toXifPoint(this.lastPenState, super.currentElement.getStartPoint())};
                // Every path opens with a move to the element's start point, so its first segment
                // has a defined current point.
                moveTo.addSegment((byte)0, startPoints, 0, 1);
                this.vectorPath.addVector(moveTo);
            }

            // With the same attributes the vector joins the open path without restyling. Otherwise
            // the open path goes to vectorElement and a fresh path starts, styled with the new
            // state.
            if (this.lastPenState.hasSameAttributes(super.currentElement.getState())) {
                this.vectorPath.addVector(vector);
            } else {
                // Only a path with content is handed over; an empty path is kept and just
                // restyled.
                if (this.vectorPath.size() > 0) {
                    this.vectorElement.addPath(this.vectorPath);
                    this.vectorPath = new XifVectorPath();
                    XifVectorBezier nextMoveTo = new XifVectorBezier();
                    // The start point is converted using the old lastPenState, before that field
                    // is replaced with the element's state below.
                    Point[] nextStartPoints = new Point[]{this.toXifPoint(this.lastPenState, super.currentElement.getStartPoint())};
                    nextMoveTo.addSegment((byte)0, nextStartPoints, 0, 1);
                    this.vectorPath.addVector(nextMoveTo);
                }

                this.applyPenStyle(super.currentElement.getState(), this.vectorPath, false, filled);
                this.lastPenState = super.currentElement.getState();
                this.vectorPath.addVector(vector);
            }

        }
    }

    /**
     * Converts every element held by the superclass into vectors styled with the one given state.
     * forceStroke is true and filled is the inverse of outlineOnly, so an outline pass strokes in
     * black or white and a fill pass fills without a stroke. Any path left open at the end is
     * handed over and cleared.
     */
    public void buildPath(HpglState state, boolean outlineOnly) {
        if (super.elements != null) {
            for(int index = 0; index < super.elements.size(); ++index) {
                // currentElement is overwritten as it goes, so after the loop it refers to the
                // last element.
                super.currentElement = (HpglElement)super.elements.get(index);
                if (super.currentElement != null) {
                    XifVector vector = this.buildVectorFor(super.currentElement, outlineOnly);
                    if (vector != null) {
                        if (this.vectorElement == null) {
                            this.vectorElement = new XifVectorElement();
                        }

                        if (this.vectorPath == null) {
                            this.vectorPath = new XifVectorPath();
                            this.applyPenStyle(state, this.vectorPath, true, !outlineOnly);
                            // Setting lastPenState here makes later elements in the loop compare
                            // against this state.
                            this.lastPenState = state;
                            XifVectorBezier moveTo = new XifVectorBezier();
                            Point[] startPoints = new Point[]{this.toXifPoint(this.lastPenState, super.currentElement.getStartPoint())};
                            moveTo.addSegment((byte)0, startPoints, 0, 1);
                            this.vectorPath.addVector(moveTo);
                            this.vectorPath.addVector(vector);
                        } else if (this.lastPenState == null) {
                            if (this.vectorPath.size() > 0) {
                                this.vectorElement.addPath(this.vectorPath);
                                this.vectorPath = new XifVectorPath();
                                XifVectorBezier nextMoveTo = new XifVectorBezier();
                                Point[] nextStartPoints = new Point[]{this.toXifPoint(state, super.currentElement.getStartPoint())};
                                nextMoveTo.addSegment((byte)0, nextStartPoints, 0, 1);
                                this.vectorPath.addVector(nextMoveTo);
                            }

                            this.lastPenState = state;
                            this.applyPenStyle(state, this.vectorPath, true, !outlineOnly);
                            this.vectorPath.addVector(vector);
                        } else if (state.hasSameAttributes(this.lastPenState)) {
                            this.vectorPath.addVector(vector);
                        } else {
                            if (this.vectorPath.size() > 0) {
                                this.vectorElement.addPath(this.vectorPath);
                                this.vectorPath = new XifVectorPath();
                                XifVectorBezier nextMoveTo = new XifVectorBezier();
                                Point[] nextStartPoints = new Point[]{this.toXifPoint(state, super.currentElement.getStartPoint())};
                                nextMoveTo.addSegment((byte)0, nextStartPoints, 0, 1);
                                this.vectorPath.addVector(nextMoveTo);
                            }

                            this.applyPenStyle(state, this.vectorPath, true, !outlineOnly);
                            this.vectorPath.addVector(vector);
                        }
                    }
                }
            }

            if (this.vectorPath != null) {
                // Nulling vectorPath after handing it over keeps a later finishElement from adding
                // the same path a second time.
                this.vectorElement.addPath(this.vectorPath);
                this.vectorPath = null;
            }

        }
    }

    /**
     * Each arc point becomes one segment: a line to it while the pen is down, otherwise a move to
     * it, so a pen-up arc only moves the current point.
     */
    private final XifVector buildArcVector(ArcElement arc) {
        DebugContext debug = arcVectorDebug;
        debug.entry();
        XifVectorBezier bezier = new XifVectorBezier();
        HpglState state = arc.getState();
        Point2D.Float[] arcPoints = arc.getPoints();
        // A single one-slot array is reused; each addSegment call reads offset 0 with count 1.
        Point[] points = new Point[1];

        for(int index = 0; index < arcPoints.length; ++index) {
            points[0] = this.toXifPoint(state, arcPoints[index]);
            if (state.isPenDown()) {
                bezier.addSegment((byte)1, points, 0, 1);
                if (debug.isEnabled(9)) {
                    debug.log(9, "Line to --> " + points[0].x + "    y==>" + points[0].y);
                }
            } else {
                bezier.addSegment((byte)0, points, 0, 1);
                if (debug.isEnabled(9)) {
                    debug.log(9, "Move to --> " + points[0].x + "    y==>" + points[0].y);
                }
            }
        }

        debug.exit();
        return bezier;
    }

    /**
     * Emits a closed outline: a move to the anchor, a line to each stored point in order, then a
     * line back to the anchor. The pen state is not consulted, so every segment after the first
     * move is a line. For example, anchor (0,0) with points (10,0) and (10,10) gives a move and
     * three lines, the last one back to (0,0).
     */
    private final XifVector buildPolylineVector(PolylineElement polyline) {
        DebugContext debug = arcVectorDebug;
        debug.entry();
        XifVectorBezier bezier = new XifVectorBezier();
        HpglState state = polyline.getState();
        Point2D.Float[] linePoints = polyline.getPoints();
        Point[] points = new Point[1];
        points[0] = this.toXifPoint(state, polyline.getAnchorPoint());
        bezier.addSegment((byte)0, points, 0, 1);
        if (debug.isEnabled(9)) {
            debug.log(9, "Move to --> " + points[0].x + "    y==>" + points[0].y);
        }

        int index;
        for(index = 0; index < linePoints.length; ++index) {
            points[0] = this.toXifPoint(state, linePoints[index]);
            bezier.addSegment((byte)1, points, 0, 1);
            if (debug.isEnabled(9)) {
                debug.log(9, "Line to --> " + points[0].x + "    y==>" + points[0].y);
            }
        }

        // close the outline back at the anchor point
        points[0] = this.toXifPoint(state, polyline.getAnchorPoint());
        bezier.addSegment((byte)1, points, 0, 1);
        if (debug.isEnabled(9)) {
            debug.log(9, "Line to --> " + points[0].x + "    y==>" + points[0].y);
        }

        debug.exit();
        return bezier;
    }

    /**
     * Returns null for fewer than three points. Control points are taken in groups of three, one
     * cubic per group; for example, a point count of 7 gives 7 / 3 = 2 curves using indexes 0 to
     * 5, and index 6 is not used. Both branches build the same segments, but the first one also
     * logs them.
     */
    private final XifVector buildBezierVector(BezierElement bezierElement) {
        DebugContext debug = bezierVectorDebug;
        debug.entry();
        XifVectorBezier bezier = null;
        if (bezierElement.getPointCount() >= 3) {
            bezier = new XifVectorBezier();
            HpglState state = bezierElement.getState();
            // Three slots are reused for each curve; slot 2 holds the curve's end point.
            Point[] points = new Point[3];
            points[0] = this.toXifPoint(state, bezierElement.getStartPoint());
            bezier.addSegment((byte)0, points, 0, 1);
            Point2D.Float[] controlPoints;
            if (debug.isEnabled(9)) {
                debug.log(9, "Move to --> " + points[0].x + "    y==>" + points[0].y);
                controlPoints = bezierElement.getControlPoints();

                for(int curve = 0; curve < bezierElement.getPointCount() / 3; ++curve) {
                    points[0] = this.toXifPoint(state, controlPoints[curve * 3]);
                    points[1] = this.toXifPoint(state, controlPoints[curve * 3 + 1]);
                    points[2] = this.toXifPoint(state, controlPoints[curve * 3 + 2]);
                    // With the pen up the cubic is skipped, but the move that follows still
                    // advances to the curve's end, so the next curve starts from the right place.
                    if (state.isPenDown()) {
                        bezier.addSegment((byte)2, points, 0, 3);
                        if (debug.isEnabled(9)) {
                            debug.log(9, "CUBE_TO to --> " + points[0].x + "    y==>" + points[0].y);
                            debug.log(9, "  " + points[1].x + "    y==>" + points[1].y);
                            debug.log(9, "  " + points[2].x + "    y==>" + points[2].y);
                        }
                    }

                    // Offset 2 with count 1 is a move to this curve's end point.
                    bezier.addSegment((byte)0, points, 2, 1);
                    if (debug.isEnabled(9)) {
                        debug.log(9, "Move to --> " + points[2].x + "    y==>" + points[2].y);
                    }
                }
            } else {
                controlPoints = bezierElement.getControlPoints();

                for(int curve = 0; curve < bezierElement.getPointCount() / 3; ++curve) {
                    points[0] = this.toXifPoint(state, controlPoints[curve * 3]);
                    points[1] = this.toXifPoint(state, controlPoints[curve * 3 + 1]);
                    points[2] = this.toXifPoint(state, controlPoints[curve * 3 + 2]);
                    if (state.isPenDown()) {
                        bezier.addSegment((byte)2, points, 0, 3);
                    }

                    bezier.addSegment((byte)0, points, 2, 1);
                }
            }
        }

        debug.exit();
        return bezier;
    }

    /**
     * Emits a single segment to the line's end point: a line when the pen is down, a move
     * otherwise. The start point is not emitted, so the line begins at the path's current point,
     * which is either the opening move or the previous vector's end.
     */
    private final XifVector buildLineVector(LineElement line) {
        DebugContext debug = lineVectorDebug;
        debug.entry();
        XifVectorBezier bezier = new XifVectorBezier();
        HpglState state = line.getState();
        Point[] points = new Point[1];
        points[0] = this.toXifPoint(state, line.getEndPoint());
        if (state.isPenDown()) {
            bezier.addSegment((byte)1, points, 0, 1);
            if (debug.isEnabled(9)) {
                debug.log(9, "to -->  x==>" + points[0].x + "    y==>" + points[0].y);
            }
        } else {
            bezier.addSegment((byte)0, points, 0, 1);
            if (debug.isEnabled(9)) {
                debug.log(9, "Move to --> " + points[0].x + "    y==>" + points[0].y);
            }
        }

        return bezier;
    }

    /**
     * Converts whichever of the start, mid and end points are present; a missing end point falls
     * back to the start point, and a missing start or mid point leaves its slot null. With
     * outlineOnly it emits only a line to slot 2; otherwise it emits one segment of type 4 read
     * from slot 1, the mid point.
     */
    private final XifVector buildPieVector(PieElement pie, boolean outlineOnly) {
        XifVectorBezier bezier = new XifVectorBezier();
        HpglState state = pie.getState();
        Point[] points = new Point[3];
        if (pie.getStartPoint() != null) {
            points[0] = this.toXifPoint(state, pie.getStartPoint());
        }

        if (pie.getMidPoint() != null) {
            points[1] = this.toXifPoint(state, pie.getMidPoint());
        }

        if (pie.getEndPoint() != null) {
            points[2] = this.toXifPoint(state, pie.getEndPoint());
        } else {
            points[2] = points[0];
        }

        if (outlineOnly) {
            bezier.addSegment((byte)1, points, 2, 1);
        } else {
            bezier.addSegment((byte)4, points, 1, 1);
        }

        return bezier;
    }

    /**
     * Styles a newly opened path. A filled path is not stroked. With forceStroke it is stroked in
     * black or white depending on isPenBlack. Otherwise stroking follows whether the pen is down.
     * Fill settings are applied only when filled is true.
     */
    private final void applyPenStyle(HpglState state, XifVectorPath path, boolean forceStroke, boolean filled) {
        path.setBoundingBox(null);
        if (filled) {
            path.setIsStroked(false);
        } else if (forceStroke) {
            path.setIsStroked(true);
            if (state.isPenBlack()) {
                path.setStrokeColor(MfctColor.BLACK);
            } else {
                path.setStrokeColor(MfctColor.WHITE);
            }
        } else {
            path.setIsStroked(state.isPenDown());
        }

        FillSetting fill;
        if (filled) {
            // A null fill setting is replaced in the state itself with type 1, so the state is
            // changed and later calls see that default.
            fill = state.getFillSetting();
            if (fill == null) {
                state.setFillType(1, -1.0F, -1.0F);
                fill = state.getFillSetting();
            }

            // Types 1 and 2 fill solid black, types 3 and 4 set no fill style, type 10 fills solid
            // with the setting's RGB colour, type 11 uses a cached user pattern, and types 21 and
            // 22 use patterns from the PCL graphics state. Any other type sets no fill style.
            if (fill.getType() == 1 || fill.getType() == 2) {
                XifVectorPath.XifVectorFillType solidFill = XifVectorPath.FILL_STYLE_SOLID;
                // Fill style, colour and pattern are written to the vectorPath field rather than
                // to the path argument, so callers must pass vectorPath as path for both to be
                // styled together.
                this.vectorPath.setFillStyle(solidFill);
                this.vectorPath.setFillColor(MfctColor.BLACK);
            } else if (fill.getType() != 3 && fill.getType() != 4) {
                if (fill.getType() == 10) {
                    XifVectorPath.XifVectorFillType solidFill = XifVectorPath.FILL_STYLE_SOLID;
                    this.vectorPath.setFillStyle(solidFill);
                    int[] rgb = fill.getColor();
                    this.vectorPath.setFillColor(new MfctColor(rgb[0], rgb[1], rgb[2]));
                } else {
                    if (fill.getType() == 11) {
                        // The parameter counts from 1: a parameter of 3 selects cache slot 2.
                        // Values outside 1 to 8 leave the fill style unset.
                        int patternIndex = (int)fill.getParameter() - 1;
                        if (patternIndex >= 0 && patternIndex < 8) {
                            // Null when the state has no bytes for that index; no pattern fill is
                            // set in that case.
                            XifShadePattern pattern = this.getCachedPattern(state, patternIndex);
                            if (pattern != null) {
                                XifVectorPath.XifVectorFillType patternFill = XifVectorPath.FILL_STYLE_PATTERN;
                                this.vectorPath.setFillStyle(patternFill);
                                this.vectorPath.setPatternFill(pattern);
                                this.vectorPath.setPatternSymbolDpi(((PclDriverBase) this).context.getGraphicsState().getResolution());
                            }
                        }
                    } else {
                        PatternData patternData;
                        if (fill.getType() == 21) {
                            // Only levels 1 to 6 are used. selectPattern is called on the shared
                            // graphics state, so the selection outlasts this path, and the pattern
                            // is then fetched with getPattern(3).
                            int shadingLevel = (int)fill.getParameter();
                            if (shadingLevel >= 1 && shadingLevel <= 6) {
                                ((PclDriverBase) this).context.getGraphicsState().selectPattern(shadingLevel);
                                patternData = ((PclDriverBase) this).context.getGraphicsState().getPattern(3);
                                if (patternData != null) {
                                    XifVectorPath.XifVectorFillType patternFill = XifVectorPath.FILL_STYLE_PATTERN;
                                    this.vectorPath.setFillStyle(patternFill);
                                    XifShadePattern pattern = new XifShadePattern(patternData.data, patternData.width, patternData.height, patternData.name);
                                    this.vectorPath.setPatternFill(pattern);
                                    this.vectorPath.setPatternSymbolDpi(((PclDriverBase) this).context.getGraphicsState().getResolution());
                                }
                            }
                        } else if (fill.getType() == 22) {
                            // The parameter is passed to selectPattern without a range check; a
                            // null from getPattern(4) leaves the fill style unset.
                            int patternId = (int)fill.getParameter();
                            ((PclDriverBase) this).context.getGraphicsState().selectPattern(patternId);
                            patternData = ((PclDriverBase) this).context.getGraphicsState().getPattern(4);
                            if (patternData != null) {
                                XifVectorPath.XifVectorFillType patternFill = XifVectorPath.FILL_STYLE_PATTERN;
                                this.vectorPath.setFillStyle(patternFill);
                                XifShadePattern pattern = new XifShadePattern(patternData.data, patternData.width, patternData.height, patternData.name);
                                this.vectorPath.setPatternFill(pattern);
                                this.vectorPath.setPatternSymbolDpi(((PclDriverBase) this).context.getGraphicsState().getResolution());
                            }
                        }
                    }
                }
            }
        }

        // The width is requested in 72000ths of an inch to match the point units. A zero width
        // falls back to 72000 divided by the resolution, for example 120 at a resolution of 600.
        double width = state.getPenWidth(72000);
        if (width == 0.0D) {
            width = 72000 / ((DriverState) ((PclDriverBase) this).context.getGraphicsState()).getResolution();
        }

        // The width is truncated, not rounded, to an int.
        path.setWidth((int)width);
        LineAttributes lineAttributes = state.getLineAttributes();
        // Without line attributes, miter limit, join and cap are left unset. With them, an
        // unmatched join or cap maps to null and null is passed on.
        if (lineAttributes != null) {
            path.setMiterLimit(lineAttributes.getMiterLimit());
            path.setLineJoinStyle(this.toJoinStyle(lineAttributes.getJoinStyle()));
            path.setCapStyle(this.toCapStyle(lineAttributes.getCapStyle()));
        }

        state.getLineType();
        // Every path is given the solid dash style.
        path.setDashStyle(path.DASH_STYLE_SOLID);
        if (state.isTransparent()) {
            path.setFillDrawMode(XifImageDrawMode.TRANSPARENT);
        } else {
            path.setFillDrawMode(XifImageDrawMode.OPAQUE);
        }

        // Fill rule 0 selects the alternate mode; any other value selects the winding mode.
        if (state.getFillRule() == 0) {
            path.setFillMode(XifVectorPath.FILL_MODE_ALTERNATE);
        } else {
            path.setFillMode(XifVectorPath.FILL_MODE_WINDING);
        }

    }

    /**
     * Returns the cached pattern for the slot while it is still current, otherwise builds and
     * stores a new one. A slot whose state has no bytes caches null, so that slot is rebuilt on
     * every call.
     */
    private final XifShadePattern getCachedPattern(HpglState state, int patternIndex) {
        XifShadePattern pattern = (XifShadePattern)this.patternCache[patternIndex];
        // a cached pattern is stale once the state holds a different byte array for it
        if (pattern != null && pattern.getPatternBytes() != state.getPatternBytes(patternIndex)) {
            pattern = null;
        }

        if (pattern == null) {
            pattern = this.createPattern(state, patternIndex);
            this.patternCache[patternIndex] = pattern;
        }

        return pattern;
    }

    /**
     * Builds a pattern named after its slot index from the state's bytes and size for that slot,
     * or returns null when the state has no bytes for it.
     */
    private final XifShadePattern createPattern(HpglState state, int patternIndex) {
        Object pattern = null;
        byte[] patternBytes = state.getPatternBytes(patternIndex);
        if (patternBytes != null) {
            String patternName = "pcl defined pattern:" + patternIndex;
            Point size = state.getPatternSize(patternIndex);
            pattern = new XifShadePattern(patternBytes, size.x, size.y, patternName);
        }

        return (XifShadePattern)pattern;
    }

    // converts plotter units (1016 per inch) into Xif units (72000 per inch)
    private final Point toXifPoint(HpglState state, Point2D.Float plotterPoint) {
        DebugContext debug = convertDebug;
        debug.entry();
        // A null point converts to null; buildRectangleVector relies on this to reject an
        // incomplete rectangle.
        if (plotterPoint == null) {
            return null;
        } else {
            float plotterX = plotterPoint.x;
            float plotterY = plotterPoint.y;
            if (debug.isEnabled(9)) {
                debug.log(9, "in hpgl plotter units x=" + plotterX + " , y=" + plotterY);
            }

            GraphicsState graphics = ((PclDriverBase) this).context.getGraphicsState();
            float inchX = plotterX / 1016.0F;
            // Y is flipped by subtracting it from the page height in inches, the origin from
            // getOrigin(1) is added, and the result is scaled by 72000 and rounded. For example, a
            // page height of 6600 at resolution 600 with a zero origin maps plotter (1016, 2032)
            // to 1 and 11 - 2 = 9 inches, giving (72000, 648000).
            float inchY = graphics.getPageHeight() / graphics.getResolution() - plotterY / 1016.0F;
            Point2D.Float origin = graphics.getOrigin(1);
            inchX += origin.x;
            inchY += origin.y;
            if (debug.isEnabled(9)) {
                debug.log(9, "in Xif units x=" + inchX + " , y=" + inchY);
            }

            return new Point(Math.round(inchX * 72000.0F), Math.round(inchY * 72000.0F));
        }
    }

    /**
     * Emits a closed quadrilateral: a move to corner 0, lines to corners 1, 2 and 3, and a line
     * back to corner 0. If any corner converts to null the whole result is null, and callers then
     * skip the element.
     */
    public XifVector buildRectangleVector(RectangleElement rectangle) {
        XifVectorBezier bezier = new XifVectorBezier();
        HpglState state = rectangle.getState();
        Point2D.Float[] corners = rectangle.getCorners();
        Point[] points = new Point[4];

        for(int index = 0; index < corners.length; ++index) {
            points[index] = this.toXifPoint(state, corners[index]);
            if (points[index] == null) {
                return null;
            }
        }

        bezier.addSegment((byte)0, points, 0, 1);
        bezier.addSegment((byte)1, points, 1, 1);
        bezier.addSegment((byte)1, points, 2, 1);
        bezier.addSegment((byte)1, points, 3, 1);
        bezier.addSegment((byte)1, points, 0, 1);
        return bezier;
    }

    /**
     * Sets the HP-GL/2 pen position on entry. With enter mode 1 and an HpglState, the pen goes to
     * the current PCL cursor: cursor and origin are read in 1016 units, the origin is truncated to
     * whole units and subtracted, and y is flipped against the page height. With any other enter
     * mode, the draw state restores its previous pen position.
     */
    public void enterHpgl(DrawState drawState) {
        DebugContext debug = enterDebug;
        debug.entry();
        if (((PclDriverBase) this).context.getHpglSettings().getEnterMode() == 1) {
            GraphicsState graphics = ((PclDriverBase) this).context.getGraphicsState();
            Point2D.Float position = graphics.getCursorPosition(1016);
            if (drawState instanceof HpglState) {
                Point2D.Float origin = graphics.getOrigin(1016);
                position.x -= (float)(int)origin.x;
                position.y -= (float)(int)origin.y;
                // With a zero origin, a page height of 6600 at resolution 600 is 6600 * 1016 / 600
                // = 11176 plotter units, so a cursor y of 1016 becomes 10160.
                position.y = graphics.getPageHeight() * 1016.0F / graphics.getResolution() - position.y;
                ((HpglState)drawState).setPenPosition(position);
                if (debug.isEnabled(9)) {
                    debug.log(9, "enter HPGL, Position pen at current PCL cursor position --->");
                    debug.log(9, " pos ( " + position.x + " ," + position.y + ")");
                }
            }
        } else {
            drawState.restorePenPosition();
            if (debug.isEnabled(9)) {
                debug.log(9, "enter HPGL, Position pen to the previous HP-GL/2 position --->");
            }
        }

        // When tracing is enabled, drawState must be an HpglState, because it is cast here
        // whichever branch ran.
        if (super.tracer.isEnabled()) {
            Point2D.Float penPosition = ((HpglState)drawState).getPenPosition();
            super.tracer.trace("Enter HPGL inital state: intial pos ( " + penPosition.x + " ," + penPosition.y + ")");
        }

    }

    /**
     * Takes no action; the builder reads pen state from each element instead.
     */
    public void onHpglState(HpglState state) {
    }

    /**
     * Returns null for a cap style that matches none of the four listed constants.
     */
    private final XifVectorPath.XifVectorCapStyle toCapStyle(LineAttributes.CapStyle capStyle) {
        XifVectorPath.XifVectorCapStyle style = null;
        if (capStyle.equals(LineAttributes.CAP_BUTT)) {
            style = XifVectorPath.CAP_STYLE_BUTT;
        } else if (capStyle.equals(LineAttributes.CAP_ROUND)) {
            style = XifVectorPath.CAP_STYLE_ROUND;
        } else if (capStyle.equals(LineAttributes.CAP_PROJECTING)) {
            style = XifVectorPath.CAP_STYLE_PROJECTING;
        } else if (capStyle.equals(LineAttributes.CAP_TRIANGLE)) {
            style = XifVectorPath.CAP_STYLE_TRIANGLE;
        }

        return style;
    }

    /**
     * Styles are compared with equals in order; JOIN_NONE and any unmatched style both return
     * null.
     */
    private final XifVectorPath.XifVectorJoinStyle toJoinStyle(LineAttributes.JoinStyle joinStyle) {
        XifVectorPath.XifVectorJoinStyle style = null;
        if (joinStyle.equals(LineAttributes.JOIN_BEVEL)) {
            style = XifVectorPath.JOIN_STYLE_BEVEL;
        } else if (joinStyle.equals(LineAttributes.JOIN_MITER_ONLY)) {
            style = XifVectorPath.JOIN_STYLE_MITER_ONLY;
        } else if (joinStyle.equals(LineAttributes.JOIN_MITER)) {
            style = XifVectorPath.JOIN_STYLE_MITER;
        } else if (joinStyle.equals(LineAttributes.JOIN_NONE)) {
            // leaves the style unset
        } else if (joinStyle.equals(LineAttributes.JOIN_ROUND)) {
            style = XifVectorPath.JOIN_STYLE_ROUND;
        } else if (joinStyle.equals(LineAttributes.JOIN_TRIANGLE)) {
            style = XifVectorPath.JOIN_STYLE_TRIANGLE;
        }

        return style;
    }

    /**
     * Adds the open path, if any, and returns the element only when it holds at least one path,
     * otherwise null. vectorPath is not cleared, so calling this twice without clearElement adds
     * the same path twice.
     */
    public XifVectorElement finishElement() {
        if (this.vectorPath != null) {
            this.vectorElement.addPath(this.vectorPath);
        }

        return this.vectorElement != null && this.vectorElement.getPathArray().length > 0 ? this.vectorElement : null;
    }

    /**
     * Drops the element and the open path; lastPenState and the pattern cache are kept.
     */
    public void clearElement() {
        this.vectorElement = null;
        this.vectorPath = null;
    }
}
