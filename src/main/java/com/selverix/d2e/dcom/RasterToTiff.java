/*
 * Encodes one raster as a complete single-page TIFF in memory: the shared TiffWriter is opened
 * with the current parms on a fresh byte stream, given the raster's pixels and size, then closed
 * before the bytes are taken.
 */
package com.selverix.d2e.dcom;

import com.selverix.d2e.util.compress.BitWriter;
import com.selverix.d2e.util.raster.Raster2;

import java.io.ByteArrayOutputStream;

/**
 * This class converts IPF-Rasters into ImageData
 **/
public class RasterToTiff {



  private TiffWriter  m_writer;
  private BitWriter m_bitWriter;
  private TiffWriterParm m_parms;

  public RasterToTiff(TiffWriterParm parms)
  {
    m_writer    = new TiffWriter();
    m_bitWriter = new BitWriter(1000);
    m_parms     = parms;
  }

  /**
   * Takes effect on the next conversion, because the parms are read only when the writer is
   * opened.
   */
  public void setParms(TiffWriterParm parms)
  {
    m_parms = parms;
  }


  public byte[] convertRasterToTiff(Raster2 rs)
  {
    String filename =null;
    byte   imageData[] = null;

    try {
       ByteArrayOutputStream baos = new ByteArrayOutputStream();
       m_writer.open(m_parms, baos);
       m_writer.addPage(rs.getPixelData(null),rs.getWidth(),rs.getHeight());
       m_writer.close();
       imageData = baos.toByteArray();
       baos.close();
       baos.reset();
       baos = null;
    } catch(Exception e)
    {
    }
    // Stays null if any step throws.
    return imageData;
  }


}
