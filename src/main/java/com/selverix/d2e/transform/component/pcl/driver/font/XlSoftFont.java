/*
 * Reads PCL XL soft font downloads. parseHeader decodes the 8-byte font header, picks TrueType or
 * bitmap from the scaling technology, and walks the segments that follow, loading the global
 * TrueType segment into the inherited font resource. Each char download then reaches
 * PclSoftFont.parseChar, which uses detectMode here and calls addBitmapChar to store a Glyph or
 * addCharData to add a TrueType glyph. A TrueType font therefore needs its GT segment in the
 * header before its chars arrive.
 */
package com.selverix.d2e.transform.component.pcl.driver.font;

import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

/**
 * PCL XL soft font
 */

public class XlSoftFont extends PclSoftFont {

    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.driver.font.XlXifSoftFont");
    /**
     * Taken from header bytes 2-3; it is only stored and logged.
     */
    protected int mapping;


    /**
     * constructor
     */
    public XlSoftFont(final String p_name, final int p_maxInstances) {
        super(p_name, p_maxInstances);
        mapping = 0;
    }

    /**
     * constructor
     */
    public XlSoftFont(final String p_name, final String p_alias, final int p_maxInstances) {
        super(p_name, p_alias, p_maxInstances);
        mapping = 0;
    }

    //
    // ---- Implementations of abstract methods ----------------------------------------------------------------------
    //

    /**
     * parse header of xif soft font
     *
     * @param p_rec xif header
     */

    @Override
    public void parseHeader(final DataRecord p_rec) {
        final DebugContext dc = debugContext;
        // The base header parse runs first; the reads below take offsets 0-7 from the record's
        // current position.
        super.parseHeader(p_rec);
        //0		  	1    = CD CharDesc Format
        format = p_rec.getUByte(0);    //uint8
        //1			1    = Orientation
        super.orientation = p_rec.getUByte(1);    //uint8
        //2-3			2    = Mapping
        mapping = p_rec.getMvsUInt2(2);    //uint16
        //4			1    = Scaling Technology
        super.scalingTech = p_rec.getUByte(4);
        //5			1    = Variety
        super.variety = p_rec.getUByte(5);
        //6-7			2    = NumChars
        super.numChars = p_rec.getMvsUInt2(6);    //uint16
        if (dc.isEnabled(5)) {
            dc.log(5, "Format      = " + format);
            dc.log(5, "Orientation = " + super.orientation);
            dc.log(5, "Mapping     = " + mapping);
            dc.log(5, "ScalingTech = " + super.scalingTech);
            dc.log(5, "Variety     = " + super.variety);
            dc.log(5, "NumChars    = " + super.numChars);
        }
        // Scaling technology 1 selects TrueType and 254 bitmap; any other value leaves fontKind as
        // the base class set it, and if that is null parseChar drops every char.
        if (super.scalingTech == 1) {
            fontKind = TRUETYPE;
        } else if (super.scalingTech == 254) {
            fontKind = BITMAP;
        }
        // Skips the 8 header bytes, so offset 0 now points at the first segment.
        p_rec.incrementPosition(8);
        int segmentNumber = 0;
        while (p_rec.getBytesLeft() > 0) {
            ++segmentNumber;
            // Each segment starts with a 6-byte header: a 2-byte type and a 4-byte signed data
            // size.
            if (p_rec.getBytesLeft() < 6) {
                dc.log(1, "Incomplete segment header: {0}", segmentNumber);
                break;
            }
            final int segmentType = p_rec.getMvsUInt2(0);
            final int segmentDataSize = p_rec.getMvsSInt4(2);
            // Rejects sizes that would run past the record: with 20 bytes left, a size of 14 fits
            // and 15 stops the walk.
            if (segmentDataSize < 0 || segmentDataSize > p_rec.getBytesLeft() - 6) {
                dc.log(1, "Invalid segment size: {0}", segmentDataSize);
                break;
            }
            final byte[] segmentData = p_rec.getByteArray(6, segmentDataSize);
            if (dc.isEnabled(15)) {
                Debug.dump("XL-SoftFontSegment", segmentNumber, segmentData);
            }
            // Advances past header and data, so the next pass starts at the next segment.
            p_rec.incrementPosition(6 + segmentDataSize);
            // Each case value is the two-letter segment name packed as two ASCII bytes, e.g. 16978
            // = 0x4252 = "BR"; only BR and GT are acted on, the others are just logged.
            switch (segmentType) {
                case 16978:
                    dc.log(5, "Seg = BR Bitmap Resolution");
                    parseBitmapResolution(segmentData);
                    break;
                case 17219:
                    dc.log(5, "Seg = CC Character Complement");
                    break;
                case 17221:
                    dc.log(5, "Seg = CE Character Enhancement");
                    break;
                case 17232:
                    dc.log(5, "Seg = CP Copyright");
                    break;
                case 18243:
                    dc.log(5, "Seg = GC Galley Character");
                    break;
                case 18260:
                    dc.log(5, "Seg = GT Global TrueType Data");
                    // loadFont acts only on the first GT segment.
                    loadFont(segmentData);
                    break;
                case 18758:
                    dc.log(5, "Seg = IF Intellifont Face Data");
                    break;
                case 20545:
                    dc.log(5, "Seg = PA PANOSE Description");
                    break;
                case 21574:
                    dc.log(5, "Seg = TF Typeface String");
                    break;
                case 22098:
                    dc.log(5, "Seg = VR Vertical Rotation");
                    break;
                case 22100:
                    dc.log(5, "Seg = VT Vertical Substitute");
                    break;
                case 22618:
                    dc.log(5, "Seg = XW XWindows Font Name");
                    break;
                case 65535:
                    dc.log(5, "Seg = Null Segment");
                    break;
                default:
                    dc.log(1, "Unknown segment: {0}", segmentType);
                    break;
            }
        }
    }


    /**
     * add a char (bitmap)
     *
     * @param p_code     code of the char
     * @param p_dataSize number of bytes of the char data
     * @param p_rec      data of the char
     */

    @Override
    public void addBitmapChar(final int p_code, final int p_dataSize, final DataRecord p_rec) {
        // Char layout: byte 0 format, byte 1 class, then 2-byte left offset, top offset, width and
        // height, and raster bytes from offset 10; p_dataSize 42 gives 32 raster bytes.
        // compression, deltaX and deltaY are not set and stay 0, so getRasterData returns the
        // bytes undecoded. A later char with the same code replaces the earlier Glyph.
        final DebugContext dc = debugContext;
        final int format = p_rec.getUByte(0);    //uint8
        final int charClass = p_rec.getUByte(1);  //uint8
        if (dc.isEnabled(9)) {
            dc.log(9, "Parsing XL BMP Char data - format=" + format + " class=" + charClass + ", code=" + p_code + " (" + Translate.intToHexString(p_code) + ")");
        }
        final int leftOffset = p_rec.getMvsUInt2(2);
        final int topOffset = p_rec.getMvsUInt2(4);
        final int width = p_rec.getMvsUInt2(6);
        final int height = p_rec.getMvsUInt2(8);
        final byte[] rasterData = p_rec.getByteArray(10, p_dataSize - 10);
        PclSoftFont.Glyph gly = new PclSoftFont.Glyph();

        gly.leftOffset = leftOffset;
        gly.topOffset = topOffset;
        gly.width = width;
        gly.height = height;
        gly.rasterData = rasterData;
        glyphs.put(p_code + "", gly);
    }


    /**
     * add a char (TrueType char data)
     *
     * @param p_code     code of the char
     * @param p_dataSize number of bytes of the char data
     * @param p_rec      data of the char
     */

    @Override
    public void addCharData(final int p_code, final int p_dataSize, final DataRecord p_rec) {
        // Locks on fontResource, so a TrueType char needs loadFont to have run from a GT segment
        // first. Class 1 goes to addTrueTypeChar; class 0 returns before modified is set, while
        // any other class sets modified without adding anything.
        final DebugContext dc = debugContext;
        final int format = p_rec.getUByte(0);    //uint8
        final int charClass = p_rec.getUByte(1);  //uint8
        if (dc.isEnabled(9)) {
            dc.log(9, "Parsing XL Char data - fomat=" + format + " class=" + charClass);
        }
        synchronized (fontResource) {
            if (charClass == 0) {
                final int leftOffset = p_rec.getMvsUInt2(2);
                final int topOffset = p_rec.getMvsUInt2(4);
                dc.log(1, "Found char class 0 !!! TODO!");
                return;
            } else if (charClass == 1) {
                addTrueTypeChar(p_code, p_dataSize, p_rec);
            }
            modified = true;
        }
    }


    /**
     * add a char (outline)
     *
     * @param p_code     code of the char
     * @param p_dataSize number of bytes of the char data
     * @param p_rec      data of the char
     */

    @Override
    protected void addOutlineChar(final int p_code, final int p_dataSize, final DataRecord p_rec) {
    }


    /**
     * determine the mode of a char
     *
     * @param p_rec char data
     */

    @Override
    protected FontKind detectMode(final DataRecord p_rec) {
        // Format byte 0 means bitmap and 1 TrueType; any other format returns null, which makes
        // parseChar drop the char, so addOutlineChar is never reached through this class.
        final int format = p_rec.getUByte(0);    //uint8
        switch (format) {
            case 0:
                return BITMAP;
            case 1:
                return TRUETYPE;
            default:
                return null;
        }
    }
}
