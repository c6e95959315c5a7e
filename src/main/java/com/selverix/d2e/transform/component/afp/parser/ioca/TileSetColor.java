/*
 * Parses a 16-byte Tile Set Color field into a color space, four bits-per-component values and
 * four component values, validating each one. It can also turn the result into an MfctColor. Only
 * color space 4 yields a computed color; every other space gives (0, 0, 0).
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.util.image.BackgroundColor;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;

/**
 * Models a Tile Set Color IPD.
 *
 * <pre>
 *    Position  Bytes Name              Meaning
 *    ------------------------------------------------------------------------
 *         0       1  Length            X'10'
 *         2       1  Color Space       '00'X, '04'X or '08'X
 *         6       1  Bits per Component    X'04' or X'08'
 *         7       1  Bits per Component    X'04' or X'08'
 *         8       1  Bits per Component    X'04' or X'08'
 *         9       1  Bits per Component    X'04' or X'08'
 *        10       2  Component Value 1
 *        12       2  Component Value 2
 *        14       2  Component Value 3
 *        16       2  Component Value 4
 * </pre>
 */
public class TileSetColor extends IpdBase implements BackgroundColor {

    /**
     * A fixed number of components is read from the field, regardless of the color space.
     */
    public static final int MAX_COMPONENTS = 4;
    public static final int MAX_BITS_PER_COMPONENT = 8;

    public int   colorSpace;
    public int[] bitsPerComponent;
    public int[] componentValues;

    public TileSetColor(String aSfidName, AfpRecord afpRecord)
         throws BadSfidException {
        super(aSfidName, afpRecord);

        bitsPerComponent = new int[MAX_COMPONENTS];
        componentValues = new int[MAX_COMPONENTS];

        validateEquals("Tile Set Color", super.length, 16);

        // The color space must be 0, 4 or 8.
        colorSpace = afpRecord.getUByte(2);
        validateOneOf("Tile Set Color (Color Space)", colorSpace,
                        new int[] {0, 4, 8}, 2);

        // The bits-per-component bytes at offsets 6 to 9 must each be 4 or 8.
        for (int ix = 0; ix < MAX_COMPONENTS; ++ix) {
            bitsPerComponent[ix] = afpRecord.getUByte(6 + ix);
            validateOneOf("Tile Set Color (bits per component)",
                            bitsPerComponent[ix], new int[] {4, 8}, 2);
        }

        // Component values are 2-byte fields at offsets 10, 12, 14 and 16, each limited to 0 to
        // 2047, that is (1 << 11) - 1.
        for (int ix = 0; ix < MAX_COMPONENTS; ++ix) {
            componentValues[ix] = afpRecord.getMvsUInt2(10 + (ix * 2));
            validateRange("Tile Set Color (component value)",
                            componentValues[ix], 0, ((1 << 11) - 1));
        }
    }

    public int getColorSpace() {
        return colorSpace;
    }

    public int[] getBitsPerComponent() {
        return bitsPerComponent;
    }

    public int[] getComponentValues() {
        return componentValues;
    }

    /**
     * For color space 4, each of the first three components is combined with the fourth: red = 255
     * * (1 - (c0/255 * (1 - c3/255) + c3/255)). With c0 = 255 and c3 = 0, red is 0. With all four
     * at 0, the color is (255, 255, 255). With c3 = 255, it is (0, 0, 0).
     */
    public MfctColor toMfctColor() {
        if (colorSpace == 4) {
            double red = (255.0 * (1.0 - ((componentValues[0] / 255.0) * (1.0 - (componentValues[3]/255.0)) + (componentValues[3]/255.0))));
            double green = (255.0 * (1.0 - ((componentValues[1] / 255.0) * (1.0 - (componentValues[3]/255.0)) + (componentValues[3]/255.0))));
            double blue = (255.0 * (1.0 - ((componentValues[2] / 255.0) * (1.0 - (componentValues[3]/255.0)) + (componentValues[3]/255.0))));
            return new MfctColor(red, green, blue);
        }

        return new MfctColor(0,0,0);
    }

}
