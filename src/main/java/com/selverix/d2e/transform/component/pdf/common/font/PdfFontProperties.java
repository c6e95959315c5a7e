package com.selverix.d2e.transform.component.pdf.common.font;

/**
 * The properties of a PDF font read by the PDF parser, shared by a font and cloned for its
 * style variants: the kind of font, its descriptor and style flags, and the scale factors used
 * to draw it.
 */
public class PdfFontProperties implements Cloneable {

    /** One of the standard 14 fonts */
    public boolean base14 = false;
    /** A Type 3 font (glyphs drawn by content streams) */
    public boolean type3 = false;
    /** A TrueType font */
    public boolean trueType = false;
    /** A CID-keyed (Type 0) font */
    public boolean cidFont = false;
    /** Character codes of two bytes */
    public boolean doubleByte = false;
    /** Identity-H or Identity-V encoding: codes are glyph identifiers */
    public boolean identityEnc = false;
    /** The font descriptor flags (ISO 32000-1, 9.8.2) */
    public int flags = 0;
    /** Style flags: 1 bold, 2 italic */
    public int styleFlags = 0;
    /** Scale of glyph space to text space (1/1000 unless the font matrix says otherwise) */
    public double unitScale = 0.001;
    /** Vertical scale factor */
    public float verticalScale = 1.0f;
    /** Horizontal scale of rastered glyphs */
    public float rasterHorizScale = 1.0f;
    /** Vertical scale of rastered glyphs */
    public float rasterVertScale = 1.0f;
    /** Axis to flip rastered glyphs on (0: none) */
    public int rasterFlip = 0;

    public PdfFontProperties() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Every field is a primitive, so the shallow copy from Object.clone gives each style
        // variant values it can change without touching the font it was cloned from.
        return super.clone();
    }

    @Override
    public String toString() {
        // The flags print in hex so each descriptor bit can be read off directly; the scale and
        // raster fields are not part of this text.
        return "PdfFontProperties[base14=" + base14 + ", type3=" + type3 + ", trueType=" + trueType + ", cid="
                + cidFont + ", doubleByte=" + doubleByte + ", identity=" + identityEnc + ", flags=0x"
                + Integer.toHexString(flags) + ", style=" + styleFlags + "]";
    }
}
