package com.selverix.d2e.transform.component.pcl.driver.font;

import com.selverix.d2e.util.DataRecord;

/**
 * The common part of PCL soft fonts: the glyph kind, the header fields the subclasses read, the
 * bitmap resolution, and the typeface characteristics read from the standard PCL font
 * descriptor (style, stroke weight, typeface, spacing, pitch, symbol set).
 */
public abstract class FontBase extends ManagedFont {

    public static final FontKind BITMAP = new FontKind(0, "Bitmap");
    public static final FontKind OUTLINE = new FontKind(1, "Intellifont");
    public static final FontKind TRUETYPE = new FontKind(2, "TrueType");

    /** The kind of glyphs; null while the font is not usable. */
    protected FontKind fontKind = null;
    /** The descriptor format. */
    protected int format = 0;
    /** True once a glyph changed after the header. */
    protected boolean modified = false;
    protected int fontType = 0;
    protected int spacingFlag = 0;
    protected int pitchCode = 0;
    protected String symbolSetName = null;
    protected float cellHeight = 0F;
    protected float pixelWidth = 0F;
    protected int leftBearing = 0;
    protected int maxCode = 255;
    protected Resolution resolutionScale = new Resolution(300F, 300F);
    protected int compressionValue = 0;
    protected int varietyValue = 0;

    private byte[] header = new byte[0];

    public FontBase(String name, int maxInstances) {
        super(name, null, maxInstances);
    }

    public FontBase(String name, String alias, int maxInstances) {
        super(name, alias, maxInstances);
    }

    @Override
    public void parseHeader(DataRecord data) {
        super.parseHeader(data);
        // The whole header is kept as bytes so the getters below can read fields by offset. A null
        // read leaves an empty array, and every field then reads as 0.
        header = data.getByteArray(0, data.getBufferLength());
        if (header == null) {
            header = new byte[0];
        }
        // A newly parsed header starts the font unmodified.
        modified = false;
    }

    private final int u8(int i) {
        // An offset past the header reads as 0, so a short header gives zero fields instead of an
        // exception.
        return i < header.length ? header[i] & 0xFF : 0;
    }

    private final int u16(int i) {
        // Big-endian: the bytes 0x01 0x2C give 300.
        return (u8(i) << 8) | u8(i + 1);
    }

    /** Reads a bitmap resolution segment: x and y dots per inch, two bytes each. */
    protected void loadBitmapResolution(byte[] data) {
        if (data != null && data.length >= 4) {
            int x = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
            int y = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
            // A zero value on either axis keeps the previous resolution, which is 300 by 300 at
            // first.
            if (x > 0 && y > 0) {
                resolutionScale = new Resolution(x, y);
            }
        }
    }

    /** The bitmap resolution segment of a PCL XL font header. */
    protected void parseBitmapResolution(byte[] data) {
        loadBitmapResolution(data);
    }

    public boolean isSameFont(FontBase font) {
        if (font == null || font.getClass() != getClass()) {
            return false;
        }
        // Fonts match only when class, kind, format, type and every header byte agree. Glyphs are
        // not compared.
        return fontKind == font.fontKind && format == font.format && fontType == font.fontType
            && java.util.Arrays.equals(header, font.header);
    }

    @Override
    public boolean isSameFont(ManagedFont font) {
        return (font instanceof FontBase) && isSameFont((FontBase) font);
    }

    /** The glyph of a code, or null when the code has none yet. */
    public Object findChar(int code) {
        // Only a PclSoftFont can return a glyph here. Every other subclass always gets null.
        if (this instanceof PclSoftFont) {
            return ((PclSoftFont) this).getGlyph(code);
        }
        return null;
    }

    /** True for the space code of the font. */
    public boolean isSpaceCode(int code) {
        return code == 32;
    }

    public boolean isModified() {
        return modified;
    }

    @Override
    public FontFormat getFontFormat() {
        if (fontKind == BITMAP) {
            return ManagedFont.BITMAP;
        } else if (fontKind == TRUETYPE) {
            return ManagedFont.TRUETYPE;
        } else if (fontKind == OUTLINE) {
            return ManagedFont.OUTLINE;
        }
        // Any other kind, null included, gives no format.
        return null;
    }

    @Override
    public Resolution getResolution() {
        return resolutionScale;
    }

    @Override
    public int getTypeface() {
        // Byte 26 is the high byte and byte 25 the low byte.
        return (u8(26) << 8) | u8(25);
    }

    /** The pitch in characters per inch, from the pitch in quarter dots at 300 dpi. */
    @Override
    public float getPitch() {
        int quarterDots = u16(16);
        // A field of 0 falls back to 10 cpi. 120 quarter dots give 1200 / 120 = 10 cpi.
        return quarterDots == 0 ? 10F : 1200F / quarterDots;
    }

    @Override
    public int getFixedSpacing() {
        return u8(13);
    }

    @Override
    public int getStrokeWeight() {
        // The cast to byte makes the weight signed: 0xFD reads as -3.
        return (byte) u8(24);
    }

    @Override
    public int getStyle() {
        // Byte 4 is the high byte and byte 23 the low byte.
        return (u8(4) << 8) | u8(23);
    }

    @Override
    public int getFontSourceCode() {
        // Bytes 14 and 15, big-endian, for example 277 for 8U.
        return u16(14);
    }
}
