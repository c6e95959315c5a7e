/*
 * Wraps a PDF font for the mfct layer: it turns Unicode text back into the font's own byte codes
 * and forwards name, metric and transfer-resource queries to the wrapped PdfXifFont. Construction
 * picks the transtab named by a PDF mapping and passes it to both the base class and the wrapped
 * font. encodeChars then sends each char through the transtab and the font's cmap table to get the
 * bytes to write. Every path that casts m_font assumes the font is a PdfXifFont.
 */
package com.selverix.d2e.transform.component.pdf.common.font;

import com.selverix.d2e.transform.common.mfct.EncodingMethodEnum;
import com.selverix.d2e.transform.common.mfct.FontMapping;
import com.selverix.d2e.transform.common.mfct.Mfct;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.ParserTypeEnum;
import com.selverix.d2e.transform.common.mfct.PdfFontMapping;
import com.selverix.d2e.transform.common.mfct.PdfMapping;
import com.selverix.d2e.transform.common.mfct.UnicodeCharacterTable;
import com.selverix.d2e.transform.component.pdf.common.PdfTransferResource;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.encoding.EncodingTable;

import java.util.ArrayList;

public class PdfMfctXifFont extends MfctXifFont
{
  private static DebugContext LOG_DC;
  private static DebugContext queryDebugContext;
  private static DebugContext convertDebugContext;
  /**
   * Transtab looked up by name during construction; null when the mapping names none or the lookup
   * finds nothing.
   */
  private EncodingTable transTable;
  private String fontName;
  private String transtabName;
  private EncodingMethodEnum encodingMethod;
  public PdfMfctXifFont(PdfXifFont font,String name,FontMapping mapping,Mfct mfct,MfctSession session,float pointsize,UnicodeCharacterTable unicodeTable)
  {
    this(font,name,mapping,mfct,session,pointsize);
    setUnicode2XifChars(unicodeTable);
  }
  /**
   * buildEncodingTables runs after the name and point size are set, so the tables are in place
   * before the source resource is taken from the font.
   */
  public PdfMfctXifFont(PdfXifFont font,String name,FontMapping mapping,Mfct mfct,MfctSession session,float pointsize)
  {
    super(font,mapping,mfct,session);
    DebugContext dc=LOG_DC;
    dc.entry();
    fontName=name;
    m_pointSize=pointsize;
    buildEncodingTables(session);
    m_sourceResource=font.getFontResource();
    dc.exit();
  }
  /**
   * Makes two big-endian bytes per char for double-byte fonts, else one; code point 0x1234 gives
   * 0x12,0x34, and an unmapped -1 gives 0xFF (or 0xFF,0xFF).
   */
  public byte[] encodeChars(CharSequence segment)
  {
    int length=segment.length();
    byte[] result;
    if(m_isDoubleByte)
    {
      result=new byte[length<<1];
    }
    else
    {
      result=new byte[length];
    }
    // Only a PdfFontMapping can ask for the transtab to be applied on its own; other mappings
    // always go on to the cmap step.
    boolean applyTranstabBeforeCmap=false;
    if(m_mapping instanceof PdfFontMapping)
    {
      PdfFontMapping pdfMapping=(PdfFontMapping)m_mapping;
      applyTranstabBeforeCmap=pdfMapping.applyTranstabBeforeCmap();
    }
    for(int i=0;i<length;i++)
    {
      char ch=segment.charAt(i);
      int codePoint=mapCodepoint(ch,applyTranstabBeforeCmap);
      if(m_isDoubleByte)
      {
        result[i*2]=((byte)((codePoint>>8)&0xff));
        result[i*2+1]=((byte)(codePoint&0xff));
      }
      else
      {
        result[i]=((byte)(codePoint&0xff));
      }
    }
    return result;
  }
  // Maps a unicode char back to the font's original code point via the transtab and/or the cmap table; -1 if unknown.
  private final int mapCodepoint(char ch,boolean applyTranstabBeforeCmapTable)
  {
    DebugContext dc=convertDebugContext;
    dc.entry();
    int originalCodePoint=-1;
    boolean foundMapInTranstab=false;
    int tmpCodePoint=ch;
    // For a font that is not a PdfXifFont nothing is looked up and the result stays -1.
    if(m_font instanceof PdfXifFont)
    {
      PdfXifFont xfont=(PdfXifFont)m_font;
      if(xfont.m_customTable!=null)
      {
        tmpCodePoint=xfont.m_customTable.getCodepoint(ch);
        foundMapInTranstab=xfont.m_customTable.isMapped(tmpCodePoint);
      }
      // If the flag is set and the transtab maps the char, its code point is final and the cmap is
      // skipped; otherwise the transtab result, or the original char when unmapped, is looked up
      // in the cmap, or used directly when there is no cmap.
      if((applyTranstabBeforeCmapTable)&&(foundMapInTranstab))
      {
        originalCodePoint=tmpCodePoint;
      }
      else
      {
        char outputChar=ch;
        if(foundMapInTranstab)
        {
          outputChar=((char)tmpCodePoint);
        }
        if(xfont.m_cmapTable!=null)
        {
          originalCodePoint=xfont.m_cmapTable.getCodepoint(outputChar);
        }
        else
        {
          originalCodePoint=outputChar;
        }
      }
    }
    if(originalCodePoint==-1)
    {
      if(dc.isEnabled(1))
      {
        dc.log(9,"Warning:can not find orignal code point for unicode char ="+ch);
      }
    }
    dc.exit();
    return originalCodePoint;
  }
  /**
   * Sets transTable and encodingMethod from the mapping, then passes the table on through
   * setUnicodeTable and builds glyph info if active; for a non-PDF mapping encodingMethod is left
   * as it was.
   */
  protected void buildEncodingTables(MfctSession session)
  {
    if(m_mapping instanceof PdfFontMapping)
    {
      PdfMapping pdfMapping=(PdfMapping)m_mapping;
      transtabName=pdfMapping.getTranstabName();
      if(StringUtil.isNotEmptyOrNull(transtabName))
      {
        transTable=session.getMfct().getTranstabByName(session,transtabName);
        if(transTable!=null)
        {
          encodingMethod=EncodingMethodEnum.ICU_TABLE;
          ArrayList inputCodepoints=transTable.getInputCodepoints();
          for(int i=0;i<inputCodepoints.size();i++)
          {
            int inputCodePoint=((Integer)inputCodepoints.get(i)).intValue();
            // Input code point 0 is never marked for rasterization.
            if(inputCodePoint!=0)
            {
              markInputCodepointForRasterization(inputCodePoint,true);
            }
          }
        }
        else
        {
          encodingMethod=EncodingMethodEnum.NONE;
        }
      }
      else
      {
        transTable=null;
        encodingMethod=EncodingMethodEnum.NONE;
      }
    }
    else
    {
      transTable=null;
    }
    setUnicodeTable(transTable);
    if(isGlyphInfoActive())
    {
      buildGlyphInfoForCodePoints();
    }
  }
  public String translateBytes(byte[] inputBytes)
  {
    return((PdfXifFont)m_font).translateBytes(inputBytes);
  }
  public char translateCodePoint(int codePoint)
  {
    return((char)((PdfXifFont)m_font).translateCodePoint(codePoint));
  }
  public String getEncodingKey()
  {
    return null;
  }
  public EncodingMethodEnum getEncodingMethod()
  {
    return null;
  }
  public int getInternalIcu()
  {
    return 0;
  }
  public ParserTypeEnum getParserType()
  {
    return null;
  }
  public String getResourceKey()
  {
    return null;
  }
  public String getTypefaceKey()
  {
    return((PdfXifFont)m_font).getFamilyName();
  }
  public int getUsedIcu()
  {
    return 0;
  }
  public EncodingTable getUnicodeTable()
  {
    return transTable;
  }
  public float getResolvedPointSize()
  {
    // A 10-point font with mapping ratio 1.2 resolves to 12.
    return m_pointSize*m_mapping.getRatio();
  }
  /**
   * Gives the same table to the base class and to the wrapped font through setCustomTable.
   */
  public void setUnicodeTable(EncodingTable transTable)
  {
    super.setUnicodeTable(transTable);
    ((PdfXifFont)m_font).setCustomTable(transTable);
  }
  public String getUniqueName()
  {
    return fontName;
  }
  public String getName()
  {
    return fontName;
  }
  public String getPdfFamilyName()
  {
    return((PdfXifFont)m_font).getFamilyName();
  }
  public String getDisplayName()
  {
    return((PdfXifFont)m_font).getFamilyName();
  }
  public int getScaledBaselineOffset(double vEFactor)
  {
    // Baseline offset times vEFactor times the font's unit scale times 1000, cut to int: 800 at
    // 0.5 and scale 0.001 gives 400.
    return(int)(((PdfXifFont)m_font).getBaselineOffset()*vEFactor*((PdfXifFont)m_font).getPdfXifFontProperties().unitScale*1000.0D);
  }
  public int getScaledGlyphHeight(double vEFactor)
  {
    return(int)(((PdfXifFont)m_font).getGlyphHeight()*vEFactor*((PdfXifFont)m_font).getPdfXifFontProperties().unitScale*1000.0D);
  }
  public MfctXifFont.FontType getFontType()
  {
    return TYPE_PDF;
  }
  public boolean hasTransferResource2()
  {
    return((PdfXifFont)m_font).hasTransferResource();
  }
  public PdfTransferResource getTransferResource2()
  {
    return((PdfXifFont)m_font).getTransferResource();
  }
  public boolean isRaster()
  {
    // True if the base class says so, the font is raster, or the font can be rasterized.
    return(super.isRaster())||(m_font.isRaster())||(m_font.canRaster());
  }
  static
  {
    LOG_DC=Debug.getDC("com.selverix.d2e.transform.component.pdf.common.font.g");
    queryDebugContext=Debug.getDC("com.selverix.d2e.transform.component.pdf.common.font.PdfMfctXifFont.queryPdfMfctXifFont");
    convertDebugContext=Debug.getDC("com.selverix.d2e.transform.component.pdf.common.font.PdfMfctXifFont.convertUnicodeChar2OriginalBytes");
  }
}
