package com.selverix.d2e.transform.component.afp.parser.envgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.parser.messages.BadObpOffsetValueMessage;
import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.Serializable;

/**
 * This class represents the object area position (OBP) record of the Object Environment Group.
 */
public class ObjectAreaPosition implements Serializable {
  
  /** DebugContext assigned to this class - value is com.selverix.transform.afp.parser.envgroup.Obp */
  private static final DebugContext obpLog = Debug.getDC(
      "com.selverix.transform.afp.parser.envgroup.Obp"); 
  
  private static final DebugContext matchOrientationLog = Debug.getDC(
      "com.selverix.transform.afp.parser.envgroup.Obp.matchOrientation");
  
  private static final DebugContext validateOrientationLog = Debug.getDC(
      "com.selverix.transform.afp.parser.envgroup.Obp.validateObjectAreaOrientations");

  public static final int ROTATION_0 = 0;
  public static final int ROTATION_90 = 90;
  public static final int ROTATION_180 = 180;
  public static final int ROTATION_270 = 270;

  /**
   * Values of the reference coordinate system.
   */
  public static class RefCSys extends EnumerationValue {
    RefCSys(final int id, final String name) {
      super(id, name);
    }
  };

  public static final RefCSys IPS_SYSTEM = new RefCSys(1, "IPS");
  public static final RefCSys STANDARD_SYSTEM = new RefCSys(2, "Standard");

  /**
   * The ID of this object area position.
   */
  private int areaPositionId;

  /**
   * X-origin offset of the Object Area (XoaOset).
   */
  private int xAreaOffset;

  /**
   * Y-origin offset of the Object Area (YoaOset).
   */
  private int yAreaOffset;

  /**
   * Computed rotation of x-axis.
   */
  private int xAreaRotation;

  /**
   * Computed rotation of y-axis.
   */
  private int yAreaRotation;

  /**
   * X-origin offset of the Object Content Area (XocaOset).
   */
  private int xContentOffset;

  /**
   * Y-origin offset of the Object Content Area (YocaOset).
   */
  private int yContentOffset;

  /**
   * Computed rotation of Content x-axis.
   */
  private int xContentRotation;

  /**
   * Computed rotation of Content y-axis.
   */
  private int yContentRotation;

  /**
   * Reference coordinate system.
   */
  private RefCSys refCSys;

  /**
   * The resolved rotation of the Object Area axes.
   */
  private int areaRotation;

  /**
   * The resolved rotation of the Object Content axes.
   */
  private int contentRotation;

  /** Whether the Object flipped in this OBP. */
  private boolean flipped = false;

  /** How to log bad OBP offsets. */
  private static final LogMessageTransmitProperties logProperties = new LogMessageTransmitProperties(
      10, LogMessageTransmitProperties.MATCH_MESSAGE_ID);

  /**
   * Constructs a new ObjectAreaPosition.
   *
   * @param record the AfpRecord we can use to parse data from
   * @throws UserNotifiableException if an exception occurs in the record-parsing phase
   */
  public ObjectAreaPosition(final AfpRecord record) throws UserNotifiableException {
    
    obpLog.entry();

    final int level = record.getCurrentLevel();

    record.verifySfid(Sfid.OBP);

    record.verifyBytesLeftAtLeast(24);

    // Byte 1 is never read; the offsets start at byte 2.
    this.areaPositionId = record.getUByte(0);

    // area position ids above 127 are accepted as they are
    if (areaPositionId >= 0 && areaPositionId > 127) {
    }

    // The area and content offsets are read as signed 3-byte values, but checkOffset only logs
    // values outside the 16-bit range; the value is kept as read.
    this.xAreaOffset = record.getMvsSInt3(2);
    checkOffset("XoaOset", this.xAreaOffset, record);
    
    this.yAreaOffset = record.getMvsSInt3(5);
    checkOffset("YoaOset", this.yAreaOffset, record);

    // check for missing orientation values (x-axis)
    this.xAreaRotation = decodeRotation(record.getMvsUInt2(8), record);
    if (this.xAreaRotation == -1) {
      this.xAreaRotation = ROTATION_0;
      record.issueMessage(AfpParserMessageId.BAD_ROTATION_VALUE, new Object[] {"OBP Field",
          "bad x-axis (XoaOset) rotation value", "defaulting to 0", record.getLocationName(),
          new Integer(record.getRecordCount())});
    }

    // check for missing orientation values (y-axis)
    this.yAreaRotation = decodeRotation(record.getMvsUInt2(10), record);
    // A missing y-rotation is set to x plus 90 degrees, modulo 360. For example, x = 270 gives y =
    // 0.
    if (this.yAreaRotation == -1) {
      if (xAreaRotation == ROTATION_0) {
        this.yAreaRotation = ROTATION_90;
      } else if (xAreaRotation == ROTATION_90) {
        this.yAreaRotation = ROTATION_180;
      } else if (xAreaRotation == ROTATION_180) {
        this.yAreaRotation = ROTATION_270;
      } else {
        this.yAreaRotation = ROTATION_0;
      }
      final String message = String.format("defaulting to %d", this.yAreaRotation);
      record.issueMessage(AfpParserMessageId.BAD_ROTATION_VALUE, new Object[] { "OBP Field",
          "bad y-axis (YoaOset) rotation value", message, record.getLocationName(),
          new Integer(record.getRecordCount()) });
    }

    // resolve the relative orientation (area rotation) of the x and y axes
    this.areaRotation = resolveRotation(this.xAreaRotation, this.yAreaRotation, record);

    this.xContentOffset = record.getMvsSInt3(13);
    checkOffset("XocaOset", this.xContentOffset, record);
    
    this.yContentOffset = record.getMvsSInt3(16);
    checkOffset("YocaOset", this.yContentOffset, record);

    // check for missing orientation values (x-axis)
    this.xContentRotation = decodeRotation(record.getMvsUInt2(19), record);
    if (this.xContentRotation == -1) {
      this.xContentRotation = ROTATION_0;
      record.issueMessage(AfpParserMessageId.BAD_ROTATION_VALUE, new Object[] { "OBP Field",
          "bad x-axis (XocaOset) rotation value", "defaulting to 0", record.getLocationName(),
          new Integer(record.getRecordCount()) });
    }

    // check for missing orientation values (y-axis)
    this.yContentRotation = decodeRotation(record.getMvsUInt2(21), record);
    if (this.yContentRotation == -1) {
      if (xContentRotation == ROTATION_0) {
        this.yContentRotation = ROTATION_90;
      } else if (xContentRotation == ROTATION_90) {
        this.yContentRotation = ROTATION_180;
      } else if (xContentRotation == ROTATION_180) {
        this.yContentRotation = ROTATION_270;
      } else {
        this.yContentRotation = ROTATION_0;
      }
      final String message = String.format("defaulting to %d", this.yContentRotation);
      record.issueMessage(AfpParserMessageId.BAD_ROTATION_VALUE, new Object[] { "OBP Field",
          "bad y-axis (YocaOset) rotation value", message, record.getLocationName(),
          new Integer(record.getRecordCount()) });
    }

    // resolve the relative orientation of the x and y axes of the Object Content
    this.contentRotation = resolveRotation(this.xContentRotation, this.yContentRotation, record);

    // parseRefCSys throws for any value other than 0x00 or 0x01, so the whole OBP is rejected,
    // after the rotation messages above have already been issued.
    this.refCSys = parseRefCSys(record.getUByte(23), record);

    // The cursor moves past the fixed 24-byte body only after every field has been read by offset
    // from the record's current position.
    record.incrementPosition(24);

    if (obpLog.isEnabled(9, level)) {
      obpLog.log(9, level, "Object area position id is "
          + Translate.intToHexString(this.areaPositionId));
      obpLog.log(9, level, "Object area origin (x, y) = ("
          + this.xAreaOffset + "), " + this.yAreaOffset);
      obpLog.log(9, level, "Object area rotation in degrees (x-axis, y-axis) = ("
          + this.xAreaRotation + ", " + this.yAreaRotation + ")");
      obpLog.log(9, level, "Object content origin (x, y) = ("
          + this.xContentOffset + ", " + this.yContentOffset + ")");
      obpLog.log(9, level,
          "Object content rotation in degrees (x-axis, y-axis) = (" + this.xContentRotation
              + ", " + this.yContentRotation + ")");
      obpLog.log(9, level,
          "Reference coordinate system is \"" + this.refCSys + "\"");
    }
  }

  /**
   * Interprets a 2-byte rotation field.
   *
   * @param value the value to be decoded
   *
   * @return the rotation in degrees, or -1 for an unknown value
   *
   * @throws UserNotifiableException if an exception occurs in the record-parsing phase
   */
  private final int decodeRotation(final int value, final AfpRecord record) throws UserNotifiableException {
    
    matchOrientationLog.entry();

    // Two byte orders are matched for each angle; 0x0000 is the same in both.
    switch (value) {
    case 0x0000:
      matchOrientationLog.exit(ROTATION_0);
      return ROTATION_0;
    case 0x002d:
    case 0x2d00:
      matchOrientationLog.exit(ROTATION_90);
      return ROTATION_90;
    case 0x005a:
    case 0x5a00:
      matchOrientationLog.exit(ROTATION_180);
      return ROTATION_180;
    case 0x0087:
    case 0x8700:
      matchOrientationLog.exit(ROTATION_270);
      return ROTATION_270;

    // -1 marks an unknown value; callers must replace it before it is used as an angle.
    default:
      // unknown value
      return -1;
    }
  }

  /**
   * Resolves the rotation of a pair of axes from the rotation of its x-axis. If the y-axis does not follow the x-axis,
   * the y-axis rotation of the Object Area is reset to follow it.
   *
   * @param xRotation the rotation of the x-axis, already interpreted
   * @param yRotation the rotation of the y-axis, already interpreted
   *
   * @return the resolved rotation
   *
   * @throws BadSfidException if an exception occurs in the record-parsing phase
   */
  private final int resolveRotation(final int xRotation, final int yRotation, final AfpRecord record)
      throws BadSfidException {
    
    validateOrientationLog.entry();

    // The valid pairs are those where y is x plus 90 degrees; the resolved rotation is then x.
    if (xRotation == ROTATION_0 && yRotation == ROTATION_90) {
      validateOrientationLog.exit();
      return ROTATION_0;
    }

    if (xRotation == ROTATION_90 && yRotation == ROTATION_180) {
      validateOrientationLog.exit();
      return ROTATION_90;
    }

    if (xRotation == ROTATION_180 && yRotation == ROTATION_270) {
      validateOrientationLog.exit();
      return ROTATION_180;
    }

    if (xRotation == ROTATION_270 && yRotation == ROTATION_0) {
      validateOrientationLog.exit();
      return ROTATION_270;
    }

    // If the pair does not match, x still decides the result, and only the area y-axis field is
    // overwritten.
    if (xRotation == ROTATION_0) {
      this.yAreaRotation = ROTATION_90;
      validateOrientationLog.exit();
      return ROTATION_0;
    }

    if (xRotation == ROTATION_90) {
      this.yAreaRotation = ROTATION_180;
      validateOrientationLog.exit();
      return ROTATION_90;
    }

    if (xRotation == ROTATION_180) {
      this.yAreaRotation = ROTATION_270;
      validateOrientationLog.exit();
      return ROTATION_180;
    }

    if (xRotation == ROTATION_270) {
      this.yAreaRotation = ROTATION_0;
      validateOrientationLog.exit();
      return ROTATION_270;
    }

    // Reached only when x is not a multiple of 90; the area axes are reset to 0 and 90.
    this.xAreaRotation = 0;
    this.yAreaRotation = 90;
    validateOrientationLog.exit();
    return ROTATION_0;
  }

  /**
   * Formally checks that an offset value is in the range [-32768,32767].
   *
   * @param label the label of the field, used for log messages.
   * @param offset the offset value to check
   * @param record the current record, used for log messages.
   */
  private final void checkOffset(final String label, final int offset, AfpRecord record) throws UserNotifiableException {

    // Only logs; nothing is thrown and the offset is not clamped. The log handler limits repeats
    // of this message according to logProperties.
    if ((offset < -32768) || (offset > 32767)) {
      BadObpOffsetValueMessage msg = new BadObpOffsetValueMessage(record.getRecordCount(), label,
                                                    offset);
      if (!record.getLogHandler().hasMessageReachedQuota(msg, logProperties)) 
      {
        record.getLogHandler().log(msg, logProperties);
      }
    }
  }

  /**
   * Parses the reference coordinate system.
   *
   * @param value the value of this field
   * @param record the record where this field occurs
   *
   * @return see above
   *
   * @throws UserNotifiableException if an exception occurs in the record-parsing phase
   */
  private final RefCSys parseRefCSys(final int value, final AfpRecord record) throws UserNotifiableException {
    switch (value) {
    case 0x00:
      return IPS_SYSTEM;
    case 0x01:
      return STANDARD_SYSTEM;
    case 0x05:
      throw new BadSfidException(record, "RefCSys value (0x05) in OBP is retired");
    default:
      throw new BadSfidException(record, "RefCSys value (" + Translate.intToHexString(value)
              + ") in OBP is not supported");
    }
  }

  /**
   * Gets the X-origin offset of the Object Area.
   *
   * @return this.xAreaOffset
   */
  public int getXAreaOffset() {
    return this.xAreaOffset;
  }

  /**
   * Gets the Y-origin offset of the Object Area.
   *
   * @return this.yAreaOffset
   */
  public int getYAreaOffset() {
    return this.yAreaOffset;
  }

  /**
   * Gets the computed rotation of the x-axis in degrees.
   *
   * @return this.xAreaRotation
   */
  public int getXAreaRotation() {
    return this.xAreaRotation;
  }

  /**
   * Gets the computed rotation of the y-axis in degrees.
   *
   * @return this.yAreaRotation
   */
  public int getYAreaRotation() {
    return this.yAreaRotation;
  }

  /**
   * Gets the X-origin offset of the Object Content Area.
   *
   * @return this.xContentOffset
   */
  public int getXContentOffset() {
    return this.xContentOffset;
  }

  /**
   * Gets the Y-origin offset of the Object Content Area.
   *
   * @return this.yContentOffset
   */
  public int getYContentOffset() {
    return this.yContentOffset;
  }

  /**
   * Gets the computed rotation of the Content x-axis in degrees.
   *
   * @return this.xContentRotation
   */
  public int getXContentRotation() {
    return this.xContentRotation;
  }

  /**
   * Gets the computed rotation of the Content y-axis in degrees.
   *
   * @return this.yContentRotation
   */
  public int getYContentRotation() {
    return this.yContentRotation;
  }

  /**
   * Gets the reference coordinate system used in this Object Environment Group.
   *
   * @return see above
   */
  public RefCSys getRefCSys() {
    return this.refCSys;
  }

  /**
   * Gets the resolved rotation of the Object Area axes.
   *
   * @return see above
   */
  public int getAreaRotation() {
    return this.areaRotation;
  }

  /**
   * Gets the resolved rotation of the Object Content axes.
   *
   * @return see above
   */
  public int getContentRotation() {
    return this.contentRotation;
  }

  /**
   * Builds an affine transformation from the Object Content offset and rotation.
   *
   * @return see above
   */
  private final AffineTransform contentTransform() {
    AffineTransform transform;
    switch (this.contentRotation) {
    case 180:
      transform = new AffineTransform(-1.0, 0.0, 0.0, -1.0, -xContentOffset, -yContentOffset);
      break;
    case 90:
      transform = new AffineTransform(0.0, -1.0, 1.0, 0.0, xContentOffset, yContentOffset);
      break;
    case 270:
      transform = new AffineTransform(0.0, 1.0, -1.0, 0.0, xContentOffset, yContentOffset);
      break;
    default:
      transform = new AffineTransform(1.0, 0.0, 0.0, 1.0, xContentOffset, yContentOffset);
      break;
    }
    return transform;
  }

  /**
   * Builds an affine transformation from the Object Area offset and rotation.
   *
   * @return see above
   */
  private final AffineTransform areaTransform() {
    AffineTransform transform;
    switch (this.areaRotation) {
    case 180:
      transform = new AffineTransform(-1.0, 0.0, 0.0, -1.0, -xAreaOffset, -yAreaOffset);
      break;
    case 90:
      transform = new AffineTransform(0.0, 1.0, -1.0, 0.0, xAreaOffset, yAreaOffset);
      break;
    case 270:
      transform = new AffineTransform(0.0, -1.0, 1.0, 0.0, xAreaOffset, yAreaOffset);
      break;
    default:
      transform = new AffineTransform(1.0, 0.0, 0.0, 1.0, xAreaOffset, yAreaOffset);
      break;
    }
    return transform;
  }

  /**
   * Sets the "flipped" state of the object area.
   *
   * @param flipped whether the final object area ended up flipped
   */
  public void setFlipped(boolean flipped) {
    this.flipped = flipped;
  }

  /**
   * Gets the "flipped" state of the object area.
   *
   * @return whether the final object area ended up flipped
   */
  public boolean isFlipped() {
    return flipped;
  }

  /**
   * Scales the given point and maps it through the content transform (unless flipped), then rescales it to the screen
   * resolution and maps it through the area transform. If not flipped, the given point is scaled in place.
   *
   * @param point the point to be transformed
   *
   * @return the transformed point
   */
  public Point mapPoint(final Point point, final int xResolution, final int yResolution, final double xHorzRetn, final double yScanRetn,
      final int xScreenRetn) {
    Point newPoint = new Point();
    // When not flipped, the caller's point is changed in place before it is transformed. xResolution and
    // yResolution are divisors, so a value of zero turns the division into an infinity, which the int
    // cast then clamps.
    if (this.flipped == false) {
      point.x = (int) (point.x * xHorzRetn / xResolution);
      point.y = (int) (point.y * yScanRetn / yResolution);
      contentTransform().transform(point, newPoint);
    } else {
      newPoint.x = (int) (point.x * xHorzRetn / xResolution);
      newPoint.y = (int) (point.y * yScanRetn / yResolution);
    }

    // Both axes are rescaled by xScreenRetn. For example, with xHorzRetn 1440 and xScreenRetn 96,
    // an x of 1440 becomes 96.
    newPoint.x = (int) (newPoint.getX() * xScreenRetn / xHorzRetn);
    newPoint.y = (int) (newPoint.getY() * xScreenRetn / yScanRetn);

    Point finalPoint = new Point();
    areaTransform().transform(newPoint, finalPoint);
    return finalPoint;
  }

  /**
   * Scales the given point (in place) to the screen resolution and maps it through the area transform.
   *
   * @param newPoint the point that needs to be transformed
   * @param xWidth the horizontal divisor
   * @param yWidth the vertical divisor
   * @param xScreenRetn the screen resolution
   *
   * @return the transformed point
   */
  public Point mapPointBack(final Point newPoint, final double xWidth, final double yWidth, final int xScreenRetn) {
    // The caller's point is overwritten with the scaled values.
    newPoint.x = (int) ((double) newPoint.x * xScreenRetn / xWidth);
    newPoint.y = (int) ((double) newPoint.y * xScreenRetn / yWidth);

    Point point = new Point();
    areaTransform().transform(newPoint, point);

    return point;
  }

  /**
   * Maps both corners of a rectangle with {@link #mapPoint} and gives the rectangle spanned by the results.
   *
   * @param r the rectangle to be transformed
   *
   * @return the rectangle spanned by the mapped corners
   */
  public Rectangle mapRectangle(final Rectangle r, final int xResolution, final int yResolution, final double xHorzRetn, final double yScanRetn,
      final int xScreenRetn) {
    Point point = mapPoint(new Point(r.x, r.y), xResolution, yResolution, xHorzRetn, yScanRetn, xScreenRetn);
    Point point1 = mapPoint(new Point(r.x + r.width, r.y + r.height), xResolution, yResolution, xHorzRetn, yScanRetn, xScreenRetn);

    // Taking min and abs keeps the width and height non-negative when a rotation swaps the
    // corners.
    Rectangle rectangle = new Rectangle(Math.min(point.x, point1.x), Math.min(point.y, point1.y), Math
        .abs(point.x - point1.x), Math.abs(point.y - point1.y));

    return rectangle;
  }

  /**
   * Maps both corners of a rectangle with {@link #mapPointBack} and gives the rectangle spanned by the results.
   *
   * @param r the rectangle to be transformed
   *
   * @return the rectangle spanned by the mapped corners
   */
  public Rectangle mapRectangleBack(final Rectangle r, final double xWidth, final double yWidth, final int xScreenRetn) {
    Point point = mapPointBack(new Point(r.x, r.y), xWidth, yWidth, xScreenRetn);
    Point point1 = mapPointBack(new Point(r.x + r.width, r.y + r.height), xWidth, yWidth, xScreenRetn);

    Rectangle rectangle = new Rectangle(Math.min(point.x, point1.x), Math.min(point.y, point1.y), Math
        .abs(point.x - point1.x), Math.abs(point.y - point1.y));

    return rectangle;
  }
}
