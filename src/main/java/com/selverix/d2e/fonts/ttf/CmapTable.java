package com.selverix.d2e.fonts.ttf;

import com.selverix.d2e.fonts.encoding.EncodingUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.HashMap;

/**
 * The 'cmap' table: maps character codes to glyph numbers. Three of its subtables are used: the
 * Unicode one (platform 3 encoding 1 or 10, or platform 0), the Windows symbol one (3,0), whose
 * codes usually lie at 0xF000 plus the byte code, and the Macintosh Roman one (1,0). Subtable
 * formats 0, 4, 6 and 12 are read.
 */
public class CmapTable
{
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.fonts.ttf.CmapTable");

    /** Unicode code to glyph number. **/
    private HashMap m_unicodeMap = null;
    /** Windows symbol code to glyph number. **/
    private HashMap m_symbolMap = null;
    /** Macintosh Roman code to glyph number. **/
    private HashMap m_macMap = null;

    private final int m_numGlyphs;

    /** True while the font is used as a symbolic font: its codes go through the symbol subtable first. **/
    private boolean m_symbolic;

    /**
     * @param reader the font
     * @param cmapOffset the offset of the 'cmap' table in the font
     * @param glyfTable the glyph table, which bounds the glyph numbers
     */
    public CmapTable(TtfReader reader, int cmapOffset, GlyfTable glyfTable)
    {
        // Without a glyph table no glyph number is rejected as too large.
        m_numGlyphs = glyfTable == null ? Integer.MAX_VALUE : glyfTable.getNumGlyphs();
        reader.setPosition(cmapOffset);
        reader.readUnsignedShort();          // version
        int numTables = reader.readUnsignedShort();
        for (int i = 0; i < numTables; i++)
        {
            // Each encoding record is 8 bytes after the 4-byte table header. The position is set
            // again every time because readSubtable moves the reader.
            reader.setPosition(cmapOffset + 4 + i * 8);
            int platformId = reader.readUnsignedShort();
            int encodingId = reader.readUnsignedShort();
            int offset = reader.readInt();
            // The first subtable of each kind wins, and later ones are ignored.
            if (platformId == 3 && encodingId == 0 && m_symbolMap == null)
            {
                m_symbolMap = readSubtable(reader, cmapOffset + offset);
            }
            else if (((platformId == 3 && (encodingId == 1 || encodingId == 10)) || platformId == 0)
                     && m_unicodeMap == null)
            {
                m_unicodeMap = readSubtable(reader, cmapOffset + offset);
            }
            else if (platformId == 1 && encodingId == 0 && m_macMap == null)
            {
                m_macMap = readSubtable(reader, cmapOffset + offset);
            }
        }
        // A font counts as symbolic only when it has a symbol subtable and no Unicode one.
        m_symbolic = (m_symbolMap != null && m_unicodeMap == null);
    }

    /**
     * Finds the glyph of a character.
     *
     * @param glyphName the character's glyph name (or its code as text when it has no name)
     * @param code the character code in the font's encoding
     * @param unicode the character's Unicode value, or -1 to look the glyph up by code
     * @param remapSymbolic true to read the code as a symbol font code (0xF000 range) first
     * @param subsetted true when the font is a subset whose codes index the Macintosh subtable
     * @return the glyph number, or 0 (the missing glyph) when the table maps the character to none
     */
    public int getGlyphNumber(String glyphName, int code, int unicode, boolean remapSymbolic, boolean subsetted)
    {
        int glyph = 0;
        if (unicode >= 0)
        {
            // A known Unicode value is looked up in the Unicode subtable and then in the symbol
            // subtable. The Macintosh subtable is not used on this path.
            glyph = lookup(m_unicodeMap, unicode);
            if (glyph == 0)
            {
                glyph = lookupSymbol(unicode);
            }
        }
        else
        {
            // A code is tried in this order: symbol subtable (when asked for or symbolic),
            // Macintosh subtable (for subsets or when there is no Unicode subtable), Unicode
            // subtable, symbol, and Macintosh.
            if (remapSymbolic || m_symbolic)
            {
                glyph = lookupSymbol(code);
            }
            if (glyph == 0 && (subsetted || m_unicodeMap == null))
            {
                glyph = lookup(m_macMap, code);
            }
            if (glyph == 0 && m_unicodeMap != null)
            {
                int u = -1;
                // A glyph name equal to the code written as text is not a real name and is not
                // resolved.
                if (glyphName != null && !glyphName.equals(String.valueOf(code)))
                {
                    u = EncodingUtil.getUnicodeForGlyphName(glyphName);
                }
                // When the name gives no Unicode value above 0, the raw code is looked up as if it
                // were Unicode.
                glyph = lookup(m_unicodeMap, u > 0 ? u : code);
            }
            if (glyph == 0)
            {
                glyph = lookupSymbol(code);
            }
            if (glyph == 0)
            {
                glyph = lookup(m_macMap, code);
            }
        }
        if (m_dc.isEnabled(9))
        {
            m_dc.log(9, "glyph for " + glyphName + " code " + code + " unicode " + unicode + " is " + glyph);
        }
        return glyph;
    }

    /**
     * Char version of getGlyphNumber, for a known Unicode character.
     */
    public int getGlyphNumber(String glyphName, int code, char unicode, boolean remapSymbolic, boolean subsetted)
    {
        return getGlyphNumber(glyphName, code, (int)unicode, remapSymbolic, subsetted);
    }

    /**
     * Sets how codes are read before glyphs are looked up for rendering: a symbolic font looks its
     * codes up in the symbol subtable first, a non-symbolic one in the Unicode and Macintosh
     * subtables. Hinting itself, the size and the output device do not change the mapping.
     */
    public void applyHinting(boolean isHintingAllowed, int size, boolean reset, boolean nonSymbolic, boolean drawOnscreen)
    {
        // Symbolic lookup needs a symbol subtable. With nonSymbolic false and no (3,0) subtable,
        // m_symbolic stays false.
        m_symbolic = !nonSymbolic && m_symbolMap != null;
    }

    private final int lookupSymbol(int code)
    {
        int glyph = 0;
        if (m_symbolMap != null)
        {
            // Only the low byte is kept, so code 0x41 and code 0xF041 both look up 0xF041. The raw
            // code is then tried as given.
            glyph = lookup(m_symbolMap, 0xF000 | (code & 0xff));
            if (glyph == 0)
            {
                glyph = lookup(m_symbolMap, code);
            }
        }
        return glyph;
    }

    private final int lookup(HashMap map, int code)
    {
        // A missing subtable or a negative code gives glyph 0.
        if (map == null || code < 0)
        {
            return 0;
        }
        Integer glyph = (Integer)map.get(Integer.valueOf(code));
        int g = glyph == null ? 0 : glyph.intValue();
        // Glyph numbers at or beyond the glyph count are treated as missing.
        return (g < m_numGlyphs) ? g : 0;
    }

    private static HashMap readSubtable(TtfReader reader, int offset)
    {
        HashMap map = new HashMap();
        reader.setPosition(offset);
        int format = reader.readUnsignedShort();
        switch (format)
        {
        case 0:
            // Format 0 is a plain array of 256 one-byte glyph numbers.
            reader.skip(4);                  // length, language
            for (int code = 0; code < 256; code++)
            {
                put(map, code, reader.readUnsignedByte());
            }
            break;
        case 4:
            readFormat4(reader, offset, map);
            break;
        case 6:
        {
            reader.skip(4);                  // length, language
            int firstCode = reader.readUnsignedShort();
            int count = reader.readUnsignedShort();
            for (int i = 0; i < count; i++)
            {
                put(map, firstCode + i, reader.readUnsignedShort());
            }
            break;
        }
        case 12:
        {
            // After the format these are reserved (2), length (4) and language (4), which makes 10
            // bytes.
            reader.skip(10);                 // reserved, length, language
            long groups = reader.readUnsignedInt();
            for (long g = 0; g < groups; g++)
            {
                long startCode = reader.readUnsignedInt();
                long endCode = reader.readUnsignedInt();
                long startGlyph = reader.readUnsignedInt();
                // The cap at 0x10FFFF, the largest Unicode value, also bounds a group whose
                // endCode is out of range.
                for (long c = startCode; c <= endCode && c <= 0x10FFFF; c++)
                {
                    put(map, (int)c, (int)(startGlyph + c - startCode));
                }
            }
            break;
        }
        default:
            if (m_dc.isEnabled(5))
            {
                m_dc.log(5, "cmap subtable format " + format + " is not read");
            }
        }
        return map;
    }

    private static void readFormat4(TtfReader reader, int offset, HashMap map)
    {
        reader.skip(4);                      // length, language
        // The table stores segCount times 2.
        int segCount = reader.readUnsignedShort() / 2;
        reader.skip(6);                      // searchRange, entrySelector, rangeShift
        int[] endCodes = new int[segCount];
        int[] startCodes = new int[segCount];
        int[] idDeltas = new int[segCount];
        int[] idRangeOffsets = new int[segCount];
        for (int i = 0; i < segCount; i++)
        {
            endCodes[i] = reader.readUnsignedShort();
        }
        reader.readUnsignedShort();          // reservedPad
        for (int i = 0; i < segCount; i++)
        {
            startCodes[i] = reader.readUnsignedShort();
        }
        for (int i = 0; i < segCount; i++)
        {
            idDeltas[i] = reader.readShort();
        }
        // The position is remembered because each idRangeOffset counts from its own entry's
        // position.
        int idRangeOffsetStart = reader.getPosition();
        for (int i = 0; i < segCount; i++)
        {
            idRangeOffsets[i] = reader.readUnsignedShort();
        }
        for (int i = 0; i < segCount; i++)
        {
            // Code 0xFFFF is never mapped. It ends the last segment, and stopping before it keeps
            // the loop from running past the 16-bit range.
            for (int code = startCodes[i]; code <= endCodes[i] && code != 0xFFFF; code++)
            {
                int glyph;
                if (idRangeOffsets[i] == 0)
                {
                    // The sum wraps modulo 65536. For example, code 0x41 with delta -29 gives
                    // glyph 36.
                    glyph = (code + idDeltas[i]) & 0xFFFF;
                }
                else
                {
                    // The offset counts from the idRangeOffset entry itself.
                    reader.setPosition(idRangeOffsetStart + i * 2 + idRangeOffsets[i] + (code - startCodes[i]) * 2);
                    glyph = reader.readUnsignedShort();
                    // A 0 read from the glyph array stays 0, the missing glyph. The delta is
                    // applied only to other values.
                    if (glyph != 0)
                    {
                        glyph = (glyph + idDeltas[i]) & 0xFFFF;
                    }
                }
                put(map, code, glyph);
            }
        }
    }

    private static void put(HashMap map, int code, int glyph)
    {
        // Glyph 0 is never stored, so an absent key and the missing glyph look the same to lookup.
        if (glyph != 0)
        {
            map.put(Integer.valueOf(code), Integer.valueOf(glyph));
        }
    }
}
