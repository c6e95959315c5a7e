package com.selverix.d2e.transform.component.pcl.generator;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.component.pcl.common.PclEscapeString;

import java.io.IOException;

/**
 * A PCL 5 colour. writeTo sets up an RGB palette indexed by pixel (Configure Image Data, ESC*v6W)
 * and assigns the colour to its palette entry (ESC*v#a#b#c#I); writeColorSpace then selects that
 * entry as the foreground colour (ESC*v#S), which text, rectangle fills and monochrome rasters
 * print in. Printers without colour skip these commands and print black.
 * <p>
 * writeVector writes only the Configure Image Data command, as colour rasters need it.
 */
public class PclColor
{
    /** RGB colour space in Configure Image Data. */
    private static final int COLOR_SPACE_RGB = 0;

    /** Pixel encoding mode 1: indexed by pixel. */
    private static final int INDEXED_BY_PIXEL = 1;

    /** The palette entry this colour is assigned to. */
    private static final int PALETTE_INDEX = 1;

    private int red;
    private int green;
    private int blue;

    /**
     * Black.
     */
    public PclColor()
    {
        this(MfctColor.BLACK);
    }

    public PclColor(MfctColor color)
    {
        // The components are copied, so later changes to the MfctColor do not reach this colour.
        red = color.getRed();
        green = color.getGreen();
        blue = color.getBlue();
    }

    /**
     * Writes the palette set-up and the assignment of this colour to its palette entry.
     */
    public void writeTo(PclOutputStream out) throws IOException
    {
        // 8 bits per index gives a 256-entry palette; 8 bits per primary lets the components be
        // written directly.
        writeVector(INDEXED_BY_PIXEL, 8, 8, out);

        // Red 255, green 0 and blue 0 give the parameters 255a0b0c1, with entry 1 last.
        PclEscapeString assign = new PclEscapeString("*", "v",
            Integer.toString(red) + "a" + Integer.toString(green) + "b" + Integer.toString(blue) + "c"
                + Integer.toString(PALETTE_INDEX), "I");
        assign.writeTo(out);
    }

    /**
     * Selects the palette entry of this colour as the foreground colour.
     */
    public void writeColorSpace(PclOutputStream out) throws IOException
    {
        // Only meaningful after writeTo, which assigns this colour to the entry.
        PclEscapeString select = new PclEscapeString("*", "v", Integer.toString(PALETTE_INDEX), "S");
        select.writeTo(out);
    }

    /**
     * Writes the short form of Configure Image Data for the RGB colour space: ESC*v6W followed by
     * the colour space, the pixel encoding mode, the bits per index and the bits of each of the
     * three primaries.
     *
     * @param pixelEncoding 0 indexed by plane, 1 indexed by pixel, 2 direct by plane, 3 direct by
     *                      pixel
     * @param bitsPerIndex  bits per palette index (the palette gets 2^n entries)
     * @param bitsPerColor  bits of each primary
     */
    public void writeVector(int pixelEncoding, int bitsPerIndex, int bitsPerColor, PclOutputStream out)
        throws IOException
    {
        // The 6 is the count of data bytes that follow, so it must match the six writeByte calls
        // below.
        PclEscapeString configure = new PclEscapeString("*", "v", "6", "W");
        configure.writeTo(out);
        out.writeByte(COLOR_SPACE_RGB);
        out.writeByte(pixelEncoding);
        out.writeByte(bitsPerIndex);
        out.writeByte(bitsPerColor);
        // Green and blue use the same bit depth as red.
        out.writeByte(bitsPerColor);
        out.writeByte(bitsPerColor);
    }
}
