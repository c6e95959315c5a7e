/*
 * Holds one charset candidate: its name, the loaded AfpCharset, FGID, GCSGID, font width and where
 * it was found. CharsetCandidateSet's comparator reads the name, FGID and width to rank candidates
 * against a GRID reference, so these need to be set before the descriptor is added to a set.
 * toString prints only the fields that hold a value.
 */
package com.selverix.d2e.fonts.afp;

import com.selverix.d2e.transform.component.afp.common.font.AfpCharset;
import com.selverix.d2e.transform.component.afp.common.triplet.FontDescriptorTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.util.StringUtil;

public class CharsetDescriptor
{

  /**
   * Public labels for callers; nothing in this class reads them.
   */
  public static final String RESOURCE_GROUP       = "ResourceGroup";
  public static final String FONT_ENVIRONMENT     = "d2eFontEnvironment";
  public static final String IBM_REGISTRY         = "IbmRegistry";
  public static final String IBM_DEFAULT_BY_RANGE = "IbmDefaultByRange";

  // The Id for this candidate
  private FullyQualifiedNameTriplet.GridDescriptor gridReference;

  private FontDescriptorTriplet                    fontDescriptor;

  private String                                   charsetName;

  private AfpCharset                               font;

  /**
   * Compared with the GRID reference's typeface GID as the first ranking rule; toString leaves out
   * 0.
   */
  private int                                      fgid;

  private int                                      gcsgid;

  /**
   * Compared with the GRID reference's font width as the second ranking rule, used when FGID
   * matching ties.
   */
  private int                                      fontWidth;

  private String                                   sourceDetail;

  private String                                   source;

  public AfpCharset getFont()
  {
    return font;
  }

  public void setFont(AfpCharset ca)
  {
    this.font = ca;
  }

  /**
   * Must be non-null once the descriptor is ranked, since the comparator calls equalsIgnoreCase on
   * it.
   */
  public String getCharsetName()
  {
    return charsetName;
  }

  public void setCharsetName(String charsetName)
  {
    this.charsetName = charsetName;
  }

  public int getFgid()
  {
    return fgid;
  }

  public void setFgid(int fgid)
  {
    this.fgid = fgid;
  }

  public int getFontWidth()
  {
    return fontWidth;
  }

  public void setFontWidth(int fontWidth)
  {
    this.fontWidth = fontWidth;
  }

  public int getGcsgid()
  {
    return gcsgid;
  }

  public void setGcsgid(int gcsgid)
  {
    this.gcsgid = gcsgid;
  }

  public String getSourceDetail()
  {
    return sourceDetail;
  }

  public void setSourceDetail(String sourceDetail)
  {
    this.sourceDetail = sourceDetail;
  }

  public String getSource()
  {
    return source;
  }

  public void setSource(String source)
  {
    this.source = source;
  }

  public FontDescriptorTriplet getFontDescriptor()
  {
    return fontDescriptor;
  }

  public void setFontDescriptor(FontDescriptorTriplet fontDescriptor)
  {
    this.fontDescriptor = fontDescriptor;
  }

  public FullyQualifiedNameTriplet.GridDescriptor getGridReference()
  {
    return gridReference;
  }

  public void setGridReference(FullyQualifiedNameTriplet.GridDescriptor gridReference)
  {
    this.gridReference = gridReference;
  }

  @Override
  public String toString()
  {
    // Builds a comma-separated list of the set fields, writing ", " only when something is already
    // in the buffer. Example: name X1, FGID 230, GCSGID 0, width 144 and no source gives
    // "CharsetName=X1, FGID=230, FontWidth=144".
    StringBuffer buf = new StringBuffer();

    if (StringUtil.isNotEmptyOrNull(charsetName))
    {
      buf.append("CharsetName=");
      buf.append(charsetName);
    }

    if (fgid != 0)
    {
      if (buf.length() > 0)
      {
        buf.append(", ");
      }
      buf.append("FGID=");
      buf.append(fgid);
    }

    if (gcsgid != 0)
    {
      if (buf.length() > 0)
      {
        buf.append(", ");
      }
      buf.append("GCSGID=");
      buf.append(gcsgid);
    }

    if (fontWidth != 0)
    {
      if (buf.length() > 0)
      {
        buf.append(", ");
      }
      buf.append("FontWidth=");
      buf.append(fontWidth);
    }

    if (StringUtil.isNotEmptyOrNull(source))
    {
      if (buf.length() > 0)
      {
        buf.append(", ");
      }
      buf.append("Source=");
      buf.append(source);
      // The detail is printed in parentheses only alongside a source; a detail without a source is
      // left out.
      if (StringUtil.isNotEmptyOrNull(sourceDetail))
      {
        buf.append(" (");
        buf.append(sourceDetail);
        buf.append(")");
      }
    }
    return buf.toString();
  }
}
