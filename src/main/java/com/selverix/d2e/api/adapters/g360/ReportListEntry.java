/*
 * Holds the eight settings read from one line of the report list: form name, page width and
 * height, a meta font name, a PDF font name and size, and an X/Y origin. The array constructor
 * accepts numbers written with either a comma or a point as the decimal separator, because
 * checkDecimal turns every comma into a point before parsing. Page size and origin are stored as
 * floats, while the PDF font size stays text. toString prints all eight values for logging.
 */
package com.selverix.d2e.api.adapters.g360;

public class ReportListEntry
{
  private String m_formName;
  private float m_pageWidth;
  private float m_pageHeight;
  private String m_metaFontName;
  private String m_pdfFontName;
  private String m_pdfFontSize;
  private float m_originX;
  private float m_originY;

  private static final int XIF_FACTOR = 72000;

  public ReportListEntry(String fileName, float pagewidth, float pageHeight, String metaFontName, String pdfFontName, String pdfFontSize,
      float originX, float originY)
  {
    m_formName = fileName;
    m_pageWidth = pagewidth;
    m_pageHeight = pageHeight;
    m_metaFontName = metaFontName;
    m_pdfFontName = pdfFontName;
    m_pdfFontSize = pdfFontSize;
    m_originX = originX;
    m_originY = originY;
  }

  /**
   * Expects at least eight elements in fixed order: 0 form name, 1 width, 2 height, 3 meta font, 4
   * PDF font, 5 PDF font size, 6 origin X, 7 origin Y. A shorter array throws
   * ArrayIndexOutOfBoundsException, and a non-numeric width, height or origin throws
   * NumberFormatException from Float.parseFloat.
   */
  public ReportListEntry(String[] values)
  {
    m_formName = values[0];
    m_pageWidth = Float.parseFloat(checkDecimal(values[1]));
    m_pageHeight = Float.parseFloat(checkDecimal(values[2]));
    m_metaFontName = values[3];
    m_pdfFontName = values[4];
    // The font size is not parsed, but its comma is still replaced, so "10,5" is stored as the
    // string "10.5".
    m_pdfFontSize = checkDecimal(values[5]);
    m_originX = Float.parseFloat(checkDecimal(values[6]));
    m_originY = Float.parseFloat(checkDecimal(values[7]));       
  }

  public String getFormName()
  {
    return m_formName;
  }

  public void setFormName(String name)
  {
    m_formName = name;
  }

  public float getPageWidth()
  {
    return m_pageWidth;
  }

  public void setPageWidth(float width)
  {
    m_pageWidth = width;
  }

  public float getPageHeight()
  {
    return m_pageHeight;
  }

  public void setPageHeight(float pageHeight)
  {
    m_pageHeight = pageHeight;
  }

  public String getMetaFontName()
  {
    return m_metaFontName;
  }

  public void setMetaFontName(String metaFontName)
  {
    m_metaFontName = metaFontName;
  }

  public String getPdfFontName()
  {
    return m_pdfFontName;
  }

  public void setPdfFontName(String pdfFontName)
  {
    m_pdfFontName = pdfFontName;
  }

  public String getPdfFontSize()
  {
    return m_pdfFontSize;
  }

  public void setPdfFontSize(String pdfFontSize)
  {
    m_pdfFontSize = pdfFontSize;
  }

  public float getOriginX()
  {
    return m_originX;
  }

  public void setOriginX(float originX)
  {
    m_originX = originX;
  }

  public float getOriginY()
  {
    return m_originY;
  }

  public void setOriginY(float originY)
  {
    m_originY = originY;
  }

  /**
   * Returns a copy of the value with each comma replaced by a point, so "8,5" becomes "8.5" and
   * parses with Float.parseFloat. A null value throws NullPointerException.
   */
  private String checkDecimal(String value)
  {
    char[] chars = value.toCharArray();

    for (int i = 0; i < chars.length; i++)
    {
      if (chars[i] == ',')
      {
        chars[i] = '.';
      }
    }

    return new String(chars);
  }

  private String convertToXif(String value)
  {
    String checkedDecimal = checkDecimal( value );
    
    if ( checkedDecimal.indexOf( '.' ) > 0 )
    {
      return String.valueOf( (int) ( Double.parseDouble( checkedDecimal ) * XIF_FACTOR ) );
    }
    else
    {
      return String.valueOf( Integer.parseInt( checkedDecimal ) * XIF_FACTOR );
    }    
  }

  /**
   * Produces a brace-wrapped block with one tab-indented key=value line per field, floats in
   * Java's float form, for example "pageWidth=8.5".
   */
  public String toString()
  {
    String s = "";

    s += "{\n";

    s += "\tformName=" + getFormName() + "\n";
    s += "\tpageWidth=" + getPageWidth() + "\n";
    s += "\tpageHeight=" + getPageHeight() + "\n";
    s += "\tmetaFontName=" + getMetaFontName() + "\n";
    s += "\tpdfFontName=" + getPdfFontName() + "\n";
    s += "\tpdfFontSize=" + getPdfFontSize() + "\n";
    s += "\toriginX=" + getOriginX() + "\n";
    s += "\toriginY=" + getOriginY() + "\n";

    s += "}";

    return s;

  }

}
