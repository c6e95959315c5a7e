/*
 * Replaces the IDAutomation PDF417 encoder (com.idautomation.pdf417.PDF417, commercial, no registry
 * serves it): the members that com.selverix.d2e.transform.common.xif.barcode.XifPdf417 calls. The
 * encoding is handed on to Okapi Barcode (uk.org.okapibarcode:okapibarcode, served); paint draws the
 * symbol with Okapi's Java2DRenderer at the module size, colours and rotation set here, and
 * getPreferredSize gives the drawn size.
 */
package com.idautomation.pdf417;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import uk.org.okapibarcode.backend.Pdf417;
import uk.org.okapibarcode.output.Java2DRenderer;

/**
 * A PDF417 symbol, or a segment of a Macro PDF417 file. The module is 0.03 cm times pixelsPerCM
 * pixels, rounded, at least one; each row is three modules high; the symbol is turned
 * counterclockwise by the rotation angle (0, 90, 180 or 270). The symbol is encoded at the first paint
 * after a change and kept until invalidate or the next change. Data that does not fit the columns and
 * rows set makes paint throw Okapi's OkapiInputException.
 */
public class PDF417
{
    private static final double X_DIMENSION_CM = 0.03;

    private int m_pdfMode = 0;
    private int m_columns = 0;
    private int m_rows = 0;
    private int m_errorCorrection = -1;
    private boolean m_truncated = false;
    private boolean m_macroEnable = false;
    private boolean m_macroLastSegment = false;
    private int m_macroSegmentIndex = 1;
    private int m_macroFileID = 0;
    private Color m_background = Color.white;
    private Color m_foreground = Color.black;
    private String m_dataToEncode = "";
    private Dimension m_size = new Dimension(0, 0);
    private int m_rotationAngle = 0;
    private int m_pixelsPerCM = 38;

    /** The encoded symbol; null until the next paint encodes it. */
    private Pdf417 m_symbol = null;
    private Dimension m_drawnSize = null;

    /**
     * 0 encodes the data in byte compaction (binary); any other mode lets the encoder choose text,
     * numeric or byte compaction for each stretch of the data.
     */
    public void setPDFMode(int mode)
    {
        m_pdfMode = mode;
        invalidate();
    }

    /** Data columns (symbol characters per row), 1 to 30; 0 lets the encoder choose. */
    public void setPDFColumns(int columns)
    {
        m_columns = columns;
        invalidate();
    }

    /** Rows, 3 to 90; other values let the encoder choose. */
    public void setPDFRows(int rows)
    {
        m_rows = rows;
        invalidate();
    }

    /** Error correction (security) level, 0 to 8; unset, the encoder chooses by the data length. */
    public void setPDFErrorCorrection(int level)
    {
        m_errorCorrection = level;
        invalidate();
    }

    /** Truncated (compact) PDF417: the right row indicators and stop patterns are left out. */
    public void setTruncated(boolean truncated)
    {
        m_truncated = truncated;
        invalidate();
    }

    /** Makes the symbol a segment of a Macro PDF417 file. */
    public void setMacroPDFEnable(boolean enable)
    {
        m_macroEnable = enable;
        invalidate();
    }

    /** The segment is the last of its file. */
    public void setMacroPDFLastSegment(boolean lastSegment)
    {
        m_macroLastSegment = lastSegment;
        invalidate();
    }

    /** The number of the segment in its file, from 1. */
    public void setMacroPDFSegmentIndex(int index)
    {
        m_macroSegmentIndex = index;
        invalidate();
    }

    /** The file ID shared by the segments of a file. */
    public void setMacroPDFFileID(int fileID)
    {
        m_macroFileID = fileID;
        invalidate();
    }

    /** The colour of the spaces and the quiet zone. */
    public void setBackground(Color background)
    {
        m_background = background;
    }

    /** The colour of the bars. */
    public void setForeground(Color foreground)
    {
        m_foreground = foreground;
    }

    public void setDataToEncode(String data)
    {
        m_dataToEncode = data == null ? "" : data;
        invalidate();
    }

    /** The size of the drawing area; the symbol is drawn at its own size whatever this is. */
    public void setSize(int width, int height)
    {
        m_size = new Dimension(width, height);
    }

    /** Counterclockwise rotation: 0, 90, 180 or 270. */
    public void setRotationAngle(int angle)
    {
        m_rotationAngle = angle;
        invalidate();
    }

    public void setPixelsPerCM(int pixelsPerCM)
    {
        m_pixelsPerCM = pixelsPerCM;
        invalidate();
    }

    /** Drops the encoded symbol, so that the next paint encodes the data again. */
    public void invalidate()
    {
        m_symbol = null;
        m_drawnSize = null;
    }

    /** The size of the drawn symbol, rotation included. */
    public Dimension getPreferredSize()
    {
        if (m_drawnSize == null)
            m_drawnSize = rotatedSize(symbol());
        return new Dimension(m_drawnSize);
    }

    /** Draws the symbol in the foreground and background colours at the origin of g. */
    public void paint(Graphics g)
    {
        Pdf417 symbol = symbol();
        m_drawnSize = rotatedSize(symbol);
        Graphics2D g2 = (Graphics2D) g.create();
        try
        {
            g2.setColor(m_background);
            g2.fillRect(0, 0, m_drawnSize.width, m_drawnSize.height);
            g2.transform(rotation(quadrant(m_rotationAngle), symbol.getWidth(), symbol.getHeight()));
            new Java2DRenderer(g2, 1.0, toOkapi(m_background), toOkapi(m_foreground)).render(symbol);
        }
        finally
        {
            g2.dispose();
        }
    }

    private Pdf417 symbol()
    {
        if (m_symbol == null)
        {
            Pdf417 symbol = new Pdf417(m_truncated ? Pdf417.Mode.TRUNCATED : Pdf417.Mode.NORMAL);
            symbol.setModuleWidth(Math.max(1, (int) Math.round(X_DIMENSION_CM * m_pixelsPerCM)));
            symbol.setForceByteCompaction(m_pdfMode == 0);
            if (m_columns > 0)
                symbol.setDataColumns(m_columns);
            if (m_rows >= 3 && m_rows <= 90)
                symbol.setRows(m_rows);
            if (m_errorCorrection >= 0)
                symbol.setPreferredEccLevel(m_errorCorrection);
            if (m_macroEnable)
            {
                int position = Math.max(1, m_macroSegmentIndex);
                // the last segment closes the file; before it, the count of segments is left open
                symbol.setStructuredAppendPosition(position);
                symbol.setStructuredAppendTotal(m_macroLastSegment ? position : 99999);
                symbol.setStructuredAppendIncludeSegmentCount(false);
                symbol.setStructuredAppendFileId(fileId(m_macroFileID));
            }
            symbol.setContent(m_dataToEncode);
            m_symbol = symbol;
        }
        return m_symbol;
    }

    /** The file ID as groups of three digits (each group below 900), e.g. 7 gives "007". */
    private static String fileId(int fileID)
    {
        String digits = Integer.toString(Math.max(0, fileID));
        while (digits.length() % 3 != 0)
            digits = "0" + digits;
        return digits;
    }

    private Dimension rotatedSize(Pdf417 symbol)
    {
        return quadrant(m_rotationAngle) % 2 == 1 ? new Dimension(symbol.getHeight(), symbol.getWidth())
                : new Dimension(symbol.getWidth(), symbol.getHeight());
    }

    /** The angle as quarter turns, 0 to 3. */
    private static int quadrant(int angle)
    {
        return (int) (((Math.round(angle / 90.0) % 4) + 4) % 4);
    }

    /** Turns a width x height drawing counterclockwise by the quarter turns, onto positive coordinates. */
    private static AffineTransform rotation(int quadrant, double width, double height)
    {
        AffineTransform at = new AffineTransform();
        switch (quadrant)
        {
        case 1:
            at.translate(0, width);
            at.rotate(-Math.PI / 2);
            break;
        case 2:
            at.translate(width, height);
            at.rotate(Math.PI);
            break;
        case 3:
            at.translate(height, 0);
            at.rotate(Math.PI / 2);
            break;
        default:
            break;
        }
        return at;
    }

    private static uk.org.okapibarcode.graphics.Color toOkapi(Color color)
    {
        return new uk.org.okapibarcode.graphics.Color(color.getRed(), color.getGreen(), color.getBlue());
    }
}
