package com.selverix.d2e.transform.component.pdf.common;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;

/**
 * Names of the standard 14 fonts (ISO 32000-1, 9.6.2.2) with their common aliases, and the
 * mapping of glyph names (Adobe Glyph List names of the Latin character set, uniXXXX and
 * uXXXX[XX] forms) to Unicode code points.
 */
public class PdfTypefaceNames {

    private static final String[] BASE14 = { "Courier", "Courier-Bold", "Courier-Oblique", "Courier-BoldOblique",
            "Helvetica", "Helvetica-Bold", "Helvetica-Oblique", "Helvetica-BoldOblique", "Times-Roman", "Times-Bold",
            "Times-Italic", "Times-BoldItalic", "Symbol", "ZapfDingbats" };

    /** alias (upper case, without spaces) to standard name */
    private static final HashMap s_aliases = new HashMap();

    /** glyph name to code point */
    private static final HashMap s_glyphs = new HashMap(512);

    /** WinAnsiEncoding glyph names of the codes 32 to 255 (null: not defined) */
    static final String[] WIN_ANSI_NAMES = { "space", "exclam", "quotedbl", "numbersign", "dollar", "percent",
            "ampersand", "quotesingle", "parenleft", "parenright", "asterisk", "plus", "comma", "hyphen", "period",
            "slash", "zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "colon",
            "semicolon", "less", "equal", "greater", "question", "at", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "bracketleft", "backslash",
            "bracketright", "asciicircum", "underscore", "grave", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k",
            "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z", "braceleft", "bar",
            "braceright", "asciitilde", "bullet", "Euro", "bullet", "quotesinglbase", "florin", "quotedblbase",
            "ellipsis", "dagger", "daggerdbl", "circumflex", "perthousand", "Scaron", "guilsinglleft", "OE", "bullet",
            "Zcaron", "bullet", "bullet", "quoteleft", "quoteright", "quotedblleft", "quotedblright", "bullet",
            "endash", "emdash", "tilde", "trademark", "scaron", "guilsinglright", "oe", "bullet", "zcaron",
            "Ydieresis", "space", "exclamdown", "cent", "sterling", "currency", "yen", "brokenbar", "section",
            "dieresis", "copyright", "ordfeminine", "guillemotleft", "logicalnot", "hyphen", "registered", "macron",
            "degree", "plusminus", "twosuperior", "threesuperior", "acute", "mu", "paragraph", "periodcentered",
            "cedilla", "onesuperior", "ordmasculine", "guillemotright", "onequarter", "onehalf", "threequarters",
            "questiondown", "Agrave", "Aacute", "Acircumflex", "Atilde", "Adieresis", "Aring", "AE", "Ccedilla",
            "Egrave", "Eacute", "Ecircumflex", "Edieresis", "Igrave", "Iacute", "Icircumflex", "Idieresis", "Eth",
            "Ntilde", "Ograve", "Oacute", "Ocircumflex", "Otilde", "Odieresis", "multiply", "Oslash", "Ugrave",
            "Uacute", "Ucircumflex", "Udieresis", "Yacute", "Thorn", "germandbls", "agrave", "aacute", "acircumflex",
            "atilde", "adieresis", "aring", "ae", "ccedilla", "egrave", "eacute", "ecircumflex", "edieresis", "igrave",
            "iacute", "icircumflex", "idieresis", "eth", "ntilde", "ograve", "oacute", "ocircumflex", "otilde",
            "odieresis", "divide", "oslash", "ugrave", "uacute", "ucircumflex", "udieresis", "yacute", "thorn",
            "ydieresis" };

    static {
        for (int i = 0; i < BASE14.length; i++) {
            // Keys are upper-cased with Locale.ROOT, so lookups do not depend on the default
            // locale.
            s_aliases.put(BASE14[i].toUpperCase(Locale.ROOT), BASE14[i]);
        }
        // Keys must be upper case without spaces, because getBase14Name normalizes names that way
        // before the lookup; any other key never matches.
        String[][] aliases = { { "COURIERNEW", "Courier" }, { "COURIERNEW,BOLD", "Courier-Bold" },
                { "COURIERNEW,ITALIC", "Courier-Oblique" }, { "COURIERNEW,BOLDITALIC", "Courier-BoldOblique" },
                { "COURIER,BOLD", "Courier-Bold" }, { "COURIER,ITALIC", "Courier-Oblique" },
                { "COURIER,BOLDITALIC", "Courier-BoldOblique" }, { "ARIAL", "Helvetica" },
                { "ARIAL,BOLD", "Helvetica-Bold" }, { "ARIAL,ITALIC", "Helvetica-Oblique" },
                { "ARIAL,BOLDITALIC", "Helvetica-BoldOblique" }, { "ARIALMT", "Helvetica" },
                { "ARIAL-BOLDMT", "Helvetica-Bold" }, { "ARIAL-ITALICMT", "Helvetica-Oblique" },
                { "ARIAL-BOLDITALICMT", "Helvetica-BoldOblique" }, { "HELVETICA,BOLD", "Helvetica-Bold" },
                { "HELVETICA,ITALIC", "Helvetica-Oblique" }, { "HELVETICA,BOLDITALIC", "Helvetica-BoldOblique" },
                { "TIMESNEWROMAN", "Times-Roman" }, { "TIMESNEWROMAN,BOLD", "Times-Bold" },
                { "TIMESNEWROMAN,ITALIC", "Times-Italic" }, { "TIMESNEWROMAN,BOLDITALIC", "Times-BoldItalic" },
                { "TIMESNEWROMANPSMT", "Times-Roman" }, { "TIMESNEWROMANPS-BOLDMT", "Times-Bold" },
                { "TIMESNEWROMANPS-ITALICMT", "Times-Italic" }, { "TIMESNEWROMANPS-BOLDITALICMT", "Times-BoldItalic" },
                { "TIMES", "Times-Roman" }, { "TIMES,BOLD", "Times-Bold" }, { "TIMES,ITALIC", "Times-Italic" },
                { "TIMES,BOLDITALIC", "Times-BoldItalic" }, { "SYMBOLMT", "Symbol" } };
        for (int i = 0; i < aliases.length; i++) {
            s_aliases.put(aliases[i][0], aliases[i][1]);
        }
        try {
            // Code c is at index c - 32, so the table needs 224 entries. The first code found for
            // a name wins.
            for (int code = 32; code < 256; code++) {
                String name = WIN_ANSI_NAMES[code - 32];
                if (name == null || s_glyphs.containsKey(name)) {
                    continue;
                }
                // Decoding the single byte as windows-1252 gives the code point; for example, 0x80
                // gives U+20AC.
                char c = new String(new byte[] { (byte) code }, "windows-1252").charAt(0);
                // "bullet" in 128..159 marks codes the encoding leaves undefined, not the code of
                // the glyph.
                if (code >= 128 && code < 160 && name.equals("bullet")) {
                    continue;
                }
                s_glyphs.put(name, Integer.valueOf(c));
            }
        } catch (UnsupportedEncodingException e) {
            // windows-1252 is always available
        }
        // These names occur at more than one code ("bullet" also at 127, "space" at 160, "hyphen"
        // at 173), so their code points are set explicitly here.
        s_glyphs.put("bullet", Integer.valueOf(0x2022));
        s_glyphs.put("space", Integer.valueOf(0x20));
        s_glyphs.put("hyphen", Integer.valueOf(0x2d));
        // These are glyph names outside WinAnsiEncoding, given as hex code points.
        String[][] more = { { "dotlessi", "0131" }, { "fi", "FB01" }, { "fl", "FB02" }, { "fraction", "2044" },
                { "Lslash", "0141" }, { "lslash", "0142" }, { "ring", "02DA" }, { "hungarumlaut", "02DD" },
                { "ogonek", "02DB" }, { "caron", "02C7" }, { "breve", "02D8" }, { "dotaccent", "02D9" },
                { "minus", "2212" }, { "nbspace", "00A0" }, { "sfthyphen", "00AD" }, { "notequal", "2260" },
                { "infinity", "221E" }, { "lessequal", "2264" }, { "greaterequal", "2265" }, { "partialdiff", "2202" },
                { "summation", "2211" }, { "product", "220F" }, { "pi", "03C0" }, { "integral", "222B" },
                { "Omega", "2126" }, { "radical", "221A" }, { "approxequal", "2248" }, { "Delta", "2206" },
                { "lozenge", "25CA" }, { "apple", "F8FF" }, { "middot", "00B7" }, { "Euro", "20AC" } };
        for (int i = 0; i < more.length; i++) {
            s_glyphs.put(more[i][0], Integer.valueOf(Integer.parseInt(more[i][1], 16)));
        }
    }

    /**
     * @return the standard 14 font name for a font name or alias, or null
     */
    public static String getBase14Name(String fontName) {
        if (fontName == null) {
            return null;
        }
        String n = fontName;
        // subset prefix ABCDEF+
        if (n.length() > 7 && n.charAt(6) == '+') {
            n = n.substring(7);
        }
        // Spaces are removed and the name upper-cased to match the alias keys; for example, "Times
        // New Roman" becomes "TIMESNEWROMAN".
        n = n.replace(" ", "").toUpperCase(Locale.ROOT);
        return (String) s_aliases.get(n);
    }

    /**
     * @return the name of the AFM metrics of a typeface (the standard name for a standard font,
     *         otherwise the typeface name without spaces)
     */
    public static String getAfmName(String typeface) {
        String base = getBase14Name(typeface);
        if (base != null) {
            return base;
        }
        // A null name stays null.
        return typeface == null ? null : typeface.replace(" ", "");
    }

    /**
     * @return the Unicode code point of a glyph name, 0 when unknown
     */
    public static int lookupCodepoint(String glyphName) throws IOException {
        if (glyphName == null || glyphName.length() == 0) {
            return 0;
        }
        Integer cp = (Integer) s_glyphs.get(glyphName);
        if (cp != null) {
            return cp.intValue();
        }
        String base = glyphName;
        // A suffix after the first dot is dropped; for example, "a.sc" is looked up as "a". A dot
        // at index 0 is not treated as a suffix.
        int dot = base.indexOf('.');
        if (dot > 0) {
            base = base.substring(0, dot);
            cp = (Integer) s_glyphs.get(base);
            if (cp != null) {
                return cp.intValue();
            }
        }
        try {
            // Only the first four hex digits are used; for example, "uni00410042" gives 0x41.
            if (base.startsWith("uni") && base.length() >= 7) {
                return Integer.parseInt(base.substring(3, 7), 16);
            }
            // This form takes four to six hex digits; for example, "u1F600" gives 0x1F600.
            if (base.startsWith("u") && base.length() >= 5 && base.length() <= 7) {
                return Integer.parseInt(base.substring(1), 16);
            }
        } catch (NumberFormatException e) {
            // A malformed hex part returns 0 at once without reaching the single-character rule.
            return 0;
        }
        if (base.length() == 1) {
            // A one-character name maps to that character; for example, "A" gives 0x41.
            return base.charAt(0);
        }
        return 0;
    }

    /**
     * @return the Mac OS Roman code of a glyph name, 0 when the glyph is not in that character set
     */
    public static int lookupMacCodepoint(String glyphName) throws IOException {
        int cp = lookupCodepoint(glyphName);
        if (cp == 0) {
            return 0;
        }
        // ASCII and Mac OS Roman agree below 128.
        if (cp < 128) {
            return cp;
        }
        // An unmappable character is encoded as '?'. A real '?' (0x3F) was returned above, so '?'
        // here means the glyph is not in the set.
        byte[] b = new String(Character.toChars(cp)).getBytes("x-MacRoman");
        if (b.length == 1 && b[0] != '?') {
            return b[0] & 0xff;
        }
        return 0;
    }
}
