package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.xml.AnchorEnum;
import com.selverix.d2e.transform.common.xif.xml.PlacementEnum;
import com.selverix.d2e.transform.common.xif.xml.RectParm;
import com.selverix.d2e.transform.common.xif.xml.XifImageElementParm;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.D2eImage2;
import com.selverix.d2e.util.image.xml.ImageParm;
import com.selverix.d2e.util.image.RgbImage;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.xml.RasterParm;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * The XifImageElement class the XifImage element
 *
 */
public class XifImageElement extends XifGraphicElement implements ILinkSource {

    // Constants
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.common.xif.XifImageElement");
    private static final DebugContext m_dcDumpDebugInfo = Debug.getDC("com.selverix.d2e.transform.common.xif.XifImageElement.dumpDebugInfo");

    // The page the image is positioned on
    private XifPage m_page;

    // The image DPI
    private double m_horizontalDpi;
    private double m_verticalDpi;

    // Bits per pixel.
    private int m_bitsPerPel = 1;

    // The image raw bytes
    private byte[] m_rawBytes = null;

    // The image raster. May be of any dpi, scale and orientation.
    private Raster2 m_raster = null;
    private boolean m_rasterIsTotallyTransparent = false;

    // The image scale
    private double m_scale = 1.0;

    // Alternative access to the image bits
    private D2eImage m_image = null;

    // The hyperlink from this image.
    private XifLink m_link;
    // The target coordinate of the link
    private XifLinkTarget m_linkTarget;

    private XifImageDrawMode m_drawMode;

    Rectangle m_targetArea = null;
    XifImagePlacement m_placement = null;
    XifImageAnchor m_anchor = null;

    int m_offsetX = 0;
    int m_offsetY = 0;
    int m_rotation = 0;

    String m_name = "";

    public Exception getStashedException() {
        return m_stashedException;
    }

    private Exception m_stashedException = null;

    /**
     * Constructor
     *
     * @param x
     * @param y
     * @param width
     * @param height
     * @param color
     * @param raster
     * @param dpi
     * @param scale
     * @param drawMode
     */
    public XifImageElement(int x, int y, int width, int height, MfctColor color, Raster2 raster, int dpi, double scale, XifImageDrawMode drawMode) {

        super(x, y, width, height, color);

        DebugContext dc = m_dc;
        dc.entry();

        // The raster's width and height are used as the image size, so raster must not be null.
        D2eImage2 image = new D2eImage2(raster.getWidth(), raster.getHeight(), raster);
        image.setColor(color);
        // This constructor uses a solid background. The raw-bytes constructor uses a pattern
        // background instead.
        image.setBackground(ColorValue.SOLID);

        setImage(image);

        setDpi(dpi);

        m_scale = scale;
        m_drawMode = drawMode;

        if (dc.isEnabled(9)) {
            dc.log(9, this.toString());
        }

        // Debugging what happens on exit.
        dumpDebugInfo();

        dc.exit();
    }

    /**
     * Gives a name to this image element
     *
     * @param name
     */
    public void setName(String name) {
        m_name = name;
    }

    /**
     * Returns the name of this image element
     *
     * @return
     */
    public String getName() {
        return m_name;
    }

    /**
     * Constructor
     *
     * @param x
     * @param y
     * @param width
     * @param height
     * @param image
     */
    public XifImageElement(int x, int y, int width, int height, D2eImage image) {
        super(x, y, width, height, MfctColor.BLACK);

        DebugContext dc = m_dc;
        dc.entry();

        setImage(image);
        // Images passed in directly default to transparent drawing.
        m_drawMode = XifImageDrawMode.TRANSPARENT;

        if (dc.isEnabled(9)) {
            dc.log(9, this.toString());
        }

        // Debugging what happens on exit.
        dumpDebugInfo();

        dc.exit();
    }

    /**
     * Constructor
     *
     * @param x
     * @param y
     * @param width
     * @param height
     * @param image
     * @param color
     */
    public XifImageElement(int x, int y, int width, int height, D2eImage image, MfctColor color) {
        super(x, y, width, height, color);

        DebugContext dc = m_dc;
        dc.entry();

        setImage(image);
        setColor(color);
        m_drawMode = XifImageDrawMode.TRANSPARENT;

        if (dc.isEnabled(9)) {
            dc.log(9, this.toString());
        }

        // Debugging what happens on exit.
        dumpDebugInfo();

        dc.exit();
    }

    /**
     * Constructor
     *
     * @param x
     * @param y
     * @param width
     * @param height
     * @param color
     * @param raster
     * @param dpi
     * @param scale
     * @param drawMode
     * @param bitsPerPel
     * @param rawBytes
     */
    public XifImageElement(int x, int y, int width, int height, MfctColor color, Raster2 raster, int dpi, double scale, XifImageDrawMode drawMode, int bitsPerPel, byte[] rawBytes) {

        super(x, y, width, height, color);

        DebugContext dc = m_dc;
        dc.entry();

        D2eImage2 image = new D2eImage2(raster.getWidth(), raster.getHeight(), raster);
        image.setColor(color);
        image.setBackground(ColorValue.PATTERN);

        setImage(image);

        setDpi(dpi);

        m_scale = scale;
        m_drawMode = drawMode;
        // Bits per pel is assigned after setImage, so the caller's value replaces the one setImage
        // derived.
        m_bitsPerPel = bitsPerPel;
        m_rawBytes = rawBytes;

        if (dc.isEnabled(9)) {
            dc.log(9, this.toString());
        }

        // Debugging what happens on exit.
        dumpDebugInfo();

        dc.exit();
    }

    /**
     * This constructor is used by restoreFromParm() when building a
     * XifImageElement from a parm object
     *
     */
    protected XifImageElement() {
    }

    /**
     * Sets the image and its parameters
     *
     * @param image
     */
    public void setImage(D2eImage image) {
        m_image = image;

        // Bits per pel is taken from the image here and is replaced whenever setImage runs.
        m_bitsPerPel = image.getBitsPerPixel();
    }

    /**
     * Sets the raw image bytes
     *
     * @param rawBytes
     */
    public void setRawBytes(byte[] rawBytes) {
        m_rawBytes = rawBytes;
    }

    /**
     * Gets the dpi value of the image.
     *
     * @return The dpi of this image
     */
    public int getDpi() {
        // Horizontal DPI rounded half up and clamped to at least 1. Vertical DPI is ignored here.
        return Math.max(1, (int) (m_horizontalDpi + 0.5));
    }

    /**
     * Sets the horizontal dpi value of the image.
     *
     * @param dpi The dpi of this image
     */
    public void setHorizontalDpi(double dpi) {
        m_horizontalDpi = dpi;
    }

    /**
     * Gets the horizontal dpi value of the image.
     *
     * @return The dpi of this image
     */
    public int getHorizontalDpi() {
        return Math.max(1, (int) (m_horizontalDpi + 0.5));
    }

    /**
     * Gets the horizontal dpi value of the image with full precision.
     *
     * @return The dpi of this image
     */
    public double getHorizontalDpiPrecise() {
        return m_horizontalDpi;
    }

    /**
     * Sets the vertical dpi value of the image.
     *
     * @param dpi The dpi of this image
     */
    public void setVerticalDpi(double dpi) {
        m_verticalDpi = dpi;
    }

    /**
     * Gets the vertical dpi value of the image.
     *
     * @return The dpi of this image
     */
    public int getVerticalDpi() {
        return Math.max(1, (int) (m_verticalDpi + 0.5));
    }

    /**
     * Gets the vertical dpi value of the image with full precision.
     *
     * @return The dpi of this image
     */
    public double getVerticalDpiPrecise() {
        return m_verticalDpi;
    }

    /**
     * Returns true if this image is anamorphic.
     * <p>
     * An image is anamorphic if the horizontal and vertical DPIs are different.
     *
     * @return true if this image is anamorphic
     */
    public boolean isAnamorphic() {
        // Compares exact double values, so even tiny rounding differences count as anamorphic.
        return getHorizontalDpiPrecise() != getVerticalDpiPrecise();
    }

    /**
     * Returns the draw mode of the image.
     *
     * @return The draw mode of this image.
     */
    public XifImageDrawMode getDrawMode() {
        return m_drawMode;
    }

    /**
     * Sets a new draw mode for the image.
     *
     * @param mode The draw mode of this image.
     */
    public void setDrawMode(XifImageDrawMode mode) {
        m_drawMode = mode;
    }

    /**
     * Get the scale of the image.
     *
     * @return The scale of the image.
     */
    public double getScale() {
        return m_scale;
    }

    /**
     * Get method for member m_raster retrieves the Raster2 that contains the
     * actual image for this XifImageElement object
     *
     * @return a Raster2 that contains the actual ink for this XifImageElement
     * object
     */
    public synchronized Raster2 getRaster() {

        // The stashed exception is reset on every call, so getStashedException only reports a
        // failure from the most recent call to this method.
        m_stashedException = null;
        // Rounded DPI, never below 1, so the unit conversions below never divide by zero. For
        // example, 299.6 DPI gives 300.
        int dpi = getDpi();

        // Once a raster has been built or set, it is returned as is, so later changes to the
        // image, rotation, scale, DPI or target area have no effect until m_raster is cleared or
        // replaced.
        if (m_raster != null) {
            return m_raster;
        }

        if (m_image != null) {

            try {

                D2eImage image = m_image;

                // Only RGB images with transparency are checked for full transparency. A fully
                // transparent image yields a null raster and nothing is cached in m_raster.
                if (image.hasTransparency() && image instanceof RgbImage) {
                    RgbImage rgbImage = (RgbImage) image;

                    // The full-transparency result is remembered, so later calls skip the pixel
                    // scan and return null at once.
                    if (m_rasterIsTotallyTransparent) {
                        return null;
                    } else {
                        m_rasterIsTotallyTransparent = rgbImage.isTotallyTransparent();
                        if (m_rasterIsTotallyTransparent) {
                            return null;
                        }
                    }
                } else {
                    m_rasterIsTotallyTransparent = false;
                }

                // If needed, rotate
                if (m_rotation != 0) {
                    image = image.rotate(m_rotation);
                }

                // If needed, scale
                if (m_scale != 1.0) {
                    image = image.scale(m_scale);
                }

                // Calculate the original size of the image, in 1/72000 inch units
                int w = (image.getPixelWidth() * 72000 / dpi);
                int h = (image.getPixelHeight() * 72000 / dpi);

                // if needed, resize
                if (m_targetArea != null && (m_targetArea.width != w || m_targetArea.height != h)) {

                    // Converts 1/72000 inch units back to pixels at the image DPI. For example, at
                    // 300 DPI, 144000 units becomes 600 pixels.
                    double scaleFactor = ((double) dpi) / 72000.0;

                    // FILL stretches the image to exactly the target area, so the aspect ratio can
                    // change, and the bounding box becomes the target area.
                    if (m_placement == XifImagePlacement.FILL) {

                        // Scale the image to fill/cover the targetArea
                        image = image.resize((int) (m_targetArea.width * scaleFactor), (int) (m_targetArea.height * scaleFactor));
                        super.m_bboxX = m_targetArea.x;
                        super.m_bboxY = m_targetArea.y;
                        super.m_bboxWidth = m_targetArea.width;
                        super.m_bboxHeight = m_targetArea.height;

                    } else if (m_placement == XifImagePlacement.FIT) {

                        // Scale the image to FIT the targetArea, without changing the AR
                        double horizontalRatio = ((double) m_targetArea.width) / ((double) w);
                        double verticalRatio = ((double) m_targetArea.height) / ((double) h);
                        double ratio = Math.min(horizontalRatio, verticalRatio);
                        image = image.scale(ratio);

                        int newWidth = (int) (w * ratio);
                        int newHeight = (int) (h * ratio);

                        // With CENTER, the box is centred inside the target area on both axes.
                        if (m_anchor == XifImageAnchor.CENTER) {
                            super.m_bboxX = m_targetArea.x + (m_targetArea.width - newWidth) / 2;
                            super.m_bboxY = m_targetArea.y + (m_targetArea.height - newHeight) / 2;
                        } else if (horizontalRatio <= verticalRatio) {
                            super.m_bboxX = m_targetArea.x;
                            super.m_bboxY = m_targetArea.y + (m_targetArea.height - newHeight) / 2;
                        } else {
                            super.m_bboxX = m_targetArea.x + (m_targetArea.width - newWidth) / 2;
                            super.m_bboxY = m_targetArea.y;
                        }

                        super.m_bboxWidth = newWidth;
                        super.m_bboxHeight = newHeight;

                    } else if (m_placement == XifImagePlacement.TRIM) {

                        // TRIM sizes the box to the smaller of the trimmed image and the target
                        // area. The result is converted to pixels and then back to 1/72000 inch
                        // units, so it can lose up to one pixel to truncation.
                        image = image.trim(0);

                        int newWidth = Math.min(image.getPixelWidth(), (m_targetArea.width * dpi) / 72000);
                        int newHeight = Math.min(image.getPixelHeight(), (m_targetArea.height * dpi) / 72000);

                        super.m_bboxWidth = (newWidth * 72000) / dpi;
                        super.m_bboxHeight = (newHeight * 72000) / dpi;

                        // Cropping is only attempted when the natural size exceeds the area on
                        // either axis. The anchor decides which part of the image is kept.
                        boolean crop = ((w > m_targetArea.width) || (h > m_targetArea.height));

                        // For each anchor, the box is aligned to the matching edge or centre of
                        // the target area. Remaining space on a centred axis is split in half,
                        // rounding down.
                        if (m_anchor == XifImageAnchor.TOPLEFT) {
                            super.m_bboxX = m_targetArea.x;
                            super.m_bboxY = m_targetArea.y;

                            if (crop) {
                                image.crop(0, 0, newWidth, newHeight);
                            }
                        } else if (m_anchor == XifImageAnchor.TOP) {
                            super.m_bboxX = m_targetArea.x + (m_targetArea.width - super.m_bboxWidth) / 2;
                            super.m_bboxY = m_targetArea.y;

                            if (crop) {
                                image.crop((image.getPixelWidth() - newWidth) / 2, 0, newWidth, newHeight);
                            }
                        } else if (m_anchor == XifImageAnchor.TOPRIGHT) {
                            super.m_bboxX = m_targetArea.x + (m_targetArea.width - super.m_bboxWidth);
                            super.m_bboxY = m_targetArea.y;

                            if (crop) {
                                image.crop(image.getPixelWidth() - newWidth, 0, newWidth, newHeight);
                            }
                        } else if (m_anchor == XifImageAnchor.LEFT) {
                            super.m_bboxX = m_targetArea.x;
                            super.m_bboxY = m_targetArea.y + (m_targetArea.height - super.m_bboxHeight) / 2;

                            if (crop) {
                                image.crop(0, (image.getPixelHeight() - newHeight) / 2, newWidth, newHeight);
                            }
                        } else if (m_anchor == XifImageAnchor.CENTER) {
                            super.m_bboxX = m_targetArea.x + (m_targetArea.width - super.m_bboxWidth) / 2;
                            super.m_bboxY = m_targetArea.y + (m_targetArea.height - super.m_bboxHeight) / 2;

                            if (crop) {
                                image.crop((image.getPixelWidth() - newWidth) / 2, (image.getPixelHeight() - newHeight) / 2, newWidth, newHeight);
                            }
                        } else if (m_anchor == XifImageAnchor.RIGHT) {
                            super.m_bboxX = m_targetArea.x + (m_targetArea.width - super.m_bboxWidth);
                            super.m_bboxY = m_targetArea.y + (m_targetArea.height - super.m_bboxHeight) / 2;

                            if (crop) {
                                image.crop(image.getPixelWidth() - newWidth, (image.getPixelHeight() - newHeight) / 2, newWidth, newHeight);
                            }
                        } else if (m_anchor == XifImageAnchor.BOTTOMLEFT) {
                            super.m_bboxX = m_targetArea.x;
                            super.m_bboxY = m_targetArea.y + (m_targetArea.height - super.m_bboxHeight);

                            if (crop) {
                                image.crop(0, image.getPixelHeight() - newHeight, newWidth, newHeight);
                            }
                        } else if (m_anchor == XifImageAnchor.BOTTOM) {
                            super.m_bboxX = m_targetArea.x + (m_targetArea.width - super.m_bboxWidth) / 2;
                            super.m_bboxY = m_targetArea.y + (m_targetArea.height - super.m_bboxHeight);

                            if (crop) {
                                image.crop((image.getPixelWidth() - newWidth) / 2, image.getPixelHeight() - newHeight, newWidth, newHeight);
                            }
                        } else if (m_anchor == XifImageAnchor.BOTTOMRIGHT) {
                            super.m_bboxX = m_targetArea.x + (m_targetArea.width - super.m_bboxWidth);
                            super.m_bboxY = m_targetArea.y + (m_targetArea.height - super.m_bboxHeight);

                            if (crop) {
                                image.crop(image.getPixelWidth() - newWidth, image.getPixelHeight() - newHeight, newWidth, newHeight);
                            }
                        }
                    }

                    // The target area is consumed after placement, so the bounding box computed
                    // here is not recomputed on later calls, and saveIntoParm no longer writes an
                    // object area.
                    m_targetArea = null;
                }

                // The raster is cached here. An exception the image reports without throwing is
                // stashed instead of propagated.
                m_raster = image.toRaster();
                m_stashedException = image.getException();

            } catch (IOException ioe) {
                m_stashedException = ioe;
            }
        }

        return m_raster;
    }

    /**
     * Returns the element type.
     *
     * @return unique type of the element
     */
    @Override
    public int getType() {
        // Fixed type code for image elements; references report the root element's code.
        return 7;
    }

    /**
     * Set the DPI
     *
     * @param dpi
     */
    public void setDpi(int dpi) {
        setDpi(dpi, dpi);
    }

    /**
     * Set horizontal and vertical DPIs
     *
     * @param horizontalDpi
     * @param verticalDpi
     */
    public void setDpi(int horizontalDpi, int verticalDpi) {
        m_horizontalDpi = horizontalDpi;
        m_verticalDpi = verticalDpi;
    }

    public void setDpiPrecise(double horizontalDpi, double verticalDpi) {
        m_horizontalDpi = horizontalDpi;
        m_verticalDpi = verticalDpi;
    }

    /**
     * Set the scale.
     *
     * @param scale
     */
    public void setScale(double scale) {
        m_scale = scale;
    }

    /**
     * Set the raster.
     *
     * @param raster The raster of the image.
     */
    public void setRaster(Raster2 raster) {
        m_raster = raster;
    }

    /**
     * Sets the link target.
     *
     * @param linkTarget
     */
    public void setLinkTarget(XifLinkTarget linkTarget) {
        m_linkTarget = linkTarget;
    }

    /**
     * Returns the link target.
     *
     * @return The link target.
     */
    public XifLinkTarget getLinkTarget() {
        return m_linkTarget;
    }

    /**
     * Sets the link.
     *
     * @param link
     */
    public void setLink(XifLink link) {
        m_link = link;
    }

    /**
     * Returns the link.
     *
     * @return the link attached to this image.
     */
    public XifLink getLink() {
        return m_link;
    }

    /**
     * Sets the bits per pel (bits per pixel).
     *
     * @param bitsPerPel
     */
    public void setBitsPerPel(int bitsPerPel) {
        m_bitsPerPel = bitsPerPel;
    }

    /**
     * Return the bits per pel (bits per pixel).
     *
     * @return The bits per pixel used by this image.
     */
    public int getBitsPerPel() {
        return m_bitsPerPel;
    }

    /**
     * Get method for member m_rawBytes Retrieves the raw bits of this
     * XifImageElement object
     *
     * @return an array of bytes containing the raw bits of this image.
     */
    public byte[] getRawBytes() {

        // Raw bytes take precedence. Otherwise, bytes come from an already built raster, but only
        // when bits per pel is not 1. A 1-bit image without raw bytes returns null.
        byte[] rawBytes = null;

        // If there is raw data, just return it.
        if (m_rawBytes != null) {
            rawBytes = m_rawBytes;
        } // If the raw data is in fact a raster (gray scale or color image)
        else if (m_bitsPerPel != 1) {
            // Convert the raster into bytes.
            if (m_raster != null) {
                rawBytes = m_raster.getBytes();
            }
        }

        return rawBytes;
    }

    /**
     * Returns a String representation of the XifElement
     *
     * @return a String representation of the XifElement, including the element
     * type
     */
    @Override
    public String toString() {

        // Initialize the string buffer used to print the information
        StringBuffer sb = new StringBuffer();

        // Append the bbox information
        sb.append(super.getBboxStringInfo());

        // Append the color of the image
        sb.append(", Color=");
        sb.append(getColor());

        // Append the raster information
        sb.append(", ");
        if (m_raster != null) {
            sb.append(m_raster.toString());
        }

        // Append the DPIs of the image
        sb.append(",dpi = (" + m_horizontalDpi + "x" + m_verticalDpi + ")");

        // Append the scale of the image
        sb.append(",scale = " + m_scale);

        return sb.toString();
    }

    /**
     * Dumps some debugging information using the DebugContext mechanism.
     */
    private final void dumpDebugInfo() {
        DebugContext dc = m_dcDumpDebugInfo;
        dc.entry();

        try {
            // The raster is dumped only at debug level 20 or higher. Any failure during the dump
            // is logged and swallowed, so constructors never fail because of it.
            if (dc.isEnabled(20) && m_raster != null) {

                // Recursively dump the content of the raster
                m_raster.dump(m_dcDumpDebugInfo, "XifImageElement");
            }
        } catch (Throwable t) {
            // Log the exception so it shows in the debugger
            m_dcDumpDebugInfo.log(5, "Error during XifImage debug dump!");
            m_dcDumpDebugInfo.exception(t);
        }

        dc.exit();
    }

    public int getPhotoMetricInterp() {

        // Photometric value 1 only for type-0 images that are not min-is-white. Every other case,
        // including no image, gives 0.
        int photometric = 0;

        // A type-0 image is assumed to be a D2eImage2; any other class with type 0 would fail the
        // cast.
        if (m_image != null && m_image.getType() == D2eImage.TYPE_BILEVEL && !((D2eImage2) m_image).isMinIsWhite()) {

            photometric = 1;
        }
        return photometric;
    }

    /**
     * Only type-0 images are changed: 0 selects min-is-white, and any other value clears it. For
     * other images the call has no effect.
     */
    public void setPhotoMetricInterp(int photometric) {

        if (m_image != null && m_image.getType() == D2eImage.TYPE_BILEVEL) {
            if (photometric == 0) {
                ((D2eImage2) m_image).setMinIsWhite(true);
            } else {

                ((D2eImage2) m_image).setMinIsWhite(false);
            }
        }
    }

    public void setPage(XifPage page) {
        m_page = page;
    }

    @Override
    public XifPage getParentPage() {
        return m_page;
    }

    public void setAnchor(XifImageAnchor anchor) {
        m_anchor = anchor;
    }

    public XifImageAnchor getAnchor() {
        return m_anchor;
    }

    public void setPlacement(XifImagePlacement placement) {
        m_placement = placement;
    }

    /**
     * Setting explicit offsets also forces the anchor to ARBITRARY. The placement mode is left
     * unchanged.
     */
    public void setPlacement(int x, int y) {
        m_anchor = XifImageAnchor.ARBITRARY;
        m_offsetX = x;
        m_offsetY = y;
    }

    public XifImagePlacement getPlacement() {
        return m_placement;
    }

    public void setTargetArea(Rectangle targetArea) {
        m_targetArea = targetArea;
    }

    public Rectangle getTargetArea() {
        return m_targetArea;
    }

    public D2eImage getD2eImage() {
        return m_image;
    }

    public void setRotationAngle(int degrees) {
        m_rotation = degrees;
    }

    public int getRotationAngle() {
        return m_rotation;
    }

    @Override
    public void saveIntoParm(ParmHandler parmHandler) throws ParmException {

        super.saveIntoParm(parmHandler);

        // The handler must be an XifImageElementParm, or a ClassCastException is thrown. The image
        // takes precedence over the raster. If both are null, a null image parm is stored.
        XifImageElementParm parm = (XifImageElementParm) parmHandler;

        ParmHandler imageParmHandler = null;
        if (m_image != null) {
            imageParmHandler = m_image.createParmHandler();
            m_image.saveIntoParm(imageParmHandler);
        } else if (m_raster != null) {
            imageParmHandler = new RasterParm();
            m_raster.saveIntoParm(imageParmHandler);
        }
        parm.setImage((ImageParm) imageParmHandler);

        if (m_targetArea != null) {
            RectParm areaParm = new RectParm();
            areaParm.setRect(m_targetArea);
            parm.setObjectArea(areaParm);
        }

        // Anchor and placement values are mapped one to one. Null values are not written.
        if (m_anchor != null) {
            if (m_anchor == XifImageAnchor.CENTER) {
                parm.setAnchor(AnchorEnum.CENTER);
            } else if (m_anchor == XifImageAnchor.TOPLEFT) {
                parm.setAnchor(AnchorEnum.TOPLEFT);
            } else if (m_anchor == XifImageAnchor.TOP) {
                parm.setAnchor(AnchorEnum.TOP);
            } else if (m_anchor == XifImageAnchor.TOPRIGHT) {
                parm.setAnchor(AnchorEnum.TOPRIGHT);
            } else if (m_anchor == XifImageAnchor.LEFT) {
                parm.setAnchor(AnchorEnum.LEFT);
            } else if (m_anchor == XifImageAnchor.RIGHT) {
                parm.setAnchor(AnchorEnum.RIGHT);
            } else if (m_anchor == XifImageAnchor.BOTTOMLEFT) {
                parm.setAnchor(AnchorEnum.BOTTOMLEFT);
            } else if (m_anchor == XifImageAnchor.BOTTOM) {
                parm.setAnchor(AnchorEnum.BOTTOM);
            } else if (m_anchor == XifImageAnchor.BOTTOMRIGHT) {
                parm.setAnchor(AnchorEnum.BOTTOMRIGHT);
            } else if (m_anchor == XifImageAnchor.ARBITRARY) {
                parm.setAnchor(AnchorEnum.ARBITRARY);
            }
        }

        if (m_placement != null) {
            if (m_placement == XifImagePlacement.TRIM) {
                parm.setPlacement(PlacementEnum.TRIM);
            } else if (m_placement == XifImagePlacement.FIT) {
                parm.setPlacement(PlacementEnum.FIT);
            } else if (m_placement == XifImagePlacement.FILL) {
                parm.setPlacement(PlacementEnum.FILL);
            }
        }
    }

    /**
     * Creates an XifImageElement from an XifImageElementParm.
     *
     * @param parmHandler The parm object from which to restore from.
     */
    public static Object restoreFromParm(ParmHandler parmHandler) {

        // Only the bounding box and image are restored, and the color is reset to black. DPI,
        // scale, draw mode, anchor, placement and links keep their defaults.
        XifImageElementParm xieParm = (XifImageElementParm) parmHandler;

        XifImageElement xifImageElement = new XifImageElement();

        RectParm bboxParm = xieParm.getBbox();
        // The parm must contain a bbox; a missing one would throw when its fields are read.
        xifImageElement.setBbox(bboxParm.getX(), bboxParm.getY(), bboxParm.getW(), bboxParm.getH());

        D2eImage image = (D2eImage) D2eImage.fromParm(xieParm.getImage());

        xifImageElement.setImage(image);
        xifImageElement.setColor(MfctColor.BLACK);

        return xifImageElement;
    }

    @Override
    public void setColor(MfctColor mfctColor) {

        super.setColor(mfctColor);

        // The element color is also pushed into type-0 images, so the image renders with the
        // element's color.
        if (m_image != null) {

            if (m_image.getType() == D2eImage.TYPE_BILEVEL) {
                D2eImage2 image2 = (D2eImage2) m_image;
                image2.setColor(mfctColor);
            }
        }
    }

    /**
     * Populates another XifImageElement from this image.
     * <p>
     * Some of the other image variables are overwritten by what is in this
     * image. For example if this image has a non-null raster, the other
     * image raster is also made non-null.
     *
     * @param otherImage The image to populate from this image.
     */
    public synchronized void populate(XifImageElement otherImage) {

        // Image, raster and raw bytes are copied only when they are non-null, so existing values
        // on the other element are kept in that case. The objects themselves are shared, not
        // copied.
        if (m_image != null) {
            otherImage.setImage(m_image);
        }

        if (m_raster != null) {
            otherImage.setRaster(m_raster);
        }

        if (m_rawBytes != null) {
            otherImage.setRawBytes(m_rawBytes);
        }

        // setBitsPerPel runs after setImage, so this element's bits per pel replaces the value
        // setImage derived.
        otherImage.setBitsPerPel(m_bitsPerPel);
        otherImage.setHorizontalDpi(m_horizontalDpi);
        otherImage.setVerticalDpi(m_verticalDpi);
        otherImage.setBbox(m_bboxX, m_bboxY, m_bboxWidth, m_bboxHeight);
        otherImage.setDrawMode(m_drawMode);
        otherImage.setScale(m_scale);

        otherImage.setRotationAngle(m_rotation);
        // The offset call forces the anchor to ARBITRARY, so setAnchor must come after it to
        // restore this element's anchor.
        otherImage.setPlacement(m_placement);
        otherImage.setPlacement(m_offsetX, m_offsetY);
        otherImage.setTargetArea(m_targetArea);
        otherImage.setLinkTarget(m_linkTarget);
        otherImage.setAnchor(m_anchor);

        // Use getters to initialize color-depth related members.
        otherImage.setColor(getColor());
        otherImage.setLink(m_link);
    }

    /**
     * Test if the image is grayscale
     *
     * @return - the depth of the raster
     */
    @Override
    public XifColorDepthEnum getColorDepth() {
        XifColorDepthEnum colorDepth = XifColorDepthEnum.BLACKWHITE;
        MfctColor mfctColor = getColor();

        // Check from the element color
        if (m_image != null) {
            // Types 0 and 5 are classified by the element color: black, white or null gives black
            // and white, equal RGB components give grayscale, and anything else gives full color.
            switch (m_image.getType()) {
                case D2eImage.TYPE_BILEVEL:
                case D2eImage.TYPE_GRAY:

                    if (mfctColor == null || mfctColor.equals(MfctColor.BLACK) || mfctColor.equals(MfctColor.WHITE)) {
                        break;
                    } else if (mfctColor.getRed() == mfctColor.getGreen() && mfctColor.getGreen() == mfctColor.getBlue()) {
                        colorDepth = XifColorDepthEnum.GRAYSCALE;
                    } else {

                        colorDepth = XifColorDepthEnum.FULLCOLOR;
                    }

                    break;

                default:
                    // Any other image type has to be a full color image.
                    colorDepth = XifColorDepthEnum.FULLCOLOR;
                    break;
            }
        } else if (m_raster != null && mfctColor != null && !mfctColor.equals(MfctColor.BLACK) && !mfctColor.equals(MfctColor.WHITE)) {

            if (mfctColor.getRed() == mfctColor.getGreen() && mfctColor.getGreen() == mfctColor.getBlue()) {

                colorDepth = XifColorDepthEnum.GRAYSCALE;
            } else {

                colorDepth = XifColorDepthEnum.FULLCOLOR;
            }
        }

        return colorDepth;
    }
} // XifImageElement
