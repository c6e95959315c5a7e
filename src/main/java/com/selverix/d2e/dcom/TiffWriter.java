package com.selverix.d2e.dcom;

import com.selverix.d2e.util.BitUtility;
import com.selverix.d2e.util.compress.BitReader;
import com.selverix.d2e.util.compress.BitWriter;
import com.selverix.d2e.util.compress.Group4;
import com.selverix.d2e.util.compress.Packbits;
import com.selverix.d2e.transform.component.tif.generator.parm.BitFillOrderEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
  * <p>Generates TIFF document based on parameters and page data</p>
  */
public class TiffWriter {

  // ------------------------------------------------------------------------------
  // constants
  // ------------------------------------------------------------------------------
  private static final DebugContext m_dcTiffWriter =
    Debug.getDC("com.selverix.d2e.transform.TiffWriter");

  private static final DebugContext m_dcAddPage =
    Debug.getDC("com.selverix.d2e.transform.tif.generator.TiffGenerator.addPage");

  private static final DebugContext m_dcCloseTiffWriter =
    Debug.getDC("com.selverix.d2e.transform.tif.generator.TiffGenerator.TiffWriter.close");

  private static final DebugContext m_dcWriteTiffHeader =
    Debug.getDC("com.selverix.d2e.transform.tif.generator.TiffGenerator.writeTiffHeader");

  private static final DebugContext m_dcOpen =
    Debug.getDC("com.selverix.d2e.transform.tif.generator.TiffGenerator.open");

  private static final DebugContext m_dcClose =
    Debug.getDC("com.selverix.d2e.transform.tif.generator.TiffGenerator.close");

  // ------------------------------------------------------------------------------
  // member variables
  // ------------------------------------------------------------------------------
  private byte m_status;
  private TiffWriterParm m_parms;
  private OutputStream m_output;
  private byte[] m_pageBytes;
  private byte[] m_bytesOut;
  private int m_totalStripSize;
  private byte[] m_pageStore;
  private int m_pageCount;
  private TiffIfdCollection m_ifdCollection;
  private TiffIfd[] m_ifds;
  private int m_ifdCount;
  private int m_nextIfdOffset;
  private int m_width;
  private int m_height;
  private int m_offset;
  private BitWriter m_bitWriter;

  // ------------------------------------------------------------------------------
  // constants
  // -----------------------------------------------------------------------------

  private static final byte BIG_ENDIAN = 0;
  private static final byte LITTLE_ENDIAN = 1;
  /**
   * Number of entries writeTiffPage adds when FILLORDER is included. m_ifds is sized to this, so
   * adding an entry means raising it.
   */
  private static final byte MAX_IFD_COUNT = 17;
  private static final String BITOUT_VERSION = "1.1";
  private static final int TYPE_II = 18761;  // "II"
  private static final int TYPE_MM = 19789;   // "MM"
  private static final byte TIFF_COMPRESS_NONE = 1;
  private static final byte TIFF_COMPRESS_G31D = 2;
  private static final byte TIFF_COMPRESS_G32D = 3;
  private static final byte TIFF_COMPRESS_G4 = 4;
  private static final byte TIFF_COMPRESS_LZW = 5;
  private static final byte TIFF_COMPRESS_PACKBITS = 6;
  private static final int UNCOMPRESSED = 1;
  private static final int CCITT31D = 2;
  private static final int CCITT32D = 3;
  private static final int CCITT4 = 4;
  private static final int LZW_COMPRESSION = 5;
  private static final int PACK_BITS = 32773;

  public static final byte STATUS_CLOSED = 0;
  public static final byte STATUS_OPEN = 1;

  // ------------------------------------------------------------------------------
  // public constructors
  // ------------------------------------------------------------------------------
  public TiffWriter() {
    m_dcTiffWriter.entry();
    m_ifds = new TiffIfd[MAX_IFD_COUNT];
    m_ifdCollection = new TiffIfdCollection();
    m_status = STATUS_CLOSED;
    m_dcTiffWriter.exit();
  }

  // ------------------------------------------------------------------------------
  // public methods
  // ------------------------------------------------------------------------------
  /**
   * Opens up a new TIFF document
   * @param   TiffWriterParm parm object
   * @param   OutputStream
   */
  public void open(TiffWriterParm parms, OutputStream stream) {
    m_dcOpen.entry();
    if (m_status == STATUS_OPEN) {
      // Reopening first finishes the previous document onto its old stream.
      close();
    }
    m_parms = parms;
    m_output = stream;
    m_pageCount = 0;
    m_pageBytes = null;
    writeTiffHeader();
    m_status = STATUS_OPEN;
    m_dcOpen.exit();
  }

  /**
   * Adds a page to the current TIFF document
   * @param   byte array of TIFF data
   * @param   page width in pixels
   * @param   page height
   * @return  page count in document
   */

  public int addPage(byte[] pageBytes, int width, int height) {
    m_dcAddPage.entry();
    int offset = m_offset;
    try {
      // A page stays pending until another page or close follows. Its next-directory pointer is
      // only known then, so flushPage writes the previous page only from the second page on.
      ++m_pageCount;
      if (m_pageStore != null) {
        flushPage();
      }
      m_width = width;
      m_height = height;
      m_pageBytes = pageBytes;
      writeTiffPage();
    } catch (IOException e) {
      // I/O and Group 4 failures are logged, not thrown. The page is dropped and the returned
      // count excludes it.
      m_dcAddPage.exception(e);
      --m_pageCount;
      m_offset = offset;
      m_pageStore = null;
    } finally {
      m_dcAddPage.exit();
    }
    return m_pageCount;
  }

  /**
   * Closes document and performs cleanup
   */
  public int close() {
    m_dcCloseTiffWriter.entry();
    int count;
    try {
      closeTiff();
    } catch (IOException e) {
      m_dcCloseTiffWriter.exception(e);
    } finally {
      // cleanup variables
      m_pageBytes = null;
      m_bytesOut = null;
      m_totalStripSize = 0;
      m_pageStore = null;

      // Read inside finally so the count is returned even when closeTiff fails. The state is reset
      // and the status set to closed in either case.
      count = m_pageCount;
      m_pageCount = 0;
      m_ifdCount = 0;
      m_nextIfdOffset = 0;
      m_width = 0;
      m_height = 0;
      m_offset = 0;
      m_dcCloseTiffWriter.exit();
      m_status = STATUS_CLOSED;
    }
    return count;
  }

  /**
   * Returns the status of the document
   * @return status
   */

  public byte getStatus() {
    return m_status;
  }

  // ------------------------------------------------------------------------------
  // private methods
  // ------------------------------------------------------------------------------

  /**
   * Writes TIFF header information
   */
  private final void writeTiffHeader() {
    m_dcWriteTiffHeader.entry();
    try {
      m_output.write(TiffHeader.DEFAULT_HEADER.getHeaderBytes());
      // The first directory follows the 8-byte header directly, so all file offsets in this writer
      // start counting here.
      m_offset = 8;
    } catch (IOException e) {
      m_dcWriteTiffHeader.exception(e);
    } finally {
      m_dcWriteTiffHeader.exit();
    }
  }

  /**
   * Creates the TIFF IFD's and writes the data to the document
   */

  private final synchronized void writeTiffPage()
    throws IOException {

    int iCompressType = 0;
    int numberOfStrips = 1;
    byte[] pgarray = null;
    byte[] encoded = null;
    int index = 0;
    // Must match the entries added below: 17 with FILLORDER, 16 without. This is the count written
    // to the file, and m_offset is computed from it.
    int numIfd = MAX_IFD_COUNT;
    int dataOffset = 0;
    int ifd_offset = 0;
    int valueOffset = 0;

    // adjust ifd count based on msb/lsb fill order
    if (m_parms.getBitFillOrder().equals(BitFillOrderEnum.LEFTRIGHT)) {
      numIfd--;
    }

    // get type of compression
    if (m_parms.getCompress().equals(CompressEnum.NONE)) {
      iCompressType = UNCOMPRESSED;
    } else if (m_parms.getCompress().equals(CompressEnum.GROUP31D)) {
      iCompressType = CCITT31D;
    } else if (m_parms.getCompress().equals(CompressEnum.GROUP4)) {
      iCompressType = CCITT4;
    } else if (m_parms.getCompress().equals(CompressEnum.PACKBITS)) {
      iCompressType = PACK_BITS;
    } else {
      iCompressType = CCITT4;
    }

    // Rounds up to whole bytes, e.g. a width of 1700 gives 213 bytes per row.
    int bytes_per_row = (m_width + 7)/8;
    // One strip holds the whole page.
    int rows_per_strip = m_height;

    // the IFD value counts use the unpadded string lengths,
    // the offsets advance by the padded lengths

    /* set the techinfo field -- binary "**" followed by null */
    String techinfo = "**" +  (char)0;
    // "**" plus the null is 3 characters. The count stays 3 and the stored length is padded to 4.
    int len1 = techinfo.length();
    int techinfoCount = len1;
    if ((len1 % 2) != 0 ) { /* pad to even number */
      techinfo += (char)0;
      len1++;
    }
    // 19 characters including the null, so the count is 19 and the stored length is 20.
    String software = "Example Corp - " + BITOUT_VERSION + (char)0;
    int len2 = software.length();
    int softwareCount = len2;
    if ((len2 % 2) != 0) { /* pad it out to even number */
      software += (char)0;
      len2++;
    }
    String datetimestr =
      new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(new java.util.Date()) + (char)0;
    int len3 = datetimestr.length();
    int datetimeCount = len3;

    if ((len3 % 2) != 0) {
      datetimestr += (char)0;
      len3++;
    }

    /* compute directory offset  */
    /* 2 for the number of IFD's */
    m_offset += 2 + (numIfd * 12) + 4;
    // assign value offsets for arrays that store > 4 bytes of data into the IFD tag
    ifd_offset = m_offset;

    // write out the IFD entries into the array
    m_ifds[index++] = m_ifdCollection.getIfd(
      TiffIfdCollection.NEWSUBFILETYPE, 1, 0);

    m_ifds[index++] = m_ifdCollection.getIfd(
      TiffIfdCollection.IMAGEWIDTH, 1, m_width);

    m_ifds[index++] = m_ifdCollection.getIfd(
      TiffIfdCollection.IMAGELENGTH, 1, m_height);

    // SubStandard CCITT G4 has bitspersample = 1
    m_ifds[index++] = m_ifdCollection.getIfd(TiffIfdCollection.BITSPERSAMPLE, 1, 1);

    m_ifds[index++] = m_ifdCollection.getIfd(TiffIfdCollection.COMPRESSION, 1, iCompressType);
    m_ifds[index++] = m_ifdCollection.getIfd(TiffIfdCollection.PHOTOMETRICRICHINTERPRETATION, 1, 0);
    if (!m_parms.getBitFillOrder().equals(BitFillOrderEnum.LEFTRIGHT)) {
      m_ifds[index++] = m_ifdCollection.getIfd(
        TiffIfdCollection.FILLORDER, 1, TIFF_COMPRESS_G31D);
    }

    // char pointer
    m_ifds[index++] = m_ifdCollection.getIfd(TiffIfdCollection.DCUMENTNAME, techinfoCount, ifd_offset);
    // The value area is laid out as document name, XRESOLUTION (8), YRESOLUTION (8), software,
    // date. This must stay in the same order as the copy into m_pageStore below.
    ifd_offset += len1; //save this value for further reference


    // use fast strips, by setting rows per strip to rows per page
    m_ifds[index] = m_ifdCollection.getIfd(TiffIfdCollection.STRIPOFFSETS, numberOfStrips, 0);
    int strip_offset_index = index;

    index++;
    m_ifds[index++] = m_ifdCollection.getIfd(TiffIfdCollection.SAMPLESPERPIXEL, 1, 1);

    // use fast strips, by setting rows per strip to rows per page
    // assumes rows_per_strip is all rows per page

    m_ifds[index++] = m_ifdCollection.getIfd(TiffIfdCollection.ROWSPERSTRIP, 1, rows_per_strip);
    m_ifds[index] = m_ifdCollection.getIfd(TiffIfdCollection.STRIPBYTECOUNTS, numberOfStrips, 0);

    int strip_counts_index = index;
    index++;
    // Each resolution is a rational of 8 bytes stored in the value area.
    m_ifds[index++] = m_ifdCollection.getIfd(TiffIfdCollection.XRESOLUTION, 1, ifd_offset);
    ifd_offset += 8; //save this value for further reference
    m_ifds[index++] = m_ifdCollection.getIfd(TiffIfdCollection.YRESOLUTION, 1, ifd_offset);
    ifd_offset += 8; //save this value for further reference
    // Passes the number 2 as the resolution unit.
    m_ifds[index++] = m_ifdCollection.getIfd(TiffIfdCollection.RESOLUTIONUNIT, 1, TIFF_COMPRESS_G31D);
    m_ifds[index++] = m_ifdCollection.getIfd(TiffIfdCollection.SOFTWARE, softwareCount,  ifd_offset);

    ifd_offset += len2; //save this value for further reference
    m_ifds[index++] = m_ifdCollection.getIfd(TiffIfdCollection.DATETIME, datetimeCount,  ifd_offset);

    ifd_offset += len3; //save this value for further reference
    m_offset = ifd_offset;

    // encode as G4
    if (m_parms.getCompress().equals(CompressEnum.GROUP4)) {
      BitWriter writer = new BitWriter(1000);
      BitReader reader =
        new BitReader(m_pageBytes, 0, m_pageBytes.length);
      Group4 group4 = new Group4();
      bytes_per_row = (m_width + 7)/8;
      try {
        group4.compress(reader, writer, m_width, m_height, bytes_per_row, null);
      } catch (Exception ex) {
        // Wrapped as IOException so addPage logs it like any write failure.
        throw new IOException("error happened during group4 compression: "
                        + ex.getLocalizedMessage());
      }
      m_bytesOut = writer.getBufferClone();
    } else if (m_parms.getCompress().equals(CompressEnum.GROUP31D)) {
      // CCITT modified Huffman (compression 2): Group 3 one-dimensional rows, each byte aligned
      m_bytesOut = Group4.encodeRle(m_pageBytes, m_width, m_height);
    } else if (m_parms.getCompress().equals(CompressEnum.PACKBITS)) {
      // encode each row with PackBits
      bytes_per_row = (m_width + 7)/8;
      ByteArrayOutputStream packed = new ByteArrayOutputStream();
      for (int row = 0; row < m_height; row++)
        Packbits.encodeRow(m_pageBytes, row * bytes_per_row, bytes_per_row, packed);
      m_bytesOut = packed.toByteArray();
    } else {
      // Shares the caller's array. The bit reversal later copies into a new array rather than
      // changing it.
      m_bytesOut = m_pageBytes;
    }

    // get size of stripe
    int size_of_stripe = m_bytesOut.length;

    /* account for padding odd data length */
    if ((ifd_offset % 2) != 0) {
      ifd_offset++;
    }

    // set the offset of the main stripe
    m_ifds[strip_offset_index].setValueOffset(ifd_offset);
    m_ifds[strip_counts_index].setValueOffset(size_of_stripe);

    // adjust offset for data
    m_offset = ifd_offset;
    // m_offset becomes the next page's directory position: the end of the strip, rounded up to
    // even below.
    m_offset += size_of_stripe;

    // adjust offset
    if ((size_of_stripe % 2)!=0) {
      ++m_offset;
    }

    // write out the number of ifd's
    m_output.write(intToByteArray(numIfd, 2, LITTLE_ENDIAN));

    writeIfdArray(numIfd);

    // write out metadata
    m_pageStore = new byte[techinfo.length() + 8 + 4 + 4 + software.length() +
                          datetimestr.length()];

    int outIndex = 0;
    System.arraycopy(techinfo.getBytes(), 0, m_pageStore, outIndex, techinfo.length());
    outIndex+=techinfo.length();

    byte[] dpi_b = this.intToByteArray(m_parms.getFinalDpi(), 4, LITTLE_ENDIAN);
    // Denominator 1, so the resolution is finalDpi/1, e.g. 300/1. The same pair serves X and Y.
    byte[] dpi_e = this.intToByteArray(1, 4, LITTLE_ENDIAN);

    // add x/y dpi data
    System.arraycopy(dpi_b, 0, m_pageStore, outIndex, 4);
    outIndex+=4;
    System.arraycopy(dpi_e, 0, m_pageStore, outIndex, 4);
    outIndex+=4;
    System.arraycopy(dpi_b, 0, m_pageStore, outIndex, 4);
    outIndex+=4;
    System.arraycopy(dpi_e, 0, m_pageStore, outIndex, 4);
    outIndex+=4;
    System.arraycopy(software.getBytes(), 0, m_pageStore, outIndex,
      software.length());
    outIndex+=software.length();
    System.arraycopy(datetimestr.getBytes(), 0, m_pageStore, outIndex,
      datetimestr.length());

    m_totalStripSize = size_of_stripe;
  }

  /**
   * Closes out the TIFF document
   */
  private final void closeTiff() throws IOException {
    if (m_pageStore == null) {
      return;
    }
    // A zero next-directory pointer ends the chain after the last page.
    m_output.write(intToByteArray(0, 4, LITTLE_ENDIAN));

    // Reverses the bit order of every byte into a new array before writing.
    if (m_parms.getBitFillOrder().equals(BitFillOrderEnum.RIGHTLEFT)) {
      byte[] toArray = new byte[m_bytesOut.length];
      BitUtility bu = new BitUtility();
      int index = 0;
      while (index < m_totalStripSize) {
        toArray[index] = BitUtility.reverse(m_bytesOut[index]);
        index++;
      }
      m_bytesOut = toArray;
    }
    // write out metadata
    m_output.write(m_pageStore);
    m_output.write(m_bytesOut);
    if ((m_totalStripSize % 2) != 0) {
      // One zero byte after an odd strip keeps the next directory even, matching the increment in
      // writeTiffPage.
      m_output.write(intToByteArray(0, 1, LITTLE_ENDIAN));
    }
  }

  /**
   * Writes out a TIFF page to the outputstream
   * @throws IOException
   */

  private final void flushPage() throws IOException {
    // Points to where the next directory starts, computed when the previous page was prepared.
    m_output.write(intToByteArray(m_offset, 4, LITTLE_ENDIAN));
    if (m_parms.getBitFillOrder().equals(BitFillOrderEnum.RIGHTLEFT)) {
      byte[] toArray = new byte[m_bytesOut.length];
      BitUtility bu = new BitUtility();
      int index = 0;
      while (index < m_totalStripSize) {
        toArray[index] = BitUtility.reverse(m_bytesOut[index]);
        index++;
      }
      m_bytesOut = toArray;
    }
    // write out metadata
    m_output.write(m_pageStore);
    m_output.write(m_bytesOut);
    if ((m_totalStripSize % 2) != 0) {
      m_output.write(intToByteArray(0, 1, LITTLE_ENDIAN));
    }
  }

  /**
   * Writes the IFD array to the outputstream
   * @param  number of ifd's to write
   * @throws IOException
   */

  private final void writeIfdArray(int ifd_count) throws IOException {

    int index = 0;

    while (index < ifd_count) {
      // Entries are written in the order they were added.
      m_output.write(m_ifds[index].getIfdBytes());
      index++;
    }
  }

  /**
   * Private utility method to convert int's to byte array
   * @param   int value to be converted
   * @param   number of bytes in which to format
   * @param   endian format
   * @return  byte array of data
   */

  private final byte[] intToByteArray(int val, int numbytes, int endian) {
    // numbytes must be 1 to 4, or the shift tables overrun. e.g. 0x1234 with 2 bytes little-endian
    // gives {0x34, 0x12}.
    byte[] returnval = new byte[numbytes];
    int endian_offset_small[] = {0, 8, 16, 24};
    int endian_offset_large[] = {24, 16, 8, 0};
    int[] temp = null;
    if (endian == LITTLE_ENDIAN) {
        temp = endian_offset_small;
    } else {
        temp = endian_offset_large;
    }
    for (int index = 0; index < numbytes; ++index) {
      returnval[index] = (byte)(val >>> (temp[index]));
    }
    return returnval;
  }

}
