package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;

/**
 * Models a Tile Position IPD.
 *
 * <pre>
 *    Position  Bytes Name              Meaning
 *    ------------------------------------------------------------------------
 *         0       1  Length            X'08'
 *         2       4  XTile              Horizontal position
 *         6       4  YTile              Vertical position
 * </pre>
 */
public class TilePosition extends IpdBase {

    public int tileX;           // Horizontal tile position in image coordinates
    public int tileY;           // Vertical tile position in image coordinates

    public TilePosition(String aSfidName, AfpRecord afpRecord)
         throws BadSfidException {
        super(aSfidName, afpRecord);

        // The length must be exactly 8.
        validateEquals("Tile Position", length, 8);

        // Unsigned values of 0x80000000 and above wrap negative in the int cast, and the < 0 tests
        // below reject them.
        tileX = (int)afpRecord.getMvsUInt4(2);
        tileY = (int)afpRecord.getMvsUInt4(6);

        if (    (tileX > Integer.MAX_VALUE)
             || (tileY > Integer.MAX_VALUE)
             || (tileX < 0)
             || (tileY < 0)) {
            throw new BadSfidException(afpRecord, "Offset is out of range (0, 0x7fffffff)");
        }
    }

    public int getTileX() {
        return tileX;
    }

    public int getTileY() {
        return tileY;
    }
}
