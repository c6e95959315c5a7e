package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverBase;
import com.selverix.d2e.transform.component.pcl.driver.format.ImageFormat;
import com.selverix.d2e.transform.component.pcl.driver.handler.PaletteData;

import java.awt.Color;

/**
 * The PCL color state: the image format of raster data (ESC*v#W, ESC*r#U), the palette, the
 * color components and index assignment (ESC*v#A/B/C/I) and the foreground color (ESC*v#S).
 */
public class ColorState extends PclDriverBase {

    private ImageFormat imageFormat = new ImageFormat();
    /**
     * Starts as the monochrome palette: index 0 white, index 1 black.
     */
    private Color[] palette = { Color.WHITE, Color.BLACK };
    private int[] components = new int[3];
    private int foreground = 1;
    private boolean color = false;

    public ColorState(BaseDriver driver) {
        super(driver);
    }

    @Override
    public void reset() {
        super.reset();
        // This restores the white and black palette and the default image format. The foreground
        // is then set to index 1 again.
        setSimpleColor(1);
        foreground = 1;
        components = new int[3];
    }

    /**
     * Simple color mode (ESC*r#U): 1 monochrome (white, black), 3 CMY and -3 RGB eight-entry
     * palettes.
     */
    public void setSimpleColor(int mode) {
        // Any mode other than 3 and -3 gives the monochrome palette.
        if (mode == 3) {
            palette = new Color[] { Color.WHITE, Color.CYAN, Color.MAGENTA, Color.BLUE,
                Color.YELLOW, Color.GREEN, Color.RED, Color.BLACK };
            imageFormat = new ImageFormat(new byte[] { 1, 0, 3, 1, 1, 1 });
            color = true;
        } else if (mode == -3) {
            palette = new Color[] { Color.BLACK, Color.RED, Color.GREEN, Color.YELLOW,
                Color.BLUE, Color.MAGENTA, Color.CYAN, Color.WHITE };
            imageFormat = new ImageFormat(new byte[] { 0, 0, 3, 1, 1, 1 });
            color = true;
        } else {
            palette = new Color[] { Color.WHITE, Color.BLACK };
            imageFormat = new ImageFormat();
            color = false;
        }
        // The foreground is black in every case: the last entry for monochrome and CMY, and index
        // 0 for RGB.
        foreground = (mode == -3) ? 0 : palette.length - 1;
    }

    /**
     * Configure image data (ESC*v#W): a new format gets the default palette of its size, gray
     * ramps for one component, black to white for RGB.
     */
    public void configureImageData(byte[] cid) {
        imageFormat = new ImageFormat(cid);
        // Encodings at or above DIRECT_BY_PLANE get a two-entry palette; the others get the
        // format's palette size.
        int size = imageFormat.getPixelEncoding() >= ImageFormat.DIRECT_BY_PLANE ? 2 : imageFormat.getPaletteSize();
        palette = new Color[size];
        for (int i = 0; i < size; i++) {
            // the default palette of the device RGB space: index 0 black ... last white, with the
            // first eight the primaries as in the simple color RGB palette
            int v = size == 1 ? 0 : (255 * i) / (size - 1);
            palette[i] = new Color(v, v, v);
        }
        // With 8 or more entries, the first eight are overwritten by the primaries, so entry 7 is
        // white even when the ramp goes on past it.
        if (size >= 8) {
            Color[] primaries = { Color.BLACK, Color.RED, Color.GREEN, Color.YELLOW,
                Color.BLUE, Color.MAGENTA, Color.CYAN, Color.WHITE };
            System.arraycopy(primaries, 0, palette, 0, 8);
        }
        color = true;
        // Index 0 is black in every default palette built here.
        foreground = 0;
    }

    public ImageFormat getImageFormat() {
        // The format is given the current palette each time it is fetched, so entries assigned
        // after ESC*v#W are included.
        imageFormat.setColors(palette);
        return imageFormat;
    }

    /** Sets component 0, 1 or 2 of the color to assign (ESC*v#A/B/C). */
    public void setComponent(int index, int value) {
        if (index >= 0 && index < 3) {
            components[index] = value;
        }
    }

    /** Assigns the components to a palette entry (ESC*v#I). */
    public void assignColorIndex(int index) {
        // An out-of-range index is ignored, but it still clears the components, just as a
        // successful assignment does.
        if (index < 0 || index >= palette.length) {
            components = new int[3];
            return;
        }
        // Each component is clamped to 0..255, so 300 becomes 255 and -5 becomes 0.
        int r = clamp(components[0]);
        int g = clamp(components[1]);
        int b = clamp(components[2]);
        // In color space 1 each component is stored as 255 - c, so a component of 255 is stored as
        // 0.
        if (imageFormat.getColorSpace() == 1) {
            r = 255 - r;
            g = 255 - g;
            b = 255 - b;
        }
        palette[index] = new Color(r, g, b);
        components = new int[3];
    }

    private static final int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    /** Selects the foreground color by palette index (ESC*v#S). */
    public void setForeground(int index) {
        // An out-of-range index leaves the foreground unchanged.
        if (index >= 0 && index < palette.length) {
            foreground = index;
        }
    }

    public Color getForegroundColor() {
        // A foreground index past the end of a smaller new palette falls back to the last entry.
        return palette[foreground < palette.length ? foreground : palette.length - 1];
    }

    public int getPaletteSize() {
        return palette.length;
    }

    public boolean isColor() {
        return color;
    }

    /** The palette as bytes, three per entry. */
    public PaletteData getData() {
        // Three bytes per entry in red, green, blue order, so two entries give 6 bytes.
        PaletteData data = new PaletteData(palette.length * 3);
        for (int i = 0; i < palette.length; i++) {
            data.set(i * 3, palette[i].getRed());
            data.set(i * 3 + 1, palette[i].getGreen());
            data.set(i * 3 + 2, palette[i].getBlue());
        }
        return data;
    }
}
