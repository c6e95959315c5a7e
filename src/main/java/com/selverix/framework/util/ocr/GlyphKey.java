package com.selverix.framework.util.ocr;

import java.util.Arrays;

/**
 * The description of a raster glyph that a glyph recognition service works on: the bit image
 * (rows of 1 bit per pel, each row padded to whole bytes) with its height and width in pels,
 * and the font metrics in pels that place it (maximum ascender, maximum descender, maximum
 * character width and the baseline offset of this glyph).
 * <p>
 * A key is reset and reused for glyph after glyph; it refers to the caller's bit array. Two keys
 * are equal if their sizes, metrics and bits are equal, so a key copy can index a cache of
 * recognised glyphs.
 */
public class GlyphKey {

    /**
     * Only the size, the bits and the baseline offset go into m_hash; the metrics are compared in
     * equals alone, so keys that differ only in metrics share a hash but stay unequal.
     */
    private int m_height;
    private int m_width;
    private byte[] m_bits = new byte[0];
    private int m_offset;
    private int m_length;
    private int m_maxAscender;
    private int m_maxDescender;
    private int m_maxWidth;
    private int m_baselineOffset;
    private int m_hash;

    public GlyphKey() {
    }

    /**
     * Sets the key to a glyph.
     *
     * @param height         glyph height in pels
     * @param width          glyph width in pels
     * @param bits           the bit image
     * @param offset         where the image starts in bits
     * @param length         the number of bytes of the image
     * @param maxAscender    the font's largest ascender in pels
     * @param maxDescender   the font's largest descender in pels
     * @param maxWidth       the font's largest character width in pels
     * @param baselineOffset the distance of this glyph's top from the baseline
     */
    public void reset(int height, int width, byte[] bits, int offset, int length,
            int maxAscender, int maxDescender, int maxWidth, int baselineOffset) {
        m_height = height;
        m_width = width;
        // The array is held, not copied. Changing it after reset changes what equals sees while
        // m_hash stays as computed, so a key stored in a map must be a copy().
        m_bits = bits;
        m_offset = offset;
        m_length = length;
        m_maxAscender = maxAscender;
        m_maxDescender = maxDescender;
        m_maxWidth = maxWidth;
        m_baselineOffset = baselineOffset;
        int h = height * 31 + width;
        h = h * 31 + baselineOffset;
        // Only the length bytes from offset are hashed and compared, so bytes outside that range
        // never affect equality.
        for (int i = 0; i < length; i++) {
            h = h * 31 + bits[offset + i];
        }
        m_hash = h;
    }

    /** A key with its own copy of the bits. */
    public GlyphKey copy() {
        GlyphKey k = new GlyphKey();
        // The copy starts at index 0 of its own array, so later resets of this key or changes to
        // the caller's array leave it unchanged.
        byte[] bits = Arrays.copyOfRange(m_bits, m_offset, m_offset + m_length);
        k.reset(m_height, m_width, bits, 0, bits.length, m_maxAscender, m_maxDescender, m_maxWidth, m_baselineOffset);
        return k;
    }

    public int getHeight() {
        return m_height;
    }

    public int getWidth() {
        return m_width;
    }

    public byte[] getBits() {
        return m_bits;
    }

    public int getOffset() {
        return m_offset;
    }

    public int getLength() {
        return m_length;
    }

    public int getMaxAscender() {
        return m_maxAscender;
    }

    public int getMaxDescender() {
        return m_maxDescender;
    }

    public int getMaxWidth() {
        return m_maxWidth;
    }

    public int getBaselineOffset() {
        return m_baselineOffset;
    }

    /** True if the pel at row, column is set. */
    public boolean isSet(int row, int column) {
        // Rows are padded to whole bytes. For width 10 that is 2 bytes per row, and column 9 is
        // byte 1 of the row under mask 0x80 >> 1 = 0x40.
        int bytesPerRow = (m_width + 7) / 8;
        int b = m_bits[m_offset + row * bytesPerRow + column / 8];
        return (b & (0x80 >> (column % 8))) != 0;
    }

    public int hashCode() {
        return m_hash;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GlyphKey)) {
            return false;
        }
        GlyphKey k = (GlyphKey) o;
        // The stored hash is compared first as a cheap early reject before the byte loop.
        if (m_hash != k.m_hash || m_height != k.m_height || m_width != k.m_width || m_length != k.m_length
            || m_baselineOffset != k.m_baselineOffset || m_maxAscender != k.m_maxAscender
            || m_maxDescender != k.m_maxDescender || m_maxWidth != k.m_maxWidth) {
            return false;
        }
        for (int i = 0; i < m_length; i++) {
            if (m_bits[m_offset + i] != k.m_bits[k.m_offset + i]) {
                return false;
            }
        }
        return true;
    }

    public String toString() {
        return "GlyphKey(" + m_width + "x" + m_height + ", baseline " + m_baselineOffset + ")";
    }
}
