package com.selverix.d2e.util.color;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.util.color.xml.D2eColorParm;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.Color;

/**
 * An RGB color (components 0 to 255) with conversions to other color models and the shared
 * color converters and canned colors.
 */
public class ColorValue implements Cloneable, ColorConverter
{
    // color spaces for isSpace
    public static final int SPACE_RGB = 0;
    public static final int SPACE_GRAY = 1;
    public static final int SPACE_INDEXED = 3;

    /**
     * toAwtColor(int) checks only this value; any other mode gives the plain RGB color.
     */
    public static final int AWT_GRAY = 1;

    // converters
    public static final ColorConverter RGB = new ColorConverter.Scheme("RGB", ColorConverter.MODE_RGB);
    /**
     * These names are the same objects as RGB, so == comparisons among them hold.
     */
    public static final ColorConverter DEFAULT = RGB;
    public static final ColorConverter DEFAULT_CONVERTER = RGB;
    public static final ColorConverter RASTER_COLOR = RGB;
    public static final ColorConverter MONO_CONVERTER = new ColorConverter.Scheme("MONO", ColorConverter.MODE_MONO);
    public static final ColorConverter MONO_COLOR = MONO_CONVERTER;
    public static final ColorConverter MONO_RASTER_COLOR = MONO_CONVERTER;
    public static final ColorConverter DARK_MODE = new ColorConverter.Scheme("DARK", ColorConverter.MODE_DARK);
    public static final ColorConverter TRANSPARENT = new ColorConverter.Scheme("TRANSPARENT", ColorConverter.MODE_TRANSPARENT);

    /** Background schemes of an image: its background is solid, or a pattern shows through it. */
    public static final ColorConverter SOLID = RGB;
    /**
     * MODE_PATTERN takes the default branch of Scheme.convert, so colors pass unchanged. Only
     * identity and getMode() tell it from SOLID.
     */
    public static final ColorConverter PATTERN = new ColorConverter.Scheme("PATTERN", ColorConverter.MODE_PATTERN);
    public static final ColorConverter PATTERN_BACKGROUND = PATTERN;

    // canned colors
    public static final ColorValue BLACK = new ColorValue(0, 0, 0);
    public static final ColorValue WHITE = new ColorValue(255, 255, 255);
    public static final ColorValue RED = new ColorValue(255, 0, 0);
    public static final ColorValue GREEN = new ColorValue(0, 255, 0);
    public static final ColorValue BLUE = new ColorValue(0, 0, 255);
    public static final ColorValue CYAN = new ColorValue(0, 255, 255);
    public static final ColorValue MAGENTA = new ColorValue(255, 0, 255);
    public static final ColorValue YELLOW = new ColorValue(255, 255, 0);
    public static final ColorValue DEFAULT_FOREGROUND = BLACK;
    public static final ColorValue DEFAULT_BACKGROUND = WHITE;
    /** The color that marks lines never to be halftoned. */
    public static final ColorValue NO_HALFTONE = new ColorValue(0, 0, 0);

    /** The eight basic colors, indexed 0 (black) to 7 (white). */
    public static final ColorValue[] colorMap = { BLACK, BLUE, GREEN, CYAN, RED, MAGENTA, YELLOW, WHITE };

    private int m_red;
    private int m_green;
    private int m_blue;
    /**
     * Changed only by the gray constructor. It takes no part in equals, hashCode or isSameColor.
     */
    private int m_space = SPACE_RGB;

    public ColorValue()
    {
        this(0, 0, 0);
    }

    public ColorValue(int red, int green, int blue)
    {
        // Components out of range are clamped, not rejected: 300 becomes 255 and -5 becomes 0.
        m_red = clamp(red);
        m_green = clamp(green);
        m_blue = clamp(blue);
    }

    /** A gray (intensity 0 to 255) of the given space. */
    public ColorValue(int gray, int space)
    {
        this(gray, gray, gray);
        m_space = space;
    }

    private static int clamp(int v)
    {
        return v < 0 ? 0 : v > 255 ? 255 : v;
    }

    /** The red component (short name used by the HP-GL/2 palette writer). */
    public int c() { return m_red; }
    /** The green component. */
    public int d() { return m_green; }
    /** The blue component. */
    public int e() { return m_blue; }
    /** The gray level (luminance) scaled to 0..max. */
    public int e(int max) { return getGrayLevel(max); }

    public int getRed() { return m_red; }
    public int getGreen() { return m_green; }
    public int getBlue() { return m_blue; }
    public void setRed(int v) { m_red = clamp(v); }
    public void setGreen(int v) { m_green = clamp(v); }
    public void setBlue(int v) { m_blue = clamp(v); }

    /** The component scaled to 0..max. */
    public double getRed(int max) { return m_red * (double) max / 255; }
    public double getGreen(int max) { return m_green * (double) max / 255; }
    public double getBlue(int max) { return m_blue * (double) max / 255; }
    public int getRedValue() { return m_red; }
    public int getGreenValue() { return m_green; }
    public int getBlueValue() { return m_blue; }

    private static int scale(int v, int max)
    {
        // Adding 127 (about half of 255) rounds to the nearest value instead of truncating: 200
        // scaled to 100 gives 78, and 255 gives exactly max.
        return (v * max + 127) / 255;
    }

    public int getFirstComponent() { return m_red; }
    public int getSecondComponent() { return m_green; }
    public int getThirdComponent() { return m_blue; }

    public double getCyan(int max) { return (255 - m_red) * (double) max / 255; }
    public double getMagenta(int max) { return (255 - m_green) * (double) max / 255; }
    public double getYellow(int max) { return (255 - m_blue) * (double) max / 255; }
    public int getCyan() { return 255 - m_red; }
    public int getMagenta() { return 255 - m_green; }
    public int getYellow() { return 255 - m_blue; }

    /** The luminance scaled to 0..max. */
    public int getGrayLevel(int max)
    {
        // The luminance is truncated, then scaled with rounding: pure red gives 76 at max 255.
        return scale((m_red * 299 + m_green * 587 + m_blue * 114) / 1000, max);
    }

    /** The HLS lightness scaled to 0..max. */
    public int getLightness(int max)
    {
        // The midpoint of the largest and smallest components: (255, 0, 0) gives 127 at max 255.
        int hi = Math.max(m_red, Math.max(m_green, m_blue)), lo = Math.min(m_red, Math.min(m_green, m_blue));
        return scale((hi + lo) / 2, max);
    }

    public boolean isSpace(int space)
    {
        return m_space == space;
    }

    public boolean isSameColor(ColorValue other)
    {
        return other != null && m_red == other.m_red && m_green == other.m_green && m_blue == other.m_blue;
    }

    public boolean matches(ColorValue other)
    {
        return isSameColor(other);
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof ColorValue && isSameColor((ColorValue) o);
    }

    @Override
    public int hashCode()
    {
        // The three components packed into 24 bits, so equal colors always hash alike and
        // different colors never collide.
        return (m_red << 16) | (m_green << 8) | m_blue;
    }

    public Color toAwtColor()
    {
        return new Color(m_red, m_green, m_blue);
    }

    public Color toAwtColor(int mode)
    {
        if (mode == AWT_GRAY) {
            int g = getGrayLevel(255);
            return new Color(g, g, g);
        }
        return toAwtColor();
    }

    /** The color as the converter turns it. */
    public Color toColor(ColorConverter converter)
    {
        return converter == null ? toAwtColor() : converter.convert(this);
    }

    /** As a converter a color turns every color into itself (keeping the alpha). */
    public Color convert(Color c)
    {
        // The argument's alpha is kept; null gives an opaque color.
        return new Color(m_red, m_green, m_blue, c == null ? 255 : c.getAlpha());
    }

    public Color convert(ColorValue c)
    {
        // The argument is ignored.
        return toAwtColor();
    }

    public java.awt.Paint toPaint()
    {
        return toAwtColor();
    }

    /** "R,G,B". */
    public String toRgbValueString()
    {
        return m_red + "," + m_green + "," + m_blue;
    }

    /** "#rrggbb". */
    public String toHtmlHexString()
    {
        // Two lower-case hex digits per component: (255, 0, 16) gives "#ff0010".
        return String.format("#%02x%02x%02x", m_red, m_green, m_blue);
    }

    /** Writes the R, G, B bytes into the array (from 0) and returns it. */
    public byte[] getRgbBytes(byte[] out)
    {
        // A null or too-short array is replaced by a new one, so use the returned array.
        // Components above 127 become negative signed bytes.
        if (out == null || out.length < 3)
            out = new byte[3];
        out[0] = (byte) m_red;
        out[1] = (byte) m_green;
        out[2] = (byte) m_blue;
        return out;
    }

    /**
     * An 8 by 8 one-bit halftone tile for the color: of the 64 cells, as many are set as the
     * color is dark (scaled to 0..max cells, max at most 64), in a dispersed (Bayer) order.
     */
    public Raster2 getSamples(int max)
    {
        // max + 1 cells, limited to 0..64. Any max of 63 or more uses all 64 cells.
        int cells = Math.min(64, Math.max(0, max + 1));
        // The darkness scaled to the cells and rounded. Gray level 128 with 64 cells gives (127 *
        // 64 + 127) / 255 = 32 cells. Black sets all 64; white sets none.
        int dark = ((255 - getGrayLevel(255)) * cells + 127) / 255;
        byte[] tile = new byte[8];
        for (int y = 0; y < 8; y++)
            for (int x = 0; x < 8; x++)
                if (BAYER[y][x] < dark)
                    tile[y] |= (byte) (0x80 >> x);
        return new Raster2(8, 8, tile, Raster2.DEFAULT_FORMAT, toRgbValueString(), 0);
    }

    public Raster2 getPatternRaster()
    {
        return getSamples(63);
    }

    /**
     * Each rank 0..63 appears exactly once.
     */
    private static final int[][] BAYER = {
        { 0, 32, 8, 40, 2, 34, 10, 42 }, { 48, 16, 56, 24, 50, 18, 58, 26 },
        { 12, 44, 4, 36, 14, 46, 6, 38 }, { 60, 28, 52, 20, 62, 30, 54, 22 },
        { 3, 35, 11, 43, 1, 33, 9, 41 }, { 51, 19, 59, 27, 49, 17, 57, 25 },
        { 15, 47, 7, 39, 13, 45, 5, 37 }, { 63, 31, 55, 23, 61, 29, 53, 21 } };

    /** Stores the components in a color parm. */
    public void saveIntoParm(ParmHandler parm) throws ParmException
    {
        // Throws ClassCastException unless parm is a D2eColorParm.
        D2eColorParm p = (D2eColorParm) parm;
        p.setRed(m_red);
        p.setGreen(m_green);
        p.setBlue(m_blue);
    }

    @Override
    public Object clone()
    {
        try {
            // A shallow copy suffices because every field is a primitive.
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    @Override
    public String toString()
    {
        return "ColorValue(" + m_red + ", " + m_green + ", " + m_blue + ")";
    }

    // ------------------------------------------------------------------ conversions
    // each takes three components in 0..max and writes three in 0..max into out

    /** RGB to RGB (copied, clamped). */
    public static void fromRgb(int r, int g, int b, int max, int[] out)
    {
        // Inputs are clamped to 0..max.
        out[0] = Math.max(0, Math.min(max, r));
        out[1] = Math.max(0, Math.min(max, g));
        out[2] = Math.max(0, Math.min(max, b));
    }

    public static void toRgb(int r, int g, int b, int max, int[] out)
    {
        fromRgb(r, g, b, max, out);
    }

    /** RGB to hue, lightness, saturation (each 0..max). */
    public static void rgbToHls(int r, int g, int b, int max, int[] out)
    {
        // The inputs are divided by max, so max must be positive.
        double rr = r / (double) max, gg = g / (double) max, bb = b / (double) max;
        double hi = Math.max(rr, Math.max(gg, bb)), lo = Math.min(rr, Math.min(gg, bb));
        double l = (hi + lo) / 2, h = 0, s = 0;
        // A gray (hi == lo) keeps hue and saturation at 0.
        if (hi != lo) {
            double d = hi - lo;
            s = l > 0.5 ? d / (2 - hi - lo) : d / (hi + lo);
            h = hue(rr, gg, bb, hi, d);
        }
        // Hue is a fraction of a full turn: rgbToHls(0, 360, 0, 360, out) gives hue 120, lightness
        // 180 and saturation 360.
        out[0] = (int) Math.round(h * max);
        out[1] = (int) Math.round(l * max);
        out[2] = (int) Math.round(s * max);
    }

    private static double hue(double r, double g, double b, double hi, double d)
    {
        double h;
        if (hi == r)
            h = (g - b) / d + (g < b ? 6 : 0);
        else if (hi == g)
            h = (b - r) / d + 2;
        else
            h = (r - g) / d + 4;
        return h / 6;
    }

    /** Hue, lightness, saturation (each 0..max) to RGB. */
    public static void hlsToRgb(int h, int l, int s, int max, int[] out)
    {
        double hh = h / (double) max, ll = l / (double) max, ss = s / (double) max;
        double r, g, b;
        if (ss == 0)
            r = g = b = ll;
        else {
            double q = ll < 0.5 ? ll * (1 + ss) : ll + ss - ll * ss, p = 2 * ll - q;
            // The shifts of plus and minus one third pick the red and blue parts; hueToRgb wraps
            // them back into 0..1.
            r = hueToRgb(p, q, hh + 1 / 3.0);
            g = hueToRgb(p, q, hh);
            b = hueToRgb(p, q, hh - 1 / 3.0);
        }
        out[0] = (int) Math.round(r * max);
        out[1] = (int) Math.round(g * max);
        out[2] = (int) Math.round(b * max);
    }

    private static double hueToRgb(double p, double q, double t)
    {
        // A single wrap is enough for t in -1/3..4/3, which hue values 0..1 give.
        if (t < 0) t += 1;
        if (t > 1) t -= 1;
        if (t < 1 / 6.0) return p + (q - p) * 6 * t;
        if (t < 1 / 2.0) return q;
        if (t < 2 / 3.0) return p + (q - p) * (2 / 3.0 - t) * 6;
        return p;
    }

    /** RGB to hue, saturation, value (each 0..max). */
    public static void rgbToHsv(int r, int g, int b, int max, int[] out)
    {
        double rr = r / (double) max, gg = g / (double) max, bb = b / (double) max;
        double hi = Math.max(rr, Math.max(gg, bb)), lo = Math.min(rr, Math.min(gg, bb)), d = hi - lo;
        // Shares hue() with HLS, so a color gets the same hue in both models.
        double h = d == 0 ? 0 : hue(rr, gg, bb, hi, d);
        // Black has no saturation, and this also avoids dividing by 0.
        double s = hi == 0 ? 0 : d / hi;
        out[0] = (int) Math.round(h * max);
        out[1] = (int) Math.round(s * max);
        out[2] = (int) Math.round(hi * max);
    }

    /** Hue, saturation, value (each 0..max) to RGB. */
    public static void hsvToRgb(int h, int s, int v, int max, int[] out)
    {
        double hh = h / (double) max * 6, ss = s / (double) max, vv = v / (double) max;
        // The % 6 wraps a full turn (h == max) back to sector 0, which is red.
        int i = (int) Math.floor(hh) % 6;
        double f = hh - Math.floor(hh), p = vv * (1 - ss), q = vv * (1 - f * ss), t = vv * (1 - (1 - f) * ss);
        double r, g, b;
        switch (i) {
        case 0: r = vv; g = t; b = p; break;
        case 1: r = q; g = vv; b = p; break;
        case 2: r = p; g = vv; b = t; break;
        case 3: r = p; g = q; b = vv; break;
        case 4: r = t; g = p; b = vv; break;
        // Sector 5, which runs from magenta back to red.
        default: r = vv; g = p; b = q; break;
        }
        out[0] = (int) Math.round(r * max);
        out[1] = (int) Math.round(g * max);
        out[2] = (int) Math.round(b * max);
    }
}
