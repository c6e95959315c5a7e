package com.selverix.d2e.fonts.ttf;

/**
 * The 'head' table: units per em, the font bounding box and the format of the 'loca' offsets.
 * Without a 'head' table 1000 units per em, a 1000 unit box and short offsets are assumed.
 */
public class HeadTable
{
    private int m_unitsPerEm = 1000;
    private float[] m_fontBBox = { 0, 0, 1000, 1000 };
    private int m_indexToLocFormat = 0;

    public HeadTable(TtfReader reader)
    {
        if (reader.selectTable(TtfReader.HEAD))
        {
            // The four fields are 4 bytes each, 16 in all.
            reader.skip(16);                 // version, fontRevision, checkSumAdjustment, magicNumber
            reader.readUnsignedShort();      // flags
            int unitsPerEm = reader.readUnsignedShort();
            // A zero units-per-em value keeps the default of 1000.
            if (unitsPerEm > 0)
            {
                m_unitsPerEm = unitsPerEm;
            }
            // Both dates are 8-byte values.
            reader.skip(16);                 // created, modified
            // Java evaluates array initialisers left to right, so the order matches the table's
            // xMin, yMin, xMax, yMax.
            m_fontBBox = new float[] { reader.readShort(), reader.readShort(), reader.readShort(), reader.readShort() };
            reader.readUnsignedShort();      // macStyle
            reader.readUnsignedShort();      // lowestRecPPEM
            reader.readShort();              // fontDirectionHint
            // LocaTable reads any value other than 0 as long offsets.
            m_indexToLocFormat = reader.readShort();
        }
    }

    public int getUnitsPerEm()
    {
        return m_unitsPerEm;
    }

    /** @return xMin, yMin, xMax, yMax in font units **/
    public float[] getFontBBox()
    {
        return m_fontBBox;
    }

    /** @return 0 for short (word/2) 'loca' offsets, 1 for long ones **/
    public int getIndexToLocFormat()
    {
        return m_indexToLocFormat;
    }
}
