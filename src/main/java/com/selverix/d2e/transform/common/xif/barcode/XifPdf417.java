/*
 * Builds a PDF417 symbol from character data. It uses the column count, row count,
 * error-correction level, truncation and optional macro control data held in fields set by the
 * constructors and setters. getBufferedImage configures the library and parses the macro control
 * string into a segment index and file ID. It paints once on a scratch canvas to get the preferred
 * size, then again into an image of that size. getRaster calls it with a white background and
 * black foreground and converts the result.
 */
package com.selverix.d2e.transform.common.xif.barcode;

import com.idautomation.pdf417.PDF417;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterConverter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * The PDF417 barcode.
 */
public class XifPdf417 extends XifBarcodeAttributeBase {

    private int m_numDataSymbolCharPerRow = 0;
    private int m_expectedRows = 0;
    private int m_securityLevel = 0;
    private String m_macroCotrolString = null;
    private boolean m_isTruncated = false;

    public XifPdf417(int type, int modifier, int numDataSymbolCharPerRow,
            int expectedRows, int securityLevel, String controlData)
            throws Exception {
        // The base is built with 0x50, then m_type is overwritten with 0x1E; only modifier 0x01
        // means truncated.
        super(0x50);

        m_type = (byte) 0x1E;
        m_modifier = (byte) modifier;

        // Indicate whether the bar code is to be truncated.
        if (modifier == 0x01)
            m_isTruncated = true;
        else
            m_isTruncated = false;

        m_numDataSymbolCharPerRow = numDataSymbolCharPerRow;
        m_expectedRows = expectedRows;
        m_securityLevel = securityLevel;
        m_macroCotrolString = controlData;
    }

    public XifPdf417(int numDataSymbolCharPerRow, int expectedRows,
            int securityLevel, boolean isTruncated, String controlData)
            throws Exception {
        // Here the truncation flag drives the modifier: 0x01 when truncated, 0x00 otherwise.
        super(0x50);

        m_type = (byte) 0x1E;
        m_modifier = (byte) 0x00;

        m_isTruncated = isTruncated;
        if (isTruncated)
            m_modifier = (byte) 0x01;
        else
            m_modifier = (byte) 0x00;

        m_numDataSymbolCharPerRow = numDataSymbolCharPerRow;
        m_expectedRows = expectedRows;
        m_securityLevel = securityLevel;
        m_macroCotrolString = controlData;
    }

    /**
     * m_macroCotrolString must be non-null because getBytes is called on it unconditionally; an
     * empty string skips macro handling.
     */
    public BufferedImage getBufferedImage(int resolution, int fontSize,
            char data[], Color bg, Color fg, MfctSession session) {
        String drawData = new String(data);

        // An expected-row value of 0xff leaves the row count to the library; the columns, error
        // correction and truncation are copied from the fields.
        PDF417 pdf = new PDF417();

        // set the mode
        pdf.setPDFMode(0);

        // set the number of columns of data symbol characters per row
        pdf.setPDFColumns(m_numDataSymbolCharPerRow);

        // set the expected rows
        if (m_expectedRows != 0xff)
            pdf.setPDFRows(m_expectedRows);

        // set the degree of error correction desired
        pdf.setPDFErrorCorrection(m_securityLevel);

        // check if the bar code is to be truncated
        if (m_isTruncated)
            pdf.setTruncated(true);
        else
            pdf.setTruncated(false);

        // read the macro PDF417 control data:
        // last segment, segment index and file ID
        byte macroCotrolArray[] = m_macroCotrolString.getBytes();
        // Macro mode turns on for any non-empty string, but the segment index and file ID are
        // parsed only when it starts with one of the three backslash codes below.
        if (macroCotrolArray != null && macroCotrolArray.length > 0) {
            pdf.setMacroPDFEnable(true);
            // "\922" marks the last segment
            if (m_macroCotrolString.contains("\\" + "922"))
                pdf.setMacroPDFLastSegment(true);
            if (m_macroCotrolString.startsWith("\\" + "923")
                    || m_macroCotrolString.startsWith("\\" + "922")
                    || m_macroCotrolString.startsWith("\\" + "928")) {
                if (macroCotrolArray.length > 9) {
                    // Bytes 4 to 8 are read as five ASCII digits; subtracting '0' * 11111 removes
                    // the '0' offset from every weighted digit at once, e.g. "\92300042\007" gives
                    // segment 42. A result of 0 or above 99999 is not applied.
                    int segment = macroCotrolArray[4] * 10000
                            + macroCotrolArray[5] * 1000
                            + macroCotrolArray[6] * 100
                            + macroCotrolArray[7] * 10 + macroCotrolArray[8]
                            - ('0' * 11111);

                    if (segment >= 1 && segment <= 99999)
                        pdf.setMacroPDFSegmentIndex(segment);

                    // A backslash at byte 9 followed by three digits gives the file ID, 7 in the
                    // example above; unlike the segment, it is set without a range check.
                    if (macroCotrolArray.length > 12
                            && macroCotrolArray[9] == (byte) 0x5c) {
                        segment = macroCotrolArray[10] * 100
                                + macroCotrolArray[11] * 10
                                + macroCotrolArray[12]
                                - ('0' * 111);
                        pdf.setMacroPDFFileID(segment);
                    }

                }
            }
        }

        // set our painting canvas settings
        pdf.setBackground(bg);
        pdf.setForeground(fg);

        // set the data to encode
        pdf.setDataToEncode(drawData);

        pdf.setSize(100, 100);
        // fontSize goes to the library unchanged, without the (360 - angle) inversion applied by
        // the MaxiCode, QR and linear renderers.
        pdf.setRotationAngle(fontSize);
        // 0.393701 is 1 / 2.54, turning dots per inch into pixels per centimetre rounded to
        // nearest: 300 dpi gives 118.11 + 0.5, stored as 118.
        pdf.setPixelsPerCM((int) (0.5 + (0.393701 * resolution)));

        Graphics2D g2d = new BufferedImage(100, 100,
                BufferedImage.TYPE_BYTE_BINARY).createGraphics();
        pdf.paint(g2d);
        pdf.invalidate();
        g2d.dispose();

        // paint to an in memory buffer
        BufferedImage bi = new BufferedImage(pdf.getPreferredSize().width,
                pdf.getPreferredSize().height, BufferedImage.TYPE_BYTE_BINARY);
        Graphics2D g2dTemp = bi.createGraphics();
        pdf.paint(g2dTemp);
        g2dTemp.dispose();
        return bi;
    }

    public void setXifBarcodeDataWidth(int resolution, int fontSize,
            int dataWidth, char data[]) {
        // nothing to do
    }

    public void setTruncated(boolean isTruncated) {
        m_isTruncated = isTruncated;

        // indicate whether it is truncated through the modifier field
        if (isTruncated)
            m_modifier = (byte) 0x01;
        else
            m_modifier = (byte) 0x00;
    }

    public void setNumDataSymbolCharPerRow(int numDataSymbolCharPerRow) {
        m_numDataSymbolCharPerRow = numDataSymbolCharPerRow;
    }

    /**
     * A value of 0xff makes getBufferedImage leave the row count to the library.
     */
    public void setExpectedRows(int expectedRows) {
        m_expectedRows = expectedRows;
    }

    public void setSecurityLevel(int securityLevel) {
        m_securityLevel = securityLevel;
    }

    public void setMacroControlData(String macroControlData) {
        m_macroCotrolString = macroControlData;
    }

    /**
     * Renders black on white through getBufferedImage, then converts and finishes the raster.
     */
    @Override
    public Raster2 getRaster(int resolution, int fontSize, char data[],
            MfctSession session) {

        BufferedImage bufferedImage = getBufferedImage(resolution,
                fontSize, data, Color.white, Color.black, session);
        Raster2 raster = RasterConverter.convert(bufferedImage);

        // return the final rasterized image

        raster.finish();
        return raster;
    }

}
