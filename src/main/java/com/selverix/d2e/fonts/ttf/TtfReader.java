package com.selverix.d2e.fonts.ttf;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Big-endian reader over the bytes of a TrueType (or OpenType) font file. It reads the table
 * directory, so the table readers can move to their table by its number (HEAD, CMAP, ...), and
 * offers the sequential reads the table and glyph readers need. Reads past the end of the data
 * yield 0, so a truncated font gives empty values instead of failing part way through a glyph.
 */
public class TtfReader
{
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.fonts.ttf.TtfReader");

    /**
     * Each number is an index into TABLE_TAGS; OS2, DSIG and CFF must stay at their tags'
     * positions 13, 15 and 16.
     */
    public static final int HEAD = 0;
    public static final int MAXP = 1;
    public static final int CMAP = 2;
    public static final int LOCA = 3;
    public static final int GLYF = 4;
    public static final int HHEA = 5;
    public static final int HMTX = 6;
    public static final int NAME = 7;
    public static final int POST = 8;
    public static final int OS2 = 13;
    public static final int DSIG = 15;
    public static final int CFF = 16;

    /** Tags of the tables, indexed by the numbers above. **/
    private static final String[] TABLE_TAGS =
    {
        "head", "maxp", "cmap", "loca", "glyf", "hhea", "hmtx", "name", "post",
        "cvt ", "fpgm", "hdmx", "kern", "OS/2", "prep", "DSIG", "CFF "
    };

    /** 'ttcf', the tag of a TrueType collection. **/
    private static final int TTC_TAG = 0x74746366;

    private final byte[] m_data;
    private int m_position = 0;
    /**
     * Offset 0 marks a table the font lacks; no table starts at 0, where the directory or
     * collection header is.
     */
    private final int[] m_tableOffsets = new int[TABLE_TAGS.length];
    private final int[] m_tableLengths = new int[TABLE_TAGS.length];

    /**
     * Reads the table directory of a font file; of a collection, the first font is used.
     */
    public TtfReader(byte[] data)
    {
        this(data, false);
    }

    /**
     * @param data the bytes to read
     * @param rawData true when the bytes are not a whole font file (for example the glyf table
     *        alone), so no table directory is read
     */
    public TtfReader(byte[] data, boolean rawData)
    {
        // Null data reads as empty: no tables, and every read gives 0.
        m_data = data == null ? new byte[0] : data;
        if (!rawData)
        {
            readTableDirectory();
        }
    }

    private final void readTableDirectory()
    {
        int start = 0;
        if (readIntAt(0) == TTC_TAG)
        {
            // ttcf, version, numFonts, then the offset of each font's table directory
            start = readIntAt(12);
        }
        // numTables follows the 4-byte sfnt version; the 16-byte directory entries start after the
        // 12-byte header.
        m_position = start + 4;
        int numTables = readUnsignedShort();
        m_position = start + 12;
        for (int i = 0; i < numTables; i++)
        {
            String tag = new String(new char[] { (char)readUnsignedByte(), (char)readUnsignedByte(),
                                                 (char)readUnsignedByte(), (char)readUnsignedByte() });
            readInt(); // checksum
            int offset = readInt();
            int length = readInt();
            // Tags not in TABLE_TAGS are ignored; a repeated tag keeps its last entry.
            for (int t = 0; t < TABLE_TAGS.length; t++)
            {
                if (TABLE_TAGS[t].equals(tag))
                {
                    m_tableOffsets[t] = offset;
                    m_tableLengths[t] = length;
                    break;
                }
            }
            if (m_dc.isEnabled(9))
            {
                m_dc.log(9, "table " + tag + " at " + offset + ", length " + length);
            }
        }
        // Leaves the reader at the file start for the table readers.
        m_position = 0;
    }

    /**
     * @param table a table number (HEAD, CMAP, ...)
     * @return the table's offset in the file, 0 when the font has no such table
     */
    public int getTableOffset(int table)
    {
        return m_tableOffsets[table];
    }

    /**
     * @return the table's length in bytes, 0 when the font has no such table
     */
    public int getTableLength(int table)
    {
        return m_tableLengths[table];
    }

    /**
     * Moves to the start of a table.
     *
     * @return false (and no move) when the font has no such table
     */
    public boolean selectTable(int table)
    {
        if (m_tableOffsets[table] == 0)
        {
            return false;
        }
        m_position = m_tableOffsets[table];
        return true;
    }

    /**
     * @return a copy of the bytes of a table, empty when the font has no such table
     */
    public byte[] getTableData(int table)
    {
        int offset = m_tableOffsets[table];
        // Clamped to the bytes present: offset 100 and length 50 in 120 bytes gives 20 bytes; an
        // offset past the end gives none.
        int length = Math.max(0, Math.min(m_tableLengths[table], m_data.length - offset));
        byte[] bytes = new byte[offset == 0 ? 0 : length];
        if (bytes.length > 0)
        {
            System.arraycopy(m_data, offset, bytes, 0, bytes.length);
        }
        return bytes;
    }

    public int getPosition()
    {
        return m_position;
    }

    public void setPosition(int position)
    {
        m_position = position;
    }

    public void skip(int count)
    {
        m_position += count;
    }

    /** @return the next byte, 0 to 255 **/
    public int readUnsignedByte()
    {
        int b = (m_position >= 0 && m_position < m_data.length) ? m_data[m_position] & 0xff : 0;
        // Advances even past the end, so getPosition and skip stay in step with the byte counts
        // the font gives.
        m_position++;
        return b;
    }

    /** @return the next byte as a signed value, -128 to 127 **/
    public int readSignedByte()
    {
        return (byte)readUnsignedByte();
    }

    /** @return the next two bytes, 0 to 65535 **/
    public int readUnsignedShort()
    {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    /** @return the next two bytes as a signed value (FWORD, int16) **/
    public short readShort()
    {
        return (short)readUnsignedShort();
    }

    /** @return the next two bytes as a signed word **/
    public short readWord()
    {
        return (short)readUnsignedShort();
    }

    /** @return the next two bytes of flags (a composite glyph's component flags) **/
    public short readFlags()
    {
        return (short)readUnsignedShort();
    }

    /** @return the next four bytes as a signed value **/
    public int readInt()
    {
        // The high half shifted by 16 puts its sign bit at bit 31, so 0xFFFFFFFF reads as -1.
        return (readUnsignedShort() << 16) | readUnsignedShort();
    }

    /** @return the next four bytes as an unsigned value **/
    public long readUnsignedInt()
    {
        return readInt() & 0xffffffffL;
    }

    /** @return a 16.16 fixed point value **/
    public float readFixed()
    {
        // 0x00018000 reads as 1.5.
        return readInt() / 65536.0f;
    }

    /** @return a 2.14 fixed point value (composite glyph scales) **/
    public double readF2Dot14()
    {
        // 0x4000 reads as 1.0, 0xC000 as -1.0.
        return readShort() / 16384.0;
    }

    private final int readIntAt(int offset)
    {
        // Restores the position so the read does not move the reader.
        int saved = m_position;
        m_position = offset;
        int value = readInt();
        m_position = saved;
        return value;
    }
}
