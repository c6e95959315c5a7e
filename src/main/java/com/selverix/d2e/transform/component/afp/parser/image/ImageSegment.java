package com.selverix.d2e.transform.component.afp.parser.image;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;

import java.io.Serializable;

/**
 * One cell of an IM image: its geometry and its raster data.
 * <p>
 * Built on an ICP record (the IRD records of the cell follow it) or, for an image without cells,
 * on the first IRD record. The raster data reader leaves the record after the last IRD as the
 * next record to read.
 */
public class ImageSegment implements Serializable {

    private final ImageGeometry geometry;

    private final ImageRasterData rasterData;

    public ImageSegment(AfpRecord afpRecord, ImageDescriptor image, LogMessageHandler messageHandler)
        throws UserNotifiableException {
        // When the current record is an ICP, its geometry is read and the record moves on to the
        // first IRD of the cell. Otherwise the current record already is the first IRD, and the
        // cell is the whole image.
        if (afpRecord.getCurrentSfid() == Sfid.ICP) {
            geometry = new ImageGeometry(afpRecord, image);
            afpRecord.readNextRecord();
        } else {
            geometry = new ImageGeometry(image);
        }
        rasterData = new ImageRasterData(afpRecord, image, geometry, messageHandler);
    }

    public ImageGeometry getGeometry() {
        return geometry;
    }

    /**
     * @return the bits of the cell, row after row, each row starting on a byte boundary when
     * the data is long enough for it
     */
    public byte[] getData() {
        return rasterData.getData();
    }

    /**
     * Returns whether a pixel of the cell is set (1 = significant, drawn in the image color).
     */
    public boolean isSet(int x, int y) {
        byte[] data = rasterData.getData();
        int width = geometry.getCellWidth();
        int stride = (width + 7) / 8;
        long bit;
        // Rows are taken as byte-padded when the data is long enough for that, else as packed bit
        // after bit. For width 10, pixel (3,2): padded gives bit 35, byte 4, mask 0x10; packed
        // gives bit 23, byte 2, mask 0x01. Bits past the data read as unset.
        if ((long) stride * geometry.getCellHeight() <= data.length)
            bit = (long) y * stride * 8 + x;
        else
            bit = (long) y * width + x;
        int index = (int) (bit >> 3);
        if (index < 0 || index >= data.length)
            return false;
        return (data[index] & (0x80 >> (int) (bit & 7))) != 0;
    }
}
