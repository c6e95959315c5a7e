/*
 * Collects the tags and strip bytes recorded for one image page and turns them into a XifPage of
 * image elements. A reader fills the page through the setters and add methods (strip offsets, byte
 * counts, strip data, resolution, compression) before createPage is called. createPage takes one
 * of two paths: with an ImageWrapper source it places the whole decoded image, and without one it
 * builds one image element per strip through createImageElement. createImageElement picks a
 * decoder from the compression code and an image class from samples per pixel, bits per sample and
 * photometric value. Several of these methods also write back to fields such as rowsPerStrip, dpiX
 * and bitsPerSample, so the order of calls changes their results.
 */
package com.selverix.d2e.transform.component.image.parser;

import com.selverix.d2e.transform.component.image.parser.DirectoryEntry.Entry;
import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.Job;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.ImageParserMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.Xif;
import com.selverix.d2e.transform.common.xif.XifCommentElement;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifImagePlacement;
import com.selverix.d2e.transform.common.xif.XifMetaElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.component.tif.generator.parm.HorizontalEnum;
import com.selverix.d2e.transform.component.image.parser.parm.ImageParserParm;
import com.selverix.d2e.transform.component.tif.generator.parm.VerticalEnum;
import com.selverix.d2e.types.IImageMetaElement;
import com.selverix.d2e.util.BitUtility;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.color.ColorMap;
import com.selverix.d2e.util.compress.CompressedImageData;
import com.selverix.d2e.util.compress.DeflateDecoder;
import com.selverix.d2e.util.compress.Group4ImageData;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.compress.JpegDecoder;
import com.selverix.d2e.util.compress.LzwDecoder;
import com.selverix.d2e.util.compress.UnsupportedCompression;
import com.selverix.d2e.util.compress.parm.BitmapCompressionParm;
import com.selverix.d2e.util.compress.parm.CcittCompressionParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.BilevelImage;
import com.selverix.d2e.util.image.BitmapImageWrapper;
import com.selverix.d2e.util.image.BmpImageWriter;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.FourChannelImage;
import com.selverix.d2e.util.image.GifImageWrapper;
import com.selverix.d2e.util.image.GrayscaleImage;
import com.selverix.d2e.util.image.ImageWrapper;
import com.selverix.d2e.util.image.IndexedImage;
import com.selverix.d2e.util.image.PngImageWrapper;
import com.selverix.d2e.util.image.RgbImage;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImagePage {
    private static final DebugContext LOG = Debug.getDC("com.selverix.d2e.transform.component.image.parser.a");

    /**
     * Receives any ParmException raised while createBitmapParm fills a bitmap parameter; the
     * exception is logged and the partly filled parameter is still returned.
     */
    private static final DebugContext BMP_PARM_LOG = Debug.getDC("com.selverix.d2e.transform.component.image.parser.ImagePage.createBmpParm");

    /**
     * With FILL_ORDER_REVERSED, addStripData bit-reverses every byte. The compression constants
     * equal the literal case labels that createImage and createImageElement switch on.
     */
    public static final int FILL_ORDER_NORMAL = 1;
    public static final int FILL_ORDER_REVERSED = 2;
    public static final int COMPRESSION_NONE = 1;
    public static final int COMPRESSION_CCITT_RLE = 2;
    public static final int COMPRESSION_CCITT_T4 = 3;
    public static final int COMPRESSION_CCITT_T6 = 4;
    public static final int COMPRESSION_LZW = 5;
    public static final int COMPRESSION_OJPEG = 6;
    public static final int COMPRESSION_JPEG = 7;
    public static final int COMPRESSION_DEFLATE = 8;
    public static final int COMPRESSION_PACKBITS = 32773;

    private int orientation;
    private int photometricInterpretation;
    /**
     * Equals the literal 44 by which addStripOffset and addStripByteCount enlarge their arrays
     * each time they are full.
     */
    private static final int STRIP_GROWTH_STEP = 44;
    private int rowsPerStrip;
    /**
     * Holds a rows-per-strip value that arrived before the image height was known; setImageHeight
     * resolves it into rowsPerStrip.
     */
    private long rowsPerStripHint;
    private ColorMap colorMap;
    private int fillOrder;
    /**
     * Created on the first addComment call and left null otherwise, so addComments adds nothing
     * for a page without comments.
     */
    private ArrayList comments;
    /**
     * Created lazily like comments; addMetaEntries copies it into a DirectoryEntry.Entry array, so
     * every element added here must be an Entry.
     */
    private ArrayList metadataEntries;
    private boolean dpiRecalculated;
    private int resolutionUnit;
    private int resolutionX;
    private int resolutionY;
    private int dpiX;
    private int dpiY;
    private int bitsPerSample;
    private int imageWidth;
    private int imageHeight;
    private float offsetX;
    private float offsetY;
    private float cropX;
    private float cropY;
    private boolean validateData;
    /**
     * Holds one byte array per strip, in the order addStripData was called. Index i is paired with
     * strip i in every strip loop.
     */
    private ArrayList stripData;
    /**
     * Advanced only by addStripByteCount, yet used as the strip count by createImage, placeOnPage
     * and createPage. Each byte count therefore needs a matching addStripData entry.
     */
    private int stripCount;
    private int compression;
    private long ccittOptions;
    private long predictor;
    private byte[] jpegTables;
    /**
     * Separate from stripCount; it counts offsets stored in stripOffsets and only decides when
     * that array must grow.
     */
    private int stripOffsetCount;
    private long[] stripOffsets;
    private long[] stripByteCounts;
    private boolean hasStripData;
    private int samplesPerPixel;
    private boolean tiled;
    private boolean ignoreDpi;
    private String name;
    private String pageTitle;
    private int documentPageNumber;
    private int filePageNumber;
    private int documentNumber;
    private LogMessageHandler logHandler;
    /**
     * Built on the first strip-path createPage call and kept in the field, so later calls on the
     * same page update the same objects instead of building new ones.
     */
    private CoordSys coordSysX;
    private CoordSys coordSysY;
    private ImageParserParm parm;
    /**
     * Appended as is to every image description and passed to the invalid-dpi message; null or
     * empty adds nothing.
     */
    private String suffix = "";
    private static final int PLANAR_CONTIG = 1;
    private static final int PLANAR_SEPARATE = 2;
    private static final int PLANAR_TILED = 3;
    private static final String TIFF_PAGE_NAME = "TIFF Page";
    private static final String BMP_PAGE_NAME = "BMP Page";
    private static final String JPG_PAGE_NAME = "JPG Page";
    private static final String PNG_PAGE_NAME = "PNG Page";
    private static final String GIF_PAGE_NAME = "GIF Page";
    private static final String IMAGE_PAGE_NAME = "Image Page";
    /**
     * Shared buffer that createImageElement and createPage clear and rebuild before each use, so
     * its content is only valid right after it is filled.
     */
    private StringBuffer descriptionBuffer;
    private int imageIndex;
    private Xif xifFactory;
    private ImageWrapper source;
    private Job job;
    private boolean newDocument;
    private boolean endDocument;

    /**
     * A non-null source sends createPage down the whole-image path and makes isFailed return false
     * even without strip data.
     */
    public void setSource(ImageWrapper source) {
        this.source = source;
    }

    public ImageWrapper getSource() {
        return source;
    }

    /**
     * The job must carry a job record, because the log handler and the Xif factory are read from
     * it here. Both strip arrays start with one slot, and documentPageNumber stays -1 until it is
     * set.
     */
    public ImagePage(int imageIndex, Job job, ImageParserParm parm) {
        this.orientation = 0;
        this.photometricInterpretation = 1;
        this.rowsPerStrip = 0;
        this.dpiRecalculated = false;
        this.imageHeight = 0;
        this.offsetX = 0.0F;
        this.offsetY = 0.0F;
        this.cropX = 0.0F;
        this.cropY = 0.0F;
        this.validateData = false;
        this.descriptionBuffer = new StringBuffer();
        this.imageIndex = imageIndex;
        this.xifFactory = null;
        this.job = job;
        this.logHandler = job.getJobRecord().getMessageHandler();
        this.xifFactory = job.getJobRecord().getXifFactory();
        documentPageNumber = -1;
        tiled = false;
        this.imageIndex = imageIndex;
        stripByteCounts = new long[1];
        stripOffsets = new long[1];
        stripOffsetCount = 0;
        stripCount = 0;
        stripData = new ArrayList();
        this.parm = parm;
    }

    public void setDocumentPageNumber(int documentPageNumber) {
        this.documentPageNumber = documentPageNumber;
    }

    public int getDocumentPageNumber() {
        return documentPageNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColorMap(ColorMap colorMap) {
        this.colorMap = colorMap;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void addComment(String comment) {
        if (comments == null) {
            comments = new ArrayList();
        }
        comments.add(comment);
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getName() {
        return name;
    }

    public void addMetaEntry(IImageMetaElement element) {
        if (metadataEntries == null) {
            metadataEntries = new ArrayList();
        }
        metadataEntries.add(element);
    }

    /**
     * placeOnPage and the strip path of createPage replace both values with computeDpiX and
     * computeDpiY before building elements.
     */
    public void setDpi(int dpi) {
        dpiX = dpi;
        dpiY = dpi;
    }

    public void setPredictor(long predictor) {
        this.predictor = predictor;
    }

    public void setBitsPerSample(int bitsPerSample) {
        this.bitsPerSample = bitsPerSample;
    }

    public void setSamplesPerPixel(int samplesPerPixel) {
        this.samplesPerPixel = samplesPerPixel;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    /**
     * Resolves a pending rows-per-strip hint once the height is known, and only if rowsPerStrip is
     * still 0. For example, a hint of 4000 with height 1000 gives 1000, and a hint of 64 gives 64.
     * With no hint at all, rowsPerStrip stays 0 and is later defaulted to the full height.
     */
    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
        if (rowsPerStrip == 0) {
            if (rowsPerStripHint > this.imageHeight) {
                rowsPerStrip = this.imageHeight;
            } else {
                rowsPerStrip = (int) rowsPerStripHint;
            }
        }
    }

    /**
     * Values above 50 are stored as 0. createPage reads the offset as inches, scaling it by 72000
     * or by dpiX, and treats 0 as "derive the size from pixels and dpi", so 8.5 becomes 612000
     * units.
     */
    public void setOffsetX(float offset) {
        if (offset <= 50.0F) {
            offsetX = offset;
        } else {
            offsetX = 0.0F;
        }
    }

    public void setOffsetY(float offset) {
        if (offset <= 50.0F) {
            offsetY = offset;
        } else {
            offsetY = 0.0F;
        }
    }

    /**
     * Read as inches in createPage: the source path multiplies it by 72000, and the strip path
     * multiplies it by dpiX before converting.
     */
    public void setCropX(float cropX) {
        this.cropX = cropX;
    }

    public void setCropY(float cropY) {
        this.cropY = cropY;
    }

    /**
     * When true, createImageElement decodes each strip immediately and checks its size; failures
     * are only logged, not thrown.
     */
    public void setValidateData(boolean validateData) {
        this.validateData = validateData;
    }

    /**
     * Keeps the bytes between the first two and last two bytes. For example, a 100-byte table
     * yields 96 bytes copied from index 2. An input shorter than 4 bytes yields an empty array, so
     * createImageElement later inserts nothing.
     */
    public void setJpegTables(byte[] tables) {
        // drop the leading and trailing two-byte markers
        jpegTables = new byte[Math.max(tables.length - 4, 0)];
        if (jpegTables.length > 0) {
            System.arraycopy(tables, 2, jpegTables, 0, jpegTables.length);
        }
    }

    /**
     * With reversed fill order, the bytes are bit-reversed in place, which changes the caller's
     * array too. Null or empty data is stored unchanged, and any call, even with null, marks the
     * page as having strip data.
     */
    public void addStripData(byte[] data) {
        if (fillOrder == 2 && data != null && data.length != 0) {
            for (int i = 0; i < data.length; ++i) {
                data[i] = BitUtility.reverse(data[i]);
            }
        }
        stripData.add(data);
        hasStripData = true;
    }

    public boolean hasStripData() {
        return hasStripData;
    }

    public void setCompression(int compression) {
        this.compression = compression;
    }

    public void setCcittOptions(long ccittOptions) {
        this.ccittOptions = ccittOptions;
    }

    /**
     * When the array is full it is copied into one 44 slots longer. The first growth happens on
     * the second offset, going from 1 slot to 45.
     */
    public void addStripOffset(long offset) {
        if (stripOffsetCount >= stripOffsets.length) {
            long[] grown = new long[stripOffsets.length + 44];
            System.arraycopy(stripOffsets, 0, grown, 0, stripOffsets.length);
            stripOffsets = grown;
        }
        stripOffsets[stripOffsetCount++] = offset;
    }

    /**
     * A stored offset of 0 is answered with the uncompressed image size in bytes instead. The size
     * is computed in long arithmetic to avoid int overflow. For example, 100 x 50 pixels with 1
     * sample of 8 bits gives 5000.
     */
    public long getStripOffset(int index) {
        if (stripOffsets[index] == 0L) {
            return (long) imageWidth * (long) imageHeight * (long) samplesPerPixel * (long) bitsPerSample / 8L;
        } else {
            return stripOffsets[index];
        }
    }

    /**
     * Grows like addStripOffset. The counter advanced here is the stripCount that bounds every
     * strip loop.
     */
    public void addStripByteCount(long count) {
        if (stripCount >= stripByteCounts.length) {
            long[] grown = new long[stripByteCounts.length + 44];
            System.arraycopy(stripByteCounts, 0, grown, 0, stripByteCounts.length);
            stripByteCounts = grown;
        }
        stripByteCounts[stripCount++] = count;
    }

    public long getStripByteCount(int index) {
        return stripByteCounts[index];
    }

    public void setTiled(boolean tiled) {
        this.tiled = tiled;
    }

    /**
     * Marks this page as the first page of a document; the translator queues the document start
     * before it.
     */
    public void setNewDocument(boolean newDocument) {
        this.newDocument = newDocument;
    }

    public boolean isFirstPage() {
        return newDocument;
    }

    /**
     * Marks this page as the last page of a document; the translator queues the document end
     * after it.
     */
    public void setEndDocument(boolean endDocument) {
        this.endDocument = endDocument;
    }

    public boolean isLastPage() {
        return endDocument;
    }

    /**
     * A page failed to parse when neither strip data nor a source image was read for it, so there
     * is nothing to translate.
     */
    public boolean isFailed() {
        return !hasStripData && source == null;
    }

    public boolean isTiled() {
        return tiled;
    }

    /**
     * Decodes every strip with one shared decoder and returns a single image. A one-strip page
     * returns that image still holding its compressed data. For several strips, each strip's
     * decoded bytes are appended to a stream and a fresh full-height image is built from them.
     */
    public D2eImage createImage() {
        D2eImage image = this.createEmptyImage();
        Object compressor = null;
        image.setWidth(imageWidth);
        ByteArrayOutputStream stream = null;

        for (int index = 0; index < stripCount; ++index) {
            // Rows for this strip. For example, height 100 with 30 rows per strip gives 30, 30, 30
            // and then 10 for the last strip. A rowsPerStrip of 0 means the whole height is one
            // strip.
            int stripRows = imageHeight - rowsPerStrip * index;
            int rows;
            if (rowsPerStrip != 0) {
                if (stripRows < rowsPerStrip) {
                    rows = stripRows;
                } else {
                    rows = rowsPerStrip;
                }
            } else {
                rows = imageHeight;
            }
            image.setHeight(rows);
            CcittCompressionParm parm;
            // The decoder is created on the first strip and reused; for CCITT and PackBits, later
            // strips reset its columns, rows and decoded flag so it decodes the new strip.
            // Compression 1 and unknown codes leave it null, so the image gets no decoder.
            switch (compression) {
                case 2:
                    if (compressor == null) {
                        parm = new CcittCompressionParm();
                        parm.getDecompressOptions().setCcittDeComressionOption(0L, false);
                        compressor = new Group4ImageData(ImageCompressor.GROUP31D_COMPRESSION, imageWidth, rows, parm);
                    } else {
                        ((Group4ImageData) compressor).setColumns(imageWidth);
                        ((Group4ImageData) compressor).setRows(rows);
                        ((Group4ImageData) compressor).setDecoded(false);
                    }
                    break;
                case 3:
                    if (compressor == null) {
                        parm = new CcittCompressionParm();
                        parm.getDecompressOptions().setCcittDeComressionOption(ccittOptions, false);
                        compressor = new Group4ImageData(ImageCompressor.GROUP32D_COMPRESSION, imageWidth, rows, parm);
                    } else {
                        ((Group4ImageData) compressor).setColumns(imageWidth);
                        ((Group4ImageData) compressor).setRows(rows);
                        ((Group4ImageData) compressor).setDecoded(false);
                    }
                    break;
                case 4:
                    if (compressor == null) {
                        parm = new CcittCompressionParm();
                        parm.getDecompressOptions().setCcittDeComressionOption(0L, true);
                        compressor = new Group4ImageData(ImageCompressor.GROUP4_COMPRESSION, imageWidth, rows, parm);
                    } else {
                        ((Group4ImageData) compressor).setColumns(imageWidth);
                        ((Group4ImageData) compressor).setRows(rows);
                        ((Group4ImageData) compressor).setDecoded(false);
                    }
                    break;
                case 5:
                    if (compressor == null) {
                        compressor = new LzwDecoder();
                    }
                    break;
                case 6:
                    if (compressor == null) {
                        compressor = new JpegDecoder();
                    }
                    break;
                case 7:
                    if (compressor == null) {
                        compressor = new UnsupportedCompression("JPG in TIFF Compression type 7");
                    }
                    break;
                case 8:
                    if (compressor == null) {
                        compressor = new DeflateDecoder(imageWidth, (int) predictor);
                    } else {
                        ((DeflateDecoder) compressor).setColumns(imageWidth);
                    }
                    break;
                case 32773:
                    if (compressor == null) {
                        compressor = new Group4ImageData(ImageCompressor.PACKBITS_COMPRESSION, imageWidth, rows);
                    } else {
                        ((Group4ImageData) compressor).setColumns(imageWidth);
                        ((Group4ImageData) compressor).setRows(rows);
                        ((Group4ImageData) compressor).setDecoded(false);
                    }
            }

            // Only the first strip attaches the decoder; because the same object is reused, later
            // strips decode through it without attaching it again.
            if (index == 0) {
                image.setCompressedData((CompressedImageData) compressor);
            }

            image.setHeight(rows);
            image.setWidth(imageWidth);
            image.setData((byte[]) stripData.get(index));
            // With a single strip, the image is returned as is, without forcing decoding through
            // getRawData.
            if (stripCount <= 1) {
                break;
            }

            if (stream == null) {
                stream = new ByteArrayOutputStream();
            }

            // If decoding a strip fails, that strip's bytes are skipped after logging, so the
            // combined data is shorter than the full height requires.
            try {
                stream.write(image.getRawData());
            } catch (Exception e) {
                logHandler.logSimpleMessage('E', "Exception when uncompress image data!" + e.getLocalizedMessage());
            }
        }

        // The rebuilt image gets the full imageHeight and holds already decoded bytes, with no
        // decoder attached.
        if (stream != null) {
            image = this.createEmptyImage();
            image.setWidth(imageWidth);
            image.setHeight(imageHeight);
            image.setData(stream.toByteArray());
        }
        return image;
    }

    /**
     * Picks the image class the same way createImageElement does, but with zero size and no data;
     * callers set size and data afterwards. One sample per pixel with a bit depth other than 1, 2,
     * 4, 8 or 16, or 1-bit data with a photometric value other than 0, 1 or 3, leaves the result
     * null.
     */
    private final D2eImage createEmptyImage() {
        D2eImage image = null;
        int width = 0;
        int height = 0;
        byte[] data = null;
        switch (samplesPerPixel) {
            case 1:
                switch (bitsPerSample) {
                    case 1:
                        if (photometricInterpretation == 3) {
                            image = new IndexedImage(width, height, bitsPerSample, data);
                            ((IndexedImage) image).setColorMap(colorMap);
                        } else if (photometricInterpretation == 0) {
                            image = new BilevelImage(width, height, data, false);
                        } else if (photometricInterpretation == 1) {
                            image = new BilevelImage(width, height, data, true);
                        }
                        break;
                    case 2:
                    case 4:
                        if (photometricInterpretation == 3) {
                            image = new IndexedImage(width, height, bitsPerSample, data);
                            ((IndexedImage) image).setColorMap(colorMap);
                        } else {
                            image = new GrayscaleImage(width, height, bitsPerSample, data);
                        }
                        break;
                    case 8:
                    case 16:
                        if (photometricInterpretation == 3) {
                            image = new IndexedImage(width, height, bitsPerSample, data);
                            ((IndexedImage) image).setColorMap(colorMap);
                        } else {
                            image = new GrayscaleImage(width, height, bitsPerSample, data);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2:
            default:
                image = new RgbImage(width, height, data);
                break;
            case 3:
                image = new RgbImage(width, height, data);
                break;
            case 4:
                image = new FourChannelImage(width, height, data);
        }

        return image;
    }

    /**
     * Places the strips into a caller-supplied page at (x, y). It adds metadata and comments
     * first, then one element per strip stacked downward. A zero outWidth or outHeight means the
     * converted native size is used. A zero rotation means the rotation is taken from the
     * orientation tag.
     */
    public void placeOnPage(XifPage page, int x, int y, int outWidth, int outHeight, MfctColor color, int rotation) throws SelverixException {
        this.addMetaEntries(page);
        this.addComments(page);
        int width = this.imageWidth;
        int height = this.imageHeight;
        if (rowsPerStrip == 0) {
            rowsPerStrip = imageHeight;
        }

        int stripRows = rowsPerStrip;
        dpiX = this.computeDpiX();
        dpiY = this.computeDpiY();
        // Converts pixel counts at dpiX into output units at 72000 per inch. For example, 300
        // pixels at 300 dpi become 72000.
        CoordSys sys = new CoordSys(imageWidth, imageHeight, dpiX, 72000, 0);
        int convertedWidth = sys.convert(width);
        int convertedHeight = sys.convert(height);
        int convertedStripRows = sys.convert(stripRows);
        if (outWidth == 0) {
            outWidth = convertedWidth;
        }

        if (outHeight == 0) {
            outHeight = convertedHeight;
        }

        // Each strip element gets an equal share of the output height, whatever its row count. For
        // example, outHeight 720000 over 4 strips gives 180000 each.
        int stripHeight = outHeight / stripCount;
        // Orientation 3 maps to 180, 6 to 90 and 8 to 270; any other value maps to 0. A rotation
        // passed by the caller overrides this mapping.
        if (rotation == 0) {
            switch (orientation) {
                case 3:
                    rotation = 180;
                    break;
                case 6:
                    rotation = 90;
                    break;
                case 8:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
            }
        }

        // Converts one strip's height from output units back at the page's scale, giving the
        // vertical step between strips. Strip i is placed at y plus this step times i.
        int stripStep = (new CoordSys(page.getPageSizeX(), page.getPageSizeY(), 72000, dpiX, 0)).convert(convertedStripRows);
        int remainingRows = height;
        int rows = stripRows;

        for (int index = 0; index < stripCount; ++index) {
            byte[] data = (byte[]) stripData.get(index);
            // Once the remaining rows drop below a full strip, the shorter count applies to this
            // and any later strip. For example, 100 rows in strips of 30 give 30, 30, 30 and 10.
            if (remainingRows < stripRows) {
                rows = remainingRows;
            }

            XifImageElement element = this.createImageElement(data, x, sys.convertPointY(stripStep * index) + y, width,
                    rows, outWidth, stripHeight, rotation);
            if (color != null) {
                element.setColor(color);
            }

            page.addImage(element);
            remainingRows -= stripRows;
        }

    }

    /**
     * Builds one image element for one strip: it chooses a decoder from the compression code,
     * wraps the bytes in the matching image class, optionally decodes and checks them, and sets
     * position, output size, rotation and dpi. A bitsPerSample or samplesPerPixel of 0 is written
     * back to the field as 1 and stays that way for later calls.
     */
    final XifImageElement createImageElement(byte[] data, int x, int y, int width, int height,
                                             int outWidth, int outHeight, int rotation) {
        if (bitsPerSample == 0) {
            bitsPerSample = 1;
        }

        if (samplesPerPixel == 0) {
            samplesPerPixel = 1;
        }

        byte[] imageData = data;
        int bitsPerPixel = bitsPerSample * samplesPerPixel;
        Object compressor = null;
        D2eImage image = null;
        switch (compression) {
            case 2:
                CcittCompressionParm rleParm = new CcittCompressionParm();
                rleParm.getDecompressOptions().setCcittDeComressionOption(ccittOptions, false);
                compressor = new Group4ImageData(ImageCompressor.GROUP31D_COMPRESSION, width, height, rleParm);
                break;
            case 3:
                // Bit 0 of the CCITT options selects two-dimensional T.4 coding; when it is clear,
                // the one-dimensional decoder is used.
                int twoDimensional = (int) (ccittOptions & 1L);
                CcittCompressionParm t4Parm = new CcittCompressionParm();
                t4Parm.getDecompressOptions().setCcittDeComressionOption(ccittOptions, false);
                if (twoDimensional == 1) {
                    compressor = new Group4ImageData(ImageCompressor.GROUP32D_COMPRESSION, width, height, t4Parm);
                } else {
                    compressor = new Group4ImageData(ImageCompressor.GROUP31D_COMPRESSION, width, height, t4Parm);
                }
                break;
            case 4:
                CcittCompressionParm t6Parm = new CcittCompressionParm();
                t6Parm.getDecompressOptions().setCcittDeComressionOption(ccittOptions, true);
                compressor = new Group4ImageData(ImageCompressor.GROUP4_COMPRESSION, width, height, t6Parm);
                break;
            case 5:
                // Only predictor 2 gets the LZW decoder that knows width and samples per pixel;
                // every other predictor value uses the plain decoder.
                if (predictor == 2L) {
                    compressor = new LzwDecoder(width, (int) predictor, samplesPerPixel, true);
                } else {
                    compressor = new LzwDecoder();
                }
                break;
            case 6:
                compressor = new JpegDecoder();
                break;
            case 7:
                // skip the APPn marker segments, then insert the shared JPEG tables there
                int insertAt;
                int segmentLength;
                // Walks the segments after the first two bytes. It reads each marker byte and a
                // big-endian length, then jumps by length plus 2 for the marker bytes. For
                // example, a segment at 2 with length 16 moves insertAt to 20. The loop stops at
                // the first marker that is not an APPn segment, or when fewer than 4 bytes remain.
                for (insertAt = 2; insertAt + 3 < data.length; insertAt += segmentLength + 2) {
                    byte marker = data[insertAt + 1];
                    segmentLength = ((data[insertAt + 2] & 255) << 8) + (data[insertAt + 3] & 255);
                    // Signed bytes -32 to -17 are 0xE0 to 0xEF; a marker outside that range ends
                    // the scan, so insertAt points at that segment.
                    if (marker < -32 || marker > -17) {
                        break;
                    }
                }
                // A final jump can land past the end, so insertAt is clamped to keep the three
                // copies inside the array.
                if (insertAt > data.length) {
                    insertAt = data.length;
                }

                // Builds a new array made of the data up to insertAt, then the shared tables, then
                // the rest of the data. Without tables, the strip bytes are decoded unchanged.
                if (jpegTables != null) {
                    imageData = new byte[jpegTables.length + data.length];
                    System.arraycopy(data, 0, imageData, 0, insertAt);
                    System.arraycopy(jpegTables, 0, imageData, insertAt, jpegTables.length);
                    System.arraycopy(data, insertAt, imageData, insertAt + jpegTables.length, data.length - insertAt);
                }
                compressor = new JpegDecoder();
                break;
            case 8:
                compressor = new DeflateDecoder(width, (int) predictor, samplesPerPixel);
                break;
            case 32773:
                compressor = new Group4ImageData(ImageCompressor.PACKBITS_COMPRESSION, width, height);
                ((CompressedImageData) compressor).setCompressionParm(this.createBitmapParm(bitsPerPixel, width, height));
        }

        // One sample per pixel chooses among indexed, bilevel and grayscale classes by bit depth
        // and photometric value; 3 samples or any unlisted count give RGB, and 4 give a
        // four-channel image. An unsupported one-sample combination leaves image null.
        switch (samplesPerPixel) {
            case 1:
                switch (bitsPerSample) {
                    case 1:
                        if (photometricInterpretation == 3) {
                            image = new IndexedImage(width, height, bitsPerSample, imageData);
                            ((IndexedImage) image).setColorMap(colorMap);
                        } else if (photometricInterpretation == 0) {
                            image = new BilevelImage(width, height, imageData, false);
                        } else if (photometricInterpretation == 1) {
                            image = new BilevelImage(width, height, imageData, true);
                        }
                        break;
                    case 2:
                    case 4:
                        if (photometricInterpretation == 3) {
                            image = new IndexedImage(width, height, bitsPerSample, imageData);
                            ((IndexedImage) image).setColorMap(colorMap);
                        } else {
                            image = new GrayscaleImage(width, height, bitsPerSample, imageData);
                        }
                        break;
                    case 8:
                    case 16:
                        if (photometricInterpretation == 3) {
                            image = new IndexedImage(width, height, bitsPerSample, imageData);
                            ((IndexedImage) image).setColorMap(colorMap);
                        } else {
                            image = new GrayscaleImage(width, height, bitsPerSample, imageData);
                        }
                }
                break;
            case 2:
            default:
                image = new RgbImage(width, height, imageData);
                break;
            case 3:
                image = new RgbImage(width, height, imageData);
                break;
            case 4:
                image = new FourChannelImage(width, height, imageData);
        }

        // Clears the decoded flag so the CCITT or PackBits decoder works from this strip's bytes
        // when the image first asks for raw data.
        if (compressor instanceof Group4ImageData) {
            ((Group4ImageData) compressor).setDecoded(false);
        }

        image.setCompressedData((CompressedImageData) compressor);
        image.setMessageHandler(logHandler);
        // Decodes now and needs at least width x bits x samples x height bits. For example, 100 x
        // 10 pixels at 1 bit need 1000 bits, so at least 125 bytes. On success, the image takes
        // the decoded bytes and is marked uncompressed, so it is not decoded again. On failure,
        // only a log entry is written.
        if (validateData) {
            try {
                String error = null;
                byte[] rawData = image.getRawData();
                if (rawData == null) {
                    error = "no raw image data return, errors happened during decompress ! ";
                } else {
                    int requiredBits = image.getWidth() * image.getBitsPerSample() * image.getSamplesPerPixel() * image.getHeight();
                    if (rawData.length << 3 >= requiredBits) {
                        image.setData(rawData);
                        image.markUncompressed();
                    } else {
                        error = "Image buffer size error. " + requiredBits + " bits required, only "
                                + (rawData.length << 3) + " bits available";
                    }
                }

                if (error != null) {
                    logHandler.logSimpleMessage('E', error);
                }
            } catch (IOException e) {
                logHandler.logSimpleMessage('E', "Exceptione when uncompress image data!" + e.getLocalizedMessage());
            }
        }

        // The description identifies the strip by file page, document and document page, followed
        // by any suffix.
        descriptionBuffer.setLength(0);
        descriptionBuffer.append("Input for filePageNumber ");
        descriptionBuffer.append(filePageNumber);
        descriptionBuffer.append(" document ");
        descriptionBuffer.append(documentNumber);
        descriptionBuffer.append(" page ");
        descriptionBuffer.append(documentPageNumber);
        if (suffix != null && suffix.length() > 0) {
            descriptionBuffer.append(suffix);
        }

        image.setDescription(descriptionBuffer.toString());
        XifImageElement element = new XifImageElement(x, y, outWidth, outHeight, image);
        element.setRotationAngle(rotation);
        element.setDpi(dpiX, dpiY);
        element.setName(image.getName());
        return element;
    }

    /**
     * Fills a bitmap parameter with bits per pixel, columns and rows for the PackBits decoder. If
     * a setter rejects a value, the parameter keeps whatever was set before the failure.
     */
    private final BitmapCompressionParm createBitmapParm(int bpp, int columns, int rows) {
        BitmapCompressionParm parm = new BitmapCompressionParm();

        try {
            parm.setBpp(bpp);
            parm.setColumns(columns);
            parm.setRows(rows);
        } catch (ParmException e) {
            BMP_PARM_LOG.exception(e);
        }

        return parm;
    }

    /**
     * Creates the page for this image. With a source, it sizes the page from the image and the
     * sizing options, then adds one validated image element, throwing if validation finds
     * problems. Without a source, it sizes the page from the TIFF resolution and adds one element
     * per strip.
     */
    public XifPage createPage() throws SelverixException {
        XifPage page = this.xifFactory.createXifPage(filePageNumber);
        page.setDocumentPageNumber(documentPageNumber);
        String title;
        if (source != null) {
            // A title set with setPageTitle wins; otherwise the wrapper's class chooses a default
            // name, with "Image Page" for any class not listed.
            if (pageTitle == null) {
                if (source instanceof BmpImageWriter) {
                    title = "BMP Page";
                } else if (source instanceof BitmapImageWrapper) {
                    title = "JPG Page";
                } else if (source instanceof PngImageWrapper) {
                    title = "PNG Page";
                } else if (source instanceof GifImageWrapper) {
                    title = "GIF Page";
                } else {
                    title = "Image Page";
                }
            } else {
                title = pageTitle;
            }

            page.setName(title);
            // A source reporting zero or negative dpi is treated as 96 dpi on that axis.
            int xPixelsPerInch = 96;
            int yPixelsPerInch = 96;
            D2eImage rawImage = source.getImage();
            if (source.getDpiX() > 0) {
                xPixelsPerInch = source.getDpiX();
            }

            if (source.getDpiY() > 0) {
                yPixelsPerInch = source.getDpiY();
            }

            // Crop values are inches here and become the drawing position in units at 72000 per
            // inch. For example, 0.5 becomes 36000.
            int drawX = (int) (cropX * 72000.0F);
            int drawY = (int) (cropY * 72000.0F);
            int imageWidthPoints = (int) (offsetX * 72000.0F);
            int imageHeightPoints = (int) (offsetY * 72000.0F);
            // With no offset, the size comes from pixels and dpi. For example, 960 pixels at 96
            // dpi give 720000 units.
            if (imageWidthPoints == 0) {
                imageWidthPoints = source.getWidth() * 72000 / xPixelsPerInch;
            }

            if (imageHeightPoints == 0) {
                imageHeightPoints = source.getHeight() * 72000 / yPixelsPerInch;
            }

            int pageWidth = imageWidthPoints;
            int pageHeight = imageHeightPoints;
            int positionX = drawX;
            int positionY = drawY;
            // Only an enabled and valid sizing option changes the page. A page width or height of
            // 0 keeps the image size. Otherwise the image is aligned horizontally and vertically
            // inside the given page, with left and top as the defaults.
            if (parm.getSizingOptions().getEnable() && parm.getSizingOptions().isValid()) {
                pageWidth = parm.getSizingOptions().getPageWidth();
                pageHeight = parm.getSizingOptions().getPageHeight();
                if (pageWidth != 0 && pageHeight != 0) {
                    if (parm.getSizingOptions().getPosition().getHorizontal().equals(HorizontalEnum.CENTER)) {
                        // Centring divides the spare space in two. For example, a 612000-wide page
                        // with a 480000-wide image gives x = 66000.
                        positionX = (pageWidth - imageWidthPoints) / 2;
                    } else if (parm.getSizingOptions().getPosition().getHorizontal().equals(HorizontalEnum.RIGHT)) {
                        positionX = pageWidth - imageWidthPoints;
                    } else {
                        positionX = 0;
                    }

                    if (parm.getSizingOptions().getPosition().getVertical().equals(VerticalEnum.CENTER)) {
                        positionY = (pageHeight - imageHeightPoints) / 2;
                    } else if (parm.getSizingOptions().getPosition().getVertical().equals(VerticalEnum.BOTTOM)) {
                        positionY = pageHeight - imageHeightPoints;
                    } else {
                        positionY = 0;
                    }
                } else {
                    pageWidth = imageWidthPoints;
                    pageHeight = imageHeightPoints;
                }

                // a page smaller than the image falls back to the unsized layout
                if (pageWidth < imageWidthPoints || pageHeight < imageHeightPoints) {
                    pageWidth = imageWidthPoints;
                    pageHeight = imageHeightPoints;
                    positionX = drawX;
                    positionY = drawY;
                }
            }

            page.setPageSizeX(pageWidth);
            page.setPageSizeY(pageHeight);
            // Validation is always on here, so addImageToPage throws for any image that fails to
            // decode fully or logs warnings.
            boolean validate = true;
            descriptionBuffer.setLength(0);
            descriptionBuffer.append("Input for filePageNumber ");
            descriptionBuffer.append(filePageNumber);
            descriptionBuffer.append(" document ");
            descriptionBuffer.append(documentNumber);
            descriptionBuffer.append(" page ");
            descriptionBuffer.append(documentPageNumber);
            if (suffix != null && suffix.length() > 0) {
                descriptionBuffer.append(suffix);
            }

            rawImage.setDescription(descriptionBuffer.toString());
            addImageToPage(job, page, rawImage, positionX, positionY, imageWidthPoints, imageHeightPoints,
                    xPixelsPerInch, yPixelsPerInch, validate);
            return page;
        } else {
            // Strip path: the dpi is taken from the resolution tags, falling back to 100 with a
            // logged message. Metadata and comments are added before the strips.
            if (pageTitle == null) {
                title = "TIFF Page";
            } else {
                title = pageTitle;
            }

            page.setName(title);
            dpiX = this.computeDpiX();
            dpiY = this.computeDpiY();
            this.addMetaEntries(page);
            this.addComments(page);
            // Later calls on the same page reuse the two coordinate systems and only update their
            // dpi and input height.
            if (coordSysX == null) {
                coordSysX = new CoordSys(imageWidth, imageHeight, dpiX, 72000, 0);
                coordSysY = new CoordSys(imageWidth, imageHeight, dpiY, 72000, 0);
            } else {
                coordSysX.setInputDpi(dpiX);
                coordSysX.setInputPageHeight(imageWidth);
                coordSysX.setInputPageHeight(imageHeight);
                coordSysY.setInputDpi(dpiY);
                coordSysY.setInputPageHeight(imageWidth);
                coordSysY.setInputPageHeight(imageHeight);
            }

            Point furthestPointX = coordSysX.getOutputPageFurthestPoint();
            Point furthestPointY = coordSysY.getOutputPageFurthestPoint();
            // With no offset, the page size is the furthest output point of the image. Otherwise
            // the offset, in inches, is turned into pixels at the axis dpi and then converted.
            if (offsetX == 0.0F) {
                page.setPageSizeX(furthestPointX.x);
            } else {
                page.setPageSizeX(coordSysX.convertPointX((int) (offsetX * (float) dpiX)));
            }

            if (offsetY == 0.0F) {
                page.setPageSizeY(furthestPointY.y);
            } else {
                page.setPageSizeY(coordSysY.convertPointY((int) (offsetY * (float) dpiY)));
            }

            int rotation;
            // Uses the same orientation mapping as placeOnPage: 3 becomes 180, 6 becomes 90, 8
            // becomes 270, and anything else becomes 0.
            switch (orientation) {
                case 3:
                    rotation = 180;
                    break;
                case 6:
                    rotation = 90;
                    break;
                case 8:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
                    break;
            }

            if (rowsPerStrip == 0) {
                rowsPerStrip = imageHeight;
            }

            // Each strip is placed below the previous one by rowsPerStrip times its index,
            // converted to output units, plus the converted crop.
            int remainingRows = imageHeight;

            for (int index = 0; index < stripCount; ++index) {
                byte[] data = (byte[]) stripData.get(index);
                int rows;
                if (remainingRows < rowsPerStrip) {
                    rows = remainingRows;
                } else {
                    rows = rowsPerStrip;
                }

                int outHeight = coordSysY.convertPointY(rows);
                page.addImage(this.createImageElement(data, coordSysX.convertPointX((int) (cropX * (float) dpiX)),
                        coordSysY.convertPointY(rowsPerStrip * index) + coordSysX.convertPointY((int) (cropY * (float) dpiX)),
                        imageWidth, rows, furthestPointX.x, outHeight, rotation));
                remainingRows -= rowsPerStrip;
                // The loop stops early when the rows are used up exactly. For example, 100 rows in
                // strips of 50 stop after two strips even if more byte counts were recorded.
                if (remainingRows == 0) {
                    break;
                }
            }

            return page;
        }
    }

    /**
     * Each stored comment becomes a TIFF ASCII comment element on the page, in the order it was
     * added.
     */
    private final void addComments(XifPage page) {
        if (comments != null) {
            String[] texts = new String[comments.size()];
            comments.toArray(texts);

            for (int index = 0; index < texts.length; ++index) {
                XifCommentElement comment = new XifCommentElement(texts[index], true, XifCommentElement.TYPE_TIFF_ASCII);
                page.addComment(comment);
            }
        }

    }

    /**
     * Wraps every stored entry as a TIFF directory-entry meta element on the page, in insertion
     * order.
     */
    private final void addMetaEntries(XifPage page) {
        if (metadataEntries != null) {
            Entry[] entries = new Entry[metadataEntries.size()];
            metadataEntries.toArray(entries);

            for (int index = 0; index < entries.length; ++index) {
                XifMetaElement metaElement = new XifMetaElement(XifMetaDictionary.TIFF_DIRECTORY_ENTRY, entries[index]);
                page.addMeta(metaElement);
            }
        }

    }

    public boolean isIgnoreDpi() {
        return ignoreDpi;
    }

    public void setIgnoreDpi(boolean ignoreDpi) {
        this.ignoreDpi = ignoreDpi;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public int getFilePageNumber() {
        return filePageNumber;
    }

    public void setFilePageNumber(int filePageNumber) {
        this.filePageNumber = filePageNumber;
    }

    public int getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(int documentNumber) {
        this.documentNumber = documentNumber;
    }

    public int getResolutionX() {
        return resolutionX;
    }

    public void setResolutionX(int resolutionX) {
        this.resolutionX = resolutionX;
    }

    public int getResolutionY() {
        return resolutionY;
    }

    public void setResolutionY(int resolutionY) {
        this.resolutionY = resolutionY;
    }

    public int getResolutionUnit() {
        return resolutionUnit;
    }

    public void setResolutionUnit(int resolutionUnit) {
        this.resolutionUnit = resolutionUnit;
    }

    public boolean isDpiRecalculated() {
        return dpiRecalculated;
    }

    public void setDpiRecalculated(boolean dpiRecalculated) {
        this.dpiRecalculated = dpiRecalculated;
    }

    public int getFillOrder() {
        return fillOrder;
    }

    public void setFillOrder(int fillOrder) {
        this.fillOrder = fillOrder;
    }

    public int getRowsPerStrip() {
        return rowsPerStrip;
    }

    /**
     * Pairs with setImageHeight so that either call order gives the same rowsPerStrip. When the
     * height is already known, the hint is clamped to it at once; otherwise it is stored until
     * setImageHeight runs.
     */
    public void setRowsPerStripHint(long rowsPerStripHint) {
        if (imageHeight != 0) {
            if (rowsPerStripHint > (long) imageHeight) {
                rowsPerStrip = imageHeight;
            } else {
                rowsPerStrip = (int) rowsPerStripHint;
            }
        } else {
            this.rowsPerStripHint = rowsPerStripHint;
        }

    }

    public int getStripCount() {
        return stripCount;
    }

    public void setPhotometricInterpretation(int photometricInterpretation) {
        this.photometricInterpretation = photometricInterpretation;
    }

    public int getPhotometricInterpretation() {
        return photometricInterpretation;
    }

    /**
     * Uses the X resolution tag when it is positive, converting per-centimetre values. For
     * example, 118 becomes 118 x 254 / 100 = 299. Otherwise it returns 100 and logs an invalid-dpi
     * message, whose form depends on the classic-format check.
     */
    public int computeDpiX() {
        int dpi;
        if (resolutionX > 0) {
            dpi = resolutionX;
            if (resolutionUnit == 3) {
                // resolution is given per centimetre
                dpi = dpi * 254 / 100;
            }
        } else {
            dpi = 100;
            if (ClassicFormatCheck.isClassicFormat()) {
                logHandler.logMessage(new Message(ImageParserMessageID.INVALID_DPI));
            } else {
                ImageParserMessages.issueInvalidTiffDpi(logHandler, filePageNumber, documentNumber,
                        documentPageNumber, suffix);
            }
        }

        return dpi;
    }

    /**
     * Same rule as computeDpiX for the Y resolution; each caller computes both, so a page with
     * neither resolution logs the message twice.
     */
    public int computeDpiY() {
        int dpi;
        if (resolutionY > 0) {
            dpi = resolutionY;
            if (resolutionUnit == 3) {
                // resolution is given per centimetre
                dpi = dpi * 254 / 100;
            }
        } else {
            dpi = 100;
            if (ClassicFormatCheck.isClassicFormat()) {
                logHandler.logMessage(new Message(ImageParserMessageID.INVALID_DPI));
            } else {
                ImageParserMessages.issueInvalidTiffDpi(logHandler, filePageNumber, documentNumber,
                        documentPageNumber, suffix);
            }
        }

        return dpi;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Places a whole decoded image, scaling it to the target size in units at 72000 per inch. It
     * sets the element's dpi to what the scaled size implies. With validation, it decodes the
     * image and throws if the decode logged any warning or error.
     */
    private final void addImageToPage(Job job, XifPage page, D2eImage image, int x, int y, int targetWidth, int targetHeight, int inputDpiX, int inputDpiY, boolean validateImage) throws SelverixException {
        BufferedLogMessageHandler handler = null;
        if (validateImage) {
            handler = new BufferedLogMessageHandler();
            image.setMessageHandler(handler);
        }

        // The point size is computed in integer arithmetic before becoming a double. For example,
        // 800 pixels at 100 dpi give 576000.
        double widthPoints = image.getWidth() * 72000 / inputDpiX;
        double heightPoints = image.getHeight() * 72000 / inputDpiY;
        double xScale = 1.0D;
        double yScale = 1.0D;
        boolean resizeNeeded = false;
        // When both targets are set, each axis scales on its own. When only one is set, the same
        // factor is used for both axes to keep the aspect ratio. For example, an 800 x 600 image
        // at 100 dpi with target width 288000 gets factor 0.5 and becomes 288000 x 216000.
        if (targetHeight > 0 || targetWidth > 0) {
            resizeNeeded = true;
            if (targetWidth > 0 && targetHeight > 0) {
                xScale = (double) targetWidth / widthPoints;
                yScale = (double) targetHeight / heightPoints;
            } else if (targetWidth > 0) {
                xScale = (double) targetWidth / widthPoints;
                yScale = xScale;
            } else if (targetHeight > 0) {
                yScale = (double) targetHeight / heightPoints;
                xScale = yScale;
            }
        }

        int xPosition = x;
        int yPosition = y;
        int scaledWidth = (int) widthPoints;
        int scaledHeight = (int) heightPoints;
        if (resizeNeeded) {
            scaledHeight = (int) (heightPoints * yScale);
            scaledWidth = (int) (widthPoints * xScale);
        }

        // The dpi is recomputed from the scaled size and rounded. For example, 800 pixels over
        // 288000 units, which is 4 inches, give 200 dpi.
        int dpiCalcX = (int) ((double) image.getWidth() / ((double) scaledWidth / 72000.0D) + 0.5D);
        int dpiCalcY = (int) ((double) image.getHeight() / ((double) scaledHeight / 72000.0D) + 0.5D);
        XifImageElement imageElement = new XifImageElement(xPosition, yPosition, scaledWidth, scaledHeight, image);
        imageElement.setDpi(dpiCalcX, dpiCalcY);
        imageElement.setPlacement(XifImagePlacement.FIT);
        imageElement.setPhotoMetricInterp(image.getPhotometricInterpretation());
        imageElement.setName(image.getName());
        // The buffered handler, already attached to the image, collects whatever decoding logs.
        // Exceptions from the checks are added to it instead of escaping.
        if (validateImage) {
            try {
                byte[] rawImage = image.getRawData();
                if (rawImage == null) {
                    throw new SelverixException(null, "no raw image data return, errors happened during decompress ! ");
                }

                int dataSize = image.getWidth() * image.getBitsPerSample() * image.getSamplesPerPixel() * image.getHeight();
                if (dataSize > rawImage.length << 3) {
                    throw new SelverixException(null, "Image buffer size error. " + dataSize + " bits required, only " + (rawImage.length << 3) + " bits available");
                }
            } catch (Exception e) {
                handler.log(e);
            } finally {
                // Any warning or error collected, whether from decoding or from the size checks,
                // turns into one exception that summarises the counts and messages; the element is
                // then not added to the page.
                if (handler.hasWarningsOrErrors()) {
                    throw new SelverixException(null, "Image validation failed for image <" + image.getName() + "> - " + handler.getWarningCount() + " warnings, " + handler.getErrorCount() + " errors, " + handler.getExceptionCount() + " exceptions.\n" + handler.getMessageSummary("    "));
                }

            }
        }

        page.addImage(imageElement);
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }
}
