package com.selverix.d2e.transform.component.pcl.driver.handler;

/**
 * The entries of a palette as bytes: one byte per entry for gray palettes, three (red, green,
 * blue) per entry for color palettes.
 */
public class PaletteData {

    private byte[] m_data;

    public PaletteData(byte[] data) {
        // A null array becomes an empty palette, so size is 0 and get returns 0 for every index.
        m_data = data == null ? new byte[0] : data;
    }

    public PaletteData(int size) {
        this(new byte[size]);
    }

    /** The unsigned byte at index, 0 beyond the end. */
    public int get(int index) {
        return (index >= 0 && index < m_data.length) ? (m_data[index] & 0xFF) : 0;
    }

    public void set(int index, int value) {
        if (index >= m_data.length) {
            // Writing past the end grows the array to exactly index + 1 bytes, and any entries
            // skipped in between stay 0.
            byte[] bigger = new byte[index + 1];
            System.arraycopy(m_data, 0, bigger, 0, m_data.length);
            m_data = bigger;
        }
        m_data[index] = (byte) value;
    }

    public int size() {
        return m_data.length;
    }

    /**
     * This is the live array and not a copy. Writes through it change the palette, and a later set
     * that grows the array replaces it.
     */
    public byte[] getBytes() {
        return m_data;
    }
}
