/*
 * Parses the image-encoding parameter of an IPD record into a compression code, a recording id and
 * an optional bit order, and later turns the compression code into a matching decoder. The
 * constructor reads fixed byte offsets and checks each value against an allowed list or range.
 * createDecoder then maps the stored code to a CompressedImageData implementation, or to null when
 * no decoding is done or the method is unsupported. toString uses three private lookups to render
 * the fields for logging.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.compress.CompressedImageData;
import com.selverix.d2e.util.compress.Group4ImageData;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.compress.JpegDecoder;
import com.selverix.d2e.util.compress.LzwDecoder;
import com.selverix.d2e.util.compress.RunLengthCompressor2;
import com.selverix.d2e.util.compress.parm.CcittCompressionParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class ImageEncodingField extends IpdBase {

    private static final DebugContext
        debugContext =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.ioca.FunctionSet1011.parseImageEncoding");

    public static final int COMPRESSION_MMR = 0x01;
    public static final int COMPRESSION_NONE = 0x03;
    public static final int COMPRESSION_RL4 = 0x06;
    public static final int COMPRESSION_ABIC_QCODER = 0x08;
    public static final int COMPRESSION_ABIC_CONCATENATED = 0x0A;
    public static final int COMPRESSION_OS2 = 0x0B;
    public static final int COMPRESSION_LZW = 0x0D;
    public static final int COMPRESSION_SOLID_FILL = 0x20;

    public static final int COMPRESSION_G3MH = 128;
    public static final int COMPRESSION_G3MR = 129;
    public static final int COMPRESSION_G4MMR = 130;
    public static final int COMPRESSION_JPEG = 131;

    public int compression;
    public int recordingId;
    public int bitOrder;

    /**
     * Allowed compression codes; 0x80 to 0x83 are the same values as COMPRESSION_G3MH, G3MR, G4MMR
     * and JPEG (128 to 131). A code handled in createDecoder must also be listed here to pass the
     * constructor's check.
     */
    private int[] compressionValues =
        { 0x01, 0x03, 0x06, 0x08, 0x0A, 0x0B, 0x0D, 0x20, 0x80, 0x81, 0x82, 0x83 };

    //~ Constructors

    public ImageEncodingField(String imageName, AfpRecord ipd) throws BadSfidException {
        super(imageName, ipd);

        DebugContext dc = ImageEncodingField.debugContext;
        dc.entry();

        // Length 2 covers the compression code and the recording id; length 3 adds the bit-order
        // byte read below.
        validateRange("Image Encode Parameter", super.length, 2, 3);
        this.compression = ipd.getUByte(2);
        validateOneOf(
            "Image Compression parameter",
            this.compression,
            compressionValues,
            compressionValues.length);
        this.recordingId = ipd.getUByte(3);
        int[] recValues = { 0x01, 0x04 };
        validateOneOf("IPD recordingID", this.recordingId, recValues, recValues.length);

        // When the field has no bit-order byte, bitOrder keeps its default of 0, which
        // getBitOrderName renders as Left-to-right.
        if (super.length == 3) {
            this.bitOrder = ipd.getUByte(4);
            validateRange("IPD bitOrder", this.bitOrder, 0, 1);

            // A non-zero bit order is only logged; parsing goes on and the value is kept.
            if (this.bitOrder != 0) {
                dc.log(
                    1, "Unsupported bit order 0x"
                        + Integer.toHexString(this.bitOrder).toLowerCase()
                        + "in image (" + super.ideName + ")" );
            }
        }

        dc.exit();
    }

    //~ Methods

    public int getCompression() {
        return compression;
    }

    public int getRecordingId() {
        return recordingId;
    }

    public int getBitOrder() {
        return bitOrder;
    }

    /**
     * Returns a new decoder for the stored compression code; xsize and ysize are used only by the
     * CCITT-family decoders. Null comes back for no compression, for the ABIC and OS2 codes (which
     * are logged), and for solid fill or any other code through default, so callers must test for
     * null and read the compression value to tell these cases apart.
     */
    public CompressedImageData createDecoder(int xsize, int ysize) {
        CompressedImageData returnValue = null;
        switch (compression) {
            case COMPRESSION_NONE :
                returnValue = null;
                break;

            case COMPRESSION_MMR :
                returnValue = new Group4ImageData(ImageCompressor.MMR_COMPRESSION, xsize, ysize);
                break;

            // MMR and G4MMR both build Group4ImageData, but G4MMR selects GROUP4_COMPRESSION and
            // passes parameters with decompression option 0 set to true, while MMR uses the
            // three-argument constructor.
            case COMPRESSION_G4MMR :
                CcittCompressionParm decompressParm2 = new CcittCompressionParm();
                decompressParm2.getDecompressOptions().setCcittDeComressionOption(0, true);
                returnValue =
                    new Group4ImageData(
                        ImageCompressor.GROUP4_COMPRESSION,
                        xsize,
                        ysize,
                        decompressParm2);
                break;

            // Both Group 3 variants set option 0 to false and differ only in the 1D or 2D
            // compression constant.
            case COMPRESSION_G3MH :
                CcittCompressionParm decompressParm3 = new CcittCompressionParm();
                decompressParm3.getDecompressOptions().setCcittDeComressionOption(0, false);
                returnValue =
                    new Group4ImageData(
                        ImageCompressor.GROUP31D_COMPRESSION,
                        xsize,
                        ysize,
                        decompressParm3);
                break;

            case COMPRESSION_G3MR :
                CcittCompressionParm decompressParm4 = new CcittCompressionParm();
                decompressParm4.getDecompressOptions().setCcittDeComressionOption(0, false);
                returnValue =
                    new Group4ImageData(
                        ImageCompressor.GROUP32D_COMPRESSION,
                        xsize,
                        ysize,
                        decompressParm4);
                break;

            case COMPRESSION_ABIC_QCODER :
            case COMPRESSION_ABIC_CONCATENATED :
            case COMPRESSION_OS2 :
                returnValue = null;
                debugContext.log(
                    1, "Unsupported compression method"
                        + Integer.toHexString(this.compression).toLowerCase()
                        + "in image (" + super.ideName + ")" );
                break;

            case COMPRESSION_LZW :
                returnValue = new LzwDecoder();
                break;

            case COMPRESSION_JPEG :
                returnValue = new JpegDecoder();
                break;

            case COMPRESSION_RL4 :
                returnValue = new RunLengthCompressor2();
                break;

            // COMPRESSION_SOLID_FILL lands here with no log message and yields null.
            default :
                break;
        }

        return returnValue;
    }

    /**
     * Maps the compression code to a label for toString; a code without a case yields ?.
     */
    private final String getCompressionName() {
        String returnString = "?";
        switch (this.compression) {
            case COMPRESSION_NONE :
                returnString = "NOCOMPRESSION";
                break;

            case COMPRESSION_MMR :
                returnString = "MMR";
                break;

            case COMPRESSION_RL4 :
                returnString = "RL4";
                break;

            case COMPRESSION_LZW :
                returnString = "LZW";
                break;

            case COMPRESSION_ABIC_QCODER :
                returnString = "ABIC_QCODER";
                break;

            case COMPRESSION_ABIC_CONCATENATED :
                returnString = "ABIC_CONCATEBATED";
                break;

            case COMPRESSION_OS2 :
                returnString = "OS2COMPRESSION";
                break;

            case COMPRESSION_SOLID_FILL :
                returnString = "SOLIDFILL";
                break;

            case COMPRESSION_G3MH :
                returnString = "G3MH";
                break;

            case COMPRESSION_G3MR :
                returnString = "G3MR";
                break;

            case COMPRESSION_G4MMR :
                returnString = "G4MMR";
                break;

            case COMPRESSION_JPEG :
                returnString = "JPEG";
                break;

            default :
                break;
        }
        return returnString;
    }

    /**
     * Labels cover 0x01, 0x02, 0x03 and 0xFE; anything else, including the 0x04 that the
     * constructor accepts, yields ?.
     */
    private final String getRecordingName() {
        String returnString = "?";
        switch (this.recordingId) {
            case 0x01 :
                returnString = "RIDIC";
                break;

            case 0x02 :
                returnString = "Bottom-to-Top";
                break;

            case 0x03 :
                returnString = "Unpadded RIDIC";
                break;

            case 0xFE :
                returnString = "ExternalAlogrithim";
                break;

            default :
                break;
        }
        return returnString;
    }

    private final String getBitOrderName() {
        String returnString = "?";
        switch (this.bitOrder) {
            case 0 :
                returnString = "Left-to-right";
                break;

            case 1 :
                returnString = "Right-to-left";
                break;

            default :
                break;
        }
        return returnString;
    }

    /**
     * Builds a string such as Compression=(LZW), Recording=(RIDIC), BitOrder=(Left-to-right) for
     * debug output.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Compression=(");
        buffer.append(getCompressionName());
        buffer.append("), Recording=(");
        buffer.append(getRecordingName());
        buffer.append("), BitOrder=(");
        buffer.append(getBitOrderName());
        buffer.append(")");

        return buffer.toString();
    }
}
