/*
 * Builds the PDF font dictionary for a text font: an unembedded Base 14 reference, a Type 1 font
 * built from AFM and PFB files or from a Type1FontResource, or an embedded TrueType font,
 * including the TrueType substitutes used for Base 14 fonts in PDF/A. The constructors choose the
 * encoding, load metrics and fill the dictionary, the widths array and the font descriptor.
 * drawText and drawGlyphs then record the codes in use in an ObjectTable kept per writer and per
 * Named object. translateId with writeContent, or writeOut alone, builds any TrueType subset and
 * writes the indirect objects. Full and shared subset streams are cached on the OpenType resource
 * under a lock. transformText maps text through the encoding scheme before output.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResource;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResourceLoader;
import com.selverix.d2e.fonts.opentype.tables.HeadTable;
import com.selverix.d2e.fonts.opentype.tables.HheaTable;
import com.selverix.d2e.fonts.opentype.tables.HmtxTable;
import com.selverix.d2e.fonts.opentype.tables.OS2Table;
import com.selverix.d2e.fonts.opentype.tables.PostTable;
import com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable;
import com.selverix.d2e.fonts.resource.FontResource;
import com.selverix.d2e.fonts.type1.Type1FontResource;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.PdfGeneratorMessageId;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.afm.AfmReaderResource;
import com.selverix.d2e.transform.common.mfct.PdfOutputFont;
import com.selverix.d2e.transform.common.mfct.parm.PdfFontTypeEnum;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectObject;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfRaw;
import com.selverix.d2e.transform.component.pdf.common.PdfReal;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.font.EncodingScheme;
import com.selverix.d2e.transform.component.pdf.generator.messages.FontCreationErrorMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.FontFileErrorMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.InvalidFontFileMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.MissingFontFileMessage;
import com.selverix.d2e.transform.component.pdf.generator.parm.FontEnum;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.TtfSubsetModeEnum;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.compress.parm.FlateCompressionParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.framework.util.IntFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Represents a renderable PDF font.  This includes Base 14 fonts, Type 1 fonts
 * and TrueType fonts.  Also supports embedded and non-embedded.
 **/
@SuppressWarnings(value = {"serial", "unchecked"})
public class PdfFont extends PdfFont2
                  implements TextRenderer {

    // Maps each Base 14 name to the classpath TrueType resource embedded in its place for PDF/A;
    // loadBase14Font throws when a font name has no entry here.
    private static final HashMap BASE14_FONT_FILES = createBase14Map();

    // Each debug context gates tracing for one step. Levels 5, 9 and 20 are tested below, and
    // level 20 in createSubsetStream also dumps the subset font to external files.
    private static final DebugContext DEBUG_GENERAL = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.ap");
    private static final DebugContext DEBUG_WRITE_TO = Debug.getDC("com.selverix.d2e.transform.component.pdf.PdfType1Font.writeTo");
    private static final DebugContext DEBUG_AFM_DATA = Debug.getDC("com.selverix.d2e.transform.component.pdf.PdfType1Font.getAfmFileData");
    private static final DebugContext DEBUG_PFB_DATA = Debug.getDC("com.selverix.d2e.transform.component.pdf.PdfType1Font.getPfbFileData");
    private static final DebugContext DEBUG_TTF_DATA = Debug.getDC("com.selverix.d2e.transform.component.pdf.PdfType1Font.getTtfFileData");
    private static final DebugContext DEBUG_ENCODING_DATA = Debug.getDC("com.selverix.d2e.transform.component.pdf.PdfType1Font.getEncodingFileData");
    private static final DebugContext DEBUG_UPDATE = Debug.getDC("com.selverix.d2e.transform.component.pdf.PdfType1Font.update");
    private static final DebugContext DEBUG_FINISH_UPDATING = Debug.getDC("com.selverix.d2e.transform.component.pdf.PdfType1Font.finishUpdating");
    private static final DebugContext DEBUG_FINALIZE_TTF = Debug.getDC("com.selverix.d2e.transform.component.pdf.PdfType1Font.finalizeTtfFont");
    private static final DebugContext DEBUG_ASSIGN_OBJECT_NUMBERS = Debug.getDC("com.selverix.d2e.transform.component.pdf.PdfType1Font.assignObjectNumbers");
    private static final DebugContext DEBUG_BASE14_HANDLING = Debug.getDC("com.selverix.d2e.transform.component.pdf.PdfType1Font.handlePdfABase14");

    // Keys into the ObjectTable cache. FONTFILE, FONTDESC and WIDTHS hold the object numbers
    // reserved by translateId, and FONTFILE also holds the font file stream stored by
    // buildSubsetFont. CODEPOINTS holds an IntBitSet of used codes, kept per writer and per Named
    // object.
    private static String FONTFILE_KEY = "FONTFILE";
    private static String FONTDESC_KEY = "FONTDESC";
    private static String WIDTHS_KEY = "WIDTHS";
    private static String ENCODING_KEY = "ENCODING";
    private static String CODEPOINTS_KEY = "CODEPOINTS";
    private static String CHARCOUNT_KEY = "CHARCOUNT";

    // Appended to the AFM and PFB names from the font correlation to form the resource names
    // passed to the job resource loader.
    private static final String PFB_EXTENSION = ".PFB";

    private static final String AFM_EXTENSION = ".AFM";
    private static final String TTF_EXTENSION = ".TTF";

    // isType1 selects FontFile or FontFile2 in the descriptor and turns off the TrueType subset
    // step in ensureSubset. It starts true and is cleared for TrueType fonts and for PDF/A Base 14
    // substitutes.
    private boolean isType1 = true;
    // Decides whether a font file object is reserved and written. It is false for a plain Base 14
    // font, when the correlation says not to embed, and for a Type 1 font without a PFB.
    private boolean embedFont = true;
    // subset2 comes from the output font and subsetEnabled from setSubsetEnabled. Subsetting
    // happens only when both are true; this covers codepoint collection, the random tag on the
    // font name and the subset font stream.
    private boolean subset2 = false;
    private boolean subsetEnabled = true;
    // A null or DOCUMENT mode builds a separate subset for each document. Any other mode shares
    // one cached subset on the OpenType resource, and FULL also forces codes 0 to 254 into it.
    private TtfSubsetModeEnum ttfSubsetMode;
    /** the encoding of the codes of this font */
    EncodingScheme encodingScheme = null;
    // Holds entries keyed both by writer and by Named object under the key constants above, so one
    // PdfFont can serve several writers without mixing their object numbers or codepoints.
    private ObjectTable cache = new ObjectTable();
    // Set only for TrueType fonts; while it is null, ensureSubset builds nothing.
    private OpenTypeFontResource openTypeResource = null;
    private Type1FontResource type1Resource = null;
    // Holds a single Flate filter when the font compression parameter is FLATE, and null
    // otherwise. It is applied to the font file, encoding and ToUnicode streams.
    private PdfFilter[] compressionFilters = null;

    // fontFileStream comes from the PFB, from the Type 1 resource or from a TrueType export.
    // toUnicodeStream and encodingStream are built only by the Type1FontResource constructor, and
    // writeOut writes whichever of them is non-null.
    private PdfStream fontFileStream = null;
    private PdfStream toUnicodeStream = null;
    private PdfStream encodingStream = null;

    //
    // Subsetting is on by default, but can be turned off with this method
    // this means not subsetting if the font type does not support it.
    //
    public void setSubsetEnabled(boolean enabled) {
        this.subsetEnabled = enabled;
    }

    //
    // Set the file supports subsetting flag.  If true, the font
    // created is subsettable.
    //
    public void setSubset2(boolean subset) {
        this.subset2 = subset;
    }

    // Builds a font from a font correlation entry. isBase14 chooses an unembedded reference or,
    // for PDF/A, an embedded TrueType substitute. Otherwise the output font type chooses the Type
    // 1 path, where the AFM is required and the PFB optional, or the TrueType path. Throws
    // SelverixRuntimeException when a required file is missing or fails to load.
    PdfFont(PdfDocumentWriter pdfDocWriter
           ,PdfOutputFont outputFont
           ,String resPath
           ,PdfName resName
           ,boolean isBase14
           ) throws SelverixRuntimeException {

        super(pdfDocWriter, outputFont, resPath, resName);
        DebugContext dc = DEBUG_GENERAL;
        dc.entry();

        // subset2 must be set before any TrueType load, because loadTrueTypeMetrics reads it to
        // decide whether the font name gets a subset tag.
        subset2 = outputFont.isSubset();
        // Seeds this writer's document-level codepoint set; getUsedGlyphs starts from it when
        // collecting the codes to subset.
        cache.put2(pdfDocWriter, CODEPOINTS_KEY, new IntBitSet());

        if (super.fontName.equals("ZapfDingbats")) {

            // ZapfDingbats is a special case where no encoding is supported
            super.encoding = "ZapfDingbatsEncoding";
            encodingScheme = EncodingScheme.ZapfDingbats;

        } else if (super.fontName.equals("Symbol")) {

            // Symbol is a special case where no encoding is supported
            super.encoding = "SymbolEncoding";
            encodingScheme = EncodingScheme.Symbol;

        } else if (super.encoding.length() > 0 || super.encodingFile.length() > 0) {

            // See if the supplied encodingName is the correct case
            int cnt = PdfFont2.ENCODING_NAMES.length;
            for (int ii = 0; ii < cnt; ii++) {
                if (super.encoding.equalsIgnoreCase(PdfFont2.ENCODING_NAMES[ii])) {
                    super.encoding = PdfFont2.ENCODING_NAMES[ii];
                    encodingScheme = EncodingScheme.findEncodingScheme(super.encoding);
                    break;
                }
            }
        }

        // set up compression filters if needed
        PdfGenerator generator = pdfDocWriter.getGenerator();
        PdfGeneratorBaseParm parms = generator.getParameters();

        if (parms.getCompress().getFont() == FontEnum.FLATE)
            compressionFilters = new PdfFilter[] { new PdfFilter(ImageCompressor.FLATE_COMPRESSION
                                                                ,new FlateCompressionParm())};

        // The subset mode is read before any TrueType load so that buildSubsetFont sees it.
        this.ttfSubsetMode = parms.getTtfSubsetMode();
        // BaseFont is first set from the correlation name; the AFM and TrueType loaders call add
        // again with the name found in the font data.
        add(PdfName.BASEFONT, new PdfName(fontName));

        if (isBase14) {

            // Unless PDF/A is written, the Base 14 font is referenced without
            // embedding; for PDF/A a TrueType substitute is embedded.

            if (!pdfDocWriter.isPdfA()) {

                // Since we're dealing with a Base 14 font, no AFM file needs
                // to be loaded.  Just use the String/name values
                embedFont = false;
                add(PdfName.SUBTYPE, PdfName.TYPE1);

                // add the encoding name unless it is StandardEncoding
                if (!encoding.equalsIgnoreCase("StandardEncoding") && encoding.length() != 0)
                    add(PdfName.ENCODING, new PdfName(this.encoding));

            } else {
                // Switches this font to an embedded TrueType with its own encoding, so none of the
                // Type 1 or TrueType code below runs.
                loadBase14Font(pdfDocWriter);
            }

        } else {

            // check to see what kind of font we are dealing with.
            if (outputFont.getFontType() == PdfFontTypeEnum.TRUETYPE)
                isType1 = false;

            // Copy the embed information from the font correlation
            if (!outputFont.isEmbed()) {
                this.embedFont = false;
            }

            if (isType1) {

                // If it's a Type1 font, we need to load the AFM data and create the
                // needed metrics from that.
                String afmFile = outputFont.getAfmFile();
                // Without an AFM name there are no widths and no descriptor, so the font cannot be
                // built. The message is logged and an exception carrying a FontFileErrorMessage
                // with "No_Name_Supplied" as the file is thrown.
                if (afmFile == null || afmFile.length() <= 0) {
                    String msg = "Type1 font " + outputFont.toString()
                               + " is not a base 14 font so we need the AFM file which was not "
                               + "supplied.  Check the font correlation table.";
                    ResourceLoaderException rle = new ResourceLoaderException(msg, null);
                    
                    // classic format logs the message directly, otherwise a generic job error is issued
                    if (ClassicFormatCheck.isClassicFormat()) {
                        Message xle = new Message(JobMessageID.GENERIC_ERROR, msg);
                        pdfDocWriter.getGenerator().getLogHandler().logMessage(xle);
                    }
                    else {
                        JobMessages.issueGenericError(pdfDocWriter.getGenerator().getLogHandler(), msg);
                    }
                        
                    Message base = new Message(PdfGeneratorMessageId.FONT_FILE_ERROR,
                                               new Object[] { pdfDocWriter.getGenerator().getName2(), "AFM", "No_Name_Supplied", fontName });
                    FontFileErrorMessage fontMsg = new FontFileErrorMessage(pdfDocWriter.getGenerator().getName2(), "AFM", "No_Name_Supplied", fontName);
                    SelverixRuntimeException xre = new SelverixRuntimeException(rle, base);
                    xre.setBaseMessage(fontMsg);
                    throw xre;
                }

                // The AFM metrics are loaded before the PFB; the PFB is optional, and without it
                // there is no font program, so the font is not embedded.
                loadAfmMetrics(pdfDocWriter, afmFile);
                String pfbFile = outputFont.getPfbFile();
                if (pfbFile != null && pfbFile.length() > 0) {
                    loadPfbFile(pdfDocWriter, pfbFile);
                } else {
                    embedFont = false;
                }

                // make sure an encoding scheme was selected, if not, assign StandardEncoding
                if (encodingScheme == null) {
                    encodingScheme = EncodingScheme.Standard;
                    encoding = "StandardEncoding";
                }

                // StandardEncoding is the Type 1 default, so the Encoding entry is written only
                // for other schemes.
                if (encodingScheme != EncodingScheme.Standard) {
                    this.add(PdfName.ENCODING, new PdfName(encoding));
                }
                add(PdfName.SUBTYPE, PdfName.TYPE1);

            } else {

                // TrueType - load the TTF file if present
                if (fontName.equals("ZapfDingbats") || fontName.equals("Symbol")) {

                    // Symbol and ZapfDingbats use the Identity encoding
                    String ttfFile = outputFont.getTtfFile();
                    // Without a TTF file name no resource is loaded, so no descriptor or widths
                    // are built and the dictionary carries only the names.
                    if (ttfFile != null && ttfFile.length() > 0) {
                        loadTtfResource(pdfDocWriter, ttfFile, null);
                    }
                    add(PdfName.ENCODING, new PdfName("Identity"));
                    add(PdfName.SUBTYPE, PdfName.TRUETYPE);
                } else {
                    // WinAnsi must be set before loadTtfResource, because loadTrueTypeMetrics maps
                    // codes 127 to 255 through encodingScheme when it picks each width.
                    encodingScheme = EncodingScheme.WinAnsi;
                    String ttfFile = outputFont.getTtfFile();
                    if (ttfFile != null && ttfFile.length() > 0) {
                        loadTtfResource(pdfDocWriter, ttfFile, null);
                    }
                    add(PdfName.ENCODING, PdfName.WINANSIENCODING);
                    add(PdfName.SUBTYPE, PdfName.TRUETYPE);
                }
            }
        }

        // An encoding file supplies a Differences array on top of the base encoding
        if (encodingFile != null && encodingFile.length() > 0) {
            PdfDictionary enc = new PdfDictionary();
            enc.add(PdfName.DIFFERENCES, buildEncodingArray(pdfDocWriter));
            // BaseEncoding is looked up in ENCODING_MAP under the canonical name set above. This
            // dictionary is added after the Encoding entries set earlier in the constructor.
            enc.add(PdfName.BASEENCODING, (PdfName)ENCODING_MAP.get(encoding));
            this.add(PdfName.ENCODING, enc);
        }

        // log the font when tracing
        if (dc.isEnabled(9)) {
            dc.log(9, this.toString());
        }
    }


    // Wraps an OpenType resource that is already loaded as an embedded WinAnsi TrueType font. No
    // file is loaded here, validatePermissions is not called, and no document-level codepoint set
    // is seeded, so getUsedGlyphs starts from an empty set.
    PdfFont(PdfDocumentWriter pdfWriterDoc
            ,PdfOutputFont font
            ,String resourcePath
            ,PdfName resourceName
            ,OpenTypeFontResource openTypeResource
            ) throws SelverixRuntimeException {

        super(pdfWriterDoc, font, resourcePath, resourceName);

        PdfGenerator pdfGenerator = pdfWriterDoc.getGenerator();
        PdfGeneratorBaseParm parms = pdfGenerator.getParameters();

        if (parms.getCompress().getFont() == FontEnum.FLATE)
            compressionFilters = new PdfFilter[] { new PdfFilter(ImageCompressor.FLATE_COMPRESSION
                                                                ,new FlateCompressionParm())};

        this.ttfSubsetMode = parms.getTtfSubsetMode();
        add(PdfName.BASEFONT, new PdfName(fontName));

        // All four fields must be set before loadTrueTypeMetrics. It reads openTypeResource for
        // the font tables, subset2 for the name tag, and encodingScheme for codes 127 to 255.
        isType1 = false;
        embedFont = true;
        subset2 = font.isSubset();
        this.openTypeResource = openTypeResource;
        this.encodingScheme = EncodingScheme.WinAnsi;

        // load metric information from TTF file
        loadTrueTypeMetrics();

        // set base font
        add(PdfName.BASEFONT, fontDescriptor.get(PdfName.FONTNAME));

        // WinAnsi encoding is always used here
        add(PdfName.ENCODING, PdfName.WINANSIENCODING);
        add(PdfName.SUBTYPE, PdfName.TRUETYPE);
    }

   // Builds an embedded Type 1 font from a Type1FontResource. The descriptor, widths and font file
   // come from the resource, plus an encoding stream and a ToUnicode CMap when the resource
   // supplies them. fontResource must be a Type1FontResource, or the cast below fails.
   PdfFont(PdfDocumentWriter writer
           ,PdfOutputFont outputFont
           ,String resPath
           ,PdfName resName
           ,FontResource fontResource) throws SelverixRuntimeException {

        super(writer, outputFont, resPath, resName);
        DebugContext dc = DEBUG_GENERAL;
        dc.entry();

        this.type1Resource = (Type1FontResource)fontResource;
        isType1 = true;
        embedFont = true;
        subset2 = outputFont.isSubset();

        // Seeds this writer's codepoint set, as the first constructor does.
        cache.put2(writer, CODEPOINTS_KEY, new IntBitSet());

        // Unlike the first constructor, no encodingScheme is chosen here, so transformText passes
        // text through unchanged for fonts built this way.
        if (super.fontName.equals("ZapfDingbats")) {
            super.encoding = "ZapfDingbatsEncoding";

        } else if (super.fontName.equals("Symbol")) {
            super.encoding = "SymbolEncoding";

        } else {

            // take the encoding name from the font resource
            super.encoding = this.type1Resource.getEncodingName();
        }

        // set up compression filters if needed
        PdfGenerator generator = writer.getGenerator();
        PdfGeneratorBaseParm parms = generator.getParameters();

        if (parms.getCompress().getFont() == FontEnum.FLATE)
            compressionFilters = new PdfFilter[] { new PdfFilter(ImageCompressor.FLATE_COMPRESSION
                                                                ,new FlateCompressionParm())};

        this.ttfSubsetMode = parms.getTtfSubsetMode();
        add(PdfName.BASEFONT, new PdfName(fontName));

        if (isType1) {

            // The resource must return at least four bounding box values: lower-left x and y, then
            // upper-right x and y.
            int[] fontbbox = this.type1Resource.getFontBBox();
            long fontFlags = this.type1Resource.getFlags();
            int italicAngle = this.type1Resource.getItalicAngle();

            PdfArray fontbboxA = new PdfArray();
            fontbboxA.add(PdfInteger.of(fontbbox[0]));
            fontbboxA.add(PdfInteger.of(fontbbox[1]));
            fontbboxA.add(PdfInteger.of(fontbbox[2]));
            fontbboxA.add(PdfInteger.of(fontbbox[3]));

            // adjust the font flags
            if (fontFlags == -1) {

                // No flags from resource, we'll compute new flags
                fontFlags = 0;

                // A null encoding also counts as symbolic.
                if (this.encoding == null
                  || this.encoding.equals("ZapfDingbatsEncoding")
                  || this.encoding.equals("SymbolEncoding")) {
                    fontFlags |= 4; // symbolic no matter what if ZapfDingBats or Symbol
                } else {
                    fontFlags |= 32; // Nonsymbolic default
                }

                // In PDF flag numbering 1 << 18 is bit 19, ForceBold, and it is set on every
                // computed value. Example: a nonsymbolic, fixed-pitch italic font gives 32 |
                // 262144 | 1 | 64 = 262241.
                fontFlags = fontFlags | 1 << 18;

                if (this.type1Resource.isFixedPitch())
                    fontFlags|=1;  // pos 1

                if (italicAngle != 0)
                    fontFlags |= 1 << 6;   // pos 7
            }

            add(PdfName.BASEFONT, new PdfName(fontName));
            fontDescriptor = new PdfDictionary(PdfName.FONTDESCRIPTOR);
            fontDescriptor.add(PdfName.FONTNAME, new PdfName(fontName)); // same as basefont
            // Ascent, CapHeight and Descent are fixed at zero and StemV at 80. Only the flags,
            // bounding box, italic angle and font name come from the resource.
            fontDescriptor.add(PdfName.ASCENT, PdfInteger.ZERO);
            fontDescriptor.add(PdfName.CAPHEIGHT, PdfInteger.ZERO);
            fontDescriptor.add(PdfName.DESCENT, PdfInteger.ZERO);
            fontDescriptor.add(PdfName.FLAGS, PdfInteger.of((int)fontFlags));
            fontDescriptor.add(PdfName.FONTBBOX, fontbboxA);
            fontDescriptor.add(PdfName.ITALICANGLE, new PdfReal(italicAngle));
            fontDescriptor.add(PdfName.STEMV, PdfInteger.of(80)); // fixed stem width

            // add in the widths information
            widths = new PdfArray();
            // widthsArray is indexed by character code, so it must hold entries up to the capped
            // lastChar.
            int[] widthsArray = this.type1Resource.getCharWidths();
            int firstChar = this.type1Resource.getFirstChar();
            int lastChar = this.type1Resource.getLastChar();

            // We don't want to do a lastChar larger than 255 even if we have font
            // data for more than that.
            lastChar = lastChar > 255 ? 255 : lastChar;
            // One width per code from FirstChar through the capped LastChar. Example: firstChar 32
            // and lastChar 300 give 224 entries, for codes 32 to 255.
            for (int ch = firstChar; ch <= lastChar; ch++) {
                widths.add(PdfInteger.of(widthsArray[ch]));
            }
            add(PdfName.LASTCHAR, PdfInteger.of(lastChar));
            add(PdfName.FIRSTCHAR, PdfInteger.of(firstChar));

            // Length1, Length2 and Length3 give the sizes of the three segments of the Type 1
            // program (cleartext, encrypted and trailer), as reported by the resource.
            PdfDictionary tempFontFile = new PdfDictionary();
            tempFontFile.add(PdfName.LENGTH1, PdfInteger.of(this.type1Resource.getLength1()));
            tempFontFile.add(PdfName.LENGTH2, PdfInteger.of(this.type1Resource.getLength2()));
            tempFontFile.add(PdfName.LENGTH3, PdfInteger.of(this.type1Resource.getLength3()));

            fontFileStream = new PdfStream(null, tempFontFile, compressionFilters);

            // The whole font program is appended and the filters applied here, so writeOut only
            // has to write the stream.
            byte[] fontdata = this.type1Resource.getFontData();
            try {
            	fontFileStream.append(fontdata);
            	fontFileStream.applyFilters();
            	fontFileStream.getByteArray();
            } catch (Exception ex) {
            }
        }

        // write out the Encoding stuff
        String baseEnc = this.type1Resource.getBaseEncoding();
        String[] diffs = this.type1Resource.getDifferences();
        if (baseEnc != null || diffs != null) {
            writeEncodingDifferences(diffs, baseEnc);

        } else {
            if (encoding != null)
                add(PdfName.ENCODING, new PdfName(encoding));
        }

        // This CMAP maps the character codes back to unicode
        int[] cMap = this.type1Resource.getUnicodeMap();
        if (cMap != null)
            writeToUnicodeCMap(cMap);

        add(PdfName.SUBTYPE, PdfName.TYPE1);

        // log the font when tracing
        if (dc.isEnabled(9)) {
            dc.log(9, this.toString());
        }
    }

    // Builds encodingStream as text. Differences lists each non-null slot as its index followed by
    // the stored string, and a BaseEncoding line follows when one is given. differences must have
    // at least 256 slots. Example: only slots 65 and 66 set, holding n1 and n2, gives
    // "/Differences [65 n1 66 n2]". Consecutive codes each repeat their index.
    private final void writeEncodingDifferences(String[] differences, String baseEncoding) {

        encodingStream = new PdfStream();

        try {
            if (differences != null) {
                encodingStream.append("/Type /Encoding\n");
                encodingStream.append("/Differences [");
                boolean firstTime = true;

                for (int ii = 0; ii < 256; ii++) {

                    if (differences[ii] != null) {
                        if (firstTime)
                            firstTime = false;
                        else
                            encodingStream.append(" ");

                        encodingStream.append(ii);
                        encodingStream.append(" ");
                        encodingStream.append(differences[ii]);
                    }
                }
                encodingStream.append("]\n");
            }

            if (baseEncoding != null) {
                encodingStream.append("/BaseEncoding ");
                encodingStream.append(baseEncoding);
                encodingStream.append("\n");
            }

            // The filters are applied only after all the text is appended, so the compressed data
            // covers the whole body.
            encodingStream.setFilters(compressionFilters);
            encodingStream.applyFilters();
        } catch (Exception ex) {
        }
    }

    // Three bfchar blocks of 100, 100 and 56 entries cover all 256 one-byte codes while keeping
    // each block within the 100-entry limit that CMap syntax sets for bfchar blocks.
    public static final int[] CMAP_CHUNK_SIZES = {100,100,56};
    // These keys name objects cached on the OpenType resource itself. The objects are shared by
    // every PdfFont that holds the same resource object, which is why reads and writes are
    // synchronized on it.
    private static final String STREAM_CACHE_KEY = "PDFSTREAM";
    private static final String SUBSET_CACHE_KEY = "SUBSET";

    // Writes a ToUnicode CMap that maps each one-byte code from 00 to FF to the low 16 bits of
    // cMap[code]; cMap must hold at least 256 entries. The resource name is used both as the
    // Registry and as the CMapName.
    private final void writeToUnicodeCMap(int[] cMap) {

        int charCount = 0;
        int cSet = 0;
        int cInf = 0;

        toUnicodeStream = new PdfStream(1000);

        try {
            // Begin PostScript header
            toUnicodeStream.append("/CIDInit /ProcSet findresource begin 12 dict begin begincmap /CIDSystemInfo <<\n");
            toUnicodeStream.append("/Registry (");
            toUnicodeStream.append(getResourceName().toString());
            toUnicodeStream.append(") /Ordering (XXX) /Supplement 0 >> def\n");
            toUnicodeStream.append("/CMapName /");
            toUnicodeStream.append(getResourceName().toString());
            toUnicodeStream.append(" def\n");
            toUnicodeStream.append("/CMapType 2 def\n");

            toUnicodeStream.append("1 begincodespacerange <00> <FF> endcodespacerange\n");

            // buf is a reusable template "<cc><uuuu>": positions 1 and 2 receive the code and
            // positions 5 to 8 the Unicode value, and the brackets never change.
            int charCode = 0;
            byte[] buf = new byte[10];
            buf[0] = '<';
            buf[3] = '>';
            buf[4] = '<';
            buf[9] = '>';

            for (int ii = 0; ii < CMAP_CHUNK_SIZES.length; ii++ ) {
                // The entry count comes before "beginbfchar"; append(int) ends it with a space.
                toUnicodeStream.append(CMAP_CHUNK_SIZES[ii]);
                toUnicodeStream.append("beginbfchar\n");

                for (int jj = 0; jj < CMAP_CHUNK_SIZES[ii]; jj++) {

                    // Example: code 0x41 with cMap[0x41] = 0x0041 fills buf as <41><0041>. Hex
                    // digits are lowercase, so code 0xAB gives <ab>.
                    buf[1] = toHexDigit(charCode>>4);
                    buf[2] = toHexDigit(charCode & 0x0F);

                    // The mask keeps 16 bits, so a value above FFFF keeps only its low four hex
                    // digits.
                    int cVal = cMap[charCode++] & 0x0FFFF;
                    buf[5] = toHexDigit(cVal>>12);
                    buf[6] = toHexDigit((cVal>>8)&0x0F);
                    buf[7] = toHexDigit((cVal>>4)&0x0F);
                    buf[8] = toHexDigit((cVal>>0)&0x0F);

                    toUnicodeStream.append(buf);

                    toUnicodeStream.append("\n");
                }

                toUnicodeStream.append("endbfchar\n");
            }

            toUnicodeStream.append("endcmap CMapName currentdict /CMap defineresource pop end end\n");

            toUnicodeStream.setFilters(compressionFilters);
            toUnicodeStream.applyFilters();

        } catch (Exception ex) {
        }
    }

    //
    // Embeds a TrueType substitute for a Base 14 font.  Used when a PDF/A
    // document is written.
    //
    private final void loadBase14Font(PdfDocumentWriter pdfDocWriter) {
        // The font becomes an embedded TrueType before loading, so validatePermissions checks
        // embedding and writeOut links FontFile2.
        DEBUG_BASE14_HANDLING.entry();

        isType1 = false;
        embedFont = true;
        
        String ttfName = (String)BASE14_FONT_FILES.get(fontName);
        
        if (StringUtil.isEmptyOrNull(ttfName))
            throw new SelverixRuntimeException(null, "Error loading font: Could not resolve Base14 resource for font <"+fontName+">");
        
        // encodingScheme must be set before loadTtfResource, because the metrics use it for codes
        // 127 to 255. Only WinAnsi fonts get the named Encoding entry here.
        if (fontName.equals("ZapfDingbats")) {   
            encodingScheme = EncodingScheme.ZapfDingbats;  
        }
        else if (fontName.equals("Symbol")) {  
            encodingScheme = EncodingScheme.Symbol;
        }
        else {
            encodingScheme = EncodingScheme.WinAnsi;
            add(PdfName.ENCODING, PdfName.WINANSIENCODING);
        }
        
        // A null file name with a resource path makes loadTtfResource load the font from the
        // classpath rather than through FdTtf.
        loadTtfResource(pdfDocWriter, null, ttfName);
        add(PdfName.SUBTYPE, PdfName.TRUETYPE);
        

        // Symbol and ZapfDingbats get a Differences array for their own encoding
        if (encodingScheme != EncodingScheme.WinAnsi) {
            String[] differences = encodingScheme.getCharNamesArray();
            PdfDictionary encodingDictionary = new PdfDictionary();
            PdfArray diffsArray = new PdfArray();
            encodingDictionary.add(PdfName.DIFFERENCES, diffsArray);
            
            // A new start index is written only after a gap, and a run continues otherwise.
            // Example: names at 32, 33 and 34, none at 35 and one at 36 give [32 /a /b /c 36 /d].
            // Null and .notdef slots are skipped and so create a gap.
            int lastUsed = -1;
            for (int i = 0; i < differences.length; i++) {
                if (differences[i] != null && !differences[i].equals(".notdef")) {
                    if (lastUsed < i) {
                        diffsArray.add(PdfInteger.of(i));
                        lastUsed = i;
                    }
                    diffsArray.add(new PdfName(differences[i]));
                    lastUsed++;
                } 
            }
            add(PdfName.ENCODING, encodingDictionary);
        }

        DEBUG_BASE14_HANDLING.exit();
    }


    @Override
	public String toString() {
        StringBuffer buf = new StringBuffer();

        return buf.toString();
    }

    // Writes the widths, font file and descriptor under the object numbers that translateId
    // reserved in the cache, so translateId must run first for the same writer. The font file
    // block comes before the descriptor because its FontFile or FontFile2 reference has to be in
    // the descriptor before the descriptor is written.
    public void writeContent(PdfDocumentWriter pdfWriterDoc) throws IOException {

        DebugContext dc = DEBUG_WRITE_TO;
        dc.entry();

        if (widths != null) {
            int widthsID = (cache.getInt(pdfWriterDoc, WIDTHS_KEY));
            pdfWriterDoc.writeObject(new PdfIndirectObject(widthsID, widths));
            add(PdfName.WIDTHS, new PdfIndirectReference(widthsID, pdfWriterDoc));
        }

        if (embedFont) {

            // The stream built by the PFB or Type 1 resource load takes precedence; otherwise the
            // one buildSubsetFont stored for this writer is used.
            PdfStream fileStream = fontFileStream;
            if (fileStream == null)
                fileStream = (PdfStream)cache.get2(pdfWriterDoc, FONTFILE_KEY);

            int fileStreamID = (cache.getInt(pdfWriterDoc, FONTFILE_KEY));

            // link the font file from the font descriptor
            if (isType1) {
                fontDescriptor.add(PdfName.FONTFILE, new PdfIndirectReference(fileStreamID, pdfWriterDoc));

            } else {
                fontDescriptor.add(PdfName.FONTFILE2, new PdfIndirectReference(fileStreamID, pdfWriterDoc));
            }

            pdfWriterDoc.writeObject(new PdfIndirectObject(fileStreamID, fileStream));
        }

        if (fontDescriptor != null) {
            // write out fontdescriptor
            int fontDescID = (cache.getInt(pdfWriterDoc, FONTDESC_KEY));
            pdfWriterDoc.writeObject(new PdfIndirectObject(fontDescID, fontDescriptor));
            add(PdfName.FONTDESCRIPTOR, new PdfIndirectReference(fontDescID, pdfWriterDoc));
        }

        dc.exit();
    }

    // Reserves consecutive object numbers after currentId and returns the last one used.
    // ensureSubset runs first so that a TrueType font file exists; an IOException there is only
    // logged. Example: currentId 10 with widths, a descriptor and embedding stores 11, 12 and 13
    // and returns 13, while a plain Base 14 font reserves nothing and returns 10.
    public int translateId(int currentId, PdfDocumentWriter pdfWriterDoc) {
        DEBUG_ASSIGN_OBJECT_NUMBERS.entry();
        int id = currentId;

        try {
            ensureSubset(pdfWriterDoc);

        } catch (IOException io) {
            DEBUG_ASSIGN_OBJECT_NUMBERS.exception(io);
        }
        if (widths != null)
            cache.putInt(pdfWriterDoc, WIDTHS_KEY, ++id);

        // A font file number is reserved only together with a descriptor, since the descriptor is
        // where the file is referenced from.
        if (fontDescriptor != null) {
            cache.putInt(pdfWriterDoc, FONTDESC_KEY, ++id);
            if (embedFont)
                cache.putInt(pdfWriterDoc, FONTFILE_KEY, ++id);
        }

        DEBUG_ASSIGN_OBJECT_NUMBERS.exit();
        return id;
    }

    // Loads the AFM through the job resource loader, using the name plus .AFM and the FdAfm
    // locations. From it come the widths for codes 0 to 255, the descriptor values and BaseFont.
    // On a load failure the message is logged and SelverixRuntimeException is thrown.
    private final void loadAfmMetrics(PdfDocumentWriter pdfWriterDoc, String afmFile) {
        DebugContext dc = DEBUG_AFM_DATA;
        dc.entry();

        PdfGenerator pdfGenerator = pdfWriterDoc.getGenerator();
        PdfGeneratorBaseParm parms = pdfGenerator.getParameters();
        AfmReaderResource readerResource
          = new AfmReaderResource(pdfWriterDoc.getIoUtility(), parms.getFdAfm(), afmFile);
        ResourceRecord record
          = pdfGenerator.getJob().loadResourceRecord(afmFile+AFM_EXTENSION, readerResource);

        if (record.hadErrorLoading()) {
            // Unable to load AFM resource
            ResourceLoaderException rl = record.getLoaderException();
            String msg = "Could not load AFM file <"+afmFile+">. Ensure that the name is correct, "
                       + "the file exists, and the FdAfm parameter in the PdfGenerator has been configured correctly.";
            // The root cause text is appended only when one can be found, which makes the logged
            // message more specific.
            String causeMsg = ExceptionUtil.getRootCauseDescription(rl);
            if (causeMsg != null)
                msg = msg + " Root cause was (" + causeMsg + ")";
            
            // classic format logs the message directly, otherwise a generic job error is issued
            if (ClassicFormatCheck.isClassicFormat()) {
                Message xle = new Message(JobMessageID.GENERIC_ERROR, msg);
                pdfWriterDoc.getGenerator().getLogHandler().logMessage(xle);
            }
            else {
                JobMessages.issueGenericError(pdfWriterDoc.getGenerator().getLogHandler(), msg);
            }
                
            Message base = new Message(PdfGeneratorMessageId.FONT_FILE_ERROR,
                                       new Object[] { pdfWriterDoc.getGenerator().getName2(), "AFM", afmFile, fontName });
            FontFileErrorMessage fontMsg = new FontFileErrorMessage(pdfWriterDoc.getGenerator().getName2(), "AFM", afmFile, fontName);
            SelverixRuntimeException xre = new SelverixRuntimeException(rl, base);
            xre.setBaseMessage(fontMsg);
            dc.exit();
            throw xre;
        }

        AfmReaderResource afmF = (AfmReaderResource)record.getResource();

        widths = new PdfArray();
        fontDescriptor = new PdfDictionary(PdfName.FONTDESCRIPTOR);

        // FirstChar 0 and LastChar 255 match the width loop below, which writes one entry per
        // element of charWidths.
        add(PdfName.FIRSTCHAR, PdfInteger.ZERO);
        add(PdfName.LASTCHAR, PdfInteger.of(255));

        // make sure an encoding scheme was selected, if not, assign StandardEncoding
        if (this.encodingScheme == null) {
            encodingScheme = EncodingScheme.Standard;
        }

        String[] charNames = null;
        if (encodingScheme != null)
            charNames = encodingScheme.getCharNamesArray();
        // The widths come from the AFM in the order of the chosen encoding, so code ii gets the
        // width of the glyph that the encoding assigns to it.
        int[] charWidths = encodingScheme.getCharWidths(afmF);

        for (int ii = 0; ii < charWidths.length; ii++) {
            int cPoint = ii;

            if (outputFont.getUnicodeTable() != null) {
                // With a unicode table, each code is mapped to its codepoint and its width is
                // looked up there; -1 (not mapped) or a codepoint beyond the 256 widths uses the
                // code itself.
                cPoint = outputFont.getUnicodeTable().getCodepoint((char)ii);
                if (cPoint == -1 || cPoint >= charWidths.length)
                    cPoint = ii;
            }

            widths.add(PdfInteger.of(charWidths[cPoint]));
        }

        fontDescriptor.add(PdfName.ASCENT, PdfInteger.of(afmF.getAscender()));
        fontDescriptor.add(PdfName.CAPHEIGHT, PdfInteger.of(afmF.getCapHeight()));
        fontDescriptor.add(PdfName.DESCENT, PdfInteger.of(afmF.getDescender()));

        // Nonsymbolic (32) is always set; fixed pitch adds 1 and a nonzero italic angle adds 64.
        // Example: an upright fixed-pitch font gives 33.
        int flags = 0;
        flags = flags | (1 << 5);   // pos 6

        if (afmF.isFixedPitch())
            flags|=1;  // pos 1

        if (afmF.getItalicAngle() != 0)
            flags |= 1 << 6;    // pos 7

        fontDescriptor.add(PdfName.FLAGS, PdfInteger.of(flags));

        int[] bbox = afmF.getFontBBox();
        PdfArray pdfBBox = new PdfArray();
        pdfBBox.add(PdfInteger.of(bbox[0]));
        pdfBBox.add(PdfInteger.of(bbox[1]));
        pdfBBox.add(PdfInteger.of(bbox[2]));
        pdfBBox.add(PdfInteger.of(bbox[3]));

        fontDescriptor.add(PdfName.FONTBBOX, pdfBBox);

        // BaseFont and FontName are taken from the AFM, replacing the correlation name set in the
        // constructor.
        add(PdfName.BASEFONT, new PdfName(afmF.getFontName()));
        fontDescriptor.add(PdfName.FONTNAME, new PdfName(afmF.getFontName()));

        fontDescriptor.add(PdfName.ITALICANGLE, new PdfReal(afmF.getItalicAngle()));
        fontDescriptor.add(PdfName.XHEIGHT, PdfInteger.of(afmF.getXHeight()));
        fontDescriptor.add(PdfName.MAXWIDTH, PdfInteger.of(afmF.getMaxWidth()));
        fontDescriptor.add(PdfName.AVGWIDTH, PdfInteger.of(afmF.getAvgWidth()));
        fontDescriptor.add(PdfName.STEMV, PdfInteger.ZERO);

        dc.exit();
    }

    // Loads the PFB through the job resource loader, using the name plus .PFB and the FdPfb
    // locations, as an EmbeddedFontFile built with the inherited fontFilters, and keeps its stream
    // as fontFileStream. A failure is logged and thrown with a FontCreationErrorMessage.
    private final void loadPfbFile(PdfDocumentWriter pdfWriterDoc, String pfbFile) throws SelverixRuntimeException {
        DebugContext dc = DEBUG_PFB_DATA;
        dc.entry();

        PdfGenerator pdfGenerator = pdfWriterDoc.getGenerator();
        PdfGeneratorBaseParm parms = pdfGenerator.getParameters();
        EmbeddedFontFile embeddedFontFile = new EmbeddedFontFile(pdfWriterDoc.getIoUtility(), parms.getFdPfb(), pfbFile, super.fontFilters);
        ResourceRecord record = pdfGenerator.getJob().loadResourceRecord(pfbFile+PFB_EXTENSION, embeddedFontFile);

        if (record.hadErrorLoading()) {
            // Unable to load PFB resource
            ResourceLoaderException rl = record.getLoaderException();
            String msg = "Could not load PFB file <"+pfbFile+">. Ensure that the name is correct, "
                       + "the file exists, and the FdPfb parameter in the PdfGenerator has been configured correctly.";
            String causeMsg = ExceptionUtil.getRootCauseDescription(rl);
            if (causeMsg != null)
                msg = msg + " Root cause was (" + causeMsg + ")";
            
            // classic format logs the message directly, otherwise a generic job error is issued
            if (ClassicFormatCheck.isClassicFormat()) {
                Message xle = new Message(JobMessageID.GENERIC_ERROR, msg);
                pdfWriterDoc.getGenerator().getLogHandler().logMessage(xle);
            }
            else {
                JobMessages.issueGenericError(pdfWriterDoc.getGenerator().getLogHandler(), msg);
            }
                
            Message base = new Message(PdfGeneratorMessageId.FONT_CREATION_ERROR,
                                       record.getLoaderException(), pdfWriterDoc.getGenerator().getComponentLabel(),
                                       pfbFile, "");
            FontCreationErrorMessage fontMsg = new FontCreationErrorMessage(pdfWriterDoc.getGenerator().getComponentLabel(), pfbFile, "");
            SelverixRuntimeException xre = new SelverixRuntimeException(record.getLoaderException(), base);
            xre.setBaseMessage(fontMsg);
            dc.exit();
            throw xre;
        }

        EmbeddedFontFile embeddedF = (EmbeddedFontFile)record.getResource();

        fontFileStream = embeddedF.getStream();

        dc.exit();
    }

    // Reads encodingFile from the FdEncoding locations as whitespace-separated code and name
    // pairs, and returns a one-element array holding the Differences body as raw text. Codes are
    // sorted, a later pair for the same code replaces an earlier one, and a run of consecutive
    // codes shares one start number. Example: pairs 40 b, 32 c, 33 d give "\n32 /c/d\n40 /b".
    private final PdfArray buildEncodingArray(PdfDocumentWriter pdfWriterDoc) {
        DebugContext dc = DEBUG_ENCODING_DATA;
        dc.entry();

        Object keyObject = null;
        Integer key = null;
        String value = null;
        String token = null;
        D2EInputStream inFile = null;
        TreeMap encodingMap = new TreeMap();
        PdfArray encodingArray = new PdfArray();
        byte[] bytes = new byte[80];
        int numChrsRead = 0;
        StringTokenizer sTok;
        int lastKey = -1;

        try {
            PdfGenerator pdfGenerator = pdfWriterDoc.getGenerator();
            PdfGeneratorBaseParm parms = pdfGenerator.getParameters();
            inFile = pdfWriterDoc.getIoUtility().createInputStream(parms.getFdEncoding(), encodingFile);

            // get the encoding info into an ordered MAP
            token = "";
            // The whole file is read into one string, 80 bytes at a time, using the platform
            // default charset.
            while ((numChrsRead = inFile.read(bytes)) > 0) {
                token += new String(bytes, 0, numChrsRead);
            }
            inFile.close();
            sTok = new StringTokenizer(token);

            while (sTok.hasMoreTokens()) {
                keyObject = IntFactory.valueOf(sTok.nextToken().trim());
                // A code with no name after it throws NoSuchElementException, which is reported
                // below as an invalid font file.
                value = sTok.nextToken().trim();

                encodingMap.put(keyObject, value);
            }

            // now translate the map into an encoding array
            StringBuffer buf = new StringBuffer();
            // map is sorted by its IntegerKey
            int mapSize = encodingMap.size();
            // Each pass takes and removes the smallest remaining key, so codes are visited in
            // ascending order and the map ends empty.
            for (int ii = 0; ii < mapSize; ii++) {
                keyObject = encodingMap.firstKey();
                key = ((Integer)keyObject).intValue();
                if (key != lastKey + 1) {
                    buf.append("\n");
                    buf.append(key);
                    buf.append(" ");
                }
                buf.append('/');
                value = (String)encodingMap.get(keyObject);
                buf.append(value);
                lastKey = key;
                encodingMap.remove(keyObject);
            }

            encodingArray.add(new PdfRaw(buf.toString()));

        } catch (NoSuchElementException nsee) {   // key not found
            dc.exception(nsee);
            // invalid font file
            Message base = new Message(PdfGeneratorMessageId.INVALID_FONT_FILE,
                                       new Object[] { pdfWriterDoc.getGenerator().getName2(), "encoding", encodingFile, fontName });
            InvalidFontFileMessage fontMsg = new InvalidFontFileMessage(pdfWriterDoc.getGenerator().getName2(), "encoding", encodingFile, fontName);
            SelverixRuntimeException xre = new SelverixRuntimeException(nsee, base);
            xre.setBaseMessage(fontMsg);
            throw xre;

        } catch (NumberFormatException fe) {
            dc.exception(fe);
            // invalid font file
            Message base = new Message(PdfGeneratorMessageId.INVALID_FONT_FILE,
                                       new Object[] { pdfWriterDoc.getGenerator().getName2(), "encoding", encodingFile, fontName });
            InvalidFontFileMessage fontMsg = new InvalidFontFileMessage(pdfWriterDoc.getGenerator().getName2(), "encoding", encodingFile, fontName);
            SelverixRuntimeException xre = new SelverixRuntimeException(fe, base);
            xre.setBaseMessage(fontMsg);
            throw xre;

        } catch (SelverixIOException xle) {
            dc.exception(xle);

            // missing font file
            Message base = new Message(PdfGeneratorMessageId.MISSING_FONT_FILE,
                                       new Object[] { pdfWriterDoc.getGenerator().getName2(), "encoding", encodingFile, fontName });
            MissingFontFileMessage fontMsg = new MissingFontFileMessage(pdfWriterDoc.getGenerator().getName2(), "encoding", encodingFile, fontName);
            SelverixRuntimeException xre = new SelverixRuntimeException(xle.getRootCause(), base);
            xre.setBaseMessage(fontMsg);
            throw xre;

        } catch (IOException io) {
            dc.exception(io);

            // generic font file error
            Message base = new Message(PdfGeneratorMessageId.FONT_FILE_ERROR,
                                       new Object[] { pdfWriterDoc.getGenerator().getName2(), "encoding", encodingFile, fontName });
            FontFileErrorMessage fontMsg = new FontFileErrorMessage(pdfWriterDoc.getGenerator().getName2(), "encoding", encodingFile, fontName);
            SelverixRuntimeException xre = new SelverixRuntimeException(io, base);
            xre.setBaseMessage(fontMsg);
            throw xre;

        } finally {
            dc.exit();
        }

        return encodingArray;
    }

    // Removes this writer's entries from the cache.
    public void prepareResources(PdfDocumentWriter writer) {
		cache.remove(writer);
	}

    //
    // Writes the widths, font descriptor, encoding, ToUnicode and font file
    // objects of the font.
    //
    public void writeOut(PdfDocumentWriter pdfWriterDoc)
                  throws IOException {

        DebugContext dc = DEBUG_WRITE_TO;
        dc.entry();

        // ensureSubset must run first so that a TrueType font file stream exists before the
        // embedding step below.
        ensureSubset(pdfWriterDoc);

        // unicodeMap, inherited from PdfFont2, is turned into an indirect Encoding reference.
        if (this.unicodeMap != null) {
            PdfIndirectObject ind = pdfWriterDoc.getResourceRef(unicodeMap);
            this.add(PdfName.ENCODING, new PdfIndirectReference(ind.getObjectNumber(), pdfWriterDoc));
        }

        // With no widths, as for a plain Base 14 font, nothing else is written.
        if (widths == null) {
            dc.exit();
            return;
        }

        // Object numbers are taken from the writer as each object is written; this path does not
        // use numbers reserved by translateId.
        int widthsID = pdfWriterDoc.nextObjectId();
        PdfIndirectObject widthsObj = new PdfIndirectObject(widthsID, widths);
        add(PdfName.WIDTHS, new PdfIndirectReference(widthsID, pdfWriterDoc));
        pdfWriterDoc.writeObject(widthsObj);

        int fontDescID = pdfWriterDoc.nextObjectId();
        // The descriptor object is created here but written last, after the FontFile or FontFile2
        // reference has been added to it below.
        PdfIndirectObject descObj = new PdfIndirectObject(fontDescID, fontDescriptor);
        add(PdfName.FONTDESCRIPTOR, new PdfIndirectReference(fontDescID, pdfWriterDoc));

        // if there is an encoding stream then write it out here and link to it
        if (encodingStream != null) {
            int streamID = pdfWriterDoc.nextObjectId();
            PdfIndirectObject encObj = new PdfIndirectObject(streamID, encodingStream);
            // This reference is added after any earlier Encoding entry on this dictionary.
            add(PdfName.ENCODING, new PdfIndirectReference(streamID, pdfWriterDoc));
            pdfWriterDoc.writeObject(encObj);
        }

        // if there is a unicode character map write it out here and link to it
        if (toUnicodeStream != null) {
            int streamID = pdfWriterDoc.nextObjectId();
            PdfIndirectObject uniObj = new PdfIndirectObject(streamID, toUnicodeStream);
            add(PdfName.TOUNICODE, new PdfIndirectReference(streamID, pdfWriterDoc));
            pdfWriterDoc.writeObject(uniObj);
        }

        if (embedFont) {
            int fontFileID = pdfWriterDoc.nextObjectId();
            PdfIndirectObject fileObj = null;

            if (fontFileStream != null)
                fileObj = new PdfIndirectObject(fontFileID, fontFileStream);
            else
                fileObj = new PdfIndirectObject(fontFileID, (PdfStream)cache.get2(pdfWriterDoc, FONTFILE_KEY));

            if (isType1)
                fontDescriptor.add(PdfName.FONTFILE, new PdfIndirectReference(fontFileID, pdfWriterDoc));
            else
                fontDescriptor.add(PdfName.FONTFILE2, new PdfIndirectReference(fontFileID, pdfWriterDoc));

            pdfWriterDoc.writeObject(fileObj);
        }
        pdfWriterDoc.writeObject(descObj);

        dc.exit();
    }

    //
    // This method just collects the codepoints so that final decisions on creating a
    // subset font for embedding can be made in writeOut.
    //
    public void drawText(XifTextElement elem
                        ,Named text
                        ,boolean isStandardVector
                        ) throws IOException {

        DebugContext dc = DEBUG_UPDATE;
        dc.entry();

        // Codes are recorded only when subsetting is on; without it the full font is embedded and
        // no codes are needed.
        if (!subsetEnabled || !subset2)
            return;

        int jj;
        // Each Named object gets its own set, created on first use; getUsedGlyphs later merges the
        // sets of all assigned resources.
        IntBitSet codepoints = (IntBitSet)cache.get2(text, CODEPOINTS_KEY);
        if (codepoints == null) {
            codepoints = new IntBitSet();
            cache.put2(text, CODEPOINTS_KEY, codepoints);
        }

        CharSequence chars = elem.getText();
        // Each UTF-16 char value is added, so a surrogate pair adds two values.
        for (jj = 0; jj < chars.length(); jj++) {
           codepoints.add(chars.charAt(jj));
        }

        dc.exit();
    }

    // Records glyphIndex in the same set as the character codes, so createSubsetStream treats it
    // like any other codepoint.
    public void drawGlyphs(int glyphIndex
                          ,Named text
                          ,boolean isStandardVector
                          ) {
        if (!(subsetEnabled && subset2))
            return;

        IntBitSet codepoints = (IntBitSet)cache.get2(text, CODEPOINTS_KEY);
        if (codepoints == null) {
            codepoints = new IntBitSet();
            cache.put2(text, CODEPOINTS_KEY, codepoints);
        }

        codepoints.add(glyphIndex);
    }

    //
    // This method is where the font subset is created.  It is created once
    // all updates have finished.
    //
    private final void ensureSubset(PdfDocumentWriter pdfWriterDoc) throws IOException {
        DebugContext dc = DEBUG_FINISH_UPDATING;
        dc.entry();

        // Only TrueType fonts with a loaded resource build their stream here; Type 1 fonts already
        // have fontFileStream from the PFB or the resource.
        boolean isTtf = (!isType1) && openTypeResource != null;
        if (isTtf)
            buildSubsetFont(pdfWriterDoc);

        dc.exit();
    }

    //
    // Creates the font file stream: a subset if subsetting applies, otherwise
    // the full font.
    //
    private final void buildSubsetFont(PdfDocumentWriter pdfWriterDoc) throws IOException {
        // With subsetting on, builds the subset stream from the used codes, either per document or
        // shared through the resource cache. With it off, exports the full font once per resource.
        // Either way the stream is stored under FONTFILE for this writer, where writeContent and
        // writeOut look for it.
        DebugContext dc = DEBUG_FINALIZE_TTF;

        if (subsetEnabled && subset2) {
            IntBitSet codepoints = getUsedGlyphs(pdfWriterDoc);

            // A null or DOCUMENT mode builds a fresh subset for this document only and never
            // touches the shared cache.
            if (this.ttfSubsetMode == null || this.ttfSubsetMode.equals(TtfSubsetModeEnum.DOCUMENT)) {
                this.fontFileStream = createSubsetStream(codepoints);
                cache.put2(pdfWriterDoc, FONTFILE_KEY, this.fontFileStream);
                return;
            }

            // Get the cached subset
            Object[] results = null;

            // The lock on the resource keeps the read-check-replace of the shared subset atomic
            // across fonts that hold the same resource.
            synchronized(openTypeResource) {

                results = (Object[])openTypeResource.getCachedObject(SUBSET_CACHE_KEY);
                if (results != null) {

                    IntBitSet cachedCodepoints = (IntBitSet)results[0];

                    // Example: with cached codes {65,66,67}, current codes {65,66} reuse the
                    // cached stream. Current codes {65,68} are widened to {65,66,67,68}, and a new
                    // subset is built that replaces the cache entry.
                    if (cachedCodepoints.containsAll(codepoints)) {
                        // cached subset contains all current codepoints: use it

                        fontFileStream = (PdfStream)results[1];
                        cache.put2(pdfWriterDoc, FONTFILE_KEY, fontFileStream);
                        return;
                    }
                    // extend cached codepoints with current codepoints
                    codepoints.unionWith(cachedCodepoints);

                }

                // if FULL subset mode add range 0-254
                if (this.ttfSubsetMode.equals(TtfSubsetModeEnum.FULL)) {
                    // FULL forces codes 0 to 254 into every shared subset; code 255 is not
                    // included by this loop.
                    for (int ii = 0; ii < 255; ii++) {
                        codepoints.add(ii);
                    }
                }

                this.fontFileStream = createSubsetStream(codepoints);
                cache.put2(pdfWriterDoc, FONTFILE_KEY, this.fontFileStream);

                // Add subset stream to cache
                results = new Object[2];
                results[0] = codepoints;        // codepoints
                results[1] = this.fontFileStream; // stream

                // The cached codes and stream always describe the same subset, so a later font can
                // reuse the stream when its codes are a subset of these.
                openTypeResource.setCachedObject(SUBSET_CACHE_KEY, results);
            }

        } else {
            // Use cached full TTF

            if (fontFileStream == null) {
                // The full font is exported only once per resource and reused by every font and
                // writer sharing it. Length1 records the uncompressed size, and the filters are
                // set for when the stream is written.
                synchronized(openTypeResource) {
                    fontFileStream = (PdfStream)openTypeResource.getCachedObject(STREAM_CACHE_KEY);
                    if (fontFileStream == null) {
                        // Create new PdfStream
                        PdfStream tmpStream = new PdfStream(32768);
                        ByteArrayOutputStream outStream = tmpStream.getStream();
                        openTypeResource.export(outStream);
                        tmpStream.getDictionary().add(PdfName.LENGTH1, PdfInteger.of(outStream.size()));
                        tmpStream.setFilters(compressionFilters);
                        openTypeResource.setCachedObject(STREAM_CACHE_KEY, tmpStream);
                        fontFileStream = tmpStream;
                    }
                }
            }

            // Save stream in pdfWriterDoc
            cache.put2(pdfWriterDoc, FONTFILE_KEY, fontFileStream);
        }
    }

    //
    // Given the character codes contained in a font subset, generate the
    // appropriate subset.
    //
    private final PdfStream createSubsetStream(IntBitSet codepoints) throws IOException {

        // The initial buffer size of 32768 is only a starting capacity for the exported font
        // bytes.
        PdfStream fileStream = new PdfStream(32768);

        DebugContext dc = DEBUG_FINALIZE_TTF;
        int[] codepointsArray = codepoints.toArray();

        if (dc.isEnabled(5)) {
            dc.log(5, "Creating subset for " + this.getFontName()
                      + " that contains " + codepointsArray.length + " codepoints.");
        }

        OpenTypeFontResource fontResource = openTypeResource;
        // An empty code set or disabled subsetting embeds the full font, and a null result from
        // createSubsetFont falls back to the full font as well.
        if (codepointsArray.length > 0 && this.subsetEnabled && this.subset2) {
            fontResource = openTypeResource.createSubsetFont(codepointsArray);
            if (fontResource == null)
                fontResource = openTypeResource;
        }

        ByteArrayOutputStream stream = fileStream.getStream();
        fontResource.export(stream);

		// At debug level 20 the exported bytes and a list of each code in decimal, hex and as a
		// char are written to external debug files; a failure there is only logged.
		if (dc.isEnabled(20)) {
		    try {
		        byte[] fontBytes = stream.toByteArray();
		        OutputStream fileOutputStream = Debug.getExternalFileStream("PdfGenSubsetFont-"+this.getFontName(), "ttf");
		        fileOutputStream.write(fontBytes);
		        fileOutputStream.close();
		
		        PrintWriter p = Debug.getExternalFileWriter("PdfGenSubsetFont-"+this.getFontName()+"-info", "txt");
		        p.println("Name info");
		        p.println("*********");
		        p.println(openTypeResource.getNameInfo().describe(null));
		        p.println("");
		        p.println("Total codepoints = " + codepointsArray.length);
		        for (int ii = 0; ii < codepointsArray.length; ii++) {
		            p.println("   " + codepointsArray[ii]
		                      + "    " + Translate.intToHexString(codepointsArray[ii])
		                      + "    " + (char)codepointsArray[ii]);
		        }
		        p.close();
		    } catch (Exception e) {
		    	dc.exception(e);
		    }
		}

        // Length1 is the byte count exported before any filter is applied.
        fileStream.getDictionary().add(PdfName.LENGTH1, PdfInteger.of(stream.size()));
        fileStream.setFilters(compressionFilters);

        return fileStream;
    }

    //
    // Load an OpenType/TrueType font resource and create the font metrics
    //
    private final void loadTtfResource(PdfDocumentWriter pdfWriterDoc, String fileName, String resPath) throws SelverixRuntimeException {
        // The file name is used with the FdTtf locations for an external file, and resPath for a
        // classpath resource. Both go into the load context's cache key, so repeated loads of the
        // same font reuse one resource record.
        DebugContext dc = DEBUG_TTF_DATA;
        dc.entry();

        if (dc.isEnabled(5))
            dc.log(5, "Getting TTF resoruce for font <" + this.getFontName() + ">, FileName="+fileName+", Respath="+resPath);

        PdfGenerator pdfGenerator = pdfWriterDoc.getGenerator();

        PdfGeneratorBaseParm parms = pdfGenerator.getParameters();
        FileDefList fdTtf = parms.getFdTtf();
        OpenTypeFontResourceLoader fontLoader = pdfGenerator.getOtfResourceLoader();
        OpenTypeFontResourceLoader.LoadContext loadContext = new OpenTypeFontResourceLoader.LoadContext();
        loadContext.setFontName(fileName);
        loadContext.setFileDefList(fdTtf);
        loadContext.setResourceName(fileName);
        loadContext.setResourcePath(resPath);

        String cacheKey = loadContext.getCacheKey();
        ResourceRecord record = pdfWriterDoc.getResourceLoader().loadResourceRecord(cacheKey, fontLoader, loadContext);

        if (!record.hadErrorLoading()) {
            openTypeResource = (OpenTypeFontResource)record.getResource();

            if (openTypeResource != null)
                openTypeResource.setComplete(true);
            else
                openTypeResource.setComplete(false);

            // Permissions are checked before the metrics are built, so a font that forbids
            // embedding or subsetting stops the build with an exception.
            validatePermissions(openTypeResource, pdfWriterDoc);
            loadTrueTypeMetrics();
            add(PdfName.BASEFONT, fontDescriptor.get(PdfName.FONTNAME));

        } else {
            
            // Unable to load TrueType resource
            ResourceLoaderException rl = record.getLoaderException();
            String msg = "";
            
            // The message names the file when a file name was given, and otherwise the classpath
            // resource path.
            if (StringUtil.isNotEmptyOrNull(fileName)) {
                msg = "Could not load TrueType font file <"+fileName+">. Ensure that the name is correct, "
                       + "the file exists, and the FdTtf parameter in the PdfGenerator has been configured correctly.";
            } else { 
                msg = "Could not load TrueType font resource <"+resPath+">. " 
                   + "Ensure that the d2e-fontlib.jar is in the classpath."; 
                
            }
            String causeMsg = ExceptionUtil.getRootCauseDescription(rl);
            if (causeMsg != null)
                msg = msg + " Root cause was (" + causeMsg + ")";
            
            // classic format logs the message directly, otherwise a generic job error is issued
            if (ClassicFormatCheck.isClassicFormat()) {
                Message xle = new Message(JobMessageID.GENERIC_ERROR, msg);
                pdfWriterDoc.getGenerator().getLogHandler().logMessage(xle);
            }
            else {
                JobMessages.issueGenericError(pdfWriterDoc.getGenerator().getLogHandler(), msg);
            }
            
            Message base = new Message(PdfGeneratorMessageId.FONT_CREATION_ERROR,
                                       record.getLoaderException(), pdfWriterDoc.getGenerator().getComponentLabel(),
                                       fileName, "");
            FontCreationErrorMessage fontMsg = new FontCreationErrorMessage(pdfWriterDoc.getGenerator().getComponentLabel(), fileName, "");
            SelverixRuntimeException xre = new SelverixRuntimeException(record.getLoaderException(), base);
            xre.setBaseMessage(fontMsg);
            throw xre;
        }
    }

    //
    // Can the font be used for either embedding or subsetting
    //
    private final void validatePermissions(OpenTypeFontResource fontResource, PdfDocumentWriter pdfWriterDoc) {
        // Without an OS/2 table no permission check is made and the font is accepted.
        OS2Table os2 = (OS2Table)fontResource.getTable("OS/2");
        if (os2 != null) {
            String fontName = fontResource.getNameInfo().getFullName();

            if (this.embedFont && !os2.allowsOutlineEmbedding())
                throw new SelverixRuntimeException(null, "Font \""+fontName+"\" file=("+fontResource.getFileName()+") does not permit embedding!  This font cannot be used as an embedded font.");

            if (this.subset2 && this.subsetEnabled && !os2.allowsSubsetting())
                throw new SelverixRuntimeException(null, "Font \""+fontName+"\" file=("+fontResource.getFileName()+") does not permit subsetting!  This font cannot be used as an embedded subset font.");
        }
    }

    //
    // Get font metrics (i.e., widths) from the TrueType font resource
    //
    public void loadTrueTypeMetrics() {
        // Allocate the dictionary.
        fontDescriptor = new PdfDictionary(PdfName.FONTDESCRIPTOR);


        // Scale is in pdf units (1000 units per em)
        HeadTable head = (HeadTable)openTypeResource.getTable("head");
        // The font must already be loaded. scale converts font units to 1000 per em. Example:
        // unitsPerEm 2048 and an advance of 1229 give (int)(1229 * 1000 / 2048) = 600.
        double scale = 1000.0 / head.getUnitsPerEm();

        // Get the font bounding box
        PdfArray array = new PdfArray();
        array.add(new PdfReal(head.getXMin() * scale));
        array.add(new PdfReal(head.getYMin() * scale));
        array.add(new PdfReal(head.getXMax() * scale));
        array.add(new PdfReal(head.getYMax() * scale));
        fontDescriptor.add(PdfName.FONTBBOX, array);


        // Get the ascender, descender and the maximum advance width of the font
        HheaTable hhea = (HheaTable)openTypeResource.getTable("hhea");
        // Casting to int truncates toward zero, so a negative descender stays negative, e.g.
        // -434.4 becomes -434.
        fontDescriptor.add(PdfName.ASCENT, PdfInteger.of((int)(hhea.getAscender() * scale)));
        fontDescriptor.add(PdfName.DESCENT, PdfInteger.of((int)(hhea.getDescender() * scale)));
        fontDescriptor.add(PdfName.MAXWIDTH, PdfInteger.of((int)(hhea.getAdvanceWidthMax() * scale)));

        // width used for missing glyphs
        fontDescriptor.add(PdfName.MISSINGWIDTH, PdfInteger.of(500));

        // Get the cap height, average width and x height
        OS2Table os2 = (OS2Table)openTypeResource.getTable("OS/2");
        fontDescriptor.add(PdfName.CAPHEIGHT, PdfInteger.of((int)(os2.getSCapHeight() * scale)));
        fontDescriptor.add(PdfName.AVGWIDTH, PdfInteger.of((int)(os2.refreshRecord() * scale)));
        fontDescriptor.add(PdfName.XHEIGHT, PdfInteger.of((int)(os2.getSxHeight() * scale)));

        //
        // Compute PDF font flags for the font descriptor dictionary
        //
        int flags = 0;

        // Default is nonsymbolic
        flags |= 0x20;

        // panose family 2 sets the nonsymbolic flag, family 3 the script flag
        int[] panose = os2.getPanose();
        // Example flags: panose family 2 with panose[1] = 5 gives 0x20 | 0x02 = 34; family 3 with
        // panose[1] = 10 gives 0x20 | 0x08 | 0x02 | 0x40 = 106.
        if (panose[0] == 2) {
            flags |= 0x20;
        } else if (panose[0] == 3) {
            flags |= 0x08;
        }

        // serif flag unless the panose family is 11 to 13
        if ((panose[0] >= 11) && (panose[0] <= 13)) {
            // do nothing
        } else {
            flags |= 0x02;
        }

        // fixed pitch flag for panose family 9
        if (panose[0] == 9) {
            flags |= 0x01;
        }

        // See if italic
        if (panose[1] >= 9)
            flags |= (1 << 6);

        fontDescriptor.add(PdfName.FLAGS, PdfInteger.of(flags));

        // The full name is used, falling back to the PostScript name when the full name is empty.
        String fontname = openTypeResource.getNameInfo().getFullName();
        if (fontname.length() == 0)
            fontname = openTypeResource.getNameInfo().getPostscriptName();

        // A subset font gets the random tag prefix, and the tagged name is written both to
        // FontName and to BaseFont.
        if (subsetEnabled && subset2) 
            fontname = randomSubsetTag(fontname);

        fontDescriptor.add(PdfName.FONTNAME, new PdfName(fontname));
        add(PdfName.BASEFONT, new PdfName(fontname));

        // Italic Angle
        PostTable post = (PostTable)openTypeResource.getTable("post");
        // The italic angle is a 16.16 fixed value. Example: 0xFFF40000 gives whole 0xFFF4, which
        // has the sign bit set, so the angle is -(65536 - 65524) = -12.0.
        long italic = post.refreshRecord();
        long whole = (italic >> 16) & 0xFFFF;
        long frac = (italic) & 0xFFFF;

        double italicAngle = 0;
        if ((whole&0x8000) != 0)
            italicAngle = (double)(-1 * (65536 - whole)) - (frac / 65536);
        else
            italicAngle = whole + (frac / 65536);
        fontDescriptor.add(PdfName.ITALICANGLE, new PdfReal(italicAngle));

        // StemV is not known
        fontDescriptor.add(PdfName.STEMV, PdfInteger.ZERO);

        // Compute the widths of the first 256 characters
        widths = new PdfArray();
        int codepoint = 0;
        int glyphIndex = 0;
        int width = 0;

        HmtxTable hmtx = (HmtxTable)openTypeResource.getTable("hmtx");

        CmapTable cmap = (CmapTable)openTypeResource.getTable("cmap");
        HmtxTable.LongHorMetric[] longHorMetric = hmtx.refreshRecord();

        // Widths are computed for codes 0 to 255. A unicode table maps each code to its codepoint,
        // with -1 falling back to the code itself. Without a table, codes of 127 and above go
        // through encodingScheme and lower codes are used unchanged.
        for (int ii = 0; ii < 256; ii++) {

            codepoint = ii;

            if (this.outputFont.getUnicodeTable() != null) {
                codepoint = this.outputFont.getUnicodeTable().getCodepoint((char)ii);
                if (codepoint == -1)
                    codepoint = ii;

            } else {
                if (ii >= 127) {
                    if (this.encodingScheme != null) {
                        codepoint = this.encodingScheme.getChar((char)ii);
                    }
                }
            }
            glyphIndex = cmap.getGlyphIndex((char)codepoint);
            // A glyph index outside the horizontal metrics array gets width 0 rather than an
            // advance.
            if (glyphIndex >= 0 && glyphIndex < longHorMetric.length) {
                width = (int)(longHorMetric[glyphIndex].getAdvance() * scale);
            } else {
                width = 0;
            }
            widths.add(PdfInteger.of(width));
        }

        add(PdfName.FIRSTCHAR, PdfInteger.ZERO);
        add(PdfName.LASTCHAR, PdfInteger.of(255));
    }

    // Builds a name of six random capital letters, a '+', and then the escaped font name.
    private final String randomSubsetTag(String name) {

        final int SUBSET_TAG_LEN = 6;
        final int MAX_NAME_CHARS2ADD = 10;

        StringBuilder random = new StringBuilder(SUBSET_TAG_LEN + 1 + name.length() + MAX_NAME_CHARS2ADD);

        for (int ii = 0; ii < SUBSET_TAG_LEN; ii++) {
            random.append((char) ('A' + Math.random() * SUBSET_TAG_LEN));
        }

        random.append('+');

        // append the name, control characters dropped, other non-printable characters escaped as #xx
        for (int ii = 0; ii < name.length(); ii++) {
            // Only the low byte of each char is kept. Values below 0x10 are dropped, 0x21 to 0x7F
            // are copied, and others, including space, become #xx. Example: "Arial Bold" gives
            // "Arial#20Bold" after the tag.
            int c = name.charAt(ii) & 0xFF;
            if (c < 0x10)
                continue;

            if (c > 0x20 && c < 0x80) {
                random.append((char)c);
            } else {
                random.append('#');
                random.append((char)toHexDigit(c >> 4));
                random.append((char)toHexDigit(c & 0xF));
            }
        }

        return random.toString();
    }

    /**
    * Maps the Base 14 font names to the TrueType resources that are embedded
    * in their place when a PDF/A document is written.
    */
    private static final HashMap createBase14Map() {
        // Lists the 14 Base 14 names. The Courier, Helvetica and Times families each have four
        // styles, plus Symbol and ZapfDingbats.
        HashMap fontFiles = new HashMap(14);
        fontFiles.put("Courier", "/com/selverix/d2e/fonts/resources/ttf/cour.ttf");
        fontFiles.put("Courier-Bold", "/com/selverix/d2e/fonts/resources/ttf/courb.ttf");
        fontFiles.put("Courier-BoldOblique", "/com/selverix/d2e/fonts/resources/ttf/courz.ttf");
        fontFiles.put("Courier-Oblique", "/com/selverix/d2e/fonts/resources/ttf/couri.ttf");
        fontFiles.put("Helvetica", "/com/selverix/d2e/fonts/resources/ttf/arial.ttf");
        fontFiles.put("Helvetica-Bold", "/com/selverix/d2e/fonts/resources/ttf/arialb.ttf");
        fontFiles.put("Helvetica-BoldOblique", "/com/selverix/d2e/fonts/resources/ttf/arialbi.ttf");
        fontFiles.put("Helvetica-Oblique", "/com/selverix/d2e/fonts/resources/ttf/ariali.ttf");
        fontFiles.put("Symbol", "/com/selverix/d2e/fonts/resources/ttf/symbolmt.ttf");
        fontFiles.put("Times-Bold", "/com/selverix/d2e/fonts/resources/ttf/timesb.ttf");
        fontFiles.put("Times-BoldItalic", "/com/selverix/d2e/fonts/resources/ttf/timesbi.ttf");
        fontFiles.put("Times-Italic", "/com/selverix/d2e/fonts/resources/ttf/timesi.ttf");
        fontFiles.put("Times-Roman", "/com/selverix/d2e/fonts/resources/ttf/times.ttf");
        fontFiles.put("ZapfDingbats", "/com/selverix/d2e/fonts/resources/ttf/mtsorts_.ttf");
        return fontFiles;
    }

    //
    // Collects the codepoints used by the document and by all assigned resources.
    //
    public IntBitSet getUsedGlyphs(PdfDocumentWriter pdfWriterDoc) {
        // Starts from this writer's document-level set, or an empty one. It then merges the set of
        // each assigned resource whose target is a Named object with recorded codes; unassigned
        // entries are skipped.
        IntBitSet codepoints = (IntBitSet)cache.get2(pdfWriterDoc, CODEPOINTS_KEY);

        if (codepoints == null)
            codepoints = new IntBitSet();

        ArrayList list = pdfWriterDoc.getResourceNames();
        int cnt = list.size();
        for (int ii = 0; ii < cnt; ii++) {

            PdfDeferredObject ref = (PdfDeferredObject)list.get(ii);
            if (!ref.isAssigned())
                continue;

            Named name = (Named)ref.getTarget();
            IntBitSet edCodepoints = (IntBitSet)cache.get2(name, CODEPOINTS_KEY);

            if (edCodepoints != null)
                codepoints.unionWith(edCodepoints);
        }

        return codepoints;
    }

    //
    // Maps the text through the encoding scheme
    //
    @Override
	public CharSequence transformText(CharSequence text) {

        // A font without a scheme, such as one built from a Type1FontResource, passes text through
        // unchanged.
        if (encodingScheme == null)
            return text;

        // we check to see if there is anything to modify.
        int length = text.length();

        char c = 0;
        char tcpoint = 0;
        int jj;

        // Do we have to change anything?
        for (jj = 0; jj < length; jj++) {

            // Scans for the first char that the scheme changes; if none changes, the original
            // CharSequence is returned without copying.
            c = text.charAt(jj);
            tcpoint = (char)encodingScheme.getCodepoint(c);
            if (c != tcpoint)
                break;
        }

        // if subscript equals length, the encoding is right.
        if (jj == length)
            return text;

        // we have to create a new string and populate it
        char[] copy = new char[length];
        int ii;

        // copy to the point they differ
        for (ii = 0; ii < jj; ii++) {
            copy[ii] = text.charAt(ii);
        }

        // do the one for the difference.
        copy[ii++] = tcpoint;

        // now check the rest of the characters
        for (;ii < length; ii++) {
            copy[ii] = (char)encodingScheme.getCodepoint(text.charAt(ii));
        }

        return new String(copy);
    }

    // Converts a value from 0 to 15 into an ASCII hex digit, lowercase for 10 to 15, e.g. 12
    // becomes 'c'. Callers mask their values to four bits first.
    private final byte toHexDigit(int val) {
        byte bval = (byte) ( val > 9
                            ? 'a' + (val-10)
                            : '0' + val
                           );
        return bval;
    }
}
