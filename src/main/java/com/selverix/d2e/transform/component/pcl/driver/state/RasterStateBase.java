package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverBase;

/**
 * The settings of an image being received in strips (PCL XL style BeginImage / ReadImage /
 * EndImage): source and destination size, sample depth, palette use, compression, row padding and
 * the strip position. prepare, feedData and placeImage are extended by the raster state.
 */
public class RasterStateBase extends PclDriverBase {

    /** A compression method of image strips: 0 none, 1 run length, 2 JPEG, 3 delta row. */
    public static final class Compression {
        private final int type;

        public Compression(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** The graphics state images are placed in. */
    protected PathContext context;

    protected int sourceWidth = 0;
    protected int sourceHeight = 0;
    protected int destWidth = 0;
    protected int destHeight = 0;
    protected boolean indexed = false;
    protected int bitsPerSample = 8;
    protected Compression compression = new Compression(0);
    protected int rowAlignment = 4;
    /**
     * -1 means no strip row has been placed yet; prepare and reset both go back to it.
     */
    protected int rowOffset = -1;
    protected int stripRows = 0;

    public RasterStateBase(BaseDriver driver) {
        super(driver);
    }

    @Override
    public void attach() {
        super.attach();
        // The path context is only reachable once attached, so it is fetched here rather than in
        // the constructor.
        this.context = driver.getPathContext();
    }

    /** Sets up an image before its data comes. */
    public void setImage(int sourceWidth, int sourceHeight, int destWidth, int destHeight, boolean indexed, int bitsPerSample) {
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.destWidth = destWidth;
        this.destHeight = destHeight;
        this.indexed = indexed;
        this.bitsPerSample = bitsPerSample;
    }

    public void prepare() {
        // Each image starts with no row placed and no strip rows counted.
        rowOffset = -1;
        stripRows = 0;
    }

    public void feedData(byte[] data, int length) {
    }

    public void placeImage() {
    }

    @Override
    public void reset() {
        // Sample depth, palette use, row alignment and the strip row count survive a reset; only
        // sizes, compression and the row position go back.
        sourceWidth = sourceHeight = destWidth = destHeight = 0;
        compression = new Compression(0);
        rowOffset = -1;
    }
}
