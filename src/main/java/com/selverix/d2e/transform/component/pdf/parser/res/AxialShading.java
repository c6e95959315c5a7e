/*
 * Reads a PDF axial (type 2) shading dictionary into end points, a function domain, extend flags
 * and colours, then turns it into a background element for output. The constructor resolves the
 * colour space and function, samples the end colours and a 30-entry colour table, and reorders the
 * end points so that the start comes first along the axis. toBackgroundElement maps the end points
 * to device space, either through the PathBuilder for the sh operator or through the shading
 * matrix. It then builds a two-colour element when the function is exponential with exponent 1,
 * and a multicolour element otherwise. hasAngle is written by toBackgroundElement, so getHasAngle
 * reports the result of the latest call. When construction stops early, valid stays false and
 * toBackgroundElement returns null.
 */
package com.selverix.d2e.transform.component.pdf.parser.res;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifBackgroundElement;
import com.selverix.d2e.transform.common.xif.XifMulticolorBackgroundElement;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfBoolean;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfMatrix;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.parser.PathBuilder;
import com.selverix.d2e.transform.component.pdf.parser.PdfParseException;
import com.selverix.d2e.transform.component.pdf.parser.PdfParser;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.xdc.component.cprint.parm.DirEnum;
import com.selverix.d2e.xdc.component.cprint.parm.StyleEnum;

import java.io.IOException;

public class AxialShading {

  /**
   * Input range of the function, 0..1 by default; swapEnds exchanges the two values, so
   * domainStart may be larger than domainEnd.
   */
  double domainStart = 0;
  double domainEnd = 1;
  /**
   * Extend flags come from the Extend array and stay false when the entry is absent.
   */
  boolean extendStart = false;
  boolean extendEnd = false;
  /**
   * Holds 30 colour samples filled by computeColorArray; only the linear element receives this
   * table.
   */
  MfctColor[] colorArray = new MfctColor[30];
  /**
   * Shading matrix in the order a, b, c, d, e, f. It is the identity unless the three-argument
   * constructor replaces it, and it is applied only when the element is not built for the sh
   * operator.
   */
  private double[] matrix = new double[] {1d,0d,0d,1d,0d,0d};
  /**
   * True when the device axis is neither horizontal nor vertical.
   */
  private boolean hasAngle = false;

  public boolean getHasAngle() {
    return hasAngle;
  }

  MfctColor startColor, endColor;
  /**
   * End points as x0, y0, x1, y1 taken from Coords, possibly swapped by swapEnds.
   */
  double[] coords = new double[4];
  boolean valid = false;
  ColorFunction function = null;
  ColorSpace2 colorSpace;
  /**
   * Combined with the replace-shade-colour parameter, this flag makes every colour a single fixed
   * shade instead of a function value.
   */
  boolean deviceN = false;


  /**
   * The main constructor runs first with the identity matrix, and only then is inMatrix stored,
   * keeping the array reference itself.
   */
  public AxialShading(PdfDictionary shadingDict, PdfParser parser,
      double[] inMatrix) throws IOException, PdfParseException {
    this(shadingDict, parser);
    this.matrix = inMatrix;
  }


  public AxialShading(PdfDictionary shadingDict, PdfParser parser) throws IOException, PdfParseException {
    // The cast expects an integer ShadingType. Any type other than 2 returns at once, leaving
    // valid false and both function and colour space null.
    int shadingType = ((PdfInteger)shadingDict.get(PdfName.SHADINGTYPE)).intValue();
    if (shadingType != 2) {
      return;
    }
    colorSpace = ColorSpace2.create(shadingDict.get(PdfName.COLORSPACE), parser);
    // Compared by identity against the PdfName.DEVICEN constant.
    if (colorSpace.getName() == PdfName.DEVICEN) {
      deviceN = true;
    }
    // Without a resolvable function nothing can be sampled, so parsing ends here with valid false.
    function = parser.getFunction(shadingDict.get(PdfName.FUNCTION));
    if (function == null) {
      valid = false;
      return;
    }

    // Extend is read without getObjectData and must hold two booleans at indexes 0 and 1.
    PdfArray extend = (PdfArray) shadingDict.get(PdfName.EXTEND);
    if (extend != null) {
      PdfBoolean b1 = (PdfBoolean) extend.get(0);
      PdfBoolean b2 = (PdfBoolean) extend.get(1);
      extendStart = b1.booleanValue();
      extendEnd = b2.booleanValue();
    }

    // now we compute the domain
    domainStart = 0;
    domainEnd = 1;

    if (shadingDict.hasKey(PdfName.DOMAIN)) {
      // Domain and Coords pass through getObjectData, so they may be given as indirect objects.
      PdfArray domain = (PdfArray) parser.getObjectData(shadingDict.get(PdfName.DOMAIN));
      domainStart = ((PdfNumber) domain.get(0)).doubleValue();
      domainEnd = ((PdfNumber) domain.get(1)).doubleValue();
    }

    // get start and end color
    if (deviceN && parser.getParameters().getDeviceNColor().getReplaceShadeColor()) {
      String shadeColor = parser.getParameters().getDeviceNColor().getShadeColor();
      if (StringUtil.isNotEmptyOrNull(shadeColor)) {
        startColor = parser.getJob().getMfctSession().queryColor(shadeColor);
        if (startColor == null) {
          startColor = new MfctColor(126,126,126);
        }
      } else {
        startColor = new MfctColor(126,126,126);
      }
      endColor = startColor;
    } else {
      // Otherwise the function is evaluated at both domain ends and converted by the colour space.
      // One component is treated as grey and three as RGB; any other count falls back to black to
      // white.
      double[] col = colorSpace.toRgb(this.function.transform(new double[]{domainStart}));
      double[] col2 = colorSpace.toRgb(this.function.transform(new double[]{domainEnd}));
      if (col.length==1) {
        startColor = new MfctColor(col[0],col[0],col[0]);
        endColor = new MfctColor(col2[0],col2[0],col2[0]);
      } else if (col.length ==3) {
        startColor = new MfctColor(col[0],col[1],col[2]);
        endColor = new MfctColor(col2[0],col2[1],col2[2]);
      } else {
        startColor = MfctColor.BLACK;
        endColor = MfctColor.WHITE;
      }
    }
    PdfArray coords = (PdfArray) parser.getObjectData(shadingDict.get(PdfName.COORDS));
    // Exactly four numbers are read. The local coords shadows the field, hence this.coords.
    for (int i =0 ; i <4; i++) {
      this.coords[i] = ((PdfNumber) coords.get(i)).doubleValue();
    }

    // order the end points
    boolean swap = false;

    // A horizontal axis (equal y) swaps when the start x is larger. A vertical axis (equal x)
    // swaps when the start y is smaller, so the start keeps the larger y. Any other axis swaps
    // when the start x is larger. For example, 100,50,10,50 becomes 10,50,100,50, with the domain,
    // extend flags and colours reversed with it.
    if (this.coords[1] == this.coords[3]) {
      if (this.coords[0] > this.coords[2]) {
        swap = true;
      }
    } else if (this.coords[0] == this.coords[2]) {
      if (this.coords[1] < this.coords[3]) {
        swap = true;
      }
    } else {
      if (this.coords[0] > this.coords[2]) {
        swap = true;
      }
    }
    if (swap) {
      swapEnds();
    }

    // Runs after the swap, so table index 0 follows the possibly reversed domain start.
    computeColorArray(parser);

    valid = true;
  }

  /**
   * Samples at x = domainStart + (domainEnd - domainStart) * i / 30 for i from 0 to 29, so the
   * last entry lies at 29/30 of the way. For domain 0..1 this gives 0, 0.0333 and so on up to
   * 0.9667. With DeviceN replacement, every entry gets the same shade colour or grey.
   */
  private final void computeColorArray(PdfParser parser) throws IOException, PdfParseException {
    double x;

    for (int i = 0;  i < this.colorArray.length; i++) {
      x = this.domainStart + (this.domainEnd - this.domainStart) * i / this.colorArray.length;
      if (deviceN && parser.getParameters().getDeviceNColor().getReplaceShadeColor()) {
        String shadeColor = parser.getParameters().getDeviceNColor().getShadeColor();
        if (StringUtil.isNotEmptyOrNull(shadeColor)) {
          this.colorArray[i] = parser.getJob().getMfctSession().queryColor(shadeColor);
          if (this.colorArray[i] == null) {
            this.colorArray[i] = new MfctColor(126,126,126);
          }
        } else {
          this.colorArray[i] = new MfctColor(126,126,126);
        }
      } else {
        double[] rgb = this.colorSpace.toRgb(this.function.transform(new double[]{x}));
        if (rgb.length == 1) {
          this.colorArray[i] = new MfctColor(rgb[0], rgb[0], rgb[0]);
        } else if (rgb.length == 3) {
          this.colorArray[i] = new MfctColor(rgb[0], rgb[1], rgb[2]);
        } else {
          this.colorArray[i] = MfctColor.BLACK;
        }
      }
    }
  }

  /**
   * Reverses the domain, extend flags, end colours and end points together, so the gradient looks
   * the same after reordering. colorArray is not touched because it is filled later.
   */
  private final void swapEnds() {
    double tmp = this.domainStart;
    this.domainStart = this.domainEnd;
    this.domainEnd = tmp;
    boolean tmp2 = this.extendStart;
    this.extendStart = this.extendEnd;
    this.extendEnd = tmp2;
    MfctColor c = this.startColor;
    this.startColor = this.endColor;
    this.endColor = c;
    double x1 = this.coords[0];
    double y1 = this.coords[1];
    double x2 = this.coords[2];
    double y2 = this.coords[3];
    this.coords[0] = x2;
    this.coords[1] = y2;
    this.coords[2] = x1;
    this.coords[3] = y1;
  }

  /** @return true when the shading is not extended beyond its end points */
  public boolean isBounded() {
    return !extendStart && !extendEnd;
  }

  public boolean isValid() {
    return valid;
  }

  /**
   * Same as the five-argument form with no image matrix.
   */
  public XifBackgroundElement toBackgroundElement(int shortSide, int longSide, PathBuilder builder, boolean isSh) throws PdfParseException {
    return this.toBackgroundElement(shortSide, longSide, builder, isSh, null);
  }

  public XifBackgroundElement toBackgroundElement(int shortSide, int longSide, PathBuilder builder, boolean isSh, double[] imageMatrix) throws PdfParseException {
    if (!this.valid) {
      return null;
    }

    XifBackgroundElement el = null;
    double[] myCoords = new double[4];

    // device coordinates of both end points
    System.arraycopy(this.coords, 0, myCoords, 0, 4);
    // moveTo sets the builder's current point, so each getDeviceX and getDeviceY read must follow
    // its own moveTo.
    builder.moveTo(this.coords[0], this.coords[1]);
    myCoords[0] = builder.getDeviceX();
    myCoords[1] = builder.getDeviceY();
    builder.moveTo(this.coords[2], this.coords[3]);
    myCoords[2] = builder.getDeviceX();
    myCoords[3] = builder.getDeviceY();
    // apply matrix
    if (isSh) {
      // the sh operator does not use the shading matrix
      builder.moveTo(this.coords[0], this.coords[1]);
      myCoords[0] = builder.getDeviceX();
      myCoords[1] = builder.getDeviceY();

      builder.moveTo(this.coords[2], this.coords[3]);
      myCoords[2] = builder.getDeviceX();
      myCoords[3] = builder.getDeviceY();
      // make the original coordinates relative to the path's minimum
      this.coords[0] -= builder.getMinX();
      this.coords[1] -= builder.getMinY();
      this.coords[2] -= builder.getMinX();
      this.coords[3] -= builder.getMinY();
    } else {
      // now do the matrix thingy
      double[] myMatrix = this.matrix;
      // An image matrix, when given, is combined with the shading matrix through
      // PdfMatrix.multiply(this.matrix, imageMatrix).
      if (imageMatrix != null) {
        myMatrix = PdfMatrix.multiply(this.matrix, imageMatrix);
      }
      // Affine transform x' = a*x + c*y + e and y' = b*x + d*y + f. For example, matrix
      // 2,0,0,2,10,5 maps (1,1) to (12,7).
      double x1 = myMatrix[0] * this.coords[0] + myMatrix[2] * this.coords[1]
          + myMatrix[4];
      double x2 = myMatrix[0] * this.coords[2] + myMatrix[2] * this.coords[3]
          + myMatrix[4];
      double y1 = myMatrix[1] * this.coords[0] + myMatrix[3] * this.coords[1]
          + myMatrix[5];
      double y2 = myMatrix[1] * this.coords[2] + myMatrix[3] * this.coords[3]
          + myMatrix[5];
      myCoords[0] = x1;
      myCoords[1] = y1;
      myCoords[2] = x2;
      myCoords[3] = y2;
      // flip y into the mfct/xif coordinate system
      myCoords[1] = builder.getHeight() - myCoords[1];
      myCoords[3] = builder.getHeight() - myCoords[3];
      myCoords[0] -= builder.getMinX();
      myCoords[1] -= builder.getMinY();
      myCoords[2] -= builder.getMinX();
      myCoords[3] -= builder.getMinY();
    }

    boolean isLinear = false;
    // Only an ExponentialFunction with exponent exactly 1 counts as linear. Sampled and stitching
    // functions always take the 30-colour multicolour path.
    if (this.function instanceof ExponentialFunction) {
      if (((ExponentialFunction)this.function).exponent == 1d) {
        isLinear = true;
      }
    }
    if (!isLinear) {
      el = this.createMulticolorElement(30, shortSide, longSide, builder);
    } else {
      // decide alignment
      DirEnum align = DirEnum.VERTICAL;
      // Equal device y at both ends means horizontal; every other axis, slanted ones included, is
      // labelled vertical.
      if (myCoords[1] == myCoords[3]) {
        align = DirEnum.HORIZONTAL;
      } 
      // The linear element takes the cyan, magenta and yellow parts of both end colours, plus the
      // sampled colour table.
      el = new XifBackgroundElement(30, StyleEnum.LUM, align, 
          (float) this.startColor.getCyan(1), (float) this.startColor.getMagenta(1), (float) this.startColor.getYellow(1),  
          (float) this.endColor.getCyan(1), (float) this.endColor.getMagenta(1), (float) this.endColor.getYellow(1), 1);
      el.setColorArray(this.colorArray);
    }
    el.setIsShCommand(isSh);
    el.setOriginalCoords(this.coords);
    el.setExtend1(this.extendStart);
    el.setExtend2(this.extendEnd);
    // The offsets are device positions divided by 72, and shortSide or longSide is divided by 1000
    // to match the later scaling. For example, a horizontal axis with myCoords[0] at 144 gives
    // offsetTop 2. A slanted axis gets zero offsets and sets hasAngle.
    if (myCoords[1] == myCoords[3]) {
      float offsetTop = (float) (myCoords[0]/72);
      float offsetRight = (float) ((shortSide / 1000d - myCoords[2])/72);
      el.setBoundingBox(0f, offsetTop, offsetRight, 0f, shortSide, longSide);
      this.hasAngle = false;
    } else if (myCoords[0] == myCoords[2]) {
      float offsetBottom = (float) (myCoords[1]/72);
      float offsetLeft = (float) ((longSide / 1000d - myCoords[3])/72);
      el.setBoundingBox(offsetBottom, 0f, 0f, offsetLeft, shortSide, longSide);
      this.hasAngle = false;
    } else {
      el.setBoundingBox(0f, 0f, 0f, 0f, shortSide, longSide);
      this.hasAngle = true;
    }

    // now, multiply with 1000
    for (int i = 0; i < myCoords.length; i++) {
      myCoords[i] = myCoords[i] * 1000d;
    }
    el.setCoords(myCoords);
    el.setHasAngle(this.hasAngle);
    return el;
  }


  public boolean isDeviceN() {
    return this.deviceN;
  }


  /**
   * Builds a multicolor element by sampling the function at count
   * evenly spaced points of the domain.
   */
  private final XifBackgroundElement createMulticolorElement(int count, int shortSide, int longSide, PathBuilder builder) throws PdfParseException {
    if (!this.valid) {
      return null;
    }

    ColorFunction fn = this.function;
    double d;
    int i;

    this.colorSpace.getName();
    XifMulticolorBackgroundElement el = new XifMulticolorBackgroundElement(count);



    // now, get the colors.
    d = (this.domainEnd - this.domainStart)/(count -1);
    double[] varArrays = new double[]{this.domainStart};
    double[] rgb = this.colorSpace.toRgb(fn.transform(varArrays));
    el.setStartColor((float) rgb[0], (float) rgb[1], (float) rgb[2]);
    for (i = 1; i < count-1; i++) {
      varArrays[0] = this.domainStart + d * i;
      rgb = this.colorSpace.toRgb(fn.transform(varArrays));
      el.setColor(i, (float) rgb[0], (float) rgb[1], (float) rgb[2]);
    }
    varArrays[0] = this.domainEnd;
    rgb = this.colorSpace.toRgb(fn.transform(varArrays));
    el.setEndColor((float) rgb[0], (float) rgb[1], (float) rgb[2]);

    return el;
  }

}
