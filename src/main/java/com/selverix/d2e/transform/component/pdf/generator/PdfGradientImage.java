/*
 * Builds a one-row RGB pattern image with one pixel per step, shading from the background's start
 * colour to its end colour. The background style chooses between interpolating the colour values
 * directly and interpolating after ColorValue.fromRgb conversion, followed by conversion back. The
 * image size and format fields are set once the bytes exist.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.common.xif.XifBackgroundElement;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.component.cprint.parm.StyleEnum;

public class PdfGradientImage extends PatternImage {

    /**
     * Background element that supplies the step count, the style and the start and end colours in
     * the 0-1000 range.
     */
    XifBackgroundElement background;

    private static final DebugContext constructDebug = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.r");

    private static final DebugContext gradientDebug = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfGradientImage.buildGradient");

    private static final DebugContext lumDebug = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfGradientImage.BuildLumnanceGradient");

    private static final DebugContext hueDebug = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfGradientImage.BuildHueGradient");

    public PdfGradientImage(String name, PdfName deviceName, XifBackgroundElement bgElement) throws Exception {
        // The image fields are left unset here and are filled in by buildGradient.
        super(name, deviceName, null, null, 0);
        constructDebug.entry();
        background = bgElement;
        buildGradient();
        constructDebug.exit();
    }

    private final void buildGradient() throws Exception {
        gradientDebug.entry();
        int steps = background.getSteps();

        int r1 = background.getStartRed();
        int g1 = background.getStartGreen();
        int b1 = background.getStartBlue();

        int r2 = background.getEndRed();
        int g2 = background.getEndGreen();
        int b2 = background.getEndBlue();

        if (background.getStyle() == StyleEnum.LUM) {
            buildLuminanceGradient(r1, g1, b1, r2, g2, b2, steps);
        } else {
            buildHueGradient(r1, g1, b1, r2, g2, b2, steps);
        }

        // The width equals the step count and each pixel has three 8-bit components, matching the
        // steps * 3 byte array.
        super.imageWidth = steps;
        super.imageHeight = 1;
        super.bitsPerPixel = 24;
        super.colorComponents = 3;

        gradientDebug.exit();

    }

    /**
     * Interpolates with integer increments of (end - start) / steps. Example: red from 0 to 1000
     * over 5 steps gives increments of 200 and bytes 0, 51, 102 and 153, then 255 for the end
     * colour. A step count of zero raises ArithmeticException at the division.
     */
    private final void buildLuminanceGradient(int r1, int g1, int b1, int r2, int g2, int b2, int steps) {

        lumDebug.entry();
        int r = 0;

        //Determine increments:
        int deltaR = (r2 - r1) / steps;
        int deltaGreen = (g2 - g1) / steps;
        int deltaBlue = (b2 - b1) / steps;

        int red = r1, green = g1, blue = b1;

        int j = 0;
        // One byte per component per step; with a single step only the start colour is written.
        super.imageData = new byte[steps * 3];

        // Colour values are in the 0-1000 range, the image bytes in the 0-255 range
        //Take the first "bucket"
        super.imageData[j++] = (byte) (255 & ((red * 255 + 500) / 1000));
        super.imageData[j++] = (byte) (255 & ((green * 255 + 500) / 1000));
        super.imageData[j++] = (byte) (255 & ((blue * 255 + 500) / 1000));

        for (int i = 1; i < steps - 1; i++) { //Compute Steps -2 intermediate colors, since 0 and Steps-1 are the endpoints
            red += deltaR;
            green += deltaGreen;
            blue += deltaBlue;

            super.imageData[j++] = (byte) (255 & ((red * 255 + 500) / 1000));
            super.imageData[j++] = (byte) (255 & ((green * 255 + 500) / 1000));
            super.imageData[j++] = (byte) (255 & ((blue * 255 + 500) / 1000));
        }

        // Writing the exact end colour keeps the truncated increments from leaving the last pixel
        // short of it.
        if (steps > 1) {

            //Finally take the last colour specified
            super.imageData[j++] = (byte) (255 & ((r2 * 255 + 500) / 1000));
            super.imageData[j++] = (byte) (255 & ((g2 * 255 + 500) / 1000));
            super.imageData[j++] = (byte) (255 & ((b2 * 255 + 500) / 1000));
        }
        lumDebug.exit();

    }

    /**
     * Start and end colours are converted with ColorValue.fromRgb at scale 1000 and interpolated
     * by buildLuminanceGradient; each resulting byte triple is then converted back with
     * ColorValue.toRgb at scale 255.
     */
    private final void buildHueGradient(int r1, int g1, int b1, int r2, int g2, int b2, int steps) throws Exception {
        hueDebug.entry();
        int[] sRgb1 = new int[3];
        int[] sRgb2 = new int[3];

        ColorValue.fromRgb(r1, g1, b1, 1000, sRgb1);
        ColorValue.fromRgb(r2, g2, b2, 1000, sRgb2);

        // Interpolate between the converted start and end colours
        buildLuminanceGradient(sRgb1[0], sRgb1[1], sRgb1[2], sRgb2[0], sRgb2[1], sRgb2[2], steps);

        // Convert every step back to RGB
        for (int i = 0; i < super.imageData.length; i += 3) {
            // The bytes are read as unsigned 0-255 values, hence scale 255; sRgb1 serves as the
            // output buffer because the start colour is no longer needed.
            ColorValue.toRgb(super.imageData[i] & 0xff, super.imageData[i + 1] & 0xff, super.imageData[i + 2] & 0xff, 255, sRgb1);
            super.imageData[i] = (byte) (255 & sRgb1[0]);
            super.imageData[i + 1] = (byte) (255 & sRgb1[1]);
            super.imageData[i + 2] = (byte) (255 & sRgb1[2]);
        }
        hueDebug.exit();

    }

}
