/*
 * Parses an include-tile IPD field: the declared length must be 4, and the tile number is the
 * unsigned four-byte value at offset 4.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;

public class IncludeTileField extends IpdBase {

    public int tileNumber;

    public IncludeTileField(String imageName, AfpRecord ipd) throws BadSfidException {
        super(imageName, ipd);
        validateEquals("Include Tile", super.length, 4);
        this.tileNumber = (int) ipd.getMvsUInt4(4);
    }
}
