package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.transform.common.xif.XifBackgroundElement;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.component.cprint.parm.StyleEnum;

/**
 * This class is responsible for generating the binary gradient data for a
 *   <ul><li>gradient background.</li></ul>
 *
 */
public class PsGradientImage {

    private static final DebugContext debug =
        Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PdfGradientImage");
    private static final DebugContext buildDebug =
        Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsGradientImage.buildGradient");
    private static final DebugContext luminanceDebug =
        Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsGradientImage.buildLumnanceGradient");
    private static final DebugContext hueDebug =
        Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsGradientImage.buildHueGradient");

    /* The XifBackground for the gradient */
    XifBackgroundElement background;
    /* The width in pixels of the image */
    private int width;
    /* The height in pixels of the image */
    private int height;
    /* The binary image data */
    private byte[] data;
    /* The number of bits per component */
    private int bitsPerComponent;
    /* The count of components for each pixel */
    private int componentCount;

    /**
     * Create a gradient and initialize the image data.
     */
    public PsGradientImage(XifBackgroundElement background)
        throws Exception {
        debug.entry();
        this.background = background;
        build();
        debug.exit();
    }

    /**
     * Get the number of bits per component in the image.
     */
    public int getBitsPerComponent() {
        return bitsPerComponent;
    }

    /**
     * Get the binary data for the gradient image.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Get the image height.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Get the number of color components in the image.
     */
    public int getComponentCount() {
        return componentCount;
    }

    /**
     * Get the image width.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Get the gradient data for the background.
     * @exception Exception  An error has occurred
     */
    private final void build()
        throws Exception {
        DebugContext dc = buildDebug;
        dc.entry();

        // get gradient attributes
        int     steps    = background.getSteps();
        int     startR   = background.getStartRed();
        int     startG   = background.getStartGreen();
        int     startB   = background.getStartBlue();
        int     endR     = background.getEndRed();
        int     endG     = background.getEndGreen();
        int     endB     = background.getEndBlue();
        StyleEnum grdStyle = background.getStyle();

        // compute gradient data depending on the style
        if (grdStyle == StyleEnum.LUM) {
            buildLuminanceGradient(startR, startG, startB, endR, endG, endB, steps);
        } else {
            buildHueGradient(startR, startG, startB, endR, endG, endB, steps);
        }

        // set up image properties
        width           = steps;
        height          = 1;
        bitsPerComponent     = 24;
        componentCount  = 3;

        dc.exit();
    }

    /**
     * Get the gradient data for an luminance gradient.
     */
    private final void buildLuminanceGradient(int startR, int startG, int startB,
                                            int endR, int endG, int endB, int steps) {
        DebugContext dc = luminanceDebug;
        dc.entry();
        // calculate the interpolation parms
        int     stepR   = 0;
        // Integer division truncates the per-step increment, so intermediate colors can fall short
        // of an even spread. The last pixel is written from the end color directly. A steps value
        // of 0 throws ArithmeticException here.
        stepR   = (endR - startR)/steps;
        int     stepG   = (endG - startG)/steps;
        int     stepB   = (endB - startB)/steps;

        int     nextR   = startR;
        int     nextG   = startG;
        int     nextB   = startB;
        int     index   = 0;

        // create the data array
        data    = new byte[steps * 3];

        // add the starting color
        data[index++] = (byte)(255 & (( (nextR * 255) + 500) / 1000));
        data[index++] = (byte)(255 & (( (nextG * 255) + 500) / 1000));
        data[index++] = (byte)(255 & (( (nextB * 255) + 500) / 1000));

        // interpolate intermediate colors
        for (int i=1; i<steps-1; i++) {
            nextR = startR + (stepR * i);
            nextG = startG + (stepG * i);
            nextB = startB + (stepB * i);

            data[index++] = (byte)(255 & (( (nextR * 255) + 500) / 1000));
            data[index++] = (byte)(255 & (( (nextG * 255) + 500) / 1000));
            data[index++] = (byte)(255 & (( (nextB * 255) + 500) / 1000));
        }

        // add the ending color
        if (steps > 1) {
            data[index++] = (byte)(255 & (( (endR * 255) + 500) / 1000));
            data[index++] = (byte)(255 & (( (endG * 255) + 500) / 1000));
            data[index++] = (byte)(255 & (( (endB * 255) + 500) / 1000));
        }

        dc.exit();
    }

    /**
     * Get the gradient data for a hue gradient.
     */
    private final void buildHueGradient(int startR, int startG, int startB,
                                      int endR, int endG, int endB, int steps)
        throws Exception {

        DebugContext dc = hueDebug;
        dc.entry();

        // calculate the interpolation parms
        int[] hlc1 = new int[3];
        int[] hlc2 = new int[3];
        // Start and end colors are converted to HLS on a 1000 scale and interpolated like a
        // luminance gradient. Each byte triple is then read back as 0..255 HLS and converted to
        // RGB.
        ColorValue.rgbToHls(startR, startG, startB, 1000, hlc1);
        ColorValue.rgbToHls(endR, endG, endB, 1000, hlc2);

        // build a luminance gradient
        buildLuminanceGradient(hlc1[0], hlc1[1], hlc1[2],
                               hlc2[0], hlc2[1], hlc2[2], steps);

        // convert the luminance values back to rgb values
        for (int i=0; i<data.length; i+=3) {
            // hlc1 is reused as the output buffer, since its start values were already consumed
            // above.
            ColorValue.hlsToRgb(data[i] & 0xff, data[i+1] & 0xff, data[i+2] & 0xff, 255, hlc1);
            data[i]     = (byte)(255 & hlc1[0]);
            data[i + 1] = (byte)(255 & hlc1[1]);
            data[i + 2] = (byte)(255 & hlc1[2]);
        }

        dc.exit();
    }
}
