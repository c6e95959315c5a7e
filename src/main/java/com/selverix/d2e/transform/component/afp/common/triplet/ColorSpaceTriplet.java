/*
 * Reads a color triplet (id 0x4e, 14 to 16 bytes) from an AfpRecord and turns it into an AfpColor.
 * The constructor maps the byte at offset 3 to a color-space constant and reads the per-component
 * bit counts at offsets 8 to 11. It then reads either a two-byte OCA color id or the remaining
 * value bytes from offset 12, and last calls processColorValue. processColorValue needs colorSpace
 * and the matching one of ocaColorId or colorValue to be set already, and getColor returns what it
 * built.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

public class ColorSpaceTriplet extends TripletBase {

  private static final DebugContext debugContext55 =
    Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.common.triplet.y");
 
  private static final DebugContext selectColorSpaceContext =
    Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.common.triplet.Triplet4e.selectColorSpace");

  private static final DebugContext processColorValueContext =
    Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.common.triplet.Triplet4e.processColorValue");

  // Enumerations
  public static class ColorSpaceValue extends EnumerationValue {
    private ColorSpaceValue (int val, String name) { super(val, name); }
  }

  /**
   * These ids 1 to 4 are internal enumeration values, not the codes read from the triplet;
   * selectColorSpace maps code 0x01 to RGB, 0x04 to CMYK and 0x40 to STANDARD_OCA.
   */
  public static final ColorSpaceValue RGB = new ColorSpaceValue(1, "RGB");
  public static final ColorSpaceValue CMYK = new ColorSpaceValue(2, "CMYK");
  public static final ColorSpaceValue UNSUPPORTED = new ColorSpaceValue(3, "Unsupported");
  public static final ColorSpaceValue STANDARD_OCA = new ColorSpaceValue(4, "Standard OCA");

  private ColorSpaceValue colorSpace;
  /**
   * Bit counts per component; processColorValue scales each component from 0..(2^bits - 1) up to
   * 0..255.
   */
  private int redBits;
  private int greenBits;
  private int blueBits;
  private int blackBits;

  /**
   * Only one of these two is filled: ocaColorId for STANDARD_OCA, colorValue for every other color
   * space.
   */
  private byte[] colorValue;
  private int    ocaColorId;

  private AfpColor color;

  public ColorSpaceTriplet(AfpRecord rec) throws UserNotifiableException {
    super(rec);

    debugContext55.entry();
    rec.getCurrentLevel();

    // colorSpace must be set here first, because both the branch below and processColorValue test
    // it.
    selectColorSpace(rec.getUByte(3));


    super.verifyIdAndLengthRange(rec, 0x4e, 14, 16);

    redBits = rec.getUByte(8);
    greenBits = rec.getUByte(9);
    blueBits = rec.getUByte(10);
    blackBits = rec.getUByte(11);

    if (colorSpace.equals(STANDARD_OCA)) {
      // colorValue stays null on this path, which works only because processColorValue tests
      // STANDARD_OCA before it reads colorValue.length.
      ocaColorId = rec.getMvsUInt2(12);
    }
    else {
      // Every triplet byte after offset 12 becomes the color value, so its length is 2 to 4 given the
      // 14..16 byte triplet length.
      colorValue = rec.getByteArray(12, (super.getLength() - 12));
    }
    processColorValue();

    debugContext55.exit();
  }

  private final void selectColorSpace(int value) {
    selectColorSpaceContext.entry();

    switch (value) {
      case 0x01:
        colorSpace = RGB;
      break;

      case 0x04:
        colorSpace = CMYK;
      break;

      case 0x40:
        colorSpace = STANDARD_OCA;
      break;

      // Any unknown code becomes UNSUPPORTED rather than an error, so parsing continues and
      // processColorValue later falls back to AfpColor.DEFAULT.
      default:
        colorSpace = UNSUPPORTED;
        if (selectColorSpaceContext.isEnabled(1)) {
          selectColorSpaceContext.log(1, "Color space is unsupported (hex value " 
                                           + Translate.intToHexString(value) + ")");
        }
      break;
    }

    selectColorSpaceContext.exit();
  }

  /**
   * RGB needs exactly 3 value bytes and CMYK exactly 4; any other combination, including
   * UNSUPPORTED, falls back to AfpColor.DEFAULT.
   */
  private final void processColorValue() {
    processColorValueContext.entry();

    if (colorSpace.equals(STANDARD_OCA)) {
      color = AfpColor.forIndex(ocaColorId);
    }
    else if (colorSpace.equals(RGB) && colorValue.length == 3) {

      // Masking with 0xff reads the byte as unsigned before scaling, with integer division; e.g.
      // 0x0f with redBits 4 gives 15*255/15 = 255, and 0x80 with redBits 8 gives 128*255/255 =
      // 128.
      int red = (int) colorValue[0] & 0xff;
      red = (red * 255) / ((1 << redBits) - 1);

      int green = (int) colorValue[1] & 0xff;
      green = (green * 255) / ((1 << greenBits) - 1);

      int blue = (int) colorValue[2] & 0xff;
      blue = (blue * 255) / ((1 << blueBits) - 1);

      color = new AfpColor(red, green, blue);
    } else if (colorSpace.equals(CMYK) && colorValue.length == 4) {

      // Same scaling as RGB, one component per value byte with its own bit count; the fourth byte
      // uses blackBits and all four go to the four-argument AfpColor constructor.
      int red = (int) colorValue[0] & 0xff;
      red = (red * 255) / ((1 << redBits) - 1);

      int green = (int) colorValue[1] & 0xff;
      green = (green * 255) / ((1 << greenBits) - 1);

      int blue = (int) colorValue[2] & 0xff;
      blue = (blue * 255) / ((1 << blueBits) - 1);

      int black = (int) colorValue[3] & 0xff;
      black = (black * 255) / ((1 << blackBits) - 1);

      color = new AfpColor(red, green, blue, black);
    }
    else {
      // Logged at level 1 without an isEnabled check, unlike the unsupported-code message in
      // selectColorSpace.
      processColorValueContext.log(1, "Color mode not supported, using default");
      color = AfpColor.DEFAULT;
    }

    processColorValueContext.exit();
  }

  public AfpColor getColor() { return color; }

}
