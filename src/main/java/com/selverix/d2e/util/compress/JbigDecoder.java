package com.selverix.d2e.util.compress;

import org.apache.pdfbox.jbig2.JBIG2Globals;
import org.apache.pdfbox.jbig2.JBIG2ImageReader;
import org.apache.pdfbox.jbig2.JBIG2ImageReaderSpi;

import java.awt.image.DataBufferByte;
import java.awt.image.Raster;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageInputStream;

/**
 * Decodes JBIG2 data (PDF JBIG2Decode) with the PDFBox JBIG2 reader, using the global segments
 * of the PDF JBIG2Globals stream. The result is byte aligned rows as the PDF filter gives them:
 * 0 bits are black.
 */
public class JbigDecoder extends DataDecoder implements Jbig2Filter
{
    private byte[] m_globals;
    private String m_identifier;

    public JbigDecoder()
    {
        super(ImageCompressor.JBIG_COMPRESSION);
    }

    /** Sets the global segments the data refers to. */
    public void setGlobalData(byte[] globals)
    {
        m_globals = globals;
    }

    public byte[] getGlobals()
    {
        return m_globals;
    }

    /** A name of the data for messages (document and object). */
    public void setIdentifier(String identifier)
    {
        m_identifier = identifier;
    }

    public String getIdentifier()
    {
        return m_identifier;
    }

    public byte[] decompress(byte[] data) throws IOException
    {
        JBIG2ImageReader reader = new JBIG2ImageReader(new JBIG2ImageReaderSpi());
        ImageInputStream g = null, in = null;
        try {
            if (m_globals != null) {
                g = ImageIO.createImageInputStream(new ByteArrayInputStream(m_globals));
                // The globals must be set on the reader before the page is read, because the page
                // segments refer to them.
                JBIG2Globals globals = reader.processGlobals(g);
                reader.setGlobals(globals);
            }
            in = ImageIO.createImageInputStream(new ByteArrayInputStream(data));
            reader.setInput(in);
            Raster r = reader.readRaster(0, reader.getDefaultReadParam());
            int w = r.getWidth(), h = r.getHeight();
            // Rows are padded to whole bytes. For example, a width of 10 gives 2 bytes per row,
            // and the last 6 bits are padding.
            int row = (w + 7) / 8;
            byte[] out = new byte[row * h];
            // The packed buffer is copied only when it holds 1-bit samples. At most out.length
            // bytes are taken; a shorter source leaves the tail 0, which becomes white after the
            // inversion below.
            if (r.getDataBuffer() instanceof DataBufferByte && r.getSampleModel().getSampleSize(0) == 1) {
                byte[] src = ((DataBufferByte) r.getDataBuffer()).getData();
                System.arraycopy(src, 0, out, 0, Math.min(src.length, out.length));
            }
            else
                for (int y = 0; y < h; y++)
                    for (int x = 0; x < w; x++)
                        if (r.getSample(x, y, 0) != 0)
                            out[y * row + x / 8] |= (byte) (0x80 >> (x % 8));
            // JBIG2 marks black with 1; the PDF filter output marks it with 0
            for (int i = 0; i < out.length; i++)
                out[i] = (byte) ~out[i];
            return out;
        }
        catch (IOException e) {
            // The message names the data if an identifier is set, and the reader's exception is
            // kept as the cause.
            throw new IOException("JBIG2 decoding failed" + (m_identifier == null ? "" : " (" + m_identifier + ")") + ": " + e.getMessage(), e);
        }
        finally {
            reader.dispose();
            // The nested finally closes the globals stream even if closing the data stream throws.
            try {
                if (in != null)
                    in.close();
            }
            finally {
                if (g != null)
                    g.close();
            }
        }
    }
}
