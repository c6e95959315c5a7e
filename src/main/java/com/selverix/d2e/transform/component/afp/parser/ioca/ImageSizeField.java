/*
 * Parses the nine-byte image-size parameter of an IPD record into a unit base, two resolutions and
 * two sizes, range-checking each value as it is read. It also converts the resolutions with a
 * formula chosen by the unit base.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;

public class ImageSizeField extends IpdBase {

    public int unitBase;
    public int xResolution;
    public int yResolution;
    public int xSize;
    public int ySize;
    //~ Constructors

    public ImageSizeField(String imageName, AfpRecord ipd) throws BadSfidException {
        super(imageName, ipd);

        validateEquals("Image Size Parameter", super.length, 9);
        this.unitBase = ipd.getUByte(2);
        validateRange("IPD Unit Base", this.unitBase, 0, 2);
        // Each two-byte value follows the one-byte unit base, at offsets 3, 5, 7 and 9.
        this.xResolution = ipd.getMvsUInt2(3);
        validateRange("IPD xResolution", this.xResolution, 0, 32767);
        this.yResolution = ipd.getMvsUInt2(5);
        validateRange("IPD yResolution", this.yResolution, 0, 32767);
        this.xSize = ipd.getMvsUInt2(7);
        validateRange("IPD xSize", this.xSize, 0, 32767);
        this.ySize = ipd.getMvsUInt2(9);
        validateRange("IPD ySize", this.ySize, 0, 32767);
    }

    //~ Methods

    public int getUnitBase() {
        return this.unitBase;
    }

    /**
     * Horizontal resolution in image points per unit base (10 inches or
     * 10 centimeters).
     */
    public int getXResolution() {
        return this.xResolution;
    }

    /**
     * Vertical resolution in image points per unit base.
     */
    public int getYResolution() {
        return this.yResolution;
    }

    /**
     * Unit base 0 divides by 10; any other base multiplies by 2.54, truncates to int, then divides
     * by 10. For xResolution 1001 and base 1, 1001 × 2.54 = 2542.54, which truncates to 2542 and
     * then gives 254; with base 0 the result is 100.
     */
    public int getXResolutionPerMm() {
        int res = -1;
        if (this.unitBase == 0) {
            res = this.xResolution / (10);
        } else {
            res = (int) ((double) this.xResolution * 2.54) / (10);
        }
        return  res;
    }

    /**
     * Same arithmetic as getXResolutionPerMm, applied to yResolution.
     */
    public int getYResolutionPerMm() {
        int res = -1;
        if (this.unitBase == 0) {
            res = this.yResolution / (10);
        } else {
            res = (int) ((double) this.yResolution * 2.54) / (10);
        }
        return res;
    }

    public int getXSize() {
        return this.xSize;
    }

    public int getYSize() {
        return this.ySize;
    }
}
