/*
 * Wraps an AWT Font sized for a given glyph raster DPI and caches one BufferedAwtGlyph per char,
 * built on first request in a two-level table keyed by the char's high and low bytes. Glyph
 * strings are built fresh on each request from this font, and getTextRaster turns a string into a
 * Raster2 through one of them. Font metrics come from one static 1x1 binary-image Graphics2D
 * shared by every instance. The font also carries a resource name, an optional cmap table and a
 * CID-encoding flag, each with accessors.
 */
package com.selverix.d2e.transform.common.mfct.awtfont;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.PJABufferedImageUtil;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;

public class BufferedAwtFont implements IResource
{
  private static final DebugContext m_dc =  Debug.getDC( BufferedAwtFont.class.getName() );  
  private static final DebugContext m_dcBuildBufferedGlyph = Debug.getDC( BufferedAwtFont.class.getName()+".buildBufferedGlyph" );  
    
  /**
   * Created once when the class loads; every instance measures its font through this same context.
   */
  private static final Graphics2D m_bufferedContext = getGraphicsContext();
  
  private static final Graphics2D getGraphicsContext()
  {
    Graphics2D bc = null;
    // pjaEnabled set to yes, in any letter case, builds the image through the PJA utility;
    // otherwise a plain BufferedImage is used.
    if( StringUtil.notNull( System.getProperty("pjaEnabled") ).equalsIgnoreCase("yes")) {
    	PJABufferedImageUtil pjaBufferedImageUtil = new PJABufferedImageUtil();
    	bc = ((BufferedImage)pjaBufferedImageUtil.getPJABufferedImageObject(1, 1, BufferedImage.TYPE_BYTE_BINARY)).createGraphics(); 
    }else {
    	bc = (new BufferedImage(1,1,BufferedImage.TYPE_BYTE_BINARY)).createGraphics();
    } 
    return bc;
  }

  private String m_resourceName;
  private Font m_awtFont;
  private int  m_glyphRasterDpi;

  /**
   * Rows are indexed by the char's high byte, and each row of 256 glyphs is allocated on first use
   * by getBufferedGlyph.
   */
  private BufferedAwtGlyph[][] m_allBufferedGlyphs = new BufferedAwtGlyph[256][];
  private FontMetrics m_fontMetrics = null;
  private CmapTable m_cmapTable = null;
  private boolean m_UseCidEncoding = false;
  
  public void setUseCidEncoding(boolean UseAlternateEncoding) {
	  this.m_UseCidEncoding = UseAlternateEncoding;
  }
  
  public boolean getUseCidEncoding() {
	  return m_UseCidEncoding;
  }
  
  /**
   * Font and metrics stay null until setAwtFont is called.
   */
  public BufferedAwtFont( int glyphRasterDpi )
  {
    m_glyphRasterDpi = glyphRasterDpi;
  }
  public BufferedAwtFont( int glyphRasterDpi, Font awtFont)
  {
    m_glyphRasterDpi = glyphRasterDpi;
    m_awtFont = awtFont;
    m_fontMetrics = m_bufferedContext.getFontMetrics(m_awtFont);
  }
  public void setAwtFont(Font awtFont)
  {
    m_awtFont = awtFont;
    m_fontMetrics = m_bufferedContext.getFontMetrics(m_awtFont);
  }
  
  public Font getAwtFont() { return m_awtFont; }
  public FontMetrics getFontMetrics( )
  {
    return m_fontMetrics;
  }
  public Graphics2D getGraphics2D() { return m_bufferedContext; }

  public int getGlyphRasterDpi()  { return m_glyphRasterDpi; }
  public void setResourceName(String resourceName) { m_resourceName = resourceName; }
  public String getResourceName()
  {
    return m_resourceName; 
  }
  
  public CmapTable getCMapTable() { return m_cmapTable; }
  public void setCMapTable(CmapTable cmapTable) { m_cmapTable = cmapTable; }
  
  public BufferedAwtGlyph getBufferedGlyph( char c )
  {
    int offset = c>>8;
    BufferedAwtGlyph[] compressed = m_allBufferedGlyphs[offset];
    if(compressed == null)
    {
      // Re-read under the lock so that two threads that both saw null create only one row; the
      // glyph slot below is guarded the same way.
      synchronized(m_allBufferedGlyphs)
      {
        compressed = m_allBufferedGlyphs[offset];
        if(compressed == null)
        {
          compressed = new BufferedAwtGlyph[1<<8];
          m_allBufferedGlyphs[offset] = compressed;
        }
      }
    }
    // Low byte of the char: 'A' (0x41) gives offset 0 and idx 0x41.
    int idx = c-(offset<<8);
    BufferedAwtGlyph bufferedGlyph = compressed[idx];
    if(bufferedGlyph == null)
    {
      synchronized(m_allBufferedGlyphs)
      {
        bufferedGlyph = compressed[idx];
        if(bufferedGlyph == null)
        {
          // The glyph is built from this font and the char once, then reused for every later
          // request.
          bufferedGlyph = new BufferedAwtGlyph( this, c );
          compressed[idx] = bufferedGlyph;
        }
      }
    }
    return bufferedGlyph;
  }
  
  /**
   * Not cached: each call builds a new glyph string.
   */
  public BufferedAwtGlyphString getBufferedGlyphStringFor(String s, int flags, int[] glyphIdx)
  {
    BufferedAwtGlyphString glyphString = new BufferedAwtGlyphString(this, s, flags, glyphIdx);
    return glyphString;
  }
  
  public BufferedAwtGlyphString getBufferedGlyphStringFor(String s, float[] locOffsets, int flags, int[] glyphIdx)
  {
    BufferedAwtGlyphString glyphString = new BufferedAwtGlyphString(this, s, locOffsets, flags, glyphIdx);
    return glyphString;
  }
  
  public BufferedAwtGlyphString getBufferedGlyphStringFor(String s, int flags, int[] glyphIdx, CmapTable cmapTable)
  {
	  // Stored in the field, so the table also stays set for later calls on this font.
	  m_cmapTable = cmapTable;
	  BufferedAwtGlyphString glyphString = new BufferedAwtGlyphString(this, s, flags, glyphIdx);
	  return glyphString;
  }
  
  public Raster2 getTextRaster( String text, ModifiableInt hotSpot, int flags, int[] glyphIdX )
  {
    // The hot spot object is handed on to getStringRaster.
    BufferedAwtGlyphString buffGlyphStr = getBufferedGlyphStringFor( text, flags, glyphIdX );
    Raster2 rtn = buffGlyphStr.getStringRaster( hotSpot );
    return rtn;
  }
  
  /**
   * For example "Courier, (family=Courier), fontres, 300 DPI"; the font part and the resource name
   * are left out when absent.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    if(m_awtFont != null)
    {
      sb.append(m_awtFont.getName());
      sb.append(", (family=");
      sb.append(m_awtFont.getFamily());
      sb.append("), ");
    }
    if(StringUtil.isNotEmptyOrNull(m_resourceName))
    {
      sb.append(m_resourceName);
      sb.append(", ");
    }
    sb.append(m_glyphRasterDpi);
    sb.append(" DPI");
    return sb.toString();
  }
  private final void dumpAllChars()
  {
    try 
    {
      Font awtFont = getAwtFont();
      int numGlyphs = awtFont.getNumGlyphs();
      char[] charArray = new char[1];
      int cnt = 0;
    
      for ( int i = 0; i < 65535 && cnt < numGlyphs; ++i)
      {
        if ( awtFont.canDisplay(i) )
        {
          cnt++;
          charArray[0] = (char) i;
          getBufferedGlyphStringFor( new String(charArray), 0, null ).getStringRaster( null ).save("c:/temp/"+getResourceName()+"_"+cnt+"_0X"+String.format("%04X", i)+".tiff");
        }
      }
    }
    catch (Exception e) { m_dc.log(9, "Dump Awt Font"); }  
  }
  
  public static void main( String[] args )
  {
    try {
      String ttFontPathFileName = args[0];
      // With dpi 300, a 12 point size becomes a 50 pixel font: 12 * 300 / 72.
      float ptSize = Float.parseFloat(args[1]);
      int   dpi    = Integer.parseInt(args[2]);
      String outputPathFileName = args[3];
      String stringToRaster = args[4];
      FileInputStream ttFis = new FileInputStream( ttFontPathFileName );
      // Font.createFont yields a 1 point font; the glyphs are drawn one pixel a unit, so the
      // requested size is set in pixels at the dpi, as the font resources derive it.
      Font awtFont = Font.createFont( Font.TRUETYPE_FONT, ttFis).deriveFont(ptSize * dpi / 72.0f);
      ttFis.close();
      BufferedAwtFont bufferedAwtFont = new BufferedAwtFont(dpi);
      bufferedAwtFont.setAwtFont(awtFont);
      BufferedAwtGlyphString bufferedAwtGlyphString = bufferedAwtFont.getBufferedGlyphStringFor(stringToRaster, 0, null);
      // Passes a hot spot starting at 0 to getStringRaster.
      Raster2 r = bufferedAwtGlyphString.getStringRaster(new ModifiableInt(0));
      r.save( outputPathFileName );
      System.out.println("File created successfully.");
    } catch (Exception e) {
      // Any failure, including too few arguments or an unparsable number, prints the exception
      // followed by the usage text.
      System.out.println("Error: ");
      System.out.println(ExceptionUtil.getFullString(e));
      System.out.println("\n------------------------\n");
      System.out.println("This class will accept a TrueType font and generate a raster pattern");
      System.out.println("Usage:");
      System.out.println("  java "+BufferedAwtFont.class.getName()+" <fontFile> <ptSize> <dpi> <outputTiff> <stringInQuotes>");
    }
  }
}
