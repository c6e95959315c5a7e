package com.selverix.d2e.transform.component.image.parser.DirectoryEntry;

/**
 * Holds the numeric TIFF field-type and tag codes, and turns them into readable names for
 * diagnostics.
 */
public class TiffConstants {
    /** Begin element for tags */
    private static final int TAG_BASE = 0xFE;
    /** Maximum for type names */
    private static final int TYPE_MAX = 12;

    /**
     * Undefined, useful as an error indicator.
     */
    public static final int TYPE_UNKNOWN = 0;
    /**
     * 8 bit unsigned byte.
     */
    public static final int TYPE_BYTE = 1;
    /**
     * 8 bit character data.
     */
    public static final int TYPE_ASCII = 2;
    /**
     * 16 bit unsigned short.
     */
    public static final int TYPE_SHORT = 3;
    /**
     * 32 bit unsigned long.
     */
    public static final int TYPE_LONG = 4;
    /**
     * 64 bit fraction.
     * <p>
     * Consists of the numerator followed by the denominator.
     * </p>
     */
    public static final int TYPE_RATIONAL = 5;
    /**
     * 8 bit signed byte.
     */
    public static final int TYPE_SBYTE = 6;
    /**
     * 8 bit arbitrary data.
     * <p>
     * Think of the object as a byte array some applications may choose to
     * interpret it further.
     * </p>
     */
    public static final int TYPE_UNDEFINED = 7;
    /**
     * 16 bit signed short.
     */
    public static final int TYPE_SSHORT = 8;
    /**
     * 32 bit signed long.
     */
    public static final int TYPE_SLONG = 9;
    /**
     * Two 32 bit signed longs forming a signed fraction.
     * <p>
     * Consists of the numerator followed by the denominator.
     * </p>
     */
    public static final int TYPE_SRATIONAL = 10;
    /**
     * Type code 11; its name sits at index 11 of TYPE_NAMES, so the names and codes must be kept
     * aligned.
     */
    public static final int TYPE_FLOAT = 11;
    /**
     * Type code 12 is the highest code and equals TYPE_MAX.
     */
    public static final int TYPE_DOUBLE = 12;
    /** Array for type names */
    private static final String TYPE_UNKNOWN_NAME = "TYPE_UNKNOWN";
    /**
     * Position in this array is the type code, so entries must not be reordered or removed.
     */
    private static final String[] TYPE_NAMES = {
            TYPE_UNKNOWN_NAME, "TYPE_BYTE", "TYPE_ASCII", "TYPE_SHORT",
            "TYPE_LONG", "TYPE_RATIONAL", "TYPE_SBYTE", "TYPE_UNDEFINED",
            "TYPE_SSHORT", "TYPE_SLONG", "TYPE_SRATIONAL", "TYPE_FLOAT",
            "TYPE_DOUBLE", };

    /* Currently defined Tags. */

    /**
     * New subfile type.
     */
    public static final int TAG_NEW_SUBFILE_TYPE = 0x00FE;
    /**
     * Tag code 0x00FF, the second entry of TAG_NAMES.
     */
    public static final int TAG_SUBFILE_TYPE = 0x00FF;
    /**
     * Image width.
     */
    public static final int TAG_IMAGE_WIDTH = 0x0100;
    /**
     * Image height.
     */
    public static final int TAG_IMAGE_LENGTH = 0x0101;
    /**
     * Number of bits per component.
     */
    public static final int TAG_BITS_PER_SAMPLE = 0x0102;
    /**
     * Compression scheme.
     */
    public static final int TAG_COMPRESSION = 0x0103;
    /**
     * Pixel composition.
     */
    public static final int TAG_PHOTOMETRIC_INTERPRETATION = 0x0106;
    /**
     * Threshold for dithered or halftone images.
     */
    public static final int TAG_THRESHHOLDING = 0x0107;
    /**
     * Tags 0x0108 to 0x010a each have an entry in TAG_NAMES at tag minus TAG_BASE.
     */
    public static final int TAG_CELL_WIDTH = 0x0108;
    public static final int TAG_CELL_LENGTH = 0x0109;
    public static final int TAG_FILL_ORDER = 0x010a;
    /**
     * Name of the document the image belongs to.
     */
    public static final int TAG_DOCUMENT_NAME = 0x010D;
    /**
     * Textual description of the image.
     */
    public static final int TAG_IMAGE_DESCRIPTION = 0x010E;
    /**
     * Scanner manufacturer name.
     */
    public static final int TAG_MAKE = 0x010F;
    /**
     * Scanner model name/number.
     */
    public static final int TAG_MODEL = 0x0110;
    /**
     * Offsets to data strips.
     */
    public static final int TAG_STRIP_OFFSETS = 0x0111;
    /**
     * Orientation of the image.
     */
    public static final int TAG_ORIENTATION = 0x0112;
    /**
     * Number of components per pixel.
     */
    public static final int TAG_SAMPLES_PER_PIXEL = 0x0115;
    /**
     * Number of rows per strip.
     */
    public static final int TAG_ROWS_PER_STRIP = 0x0116;
    /**
     * Bytes per compressed strip.
     */
    public static final int TAG_STRIP_BYTE_COUNTS = 0x0117;
    /**
     * Minimum component value.
     */
    public static final int TAG_MIN_SAMPLE_VALUE = 0x0118;
    /**
     * Maximum component value.
     */
    public static final int TAG_MAX_SAMPLE_VALUE = 0x0119;
    /**
     * Pixels per resolution unit in the image width.
     */
    public static final int TAG_X_RESOLUTION = 0x011A;
    /**
     * Pixels per resolution unit in the image height.
     */
    public static final int TAG_Y_RESOLUTION = 0x011B;
    /**
     * Picture data arrangement.
     */
    public static final int TAG_PLANAR_CONFIGURATION = 0x011C;
    /**
     * Page name image is from.
     */
    public static final int TAG_PAGE_NAME = 0x011D;
    /**
     * X page offset of the left side of the image.
     */
    public static final int TAG_X_POSITION = 0x011E;
    /**
     * Y page offset of the top of the image.
     */
    public static final int TAG_Y_POSITION = 0x011F;
    /**
     * Byte offset to free space in the file.
     */
    public static final int TAG_FREE_OFFSETS = 0x0120;
    /**
     * Size of free space in the file.
     */
    public static final int TAG_FREE_BYTE_COUNTS = 0x0121;
    /**
     * Tags 0x0122 to 0x0125 sit in TAG_NAMES; 0x0126 and 0x0127 resolve to the unknown name.
     */
    public static final int TAG_GRAY_RESPONSE_UNIT = 0x0122;
    public static final int TAG_GRAY_RESPONSE_CURVE = 0x0123;
    public static final int TAG_T4_OPTIONS = 0x0124;
    public static final int TAG_T6_OPTIONS = 0x0125;
    /**
     * Units of resolutions values.
     */
    public static final int TAG_RESOLUTION_UNIT = 0x0128;
    /**
     * Page number for this page of a multi-page image.
     */
    public static final int TAG_PAGE_NUMBER = 0x0129;
    /**
     * Tag 0x012D; its neighbours 0x012a to 0x012c and 0x012e to 0x0130 resolve to the unknown
     * name.
     */
    public static final int TAG_TRANSFER_FUNCTION = 0x012D;
    /**
     * Name and version number of software scanner.
     */
    public static final int TAG_SOFTWARE = 0x0131;
    /**
     * Time and date of last modification.
     */
    public static final int TAG_DATE_TIME = 0x0132;
    /**
     * Person who created the image.
     */
    public static final int TAG_ARTIST = 0x013B;
    /**
     * Computer hosting the software scanner.
     */
    public static final int TAG_HOST_COMPUTER = 0x013C;
    /**
     * Tags 0x013D to 0x0145 are consecutive, each with a named entry in TAG_NAMES.
     */
    public static final int TAG_PREDICTOR = 0x013D;
    public static final int TAG_WHITE_POINT = 0x013E;
    public static final int TAG_PRIMARY_CHROMATICITIES = 0x013F;
    public static final int TAG_COLOR_MAP = 0x0140;
    public static final int TAG_HALFTONE_HINTS = 0x0141;
    public static final int TAG_TILE_WIDTH = 0x0142;
    public static final int TAG_TILE_LENGTH = 0x0143;
    public static final int TAG_TILE_OFFSETS = 0x0144;
    public static final int TAG_TILE_BYTE_COUNTS = 0x0145;
    /**
     * The numbers skipped around these tags map to TAG_UNKNOWN_NAME filler entries in TAG_NAMES.
     */
    public static final int TAG_SUB_IFDS = 0x014A;
    public static final int TAG_INK_SET = 0x014C;
    public static final int TAG_INK_NAMES = 0x014D;
    public static final int TAG_NUMBER_OF_INKS = 0x014E;
    public static final int TAG_DOT_RANGE = 0x0150;
    public static final int TAG_TARGET_PRINTER = 0x0151;
    public static final int TAG_EXTRA_SAMPLES = 0x0152;
    public static final int TAG_SAMPLE_FORMAT = 0x0153;
    public static final int TAG_S_MIN_SAMPLE_VALUE = 0x0154;
    public static final int TAG_S_MAX_SAMPLE_VALUE = 0x0155;
    public static final int TAG_TRANSFER_RANGE = 0x0156;
    /**
     * JPEG tables used for this image.
     */
    public static final int TAG_JPEG_TABLES = 0x015B;
    /**
     * The JPEG and YCbCr tags come after a long run of filler entries from 0x015c to 0x01ff, which
     * keeps every later index at tag minus TAG_BASE.
     */
    public static final int TAG_JPEG_PROC = 0x0200;
    public static final int TAG_JPEG_INTERCHANGE_FORMAT = 0x0201;
    public static final int TAG_JPEG_INTERCHANGE_FORMAT_LENGTH = 0x0202;
    public static final int TAG_JPEG_RESTART_INTERVAL = 0x0203;
    public static final int TAG_JPEG_LOSSLESS_PREDICTORS = 0x0205;
    public static final int TAG_JPEG_POINT_TRANSFORMS = 0x0206;
    public static final int TAG_JPEG_Q_TABLES = 0x0207;
    public static final int TAG_JPEG_DC_TABLES = 0x0208;
    public static final int TAG_JPEG_AC_TABLES = 0x0209;
    public static final int TAG_YCBCR_COEFFICIENTS = 0x0211;
    public static final int TAG_YCBCR_SUB_SAMPLING = 0x0212;
    public static final int TAG_YCBCR_POSITIONING = 0x0213;
    public static final int TAG_REFERENCE_BLACK_WHITE = 0x0214;

    /**
     * Copyright notice of the image.
     */
    public static final int TAG_COPYRIGHT = 0x8298;

    /**
     * non standard.
     */
    public static final int TAG_IMAGE_SOURCE_DATA = 0x935c;

    // ===========================================

    /** Array for tag names */
    private static final String TAG_UNKNOWN_NAME = "TAG_UNKNOWN";

    /**
     * The array has one slot for every tag from 0x00FE through 0x0214, which is 279 entries.
     * Inserting or removing a slot shifts every later name onto the wrong tag, and the trailing
     * hex comments are the only check on that alignment. Some of the name strings are spelled
     * differently from the constants, so callers should not compare them with constant names.
     */
    private static final String[] TAG_NAMES = { "NEWSUBFILETYPE", //FE
            "SUBFILETYPE", //FF
            "IMAGEWIDTH", //100
            "IMAGELENGTH", //101
            "BITSPERSAMPLE", //102
            "COMPRESSION", //103
            TAG_UNKNOWN_NAME, //104
            TAG_UNKNOWN_NAME, //105
            "PHOTOMETRICRICHINTERPRETATION", //106
            "THRESHHOLDING", //107
            "CELLWIDTH", //108
            "CELLLENGTH", //109
            "FILLORDER", //10a
            TAG_UNKNOWN_NAME, //10b
            TAG_UNKNOWN_NAME, //10c
            "DCUMENTNAME", //10d
            "IMAGEDESCRIPTION", //10e
            "MAKE", //10f
            "MODEL", //110
            "STRIPOFFSETS", //111
            "ORIENTATION", //112
            TAG_UNKNOWN_NAME, //113
            TAG_UNKNOWN_NAME, //114
            "SAMPLESPERPIXEL", //115
            "ROWSPERSTRIP", //116
            "STRIPBYTECOUNTS", //117
            "MINSAMPLEVALUE", //118
            "MAXSAMPLEVALUE", //119
            "XRESOLUTION", //11a
            "YRESOLUTION", //11b
            "PLANARCONFIGURATION", //11c
            "PAGENAME", //11d
            "XPOSITION", //11e
            "YPOSITION", //11f
            "FREEOFFSETS", //120
            "FREEBYTECOUNTS", //121
            "GRAYRESPONSEUNIT", //122
            "GRAYRESPONSECURVE", //123
            "T4OPTIONS", //124
            "T6OPTIONS", //125
            TAG_UNKNOWN_NAME, //126
            TAG_UNKNOWN_NAME, //127
            "RESOLUTIONUNIT", //128
            "PAGENUMBER", //129
            TAG_UNKNOWN_NAME, //12a
            TAG_UNKNOWN_NAME, //12b
            TAG_UNKNOWN_NAME, //12c
            "TRANSFERFUNCTION", //12d
            TAG_UNKNOWN_NAME, //12e
            TAG_UNKNOWN_NAME, //12f
            TAG_UNKNOWN_NAME, //130
            "SOFTWARE", //131
            "DATETIME", //132
            TAG_UNKNOWN_NAME, //133
            TAG_UNKNOWN_NAME, //134
            TAG_UNKNOWN_NAME, //135
            TAG_UNKNOWN_NAME, //136
            TAG_UNKNOWN_NAME, //137
            TAG_UNKNOWN_NAME, //138
            TAG_UNKNOWN_NAME, //139
            TAG_UNKNOWN_NAME, //13a
            "ARTIST", //13b
            "HOSTCOMPUTER", //13c
            "PREDICTOR", //13d
            "WHITEPOINT", //13e
            "PRIMARYCHROMATICITIES", //13f
            "COLORMAP", //140
            "HALFTONEHINTS", //141
            "TILEWIDTH", //142
            "TILELENGTH", //143
            "TILEOFFSETS", //144
            "TILEBYTECOUNTS", //145
            TAG_UNKNOWN_NAME, //146
            TAG_UNKNOWN_NAME, //147
            TAG_UNKNOWN_NAME, //148
            TAG_UNKNOWN_NAME, //149
            "SUBIFDS", //14a
            TAG_UNKNOWN_NAME, //14b
            "INKSET", //14c
            "INKNAMES", //14d
            "NUMBEROFINKS", //14e
            TAG_UNKNOWN_NAME, //14f
            "DOTRANGE", //150
            "TARGETPRINTER", //151
            "EXTRASAMPLES", //152
            "SAMPLEFORMAT", //153
            "SMINSAMPLEVALUE", //154
            "SMAXSAMPLEVALUE", //155
            "TRANSFERRANGE", //156
            "CLIPPATH", //157
            "XCLIPPATHUNITS", //158
            "YCLIPPATHUNITS", //159
            "INDEXED", //15a
            "JPEGTABLES", //15b
            TAG_UNKNOWN_NAME, //15c
            TAG_UNKNOWN_NAME, //15d
            TAG_UNKNOWN_NAME, //15e
            TAG_UNKNOWN_NAME, //15f
            TAG_UNKNOWN_NAME, //160
            TAG_UNKNOWN_NAME, //161
            TAG_UNKNOWN_NAME, //162
            TAG_UNKNOWN_NAME, //163
            TAG_UNKNOWN_NAME, //164
            TAG_UNKNOWN_NAME, //165
            TAG_UNKNOWN_NAME, //166
            TAG_UNKNOWN_NAME, //167
            TAG_UNKNOWN_NAME, //168
            TAG_UNKNOWN_NAME, //169
            TAG_UNKNOWN_NAME, //16a
            TAG_UNKNOWN_NAME, //16b
            TAG_UNKNOWN_NAME, //16c
            TAG_UNKNOWN_NAME, //16d
            TAG_UNKNOWN_NAME, //16e
            TAG_UNKNOWN_NAME, //16f
            TAG_UNKNOWN_NAME, //170
            TAG_UNKNOWN_NAME, //171
            TAG_UNKNOWN_NAME, //172
            TAG_UNKNOWN_NAME, //173
            TAG_UNKNOWN_NAME, //174
            TAG_UNKNOWN_NAME, //175
            TAG_UNKNOWN_NAME, //176
            TAG_UNKNOWN_NAME, //177
            TAG_UNKNOWN_NAME, //178
            TAG_UNKNOWN_NAME, //179
            TAG_UNKNOWN_NAME, //17a
            TAG_UNKNOWN_NAME, //17b
            TAG_UNKNOWN_NAME, //17c
            TAG_UNKNOWN_NAME, //17d
            TAG_UNKNOWN_NAME, //17e
            TAG_UNKNOWN_NAME, //17f
            TAG_UNKNOWN_NAME, //180
            TAG_UNKNOWN_NAME, //181
            TAG_UNKNOWN_NAME, //182
            TAG_UNKNOWN_NAME, //183
            TAG_UNKNOWN_NAME, //184
            TAG_UNKNOWN_NAME, //185
            TAG_UNKNOWN_NAME, //186
            TAG_UNKNOWN_NAME, //187
            TAG_UNKNOWN_NAME, //188
            TAG_UNKNOWN_NAME, //189
            TAG_UNKNOWN_NAME, //18a
            TAG_UNKNOWN_NAME, //18b
            TAG_UNKNOWN_NAME, //18c
            TAG_UNKNOWN_NAME, //18d
            TAG_UNKNOWN_NAME, //18e
            TAG_UNKNOWN_NAME, //18f
            TAG_UNKNOWN_NAME, //190
            TAG_UNKNOWN_NAME, //191
            TAG_UNKNOWN_NAME, //192
            TAG_UNKNOWN_NAME, //193
            TAG_UNKNOWN_NAME, //194
            TAG_UNKNOWN_NAME, //195
            TAG_UNKNOWN_NAME, //196
            TAG_UNKNOWN_NAME, //197
            TAG_UNKNOWN_NAME, //198
            TAG_UNKNOWN_NAME, //199
            TAG_UNKNOWN_NAME, //19a
            TAG_UNKNOWN_NAME, //19b
            TAG_UNKNOWN_NAME, //19c
            TAG_UNKNOWN_NAME, //19d
            TAG_UNKNOWN_NAME, //19e
            TAG_UNKNOWN_NAME, //19f
            TAG_UNKNOWN_NAME, //1a0
            TAG_UNKNOWN_NAME, //1a1
            TAG_UNKNOWN_NAME, //1a2
            TAG_UNKNOWN_NAME, //1a3
            TAG_UNKNOWN_NAME, //1a4
            TAG_UNKNOWN_NAME, //1a5
            TAG_UNKNOWN_NAME, //1a6
            TAG_UNKNOWN_NAME, //1a7
            TAG_UNKNOWN_NAME, //1a8
            TAG_UNKNOWN_NAME, //1a9
            TAG_UNKNOWN_NAME, //1aa
            TAG_UNKNOWN_NAME, //1ab
            TAG_UNKNOWN_NAME, //1ac
            TAG_UNKNOWN_NAME, //1ad
            TAG_UNKNOWN_NAME, //1ae
            TAG_UNKNOWN_NAME, //1af
            TAG_UNKNOWN_NAME, //1b0
            TAG_UNKNOWN_NAME, //1b1
            TAG_UNKNOWN_NAME, //1b2
            TAG_UNKNOWN_NAME, //1b3
            TAG_UNKNOWN_NAME, //1b4
            TAG_UNKNOWN_NAME, //1b5
            TAG_UNKNOWN_NAME, //1b6
            TAG_UNKNOWN_NAME, //1b7
            TAG_UNKNOWN_NAME, //1b8
            TAG_UNKNOWN_NAME, //1b9
            TAG_UNKNOWN_NAME, //1ba
            TAG_UNKNOWN_NAME, //1bb
            TAG_UNKNOWN_NAME, //1bc
            TAG_UNKNOWN_NAME, //1bd
            TAG_UNKNOWN_NAME, //1be
            TAG_UNKNOWN_NAME, //1bf
            TAG_UNKNOWN_NAME, //1c0
            TAG_UNKNOWN_NAME, //1c1
            TAG_UNKNOWN_NAME, //1c2
            TAG_UNKNOWN_NAME, //1c3
            TAG_UNKNOWN_NAME, //1c4
            TAG_UNKNOWN_NAME, //1c5
            TAG_UNKNOWN_NAME, //1c6
            TAG_UNKNOWN_NAME, //1c7
            TAG_UNKNOWN_NAME, //1c8
            TAG_UNKNOWN_NAME, //1c9
            TAG_UNKNOWN_NAME, //1ca
            TAG_UNKNOWN_NAME, //1cb
            TAG_UNKNOWN_NAME, //1cc
            TAG_UNKNOWN_NAME, //1cd
            TAG_UNKNOWN_NAME, //1ce
            TAG_UNKNOWN_NAME, //1cf
            TAG_UNKNOWN_NAME, //1d0
            TAG_UNKNOWN_NAME, //1d1
            TAG_UNKNOWN_NAME, //1d2
            TAG_UNKNOWN_NAME, //1d3
            TAG_UNKNOWN_NAME, //1d4
            TAG_UNKNOWN_NAME, //1d5
            TAG_UNKNOWN_NAME, //1d6
            TAG_UNKNOWN_NAME, //1d7
            TAG_UNKNOWN_NAME, //1d8
            TAG_UNKNOWN_NAME, //1d9
            TAG_UNKNOWN_NAME, //1da
            TAG_UNKNOWN_NAME, //1db
            TAG_UNKNOWN_NAME, //1dc
            TAG_UNKNOWN_NAME, //1dd
            TAG_UNKNOWN_NAME, //1de
            TAG_UNKNOWN_NAME, //1df
            TAG_UNKNOWN_NAME, //1e0
            TAG_UNKNOWN_NAME, //1e1
            TAG_UNKNOWN_NAME, //1e2
            TAG_UNKNOWN_NAME, //1e3
            TAG_UNKNOWN_NAME, //1e4
            TAG_UNKNOWN_NAME, //1e5
            TAG_UNKNOWN_NAME, //1e6
            TAG_UNKNOWN_NAME, //1e7
            TAG_UNKNOWN_NAME, //1e8
            TAG_UNKNOWN_NAME, //1e9
            TAG_UNKNOWN_NAME, //1ea
            TAG_UNKNOWN_NAME, //1eb
            TAG_UNKNOWN_NAME, //1ec
            TAG_UNKNOWN_NAME, //1ed
            TAG_UNKNOWN_NAME, //1ee
            TAG_UNKNOWN_NAME, //1ef
            TAG_UNKNOWN_NAME, //1f0
            TAG_UNKNOWN_NAME, //1f1
            TAG_UNKNOWN_NAME, //1f2
            TAG_UNKNOWN_NAME, //1f3
            TAG_UNKNOWN_NAME, //1f4
            TAG_UNKNOWN_NAME, //1f5
            TAG_UNKNOWN_NAME, //1f6
            TAG_UNKNOWN_NAME, //1f7
            TAG_UNKNOWN_NAME, //1f8
            TAG_UNKNOWN_NAME, //1f9
            TAG_UNKNOWN_NAME, //1fa
            TAG_UNKNOWN_NAME, //1fb
            TAG_UNKNOWN_NAME, //1fc
            TAG_UNKNOWN_NAME, //1fd
            TAG_UNKNOWN_NAME, //1fe
            TAG_UNKNOWN_NAME, //1ff
            "JPEGPROC", //200
            "JPEG_INTERCHANGE_FORMAT", // 201
            "JPEG_INTERCHANGE_FORMAT_LENGTH", //202
            "JPEG_RESTART_INTERVAL", //203
            TAG_UNKNOWN_NAME, //204
            "JPEG_LOSSLESS_PREDICTORS", //205
            "JPEG_POINTTRANSFORMS", //206
            "JPEGQTABLES", //207
            "JPEGDCTABLES", //208
            "JPEGACTABLES", //209
            TAG_UNKNOWN_NAME, //20a
            TAG_UNKNOWN_NAME, //20b
            TAG_UNKNOWN_NAME, //20c
            TAG_UNKNOWN_NAME, //20d
            TAG_UNKNOWN_NAME, //20e
            TAG_UNKNOWN_NAME, //20f
            TAG_UNKNOWN_NAME, //210
            "YCBCRCOEFFICIENTS", //211
            "YCBCRSUBSAMPLING", //212
            "YCBCRPOSITIONING", //213
            "REFERENCEBLACKWHITE", //214
    };

    /**
     * Returns the name for a tag number.
     * @param tag The tag for the name to return.
     * @return The tags name
     */
    public static String getTagName(int tag) {
        // TAG_NAMES is indexed from TAG_BASE, so tag 0x00FE maps to index 0 and 0x0100 to index 2;
        // this offset and the order of TAG_NAMES must stay in step, one entry per consecutive tag
        // number with no gaps.
        final int index = tag - TAG_BASE;
        final String name;
        // Tags below TAG_BASE give a negative index and tags past the last table entry (0x0214)
        // fall outside the array; both return the unknown name instead of throwing. TAG_COPYRIGHT
        // and TAG_IMAGE_SOURCE_DATA lie beyond the table, so they are always reported as unknown.
        if ((index < 0) || (index >= TAG_NAMES.length)) {
            name = TAG_UNKNOWN_NAME;
        } else {
            // Numbers inside the range that have no named tag still resolve to TAG_UNKNOWN_NAME
            // through the filler entries, so the result is never null.
            name = TAG_NAMES[index];
        }

        return name;
    }

    /**
     * Returns the name for a type number.
     * @param type The type number for the name to return.
     * @return The types name
     */
    public static String getTypeName(int type) {
        final String name;
        // TYPE_MAX must equal the last valid index of TYPE_NAMES; raising it without adding a name
        // would throw ArrayIndexOutOfBoundsException for the new top type.
        if ((type < 0) || (type > TYPE_MAX)) {
            name = TYPE_UNKNOWN_NAME;
        } else {
            // TYPE_NAMES is indexed directly by type number, so its order must match the TYPE_
            // constants, with TYPE_UNKNOWN_NAME at index 0.
            name = TYPE_NAMES[type];
        }

        return name;
    }
}
