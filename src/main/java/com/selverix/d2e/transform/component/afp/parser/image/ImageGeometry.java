package com.selverix.d2e.transform.component.afp.parser.image;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Where one cell of an IM image lies in the image and how large it is: read from an Image Cell
 * Position (ICP), or, for an image without cells, the whole image.
 * <p>
 * ICP layout: cell offset X and Y at offsets 0 and 2, cell size X and Y at 4 and 6, fill
 * rectangle size X and Y at 8 and 10. The cell is repeated to fill the fill rectangle; X'FFFF'
 * as a fill size means the size of the image.
 */
public class ImageGeometry implements Serializable {

    private static final DebugContext debugContext
            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.image.c");

    private final int xOffset;
    private final int yOffset;
    private final int cellWidth;
    private final int cellHeight;
    private final int fillWidth;
    private final int fillHeight;

    /**
     * The geometry of an image without cells: one cell as large as the image.
     */
    public ImageGeometry(ImageDescriptor image) {
        // With offset zero and the fill equal to the cell, the single cell covers the image
        // exactly once.
        xOffset = 0;
        yOffset = 0;
        cellWidth = image.getXSize();
        cellHeight = image.getYSize();
        fillWidth = cellWidth;
        fillHeight = cellHeight;
    }

    /**
     * The geometry of a cell, from its ICP record.
     */
    public ImageGeometry(AfpRecord afpRecord, ImageDescriptor image)
        throws UserNotifiableException {
        debugContext.entry();
        int zLevel = afpRecord.getCurrentLevel();

        afpRecord.verifySfid(Sfid.ICP);
        // The six two-byte fields make 12 bytes, and a shorter ICP is rejected before any field is
        // read.
        afpRecord.verifyBytesLeftAtLeast(12);

        xOffset = afpRecord.getMvsUInt2(0);
        yOffset = afpRecord.getMvsUInt2(2);
        cellWidth = afpRecord.getMvsUInt2(4);
        cellHeight = afpRecord.getMvsUInt2(6);
        int xFill = afpRecord.getMvsUInt2(8);
        int yFill = afpRecord.getMvsUInt2(10);
        // X'FFFF' fills from the offset to the image edge: an image 1000 wide with the cell at 400
        // gives a fill of 600. An offset past the edge gives a negative fill, which the raster
        // builder treats as one cell width.
        fillWidth = (xFill == 0xFFFF) ? image.getXSize() - xOffset : xFill;
        fillHeight = (yFill == 0xFFFF) ? image.getYSize() - yOffset : yFill;

        if (debugContext.isEnabled(9, zLevel))
            debugContext.log(9, zLevel, "ICP: offset=({0},{1}), cell={2}x{3}, fill={4}x{5}",
                             new Object[] {new Integer(xOffset), new Integer(yOffset),
                                           new Integer(cellWidth), new Integer(cellHeight),
                                           new Integer(fillWidth), new Integer(fillHeight)});
        debugContext.exit();
    }

    public int getXOffset() {
        return xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public int getFillWidth() {
        return fillWidth;
    }

    public int getFillHeight() {
        return fillHeight;
    }
}
