package com.selverix.d2e.transform.component.afp.parser.image;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.transform.component.afp.parser.pagedata.DrawItem;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterConverter;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * An IM image object (BII ... EII) of a page, overlay or page segment: the Image Output Control
 * (IOC) places it, the Image Input Descriptor (IID) gives its size, resolution and color, and
 * the raster data comes as one block of IRD records or in cells (ICP followed by IRD records).
 * <p>
 * On conversion, the cells are put together into one bitonal raster, which is added to the page
 * as an image element in the image color, at the IOC position and orientation.
 */
public class ImageObject implements DrawItem {

    private static final DebugContext debugContext
            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.image.i");

    private static final DebugContext convertDebugContext
            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.image.ImageObject.convertToXif");

    /**
     * XIF placement units per inch. Image sizes are scaled from image points into these units.
     */
    private static final int XIF_DPI = 72000;

    //--------------------------------------------------------------------------
    // Instance data.
    //--------------------------------------------------------------------------

    private final String name;

    private final ImageOutputControl outputControl;

    private final ImageDescriptor descriptor;

    private final ImageCellList cells;

    //--------------------------------------------------------------------------
    // Implementation.
    //--------------------------------------------------------------------------

    /**
     * Reads the image object; the record holds the BII when called and the EII when done.
     *
     * @param afpRecord the record reader
     * @param messageHandler the handler for messages about short raster data (may be null)
     */
    public ImageObject(AfpRecord afpRecord, LogMessageHandler messageHandler)
        throws UserNotifiableException {
        debugContext.entry();
        // The pushed level is popped on the normal path, and also before a BadSfidException is
        // rethrown.
        int zLevel = afpRecord.pushLevel(debugContext.getLevel());

        try {
            afpRecord.verifySfid(Sfid.BIM1);
            // The name is the first 8 bytes, trimmed. A shorter BII leaves it null, and then no
            // name is set on the image element.
            name = (afpRecord.getBytesLeft() >= 8) ? afpRecord.getEbcdicStringTrimmed(0, 8) : null;
            debugContext.log(5, zLevel, "Loading IM image {0}", name);

            // The records must come in the order IOC, IID, cells. The IID reader verifies its
            // SFID, and the cells need the descriptor for their size.
            afpRecord.readNextRecord();
            outputControl = new ImageOutputControl(afpRecord);

            afpRecord.readNextRecord();
            descriptor = new ImageDescriptor(afpRecord);

            afpRecord.readNextRecord();
            cells = new ImageCellList(afpRecord, descriptor, messageHandler);

            // Reading the cells leaves the record after the last IRD as the next one to read, and
            // that record must be the EII.
            afpRecord.readNextRecord();
            afpRecord.verifySfid(Sfid.EIM1);
        } catch (BadSfidException ex) {
            debugContext.log(1, zLevel, "Error loading IM image");
            afpRecord.popLevel();
            throw ex;
        }
        afpRecord.popLevel();
        debugContext.exit();
    }

    public String getName() {
        return name;
    }

    /**
     * Puts the cells together into one raster: black (0) where the image has significant bits,
     * white elsewhere. Each cell is repeated over its fill rectangle.
     */
    private final Raster2 buildRaster() {
        // A zero width or height gives no raster, and convertToXif then adds nothing to the page.
        int width = descriptor.getXSize();
        int height = descriptor.getYSize();
        if (width <= 0 || height <= 0)
            return null;

        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY);
        byte[] bits = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        // TYPE_BYTE_BINARY stores one bit per pixel, with each row padded to whole bytes, so a
        // width of 10 takes 2 bytes per row. Bit 0 is black and 1 is white, so filling with 0xFF
        // starts the image all white.
        int stride = (width + 7) / 8;
        java.util.Arrays.fill(bits, (byte) 0xFF);

        for (int c = 0; c < cells.getCount(); c++) {
            ImageSegment cell = cells.getImageCell(c);
            ImageGeometry g = cell.getGeometry();
            int cw = g.getCellWidth();
            int ch = g.getCellHeight();
            // A cell without width or height has nothing to repeat, and would divide by zero in
            // the modulo below.
            if (cw <= 0 || ch <= 0)
                continue;
            // The cell is drawn at least once even when the fill is smaller, and never past the
            // image edge.
            int right = Math.min(width, g.getXOffset() + Math.max(g.getFillWidth(), cw));
            int bottom = Math.min(height, g.getYOffset() + Math.max(g.getFillHeight(), ch));
            for (int y = g.getYOffset(); y < bottom; y++) {
                // The modulo repeats the cell across the fill: with a cell 8 high, row 19 below
                // the offset reads cell row 3.
                int cy = (y - g.getYOffset()) % ch;
                for (int x = g.getXOffset(); x < right; x++) {
                    int cx = (x - g.getXOffset()) % cw;
                    // A set cell bit clears the pixel to black; x = 10 clears mask 0x20 in byte 1
                    // of the row.
                    if (cell.isSet(cx, cy))
                        bits[y * stride + (x >> 3)] &= (byte) ~(0x80 >> (x & 7));
                }
            }
        }

        Raster2 raster = RasterConverter.toRaster(image, name);
        raster.prepare();
        return raster;
    }

    /**
     * @return the IOC orientation in degrees
     */
    private final int getOrientationDegrees() {
        long o = outputControl.getOrientation();
        if (o == outputControl.ORIENTATION_2)
            return 90;
        if (o == outputControl.ORIENTATION_3)
            return 180;
        if (o == outputControl.ORIENTATION_4)
            return 270;
        // Any other orientation value is taken as 0 degrees.
        return 0;
    }

    public void convertToXif(XifPage page, PageState pageState, ScratchBuffers scratchBuffers,
            ResourceRecord resourceGroupRecord, ResourceVersionProvider versionProvider) {
        DebugContext dc = convertDebugContext;
        dc.entry();

        Raster2 raster = buildRaster();
        if (raster == null) {
            dc.log(5, "IM image {0} is empty", name);
            dc.exit();
            return;
        }

        CoordSys coordSys = pageState.getCoordSys();
        Point origin = coordSys.convert(outputControl.getXPosition(), outputControl.getYPosition());

        double scaleX = outputControl.isXScaleBy2() ? 2.0d : 1.0d;
        double scaleY = outputControl.isYScaleBy2() ? 2.0d : 1.0d;
        // A resolution of zero is raised to 1 so the divisions below cannot fail.
        int xRes = Math.max(1, descriptor.getXResolution());
        int yRes = Math.max(1, descriptor.getYResolution());
        // For example, 480 points at 240 dpi, not doubled, give 480 * 72000 / 240 = 144000 units,
        // which is two inches.
        int width = (int) Math.round(descriptor.getXSize() * scaleX * XIF_DPI / xRes);
        int height = (int) Math.round(descriptor.getYSize() * scaleY * XIF_DPI / yRes);

        // The page rotation counts quarter turns and the IOC orientation counts degrees. For
        // example, 3 turns plus 180 gives 450, which mod 360 is 90.
        int rotation = (coordSys.getRotation() * 90 + getOrientationDegrees()) % 360;
        CoordSys placement = new CoordSys(100, 100, XIF_DPI, XIF_DPI, rotation / 90);
        Rectangle rect = placement.buildRectAroundPoint(origin.x, origin.y, width, height);

        MfctColor color = MfctColor.BLACK;
        AfpColor afpColor = descriptor.getColor();
        // The default or a missing color draws black. Any other color is mapped through the
        // session.
        if (afpColor != null && afpColor != AfpColor.DEFAULT)
            color = pageState.getMfctSession2().queryAfpColor(afpColor);

        XifImageElement element = new XifImageElement(rect.x, rect.y, rect.width, rect.height, color, raster,
                xRes, scaleX, XifImageDrawMode.TRANSPARENT);
        element.setRotationAngle(rotation);
        if (name != null)
            element.setName(name);
        page.addImage(element);

        if (dc.isEnabled(9))
            dc.log(9, "IM image {0} placed at {1}", name, rect);
        dc.exit();
    }
}
