/*
 * Turns the recorded path operations into vector elements on the current page. emitPath asks
 * createPath for a path styled from the stroke and fill specs, then walks the ops in order. It
 * converts each point to device space and adds segments, rectangles and an optional closing
 * segment, and it adds the path to the page only if something was drawn. A path with neither
 * stroke nor fill is not drawn, but under paint op 240 it sets erasePending, so rectangle ops
 * still erase their area of the page. resolveColor also serves the text state as its fallback
 * color source.
 */
package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctColorCache;
import com.selverix.d2e.transform.common.xif.vector.XifVectorBezier;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.common.xif.vector.XifVectorRect;
import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.builder.XifPageBuilder;

import java.awt.Point;
import java.awt.Rectangle;

public class VectorPathState extends PathStateBase {
  public VectorPathState(BaseDriver driver){
    super(driver);
  }

  private XifPageBuilder  pageBuilder;

  private Point    scratchPoint  = new Point();
  /**
   * A one-element array wrapping scratchPoint, so each addSegment call made with it reads whatever
   * scratchPoint holds at that moment.
   */
  private Point[]  scratchPoints = { scratchPoint };
  private RectBuffer  rectBuffer = new RectBuffer();
  /**
   * Reset at the start of each emitPath and set only by createPath.
   */
  private boolean     erasePending = false;
  private Rectangle   eraseArea     = new Rectangle();
  private MfctColorCache colorCache = new MfctColorCache();


  @Override
  public void attach(){
    super.attach();
    this.pageBuilder = (XifPageBuilder)super.driver.getPageBuilder();
  }


  public void emitPath() {
    // Reset before createPath, because createPath can only set the flag and never clears it.
    erasePending = false;
    PathContext context = super.driver.getPathContext();

    int  opCount = getOpCount();

    if (opCount == 0)
      return;

    XifVectorPath  path = createPath(context);

    // With erasePending set, the ops are still walked so that rectangle ops can erase even though
    // nothing is drawn.
    if (path == null && !erasePending)
      return;

    PathOp   lastOp    = null;
    boolean  painted   = false;
    boolean  isPainted = false;
    for (int i = 0; i < opCount; i++) {
      PathOp  op;
      switch ((op = getOp(i)).getType()) {
      case 7:
        // A move is applied only once the path already has content, so a leading move is skipped
        // and the next line or curve adds its own start point; it also resets isPainted so the
        // following run starts a new start point.
        if (path != null && path.size() > 0 && applyMoveOp(context, path, (MoveOp) op)){
          painted = true;
          isPainted = false;
        }
        break;
      case 6:
        if (applyLineOp(context, path, (LineOp) op, isPainted)){
          painted  = true;
          isPainted = true;
        }
        break;
      case 1:
        if (applyCurveOp(context, path, (CurveOp) op, isPainted)){
          painted  = true;
          isPainted = true;
        }
        break;

      // Rectangles leave isPainted unchanged, so a line after a rectangle continues without a new
      // start point.
      case 5:
        if (applyRectOp(context, path, (RectOp) op))
          painted = true;
        break;

      default:
        break;
      }
    }
    // When the op list asks for closing, one more single-point segment of type 4 is added at the
    // device-space close point.
    if (path != null && path.size() > 0 && needsClosing()) {
          setClosePoint(scratchPoint);
          context.toDevicePoint(scratchPoint);
          XifVectorBezier geometry = new XifVectorBezier();
          geometry.addSegment((byte) 4, scratchPoints, 0, 1);
          path.addVector(geometry);
          painted   = true;
    }
    if (painted){
      XifVectorElement pathElement = new XifVectorElement();
      pathElement.addPath(path);
      this.pageBuilder.getCurrentPage().addVector(pathElement);
    }
  }

  private final boolean applyMoveOp(PathContext context, XifVectorPath path,
                                    MoveOp op) {
    op.readInto(scratchPoint);
    context.toDevicePoint(scratchPoint);
    XifVectorBezier  geometry = new XifVectorBezier();
    geometry.addSegment((byte) 4, scratchPoints, 0, 1);
    path.addVector(geometry);
    return true;
  }


  /**
   * The erase happens before the null check, so it still runs when createPath returned null
   * because of erasePending; in that case the method returns false and nothing is drawn.
   */
  private final boolean applyRectOp(PathContext context, XifVectorPath path, RectOp op) {
    op.readInto(rectBuffer);
    context.toDeviceRect(rectBuffer);

    if (erasePending) {
      rectBuffer.copyTo(eraseArea);

      if (debugContext.isEnabled())
        debugContext.log("Erasing XifPage: " + eraseArea);

      this.pageBuilder.getCurrentPage().erase(eraseArea);
    }

    if (path == null)
      return false;

    path.addVector(new XifVectorRect(rectBuffer.x, rectBuffer.y, rectBuffer.width,
                             rectBuffer.height));
    return true;
  }


  /**
   * Adds a start segment at the op's own point when no earlier run is open, then one type-1
   * segment per point; for example, 3 points with isPainted false give 4 segments. The geometry is
   * added even when the count is zero, but the method then returns false.
   */
  private final boolean applyLineOp(PathContext context, XifVectorPath path,
                              LineOp op, boolean isPainted) {
    boolean  painted = false;

    if (path == null)
      return false;

    op.readInto(scratchPoint);
    context.toDevicePoint(scratchPoint);

    XifVectorBezier  geometry = new XifVectorBezier();

    if (!isPainted)
      geometry.addSegment((byte) 0, scratchPoints, 0, 1);

    int        count = op.getCount();
    for (int i = 0; i < count; i++) {
      op.readInto(scratchPoint, i);
      context.toDevicePoint(scratchPoint);
      geometry.addSegment((byte) 1, scratchPoints, 0, 1);
      painted = true;
    }
    path.addVector(geometry);
    return painted;
  }


  /**
   * Reads the op's points in groups of three, one type-2 segment per group, so 6 points give 2
   * segments after the optional start segment.
   */
  private final boolean applyCurveOp(PathContext context, XifVectorPath path,
                               CurveOp op, boolean isPainted) {
    boolean   painted = false;

    if (path == null)
      return false;

    op.readStart(scratchPoint);
    context.toDevicePoint(scratchPoint);
    XifVectorBezier         geometry = new XifVectorBezier();

    if (!isPainted)
      geometry.addSegment((byte) 0, scratchPoints, 0, 1);

    int        count   = op.getPointCount();
    // A separate three-point array is needed because each segment here takes three points, while
    // scratchPoints holds only one.
    Point[]    points  = {
                       new Point(), new Point(), new Point()
                       };

    for (int i = 0; i < count; i += 3) {
      op.readInto(points[0], i);
      context.toDevicePoint(points[0]);
      op.readInto(points[1], i + 1);
      context.toDevicePoint(points[1]);
      op.readInto(points[2], i + 2);
      context.toDevicePoint(points[2]);
      geometry.addSegment((byte) 2, points, 0, 3);
      painted = true;
    }
    path.addVector(geometry);
    return painted;
  }



  public MfctColor resolveColor(PathContext.ColorSpec color) {
    MfctColor  mc = null;
    mc = buildColor(color);
    return mc;

  }

  /**
   * RGB and CMYK colors both become a color from their red, green and blue components; every other
   * kind of spec returns null.
   */
  private final MfctColor buildColor(PathContext.ColorSpec color) {
    MfctColor  mc = null;

    if (color.isRgb() || color.isCmyk()) {
      mc = colorCache.newMfctColor(color.red(), color.green(),
                                      color.blue());
    } else if (color.isNone()) {
      mc = null;
    }
    return mc;
  }



  /**
   * Creates a path if either stroke or fill is specified
   * returns null if both are not specified
   **/
  private final XifVectorPath createPath(PathContext context) {

    FillSpecAlias:
    {
    }

    PathContext.FillSpec   fill   = context.getFillSpec();
    PathContext.StrokeSpec stroke = context.getStrokeSpec();

    // Debug flag: when set, paths are drawn with a green outline
    boolean  debugStroke = false;

    // With neither stroke nor fill, no path is drawn; under paint op 240 the ops are still used to
    // erase rectangles.
    if (stroke.isNone() && fill.isNone()) {
      if(context.getPaintOp() == 240) {
        erasePending = true;
      }
      if (!debugStroke)
        return null;
    }

    XifVectorPath  path = new XifVectorPath();

    if (debugStroke) {
      path.setIsStroked(true);
      path.setStrokeColor(new MfctColor(0,255,0));
    } else if (stroke.isNone()) {
      path.setIsStroked(false);
    } else {
      path.setIsStroked(true);
      path.setStrokeColor(resolveColor(stroke));
    }

    path.setWidth(context.getLineWidth());
    path.setFillMode(XifVectorPath.FILL_MODE_ALTERNATE);

    // A solid fill is set only for paint ops 252 and 240; under any other paint op a path with a
    // fill spec leaves the fill style to the path's default.
    if (fill.isNone()) {
      path.setFillStyle(XifVectorPath.FILL_STYLE_NONE);
    } else if (context.getPaintOp() == 252 ||
               context.getPaintOp() == 240) {
      path.setFillStyle(XifVectorPath.FILL_STYLE_SOLID);
      path.setFillColor(resolveColor(fill));
    }
    return path;
  }
}
