package com.selverix.d2e.transform.component.pcl.driver.font;

import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * A PCL symbol set: it maps the character codes of text printed with a font of that symbol set to
 * Unicode. A symbol set is known by its PCL value, the number times 32 plus the letter's code
 * minus 64 (8U, Roman-8, is 8 * 32 + 21 = 277). The map also names the font source of a font in
 * the font caches (its id).
 */
public class FontGlyphMap {

    /** 8U, HP Roman-8: the PCL default symbol set. */
    public static final int ROMAN_8 = 277;
    /** 0N, ISO 8859-1 Latin 1. */
    public static final int ISO_8859_1 = 14;
    /** 0U, ISO 6 ASCII. */
    public static final int ASCII = 21;
    /** 10U, PC-8 (code page 437). */
    public static final int PC_8 = 341;
    /** 12U, PC-850. */
    public static final int PC_850 = 405;
    /** 9U, Windows 3.0 Latin 1. */
    public static final int WIN_30_LATIN_1 = 309;
    /** 19U, Windows 3.1 Latin 1 (code page 1252). */
    public static final int WIN_31_LATIN_1 = 629;
    /** 2N, ISO 8859-2 Latin 2. */
    public static final int ISO_8859_2 = 78;
    /** 9E, Windows 3.1 Latin 2 (code page 1250). */
    public static final int WIN_LATIN_2 = 293;
    /** 5N, ISO 8859-9 Latin 5. */
    public static final int ISO_8859_9 = 174;
    /** 5T, Windows 3.1 Latin 5 (code page 1254). */
    public static final int WIN_LATIN_5 = 180;
    /** 19M, Symbol. */
    public static final int SYMBOL = 621;
    /** 579L, Wingdings. */
    public static final int WINGDINGS = 18540;

    /** Upper half (0xA0..0xFF) of HP Roman-8. */
    private static final char[] ROMAN8_HIGH = {
        '\u00A0', '\u00C0', '\u00C2', '\u00C8', '\u00CA', '\u00CB', '\u00CE', '\u00CF',
        '\u00B4', '\u02CB', '\u02C6', '\u00A8', '\u02DC', '\u00D9', '\u00DB', '\u20A4',
        '\u00AF', '\u00DD', '\u00FD', '\u00B0', '\u00C7', '\u00E7', '\u00D1', '\u00F1',
        '\u00A1', '\u00BF', '\u00A4', '\u00A3', '\u00A5', '\u00A7', '\u0192', '\u00A2',
        '\u00E2', '\u00EA', '\u00F4', '\u00FB', '\u00E1', '\u00E9', '\u00F3', '\u00FA',
        '\u00E0', '\u00E8', '\u00F2', '\u00F9', '\u00E4', '\u00EB', '\u00F6', '\u00FC',
        '\u00C5', '\u00EE', '\u00D8', '\u00C6', '\u00E5', '\u00ED', '\u00F8', '\u00E6',
        '\u00C4', '\u00EC', '\u00D6', '\u00DC', '\u00C9', '\u00EF', '\u00DF', '\u00D4',
        '\u00C1', '\u00C3', '\u00E3', '\u00D0', '\u00F0', '\u00CD', '\u00CC', '\u00D3',
        '\u00D2', '\u00D5', '\u00F5', '\u0160', '\u0161', '\u00DA', '\u0178', '\u00FF',
        '\u00DE', '\u00FE', '\u00B7', '\u00B5', '\u00B6', '\u00BE', '\u2014', '\u00BC',
        '\u00BD', '\u00AA', '\u00BA', '\u00AB', '\u25A0', '\u00BB', '\u00B1', '\u00A0'
    };

    /** The default symbol set, Roman-8. */
    public static final FontGlyphMap DEFAULT;

    /**
     * Every map by its PCL value. The static block fills it, and forCode adds unknown values.
     */
    private static final HashMap<Integer, FontGlyphMap> maps = new HashMap<Integer, FontGlyphMap>();

    static {
        // ROMAN8_HIGH is declared above this block, so it is already set when roman8 copies it.
        // Declaring it below would make the copy fail during class initialisation.
        DEFAULT = new FontGlyphMap(ROMAN_8, "8U Roman-8", roman8(), true);
        register(DEFAULT);
        // A null table keeps every code, so Latin 1 and ASCII codes pass straight through as the
        // same Unicode values.
        register(new FontGlyphMap(ISO_8859_1, "0N ISO 8859-1 Latin 1", null, true));
        register(new FontGlyphMap(ASCII, "0U ASCII", null, true));
        // decode gives null when the runtime lacks the code page. The symbol set then keeps its
        // codes instead of failing.
        register(new FontGlyphMap(PC_8, "10U PC-8", decode("IBM437"), true));
        register(new FontGlyphMap(PC_850, "12U PC-850", decode("IBM850"), true));
        register(new FontGlyphMap(WIN_30_LATIN_1, "9U Windows 3.0 Latin 1", decode("windows-1252"), true));
        register(new FontGlyphMap(WIN_31_LATIN_1, "19U Windows 3.1 Latin 1", decode("windows-1252"), true));
        register(new FontGlyphMap(ISO_8859_2, "2N ISO 8859-2 Latin 2", decode("ISO-8859-2"), true));
        register(new FontGlyphMap(WIN_LATIN_2, "9E Windows 3.1 Latin 2", decode("windows-1250"), true));
        register(new FontGlyphMap(ISO_8859_9, "5N ISO 8859-9 Latin 5", decode("ISO-8859-9"), true));
        register(new FontGlyphMap(WIN_LATIN_5, "5T Windows 3.1 Latin 5", decode("windows-1254"), true));
        // Symbol and dingbat fonts keep their codes: the mapped fonts carry the glyphs there.
        register(new FontGlyphMap(SYMBOL, "19M Symbol", null, true));
        register(new FontGlyphMap(WINGDINGS, "579L Wingdings", null, true));
    }

    /** The PCL value of the symbol set. */
    public final int id;

    private final String m_name;
    private final char[] m_table;
    private final boolean m_scalable;

    /** Character code by Unicode character, built on first use by encode. */
    private HashMap<Character, Integer> m_reverse = null;

    private FontGlyphMap(int id, String name, char[] table, boolean scalable) {
        this.id = id;
        m_name = name;
        m_table = table;
        m_scalable = scalable;
    }

    private static final void register(FontGlyphMap map) {
        // A later map with the same id replaces the earlier one.
        maps.put(Integer.valueOf(map.id), map);
    }

    private static final char[] roman8() {
        char[] table = new char[256];
        for (int i = 0; i < 0xA0; i++) {
            // Codes below 0xA0 map to themselves. The 96 entries of ROMAN8_HIGH fill 0xA0 to 0xFF.
            table[i] = (char) i;
        }
        System.arraycopy(ROMAN8_HIGH, 0, table, 0xA0, ROMAN8_HIGH.length);
        return table;
    }

    /** The 256 characters of a single-byte code page, or null when Java does not know it. */
    private static final char[] decode(String charsetName) {
        try {
            Charset cs = Charset.forName(charsetName);
            byte[] codes = new byte[256];
            for (int i = 0; i < 256; i++) {
                codes[i] = (byte) i;
            }
            String s = new String(codes, cs);
            // Drops any charset that does not decode each of the 256 bytes to exactly one char.
            if (s.length() != 256) {
                return null;
            }
            char[] table = s.toCharArray();
            // The control range keeps its own codes.
            for (int i = 0; i < 32; i++) {
                // Codes 0 to 31 are forced back to themselves, whatever the code page puts there.
                table[i] = (char) i;
            }
            return table;
        } catch (Exception e) {
            // An unknown or unsupported charset name gives null instead of failing class
            // initialisation.
            return null;
        }
    }

    /**
     * The key of a symbol set value, for forSymbolSet.
     */
    public static Integer keyFor(int symbolSet) {
        return Integer.valueOf(symbolSet);
    }

    /** The key of a symbol set given as in PCL, for example "8U". */
    public static Integer keyFor(String symbolSet) {
        if (symbolSet == null || symbolSet.length() < 2) {
            // Null or one-character input falls back to 8U.
            return keyFor(ROMAN_8);
        }
        // The last character is the letter, in either case. The rest, trimmed, is the number.
        char letter = Character.toUpperCase(symbolSet.charAt(symbolSet.length() - 1));
        try {
            int number = Integer.parseInt(symbolSet.substring(0, symbolSet.length() - 1).trim());
            // "10U" gives 10 * 32 + 21 = 341. A prefix that is not a number, such as "XU", falls
            // back to 8U.
            return keyFor(number * 32 + (letter - 64));
        } catch (NumberFormatException e) {
            return keyFor(ROMAN_8);
        }
    }

    /** The map of a symbol set key, or null when the symbol set is not known. */
    public static FontGlyphMap forSymbolSet(Integer key) {
        // Unlike forCode, this never creates a map for an unknown key.
        return key == null ? null : maps.get(key);
    }

    /**
     * The map of a symbol set value. An unknown symbol set gets a map of its own that keeps the
     * codes, so that fonts of different symbol sets stay apart in the caches.
     */
    public static FontGlyphMap forCode(int code) {
        FontGlyphMap map = maps.get(Integer.valueOf(code));
        if (map == null) {
            // The lock is taken and the map read again, so two callers cannot both register a map
            // for the same new value.
            synchronized (maps) {
                map = maps.get(Integer.valueOf(code));
                if (map == null) {
                    // The new map has no table, so it keeps codes. Its name is the PCL form from
                    // describe.
                    map = new FontGlyphMap(code, describe(code), null, true);
                    register(map);
                }
            }
        }
        return map;
    }

    /** The PCL form of a symbol set value, for example 277 gives "8U". */
    public static String describe(int symbolSet) {
        // The inverse of keyFor(String): 341 >> 5 is 10 and 341 & 0x1F is 21, giving "10U".
        return (symbolSet >> 5) + "" + (char) ((symbolSet & 0x1F) + 64);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return m_name;
    }

    public boolean isScalable() {
        return m_scalable;
    }

    /** The Unicode character of a character code. Codes the symbol set does not map are kept. */
    public int mapChar(char c) {
        // Codes beyond the 256-entry table come back unchanged, as do all codes when there is no
        // table.
        if (m_table != null && c < m_table.length) {
            return m_table[c];
        }
        return c;
    }

    public String mapText(String text) {
        if (m_table == null || text == null) {
            // Without a table the same String is returned, and null text gives null.
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            sb.append((char) mapChar(text.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * The character codes of the text in this symbol set, one byte each: the reverse of mapChar.
     * A character the symbol set does not hold becomes a blank.
     */
    public byte[] encode(CharSequence text) {
        // One byte for each char, so codes 128 to 255 come out as negative bytes; read them with &
        // 0xFF.
        byte[] codes = new byte[text.length()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = (byte) codeOf(text.charAt(i));
        }
        return codes;
    }

    private final int codeOf(char c) {
        if (m_table == null) {
            // Without a table, a character from 256 up becomes a blank (32).
            return (c < 256) ? c : ' ';
        }
        synchronized (this) {
            // The reverse table is built once per map, under the map's own lock.
            if (m_reverse == null) {
                m_reverse = new HashMap<Character, Integer>(512);
                // the first code wins where a table maps two codes to one character
                for (int code = m_table.length - 1; code >= 0; code--) {
                    m_reverse.put(Character.valueOf(m_table[code]), Integer.valueOf(code));
                }
            }
        }
        Integer code = m_reverse.get(Character.valueOf(c));
        // A character the table does not hold gives 32.
        return (code != null) ? code.intValue() : ' ';
    }

    @Override
    public String toString() {
        return m_name;
    }
}
