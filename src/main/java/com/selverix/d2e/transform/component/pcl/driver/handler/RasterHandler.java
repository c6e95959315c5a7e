package com.selverix.d2e.transform.component.pcl.driver.handler;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverBase;
import com.selverix.d2e.transform.component.pcl.driver.builder.RasterImageBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.XifPageBuilder;
import com.selverix.d2e.transform.component.pcl.driver.state.GraphicsState;

/**
 * Carries out the PCL raster graphics commands (ESC*r, ESC*b): start and end of a raster, its
 * size, the compression method, the Y offset and the transfer of rows, which go to the raster
 * image builder. A row transferred outside a raster starts one at the cursor (implicit start).
 */
public class RasterHandler extends PclDriverBase implements BaseDriver.InputHandler {

    /**
     * Holds the planes of the row in progress (ESC*b#V), at most 8. The array is made on the first
     * plane.
     */
    private byte[][] planes = null;
    private int planeCount = 0;

    public RasterHandler(BaseDriver driver) {
        super(driver);
    }

    /** Raster data has no byte-wise input of its own: bytes are read by the commands. */
    public void handle(int b) throws Exception {
        // Any byte that reaches this handler goes back to the data handler, which is made active
        // first.
        driver.setActiveHandler(driver.getDataHandler());
        driver.getDataHandler().handle(b);
    }

    /**
     * Only the integer value iv is used; value is ignored by every command handled here.
     */
    public void command(int group, int term, float value, int iv) throws Exception {
        GraphicsState gs = driver.getGraphicsState();
        if (group == 'r') {
            switch (term) {
            case 'A':
                startRaster(gs, iv);
                break;
            case 'B':
            // Both B and C end the raster.
            case 'C':
                endRaster(gs);
                break;
            case 'S':
                gs.setRasterWidth(iv);
                break;
            case 'T':
                gs.setRasterHeight(iv);
                break;
            case 'U':
                driver.getColorState().setSimpleColor(iv);
                break;
            default:
                break;
            }
        } else if (group == 'b') {
            switch (term) {
            case 'M':
                gs.setCompressionMethod(iv);
                break;
            case 'Y':
                // Inside a raster the offset adds up as rows to skip, and the next row consumes
                // it.
                if (gs.getRasterMode() != 0) {
                    gs.addRasterYOffset(iv);
                } else {
                    // outside a raster the offset moves the cursor down by raster rows
                    gs.setCursorY(gs.getCursorY() + iv * 7200F / gs.getRasterResolution());
                }
                break;
            case 'V':
                // The iv bytes are read from the input in both cases, so the input stays in step
                // even when the data is later dropped.
                plane(gs, driver.readBytes(iv));
                break;
            case 'W':
                row(gs, driver.readBytes(iv));
                break;
            default:
                break;
            }
        }
    }

    private final void startRaster(GraphicsState gs, int mode) throws Exception {
        // A second start inside a raster is ignored, and the settings of the first start stay.
        if (gs.getRasterMode() != 0) {
            return;
        }
        // Whatever the data handler holds is flushed before the raster begins.
        driver.getDataHandler().flush();
        gs.setRasterOffsetMode(mode);
        if (gs.getRasterWidth() <= 0) {
            // the width defaults to the logical page width from the left edge at raster resolution
            gs.setRasterWidth(Math.round(gs.getLogicalWidth() * gs.getRasterResolution() / 7200F));
        }
        // Once the mode is nonzero, the state's resolution becomes the raster resolution.
        gs.setRasterMode(1);
        driver.getRasterImageBuilder().reset();
        planes = null;
        planeCount = 0;
    }

    /** Places the raster received and leaves raster mode; the cursor moves below the image. */
    public void endRaster(GraphicsState gs) throws Exception {
        // Ending a raster when none is open does nothing.
        if (gs.getRasterMode() == 0) {
            return;
        }
        // The page builder must be an XifPageBuilder; any other type throws a ClassCastException
        // here.
        XifPageBuilder pages = (XifPageBuilder) driver.getPageBuilder();
        pages.addImage(gs, driver.getRasterImageBuilder());
        // The mode is cleared only after the image is added, so addImage still sees the raster
        // resolution.
        gs.setRasterMode(0);
        planes = null;
        planeCount = 0;
    }

    private final void plane(GraphicsState gs, byte[] data) throws Exception {
        // planes of a row are gathered; the last one (W) completes the row
        if (planes == null) {
            planes = new byte[8][];
        }
        // Planes past the eighth are dropped.
        if (planeCount < planes.length) {
            planes[planeCount++] = data;
        }
    }

    private final void row(GraphicsState gs, byte[] data) throws Exception {
        if (gs.getRasterMode() == 0) {
            // A row that arrives outside a raster opens one with offset mode 0.
            startRaster(gs, 0);
        }
        RasterImageBuilder raster = driver.getRasterImageBuilder();
        if (planeCount > 0) {
            // multi-plane monochrome data: only the last plane, which carries black, is kept
            planes = null;
            planeCount = 0;
        }
        raster.appendRaster(gs, data);
    }

    @Override
    public void finish() {
        GraphicsState gs = driver.getGraphicsState();
        // At the end of input an open raster is still placed. A failure is logged and not thrown,
        // so finishing goes on.
        if (gs != null && gs.getRasterMode() != 0) {
            try {
                endRaster(gs);
            } catch (Exception e) {
                driver.getLog().log("raster at the end of input lost: " + e.getLocalizedMessage());
            }
        }
    }
}
