package com.selverix.d2e.transform.component.afp.parser.image;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The Image Input Descriptor (IID) of an IM image object: resolution and size of the image, the
 * default cell size and the image color.
 * <p>
 * Layout: 12 constant bytes, unit base X and Y at offsets 12 and 13 (0 = 10 inches, 1 = 10
 * centimetres), units per unit base X and Y at 14 and 16, image size X and Y in image points at
 * 18 and 20, 6 constant bytes, default cell size X and Y at 28 and 30, 2 constant bytes, and the
 * optional color (a standard OCA color value) at 34.
 */
public class ImageDescriptor implements Serializable {

    private static final DebugContext debugContext
            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.image.d");

    private final int xResolution;
    private final int yResolution;
    private final int xSize;
    private final int ySize;
    private final int xCellSize;
    private final int yCellSize;
    private final AfpColor color;

    /**
     * @param afpRecord The record from which to build this record.
     */
    public ImageDescriptor(AfpRecord afpRecord)
        throws UserNotifiableException {
        debugContext.entry();
        int zLevel = afpRecord.getCurrentLevel();

        afpRecord.verifySfid(Sfid.IID);
        // Every fixed field up to cell size Y at offset 30 is read below, so 32 bytes is the least
        // a record can hold. The color after them is optional.
        afpRecord.verifyBytesLeftAtLeast(32);

        int xBase = afpRecord.getUByte(12);
        int yBase = afpRecord.getUByte(13);
        int xUnits = afpRecord.getMvsUInt2(14);
        int yUnits = afpRecord.getMvsUInt2(16);
        xSize = afpRecord.getMvsUInt2(18);
        ySize = afpRecord.getMvsUInt2(20);
        xCellSize = afpRecord.getMvsUInt2(28);
        yCellSize = afpRecord.getMvsUInt2(30);

        // Only unit bases 0 and 1 are known, and zero units per base would give a zero resolution,
        // so such an IID is rejected.
        if (xBase > 1 || yBase > 1 || xUnits == 0 || yUnits == 0)
            afpRecord.throwBadSfid(this);

        xResolution = toDpi(xBase, xUnits);
        yResolution = toDpi(yBase, yUnits);

        AfpColor imageColor = AfpColor.DEFAULT;
        // The color is read only when its two bytes at 34 and 35 are present. An index that
        // AfpColor does not know leaves the default color.
        if (afpRecord.getBytesLeft() >= 36) {
            AfpColor found = AfpColor.forIndex(afpRecord.getMvsUInt2(34));
            if (found != null)
                imageColor = found;
        }
        color = imageColor;

        // The check keeps the argument array from being built when this log level is off.
        if (debugContext.isEnabled(9, zLevel))
            debugContext.log(9, zLevel,
                             "IID: size={0}x{1}, resolution={2}x{3}, cell={4}x{5}",
                             new Object[] {new Integer(xSize), new Integer(ySize),
                                           new Integer(xResolution), new Integer(yResolution),
                                           new Integer(xCellSize), new Integer(yCellSize)});
        debugContext.exit();
    }

    /**
     * Units per 10 inches or per 10 centimetres as dots per inch; 2400 per 10 inches is 240.
     */
    private static final int toDpi(int base, int units) {
        // Per 10 centimetres, 1000 units is 100 per cm; times 2.54 that gives 254 dpi, rounded.
        // Per 10 inches the division truncates, so 2405 gives 240.
        if (base == 1)
            return (int) Math.round(units * 2.54d / 10d);
        return units / 10;
    }

    //--------------------------------------------------------------------------
    // Public access.
    //--------------------------------------------------------------------------

    /** @return the horizontal resolution in dots per inch */
    public int getXResolution() {
        return xResolution;
    }

    /** @return the vertical resolution in dots per inch */
    public int getYResolution() {
        return yResolution;
    }

    /** @return the width of the image in image points */
    public int getXSize() {
        return xSize;
    }

    /** @return the height of the image in image points */
    public int getYSize() {
        return ySize;
    }

    /** @return the color of the significant (1) bits */
    public AfpColor getColor() {
        return color;
    }
}
