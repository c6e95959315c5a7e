package com.selverix.d2e.fonts.ttf;

import java.util.HashMap;

/**
 * The 'post' table, read for its glyph names: format 1 uses the 258 standard Macintosh names in
 * their standard order, format 2 names each glyph by an index into those names or into the
 * table's own Pascal strings.
 */
public class PostTable
{
    /** The standard Macintosh glyph names, in glyph order of a format 1 table. **/
    public static final String[] MAC_GLYPH_NAMES =
    {
        ".notdef", ".null", "nonmarkingreturn", "space", "exclam", "quotedbl", "numbersign", "dollar",
        "percent", "ampersand", "quotesingle", "parenleft", "parenright", "asterisk", "plus", "comma",
        "hyphen", "period", "slash", "zero", "one", "two", "three", "four", "five", "six", "seven",
        "eight", "nine", "colon", "semicolon", "less", "equal", "greater", "question", "at",
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
        "T", "U", "V", "W", "X", "Y", "Z", "bracketleft", "backslash", "bracketright", "asciicircum",
        "underscore", "grave",
        "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s",
        "t", "u", "v", "w", "x", "y", "z", "braceleft", "bar", "braceright", "asciitilde",
        "Adieresis", "Aring", "Ccedilla", "Eacute", "Ntilde", "Odieresis", "Udieresis", "aacute",
        "agrave", "acircumflex", "adieresis", "atilde", "aring", "ccedilla", "eacute", "egrave",
        "ecircumflex", "edieresis", "iacute", "igrave", "icircumflex", "idieresis", "ntilde", "oacute",
        "ograve", "ocircumflex", "odieresis", "otilde", "uacute", "ugrave", "ucircumflex", "udieresis",
        "dagger", "degree", "cent", "sterling", "section", "bullet", "paragraph", "germandbls",
        "registered", "copyright", "trademark", "acute", "dieresis", "notequal", "AE", "Oslash",
        "infinity", "plusminus", "lessequal", "greaterequal", "yen", "mu", "partialdiff", "summation",
        "product", "pi", "integral", "ordfeminine", "ordmasculine", "Omega", "ae", "oslash",
        "questiondown", "exclamdown", "logicalnot", "radical", "florin", "approxequal", "Delta",
        "guillemotleft", "guillemotright", "ellipsis", "nonbreakingspace", "Agrave", "Atilde", "Otilde",
        "OE", "oe", "endash", "emdash", "quotedblleft", "quotedblright", "quoteleft", "quoteright",
        "divide", "lozenge", "ydieresis", "Ydieresis", "fraction", "currency", "guilsinglleft",
        "guilsinglright", "fi", "fl", "daggerdbl", "periodcentered", "quotesinglbase", "quotedblbase",
        "perthousand", "Acircumflex", "Ecircumflex", "Aacute", "Edieresis", "Egrave", "Iacute",
        "Icircumflex", "Idieresis", "Igrave", "Oacute", "Ocircumflex", "apple", "Ograve", "Uacute",
        "Ucircumflex", "Ugrave", "dotlessi", "circumflex", "tilde", "macron", "breve", "dotaccent",
        "ring", "cedilla", "hungarumlaut", "ogonek", "caron", "Lslash", "lslash", "Scaron", "scaron",
        "Zcaron", "zcaron", "brokenbar", "Eth", "eth", "Yacute", "yacute", "Thorn", "thorn", "minus",
        "multiply", "onesuperior", "twosuperior", "threesuperior", "onehalf", "onequarter",
        "threequarters", "franc", "Gbreve", "gbreve", "Idotaccent", "Scedilla", "scedilla", "Cacute",
        "cacute", "Ccaron", "ccaron", "dcroat"
    };

    /** glyph name to glyph number; the first glyph of a name wins **/
    private final HashMap m_glyphNumbers = new HashMap();

    /**
     * Leaves the name map empty when the font has no 'post' table or its format is neither 1 nor
     * 2, so every lookup then gives -1.
     */
    public PostTable(TtfReader reader)
    {
        if (!reader.selectTable(TtfReader.POST))
        {
            return;
        }
        int start = reader.getPosition();
        // End of the table; the custom name loop stops there so a short table cannot read names
        // from the bytes after it.
        int end = start + reader.getTableLength(TtfReader.POST);
        int format = reader.readInt();
        // The header is 32 bytes: the 4-byte version read above plus these 28 (italicAngle through
        // maxMemType1).
        reader.skip(28);                     // italicAngle ... maxMemType1
        if (format == 0x00010000)
        {
            // Format 1 names glyphs 0 to 257 whatever the font's glyph count.
            for (int i = 0; i < MAC_GLYPH_NAMES.length; i++)
            {
                addName(MAC_GLYPH_NAMES[i], i);
            }
        }
        else if (format == 0x00020000)
        {
            int numGlyphs = reader.readUnsignedShort();
            int[] nameIndex = new int[numGlyphs];
            int customCount = 0;
            for (int i = 0; i < numGlyphs; i++)
            {
                nameIndex[i] = reader.readUnsignedShort();
                // Indexes 0 to 257 are standard names and 258 up are custom ones, so the highest
                // index fixes how many Pascal strings follow: a highest index of 260 needs 3.
                customCount = Math.max(customCount, nameIndex[i] - 257);
            }
            String[] customNames = new String[customCount];
            // Names the table runs out before stay null, and their glyphs get no name.
            for (int i = 0; i < customCount && reader.getPosition() < end; i++)
            {
                int length = reader.readUnsignedByte();
                char[] chars = new char[length];
                for (int c = 0; c < length; c++)
                {
                    // Each byte becomes one char, so names read as ISO 8859-1.
                    chars[c] = (char)reader.readUnsignedByte();
                }
                customNames[i] = new String(chars);
            }
            for (int i = 0; i < numGlyphs; i++)
            {
                int index = nameIndex[i];
                String name = index < MAC_GLYPH_NAMES.length ? MAC_GLYPH_NAMES[index]
                              : (index - 258 < customNames.length ? customNames[index - 258] : null);
                addName(name, i);
            }
        }
        // Format 3 carries no names; format 2.5 is deprecated.
    }

    /**
     * Glyphs are added in increasing number, so a repeated name keeps its lowest glyph number;
     * null names (indexes past the custom names) are dropped.
     */
    private final void addName(String name, int glyph)
    {
        if (name != null && !m_glyphNumbers.containsKey(name))
        {
            m_glyphNumbers.put(name, Integer.valueOf(glyph));
        }
    }

    /**
     * @return the number of the glyph of that name, or -1 when the table names no such glyph
     */
    public int getGlyphNumber(String glyphName)
    {
        Integer glyph = glyphName == null ? null : (Integer)m_glyphNumbers.get(glyphName);
        return glyph == null ? -1 : glyph.intValue();
    }
}
