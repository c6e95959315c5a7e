/*
 * Converts a XIF vector element into HP-GL/2 embedded in PCL. drawElement resets the per-element
 * state and builds a PclPathPainter over a new 16-entry palette that writes into the vectorGroup
 * buffer. It then walks the paths: it applies each path's style, lets each vector call back
 * through the IDrawVector methods, and appends that path's fill and paint commands. Only after all
 * paths are buffered does it write the setup (picture frame, entry into HP-GL/2 and scaling), the
 * palette in color mode, the buffered data and the exit, wrapped in a cursor push and pop in form
 * mode. Only Bezier curves, lines, moves and closes produce output; arc, fillet and gbox only log,
 * and drawRect does nothing.
 */
package com.selverix.d2e.transform.component.pcl.generator;

import com.selverix.d2e.transform.common.StrokeState;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.vector.IDrawVector;
import com.selverix.d2e.transform.common.xif.vector.XifVector;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.component.pcl.common.PclEscapeString;
import com.selverix.d2e.transform.component.pcl.generator.hpgl.ColorPalette;
import com.selverix.d2e.transform.component.pcl.generator.hpgl.HpglCommand;
import com.selverix.d2e.transform.component.pcl.generator.parm.ColorModeEnum;
import com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParm;
import com.selverix.d2e.transform.component.pcl.generator.resource.PclPatternResource;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

public class PclVectorGraphics extends PclPositioner implements IDrawVector
{
   private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclVectorGraphics");
   private static final DebugContext translateDebug = Debug.getDC(debugContext, "translate");
   private static final DebugContext drawArcDebug = Debug.getDC(debugContext, "drawArc");
   private static final DebugContext drawFilletDebug = Debug.getDC(debugContext, "drawFillet");
   private static final DebugContext drawGboxDebug = Debug.getDC(debugContext, "drawGbox");
   private static final DebugContext drawLineDebug = Debug.getDC(debugContext, "drawLine");
   private static final DebugContext drawBezierDebug = Debug.getDC(debugContext, "drawBezier");
   private static final DebugContext drawMoveDebug = Debug.getDC(debugContext, "drawMove");
   private static final DebugContext drawCloseDebug = Debug.getDC(debugContext, "drawClose");
   private static final DebugContext writePathDebug = Debug.getDC(debugContext, "writePath");

   private static final PclEscapeString clearPage = new PclEscapeString("&", "l", "0", "E");
   /**
    * Outside form mode the cursor goes to the absolute origin; in form mode a relative offset of
    * zero is used instead, keeping the current position.
    */
   private static final PclEscapeString cursorOrigin = new PclEscapeString("*", "p0", "x0", "Y");
   private static final PclEscapeString cursorOffset = new PclEscapeString("*", "p+0", "x+0", "Y");
   /**
    * Anchors the HP-GL/2 picture frame at the current cursor position, after its size has been
    * set.
    */
   private static final PclEscapeString pictureFrameAnchor = new PclEscapeString("*", "c", "0", "T");
   private static final PclEscapeString pictureFrameSize = new PclEscapeString("*", "c", "Y");
   /**
    * Enters HP-GL/2, while hpglExit returns to PCL once the buffered vector data is written.
    */
   private static final PclEscapeString hpglEnter = new PclEscapeString("%", "1", "B");
   private static final PclEscapeString hpglExit = new PclEscapeString("%", "1", "A");

   private static final float unitScale = 3.3867f;

   /**
    * Sets the HP-GL/2 input window to the full picture frame, given as percentages 0 to 100 in
    * both directions.
    */
   private static final String hpglInputWindow = "IR0,100,0,100";

   /**
    * Saves the cursor position in form mode, and popCursor restores it after the vector output.
    */
   private static final PclEscapeString pushCursor = new PclEscapeString("&", "f", "0", "S");
   private static final PclEscapeString popCursor  = new PclEscapeString("&", "f", "1", "S");

   private CoordSys coordSys;

   /**
    * Buffers all path output of one element, so the setup and the palette can be written ahead of
    * it; it is cleared after each element.
    */
   private PclOutputStream vectorGroup;                 // output stream for pathWriters

   private PclPatternResource resourceSet;
   private PclPathPainter pathWriter;

   /**
    * Marks whether the current element has had a move yet, so its first line does not start from
    * wherever the pen last stopped.
    */
   private boolean pathStarted = false;

   public PclVectorGraphics(PclPage page, PclOutputStream stream, PclGeneratorParm params, boolean formMode, int formId,
                            StrokeState settings)
   {
      super(page, stream, params, formMode, formId, settings);
      this.resourceSet = ((PclGeneratorJob)page.getGenerator()).getResources().getPatternResource();
      this.vectorGroup = new PclOutputStream("Vector Group", 4096);
   }

   /**
    * starts the actual vector drawing
    *
    * @param vectorElem
    * @param translCoords
    * @throws IOException
    */
   final void drawElement(XifVectorElement vectorElem, CoordSys translCoords) throws IOException
   {
      translateDebug.entry();

      // The painter and the path flag are reset for each element, so nothing carries over from the
      // previous one.
      coordSys = translCoords;
      pathWriter = null;
      pathStarted = false;

      List paths;
      // A new palette per element, which is handed to the painter and written only in color mode.
      final ColorPalette hpglPalette = new ColorPalette(16);

      paths = Arrays.asList(vectorElem.getPathArray());

      if (paths != null)
      {
         // The painter writes into vectorGroup rather than the page stream, so path data stays
         // buffered until the setup has been written.
         pathWriter = new PclPathPainter(coordSys, pageSettings, hpglPalette, vectorGroup);

         // keep and connect the pictures for the vector paths, as well as write out the vector data
         drawPaths(paths);

      } // of  if (paths != null)

      // --------------------------------------------------------------------------
      // write the vector data

      if (super.formMode)
         pushCursor.writeTo(super.outputStream);

      // The setup runs after the paths because only the buffer holds them so far; the picture
      // frame is sized from coordSys, set above.
      writeSetup();

      // if a color is used, set the correct palette color
      if (super.parameters.getColorMode() != ColorModeEnum.BLACKWHITE)
         hpglPalette.writeTo(super.outputStream);

      // Pen 1 is selected right before the buffered path data.
      super.outputStream.writeAsciiString("SP1;");
      vectorGroup.writeTo(super.outputStream);

      // The buffer is cleared so the next element starts empty.
      vectorGroup.reset(true);

      hpglExit.writeTo(super.outputStream);
      if (super.formMode)
         popCursor.writeTo(super.outputStream);

      translateDebug.exit();
   }

   private final void drawPaths(List paths) throws IOException
   {
      XifVectorPath prevPath, curPath;

      prevPath = null;

      // for every path
      for (int iter = 0; iter < paths.size(); iter++)
      {
         curPath = (XifVectorPath)paths.get(iter);

         // set the style for the path
         applyPathStyle(curPath);

         // draw the path
         drawPath(curPath, prevPath);

         // remember the last path
         prevPath = curPath;

      } // of for (every path)
   }

   /**
    * Lets each vector emit its own commands through this object's draw methods. A path that leaves
    * the painter's buffer empty returns early, with no fill or paint. Otherwise the painter gets
    * stroke and fill flags and an optional pattern fill command.
    */
   private final void drawPath(XifVectorPath currentPath, XifVectorPath prevPath) throws IOException
   {
      XifVector currentVector;
      final DebugContext debugContext = writePathDebug;

      final ListIterator vectors = Arrays.asList(currentPath.getVectorArray()).listIterator();


      if (vectors != null)
      {
         while (vectors.hasNext())
         {
            currentVector = (XifVector)vectors.next();

            if (debugContext.isEnabled(9))
            {
               StringBuffer tmpBuf = new StringBuffer();
               debugContext.log(9, tmpBuf.toString());
            }

            // The vector calls back into drawMove, drawLine, drawBezier or drawClose, which feed
            // the painter.
            currentVector.draw(this);   // generate HP-GL strings for the vector
         } // of while(vectors.hasNext())

         // nothing was written for this path
         if (pathWriter.getBufferSize() == 0)
            return;

         boolean isStroked = currentPath.getIsStroked();
         // Any fill style other than NONE counts as filled, including pattern fills.
         boolean isFilled = (currentPath.getFillStyle() == XifVectorPath.FILL_STYLE_NONE) ? false : true;

         HpglCommand fillCmd = null;

         if (isFilled)
         {
            // The polygon is closed before any fill command is chosen or written.
            pathWriter.endPolygon();

            // if there is a pattern fill in the XIF path, store it
            if (currentPath.getFillStyle() == XifVectorPath.FILL_STYLE_PATTERN)
            {
               // A pattern fill uses the resource's fill command for this form id; if the resource
               // also has a shade color, it replaces the fill color set by applyPathStyle.
               fillCmd = resourceSet.getFillCommand(currentPath.getPatternFill(),
                                                    super.formId);

               MfctColor connectColor = resourceSet.getShadeColor(currentPath.getPatternFill());

               if (connectColor != null)
                  pathWriter.setFillColor(connectColor);
            }
         }

         // In black-and-white mode the painter's black variant is used; the choice of stroke, fill
         // and pattern stays the same.
         if (super.parameters.getColorMode() == ColorModeEnum.BLACKWHITE)
            pathWriter.writeFillAndPaintBlack(isStroked, isFilled, fillCmd);
         else
            pathWriter.writeFillAndPaint(isStroked, isFilled, fillCmd);

      }  // of if (vectors != null)
   }

   /**
    *
    * sets the graphics path attributes
    *
    * @param currentPath
    */
   private final void applyPathStyle(XifVectorPath currentPath)
   {
      // Each style value goes through the shared pageSettings, with the painter as the target; the
      // flatness value is the one passed to applyOpacity.
      pageSettings.applyCapStyle(currentPath.getCapStyle(), pathWriter);
      pageSettings.applyDashStyle(currentPath.getDashStyle(), pathWriter);
      pageSettings.applyOpacity(currentPath.getFlatness(), pathWriter);
      pageSettings.applyJoinStyle(currentPath.getJoinStyle(), pathWriter);
      pageSettings.applyLineWidth(currentPath.getWidth(), pathWriter);
      pageSettings.applyMiterLimit(currentPath.getMiterLimit(), pathWriter);

      /*
       * Set the colors
       */

      pathWriter.setStrokeColor(currentPath.getStrokeColor());
      // drawPath may later override this fill color with a pattern's shade color.
      pathWriter.setFillColor(currentPath.getFillColor());
   }

   private final void writeSetup() throws IOException
   {
      clearPage.writeTo(super.outputStream);

      if (!super.formMode)
         cursorOrigin.writeTo(super.outputStream);
      else
         cursorOffset.writeTo(super.outputStream);

      // specify the eventual shift down/right & the page width/length, to prevent clipping
      pictureFrameSize.setSuffix(Integer.toString((coordSys.getInputPageWidth() +
                                                        Math.abs(coordSys.getOutputShiftX())) / 100) + "x" +
                                  Integer.toString((coordSys.getInputPageHeight() +
                                                        Math.abs(coordSys.getOutputShiftY())) / 100));
      // Both sizes are divided by 100 after adding the absolute output shift, so the frame also
      // covers shifted content; for example, width 612000 with shift -3000 and height 792000 with
      // no shift gives "6150x7920".
      pictureFrameSize.writeTo(super.outputStream);

      pictureFrameAnchor.writeTo(super.outputStream);

      // Enter HPGL2 (line terminated PCL)
      hpglEnter.writeTo(super.outputStream);

      // initialize HPGL
      super.outputStream.writeAsciiString("IN");

      // HP-GL/2 has 1016 plotter units per inch, so each device dot spans about 3.3867 units at
      // 300 dpi.
      float inchScale = 1016.00995f / super.parameters.getDPI();

      // Point-factor scaling (type 2) with a negative Y factor makes Y grow downward, as in the
      // device coordinates; at 300 dpi this writes roughly "SC0,3.3867,0,-3.3867,2".
      super.outputStream.writeAsciiString("SC" + 0 + "," + inchScale + "," + 0 + "," +
                                  -inchScale + "," + 2);

      /*
       * Set the input window
       * Use only a specific percentage of the available space and delta values
       * to avoid clipping due to non proper translated values.
       */
      super.outputStream.writeAsciiString(hpglInputWindow);

      /*
       * Translate the picture to compensate possible negative shifting
       * from the coordSys class.
       */
      super.outputStream.writeAsciiString("TR" + 0 + ";");

   }

   public boolean canDrawArc()
   {
      return false;
   }

   /**
    * Only Bezier curves are reported as drawable; together with the 100 steps from
    * getCubeToLinesSteps, this tells callers what the methods below can handle.
    */
   public boolean canDrawBezier()
   {
      return true;
   }

   public boolean canDrawFillet()
   {
      return false;
   }

   public boolean canDrawGbox()
   {
      return false;
   }

   /**
    * Produces no output; at debug level 1 it only logs that a gbox cannot be drawn.
    */
   public void drawGbox(Point[] pts)
   {
      //not yet implemented

      drawGboxDebug.entry();

      if (drawGboxDebug.isEnabled(1))
      {
         drawGboxDebug.log(1, " CODING ERROR !!!");
         drawGboxDebug.log(1, getClass().toString() + "can not draw Gbox !!!");
      }

      drawGboxDebug.exit();
   }

   public void drawArc(Point[] pts)
   {
      //not yet implemented

      drawArcDebug.entry();

      if (drawArcDebug.isEnabled(1))
      {
         drawArcDebug.log(1, " CODING ERROR !!!");
         drawArcDebug.log(1, getClass().toString() + "can not draw Arc !!!");
      }

      drawArcDebug.exit();
   }

   /**
    * The curve's points are given to the painter as a polygon; this does not set pathStarted.
    */
   public void drawBezier(Point[] pts)
   {
      drawBezierDebug.entry();

      //draw Cubic Bezier curves
      pathWriter.addPolygon(pts);

      drawBezierDebug.exit();
   }

   public void drawClose(Point[] pts)
   {
      drawCloseDebug.entry();

      // Only the first point of pts is used, and it is joined with the painter's keep-mode line.
      pathWriter.lineToKeepMode(pts[0]);

      drawCloseDebug.exit();
   }

   public void drawFillet(Point[] pts)
   {
      // not yet implemented
      drawFilletDebug.entry();

      if (drawFilletDebug.isEnabled(1))
      {
         drawFilletDebug.log(1, " CODING ERROR !!!");
         drawFilletDebug.log(1, getClass().toString() + "can not draw Fillet !!!");
      }

      drawFilletDebug.exit();
   }

   public void drawLine(Point[] pts)
   {
      drawLineDebug.entry();

      if (drawLineDebug.isEnabled(9))
         drawLineDebug.log(9, "Draw LineTo (" + pts[0].x +
                                    "," + pts[0].y + ")");

      // The first line of an element starts with a move to its first point, so the pen does not
      // draw from wherever it last stopped. The flag is reset in drawElement, so this happens once per
      // element.
      if (pathStarted == false)
      {
         drawMove(pts);
         pathStarted = true;
      }

      // Every point becomes a lineTo, including the one the first move went to; for example, a new
      // element with points (10,10) and (20,20) gives a move to (10,10), a line to (10,10) and a
      // line to (20,20).
      for (int nextPoint = 0; nextPoint < pts.length; nextPoint++)
         pathWriter.lineTo(pts[nextPoint]);

      drawLineDebug.exit();
   }

   public void drawMove(Point[] pts)
   {
      drawMoveDebug.entry();

      if (drawMoveDebug.isEnabled(9))
         drawMoveDebug.log(9, "Draw MoveTo (" + pts[0].x +
                                    "," + pts[0].y + ")");

      // Only pts[0] is used; setting pathStarted here means a line right after a move does not add
      // a second move.
      pathWriter.moveTo(pts[0]);
      pathStarted = true;

      drawMoveDebug.exit();
   }

   public void drawRect(Point[] pts)
   {
      //not yet implemented
   }

   public boolean canDrawRect()
   {
      return false;
   }

   public int getCubeToLinesSteps()
   {
      // Returned as the step count to callers of getCubeToLinesSteps.
      return 100;
   }

}
