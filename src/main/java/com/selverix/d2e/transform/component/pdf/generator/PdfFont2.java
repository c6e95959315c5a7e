/*
 * Builds the PDF font objects a document writer needs. createFont picks a concrete font class from
 * the output font's type, typeface and encoding, and from the kind of mapped source font supplied.
 * The branches are tried in order: an OpenType source with an empty typeface, a Type1 or
 * AFP-mapped source with an empty typeface, a TrueType source resource, a base 14 name, an
 * Identity encoding, an encoding PdfType0Font has data for, and finally a plain PdfFont. A path
 * that produces no font ends in a font creation error. The base class holds the name, encoding,
 * filters and resource name that its subclasses share.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResource;
import com.selverix.d2e.fonts.opentype.OpenTypeMfctXifFont;
import com.selverix.d2e.fonts.resource.FontResource;
import com.selverix.d2e.fonts.ttf.TrueTypeFontResource;
import com.selverix.d2e.fonts.type1.Type1FontResource;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.PdfGeneratorMessageId;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.PdfOutputFont;
import com.selverix.d2e.transform.common.mfct.parm.PdfFontTypeEnum;
import com.selverix.d2e.transform.component.afp.common.font.AfpMappedFont;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.font.PdfMfctXifFont;
import com.selverix.d2e.transform.component.pdf.generator.messages.FontCreationErrorMessage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.HashMap;

/**
 * A font is both a PDF dictionary of type FONT and a page resource; the constructors set only the
 * shared fields, and subclasses fill in the dictionary entries.
 */
public abstract class PdfFont2 extends PdfDictionary implements PdfResource {

    private static final DebugContext debugFont
        = Debug.getDC("com.selverix.d2e.transform.component.pdf.PdfFont");

    private static final DebugContext debugCreateFont
        = Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.PdfFont.createFont");

    private static final DebugContext debugRefresh = Debug.getDC(
        "com.selverix.d2e.transform.component.pdf.PdfFont.refresh");
    /**
     * indexOfBase14Name returns indices into this table, and createFont uses the entry itself as
     * the font name, so a typeface of "times-roman" gives index 12 and the spelling "Times-Roman".
     */
    private static final String[] BASE14_NAMES =
    {
        "Courier", // 0, Courier
        "Courier-Bold", // 1, Courier-Bold
        "Courier-BoldOblique", // 2, Courier-BoldOblique
        "Courier-Oblique", // 3, Courier-Oblique
        "Helvetica", // 4, Helvetica
        "Helvetica-Bold", // 5, Helvetica-Bold
        "Helvetica-BoldOblique", // 6, Helvetica-BoldOblique
        "Helvetica-Oblique", // 7, Helvetica-Oblique
        "Symbol", // 8, Symbol
        "Times-Bold", // 9, Times-Bold
        "Times-BoldItalic", // 10, Times-BoldItalic
        "Times-Italic", // 11, Times-Italic
        "Times-Roman", // 12, Times-Roman
        "ZapfDingbats" // 13, ZapfDingbats
    };

    /**
     * Names of the standard PDF encodings.
     */
    protected static final String[] ENCODING_NAMES =
    {
        "WinAnsiEncoding",
        "StandardEncoding",
        "PDFDocEncoding",
        "MacRomanEncoding",
        "MacExpertEncoding"
    };

    /**
     * Only four of the five ENCODING_NAMES get an entry, so a lookup of "PDFDocEncoding" here
     * returns null.
     */
    protected static HashMap ENCODING_MAP = new HashMap();

    static
    {
        ENCODING_MAP.put("WinAnsiEncoding", PdfName.WINANSIENCODING);
        ENCODING_MAP.put("StandardEncoding", PdfName.STANDARDENCODING);
        ENCODING_MAP.put("MacRomanEncoding", PdfName.MACROMANENCODING);
        ENCODING_MAP.put("MacExpertEncoding", PdfName.MACEXPERTENCODING);
    }

    protected String fontName;

    protected String encoding;
    
    protected String encodingFile;

    protected PdfFilter[] fontFilters;

    protected PdfName resourceName;

    protected PdfArray widths = null;

    protected PdfDictionary fontDescriptor = null;

    /**
     * Stays null unless a subclass sets it; addToResources registers it with the writer only when
     * it is non-null.
     */
    protected PdfDeferredObject unicodeMap = null;

    protected boolean subset = false;

    /**
     * The PdfOutputFont has all the necessary information we need to build a
     * PdfFont.
     */
    protected PdfOutputFont outputFont;

    /**
     * Returns a non-null font or throws; the mfctFont argument is only consulted for SOURCEFONT
     * output fonts.
     */
    static final PdfFont2 createFont(PdfDocumentWriter writer,
                                    PdfOutputFont font,
                                    PdfName fontName,
                                    MfctXifFont mfctFont)
    {
        debugCreateFont.entry();

        PdfFont2 pdfFont = null;
        // Null typeface makes every branch throw NullPointerException; only SelverixRuntimeException
        // is caught and logged below, so anything else leaves without the debug exit call.
        String typeface = font.getTypeface();
        String encoding;
        FontResource sourceFont;
        String sourceFontName;
        // Assigned only while the BASE14 condition is evaluated, and read only when that condition
        // holds.
        int index = -1;
        try
        {
            // An empty typeface means the font name must come from the writer, looked up by the
            // mapped font's typeface name, and not from the output font.
            if ( typeface.length() == 0 &&
                font.getFontType().equals(PdfFontTypeEnum.SOURCEFONT) &&
                mfctFont instanceof OpenTypeMfctXifFont)
            {
                OpenTypeFontResource otfr =
                    ((OpenTypeMfctXifFont)mfctFont).getFontResource();
                sourceFontName =
                    writer.getSourceFontName2(
                        mfctFont.getTypefaceName());
                // Subsetting is switched off only when the output font is not a subset; otherwise
                // the subclass default stays in force.
                boolean subset =
                    (font.isSubset()) ? true : false;
                if ( mfctFont.getXifFont().isDoubleByte())
                {
                    pdfFont = new PdfType0Font(
                        writer,
                        font,
                        sourceFontName,
                        fontName,
                        otfr);
                    if ( ! subset ) {
                        ((PdfType0Font)pdfFont).setSubsetEnabled(false);
                    }
                }
                else
                // Otherwise, single byte font
                {
                    pdfFont = new PdfFont(
                        writer,
                        font,
                        sourceFontName,
                        fontName,
                        otfr);
                    if ( ! subset ) {
                        ((PdfFont)pdfFont).setSubsetEnabled(false);
                    }
                }
            }
            else if ( typeface.length() == 0 &&
                font.getFontType().equals(PdfFontTypeEnum.SOURCEFONT) &&
                     (mfctFont instanceof AfpMappedFont ||
                      mfctFont instanceof PdfMfctXifFont))
            {
                // Font taken from a Type1 font resource.
                // Note: even though this is a Type1 font we want the source
                // name from the Xif file rather than the one embedded in the
                // Type1 font itself.
                sourceFont = mfctFont.getSourceResource();
                // The writer maps the Xif typeface name to the name used in the PDF.
                sourceFontName =
                    writer.getSourceFontName2(
                        mfctFont.getTypefaceName());
                // With no source resource, pdfFont stays null and the error at the end of the
                // method is raised.
                if ( sourceFont != null)
                {
                    // The source resource is cast to a Type1 resource without a type check.
                    Type1FontResource t1fr =
                        (Type1FontResource)sourceFont;
                    pdfFont = new PdfFont(
                        writer,
                        font,
                        sourceFontName,
                        fontName,
                        t1fr);
                    ((PdfFont)pdfFont).setSubsetEnabled(false);
                }
            }
            else if (
                font.getFontType().equals(PdfFontTypeEnum.SOURCEFONT) &&
                mfctFont.hasSourceResource() &&
                ! ( (mfctFont instanceof PdfMfctXifFont )  &&
                    !( (PdfMfctXifFont) mfctFont).hasTransferResource2() ) )
            {
                // Default case, take source font from Xif file.
                sourceFont = mfctFont.getSourceResource();
                // A source resource of any other type leaves pdfFont null, so the method ends in a
                // font creation error.
                if ( sourceFont.getResourceType() == FontResource.TRUETYPE )
                {
                    OpenTypeFontResource otfr;
                    otfr = ((TrueTypeFontResource)sourceFont).getOpenTypeResource();
                    // Is this a double byte font?
                    if ( mfctFont.getXifFont().isDoubleByte())
                    {
                        // Unlike the empty-typeface branch, the output font's typeface is used as
                        // the source name here, and subsetting is always disabled.
                        pdfFont = new PdfType0Font(writer, font, typeface,
                                fontName, otfr);
                        ((PdfType0Font)pdfFont).setSubsetEnabled(false);
                    }
                    else
                    // Otherwise, single byte font
                    {
                        pdfFont = new PdfFont(
                            writer,
                            font,
                            typeface,
                            fontName,
                            otfr);
                        ((PdfFont)pdfFont).setSubsetEnabled(false);
                    }
                }
            }
            else
            // Not SOURCEFONT
            if (font.getFontType() == PdfFontTypeEnum.BASE14 &&
                    (index = indexOfBase14Name(typeface)) >= 0)
            {
                // Reached only for a BASE14 type whose typeface matches a table entry ignoring
                // case; a BASE14 type with an unknown name falls through to the encoding checks
                // below.
                String s = BASE14_NAMES[index];
                pdfFont = new PdfFont(writer, font, s, fontName, true);
            }
            else
            // Not BASE14
            {
                    final String identity = "Identity";
                    // Any encoding starting with "Identity", such as "Identity-H", builds a Type 0
                    // font directly from the typeface.
                    if ( (encoding = font.getEncoding()).startsWith(identity))
                    {
                        pdfFont = new PdfType0Font(writer, font, typeface,
                                fontName);
                    }
                    else
                    {
                        Object[] encodingNames = null;
                        // Does this font have data for the given encoding?
                        if ( (encodingNames =
                          PdfType0Font.getEncodingNames(
                              font.getTypeface(),
                              encoding)) != null )
                        {
                            pdfFont = new PdfType0Font(writer, font, fontName,
                                    encodingNames, encoding);
                        }
                        else
                        // Some other encoding
                        {
                            // Fallback for every other encoding: a single-byte font named by the
                            // typeface.
                            pdfFont = new PdfFont(writer, font, typeface,
                                fontName, false);
                        }
                    }
            }
        }
        catch (SelverixRuntimeException xre)
        {
            // Logs the failure and closes the debug context before rethrowing, so the entry logged
            // above is balanced.
            debugCreateFont.exception(xre);
            debugCreateFont.exit();
            throw xre;
        }

        // Both the message and its base message carry the generator name, typeface and encoding,
        // so either one identifies the font that could not be built.
        if ( pdfFont == null ) {
            Message message = new Message(
                PdfGeneratorMessageId.FONT_CREATION_ERROR,
                new Object[]{
                    writer.getGeneratorStatus().getName2(),
                    font.getTypeface(),
                    font.getEncoding()
                });

            FontCreationErrorMessage fontCreationError =
                    new FontCreationErrorMessage(
                        writer.getGeneratorStatus().getName2(),
                        font.getTypeface(),
                        font.getEncoding());
            SelverixRuntimeException xre = new SelverixRuntimeException(message);
            xre.setBaseMessage(fontCreationError);
            debugCreateFont.exit();
            throw xre;
        }

        debugCreateFont.exit();
        return pdfFont;
    }

    /**
     * Transforms text for this font; by default it is returned unchanged.
     *
     * @param       source CharSequence with characters from a font
     * @return      CharSequence with characters changed for font
     */
    public CharSequence transformText(CharSequence source)
    {
        return source;
    }

    /**
     * Search for the given font name in our list of base 14 fonts.
     * @param fontName the name of a font; should not be null.
     * @return the index of the font in BASE14_NAMES[] or -1 if it isn't found.
     * The search is case insensitive.
     */
    static int indexOfBase14Name(String fontName)
    {
        for ( int i = 0; i < BASE14_NAMES.length; i++ )
        {
            // Linear scan that returns the first match; a null name would throw before any
            // comparison completes.
            if ( fontName.equalsIgnoreCase(BASE14_NAMES[i]) )
            {
                return i;
            }
        }
        return -1;
    }

    final String getEncoding()
    {
        return encoding;
    }

    /**
     * Returns the stored array itself, so changes made by a caller are seen by this font.
     */
    final PdfFilter[] getFontFilters2()
    {
        return fontFilters;
    }

    final String getFontName()
    {
        return fontName;
    }

    public PdfName getResourceName()
    {
        return resourceName;
    }

    public boolean getSubset()
    {
        return subset;
    }

    public void setSubset(boolean subset)
    {
        this.subset = subset;
    }

    public void addToResources(PdfDocumentWriter writer)
    {
        // The debug context named for refresh is reused here for entry and exit logging.
        debugRefresh.entry();

        if (unicodeMap != null)
        {
            // Register our unicodeMap with the writer.
            writer.addDeferredObject(
                unicodeMap.getLocalName(),
                unicodeMap.getName());
        }

        debugRefresh.exit();
    }


    final void setFontFilters(PdfFilter[] filters)
    {
        // Stores the reference and replaces the filters copied from the generator status in the
        // constructor.
        fontFilters = filters;
    }

    protected PdfFont2(
        PdfDocumentWriter writer,
        PdfOutputFont font,
        String fontName,
        PdfName resourceName)
    {
        // Marks the dictionary as a font before any field is set.
        super(PdfDictionary.FONT);

        debugFont.entry();

        this.fontName = fontName;
        // Encoding and encoding file are copied from the output font once; later changes to that
        // font are not picked up.
        this.encoding = font.getEncoding();
        this.encodingFile = font.getEncodingFile();
        this.resourceName = resourceName;
        // Every font built for the same writer starts with the generator status's filters until
        // setFontFilters replaces them.
        fontFilters =
            (writer.getGeneratorStatus()).getFontFilters();
        outputFont = font;

        // toString is built only when level 9 logging is on, which avoids its cost otherwise.
        if ( debugFont.isEnabled(9))
        {
            debugFont.log(9, toString());
        }
        debugFont.exit();
    }

    /**
     * Creates a font with only its font name and resource name set.
     */
    protected PdfFont2(PdfDocumentWriter writer, String fontName, PdfName resourceName)
    {
        // The writer argument is not used, the implicit no-argument dictionary constructor runs,
        // and encoding, filters and outputFont stay null.
        this.fontName = fontName;
        this.resourceName = resourceName;
    }
}
