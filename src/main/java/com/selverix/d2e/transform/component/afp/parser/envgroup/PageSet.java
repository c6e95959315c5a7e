package com.selverix.d2e.transform.component.afp.parser.envgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The page descriptor (PGD) of an Active Environment Group: the resolution of the page
 * coordinate system and the extent of the page in its units.
 * <p>
 * Layout: unit base X and Y at offsets 0 and 1 (0 = 10 inches, 1 = 10 centimetres), units per
 * unit base X and Y at 2 and 4, page extent X and Y (3 bytes each) at 6 and 9, 3 reserved bytes.
 */
public class PageSet implements Serializable
{
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.envgroup.p");

    private final int xUnitBase;
    private final int yUnitBase;
    private final int xUnits;
    private final int yUnits;
    private final int width;
    private final int height;

    public PageSet(AfpRecord afpRecord) throws UserNotifiableException
    {
        debugContext.entry();
        int indentLevel = afpRecord.getCurrentLevel();

        afpRecord.verifySfid(Sfid.PGD);
        // Twelve bytes are needed because the last field, the Y extent, spans offsets 9 to 11.
        afpRecord.verifyBytesLeftAtLeast(12);

        xUnitBase = afpRecord.getUByte(0);
        yUnitBase = afpRecord.getUByte(1);
        xUnits = afpRecord.getMvsUInt2(2);
        yUnits = afpRecord.getMvsUInt2(4);
        width = afpRecord.getMvsUInt3(6);
        height = afpRecord.getMvsUInt3(9);

        // Only the two unit bases of MO:DCA are valid, and a page needs a resolution.
        if (xUnitBase > 1 || yUnitBase > 1 || xUnits == 0 || yUnits == 0)
        {
            afpRecord.throwBadSfid(this);
        }

        if (debugContext.isEnabled(5))
        {
            debugContext.log(5, indentLevel, "Page descriptor: " + width + " x " + height + " at " + getResolution()
                    + " dpi");
        }
        debugContext.exit();
    }

    /**
     * Converts units per unit base into dots per inch; 14400 per 10 inches gives 1440.
     */
    private static final int toDpi(int unitBase, int units)
    {
        // For example, 1000 units per 10 centimetres gives round(1000 * 2.54 / 10) = 254 dpi.
        if (unitBase == 1)
        {
            // units per 10 centimetres
            return (int) Math.round(units * 2.54d / 10d);
        }
        // Integer division truncates: 2405 per 10 inches gives 240, and 1 to 9 units give 0.
        return units / 10;
    }

    /**
     * @return the resolution of the page in the x direction, in dots per inch
     */
    public int getResolution()
    {
        return toDpi(xUnitBase, xUnits);
    }

    /**
     * @return the width of the page converted to the given resolution (dots per inch); 72000
     *         gives XIF units
     */
    public int getWidth(int dpi)
    {
        // The product is taken in long because a three-byte extent of up to 16777215 times 72000
        // overflows int. For example, a width of 2040 at 240 dpi with dpi 72000 gives 612000.
        // Math.max keeps a resolution of 0 from dividing by zero.
        return (int) ((long) width * dpi / Math.max(1, getResolution()));
    }

    /**
     * @return the height of the page converted to the given resolution (dots per inch)
     */
    public int getHeight(int dpi)
    {
        // Uses the Y resolution, which can differ from the X resolution that getResolution
        // reports.
        return (int) ((long) height * dpi / Math.max(1, toDpi(yUnitBase, yUnits)));
    }

    /**
     * @return the width of the page converted to the given resolution, as getWidth(int)
     */
    public int getPageSizeX(int dpi)
    {
        return getWidth(dpi);
    }

    /**
     * @return the height of the page converted to the given resolution, as getHeight(int)
     */
    public int getPageSizeY(int dpi)
    {
        return getHeight(dpi);
    }

    /**
     * @return the width of the page in page units
     */
    public int getWidth()
    {
        return width;
    }

    /**
     * @return the height of the page in page units
     */
    public int getHeight()
    {
        return height;
    }
}
