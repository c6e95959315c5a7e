/*
 * Keeps one reusable directory entry for each tag number from 254 to 320, created with that tag's
 * field type, and hands the entries out by tag. The array index is the tag minus 254, so lookup is
 * a direct index. Numbers without a named tag get entries of type -1 to keep that mapping.
 * getEntry returns the stored object itself after overwriting its count and value. Callers
 * therefore share one instance per tag, and a later request changes what an earlier caller holds.
 */
package com.selverix.d2e.transform.component.tif.generator;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 *  A <code>TiffIfdCollection2</code> object represents a collection of IFD entries.
 */
public class TiffIfdCollection2 {
    /*
     * debugging interface
     */

    private static final DebugContext debug
        = Debug.getInstance().getContext("com.selverix.d2e.transform.component.generator.tif.TiffIfdCollection");
    private static final DebugContext debugGetIfd
        = Debug.getInstance().getContext("com.selverix.d2e.transform.component.tif.generator.TiffIfdCollection.getIfd");

    /*
     * class constants
     */

    /** the IFD "byte" field type */
    private static final int TYPE_BYTE      = 1;
    /** the IFD nul-terminated string field type */
    private static final int TYPE_ASCII     = 2;
    /** the IFD 16 bit integer field type */
    private static final int TYPE_SHORT     = 3;
    /** the IFD 32 bit integer field type */
    private static final int TYPE_LONG      = 4;
    /** the IFD rational (pair of longs) field type */
    private static final int TYPE_RATIONAL  = 5;

    /**
     * Used as the field type of the gap entries; -1 is not a TIFF field type.
     */
    private static final int UNKNOWN_COUNT  = -1;

    /* tag constants */

    public static final int TAG_NEW_SUBFILE_TYPE            = 254;
    /**
     * Only tags from FIRST_TAG through FIRST_TAG + IFD_COUNT - 1 have an entry and can be fetched.
     */
    public static final int TAG_SUBFILE_TYPE                = 255;
    public static final int TAG_IMAGE_WIDTH                 = 256;
    public static final int TAG_IMAGE_LENGTH                = 257;
    public static final int TAG_BITS_PER_SAMPLE             = 258;
    public static final int TAG_COMPRESSION                 = 259;
    public static final int TAG_PHOTOMETRIC_INTERPRETATION  = 262;
    public static final int TAG_THRESHHOLDING               = 263;
    public static final int TAG_CELL_WIDTH                  = 264;
    public static final int TAG_CELL_LENGTH                 = 265;
    public static final int TAG_FILL_ORDER                  = 266;
    public static final int TAG_DOCUMENT_NAME               = 269;
    public static final int TAG_IMAGE_DESCRIPTION           = 270;
    public static final int TAG_MAKE                        = 271;
    public static final int TAG_MODEL                       = 272;
    public static final int TAG_STRIP_OFFSETS               = 273;
    public static final int TAG_ORIENTATION                 = 274;
    public static final int TAG_SAMPLES_PER_PIXEL           = 277;
    public static final int TAG_ROWS_PER_STRIP              = 278;
    public static final int TAG_STRIP_BYTE_COUNTS           = 279;
    public static final int TAG_MIN_SAMPLE_VALUE            = 280;
    public static final int TAG_MAX_SAMPLE_VALUE            = 281;
    public static final int TAG_X_RESOLUTION                = 282;
    public static final int TAG_Y_RESOLUTION                = 283;
    public static final int TAG_PLANAR_CONFIGURATION        = 284;
    public static final int TAG_PAGE_NAME                   = 285;
    public static final int TAG_X_POSITION                  = 286;
    public static final int TAG_Y_POSITION                  = 287;
    public static final int TAG_FREE_OFFSETS                = 288;
    public static final int TAG_FREE_BYTE_COUNTS            = 289;
    public static final int TAG_GRAY_RESPONSE_UNIT          = 290;
    public static final int TAG_GRAY_RESPONSE_CURVE         = 291;
    public static final int TAG_T4_OPTIONS                  = 292;
    public static final int TAG_T6_OPTIONS                  = 293;
    public static final int TAG_RESOLUTION_UNIT             = 296;
    public static final int TAG_PAGE_NUMBER                 = 297;
    public static final int TAG_TRANSFER_FUNCTION           = 301;
    public static final int TAG_SOFTWARE                    = 305;
    public static final int TAG_DATE_TIME                   = 306;
    public static final int TAG_ARTIST                      = 315;
    public static final int TAG_HOST_COMPUTER               = 316;
    public static final int TAG_PREDICTOR                   = 317;
    public static final int TAG_WHITE_POINT                 = 318;
    public static final int TAG_PRIMARY_CHROMATICITIES      = 319;
    public static final int TAG_COLOR_MAP                   = 320;

    /*
     * class variables
     */

    /** IFD entry count */
    private static final int IFD_COUNT = 67;

    /** first defined IFD entry tag */
    private static final int FIRST_TAG = 254;
    /*
     * instance variables
     */

    /** the set of IFD entries */
    private TiffIfdEntry[] entries;

    /**
     * Construct a new <code>TiffIfdCollection2</code> object.
     */
    public TiffIfdCollection2 ()
    {
        DebugContext cdebug = debug;
        cdebug.entry();
        // One slot per number from 254 to 320: 320 - 254 + 1 = 67.
        entries = new TiffIfdEntry[ IFD_COUNT ];
        // getEntry dereferences its slot without a null check, so every slot must be filled here
        // before any lookup.
        initEntries();
        cdebug.exit();
    }

    /**
     * Fetch the entry for a tag and set its count and value.
     */
    public TiffIfdEntry getEntry(int tagId, int tagCount, int tagValue) {
        DebugContext cdebug = debugGetIfd;
        cdebug.entry();

        // Direct index, e.g. tag 273 maps to slot 19. A tag below 254 or above 320 falls outside
        // the array and throws ArrayIndexOutOfBoundsException.
        TiffIfdEntry ifdEntry = this.entries[tagId - FIRST_TAG];
        if (ifdEntry.getTag() == -1) cdebug.log(9, "unknown IFD encountered", ifdEntry.getTag());

        // The stored entry is overwritten rather than copied, so any earlier holder of it sees the
        // new count and value.
        ifdEntry.setCountAndValue(tagCount, tagValue);
        cdebug.exit();
        return ifdEntry;
    }

    /**
     * Fills all 67 slots in tag order so that each index equals the tag minus 254; e.g. slot 6
     * holds 0x104, which is 260 = 254 + 6.
     */
    private final void initEntries() {
        // array index is the tag minus FIRST_TAG.
        this.entries[0]  = new TiffIfdEntry(TAG_NEW_SUBFILE_TYPE, TYPE_LONG);
        this.entries[1]  = new TiffIfdEntry(TAG_SUBFILE_TYPE, TYPE_SHORT);
        // Width and length are SHORT; written little-endian, the 16-bit value lands in the first
        // two bytes of the 4-byte value field.
        this.entries[2]  = new TiffIfdEntry(TAG_IMAGE_WIDTH, TYPE_SHORT);
        this.entries[3]  = new TiffIfdEntry(TAG_IMAGE_LENGTH, TYPE_SHORT);
        this.entries[4]  = new TiffIfdEntry(TAG_BITS_PER_SAMPLE, TYPE_SHORT);
        this.entries[5]  = new TiffIfdEntry(TAG_COMPRESSION, TYPE_SHORT);
        // Placeholders for numbers with no named tag keep the index arithmetic intact.
        this.entries[6]  = new TiffIfdEntry(0x104, UNKNOWN_COUNT);
        this.entries[7]  = new TiffIfdEntry(0x105, UNKNOWN_COUNT);
        this.entries[8]  = new TiffIfdEntry(TAG_PHOTOMETRIC_INTERPRETATION, TYPE_SHORT);
        this.entries[9]  = new TiffIfdEntry(TAG_THRESHHOLDING, TYPE_SHORT);
        this.entries[10] = new TiffIfdEntry(TAG_CELL_WIDTH, TYPE_SHORT);
        this.entries[11] = new TiffIfdEntry(TAG_CELL_LENGTH, TYPE_SHORT);
        this.entries[12] = new TiffIfdEntry(TAG_FILL_ORDER, TYPE_SHORT);
        this.entries[13] = new TiffIfdEntry(0x10B, UNKNOWN_COUNT);
        this.entries[14] = new TiffIfdEntry(0x10C, UNKNOWN_COUNT);
        // ASCII counts include the terminating NUL; values longer than 4 bytes are stored by
        // offset.
        this.entries[15] = new TiffIfdEntry(TAG_DOCUMENT_NAME, TYPE_ASCII);
        this.entries[16] = new TiffIfdEntry(TAG_IMAGE_DESCRIPTION, TYPE_ASCII);
        this.entries[17] = new TiffIfdEntry(TAG_MAKE, TYPE_ASCII);
        this.entries[18] = new TiffIfdEntry(TAG_MODEL, TYPE_ASCII);
        // StripOffsets, RowsPerStrip and StripByteCounts are LONG, so a single value fills the
        // whole 4-byte field.
        this.entries[19] = new TiffIfdEntry(TAG_STRIP_OFFSETS, TYPE_LONG);
        this.entries[20] = new TiffIfdEntry(TAG_ORIENTATION, TYPE_SHORT);
        this.entries[21] = new TiffIfdEntry(0x113, UNKNOWN_COUNT);
        this.entries[22] = new TiffIfdEntry(0x114, UNKNOWN_COUNT);
        this.entries[23] = new TiffIfdEntry(TAG_SAMPLES_PER_PIXEL, TYPE_SHORT);
        this.entries[24] = new TiffIfdEntry(TAG_ROWS_PER_STRIP, TYPE_LONG);
        this.entries[25] = new TiffIfdEntry(TAG_STRIP_BYTE_COUNTS, TYPE_LONG);
        this.entries[26] = new TiffIfdEntry(TAG_MIN_SAMPLE_VALUE, TYPE_SHORT);
        this.entries[27] = new TiffIfdEntry(TAG_MAX_SAMPLE_VALUE, TYPE_SHORT);
        // RATIONAL values take 8 bytes, more than the 4-byte field, so these entries always carry
        // an offset.
        this.entries[28] = new TiffIfdEntry(TAG_X_RESOLUTION, TYPE_RATIONAL);
        this.entries[29] = new TiffIfdEntry(TAG_Y_RESOLUTION, TYPE_RATIONAL);
        this.entries[30] = new TiffIfdEntry(TAG_PLANAR_CONFIGURATION, TYPE_SHORT);
        this.entries[31] = new TiffIfdEntry(TAG_PAGE_NAME, TYPE_ASCII);
        this.entries[32] = new TiffIfdEntry(TAG_X_POSITION, TYPE_RATIONAL);
        this.entries[33] = new TiffIfdEntry(TAG_Y_POSITION, TYPE_RATIONAL);
        this.entries[34] = new TiffIfdEntry(TAG_FREE_OFFSETS, TYPE_LONG);
        this.entries[35] = new TiffIfdEntry(TAG_FREE_BYTE_COUNTS, TYPE_LONG);
        this.entries[36] = new TiffIfdEntry(TAG_GRAY_RESPONSE_UNIT, TYPE_SHORT);
        this.entries[37] = new TiffIfdEntry(TAG_GRAY_RESPONSE_CURVE, TYPE_SHORT);
        this.entries[38] = new TiffIfdEntry(TAG_T4_OPTIONS, TYPE_LONG);
        this.entries[39] = new TiffIfdEntry(TAG_T6_OPTIONS, TYPE_LONG);
        this.entries[40] = new TiffIfdEntry(0x126, UNKNOWN_COUNT);
        this.entries[41] = new TiffIfdEntry(0x127, UNKNOWN_COUNT);
        this.entries[42] = new TiffIfdEntry(TAG_RESOLUTION_UNIT, TYPE_SHORT);
        this.entries[43] = new TiffIfdEntry(TAG_PAGE_NUMBER, TYPE_SHORT);
        this.entries[44] = new TiffIfdEntry(0x12A, UNKNOWN_COUNT);
        this.entries[45] = new TiffIfdEntry(0x12B, UNKNOWN_COUNT);
        this.entries[46] = new TiffIfdEntry(0x12C, UNKNOWN_COUNT);
        this.entries[47] = new TiffIfdEntry(TAG_TRANSFER_FUNCTION, TYPE_SHORT);
        this.entries[48] = new TiffIfdEntry(0x12E, UNKNOWN_COUNT);
        this.entries[49] = new TiffIfdEntry(0x12F, UNKNOWN_COUNT);
        this.entries[50] = new TiffIfdEntry(0x130, UNKNOWN_COUNT);
        this.entries[51] = new TiffIfdEntry(TAG_SOFTWARE, TYPE_ASCII);
        this.entries[52] = new TiffIfdEntry(TAG_DATE_TIME, TYPE_ASCII);
        this.entries[53] = new TiffIfdEntry(0x133, UNKNOWN_COUNT);
        this.entries[54] = new TiffIfdEntry(0x134, UNKNOWN_COUNT);
        this.entries[55] = new TiffIfdEntry(0x135, UNKNOWN_COUNT);
        this.entries[56] = new TiffIfdEntry(0x136, UNKNOWN_COUNT);
        this.entries[57] = new TiffIfdEntry(0x137, UNKNOWN_COUNT);
        this.entries[58] = new TiffIfdEntry(0x138, UNKNOWN_COUNT);
        this.entries[59] = new TiffIfdEntry(0x139, UNKNOWN_COUNT);
        this.entries[60] = new TiffIfdEntry(0x13A, UNKNOWN_COUNT);
        this.entries[61] = new TiffIfdEntry(TAG_ARTIST, TYPE_ASCII);
        this.entries[62] = new TiffIfdEntry(TAG_HOST_COMPUTER, TYPE_ASCII);
        this.entries[63] = new TiffIfdEntry(TAG_PREDICTOR, TYPE_SHORT);
        // TiffDocument writes these with counts 2 and 6, pointing at the rationals it builds.
        this.entries[64] = new TiffIfdEntry(TAG_WHITE_POINT, TYPE_RATIONAL);
        this.entries[65] = new TiffIfdEntry(TAG_PRIMARY_CHROMATICITIES, TYPE_RATIONAL);
        // Last slot: 320 - 254 = 66.
        this.entries[66] = new TiffIfdEntry(TAG_COLOR_MAP, TYPE_SHORT);
    }

}
