/*
 * Parses a Tile Table of Contents into per-tile rectangles, relative resolutions, parameter bytes
 * and data offsets, and tracks the overall extent covered by all tiles. The indexed getters return
 * null or 0 for an index at or beyond count instead of throwing.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;

import java.awt.Rectangle;

/**
 * Models a Tile Table of Contents IPD.
 *
 * The entries start at offset 6, 26 bytes each: X and Y position, X and Y
 * size (4 bytes each), followed by the relative resolution, a parameter
 * byte and the data offset.
 */
public class TileTableOfContents extends IpdBase {

    public int count;
    private java.awt.Rectangle[] tileRectangles;
    private int relativeResolutions[];
    private int parameters[];
    private int offsets[];
    /**
     * These stay 0 when the table has no entries.
     */
    private int extentWidth = 0;
    private int extentHeight = 0;

    public TileTableOfContents(
            String aSfidName,
            AfpRecord afpRecord)
        throws BadSfidException {

        super(aSfidName, afpRecord);

        // After the 2-byte header, the length must be a whole number of 26-byte entries. A length
        // of 54 gives 52 / 26 = 2 entries, at offsets 6 and 32.
        if ((super.length - 2) % 26 != 0)
            throw new BadSfidException(afpRecord, "Tile TOC " + Integer.toString(super.length));

        count = (super.length - 2) / 26;

        // With no entries the arrays stay null, and the index guards in the getters return null or
        // 0 before touching them for any index of 0 or more.
        if (count > 0) {
            tileRectangles = new java.awt.Rectangle[count];
            relativeResolutions = new int[count];
            parameters = new int[count];
            offsets = new int[count];
            int fieldOffset = 6;
            for (int ix = 0; ix < count; ++ix) {
                tileRectangles[ix] = new java.awt.Rectangle();
                tileRectangles[ix].x = (int)afpRecord.getMvsUInt4(fieldOffset + 0);
                tileRectangles[ix].y = (int)afpRecord.getMvsUInt4(fieldOffset + 4);
                tileRectangles[ix].width = (int)afpRecord.getMvsUInt4(fieldOffset + 8);
                tileRectangles[ix].height = (int)afpRecord.getMvsUInt4(fieldOffset + 12);

                if (    (tileRectangles[ix].x < 0) || (tileRectangles[ix].x > Integer.MAX_VALUE) ||
                        (tileRectangles[ix].y < 0) || (tileRectangles[ix].y > Integer.MAX_VALUE) ||
                        (tileRectangles[ix].width < 0) || (tileRectangles[ix].width > Integer.MAX_VALUE) ||
                        (tileRectangles[ix].height < 0) || (tileRectangles[ix].height > Integer.MAX_VALUE)) {
                    throw new BadSfidException(afpRecord, "Tile TOC (Position, size) out of range");
                }

                // The relative resolution must be 1 or 2. The parameter byte follows it, and the
                // 4-byte data offset sits at entry offset 22.
                relativeResolutions[ix] = afpRecord.getUByte(fieldOffset + 16);
                validateRange("Tile TOC Parameter (RELRES)", relativeResolutions[ix], 1, 2);

                parameters[ix] = afpRecord.getUByte(fieldOffset + 17);
                offsets[ix] = (int)afpRecord.getMvsUInt4(fieldOffset + 22);

                // The extent is the largest right and bottom edge over all tiles; tiles (0, 0,
                // 100, 50) and (100, 0, 60, 80) give 160 by 80.
                extentWidth = Math.max(extentWidth, (tileRectangles[ix].x + tileRectangles[ix].width));
                extentHeight = Math.max(extentHeight, (tileRectangles[ix].y + tileRectangles[ix].height));

                fieldOffset += 26;
            }
        }
    }

    public int getCount() {
        return count;
    }

    public java.awt.Rectangle getTileRectangle (int index) {
        if (index >= count) return null;
        return tileRectangles[index];
    }

    public int getRelativeResolution(int index) {
        if (index >= count) return 0;
        return relativeResolutions[index];
    }

    public int getParameter(int index) {
        if (index >= count) return 0;
        return parameters[index];
    }

    public int getExtentWidth() {
        return extentWidth;
    }

    public int getExtentHeight() {
        return extentHeight;
    }
}
