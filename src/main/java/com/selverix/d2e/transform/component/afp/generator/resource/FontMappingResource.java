/*
 * Maps one input font to its AFP output font and, on request, builds a table that turns Unicode
 * characters into codepoints of that font. The constructor decides once whether the output is a
 * standard AFP font or an OpenType font. For a standard font it either takes the configured
 * AfpFont for the point size or builds one from the colon-separated input font name, and then
 * settles font type and byte scheme through the resource loader. getEncodingTable builds the
 * encoding table lazily on its first call, trying ICU tables before the codepage's own glyph
 * encoding, and records which method succeeded. Codepoints that could not be mapped are collected
 * and later reported, at most five of them by value.
 */
package com.selverix.d2e.transform.component.afp.generator.resource;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.fonts.opentype.OpenTypeMfctXifFont;
import com.selverix.d2e.mail.messages.AfpGeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.mfct.AfpFamilyDef;
import com.selverix.d2e.transform.common.mfct.AfpFont;
import com.selverix.d2e.transform.common.mfct.AfpOutputFont;
import com.selverix.d2e.transform.common.mfct.CharMap;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.OutputFontType;
import com.selverix.d2e.transform.common.mfct.parm.AfpFontParm;
import com.selverix.d2e.transform.common.mfct.parm.AfpOutputFontTypeEnum;
import com.selverix.d2e.transform.common.mfct.parm.ByteSchemeEnum;
import com.selverix.d2e.transform.common.mfct.parm.CodepageIcuParm;
import com.selverix.d2e.transform.common.mfct.parm.EncodingModeEnum;
import com.selverix.d2e.transform.common.mfct.parm.FontTypeEnum;
import com.selverix.d2e.transform.component.afp.common.font.AfpCharset;
import com.selverix.d2e.transform.component.afp.common.font.AfpXifFont;
import com.selverix.d2e.transform.component.afp.common.font.CodedFont;
import com.selverix.d2e.transform.component.afp.common.font.CodePage;
import com.selverix.d2e.transform.component.afp.common.font.DbcsRasterFont;
import com.selverix.d2e.transform.component.afp.common.font.FontIndex2;
import com.selverix.d2e.transform.component.afp.common.font.FontIndexList;
import com.selverix.d2e.transform.component.afp.generator.AfpGeneratorMessages;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.encoding.EncodingTable;
import com.selverix.d2e.util.translate.Translate;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

public class FontMappingResource {


    private static final DebugContext log = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource." +
            "g");

    /**
     * Each of these debug contexts has its own name, so its trace level, checked through
     * isEnabled, is set apart from the general log and from the others.
     */
    private static final DebugContext unicodeTableLog = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.generator.resource.FontMappingResource." + "resolveUnicodeTableFromStandardGlyphDefs");

    private static final DebugContext icuLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource." + "FontMappingResource.resolveIcuCharMap");

    private static final DebugContext encodingLog = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.resource" + ".FontMappingResource.resolveUnicodeToCodepointTable ");

    private MfctXifFont inputFont;

    /**
     * Set only by resolveStandardFont; stays null for OpenType output or when the input font name
     * yields no usable tokens, yet the encoding methods and describeFont read it.
     */
    private AfpFont afpFont;

    private AfpFontResource fontResources;

    private AfpOutputFont outputFont;

    /**
     * True only when a non-default AfpFont came from the family definition; every path that
     * derives the font from the input font name leaves it false.
     */
    private boolean fontResolved = false;

    /**
     * Together with encodingTable this caches the result of the first getEncodingTable call,
     * including a null table, so resolution runs at most once per instance.
     */
    private boolean encodingResolved = false;

    private EncodingTable encodingTable = null;
    /**
     * Holds the first successful encoding method only (see setEncodingMethod);
     * resolveEncodingTable may later put a "Transtab(...)" prefix in front of it.
     */
    private String encodingMethod;

    private AfpResourceHandler resourceLoader;
    private MfctSession session;
    private float pointSize;
    /**
     * Stays 0 unless a configured parameter, an input name token or the OpenType output font sets
     * it; isScaled treats both 0 and 1.0 as unscaled.
     */
    private float horizontalScaleFactor;
    private FontTypeEnum fontType = FontTypeEnum.RASTER;
    private ByteSchemeEnum byteScheme = ByteSchemeEnum.SINGLEBYTE;
    private AfpXifFont xifFont;

    private String inputFontName;

    private AfpOutputFontTypeEnum outputFontType;

    private String openTypeFontName;

    /**
     * Holds decimal strings of Unicode values, without duplicates and in the order they were first
     * added.
     */
    private List unresolvedCodepoints = new ArrayList();

    /**
     * Encapsulates the mapping of one input font to its AFP output font and resolves the resources it references.
     */
    public FontMappingResource(MfctXifFont inputFont, String inputFontName, AfpResourceHandler resourceLoader, MfctSession session, Hashtable ioHandler) {

        log.entry();

        this.inputFont = inputFont;
        this.inputFontName = inputFontName;
        this.resourceLoader = resourceLoader;
        this.session = session;
        // Any output font type other than AFP is ignored here; the family definition and the
        // OpenType settings both come from this object.
        this.outputFont = (AfpOutputFont) inputFont.getOutputFontTable().getOutputFont(OutputFontType.AFP);

        this.pointSize = inputFont.getResolvedPointSize();
        AfpFamilyDef family = outputFont.getAfpFamilyDef();
        AfpFont fontToResolve = null;
        if (family != null) {
            // The family picks the AfpFont for the resolved point size; with no family,
            // fontToResolve stays null and the name-based or fallback paths apply later.
            fontToResolve = family.getAfpFontFor(pointSize);
        }

        // Used only for the mapping message, e.g. name "Helvetica" at size 12 gives "Helvetica
        // 12.0pt" because the float concatenates with one decimal.
        String fromFont = inputFontName + " " + pointSize + "pt";
        String toFont = "null";

        // The type must be known before choosing a resolver below, and getOutputFontType and
        // toString keep reporting it afterwards.
        this.outputFontType = resolveOutputFontType(inputFont, inputFontName, fontToResolve);

        if (this.outputFontType == AfpOutputFontTypeEnum.STANDARDAFPFONT) {
            this.resolveStandardFont(fontToResolve, ioHandler);
            // toFont remains the text "null" when no AfpFont could be resolved, so the message
            // still names both sides.
            toFont = (afpFont == null ? "null" : afpFont.toString());
        } else if (outputFontType == AfpOutputFontTypeEnum.OPENTYPEFONT) {
            this.resolveOpenTypeFont();
            toFont = (this.openTypeFontName == null ? "null" : this.openTypeFontName);
        }

        // log font mapping message...
        if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions()
                .getMessageFormat() == MessageFormatEnum.CLASSIC) {
            Message message = new Message(AfpGeneratorMessageID.FONT_MAPPING, fromFont, toFont);
            session.getMessageHandler().logMessage(message);
        } else {
            AfpGeneratorMessages.issueFontMapping(session.getMessageHandler(), fromFont, toFont);
        }


        if (log.isEnabled(5)) {
            log.log(5, "Font <" + inputFontName + "> mapped to <" + toFont + ">");
        }

        log.exit();
    }

    /**
     * Defaults to a standard AFP font when there is no AFP output font; otherwise takes the
     * configured type, but switches to OpenType when no specific (non-default) AfpFont exists and
     * the input font itself is OpenType.
     */
    private final AfpOutputFontTypeEnum resolveOutputFontType(MfctXifFont inputFont, String inputFontName, AfpFont fontToResolve) {
        AfpOutputFontTypeEnum outType = AfpOutputFontTypeEnum.STANDARDAFPFONT;
        if (this.outputFont != null) {
            outType = this.outputFont.getAfpOutputFontType();
            if (fontToResolve == null || fontToResolve.isDefault() == true) {
                if (inputFont.getFontType() == MfctXifFont.TYPE_OPENTYPE) {
                    outType = AfpOutputFontTypeEnum.OPENTYPEFONT;
                }
            }
        }

        return outType;
    }

    /**
     * Fills afpFont along one of three paths: a specific AfpFont from the family definition,
     * tokens parsed from the input font name for AFP and meta input fonts, or the default
     * AfpFont's charset and codepage as a fallback for other input types.
     */
    private final void resolveStandardFont(AfpFont fontToResolve, Hashtable ioHandler) {

        AfpXifFont afpXifFont;
        AfpFontParm afpFontParms = null;
        String codedFontName = null;
        String charsetName = null;
        String codepageName = null;
        String fallbackName = null;

        if (fontToResolve != null && fontToResolve.isDefault() == false) {
            afpFontParms = fontToResolve.getAfpFontParms();
            this.afpFont = fontToResolve;
            fontResolved = true;

            // A coded font name wins; charset and codepage are taken only when both are non-empty,
            // otherwise both names stay null.
            if (StringUtil.isNotEmptyOrNull(fontToResolve.getCodedFont())) {
                codedFontName = fontToResolve.getCodedFont();
            } else if (StringUtil.isNotEmptyOrNull(fontToResolve.getCharset()) && StringUtil.isNotEmptyOrNull(fontToResolve.getCodepage())) {
                charsetName = fontToResolve.getCharset();
                codepageName = fontToResolve.getCodepage();
            }

            // Font type is resolved before byte scheme; both return at once when the parameters
            // are null, leaving the RASTER and SINGLEBYTE defaults.
            resolveFontType(codedFontName, charsetName, afpFontParms, ioHandler);

            resolveByteScheme(codedFontName, codepageName, afpFontParms, ioHandler);

            this.horizontalScaleFactor = afpFontParms.getHorizontalScaleFactor();
        } else {
            if (inputFont.getFontType() == MfctXifFont.TYPE_AFP || inputFont.getFontType() == MfctXifFont.TYPE_META) {
                // extract info from font name...
                StringTokenizer stringtok = new StringTokenizer(inputFontName, ":");

                String xixName = "";
                if (stringtok.hasMoreTokens()) {
                    xixName = stringtok.nextToken();
                }

                String token2 = null;
                // For a name such as "MetaXifFont:ABC" the second token becomes charset "C0ABC"
                // and codepage "T1ABC"; a name with no second token leaves afpFont untouched.
                if (xixName.equals("MetaXifFont")) {

                    if (stringtok.hasMoreTokens()) {

                        token2 = stringtok.nextToken();
                        charsetName = "C0" + token2;
                        codepageName = "T1" + token2;
                        AfpFont mappedFont = new AfpFont();
                        mappedFont.setCharset(charsetName);
                        mappedFont.setCodepage(codepageName);
                        this.afpFont = mappedFont;
                        fontResolved = false;
                    }
                } else if (xixName.equals("AfpXifFont")) {

                    afpXifFont = (AfpXifFont) inputFont.getXifFont();

                    if (stringtok.hasMoreTokens()) {
                        token2 = stringtok.nextToken();
                        // A second token beginning with "X" is taken as a coded font name; any
                        // other is a charset, followed by an optional codepage token.
                        if (token2.startsWith("X")) {
                            codedFontName = token2;
                        } else {
                            charsetName = token2;
                            if (stringtok.hasMoreTokens()) {
                                codepageName = stringtok.nextToken();
                            }
                        }
                        // Two more tokens are skipped and the next one is parsed as the horizontal
                        // scale factor, e.g. "AfpXifFont:CS:CP:a:b:1.5" gives 1.5; a non-numeric
                        // token throws NumberFormatException out of the constructor. With a coded
                        // font name the codepage token is not consumed, so positions shift by one.
                        if (stringtok.hasMoreTokens()) {
                            stringtok.nextToken();
                            if (stringtok.hasMoreTokens()) {
                                stringtok.nextToken();
                                if (stringtok.hasMoreTokens()) {
                                    fallbackName = stringtok.nextToken();
                                    this.horizontalScaleFactor = (new Float(fallbackName)).floatValue();
                                }
                            }
                        }

                        // Without a coded font in the name, the coded font recorded on the AFP XIF
                        // font is used when it has one.
                        if (codedFontName == null) {
                            if (afpXifFont.getCodedFontName() != null) {
                                codedFontName = afpXifFont.getCodedFontName();
                            }
                        }

                        AfpFont mappedFont = new AfpFont();
                        mappedFont.setCharset(charsetName);
                        mappedFont.setCodepage(codepageName);
                        mappedFont.setCodedFont(codedFontName);

                        // Outline metrics on the XIF font force OUTLINE; no parameters exist on
                        // this path, so resolveFontType is not run.
                        if (((AfpXifFont) inputFont.getXifFont()).isOutlineMetrics()) {
                            this.fontType = FontTypeEnum.OUTLINE;
                        }

                        this.afpFont = mappedFont;
                        fontResolved = false;
                    }
                } else if (inputFont.getXifFont() instanceof DbcsRasterFont) {
                    DbcsRasterFont dbcsFont = (DbcsRasterFont) inputFont.getXifFont();
                    if (StringUtil.isNotEmptyOrNull(dbcsFont.getCodedFontName())) {
                        AfpFont mappedFont = new AfpFont();
                        mappedFont.setCodedFont(dbcsFont.getCodedFontName());
                        this.afpFont = mappedFont;
                        fontResolved = false;
                    }
                }
            } else {
                //This is the place where the fallback font starts
                //logic is same as that for fontcharset input font.
                if (fontToResolve != null && fontToResolve.isDefault()) {
                    charsetName = fontToResolve.getCharsetFor(this.pointSize);
                    codepageName = fontToResolve.getCodepage();
                    AfpFont mappedFont = new AfpFont();
                    mappedFont.setCharset(charsetName);
                    mappedFont.setCodepage(codepageName);
                    this.afpFont = mappedFont;
                    fontResolved = false;
                } else {
                    // extract info from font name...
                    StringTokenizer stringtok = new StringTokenizer(inputFontName, ":");

                    if (stringtok.hasMoreTokens()) {
                        stringtok.nextToken(); // skip xif name
                    }

                    String token2 = null;
                    if (stringtok.hasMoreTokens()) {
                        token2 = stringtok.nextToken();
                        charsetName = "C0" + token2;
                        codepageName = "T1" + token2;
                        AfpFont mappedFont = new AfpFont();
                        mappedFont.setCharset(charsetName);
                        mappedFont.setCodepage(codepageName);
                        mappedFont.setCodedFont(codedFontName);

                        this.afpFont = mappedFont;
                        fontResolved = false;
                    }
                }
            }
        }
    }

    /**
     * The configured OpenType font name is preferred; only an empty name falls back to the full
     * name of an OpenType input font, and otherwise the name stays empty or null.
     */
    private final void resolveOpenTypeFont() {
        this.openTypeFontName = outputFont.getOpenTypeFontName();

        this.horizontalScaleFactor = outputFont.getHorizontalScaleFactor();

        if (StringUtil.isEmptyOrNull(this.openTypeFontName)) {
            if (inputFont.getFontType() == MfctXifFont.TYPE_OPENTYPE) {
                this.openTypeFontName =
                        ((OpenTypeMfctXifFont) inputFont).getFullOpenTypeFontName();
            }
        }
    }

    /**
     * @return Returns the afpFont.
     */
    public AfpFont getAfpFont() {
        return afpFont;
    }

    /**
     * @return Returns the inputFont.
     */
    public MfctXifFont getInputFont() {
        return inputFont;
    }

    /**
     * Returns true if a unicode table has been found
     */
    public boolean hasUnicodeTable() {
        return this.outputFont.hasUnicodeTable();
    }

    /**
     * Returns a unicode to codepoint EncodingTable containing the table to map unicode
     * characters to the single codepoints, depending on the encoding in use!
     * <p>
     * If there is no table available a NULL reference is returned.
     */
    public EncodingTable getEncodingTable(Hashtable ioHandler) {
        // Double-checked locking: the first caller builds the table under the lock, and later
        // callers get the cached table, or the cached null, without retrying. Only the first
        // caller's ioHandler is ever used.
        if (!encodingResolved) {
            synchronized (this) {
                if (!encodingResolved) {
                    encodingTable = resolveEncodingTable(ioHandler);
                    encodingResolved = true;
                }
            }
        }

        return encodingTable;
    }

    private final EncodingTable resolveEncodingTable(Hashtable ioHandler) {
        EncodingTable table = null;

        // The byte scheme comes from the configured parameters, not from the scheme resolved into
        // this.byteScheme.
        boolean isDBCS = this.afpFont.getAfpFontParms().getByteScheme() == ByteSchemeEnum.DOUBLEBYTE;

        // An explicit codepage gives a single entry; otherwise the codepages come from the coded
        // font's CFI entries, in order.
        ArrayList codepages = this.collectCodepages(this.afpFont, ioHandler);
        if (encodingLog.isEnabled(5)) {
            encodingLog.log(5, "Resolve Unicode->Codepoint table for codepage(s): {0}", codepages.toString());
        }

        // Try 1) first with the ICU table, if the AUTO mode is selected!
        if (this.afpFont.getAfpFontParms().getEncodingMode() == EncodingModeEnum.AUTO) {
            int icuTableID = this.afpFont.getAfpFontParms().getIcuTableID();
            // A positive ICU ID in the parameters is tried first; 0 or less skips it.
            if (icuTableID > 0) {
                table = this.session.loadIcuTable(icuTableID);
                this.setEncodingMethod(table, "ICU(" + icuTableID + ")");
            }

            if (table == null && codepages.size() > 0) {
                table = this.encodingFromCodepages(codepages, ioHandler);
            }

            // OK, couldn't load the ICU table - then lets try the standard glyph name table!
            if (table == null && codepages.size() == 1 && !isDBCS) {
                table = this.loadGlyphNameTable((String) codepages.get(0), ioHandler);
                this.setEncodingMethod(table, "GlyphNameTable");
            }

        }

        // A unicode translation table is reported in front of any other method
        if (this.outputFont.hasUnicodeTable()) {
            String encMethod = "Transtab(" + this.outputFont.getUnicodeTable().getTableName() + ")";
            if (StringUtil.isEmptyOrNull(this.encodingMethod)) {
                this.encodingMethod = encMethod;
            } else {
                this.encodingMethod = encMethod + "+" + this.encodingMethod;
            }
        } else if (table == null && D2eProcess.getInstance().getSystemParameters()
                .getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
            session.getMessageHandler().logMessage(new Message(AfpGeneratorMessageID.ENCODING_FAILURE, this.afpFont.toString()));
        } else if (table == null &&
                D2eProcess.getInstance().getSystemParameters().getLogMessageOptions()
                        .getMessageFormat() != MessageFormatEnum.CLASSIC) {
            AfpGeneratorMessages.issueEncodingFailure(session.getMessageHandler(), this.afpFont.toString());
        }


        // inform the user about the successful setting of encoding...
        if (StringUtil.isNotEmptyOrNull(this.encodingMethod)) {
            AfpGeneratorMessages.issueEncodingMethod(session.getMessageHandler(), this.encodingMethod, describeFont());
        }

        return table;
    }

    /**
     * The first non-null table fixes the description; later successes keep it, so for merged
     * codepages only the first ICU loaded is named.
     */
    private final void setEncodingMethod(EncodingTable table, String description) {
        if (table != null) {
            if (this.encodingMethod == null) {
                this.encodingMethod = description;
            }
        }
    }

    /**
     * Retrieves the codepage of the font, falling back to the first CFI entry of its coded font.
     */
    private final String resolveCodepage(AfpFont afpFont, Hashtable ioHandler) {
        // Returns "" for a null font; otherwise the font's own codepage, or, when that is empty,
        // the codepage of the coded font's first CFI entry.
        String codepageName = "";

        if (afpFont != null) {
            codepageName = afpFont.getCodepage();
            if (StringUtil.isEmptyOrNull(codepageName)) {
                // try to extract the codepage from the codedfont (only first encoding entry)...
                String codedFontName = afpFont.getCodedFont();
                if (StringUtil.isNotEmptyOrNull(codedFontName)) {
                    CodedFontResource cfr = this.resourceLoader.getFontResource(codedFontName, ioHandler);
                    if (!cfr.isFailed()) {
                        FontIndex2 fi = cfr.getCodedFont().getCfi().getEntry(0);
                        if (fi != null) {
                            codepageName = fi.getCodePageName();
                            if (StringUtil.isEmptyOrNull(codepageName)) {
                            }
                        }
                    }
                }
            }
        }

        return codepageName;
    }

    /**
     * Retrieves the codepages in use via the CFI file of the codedfont.
     */
    private final ArrayList collectCodepages(AfpFont afpFont, Hashtable ioHandler) {
        // Empty codepage names in the CFI are skipped but duplicates are kept, and list position
        // matters because encodingFromCodepages gives codepage index i its own 256-character
        // block.
        ArrayList list = new ArrayList();

        String codepageName = "";

        if (afpFont != null) {
            codepageName = afpFont.getCodepage();
            if (StringUtil.isNotEmptyOrNull(codepageName)) {
                list.add(codepageName);
            } else {
                // try to extract the codepages from the codedfont (all encoding entries)...
                String codedFontName = afpFont.getCodedFont();
                if (StringUtil.isNotEmptyOrNull(codedFontName)) {
                    CodedFontResource cfr = this.resourceLoader.getFontResource(codedFontName, ioHandler);
                    if (!cfr.isFailed()) {
                        FontIndexList cfi = cfr.getCodedFont().getCfi();
                        int size = cfi.getCount();
                        for (int k = 0; k < size; k++) {
                            FontIndex2 fi = cfi.getEntry(k);
                            if (fi != null) {
                                codepageName = fi.getCodePageName();
                                if (StringUtil.isNotEmptyOrNull(codepageName)) {
                                    list.add(codepageName);
                                }
                            }
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * Callers pass a non-empty list, so get(0) is always present. One codepage gives its ICU table
     * directly, while several are merged into a new table.
     */
    private final EncodingTable encodingFromCodepages(ArrayList codepages, Hashtable ioHandler) {
        EncodingTable table = null;

        boolean multipleCodepages = codepages.size() > 1;

        if (!multipleCodepages) {
            table = this.loadIcuEncoding((String) codepages.get(0), ioHandler);
        } else {
            EncodingTable icuTable = new EncodingTable();
            boolean found = false;
            int size = (codepages == null ? 0 : codepages.size());
            for (int i = 0; i < size; i++) {
                EncodingTable iTable = this.loadIcuEncoding((String) codepages.get(i), ioHandler);
                if (iTable != null) {
                    this.copyCodepageChars(icuTable, iTable, i);
                    found = true;
                }
            }

            // Codepages whose ICU table fails to load leave their block unset; if none loads, the
            // result is null.
            if (found) {
                table = icuTable;
            }
        }

        return table;
    }

    private final void copyCodepageChars(EncodingTable icuTable, EncodingTable iTable, int codepageIndex) {
        // Codepage index i owns characters i*256 up to i*256+255, e.g. index 2 covers 512 through
        // 767, and only that range is copied from its table.
        int intStart = codepageIndex << 8;
        int intEnd = intStart + 256;
        for (int j = intStart; j < intEnd; j++) {
            char c1 = (char) j;
            int c2 = iTable.getChar(c1);
            icuTable.setChar(c1, c2);
        }
    }

    /**
     * The codepage-to-ICU table of the MFCT is checked first; only without an entry is the
     * codepage resource loaded and its GID used as the ICU ID.
     */
    private final EncodingTable loadIcuEncoding(String codepage, Hashtable ioHandler) {
        CharMap charMap = null;

        int icu = 0;

        CodepageIcuParm ccp = this.session.getMfct().lookupCodepageIcu(codepage);
        if (ccp != null) {
            icu = ccp.getIcuId();
            if (icuLog.isEnabled(5)) {
                icuLog.log(5, "Icu mapping found in Codepage/ICU table: (Codepage=" + codepage + ", ICU=" + icu + ")");
            }
        } else {
            // Load the codepage resource to find the ICU it references
            CodepageResource resource = this.resourceLoader.getCodedFontResource(codepage, ioHandler);
            if (resource.isFailed()) {
                icuLog.log(1, "Codepage resource for {0} could not be loaded.", codepage);
            } else {
                CodePage cp = resource.getCodepage();
                if (cp != null) {
                    icu = cp.getCodePageGid();
                    if (icuLog.isEnabled(1)) {
                        icuLog.log(1, "Codepage resource " + codepage + " references ICU " + icu);
                    }
                }
            }
        }

        // An ID of 0 or less means no ICU mapping was found and returns null without a message.
        if (icu > 0) {
            charMap = this.session.loadIcuTable(icu);
            if (charMap == null) {
                // A missing ICU table is reported to the user with the font description and logged
                // at level 1.
                AfpGeneratorMessages.issueICUTableNotFound(session.getMessageHandler(), icu, describeFont());

                if (icuLog.isEnabled(1)) {
                    icuLog.log(1, "ERROR! Could not load ICU table # " + icu);
                }
            } else {
                if (icuLog.isEnabled(5)) {
                    icuLog.log(5, "Loaded ICU table # " + icu);
                }

                this.setEncodingMethod(charMap, "ICU(" + icu + ")");
            }
        }

        return charMap;
    }

    /**
     * Uses the encoding stored in the codepage resource itself as the Unicode table; a failed load
     * gives null and a level-1 log entry.
     */
    private final EncodingTable loadGlyphNameTable(String codepage, Hashtable ioHandler) {
        EncodingTable table = null;

        this.session.getMfct().getAfpToUnicodeTable();

        CodepageResource codepageResource = this.resourceLoader.getCodedFontResource(codepage, ioHandler);
        if (codepageResource.isFailed()) {
            unicodeTableLog.log(1, "Error loading codepage resource {0}", codepage);
        } else {
            // OK, codepage loaded - take its encoding as unicode table
            unicodeTableLog.log(5, "Loaded [GlyphID<->Unicode] table for codepage {0}", codepage);

            table = codepageResource.getEncoding();
        }

        return table;
    }

    public boolean isFontResolved() {
        return this.fontResolved;
    }

    public ByteSchemeEnum getByteScheme2() {
        return this.byteScheme;
    }

    public FontTypeEnum getFontType() {
        return this.fontType;
    }

    /**
     * E.g. 0.8 or 1.2 count as scaled, while 1.0, the unset 0 and any negative value do not.
     */
    public boolean isScaled() {
        return this.horizontalScaleFactor > 0.0f && this.horizontalScaleFactor != 1.0f;
    }

    public float getHorizontalScaleFactor() {
        return this.horizontalScaleFactor;
    }

    public float getPointSize() {
        return this.pointSize;
    }

    /**
     * Without parameters the default SINGLEBYTE stays; otherwise the field is set to null and used
     * as a "not found yet" marker during autodetection.
     */
    private final void resolveByteScheme(String codedFontName, String codepageName, AfpFontParm afpFontParms, Hashtable ioHandler) {
        if (afpFontParms == null) {
            return;
        }
        this.byteScheme = null;

        ByteSchemeEnum byteSchemeToResolve = afpFontParms.getByteScheme();

        // Autodetection order: a coded font with several CFI entries is double byte; else a
        // codepage with more than 256 code points is double byte (300 gives DOUBLEBYTE, 256 gives
        // SINGLEBYTE); else single byte.
        if (byteSchemeToResolve == ByteSchemeEnum.AUTODETECT) {
            if (StringUtil.isNotEmptyOrNull(codedFontName)) {
                // Try to retrieve the coded font
                CodedFontResource cfr = this.resourceLoader.getFontResource(codedFontName, ioHandler);
                if (cfr != null && !cfr.isFailed()) {
                    CodedFont cf = cfr.getCodedFont();
                    if (cf != null) {
                        if (cf.hasMultipleEntries()) {
                            this.byteScheme = ByteSchemeEnum.DOUBLEBYTE;
                        }
                    }
                }
            }

            if (this.byteScheme == null) {
                // Try to retrieve the codepage
                CodepageResource codepageResource = this.resourceLoader.getCodedFontResourceFor(codedFontName,
                        codepageName, ioHandler);
                if (codepageResource != null && !codepageResource.isFailed()) {
                    CodePage codepage = codepageResource.getCodepage();
                    // number of characters > 256 ==> double byte
                    if (codepage.getIndex().getCodePoints().length > 256) {
                        this.byteScheme = ByteSchemeEnum.DOUBLEBYTE;
                    } else {
                        this.byteScheme = ByteSchemeEnum.SINGLEBYTE;
                    }
                }
            }

            if (this.byteScheme == null) {
                // if still no byte scheme -> set to standard single byte...
                this.byteScheme = ByteSchemeEnum.SINGLEBYTE;
            }

        } else {
            this.byteScheme = byteSchemeToResolve;

        }
    }

    /**
     * Without parameters the current font type stays; AUTODETECT reads the charset resource, and
     * any other value is taken as is.
     */
    private final void resolveFontType(String codedFontName, String charsetName, AfpFontParm afpFontParms, Hashtable ioHandler) {
        if (afpFontParms == null) {
            return;
        }

        FontTypeEnum fontTypeToResolve = afpFontParms.getFontType();

        if (fontTypeToResolve == FontTypeEnum.AUTODETECT) {
            // this can only be done via charset if it was made before...
            CharsetFontResource charsetFontResource = resourceLoader.getPageResource(codedFontName, charsetName,
                    ioHandler);

            if (charsetFontResource != null && !charsetFontResource.isFailed()) {
                AfpCharset cs = charsetFontResource.getCharsetFont();
                if (cs != null) {
                    // A charset that uses a font name table means OUTLINE and one without the
                    // table means RASTER; if neither holds, or the charset cannot be loaded, the
                    // earlier value, RASTER by default, stays.
                    if (cs.isUsingFontNameTable()) {
                        this.fontType = FontTypeEnum.OUTLINE;
                    } else if (cs.isFontNameTableAbsent()) {
                        this.fontType = FontTypeEnum.RASTER;
                    }
                }
            }
        } else {
            this.fontType = fontTypeToResolve;
        }
    }

    /**
     * @return Returns the outputFont.
     */
    public AfpOutputFont getOutputFont2() {
        return this.outputFont;
    }

    /**
     * E.g. "InputFont=(Arial), OutputFont=(OpenType:Arial Bold, HFS=0.8)"; the scale is omitted
     * only when it equals 1.0, so an unset factor prints as HFS=0.0.
     */
    public String toString() {
        StringBuffer p = new StringBuffer();
        p.append("InputFont=(");
        p.append(this.inputFont.getName());
        p.append("), OutputFont=(");
        AfpOutputFontTypeEnum type = this.getOutputFontType();
        if (type == AfpOutputFontTypeEnum.STANDARDAFPFONT) {
            p.append(this.afpFont);
            p.append(", ByteScheme=");
            p.append(this.byteScheme);
            p.append(", FontType=");
            p.append(this.fontType);
        } else if (type == AfpOutputFontTypeEnum.OPENTYPEFONT) {
            p.append("OpenType:");
            p.append(this.openTypeFontName);
            if (this.horizontalScaleFactor != 1.0f) {
                p.append(", HFS=");
                p.append(this.horizontalScaleFactor);
            }
        }
        p.append(")");

        return p.toString();
    }

    public AfpOutputFontTypeEnum getOutputFontType() {
        return this.outputFontType;
    }

    public String getOpenTypeFontName() {
        return this.openTypeFontName;
    }

    /**
     * Adds a codepoint to the list of unresolved codepoints, unless it is already listed.
     *
     * @param unicode the unicode of the character that couldn't be mapped into the output.
     */
    public void addUnresolvedCodepoint(int unicode) {

        // Stored as a decimal string, e.g. 8364 becomes "8364"; contains() searches the list
        // linearly.
        String codepoint = String.valueOf(unicode);

        if (!unresolvedCodepoints.contains(codepoint)) {
            unresolvedCodepoints.add(codepoint);
        }
    }

    private final String describeFont() {
        // E.g. "<afpFont> (input font Arial 12.0pt)"; a null afpFont prints as "null".
        return afpFont + " (input font " + inputFont.getName() + " " + pointSize + "pt)";
    }

    /**
     * This method issues a warning to the user if there are any codepoints to report. The method limits the number of
     * codepoints to report to 5.
     */
    public void reportUnresolvedCodepoints() {
        StringBuffer codepoints = new StringBuffer();
        // At most the first five codepoints in insertion order are listed, e.g. eight entries show
        // five.
        int displayCount = (this.unresolvedCodepoints.size() >= 5 ? 5 : this.unresolvedCodepoints.size());

        if (displayCount > 0) {
            String font = describeFont();
            for (int i = 0; i < displayCount; i++) {
                // The stored decimal string is parsed back and narrowed to a char, so each entry
                // prints as the character followed by its hex form.
                char codePointChar = ((char) (Integer.valueOf((String) unresolvedCodepoints.get(i))).intValue());
                codepoints.append(codePointChar + " (" + Translate.intToHexString(codePointChar) + ")");
                if (i + 1 < displayCount) {
                    codepoints.append(", ");
                }
            }

            // The total count passed is the full list size, not the number shown; the list is not
            // cleared, so a later call reports the same codepoints again.
            AfpGeneratorMessages.issueUnresolvedCodepoints(session.getMessageHandler(),
                    this.unresolvedCodepoints.size(), font, codepoints.toString());

        }

    }

}
