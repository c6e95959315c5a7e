package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;

/**
 * The linearization parameter dictionary (ISO 32000-1, Annex F.2.2), the first object of a
 * linearized file. Its numbers are written with a fixed width, so the object keeps its length
 * when it is written again with the final values.
 */
public class PdfStartXref extends PdfObject {

    /**
     * Each number is left-padded with spaces to 10 characters. A first write with placeholder
     * values and a second with final ones then have the same length, as long as no value exceeds
     * 10 digits.
     */
    private static final int WIDTH = 10;

    private long m_fileLength;
    private long m_hintOffset;
    private long m_hintLength;
    private int m_firstPageObjectNumber;
    private long m_firstPageEnd;
    private int m_pageCount;
    private long m_mainXrefOffset;

    public PdfStartXref() {
        super(DICTIONARY);
    }

    public void setFileLength(long length) {
        m_fileLength = length;
    }

    public void setHintOffset(long offset) {
        m_hintOffset = offset;
    }

    public void setHintLength(long length) {
        m_hintLength = length;
    }

    public void setFirstPageObjectNumber(int number) {
        m_firstPageObjectNumber = number;
    }

    public void setFirstPageEnd(long offset) {
        m_firstPageEnd = offset;
    }

    public void setPageCount(int count) {
        m_pageCount = count;
    }

    public void setMainXrefOffset(long offset) {
        m_mainXrefOffset = offset;
    }

    private static String pad(long v) {
        StringBuilder s = new StringBuilder(Long.toString(v));
        while (s.length() < WIDTH) {
            // Example: 1234 becomes six spaces followed by "1234".
            s.insert(0, ' ');
        }
        return s.toString();
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        // Every field is 0 until set, so an early write gives the full padded layout. The key
        // order is fixed so both writes line up byte for byte.
        String s = "<</Linearized 1 /L " + pad(m_fileLength) + " /H [" + pad(m_hintOffset) + " " + pad(m_hintLength)
                + "] /O " + pad(m_firstPageObjectNumber) + " /E " + pad(m_firstPageEnd) + " /N " + pad(m_pageCount)
                + " /T " + pad(m_mainXrefOffset) + ">>";
        return write(stream, s);
    }

    @Override
    public boolean isEncryptable() {
        return false;
    }
}
