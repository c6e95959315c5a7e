/*
 * Turns a D2E image, a raster, a barcode raster or a byte-backed BufferedImage into a PDF image
 * stream, or into an inline image in a content stream. A constructor records the source and its
 * width, height, bits per pixel and component count, and may scale it down to a DPI ceiling.
 * prepareImage (directly or via finishImage) then fills the image dictionary and content bytes
 * once, using writeElementData when there is a D2E image and writeRasterData otherwise. A stencil
 * mask image, JBIG2 globals and an ICC profile are kept in fields and later written as separate
 * indirect objects, either by translateId followed by writeContent or in one pass by writeOut.
 * writeImageStream instead embeds the prepared dictionary and bytes as an inline image.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifBarcodeElement;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfBoolean;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectObject;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfMatrix;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNames;
import com.selverix.d2e.transform.component.pdf.common.PdfNull;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfOperator;
import com.selverix.d2e.transform.component.pdf.common.PdfReal;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParm;
import com.selverix.d2e.util.Ascii85;
import com.selverix.d2e.util.color.ColorTable;
import com.selverix.d2e.util.color.D2eColor;
import com.selverix.d2e.util.compress.CcittFilter;
import com.selverix.d2e.util.compress.CompressionFilter;
import com.selverix.d2e.util.compress.CompressionType;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.compress.Jbig2Filter;
import com.selverix.d2e.util.compress.RawDataFilter;
import com.selverix.d2e.util.compress.parm.DataFilterParm;
import com.selverix.d2e.util.compress.parm.FlateCompressionParm;
import com.selverix.d2e.util.compress.parm.LzwCompressionParm;
import com.selverix.d2e.util.compress.parm.PredictorEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.CalRgbImage;
import com.selverix.d2e.util.image.ComponentDecodeData;
import com.selverix.d2e.util.image.ConvertibleImage;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.D2eImage2;
import com.selverix.d2e.util.image.D2eStencilImage;
import com.selverix.d2e.util.image.DecodeData;
import com.selverix.d2e.util.image.IccImage;
import com.selverix.d2e.util.image.ImageBuffer;
import com.selverix.d2e.util.image.ImageMask;
import com.selverix.d2e.util.image.IndexedImage;
import com.selverix.d2e.util.image.WrappedD2eImage;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterScaler;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

/**
 * Uses the inherited m_dictionary, m_contentBytes, append and applyFilters to build the stream; as
 * a PdfResource it reserves and writes its side objects through translateId, writeContent and
 * writeOut.
 */
public class PdfImage
extends PdfNames
implements PdfResource {


    /**
     * Shared by all three constructors for entry and exit tracing.
     */
    private static final DebugContext debugContext =
        Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.u");

    /**
     * Traces prepareImage.
     */
    private static final DebugContext translateDebugContext =
        Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfImage.translate");

    /**
     * Traces writeContent, the second step of the two-pass write.
     */
    private static final DebugContext writeObjectsDebugContext =
        Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfImage.writeObjects");

    /**
     * Traces writeOut, the single-pass write.
     */
    private static final DebugContext writeObjectsFastDebugContext =
        Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfImage.writeObjectsFast");

    /**
     * Set only by the XIF constructor, which reads the maximum image DPI from it.
     */
    private PdfGeneratorBaseParm parm;

    /**
     * Source pixels when there is no D2E image; writeRasterData reads it, and getByteLength sizes
     * it as rows times bytes per row.
     */
    private Raster2  raster;

    /**
     * Pixel height after any DPI scaling; written as Height and used with width to work out the
     * expected raw data length.
     */
    protected int height;

    /**
     * Pixel width after any DPI scaling; also used as the CCITT Columns value and in the
     * byte-alignment test for unaligned CCITT data.
     */
    protected int width;

    /**
     * Uncompressed bytes that come first in getByteLength; writeRasterData appends them only when
     * there is no raster.
     */
    protected byte[] data;

    /**
     * Number of bits required to represent each pixel. This value is equal to the sum of bitsPerComponent in each component.
     */
    protected int bitsPerPixel;

    /**
     * The number of components in each pixel.
     */
    protected int components;


    // Decode sense for mask data, 1 or 0
    protected int decodeMode;
    /**
     * Written as an RGB fill before an inline image only when bitsPerPixel is 1, so a 1-bit image
     * mask is painted in this color.
     */
    MfctColor fillColor;

    /**
     * Null for raster-based images; being non-null is what sends prepareImage to writeElementData.
     * It may be replaced by an unwrapped, scaled or converted image.
     */
    protected D2eImage d2eImage;


    // True if the application of ascii85 compression has been applied to this image
    boolean ascii85Applied = false;

    // The mask to apply to this image, may be null.
    PdfImage maskImage = null;

    // True if the image carries a mask.
    boolean hasSoftMask = false;

    // Container for JBIG2 global data.
    Jbig2Filter jbig2Globals = null;

    // Container for ICC profile
    PdfStream iccStream = null;

    private XifImageDrawMode drawMode = null;


    // Keys for resources
    private static String MASK_KEY = "MASK";
    /**
     * Like MASK_KEY, these keys name the per-writer entries in resources that translateId stores
     * and writeContent reads back.
     */
    private static String JBIG_KEY = "JBIG";
    private static String ICC_KEY = "ICCB";

    /**
     * Holds the indirect references reserved per writer between translateId and writeContent;
     * prepareResources removes a writer's entries.
     */
    ObjectTable resources = new ObjectTable();


    /**
     * prepareImage has run
     */
    boolean contentWritten = false;

    /**
     * When true, addFilters returns -1 for LZW data, so writeElementData falls back to writing
     * unfiltered raw bytes.
     */
    boolean noLzw = false;


    /**
     * Utility constructor
     */
    public PdfImage(String xifId, PdfName name, BufferedImage image, PdfFilter[] filters) {

        super(xifId, PdfName.IMAGE, name, filters);
        this.sourceImage = image;


        // Always treated as 24-bit, 3-component data, whatever the BufferedImage type; there is no
        // d2eImage or raster, so prepareImage takes the raster path with no raster.
        this.bitsPerPixel = 24;
        this.components = 3;
        width = sourceImage.getWidth();
        height = sourceImage.getHeight();

        // The cast needs a raster backed by DataBufferByte; its byte array becomes the content
        // bytes, which getByteLength reports when data is null.
        super.m_contentBytes =
            ((DataBufferByte)image.getRaster().getDataBuffer()).getData();
    }



    /**
     * Takes the image and draw mode from the XIF element, unwraps wrapper images, works out fill
     * color and decode sense for 1-bit images, scales down when the element's DPI is above the
     * configured maximum, and finally sets the geometry fields from the image or raster that
     * results.
     */
    public PdfImage(String xifId, PdfName name, XifImageElement imageElement, PdfGeneratorBaseParm parm) {


        super(xifId, PdfName.IMAGE, name, null);

        DebugContext dc = debugContext;
        dc.entry();

        // Default decode sense; only the type 13 and type 0 branches below can change it to 0.
        this.decodeMode = 1;

        d2eImage = imageElement.getD2eImage();

        // The element's raster is read only when it has no D2E image, so later steps look at one
        // source or the other.
        if (d2eImage == null) {
            raster = imageElement.getRaster();
        }

        this.drawMode = imageElement.getDrawMode();

        this.parm  = parm;

        final int _maxDpi = parm.getImageDpi();


        if (d2eImage != null) {

            // The branches are exclusive: an image that was just unwrapped is not checked for type
            // 13 or 0 here, so its fill color and decode sense keep their defaults.
            if (d2eImage instanceof WrappedD2eImage ) {
                // Replace the mapped image with its underlying D2E image
               d2eImage  =  ((WrappedD2eImage)d2eImage).getImage();
            }
            else if (d2eImage instanceof ImageBuffer ) {
               d2eImage  =  ((ImageBuffer)d2eImage).getImage();
            }
            else if (d2eImage.getType() == 13) {

                // Get the fill color, then replace with underlying D2E stencil image
                fillColor = new MfctColor( ((D2eStencilImage)d2eImage).getColor() );
                d2eImage = ((D2eStencilImage)d2eImage).getMonoImage();
                if (((D2eImage2)d2eImage).isOneBlack() == false)
                    decodeMode = 0;
            }
            else if (d2eImage.getType() == 0) {

                fillColor = new MfctColor( ((D2eImage2)d2eImage).getColor() );
                decodeMode = (((D2eImage2)d2eImage).isOneBlack())?
                    1 : 0;
            }

            // Set from the image as it is at this point; a true value makes isRawEncodable return
            // false.
            hasSoftMask = (d2eImage.getMask() != null);
        }

        final int _dpi = imageElement.getDpi();

        // A maximum of 0 or less turns scaling off. For example, a maximum of 300 with an element
        // at 600 DPI gives a factor of 0.5, so a 2550 by 3300 raster becomes 1275 by 1650, with
        // the sizes truncated by the int casts.
        if (_maxDpi > 0 && _maxDpi < _dpi) {

           float scaleFactor = (float)_maxDpi / (float)_dpi;

            if (d2eImage != null)
                d2eImage = d2eImage.scale(scaleFactor);
            else if (raster != null)
                raster = new RasterScaler().scale( raster,
                 new Rectangle((int)((float)raster.getWidth() * scaleFactor),

                     (int)((float)raster.getHeight() * scaleFactor) ),
                     raster.getResolution(),
                     1 );
        }


        if (d2eImage != null) {

            // Geometry comes from the image after scaling; bitsPerPixel is bits per component
            // times components, so 8-bit RGB gives 24.
            width = d2eImage.getWidth();
            height = d2eImage.getHeight();
            bitsPerPixel = (d2eImage.getBitsPerComponent() * d2eImage.getComponentCount());
            components = d2eImage.getComponentCount();
        }
        else {

            width = raster.getWidth();
            height = raster.getHeight();

            // A raster compressed with DCT is described as 24-bit RGB; any other compressor, or
            // none, is described as 1 bit in one component.
            if (raster.getCompressor() != null ){
                if (raster.getCompressor().getType() == ImageCompressor.DCTDECODE_COMPRESSION) {

                    bitsPerPixel = 24;
                    components = 3;
                }
                else {
                    bitsPerPixel = 1;
                    components = 1;
                }
            }
            else {
                bitsPerPixel = 1;
                components = 1;
            }
        }

        dc.exit();
    }



    /**
     * Draws the barcode into a 1-bit raster at a fixed 600 DPI, uses the barcode color as the fill
     * and decode sense 0; a null raster leaves the image at 0 by 0.
     */
    public PdfImage(String xifId, PdfName name, XifBarcodeElement barcodeElement, MfctSession ms) {


        super(xifId, PdfName.IMAGE, name, null);

        final DebugContext dc = debugContext;
        dc.entry();

        fillColor = barcodeElement.getColor();
        final int _maxDpi = 600;
        d2eImage = null;

        raster = barcodeElement.getRaster(_maxDpi, 0, ms);
        bitsPerPixel = 1;
        components = 1;
        decodeMode = 0;

        if (raster != null) {

            width = raster.getWidth();
            height = raster.getHeight();
        }
        else {
            width = 0;
            height = 0;
        }

        dc.exit();
    }



    /**
     * writeElementData uses this constructor for stencil masks: always 1 bit per pixel, with the
     * caller's decode sense and filters. With a null raster, width, height and components stay at
     * 0.
     */
    public PdfImage(String id, PdfName name, Raster2 rs, PdfFilter[] _filters, int _decodeMode) {

       super(id, PdfName.IMAGE, name, _filters);

        DebugContext dc = debugContext;
        dc.entry();

        decodeMode = _decodeMode;
        bitsPerPixel = 1;

        if (rs != null) {
            components = 1;
            width = rs.getWidth();
            height = rs.getHeight();
            raster = rs;
        }

        if (dc.isEnabled(9)) {
            dc.log(9, toString());
        }

        dc.exit();
    }



    /**
     * Gets the attribute equal to image byte data size.
     *
     * The actual body of the image decoded, uncompressed.
     */
    public int getByteLength() {

        // Sources are checked in order: explicit data, content bytes already set, D2E image data,
        // then raster height times bytes per row. For example, 100 rows of 13 bytes give 1300;
        // with no source the result is 0.
        if (data != null) return data.length;

        if (super.m_contentBytes != null)
            return super.m_contentBytes.length;

        if (d2eImage != null)
            return d2eImage.getData().length;

        else if (raster != null)
            return (raster.getHeight() * raster.getBytesPerRow());

        return 0;
    }

    public void addToResources(PdfDocumentWriter writer){}


    public String toString() {

        StringBuffer buf = new StringBuffer();
        return buf.toString();
    }


    public int getHeight(){ return height; }

    public int getWidth(){ return width; }

    public int getBitsPerPixel(){ return bitsPerPixel; }

    public int getComponents(){ return components; }


    /**
     * Adds a Filter name and a matching DecodeParms entry for each compression filter, keeping the
     * two arrays index-aligned. Returns 0 on success, or -1 for LZW when noLzw is set, Group 3
     * 2-D, Flate without a predictor flag, unaligned CCITT at a width that is not a multiple of 8,
     * or an unknown type. Only the unknown-type path trims entries it added; writeElementData
     * removes both keys on any -1.
     */
    protected int addFilters(CompressionFilter[] filters) {

        // An empty filter array returns success without touching the dictionary.
        if (filters.length == 0) return 0;
        PdfArray filterNames = null;
        PdfArray filterParmNames = null;
        int filterCount = 0;

        // A single existing filter name is wrapped in an array so new names can be appended after
        // it; filterCount records only the size of an array that was already there.
        if (m_dictionary.hasKey(PdfName.FILTER)) {
            PdfObject obj = m_dictionary.get(PdfName.FILTER);
            if (obj instanceof PdfArray ) {
                filterNames = (PdfArray)obj;
                filterCount = filterNames.getSize();
            }
            else {
                filterNames = new PdfArray(obj);
                m_dictionary.add(PdfName.FILTER, filterNames);
            }
        }
        else {
            filterNames = new PdfArray();
            m_dictionary.add( PdfName.FILTER, filterNames);
        }

        // DecodeParms is turned into an array in the same way, so entry i always describes Filter
        // entry i; PdfNull placeholders hold the index when a filter has no parameters.
        if (m_dictionary.hasKey(PdfName.DECODEPARMS)){
            PdfObject obj = m_dictionary.get(PdfName.DECODEPARMS);
            if (obj instanceof PdfArray) filterParmNames = (PdfArray)obj;
            else {
                filterParmNames = new PdfArray(obj);
                m_dictionary.add(PdfName.DECODEPARMS, filterParmNames);
            }
        }
        else {
            filterParmNames = new PdfArray();
            m_dictionary.add( PdfName.DECODEPARMS, filterParmNames);
        }

        for (int i = 0; i < filters.length; i++) {

            CompressionType type = filters[i].getType();

            if (type == ImageCompressor.FLATE_COMPRESSION) {

                filterNames.add(PdfName.FLATEDECODE);
                FlateCompressionParm pm = (FlateCompressionParm)filters[i].getParm();

                if (pm == null) {
                    filterParmNames.add(PdfNull.NULL);
                }
                else {
                    DataFilterParm filter = pm.getFilter();

                    if (!filter.getPredictorPresent()) return -1;

                    // A predictor dictionary is built only when Columns is non-zero. TIFFNONE maps
                    // to Predictor 1, TIFFHORIZ to 2, and ADAPTIVE or PNGOPT to 15, the last two
                    // also carrying Colors and BitsPerComponent; any other predictor gets Columns
                    // only.
                    if (filter !=null && (filter.getColumns() != 0)) {

                        PdfDictionary dict = new PdfDictionary();
                        dict.add(PdfName.COLUMNS,
                            new PdfInteger(filter.getColumns()));

                        PredictorEnum predictor = filter.getPredictor();

                        if (predictor == PredictorEnum.TIFFNONE) {
                            dict.add(PdfName.PREDICTOR,
                                new PdfInteger(1));
                        }
                        else if (predictor == PredictorEnum.TIFFHORIZ) {
                            dict.add(PdfName.COLORS,
                                new PdfInteger(filter.getColors()));
                            dict.add(PdfName.BITSPERCOMPONENT,
                                new PdfInteger(filter.getBitsPerComponent()));
                            dict.add(PdfName.PREDICTOR,
                                new PdfInteger(2));
                        }
                        else if (predictor == PredictorEnum.ADAPTIVE ||
                            predictor == PredictorEnum.PNGOPT) {

                            dict.add(PdfName.COLORS,
                                new PdfInteger(filter.getColors()));

                            dict.add(PdfName.BITSPERCOMPONENT,
                                new PdfInteger(filter.getBitsPerComponent()));

                            dict.add(PdfName.PREDICTOR,
                                new PdfInteger(15));
                        }

                        filterParmNames.add(dict);
                    }
                    else
                        filterParmNames.add(PdfNull.NULL);
                }

            }
            else if (type == ImageCompressor.DCTDECODE_COMPRESSION) {
                filterNames.add(PdfName.DCTDECODEFILTER);
                filterParmNames.add(PdfNull.NULL);
            }
            else if (type == ImageCompressor.LZW_COMPRESSION) {

                // Checked before anything is appended for this filter, but names added for earlier
                // filters in the same call stay in place.
                if (noLzw) return -1;

                filterNames.add(PdfName.LZWDECODE);
                LzwCompressionParm pm = (LzwCompressionParm)filters[i].getParm();

                if (pm == null) {
                    filterParmNames.add(PdfNull.NULL);
                }
                else {
                    DataFilterParm filter = pm.getFilter();

                    if (filter != null && filter.getColumns() !=0) {

                        PdfDictionary dict = new PdfDictionary();
                        dict.add(PdfName.COLUMNS,
                            new PdfInteger(filter.getColumns()));

                        // Only the TIFF horizontal predictor gets Predictor 2, Colors,
                        // BitsPerComponent and EarlyChange 1; any other predictor writes Columns
                        // alone.
                        if (filter.getPredictor() == PredictorEnum.TIFFHORIZ) {

                            dict.add(PdfName.PREDICTOR, new PdfInteger(2));
                            dict.add(PdfName.COLORS, new PdfInteger(filter.getColors()));
                            dict.add(PdfName.BITSPERCOMPONENT, new PdfInteger(filter.getBitsPerComponent()));
                            dict.add(PdfName.EARLYCHANGE, new PdfInteger(1));
                        }

                    filterParmNames.add(dict);
                    }
                    else
                    filterParmNames.add(PdfNull.NULL);
                }
            }
            else if (type == ImageCompressor.RL_COMPRESSION) {

                filterNames.add(PdfName.RUNLENGTHDECODE);
                filterParmNames.add(PdfNull.NULL);
            }
            else if (type == ImageCompressor.GROUP32D_COMPRESSION) {

                // Group 3 2-D data has no mapping here, so the caller falls back to raw data.
                return -1;
            }
            else if (type == ImageCompressor.GROUP4_COMPRESSION ||
              type == ImageCompressor.GROUP31D_COMPRESSION) {


                PdfDictionary parmDict = new PdfDictionary();
                // Unaligned CCITT data is refused only when rows do not end on a byte; for
                // example, width 1701 leaves 1701 % 8 = 5 spare bits.
                if (width % 8 !=0) {
                    if (((CcittFilter)filters[i]).isUnaligned()) return -1;
                }

                // K = -1 marks Group 4 (pure 2-D); Group 3 1-D that is byte-aligned uses K = 0
                // with EncodedByteAlign true. Unaligned Group 3 1-D uses K = 0 without it.
                int kValue = -1;
                if (type == ImageCompressor.GROUP31D_COMPRESSION) {
                    kValue = 0;
                    if (!((CcittFilter)filters[i]).isUnaligned())
                        parmDict.add (PdfName.ENCODEDBYTEALIGN, PdfBoolean.TRUE);
                }

                parmDict.add(PdfName.K, new PdfInteger(kValue));
                parmDict.add(PdfName.COLUMNS, new PdfInteger(width));
                filterNames.add(PdfName.CCITTFAXDECODE);
                filterParmNames.add(parmDict);
            }
            else if (type == ImageCompressor.ASCII85_COMPRESSION) {
                filterNames.add(PdfName.ASCII85DECODE);
                filterParmNames.add(PdfNull.NULL);
            }
            else if (type == ImageCompressor.ASCIIHEX_COMPRESSION) {
                filterNames.add(PdfName.ASCIIHEXDECODE);
                filterParmNames.add(PdfNull.NULL);
            }
            else if (type == ImageCompressor.JBIG_COMPRESSION) {

                // Keeps the filter so its globals can be written as a separate object later; the
                // empty parms dictionary added here gets the JBIG2Globals reference in
                // writeContent or writeOut.
                filterNames.add(PdfName.JBIG2DECODE);
                Jbig2Filter jbig2 =
                    (Jbig2Filter)filters[i];

                // Globals stream
                if ( jbig2.getGlobals() != null)  {
                    this.jbig2Globals = jbig2;
                    filterParmNames.add(new PdfDictionary());
                }
                else   {
                    filterParmNames.add(PdfNull.NULL);
                }
            }
            else if (type == ImageCompressor.JPEG2000_COMPRESSION) {
                filterNames.add(PdfName.JPXDECODEFILTER);
                filterParmNames.add(PdfNull.NULL);
            }
            else {
                // For an unknown type, entries past filterCount are removed from both arrays
                // before -1 is returned.
                List filterKeyList = filterNames.getList();
                while ( filterKeyList.size() > filterCount)
                    filterKeyList.remove(filterCount);
                List filterParmList = filterParmNames.getList();
                while ( filterParmList.size() > filterCount)
                    filterParmList.remove(filterCount);
                return -1;
            }
        }

        return 0;
    }




    /**
     * Write the image raster data to the content stream using the described filters.
     */
    private final void writeRasterData(boolean prefilter) throws IOException {

        // A 24-bit raster is written as DeviceRGB with a [0 1] Decode pair per channel. Anything
        // else becomes a 1-bit image mask whose Decode follows decodeMode: 0 gives [1 0] and 1
        // gives [0 1].
        if (bitsPerPixel == 24) {
            m_dictionary.add(PdfName.COLORSPACE, PdfName.DEVICERGB);
            PdfArray decodes = new PdfArray();
            for (int i = 0; i < 3; ++i) {
                decodes.add(PdfInteger.ZERO);
                decodes.add(PdfInteger.ONE);
            }
            m_dictionary.add(PdfName.DECODE, decodes);
        }

        // Add the image mask flag
        else {
            m_dictionary.add(PdfName.IMAGEMASK, PdfBoolean.TRUE);

            // Add the decode array
            PdfArray decodes = new PdfArray();

            if (decodeMode == 0) {
                decodes.add(PdfInteger.ONE);
                decodes.add(PdfInteger.ZERO);
            }
            else   {
                decodes.add(PdfInteger.ZERO);
                decodes.add(PdfInteger.ONE);
            }

            m_dictionary.add(PdfName.DECODE, decodes);
        }


        if (raster != null) {

            ImageCompressor compressor = raster.getCompressor();
            // With prefilter set, the uncompressed raster bytes are appended whatever the
            // compressor. Otherwise DCT and Group 4 data pass through already compressed, and any
            // other compressor falls back to the uncompressed bytes.
            if (compressor != null && !prefilter) {

                CompressionType type = compressor.getType();

                if (type == ImageCompressor.DCTDECODE_COMPRESSION) {
                    m_dictionary.add(PdfName.FILTER, PdfName.DCTDECODEFILTER);
                    append(raster.getCompressedData());
                }
                else if (type == ImageCompressor.GROUP4_COMPRESSION) {
                    m_dictionary.add(PdfName.FILTER, PdfName.CCITTFAXDECODE);
                    PdfDictionary parmDict = new PdfDictionary();
                    // K of -1 with Columns equal to width describes pure 2-D Group 4 data, written
                    // as a single Filter name instead of an array.
                    parmDict.add(PdfName.K, new PdfInteger(-1));
                    parmDict.add(PdfName.COLUMNS, new PdfInteger(width));
                    m_dictionary.add(PdfName.DECODEPARMS, parmDict);
                    append(raster.getCompressedData());

                    // Moving the first Decode element to the end swaps the pair, turning [0 1]
                    // into [1 0] and back, so the sense of the Group 4 data is inverted compared
                    // with the uncompressed case.
                    List l = ((PdfArray)m_dictionary.get(PdfName.DECODE)).getList();
                    l.add(l.remove(0));
                }
                else  {
                    append(raster.getData(null));
                }
            }
            else   {
                append(raster.getData(null));
            }
        }
        else if (this.data != null) {
            append(this.data);
        }


        // In prefilter mode the appended bytes are left exactly as written.
        if (!prefilter)
            applyFilters();
    }


    /**
     * Default for each of the three CalRGB WhitePoint values when the color space has none.
     */
    public static PdfReal unitReal = new PdfReal(1d);


    /**
     * Write the image element data to the content stream using the described filters and colorspace
     */
    private final void writeElementData(boolean prefilter) throws IOException {



        // Taken before any filter change in this method, so the stencil mask image built below
        // gets the same PdfFilter set.
        PdfFilter[] pfs = getFilters();


        CompressionFilter[] filters = d2eImage.getCompressionFilters();

        // Only the first RawDataFilter in the list is checked; if it needs raw data, the
        // unfiltered path is forced.
        if  (filters != null && filters.length > 0) {
            for (int i = 0; i < filters.length; ++i) {
                if (filters[i] instanceof RawDataFilter) {
                    if (((RawDataFilter)filters[i]).isRawRequired()) prefilter = true;
                    break;
                }
            }
        }

        boolean decodeArrayPresent = false;

        // Default ("raw") encoding
        if ( prefilter ) {

            byte[] bytes = d2eImage.getRawData();
            // Rows are padded to whole bytes: width 10 at 1 bit per pixel gives (10 + 7) / 8 = 2
            // bytes per row, so 50 rows need 100 bytes. Shorter data throws, and bytes past that
            // length are dropped.
            int expected = (((width * bitsPerPixel + 7) / 8) * height);

            if ( bytes.length < expected)
                throw new IOException("Image data length shorter than expected.");

            append(bytes, 0 , expected);
        }
        else  {

            // Tries to describe the image's own compression in the dictionary so the encoded bytes
            // can be stored as they are; on success they are appended along with any decode
            // arrays.
            int retcd = addFilters(d2eImage.getCompressionFilters());

            if (retcd == 0) {

                append(d2eImage.getData());

                DecodeData[] decodes = d2eImage.getDecodes();
                if (decodes != null) {

                    for (int i = 0; i < decodes.length; ++i) {

                        if (decodes[i] == null) continue;

                        int dcType = decodes[i].getType();

                        // Decode types 1 and 2 produce a Decode array, and a later entry replaces
                        // an earlier one; decodeArrayPresent later flips the image-mask Decode
                        // sense.
                        if (dcType == 1 ||
                            dcType == 2) {
                            PdfArray a = buildDecodeArray(decodes[i]);
                            decodeArrayPresent = true;
                            this.getDictionary().add(PdfName.DECODE, a);
                        }
                    }
                }
            }
            else {

                // Convertible images are converted first, and BitsPerComponent is rewritten
                // because prepareImage already wrote it from the old values; the raw bytes then go
                // out with Filter and DecodeParms removed, which also clears anything addFilters
                // added before it failed.
                if (d2eImage instanceof ConvertibleImage ) {
                    d2eImage = d2eImage.convert(2);
                    bitsPerPixel = d2eImage.getBitsPerComponent() * d2eImage.getComponentCount();
                    components = d2eImage.getComponentCount();
                    m_dictionary.add(PdfName.BITSPERCOMPONENT, new PdfInteger(d2eImage.getBitsPerComponent()));
                }

                byte[] bytes = d2eImage.getRawData();
                int expected = (((width * bitsPerPixel + 7) / 8) * height);

                if ( bytes.length < expected)
                    throw new IOException("Image data length shorter than expected (expected " + expected + " bytes but only have "
                    + bytes.length + ")");
                append(bytes, 0 , expected);

                m_dictionary.removeKey(PdfName.FILTER);
                m_dictionary.removeKey(PdfName.DECODEPARMS);
            }


            // Once already-encoded data has been appended, the PdfFilter list is cleared, so the
            // closing applyFilters step runs without the constructor's filters.
            if (retcd == 0 && d2eImage.isEncoded())
                setFilters(null);
        }


        // Add the colorspace description and (for indexed) the decode matrix entry.
        int imageType = d2eImage.getType();

        // Image types map to color spaces: 2 and 3 to DeviceRGB, 5 to DeviceGray, 1 to Indexed, 0
        // to an image mask, 4 to DeviceCMYK, 11 to CalRGB and 12 to ICCBased. Other types get no
        // ColorSpace entry.
        if (imageType == 2   ||
            imageType == 3)  {

            m_dictionary.add(PdfName.COLORSPACE, PdfName.DEVICERGB);
        }
        else if (imageType == 5) {

            m_dictionary.add(PdfName.COLORSPACE, PdfName.DEVICEGRAY);
        }
        else if (imageType == 1) {

            // Builds [/Indexed /DeviceRGB hival lookup], where hival is the table size minus one,
            // so a 16-entry table gives 15.
            PdfArray csa = new PdfArray(PdfName.INDEXED);
            csa.add(PdfName.DEVICERGB);

            ColorTable cist = ((IndexedImage)d2eImage).getColorTable();
            csa.add(new PdfInteger(cist.getSize() - 1));
            csa.add(new PdfString(cist.getBytes()));

            m_dictionary.add(PdfName.COLORSPACE, csa);


            // A 1-bit indexed image with CCITT data gets Decode [1 0], replacing any Decode added
            // above.
            if (bitsPerPixel == 1) {
                PdfArray filterArray = (PdfArray)m_dictionary.get(PdfName.FILTER);
                if (filterArray != null && (
                    filterArray.contains(PdfName.CCITTFAXDECODE)   ||
                    filterArray.contains(PdfName.CCF)) ) {

                    PdfArray da = new PdfArray();
                    da.add(PdfInteger.ONE);
                    da.add(PdfInteger.ZERO);
                    m_dictionary.add(PdfName.DECODE, da);
                }
            }

        }
        else if (imageType == 0) {

            // Add the image mask flag
            m_dictionary.add(PdfName.IMAGEMASK, PdfBoolean.TRUE);

            // Add the decode array
            PdfArray decodes = new PdfArray();
            boolean faxMode = false;

            PdfArray filterArray = (PdfArray)m_dictionary.get(PdfName.FILTER);
            if (filterArray != null && (
                filterArray.contains(PdfName.CCITTFAXDECODE)   ||
                filterArray.contains(PdfName.CCF)) ) {
                faxMode = true;
            }

            // With CCITT data, decodeMode 0 gives [0 1] and decodeMode 1 gives [1 0], the opposite
            // of other data. A Decode array from the image's decodes flips the choice again; for
            // example, non-CCITT data with decodeMode 1 and no decodes gives [0 1].
            if (faxMode ) {
                if ((decodeMode == 0 && !decodeArrayPresent) ||
                    (decodeMode == 1 && decodeArrayPresent)){
                    decodes.add(PdfInteger.ZERO);
                    decodes.add(PdfInteger.ONE);
                }
                else   {
                    decodes.add(PdfInteger.ONE);
                    decodes.add(PdfInteger.ZERO);
                }
            }
            else {

                if ((decodeMode == 1 && !decodeArrayPresent) ||
                    (decodeMode == 0 && decodeArrayPresent)){
                    decodes.add(PdfInteger.ZERO);
                    decodes.add(PdfInteger.ONE);
                }
                else   {
                    decodes.add(PdfInteger.ONE);
                    decodes.add(PdfInteger.ZERO);
                }
            }

            m_dictionary.add(PdfName.DECODE, decodes);
        }

        else if (imageType == 4) {
            m_dictionary.add(PdfName.COLORSPACE, PdfName.DEVICECMYK);
        }

        else if (imageType == 11) {

            // WhitePoint is always written, defaulting to 1 1 1; Gamma, Matrix and BlackPoint are
            // written only when the color space supplies them.
            CalRgbImage icpi = (CalRgbImage)d2eImage;
            PdfArray csa = new PdfArray();
            csa.add(PdfName.CALRGB);

            PdfDictionary decodes = new PdfDictionary();

            com.selverix.d2e.transform.component.pdf.parser.res.CalRgb calData =
                (com.selverix.d2e.transform.component.pdf.parser.res.CalRgb)icpi.getColorSpace();


            PdfArray whitePt = new PdfArray();
            double[] whitePoint = calData.getWhitePoint();
            if (whitePoint == null) {
                whitePt.add(unitReal);
                whitePt.add(unitReal);
                whitePt.add(unitReal);
            }
            else   {
                for (int i = 0; i < whitePoint.length; i++){
                    whitePt.add(new PdfReal(whitePoint[i]));
                }
            }
            decodes.add(PdfName.WHITEPOINT, whitePt);

            PdfArray gammaArr = null;
            double[] gamma = calData.getGamma();
            if (gamma != null) {
                gammaArr = new PdfArray();
                for (int i = 0; i < gamma.length; i++){
                    gammaArr.add(new PdfReal(gamma[i]));
                }
                decodes.add(PdfName.GAMMA, gammaArr);
            }

            PdfArray linMat = null;
            double[]linearMatrix = calData.getMatrix();
            if (linearMatrix != null) {
                linMat = new PdfArray();
                for (int i = 0; i < linearMatrix.length; i++){
                    linMat.add(new PdfReal(linearMatrix[i]));
                }
                decodes.add(PdfName.MATRIX, linMat);
            }

            PdfArray blackPt = null;

            double[]blackPoint = calData.getBlackPoint();
            if (blackPoint != null) {
                blackPt = new PdfArray();
                for (int i = 0; i < blackPoint.length; i++){
                    blackPt.add(new PdfReal(blackPoint[i]));
                }
                decodes.add(PdfName.BLACKPOINT, blackPt);
            }

            csa.add(decodes);

            m_dictionary.add(PdfName.COLORSPACE, csa);
        }
        else if (imageType == 12) {

            com.selverix.d2e.transform.component.pdf.parser.res.IccColorSpace cs =
                (com.selverix.d2e.transform.component.pdf.parser.res.IccColorSpace)
                ((IccImage)d2eImage).getColorSpace();

            // The profile goes into its own Flate-compressed stream with N set to the component
            // count; it stays in iccStream until writeContent or writeOut gives it an object
            // number and sets ColorSpace to [/ICCBased ref].
            PdfStream iccData = new PdfStream();
            iccData.append(cs.getProfileData());

            iccData.setFilters(
                new PdfFilter[] {new PdfFilter(ImageCompressor.FLATE_COMPRESSION,
                    new FlateCompressionParm())});
            iccData.applyFilters();

            iccData.getDictionary().add(PdfName.N, new PdfInteger(d2eImage.getComponentCount()));
            this.iccStream = iccData;
        }


        // Add the mask entry
        ImageMask sm = d2eImage.getMask();
        // Each mask type becomes a different Mask entry; whatever the type, hasSoftMask ends up
        // true, so the image is no longer raw-encodable.
        if (sm != null) {

            switch (sm.getType()) {

                // Build the color key mask
                case 0 : {

                    PdfArray ca = new PdfArray();

                    D2eColor twoColorMaskValues
                        = sm.getColor();

                    // Color-key ranges. Gray gives [val-1 val] clamped at 0, so 128 gives [127
                    // 128]. CMYK handles only white, as [0 0 0 0 0 0 0 1], and leaves the array
                    // empty for other colors. RGB gives [c-1 c] per channel with the low end
                    // clamped, so red 0 gives [0 1] and red 200 gives [199 200].
                    if (d2eImage.getType() == 5) {

                        int val = twoColorMaskValues.getGray(0xFF);
                        ca.add(new PdfInteger(Math.max(0, val - 1))); ca.add( new PdfInteger(val));
                    }
                    else    if (d2eImage.getType() == 4){

                            if (twoColorMaskValues.getRed() == 0xFF &&
                                        twoColorMaskValues.getGreen() == 0xFF &&
                                            twoColorMaskValues.getBlue() == 0xFF){
                               ca.add( PdfInteger.ZERO); ca.add(PdfInteger.ZERO);
                               ca.add( PdfInteger.ZERO); ca.add(PdfInteger.ZERO);
                               ca.add( PdfInteger.ZERO); ca.add(PdfInteger.ZERO);
                               ca.add( PdfInteger.ZERO); ca.add(PdfInteger.ONE);
                            }
                    }
                    else   {
                        int iVal = Math.max(0,  twoColorMaskValues.getRed() - 1);
                        int jVal = Math.max(0,  twoColorMaskValues.getGreen() - 1);
                        int kVal = Math.max(0,  twoColorMaskValues.getBlue() - 1);
                        ca.add( new PdfInteger(iVal)); ca.add( new PdfInteger( iVal + 1));
                        ca.add( new PdfInteger(jVal)); ca.add( new PdfInteger( jVal + 1));
                        ca.add( new PdfInteger(kVal)); ca.add( new PdfInteger( kVal + 1));
                    }
                    m_dictionary.add(PdfName.MASK, ca);
                }
                break;

                case 1:
                    // The mask index is written directly as an integer Mask value.
                    m_dictionary.add(PdfName.MASK,
                        new PdfInteger(sm.getIndex()));
                break;



                case 2: {

                    PdfArray ca = new PdfArray();
                    D2eColor[] colorRange = sm.getColorRange();

                    // RGB range ends are turned into CMYK as C = 255 - R, M = 255 - G, Y = 255 - B
                    // and K = min(C, M, Y); for example, RGB (255, 0, 128) gives C 0, M 255, Y
                    // 127, K 0.
                    if (imageType == 4) {

                        int transCyan = 0xFF - colorRange[0].getRed();
                        int transMegenta = 0xFF - colorRange[0].getGreen();
                        int transYellow = 0xFF - colorRange[0].getBlue();


                        int transBlack = Math.min(Math.min(transCyan, transMegenta), transYellow);

                        int maxCyan = 0xFF - colorRange[1].getRed();
                        int maxMegenta = 0xFF - colorRange[1].getGreen();
                        int maxYellow = 0xFF - colorRange[1].getBlue();

                        int maxBlack = Math.min(Math.min(maxCyan, maxMegenta), maxYellow);

                        ca.add(new PdfInteger(transCyan)); ca.add(new PdfInteger(maxCyan));
                        ca.add(new PdfInteger(transMegenta)); ca.add(new PdfInteger(maxMegenta));
                        ca.add(new PdfInteger(transYellow));  ca.add(new PdfInteger(maxYellow));
                        ca.add(new PdfInteger(transBlack));  ca.add(new PdfInteger(maxBlack));
                    }
                    else if (imageType == 0) {
                        // For type 0, each end of the range becomes 0 if its red value is 0 and 1
                        // otherwise.
                        int transVal = (colorRange[0].getRed() == 0)? 0 : 1;
                        int maxVal = (colorRange[1].getRed() == 0)? 0 : 1;
                        ca.add(new PdfInteger(transVal)); ca.add(new PdfInteger(maxVal));
                    }
                    else {

                        ca.add(new PdfInteger(colorRange[0].getRed()));
                        ca.add(new PdfInteger(colorRange[1].getRed()));
                        ca.add(new PdfInteger(colorRange[0].getGreen()));
                        ca.add(new PdfInteger(colorRange[1].getGreen()));
                        ca.add(new PdfInteger(colorRange[0].getBlue()));
                        ca.add(new PdfInteger(colorRange[1].getBlue()));
                    }

                    m_dictionary.add(PdfName.MASK, ca );
                }
                break;



                // Encode the range of colors for image masking (translate RGB to indexes)
                case 3: {

                    // The index range is copied as a two-element Mask array.
                    PdfArray ca = new PdfArray();
                    int[] colorRange = sm.getIndexRange();
                    ca.add(new PdfInteger(colorRange[0]));
                    ca.add( new PdfInteger(colorRange[1]));
                    m_dictionary.add(PdfName.MASK, ca);
                }
                break;


                // Stencil mask, written as a separate image
                case 4: {

                    // Decode sense comes from the stencil's mono image or from the image itself,
                    // and defaults to 1 for any other mask image class.
                    int decodeSense = 1;

                    D2eImage si= sm.getImage();

                    if (si instanceof D2eStencilImage) {
                        decodeSense = (((D2eStencilImage)si).getMonoImage().isOneBlack())?
                        1 : 0;
                    }
                    else if (si instanceof D2eImage2){
                        decodeSense = (((D2eImage2)si).isOneBlack())?
                        1 : 0;
                    }

                    // The mask is built from the mask image's raster with the saved filters and
                    // finished at once; its object number and Mask reference are added later by
                    // writeContent or writeOut.
                    maskImage = new PdfImage(getId() + "-mask", new PdfName(getName().toString() + "-mask"),
                            sm.getImage().toRaster(), pfs, decodeSense);
                    maskImage.finishImage();
                }
                break;
            }

            hasSoftMask = true;
        }


        if (!prefilter) applyFilters();
    }




    /**
     * Fill out the decode matrix based on float array.
     * If the image is indexed, adjust the decode from 1.0, 0.0 to integer values using appropriate ceiling from bitsPerComponent
     */

    public PdfArray buildDecodeArray( DecodeData decodeData )  {

        // Type 1 gives [1 0] for each component and type 2 gives each component's min and max as
        // reals; any other type leaves the result null. For indexed images the first pair is then
        // scaled into 0 to 2^bits-1.
        PdfArray decodes = null;

        if (decodeData.getType() == 1) {

            decodes = new PdfArray();
            int componentCount = d2eImage.getComponentCount();

            for (int i = 0; i < componentCount; i++) {

                decodes.add(new PdfInteger(1));
                decodes.add(new PdfInteger(0));
            }
        }
        else if (decodeData.getType() == 2) {

            decodes = new PdfArray();
            ComponentDecodeData cv = (ComponentDecodeData)decodeData;
            double[] mins = cv.getMins();
            double[] maxes = cv.getMaxes();

            for (int i = 0; i < mins.length; i++) {
                decodes.add(new PdfReal(mins[i]));
                decodes.add(new PdfReal(maxes[i]));
            }
        }

        // Map the ceilings of 1.0 and 0.0 to integer values relevant to the bit range represented by the image.
        if (d2eImage.getType() == 1) {

            // With 4 bits per component the ceiling is 2^4 - 1 = 15, so a [1.0 0.0] pair becomes
            // [15 0] and [0.0 1.0] becomes [0 15].
            int ceiling = ((int)Math.pow(2, (bitsPerPixel / components))) - 1;

            int minCeil = (int)(ceiling * ((PdfNumber)decodes.get(0)).doubleValue());
            decodes.set(0, new PdfInteger(minCeil));

            int maxCeil = (int)(ceiling * ((PdfNumber)decodes.get(1)).doubleValue());
            decodes.set(1, new PdfInteger(maxCeil));
        }

        return decodes;
    }



    public void finishImage() throws IOException {
        // Passing false means native compression is described and stream filters are applied.
        prepareImage(false);
    }

    /**
     * Method to allow the transformer to work with the image data without writing the stream.
     * You can call this method in advance and write the stream later, but it doesn't have
     * to only be used that way.
     */
    public void prepareImage(boolean streamAlreadyWritten) throws IOException {

        DebugContext dc = translateDebugContext;
        dc.entry();

        // Makes preparation run only once; later calls return without changing the dictionary or
        // content.
        if (contentWritten)
            return;

        m_dictionary.add(PdfName.WIDTH, new PdfInteger(width));
        m_dictionary.add(PdfName.HEIGHT, new PdfInteger(height));
        // Bits per component is bits per pixel divided by components, so 24 over 3 gives 8;
        // writeElementData may rewrite it after converting the image.
        m_dictionary.add(PdfName.BITSPERCOMPONENT, new PdfInteger(bitsPerPixel / components));

        // The flag is passed on as prefilter: true makes the chosen writer append unfiltered bytes
        // and skip applyFilters.
        if (d2eImage != null)
            writeElementData(streamAlreadyWritten);
        else
            writeRasterData(streamAlreadyWritten);

        contentWritten = true;

        dc.exit();
    }



    /**
     * Second pass after translateId for the same writer: reads back each reserved reference and
     * points the Mask entry, the JBIG2Globals parameter and the ICCBased color space at it, then
     * adds the side objects. prepareImage must already have run, because that is where these side
     * objects are created.
     */
    public void writeContent(PdfDocumentWriter writer) throws IOException {

        DebugContext dc = writeObjectsDebugContext;
        dc.entry();

        if (maskImage != null) {
            PdfIndirectReference ref = (PdfIndirectReference)resources.get2(writer, MASK_KEY);
            m_dictionary.add(PdfName.MASK, ref);
            writer.addObject(new PdfIndirectObject(ref.getObjectNumber(), maskImage));
        }

        if (jbig2Globals != null) {

            PdfIndirectReference ref = (PdfIndirectReference)resources.get2(writer, JBIG_KEY);

            PdfDictionary dict = getDictionary();

            PdfArray filters = (PdfArray)dict.get(PdfName.FILTER);
            PdfArray parms = (PdfArray)dict.get(PdfName.DECODEPARMS);

            // The JBIG2Decode position in the Filter array gives the index of its parms
            // dictionary, the empty one added by addFilters.
            for (int i = 0; i < filters.getSize(); i++) {

                if (PdfName.JBIG2DECODE.equals(filters.get(i))) {

                    PdfDictionary parmDict = (PdfDictionary)parms.get(i);
                    parmDict.add(PdfName.JBIG2GLOBALS, ref);
                    break;
                }
            }


            try {
                PdfStream stream = new PdfStream();
                stream.append(jbig2Globals.getGlobals());
                writer.addObject(new PdfIndirectObject(ref.getObjectNumber(), stream));
                if (dc.isEnabled(5))
                    dc.log(5, "Wrote JBIG global data");
            }
            catch (Exception e) {
                // Any failure while building the globals stream is logged, and then thrown again
                // as an IOException that carries only the message.
                dc.exception(e);
                dc.exit();
                throw new IOException(e.getMessage());
            }
        }

        if (iccStream != null) {

            PdfIndirectReference ref =
                    (PdfIndirectReference)resources.get2(writer, ICC_KEY);
            PdfArray cs = new PdfArray();
            cs.add(PdfName.ICCBASED);
            cs.add(ref);
            m_dictionary.add(PdfName.COLORSPACE, cs);
            writer.addObject(new PdfIndirectObject(ref.getObjectNumber(), iccStream));
        }

        dc.exit();

    }

    /**
     * Reserves numbers after topId, in the order mask, JBIG2 globals, ICC, and returns the last
     * one used. For example, topId 40 with a mask and an ICC profile reserves 41 and 42 and
     * returns 42.
     */
    public int translateId( int topId, PdfDocumentWriter writer ) {

        if (maskImage != null) {
            PdfIndirectReference ir = new  PdfIndirectReference(++topId, writer);
            resources.put2(writer, MASK_KEY, ir);

        }

        if (jbig2Globals != null) {
            PdfIndirectReference ir = new  PdfIndirectReference(++topId, writer);
            resources.put2(writer, JBIG_KEY, ir);
        }

        if (iccStream != null) {
            PdfIndirectReference ir = new  PdfIndirectReference(++topId, writer);
            resources.put2(writer, ICC_KEY, ir);
        }
        return topId;
    }


    /**
     * Sets the fill color.
     */

     public void setFillColor(MfctColor value) {
        fillColor = value;
    }



    /**
     * Rules to determine if the image is 'untouchable' ie. the image may be inserted as a non-masking object.
     */
     public boolean isRawEncodable(){

        // Any mask, soft mask or JBIG2 globals rule it out. An empty Filter array allows it; a
        // first filter of DCT or CCITT rules it out, and a single filter name is rejected only for
        // DCT.
        if (hasSoftMask || maskImage != null || jbig2Globals != null) return false;

        if (m_dictionary.hasKey(PdfName.FILTER)) {

            PdfObject obj = m_dictionary.get(PdfName.FILTER);

            PdfName fn = null;

            if (obj instanceof PdfArray) {
                if  (((PdfArray)obj).getSize() <= 0) return true;
                fn = (PdfName)((PdfArray)obj).get(0);

                // Need to run this differently for DCT
                if (fn.equals(PdfName.DCTDECODEFILTER) ||
                    fn.equals(PdfName.CCITTFAXDECODE) ||
                      fn.equals(PdfName.DCT)) return false;
            }
            else fn = (PdfName)obj;

            if (fn.equals(PdfName.DCTDECODEFILTER) || fn.equals(PdfName.DCT)) return false;
        }

        return true;
    }


    /**
     * Convenience call where ascii filter is not desired.
     */
    public void writeImageStream( PdfMatrix matrix, PdfStream stream ) throws IOException {
        writeImageStream(matrix, stream, false );
    }

    /**
     * Utility method to allow combination of image parts after translation
     */

    public void writeImageStream( PdfMatrix matrix, PdfStream stream, boolean asciiDesired ) throws IOException {

        PdfArray filterArray = null;

        // Encoding is skipped when the first filter is already ASCII85 or ASCIIHex. Otherwise the
        // current bytes are encoded, A85 is put at the front of Filter and a null at the front of
        // any DecodeParms so the two stay aligned. ascii85Applied stops repeated calls from
        // encoding twice.
        if (asciiDesired && !ascii85Applied) {

            if (m_dictionary.hasKey(PdfName.FILTER)) {

                PdfObject obj = m_dictionary.get(PdfName.FILTER);

                PdfName filterName;
                if (obj instanceof PdfArray)
                    filterArray = (PdfArray)obj;
                else
                    filterArray = new PdfArray(obj);

                filterName = (PdfName)filterArray.get(0);

                if (filterName.equals(PdfName.ASCII85DECODE) || filterName.equals(PdfName.A85) ||
                    filterName.equals(PdfName.ASCIIHEXDECODE) || filterName.equals(PdfName.AHX))
                    ascii85Applied = true;
            }
            else filterArray = new PdfArray();

            if (!ascii85Applied) {

                Ascii85 ascii85 = new Ascii85();
                ascii85.encode(getByteArray());

                // The encoded buffer replaces the previous content, so getByteArray returns the
                // ASCII85 text from now on.
                m_contents.reset();
                m_contentBytes = ascii85.getBufferReference();
                filterArray.add(0, PdfName.A85);
                m_dictionary.add(PdfName.FILTER, filterArray);

                if (m_dictionary.hasKey(PdfName.DECODEPARMS)) {
                    PdfArray parmArray;
                    PdfObject obj = m_dictionary.get(PdfName.DECODEPARMS);
                    if (obj instanceof PdfArray) parmArray = (PdfArray) obj;
                    else {
                        parmArray = new PdfArray();
                        parmArray.add(obj);

                    }
                    parmArray.add(0, PdfNull.NULL);
                    m_dictionary.add(PdfName.DECODEPARMS, parmArray);
                }
                ascii85Applied = true;
            }
        }

        // Writes q, the matrix with cm, an optional rg fill, BI, the dictionary pairs, ID, the
        // bytes, EI and Q, so the matrix and fill color affect only this image.
        stream.append(PdfOperator.SAVE_STATE);
        stream.append(matrix);
        stream.append(PdfOperator.CONCAT_MATRIX);

        // Each 0 to 255 channel becomes a 0 to 1 fraction for rg, so 255 gives 1.0 and 128 gives
        // about 0.502.
        if (fillColor != null && bitsPerPixel == 1){
            stream.append(fillColor.getRed() / 255d);
            stream.append(fillColor.getGreen() / 255d);
            stream.append(fillColor.getBlue() / 255d);
            stream.append(PdfOperator.SET_RGB_FILL);
        }

        stream.append(PdfOperator.BEGIN_INLINE_IMAGE);
        Enumeration e = m_dictionary.keys();

        // Keys and name values are written in their short inline forms. Arrays such as a Filter
        // array are written whole, so the names inside them are not shortened.
        while (e.hasMoreElements()) {
            PdfName key = (PdfName)e.nextElement();
            if (SKIPPED_KEYS.contains(key)) continue;
            if (ABBREVIATIONS.containsKey(key))
                stream.append((PdfName)ABBREVIATIONS.get(key));
            else stream.append(key);
            PdfObject value = m_dictionary.get(key);
            if (value instanceof PdfName && ABBREVIATIONS.containsKey((PdfName)value)){
                stream.append((PdfName)ABBREVIATIONS.get(value));
                continue;
            }
            stream.append(value);
        }


        stream.append(PdfOperator.INLINE_IMAGE_DATA);
        stream.append(getByteArray());
        stream.append(PdfOperator.END_INLINE_IMAGE);
        stream.append(PdfObject.NEWLINE);
        stream.append(PdfOperator.RESTORE_STATE);
        stream.append(PdfObject.NEWLINE);
    }

    /**
     * Maps full dictionary key and value names to the short forms used inside inline image
     * dictionaries.
     */
    static HashMap ABBREVIATIONS = new HashMap();

    static {

        ABBREVIATIONS.put(PdfName.ASCII85DECODE, PdfName.A85);
        ABBREVIATIONS.put(PdfName.ASCIIHEXDECODE, PdfName.AHX);
        ABBREVIATIONS.put(PdfName.BITSPERCOMPONENT, PdfName.BPC);
        ABBREVIATIONS.put(PdfName.CCITTFAXDECODE, PdfName.CCF);
        ABBREVIATIONS.put(PdfName.COLORSPACE, PdfName.CS);
        ABBREVIATIONS.put(PdfName.DCTDECODEFILTER, PdfName.DCT);
        ABBREVIATIONS.put(PdfName.DECODE, PdfName.D);
        ABBREVIATIONS.put(PdfName.DECODEPARMS, PdfName.DP);
        ABBREVIATIONS.put(PdfName.DEVICEGRAY, PdfName.G);
        ABBREVIATIONS.put(PdfName.DEVICECMYK, PdfName.CMYK);
        ABBREVIATIONS.put(PdfName.DEVICERGB, PdfName.RGB);
        ABBREVIATIONS.put(PdfName.INDEXED, PdfName.I);
        ABBREVIATIONS.put(PdfName.FILTER, PdfName.F);
        ABBREVIATIONS.put(PdfName.FLATEDECODE, PdfName.FL);
        ABBREVIATIONS.put(PdfName.HEIGHT, PdfName.H);
        ABBREVIATIONS.put(PdfName.IMAGEMASK, PdfName.IM);
        ABBREVIATIONS.put(PdfName.LZWDECODE, PdfName.LZW);
        ABBREVIATIONS.put(PdfName.RUNLENGTHDECODE, PdfName.RL);
        ABBREVIATIONS.put(PdfName.WIDTH, PdfName.W);

    }


    /**
     * Keys left out of inline image dictionaries.
     */
    static ArrayList SKIPPED_KEYS = new ArrayList();

    static {
        SKIPPED_KEYS.add(PdfName.TYPE);
        SKIPPED_KEYS.add(PdfName.SUBTYPE);
        SKIPPED_KEYS.add(PdfName.NAMEKEY);
    }

    /**
     * Takes effect only if set before prepareImage, because addFilters reads it there.
     */
    public void setNoLzw(boolean arg) {
        noLzw = arg;
    }


    public void prepareResources(PdfDocumentWriter writer)   {
        // Drops the references this writer stored, so the next translateId starts fresh for it.
        resources.remove(writer);
    }


    /**
     * Single-pass alternative to translateId and writeContent: each side object takes the writer's
     * next object number directly, in the order mask, JBIG2 globals, ICC, and its reference is
     * added to this image's dictionary.
     */
    public void writeOut(PdfDocumentWriter writer) throws IOException {

        DebugContext dc = writeObjectsFastDebugContext;

        dc.entry();

        if (maskImage != null) {
            PdfIndirectObject indir = new PdfIndirectObject(writer.nextObjectNumber(), maskImage);
            m_dictionary.add(PdfName.MASK, new PdfIndirectReference(indir.getObjectNumber()));
            writer.addObject(indir);
        }

        if (jbig2Globals != null) {

            int globalNumber = writer.nextObjectNumber();

            try {
                PdfStream stream = new PdfStream();
                stream.append(jbig2Globals.getGlobals());
                writer.addObject(new PdfIndirectObject(globalNumber, 0, stream));
            }
            catch (Exception e) {
                dc.exception(e);
                dc.exit();
                throw new IOException(e.getMessage());
            }


            PdfDictionary dict = getDictionary();

            PdfArray filters = (PdfArray)dict.get(PdfName.FILTER);
            PdfArray parms = (PdfArray)dict.get(PdfName.DECODEPARMS);

            for (int i = 0; i < filters.getSize(); i++) {

                if (PdfName.JBIG2DECODE.equals(filters.get(i))) {

                    PdfDictionary parmDict = (PdfDictionary)parms.get(i);
                    parmDict.add(PdfName.JBIG2GLOBALS, new PdfIndirectReference(globalNumber));
                    break;
                }
            }
            if (dc.isEnabled(5))
                dc.log(5, "Wrote JBIG global data");
        }

        if (iccStream != null) {

            PdfIndirectObject indir = new PdfIndirectObject(writer.nextObjectNumber(), iccStream);
            PdfArray cs = new PdfArray();
            cs.add(PdfName.ICCBASED);
            cs.add(new PdfIndirectReference(indir.getObjectNumber()));
            m_dictionary.add(PdfName.COLORSPACE, cs);
            writer.addObject(indir);
        }
     }


    public D2eImage getD2eImage() {
        return d2eImage;
    }

    /**
     * Set only by the BufferedImage constructor. Java runs this initializer before any constructor
     * body, so that constructor's assignment is the one that remains.
     */
    public BufferedImage sourceImage = null;
}
