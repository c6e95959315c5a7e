/*
 * Parses a Tile Size field of length 8 or 9 into a width and a height, plus a depth byte only when
 * the length is 9.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;

/**
 * Models a Tile Size IPD.
 *
 * <pre>
 *    Position  Bytes Name              Meaning
 *    ------------------------------------------------------------------------
 *         0       1  Length            X'08' or X'09'
 *         2       4  Width             The width
 *         6       4  Height            The height
 *        10       1  Depth             The depth
 *
 * </pre>
 */
public class TileSize extends IpdBase {

    public int width;
    public int height;
    /**
     * Stays 0 for an 8-byte field, which has no depth byte.
     */
    public int depth = 0;

    public TileSize(String aSfidName, AfpRecord afpRecord)
         throws BadSfidException {
        super(aSfidName, afpRecord);

        validateRange("Tile Position", length, 8, 9);

        width = (int)afpRecord.getMvsUInt4(2);
        height = (int)afpRecord.getMvsUInt4(6);

        // After the cast to int, any 4-byte value above 0x7fffffff turns negative, so the < 0
        // tests reject such widths and heights.
        if (    (width > Integer.MAX_VALUE)
             || (height > Integer.MAX_VALUE)
             || (width < 0)
             || (height < 0)) {
            throw new BadSfidException(afpRecord, "Tile Size is out of range (0, 0x7fffffff)");
        }

        if (length == 9) {
            depth = afpRecord.getUByte(10);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDepth() {
        return depth;
    }
}
