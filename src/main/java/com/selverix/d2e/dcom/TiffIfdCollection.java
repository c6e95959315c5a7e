/*
 * Maps each TIFF tag code from 254 to 320 to a reusable directory-entry object that already
 * carries the tag's field type. The constructor fills all 67 array slots once. getIfd then finds
 * an entry by subtracting the lowest code from the requested tag, loads the given value count and
 * value offset into it, and returns that same object. Because entries are shared, a later getIfd
 * for the same tag overwrites what an earlier caller holds. TiffWriter avoids this by requesting
 * each tag once per page and writing the entries before the next page's requests.
 */
package com.selverix.d2e.dcom;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * <p>Facilitates the proper IFD entries for TIFF document creation</p>
 */

public class TiffIfdCollection {

  // ------------------------------------------------------------------------------
  // constants
  // ------------------------------------------------------------------------------
  // IFD type constants
  private static final int TIFF_BYTE = 1;
  /**
   * Field-type codes passed as the second TiffIfd argument, numbered as in the TIFF specification:
   * ASCII strings, 16-bit SHORT, 32-bit LONG, and RATIONAL pairs of LONGs taking 8 bytes.
   */
  private static final int TIFF_ASCII = 2;
  private static final int TIFF_SHORT = 3;
  private static final int TIFF_LONG = 4;
  private static final int TIFF_RATIONAL = 5;
  /**
   * Type given to codes inside the 254 to 320 range that have no named constant, so the array
   * stays contiguous.
   */
  private static final int TIFF_UNKNOWN = -1;

  // IFD tag constants
  public static final int NEWSUBFILETYPE = 254;
  /**
   * Tag numbers from the TIFF specification; gaps in this list, such as 260 and 261, still get a
   * slot in initIfd.
   */
  public static final int SUBFILETYPE = 255;
  public static final int IMAGEWIDTH = 256;
  public static final int IMAGELENGTH = 257;
  public static final int BITSPERSAMPLE = 258;
  public static final int COMPRESSION = 259;
  public static final int PHOTOMETRICRICHINTERPRETATION = 262;
  public static final int THRESHHOLDING = 263;
  public static final int CELLWIDTH = 264;
  public static final int CELLLENGTH = 265;
  public static final int FILLORDER = 266;
  public static final int DCUMENTNAME = 269;
  public static final int IMAGEDESCRIPTION = 270;
  public static final int MAKE = 271;
  public static final int MODEL = 272;
  public static final int STRIPOFFSETS = 273;
  public static final int ORIENTATION = 274;
  public static final int SAMPLESPERPIXEL = 277;
  public static final int ROWSPERSTRIP = 278;
  public static final int STRIPBYTECOUNTS = 279;
  public static final int MINSAMPLEVALUE = 280;
  public static final int MAXSAMPLEVALUE = 281;
  public static final int XRESOLUTION = 282;
  public static final int YRESOLUTION = 283;
  public static final int PLANARCONFIGURATION = 284;
  public static final int PAGENAME = 285;
  public static final int XPOSITION = 286;
  public static final int YPOSITION = 287;
  public static final int FREEOFFSETS = 288;
  public static final int FREEBYTECOUNTS = 289;
  public static final int GRAYRESPONSEUNIT = 290;
  public static final int GRAYRESPONSECURVE = 291;
  public static final int GROUP3OPTIONS = 292;
  public static final int GROUP4OPTIONS = 293;
  public static final int RESOLUTIONUNIT = 296;
  public static final int PAGENUMBER = 297;
  public static final int COLORRESPONSECURVES = 301;
  public static final int SOFTWARE = 305;
  public static final int DATETIME = 306;
  public static final int ARTIST = 315;
  public static final int HOSTCOMPUTER = 316;
  public static final int PREDICTOR = 317;
  public static final int WHITEPOINT = 318;
  public static final int PRIMARYCHROMATICITIES = 319;
  public static final int COLORMAP = 320;


  // constants for array size
  private static final int IFD_COUNT = 67;
  /**
   * The lowest tag code serves as the array base, so the slot index equals the tag minus 254. The
   * 67 slots cover 254 through 320 inclusive.
   */
  private static final int FIRST_IFD_OFFSET = NEWSUBFILETYPE;

  // member variables
  TiffIfd[] m_ifd;

  // debug contexts
  private static final DebugContext m_dcTiffCollection =
    Debug.getInstance().getContext("com.selverix.d2e.transform.component.generator.tif.TiffIfdCollection");

  private static final DebugContext m_dcGetIfd =
    Debug.getInstance().getContext(
      "com.selverix.d2e.transform.component.tif.generator.TiffIfdCollection.getIfd");

  // ------------------------------------------------------------------------------
  // public constructors
  // ------------------------------------------------------------------------------
  public TiffIfdCollection() {
    m_dcTiffCollection.entry();
    // The array must exist before initIfd runs. initIfd assigns every index from 0 to 66, so no
    // slot is left null for getIfd to dereference.
    m_ifd = new TiffIfd[IFD_COUNT];
    initIfd();
    m_dcTiffCollection.exit();
  }

  // ------------------------------------------------------------------------------
  // public methods
  // ------------------------------------------------------------------------------
  /**
   *
   * @param   int ifd code
   * @param   int value count
   * @param   int value offset
   */

  public TiffIfd getIfd(int iCode, int iValueCount, int iValueOffset) {
    m_dcGetIfd.entry();
    // Example: IMAGEWIDTH 256 minus 254 gives slot 2. A code below 254 or above 320 indexes
    // outside the array and throws ArrayIndexOutOfBoundsException.
    TiffIfd ifd = m_ifd[iCode - FIRST_IFD_OFFSET];
    if (ifd.getTag() == TIFF_UNKNOWN) {
      m_dcGetIfd.log(9, "unknown IFD encountered", ifd.getTag());
    }
    // This mutates the cached entry rather than creating a new one, so the count and offset
    // persist until the next getIfd for this tag.
    ifd.init(iValueCount, iValueOffset);
    m_dcGetIfd.exit();
    return ifd;
  }

  // ------------------------------------------------------------------------------
  // private methods
  // ------------------------------------------------------------------------------
  /**
   * Iniializes the IFD array
   */
  private final void initIfd() {
    // Each slot i must hold tag 254 + i; getIfd relies on this ordering alone. Inserting or
    // reordering a line would make lookups return the wrong tag.
    m_ifd[0] = new TiffIfd(NEWSUBFILETYPE, TIFF_LONG);
    m_ifd[1] = new TiffIfd(SUBFILETYPE, TIFF_SHORT);
    m_ifd[2] = new TiffIfd(IMAGEWIDTH, TIFF_SHORT);
    m_ifd[3] = new TiffIfd(IMAGELENGTH, TIFF_SHORT);
    m_ifd[4] = new TiffIfd(BITSPERSAMPLE, TIFF_SHORT);
    m_ifd[5] = new TiffIfd(COMPRESSION, TIFF_SHORT);
    // Unnamed codes still need an entry here, or the slots after them would shift and break the
    // code-minus-base lookup.
    m_ifd[6] = new TiffIfd(260, TIFF_UNKNOWN);
    m_ifd[7] = new TiffIfd(261, TIFF_UNKNOWN);
    m_ifd[8] = new TiffIfd(
      PHOTOMETRICRICHINTERPRETATION, TIFF_SHORT);
    m_ifd[9] = new TiffIfd(THRESHHOLDING, TIFF_SHORT);
    m_ifd[10] = new TiffIfd(CELLWIDTH, TIFF_SHORT);
    m_ifd[11] = new TiffIfd(CELLLENGTH, TIFF_SHORT);
    m_ifd[12] = new TiffIfd(FILLORDER, TIFF_SHORT);
    m_ifd[13] = new TiffIfd(267, TIFF_UNKNOWN);
    m_ifd[14] = new TiffIfd(268, TIFF_UNKNOWN);
    // For ASCII tags TiffWriter passes the string length, including its terminating zero, as the
    // count. The offset points to where the padded string sits after the directory.
    m_ifd[15] = new TiffIfd(DCUMENTNAME, TIFF_ASCII);
    m_ifd[16] = new TiffIfd(IMAGEDESCRIPTION, TIFF_ASCII);
    m_ifd[17] = new TiffIfd(MAKE, TIFF_ASCII);
    m_ifd[18] = new TiffIfd(MODEL, TIFF_ASCII);
    // STRIPOFFSETS and STRIPBYTECOUNTS are requested with offset 0. TiffWriter fills them in with
    // setValueOffset once the encoded strip size is known.
    m_ifd[19] = new TiffIfd(STRIPOFFSETS, TIFF_LONG);
    m_ifd[20] = new TiffIfd(ORIENTATION, TIFF_SHORT);
    m_ifd[21] = new TiffIfd(275, TIFF_UNKNOWN);
    m_ifd[22] = new TiffIfd(276, TIFF_UNKNOWN);
    m_ifd[23] = new TiffIfd(SAMPLESPERPIXEL, TIFF_SHORT);
    m_ifd[24] = new TiffIfd(ROWSPERSTRIP, TIFF_LONG);
    m_ifd[25] = new TiffIfd(STRIPBYTECOUNTS, TIFF_LONG);
    m_ifd[26] = new TiffIfd(MINSAMPLEVALUE, TIFF_SHORT);
    m_ifd[27] = new TiffIfd(MAXSAMPLEVALUE, TIFF_SHORT);
    // RATIONAL values do not fit in the 4-byte offset field. TiffWriter passes a file offset
    // instead and advances its running offset by 8 for each resolution.
    m_ifd[28] = new TiffIfd(XRESOLUTION, TIFF_RATIONAL);
    m_ifd[29] = new TiffIfd(YRESOLUTION, TIFF_RATIONAL);
    m_ifd[30] = new TiffIfd(
      PLANARCONFIGURATION, TIFF_SHORT);
    m_ifd[31] = new TiffIfd(PAGENAME, TIFF_ASCII);
    m_ifd[32] = new TiffIfd(XPOSITION, TIFF_RATIONAL);
    m_ifd[33] = new TiffIfd(YPOSITION, TIFF_RATIONAL);
    m_ifd[34] = new TiffIfd(FREEOFFSETS, TIFF_LONG);
    m_ifd[35] = new TiffIfd(FREEBYTECOUNTS, TIFF_LONG);
    m_ifd[36] = new TiffIfd(GRAYRESPONSEUNIT, TIFF_SHORT);
    m_ifd[37] = new TiffIfd(GRAYRESPONSECURVE, TIFF_SHORT);
    m_ifd[38] = new TiffIfd(GROUP3OPTIONS, TIFF_LONG);
    m_ifd[39] = new TiffIfd(GROUP4OPTIONS, TIFF_LONG);
    m_ifd[40] = new TiffIfd(294, TIFF_UNKNOWN);
    m_ifd[41] = new TiffIfd(295, TIFF_UNKNOWN);
    m_ifd[42] = new TiffIfd(RESOLUTIONUNIT, TIFF_SHORT);
    m_ifd[43] = new TiffIfd(PAGENUMBER, TIFF_SHORT);
    m_ifd[44] = new TiffIfd(298, TIFF_UNKNOWN);
    m_ifd[45] = new TiffIfd(299, TIFF_UNKNOWN);
    m_ifd[46] = new TiffIfd(300, TIFF_UNKNOWN);
    m_ifd[47] = new TiffIfd(
      COLORRESPONSECURVES, TIFF_SHORT);
    m_ifd[48] = new TiffIfd(302, TIFF_UNKNOWN);
    m_ifd[49] = new TiffIfd(303, TIFF_UNKNOWN);
    m_ifd[50] = new TiffIfd(304, TIFF_UNKNOWN);
    m_ifd[51] = new TiffIfd(SOFTWARE, TIFF_ASCII);
    m_ifd[52] = new TiffIfd(DATETIME, TIFF_ASCII);
    m_ifd[53] = new TiffIfd(307, TIFF_UNKNOWN);
    m_ifd[54] = new TiffIfd(308, TIFF_UNKNOWN);
    m_ifd[55] = new TiffIfd(309, TIFF_UNKNOWN);
    m_ifd[56] = new TiffIfd(310, TIFF_UNKNOWN);
    m_ifd[57] = new TiffIfd(311, TIFF_UNKNOWN);
    m_ifd[58] = new TiffIfd(312, TIFF_UNKNOWN);
    m_ifd[59] = new TiffIfd(313, TIFF_UNKNOWN);
    m_ifd[60] = new TiffIfd(314, TIFF_UNKNOWN);
    m_ifd[61] = new TiffIfd(ARTIST, TIFF_ASCII);
    m_ifd[62] = new TiffIfd(HOSTCOMPUTER, TIFF_ASCII);
    m_ifd[63] = new TiffIfd(PREDICTOR, TIFF_SHORT);
    m_ifd[64] = new TiffIfd(WHITEPOINT, TIFF_RATIONAL);
    m_ifd[65] = new TiffIfd(
      PRIMARYCHROMATICITIES, TIFF_RATIONAL);
    // The last slot, 66, equals 320 minus 254, which matches IFD_COUNT minus one; adding a higher
    // tag requires raising IFD_COUNT.
    m_ifd[66] = new TiffIfd(COLORMAP, TIFF_SHORT);
  }

}
