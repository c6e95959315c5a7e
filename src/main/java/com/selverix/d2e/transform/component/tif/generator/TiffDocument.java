/*
 * Turns rendered pages into a little-endian TIFF stream in which each page gets one image file
 * directory (IFD) and a single strip. writePage emits the 8-byte file header and sets the running
 * byte offset to 8. renderPage then, for a page, plans the IFD against that offset, writes the
 * entry count and entries, and buffers the out-of-line values (built by buildHeaderBytes) and the
 * pixel bytes. writeImageData, at the start of the next renderPage, writes those buffers after the
 * link to the next IFD. flushPending does the same with a zero link. IFD entries are shared
 * objects from a TiffIfdCollection2 that are overwritten and patched in place.
 */
package com.selverix.d2e.transform.component.tif.generator;

import com.selverix.d2e.transform.common.DocumentWriter;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.component.tif.generator.parm.BitFillOrderEnum;
import com.selverix.d2e.transform.component.tif.generator.parm.ColorDepthEnum;
import com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParm;
import com.selverix.d2e.util.BitUtility;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A <code>TiffDocument</code> object represents a TIFF document
 */
public class TiffDocument extends GeneratorDocument {
    /*
     * class variables
     */
    // Debugging
    private static final DebugContext debug =
            Debug.getDC("com.selverix.d2e.transform.component.tif.generator.a");
    private static final DebugContext addPageDebug =
            Debug.getDC(
            "com.selverix.d2e.transform.component.tif.generator.TiffDocument.addPage");
    private static final DebugContext writePostambleDebug =
            Debug.getDC(
            "com.selverix.d2e.transform.component.tif.generator.TiffDocument.writePostamble");
    private static final DebugContext writePageDebug =
            Debug.getDC(
            "com.selverix.d2e.transform.component.tif.generator.TiffDocument.writePage");
    private static final DebugContext writePreambleDebug =
            Debug.getDC(
            "com.selverix.d2e.transform.component.tif.generator.TiffDocument.writePreamble");

    private static final byte DEFAULT_FILL_ORDER = 0;
    private static final byte ALT_FILL_ORDER     = 1;

    /** the number of fields in the base IFD */
    private static final byte BASE_IFD_FIELD_COUNT = 17;

    /**
     * Appended to the text written under the Software tag unless the fixed header option is set.
     */
    private static final String VERSION_STRING = "1.1";

    // 2 byte tags that indicate byte ordering.
    private static final int LITTLE_ENDIAN_MARK = 0x4949;
    private static final int BIG_ENDIAN_MARK    = 0x4D4D;
    // fill order constants

    public static final byte FILL_ORDER_LEFT_RIGHT = 0;
    public static final byte FILL_ORDER_RIGHT_LEFT = 1;


    /*
     * instance variables
     */

    // encoding parameters.
    private TiffGeneratorParm parameters;
    // TIFF image.
    private byte[] imageBytes;
    // where TIFF image data will go
    private byte[] pixelBytes;
    /**
     * Length of the buffered strip, set at the end of renderPage; it bounds the bit-reversal loops
     * and decides whether a pad byte follows the strip.
     */
    private int pixelByteCount;
    // header info.
    private byte[] headerBytes;
    /**
     * Supplies the reusable entry objects; each renderPage overwrites their counts and values.
     */
    private TiffIfdCollection2 ifdCollection;
    /**
     * Entries of the IFD being built, in the order they are serialized; slots past the current
     * count can still hold references from an earlier page.
     */
    private TiffIfdEntry[] ifdEntries;

    // strip information.
    private int imageWidth;

    private int imageLength;
    /**
     * Running byte position in the output: where the current IFD starts when renderPage begins,
     * and after it returns, where the next IFD will start.
     */
    private int offset;

    /**
     * Create a <code>TiffDocument</code> object.
     *
     * @param generator the generator that owns the document.
     * @param doc the source document.
     * @param docId the document number.
     * @param theQ the queue handed to the super class.
     */
    public TiffDocument(TiffGenerator generator, XifDocument doc, int docId, ObjectQueue theQ) {
        super(generator, doc, docId, theQ);

        DebugContext cdebug = debug;
        cdebug.entry();

        // Get our encoding parameters.
        parameters  = generator.getParameters();
        // A page needs at most 19 entries (17 base, minus FillOrder when the order is left to
        // right, plus 2 for calibration), so 27 slots leave spare room.
        this.ifdEntries = new TiffIfdEntry[BASE_IFD_FIELD_COUNT + 10];
        this.ifdCollection = new TiffIfdCollection2();

        if (cdebug.isEnabled(9)) {
            cdebug.log(9, toString());
        }
        cdebug.exit();
    }

    @Override
    public String toString () {
        // Nothing is appended, so the result is always empty.
        StringBuffer sb = new StringBuffer ();

        return sb.toString ();
    }

    /**
     * Render a page to the TIFF document.
     *
     * @param output the document writer.
     * @param gpage the page to write.
     */
    @Override
    protected void renderPage(DocumentWriter output, GeneratorPage gpage)
            throws IOException {

        String documentName;

        // A page counts as full colour when the generator's format says so or the page's own
        // colour depth is 3; this same test recurs below and in buildHeaderBytes, and all uses
        // must agree or the sizes stop matching.
        ColorDepthEnum colorDepth = ((TiffGenerator)super.component).getParameters().getTiffFormat().getColorDepth();
        TiffPageWriter pageWriter = (TiffPageWriter)gpage;

        // The page writer supplies the finished image bytes and dimensions; the whole image
        // becomes one strip.
        this.imageBytes =   pageWriter.getImageData();

        this.imageWidth =   pageWriter.getWidth();
        this.imageLength =  pageWriter.getHeight();

        // compute number of IFDs for each page.
        int ifdCount = BASE_IFD_FIELD_COUNT;
        int nextEntry = 0;

        // Must come first: the four bytes it writes are the link field that ends the IFD written
        // by the previous renderPage. It is followed by that page's buffered values and strip.
        if (!pageWriter.isSuppressed())this.writeImageData();

        // no FillOrder entry for left to right fill order.
        if (this.parameters.getBitFillOrder().equals(BitFillOrderEnum.LEFTRIGHT))
            ifdCount--;

        // ifdCount must equal the entries actually added below, because it sizes the IFD in the
        // offset arithmetic; e.g. left-to-right grey gives 16, and full colour with calibration
        // and another fill order gives 19.
        if (colorDepth.equals(ColorDepthEnum.FULLCOLOR) ||
                pageWriter.getColorDepth() == 3)
            if (pageWriter.getCalFunction() != null) ifdCount += 2;

        // Zero-terminated value stored under DocumentName. TIFF string counts include the NUL, and
        // the value is padded to even length so the next out-of-line value starts on a word
        // boundary: length 3 gives count 3 and 4 stored bytes.
        String signature = "**" + (char)0x00;
        int sigLen = signature.length();
        int sigCount = sigLen;
        if (sigLen % 2 != 0) {
            signature += (char)0x00;
            sigLen++;
        }

        // With the fixed header option the Software text and the date are constants, so repeated
        // runs give the same bytes in these fields.
        if (this.parameters.getFixedHeader())
            documentName = "Example Corp." + (char)0x00;
        else {
            documentName = "Example Corp. - " + VERSION_STRING + (char)0x00;
        }
        // Same count-then-pad rule as the signature; e.g. 13 characters plus NUL gives count 14
        // and no pad byte.
        int docNameLen = documentName.length();
        int docNameCount = docNameLen;
        if (docNameLen % 2 != 0) {
            documentName += (char)0x00;
            docNameLen++;
        }

        String dateTime;
        if (this.parameters.getFixedHeader())
            dateTime = "1998:12:12 12:12:12" + (char)0x00;
        else {
            // The pattern yields 19 characters, so with the NUL the count is 20, which is even and
            // gets no pad.
            String formattedDate  = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(new Date());
            dateTime  = formattedDate + (char)0x00;
        }
        int dtLen = dateTime.length();
        int dtCount = dtLen;
        if (dtLen % 2 != 0) {
            dateTime += (char)0x00;
            dtLen++;
        }

        // Reserve the IFD: a 2-byte entry count, 12 bytes per entry and a 4-byte next-IFD link.
        // From offset 8 with 16 entries this gives 8 + 2 + 192 + 4 = 206, where the out-of-line
        // values begin.
        offset += 2;
        offset += (ifdCount * TiffIfdEntry.ENTRY_SIZE) + 4;

        // varOffset walks the out-of-line area. Each value too large for an entry's 4-byte field
        // receives the current varOffset, which then advances by the value's size, in the order
        // buildHeaderBytes lays the values out.
        int varOffset = this.offset;

        nextEntry = 0;
        this.ifdEntries[nextEntry++] = addIfdEntry(TiffIfdCollection2.TAG_NEW_SUBFILE_TYPE, 1, 0);

        this.ifdEntries[nextEntry++] = addIfdEntry(TiffIfdCollection2.TAG_IMAGE_WIDTH, 1, this.imageWidth);
        this.ifdEntries[nextEntry++] = addIfdEntry(TiffIfdCollection2.TAG_IMAGE_LENGTH, 1, this.imageLength);

        int bits2rep = pageWriter.getBitsPerSample();

        if (colorDepth.equals(ColorDepthEnum.FULLCOLOR) ||
                    pageWriter.getColorDepth() == 3) {
            // Three SHORTs take 6 bytes, more than the value field holds, so the entry carries an
            // offset instead.
            this.ifdEntries[nextEntry++] = addIfdEntry(TiffIfdCollection2.TAG_BITS_PER_SAMPLE, 3, varOffset);
            varOffset += 2 * 3; // bytes = number of 2 byte values

            if (pageWriter.getCalFunction() != null) {
                // WhitePoint is two rationals, four 4-byte words or 16 bytes;
                // PrimaryChromaticities below is six rationals or 48 bytes.
                this.ifdEntries[nextEntry++] = addIfdEntry(TiffIfdCollection2.TAG_WHITE_POINT, 2, varOffset);

                varOffset += 4 * 4; //4 4 byte values.

                this.ifdEntries[nextEntry++] = addIfdEntry(TiffIfdCollection2.TAG_PRIMARY_CHROMATICITIES, 6, varOffset);
                varOffset += 4 * 2 * 6; //6 8 byte values. chrom.
            }

        } else this.ifdEntries[nextEntry++] = addIfdEntry(TiffIfdCollection2.TAG_BITS_PER_SAMPLE, 1, bits2rep);


        // Compression and photometric codes are passed through from the page writer unchanged.
        int compType = pageWriter.getCompression();
        this.ifdEntries[nextEntry++] = addIfdEntry(TiffIfdCollection2.TAG_COMPRESSION, 1, compType);

        int photo = pageWriter.getPhotometric();
        this.ifdEntries[nextEntry++] = addIfdEntry(TiffIfdCollection2.TAG_PHOTOMETRIC_INTERPRETATION, 1, photo);
        // Must test the same condition as the ifdCount decrement above, or the final count check
        // fails.
        if (!this.parameters.getBitFillOrder().equals(BitFillOrderEnum.LEFTRIGHT))
                this.ifdEntries[nextEntry++] = addIfdEntry(TiffIfdCollection2.TAG_FILL_ORDER, 1, 2);
        // DocumentName points at the signature string; the count covers its NUL but not its pad
        // byte.
        this.ifdEntries[nextEntry++] = addIfdEntry(TiffIfdCollection2.TAG_DOCUMENT_NAME, sigCount, varOffset);
        varOffset += sigLen;

        // StripOffsets and StripByteCounts start at 0 and are patched further down, once the strip
        // position and length are known. The references are kept so the patch lands before
        // writeIfdEntries serializes these shared entries.
        this.ifdEntries[nextEntry] = addIfdEntry(TiffIfdCollection2.TAG_STRIP_OFFSETS, 1, 0);
        TiffIfdEntry ifdStripOffs = this.ifdEntries[nextEntry++];

        if (colorDepth.equals(ColorDepthEnum.FULLCOLOR) ||
                    pageWriter.getColorDepth() == 3) this.ifdEntries[nextEntry++] =
                addIfdEntry(TiffIfdCollection2.TAG_SAMPLES_PER_PIXEL, 1, 3);
        else this.ifdEntries[nextEntry++] =
                addIfdEntry(TiffIfdCollection2.TAG_SAMPLES_PER_PIXEL, 1, 1);

        // RowsPerStrip equals the image height, so one strip holds the whole page.
        int rsVal = this.imageLength;
        this.ifdEntries[nextEntry++] = addIfdEntry(TiffIfdCollection2.TAG_ROWS_PER_STRIP, 1, rsVal);

        this.ifdEntries[nextEntry] = addIfdEntry(TiffIfdCollection2.TAG_STRIP_BYTE_COUNTS, 1, 0);
        TiffIfdEntry ifdStripByteCounts = this.ifdEntries[nextEntry++];

        // Each resolution is one rational, two 4-byte words.
        this.ifdEntries[nextEntry++] = addIfdEntry(TiffIfdCollection2.TAG_X_RESOLUTION, 1, varOffset);
        varOffset += 4 * 2;
        this.ifdEntries[nextEntry++] = addIfdEntry(TiffIfdCollection2.TAG_Y_RESOLUTION, 1, varOffset);
        varOffset += 4 * 2;

        // Unit 2 is inches in TIFF, matching the dpi values buildHeaderBytes stores.
        this.ifdEntries[nextEntry++] = addIfdEntry(TiffIfdCollection2.TAG_RESOLUTION_UNIT, 1, 2);
        // Software points at documentName, which follows the two resolution rationals in the
        // out-of-line area.
        this.ifdEntries[nextEntry++] = addIfdEntry(TiffIfdCollection2.TAG_SOFTWARE, docNameCount, varOffset);
        varOffset += docNameLen;

        this.ifdEntries[nextEntry++] = addIfdEntry(TiffIfdCollection2.TAG_DATE_TIME, dtCount, varOffset);
        // start placing data.
        varOffset += dtLen;
        // varOffset now stands just past the date, the end of the out-of-line area.
        this.offset = varOffset;

        this.pixelBytes = imageBytes;

        // set up the offset for the pixel data.
        if (this.offset % 2 != 0) offset++; // pad it out
        // After aligning to even (e.g. 287 becomes 288), offset is where the strip is recorded to
        // start.
        ifdStripOffs.setValue(this.offset);

        // varOffset is reused for the strip length, which is also kept in pixelByteCount below.
        varOffset = this.pixelBytes.length;
        ifdStripByteCounts.setValue(varOffset);
        // Stepping past the strip and aligning again gives where the next IFD begins;
        // writeImageData or flushPending writes this value as the link.
        this.offset += varOffset;

        if (this.offset % 2 != 0) offset++; 

        // ifdCount sized the IFD in the offset math, so if it differs from the entries added,
        // every recorded offset would be wrong; the page is rejected instead.
        if (ifdCount != nextEntry)
                throw new RuntimeException("TiffDocument.writePage: write TIFF IFD Error");

        // The IFD goes out now: a 2-byte little-endian count, then each 12-byte entry. Its 4-byte
        // link is left for the next writeImageData or flushPending.
        this.outputStream.write(this.toBytes(nextEntry, 2, 1));
        this.writeIfdEntries(nextEntry);

        // The out-of-line values are built after the IFD and kept until they are written after the
        // link.
        this.buildHeaderBytes(gpage, colorDepth, signature, documentName, dateTime);
        this.pixelByteCount = varOffset;
    }
    /**
     * Write the document postamble.
     */
    @Override
    protected void flushPending() throws IOException {
        DebugContext cdebug = writePostambleDebug;
        cdebug.entry();

        // A zero link marks the IFD from the last renderPage as the final one.
        this.outputStream.write(this.toBytes(0, 4, 1));

        // For right-to-left order each byte goes through BitUtility.reverse into a new array,
        // leaving the page writer's array as it was.
        if (this.parameters.getBitFillOrder().equals(BitFillOrderEnum.RIGHTLEFT)) {
            byte[] strip = new byte[this.pixelBytes.length];

            new BitUtility();
            for (int x = 0; x < this.pixelByteCount; x++) {
                strip[x] = BitUtility.reverse(this.pixelBytes[x]);
            }
            this.pixelBytes = strip;
        }
        this.outputStream.write(this.headerBytes);
        this.outputStream.write(this.pixelBytes);

        // An odd-length strip gets one zero byte, matching the rounding of offset in renderPage.
        if (this.pixelByteCount % 2 != 0) this.outputStream.write(this.toBytes(0, 1, 1));
        cdebug.exit();
    }

    /**
     * Write the document preamble.
     */
    @Override
    protected void writePage(GeneratorPage gpage) throws IOException {
        DebugContext cdebug = writePreambleDebug;
        cdebug.entry();

        // @todo signature should support big endian.
        this.outputStream.write(TiffHeader2.LITTLE_ENDIAN_HEADER.toBytes());
        // The first IFD starts right after the 8-byte header, at the offset the header records;
        // renderPage builds every later offset from this value.
        this.offset = 8;
        cdebug.exit();
    }

    /**
     * Build the bytes that are written between the IFD and the image data.
     *
     * @param gpage the page being written.
     */
    private final void buildHeaderBytes(GeneratorPage gpage,
            ColorDepthEnum colorDepth,
            String signature, 
            String documentName,
            String dateTime)
            throws IOException {
        
        TiffPageWriter pageWriter = (TiffPageWriter)gpage;

        // Values must be laid out in the same order and sizes renderPage assigned offsets: bits
        // per sample, white point, chromaticities, signature, X and Y resolution, Software text,
        // date.
        int pos = 0;
        // Allocate a buffer for all of the extra stuff that has to go in the
        // strip before the image.

        int extraLen = signature.length();
        // Two resolution rationals of 8 bytes each. The string lengths are already padded, e.g. 4
        // + 16 + 14 + 20 = 54 bytes for grey with a 14-byte name.
        extraLen += 8 + 8;
        extraLen += documentName.length();
        extraLen += dateTime.length();

        if (colorDepth.equals(ColorDepthEnum.FULLCOLOR) ||
                pageWriter.getColorDepth() == 3) {

            // 6 bytes for three bits-per-sample SHORTs; calibration adds 64, 16 for the white
            // point and 48 for the chromaticities.
            extraLen += 2 * 3;

            if (pageWriter.getCalFunction() != null)
                    extraLen += 4 * 2 * 8;
        }

        this.headerBytes = new byte[extraLen];

        if (colorDepth.equals(ColorDepthEnum.FULLCOLOR) ||
            pageWriter.getColorDepth() == 3) {

            // add color bits per sample
            byte[] elem = new byte[2];
            // All three samples use the page's bits per sample, so one 2-byte value is copied
            // three times; e.g. 8 gives 08 00 08 00 08 00.
            elem = this.toBytes(pageWriter.getBitsPerSample(), 2, 1);

            for (int x = 0; x < 3; x++) {
                System.arraycopy(elem, 0, this.headerBytes, pos, 2);
                pos += 2;
            }

            // write out the white point calibrated if it exists
            if (pageWriter.getCalFunction() != null) {
                double[] vals = pageWriter.getCalFunction().getWhitePoint();
                byte[] infoFrag = new byte[4];

                // The white point is written as rationals with a denominator of 10000, e.g. 0.3127
                // becomes 3127/10000; x and y are X and Y over X + Y + Z.
                double sum = vals[0] + vals[1] + vals[2];
                // The cast truncates. A zero sum gives NaN, which the cast turns into 0.
                int wp = (int)(vals[0] / sum * 10000.0);
                byte[] tmp = new byte[4];
                tmp = this.toBytes(wp, 4, 1);
                System.arraycopy(tmp, 0, this.headerBytes, pos, tmp.length);
                pos += tmp.length;

                // Each numerator is followed by its fixed denominator 10000.
                wp = 10000;
                tmp = this.toBytes(wp, 4, 1);
                System.arraycopy(tmp, 0, this.headerBytes, pos, tmp.length);
                pos += tmp.length;

                wp = (int)(vals[1] / sum * 10000.0);
                tmp = this.toBytes(wp, 4, 1);
                System.arraycopy(tmp, 0, this.headerBytes, pos, tmp.length);
                pos += tmp.length;

                wp = 10000;
                tmp = this.toBytes(wp, 4, 1);
                System.arraycopy(tmp, 0, this.headerBytes, pos, tmp.length);
                pos += tmp.length;

                // chromaticity values.
                vals = toChromaticities(pageWriter.getCalFunction());
                infoFrag = new byte[4];

                // Chromaticities use denominator 1000, so 0.64 becomes 640/1000; the six rationals
                // fill the 48 bytes reserved.
                for (int x = 0; x < vals.length; x++) {
                    wp = (int)( vals[x] * 1000.0 );
                    tmp = this.toBytes(wp, 4, 1);
                    System.arraycopy(tmp, 0, this.headerBytes, pos, tmp.length);

                    pos += tmp.length;

                    tmp = this.toBytes(1000, 4, 1);
                    System.arraycopy(tmp, 0, this.headerBytes, pos, tmp.length);

                    pos += tmp.length;
                }
            }
        }
        // Put in filename.
        byte[] buf = signature.getBytes("US-ASCII");
        // The strings are ASCII, so the character length equals the encoded length; the padding
        // NUL is part of the string and is copied too.
        System.arraycopy(buf, 0, this.headerBytes, pos, signature.length());
        pos += signature.length();

        // Put in resolution.
        int[] res = {pageWriter.getHorizontalDpi(), pageWriter.getVerticalDpi()};

        // X then Y, each dpi over 1, e.g. 300 dpi becomes 300/1.
        for (int x = 0; x < res.length; x++) {
            byte[] tmp = toBytes(res[x], 4, 1);
            System.arraycopy(tmp, 0, this.headerBytes, pos, tmp.length);
            pos += tmp.length;

            // denominator of 1
            tmp = toBytes(1, 4, 1);
            System.arraycopy(tmp, 0, this.headerBytes, pos, tmp.length);

            pos += tmp.length;
        }
        buf = documentName.getBytes("US-ASCII");
        System.arraycopy(buf, 0, headerBytes, pos, documentName.length());
        pos += documentName.length();

        buf = dateTime.getBytes("US-ASCII");
        // The date is the last value, so pos needs no further update.
        System.arraycopy(buf, 0, headerBytes, pos, dateTime.length());
    }

    /**
     * Derives the TIFF PrimaryChromaticities (red x, red y, green x, green y, blue x, blue y) from
     * the CalRGB matrix, whose rows are the X, Y and Z of the red, green and blue primaries: each
     * primary's x is X / (X + Y + Z) and its y is Y / (X + Y + Z).
     */
    private static final double[] toChromaticities(com.selverix.d2e.transform.component.pdf.parser.res.CalRgb cal) {
        // A row that sums to zero gets 0 for both coordinates instead of NaN; e.g. row (0.4124,
        // 0.2126, 0.0193) sums to 0.6443, giving x about 0.640 and y about 0.330.
        double[] m = cal.getMatrix();
        double[] result = new double[6];
        for (int i = 0; i < 3; i++) {
            double sum = m[i * 3] + m[i * 3 + 1] + m[i * 3 + 2];
            result[i * 2] = sum == 0.0 ? 0.0 : m[i * 3] / sum;
            result[i * 2 + 1] = sum == 0.0 ? 0.0 : m[i * 3 + 1] / sum;
        }
        return result;
    }

    /**
     * Write a single encoded page.
     *
     */
    private final void writeImageData()
            throws java.io.IOException {

        // Ends the IFD written by the previous renderPage. At this point this.offset is where the
        // IFD about to be written starts.
        this.outputStream.write(this.toBytes(this.offset, 4, 1));
        // The reversed array replaces pixelBytes, and renderPage then reloads pixelBytes with the
        // new page's image, so each strip is converted only once.
        if (this.parameters.getBitFillOrder().equals(BitFillOrderEnum.RIGHTLEFT)) {
            byte[] strip = new byte[this.pixelBytes.length];
            new BitUtility();

            for (int x = 0; x < this.pixelByteCount; x++) {
                strip[x] = BitUtility.reverse(this.pixelBytes[x]);
            }
            this.pixelBytes = strip;
        }
        this.outputStream.write(this.headerBytes);
        this.outputStream.write(this.pixelBytes);

        // Pads an odd-length strip so the following IFD starts on the even offset renderPage
        // computed.
        if (this.pixelByteCount % 2 != 0) this.outputStream.write(this.toBytes(0, 1, 1));
    }

    /**
     * Write a list of IFD entries to the output stream.
     * @param fieldCount the number of entries to write
     */
    private final void writeIfdEntries(int fieldCount)
            throws IOException {
        // Only the first fieldCount slots are written.
        for (int x = 0; x < fieldCount; x++) {
            this.outputStream.write(this.ifdEntries[x].toBytes());
        }
    }
    
    /**
     * Splits val into bCount bytes. byteOrder 1 uses shifts 0, 8, 16, 24 in turn, giving low byte
     * first, e.g. (0x0102, 2, 1) gives 02 01. A bCount above 4 runs past the shift table. Every
     * call here passes 1.
     */
    private final byte[] toBytes(int val, int bCount, int byteOrder) {

        byte[] buf = new byte[bCount];

        // least significant byte first
        int[] lbo = new int[]{0, 8, 16, 24};

        // most significant byte first
        int[] rbo = new int[]{24, 16, 8, 0};
        int[] mask = lbo;

        // Any other order takes shifts from the most significant end, so a bCount under 4 keeps
        // the high bytes.
        if (byteOrder == 1) mask = lbo;
        else mask = rbo;

        for (int x = 0; x < bCount; x++) {
            buf[x] = (byte)(val >>> mask[x]);
        }
        return buf;
    }

    /**
     * Returns the collection's shared entry for the tag after overwriting its count and value, so
     * two calls for the same tag yield the same object.
     */
    private final TiffIfdEntry addIfdEntry(int tagId, int tagCount, int tagValue) {
        return this.ifdCollection.getEntry(tagId, tagCount, tagValue);
    }

}
