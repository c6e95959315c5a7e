/*
 * Turns one XIF page into the pixel bytes and TIFF tag values of a TIFF page. process picks the
 * samples per pixel, bits per sample and a TIFF compression code from the configured depth, or
 * from the page's own depth under autodetection. writeRaster then runs the pipeline: prepareSource
 * may take a single full-page 1-bit or gray image straight through, otherwise the page is
 * rasterized at the output DPI, optionally fitted into a fixed row and column box, and compressed.
 * Results stay in fields read through the getters, which hold meaningful values only after process
 * has run.
 */
package com.selverix.d2e.transform.component.tif.generator;

import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPageColorRaster;
import com.selverix.d2e.transform.common.xif.XifPageRaster;
import com.selverix.d2e.transform.common.xif.parm.DrawingOrderEnum;
import com.selverix.d2e.transform.component.pdf.parser.res.CalRgb;
import com.selverix.d2e.transform.component.tif.generator.messages.UnsupportedCompressionMessage;
import com.selverix.d2e.transform.component.tif.generator.parm.AdjustMethodEnum;
import com.selverix.d2e.transform.component.tif.generator.parm.AdjustWidthParm;
import com.selverix.d2e.transform.component.tif.generator.parm.ColorDepthEnum;
import com.selverix.d2e.transform.component.tif.generator.parm.CompressEnum;
import com.selverix.d2e.transform.component.tif.generator.parm.CompressionTypeEnum;
import com.selverix.d2e.transform.component.tif.generator.parm.HorizontalEnum;
import com.selverix.d2e.transform.component.tif.generator.parm.OneBitRenderingEnum;
import com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParm;
import com.selverix.d2e.transform.component.tif.generator.parm.TiffOutputFormatParm;
import com.selverix.d2e.transform.component.tif.generator.parm.VerticalEnum;
import com.selverix.d2e.util.compress.BitReader;
import com.selverix.d2e.util.compress.BitWriter;
import com.selverix.d2e.util.compress.CompressedImageData;
import com.selverix.d2e.util.compress.Group4;
import com.selverix.d2e.util.compress.Group4ImageData;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.compress.LzwCompressor;
import com.selverix.d2e.util.compress.Packbits;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.GrayscaleImage;
import com.selverix.d2e.util.image.ImageUtil;
import com.selverix.d2e.util.image.parm.DitheringOptionsParm;
import com.selverix.d2e.util.raster.BitonalRaster;
import com.selverix.d2e.util.raster.ByteImageFactory;
import com.selverix.d2e.util.raster.RasterCanvas;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterScaler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

/**
 * TiffPageWriter processes the generation of a Tiff GeneratorPage.
 */
public class TiffPageWriter extends GeneratorPage {
    /**
     * Values of the TIFF Compression tag; compressImageData switches on them, and any other value
     * leaves the bytes as they are.
     */
    private static final int COMPRESSION_NONE = 1;
    private static final int COMPRESSION_GROUP4 = 4;
    private static final int COMPRESSION_LZW = 5;
    private static final int COMPRESSION_FLATE = 8;
    private static final int COMPRESSION_PACKBITS = 32773;

    /**
     * Internal depth codes, stored in colorDepth only when the configured depth is AUTODETECT.
     */
    private static final int DEPTH_BLACKWHITE = 1;
    private static final int DEPTH_GRAYSCALE = 2;
    private static final int DEPTH_FULLCOLOR = 3;

    /**
     * Sample count recorded for full color; the PackBits branch tests for it to use three bytes
     * per pixel in a row.
     */
    private static final int SAMPLES_FULLCOLOR = 4;
    public static final int MODE_BLACKWHITE = 1;
    public static final int MODE_GRAYSCALE = 2;
    public static final int MODE_FULLCOLOR = 3;

    private static final DebugContext LOG_CONTEXT = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.e");
    private static final DebugContext TRANSLATE_CONTEXT = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.TiffPage.translate");
    /** Output mode (1 for black and white, 2 for grayscale, 4 for full color) */
    private int samplesPerPixel;
    /** Compression used by writer */
    private int compression;
    /**
     * Resolution for the page, taken from a pass-through image or from the output DPI, which may
     * be recalculated when the width is adjusted.
     */
    private int verticalDpi;
    private int horizontalDpi;
    private int bitsPerSample;
    private DitheringOptionsParm ditheringOptions = null;
    /**
     * True while imageData holds Group 4 bytes taken unchanged from the source image, so
     * writeRaster copies them instead of coding them again.
     */
    boolean reusingG4Bytes = false;

    // TIFF photometric interpretation
    private int photometric = 1;

    private int height;
    private int width;
    /**
     * Holds raw pixel bytes after rasterizing or pass-through, and is replaced by the compressed
     * bytes in compressImageData.
     */
    private byte[] imageData;
    /**
     * Set only when a 1-bit page goes through the monochrome rasterizer; when it is present,
     * writeRaster scales and extracts bytes along the bitonal route instead of the BufferedImage
     * one.
     */
    private BitonalRaster rasterPage;

    /**
     * Used for the gray, color and dithered 1-bit routes; its byte buffer becomes imageData.
     */
    private BufferedImage bufferedImage;
    private WritableRaster rasterData;

    private OneBitRenderingEnum oneBitRendering;

    /**
     * Filled only on the full color route from the rasterizer's common calibration function.
     */
    private CalRgb calFunction = null;
    private static LogMessageTransmitProperties LOG_TRANSMIT_PROPERTIES = new LogMessageTransmitProperties(
            1, LogMessageTransmitProperties.MATCH_MESSAGE_ID);
    /**
     * Stays 0 unless the configured depth is AUTODETECT.
     */
    private int colorDepth;

    /**
     * Constructs TiffPageWriter.
     * @param generator TiffGenerator
     * @param page XifPage
     * @param document GeneratorDocument
     * @param documentPageNumber page number
     * @param sliceIndex slice index
     */
    TiffPageWriter(TiffGenerator generator, XifPage page, TiffDocument document, int documentPageNumber, int sliceIndex) {
        super(generator, page, document, documentPageNumber, sliceIndex);
        DebugContext dc = LOG_CONTEXT;
        dc.entry();
        dc.exit();
    }

    /**
     * Processes the GeneratorPage.
     * @param parentContext TranslationContext
     * @exception Exception error processing GeneratorPage.
     */
    @Override
    public void process(TranslationContext parentContext) throws Exception {
        // Parameters are read again for each page, so the depth and compression can differ between
        // pages only through the page's own detected depth.
        TiffGeneratorParm parm = ((TiffGenerator) super.component).getParameters();
        TiffOutputFormatParm outputFormat = parm.getTiffFormat();
        ColorDepthEnum depth = outputFormat.getColorDepth();
        OneBitRenderingEnum oneBitRenderingParm = parm.getOneBitRendering();
        CompressionTypeEnum compressionType = outputFormat.getCompressionType();
        ditheringOptions = parm.getDitheringOptions();
        // Under AUTODETECT the page decides: BLACKWHITE maps to DEPTH_BLACKWHITE, GRAYSCALE to
        // DEPTH_GRAYSCALE, and any other value to full color. The page is then counted in the
        // generator's depth statistics.
        if (depth.equals(ColorDepthEnum.AUTODETECT)) {
            XifGraphicElement.XifColorDepthEnum od = page.getColorDepth();
            if (od.equals(XifGraphicElement.XifColorDepthEnum.BLACKWHITE)) {
                this.colorDepth = DEPTH_BLACKWHITE;
            } else {
                if (od.equals(XifGraphicElement.XifColorDepthEnum.GRAYSCALE)) {
                    this.colorDepth = DEPTH_GRAYSCALE;
                } else {
                    this.colorDepth = DEPTH_FULLCOLOR;
                }
            }
            TiffGenerator tiffGenerator = (TiffGenerator) super.component;
            tiffGenerator.getColorDepthStats().accumulate(this);
        }
        // Each branch matches either the explicit enum or the detected code; with an explicit
        // depth, colorDepth stays 0, so only the enum test can match. Black and white uses one
        // 1-bit sample.
        if (depth.equals(ColorDepthEnum.BLACKANDWHITE) || this.colorDepth == DEPTH_BLACKWHITE) {
            this.oneBitRendering = oneBitRenderingParm;
            samplesPerPixel = 1;
            this.bitsPerSample = 1;
            compression = this.getBlackWhiteCompression(compressionType);
        } else if (depth.equals(ColorDepthEnum.GRAYSCALE) || this.colorDepth == DEPTH_GRAYSCALE) {
            // Gray uses 8-bit samples with photometric 1, the TIFF value for black is zero.
            samplesPerPixel = 2;
            photometric = 1;
            this.bitsPerSample = 8;
            compression = this.getColorCompression(compressionType, depth);
        } else if (depth.equals(ColorDepthEnum.FULLCOLOR) || this.colorDepth == DEPTH_FULLCOLOR) {
            // Full color uses photometric 2, the TIFF RGB value.
            samplesPerPixel = SAMPLES_FULLCOLOR;
            photometric = 2;
            this.bitsPerSample = 8;
            compression = this.getColorCompression(compressionType, depth);
        } else if (!depth.equals(ColorDepthEnum.AUTODETECT)) {
            super.component.getLogHandler().log("Unsupported TIFF Format: " + depth.toString());
            return;
        }
        // The work area is borrowed from a shared pool for the rasterizers and handed back after
        // the page is written.
        XifWorkArea workArea = XifWorkArea.borrowInstance();
        writeRaster(parentContext, workArea);
        XifWorkArea.returnInstance(workArea);
    }

    public CalRgb getCalFunction() {
        return this.calFunction;
    }

    /**
     * Group 4 is the default. GROUP4 or the generic YES value gives Group 4, NONE gives no
     * compression, and any other type is logged as unsupported for black and white and keeps Group
     * 4.
     */
    private final int getBlackWhiteCompression(CompressionTypeEnum parmCompression) {
        int compression = COMPRESSION_GROUP4;
        if (parmCompression.equals(CompressionTypeEnum.GROUP4) || parmCompression.equals(CompressEnum.YES)) {
            compression = COMPRESSION_GROUP4;
        } else {
            if (parmCompression.equals(CompressionTypeEnum.NONE)) {
                compression = COMPRESSION_NONE;
            } else {
                UnsupportedCompressionMessage m = new UnsupportedCompressionMessage(parmCompression.toString(),
                        "BlackAndWhite", "Group4");
                super.component.getLogHandler().log(m, LOG_TRANSMIT_PROPERTIES);
            }
        }
        return compression;
    }

    /**
     * LZW is the default for gray and color. LZW, FLATE, PACKBITS and NONE map to their TIFF
     * codes; any other type, such as GROUP4, is logged with the depth name and keeps LZW.
     */
    private final int getColorCompression(CompressionTypeEnum parmCompression, ColorDepthEnum parmDepth) {
        int compression = COMPRESSION_LZW;
        if (parmCompression.equals(CompressionTypeEnum.LZW)) {
            compression = COMPRESSION_LZW;
        } else if (parmCompression.equals(CompressionTypeEnum.FLATE)) {
            compression = COMPRESSION_FLATE;
        } else if (parmCompression.equals(CompressionTypeEnum.PACKBITS)) {
            compression = COMPRESSION_PACKBITS;
        } else if (parmCompression.equals(CompressionTypeEnum.NONE)) {
            compression = COMPRESSION_NONE;
        } else {
            UnsupportedCompressionMessage m = new UnsupportedCompressionMessage(parmCompression.toString(),
                parmDepth.toString(), "LZW");
            super.component.getLogHandler().log(m, LOG_TRANSMIT_PROPERTIES);
        }
        return compression;
    }

    /**
     * Replaces imageData with its coded form for the given TIFF code. Group 4, LZW and PackBits
     * write into the shared bit writer and keep a copy of its buffer, so the writer must already
     * be reset, as writeRaster does. A code not listed, such as the -1 that pass-through sets,
     * leaves imageData unchanged.
     */
    private final void compressImageData(int comp, BitWriter bitWriter, boolean areRasterPixelsInverted) throws Exception {
        byte[] compBuf;
        byte[] xz = this.imageData;
        BitReader bitReader = new BitReader(xz, 0, xz.length);
        switch (comp) {
        case COMPRESSION_NONE:
            // Even without compression, the bytes are copied, so imageData no longer shares the
            // array taken from the raster or image buffer.
            this.imageData = xz.clone();
            break;
        case COMPRESSION_GROUP4:
            Group4 grp4 = new Group4();
            // Each 1-bit row is padded to whole bytes: width 10 gives (10 + 7) / 8 = 2 bytes per
            // row.
            int bytesPerRow = (this.width + 7) / 8;
            try {
                // When the raster's pixels are flagged as inverted, every byte is complemented
                // into a new array and the coder reads that array instead; the source bytes are
                // left as they were.
                if (areRasterPixelsInverted) {
                    byte[] invertedImageData = new byte[xz.length];
                    int numberOfFullBytes = this.width / 8;
                    int fillBits = this.width - (numberOfFullBytes << 3);
                    for (int i = 0; i < xz.length; ++i) {
                        invertedImageData[i] = (byte) (~xz[i]);
                        if ((i % numberOfFullBytes) == 1 && fillBits > 0) {
                        }
                    }
                    bitReader = new BitReader(invertedImageData, 0, invertedImageData.length);
                }
                grp4.compress(bitReader, bitWriter, this.width, this.height, bytesPerRow, null);
            } catch (Exception e) {
                // Only the message text of the cause is kept in the new exception.
                throw new Exception("error happened during Group4 compress " + e.getLocalizedMessage());
            }
            this.imageData = bitWriter.getBufferClone();
            break;
        case COMPRESSION_LZW:
            LzwCompressor lzw = new LzwCompressor();
            // The LZW coder is given three bytes per pixel as its row length, whatever the sample
            // count.
            bytesPerRow = this.width * 3;
            try {
                lzw.compress(bitReader, bitWriter, this.width, this.height, bytesPerRow, null);
            } catch (Exception e) {
                throw new Exception("error happened during LZW compress " + e.getLocalizedMessage());
            }
            this.imageData = bitWriter.getBufferClone();
            break;
        case COMPRESSION_FLATE:
            // Flate uses java.util.zip at the fastest level. finish() is called before the loop so
            // that deflate keeps emitting output, at most 2000 bytes per call, until finished()
            // reports all input consumed.
            Deflater compresser = new Deflater();
            compresser.setLevel(Deflater.BEST_SPEED);
            compresser.setInput(xz);
            compresser.finish();
            // The input length is only the starting capacity; the stream grows as needed.
            ByteArrayOutputStream bos = new ByteArrayOutputStream(xz.length);
            // Compress the data
            compBuf = new byte[2000];
            while (!compresser.finished()) {
                int cnt = compresser.deflate(compBuf);
                bos.write(compBuf, 0, cnt);
            }
            try {
                bos.close();
            } catch (IOException e) {
                throw new Exception("error happened during Deflate compress " + e.getLocalizedMessage());
            }
            // Compressed Data in byte[]
            this.imageData = bos.toByteArray();
            break;
        case COMPRESSION_PACKBITS:
            Packbits packBits = new Packbits();
            // PackBits rows are width bytes for gray and width times three when samplesPerPixel is
            // 4: width 100 gives 100 or 300.
            bytesPerRow = this.width;
            if (samplesPerPixel == 4) {
                bytesPerRow = this.width * 3;
            }
            try {
                packBits.compress(bitReader, bitWriter, this.width, this.height, bytesPerRow, null);
            } catch (Exception e) {
                throw new Exception("error happened during PackBits compress " + e.getLocalizedMessage());
            }
            this.imageData = bitWriter.getBufferClone();
            break;
        }
    }

    /**
     * Writes Tiff page Raster-Data.
     * @param parentContext TranslationContext
     * @param workArea XifWorkArea
     * @exception Exception error writing Raster-Data.
     */
    public void writeRaster(TranslationContext parentContext, XifWorkArea workArea) throws Exception {
        DebugContext dc = TRANSLATE_CONTEXT;
        dc.entry();
        TiffPageContext context = (TiffPageContext) parentContext;
        TiffGeneratorParm parameters = ((TiffGenerator) super.component).getParameters();
        BitWriter bitWriter = context.getBitWriter();
        // The shared writer may still hold the previous page's bytes; resetting it keeps them out
        // of this page's output.
        bitWriter.reset();
        try {
            // clear image size
            this.imageData = null;
            this.width = 0;
            this.prepareSource(parentContext);
            // Checked right after prepareSource, because at this point only the gray pass-through
            // has both bytes and the LZW code. The normal color route also sets LZW, but it has no
            // data yet.
            boolean preCodedLzw = this.imageData != null && this.compression == COMPRESSION_LZW;
            short angleRotate = 0;
            int generatedDPI = parameters.getFinalDpi();
            // Page size converted from page DPI to output DPI with truncating integer division.
            // For example, 2550 units at page DPI 300 and output DPI 200 gives 2550 * 200 / 300 =
            // 1700 columns.
            int h = page.getPageSizeY() * generatedDPI / page.getPageDPI();
            int w = page.getPageSizeX() * generatedDPI / page.getPageDPI();

            // Target box at the output DPI; it takes effect later only when the sizing options are
            // valid.
            int finalRows = parameters.getSizingOptions().getRows(generatedDPI);
            int finalColumns = parameters.getSizingOptions().getCols(generatedDPI);

            // Still zero unless a pass-through image supplied its own size.
            if (this.width == 0) {
                int w_tmp = w;
                int h_tmp = h;
                AdjustWidthParm adjustWidth = parameters.getAdjustWidth();
                AdjustMethodEnum adjustWidth_meth = adjustWidth.getAdjustMethod();
                int adjustWidth_width = adjustWidth.getAdjustValue();
                // FINALCOLS forces an exact column count and scales the rows to match. For
                // example, w 1700, h 2200 and value 1728 give h_tmp = 2200 * 1728 / 1700 = 2236.
                if (adjustWidth_meth == AdjustMethodEnum.FINALCOLS)  {
                    if (adjustWidth_width > 0) {
                        w_tmp = adjustWidth_width;
                        h_tmp = h * adjustWidth_width / w;
                    }
                } else if (adjustWidth_meth == AdjustMethodEnum.ROUNDCOLSUP) {
                    // ROUNDCOLSUP, with a value from 2 to 64, rounds the width up to the next
                    // multiple of that value. For example, w 1700 and value 64 give 1700 + (64 -
                    // 1700 % 64) = 1700 + 28 = 1728.
                    if (adjustWidth_width > 1 && adjustWidth_width <= 64) {
                        w_tmp = w + (adjustWidth_width - w % adjustWidth_width);
                    }
                }
                // more than 10% difference => use new generatedDPI that creates intended rounding
                if (Math.abs(w_tmp - w) * 100 / w > 10) {
                    generatedDPI = (w_tmp * page.getPageDPI() / page.getPageSizeX());
                }
                h = h_tmp;
                w = w_tmp;
                verticalDpi = generatedDPI;
                horizontalDpi = generatedDPI;

                // Any rotation other than 0 or 180 swaps the output width and height; the DPI is
                // the same in both directions, so it needs no swap.
                angleRotate = (short) page.getBestViewedRotation();
                if (angleRotate == 0 || angleRotate == 180) {
                    this.width = w;
                    this.height = h;
                } else {
                    this.width = h;
                    this.height = w;
                }
            }
            // Only Group 4 coding reads this flag; only the 1-bit routes change it, so it stays
            // true for pass-through, gray and color data.
            boolean areRasterPixelsInverted = true;
            if (this.imageData == null) {
                if (this.samplesPerPixel == 1) {
                    // Optimized drawing order and high-performance rendering both use the
                    // monochrome rasterizer. Its BlackIsZero answer selects photometric 1 with
                    // inverted pixels, or photometric 0 without.
                    if (this.page.getDrawingOrder().equals(DrawingOrderEnum.OPTIMIZED)) {
                        XifPageRaster pageRaster = context.getPageRaster();
                        this.rasterPage = pageRaster.rasterPage(this.page, verticalDpi, angleRotate, this.width, this.height, workArea);
                        if (pageRaster.BlackIsZero()) {
                            this.photometric = 1;
                            areRasterPixelsInverted = true;
                        } else {
                            this.photometric = 0;
                            areRasterPixelsInverted = false;
                        }
                    } else if (oneBitRendering == OneBitRenderingEnum.HIGHPERFORMANCE) {
                        XifPageRaster pageRaster = context.getPageRaster();
                        this.rasterPage = pageRaster.rasterPage(this.page, verticalDpi, angleRotate, this.width, this.height, workArea);
                        if (pageRaster.BlackIsZero()) {
                            this.photometric = 1;
                            areRasterPixelsInverted = true;
                        } else {
                            this.photometric = 0;
                            areRasterPixelsInverted = false;
                        }
                    } else if (oneBitRendering == OneBitRenderingEnum.GOODFIDELITY) {
                        // Good fidelity renders through the color rasterizer and dithers the
                        // result to one bit; the pixels count as inverted only when Group 4 will
                        // code them.
                        XifPageColorRaster colorRaster = context.getColorRaster(5);

                        this.bufferedImage = colorRaster.rasterPage(this.page, verticalDpi, angleRotate, this.width, this.height, workArea, true);
                        this.bufferedImage = this.ditherImage(this.bufferedImage);
                        areRasterPixelsInverted = false;
                        if (this.compression == COMPRESSION_GROUP4) {
                            areRasterPixelsInverted = true;
                        }
                    }
                    // G4 compression keeps 1bit images inverted, so the
                    // photometric has to be set accordingly
                    if (this.compression == COMPRESSION_GROUP4 && areRasterPixelsInverted) {
                        this.photometric = 0;
                    }
                } else if (this.samplesPerPixel == 2) {
                    // Gray is redrawn into an 8-bit gray image so that its buffer holds one byte
                    // per pixel.
                    XifPageColorRaster colorRaster = context.getColorRaster(5);
                    this.bufferedImage = colorRaster.rasterPage(this.page, verticalDpi, angleRotate, this.width, this.height, workArea);
                    this.bufferedImage = this.copyImage(this.bufferedImage);
                } else if (this.samplesPerPixel == 4) {
                    XifPageColorRaster colorRaster = context.getColorRaster(5);
                    this.bufferedImage = colorRaster.rasterPage(this.page, verticalDpi, angleRotate, this.width,
                            this.height, workArea);
                    // Full color keeps the rasterizer's common calibration function for callers of
                    // getCalFunction.
                    calFunction = colorRaster.getSameCalFunctionForAllImages();
                }

                boolean reverse = false;
                // Scaling happens only when valid sizing options ask for a box that differs from
                // the current width and height.
                if (parameters.getSizingOptions().isValid()
                        && (this.height != finalRows || this.width != finalColumns)) {
                    boolean ok = false;
                    int newWidth = 0;
                    int newHeight = 0;
                    double scaleRowsRatio;
                    double scaleColsRatio;
                    // With both limits, the page is fitted inside the box using the smaller ratio,
                    // and the output becomes the whole box. For example, 1700x2200 into 850x1000
                    // gives ratios 0.5 and about 0.4545, so the height is 1000 and the width is
                    // round(1700 * 0.4545) = 773.
                    if (finalColumns > 0 && finalRows > 0) {
                        scaleColsRatio = finalColumns / ((double) width);
                        scaleRowsRatio = finalRows / ((double) height);
                        if (scaleColsRatio < scaleRowsRatio) {
                            newWidth = finalColumns;
                            newHeight = (int) Math.round(height * scaleColsRatio);
                        } else if (scaleRowsRatio < scaleColsRatio) {
                            newHeight = finalRows;
                            newWidth = (int) Math.round(width * scaleRowsRatio);
                        } else {
                            newWidth = finalColumns;
                            newHeight = finalRows;
                        }
                        ok = true;
                    } else if (finalColumns > 0) {
                        newWidth = finalColumns;
                        scaleColsRatio = finalColumns / ((double) width);
                        newHeight = (int) Math.round(height * scaleColsRatio);
                    } else if (finalRows > 0) {
                        newHeight = finalRows;
                        scaleRowsRatio = finalRows / ((double) height);
                        newWidth = (int) Math.round(width * scaleRowsRatio);
                    }
                    int xRes = 0;
                    int yRes = 0;
                    if (ok) {
                        // CENTER halves the spare space, while RIGHT or BOTTOM takes all of it;
                        // otherwise the offset stays 0. For example, box 850 and image 773
                        // centered give (850 - 773) / 2 = 38.
                        if (parameters.getSizingOptions().getPosition().getHorizontal().equals(HorizontalEnum.CENTER)) {
                            xRes = (finalColumns - newWidth) / 2;
                        } else if (parameters.getSizingOptions().getPosition().getHorizontal()
                                .equals(HorizontalEnum.RIGHT)) {
                            xRes = finalColumns - newWidth;
                        }
                        if (parameters.getSizingOptions().getPosition().getVertical().equals(VerticalEnum.CENTER)) {
                            yRes = (finalRows - newHeight) / 2;
                        } else if (parameters.getSizingOptions().getPosition().getVertical()
                                .equals(VerticalEnum.BOTTOM)) {
                            yRes = finalRows - newHeight;
                        }
                    }
                    width = ok ? finalColumns : newWidth;
                    height = ok ? finalRows : newHeight;
                    // The bitonal raster is scaled with the canvas default and drawn at the offset
                    // onto a new raster of the output size.
                    if (this.rasterPage != null) {
                        Rectangle imageSize = new Rectangle(newWidth, newHeight);
                        RasterScaler rasterScaler = context.getRasterScaler();
                        Raster2 scaledRaster = rasterScaler.scale(this.rasterPage, imageSize, "scaledRaster", RasterCanvas.DEFAULT_SCALING.get());
                        BitonalRaster thumbnail = new BitonalRaster(width, height, page.getName());
                        thumbnail.drawRaster(scaledRaster, xRes, yRes, null, null, null);
                        this.rasterPage = thumbnail;
                    } else {
                        // AWT images are scaled and redrawn onto a cleared image of the same type.
                        // For a binary image, the fill is black and the bytes are inverted after
                        // extraction, so these two steps belong together.
                        Image img = this.bufferedImage.getScaledInstance(newWidth, newHeight, java.awt.Image.SCALE_DEFAULT);
                        if (this.bufferedImage.getType() == BufferedImage.TYPE_BYTE_BINARY) {
                            reverse = true;
                        }
                        this.bufferedImage = ByteImageFactory.create(width, height, this.bufferedImage.getType());
                        Graphics2D bImage = bufferedImage.createGraphics();
                        bImage.setBackground(Color.WHITE);
                        if (reverse) {
                            bImage.setBackground(Color.BLACK);
                        }
                        bImage.clearRect(0, 0, width, height);
                        bImage.drawImage(img, xRes, yRes, null);
                        bImage.dispose();
                    }
                }
                // The cast requires the image to be backed by a byte buffer, which holds for the
                // gray, binary and byte images made above.
                if (this.rasterPage != null) {
                    this.imageData = this.rasterPage.getData((Raster2.Area) null);
                } else {
                    this.rasterData = this.bufferedImage.getRaster();
                    this.imageData = ((DataBufferByte) this.rasterData.getDataBuffer()).getData();
                    if (reverse) {
                        ImageUtil ui = new ImageUtil();
                        ui.invert(imageData);
                    }
                }
            }
            int comp = this.compression;
            // Reused Group 4 bytes and pass-through LZW gray bytes are already compressed, so they
            // are only copied. compression is then set back to Group 4 for the TIFF tag.
            if (this.reusingG4Bytes || preCodedLzw) {
                comp = COMPRESSION_NONE;
            }
            this.compressImageData(comp, bitWriter, areRasterPixelsInverted);
            if (this.reusingG4Bytes) {
                this.compression = COMPRESSION_GROUP4;
            }
        } catch (Exception e) {
            throw e;
        } finally {
            dc.exit();
        }
    }

    private final void prepareSource(TranslationContext parentContext) throws Exception {
        // Size and DPI are reset first, so every early return below leaves writeRaster to compute
        // them and rasterize the page.
        this.verticalDpi = this.horizontalDpi = 0;
        this.height = this.width = 0;
        TiffPageContext context = (TiffPageContext) parentContext;
        // Pass-through needs exactly one element on the page, and it must be the single image
        // element.
        if (this.page.getElementCount()!=1) {
            return;
        }
        XifImageElement[] iImages = this.page.getImageElements();
        if (iImages.length!=1) {
            return;
        }
        XifImageElement iImage = iImages[0];
        // pass-through only for a single image covering the whole page with equal dpi in both directions
        if (iImage.getBboxX()!=0 || iImage.getBboxY()!=0
            || this.page.getPageSizeX()!=iImage.getBboxWidth() || this.page.getPageSizeY()!=iImage.getBboxHeight()
            || iImage.getVerticalDpi()!=iImage.getHorizontalDpi()
        ) {
            return;
        }
        D2eImage d2i = iImage.getD2eImage();
        int d2iType = d2i.getImageType();
        // 5: grayscale image, 0: 1-bit image
        if (d2iType!=5 && d2iType!=0) {
            return;
        }
        if (d2iType==5) { // Grayscale
            // Gray pass-through must be enabled. The settings then choose one of three outcomes:
            // keep the gray data as LZW, convert it by threshold, or, with conversion on and
            // threshold 0, take only the size and DPI.
            if (!context.getPassThroughMode().getActivateForGray()) {
                return;
            }
            int threshold = context.getPassThroughMode().getGrayToBlackWhiteThreshold();
            if (!context.getPassThroughMode().getConvertGrayToBlackWhite() || threshold!=0) {
                if (!context.getPassThroughMode().getConvertGrayToBlackWhite()) {
                    // Without conversion, the raw gray bytes are LZW coded here by a context-wide
                    // compressor created on first use, with width, height and row length passed as
                    // 0. The LZW code left in place tells writeRaster that the data is already
                    // coded.
                    this.imageData = d2i.getUncompressedData();
                    LzwCompressor lzw = context.getLzwCompressor();
                    if (lzw==null) {
                        lzw = new LzwCompressor();
                        context.setLzwCompressor(lzw);
                    }
                    BitReader bitReader = new BitReader(this.imageData, 0, this.imageData.length);
                    BitWriter bitWriter = context.getBitWriter();
                    bitWriter.reset();
                    lzw.compress(bitReader, bitWriter, 0, 0, 0, null);
                    this.imageData = bitWriter.getBufferClone();
                    this.compression = COMPRESSION_LZW;
                    this.verticalDpi = iImage.getVerticalDpi();
                    this.horizontalDpi = iImage.getHorizontalDpi();
                    this.width = d2i.getWidth();
                    this.height = d2i.getHeight();
                    this.bitsPerSample = 8;
                    return;
                }
                // convert gray to black and white by threshold
                this.imageData = d2i.getUncompressedData();
                int width = d2i.getWidth();
                int height = d2i.getHeight();
                int bytesPerRow = (width + 7) / 8;
                byte[] newImage = new byte[height * bytesPerRow];
                int graypos = 0;
                int bwpos = 0;
                for (int h = 0; h < height; h++) {
                    int bwByte = 0;
                    int bwmask = 128;
                    for (int w = 0; w < width; w++) {
                        if ((this.imageData[graypos] & 255)<=threshold) {
                            bwByte |= bwmask;
                        }
                        graypos++;
                        bwmask >>>= 1;
                        if (bwmask==0) {
                            newImage[bwpos] = (byte)bwByte;
                            bwByte = 0;
                            bwmask = 128;
                            bwpos++;
                        }
                    }
                    if (bwmask!=128) { // non-round width, residual byte...
                        newImage[bwpos] = (byte)bwByte;
                        bwpos++;
                    }
                }
                this.imageData = newImage;
                // -1 matches no case in compressImageData, so the packed bytes are written
                // uncoded.
                this.compression = -1;
                this.verticalDpi = iImage.getVerticalDpi();
                this.horizontalDpi = iImage.getHorizontalDpi();
                this.width = width;
                this.height = height;
                this.bitsPerSample = 1;
                this.photometric = 0; // black is one
                return;
            }
            // Conversion on with threshold 0: only the size and DPI are taken, imageData stays
            // null, and the page is rasterized at the image's DPI.
            this.verticalDpi = iImage.getVerticalDpi();
            this.horizontalDpi = iImage.getHorizontalDpi();
            this.width = d2i.getWidth();
            this.height = d2i.getHeight();
            return;
        }
        if (d2iType==0) {
            // 1-bit pass-through must be enabled; the reuse flag is cleared first so that a
            // previous page's value does not carry over.
            if (!context.getPassThroughMode().getActivateForBlackWhite()) {
                return;
            }
            boolean g4Pass = false;
            this.reusingG4Bytes = false;
            // Stored bytes are reused only when the image holds exactly one compressed block, and
            // that block is Group 4 coded.
            if (context.getPassThroughMode().getReuseG4Bytes()) {
                CompressedImageData[] cids = d2i.getCompressedImageData();
                if (cids!=null && cids.length==1 && cids[0] instanceof Group4ImageData && ((Group4ImageData)cids[0]).getCompressionType()==ImageCompressor.GROUP4_COMPRESSION) {
                    g4Pass = true;
                    this.photometric = 0; // black is one
                }
            }
            this.bitsPerSample = 1;
            this.verticalDpi = iImage.getVerticalDpi();
            this.horizontalDpi = iImage.getHorizontalDpi();
            this.width = d2i.getWidth();
            this.height = d2i.getHeight();
            if (g4Pass) {
                this.imageData = d2i.getStoredData();
                this.compression = COMPRESSION_GROUP4;
                this.reusingG4Bytes = true;
            } else {
                // Otherwise the raw 1-bit bytes are kept with code -1, so compressImageData leaves
                // them uncoded.
                this.imageData = d2i.getUncompressedData();
                this.compression = -1;
            }
            return;
        }
        return;
    }

    private final BufferedImage ditherImage(BufferedImage grayImage) {
        // Normalizes the input to 8-bit gray, dithers it with the configured options into a
        // bitonal raster, and returns that raster as an image.
        BufferedImage normalGray = this.copyImage(grayImage);
        WritableRaster r = normalGray.getRaster();
        DataBuffer dataBufr = r.getDataBuffer();
        byte[] newData = ((DataBufferByte) dataBufr).getData();
        GrayscaleImage grayscale = new GrayscaleImage(normalGray.getWidth(), normalGray.getHeight(), newData, this.ditheringOptions);
        Raster2 bitonal = grayscale.dither();
        ImageUtil ui = new ImageUtil();
        byte[] doneImage = bitonal.getData(null);
        ui.invert(doneImage);
        BufferedImage ditheredImage = bitonal.toBufferedImage();
        return ditheredImage;
    }

    private final BufferedImage copyImage(BufferedImage grayImage) {
        // Drawing onto a TYPE_BYTE_GRAY image of the same size converts any source type to one
        // gray byte per pixel.
        BufferedImage normalGray = new BufferedImage(grayImage.getWidth(), grayImage.getHeight(),
                BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D bImage = normalGray.createGraphics();
        bImage.drawImage(grayImage, 0, 0, null);
        return normalGray;
    }

    /**
     * Get page image data
     * @return byte[] compressed bytes of page image
     */
    public byte[] getImageData() {
    	// Holds the compressed page after a normal run, or the pass-through bytes when those were
    	// left uncoded.
    	return imageData;
    }

    /**
     * Get image compression
     * @return int image compression type
     */
    final int getCompression() {
        // Can be -1 after an uncoded pass-through.
        return compression;
    }

    /**
     * Get image DPI in the vertical
     * @return int vertical DPI
     */
    final int getVerticalDpi() {
        return verticalDpi;
    }

    /**
     * Get image DPI in the horizontal
     * @return int horizontal DPI
     */
    final int getHorizontalDpi() {
        return horizontalDpi;
    }

    /**
     * Get image Photometric definition
     * @return int photometric
     */
    final int getPhotometric() {
        return photometric;
    }

    /**
     * Get image bits per sample
     * @return int bits per sample
     */
    final int getBitsPerSample() {
        return bitsPerSample;
    }

    /**
     * Get image height
     * @return int image height
     */
    final int getHeight() {
        return height;
    }

    /**
     * Get image width
     * @return int image width
     */
    final int getWidth() {
        return width;
    }
    /**
     *
     * @return int color depth
     *             TiffPageWriter.DEPTH_BLACKWHITE
     *             TiffPageWriter.DEPTH_GRAYSCALE
     *             TiffPageWriter.DEPTH_FULLCOLOR
     */
    public int getColorDepth(){
        // Zero unless the configured depth was AUTODETECT.
        return this.colorDepth;
    }
}
