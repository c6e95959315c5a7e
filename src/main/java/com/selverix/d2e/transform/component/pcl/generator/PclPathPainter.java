package com.selverix.d2e.transform.component.pcl.generator;

import com.selverix.d2e.transform.common.StrokeState;
import com.selverix.d2e.transform.common.StrokeStateListener;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.vector.XifVectorDashStyle;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.component.pcl.generator.hpgl.ColorPalette;
import com.selverix.d2e.transform.component.pcl.generator.hpgl.DashPatternCommand;
import com.selverix.d2e.transform.component.pcl.generator.hpgl.HpglCommand;
import com.selverix.d2e.transform.component.pcl.generator.hpgl.LineAttributesCommand;
import com.selverix.d2e.transform.component.pcl.generator.hpgl.PlotCommand;
import com.selverix.d2e.transform.component.pcl.generator.hpgl.PolylineCommand;
import com.selverix.d2e.transform.component.pcl.generator.hpgl.RealCommand;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;

/**
 * Writes the HP-GL/2 of the paths of one vector element. Line attributes go straight to the
 * vector group as the stroke state reports changes (this painter is its listener); the outline of
 * a path is collected in a buffer of its own and written by writeFillAndPaint(Black): for a filled
 * path inside polygon mode (PM0 ... PM2) followed by the fill (FP) and, if stroked, the edge (EP);
 * for a path that is only stroked as plain pen moves.
 * <p>
 * Points are XIF positions and are converted to device units through the coordinate system; the
 * picture frame scaling of PclVectorGraphics maps device units to plotter units. Pens come from
 * the colour palette of the element.
 */
public class PclPathPainter implements StrokeStateListener
{
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclPathPainter");
    private static final DebugContext writeDebug = Debug.getDC(debugContext, "writeFillAndPaint");

    /** Dash patterns use user line type 1. */
    private static final int DASH_LINE_TYPE = 1;

    private static final String POLYGON_START = "PM0;";
    private static final String POLYGON_END = "PM2;";
    private static final String FILL_POLYGON = "FP;";
    private static final String EDGE_POLYGON = "EP;";
    private static final String SOLID_FILL = "FT1;";
    private static final String BLACK_PEN = "SP1;";

    private CoordSys coordSys;
    private StrokeState pageSettings;
    private ColorPalette palette;
    private PclOutputStream vectorGroup;

    /** The outline of the current path. */
    private PclOutputStream pathBuffer = new PclOutputStream("Vector Path", 1024);

    private MfctColor strokeColor = MfctColor.BLACK;
    private MfctColor fillColor = MfctColor.BLACK;

    private boolean penDown = false;
    private boolean polygon = false;

    public PclPathPainter(CoordSys coordSys, StrokeState pageSettings, ColorPalette palette, PclOutputStream vectorGroup)
    {
        debugContext.entry();
        this.coordSys = coordSys;
        this.pageSettings = pageSettings;
        this.palette = palette;
        this.vectorGroup = vectorGroup;

        // every vector element starts HP-GL/2 with IN, which resets the line attributes, so the
        // settings of the page are written again before the paths change them
        capStyleChanged(pageSettings.getCapStyle());
        // Join, miter limit and width follow the cap style, each written again after the reset by
        // IN.
        joinStyleChanged(pageSettings.getJoinStyle());
        miterLimitChanged(pageSettings.getMiterLimit());
        lineWidthChanged(pageSettings.getLineWidth());
        // An empty dash array writes no pattern, so the solid line left by IN stays.
        if (pageSettings.getDashStyle().getArray().length != 0)
            dashStyleChanged(pageSettings.getDashStyle());
        debugContext.exit();
    }

    /**
     * The number of outline bytes collected for the current path.
     */
    public int getBufferSize()
    {
        return pathBuffer.size();
    }

    public void setStrokeColor(MfctColor color)
    {
        // A null colour is ignored and the colour set before stays.
        if (color != null)
            strokeColor = color;
    }

    public void setFillColor(MfctColor color)
    {
        if (color != null)
            fillColor = color;
    }

    /**
     * Lifts the pen and moves to the point; starts a new subpath.
     */
    public void moveTo(Point point)
    {
        // penDown records the pen state of the last plot for lineToKeepMode and addPolygon.
        new PlotCommand(convert(point), PlotCommand.penUpCode).write(pathBuffer);
        penDown = false;
    }

    /**
     * Draws a line to the point.
     */
    public void lineTo(Point point)
    {
        new PlotCommand(convert(point), PlotCommand.penDownCode).write(pathBuffer);
        penDown = true;
    }

    /**
     * Draws a line to the point, then leaves the pen up or down as it was.
     */
    public void lineToKeepMode(Point point)
    {
        new PlotCommand(convert(point), PlotCommand.penDownCode).write(pathBuffer);
        // A PU without coordinates restores the pen-up state after the drawn line.
        if (!penDown)
            new HpglCommand(PlotCommand.penUpCode).write(pathBuffer);
    }

    /**
     * Draws cubic Bezier curves from the current point: the points come in threes (two control
     * points and the end point); a last incomplete group is left out.
     */
    public void addPolygon(Point[] points)
    {
        // Only complete groups of three are used. For example, 7 points use 6, and 2 points write
        // nothing.
        int count = (points.length / 3) * 3;
        if (count == 0)
            return;
        Point[] converted = new Point[count];
        for (int i = 0; i < count; i++)
            converted[i] = convert(points[i]);
        // A PD without coordinates puts the pen down first, so the curves are drawn.
        if (!penDown)
        {
            new HpglCommand(PlotCommand.penDownCode).write(pathBuffer);
            penDown = true;
        }
        new PolylineCommand(converted, PolylineCommand.command).write(pathBuffer);
    }

    /**
     * Closes the outline as a polygon, to be filled.
     */
    public void endPolygon()
    {
        // An empty outline gets no PM2, and repeated calls append it only once.
        if (!polygon && (pathBuffer.size() > 0))
        {
            pathBuffer.writeAsciiString(POLYGON_END);
            polygon = true;
        }
    }

    /**
     * Writes the path in colour: the fill in the pen of the fill colour (solid, or the given
     * pattern fill type), the outline in the pen of the stroke colour.
     */
    public void writeFillAndPaint(boolean isStroked, boolean isFilled, HpglCommand fillCmd)
    {
        DebugContext dc = writeDebug;
        dc.entry();

        // A path is filled only if endPolygon closed it; an unclosed filled path is only stroked,
        // or dropped if not stroked.
        if (isFilled && polygon)
        {
            vectorGroup.writeAsciiString(POLYGON_START);
            // The whole buffer is copied, including the PM2 that closes polygon mode before FP.
            copyPath(0);
            // The fill pen and fill type must be selected before FP, which fills with them.
            palette.getPenCommand(fillColor).write(vectorGroup);
            if (fillCmd != null)
                fillCmd.write(vectorGroup);
            else
                vectorGroup.writeAsciiString(SOLID_FILL);
            vectorGroup.writeAsciiString(FILL_POLYGON);
            if (isStroked)
            {
                // EP strokes the same polygon buffer again, with the stroke pen.
                palette.getPenCommand(strokeColor).write(vectorGroup);
                vectorGroup.writeAsciiString(EDGE_POLYGON);
            }
        }
        else if (isStroked)
        {
            palette.getPenCommand(strokeColor).write(vectorGroup);
            writeOutline();
        }

        // The buffer is always emptied, even when nothing was written, so the next path starts
        // fresh.
        finishPath();
        dc.exit();
    }

    /**
     * Writes the path in black and white: outlines in the black pen, fills as the grey shading of
     * the fill colour unless a pattern fill type is given.
     */
    public void writeFillAndPaintBlack(boolean isStroked, boolean isFilled, HpglCommand fillCmd)
    {
        DebugContext dc = writeDebug;
        dc.entry();

        if (isFilled && polygon)
        {
            vectorGroup.writeAsciiString(POLYGON_START);
            copyPath(0);
            // In black and white both fill and edge use pen 1.
            vectorGroup.writeAsciiString(BLACK_PEN);
            if (fillCmd != null)
                fillCmd.write(vectorGroup);
            else if (fillColor.isSameColor(MfctColor.BLACK))
                vectorGroup.writeAsciiString(SOLID_FILL);
            else
                palette.getFillCommand(fillColor).write(vectorGroup);   // grey shading
            vectorGroup.writeAsciiString(FILL_POLYGON);
            // The edge keeps pen 1, selected for the fill.
            if (isStroked)
                vectorGroup.writeAsciiString(EDGE_POLYGON);
        }
        else if (isStroked)
        {
            vectorGroup.writeAsciiString(BLACK_PEN);
            writeOutline();
        }

        finishPath();
        dc.exit();
    }

    /** Writes the outline as plain pen moves (without the polygon mode end). */
    private final void writeOutline()
    {
        // The PM2 that endPolygon appended (4 bytes) is left out, as a plain outline is drawn
        // outside polygon mode.
        copyPath(polygon ? POLYGON_END.length() : 0);
    }

    /** Copies the outline to the vector group, leaving out the given number of bytes at its end. */
    private final void copyPath(int trim)
    {
        byte[] data = pathBuffer.exportAllData();
        // trim must not exceed the buffer size, or the length would be negative.
        vectorGroup.write(data, 0, data.length - trim);
    }

    private final void finishPath()
    {
        pathBuffer.reset(true);
        polygon = false;
    }

    private final Point convert(Point point)
    {
        return coordSys.convert(point.x, point.y);
    }

    // ------------------------------------------------------------------
    // StrokeStateListener: line attributes
    // ------------------------------------------------------------------

    public void capStyleChanged(XifVectorPath.XifVectorCapStyle style)
    {
        LineAttributesCommand.LinePattern ends;
        // Unknown cap styles fall back to butt ends.
        switch (style.getStyle())
        {
            case 1:
                ends = LineAttributesCommand.linePattern14;   // round
                break;
            case 2:
                ends = LineAttributesCommand.linePattern12;   // square (projecting)
                break;
            case 3:
                ends = LineAttributesCommand.linePattern13;   // triangular
                break;
            default:
                ends = LineAttributesCommand.linePattern11;   // butt
                break;
        }
        new LineAttributesCommand(ends).write(vectorGroup);
    }

    public void joinStyleChanged(XifVectorPath.XifVectorJoinStyle style)
    {
        LineAttributesCommand.LinePattern joins;
        switch (style.getStyle())
        {
            case 1:
                joins = LineAttributesCommand.linePattern24;  // round
                break;
            case 2:
                joins = LineAttributesCommand.linePattern25;  // bevelled
                break;
            case 3:
                joins = LineAttributesCommand.linePattern23;  // triangular
                break;
            case 4:
                joins = LineAttributesCommand.linePattern21;  // mitred only
                break;
            // Style 0 and any unknown style give mitred joins, bevelled past the miter limit.
            default:
                joins = LineAttributesCommand.linePattern22;  // mitred, bevelled past the limit
                break;
        }
        new LineAttributesCommand(joins).write(vectorGroup);
    }

    /**
     * A limit below 1 is raised to 1. For example, 0.5 writes LA3,1.
     */
    public void miterLimitChanged(double limit)
    {
        // HP-GL/2 takes miter limits from 1 up
        new RealCommand("LA3,", (float) Math.max(1.0, limit)).write(vectorGroup);
    }

    /**
     * The width is in XIF units; PW takes millimetres.
     */
    public void lineWidthChanged(double width)
    {
        // The width is rounded to whole XIF units first, so a width below 0.5 becomes 0.
        double dots = coordSys.convert((int) Math.round(width));
        // Example: 12 dots at an original output DPI of 300 give 12 * 25.4 / 300 = 1.016 mm.
        double millimetres = dots * 25.4 / coordSys.getOriginalOutputDpi();
        new RealCommand("PW", (float) millimetres).write(vectorGroup);
    }

    public void dashStyleChanged(XifVectorDashStyle style)
    {
        // Every dash pattern replaces the same user line type, so only the latest one applies.
        new DashPatternCommand(style, DASH_LINE_TYPE, 1).write(vectorGroup);
    }

    /**
     * The path colours are set through setStrokeColor and setFillColor.
     */
    public void strokeColorChanged(MfctColor color)
    {
        setStrokeColor(color);
    }

    public void fillColorChanged(MfctColor color)
    {
        setFillColor(color);
    }

    /**
     * HP-GL/2 has no opacity and no flatness: the printer flattens curves itself.
     */
    public void opacityChanged(double op)
    {
    }
}
