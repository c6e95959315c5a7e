package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A PDF name object (ISO 32000-1, 7.3.5), written as a solidus followed by the name, with
 * delimiters, white space and characters outside 0x21..0x7E written as #hh.
 * Shared instances are unique per name, so that names read from a file compare by identity with
 * the constants below.
 */
public class PdfName extends PdfObject implements Comparable {

    /**
     * Maps the name text without the solidus to its one shared instance. It must be declared above
     * the constants so it already exists when their initializers call newSharedInstance during
     * class initialization.
     */
    private static final ConcurrentHashMap s_shared = new ConcurrentHashMap(512);

    public static final PdfName A                   = newSharedInstance("A");
    /**
     * Abbreviated filter names such as A85, AHx, CCF, DCT, Fl, LZW and RL are the short forms used
     * in inline images, alongside the full names such as ASCII85Decode.
     */
    public static final PdfName A85                 = newSharedInstance("A85");
    public static final PdfName AHX                 = newSharedInstance("AHx");
    public static final PdfName ALT                 = newSharedInstance("Alt");
    public static final PdfName ALTERNATE           = newSharedInstance("Alternate");
    public static final PdfName ANNOTS              = newSharedInstance("Annots");
    public static final PdfName ARTIFACT            = newSharedInstance("Artifact");
    public static final PdfName ASCENT              = newSharedInstance("Ascent");
    public static final PdfName ASCII85DECODE       = newSharedInstance("ASCII85Decode");
    public static final PdfName ASCIIHEXDECODE      = newSharedInstance("ASCIIHexDecode");
    public static final PdfName AUTHOR              = newSharedInstance("Author");
    public static final PdfName AVGWIDTH            = newSharedInstance("AvgWidth");
    public static final PdfName BACKGROUND          = newSharedInstance("Background");
    public static final PdfName BASEENCODING        = newSharedInstance("BaseEncoding");
    public static final PdfName BASEFONT            = newSharedInstance("BaseFont");
    public static final PdfName BBOX                = newSharedInstance("BBox");
    public static final PdfName BITSPERCOMPONENT    = newSharedInstance("BitsPerComponent");
    public static final PdfName BITSPERSAMPLE       = newSharedInstance("BitsPerSample");
    public static final PdfName BLACKISONE          = newSharedInstance("BlackIs1");
    public static final PdfName BLACKPOINT          = newSharedInstance("BlackPoint");
    public static final PdfName BORDER              = newSharedInstance("Border");
    public static final PdfName BOUNDS              = newSharedInstance("Bounds");
    public static final PdfName BPC                 = newSharedInstance("BPC");
    public static final PdfName CALGRAY             = newSharedInstance("CalGray");
    public static final PdfName CALRGB              = newSharedInstance("CalRGB");
    public static final PdfName CAPHEIGHT           = newSharedInstance("CapHeight");
    public static final PdfName CCF                 = newSharedInstance("CCF");
    public static final PdfName CCITTFAXDECODE      = newSharedInstance("CCITTFaxDecode");
    public static final PdfName CHARPROCS           = newSharedInstance("CharProcs");
    public static final PdfName CHARSET             = newSharedInstance("CharSet");
    public static final PdfName CIDFONTTYPE0C       = newSharedInstance("CIDFontType0C");
    public static final PdfName CIDSYSTEMINFO       = newSharedInstance("CIDSystemInfo");
    public static final PdfName CIDTOGIDMAP         = newSharedInstance("CIDToGIDMap");
    public static final PdfName CMAP                = newSharedInstance("CMap");
    public static final PdfName CMYK                = newSharedInstance("CMYK");
    public static final PdfName COLORS              = newSharedInstance("Colors");
    public static final PdfName COLORSPACE          = newSharedInstance("ColorSpace");
    public static final PdfName COLORTRANSFORM      = newSharedInstance("ColorTransform");
    public static final PdfName COLSPAN             = newSharedInstance("ColSpan");
    public static final PdfName COLUMNS             = newSharedInstance("Columns");
    public static final PdfName CONTENTS            = newSharedInstance("Contents");
    public static final PdfName COORDS              = newSharedInstance("Coords");
    public static final PdfName COUNT               = newSharedInstance("Count");
    public static final PdfName CREATIONDATE        = newSharedInstance("CreationDate");
    public static final PdfName CREATOR             = newSharedInstance("Creator");
    public static final PdfName CROPFIXED           = newSharedInstance("CropFixed");
    public static final PdfName CROPRECT            = newSharedInstance("CropRect");
    public static final PdfName CS                  = newSharedInstance("CS");
    public static final PdfName D                   = newSharedInstance("D");
    public static final PdfName DCT                 = newSharedInstance("DCT");
    public static final PdfName DCTDECODEFILTER     = newSharedInstance("DCTDecode");
    public static final PdfName DECODE              = newSharedInstance("Decode");
    public static final PdfName DECODEPARMS         = newSharedInstance("DecodeParms");
    public static final PdfName DESCENDANTFONTS     = newSharedInstance("DescendantFonts");
    public static final PdfName DESCENT             = newSharedInstance("Descent");
    public static final PdfName DEST                = newSharedInstance("Dest");
    public static final PdfName DEVICECMYK          = newSharedInstance("DeviceCMYK");
    public static final PdfName DEVICEGRAY          = newSharedInstance("DeviceGray");
    public static final PdfName DEVICEN             = newSharedInstance("DeviceN");
    public static final PdfName DEVICERGB           = newSharedInstance("DeviceRGB");
    public static final PdfName DIFFERENCES         = newSharedInstance("Differences");
    public static final PdfName DISPLAYDOCTITLE     = newSharedInstance("DisplayDocTitle");
    public static final PdfName DOCUMENT            = newSharedInstance("Document");
    public static final PdfName DOMAIN              = newSharedInstance("Domain");
    public static final PdfName DP                  = newSharedInstance("DP");
    public static final PdfName DW                  = newSharedInstance("DW");
    public static final PdfName DW2                 = newSharedInstance("DW2");
    public static final PdfName E                   = newSharedInstance("E");
    public static final PdfName EARLYCHANGE         = newSharedInstance("EarlyChange");
    public static final PdfName ENCODE              = newSharedInstance("Encode");
    public static final PdfName ENCODEDBYTEALIGN    = newSharedInstance("EncodedByteAlign");
    public static final PdfName ENCODING            = newSharedInstance("Encoding");
    public static final PdfName ENCRYPT             = newSharedInstance("Encrypt");
    public static final PdfName ENDOFBLOCK          = newSharedInstance("EndOfBlock");
    public static final PdfName ENDOFLINE           = newSharedInstance("EndOfLine");
    public static final PdfName EXTEND              = newSharedInstance("Extend");
    public static final PdfName F                   = newSharedInstance("F");
    public static final PdfName FIGURE              = newSharedInstance("Figure");
    public static final PdfName FILTER              = newSharedInstance("Filter");
    public static final PdfName FIRST               = newSharedInstance("First");
    public static final PdfName FIRSTCHAR           = newSharedInstance("FirstChar");
    public static final PdfName FIT                 = newSharedInstance("Fit");
    public static final PdfName FITB                = newSharedInstance("FitB");
    public static final PdfName FITH                = newSharedInstance("FitH");
    public static final PdfName FITR                = newSharedInstance("FitR");
    public static final PdfName FITV                = newSharedInstance("FitV");
    public static final PdfName FL                  = newSharedInstance("Fl");
    public static final PdfName FLAGS               = newSharedInstance("Flags");
    public static final PdfName FLATEDECODE         = newSharedInstance("FlateDecode");
    public static final PdfName FONT                = newSharedInstance("Font");
    public static final PdfName FONTBBOX            = newSharedInstance("FontBBox");
    public static final PdfName FONTDESCRIPTOR      = newSharedInstance("FontDescriptor");
    public static final PdfName FONTFILE            = newSharedInstance("FontFile");
    public static final PdfName FONTFILE2           = newSharedInstance("FontFile2");
    public static final PdfName FONTFILE3           = newSharedInstance("FontFile3");
    public static final PdfName FONTMATRIX          = newSharedInstance("FontMatrix");
    public static final PdfName FONTNAME            = newSharedInstance("FontName");
    public static final PdfName FOOTER              = newSharedInstance("Footer");
    public static final PdfName FORM                = newSharedInstance("Form");
    public static final PdfName FORMTYPE            = newSharedInstance("FormType");
    public static final PdfName FULLSCREEN          = newSharedInstance("FullScreen");
    public static final PdfName FUNCTION            = newSharedInstance("Function");
    public static final PdfName FUNCTIONS           = newSharedInstance("Functions");
    public static final PdfName FUNCTIONTYPE        = newSharedInstance("FunctionType");
    public static final PdfName G                   = newSharedInstance("G");
    public static final PdfName GAMMA               = newSharedInstance("Gamma");
    public static final PdfName H                   = newSharedInstance("H");
    public static final PdfName HEADER              = newSharedInstance("Header");
    public static final PdfName HEADERS             = newSharedInstance("Headers");
    public static final PdfName HEIGHT              = newSharedInstance("Height");
    public static final PdfName I                   = newSharedInstance("I");
    public static final PdfName ICCBASED            = newSharedInstance("ICCBased");
    public static final PdfName ID                  = newSharedInstance("ID");
    public static final PdfName IDTREE              = newSharedInstance("IDTree");
    public static final PdfName IM                  = newSharedInstance("IM");
    public static final PdfName IMAGE               = newSharedInstance("Image");
    public static final PdfName IMAGEB              = newSharedInstance("ImageB");
    public static final PdfName IMAGEC              = newSharedInstance("ImageC");
    public static final PdfName IMAGEMASK           = newSharedInstance("ImageMask");
    public static final PdfName INDEX               = newSharedInstance("Index");
    public static final PdfName INDEXED             = newSharedInstance("Indexed");
    public static final PdfName INFO                = newSharedInstance("Info");
    public static final PdfName ITALICANGLE         = newSharedInstance("ItalicAngle");
    public static final PdfName JBIG2DECODE         = newSharedInstance("JBIG2Decode");
    public static final PdfName JBIG2GLOBALS        = newSharedInstance("JBIG2Globals");
    public static final PdfName JPXDECODEFILTER     = newSharedInstance("JPXDecode");
    public static final PdfName K                   = newSharedInstance("K");
    public static final PdfName KEYWORDS            = newSharedInstance("Keywords");
    public static final PdfName L                   = newSharedInstance("L");
    public static final PdfName LAB                 = newSharedInstance("Lab");
    public static final PdfName LANG                = newSharedInstance("Lang");
    public static final PdfName LAST                = newSharedInstance("Last");
    public static final PdfName LASTCHAR            = newSharedInstance("LastChar");
    public static final PdfName LAUNCH              = newSharedInstance("Launch");
    public static final PdfName LAYOUT              = newSharedInstance("Layout");
    public static final PdfName LENGTH              = newSharedInstance("Length");
    public static final PdfName LENGTH1             = newSharedInstance("Length1");
    public static final PdfName LENGTH2             = newSharedInstance("Length2");
    public static final PdfName LENGTH3             = newSharedInstance("Length3");
    public static final PdfName LINK                = newSharedInstance("Link");
    public static final PdfName LZW                 = newSharedInstance("LZW");
    public static final PdfName LZWDECODE           = newSharedInstance("LZWDecode");
    public static final PdfName MACEXPERTENCODING   = newSharedInstance("MacExpertEncoding");
    public static final PdfName MACROMANENCODING    = newSharedInstance("MacRomanEncoding");
    public static final PdfName MASK                = newSharedInstance("Mask");
    public static final PdfName MATRIX              = newSharedInstance("Matrix");
    public static final PdfName MAXWIDTH            = newSharedInstance("MaxWidth");
    public static final PdfName MCID                = newSharedInstance("MCID");
    public static final PdfName MEDIABOX            = newSharedInstance("MediaBox");
    public static final PdfName METADATA            = newSharedInstance("Metadata");
    public static final PdfName MISSINGWIDTH        = newSharedInstance("MissingWidth");
    public static final PdfName MODDATE             = newSharedInstance("ModDate");
    public static final PdfName N                   = newSharedInstance("N");
    public static final PdfName NAMEKEY             = newSharedInstance("Name");
    public static final PdfName NAMES               = newSharedInstance("Names");
    public static final PdfName NEWWINDOW           = newSharedInstance("NewWindow");
    public static final PdfName NEXT                = newSharedInstance("Next");
    public static final PdfName NUMS                = newSharedInstance("Nums");
    public static final PdfName O                   = newSharedInstance("O");
    public static final PdfName OBJ                 = newSharedInstance("Obj");
    public static final PdfName OBJR                = newSharedInstance("OBJR");
    public static final PdfName OPENACTION          = newSharedInstance("OpenAction");
    public static final PdfName OPENTYPE            = newSharedInstance("OpenType");
    public static final PdfName OPI                 = newSharedInstance("OPI");
    /**
     * The name text is "1.3", written as "/1.3".
     */
    public static final PdfName OPI13               = newSharedInstance("1.3");
    public static final PdfName ORDERING            = newSharedInstance("Ordering");
    public static final PdfName OUTLINES            = newSharedInstance("Outlines");
    public static final PdfName P                   = newSharedInstance("P");
    public static final PdfName PAGE                = newSharedInstance("Page");
    public static final PdfName PAGEMODE            = newSharedInstance("PageMode");
    public static final PdfName PAGES               = newSharedInstance("Pages");
    public static final PdfName PAGINATION          = newSharedInstance("Pagination");
    public static final PdfName PAINTTYPE           = newSharedInstance("PaintType");
    public static final PdfName PARENT              = newSharedInstance("Parent");
    public static final PdfName PARENTTREE          = newSharedInstance("ParentTree");
    public static final PdfName PATTERN             = newSharedInstance("Pattern");
    public static final PdfName PATTERNTYPE         = newSharedInstance("PatternType");
    public static final PdfName PDF                 = newSharedInstance("PDF");
    public static final PdfName PG                  = newSharedInstance("Pg");
    public static final PdfName PREDICTOR           = newSharedInstance("Predictor");
    public static final PdfName PREV                = newSharedInstance("Prev");
    public static final PdfName PROCSET             = newSharedInstance("ProcSet");
    public static final PdfName PRODUCER            = newSharedInstance("Producer");
    public static final PdfName RANGE               = newSharedInstance("Range");
    public static final PdfName REGISTRY            = newSharedInstance("Registry");
    public static final PdfName RESOURCES           = newSharedInstance("Resources");
    public static final PdfName RGB                 = newSharedInstance("RGB");
    public static final PdfName RL                  = newSharedInstance("RL");
    public static final PdfName ROOT                = newSharedInstance("Root");
    public static final PdfName ROTATE              = newSharedInstance("Rotate");
    public static final PdfName ROWS                = newSharedInstance("Rows");
    public static final PdfName ROWSPAN             = newSharedInstance("RowSpan");
    public static final PdfName RUNLENGTHDECODE     = newSharedInstance("RunLengthDecode");
    public static final PdfName S                   = newSharedInstance("S");
    public static final PdfName SCOPE               = newSharedInstance("Scope");
    public static final PdfName SEPARATION          = newSharedInstance("Separation");
    public static final PdfName SHADING             = newSharedInstance("Shading");
    public static final PdfName SHADINGTYPE         = newSharedInstance("ShadingType");
    public static final PdfName SIZE                = newSharedInstance("Size");
    public static final PdfName SMASK               = newSharedInstance("SMask");
    public static final PdfName STANDARDENCODING    = newSharedInstance("StandardEncoding");
    public static final PdfName STEMV               = newSharedInstance("StemV");
    public static final PdfName STM                 = newSharedInstance("Stm");
    public static final PdfName STRUCTELEM          = newSharedInstance("StructElem");
    public static final PdfName STRUCTPARENT        = newSharedInstance("StructParent");
    public static final PdfName STRUCTPARENTS       = newSharedInstance("StructParents");
    public static final PdfName STRUCTTREEROOT      = newSharedInstance("StructTreeRoot");
    public static final PdfName SUBJECT             = newSharedInstance("Subject");
    public static final PdfName SUBTYPE             = newSharedInstance("Subtype");
    public static final PdfName SUMMARY             = newSharedInstance("Summary");
    public static final PdfName T                   = newSharedInstance("T");
    public static final PdfName TABLE               = newSharedInstance("Table");
    public static final PdfName TABS                = newSharedInstance("Tabs");
    public static final PdfName TEXT                = newSharedInstance("Text");
    public static final PdfName TILINGTYPE          = newSharedInstance("TilingType");
    public static final PdfName TITLE               = newSharedInstance("Title");
    public static final PdfName TOUNICODE           = newSharedInstance("ToUnicode");
    public static final PdfName TRAPPED             = newSharedInstance("Trapped");
    public static final PdfName TRUETYPE            = newSharedInstance("TrueType");
    public static final PdfName TYPE                = newSharedInstance("Type");
    public static final PdfName TYPE0               = newSharedInstance("Type0");
    public static final PdfName TYPE1               = newSharedInstance("Type1");
    public static final PdfName TYPE1C              = newSharedInstance("Type1C");
    public static final PdfName TYPE3               = newSharedInstance("Type3");
    public static final PdfName URI                 = newSharedInstance("URI");
    public static final PdfName USECMAP             = newSharedInstance("UseCMap");
    public static final PdfName USENONE             = newSharedInstance("UseNone");
    public static final PdfName USEOUTLINES         = newSharedInstance("UseOutlines");
    public static final PdfName USETHUMBS           = newSharedInstance("UseThumbs");
    public static final PdfName VIEWERPREFERENCES   = newSharedInstance("ViewerPreferences");
    public static final PdfName W                   = newSharedInstance("W");
    public static final PdfName W2                  = newSharedInstance("W2");
    public static final PdfName WHITEPOINT          = newSharedInstance("WhitePoint");
    public static final PdfName WIDTH               = newSharedInstance("Width");
    public static final PdfName WIDTHS              = newSharedInstance("Widths");
    public static final PdfName WINANSIENCODING     = newSharedInstance("WinAnsiEncoding");
    public static final PdfName WMODE               = newSharedInstance("WMode");
    public static final PdfName XHEIGHT             = newSharedInstance("XHeight");
    public static final PdfName XML                 = newSharedInstance("XML");
    public static final PdfName XOBJECT             = newSharedInstance("XObject");
    public static final PdfName XREF                = newSharedInstance("XRef");
    public static final PdfName XSTEP               = newSharedInstance("XStep");
    public static final PdfName XYZ                 = newSharedInstance("XYZ");
    public static final PdfName YSTEP               = newSharedInstance("YStep");
    public static final PdfName XREFSTM             = newSharedInstance("XRefStm");
    public static final PdfName OBJSTM              = newSharedInstance("ObjStm");
    public static final PdfName KIDS                = newSharedInstance("Kids");
    public static final PdfName ACROFORM            = newSharedInstance("AcroForm");
    public static final PdfName XFA                 = newSharedInstance("XFA");
    public static final PdfName COLLECTION          = newSharedInstance("Collection");
    public static final PdfName V                   = newSharedInstance("V");
    public static final PdfName R                   = newSharedInstance("R");
    public static final PdfName U                   = newSharedInstance("U");
    public static final PdfName CF                  = newSharedInstance("CF");
    public static final PdfName STMF                = newSharedInstance("StmF");
    public static final PdfName STRF                = newSharedInstance("StrF");
    public static final PdfName EFF                 = newSharedInstance("EFF");
    public static final PdfName EXTGSTATE           = newSharedInstance("ExtGState");
    public static final PdfName PROPERTIES          = newSharedInstance("Properties");
    public static final PdfName CROPBOX             = newSharedInstance("CropBox");

    /** The name without the leading solidus */
    private final String m_name;
    /** The written form, built once */
    private byte[] m_bytes;

    /**
     * Creates a name.
     * @param name the name without the leading solidus
     */
    public PdfName(String name) {
        super(NAME);
        // Only one leading solidus is stripped, so "/Type" and "Type" give the same name, while
        // "//A" keeps "/A" and is written "/#2fA".
        if (name != null && name.length() > 0 && name.charAt(0) == '/') {
            name = name.substring(1);
        }
        // A null name becomes the empty name, written as a solidus alone.
        m_name = name == null ? "" : name;
    }

    /**
     * Returns the one shared instance of the name.
     * @param name the name without the leading solidus
     */
    public static PdfName newSharedInstance(String name) {
        // The lookup uses the argument as given and ConcurrentHashMap rejects null keys, so null
        // throws NullPointerException here; "/Type" misses at first but then resolves to the
        // stored "Type" through putIfAbsent.
        PdfName n = (PdfName) s_shared.get(name);
        if (n == null) {
            n = new PdfName(name);
            // When two threads race, the first stored instance wins and the other thread's new
            // instance is discarded, so every caller gets the same object.
            PdfName prev = (PdfName) s_shared.putIfAbsent(n.m_name, n);
            if (prev != null) {
                n = prev;
            }
        }
        return n;
    }

    /**
     * @return the name without the leading solidus
     */
    public String getName() {
        return m_name;
    }

    /**
     * The bytes written for this name, including the solidus.
     */
    public byte[] getBytes() {
        // Built lazily and not synchronized; threads that race may each build it, but every build
        // produces the same bytes.
        if (m_bytes == null) {
            StringBuilder sb = new StringBuilder(m_name.length() + 1);
            sb.append('/');
            for (int i = 0; i < m_name.length(); i++) {
                char c = m_name.charAt(i);
                // Escapes characters below 0x21 (space included), above 0x7E, the delimiters, and
                // '#' itself so a reader never takes it for the start of an escape; "A B" is
                // written "/A#20B".
                if (c < 0x21 || c > 0x7e || "()<>[]{}/%#".indexOf(c) >= 0) {
                    // Only the low byte is kept, so a character above 0xFF is written as the
                    // escape of that byte.
                    int b = c & 0xff;
                    sb.append('#');
                    // Character.forDigit produces lowercase hex digits, so "/" inside a name is
                    // written as #2f.
                    sb.append(Character.forDigit(b >> 4, 16));
                    sb.append(Character.forDigit(b & 15, 16));
                } else {
                    sb.append(c);
                }
            }
            m_bytes = toBytes(sb.toString());
        }
        return m_bytes;
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        return write(stream, getBytes());
    }

    @Override
    public boolean isEncryptable() {
        return false;
    }

    @Override
    public PdfObject duplicate() {
        // Names are immutable, so the duplicate is the same instance.
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compared by text, so a name made with the constructor equals the shared instance without
        // being identical to it.
        return (o instanceof PdfName) && ((PdfName) o).m_name.equals(m_name);
    }

    @Override
    public int hashCode() {
        return m_name.hashCode();
    }

    public int compareTo(Object o) {
        // Orders by the UTF-16 values of the names, so uppercase comes before lowercase ("Z"
        // before "a"); any argument that is not a PdfName throws ClassCastException.
        return m_name.compareTo(((PdfName) o).m_name);
    }

    /**
     * @return the name without the leading solidus
     */
    @Override
    public String toString() {
        // The name text without the solidus and without escapes, not the written form.
        return m_name;
    }
}
