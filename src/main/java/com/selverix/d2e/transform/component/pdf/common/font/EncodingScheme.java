package com.selverix.d2e.transform.component.pdf.common.font;

import com.selverix.d2e.transform.common.afm.AfmReader;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfTypefaceNames;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A simple font encoding (ISO 32000-1, 9.6.6 and Annex D): the glyph names of the 256 codes
 * and the Unicode characters they stand for. The predefined encodings (Standard, WinAnsi,
 * MacRoman, PDFDoc, and the built-in encodings of Symbol and ZapfDingbats) are shared
 * instances; a font's /Encoding dictionary with /Differences gives a variant of its base
 * encoding.
 */
public class EncodingScheme implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final String[] STANDARD_LOW = buildAsciiNames(true);

    /** Codes 161 to 251 of StandardEncoding */
    private static final String[][] STANDARD_HIGH = { { "161", "exclamdown" }, { "162", "cent" },
            { "163", "sterling" }, { "164", "fraction" }, { "165", "yen" }, { "166", "florin" }, { "167", "section" },
            { "168", "currency" }, { "169", "quotesingle" }, { "170", "quotedblleft" }, { "171", "guillemotleft" },
            { "172", "guilsinglleft" }, { "173", "guilsinglright" }, { "174", "fi" }, { "175", "fl" },
            { "177", "endash" }, { "178", "dagger" }, { "179", "daggerdbl" }, { "180", "periodcentered" },
            { "182", "paragraph" }, { "183", "bullet" }, { "184", "quotesinglbase" }, { "185", "quotedblbase" },
            { "186", "quotedblright" }, { "187", "guillemotright" }, { "188", "ellipsis" }, { "189", "perthousand" },
            { "191", "questiondown" }, { "193", "grave" }, { "194", "acute" }, { "195", "circumflex" },
            { "196", "tilde" }, { "197", "macron" }, { "198", "breve" }, { "199", "dotaccent" }, { "200", "dieresis" },
            { "202", "ring" }, { "203", "cedilla" }, { "205", "hungarumlaut" }, { "206", "ogonek" }, { "207", "caron" },
            { "208", "emdash" }, { "225", "AE" }, { "227", "ordfeminine" }, { "232", "Lslash" }, { "233", "Oslash" },
            { "234", "OE" }, { "235", "ordmasculine" }, { "241", "ae" }, { "245", "dotlessi" }, { "248", "lslash" },
            { "249", "oslash" }, { "250", "oe" }, { "251", "germandbls" } };

    /** PDFDocEncoding codes 128 to 160 */
    private static final String[] PDFDOC_HIGH = { "bullet", "dagger", "daggerdbl", "ellipsis", "emdash", "endash",
            "florin", "fraction", "guilsinglleft", "guilsinglright", "minus", "perthousand", "quotedblbase",
            "quotedblleft", "quotedblright", "quoteleft", "quoteright", "quotesinglbase", "trademark", "fi", "fl",
            "Lslash", "OE", "Scaron", "Ydieresis", "Zcaron", "dotlessi", "lslash", "oe", "scaron", "zcaron", null,
            "Euro" };

    /** Glyph names of the Symbol font, codes 32 to 126 */
    private static final String[] SYMBOL_LOW = { "space", "exclam", "universal", "numbersign", "existential",
            "percent", "ampersand", "suchthat", "parenleft", "parenright", "asteriskmath", "plus", "comma", "minus",
            "period", "slash", "zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "colon",
            "semicolon", "less", "equal", "greater", "question", "congruent", "Alpha", "Beta", "Chi", "Delta",
            "Epsilon", "Phi", "Gamma", "Eta", "Iota", "theta1", "Kappa", "Lambda", "Mu", "Nu", "Omicron", "Pi", "Theta",
            "Rho", "Sigma", "Tau", "Upsilon", "sigma1", "Omega", "Xi", "Psi", "Zeta", "bracketleft", "therefore",
            "bracketright", "perpendicular", "underscore", "radicalex", "alpha", "beta", "chi", "delta", "epsilon",
            "phi", "gamma", "eta", "iota", "phi1", "kappa", "lambda", "mu", "nu", "omicron", "pi", "theta", "rho",
            "sigma", "tau", "upsilon", "omega1", "omega", "xi", "psi", "zeta", "braceleft", "bar", "braceright",
            "similar" };
    private static final String SYMBOL_LOW_UNICODE = " !\u2200#\u2203%&\u220B()\u2217+,\u2212./0123456789:;<=>?"
            + "\u2245\u0391\u0392\u03A7\u2206\u0395\u03A6\u0393\u0397\u0399\u03D1\u039A\u039B\u039C\u039D\u039F"
            + "\u03A0\u0398\u03A1\u03A3\u03A4\u03A5\u03C2\u2126\u039E\u03A8\u0396[\u2234]\u22A5_\uF8E5\u03B1\u03B2"
            + "\u03C7\u03B4\u03B5\u03C6\u03B3\u03B7\u03B9\u03D5\u03BA\u03BB\u03BC\u03BD\u03BF\u03C0\u03B8\u03C1"
            + "\u03C3\u03C4\u03C5\u03D6\u03C9\u03BE\u03C8\u03B6{|}\u223C";
    /** Glyph names of the Symbol font, codes 160 to 254 */
    private static final String[] SYMBOL_HIGH = { "Euro", "Upsilon1", "minute", "lessequal", "fraction", "infinity",
            "florin", "club", "diamond", "heart", "spade", "arrowboth", "arrowleft", "arrowup", "arrowright",
            "arrowdown", "degree", "plusminus", "second", "greaterequal", "multiply", "proportional", "partialdiff",
            "bullet", "divide", "notequal", "equivalence", "approxequal", "ellipsis", "arrowvertex", "arrowhorizex",
            "carriagereturn", "aleph", "Ifraktur", "Rfraktur", "weierstrass", "circlemultiply", "circleplus",
            "emptyset", "intersection", "union", "propersuperset", "reflexsuperset", "notsubset", "propersubset",
            "reflexsubset", "element", "notelement", "angle", "gradient", "registerserif", "copyrightserif",
            "trademarkserif", "product", "radical", "dotmath", "logicalnot", "logicaland", "logicalor",
            "arrowdblboth", "arrowdblleft", "arrowdblup", "arrowdblright", "arrowdbldown", "lozenge", "angleleft",
            "registersans", "copyrightsans", "trademarksans", "summation", "parenlefttp", "parenleftex",
            "parenleftbt", "bracketlefttp", "bracketleftex", "bracketleftbt", "bracelefttp", "braceleftmid",
            "braceleftbt", "braceex", null, "angleright", "integral", "integraltp", "integralex", "integralbt",
            "parenrighttp", "parenrightex", "parenrightbt", "bracketrighttp", "bracketrightex", "bracketrightbt",
            "bracerighttp", "bracerightmid", "bracerightbt" };
    private static final String SYMBOL_HIGH_UNICODE = "\u20AC\u03D2\u2032\u2264\u2044\u221E\u0192\u2663\u2666"
            + "\u2665\u2660\u2194\u2190\u2191\u2192\u2193\u00B0\u00B1\u2033\u2265\u00D7\u221D\u2202\u2022\u00F7"
            + "\u2260\u2261\u2248\u2026\uF8E6\uF8E7\u21B5\u2135\u2111\u211C\u2118\u2297\u2295\u2205\u2229\u222A"
            + "\u2283\u2287\u2284\u2282\u2286\u2208\u2209\u2220\u2207\uF6DA\uF6D9\uF6DB\u220F\u221A\u22C5\u00AC"
            + "\u2227\u2228\u21D4\u21D0\u21D1\u21D2\u21D3\u25CA\u2329\uF8E8\uF8E9\uF8EA\u2211\uF8EB\uF8EC\uF8ED"
            + "\uF8EE\uF8EF\uF8F0\uF8F1\uF8F2\uF8F3\uF8F4\u0000\u232A\u222B\u2320\uF8F5\u2321\uF8F6\uF8F7\uF8F8"
            + "\uF8F9\uF8FA\uF8FB\uF8FC\uF8FD\uF8FE";

    /** ZapfDingbats glyph numbers (names a1...) of the codes 33 to 126 and 161 to 254 */
    private static final int[] DINGBATS_LOW = { 1, 2, 202, 3, 4, 5, 119, 118, 117, 11, 12, 13, 14, 15, 16, 105, 17, 18,
            19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 6, 7, 8, 9, 10, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41,
            42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68,
            69, 70, 71, 72, 73, 74, 203, 75, 204, 76, 77, 78, 79, 81, 82, 83, 84, 97, 98, 99, 100 };
    private static final int[] DINGBATS_HIGH = { 101, 102, 103, 104, 106, 107, 108, 112, 111, 110, 109, 120, 121, 122,
            123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143,
            144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 156, 157, 158, 159, 160, 161, 163, 164, 196,
            165, 192, 166, 167, 168, 169, 170, 171, 172, 173, 162, 174, 175, 176, 177, 178, 179, 193, 180, 199, 181,
            200, 182, 0, 201, 183, 184, 197, 185, 194, 198, 186, 195, 187, 188, 189, 190, 191 };

    private static final String[] WIN_HIGH = { "Euro", null, "quotesinglbase", "florin", "quotedblbase", "ellipsis",
            "dagger", "daggerdbl", "circumflex", "perthousand", "Scaron", "guilsinglleft", "OE", null, "Zcaron", null,
            null, "quoteleft", "quoteright", "quotedblleft", "quotedblright", "bullet", "endash", "emdash", "tilde",
            "trademark", "scaron", "guilsinglright", "oe", null, "zcaron", "Ydieresis", "space", "exclamdown", "cent",
            "sterling", "currency", "yen", "brokenbar", "section", "dieresis", "copyright", "ordfeminine",
            "guillemotleft", "logicalnot", "hyphen", "registered", "macron", "degree", "plusminus", "twosuperior",
            "threesuperior", "acute", "mu", "paragraph", "periodcentered", "cedilla", "onesuperior", "ordmasculine",
            "guillemotright", "onequarter", "onehalf", "threequarters", "questiondown", "Agrave", "Aacute",
            "Acircumflex", "Atilde", "Adieresis", "Aring", "AE", "Ccedilla", "Egrave", "Eacute", "Ecircumflex",
            "Edieresis", "Igrave", "Iacute", "Icircumflex", "Idieresis", "Eth", "Ntilde", "Ograve", "Oacute",
            "Ocircumflex", "Otilde", "Odieresis", "multiply", "Oslash", "Ugrave", "Uacute", "Ucircumflex",
            "Udieresis", "Yacute", "Thorn", "germandbls", "agrave", "aacute", "acircumflex", "atilde", "adieresis",
            "aring", "ae", "ccedilla", "egrave", "eacute", "ecircumflex", "edieresis", "igrave", "iacute",
            "icircumflex", "idieresis", "eth", "ntilde", "ograve", "oacute", "ocircumflex", "otilde", "odieresis",
            "divide", "oslash", "ugrave", "uacute", "ucircumflex", "udieresis", "yacute", "thorn", "ydieresis" };

    public static final EncodingScheme Standard;
    public static final EncodingScheme WinAnsi;
    public static final EncodingScheme MacRoman;
    public static final EncodingScheme PdfDoc;
    public static final EncodingScheme Symbol;
    public static final EncodingScheme ZapfDingbats;

    private static final HashMap s_byName = new HashMap();

    static {
        // StandardEncoding
        String[] names = new String[256];
        System.arraycopy(STANDARD_LOW, 0, names, 0, 128);
        for (int i = 0; i < STANDARD_HIGH.length; i++) {
            names[Integer.parseInt(STANDARD_HIGH[i][0])] = STANDARD_HIGH[i][1];
        }
        Standard = new EncodingScheme("StandardEncoding", names, null);

        // WinAnsiEncoding
        names = new String[256];
        String[] win = buildAsciiNames(false);
        System.arraycopy(win, 0, names, 0, 128);
        int[] chars = new int[256];
        try {
            byte[] all = new byte[256];
            for (int i = 0; i < 256; i++) {
                all[i] = (byte) i;
            }
            String s = new String(all, "windows-1252");
            for (int i = 0; i < 256; i++) {
                chars[i] = s.charAt(i);
            }
        } catch (java.io.UnsupportedEncodingException e) {
            for (int i = 0; i < 256; i++) {
                chars[i] = i;
            }
        }
        for (int i = 128; i < 256; i++) {
            names[i] = winAnsiName(i);
            if (names[i] == null || chars[i] == 0xFFFD) {
                chars[i] = 0x2022;
                names[i] = "bullet";
            }
        }
        chars[127] = 0x2022;
        names[127] = "bullet";
        WinAnsi = new EncodingScheme("WinAnsiEncoding", names, chars);

        // MacRomanEncoding
        names = new String[256];
        System.arraycopy(STANDARD_LOW, 0, names, 0, 128);
        names[39] = "quotesingle";
        names[96] = "grave";
        chars = new int[256];
        try {
            byte[] all = new byte[256];
            for (int i = 0; i < 256; i++) {
                all[i] = (byte) i;
            }
            String s = new String(all, "x-MacRoman");
            for (int i = 0; i < 256; i++) {
                chars[i] = s.charAt(i);
            }
        } catch (java.io.UnsupportedEncodingException e) {
            for (int i = 0; i < 256; i++) {
                chars[i] = i;
            }
        }
        for (int i = 128; i < 256; i++) {
            names[i] = nameOfUnicode(chars[i]);
        }
        MacRoman = new EncodingScheme("MacRomanEncoding", names, chars);

        // PDFDocEncoding
        names = new String[256];
        System.arraycopy(win, 0, names, 0, 128);
        chars = new int[256];
        for (int i = 0; i < 256; i++) {
            chars[i] = i;
        }
        for (int i = 128; i <= 160; i++) {
            names[i] = PDFDOC_HIGH[i - 128];
            chars[i] = (names[i] == null) ? 0 : unicodeOfName(names[i]);
        }
        for (int i = 161; i < 256; i++) {
            names[i] = winAnsiName(i);
        }
        names[173] = null;
        PdfDoc = new EncodingScheme("PDFDocEncoding", names, chars);

        // Symbol
        names = new String[256];
        chars = new int[256];
        for (int i = 32; i <= 126; i++) {
            names[i] = SYMBOL_LOW[i - 32];
            chars[i] = SYMBOL_LOW_UNICODE.charAt(i - 32);
        }
        for (int i = 160; i <= 254; i++) {
            names[i] = SYMBOL_HIGH[i - 160];
            chars[i] = SYMBOL_HIGH_UNICODE.charAt(i - 160);
        }
        Symbol = new EncodingScheme("SymbolEncoding", names, chars);

        // ZapfDingbats
        names = new String[256];
        chars = new int[256];
        names[32] = "space";
        chars[32] = ' ';
        for (int i = 33; i <= 126; i++) {
            names[i] = "a" + DINGBATS_LOW[i - 33];
            chars[i] = dingbatUnicode(i);
        }
        for (int i = 161; i <= 254; i++) {
            if (DINGBATS_HIGH[i - 161] != 0) {
                names[i] = "a" + DINGBATS_HIGH[i - 161];
                chars[i] = dingbatUnicode(i);
            }
        }
        ZapfDingbats = new EncodingScheme("ZapfDingbatsEncoding", names, chars);

        s_byName.put(Standard.getName(), Standard);
        s_byName.put(WinAnsi.getName(), WinAnsi);
        s_byName.put(MacRoman.getName(), MacRoman);
        s_byName.put(PdfDoc.getName(), PdfDoc);
        s_byName.put(Symbol.getName(), Symbol);
        s_byName.put(ZapfDingbats.getName(), ZapfDingbats);
    }

    private final String m_name;
    /** glyph names of the codes (null: not defined) */
    private final String[] m_names;
    /** Unicode of the codes (0: not defined) */
    private final int[] m_chars;
    private transient HashMap m_reverse;

    private EncodingScheme(String name, String[] names, int[] chars) {
        m_name = name;
        m_names = names;
        if (chars == null) {
            chars = new int[256];
            for (int i = 0; i < 256; i++) {
                chars[i] = (names[i] == null) ? 0 : unicodeOfName(names[i]);
            }
        }
        m_chars = chars;
    }

    private static String[] buildAsciiNames(boolean standard) {
        String[] names = new String[128];
        String[] punct = { "space", "exclam", "quotedbl", "numbersign", "dollar", "percent", "ampersand",
                standard ? "quoteright" : "quotesingle", "parenleft", "parenright", "asterisk", "plus", "comma",
                "hyphen", "period", "slash" };
        System.arraycopy(punct, 0, names, 32, punct.length);
        String[] digits = { "zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine" };
        System.arraycopy(digits, 0, names, 48, 10);
        String[] mid = { "colon", "semicolon", "less", "equal", "greater", "question", "at" };
        System.arraycopy(mid, 0, names, 58, mid.length);
        for (int c = 'A'; c <= 'Z'; c++) {
            names[c] = String.valueOf((char) c);
        }
        String[] br = { "bracketleft", "backslash", "bracketright", "asciicircum", "underscore",
                standard ? "quoteleft" : "grave" };
        System.arraycopy(br, 0, names, 91, br.length);
        for (int c = 'a'; c <= 'z'; c++) {
            names[c] = String.valueOf((char) c);
        }
        String[] end = { "braceleft", "bar", "braceright", "asciitilde" };
        System.arraycopy(end, 0, names, 123, end.length);
        return names;
    }

    private static String winAnsiName(int code) {
        return (code >= 128 && code < 256) ? WIN_HIGH[code - 128] : null;
    }

    private static HashMap s_unicodeNames;

    /**
     * @return the glyph name of a Unicode character among the names of these encodings
     */
    private static synchronized String nameOfUnicode(int unicode) {
        if (s_unicodeNames == null) {
            s_unicodeNames = new HashMap();
            String[][] lists = { WIN_HIGH, PDFDOC_HIGH, buildAsciiNames(false) };
            for (int l = 0; l < lists.length; l++) {
                for (int i = 0; i < lists[l].length; i++) {
                    if (lists[l][i] != null) {
                        Integer u = Integer.valueOf(unicodeOfName(lists[l][i]));
                        if (!s_unicodeNames.containsKey(u)) {
                            s_unicodeNames.put(u, lists[l][i]);
                        }
                    }
                }
            }
            for (int i = 0; i < STANDARD_HIGH.length; i++) {
                Integer u = Integer.valueOf(unicodeOfName(STANDARD_HIGH[i][1]));
                if (!s_unicodeNames.containsKey(u)) {
                    s_unicodeNames.put(u, STANDARD_HIGH[i][1]);
                }
            }
            String[][] mac = { { "2206", "Delta" }, { "2126", "Omega" }, { "03C0", "pi" }, { "2211", "summation" },
                    { "220F", "product" }, { "222B", "integral" }, { "221A", "radical" }, { "221E", "infinity" },
                    { "2248", "approxequal" }, { "2260", "notequal" }, { "2264", "lessequal" },
                    { "2265", "greaterequal" }, { "2202", "partialdiff" }, { "25CA", "lozenge" }, { "F8FF", "apple" },
                    { "02DA", "ring" }, { "02DD", "hungarumlaut" }, { "02DB", "ogonek" }, { "02C7", "caron" },
                    { "02D8", "breve" }, { "02D9", "dotaccent" }, { "00AF", "macron" } };
            for (int i = 0; i < mac.length; i++) {
                s_unicodeNames.put(Integer.valueOf(Integer.parseInt(mac[i][0], 16)), mac[i][1]);
            }
        }
        String n = (String) s_unicodeNames.get(Integer.valueOf(unicode));
        if (n == null && unicode > 0) {
            String hex = Integer.toHexString(unicode).toUpperCase();
            n = "uni" + "0000".substring(Math.min(4, hex.length())) + hex;
        }
        return n;
    }

    private static int unicodeOfName(String glyphName) {
        try {
            return PdfTypefaceNames.lookupCodepoint(glyphName);
        } catch (java.io.IOException e) {
            return 0;
        }
    }

    private static int dingbatUnicode(int code) {
        switch (code) {
        case 0x25: return 0x260E;
        case 0x2A: return 0x261B;
        case 0x2B: return 0x261E;
        case 0x48: return 0x2605;
        case 0x6C: return 0x25CF;
        case 0x6E: return 0x25A0;
        case 0x73: return 0x25B2;
        case 0x74: return 0x25BC;
        case 0x75: return 0x25C6;
        case 0x77: return 0x25D7;
        case 0xA8: return 0x2663;
        case 0xA9: return 0x2666;
        case 0xAA: return 0x2665;
        case 0xAB: return 0x2660;
        case 0xD4: return 0x2794;
        case 0xD5: return 0x2192;
        case 0xD6: return 0x2194;
        case 0xD7: return 0x2195;
        default:
            break;
        }
        if (code >= 0x21 && code <= 0x7E) {
            return 0x2700 + code - 0x20;
        }
        if (code >= 0xA1 && code <= 0xA7) {
            return 0x2761 + code - 0xA1;
        }
        if (code >= 0xAC && code <= 0xB5) {
            return 0x2460 + code - 0xAC;
        }
        if (code >= 0xB6 && code <= 0xD3) {
            return 0x2776 + code - 0xB6;
        }
        if (code >= 0xD8 && code <= 0xEF) {
            return 0x2798 + code - 0xD8;
        }
        if (code >= 0xF1 && code <= 0xFE) {
            return 0x27B1 + code - 0xF1;
        }
        return 0;
    }

    /**
     * Finds a predefined encoding by its name ("WinAnsiEncoding", with or without the
     * leading solidus).
     * @return the encoding, or null when the name is not known
     */
    public static EncodingScheme findEncodingScheme(String name) {
        if (name == null) {
            return null;
        }
        if (name.startsWith("/")) {
            name = name.substring(1);
        }
        EncodingScheme e = (EncodingScheme) s_byName.get(name);
        if (e == null) {
            for (java.util.Iterator it = s_byName.keySet().iterator(); it.hasNext();) {
                String n = (String) it.next();
                if (n.equalsIgnoreCase(name)) {
                    return (EncodingScheme) s_byName.get(n);
                }
            }
        }
        return e;
    }

    /**
     * @return the name of the encoding ("WinAnsiEncoding"; a variant keeps its base's name)
     */
    public String getName() {
        return m_name;
    }

    /**
     * @return the Unicode character of a code (0 when the code is not defined)
     */
    public int getChar(char code) {
        return (code < 256) ? m_chars[code] : 0;
    }

    /**
     * @return the code of a Unicode character in this encoding; a character the encoding does
     *         not hold is returned unchanged
     */
    public synchronized int getCodepoint(char unicode) {
        if (m_reverse == null) {
            HashMap r = new HashMap();
            for (int i = 255; i >= 0; i--) {
                if (m_chars[i] != 0) {
                    r.put(Integer.valueOf(m_chars[i]), Integer.valueOf(i));
                }
            }
            m_reverse = r;
        }
        Integer code = (Integer) m_reverse.get(Integer.valueOf(unicode));
        return (code == null) ? unicode : code.intValue();
    }

    /**
     * @return the glyph names of the 256 codes (null: not defined)
     */
    public String[] getCharNamesArray() {
        return m_names;
    }

    /**
     * @return the codes whose character is a space (U+0020 or U+00A0)
     */
    public int[] getSpaceChars() {
        int n = 0;
        for (int i = 0; i < 256; i++) {
            if (m_chars[i] == 0x20 || m_chars[i] == 0xA0) {
                n++;
            }
        }
        int[] result = new int[n];
        n = 0;
        for (int i = 0; i < 256; i++) {
            if (m_chars[i] == 0x20 || m_chars[i] == 0xA0) {
                result[n++] = i;
            }
        }
        return result;
    }

    /**
     * @return the widths of the 256 codes from the font metrics (0 for a glyph the font lacks)
     */
    public int[] getCharWidths(AfmReader afm) {
        int[] widths = new int[256];
        if (afm == null) {
            return widths;
        }
        for (int i = 0; i < 256; i++) {
            if (m_names[i] != null) {
                int w = afm.getCharWidth(m_names[i]);
                widths[i] = (w < 0) ? 0 : w;
            }
        }
        return widths;
    }

    /**
     * Returns the variant of this encoding that a font's /Encoding dictionary gives with its
     * /Differences.
     */
    public EncodingScheme getVariant(PdfDictionary encoding) {
        PdfObject diffs = (encoding == null) ? null : encoding.get(PdfName.DIFFERENCES);
        if (!(diffs instanceof PdfArray)) {
            return this;
        }
        return getVariant((PdfArray) diffs);
    }

    /**
     * Returns the variant of this encoding with a /Differences array applied:
     * [code /name /name ... code /name ...].
     */
    public EncodingScheme getVariant(PdfArray differences) {
        String[] names = m_names.clone();
        int[] chars = m_chars.clone();
        int code = 0;
        for (int i = 0; i < differences.getSize(); i++) {
            PdfObject o = differences.get(i);
            if (o instanceof PdfNumber) {
                code = ((PdfNumber) o).intValue();
            } else if (o instanceof PdfName) {
                if (code >= 0 && code < 256) {
                    String name = ((PdfName) o).getName();
                    names[code] = name;
                    chars[code] = unicodeOfName(name);
                }
                code++;
            }
        }
        return new EncodingScheme(m_name, names, chars);
    }

    @Override
    public String toString() {
        return "EncodingScheme " + m_name;
    }
}
